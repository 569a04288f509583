/*
 * Product of two operand functions. getValueEx lets a DivisionException from either operand
 * propagate.
 */
package daltevex.funcs2;

public class MultFunc extends Func2 {
	public MultFunc() {}

	public MultFunc(Func f1, Func f2) {
		super(f1, f2);
	}

	public double getValue(double x) {
		return m_func1.getValue(x) * m_func2.getValue(x);
	}

	protected double getValueEx(double x) throws DivisionException {
		return m_func1.getValueEx(x) * m_func2.getValueEx(x);
	}

}
