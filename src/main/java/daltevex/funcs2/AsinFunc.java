/*
 * Arc sine of x, defined only where |x| ≤ 1; getValueEx delegates to getValue.
 */
package daltevex.funcs2;

public class AsinFunc extends Func {

	public double getValue(double x) {
		return Math.asin(x);
	}

	protected double getValueEx(double x) {
		return getValue(x);
	}

	public boolean isDefinedAt(double x) {
		return Math.abs(x) <= 1.;
	}

}
