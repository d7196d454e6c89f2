/*
 * Shows the progress and results of a profile import in four tabs: database parameters, tables,
 * columns and attributes. Each tab holds a read-only table above a status pane. The panel listens
 * for property changes on the controller's import model. Each finished task advances a counter and
 * now and then scrolls the matching table. The all-finish event freezes the run, copies failed
 * units into error lists, reports a summary and shuts the job down. Callers fill the unit lists
 * through refreshTaskList, and the inner models read those lists live. The Swing tree is built
 * lazily by getPanel, so the progress bar and the checkbox stay null until that call.
 */
package oracle.duma.gui.profile;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

import oracle.duma.data.util.Timer;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.Translations;
import oracle.duma.gui.common.components.scroll.MarkScrollPane;
import oracle.duma.gui.common.components.scroll.MarkScrollable;
import oracle.duma.gui.common.components.scroll.ScrollMarker;
import oracle.duma.gui.common.event.DUMAEvent;
import oracle.duma.gui.common.event.EventDispatcher;
import oracle.duma.gui.common.event.EventID;
import oracle.duma.gui.common.status.RepositoryStatus;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.menu.ProjectAction;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.gui.util.WrapLabel;
import oracle.duma.gui.util.WrappedLabel;
import oracle.duma.util.DMULogger;
import oracle.ide.Ide;

/**
 * Not a component itself: the widget tree comes from getPanel, and the constructor registers this
 * object as a listener on the controller's model.
 */
public class ProfileImportEditorPanel implements PropertyChangeListener {

	  /**
	   * Source of the import model and target of shutdownImportJob; also used by abortImport to
	   * reach the project's repository status.
	   */
	  private ProfileImportEditorController m_controller;

	  JPanel m_profileImportRootPanel;

	  protected static final DMULogger m_logger =
	    DMULogger.getLogger(ProfileImportEditorPanel.class.getName());

	  static final ResourceBundle m_bundle =
	    ResourceBundle.getBundle(ProfileTranslations.class.getName());

	  /**
	   * Set on the abort button; the listener added in initGUI calls abortImport directly and does
	   * not read the command.
	   */
	  private static final String ABORT_COMMAND = "abort";

	  /**
	   * Read by every model's getValueList and by every table's getMarkers; only the checkbox
	   * listener changes it.
	   */
	  private boolean m_onlyDisplayError = false;

	  /**
	   * Full unit lists, kept in the order refreshTaskList appended them. A unit's index here
	   * equals its row in the unfiltered table, which the autoscroll in propertyChange and
	   * refreshMarkers rely on.
	   */
	  private ArrayList<ColumnProfileImportUnit> m_columnList =
	    new ArrayList<ColumnProfileImportUnit>();
	  /**
	   * The error lists are filled only when ALL_FINISH arrives, with units whose status code is
	   * above zero. Before then the filtered view has no rows, but the checkbox stays disabled
	   * until that point.
	   */
	  private ArrayList<ColumnProfileImportUnit> m_columnErrorList =
	    new ArrayList<ColumnProfileImportUnit>();
	  private ArrayList<AttributeProfileImportUnit> m_attributeList =
	    new ArrayList<AttributeProfileImportUnit>();
	  private ArrayList<AttributeProfileImportUnit> m_attributeErrorList =
	    new ArrayList<AttributeProfileImportUnit>();
	  private ArrayList<DatabaseProfileImportUnit> m_dbProfileList =
	    new ArrayList<DatabaseProfileImportUnit>();
	  private ArrayList<DatabaseProfileImportUnit> m_dbProfileErrorList =
	    new ArrayList<DatabaseProfileImportUnit>();
	  private ArrayList<TableProfileImportUnit> m_tableList =
	    new ArrayList<TableProfileImportUnit>();
	  private ArrayList<TableProfileImportUnit> m_tableErrorList =
	    new ArrayList<TableProfileImportUnit>();

	  /**
	   * Set once, on the first ALL_FINISH, and never reset. It makes later ALL_FINISH events and
	   * abortImport no-ops.
	   */
	  private boolean allFinish = false;

