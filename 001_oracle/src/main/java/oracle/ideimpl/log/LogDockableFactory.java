package oracle.ideimpl.log;

import oracle.ide.docking.DockableFactory;
import oracle.ide.docking.DockableWindow;
import oracle.ide.layout.ViewId;
import oracle.ide.log.LogManager;

/**
 * Gives the log window for its view id.
 */
final class LogDockableFactory implements DockableFactory
{
  private static final LogDockableFactory INSTANCE = new LogDockableFactory();

  static LogDockableFactory getInstance()
  {
    return INSTANCE;
  }

  public DockableWindow getDockable(ViewId id)
  {
    return "LogWindow".equals(id.getType()) ? LogManager.getIdeLogWindow() : null;
  }
}
