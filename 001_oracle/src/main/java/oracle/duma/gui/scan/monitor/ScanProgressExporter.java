/*
 * Exports the scan monitor's tree table as a scan-progress HTML report, through the base report
 * generator in scan-progress mode. The caller sets the directory and the start time that names the
 * file, then calls generateReport, which exports.
 */
package oracle.duma.gui.scan.monitor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.duma.gui.common.Project;
import oracle.duma.gui.scan.report.ReportHTMLGenerator;
import oracle.ide.controls.JTreeTable;

/**
 * Writes the scan progress of a finished or aborted scan (scan information, threads and the
 * table rows of the monitor) as an HTML file beside the log files.
 */
public class ScanProgressExporter extends ReportHTMLGenerator
{
    public ScanProgressExporter(JTreeTable table, Project project, ScanMonitorPanel panel)
    {
        super(table, project, panel);
        // Switches the inherited generator from the scan report to the progress export.
        setScanProgressToExport(true);
    }

    public void setExportDir(File dir)
    {
        setExportDir(dir.getAbsolutePath());
    }

    /**
     * Names the file after the start of the scan, e.g. scan_progress_20260101_120000.html.
     */
    public void setFileName(Date startTime)
    {
        setExportFile("scan_progress_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(startTime) + ".html");
    }

    public void generateReport()
    {
        export();
    }
}
