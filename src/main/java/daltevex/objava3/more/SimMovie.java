/*
 * Provides a rectangular region that shows one frame of an image sequence at a time, drawn at the
 * rectangle's top-left corner. Frames are either loaded from numbered files in the full
 * constructor or added with addFrame. nextFrame and previousFrame step through them with
 * wrap-around, and setFrame jumps straight to an index.
 */
package daltevex.objava3.more;

import java.applet.Applet;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import daltevex.objava3.SimObject;

//-------------------------------------------------------------------
public class SimMovie extends RectRegion {
//-------------------------------------------------------------------      
	private Vector m_frames;
	/**
	 * This is the count requested at construction; the methods below use the actual number of
	 * frames held.
	 */
	private int m_framesNumber;
	//--- Имя типа картинок, например, "gif" или "jpg":
	private String m_type;
	//--- Начальная часть имени картинок, напр. "e:/PHYS/DALTEVEX/EX3/ANIM/CAM/wnd";
	private String m_shortName;
	private int m_nCurrentFrame;
	//-------------------------------------------------------------------
	public SimMovie(SimObject parent, Point refPoint, Rectangle rect, String shortName,
									String type, int nFrames, int initFrame) {
		// The short constructor creates the frame vector, so the loading loop below can append to
		// it.
		this(parent, refPoint, rect);
		//----------------------------------------------------------------
		m_framesNumber = nFrames;
		m_nCurrentFrame = initFrame;
		m_type = type;
		m_shortName = shortName;
		//-----------------------------------------------------------------------------
		Applet ap = (Applet) getHost().getHostContainer();
		for (int i = 0; i < m_framesNumber; i++) {
			String fullName = m_shortName;
			// Frame files are numbered from 1 and padded to four digits. Index 0 gives
			// name0001.type, 9 gives 0010, 99 gives 0100 and 999 gives 1000.
			if (i < 999) fullName += "0";
			if (i < 99) fullName += "0";
			if (i < 9) fullName += "0";
			fullName += (i + 1) + "." + m_type;
			//----------------------------------------------------------------------------------------      
			m_frames.addElement(getImage(fullName, ap));
		}//end for i
	}//end constructor.

	//-------------------------------------------------------------------
	public SimMovie(SimObject parent, Point refPoint, Rectangle rect) {
		super(parent, refPoint, rect);
		m_frames = new Vector();
	}

	//-------------------------------------------------------------------
	public synchronized void paint(Graphics g) {
		//--------------------------------------------------------------------
		if (m_frames.size() == 0) return;
		//----------------------------------------------------------------------
		Rectangle rect = getRect();
		//----------------------------------------------------------------------
		Image img = (Image) m_frames.elementAt(m_nCurrentFrame);
		// Null frames are skipped. The current index must lie within 0 to size-1, because
		// elementAt is read without a range check.
		if (img != null) g.drawImage(img, rect.x, rect.y, this);
	}

	//-------------------------------------------------------------------
	public final void nextFrame() {
		// Wraps past the last frame back to 0; with 5 frames, index 4 becomes 0.
		if (++m_nCurrentFrame > m_frames.size() - 1) m_nCurrentFrame = 0;
	}

	//-------------------------------------------------------------------
	public final void previousFrame() {
		// Wraps from 0 to the last frame. With no frames it becomes -1, but paint returns early
		// when the list is empty.
		if (--m_nCurrentFrame < 0) m_nCurrentFrame = m_frames.size() - 1;
	}

	//-------------------------------------------------------------------
	public final void setFrame(int frame) {
		// The value is not range-checked. The caller must keep it within 0 to
		// getNumberOfFrames()-1, as must initFrame in the constructor.
		m_nCurrentFrame = frame;
	}

	//-------------------------------------------------------------------
	public final void addFrame(Image frame) {
		m_frames.addElement(frame);
	}

	//-------------------------------------------------------------------
	public final void removeAllFrames() {
		m_frames.removeAllElements();
		// The index is reset so that frames added later start from the first.
		m_nCurrentFrame = 0;
	}

	//-------------------------------------------------------------------
	public final int getNumberOfFrames() {
		return m_frames.size();
	}

	//-------------------------------------------------------------------
	public void preDestroy() {
		// The frames are cleared before the parent's preDestroy runs.
		removeAllFrames();
		System.gc();
		super.preDestroy();
	}
//-------------------------------------------------------------------
} //////////////////////// end of class SimMovie  //////////////////////
