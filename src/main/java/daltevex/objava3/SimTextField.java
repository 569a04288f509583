/*
 * Puts a text field made by the configured factory inside a SimWindow and publishes its text as
 * events. Each edit publishes the current text under the change event name, and an action,
 * typically Enter, publishes it under the set event name. When only one name is given, the set
 * event name is derived from it by appending "Set". A null name silences that event.
 */
package daltevex.objava3;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import daltevex.controls.ITextField;
import daltevex.controls.InputVerifier;

// класс текстового поля
public class SimTextField extends SimWindow implements ActionListener, TextListener, SequenceController {

	protected ITextField m_tf;
	private String m_eventName;
	private String m_setEventName;	
	
	public SimTextField(SimWindow parent, Point refPoint, Dimension size, 
		String text, String eventName, String setEventName) {
		
		super(parent,refPoint,size);
		m_eventName = eventName;
		m_setEventName = setEventName;
		
		m_tf = getFactory().createTextField(text);
		// Fills the window's area, with coordinates relative to the window's panel.
		m_tf.setBounds(0, 0, getSize().width, getSize().height);	
	
		m_tf.addActionListener(this);
		m_tf.addTextListener(this);
		// Mouse events from the field reach this window's own handlers.
		m_tf.addMouseListener(this);
	}

	public SimTextField(SimWindow parent, Point refPoint, Dimension size, String text, String eventName) {
		// For the event name "temp" the set event is "tempSet"; a null name gives no set event.
		this(parent,refPoint,size,text,eventName,(eventName == null ? null : eventName+"Set"));
	}
	
	public Panel createComponent() {
		Panel pn = super.createComponent();
		// The factory's AWT component is placed inside the panel created by the window.
		pn.add(m_tf.getAWTComponent());
		return pn;
	}
	
	public void setSelectionColor(Color c) { m_tf.setSelectionColor(c); }
    
    public Color getSelectionColor() { return m_tf.getSelectionColor(); }

	// редактировать поле ввода
	public void setEditable() { m_tf.setEditable(true); }

	// редактируется поле ввода или нет
	public boolean isEditable() { return m_tf.isEditable(); }
		
	public void actionPerformed(ActionEvent evt) {
		// An action commits the text and publishes the set event only.
		notifyLast();
	}

	public void textValueChanged(TextEvent e) {
		// Fires on every text change, including changes made by setText.
		notifyChange();
	}
	
	public void setEnabled(boolean cond) {
		// The inner control is changed before the window's own state.
		m_tf.setEnabled(cond);
		super.setEnabled(cond);
	}
	
	public void notifyChange() {
		if (m_eventName != null) publishEvent(m_eventName, m_tf.getText());
	}

	public void notifyLast() {
		if (m_setEventName != null) publishEvent(m_setEventName, m_tf.getText());
	}
	
	// задать текст
	public void setText(String text) { m_tf.setText(text); }

	// получить текст
	public final String getText() { return m_tf.getText(); }

	// текстовое поле в фокусе или нет
	public boolean isFocused() { return m_tf.isFocused(); }

	// сделать текстовое поле в фокусе
	public void requestFocus() { m_tf.requestFocus(); }
	
	public char getEchoChar() { return m_tf.getEchoChar(); }
	
	public void setEchoChar(char echoChar) { m_tf.setEchoChar(echoChar); }
		
	public boolean echoCharIsSet() { return m_tf.echoCharIsSet(); }
	
	public void setInputVerifier(InputVerifier iv) { m_tf.setInputVerifier(iv); }
	   
    public InputVerifier getInputVerifier() { return m_tf.getInputVerifier(); }
	
	/**
	 * Programmatic values fire both events, so listeners treat them as typed and committed;
	 * setText may trigger the change event through textValueChanged as well.
	 */
	public void setStringValue(String value) { setText(value); notifyChange(); notifyLast(); }

	public String getStringValue() { return getText(); } 
}
