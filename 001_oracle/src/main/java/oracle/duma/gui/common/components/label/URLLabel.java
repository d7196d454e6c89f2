/*
 * A JLabel in blue with a hand cursor; it handles no clicks itself, so callers attach their own
 * listener.
 */
package oracle.duma.gui.common.components.label;

import java.awt.Color;
import java.awt.Cursor;

import javax.swing.JLabel;

/**
 * A label drawn as a link.
 */
public class URLLabel extends JLabel
{
  public URLLabel(String text)
  {
    super(text);
    setForeground(Color.blue);
    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
  }
}
