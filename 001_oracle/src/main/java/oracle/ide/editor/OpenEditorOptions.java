/*
 * The request passed to EditorManager.openEditor: the context whose node to open, the editor
 * class, and option flags kept as a bit set.
 */
package oracle.ide.editor;

import oracle.ide.Context;

/**
 * What to open in an editor: the context's node, in an editor of the given class (null: the
 * default editor).
 */
public class OpenEditorOptions
{
  private final Context _context;
  private final Class _editorClass;
  /**
   * Starts at zero, meaning no flags are set.
   */
  private int _flags;

  public OpenEditorOptions(Context context, Class editorClass)
  {
    _context = context;
    _editorClass = editorClass;
  }

  public Context getContext()
  {
    return _context;
  }

  public void setFlags(int flags)
  {
    _flags = flags;
  }

  /** Sets or clears those flag bits. */
  public void setFlags(int flags, boolean set)
  {
    // Example: with flags 0b0101, calling setFlags(0b0100, false) leaves 0b0001, and calling
    // setFlags(0b0010, true) then gives 0b0011.
    _flags = set ? _flags | flags : _flags & ~flags;
  }

  public Class getEditorClass()
  {
    return _editorClass;
  }
}
