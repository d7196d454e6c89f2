/*
 * Builds a diagnostic zip package from the choices made in a wizard whose pages come from a
 * controller. On finish, it can first export repository tables with a Data Pump job into a
 * database directory, polling the job until it ends, and then export the full scan report. After
 * that it collects the dump and log files as BFILE locators, the local log files and the report
 * files, and writes them all into one zip at the name and location chosen on the last page. Two
 * ProgressMonitors run the slow phases, and a monitor that is no longer active counts as an abort.
 * Errors are gathered in a shared list and shown in one dialog at the end.
 */
package oracle.duma.gui.init;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JOptionPane;

import oracle.bali.ewt.wizard.Wizard;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardListener;
import oracle.bali.ewt.wizard.WizardPage;
import oracle.duma.data.init.Repository;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.common.ProjectNode;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.components.ProgressMonitor;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.scan.report.ReportExporter;
import oracle.duma.gui.scan.report.ScanReportTable;
import oracle.duma.gui.scan.report.ScanReportTableModel;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.gui.util.WrappedLabel;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogUtil;
import oracle.duma.util.ProgressEvent;
import oracle.ide.Ide;
import oracle.ide.help.HelpSystem;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;
import oracle.sql.BFILE;

/**
 * Page order is significant: the package file page must be the last page, and the selection
 * listener inspects the page that comes before the current one.
 */
public class CreateDiagnosesPackageWizard extends Wizard {
    /**
     * Source of the wizard pages, the content options the user selected, the database directory
     * and the database properties.
     */
    private DiagPackageWizardController m_controller;

    private DMULogger m_logger = LogUtil.getInstance().getLogger(CreateDiagnosesPackageWizard.class.getName());

    /**
     * One fixed job name is used by the orphan cleanup, the export and the drop of the master
     * table, so a job left over from an earlier run can be found by this name.
     */
    private static final String m_exportJobName = "dmu_export_job";

    /**
     * Base name of the Data Pump output; the code deletes, exports and then reads back
     * "<name>.dmp" and "<name>.log" in the database directory.
     */
    private static final String m_repExportedFilesName = "dmurepo";

    /**
     * Set by finish only when the scan report option is selected; createDiagnosesPackage reads it
     * only under that same condition.
     */
    private ReportExporter m_reportExporter;

    /**
     * Pages are not added here; initWizard must be called before the wizard is shown.
     */
    protected CreateDiagnosesPackageWizard(DiagPackageWizardController controller) {
        m_controller = controller;
        setRoadmapVisible(true);
        setDefaultWizardSize(0);
    }

    public DiagPackageWizardController getController() {
        return m_controller;
    }

    /**
     * Adds pages in the controller's list order, then attaches the listener that validates and
     * notifies pages on each selection change.
     */
    public void initWizard() {
        for (Iterator iterator = m_controller.getPages().iterator(); iterator.hasNext();) {
            WizardPage wp = (WizardPage) iterator.next();
            addPage(wp);
        }
        addDiagPackageWizardListener();
    }

    public void selectPage(WizardPage page) {
        super.setSelectedPage(page);
    }

    /**
     * Gives the current page a chance to run doBack before moving back; the selection listener
     * also calls this to return from the file page.
     */
    protected void doPrevious() {
        WizardPage selPage = getSelectedPage();
        if (selPage != null && selPage instanceof DiagPackageWizardPage) {
            ((DiagPackageWizardPage) selPage).doBack();
        }
        WizardPage page = getPreviousPage(getSelectedPage());
        if (page != null) {
            selectPage(page, false);
        }
    }

    protected void doFinish() {
        super.doFinish();
    }

    protected void doHelp() {
        // Assumes the selected page is a DiagPackageWizardPage, because the cast is unchecked.
        DiagPackageWizardPage currentPage = (DiagPackageWizardPage) getSelectedPage();

        HelpSystem helpSystem = HelpSystem.getHelpSystem();
        helpSystem.showHelp(currentPage.getHelpInfo());
    }

