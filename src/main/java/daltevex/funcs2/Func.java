/*
 * Base of the expression tree: getValue evaluates, getValueEx may throw DivisionException, and
 * isDefinedAt tests the domain.
 */
package daltevex.funcs2;

public abstract class Func {
	public Func() {}
	protected abstract double getValueEx(double x) throws DivisionException;
	public abstract double getValue(double x);
	public abstract boolean isDefinedAt(double x);
}
