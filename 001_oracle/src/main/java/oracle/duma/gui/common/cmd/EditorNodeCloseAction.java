package oracle.duma.gui.common.cmd;

/**
 * Asked before the editor of a {@link DMUEditorNode} closes.
 */
public interface EditorNodeCloseAction
{
  /**
   * @return 0 to let the editor close, another value to keep it open
   */
  int checkSave(DMUEditorNode node);
}
