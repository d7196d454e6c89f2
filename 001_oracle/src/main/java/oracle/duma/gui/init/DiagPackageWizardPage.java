/*
 * Base of each page of the diagnostic package wizard. A subclass fills m_content in initGUI, and
 * initPage then gives that panel, the page label and the shared title to the wizard page. The step
 * hooks and getHelpInfo do nothing by default.
 */
package oracle.duma.gui.init;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.bali.ewt.wizard.WizardPage;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.ide.help.HelpInfo;

/**
 * Base of the diagnostic package wizard's pages. The wizard calls doNext on the page it leaves and
 * goIntoPage on the page it enters.
 */
public abstract class DiagPackageWizardPage extends WizardPage
{
  private DiagPackageWizardController m_controller;
  /**
   * Subclasses add their components to this panel in initGUI; getPageContent hands it to the
   * wizard.
   */
  protected JPanel m_content = new JPanel();

  public DiagPackageWizardPage(DiagPackageWizardController controller)
  {
    // A placeholder label and empty title; initPage replaces both.
    super(new JLabel(), "");
    m_controller = controller;
  }

  public abstract String getPageLabel();

  public String getTitle()
  {
    return DialogConstants.getString("DIAG_PACKAGE_WIZARD_PAGE_TITLE");
  }

  public JComponent getPageContent()
  {
    return m_content;
  }

  public DiagPackageWizardController getController()
  {
    return m_controller;
  }

  public void initPage()
  {
    // initGUI must come first so the panel is filled before it becomes the page content.
    initGUI();
    setContent(getPageContent());
    setLabel(getPageLabel());
    setPageTitle(getTitle());
  }

  protected void initGUI()
  {
  }

  protected void goIntoPage()
  {
  }

  protected void doNext()
  {
  }

  protected void doBack()
  {
  }

  protected HelpInfo getHelpInfo()
  {
    return null;
  }
}
