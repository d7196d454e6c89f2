/*
 * Builds and maintains a single shared Swing menu of migration (or validation) commands for the
 * project that is connected in the project tree. The private constructor runs buildMenu once,
 * which lays out the static item fields, wires each click to a private handler, and sets labels
 * through updateMenuText. Each time the popup opens, setPopupMenuVisible relabels the items and
 * recomputes which items are enabled and visible from the connected project's repository, scan,
 * conversion and cleansing state. Repository and connection events relabel the menu through
 * handlEvent, and most handlers pass the selected project's migration properties on to
 * ProjectAction, a wizard or the status panel.
 */
package oracle.duma.gui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.ResourceBundle;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.tree.TreePath;

import oracle.duma.data.scan.problemReport.ProblemDataReportModel;
import oracle.duma.gui.common.DUMAContext;
import oracle.duma.gui.common.ExtBoolean;
import oracle.duma.gui.common.FolderNode;
import oracle.duma.gui.common.Node;
import oracle.duma.gui.common.ProjectNode;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.event.DUMAEvent;
import oracle.duma.gui.common.event.EventHandler;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.status.ConversionStatus;
import oracle.duma.gui.common.status.ScanStatus;
import oracle.duma.gui.menu.actions.ColumnBulkCleansingAction;
import oracle.duma.gui.panel.StatusPanel;
import oracle.duma.gui.scan.problemReport.ProblemDataReportWizardController;
import oracle.duma.gui.scan.wizard.ScanWizardController;
import oracle.duma.util.StringUtil;
import oracle.ide.Ide;
import oracle.ide.controller.Command;
import oracle.ide.controller.IdeAction;

public class MigrationMenu extends JMenu implements EventHandler {

  /**
   * Command ID looked up by name; buildMenu uses it to fetch the IdeAction behind the status item,
   * and OpenMigrationStatusCommand registers under the same ID.
   */
  public static int MIGRATION_OPEN_STATUS_ID = Ide.findOrCreateCmdID("OpenMigrationStatusPanel");
  /**
   * Not final because buildMenu replaces this placeholder with an item created from the IdeAction;
   * enabling, labels and the listener all go through the field, so they act on the replacement
   * once buildMenu has run.
   */
  public static JMenuItem MIGRAION_OPEN_STATUS = new JMenuItem();
  public static final JMenuItem MIGRATION_CONFIGURE_REPOSITORY = new JMenuItem();
  public static final JMenuItem MIGRATION_REFRESH = new JMenuItem();
  public static final JMenuItem MIGRATION_SCANDB = new JMenuItem();
  public static final JMenuItem MIGRATION_SCAN_SELECTED = new JMenuItem();
  public static final JMenuItem MIGRATION_SCAN_RESULTS = new JMenuItem();
  public static final JMenuItem MIGRATION_PROBLEM_DATA_REPORT = new JMenuItem();
  public static final JMenuItem MIGRATION_CONVERT = new JMenuItem();
  public static final JMenuItem MIGRATION_EXPORT_PROFILE = new JMenuItem();
  public static final JSeparator MIGRATION_EXPORT_PROFILE_SEPARATOR = new JSeparator();
  public static final JMenuItem MIGRATION_BULK_CLEANSING = new JMenuItem();
  public static final JMenuItem MIGRATION_GENPARAMS = new JMenuItem();
  public static final JSeparator MIGRATION_GENPARAMS_SEPARATOR = new JSeparator();

  /**
   * Must stay declared above instance: static initializers run in textual order and the
   * constructor reads bundle, so declaring the singleton first would hand the constructor a null
   * bundle.
   */
  private static ResourceBundle bundle = ResourceBundle.getBundle(MenuTranslations.class.getName());
  /**
   * Eagerly created singleton; getMenu always returns this one menu, which owns the static items.
   */
  private static MigrationMenu instance = new MigrationMenu();

  public static MigrationMenu getMenu() {
    return instance;
  }

