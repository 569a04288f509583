/*
 * Draws a skinned scrollbar: two SButton arrows at the ends, plus a ruler and a bar drawn between
 * them into an off-screen image. It keeps its own value, visible, min and max model and its own
 * list of AdjustmentListeners. A click on the ruler beside the bar pages by the block increment,
 * the arrows step by the unit increment, and dragging the bar shifts the value in proportion to
 * pointer movement. Each of these calls setValue and then notifyChange. Values are clamped to
 * [min, max - visible], and valueToPix maps model units to pixels along the track between the
 * buttons.
 */
package daltevex.controls.mart;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Vector;

import daltevex.controls.CUtil;
import daltevex.controls.IComponent;
import daltevex.controls.IScrollbar;
import daltevex.controls.Image1x1;

public class SScrollbar extends Panel implements IScrollbar
  {
  
  /**
   * Component used to create the off-screen image; set to this panel until setComponent replaces
   * it.
   */
  Component m_comp;
  private Image m_barImg;
  private Image m_rulerImg;
  Image m_buffer;
  SButton m_btnDec;
  SButton m_btnInc;
  
  /**
   * The scrollbar never reports focus and is skipped in focus traversal.
   */
  public boolean isFocused()
	{
		return false;
	}

  public boolean isFocusTraversable()
  {
    return false;
  }	
  
  /**
   * Set once a drag starts on the bar and kept until release, so the drag continues after the
   * pointer leaves the bar.
   */
  boolean mouseDragged = false;
  /**
   * Value at the last press; drags are measured from it rather than from the current value.
   */
  int m_oldValue;
  int m_orientation;
  int m_value;
  private int m_visible;
  int m_min;
  int m_max;
  /**
   * Pointer coordinate along the scrollbar's axis at the last press.
   */
  int lastPos;
  private int m_unitIncrement;
  int m_blockIncrement;
  /**
   * Starting arrow size; setOrientation replaces it with the button's preferred size.
   */
  Dimension m_btnSize = new Dimension(16, 11);
  private Vector m_adjustmentListeners;
  
  
  public SScrollbar (int orientation, int value, int visible, int min, int max)
    {
    m_comp = this;
    setLayout(null);
    m_adjustmentListeners = new Vector();
    addMouseListener(
      new MouseAdapter()
        {
        public void mousePressed(MouseEvent event)
          {
          // Records the press position and value. A click on the bar itself changes nothing, but
          // it supplies the base for a drag.
          requestFocus();
          Rectangle bar = getBarRect();
          if (m_orientation == Scrollbar.HORIZONTAL)
            {
            lastPos = event.getX();
            m_oldValue = m_value;
            if (lastPos < bar.x)
              {
              setValue(m_value - m_blockIncrement);
              notifyChange(AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
                  AdjustmentEvent.BLOCK_DECREMENT);
              }
            if (lastPos > bar.x + bar.width)
              {
              setValue(m_value + m_blockIncrement);
              notifyChange(AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
                  AdjustmentEvent.BLOCK_INCREMENT);
              }
            }
          else
            {
            lastPos = event.getY();
            m_oldValue = m_value;
            if (lastPos < bar.y)
              {
              setValue(m_value - m_blockIncrement);
              notifyChange(AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
                  AdjustmentEvent.BLOCK_DECREMENT);
              }
            if (lastPos > bar.y + bar.height)
              {
              setValue(m_value + m_blockIncrement);
              notifyChange(AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
                  AdjustmentEvent.BLOCK_INCREMENT);
              }
            }
          }

        public void mouseReleased(MouseEvent e)
          {
          mouseDragged = false;
          }
        }
      );
    addMouseMotionListener(
      new MouseMotionAdapter()
        {
        public void mouseDragged(MouseEvent event)
          {
          Point pt = event.getPoint();
          Rectangle bar = getBarRect();
          if (bar.contains(pt) || mouseDragged)
            {
            mouseDragged = true;
            // Example: a horizontal bar 232 wide with 16-pixel buttons has a 200-pixel track; with
            // a range of 100, a 30-pixel drag gives 30*100/200 = 15 units.
            int valueShift = (m_orientation == Scrollbar.HORIZONTAL) ?
                (int)((double)(pt.x - lastPos) *
                (m_max - m_min) / (getSize().width - 2 * m_btnSize.width)) :
                (int)((double)(pt.y - lastPos) *
                (m_max - m_min) / (getSize().height - 2 * m_btnSize.height));
            // A movement too small to change the value by a whole unit sends no event.
            if (valueShift != 0)
              {
              setValue(m_oldValue + valueShift);
              notifyChange(AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
                  AdjustmentEvent.TRACK);
              }
            }
          }
        }
      );
    addComponentListener(
      new ComponentAdapter()
        {
        public void componentResized(ComponentEvent event)
          {
          Dimension size = getSize();
          // The buffer is recreated at the new size, and the arrow buttons are pinned to the two
          // ends along the axis.
          m_buffer = m_comp.createImage(size.width, size.height);
          if (m_orientation == Scrollbar.HORIZONTAL)
            {
            m_btnDec.setBounds(0, 0, m_btnSize.width, size.height);
            m_btnInc.setBounds(size.width - m_btnSize.width, 0,
                m_btnSize.width, size.height);
            }
          else
            {
            m_btnDec.setBounds(0, 0, size.width, m_btnSize.height);
            m_btnInc.setBounds(0, size.height - m_btnSize.height,
                size.width, m_btnSize.height);
            }
          }
        }
      );
    // The buttons are created before setOrientation runs, because it assigns their skins.
    m_btnDec = new SButton()
      {

      public boolean isFocusTraversable()
        {
        return false;
        }

      };
    m_btnDec.addActionListener(
      new ActionListener()
        {
        public void actionPerformed(ActionEvent event)
          {
          // Steps down only while above the minimum; setValue clamps any overshoot.
          if (m_value > m_min)
            {
            setValue(m_value - m_unitIncrement);
            notifyChange(AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
                AdjustmentEvent.UNIT_DECREMENT);
            }
          }
        }
      );
    add(m_btnDec);
    m_btnInc = new SButton()
      {
      public boolean isFocusTraversable()
        {
        return false;
        }
      };
    m_btnInc.addActionListener(
      new ActionListener()
        {
        public void actionPerformed(ActionEvent event)
          {
          // Steps up only while the value is below max minus visible, the highest value setValue
          // allows.
          if (m_value < m_max - m_visible)
            {
            setValue(m_value + m_unitIncrement);
            notifyChange(AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
                AdjustmentEvent.UNIT_INCREMENT);
            }
          }
        }
      );
    add(m_btnInc);
    setOrientation(orientation);
    // Default increments are set before setValues normalises the constructor arguments.
    m_unitIncrement = 1;
    m_blockIncrement = 10;
    setValues(value, visible, min, max);
    }
  
  public void notifyChange(int id, int type)
    {
    // The event carries the value after clamping.
    processAdjustmentEvent(new AdjustmentEvent(this, id, type, m_value));
    }

  public void addAdjustmentListener(AdjustmentListener listener)
    {
    m_adjustmentListeners.addElement(listener);
    }
  
  public void removeAdjustmentListener(AdjustmentListener listener)
    {
    m_adjustmentListeners.removeElement(listener);
    }
 
  private void processAdjustmentEvent(AdjustmentEvent event)
    {
    // Listeners are called in the order they were added.
    for (int i = 0; i < m_adjustmentListeners.size(); i++)
      ((AdjustmentListener)m_adjustmentListeners.elementAt(i)).
          adjustmentValueChanged(event);
    }

  public void paint(Graphics g)
    {
    // If there is no buffer yet, a synthetic resize event creates it before drawing.
    if (m_buffer == null) dispatchEvent(new ComponentEvent(this,
        ComponentEvent.COMPONENT_RESIZED));
    Rectangle rect = getRulerRect();
    Graphics gr = m_buffer.getGraphics();
    // The ruler fills only the track between the buttons, and the bar is drawn only while enabled.
    CUtil.drawImage(gr, m_rulerImg, rect.x, rect.y, rect.width, rect.height,
        getBackground(), this);
    if (isEnabled()) drawBar(gr);
    gr.dispose();
    g.drawImage(m_buffer, 0, 0, this);
    }
  
  private void drawBar(Graphics g)
    {
    Rectangle bar = getBarRect();
    // A null bar image leaves only the ruler.
    if (m_barImg != null)
      CUtil.drawImage(g, m_barImg, bar.x, bar.y, bar.width, bar.height, null,
          this);
    }
  
  public void setSkin(Image ruler, Image bar)
    {
    m_barImg = bar;
    m_rulerImg = ruler;
    repaint();
    }

  public Dimension getPreferredSize()
    {
    // The visible amount is used directly as the track length in pixels.
    return m_orientation == Scrollbar.HORIZONTAL ?
        new Dimension(2*m_btnSize.width + m_visible, m_btnSize.height) :
        new Dimension(m_btnSize.width, 2 * m_btnSize.height + m_visible);
    }
  
  public void setOrientation(int orientation)
    {
    // Only HORIZONTAL or VERTICAL are accepted; any other value throws IllegalArgumentException.
    if (orientation != Scrollbar.HORIZONTAL && orientation != Scrollbar.VERTICAL)
      throw new IllegalArgumentException(
          "Orientation must be 1 (vertical) or 0 (horizontal).");
    m_orientation = orientation;
    if (orientation == Scrollbar.HORIZONTAL)
      {
      // Also replaces the bar and ruler images, overwriting any earlier setSkin.
      m_btnDec.setSkin(new Image1x1("eleftbtn.gif"),
          new Image1x1("dleftbtn.gif"), new Image1x1("pleftbtn.gif"));
      m_btnInc.setSkin(new Image1x1("erightbtn.gif"),
          new Image1x1("drightbtn.gif"), new Image1x1("prightbtn.gif"));
      m_barImg = new Image1x1("hscrollbar.gif");
      m_rulerImg = new Image1x1("hscrollline.gif");
      }
    else
      {
      m_btnDec.setSkin(new Image1x1("eupbtn.gif"), new Image1x1("dupbtn.gif"),
          new Image1x1("pupbtn.gif"));
      m_btnInc.setSkin(new Image1x1("edownbtn.gif"),
          new Image1x1("ddownbtn.gif"), new Image1x1("pdownbtn.gif"));
      m_barImg = new Image1x1("vscrollbar.gif");
      m_rulerImg = new Image1x1("vscrollline.gif");
      }
    // The decrement button's preferred size sets the track geometry used by getBarRect,
    // getRulerRect and valueToPix.
    m_btnSize = m_btnDec.getPreferredSize();
    repaint();
    }

  public int getOrientation()
    { 
    return m_orientation;
    }
    
  public void setValue(int value)
    {
    // With min 0, max 100 and visible 20, a value of 95 becomes 80 and -5 becomes 0; no listener
    // is notified.
    if (value < m_min)
      value = m_min;
    if (value > m_max - m_visible)
      value = m_max - m_visible;
    m_value = value;
    repaint();
    }

  public int getValue()
    {
    return m_value;
    }
  
  public void setVisibleAmount(int visible)
    {
    setValues(m_value, visible, m_min, m_max);
    }
  
  public int getVisibleAmount()
    {
    return m_visible;
    }
  
  public void setMinimum(int min)
    {
    setValues(m_value, m_visible, min, m_max);
    }

  public int getMinimum()
    {
    return m_min;
    }
  
  public void setMaximum(int max)
    {
    setValues(m_value, m_visible, m_min, max);
    }

  public int getMaximum()
    {
    return m_max;
    }
  
  public void setUnitIncrement(int unitIncrement)
    {
    m_unitIncrement = unitIncrement;
    }

  public int getUnitIncrement()
    {
    return m_unitIncrement;
    }
  
  public void setBlockIncrement(int blockIncrement)
    {
    m_blockIncrement = blockIncrement;
    }

  public int getBlockIncrement()
    {
    return m_blockIncrement;
    }

  public void setValues(int value, int visible, int min, int max)
    {
    // Normalises in order: max is forced above min, visible is kept within [1, range], then value
    // is clamped. For example, (0,0,0,0) becomes value 0, visible 1, min 0, max 1.
    if (max <= min)
      max = min + 1;
    if (visible > max - min)
      visible = max - min;
    if (visible < 1)
      visible = 1;
    if (value < min)
      value = min;
    if (value > max - visible)
      value = max - visible;
    m_value = value;
    m_visible = visible;
    m_min = min;
    m_max = max;
    repaint();
    }
  
  /**
   * The bar starts one button length plus the pixel offset of (value - min), and its length is the
   * pixel size of the visible amount.
   */
  final Rectangle getBarRect()
    {
    return m_orientation == Scrollbar.HORIZONTAL ? new Rectangle(
        m_btnSize.width + valueToPix(m_value - m_min), 0, 
        valueToPix(m_visible), getSize().height) :
        new Rectangle(0, m_btnSize.height + valueToPix(m_value - m_min),
        getSize().width, valueToPix(m_visible));
    }
  
  private Rectangle getRulerRect()
    {
    return m_orientation == Scrollbar.HORIZONTAL ? new Rectangle(m_btnSize.width, 0,
        getSize().width - 2 * m_btnSize.width, getSize().height) :
        new Rectangle(0, m_btnSize.height, getSize().width,
        getSize().height - 2 * m_btnSize.height);
    }
  
  /**
   * scale = track pixels / range; with a 200-pixel track and a range of 100, a value of 15 maps to
   * 30 pixels.
   */
  private int valueToPix(int value)
    {
    int length = m_orientation == Scrollbar.HORIZONTAL ? getSize().width -
        2*m_btnSize.width : getSize().height - 2*m_btnSize.height;
    double scale = (double)length / (double)(m_max - m_min);
    return (int)Math.round(scale * value);
    }
  
  public void setEnabled(boolean state)
    {
    super.setEnabled(state);
    m_btnDec.setEnabled(state);
    m_btnInc.setEnabled(state);
    repaint();
    }
    
  /**
   * The same component is passed to both arrow buttons.
   */
  public void setComponent(Component comp)
    {
    m_comp = comp;
    m_btnDec.setComponent(comp);
    m_btnInc.setComponent(comp);
    }
  
  public Component getAWTComponent()
    {
    return this;
    }
    
  public void update(Graphics g)
    {
    paint(g);
    }

  /**
   * Flushes the buffer on removal. When IComponent.isMicrosoft is set, it also drops the buffer so
   * paint recreates it through the synthetic resize.
   */
  public void removeNotify()
    {
    super.removeNotify();
    if (m_buffer == null) return;
    m_buffer.flush();
    if (!IComponent.isMicrosoft) return;
    m_buffer = null;
    System.gc();
    }
    
  }
