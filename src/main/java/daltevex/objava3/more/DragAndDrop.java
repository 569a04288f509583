/*
 * An invisible child region that lets the user drag its parent. It borrows the parent's hit test
 * and rough rectangle. A drag runs from mouseDown through mouseDrag to mouseUp, and each step
 * moves the parent by the mouse offset after passing it through a PointConvertor. The position is
 * published on eventName at the start and on every move, and on the set event once at release. The
 * region also subscribes to eventName, so a Point published there moves the parent directly.
 */
package daltevex.objava3.more;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import daltevex.objava3.EventSubscriber;
import daltevex.objava3.Region;
import daltevex.objava3.SequenceController;
import daltevex.objava3.SimConfig;
import daltevex.objava3.SimObject;

public class DragAndDrop extends Region implements EventSubscriber, SequenceController {

	private int m_startX, m_startY;
	private Point m_lastPoint;
	private boolean m_isDragging = false;
	private PointConvertor m_pointConvertor = new DefPointConvertor();
	private String m_eventName;
	private String m_setEventName;

	public DragAndDrop(SimObject parent, String eventName, String setEventName) {
		super(parent, new Point(0, 0));
		m_eventName = eventName;
		m_setEventName = setEventName;
		if (eventName != null)
			subscribe(eventName, this);
		toBack();
		setHint(SimConfig.res.getString("hintDragDrop"));
	}

	public DragAndDrop(SimObject parent, String eventName) {
		// The set event defaults to eventName + "Set". A null eventName disables both events and
		// the subscription.
		this(parent, eventName, eventName == null ? null : eventName + "Set");
	}

	public void paint(Graphics g) {}

	public boolean contains(int x, int y) {
		return getParent().contains(x, y);
	}

	public Rectangle getRoughRect() {
		return ((Region)getParent()).getRoughRect();
	}

	/**
	 * Capturing keeps drag events coming to this region. The parent's current position is
	 * published so listeners see where the drag starts.
	 */
	public void mouseDown(MouseEvent evt) {
		setCapture();
		m_isDragging = true;
		m_startX = evt.getX();
		m_startY = evt.getY();
		m_lastPoint = getParent().getRefPoint();
		notifyChange();
	}

	public void mouseDrag(MouseEvent evt) {
		SimObject parent = getParent();
		m_lastPoint = parent.getRefPoint();
		// The mouse offset from its mouseDown position is added to the parent's current point. The
		// convertor may then change the result, for example a CircularPointConvertor clamps it to
		// a ring, before the parent moves.
		m_lastPoint.translate(evt.getX() - m_startX, evt.getY() - m_startY);
		m_lastPoint = m_pointConvertor.convertPoint(m_lastPoint);
		parent.setRefPoint(m_lastPoint.x, m_lastPoint.y);
		notifyChange();
	}

	public void mouseUp(MouseEvent evt) {
		// Only a drag started by this region's mouseDown is finished. The final point goes out
		// once on the set event.
		if (m_isDragging) {
			notifyLast();
			releaseCapture();
			m_isDragging = false;
		}
	}

	protected Cursor getCursor() {
		return Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
	}

	public void receiveEvent(Object event) {
		// The payload must be a Point. Moving the parent here publishes nothing.
		Point p = (Point) event;
		getParent().setRefPoint(p.x, p.y);
	}

	public void notifyChange() {
		if (m_eventName != null)
			publishEvent(m_eventName, m_lastPoint, this);
	}

	public void notifyLast() {
		if (m_setEventName != null)
			publishEvent(m_setEventName, m_lastPoint);
	}

	public void setPointConvertor(PointConvertor pc) {
		m_pointConvertor = pc;
	}

	public PointConvertor getPointConvertor() {
		return m_pointConvertor;
	}

	public Point getPoint() {
		return getParent().getRefPoint();
	}

}
