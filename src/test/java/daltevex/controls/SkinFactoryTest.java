/*
 * Exercises the factory held in SimConfig, which builds skinned controls, and the SkinLoader
 * behind it. One test creates each kind of control, lays them out in a TestHost frame and paints
 * them into images. It takes at least three distinct colours in an image as a sign that the skin
 * was drawn. The other tests check that an unknown skin name keeps the current skin and that skin
 * lookups ignore the case of entry and key.
 */
package daltevex.controls;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Scrollbar;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;

import daltevex.TestHost;
import daltevex.controls.mart.CBGroup;
import daltevex.objava3.SimConfig;

public class SkinFactoryTest {
	private TestHost frame = new TestHost();

	@After
	public void close() { frame.dispose(); }

	@Test
	public void factoryCreatesEveryControlAndEachPaintsItsSkin() throws Exception {
		IFactory f = SimConfig.factory;
		assertEquals("classic", f.getSkinName());
		CBGroup group = new CBGroup();
		IList list = f.createList(3);
		list.add("one");
		IChoice choice = f.createChoice();
		choice.add("alpha");
		IComponent[] cs = {
			f.createButton("OK"), f.createCheckbox("check", true), f.createCheckbox("radio", true, group),
			f.createToggleButton("toggle", false, null), f.createTextField("text", 5),
			f.createSpinbox(1, 0, 3, 0.1, 1), list, f.createScrollbar(Scrollbar.HORIZONTAL, 0, 10, 0, 100),
			f.createSlider(5, 0, 10, 1, 0, null), choice };
		for (int i = 0; i < cs.length; i++) {
			// Controls are stacked 40 px apart from y = 30. Index 6 is the list, given 60 px of
			// height instead of 32.
			cs[i].getAWTComponent().setBounds(10, 30 + 40 * (i % 10), 120, i == 6 ? 60 : 32);
			frame.add(cs[i].getAWTComponent());
		}
		frame.show();
		TestHost.idle();
		// The loop stops one short of the end to skip the choice, the last entry.
		for (int i = 0; i < cs.length - 1; i++) { // the choice is a native AWT Choice
			Component c = cs[i].getAWTComponent();
			BufferedImage img = TestHost.snapshot(c);
			Set<Integer> colours = new HashSet<Integer>();
			for (int y = 0; y < img.getHeight(); y++)
				for (int x = 0; x < img.getWidth(); x++) colours.add(img.getRGB(x, y));
			// A blank or single-colour image has fewer than three colours, so a control that
			// paints nothing of its skin fails here with its class name.
			assertTrue(c.getClass().getSimpleName() + " paints its skin parts", colours.size() >= 3);
		}
	}

	@Test
	public void unknownSkinLeavesTheCurrentOne() {
		IFactory f = SimConfig.factory;
		f.setSkin("classic");
		assertEquals("classic", f.getSkinName());
		// The unknown name must leave "classic" in place rather than clear it.
		f.setSkin("nosuchskin");
		assertEquals("classic", f.getSkinName());
		assertNotNull(SkinLoader.getImageSize("tlebutton.gif"));
	}

	@Test
	public void skinEntryAndKeyAreFoundWhateverTheirCase() {
		// The factory is shared through a static field, so the finally block reloads "classic" to
		// keep later tests on the default skin.
		SkinLoader.loadSkin("mixedcase"); // Button.res: PanelColor=red
		try {
			assertEquals("red", SkinLoader.get("SButton", "panelcolor"));
		} finally {
			SkinLoader.loadSkin("classic");
		}
	}
}
