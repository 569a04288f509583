package daltevex.objava3;

import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import daltevex.controls.ICheckbox;
import daltevex.controls.IItem;

 /**
*       Checkbox control.
*/
   public class SimCheckbox extends SimWindow implements ItemListener, Controller {
      /**
      * Creates checkbox.
      * @param parent parent window
      * @param refPoint reference point inside control's parent bounds ( 0.5 center )
      * @param size size
      * @param state initial state 
      * @param label button's label ( default "" )
      * @param eventName event's name
      * @param group SimCheckboxGroup
      */
      public SimCheckbox (SimWindow parent, Point refPoint, Dimension size, boolean state, String label, String eventName, SimCheckboxGroup group) {
         super(parent, refPoint, size);
         m_eventName = eventName;
         m_group = group;
         // init runs after the superclass constructor, so getSize() already returns the given
         // size.
         init(label,state,m_group);
      }
      
      /** @see SimObject#createComponent() */
      public Panel createComponent() { 
         Panel pn = super.createComponent();
         pn.add(m_cb.getAWTComponent());
         return pn;
      }
      
      /** @see SimObject#setEnabled(boolean) */
      public void setEnabled(boolean cond) {
         m_cb.setEnabled(cond);
         super.setEnabled(cond);
      }
      
      protected void init(String label, boolean state, SimCheckboxGroup group) {
         // The group goes to the factory, so the widget belongs to it from creation.
         m_cb = getFactory().createCheckbox(label,state,group);
         m_cb.setBounds(0, 0, getSize().width, getSize().height);
         m_cb.addItemListener(this);
         // The checkbox's mouse events also go to this window.
         m_cb.addMouseListener(this);
      }
      
      /** Publishes event. */
      public void itemStateChanged(ItemEvent evt) {
         // Every state change publishes, whether the box turns on or off.
         notifyChange();
      }
   
      /**
      * Publishes event.
      * Called by the itemStateChanged method.
      */
      public void notifyChange() { // Public to be accessible for skin inner classes.
         // Publishes the new state as a Boolean under the checkbox's own event name.
         if( m_eventName != null )
            publishEvent(m_eventName,new Boolean(getState()));
         // Then publishes the group's event with this checkbox as payload, so listeners learn
         // which member changed; one change can fire both events.
         if( m_group != null && m_group.m_eventName != null )
            publishEvent(m_group.m_eventName,this);
      }
      /////////////////////////////////////////////////////////////////
      /**
      * Sets the state of the checkbox.
      * @param state buttons's new state.
      */
      public void setState(boolean state) { m_cb.setState(state); }

      /**
      * Gets the state of the checkbox.
      * @return the state of the checkbox
      */
      public boolean getState() { return m_cb.getState(); }

      /**
      * Sets buttons label.
      * @param label the new label
      */
      public void setLabel(String label) { m_cb.setLabel(label); }

      /**
      * Gets of the button label.
      * @return the label
      */
      public String getLabel() { return m_cb.getLabel(); }

      /** 
      * Sets custom drawn button's labels with the font size set in the name ( e.g \pn.<br>
      * @param metaTeXlabel MetaTex-style string ( for blocks created internaly ).
      */
      public void setItemLabel(String metaTeXlabel) {
         // Size 0 selects the base MetaTeX font resource.
         setItemLabel(metaTeXlabel, 0);
      }

      /**
      * Same as setItemLabel(metaTeXlabel).<br>
      * @param metaTeXlabel MetaTex-style string ( for blocks created internaly ).
      * @param size font size
      */
      public void setItemLabel(String metaTeXlabel, int size) {
         SimMetaTeXBlock item = new SimMetaTeXBlock(getParent(), new Point(), metaTeXlabel, size, 0);
         item.setVisible(false); // by convention all subitems are invisible.
         m_cb.setItemLabel(item);
      }

      /**
      * Sets a custom drawn item as the label.
      * @param item IItem implementation
      */
      public void setItemLabel(IItem item) {
         m_cb.setItemLabel(item);
      }
      
      /**
      * Returns IItem set as a label.
      * @return item IItem implementation
      */
      public IItem getItemLabel() {
         return m_cb.getItemLabel();
      }
      
      /**
      * Sets a checkbox group.
      * This checkbox group-button will be in the off state
      * if any other button in the group becomes on, and vice versa.
      * @param group SimCheckboxGroup or null
      */
      public void setCheckboxGroup(SimCheckboxGroup group) {
         // Keeps the field and the widget on the same group; null detaches both.
         m_group = group; 
         m_cb.setCheckboxGroup(m_group);
      }

      /**
      * Gets the checkbox group-button this checkbox belongs to.
      * @return SimCheckboxGroup or null
      */
      public final SimCheckboxGroup getCheckboxGroup() { return m_group; }

      /**
      * Is checkbox focused currently.
      * @return boolean
      */
      public boolean isFocused() { return m_cb.isFocused(); }

      /**
      * Sets focus to checkbox.
      */
      public void requestFocus() { m_cb.requestFocus(); }
 
      /**
      * Sets string value. CB selected if value = "true".
      * @param value
      */
      public void setStringValue(String value) {
         // A value other than "true" or "false", ignoring case, leaves the state as it is.
         if( "true".equalsIgnoreCase(value) ) {
            setState(true);
         } else if( "false".equalsIgnoreCase(value) ) {
            setState(false);
         }
         // Publishes in every case, so listeners hear the current state even when the value
         // matched neither word.
         notifyChange();
      }

      /**
      * Gets string value of the checkbox state, "true" or "false".
      * @return value
      */
      public String getStringValue() {
         return getState() ? "true" : "false";
      }

   /////////////////////////////////
      protected ICheckbox m_cb;
      private String m_eventName;
      private SimCheckboxGroup m_group;
   } // end of SimCheckbox class