  /**
   * Private so instance is the only menu; buildMenu runs here, so the items exist and carry labels
   * before the menu is ever shown.
   */
  private MigrationMenu() {
    super(bundle.getString("MENU_MIGRATION"));
    setMnemonic('M');
    buildMenu();
  }

  /**
   * Connect, disconnect, repository install, uninstall and refresh events can switch the project
   * between migration and validation mode, so only they trigger a relabel; every other event is
   * ignored and the result is always 0.
   */
  public int handlEvent(DUMAEvent event) {
    switch (event.getEventID()) {
    case DB_CONNECT:
    case REPOSITORY_INSTALLED:
    case REPOSITORY_REFHRESHED:
    case DB_DISCONNECT:
    case REPOSITORY_UNINSTALLED:
      updateMenuText();
      break;
    default:
    }
    return 0;
  }

  /**
   * Recomputes item state each time the popup opens rather than keeping it in sync with events.
   * The optional items and their separators are first made visible again, because later branches
   * hide them and they would otherwise stay hidden from an earlier opening.
   */
  public void setPopupMenuVisible(boolean outer) {
    updateMenuText();
    super.setPopupMenuVisible(outer);
    setVisible(true, MIGRATION_GENPARAMS, MIGRATION_EXPORT_PROFILE);
    MIGRATION_GENPARAMS_SEPARATOR.setVisible(true);
    MIGRATION_EXPORT_PROFILE_SEPARATOR.setVisible(true);
    // Four guards in turn (selection under the connected project, a connected project node, a
    // connected project, an available main connection); failing any one disables every item field,
    // including the status item.
    if (!isBlongToConnectedDBNode()) {
      setEnable(false, new JMenuItem[] { MIGRAION_OPEN_STATUS, MIGRATION_CONVERT, MIGRATION_GENPARAMS,
        MIGRATION_CONFIGURE_REPOSITORY, MIGRATION_REFRESH, MIGRATION_SCAN_RESULTS, MIGRATION_SCAN_SELECTED,
        MIGRATION_SCANDB, MIGRATION_BULK_CLEANSING, MIGRATION_PROBLEM_DATA_REPORT, MIGRATION_EXPORT_PROFILE });
      return;
    }

    ProjectNode projectNode = ProjectTree.getProjectTree().getConnectedProjectNode();
    if (projectNode == null) {
      setEnable(false, new JMenuItem[] { MIGRAION_OPEN_STATUS, MIGRATION_CONVERT, MIGRATION_GENPARAMS,
        MIGRATION_CONFIGURE_REPOSITORY, MIGRATION_REFRESH, MIGRATION_SCAN_RESULTS, MIGRATION_SCAN_SELECTED,
        MIGRATION_SCANDB, MIGRATION_BULK_CLEANSING, MIGRATION_PROBLEM_DATA_REPORT, MIGRATION_EXPORT_PROFILE });
      return;
    }
    DatabaseProperties dbProperties = projectNode.getDatabaseMigrationProperties();
    if (!dbProperties.getProject().isConnected()) {
      setEnable(false, new JMenuItem[] { MIGRAION_OPEN_STATUS, MIGRATION_CONVERT, MIGRATION_GENPARAMS,
        MIGRATION_CONFIGURE_REPOSITORY, MIGRATION_REFRESH, MIGRATION_SCAN_RESULTS, MIGRATION_SCAN_SELECTED,
        MIGRATION_SCANDB, MIGRATION_BULK_CLEANSING, MIGRATION_PROBLEM_DATA_REPORT, MIGRATION_EXPORT_PROFILE });
      return;
    }
    if (!DUMAContext.getContext().isMainConnectionAvailable()) {
      setEnable(false, new JMenuItem[] { MIGRAION_OPEN_STATUS, MIGRATION_CONVERT, MIGRATION_GENPARAMS,
        MIGRATION_CONFIGURE_REPOSITORY, MIGRATION_REFRESH, MIGRATION_SCAN_RESULTS, MIGRATION_SCAN_SELECTED,
        MIGRATION_SCANDB, MIGRATION_BULK_CLEANSING, MIGRATION_PROBLEM_DATA_REPORT, MIGRATION_EXPORT_PROFILE });
      return;
    }

    // Enabled as soon as the connection checks pass; later branches disable it again while
    // converting, while cleansing or after an abort, but it stays enabled when the repository is
    // missing or invalid.
    MIGRATION_CONFIGURE_REPOSITORY.setEnabled(true);
    ExtBoolean installed = dbProperties.isRepositoryInstalled();
    boolean valid = dbProperties.getProject().isRepositoryValid();

    boolean isShardedDB = dbProperties.getProject().getDatabase().isShardedDB();

    // Only ExtBoolean.Yes counts as installed; a valid repository that is not Yes falls to the
    // final else, and an invalid one to the else-if below.
    if ((installed == ExtBoolean.Yes) && (valid)) {
      setEnable(true, new JMenuItem[] { MIGRAION_OPEN_STATUS, MIGRATION_GENPARAMS, MIGRATION_REFRESH, MIGRATION_SCAN_RESULTS, MIGRATION_SCAN_SELECTED, MIGRATION_BULK_CLEANSING, MIGRATION_PROBLEM_DATA_REPORT, MIGRATION_SCANDB, MIGRATION_EXPORT_PROFILE });
      // Conversion is offered only when the connection is not PDB-disabled and the database is not
      // sharded; the verification branch below overrides this.
      setEnable(!dbProperties.getProject().isPDBDisableCon() && !isShardedDB, new JMenuItem[] { MIGRATION_CONVERT });
      // Verification mode replaces the convert rule with ProjectAction's check, then narrows by
      // activity: converting or cleansing disables almost everything, post-conversion leaves only
      // the status item, otherwise scan state decides.
      if (projectNode.isVerificationMode()) {
        ProjectAction action = new ProjectAction();
        setEnable(action.isConvertInvalidColumnsItemEnable(), new JMenuItem[] { MIGRATION_CONVERT });
        if (dbProperties.getProject().isConverting()) {
          setEnable(false, new JMenuItem[] { MIGRATION_CONVERT, MIGRATION_SCAN_SELECTED, MIGRATION_SCANDB,
            MIGRATION_SCAN_RESULTS, MIGRATION_BULK_CLEANSING, MIGRATION_REFRESH, MIGRATION_CONFIGURE_REPOSITORY,
            MIGRATION_PROBLEM_DATA_REPORT, MIGRATION_EXPORT_PROFILE });
        } else if (dbProperties.getProject().isBulkCleansingInProcess()) {
          setEnable(false, new JMenuItem[] { MIGRATION_CONVERT, MIGRATION_CONFIGURE_REPOSITORY, MIGRATION_SCAN_SELECTED, MIGRATION_SCANDB, MIGRATION_SCAN_RESULTS, MIGRATION_PROBLEM_DATA_REPORT, MIGRATION_BULK_CLEANSING, MIGRATION_REFRESH, MIGRATION_EXPORT_PROFILE });
        } else if (dbProperties.getProject().isPostConversionMode()) {
          setEnable(true, new JMenuItem[] { MIGRAION_OPEN_STATUS });
          setEnable(false, new JMenuItem[] { MIGRATION_CONVERT, MIGRATION_REFRESH, MIGRATION_SCAN_RESULTS, MIGRATION_SCAN_SELECTED, MIGRATION_BULK_CLEANSING, MIGRATION_PROBLEM_DATA_REPORT, MIGRATION_SCANDB, MIGRATION_EXPORT_PROFILE });
        } else {
          // Combines with the verification check above: convert stays enabled only if that check
          // allowed it, a scan exists and no scan is running.
          setEnable(MIGRATION_CONVERT.isEnabled()
            && (dbProperties.getScanStatus() != ScanStatus.NOT_SCANNED)
            && (!dbProperties.getProject().isScanning()), new JMenuItem[] { MIGRATION_CONVERT });
          setEnable((!projectNode.getProject().isScanning())
            && (!projectNode.getProject().isConverting())
            && (!projectNode.getProject().isBeforeScanning())
            && (!projectNode.getProject().isBulkCleansingInProcess())
            && (dbProperties.getScanStatus() != ScanStatus.NOT_SCANNED), new JMenuItem[] { MIGRATION_SCAN_RESULTS, MIGRATION_PROBLEM_DATA_REPORT });
          setEnable(!dbProperties.getProject().isScanning(), new JMenuItem[] { MIGRATION_SCAN_SELECTED, MIGRATION_BULK_CLEANSING, MIGRATION_SCANDB, MIGRATION_REFRESH, MIGRATION_CONFIGURE_REPOSITORY });
        }
        // In verification mode the parameter and profile items and their separators are hidden
        // whatever the sub-state.
        setVisible(false, new JMenuItem[] { MIGRATION_GENPARAMS, MIGRATION_EXPORT_PROFILE });
        MIGRATION_GENPARAMS_SEPARATOR.setVisible(false);
        MIGRATION_EXPORT_PROFILE_SEPARATOR.setVisible(false);
      } else if( dbProperties.getProject().getConversionStatus() == ConversionStatus.ABORTED) {
        setEnable(true, new JMenuItem[] {MIGRAION_OPEN_STATUS});
        setEnable(false, new JMenuItem[] { MIGRATION_CONVERT, MIGRATION_GENPARAMS, MIGRATION_REFRESH, MIGRATION_SCAN_RESULTS, MIGRATION_SCAN_SELECTED, MIGRATION_SCANDB, MIGRATION_BULK_CLEANSING, MIGRATION_PROBLEM_DATA_REPORT, MIGRATION_CONFIGURE_REPOSITORY, MIGRATION_EXPORT_PROFILE});
      } else if( dbProperties.getProject().isPostConversionMode()) {
        // After conversion the profile can still be exported, and repository configuration keeps
        // the enabled state set earlier.
        setEnable(true, new JMenuItem[] {MIGRAION_OPEN_STATUS, MIGRATION_EXPORT_PROFILE });
        setEnable(false, new JMenuItem[] { MIGRATION_CONVERT, MIGRATION_GENPARAMS, MIGRATION_REFRESH, MIGRATION_SCAN_RESULTS, MIGRATION_SCAN_SELECTED, MIGRATION_BULK_CLEANSING, MIGRATION_PROBLEM_DATA_REPORT, MIGRATION_SCANDB });
      }
      else if ((dbProperties.getProject().isConverting()) || (dbProperties.getProject().getConversionStatus() == ConversionStatus.SUSPEND_BY_USER)) {
        // A running or user-suspended conversion disables everything except the status item, which
        // stays enabled from the first setEnable of this branch.
        setEnable(false, new JMenuItem[] { MIGRATION_CONVERT, MIGRATION_GENPARAMS, MIGRATION_SCAN_SELECTED, MIGRATION_SCANDB, MIGRATION_SCAN_RESULTS, MIGRATION_BULK_CLEANSING, MIGRATION_REFRESH, MIGRATION_CONFIGURE_REPOSITORY, MIGRATION_PROBLEM_DATA_REPORT, MIGRATION_EXPORT_PROFILE });
      }
      else if(dbProperties.getProject().isBulkCleansingInProcess()) {
        setEnable(false, new JMenuItem[] { MIGRATION_CONVERT, MIGRATION_GENPARAMS, MIGRATION_CONFIGURE_REPOSITORY, MIGRATION_SCAN_SELECTED, MIGRATION_SCANDB, MIGRATION_SCAN_RESULTS, MIGRATION_PROBLEM_DATA_REPORT, MIGRATION_BULK_CLEANSING, MIGRATION_REFRESH, MIGRATION_EXPORT_PROFILE });
      } else {
        // Idle state: reports need a finished scan, a project not before scanning and no scan
        // running; scanning and maintenance items need only no scan running; convert also needs
        // the PDB and sharding conditions.
        setEnable((dbProperties.getScanStatus() != ScanStatus.NOT_SCANNED) && (!dbProperties.getProject().isScanning()) && (!projectNode.getProject().isBeforeScanning()), new JMenuItem[] { MIGRATION_SCAN_RESULTS, MIGRATION_PROBLEM_DATA_REPORT });
        setEnable(!dbProperties.getProject().isScanning(), new JMenuItem[] { MIGRATION_SCAN_SELECTED, MIGRATION_BULK_CLEANSING, MIGRATION_SCANDB, MIGRATION_REFRESH, MIGRATION_GENPARAMS, MIGRATION_CONFIGURE_REPOSITORY, MIGRATION_EXPORT_PROFILE });
        setEnable((dbProperties.getScanStatus() != ScanStatus.NOT_SCANNED) && (!dbProperties.getProject().isScanning()) && (!projectNode.getProject().isBeforeScanning()) && (!projectNode.getProject().isPDBDisableCon()) && !isShardedDB, new JMenuItem[] { MIGRATION_CONVERT });
      }
    } else if (!valid) {
      // An invalid repository leaves only the status panel and repository configuration usable.
      setEnable(true, new JMenuItem[] { MIGRAION_OPEN_STATUS });
      setEnable(false, new JMenuItem[] { MIGRATION_CONVERT, MIGRATION_GENPARAMS, MIGRATION_SCAN_RESULTS, MIGRATION_SCAN_SELECTED, MIGRATION_SCANDB, MIGRATION_BULK_CLEANSING, MIGRATION_PROBLEM_DATA_REPORT, MIGRATION_REFRESH, MIGRATION_EXPORT_PROFILE });
    } else {
      setEnable(true, new JMenuItem[] { MIGRAION_OPEN_STATUS });
      setEnable(false, new JMenuItem[] { MIGRATION_CONVERT, MIGRATION_GENPARAMS, MIGRATION_SCAN_RESULTS, MIGRATION_SCAN_SELECTED, MIGRATION_SCANDB, MIGRATION_BULK_CLEANSING, MIGRATION_PROBLEM_DATA_REPORT, MIGRATION_REFRESH, MIGRATION_EXPORT_PROFILE });
      // With the repository not installed, validation mode also hides the parameter and profile
      // items and their separators.
      if (isValidationMode(dbProperties)) {
        setVisible(false, new JMenuItem[] { MIGRATION_GENPARAMS, MIGRATION_EXPORT_PROFILE });
        MIGRATION_GENPARAMS_SEPARATOR.setVisible(false);
        MIGRATION_EXPORT_PROFILE_SEPARATOR.setVisible(false);
      }
    }

    try {
      if (StringUtil.compare(ProjectTree.getProjectTree().getConnectedProjectNode().getProject().getDatabase()
        .getDBVersion(), "11.0.0.0", "\\.") < 0) {
        MIGRATION_GENPARAMS.setVisible(false);
        MIGRATION_GENPARAMS_SEPARATOR.setVisible(false);
      }
    } catch (SQLException e) {
    }
  }

