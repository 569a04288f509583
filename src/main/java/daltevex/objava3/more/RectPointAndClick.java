/*
 * Provides a point-and-click control confined to a rectangle: pressed and dragged points are
 * clamped into it, and hit tests use it directly.
 */
package daltevex.objava3.more;

import java.awt.Rectangle;

import daltevex.objava3.SimObject;

//-------------------------------------------------------------------
public class RectPointAndClick extends PointAndClick {
//-------------------------------------------------------------------
	private Rectangle m_rect;
//-------------------------------------------------------------------
	public RectPointAndClick(SimObject parent, Rectangle rect, String eventName, String setEventName) {
		super(parent, eventName, setEventName);
		//----------------------------------------------------------------
		setPointConvertor(new RectPointConvertor(rect));
		// The class keeps its own copy, so later changes to the caller's rectangle affect neither
		// the hit test nor the clamp, since the convertor copies the values too.
		m_rect = new Rectangle(rect.x, rect.y, rect.width, rect.height);
	}

	//-------------------------------------------------------------------
	public RectPointAndClick(SimObject parent, Rectangle rect, String eventName) {
		// Passing null as the release name means no event is published on mouse release. The
		// three-argument parent constructor does not derive a "Set" name.
		this(parent, rect, eventName, null);
	}

	//-------------------------------------------------------------------
	public boolean contains(int x, int y) {
		// Rectangle.contains excludes the right and bottom edges, while the clamp includes them.
		// For rect (0,0,10,10), x 10 is not a hit, yet a drag can still reach 10.
		return m_rect.contains(x, y);
	}

	public Rectangle getRoughRect() {
		return getRect();
	}

	//-------------------------------------------------------------------
	public final Rectangle getRect() {
		// A fresh copy is returned, so callers cannot change the stored rectangle.
		return new Rectangle(m_rect.x, m_rect.y, m_rect.width, m_rect.height);
	}
} ///////////////////////// end of class RectPointAndClick  //////////////
