package daltevex.funcs2;

//Numerical Differentiation

public class DifferFunc extends Func {
	/**
	 * Half-width of the central difference (f(x+δ) − f(x−δ)) / 2δ.
	 */
	public double delta = 1e-5;
	/** Function, which is differentiable */
	private Func m_func;

	public DifferFunc(Func func) {
		m_func = func;
	}
	
	/**
	 * Set deviation value for numerical differentiation
	 * @param newDelta Deviation value
	 */
	public final void setDelta(double newDelta) {
		// Zero or negative deltas are ignored, which keeps the divisor positive.
		if (newDelta > 0) delta = newDelta;
	}

	public double getValue(double x) {
		return (m_func.getValue(x+delta) - m_func.getValue(x-delta)) / (2*delta);
	}

	protected double getValueEx(double x) throws DivisionException {
		return (m_func.getValueEx(x+delta) - m_func.getValueEx(x-delta)) / (2*delta);
	}

	/**
	 * All three sample points must be defined.
	 */
	public boolean isDefinedAt(double x) {
		return m_func.isDefinedAt(x-delta) && m_func.isDefinedAt(x) && m_func.isDefinedAt(x+delta);
	}

}
