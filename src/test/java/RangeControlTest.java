import static org.junit.Assert.assertEquals;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class RangeControlTest {
	private final List<String> changes = new ArrayList<>();
	// Upper strip parameter 1 at note 64, lower strip parameter 2 at note 60; both show 60 to 71
	private final RangeControl rangeControl = new RangeControl(1, 64, 2, 60, (param, value) -> changes.add(param + ":" + value));
	private final PianoControl upper = (PianoControl) rangeControl.getComponent(0);
	private final PianoControl lower = (PianoControl) rangeControl.getComponent(1);

	/**
	 * Clicks the right half of a white key, clear of the black keys, by its row from the top:
	 * 71, 69, 67, 65, 64, 62, 60.
	 */
	private static void click(PianoControl strip, int row) {
		strip.dispatchEvent(new MouseEvent(strip, MouseEvent.MOUSE_CLICKED, 0, 0, 60, 3 + row * 12 + 5, 1, false));
	}

	@Test
	public void takesAKeyOnlyAboveOrBelowTheOtherStripsNote() {
		click(upper, 6);
		click(lower, 4);
		assertEquals(64, upper.getSelectedNote());
		assertEquals(60, lower.getSelectedNote());

		click(upper, 2);
		click(lower, 5);
		click(lower, 1);
		assertEquals(67, upper.getSelectedNote());
		assertEquals(62, lower.getSelectedNote());
		assertEquals("[1:67, 2:62]", changes.toString());
	}

	@Test
	public void reportsMinusOneBackAtTheStartValue() {
		click(upper, 2);
		click(upper, 4);

		assertEquals("[1:67, 1:-1]", changes.toString());
	}

	@Test
	public void takesTheBlackKeyWhereItOverlapsAWhiteKey() {
		// G# straddles the rows of A and G, from y 21 to 31, left of x 48
		upper.dispatchEvent(new MouseEvent(upper, MouseEvent.MOUSE_CLICKED, 0, 0, 30, 23, 1, false));

		assertEquals(68, upper.getSelectedNote());
	}

	@Test
	public void showsEachOctaveOnItsOwnRows() {
		// Three octaves from note 60 show 48 to 83, the top 7 rows 72 to 83
		PianoControl keys = new PianoControl(PianoControl.Modes.NoteSelection, PianoControl.Segment.LowerNoteSegment, 3, 5, 60,
				(param, value) -> changes.add(param + ":" + value), null);

		click(keys, 0);
		click(keys, 7);
		click(keys, 20);
		assertEquals("[5:83, 5:71, 5:48]", changes.toString());
	}
}
