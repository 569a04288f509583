/*
 * A checked exception that carries one flag read through isEnd. The no-argument form leaves the
 * flag false.
 */
package daltevex.funcs2;

public class DivisionException extends Exception {
	boolean end = false;
	
	public DivisionException() {}
	
	public DivisionException(boolean flag) {
		this.end = flag;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Throwable#toString()
	 */
	public String toString() {
		return "Division Exception";
	}

	public boolean isEnd() {
		return end;
	}

}
