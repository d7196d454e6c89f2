/*
 * Drives the export wizard for the problem data report: pages come from the controller in its
 * order, and a selection listener checks and saves each page when the user moves forward past it.
 * Moving back, Next and the listener all keep m_currentPage pointing at the page last entered. The
 * finish path reads that page as the generate page to get the file name, location and preview
 * length. Finish first checks that name and location are filled in and asks before overwriting an
 * existing file, then builds a generator over the controller's model and exports. Cancel clears
 * the project's before-scanning flag and marks the wizard unsuccessful.
 */
package oracle.duma.gui.scan.problemReport;

import java.awt.Dialog;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

import oracle.bali.ewt.wizard.Wizard;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardListener;
import oracle.bali.ewt.wizard.WizardPage;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.scan.ScanTranslations;
import oracle.duma.gui.scan.wizard.ScanWizardPage;
import oracle.duma.gui.util.WrapLabel;
import oracle.duma.util.DMULogger;
import oracle.ide.Ide;
import oracle.ide.help.HelpInfo;
import oracle.ide.help.HelpSystem;

/*
    This is UI for export problem data report.
*/
public class ProblemDataReportWizard extends Wizard {
	private ProblemDataReportWizardController m_controller;
	/**
	 * Page most recently entered through this class; the listener compares it with the page before
	 * a newly selected one to detect a forward move, and the finish code casts it to the generate
	 * page, so Finish needs it to be that page.
	 */
	private WizardPage m_currentPage;
	/**
	 * Starts true and is set false here only by doCancel.
	 */
	private boolean m_isSuccess = true;
	private static ResourceBundle s_bundle = ResourceBundle
			.getBundle(ScanTranslations.class.getName());
	protected static final String WIZARD_TITLE = s_bundle.getString("EXPORT_PROBLEM_DATA_WIZARD_TITLE");
	private static DMULogger m_logger = DMULogger
			.getLogger("oracle.duma.gui.scan.problemReport.ProblemDataReportWizard");
	
    private ProblemDataReportGenerator m_problemDataReportGenerator;
	protected ProblemDataReportWizard(
			ProblemDataReportWizardController controller) {
		m_controller = controller;
		setRoadmapVisible(true);
		setDefaultWizardSize(0);
	}

	public ProblemDataReportWizardController getProblemDataReportWizardController() {
		return m_controller;
	}

	/**
	 * Init wizard page
	 */
	public void initWizard() {
		// Pages are added in the controller's list order, which is also the order getPreviousPage
		// and getNextPage follow.
		for (Iterator<ProblemDataReportWizardPage> iter = m_controller
				.getPages().iterator(); iter.hasNext();) {
			ProblemDataReportWizardPage problemDataWizardPage = iter.next();
			addPage(problemDataWizardPage);
		}

		addProblemDataReportWizardListener();
	}

	/**
	 * add WizardListener to the export problem data report wizard
	 */
	private void addProblemDataReportWizardListener() {
		addWizardListener(new WizardListener() {

			@Override
			public void wizardApplyState(WizardEvent arg0) {
			}

			@Override
			public void wizardCanceled(WizardEvent arg0) {
			}

			@Override
			public void wizardFinished(WizardEvent arg0) {

			}

			/**
			 * Get current page and its previous page. Then set different
			 * WizardPage for the current page
			 */
			@Override
			public void wizardSelectionChanged(WizardEvent arg0) {
				WizardPage currentPage = arg0.getPage();
				WizardPage previousPage = getPreviousPage(currentPage);
				// A forward move is detected when the page before the new one is the page last
				// entered; only then is that page verified with its dialog shown and marked valid
				// or not, and on failure the wizard steps back before anything is saved. Moving
				// backward skips all checks.
				if (previousPage != null && m_currentPage == previousPage) {
					boolean isPass = ((ProblemDataReportWizardPage) previousPage)
							.verifyParameters(true);
					previousPage.setValid(isPass);
					if (isPass == false) {
						doPrevious();
						return;
					}
					((ProblemDataReportWizardPage) previousPage).saveParameters();
				}
				if (currentPage != null) {
					// Relies on the selection page sitting directly before the generate page; with
					// no object selected there the wizard is sent back, so the generate page is
					// only entered with a selection.
					if (currentPage instanceof ProblemDataReportGeneratePage) {
						boolean check = ((ProblemDataReportSelectionPage)previousPage).hasObjectSelected();
						if(!check){
							doPrevious();
							return;
						}else{
							((ProblemDataReportWizardPage) currentPage)
							.goIntoPage();
							m_currentPage = currentPage;
							return;
						}

					}
					((ProblemDataReportWizardPage) currentPage).goIntoPage();
					m_currentPage = currentPage;
				}

			}
		});
	}

