/*
 * A toolbar that cannot be dragged out of its place, and that removeAll can empty.
 */
package oracle.ide.controls;

import javax.swing.JToolBar;

/**
 * A toolbar of the IDE's actions.
 */
public class Toolbar extends JToolBar
{
  public Toolbar()
  {
    setFloatable(false);
  }

  public void dispose()
  {
    removeAll();
  }
}
