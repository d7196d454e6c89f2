/*
 * Shows the table conversion plans of one project in a table with a search bar, and below it the
 * SQL statements of the selected plan, inside a modal dialog with Apply, OK and Cancel. Panels are
 * cached per project name, while the project, step model, table model and dialog are static fields
 * shared by all panels, so the panel fetched or built last rebinds them. Edits pile up in the
 * table model's change-plan map until applyChange pushes them into the step model or cancelChange
 * reverts them. Property-change events switch the panel to read-only mode once a run starts, drive
 * the ConversionMonitor and repaint the rows of plans that report progress. getPlanPanel must run
 * before openAsDialog, since the dialog is built from the panel's GUI.
 */
package oracle.duma.gui.conversion.plan;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.duma.data.conversion.ConversionEvent;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.components.ProgressMonitor;
import oracle.duma.gui.common.properties.ConversionMethod;
import oracle.duma.gui.common.status.RunStatus;
import oracle.duma.gui.conversion.model.ConvertorStepModel;
import oracle.duma.gui.conversion.model.step.ConvertApplicationTableModel;
import oracle.duma.gui.conversion.panel.PageNumberWrapper;
import oracle.duma.gui.conversion.panel.SQLDefaultCachePage;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.panel.SQLDetailChangeEvent;
import oracle.duma.gui.panel.SQLDetailModel;
import oracle.duma.gui.panel.SQLDetailModelListener;
import oracle.duma.gui.panel.SQLDetailsPanel;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.gui.util.RoundPanel;
import oracle.duma.gui.util.SearchActionListener;
import oracle.duma.gui.util.SearchPanel;
import oracle.duma.gui.util.SortableTableModel;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogMessageType;
import oracle.ide.Ide;

