/*
 * Stacks a wrapping text above a link label with 4 pixels between them; the link stays hidden
 * until a help topic is set, and a click opens whatever topic is current then.
 */
package oracle.duma.gui.common.components.label;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.gui.util.HyperLinkLabel;
import oracle.duma.gui.util.WrapLabel;

/**
 * A message with, when a help topic is set, a link below it that opens the
 * topic.
 */
public class InfoLabel extends JPanel
{
  private final WrapLabel m_text;
  private final HyperLinkLabel m_link = new HyperLinkLabel();
  private String m_helpID;

  public InfoLabel(String text)
  {
    super(new BorderLayout(0, 4));
    setOpaque(false);
    m_text = new WrapLabel(text);
    add(m_text, BorderLayout.CENTER);
    // The link text is built from two DialogConstants strings.
    m_link.setContent(DialogConstants.getString("CLICK_FOR_MORE_DETAILS"),
        DialogConstants.getString("HERE"));
    m_link.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // Reads m_helpID at click time, so later setHelpID calls take effect without a new
        // listener.
        GuiUtil.openHelp(m_helpID);
      }
    });
    m_link.setVisible(false);
    add(m_link, BorderLayout.SOUTH);
  }

  /**
   * @param helpID the help topic the link opens; null hides the link
   */
  public void setHelpID(String helpID)
  {
    m_helpID = helpID;
    // A null topic hides the link again, so a visible link always has a topic.
    m_link.setVisible(helpID != null);
  }
}
