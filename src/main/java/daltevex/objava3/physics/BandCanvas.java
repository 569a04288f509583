/*
 * Abstract value picker whose top row is a draggable scale band that scrolls under a fixed centre
 * pointer, with step buttons and a slider below. updateBandImage builds the band image. It is the
 * view width plus bandWidth pixels wide, with the scale starting half a view in, so scrolling by
 * xPos pixels brings value min + (max − min)·xPos/bandWidth under the centre. The slider holds the
 * value, range and step. setValue, the buttons and the slider all move the band to match, and
 * dragging the band writes back to the slider. Changes call the abstract notifyChange; final
 * events call notifyLast.
 */
package daltevex.objava3.physics;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import daltevex.controls.CUtil;
import daltevex.controls.IComponent;
import daltevex.controls.Image1x1;
import daltevex.controls.ViewPane;
import daltevex.controls.mart.SButton;
import daltevex.objava3.SequenceController;
import daltevex.objava3.SimButton;
import daltevex.objava3.SimConfig;
import daltevex.objava3.SimSlider;
import daltevex.objava3.SimWindow;

public abstract class BandCanvas extends SimWindow implements SequenceController
  {
   ViewPane band;                             
   Image m_pointerImageUpper =new Image1x1("uwlpointer.gif");
   /**
    * Pixels per step on the band. With space 4 and a range of 400 to 700 at step 1, bandWidth is
    * 4·300/1 = 1200.
    */
   private int space=4;
   private int bandHeight=19;
   /**
    * Scrollable length of the band in pixels; it stays 0 until updateBandImage runs after
    * creation.
    */
   int bandWidth;
   /**
    * Off-screen image the size of the band row, created in onCreate and reused by each band paint.
    */
   Image buffer;
   private CUtil.ScaleDrawer scale;
   /**
    * Extra ScaleDrawers drawn beneath the main scale, each placed according to its own range.
    */
   private Vector scaleDrawers=new Vector();
   
   private SimButton leftBtn;
   private SimButton rightBtn;
   /**
    * Holds the value, range and step; all getters delegate to it.
    */
   private SimSlider slider;

   public BandCanvas(SimWindow parent,Point refPoint,Dimension size,double init,double min,double max,double step)
    {
     super(parent,refPoint,size);
     setBkgColor(SimConfig.hostBkgColor);

     // Set before the band exists because setMinValue, setMaxValue and setRange update this
     // drawer.
     setScaleDrawer(new CUtil.ScaleDrawer(min,max,10*step,10,SimConfig.SCALE_FONT_COLOR));

     band =new ViewPane()
      { 
       public void paint(Graphics g)
        {
         // Draws the scrolled image, the relief and the pointer centred at the top into the shared
         // buffer, then copies the finished row to the screen in one drawImage.
         Graphics gr=BandCanvas.this.buffer.getGraphics();
         super.paint(gr);
         BandCanvas.this.getFactory().drawRelief(gr,0,0,getSize().width,getSize().height,null,this);
         CUtil.drawImage(gr
                    ,BandCanvas.this.m_pointerImageUpper
                    ,(getSize().width-BandCanvas.this.m_pointerImageUpper.getWidth(this))/2
                    ,0        
                    ,null
                    ,this);
         gr.dispose();
         g.drawImage(BandCanvas.this.buffer,0,0,this);
        }
       public void update(Graphics g){ paint(g); }
      };
   band.addActionListener(new ActionListener()
                           {
                            public void actionPerformed(ActionEvent e)
                             { 
                              // ACTION_FIRST: band dragged; any other id: final event
                             	if(e.getID()==IComponent.ACTION_FIRST)
                              { double old_value=getValue();
                                // Converts the band scroll back to a value, e.g. xPos 600 of
                                // bandWidth 1200 on 400..700 gives 550. Listeners are told only if
                                // the slider's value actually changed.
                                setValue(getMinValue()+(getMaxValue()-getMinValue())*BandCanvas.this.band.getXPos()/bandWidth);
                                if(old_value!=getValue())notifyChange();
                              }
                               else notifyLast();
                             }
                           }
                         );
   band.addMouseListener(this);
   band.setBounds(0,0,size.width,bandHeight);
   Image btn=new Image1x1("eleftbtn.gif");
   Dimension btnSize=new Dimension(btn.getWidth(null),btn.getHeight(null)); 
    leftBtn=new SimButton(BandCanvas.this,new Point(0,bandHeight), btnSize,"",         null) 
                       { 
                        // Ignores presses at or below the minimum, else steps down once; setValue
                        // also scrolls the band.
                        public void notifyChange()
                         { if(BandCanvas.this.getValue()<=BandCanvas.this.getMinValue())return;
                           BandCanvas.this.setValue(BandCanvas.this.getValue()-BandCanvas.this.getStep());
                           BandCanvas.this.notifyChange();
                         }
                        public void onCreate()
                         {
                         	super.onCreate();
                          ((SButton)getComponent().getComponent(0)).setSkin(
                              new Image1x1("eleftbtn.gif")
                             ,new Image1x1("dleftbtn.gif")
                             ,new Image1x1("pleftbtn.gif"));
                         }
                        public void notifyLast(){ BandCanvas.this.notifyLast();}
                       };

    rightBtn= new SimButton(BandCanvas.this,new Point(size.width-btnSize.width,bandHeight), btnSize,"", null) 
                       { 
                        // Same as the left button but at the maximum, stepping up.
                        public void notifyChange()
                         { if(BandCanvas.this.getValue()>=BandCanvas.this.getMaxValue())return;
                          BandCanvas.this.setValue(BandCanvas.this.getValue()+BandCanvas.this.getStep());
                          BandCanvas.this.notifyChange();
                         }
                        public void onCreate()
                         {
                         	super.onCreate();
                          ((SButton)getComponent().getComponent(0)).setSkin(
                              new Image1x1("erightbtn.gif")
                             ,new Image1x1("drightbtn.gif")
                             ,new Image1x1("prightbtn.gif"));
                         }
                        public void notifyLast(){ BandCanvas.this.notifyLast(); }
                       };
   slider=new SimSlider(this, new Point(btnSize.width,bandHeight)
                         ,new Dimension(size.width-2*btnSize.width,btnSize.height)
                         ,init
                         ,min
                         ,max
                         ,step
                         ,3
                          ,new String[]{}
                          ,null
                          ,null
                 )
     {
      // Scroll position from the slider value, the inverse of the drag mapping: value 550 on
      // 400..700 with bandWidth 1200 gives round(1200·150/300) = 600.
      public void notifyChange()
       { int x=(int)Math.round(BandCanvas.this.bandWidth*(getValue()-getMinValue())/(getMaxValue()-getMinValue()));
         BandCanvas.this.band.setXPos(x);
         BandCanvas.this.notifyChange();
       }
      public void notifyLast(){ BandCanvas.this.notifyLast(); }
     };
   slider.setPaintTicks(false);
  
  } 
  public Panel createComponent()
   { Panel p=super.createComponent();
     p.add(band);
     return p;
   }
  private void updateBandImage()
   {
    // Before creation there is no component to create images with. onCreate calls this again, so
    // earlier setter calls take effect then.
    if(!isCreated())return;
    Dimension size=getSize();
    // bandWidth follows the current range, step and space. The image gets an extra view width so
    // that both ends of the scale can reach the centre pointer.
    bandWidth=(int)Math.round(getSpace()*(getMaxValue()-getMinValue())/getStep());
    Image img=getComponent().
                                    createImage(size.width+bandWidth,bandHeight);
    Graphics g=img.getGraphics();
    g.setColor(SimConfig.bkgColor); 
    g.fillRect(0,0,size.width+bandWidth,bandHeight);
    g.setFont(new Font(SimConfig.CONTROL_FONT.getFamily(),SimConfig.CONTROL_FONT.getStyle(),10));
    // Extra scales are drawn first, so the main scale is painted over them.
    for(int i=0;i<scaleDrawers.size();i++) drawScale(g,(CUtil.ScaleDrawer)scaleDrawers.elementAt(i));
    getScaleDrawer().draw(g,new Rectangle(size.width/2,2,bandWidth,bandHeight-2));
    g.dispose();
    band.setImage(img);
    img.flush(); 
    // The band's horizontal step is set to space pixels, one value step.
    band.setXstep(getSpace());
    // Re-positions the current value after a rebuild, since bandWidth may have changed.
    int x=(int)Math.round(bandWidth*(getValue()-getMinValue())/(getMaxValue()-getMinValue()));
    band.setXPos(x);
   }
  private void drawScale(Graphics g,CUtil.ScaleDrawer drawer)
   { 
    // Places a drawer by its own range relative to the band minimum: with view width 200, space 4,
    // step 1, band min 400 and a drawer over 500..600, x is 100 + 400 = 500 and length is 400.
    int x=getSize().width/2+(int)Math.round(getSpace()*(drawer.getMin()-getMinValue())/getStep());
    int length=(int)Math.round(getSpace()*(drawer.getMax()-drawer.getMin())/getStep());
    drawer.draw(g,new Rectangle(x,2,length,bandHeight-2));
   }
  public void  addScaleDrawer(CUtil.ScaleDrawer drawer)
   { scaleDrawers.addElement(drawer);
     // Rebuilt at once only when created; otherwise the list is first used at onCreate.
     if(isCreated())updateBandImage();
   }           
  public void  removeScaleDrawer(CUtil.ScaleDrawer drawer)
   { scaleDrawers.removeElement(drawer);
     if(isCreated())updateBandImage();
   }           

  public void setValue(double val)
   { slider.setValue(val);
     // The band position follows the slider's resulting value. Before creation bandWidth is 0, so
     // x is 0 until updateBandImage repositions the band.
     int x=(int)Math.round(bandWidth*(getValue()-getMinValue())/(getMaxValue()-getMinValue()));
     band.setXPos(x);
   }
  public double getValue()
   { return slider.getValue();
   }
  public void setMinValue(double val)
   {
    slider.setMinValue(val);
    scale.setMin(val);
    updateBandImage();
   }
  public double getMinValue()
   { return slider.getMinValue();
   }
  public void setMaxValue(double val)
   {
    slider.setMaxValue(val);
    scale.setMax(val);
    updateBandImage();
   }
  public void setRange(double min,double max)
   { double oldMin=getMinValue();
     double oldMax=getMaxValue();
       slider.setRange(min,max);
     if(oldMin==getMinValue()&& oldMax==getMaxValue()) return;
     scale.setMin(getMinValue());
     scale.setMax(getMaxValue());
     updateBandImage();
   }
  public double getMaxValue()
   { return slider.getMaxValue();
   }
  public double getStep()
   { return slider.getStep();
   }
  public void setStep(double step)
   { slider.setStep(step);
     // Only the slider receives the new step; the band image is then rebuilt with its new width.
     updateBandImage();
   }
  public int getSpace()
   { return space;
   }
  public void setSpace(int space)
   { this.space=space;
     updateBandImage();
   }
  public void setEnabled(boolean state)
   { super.setEnabled(state);
     slider.setEnabled(state);
     leftBtn.setEnabled(state);
     rightBtn.setEnabled(state); 
   } 
  public void onCreate()
   { super.onCreate();
     // The buffer must exist before the first band paint; its size is fixed at creation.
     buffer=getComponent().createImage(getSize().width,
                                     bandHeight);
     updateBandImage();
   }
  public  abstract void notifyLast();
  public  abstract void notifyChange();
  public CUtil.ScaleDrawer getScaleDrawer(){ return scale;}
  public void setScaleDrawer(CUtil.ScaleDrawer scale){ this.scale=scale;}
  }
