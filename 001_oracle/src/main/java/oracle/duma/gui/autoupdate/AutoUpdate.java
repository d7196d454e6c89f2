// Stand-in of the check against the remote update site: no update site is reachable from this
// program, so the check finds nothing new.
package oracle.duma.gui.autoupdate;

import oracle.ide.Context;

/**
 * The background check for a newer client, started at window open when the auto-check
 * preference is on.
 */
public final class AutoUpdate
{
  /**
   * @return whether a newer version was found; never, as there is no update site
   */
  public static boolean checkForUpdates(Context context)
  {
    // The check ends at once with nothing found, so every caller gets false and no other work is
    // done.
    return false;
  }
}
