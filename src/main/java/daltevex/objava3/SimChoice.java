package daltevex.objava3;

import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import daltevex.controls.IChoice;

/**
*       Choice control.
*/
   public class SimChoice extends SimWindow implements ItemListener, Controller {
      /**
      * Creates choice.
      * @param parent parent window
      * @param refPoint reference point inside control's parent bounds ( 0.5 center )
      * @param size size
      * @param eventName event's name
      */
      
      public SimChoice (SimWindow parent, Point refPoint, Dimension size, String eventName) {
         super(parent, refPoint, size);
         // Uses the host background color, which SimConfig keeps for drop-down lists, rather than
         // the panel color.
         setBkgColor( SimConfig.hostBkgColor );  
         m_eventName = eventName;
         m_ch = getFactory().createChoice();
         m_ch.setBounds(0, 0, getSize().width, getSize().height);
         m_ch.addItemListener(this);
         m_ch.addMouseListener(this);
      }
      
      /** @see SimObject#createComponent() */
      public Panel createComponent() { 
         Panel pn = super.createComponent();
         pn.add(m_ch.getAWTComponent());
         return pn;
      }
      
      /** Publishes event. */
      public void itemStateChanged(ItemEvent evt) {
         // Only selections publish; the deselection of the previous item is ignored, so each
         // change is reported once.
         if( (evt.getStateChange() & ItemEvent.SELECTED) != 0 ) {
            notifyChange();
         }
      }
      
      /** @see SimObject#setEnabled(boolean) */
      public void setEnabled(boolean cond) {
         m_ch.setEnabled(cond);
         super.setEnabled(cond);
      }
   
      /**
      * Publishes event.
      * Called by the itemStateChanged method.
      */
      public void notifyChange() { // Public to be accessible for skin inner classes.
         // The payload is the currently selected item string; a null event name makes this step
         // silent.
         if( m_eventName != null )
            publishEvent(m_eventName,getSelectedItem());         
      }
      
      ////////////////////////////////////////////
      /**
      * Adds an item to this Choice menu.
      * @param item item string
      * @param position positon
      */
      public void insert(String item, int position) {
         m_ch.insert(item, position);
      }
      
      /**
      * Removes an item from this Choice menu.
      * @param str item string
      */
      public void remove(String str) {
         m_ch.remove(str);
      }
      
      /**
      * Gets the selected item.
      * @return the selected item
      */
      public String getSelectedItem() {
         return m_ch.getSelectedItem();
      }

      /**
      * Selects item by index.
      * @param itemIndex the index of the item
      */
      public void select(int itemIndex) {
         m_ch.select(itemIndex);
      }

      /**
      * Selects item by its string.
      * @param item the item to select
      */
      public void select(String item) {
         m_ch.select(item);
      }

      /**
      * Is choice currently focused.
      * @return boolean
      */
      public boolean isFocused() { return m_ch.isFocused(); }

      /**
      * Sets focus to choice.
      */
      public void requestFocus() { m_ch.requestFocus(); }
      
      /**
      * Sets string value.
      * Selects value and notifies listeners.
      * @param value
      */
      public void setStringValue(String value) {
         select(value);
         // Publishes regardless of whether value was found, sending whatever item is selected
         // after select.
         notifyChange();
      }

      /**
      * Gets string value.
      * Calls getSelectedItem().
      * @return value
      */
      public String getStringValue() {
         return getSelectedItem();
      }

   /////////////////////////////////////
      protected IChoice m_ch;
      private String m_eventName;
   } // end of SimChoice class
