/*
 * Carries a dirty flag, a need-confirm flag, a save hook that subclasses fill through saveImpl,
 * and the close action that DMUCloseNodeCommand consults. By default confirmation is on and the
 * close action always answers 0, so the editor still closes unless a subclass supplies a stricter
 * action.
 */
package oracle.duma.gui.common.cmd;

import java.io.IOException;

import oracle.duma.gui.common.Node;

/**
 * A document shown in an editor of the DMU (a conversion, scan or cleansing
 * panel). Its close action may keep the editor open, e.g. while work runs;
 * the File Close command ({@link DMUCloseNodeCommand}) asks it.
 */
public class DMUEditorNode extends Node
{
  private boolean m_dirty;
  /**
   * Starts true, so the close action is consulted unless the flag is turned off.
   */
  private boolean m_needConfirm = true;

  public boolean isDirty()
  {
    return m_dirty;
  }

  public void markDirty(boolean dirty)
  {
    m_dirty = dirty;
  }

  public boolean isNeedConfirm()
  {
    return m_needConfirm;
  }

  /**
   * @param needConfirm whether closing the editor asks first
   */
  public void setNeedConfirm(boolean needConfirm)
  {
    m_needConfirm = needConfirm;
  }

  public void save() throws IOException
  {
    // Subclasses override saveImpl rather than save.
    saveImpl();
  }

  /**
   * Saves the node's changes; nothing to save by default.
   */
  protected void saveImpl()
  {
  }

  /**
   * @return the action asked before the editor closes; by default it lets the
   *         editor close
   */
  public EditorNodeCloseAction getCloseAction()
  {
    // A new action is made on every call; its answer of 0 lets the editor close.
    return new EditorNodeCloseAction()
    {
      public int checkSave(DMUEditorNode node)
      {
        return 0;
      }
    };
  }
}
