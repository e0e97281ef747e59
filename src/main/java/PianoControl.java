import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

import javax.imageio.ImageIO;
import javax.swing.JComponent;

/**
 * A vertical keyboard with the highest note at the top. Major keys take full rows, minor keys are
 * half width and straddle two rows, and octave up/down buttons sit at the bottom left.
 */
public class PianoControl extends JComponent implements MouseListener
{

	private BufferedImage buttonUpImage;
	private BufferedImage buttonDownImage;

	private int X_DISTANCE_FROM_EDGE = 23;
	private int X_DISTANCE_TRAILING_FROM_EDGE = 30;
	private int X_SPACE_FROM_KEYS_TO_NOTE_TEXT = 3;

	private int Y_DISTANCE_FROM_EDGE = 3;
	private int Y_MINOR_KEY_OFFSET = 5;

	private int MINORKEY_WIDTH = 25;
	private int MAJORKEY_WIDTH = 50;
	private int MAJORKEY_HEIGHT = 10;
	private int MINORKEY_HEIGHT = 10;

	private int BUTTON_WIDTH = 20;
	private int BUTTON_HEIGHT = 20;

	private int Y_SPACE_BETWEEN_KEYS = 2;

	private ControlChangeCallback	pianoControlCallback;
	private ControlKeySelectedCallback controlKeySelectedCallback;

	// here we specify what each instance of the control can do
	public enum Modes
	{
		NoteSelection, RangeSelection
	};

	// if control is in range selection mode this specifies whether it is the first or the second key range
	public enum Segment
	{
		LowerNoteSegment, HigherNoteSegment
	}

	private Modes	mode;
	// parameter id sent back together with the changed value
	private int	param;
	// how many octaves we should initialize depends on the context
	private int octavesCount;
	// whether the octave up/down buttons are shown and active
	private boolean octaveControl;
	// which current octave are we in
	private int octave;
	// old note value (default value for that parameter)
	private int oldNote;
	// control's height
	private int panelHeight;
	// control's width
	private int panelWidth;
	// currently selected note
	private int selectedNote;
	// all possible keys
	private ArrayList<PianoKey> pianoKeys;

	/**
	 * Semitone offsets within an octave, listed top to bottom. Row 0 is the highest major key, and
	 * the minor list skips the two gaps that have no black key.
	 */
	private int[] majorValues = { 11, 9, 7, 5, 4, 2, 0 };

	private int[] minorValues = { 10, 8, 6, 3, 1 };

	/**
	 * Indexed by 11 - (note % 12). For example, note 61 gives 61 / 12 = 5 and 61 % 12 = 1, so
	 * allNotes[10] = "C#" and the label is "5C#".
	 */
	private String[] allNotes =
	{ "B", "A#", "A", "G#", "G", "F#", "F", "E", "D#", "D", "C#", "C" };

	private PianoKey pianoKey;
	private Segment	segment;

	private boolean	firstPaint;

	public Segment getSegment()
	{
		return segment;
	}

	public int getSelectedNote()
	{
		return selectedNote;
	}

	public PianoKey getPianoKey()
	{
		return pianoKey;
	}

