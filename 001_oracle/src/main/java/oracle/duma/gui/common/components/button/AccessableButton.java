/*
 * Adds accessible names for icon-only buttons and window-wide hot keys to JButton. The icon
 * constructor names the button from an ImageIcon's description, and a tool tip set on a textless
 * button replaces that name.
 */
package oracle.duma.gui.common.components.button;

import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.KeyStroke;

/**
 * A button that screen readers can name: an icon-only button takes its icon's
 * description as its accessible name and tool tip.
 */
public class AccessableButton extends JButton
{
  public AccessableButton(String text)
  {
    super(text);
  }

  public AccessableButton(Icon icon)
  {
    super(icon);
    // Only ImageIcon carries a description; other icons leave the name unset.
    describe(icon);
  }

  /**
   * Makes a key press in the button's window run the listener.
   */
  public void setHotKey(int keyCode, int modifiers, ActionListener listener)
  {
    // WHEN_IN_FOCUSED_WINDOW makes the key work while any component of the window has focus; the
    // listener runs directly, not through the button's own action listeners.
    registerKeyboardAction(listener, KeyStroke.getKeyStroke(keyCode, modifiers), WHEN_IN_FOCUSED_WINDOW);
  }

  public void setHotKey(char key, int modifiers, ActionListener listener)
  {
    // Converts the character to its key code; a character with no key code gives VK_UNDEFINED.
    setHotKey(KeyEvent.getExtendedKeyCodeForChar(key), modifiers, listener);
  }

  protected void describe(Icon icon)
  {
    if (icon instanceof javax.swing.ImageIcon)
    {
      String desc = ((javax.swing.ImageIcon) icon).getDescription();
      getAccessibleContext().setAccessibleName(desc);
    }
  }

  public void setToolTipText(String text)
  {
    super.setToolTipText(text);
    // A button with text keeps its current name; a null tool tip also leaves the name unchanged.
    if (text != null && (getText() == null || "".equals(getText())))
      getAccessibleContext().setAccessibleName(text);
  }
}
