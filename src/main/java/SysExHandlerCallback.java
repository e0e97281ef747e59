/**
 * Receives the two values of each reply and its timestamp, as passed to dataAvailable.
 */
interface SysExHandlerCallback {
	void byteAvailable(int first, int second, long timestamp);
}
