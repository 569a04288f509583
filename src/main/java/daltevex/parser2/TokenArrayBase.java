/*
 * Splits an expression string into a list of Token objects for the parser. setTokens repeatedly
 * runs the identifier, delimiter and number scanners. Each one trims and consumes a prefix of
 * m_strExpr and appends tokens to m_tokens. Names resolve to built-in function tokens, to
 * registered extra keywords, or to a single one-letter variable. Implicit multiplication signs are
 * inserted once the whole string is consumed. The variable state in m_VarNames, m_varFound and
 * m_VarName is not reset by setTokens, so it carries over from one call to the next until
 * addVariable replaces it.
 */
package daltevex.parser2;

import java.util.Hashtable;
import java.util.Vector;

import daltevex.funcs2.AbsFunc;
import daltevex.funcs2.Ach1Func;
import daltevex.funcs2.Ach2Func;
import daltevex.funcs2.AcosFunc;
import daltevex.funcs2.AcotanFunc;
import daltevex.funcs2.AshFunc;
import daltevex.funcs2.AsinFunc;
import daltevex.funcs2.AtanFunc;
import daltevex.funcs2.AthFunc;
import daltevex.funcs2.ChFunc;
import daltevex.funcs2.ConstFunc;
import daltevex.funcs2.CosFunc;
import daltevex.funcs2.CotanFunc;
import daltevex.funcs2.CthFunc;
import daltevex.funcs2.ExpFunc;
import daltevex.funcs2.Func;
import daltevex.funcs2.LinearFunc;
import daltevex.funcs2.LnFunc;
import daltevex.funcs2.LogFunc;
import daltevex.funcs2.ShFunc;
import daltevex.funcs2.SinFunc;
import daltevex.funcs2.SqrtFunc;
import daltevex.funcs2.TanFunc;
import daltevex.funcs2.ThFunc;
import daltevex.funcs2.UndefinedFunc;

public class TokenArrayBase {
	/**
	 * The result of the last setTokens call, read by index through getToken.
	 */
	protected Vector m_tokens;
	/**
	 * Extra keyword tokens, searched only after the built-in table.
	 */
	protected Vector m_newTokens; // новые ключивые слова
	/**
	 * Maps the variable name to its Func; at most one entry is added by the code here.
	 */
	protected Hashtable m_VarNames; // переменные
	protected String m_strFuncName;
	/**
	 * The part of the input not yet consumed; the scanners shorten it as they go.
	 */
	protected String m_strExpr; // строка выражения
	protected boolean m_isCorrect; // Flag of correctness

	/**
	 * True once a variable name is claimed. After that, a different one-letter name is rejected.
	 */
	protected boolean m_varFound = false;
	/**
	 * Stays null until addVariable runs or a variable is found.
	 */
	protected String m_VarName;

	// ключевые слова
	final int kwrdSize = 22;
	/**
	 * Shared tokens: each match appends the same Token object, with the same Func instance, to
	 * m_tokens.
	 */
	static final Token keywords[] = {
		new Token("sin", TokenType.KEYWORD, new SinFunc()),
		new Token("cos", TokenType.KEYWORD, new CosFunc()),
		new Token("tg", TokenType.KEYWORD, new TanFunc()),
		new Token("arcsin", TokenType.KEYWORD, new AsinFunc()),
		new Token("arccos", TokenType.KEYWORD, new AcosFunc()),
		new Token("arctg", TokenType.KEYWORD, new AtanFunc()),
		new Token("ctg", TokenType.KEYWORD, new CotanFunc()),
		new Token("arcctg", TokenType.KEYWORD, new AcotanFunc()),
		new Token("sqrt", TokenType.KEYWORD, new SqrtFunc()),
		new Token("sh", TokenType.KEYWORD, new ShFunc()),
		new Token("ch", TokenType.KEYWORD, new ChFunc()),
		new Token("th", TokenType.KEYWORD, new ThFunc()),
		new Token("cth", TokenType.KEYWORD, new CthFunc()),
		new Token("arsh", TokenType.KEYWORD, new AshFunc()),
		new Token("arch1", TokenType.KEYWORD, new Ach1Func()),
		new Token("arch2", TokenType.KEYWORD, new Ach2Func()),
		new Token("arth", TokenType.KEYWORD, new AthFunc()),
		new Token("abs", TokenType.KEYWORD, new AbsFunc()),
		new Token("exp", TokenType.KEYWORD, new ExpFunc()),
		new Token("ln", TokenType.KEYWORD, new LnFunc()),
		new Token("lg", TokenType.KEYWORD, new LogFunc()),
		new Token("log", TokenType.KEYWORD, new LogFunc())
	};

