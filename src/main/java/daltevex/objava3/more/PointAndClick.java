/*
 * Provides a mouse region that captures the mouse on press and maps each pressed or dragged
 * position through a point convertor. It publishes the mapped point under one event name on every
 * change, and under a second name on release. contains reports a hit only where the convertor
 * leaves a point unchanged. setPointConvertor must be called before contains or any mouse handler
 * is used, because the convertor starts as null and is used directly there.
 */
package daltevex.objava3.more;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import daltevex.objava3.Region;
import daltevex.objava3.SequenceController;
import daltevex.objava3.SimObject;

public class PointAndClick extends Region implements SequenceController {
	//--------------------------------------------------------------------
	// Переменные-члены:
	//--------------------------------------------------------------------
	private boolean m_isDragging = false;
	private String m_eventName;
	private String m_setEventName;
	private Point m_lastPoint;
	/**
	 * This field is null until setPointConvertor is called.
	 */
	private PointConvertor m_pointConvertor;

	//--------------------------------------------------------------------
	public PointAndClick(SimObject parent, String eventName, String setEventName) {
		super(parent, new Point(0, 0));
		m_eventName = eventName;
		m_setEventName = setEventName;
		m_pointConvertor = null;
	}

	//--------------------------------------------------------------------
	public PointAndClick(SimObject parent, String eventName) {
		// The release event name is derived by appending "Set", so "angle" becomes "angleSet". A
		// null eventName leaves both names null, so no events are published at all.
		this(parent, eventName, eventName == null ? null : eventName + "Set");
	}

	//--------------------------------------------------------------------
	public void paint(Graphics g) {
	}

	/**
	 * A point counts as inside only when the convertor maps it to itself. With a rectangle clamp,
	 * for example, that means inside the rectangle, edges included.
	 */
	public boolean contains(int x, int y) {
		Point p = new Point(x, y);
		//--- Делаем преобразование: ---
		return m_pointConvertor.convertPoint(p).equals(p);
	}

	public Rectangle getRoughRect() {
		// The empty rectangle at 0,0 gives no rough area for this region.
		return new Rectangle();
	}

	public void mouseDown(MouseEvent evt) {
		// Capture is taken and the drag flag set before the first publish, so the matching mouseUp
		// can release it.
		setCapture();
		m_isDragging = true;
		//--- Делаем преобразование: ---
		m_lastPoint = m_pointConvertor.convertPoint(evt.getPoint());
		// The pressed point is published at once, before any drag.
		notifyChange();
	}

	//--------------------------------------------------------------------
	public void mouseDrag(MouseEvent evt) {
		//--- Делаем преобразование: ---
		m_lastPoint = m_pointConvertor.convertPoint(evt.getPoint());
		// Drag events are handled without checking m_isDragging and publish the change event each
		// time.
		notifyChange();
	}

	//--------------------------------------------------------------------
	public void mouseUp(MouseEvent evt) {
		// Only a release that follows this region's own press publishes the final point and
		// releases capture. Any other release is ignored.
		if (m_isDragging) {
			notifyLast();
			releaseCapture();
			m_isDragging = false;
		}
	}

	//--------------------------------------------------------------------
	protected Cursor getCursor() {
		return Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
	}

	//--------------------------------------------------------------------
	public void notifyChange() {
		// A null name turns the per-change event off; the same rule applies to notifyLast.
		if (m_eventName != null) {
			publishEvent(m_eventName, m_lastPoint);
		}
	}

	//--------------------------------------------------------------------
	public void notifyLast() {
		if (m_setEventName != null) {
			publishEvent(m_setEventName, m_lastPoint);
		}
	}

	//--------------------------------------------------------------------
	public final void setPointConvertor(PointConvertor pc) {
		// Replaces the mapping used by contains and by every mouse handler.
		m_pointConvertor = pc;
	}
} ////////////////////////////// end of class PointAndClick  //////////////
