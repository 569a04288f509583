package daltevex.graphLib2;

/** Abstract class that represent curves on the plane
 *  Its parameter varies over some range and every parameters value
 *  corresponds to some 'graphLib.DoublePoint' in local coordinates
 */

public abstract class GraphCurveBase extends GraphElementBase {

    public GraphCurveBase( CurveDrawerBase _drawer) {
        super( _drawer);
    }

    /** Returns point on the curve corresponding to the normalized parameter value */
    public DoublePoint getNormLocalPoint(double _param) {
        return getLocalPoint(restoreParamValue(_param));
    }

    /** Transform parameter value to the normalized one */
    public double normalizeParamValue(double _param) {
        // When min equals max, every value takes an early return, so the division never sees zero.
        if (_param <= getMinParamValue()) return 0;
        if (_param >= getMaxParamValue()) return 1;
        return (_param - getMinParamValue()) / (getMaxParamValue() - getMinParamValue());
    }

    /** Returns up to scale original parameter value */
    public double restoreParamValue(double _param) {
        // The inverse of normalizeParamValue; values outside [0, 1] are clamped to the range ends.
        if (_param < 0) return getMinParamValue();
        if (_param > 1) return getMaxParamValue();
        return getMinParamValue() + _param * (getMaxParamValue() - getMinParamValue());
    }

    public abstract DoublePoint getLocalPoint(double _param);

    public abstract double getMinParamValue();

    public abstract double getMaxParamValue();

    public DoublePoint getGlobalPoint(double _param) {
        DoublePoint dpt = getLocalPoint(_param);
        // The point from getLocalPoint is translated in place, so it must not be one the curve
        // keeps.
        dpt.translate(getRefPoint());
        return dpt;
    }

}
