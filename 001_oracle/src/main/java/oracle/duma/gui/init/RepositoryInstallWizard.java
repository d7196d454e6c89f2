/*
 * Drives a wizard that installs, reinstalls, upgrades or removes a repository for the controller's
 * database project. The constructor picks a starting operation code from validation mode and the
 * database character set. initWizard loads the controller's pages and attaches a selection
 * listener, and navigation calls each RepositoryWizardPage's doNext, doBack and goIntoPage hooks.
 * On finish, the operation code routes to an uninstall, upgrade, profile-backed install or plain
 * install path. The install and upgrade paths share one pattern: check the tablespace block size,
 * run the work as a ProgressMonitor background task whose cancel hook resets repository state,
 * then check the result, check the PDB character set and update the GUI.
 */
package oracle.duma.gui.init;

import java.awt.Image;
import java.net.URL;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.wizard.Wizard;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardListener;
import oracle.bali.ewt.wizard.WizardPage;
import oracle.duma.data.common.TableSpace;
import oracle.duma.gui.cleansing.bulk.PeopleSoftProfile;
import oracle.duma.gui.common.ExtBoolean;
import oracle.duma.gui.common.ProjectNode;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.components.ProgressMonitor;
import oracle.duma.gui.common.event.DUMAEvent;
import oracle.duma.gui.common.event.EventDispatcher;
import oracle.duma.gui.common.event.EventID;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.status.RepositoryStatus;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.menu.MigrationMenu;
import oracle.duma.gui.menu.ProjectAction;
import oracle.duma.gui.panel.StatusPanel;
import oracle.duma.gui.profile.ProfileImportEditorController;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.gui.util.WrappedLabel;
import oracle.duma.util.DMULogger;
import oracle.duma.util.IBackgroundTask;
import oracle.duma.util.LogUtil;
import oracle.ide.Ide;
import oracle.ide.help.HelpSystem;
import oracle.javatools.dialogs.MessageDialog;

/**
 * The controller supplies the pages and all the database, project and option state that the finish
 * paths read.
 */
public class RepositoryInstallWizard extends Wizard
{
  private RepositoryWizardController m_controller;
  private Image m_wizard_image;
  /**
   * Charset id forwarded to installRepositoryImpl by both install paths; it starts at 873 and
   * changes only through setDatabaseCharsetId.
   */
  private int m_udbcsid = 873;
  /**
   * Chooses the branch in finish: 3 removes, 4 or 5 upgrade, 6 installs with a profile, and any
   * other value installs. installRepository also forwards it to installRepositoryImpl, and the
   * constructor always overwrites this initial value.
   */
  private int m_operationCode = 1;

  private DMULogger m_logger = LogUtil.getInstance().getLogger(RepositoryInstallWizard.class.getName());

  protected RepositoryInstallWizard(RepositoryWizardController controller)
  {
    m_controller = controller;
    setRoadmapVisible(true);
    setDefaultWizardSize(0);
    
    // If the lookup throws a SQLException, udbcsid stays null, and the check below treats null
    // like any set other than AL32UTF8.
    String udbcsid = null;
    try
    {
      udbcsid = m_controller.getDatabaseProperties().getDatabase().getDBCharacterSet();
    }
    catch (SQLException e)
    {
      //Ignore.
    } 
    // Example: outside validation mode, with a null character set or any set other than AL32UTF8
    // (compared case-insensitively), the code is 1. In validation mode, or when the set is
    // AL32UTF8, the code is 2.
    if (!m_controller.getProject().isValidationMode() && (udbcsid == null || !udbcsid.equalsIgnoreCase("AL32UTF8")))
    {
      m_operationCode = 1;
    }
    else
    {
      m_operationCode = 2;
    }
  }

  public RepositoryWizardController getController()
  {
    return m_controller;
  }

  public void initWizard()
  {
    WizardPage page;
    // Pages are added in the controller's list order, which fixes the roadmap order and the next
    // and previous order. The listener is attached only after all pages exist.
    for (Iterator iter = m_controller.getPages().iterator(); iter.hasNext();)
    {
      page = (WizardPage) iter.next();
      addPage(page);
    }

    addDiagPackageWizardListener();
  }

  public void setDatabaseCharsetId(int chsid)
  {
    m_udbcsid = chsid;
  }

