/*
 * Computes cos(x)/sin(x); undefined at 0 and near any integer multiple of π.
 */
package daltevex.funcs2;

public class CotanFunc extends Func {

    public double getValue(double x) {
        return Math.cos(x) / Math.sin(x);
    }

    protected double getValueEx(double x) {
        return getValue(x);
    }

    public boolean isDefinedAt(double x) {
        // For x = π, n = 1 and the distance to round(n) is 0, so the result is false; the 1e-10
        // tolerance is on n, not on x.
        if (x == 0.) return false;
        x = Math.abs(x);
        double n = x/Math.PI;
        if (Math.abs(Math.round(n) - n) < 1e-10)
            return false;
        else
            return true;
    }

}
