/*
 * Computes ln(x + √(x²−1)), the non-negative branch of inverse hyperbolic cosine, defined for x ≥
 * 1.
 */
package daltevex.funcs2;

public class Ach2Func extends Func {

	public double getValue(double x) {
		return Math.log(x + Math.sqrt(x*x - 1)); 
	}

	protected double getValueEx(double x) {
		return Math.log(x + Math.sqrt(x*x - 1)); 
	}

	public boolean isDefinedAt(double x) {
		return x >= 1.;
	}

}
