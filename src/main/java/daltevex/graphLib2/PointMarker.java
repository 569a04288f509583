/*
 * A marker placed either at a free location or on a curve at a parameter value clamped to the
 * curve's range. Each change of location also sets the reference point and requests a redraw.
 */
package daltevex.graphLib2;

public class PointMarker extends GraphMarkerBase {
	private double param;
	private GraphCurveBase curve;
	private DoublePoint location;

	public PointMarker(MarkerDrawerBase _marker) {
		super(_marker);
		curve = null;
		param = 0;
		setLocation(new DoublePoint ());
	}
	
	public PointMarker(MarkerDrawerBase _marker, GraphCurveBase _curve) {
		super(_marker);
		curve = _curve;
		// The curve must be non-null here; the marker starts at the curve's minimum parameter.
		param = curve.getMinParamValue();
		setLocation(curve.getGlobalPoint(param));
	}

	public void setCurve(GraphCurveBase _curve) {
		curve = _curve;
		// Reapplying the stored parameter clamps it to the new curve and moves the marker there;
		// with a null curve the location is left as it is.
		setParamValue(param);
	}
	
	public void setParamValue(double _param) {
		// Without a curve, the parameter change is ignored and the old value is kept.
		if (curve != null) {
			param = _param;
			if (param < curve.getMinParamValue()) 
				param = curve.getMinParamValue();
			if (param > curve.getMaxParamValue()) 
				param = curve.getMaxParamValue();
			setLocation ( curve.getGlobalPoint(param) );
		}
	}
	
	public double getParamValue() {
		return param;
	}

	public void setLocation(DoublePoint loc) {
		location = loc;
		setRefPoint(location);
		setRedrawFlag( true );
	}
	public void setLocation(double x, double y) {
		setLocation( new DoublePoint(x, y) );
	}
		
	public DoublePoint getLocation() {
		return location;
	}
}
