/*
 * Double-buffered AWT window in a tree of simulated windows: each window paints into an off-screen
 * image the size of the window and copies it onto a Panel on flush. The constructor only records
 * geometry and registers the window with its parent. create() builds the Panel, attaches it to the
 * parent's Panel, then recurses into the children; the Panel's addNotify callback allocates the
 * image and does the first paint. Mouse events from the Panel go to the capturing region if one is
 * set, else to the topmost region hit, in that region's coordinates, or else to the window itself.
 */
package daltevex.objava3;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

public class SimWindow extends SimObject implements MouseListener, MouseMotionListener
{
	/**
	 * Evaluated once at class load; on this vendor's runtime, flushing draws the buffer straight
	 * onto the Panel instead of requesting a repaint.
	 */
	public static boolean isMicrosoft = (System.getProperty("java.vendor").indexOf("Microsoft") >= 0);
	
	private Vector		m_wndVector;
	/**
	 * Region that receives mouse input wherever the pointer is, until it is released or replaced.
	 */
	private Region		m_rgnCaptureOwner;
	
	private Panel		m_comp;
	private Image		m_image;
	private int			m_width, m_height;
	private boolean		m_isEnabled = true;
	private Color		m_bkgColor;
	
	public SimWindow(SimWindow parent, Point refPoint, Dimension size)
	{
		super(parent, refPoint);
		
		m_width = size.width;
		m_height = size.height;
		m_bkgColor = SimConfig.bkgColor;
		m_wndVector = new Vector();
		
		// Registration happens here, so a child must be constructed before the parent's create()
		// to be built along with it.
		if (parent != null) {
			parent.addSimWindow(this);
		}
	}
	
	public void create()
	{
		// The Panel must exist before the children are created, because each child's create adds
		// its own Panel into this one.
		m_comp = createComponent();
		
		// windows must have create/destroy semantics
		SimWindow parent = (SimWindow)getParent();
		if (parent != null) {
			parent.addComponent(m_comp);
		}
		
		// create child windows after this one
		for (int i = 0; i < m_wndVector.size(); i++) {
			((SimWindow)m_wndVector.elementAt(i)).create();
		}
	}
	
	// executed from AWT
	public void onCreate()
	{
		// create buffered data for this component
		m_image = m_comp.createImage(m_width, m_height);
		
		super.onCreate();
		// Renders the whole window into the freshly allocated buffer, then pushes it to the
		// screen.
		paintAll(getGraphics());
		flushBuffer();
	}

	// executed from AWT
	public void preDestroy()
	{
		super.preDestroy();
		// On that vendor the reference is also cleared, so getMemoryImage returns null afterwards.
		m_image.flush();
		if (isMicrosoft) {
			m_image = null;
		}
	}
	
	public void destroy()
	{
		// bottom-up destruction
		for (int i = 0; i < m_wndVector.size(); i++) {
			((SimWindow)m_wndVector.elementAt(i)).destroy();
		}
		
		SimWindow parent = (SimWindow)getParent();
		if (parent != null) {
			parent.removeComponent(m_comp);
		}
	}
	
	// graphics of the memory image, null before creation
	public Graphics getGraphics()
	{
		return (isCreated())? m_image.getGraphics() : null;
	}
	
	public void flushBuffer()
	{
		// Either draws the buffer synchronously, or asks AWT to repaint, which reaches
		// SimWindowImp.paint and copies the same buffer.
		if (isMicrosoft) {
			flushBuffer(m_comp.getGraphics());
		}
		else {
			m_comp.repaint();
		}
	}
	
	public void flushBuffer(int x1, int y1, int x2, int y2)
	{
		if (isMicrosoft) {
			// Source and destination corners match, so the patch is copied unscaled in place, e.g.
			// corners 10,10 and 50,30 copy a 40 by 20 area.
			m_comp.getGraphics().drawImage(getMemoryImage(), x1, y1, x2, y2, x1, y1, x2, y2, this);
		}
		else {
			m_comp.repaint(x1, y1, x2, y2);
		}
	}
	
	public void flushBuffer(Graphics g)
	{
		g.drawImage(getMemoryImage(), 0, 0, this);
	}

	public final Image getMemoryImage()
	{
		return m_image;
	}
	
	// override for custom window painting
	public void paint(Graphics g)
	{
		g.setColor(getBkgColor());
		g.fillRect(0, 0, m_width, m_height);
	}

	public boolean contains(int x, int y)
	{
		// Local coordinates: for a 100 by 40 window, x runs 0 to 99 and y runs 0 to 39.
		return x >= 0 && x < m_width && y >= 0 && y < m_height;
	}
	
	public void setVisible(boolean cond)
	{
		// An unchanged state returns without repainting; before creation only the flag is stored,
		// and createComponent applies it to the new Panel.
		if (isVisible() == cond) {
			return;
		}
		super.setVisible(cond);
		if (!isCreated()) {
			return;
		}
		
		m_comp.setVisible(cond);
		paintAll();
		flushBuffer();
	}
	
	public void setRefPoint(int x, int y)
	{
		super.setRefPoint(x, y);
		if (isCreated()) {
			m_comp.setLocation(x, y);
		}
	}
	
	public void mousePressed(MouseEvent evt)
	{
		Region rgn = m_rgnCaptureOwner;
		if (rgn == null) {
			rgn = locateRegion(evt.getX(), evt.getY());
		}
		if (rgn != null) {
			Point p = rgn.getAbsRefPoint();	// hierarchy reflection
			// Shifts the event into region coordinates, e.g. a press at 50,30 over a region at
			// absolute 20,10 arrives as 30,20.
			evt.translatePoint(-p.x, -p.y);
			rgn.mouseDown(evt);
		}
		else {
			mouseDown(evt); // this's client window
		}
	}

