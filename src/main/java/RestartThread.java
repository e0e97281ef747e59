/**
 * Sends the reboot SysEx command, with address and value zero, to midiOut, then notifies the
 * callback and closes the receiver; it does nothing if midiOut is null.
 */
class RestartThread
  implements Runnable
{
  private DeviceHandler deviceHandler;
  RestartCallback callback;
  
  RestartThread(DeviceHandler deviceHandler, RestartCallback callback)
  {
    this.deviceHandler = deviceHandler;
    this.callback = callback;
  }
  
  public void run()
  {
    if (deviceHandler.midiOut != null)
    {
      SysExHandler sysExHandler = new SysExHandler();
      sysExHandler.sendCommand(SysExHandler.COMMAND_REBOOT_DEVICE, 0, 0, deviceHandler.midiOut, null);
      this.callback.restartDoneCallback();
      sysExHandler.closeReceiver();
    }
  }
}
