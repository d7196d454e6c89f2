/*
 * Gives every bulk cleansing wizard page the model all pages share, one translation bundle and a
 * single content panel. The constructor installs that panel as the page content once, so a
 * subclass must fill m_contentPane rather than set new content.
 */
package oracle.duma.gui.cleansing.bulk;

import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JPanel;

import oracle.bali.ewt.wizard.WizardPage;
import oracle.duma.gui.cleansing.CleansingTranslations;
import oracle.ide.help.HelpInfo;

/**
 * A page of the bulk cleansing wizard: its controls stand in the content pane and read and write
 * the wizard's model. The content is built by initContent, again each time the page is entered
 * (goToPage); leavePage stores what the page collected.
 */
public abstract class AbstractBulkCleansingWizardPage extends WizardPage
{
  /**
   * Loaded once for all pages from the CleansingTranslations bundle.
   */
  protected static final ResourceBundle m_bundle = ResourceBundle.getBundle(CleansingTranslations.class.getName());

  protected BulkCleansingModel m_bulkCleansingModel;
  protected JPanel m_contentPane = new JPanel();
  /**
   * Back reference set by setWizard; it is null until then, so subclass code such as leavePage has
   * to check it.
   */
  private BulkCleansingWizard m_wizard;
  private boolean m_isGoBack;

  public AbstractBulkCleansingWizardPage(BulkCleansingModel model)
  {
    super(null, "");
    m_bulkCleansingModel = model;
    setContent(m_contentPane);
  }

  /** Builds the page's controls in the content pane. */
  public abstract void initContent();

  public BulkCleansingModel getModel()
  {
    return m_bulkCleansingModel;
  }

  /** The component the page shows, the parent of its messages. */
  public JComponent getGUI()
  {
    return m_contentPane;
  }

  public BulkCleansingWizard getWizard()
  {
    return m_wizard;
  }

  public void setWizard(BulkCleansingWizard wizard)
  {
    m_wizard = wizard;
  }

  public void setIsGoBack(boolean isGoBack)
  {
    m_isGoBack = isGoBack;
  }

  /** Called when the page is entered going forward. */
  public void goToPage()
  {
  }

  /** Called when the wizard moves on from the page. */
  public void leavePage()
  {
  }

  /**
   * No help topic for any page unless a subclass overrides this.
   */
  public HelpInfo getHelpInfo()
  {
    return null;
  }
}
