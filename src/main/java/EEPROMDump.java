/*
 * Reads EEPROM addresses 0 through 0x7E from the connected device and saves the values to a text
 * file as space-separated decimals. writeDump sends one read per address through a SysExHandler.
 * Replies land in byteAvailable, which appends to map, and the file is then written from whatever
 * map holds.
 */
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

class EEPROMDump implements SysExHandlerCallback {
	private DeviceHandler deviceHandler;
	/**
	 * Never cleared, so a second writeDump on the same object writes the earlier values again.
	 */
	private ArrayList<Integer> map;
	private String fileName;
	
	public EEPROMDump(DeviceHandler deviceHandler, String fileName) {
		this.deviceHandler = deviceHandler;
		this.fileName = fileName;
		map = new ArrayList<Integer>();
	}

	private boolean initiateEEPROMDump() {
		SysExHandler sysExHandler = new SysExHandler();
		
		if(deviceHandler.midiIn != null) {
			sysExHandler.setReceiver(deviceHandler.midiIn); // Listen to the midi device
			for(int i=0;i<0x7F;i++)
				sysExHandler.sendCommand(SysExHandler.COMMAND_READ_EEPROM_BYTE, i, 0, deviceHandler.midiOut, this); // Read each address, values arrive in byteAvailable
			sysExHandler.closeReceiver();
			return true;
		}
		
		// Without a MIDI input no reads are sent and no file is written.
		return false;
	}

	public void writeDump() {
		if(initiateEEPROMDump()) {
			
			PrintWriter writer;
			try {
				writer = new PrintWriter(fileName, "UTF-8");
				for (Integer value : map) {
					writer.print("" + value + " ");
				}
				writer.close();
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			} catch (FileNotFoundException e2) {
				e2.printStackTrace();
			}
		}
	}

	@Override
	public void byteAvailable(int first, int second, long timestamp) {
		// Computes first times 16 plus second; for example, 3 and 10 give 58.
		int value = first*0x10 + second;
		map.add(value);
	}	
}
