package daltevex.controls;

import java.awt.event.ActionListener;

/**
 * Button.
 */

public interface IButton extends daltevex.controls.IComponent {

  /**
   * Changes the font label of the button. If this method is called after makePeer()
     * a repaint() call is needed to make the button visible.
   */
  void setLabel(String label);

  /**
   * Gets the string label.
   */
  String getLabel();

  /**
   * Changes the item label. If this method is called  after makePeer()
     * a repaint() call is needed to make the button visible.
   */
  void setItemLabel(IItem defaultItem);

  /**
    * Changes the item label. If this method is called after makePeer()
    * a repaint() call is needed to make the button visible.
    */
  void setItemLabel(IItem defaultItem, IItem pressedItem, IItem disabledItem);

  /**
   * Checks if the mouse button is presently pressed above the button.
   */
  boolean isPressed();

  /**
   * Adds an action listener to the component.
   * An ActionEvent will be fired on button release, i.e. when mouse is pressed above the
   * button and then released being still above the button.
   */
  void addActionListener(ActionListener listener);

  /**
   * Removes an action listener from the component.
   */
  void removeActionListener(ActionListener listener);

  /**
    * Creates some delay between the moment the button is pressed and the moment the button is actually released.
    */
  void setReleaseDelay(long msec);

  /*
   * Returns release delay measured in milliseconds.
    */
  long getReleaseDelay();

} // End of IButton
