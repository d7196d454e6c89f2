package oracle.ide.dialogs;

import oracle.ide.net.URLChooser;

/**
 * Makes the IDE's standard dialogs.
 */
public final class DialogUtil
{
  private DialogUtil()
  {
  }

  public static URLChooser newURLChooser()
  {
    return new URLChooser();
  }
}
