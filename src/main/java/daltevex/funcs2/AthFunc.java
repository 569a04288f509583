/*
 * Inverse hyperbolic tangent as half of ln((1+x)/(1-x)), defined only where |x| < 1.
 */
package daltevex.funcs2;

public class AthFunc extends Func {

	public double getValue(double x) {
		return Math.log((1 + x) / (1 - x)) / 2.;
	}

	protected double getValueEx(double x) {
		return getValue(x);
	}

	public boolean isDefinedAt(double x) {
		return Math.abs(x) < 1.;
	}

}
