/*
 * Hyperbolic cotangent as 1/tanh(x), defined everywhere except x = 0.
 */
package daltevex.funcs2;

public class CthFunc extends Func {

	public double getValue(double x) {
		return 1. / Math.tanh(x);
	}

	protected double getValueEx(double x) {
		return getValue(x);
	}

	public boolean isDefinedAt(double x) {
		return x != 0.;
	}

}
