/*
 * Mutable rectangle with double coordinates; intersect and contains first normalize it so its
 * width and height are not negative.
 */
package daltevex.graphLib2;

/** адаптирует класс java.awt.Rectangle для использования с double-координатами
 */
public final class DoubleRectangle
{
    public double x,y,width,height;
    public DoubleRectangle (
            double _x,double _y,
            double _width,double _height)
    {
        x = _x;
        y = _y;
        width = _width;
        height = _height;
    }
    public DoubleRectangle (
            DoublePoint _topLeft,
            DoublePoint _bottomRight)
    {
        x = _topLeft.x;
        y = _topLeft.y;
        // Width and height come out negative when the second point is left of or above the first.
        width = _bottomRight.x-_topLeft.x;
        height = _bottomRight.y-_topLeft.y;
    }
    public String toString ()
    {
        return new String (getClass ().getName ()+" [x:"+x+" y:"+y+" width:"+width+" height:"+height+"]");
    }
    public boolean equals (DoubleRectangle _drct)
    {
        return x == _drct.x && y == _drct.y && width == _drct.width && height == _drct.height;
    }
    public void move (double _x, double _y)
    {
        x = _x;
        y = _y;
    }
    public void move (DoublePoint _dpt)
    {
        x = _dpt.x;
        y = _dpt.y;
    }
    public void translate (double _dx, double _dy)
    {
        x += _dx;
        y += _dy;
    }
    public void translate (DoublePoint _dpt)
    {
        x += _dpt.x;
        y += _dpt.y;
    }
    public DoubleRectangle intersect (DoubleRectangle _rct)
    {
        // Normalizes both this rectangle and the argument in place.
        normalize ();
        _rct.normalize ();
        double dx = _rct.x-x;
        double dy = _rct.y-y;
        // Touching or separate rectangles give an empty (0,0,0,0) result; (0,0,10,10) and
        // (5,5,10,10) give (5,5,5,5).
        if (dx >= width || dy >= height || dx <= -_rct.width || dy <= -_rct.height)
            return new DoubleRectangle (0,0,0,0);
        DoubleRectangle intersection = new DoubleRectangle (Math.max (x,_rct.x),Math.max (y,_rct.y),
            Math.min (x+width,_rct.x+_rct.width)-Math.max (x,_rct.x),Math.min (y+height,_rct.y+_rct.height)-Math.max (y,_rct.y));
        intersection.normalize ();
        return intersection;
    }
    public boolean contains (DoublePoint _dpt)
    {
        normalize ();
        // Strict inequalities, so points on an edge are not contained.
        return _dpt.x>x && _dpt.x<x+width && _dpt.y>y && _dpt.y<y+height;
    }
    public void normalize ()
    {
        // Moves the origin to the other corner: x = 10 with width -4 becomes x = 6 with width 4.
        if (width < 0)
        {
            x += width;
            width *= -1;
        }
        if (height < 0)
        {
            y += height;
            height *= -1;
        }
    }
}
