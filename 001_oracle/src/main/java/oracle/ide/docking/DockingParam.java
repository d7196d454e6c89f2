/*
 * A placement for a dockable: a reference dockable, a SwingConstants side, and an index on that
 * side. The fields keep their defaults until setPosition is called.
 */
package oracle.ide.docking;

import javax.swing.SwingConstants;

/**
 * Where the dock station docks a dockable: on a side of the editors' desktop
 * (SwingConstants.NORTH, WEST, SOUTH or EAST), or beside another dockable.
 */
public class DockingParam
{
  private Dockable _reference;
  /**
   * Until setPosition is called, the side is the south, below the desktop.
   */
  private int _position = SwingConstants.SOUTH;
  private int _index;

  /**
   * @param reference the dockable beside which to dock, or the docked one itself for the side of
   *   the desktop
   * @param position the side, a SwingConstants direction
   * @param index the place among the dockables on that side
   */
  public void setPosition(Dockable reference, int position, int index)
  {
    _reference = reference;
    _position = position;
    _index = index;
  }

  public Dockable getReference()
  {
    return _reference;
  }

  public int getPosition()
  {
    return _position;
  }
}