  /**
   * Chooses validation or migration wording for the menu title and items; a missing connected node
   * or a disconnected project gives migration wording.
   */
  public void updateMenuText() {
    boolean isValidationMode = false;
    ProjectNode projectNode = ProjectTree.getProjectTree().getConnectedProjectNode();
    if (projectNode != null) {
      isValidationMode = isValidationMode(projectNode.getDatabaseMigrationProperties());
    }

    // These two labels are the same in both modes, so they are set before the mode split.
    MIGRATION_CONFIGURE_REPOSITORY.setText(bundle.getString("PROJECT_NODE_CONFIG_REPOS"));
    MIGRATION_CONFIGURE_REPOSITORY.setMnemonic('F');
    MIGRATION_EXPORT_PROFILE.setText(bundle.getString("PROJECT_NODE_EXPORT_MIGRATION_PROFILE"));
    MIGRATION_EXPORT_PROFILE.setMnemonic('E');
    if (isValidationMode) {
      setText(bundle.getString("MENU_VALIDATION"));
      setMnemonic('l');
      MIGRAION_OPEN_STATUS.setText(bundle.getString("PROJECT_NODE_VALIDATION_PANEL"));
      MIGRAION_OPEN_STATUS.setMnemonic('V');
      MIGRATION_REFRESH.setText(bundle.getString("PROJECT_NODE_REFRESH"));
      MIGRATION_SCANDB.setText(bundle.getString("PROJECT_NODE_SCAN_DB"));
      MIGRATION_SCAN_SELECTED.setText(bundle.getString("PROJECT_NODE_SCAN_SELECTED"));
      MIGRATION_SCAN_RESULTS.setText(bundle.getString("PROJECT_NODE_SCANREPORT"));
      MIGRATION_PROBLEM_DATA_REPORT.setText(bundle.getString("PROBLEM_DATA_REPORT"));
      MIGRATION_CONVERT.setText(bundle.getString("VM_PROJECT_NODE_CONVERT"));
    } else {
      setText(bundle.getString("MENU_MIGRATION"));
      setMnemonic('M');
      MIGRAION_OPEN_STATUS.setText(bundle.getString("PROJECT_NODE_MIGRATION_PANEL"));
      MIGRAION_OPEN_STATUS.setMnemonic('M');
      MIGRATION_REFRESH.setText(bundle.getString("PROJECT_NODE_REFRESH"));
      MIGRATION_SCANDB.setText(bundle.getString("PROJECT_NODE_SCAN_DB"));
      MIGRATION_SCAN_SELECTED.setText(bundle.getString("PROJECT_NODE_SCAN_SELECTED"));
      MIGRATION_SCAN_RESULTS.setText(bundle.getString("PROJECT_NODE_SCANREPORT"));
      MIGRATION_PROBLEM_DATA_REPORT.setText(bundle.getString("PROBLEM_DATA_REPORT"));
      MIGRATION_CONVERT.setText(bundle.getString("PROJECT_NODE_CONVERT"));
      MIGRATION_GENPARAMS.setText(bundle.getString("PROJECT_NODE_GENPARAMS"));
    }
    // Repaints so a title change shows even while the menu is displayed.
    repaint();
  }

