package daltevex.controls;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.ImageObserver;

import daltevex.controls.mart.CBGroup;

/**
 * Provides methods for creating new components and other service.
 */

public interface IFactory {

  /**
    * Creates a Choice.
    */
  public IChoice createChoice();

  /**
    * Creates a scrollbar.
    */
  public IScrollbar createScrollbar();

  /**
    * Creates a scrollbar with given orientation.
    */
  public IScrollbar createScrollbar(int orientation);

  /**
    * Creates a scrollbar with given parameters.
    */
  public IScrollbar createScrollbar(int orientation, int value, int visible, int min, int max);

  /**
    * Creates a list.
    */
  public IList createList();

  /**
    * Creates a multiselecting list with specified number of visible rows.
    */
  public IList createList(int rows);

  /**
    * Creates a multiselecting/nonmultiselecting list with specified number of visible rows.
    */
  public IList createList(int rows, boolean multipleMode);

  /**
    * Creates a spinbox.
    * @accur count of decimal places of a number; to show integers accur = 0
    */
  public ISpinbox createSpinbox(double value, double min, double max, double step, int accur);

  /**
    * Creates a textfield.
    */
  public ITextField createTextField();

  /**
    * Creates textfield with given columns.
    */
  public ITextField createTextField(int columns);

  /**
    * Creates a textfield with initial text.
    */
  public ITextField createTextField(String text);

  /**
    * Creates a textfield with initial text text and columns column;
    */
  public ITextField createTextField(String text, int columns);

  /**
    * Creates a button.
    */
  public IButton createButton();

  /**
    * Creates a button.
    */
  public IButton createButton(String label);

  /**
    * Creates a nongrouped checkbox.
    */
  public ICheckbox createCheckbox();

  /**
    * Creates a nongrouped checkbox with label.
    */
  public ICheckbox createCheckbox(String label);

  /**
    * Creates a nongrouped checkbox with state.
    */
  public ICheckbox createCheckbox(String label, boolean state);

  /**
    * Creates a checkbox with label, state and group.
    */
  public ICheckbox createCheckbox(String label, boolean state, CBGroup group);

  /**
    * Creates a checkbox with label, state and group.
    */
  public ICheckbox createCheckbox(String label, CBGroup group, boolean state);

  /**
    * Creates a toggle button with label, state, and group.
    */
  public ICheckbox createToggleButton(String label, boolean state, CBGroup group);

  /**
    * Creates a slider.
    */
  public ISlider createSlider(double value, double min, double max, double dTick, int mTicks, String[] labels);

  /**
    * Draws a standard twin relief.
    */
  public void drawRelief(Graphics g, int x, int y, int w, int h, Color fg, ImageObserver observer);

  /**
    * Sets skin.
    */
  public void setSkin(String skinName);

  /**
    * Returns skin
    */
  public String getSkinName();

  /**
    * Sets specified host color and repaints the whole canvas.
    * The null value switches to the standard mode.
    */
  public void setHostColor(Color newColor);

  /**
    * Gets the specified host color set by the user or null in the standard mode.
    */
  public Color getHostColor();

  /**
    * Gets panel color.
    */
  public Color getPanelColor();

  /**
    * Gets selection color.
    */
  public Color getSelectionColor();

  /**
   * Gets a font in the internal format: {name, style, size}.
   * The returned font is a standard font for controls.
   */
  public Object[] getControlFont();

  /**
   * Gets a font in the internal format: {name, style, size}.
   * The returned font is a standard font for an entries like labels, axis marks, etc.
   */
  public Object[] getOutputFont();

  /**
   * Gets a font in the internal format: {name, style, size}.
   * The returned font is a standard font for an axis of a plot.
   */
  public Object[] getAxisFont();

  /**
   * Gets a font in the internal format: {name, style, size}.
   * The returned font is a standard font for a picture.
   */
  public Object[] getPictureFont();

  /**
   * Gets the border color.
   */
  public Color getBorderColor();

} // End of IFactory
