/*
 * Hyperbolic tangent through Math.tanh, defined for every real x.
 */
package daltevex.funcs2;

public class ThFunc extends Func {

	public double getValue(double x) {
		return Math.tanh(x);
	}

	protected double getValueEx(double x) {
		return getValue(x);
	}

	public boolean isDefinedAt(double x) {
		return true;
	}

}
