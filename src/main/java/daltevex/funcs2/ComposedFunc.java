/*
 * Composition m_func1(m_func2(x)): the second operand is the inner function and the first is the
 * outer. The domain requires the inner function to be defined at x and the outer one at the inner
 * result.
 */
package daltevex.funcs2;

public class ComposedFunc extends Func2 {
	public ComposedFunc() {
		super();
	}

	public ComposedFunc(Func func1, Func func2) {
		super(func1, func2);
	}
	public double getValue(double x) {
		return m_func1.getValue(m_func2.getValue(x));
	}

	protected double getValueEx(double x) throws DivisionException {
		return m_func1.getValueEx(m_func2.getValueEx(x));
	}
	
	public boolean isDefinedAt(double x) {
		if (!m_func2.isDefinedAt(x)) return false;
		return m_func1.isDefinedAt(m_func2.getValue(x));
	}


}
