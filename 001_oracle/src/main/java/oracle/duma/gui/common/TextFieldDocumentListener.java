/*
 * Turns any edit of the watched document into an enabled button; it only ever enables, so
 * disabling the button again, e.g. after the change is applied, is up to the code that owns it.
 */
package oracle.duma.gui.common;

import javax.swing.JButton;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Enables a button (an Apply button) as soon as the text of a field changes.
 */
public class TextFieldDocumentListener implements DocumentListener
{
  private final JButton m_button;

  public TextFieldDocumentListener(JButton button)
  {
    m_button = button;
  }

  public void insertUpdate(DocumentEvent e)
  {
    m_button.setEnabled(true);
  }

  public void removeUpdate(DocumentEvent e)
  {
    m_button.setEnabled(true);
  }

  /**
   * Attribute changes count too, so a styled document enables the button even when its text stays
   * the same.
   */
  public void changedUpdate(DocumentEvent e)
  {
    m_button.setEnabled(true);
  }
}
