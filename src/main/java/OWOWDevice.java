/*
 * Holds one scanned device name with its MIDI input and output ports, either of which may be null.
 */
import javax.sound.midi.MidiDevice;

public class OWOWDevice {
	String deviceName;
	MidiDevice midiOut;
	MidiDevice midiIn;

	public OWOWDevice(String deviceName, MidiDevice midiIn, MidiDevice midiOut) {
		this.deviceName = deviceName;
		this.midiIn = midiIn;
		this.midiOut = midiOut;
	}
}
