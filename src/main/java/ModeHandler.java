import java.util.ArrayList;

// Returns a list of modes for a specific device
public class ModeHandler {

	/**
	 * Case-insensitive match. Returns null for names other than the five devices, and throws on a
	 * null name.
	 */
	public static ArrayList<String> getModes(String name) {
		if(name.toLowerCase().equals("wob")) {
			return getWobModes();
		}		
		else if(name.toLowerCase().equals("wiggle")) {
			return getWiggleModes();
		}		
		else if(name.toLowerCase().equals("airdrums")) {
			return getAirdrumsModes();
		}
		else if(name.toLowerCase().equals("pads")) {
			return getPadsModes();
		}
		else if(name.toLowerCase().equals("scan")) {
			return getScanModes();
		}
		return null;
	}

	public static ArrayList<String> getWobModes() {
		ArrayList<String> result = new ArrayList<String>();
		result.add("Normal");
		result.add("Wave");
		result.add("Note");
		return result;		
	}
	

	/**
	 * These empty lists differ from the null getModes returns for unknown names.
	 */
	public static ArrayList<String> getWiggleModes() {
		ArrayList<String> result = new ArrayList<String>();
		return result;		
	}
		

	public static ArrayList<String> getScanModes() {
		ArrayList<String> result = new ArrayList<String>();
		return result;		
	}

	public static ArrayList<String> getAirdrumsModes() {
		ArrayList<String> result = new ArrayList<String>();
		return result;		
	}

	public static ArrayList<String> getPadsModes() {
		ArrayList<String> result = new ArrayList<String>();
		return result;		
	}
}
