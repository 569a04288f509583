/*
 * Declares the operations shared by every control: visibility, enabled state, geometry, colours,
 * font, painting, listener registration, focus and peer notification. It also holds two platform
 * flags, computed once from system properties when the interface is first initialised. isMicrosoft
 * is true when java.vendor contains "microsoft" in any case, and isMacOS9 when os.name contains
 * "mac os" and os.version contains the character '9'; CUtil reads isMacOS9 to switch image drawing
 * to unscaled tiling.
 */
package daltevex.controls;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.event.ComponentListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Base interface for all elements that appear on the applet canvas. It defines
 * the properties and methods which are common for all components.
 * @see Component
 */

public interface IComponent {

  /* Platform detection flags */
  public static boolean
    isMicrosoft = System.getProperty("java.vendor").toLowerCase().indexOf("microsoft") >= 0,
    isMacOS9 = System.getProperty("os.name").toLowerCase().indexOf("mac os") >= 0 && System.getProperty("os.version").indexOf("9") >= 0;

  /**
   * Interface fields are implicitly final as well as public and static, so these two values, like
   * the platform flags, cannot be reassigned by implementors.
   */
  public static int
    ACTION_FIRST = -1,
    ACTION_LAST = 0;

  /**
   * These method signatures match those of java.awt.Component, so a Component subclass gets
   * implementations of them without writing its own.
   */
  void setVisible(boolean flag);

  void setEnabled(boolean doit);

  boolean isVisible();

  boolean isEnabled();

  void setBounds(int x, int y, int width, int height);

  Rectangle getBounds();

  void setSize(int width, int height);

  Dimension getSize();

  void setBackground(Color color);

  Color getBackground();

  void setForeground(Color c);

  Color getForeground();

  void setFont(Font f);

  Font getFont();

  void paint(Graphics g);

  void setLocation(int x, int y);

  public void setLocation(Point point);

  Point getLocation();

  void validate();

  boolean contains(Point point);

  boolean contains(int x, int y);

  Component getAWTComponent();

  void setComponent(Component component);

  Dimension getPreferredSize();

  void addComponentListener(ComponentListener l);

  void removeComponentListener(ComponentListener l);

  void addFocusListener(FocusListener l);

  void removeFocusListener(FocusListener l);

  void addKeyListener(KeyListener l);

  void removeKeyListener(KeyListener l);

  void addMouseListener(MouseListener l);

  void removeMouseListener(MouseListener l);

  void addMouseMotionListener(MouseMotionListener l);

  void removeMouseMotionListener(MouseMotionListener l);

  void addNotify();

  void removeNotify();

  void add(PopupMenu menu);

  boolean isFocused();

  void requestFocus();

} // End of IComponent
