package daltevex.objava3;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import daltevex.controls.IItem;

/**
 * Класс области (простого объекта) с геометрическим представлением.
 * Обеспечивает элементарные действия и поведение.
 */

public abstract class Region extends SimObject
	implements IItem
{
	public Region(SimObject parent, Point refPoint)
	{
		super(parent, refPoint);
		// Registers with its parent at construction, so parent must not be null and a Region
		// cannot be a root.
		parent.addRegion(this);
	}

	public void create()
	{
		onCreate();
	}

	public void destroy()
	{
		preDestroy();
	}

	public void onCreate()
	{
		super.onCreate();
	}

	public void preDestroy()
	{
		super.preDestroy();
	}

	/**
	 * Возвращает область, ограничивающий весь рисунок.
	 */

	public abstract Rectangle getRoughRect();

	/**
	 * Возвращает наиболее верхний объект, находящийся в координатах (x, y)
	 * данного масштаба. Рассматривает только этот и свои дочерние объекты.
	 */

	public final Region locateRegion(int x, int y)
	{
		Region rgn;
		Point p;
		// Children are checked from last to first, so later ones win as topmost; a hidden child
		// hides its descendants too.
		for (int i=m_rgnVector.size() - 1; i>=0; i--)
		{
	        rgn  = (Region)m_rgnVector.elementAt(i);

	        if (rgn.isVisible())
	          {
	            p = rgn.getRefPoint();
	            // Coordinates are moved into the child's frame by subtracting its reference point.
	            rgn = rgn.locateRegion(x - p.x, y - p.y);

	            if (rgn != null) return rgn;
	          }
	      }
		// This region is returned only when no visible child matched.
		return contains(x, y) ? this : null;
	}

	/**
	 * Переводит мышь в режим захвата, заставляя передавать
	 * все события данному объекту.
	 */

	protected final void setCapture()
	{
		// The capture is kept by the owning SimWindow, not by the region.
		getSimWindow().setCapture(this);
	}

	/**
	 * Освобождает захваченный указатель мыши.
	 */

	protected final void releaseCapture()
	{
		getSimWindow().releaseCapture();
	}

	/**
	 * Отменяет захват указателя.
	 */

	protected void onKillCapture() { }

	//////////////////// ИЕРАРХИЯ ////////////////////

	public void toFront()
	{
		getParent().toFront(this);
	}

	public void toBack()
	{
		getParent().toBack(this);
	}

	//////////////////// ОТРИСОВКА ////////////////////

	/**
	 * Рисует объект.
	 */

	public abstract void paint(Graphics g);
}
