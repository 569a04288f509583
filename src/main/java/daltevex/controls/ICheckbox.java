package daltevex.controls;

import java.awt.ItemSelectable;
import java.awt.event.ItemListener;

import daltevex.controls.mart.CBGroup;

/**
 * Checkbox is a component that has two states: checked and not checked.
 * Implements ItemSelectable.
 */

public interface ICheckbox extends daltevex.controls.IComponent, ItemSelectable {

  /**
   * Changes the checkbox label.
   */
  void setLabel(String label);

  /**
   * Gets the checkbox label.
   */
  String getLabel();

  /**
   * Changes the checkbox label to an item.
   */
  void setItemLabel(IItem img);

  /**
   * Gets checkbox label item
   */
  IItem getItemLabel();

  /**
    * Sets the state of the checkbox (applicable to nongrouped checkboxes only).
    * @pre the checkbox is not in a group.
    */
  void setState(boolean state);

  /**
   * Gets the state of the checkbox.
   */
  boolean getState();

  /**
   * Returns an array of one Object that contains the state of the checkbox.
   */
  Object[] getSelectedObjects();

  /**
   * Changes the checkbox group this checkbox should belong to (if any).
   */
  void setCheckboxGroup(CBGroup cbgroup);

  /**
   * Returns the CBGroup this checkbox belongs to, or null.
   */
  CBGroup getCheckboxGroup();

  /**
    * Adds an item listener to the component.
    * An ItemEvent will be fired on click, i.e. when mouse is pressed above the checkbox
    * and then released being still above the checkbox.
    */
  void addItemListener(ItemListener l);

  /**
    * Removes an item listener from the component.
    */
  void removeItemListener(ItemListener l);

} // End of ICheckbox