    /**
     * Runs three phases in order: repository export, scan report export, then zip packaging. The
     * two monitored phases run through invokeAndWait, so each one finishes before the next starts.
     */
    public void finish() {
        List<Exception> exceptionList = new ArrayList<Exception>();

        // 1. export the repository tables
        if (getController().isRepositorySelected() || getController().isArchivedRepSelected()) {
            // This monitor has no cancel button; during the export the user can stop only through
            // the confirm dialogs in doExportTables.
            ProgressMonitor monitor = new ProgressMonitor(Ide.getMainWindow(),
                    DialogConstants.PROGRESS_PENDING_INFO,
                    DialogConstants.getString("CREATE_DIAGNOSTIC_PACKAGE_WAITING_INFO"));

            // hide the cancel button
            monitor.HidCancelButton();
            monitor.setIndeterminate(false);
            monitor.invokeAndWait(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A CancelException here means the user declined to continue after a
                        // delete or export failure.
                        doExportTables(monitor);
                    } catch (Repository.CancelException e) {
                        exceptionList.add(e);
                    }
                }
            });

            // A cancel ends finish without building a package or showing any message; export
            // failures the user chose to accept fall through to packaging.
            if (exceptionList.size() > 0) {
                return;
            }
        }

        if (getController().isScanExpSelected()) {
            // 2. export the scan report
            m_logger.logMessage(Level.FINER, "DMU-15083");
            // The report is exported synchronously on the calling thread, before packaging, so its
            // file path is ready when createDiagnosesPackage asks for it.
            DatabaseProperties dbProperties =
                ProjectTree.getProjectTree().getCurrentProjectNode().getDatabaseMigrationProperties();
            m_reportExporter =
                    new ReportExporter(new ScanReportTable(new ScanReportTableModel(dbProperties)), dbProperties);
            m_reportExporter.exportFull(true, false);
            m_logger.logMessage(Level.FINE, "DMU-15084");
        }
        // This second monitor keeps its cancel control, and its state after the run tells finish
        // whether packaging was aborted.
        final ProgressMonitor pmonitor =
            new ProgressMonitor(Ide.getMainWindow(), DialogConstants.PROGRESS_PENDING_INFO,
                    DialogConstants.getString("CREATE_DIAGNOSTIC_PACKAGE_WAITING_INFO"));
        pmonitor.setIndeterminate(false);

        // clear the exception list,reuse it
        exceptionList.clear();
        // After the clear above, the list holds only errors from collecting and zipping files.
        pmonitor.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                createDiagnosesPackage(pmonitor, exceptionList);
            }
        });

        // Success requires an empty error list and a monitor that is still active.
        if (exceptionList.size() <= 0 && !isAbort(pmonitor)) {
            MessageDialog.information(Ide.getMainWindow(),
                    DialogConstants.getString("CREATE_DIAGNOSTIC_PACKAGE_SUCCESS_INFO"),
                    DialogConstants.getString("CREATE_DIAGNOSTIC_PACKAGE_DIALOG_TITLE"), 
                    null);
        } else {

            // All error messages are joined with no separator (errors "A" and "B" give "AB") and
            // placed into the failure text. On abort the cancel text is appended to the hint, and
            // the hint to the detail, so the log line carries both.
            String strDetail = "";
            String strHint = "";
            if (exceptionList.size() > 0) {
                for (Exception e : exceptionList) {
                    strDetail = strDetail + e.getMessage();
                }
                strHint = String.format(DialogConstants.getString("CREATE_DIAGNOSTIC_PACKAGE_FAILED"), strDetail);
            }

            if (isAbort(pmonitor)) {
                strHint += DialogConstants.getString("DIAGNOSTIC_PACKAGE_CREATION_CANCELED");
                strDetail += strHint;
            }

            m_logger.logMessage(Level.SEVERE, "DMU-10046", strDetail);
            MessageDialog.error(Ide.getMainWindow(), strHint,
                   DialogConstants.getString("CREATE_DIAGNOSTIC_PACKAGE_ERROR_TITLE"), null);
        }
    }

    /**
     * Relies on the file page being the last page added.
     */
    private DiagPackageFilePage getPackageFilePage() {
        return (DiagPackageFilePage) getPageAt(getPageCount() - 1);
    }

    public String getPackageName() {
        return getPackageFilePage().getPackageFileName();
    }

    public String getPackageLocation() {
        return getPackageFilePage().getFileLocation();
    }

    /**
     * A null monitor never aborts; a monitor that is no longer active counts as an abort.
     */
    private boolean isAbort(ProgressMonitor monitor) {
        boolean isAbort = false;
        if (monitor != null && !monitor.isActive()) {
            isAbort = true;
        }
        return isAbort;
    }

    /**
     * Collects File and BFILE objects in one list, sums the sizes used for progress, then zips
     * them. Each section adds its errors to exceptionList and goes on, so the package is still
     * written with whatever files were found.
     */
    public void createDiagnosesPackage(ProgressMonitor monitor, List<Exception> exceptionList) {
        if (isAbort(monitor)) {
            return;
        }

        Date begTime = new Date();
        ProjectNode pNode = ProjectTree.getProjectTree().getCurrentProjectNode();
        List<Object> fileToZipList = new ArrayList<Object>();

        // The image folder's size is not counted, and zip() reports no progress for directory
        // contents, so the percentage tracks only the top-level files.
        long repExpFilesSize = 0, logSize = 0, scanExpSize = 0;

        // repository tables
        if (getController().isRepositorySelected() || getController().isArchivedRepSelected()) {
            // This is a database directory object name rather than a file path, because the files
            // are read back on the server side through bfilename.
            String exportDirName = getController().getDirectory().getDirName();
            repExpFilesSize =
                getExportedFiles(pNode, exportDirName, m_repExportedFilesName, fileToZipList, exceptionList);
        }
        if (isAbort(monitor)) {
            return;
        }

        // log file
        if (getController().isLogSelected()) {
            // zipFiles casts every non-BFILE entry to File, so the log files must be File objects.
            fileToZipList.addAll(LogUtil.getInstance().getLogFiles());
            logSize = LogUtil.getInstance().getLogFileSize();
        }

        // scan report
        if (getController().isScanExpSelected()) {
            String reportFileName = m_reportExporter.getExportedFilePath();
            // A null path means no report file was produced, and nothing from the report is added.
            if (reportFileName != null) {
                File expReportFile = new File(reportFileName);
                scanExpSize = expReportFile.length();
                fileToZipList.add(expReportFile);
                
                // if the image folder exists, zip the folder.
                File imgFolder = new File(m_reportExporter.getExportedDirecotry()+"_img/");
                if(imgFolder.isDirectory())
                {
                	fileToZipList.add(imgFolder);
                }
                
            }
        }

        // zip 
        zipFiles(monitor, repExpFilesSize + logSize + scanExpSize, fileToZipList, exceptionList);
        Date endTime = new Date();
        m_logger.logMessage(Level.FINE, "DMU-15074", GuiUtil.getElapsedTimeDesc(begTime, endTime));
    }

    /**
     * Each object becomes a top-level entry named after its file, and directories are walked by
     * zip(). An empty list returns before the output file is created. Abort is checked before each
     * object and after each buffer, and an aborted run still closes the partial archive in the
     * outer finally.
     */
    public void zipFiles(ProgressMonitor monitor, long totalSize, List<Object> fileObjectList,
            List<Exception> exceptionList) {
        if (fileObjectList.size() == 0) {
            return;
        }
        m_logger.logMessage(Level.FINER, "DMU-15072");

        // FileOutputStream replaces any existing file with this name.
        File outFile = new File(getPackageLocation(), getPackageName());

        FileOutputStream fout = null;
        ZipOutputStream zout = null;
        InputStream in = null;

        try {
            fout = new FileOutputStream(outFile);
            zout = new ZipOutputStream(fout);

            double doneSize = 0;
            int percentage = 0;
            String property = DialogConstants.getString("CREATE_DIAGNOSTIC_PACKAGE_WAITING_INFO");
            int len = -1;
            byte[] buf = new byte[4096];
            // Errors for a single object are caught inside the loop so that one unreadable file
            // does not stop the rest; the outer catch handles failure to create the output.
            for (Object obj : fileObjectList) {
                if (isAbort(monitor)) {
                    return;
                }

                String fileName = null;
                try {
                    // A BFILE must be opened before its stream is read, and it is closed in the
                    // finally below.
                    if (obj instanceof BFILE) {
                        fileName = ((BFILE) obj).getName();

                        ((BFILE) obj).open();
                        in = ((BFILE) obj).getBinaryStream();
                    } else {
                        fileName = ((File) obj).getName();

                        if (((File) obj).isDirectory()) {
                            // Directories are written by zip() and skip the progress loop; the
                            // finally still runs for them.
                            zip(zout, ((File) obj), fileName, monitor);
                            continue;
                        }

                        in = new FileInputStream((File) obj);
                    }

                    len = -1;
                    zout.putNextEntry(new ZipEntry(fileName));
                    // Copies 4 KB at a time and stops early once the monitor is no longer active.
                    while ((len = in.read(buf)) != -1 && !isAbort(monitor)) {
                        zout.write(buf, 0, len);
                        doneSize += len;

                        // doneSize is a double, so the division is floating point; with totalSize
                        // 8192 and doneSize 4096 this gives round(0.5*100) = 50.
                        percentage = (int) Math.round((doneSize / totalSize) * 100);
                        monitor.propertyChange(new ProgressEvent(this, percentage, property));
                    }
                } catch (Exception e) {
                    exceptionList.add(new Exception(String.format(DialogConstants
                            .getString("PUT_FILE_TO_DIAG_PACKAGE_FAILED"), fileName, e.getMessage())));
                } finally {
                    // Close errors are ignored here so that the next object is still processed.
                    closeStream(in);
                    if (obj != null && obj instanceof BFILE) {
                        try {
                            ((BFILE) obj).close();
                        } catch (SQLException e) {
                        }
                    }
                }
                // This is logged for every object that reaches this point, including one whose
                // copy failed.
                m_logger.logMessage(Level.FINE, "DMU-15073", fileName);
            }
        } catch (Exception e) {
            // Covers failure to open the output file or the zip stream; the raw exception is
            // recorded.
            exceptionList.add(e);
            return;
        } finally {
            // Closing the zip stream writes the archive's central directory; fout is closed as
            // well, for the case where the zip stream was never created.
            closeStream(zout);
            closeStream(fout);
        }

    }

    /**
     * Builds entry names from base. For example, a folder "report_img" holding "a.png" gives the
     * entries "report_img/" and "report_img/a.png". A directory entry gets a trailing slash so the
     * zip records it as a folder.
     */
    private void zip(ZipOutputStream zout, File f, String base, ProgressMonitor monitor) throws Exception {
        if (f.isDirectory()) {

            if (base.length() == 0)
                base = "";
            else
                base = base + "/";

            zout.putNextEntry(new ZipEntry(base));

            File fl[] = f.listFiles();
            // Stops recursing into further children once the monitor is aborted.
            for (int i = 0; i < fl.length && !isAbort(monitor); i++) {
                zip(zout, fl[i], base + fl[i].getName(), monitor);
            }
        } else {

            byte[] buf = new byte[4096];
            int len = -1;

            // Here base is the full relative path built by the recursive calls.
            zout.putNextEntry(new ZipEntry(base));

            FileInputStream in = new FileInputStream(f);

            while ((len = in.read(buf)) != -1 && !isAbort(monitor)) {
                zout.write(buf, 0, len);
            }

            closeStream(in);
        }
    }

    /**
     * Converts backslashes to forward slashes and ensures a trailing slash, so "C:\tmp" becomes
     * "C:/tmp/".
     */
    protected static String normalDirName(String dirname) {

        dirname = dirname.replace("\\", "/");
        if (!dirname.endsWith("/")) {
            dirname = dirname + "/";
        }
        return dirname;
    }

    /**
     * Accepts null and ignores IOException, so it can be called in finally blocks on streams that
     * may never have been opened.
     */
    private void closeStream(Closeable c) {
        if (c != null) {
            try {
                c.close();
                c = null;
            } catch (IOException e) {
            }
        }
    }

    /**
     * Always returns false.
     */
    public boolean isFinish() {
        boolean finish = false;

        return finish;
    }

    /**
     * Moves forward only if the current page validates; the page's own doNext hook is run later by
     * the selection listener.
     */
    protected void doNext() {
        if (validateSelectedPage()) {
            WizardPage page = getNextPage(getSelectedPage());
            if (page != null) {
                selectPage(page, false);
            }
        }
    }

    /**
     * Exports nothing when both flags are false. Otherwise it runs the repository export, then
     * attaches to the job by name and polls its status to drive the monitor. expMode packs the
     * flags as version = 1 and archived = 2, so both flags give 3.
     */
    public void exportRepositoryTables(DatabaseProperties dbProperties, String jobName, String directory,
            String dumpFileName, Boolean isIncludedVersion, Boolean isRepEnabled, ProgressMonitor monitor)
        throws SQLException {
        if (isIncludedVersion == false && isRepEnabled == false) {
            //Nothing is exported
            return;
        }
        Repository repos = dbProperties.getDatabase().getRepository();

        OracleCallableStatement state = null;
        int percentage = 0;
        String property = DialogConstants.getString("EXPORT_REPOSITORY_WAITING_INFO");

        // 0 RP_NONE
        // 1 RP_VERSION
        // 2 RP_ARCHIVEDRPT
        // 3 RP_BOTH
        int expMode = 0;
        if (isIncludedVersion) {
            expMode += 1;
        }

        if (isRepEnabled) {
            expMode += 2;
        }
        
        m_logger.logMessage(Level.FINE, "DMU-15076", Integer.valueOf(expMode), directory, getController().getDirectory().getDirPath());
        
        Date begTime = new Date();
        try {
            // we cannot know the initial value from the dbms_datapump package,so we set it to 0
            monitor.propertyChange(new ProgressEvent(this, percentage, property));

            repos.exportRepositoryTables(jobName, directory, dumpFileName, expMode);

            String jobSQL = "select owner_name from dba_datapump_jobs where job_name = ?";
            List<String> params = new ArrayList<String>(1);
            params.add(jobName);

            String ownerName;
            // attach needs the job owner as well as its name, so the owner is read from
            // dba_datapump_jobs after the export call.
            ownerName =
                (String) SQLUtil.getInstance().executeReturnOneValue(dbProperties.getConnectionInfo(), jobSQL, params,
                        Types.VARCHAR);

            // Binds are job name (1) and owner (2), with percent done (3) and job state (4) as
            // outputs. Any error detaches the handle before it is raised again as an application
            // error.
            String sql =
                "declare " + "  handle number; " + "  job_state varchar2(100) := 'UNDEFINED'; " + "  status ku$_Status; "
                        + "begin " + "  handle := dbms_datapump.attach(?, ?); "
                        + "  dbms_datapump.get_status(handle, 15 ,25 ,job_state, status); " + "  ? := status.job_status.percent_done; "
                        + "  ? := job_state; " + "  dbms_datapump.detach(handle); "
                        + "  exception " + "    when OTHERS then " + "      dbms_datapump.detach(handle); "
                        + "      raise_application_error(-20096, 'An error was encountered'||CHR(10)||SQLERRM); " + "end;";

            state = (OracleCallableStatement) SQLUtil.getInstance().getConnection(dbProperties.getConnectionInfo()).prepareCall(sql);
            state.setString(1, jobName);
            state.setString(2, ownerName);
            state.registerOutParameter(3, Types.INTEGER);
            state.registerOutParameter(4, Types.VARCHAR);

            // Polls every 100 ms with the same prepared call until the state is COMPLETED, STOPPED
            // or IDLING, or until no state is returned.
            String jobstate = "UNDEFINED";
            while (jobstate != null && !jobstate.equalsIgnoreCase("COMPLETED") && !jobstate.equalsIgnoreCase("STOPPED")
                    && !jobstate.equalsIgnoreCase("IDLING")) {
                try {
                    state.execute();

                    percentage = state.getInt(3);
                    monitor.propertyChange(new ProgressEvent(this, percentage, property));

                    jobstate = state.getString(4);

                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        //nothing to do here
                    }
                } catch (SQLException e) {
                    // If the job can no longer be found, polling ends normally; any other SQL
                    // error is logged and rethrown, so doExportTables can ask the user whether to
                    // continue.
                    if (e.getMessage().contains("ORA-31626")
                            || e.getMessage().contains("ORA-39078")) {
                        // The job has disappeared.
                        break;
                    }
                    m_logger.logMessage(Level.SEVERE, "DMU-10049", e.getMessage());

                    throw e;
                }
            }
            if (jobstate != null) {
                m_logger.logMessage(Level.FINE, "DMU-15080", jobstate);
            }
        } finally {
            // The statement is closed even when an error is rethrown from the loop.
            if (state != null) {
                state.close();
            }
        }

        Date endTime = new Date();
        m_logger.logMessage(Level.FINE, "DMU-15077", GuiUtil.getElapsedTimeDesc(begTime, endTime));
    }

    /**
     * Two steps with independent error handling: stop a leftover job with the same name, then drop
     * its master table. The drop runs in finally, so it is attempted even if stopping fails.
     * Errors are logged and never thrown to the caller.
     */
    public void cleanOrphanedExportJob(String jobname, DatabaseProperties dbProperties) {
        ConnectionInfo connInfo = dbProperties.getConnectionInfo();
        String jobSQL = "";

        List<String> params = new ArrayList<String>(1);
        params.add(jobname);

        // 1 Stop the orphaned job (if any) and get an attached handle to it
        jobSQL = "select owner_name from dba_datapump_jobs where job_name = ?";
        try {
            String ownerName =
                (String) SQLUtil.getInstance().executeReturnOneValue(connInfo, jobSQL, params, Types.VARCHAR);
            if (ownerName != null) {
                m_logger.logMessage(Level.FINE, "DMU-15078", jobname);
                String killSQL =
                    "declare " + "  handle number; " + "begin " + "  handle := dbms_datapump.attach(?, ?); "
                            + "  dbms_datapump.stop_job(handle, 1, 0); " + "  dbms_datapump.detach(handle); "
                            + "  exception " + "    when OTHERS then " + "      dbms_datapump.detach(handle); "
                            + "      raise_application_error(-20095, 'An error was encountered'||CHR(10)||SQLERRM); "
                            + "end;";

                List<String> killParams = new ArrayList<String>(2);
                killParams.add(jobname);
                killParams.add(ownerName);

                // ORA-31626 exception is expected if the job has already terminated.
                try {
                    // Only this one error code is tolerated; any other failure goes to the outer
                    // catch and is logged.
                    SQLUtil.getInstance().execute(connInfo, killSQL, killParams);
                } catch (SQLException e) {
                    // The job has disappeared.
                    if (!e.getMessage().contains("ORA-31626"))
                        throw e;
                }
            }
        } catch (SQLException e) {
            m_logger.logMessage(Level.SEVERE, "DMU-10060", jobname, e.getMessage());
        } finally {
            // 2 Drop the master table
            jobSQL = "select owner_name from dba_datapump_jobs where job_name = ?";
            try {
                // The owner is looked up again because the stop step may have changed or removed
                // the job's row.
                String ownerName =
                    (String) SQLUtil.getInstance().executeReturnOneValue(connInfo, jobSQL, params, Types.VARCHAR);
                if (ownerName != null) {
                    m_logger.logMessage(Level.FINE, "DMU-15079", jobname);
                    // the table name cannot be passed as a bind parameter
                    String dropsql = String.format("drop table \"%s\".\"%s\" purge",ownerName,jobname);
                        try {
                            SQLUtil.getInstance().execute(connInfo, dropsql);
                        } catch (SQLException e) {
                            // ORA-00942: the table no longer exists
                            if (e.getErrorCode() != 942)
                                throw e;
                        }
                }
            } catch (SQLException e) {
                m_logger.logMessage(Level.SEVERE, "DMU-10061", jobname, e.getMessage());
            }
        }
    }

    /**
     * Runs inside the first monitor and prepares in a fixed order: clean up any orphaned job,
     * delete the files from an earlier export, then export. On a failure the user chooses OK to
     * continue or cancel; a cancel aborts the monitor and throws CancelException, which stops
     * finish.
     */
    private void doExportTables(ProgressMonitor monitor) throws Repository.CancelException {
        DatabaseProperties dbProperties = getController().getDatabaseProperties();
        Repository repos = dbProperties.getDatabase().getRepository();
        String directory = getController().getDirectory().getDirName();
        String dumpFileName = null;
        String jobName = m_exportJobName;

        // clean up any orphaned export job before exporting
        cleanOrphanedExportJob(jobName, dbProperties);

        try {
            // Removes the earlier "<name>.dmp" and "<name>.log" so the new export writes under the
            // same base name.
            repos.deleteCreatedDiagnosticFiles(directory, m_repExportedFilesName);
        } catch (SQLException e) {
            m_logger.logMessage(Level.SEVERE, "DMU-10047");
            String msg = String.format(DialogConstants.getString("DELETE_EXPORTED_FILES_FAILED"),
                            m_repExportedFilesName, m_repExportedFilesName);

            int ret =
                JOptionPane.showConfirmDialog(Ide.getMainWindow(), GuiUtil.createMoreMessage(msg, null),
                        DialogConstants.getString("WARNING"), JOptionPane.OK_CANCEL_OPTION,
                        JOptionPane.WARNING_MESSAGE);
            // Choosing OK continues to the export even though the old files could not be deleted.
            if (ret != JOptionPane.OK_OPTION) {
                monitor.abort();
                throw new Repository.CancelException(e.getMessage());
            }
        }
        try {
            exportRepositoryTables(dbProperties, jobName, directory, m_repExportedFilesName,
                    getController().isRepositorySelected(), getController().isArchivedRepSelected(), monitor);
        } catch (SQLException e) {
            String msg = DialogConstants.getString("EXPORT_REPOSITORY_FAILED");
            int ret =
                JOptionPane.showConfirmDialog(Ide.getMainWindow(), new WrappedLabel(String.format(msg, e.getMessage())),
                        DialogConstants.getString("WARNING"), JOptionPane.OK_CANCEL_OPTION,
                        JOptionPane.WARNING_MESSAGE);
            // Choosing OK lets packaging go on without repository files or with partial ones; any
            // files that cannot be found are reported later by getExportedFiles.
            if (ret != JOptionPane.OK_OPTION) {
                monitor.abort();
                throw new Repository.CancelException(e.getMessage());
            }
        }
    }

    /**
     * Gets server-side locators for the dump and log files in the given database directory, adds
     * each one to fileObjectList and returns the sum of their lengths, for example 10 MB + 2 KB. A
     * SQLException for one file records an error and skips only that file.
     */
    public long getExportedFiles(ProjectNode pNode, String dirName, String fileName, List<Object> fileObjectList,
            List<Exception> exceptionList) {
        long totalSize = 0;

        ConnectionInfo connInfo = pNode.getDatabaseMigrationProperties().getConnectionInfo();

        List<String> fileNames = new ArrayList<String>();
        fileNames.add(fileName + ".dmp");
        fileNames.add(fileName + ".log");

        String fileNameCopy = "";

        BFILE bfile = null;
        for (int i = 0; i < fileNames.size(); i++) {
            try {
                fileNameCopy = fileNames.get(i);
                // The directory and file name go straight into the statement text, so they must be
                // valid SQL string contents.
                String sql = String.format("select bfilename('%s', '%s') from dual", dirName, fileNames.get(i));

                bfile = (BFILE) SQLUtil.getInstance().executeReturnOneValue(connInfo, sql, OracleTypes.BFILE);
                m_logger.logMessage(Level.FINE, "DMU-15075", bfile.getName(), Long.valueOf(bfile.length()));

                fileObjectList.add(bfile);

                totalSize += bfile.length();
            } catch (SQLException e) {
                exceptionList.add(new Exception(String.format(DialogConstants.getString("GET_FILE_INFO_FAILED"),
                        fileNameCopy, e.getMessage())));

                // continue to other files. just skip this file.
            }
        }

        return totalSize;
    }

    /**
     * The listener reacts only to selection changes; the apply, cancel and finish callbacks are
     * empty.
     */
    private void addDiagPackageWizardListener() {
        addWizardListener(new WizardListener() {
            public void wizardApplyState(WizardEvent event) {
            }

            public void wizardCanceled(WizardEvent event) {
            }

            public void wizardFinished(WizardEvent event) {
            }

            // previousPage is the page before the current one in page order, which is not
            // necessarily the page just left.
            public void wizardSelectionChanged(WizardEvent event) {
                WizardPage currentPage = event.getPage();
                WizardPage previousPage = getPreviousPage(currentPage);

                // Entering the file page with invalid content settings sends the wizard back. The
                // warning shown depends on whether a database directory exists.
                if (currentPage instanceof DiagPackageFilePage) {
                    if (previousPage instanceof DiagPackageContentPage) {
                        if (!((DiagPackageContentPage) previousPage).isParameterValid()) {
                            doPrevious();

                            if (!((DiagPackageContentPage) previousPage).isDBDirectoryExists()) {
                                JOptionPane.showMessageDialog(getController().getGUI(), GuiUtil.createMoreMessage(
                                        DialogConstants.getString("CREATE_ONE_DB_DIRECTORY"), null), DialogConstants
                                        .getString("WARNING"), JOptionPane.WARNING_MESSAGE);
                            } else {
                                JOptionPane.showMessageDialog(getController().getGUI(), GuiUtil.createMoreMessage(
                                        DialogConstants.getString("SELECT_ONE_FILE_OPTION_WARNING"), null),
                                        DialogConstants.getString("WARNING"), JOptionPane.WARNING_MESSAGE);
                            }
                        }
                    }
                }

                // These hooks use the pages captured when the event began, so they still run after
                // the bounce-back above: the earlier page's doNext first, then the current page's
                // goIntoPage.
                if (previousPage != null && previousPage instanceof DiagPackageWizardPage) {
                    ((DiagPackageWizardPage) previousPage).doNext();
                }

                if (currentPage != null && currentPage instanceof DiagPackageWizardPage) {
                    ((DiagPackageWizardPage) currentPage).goIntoPage();
                }
            }
        });
    }
}
