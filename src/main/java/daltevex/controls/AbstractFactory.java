/*
 * Gives control factories their shared skin handling. A static block loads a skin when the class
 * is first used. getControl then builds a control by reflection from the daltevex.controls.mart
 * package and styles it with that skin's font, text color and panel color. The getters turn skin
 * entries into a Color or a font pair through ResConstants. Subclasses implement drawRelief and
 * every create method.
 */
package daltevex.controls;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.ImageObserver;
import java.lang.reflect.Constructor;

import daltevex.controls.mart.CBGroup;

public abstract class AbstractFactory extends ResConstants implements IFactory {
  static {
    String currentSkin = SkinLoader.get(zipFileName);
    SkinLoader.loadSkin(currentSkin);
  }

  /**
   * name is a simple class name in daltevex.controls.mart, and args must match one of its public
   * constructors. Any failure here is printed and null is returned, so callers must check for
   * null. This includes a missing class or constructor, a failed cast, or a bad skin entry.
   */
  protected IComponent getControl(String name, Class[] args, Object[] initObjs) {
    IComponent result = null;
    try {
      Class cls = Class.forName("daltevex.controls.mart."+name);
      Constructor con = cls.getConstructor(args);
      result = (IComponent)con.newInstance(initObjs);
      result.validate();
      // Style entries are looked up per control name. The returned array holds the Font at index 0
      // and its Color at index 1.
      Object[] font = ResConstants.fontForName(SkinLoader.get(name, controlFont));
      result.setFont((Font)font[0]);
      result.setForeground((Color)font[1]);
      result.setBackground(ResConstants.colorForName(SkinLoader.get(name, panelColor)));
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return result;
  }
  public void setSkin(String skinName) {
    SkinLoader.loadSkin(skinName);
    // Keeps CUtil.hostColor in step with the new skin. setHostColor can later override it without
    // touching the skin.
    CUtil.hostColor = getHostColor();
  }
  public String getSkinName() {
    return SkinLoader.currentSkin();
  }
  public Color getHostColor() {
    return ResConstants.colorForName(SkinLoader.get(hostColor));
  }
  public void setHostColor(Color color) {
    CUtil.hostColor = color;
  }
  public Color getPanelColor() {
    return ResConstants.colorForName(SkinLoader.get(panelColor));
  }
  public Color getSelectionColor() {
    // A missing skin entry gives null here instead of passing null to colorForName.
    String temp = SkinLoader.get(selectionColor);
    return ( temp == null ? null : ResConstants.colorForName(temp));
  }
  public Object[] getControlFont() {
    return ResConstants.fontForName(SkinLoader.get(controlFont));
  }
  public Object[] getOutputFont() {
    return ResConstants.fontForName(SkinLoader.get(outputFont));
  }
  public Object[] getAxisFont() {
    return ResConstants.fontForName(SkinLoader.get(axisFont));
  }
  public Object[] getPictureFont() {
    return ResConstants.fontForName(SkinLoader.get(pictureFont));
  }
  public Color getBorderColor() {
    String temp = SkinLoader.get(border);
    return ( temp == null ? null : ResConstants.colorForName(temp));
  }

  public abstract void drawRelief(Graphics g, int x, int y, int width, int
  height, Color back, ImageObserver ob);

  public abstract ISlider createSlider(double minimum, double maximum, double
  value, double repeatDelay, int axis, String[] outputText);

  public abstract ICheckbox createToggleButton(String label, boolean selected,
  CBGroup group);

  public abstract ICheckbox createCheckbox(String label, CBGroup group, boolean
  selected);

  public abstract ICheckbox createCheckbox(String label, boolean selected, CBGroup group);

  public abstract ICheckbox createCheckbox(String label, boolean selected);

  public abstract ICheckbox createCheckbox(String label);

  public abstract ICheckbox createCheckbox();

  public abstract IButton createButton(String label);

  public abstract IButton createButton();

  public abstract ITextField createTextField(String text, int columns);

  public abstract ITextField createTextField(String text);

  public abstract ITextField createTextField(int columns);

  public abstract ITextField createTextField();

  public abstract ISpinbox createSpinbox(double minimum, double maximum, double
  value, double step, int axis);

  public abstract IList createList(int numLines, boolean multipleSelection);

  public abstract IList createList(int numLines);

  public abstract IList createList();

  public abstract IScrollbar createScrollbar(int orientation, int value, int visible, int minimum, int maximum);

  public abstract IScrollbar createScrollbar(int orientation);

  public abstract IScrollbar createScrollbar();

  public abstract IChoice createChoice();
}
