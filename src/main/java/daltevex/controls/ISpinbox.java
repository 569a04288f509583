/*
 * Declares a numeric spin control: a double value with minimum and maximum bounds and a grid
 * setting, access to its text field and its up and down buttons, action listeners and a selection
 * color.
 */
package daltevex.controls;

import java.awt.Color;
import java.awt.event.ActionListener;

public interface ISpinbox extends IComponent {

	public void setValue(double val);
	public double getValue();
	public void setRange(double minVal, double maxVal);
	public double getMinValue();
	public double getMaxValue();
	public void setMinValue(double val);
	public void setMaxValue(double val);
	public void setGrid(double leftVal, double rightVal, double step, int accuracy);
	public ITextField getTextField();
	public IButton getUpButton();
	public IButton getDownButton();
	public void addActionListener(ActionListener l);
	public void removeActionListener(ActionListener l);
	public void setSelectionColor(Color c);
	public Color getSelectionColor();
}
