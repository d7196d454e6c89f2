/*
 * Builds the three pages of the diagnostic package wizard, shows the wizard in a dialog over the
 * IDE main window, and holds the content choices the pages make: the log, repository, archived
 * repository and scan flags and a directory. runDiagPakcageWizard creates a new controller on
 * every run and keeps it and the dialog in static fields. The dialog's dismiss hook and
 * checkPackageFile work through those fields. On Finish the file name and location are checked
 * first, the dialog closes next, and the wizard's finish runs last.
 */
package oracle.duma.gui.init;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import oracle.bali.ewt.wizard.WizardDialog;
import oracle.duma.data.common.DatabaseDirectory;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.util.WrappedLabel;
import oracle.ide.Ide;
import oracle.ide.help.HelpInfo;

/**
 * Runs the diagnostic package wizard: welcome, content and file pages. The package is created
 * once Finish is pressed with a usable file name and location.
 */
public class DiagPackageWizardController
{
  /**
   * Static, so the anonymous dialog below can reach it; each run replaces it with a fresh
   * controller.
   */
  private static DiagPackageWizardController m_controller;
  /**
   * Parent of the error and confirm boxes in checkPackageFile; null until the first run builds the
   * dialog.
   */
  private static WizardDialog m_dialog;
  private CreateDiagnosesPackageWizard m_wizard;
  /**
   * Pages in wizard order, filled once by the constructor; the first one is where the wizard
   * starts.
   */
  private List<DiagPackageWizardPage> m_pages = new ArrayList<DiagPackageWizardPage>();
  private DatabaseProperties m_dbProperties;
  /**
   * Content choices, false until a page calls the matching setter.
   */
  private boolean m_log;
  private boolean m_repository;
  private boolean m_archivedRep;
  private boolean m_scanExp;
  private DatabaseDirectory m_directory;

  public static void runDiagPakcageWizard(DatabaseProperties props)
  {
    m_controller = new DiagPackageWizardController(props);
    CreateDiagnosesPackageWizard wizard = m_controller.getWizard();
    wizard.initWizard();
    // The wizard opens on the welcome page, which is always at index 0.
    wizard.selectPage(m_controller.m_pages.get(0));
    m_dialog = new WizardDialog(wizard, Ide.getMainWindow(), true)
    {
      @Override
      protected void dismissDialog(boolean isCanceled)
      {
        // Finish with an unusable file name or location leaves the wizard open.
        if (!isCanceled && !m_controller.checkPackageFile())
          return;
        // The dialog closes before finish runs, so the package is created after it is gone; Cancel
        // only closes.
        super.dismissDialog(isCanceled);
        if (!isCanceled)
          m_controller.getWizard().finish();
      }
    };
    m_dialog.setTitle(DialogConstants.getString("CREATE_DIAGNOSTIC_PACKAGE_DIALOG_TITLE"));
    m_dialog.runDialog();
  }

  private DiagPackageWizardController(DatabaseProperties props)
  {
    m_dbProperties = props;
    m_wizard = new CreateDiagnosesPackageWizard(this);
    // The welcome page only shows an information text and names its own help entry.
    DiagPackageWizardPage welcome = new DiagPackageWizardPage(this)
    {
      protected void initGUI()
      {
        m_content.add(new WrappedLabel(DialogConstants.getString("DIAG_PACKAGE_WELCOME_PAGE_INFO")));
      }

      public String getPageLabel()
      {
        return DialogConstants.getString("DIAG_PACKAGE_WELCOME_PAGE_LABEL");
      }

      protected HelpInfo getHelpInfo()
      {
        return new HelpInfo("DUMAC11124");
      }
    };
    // The wizard takes the file page to be the last one.
    DiagPackageWizardPage[] pages = { welcome, new DiagPackageContentPage(this), new DiagPackageFilePage(this) };
    for (DiagPackageWizardPage page : pages)
    {
      // initPage fills in each page's content, label and title before the page is listed.
      page.initPage();
      m_pages.add(page);
    }
  }

  /** A name is given, the location is a directory, and an existing file may be overwritten. */
  private boolean checkPackageFile()
  {
    // For example, location /tmp and name pkg.zip with /tmp/pkg.zip present asks to overwrite: Yes
    // returns true, No returns false and keeps the wizard open.
    String name = m_wizard.getPackageName();
    File dir = new File(m_wizard.getPackageLocation());
    String error = null;
    // The empty name is tested first, so at most one error box shows per Finish.
    if (name.length() == 0)
      error = DialogConstants.getString("FILE_NAME_EMPTY");
    else if (!dir.isDirectory())
      error = String.format(DialogConstants.getString("CREATE_DIAGNOSTIC_PACKAGE_FAILED"), dir.getPath())
          + DialogConstants.getString("CORRECT_FILE_NAME_OR_LOCATION");
    if (error != null)
    {
      JOptionPane.showMessageDialog(m_dialog, error, DialogConstants.getString("LABEL_ERROR"), JOptionPane.ERROR_MESSAGE);
      return false;
    }
    // The file is checked only after name and directory pass, so the overwrite question never
    // follows an error.
    File file = new File(dir, name);
    return !file.exists()
        || JOptionPane.showConfirmDialog(m_dialog, new WrappedLabel(String.format(
            DialogConstants.getString("DIAGNOSTIC_PACKAGE_EXISTS"), file.getPath())), DialogConstants.getString("WARNING"),
            JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION;
  }

  public CreateDiagnosesPackageWizard getWizard()
  {
    return m_wizard;
  }

  public List<DiagPackageWizardPage> getPages()
  {
    return m_pages;
  }

  public WizardDialog getGUI()
  {
    return m_dialog;
  }

  public DatabaseProperties getDatabaseProperties()
  {
    return m_dbProperties;
  }

  public boolean isLogSelected()
  {
    return m_log;
  }

  public void setLogSelected(boolean selected)
  {
    m_log = selected;
  }

  public boolean isRepositorySelected()
  {
    return m_repository;
  }

  public void setRepositorySelected(boolean selected)
  {
    m_repository = selected;
  }

  public boolean isArchivedRepSelected()
  {
    return m_archivedRep;
  }

  public void setArchivedRepSelected(boolean selected)
  {
    m_archivedRep = selected;
  }

  public boolean isScanExpSelected()
  {
    return m_scanExp;
  }

  public void setScanExpSelected(boolean selected)
  {
    m_scanExp = selected;
  }

  public DatabaseDirectory getDirectory()
  {
    return m_directory;
  }

  public void setDirectory(DatabaseDirectory directory)
  {
    m_directory = directory;
  }
}
