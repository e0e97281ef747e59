import java.nio.ByteBuffer;

import org.usb4java.BufferUtils;
import org.usb4java.Context;
import org.usb4java.Device;
import org.usb4java.DeviceDescriptor;
import org.usb4java.DeviceHandle;
import org.usb4java.DeviceList;
import org.usb4java.LibUsb;
import org.usb4java.LibUsbException;

/**
 * Programs a firmware image through the device's USB bootloader, the device DeviceHandler finds
 * in recovery mode. Each 128-byte flash page goes as one HID SET_REPORT of its address, low byte
 * first, and its data.
 */
public class Programmer {
	private static final int PAGE_SIZE = 128;
	// The bootloader lives from here on, so nothing at or above it is written
	private static final int BOOTLOADER_ADDRESS = 0x7000;
	// This address in place of a page tells the bootloader to start the new firmware
	private static final int START_FIRMWARE_ADDRESS = 0xFFFF;

	private static final byte REQUEST_TYPE_CLASS_INTERFACE_OUT = 0x21;
	private static final byte REQUEST_SET_REPORT = 0x09;
	private static final short OUTPUT_REPORT = 0x0200;
	private static final int INTERFACE = 0;
	private static final long TIMEOUT = 1000;

	/**
	 * True while a device with the bootloader's USB ids is attached.
	 */
	public static boolean checkIfDevicePresent() {
		DeviceHandler deviceHandler = new DeviceHandler();
		boolean present = false;

		Context context = new Context();
		check(LibUsb.init(context), "Unable to initialize libusb");
		try {
			DeviceList list = new DeviceList();
			check(LibUsb.getDeviceList(context, list), "Unable to get device list");
			try {
				for (Device device : list) {
					DeviceDescriptor descriptor = new DeviceDescriptor();
					check(LibUsb.getDeviceDescriptor(device, descriptor), "Unable to read device descriptor");

					if (descriptor.idVendor() == (short) deviceHandler.bootloaderVendorID
							&& descriptor.idProduct() == (short) deviceHandler.bootloaderProductID) {
						present = true;
					}
				}
			} finally {
				LibUsb.freeDeviceList(list, true);
			}
		} finally {
			LibUsb.exit(context);
		}
		return present;
	}

	/**
	 * Writes the pages from address 0 through the last one the image sets, then starts the new
	 * firmware. Throws LibUsbException when the bootloader can't be opened or a transfer fails.
	 */
	public void program(FirmwareImage firmwareImage, IProgressMonitor monitor) {
		DeviceHandler deviceHandler = new DeviceHandler();
		DeviceHandle handle = null;
		boolean claimed = false;

		Context context = new Context();
		check(LibUsb.init(context), "Unable to initialize libusb");
		try {
			handle = LibUsb.openDeviceWithVidPid(context, (short) deviceHandler.bootloaderVendorID,
					(short) deviceHandler.bootloaderProductID);
			if (handle == null) {
				throw new LibUsbException("Unable to open the bootloader", LibUsb.ERROR_NO_DEVICE);
			}

			// Only Linux reports an attached kernel driver; elsewhere there is nothing to detach
			if (LibUsb.kernelDriverActive(handle, INTERFACE) == 1) {
				check(LibUsb.detachKernelDriver(handle, INTERFACE), "Unable to detach kernel driver");
			}
			check(LibUsb.claimInterface(handle, INTERFACE), "Unable to claim interface");
			claimed = true;

			int end = Math.min(firmwareImage.getEndAddress(), BOOTLOADER_ADDRESS);
			int pages = (end + PAGE_SIZE - 1) / PAGE_SIZE;
			monitor.setMaximum(pages);

			for (int page = 0; page < pages; page++) {
				int address = page * PAGE_SIZE;
				sendReport(handle, address, firmwareImage.getData(address, PAGE_SIZE));
				monitor.setProgress(page + 1);
			}
			sendReport(handle, START_FIRMWARE_ADDRESS, new byte[PAGE_SIZE]);
			monitor.setFinished();
		} finally {
			if (claimed) {
				LibUsb.releaseInterface(handle, INTERFACE);
			}
			if (handle != null) {
				LibUsb.close(handle);
			}
			LibUsb.exit(context);
		}
	}

	private static void sendReport(DeviceHandle handle, int address, byte[] data) {
		ByteBuffer report = BufferUtils.allocateByteBuffer(2 + PAGE_SIZE);
		report.put((byte) address);
		report.put((byte) (address >> 8));
		report.put(data);
		report.rewind();

		check(LibUsb.controlTransfer(handle, REQUEST_TYPE_CLASS_INTERFACE_OUT, REQUEST_SET_REPORT, OUTPUT_REPORT,
				(short) INTERFACE, report, TIMEOUT), "Unable to write page " + address);
	}

	private static void check(int result, String message) {
		if (result < 0) {
			throw new LibUsbException(message, result);
		}
	}
}