  public int getOperationCode()
  {
    return m_operationCode;
  }

  public void setOperationCode(int code)
  {
    m_operationCode = code;
  }

  public void selectPage(WizardPage page)
  {
    super.setSelectedPage(page);
  }

  protected Image getWizardImage()
  {
    URL url;
    if (m_wizard_image == null)
    {
      // Loaded once and cached. The path resolves relative to GuiUtil's package, not this class's.
      url = GuiUtil.class.getResource("images/scan_wizard_image.gif");
      m_wizard_image = new ImageIcon(url).getImage();
    }
    return m_wizard_image;
  }

  protected void doPrevious()
  {
    // The current page runs its doBack hook before the selection moves. When there is no previous
    // page, the selection stays where it is.
    WizardPage page = getSelectedPage();
    if (page != null && (page instanceof RepositoryWizardPage))
      ((RepositoryWizardPage) page).doBack();

    page = getPreviousPage(getSelectedPage());
    if (page != null)
      selectPage(page, false);
  }

  @Override
  protected void doFinish()
  {
    // The base finish runs first, then finish performs the operation chosen by the code.
    super.doFinish();
    finish();
  }

  @Override
  protected void doClose()
  {
    super.doClose();
    // After the base close, the database's in-process flag is reset to No.
    getController().getDatabaseProperties().setInProcess(ExtBoolean.No);
  }

  protected void doHelp()
  {
    // Casts the selected page to RepositoryWizardPage and hands its help info to the IDE help
    // system.
    RepositoryWizardPage page = (RepositoryWizardPage) getSelectedPage();
    HelpSystem.getHelpSystem().showHelp(page.getHelpInfo());
  }

  public void finish()
  {
    // With code 3, a repository whose status is anything other than NOT_INLSTALLED is uninstalled
    // from the current project node, and the delete-archived choice is passed along. Otherwise
    // only the archived repository is dropped, and only when that option is selected.
    if (getOperationCode() == 3)
    {
      ProjectAction mig_action = new ProjectAction();
      if (getController().getDatabaseProperties().getProject().getRepositoryStatus() != RepositoryStatus.NOT_INLSTALLED)
        mig_action.uninstallRepository(ProjectTree.getProjectTree().getCurrentProjectNode(), getController()
            .isDeleteArchivedRepSelected());
      else
      {
        if (getController().isDeleteArchivedRepSelected())
          mig_action.dropArchivedRepository(ProjectTree.getProjectTree().getCurrentProjectNode().getProject());
      }
    }
    else if (getOperationCode() == 4
        || getOperationCode() == 5)
      upgradeRepository();
    else if (getOperationCode() == 6)
      installRepositoryWithProfile();
    else
      installRepository();
  }

