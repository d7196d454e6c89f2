/*
 * Drives the project-level actions of the migration GUI: connecting to and disconnecting from a
 * project's database, installing, upgrading, uninstalling and refreshing its repository,
 * recovering from work left by an earlier session, and refreshing cached tree and scan state after
 * conversion. Connecting runs connectImpl under a progress monitor, which chains lock acquisition,
 * compatibility and character-set checks, repository validation, recovery and finally the opening
 * of editor panels; a failed check goes through disconnectWithError or disconnect. Repository
 * wizards are launched from here, and connectImpl polls the in-process flag on DatabaseProperties
 * until it leaves Yes before going on. State changes are announced as EventDispatcher events, and
 * disconnect tears down the shared caches, context and editors.
 */
package oracle.duma.gui.menu;

import java.awt.event.KeyEvent;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import oracle.duma.data.common.Column;
import oracle.duma.data.common.ColumnTypeConstant;
import oracle.duma.data.common.CompatibilityException;
import oracle.duma.data.common.Database;
import oracle.duma.data.common.DatabaseSQL;
import oracle.duma.data.common.IDatabase;
import oracle.duma.data.common.TableSpace;
import oracle.duma.data.conversion.FeasibilityTester;
import oracle.duma.data.conversion.IDBConversion;
import oracle.duma.data.init.InvalidRepositoryException;
import oracle.duma.data.init.NotInstalledException;
import oracle.duma.data.init.Repository;
import oracle.duma.data.recovery.DatabaseRecovery;
import oracle.duma.data.recovery.ProcessingState;
import oracle.duma.data.scan.DatabaseScanner;
import oracle.duma.data.scan.problemReport.ProblemDataReportModel;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.DiagnosticTraceConfig;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.cleansing.TableEditorAddin;
import oracle.duma.gui.cleansing.bulk.PeopleSoftProfile;
import oracle.duma.gui.cleansing.cache.DataProviderPool;
import oracle.duma.gui.cleansing.cache.TableInfo;
import oracle.duma.gui.common.DUMAContext;
import oracle.duma.gui.common.ExtBoolean;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.ProjectNode;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.Translations;
import oracle.duma.gui.common.components.ProgressMonitor;
import oracle.duma.gui.common.event.DUMAEvent;
import oracle.duma.gui.common.event.EventDispatcher;
import oracle.duma.gui.common.event.EventID;
import oracle.duma.gui.common.preferences.DMULogPreferences;
import oracle.duma.gui.common.properties.AppFolderProperties;
import oracle.duma.gui.common.properties.DataDicProperties;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.properties.DatabasePropertiesInfoPanel;
import oracle.duma.gui.common.properties.PropertiesCache;
import oracle.duma.gui.common.properties.PropertiesTree;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.common.properties.XMLTypeInfo;
import oracle.duma.gui.common.status.ConversionStatus;
import oracle.duma.gui.common.status.RepositoryStatus;
import oracle.duma.gui.common.status.RunStatus;
import oracle.duma.gui.common.status.ScanStatus;
import oracle.duma.gui.conversion.DBConvertor;
import oracle.duma.gui.conversion.model.DBConvertorModel;
import oracle.duma.gui.conversion.panel.ConversionPanel;
import oracle.duma.gui.dialog.ConnectionDialog;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.doc.startpage.StartPage;
import oracle.duma.gui.init.DiagPackageWizardController;
import oracle.duma.gui.init.RepositoryWizardController;
import oracle.duma.gui.ogg.GenParameterWizard;
import oracle.duma.gui.ogg.GenParameterWizardModel;
import oracle.duma.gui.panel.StatusPanel;
import oracle.duma.gui.profile.ProfileExportWizardController;
import oracle.duma.gui.scan.problemReport.ProblemDataReportWizardController;
import oracle.duma.gui.scan.report.ScanReportAddin;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.gui.util.WrapLabel;
import oracle.duma.gui.util.WrappedLabel;
import oracle.duma.util.DMUFileHandler;
import oracle.duma.util.DMULogger;
import oracle.duma.util.DMUSessionRegister;
import oracle.duma.util.IBackgroundTask;
import oracle.duma.util.IProgress;
import oracle.duma.util.StringUtil;
import oracle.ide.Ide;
import oracle.ide.config.Preferences;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdbc.OracleStatement;

/**
 * Action related to project
 * 
 */
public class ProjectAction {
    /**
     * Result of the last repository refresh on this instance. The refresh task writes whether its
     * query succeeded, and the result dialog posted afterwards reads it. It starts false and keeps
     * its previous value when a refresh task returns early because of cancellation.
     */
    private boolean m_runningFlag = false;
    /**
     * Set to true only by the abort override of the refresh progress monitor and never reset here.
     * Once a refresh on this instance is aborted, isCancel reports true and later refresh tasks on
     * the same instance return at once; openConvertPanel uses a fresh instance for each call.
     */
    private boolean m_isCancel = false;

    private static DMULogger s_logger = DMULogger
            .getLogger(ProjectAction.class.getName());

    /**
     * Menu message bundle, used for the generic error title and for the no-database, disconnect,
     * resume and recovery-failure texts.
     */
    private static ResourceBundle s_bundle = ResourceBundle
            .getBundle(MenuTranslations.class.getName());

    /**
     * Outcome of the resume task in doConversionRecovery. It is a field because the anonymous
     * Runnable cannot assign a local variable. doConversionRecovery resets it to true before each
     * attempt, and the task sets it false when loading the conversion SQL fails.
     */
    private boolean m_recoverySuccessfully = true;

    /**
     * launch the wizard configuring repository
     * 
     * @param dbProperties
     *            database properties to operation
     */
    public void configureRepository(final DatabaseProperties dbProperties) {
        // Opens the wizard with no mode argument. connectImpl calls this after setting the
        // in-process flag to Yes, and then waits for that flag to leave Yes.
        RepositoryWizardController.runRepositoryWizard(dbProperties);
    }

    /**
     * Create the diagnostics package for given database instance.
     * 
     * @param dbProperties
     */
    public void createDiagnosesPackage(final DatabaseProperties dbProperties) {
        DiagPackageWizardController.runDiagPakcageWizard(dbProperties);
    }

    /**
     * launch the wizard installing repository
     * 
     * @param dbProperties
     *            database properties to operation
     */
    public void installRepository(final DatabaseProperties dbProperties) {
        // Validation-mode projects open the wizard with mode 2 and all others with 1;
        // uninstallRepositoryWithWizard passes 3 to the same wizard.
        if (dbProperties.getProject().isValidationMode()) {
            RepositoryWizardController.runRepositoryWizard(dbProperties, 2);

        } else {
            RepositoryWizardController.runRepositoryWizard(dbProperties, 1);
        }
    }

    /**
     * launch the wizard uninstalling repository
     * 
     * @param pnode
     *            project node associated with the project to operate
     */
    public void uninstallRepositoryWithWizard(ProjectNode pnode) {
        final DatabaseProperties dbProperties = pnode
                .getDatabaseMigrationProperties();
        RepositoryWizardController
                .runRepositoryWizard(dbProperties, 3);

    }

    /**
     * Opens the conversion view for the connected project, after refreshing
     * the repository and running the readiness test.
     */
    public static void openConvertPanel() {
        // Works on the connected project node, not the selected one, so with no connected project
        // it only shows the error dialog.
        ProjectNode pnode = ProjectTree.getProjectTree()
                .getConnectedProjectNode();
        if (pnode == null) {
            JOptionPane.showMessageDialog(Ide.getMainWindow(),
                    s_bundle.getString("NO_DATABASE_SELECTED"), s_bundle
                            .getString("ERROR"), JOptionPane.ERROR_MESSAGE);
            return;
        }

        Project project = pnode.getProject();
        // When a completed conversion is opened again in validation mode, the convertor cache and
        // the panel cache are emptied first, so the view opened below starts from empty caches.
        if (ConversionStatus.COMPLETE.equals(project.getConversionStatus())
                && project.isValidationMode()) {
            DBConvertor.getConvertor(project).clearConvertCache();
            ConversionPanel.clearCache();
        }

        DatabaseProperties dbProperties = pnode
                .getDatabaseMigrationProperties();
        // Refreshes the repository without a result dialog before the tests, so the readiness
        // checks read current repository data. The new ProjectAction has its own cancel flag.
        new ProjectAction().refreshRepository(dbProperties, false);
        // A pluggable database must pass the PDB conversion test first; a failure stops here and
        // the view stays closed.
        if (project.getDatabase().isPDB()) {
            if (!DBConvertorModel.doPDBConversionTest(dbProperties, false)) {
                return;
            }
        }

        // The conversion plan is generated only when the readiness test passes, and before
        // openView, so the view opens with a plan in place.
        if (DBConvertorModel.readinessTest(dbProperties, true)) {
            DBConvertor convertor = DBConvertor.getConvertor(project);
            convertor.getModel().generateConversionPlan();
            convertor.openView();
        }
    }
    
    /**
     * Starts the parameter-generation wizard for the currently selected project node, which,
     * unlike in openConvertPanel, need not be the connected one. With nothing selected it shows
     * the no-database error.
     */
    public static void generateParams() {
        ProjectNode pnode = ProjectTree.getProjectTree().getCurrentProjectNode();
        if(pnode == null) {
            JOptionPane.showMessageDialog(Ide.getMainWindow(),
                    s_bundle.getString("NO_DATABASE_SELECTED"), s_bundle.getString("ERROR"), JOptionPane.ERROR_MESSAGE);
            return;
        }
        GenParameterWizardModel model = new GenParameterWizardModel(pnode);
        GenParameterWizard mRunner = new GenParameterWizard(model);
        mRunner.runWizard();
    }

