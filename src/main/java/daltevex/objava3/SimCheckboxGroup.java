package daltevex.objava3;

import daltevex.controls.mart.CBGroup;

/**
* A class to group together a set of SimCheckbox controls.<br>
* At most one SimCheckbox button in the group can be "on" at any given time.<br>
* "Selecting" a different SimCheckbox turns any other currently selected SimCheckbox "off".<br>
* Checkbox buttons which are not assigned to any group behave like regular checkboxes and do not affect ( or are affected by ) other ungrouped checkbox buttons.<br>
*/
   public class SimCheckboxGroup extends CBGroup {
   
      /**
      * Create new group.
      * On Change will be reported along with an event name set in the constructor.
      * @param eventName string to publish.
      */
      public SimCheckboxGroup(String eventName) { m_eventName = eventName; }

      /**
      * Sets the current SimCheckbox in the group to this SimCheckbox. 
      * @param box SimCheckbox
      */
      public void setSelectedCheckbox(SimCheckbox box) {
         // CBGroup is given the checkbox's widget m_cb, not the SimCheckbox itself; box must not
         // be null.
         super.setSelectedCheckbox(box.m_cb);
      }
      
   ///////////////////
      protected String m_eventName;
   } // end of SimCheckboxGroup class
