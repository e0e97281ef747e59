/*
 * Holds one piano key's note number, its drawn rectangle, its major or minor type and a selection
 * flag, and tests whether a mouse event falls inside that rectangle. The selection flag and the
 * note can be changed after construction, while the rectangle is only changed through its setters.
 */
import java.awt.event.MouseEvent;

public class PianoKey
{
	private int		note;
	private int		x1, width;
	private int		y1, height;
	private KeyType	type;
	/**
	 * A key starts unselected until setSelected is called.
	 */
	private boolean	selected	= false;

	public KeyType getType()
	{
		return type;
	}

	public void setType(KeyType type)
	{
		this.type = type;
	}

	public boolean isSelected()
	{
		return selected;
	}

	public int getNote()
	{
		return note;
	}

	public void setNote(int note)
	{
		this.note = note;
	}

	enum KeyType
	{
		MajorKey, MinorKey
	};

	public PianoKey(int x1, int y1, int width, int height, KeyType type, int note)
	{
		this.x1 = x1;
		this.width = width;

		this.y1 = y1;
		this.height = height;
		this.type = type;
		this.note = note;
	}

	public int getX1()
	{
		return x1;
	}

	public void setX1(int x1)
	{
		this.x1 = x1;
	}

	public int getWidth()
	{
		return width;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

	public int getY1()
	{
		return y1;
	}

	public void setY1(int y1)
	{
		this.y1 = y1;
	}

	public int getHeight()
	{
		return height;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	/**
	 * Notes above 127 are never hit. The edges are exclusive, so a click exactly on x1, x1 +
	 * width, y1 or y1 + height misses.
	 */
	public boolean shouldSelect(MouseEvent e)
	{
		if (note > 127)
			return false;

		if (e.getPoint().getX() > x1
				&& e.getPoint().getX() < (x1 + width)
				&& e.getPoint().getY() > y1
				&& e.getPoint().getY() < (y1 + height))
			return true;

		return false;
	}

	public void setSelected()
	{
		selected = true;
	}

	public void setDeselected()
	{
		selected = false;
	}

}
