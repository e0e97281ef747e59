/*
 * Drives the configuration window by finding buttons and labels by their text and clicking them,
 * against the instrument StandIn.connect sets up with a fresh EEPROM file. all walks the component
 * tree, and button and optionValue build on it. layOut must run before assertInside, as only a
 * layout gives components their bounds.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.Test;

public class ConfigGUITest {
	@Test
	public void readsTheAdvancedOptionsAndBurnsAChosenValue() throws Exception {
		// Address 0x12 starts at 35, so the value shown for normalMaxHeight and the byte checked
		// after BURN both come from that address.
		Path eeprom = StandIn.connect("Wob", 0x12, 35);
		ConfigGUI configGUI = new ConfigGUI();
		Container root = configGUI.$$$getRootComponent$$$();

		button(root, "wob").doClick();

		JButton optionValue = optionValue(root, "normalMaxHeight");
		assertEquals("35", optionValue.getText());
		assertEquals("0", optionValue(root, "waveMaxHeight").getText());
		assertTrue(all(root, JLabel.class).stream().noneMatch(label -> label.getText().equals("startupMode")));

		optionValue.doClick();
		// Components have no size until laid out, so the root is given one and every level is laid
		// out before any position is compared.
		root.setSize(800, 300);
		layOut(root);
		// Every row and value button lies inside its panel, so that scrolling can reach it
		assertInside(optionValue(root, "waveDeadspot").getParent());
		assertInside(button(root, "55"));

		button(root, "55").doClick();
		button(root, "BURN").doClick();

		// BURN must have written 55 to address 0x12, read back from the EEPROM file.
		assertEquals(55, Files.readAllBytes(eeprom)[0x12]);
	}

	@Test
	public void showsOneModePanelAndForgetsTheParametersOfTheLastDevice() throws Exception {
		StandIn.connect("Wob", 0x17, 70);
		ConfigGUI configGUI = new ConfigGUI();
		Container root = configGUI.$$$getRootComponent$$$();

		button(root, "wob").doClick();
		button(root, "Normal").doClick();
		button(root, "Normal").doClick();
		// Clicking Normal a second time must not add a second panel.
		assertEquals(1, all(root, NormalWobPanel.class).size());

		button(root, "wiggle").doClick();
		assertTrue(configGUI.regularParams.isEmpty());
	}

	/**
	 * Lays out the parent before its children, so each child already has its new size when it
	 * places its own components.
	 */
	static void layOut(Container container) {
		container.doLayout();
		for (Component component : container.getComponents()) {
			if (component instanceof Container) {
				layOut((Container) component);
			}
		}
	}

	/**
	 * Checks only the bottom edge: the component must end within its parent's height.
	 */
	static void assertInside(Component component) {
		assertTrue(component.getY() + component.getHeight() <= component.getParent().getHeight());
	}

	@Test
	public void opensTheModesOfEveryDeviceWithAPadsInstrumentConnected() throws Exception {
		StandIn.connect("Pads");
		Container root = new ConfigGUI().$$$getRootComponent$$$();

		// A click throws if the device has no modes or, for the connected Pads, no parameter list
		for (String device : new String[] { "airdrums", "pads", "scan" }) {
			button(root, device).doClick();
		}
	}

	/**
	 * The value button beside an option's name.
	 */
	static JButton optionValue(Container root, String option) {
		for (JLabel label : all(root, JLabel.class)) {
			if (option.equals(label.getText())) {
				// The first button under the label's parent, in the order all finds them.
				return all(label.getParent(), JButton.class).get(0);
			}
		}
		throw new AssertionError("No option " + option);
	}

	/**
	 * The first button, depth first, whose text matches exactly; a missing one fails the test.
	 */
	static AbstractButton button(Container root, String text) {
		return all(root, AbstractButton.class).stream().filter(button -> text.equals(button.getText())).findFirst()
				.orElseThrow(() -> new AssertionError("No button " + text));
	}

	/**
	 * Collects matches depth first, each component before its children; the container passed in is
	 * not itself checked.
	 */
	static <T> List<T> all(Container container, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				found.add(type.cast(component));
			}
			if (component instanceof Container) {
				found.addAll(all((Container) component, type));
			}
		}
		return found;
	}
}
