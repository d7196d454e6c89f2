/*
 * Base for the report wizard pages: holds the controller and a content panel, and initPage runs
 * the initGUI hook before installing that panel with the subclass's label and title. The other
 * hooks do nothing by default, verifyParameters accepts and getHelpInfo gives no help, so a page
 * overrides only the steps the wizard's navigation needs from it.
 */
package oracle.duma.gui.scan.problemReport;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.bali.ewt.wizard.WizardPage;
import oracle.ide.help.HelpInfo;

public abstract class ProblemDataReportWizardPage extends WizardPage {
	protected ProblemDataReportWizardController m_controller;
	protected JPanel m_content;

	protected HelpInfo getHelpInfo() {
		return null;
	}

	public ProblemDataReportWizardPage(
			ProblemDataReportWizardController mController) {
		super(new JLabel(), ""); // says what we want to use to display
		m_content = new JPanel();
		this.m_controller = mController;
	}

	abstract public String getPageLabel();

	abstract public String getTitle();

	public JComponent getPageContent() {
		return m_content;
	}

	public ProblemDataReportWizardController getProblemDataReportWizardController() {
		return m_controller;
	}

	public ProblemDataReportWizard getProblemDataWizard()
	{
		return getProblemDataReportWizardController().getWizard();
	}
	
	public void initPage() {
		// initGUI runs first so the panel is filled before it is set as the page content.
		initGUI();

		setContent(getPageContent());
		setLabel(getPageLabel());
		setPageTitle(getTitle());
	}

	protected void goIntoPage() {
	}

	protected void doNext() {

	}

	protected void doBack() {
	}

	protected void initGUI() {
	}
	
	public boolean verifyParameters(boolean showDialog)
	{
		return true;
	}
	protected void saveParameters(){}

}
