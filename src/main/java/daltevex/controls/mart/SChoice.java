/*
 * Wraps the AWT Choice so the control interfaces can ask whether it has focus; it tracks focus by
 * registering itself as its own focus listener.
 */
package daltevex.controls.mart;

import java.awt.Choice;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import daltevex.controls.IChoice;

public class SChoice extends Choice implements IChoice, FocusListener {

    private boolean focused = false;

    public SChoice(){
        addFocusListener(this);
    }

    @Override
	public Component getAWTComponent(){
        return this;
    }

    /**
     * Ignores the argument, because this choice draws nothing offscreen.
     */
    @Override
	public void setComponent(Component comp) {
    }

    @Override
	public boolean isFocused(){
        return focused;
    }

	@Override
	public void focusGained(FocusEvent e) {
		focused = true;
	}

	@Override
	public void focusLost(FocusEvent e) {
		focused = false;
	}
}