public class PlansPanel
  implements PropertyChangeListener, SQLDetailModelListener, SearchActionListener
{
  private static ResourceBundle s_bundle = ResourceBundle.getBundle("oracle.duma.gui.panel.PanelTranslations");
  private static ResourceBundle s_conversion_bundle = ResourceBundle.getBundle("oracle.duma.gui.conversion.ConversionTranslations");

  /**
   * Cached panels keyed by project name; null until the first getPlanPanel call and again after
   * cleanCache.
   */
  private static HashMap<String, PlansPanel> s_panels = null;
  private static Project m_project;
  private JPanel m_gui;
  private JButton m_apply;
  private static JDialog m_dialog;
  private PlansTable m_planTable;
  /**
   * Shared by every panel: generatePlan replaces it each time a panel is built, and updatePanel
   * reloads it in place.
   */
  private static PlansTableModel m_tableModel;
  private SQLDetailsPanel m_sqlDetailsPanel;
  private SearchPanel m_searchPanel;
  private JTextField m_search;
  private PlansTableModelFilter m_searchEngine;
  private JViewport m_tableView;
  private static ConvertorStepModel m_model;
  private ConversionMonitor m_monitor;
  private boolean m_isUp;
  private JSplitPane m_splitpane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
  private JScrollPane m_sqlInfoLabelPane;

  /**
   * Builds a panel the first time a project name is seen and caches it; later calls reuse it,
   * rebind the static project and step model and reload the shared table model. When isNew is true
   * the table is filled with an empty list instead of the step model's plans.
   */
  public static PlansPanel getPlanPanel(Project project, ConvertorStepModel step, boolean isNew)
  {
    String pn = project.getProjectName();
    if (s_panels == null) {
      s_panels = new HashMap();
    }
    PlansPanel p = s_panels.get(pn);
    if (p == null) {
      p = new PlansPanel(project, step, isNew);
      s_panels.put(pn, p);
    } else {
      updatePanel(p, project, step, isNew);
    }
    // The shared table model keeps a reference back to the panel being returned, so each call
    // repoints it.
    m_tableModel.setPlansPanel(p);
    return p;
  }

  /**
   * Drops every cached panel, the shared table model and the dialog, so the next getPlanPanel call
   * builds a new panel, model and dialog.
   */
  public static void cleanCache()
  {
    if (s_panels != null) {
      s_panels.clear();
      s_panels = null;
    }
    if (m_tableModel != null) {
      m_tableModel = null;
    }
    if (m_dialog != null)
      m_dialog = null;
  }

  public JPanel getGUI()
  {
    return this.m_gui;
  }

  /**
   * Apply stays enabled only while the change-plan map holds at least one pending edit.
   */
  public void updateUI()
  {
    this.m_apply.setEnabled(m_tableModel.getChangePlanMap().size() > 0);
  }

  /**
   * The dialog is modal, so setVisible(true) does not return until OK, Cancel, Escape or the close
   * button hides it.
   */
  public void openAsDialog()
  {
    initGui();

    m_dialog.setVisible(true);
  }

  /**
   * The dialog is built once and kept in a static field, so its content and button listeners
   * belong to the panel that first built it. Each later call only refreshes mode and title.
   */
  private void initGui()
  {
    if(m_dialog == null)
    {
      // Counts the grid columns as the glue and the three buttons are added left to right.
      int columnindex = 0;
    
      int interval = 10;



      JPanel btnPanel = new JPanel();
      btnPanel.setLayout(new GridBagLayout());
      JButton ok = new JButton(DialogConstants.BUTTON_OK);
      ok.setMnemonic('O');
      // OK applies pending edits before hiding; Cancel reverts them before hiding.
      ok.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent arg0)
        {
          PlansPanel.this.applyChange();
          PlansPanel.m_dialog.setVisible(false);
        }
      });
      JButton cancel = new JButton(DialogConstants.BUTTON_CANCEL);
      cancel.setMnemonic('C');
      cancel.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent arg0)
        {
          PlansPanel.this.cancelChange();
          PlansPanel.m_dialog.setVisible(false);
        }
      });
      // The glue is the only cell with weightx 1.0, so it takes the spare width and pushes Apply,
      // OK and Cancel to the right edge.
      btnPanel.add(Box.createGlue(), new GridBagConstraints(columnindex++, 0, 
        1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(interval, interval, 10, 
        0), 0, 0));
      // m_apply is created in init, so this method needs the constructor to have run first.
      btnPanel.add(this.m_apply, new GridBagConstraints(columnindex++, 0, 
        1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(interval, interval, 10, 
        0), 0, 0));
      btnPanel.add(ok, new GridBagConstraints(columnindex++, 0, 1, 1, 
        0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(interval, interval, 10, 
        0), 0, 0));
      btnPanel.add(cancel, new GridBagConstraints(columnindex++, 0, 1, 
        1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(interval, interval, 10, 
        interval), 0, 0));
      btnPanel.setOpaque(false);

      m_dialog = new JDialog(Ide.getMainWindow(), true);
      // Closing the window goes through closeWindow and can ask for confirmation instead of
      // hiding at once.
      m_dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
      m_dialog.addWindowListener(new WindowAdapter()
      {
        public void windowClosing(WindowEvent arg0)
        {
          PlansPanel.this.closeWindow();
        }
      });
      m_dialog.setTitle(s_conversion_bundle.getString("EDIT_TABLE_CONVERSION_TITLE"));


      m_dialog.setFont(GuiUtil.TITLE_FONT);
      m_dialog.getContentPane().setLayout(new BorderLayout());
      m_dialog.getContentPane().add(getGUI(), "Center");
      m_dialog.getContentPane().add(btnPanel, "South");

      addEscapeListener(m_dialog);
      m_dialog.pack();
      // Runs after pack, so the dialog opens at a fixed 800 by 640 rather than its packed size.
      m_dialog.setSize(800, 640);
      GuiUtil.setLocation(Ide.getMainWindow(), m_dialog);
    }
    
    refreshGUI();
  }

  /**
   * With pending edits the user must confirm that they will be lost: Yes reverts them and hides
   * the dialog, No leaves the dialog open with the edits kept. With no pending edits it just
   * hides.
   */
  private void closeWindow()
  {
    if (m_tableModel.getChangePlanMap().size() > 0) {
      int result = JOptionPane.showConfirmDialog(
        m_dialog, 
        s_conversion_bundle.getString("CONVERSION_CHANGES_WILL_LOST"), 
        DialogConstants.getString("WARNING"), 
        JOptionPane.YES_NO_OPTION);
      if (JOptionPane.YES_OPTION == result) {
        cancelChange();
        PlansPanel.m_dialog.setVisible(false);
      }
    } else {
      m_dialog.setVisible(false);
    }
  }

  private void addEscapeListener(final JDialog dialog) {
    ActionListener escapeListener = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        PlansPanel.this.closeWindow();
      }
    };
    // Escape works wherever the focus is inside the dialog.
    dialog.getRootPane().registerKeyboardAction(escapeListener, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
  }

  /**
   * Before a run (NOT_START) the table can be edited, Apply follows the pending edits and the
   * title is the edit title. Any other status makes the panel read-only with Apply off and shows
   * the progress title.
   */
  private void refreshGUI()
  {
    RunStatus status = m_model.getDBConvertor().getModel().getStatus();

    String title = "";
    if (status == RunStatus.NOT_START) {
      setEditMode(true);
      updateUI();
      title = s_conversion_bundle.getString("EDIT_TABLE_CONVERSION_TITLE");
    }
    else {
      refreshUI(status);
      title = s_conversion_bundle.getString("VIEW_CONVERSION_PROGRESS_TITLE");
    }
    if(m_dialog != null)
      m_dialog.setTitle(title);
  }

  /**
   * Edit mode and running mode are opposites: the SQL details table runs in running mode and the
   * info label pane is shown only while the plans cannot be edited.
   */
  public void setEditMode(boolean isEdit)
  {
    this.m_planTable.setEditMode(isEdit);
    this.m_sqlDetailsPanel.getDetailsTable().setRunningMode(!isEdit);
    this.m_sqlInfoLabelPane.setVisible(!isEdit);
  }

  /**
   * generatePlan must come first, because the scroll pane below wraps the m_planTable it creates.
   */
  private void init(boolean isReview)
  {
    generatePlan(isReview);

    this.m_searchPanel = new SearchPanel();
    this.m_searchPanel.setSearchActionListener(this);
    this.m_search = this.m_searchPanel.getSearchField();
    GuiUtil.textFieldEditable(this.m_search);
    this.m_gui = new JPanel(); 
    this.m_gui.setLayout(new GridBagLayout());
    int row = 0;
    this.m_gui.add(this.m_splitpane, new GridBagConstraints(0, row++, 1, 
      1, 1.0D, 1.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(8, 10, 10, 10), 0, 
      0));
    this.m_splitpane.setOpaque(false);
    this.m_splitpane.setBorder(null);

    RoundPanel tablePanel = new RoundPanel(GuiUtil.COLOR_BLUE, 15);
    tablePanel.setBackground(Color.white);
    tablePanel.setLayout(new BorderLayout());
    // The viewport is kept in m_tableView so scroll2MatchValue can read its visible height and
    // position.
    JScrollPane scroller = new JScrollPane(this.m_planTable);
    this.m_tableView = scroller.getViewport();
    this.m_tableView.setOpaque(true);
    this.m_tableView.setBackground(Color.white);
    tablePanel.add(scroller, "Center");

    JPanel searchbar = new JPanel();
    searchbar.setLayout(new GridBagLayout());
    searchbar.add(Box.createGlue(), new GridBagConstraints(0, 0, 1, 1, 
      1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 2, 2, 
      0), 0, 0));
    searchbar.add(this.m_searchPanel, new GridBagConstraints(1, 0, 1, 
      1, 0.0D, 0.0D, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(2, 
      2, 2, 
      0), 0, 0));
    tablePanel.add(searchbar, "North");

    JPanel buttonpanel = new JPanel();
    buttonpanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

    // The Apply button is created here but placed in initGui's button row at the bottom of the
    // dialog.
    this.m_apply = new JButton(DialogConstants.BUTTON_APPLY);
    this.m_apply.setMnemonic('A');
    this.m_apply.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent arg0)
      {
        PlansPanel.this.applyChange();
      }
    });
    tablePanel.add(buttonpanel, "South");

    JPanel tableactionpanel = new JPanel();
    tableactionpanel.setOpaque(false);
    tableactionpanel.setLayout(new GridBagLayout());
    tableactionpanel.add(tablePanel, new GridBagConstraints(0, 0, 1, 1, 
      1.0D, 1.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 3, 0), 0, 0));
    this.m_splitpane.add(tableactionpanel, "top");

    this.m_sqlDetailsPanel = new SQLDetailsPanel(new ArrayList());
    RoundPanel sqlPanel = new RoundPanel(GuiUtil.COLOR_BLUE, 15);
    sqlPanel.setOpaque(true);
    sqlPanel.setBackground(Color.white);
    sqlPanel.setLayout(new GridBagLayout());
    sqlPanel.add(new JLabel(
      s_conversion_bundle.getString("CONVERSION_PANEL_SQL_STATEMENTS")), 
      new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
      10, 10, 0, 0), 0, 0));
    this.m_sqlDetailsPanel.getDetailsTable().updateColumnWidth();
    JScrollPane sqlScroller = new JScrollPane(this.m_sqlDetailsPanel.getDetailsTable());
    sqlScroller.getViewport().setOpaque(true);
    sqlScroller.getViewport().setBackground(Color.white);
    sqlPanel.add(sqlScroller, new GridBagConstraints(0, 1, 1, 1, 1.0D, 
      1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(8, 10, 0, 10), 0, 
      0));
    // The info label pane starts hidden and appears only in read-only mode; its ipady of 30 gives
    // it extra height when shown.
    this.m_sqlInfoLabelPane = new JScrollPane(this.m_sqlDetailsPanel.getInfoLabel());
    this.m_sqlInfoLabelPane.setVisible(false);
    this.m_sqlInfoLabelPane.setOpaque(true);
    this.m_sqlInfoLabelPane.setBackground(Color.white);
    sqlPanel.add(this.m_sqlInfoLabelPane, new GridBagConstraints(0, 2, 
      1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(8, 10, 
      10, 10), 0, 30));
    JPanel sqlActionPanel = new JPanel();
    sqlActionPanel.setOpaque(false);
    sqlActionPanel.setLayout(new GridBagLayout());
    sqlActionPanel.add(sqlPanel, new GridBagConstraints(0, 0, 1, 1, 
      1.0D, 1.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(3, 0, 0, 
      0), 0, 0));
    this.m_splitpane.add(sqlActionPanel, "bottom");
    this.m_splitpane.setOneTouchExpandable(true);
    // The pixel call runs last, so the divider ends up 300 pixels from the top.
    this.m_splitpane.setDividerLocation(0.6D);
    this.m_splitpane.setDividerLocation(300);

    this.m_gui.setBackground(GuiUtil.COLOR_BLUE);

    // Selection changes, clicks and arrow keys all reach showRelatedSql, so the bottom table
    // follows the selected plan.
    this.m_planTable.getSelectionModel().addListSelectionListener(new TSelectionListener());
    this.m_planTable.addMouseListener(new TMouseListener());
    this.m_planTable.addKeyListener(new TKeyListener());
    // Alt+E opens the edit dialog from anywhere in the focused window.
    this.m_planTable.registerKeyboardAction(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        PlansPanel.this.edit();
      }
    }
    , KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.ALT_MASK), JComponent.WHEN_IN_FOCUSED_WINDOW);
  }

  /**
   * Pushes the pending edits into the step model under a progress monitor and clears the map
   * inside the same task, so Apply turns off afterwards. The whole table is refreshed even when
   * nothing was pending. The cast assumes the step model is a ConvertApplicationTableModel.
   */
  private void applyChange()
  {
    final Map changePlanMap = m_tableModel.getChangePlanMap();
    if ((changePlanMap != null) && (changePlanMap.size() > 0)) {
      ProgressMonitor monitor = new ProgressMonitor(Ide.getMainWindow(), DialogConstants.PROGRESS_PENDING_INFO, s_conversion_bundle.getString("PLANSPANEL_GEN_SQL"));
      monitor.invokeAndWait(new Runnable() {
        public void run() {
          ((ConvertApplicationTableModel)PlansPanel.m_model).applyConversionPropertyChange(changePlanMap);

          changePlanMap.clear();
        }
      });
    }

    m_tableModel.fireTableDataChanged();

    updateUI();
  }

  /**
   * Reverts the pending edits through the step model, empties the map and turns Apply off.
   */
  private void cancelChange() {
    Map changePlanMap = m_tableModel.getChangePlanMap();
    ((ConvertApplicationTableModel)m_model).cancelConversionPropertyChange(changePlanMap);

    changePlanMap.clear();

    updateUI();
  }

  /**
   * A negative index means no match, so nothing happens. The visible row count is the viewport
   * height divided by the row height. If the whole table fits, the match is only selected.
   * Otherwise a match below the top visible row that is still in view is only selected, and any
   * other match is scrolled to the top of the view. Example: row height 16, viewport 160 gives 10
   * rows; view y 320 gives startrow 20; match 25 is selected in place, while match 35 or 15 moves
   * the view to y = match * 16.
   */
  protected void scroll2MatchValue(int match) {
    if (match < 0) {
      return;
    }
    int rowHeight = this.m_planTable.getRowHeight();
    int visibleRowNum = this.m_tableView.getExtentSize().height / rowHeight;
    if (this.m_planTable.getRowCount() > visibleRowNum) {
      int startrow = this.m_tableView.getViewPosition().y / rowHeight;
      if (((match > startrow) && (this.m_planTable.getRowCount() - 1 - startrow <= visibleRowNum)) || (
        (match > startrow) && (match - startrow <= visibleRowNum - 1))) {
        this.m_planTable.setRowSelectionInterval(match, match);
      }
      else {
        this.m_tableView.setViewPosition(new Point(0, match * rowHeight));

        this.m_planTable.setRowSelectionInterval(match, match);
      }
    }
    else
      this.m_planTable.setRowSelectionInterval(match, match);
  }

  /**
   * Replaces the static table model, so every cached panel now sees the plans of this project.
   */
  private void generatePlan(boolean isReview)
  {
    m_tableModel = generateTableModel(m_project, isReview);
    this.m_planTable = new PlansTable(m_tableModel);
  }

  /**
   * init runs before the monitor is made because it creates m_tableModel, which then listens to
   * the monitor so progress reaches the table rows.
   */
  private PlansPanel(Project project, ConvertorStepModel model, boolean isReview)
  {
    m_project = project;
    m_model = model;
    m_model.addPropretyChangeListener(this);

    init(isReview);

    this.m_monitor = new ConversionMonitor(project);
    this.m_monitor.addPropertyChangeListener(m_tableModel);
  }

  /**
   * Rebinds the static state to the given project and step and refills the shared table model in
   * place, without building a new GUI.
   */
  private static void updatePanel(PlansPanel panel, Project project, ConvertorStepModel model, boolean isReview)
  {
    m_project = project;
    m_model = model;
    m_model.addPropretyChangeListener(panel);

    List tables = isReview ? new ArrayList() : ((ConvertApplicationTableModel)m_model).getTableConversionPlans(!isReview);

    m_tableModel.reloadData(tables);
  }

  /**
   * Selected rows are view indices and are turned into model indices through the sortable model
   * before the plans are looked up. When at least one plan is selected it opens the edit dialog on
   * them, then refreshes the range from the first to the last selected row so the edited values
   * repaint.
   */
  private void edit()
  {
    int[] selRows = this.m_planTable.getSelectedRows();
    ArrayList tableconversionplans = new ArrayList();
    for (int row : selRows) {
      row = ((SortableTableModel)this.m_planTable.getModel()).modelIndex(row);
      tableconversionplans.add(this.m_planTable.getTableModel().getItemByIndex(row));
    }

    if (tableconversionplans.size() >= 1) {
      EditTablePlansDialog dialog = new EditTablePlansDialog(m_project, tableconversionplans, this.m_planTable.getTableModel());
      dialog.setModal(true);
      dialog.open();
      GuiUtil.setLocation(Ide.getMainWindow(), dialog);

      this.m_planTable.getTableModel().fireTableRowsUpdated(selRows[0], 
        selRows[(selRows.length - 1)]);
    }
  }

  /**
   * Returns at once for -1, meaning nothing is selected. If the sorted view gives no model index,
   * the first plan is used.
   */
  private void showRelatedSql(int row)
  {
    if (row == -1) {
      return;
    }
    row = ((SortableTableModel)this.m_planTable.getModel()).modelIndex(row);
    if (row == -1) {
      row = 0;
    }
    final TableConversionPlan plan = m_tableModel.getItemByIndex(row);
    List details = plan.getSQLDetailList();
    // The step model's SQL list is set up on first use before any page lookup.
    if (!m_model.isSQLInited()) {
      m_model.initSQLs(true);
    }
    // Copy-method plans are looked up by their old object id when it is set; in every other case
    // the current object id is used.
    BigDecimal id = null;
    if (plan.isCopyMethod()) {
      id = plan.getTable().getOldObjId();
    }
    if (id == null) {
      id = plan.getTable().getObjID();
    }
    final PageNumberWrapper pagenumber = m_model.getDBConvertModel().getPageNumber(200, id);
    // SQL details are fetched only when the plan has none cached and the step model returns a page
    // for this id; otherwise the cached list, possibly null or empty, is shown as is.
    if (((details == null) || (details.size() == 0)) && (pagenumber != null)) {
      final int startNumber = pagenumber.getStartRowNumber();
      ProgressMonitor monitor = new ProgressMonitor(Ide.getMainWindow(), s_conversion_bundle.getString("LOADING_DATA"));
      monitor.invokeAndWait(new Runnable() {
        public void run() {
          try {
            SQLDefaultCachePage data = m_model.getDBConvertModel().preFetchData(m_model, startNumber);

            // Checked again inside the task so a list filled in the meantime is not overwritten.
            // The prefetched page is filtered to the SQL details whose object id equals the plan's
            // id, and the result is stored on the plan so later selections skip the fetch.
            if ((plan.getSQLDetailList() == null) || (plan.getSQLDetailList().size() <= 0)) {
              List list = new ArrayList();
              BigDecimal id = null;
              if (plan.isCopyMethod()) {
                id = plan.getTable().getOldObjId();
              }
              if (id == null) {
                id = plan.getTable().getObjID();
              }
              for (SQLDetailModel model : data.getSQLDetailModelList()) {
                if (id.equals(model.getObjectId())) {
                  list.add(model);
                }
              }
              plan.setSQLDetailList(list);
            }
          } catch (Exception ex) {
            DMULogger.getLogger(PlansPanel.class.getName()).logMessage(Level.SEVERE, "DMU-40039", LogMessageType.ABORT, new Object[] { ex.getMessage() });

            JOptionPane.showMessageDialog(PlansPanel.m_dialog, 
              String.format(PlansPanel.s_conversion_bundle.getString("LOADING_SQL_FAILED"), new Object[] { PlansPanel.m_model.getDBConvertModel().getConvertApplicationTableModel().getStepName() }), 
              DialogConstants.getString("LABEL_ERROR"), 
              JOptionPane.ERROR_MESSAGE);
          }
        }
      });
      details = plan.getSQLDetailList();
    }
    this.m_sqlDetailsPanel.getDetailsTable().updateData(details);
  }

  /**
   * Edit is off with nothing selected. With one row it needs edit mode and a conversion method
   * other than CHANGE_DATA_TYPE. With several rows only edit mode is needed.
   */
  private void showPopupMenu(MouseEvent e) {
    JPopupMenu pop = new JPopupMenu();
    JMenuItem edit = new JMenuItem(s_bundle.getString("MENU_EDIT"));
    edit.setMnemonic('E');
    edit.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent arg0)
      {
        PlansPanel.this.edit();
      }
    });
    if (this.m_planTable.getSelectedRowCount() == 0) {
      edit.setEnabled(false);
    } else if (this.m_planTable.getSelectedRowCount() <= 1) {
      int row = ((SortableTableModel)this.m_planTable.getModel()).modelIndex(this.m_planTable.getSelectedRow());
      
      edit.setEnabled((this.m_tableModel.isEditMode()) && 
        (!ConversionMethod.CHANGE_DATA_TYPE.equals(this.m_tableModel.getItemByIndex(row).getConversionMethod())));
    } else {
      edit.setEnabled(this.m_tableModel.isEditMode());
    }
    pop.add(edit);

    // A null event means the menu was opened from the keyboard, so it appears at the centre of the
    // selected cell instead of at the mouse position.
    int x = 50; int y = 50;
    if (e == null) {
      Rectangle r = this.m_planTable.getCellRect(this.m_planTable.getSelectedRow(), this.m_planTable.getSelectedColumn(), true);
      x = (int)r.getCenterX();
      y = (int)r.getCenterY();
    } else {
      x = e.getX();
      y = e.getY();
    }
    pop.show(this.m_planTable, x, y);
  }

  /**
   * In review mode the table starts empty; otherwise the step model's plans are loaded, which
   * needs m_model to be set already.
   */
  protected PlansTableModel generateTableModel(Project project, boolean isReview)
  {
    List tableConversionPlans = null;
    if (isReview)
      tableConversionPlans = new ArrayList();
    else {
      tableConversionPlans = ((ConvertApplicationTableModel)m_model).getTableConversionPlans(isReview);
    }
    return new PlansTableModel(tableConversionPlans);
  }

  /**
   * Every status passed here ends editing and turns Apply off, whatever the status is.
   */
  private void refreshUI(RunStatus status)
  {
    setEditMode(false);
    this.m_apply.setEnabled(false);
  }

  public void propertyChange(PropertyChangeEvent event)
  {
    if (event == null) {
      return;
    }

    // "relatedSqlChange" reloads the SQL for the selected row. "status" makes the panel read-only
    // and starts, finishes or suspends the monitor: FINISHED, FINISHED_WITH_ERROR and ABORTED all
    // finish it.
    if ("relatedSqlChange".equals(event.getPropertyName())) {
      showRelatedSql(this.m_planTable.getSelectedRow());
    }
    else if ("status".equals(event.getPropertyName())) {
      RunStatus status = (RunStatus)event.getNewValue();
      refreshUI(status);
      if (RunStatus.RUNNING == status) {
        this.m_monitor.start();
      } else if ((RunStatus.FINISHED == status) || (RunStatus.FINISHED_WITH_ERROR == status) || (RunStatus.ABORTED == status)) {
        this.m_monitor.finish();
      }
      else if (RunStatus.SUSPEND == status) {
        this.m_monitor.suspend();
      }
    }

    // Checked for every event, whatever its property name. Plans finished with error are not added
    // to or removed from the monitor, but their row is still repainted if the plan is in the
    // table.
    Object object = event.getNewValue();
    if ((object instanceof ConversionEvent)) {
      ConversionEvent e = (ConversionEvent)object;

      TableConversionPlan source = e.getTableConversionPlan();
      if (source.getRunStatus() != RunStatus.FINISHED_WITH_ERROR) {
        switch (e.getEventType()) {
        case START:
          this.m_monitor.addActivePlan(source);
          break;
        case FINISH:
          this.m_monitor.removePlan(source);
          break;
        default:
        }
      }


      if (m_tableModel == null) {
        return;
      }
      if (m_tableModel.getData() == null)
        return;
      int row = m_tableModel.getData().indexOf(source);
      if (row != -1)
        m_tableModel.fireTableRowsUpdated(row, row);
    }
  }

  /**
   * m_isUp records which way the last move went. Moving down right after moving up calls
   * getNextRow twice and keeps the second result; doPrevious does the same with getPreviousRow.
   */
  public void doNext()
  {
    if (this.m_searchEngine != null) {
      int newmatch = this.m_searchEngine.getNextRow();
      if (this.m_isUp) {
        newmatch = this.m_searchEngine.getNextRow();
      }
      this.m_isUp = false;
      scroll2MatchValue(newmatch);
    }
  }

  public void doPrevious()
  {
    if (this.m_searchEngine != null) {
      int newmatch = this.m_searchEngine.getPreviousRow();
      if (!this.m_isUp) {
        newmatch = this.m_searchEngine.getPreviousRow();
      }
      this.m_isUp = true;
      scroll2MatchValue(newmatch);
    }
  }

  /**
   * Each search builds a new filter over the table's filter model with the trimmed text, jumps to
   * the first match and returns how many matches were found.
   */
  public int doSearch()
  {
    this.m_searchEngine = new PlansTableModelFilter(this.m_planTable.getFilterModel());
    this.m_searchEngine.doSearching(this.m_search.getText().trim());
    scroll2MatchValue(this.m_searchEngine.getNextRow());
    return this.m_planTable.getFilterModel().getMatchValueNum();
  }

  public void actionPerformed(ActionEvent arg0)
  {
  }

  public boolean hasNext() {
    return this.m_planTable.getFilterModel().hasNext();
  }

  public boolean hasPrevious()
  {
    return this.m_planTable.getFilterModel().hasPrevious();
  }

  /**
   * Flips highlighting of all matches and repaints so the change shows at once.
   */
  public void doHilightAll()
  {
    this.m_planTable.setHilightAll(!this.m_planTable.isHilightAll());
    this.m_planTable.repaint();
  }

  /**
   * Any status change of an SQL detail repaints the whole plan table.
   */
  public void statusChanged(SQLDetailChangeEvent evt)
  {
    this.m_tableModel.fireTableDataChanged();
  }

  private class TKeyListener extends KeyAdapter
  {
    private TKeyListener()
    {
    }

    public void keyPressed(KeyEvent arg0)
    {
      // Key codes 40 and 38 are KeyEvent.VK_DOWN and VK_UP, which reload the SQL for the selected
      // row; 525 is VK_CONTEXT_MENU, which opens the popup at the selected cell.
      if ((arg0.getKeyCode() == 40) || (arg0.getKeyCode() == 38)) {
        int row = PlansPanel.this.m_planTable.getSelectedRow();
        PlansPanel.this.showRelatedSql(row);
      } else if (arg0.getKeyCode() == 525)
        PlansPanel.this.showPopupMenu(null);
    }
  }

  private class TMouseListener extends MouseAdapter
  {
    private TMouseListener()
    {
    }

    public void mouseClicked(MouseEvent e)
    {
      // Modifiers equal to 16 (InputEvent.BUTTON1_MASK) means a plain left click with no modifier
      // keys. The first click of a double-click also passes here, so the SQL is shown before the
      // edit dialog opens.
      if ((e.getModifiers() == 16) && (e.getClickCount() == 1) && (e.getSource() == PlansPanel.this.m_planTable)) {
        PlansPanel.this.showRelatedSql(PlansPanel.this.m_planTable.getSelectedRow());
      } else if ((e.getClickCount() == 2) && (PlansPanel.m_tableModel.isEditMode())) {
        // A double-click on a single CHANGE_DATA_TYPE plan opens nothing, while a double-click
        // with several rows selected always opens the editor, the same as the popup menu rules.
        if (PlansPanel.this.m_planTable.getSelectedRowCount() <= 1) {
          int row = ((SortableTableModel)PlansPanel.this.m_planTable.getModel()).modelIndex(PlansPanel.this.m_planTable.getSelectedRow());
          
          if (!ConversionMethod.CHANGE_DATA_TYPE.equals(PlansPanel.this.m_planTable.getTableModel().getItemByIndex(row).getConversionMethod()))
            PlansPanel.this.edit();
        }
        else {
          PlansPanel.this.edit();
        }
      } else if (SwingUtilities.isRightMouseButton(e))
        PlansPanel.this.showPopupMenu(e);
    }
  }

  private class TSelectionListener
    implements ListSelectionListener
  {
    private TSelectionListener()
    {
    }

    public void valueChanged(ListSelectionEvent e)
    {
      // Intermediate events during a drag are skipped, and the lowest selected view row decides
      // which plan's SQL is shown.
      if (!e.getValueIsAdjusting()) {
        ListSelectionModel lsm = (ListSelectionModel)e.getSource();
        if (!lsm.isSelectionEmpty()) {
          int minIndex = lsm.getMinSelectionIndex();
          PlansPanel.this.showRelatedSql(minIndex);
        }
      }
    }
  }
}