	// разлимитеры

	final int delimSize = 12;
	/**
	 * The order must match allDelimiters, because isDelimiter uses a character's position there as
	 * the index here. Only entries 0 to 6 sit at the index equal to their type, which is what
	 * lookups like delimiters[TokenType.MULT] rely on.
	 */
	static final Token delimiters[] = {
		new Token("+", TokenType.ADD, new UndefinedFunc()),
		new Token("-", TokenType.MINUS, new UndefinedFunc()),
		new Token("*", TokenType.MULT, new UndefinedFunc()),
		new Token("/", TokenType.DIVIDE, new UndefinedFunc()),
		new Token("=", TokenType.EQUAL, new UndefinedFunc()),
		new Token("(", TokenType.LBRACKET, new UndefinedFunc()),
		new Token(")", TokenType.RBRACKET, new UndefinedFunc()),
		new Token("[", TokenType.LSQBRACKET, new UndefinedFunc()),
		new Token("]", TokenType.RSQBRACKET, new UndefinedFunc()),
		new Token("{", TokenType.LFGBRACKET, new UndefinedFunc()),
		new Token("}", TokenType.RFGBRACKET, new UndefinedFunc()),
		new Token("^", TokenType.POW, new UndefinedFunc()),
		new Token(",", TokenType.COMMA, new UndefinedFunc())
	};

	/**
	 * The 13 characters correspond position by position to the delimiters array.
	 */
	final static String allDelimiters = "+-*/=()[]{}^,";

	/**
	 * Includes 'e' and 'E' for exponents, but not signs.
	 */
	final static String allNumbers = "1234567890.eE";

	final static String whiteChars = " ";

	public TokenArrayBase() {
		m_tokens = new Vector();
		m_newTokens = new Vector();
		m_VarNames = new Hashtable();
	}

	/**
	 * Registers one variable name, replacing any earlier one. Passing null clears it, so the next
	 * first one-letter name becomes the variable.
	 */
	public void addVariable(String name, Func f) {
		m_VarNames.clear();
		m_VarName = new String("");
		if (name != null) {
			m_VarNames.put(name, f);
			m_VarName = new String(name);
			// The next setTokens call clears m_tokens and drops this token, while the name stays
			// registered.
			m_tokens.addElement(new Token(name, TokenType.VAR_X,
										  new LinearFunc()));
			m_varFound = true;
		}
		else
			m_varFound = false;
		return;
	}

	public String getVariable() {
		return m_VarName;
	}

	public int getSize() {
		return m_tokens.size();
	}

	public Token getToken(int index) {
		return (Token) m_tokens.elementAt(index);
	}

	public void setNewTokenAt(int index, Token tok) {
		return;
	}

	public void addNewToken(Token tok) {
		m_newTokens.addElement(tok);
	}

	public void removeNewTokenAt(int index) {
		m_newTokens.removeElementAt(index);
	}

