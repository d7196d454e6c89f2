/*
 * Holds the single background colour shared by the main window's parts.
 */
package oracle.ideimpl.window;

import java.awt.Color;

/**
 * Colours of the main window.
 */
public final class WindowingConstants
{
  public static final Color COLOR_BACKGROUND = new Color(0xe6e9ee);
}
