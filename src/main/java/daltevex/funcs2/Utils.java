/*
 * Static helpers that judge functions numerically by sampling them at random arguments. The
 * comparison methods evaluate both functions at the same points and accept only if every sampled
 * pair agrees within a tolerance, either relative to the values or absolute after fitting a scale
 * factor. isConstant checks one function against its value at zero. Since the arguments are
 * random, repeated calls on the same functions can give different answers.
 */
package daltevex.funcs2;

import java.util.Random;
import java.util.Vector;

/**
 * static methods for different kinds of functions
 */
public class Utils
{
    /**
     * Gives each element, which must be a Variable, a uniform value in [-max_abs, max_abs); with
     * max_abs 10, a random 0.75 maps to 5.
     */
    public static void setRandomVector(Vector vars, double max_abs)
    {
        for (int i = 0; i < vars.size(); i++)
            ((Variable)vars.elementAt(i)).setValue(2*max_abs*(Math.random()-0.5));
    }

    public static boolean Compare(Func fnc1, Func fnc2, double accuracy, Vector vars) throws Uncomparable
    {
        for (int i = 0; i < 4; i++)
        {
            // Fresh variable values each round, so the four rounds test four different settings.
            setRandomVector(vars, 10);
            if (!Utils.SimpleCompare(fnc1, fnc2, accuracy))
                return false;
        }
        return true;
    }

    public static boolean Compare(Func fnc1, Func fnc2) throws Uncomparable
    {
        return Compare(fnc1, fnc2, 1e-5);
    }

    public static boolean SimpleCompare(Func f1, Func f2, double accuracy)
    {
        double x = Math.random();
        // Relative difference: 1.0 and 1.00001 give about 5e-6. Two zeros give NaN, which fails
        // the test. Either function undefined at x also gives false.
        if (Math.abs((f1.getValue(x)-f2.getValue(x))/(f1.getValue(x)+f2.getValue(x))) < accuracy
            && f1.isDefinedAt(x) && f2.isDefinedAt(x))
            return true;
        return false;
    }

	///compares two functions throwing exception if lose of accuracy occured
    public static final boolean Compare(Func fnc1, Func fnc2, double EPS) throws Uncomparable
    {
        // Samples alternate sign in (-100, 100). The first loop tries up to 1000 points to find
        // one where both values exceed EPS in magnitude, and takes factor = f2/f1 there.
        EPS = Math.abs(EPS);
        Random rnd = new Random();
        int n = 20;//number of tests after getting factor
        // fnc1 == 0
        boolean isZero = false;
        //fnc2 == factor*fnc1
        double factor = 0.0;
        double val1 = 100*rnd.nextDouble();
        double sgn = 1.0;
		for (int k = 0; k < 1000; k++)
		{
			if (fnc1.isDefinedAt(val1) && fnc2.isDefinedAt(val1))
			{
				double f1 = fnc1.getValue(val1);
				double f2 = fnc2.getValue(val1);
				if ((Math.abs(f1) > EPS) && (Math.abs(f2) > EPS))
				{
					factor = fnc2.getValue(val1)/fnc1.getValue(val1);
					isZero = false;
					break;
				}
				// Exactly one value near zero throws. Both near zero only marks the point as zero
				// and keeps searching.
				if (!((Math.abs(f1) <= EPS) && (Math.abs(f2) <= EPS)))
					throw new Uncomparable("Lose of exactness!");
				isZero = true;
			}
			sgn *= -1.0;
			val1 = sgn*100*rnd.nextDouble();
		}
		// Reached when the last defined sample had both values near zero. If no sample was
		// defined, factor stays 0 and the next test returns false.
		if (isZero)
			return true;
		// Factor must be within EPS of 1: f1 2.0 and f2 2.00001 give 1.000005, which passes with
		// EPS 1e-5.
		if (Math.abs(factor - 1.0) > EPS)
			return false;
		for (int i = 0; i < n; i++)
        {
			val1 = sgn*100*rnd.nextDouble();
            sgn *= -1.0;
            if (fnc1.isDefinedAt(val1) && fnc2.isDefinedAt(val1))
            {
                double f1 = fnc1.getValue(val1);
                double f2 = fnc2.getValue(val1);
                // An absolute check, unlike the relative checks in the other methods.
                if (Math.abs(f1*factor - f2) > EPS)
                    return false;
            }
            // Mismatched definedness at any checked point throws rather than returning false.
            if ((fnc1.isDefinedAt(val1) && (!fnc2.isDefinedAt(val1)))||
                ((!fnc1.isDefinedAt(val1) && (fnc2.isDefinedAt(val1)))))
                    throw new Uncomparable("Areas of definition do not coinside!");
        }
        return true;
    }

    public static boolean trueCompare(Func func1, Func func2, double acc)
    {
        double range = 100;
        double x, f1, f2;
        double ratio;
        boolean f1_inf, f2_inf;
        for (int i = 0; i < 20; i++)
        {
            x = range*Math.random();

            f1 = func1.getValue(x);
            f2 = func2.getValue(x);

            f1_inf = Double.isInfinite(f1);
            f2_inf = Double.isInfinite(f2);
            if (f1_inf != f2_inf)
                return false;
            // Both flags are equal here, so this block runs only when both values are finite; two
            // infinities skip straight to the negated argument.
            if (!f1_inf || !f2_inf)
            {
                if ((f1 > 0 && f2 < 0) || (f1 < 0 && f2 > 0))
                    return false;
                f1 = Math.abs(f1);
                f2 = Math.abs(f2);

                // Works on magnitudes with matching signs: 3 and 3.3 give 0.3/6.3, about 0.048.
                // Two zeros give NaN, which is not greater than acc and so counts as equal.
                ratio = Math.abs(f1 - f2)/(f1 + f2);
                if (ratio > acc)
                    return false;
            }

            x = -x;

            f1 = func1.getValue(x);
            f2 = func2.getValue(x);

            f1_inf = Double.isInfinite(f1);
            f2_inf = Double.isInfinite(f2);
            if (f1_inf != f2_inf)
                return false;
            if (f1_inf && f2_inf)
                continue;

            if ((f1 > 0 && f2 < 0) || (f1 < 0 && f2 > 0))
                return false;
            f1 = Math.abs(f1);
            f2 = Math.abs(f2);

            ratio = Math.abs(f1 - f2)/(f1 + f2);
            if (ratio > acc)
                return false;
        }
        return true;
    }

    /**
     * f(0) is the reference, so a function undefined, infinite or NaN at zero is never constant.
     * Then 20 pairs x and -x, with x in [0, range), must each be defined and lie strictly within
     * accur of it.
     */
    public final static boolean isConstant(Func func, double range, double accur)
    {
        double f, x;
        if (!func.isDefinedAt(0.0))
            return false;
        f = func.getValue(0.0);
        if (Double.isInfinite(f))
            return false;
        if (Double.isNaN(f))
            return false;
        for (int i = 0; i < 20; i++)
        {
            x = range*Math.random();
            if (!func.isDefinedAt(x))
                return false;
            if (Math.abs(f-func.getValue(x)) >= accur)
                return false;

            x = -x;
            if (!func.isDefinedAt(x))
                return false;
            if (Math.abs(f-func.getValue(x)) >= accur)
                return false;
        }
        return true;
    }

    public final static boolean isConstant(Func func)
    {
        return isConstant(func, 100.0, 1e-9);
    }
}
