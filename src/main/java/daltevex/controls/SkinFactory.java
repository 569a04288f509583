/*
 * Creates the skinned controls by passing a class name, the constructor's parameter types and the
 * boxed arguments to the inherited getControl, then casting the result to the matching class.
 * Shorter overloads fill in defaults and call the fullest one. Lists, spinboxes and text fields
 * also receive the factory's selection color when one is set.
 */
package daltevex.controls;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Scrollbar;
import java.awt.image.ImageObserver;

import daltevex.controls.mart.CBGroup;
import daltevex.controls.mart.SButton;
import daltevex.controls.mart.SCheckbox;
import daltevex.controls.mart.SChoice;
import daltevex.controls.mart.SList;
import daltevex.controls.mart.SScrollbar;
import daltevex.controls.mart.SSlider;
import daltevex.controls.mart.SSpinbox;
import daltevex.controls.mart.STextField;
import daltevex.controls.mart.SToggleButton;

public class SkinFactory extends AbstractFactory{

	public IChoice createChoice(){
		// Empty arrays describe a constructor with no parameters.
		Class constr[] = {
		};
		Object args[] = {
		};
		return (SChoice)getControl("SChoice", constr, args); //$NON-NLS-1$
	}

	public IScrollbar createScrollbar(){
		return createScrollbar(Scrollbar.VERTICAL);
	}

	public IScrollbar createScrollbar(int orientation){
		// Defaults value, visible amount, minimum and maximum all to 0; the no-argument form adds
		// vertical orientation.
		return createScrollbar(orientation, 0, 0, 0, 0);
	}

	public IScrollbar createScrollbar(int orientation, int value, int visible, int min, int max){
		// Types and arguments must match position for position; primitive parameters are named by
		// their TYPE while the arguments are boxed.
		Class constr[] = 
		{
			Integer.TYPE,
			Integer.TYPE,
			Integer.TYPE,
			Integer.TYPE,
			Integer.TYPE
		};
		Object args[] = {
			new Integer(orientation), new Integer(value), new Integer(visible), new Integer(min), new Integer(max)
		};
		return (SScrollbar)getControl("SScrollbar", constr, args);
	}

	public IList createList(){
		// Defaults to 3 rows, then to single selection.
		return createList(3);
	}

	public IList createList(int rows){
		return createList(rows, false);
	}

	public IList createList(int rows, boolean multipleMode){
		Class constr[] = 
		{
			Integer.TYPE,
			Boolean.TYPE
		};
		Object args[] = {new Integer(rows), new Boolean(multipleMode)};
		SList control = (SList)getControl("SList", constr, args);
		Color c = getSelectionColor();
		// The color is applied after construction, and only when getSelectionColor returns
		// non-null; otherwise it is not set.
		if(c != null) control.setSelectionColor(c);

		return control;
	}

	public ICheckbox createCheckbox(){
		// Defaults chain to an empty label, an unchecked state and no group.
		return createCheckbox("");
	}

	public ICheckbox createCheckbox(String label){
		return createCheckbox(label, false);
	}

	public ICheckbox createCheckbox(String label, boolean state){
		return createCheckbox(label, state, null);
	}

	/**
	 * Only reorders the arguments, with CBGroup coming before the state.
	 */
	public ICheckbox createCheckbox(String label, CBGroup group, boolean state){
		return createCheckbox(label, state, group);
	}

	public ICheckbox createCheckbox(String label, boolean state, CBGroup group){
		Class constr[] = 
		{
			String.class,
			Boolean.TYPE,
			CBGroup.class
		};
		Object args[] = {label, new Boolean(state), group};
		return (SCheckbox)getControl("SCheckbox", constr, args);
	}

	/**
	 * Takes the same parameter list as a checkbox, and the result is typed as ICheckbox.
	 */
	public ICheckbox createToggleButton(String label, boolean state, CBGroup group){
		Class constr[] = 
		{
			String.class,
			Boolean.TYPE,
			CBGroup.class
		};
		Object args[] = {label, new Boolean(state), group};
		return (SToggleButton)getControl("SToggleButton", constr, args);
	}

	public ISpinbox createSpinbox(double init, double min, double max, double step, int accuracy){
		Class constr[] = 
		{
			Double.TYPE,
			Double.TYPE,
			Double.TYPE,
			Double.TYPE,
			Integer.TYPE
		};
		Object args[] = {
			new Double(init), new Double(min), new Double(max), new Double(step), new Integer(accuracy)
		};
		SSpinbox control = (SSpinbox)getControl("SSpinbox", constr, args);
		Color c = getSelectionColor();
		if(c != null) control.setSelectionColor(c);

		return control;
	}

	public IButton createButton(){
		return createButton("");
	}

	public IButton createButton(String label){
		Class constr[] = 
		{
			String.class
		};
		Object args[] = {label};
		return (SButton)getControl("SButton", constr, args);
	}

	public ITextField createTextField(){
		return createTextField("");
	}

	public ITextField createTextField(int columns){
		return createTextField("", columns);
	}

	public ITextField createTextField(String text){
		// Defaults to 10 columns; the no-argument form also uses empty text.
		return createTextField(text, 10);
	}

	public ITextField createTextField(String text, int columns){
		Class constr[] = 
		{
			String.class,
			Integer.TYPE
		};
		Object args[] = {text, new Integer(columns)};
		STextField control = (STextField)getControl("STextField", constr, args);
		Color c = getSelectionColor();
		if(c != null) control.setSelectionColor(c);

		return control;
	}

	public ISlider createSlider(double init, double left, double right, double step, int accuracy, String[] labels){
		Class constr[] = 
		{
			Double.TYPE,
			Double.TYPE,
			Double.TYPE,
			Double.TYPE,
			Integer.TYPE,
			String[].class
		};
		// labels is a single element of args, matching the one String[] parameter rather than
		// spreading its entries.
		Object args[] = {
			new Double(init), new Double(left), new Double(right), new Double(step), new Integer(accuracy), labels
		};
		return (SSlider)getControl("SSlider", constr, args);
	}

	public void drawRelief(Graphics g, int x, int y, int width, int height, Color panel, ImageObserver obs){
		// Builds a new Image3x3 on each call, so SkinLoader is queried for the five "border.gif"
		// pieces every time; panel and obs are passed on to CUtil.drawImage.
		CUtil.drawImage(g, new Image3x3("border.gif", true), x, y, width, height, panel, obs);
	}
}
