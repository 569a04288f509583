package daltevex.objava3;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import daltevex.controls.IItem;
import daltevex.controls.IList;

/**
*   Multiselection List. Control that nothing knows about. It can be used as an array to nominate data poolls or any other data group. 
*   The list itself is sent with its events.
*/
   public class SimList extends SimWindow implements ActionListener, ItemListener, SequenceController {
      /**
      * Creates list.
      * @param parent parent window
      * @param refPoint reference point inside control's parent bounds ( 0.5 center )
      * @param multipleMode boolean to create (non) multiple selection list
      * @param size size
      * @param eventName event's name used for all the data group
      * @param setEventName event's name published on double click
      */
      public SimList (SimWindow parent, Point refPoint, Dimension size, 
       String eventName, String setEventName, boolean multipleMode) {
         super(parent, refPoint, size);
         m_multipleMode = multipleMode;
         m_eventName = eventName;
         m_setEventName = setEventName;
         m_list = getFactory().createList(0,m_multipleMode);
         m_list.setBounds(0, 0, getSize().width, getSize().height);
         m_list.addActionListener(this);
         m_list.addItemListener(this);
         // The cast requires the factory's list component to be a Container. Mouse listeners go
         // only on the children it has now; children added later get none.
         Container c = (Container)m_list.getAWTComponent();
         for(int i=0;i<c.getComponentCount();i++) {
            c.getComponent(i).addMouseListener(this);
         }
      }

      /**
      * Creates list.
      * @param parent parent window
      * @param refPoint reference point inside control's parent bounds ( 0.5 center )
      * @param multipleMode boolean to create (non) multiple selection list
      * @param size size
      * @param eventName event's name used for all the data group
      */
      public SimList (SimWindow parent, Point refPoint, Dimension size, 
       String eventName, boolean multipleMode) {
         // The set event name is eventName plus "Set"; a null eventName gives the string
         // "nullSet".
         this(parent, refPoint, size, eventName, eventName+"Set", multipleMode);
      }

      public SimList (SimWindow parent, Point refPoint, Dimension size, String eventName) {
         // Single selection by default.
         this(parent, refPoint, size, eventName, false);
      }
      
      /** @see SimObject#createComponent() */
      public Panel createComponent() { 
         Panel pn = super.createComponent();
         pn.add(m_list.getAWTComponent());
         return pn;
      }
      
      /**
      * Sets color of selection.
      * @param c java.awt.Color
      */
      public void setSelectionColor(Color c) {
         m_list.setSelectionColor(c);
      }
      
      /**
      * Gets color of selection.
      * @return java.awt.Color
      */
      public Color getSelectionColor() {
         return m_list.getSelectionColor();
      }
      
      /** Publishes event on mouse double click. */
      public void actionPerformed(ActionEvent e) {
         // The action event is the double click, which publishes the set event.
         notifyLast();
      }
      
      /** Publishes event on state change. */
      public void itemStateChanged(ItemEvent evt) {
         // && binds tighter than ||. In multiple mode every select and deselect publishes; in
         // single mode only selections do, so changing the item publishes once.
         if( m_multipleMode || !m_multipleMode  && (evt.getStateChange() & ItemEvent.SELECTED) != 0 ) {
            notifyChange();
         }
      }
      
      /** @see SimObject#setEnabled(boolean) */
      public void setEnabled(boolean cond) {
         m_list.setEnabled(cond);
         super.setEnabled(cond);
      }
   
      /**
      * Publishes event.
      * Called by the itemStateChanged method.
      */
      public void notifyChange() {// Public for skin modification.
         // The payload is the list itself, so listeners read the selection through it.
         publishEvent(m_eventName,this);
      }
            
      /**
      * Called by the actionPerformed method.
      */
      public void notifyLast() {// Public for skin modification.
         // Also sends the list itself as payload.
         publishEvent(m_setEventName,this);
      }
   
      ////////////////////////////////////////////////////////////
      /**
      * Adds an item to this list
      * @param item item string
      */
      public void addItem(String item) {
         m_list.add(item);
      }
      
      /**
      * Adds a custom drawn items to a list.
      * @param item IItem implementation
      */
      public void addItem(IItem item) {
         m_list.addItem(item);
      }
      
      /**
      * Adds an item to this list
      * @param item item string
      * @param pos is the position at which to add the item
      */
      public void addItem(String item, int pos) {
         m_list.add(item, pos);
      }
      
      /**
      * Adds a custom drawn items to a list.
      * @param item IItem implementation
      * @param pos is the position at which to add the item
      */
      public void addItem(IItem item, int pos) {
         m_list.addItem(item, pos);
      }
      
      /**
      * Adds items to the list.
      * @param items item array
      */
      public void addItems(String[] items) {
         for(int i=0;i<items.length;i++) {
            m_list.add(items[i]);
         }
      }
      
      /**
      * Adds custom drawn items to the list.
      * @param items IItem implementation
      */
      public void addItems(IItem[] items) {
         for(int i=0;i<items.length;i++) {
            m_list.addItem(items[i]);
         }
      }
      
      /**
      * Inserts multiple strings into the list in the order thay appear in the arrays.<br> 
      * @param items the strings to be inserted
      * @param index the position at which to insert items 
      */
      public void insertItems(String[] items, int index) {
         // Only a negative index is rejected here; the upper bound is left to the widget.
         if( index < 0 )
            throw new IllegalArgumentException("Index must be larger then or equal zero.");
         for(int i=0;i<items.length;i++) {
            // Each item goes to index+i, so the block keeps the array order: {"a","b"} at 3 lands
            // at 3 and 4.
            m_list.add(items[i],index+i);
         }
      }
      
      /**
      * Inserts multiple strings into the list in the order thay appear in the arrays.<br> 
      * @param items the IItems to be inserted
      * @param index the position at which to insert items 
      */
      public void insertItems(IItem[] items, int index) {
         if( index < 0 )
            throw new IllegalArgumentException("Index must be larger then or equal zero.");
         for(int i=0;i<items.length;i++) {
            // Same index+i placement as the string version.
            m_list.addItem(items[i],index+i);
         }
      }

      /**
      * Removes the item with given index.
      * @param index the position of the item to remove
      */
      public void remove(int index) {
         m_list.remove(index);
      }
      
      /**
      * Removes an item from this list
      * @param item the string to remove.
      */
      public void remove(String item) {
         m_list.remove(item);
      }
      
      /**
      * Removes an item from the list.
      * @param item the IItem to remove.
      */
      public void remove(IItem item) {
         m_list.remove(item);
      }

      /**
      * Removes all items from the list.
      */
      public void removeAll() { m_list.removeAll(); }

      /**
      * Replaces item at the given index in the list.
      * @param newValue new item string.
      * @param index index of item to replace
      */
      public void replaceItem(String newValue, int index) {
         m_list.replaceItem(newValue, index);
      }

      /**
      * Replaces item at the given index in the list.
      * @param newValue new IItem.
      * @param index index of item to replace
      */
      public void replaceItem(IItem newValue, int index) {
         m_list.replaceItem(newValue, index);
      }
      
      /**
      * Gets the number of items in the list.
      * @return the number of items in the list.
      */
      public int getItemCount() {
         return m_list.getItemCount();
      }
      
      /**
      * Gets index of item a list.
      * @param item Object
      */
      public int getIndex(Object item) {
         int c = getItemCount();
         for(int i=0; i<c; i++) {
            // Matches an item equal to the argument, or whose toString equals it, so a string
            // finds a custom IItem by its text. The first match wins, -1 means absent, and item
            // must not be null.
            if( item.equals(getItem(i)) || item.equals(getItem(i).toString()) ) return i;
         }
         return -1;
      }
      
      /**
      * Gets the item associated with the specified index.
      * @param index position of item
      * @return the item associated with the specified position
      */
      public Object getItem(int index) {
         return m_list.getItem(index);
      }
      
      /**
      * Gets the items associated with this List.
      * @return the items in the list
      */
      public Object[] getItems() {
         return m_list.getItems();
      }

      /**
      * Selects the item at the specified index in the list.
      * @param index item's index
      */
      public void select(int index) {
         m_list.select(index);
      }

      /**
      * Selects item in the list.
      * @param item item to select
      */
      public void select(Object item) {
         // getIndex gives -1 for an item not in the list, and that -1 goes to the widget as is.
         m_list.select(getIndex(item));
      }

      /**
      * Selects all items in the list.
      */
      public void selectAll() {
         int c = getItemCount();
         for(int i=0; i<c; i++) {
            select(i);
         }
      }

      /**
      * Deselects the item at the specified index.
      * @param index item's index
      */
      public void deselect(int index) {
         m_list.deselect(index);
      }

      /**
      * Deselects items in the list.
      * @param item item to deselect
      */
      public void deselect(Object item) {
         // Same -1 for an unknown item as in select(Object).
         m_list.deselect(getIndex(item));
      } 
      
      /**
      * Deselects all items in the list.
      */
      public void deselectAll() {
         int c = getItemCount();
         for(int i=0; i<c; i++) {
            deselect(i);
         }
      } 
      
      /**
      * Determines if the specified item is selected.
      * @param index indvidual items in the list
      * @return true if item is selected otherwise false
      */
      public boolean isSelected(int index) {
         return m_list.isIndexSelected(index);
      }

      /**
      * Determines if the item is selected.
      * @param item item in a list
      * @return true if item is selected otherwise false
      */
      public boolean isSelected(Object item) {
         // An unknown item is looked up at index -1.
         return m_list.isIndexSelected(getIndex(item));
      }
      
      /** 
      * Gets the selected item's index.
      * @return index the index of the item
      */
      public int getSelectedIndex() {
         return m_list.getSelectedIndex();
      }

      /** 
      * Gets the selected item.
      * @return item item in a list
      */
      public Object getSelectedItem() {
         return m_list.getSelectedItem();
      }

      /**
      * Gets the selected indexes associated with this List.
      * @return selected items in the list
      */
      public int[] getSelectedIndexes() {
         return m_list.getSelectedIndexes();
      }

      /**
      * Gets the selected items associated with this List.
      * @return selected items in the list
      */
      public Object[] getSelectedItems() {
         return m_list.getSelectedItems();
      }
      
      /**
      * Sets multiple mode.
      * @param mode boolean
      */
      public void setMultipleMode(boolean mode) {
         // Field and widget are set together; itemStateChanged reads the field.
         m_multipleMode = mode;
         m_list.setMultipleMode(m_multipleMode);      
      }
      
      /**
      * Is list in multiple selection mode.
      * @return boolean
      */
      public boolean isMultipleMode() { return m_multipleMode; }

      /**
      * Sets string value.
      * Searches for item with a given string and selects the first one. 
      * Notifies listeners.
      * @param value
      */
      public void setStringValue(String value) {
         // Publishes both the change and the set event, as if the item were chosen and double
         // clicked, even when value matched nothing.
         select(value);
         notifyChange();
         notifyLast();
      }

      /**
      * Gets string value. Uses toString() of the selected item.
      * @return value
      */
      public String getStringValue() {
         // Returns the empty string, not null, when nothing is selected.
         return getSelectedItem() == null ? "" : getSelectedItem().toString();
      }

   /////////////////////////////////
      protected IList m_list;
      private String m_eventName;
      private String m_setEventName;
      private boolean m_multipleMode;
   } // end of SimList class
