/*
 * Holds an action's text and the span of it that acts as a link, kept as two offsets where -1
 * means unset. The constructors and the two setters fill in a missing offset so that the span
 * stays usable, and hasLink and the getters decide what the panel shows, clamping the end to the
 * text. StepPanel reads these getters to build the label, and calls doAction when the link is
 * clicked.
 */
package oracle.duma.gui.panel.status;

/**
 * An action offered by a migration step. Its text is shown in the step's panel; the part of the
 * text between the link offsets is a link that runs {@link #doAction()}. An action made as a link
 * links its whole text unless the offsets narrow it; one made as no link has no link unless
 * offsets are set.
 */
public class StepAction
{
  private final String m_text;
  /**
   * -1 until set; along with m_linkEnd, it decides whether hasLink is true.
   */
  private int m_linkStart = -1;
  private int m_linkEnd = -1;

  public StepAction(String text)
  {
    this(text, false);
  }

  public StepAction(String text, boolean isLink)
  {
    m_text = text;
    if (isLink)
    {
      m_linkStart = 0;
      m_linkEnd = text.length();
    }
  }

  public String getText()
  {
    return m_text;
  }

  /**
   * Setting only the start links to the end of the text. For example, on "Open log" with no link,
   * setLinkStartOffset(5) makes the end 8, so the link is "log".
   */
  public void setLinkStartOffset(int offset)
  {
    m_linkStart = offset;
    if (m_linkEnd < offset)
      m_linkEnd = m_text.length();
  }

  /**
   * Setting only the end links from the start of the text. For example, setLinkEndOffset(4) on
   * "Open log" links "Open".
   */
  public void setLinkEndOffset(int offset)
  {
    m_linkEnd = offset;
    if (m_linkStart < 0)
      m_linkStart = 0;
  }

  /**
   * @return the start of the link in the text, or -1 when the text has no link
   */
  public int getLinkStartOffset()
  {
    return hasLink() ? Math.min(m_linkStart, m_text.length()) : -1;
  }

  /**
   * @return the end (exclusive) of the link in the text, or -1 when the text has no link
   */
  public int getLinkEndOffset()
  {
    return hasLink() ? Math.min(m_linkEnd, m_text.length()) : -1;
  }

  /**
   * False for an empty span, a reversed span or a start at or past the end of the text, so callers
   * may use the offsets with substring.
   */
  public boolean hasLink()
  {
    return m_linkStart >= 0 && m_linkEnd > m_linkStart && m_linkStart < m_text.length();
  }

  /**
   * Runs when the link is clicked; an action that only informs does nothing.
   */
  public void doAction()
  {
  }
}
