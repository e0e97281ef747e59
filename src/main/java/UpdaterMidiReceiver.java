import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.Receiver;

/**
 * Listens on the device's MIDI input and hands each reply, F0 43 10 first second F7, to the
 * SysExHandler that sent the command. Other messages are ignored.
 */
public class UpdaterMidiReceiver implements Receiver {
	SysExHandler sysExHandler = null;

	/**
	 * device is the input the replies come from; it belongs to sysExHandler, which closes it.
	 */
	public UpdaterMidiReceiver(MidiDevice device, SysExHandler sysExHandler) {
		this.sysExHandler = sysExHandler;
	}

	@Override
	public void send(MidiMessage message, long timeStamp) {
		byte[] data = message.getMessage();

		// SysEx start, the header bytes of sendCommand, the two values, SysEx end
		if (data.length == 6 && data[0] == (byte) 0xF0 && data[1] == 0x43 && data[2] == 0x10 && data[5] == (byte) 0xF7) {
			sysExHandler.dataAvailable(data[3], data[4], timeStamp);
		}
	}

	/**
	 * Holds nothing of its own to release.
	 */
	@Override
	public void close() {
	}
}
