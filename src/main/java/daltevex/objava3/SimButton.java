package daltevex.objava3;

import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import daltevex.controls.IButton;
import daltevex.controls.IComponent;
import daltevex.controls.IItem;

/**
*       Button control.
*/
   public class SimButton extends SimWindow implements ActionListener, SequenceController {
      /**
      * Creates button.
      * @param parent parent window
      * @param refPoint reference point inside control's parent bounds ( 0.5 center )
      * @param size size
      * @param label button's label ( default "" )
      * @param eventName event's name to publish when pressed
      * @param setEventName event's name to publish after pressing has been finalized
      */
      public SimButton (SimWindow parent, Point refPoint, Dimension size, 
       String label, String eventName, String setEventName) {
         super(parent, refPoint, size);
         m_eventName = eventName;
         m_setEventName = setEventName;
         // The factory picks the widget for the current skin; bounds put it at this window's
         // origin at full size.
         m_bt = getFactory().createButton(label);
         m_bt.setBounds(0, 0, size.width, size.height);
         m_bt.addActionListener(this);
         // The button's mouse events also go to this window.
         m_bt.addMouseListener(this);
      }

      /**
      * Creates button.
      * @param parent parent window
      * @param refPoint reference point inside control's parent bounds ( 0.5 center )
      * @param size size
      * @param label button's label ( default "" )
      * @param eventName event's name to publish when pressed
      */
      public SimButton (SimWindow parent, Point refPoint, Dimension size, String label, String eventName) {
         // A null eventName gives a null set event too, so the button publishes nothing; otherwise
         // "run" gets "runSet".
         this( parent, refPoint, size, label, eventName, 
          (eventName != null ? eventName+"Set" : null) );
      }
      
      /** @see SimObject#createComponent() */
      public Panel createComponent() { 
         Panel pn = super.createComponent();
         // The button's AWT component sits inside the panel built by the superclass.
         pn.add(m_bt.getAWTComponent());         
         return pn;
      }
      
      /** Publishes event on state change. */
      public void actionPerformed(ActionEvent e) {
         // Every action publishes the change event; only an action marked IComponent.ACTION_LAST
         // also publishes the set event.
         notifyChange();
         if( e.getID() == IComponent.ACTION_LAST )
            notifyLast();
      }
      
      /** @see SimObject#setEnabled(boolean) */
      public void setEnabled(boolean cond) {
         // Both the widget and the window's own state are updated, so they stay in step.
         m_bt.setEnabled(cond);
         super.setEnabled(cond);
      }

      /**
      * Publishes event.
      * Called by the actionPerformed method.
      */
      public void notifyChange() { // Public to be accessible for skin inner classes.
         // A null event name makes this step silent.
         if( m_eventName != null )
            publishEvent(m_eventName,null);
      }
      
      /**
      * Publishes the set event.
      */
      public void notifyLast() {
         if( m_setEventName != null )
            publishEvent(m_setEventName,null);
      }
      ////////////////////////////////////////////////////
      /**
      * Sets button's label.
      * @param label 
      */
      public void setLabel(String label) { m_bt.setLabel(label); }

      /**
      * Gets button's label.
      * @return button's label
      */
      public String getLabel() { return m_bt.getLabel(); }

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
      * The size selects the MetaTeX font resource.
      * @param metaTeXlabel MetaTex-style string ( for blocks created internaly ).
      * @param size block size
      */
      public void setItemLabel(String metaTeXlabel, int size) {
         // The block is created in the button's parent, at the origin, with no flags.
         SimMetaTeXBlock item = new SimMetaTeXBlock(getParent(), new Point(), metaTeXlabel, size, 0);
         item.setVisible(false); // by convention all subitems are invisible.
         setItemLabel(item);
      }

      /**
      * Sets item used instead of the string label.
      * Usefull for the custom made labels.
      * @param item IItem implementation
      */
      public void setItemLabel(IItem item) {
         m_bt.setItemLabel(item);
      }
      
      /**
      * Sets items used instead of the string label for each button state.
      * @param enabled item for the enabled state
      * @param disabled item for the disabled state
      * @param pressed item for the pressed state
      */
      public void setItemLabel(IItem enabled, IItem disabled, IItem pressed) {
         m_bt.setItemLabel(enabled, disabled, pressed);
      }

      /**
      * Is button currently pressed.
      * @return boolean
      */
      public boolean isPressed() { return m_bt.isPressed(); }
      
      /**
      * Is button focused currently.
      * @return boolean
      */
      public boolean isFocused() { return m_bt.isFocused(); }

      /**
      * Sets focus to button.
      */
      public void requestFocus() { m_bt.requestFocus(); }
      
      /**
      * Sets string value. SetLabel(value) by default.
      * @param value
      */
      public void setStringValue(String value) {
         // The label doubles as the string value, so setValue from the applet relabels the button.
         setLabel(value);
      }

      /**
      * Gets string value. GetLabel() by default.
      * @return value
      */
      public String getStringValue() {
         return getLabel();
      }

   /////////////////////////////////
      private String m_eventName;
      private String m_setEventName;
      protected IButton m_bt;
   } // end of SimButton class
