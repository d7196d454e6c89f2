/*
 * Anything the dock station can dock, described by a component, an id, a title and a tab name.
 */
package oracle.ide.docking;

import java.awt.Component;

/**
 * What the dock station can show: a component with a title and a tab name, known by its id.
 */
public interface Dockable
{
  Component getGUI();

  /** The view id, "Type" or "Type.name", under which the dock station finds it. */
  String getId();

  String getTitleName();

  String getTabName();
}
