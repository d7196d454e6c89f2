/*
 * Static helpers for the URL chooser: creating one, and starting it in the folder of the current
 * document.
 */
package oracle.ide.dialogs;

import oracle.ide.net.URLChooser;

/**
 * Makes the IDE's standard dialogs.
 */
public final class DialogUtil
{
  /** Starts a chooser that has no selection in the directory of the context's document, when it has one. */
  public static void initURLChooser(URLChooser chooser, oracle.ide.Context context)
  {
    // Null when there is no context or no node. Otherwise it is the URL of the context's document.
    java.net.URL url = context != null && context.getNode() != null ? context.getNode().getURL() : null;
    // Moves to the parent folder only when nothing is selected yet, and only when the URL maps to
    // a local file.
    if (chooser.getSelectedURL() == null && url != null && oracle.ide.net.URLFileSystem.toFile(url) != null)
      chooser.setSelectedURL(oracle.ide.net.URLFileSystem.getParent(url));
  }

  public static URLChooser newURLChooser()
  {
    return new URLChooser();
  }
}
