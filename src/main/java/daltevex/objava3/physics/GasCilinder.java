/*
 * Draws a gas-filled cylinder in which the piston position, the gas region and an optional
 * second-phase band are all derived from a volume through one pixels-per-volume scale.
 * setMaxVolume fixes that scale from the cylinder length minus the piston thickness and a top
 * margin. setVolume and setSecondPhaseVolume turn volumes into the piston position and into the
 * RectGasContainer rectangle that bounds the IdealGas. Timer events step the gas only while it is
 * enabled. One of two piston classes, chosen by orientation, draws the piston, pressure arrow,
 * second phase and nail, and when given an event name it converts a drag point back into a volume
 * and publishes it.
 */
package daltevex.objava3.physics;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;

import daltevex.controls.CUtil;
import daltevex.gas2d.IdealGas;
import daltevex.gas2d.RectGasContainer;
import daltevex.objava3.EventSubscriber;
import daltevex.objava3.SimTimer;
import daltevex.objava3.SimWindow;
import daltevex.objava3.more.HotSpot;
import daltevex.objava3.more.LinePointConvertor;

/**
 * A cilinder consists of a container with movable HotSpot, which as a piston,
 * can be used to change the volume of a gas inside the cilinder. Pressure can be
 * shown on the piston. Orientation and color of the gas can be changed.
 */
public class GasCilinder extends SimWindow
{ 
    /** Use this value with <code>setOrientation(int)</code> and <code>getOrientation()</code> methods */
    public static final int HORIZONTAL = 0;
    /** Use this value with <code>setOrientation(int)</code> and <code>getOrientation()</code> methods */
    public static final int VERTICAL = 1;
    /**
     * Piston depth in pixels along the travel axis, subtracted from the usable length in
     * setMaxVolume.
     */
    private static final int PISTON_THICKNESS=17;
    /**
     * Margin left beyond the piston at maximum volume; the pressure arrow and its label are drawn
     * into it.
     */
    private static final int TOP_FIELD=45;
    private IdealGas m_gas;
    private RectGasContainer m_gasContainer;
    /**
     * Read by the pistons' draw methods. Setting it does not repaint, so the change appears on the
     * next paint.
     */
    private boolean m_pressureShown=false;
    /**
     * Gates both gas stepping on timer events and gas painting.
     */
    private boolean m_enableGas = false;
    private double m_maxVolume;
    private double m_minVolume;
    private double m_currentVolume; 
    /**
     * Only the ratio of these two is used: the arrow half-width is round(10 * current / ref), so
     * 100 and 100 give 10 pixels and a current pressure of 150 gives 15.
     */
    private double m_refPressure = 100;
    private double m_currentPressure = 100;
    /**
     * Base gas speed. setSpeed multiplies it rather than accumulating, so setSpeed(2) always gives
     * 10.
     */
    private double m_speed=5;
    /**
     * Volume drawn as a separate band in the gas colour and cut out of the gas rectangle; it is
     * capped at the maximum volume.
     */
    private double m_secondPhaseVolume = 0;
    private boolean m_showNailFlag = false;
    private Font m_pressureFont = new Font("Serif", Font.ITALIC, 12);
    /**
     * Pixels per volume unit along the travel axis, (length - 62) / maximum volume; a vertical
     * cylinder 262 high with a maximum of 100 gives 2.0.
     */
    private double m_quotient; 
    /**
     * Fixed at construction, since setOrientation is private. The length used by every conversion
     * is the width when HORIZONTAL and the height otherwise.
     */
    private int orientation;
    private Piston piston;
    private Color color;

    public GasCilinder (SimWindow _parent, Point _refpoint, Dimension _size)
    {
        this(_parent, _refpoint, _size, Color.cyan, VERTICAL);
    }

    public GasCilinder (SimWindow _parent, Point _refpoint, Dimension _size, Color color, int orientation)
    {
        this(_parent, _refpoint, _size, null, color, orientation);
    }

    public GasCilinder (SimWindow _parent, Point _refpoint, Dimension _size, String _hotSpotEventName)
    {
        this(_parent, _refpoint, _size, _hotSpotEventName, Color.cyan, VERTICAL);
    }