	public void mouseReleased(MouseEvent evt)
	{
		Region rgn = m_rgnCaptureOwner;
		if (rgn == null) {
			rgn = locateRegion(evt.getX(), evt.getY());
		}
		if (rgn != null) {
			Point p = rgn.getAbsRefPoint();	// hierarchy reflection
			evt.translatePoint(-p.x, -p.y);
			rgn.mouseUp(evt);
		}
		else {
			mouseUp(evt); // this's client window
		}
	}

	public void mouseMoved(MouseEvent evt)
	{
		Region rgn = m_rgnCaptureOwner;
		if (rgn == null) {
			rgn = locateRegion(evt.getX(), evt.getY());
		}
		
		String strHint = null;
		Cursor cursor = null;
		if (rgn != null) {
			Point p = rgn.getAbsRefPoint();	// hierarchy reflection
			evt.translatePoint(-p.x, -p.y);
			rgn.mouseMove(evt);
			strHint = rgn.getHint();
			cursor = rgn.getCursor();
		}
		else {
			mouseMove(evt); // this's client window
			strHint = getHint();
			cursor = getCursor();
		}

		getHost().getHostContainer().showStatus(strHint);
		if (m_comp != null) {
			m_comp.setCursor(cursor);
		}
	}

	public void mouseDragged(MouseEvent evt)
	{
		// Drags never hit-test: without capture they go to the window even when the pointer is
		// over a region.
		Region rgn = m_rgnCaptureOwner;
		if (rgn != null) {
			Point p = rgn.getAbsRefPoint();	// hierarchy reflection
			evt.translatePoint(-p.x, -p.y);
			rgn.mouseDrag(evt);
		}
		else {
			mouseDrag(evt); // this's client window
		}
	}

	public void mouseEntered(MouseEvent evt)
	{
	}
	
	public void mouseExited(MouseEvent evt)
	{
	}
	
	public void mouseClicked(MouseEvent evt)
	{
	}
	
	public final Dimension getSize()
	{
		return new Dimension(m_width, m_height);
	}
	
	public void setEnabled(boolean cond)
	{
		if (m_isEnabled == cond) {
			return;
		}
		m_isEnabled = cond;
		if (!isCreated()) {
			return;
		}
		
		m_comp.setEnabled(cond);
		paintAll();
		flushBuffer();
	}
	
	public final boolean isEnabled()
	{
		return m_isEnabled;
	}
	
	public final Region locateRegion(int x, int y)
	{
		// Scans back to front, so the region added last wins where regions overlap; a hit inside a
		// hidden region is skipped.
		for (int i = this.m_rgnVector.size() - 1; i >= 0;) {
			Region rgn = (Region)m_rgnVector.elementAt(i--);
			Point p = rgn.getRefPoint();
			Region hit = rgn.locateRegion(x - p.x, y - p.y);
			if (hit != null && rgn.isVisible()) {
				return hit;
			}
		}
		return null;
	}
	
	public final void setCapture(Region rgn)
	{
		// The previous owner is notified before it is replaced, even when the same region is set
		// again.
		if (m_rgnCaptureOwner != null) {
			m_rgnCaptureOwner.onKillCapture();
		}
		m_rgnCaptureOwner = rgn;
	}

	public final void releaseCapture()
	{
		// Unlike setCapture, this clears the owner without calling onKillCapture.
		m_rgnCaptureOwner = null;
	}
	
	public final Color getBkgColor()
	{
		return m_bkgColor;
	}
	
	public final void setBkgColor(Color color)
	{
		m_bkgColor = color;
	}

	public Panel createComponent()
	{
		Point p = getRefPoint();
		Panel cmp = new SimWindowImp(this);
		cmp.setBounds(p.x, p.y, m_width, m_height);
		cmp.setVisible(isVisible());
		cmp.setEnabled(isEnabled());

		// mouse handlers
		cmp.addMouseListener(this);
		cmp.addMouseMotionListener(this);
		
		return cmp;
	}

	public void addPopupMenu(PopupMenu menu)
	{
		super.addPopupMenu(menu);

		// The menu reaches child windows and regions after this object; removal below runs in the
		// reverse order.
		for (int i = 0; i < m_wndVector.size(); i++) {
			SimWindow wnd = (SimWindow)m_wndVector.elementAt(i);
			wnd.addPopupMenu(menu);
		}
		for (int i = 0; i < m_rgnVector.size(); i++) {
			Region rgn = (Region)m_rgnVector.elementAt(i);
			rgn.addPopupMenu(menu);
		}
	}

	public void removePopupMenu()
	{
		for (int i = 0; i < m_wndVector.size(); i++) {
			SimWindow wnd = (SimWindow)m_wndVector.elementAt(i);
			wnd.removePopupMenu();
		}
		for (int i = 0; i < m_rgnVector.size(); i++) {
			Region rgn = (Region)m_rgnVector.elementAt(i);
			rgn.removePopupMenu();
		}

		super.removePopupMenu();
	}

	public final Panel getComponent()
	{
		return m_comp;
	}
	
	// called from children
	public final void addSimWindow(SimWindow wnd)
	{
		// Duplicates are ignored, so each child is created and destroyed once per pass.
		if (!m_wndVector.contains(wnd)) {
			m_wndVector.addElement(wnd);
		}
	}

	public final void removeSimWindow(SimWindow wnd)
	{
		m_wndVector.removeElement(wnd);
	}
	
	public final void addComponent(Component comp)
	{
		m_comp.add(comp);
	}
	
	final void removeComponent(Component comp)
	{
		m_comp.remove(comp);
	}
}
