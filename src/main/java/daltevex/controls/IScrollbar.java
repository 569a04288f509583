package daltevex.controls;

import java.awt.Adjustable;
import java.awt.event.AdjustmentListener;

/**
 * Scrollbar is a rude analogue of Adjustable from java.awt package.
 */

public interface IScrollbar extends daltevex.controls.IComponent, Adjustable {

  /**
   * These equal java.awt.Adjustable.HORIZONTAL and VERTICAL and the CUtil constants, and they hide
   * the inherited Adjustable fields. The redeclared getters and setters below match Adjustable's
   * signatures; setValues and setOrientation are additions.
   */
  int HORIZONTAL = 0, VERTICAL = 1;

  /**
   * Sets the values.
   */
  void setValues(int value, int visible, int min, int max);

  /**
   * Changes the block increment.
   */
  void setBlockIncrement(int v);

  /**
   * Gets the block increment.
   */
  int getBlockIncrement();

  /**
   * Changes the unit increment.
   */
  void setUnitIncrement(int v);

  /**
   * Gets the unit increment.
   */
  int getUnitIncrement();

  /**
   * Changes the current value of the adjustable.
   */
  void setValue(int value);

  /**
   * Gets the current value.
   */
  int getValue();

  /**
   * Changes the maximal value of the adjustable.
   */
  void setMaximum(int newMaximum);

  /**
   * Gets the maximal value.
   */
  int getMaximum();

  /**
   * Changes the minimal value.
   */
  void setMinimum(int newMinimum);

  /**
   * Gets the minimal value.
   */
  int getMinimum();

  /**
   * Changes the value visibility.
   */
  void setVisibleAmount(int newVisibleAmount);

  /**
   * Gets the visibility of the value.
   */
  int getVisibleAmount();

  /**
   * Gets the orientation of the scrollbar.
   */
  int getOrientation();

  /**
   * Changes the orientation of the scrollbar.
   * @param orientation can be HORIZONTAL or VERTICAL
   */
  void setOrientation(int orientation);

  /**
   * Adds the specified adjustment listener to receive adjustment events from this scrollbar.
   */
  void addAdjustmentListener(AdjustmentListener adjustmentListener);

  /**
   * Removes the specified adjustment listener so it no longer receives adjustment events from this scrollbar.
   */
  void removeAdjustmentListener(AdjustmentListener adjustmentListener);

} // End of IScrollbar
