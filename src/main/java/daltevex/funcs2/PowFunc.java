/*
 * Raises m_func1 to the power m_func2 using Math.pow.
 */
package daltevex.funcs2;

public class PowFunc extends Func2 {
	public PowFunc() {}

	public PowFunc(Func f1, Func f2) {
		super(f1, f2);
	}

	public double getValue(double x) {
		return Math.pow(m_func1.getValue(x), m_func2.getValue(x));
	}

	protected double getValueEx(double x) throws DivisionException {
		return Math.pow(m_func1.getValueEx(x), m_func2.getValueEx(x));
	}
	
	/**
	 * Rejects NaN results. A non-negative exponent, or one equal at x and x + 0.1 (treated as
	 * constant), is accepted. Otherwise the base must be ≥ 0, e.g. base −8 with exponent x at x =
	 * −1 is rejected.
	 */
	public boolean isDefinedAt(double x) {
		double f1 = m_func1.getValue(x), f2 = m_func2.getValue(x);
		if (Double.isNaN(Math.pow(f1, f2))) return false;
		if ((f2 >= 0.) || (f2 == m_func2.getValue(x + .1))) return true;
		return f1 >= 0;
	}

}
