/*
 * Stand-in for the macOS CoreMIDI library's source port (package com.github.syvivel), which no
 * registry serves: the port through which the stand-in instrument answers.
 */
package com.github.syvivel;

public class CoreMidiSource extends MidiPort {
	CoreMidiSource(String name) {
		super(name, "CoreMIDI source", 0, -1);
	}
}
