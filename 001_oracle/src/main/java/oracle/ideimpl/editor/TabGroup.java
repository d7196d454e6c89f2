/*
 * Owns the custom tab pane that the editor manager uses as its desktop.
 */
package oracle.ideimpl.editor;

import oracle.ide.controls.customtab.CustomTab;

/**
 * A group of editors in the desktop: the tabs of their documents.
 */
final class TabGroup
{
  private final CustomTab _docTabs = new CustomTab();

  CustomTab getDocTabs()
  {
    return _docTabs;
  }
}
