/*
 * Builds the scan plans shown on the wizard's last page from the checks of the shared selection
 * tree. initGUI gets the plan panel and puts its wizard view in place of the default content.
 * goIntoPage then collects the checked tables, the schema ids and the table ids from the tree and
 * hands them to the panel. The controller's refresh flag decides whether an entry rebuilds the
 * plans; it is cleared here and set by the earlier pages' saveParameters.
 */
package oracle.duma.gui.scan.wizard;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import oracle.duma.gui.common.Node;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.properties.CellLogLevel;
import oracle.duma.gui.common.status.ScanStatus;
import oracle.duma.gui.scan.ScanTranslations;
import oracle.duma.gui.scan.plan.ScanPlansPanel;
import oracle.duma.gui.scan.plan.TableScanPlan;
import oracle.ide.help.HelpInfo;

/**
 * The last page: the scan plan of each table to scan, prepared by the scanner (sizes, chunks,
 * rowids to collect) each time the page is entered.
 */
public class ScanPlanPage extends ScanWizardPage
{
    private static ResourceBundle s_bundle = ResourceBundle.getBundle(ScanTranslations.class.getName());
    private ScanPlansPanel m_panel;
    /** set once the plans are prepared; the pages before ask for new ones when they save */
    private boolean m_prepared;

    public ScanPlanPage(ScanWizardController controller)
    {
        super(controller);
    }

    public String getPageLabel()
    {
        return s_bundle.getString("SCAN_WIZARD_PLAN_PAGE_LABEL");
    }

    public String getTitle()
    {
        return s_bundle.getString("SCAN_WIZARD_PLAN_PAGE_TITLE");
    }

    protected HelpInfo getHelpInfo()
    {
        return new HelpInfo("DUMAC198");
    }

    public ScanPlansPanel getScanPlanPanel()
    {
        return m_panel;
    }

    protected void initGUI()
    {
        m_panel = ScanPlansPanel.getScanPlanPanel(m_controller, m_controller.getProjectNode().getDatabaseMigrationProperties());
        // m_content is swapped here, which works because initPage reads it through getPageContent
        // only after initGUI.
        m_content = m_panel.getWizardGUI();
    }

    /**
     * The plans come from the checked objects of the selection page; a customized scan (no such
     * page) takes every table that is not scanned yet. Checking the whole database makes a full
     * database scan. The page is entered twice on Next; the plans are prepared again only when
     * a page before it saved new parameters.
     */
    protected void goIntoPage()
    {
        ScanSelectionTree tree = m_controller.getSelectionTree();
        // A null tree leaves m_prepared false, so the next entry tries again.
        if (tree == null || (m_prepared && !m_controller.isRefreshScanPlan()))
            return;
        m_prepared = true;
        m_controller.setRefreshScanPlan(false);
        Project project = m_controller.getProject();
        if (m_controller.getSpage() == null)
            tree.setCheckedNodes(new javax.swing.tree.TreePath[] { m_controller.getProjectNode().getTreePath() });
        Set<BigDecimal> users = new HashSet<BigDecimal>();
        Set<BigDecimal> tables = new HashSet<BigDecimal>();
        List<TableScanPlan> plans = tree.getCheckedPlans(users, tables);
        if (m_controller.getSpage() == null)
            for (Iterator<TableScanPlan> it = plans.iterator(); it.hasNext();)
                if (it.next().getMigrationProperties().getScanStatus() == ScanStatus.SCANNED)
                    it.remove();
        // A customized scan never counts as a full database scan, even though its root is checked.
        project.setFullDatabaseScan(m_controller.getSpage() != null
                && ((Node) tree.getModel().getRoot()).getCheckBoxStatus() == Node.CHECKED);
        m_panel.updateSelectionByWizard(plans, users, tables, false);
        // Done after updateSelectionByWizard so that it applies to the panel's plan list as just
        // built.
        if (!m_controller.isRowidToCollect())
            for (TableScanPlan plan : m_panel.getPlanList())
                plan.setLoggingLevel(CellLogLevel.None);
    }
}
