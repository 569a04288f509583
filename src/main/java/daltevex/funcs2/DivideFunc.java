package daltevex.funcs2;

public class DivideFunc extends Func2 {
	public static final double DIVEXP = 1e-16;
	double limit;
	boolean wasExcepted = false;
	int tries = 0;

	public DivideFunc() {
		super();
	}

	public DivideFunc(Func f1, Func f2) {
		super(f1, f2);
	}

	public double getValue(double x) {
		return m_func1.getValue(x) / m_func2.getValue(x);
	}

	/**
	 * Nothing in this class clears wasExcepted, so every later call goes through the retry branch.
	 */
	protected double getValueEx(double x) throws DivisionException {
		if (wasExcepted) {
			// After tries reaches 11, the plain quotient is always returned.
			if (tries == 11) { // не удалось выйти за раз, пытаемся по капле 
				return m_func1.getValue(x) / m_func2.getValue(x);
			} else if (tries > 9) { // не удалось, пробуем еще раз, снова вызовем исключение
				tries++;
				throw new DivisionException(true); 
			} else { // пытаемся выйти из-за предела
				tries++;
				if (Math.abs(m_func2.getValue(x)) < DIVEXP) 
					return m_func1.getValue(x) / m_func2.getValue(x);
				else
					throw new DivisionException(false);
			} 			
		} else {
			// Only an exact zero divisor starts the sequence.
			if (m_func2.getValue(x) == 0) { // первый раз перешли границу
				wasExcepted = true;
				tries = 0;
				throw new DivisionException();
			} else { //в штатном режиме расчета
				return m_func1.getValue(x) / m_func2.getValue(x);
			}
		}
	}

	public boolean isDefinedAt(double x) {
		return m_func1.isDefinedAt(x) && m_func2.isDefinedAt(x) &&
			(m_func2.getValue(x) != 0);
	}

}
