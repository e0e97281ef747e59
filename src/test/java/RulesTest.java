/*
 * Checks single rules on their own: the mode lists for each device name, which SysEx replies the
 * MIDI receiver passes on, how an option's value button steps, and which points a piano key takes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sound.midi.ShortMessage;
import javax.sound.midi.SysexMessage;
import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.Test;

/**
 * The rules the jobs rest on.
 */
public class RulesTest {
	@Test
	public void modesForEachDeviceName() {
		// WOB in capitals still gets its three modes; a name the lookup doesn't know gives null
		// rather than an empty list.
		assertEquals(Arrays.asList("Normal", "Wave", "Note"), ModeHandler.getModes("WOB"));
		for (String name : new String[] { "wiggle", "airdrums", "Pads", "scan" }) {
			assertTrue(name, ModeHandler.getModes(name).isEmpty());
		}
		assertNull(ModeHandler.getModes("drums"));
	}

	@Test
	public void receiverPassesOnlyAReplysTwoValues() throws Exception {
		List<String> received = new ArrayList<>();
		SysExHandler sysExHandler = new SysExHandler();
		sysExHandler.callback = (first, second, timeStamp) -> received.add(first + ":" + second + ":" + timeStamp);
		UpdaterMidiReceiver receiver = new UpdaterMidiReceiver(null, sysExHandler);

		// Only this first message passes: the second has a wrong second byte, the third has seven
		// bytes, and the note message is three bytes long.
		receiver.send(sysex(0xF0, 0x43, 0x10, 0x04, 0x06, 0xF7), 7);
		receiver.send(sysex(0xF0, 0x7E, 0x10, 0x04, 0x06, 0xF7), 0);
		receiver.send(sysex(0xF0, 0x43, 0x10, 0x02, 0x04, 0x06, 0xF7), 0);
		receiver.send(new ShortMessage(ShortMessage.NOTE_ON, 0, 60, 100), 0);

		assertEquals("[4:6:7]", received.toString());
	}

	/**
	 * Takes ints so that values above 0x7F can be written without casts.
	 */
	private static SysexMessage sysex(int... values) throws Exception {
		byte[] data = new byte[values.length];
		for (int i = 0; i < values.length; i++) {
			data[i] = (byte) values[i];
		}
		return new SysexMessage(data, data.length);
	}

	@Test
	public void booleanOptionTogglesAndAStepOfZeroCountsAsOne() {
		List<Integer> values = new ArrayList<>();
		OptionComponentCallback callback = (component, value) -> values.add(value);
		DeviceHandler deviceHandler = new DeviceHandler();
		OptionComponent toggle = new OptionComponent(new DeviceParameter(deviceHandler, 1, "noteOff", "", 0x21, true, true, 0, 1, 1), 0, callback);
		OptionComponent wasSet = new OptionComponent(new DeviceParameter(deviceHandler, 1, "noteOff", "", 0x21, true, true, 0, 1, 1), 5, callback);

		// Toggling from 0 gives 1, then 0; an option that starts at 5 goes to 0 on its first
		// click.
		valueButton(toggle).doClick();
		valueButton(toggle).doClick();
		valueButton(wasSet).doClick();
		assertEquals(Arrays.asList(1, 0, 0), values);

		DeviceParameter noStep = new DeviceParameter(deviceHandler, 1, "channel", "", 0x1C, true, false, 0, 0, 0);
		// A parameter whose last three values are zero still steps by one.
		assertEquals(1, new OptionComponent(noStep, 0, callback).getStep());
	}

	private static JButton valueButton(OptionComponent component) {
		return (JButton) component.getBasePanel().getComponent(1);
	}

	@Test
	public void pianoKeyTakesOnlyPointsInsideItsEdgesAndNotesUpTo127() {
		PianoKey key = new PianoKey(23, 3, 50, 10, PianoKey.KeyType.MajorKey, 127);
		JLabel source = new JLabel();

		// Points at x 24 and 72 and y 4 and 12 are taken, while x 23 and 73 and y 3 and 13 are
		// not, so the edges themselves lie outside the key.
		assertTrue(key.shouldSelect(at(source, 24, 4)));
		assertTrue(key.shouldSelect(at(source, 72, 12)));
		assertFalse(key.shouldSelect(at(source, 23, 8)));
		assertFalse(key.shouldSelect(at(source, 73, 8)));
		assertFalse(key.shouldSelect(at(source, 48, 3)));
		assertFalse(key.shouldSelect(at(source, 48, 13)));

		key.setNote(128);
		// A note above 127 is refused even at a point inside the key.
		assertFalse(key.shouldSelect(at(source, 48, 8)));
	}

	private static MouseEvent at(JLabel source, int x, int y) {
		return new MouseEvent(source, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false);
	}
}
