/**
 * Receives the two values of the firmware reply exactly as they arrived.
 */
interface DeviceFirmwareVersionCallback {
	void firmwareReceivedDoneCallback(int first, int second);
}
