/*
 * Arc tangent of x, with results in (−π/2, π/2), defined for every real x.
 */
package daltevex.funcs2;

public class AtanFunc extends Func {

	public double getValue(double x) {
		return Math.atan(x);
	}

	protected double getValueEx(double x) {
		return getValue(x);
	}

	public boolean isDefinedAt(double x) {
		return true;
	}

}