	/**
	 * Example: "2x+1". Pass one finds no name and no delimiter, and reads the number 2. Pass two
	 * reads x, then "+", then 1. The token list 2 x + 1 then becomes 2 * x + 1. An empty string
	 * throws immediately.
	 */
	public boolean setTokens(String expr) throws Incorrect {
		int strLen = expr.length();
		if (strLen == 0) {
			throw new Incorrect();
		}
		// Only the token list is reset here; the variable state is left as it is.
		m_tokens.removeAllElements();
		m_strFuncName = new String();
		m_strExpr = expr;
		m_isCorrect = true;
		String strToken = new String();
		// The loop ends when a whole pass consumes nothing, with m_strExpr unchanged from the copy
		// saved in strToken, or when the input is used up.
		while ( ! (m_strExpr.equals(strToken)) && strLen > 0 && m_isCorrect) {
			strToken = m_strExpr; // Вычитываем номера операции из строки
			// выражения
			isKeywordOrVar(m_strExpr);
			isDelimiter(m_strExpr);
			isNumber(m_strExpr);
			strLen = m_strExpr.length();
		}
		// Leftover text, such as a character no scanner accepts like "#", means the input was not
		// fully consumed, and this throws.
		if (m_strExpr.length() == 0 && m_isCorrect) {
			insertAsterisk();
			return true;
		}
		throw new Incorrect();
	}

	/**
	 * Reads from m_strExpr rather than the argument. A name must start with a letter and runs up
	 * to a space or a delimiter, so "sin(x)" yields "sin" and digits are kept, as in "x2".
	 */
	protected String getIdentifier(String expr) { // getIdentifier - вычитка имен
		m_strExpr = new String(m_strExpr.trim());
		int len = m_strExpr.length();
		if (len == 0)
			return m_strExpr;
		String tok = new String();
		char ch = m_strExpr.charAt(0);
		if (!Character.isLetter(ch))
			return tok;
		while (whiteChars.indexOf(ch) == -1 &&
			   allDelimiters.indexOf(ch) == -1) {
			tok += ch;
			m_strExpr = new String(m_strExpr.substring(1));
			if (--len == 0)
				break;
			ch = m_strExpr.charAt(0);
		}
		return tok;
	}

	protected boolean isDefinedEquation(String str) { // Оператор присвоения
		return false; // пока отсутствует
	}

	/**
	 * Any name that is neither a keyword nor an accepted variable throws. For example, "x2" throws
	 * because it is not a keyword and longer than one letter.
	 */
	protected boolean isKeywordOrVar(String str) throws Incorrect {
		String name = getIdentifier(str);
		int len = name.length();

		if (len == 0)
			return false;
		if (!isKeyword(name) && !isVariable(name))
			throw new Incorrect();
		return true;
	}

	/**
	 * Only one-letter names can be variables. The first such name seen while none is claimed
	 * becomes the variable.
	 */
	protected boolean isVariable(String str) {
		if (str.length() != 1)
			return false;
		if (m_VarNames.get(str) == null && !m_varFound) { // новая переменная
			m_VarName = new String(str);
			m_VarNames.put(str, new LinearFunc());
			m_tokens.addElement(new Token(str, TokenType.VAR_X,
										  new LinearFunc()));
			m_varFound = true;
			return true;
		}
		else if (m_VarNames.get(str) != null) { // задействуем переменную
			// Later uses of the registered name get NEW_VAR and the Func stored in the map.
			m_tokens.addElement(new Token(str, TokenType.NEW_VAR,
										  (Func) (m_VarNames.get(str))));
			return true;
		}
		return false;
	}

	protected boolean isKeyword(String str) {
		Token tok;
		int i;
		int size = m_newTokens.size();
		for (i = 0; i < kwrdSize; i++)
			if (str.equals(keywords[i].getString())) {
				m_tokens.addElement(keywords[i]);
				return true;
			}
		// Extra keywords with the same text as a built-in one are never reached.
		for (i = 0; i < size; i++) {
			tok = (Token) (m_newTokens.elementAt(i));
			if (str.equals(tok.getString())) {
				m_tokens.addElement(tok);
				return true;
			}
		}
		return false;
	}

