/*
 * Caps the length of a Swing text component's content by trimming each insertion to the room left.
 */
package oracle.duma.gui.common;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text document that holds at most the given number of characters; an
 * insertion that would pass it is cut to fit.
 */
public class LimitedDocument extends PlainDocument
{
  private final int m_limit;

  public LimitedDocument(int limit)
  {
    m_limit = limit;
  }

  public void insertString(int offset, String str, AttributeSet a)
      throws BadLocationException
  {
    if (str == null)
      return;
    // Example: limit 10, length 8, inserting "abcd" stores "ab"; at length 10, or with a limit of
    // zero or less, nothing is inserted.
    int room = m_limit - getLength();
    if (room <= 0)
      return;
    super.insertString(offset, str.length() > room ? str.substring(0, room) : str, a);
  }
}
