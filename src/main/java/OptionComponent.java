/*
 * Builds one row of an options list for a single device parameter: a name label on the left and a
 * value button on the right, inside a black 200×40 panel. Which button is created depends on
 * whether the parameter is boolean, and every later method branches on the same flag to reach the
 * button that exists. A click toggles the pending value for boolean parameters and hands it, with
 * this component, to the callback. Range, step and option-count queries read the parameter
 * directly, with a step of 0 replaced by 1.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class OptionComponent implements ActionListener
{
	private JPanel	basePanel;
	private JLabel	optionName;
	private JButton	optionValueButton;
	private JButton	optionValue;

	/**
	 * value keeps the start value and is what getValue returns; newValue is what a click sends to
	 * the callback, and only the boolean toggle changes it.
	 */
	private int	value, newValue;
	/**
	 * Exactly one of optionValueButton and optionValue is created; the other stays null, so any
	 * new code must branch on this flag before touching either button.
	 */
	private boolean	booleanParam;
	private String paramName;
	private int paramId;

	private DeviceParameter deviceParameter;

	private OptionComponentCallback callback;

	public OptionComponent(DeviceParameter deviceParameter, int startValue, OptionComponentCallback optionComponentCallback)
	{
		callback = optionComponentCallback;
		// set starting value
		value = startValue;
		newValue = startValue;

		booleanParam = deviceParameter.getBoolParam();

		paramName = deviceParameter.getName();

		paramId = deviceParameter.getParameterId();

		this.deviceParameter = deviceParameter;

		layoutComponent(startValue);
	}

	private void layoutComponent(int startValue)
	{
		basePanel = new JPanel(new BorderLayout(), true);
		basePanel.setBackground(Color.BLACK);
		basePanel.setPreferredSize(new Dimension(200, 40));
		basePanel.setSize(new Dimension(200, 40));

		optionName = new JLabel("");
		optionName.setForeground(Color.WHITE);
		optionName.setPreferredSize(new Dimension(140, 40));
		optionName.setSize(new Dimension(140, 40));
		optionName.setText(paramName);
		optionName.setHorizontalTextPosition(JLabel.CENTER);

		basePanel.add(optionName, BorderLayout.WEST);

		// Boolean parameters get a button with default colours; other parameters get one drawn
		// white on black.
		if (booleanParam)
		{
			optionValueButton = new JButton();
			optionValueButton.setSize(new Dimension(60, 40));
			optionValueButton.setPreferredSize(new Dimension(60, 40));
			optionValueButton.setText(Integer.toString(startValue));
			optionValueButton.setBorder(BorderFactory.createEmptyBorder());

			optionValueButton.addActionListener(this);
			basePanel.add(optionValueButton, BorderLayout.EAST);
		}
		else
		{
			optionValue = new JButton(Integer.toString(startValue));
			optionValue.setForeground(Color.WHITE);
			optionValue.setBackground(Color.BLACK);

			optionValue.setSize(new Dimension(60, 40));
			optionValue.setPreferredSize(new Dimension(60, 40));
			optionValue.setText(Integer.toString(startValue));
			// hide the button border
			optionValue.setBorder(BorderFactory.createEmptyBorder());

			optionValue.addActionListener(this);

			basePanel.add(optionValue, BorderLayout.EAST);
		}
	}

	/**
	 * Highlights the row in gray; deselectComponent restores black, and each recolours only the
	 * button that exists.
	 */
	public void selectComponent()
	{
		optionName.setBackground(Color.GRAY);
		optionName.setForeground(Color.WHITE);
		optionName.setOpaque(true);

		if (booleanParam)
		{
			optionValueButton.setBackground(Color.GRAY);
			optionValueButton.setForeground(Color.WHITE);
			optionValueButton.setOpaque(true);
		}
		else if (!booleanParam)
		{
			optionValue.setBackground(Color.GRAY);
			optionValue.setForeground(Color.WHITE);
			optionValue.setOpaque(true);
		}

	}

	public void deselectComponent()
	{
		optionName.setBackground(Color.BLACK);
		optionName.setForeground(Color.WHITE);
		optionName.setOpaque(true);

		if (booleanParam)
		{
			optionValueButton.setBackground(Color.BLACK);
			optionValueButton.setForeground(Color.WHITE);
			optionValueButton.setOpaque(true);
		}
		else if (!booleanParam)
		{
			optionValue.setBackground(Color.BLACK);
			optionValue.setForeground(Color.WHITE);
			optionValue.setOpaque(true);
		}
	}

	public JPanel getBasePanel()
	{
		return basePanel;
	}

	//button was clicked
	public void actionPerformed(ActionEvent e)
	{
		// With a start value of 0, the first click sends 1 and the second sends 0; any non-zero
		// start value first sends 0.
		if (booleanParam)
		{
			if (newValue == 0)
				newValue = 1;
			else
				newValue = 0;
		}

		// The component itself is passed so the listener can read getParamId, the range or the
		// step for the row that was clicked.
		callback.ButtonPressedOnComponent(this, newValue);

	}

	/**
	 * returns the lowest possible value of the option in question
	 */
	public int getLowestValue()
	{
		return deviceParameter.getLowestValue();
	}

	public int getHighestValue()
	{
		return deviceParameter.getHightestValue();
	}

	public int getValue()
	{
		return value;
	}

	public boolean getType()
	{
		return booleanParam;
	}

	public int getParamId()
	{
		return paramId;
	}

	public int getStep()
	{
		// A step of 0 is treated as 1 so callers can divide or step by it.
		int step = deviceParameter.getStep();
		if (step == 0)
			step = 1;
		return step;
	}

	/**
	 * Detaches this listener from whichever of the two buttons was created.
	 */
	public void removeListeners()
	{
		if (!booleanParam)
			optionValue.removeActionListener(this);
		else
			optionValueButton.removeActionListener(this);
	}

	public int getNumberOfSettingOptions()
	{
		int step = deviceParameter.getStep();
		if (step == 0)
			step = 1;

		// For lowest 0, highest 127 and step 1 this gives 127; for lowest 0, highest 1 and step 2
		// the integer division gives 0, which is raised to 1.
		int nroptions = (deviceParameter.getHightestValue() - deviceParameter.getLowestValue()) / step;

		if (nroptions == 0)
			nroptions = 1;

		return nroptions;
	}

}