  /**
   * Same flow as installRepository, with two differences: installRepositoryImpl gets a fixed 1
   * instead of m_operationCode, and on success the profile import editor opens instead of the
   * event and success dialog.
   */
  public void installRepositoryWithProfile()
  {
    // System parameter checking
    final DatabaseProperties dbProp = getController().getDatabaseProperties();
    String tablespace_name = getController().getTableSpace();

    TableSpace ts = null;
    long block_size = 0;
    try
    {
      ts = getController().getProject().getDatabase().getTableSpace(tablespace_name);
    }
    catch (SQLException e1)
    {
      // A lookup failure is only logged. No dialog appears and nothing is installed.
      m_logger.logMessage(Level.SEVERE, "DMU-16050");
      return;
    }

    block_size = ts.getBlockSize();
    // Block sizes below 8192 stop here with an error dialog, before any install work starts. For
    // example, 4096 is rejected and 8192 passes.
    if (block_size < 8192L)
    {
      MessageDialog.error(Ide.getMainWindow(), new WrappedLabel(DialogConstants.getString("BLOCK_SIZE_CHECKING_WARN")),
          DialogConstants.getString("LABEL_ERROR"), null);
      return;
    }

    String migration_desc = null;
    migration_desc = DialogConstants.INSTALL_REPOSITORY_WAITING_INFO;
    // Any status other than NOT_INLSTALLED switches the progress text to the reinstall message.
    if (dbProp.getProject().getRepositoryStatus() != RepositoryStatus.NOT_INLSTALLED)
      migration_desc = DialogConstants.getString("REINSTALL_REPOSITORY_WAITING_INFO");

    final ProgressMonitor monitor = new ProgressMonitor(Ide.getMainWindow(), DialogConstants.PROGRESS_PENDING_INFO,
        migration_desc);
    // doWork always returns null, so success is not read from the task. The check after the task
    // decides it through isRepositoryInstalledAndValid.
    monitor.invokeAndWait(false, new IBackgroundTask<Object>()
    {
      @Override
      public void cancel()
      {
        cancelInstallation();
      }

      @Override
      public Object doWork() throws Exception
      {
        ProjectAction act = new ProjectAction();
        // Inside the task the tablespace name is read again from the controller instead of from
        // tablespace_name.
        act.installRepositoryImpl(dbProp, getController().getTableSpace(), m_udbcsid,
            1, getController().isArchiveRepSelected(), monitor);
        return null;
      }
    });

    // Success is judged from the project's state, so a cancelled or failed task skips every
    // follow-up step.
    if (dbProp.getProject().isRepositoryInstalledAndValid())
    {
      // Check the character set of the PDB.
      if (!dbProp.getProject().isValidationMode() && dbProp.getProject().getDatabase().isPDB())
      {
        try
        {
          String checkResult_cdb = dbProp.getProject().characterSetCheckForPDB(true);
          if (checkResult_cdb != null) // Check failed.
          {
            JOptionPane.showMessageDialog(getController().getGUI(), GuiUtil.createMoreMessage(checkResult_cdb, null),
                DialogConstants.getString("WARNING"), JOptionPane.WARNING_MESSAGE);
          }
        }
        catch (SQLException e1)
        {
          // A SQLException during the check rolls the install back: the repository is uninstalled
          // and marked not installed. If the uninstall itself throws, the status is set to ERROR
          // instead. Either way the failure dialog appears and the method returns.
          boolean failed = false;
          m_logger.logMessage(Level.SEVERE, "DMU-16050");
          try
          {
            dbProp.getProject().getRepository().uninstallRepository();
            dbProp.setRepositoryInstalled(ExtBoolean.No);
          }
          catch (Exception e)
          {
            failed = true;
          }
          if (failed)
            dbProp.getProject().setRepositoryStatus(RepositoryStatus.ERROR);

          JOptionPane.showMessageDialog(Ide.getMainWindow(), DialogConstants.INSTALL_REPOSITORY_FAILED_INFO,
              DialogConstants.getString("LABEL_ERROR"), JOptionPane.ERROR_MESSAGE);
          return;
        }
      }
      
      // The editor gets the wizard's environment-parameter choice and file path, and is opened
      // later through invokeLater. clearCache runs in this call without waiting for the editor.
      final ProfileImportEditorController controller = new ProfileImportEditorController(getController().getDatabaseProperties());
      controller.setEnvParamSelected(m_controller.isEnvParamSelected());
      controller.setFilePath(m_controller.getFilePath());
      
      SwingUtilities.invokeLater(new Runnable() {
        @Override
        public void run() {
          controller.openEditor();
        }
      });

      dbProp.getProject().clearCache();
    }
  }

