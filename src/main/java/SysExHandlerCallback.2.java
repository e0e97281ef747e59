/**
 * Receives the command, value and timestamp that SysExHandler.dataAvailable forwards.
 */
interface SysExHandlerCallback
{
	void byteAvailable(int first, int second, long timeStamp);
}
