/*
 * Computes (eˣ − e⁻ˣ)/2, the hyperbolic sine, defined for every x.
 */
package daltevex.funcs2;

public class ShFunc extends Func {

	public double getValue(double x) {
		return (Math.exp(x) - Math.exp(-x)) / 2.;
	}

	protected double getValueEx(double x) {
		return getValue(x);
	}

	public boolean isDefinedAt(double x) {
		return true;
	}

}
