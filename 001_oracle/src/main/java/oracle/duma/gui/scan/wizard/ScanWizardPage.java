/*
 * Base of the scan wizard pages: it holds the controller and a content panel, and initPage turns
 * what a subclass builds into the page's content, label and title. Each hook does nothing by
 * default, so a page overrides only the steps it needs.
 */
package oracle.duma.gui.scan.wizard;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.bali.ewt.wizard.WizardPage;
import oracle.ide.help.HelpInfo;

/**
 * A page of the scan wizard. The wizard checks a page with verifyParameters and keeps its values
 * with saveParameters when it is left forward, and calls goIntoPage when it is entered.
 */
public abstract class ScanWizardPage extends WizardPage
{
    protected ScanWizardController m_controller;
    /**
     * Filled in initGUI, or replaced there, as ScanPlanPage does.
     */
    protected JPanel m_content = new JPanel();

    public ScanWizardPage(ScanWizardController controller)
    {
        // initPage replaces the empty label through setContent
        super(new JLabel(), "");
        m_controller = controller;
    }

    public abstract String getPageLabel();

    public abstract String getTitle();

    public JComponent getPageContent()
    {
        return m_content;
    }

    /**
     * initGUI fills m_content before it is handed to setContent.
     */
    public void initPage()
    {
        // initGUI runs first because it may replace m_content, which getPageContent then returns.
        initGUI();
        setContent(getPageContent());
        setLabel(getPageLabel());
        setPageTitle(getTitle());
    }

    protected HelpInfo getHelpInfo()
    {
        return null;
    }

    protected void initGUI()
    {
    }

    protected void goIntoPage()
    {
    }

    /** Next: a page is valid again once its parameters are right, as the wizard checks before it moves on. */
    protected void doNext()
    {
        // A failed check shows its dialog and marks the page invalid.
        setValid(verifyParameters(true));
    }

    protected void doBack()
    {
    }

    public boolean verifyParameters(boolean showDialog)
    {
        // Pages with nothing to check always pass.
        return true;
    }

    protected void saveParameters()
    {
    }
}
