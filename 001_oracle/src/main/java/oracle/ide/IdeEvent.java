/*
 * Passed to IdeListener methods. Ide.fireIdeEvent makes it with the main window as source and one
 * of the three ids below.
 */
package oracle.ide;

import java.util.EventObject;

/**
 * An event of the IDE's startup or shutdown.
 */
public class IdeEvent extends EventObject
{
  public static final int ADDINS_LOADED = 1;
  public static final int MAIN_WINDOW_OPENED = 2;
  public static final int MAIN_WINDOW_CLOSING = 3;

  private final int _id;

  public IdeEvent(Object source, int id)
  {
    super(source);
    _id = id;
  }
}
