// Is used to send/receive a parameter of the device
// Supports setValue and getValue, both use an anonymous function to return when done
public class DeviceParameter {
	
	/**
	 * Its midiIn and midiOut are read on every call, so reads and writes go through whatever ports
	 * the latest scan stored.
	 */
	private DeviceHandler deviceHandler;
	private int deviceId;
	private String name;
	private String descriptionText;
	/**
	 * EEPROM address of the value; a FourteenBits parameter also uses parameterId + 1 for its high
	 * byte.
	 */
	private int parameterId;
	/**
	 * Decides whether setValue and getValue touch one address or two.
	 */
	private DeviceParameterValueSize parameterSize;
	/**
	 * This flag and the range fields below are only stored for callers; setValue sends its value
	 * without checking them.
	 */
	private boolean boolParam;
	private int lowestValue;
	private int hightestValue;
	private int step;
	private boolean advancedParam;
	
	/**
	 * Always EightBits; use the second constructor for values that span two addresses.
	 */
	public DeviceParameter(DeviceHandler deviceHandler, int deviceId, String name, String descriptionText, int parameterId, boolean advanced, boolean boolParam, int lowestValue, int highestValue, int step) {
		this.deviceHandler = deviceHandler;
		this.deviceId = deviceId;
		this.name = name;
		this.descriptionText = descriptionText;
		this.parameterId = parameterId;
		this.parameterSize = DeviceParameterValueSize.EightBits;
		this.boolParam = boolParam;
		this.lowestValue = lowestValue;
		this.hightestValue = highestValue;
		this.step = step;
		this.advancedParam = advanced;
	}
	
	public DeviceParameter(DeviceHandler deviceHandler, int deviceId, String name, String descriptionText, int parameterId, DeviceParameterValueSize parameterSize, boolean advanced, boolean boolParam, int lowestValue, int hightestValue, int step) {
		this.deviceHandler = deviceHandler;
		this.deviceId = deviceId;
		this.name = name;
		this.descriptionText = descriptionText;
		this.parameterId = parameterId;
		this.parameterSize = parameterSize;
		this.boolParam = boolParam;
		this.lowestValue = lowestValue;
		this.hightestValue = hightestValue;
		this.step = step;
		this.advancedParam = advanced;
	}
	
	public int getDeviceId() {
		return deviceId;
	}
	
	public String getName() {
		return name;
	}
	
	public String getDescriptionText() {
		return descriptionText;
	}
	
	public int getParameterId() {
		return parameterId;
	}
	
	public DeviceParameterValueSize getParameterSize() {
		return parameterSize;
	}
	
	public boolean getBoolParam() {
		return boolParam;
	}
	
	public int getLowestValue() {
		return lowestValue;
	}
	
	public int getHightestValue() {
		return hightestValue;
	}
	
	public int getStep() {
		return step;
	}
	
	/**
	 * Without a MIDI input nothing is sent and the callback never runs. Each write reply calls the
	 * callback once, so a FourteenBits write calls it twice. Both calls report the base
	 * parameterId, not the address that was written.
	 */
	public void setValue(int value, final DeviceParameterReadWriteCallback callback) {
		SysExHandler sysExHandler = new SysExHandler();
		
		if(deviceHandler.midiIn != null) {
			sysExHandler.setReceiver(deviceHandler.midiIn); // Listen to the midi device
			
			if(parameterSize == DeviceParameterValueSize.EightBits) {
				sysExHandler.sendCommand(SysExHandler.COMMAND_WRITE_EEPROM_BYTE, getParameterId(), value, deviceHandler.midiOut, new SysExHandlerCallback(){
					@Override
					public void byteAvailable(int first, int second, long timestamp) {
						callback.onResult(getParameterId(), DeviceParameterValueSize.EightBits, first, second);
					}
				});
			}
			else if(parameterSize == DeviceParameterValueSize.FourteenBits) {
				// Splits the value into two bytes. For example, 300 gives high 1, written to
				// parameterId + 1 first, and low 44, written to parameterId. Bits above 15 are
				// dropped.
				int valueHigh = (value & 0xFF00) >> 8;
				int valueLow = value & 0x00FF;
				
				sysExHandler.sendCommand(SysExHandler.COMMAND_WRITE_EEPROM_BYTE, getParameterId()+1, valueHigh, deviceHandler.midiOut, new SysExHandlerCallback(){
					@Override
					public void byteAvailable(int first, int second, long timestamp) {
						callback.onResult(getParameterId(), DeviceParameterValueSize.FourteenBits, first, second);
					}
				});

				sysExHandler.sendCommand(SysExHandler.COMMAND_WRITE_EEPROM_BYTE, getParameterId(), valueLow, deviceHandler.midiOut, new SysExHandlerCallback(){
					@Override
					public void byteAvailable(int first, int second, long timestamp) {
						callback.onResult(getParameterId(), DeviceParameterValueSize.FourteenBits, first, second);
					}
				});
			}
			
			// The receiver is closed only after every command of this call has been sent.
			sysExHandler.closeReceiver();
		}
	}
	
	/**
	 * Follows the same pattern as setValue with value 0: EightBits reads one address, and
	 * FourteenBits reads parameterId + 1 and then parameterId. The callback gets the raw reply
	 * pair each time and must combine the two replies itself.
	 */
	public void getValue(final DeviceParameterReadWriteCallback callback) {
		SysExHandler sysExHandler = new SysExHandler();
		
		if(deviceHandler.midiIn != null) {
			sysExHandler.setReceiver(deviceHandler.midiIn); // Listen to the midi device

			if(parameterSize == DeviceParameterValueSize.EightBits) {
				sysExHandler.sendCommand(SysExHandler.COMMAND_READ_EEPROM_BYTE, getParameterId(), 0, deviceHandler.midiOut, new SysExHandlerCallback(){
					@Override
					public void byteAvailable(int first, int second, long timestamp) {
						callback.onResult(getParameterId(), DeviceParameterValueSize.EightBits, first, second);
					}
				});
			}
			else if(parameterSize == DeviceParameterValueSize.FourteenBits) {
				sysExHandler.sendCommand(SysExHandler.COMMAND_READ_EEPROM_BYTE, getParameterId()+1, 0, deviceHandler.midiOut, new SysExHandlerCallback(){
					@Override
					public void byteAvailable(int first, int second, long timestamp) {
						callback.onResult(getParameterId(), DeviceParameterValueSize.FourteenBits, first, second);
					}
				});
				sysExHandler.sendCommand(SysExHandler.COMMAND_READ_EEPROM_BYTE, getParameterId(), 0, deviceHandler.midiOut, new SysExHandlerCallback(){
					@Override
					public void byteAvailable(int first, int second, long timestamp) {
						callback.onResult(getParameterId(), DeviceParameterValueSize.FourteenBits, first, second);
					}
				});
			}
			
			sysExHandler.closeReceiver();
		}
	}

	public boolean isAdvancedParam() {
		return advancedParam;
	}
}
