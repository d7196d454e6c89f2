/*
 * Shows the wizard's first page: a single HTML-formatted introduction label, with glue below it
 * that absorbs the remaining height. verifyParameters always returns true, so this page never
 * blocks moving on. The constructor tags the inherited m_content with the same help ID that
 * getHelpInfo returns.
 */
package oracle.duma.gui.ogg;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.util.StringUtil;
import oracle.ide.help.HelpInfo;

public class WelcomePage extends AbstractWizardPage
{
  private JPanel m_panel;

  public WelcomePage(GenParameterWizardModel wizardModel)
  {
    super(wizardModel);
    // m_content is inherited from AbstractWizardPage. Its help ID matches the one returned by
    // getHelpInfo.
    m_content.putClientProperty("HelpID", "DUMAC11211");
  }

  public JComponent getPageContent()
  {
    return m_panel;
  }

  public boolean verifyParameters(boolean reportIssues)
  {
    return true;
  }

  public void initGUI()
  {
    // Builds the panel only once, so repeated calls keep the first panel.
    if (m_panel != null)
      return;

    m_panel = new JPanel();
    m_panel.setLayout(new GridBagLayout());

    JLabel label = new JLabel(StringUtil.htmlFormat(DialogConstants.getString("OGG_WELCOME_PAGE_INFO"), "<br><br>", "<br><br>"));

    // The label row has weighty 0.1 against 1.0 for the glue, so spare height is split 0.1 : 1.0
    // and the label receives about one eleventh of it.
    GridBagConstraints pane = new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.1D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), 0, 0);

    m_panel.add(label, pane);

    pane.gridy += 1;
    pane.gridwidth = GridBagConstraints.REMAINDER;
    pane.weighty = 1.0D;
    m_panel.add(Box.createGlue(), pane);
  }

  public String getTitle() {
    return DialogConstants.getString("OGG_WIZARD_WELCOME_PAGE_TITLE");
  }

  public String getPageLabel() {
    return DialogConstants.getString("OGG_WIZARD_WELCOME_PAGE_LABEL");
  }

  protected HelpInfo getHelpInfo()
  {
    return new HelpInfo("DUMAC11211");
  }
}
