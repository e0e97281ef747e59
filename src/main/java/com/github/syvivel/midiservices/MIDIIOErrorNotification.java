/*
 * JNA structure holding a native I/O error notification: message ID and size, the driver device as
 * a native-long handle, and an error code.
 */
package com.github.syvivel.midiservices;

import com.sun.jna.NativeLong;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class MIDIIOErrorNotification extends Structure {
 
    public int messageID;
    public int messageSize;
    public NativeLong driverDevice;
    public int errorCode;

	public MIDIIOErrorNotification() {
	}

	/**
	 * JNA lays the fields out in this order, so each name must match a public field exactly.
	 */
	@Override
	protected List getFieldOrder() {
		return Arrays.asList(
				"messageID","messageSize","driverDevice","errorCode" 
				);
	}
	
	public MIDIIOErrorNotification(final int messageID, final int messageSize, final NativeLong driverDevice, final int errorCode) {
		this.messageID = messageID;
		this.messageSize = messageSize;
		this.driverDevice = driverDevice;
		this.errorCode = errorCode;
	}
}
