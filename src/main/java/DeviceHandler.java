/*
 * Finds the single supported device that is connected, either as MIDI ports whose names contain a
 * known device name or as a USB device in recovery mode matched by vendor and product ID.
 * scanForDevices counts both kinds and exits the program with a dialog when more than one device
 * appears. Otherwise it fills deviceName, midiIn and midiOut, which the parameter, firmware and
 * EEPROM classes read afterwards. Scan instead lists each distinct matching MIDI name as an
 * OWOWDevice without those checks.
 */
import com.github.syvivel.CoreMidiDestination;
import com.github.syvivel.CoreMidiSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.swing.JOptionPane;

import org.usb4java.Context;
import org.usb4java.Device;
import org.usb4java.DeviceDescriptor;
import org.usb4java.DeviceHandle;
import org.usb4java.DeviceList;
import org.usb4java.LibUsb;
import org.usb4java.LibUsbException;

public class DeviceHandler {

	/**
	 * Null until scanForDevices runs; afterwards it holds the matched MIDI name, the recovery-mode
	 * type name, or an empty string when nothing was found.
	 */
	String deviceName;

	/**
	 * Either port stays null when no port of that direction qualifies; callers check midiIn before
	 * sending.
	 */
	MidiDevice midiOut;
	MidiDevice midiIn;

	ArrayList<OWOWDevice> foundDevices;

	/**
	 * Order matters: queryDeviceType indexes this list by the type code from the serial number, so
	 * "--" fills code 0, Wob is 1 and Scan is 5.
	 */
	ArrayList<String> deviceNames;

	int bootloaderVendorID = 0x2D53;
	int bootloaderProductID = 0x2067;

	DeviceHandler() {
		deviceNames = new ArrayList<String>();
		deviceNames.add("--");
		deviceNames.add("Wob");
		deviceNames.add("Wiggle");
		deviceNames.add("Airdrums");
		deviceNames.add("Pads");
		deviceNames.add("Scan");

		foundDevices = new ArrayList<OWOWDevice>();
	}

	/**
	 * Returns 0 or 1, since every larger count ends in System.exit.
	 */
	public int scanForDevices() {
		ArrayList<String> midiDevicesFound = getMidiDevices();
		ArrayList<String> bootloaderDevicesFound = getBootloaderDevices();

		int nrMidiDevices = midiDevicesFound.size();
		int nrBootloaderDevices = bootloaderDevicesFound.size();

		String OS = System.getProperty("os.name").toLowerCase();

		// One device can show up as several port entries, with one name per entry. On Windows 2
		// entries count as one device; elsewhere 2 or 4 do. Other counts pass through unchanged,
		// so 3 entries outside Windows reach the multiple-device exit below.
		if ((OS.contains("win") && nrMidiDevices > 2) || (!OS.contains("win") && nrMidiDevices > 4)) {
			JOptionPane.showMessageDialog(null,
					"Multiple midi devices are connected. Please connect only the one requiring update");
			System.exit(0);
		} else if (nrMidiDevices == 2 || nrMidiDevices == 4) {
			if (OS.contains("win")) {
				nrMidiDevices--;
			} else {
				nrMidiDevices = 1;
			}
		}

		if (nrBootloaderDevices > 1) {
			JOptionPane.showMessageDialog(null,
					"Multiple devices in recovery mode are connected. Please connect only the one requiring update");
			System.exit(0);
		}

		int totalDevices = nrMidiDevices + nrBootloaderDevices;

		if (totalDevices == 0) {
			// No devices found
			deviceName = "";
			return 0;
		} else if (totalDevices > 1) {
			JOptionPane.showMessageDialog(null,
					"Multiple devices are connected. Please connect only the one requiring update");
			System.exit(0);
		} else {
			// Exactly one of the two counts is 1 here, so the name comes from one source, and a
			// recovery-mode device leaves both MIDI ports null.
			if (nrMidiDevices == 1) {
				midiOut = detectMidiOutDevice(midiDevicesFound.get(0));
				midiIn = detectMidiInDevice(midiDevicesFound.get(0));
				deviceName = midiDevicesFound.get(0);
			} else {
				midiIn = null;
				midiOut = null;
			}

			if (nrBootloaderDevices == 1) {
				deviceName = bootloaderDevicesFound.get(0);
			}
		}

		return totalDevices;
	}

	public String getDeviceName() {
		return deviceName;
	}

	/**
	 * Returns the first device whose name contains the given name and that can transmit to this
	 * program; outside Windows it must also be a CoreMidiSource. Unavailable devices are logged
	 * and skipped, and the result is null when none qualifies.
	 */
	protected MidiDevice detectMidiInDevice(String name) {
		MidiDevice.Info[] infos = MidiSystem.getMidiDeviceInfo();

		for (MidiDevice.Info deviceInfo : infos) {
			if (deviceInfo.getName().contains(name)) {
				MidiDevice device;
				try {
					device = MidiSystem.getMidiDevice(deviceInfo);

					if (device.getMaxTransmitters() == 0) {
						continue;
					}
					String OS = System.getProperty("os.name").toLowerCase();

					if (device instanceof CoreMidiSource || OS.contains("win")) {
						return device;
					}
				} catch (MidiUnavailableException e) {
					e.printStackTrace();
				}
			}
		}

		return null;
	}

