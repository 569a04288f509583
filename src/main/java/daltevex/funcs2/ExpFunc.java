/*
 * Exponential eˣ, defined for every x.
 */
package daltevex.funcs2;

public class ExpFunc extends Func {

	public double getValue(double x) {
		return Math.exp(x);
	}

	protected double getValueEx(double x) {
		return getValue(x);
	}

	public boolean isDefinedAt(double x) {
		return true;
	}

}
