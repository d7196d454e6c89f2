/*
 * A diagnostic package wizard page with four checkboxes for what to include and a list of the
 * database's valid directories for exporting repository tables. initGUI queries the database once
 * for the repository and the directories, and sets each box's default and enabled state from the
 * answers. Every box and the directory list call doNext on change, and doNext is also called once
 * at the end of initGUI. doNext copies the choices into the controller, which the package creation
 * reads. isParameterValid requires at least one choice, plus a directory whenever repository
 * tables are chosen.
 */
package oracle.duma.gui.init;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import oracle.duma.data.common.Database;
import oracle.duma.data.common.DatabaseDirectory;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.ide.help.HelpInfo;

/**
 * The page where the files of the package are chosen, and the database directory in which the
 * server writes the dump of the repository tables.
 */
public class DiagPackageContentPage extends DiagPackageWizardPage
{
  private JCheckBox m_log;
  private JCheckBox m_repository;
  private JCheckBox m_archivedRep;
  private JCheckBox m_scanExp;
  private JComboBox<DatabaseDirectory> m_directories;

  public DiagPackageContentPage(DiagPackageWizardController controller)
  {
    super(controller);
  }

  protected void initGUI()
  {
    // Emptying the panel first lets initGUI run again without duplicating the components.
    m_content.removeAll();
    m_content.setLayout(new GridBagLayout());
    DatabaseProperties dbProperties = getController().getDatabaseProperties();
    Database db = Database.getInstance(dbProperties.getConnectionInfo());
    boolean repository = false;
    m_directories = new JComboBox<DatabaseDirectory>();
    // Both queries share one try. If the repository check fails, the repository stays off and no
    // directory is listed; if only the directory listing fails, the directories read so far stay
    // in the list.
    try
    {
      repository = db.isRepositoryInstalled();
      for (DatabaseDirectory dir : db.getValidDirectories())
        m_directories.addItem(dir);
    }
    catch (SQLException e)
    {
      // Without a directory the repository tables can't be exported; the other files still can.
    }
    m_log = new JCheckBox(DialogConstants.getString("PACKAGE_CONTENT_PROJECT_LOG_OPT"), true);
    // The repository box starts checked and enabled only when the repository is installed.
    m_repository = new JCheckBox(DialogConstants.getString("PACKAGE_CONTENT_REPOSITORY_OPT"), repository);
    m_repository.setEnabled(repository);
    boolean archived = dbProperties.getProject().archivedRepExists();
    m_archivedRep = new JCheckBox(DialogConstants.getString("PACKAGE_CONTENT_ARCHIVED_REP_OPT"), archived);
    m_archivedRep.setEnabled(archived);
    // The scan export starts unchecked and can be chosen only when a repository is installed.
    m_scanExp = new JCheckBox(DialogConstants.getString("PACKAGE_CONTENT_SCAN_EXPORT_OPT"), false);
    m_scanExp.setEnabled(repository);
    // One listener for every box and for the directory list, so the controller always holds the
    // current choices.
    ActionListener update = e -> doNext();
    JCheckBox[] boxes = { m_log, m_repository, m_archivedRep, m_scanExp };
    Insets indent = new Insets(4, 26, 0, 10);
    m_content.add(new JLabel(DialogConstants.getString("PACKAGE_CONTENT_PAGE_SELECT_FILES")), new GridBagConstraints(0, 0,
        1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 10, 0, 10), 0, 0));
    for (int i = 0; i < boxes.length; i++)
    {
      boxes[i].addActionListener(update);
      m_content.add(boxes[i], new GridBagConstraints(0, 1 + i, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
          GridBagConstraints.NONE, indent, 0, 0));
    }
    JLabel dirLabel = new JLabel(DialogConstants.getString("PACKAGE_CONTENT_PAGE_SELECT_DB_DIR"));
    dirLabel.setDisplayedMnemonic('S');
    dirLabel.setLabelFor(m_directories);
    m_content.add(dirLabel, new GridBagConstraints(0, 5, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
        GridBagConstraints.HORIZONTAL, new Insets(12, 10, 0, 10), 0, 0));
    m_content.add(m_directories, new GridBagConstraints(0, 6, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
        GridBagConstraints.HORIZONTAL, indent, 0, 0));
    // The glue takes all extra height, which keeps the rows at the top of the page.
    m_content.add(Box.createGlue(), new GridBagConstraints(0, 7, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
        GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    m_directories.addActionListener(update);
    // Sends the defaults to the controller before the user changes anything.
    doNext();
  }

  /** Hands the choices on to the controller, which the package creation reads. */
  protected void doNext()
  {
    DiagPackageWizardController c = getController();
    c.setLogSelected(m_log.isSelected());
    c.setRepositorySelected(m_repository.isSelected());
    c.setArchivedRepSelected(m_archivedRep.isSelected());
    c.setScanExpSelected(m_scanExp.isSelected());
    c.setDirectory((DatabaseDirectory) m_directories.getSelectedItem());
    // A directory is needed only for repository tables, so the list is enabled only when one of
    // those two boxes is checked.
    m_directories.setEnabled(m_repository.isSelected() || m_archivedRep.isSelected());
  }

  /** Something is chosen, and a directory is there where repository tables are to be exported. */
  public boolean isParameterValid()
  {
    boolean tables = m_repository.isSelected() || m_archivedRep.isSelected();
    // Only the log checked gives true even with no directory. The repository checked with no
    // directory gives false. Nothing checked gives false.
    return (tables || m_log.isSelected() || m_scanExp.isSelected()) && (!tables || isDBDirectoryExists());
  }

  public boolean isDBDirectoryExists()
  {
    // The list selects nothing when it is empty, so an empty directory list makes this false.
    return m_directories.getSelectedItem() != null;
  }

  public String getPageLabel()
  {
    return DialogConstants.getString("DIAG_PACKAGE_CONTENT_PAGE_LABEL");
  }

  protected HelpInfo getHelpInfo()
  {
    return new HelpInfo("DUMAC11126");
  }
}
