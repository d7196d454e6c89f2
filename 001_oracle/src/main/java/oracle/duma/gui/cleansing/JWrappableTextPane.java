/*
 * Switches a text pane between wrapping its lines and scrolling sideways, through what it reports
 * to its viewport.
 */
package oracle.duma.gui.cleansing;

import javax.swing.JTextPane;

/**
 * A text pane whose lines wrap at its width, or, with wrapping off, run on as long as they are
 * (the pane then grows wider than its view).
 */
public class JWrappableTextPane extends JTextPane
{
  private boolean m_lineWrap = true;

  public void setLineWrap(boolean lineWrap)
  {
    m_lineWrap = lineWrap;
    revalidate();
  }

  @Override
  public boolean getScrollableTracksViewportWidth()
  {
    if (m_lineWrap)
      return true;
    // With wrapping off, the pane still tracks a wide view until the text's preferred width
    // exceeds the parent's width.
    return getParent() == null || getUI().getPreferredSize(this).width <= getParent().getSize().width;
  }
}