	public PianoControl(Modes mode, Segment segment, int octavesCount, int param, int startValue, ControlChangeCallback control, ControlKeySelectedCallback controlWrapper)
	{
		pianoControlCallback = control;
		controlKeySelectedCallback = controlWrapper;

		firstPaint = true;

		this.param = param;

		this.segment = segment;

		oldNote = startValue;

		selectedNote = startValue;

		this.mode = mode;

		this.octavesCount = octavesCount;

		octaveControl = true;

		// With more than one octave shown, the octave is forced even so the pages line up. For
		// example, startValue 61 gives octave 5, which becomes 4.
		octave = startValue / 12;

		if (octavesCount > 1 && octave % 2 != 0)
			octave--;

		pianoKeys = new ArrayList<PianoKey>();

		setBackground(Color.YELLOW);

		// The height fits 7 rows per octave at 12 pixels each. For two octaves that is 3 + 14 * 12
		// = 171, and the width is 23 + 50 + 30 = 103.
		panelHeight = Y_DISTANCE_FROM_EDGE + ((7 * octavesCount) * (MAJORKEY_HEIGHT + Y_SPACE_BETWEEN_KEYS));

		panelWidth = X_DISTANCE_FROM_EDGE + MAJORKEY_WIDTH + X_DISTANCE_TRAILING_FROM_EDGE;

		setPreferredSize(new Dimension(panelWidth, panelHeight));

		setSize(new Dimension(panelWidth, panelHeight));

		// store the button images
		try
		{
			buttonUpImage = ImageIO.read(new File("resources/buttonup.png"));
			buttonDownImage = ImageIO.read(new File("resources/buttondown.png"));
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		// register the control for listening to mouse events
		addMouseListener(this);

		// create the major and minor keys for all shown octaves
		addKeys();

		// based on the default note select the initial key and set the selected appearance
		selectInitialKey();
	}

	private void addKeys()
	{
		int value, i;
		PianoKey key;
		int noteIndex = 0;
		int skipCounter = 0;

		for (i = 0; i < 7 * octavesCount; i++)
		{
			// With more than one octave, the top 7 rows show the highest octave and each 7 rows below
			// the next one down. For example, with octave 4 and two octaves, row 0 is 60 + 11 = 71
			// and row 7 is 48 + 11 = 59.
			if (i < 7)
			{
				if (octavesCount > 1)
					value = ((octave + octavesCount - 1) * 12) + majorValues[i % 7];
				else
					value = (octave * 12) + majorValues[i % 7];
			}
			else
				value = ((octave + octavesCount - 1 - i / 7) * 12) + majorValues[i % 7];

			key = new PianoKey(X_DISTANCE_FROM_EDGE, Y_DISTANCE_FROM_EDGE + (i * (MAJORKEY_HEIGHT + Y_SPACE_BETWEEN_KEYS)), MAJORKEY_WIDTH,
					MAJORKEY_HEIGHT, PianoKey.KeyType.MajorKey, value);

			pianoKeys.add(key);
		}

		for (i = 0; i < 7 * octavesCount; i++)
		{
			// skipCounter runs 1..7 per octave. Rows 4 and 7 have no black key below them, and 7
			// also restarts the count.
			skipCounter++;

			// no minor keys for those values
			if (skipCounter == 0 || skipCounter == 4)
				continue;
			if (skipCounter == 7)
			{
				skipCounter = 0;
				continue;
			}

			if (i < 7)
			{
				if (octavesCount > 1)
					value = ((octave + octavesCount - 1) * 12) + minorValues[noteIndex];
				else
					value = (octave * 12) + minorValues[noteIndex];
			}
			else
				value = ((octave + octavesCount - 1 - i / 7) * 12) + minorValues[noteIndex];

			// The 5 + 1 pixel offset places each minor key across the gap between row i and row i
			// + 1. For row 0 that is y 9..19, against majors at 3..13 and 15..25.
			key = new PianoKey(X_DISTANCE_FROM_EDGE, Y_MINOR_KEY_OFFSET + Y_DISTANCE_FROM_EDGE + (Y_SPACE_BETWEEN_KEYS / 2) + (i * (MINORKEY_HEIGHT + Y_SPACE_BETWEEN_KEYS)),
					MINORKEY_WIDTH, MINORKEY_HEIGHT, PianoKey.KeyType.MinorKey, value);

			noteIndex++;

			// There are five minor keys per octave, so the index wraps after 4.
			if (noteIndex > 4)
				noteIndex = 0;

			pianoKeys.add(key);
		}
	}

	private void selectInitialKey()
	{
		Iterator<PianoKey> it = pianoKeys.iterator();
		PianoKey key;
		while (it.hasNext())
		{
			key = it.next();
			if (key.getNote() == selectedNote)
			{
				key.setSelected();
			}
		}

		selectRange();
	}

	public void paint(Graphics g)
	{
		super.paint(g);
		if (firstPaint)
		{
			revalidate();
			firstPaint = false;
		}

		int keyX, keyY;
		String text;
		Graphics2D g2 = (Graphics2D) g;

		g2.setColor(Color.BLACK);
		g2.fillRect(0, 0, getWidth(), getHeight());

		Iterator<PianoKey> it = pianoKeys.iterator();
		PianoKey key;

		while (it.hasNext())
		{
			key = it.next();

			if (key.getType() == PianoKey.KeyType.MajorKey)
			{
				g2.setColor(Color.gray);
				if (key.isSelected())
					g2.setColor(Color.yellow);
				// Notes above 127 are drawn as disabled, and PianoKey.shouldSelect refuses them as
				// well.
				if (key.getNote() > 127)
					g2.setColor(Color.darkGray);
				g2.fillRect(key.getX1(), key.getY1(), key.getWidth(), key.getHeight());
			}
			else if (key.getType() == PianoKey.KeyType.MinorKey)
			{
				g2.setColor(Color.darkGray);
				if (key.isSelected())
					g2.setColor(Color.yellow);
				if (key.getNote() > 127)
					g2.setColor(Color.darkGray);
				g2.fillRect(key.getX1(), key.getY1(), key.getWidth(), key.getHeight());
			}
		}

		it = pianoKeys.iterator();
		while (it.hasNext())
		{
			key = it.next();
			if (key.isSelected())
			{
				// In range mode several keys are selected, but the label goes only beside the one
				// holding selectedNote.
				if (key.getNote() == selectedNote)
				{
					text = getSelectedText(key.getNote());

					keyY = key.getY1() + (key.getHeight() / 2) + (MAJORKEY_HEIGHT / 2);
					keyX = X_DISTANCE_FROM_EDGE + MAJORKEY_WIDTH + X_SPACE_FROM_KEYS_TO_NOTE_TEXT;

					g2.setColor(Color.white);
					g2.drawString(text, keyX, keyY);
					break;
				}
			}
		}

		// These positions must match the ones in mouseClicked. For two octaves, up starts at 171 -
		// 40 - 4 = 127 and down at 171 - 20 - 2 = 149.
		final int buttonUpYTop = panelHeight - (2 * BUTTON_HEIGHT) - (2 * Y_SPACE_BETWEEN_KEYS);
		final int buttonDownYTop = panelHeight - BUTTON_HEIGHT - Y_SPACE_BETWEEN_KEYS;

		if (octaveControl)
		{
			g2.drawImage(buttonUpImage, 0, buttonUpYTop, BUTTON_WIDTH, BUTTON_HEIGHT, null);
			g2.drawImage(buttonDownImage, 0, buttonDownYTop, BUTTON_WIDTH, BUTTON_HEIGHT, null);
		}
	}

	public void mouseClicked(MouseEvent e)
	{
		final int buttonUpYTop = panelHeight - (2 * BUTTON_HEIGHT) - (2 * Y_SPACE_BETWEEN_KEYS);
		final int buttonDownYTop = panelHeight - BUTTON_HEIGHT - Y_SPACE_BETWEEN_KEYS;

		if (e.getX() >= 0 && e.getX() <= BUTTON_WIDTH && e.getY() >= buttonUpYTop && e.getY() <= buttonUpYTop + BUTTON_HEIGHT)
		{
			// This stops paging up once octave + octavesCount would pass 10. The down check below
			// keeps octave from going negative, so getSelectedText never receives a negative note.
			if (octaveControl && octave <= 10 - octavesCount)
			{
				octave += octavesCount;
				// recomputeValues clears every selection, so the loop below restores the key only
				// if selectedNote is still on this page.
				recomputeValues(true);
				System.out.println("octave up button pressed");
			}

			// select the key that should be selected (if we are moving up an octave and it wasn't selected it
			// doesn't matter but in case that we are moving from range selection this should be done)
			Iterator<PianoKey> it = pianoKeys.iterator();
			PianoKey key;
			while (it.hasNext())
			{
				key = it.next();
				if (key.getNote() == selectedNote)
				{
					key.setSelected();
					break;
				}
			}

			selectRange();
		}
		else if (e.getX() >= 0 && e.getX() <= BUTTON_WIDTH && e.getY() >= buttonDownYTop && e.getY() <= buttonDownYTop + BUTTON_HEIGHT)
		{
			if (octaveControl && octave >= octavesCount)
			{
				octave -= octavesCount;
				recomputeValues(false);
				System.out.println("octave down button pressed");
			}

			// select the key that should be selected
			Iterator<PianoKey> it = pianoKeys.iterator();
			PianoKey key;
			while (it.hasNext())
			{
				key = it.next();
				if (key.getNote() == selectedNote)
				{
					key.setSelected();
					break;
				}
			}

			selectRange();
		}
		else
		{
			// First pass: ignore clicks that miss every enabled key.
			boolean nothingClicked = true;
			Iterator<PianoKey> it = pianoKeys.iterator();
			PianoKey key;
			while (it.hasNext())
			{
				key = it.next();

				if (key.shouldSelect(e))
					nothingClicked = false;
			}

			if (!nothingClicked)
			{
				if (mode == Modes.NoteSelection)
				{
					deselectAllKeys();
					checkSelect(e);
					selectRange();
				}
				else if (mode == Modes.RangeSelection)
				{
					// remember the clicked key and notify the listener. The minor keys lie on top of
					// the major keys and come last in the list, so the list is walked from its end.
					ListIterator<PianoKey> fromEnd = pianoKeys.listIterator(pianoKeys.size());
					while (fromEnd.hasPrevious())
					{
						key = fromEnd.previous();

						// pianoKey is set before the test, so after the break it holds the clicked
						// key that selectAndSave later reads.
						pianoKey = key;
						if (key.shouldSelect(e))
						{
							controlKeySelectedCallback.KeySelected(this);

							break;
						}
					}
				}
			}
		}

		repaint();
	}

	/**
	 * Commits the key remembered by the last range-mode click. pianoKey must already be set by
	 * such a click.
	 */
	public void selectAndSave()
	{
		selectedNote = pianoKey.getNote();

		deselectAllKeys();

		checkAndSendValueChanged();

		pianoKey.setSelected();
		// select the range
		selectRange();
	}

	/**
	 * In range mode, when selectedNote is on the current page, this also highlights the keys on
	 * the far side of it. The higher segment takes lower notes and the lower segment takes higher
	 * notes. Off-page, nothing extra is highlighted.
	 */
	private void selectRange()
	{
		if (mode == Modes.RangeSelection)
		{
			boolean selectedOctave = false;
			Iterator<PianoKey> it = pianoKeys.iterator();
			PianoKey key;
			while (it.hasNext())
			{
				key = it.next();
				if (key.getNote() == selectedNote)
					selectedOctave = true;
			}
			it = pianoKeys.iterator();
			while (it.hasNext())
			{
				key = it.next();

				if (selectedOctave)
				{
					if (segment == Segment.HigherNoteSegment)
					{
						// select the keys below the selected note
						if (key.getNote() < selectedNote)
							key.setSelected();
					}
					else
					{
						// select the keys above the selected note
						if (key.getNote() > selectedNote)
							key.setSelected();
					}
				}
			}
		}

	}

	public void mousePressed(MouseEvent e)
	{
	}

	public void mouseReleased(MouseEvent e)
	{
	}

	public void mouseEntered(MouseEvent e)
	{
	}

	public void mouseExited(MouseEvent e)
	{
	}

	/**
	 * Expects keyValue >= 0. A negative value would index outside allNotes.
	 */
	public String getSelectedText(int keyValue)
	{
		String octaveText = Integer.toString(keyValue / 12);
		String noteText = allNotes[11 - (keyValue % 12)];
		return octaveText + noteText;
	}

	public int getOldNote()
	{
		return oldNote;
	}

	/**
	 * Shifts every key by a whole page of octavesCount * 12 semitones and clears all selections.
	 */
	private void recomputeValues(boolean up)
	{
		Iterator<PianoKey> it = pianoKeys.iterator();
		PianoKey key;
		while (it.hasNext())
		{
			key = it.next();
			if (up)
			{
				int currentNote = key.getNote();
				key.setNote(currentNote + octavesCount * 12);
				key.setDeselected();
			}
			else
			{
				int currentNote = key.getNote();
				key.setNote(currentNote - octavesCount * 12);
				key.setDeselected();
			}
		}
	}

	/**
	 * The first minor key under the point wins. It becomes selectedNote, is reported, and is
	 * highlighted.
	 */
	private boolean CheckMinorKeys(MouseEvent e)
	{
		Iterator<PianoKey> it = pianoKeys.iterator();
		PianoKey key;
		while (it.hasNext())
		{
			key = it.next();
			if (key.getType() == PianoKey.KeyType.MajorKey)
				continue;

			if (key.shouldSelect(e))
			{
				selectedNote = key.getNote();
				checkAndSendValueChanged();

				key.setSelected();
				return true;
			}
		}

		return false;
	}

	private boolean CheckMajorKeys(MouseEvent e)
	{
		Iterator<PianoKey> it = pianoKeys.iterator();
		PianoKey key;
		while (it.hasNext())
		{
			key = it.next();

			if (key.getType() == PianoKey.KeyType.MinorKey)
				continue;

			if (key.shouldSelect(e))
			{
				selectedNote = key.getNote();

				checkAndSendValueChanged();

				key.setSelected();
				return true;
			}
		}

		return false;
	}

	/**
	 * -1 tells the listener the note is back at its starting value.
	 */
	private void checkAndSendValueChanged()
	{
		if (selectedNote == oldNote)
			pianoControlCallback.valueChanged(param, -1);
		else
			pianoControlCallback.valueChanged(param, selectedNote);
	}

	private void checkSelect(MouseEvent e)
	{
		// minor keys lie on top of the major keys, so they are checked first
		if (!CheckMinorKeys(e))
			CheckMajorKeys(e);
	}

	private void deselectAllKeys()
	{
		Iterator<PianoKey> it = pianoKeys.iterator();
		PianoKey key;
		while (it.hasNext())
		{
			key = it.next();
			key.setDeselected();
		}
	}

}
