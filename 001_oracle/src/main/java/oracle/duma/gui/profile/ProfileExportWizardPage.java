package oracle.duma.gui.profile;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.bali.ewt.wizard.WizardPage;
import oracle.ide.help.HelpInfo;

/**
 * Abstract export wizard page class.
 */
public abstract class ProfileExportWizardPage extends WizardPage {
    protected ProfileExportWizardController m_controller; // controller for wizard
    /**
     * Subclasses fill this panel in initGUI. initPage installs it as the page content.
     */
    protected JPanel m_content = new JPanel(); // page content

    /**
     * Initializes a new ProfileExportWizardPage object.
     *
     * @param controller ProfileExportWizardController object
     */

    public ProfileExportWizardPage(ProfileExportWizardController controller) {
        // Label and title start empty; initPage replaces them with getPageLabel and getTitle.
        super(new JLabel(), ""); 
        m_controller = controller;
    }

    /**
     * Gets the title for the page. Appears in the page header.
     *
     * @return page title
     */

    public abstract String getTitle();

    /**
     * Gets the page label. This appear highlighted in the wizard's tree pane
     * side bar.
     *
     * @return page label
     */

    public abstract String getPageLabel();

    /**
     * Initialize GUI
     */

    protected void initGUI() {
        // default does nothing
    }

    /**
     * Save assistant parameters
     */

    protected void saveParameters() {
        // default does nothing
    }

    /**
     * Gets the page content
     *
     * @return page content
     */

    public JComponent getPageContent() {
        return m_content;
    }

    /**
     * Get export controller
     *
     * @return export controller that controls this page
     */

    public ProfileExportWizardController getExportController() {
        return m_controller;
    }

    /**
     * Get export wizard
     *
     * @return export wizard that holds this page
     */

    public ProfileExportWizard getExportWizard() {
        return getExportController().getWizard();
    }

    /**
     * Actions taken when "Back" button clicked
     */

    protected void doBack() {
        // default does nothing
    }

    /**
     * Do initialization.
     */

    protected void goIntoPage() {
        // default does nothing
    }

    /**
     * doNext
     */
    protected void doNext() {
        // default does nothing
    }

    /**
     * Verify parameters
     *
     * @param doContentCheck Yes to do content check
     * @return true to indicate verification passes, false otherwise
     */
    public boolean verifyParameters(boolean doContentCheck) {
        // By default every page accepts its parameters.
        return true;
    }

    /**
     * init Page
     */
    public void initPage() {
        // initialize GUI
        initGUI();

        // set up wizard page
        setContent(getPageContent());
        // initPage can run more than once per page; the controller calls it at construction and
        // again for the first page shown. Each call reruns initGUI.
        setLabel(getPageLabel());
        setPageTitle(getTitle());
    }

    /**
     * Get help info, need to override.
     *
     * @return help info
     */

    protected HelpInfo getHelpInfo() {
        // Null means the page has no help topic.
        return null; // no online help by default
    }
}
