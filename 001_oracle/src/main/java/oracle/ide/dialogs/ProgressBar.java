/*
 * A non-modal dialog with a text line over an indeterminate progress bar. It stays hidden until
 * setText is called first, and it closes when dispose is called.
 */
package oracle.ide.dialogs;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * A window that shows the progress of long work over its parent.
 */
public class ProgressBar
{
  private final JDialog _dialog;
  private final JProgressBar _bar = new JProgressBar();
  private final JLabel _text = new JLabel(" ");

  /**
   * @param task unused here: the caller does the work and reports its progress
   * @param cancelable whether the user may close the window
   */
  public ProgressBar(Window parent, String title, Runnable task, boolean cancelable)
  {
    _dialog = new JDialog(parent, title);
    // When cancelable, closing the window only hides it, which does not stop the caller's work.
    // Otherwise the close button does nothing.
    _dialog.setDefaultCloseOperation(cancelable ? JDialog.HIDE_ON_CLOSE : JDialog.DO_NOTHING_ON_CLOSE);
    _dialog.getContentPane().add(_text, BorderLayout.NORTH);
    _dialog.getContentPane().add(_bar, BorderLayout.CENTER);
    // The bar never shows a percentage. It only shows that work is still going on.
    _bar.setIndeterminate(true);
    _dialog.setSize(360, 90);
    _dialog.setLocationRelativeTo(parent);
  }

  /** Shows what is being worked on; the window shows from the first call. */
  public void setText(String text)
  {
    _text.setText(text);
    // The dialog appears on the first setText. A later setText after the user has hidden it brings
    // it back.
    if (!_dialog.isVisible())
      _dialog.setVisible(true);
  }

  public void dispose()
  {
    _dialog.dispose();
  }
}
