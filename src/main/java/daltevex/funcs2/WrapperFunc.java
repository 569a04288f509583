package daltevex.funcs2;

/**
 * Extends Func class for handling functions with
 * possible division by 0
 */

public class WrapperFunc extends Func{
    Func myF;

    public WrapperFunc(Func f){
        myF = f;
    }

    /**
     * On a DivisionException this retries at x+shift up to 10 times. shift starts at max(1e-16,
     * ulp(x)) and shrinks tenfold per failure, but never below ulp(x).
     */
    public double getValue(double x){
        try{
           return myF.getValueEx(x);
        }
        catch(DivisionException e){
           double shift = Math.max(1e-16, Math.ulp(x)); // at least one step of x's precision
       int i=0;
           while(i < 10){
              try{
                 return roundRes(myF.getValueEx(x+shift));
              }
          catch(DivisionException e2){
                 shift = Math.max(shift / 10d, Math.ulp(x));
         i++;
              }
           }
       // After 10 failures it falls back to myF.getValue(x).
       return myF.getValue(x);
        }
    }

    /**
     * Values with |res| > 1 pass unchanged. Smaller ones are rounded to a multiple of 1e-18:
     * 1.23456e-17 becomes 1.2e-17, and 3e-19 becomes 0.
     */
    private double roundRes(double res){
       if(Math.abs(res) > 1) return res;
       double f = res/1e-16*100d;
       long l = Math.round(f);
       return l*1e-16/100d;
    }

    public double getValueEx(double x) throws DivisionException{
       return myF.getValueEx(x); // the caller recovers from a DivisionException, as getValue does
    }

    public boolean isDefinedAt(double x){
        return myF.isDefinedAt(x);
    }
}
