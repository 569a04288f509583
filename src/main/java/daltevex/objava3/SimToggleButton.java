/*
 * Checkbox window that uses a toggle-button widget from the factory; all other behavior comes from
 * the checkbox superclass.
 */
package daltevex.objava3;

import java.awt.Dimension;
import java.awt.Point;

public class SimToggleButton extends SimCheckbox
{
	public SimToggleButton(SimWindow parent, Point refPoint, Dimension size, boolean state, String label, 
		String eventName, SimCheckboxGroup group)
	{
		super(parent, refPoint, size, state, label, eventName, group);
	}

	protected void init(String label, boolean state, SimCheckboxGroup group)
	{
		m_cb = getFactory().createToggleButton(label, state, group);
		// Origin 0,0 is relative to this window, so the widget covers the whole window.
		m_cb.setBounds(0, 0, getSize().width, getSize().height);
		m_cb.addItemListener(this);
		m_cb.addMouseListener(this);
	}
}
