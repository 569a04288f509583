/*
 * Natural logarithm, defined only for x > 0.
 */
package daltevex.funcs2;

public class LnFunc extends Func {

	public double getValue(double x) {
		return Math.log(x);
	}

	protected double getValueEx(double x) {
		return getValue(x);
	}

	public boolean isDefinedAt(double x) {
		return x > 0.;
	}

}