    /**
     * 
     * Install repository with given parameters and listen to the given
     * <code>progress</code>, notify the operation result via message dialog,
     * and update the menu
     * 
     * @param dbProperties
     *            properties of the database, where repository needs to be
     *            operated
     * @param pd
     *            full path directory for repository data file
     * @param locationType
     *            location type
     * @param isMigrationMode
     *            if migration mode
     * @param deletePreviousRepository
     *            whether the existing repository is archived first
     * @param progress
     *            instance of {@link IProgress} to listen to. It also listen to
     *            interruption by user.
     */
    public void installRepositoryImpl(final DatabaseProperties dbProperties,
            String pd, int locationType, int isMigrationMode,
            boolean deletePreviousRepository, final ProgressMonitor progress)
            throws Exception {
        final Repository repository = dbProperties.getDatabase()
                .getRepository();
        // Up to three steps run in order (archive, uninstall of any existing repository, install),
        // with a cancel check between them. A cancel throws CancelException, so the catch block
        // reports it without rollback. Any other failure drops the partly installed repository,
        // and if that drop also fails the project is marked ERROR. The finally block clears the
        // in-process flag in every case, and connectImpl's polling loop waits on that flag.
        try {
            // isCanceled is true once the monitor is no longer active. A null monitor never counts
            // as cancelled, but the later updateInfo calls need a non-null monitor.
            if (isCanceled(progress)) {
                throw new Repository.CancelException();
            }

            if (deletePreviousRepository) {
                progress
                        .updateInfo(DialogConstants
                                .getString("ARCHIVE_REPOSITORY_WAITING_INFO"));
                repository.archiveExistingRepository();
            }

            if (isCanceled(progress)) {
                throw new Repository.CancelException();
            }

            // Any status other than NOT_INLSTALLED, ERROR included, is treated as an existing
            // repository that must be dropped first. The node is collapsed and
            // PRE_REPOSITORY_UNINSTALL is sent before the drop. REPOSITORY_UNINSTALLED is sent
            // after the caches are cleared, so listeners see the repository gone before the new
            // install starts.
            if (repository.getRepositoryStatus() != RepositoryStatus.NOT_INLSTALLED) {
                progress
                        .updateInfo(DialogConstants
                                .getString("UNINSTALL_REPOSITORY_WAITING_INFO"));
                // Uses the currently selected node, so a project node must be selected when an
                // existing repository is found.
                ProjectNode node = ProjectTree.getProjectTree()
                        .getCurrentProjectNode();
                node.collapseNode();

                DUMAEvent preUninstallEvent = new DUMAEvent(
                        EventID.PRE_REPOSITORY_UNINSTALL, this);
                EventDispatcher.getInstance()
                        .dispath(preUninstallEvent);

                // clearCacheAfterUninstallRepo resets the tree caches, context and conversion
                // state and marks the repository as not installed. The install below sets it back
                // to Yes only after it succeeds.
                repository.uninstallRepository(deletePreviousRepository);
                clearCacheAfterUninstallRepo(dbProperties);

                DUMAEvent repInstallEvent = new DUMAEvent(
                        EventID.REPOSITORY_UNINSTALLED, dbProperties);
                EventDispatcher.getInstance().dispath(repInstallEvent);
                node.updateNodeGui();
            }
            
            if (isCanceled(progress)) {
                throw new Repository.CancelException();
            }

            progress.updateInfo(DialogConstants.INSTALL_REPOSITORY_WAITING_INFO);
            repository.installRepository(pd, locationType, isMigrationMode);

            dbProperties.setRepositoryInstalled(ExtBoolean.Yes);
            dbProperties.getProject().refreshFlags();

            // An open status panel is closed and reopened so it is rebuilt for the new repository;
            // a closed panel stays closed.
            if (StatusPanel.hasOpenedPanel(dbProperties)) {
                StatusPanel.closeEditor(dbProperties);
                StatusPanel.openAsEditor(dbProperties);
            }

        } catch (final Exception e) {
            s_logger.logMessage(Level.SEVERE, "DMU-10008");

            final String errMsg;
            // Cancellation only selects the cancelled message: there is no rollback and no
            // progress abort on this path.
            if (e instanceof Repository.CancelException) {
                errMsg = DialogConstants
                        .getString("INSTALL_REPOSITORY_IS_CANCELLED_INFO");
            } else {
                boolean failToDrop = false;
                try {
                    // Rollback drops whatever the failed install created and records the
                    // repository as not installed. If the drop itself throws, the installed flag
                    // is left as it was and the project status becomes ERROR.
                    repository.uninstallRepository();
                    dbProperties.setRepositoryInstalled(ExtBoolean.No);
                } catch (Exception e1) {
                    failToDrop = true;
                }
                progress.abort();
                if (failToDrop) {
                    dbProperties.getProject().setRepositoryStatus(
                            RepositoryStatus.ERROR);
                }
                errMsg = String
                        .format(DialogConstants
                                .getString("INSTALL_REPOSITORY_FAILED_AND_RECOVER"),
                                e.getMessage());
            }
            // The dialog is posted with invokeLater so it is shown on the event thread whichever
            // thread runs this method; errMsg is final so the Runnable can capture it.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    MessageDialog.error(Ide.getMainWindow(),
                            new WrappedLabel(errMsg), DialogConstants
                                    .getString("LABEL_ERROR"), null);
                }
            });
        } finally {
            /* Update GUI */
            dbProperties.setInProcess(ExtBoolean.No);
            dbProperties.getProject().refreshFlags();
        }
    }

    /**
     * 
     * Uninstall repository in a progress monitor and notify the operation
     * result via message dialog
     * 
     * @param dbProperties
     *            properties of the database, where repository needs to be
     *            operated
     * @param deleteArchivedRepository
     *            true, if to delete the archived repository also; false, not
     *            delete archived repository
     */
    private void uninstallRepositoryImpl(final DatabaseProperties dbProperties,
            final boolean deleteArchivedRepository) {

        // Uninstalls under a progress monitor whose cancel hook stops the repository work.
        // Afterwards it reports the outcome from the installed flag: No means success, and
        // anything else is reported as an error unless the repository says the operation was
        // cancelled.
        final ProgressMonitor progress = new ProgressMonitor(Ide.getMainWindow(),
                DialogConstants.PROGRESS_PENDING_INFO,
                DialogConstants.UNINSTALL_REPOSITORY_WAITING_INFO);

        final Repository repo = dbProperties.getDatabase().getRepository();

        progress.invokeAndWait(new IBackgroundTask<Object>() {

            public void cancel() {
                try {
                    // Cancel first marks the repository operation cancelled, then cancels and
                    // closes its running statement so a long SQL call returns. The repository is
                    // then recorded as installed but in ERROR, and the menu text and status panel
                    // are refreshed to show that.
                    repo.cancelInstallation();
                    OracleStatement stmt = repo.getStatement();
                    if (stmt != null && !stmt.isClosed()) {
                        stmt.cancel();
                        stmt.close();
                    }
                    dbProperties.setRepositoryInstalled(ExtBoolean.Yes);
                    dbProperties.getProject().setRepositoryStatus(
                            RepositoryStatus.ERROR);

                    MigrationMenu.getMenu().updateMenuText();
                    StatusPanel.getPanel(dbProperties).updateGui();
                } catch (Exception e) {
                    s_logger.logException(Level.SEVERE, e);
                }
            }

            public Object doWork() throws Exception {
                try {
                    // The event source here is the anonymous task object, whereas
                    // installRepositoryImpl passes the ProjectAction itself.
                    DUMAEvent preUninstallEvent = new DUMAEvent(
                            EventID.PRE_REPOSITORY_UNINSTALL, this);
                    EventDispatcher.getInstance()
                            .dispath(preUninstallEvent);

                    // When requested, the archived copy is deleted before the live repository, so
                    // both go in one run.
                    if (deleteArchivedRepository) {
                        repo.deleteArchivedRepository();
                    }

                    repo.uninstallRepository();
                    // Clearing the caches sets the installed flag to No, and the result dialog
                    // below reads that as success.
                    clearCacheAfterUninstallRepo(dbProperties);

                    DUMAEvent repInstallEvent = new DUMAEvent(
                            EventID.REPOSITORY_UNINSTALLED, dbProperties);
                    EventDispatcher.getInstance().dispath(repInstallEvent);

                } catch (SQLException e) {
                    progress.abort();
                    s_logger.logMessage(Level.SEVERE, "DMU-10003");
                    dbProperties.getProject().setRepositoryStatus(
                            RepositoryStatus.ERROR);
                } catch (IOException e) {
                    progress.abort();
                    s_logger.logMessage(Level.SEVERE, "DMU-10003");
                    s_logger.logException(Level.SEVERE, e);
                } catch (Repository.CancelException e) {
                    s_logger.logMessage(Level.SEVERE, "DMU-10003");
                } catch (Exception e) {
                    s_logger.logMessage(Level.SEVERE, "DMU-10003");
                    progress.abort();
                }
                return null;
            }
        });

        // Runs after invokeAndWait has returned; a cancelled uninstall shows no dialog at all.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (dbProperties.isRepositoryInstalled() == ExtBoolean.No) {
                    MessageDialog.information(Ide.getMainWindow(),
                            DialogConstants.UNINSTALL_REPOSITORY_SUCCESS_INFO,
                            DialogConstants.UNINSTALL_REPOSITORY_DIALOG_TITLE,
                            null);
                } else if (!repo.isInstallationCancelled()) {
                    MessageDialog.error(Ide.getMainWindow(),
                            DialogConstants.UNINSTALL_REPOSITORY_FAILED_INFO,
                            DialogConstants.UNINSTALL_REPOSITORY_DIALOG_TITLE,
                            null);
                }
            }
        });
    }

    public void dropArchivedRepository(final Project project) {

        // Deletes only the archived copy and leaves the live repository in place. A failure is
        // reported with the uninstall-failed text in an information dialog, and its return keeps
        // the success dialog from also being queued.
        new ProgressMonitor(Ide.getMainWindow(),
                DialogConstants.PROGRESS_PENDING_INFO,
                DialogConstants.UNINSTALL_REPOSITORY_WAITING_INFO).invokeAndWait(new Runnable() {
            public void run() {
                try {
                    project.getDatabase().getRepository().deleteArchivedRepository();
                } catch (final Exception e) {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            MessageDialog.information(Ide.getMainWindow(),
                                    DialogConstants.UNINSTALL_REPOSITORY_FAILED_INFO,
                                    DialogConstants.UNINSTALL_REPOSITORY_DIALOG_TITLE,
                                    null);
                        }
                    });
                    return;
                }
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        MessageDialog.information(Ide.getMainWindow(),
                                DialogConstants.UNINSTALL_REPOSITORY_SUCCESS_INFO,
                                DialogConstants.UNINSTALL_REPOSITORY_DIALOG_TITLE,
                                null);
                    }
                });
            }
        });
    }

    /**
     * uninstall repository
     * 
     * @param pnode
     *            project node associated with the project to operate
     */
    public void uninstallRepository(ProjectNode pnode, boolean deleteArchivedRepository) {
        // The node is collapsed before the repository is dropped and redrawn afterwards from the
        // new state.
        pnode.collapseNode();
        final DatabaseProperties dbProperties = pnode
                .getDatabaseMigrationProperties();
        uninstallRepositoryImpl(dbProperties, deleteArchivedRepository);
        pnode.updateNodeGui();
    }

    /**
     * 
     * Refresh the repository properties and the related GUI
     * 
     * @param dbProperties
     *            database properties to operation
     */
    public void refreshRepository(final DatabaseProperties dbProperties) {
        refreshRepository(dbProperties, true);
    }

    /**
     * 
     * Refresh the repository properties and the related GUI
     * 
     * @param dbProperties
     *            database properties to operation
     * @param isGuiNeeded
     *            whether the result dialog is shown
     */
    public void refreshRepository(final DatabaseProperties dbProperties,
            boolean isGuiNeeded) {
        // The monitor's abort is overridden to set m_isCancel, which the task checks only before
        // it starts; an abort that comes after the task has begun does not stop the refresh.
        final ProgressMonitor progress = new ProgressMonitor(
                Ide.getMainWindow(),
                DialogConstants.REFRESH_REPOSITORY_WAITING_INFO) {
            @Override
            public boolean abort() {
                m_isCancel = true;
                return super.abort();
            }
        };

        progress.invokeAndWait(new Runnable() {
            // Per-run success, copied into m_runningFlag at the end of run so that the dialog
            // posted later can read it.
            boolean success = true;

            public void run() {
                if (isCancel()) {
                    return;
                }

                // changed holds the count returned by refreshRepository. On SQLException it stays
                // 0, so a failed refresh leaves the caches untouched and ends with the failure
                // dialog.
                int changed = 0;
                try {
                    changed = dbProperties.getDatabase().getRepository()
                            .refreshRepository();
                } catch (SQLException e) {
                    success = false;
                    s_logger.logMessage(Level.SEVERE, "DMU-10004", e
                            .getMessage());
                }
                // Any nonzero count, for example 3, empties the data-dictionary and
                // application-folder property nodes and marks them not loaded, then announces
                // REPOSITORY_REFHRESHED and reloads the scan status of the database node and its
                // first two children.
                if (changed != 0) {
                    // clear cache first
                    DataDicProperties.getInstance(
                            dbProperties.getProject()).removeAllChildren();
                    DataDicProperties.getInstance(
                            dbProperties.getProject()).setChildrenLoaded(false);
                    AppFolderProperties.getInstance(
                            dbProperties.getProject()).removeAllChildren();
                    AppFolderProperties.getInstance(
                            dbProperties.getProject()).setChildrenLoaded(false);

                    DUMAEvent repInstallEvent = new DUMAEvent(
                            EventID.REPOSITORY_REFHRESHED, dbProperties);
                    EventDispatcher.getInstance().askOperationImmediately(
                            repInstallEvent);

                    // update scan status
                    refreshDBNodeScanStatus();
                    // Both scan-status helpers use the connected project node, so this branch
                    // needs a connected project.
                    reloadDBChildrenScanStatus();
                }
                m_runningFlag = success;
            }
        });

        // Callers that chain further work, such as openConvertPanel, pass false and get no dialog.
        if (!isGuiNeeded) {
            return;
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (m_runningFlag) {
                    MessageDialog.information(Ide.getMainWindow(),
                            DialogConstants.REFRESH_REPOSITORY_SUCCESS_INFO,
                            DialogConstants.REFRESH_REPOSITORY_DIALOG_TITLE,
                            null);
                } else {
                    MessageDialog.error(Ide.getMainWindow(),
                            DialogConstants.REFRESH_REPOSITORY_FAILED_INFO,
                            DialogConstants.REFRESH_REPOSITORY_DIALOG_TITLE,
                            null);
                }
            }
        });
    }

    /**
     * there could be only one connect exist. if as a result of the connected
     * project could lose, ask user should be asked.
     * 
     * @param pnode
     *            target project node
     */
    public boolean uniqueConnectCheck(ProjectNode pnode) {
        // Returns true when the caller may connect pnode: either pnode is already the connected
        // project, or the other connection has been closed and a password is available. It returns
        // false when the user refuses to close the other project, when that project is still
        // connected afterwards, or when the password prompt is cancelled.
        DatabaseProperties dbproperties = pnode
                .getDatabaseMigrationProperties();

        /* if there existing a opened project */
        if (PropertiesTree.getConnectedInstance() != null) {
            DatabaseProperties curproperties = PropertiesTree
                    .getConnectedInstance().getDatabaseProperty();
            // The same properties object means the target is already connected, so this returns
            // before the password prompt.
            if (curproperties == dbproperties) { return true; }
            int option = JOptionPane.showConfirmDialog(Ide.getMainWindow(),
                    new WrapLabel(GuiUtil.getString(DialogConstants
                            .getString("COLOSE_OPENED_CONNECTION"),
                            curproperties.getName())), "",
                    JOptionPane.YES_NO_OPTION);
            // Only No stops here. Closing the dialog returns CLOSED_OPTION and goes on to
            // disconnect the other project.
            if (option == JOptionPane.NO_OPTION) { return false; }
            // disconnectQuickly can be vetoed by an event handler, and the re-check below catches
            // that.
            disconnectQuickly(ProjectTree.getProjectTree()
                    .getConnectedProjectNode());
        }

        /* if there selected project is opened */
        if (PropertiesTree.getConnectedInstance() != null) { return false; }

        // An empty or blank password, such as one cleared by disconnect because it was not saved,
        // triggers a prompt. Any return value from the prompt other than 0 is treated as cancel.
        ConnectionInfo info = dbproperties.getConnectionInfo();
        if (info.getPassword() == null
                || info.getPassword().trim().equals("")) {
            // create connector dialog
            ConnectionDialog dialog = new ConnectionDialog(info);
            int option = dialog.openAskPasswdDialog();
            // if canceled, return
            if (0 != option) { return false; }
        }
        return true;
    }

    /**
     * connect current selected project
     * 
     * @param pnode
     *            the project node of the project to connect
     */
    public void connect(final ProjectNode pnode) {
        if (!uniqueConnectCheck(pnode)) { return; }
        
        // The root logger's file handler is told to warn about the number of log files, and the
        // count is checked unless diagnostic test mode is on. Without a file handler both steps
        // are skipped.
        DMUFileHandler handler = DMULogger.getLogger("").getFileHandler();
		if (handler != null) {
			handler.setFileNumWarning(true);
			if (!DiagnosticTraceConfig.isTest()) {
				handler.checkLogFileNumber();
			}
		}
		
        // Editors from the previous connection are closed before connecting; only the start page
        // is kept.
        closeAllRelatedEditor();

        /* reload the node */
        pnode.setLoaded(false);

        final ProgressMonitor progress = new ProgressMonitor(Ide
                .getMainWindow(), DialogConstants.CON_CONNECT_DB);
        // The connect monitor has no cancel button, so connectImpl runs until it finishes or
        // reaches one of its own failure exits.
        progress.HidCancelButton();

        progress.invokeAndWait(new Runnable() {
            public void run() {
                // check again
                if (pnode.getProject().isConnected()) { return; }

                connectImpl(pnode, progress);
                // Runs after connectImpl whatever its outcome and ties the diagnostic trace
                // settings to this node's text.
                DiagnosticTraceConfig.setIsCalledFromNode(true);
                DiagnosticTraceConfig.refreshInstanceByConnection(pnode.getText());
                if (pnode.getDatabaseMigrationProperties()
                        .isRepositoryInstalled() == ExtBoolean.Yes) {
                    // Children are loaded only when the repository is installed, the node has none
                    // yet and the repository is not flagged VERSION_TOO_OLD.
                    if (pnode.getChildCount() == 0
                            && pnode.getProject().getRepositoryStatus() != RepositoryStatus.VERSION_TOO_OLD) {
                        pnode.loadChildren(false);
                    }
                }
            }
        });
    }

    /**
     * 
     * Check if the database meet the requirements for the tool
     * 
     * @param pnode
     *            the node of the project to check
     * @param progress
     *            listener of the checking process. It is not null.
     * @return value indicates if the database has met the requirements.
     */
    private boolean checkCompatible(ProjectNode pnode, IProgress progress) {
        // success stays false unless checkCompatibility returns normally. The project's compatible
        // flag is set from it either way, and a failure disconnects with the mapped error code.
        boolean success = false;
        String errMsg = null;
        String errCode = null;
        try {
            Database db = (Database) pnode.getProject().getDatabase();
            s_logger.logMessage(Level.FINE, "DMU-15021", db.getDBVersion(), db
                    .getPlatform(), db.getDBCharacterSet(), db.getDBSize());

            if (db.isEBS()) {
                s_logger.logMessage(Level.FINE, "DMU-15024");
            } else {
                s_logger.logMessage(Level.FINE, "DMU-15025");
            }

            db.checkCompatibility();
            success = true;

        } catch (SQLException e) {
            s_logger.logMessage(Level.SEVERE, "DMU-10006", e.getMessage());
            errMsg = DialogConstants.getString("CON_CONNECT_DB_ERROR");
            errCode = "DUMAC1076";
        } catch (CompatibilityException e) {
            errMsg = e.getMessage();
            s_logger.logMessage(Level.SEVERE, "DMU-10006", e.getMessage());
            // Error codes are chosen by comparing the exception text with known message texts. In
            // the charset template the {0} placeholder becomes the regex \w*, so the whole message
            // matches for any single-word charset name; the other texts are compared as prefixes.
            // An unmatched message leaves errCode null and is shown as a plain label.
            if (errMsg.matches(DialogConstants.DATABASE_CHARSET_NOT_SUPPORT
                    .replace("{0}", "\\w*"))) {
                errCode = "DUMAC1146";
            } else if (errMsg
                    .startsWith(DialogConstants.DB_VERSION_NOT_SUPPORT)) {
                errCode = "DUMAC1147";
            } else if (errMsg.startsWith(DialogConstants.REQU_NEW_DUMACLIENT)) {
                errCode = "DUMAC1148";
            } else if (errMsg.startsWith(DialogConstants.PACKAGE_NOT_INSTALLED)) {
                errCode = "DUMAC1149";
            } else if (errMsg.startsWith(DialogConstants.DBMS_XDB_NOTINSTALLED)) {
                errCode = "DUMAC11112";
            }
        }

        pnode.getProject().setCompatible(success);
        if (!success) {
            disconnectWithError(pnode, errMsg, progress, errCode);
        }

        return success;
    }

    /**
     * 
     * Try to get database lock and check user thread locked
     * 
     * @param pnode
     *            the node of the project to check
     * @param progress
     *            listener of the checking process. It is not null.
     * @return value indicates if the acquiring lock has succeeded.
     */
    private boolean acquireLock(ProjectNode pnode, IProgress progress) {
        // Locking is skipped, and true is returned, when the system property duma.db.lock equals
        // false in any letter case. When it is unset or has any other value, both locks are taken.
        DatabaseProperties dbProperties = pnode
                .getDatabaseMigrationProperties();
        DatabaseRecovery recovery = dbProperties.getDatabase().getDBRecovery();
        
        if (!("false".equalsIgnoreCase(System.getProperty("duma.db.lock")))) {
            /* 1. acquire the database lock */
            /*
             * 2. acquire user thread lock, prevent from multiple process using
             * the same db user thread id
             */
            try {
                // Each lock failure sets the in-process flag to Yes, logs, and disconnects with
                // its own message and code. The thread lock is only tried once the database lock
                // has been obtained.
                if (!recovery.acquireDatabaseLock()) {
                    dbProperties.setInProcess(ExtBoolean.Yes);
                    s_logger.logMessage(Level.SEVERE, "DMU-10010");
                    disconnectWithError(pnode, DialogConstants.DBMS_IS_LOCKED_INFO, progress,
                            "DUMAC1179");
                    return false;
                }

                if (!recovery.acquireThreadLock()) {
                    dbProperties.setInProcess(ExtBoolean.Yes);
                    s_logger.logMessage(Level.SEVERE, "DMU-10011");
                    disconnectWithError(pnode, DialogConstants.USER_THREAD_LOCKED_INFO, progress,
                            "DUMAC1180");
                    return false;
                }
            } catch (SQLException e) {
                // An SQL error while locking aborts the monitor, shows the error text appended to
                // the lock-error message, and disconnects.
                dbProperties.setInProcess(ExtBoolean.Yes);
                if (progress != null) {
                    progress.abort();
                }
                s_logger.logMessage(Level.SEVERE, "DMU-10012", e.getMessage());
                JOptionPane
                        .showMessageDialog(Ide.getMainWindow(),
                                new WrapLabel(DialogConstants
                                        .getString("GET_DATABASE_LOCK_ERROR")
                                        + e.getMessage()), s_bundle
                                        .getString("ERROR"),
                                JOptionPane.ERROR_MESSAGE);
                disconnect(pnode);
                return false;
            }

            // The thread lock is released right after it was obtained, so here it only serves as a
            // check; the database lock is not released here. A failed release is only logged.
            try {
                // release for first time
                recovery.releaseThreadLock();
            } catch (SQLException e) {
                s_logger.logMessage(Level.SEVERE, "DMU-10000");
            }
        }
        
        return true;
    }

    /**
     * Checks the character set consistency of the database and disconnects
     * with an error if it is inconsistent.
     * 
     * @param pnode
     * @param progress
     * @return true if the character set is consistent
     */
    private boolean checkCharacterSetConsistency(ProjectNode pnode,
            IProgress progress) {
        // An SQLException from the consistency query counts as inconsistent, so the connection is
        // closed with the inconsistency message and no error code.
        boolean success = false;
            try {
                success = pnode.getDatabaseMigrationProperties().getDatabase()
                        .checkCharacterSetConsistency();
            } catch (SQLException e) {
                success = false;
            }

            if (!success) {
                disconnectWithError(pnode, s_bundle
                        .getString("DISCONNECT_WITH_INCONSISTENT"), progress,
                        null);
                s_logger.logMessage(Level.SEVERE, "DMU-00010");
            }
        return success;
    }

    /**
     * the actual implementation of connection to the the database of given
     * project node
     * 
     * @param pnode
     *            the project node of the project to connect
     * @param progress
     *            the instance of {@link IProgress} to listen to.
     */
    public synchronized void connectImpl(ProjectNode pnode, IProgress progress) {
        // Set before connect so that the JDBC driver reports the product name as the program of
        // the database session.
        System.setProperty("oracle.jdbc.v$session.program", 
                Translations.getProductName_EN());
        
        DatabaseProperties dbProperties = pnode.getDatabaseMigrationProperties();
        Project project = pnode.getProject();

        // The in-process flag starts at NA for this connect. Branches that open a repository
        // wizard set it to Yes, and the polling loop further down waits until it is changed again.
        // Near the end an NA still in place is turned into No.
        dbProperties.setInProcess(ExtBoolean.NA);

        /* make a connection to database */
        boolean success = true;
        IDatabase database = dbProperties.getDatabase();
        int isCPUFound = 0;
        int islicenseFound = 0;
        try {
            // The context, property tree and properties cache are set up only after connect
            // succeeds. On SQLException only the failure is logged, and success decides the rest.
            database.connect();
            DUMAContext context = DUMAContext.getContext();
            context.setCurrentProject(pnode.getProject());
            context.setCurrentDBProperties(pnode.getDatabaseMigrationProperties());

            s_logger.logMessage(Level.FINE, "DMU-15020", pnode.getProject()
                    .getConnectionInfo().getDBServiceName());

            // activate property tree
            PropertiesTree.getInstance(dbProperties);
            /* register cache to handler of duma events */
            PropertiesCache cache = PropertiesCache
                    .getPropertiesCache(project);
            EventDispatcher.getInstance().registerHandler(cache);
        } catch (SQLException e) {
            success = false;
            s_logger.logMessage(Level.INFO, "DMU-10009", database
                    .getConnectionInfo().toString());
            s_logger.logMessage(Level.SEVERE, "DMU-10005", e.getMessage());
        }

        // Table editor caches are cleared whether or not the connection worked; the connected flag
        // is then set from success.
        TableEditorAddin.clearAllTableCache();
        project.setConnected(success);
        if (!project.isConnected()) {
            if (progress != null) {
                progress.abort();
            }
            JOptionPane.showMessageDialog(Ide.getMainWindow(),
                    GuiUtil.createMoreMessage(DialogConstants
                            .getString("CON_CONNECT_DB_ERROR"), "DUMAC1076"),
                    DialogConstants.CON_CONNECT_DB, JOptionPane.ERROR_MESSAGE);

            return;
        }

        // The checks run in a fixed order: lock, compatibility, DB_CONNECT event, session event,
        // character set. Each failing check disconnects on its own, so here the method only
        // returns.
        if (!acquireLock(pnode, progress)) {
            return;
        }

        if (!checkCompatible(pnode, progress)) {
            return;
        }

        // DB_CONNECT is sent only after the lock and compatibility checks have passed, so
        // listeners are not told about a connection those checks refused.
        dispatchConnectedEvent(dbProperties);

        try {
            // Failing to set this session event ends the connect: the event number and error are
            // logged, a dialog is shown, and the project is disconnected.
            SQLUtil.getInstance().execute(pnode.getProject().getConnectionInfo(),
                    "ALTER SESSION SET EVENTS '14535 TRACE NAME CONTEXT LEVEL 1, FOREVER'");
        } catch (SQLException e) {
            s_logger.logMessage(Level.SEVERE, "DMU-10014", "14535", e
                    .getMessage());
            JOptionPane.showMessageDialog(Ide.getMainWindow(),
                    new WrapLabel(DialogConstants
                            .getString("SET_EVENT_TO_DATABASE_ERROR")),
                    DialogConstants.getString("LABEL_ERROR"),
                    JOptionPane.ERROR_MESSAGE);
            disconnect(pnode);
            return;
        }

        if (!checkCharacterSetConsistency(pnode, progress)) { return; }

        try {
            // For a pluggable database the disable flag is first cleared, then set again only for
            // an application container, which also gets a warning outside validation mode. An
            // SQLException here returns straight away and skips the repository checks, the panels
            // and the in-process reset.
            if (project.getDatabase().isPDB()) {
                dbProperties.getProject().setDisableConForPDB(false);

                // for an application container, warn (unless in validation
                // mode) and disable the connection related operations
                if (dbProperties.getDatabase().checkIsApplication()) {
                    if (!project.isValidationMode()) {
                        JOptionPane.showMessageDialog(Ide.getMainWindow(),
                                new JLabel(
                                        StringUtil
                                                .htmlFormat(DialogConstants
                                                        .getString("CDB_APPLICATION_CONTAINER"))),
                                DialogConstants.getString("WARNING"),
                                JOptionPane.WARNING_MESSAGE);
                    }
                    dbProperties.getProject().setDisableConForPDB(true);
                }
            } 
        } catch (SQLException e) {
            return;
        }

        // A sharded database only gets a warning built from checkForShardedDB, and only outside
        // validation mode; the connect goes on.
        if (project.getDatabase().isShardedDB()) {
            if (!project.isValidationMode()) {
                JOptionPane
                        .showMessageDialog(Ide.getMainWindow(),
                                new JLabel(
                                        StringUtil
                                                .htmlFormat(project
                                                        .checkForShardedDB(true))),
                                DialogConstants.getString("WARNING"),
                                JOptionPane.WARNING_MESSAGE);
            }
        }

        /* check recovery */
        ProcessingState state = null;
        DatabaseRecovery recovery = database.getDBRecovery();
        boolean checkedRepository = false;

        try {
            // The conversion status is reset first; recovery below may set it to ABORTED.
            project.setConversionStatus(ConversionStatus.NOT_START);

            // checkRepository reports a missing or invalid repository through the two exceptions
            // handled below. When it returns normally, the repository is marked installed and
            // checked.
            dbProperties.getDatabase().getRepository().checkRepository();
            /* Update GUI */
            dbProperties.setRepositoryInstalled(ExtBoolean.Yes);
            checkedRepository = true;

            // checkModeConsistency runs inside the same try, so any exception it throws of a
            // handled type takes the matching branch below.
            int conversionModeInDB = dbProperties.getDatabase()
                    .getOperationModeCode();
            dbProperties.getDatabase().getRepository().checkModeConsistency(
                    conversionModeInDB);

            // to check character set for PDB
            if (!dbProperties.getProject().isValidationMode()
                    && dbProperties.getDatabase().isPDB()) {
                // Outside validation mode a PDB also gets a character-set check; an error text is
                // only logged and does not stop the connect.
                String error = dbProperties.getProject()
                        .characterSetCheckForPDB(false);

                if (error != null) {
                    s_logger.logMessage(Level.SEVERE, "DMU-04999", error);
                }
            }

            // When dead sessions exist, the previous session's recorded state drives doRecovery. A
            // false result ends the connect, and a STATE_CONVERSION_ABORTED state shows the
            // conversion as ABORTED. With no dead sessions, an installed repository gets a fresh
            // idle trace.
            if (recovery.checkDeadSessionsExisted()) {
                state = recovery.getPreviousSessionState();
                if (!doRecovery(pnode, state, progress)) { return; }

                if (state == ProcessingState.STATE_CONVERSION_ABORTED) {
                    project.setConversionStatus(ConversionStatus.ABORTED);
                }
            } else {
                if(dbProperties.isRepositoryInstalled() == ExtBoolean.Yes) {
                    recovery.storeActionTrace(ProcessingState.STATE_IDLE);
                }
            }

        } catch (NotInstalledException e) {
            // For a missing repository the flag goes to Yes before the configure wizard opens, so
            // the polling loop below holds the connect until that flag is changed.
            dbProperties.setRepositoryInstalled(ExtBoolean.No);
            dbProperties.setInProcess(ExtBoolean.Yes);
            if (progress != null) {
                progress.abort();
            }
            configureRepository(dbProperties);
        } catch (InvalidRepositoryException e) {
            if (progress != null) {
                progress.abort();
            }

            String message = e.getMessage();

            /* Update GUI */
            dbProperties.setRepositoryInstalled(ExtBoolean.Yes);
            checkedRepository = true;
            project.setRepositoryStatus(RepositoryStatus.ERROR);

            if (e.getRepositoryStatus() == RepositoryStatus.VERSION_TOO_NEW) {
                disconnectWithError(pnode, message, progress, "DUMAC1221");
                return;
            }

            // The flag is set to Yes before branching. The crashed-conversion, declined-removal
            // and ERROR-status branches set it back to No before they disconnect.
            dbProperties.setInProcess(ExtBoolean.Yes);

            // get state
            if (recovery.checkDeadSessionsExisted()) {
                state = recovery.getPreviousSessionState();
            }

            if (state != null && state != ProcessingState.STATE_IDLE) {
                // With unfinished work on a too-old repository, a crashed conversion cannot be
                // continued and forces a disconnect. Any other state lets the user confirm
                // removing the old repository, where 0 is the Yes answer; the old-version status
                // is then recorded and the configure wizard opened.
                if (e.getRepositoryStatus() == RepositoryStatus.VERSION_TOO_OLD
                        || e.getRepositoryStatus() == RepositoryStatus.VERSION_TOO_OLD_NOT_UPGRADE) {
                    if (state == ProcessingState.STATE_CONVERTING) {
                        JOptionPane
                                .showMessageDialog(
                                        Ide.getMainWindow(),
                                        new JLabel(
                                                StringUtil
                                                        .htmlFormat(DialogConstants
                                                                .getString("CONVERSION_CRASHED_ON_LOWER_REPOSITORY"))),
                                        DialogConstants.getString("LABEL_ERROR"),
                                        JOptionPane.ERROR_MESSAGE);
                        dbProperties.setInProcess(ExtBoolean.No);
                        disconnect(pnode);
                        return;
                    } else {

                        String errCode = "DUMAC1222";
                        JPanel panel = new JPanel();
                        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
                        panel
                                .add(GuiUtil
                                        .createMoreMessage(
                                                DialogConstants
                                                        .getString("CONFIRM_TO_REMOVE_LOWER_REPOSITORY"),
                                                errCode));
                        panel.add(Box.createVerticalStrut(5));
                        panel.add(new JLabel(DialogConstants
                                .getString("DO_YOU_CONTINUE")));

                        if (JOptionPane.showConfirmDialog(Ide.getMainWindow(),
                                panel, DialogConstants.getString("LABEL_ERROR"),
                                JOptionPane.YES_NO_OPTION,
                                JOptionPane.ERROR_MESSAGE) != 0) {
                            dbProperties.setInProcess(ExtBoolean.No);
                            disconnect(pnode);
                            return;
                        }
                        project.setRepositoryStatus(e.getRepositoryStatus());
                        dbProperties.setInProcess(ExtBoolean.Yes);
                        configureRepository(dbProperties);
                    }
                } else if (e.getRepositoryStatus() == RepositoryStatus.ERROR) {
                    // A corrupted repository with pending work is reported with the previous state
                    // inserted in the message, and the connect ends.
                    JOptionPane.showMessageDialog(Ide.getMainWindow(),
                            GuiUtil
                                    .createMoreMessage(
                                            String
                                                    .format(
                                                            DialogConstants
                                                                    .getString("CANNOT_RECOVERY_FOR_CORRUPTED_REPOSITORY"),
                                                            state.toString()),
                                            "DUMAC1999"), DialogConstants
                            .getString("LABEL_ERROR"),
                            JOptionPane.ERROR_MESSAGE);

                    dbProperties.setInProcess(ExtBoolean.No);
                    disconnect(pnode);
                    return;
                } else {
                    JOptionPane.showMessageDialog(Ide.getMainWindow(), String
                            .format(
                                    e.getMessage()
                                            + DialogConstants
                                                    .getString("CANNOT_RECOVERY_FOR_CORRUPTED_REPOSITORY"),
                                    state.toString()), DialogConstants
                            .getString("LABEL_ERROR"),
                            JOptionPane.ERROR_MESSAGE);
                    disconnect(pnode);
                    return;
                }
            } else {
                // Without pending work, the dialog and wizard for an old version are shown only
                // when the project does not already carry that status, so the same version problem
                // is not reported twice.
                if (e.getRepositoryStatus() == RepositoryStatus.VERSION_TOO_OLD) {
                    if (project.getRepositoryStatus() != RepositoryStatus.VERSION_TOO_OLD) {
                        JOptionPane
                                .showMessageDialog(
                                        Ide.getMainWindow(),
                                        GuiUtil.createMoreMessage(message,
                                                "DUMAC1223"),
                                        DialogConstants
                                                .getString("LABEL_ERROR"),
                                        JOptionPane.ERROR_MESSAGE);
                        project.setRepositoryStatus(RepositoryStatus.VERSION_TOO_OLD);
                        dbProperties.setInProcess(ExtBoolean.Yes);
                        configureRepository(dbProperties);
                    }
                } else if (e.getRepositoryStatus() == RepositoryStatus.VERSION_TOO_OLD_NOT_UPGRADE) {
                    if (project.getRepositoryStatus() != RepositoryStatus.VERSION_TOO_OLD_NOT_UPGRADE) {
                        JOptionPane.showMessageDialog(Ide.getMainWindow(),
                                GuiUtil.createMoreMessage(message, "DUMAC1444"),
                                DialogConstants.getString("LABEL_ERROR"),
                                JOptionPane.ERROR_MESSAGE);
                        project
                                .setRepositoryStatus(RepositoryStatus.VERSION_TOO_OLD_NOT_UPGRADE);
                        dbProperties.setInProcess(ExtBoolean.Yes);
                        configureRepository(dbProperties);
                    }
                } else if (e.getRepositoryStatus() == RepositoryStatus.ERROR) {
                    JOptionPane.showMessageDialog(Ide.getMainWindow(),
                            GuiUtil.createMoreMessage(message, "DUMAC1225"),
                            DialogConstants.getString("LABEL_ERROR"),
                            JOptionPane.ERROR_MESSAGE);

                    dbProperties.setInProcess(ExtBoolean.Yes);
                    configureRepository(dbProperties);
                } else {
                    JOptionPane.showMessageDialog(Ide.getMainWindow(), e
                            .getMessage()
                            + DialogConstants
                                    .getString("MIGRATION_REPOSITORY_CORRUPTED"),
                            DialogConstants.getString("LABEL_ERROR"),
                            JOptionPane.ERROR_MESSAGE);

                    dbProperties.setInProcess(ExtBoolean.Yes);
                    configureRepository(dbProperties);
                }
            }
        } catch (SQLException e) {
            // SQLException, do nothing
        }

        /* Wait while the repository processing is in progress */
        while (dbProperties.isInProcess() == ExtBoolean.Yes) {
            // Polls every 200 ms with no time limit. Interruptions are ignored, so the loop ends
            // only when the flag leaves Yes.
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
            }
        }

        try {
            IDatabase dBase = dbProperties.getDatabase();
            // An optimizer parameter mismatch only warns, showing the parameter and the database
            // version; query errors are ignored.
            if (!dBase.isOptimizerParamCompatible()) {
                JOptionPane
                        .showMessageDialog(Ide.getMainWindow(), String.format(
                                DialogConstants
                                        .getString("OPT_FEATURE_NOT_MATCH_DETAIL_MSG"),
                                dBase.getOptimizerParam(), dBase.getDBVersion()),
                                DialogConstants.getString("WARNING"),
                                JOptionPane.WARNING_MESSAGE);
            }
        } catch (SQLException e) {
            // SQLException, do nothing
        }
        
        dbProperties.initCpuInfo();

        // The block below needs an installed and valid repository. Otherwise the cache, scan
        // status and feasibility work is skipped.
        boolean isValidRepository = project.isRepositoryValid();
        if (dbProperties.isRepositoryInstalled() == ExtBoolean.Yes
                && isValidRepository) {
            // Cache work runs only when checkRepository returned or the repository was found
            // invalid. The repository is refreshed unless a conversion crashed or the project is
            // in post-conversion mode. The properties cache is built in a background thread unless
            // the state is STATE_PS_CLEANSING, whose recovery in doRecovery already started it.
            if (checkedRepository) {
                /* Update Cache */
                
                if (state != ProcessingState.STATE_CONVERTING
                        && !project.isPostConversionMode()) {
                    try {
                        project.getDatabase().getRepository().refreshRepository();
                    } catch (SQLException e) {
                    }
                }
                
                recovery.recoverPKOfException();
                if (!ProcessingState.STATE_PS_CLEANSING.equals(state)) {
                    PropertiesCache
                            .getPropertiesCache(project).createCacheInThread();
                }
            }

            try {
                dbProperties.setScanStatus(project.getDBScanner()
                        .queryDatabaseScanStatus());
            } catch (SQLException e) {
                s_logger.logMessage(Level.SEVERE, "DMU-10001");
            }

            // initProjectInfo is skipped after a crashed conversion; doConversionRecovery calls it
            // when the user resumes.
            if(!ProcessingState.STATE_CONVERTING.equals(state)) {
                dbProperties.initProjectInfo();
            }
                        
            /* Feasibility check */
            if (!project.isPostConversionMode()) {
                // do feasibility check after cache
                int isShowed = ScanStatus.NOT_SCANNED == dbProperties
                        .getScanStatus()
                        || ScanStatus.PARTIALLY_SCANNED == dbProperties
                                .getScanStatus()
                        || ScanStatus.IN_PROGRESS == dbProperties
                                .getScanStatus() ? 0 : 3;
                // isShowed is 0 while the scan is not complete (NOT_SCANNED, PARTIALLY_SCANNED or
                // IN_PROGRESS) and 3 otherwise, so a fully scanned database passes 3. It is used
                // only by doFeasibilityCheck, since validation mode runs its own test.
                if (project.isValidationMode()) {
                    FeasibilityTester.getInstance()
                            .doValidationFeasibilityTest(project);
                } else {
                    FeasibilityTester.getInstance().doFeasibilityCheck(project,
                            isShowed);
                }
            }
        }
        
        /* Open facet panel */
        openGuiViewPanel(dbProperties, state);

        // An NA still here means no branch set the flag, so the connect finishes it as No; a Yes
        // or No set elsewhere is kept.
        if (dbProperties.isInProcess() == ExtBoolean.NA) {
            dbProperties.setInProcess(ExtBoolean.No);
        }

        // The node is opened and expanded under the same installed-and-valid test as the cache
        // block above.
        if (dbProperties.isRepositoryInstalled() == ExtBoolean.Yes
                && isValidRepository) {
            pnode.open(true);
            pnode.expandNode();
        }

        // register session
        if (checkedRepository && isValidRepository) {
            // The session is registered with the log directory only when the repository was
            // checked and is valid.
            String path = DMULogPreferences.getInstance(
                    Preferences.getPreferences()).getLogDirectory();
            DMUSessionRegister.getInstance().register(path);
        }
    }

    /**
     * Sets the current properties and project in the shared context before dispatching DB_CONNECT,
     * so handlers that read the context see the new connection.
     */
    private void dispatchConnectedEvent(DatabaseProperties dbProperties) {
        DUMAContext context = DUMAContext.getContext();
        context.setCurrentDBProperties(dbProperties);
        context.setCurrentProject(dbProperties.getProject());

        DUMAEvent e = new DUMAEvent(EventID.DB_CONNECT, dbProperties);
        EventDispatcher.getInstance().dispath(e);
    }

    /**
     * Aborts the monitor before the modal error dialog and shows errMsg in the extra-message form
     * when errCode is given. It then disconnects through the public disconnect, which asks
     * listeners first.
     */
    private void disconnectWithError(final ProjectNode pnode,
            final String errMsg, IProgress progress, String errCode) {
        if (progress != null) {
            progress.abort();
        }

        javax.swing.JComponent lab = new JLabel(errMsg);
        if (errCode != null) {
            lab = GuiUtil.createMoreMessage(errMsg, errCode);
        }

        JOptionPane.showMessageDialog(Ide.getMainWindow(), lab, s_bundle
                .getString("ERROR"), JOptionPane.ERROR_MESSAGE);
        disconnect(pnode);
    }

    /**
     * Uses the warning title with the error icon; errCode switches to the extra-message form.
     */
    private void showMessage(String msg, String errCode) {
        javax.swing.JComponent comps = new JLabel(msg);
        if (errCode != null) {
            comps = GuiUtil.createMoreMessage(msg, errCode);
        }
        JOptionPane.showMessageDialog(Ide.getMainWindow(), comps, DialogConstants.getString("WARNING"),  
                JOptionPane.ERROR_MESSAGE);
    }

    /**
     * do recovery for repository failure
     * 
     * @param props
     *            properties of the database
     * @param state
     *            previous state
     */
    private boolean doRepositoryCrashedRecovery(DatabaseProperties props,
            ProcessingState state) {
        // Only the repository installing and dropping states set a message. After the message the
        // action trace is cleared, with errors ignored, and the repository is marked ERROR. It
        // returns true so the connect goes on.
        String errMsg = null;
        String errCode = null;
        switch (state) {
        case STATE_REP_INSTALLING:
            errMsg = DialogConstants.getString("REPOSITORY_INSTALL_CRASHED_INFO");
            errCode = "DUMAC1193";
            break;
        case STATE_REP_DROPPING:
            errMsg = DialogConstants.getString("REPOSITORY_DROPPING_CRASHED_INFO");
            errCode = "DMUAC1194";
            break;
        }
        showMessage(errMsg, errCode);
        try {
            props.getDatabase().getDBRecovery().cleanActionTrace();
        } catch (SQLException e) {
        }
        props.getProject().setRepositoryStatus(RepositoryStatus.ERROR);
        return true;
    }

    /**
     * Determines if any orphaned session exists.
     * 
     * @return Flag indicating if orphaned session exists.
     * @throws SQLException
     */
    @SuppressWarnings("unchecked")
    private boolean orphanedSessionExists(ProjectNode pnode) throws SQLException {
        // Any row returned by the kill-session query counts as an orphaned session; a null or
        // empty result means none.
        List<java.util.Map<String, Object>> orphanedSessions = null;
        orphanedSessions = pnode.getProject().getDatabase().query(
                DatabaseSQL.GENERATE_KILL_SESSION_SQL, null);
        return (orphanedSessions != null && orphanedSessions.size() > 0);
    }

    /**
     * handles orphaned session.
     * 
     */
    private boolean handleOrphanedSession(ProjectNode pnode) {
        // Returns true only when no orphaned session exists. A query failure and a found orphan
        // both disconnect and return false.
        boolean status = true;
        try {
            if (!orphanedSessionExists(pnode))
                return status;
        } catch (SQLException e) {
            disconnect(pnode);
            return false;
        }
        // Otherwise report the orphaned session and disconnect
        JOptionPane
                .showMessageDialog(Ide.getMainWindow(), GuiUtil
                        .createMoreMessage(DialogConstants
                                .getString("ORPHANED_SESSION_EXIST"),
                                "DUMAC1180"), DialogConstants
                        .getString("LABEL_ERROR"), JOptionPane.ERROR_MESSAGE);
        disconnect(pnode);
        return false;
    }

    /**
     * do recovery for crashed conversion
     * 
     * @param pnode
     *            the project node of the project to recover
     */
    private boolean doConversionRecovery(final ProjectNode pnode) {
        // Shows a three-way dialog whose No and Cancel buttons are relabelled Resume (mnemonic R)
        // and Disconnect (mnemonic D). Resume runs the recovery work under a new progress monitor
        // and returns its outcome. Any other answer disconnects, leaves recovery mode and returns
        // false. After a resume, recovery mode stays on, and isCleanFootPrint reads it.
        m_recoverySuccessfully = true;

        final DBConvertor dbconvertor = DBConvertor.getConvertor(pnode.getProject());
        dbconvertor.setRecoveryMode(true);

        // The button texts and mnemonics are set on the shared MessageDialog class just before the
        // dialog is shown.
        oracle.duma.gui.common.components.MessageDialog.setButtonText(JOptionPane.NO_OPTION, s_bundle
                .getString("RESUME"));
        oracle.duma.gui.common.components.MessageDialog.setMnemonic(JOptionPane.NO_OPTION, KeyEvent.VK_R);

        oracle.duma.gui.common.components.MessageDialog.setButtonText(JOptionPane.CANCEL_OPTION, s_bundle
                .getString("DISCONNECT"));
        oracle.duma.gui.common.components.MessageDialog.setMnemonic(JOptionPane.CANCEL_OPTION, KeyEvent.VK_D);

        int ret = oracle.duma.gui.common.components.MessageDialog
                .showConfirmDialog(GuiUtil
                        .createMoreMessage(
                                DialogConstants
                                        .getString("RESUME_CONVERSION_AFTER_RECOVERY"),
                                "DUMAC1191"));

        if (ret == JOptionPane.NO_OPTION) {
            ProgressMonitor progress = new ProgressMonitor(DialogConstants.getString("DO_CONVERSION_RECOVERY"));
            progress.invokeAndWait(new Runnable() {
                public void run() {
                    // Project info and the converting flag are set before the plan is generated. A
                    // failure in loadingSQLs is logged and reported and makes the return value
                    // false; the earlier steps are not undone.
                    pnode.getDatabaseMigrationProperties().initProjectInfo();
                    pnode.getProject().setConverting(true);
                    dbconvertor.getModel().generateConversionPlan();
                    try {
                        dbconvertor.getModel().loadingSQLs();
                    } catch (Exception e) {
                        m_recoverySuccessfully = false;
                        s_logger.logException(Level.SEVERE, e);
                        JOptionPane
                                .showMessageDialog(
                                        Ide.getMainWindow(),
                                        s_bundle
                                                .getString("FAILED_RECOVERY_CONVERSION"),
                                        s_bundle.getString("ERROR"),
                                        JOptionPane.ERROR_MESSAGE);
                    }
                }
            });
            return m_recoverySuccessfully;
        }
        disconnect(pnode);
        dbconvertor.setRecoveryMode(false);
        return false;
    }

    /**
     * do recovery for all crashed procedure, if recovery has been executed
     * successfully, true returns.
     * 
     * @param state
     *            previous state
     * @param progress
     *            listener of the connecting process
     * @return true if the recovery has succeeded
     */
    private boolean doRecovery(ProjectNode pnode, ProcessingState state, IProgress progress) {
        DatabaseProperties props = pnode.getDatabaseMigrationProperties();
        // A null state means there is no recorded work, so nothing is recovered.
        if (state == null) { return true; }

        // Repository install or drop crashes return right after doRepositoryCrashedRecovery. This
        // skips the trace rewrite at the end, since that method already cleared the trace.
        if (state == ProcessingState.STATE_REP_INSTALLING
                || state == ProcessingState.STATE_REP_DROPPING) {
            if (progress != null) {
                progress.abort();
            }
            return doRepositoryCrashedRecovery(props, state);
        }

        DatabaseRecovery recovery = props.getDatabase().getDBRecovery();
        // The cleansing, STATE_PS_CLEANSING and converting branches call progress.abort() without
        // a null check, so progress must be non-null for these states; connect passes its monitor.
        // Scanning recovery, PS rescheduling, char-to-clob recovery, the orphan check and
        // conversion recovery can each end the connect by returning false.
        switch (state) {
        case STATE_SCANNING:
            if (!recovery.doScnningRecovery()) { return false; }
            break;
        case STATE_CLEANSING:
            progress.abort();
            // A crashed cleansing is only reported; the trace is then reset to idle below.
            showMessage(DialogConstants.getString("CLEANSING_CRASHED_INFO"), "DUMAC1183");
            break;
        case STATE_PS_CLEANSING:
        	progress.abort();
            // The properties cache is started before the schema is rescheduled, which is why
            // connectImpl does not start it again for this state.
            PropertiesCache.getPropertiesCache(pnode.getProject()).createCacheInThread();
            PeopleSoftProfile profile = new PeopleSoftProfile(pnode);
            if (!profile.scheduledPSSchemaToCharSemantic(true)) { return false; }
            break;
        case STATE_CHAR_TO_CLOB:
            if (!recovery.recoveryCharToClob()) { return false; }
            break;
        case STATE_CONVERTING:
        	progress.abort();
            if (!handleOrphanedSession(pnode)) {
                return false;
            } else {
                if (!doConversionRecovery(pnode)) { return false; }
            }
            break;
        case STATE_REP_FINISHED_WITHOUT_SIZE:
            // A repository that finished without table sizes gets them calculated now.
            props.getDatabase().getRepository().calculateTableSize(false);
            break;
        }

        // The trace is cleared and rewritten. The converting, finished-without-size, aborted and
        // converted states are stored again so later steps still see them, and every other state
        // becomes idle. SQL errors here are ignored.
        if (state != null) {
            try {
                recovery.cleanActionTrace();
                if (state == ProcessingState.STATE_CONVERTING
                        || state == ProcessingState.STATE_REP_FINISHED_WITHOUT_SIZE
                        || state == ProcessingState.STATE_CONVERSION_ABORTED
                        || state == ProcessingState.STATE_CONVERTED) {
                    recovery.storeActionTrace(state);
                } else {
                    recovery.storeActionTrace(ProcessingState.STATE_IDLE);
                }
            } catch (SQLException e) {
            }
        }

        return true;
    }

    /**
     * disconnect the current connected project, the project should be the given
     * project
     * 
     * @param pnode
     *            reference to the given node. to be reconnected
     */
    public void disconnectQuickly(ProjectNode pnode) {
        // A veto from a DB_WILL_DISCONNECT handler leaves the connection open, which
        // uniqueConnectCheck detects. Otherwise sessions are killed with argument 6 and the
        // private disconnect runs without asking again.
        DUMAEvent e = new DUMAEvent(EventID.DB_WILL_DISCONNECT, this);
        if (!EventDispatcher.getInstance().askOperationImmediately(e)) { return; }

        /* close all, quick mode */
        pnode.getProject().getDatabase().killSessions(6);

        disconnect(pnode, false);

    }

    /**
     * Disconnects from and closes a project node
     * 
     * @param pnode
     */
    public void disconnectSilently(ProjectNode pnode) {
        // Accepts null. Children and loaded flags are reset before disconnecting, and listeners
        // are not asked.
        if (pnode == null) { return; }
        pnode.removeAllChildren();
        pnode.getDatabaseMigrationProperties().setChildrenLoaded(false);
        pnode.setLoaded(false);
        disconnect(pnode, false);
    }

    /**
     * disconnect current connected project
     * 
     */
    public void disconnect(ProjectNode node) {
        disconnect(node, true);
    }
    
    /**
     * Decides whether disconnect passes true to the database's disconnect. It is false when a
     * conversion is in recovery mode, running or aborted, when scanning, when the scanner or
     * convertor status is running, suspended, aborted or finished with error, or when an installed
     * repository recorded STATE_PS_CLEANSING or STATE_CONVERTING as the previous session state.
     * For example, a scanner left in SUSPEND gives false.
     */
    private boolean isCleanFootPrint(Project project) {
    	DBConvertor convertor = DBConvertor.getConvertor(project);
    	if (convertor.isRecoveryMode()) {
    		return false;
    	}

    	if (project.isConverting()) {
    		return false;
    	}
    	
    	if (project.isScanning()) {
    		return false;
    	}
    	
    	if (project.getConversionStatus() == ConversionStatus.ABORTED) {
    		return false;
    	}
    	
    	RunStatus status = project.getDBScanner().getStatus();
    	if (status == RunStatus.RUNNING 
    			|| status == RunStatus.SUSPEND
    			|| status == RunStatus.SUSPEND_WITH_ERROR
    			|| status == RunStatus.ABORTED
                || status == RunStatus.FINISHED_WITH_ERROR) {
    		return false;
    	}
    	
    	if (project.getRepositoryStatus() == RepositoryStatus.INSTALLED) {
    	    ProcessingState state = project.getDatabase().getDBRecovery().getPreviousSessionState();
    	    if (state == ProcessingState.STATE_PS_CLEANSING
    	            || state == ProcessingState.STATE_CONVERTING) {
    	        return false;
    	    }
    	}
    	status = convertor.getModel().getStatus();
        if (status == RunStatus.RUNNING 
                || status == RunStatus.SUSPEND
                || status == RunStatus.SUSPEND_WITH_ERROR
                || status == RunStatus.ABORTED
                || status == RunStatus.FINISHED_WITH_ERROR) {
            return false;
        }
        
    	return true;
    }

    /**
     * disconnect current connected project
     * 
     * @param pnode
     *            reference to the given node
     */
    private void disconnect(final ProjectNode pnode, boolean isAskNeeded) {
        /* Close database */
        DUMAEvent e = new DUMAEvent(EventID.DB_WILL_DISCONNECT, this);
        // The ask happens before the try, so a veto returns with no cleanup at all.
        if (isAskNeeded && !EventDispatcher.getInstance().askOperationImmediately(e)) {
            return;
        }

        final Project project = pnode.getProject();
        try {
        	boolean isClean = isCleanFootPrint(project);
            project.getDatabase().disconnect(isClean);
            s_logger.logMessage(Level.FINE, "DMU-15022", pnode.getProject()
                    .getConnectionInfo().getDBServiceName());
        } catch (SQLException e1) {
            // After a failed close the error is shown and the method returns, but the finally
            // block below still runs, so local state is reset once the ask has passed.
            s_logger.logMessage(Level.SEVERE, "DMU-10007", e1.getMessage());
            MessageDialog.error(Ide.getMainWindow(), GuiUtil.getString(
                    DialogConstants.CON_DISCONNECT_ERROR_MSG, project
                            .getConnectionInfo().getName(), e1.getMessage()),
                    DialogConstants.CON_DISCONNECT_DB, null);
            return;
        } finally {
            // Cleanup order: connected flag and project cache; an unsaved password is cleared so
            // the next connect prompts again; tree nodes are emptied; DB_DISCONNECT is dispatched;
            // editors are closed; then the shared caches, context and conversion state are
            // cleared, and the properties object is reset last.
            project.setConnected(false);
            project.clearCache();
            ConnectionInfo connInfo = project.getConnectionInfo();
            if (!connInfo.isSavePass()) {
                connInfo.setPassword("");
            }
            DataDicProperties.getInstance(project).removeAllChildren();
            DataDicProperties.getInstance(project).setChildrenLoaded(false);
            AppFolderProperties.getInstance(project).removeAllChildren();
            AppFolderProperties.getInstance(project).setChildrenLoaded(false);

            FeasibilityTester.getInstance().clean();
            final DatabaseProperties dbProperties = pnode
                    .getDatabaseMigrationProperties();

            DUMAEvent eDisconnect = new DUMAEvent(EventID.DB_DISCONNECT,
                    dbProperties);
            EventDispatcher.getInstance().dispath(eDisconnect);

            // Closing editors and collapsing the node run on the event thread. Off it they are
            // queued with invokeLater and may run after the rest of this cleanup.
            if (SwingUtilities.isEventDispatchThread()) {
                closeAllRelatedEditor();
                pnode.collapseNode();
            } else {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        closeAllRelatedEditor();
                        pnode.collapseNode();
                    }
                });
            }

            PropertiesCache cache = PropertiesCache
                    .getPropertiesCache(project);
            
            cache.clearCache();
            cache.clearScanStatusCache();
            PropertiesTree.clearAll();
            TableEditorAddin.clearAllTableCache();
            // The cache handler registered in connectImpl is removed, so a later connect registers
            // it again.
            EventDispatcher.getInstance().unregisterHandler(cache);

            XMLTypeInfo.clean();
            DUMAContext.clean();
            project.setConversionStatus(ConversionStatus.NOT_START);
            project.setConverting(false);
            DBConvertor.getConvertor(project).clearConvertCache();
            ConversionPanel.clearCache();
            dbProperties.clearAll();
        }
    }

    /**
     * Closes every open editor except the start page. A failure while closing is ignored, and the
     * data provider pool is cleared in all cases.
     */
    public void closeAllRelatedEditor() {
        /* close all the editors */
        EditorManager em = EditorManager.getEditorManager();
        ArrayList<Editor> editToCloseList = new ArrayList<Editor>();
        for (Editor e : em.getAllEditors()) {
            if (e instanceof StartPage.StartPageEditor) {
                continue;
            }
            editToCloseList.add(e);
        }
        try {
            em.closeEditors(editToCloseList);
        } catch (Exception e) {
            // nothing to do
        } finally {
            DataProviderPool.clearAll();
        }
    }

    /**
     * Opens default panel when db is connected
     * 
     * @param dbProperties
     *            Properties associated with database connection
     */
    private void openGuiViewPanel(final DatabaseProperties dbProperties,
            final ProcessingState state) {
        // Runs openGuiPanel directly on the event thread and queues it there otherwise.
        if (SwingUtilities.isEventDispatchThread()) {
            openGuiPanel(dbProperties, state);
        } else {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    openGuiPanel(dbProperties, state);
                }
            });
        }
    }

    /**
     * Opens default panel when db is connected
     * 
     * @param dbProperties
     *            Properties associated with database connection
     */
    private void openGuiPanel(DatabaseProperties dbProperties,
            ProcessingState state) {
        // The info panel needs a connected project with an installed repository; the status panel
        // opens in every case.
        if (dbProperties.getProject().isConnected()
                && dbProperties.isRepositoryInstalled() == ExtBoolean.Yes) {
            DatabasePropertiesInfoPanel.getPanel(dbProperties).openAsEditor();
        }
        StatusPanel.openAsEditor(dbProperties);

        // For conversion in crash
        if (dbProperties.getProject().isConnected()
                && state == ProcessingState.STATE_CONVERTING) {
            // After a crashed conversion the convertor view opens in recovery and running mode
            // with status RUNNING, and suspendConversion is called last so the view ends in its
            // suspended state.
            DBConvertor convertor = DBConvertor.getConvertor(dbProperties
                    .getProject());
            convertor.openView();
            convertor.getModel().setRecoveryMode(true);
            convertor.getView().setRunningMode(true);
            convertor.getModel().setStatus(RunStatus.RUNNING);
            convertor.getView().suspendConversion();
        }
    }

    /**
     * open the reference to main scan facet panel
     * 
     * @param dbProperties
     *            database properties
     */
    public void openScanReport(DatabaseProperties dbProperties) {
        ScanReportAddin.openReport(dbProperties);
    }

    /**
     * export migration profile
     * 
     * @param dbProperties
     *            database properties
     */
    public void exportMigrationProfile(DatabaseProperties dbProperties) {
        ProfileExportWizardController.runExportWizard(dbProperties);
    }

    public void openProblemDataReport(ProblemDataReportModel model) {
        ProjectNode pnode = ProjectTree.getProjectTree()
                .getConnectedProjectNode();
        // Without a connected project the wizard is not started and nothing is reported.
        if (pnode == null) { return; }

        ProblemDataReportWizardController.runProblemDataWizard(model);
    }

    /**
     * Refreshes scan status for connected database node. This function is used
     * when language data nodes and application folders have all their scan
     * status merged.
     * 
     */
    public void refreshDBNodeScanStatus() {
        // Needs a connected project node, as there is no null check. A failed status query keeps
        // the old status, and the node is redrawn either way.
        ProjectNode pnode = ProjectTree.getProjectTree()
                .getConnectedProjectNode();
        DatabaseProperties dbProperties = pnode
                .getDatabaseMigrationProperties();
        DatabaseScanner scanner = dbProperties.getDatabase().getDBScanner();
        try {
            dbProperties.setScanStatus(scanner.queryDatabaseScanStatus());
        } catch (SQLException e) {
        }
        pnode.updateNodeGui();
    }

    /**
     * Reloads scan status for children of connected database. This function is
     * used when language data nodes and application folders have different
     * scanStatus.
     */
    public void reloadDBChildrenScanStatus() {
        ProjectNode pnode = ProjectTree.getProjectTree()
                .getConnectedProjectNode();
        // Returns early for an unloaded node or one without children. Child 0 receives the
        // data-dictionary status and child 1 the application-folder status, so both must exist
        // once any does. SQL failures keep the old values, and both nodes are redrawn.
        if (!pnode.isLoaded()) { return; }
        DatabaseProperties dbProperties = pnode
                .getDatabaseMigrationProperties();
        if (dbProperties.getChildCount() <= 0) { return; }

        DatabaseScanner scanner = dbProperties.getDatabase().getDBScanner();
        try {
            ScanStatus status = scanner.queryDataDictNodeScannedStatus();
            dbProperties.getChildAt(0).setScanStatus(status);
            status = scanner.queryAppFolderNodeScannedStatus();
            dbProperties.getChildAt(1).setScanStatus(status);
        } catch (SQLException e) {
        }
        pnode.getChildAt(0).updateNodeGui();
        pnode.getChildAt(1).updateNodeGui();
    }

    /**
     * Refresh tree structure
     * 
     * @param project
     */
    public static void refreshProjectTree(Project project) {
        /* rebuild cache for color */
        TableInfo.rebuildAll();

        /* to update obj#, col#, attribute col#*/
        IDBConversion dbUtil = project.getDatabase().getDBConversionUtil();
        // Applies object changes made by the conversion to the cached table properties in two
        // passes, tables first and then columns. Each pass reads rows from
        // getChangedObjectsByConversion with its own argument, and an SQL error skips that pass.
        List<? extends java.util.Map<String, ?>> result = null;
        PropertiesCache cache = PropertiesCache.getPropertiesCache(project);

        /* update obj, oldTOID and tablespace information */
        try {
            result = dbUtil.getChangedObjectsByConversion(2);
        } catch (SQLException e) {

        }

        if (result != null && result.size() > 0) {
            TableProperties tp = null;
            for (Map<String, ?> map : result) {
                BigDecimal objid = (BigDecimal) map.get("OBJ#");
                BigDecimal oldObjId = (BigDecimal) map.get("OLD_OBJ#");
                // The old object number is the cache key. The entry is taken out, given its new
                // OBJ# and its old number, and stored again through updateTableProperties. For
                // example, an entry cached under OLD_OBJ# 100 that became OBJ# 200 is removed
                // under 100 and set to 200. Tables not in the cache are skipped.
                tp = cache.removeTableProperties(oldObjId);
                if (tp == null) {
                    continue;
                }
                tp.getTable().setObjID(objid);
                tp.getTable().setOldObjId(oldObjId);

                String tablespaceName = (String) map.get("TABLESPACENAME");
                TableSpace tblspc;
                try {
                    tblspc = project.getDatabase().getTableSpace(
                            tablespaceName);
                    tp.getTable().setTableSpace(tblspc);
                    cache.updateTableProperties(tp);
                } catch (SQLException e) {
                }

            }
            result = null;
        }

        try {
            result = dbUtil
                    .getChangedObjectsByConversion(4);
        } catch (SQLException e) {

        }

        if (result != null && result.size() > 0) {
            TableProperties tp = null;
            for (Map<String, ?> map : result) {
                BigDecimal objid = (BigDecimal) map.get("OBJ#");
                BigDecimal colid = (BigDecimal) map.get("INTCOL#");
                BigDecimal oldColid = (BigDecimal) map.get("OLD_INTCOL#");
                // attribute information
                String oldTOID = (String) map.get("TOID");
                String columnTypeName = (String) map.get("TYPENAME");
                // TYPE# and LENGTH are cast to BigDecimal and unboxed, so each row must carry
                // both.
                int columnType = ((BigDecimal) map.get("TYPE#")).intValue();
                int length = ((BigDecimal) map.get("LENGTH")).intValue();

                // only update the loaded tables
                tp = cache.getTableProperties(objid);
                if (tp != null
                        && (tp.isChildrenLoaded() || tp
                                .getTable().isChildrenLoaded())) {
                    for (Column col : tp.getTable().getColumns()) {
                        if (col.getInterColumnNum().equals(oldColid)) {
                            col.setObjID(colid);
                            updateColumnInfo(col, oldTOID, columnType,
                                    columnTypeName, length);
                        }
                    }
                }
            }
            result = null;
        }
    }

    public boolean isConvertInvalidColumnsItemEnable() {
        ProjectNode pnode = ProjectTree.getProjectTree()
                .getConnectedProjectNode();
        if (pnode == null) { return false; }
        Project project = pnode.getProject();

        // Enables the item only when a connected project has at least one column whose positive
        // dccs_id differs from the database's udbcs_id. Any error during the query disables it.
        try {
            BigDecimal deviated = (BigDecimal) SQLUtil.getInstance().executeReturnOneValue(
                    project.getConnectionInfo(),
                    "select count(*) from (select dccs_id from system.dum$columns where dccs_id > 0) dc, system.dum$database dd where dc.dccs_id <> dd.udbcs_id",
                    3);
            if (deviated.intValue() <= 0) { return false; }
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    private static void updateColumnInfo(Column col, String oldTOID,
            int columnType, String columnTypeName, int length) {
        // Each matched column gets its primitive type, a data type name derived from the type code
        // and TOID, and its length. The three codes 121, 122 and 123 also take TYPENAME as the
        // full type name unless the column is an ADT attribute.
        if (col == null) { return; }
        col.setPrimitiveType(columnType);
        col.setDataType(ColumnTypeConstant
                .getTypeName(columnType, oldTOID));
        if (columnType == 122) {
            if (!col.isADTAttribute()) {
                col.setFullDataTypeName(columnTypeName);
            }
        } else if (columnType == 121) {
            if (!col.isADTAttribute()) {
                col.setFullDataTypeName(columnTypeName);
            }
        } else if (columnType == 123) {
            if (!col.isADTAttribute()) {
                col.setFullDataTypeName(columnTypeName);
            }
        }
        col.setLength(length);
    }

    public void calculateExtensionSize() {
        ProjectNode pnode = ProjectTree.getProjectTree()
                .getConnectedProjectNode();
        // Requires a connected project. The steps run in a fixed order, each followed by a commit:
        // the segments table is truncated and filled again, segment space and pc blocks are
        // calculated, the tablespaces table is truncated and filled again, and
        // calculate_extensions runs with the project's convert process number. The first
        // SQLException ends the sequence silently and leaves the earlier commits in place.
        Project project = pnode.getProject();

        try {
            ConnectionInfo conInfo = project.getConnectionInfo();
            SQLUtil.getInstance().execute(conInfo,
            		" truncate table system.dum$segments ");
            SQLUtil.getInstance().commit(conInfo);

            SQLUtil.getInstance()
                    .executeCall(conInfo,
                            "{call dbms_duma_sys.enumerate_segments}");
            SQLUtil.getInstance().commit(conInfo);

            SQLUtil.getInstance().executeCall(conInfo,
                    "{call dbms_duma_sys.calculate_segments_space}");
            SQLUtil.getInstance().commit(conInfo);
            SQLUtil.getInstance().executeCall(conInfo,
                    "{call dbms_duma_sys.calculate_pc_blocks}");
            SQLUtil.getInstance().commit(conInfo);
            SQLUtil.getInstance().execute(conInfo,
                    "truncate table system.dum$tablespaces ");
            SQLUtil.getInstance().commit(conInfo);

            SQLUtil.getInstance().executeCall(conInfo,
                    "{call dbms_duma_sys.enumerate_tablespaces}");
            SQLUtil.getInstance().commit(conInfo);
            
            List<Integer> params = new ArrayList<Integer>(1);
            params.add(new Integer(project.getConvertProcessNumber()));
            SQLUtil.getInstance().executeCall(conInfo,
            		"{call dbms_duma_sys.calculate_extensions(?)}", 
            				params);
            SQLUtil.getInstance().commit(conInfo);
        } catch (SQLException e) {

        }
    }

    /**
     * Resets tree nodes, shared caches, context and conversion state after a repository drop. It
     * leaves the repository marked not installed and the scan status NOT_SCANNED, which the result
     * dialog of uninstallRepositoryImpl reads as success.
     */
    private void clearCacheAfterUninstallRepo(DatabaseProperties dbProperties) {
        // clear cache first
        DataDicProperties.getInstance(dbProperties.getProject())
                .removeAllChildren();
        DataDicProperties.getInstance(dbProperties.getProject())
                .setChildrenLoaded(false);
        AppFolderProperties.getInstance(dbProperties.getProject())
                .removeAllChildren();
        AppFolderProperties.getInstance(dbProperties.getProject())
                .setChildrenLoaded(false);

        FeasibilityTester.getInstance().clean();
        TableEditorAddin.clearAllTableCache();
        XMLTypeInfo.clean();
        DUMAContext.clean();

        Project project = dbProperties.getProject();
        project.setConversionStatus(ConversionStatus.NOT_START);
        project.setConverting(false);
        project.clearCache();
        dbProperties.clearAll();
        dbProperties.setRepositoryInstalled(ExtBoolean.No);
        dbProperties.setScanStatus(ScanStatus.NOT_SCANNED);
        DBConvertor.getConvertor(project).clearConvertCache();
        ConversionPanel.clearCache();
    }

    private boolean isCanceled(ProgressMonitor progress) {
        // A null monitor is never cancelled; otherwise an inactive monitor counts as cancelled.
        boolean result = progress != null && !progress.isActive() ?
        		true : false;
        return result;
    }

    public void upgradeRepositoryImpl(final DatabaseProperties dbProperties,
            final ProgressMonitor progress) {
        final Repository repository = dbProperties.getDatabase()
                .getRepository();
        // Upgrades with cancel checks between the steps. There is no rollback: a cancel or failure
        // leaves whatever the upgrade already changed, and the finally block clears the in-process
        // flag in every case.
        try {
            if (isCanceled(progress)) {
                throw new Repository.CancelException();
            }

            // First, shift a low stored repository version up by 1000
            double repVersion = repository.getRepositoryVersionFromDB();
            // For example, a stored version of 6.5 is written back as 1006.5 before the upgrade
            // runs, while a version at or above 1000 is left alone in the database.
            if(repVersion < 1000.0) {
                repVersion = repository.getRepositoryVersionFromDB() + 1000.0;
                repository.updateVersion(repVersion);
            } else {
                repVersion = 0;
            }

            progress
                    .updateInfo(DialogConstants.UPGRADE_REPOSITORY_WAITING_INFO);

            if (isCanceled(progress)) {
                throw new Repository.CancelException();
            }

            repository.upgradeRepository();

            // The installed flag is set right after upgradeRepository. A cancel detected next
            // therefore leaves it Yes, with the version not yet set to 7.0.
            dbProperties.setRepositoryInstalled(ExtBoolean.Yes);

            if (isCanceled(progress)) {
                throw new Repository.CancelException();
            }

            dbProperties.getProject().refreshFlags();

            // The version 7.0 is written only after the upgrade and the last cancel check have
            // passed, and status INSTALLED follows.
            repository.updateVersion(7.0);

            dbProperties.setRepositoryInstalled(ExtBoolean.Yes);
            dbProperties.getProject().refreshFlags();
            dbProperties.getProject().setRepositoryStatus(
                    RepositoryStatus.INSTALLED);
            
            // Clears the reload flag on the currently selected node, so a node must be selected.
            ProjectTree.getProjectTree().getCurrentProjectNode()
                    .setReloadFlag(false);

            // In validation mode an open status panel is rebuilt by closing and reopening it.
            if (dbProperties.isValidationMode()) {
                if (StatusPanel.hasOpenedPanel(dbProperties)) {
                    StatusPanel.closeEditor(dbProperties);
                    StatusPanel.openAsEditor(dbProperties);
                }
            }
        } catch (final Exception e) {
            s_logger.logMessage(Level.SEVERE, "DMU-10083");

            final String errMsg;
            // A cancel only chooses its message. Other errors also abort the monitor and put the
            // exception text into the failure message.
            if (e instanceof Repository.CancelException) {
                errMsg = DialogConstants.getString("UPGRADE_REPOSITORY_IS_CANCELLED_INFO");
            } else {
                boolean failToDrop = false;

                progress.abort();
                if (failToDrop) {
                    dbProperties.getProject().setRepositoryStatus(
                            RepositoryStatus.ERROR);
                }
                errMsg = String.format(DialogConstants.getString("UPGRADE_REPOSITORY_FAILED_AND_RECOVER"), e.getMessage());
            }
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    MessageDialog.error(Ide.getMainWindow(),
                            new WrappedLabel(errMsg), DialogConstants
                                    .getString("LABEL_ERROR"), null);
                }
            });
        } finally {
            /* Update GUI */
            dbProperties.setInProcess(ExtBoolean.No);
            dbProperties.getProject().refreshFlags();
        }
    }
    
    /**
     * Reports whether the refresh monitor of this instance has been aborted; nothing here clears
     * the flag.
     */
    public boolean isCancel() {
        return m_isCancel;
    }
}
