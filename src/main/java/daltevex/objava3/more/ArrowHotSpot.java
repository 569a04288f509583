/*
 * A HotSpot built on an arrow at the arrow's current vector point. When eventName is published
 * with a Point payload, the arrow's vector is set to that point. A payload that is not a Point
 * fails the cast.
 */
package daltevex.objava3.more;

import java.awt.Point;

import daltevex.objava3.EventSubscriber;

public class ArrowHotSpot extends HotSpot {

	private ArrowDecorationBase m_arrow;

	public ArrowHotSpot(ArrowDecorationBase arrow, String eventName) {
		super(arrow, arrow.getVector(), eventName);
		m_arrow = arrow;
		subscribe(eventName, new EventSubscriber() {
			public void receiveEvent(Object event) {
				Point p = (Point)event;
				m_arrow.setVector(p.x, p.y);
			}
		});
	}

}
