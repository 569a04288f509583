/*
 * Shows a numeric value as formatted text beside a BandCanvas slider, and republishes slider
 * activity as named events. The slider's anonymous subclass refreshes the text box on each change
 * and then calls this window's notifyChange, which publishes the value under the choice event
 * name. Its notifyLast forwards to this window's notifyLast, which publishes under the set event
 * name. Value, range, step and scale calls are handed to the slider, while the number of displayed
 * decimals comes from the accuracy field.
 */
package daltevex.objava3.physics;

import java.awt.Dimension;
import java.awt.Point;

import daltevex.controls.CUtil;
import daltevex.objava3.CompositeTextBlock;
import daltevex.objava3.SequenceController;
import daltevex.objava3.SimConfig;
import daltevex.objava3.SimWindow;
import daltevex.objava3.more.ReliefDecoration;

public class FloatingBand extends SimWindow implements SequenceController 
{ 
  protected SimWindow output; 
  private BandCanvas control; 
  CompositeTextBlock text;
  /**
   * Number of digits used when formatting the value for the text box. It is derived from the step
   * in the constructor and afterwards changes only through setAccuracy, not through setStep.
   */
  private int accuracy = 0;
  //event names by user
  private String m_eventChoiceName;
  /**
   * Either event name may be null, in which case the matching notify method publishes nothing.
   */
  private String m_eventSetName;

  public FloatingBand(SimWindow parent, Point refPoint, Dimension size, 
                      double init, double min, double max, double step, String eventChoiceName,
		      String setEventChoiceName)
  { this(parent, refPoint, size, init, min, max, step, eventChoiceName,setEventChoiceName, 40 ); }
  
  public FloatingBand(SimWindow parent, Point refPoint, Dimension size, double init, 
                      double min, double max, double step, String eventChoiceName,
		      String setEventChoiceName, int outputWidth )
  { super(parent, refPoint, size); 
	setBkgColor(SimConfig.hostBkgColor);
	
	m_eventChoiceName = eventChoiceName;
	m_eventSetName = setEventChoiceName;
	// Computed before the text block is filled, so the initial value is shown with the step's
	// precision.
	accuracy = CUtil.getNumberOfSignificantDigits(step);
	
    output = new SimWindow(this, new Point(), new Dimension(outputWidth, size.height));
    new ReliefDecoration(output);
    text = createTextBlock();
    text.setString(CUtil.fString(init, getAccuracy()));
    // The slider starts 5 pixels right of the text box and takes the remaining width; with a width
    // of 200 and the default output width of 40 it sits at x=45 and is 155 wide.
    control = new BandCanvas(this, new Point(outputWidth+5,0), 
                             new Dimension(size.width-(outputWidth+5), size.height), 
                             init, min, max, step) 
	{ 
		public void notifyChange() 
		{ 
			double value = getValue();
			text.setString(CUtil.fString(value, FloatingBand.this.getAccuracy()));
			output.paintAll(); 
			output.flushBuffer();
			FloatingBand.this.notifyChange();
			
      }
	  public void notifyLast()
	  {
		 FloatingBand.this.notifyLast();  
	  }
      
    };  
  };
  
  /**
   * Esta funcion esta disenhada para ser redefinida
   */
  protected CompositeTextBlock createTextBlock()
  {
    // Runs from the constructor once output exists, so an override may use output but not fields
    // of a subclass, which Java has not initialised yet. The anchor is centred using this window's
    // height, which output shares.
    return new CompositeTextBlock(output, new Point(5, getSize().height/2), "\\:", "", "\\:", CUtil.TA_LEFT | CUtil.TA_MIDDLE);
  }

  public CompositeTextBlock getTextBlock() { return text; }
   
  /**
   * Publishes no event itself; setStringValue follows it with explicit notify calls.
   */
  public synchronized void setValue(double value)
  { text.setString(CUtil.fString(value, getAccuracy()));
    output.paintAll(); output.flushBuffer();
    control.setValue(value);
  }
  
  public double getValue()
  { return control.getValue(); }
  
  public synchronized void setMinValue(double min)
  { control.setMinValue(min); }
  
  public double getMinValue()
  { return control.getMinValue(); }
  
  public synchronized void setMaxValue(double max)
  { control.setMaxValue(max); }
  
  public double getMaxValue()
  { return control.getMaxValue(); }
  
  public synchronized void setRange(double min, double max)
  { control.setRange(min, max); }
  
  public synchronized void setStep(double step)
  { control.setStep(step); }
  
  public double getStep()
  { return control.getStep(); }
  
  public CUtil.ScaleDrawer getScaleDrawer()
  { return control.getScaleDrawer(); }
  
  public void setScaleDrawer(CUtil.ScaleDrawer scale)
  { control.setScaleDrawer(scale); }
  
  public void addScaleDrawer(CUtil.ScaleDrawer drawer)
  { control.addScaleDrawer(drawer); }

  public void removeScaleDrawer(CUtil.ScaleDrawer drawer)
  { control.removeScaleDrawer(drawer); }
  
  public int getSpace()
  { return control.getSpace(); }
  
  public void setSpace(int space)
  { control.setSpace(space); }
  
  public void setEnabled(boolean state) 
  { super.setEnabled(state); control.setEnabled(state); }

  public void setStringValue(String value)
  {
    // Text that is not a number throws NumberFormatException before anything changes. The two
    // notify calls afterwards run the slider's text refresh and publish both the choice event and
    // the set event.
    setValue(new Double(value)); 
    control.notifyChange();
	control.notifyLast();
  }

  public String getStringValue()
  {
    // Uses Double's default text form rather than the accuracy setting, so a value of 1 becomes
    // "1.0".
    return "" + getValue();
  }
  public void notifyLast()
  {
 	if ( m_eventSetName != null)
 		 publishEvent(m_eventSetName, new Double (getValue()));   
  }
  
  
  public void notifyChange()
  {
 	if ( m_eventChoiceName != null)
 		 publishEvent(m_eventChoiceName, new Double (getValue()));   
  }

public int getAccuracy() {
	return accuracy;
}

public void setAccuracy(int accuracy) {
	this.accuracy = accuracy;
	// Reformats and repaints the current value at once, so the display shows the new digit count.
	getTextBlock().setString(CUtil.fString(getValue(), getAccuracy()));
	output.paintAll(); output.flushBuffer();
}

}