  /**
   * Main install path: block-size check, background install with m_operationCode, PDB character
   * set check, then the event, the success dialog and the schema follow-up.
   */
  public void installRepository()
  {
    // System parameter checking
    final DatabaseProperties dbProp = getController().getDatabaseProperties();
    String tablespace_name = getController().getTableSpace();

    TableSpace ts = null;
    long block_size = 0;
    try
    {
      ts = getController().getProject().getDatabase().getTableSpace(tablespace_name);
    }
    catch (SQLException e1)
    {
      m_logger.logMessage(Level.SEVERE, "DMU-16050");
      return;
    }

    block_size = ts.getBlockSize();
    if (block_size < 8192L)
    {
      MessageDialog.error(Ide.getMainWindow(), new WrappedLabel(DialogConstants.getString("BLOCK_SIZE_CHECKING_WARN")),
          DialogConstants.getString("LABEL_ERROR"), null);
      return;
    }

    String migration_desc = null;
    migration_desc = DialogConstants.INSTALL_REPOSITORY_WAITING_INFO;
    if (dbProp.getProject().getRepositoryStatus() != RepositoryStatus.NOT_INLSTALLED)
      migration_desc = DialogConstants.getString("REINSTALL_REPOSITORY_WAITING_INFO");

    final ProgressMonitor monitor = new ProgressMonitor(Ide.getMainWindow(), DialogConstants.PROGRESS_PENDING_INFO,
        migration_desc);
    monitor.invokeAndWait(false, new IBackgroundTask<Object>()
    {
      @Override
      public void cancel()
      {
        cancelInstallation();
      }

      @Override
      public Object doWork() throws Exception
      {
        ProjectAction act = new ProjectAction();
        act.installRepositoryImpl(dbProp, getController().getTableSpace(), m_udbcsid, m_operationCode, getController()
            .isArchiveRepSelected(), monitor);
        return null;
      }
    });

    if (dbProp.getProject().isRepositoryInstalledAndValid())
    {
      // Check the character set of the PDB.
      if (!dbProp.getProject().isValidationMode() && dbProp.getProject().getDatabase().isPDB())
      {
        try
        {
          String checkResult_cdb = dbProp.getProject().characterSetCheckForPDB(true);
          if (checkResult_cdb != null) // Check failed.
          {
            JOptionPane.showMessageDialog(getController().getGUI(), GuiUtil.createMoreMessage(checkResult_cdb, null),
                DialogConstants.getString("WARNING"), JOptionPane.WARNING_MESSAGE);
          }
        }
        catch (SQLException e1)
        {
          boolean failed = false;
          m_logger.logMessage(Level.SEVERE, "DMU-16050");
          try
          {
            dbProp.getProject().getRepository().uninstallRepository();
            dbProp.setRepositoryInstalled(ExtBoolean.No);
          }
          catch (Exception e)
          {
            failed = true;
          }
          if (failed)
            dbProp.getProject().setRepositoryStatus(RepositoryStatus.ERROR);

          JOptionPane.showMessageDialog(Ide.getMainWindow(), DialogConstants.INSTALL_REPOSITORY_FAILED_INFO,
              DialogConstants.getString("LABEL_ERROR"), JOptionPane.ERROR_MESSAGE);
          return;
        }
      }

      // The REPOSITORY_INSTALLED event carrying dbProp is dispatched before the success dialog is
      // shown.
      DUMAEvent event = new DUMAEvent(EventID.REPOSITORY_INSTALLED, dbProp);
      EventDispatcher.getInstance().dispath(event);

      MessageDialog.information(Ide.getMainWindow(), DialogConstants.INSTALL_REPOSITORY_SUCCESS_INFO,
          DialogConstants.INSTALL_REPOSITORY_DIALOG_TITLE, null);

      // The schema follow-up is skipped in validation mode.
      if (!dbProp.isValidationMode())
        scheduledPSSchemaToCharSemantic();
    }
  }
  
  /**
   * Uses the connected project node, not the controller's project. Only when that database passes
   * isPeopleSoftDB is scheduledPSSchemaToCharSemantic(false) called on a PeopleSoftProfile for it.
   * A SQLException from the check silently skips the step.
   */
  private void scheduledPSSchemaToCharSemantic()
  {
    ProjectNode pn = ProjectTree.getProjectTree().getConnectedProjectNode();
    try
    {
      if (pn.getProject().getDatabase().isPeopleSoftDB())
      {
        PeopleSoftProfile prof = new PeopleSoftProfile(pn);
        prof.scheduledPSSchemaToCharSemantic(false);
      }
    }
    catch (SQLException e) //Ignore
    {
    }
  }

  /**
   * Returns a fixed false.
   */
  public boolean isFinish()
  {
    return false;
  }

  protected void doNext()
  {
    // A page that fails validation keeps the wizard where it is, and its doNext hook is not run.
    if (!validateSelectedPage())
    {
      return;
    }

    WizardPage page = getSelectedPage();
    if (page != null && (page instanceof RepositoryWizardPage))
      ((RepositoryWizardPage) page).doNext();

    // select next page
    page = getNextPage(getSelectedPage());
    // The next page is cast to RepositoryWizardPage without a type check, so pages reached this
    // way need to be of that type to get goIntoPage.
    if (page != null)
    {
      selectPage(page, false);
      ((RepositoryWizardPage) page).goIntoPage();
    }
  }

