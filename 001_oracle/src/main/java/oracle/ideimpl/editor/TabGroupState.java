package oracle.ideimpl.editor;

import oracle.ide.editor.Editor;

/**
 * The place of an editor in a tab group.
 */
public final class TabGroupState
{
  private final TabGroup _group;
  private final Editor _editor;

  TabGroupState(TabGroup group, Editor editor)
  {
    _group = group;
    _editor = editor;
  }

  public Editor getEditor()
  {
    return _editor;
  }

  /** The index of the editor's tab, or -1 when it is closed. */
  public int getTabIndex()
  {
    return _group.getDocTabs().indexOfComponent(_editor.getGUI());
  }

  private TabGroup getParentTabGroup()
  {
    return _group;
  }
}
