/*
 * Recursive-descent parser that turns an expression string into a tree of Func objects. parse
 * tokenizes through m_tokenArray, then walks addExpr, multExpr, condExpr, unaryExpr, powerExpr and
 * primeExpr, one level per precedence. Every level reads and advances the shared cursor m_nPos and
 * wraps what it has built in AddFunc, PowFunc, ComposedFunc and similar nodes. primeExpr calls
 * back into addExpr for bracket contents and function arguments. Subclasses change the tokenizer
 * by replacing m_tokenArray in their constructor, and variables and extra keywords are passed to
 * it through the delegating methods before parse.
 */
package daltevex.parser2;

import daltevex.funcs2.AddFunc;
import daltevex.funcs2.ComposedFunc;
import daltevex.funcs2.ConstFunc;
import daltevex.funcs2.DivideFunc;
import daltevex.funcs2.FractFunc;
import daltevex.funcs2.Func;
import daltevex.funcs2.IntFunc;
import daltevex.funcs2.LogFunc;
import daltevex.funcs2.MinusFunc;
import daltevex.funcs2.MultFunc;
import daltevex.funcs2.PowFunc;
import daltevex.funcs2.UnaryMinusFunc;
import daltevex.funcs2.UndefinedFunc;
import daltevex.funcs2.WrapperFunc;

public class Parser {
	protected TokenArrayBase m_tokenArray; // массив введеных вами данных
	/**
	 * Index of the next unconsumed token, shared by all the grammar methods and reset to 0 by
	 * parse.
	 */
	protected int m_nPos;

	/**
	 * No bounds check here, so callers compare the position with getSize first.
	 */
	Token getToken(int pos) {
		return m_tokenArray.getToken(pos);
	}

	public Parser() {
		m_tokenArray = new TokenArrayBase();
	}
	public void addNewToken(Token tok) {
		m_tokenArray.addNewToken(tok);
	}
	public void setNewTokenAt(int pos, Token tok) {
		m_tokenArray.setNewTokenAt(pos, tok);
	}
	public void removeNewTokenAt(int pos) {
		m_tokenArray.removeNewTokenAt(pos);
	}
	public void addVariable(String name, Func f) {
		m_tokenArray.addVariable(name, f);
	}
	public String getVariable(){
		return m_tokenArray.getVariable();
	}

	public Func parse(String str) throws Incorrect {
		// строка не может оканчиватсья операциями +, -, *, /
		str = str.trim();
		if (str.endsWith("+") || str.endsWith("-") || str.endsWith("*")
			|| str.endsWith("/")) {
			throw new Incorrect();
		}
		// Между expr. и exp(expr) ставим пробел
		StringBuffer sb = new StringBuffer(str);
		// Puts a space before each "exp" and then skips past the space and the three letters.
		// Without it, "2exp(x)" would be read as the number "2e" and throw, because the number
		// scanner accepts 'e'. With the space, it becomes "2 exp(x)".
		for (int index = 0; (index = sb.toString().indexOf("exp", index)) >= 0;
			 index += 4)
			sb.insert(index, " ");
		str = sb.toString();
		// строка тестируется рекурсивным спуском:
		// E->T{'+'|'-'T},
		// T->P{'*'|'/'P},
		// P->C'^'P|'(E)'|'{E}'|'['E']'|number|VAR_X|VAR_Y|function
		// C->UNARY P
		// UNARY->('-','+'|empty)U
		m_nPos = 0;
		// setTokens reports failure by throwing Incorrect, so its boolean result is not checked.
		m_tokenArray.setTokens(str);
		Func f = addExpr();
		// Tokens left over mean the grammar stopped early. For example, in "2)" addExpr stops at
		// ")" with m_nPos 1 of 2, so this throws.
		if (m_nPos != m_tokenArray.getSize()) {
			throw new Incorrect();
		}
		return new WrapperFunc(f);
	}

