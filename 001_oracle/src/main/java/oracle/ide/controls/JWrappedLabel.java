/*
 * A label that looks like a plain Swing label but wraps its text over several lines at word
 * boundaries.
 */
package oracle.ide.controls;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * A read-only label whose text wraps at word boundaries.
 */
public class JWrappedLabel extends JTextArea
{
  public JWrappedLabel()
  {
    this("");
  }

  public JWrappedLabel(String text)
  {
    super(text);
    // These settings make the text area look and act like a label: it cannot be edited or focused,
    // and its background is not painted.
    setEditable(false);
    setFocusable(false);
    setOpaque(false);
    setLineWrap(true);
    setWrapStyleWord(true);
    setFont(UIManager.getFont("Label.font"));
    setBorder(null);
  }
}
