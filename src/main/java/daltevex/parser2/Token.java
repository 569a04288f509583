package daltevex.parser2;

import daltevex.funcs2.Func;
import daltevex.funcs2.UndefinedFunc;

/**
 * Text, type and Func fixed at construction; tokens from the static tables are shared across
 * parses.
 */
public class Token {
	private String m_strToken;

	// 0 - "+"
	// 1 - "-"
	// 2 - "*"
	// 3 - "/"
	// 4 - "="
	// 5 - "("
	// 6 - ")"
	// 7 - "^"
	// 8 - Keyword
	// 9 - New keyword
	// 10 - "if" keyword
	// 11 - "else" keyword
	// 12 - "elseif" keyword
	// 13 - "then" keyword
	// 14 - "x" argument variable
	// 15 - "y" argument variable
	// 16 - New variable
	// 17 - число
	// 18 - неизвестный символ
	private int m_type; // Тип токена
	private Func m_func; // Функция

	/**
	 * An empty UNKNOWN token, which primeExpr rejects.
	 */
	public Token() {
		m_strToken = new String("");
		m_type = TokenType.UNKNOWN;
		m_func = new UndefinedFunc();
	}

	public Token(String str, int type, Func func) {
		m_strToken = str;
		m_type = type;
		m_func = func;
	}

	public String getString() {
		return m_strToken;
	}

	public int getType() {
		return m_type;
	}

	/**
	 * Evaluates the Func at 0, which gives the constant of a NUMBER token.
	 */
	public double getValue() {
		return m_func.getValue(0.);
	}

	public Func getFunc() {
		return m_func;
	}
}
