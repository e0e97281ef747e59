import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Two stacked keyboards that pick a note range; the upper key must stay strictly above the lower
 * key.
 */
public class RangeControl extends JPanel implements ControlChangeCallback, ControlKeySelectedCallback
{
	private PianoControl upper;
	private PianoControl lower;
	private ControlChangeCallback controlChangeCallback;


	public RangeControl(int upperParam, int upperS, int lowerParam, int lowerS, ControlChangeCallback controlChangeCallback)
	{
		this.controlChangeCallback = controlChangeCallback;
		setLayout(new BorderLayout(0, 0));
		upper = new PianoControl(PianoControl.Modes.RangeSelection, PianoControl.Segment.HigherNoteSegment, 1, upperParam, upperS, this, this);
		add(upper, BorderLayout.NORTH);

		lower = new PianoControl(PianoControl.Modes.RangeSelection, PianoControl.Segment.LowerNoteSegment, 1, lowerParam, lowerS, this, this);
		add(lower, BorderLayout.CENTER);

		// Both keyboards have the same height, so the panel is two keyboard heights tall.
		setSize(new Dimension(upper.getWidth(), upper.getHeight()*2));
		setMinimumSize(new Dimension(upper.getWidth(), upper.getHeight()*2));
		setPreferredSize(new Dimension(upper.getWidth(), upper.getHeight()*2));

		setBackground(Color.red);
	}

	@Override
	public void valueChanged(int parameter, int value)
	{
		controlChangeCallback.valueChanged(parameter, value);
	}

	@Override
	public void KeySelected(PianoControl pianoControl)
	{
		// Equal notes are refused on both sides. A refused key is not saved, and the previous
		// selection stays.
		if (pianoControl.getSegment() == PianoControl.Segment.LowerNoteSegment)
		{
			if (upper.getSelectedNote() > pianoControl.getPianoKey().getNote())
			{
				pianoControl.selectAndSave();
			}
			else
			{
				System.out.println("Selection not allowed");
			}
		}
		else
		{
			if (lower.getSelectedNote() < pianoControl.getPianoKey().getNote())
			{
				pianoControl.selectAndSave();
			}
			else
			{
				System.out.println("Selection not allowed");
			}
		}
	}

}
