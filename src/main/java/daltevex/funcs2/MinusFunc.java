/*
 * Difference m_func1 − m_func2. getValueEx lets a DivisionException from either operand propagate,
 * and the domain comes from Func2.
 */
package daltevex.funcs2;

public class MinusFunc extends Func2 {
	public MinusFunc() {}

	public MinusFunc(Func f1, Func f2) {
		super(f1, f2);
	}

	protected double getValueEx(double x) throws DivisionException {
		return m_func1.getValueEx(x) - m_func2.getValueEx(x);
	}

	public double getValue(double x) {
		return m_func1.getValue(x) - m_func2.getValue(x);
	}

}
