/*
 * Wraps a factory-made spinbox control in a SimWindow and links it to the event bus. The control
 * is built in the constructor and added to this window's Panel when create() runs. Its action
 * events publish the current value as a Double under the change name; the final action of a
 * sequence also publishes under the set name. Events received on either name carry a Double that
 * is written to the control.
 */
package daltevex.objava3;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import daltevex.controls.IComponent;
import daltevex.controls.ISpinbox;

public class SpinBox extends SimWindow implements EventSubscriber, ActionListener, SequenceController
{
	protected ISpinbox	m_spb;
	private String		m_eventName;
	private String		m_setEventName;
	
	public SpinBox(SimWindow parent, Point refPoint, Dimension size, double init, double min, double max, double step,
		String eventName, String setEventName, int accuracy)
	{
		super(parent, refPoint, size);
		
		m_eventName = eventName;
		m_setEventName = setEventName;
		if (m_eventName != null) {
			subscribe(m_eventName, this);
		}
		if (m_setEventName != null) {
			subscribe(m_setEventName, this);
		}
		
		m_spb = getFactory().createSpinbox(init, min, max, step, accuracy);
		m_spb.setBounds(0, 0, getSize().width, getSize().height);
		m_spb.addActionListener(this);
		
		// The control's AWT component must be a Container; each direct child gets this window as
		// mouse listener.
		Container c = (Container)m_spb.getAWTComponent();
		for (int i = 0; i < c.getComponentCount(); i++) {
			c.getComponent(i).addMouseListener(this);	// for status window refresh
		}
	}
	
	public SpinBox(SimWindow parent, Point refPoint, Dimension size, double init, double min, double max, double step,
		String eventName, int accuracy)
	{
		// Derives the set name, e.g. "speed" gives "speedSet"; a null event name gives no set
		// event.
		this(parent, refPoint, size, init, min, max, step, eventName,
			(eventName == null) ? null : eventName + "Set", accuracy);
	}
	
	public void setSelectionColor(Color c)
	{
		m_spb.setSelectionColor(c);
	}

	public Color getSelectionColor()
	{
		return m_spb.getSelectionColor();
	}

	// event subscriber
	public void receiveEvent(Object event)
	{
		// Events under either name must carry a Double, or the cast throws ClassCastException.
		setValue(((Double)event).doubleValue());
	}

	// override SimWindow
	public Panel createComponent()
	{
		Panel pn = super.createComponent();
		pn.add(m_spb.getAWTComponent());
		return pn;
	}
	
	// ActionListener interface; ACTION_LAST marks the final value of a sequence
	public void actionPerformed(ActionEvent e)
	{
		if (e.getID() == IComponent.ACTION_LAST)
			notifyLast();
		else
			notifyChange();
	}
	
	public void setEnabled(boolean cond)
	{
		// The control is updated first, even when the inherited flag already matches and the
		// superclass returns early.
		m_spb.setEnabled(cond);	// forward enabling option to children
		super.setEnabled(cond);
	}
	
	// SequenceController interface
	public void notifyChange()
	{
		if (m_eventName != null) {
			publishEvent(m_eventName, new Double(getValue()));
		}
	}
	
	public void notifyLast()
	{
		if (m_eventName != null) {
			publishEvent(m_eventName, new Double(getValue()));
		}
		
		if (m_setEventName != null) {
			publishEvent(m_setEventName, new Double(getValue()));
		}
	}
	
	// SpinBox interface
	public void setRange(double min, double max)
	{
		m_spb.setRange(min, max);
	}
	
	public double getMinValue()
	{
		return m_spb.getMinValue();
	}

	public double getMaxValue()
	{
		return m_spb.getMaxValue();
	}

	public void setMinValue(double min)
	{
		m_spb.setMinValue(min);
	}

	public void setMaxValue(double max)
	{
		m_spb.setMaxValue(max);
	}
	
	public double getValue()
	{
		return m_spb.getValue();
	}
	
	public void setValue(double value)
	{
		m_spb.setValue(value);
	}
	
	public void setStringValue(String value)
	{
		// Malformed text throws NumberFormatException before anything is set; on success the value
		// is published as both a change and a final value.
		setValue((new Double(value)).doubleValue());
		notifyChange();
		notifyLast();
	}
	
	public String getStringValue()
	{
		// Uses Java's default double formatting, e.g. 2.0 becomes "2.0".
		return ""+getValue();
	}
}
