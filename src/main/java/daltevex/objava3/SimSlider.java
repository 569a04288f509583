/*
 * Puts a slider control made by the configured factory inside a SimWindow and turns its actions
 * into published events. Each move publishes the current value as a Double under the change event
 * name. An action with ID ACTION_LAST publishes the value under the set event name. Either name
 * may be null, which silences that event. The remaining methods forward to the slider.
 */
package daltevex.objava3;

import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import daltevex.controls.IComponent;
import daltevex.controls.ISlider;

// класс ползунка
public class SimSlider extends SimWindow implements ActionListener, SequenceController {

	/**
	 * Created once in the constructor; every accessor forwards to it.
	 */
	protected ISlider m_sl;
	private String m_eventName;
	private String m_setEventName;

	public SimSlider(SimWindow parent, Point refPoint, Dimension size, double init, 
		double min, double max, double step, int accuracy, String[] labels, String eventName,
		String setEventName) {
		
		super(parent,refPoint,size);
		m_eventName = eventName; 
		m_setEventName = setEventName;
		
		m_sl = getFactory().createSlider(init, min, max, step, accuracy, labels);
		// Fills the window's area, with coordinates relative to the window's panel.
		m_sl.setBounds(0,0,getSize().width,getSize().height);
		m_sl.addActionListener(this);
		// Mouse events from the slider reach this window's own handlers.
		m_sl.addMouseListener(this);
	}

	public SimSlider(SimWindow parent, Point refPoint, Dimension size, double init,
		double min, double max, int accuracy, String eventName, String setEventName) {
		// Passes a step of 0.0 and no labels to the factory.
		this(parent, refPoint, size, init, min, max, 0.0, accuracy, null, eventName, setEventName); 
	}
	
	public Panel createComponent() {
		Panel pn = super.createComponent();
		// The factory's AWT component is placed inside the panel created by the window.
		pn.add(m_sl.getAWTComponent());
		return pn;
	}
	
	public void actionPerformed(ActionEvent evt) {
		// ACTION_LAST marks the final value of an adjustment; any other action ID counts as an
		// ongoing change.
		if (evt.getID() == IComponent.ACTION_LAST) notifyLast(); else notifyChange();
	}
	
	public void setEnabled(boolean cond) {
		// The inner control is changed before the window's own state.
		m_sl.setEnabled(cond);
		super.setEnabled(cond);
	}

	// отправка сообщения об изменении значения бегунка
	public void notifyChange() {
		if (m_eventName != null) publishEvent(m_eventName, new Double(getValue()));
	}

	// отправка сообщения об установке значения бегунка
	public void notifyLast() {
		if (m_setEventName != null) publishEvent(m_setEventName, new Double(getValue()));
	}
	
	// установка отображения меток деления ползунка
	public void setPaintTicks(boolean b) { m_sl.setPaintTicks(b); }     

	// получение типа отображения меток деления ползунка
	public boolean isPaintTicks() { return m_sl.isPaintTicks(); }

	public void setValue(double value) { m_sl.setValue(value); } 

	public double getValue() { return m_sl.getValue(); }
  
	public void setMinValue(double min) { m_sl.setMinValue(min); }

	public double getMinValue() { return m_sl.getMinValue(); }

	public void setMaxValue(double max) { m_sl.setMaxValue(max); }

	public double getMaxValue() { return m_sl.getMaxValue(); }

	public void setRange(double min, double max) { m_sl.setRange(min,max); }    

	public void setDashes(double stepBtwLabels, int dashesPerBlock) { m_sl.setDashes(stepBtwLabels, dashesPerBlock); }    

	public void setStep(double step) { m_sl.setStep(step);	}

	public double getStep() { return m_sl.getStep(); }    

	public void setLabels(String newLabels[]) { m_sl.setLabels(newLabels); }

	public String[] getLabels() { return m_sl.getLabels(); }    

	public boolean isFocused() { return m_sl.isFocused(); }

	public void requestFocus() { m_sl.requestFocus(); }  

	/**
	 * The text is parsed as a Double, so a malformed string throws NumberFormatException; "2.5"
	 * sets 2.5 and fires both the change and the set event.
	 */
	public void setStringValue(String value) { 
		setValue(new Double(value).doubleValue()); 
		notifyChange();
		notifyLast();
	} 

	public String getStringValue() { return ""+getValue(); } 
}
