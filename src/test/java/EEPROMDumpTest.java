/*
 * Dumps the instrument's EEPROM to a text file after one write and checks values by their place in
 * it.
 */
import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class EEPROMDumpTest {
	@Test
	public void writesTheInstrumentsValues() throws Exception {
		Path eeprom = StandIn.connect("Wob", 0x7E, 9);
		DeviceHandler deviceHandler = new DeviceHandler();
		deviceHandler.scanForDevices();
		DeviceParameterHandler.findParameterById(DeviceParameterHandler.getDeviceParameters(deviceHandler), 0x12)
				.setValue(70, (id, size, high, low) -> {
				});

		Path dump = Files.createTempFile(eeprom.getParent(), "dump", ".txt");
		new EEPROMDump(deviceHandler, dump.toString()).writeDump();

		// Decimal values separated by spaces, one per address: index 0x12 holds the 70 written,
		// 0x7E the 9 stored, 0 the fresh file's zero.
		String[] values = new String(Files.readAllBytes(dump), "UTF-8").trim().split(" ");
		assertEquals(127, values.length);
		assertEquals("70", values[0x12]);
		assertEquals("9", values[0x7E]);
		assertEquals("0", values[0]);
	}
}
