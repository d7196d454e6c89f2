package oracle.ideimpl.editor;

import oracle.ide.editor.Editor;

/**
 * Where an open editor lies in the desktop: its tab group state.
 */
public final class EditorPathImpl
{
  private final TabGroupState _state;

  EditorPathImpl(TabGroupState state)
  {
    _state = state;
  }

  public Editor getEditor()
  {
    return _state.getEditor();
  }

  public TabGroupState getTabGroupState()
  {
    return _state;
  }
}
