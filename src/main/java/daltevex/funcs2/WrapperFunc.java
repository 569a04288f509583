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

    public double getValue(double x){
        double res = 0d;
        try{
           res = myF.getValueEx(x);
           return res;
        }
        catch(DivisionException e){
           double shift = 1e-16;
       int i=0;
           while(i < 10){
              try{
                 res = myF.getValueEx(x+shift);
                 return roundRes(res);
              }
          catch(DivisionException e2){
                 shift /= 10d;
         i++;
              }
           }
       return myF.getValue(x);
        }
    }

    private double roundRes(double res){
       if(Math.abs(res) > 1) return res;
       double f = res/1e-16*100d;
       long l = Math.round(f);
       return l*1e-16/100d;
    }

    public double getValueEx(double x){
       double res = 0d;
       try{ res = myF.getValueEx(x); }
       catch(DivisionException e){
          System.out.println("Dev ex");
       }
       return res;
    }

    public boolean isDefinedAt(double x){
        return myF.isDefinedAt(x);
    }
}
