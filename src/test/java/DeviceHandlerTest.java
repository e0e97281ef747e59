/*
 * Checks that DeviceHandler finds the instrument whose name and firmware StandIn.connect sets,
 * counts it once, reads its firmware version and sends the reboot.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import com.github.syvivel.CoreMidiDestination;
import com.github.syvivel.CoreMidiSource;

public class DeviceHandlerTest {
	@Test
	public void findsTheOneConnectedInstrumentAndItsFirmware() throws Exception {
		StandIn.connect("Wob");
		DeviceHandler deviceHandler = new DeviceHandler();

		assertEquals(1, deviceHandler.scanForDevices());
		assertEquals("Wob", deviceHandler.getDeviceName());
		// The provider lists four ports named after the instrument, so these require the CoreMIDI
		// source and destination over the system's own ports.
		assertTrue(deviceHandler.midiIn instanceof CoreMidiSource);
		assertTrue(deviceHandler.midiOut instanceof CoreMidiDestination);

		int[] version = new int[2];
		new DeviceFirmwareVersion(deviceHandler, (major, minor) -> {
			version[0] = major;
			version[1] = minor;
		}).requestFirmware();
		// Firmware byte 0x12 comes back as the nibbles 1 and 2, and the callback must have run
		// before requestFirmware returns.
		assertArrayEquals(new int[] { 1, 2 }, version);
	}

	@Test
	public void findsNoneWithoutAnInstrument() throws Exception {
		// An empty name makes the provider list no ports.
		StandIn.connect("");

		assertEquals(0, new DeviceHandler().scanForDevices());
	}

	@Test
	public void countsTheTwoPortsOfOneInstrumentAsOneDevice() throws Exception {
		StandIn.connect("Wob");
		DeviceHandler twoPorts = new DeviceHandler() {
			@Override
			protected ArrayList<String> getMidiDevices() {
				return new ArrayList<>(Arrays.asList("Wob", "Wob"));
			}
		};

		assertEquals(1, twoPorts.scanForDevices());
	}

	@Test
	public void sendsTheRebootAndReportsItDone() throws Exception {
		StandIn.connect("Wob");
		DeviceHandler deviceHandler = new DeviceHandler();
		deviceHandler.scanForDevices();
		boolean[] done = new boolean[1];

		// run, not start, keeps this on the test thread; the instrument never answers the reboot,
		// command 0, so done must be set without a reply.
		new RestartThread(deviceHandler, () -> done[0] = true).run();

		assertTrue(done[0]);
	}
}
