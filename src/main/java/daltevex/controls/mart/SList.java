/*
 * Shows a scrollable list inside a 3-pixel skinned border, painted through an off-screen image,
 * with an items panel and two SScrollbar children placed by hand. The items are held in a Vector
 * kept index-aligned with the items panel: add and remove calls change both at the same index.
 * Selection, mode and listener calls go straight to the items panel, and any selected indexes it
 * returns are looked up in the Vector. Moving a scrollbar moves the items panel's anchor.
 * setHorizScrollbar and setVertScrollbar show or hide a bar and resize the items panel to match.
 */
package daltevex.controls.mart;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.Vector;

import daltevex.controls.CUtil;
import daltevex.controls.IComponent;
import daltevex.controls.IItem;
import daltevex.controls.IList;
import daltevex.controls.Image3x3;

public class SList extends Panel implements IList, FocusListener
                 
  {
  	/**
  	 * Set by focus events from both this panel and the items panel, since both register this
  	 * object as their focus listener.
  	 */
  	private boolean focused = false;
  	
   /**
    * Component used to create the off-screen image; it is this panel until setComponent replaces
    * it.
    */
   Component m_comp;
   private Image m_border; 
   /**
    * Thickness in pixels of each scrollbar, and the amount cut from the items panel while a bar is
    * showing.
    */
   int m_scrollWidth;
   SScrollbar m_horizScrollbar;
   SScrollbar m_vertScrollbar;
   ItemsPanel m_itemspanel;
   /**
    * Item objects in display order, kept at the same indexes as the items panel so that its
    * selected indexes can be used here.
    */
   private Vector m_items;
   /**
    * Off-screen image the size of the whole panel, recreated on every resize.
    */
   Image m_buffer;

   public SList ()
    {
    // Defaults to three rows in single-selection mode.
    this(3, false);
    }
    
   public SList (int rows, boolean multipleMode)
    {
    m_scrollWidth = 16;
    m_border = new Image3x3("border.gif", true);
    m_comp = this;
    // Null layout: children are positioned only by the resize handler and the scrollbar setters.
    setLayout(null);
    addFocusListener(this);
    // All-zero arguments are normalised by SScrollbar.setValues to min 0, max 1, visible 1; as AWT
    // components, the bars start visible.
    m_vertScrollbar = new SScrollbar(Scrollbar.VERTICAL, 0, 0, 0, 0);
    m_vertScrollbar.setBackground(CUtil.hostColor);
    m_vertScrollbar.addAdjustmentListener(
      new AdjustmentListener()
        {
        public void adjustmentValueChanged(AdjustmentEvent event)
          {
          // Vertical scrolling changes only the anchor's y, keeping its current x.
          m_itemspanel.setAnchor(m_itemspanel.getAnchor().x, event.getValue());
          }
        }
      );
    add(m_vertScrollbar);
    m_horizScrollbar = new SScrollbar(Scrollbar.HORIZONTAL, 0, 0, 0, 0);
    m_horizScrollbar.setBackground(CUtil.hostColor);
    m_horizScrollbar.addAdjustmentListener(
      new AdjustmentListener()
        {
        public void adjustmentValueChanged(AdjustmentEvent event)
          {
          m_itemspanel.setAnchor(event.getValue(), m_itemspanel.getAnchor().y);
          }
        }
      );
    add(m_horizScrollbar);
    m_itemspanel = new ItemsPanel(this, rows, multipleMode);
    m_itemspanel.addFocusListener(this);
    add(m_itemspanel);
    addComponentListener(
      new ComponentAdapter()
        {
        public void componentResized(ComponentEvent event)
          {
          // Example: at 200x100 with both bars visible, the draw area is (3,3,194,94), the items
          // panel is 178x78, the horizontal bar sits at y 81 and the vertical bar at x 181.
          Rectangle rect = getDrawArea();
          m_buffer = m_comp.createImage(getSize().width, getSize().height);
          int w = rect.width - (m_vertScrollbar.isVisible() ?
              m_scrollWidth : 0);
          int h = rect.height - (m_horizScrollbar.isVisible() ?
              m_scrollWidth : 0);
          m_itemspanel.setBounds(rect.x, rect.y, w, h);
          m_horizScrollbar.setBounds(rect.x, rect.y + h, w, m_scrollWidth);
          m_vertScrollbar.setBounds(rect.x + w, rect.y, m_scrollWidth, h);
          }
        }
      );
    m_items = new Vector();
    }
  
  public void setSelectionColor(Color c)
    {
    m_itemspanel.setSelectionColor(c);
    }
  
  public Color getSelectionColor()
    {
    return m_itemspanel.getSelectionColor();
    }

  public void setBackground(Color c)
    {
    super.setBackground(c);
    m_itemspanel.setBackground(c);
    }

  public void setForeground(Color c)
    {
    super.setForeground(c);
    m_itemspanel.setForeground(c);
    }
  
  public void addItem(IItem item, int index)
    {
    // Inserting into the Vector and the items panel at the same index keeps the two aligned.
    m_items.insertElementAt(item, index);
    m_itemspanel.add(item, index);
    }
  
  public void add(String item, int index)
    {
    addItem(CUtil.stringToItem(item, getFont()), index);
    }

  public void addItem(IItem item)
    {
    m_items.addElement(item);
    m_itemspanel.add(item);
    }
    
  public void add(String item)
    {
    addItem(CUtil.stringToItem(item, getFont()));
    }
    
  public void remove(int index)
    {
    m_items.removeElementAt(index);
    m_itemspanel.remove(index);
    }

  public void remove(String item)
    {
    // Matches on each item's toString and removes only the first match; if nothing matches,
    // nothing changes.
    for (int i = 0; i < m_items.size(); i++)
      if (item.equals(m_items.elementAt(i).toString()))
        {
        remove(i);
        return;
        }
    }
    
  public void remove(IItem item)
    {
    // indexOf compares with equals; an item that is not in the list is ignored.
    int index = m_items.indexOf(item);
    if (index != -1) remove(index);
    }

  public void removeAll()
    {
    m_items.removeAllElements();
    m_itemspanel.removeAll();
    }
    
  public void select(int index)
    {
    m_itemspanel.select(index);
    }
  
  public void deselect(int index)
    {
    m_itemspanel.deselect(index);
    }
    
  public int getSelectedIndex()
    {
    return m_itemspanel.getSelectedIndex();
    }
    
  public int[] getSelectedIndexes()
    {
    return m_itemspanel.getSelectedIndexes();
    }
    
  public boolean isIndexSelected(int index)
    {
    return m_itemspanel.isIndexSelected(index);
    }

  public int getItemCount()
    {
    // The count comes from the items panel, not from the Vector.
    return m_itemspanel.getItemCount();
    }
    
  public void setMultipleMode(boolean mode)
    {
    m_itemspanel.setMultipleMode(mode);
    }
    
  public boolean isMultipleMode()
    {
    return m_itemspanel.isMultipleMode();
    }
  
  public void replaceItem(String item, int index)
    {
    // Replacing is a removal followed by an insert at the same index, so the index must already
    // exist.
    remove(index);
    add(item, index);
    }
  
  public void replaceItem(IItem item, int index)
    {
    remove(index);
    addItem(item, index);
    }

  public Object getItem(int index)
    {
    return m_items.elementAt(index);
    }
  
  public Object[] getItems()
    {
    Object[] obj = new Object[m_items.size()];
    for (int i = 0; i < obj.length; i++)
      {
      obj[i] = m_items.elementAt(i);
      }
    return obj;
    }
  
  public Object getSelectedItem()
    {
    int index = m_itemspanel.getSelectedIndex();
    // Any negative index from the items panel yields null.
    return index >= 0 ? m_items.elementAt(index) : null;
    }
  
  public Object[] getSelectedItems()
    {
    // Each selected index is looked up in the Vector, which relies on the two lists staying
    // aligned.
    int[] num = m_itemspanel.getSelectedIndexes();
    Object[] obj = new Object[num.length];
    for (int i = 0; i < num.length; i++)
      {
      obj[i] = m_items.elementAt(num[i]);
      }
    return obj;
    }
  
  public void paint(Graphics g)
    {
    // If paint runs before any resize, a synthetic resize event makes the handler create the
    // buffer and lay out the children first.
    if (m_buffer == null) dispatchEvent(new ComponentEvent(this,
        ComponentEvent.COMPONENT_RESIZED));
    Graphics gr = m_buffer.getGraphics();
    // The border skin is stretched over the full size on the host colour; the children paint their
    // own areas.
    CUtil.drawImage(gr, m_border, 0, 0, getSize().width,
        getSize().height, CUtil.hostColor, this);
    gr.dispose();
    g.drawImage(m_buffer, 0, 0, this);
    }
    
  public void setSkin(Image border)
    {
    m_border = border;
    repaint();
    }
  
  /**
   * When the visible amount covers the whole range, the horizontal bar is hidden and the items
   * panel and vertical bar regain its height. Otherwise the bar is shown if hidden and its values
   * are set. Both increments are the range divided by the item count, so a range of 200 with 10
   * items steps by 20.
   */
  public synchronized void setHorizScrollbar(int value, int visible, int min,
      int max)
    {
    Rectangle rect = getDrawArea();
    // If the content fits and the bar is already hidden, nothing is changed.
    if (visible >= (max - min) && m_horizScrollbar.isVisible())
      {
      m_horizScrollbar.setVisible(false);
      m_vertScrollbar.setSize(m_scrollWidth, rect.height);
      m_itemspanel.setSize(m_itemspanel.getSize().width, rect.height);
      }
    else if (visible < (max - min))
      {
      if (!m_horizScrollbar.isVisible())
        {
        m_itemspanel.setSize(m_itemspanel.getSize().width, rect.height -
            m_scrollWidth);
        m_vertScrollbar.setSize(m_scrollWidth, rect.height -
            m_scrollWidth);
        m_horizScrollbar.setVisible(true);
        }
      m_horizScrollbar.setValues(value, visible, min, max);
      m_horizScrollbar.setUnitIncrement((max - min) / getItemCount());
      m_horizScrollbar.setBlockIncrement((max - min) / getItemCount());
      }
    }
  
  /**
   * Vertical counterpart of setHorizScrollbar: showing or hiding this bar changes widths instead
   * of heights.
   */
  public synchronized void setVertScrollbar(int value, int visible, int min,
      int max)
    {
    Rectangle rect = getDrawArea();
    if (visible >= (max - min) && m_vertScrollbar.isVisible())
      {
      m_vertScrollbar.setVisible(false);
      m_horizScrollbar.setSize(rect.width, m_scrollWidth);
      m_itemspanel.setSize(rect.width, m_itemspanel.getSize().height);
      }
    else if (visible < (max - min))
      {
      if (!m_vertScrollbar.isVisible())
        {
        m_itemspanel.setSize(rect.width - m_scrollWidth, m_itemspanel.getSize().height);
        m_horizScrollbar.setSize(rect.width - m_scrollWidth, m_scrollWidth);
        m_vertScrollbar.setVisible(true);
        }
      m_vertScrollbar.setValues(value, visible, min, max);
      m_vertScrollbar.setUnitIncrement((max - min) / getItemCount());
      m_vertScrollbar.setBlockIncrement((max - min) / getItemCount());
      }
    }
  
  /**
   * Insets 3 pixels on every side for the border, so a width of 100 leaves 94.
   */
  final Rectangle getDrawArea()
    {
    return new Rectangle(3, 3, getSize().width - 6,
        getSize().height - 6);
    }
  
  /**
   * SScrollbar.setValue only clamps and repaints; it fires no adjustment event, so the anchor is
   * not moved by this call.
   */
  public void setVertScrollbar(int value)
    {
    m_vertScrollbar.setValue(value);
    }
  
  public void setEnabled(boolean state)
    {
    super.setEnabled(state);
    m_itemspanel.setEnabled(state);
    m_vertScrollbar.setEnabled(state);
    m_horizScrollbar.setEnabled(state);
    }
  
  public Object[] getSelectedObjects()
    {
    return getSelectedItems();
    }
  
  public void addItemListener(ItemListener listener)
    {
    m_itemspanel.addItemListener(listener);
    }
  
  public void removeItemListener(ItemListener listener)
    {
    m_itemspanel.removeItemListener(listener);
    }

  public void addActionListener(ActionListener listener)
    {
    m_itemspanel.addActionListener(listener);
    }
  
  public void removeActionListener(ActionListener listener)
    { 
    m_itemspanel.removeActionListener(listener);
    }

  public void setComponent(Component comp)
    {
    // The same component is passed to the items panel and both scrollbars.
    m_comp = comp;
    m_itemspanel.setComponent(comp);
    m_horizScrollbar.setComponent(comp);
    m_vertScrollbar.setComponent(comp);
    }

  public Component getAWTComponent()
    {
    return this;
    }
    
  /**
   * Skips AWT's default clearing in update, since paint covers the panel with the buffered image.
   */
  public void update(Graphics g)
    {
    paint(g);
    }

  /**
   * After removal the buffer is flushed. When IComponent.isMicrosoft is set, it is also dropped
   * and a collection is requested, so the next paint recreates it through the synthetic resize
   * event.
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
    
    public boolean isFocused()
	{
		return focused;
	}

    /**
     * Gaining focus in either this panel or the items panel marks the list focused.
     */
    public void focusGained(FocusEvent e) 
	{
	focused = true;
    }

    public void focusLost(FocusEvent e)
	{
	focused = false;
     }
    
  }
