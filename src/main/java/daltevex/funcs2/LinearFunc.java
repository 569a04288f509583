/*
 * Identity function: returns its argument unchanged and is defined for every x.
 */
package daltevex.funcs2;

public class LinearFunc extends Func {

	public double getValue(double x) {
		return x;
	}

	public boolean isDefinedAt(double x) {
		return true;
	}
	protected double getValueEx(double x) {
		return x;
	}

}