  /**
   * Skips both validateSelectedPage and the current page's doNext hook. Only the next page's
   * goIntoPage runs.
   */
  public void doNextWithoutValidate()
  {
    // select next page
    WizardPage page = getNextPage(getSelectedPage());
    if (page != null)
    {
      selectPage(page, false);
      ((RepositoryWizardPage) page).goIntoPage();
    }
  }

  @Override
  public void doCancel()
  {
    // After the base cancel, the in-process flag is reset and the migration menu text refreshed.
    super.doCancel();
    getController().getDatabaseProperties().setInProcess(ExtBoolean.No);

    MigrationMenu.getMenu().updateMenuText();
  }

  /**
   * Cancel hook for both install paths. It collapses the connected project node, cancels on the
   * repository and marks it not installed right away. Because the call arrives through the
   * background task, the logging and the menu and status panel refresh are queued with
   * invokeLater.
   */
  public void cancelInstallation()
  {
    ProjectTree.getProjectTree().getConnectedProjectNode().collapseNode();
    // Update the status of the database
    final DatabaseProperties dbProp = getController().getDatabaseProperties();
    dbProp.getDatabase().getRepository().cancelInstallation();
    dbProp.setRepositoryInstalled(ExtBoolean.No);
    SwingUtilities.invokeLater(new Runnable()
    {
      @Override
      public void run()
      {
        m_logger.logMessage(Level.FINE, "DMU-15048");

        MigrationMenu.getMenu().updateMenuText();
        StatusPanel.openAsEditor(dbProp);
        StatusPanel.getPanel(dbProp).updateGui();
      }
    });
  }

  private void addDiagPackageWizardListener()
  {
    // Only selection changes are handled; apply, cancel and finish events are ignored.
    addWizardListener(new WizardListener()
    {
      @Override
      public void wizardApplyState(WizardEvent evt)
      {
      }

      @Override
      public void wizardCanceled(WizardEvent evt)
      {
      }

      @Override
      public void wizardFinished(WizardEvent evt)
      {
      }

      @Override
      public void wizardSelectionChanged(WizardEvent evt)
      {
        WizardPage wp = evt.getPage();
        WizardPage prW = getPreviousPage(wp);
        // Moving onto a TableSpaceSelectPage straight after a ParameterPage with invalid
        // parameters shows a warning but does not block the move.
        if ((wp instanceof TableSpaceSelectPage) && (prW instanceof ParameterPage))
        {
          if (!((ParameterPage) prW).isParameterValid())
          {
            JOptionPane.showMessageDialog(
                Ide.getMainWindow(),
                GuiUtil.createMoreMessage(DialogConstants.getString("PARAMETER_PAGE_WARNING_MESSAGE"), null),
                DialogConstants.getString("WARNING"), JOptionPane.WARNING_MESSAGE);
          }
        }
        else if (wp instanceof ParameterPage)
        {
          // Selecting a ParameterPage runs the selected page's doNext and goIntoPage hooks at
          // once, without waiting for the Next button.
          WizardPage page = getSelectedPage();
          if (page != null && (page instanceof RepositoryWizardPage))
          {
            ((RepositoryWizardPage) page).doNext();
            ((RepositoryWizardPage) page).goIntoPage();
          }
        }
      }
    });
  }