	protected MidiDevice detectMidiOutDevice(String name) {
		MidiDevice.Info[] infos = MidiSystem.getMidiDeviceInfo();

		for (MidiDevice.Info deviceInfo : infos) {
			if (deviceInfo.getName().contains(name)) {
				MidiDevice device;
				try {
					device = MidiSystem.getMidiDevice(deviceInfo);

					if (device.getMaxReceivers() == 0) {
						continue;
					}

					String OS = System.getProperty("os.name").toLowerCase();

					if (device instanceof CoreMidiDestination || OS.contains("win")) {
						return device;
					}
				} catch (MidiUnavailableException e) {
					e.printStackTrace();
				}
			}
		}

		return null;
	}

	/**
	 * Adds a known name once for every port whose name contains it, so duplicates are expected and
	 * scanForDevices relies on that count.
	 */
	protected ArrayList<String> getMidiDevices() {
		System.out.println("Get midi devices");
		ArrayList<String> foundMidiDevices = new ArrayList<String>();

		MidiDevice.Info[] infos = MidiSystem.getMidiDeviceInfo();

		for (MidiDevice.Info deviceInfo : infos) {
			for (String name : deviceNames) {
				if (deviceInfo.getName().contains(name)) {
					foundMidiDevices.add(name);
				}
			}
		}

		return foundMidiDevices;
	}

	/**
	 * Throws LibUsbException when libusb setup, the device list or a descriptor read fails. The
	 * serial number's first two characters are parsed as a decimal type code: "04..." gives 4,
	 * which is "Pads". A code outside 0 to 5, non-digits or a shorter serial throw.
	 */
	protected ArrayList<String> getBootloaderDevices() {
		System.out.println("Get bootloader devices");
		ArrayList<String> foundDeviceNames = new ArrayList<String>();

		// Create the libusb context
		Context context = new Context();

		// Initialize the libusb context
		int result = LibUsb.init(context);
		if (result < 0) {
			throw new LibUsbException("Unable to initialize libusb", result);
		}

		// Read the USB device list
		DeviceList list = new DeviceList();
		result = LibUsb.getDeviceList(context, list);
		if (result < 0) {
			throw new LibUsbException("Unable to get device list", result);
		}

		try {
			// Iterate over all devices and scan for the right one
			for (Device device : list) {
				DeviceDescriptor descriptor = new DeviceDescriptor();
				result = LibUsb.getDeviceDescriptor(device, descriptor);
				if (result < 0) {
					throw new LibUsbException("Unable to read device descriptor", result);
				}

				System.out.println("Mijn: " + bootloaderVendorID);
				System.out.println("Zijn: " + descriptor.idVendor());

				// Both IDs are below 0x8000, so the signed short descriptor fields compare equal
				// to these int constants without masking.
				if (descriptor.idVendor() == bootloaderVendorID && descriptor.idProduct() == bootloaderProductID) {
					DeviceHandle deviceHandle = LibUsb.openDeviceWithVidPid(context, (short) bootloaderVendorID,
							(short) bootloaderProductID);
					String serialNumber = LibUsb.getStringDescriptor(deviceHandle, descriptor.iSerialNumber());
					LibUsb.close(deviceHandle);

					if (serialNumber != null) {
						// The first two digits of the serial number hold the device type
						String deviceID = serialNumber.substring(0, 2);
						String deviceName = queryDeviceType(Integer.parseInt(deviceID));
						foundDeviceNames.add(deviceName);
					}
				}
			}
		} finally {
			// Ensure the allocated device list is freed
			LibUsb.freeDeviceList(list, true);
		}

		// Deinitialize the libusb context
		LibUsb.exit(context);

		return foundDeviceNames;
	}

	/**
	 * A HashSet removes duplicates but loses the port order. Each name gets its own port lookup,
	 * and either port may be null. Returns the shared foundDevices list, which is cleared on each
	 * call.
	 */
	public ArrayList<OWOWDevice> Scan() {
		foundDevices.clear();

		ArrayList<String> midiDevicesFound = getMidiDevices();
		Set<String> hs = new HashSet<>();
		hs.addAll(midiDevicesFound);
		midiDevicesFound.clear();
		midiDevicesFound.addAll(hs);

		for (String deviceName : midiDevicesFound) {
			MidiDevice midiIn = detectMidiInDevice(deviceName);
			MidiDevice midiOut = detectMidiOutDevice(deviceName);
			OWOWDevice owowDevice = new OWOWDevice(deviceName, midiIn, midiOut);
			foundDevices.add(owowDevice);
		}

		return foundDevices;
	}

	public String queryDeviceType(int id) {
		// We know the max devices, so return a static list
		return deviceNames.get(id);
	}
}
