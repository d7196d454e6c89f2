/*
 * Called by Ide.fireIdeEvent, one method for each of IdeEvent's three ids.
 */
package oracle.ide;

import java.util.EventListener;

/**
 * Told of the IDE's startup and shutdown steps.
 */
public interface IdeListener extends EventListener
{
  void addinsLoaded(IdeEvent e);

  void mainWindowOpened(IdeEvent e);

  void mainWindowClosing(IdeEvent e);
}
