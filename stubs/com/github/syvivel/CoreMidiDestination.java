/*
 * Stand-in for the macOS CoreMIDI library's destination port (package com.github.syvivel), which no
 * registry serves: the port through which commands reach the stand-in instrument.
 */
package com.github.syvivel;

import javax.sound.midi.MidiMessage;

public class CoreMidiDestination extends MidiPort {
	private final Instrument instrument;

	CoreMidiDestination(String name, Instrument instrument) {
		super(name, "CoreMIDI destination", -1, 0);
		this.instrument = instrument;
	}

	@Override
	protected void received(MidiMessage message) {
		instrument.receive(message);
	}
}
