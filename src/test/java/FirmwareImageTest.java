/*
 * Loads short Intel HEX texts into FirmwareImage and checks the bytes it sets, the 0xFF left
 * elsewhere, and the lines it refuses.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import java.io.StringReader;

import org.junit.Test;

public class FirmwareImageTest {
	@Test
	public void readsTheTypeAndVersionBytesAndFfWhereNothingIsSet() throws IOException {
		FirmwareImage image = new FirmwareImage();
		// Each record's bytes add up to a multiple of 0x100, e.g. 02+6F+80+00+01+23+EB = 0x200;
		// only two bytes are set at 0x6F80, so the third reads 0xFF.
		image.loadIntelHex(new StringReader(":0400000001020304F2\n:026F80000123EB\n:00000001FF\n"));

		assertArrayEquals(new byte[] { 0x01, 0x23, (byte) 0xFF }, image.getData(0x6f80, 3));
		assertArrayEquals(new byte[] { 0x01, 0x02, 0x03, 0x04 }, image.getData(0, 4));
	}

	@Test
	public void stopsAtTheEndOfFileRecordAndSkipsOtherTypes() throws IOException {
		FirmwareImage image = new FirmwareImage();
		// The type 04 record is skipped and the end-of-file record stops reading, so the data
		// record after it never lands.
		image.loadIntelHex(new StringReader(":020000040000FA\n:00000001FF\n:026F80000123EB\n"));

		assertArrayEquals(new byte[] { (byte) 0xFF, (byte) 0xFF }, image.getData(0x6f80, 2));
	}

	@Test
	public void refusesAWrongChecksumAndALineThatIsNotARecord() {
		// One more in the checksum leaves a sum of 0x201; the next line lacks the colon; the last
		// drops its checksum, so its length byte 2 no longer matches the 1 data byte left.
		assertThrows(IOException.class, () -> new FirmwareImage().loadIntelHex(new StringReader(":026F80000123EC\n")));
		assertThrows(IOException.class, () -> new FirmwareImage().loadIntelHex(new StringReader("026F80000123EB\n")));
		assertThrows(IOException.class, () -> new FirmwareImage().loadIntelHex(new StringReader(":026F80000123\n")));
	}
}
