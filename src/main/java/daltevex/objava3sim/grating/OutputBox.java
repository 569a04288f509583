/*
 * White window showing the formula d sin θm = mλ, the current order m, the fixed F = 50 cm and y_m
 * with its value in cm. Host pushes new values through setLNum and setYN, then calls repaint.
 */
package daltevex.objava3sim.grating;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

import daltevex.controls.CUtil;
import daltevex.objava3.CompositeTextBlock;
import daltevex.objava3.SimMetaTeXBlock;
import daltevex.objava3.SimWindow;
import daltevex.objava3.more.ReliefDecoration;

class OutputBox extends SimWindow {

  private SimMetaTeXBlock mtLNum;
  private SimMetaTeXBlock mtFocus;
  private SimMetaTeXBlock mtFormula;
  private CompositeTextBlock mtYN;

  public OutputBox (SimWindow _parent, Point _refpoint, Dimension _size)
  {
    super(_parent, _refpoint, _size);
    setBkgColor(Color.white);
     
    new ReliefDecoration(this);
    // Формула дифракционной решетки
    mtFormula = new SimMetaTeXBlock(this, new Point(10,
			_size.height/2+1), Data.begin+Data.res.getString("formula0")+Data.end,
			CUtil.TA_MIDDLE);

    // "1" is only a placeholder until Host.onCreate calls setLNum.
    mtLNum= new SimMetaTeXBlock(this, new Point(110,
			_size.height/2), Data.begin+Data.res.getString("formula1")+
			Data.end+CUtil.fString(1.0,0), CUtil.TA_MIDDLE);

    mtFocus = new SimMetaTeXBlock(this,
			new Point(170, _size.height/2),
			Data.begin+Data.res.getString("formula2")+
			Data.end+CUtil.fString(Data.focus, 0)
			+Data.begin+Data.cm+Data.end, CUtil.TA_MIDDLE);

    // The block holds a formula prefix, a numeric part and a "cm" suffix. The initial 1.13 equals
    // the default yN of 1.125 rounded to two places.
    mtYN = new CompositeTextBlock(this,
			new Point(245, _size.height/2-2),
				Data.begin+Data.res.getString("formula3")+Data.end,
      CUtil.fString(1.13, 2), Data.begin+Data.cm+Data.end,
			CUtil.TA_MIDDLE);
  }
     
   	// Замена значения порядка максимума
		public void setLNum( double _val ){
			// Rebuilds the whole string, wrapping the number, which has no decimal places, in
			// \plain inside the begin/end group.
			mtLNum.setString(Data.begin+Data.res.getString("formula1")+"\\plain{"+
				CUtil.fString(_val, 0)+"}"+Data.end);
		}

    public void setYN( double _val ){
      // Changes only the numeric part, so the formula and unit stay in place.
      mtYN.setString(CUtil.fString(_val, 2));	// два знака после запятой
    }

  	public void onCreate() {
	  	super.onCreate();
  		repaint();
  	}

  	public void repaint() {
  	 	paintAll ();
  		flushBuffer ();
    }
}
