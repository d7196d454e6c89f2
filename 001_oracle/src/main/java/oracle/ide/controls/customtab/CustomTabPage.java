/*
 * The component drawn as a tab: a label with the page's name and icon, then a flat "x" button that
 * runs the given callback when pressed.
 */
package oracle.ide.controls.customtab;

import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The tab of a page: its icon and name, and a close button unless the page may not be closed.
 */
public class CustomTabPage extends JPanel
{
  private final JButton _close = new JButton("x");

  public CustomTabPage(String name, Icon icon, Runnable onClose)
  {
    super(new FlowLayout(FlowLayout.LEFT, 4, 0));
    setOpaque(false);
    add(new JLabel(name, icon, JLabel.LEFT));
    _close.setMargin(new Insets(0, 2, 0, 2));
    _close.setBorderPainted(false);
    _close.setContentAreaFilled(false);
    _close.setFocusable(false);
    // The button only calls onClose, so the caller decides what closing the page means.
    _close.addActionListener(e -> onClose.run());
    add(_close);
  }

  public void setCloseable(boolean closeable)
  {
    // Hiding the button is the only effect: onClose can then no longer be triggered from this tab.
    _close.setVisible(closeable);
  }
}
