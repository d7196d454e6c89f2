/*
 * Builds the welcome page of the profile export wizard: a panel with a localized welcome message,
 * plus a localized title, page label and help topic. The panel exists only after initGUI has run,
 * so getPageContent returns null before that.
 */
package oracle.duma.gui.profile;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.ide.help.HelpInfo;

public class WelcomePage extends ProfileExportWizardPage {
  /**
   * Shared by all instances and loaded once with the class; a missing key makes getString throw
   * MissingResourceException.
   */
  private static ResourceBundle m_bundle = ResourceBundle.getBundle(ProfileTranslations.class.getName());

  private JPanel m_panel;

  public WelcomePage(ProfileExportWizardController controller) {
    super(controller);
  }

  public JComponent getPageContent() {
    return m_panel;
  }

  public void initGUI() {
    
    m_panel = new JPanel();
    m_panel.setLayout(new GridBagLayout());
    
    JLabel label = new JLabel(m_bundle.getString("PROFILE_EXPORT_WELCOME_MESSAGE"));
    // Cell (0,0) with full horizontal weight and a small weighty of 0.1. It fills both ways from
    // the top-left, with a 10-pixel margin except at the bottom.
    GridBagConstraints constraints =
        new GridBagConstraints(0, 0, 1, 1, 1.0, 0.1, GridBagConstraints.NORTHWEST,
                               GridBagConstraints.BOTH, new Insets(10, 10, 0,
                                                                   10), 0, 0);
    m_panel.add(label, constraints);
    
    // The same constraints object is reused for the glue in row 1. Its weighty of 1.0 against the
    // label's 0.1 takes most of the spare height, which keeps the label near the top.
    constraints.gridy++;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.weighty = 1.0;
    m_panel.add(Box.createGlue(), constraints);
    
  }

  public String getTitle() {
    return m_bundle.getString("PROFILE_EXPORT_WELCOME_PAGE_TITLE");
  }

  public String getPageLabel() {
    return m_bundle.getString("PROFILE_EXPORT_WELCOME_PAGE_LABEL");
  }

  protected HelpInfo getHelpInfo() {
    return new HelpInfo("DUMAC11221");
  }
}
