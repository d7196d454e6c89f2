/*
 * A tabbed pane whose mouse listener turns a middle click on a tab into a call of the close action
 * set by setCloseAction.
 */
package oracle.ide.controls.customtab;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * The tabs of a group of editors. A middle click on a tab runs the close
 * action, with the tab's index as the command.
 */
public class CustomTab extends JTabbedPane
{
  private Action m_closeAction;

  public CustomTab()
  {
    addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        // Returns -1 when the click lands off every tab, such as on the empty strip beside them.
        int index = indexAtLocation(e.getX(), e.getY());
        // Needs a tab under the pointer, a close action, and the middle button. The close action
        // receives the tab's index as a decimal string in the event's command, for example "2" for
        // the third tab.
        if (index >= 0 && m_closeAction != null && SwingUtilities.isMiddleMouseButton(e))
          m_closeAction.actionPerformed(new ActionEvent(CustomTab.this,
              ActionEvent.ACTION_PERFORMED, String.valueOf(index)));
      }
    });
  }

  public void setCloseAction(Action action)
  {
    m_closeAction = action;
  }
}
