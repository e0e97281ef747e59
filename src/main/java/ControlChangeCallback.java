/**
 * Receives a parameter number and its new value whenever a control changes.
 */
interface ControlChangeCallback {
	void valueChanged(int param, int value);
}
