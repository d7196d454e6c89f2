package oracle.javatools.ui;

import java.awt.Color;

/**
 * Colors shared by the program's controls.
 */
public final class Colors
{
    /** The background of a flat tab pane and the panels beside its tabs. */
    public static final Color TAB_PANE_BACKGROUND = new Color(0xEE, 0xF1, 0xF6);
}
