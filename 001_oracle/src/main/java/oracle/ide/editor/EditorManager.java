/*
 * The abstract editor manager. The instance constructed last registers itself as the one manager.
 * Subclasses open, find, list and close editors. replaceEditors and openEditorInFrame are built on
 * getAllEditors and openEditor.
 */
package oracle.ide.editor;

import java.awt.Component;
import java.util.List;

import oracle.ide.Ide;

/**
 * Opens editors in the desktop of the main window and knows which one is current.
 */
public abstract class EditorManager
{
  /**
   * The command id is looked up or created by name when the class loads.
   */
  public static final int SHOW_DROPDOWN_CMD_ID = Ide.findOrCreateCmdID("ShowDropdown");

  private static EditorManager _editorManager;

  protected EditorManager()
  {
    // Publishing this from the constructor makes the manager reachable through getEditorManager
    // from then on. A later instance replaces it.
    _editorManager = this;
  }

  public static EditorManager getEditorManager()
  {
    return _editorManager;
  }

  public abstract Editor getCurrentEditor();

  public abstract Component getDesktopComponent();

  /** The open editors, in the order they were opened. */
  public abstract List<Editor> getAllEditors();

  /** Closes the editors and takes them off the desktop. */
  public abstract void closeEditors(List<? extends Editor> editors);

  public abstract Editor openEditor(OpenEditorOptions options);

  /** Where the editor of the node lies in the desktop, or null when none is open. */
  public abstract Object searchEditor(oracle.ide.model.Node node);

  /** Has the editors opened for the old context's node work in the new context. */
  public void replaceEditors(oracle.ide.Context oldContext, oracle.ide.Context newContext)
  {
    // Nodes are compared by identity, so only editors holding the old context's very node object
    // are moved. Other editors are left as they are.
    for (Editor editor : getAllEditors())
      if (editor.getContext().getNode() == oldContext.getNode())
        editor.setContext(newContext);
  }

  /** Has documents of those node classes open by default in the addin's editor. */
  public abstract void register(EditorAddin addin, Class[] nodeTypes);

  /** Opens the context's node in an editor of that class; null when it can't be opened. */
  public Editor openEditorInFrame(Class editorClass, oracle.ide.Context context)
  {
    // The same as openEditor with options built from this context and class, and no flags set.
    return openEditor(new OpenEditorOptions(context, editorClass));
  }
}
