/*
 * Abstract wavelength picker that stacks a spectrum strip above a row made of a left button, a
 * slider and a right button, and keeps them all on one value. The strip is a SliderCanvas whose
 * painting is routed to this window's paint, which draws the colour band and a pointer at the
 * strip's thumb. Dragging the strip, pressing a button or moving the slider each stores the value
 * through setValue, which writes both the slider and the strip, then calls the abstract
 * notifyChange. Finishing events call notifyLast. Reads come from the slider alone.
 */
package daltevex.objava3.physics;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import daltevex.controls.CUtil;
import daltevex.controls.IComponent;
import daltevex.controls.Image1x1;
import daltevex.controls.mart.SButton;
import daltevex.controls.mart.SliderCanvas;
import daltevex.objava3.SequenceController;
import daltevex.objava3.SimButton;
import daltevex.objava3.SimConfig;
import daltevex.objava3.SimSlider;
import daltevex.objava3.SimWindow;

public abstract class APWaveLengthCanvas extends SimWindow implements SequenceController
  {
   SimSlider slider;
   private SliderCanvas slc;
   /**
    * Height in pixels of the spectrum strip; the buttons and slider are placed directly below it
    * at this y.
    */
   private int bandHeight=19;
   private Image m_pointerImageLower =new Image1x1("lwlpointer.gif");
   /**
    * Half the pointer width; paint subtracts it so the pointer image is centred on the thumb
    * position.
    */
   private int border=m_pointerImageLower.getWidth(this)/2;

   private SimButton leftBtn;
   private SimButton rightBtn;
   
   public APWaveLengthCanvas(SimWindow parent,Point refPoint,Dimension size,int iniWL,int step)
    {
     super(parent,refPoint,size);
     setBkgColor(SimConfig.hostBkgColor);
     
     // Only this one image is loaded to measure size; that size is used for both buttons, the
     // strip's end insets and the slider height.
     final Image btn=new Image1x1("eleftbtn.gif");
     final Dimension btnSize=new Dimension(btn.getWidth(null),btn.getHeight(null)); 

     slc =new SliderCanvas(Spectrum.MIN_WL,Spectrum.MAX_WL
                           ,iniWL
                           ,step
                           ,0)
      { 
       // Paints nothing until the enclosing window is created, then renders the whole window and
       // flushes it onto this strip's graphics, so the strip's look comes from the outer paint
       // method.
       public void paint(Graphics g)
        {
         if(!APWaveLengthCanvas.this.isCreated()) return;
         APWaveLengthCanvas.this.paintAll();
         APWaveLengthCanvas.this.flushBuffer(g);
        }
       public void update(Graphics g)
        {
         // Delegating update to paint skips AWT's default clearing of the background before
         // painting.
         paint(g);  
        } 
      };
    // Both the slider and the strip take the strip's value before subclasses are told, so getValue
    // already returns the new wavelength inside notifyChange.
    slc.addActionListener(new ActionListener()
                           {
                            public void actionPerformed(ActionEvent e)
                             {
                              // ACTION_FIRST: value changed; any other id: final event
                              if(e.getID()==IComponent.ACTION_FIRST)
                               { setValue(slc.getValue());
                                 notifyChange();
                               }
                              else notifyLast();
                             }
                           }
                         );                   
   slc.addMouseListener(this);
   // The strip's thumb range is inset by one button width at each end so it spans only the part
   // above the slider; onCreate widens the insets further by the slider's own.
   slc.setMinShift(btnSize.width);
   slc.setMaxShift(btnSize.width);
   slc.setBounds(0,0,size.width,bandHeight);
   leftBtn=
   new SimButton(APWaveLengthCanvas.this,new Point(0,bandHeight), btnSize,"",null) 
                       { 
                        // Ignores presses at or below the minimum; otherwise steps down once and
                        // reports the change.
                        public void notifyChange()
                         { if(APWaveLengthCanvas.this.getValue()<=APWaveLengthCanvas.this.getMinValue())return;
                           APWaveLengthCanvas.this.setValue(APWaveLengthCanvas.this.getValue()-APWaveLengthCanvas.this.getStep());
                           APWaveLengthCanvas.this.notifyChange();
                         }
                        public void onCreate() 
                         {
                         	// The three left-arrow images can only be applied once the inner
                         	// SButton exists, which is why this runs after super.onCreate.
                         	super.onCreate();
                         	((SButton)getComponent().getComponent(0)).
                         	                      setSkin(new Image1x1("eleftbtn.gif")
                         	                             ,new Image1x1("dleftbtn.gif")
                         	                             ,new Image1x1("pleftbtn.gif"));
                         }
                        public void notifyLast()
                         { APWaveLengthCanvas.this.notifyLast();
                         }
                       };
   rightBtn=
   new SimButton(APWaveLengthCanvas.this,new Point(size.width-btnSize.width,bandHeight), btnSize,"",null) 
                       { 
                        // Mirror of the left button: ignores presses at or above the maximum,
                        // otherwise steps up once.
                        public void notifyChange()
                         { if(APWaveLengthCanvas.this.getValue()>=APWaveLengthCanvas.this.getMaxValue())return;
                           APWaveLengthCanvas.this.setValue(APWaveLengthCanvas.this.getValue()+APWaveLengthCanvas.this.getStep());
                           APWaveLengthCanvas.this.notifyChange();
                         }
                        public void onCreate() 
                         {
                         	super.onCreate();
                         	((SButton)getComponent().getComponent(0)).
                         	                      setSkin( new Image1x1("erightbtn.gif")
                         	                              ,new Image1x1("drightbtn.gif")
                         	                              ,new Image1x1("prightbtn.gif"));
                         }
                        public void notifyLast()
                         { APWaveLengthCanvas.this.notifyLast();
                          }
                       };
    // The slider fills the gap between the two buttons and uses the same range and step as the
    // strip, with no tick labels. Its value is copied back through setValue so the strip follows
    // it.
    slider =new SimSlider(this, new Point(btnSize.width,bandHeight)
                            ,new Dimension(size.width-2*btnSize.width,btnSize.height)
                            ,iniWL
                            ,Spectrum.MIN_WL
                            ,Spectrum.MAX_WL
                            ,step
                            ,3
                            ,new String[]{}
                            ,null
                            ,null
                         )
      {
       public void notifyChange(){ APWaveLengthCanvas.this.setValue(APWaveLengthCanvas.this.slider.getValue());
                                   APWaveLengthCanvas.this.notifyChange();
                                 }
       public void notifyLast()  { APWaveLengthCanvas.this.notifyLast();}
      };
   slider.setPaintTicks(false);
   } 
  public Panel createComponent()
   { Panel p=super.createComponent();
     p.add(slc);
     return p;
   }
  public void paint(Graphics g)
   {
    g.setColor(Color.black);
    g.fillRect(0,0,getSize().width,bandHeight);                         
    // Spectrum colours fill only the strip's thumb range, starting at its minimum shift, so each
    // wavelength's colour lies under the thumb position for that value.
    Spectrum.drawHorz(g,new Rectangle(slc.getMinShift()
                                                       ,0
                                                       ,slc.getRange()
                                                       ,bandHeight)
                                       ,true);
     getFactory().drawRelief(g,0,0,getSize().width,bandHeight,null,this);
     // The pointer sits on the bottom edge of the strip, centred on the thumb.
     CUtil.drawImage(g
                    ,m_pointerImageLower
                    ,slc.getThumbPosition()-border
                    ,bandHeight-m_pointerImageLower.getHeight(this)
                    ,null
                    ,this);
    }
  public void onCreate() 
   {
   	super.onCreate();
    // Reads the SliderCanvas inside the slider, which exists only after creation, and adds its end
    // insets to the strip's so both thumbs travel over the same horizontal span.
    SliderCanvas sc=(SliderCanvas)(slider.getComponent().getComponent(0));
    slc.setMinShift(slc.getMinShift()+sc.getMinShift());
    slc.setMaxShift(slc.getMaxShift()+sc.getMaxShift());
   }
  public void setEnabled(boolean state)
   { super.setEnabled(state);
     slider.setEnabled(state);
     leftBtn.setEnabled(state);
     rightBtn.setEnabled(state); 
   }    
  public  abstract void notifyLast();
  public  abstract void notifyChange();
  /**
   * Writes the slider first, then the strip. The slider is what getValue, getMinValue, getMaxValue
   * and getStep report.
   */
  public void setValue(double val)
   {
     slider.setValue(val);     
     slc.setValue(val);           
   }
  public double getValue()
   { return slider.getValue();
   }
  public double getMinValue()
   { return slider.getMinValue();
   }
  public double getMaxValue()
   { return slider.getMaxValue();
   }
  public double getStep()
   { return slider.getStep();
   }
  /**
   * Keeps the slider and the strip on the same step.
   */
  public void setStep(double val)
   {
	 slider.setStep(val);
	 slc.setStep(val);
   }
  }
