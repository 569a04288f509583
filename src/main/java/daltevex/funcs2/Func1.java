/*
 * A wrapper that delegates evaluation and the domain test to one inner function. It holds an
 * UndefinedFunc by default or a ConstFunc built from a number, and setFunc replaces the inner
 * function.
 */
package daltevex.funcs2;

public class Func1 extends Func {
	protected Func m_func;
	public Func1() {
		m_func = new UndefinedFunc();
	}
	public Func1(double x) {
		m_func = new ConstFunc(x);
	}
	public Func1(Func func) {
		m_func = func;
	}
	public void setFunc(Func func) {
		m_func = func;
	}
	protected double getValueEx(double x) throws DivisionException {
		return m_func.getValueEx(x);
	}
	public double getValue(double x) {
		return m_func.getValue(x);
	}
	public boolean isDefinedAt(double x) {
		return m_func.isDefinedAt(x);
	}

}
