/*
 * Builds a six-page wizard that shares one BulkCleansingModel, shows it in a dialog, and when it
 * finishes opens the bulk cleansing editor for that model. Pages are added in this order: welcome,
 * action selection, pattern (added disabled), parameters, object selection and detail. The wizard
 * listens to its own events. On each page change it compares the new page index with the stored
 * one: a forward move calls leavePage on the previous page and goToPage on the new one, while a
 * backward move only marks the new page as a return visit.
 */
package oracle.duma.gui.cleansing.bulk;

import java.util.ResourceBundle;

import javax.swing.SwingUtilities;

import oracle.bali.ewt.wizard.Wizard;
import oracle.bali.ewt.wizard.WizardDialog;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardListener;
import oracle.bali.ewt.wizard.WizardPage;
import oracle.duma.gui.cleansing.CleansingTranslations;
import oracle.ide.Ide;
import oracle.ide.help.HelpInfo;
import oracle.ide.help.HelpSystem;

public class BulkCleansingWizard extends Wizard implements WizardListener
{
	private BulkCleansingModel m_bulkCleansingModel;

	/** Serial Version UID */
	private static final long serialVersionUID = 1L;
	/**
	 * Index of the page shown before the latest selection change, used to tell forward moves from
	 * backward ones and then overwritten.
	 */
	private int m_currentPageIndex;

	
	public BulkCleansingWizard(BulkCleansingModel bulkCleansingModel) 
	{	
		this.m_bulkCleansingModel = bulkCleansingModel;		
		// Self-registration is what routes page changes into wizardSelectionChanged.
		this.addWizardListener(this);
		WelcomePage welcomePage = new WelcomePage(m_bulkCleansingModel);
		this.addPage(welcomePage);
		welcomePage.setWizard(this);
		
		ActionSelectionPage actionPage = new ActionSelectionPage(m_bulkCleansingModel);
		this.addPage(actionPage);
		actionPage.setWizard(this);

    	PatternPage patternPage = new PatternPage(m_bulkCleansingModel);
    	patternPage.setWizard(this);
		patternPage.setEnabled(false);
    	this.addPage( patternPage );
		
		//Select the parameters, such as scheduled? immediate?, search for...
		ParameterPage paramPage = new ParameterPage(m_bulkCleansingModel);
		paramPage.setWizard(this);
		this.addPage(paramPage);
		
		//Select objects
		ObjectSelectionPage objectSelectionPage = new ObjectSelectionPage(m_bulkCleansingModel);
		objectSelectionPage.setWizard(this);
		this.addPage(objectSelectionPage);
		
		//final detail validation page
		CleansingDetailPage detailPage = new CleansingDetailPage(m_bulkCleansingModel);
		detailPage.setWizard(this);
		this.addPage( detailPage );
		
		
		setRoadmapVisible(true);	
	}
	
	
	public void runDialog()
	{
		WizardDialog wizardDlg = new WizardDialog(this, Ide.getMainWindow(), true);
		wizardDlg.setResizable(true);
		wizardDlg.setTitle(ResourceBundle.getBundle(CleansingTranslations.class.getName()).getString("BCW_DIALOG_TITLE"));		
		wizardDlg.runDialog();
	}


	@Override
	protected void doFinish ()
	{		
		super.doFinish();
	
    	// Open the bulk cleansing editor on the event dispatch thread.
    	final BulkCleansingEditorController bcec = new BulkCleansingEditorController(m_bulkCleansingModel);
    	// The editor opens later on the event dispatch thread, after the finish handling has
    	// returned.
    	SwingUtilities.invokeLater(new Runnable()
		{
		public void run() 
		{
			bcec.openEditor();
		}
		});
	}
	
	protected void doHelp() 
	{
		WizardPage currentPage = getSelectedPage();
	    // Pages of other types, or pages without help info, show no help.
	    if (currentPage instanceof AbstractBulkCleansingWizardPage) 
    	{
	    	AbstractBulkCleansingWizardPage wizardPage = ((AbstractBulkCleansingWizardPage)currentPage);
	        HelpInfo helpInfo = wizardPage.getHelpInfo();
    		if (helpInfo != null) 
        	{
            	HelpSystem helpSystem = HelpSystem.getHelpSystem();
        		helpSystem.showHelp(helpInfo);
        	}
    	}
	}
	
	@Override
	/** implements WizardListener method */
	public void wizardApplyState(WizardEvent paramWizardEvent)
	{		
	}

	@Override
	/** implements WizardListener method */
	public void wizardCanceled(WizardEvent paramWizardEvent) 
	{
	}

	@Override
	/** implements WizardListener method */
	public void wizardFinished(WizardEvent paramWizardEvent) 
	{
	}

	@Override
	public void wizardSelectionChanged(WizardEvent paramWizardEvent) 
	{
		WizardPage currentPage = paramWizardEvent.getPage();
		WizardPage previousPage = getPreviousPage(currentPage);
		int index = getCurrentPageIndex();
		
		// The first page has no predecessor, so only the stored index is updated here.
		if(previousPage==null){
			m_currentPageIndex = index;
			return;
		}
		
		// Example: going from stored index 1 to index 2 makes page 1 leave, resets page 2's
		// go-back flag, runs goToPage and relays out page 2. Going from 2 back to 1 only sets page
		// 1's go-back flag, so the page is not reloaded. The casts expect every page to be an
		// AbstractBulkCleansingWizardPage.
		if(m_currentPageIndex<index)
		{
			if(currentPage != null)
			{
				((AbstractBulkCleansingWizardPage) previousPage).leavePage();

				// reset isGoBack flag
				((AbstractBulkCleansingWizardPage)currentPage).setIsGoBack(false);

				// call goToPage
				((AbstractBulkCleansingWizardPage)currentPage).goToPage();
			}
			
			((AbstractBulkCleansingWizardPage) currentPage).getGUI().validate();
			((AbstractBulkCleansingWizardPage) currentPage).getGUI().repaint();
		}
		else
		{
			((AbstractBulkCleansingWizardPage)currentPage).setIsGoBack(true);		
		}
		
		m_currentPageIndex = index;
		
	}
	
	public void clear()
	{
		// After this call the wizard has no pages and no model, so it should not be shown again.
		this.removeAll();
		this.m_bulkCleansingModel = null;
	}
}
