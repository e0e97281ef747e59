/*
 * Stand-in for the macOS CoreMIDI library's device provider (package com.github.syvivel), which no
 * registry serves. It lists the ports of one stand-in instrument as macOS lists a connected one:
 * the library's source and destination and the system's own input and output, all four named
 * after the instrument. Its settings, read each time the ports are listed, are system properties:
 *   standin.name      Wob, Wiggle, Airdrums, Pads or Scan, by default Wob; empty for none
 *   standin.firmware  the firmware version byte, by default 0x12, which shows as 1.2
 *   standin.eeprom    the file that keeps the EEPROM, by default target/standin-eeprom.bin
 */
package com.github.syvivel;

import java.nio.file.Paths;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.spi.MidiDeviceProvider;

public class CoreMidiDeviceProvider extends MidiDeviceProvider {
	// Shared by every instance, as MidiSystem may make a new one for each look-up
	private static String settings = null;
	private static MidiDevice[] ports = new MidiDevice[0];

	/**
	 * The same settings keep the same instrument and ports.
	 */
	private static synchronized MidiDevice[] ports() {
		String name = System.getProperty("standin.name", "Wob");
		String firmware = System.getProperty("standin.firmware", "0x12");
		String eepromFile = System.getProperty("standin.eeprom", "target/standin-eeprom.bin");

		String current = name + "\n" + firmware + "\n" + eepromFile;
		if (!current.equals(settings)) {
			settings = current;
			if (name.isEmpty()) {
				ports = new MidiDevice[0];
			} else {
				CoreMidiSource source = new CoreMidiSource("CoreMIDI - " + name);
				Instrument instrument = new Instrument(source, Integer.decode(firmware), Paths.get(eepromFile));
				ports = new MidiDevice[] { source, new CoreMidiDestination("CoreMIDI - " + name, instrument),
						new MidiPort(name, "system input", 0, -1), new MidiPort(name, "system output", -1, 0) };
			}
		}
		return ports;
	}

	@Override
	public MidiDevice.Info[] getDeviceInfo() {
		MidiDevice[] current = ports();
		MidiDevice.Info[] infos = new MidiDevice.Info[current.length];
		for (int i = 0; i < current.length; i++) {
			infos[i] = current[i].getDeviceInfo();
		}
		return infos;
	}

	@Override
	public MidiDevice getDevice(MidiDevice.Info info) {
		for (MidiDevice port : ports()) {
			if (port.getDeviceInfo().equals(info)) {
				return port;
			}
		}
		throw new IllegalArgumentException("Not a port of the stand-in instrument: " + info);
	}
}
