/*
 * Cosine of x in radians, defined for every x.
 */
package daltevex.funcs2;

public class CosFunc extends Func {

	public double getValue(double x) {
		return Math.cos(x);
	}

	protected double getValueEx(double x) {
		return getValue(x);
	}

	public boolean isDefinedAt(double x) {
		return true;
	}

}
