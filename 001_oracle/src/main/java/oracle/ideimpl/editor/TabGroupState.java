/*
 * Holds the tab group an editor belongs to; only this class can read the group back.
 */
package oracle.ideimpl.editor;

/**
 * The place of an editor in a tab group.
 */
public final class TabGroupState
{
  private final TabGroup _group;

  TabGroupState(TabGroup group)
  {
    _group = group;
  }

  private TabGroup getParentTabGroup()
  {
    return _group;
  }
}
