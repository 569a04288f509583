/*
 * Logarithm of m_func1 to base m_func2, computed as ln(f1)/ln(f2).
 */
package daltevex.funcs2;

public class LogFunc extends Func2 {
	public LogFunc() {}

	public LogFunc(Func f1, Func f2) {
		super(f1, f2);
	}

	public double getValue(double x) {
		return Math.log(m_func1.getValue(x)) / Math.log(m_func2.getValue(x));
	}

	protected double getValueEx(double x) throws DivisionException {
		return Math.log(m_func1.getValueEx(x)) / Math.log(m_func2.getValueEx(x));
	}

	/**
	 * Requires both operands to be defined, f1 > 0, f2 > 0 and f2 ≠ 1. Any exception thrown while
	 * evaluating the operands is reported as false.
	 */
	public boolean isDefinedAt(double x) {
		try {
			return super.isDefinedAt(x) && m_func1.getValue(x) > 0. && m_func2.getValue(x) > 0. && m_func2.getValue(x) != 1.;
		} catch (Exception ignore) {
			return false;
		}
	}

}
