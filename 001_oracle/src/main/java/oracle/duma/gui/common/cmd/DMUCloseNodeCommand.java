/*
 * Closes the current editor for the File Close command, first letting a DMUEditorNode that still
 * needs confirmation veto through its close action. Returns CANCEL when nothing is closed and OK
 * otherwise.
 */
package oracle.duma.gui.common.cmd;

import java.util.Collections;

import oracle.ide.controller.Command;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.Node;

/**
 * The File Close command while the DMU runs: closes the current editor,
 * unless its node is a {@link DMUEditorNode} whose close action keeps it
 * open (it is asked only while the node needs a confirmation).
 */
public class DMUCloseNodeCommand extends Command
{
  public int doit() throws Exception
  {
    EditorManager manager = EditorManager.getEditorManager();
    Editor editor = manager.getCurrentEditor();
    // No editor is open, so there is nothing to close.
    if (editor == null)
      return CANCEL;
    Node node = editor.getContext().getNode();
    if (node instanceof DMUEditorNode)
    {
      DMUEditorNode dmuNode = (DMUEditorNode) node;
      EditorNodeCloseAction action = dmuNode.getCloseAction();
      // checkSave runs only when the node wants confirmation and has an action; any nonzero answer
      // keeps the editor open.
      if (dmuNode.isNeedConfirm() && action != null && action.checkSave(dmuNode) != 0)
        return CANCEL;
    }
    manager.closeEditors(Collections.singletonList(editor));
    return OK;
  }
}
