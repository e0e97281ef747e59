/*
 * Stand-in for one connected instrument, which can't be connected to this machine: it answers each
 * command that reaches its CoreMIDI destination through its CoreMIDI source, and keeps its EEPROM
 * in a file, so that what one run writes the next run reads.
 */
package com.github.syvivel;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.SysexMessage;

class Instrument {
	private static final int READ_FLASH_BYTE = 1;
	private static final int READ_EEPROM_BYTE = 2;
	private static final int WRITE_EEPROM_BYTE = 3;

	// The flash address of the firmware version byte
	private static final int FIRMWARE_VERSION_ADDRESS = 1;
	private static final int EEPROM_SIZE = 128;

	private final CoreMidiSource source;
	private final int firmwareVersion;
	private final Path eepromFile;
	private byte[] eeprom = null;

	Instrument(CoreMidiSource source, int firmwareVersion, Path eepromFile) {
		this.source = source;
		this.firmwareVersion = firmwareVersion;
		this.eepromFile = eepromFile;
	}

	/**
	 * Carries out a command, F0 43 10 command address value F7, and answers a read or a write with
	 * F0 43 10 high-nibble low-nibble F7 of the byte read or written. Other messages are ignored.
	 */
	void receive(MidiMessage message) {
		byte[] data = message.getMessage();
		if (data.length != 7 || data[0] != (byte) 0xF0 || data[1] != 0x43 || data[2] != 0x10 || data[6] != (byte) 0xF7) {
			return;
		}
		int command = data[3] & 0xFF;
		int address = data[4] & 0xFF;
		int value = data[5] & 0xFF;

		int answer;
		if (command == READ_FLASH_BYTE) {
			// Only the version byte is programmed in this stand-in's flash
			answer = address == FIRMWARE_VERSION_ADDRESS ? firmwareVersion & 0xFF : 0xFF;
		} else if (command == READ_EEPROM_BYTE) {
			answer = eeprom()[address % EEPROM_SIZE] & 0xFF;
		} else if (command == WRITE_EEPROM_BYTE) {
			eeprom()[address % EEPROM_SIZE] = (byte) value;
			saveEeprom();
			answer = value;
		} else {
			// The reboot, command 0, is not answered; nor is a command the instrument doesn't know
			return;
		}

		try {
			byte[] reply = { (byte) 0xF0, 0x43, 0x10, (byte) (answer >> 4), (byte) (answer & 0x0F), (byte) 0xF7 };
			source.transmit(new SysexMessage(reply, reply.length));
		} catch (InvalidMidiDataException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Read from the file when first used; all zeros while the file doesn't exist.
	 */
	private byte[] eeprom() {
		if (eeprom == null) {
			eeprom = new byte[EEPROM_SIZE];
			try {
				if (Files.exists(eepromFile)) {
					byte[] stored = Files.readAllBytes(eepromFile);
					System.arraycopy(stored, 0, eeprom, 0, Math.min(stored.length, EEPROM_SIZE));
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return eeprom;
	}

	private void saveEeprom() {
		try {
			if (eepromFile.getParent() != null) {
				Files.createDirectories(eepromFile.getParent());
			}
			Files.write(eepromFile, eeprom);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
