/*
 * Wraps an AWT popup menu as an invisible region of its owner. When created, it hands the menu to
 * the parent, whose mouseUp then shows it, and attaches the menu to the window's component.
 * Choosing an item publishes the configured event with the item's action command. preDestroy
 * undoes both attachments.
 */
package daltevex.objava3;

import java.awt.Graphics;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SimPopupMenu extends Region implements ActionListener {
	private PopupMenu menu = new PopupMenu();
	private String eventName;

	public SimPopupMenu(SimObject owner, String eventName) {
		this(owner, new String[0] , eventName);
	}

	public SimPopupMenu(SimObject owner, String[] items, String eventName) {
		super(owner, new Point());
		this.eventName = eventName;
		toBack();
		for (int i=0; i<items.length; i++) {
			add(items[i]);
		}
		// A single listener on the menu receives the actions of every item.
		menu.addActionListener(this);
	}

	public void add(MenuItem item) { menu.add(item); }

	public void add(String item) { menu.add(item); }

	public void insert(MenuItem menuItem, int index) { menu.insert(menuItem, index); }

	public void insert(String label, int index) { menu.insert(label, index); }

	public void addSeparator() { menu.addSeparator(); }

	public void insertSeparator(int index) { menu.insertSeparator(index); }

	public void remove(int index) { menu.remove(index); }

	public void removeAll() { menu.removeAll(); }

	public MenuItem getItem(int index) { return menu.getItem(index); }

	public int getItemCount() { return menu.getItemCount(); }

	public void actionPerformed(ActionEvent e) {
		// Without an event name, choices are ignored.
		if (eventName != null) {
			publishEvent(eventName, e.getActionCommand());
		}
	}
	
	/**
	 * No bounding rectangle, since the region draws nothing.
	 */
	public Rectangle getRoughRect() { return null; }
	
	public void setEnabled(boolean state) { menu.setEnabled(state); }
	
	public boolean isEnabled() { return menu.isEnabled(); }

	public void paint(Graphics g) {}

	public void onCreate() {
		super.onCreate();
		// The parent must hold the menu before a right click can show it.
		getParent().addPopupMenu(menu);
		getSimWindow().getComponent().add(menu);
	}

	/**
	 * The menu is detached before the region's own teardown runs.
	 */
	public void preDestroy() {
		getParent().removePopupMenu();
		getSimWindow().getComponent().remove(menu);
		super.preDestroy();
	}

	/**
	 * Hit testing defers to the parent, so the menu covers the owner's whole area.
	 */
	public boolean contains(int x, int y) { return getParent().contains(x,y); }
}
