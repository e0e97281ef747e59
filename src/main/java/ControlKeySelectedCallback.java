/**
 * Receives the PianoControl that was selected as the control key.
 */
public interface ControlKeySelectedCallback {
	void KeySelected(PianoControl controlKeySelected);
}
