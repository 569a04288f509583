/*
 * Integer codes for token kinds, compared against Token.getType by the tokenizer and the parser.
 * Every value is distinct.
 */
package daltevex.parser2;

public final class TokenType {
	static final int ADD = 0;
	static final int MINUS = 1;
	static final int MULT = 2;
	static final int DIVIDE = 3;
	static final int EQUAL = 4;
	static final int LBRACKET = 5;
	static final int RBRACKET = 6;
	static final int POW = 7;
	/**
	 * Brackets other than round ones, and the comma, are numbered after UNKNOWN. They therefore do
	 * not match their positions in TokenArrayBase.delimiters.
	 */
	static final int LSQBRACKET = 19;
	static final int RSQBRACKET = 20;
	static final int LFGBRACKET = 21;
	static final int RFGBRACKET = 22;
	static final int COMMA = 23;
	static final int KEYWORD = 8;
	static final int NEW_KEYWORD = 9;
	static final int IF_KEYWORD = 10;
	static final int ELSE_KEYWORD = 11;
	static final int ELSEIF_KEYWORD = 12;
	static final int THEN_KEYWORD = 13;
	static final int VAR_X = 14;
	static final int VAR_Y = 15;
	static final int NEW_VAR = 16;
	static final int NUMBER = 17;
	static final int UNKNOWN = 18;
}
