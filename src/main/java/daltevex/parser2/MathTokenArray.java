/*
 * Tokenizes an equation with the base rules, then replaces its only "=" so the parser gets the
 * difference of the two sides as one expression.
 */
package daltevex.parser2;

public class MathTokenArray extends TokenArrayBase {

	public MathTokenArray() {
		super();
	}

	// "left = right" is turned into "left - (right)"
	public boolean setTokens(String expr) throws Incorrect {
		if (!super.setTokens(expr))
			return false;
		// Exactly one "=" token is required: none, or a second one after the first, throws
		// Incorrect.
		int pos = find("=", 0);
		if (pos == -1)
			throw new Incorrect();
		if (find("=", pos + 1) != -1)
			throw new Incorrect();
		// Example: tokens x = 2 become x - ( 2 ). Indexing delimiters by MINUS, LBRACKET and
		// RBRACKET works because those type values equal their positions in the array.
		m_tokens.removeElementAt(pos);
		m_tokens.insertElementAt(delimiters[TokenType.MINUS], pos);
		m_tokens.insertElementAt(delimiters[TokenType.LBRACKET], pos + 1);
		m_tokens.addElement(delimiters[TokenType.RBRACKET]);
		return true;
	}

	protected int find(String str, int pos) {
		int size = m_tokens.size();
		for (int i = pos; i < size; i++)
			if (str.equals(((Token) (m_tokens.elementAt(i))).getString()))
				return i;
		return -1;
	}
	
}
