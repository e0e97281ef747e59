import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.SysexMessage;
import javax.sound.midi.Transmitter;

public class SysExHandler
{

	public static final int COMMAND_REBOOT_DEVICE=0;
	public static final int COMMAND_READ_FLASH_BYTE=1;
	public static final int COMMAND_READ_EEPROM_BYTE=2;
	public static final int COMMAND_WRITE_EEPROM_BYTE=3;

	SysExHandlerCallback callback;
	Receiver receiver;
	MidiDevice device;
	
	public void sendCommand(int command, int reqByte, int value, MidiDevice device, SysExHandlerCallback sysExHandlerCallback)
	{
		// Kept so that replies passed to dataAvailable reach this caller.
		callback = sysExHandlerCallback;
		
		// The seven-byte frame is wrapped in the SysEx start byte 0xF0 and end byte 0xF7. The byte
		// casts keep only the low 8 bits, so arguments must stay within 0-127.
		byte[] data = new byte[7];
		data[0] = (byte) 0xf0;
		data[1] = 0x43;
		data[2] = 0x10;
		data[3] = (byte)command;
		data[4] = (byte)reqByte;
		data[5] = (byte)value;
		data[6] = (byte) 0xf7;
		try
		{
	    	
	        receiver = device.getReceiver();
	   
	        device.open();
	        if (receiver != null)
	        {
	        	sendSysex(receiver,data);
		        receiver.close();
	        }
	        
		}
		catch (javax.sound.midi.MidiUnavailableException e1)
		{
			System.out.println("Device has no receivers");
		}
		catch (Exception e2)
		{
			e2.printStackTrace();
		}
		finally
		{
			// Runs even when getReceiver or open throws, so every call ends with the device
			// closed.
			device.close();
		}
	}
	
	public void closeReceiver()
	{
        receiver.close();
        device.close();
	}

	public void setReceiver(MidiDevice device)
	{
		this.device = device;
        try
        {
            Transmitter t = device.getTransmitter();
            if (t != null)
            {
            	// Incoming messages from the device reach dataAvailable through this handler.
            	UpdaterMidiReceiver umr = new UpdaterMidiReceiver(device, this);
                t.setReceiver(umr);

                
            }
            
            // Opened only after the listener is attached.
            device.open();

        }
        catch (javax.sound.midi.MidiUnavailableException e1)
        {
 			System.out.println("Device has no transmitters");
        }
        catch (Exception e2)
        {
	        	e2.printStackTrace();
        }
	}
	
	public void dataAvailable(int command, int value, long timeStamp)
	{
		callback.byteAvailable(command, value, timeStamp);
	}
	
	protected static void sendSysex(Receiver r, byte[] data) throws Exception
    {
		SysexMessage sm = new SysexMessage();
        sm.setMessage(data, data.length);
		System.out.println("Sysex message");
		r.send(sm, 0L);
		try
		{
			// Blocks the caller for 100 ms after each send, which spaces out consecutive commands.
			Thread.sleep(100L);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		System.out.println("Sent the message");
    }

}