	/**
	 * select the current page
	 */
	public void selectPage(WizardPage page) {
		super.setSelectedPage(page);
	}

	/**
	 * back action
	 */
	protected void doPrevious() {
		WizardPage currentPage = getSelectedPage();
		if (currentPage != null && currentPage instanceof ScanWizardPage) {
			((ProblemDataReportWizardPage) currentPage).doBack();
		}
		// The previous page is looked up from the selection after doBack, and recorded so the
		// listener's forward check stays in step.
		WizardPage previousPage = getPreviousPage(getSelectedPage());
		if (previousPage != null) {
			selectPage(previousPage, false);
			m_currentPage = previousPage;
		}
	}

	protected void doFinish() {
		// Both checks read m_currentPage as the generate page; a blank field or a declined
		// overwrite returns before the base finish, and nothing is exported.
		if (verifyParameters(true) == false)
			return;
		
		if (proceedAfterVerifyFile() == false)
			return;
		
		// The report is written only after the base class has finished the wizard.
		super.doFinish();
		finish();
	}
	
	public void finish(){
		generateReport();

	}
	public void generateReport(){
		// The target path is location plus the platform separator plus name, e.g. location /tmp
		// and name report give /tmp/report on Unix; proceedAfterVerifyFile uses the same join, so
		// the overwrite check looks at the file written here.
		String fileName = ((ProblemDataReportGeneratePage) m_currentPage).getPackageFileName();
		String fileLocation = ((ProblemDataReportGeneratePage) m_currentPage).getFileLocation();
		String previewLength = ((ProblemDataReportGeneratePage) m_currentPage).getPreviewDataLength();
 	    // A new generator is built from the controller's model on each call, and the preview
 	    // length is passed on as the page's string.
 	    ProblemDataReportGenerator generator = new ProblemDataReportGenerator(m_controller.getProblemDataReportModel());
	    String dirSeparator = System
	            .getProperty("file.separator", "/");
	    generator.setExportFile(fileLocation + dirSeparator + fileName);
	    generator.setPreviewDataLength(previewLength);
	    generator.export();
	}


	public boolean isSuccess() {
		return m_isSuccess;
	}

	public void setSuccess(boolean mIsSuccess) {
		m_isSuccess = mIsSuccess;
	}

    public boolean isFinish(){
    	return true;
    }

	/**
	 * help action
	 */
	protected void doHelp() {
		WizardPage currentPage = getSelectedPage();
		// Help appears only when the selected page overrides getHelpInfo; the base page returns
		// null, so otherwise nothing happens.
		if (currentPage != null
				&& currentPage instanceof ProblemDataReportWizardPage) {
			HelpInfo helpInfo = ((ProblemDataReportWizardPage) currentPage)
					.getHelpInfo();
			if (helpInfo != null) {
				HelpSystem.getHelpSystem().showHelp(helpInfo);
			}
		}
	}

	/**
	 * next action at different pages
	 */
	protected void doNext() {
		// validateSelectedPage gates the move; on failure the page last entered is marked invalid
		// rather than the selected one.
		if(validateSelectedPage()){
			WizardPage currentPage = getSelectedPage();
			if (currentPage != null
					&& currentPage instanceof ProblemDataReportWizardPage) {
				((ProblemDataReportWizardPage) currentPage).doNext();
			}
			// The page's own doNext may mark it invalid, which blocks the move.
			if(!currentPage.isValid()){
				return;
			}
			WizardPage nextPage = getNextPage(getSelectedPage());
			if (nextPage != null) {
				// The next page is entered and recorded here directly.
				selectPage(nextPage, false);
				((ProblemDataReportWizardPage) nextPage).goIntoPage();
				m_currentPage = nextPage;
			}
		}else{
			m_currentPage.setValid(false);
		}

	}

