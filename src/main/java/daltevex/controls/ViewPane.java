/*
 * Displays an image in an AWT canvas and scrolls it by mouse drag, keeping the offset x,y within
 * the part of the image beyond the canvas size. Drag distances are snapped to x_step and y_step.
 * Each drag event sends listeners an ACTION_FIRST event whose command holds the position, and
 * releasing the mouse sends ACTION_LAST. The scrollbar flags are only stored.
 */
package daltevex.controls;

import java.awt.Canvas;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

public class ViewPane extends Canvas implements MouseListener, MouseMotionListener {

	private Image image;
	/**
	 * Scroll offset: the image is drawn at -x,-y, and the offset is kept between 0 and the image
	 * size minus the canvas size.
	 */
	private int x, y;
	private int x_step = 1;
	private int y_step = 1;
	/**
	 * Press point, advanced only by the snapped distance so that remainders carry over to the next
	 * drag event; null until the first press.
	 */
	private Point lastMouse; 
	private boolean showVerticalScrollbar = false;
	private boolean showHorizontalScrollbar = false;
	private boolean mouseEnabled = true;
	private Vector m_actionListeners = new Vector();
	
	public ViewPane() {
		addMouseListener(this);
		addMouseMotionListener(this);
	}
	
	public void paint(Graphics g) {
		if (getImage() == null) return;
		g.drawImage(getImage(), -getXPos(), -getYPos(), this);		
	}
	
	public Image getImage() { return image; }

	public void setImage(Image image) {
		// A new image starts at its top-left corner.
		this.image = image;
		internalSetXPos(0);
		internalSetYPos(0);  			
		repaint();
	}

	public void mouseDragged(MouseEvent e) {
		if (getImage() == null || !isMouseEnabled() || lastMouse == null) return;
		Point pt=e.getPoint();
		// Distance since the last applied point; dragging right lowers x, so the image moves with
		// the pointer.
		pt.translate(-lastMouse.x, -lastMouse.y);
		pt.x=snap(pt.x, getXstep());
		pt.y=snap(pt.y, getYstep());
		if (pt.x != 0) internalSetXPos(getXPos()-pt.x);
		if (pt.y != 0) internalSetYPos(getYPos()-pt.y);
		notifyChange();
		// With step 10 and a 14 px drag, 10 px are applied and 4 px remain for the next event.
		lastMouse.translate(pt.x, pt.y);
		repaint();
	}

	public void mouseMoved(MouseEvent e) { }

	public void mouseClicked(MouseEvent e) { }

	public void mousePressed(MouseEvent e) {
		lastMouse=e.getPoint();
	}

	public void mouseReleased(MouseEvent e) {
		// Sent on every release, even without a drag.
		notifyLast();
	}

	public void mouseEntered(MouseEvent e) {
		setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	public void mouseExited(MouseEvent e) {
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	private int snap(int value, int step) {
		// Rounds to the nearest multiple of step, with halves rounding upward: 14 with step 10
		// gives 10, and -15 gives -10.
		return (int)(step*Math.round(((double)value)/step));
	}
	
	public int getXPos() { return x; }

	private void internalSetXPos(int x) {
		// getWidth returns -1 while the width is unknown, and an image narrower than the canvas
		// gives 0, so x is then pinned to 0.
		int maxX = getImage() == null ? 0 : Math.max(getImage().getWidth(this)-getSize().width, 0);
		if (x<0) x=0; else if (x>maxX) x=maxX;
		this.x = x;
	}

	public void setXPos(int x) {
		internalSetXPos(snap(x, getXstep()));
		repaint();
	}

	public int getYPos() { return y; }

	private void internalSetYPos(int y) {
		int maxY = getImage() == null ? 0 : Math.max(getImage().getHeight(this)-getSize().height, 0);
		if (y<0) y=0; else if (y>maxY) y=maxY;
		this.y = y;
	}

	public void setYPos(int y) {
		internalSetYPos(snap(y, getYstep()));
		repaint();
	}

	public boolean isMouseEnabled() { return mouseEnabled; }

	public void setMouseEnabled(boolean mouseEnabled) {
		this.mouseEnabled = mouseEnabled;
	}

	public boolean isShowVerticalScrollbar() { return showVerticalScrollbar; }

	public void setShowVerticalScrollbar(boolean showVerticalScrollbar) {
		this.showVerticalScrollbar = showVerticalScrollbar;
	}

	public boolean isShowHorizontalScrollbar() {
		return showHorizontalScrollbar;
	}

	public void setShowHorizontalScrollbar(boolean showHorizontalScrollbar) {
		this.showHorizontalScrollbar = showHorizontalScrollbar;
	}

	protected void notifyChange() {
		processActionEvent(new ActionEvent(this, IComponent.ACTION_FIRST, "first ["+getXPos()+", "+getYPos()+"]"));
	}

	protected void notifyLast() {
		processActionEvent(new ActionEvent(this, IComponent.ACTION_LAST, "last ["+getXPos()+", "+getYPos()+"]"));
	}

	public void addActionListener(ActionListener l) { m_actionListeners.addElement(l); }

	public void removeActionListener(ActionListener l) { m_actionListeners.removeElement(l); }

	/**
	 * Listeners are called in order of addition, on the calling thread.
	 */
	private void processActionEvent(ActionEvent evt) {
		for (int i=0; i < m_actionListeners.size(); i++)
			((ActionListener)m_actionListeners.elementAt(i)) .actionPerformed(evt);
	}

	public int getXstep() {
		return x_step;
	}

	public void setXstep(int x_step) {
		this.x_step = x_step;
	}

	public int getYstep() {
		return y_step;
	}

	public void setYstep(int y_step) {
		this.y_step = y_step;
	}
    
    public void removeNotify(){
        super.removeNotify();
        // Releases the image's resources once the canvas loses its peer; when the IComponent flag
        // tested below is set, it also drops the reference and requests garbage collection.
        if (image == null) return;
        image.flush();
        if (!IComponent.isMicrosoft) return;
        image = null;
        System.gc();
    }

}
