/*
 * Computes ln(x + √(1+x²)), the inverse hyperbolic sine, defined for every x.
 */
package daltevex.funcs2;

public class AshFunc extends Func {

	public double getValue(double x) {
		return Math.log(x + Math.sqrt(1 + x*x)); 
	}

	protected double getValueEx(double x) {
		return getValue(x); 
	}

	public boolean isDefinedAt(double x) {
		return true;
	}

}
