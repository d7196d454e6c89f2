/*
 * Callback for the files added or removed under a watched directory, given one event per change.
 */
package oracle.ide.net;

import java.util.EventListener;

/**
 * Hears of changes of the files under the directories it listens to.
 */
public interface URLFileSystemListener extends EventListener
{
  void notifyEvent(URLFileSystemEvent event);
}
