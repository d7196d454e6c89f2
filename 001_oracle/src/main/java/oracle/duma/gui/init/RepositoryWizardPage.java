/*
 * Gives every repository wizard page its controller and, through it, the wizard. initPage is the
 * single build order of a page, and goIntoPage repeats it on each entry. Subclasses supply the
 * content, title and label.
 */
package oracle.duma.gui.init;

import javax.swing.JComponent;
import javax.swing.JLabel;

import oracle.bali.ewt.wizard.WizardPage;
import oracle.ide.help.HelpInfo;

/**
 * Base of the repository wizard's pages: each builds its content from the controller's state, and
 * is built again whenever the wizard goes into it, since the task chosen earlier decides its content.
 */
public abstract class RepositoryWizardPage extends WizardPage
{
  private RepositoryWizardController m_controller;

  public RepositoryWizardPage(RepositoryWizardController controller)
  {
    // initPage sets the real content, label and title.
    super(new JLabel(), "");
    m_controller = controller;
  }

  /**
   * Called right after initGUI, so it must return the component that initGUI just built.
   */
  public abstract JComponent getPageContent();

  public abstract String getTitle();

  public abstract String getPageLabel();

  public RepositoryWizardController getController()
  {
    return m_controller;
  }

  public RepositoryInstallWizard getWizard()
  {
    // Pages reach the wizard only through the controller; they keep no reference of their own.
    return m_controller.getWizard();
  }

  public void initPage()
  {
    initGUI();
    // getPageContent is read after initGUI; reading it earlier would give the previous build's
    // component, or null on the first build.
    setContent(getPageContent());
    setLabel(getPageLabel());
    setPageTitle(getTitle());
  }

  public void initGUI()
  {
  }

  /** Going into the page builds it again for the current task. */
  public void goIntoPage()
  {
    initPage();
  }

  public void doNext()
  {
  }

  public void doBack()
  {
  }

  /** A page that is not visible is passed over by next and back, and left off the roadmap. */
  public void setVisible(boolean visible)
  {
    // Visibility is carried by the enabled flag of the wizard page.
    setEnabled(visible);
  }

  public HelpInfo getHelpInfo()
  {
    return null;
  }
}
