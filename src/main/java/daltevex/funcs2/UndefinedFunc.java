/*
 * Function defined at no argument; both value methods simply return zero.
 */
package daltevex.funcs2;

public class UndefinedFunc extends Func
{
    public UndefinedFunc() { }
    public double getValue(double x){ return 0;}
    protected double getValueEx(double x){return 0;}
    public boolean isDefinedAt(double x){ return false;}
}
