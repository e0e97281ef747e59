import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Arrays;

/**
 * A firmware image read from an Intel HEX file. Every address the file does not set holds 0xFF,
 * as unprogrammed flash does.
 */
public class FirmwareImage {
	private static final int RECORD_DATA = 0x00;
	private static final int RECORD_END_OF_FILE = 0x01;

	// Data records without an address extension reach 64 KB at most
	private byte[] data = new byte[0x10000];
	private int endAddress = 0;

	public FirmwareImage() {
		Arrays.fill(data, (byte) 0xFF);
	}

	/**
	 * Reads data records until the end-of-file record; other record types are skipped. Throws
	 * IOException for a line that is not a record or whose checksum does not add up.
	 */
	public void loadIntelHex(Reader reader) throws IOException {
		BufferedReader in = new BufferedReader(reader);
		String line;

		while ((line = in.readLine()) != null) {
			byte[] record = parseRecord(line.trim());
			int length = record[0] & 0xFF;
			int address = ((record[1] & 0xFF) << 8) | (record[2] & 0xFF);
			int type = record[3] & 0xFF;

			if (type == RECORD_END_OF_FILE) {
				break;
			} else if (type == RECORD_DATA) {
				System.arraycopy(record, 4, data, address, length);
				endAddress = Math.max(endAddress, address + length);
			}
		}
	}

	/**
	 * Returns the bytes of one record line: length, address high and low, type, data, checksum.
	 */
	private byte[] parseRecord(String line) throws IOException {
		// A record is a colon and at least the five bytes of an empty record, two hex digits each
		if (!line.startsWith(":") || line.length() < 11 || line.length() % 2 == 0) {
			throw new IOException("Not an Intel HEX record: " + line);
		}

		byte[] record = new byte[(line.length() - 1) / 2];
		int sum = 0;
		try {
			for (int i = 0; i < record.length; i++) {
				record[i] = (byte) Integer.parseInt(line.substring(1 + 2 * i, 3 + 2 * i), 16);
				sum += record[i];
			}
		} catch (NumberFormatException e) {
			throw new IOException("Not an Intel HEX record: " + line);
		}

		if ((record[0] & 0xFF) != record.length - 5) {
			throw new IOException("Wrong record length: " + line);
		}
		// All bytes of a record, its checksum included, add up to 0 in the low 8 bits
		if ((sum & 0xFF) != 0) {
			throw new IOException("Wrong checksum: " + line);
		}
		return record;
	}

	/**
	 * Returns the bytes from address to address + length - 1.
	 */
	public byte[] getData(int address, int length) {
		return Arrays.copyOfRange(data, address, address + length);
	}

	/**
	 * One past the highest address the file sets, 0 for an empty image.
	 */
	public int getEndAddress() {
		return endAddress;
	}
}
