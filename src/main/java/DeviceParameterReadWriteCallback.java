/**
 * Receives, for each SysEx reply, the parameter address, its size and the two raw reply values.
 */
public interface DeviceParameterReadWriteCallback {
	void onResult(int parameterId, DeviceParameterValueSize parameterSize, int highNibble, int lowNibble);
}
