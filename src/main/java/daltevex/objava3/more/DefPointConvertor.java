package daltevex.objava3.more;

import java.awt.Point;

public class DefPointConvertor implements PointConvertor {

	// По умолчанию ничего не производится: точка не преобразуется
	public Point convertPoint(Point point) {
		// Returns the same instance, so changing the result changes the caller's point too.
		return point;
	}

}
