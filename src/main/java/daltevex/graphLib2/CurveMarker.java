/*
 * Keeps a marker's reference point on a curve at a parameter value held within the curve's
 * parameter range.
 */
package daltevex.graphLib2;

public class CurveMarker extends GraphMarkerBase
{
    private double param;
    private GraphCurveBase curve;

    public CurveMarker (
        MarkerDrawerBase _marker,GraphCurveBase _curve)
    {
        super (_marker);
        curve = _curve;
        // A new marker starts at the curve's minimum parameter.
        param = curve.getMinParamValue ();
        setRefPoint (curve.getGlobalPoint (param));
    }

    public void setParamValue (double _param)
    {
        param = _param;
        // Out-of-range values are clamped, so the reference point is always a point of the curve.
        if (param < curve.getMinParamValue ())
            param = curve.getMinParamValue ();
        if (param > curve.getMaxParamValue ())
            param = curve.getMaxParamValue ();
        setRefPoint (curve.getGlobalPoint (param));
    }

    public double getParamValue ()
    {
        return param;
    }

    public void setCurve (GraphCurveBase _curve)
    {
        curve = _curve;
        // Re-applies the current parameter so it is clamped to the new curve's range and the
        // marker moves onto it.
        setParamValue (param);
    }
}
