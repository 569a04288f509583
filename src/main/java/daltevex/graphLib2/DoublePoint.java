/*
 * Mutable pair of double coordinates with public fields and in-place move and translate
 * operations.
 */
package daltevex.graphLib2;

/**
 * Wrapper-class for complex work with double coordinates
 */
public final class DoublePoint
{
    public double x,y;
    public DoublePoint ()
    {
        x = y = 0;
    }
    public DoublePoint (double _x, double _y)
    {
        x = _x;
        y = _y;
    }
    public DoublePoint (DoublePoint _dpt)
    {
        x = _dpt.x;
        y = _dpt.y;
    }
    /**
     * Exact comparison of both coordinates; it overloads equals rather than overriding
     * equals(Object), so collections that call equals(Object) compare identity.
     */
    public boolean equals (DoublePoint _dpt)
    {
        return x == _dpt.x && y == _dpt.y;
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
    public double length()
    {
        // Distance from the origin.
        return Math.sqrt(Math.pow(x,2)+Math.pow(y,2));
    }
    
    public String toString()
    {
        // Coordinates are truncated to int, so (1.9, -2.7) prints as (1,-2).
        return new String("("+(int)x+","+(int)y+")");
    }
}