    public GasCilinder (SimWindow _parent, Point _refpoint, Dimension _size, String _hotSpotEventName, Color color, int orientation)
     {   
          super (_parent, _refpoint, _size);
          // Stays disabled until onCreate re-enables it.
          setEnabled(false);
          setBkgColor(Color.black);
          // Set first, because the piston class and every length calculation depend on it.
          setOrientation(orientation);
          this.color = color;

          // The piston must exist before setMinVolume, which moves its lower drag limit.
          if (getOrientation() == HORIZONTAL)
              piston = new HorizontalPiston(this, this, _hotSpotEventName);
          else
              piston = new VerticalPiston(this, this, _hotSpotEventName);

          // Must come before setMinVolume and before the container is built, because both use the
          // quotient computed here.
          setMaxVolume(100);
          setMinVolume(0);

          // The container starts at the maximum-volume rectangle and is resized by setVolume
          // below. That call needs the gas to exist already, because it calls updateContainer.
          m_gasContainer = new RectGasContainer(getContainerRectangle(m_maxVolume));
          m_gas = new IdealGas (m_gasContainer, 100, color, m_speed, 4);
          // Each timer tick advances and repaints the gas only while enableGas(true) is in effect.
          subscribe(SimTimer.evtTimer, new EventSubscriber()
          {
              public void receiveEvent(Object evt)
              {
                  if (m_enableGas) { m_gasContainer.doStepGas(); paintAll(); flushBuffer(); }
              }
          });
          // A piston with no event name is hidden and never publishes drag volumes.
          enableHotSpot(_hotSpotEventName != null);
          setVolume(80);
     }

    private int getCilinderHeight()
    { return getOrientation() == HORIZONTAL ? getSize().width : getSize().height; }

    public void onCreate() { super.onCreate(); setEnabled(true); };

    public void setMaxVolume(double _volume)
    {
       m_maxVolume = _volume;
       // Only the quotient is rescaled here. The piston limit and the gas rectangle pick up the
       // new scale on the next setMinVolume and setVolume calls.
       m_quotient = (getCilinderHeight()-PISTON_THICKNESS-TOP_FIELD)/m_maxVolume;
    }

    public void setMinVolume(double _volume)
    {
       m_minVolume = _volume;
       // The lower drag limit is the position setVolume would give for the minimum volume; with
       // length 262, quotient 2 and a minimum of 10 it is 242.
       piston.setMinPosition(getCilinderHeight()-(int) Math.round(m_quotient*m_minVolume));
     } 

    public synchronized void setVolume(double _volume)
    { 
       m_currentVolume = _volume;
       // Clamps the volume to the minimum and maximum, checking the minimum last: 120 with a
       // maximum of 100 becomes 100, and -5 with a minimum of 0 becomes 0.
       if (_volume > m_maxVolume) m_currentVolume = m_maxVolume;
       if (_volume < m_minVolume) m_currentVolume = m_minVolume;
       // The piston reference sits at the gas boundary, length minus round(quotient * volume); for
       // example 262 - 160 = 102 for a volume of 80.
       piston.setPosition(getCilinderHeight()-(int) Math.round(m_quotient*m_currentVolume));
       Rectangle r = getContainerRectangle(m_currentVolume);
       // The second phase is removed from the gas height. Vertically it takes round(quotient *
       // second) pixels, e.g. 40 for a second volume of 20; horizontally it takes its share of the
       // current volume across the full height, e.g. 100 * 20 / 80 = 25. setSecondPhaseVolume and
       // the pistons' band drawing use the same formulas, so all of them must change together.
       r.height -= (getOrientation() == HORIZONTAL ?
               (int) Math.round(getSize().height*m_secondPhaseVolume/m_currentVolume)
           :
               (int) Math.round(m_quotient*m_secondPhaseVolume));
       m_gasContainer.setRect(r);
       getGasModel().updateContainer();
    } 

    public void setRefPressure(double _pressure)
    { m_refPressure = _pressure; } 

    /**
     * Affects only the arrow size, at the next paint.
     */
    public void setPressure(double _pressure)
    { m_currentPressure = _pressure; } 

    public void enableHotSpot(boolean _enabled)
    {
       // Only visibility is toggled here; the event subscription is decided once, in the piston
       // constructor.
       piston.setVisible(_enabled);
    } 

    public void showPressure(boolean _show)
    { m_pressureShown = _show; } 

    public void enableGas(boolean _show)
    { m_enableGas = _show; } 

    public void setSpeed(double _quotient)
    { getGasModel().setSpeed(_quotient*m_speed); } 

    public void showNail(boolean _flag)
    { m_showNailFlag = _flag; } 