	  /**
	   * Each split pane holds the table's scroll pane on top and the status panel below; repaint
	   * resets a collapsed divider.
	   */
	  JSplitPane columnsSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
	  JSplitPane tablesSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
	  JSplitPane dbSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
	  JSplitPane attsSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);

	  /**
	   * Status pane text for each tab, written by that tab's table in valueChanged when the row
	   * selection changes.
	   */
	  WrappedLabel columnsImportInfoLabel = new WrappedLabel();
	  WrappedLabel dbImportInfoLabel = new WrappedLabel();
	  WrappedLabel tablesImportInfoLabel = new WrappedLabel();
	  WrappedLabel attsImportInfoLabel = new WrappedLabel();

	  /**
	   * Tabs are added in the order database, tables, columns, attributes; the mnemonics in
	   * initGUI use those indexes.
	   */
	  JTabbedPane m_tabPane = new JTabbedPane();

	  private JButton abortButton = new JButton(DialogConstants.BUTTON_ABORT);

	  private ColumnsProfileTable m_columnsProfileTable;
	  private AttsProfileTable m_attsProfileTable;
	  private TablesProfileTable m_tablesProfileTable;
	  private DBProfileTable m_dbProfileTable;

	  private JProgressBar progressBar;

	  private JCheckBox displayErrorRadio;
	  /**
	   * Counts every TASK_FINISH and TASK_FINISH_WITH_ERROR event; it becomes the total in the
	   * final summary and log line.
	   */
	  private Integer allCount = new Integer(0);

	  /**
	   * m_startTime has to be set through setStartTime before ALL_FINISH, because the duration log
	   * subtracts it from m_endTime.
	   */
	  private Date m_endTime;
	  private Date m_startTime;

	  /**
	   * Kept so that ALL_FINISH can dispose a confirmation that is still open.
	   */
	  private JDialog m_abortDialog;

	  /**
	   * Separator used to join error messages and the SQL text in the status panes.
	   */
	  private static final String NEXT_LINE = "\n";

	  /**
	   * Starts as the controller's model. setProfileImportModel replaces this field, but the
	   * listener stays on the model registered in the constructor.
	   */
	  private MigrationProfileImportModel m_profileImportModel;

	  /**
	   * A value from 0 to 9, because Math.random() is below 1 and the cast truncates; getURL
	   * appends it to the URL text.
	   */
	  private Integer identifiyer =
	    (int) (Math.random() * 10);
	  
	  /**
	   * Lock that keeps two shutdownAll calls from interleaving their two shutdown steps.
	   */
	  private Object objectShutdownAll = new Object();
	  
	  /**
	   * Throttle counters for autoscroll: tables and columns scroll on every 14th counted finish
	   * event, attributes on every 22nd.
	   */
	  private int m_finishedEventNumberTab = 0;
	  private int m_finishedEventNumberCol = 0;
	  private int m_finishedEventNumberAtt = 0;

	  /**
	   * Creates the four tables and their models before any GUI exists, so propertyChange and
	   * refreshTaskList can use them before getPanel is called.
	   */
	  public ProfileImportEditorPanel(ProfileImportEditorController controller) {

	    m_controller = controller;
	    m_profileImportModel = m_controller.getModel();
	    m_controller.getModel().addPropertyChangeListener(this);

	    m_columnsProfileTable =
	        new ColumnsProfileTable(new ColumnsProfileModel());
	    m_tablesProfileTable = new TablesProfileTable(new TablesProfileModel());
	    m_attsProfileTable =
	        new AttsProfileTable(new AttsProfileModel());
	    m_dbProfileTable = new DBProfileTable(new DBProfileModel());

	  }

	  /**
	   * Needs initGUI to have run, since it touches progressBar. A divider at or below 20 px
	   * (columns) or 50 px (the other tabs) counts as collapsed and goes back to 75 percent of the
	   * pane. A proportional location only takes effect once the split pane has a size.
	   */
	  public void repaint() {
	    progressBar.setStringPainted(true);
	    progressBar.setVisible(true);
	    if (columnsSplitPane.getDividerLocation() <= 20)
	      columnsSplitPane.setDividerLocation(0.75);
	    if (attsSplitPane.getDividerLocation() <= 50)
	      attsSplitPane.setDividerLocation(0.75);
	    if (dbSplitPane.getDividerLocation() <= 50)
	      dbSplitPane.setDividerLocation(0.75);
	    if (tablesSplitPane.getDividerLocation() <= 50)
	      tablesSplitPane.setDividerLocation(0.75);

	    // Preferred column widths are reapplied on each repaint; the tables tab sets none.
	    getDBProfileTable().setColumnsWidth();
	    getTablesProfileTable().setColumnsWidth();
	    getColumnsProfileTable().setColumnsWidth();
	    getAttsProfileTable().setColumnsWidth();
	  }

	  /**
	   * Builds a custom-scheme URL with the random suffix. URL construction throws for a protocol
	   * that has no registered handler, and in that case this method returns null.
	   */
	  public URL getURL() {

	    String u = "jdev.duma://profile_import" + identifiyer;
	    try {
	      return new URL(u);
	    } catch (MalformedURLException ex) {
	      return null;
	    }
	  }

	  /**
	   * Safe to call repeatedly: initGUI builds the tree only on the first call, and later calls
	   * return the same panel.
	   */
	  public JPanel getPanel() {

	    initGUI();

	    return m_profileImportRootPanel;

	  }

	  /**
	   * Builds the root panel with four rows in one GridBagLayout: title, progress bar with the
	   * filter checkbox, tabs, and the abort button row.
	   */
	  private void initGUI() {

	    // If already initialized, just get out of this method
	    if (m_profileImportRootPanel != null) return;

	    // Runs only on the first build, so units that refreshTaskList added before the first
	    // getPanel call are discarded; fill the lists after getPanel.
	    m_columnList.clear();
	    m_attributeList.clear();
	    m_dbProfileList.clear();
	    m_tableList.clear();

	    // Init All UI components
	    {
	      // UI component
	      m_profileImportRootPanel = new JPanel();
	      m_profileImportRootPanel.setOpaque(true);
	      m_profileImportRootPanel.setBackground(Color.white);
	      m_profileImportRootPanel.setLayout(new GridBagLayout());

	      // Initialize profile import table
	      m_dbProfileTable.setMinimumSize(new Dimension(100, 200));
	      m_tablesProfileTable.setMinimumSize(new Dimension(100, 200));
	      m_columnsProfileTable.setMinimumSize(new Dimension(100, 200));
	      m_attsProfileTable.setMinimumSize(new Dimension(100, 200));
	    }

	    {
	      // The four blocks below repeat one pattern: the table in a MarkScrollPane on top of its
	      // split pane, and an info panel with a fixed caption plus the wrapped status label below
	      // it.
	      MarkScrollPane db_scrollPanel = new MarkScrollPane(m_dbProfileTable);
	      db_scrollPanel.setMinimumSize(new Dimension(100, 250));
	      db_scrollPanel.getViewport().setOpaque(true);
	      db_scrollPanel.getViewport().setBackground(Color.white);
	      dbSplitPane.add(db_scrollPanel);

	      JPanel infoPanel_db = new JPanel();
	      infoPanel_db.setLayout(new BorderLayout(5, 5));
	      infoPanel_db.add(new JLabel(m_bundle
	                                      .getString("IMPORT_PANEL_EXECUTION_STATUS")),
	                       BorderLayout.NORTH);
	      infoPanel_db.add(dbImportInfoLabel, BorderLayout.CENTER);
	      dbSplitPane.add(infoPanel_db);
	      dbImportInfoLabel.setOpaque(true);
	      dbImportInfoLabel.setBackground(Color.white);
	      // Zero preferred width lets the split pane choose the width; the 120 px panel and 100 px
	      // label set the initial height of the status area.
	      infoPanel_db.setPreferredSize(new Dimension(0, 120));
	      dbImportInfoLabel.setPreferredSize(new Dimension(0, 100));
	      // Adding a tab appends it, so the order of these blocks fixes the tab indexes used by
	      // setMnemonicAt.
	      m_tabPane.add(m_bundle.getString("DATABASE_SPLIT_PANE_TITLE"),
	                    dbSplitPane);
	    }

	    {
	      MarkScrollPane tables_scrollPanel =
	        new MarkScrollPane(m_tablesProfileTable);
	      tables_scrollPanel.setMinimumSize(new Dimension(100, 250));
	      tables_scrollPanel.getViewport().setOpaque(true);
	      tables_scrollPanel.getViewport().setBackground(Color.white);
	      tablesSplitPane.add(tables_scrollPanel);

	      JPanel infoPanel_tables = new JPanel();
	      infoPanel_tables.setLayout(new BorderLayout(5, 5));
	      infoPanel_tables.add(new JLabel(m_bundle
	                                          .getString("IMPORT_PANEL_EXECUTION_STATUS")),
	                           BorderLayout.NORTH);
	      infoPanel_tables.add(tablesImportInfoLabel, BorderLayout.CENTER);
	      tablesSplitPane.add(infoPanel_tables);
	      tablesImportInfoLabel.setOpaque(true);
	      tablesImportInfoLabel.setBackground(Color.white);
	      infoPanel_tables.setPreferredSize(new Dimension(0, 120));
	      tablesImportInfoLabel.setPreferredSize(new Dimension(0, 100));
	      m_tabPane.add(m_bundle.getString("TABLE_SPLIT_PANE_TITLE"),
	                    tablesSplitPane);
	    }

	    {
	      MarkScrollPane columns_scrollPanel =
	        new MarkScrollPane(m_columnsProfileTable);
	      columns_scrollPanel.setMinimumSize(new Dimension(100, 250));
	      columns_scrollPanel.getViewport().setOpaque(true);
	      columns_scrollPanel.getViewport().setBackground(Color.white);
	      columnsSplitPane.add(columns_scrollPanel);

	      JPanel infoPanel_columns = new JPanel();
	      infoPanel_columns.setLayout(new BorderLayout(5, 5));
	      infoPanel_columns.add(new JLabel(m_bundle
	                                           .getString("IMPORT_PANEL_EXECUTION_STATUS")),
	                            BorderLayout.NORTH);
	      infoPanel_columns.add(columnsImportInfoLabel, BorderLayout.CENTER);
	      columnsSplitPane.add(infoPanel_columns);
	      columnsImportInfoLabel.setOpaque(true);
	      columnsImportInfoLabel.setBackground(Color.white);
	      infoPanel_columns.setPreferredSize(new Dimension(0, 120));
	      columnsImportInfoLabel.setPreferredSize(new Dimension(0, 100));
	      m_tabPane.add(m_bundle.getString("COLUMN_SPLIT_PANE_TITLE"),
	                    columnsSplitPane);
	    }

	    {
	      MarkScrollPane atts_scrollPanel = new MarkScrollPane(m_attsProfileTable);
	      atts_scrollPanel.setMinimumSize(new Dimension(100, 250));
	      atts_scrollPanel.getViewport().setOpaque(true);
	      atts_scrollPanel.getViewport().setBackground(Color.white);
	      attsSplitPane.add(atts_scrollPanel);

	      JPanel infoPanel = new JPanel();
	      infoPanel.setLayout(new BorderLayout(5, 5));
	      infoPanel.add(new JLabel(m_bundle
	                                   .getString("IMPORT_PANEL_EXECUTION_STATUS")),
	                    BorderLayout.NORTH);
	      infoPanel.add(attsImportInfoLabel, BorderLayout.CENTER);
	      attsSplitPane.add(infoPanel);
	      attsImportInfoLabel.setOpaque(true);
	      attsImportInfoLabel.setBackground(Color.white);
	      infoPanel.setPreferredSize(new Dimension(0, 120));
	      attsImportInfoLabel.setPreferredSize(new Dimension(0, 100));
	      m_tabPane.add(m_bundle.getString("ATTRIBUTE_SPLIT_PANE_TITLE"),
	                    attsSplitPane);
	    }

	    // Indexes 0 to 3 follow the add order above; reordering the blocks needs these updated.
	    m_tabPane.setMnemonicAt(0, KeyEvent.VK_D);
	    m_tabPane.setMnemonicAt(1, KeyEvent.VK_T);
	    m_tabPane.setMnemonicAt(2, KeyEvent.VK_C);
	    m_tabPane.setMnemonicAt(3, KeyEvent.VK_A);

	    abortButton.setMnemonic(KeyEvent.VK_B);
	    abortButton.setActionCommand(ABORT_COMMAND);

	    // Three cells with x++ giving columns 0, 1 and 2. Only the first glue has weightx 1, so it
	    // takes all spare width and the button sits at the right with a zero-weight glue after it.
	    JPanel buttonPanel = new JPanel();
	    buttonPanel.removeAll();
	    buttonPanel.setLayout(new GridBagLayout());

	    // Bottom button panel
	    int x = 0;
	    buttonPanel.add(Box.createGlue(),
	                    new GridBagConstraints(x++, 0, 1, 1, 1, 0,
	                                           GridBagConstraints.CENTER,
	                                           GridBagConstraints.BOTH,
	                                           new Insets(0, 0, 0, 0), 0, 0));

	    buttonPanel.add(abortButton,
	                    new GridBagConstraints(x++, 0, 1, 1, 0, 0,
	                                           GridBagConstraints.CENTER,
	                                           GridBagConstraints.NONE,
	                                           new Insets(6, 8, 10, 10), 0, 0));
	    buttonPanel.add(Box.createGlue(),
	                    new GridBagConstraints(x++, 0, 1, 1, 0, 0,
	                                           GridBagConstraints.CENTER,
	                                           GridBagConstraints.BOTH,
	                                           new Insets(6, 8, 10, 10), 0, 0));

	    // Row 0 of the root panel: a bold, enlarged title that spans the width because weightx is
	    // 1 and fill is BOTH.
	    JLabel lb = new JLabel(m_bundle.getString("PROFILE_IMPORT_PROGRESS"));
	    GuiUtil.biggerFont(lb);
	    GuiUtil.boldFont(lb);
	    // c2 is reused for every row and mutated between adds, including its insets object.
	    // GridBagLayout copies the constraints on add, so earlier rows keep their values.
	    GridBagConstraints c2 = new GridBagConstraints();
	    c2.anchor = GridBagConstraints.NORTHWEST;
	    c2.gridy = 0;
	    c2.gridx = 0;
	    c2.gridwidth = 1;
	    c2.gridheight = 1;
	    c2.weightx = 1.0;
	    c2.fill = GridBagConstraints.BOTH;
	    c2.insets = new Insets(10, 10, 0, 10);
	    m_profileImportRootPanel.add(lb, c2);
	    // Range 0 to 100. Within this class, the only later update is setValue(100) at ALL_FINISH;
	    // getProgressBar gives other code access to it.
	    progressBar = new JProgressBar(0, 100);
	    progressBar.setValue(0);
	    progressBar.setStringPainted(true);

	    c2.gridy++;
	    c2.weightx = 0;
	    JPanel cp = new JPanel();
	    cp.setLayout(new GridBagLayout());
	    // Inside cp the progress bar takes weightx 1; the checkbox that follows in column 1 has
	    // weight 0 and 50 px of extra internal width.
	    GridBagConstraints c1 =
	      new GridBagConstraints(0, 0, 1, 1, 1, 1,
	                             GridBagConstraints.WEST,
	                             GridBagConstraints.BOTH, new Insets(0, 1, 0,
	                                                                 0), 0, 0);
	    cp.add(progressBar, c1);
	    displayErrorRadio =
	        new JCheckBox(m_bundle.getString("IMPORT_PANEL_SHOW_ONLY_ERRORS"));
	    displayErrorRadio.setMnemonic(KeyEvent.VK_H);
	    c1.gridx++;
	    c1.ipadx = 50;
	    c1.insets.left = 3;
	    c1.weightx = 0;
	    cp.add(displayErrorRadio, c1);
	    // Stays disabled during the run; ALL_FINISH enables it only when at least one unit failed.
	    displayErrorRadio.setEnabled(false);
	    displayErrorRadio.setOpaque(true);
	    displayErrorRadio.setBackground(Color.white);
	    c2.insets.top = 8;

	    m_profileImportRootPanel.add(cp, c2);

	    // Row 2 is the only row with weighty 1, so the tab pane gets all the extra vertical space.
	    c2.gridy++;
	    c2.weighty = 1;
	    c2.weightx = 1;
	    c2.insets.top = 3;
	    m_profileImportRootPanel.add(m_tabPane, c2);

	    c2.gridy++;
	    c2.weighty = 0;
	    buttonPanel.setOpaque(false);
	    m_profileImportRootPanel.add(buttonPanel, c2);

	    abortButton.addActionListener(new ActionListener() {

	        @Override
	        public void actionPerformed(ActionEvent e) {
	          abortImport();
	        }

	      });

	    // Flips the filter flag, then fires a full data change on all four models so that
	    // getRowCount and getValueAt re-read from the other set of lists. repaint then restores
	    // collapsed dividers and column widths.
	    displayErrorRadio.addActionListener(new ActionListener() {

	        @Override
	        public void actionPerformed(ActionEvent e) {
	          m_onlyDisplayError = displayErrorRadio.isSelected();
	          m_dbProfileTable.getModel().fireTableDataChanged();
	          m_tablesProfileTable.getModel().fireTableDataChanged();
	          m_columnsProfileTable.getModel().fireTableDataChanged();
	          m_attsProfileTable.getModel().fireTableDataChanged();
	          repaint();
	        }

	      });

	  }

	  /**
	   * Does nothing once the run has finished. If the user confirms, it sets the model's cancel
	   * flag, uninstalls the repository unless its status is NOT_INLSTALLED, and logs the abort.
	   * After the flag is set, propertyChange ignores every event, so this panel never shows the
	   * summary or calls shutdownAll.
	   */
	  public void abortImport() {

	    if (allFinish) return;

	    JOptionPane optionPane =
	        new JOptionPane(new WrapLabel(m_bundle.getString("IMPORT_PANEL_DO_ABORT_WARNING")),
	                        JOptionPane.WARNING_MESSAGE,
	                        JOptionPane.YES_NO_OPTION);
	    m_abortDialog =
	        optionPane.createDialog(Ide.getMainWindow(),
	                                DialogConstants.getString("WARNING"));
	    // The dialog from createDialog is modal, so this blocks until the user answers or
	    // ALL_FINISH disposes the dialog.
	    m_abortDialog.setVisible(true);
	    Object value = optionPane.getValue();
	    // Closing or disposing the dialog leaves a value that is not YES_OPTION, so the import
	    // goes on untouched.
	    if (value instanceof Integer && ((Integer) value).intValue() == JOptionPane.YES_OPTION) {
	      getModel().setImportJobCanceled(true);
	      ProjectAction projectAction = new ProjectAction();
	      if (this.getController().getDatabaseProperties().getProject().getRepositoryStatus() != RepositoryStatus.NOT_INLSTALLED)
	        projectAction.uninstallRepository(ProjectTree.getProjectTree().getCurrentProjectNode(),
	                                          false);
	      m_logger.logMessage(Level.FINE, "DMU-30060");
	    }
	  }

	  public boolean isAllFinished() {
	    return this.allFinish;
	  }

	  public void setStartTime(Date time) {
	    m_startTime = time;
	  }

	  public void setEndTime(Date time) {
	    m_endTime = time;
	  }
	  
	  /**
	   * Stops the controller's import job first and then the model's running task, both under
	   * objectShutdownAll.
	   */
	  public void shutdownAll(){
		  synchronized(objectShutdownAll){
			  getController().shutdownImportJob();
			  getModel().shutdownRunningTask();
		  }
		  
	  }

	  public MigrationProfileImportModel getProfileImportModel() {
	    return m_profileImportModel;
	  }

	  /**
	   * Only this field changes; the constructor's listener registration stays on the previous
	   * model.
	   */
	  public void setProfileImportModel(MigrationProfileImportModel profileImportModel) {
	    this.m_profileImportModel = profileImportModel;
	  }

	  public ProfileImportEditorController getController() {
	    return m_controller;
	  }

	  public MigrationProfileImportModel getModel() {
	    return m_profileImportModel;
	  }

	  // Property change
	  public synchronized void propertyChange(PropertyChangeEvent e) {
		  
		  // Once the import is canceled, every event is dropped, ALL_FINISH included. The method
		  // is synchronized with refreshTaskList, so the lists are not appended while they are
		  // searched here.
		  if(m_profileImportModel.isImportJobCanceled()){
			  return;
		  }

	    String property = e.getPropertyName();
	    // A finished task raises the total, then may scroll its table so the rows being worked on
	    // stay in view.
	    if ("TASK_FINISH".equals(property)) {
	      // increase the progress
	    	synchronized(allCount){
	    		allCount++;
	    	}
	      
	      // The new value must be a ProfileImportUnit; units of other kinds match no branch and
	      // only count toward the total.
	      ProfileImportUnit unit = (ProfileImportUnit) e.getNewValue();

	      if (unit instanceof TableProfileImportUnit) {
	    	// A unit that is not in the list gives -1 and is skipped without scrolling.
	    	final int index = m_tableList.indexOf((TableProfileImportUnit) unit);
	        if (index >= 0){
	        	// Example: finish events 1 to 13 only count; the 14th resets the counter to 0 and
	        	// scrolls.
	        	m_finishedEventNumberTab++;
	        	if((m_finishedEventNumberTab%14)==0){
	        		m_finishedEventNumberTab = 0;
		        	// With 100 rows, index 40 scrolls to row 53 (40 + 13). Index 85 fails 85 + 20
		        	// < 100, so the table scrolls to row 87 (100 - 13).
		        	if (index + 20 < m_tableList.size()) {
		  	          // The event can come from a worker thread, so the scroll is posted to the
		  	          // event dispatch thread; index is final so the Runnable can capture it.
		  	          SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								m_tablesProfileTable.scrollRectToVisible(m_tablesProfileTable.getCellRect(index +13,
	                                        0, false));
							}
						});
		  	        } else {
		  	          SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								  m_tablesProfileTable.scrollRectToVisible(m_tablesProfileTable.getCellRect(m_tableList.size() - 13,
					                          0, false));
							}
						});
		  	        }
		        	
		        }
	        }
	      } else if (unit instanceof ColumnProfileImportUnit) {
	    	// Unlike the table branch, only an index above zero advances the counter, so the event
	    	// for the first row never counts.
	    	final int index =
		          m_columnList.indexOf((ColumnProfileImportUnit) unit);
	        if (index > 0){
		       	m_finishedEventNumberCol++;
		       	if((m_finishedEventNumberCol%14)==0){
		       		m_finishedEventNumberCol = 0;
	        		if (index + 20 < m_columnList.size()) {
		        	  SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								m_columnsProfileTable.scrollRectToVisible(m_columnsProfileTable.getCellRect(index +13,
		                                  0, false));
							}
						});
			        } else {
			          SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								m_columnsProfileTable.scrollRectToVisible(m_columnsProfileTable.getCellRect(m_columnList.size() -13,
			                          0, false));
							}
						});
			        }
		        	
		        }
	        }
	      } else if (unit instanceof AttributeProfileImportUnit) {
	    	// Attributes scroll to the finished row itself, or to size - 20 near the end; with 50
	    	// rows, index 35 scrolls to row 30.
	    	final int rowIndex =
	          m_attributeList.indexOf((AttributeProfileImportUnit) unit);
	        if (rowIndex < 0) return;
	       	m_finishedEventNumberAtt++;    
	       	if((m_finishedEventNumberAtt%22)==0){
	       		m_finishedEventNumberAtt = 0;
		        if (rowIndex + 20 < m_attributeList.size()) {
		          SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							m_attsProfileTable.scrollRectToVisible(m_attsProfileTable.getCellRect(rowIndex,
		                                        0, false));
						}
					});
		        } else {
		          SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							m_attsProfileTable.scrollRectToVisible(m_attsProfileTable.getCellRect(m_attributeList.size() -20,
		                                        0, false));
						}
					});
		        }
	        }
	      }

	    } else if ("ALL_FINISH".equals(property)) {
		  // Repeated ALL_FINISH events are ignored, so the error lists are filled and the summary
		  // shown only once.
		  if(allFinish){
			  return;
		  }
		
	      allFinish = true;
	      // Marks the model finished and freezes the abort button. Disposing an open confirmation
	      // makes the blocked abortImport return without a YES answer.
	      m_profileImportModel.setImportJobFinished(true);
	      abortButton.setEnabled(false);
	      if (m_abortDialog != null) m_abortDialog.dispose();
	      // Redraws every table so the final statuses show even where no row was repainted.
	      m_dbProfileTable.getModel().fireTableDataChanged();
	      m_tablesProfileTable.getModel().fireTableDataChanged();
	      m_columnsProfileTable.getModel().fireTableDataChanged();
	      m_attsProfileTable.getModel().fireTableDataChanged();
	      // Reloads the project information, then announces REPOSITORY_INSTALLED with the database
	      // properties through the event dispatcher.
	      getModel().getDBProperties().initProjectInfo();
	      DUMAEvent dumaEvent = new DUMAEvent(EventID.REPOSITORY_INSTALLED,getModel().getDBProperties());
	      EventDispatcher.getInstance().dispath(dumaEvent);
	      // A status code above zero marks a failed unit; these copies become the rows of the
	      // "show only errors" view.
	      for (ProfileImportUnit u : m_dbProfileList) {
	        if (u.getStatusCode() > 0)
	          m_dbProfileErrorList.add((DatabaseProfileImportUnit) u);
	      }
	      for (ProfileImportUnit u : m_tableList) {
	        if (u.getStatusCode() > 0)
	          m_tableErrorList.add((TableProfileImportUnit) u);
	      }
	      for (ProfileImportUnit u : m_columnList) {
	        if (u.getStatusCode() > 0)
	          m_columnErrorList.add((ColumnProfileImportUnit) u);
	      }
	      for (ProfileImportUnit u : m_attributeList) {
	        if (u.getStatusCode() > 0)
	          m_attributeErrorList.add((AttributeProfileImportUnit) u);
	      }
	      
	      // Example: with 120 counted events, 3 failed tables and 2 failed columns, errorCount is
	      // 5, and the success-and-fail message gets 115 and "120".
	      int errorCount = m_columnErrorList.size() + m_dbProfileErrorList.size() + m_tableErrorList.size() + m_attributeErrorList.size();
	      final boolean enable = errorCount > 0;

	      // ms is assigned once in each branch, so it is effectively final and the Runnable below
	      // can read it.
	      String ms;
	      
	      if (enable)
	        ms =
	            String.format(m_bundle.getString("PIEP_SUCCESS_AND_FAIL_COUNT"),
	                          this.allCount.intValue() - errorCount, this.allCount + "");
	      else
	        ms =
	            m_bundle.getString("PIEP_ALL_OBJECTS_ARE_MODIFIED_SUCCESSFULLY");
	      // Checked again because an abort can be confirmed while this handler runs.
	      if (!m_profileImportModel.isImportJobCanceled())
	      SwingUtilities.invokeLater(new Runnable() {

	          // showMessageDialog is modal, so the scroll markers are filled in only after the
	          // user dismisses the summary.
	          public void run() {
	            abortButton.setEnabled(false);
	            displayErrorRadio.setEnabled(enable);
	            progressBar.setValue(100);
	            JOptionPane.showMessageDialog(Ide.getMainWindow(), ms);
	            m_dbProfileTable.refreshMarkers();
	            m_tablesProfileTable.refreshMarkers();
	            m_columnsProfileTable.refreshMarkers();
	            m_attsProfileTable.refreshMarkers();
	          }

	        });
	      // Logs the elapsed time with the success count and the total; throws if setStartTime was
	      // never called.
	      m_endTime = new Date();
	      m_logger.logMessage(Level.FINE, "DMU-30061",
	                          Timer.formatTime(m_endTime.getTime() -
	                                           m_startTime.getTime()),
	                          this.allCount.intValue() - errorCount,
	                          allCount.toString());
	      
	      // The job is shut down last, after the lists, summary and log are done.
	      shutdownAll();
	    }else if ("TASK_FINISH_WITH_ERROR".equals(property)) {
	    	// Failed tasks count toward the total but cause no autoscroll; their failure shows
	    	// through the unit's status code.
	    	synchronized(allCount){
	    		allCount++; 
	    	}
	    }  

	  }
	  
	  /**
	   * Empties all eight lists without firing table events; the models read these lists directly,
	   * so the tables show the empty state at their next refresh.
	   */
	  public void clearTaskList(){
		  m_dbProfileList.clear();
		  m_tableList.clear();
		  m_columnList.clear();
		  m_attributeList.clear();
		  m_dbProfileErrorList.clear();
		  m_tableErrorList.clear();
		  m_columnErrorList.clear();
		  m_attributeErrorList.clear();  
	  }

	  public ColumnsProfileTable getColumnsProfileTable() {
	    return m_columnsProfileTable;
	  }

	  public JProgressBar getProgressBar() {
	    return progressBar;
	  }

	  public DBProfileTable getDBProfileTable() {
	    return m_dbProfileTable;
	  }

	  public TablesProfileTable getTablesProfileTable() {
	    return m_tablesProfileTable;
	  }

	  public AttsProfileTable getAttsProfileTable() {
	    return m_attsProfileTable;
	  }

	  /**
	   * Appends, never replaces. Type 1 goes to database units, 2 to tables and 3 to columns; any
	   * other value is treated as attributes, and each unit is cast to that list's type.
	   */
	  public synchronized void refreshTaskList(List<ProfileImportUnit> list,
	                              int type) {

	    // Type: 1 = database, 2 = table, 3 = column, otherwise attribute

	    if (type == 1) {
	      for (ProfileImportUnit unit : list) {
	        m_dbProfileList.add((DatabaseProfileImportUnit) unit);
	      }
	    } else if (type == 2) {
	      for (ProfileImportUnit unit : list) {
	        m_tableList.add((TableProfileImportUnit) unit);
	      }
	    } else if (type == 3) {
	      for (ProfileImportUnit unit : list) {
	        m_columnList.add((ColumnProfileImportUnit) unit);
	      }
	    } else {
	      for (ProfileImportUnit unit : list) {
	        m_attributeList.add((AttributeProfileImportUnit) unit);
	      }
	    }
	  }

	  /**
	   * Turns a status code into a localized word. All the not-found, type-mismatch, length and
	   * other-error codes map to "failed". An unknown code falls back to the first error message,
	   * or to an empty string when there is none. The renderers compare this text to decide
	   * whether to highlight a cell.
	   */
	  private String getStatusDesc(ProfileImportUnit unit) {

	    if (unit.getStatusCode() == ProfileImportUnit.NOT_START)
	      return m_bundle.getString("STATUS_PENDING");
	    else if (unit.getStatusCode() == ProfileImportUnit.RUNNING)
	      return m_bundle.getString("STATUS_IN_PROGRESS");
	    else if (unit.getStatusCode() == ProfileImportUnit.OTHER_ERROR ||
	             unit.getStatusCode() == ProfileImportUnit.TABLE_NOT_EXIST ||
	             unit.getStatusCode() == ProfileImportUnit.COLUMN_NOT_EXIST ||
	             unit.getStatusCode() == ProfileImportUnit.ATTR_NOT_EXIST ||
	             unit.getStatusCode() == ProfileImportUnit.COLUMN_TYPE_UNMATCHED ||
	             unit.getStatusCode() == ProfileImportUnit.ATTR_TYPE_UNMATCHED ||
	             unit.getStatusCode() == ProfileImportUnit.COLUMN_LENGTH_EXCEED ||
	             unit.getStatusCode() == ProfileImportUnit.ATTR_LENGTH_EXCEED)
	      return m_bundle.getString("STATUS_FAILED");
	    else if (unit.getStatusCode() == ProfileImportUnit.SUCCESS)
	      return m_bundle.getString("STATUS_SUCCESS");
	    else if (unit.getStatusCode() == ProfileImportUnit.ABORT)
	      return m_bundle.getString("STATUS_ABORTED");
	    else {
	      if (unit.getErrorList().size() > 0)
	        return unit.getErrorList().get(0).getMessage();
	      else
	        return "";
	    }

	  }

	  /**
	   * Builds the detailed failure text with user, table or type, and column or attribute names.
	   * Each cast assumes the code matches the unit's kind. A mismatch throws ClassCastException,
	   * which the tables' valueChanged catch turns into an empty status pane.
	   */
	  private String getStatusLabelDesc(ProfileImportUnit unit) {

	    if (unit.getStatusCode() == ProfileImportUnit.TABLE_NOT_EXIST) {
	      TableProfileImportUnit tableUnit = (TableProfileImportUnit) unit;
	      return String.format(m_bundle.getString("STATUS_TABLE_NOT_FOUND"),
	                           tableUnit.getUserName(),
	                           tableUnit.getTableName());
	    } else if (unit.getStatusCode() == ProfileImportUnit.COLUMN_NOT_EXIST) {
	      ColumnProfileImportUnit columnUnit =
	        (ColumnProfileImportUnit) unit;
	      return String.format(m_bundle.getString("STATUS_COLUMN_NOT_FOUND"),
	                           columnUnit.getUserName(),
	                           columnUnit.getTableName(),
	                           columnUnit.getColumnName());
	    } else if (unit.getStatusCode() == ProfileImportUnit.ATTR_NOT_EXIST) {
	      AttributeProfileImportUnit attributeUnit =
	        (AttributeProfileImportUnit) unit;
	      return String.format(m_bundle.getString("STATUS_ATTRIBUTE_NOT_FOUND"),
	                           attributeUnit.getUserName(),
	                           attributeUnit.getTypeName(),
	                           attributeUnit.getAttributeName());
	    } else if (unit.getStatusCode() ==
	               ProfileImportUnit.COLUMN_TYPE_UNMATCHED) {
	      ColumnProfileImportUnit columnUnit =
	        (ColumnProfileImportUnit) unit;
	      return String.format(m_bundle.getString("STATUS_COLUMN_TYPE_UNMATCH"),
	                           columnUnit.getUserName(),
	                           columnUnit.getTableName(),
	                           columnUnit.getColumnName());
	    } else if (unit.getStatusCode() ==
	               ProfileImportUnit.ATTR_TYPE_UNMATCHED) {
	      AttributeProfileImportUnit attributeUnit =
	        (AttributeProfileImportUnit) unit;
	      return String.format(m_bundle.getString("STATUS_ATTRIBUTE_TYPE_UNMATCH"),
	                           attributeUnit.getUserName(),
	                           attributeUnit.getTypeName(),
	                           attributeUnit.getAttributeName());
	    } else if (unit.getStatusCode() ==
	               ProfileImportUnit.COLUMN_LENGTH_EXCEED) {
	      ColumnProfileImportUnit columnUnit =
	        (ColumnProfileImportUnit) unit;
	      return String.format(m_bundle.getString("STATUS_COLUMN_LENGTH_EXCEED"),
	                           columnUnit.getUserName(),
	                           columnUnit.getTableName(),
	                           columnUnit.getColumnName());
	    } else if (unit.getStatusCode() ==
	               ProfileImportUnit.ATTR_LENGTH_EXCEED) {
	      AttributeProfileImportUnit attributeUnit =
	        (AttributeProfileImportUnit) unit;
	      return String.format(m_bundle.getString("STATUS_ATTRIBUTE_LENGTH_EXCEED"),
	                           attributeUnit.getUserName(),
	                           attributeUnit.getTypeName(),
	                           attributeUnit.getAttributeName());
	    } else {
	      if (unit.getErrorList().size() > 0)
	        return unit.getErrorList().get(0).getMessage();
	      else
	        return "";
	    }


	  }


	  /**
	   * Extends JTableHeader only to borrow its default header renderer, then wraps it so every
	   * header cell uses its own text as the tooltip.
	   */
	  public static class TableHeaderCellRenderer extends JTableHeader implements TableCellRenderer {
			
			private static final long serialVersionUID = 1L;
			
			
			/**
			 * Captured once, when the field is initialized; the cast below relies on the default
			 * header renderer returning a JLabel.
			 */
			final TableCellRenderer defaultRenderer = super.getDefaultRenderer();

		  public Component getTableCellRendererComponent(JTable table,
                                          Object value,
                                          boolean isSelected,
                                          boolean hasFocus,
                                          int rowIndex,
                                          int colIndex){
							JLabel label = (JLabel)defaultRenderer.getTableCellRendererComponent
								  (table, value, isSelected, hasFocus, rowIndex, colIndex);
							label.setToolTipText(label.getText());
							return label;
		  }
		}
	  
	  /**
	   * Highlights the status cell (the last column) unless it reads pending, in progress or
	   * success; only the pending check ignores case. Rendering column 1 also sets that row's
	   * height to the renderer's preferred height.
	   */
	  public static class ColumnProfileTableCellRenderer extends
	    DefaultTableCellRenderer {

		private static final long serialVersionUID = 1L;

		@Override
	    public Component getTableCellRendererComponent(JTable table,
	                                                   Object value,
	                                                   boolean isSelected,
	                                                   boolean hasFocus,
	                                                   int row,
	                                                   int column) {
	      JLabel cell =
	        (JLabel) super.getTableCellRendererComponent(table, value,
	                                                     isSelected, hasFocus,
	                                                     row, column);
	      String cellValue = cell.getText();
	      if (column == table.getColumnCount() - 1 &&
	          !cellValue.equalsIgnoreCase(ProfileImportEditorPanel.m_bundle.getString("STATUS_PENDING")) &&
	          !cellValue.equals(ProfileImportEditorPanel.m_bundle.getString("STATUS_IN_PROGRESS")) &&
	          !cellValue.equals(ProfileImportEditorPanel.m_bundle.getString("STATUS_SUCCESS"))) {
	        // The renderer instance is shared, but super resets the text on every call, so the
	        // HTML wrapper does not carry over to the next cell.
	        cellValue =
	            "<html><font bgcolor='#660000' color='white'>" + cellValue +
	            "</font></html>";
	        setText(cellValue);
	      }
	      if (column == 1) {
	        table.setRowHeight(row, this.getPreferredSize().height);
	      }
	      return cell;
	    }

	  }

	  /**
	   * Same status highlighting as the column renderer, without the row-height change.
	   */
	  public static class ProfileImportTableCellRenderer extends
	    DefaultTableCellRenderer {

		private static final long serialVersionUID = 1L;

		@Override
	    public Component getTableCellRendererComponent(JTable table,
	                                                   Object value,
	                                                   boolean isSelected,
	                                                   boolean hasFocus,
	                                                   int row,
	                                                   int column) {
	      JLabel cell =
	        (JLabel) super.getTableCellRendererComponent(table, value,
	                                                     isSelected, hasFocus,
	                                                     row, column);
	      String cellValue = cell.getText();
	      if (column == table.getColumnCount() - 1 &&
	          !cellValue.equalsIgnoreCase(ProfileImportEditorPanel.m_bundle.getString("STATUS_PENDING")) &&
	          !cellValue.equals(ProfileImportEditorPanel.m_bundle.getString("STATUS_IN_PROGRESS")) &&
	          !cellValue.equals(ProfileImportEditorPanel.m_bundle.getString("STATUS_SUCCESS"))) {
	        cellValue =
	            "<html><font bgcolor='#660000' color='white'>" + cellValue +
	            "</font></html>";
	        setText(cellValue);
	      }
	      return cell;
	    }

	  }

	  /**
	   * A non-static inner model, so it reads the outer panel's lists and filter flag live.
	   * setValueAt is empty and no cell is editable, so the table is read-only.
	   */
	  public class AttsProfileModel extends DefaultTableModel {

		  private static final long serialVersionUID = 1L;
		  
		  private List<AttributeProfileImportUnit>
	      getValueList() {
	      if (m_onlyDisplayError)
	        return m_attributeErrorList;
	      else
	        return m_attributeList;
	    }

	    @Override
	    public int getRowCount() {
	      return getValueList().size();
	    }

	    @Override
	    public int getColumnCount() {
	      return 3;
	    }

	    @Override
	    public String getColumnName(int column) {
	      if (column == 0)
	        return m_bundle.getString("ATTRIBUTE_NAME");
	      else if (column == 1)
	        return m_bundle.getString("SCHEDULED_CLEANSING_ACTIONS");
	      else
	        return m_bundle.getString("PROFILE_PANEL_STATUS");
	    }

	    @Override
	    public boolean isCellEditable(int rowIndex, int columnIndex) {
	      return false;
	    }

	    @Override
	    public Object getValueAt(int rowIndex, int columnIndex) {

	      // Each column is chosen by comparing its header text rather than its index, so
	      // reordering the headers in getColumnName moves the data with them.
	      AttributeProfileImportUnit
	        value = getValueList().get(rowIndex);
	      if (this.getColumnName(columnIndex).equalsIgnoreCase(m_bundle.getString("ATTRIBUTE_NAME"))) {
	        return value.getFullAttName();
	      } else if (this.getColumnName(columnIndex).equalsIgnoreCase(m_bundle.getString("SCHEDULED_CLEANSING_ACTIONS"))) {
	        return value.getScheduledActionDesc();
	      } else if (this.getColumnName(columnIndex).equalsIgnoreCase(m_bundle.getString("PROFILE_PANEL_STATUS"))) {
	        return getStatusDesc(value);
	      }
	      return "";
	    }

	    @Override
	    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

	    }
	  }

	  /**
	   * Implements MarkScrollable with one red error marker. While the error filter is on,
	   * getMarkers returns an empty list, because the marker rows follow indexes in the full list.
	   */
	  public class AttsProfileTable extends JTable implements MarkScrollable {
			private static final long serialVersionUID = 1L;
			private ArrayList<ScrollMarker> m_markers =
		      new ArrayList<ScrollMarker>();
		    private ScrollMarker m_errormarker =
		      new ScrollMarker(Color.red);
		    private ArrayList<ScrollMarker> m_nullmarkers =
		      new ArrayList<ScrollMarker>();

		    public AttsProfileTable(
		                                           AttsProfileModel model) {
		      super(model);

		      // Set up markers
		      m_markers.add(m_errormarker);
		      
		      this.getTableHeader().setDefaultRenderer(new TableHeaderCellRenderer());
		      this.setDefaultRenderer(Object.class, new ProfileImportTableCellRenderer());
		    }
		    
		    public void setColumnsWidth(){
		        this.getColumnModel().getColumn(0).setPreferredWidth(200);    	
		    }

		    public AttsProfileModel getModel() {
		      return (AttsProfileModel) super.getModel();
		    }

		    /**
		     * Uses indexes from the full attribute list, not the filtered view; it is called after
		     * the run from the ALL_FINISH runnable.
		     */
		    public void refreshMarkers() {

		      for (int i = 0; i < m_attributeList.size(); i++) {
		        if (m_attributeList.get(i).getStatusCode() > 0) {
		          m_errormarker.add(i); // mark failed rows in red
		        }
		      }
		    }

		    @Override
		    public int getAllRowCount() {
		      return this.getRowCount();
		    }

		    @Override
		    public List<ScrollMarker> getMarkers() {
		      if (m_onlyDisplayError)
		        return this.m_nullmarkers;
		      else
		        return m_markers;
		    }

		    @Override
		    public String getToolTip(int rowIndex) {

		      // The tooltip is the row's status text from the last column.
		      return getValueAt(rowIndex, this.getColumnCount() - 1).toString();
		    }

		    @Override
		    public void rowClicked(int rowIndex) {
		      Rectangle rect = getCellRect(rowIndex, 0, true);
		      scrollRectToVisible(rect);
		    }

		    @Override
		    public void valueChanged(ListSelectionEvent event) {

		      // Builds the status pane text for the selected row. Example: a unit with code 2 and
		      // two errors shows the formatted detail, then each message followed by a newline,
		      // then the SQL caption and statement if any. With no selection the row is -1, get
		      // throws, and the catch clears the pane.
		      super.valueChanged(event);
		      try {
		        int selectRow = this.getSelectedRow();
		        AttributeProfileImportUnit
		          unit =
		          this.getModel().getValueList().get(selectRow);
		        if (unit != null) {
		          String result = "";
		          if (unit.getStatusCode() > 0) {
		            // Codes 1 to 7 start with the formatted detail from getStatusLabelDesc; other
		            // failure codes start empty. Every error message is then appended.
		            if (unit.getStatusCode() >= 1 &&
		                unit.getStatusCode() <= 7) {
		              result = getStatusLabelDesc(unit);
		            }
		            
		            for (Exception e : unit.getErrorList()) {
		              result += (e.getMessage() + ProfileImportEditorPanel.NEXT_LINE);
		            }
		          } else {
		            result += getStatusDesc(unit);
		          }
		          if (unit.getSQL() != null &&
		              !"".equals(unit.getSQL().trim())) {
		        	// This local bundle shadows the static one, because the SQL caption comes from
		        	// the common Translations bundle.
		        	ResourceBundle m_bundle = ResourceBundle.getBundle(Translations.class.getName());  
		            result += ProfileImportEditorPanel.NEXT_LINE +
		            		m_bundle.getString("SQL_STATEMENT") +
		                ProfileImportEditorPanel.NEXT_LINE + unit.getSQL();
		          }
		          attsImportInfoLabel.setText(result);
		        }
		      } catch (Exception ex) {
		        attsImportInfoLabel.setText("");
		      }
		    }
		  }

		  
		  /**
		   * Column counterpart of the attribute model: three read-only columns filled from the
		   * column lists and the filter flag.
		   */
		  public class ColumnsProfileModel extends DefaultTableModel {
			private static final long serialVersionUID = 1L;

			private List<ColumnProfileImportUnit>
		       getValueList() {
		      if (m_onlyDisplayError)
		        return m_columnErrorList;
		      else
		        return m_columnList;
		    }

		    @Override
		    public int getRowCount() {
		      return getValueList().size();
		    }

		    @Override
		    public int getColumnCount() {
		      return 3;
		    }

		    @Override
		    public String getColumnName(int column) {
		      if (column == 0)
		        return m_bundle.getString("COLUMN_NAME");
		      else if (column == 1)
		        return m_bundle.getString("SCHEDULED_CLEANSING_ACTIONS");
		      else
		        return m_bundle.getString("PROFILE_PANEL_STATUS");

		    }

		    @Override
		    public boolean isCellEditable(int rowIndex, int columnIndex) {
		      return false;
		    }

		    @Override
		    public Object getValueAt(int rowIndex, int columnIndex) {

		      ColumnProfileImportUnit value =
		        getValueList().get(rowIndex);
		      // Header text picks the value: full column name, scheduled actions, or status.
		      if (this.getColumnName(columnIndex).equalsIgnoreCase(m_bundle.getString("COLUMN_NAME"))) {
		        return value.getFullColumnName();
		      } else if (this.getColumnName(columnIndex).equalsIgnoreCase(m_bundle.getString("SCHEDULED_CLEANSING_ACTIONS"))) {
		        return value.getScheduledActionDesc();
		      } else if (this.getColumnName(columnIndex).equalsIgnoreCase(m_bundle.getString("PROFILE_PANEL_STATUS"))) {
		        return getStatusDesc(value);
		      }
		      return "";
		    }

		    @Override
		    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

		    }
		  }

		  /**
		   * Column table. It uses the column renderer, so rendering column 1 also adjusts each
		   * row's height.
		   */
		  public class ColumnsProfileTable extends JTable implements MarkScrollable {
			private static final long serialVersionUID = 1L;
			private ArrayList<ScrollMarker> m_markers =
		      new ArrayList<ScrollMarker>();
		    private ScrollMarker m_errormarker =
		      new ScrollMarker(Color.red);
		    private ArrayList<ScrollMarker> m_nullmarkers =
		      new ArrayList<ScrollMarker>();

		    public ColumnsProfileTable(
		                                           ColumnsProfileModel model) {
		      super(model);

		      // Set up markers
		      m_markers.add(m_errormarker);

		      this.getTableHeader().setDefaultRenderer(new TableHeaderCellRenderer());

		      this.setDefaultRenderer(Object.class, new ColumnProfileTableCellRenderer());

		    }
		    
		    public void setColumnsWidth(){
		        // Here the actions column is widened to 200 px instead of the name column.
		        this.getColumnModel().getColumn(1).setPreferredWidth(200);    	
		    }

		    public ColumnsProfileModel getModel() {
		      return (ColumnsProfileModel) super.getModel();
		    }

		    /**
		     * Marks failed rows by their index in the unfiltered column list.
		     */
		    public void refreshMarkers() {

		      for (int i = 0; i < m_columnList.size(); i++) {
		        if (m_columnList.get(i).getStatusCode() > 0) {
		          m_errormarker.add(i); // mark failed rows in red
		        }
		      }
		    }

		    @Override
		    public int getAllRowCount() {
		      return this.getRowCount();
		    }

		    @Override
		    public List<ScrollMarker> getMarkers() {
		      if (m_onlyDisplayError)
		        return this.m_nullmarkers;
		      else
		        return m_markers;
		    }

		    @Override
		    public String getToolTip(int rowIndex) {

		      // Tooltip reads the status column, the last of three.
		      return getValueAt(rowIndex, this.getColumnCount() - 1).toString();
		    }

		    @Override
		    public void rowClicked(int rowIndex) {
		      Rectangle rect = getCellRect(rowIndex, 0, true);
		      scrollRectToVisible(rect);
		    }

		    @Override
		    public void valueChanged(ListSelectionEvent event) {

		      super.valueChanged(event);
		       // Same status pane logic as the attribute table, writing to the columns tab's
		       // label.
		       try {
			        int selectRow = this.getSelectedRow();
			        ColumnProfileImportUnit unit =
			          this.getModel().getValueList().get(selectRow);
			        if (unit != null) {
			          String result = "";
			          if (unit.getStatusCode() > 0) {
			            if (unit.getStatusCode() >= 1 &&
			                unit.getStatusCode() <= 7) {
			              // getStatusLabelDesc casts by code, so a column unit carrying an
			              // attribute code lands in the catch and clears the pane.
			              result = getStatusLabelDesc(unit);
			            }
			            
			            for (Exception e : unit.getErrorList()) {
			              result += (e.getMessage() + ProfileImportEditorPanel.NEXT_LINE);
			            }
			          } else {
			            result += getStatusDesc(unit);
			          }
			          if (unit.getSQL() != null &&
			              !"".equals(unit.getSQL().trim())) {
				        ResourceBundle m_bundle = ResourceBundle.getBundle(Translations.class.getName());  
			            result += ProfileImportEditorPanel.NEXT_LINE +
			            	m_bundle.getString("SQL_STATEMENT")	+
			                ProfileImportEditorPanel.NEXT_LINE + unit.getSQL();
			          }
			          columnsImportInfoLabel.setText(result);
			        }
		      } catch (Exception ex) {
		    	  columnsImportInfoLabel.setText("");
		      }
		    }
		  }

		  /**
		   * Table-level model with six read-only columns; status is the last, which is the column
		   * the renderer checks.
		   */
		  public class TablesProfileModel extends DefaultTableModel {
			private static final long serialVersionUID = 1L;

			private List<TableProfileImportUnit>
		      getValueList() {
		      if (m_onlyDisplayError)
		        return m_tableErrorList;
		      else
		        return m_tableList;
		    }

		    @Override
		    public int getRowCount() {
		      return getValueList().size();
		    }

		    @Override
		    public int getColumnCount() {
		      // Changing this count moves the status to a different "last column" for the renderer
		      // and the tooltip.
		      return 6;
		    }

		    @Override
		    public String getColumnName(int column) {
		      if (column == 0)
		        return m_bundle.getString("TABLE_NAME");
		      else if (column == 1)
		        return m_bundle.getString("ROWIDS_TO_COLLECT");
		      else if (column == 2)
		        return m_bundle.getString("USER_PREFERRED_CONVERSION_METHOD");

		      else if (column == 3)
		        return m_bundle.getString("TARGET_TABLESPACE");
		      else if (column == 4)
		        return m_bundle.getString("PRESERVE_LONG_POSITION");
		      else
		        return m_bundle.getString("PROFILE_PANEL_STATUS");
		    }

		    @Override
		    public boolean isCellEditable(int rowIndex, int columnIndex) {
		      return false;
		    }

		    @Override
		    public Object getValueAt(int rowIndex, int columnIndex) {

		      TableProfileImportUnit value =
		        getValueList().get(rowIndex);
		      // Maps each header to the table unit's name, logging, conversion method, tablespace,
		      // long-position option or status.
		      if (this.getColumnName(columnIndex).equalsIgnoreCase(m_bundle.getString("TABLE_NAME"))) {
		        return value.getFullTableName();
		      } else if (this.getColumnName(columnIndex).equalsIgnoreCase(m_bundle.getString("ROWIDS_TO_COLLECT"))) {
		        return value.getLoggingDesc();
		      } else if (this.getColumnName(columnIndex).equalsIgnoreCase(m_bundle.getString("USER_PREFERRED_CONVERSION_METHOD"))) {
		        return value.getConversionMethodDesc();
		      } else if (this.getColumnName(columnIndex).equalsIgnoreCase(m_bundle.getString("TARGET_TABLESPACE"))) {
		        return value.getTargetTableSpace();
		      } else if (this.getColumnName(columnIndex).equalsIgnoreCase(m_bundle.getString("PRESERVE_LONG_POSITION"))) {		    	  
		        return value.getPreserveLongDesc();
		      } else if (this.getColumnName(columnIndex).equalsIgnoreCase(m_bundle.getString("PROFILE_PANEL_STATUS"))) {
		        return getStatusDesc(value);
		      }
		      return "";
		    }

		    @Override
		    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

		    }
		  }

		  /**
		   * Table tab view with the standard status renderer and the shared marker scheme.
		   */
		  public class TablesProfileTable extends JTable implements MarkScrollable {
			private static final long serialVersionUID = 1L;
			private ArrayList<ScrollMarker> m_markers =
		      new ArrayList<ScrollMarker>();
		    private ScrollMarker m_errormarker =
		      new ScrollMarker(Color.red);
		    private ArrayList<ScrollMarker> m_nullmarkers =
		      new ArrayList<ScrollMarker>();

		    public TablesProfileTable(
		                                           TablesProfileModel model) {
		      super(model);

		      // Set up markers
		      m_markers.add(m_errormarker);

		      this.getTableHeader().setDefaultRenderer(new TableHeaderCellRenderer());
		      
		      this.setDefaultRenderer(Object.class, new ProfileImportTableCellRenderer());

		    }

		    /**
		     * Empty, so repaint leaves this table's column widths as the layout set them.
		     */
		    public void setColumnsWidth(){
		    	
		    	
		    }

		    public TablesProfileModel getModel() {
		      return (TablesProfileModel) super.getModel();
		    }

		    public void refreshMarkers() {

		      // Marks failed rows by their index in the unfiltered table list.
		      for (int i = 0; i < m_tableList.size(); i++) {
		        if (m_tableList.get(i).getStatusCode() > 0) {
		          m_errormarker.add(i); // mark failed rows in red
		        }
		      }
		    }

		    @Override
		    public int getAllRowCount() {
		      return this.getRowCount();
		    }

		    @Override
		    public List<ScrollMarker> getMarkers() {
		      if (m_onlyDisplayError)
		        return this.m_nullmarkers;
		      else
		        return m_markers;
		    }

		    @Override
		    public String getToolTip(int rowIndex) {

		      return getValueAt(rowIndex, this.getColumnCount() - 1).toString();
		    }

		    @Override
		    public void rowClicked(int rowIndex) {
		      Rectangle rect = getCellRect(rowIndex, 0, true);
		      scrollRectToVisible(rect);
		    }

		    @Override
		    public void valueChanged(ListSelectionEvent event) {

		      super.valueChanged(event);
		      // Same status pane logic, writing to the tables tab's label; a selection cleared by
		      // a data change ends up in the catch.
		      try {
		        int selectRow = this.getSelectedRow();
		        TableProfileImportUnit
		          unit =
		          this.getModel().getValueList().get(selectRow);
		        if (unit != null) {
		          String result = "";
		          if (unit.getStatusCode() > 0) {
		            if (unit.getStatusCode() >= 1 &&
		                unit.getStatusCode() <= 7) {
		              result = getStatusLabelDesc(unit);
		            }
		            
		            for (Exception e : unit.getErrorList()) {
		              result += (e.getMessage() + ProfileImportEditorPanel.NEXT_LINE);
		            }
		          } else {
		            result += getStatusDesc(unit);
		          }
		          if (unit.getSQL() != null &&
		              !"".equals(unit.getSQL().trim())) {
		    	    ResourceBundle m_bundle = ResourceBundle.getBundle(Translations.class.getName());  
		            result += ProfileImportEditorPanel.NEXT_LINE +
		            	m_bundle.getString("SQL_STATEMENT") + 
		                ProfileImportEditorPanel.NEXT_LINE + unit.getSQL();
		          }
		          tablesImportInfoLabel.setText(result);
		        }
		      } catch (Exception ex) {
		        tablesImportInfoLabel.setText("");
		      }
		    }
		  }

		  /**
		   * Database parameter model with three read-only columns: parameter name, value
		   * description and status.
		   */
		  public class DBProfileModel extends DefaultTableModel {

			private static final long serialVersionUID = 1L;
			
			private List<DatabaseProfileImportUnit>
		       getValueList() {
		      if (m_onlyDisplayError)
		        return m_dbProfileErrorList;
		      else
		        return m_dbProfileList;
		    }

		    @Override
		    public int getRowCount() {
		      return getValueList().size();
		    }

		    @Override
		    public int getColumnCount() {
		      return 3;
		    }

		    @Override
		    public String getColumnName(int column) {
		      if (column == 0)
		        return m_bundle.getString("PROFILE_PANEL_PARAMETER");
		      else if (column == 1)
		        return m_bundle.getString("PROFILE_PANEL_VALUE");
		      else
		        return m_bundle.getString("PROFILE_PANEL_STATUS");
		    }

		    @Override
		    public boolean isCellEditable(int rowIndex, int columnIndex) {
		      return false;
		    }

		    @Override
		    public Object getValueAt(int rowIndex, int columnIndex) {

		      DatabaseProfileImportUnit value =
		        getValueList().get(rowIndex);
		      // Header text chooses the getter; a column whose header matches none of the three
		      // gives an empty string.
		      if (this.getColumnName(columnIndex).equalsIgnoreCase(m_bundle.getString("PROFILE_PANEL_PARAMETER"))) {
		        return value.getName();
		      } else if (this.getColumnName(columnIndex).equalsIgnoreCase(m_bundle.getString("PROFILE_PANEL_VALUE"))) {
		        return value.getValueDesc();
		      } else if (this.getColumnName(columnIndex).equalsIgnoreCase(m_bundle.getString("PROFILE_PANEL_STATUS"))) {
		        return getStatusDesc(value);
		      }
		      return "";
		    }

		    @Override
		    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

		    }
		  }

		  /**
		   * Database tab view; the first column gets a 200 px preferred width in setColumnsWidth.
		   */
		  public class DBProfileTable extends JTable implements MarkScrollable {
			private static final long serialVersionUID = 1L;
			private ArrayList<ScrollMarker> m_markers =
		      new ArrayList<ScrollMarker>();
		    private ScrollMarker m_errormarker =
		      new ScrollMarker(Color.red);
		    private ArrayList<ScrollMarker> m_nullmarkers =
		      new ArrayList<ScrollMarker>();

		    public DBProfileTable(
		                                           DBProfileModel model) {
		      super(model);

		      // Set up markers
		      m_markers.add(m_errormarker);
		      
		      this.getTableHeader().setDefaultRenderer(new TableHeaderCellRenderer());
		      
		      this.setDefaultRenderer(Object.class, new ProfileImportTableCellRenderer());

		    }
		    
		    public void setColumnsWidth(){
		        this.getColumnModel().getColumn(0).setPreferredWidth(200);    	
		    }

		    public DBProfileModel getModel() {
		      return (DBProfileModel) super.getModel();
		    }

		    /**
		     * Marks failed rows by their index in the unfiltered database list.
		     */
		    public void refreshMarkers() {

		      for (int i = 0; i < m_dbProfileList.size(); i++) {
		        if (m_dbProfileList.get(i).getStatusCode() > 0) {
		          m_errormarker.add(i); // mark failed rows in red
		        }
		      }
		    }

		    @Override
		    public int getAllRowCount() {
		      return this.getRowCount();
		    }

		    @Override
		    public List<ScrollMarker> getMarkers() {
		      if (m_onlyDisplayError)
		        return this.m_nullmarkers;
		      else
		        return m_markers;
		    }

		    @Override
		    public String getToolTip(int rowIndex) {

		      return getValueAt(rowIndex, this.getColumnCount() - 1).toString();
		    }

		    @Override
		    public void rowClicked(int rowIndex) {
		      Rectangle rect = getCellRect(rowIndex, 0, true);
		      scrollRectToVisible(rect);
		    }

		    @Override
		    public void valueChanged(ListSelectionEvent event) {

		      super.valueChanged(event);
		      // Same status pane logic, writing to the database tab's label; any exception while
		      // building the text leaves the label empty.
		      try {
		        int selectRow = this.getSelectedRow();
		        DatabaseProfileImportUnit
		          unit =
		          this.getModel().getValueList().get(selectRow);
		        if (unit != null) {
		          String result = "";
		          if (unit.getStatusCode() > 0) {
		            if (unit.getStatusCode() >= 1 &&
		                unit.getStatusCode() <= 7) {
		              result = getStatusLabelDesc(unit);
		            }
		            
		            for (Exception e : unit.getErrorList()) {
		              result += (e.getMessage() + ProfileImportEditorPanel.NEXT_LINE);
		            }
		          } else {
		            result += getStatusDesc(unit);
		          }
		          if (unit.getSQL() != null &&
		              !"".equals(unit.getSQL().trim())) {
		    	    ResourceBundle m_bundle = ResourceBundle.getBundle(Translations.class.getName());		            
		            result += ProfileImportEditorPanel.NEXT_LINE +
		            	m_bundle.getString("SQL_STATEMENT") +
		                ProfileImportEditorPanel.NEXT_LINE + unit.getSQL();
		          }
		          dbImportInfoLabel.setText(result);
		        }
		      } catch (Exception ex) {
		    	  dbImportInfoLabel.setText("");
		      }
		    }
		  }

}
