/*
 * Fractional part that keeps the sign of x, e.g. −2.7 gives −0.7 and 2.7 gives 0.7.
 */
package daltevex.funcs2;

public class FractFunc extends Func {

	public double getValue(double x) {
		if (x < 0.) return x - Math.ceil(x);
		else return x - Math.floor(x); 
	}

	protected double getValueEx(double x) {
		return getValue(x);
	}

	public boolean isDefinedAt(double x) {
		return true;
	}

}
