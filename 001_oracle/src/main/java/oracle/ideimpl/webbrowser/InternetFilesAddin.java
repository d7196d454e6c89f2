/*
 * Initializes the internet files manager when the add-in starts, then adds a child options page
 * that shows InternetFilesPanel under the browser add-in's navigable.
 */
package oracle.ideimpl.webbrowser;

import java.util.logging.Logger;

import oracle.ide.Addin;
import oracle.ide.panels.Navigable;
import oracle.ide.webbrowser.InternetFilesManager;

final class InternetFilesAddin implements Addin {
  private static final Logger LOG =
    Logger.getLogger(InternetFilesAddin.class.getName());

  public void initialize() {
    InternetFilesManager.getInstance().initialize();

    Navigable navigable = BrowserAddin.getNavigable();
    navigable.addChildNavigable(new Navigable(BrowserArb.getString(12),
                                              InternetFilesPanel.class));
  }
}
