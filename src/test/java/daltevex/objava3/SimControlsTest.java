/*
 * Drives the Sim controls through a HostPanel shown in a TestHost frame and checks the named
 * events they publish and the values they expose. Each control is built with the host, a position
 * and an event name. Listeners are subscribed by name through TestHost.listen before the host is
 * opened. Input is fed as synthetic mouse and key events to the inner AWT components, and the
 * clicks wait for AWT to go idle before checking. The second test covers a list's string value
 * through getControllable and its line in printState.
 */
package daltevex.objava3;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Scrollbar;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

import daltevex.TestHost;
import daltevex.controls.mart.SChoice;

public class SimControlsTest {
	private TestHost frame = new TestHost();
	private Map<String, Object> events;

	@After
	public void close() { frame.dispose(); }

	private static Component inner(SimWindow w) {
		// The control itself is taken as the first child of the window's component.
		return w.getComponent().getComponent(0);
	}

	@Test
	public void controlsPublishTheirNamedEvents() throws Exception {
		HostPanel host = new HostPanel(frame, new Dimension(600, 400));
		Dimension sz = new Dimension(100, 24);
		SimButton button = new SimButton(host, new Point(10, 10), sz, "OK", "evtButton");
		SimCheckbox check = new SimCheckbox(host, new Point(10, 40), sz, false, "check", "evtCheck", null);
		SimCheckboxGroup group = new SimCheckboxGroup("evtGroup");
		new SimCheckbox(host, new Point(10, 70), sz, true, "one", null, group);
		SimCheckbox two = new SimCheckbox(host, new Point(120, 70), sz, false, "two", null, group);
		SimToggleButton toggle = new SimToggleButton(host, new Point(10, 100), sz, false, "toggle", "evtToggle", null);
		SimChoice choice = new SimChoice(host, new Point(10, 130), sz, "evtChoice");
		choice.insert("alpha", 0);
		choice.insert("beta", 1);
		SimList list = new SimList(host, new Point(10, 160), new Dimension(100, 60), "evtList");
		list.addItems(new String[] {"a", "b", "c"});
		SimScrollbar scroll = new SimScrollbar(host, new Point(10, 230), new Dimension(200, 16),
			Scrollbar.HORIZONTAL, 0, 10, 0, 100, "evtScroll");
		SimSlider slider = new SimSlider(host, new Point(10, 260), new Dimension(200, 40), 0, 0, 10, 1, 0,
			null, "evtSlider", "evtSliderSet");
		SimTextField text = new SimTextField(host, new Point(250, 10), sz, "", "evtText");
		SpinBox spin = new SpinBox(host, new Point(250, 40), sz, 1, 0, 3, 0.5, "evtSpin", 1);
		// listen keeps only the last event under each name. Names ending in "Set" are expected
		// alongside the base events even where a constructor is not given them.
		events = TestHost.listen(host, "evtButton", "evtButtonSet", "evtCheck", "evtGroup", "evtToggle", "evtChoice", "evtList",
			"evtScroll", "evtSlider", "evtSliderSet", "evtText", "evtTextSet", "evtSpin", "evtSpinSet");
		frame.open(host);

		TestHost.click(inner(button), 5, 5);
		// One click must publish both evtButton and evtButtonSet.
		assertTrue(events.containsKey("evtButton") && events.containsKey("evtButtonSet"));
		TestHost.click(inner(check), 5, 5);
		assertEquals(Boolean.TRUE, events.get("evtCheck"));
		TestHost.click(inner(two), 5, 5);
		// Clicking "two" in the group publishes that checkbox itself under the group's name.
		assertSame(two, events.get("evtGroup"));
		TestHost.click(inner(toggle), 5, 5);
		assertEquals(Boolean.TRUE, events.get("evtToggle"));

		final SChoice ch = (SChoice) inner(choice);
		// The selection and the item event are both made on the event thread. The event carries
		// the item text "beta", which is then published.
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			ch.select(1);
			ch.dispatchEvent(new ItemEvent(ch, ItemEvent.ITEM_STATE_CHANGED, "beta", ItemEvent.SELECTED));
		} });
		assertEquals("beta", events.get("evtChoice"));

		// Child 2 of the list holds the rows, and (10, 5) falls in the first row, index 0.
		TestHost.click(((Container) inner(list)).getComponent(2), 10, 5); // the items
		assertSame(list, events.get("evtList"));
		assertEquals(0, list.getSelectedIndex());

		Container sb = (Container) inner(scroll);
		TestHost.click(sb.getComponent(1), 5, 5); // the increment button
		// One step from 0 gives 1, published as an Integer.
		assertEquals(Integer.valueOf(1), events.get("evtScroll"));

		// x = 195 lies near the right end of the 200 px slider, which must set it to its maximum
		// 10.
		TestHost.click(inner(slider), 195, 5);
		assertEquals(10.0, (Double) events.get("evtSliderSet"), 1e-9);

		final Component tf = inner(text);
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			// Typing '7' and then Enter is expected to publish the text as evtText and evtTextSet.
			tf.dispatchEvent(new KeyEvent(tf, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_7, '7'));
			tf.dispatchEvent(new KeyEvent(tf, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
		} });
		assertEquals("7", events.get("evtText"));
		assertEquals("7", events.get("evtTextSet"));

		Container sp = (Container) inner(spin);
		TestHost.click(sp.getComponent(1), 3, 3); // the up button
		// One step up from 1 with step 0.5 gives 1.5.
		assertEquals(1.5, (Double) events.get("evtSpinSet"), 1e-9);
	}

	@Test
	public void listValueIsTheTextOfItsItem() throws Exception {
		HostPanel host = new HostPanel(frame, new Dimension(200, 100));
		SimList list = new SimList(host, new Point(10, 10), new Dimension(100, 60), "evtList");
		list.addItems(new String[] {"one", "two", "three"});
		frame.open(host);
		list.setName("list"); // after onCreate, which reads the page's params of named controls
		// With no row selected the value is the empty string.
		assertEquals("", host.getControllable("list").getStringValue()); // nothing selected yet
		// Setting the value "two" selects the matching row, index 1.
		host.getControllable("list").setStringValue("two");
		assertEquals(1, list.getSelectedIndex());
		assertEquals("two", host.getControllable("list").getStringValue());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out));
		// System.out is swapped for a buffer while printState writes, and the finally block
		// restores it even if printState throws.
		try { host.printState(); } finally { System.setOut(old); }
		assertTrue(out.toString().contains("<param name=\"list.value\" value=\"two\">"));
		list.remove("one");
		// Removing by text drops "one" and leaves two rows.
		assertEquals(2, list.getItemCount());
	}
}
