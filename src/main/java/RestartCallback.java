/**
 * Called after the reboot command has been sent to the device.
 */
interface RestartCallback
{
  public abstract void restartDoneCallback();
}
