/*
 * Builds and runs the problem data report wizard: the static entry point creates a controller,
 * which makes the wizard and its three pages. It then attaches the pages to the wizard, selects
 * the first and shows it in a dialog over the IDE main window. The controller and dialog are kept
 * in static fields, so getController and getGUI return those of the latest run, and each run
 * replaces them. Pages reach the shared model, columns and wizard through the controller.
 */
package oracle.duma.gui.scan.problemReport;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import oracle.bali.ewt.wizard.WizardDialog;
import oracle.duma.data.scan.problemReport.ProblemDataReportModel;
import oracle.duma.gui.scan.ScanTranslations;
import oracle.duma.gui.scan.report.ScanReportColumn;
import oracle.ide.Ide;

/**
 * ProblemData bundle entry point
 */
public class ProblemDataReportWizardController {
	public static final ScanReportColumn[] PROBLEM_DATA_REPORT_WIZARD_COLUMNS = ScanReportColumn.PROBLEM_DATA_REPORT_COLUMNS;
	private ProblemDataReportWizard m_wizard;
	private static WizardDialog m_dialog;
	private List<ProblemDataReportWizardPage> m_pages = new ArrayList<ProblemDataReportWizardPage>();
	private ProblemDataReportModel m_problemDataReportModel;
	private static ProblemDataReportWizardController m_controller;
	private ScanReportColumn[] m_columns;
	private boolean m_isCancel = false;
	private static ResourceBundle s_bundle = ResourceBundle
			.getBundle(ScanTranslations.class.getName());
	/**
	 * Entry point to kick off the wizard
	 * 
	 * @param problemDataReportModel
	 */
	public static void runProblemDataWizard(
			ProblemDataReportModel problemDataReportModel) {

		m_controller = new ProblemDataReportWizardController(
				problemDataReportModel);
		// The flag is new for this controller, so this only stops the run if setCancel was called
		// while the pages were built and initialised in the constructor.
		if (m_controller.m_isCancel == true)
			return;
		ProblemDataReportWizard wizard = m_controller.getWizard();
		wizard.initWizard();
		wizard.selectPage(m_controller.m_pages.get(0));
		// The first page is initialised again after selection, on top of its call in the
		// constructor.
		m_controller.m_pages.get(0).initPage();
		m_dialog = new WizardDialog(wizard, Ide.getMainWindow(), true);
		m_dialog.setTitle(s_bundle.getString("EXPORT_PROBLEM_DATA_WIZARD_TITLE"));
		m_dialog.runDialog();
	}

	private ProblemDataReportWizardController(
			ProblemDataReportModel problemDataReportModel) {
		m_problemDataReportModel = problemDataReportModel;
		// The wizard exists before any page is built, so pages constructed with this controller
		// can reach it through getWizard.
		m_wizard = new ProblemDataReportWizard(this);

		m_columns = PROBLEM_DATA_REPORT_WIZARD_COLUMNS;
		ProblemDataReportWizardPage page;

		// Order matters: the wizard's listener treats the page just before the generate page as
		// the selection page.
		page = new ProblemDataReportWelcomePage(this);
		page.initPage();
		addPage(page);

		page = new ProblemDataReportSelectionPage(this);
		page.initPage();
		addPage(page);

		page = new ProblemDataReportGeneratePage(this);
		page.initPage();
		addPage(page);
	}

	public ProblemDataReportWizard getWizard() {
		return m_wizard;
	}

	public List<ProblemDataReportWizardPage> getPages() {
		return m_pages;
	}

	public void addPage(ProblemDataReportWizardPage page) {
		m_pages.add(page);
	}

	public WizardDialog getGUI() {
		return m_dialog;
	}

	public void setProblemDataReportModel(
			ProblemDataReportModel problemDataReportModel) {
		m_problemDataReportModel = problemDataReportModel;
	}

	public ProblemDataReportModel getProblemDataReportModel() {
		return m_problemDataReportModel;
	}

	public static ProblemDataReportWizardController getController() {
		return m_controller;
	}

	public ScanReportColumn[] getColumns() {
		return m_columns;
	}

	public void setColumns(ScanReportColumn[] columns) {
		this.m_columns = columns;
	}

	public void setCancel(boolean isCancel) {
		
		this.m_isCancel = isCancel;
	}
}