  /**
   * Lays out the items in a fixed order, attaches click handlers and labels everything; removeAll
   * clears any earlier children first.
   */
  public void buildMenu() {
    removeAll();
    // Must come before the add and addActionListener calls below, because they read this field and
    // should act on the IDE-backed item.
    MIGRAION_OPEN_STATUS = Ide.getMenubar().createMenuItem(IdeAction.get(MIGRATION_OPEN_STATUS_ID));

    IdeAction columnBulkCleansingAction = ColumnBulkCleansingAction.getAction();
    // Tags the item with the string "MigrationMenu" under the client property "SOURCE", so the
    // shared cleansing action can read where it was invoked from.
    MIGRATION_BULK_CLEANSING.putClientProperty("SOURCE", "MigrationMenu");
    // setAction makes the item take its text, enabled state and click handling from the action,
    // which is why no listener is added for it below.
    MIGRATION_BULK_CLEANSING.setAction(columnBulkCleansingAction);

    add(MIGRAION_OPEN_STATUS);
    MIGRAION_OPEN_STATUS.setMnemonic('M');
    addSeparator();
    add(MIGRATION_CONFIGURE_REPOSITORY);
    MIGRATION_CONFIGURE_REPOSITORY.setMnemonic('F');
    add(MIGRATION_REFRESH);
    MIGRATION_REFRESH.setMnemonic('R');
    addSeparator();
    add(MIGRATION_SCAN_SELECTED);
    MIGRATION_SCAN_SELECTED.setMnemonic('S');
    add(MIGRATION_SCAN_RESULTS);
    MIGRATION_SCAN_RESULTS.setMnemonic('A');
    add(MIGRATION_PROBLEM_DATA_REPORT);
    MIGRATION_PROBLEM_DATA_REPORT.setMnemonic('O');
    addSeparator();
    add(MIGRATION_BULK_CLEANSING);
    MIGRATION_BULK_CLEANSING.setMnemonic('B');
    addSeparator();
    add(MIGRATION_CONVERT);
    MIGRATION_CONVERT.setMnemonic('C');
    // These separators are fields rather than addSeparator calls so setPopupMenuVisible can hide
    // them together with the items they precede.
    add(MIGRATION_EXPORT_PROFILE_SEPARATOR);
    add(MIGRATION_EXPORT_PROFILE);
    MIGRATION_EXPORT_PROFILE.setMnemonic('E');
    add(MIGRATION_GENPARAMS_SEPARATOR);
    add(MIGRATION_GENPARAMS);
    MIGRATION_GENPARAMS.setMnemonic('G');

    MIGRATION_CONFIGURE_REPOSITORY.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        configureRepository();
      }
    });
    MIGRATION_REFRESH.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        refresh();
      }
    });
    MIGRATION_SCAN_RESULTS.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        openScanReport();
      }
    });
    MIGRATION_EXPORT_PROFILE.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        exportMigrationProfile();
      }
    });
    MIGRATION_CONVERT.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        convert();
      }
    });
    MIGRATION_GENPARAMS.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        generateParams();
      }
    });
    MIGRAION_OPEN_STATUS.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        openStatusPanel();
      }
    });
    MIGRATION_SCAN_SELECTED.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        scanSelected();
      }
    });
    MIGRATION_PROBLEM_DATA_REPORT.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        problemDataReportSelected();
      }
    });

    // Items are created without text, so labels come only from here and depend on the current
    // mode.
    updateMenuText();

    validate();
  }


  /**
   * Walks from the selected tree node to its owning ProjectNode and compares it with the connected
   * one. For a folder two levels below the connected project, the loop climbs two parents and
   * returns true. No selection, or a node that is neither project nor folder, gives false, and
   * every path component is assumed to be a Node.
   */
  private boolean isBlongToConnectedDBNode() {
    ProjectTree tree = ProjectTree.getProjectTree();
    ProjectNode node = tree.getConnectedProjectNode();
    TreePath folder = tree.getSelectionPath();
    if (folder == null) {
      return false;
    }
    Node treeNode = (Node) folder.getLastPathComponent();
    if ((treeNode instanceof ProjectNode)) {
      Node projectNode = treeNode;
      return projectNode.equals(node);
    }
    if ((treeNode instanceof FolderNode)) {
      Object parentNode = treeNode;
      while (!(parentNode instanceof ProjectNode)) {
        parentNode = ((Node) parentNode).getParent();
      }
      Node projectNode = (Node) parentNode;
      return projectNode.equals(node);
    }
    return false;
  }

  /**
   * Order matters: the repository is refreshed first and a cancel stops everything, then table
   * sizes are recalculated with true (refresh uses false), and only then is the scan wizard
   * started.
   */
  private void scanSelected() {
    ProjectNode node = ProjectTree.getProjectTree().getConnectedProjectNode();
    if (node == null) {
      return;
    }
    ProjectAction action = new ProjectAction();
    action.refreshRepository(node.getDatabaseMigrationProperties(), false);
    if (action.isCancel()) {
      return;
    }
    node.getProject().getDatabase().getRepository().calculateTableSize(true);
    ScanWizardController.runScanWizard();
  }

  /**
   * The report model pairs the context's current database properties with the connected node's
   * migration properties before the wizard runs.
   */
  private void problemDataReportSelected() {
    ProjectNode node = ProjectTree.getProjectTree().getConnectedProjectNode();
    if (node == null) {
      return;
    }
    ProblemDataReportModel prodsModel = new ProblemDataReportModel(DUMAContext.getContext()
      .getCurrentDBProperties(), node.getDatabaseMigrationProperties());
    ProblemDataReportWizardController.runProblemDataWizard(prodsModel);
  }

  /**
   * IDE command registered under the status command ID; running it opens the same status panel as
   * the menu item and reports OK.
   */
  public class OpenMigrationStatusCommand extends Command {
    public OpenMigrationStatusCommand() {
      super(MigrationMenu.MIGRATION_OPEN_STATUS_ID, 0x2, bundle.getString("OPEN_STATUS_PANEL"));
    }

    public int doit() throws Exception {
      openStatusPanel();
      return OK;
    }
  }

  /**
   * Uses the current project node, not the connected one, and reports a missing node with an error
   * dialog.
   */
  private void openStatusPanel() {
    ProjectNode projectNode = ProjectTree.getProjectTree().getCurrentProjectNode();
    if (projectNode == null) {
      JOptionPane.showMessageDialog(Ide.getMainWindow(), bundle.getString("NO_DATABASE_SELECTED"), bundle.getString("ERROR"), JOptionPane.ERROR_MESSAGE);
      return;
    }
    // Opens the status panel as an editor for the selected project's migration properties.
    StatusPanel.openAsEditor(projectNode.getDatabaseMigrationProperties());
  }

  private void convert() {
    ProjectAction.openConvertPanel();
  }

  private void generateParams() {
    ProjectAction.generateParams();
  }

  /**
   * Uses the current (selected) project node rather than the connected one and returns silently
   * when none is selected, unlike openStatusPanel, which shows an error.
   */
  private void configureRepository() {
    ProjectNode project = ProjectTree.getProjectTree().getCurrentProjectNode();
    if (project == null) {
      return;
    }
    ProjectAction action = new ProjectAction();
    action.configureRepository(project.getDatabaseMigrationProperties());
  }

  /**
   * Export acts on the connected project node and does nothing when none is connected.
   */
  private void exportMigrationProfile() {
    ProjectNode project = ProjectTree.getProjectTree().getConnectedProjectNode();
    if (project == null) {
      return;
    }
    ProjectAction action = new ProjectAction();
    action.exportMigrationProfile(project.getDatabaseMigrationProperties());
  }

  /**
   * Refreshes the selected project's repository and then recalculates table sizes with false,
   * whereas scanSelected passes true before starting a scan.
   */
  private void refresh() {
    ProjectNode project = ProjectTree.getProjectTree().getCurrentProjectNode();
    if (project == null) {
      return;
    }
    ProjectAction action = new ProjectAction();
    action.refreshRepository(project.getDatabaseMigrationProperties());
    project.getProject().getDatabase().getRepository().calculateTableSize(false);
  }

  private void openScanReport() {
    ProjectNode projectNode = ProjectTree.getProjectTree().getConnectedProjectNode();
    if (projectNode == null) {
      return;
    }
    ProjectAction action = new ProjectAction();
    action.openScanReport(projectNode.getDatabaseMigrationProperties());
  }

  /**
   * Takes an explicit array because every call site builds one; each element must be non-null.
   */
  private void setEnable(boolean enable, JMenuItem[] items) {
    for (JMenuItem item : items)
      item.setEnabled(enable);
  }

  /**
   * Varargs overload used for the parameter and profile items; separators are not JMenuItems and
   * are toggled directly by the callers.
   */
  private void setVisible(boolean visible, JMenuItem... items) {
    for (JMenuItem item : items)
      item.setVisible(visible);
  }

  /**
   * A disconnected project never counts as validation mode, so the menu falls back to migration
   * wording and keeps the optional items.
   */
  private static boolean isValidationMode(DatabaseProperties dbProperties) {
    if (!dbProperties.getProject().isConnected()) {
      return false;
    }
    return dbProperties.getProject().isValidationMode();
  }
}