    public void setSecondPhaseVolume(double _volume)
    { 
       m_secondPhaseVolume = _volume;
       // Capped at the maximum volume but not at the current volume.
       if (_volume >= m_maxVolume) m_secondPhaseVolume = m_maxVolume;
    Rectangle r = getContainerRectangle(m_currentVolume); 
      r.height -= (getOrientation() == HORIZONTAL ?
               (int) Math.round(getSize().height*m_secondPhaseVolume/m_currentVolume)
           :
      (int) Math.round(m_quotient*m_secondPhaseVolume)); 
    m_gasContainer.setRect(r);
    getGasModel().updateContainer();
    } 
    /** Resets the gas model. */
    public void resetGas()
    { getGasModel().reset(); }

    private Rectangle getContainerRectangle(double volume)
    {
      // Gas fills the far end of the travel axis, across the full other dimension: the right-hand
      // dist pixels when horizontal, the bottom dist pixels when vertical.
      int dist = (int) Math.round(m_quotient*volume);
      return  getOrientation() == HORIZONTAL ?
              new Rectangle(getSize().width - dist,0,dist,getSize().height) :
              new Rectangle(0,getSize().height - dist,getSize().width,dist);
    }

    public void paint(Graphics g)
     {
          super.paint(g);
          // Gas is painted after the background and before the piston, so the piston covers any
          // particles beneath it.
          if (m_enableGas) m_gasContainer.paintGas(g);
          piston.draw(g);
     } 

    /**
     * @return Returns the orientation.
     */
    public int getOrientation() {
        return orientation;
    }

    /**
     * @param orientation The orientation to set.
     */
    private void setOrientation(int orientation) {
        this.orientation = orientation;
    }
    /**
     * @return Returns the m_gas.
     */
    public IdealGas getGasModel() {
        return m_gas;
    }
    /**
     * @param m_gas The m_gas to set.
     */
    private void setGasModel(IdealGas m_gas) {
        m_gasContainer.setGas(m_gas);
        this.m_gas = m_gas;
    }

    static class HorizontalPiston extends HotSpot implements EventSubscriber, Piston
    {
        private final GasCilinder owner;
        private String eventName;

        HorizontalPiston(GasCilinder owner, GasCilinder parent, String eventName)    {
            // The hot area extends PISTON_THICKNESS left of the reference point over the full
            // height, so with refPoint (pos, height/2) the piston covers x from pos-17 to pos.
            super(parent, new Point(), new Rectangle(-PISTON_THICKNESS, -parent.getSize().height/2,
                    PISTON_THICKNESS, parent.getSize().height), HOTSPOT_EVENT_NAME);
            this.owner = owner;
            this.eventName = eventName;

            // The drag line runs along mid-height from x=62, which is the piston position at
            // maximum volume (PISTON_THICKNESS + TOP_FIELD), to x=0. setMaxPosition and
            // setMinPosition replace its ends.
            this.setPointConvertor(new LinePointConvertor(new Point(62, parent.getSize().height/2), 
                new Point(0, parent.getSize().height/2)));
            // Only a named piston listens to its own hot-spot events.
            if (eventName != null) subscribe(HOTSPOT_EVENT_NAME,this);
        }
        
