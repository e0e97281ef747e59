/*
 * JNA structure for a native notification that an object was added or removed. It carries the
 * message ID and size, the parent and child as pointers, and each one's type code. One constructor
 * gives an empty instance for JNA to fill, the other builds one from values.
 */
package com.github.syvivel.midiservices;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class MIDIObjectAddRemoveNotification extends Structure {
 
    public int messageID;
    public int messageSize;
    public Pointer parent;
    public int parentType;
    public Pointer child;
    public int childType;

	public MIDIObjectAddRemoveNotification() {
	}

	/**
	 * This order sets the native memory layout, and each name must match a public field.
	 */
	@Override
	protected List getFieldOrder() {
		return Arrays.asList(
				"messageID","messageSize","parent","parentType","child","childType" 
				);
	}
	
	public MIDIObjectAddRemoveNotification(final int messageID, final int messageSize, final Pointer parent, final int parentType, final Pointer child, final int childType) {
		this.messageID = messageID;
		this.messageSize = messageSize;
		this.parent = parent;
		this.parentType = parentType;
		this.child = child;
		this.childType = childType;
	}
}
