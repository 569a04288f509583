/*
 * Sine of x in radians, defined for every x.
 */
package daltevex.funcs2;

public class SinFunc extends Func {

	public double getValue(double x) {
		return Math.sin(x);
	}

	protected double getValueEx(double x) {
		return getValue(x);
	}

	public boolean isDefinedAt(double x) {
		return true;
	}

}
