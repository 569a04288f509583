/*
 * Base for two-operand nodes: the no-argument constructor fills both operands with UndefinedFunc,
 * and by default a point is in the domain only where both operands are defined.
 */
package daltevex.funcs2;

public abstract class Func2 extends Func {
	protected Func m_func1;
	protected Func m_func2;
	
	protected Func2() {
		m_func1 = new UndefinedFunc();
		m_func2 = new UndefinedFunc();
	}
	
	protected Func2(Func func1, Func func2) {
		m_func1 = func1;
		m_func2 = func2;
	}

	public boolean isDefinedAt(double x) {
		return m_func1.isDefinedAt(x) && m_func2.isDefinedAt(x);
	}
}