	/**
	 * cancel action
	 */
	public void doCancel() {
		// Clears the project's before-scanning flag before cancelling, then marks the run
		// unsuccessful so isSuccess returns false.
		getProblemDataReportWizardController().getProblemDataReportModel()
		.getDbpro().getProject().setBeforeScanning(false);
		super.doCancel();
		this.setSuccess(false);
	}

	public ProblemDataReportGenerator getProblemDataReportGenerator() {
		return m_problemDataReportGenerator;
	}

	public void setProblemDataReportGenerator(
			ProblemDataReportGenerator problemDataReportGenerator) {
		this.m_problemDataReportGenerator = problemDataReportGenerator;
	}
	
	public boolean verifyParameters(boolean showAdvisory)
	{
		StringBuilder sb = new StringBuilder();
		
		String fileNameStr = ((ProblemDataReportGeneratePage) m_currentPage).getPackageFileName();
		String fileLcationStr = ((ProblemDataReportGeneratePage) m_currentPage).getFileLocation();
		
		// Empty or whitespace-only values fail; messages are joined with an HTML line break, so
		// with both blank the dialog shows two lines in one WrapLabel.
		if (fileNameStr==null ||fileNameStr.trim().isEmpty()  ){
			if (sb.length()>0) sb.append("<br>");
			sb.append(s_bundle.getString("FILE_NAME_EMPTY"));
		}
		
		if (fileLcationStr==null ||fileLcationStr.trim().isEmpty()  ){
			if (sb.length()>0) sb.append("<br>");
			sb.append(s_bundle.getString("FILE_LOCATION_EMPTY"));
		}
				
		// With showAdvisory false the check is silent and only the result is returned.
		if (sb.length()>0) {
			if(showAdvisory)
				JOptionPane.showMessageDialog(m_controller.getGUI(), 
					new WrapLabel(sb.toString()),
					s_bundle.getString("PARAMETERS_INVALID"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}
	
	public boolean proceedAfterVerifyFile()
	{
		String fileNmae = ((ProblemDataReportGeneratePage) m_currentPage).getPackageFileName();
		String fileLocation = ((ProblemDataReportGeneratePage) m_currentPage).getFileLocation();
		String dirSeparator = System.getProperty("file.separator", "/");
		
		// check the same path the report is exported to
		File f = new File(fileLocation + dirSeparator + fileNmae);
		// Only an existing regular file triggers the prompt; a missing path or a directory of that
		// name passes straight through.
		if(f.exists() && !f.isDirectory()) {
			String withName = String.format(s_bundle.getString("PROBLEM_DATA_REPORT_OVERWRITE_FILE"), fileNmae);
			List<String> options = new ArrayList<String>();
			// Buttons use the look and feel's localized Yes and No texts, with Yes as the initial
			// choice, so the returned value can be compared with the Yes text.
			options.add(UIManager.getString("OptionPane.yesButtonText"));
			options.add(UIManager.getString("OptionPane.noButtonText"));
			String value = UIManager.getString("OptionPane.yesButtonText");

		    String title = DialogConstants.getString("WARNING");

		    JOptionPane optionPane =
		        new JOptionPane(new WrapLabel(withName), JOptionPane.WARNING_MESSAGE,
		                        JOptionPane.YES_NO_OPTION, null, options.toArray(), value);

		    
		    Dialog dialog = optionPane.createDialog(Ide.getMainWindow(), title);

		    dialog.setVisible(true);

		    String msg = (String) optionPane.getValue();
		    
		    // Only the Yes button proceeds and the file is overwritten. Any other result stops
		    // the export.
		    if(!UIManager.getString("OptionPane.yesButtonText").equals(msg)) {
		    	return false;
		    }
		}
		
		return true;
	}
}