	/**
	 * Folds + and - from left to right, so "a-b-c" builds MinusFunc(MinusFunc(a, b), c).
	 */
	private Func addExpr() throws Incorrect {
		Func f1 = multExpr();
		while (m_nPos < m_tokenArray.getSize()
			   && (getToken(m_nPos).getString().equals("+") ||
				   getToken(m_nPos).getString().equals("-"))) {
			if (getToken(m_nPos).getString().equals("+")) {
				m_nPos++;
				f1 = new AddFunc(f1, multExpr());
				continue;
			}
			if (getToken(m_nPos).getString().equals("-")) {
				m_nPos++;
				f1 = new MinusFunc(f1, multExpr());
				continue;
			}
		}
		return f1;
	}

	/**
	 * Binds tighter than addExpr because each operand comes from the lower level, so "1+2*3"
	 * builds AddFunc(1, MultFunc(2, 3)).
	 */
	private Func multExpr() throws Incorrect {
		Func f1 = condExpr();
		while (m_nPos < m_tokenArray.getSize()
			   && (getToken(m_nPos).getString().equals("*") ||
				   getToken(m_nPos).getString().equals("/"))) {
			if (getToken(m_nPos).getString().equals("*")) {
				m_nPos++;
				f1 = new MultFunc(f1, condExpr());
				continue;
			}
			if (getToken(m_nPos).getString().equals("/")) {
				m_nPos++;
				f1 = new DivideFunc(f1, condExpr());
				continue;
			}
		}
		return f1;
	}

	/**
	 * The C level of the grammar, which currently just passes through to the unary level.
	 */
	private Func condExpr() throws Incorrect {
		return unaryExpr();
	}

	/**
	 * A leading "+" is dropped and a leading "-" wraps the power level. As a result, "-x^2" builds
	 * UnaryMinusFunc(PowFunc(x, 2)), and "2*-3" is accepted through multExpr.
	 */
	private Func unaryExpr() throws Incorrect {
		// When no token is left, this returns an UndefinedFunc instead of throwing.
		if (m_nPos >= m_tokenArray.getSize())
			return new UndefinedFunc();
		if (getToken(m_nPos).getString().equals("+")) {
			m_nPos++;
			return powerExpr();
		}
		else if (getToken(m_nPos).getString().equals("-")) {
			m_nPos++;
			return new UnaryMinusFunc(powerExpr());
		}
		return powerExpr();
	}

	/**
	 * The right operand of "^" comes from powerExpr, not unaryExpr, so an exponent cannot start
	 * with a sign: "2^-1" throws while "2^(-1)" parses.
	 */
	private Func powerExpr() throws Incorrect {
		Func f1 = primeExpr();
		while (m_nPos < m_tokenArray.getSize()
			   && (getToken(m_nPos).getString().equals("^") ||
				   getToken(m_nPos).getType() == TokenType.POW ||
				   getToken(m_nPos).getString().equals("log"))) {
			if (getToken(m_nPos).getString().equals("^")) {
				m_nPos++;
				// Recursing for the right side makes "^" right-associative: "2^3^2" builds
				// PowFunc(2, PowFunc(3, 2)).
				f1 = new PowFunc(f1, powerExpr());
				continue;
			}
			// A "log" token after an operand takes just the next primary as its second argument.
			if (getToken(m_nPos).getString().equals("log")) {
				m_nPos++;
				f1 = new LogFunc(f1, primeExpr());
				continue;
			}
		}
		return f1;
	}

