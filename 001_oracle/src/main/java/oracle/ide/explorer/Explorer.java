/*
 * The base for an explorer's content: a component plus a title. The tab name defaults to the
 * title, there is no help topic, and each window gets its own explorer unless a subclass says
 * otherwise.
 */
package oracle.ide.explorer;

import java.awt.Component;

import oracle.ide.help.HelpInfo;

/**
 * The content of an explorer window: a view of a structure (e.g. a navigator
 * tree), with the names its window shows.
 */
public abstract class Explorer
{
  public abstract Component getGUI();

  /**
   * Subclasses that do not override this get a tab name equal to their title.
   */
  public String getTabName()
  {
    return getTitle();
  }

  public abstract String getTitle();

  /**
   * @return the help topic of the explorer, or null
   */
  public HelpInfo getHelpInfo()
  {
    return null;
  }

  /**
   * @return whether one explorer serves every window that shows it
   */
  public boolean isSingleInstance()
  {
    // Returns false here, so a subclass must opt in to sharing one explorer among windows.
    return false;
  }
}
