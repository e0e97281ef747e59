/**
 * Receives a component's button click together with its value.
 */
public interface OptionComponentCallback
{
	void ButtonPressedOnComponent(OptionComponent optionComponent, int value);

}