	/**
	 * Parses one operand. It is either a bracketed expression, a function call, or a single
	 * variable or number token, and it throws Incorrect when input runs out.
	 */
	private Func primeExpr() throws Incorrect {
		if (m_nPos >= m_tokenArray.getSize())
			throw new Incorrect();
		if (getToken(m_nPos).getString().equals("(")) {
			m_nPos++;
			Func f1;
			f1 = addExpr();
			if (!(m_nPos < m_tokenArray.getSize())
				|| !getToken(m_nPos).getString().equals(")"))
				throw new Incorrect();
			m_nPos++;
			return f1;
		}
		// Curly brackets compose FractFunc over the inner expression, and square brackets below
		// compose IntFunc. Each kind must be closed by its own matching bracket.
		if (getToken(m_nPos).getString().equals("{")) {
			m_nPos++;
			Func f1 = addExpr();
			if (!(m_nPos < m_tokenArray.getSize())
				|| !getToken(m_nPos).getString().equals("}"))
				throw new Incorrect();
			m_nPos++;
			return new ComposedFunc(new FractFunc(), f1);
		}
		if (getToken(m_nPos).getString().equals("[")) {
			m_nPos++;
			Func f1 = addExpr();
			if (!(m_nPos < m_tokenArray.getSize())
				|| !getToken(m_nPos).getString().equals("]"))
				throw new Incorrect();
			m_nPos++;
			return new ComposedFunc(new IntFunc(), f1);
		}
		int type = getToken(m_nPos).getType();
		if (type == TokenType.UNKNOWN) {
			throw new Incorrect();
		}
		if (type == TokenType.KEYWORD || type == TokenType.NEW_KEYWORD) { // function
			Func f1 = getToken(m_nPos).getFunc();
			// Both "lg" and "log" map to LogFunc, so the token text decides which call form is
			// expected.
			if (f1 instanceof LogFunc) {
				m_nPos++;
				// lg(expr) is the base-10 logarithm
				if (getToken(m_nPos - 1).getString().equals("lg")) {
					if (!(m_nPos < m_tokenArray.getSize())
						|| !getToken(m_nPos).getString().equals("("))
						throw new Incorrect();
					m_nPos++;
					Func f1L = addExpr();
					if (!(m_nPos < m_tokenArray.getSize())
						|| !getToken(m_nPos).getString().equals(")"))
						throw new Incorrect();
					m_nPos++;
					// The argument goes first and 10 second, matching "log(a, b)", which builds
					// LogFunc(a, b).
					return new LogFunc(f1L, new ConstFunc(10.));
				}
				// log(expr, expr)
				if (!(m_nPos < m_tokenArray.getSize())
					|| !getToken(m_nPos).getString().equals("("))
					throw new Incorrect();
				m_nPos++;
				Func f1L = addExpr();
				if (!(m_nPos < m_tokenArray.getSize())
					|| !getToken(m_nPos).getString().equals(","))
					throw new Incorrect();
				m_nPos++;
				Func f2 = addExpr();
				if (!(m_nPos < m_tokenArray.getSize())
					|| !getToken(m_nPos).getString().equals(")"))
					throw new Incorrect();
				m_nPos++;
				return new LogFunc(f1L, f2);
			}
			// Every other function needs its argument in round brackets: "sin x" throws and
			// "sin(x)" builds ComposedFunc(sin, x). The Func used is the one held by the keyword
			// token.
			m_nPos++;
			if (!(m_nPos < m_tokenArray.getSize())
				|| !getToken(m_nPos).getString().equals("(")) {
				throw new Incorrect();
			}
			m_nPos++;
			Func f2 = addExpr();
			if (!(m_nPos < m_tokenArray.getSize())
				|| !getToken(m_nPos).getString().equals(")")) {
				throw new Incorrect();
			}
			m_nPos++;
			return new ComposedFunc(f1, f2);
		}
		// The first occurrence of the variable arrives as VAR_X and later ones as NEW_VAR. Both,
		// like numbers, return the token's own Func unchanged.
		if (getToken(m_nPos).getType() == TokenType.VAR_X) {
			Func f1;
			f1 = getToken(m_nPos).getFunc();
			m_nPos++;
			return f1;
		}
		if (getToken(m_nPos).getType() == TokenType.NUMBER) {
			Func f1;
			f1 = getToken(m_nPos).getFunc();
			m_nPos++;
			return f1;
		}
		if (getToken(m_nPos).getType() == TokenType.NEW_VAR) {
			Func f1;
			f1 = getToken(m_nPos).getFunc();
			m_nPos++;
			return f1;
		}
		// Reached by a delimiter in operand position, such as ")" or "," or a second operator.
		throw new Incorrect();
	}
}
