package oracle.duma.gui.ogg;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.bali.ewt.wizard.WizardDialog;
import oracle.bali.ewt.wizard.WizardPage;
import oracle.duma.gui.common.Project;
import oracle.ide.help.HelpInfo;

/**
 * Base for the wizard pages. Subclasses supply label, title, content and validation; the others
 * are hooks with empty defaults.
 */
abstract public class AbstractWizardPage extends WizardPage {

	protected GenParameterWizardModel m_wizardModel = null;		// wizard model
	protected JPanel m_content = new JPanel();
	/**
	 * Shared spacing for subclass layouts, e.g. 20 gives insets of 20 / 5 = 4 and 20 / 2 = 10.
	 */
	protected int indent = 20;

	public AbstractWizardPage(GenParameterWizardModel wizardModel) {

		// Starts with an empty label and title; initPage sets the real ones from getPageLabel and
		// getTitle.
		super(new JLabel(), "");
		m_wizardModel = wizardModel;
	}

	/**
	 *
	 * Return label text for page.
	 */
	public abstract String getPageLabel();

	/**
	 *
	 * Return title text for page.
	 */
	public abstract String getTitle();

	/**
	 *
	 * get the content of the panel
	 *
	 */
	public JComponent getPageContent() {
		// Default is an empty panel; subclasses that build their own panel override this.
		return m_content;
	}

	/**
	 * 
	 * Get the wizard model
	 * 
	 */
	public GenParameterWizardModel getWizardModel() {
		return m_wizardModel;
	}

	/**
	 * 
	 * Project that we are working with
	 * 
	 */
	public Project getProject() {
		return getWizardModel().getProject();
	}

	/**
	 * 
	 * gui wizard dialog
	 * 
	 */
	public WizardDialog getGui() {
		return getWizardModel().getWizard().getGUI();
	}

	/**
	 * 
	 * Goes into the page and sets its content
	 * 
	 */
	public void initPage() {
		// set the gui.
		this.initGUI();
		// set the content
		this.setContent(getPageContent());
		// set the label
		this.setLabel(getPageLabel());
		// set the title
		this.setPageTitle(getTitle());
	}

	/**
	 * 
	 * initialize GUI for page
	 * 
	 */
	protected void initGUI() {
	}

	/**
	 * 
	 * When will hit the back button this will be called
	 * 
	 */
	protected void doBack() {
		// do nothing
	}

	/**
	 * 
	 * When going into the page execute this will be called
	 * 
	 */
	protected void goIntoPage() {
		// nothing
	}

	/**
	 * 
	 * When we hit the next button
	 * 
	 */
	protected void doNext() {
		// do nothing
	}

	/**
	 * showErrors decides whether problems are reported in a dialog; the result is true only when
	 * the page can be accepted.
	 */
	public abstract boolean verifyParameters(boolean showErrors);

	protected HelpInfo getHelpInfo() {
		// Null means the page has no help topic.
		return null;
	}

	protected void saveParameters() {
	}
}
