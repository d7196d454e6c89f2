/*
 * Puts a fixed label in the status bar and refreshes it with the used and total heap in megabytes;
 * the timer repeats every 2000 ms once startMonitor is called.
 */
package oracle.ideimpl;

import javax.swing.JLabel;
import javax.swing.Timer;

import oracle.ide.controls.StatusBar;
import oracle.ide.controls.StatusBarControl;

/**
 * Shows the heap in use and the heap size in the status bar, updated every two seconds.
 */
final class MemoryMonitor
{
  private final JLabel _label = new JLabel();
  private final Timer _timer = new Timer(2000, e -> update());

  MemoryMonitor(StatusBar statusBar)
  {
    // Only a StatusBarControl can host the label; with any other status bar, the label is updated
    // but never shown.
    if (statusBar instanceof StatusBarControl)
      ((StatusBarControl) statusBar).addFixed(_label);
    update();
  }

  void startMonitor()
  {
    _timer.start();
  }

  private void update()
  {
    Runtime rt = Runtime.getRuntime();
    // Shifting by 20 turns bytes into whole megabytes, rounding down: with 300 MB total and 120.5
    // MB free, the label reads 180M of 300M.
    long total = rt.totalMemory() >> 20;
    long used = total - (rt.freeMemory() >> 20);
    _label.setText(" " + used + "M of " + total + "M ");
  }
}
