/*
 * Stand-in, with the stand-in for the macOS CoreMIDI library (package com.github.syvivel), which no
 * registry serves: one MIDI port of the stand-in instrument. On its own it is one of the system's
 * own ports, which carry nothing; CoreMidiSource and CoreMidiDestination build on it.
 */
package com.github.syvivel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.Transmitter;

public class MidiPort implements MidiDevice {
	private final Info info;
	private final int maxReceivers;
	private final int maxTransmitters;
	private boolean open = false;
	private final List<Receiver> receivers = new CopyOnWriteArrayList<>();
	private final List<Transmitter> transmitters = new CopyOnWriteArrayList<>();

	/**
	 * A maximum of -1 stands for any number, 0 for none.
	 */
	MidiPort(String name, String description, int maxReceivers, int maxTransmitters) {
		this.info = new Info(name, "stand-in", description, "1.0") {
		};
		this.maxReceivers = maxReceivers;
		this.maxTransmitters = maxTransmitters;
	}

	@Override
	public Info getDeviceInfo() {
		return info;
	}

	@Override
	public void open() {
		open = true;
	}

	/**
	 * Closes the port and every receiver and transmitter it handed out.
	 */
	@Override
	public void close() {
		open = false;
		for (Receiver receiver : receivers) {
			receiver.close();
		}
		for (Transmitter transmitter : transmitters) {
			transmitter.close();
		}
	}

	@Override
	public boolean isOpen() {
		return open;
	}

	@Override
	public long getMicrosecondPosition() {
		return -1;
	}

	@Override
	public int getMaxReceivers() {
		return maxReceivers;
	}

	@Override
	public int getMaxTransmitters() {
		return maxTransmitters;
	}

	@Override
	public Receiver getReceiver() throws MidiUnavailableException {
		if (maxReceivers == 0) {
			throw new MidiUnavailableException("No receivers on " + info.getName());
		}
		Receiver receiver = new Receiver() {
			@Override
			public void send(MidiMessage message, long timeStamp) {
				if (open && receivers.contains(this)) {
					received(message);
				}
			}

			@Override
			public void close() {
				receivers.remove(this);
			}
		};
		receivers.add(receiver);
		return receiver;
	}

	@Override
	public List<Receiver> getReceivers() {
		return new ArrayList<>(receivers);
	}

	@Override
	public Transmitter getTransmitter() throws MidiUnavailableException {
		if (maxTransmitters == 0) {
			throw new MidiUnavailableException("No transmitters on " + info.getName());
		}
		Transmitter transmitter = new Transmitter() {
			private Receiver receiver;

			@Override
			public void setReceiver(Receiver receiver) {
				this.receiver = receiver;
			}

			@Override
			public Receiver getReceiver() {
				return receiver;
			}

			@Override
			public void close() {
				transmitters.remove(this);
			}
		};
		transmitters.add(transmitter);
		return transmitter;
	}

	@Override
	public List<Transmitter> getTransmitters() {
		return new ArrayList<>(transmitters);
	}

	/**
	 * What reaches an open receiver of this port. The system's output carries it nowhere.
	 */
	protected void received(MidiMessage message) {
	}

	/**
	 * Sends a message out of this port, to the receivers of its open transmitters, while it is open.
	 * Nothing sends through the system's input.
	 */
	void transmit(MidiMessage message) {
		if (!open) {
			return;
		}
		for (Transmitter transmitter : transmitters) {
			if (transmitter.getReceiver() != null) {
				transmitter.getReceiver().send(message, -1);
			}
		}
	}
}
