/*
 * Returns the stored number for every argument, so it is defined everywhere.
 */
package daltevex.funcs2;

public class ConstFunc extends Func {
	private double m_dValue;
	
	public ConstFunc(double x) {
		m_dValue = x;
	}
	
	public double getValue(double x) {
		return m_dValue;
	}

	protected double getValueEx(double x) {
		return m_dValue;
	}

	public boolean isDefinedAt(double x) {
		return true;
	}

}
