/*
 * Provides a rectangular region that draws an image at its rectangle's top-left corner, with the
 * image loaded by name or supplied directly. As an image observer, it repaints the whole window
 * once the image has fully arrived. clearBackground fills the rectangle with the window's
 * background color.
 */
package daltevex.objava3.more;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;

import daltevex.controls.CUtil;
import daltevex.objava3.SimObject;
import daltevex.objava3.SimWindow;

public class SimImage extends RectRegion {
//-------------------------------------------------------------------
	private Image m_image;
//-------------------------------------------------------------------

	public SimImage(SimObject parent, Point refPoint, Rectangle rect, String name) {
		super(parent, refPoint, rect);
		m_image = getImage(name, parent);
	}

//-------------------------------------------------------------------

	public SimImage(SimObject parent, Point refPoint, Rectangle rect, Image image) {
		super(parent, refPoint, rect);
		m_image = image;
	}

//-------------------------------------------------------------------

	public void clearBackground() {
		Graphics g = getGraphics();
		// Does nothing when no graphics context is available.
		if (g == null) return;
		g.setColor(getSimWindow().getBkgColor());
		Rectangle rect = getRect();
		g.fillRect(rect.x, rect.y, rect.width, rect.height);
	}

//-------------------------------------------------------------------

	public void paint(Graphics g) {
		//--------------------------------------------------------------------------
		Rectangle rect = getRect();
		// Only the rectangle's top-left corner is passed; this region acts as the observer.
		CUtil.drawImage(g, m_image, rect.x, rect.y, null, this);
	}

//-------------------------------------------------------------------

	public boolean imageUpdate(Image img, int flags, int x, int y, int width, int height) {
		// Following the ImageObserver contract, returning false stops further updates: on abort or
		// error, and once all bits are in after the window has been repainted and flushed. Any
		// other state returns true so that updates keep coming.
		if ((flags & (ABORT | ERROR)) != 0) return false;
		if ((flags & ALLBITS) != 0) {
			SimWindow wnd = getSimWindow();
			wnd.paintAll();
			wnd.flushBuffer();
			return false;
		}
		return true;
	}

	public void setImage(Image _image) {
		m_image = _image;
	}

	public void destroy() {
		super.destroy();
		// flush lets the image release its resources. When the isMicrosoft flag is set, the
		// reference is also dropped and a collection is requested.
		m_image.flush();
		if (SimWindow.isMicrosoft) {
			m_image = null;
			System.gc();
		}
	}

//-------------------------------------------------------------------      
} //////////////////////// end of class SimImage  ///////////////////////
