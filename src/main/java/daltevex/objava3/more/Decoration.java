package daltevex.objava3.more;

import java.awt.Point;

import daltevex.objava3.Region;
import daltevex.objava3.SimObject;

/**
 * Абстрактный базовый класс элементов-украшательств
 * Обеспечивает реализацию метода contains (возвращает false, т.е. такие элементы
 * не могут ловить события мыши)
 */
public abstract class Decoration extends Region {

	public Decoration(SimObject parent, Point refPoint) {
		super(parent, refPoint);
	}

	/**
	 * ArrowDecorationBase inherits this, so arrows never report a hit themselves.
	 */
	public boolean contains(int x, int y) {
		return false;
	}

}
