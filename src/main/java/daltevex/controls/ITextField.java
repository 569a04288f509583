/*
 * Declares a single-line text entry control with text and column queries, selection, action and
 * text listeners, an echo character for masked input, an InputVerifier hook, a selection color and
 * an editable flag.
 */
package daltevex.controls;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.awt.event.TextListener;

public interface ITextField extends IComponent {

	public void setText(String s);
	public String getText();
	public int getColumns();
	public void selectAll();
	public void deselectAll();
	public void addActionListener(ActionListener l);
	public void removeActionListener(ActionListener l);
	public void addTextListener(TextListener l);
	public void removeTextListener(TextListener l);
	public char getEchoChar();
	public void setEchoChar(char c);
	public boolean echoCharIsSet();
	public void setInputVerifier(InputVerifier v);
	public InputVerifier getInputVerifier();
	public void setSelectionColor(Color c);
	public Color getSelectionColor();
	public void setEditable(boolean b);
	public boolean isEditable();
}
