/*
 * A Traversable whose page is the panel itself; onEntry and onExit do nothing until a subclass
 * overrides them.
 */
package oracle.ide.panels;

import java.awt.Component;

import javax.swing.JPanel;

import oracle.bali.ewt.help.HelpUtils;

/**
 * A settings page that is a panel and has a help topic.
 */
public class DefaultTraversablePanel extends JPanel implements Traversable
{
  private String _helpID;

  public void onEntry(TraversableContext tc)
  {
  }

  public void onExit(TraversableContext tc) throws TraversalException
  {
  }

  public Component getComponent()
  {
    return this;
  }

  public void setHelpID(String helpID)
  {
    // The ID is kept so that getHelpID can return it; it is null until set.
    _helpID = helpID;
    HelpUtils.setHelpID(this, helpID);
  }

  public String getHelpID()
  {
    return _helpID;
  }
}
