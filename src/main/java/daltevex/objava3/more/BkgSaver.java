package daltevex.objava3.more;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;

import daltevex.objava3.Region;
import daltevex.objava3.SimWindow;

/**
 * Copies the part of the window memory image under a region and paints it back later.
 */
public class BkgSaver {

	private Region m_region;	// region whose background is saved
	private Image  m_bkg;		// window memory image the background is copied from
	private Image  m_buf;		// saved copy of the background under the region
	private int    m_x, m_y;	// rectangle offset relative to the region's reference point
	private int    m_w, m_h;
	private Point  m_ptLast;	// region position at the last save

	public BkgSaver(Region region) {
		m_region = region;
	}

	/**
	 * Must run before save or restore. The buffer size is fixed to this rectangle.
	 */
	public void setRect(Rectangle rect) {
		m_x = rect.x;
		m_y = rect.y;
		m_w = rect.width;
		m_h = rect.height;
		SimWindow window = m_region.getSimWindow();
		m_buf = window.getComponent().createImage(rect.width, rect.height);
		m_bkg = window.getMemoryImage();
	}

	public void save() {
		// The position at save time is kept, so restore paints over the old spot even if the
		// region has moved since.
		m_ptLast = m_region.getAbsRefPoint();
		Graphics g = m_buf.getGraphics();
		g.drawImage(m_bkg, 0, 0, m_w, m_h, m_ptLast.x + m_x, m_ptLast.y + m_y,
										m_ptLast.x + m_x + m_w, m_ptLast.y + m_y + m_h, m_region);
		g.dispose();
	}

	/**
	 * Draws straight to the window graphics and does nothing when none are available.
	 */
	public void restore() {
		Graphics g = m_region.getSimWindow().getGraphics();
		if (g == null)
			return;
		g.drawImage(m_buf, m_ptLast.x + m_x, m_ptLast.y + m_y,
									m_ptLast.x + m_x + m_w, m_ptLast.y + m_y + m_h, 0, 0, m_w, m_h, m_region);
	}

}
