/*
 * A mouse listener for a text component. On every press and release it asks the event whether it
 * is the popup trigger and, if so, shows a new Copy / Select All menu at the mouse point.
 */
package oracle.javatools.controls;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

/**
 * Shows a Copy / Select All menu on a text component when the popup trigger is pressed.
 */
public class TextMenuPopupHandler extends MouseAdapter
{
  private final JTextComponent _text;

  public TextMenuPopupHandler(JTextComponent text)
  {
    _text = text;
  }

  public void mousePressed(MouseEvent e)
  {
    // Both press and release are checked because platforms differ in which of the two reports the
    // popup trigger.
    maybeShow(e);
  }

  public void mouseReleased(MouseEvent e)
  {
    maybeShow(e);
  }

  private void maybeShow(MouseEvent e)
  {
    if (!e.isPopupTrigger())
      return;
    // The menu is rebuilt on each trigger so that Copy's enabled state matches the current
    // selection.
    JPopupMenu menu = new JPopupMenu();
    JMenuItem copy = new JMenuItem("Copy");
    // Equal selection start and end means nothing is selected, so Copy is disabled.
    copy.setEnabled(_text.getSelectionStart() != _text.getSelectionEnd());
    copy.addActionListener(a -> _text.copy());
    JMenuItem all = new JMenuItem("Select All");
    all.addActionListener(a -> _text.selectAll());
    menu.add(copy);
    menu.add(all);
    menu.show(_text, e.getX(), e.getY());
  }
}
