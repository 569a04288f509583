/*
 * Truncates toward zero, e.g. −2.7 gives −2 and 2.7 gives 2, defined for every x.
 */
package daltevex.funcs2;

public class IntFunc extends Func {

	public double getValue(double x) {
		if (x < 0.) return Math.ceil(x);
		return Math.floor(x); 
	}

	protected double getValueEx(double x) {
		return getValue(x);
	}

	public boolean isDefinedAt(double x) {
		return true;
	}

}
