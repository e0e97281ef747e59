/**
 * Implemented by whoever needs to know that the reboot command went out.
 */
interface RestartCallback
{
	void restartDoneCallback();
}
