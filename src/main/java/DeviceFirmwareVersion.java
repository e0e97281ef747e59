/**
 * Asks the connected device for its firmware version over SysEx and passes the reply on.
 * requestFirmware opens a SysExHandler receiver on the device's MIDI input, sends one flash read
 * and closes the receiver; each reply reaches byteAvailable, which forwards both values unchanged.
 */
class DeviceFirmwareVersion implements SysExHandlerCallback {
	private DeviceHandler deviceHandler;
	DeviceFirmwareVersionCallback callback;

	public DeviceFirmwareVersion(DeviceHandler deviceHandler, DeviceFirmwareVersionCallback callback) {
		this.deviceHandler = deviceHandler;
		this.callback = callback;
	}

	@Override
	public void byteAvailable(int first, int second, long timestamp) {
		callback.firmwareReceivedDoneCallback(first, second);
	}

	public void requestFirmware() {
		// Without a MIDI input nothing is sent, so the callback never fires.
		if (deviceHandler.midiIn != null) {
			SysExHandler sysExHandler = new SysExHandler();
			sysExHandler.setReceiver(deviceHandler.midiIn); // Listen to the midi device
			sysExHandler.sendCommand(SysExHandler.COMMAND_READ_FLASH_BYTE, 1, 0, deviceHandler.midiOut, this); // flash byte 1 is the firmware
			sysExHandler.closeReceiver();
		}
	}
}
