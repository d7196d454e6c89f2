/*
 * Builds a wizard page that shows a checkable tree table of the objects under the node picked
 * earlier in the wizard, whether a whole database, a schema, a table or a column, and turns the
 * checked boxes into the report's selection. initGUI builds the tree once through
 * generateTreeTable and then loads folder children behind a progress monitor that can be
 * cancelled. When the page is validated, getSelectionNodes clears the controller's report model
 * and walks the tree post-order, filling the selected table and column lists and adding up problem
 * cell counts from the table model. The validate listener then checks that total against a
 * 65535-row limit and against zero, and it can cancel the wizard step.
 */
package oracle.duma.gui.scan.problemReport;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeCellRenderer;

import oracle.bali.ewt.event.Cancelable;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardValidateListener;
import oracle.duma.data.scan.ScanReportCache;
import oracle.duma.data.scan.problemReport.ProblemDataReportTableModel;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.common.AggregateMVNode;
import oracle.duma.gui.common.AppFolderNode;
import oracle.duma.gui.common.ColumnNode;
import oracle.duma.gui.common.DataDicNode;
import oracle.duma.gui.common.ExtBoolean;
import oracle.duma.gui.common.FolderNode;
import oracle.duma.gui.common.Node;
import oracle.duma.gui.common.ProjectNode;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.TableNode;
import oracle.duma.gui.common.UserNode;
import oracle.duma.gui.common.components.ProgressMonitor;
import oracle.duma.gui.common.properties.AppFolderProperties;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.DataDicProperties;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.common.properties.SchemaProperties;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.scan.ScanTranslations;
import oracle.duma.gui.scan.report.ScanReportFilter;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.gui.util.TreeSearchPanel;
import oracle.duma.gui.util.WrapLabel;
import oracle.ide.Ide;
import oracle.ide.help.HelpInfo;

/**
 * Selects the nodes whose problem data is reported, displayed with a tree table.
 */
public class ProblemDataReportSelectionPage extends ProblemDataReportWizardPage
{
  /**
   * Root of the displayed tree, set only in generateTreeTable; its concrete class follows the type
   * of the selected node's properties, and getSelectionNodes needs it to be non-null.
   */
  private FolderNode m_rootNode;
  private ProblemDataReportTable m_problemDataReportTable;

  /**
   * A single instance serves as both the selection filter and the operator of the pre-order load
   * traversal in initGUI.
   */
  private NodeLoaderFilter m_nodeLoaderFilter = new NodeLoaderFilter();
  private static ResourceBundle s_bundle = ResourceBundle.getBundle(ScanTranslations.class.getName());
  private JPanel m_gui;
  private JScrollPane scrollPane;
  
  /**
   * Creates the page.
   * 
   * @param controller
   */
  public ProblemDataReportSelectionPage(ProblemDataReportWizardController controller)
  {
    super(controller);
    
    // warn when the selection exceeds 65535 rows
    this.addWizardValidateListener(new WizardValidateListener() { 
      // The totals are rebuilt from the current check boxes before either check, because
      // getSelectionNodes resets the amount and both lists on each call.
      public void wizardValidatePage(WizardEvent event)
      {
        getSelectionNodes();
        // For example, a checked total of 70000 cells exceeds 65535 and brings up the Yes/No
        // warning; a total of exactly 65535 does not.
        if(m_controller.getProblemDataReportModel().getProblemCellDataAmount().intValue() > 65535)
        {
          String msg = MessageFormat.format(s_bundle.getString("EXPORT_PROBLEM_DATA_SELECTION_EXCEED_MAXIMUM_ROWS"), 65535);
          List<String> botList = new ArrayList<String>();
          botList.add(UIManager.getString("OptionPane.yesButtonText"));
          botList.add(UIManager.getString("OptionPane.noButtonText"));
          String initVal = UIManager.getString("OptionPane.yesButtonText");
          JOptionPane pane = new JOptionPane(new WrapLabel(msg), JOptionPane.WARNING_MESSAGE,
              JOptionPane.YES_NO_OPTION, null, botList.toArray(), initVal);
          JDialog d = pane.createDialog(Ide.getMainWindow(), DialogConstants
              .getString("WARNING"));
          d.setVisible(true);
          // The options are the button texts, so getValue returns the text that was clicked; only
          // an explicit No cancels, and any other result lets validation go on.
          String ret = (String) pane.getValue();
          if(UIManager.getString("OptionPane.noButtonText").equals(ret))
          {
            ((Cancelable)event).cancel();
          }
        }
        // Zero means that no box counted as checked or that the checked nodes have no problem
        // cells; both cases show an error and block the step.
        if(m_controller.getProblemDataReportModel().getProblemCellDataAmount().intValue() == 0)
        {
          JOptionPane.showMessageDialog(m_controller.getGUI(), 
              GuiUtil.createMoreMessage(s_bundle.getString("PROBLEM_DATA_REPORT_SELECT_NODES_TITLE"), null), 
              s_bundle.getString("ERROR"), JOptionPane.ERROR_MESSAGE);
      
          ((Cancelable)event).cancel();
        }
      }
    });
  }
  
