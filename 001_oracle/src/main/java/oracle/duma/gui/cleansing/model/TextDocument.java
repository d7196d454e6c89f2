/*
 * Holds a cell's bytes as a list of Segments, one per character, next to a Swing Document that
 * shows their text. replaceContents splits the bytes with the converter, decodes each piece, and
 * gives each segment a Position so that its place follows later edits. Every reader (getContents,
 * getRawBytes and the two lookups) first calls sync. sync rebuilds the list from the document's
 * current text, reusing segments whose position and text are unchanged and encoding new
 * characters. index then recomputes byte offsets and migrated byte lengths. The segment list is
 * always replaced whole, never edited in place.
 */
package oracle.duma.gui.cleansing.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Position;

import oracle.duma.gui.cleansing.DataUtil;
import oracle.i18n.text.CharsetConversionTest;

/**
 * The text of a cell in the data editor over the cell's bytes: one segment a character, with the
 * bytes it came from in the assumed character set and its place in the editor's document. Text
 * typed into the document is encoded in the assumed set; characters left as they were keep their
 * original bytes, so invalid bytes survive an edit elsewhere in the cell.
 */
public class TextDocument
{
	private final Document m_document;
	private final String m_charset;
	/**
	 * Null when no converter could be made for the pair of sets; charLength then treats every byte
	 * as one character, and index gives each segment its own length as its migrated length.
	 */
	private CharsetConversionTest m_converter;
	/**
	 * When false, replaceContents takes the document's existing text as the decoded text and only
	 * attaches positions to it.
	 */
	private boolean m_createTextFromSegments = true;
	/**
	 * Kept in document order, which is also byte order; sync and index both rely on this.
	 */
	private List<Segment> m_segments = new ArrayList<Segment>();

	public TextDocument(Document document, String charset, String targetCharset, byte[] data, String migrationCharset)
	{
		m_document = document;
		m_charset = charset;
		try
		{
			m_converter = CharsetConversionTest.getInstance(charset, migrationCharset);
		}
		catch (RuntimeException e)
		{
			// With no converter the cell is still shown, one segment per byte.
			m_converter = null;
		}
		replaceContents(data);
	}

	/** Whether replaceContents writes the decoded text into the document. */
	public void setCreateTextFromSegments(boolean create)
	{
		m_createTextFromSegments = create;
	}

	/** Splits the bytes into characters and, unless turned off, shows their text. */
	public void replaceContents(byte[] data)
	{
		List<Segment> segments = new ArrayList<Segment>();
		StringBuilder text = new StringBuilder();
		int offset = 0;
		while (data != null && offset < data.length)
		{
			// charLength never returns less than 1, so the loop always advances; null or empty
			// data gives no segments and an empty document.
			int length = charLength(data, offset);
			byte[] bytes = new byte[length];
			System.arraycopy(data, offset, bytes, 0, length);
			String value = length == 0 ? "" : DataUtil.decode(bytes, m_charset);
			// A piece that decodes to no text still gets a visible character, so every byte
			// belongs to some segment and getRawBytes can give back all of data.
			if (value.length() == 0)
				value = DataUtil.REPLACEMENT_CHARACTER;
			// The character offset is the length of the text decoded so far; pieces of 2 and 1
			// bytes that each decode to one character get offsets 0 and 1.
			segments.add(new Segment(bytes, value, text.length()));
			text.append(value);
			offset += length;
		}
		try
		{
			if (m_createTextFromSegments)
			{
				m_document.remove(0, m_document.getLength());
				m_document.insertString(0, text.toString(), null);
			}
			for (Segment s : segments)
			{
				// Segments past the document's end, possible when the text was not written here,
				// get no position; offsetOf then falls back to their stored offset.
				if (s.m_charOffset <= m_document.getLength())
					s.m_position = m_document.createPosition(s.m_charOffset);
			}
		}
		catch (BadLocationException e)
		{
			throw new IllegalStateException(e);
		}
		m_segments = segments;
		index();
	}

	private int charLength(byte[] data, int offset)
	{
		int length = 0;
		if (m_converter != null)
		{
			try
			{
				// Byte length of the character that starts at offset; 0, a negative value or a
				// thrown error means no whole character starts there.
				length = m_converter.getCharLenSurrPairs(m_charset, data, offset);
			}
			catch (RuntimeException e)
			{
				length = 0;
			}
		}
		// a byte that starts no whole character stands alone
		return length <= 0 ? 1 : length;
	}

