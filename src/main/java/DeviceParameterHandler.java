/*
 * Builds the list of DeviceParameter definitions for the device that DeviceHandler last scanned.
 * Each definition is bound to that handler, so its reads and writes go through the current MIDI
 * ports. Only Wob has definitions; Wiggle, Airdrums, Pads and Scan get empty lists.
 * findParameterById then picks a definition out of such a list by its EEPROM address.
 */
import java.util.ArrayList;

// Returns a list of parameters for a specific device
public class DeviceParameterHandler {

	/**
	 * Picks the list by exact device name. Returns null for unknown names. Throws
	 * NullPointerException while deviceName is still null, i.e. before scanForDevices has run.
	 */
	public static ArrayList<DeviceParameter> getDeviceParameters(DeviceHandler deviceHandler) {
		// Matching is exact and case-sensitive, so the recovery-mode placeholder "--" and the
		// empty name left by a scan that found nothing both return null.
		if(deviceHandler.deviceName.equals("Wob")) {
			return getWobDeviceParameters(deviceHandler);
		}		
		else if(deviceHandler.deviceName.equals("Wiggle")) {
			return getWiggleDeviceParameters(deviceHandler);
		}		
		else if(deviceHandler.deviceName.equals("Airdrums")) {
			return getAirdrumsDeviceParameters(deviceHandler);
		}		
		else if(deviceHandler.deviceName.equals("Pads")) {
			return getPadsDeviceParameters(deviceHandler);
		}		
		else if(deviceHandler.deviceName.equals("Scan")) {
			return getScanDeviceParameters(deviceHandler);
		}		
		return null;
	}

	private static ArrayList<DeviceParameter> getScanDeviceParameters(DeviceHandler deviceHandler) {
		ArrayList<DeviceParameter> result = new ArrayList<DeviceParameter>();
		return result;
	}

	private static ArrayList<DeviceParameter> getPadsDeviceParameters(DeviceHandler deviceHandler) {
		ArrayList<DeviceParameter> result = new ArrayList<DeviceParameter>();
		return result;
	}

	private static ArrayList<DeviceParameter> getAirdrumsDeviceParameters(DeviceHandler deviceHandler) {
		ArrayList<DeviceParameter> result = new ArrayList<DeviceParameter>();
		return result;
	}

	private static ArrayList<DeviceParameter> getWiggleDeviceParameters(DeviceHandler deviceHandler) {
		ArrayList<DeviceParameter> result = new ArrayList<DeviceParameter>();
		return result;
	}

	/**
	 * Every entry is EightBits with device ID 0x01 and addresses 0x11 through 0x27 in sequence,
	 * one EEPROM byte each. A FourteenBits entry would also occupy its address + 1, so the next ID
	 * would have to skip that address.
	 */
	private static ArrayList<DeviceParameter> getWobDeviceParameters(DeviceHandler deviceHandler) {
		ArrayList<DeviceParameter> result = new ArrayList<DeviceParameter>();
		

		// Generic
		result.add(new DeviceParameter(deviceHandler, 0x01, "startupMode", "Startup Mode", 0x11, false, false, 0, 3, 1));

		result.add(new DeviceParameter(deviceHandler, 0x01, "normalMaxHeight", "", 0x12, true, false, 0, 55, 5));
		result.add(new DeviceParameter(deviceHandler, 0x01, "waveMaxHeight", "", 0x13, true, false, 0, 55, 5));
		result.add(new DeviceParameter(deviceHandler, 0x01, "noteMaxHeight", "", 0x14, true, false, 0, 55, 5));

		result.add(new DeviceParameter(deviceHandler, 0x01, "normalMidiControllerNo", "", 0x15, true, false, 0, 0, 0));
		result.add(new DeviceParameter(deviceHandler, 0x01, "normalMidiChannel", "", 0x16, true, false, 1, 16, 1));

		result.add(new DeviceParameter(deviceHandler, 0x01, "waveMidiNote", "", 0x17, false, false, 0, 127, 1));
		result.add(new DeviceParameter(deviceHandler, 0x01, "waveMidiChannel", "", 0x18, true, false, 1, 16, 1));
		result.add(new DeviceParameter(deviceHandler, 0x01, "waveNoteOnVelocity", "", 0x19, true, false, 0, 0, 0));
		result.add(new DeviceParameter(deviceHandler, 0x01, "waveNoteOffVelocity", "", 0x1A, true, false, 0, 0, 0));

		result.add(new DeviceParameter(deviceHandler, 0x01, "noteMidiFirstNote", "", 0x1B, false, false, 0, 0, 0));
		result.add(new DeviceParameter(deviceHandler, 0x01, "noteMidiChannel", "", 0x1C, true, false, 0, 0, 0));
		result.add(new DeviceParameter(deviceHandler, 0x01, "noteNoteOnVelocity", "", 0x1D, true, false, 0, 0, 0));
		result.add(new DeviceParameter(deviceHandler, 0x01, "noteNoteOffVelocity", "", 0x1E, true, false, 0, 0, 0));

		result.add(new DeviceParameter(deviceHandler, 0x01, "noteControlChangeMidiControllerNo", "", 0x1F, true, false, 0, 0, 0));
		result.add(new DeviceParameter(deviceHandler, 0x01, "noteControlChangeMidiChannel", "", 0x20, true, false, 0, 0, 0));

		// Boolean parameters use the range 0 to 1 with step 1.
		result.add(new DeviceParameter(deviceHandler, 0x01, "waveIsSendingNoteOff", "", 0x21, true, true, 0, 1, 1));
		result.add(new DeviceParameter(deviceHandler, 0x01, "noteIsSendingNoteOff", "", 0x22, true, true, 0, 1, 1));

		result.add(new DeviceParameter(deviceHandler, 0x01, "noteOctave", "", 0x23, true, false, 0, 0, 0));		
		result.add(new DeviceParameter(deviceHandler, 0x01, "noteIsChromaticScale", "", 0x24, true, true, 0, 1, 1));
		result.add(new DeviceParameter(deviceHandler, 0x01, "noteNumberOfNotes", "", 0x25, true, false, 0, 0, 0));
		result.add(new DeviceParameter(deviceHandler, 0x01, "noteIsControlChangeEnabled", "", 0x26, true, true, 0, 1, 1));
		
		result.add(new DeviceParameter(deviceHandler, 0x01, "waveDeadspot", "", 0x27, true, false, 5, 5, 20));
			
		
		return result;
	}
	
	/**
	 * Scans the list in order and returns the first match, or null when no entry has the ID; for
	 * example, 0x17 in the Wob list gives waveMidiNote.
	 */
	public static DeviceParameter findParameterById(ArrayList <DeviceParameter> parameters, int id) {
		for (DeviceParameter deviceParameter : parameters) {
			if(deviceParameter.getParameterId() == id) {
				return deviceParameter;
			}
		}
		
		return null;
	}
}
