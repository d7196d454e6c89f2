package oracle.duma.gui.profile;

import java.util.Iterator;
import java.util.ResourceBundle;

import oracle.bali.ewt.wizard.Wizard;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardListener;
import oracle.bali.ewt.wizard.WizardPage;
import oracle.duma.gui.common.components.ProgressMonitor;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.ide.help.HelpInfo;
import oracle.ide.help.HelpSystem;

/**
 * The wizard's pages come from the controller, and finishing hands the export to the controller.
 */
public class ProfileExportWizard extends Wizard
{

    protected ProfileExportWizard(ProfileExportWizardController controller)
    {

        // Keep a reference to the controller driving this wizard.
        m_controller   = controller;

        // We need the default wizard roadmap to be visible
        // so the user can view his steps.
        setRoadmapVisible(true);

        // Use the default set for a wizard dialog.
        setDefaultWizardSize(0);

    }

    /**
     * Get the controller object for this wizard.
     *
     * @return The controller object for the wizard.
     */
    public ProfileExportWizardController getController()
    {
        return m_controller;
    }

    /**
     * Pages are added in the controller's order. The last page must be an OutputFilePage, because
     * getFileName and getFileLocation read from it.
     */
    public void initWizard() {


        Iterator iterator = m_controller.getPages().iterator();

        while (iterator.hasNext()) {
            WizardPage page = (WizardPage)iterator.next();
            this.addPage(page);
        }

        addProfileExportWizardListener();

    }

    public void selectPage(WizardPage page) {
        super.setSelectedPage(page);
    }

    /**
     * The current page's doBack runs before the selection moves, so the page acts while it is
     * still selected.
     */
    protected void doPrevious() {

        WizardPage currentPage = getSelectedPage();

        if(currentPage != null && currentPage instanceof ProfileExportWizardPage) {
            ((ProfileExportWizardPage)currentPage).doBack();
        }


        WizardPage prevPage = getPreviousPage(getSelectedPage());
        if(prevPage != null) {
            selectPage(prevPage, false);
        }

    }

    protected void doFinish()
    {
        super.doFinish();
    }

    /**
     * Every page must be a ProfileExportWizardPage. Any other page type throws ClassCastException
     * here.
     */
    protected void doHelp()
    {
        // Get the current page so we can determine what the help string is.
        WizardPage currentPage = getSelectedPage();

        // The page tells us its help string.
        HelpInfo helpId = ((ProfileExportWizardPage) currentPage).getHelpInfo();

        // Invoke the help system on the help string for the page.
        HelpSystem helpSys = HelpSystem.getHelpSystem();

        // Show the help.
        helpSys.showHelp(helpId);
    }

    public void finish() {
        getController().export();
    }

    private DatabaseProperties getDatabaseProperties() {
        return m_controller.getDatabaseProperties();
    }

    /**
     * Casts the last page. This throws ClassCastException if the last page is of another type.
     */
    private OutputFilePage getOutputFilePage() {
        return(OutputFilePage)getPageAt(getPageCount() -1 );
    }

    public String getFileName() {
        return this.getOutputFilePage().getExportFileName();
    }

    public String getFileLocation() {
        return this.getOutputFilePage().getFileLocation();
    }

    /**
     * Returns true only when a monitor is given and no longer active. A null monitor never counts
     * as aborted.
     */
    private boolean isAbort(ProgressMonitor progressMonitor) {
        boolean result = false;
        if(progressMonitor != null ) {
            if(!progressMonitor.isActive()) {
                return true;
            }
        }
        return(result);
    }

    /**
     * If validation fails, the wizard stays on the current page. On the last page, Next moves
     * nowhere.
     */
    protected void doNext()
    {
        // Make certain the current page validates.
        boolean valid = this.validateSelectedPage();
        if ( valid )
        {
            // Advance to the next page, if there is one.
            WizardPage nextPage = this.getNextPage(this.getSelectedPage());
            if ( nextPage != null )
            {
                this.selectPage(nextPage, false);
            }
        }
    }

    // Wizard events must be handled.
    private void addProfileExportWizardListener()
    {
        this.addWizardListener(new WizardListener()
        {
            public void wizardApplyState(WizardEvent event) {

            }

            public void wizardCanceled(WizardEvent event) {

            }

            public void wizardFinished(WizardEvent wizardEvent)
            {

            }

            public void wizardSelectionChanged(WizardEvent wizardEvent) {

            }
        });
    }


    // Wizard title
    protected static final String WIZARD_TITLE = ResourceBundle.getBundle(ProfileTranslations.class.getName()).getString("PROFILE_EXPORT_WIZARD_TITLE");

    private ProfileExportWizardController m_controller;

}
