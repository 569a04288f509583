/*
 * Parser that reads a single equation "left = right" as the expression left - (right).
 */
package daltevex.parser2;

public class MathParser extends Parser {
	
	public MathParser() {
		m_tokenArray = new MathTokenArray();
	}
	
}
