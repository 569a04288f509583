package daltevex.graphLib2;

import java.awt.Point;

import daltevex.funcs2.Func;

/**
 * The curve parameter is the x value, and y is func at that x.
 */
public class FuncCurve extends GraphCurveBase {

    private Func func;
    private double minParamValue;
    private double maxParamValue;
    private double accuracy = 1;
    private double fixedParamStep = 0;

    public FuncCurve(CurveDrawerBase _drawer, Func _func,
                     double _minParamValue, double _maxParamValue) {
        super( _drawer);
        func = _func;
        minParamValue = _minParamValue;
        maxParamValue = _maxParamValue;
    }

    public final double getMinParamValue() {
        return minParamValue;
    }

    /**
     * Each setter raises the redraw flag, so the next getGEObject rebuilds the point list.
     */
    public void setAccuracy(double _accuracy) {
        accuracy = _accuracy;
        setRedrawFlag( true);
    }

    public double getAccuracy() {
        return accuracy;
    }

    /* if (_d == 0) building curve completely with a wise algorithm,
       else we take values of func every fixedParamStep distance */
    public void setFixedParamStep(double _d) {
        fixedParamStep = _d;
        setRedrawFlag( true);
    }

    public double getMaxParamValue() {
        return maxParamValue;
    }

    public void setFunc( Func _func) {
        func = _func;
        setRedrawFlag( true);
    }

    public Func getFunc() {
        return func;
    }

    public void setRedrawFlag(boolean _b) {
        super.setRedrawFlag( _b);
    }

    public void setMinParamValue(double _param) {
        minParamValue = _param;
        setRedrawFlag( true);
    }

    public void setMaxParamValue(double _param) {
        maxParamValue = _param;
        setRedrawFlag( true);
    }

    /**
     * The parameter is clamped to [min, max]. Where func is undefined, (0,0) is returned, so
     * callers must test isDefinedAt themselves.
     */
    public DoublePoint getLocalPoint(double _param) {
        double param = _param;
        if (param > maxParamValue) param = maxParamValue;
        else if (param < minParamValue) param = minParamValue;
        if (func.isDefinedAt(param)) return new DoublePoint(param, func.getValue(param));
        return new DoublePoint(0, 0);
    }


/*  Adaptive subdivision: an interval [a, b] is split into N parts while
    the single trapezoid estimate of the integral over it differs from the
    finer estimate by more than 'as'. Intervals shorter than 'ax' are
    drawn directly.
*/

    void spline(CurveDrawerBase drawer, double a, double b, double as, double ax, int n) {

        // Each call adds its start point. The end point is added only when the interval is
        // accepted; a split interval relies on its last piece to add b.
        addPoint(drawer, a);
        // Intervals narrower than ax are never split, which bounds the recursion depth.
        if (b - a < ax) {
            addPoint(drawer, b);
            return;
        }
        int N = 2;                     //can be equal to any integer >0
        double h = 0.967*(b - a) / N;  //Length of one h-interval
        double S = (func.getValue(a)+func.getValue(b)) * (b - a) / 2;
        // For a=0, b=1: h=0.4835, so trapezoids span 0..0.4835 and 0.4835..0.967, and the last one
        // covers 0.967..1 so the sum ends exactly at b.
        double x = a, s = 0;
        for (;x + h < b; x += h)
            s += (func.getValue(x)+func.getValue(x + h)) * h / 2;
        s += (func.getValue(x)+func.getValue(b)) * (b - x) / 2;
        if (!(Math.abs(S - s) <= as)) {  //compare the coarse and the fine estimates; split where they can't be compared
            // The split uses the exact width, so the N pieces cover [a, b] with no gap.
            h = (b - a) / N;
            x = a;
            for (int i = 0; i < N; ++i, x += h) {
                spline(drawer, x, x + h, as, ax, n );
            }
        }
        else
            addPoint(drawer, b);
    }

    // an undefined point is a break, as in the fixed-step branch
    private void addPoint(CurveDrawerBase drawer, double x) {
        // An undefined x is mapped from (0,0), the point getLocalPoint returns there.
        if (func.isDefinedAt(x)) drawer.addPoint(getContext().lp2gp(getLocalPoint(x)));
        else drawer.addBreakPoint(getContext().lp2gp(getLocalPoint(x)));
    }


    public void updateDrawer() {
        super.updateDrawer();
        GraphContextBase context = getContext();
        CurveDrawerBase drawer = ( CurveDrawerBase) getDrawer();
        // A step of zero selects adaptive subdivision; any other value samples at that step.
        if (fixedParamStep == 0)
        {
/*
  Use wise algorithm to speed up building process and image quality
*/
                double ax = context.lpINgpX( new DoublePoint(0,0));  //x
                // ax and ay are logical units per pixel at the origin. The tolerance is therefore
                // accuracy times the area of one pixel, and no interval narrower than 20 pixels is
                // split.
                double ay = context.lpINgpY( new DoublePoint(0,0));  //y
                /** Accuracy should be positiv and not too huge.*/
                spline( drawer , minParamValue, maxParamValue, accuracy*ax*ay, 20*ax, 100);
        }
        else
        {
/*
  Use simple straight algorithm to speed up the building process
  in cost of the final picture's quality
*/
      drawer.reset();
      // fixedParamStep must be positive or this loop never ends. Summing doubles can leave the
      // last sample short of maxParamValue.
      for (double i = minParamValue; i <= maxParamValue; i = i + fixedParamStep)
      {
          
          Point pt = context.lp2gp(getLocalPoint(i));       //CalculatePoint
          // Points more than max_y pixels from zero become breaks, so a curve that shoots
          // off-screen is not joined across the gap.
          if( getFunc().isDefinedAt(i) && ( Math.abs(pt.y) <= GraphLibData.max_y) )
              drawer.addPoint(pt);                          // translate to the computer's coor.
          else
              drawer.addBreakPoint(pt);                     // translate to the computer's coor.
      }
    }
    }
}