  /**
   * Unlike the install paths, the progress monitor is created before the tablespace check, so each
   * early return must abort it.
   */
  public void upgradeRepository()
  {
    final DatabaseProperties dbProp = getController().getDatabaseProperties();
    String tablespace_name = getController().getTableSpace();

    TableSpace ts = null;
    long block_size = 0;

    String migration_desc = DialogConstants.UPGRADE_REPOSITORY_WAITING_INFO;
    // Both branches pick upgrade waiting text, one from the constant and one through a getString
    // lookup.
    if (dbProp.getProject().getRepositoryStatus() != RepositoryStatus.NOT_INLSTALLED)
      migration_desc = DialogConstants.getString("UPGRADE_REPOSITORY_WAITING_INFO");

    final ProgressMonitor monitor = new ProgressMonitor(Ide.getMainWindow(), DialogConstants.PROGRESS_PENDING_INFO,
        migration_desc);

    try
    {
      ts = getController().getProject().getDatabase().getTableSpace(tablespace_name);
    }
    catch (SQLException e1)
    {
      monitor.abort();
      m_logger.logMessage(Level.SEVERE, "DMU-16051");
      return;
    }

    block_size = ts.getBlockSize();
    if (block_size < 8192L)
    {
      MessageDialog.error(Ide.getMainWindow(), new WrappedLabel(DialogConstants.getString("BLOCK_SIZE_CHECKING_WARN")),
          DialogConstants.getString("LABEL_ERROR"), null);
      monitor.abort();
      return;
    }

    // Cancelling this task goes to cancelUpgrade, not cancelInstallation, so the repository is
    // left in a different state.
    monitor.invokeAndWait(false, new IBackgroundTask<Object>()
    {
      @Override
      public void cancel()
      {
        cancelUpgrade();
      }

      @Override
      public Object doWork() throws Exception
      {
        ProjectAction act = new ProjectAction();
        // The upgrade call takes only dbProp and the monitor; the tablespace, charset id and
        // archive option are not passed.
        act.upgradeRepositoryImpl(dbProp, monitor);
        return null;
      }
    });

    // The follow-up matches installRepository, including the uninstall rollback when the PDB check
    // throws, but uses the upgrade dialog texts.
    if (dbProp.getProject().isRepositoryInstalledAndValid())
    {
      // Check the character set of the PDB.
      if (!dbProp.getProject().isValidationMode() && dbProp.getProject().getDatabase().isPDB())
      {
        try
        {
          String checkResult_cdb = dbProp.getProject().characterSetCheckForPDB(true);
          if (checkResult_cdb != null) // Check failed.
          {
            JOptionPane.showMessageDialog(getController().getGUI(), GuiUtil.createMoreMessage(checkResult_cdb, null),
                DialogConstants.getString("WARNING"), JOptionPane.WARNING_MESSAGE);
          }
        }
        catch (SQLException e1)
        {
          boolean failed = false;
          m_logger.logMessage(Level.SEVERE, "DMU-16050");
          try
          {
            dbProp.getProject().getRepository().uninstallRepository();
            dbProp.setRepositoryInstalled(ExtBoolean.No);
          }
          catch (Exception e)
          {
            failed = true;
          }
          if (failed)
            dbProp.getProject().setRepositoryStatus(RepositoryStatus.ERROR);

          JOptionPane.showMessageDialog(Ide.getMainWindow(), DialogConstants.INSTALL_REPOSITORY_FAILED_INFO,
              DialogConstants.getString("LABEL_ERROR"), JOptionPane.ERROR_MESSAGE);
          return;
        }
      }

      DUMAEvent event = new DUMAEvent(EventID.REPOSITORY_INSTALLED, dbProp);
      EventDispatcher.getInstance().dispath(event);

      MessageDialog.information(Ide.getMainWindow(), DialogConstants.UPGRADE_REPOSITORY_SUCCESS_INFO,
          DialogConstants.UPGRADE_REPOSITORY_DIALOG_TITLE, null);
      if (!dbProp.isValidationMode())
        scheduledPSSchemaToCharSemantic();
    }
  }

  /**
   * Unlike cancelInstallation, the repository is marked NA rather than No, and the project status
   * is set to VERSION_TOO_OLD. The same GUI refresh is then queued with invokeLater.
   */
  private void cancelUpgrade()
  {
    ProjectTree.getProjectTree().getConnectedProjectNode().collapseNode();
    // Update the status of the database
    final DatabaseProperties dbProp = getController().getDatabaseProperties();
    dbProp.getDatabase().getRepository().cancelInstallation();
    dbProp.setRepositoryInstalled(ExtBoolean.NA);
    dbProp.getProject().setRepositoryStatus(RepositoryStatus.VERSION_TOO_OLD);
    SwingUtilities.invokeLater(new Runnable()
    {
      @Override
      public void run()
      {
        m_logger.logMessage(Level.FINE, "DMU-15049");

        MigrationMenu.getMenu().updateMenuText();
        StatusPanel.openAsEditor(dbProp);
        StatusPanel.getPanel(dbProp).updateGui();
      }
    });

  }

}
