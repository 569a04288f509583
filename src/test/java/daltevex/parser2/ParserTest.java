/*
 * Checks the expression parser and function classes: evaluation with trigonometric and hyperbolic
 * functions, right-associative powers and the domains of cth and arth. It also checks the result
 * near a division pole, Utils.Compare, and MathParser's equation form with the inputs it must
 * reject.
 */
package daltevex.parser2;

import static org.junit.Assert.*;

import org.junit.Test;

import daltevex.funcs2.AthFunc;
import daltevex.funcs2.CthFunc;
import daltevex.funcs2.Func;
import daltevex.funcs2.Utils;

public class ParserTest {

	@Test
	public void parsesAndEvaluatesExpression() throws Incorrect {
		Func f = new Parser().parse("sin(x)+2*x^2");
		assertEquals(Math.sin(1) + 2, f.getValue(1), 1e-12);
		assertEquals(Math.tanh(0.5), new Parser().parse("th(x)").getValue(0.5), 1e-12);
		assertEquals(1 / Math.tanh(0.5), new Parser().parse("cth(x)").getValue(0.5), 1e-12);
		Func arth = new Parser().parse("arth(x)");
		// arth is checked through its inverse: tanh of arth(0.5) must give back 0.5.
		assertEquals(0.5, Math.tanh(arth.getValue(0.5)), 1e-12);
	}

	@Test
	public void powerIsRightAssociative() throws Incorrect {
		// Right association gives 2^(3^2) = 2^9 = 512; left association would give 8^2 = 64.
		assertEquals(512, new Parser().parse("2^3^2").getValue(0), 0);
	}

	@Test
	public void newFunctionsKnowTheirDomain() {
		Func cth = new CthFunc();
		Func arth = new AthFunc();
		assertFalse(cth.isDefinedAt(0));
		assertTrue(cth.isDefinedAt(-0.1));
		assertTrue(arth.isDefinedAt(0.99));
		// arth is defined only strictly inside (-1, 1), so both ends are undefined.
		assertFalse(arth.isDefinedAt(1));
		assertFalse(arth.isDefinedAt(-1));
	}

	@Test
	public void divisionFaultIsRecoveredFromNearThePole() throws Incorrect {
		// At x = 2 the denominator is exactly 0, yet the result must not be infinite.
		assertFalse(Double.isInfinite(new Parser().parse("1/((x-2)/1000)").getValue(2)));
		Parser p = new Parser();
		p.addVariable("g", new Parser().parse("1/x"));
		assertTrue(p.parse("g+1").getValue(0) > 1e15); // the fault of g reaches the outer function
	}

	@Test
	public void comparedFunctionsMustBeEqualNotProportional() throws Exception {
		// x and 2*x are proportional but not equal, so Compare must be false.
		assertFalse(Utils.Compare(new Parser().parse("x"), new Parser().parse("2*x")));
		assertTrue(Utils.Compare(new Parser().parse("2*x"), new Parser().parse("x+x")));
	}

	@Test
	public void mathParserSolvesEquationForm() throws Incorrect {
		// The equation form evaluates to the left side minus the right: x = 2 gives 4 - 4 = 0, and
		// x = 1 gives 1 - 4 = -3.
		Func f = new MathParser().parse("x^2=4");
		assertEquals(0, f.getValue(2), 1e-12);
		assertEquals(-3, f.getValue(1), 1e-12);
	}

	@Test
	public void badInputIsIncorrect() {
		// A missing or doubled equals sign, a dangling operator, an open bracket, an unknown
		// function, an empty string and the exponent form 2e-3 must each throw Incorrect.
		String[] bad = {"x^2", "x=1=2", "x+", "2*(x", "foo(x)", "", "x=2e-3"};
		for (String s : bad) {
			try {
				new MathParser().parse(s);
				// fail throws AssertionError, which the catch for Incorrect does not swallow, and
				// the message names the input.
				fail(s);
			} catch (Incorrect e) {
			}
		}
	}
}
