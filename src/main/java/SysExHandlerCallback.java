/**
 * Receives each byte the device sends back, with the type and offset passed to dataAvailable.
 */
interface SysExHandlerCallback {
	public abstract void byteAvailable(int type, int byteValue, long offset);
}
