/*
 * A transparent, read-only text pane in the label font whose double click opens the help topic
 * once one is set.
 */
package oracle.duma.gui.common.components.label;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;
import javax.swing.UIManager;

import oracle.duma.gui.util.GuiUtil;

/**
 * A read-only text for long messages; when a help topic is set, a double
 * click opens it.
 */
public class InfoTextPane extends JTextPane
{
  private String m_helpID;

  public InfoTextPane()
  {
    setEditable(false);
    setOpaque(false);
    setFont(UIManager.getFont("Label.font"));
    addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        // Only exactly two clicks count; with no topic, clicks do nothing.
        if (e.getClickCount() == 2 && m_helpID != null)
          GuiUtil.openHelp(m_helpID);
      }
    });
  }

  /**
   * null turns the double click off.
   */
  public void setHelpID(String helpID)
  {
    m_helpID = helpID;
  }
}
