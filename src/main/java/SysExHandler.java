/*
 * Sends single seven-byte SysEx commands to a MIDI device and routes replies to a callback.
 * sendCommand stores the callback and frames command, address and value between the SysEx start
 * byte, two fixed header bytes and the end byte. It sends the message through the device's
 * receiver, then closes the device. setReceiver wires the device's transmitter to an
 * UpdaterMidiReceiver that is given this handler. dataAvailable forwards each reply to the
 * callback from the most recent sendCommand.
 */
import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.SysexMessage;
import javax.sound.midi.Transmitter;

public class SysExHandler {
	public static final int COMMAND_REBOOT_DEVICE 		= 0;
	public static final int COMMAND_READ_FLASH_BYTE 	= 1;
	public static final int COMMAND_READ_EEPROM_BYTE 	= 2;
	public static final int COMMAND_WRITE_EEPROM_BYTE 	= 3;
	
	/**
	 * Replaced on every sendCommand, possibly with null, so replies go to whichever callback was
	 * passed last.
	 */
	SysExHandlerCallback callback = null;
	Receiver receiver = null;
	MidiDevice device = null;

	/**	Use this method to send data to the device
	 */
	public void sendCommand( int command, int address, int value, MidiDevice device, SysExHandlerCallback callback) {
		this.callback = callback;

		// SysEx start, header bytes, command, address, value, SysEx end
		byte[] data = { (byte) 0xF0, 0x43, 0x10, (byte) command, (byte) address, (byte) value, (byte) 0xF7 };
		// Command, address and value are each cast to byte, keeping only the low eight bits, so
		// address 300 becomes 44. The device is closed in finally even when sending fails.
		try {

			receiver = device.getReceiver();
			device.open();
			if ( receiver != null ) {	
				sendSysex(receiver, data);
				receiver.close();
			}
		} catch (MidiUnavailableException e1) {
			System.out.println("Device has no receivers");
		} catch ( Exception e2) {
			e2.printStackTrace();
		} finally{
				device.close();
		}
	}
	
	public void closeReceiver(){
		this.receiver.close();
		// Only setReceiver sets the device; after sendCommand alone there is none to close.
		if (this.device != null)
			this.device.close();
	}
	
	/**
	 * Use this method to receive data from the device
	 */

	public void setReceiver(MidiDevice device){
		// Kept so closeReceiver can later close this device; the transmitter is wired before the
		// device is opened.
		this.device = device;
		try {
			Transmitter transmitter = device.getTransmitter();
			if ( transmitter != null )
			{
				UpdaterMidiReceiver umr = new UpdaterMidiReceiver(device,this);
				transmitter.setReceiver(umr);
			}
			device.open();
		} catch (MidiUnavailableException e1) {
			System.out.println("Device has no transmitters");
		} catch ( Exception e2) {
			e2.printStackTrace();
		}
	}

	public void dataAvailable(int first, int second, long timestamp){
		callback.byteAvailable(first, second, timestamp);
	}


	/**
	 * Sends the whole array, including the F0 and F7 framing, then blocks the caller for 100 ms;
	 * an interrupted sleep is only printed.
	 */
	protected static void sendSysex(Receiver receiver, byte[] data) throws Exception {
		SysexMessage sm = new SysexMessage();
		sm.setMessage(data, data.length);
		System.out.println("Sysex message");
		receiver.send(sm, 0);
		try {
			Thread.sleep(100);
		} catch (Exception e) { 
			e.printStackTrace();
		}
		System.out.println("Sent the message");
	}
}
