/*
 * The status bar of the main window, reduced to its component and the message it shows.
 */
package oracle.ide.controls;

import javax.swing.JComponent;

/**
 * The status bar at the foot of the main window.
 */
public interface StatusBar
{
  JComponent getGUI();

  /** The message shown at the left. */
  String getText();

  void setText(String text);
}