  /**
   * Override to change the title.
   * 
   */
  public String getTitle()
  {
    return s_bundle.getString("EXPORT_PROBLEM_DATA_SELECTION_PAGE_TITLE");
  }

  public JComponent getPageContent()
  {
    return m_gui;
  }

  protected HelpInfo getHelpInfo()
  {
    return new HelpInfo("DUMAC11192");
  }
  
  /**
   * Initializes the GUI.
   */
  protected void initGUI()
  {
    // generateTreeTable has to run before the scroll pane is created, because the scroll pane
    // wraps m_problemDataReportTable, which that method creates.
    super.initGUI();
    
    setLabel(s_bundle.getString("LABEL"));
    setPageTitle(s_bundle.getString("PAGE_TITLE"));
    
    generateTreeTable();
    
    scrollPane = new JScrollPane(m_problemDataReportTable);
     
    // updateUI is overridden so that a look-and-feel change scrolls the selected row back into
    // view; it also runs inside the JPanel constructor, before the table may be ready, which is
    // why scrollToVisible checks for null.
    m_gui = new JPanel(){
      public void updateUI()
      {
        super.updateUI();
        scrollToVisible();
      }
      public void scrollToVisible()
      {
        if(m_problemDataReportTable == null)
        {
          return;
        }
        int rowSelected = m_problemDataReportTable.getSelectedRow();
        if(rowSelected >= 0)
        {
          JViewport view = scrollPane.getViewport();
          int rowHeight = m_problemDataReportTable.getRowHeight();

          // Rows that fit in the viewport, e.g. a 200-pixel extent with 20-pixel rows gives 10; a
          // table with no more rows than that never scrolls.
          int rowToShow = view.getExtentSize().height / rowHeight;
          if(m_problemDataReportTable.getRowCount() <= rowToShow)
          {
            return;
          }

          // Index of the top visible row. Example: view y 100 and rows 20 high give top 5; with 30
          // rows, selecting row 20 leaves both tests false and moves the view to y 400, selecting
          // row 12 passes topInt (7 <= 9) and keeps the view, and selecting a row at or above top
          // also scrolls.
          int top = view.getViewPosition().y / rowHeight;
  
          boolean bottomInt = ((m_problemDataReportTable.getRowCount() - 1) - top) <= rowToShow;
          boolean topInt = ((rowSelected - top) <= rowToShow - 1);
          
          if(!((rowSelected > top) && bottomInt) 
              && !((rowSelected > top) && topInt))
          {
            Point pos = new Point(0, rowSelected * rowHeight);
            view.setViewPosition(pos);
            return;
          }
        }              
      }
    };
    m_gui.setLayout(new GridBagLayout());

    // Pre-increment puts the search panel in grid row 1 and the scroll pane in row 2.
    int row = 0;
    // Tree Filter
    TreeSearchPanel searchPanel = new TreeSearchPanel(m_gui, m_problemDataReportTable.getTree());
    // The search panel (row 1) and the scroll pane (row 2) each take the rest of their row. The
    // weights of 1 give the scroll pane the spare space.
    GridBagConstraints searchPanelGBC = new GridBagConstraints(0, ++row, GridBagConstraints.REMAINDER, 1, 0.0d, 0.0d,
        GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(6, 10, 0, 10), 0, 0);
    m_gui.add(searchPanel, searchPanelGBC);
    searchPanel.setParent(m_gui);
    
    GridBagConstraints gbc2 = new GridBagConstraints(0, ++row, GridBagConstraints.REMAINDER, 1, 1.0d, 1.0d,
        GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 10,
            0, 22), 0, 0);
    m_gui.add(scrollPane, gbc2);
    
