package oracle.ide.docking;

import java.awt.Component;
import java.awt.Container;

import oracle.ide.IdeMainWindow;

/**
 * Lays out the main window's dockable windows around the editors' desktop.
 */
public abstract class DockStation
{
  private static DockStation _dockStation;

  protected DockStation()
  {
    _dockStation = this;
  }

  /** The IDE's dock station, or null before the IDE made one. */
  public static DockStation getDockStation()
  {
    return _dockStation;
  }

  /** Puts the desktop in the host panel of the main window. */
  public abstract void install(IdeMainWindow mainWindow, Container host, Component desktop);
}
