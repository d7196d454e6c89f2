/*
 * Holds the one shared log docking factory, created when the class loads; getInstance always
 * returns that same object.
 */
package oracle.ideimpl.log;

import oracle.ide.docking.DockableFactory;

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
}
