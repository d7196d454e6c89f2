/*
 * Shows the shared selection tree in a scroll pane. The content is built on the first entry that
 * finds a tree on the controller, and saving only flags the plan page to refresh.
 */
package oracle.duma.gui.scan.wizard;

import java.awt.BorderLayout;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import oracle.duma.gui.scan.ScanTranslations;
import oracle.ide.help.HelpInfo;

/**
 * The objects to scan, checked in the project's scan selection tree. The tree is built when the
 * page is first entered.
 */
public class SelectionPage extends ScanWizardPage
{
    private static ResourceBundle s_bundle = ResourceBundle.getBundle(ScanTranslations.class.getName());
    private ScanSelectionTree m_tree;

    public SelectionPage(ScanWizardController controller)
    {
        super(controller);
        setPageTitle(getTitle());
    }

    public String getPageLabel()
    {
        return s_bundle.getString("SCAN_WIZARD_SELECTION_PAGE_LABEL");
    }

    public String getTitle()
    {
        return s_bundle.getString("SCAN_WIZARD_SELECTION_PAGE_TITLE");
    }

    protected HelpInfo getHelpInfo()
    {
        return new HelpInfo("DUMAC198");
    }

    protected void goIntoPage()
    {
        // The tree is added only once; later entries reuse it with its checks.
        if (m_tree != null)
            return;
        m_tree = m_controller.getSelectionTree();
        // Without a tree the page stays empty and the next entry tries again.
        if (m_tree == null)
            return;
        m_content.setLayout(new BorderLayout());
        m_content.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        m_content.add(new JScrollPane(m_tree), BorderLayout.CENTER);
        // The panel is handed to the page again now that it holds the tree.
        setContent(m_content);
    }

    /**
     * The checks may have changed, so the plan page prepares its plans again.
     */
    protected void saveParameters()
    {
        m_controller.setRefreshScanPlan(true);
    }
}
