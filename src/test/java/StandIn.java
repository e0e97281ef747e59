import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Connects the stand-in instrument with a fresh EEPROM file under target/, all zeros until written.
 */
class StandIn {
	static Path connect(String name) throws IOException {
		Files.createDirectories(Paths.get("target"));
		Path eeprom = Files.createTempFile(Paths.get("target"), "eeprom", ".bin");
		System.setProperty("standin.name", name);
		System.setProperty("standin.firmware", "0x12");
		System.setProperty("standin.eeprom", eeprom.toString());
		return eeprom;
	}

	/**
	 * The same, with one value stored in the EEPROM before it is first read.
	 */
	static Path connect(String name, int address, int value) throws IOException {
		Path eeprom = connect(name);
		byte[] stored = new byte[128];
		stored[address] = (byte) value;
		Files.write(eeprom, stored);
		return eeprom;
	}
}
