package daltevex.controls;

import java.awt.event.ActionListener;

/**
 * Slider contains a value within range and can be adjusted by mouse drag
 */

public interface ISlider extends daltevex.controls.IComponent{

  /**
   * Sets the value.
   */
  void setValue(double v);

  /**
   * Gets the value.
   */
  double getValue();

  /**
   * Sets the min value.
   */
  void setMinValue(double v);

  /**
   * Gets the min value.
   */
  double getMinValue();

  /**
   * Sets the max value.
   */
  void setMaxValue(double v);

  /**
   * Gets the max value.
   */
  double getMaxValue();


  /**
   * Sets the range [min, max] for the slider
   */
  void setRange(double min, double max);


  /**
   * Sets a step of a slider.
   */
  void setStep(double dStep);


  /**
   * Gets a step of a slider.
   */
  double getStep();

  /**
   * Sets or unsets ticks under slider.
   */
  void setPaintTicks(boolean b);

  /**
   * Returns true if ticks are painted.
   */
  boolean isPaintTicks();

  /**
   * Adds dashes to the slider.
   */
  void setDashes(double step, int mTicks);

  /**
   * Sets labels for the slider.
   */
  void setLabels(String[] labels);

  /**
   * Gets labels which are set with setLabels().
   */
  String[] getLabels();

  /*
    * Adds an action listener to the component.
    */
  void addActionListener(ActionListener l);

  /*
    * Removes an action listener from the component.
    */
  void removeActionListener(ActionListener l);

} // End of ISlider
