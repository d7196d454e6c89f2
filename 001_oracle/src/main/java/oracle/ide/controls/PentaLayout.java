package oracle.ide.controls;

import java.awt.BorderLayout;

/**
 * A layout of five places: the center and the four sides around it.
 */
public class PentaLayout extends BorderLayout
{
}