	/** Brings the segments in line with the document's text as it is now. */
	private void sync()
	{
		// The document is the source of truth; segments only carry bytes along for characters that
		// were not touched.
		String text = getText();
		List<Segment> segments = new ArrayList<Segment>();
		int old = 0;
		for (int i = 0; i < text.length(); )
		{
			int cp = text.codePointAt(i);
			String value = new String(Character.toChars(cp));
			Segment kept = null;
			// Both lists run in document order, so one forward cursor pairs old segments with
			// places in the text; old segments whose position now lies before i are dropped,
			// because their text was removed.
			while (old < m_segments.size() && offsetOf(m_segments.get(old)) < i)
				old++;
			// An old segment is kept only if its tracked position landed exactly on this character
			// and its text matches; keeping it keeps its original bytes, including invalid ones.
			if (old < m_segments.size() && offsetOf(m_segments.get(old)) == i && m_segments.get(old).m_value.equals(value))
				kept = m_segments.get(old++);
			if (kept == null)
			{
				// New or changed characters get bytes encoded in the assumed set.
				kept = new Segment(DataUtil.encode(value, m_charset), value, i);
				try
				{
					kept.m_position = m_document.createPosition(i);
				}
				catch (BadLocationException e)
				{
					throw new IllegalStateException(e);
				}
			}
			// Kept segments are renumbered, since edits before them shift their place.
			kept.m_charOffset = i;
			segments.add(kept);
			i += value.length();
		}
		m_segments = segments;
		index();
	}

	private static int offsetOf(Segment s)
	{
		return s.m_position == null ? s.m_charOffset : s.m_position.getOffset();
	}

	/**
	 * Byte offsets are a running sum of byte lengths; segments of 2, 1 and 3 bytes get offsets 0,
	 * 2 and 3.
	 */
	private void index()
	{
		int byteOffset = 0;
		for (Segment s : m_segments)
		{
			s.m_byteOffset = byteOffset;
			byteOffset += s.m_bytes.length;
			if (m_converter != null)
				DataUtil.calculateByteLengthAfterMigration(s, m_converter);
			else
				s.setByteLengthAfterMigration(s.m_bytes.length);
		}
	}

	public String getText()
	{
		try
		{
			return m_document.getText(0, m_document.getLength());
		}
		catch (BadLocationException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** The characters of the text, in order. */
	public Iterator<Segment> getContents()
	{
		sync();
		// Iterates over a copy, so removing through the iterator leaves the segment list alone.
		return new ArrayList<Segment>(m_segments).iterator();
	}

	/** The bytes of the text in the assumed character set. */
	public byte[] getRawBytes()
	{
		sync();
		int length = 0;
		for (Segment s : m_segments)
			length += s.m_bytes.length;
		// The array length is the sum of all segment lengths, and each segment is copied to the
		// offset index gave it, so the segments fill the array without gaps or overlap.
		byte[] bytes = new byte[length];
		for (Segment s : m_segments)
			System.arraycopy(s.m_bytes, 0, bytes, s.m_byteOffset, s.m_bytes.length);
		return bytes;
	}

	/** The character at a place of the text, null past its end. */
	public Segment getSegmentByCharOffset(int charOffset)
	{
		sync();
		for (Segment s : m_segments)
		{
			// A value can be a surrogate pair two chars long; either of its offsets finds the
			// segment.
			if (charOffset >= s.m_charOffset && charOffset < s.m_charOffset + s.m_value.length())
				return s;
		}
		return null;
	}

	/** The character a byte belongs to, null past the end of the bytes. */
	public Segment getSegmentByByteOffset(int byteOffset)
	{
		sync();
		for (Segment s : m_segments)
		{
			// Any byte inside a multi-byte character maps to that character; byte 1 falls in a
			// segment at byte 0 of length 2.
			if (byteOffset >= s.m_byteOffset && byteOffset < s.m_byteOffset + s.m_bytes.length)
				return s;
		}
		return null;
	}

	public void addDocumentListener(DocumentListener listener)
	{
		// Listeners see edits to the document at once; the segments catch up only at the next
		// read, through sync.
		m_document.addDocumentListener(listener);
	}

	public void removeDocumentListener(DocumentListener listener)
	{
		m_document.removeDocumentListener(listener);
	}

	/** One character: its bytes, its text and where it stands in the document and in the bytes. */
	public static class Segment
	{
		/**
		 * For a character kept from the original data these are its original bytes; for a typed
		 * one, its encoding in the assumed set.
		 */
		private final byte[] m_bytes;
		private final String m_value;
		/**
		 * The offset at the last replaceContents or sync; m_position follows edits made since
		 * then.
		 */
		private int m_charOffset;
		private int m_byteOffset;
		/**
		 * Null when the segment lay past the document's end when it was made.
		 */
		private Position m_position;
		/**
		 * Set by index, through DataUtil when there is a converter.
		 */
		private int m_byteLengthAfterMigration;

		Segment(byte[] bytes, String value, int charOffset)
		{
			m_bytes = bytes;
			m_value = value;
			m_charOffset = charOffset;
		}

		public String getStringValue()
		{
			return m_value;
		}

		public int getByteOffset()
		{
			return m_byteOffset;
		}

		public int getByteLength()
		{
			return m_bytes.length;
		}

		public Position getPosition()
		{
			return m_position;
		}

		public int getByteLengthAfterMigration()
		{
			return m_byteLengthAfterMigration;
		}

		public void setByteLengthAfterMigration(int length)
		{
			m_byteLengthAfterMigration = length;
		}
	}
}
