/*
 * Keeps one static splash window. The first showMessage builds and shows it with the title, later
 * calls change only the message line, and dismiss disposes it. All three methods synchronize on
 * the class, so concurrent callers cannot create two windows.
 */
package oracle.javatools.controls;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

/**
 * The window that shows the steps of the startup until the main window is up.
 */
public final class SplashScreen
{
  private static JWindow _window;
  private static JLabel _message;
  private static int _counter;

  /** Shows the step in the splash window, opening it on the first step. */
  public static synchronized void showMessage(String title, String message)
  {
    // The title is used only when the window is built; later titles are ignored until dismiss
    // clears the window.
    if (_window == null)
    {
      _window = new JWindow();
      JLabel titleLabel = new JLabel(title, SwingConstants.CENTER);
      titleLabel.setFont(titleLabel.getFont().deriveFont(24f));
      _message = new JLabel(" ", SwingConstants.CENTER);
      _window.getContentPane().add(titleLabel, BorderLayout.CENTER);
      _window.getContentPane().add(_message, BorderLayout.SOUTH);
      titleLabel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
      _window.setSize(new Dimension(420, 160));
      _window.setLocationRelativeTo(null);
      _window.setVisible(true);
    }
    _message.setText(message);
    // Nothing resets the counter, so it keeps counting across dismiss and reopening.
    _counter++;
  }

  /** How many steps were shown. */
  public static synchronized int getCurrentMsgCounter()
  {
    return _counter;
  }

  public static synchronized void dismiss()
  {
    if (_window != null)
    {
      _window.dispose();
      // Clearing the field lets a later showMessage open a new window.
      _window = null;
    }
  }
}
