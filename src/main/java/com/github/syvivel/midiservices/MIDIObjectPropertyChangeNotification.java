/*
 * JNA structure for a native notification that an object's property changed. It holds the message
 * ID and size, the object pointer and its type, and the property name as a Rococoa ID, an
 * Objective-C object reference.
 */
package com.github.syvivel.midiservices;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

import org.rococoa.ID;

public class MIDIObjectPropertyChangeNotification extends Structure {
 
    public int messageID;
    public int messageSize;
    public Pointer object;
    public int objectType;
    public ID propertyName;

	public MIDIObjectPropertyChangeNotification() {
	}
	
	/**
	 * Sets the field order JNA uses for layout and reading, and each name must match a public
	 * field.
	 */
	@Override
	protected List getFieldOrder() {
		return Arrays.asList(
				"messageID","messageSize","object","objectType","propertyName" 
				);
	}
	
	public MIDIObjectPropertyChangeNotification(final int messageID, final int messageSize, final Pointer object, final int objectType, final ID propertyName) {
		this.messageID = messageID;
		this.messageSize = messageSize;
		this.object = object;
		this.objectType = objectType;
		this.propertyName = propertyName;
	}

}