    // gridx goes from 1 to 2 before the glue is added to the scroll pane's row with fill BOTH and
    // weightx 1.
    gbc2 = new GridBagConstraints(1, row, 1, 1, 0.0d, 0.0d,
        GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(6, 8,
            0, 22), 0, 0);
    gbc2.gridx++;
    gbc2.fill = GridBagConstraints.BOTH;
    gbc2.weightx = 1;
    m_gui.add(Box.createGlue(), gbc2);

    // Loads the children of the tree nodes while showing a progress monitor
    new ProgressMonitor(
        DialogConstants.LABEL_LOADING) {
      // Cancelling disables navigation both ways and sets the controller's cancel flag and
      // m_isCancel, which makes the loader runnable skip the traversal if it has not begun.
      public boolean abort()
      {
        setCanAdvance(false);
        setCanGoBack(false);
        m_controller.setCancel(true);
        m_isCancel = true;
        return super.abort();
      }

    }.invokeAndWait(new Runnable() {
      public void run()
      {
        FolderNode root = m_rootNode;
        NodeLoaderFilter filter = m_nodeLoaderFilter;

        if (root != null && !m_isCancel)
        {
          // Pre-order walk whose filter rejects TableNode and AggregateMVNode nodes and whose
          // operator loads the children of each FolderNode it reaches.
          root.preorderTraverse(m_rootNode, filter, filter);
        }
        else
        {
          return;
        }
      }
    });
    
  }
  
  /**
   * Written by the progress monitor's abort and read by the loading runnable.
   */
  private boolean m_isCancel;

  /**
   * The null check makes the tree build only once, however often initGUI runs. Scan results are
   * loaded first, the column's own for a column and the children's otherwise; a SQLException is
   * ignored and the tree is still built. One of the four branches below must set m_rootNode for
   * the later steps to work.
   */
  private void generateTreeTable()
  {
    if(m_problemDataReportTable == null)
    {
      ProjectNode projectNode = ProjectTree.getProjectTree()
          .getConnectedProjectNode();
      
      MigrationProperties mp = getProblemDataReportWizardController().getProblemDataReportModel().getSelectedNodeProperty();
      
      try
      {
        if(mp instanceof ColumnProperties)
        {
          mp.loadScanResult();
        }
        else
        {
          mp.loadChildScanResult();
        }
      }
      catch (SQLException e)
      {
      }

      if (mp instanceof DatabaseProperties)
      {
        m_rootNode = new SelectionTreeRootNode(getProblemDataReportWizardController()
            .getProblemDataReportModel().getDbpro());

        // On SelectionTreeRootNode this call does nothing, because both loadChildren overloads are
        // empty; its children were already loaded by its constructor.
        m_rootNode.loadChildren(true);
        m_rootNode.setScanStatusDisable(true);
      }
      else if (mp instanceof SchemaProperties)
      {
        m_rootNode = new UserNode(projectNode,
                                      (SchemaProperties) mp);
        m_rootNode.setScanStatusDisable(true);
      }
      else if(mp instanceof TableProperties)
      {
        m_rootNode = new TableNode(projectNode,
                                       (TableProperties) mp);
        m_rootNode.setScanStatusDisable(true);
      }
      else if(mp instanceof ColumnProperties)
      {
        m_rootNode = new ColumnNode(projectNode,
                                         (ColumnProperties) mp);
        m_rootNode.setScanStatusDisable(true);
      }
      
      m_rootNode.setCheckAble(true);
      m_rootNode.setCheckBoxEnabled(true);
      
      ProblemDataReportTableModel pt = new ProblemDataReportTableModel(m_rootNode);
      m_problemDataReportTable = new ProblemDataReportTable(pt);
      
      m_rootNode.setTree(m_problemDataReportTable.getTree());
      
      // A column root keeps an enabled check box only if the WITH_SOME_ISSUE filter accepts it, so
      // a column without issues cannot be selected.
      if(mp instanceof ColumnProperties)
      {
        ScanReportFilter sFilter = new ScanReportFilter();
        sFilter.setFilterType(ScanReportFilter.FilterType.WITH_SOME_ISSUE);
        if(!sFilter.filter(mp))
        {
          m_rootNode.setCheckBoxEnabled(false);
        }
      }
      
      // Loads and expands the first level so that the root's children show on first display.
      m_rootNode.loadChildren();
      m_rootNode.expandNode();
      
      this.m_problemDataReportTable.getTree().addTreeWillExpandListener(this.m_problemDataReportTable);
    }
  }

  /**
   * Validates page before advancing to the next page.
   */
  public void doNext()
  {
    // Reads the amount computed by the latest getSelectionNodes call and does not recompute it;
    // setValid records the result before verifyParameters runs.
    if(m_controller.getProblemDataReportModel().getProblemCellDataAmount().intValue() == 0)
    {
      JOptionPane.showMessageDialog(m_controller.getGUI(), 
          GuiUtil.createMoreMessage(s_bundle.getString("PROBLEM_DATA_REPORT_SELECT_NODES_TITLE"), null), 
          s_bundle.getString("ERROR"), JOptionPane.ERROR_MESSAGE);
  
      this.setValid(false);
    }
    else
    {
      this.setValid(true);
    }
  
    this.verifyParameters(true);
  }

  /**
   * Initializes the page when the page is displayed in the wizard
   */
  public void goIntoPage()
  {
    // Prepares the scan report cache for the connected project's connection; a SQLException is
    // ignored and the page opens anyway.
    ProjectNode p = ProjectTree.getProjectTree().getConnectedProjectNode();
    ConnectionInfo conn = p.getProject().getConnectionInfo();
    try
    {
      ScanReportCache.initInstance(conn);
    }
    catch (SQLException e)
    {
    }
  }

  public String getPageLabel()
  {
    return s_bundle.getString("EXPORT_PROBLEM_DATA_SELECTION_PAGE_LABEL");
    
  }
  
  /**
   * Makes the same zero-amount check as doNext, with the same error dialog, but also returns the
   * result.
   */
  public boolean hasObjectSelected()
  {
    if(m_controller.getProblemDataReportModel().getProblemCellDataAmount().intValue() == 0)
    {
      JOptionPane.showMessageDialog(m_controller.getGUI(), 
          GuiUtil.createMoreMessage(s_bundle.getString("PROBLEM_DATA_REPORT_SELECT_NODES_TITLE"), null), 
          s_bundle.getString("ERROR"), JOptionPane.ERROR_MESSAGE);
  
      this.setValid(false);
      return false;
    }
    else
    {
      this.setValid(true);
    }
      
    return true;
  }

  /**
   * Both lists and the amount are cleared first so that repeated validation does not count twice.
   * The walk is post-order, so each column is handled before its table, which lets a table with
   * loaded children be counted through its columns.
   */
  public void getSelectionNodes()
  {
    FolderNode rootNode = m_rootNode;
    m_controller.getProblemDataReportModel().setProblemCellDataAmount(BigDecimal.ZERO);
    m_controller.getProblemDataReportModel().getSelectedTablePropertiesList().clear();
    m_controller.getProblemDataReportModel().getSelectedColumnPropertiesList().clear();
    NodeSelectionFilter npf = new NodeSelectionFilter();
    rootNode.postorderTraverse(rootNode, npf, npf);
  }
  
  /**
   * @param rootNode
   */
  public void loadChildren(FolderNode rootNode)
  {
    // Loads every level below rootNode recursively, unlike NodeLoaderFilter, which does not go
    // into tables or aggregate nodes.
    rootNode.loadChildren(true);

    for (int i = 0; i < rootNode.getChildCount(); i++)
    {
      Node node = rootNode.getChildAt(i);

      if (node instanceof FolderNode)
      {
        loadChildren((FolderNode) node);
      }
    }
  }

  private static class NodeLoaderFilter implements Node.NodeOperator,
      Node.NodeSelectionFilter
  {
    public void operate(Node node)
    {
      loadChildren(node);
    }

    /**
     * Returns false for aggregate and table nodes, so the loader traversal never opens them and
     * their children load only on demand.
     */
    public boolean accept(Node node)
    {
      if(node instanceof AggregateMVNode)
      {
        return false;
      }
      if(node instanceof TableNode)
      {
        return false;
      }

      return true;
    }

    /**
     * @param node
     */
    private void loadChildren(Node node)
    {
      if (node instanceof FolderNode)
      {
        ((FolderNode) node).loadChildren(true);
      }
    }
  }
  
  /**
   * Page renderer.
   */
  protected class CellRenderer extends DefaultTreeCellRenderer
  {
    /**
     * Node values take their text, their icon for the current expanded state and their tooltip
     * from the Node; any other value keeps the default rendering.
     */
    public Component getTreeCellRendererComponent(JTree tree, Object value,
        boolean isSelected, boolean isExpanded, boolean isLeaf, int row,
        boolean hasFocus)
    {
      JLabel cell = (JLabel) super.getTreeCellRendererComponent(tree, value,
          isSelected, isExpanded, isLeaf, row, hasFocus);

      if(value instanceof Node)
      {
        cell.setText(((Node)value).getText());
        cell.setIcon(((Node)value).getIcon(isExpanded));
        cell.setToolTipText(((Node)value).getToolTipText());
      }

      return cell;
    }
  }
  
  private class NodeSelectionFilter implements Node.NodeSelectionFilter,
      Node.NodeOperator
  {
    /**
     * Accepts every node, so the post-order walk visits the whole tree as loaded.
     */
    public boolean accept(Node node)
    {
      return true;
    }

    public void operate(Node node)
    {
      // Only checkable, enabled tables are counted here. Status 1 is fully checked and 2 partly
      // checked, going by the icon names in SelectionTreeRootNode.
      if (node instanceof TableNode && node.isCheckAble() && node.isCheckBoxEnabled())
      {
        if(node.getCheckBoxStatus() == 1 )
        {
          TableNode tableNode = (TableNode) node;
          // A loaded table is not counted as a whole, because its columns were already visited and
          // counted through the parent-checked rule below.
          if(tableNode.isLoaded())
          {
            return;
          }
          TableProperties tp = tableNode.getMigrationProperties();
          m_controller.getProblemDataReportModel().getSelectedTablePropertiesList().add(tp);

          // ANYDATA or ANYDATASET tables that are not yet collected get their count from the
          // database before they are added.
          if(tableNode.getDBobject().isAnydataORAnyDatasetTable() && !tableNode.getDBobject().getIsCollected())
          {
            this.getAnydataORSetFromTable(tableNode);
          }
          
          this.addProblemCellDataAmount(tableNode);
        }
        // A partly checked table adds nothing itself; its checked columns are counted when they
        // are visited.
        if(node.getCheckBoxStatus() == 2)
        {
          return;
        }
      }

      if (node instanceof ColumnNode)
      {
        // A column's parent is cast to TableNode; the parent is null only when the column itself
        // is the tree root.
        TableNode parentNode = (TableNode) node.getParent();

        ColumnProperties cp = ((ColumnNode) node).getMigrationProperties();
        if (parentNode == null)
        {
          if(node.isCheckAble() && node.isCheckBoxEnabled())
          {
            if(node.getCheckBoxStatus() == 1)
            {
              m_controller.getProblemDataReportModel()
                  .getSelectedColumnPropertiesList().add(cp);
              
              this.addProblemCellDataAmount(node);
            }
          }
        }
        else// Skip columns of a table whose check box is disabled
        {
          if(!parentNode.isCheckBoxEnabled())
          {
            return;
          }
          if(node.isCheckAble() && node.isCheckBoxEnabled())
          {
            // A column is counted if it or its table is fully checked, e.g. a fully checked table
            // with three columns, none of them ticked, still adds all three.
            if (node.getCheckBoxStatus() == 1 || parentNode.getCheckBoxStatus() == 1)
            {
              m_controller.getProblemDataReportModel()
                  .getSelectedColumnPropertiesList().add(cp);
              
              this.addProblemCellDataAmount(node);
            }
          }
        }
      }
    }
    
    /**
     * Adds model columns 1 to 4 of the node's row to the running total, e.g. values 3, 0, 2 and 5
     * raise it by 10; the starting ZERO is overwritten on the first pass.
     */
    public void addProblemCellDataAmount(Node node)
    {
      BigDecimal num = BigDecimal.ZERO;
      for(int i = 1; i <= 4; i++)
      {
        num = (BigDecimal)m_problemDataReportTable.getProblemDataReportTableModel().getValueAt(node, i);
        m_controller.getProblemDataReportModel().setProblemCellDataAmount(num.add(m_controller
            .getProblemDataReportModel().getProblemCellDataAmount()));
      }
    }
    
    /**
     * Runs one query, bound to the table's object id, that sums the problem counts of the ANYDATA
     * and ANYDATASET columns with problems, using the plain counts when SCHEDULED_TYPE# is null
     * and the scheduled counts otherwise; nvl turns an empty result into 0. On SQLException the
     * stack trace is printed and the count is left unset.
     */
    public void getAnydataORSetFromTable(TableNode node)
    {
      ProjectNode p = ProjectTree.getProjectTree().getConnectedProjectNode();
      ConnectionInfo conn = p.getProject().getConnectionInfo();
      
      List<Object> params = new ArrayList<Object>(1);
      params.add(node.getDBobject().getObjID());
      
      BigDecimal rst;
      try
      {
        rst = (BigDecimal)SQLUtil.getInstance().executeReturnOneValue(conn, "select nvl(sum(sum(DC.CONVERTIBLE)+sum(DC.TOO_LARGE)+sum(DC.OVER_LIMIT)+sum(DC.INVALID)), 0) + nvl(sum(sum(DC.SCHEDULED_CONVERTIBLE)+sum(DC.SCHEDULED_TOO_LARGE)+sum(DC.SCHEDULED_OVER_LIMIT)+sum(DC.SCHEDULED_INVALID)), 0)  "
            + "from SYSTEM.DUM$COLUMNS DC, SYS.OBJ$ O, SYS.COL$ C, SYS.COLTYPE$ CT, SYSTEM.DUM$TABLES T "
            + "where o.obj#=dc.obj# "
            + "and o.obj#=T.obj# "
            + "and c.obj#=o.obj# "
            + "and ct.obj#=o.obj# "
            + "and C.INTCOL#=DC.INTCOL# "
            + "and C.INTCOL#=CT.INTCOL# "
            + "and DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), "
            + "          (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0 "
            + "and ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */ "
            + "OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */) "
            + "and T.OBJ# = ? "
            + "group by o.obj#", params, 3);
        
        node.getMigrationProperties().setAnyDataORSetCount(rst);
      }
      catch (SQLException e)
      {
        e.printStackTrace();
      }
    }

  }

  /**
   * The database-level root loads its children in its constructor through loadChildrenImpl; its
   * loadChildren overloads are empty, so generic reload calls made on the tree have no effect on
   * it.
   */
  private class SelectionTreeRootNode extends FolderNode
  {
    DatabaseProperties m_dbp;

    /**
     * Custom Node for the root node in the JTree
     */
    public SelectionTreeRootNode(DatabaseProperties dbp)
    {
      this.m_dbp = dbp;

      this.setCheckAble(true);
      this.setCheckBoxEnabled(true);
      this.setScanStatusDisable(true);

      try
      {
        this.loadChildrenImpl();
      }
      catch (SQLException e)
      {
      }
    }

    /**
     * Returns the root node name - the connection name.
     * 
     * @return node name
     */
    public String getText()
    {
      // Shows the project name of the wrapped database properties.
      return this.m_dbp.getProject().getProjectName();
    }

    /**
     * @see oracle.duma.gui.common.FolderNode#getRoot()
     */
    public Node getRoot()
    {
      return this;
    }

    /**
     * @see oracle.duma.gui.common.FolderNode#loadChildren()
     */
    public void loadChildren()
    {
      // Not loaded here, use loadChildrenImpl instead
    }

    /**
     * @see oracle.duma.gui.common.FolderNode#loadChildren(boolean)
     */
    public void loadChildren(boolean load)
    {
      // Not loaded here, use loadChildrenImpl instead
    }

    /**
     * Initialize, cache and display children.
     */
    protected void loadChildrenImpl() throws SQLException
    {

      // Guards against loading twice, since setLoaded is set on every path that completes.
      if(this.isLoaded())
      {
        return;
      }

      DatabaseProperties dbp = m_dbp;
      dbp.loadChildren();
      ProjectNode projectNode = ProjectTree.getProjectTree()
          .getConnectedProjectNode();

      // See if we have a valid repository
      ExtBoolean rptInst = m_dbp.isRepositoryInstalled();
      // A repository that is installed but not valid is treated as corrupted: the node is marked
      // loaded with no children, so nothing can be selected.
      boolean rptValid = m_dbp.getProject().isRepositoryValid();

      // First check that the repository is not corrupted
      if ((rptInst == ExtBoolean.Yes) && !rptValid)
      {
        // Repository is corrupted
        this.setLoaded(true);
        return;
      }

      // The data dictionary node goes to index 0 so it is listed first; each application folder
      // goes to index 1, right after the first child.
      for (MigrationProperties prop : dbp.getChildren())
      {
        if (prop instanceof DataDicProperties)
        {
          DataDicProperties dataDicProps = (DataDicProperties) prop;
          DataDicNode dataDicNode = new DataDicNode(projectNode, 
              dataDicProps);
         // Add folder at first
          this.insert(dataDicNode, 0);
          
          dataDicNode.setCheckAble(true);
          dataDicNode.setCheckBoxEnabled(true);
          dataDicNode.setParent(this);
          dataDicNode.setScanStatusDisable(true);
        }
        else if (prop instanceof AppFolderProperties)
        {
          // prepare the application nodes
          AppFolderProperties appProps = (AppFolderProperties) prop;
          AppFolderNode appNode = new AppFolderNode(projectNode,  appProps);
          this.insert(appNode, 1);
          appNode.setCheckAble(true);
          appNode.setCheckBoxEnabled(true);
          appNode.setParent(this);
          appNode.setScanStatusDisable(true);
        }
      }
      this.setLoaded(true);
    }

    public MigrationProperties getMigrationProperties()
    {
      return m_dbp;
    }

    public ImageIcon getIcon(boolean expanded)
    {
      // Each check state has its own database icon: 1 checked, 2 half checked, 3 unchecked; any
      // other status returns no icon.
      switch (this.getCheckBoxStatus())
      {
      case 1:
        return GuiUtil.getIcon("check_db.png");
      case 2:
        return GuiUtil.getIcon("half_check_db.png");
      case 3:
        return GuiUtil.getIcon("uncheck_db.png");
      default:
        break;
      }
      return null;
    }
  }
}
