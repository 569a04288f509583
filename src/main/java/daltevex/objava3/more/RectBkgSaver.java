/*
 * Provides a rectangular region whose paint step stores the background beneath it through a
 * BkgSaver bound to this region, and restore puts that background back. The saver's rectangle is
 * kept equal to the region's: it is copied when the object is created and again on every setRect.
 */
package daltevex.objava3.more;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import daltevex.objava3.SimObject;

public class RectBkgSaver extends RectRegion {
	/**
	 * Kept in step with the region's rectangle through onCreate and setRect.
	 */
	private BkgSaver m_saver;

	//------------------------------------------------------------------
	public RectBkgSaver(SimObject parent, Point refPoint, Rectangle rect) {
		super(parent, refPoint, rect);
		m_saver = new BkgSaver(this);
	}

	//------------------------------------------------------------------
	public void paint(Graphics g) {
		// Painting draws nothing; it only saves the pixels under the region.
		save();
	}

	//------------------------------------------------------------------
	public void onCreate() {
		//--- Вызываемая функция автоматически: ---
		super.onCreate();
		// Passes the rectangle to the saver after the base creation step has run.
		m_saver.setRect(getRect());
	}

	//----------------------------------------------------------------
	public void setRect(Rectangle rect) {
		//--- Вызываемая функция автоматически: ---
		super.setRect(rect);
		// Without this call, the saver would keep working on the old rectangle after a resize.
		m_saver.setRect(rect);
	}

	//------------------------------------------------------------------
	public final void save() {
		m_saver.save();
	}

	//------------------------------------------------------------------
	public final void restore() {
		m_saver.restore();
	}
} //////////////// end of class RectBkgSaver  ////////////////////////////