        public void draw(Graphics g)
        {
            g.setColor(SystemColor.control);
            Rectangle rect = getRect();
            // Makes the rectangle absolute in cylinder coordinates.
            rect.translate(getRefPoint().x, getRefPoint().y);
            g.fillRect(rect.x,rect.y,rect.width,rect.height);
            CUtil.drawStandardTwinRelief(
                g,rect.x, rect.y,rect.width, rect.height);

            if(owner.m_pressureShown)
            {
                int a = (int) Math.round(10 * owner.m_currentPressure / owner.m_refPressure);
                // The seven points form an arrow left of the piston at mid-height: the shaft runs
                // from 3a to 2a, and the head runs from 2a to a tip at the piston edge. With a=10
                // the arrow spans 30 pixels.
                int[] y = {rect.height/2-a,rect.height/2+a,
                    rect.height/2+a,rect.height/2+2*a,
                    rect.height/2,rect.height/2-2*a,
                    rect.height/2-a};
                int[] x = {rect.x-3*a,rect.x-3*a,rect.x-2*a,
                    rect.x-2*a,rect.x,rect.x-2*a,
                    rect.x-2*a};
                g.setColor(Color.yellow);
                g.fillPolygon(x,y,7); 
                g.setColor(Color.green);
                g.drawPolygon(x,y,7);
                g.setColor(Color.black);
                g.setFont(owner.m_pressureFont);    
                FontMetrics fm=g.getFontMetrics();
                int w=fm.stringWidth("p");
                // The label ends a pixels before the arrow tip and is centred vertically.
                g.drawString("p", rect.x-(a+w), (rect.height+fm.getAscent())/2);
            }
            // The band's height is the second phase's share of the current volume over the full
            // height, and its width is the gas width; it is drawn at the bottom of the gas region.
            int h = (int) Math.round(owner.getSize().height*owner.m_secondPhaseVolume/owner.m_currentVolume);
            int w = (int) Math.round(owner.m_quotient*owner.m_currentVolume);
            g.setColor(owner.color);
            g.fillRect(owner.getCilinderHeight()-w, rect.height-h,w, h);

            if(owner.m_showNailFlag)
            {
                // The nail is placed 10 pixels before the piston reference, e.g. 262 - 160 - 10 =
                // 92, with stubs and heads at the top and bottom walls.
                int topNailEdge =  owner.getCilinderHeight()-(int)Math.round(owner.m_quotient*owner.m_currentVolume)-8-2;
                g.setColor(Color.black);				
                g.drawLine(topNailEdge,0,topNailEdge,4);
                g.drawLine(topNailEdge+3,0,topNailEdge+3,4);
                g.drawLine(topNailEdge-1,5,topNailEdge+4,5);
                g.drawLine(topNailEdge-1,6,topNailEdge+4,6);
                g.drawLine(topNailEdge-1,7,topNailEdge+4,7);
                g.drawLine(topNailEdge,rect.height-5,topNailEdge,rect.height-1);
                g.drawLine(topNailEdge+3,rect.height-5,topNailEdge+3,rect.height-1);
                g.drawLine(topNailEdge-1,rect.height-6,topNailEdge+4,rect.height-6);
                g.drawLine(topNailEdge-1,rect.height-7,topNailEdge+4,rect.height-7);
                g.drawLine(topNailEdge-1,rect.height-8,topNailEdge+4,rect.height-8);

                g.setColor(SystemColor.controlShadow);			
                g.drawLine(topNailEdge+2,0,topNailEdge+2,4);
                g.drawLine(topNailEdge+2,rect.height-5,topNailEdge+2,rect.height-1);

                g.setColor(SystemColor.control);
                g.drawLine(topNailEdge+1,rect.height-5,topNailEdge+1,rect.height-1);
            }
        }

        public void setMaxPosition(int pos)
        {
            // The cast relies on the constructor having installed a LinePointConvertor.
            LinePointConvertor pc=(LinePointConvertor)this.getPointConvertor();
            pc.setFirstPoint(pos, owner.getSize().height/2);
        }

        public void setMinPosition(int pos)
        {
            LinePointConvertor pc=(LinePointConvertor)this.getPointConvertor();
            pc.setSecondPoint(pos, owner.getSize().height/2);
        }

        public void setPosition(int pos)
        {
            this.setRefPoint(pos, owner.getSize().height/2);
        }

        /** Converts the dragged piston point into a volume and publishes it. */
        public void receiveEvent(Object evt)
        {
            // Inverts the position formula: width 262, quotient 2 and x 102 give a volume of 80.
            // Nothing here changes the gas rectangle; that happens only when setVolume is called.
            double v = (owner.getSize().width-((Point)evt).x)/owner.m_quotient;
            publishEvent(eventName, new Double(v));       
        }
    }

    static class VerticalPiston extends HotSpot implements EventSubscriber, Piston
    {
        private String eventName;
        private final GasCilinder owner;
        VerticalPiston(GasCilinder owner, GasCilinder parent, String eventName)  {
            // The hot area spans the full width and PISTON_THICKNESS above the reference point, so
            // with refPoint (width/2, pos) the piston covers y from pos-17 to pos.
            super(parent, new Point(), new Rectangle(-parent.getSize().width/2, -PISTON_THICKNESS,
                parent.getSize().width, PISTON_THICKNESS), HOTSPOT_EVENT_NAME);
            this.owner = owner;
            this.eventName = eventName;
            // The drag line runs down the centre from y=62, the piston position at maximum volume,
            // to y=0.
            this.setPointConvertor(new LinePointConvertor(new Point(parent.getSize().width/2, 62), new Point(parent.getSize().width/2, 0)));
            // Subscribes through the cylinder, and only when an event name is given.
            if (eventName != null) parent.subscribe(HOTSPOT_EVENT_NAME,this);
        }

