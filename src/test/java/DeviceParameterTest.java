/*
 * Writes parameter 23 through the instrument and reads it back, checking what each reply hands the
 * callback.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;

import org.junit.Test;

public class DeviceParameterTest {
	@Test
	public void writesAParameterAndReadsItBack() throws Exception {
		StandIn.connect("Wob");
		DeviceHandler deviceHandler = new DeviceHandler();
		deviceHandler.scanForDevices();
		ArrayList<DeviceParameter> parameters = DeviceParameterHandler.getDeviceParameters(deviceHandler);
		DeviceParameter parameter = DeviceParameterHandler.findParameterById(parameters, 23);

		ArrayList<String> replies = new ArrayList<>();
		DeviceParameterReadWriteCallback callback = (id, size, high, low) -> replies.add(id + ":" + size + ":" + high + ":" + low);
		parameter.setValue(70, callback);
		parameter.getValue(callback);

		// 70 is 0x46, so both the write's echo and the read give high nibble 4 and low nibble 6.
		assertEquals("[23:EightBits:4:6, 23:EightBits:4:6]", replies.toString());
		// An unknown id gives null.
		assertNull(DeviceParameterHandler.findParameterById(parameters, 99));
	}
}
