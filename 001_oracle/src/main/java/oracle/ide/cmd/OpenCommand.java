package oracle.ide.cmd;

import java.net.URL;

import oracle.ide.Context;
import oracle.ide.controller.Command;
import oracle.ide.editor.EditorManager;
import oracle.ide.editor.OpenEditorOptions;
import oracle.ide.model.NodeFactory;

/**
 * Opens a document in an editor.
 */
public class OpenCommand extends Command
{
  public int doit()
  {
    openURL(getContext().getNode().getURL());
    return OK;
  }

  public void openURL(URL url)
  {
    EditorManager.getEditorManager().openEditor(new OpenEditorOptions(Context.newIdeContext(NodeFactory.findOrCreateOrFail(url)), null));
  }
}
