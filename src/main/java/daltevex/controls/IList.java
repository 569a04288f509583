package daltevex.controls;

import java.awt.Color;
import java.awt.ItemSelectable;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

/**
 * List of string or image items with single or multiple selection.
 */

public interface IList extends daltevex.controls.IComponent, ItemSelectable {

  /**
    * Adds the specified item to the list at the specified position.
    * @pre the index >= 0 && index <= Count of list items.
    */
  void add(String item, int index);

  /**
    * Adds the specified item to the list at the specified position.
    * @pre the index >= 0 && index <= Count of list items.
    */
  void addItem(IItem item, int index);

  /**
    * Adds the specified item to the end of the list.
    */
  void add(String item);

  /**
    * Adds the specified item to the end of the list.
    */
  void addItem(IItem item);

  /**
    * Removes specified string item from the list.
    */
  void remove(String item);

  /**
    * Removes specified image item from the list.
    */
  void remove(IItem image);

  /**
    * Removes the item at specified position from the list.
    */
  void remove(int index);

  /**
   * Removes all items from the list.
   */
  void removeAll();

  /**
   * Selects specified item.
   */
  void select(int index);

  /**
   * Deselects specified item.
   */
  void deselect(int index);

  /**
   * Gets index of the selected item or -1 if none.
   */
  int getSelectedIndex();

  /**
   * Gets indexes of selected items.
   */
  int[] getSelectedIndexes();


  /**
   * Checks if the given index has been selected.
   */
  boolean isIndexSelected(int index);


  /**
   * Gets the number of list items.
   */
  int getItemCount();

  /**
   * Enables the multiple selection mode.
   */
  void setMultipleMode(boolean b);

  /**
   * Checks if List is on multiple selection mode.
   */
  boolean isMultipleMode();

  /**
   * Replaces the item at the given index in the list with the specified newValue.
   */
  void replaceItem(String newValue, int index);

  /**
   * Replaces the item at the given index in the list with the specified newValue.
   */
  void replaceItem(IItem newValue, int index);

  /**
   * Gets the item associated with the specified index.
   */
  Object getItem(int index);

  /**
   * Gets the items in the list.
   */
  Object[] getItems();

  /**
   * Gets the selected item.
   */
  Object getSelectedItem();

  /**
   * Gets the selected items in the list.
   */
  Object[] getSelectedItems();

  /**
   * Gets the selected items in the list.
   */
  Object[] getSelectedObjects();

  /**
   * Set up the vertical scrollbar.
   */
  void setVertScrollbar(int value);

  /**
   * Set up the vertical scrollbar.
   */
  void setVertScrollbar(int value, int visibleAmount, int minimum, int maximum);

  /**
   * Set up the horizontal scrollbar.
   */
  void setHorizScrollbar(int value, int visibleAmount, int minimum, int maximum);

  /*
    * Adds an action listener to the component.
    */
  void addActionListener(ActionListener l);


  /*
    * Removes an action listener from the component.
    */
  void removeActionListener(ActionListener l);

  /**
    * Adds an item listener to the component.
    */
  void addItemListener(ItemListener l);


  /**
    * Removes an item listener from the component.
    */
  void removeItemListener(ItemListener l);

  /**
   * Changes the selection color; if passed null, using the standard selection color.
   */
  void setSelectionColor(Color color);

  /**
   * Gets the selection color; if no custom selection color is set, returns the standard selection color.
   */
  Color getSelectionColor();

} // End of IList
