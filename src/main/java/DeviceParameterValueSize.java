/**
 * Tells whether a parameter uses one EEPROM address or two consecutive ones.
 */
public enum DeviceParameterValueSize {
	EightBits,
	FourteenBits
}
