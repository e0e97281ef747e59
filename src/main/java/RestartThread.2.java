class RestartThread implements Runnable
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
		// With no output device nothing is sent and the callback never runs.
		if (deviceHandler.midiOut != null)
		{
			SysExHandler sysExHandler = new SysExHandler();
	        // Command 0 is COMMAND_REBOOT_DEVICE; no reply callback is passed.
	        sysExHandler.sendCommand(0,0,0, deviceHandler.midiOut, null);
	        callback.restartDoneCallback();
	        sysExHandler.closeReceiver();
		}
    }

}
