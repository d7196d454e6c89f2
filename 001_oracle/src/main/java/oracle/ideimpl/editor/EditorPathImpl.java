/*
 * Holds the tab group state that searchEditor returns for a node that has an open editor.
 */
package oracle.ideimpl.editor;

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

  public TabGroupState getTabGroupState()
  {
    return _state;
  }
}
