/*
 * Builds the main window's title: the short product name, followed by the node's URL path when the
 * view is an editor with a node.
 */
package oracle.ideimpl;

import java.net.URL;

import oracle.ide.TitleProvider;
import oracle.ide.Version;
import oracle.ide.editor.Editor;
import oracle.ide.view.View;

/**
 * The main window's title: the product's name, and the document of the active editor.
 */
final class DefaultTitleProvider implements TitleProvider
{
  private final MainWindowImpl _mainWindow;

  DefaultTitleProvider(MainWindowImpl mainWindow)
  {
    _mainWindow = mainWindow;
  }

  public String getTitle(View view)
  {
    if (view instanceof Editor && view.getContext().getNode() != null)
    {
      URL url = view.getContext().getNode().getURL();
      // For a node at file:/work/B.java, the title reads NAME_SHORT, then " : /work/B.java".
      return Version.NAME_SHORT + " : " + url.getPath();
    }
    return Version.NAME_SHORT;
  }
}
