/*
 * Maps logical double coordinates to integer pixels and back through abstract per-axis methods
 * that subclasses supply. lpINgpX and lpINgpY estimate how many logical units one pixel spans
 * along each screen axis. They step GraphLibData.accuracy pixels either side of a mapped point and
 * map the two probes back. The class also holds a zero point and an offset, which containers and
 * elements overwrite.
 */
package daltevex.graphLib2;

import java.awt.Point;

/** абстрактный класс, задающий отображение логических или их последовательности
 *  на элемент компонента.
 *  Мы осуществляем здесь методы придания местоположения/размера этих логических.
 */

public abstract class GraphContextBase {
    protected Point zeroPoint;
    private Point offset = new Point( 0, 0);
    public static final Point zeroPt = new Point( 0, 0);

    public abstract int lp2gpX(double _x, double _y);

    public abstract int lp2gpY(double _x, double _y);

    /** pixel to logical */
    public DoublePoint gp2lp(Point _pt) {
        return new DoublePoint( gp2lpX( _pt.x, _pt.y),
                                gp2lpY( _pt.x, _pt.y));
    }

    public abstract double gp2lpX(int _x, int _y);

    public abstract double gp2lpY(int _x, int _y);


    /** logical to pixel*/
    public Point lp2gp(DoublePoint _dpt) {
        return new Point( lp2gpX( _dpt.x, _dpt.y),
                          lp2gpY( _dpt.x, _dpt.y));
    }

    public void setZeroPoint(Point _zp) {
        // Stores a copy, so later changes to the caller's Point do not move the zero point;
        // getZeroPoint returns the stored object itself.
        zeroPoint = new Point(_zp);
    }

    public Point getZeroPoint() {
        return zeroPoint;
    }

    public double lpINgpX(DoublePoint _dpt) {
    int accuracy = GraphLibData.accuracy;
    int pt1x = lp2gpX( _dpt.x, _dpt.y);
    int pt2x = pt1x;
    int pt3x = pt1x;
    int pt4x = pt1x;

    int pt1y = lp2gpY( _dpt.x, _dpt.y);
    int pt2y = pt1y;
    int pt3y = pt1y;
    int pt4y = pt1y;

    // Points 1 and 2 differ only in pixel x, points 3 and 4 only in pixel y, each pair 2*accuracy
    // pixels apart.
    pt1x += accuracy;
    pt2x -= accuracy;
    pt3y += accuracy;
    pt4y -= accuracy;

    double dpt1x = gp2lpX( pt1x, pt1y);
    double dpt2x = gp2lpX( pt2x, pt2y);
    double dpt3x = gp2lpX( pt3x, pt3y);
    double dpt4x = gp2lpX( pt4x, pt4y);

    double dpt1y = gp2lpY( pt1x, pt1y);
    double dpt2y = gp2lpY( pt2x, pt2y);
    double dpt3y = gp2lpY( pt3x, pt3y);
    double dpt4y = gp2lpY( pt4x, pt4y);

    dpt1x -= dpt2x;
    dpt1y -= dpt2y;
    dpt3x -= dpt4x;
    dpt3y -= dpt4y;

    pt1x -= pt2x;
    pt1y -= pt2y;
    pt3x -= pt4x;
    pt3y -= pt4y;

    // Example: with accuracy 1 the x probes are 2 pixels apart; if they map back to logical x 0.01
    // and -0.01 with equal y, the result is 0.02/2 = 0.01 logical units per pixel.
    double ptLenX = Math.sqrt( Math.pow(pt1x,2.0) + Math.pow(pt1y,2.0) );
    double dptLenX = Math.sqrt( Math.pow(dpt1x,2.0) + Math.pow(dpt1y,2.0) );

    return dptLenX / ptLenX;
   }

    public double lpINgpY(DoublePoint _dpt) {
    int accuracy = GraphLibData.accuracy;
    int pt1x = lp2gpX( _dpt.x, _dpt.y);
    int pt2x = pt1x;
    int pt3x = pt1x;
    int pt4x = pt1x;

    int pt1y = lp2gpY( _dpt.x, _dpt.y);
    int pt2y = pt1y;
    int pt3y = pt1y;
    int pt4y = pt1y;

    pt1x += accuracy;
    pt2x -= accuracy;
    pt3y += accuracy;
    pt4y -= accuracy;

    double dpt1x = gp2lpX( pt1x, pt1y);
    double dpt2x = gp2lpX( pt2x, pt2y);
    double dpt3x = gp2lpX( pt3x, pt3y);
    double dpt4x = gp2lpX( pt4x, pt4y);

    double dpt1y = gp2lpY( pt1x, pt1y);
    double dpt2y = gp2lpY( pt2x, pt2y);
    double dpt3y = gp2lpY( pt3x, pt3y);
    double dpt4y = gp2lpY( pt4x, pt4y);

    dpt1x -= dpt2x;
    dpt1y -= dpt2y;
    dpt3x -= dpt4x;
    dpt3y -= dpt4y;

    pt1x -= pt2x;
    pt1y -= pt2y;
    pt3x -= pt4x;
    pt3y -= pt4y;

    // Uses the same probes as lpINgpX but measures the vertical pair, giving logical units per
    // pixel along screen y.
    double ptLenY = Math.sqrt( Math.pow(pt3x,2.0) + Math.pow(pt3y,2.0) );
    double dptLenY = Math.sqrt( Math.pow(dpt3x,2.0) + Math.pow(dpt3y,2.0) );

    return dptLenY / ptLenY;
   }

    public abstract void scale(double _sx, double _sy);

    public abstract void setScale(double _sx, double _sy);

    public final void setOffset(Point _pt) {
        // Stores the caller's Point without copying; getOffset returns a copy, so callers cannot
        // alter the offset through that getter.
        offset = _pt;
    }

    public final Point getOffset() {
        return new Point(offset.x, offset.y);
    }

    protected final int getOffsetX(){
        return offset.x;
    }

    protected final int getOffsetY(){
        return offset.y;
    }

}
