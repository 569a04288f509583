/*
 * Absolute value; it is defined for every x, and both evaluation paths give the same result.
 */
package daltevex.funcs2;

public class AbsFunc extends Func {
	public double getValue(double x) {
		return Math.abs(x);
	}

	protected double getValueEx(double x) {
		return Math.abs(x);
	}

	public boolean isDefinedAt(double x) {
		return true;
	}

}
