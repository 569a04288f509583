/*
 * Square root, defined only for x ≥ 0.
 */
package daltevex.funcs2;

public class SqrtFunc extends Func {

	public double getValue(double x) {
		return Math.sqrt(x);
	}

	protected double getValueEx(double x) {
		return getValue(x);
	}

	public boolean isDefinedAt(double x) {
		return x >= 0.;
	}

}