	protected boolean isCondition(String str) {
		return false;
	}

	/**
	 * Consumes exactly one delimiter character and appends the matching shared token.
	 */
	protected boolean isDelimiter(String str) {
		m_strExpr = new String(m_strExpr.trim());
		int len = m_strExpr.length();
		if (len == 0)
			return false;
		char ch = m_strExpr.charAt(0);
		int pos = allDelimiters.indexOf(ch);
		if (pos != -1) {
			m_strExpr = new String(m_strExpr.substring(1));
			m_tokens.addElement(delimiters[pos]);
			return true;
		}
		return false;
	}

	/**
	 * A number must start with a digit and takes only characters from allNumbers. "1.5e3" gives
	 * 1500, while a second '.' or a second 'e' throws Incorrect.
	 */
	protected boolean isNumber(String str) throws Incorrect {
		m_strExpr = new String(m_strExpr.trim());
		boolean has_point = false;
		boolean is_Exp = false;
		int len = m_strExpr.length();
		if (len == 0)
			return false;
		char ch = m_strExpr.charAt(0);
		if (!Character.isDigit(ch))
			return false;
		String tok = new String();
		while (allNumbers.indexOf(ch) != -1) {
			tok += ch;
			m_strExpr = new String(m_strExpr.substring(1));
			if (--len == 0)
				break;
			ch = m_strExpr.charAt(0);
			// The checks look at each character after the first, which is already known to be a
			// digit.
			if (ch == '.' && !has_point)
				has_point = true;
			else if (ch == '.' && has_point)
				throw new Incorrect();
			if ( (ch == 'e' || ch == 'E') && !is_Exp)
				is_Exp = true;
			else if ( (ch == 'e' || ch == 'E') && is_Exp)
				throw new Incorrect();
		}
		Double val;
		try {
			val = Double.valueOf(tok);
		} catch (NumberFormatException e) { // e.g. "2e" of "2e-3"
			throw new Incorrect();
		}
		m_tokens.addElement(new Token(tok, TokenType.NUMBER,
									  new ConstFunc(val.doubleValue())));
		return true;
	}

	// inserts implicit multiplication, e.g. "2x" -> "2*x"
	protected void insertAsterisk() {
		int pos;
		int tokSize = m_tokens.size();
		int i;
		int type1, type2;
		boolean leftType, rightType;
		Token tok1, tok2;
		// pos walks the growing list while i counts the original pairs. After an insert, pos skips
		// past the new "*" so each original pair is checked once.
		pos = 1;
		if (tokSize < 2)
			return;
		for (i = 1; i < tokSize; i++) {
			tok1 = (Token) (m_tokens.elementAt(pos - 1));
			tok2 = (Token) (m_tokens.elementAt(pos));
			type1 = tok1.getType();
			type2 = tok2.getType();
			// Implicit multiplication is inserted after ")", a number or the variable, and before
			// "(", a number, the variable or a function name. So "2(x+1)" becomes "2*(x+1)", "2 3"
			// becomes "2*3", and "2sin(x)" becomes "2*sin(x)". Square and curly brackets never
			// trigger it.
			leftType = (type1 == TokenType.RBRACKET) ||
				(type1 == TokenType.NUMBER) || (type1 == TokenType.VAR_X) ||
				(type1 == TokenType.NEW_VAR);
			rightType = (type2 == TokenType.LBRACKET) ||
				(type2 == TokenType.NUMBER) || (type2 == TokenType.VAR_X) ||
				(type2 == TokenType.NEW_VAR) ||
				(type2 == TokenType.KEYWORD) ||
				(type2 == TokenType.NEW_KEYWORD);
			if (leftType && rightType) {
				m_tokens.insertElementAt(delimiters[TokenType.MULT], pos);
				pos++;
			}
			pos++;
		}
	}

}
