/*
 * Function whose value ignores its argument: it returns the stored number, and is defined
 * everywhere once a value is set, nowhere before.
 */
package daltevex.funcs2;

/**
 * function with argument independent value
 */
public class Variable extends Func
{
    private boolean    isDefined;
    private double m_dValue;

    public Variable()
    {
        isDefined = false;
    }

    public Variable(double x)
    {
		isDefined = true;
        m_dValue = x;
    }

    /**
     * Also marks the variable defined.
     */
    public final void setValue(double x)
    {
		isDefined = true;
        m_dValue = x;
    }

    public final double getValue(double x)
    {
        return m_dValue;
    }
    protected final double getValueEx(double x)
    {
        return m_dValue;
    }

    public final boolean isDefinedAt(double x)
    {
        return isDefined;
    }
}
