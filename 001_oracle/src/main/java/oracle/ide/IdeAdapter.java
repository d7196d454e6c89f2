/*
 * Empty IdeListener methods, so a subclass overrides only the startup or shutdown steps it needs.
 */
package oracle.ide;

/**
 * An IdeListener that ignores every event; subclasses answer the ones they need.
 */
public class IdeAdapter implements IdeListener
{
  public void addinsLoaded(IdeEvent e)
  {
  }

  public void mainWindowOpened(IdeEvent e)
  {
  }

  public void mainWindowClosing(IdeEvent e)
  {
  }
}
