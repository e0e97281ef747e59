/**
 * Notified by RestartThread after the reboot command has been sent.
 */
interface RestartCallback
{
  void restartDoneCallback();
}