        public void draw(Graphics g)    {
            g.setColor(SystemColor.control);
            Rectangle rect = getRect();
            rect.translate(getRefPoint().x, getRefPoint().y);
            g.fillRect(rect.x,rect.y,rect.width,rect.height);        
            CUtil.drawStandardTwinRelief(g,rect.x, rect.y,rect.width, rect.height);
            if(owner.m_pressureShown)
            {
                int a = (int) Math.round(10 * owner.m_currentPressure / owner.m_refPressure);
                int[] x = {rect.width/2-a,rect.width/2+a,
                    rect.width/2+a,rect.width/2+2*a,
                    rect.width/2,rect.width/2-2*a,
                    rect.width/2-a};
                // The arrow sits above the piston, centred horizontally, and points down at its
                // top edge; the label baseline is a+5 pixels above the piston.
                int[] y = {rect.y-3*a,rect.y-3*a,rect.y-2*a,
                    rect.y-2*a,rect.y,rect.y-2*a,
                    rect.y-2*a};
                g.setColor(Color.yellow);
                g.fillPolygon(x,y,7); 
                g.setColor(Color.green);
                g.drawPolygon(x,y,7);
                g.setColor(Color.black);
                g.setFont(owner.m_pressureFont);    
                FontMetrics fm=g.getFontMetrics();
                int w=fm.stringWidth("p");
                g.drawString("p", (rect.width-w)/2, rect.y-a-5);
            }

            // Here the band height is the second-phase volume converted directly to pixels, filled
            // across the piston width at the bottom of the cylinder.
            int h = (int) Math.round(owner.m_quotient*owner.m_secondPhaseVolume);
            g.setColor(owner.color);
            g.fillRect(rect.x,owner.getCilinderHeight()-h,rect.width,h);	
            
            if(owner.m_showNailFlag)
            {
                // Same rule as the horizontal piston: 10 pixels above the piston reference, with
                // stubs on the left and right walls.
                int topNailEdge =  owner.getCilinderHeight()-(int)Math.round(owner.m_quotient*owner.m_currentVolume)-8-2;
                g.setColor(Color.black);				
                g.drawLine(0,topNailEdge,4,topNailEdge);
                g.drawLine(0,topNailEdge+3,4,topNailEdge+3);
                g.drawLine(5,topNailEdge-1,5,topNailEdge+4);
                g.drawLine(6,topNailEdge-1,6,topNailEdge+4);
                g.drawLine(7,topNailEdge-1,7,topNailEdge+4);
                g.drawLine(rect.width-5,topNailEdge,rect.width-1,topNailEdge);
                g.drawLine(rect.width-5,topNailEdge+3,rect.width-1,topNailEdge+3);
                g.drawLine(rect.width-6,topNailEdge-1,rect.width-6,topNailEdge+4);
                g.drawLine(rect.width-7,topNailEdge-1,rect.width-7,topNailEdge+4);
                g.drawLine(rect.width-8,topNailEdge-1,rect.width-8,topNailEdge+4);
                g.setColor(SystemColor.controlShadow);			
                g.drawLine(0,topNailEdge+2,4,topNailEdge+2);
                g.drawLine(rect.width-5,topNailEdge+2,rect.width-1,topNailEdge+2);
                g.setColor(SystemColor.control);
                g.drawLine(rect.width-5,topNailEdge+1,rect.width-1,topNailEdge+1);
            }
        }

        public void setMaxPosition(int pos)
        {
            LinePointConvertor pc = (LinePointConvertor) this.getPointConvertor();
            pc.setFirstPoint(owner.getSize().width/2, pos);
        }

        public void setMinPosition(int pos)
        {
            LinePointConvertor pc = (LinePointConvertor)this.getPointConvertor();
            pc.setSecondPoint(owner.getSize().width/2, pos);
        }

        public void setPosition(int pos)
        {
            this.setRefPoint(owner.getSize().width/2, pos);
        }

        /** Converts the dragged piston point into a volume and publishes it. */
        public void receiveEvent(Object evt)
        {
            // Inverse of the vertical position formula: height 262, quotient 2 and y 102 give a
            // volume of 80.
            double v = (owner.getSize().height-((Point)evt).y)/owner.m_quotient;
            publishEvent(eventName, new Double(v));
        }
    }

    static interface Piston
    {
        /**
         * The hot-spot event both pistons handle; it is separate from the cylinder's own drag
         * event name.
         */
        public static final String HOTSPOT_EVENT_NAME = "PISTON HOT SPOT";

        public void setVisible(boolean visible);
        public void setMaxPosition(int pos);
        public void setMinPosition(int pos);
        public void setPosition(int pos);
        public void draw(Graphics g); 	
    }
}
