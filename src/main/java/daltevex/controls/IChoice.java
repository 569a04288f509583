package daltevex.controls;

import java.awt.event.ItemListener;

/**
 * Choice is a dropdown list box with single selection mode.
 */

public interface IChoice extends daltevex.controls.IComponent {

  /**
   * Adds the item to the choice.
   */
  void add(String item);

  /**
   * Adds the item to the choice.
   */
  void addItem(String item);

  /**
   * Inserts the item at the given index.
   */
  void insert(String item, int index);

  /**
   * Gets item with index from the choice.
   */
  String getItem(int index);

  /**
   * Gets the number of choice items.
   */
  int getItemCount();

  /**
   * Gets the index of the selected item.
   */
  int getSelectedIndex();

  /**
   * Gets the selected item.
   */
  String getSelectedItem();

  /**
   * Gets the selected item as Object.
   */
  Object[] getSelectedObjects();

  /**
   * Selects the specified item.
   */
  void select(String item);

  /**
   * Removes the specified item.
   */
  void remove(String item);

  /**
   * Selects item i.
   */
  void select(int i);

  /**
   * Removes the item at index i.
   */
  void remove(int i);

  /**
   * Removes all items.
   */
  void removeAll();

  /**
   * Adds an item listener to the component.
   */
  void addItemListener(ItemListener l);

  /**
   * Removes an item listener from the component.
   */
  void removeItemListener(ItemListener l);

} // End of IChoice
