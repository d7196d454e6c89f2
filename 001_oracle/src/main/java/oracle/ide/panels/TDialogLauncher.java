/*
 * Holds the default dialog size in a static field, 700 by 500 until it is set.
 */
package oracle.ide.panels;

import java.awt.Dimension;

/**
 * Opens the IDE's settings dialogs, at the default size unless a dialog asks for its own.
 */
public final class TDialogLauncher
{
  private static Dimension _defaultSize = new Dimension(700, 500);

  public static void setPreferredDefaultInitialSize(Dimension size)
  {
    // The setter copies its argument and the getter returns a copy, so no caller's Dimension can
    // change the stored default later; a null size throws.
    _defaultSize = new Dimension(size);
  }

  public static Dimension getPreferredDefaultInitialSize()
  {
    return new Dimension(_defaultSize);
  }
}
