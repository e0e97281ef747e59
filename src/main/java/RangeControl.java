/*
 * Stacks two piano keyboards in range-selection mode, the higher-note row above the lower-note
 * row, to pick an upper and a lower bound note. The panel registers itself with both rows as their
 * change and key-selected callback. Value changes go straight to the outer callback, while a key
 * click is checked against the other row's selected note before it is accepted.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;

public class RangeControl
  extends JPanel
  implements ControlChangeCallback, ControlKeySelectedCallback
{
  private PianoControl        upper;
  private PianoControl        lower;
  private ControlChangeCallback controlChangeCallback;

  public RangeControl(int upperParam, int upperValue, int lowerParam, int lowerValue, ControlChangeCallback controlChangeCallback)
  {
    this.controlChangeCallback = controlChangeCallback;
    setLayout(new BorderLayout(0, 0));
    upper = new PianoControl(PianoControl.Modes.RangeSelection,PianoControl.Segment.HigherNoteSegment, 1, upperParam, upperValue, this, this);
    add(upper, BorderLayout.NORTH);
    lower = new PianoControl(PianoControl.Modes.RangeSelection,PianoControl.Segment.LowerNoteSegment, 1, lowerParam, lowerValue, this, this);
    add(lower, BorderLayout.CENTER);
    // Width is taken from the upper row and height is twice that row's height, so both stacked
    // rows fit.
    setSize(new Dimension(upper.getWidth(), upper.getHeight() * 2));
    setMinimumSize(new Dimension(upper.getWidth(), upper.getHeight() * 2));
    setPreferredSize(new Dimension(upper.getWidth(), upper.getHeight() * 2));
    setBackground(Color.red);
  }

  public void valueChanged(int param, int value)
  {
    this.controlChangeCallback.valueChanged(param, value);
  }

  /**
   * A lower-row key is accepted only when its note is strictly below the upper row's selected
   * note. A key from any other row is accepted only when strictly above the lower row's selected
   * note. With the upper row at 60, clicking 60 in the lower row prints the refusal and selects
   * nothing.
   */
  public void KeySelected(PianoControl pianoControl) {
    if (pianoControl.getSegment() == PianoControl.Segment.LowerNoteSegment)
    {
      if (upper.getSelectedNote() > pianoControl.getPianoKey().getNote()) {
        pianoControl.selectAndSave();
      }
      else
      {
        System.out.println("Selection not allowed");
      }
    }
    else {
      if (this.lower.getSelectedNote() < pianoControl.getPianoKey().getNote()) {
        pianoControl.selectAndSave();
      }
      else
      {
        System.out.println("Selection not allowed");
      }
    }
  }
}
