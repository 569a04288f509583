/*
 * Tests the classic-skin controls of the mart package. They are created through SimConfig's
 * factory and cast to their concrete classes to reach package fields such as m_btnSize,
 * m_itemspanel and m_textField. The tests cover list selection as rows are inserted and removed,
 * the scrollbar thumb position, spinbox stepping and refilling of empty text, selection painting
 * in a text field, and painting after a control is removed and added again. Controls are shown in
 * a TestHost frame so they have real bounds. Snapshots paint them into in-memory images.
 */
package daltevex.controls.mart;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Scrollbar;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Test;

import daltevex.TestHost;
import daltevex.controls.IFactory;
import daltevex.objava3.SimConfig;

public class ControlsTest {
	private IFactory f = SimConfig.factory;
	private TestHost frame = new TestHost();

	@After
	public void close() { frame.dispose(); }

	@Test
	public void singleSelectListMovesTheSelection() {
		SList list = (SList) f.createList(3, false);
		list.add("a"); list.add("b"); list.add("c");
		list.select(0);
		// In single-select mode, selecting index 2 must drop index 0.
		list.select(2);
		assertFalse(list.isIndexSelected(0));
		assertEquals(2, list.getSelectedIndex());
	}

	@Test
	public void scrollbarThumbStartsAtTheTrackWhenValueIsMinimum() throws Exception {
		SScrollbar sb = (SScrollbar) f.createScrollbar(Scrollbar.HORIZONTAL, 50, 10, 50, 150);
		sb.setBounds(0, 30, 232, 16);
		frame.show(sb);
		int btn = sb.m_btnSize.width;
		// At the minimum value 50 the thumb starts right after the decrement button. Value 100 is
		// 50 units further on, and the test expects 2 px a unit, so the thumb sits 100 px further.
		assertEquals(btn, sb.getBarRect().x);
		sb.setValue(100);
		assertEquals(btn + 100, sb.getBarRect().x);
	}

	@Test
	public void spinboxStepIsNotTruncated() throws Exception {
		// The step 0.29 is shown with two decimals, and one click up from 0 must give exactly
		// 0.29.
		SSpinbox sp = (SSpinbox) f.createSpinbox(0, 0, 1, 0.29, 2);
		sp.setBounds(0, 30, 80, 24);
		frame.show(sp);
		TestHost.click(sp.getComponent(1), 3, 3); // the up button
		assertEquals(0.29, sp.getValue(), 1e-9);
	}

	@Test
	public void textFieldSelectionCoversOnlyTheTextRow() throws Exception {
		STextField tf = (STextField) f.createTextField("WWWW", 5);
		tf.setBounds(0, 30, 100, 40);
		frame.show(tf);
		tf.selectAll();
		BufferedImage img = TestHost.snapshot(tf);
		int bkg = tf.getBackground().getRGB();
		// Row 20 lies within the text row of the 40 px field and must show the selection colour.
		// Row 35 is below the text and must stay background.
		assertNotEquals(bkg, img.getRGB(8, 20));
		assertEquals(bkg, img.getRGB(8, 35));
		tf.deselectAll();      // the anchor at the end of the text
		// Shortening the text to "W" leaves the anchor past the new end. The snapshot checks that
		// painting still works in that state.
		tf.setText("W");
		TestHost.snapshot(tf);
	}

	@Test
	public void listIndexesFollowInsertedAndRemovedRows() throws Exception {
		SList list = (SList) f.createList(3, false);
		list.setBounds(0, 30, 100, 80);
		frame.show(list);
		list.add("a"); list.add("b"); list.add("c");
		list.select(2);
		list.add("z", 0);
		// Inserting "z" at 0 pushes the selected "c" from 2 to 3. The two removals at 0 bring it
		// to 1.
		assertEquals(3, list.getSelectedIndex());
		list.remove(0);
		list.remove(0);
		assertEquals(1, list.getSelectedIndex());
		list.add("d");
		ItemsPanel panel = list.m_itemspanel;
		panel.dispatchEvent(new FocusEvent(panel, FocusEvent.FOCUS_GAINED));
		// The rows are now b, c, d with c selected. END moves the focus to "d" at index 2.
		// Removing "b" then shifts c to 0 and d to 1, and the panel must still paint.
		panel.dispatchEvent(new KeyEvent(panel, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_END, KeyEvent.CHAR_UNDEFINED)); // the focus on "d"
		list.remove(0);
		TestHost.snapshot(panel);
		assertEquals(0, list.getSelectedIndex());
	}

	@Test
	public void controlsRemovedAndAddedAgainArePainted() throws Exception {
		SButton button = (SButton) f.createButton("OK");
		STextField field = (STextField) f.createTextField("text", 5);
		button.setBounds(0, 30, 80, 30);
		field.setBounds(0, 70, 80, 30);
		frame.show(button, field);
		frame.remove(button);
		frame.remove(field);
		frame.show(button, field);
		for (Component c : new Component[] {button, field}) {
			BufferedImage img = TestHost.snapshot(c);
			// The corner and the centre (40, 15) must differ, which they would not if the re-added
			// control painted nothing.
			assertNotEquals(c.getClass().getSimpleName(), img.getRGB(0, 0), img.getRGB(40, 15));
		}
	}

	@Test
	public void spinboxLeftEmptyGetsItsValueBack() throws Exception {
		SSpinbox sp = (SSpinbox) f.createSpinbox(0.5, 0, 1, 0.1, 1);
		sp.setBounds(0, 30, 80, 24);
		frame.show(sp);
		STextField field = sp.m_textField;
		// The focus handlers are called directly, not dispatched. Emptying the text and then
		// losing focus must bring back the last value "0.5" and leave the spinbox unfocused.
		field.focusGained(new FocusEvent(field, FocusEvent.FOCUS_GAINED));
		field.setText("");
		field.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
		assertFalse(sp.isFocused());
		assertEquals("0.5", field.getText());
	}
}
