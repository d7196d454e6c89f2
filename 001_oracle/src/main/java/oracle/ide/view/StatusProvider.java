/*
 * Supplies the status bar's cells and says which of them may stretch to fill the space.
 */
package oracle.ide.view;

import javax.swing.JComponent;

/**
 * A view that shows its own cells in the status bar while it is active.
 */
public interface StatusProvider
{
  JComponent[] getCustomCells();

  boolean isExpandable(JComponent cell);
}
