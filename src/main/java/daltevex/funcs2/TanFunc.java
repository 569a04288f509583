/*
 * Tangent of x; a point is in the domain only where shifting it by π/2 keeps it off cotangent's
 * poles.
 */
package daltevex.funcs2;

public class TanFunc extends Func {

	public double getValue(double x) {
		return Math.tan(x);
	}

	protected double getValueEx(double x) {
		return Math.tan(x);
	}

	public boolean isDefinedAt(double x) {
		return new CotanFunc().isDefinedAt(x + Math.PI/2);
	}

}
