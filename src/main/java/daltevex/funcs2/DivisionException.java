package daltevex.funcs2;

public class DivisionException extends Exception {
	boolean f = false;
	
	public DivisionException() {}
	
	public DivisionException(boolean flag) {
		this.f = flag;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Throwable#toString()
	 */
	public String toString() {
		return "Division Exception";
	}

	public boolean isEnd() {
		return f;
	}

}
