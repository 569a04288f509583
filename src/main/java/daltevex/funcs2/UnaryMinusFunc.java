/*
 * Negates the wrapped function's value on both evaluation paths. The number constructor wraps a
 * ConstFunc, and the domain is that of the wrapped function.
 */
package daltevex.funcs2;

public class UnaryMinusFunc extends Func1 {
	public UnaryMinusFunc() {}

	public UnaryMinusFunc(double x) {
		super(x);
	}

	public UnaryMinusFunc(Func func) {
		super(func);
	}

	public double getValue(double x) {
		return -1. * m_func.getValue(x);
	}

	protected double getValueEx(double x) throws DivisionException {
		return -1. * m_func.getValueEx(x);
	}

	public boolean isDefinedAt(double x) {
		return m_func.isDefinedAt(x);
	}

}
