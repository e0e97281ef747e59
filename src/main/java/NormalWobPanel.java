/*
 * Swing panel holding one RangeControl on its west side, built from entry 23 of the parameter map
 * for both argument pairs. The panel passes itself as that control's callback and forwards each
 * value change unchanged to the callback it was given.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.TreeMap;

import javax.swing.JPanel;

public class NormalWobPanel extends JPanel implements ControlChangeCallback {
	private ControlChangeCallback controlChangeCallback;

	public NormalWobPanel(TreeMap<Integer, Integer> parameters, ControlChangeCallback controlChangeCallback) {

		this.controlChangeCallback = controlChangeCallback;

		this.setSize(new Dimension(300, 300));
		this.setBackground(Color.blue);
		this.setLayout(new BorderLayout(0, 0));

		RangeControl rangeControl1 = new RangeControl(23, parameters.get(23),
				23, parameters.get(23),
				this);

		this.add(rangeControl1, BorderLayout.WEST);
	}

	@Override
	public void valueChanged(int param, int value) {
		controlChangeCallback.valueChanged(param, value);
	}
}
