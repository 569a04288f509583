package daltevex.controls.mart;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Scrollbar;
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
		assertEquals(btn, sb.getBarRect().x);
		sb.setValue(100);
		assertEquals(btn + 100, sb.getBarRect().x);
	}

	@Test
	public void spinboxStepIsNotTruncated() throws Exception {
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
		assertNotEquals(bkg, img.getRGB(8, 20));
		assertEquals(bkg, img.getRGB(8, 35));
	}
}
