/*
 * Shows a checkbox as a push button: the constructor installs bordered skin images for each state,
 * and the drawing methods stretch the current skin over the whole control and center the item
 * label or text label on it.
 */
package daltevex.controls.mart;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

import daltevex.controls.CUtil;
import daltevex.controls.Image3x3;

/**
A checkbox that looks like a button and draws its label at its center.
*/
public class SToggleButton extends SCheckbox
{
	public SToggleButton(String label, boolean state, CBGroup group)
	{
		super(label, state, group);
		Image[] itemStates = new Image[] {new Image3x3("ebutton.gif", true), new Image3x3("ebutton.gif", true)};
		Image[] unitemStates = new Image[] {new Image3x3("dbutton.gif", true), new Image3x3("dbutton.gif", true)};
		Image[] itemFStates = new Image[] {new Image3x3("pbutton.gif", true), new Image3x3("pbutton.gif", true)};
		Image[] unitemFStates = new Image[] {new Image3x3("pbutton.gif", true), new Image3x3("pbutton.gif", true)};
		setSkin(itemStates, unitemStates, itemFStates, unitemFStates);
	}
	protected void drawItem(Graphics g)
	{
		Dimension size = getSize();
		CUtil.drawImage(g, getPicture(), 0, 0, size.width, size.height, getBackground(), this);
		if (getItemLabel() == null)
			return;
		Rectangle rect = getItemLabel().getRoughRect();
		// A disabled button shows the disabled item image centered instead of the label.
		if (!isEnabled())
		{
			g.drawImage(disabledItemImage, (size.width - rect.width) / 2,
				(size.height - rect.height) / 2, this);
			return;
		}
		// Subtracting the label's own origin centers its rough bounds; the translation is undone
		// afterwards. Example: width 100, rect x 5 and width 40 give x = -5 + 30 = 25.
		int x = (-(rect.x) + (size.width - rect.width) / 2);
		int y = (-(rect.y) + (size.height - rect.height) / 2);
		g.setColor(getForeground());
		g.translate(x, y);
		getItemLabel().paint(g);
		g.translate(-x, -y);
	}
	protected void drawLabel(Graphics g)
	{
		g.setColor(getForeground());
		g.setFont(getFont());
		Dimension size = getSize();
		// The label is centered on both axes, using the disabled text style when the button is
		// disabled.
		if (isEnabled())
			CUtil.drawText(g, getLabel(), size.width / 2, size.height / 2, CUtil.TA_CENTER | CUtil.TA_MIDDLE);
		else
			CUtil.drawDisabledText(g, getLabel(), size.width / 2, size.height / 2, CUtil.TA_CENTER | CUtil.TA_MIDDLE);
	}
}
