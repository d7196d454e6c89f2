/*
 * Opens the node behind a URL according to its kind: a workspace is made active, a project is read
 * and added to a workspace, and anything else goes to the editor manager. doit takes the URL from
 * its context's node.
 */
package oracle.ide.cmd;

import java.net.URL;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Command;
import oracle.ide.editor.EditorManager;
import oracle.ide.editor.OpenEditorOptions;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;

/**
 * Opens a document in an editor; a workspace becomes the active one, a project is opened in the
 * active workspace.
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
    Node node = NodeFactory.findOrCreateOrFail(url);
    if (node instanceof Workspace)
    {
      Ide.setActiveWorkspace((Workspace) node);
      return;
    }
    if (node instanceof Project)
    {
      openProject((Project) node);
      return;
    }
    EditorManager.getEditorManager().openEditor(new OpenEditorOptions(Context.newIdeContext(NodeFactory.findOrCreateOrFail(url)), null));
  }

  /**
   * Reads the project and adds it to the active workspace; with none active, to a new one beside
   * the project, of the project's name, which becomes the active one.
   */
  private static void openProject(Project project)
  {
    try
    {
      project.open();
    }
    catch (java.io.IOException e)
    {
      // A failed read is rethrown unchecked before any workspace is touched.
      throw new java.io.UncheckedIOException(e);
    }
    Workspace workspace = Ide.getActiveWorkspace();
    if (workspace == null)
    {
      // The name comes from the project's label with a trailing .jpr removed: App.jpr gives
      // App.jws, and a label without .jpr just gets .jws appended.
      String name = project.getShortLabel().replaceFirst("\\.jpr$", "") + ".jws";
      workspace = (Workspace) NodeFactory.findOrCreateOrFail(URLFactory.newURL(project.getURL(), "../" + name));
    }
    workspace.add(project);
    Ide.setActiveWorkspace(workspace);
  }
}
