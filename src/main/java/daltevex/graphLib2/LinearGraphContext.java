package daltevex.graphLib2;

import java.awt.Point;

public final class LinearGraphContext extends GraphContextBase {
    /**
     * Logical units per physical pixel along x; starts at 1.0, one logical unit per pixel.
     */
    private double lxINgx; 
    // обратное отношение (gl) : (ll)
  
    private double lyINgy; 
    // обратное отношение (gl) : (ll)

    /** Initialize coordinate system with new zero point position at
    *  (|_x|, |_y|) measured in physical coordinate units.
    */
    public LinearGraphContext(int _x, int _y) {
        zeroPoint = new Point(_x, _y);
        lxINgx = 1.0;
        lyINgy = 1.0;
    }

    /** Calculate |x| length in logical coords given
    *   |x| length in physical coords.
    */
    public double gl2llX(double l) {
        return this.lxINgx * l;
    }

    /** Calculate |x| length in physical coords given
    *   |x| length in logical coords.
    */
    public double ll2glX(double l) {
        return l / this.lxINgx;
    }

    /** Calculate |y| length in logical coords given
    *   |y| length in physical coords.
    */
    public double gl2llY(double l) {
        return this.lyINgy * l;
    }

    /** Calculate |y| length in physical coords given
    *   |y| length in logical coords.
    */
    public double ll2glY(double l) {
        return l / this.lyINgy;
    }

    /** Calculate logical parameters (x, y) coordinates given
    *  physical parameters (_x, _y) coordinates.
    */
    public double gp2lpX(int _x, int _y) {
        int xx = getOffsetX() + _x;
        // The offset is added before measuring from zeroPoint, and lp2gpX subtracts it, so the two
        // conversions invert each other up to rounding.
        return  this.lxINgx * (xx - this.zeroPoint.x);
    }
    
    /** Calculate logical parameters (x, y) coordinates/for Y/ given
    *  physical parameters (_x) coordinates.
    */
    public double gp2lpY(int _x, int _y) {
        int yy = getOffsetY() + _y;
        // Physical y grows downwards, so the result is negated: a pixel 10 above zeroPoint gives
        // +10 at ratio 1.0.
        return  -this.lyINgy * (yy - this.zeroPoint.y);
    }
   
    /** Calculate physical parameters (x, y) coordinates given
    *   logical parameters (_x, _y) coordinates.
    */
    public synchronized int lp2gpX(double _x, double _y) {
        return (int) Math.round(_x/this.lxINgx) + 
            this.zeroPoint.x - getOffsetX();
    }
    
    /** Calculate physical parameters (x, y) coordinates/for Y/ given
    *   logical parameters (_y) coordinates.
    */
    public synchronized int lp2gpY(double _x, double _y) {
        double tmp = - (double) Math.round(_y/this.lyINgy) + 
            this.zeroPoint.y - getOffsetY();
            
        // Results outside the int range are returned as 10010 or -10010 instead of wrapping.
        if ( tmp > (double) Integer.MAX_VALUE) return 10010;
        if ( tmp < (double) Integer.MIN_VALUE) return -10010;
            
        return (int) tmp;
    }

    /** A method to scale caches values of ratios
    *   of logical units to physical units along current axis.
    */
    public void scale(double _xRatio, double _yRatio) {
        // A zero ratio would make the stored ratio infinite, so the call is refused and nothing
        // changes.
        if ((_xRatio == 0.0) || (_yRatio == 0.0)) {
            System.out.println("Error:can't scale in 0 times");
            return;
        }

        // Dividing enlarges the picture: ratio 2 halves logical units per pixel, so a logical
        // length spans twice as many pixels.
        this.lxINgx = this.lxINgx/_xRatio;
        this.lyINgy = this.lyINgy/_yRatio;
    }

    public void setScale(double lxINgx, double lyINgy) {
        this.lxINgx = lxINgx;
        this.lyINgy = lyINgy;
    }

}
