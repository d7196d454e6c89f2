/*
 * Carries out the scan report's buttons on a given ScanReportTable, without state of its own. The
 * find methods start from the tree's selected node and move the focus to the finder's result.
 * expandAll, collapseAll and rescan follow one pattern: attach a progress monitor as observer of
 * the relevant observable, run the work with invokeAndWait, then detach it. rescan maps the
 * collected tables to project tree nodes and starts the scan wizard on them.
 */
package oracle.duma.gui.scan.report;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import oracle.duma.gui.common.Node;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.components.ProgressMonitor;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.scan.ScanTranslations;
import oracle.duma.gui.scan.report.ScanReportFilter.FilterType;
import oracle.duma.gui.scan.wizard.ScanWizardController;

/**
 * What the buttons of the scan report do: filter, find, expand and collapse all, rescan. The long
 * walks run under a progress monitor whose cancel stops them.
 */
public class ScanReportAction
{
    private static ResourceBundle s_bundle = ResourceBundle.getBundle(ScanTranslations.class.getName());

    public void filter(ScanReportTable table, FilterType type)
    {
        table.setFilter(type);
    }

    public void findNext(ScanReportFinder finder, ScanReportTable table) throws SQLException
    {
        // findNext may load children from the database, hence the SQLException; findPrevious
        // searches only what is already loaded.
        focus(table, finder.findNext(selected(table)));
    }

    public void findPrevious(ScanReportFinder finder, ScanReportTable table)
    {
        focus(table, finder.findPrevious(selected(table)));
    }

    private static MigrationProperties selected(ScanReportTable table)
    {
        // No selection gives null, which makes the finder start from the top for next and from the
        // bottom for previous.
        return table.getTree().getSelectionPath() == null ? null
                : (MigrationProperties) table.getTree().getSelectionPath().getLastPathComponent();
    }

    private static void focus(ScanReportTable table, MigrationProperties found)
    {
        // When nothing matches, the current selection stays as it is.
        if (found != null)
            table.setFocus(found);
    }

    public void expandAll(final ScanReportTable table)
    {
        ProgressMonitor monitor = new ProgressMonitor(table, s_bundle.getString("EXPANP_SCAN_REPORT"));
        // The monitor is attached before the walk so it gets the table's progress notifications,
        // and detached afterwards so later walks do not feed a finished monitor.
        table.getExpandObservable().addObserver(monitor);
        monitor.invokeAndWait(new Runnable()
        {
            public void run()
            {
                table.expandAll();
            }
        });
        table.getExpandObservable().deleteObserver(monitor);
    }

    public void collapseAll(final ScanReportTable table)
    {
        ProgressMonitor monitor = new ProgressMonitor(table, s_bundle.getString("COLLAPSE_SCAN_REPORT"));
        table.getCollapseObservable().addObserver(monitor);
        monitor.invokeAndWait(new Runnable()
        {
            public void run()
            {
                table.collapseAll();
            }
        });
        table.getCollapseObservable().deleteObserver(monitor);
    }

    /**
     * Scans again the tables that pass the report's filter, checked in the scan wizard.
     */
    public void rescan(ScanReportTable table)
    {
        final ScanReportTableModel model = table.getReportModel();
        // Filled inside the Runnable and read after it returns; final so the anonymous class can
        // use it.
        final List<MigrationProperties> tables = new ArrayList<MigrationProperties>();
        ProgressMonitor monitor = new ProgressMonitor(table, s_bundle.getString("RESCAN_TABLES_WITH_FILTER"));
        model.getRescanObserver().addObserver(monitor);
        monitor.invokeAndWait(new Runnable()
        {
            public void run()
            {
                tables.addAll(model.getTablesToScan());
            }
        });
        model.getRescanObserver().deleteObserver(monitor);
        // A cancelled collection scans nothing, even if some tables were already gathered.
        if (monitor.isAbort())
            return;
        List<Node> nodes = new ArrayList<Node>();
        for (MigrationProperties props : tables)
        {
            Node node = ProjectTree.getProjectTree().findNode(props);
            // Objects with no node in the project tree are skipped.
            if (node != null)
                nodes.add(node);
        }
        ScanWizardController.runScanWizard(nodes, Boolean.TRUE);
    }
}
