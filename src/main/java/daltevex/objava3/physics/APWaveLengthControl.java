/*
 * Labelled wavelength control. A relief-framed box on the left shows "λ = value nm", and an
 * APWaveLengthCanvas fills the rest of the width. Each change from the canvas rewrites and
 * repaints the label, then publishes the whole-number wavelength under the choice event name.
 * Final events publish it under the set event name. Either name may be null, which silences that
 * event.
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

public class APWaveLengthControl extends SimWindow implements SequenceController 
  {
   private  APWaveLengthCanvas control;
   CompositeTextBlock text;
   SimWindow output;
   private String m_eventChoiceName;
   private String m_eventSetName;

   public APWaveLengthControl(
                        SimWindow parent
                       ,Point refPoint
                       ,Dimension size
                       ,int iniValue
                       ,int step
                       ,String eventChoiceName
                     )
    {
     // With no set name given, one is derived from the choice name, e.g. "wavelength" gives
     // "wavelengthSet"; a null choice name leaves both null.
     this(
           parent
          ,refPoint
          ,size
          ,iniValue
          ,step
          ,eventChoiceName
          ,eventChoiceName==null?null:( eventChoiceName+"Set")
         );
    }
   public APWaveLengthControl(
                              SimWindow parent
                             ,Point refPoint
                             ,Dimension size
                             ,int iniValue
                             ,int step
                             ,String eventChoiceName
                             ,String eventSetName
                           )
    {
     // The label box defaults to 40 pixels wide.
     this(parent,refPoint,size,iniValue,step,eventChoiceName,eventSetName,40);
    }
   public APWaveLengthControl(
                              SimWindow parent
                             ,Point refPoint
                             ,Dimension size
                             ,int iniValue
                             ,int step
                             ,String eventChoiceName
                             ,String eventSetName
                             ,int outputWidth
                           )
    {
     super(parent,refPoint,size);
     setBkgColor(SimConfig.hostBkgColor);
     m_eventChoiceName=eventChoiceName;
     m_eventSetName=eventSetName;

     // The output box runs the full height; the canvas starts 5 pixels to its right and takes the
     // remaining width.
     output=new SimWindow(this,new Point(),new Dimension(outputWidth,size.height));
     new ReliefDecoration(output);
     // The text is placed 5 pixels in and centred vertically; its middle piece is the value text
     // that setString later replaces.
     text= new CompositeTextBlock(
                                   output
                                  ,new Point(5,  size.height/2)
                                  ,"\\italic{\\lambda} \\: =" ,CUtil.fString(iniValue,
                                                             0
                                                            ),  "nm"
                                  , CUtil.TA_LEFT | CUtil.TA_MIDDLE
                                 );
     control=new APWaveLengthCanvas(this,new Point(outputWidth+5,0),new Dimension(size.width-(outputWidth+5),size.height),iniValue,step)
      {
       // The label is redrawn and flushed before the event is published, so listeners see the
       // display already current.
       public void notifyChange()
        {
         double value=getValue();
         text.setString(CUtil.fString(value,0));
         output.paintAll();
         output.flushBuffer();
         APWaveLengthControl.this.notifyChange();
        }
       public void notifyLast()
        { APWaveLengthControl.this.notifyLast();
        }
      };
    } 
  /**
   * The published value is an Integer truncated by getCurrentValue.
   */
  public void notifyChange()
   { if(m_eventChoiceName!=null) publishEvent(m_eventChoiceName,new Integer(getCurrentValue()));
   }
  public void notifyLast()
   { if(m_eventSetName!=null) publishEvent(m_eventSetName,new Integer(getCurrentValue()));
   }
  public CompositeTextBlock getTextBlock()
   { return text;
   }
  /**
   * Updates the label and the canvas without publishing any event; setStringValue adds the events.
   */
  public void setCurrentValue(int value)
   { text.setString(CUtil.fString(value,0));
     output.paintAll();
     output.flushBuffer();
     control.setValue(value);
   }                                        
  /**
   * Casts the canvas value and drops any fraction, e.g. 532.9 becomes 532.
   */
  public final int getCurrentValue()
   { return (int)control.getValue();
   }                                        
  public void setStep(int step)
   { control.setStep(step);
   }                                        
  public int getStep()
   { return (int)control.getStep();
   }                                        
  public void setEnabled(boolean state)
   { super.setEnabled(state);
     control.setEnabled(state);
   }    
  public void setStringValue(String value)
   {
    // new Integer throws NumberFormatException for text that is not a whole number, before
    // anything changes. On success, both the change event and the set event are published.
    setCurrentValue(new Integer(value));
    notifyChange();
    notifyLast();
   }
  public String getStringValue()
   { return ""+getCurrentValue();
   }
  }
