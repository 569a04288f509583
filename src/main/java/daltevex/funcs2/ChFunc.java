/*
 * Computes (eˣ + e⁻ˣ)/2, the hyperbolic cosine, defined for every x.
 */
package daltevex.funcs2;

public class ChFunc extends Func {

	public double getValue(double x) {
		return (Math.exp(x) + Math.exp(-x)) / 2.;
	}

	protected double getValueEx(double x) {
		return getValue(x);
	}

	public boolean isDefinedAt(double x) {
		return true;
	}

}
