/*
 * Tracks which ICheckbox in a set is selected and keeps a single box checked through
 * setSelectedCheckbox: choosing a new box unchecks the previous one and checks the new one. A box
 * whose group does not equal this object is ignored, and null clears the selection.
 */
package daltevex.controls.mart;

import java.awt.CheckboxGroup;

import daltevex.controls.ICheckbox;

public class CBGroup {
    protected CheckboxGroup group;

    protected ICheckbox selectedCheckbox = null;

    public CBGroup() {
        group = new CheckboxGroup();
    }

    public ICheckbox getSelectedCheckbox() {
        return selectedCheckbox;
    }

    public synchronized void setSelectedCheckbox(ICheckbox box) {
        if ((box != null) && (!box.getCheckboxGroup().equals(this))) {
            return;
        }

        ICheckbox oldChoice = selectedCheckbox;
        selectedCheckbox = box;

        if ((oldChoice != null) && (oldChoice != box)) {
            oldChoice.setState(false);
        }
        if ((box != null) && (oldChoice != box) && (box.getState() == false)) {
            box.setState(true);
        }
    }
}
