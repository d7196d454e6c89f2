/*
 * Shows scan results as a tree-table of migration property nodes, with one tree column for names
 * and value columns chosen through customize. Children and scan results are loaded lazily by a
 * will-expand listener just before a node opens, served from a report cache when one exists. Count
 * cells on table and column rows can be drawn and clicked as hyperlinks that open a cleansing
 * editor with a matching filter, and right-click or the context-menu key builds a popup for the
 * row. Expand-all and collapse-all walk the tree recursively and stop early when the observer held
 * by the matching observable goes inactive. While expand-all is in effect, a scroll-bar listener
 * also expands table rows as they scroll into view. Events from the dispatcher cause the model to
 * fire path or structure changes.
 */
package oracle.duma.gui.scan.report;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;

import oracle.duma.data.scan.ScanReportCache;
import oracle.duma.gui.cleansing.TableCleansingEditor;
import oracle.duma.gui.cleansing.TableEditorAddin;
import oracle.duma.gui.common.Node;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.TableNode;
import oracle.duma.gui.common.components.ProgressMonitor;
import oracle.duma.gui.common.event.DUMAEvent;
import oracle.duma.gui.common.event.EventDispatcher;
import oracle.duma.gui.common.event.EventHandler;
import oracle.duma.gui.common.event.EventID;
import oracle.duma.gui.common.properties.AggregateMVProperties;
import oracle.duma.gui.common.properties.AggregateTableProperties;
import oracle.duma.gui.common.properties.AppFolderProperties;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.ColumnPropertiesInfoPanel;
import oracle.duma.gui.common.properties.DataDicProperties;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.properties.DatabasePropertiesInfoPanel;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.common.properties.SchemaProperties;
import oracle.duma.gui.common.properties.SchemaPropertiesInfoPanel;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.common.properties.TablePropertiesInfoPanel;
import oracle.duma.gui.common.status.ScanStatus;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.menu.MenuTranslations;
import oracle.duma.gui.menu.ProjectAction;
import oracle.duma.gui.panel.NodePropertyPanel;
import oracle.duma.gui.scan.ScanTranslations;
import oracle.duma.gui.scan.wizard.ScanWizardController;
import oracle.duma.gui.util.DUMAIcon;
import oracle.duma.util.DMULogger;
import oracle.duma.util.IObservable;
import oracle.duma.util.IObserver;
import oracle.ide.Ide;
import oracle.ide.controls.JTreeTable;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;

public class ScanReportTable extends JTreeTable implements EventHandler {
  /**
   * Cached column constant used by the cell renderer to spot the column that shows a ready or
   * not-ready icon instead of text.
   */
  private static final ScanReportColumn s_readyForConversion = ScanReportColumn.ReadyForConversion;
  /**
   * Preferred width in pixels of the tree (name) column; customize adds any spare width to it.
   */
  private static int NAME_COLUMN_MIN_WIDTH = 200;
  /**
   * Minimum preferred width in pixels of every value column before customize shares out spare
   * width.
   */
  private static int COLUMN_MIN_WIDTH = 120;

  /**
   * Counts path expansions during expandDecendents; each time it reaches 1000 it is reset and the
   * walking thread yields.
   */
  private AtomicInteger m_counter = new AtomicInteger(0);
  ArrayList<TreePath> m_paths = new ArrayList<TreePath>();
  private ScanReportNodeWillExpand m_expandListener = new ScanReportNodeWillExpand();
  private MouseMotionListener m_motionListener;
  private MouseListener m_mouseListener;
  /**
   * Object IDs of tables already expanded by scrollTable, so each table is expanded at most once
   * until the set is replaced by initAutoExpandedContext or collapseAll.
   */
  private HashSet<BigDecimal> m_autoExpandedTable;
  /**
   * Scroll-bar listener that drives scrollTable; null whenever auto-expansion is detached, which
   * lets initAutoExpandedContext attach it exactly once.
   */
  private AdjustmentListener m_adjustmentListener;
  private ResourceBundle bundle = ResourceBundle.getBundle(MenuTranslations.class.getName());
  private ResourceBundle sbundle = ResourceBundle.getBundle(ScanTranslations.class.getName());

  private static ResourceBundle s_bundle = ResourceBundle.getBundle("oracle.duma.gui.common.Translations");
  private static DMULogger m_logger = DMULogger.getLogger("oracle.duma.gui.scan.report.ScanReportTable");

  private static final long serialVersionUID = 1L;
  private ScanReportTableModel m_scanReportTableModel;
  private JScrollPane m_scrollPane;

  /**
   * Its observer, if one is set, is polled by collapseChildren; once the observer reports
   * inactive, the collapse stops.
   */
  private IObservable collapseObserver;

  /**
   * Its observer, if one is set, is polled by expandDecendents; once the observer reports
   * inactive, the expansion stops.
   */
  private IObservable expandObserver;

  public ScanReportTable(ScanReportTableModel model) {
    super(model);
    m_scanReportTableModel = model;
    setShowGrid(true);
    // The tree column draws node icons and names, and String cells in the other columns go through
    // the report renderer that handles icons and hyperlinks.
    getTree().setCellRenderer(new NodeCellRenderer());
    setDefaultRenderer(String.class, new ReportTableCellRender());

    // Without this listener, expanding a node would not load its children or scan results first.
    getTree().addTreeWillExpandListener(m_expandListener);
    addMouseListener();
    addKeyListener();
    TableColumn col = getColumnModel().getColumn(0);
    col.setPreferredWidth(ScanReportTable.NAME_COLUMN_MIN_WIDTH);
    getTree().addTreeSelectionListener(NodePropertyPanel.getInstance());

    // On the tree itself the S key expands the selected path.
    getTree().addKeyListener(new KeyListener() {
      public void keyTyped(KeyEvent e) {
        // no op
      }

      public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_S) {
          TreePath selPath = getTree().getSelectionPath();
          getTree().expandPath(selPath);
          e.consume();
        }
      }

      public void keyReleased(KeyEvent e) {
        // no op
      }

    });

    // Lets handlEvent receive node removal and refresh events.
    EventDispatcher.getInstance().registerHandler(this);

    // Automatic resizing is off so the preferred widths set by customize and here are kept as they
    // are.
    setAutoResizeMode(AUTO_RESIZE_OFF);
    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    collapseObserver = new IObservable();
    expandObserver = new IObservable();
  }

  public IObservable getCollapseObservable() {
    return collapseObserver;
  }

  public IObservable getExpandObservable() {
    return expandObserver;
  }

  /**
   * Works out which rows the viewport shows from the scroll bar position, assuming a uniform tree
   * row height. For example, value 250, extent 500 and row height 20 give rows 12 up to 36, since
   * the end row 37 is excluded. Each visible table row not yet in m_autoExpandedTable is queued
   * for expansion on the event thread and recorded at once, so later scroll events do not queue it
   * again. m_autoExpandedTable must already exist, which initAutoExpandedContext ensures.
   */
  private void scrollTable(JScrollBar scrollBar) {
    int value = scrollBar.getValue();
    int extent = scrollBar.getVisibleAmount();
    int rowHeight = getTree().getRowHeight();
    int startRow = value / rowHeight;
    int endRwo = (value + extent) / rowHeight;
    for (int i = startRow; i < endRwo; i++) {
      TreePath treepath = getTree().getPathForRow(i);
      // Rows past the end of the tree have no path.
      if (treepath == null) {
        continue;
      }
      Object obj = treepath.getLastPathComponent();
      if (obj instanceof TableProperties) {
        final TableProperties tableNode = (TableProperties) obj;
        if (!m_autoExpandedTable.contains(tableNode.getTable().getObjID())) {
          final TreePath path = treepath;
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              getTree().expandPath(path);
            }
          });
          m_autoExpandedTable.add(tableNode.getTable().getObjID());
        }
      }
    }
    // Repaints so rows changed by the queued expansions get redrawn.
    repaint();
  }

  /**
   * Clears the set of expanded tables on every call, but attaches the scroll listener only if none
   * is attached, so repeated expand-all calls never stack listeners.
   */
  private void initAutoExpandedContext() {
    m_autoExpandedTable = new HashSet<BigDecimal>();
    if (m_adjustmentListener == null) {
      m_adjustmentListener = new AdjustmentListener() {

        public void adjustmentValueChanged(AdjustmentEvent e) {
          scrollTable(getScrollPane().getVerticalScrollBar());
        }
      };

      getScrollPane().getVerticalScrollBar().addAdjustmentListener(m_adjustmentListener);
    }
  }

  public void setScrollerPane(JScrollPane pane) {
    m_scrollPane = pane;
  }

  public JScrollPane getScrollPane() {
    return m_scrollPane;
  }

  public ScanReportTableModel getReportModel() {
    return m_scanReportTableModel;
  }

  /**
   * Firing a structure change rebuilds the tree under the new filter, and updateUI makes the table
   * redraw against it.
   */
  public void setFilter(ScanReportFilter.FilterType type) {
    m_scanReportTableModel.setFilterType(type);
    m_scanReportTableModel.fireTreeStructureChanged();
    updateUI();
  }

  public void collapseSelectedNode() {
    TreePath selectionPath = getTree().getSelectionPath();
    if (selectionPath == null)
      return;
    collapseChildren(getTree(), selectionPath);
  }

  /**
   * Starts from the selected node, or the root when nothing is selected. A table node only has its
   * own path expanded. Any other node resets the counter and paths, turns on scroll-driven table
   * expansion and recursively expands its descendants. Since expandDecendents stops at tables,
   * scrollTable is then called once by hand to expand the tables already on screen, before any
   * scroll event occurs. Because expandDecendents uses invokeAndWait, this branch must run off the
   * event dispatch thread.
   */
  public void expandAll() {
    MigrationProperties node = (MigrationProperties) m_scanReportTableModel.getRoot();
    if (getTree().getSelectionPath() != null)
      node = (MigrationProperties) getTree().getSelectionPath().getLastPathComponent();
    if (node instanceof TableProperties) {
      getTree().expandPath(getTreePath(node));
    } else {
      m_counter.set(0);
      m_paths = new ArrayList<TreePath>();
      initAutoExpandedContext();
      expandDecendents(node);
      scrollTable(getScrollPane().getVerticalScrollBar());
    }
  }

  /**
   * Returns true only when an observer is registered and reports inactive; with no observer, a
   * collapse is never aborted.
   */
  private boolean isCollapseAbort() {
    boolean isAbort = false;
    int count = 0;
    IObserver observer = this.getCollapseObservable().getIObserver();
    if (observer != null && !observer.isActive())
      isAbort = true;
    return isAbort;
  }

  /**
   * Same rule as isCollapseAbort, applied to the expand observable.
   */
  private boolean isExpandAbort() {
    boolean isAbort = false;
    int count = 0;
    IObserver observer = this.getExpandObservable().getIObserver();
    if (observer != null && !observer.isActive())
      isAbort = true;
    return isAbort;
  }

  /**
   * Clears the auto-expanded tables and detaches the scroll listener, so scrolling no longer
   * expands tables until expandAll runs again. Collapses the selection, or else the root path. If
   * that path is the first row, it is expanded again so its direct children stay listed.
   */
  public void collapseAll() {
    m_autoExpandedTable = new HashSet<BigDecimal>();
    if (m_adjustmentListener != null) {
      getScrollPane().getVerticalScrollBar().removeAdjustmentListener(m_adjustmentListener);
      m_adjustmentListener = null;
    }
    TreePath selectionPath = getTreePath((MigrationProperties) m_scanReportTableModel.getRoot());
    if (getTree().getSelectionPath() != null)
      selectionPath = getTree().getSelectionPath();
    if (selectionPath == null)
      return;
    collapseChildren(getTree(), selectionPath);
    if (selectionPath.equals(getTree().getPathForRow(0)))
      getTree().expandPath(selectionPath);
  }

  /**
   * Depth-first expansion that skips nodes rejected by the current filter and does not descend
   * into tables. Each expandPath runs synchronously on the event thread through invokeAndWait, so
   * the tree state is current before children are visited. An exception from that call is logged
   * and the walk continues.
   */
  private void expandDecendents(MigrationProperties node) {
    if (isExpandAbort())
      return;
    if (!m_scanReportTableModel.getFilter().filter(node))
      return;
    if (node instanceof TableProperties)
      return;
    final TreePath path = getTreePath(node);
    try {
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          getTree().expandPath(path);
        }
      });
    } catch (Exception e) {
      m_logger.logException(Level.SEVERE, e);
    }
    // After every 1000 expansions the counter restarts and the thread yields, giving other threads
    // a turn during long walks.
    if (m_counter.incrementAndGet() == 1000) {
      m_counter.set(0);
      Thread.yield();
    }

    for (int i = 0; i < node.getChildCount(); i++) {
      expandDecendents(node.getChildAt(i));
      // Aggregate table and materialized-view containers have only their first child descended
      // into; later children stay as they are.
      if (node instanceof AggregateTableProperties || node instanceof AggregateMVProperties)
        break;
    }
  }

  /**
   * Applies the columns to the model and fires a table structure change, which rebuilds the column
   * model; the widths are set afterwards on the new columns. Spare width is the width of the
   * scroll pane's grandparent, minus 24, minus the minimum widths. For example, width 1000 and 5
   * columns give 1000-24-(4*120+200)=296, so extra is 59 and rem is 1. Value columns get 179 and
   * the name column gets 200+59+1=260, filling exactly 976 pixels. When the spare width is zero or
   * negative, every column keeps its minimum. setScrollerPane must have been called first.
   */
  public void customize(ScanReportColumn[] columns) {
    ((ScanReportTableModel) getTree().getModel()).setColumns(columns);
    ((AbstractTableModel) getModel()).fireTableStructureChanged();

    int colMinWidth = COLUMN_MIN_WIDTH;
    int extra = 0;
    int rem = 0;

    int measuredWidth =
      m_scrollPane.getParent().getParent().getWidth() - 24 -
      ((columns.length - 1) * COLUMN_MIN_WIDTH + NAME_COLUMN_MIN_WIDTH);

    if (measuredWidth > 0) {
      extra = measuredWidth / columns.length;
      rem = measuredWidth % columns.length;
    }

    Enumeration<TableColumn> cols = getColumnModel().getColumns();
    while (cols.hasMoreElements()) {
      TableColumn col = cols.nextElement();
      col.setPreferredWidth(colMinWidth + extra);
    }

    TableColumn col = getColumnModel().getColumn(0);
    col.setPreferredWidth(NAME_COLUMN_MIN_WIDTH + extra + rem);
  }

  /**
   * Turning editing off removes lazy loading on expand, hyperlink cursor handling, link clicks and
   * the mouse popup. Turning it on attaches the same listener instances again.
   */
  public void setEditable(boolean editable) {
    if (editable) {
      getTree().addTreeWillExpandListener(m_expandListener);
      addMouseListener();
    } else {
      getTree().removeTreeWillExpandListener(m_expandListener);
      removeMouseMotionListener(m_motionListener);
      removeMouseListener(m_mouseListener);
    }
  }

  /**
   * Collapses bottom-up: expanded children are visited from last to first and collapsed before
   * their parent, so no expanded state is left below the path. Each level checks the abort
   * observer first. An index error from a child list that changes during the walk is logged as a
   * warning and ends this level.
   */
  private void collapseChildren(JTree tree, TreePath path) {
    if (isCollapseAbort())
      return;
    MigrationProperties node = (MigrationProperties) path.getLastPathComponent();
    try {
      for (int i = node.getChildCount() - 1; i >= 0; i--) {
        TreePath tp = getTreePath(node.getChildAt(i));
        if (getTree().isExpanded(tp))
          collapseChildren(tree, tp);
      }
      getTree().collapsePath(path);
    } catch (ArrayIndexOutOfBoundsException e) {
      m_logger.logException(Level.WARNING, e);
    }
  }

  /**
   * Decides whether a cell is drawn as a link; the renderer uses this overload with the column
   * constant. Nodes with SCANNED status never get links, and other nodes qualify only if they are
   * table or column rows in a link column with a BigDecimal value. The two require-conversion
   * columns are links only for dictionary tables, or for columns of a dictionary table. A value
   * whose integer part is zero, such as 0, is never a link.
   */
  private boolean isHyperLinkCell(MigrationProperties node, ScanReportColumn col,
                                  Object value) {
    if (node.getScanStatus() == ScanStatus.SCANNED)
      return false;
    if (!(node instanceof TableProperties) && !(node instanceof ColumnProperties))
      return false;
    if (!m_scanReportTableModel.isLinkColumn(col) || !(value instanceof BigDecimal))
      return false;

    if (col == ScanReportColumn.RequireConversion ||
        col == ScanReportColumn.RequireConversionScheduled) {
      if (node instanceof TableProperties &&
          !((TableProperties) node).isDictionaryTable())
        return false;
      if (node instanceof ColumnProperties &&
          !((TableProperties) node.getParent()).isDictionaryTable())
        return false;
    }

    if (((BigDecimal) value).intValue() == 0)
      return false;

    return true;
  }

  /**
   * Opens the property editor that matches the node type; any type not handled here opens nothing.
   */
  private void openPropertyPanel(MigrationProperties node) {
    if (node instanceof SchemaProperties) {
      SchemaPropertiesInfoPanel panel = new SchemaPropertiesInfoPanel((SchemaProperties) node);
      panel.openAsEditor();
    } else if (node instanceof TableProperties) {
      // The table panel is built from the project tree's node, which is refreshed first so the
      // panel shows current data; if no table node is found, nothing opens.
      Node treeNode = ProjectTree.getProjectTree().findNode(node);
      if (treeNode instanceof TableNode) {
        TableNode tableTreeNode = (TableNode) treeNode;
        tableTreeNode.refreshTable();
        TablePropertiesInfoPanel panel =
          TablePropertiesInfoPanel.getPanel((TableNode) treeNode);
        panel.openAsEditor();
      }
    } else if (node instanceof ColumnProperties) {
      ColumnPropertiesInfoPanel panel =
        new ColumnPropertiesInfoPanel((ColumnProperties) node);
      panel.openAsEditor();
    } else if (node instanceof DatabaseProperties) {
      DatabasePropertiesInfoPanel panel =
        DatabasePropertiesInfoPanel.getPanel((DatabaseProperties) node);
      panel.openAsEditor();
    }
  }

  /**
   * Same rules as the overload above, but takes a view column index. The mouse hit test uses this
   * one, mapping the index to a column constant through the model.
   */
  private boolean isHyperLinkCell(MigrationProperties node, int column,
                                  Object value) {
    if (node.getScanStatus() == ScanStatus.SCANNED)
      return false;
    if (!(node instanceof TableProperties) && !(node instanceof ColumnProperties))
      return false;
    if (!m_scanReportTableModel.isLinkColumn(column) || !(value instanceof BigDecimal))
      return false;

    if (m_scanReportTableModel.getColumn(column) ==
        ScanReportColumn.RequireConversion ||
        m_scanReportTableModel.getColumn(column) ==
        ScanReportColumn.RequireConversionScheduled) {
      if (node instanceof TableProperties &&
          !((TableProperties) node).isDictionaryTable())
        return false;
      if (node instanceof ColumnProperties &&
          !((TableProperties) node.getParent()).isDictionaryTable())
        return false;
    }

    if (((BigDecimal) value).intValue() == 0)
      return false;

    return true;
  }

  /**
   * The clickable area is only the right-aligned text on the cell's bottom text line, not the
   * whole cell. For example, a cell at x 300 and width 120 gives cellEnd 420, and text 30 pixels
   * wide makes x from 390 up to 419 active. Vertically, a point is active when it lies below
   * cellTop and no lower than cellTop plus one line height.
   */
  private boolean isOverHyperLinkCell(Point point) {
    int row = rowAtPoint(point);
    int col = columnAtPoint(point);
    if (row == -1 || col == -1)
      return false;
    MigrationProperties node =
      (MigrationProperties) getTree().getPathForRow(row).getLastPathComponent();
    Object value = m_scanReportTableModel.getValueAt(node, col);
    if (!isHyperLinkCell(node, col, value))
      return false;

    int lineHeight = getFontMetrics(getFont()).getHeight();
    int stringWidth = getFontMetrics(getFont()).stringWidth(value.toString());
    int cellHeight = (int) getCellRect(row, col, true).getHeight();
    int cellWidth = (int) getCellRect(row, col, true).getWidth();
    int cellTop = (int) getCellRect(row, col, true).getY() + cellHeight - lineHeight;
    int cellEnd = (int) getCellRect(row, col, true).getX() + cellWidth;
    if (point.y > cellTop && point.x < cellEnd && point.y <= cellTop + lineHeight &&
        point.x >= cellEnd - stringWidth)
      return true;
    return false;
  }

  /**
   * Right arrow expands a collapsed selection and left arrow collapses an expanded one. Both
   * events are consumed so the table's own cell navigation does not also act, and setFocus keeps
   * the selected row selected and in view. The context-menu key opens the same popup as a
   * right-click.
   */
  private void addKeyListener() {
    addKeyListener(new KeyListener() {
      public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_RIGHT && e.getID() == KeyEvent.KEY_PRESSED) {
          TreePath selectedPath = getTree().getSelectionPath();
          if (getTree().isCollapsed(selectedPath))
            getTree().expandPath(selectedPath);
          e.consume();
          Object selectedNode = selectedPath == null ? null : selectedPath.getLastPathComponent();
          if (selectedNode != null && selectedNode instanceof MigrationProperties) {
            setFocus((MigrationProperties) selectedNode);
          }
        }
        if (e.getKeyCode() == KeyEvent.VK_LEFT && e.getID() == KeyEvent.KEY_PRESSED) {
          TreePath selectedPath = getTree().getSelectionPath();
          if (getTree().isExpanded(selectedPath))
            getTree().collapsePath(selectedPath);
          e.consume();
          Object selectNode = selectedPath == null ? null : selectedPath.getLastPathComponent();
          if (selectNode != null && selectNode instanceof MigrationProperties) {
            setFocus((MigrationProperties) selectNode);
          }
        }

        if (e.getKeyCode() == KeyEvent.VK_CONTEXT_MENU) {
          handlePopup(e);
          e.consume();
        }
      }

      public void keyReleased(KeyEvent e) {
        // do nothing
      }

      public void keyTyped(KeyEvent e) {
        // do nothing
      }
    });
  }

  /**
   * Each listener is created once and kept in a field, so setEditable can later remove exactly the
   * instance that was added.
   */
  private void addMouseListener() {
    if (m_motionListener == null)
      m_motionListener = new MouseMotionAdapter() {
        @Override
        public void mouseMoved(MouseEvent e) {
          // Hovering sets the hand cursor, and a click later checks for the hand cursor to tell
          // that it landed on link text.
          if (isOverHyperLinkCell(e.getPoint()))
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
          else
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
      };

    addMouseMotionListener(m_motionListener);

    if (m_mouseListener == null)
      m_mouseListener = new MouseAdapter() {
        @Override
        public void mouseClicked(MouseEvent e) {
          if (e.getClickCount() == 1 && SwingUtilities.isLeftMouseButton(e) &&
              getCursor().equals(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)))
            handleClickOnHyperLink(e);
        }

        @Override
        public void mouseReleased(MouseEvent e) {
          if (e.getClickCount() == 1 && SwingUtilities.isRightMouseButton(e))
            handlePopup(e);
        }

        @Override
        public void mouseExited(MouseEvent e) {
          Ide.getMainWindow().setCursor(Cursor.DEFAULT_CURSOR);
        }

        // Selects the clicked row, then finds what to open. The impact is scheduled unless the
        // column's index is in the model's actual-group index list. The column also picks the
        // editor filter label: each paired column, plain or scheduled, maps to one filter, and any
        // other column keeps "All". A column row opens its table's cleansing editor, and a table
        // row opens it only from a link column. After that, every open cleansing editor for the
        // same table, or for the column's parent table, gets the filter, impact flag and visible
        // column, then refreshes. The visible column is null for a table row.
        private void handleClickOnHyperLink(MouseEvent event) {
          int selectedRow = rowAtPoint(event.getPoint());
          getSelectionModel().setSelectionInterval(selectedRow, selectedRow);
          int selectedColumn = getSelectedColumn();

          boolean scheduledImpact = true;
          if (m_scanReportTableModel.getActualGroupIndex().size() > 0) {
            for (Iterator iterator = m_scanReportTableModel.getActualGroupIndex().iterator();
                 iterator.hasNext(); ) {
              int columnIndex = ((Integer) iterator.next()).intValue();
              if (selectedColumn == columnIndex) {
                scheduledImpact = false;
                break;
              }
            }
          }

          String currentFilter = "All";
          ScanReportColumn curScanReportColumn =
            m_scanReportTableModel.getColumn(selectedColumn);
          switch (curScanReportColumn) {
          case ExceedTypeLimit:
          case ExceedTypeLimitScheduled: {
            currentFilter = ScanReportTable.s_bundle.getString("FILTER_EXCEEDING_DATA_LIMIT");
            break;
          }
          case ExceedColumnLimit:
          case ExceedColumnLimitScheduled: {
            currentFilter =
                ScanReportTable.s_bundle.getString("FILTER_EXCEEDING_COLUMN_LIMIT");
            break;
          }
          case InvalidBinary:
          case InvalidBinaryScheduled: {
            currentFilter = ScanReportTable.s_bundle.getString("FILTER_INVALID_BINARY");
            break;
          }
          case RequireConversion:
          case RequireConversionScheduled: {
            currentFilter =
                ScanReportTable.s_bundle.getString("FILTER_REQUIRING_CONVERSION");
            break;
          }
          default:
            break;
          }

          MigrationProperties node =
            (MigrationProperties) getTree().getPathForRow(selectedRow).getLastPathComponent();
          if (node instanceof ColumnProperties) {
            TableEditorAddin.openCleansingEditor((ColumnProperties) node, currentFilter,
                                                 scheduledImpact);
          }

          if (node instanceof TableProperties &&
              m_scanReportTableModel.isLinkColumn(selectedColumn)) {
            TableEditorAddin.openCleansingEditor((TableProperties) node, currentFilter,
                                                 scheduledImpact);
          }

          List<Editor> editors = EditorManager.getEditorManager().getAllEditors();
          for (int i = 0; i < editors.size(); i++) {
            Editor editor = editors.get(i);
            if (editor instanceof TableCleansingEditor) {
              TableProperties curTable = ((TableCleansingEditor) editor).getNode().getTableProperties();
              if (node.equals(curTable) || node.getParent().equals(curTable)) {
                ((TableCleansingEditor) editor).getContext().setProperty("FILTER_TYPE",
                                                                         currentFilter);
                ((TableCleansingEditor) editor).getContext().setProperty("SCHEDULED_IMPACT",
                                                                         scheduledImpact);
                if (node != null && node instanceof ColumnProperties)
                  ((TableCleansingEditor) editor).getContext().setProperty("VISIBLE_COLUMN",
                                                                           node);
                if (node instanceof TableProperties)
                  ((TableCleansingEditor) editor).getContext().setProperty("VISIBLE_COLUMN",
                                                                           null);
                ((TableCleansingEditor) editor).refreshGUI();
              }
            }
          }


        }
      };
    addMouseListener(m_mouseListener);
  }

  /**
   * A mouse event takes the row under the pointer, and a key event takes the selected row. Either
   * way the row is selected first, so the menu acts on what the user sees selected. Data
   * dictionary, application folder and aggregate container rows get no popup.
   */
  private void handlePopup(final Object source) {
    int row = 0;
    if (source instanceof MouseEvent)
      row = rowAtPoint(((MouseEvent) source).getPoint());
    if (source instanceof KeyEvent)
      row = getSelectedRow();
    getTree().setSelectionRow(row);
    final MigrationProperties node =
      (MigrationProperties) getTree().getPathForRow(row).getLastPathComponent();
    if (node instanceof DataDicProperties || node instanceof AppFolderProperties ||
        node instanceof AggregateTableProperties ||
        node instanceof AggregateMVProperties)
      return;
    JPopupMenu popup = new JPopupMenu();

    JMenuItem miscan = new JMenuItem(bundle.getString("MENU_SCAN"));
    miscan.setMnemonic(KeyEvent.VK_S);
    miscan.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        DatabaseProperties dbProperties = null;
        // Finds the database node by climbing a fixed number of parents for each node type: five
        // for a column, four for a table and two for a schema. The repository is refreshed before
        // the scan wizard starts.
        if (node instanceof ColumnProperties)
          dbProperties =
              (DatabaseProperties) node.getParent().getParent().getParent().getParent().getParent();
        else if (node instanceof TableProperties)
          dbProperties =
              (DatabaseProperties) node.getParent().getParent().getParent().getParent();
        else if (node instanceof SchemaProperties)
          dbProperties = (DatabaseProperties) node.getParent().getParent();
        else
          dbProperties = (DatabaseProperties) node;
        new ProjectAction().refreshRepository(dbProperties, false);
        ScanWizardController.runScanWizard(node);
      }
    });
    // Scanning is disabled while the connected project is converting.
    miscan.setEnabled(!ProjectTree.getProjectTree().getConnectedProjectNode().getProject().isConverting());
    popup.add(miscan);

    // The table entry reads "view" instead of "edit" for data dictionary schemas, non-updatable
    // materialized-view containers, recycle-bin, flashback-archive and external tables, or while
    // converting. Both labels open the same cleansing editor.
    if (node instanceof TableProperties) {
      final TableProperties tp = (TableProperties) node;
      SchemaProperties sp = (SchemaProperties) tp.getParent().getParent();
      boolean isMV = tp.getDBObject().isMVContainerTable() && !tp.getDBObject().isUpdatableMVContainer();
      boolean isDD = sp.getDBObject().isDataDictionary();
      boolean isBin = tp.getDBObject().isRecycleBin();
      boolean isFBA = tp.getDBObject().isFBAInt();
      String openName = "TABLE_NODE_EDIT"; //$NON-NLS-1$
      if (isDD || isMV || isBin || isFBA) {
        openName = "TABLE_NODE_VIEW"; //$NON-NLS-1$
      }
      if (tp.getDBObject().isExternalTable()) {
        openName = "TABLE_NODE_VIEW";
      }

      if (tp.getProject().isConverting()) {
        openName = "TABLE_NODE_VIEW"; //$NON-NLS-1$
      }
      JMenuItem miTableEdit = new JMenuItem(bundle.getString(openName));
      miTableEdit.setMnemonic(KeyEvent.VK_D);
      miTableEdit.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          TableEditorAddin.openCleansingEditor(tp);
        }
      });
      popup.add(miTableEdit);
    }

    if (node instanceof ColumnProperties) {
      ColumnProperties cp = (ColumnProperties) node;
      if (cp.getDBObject().isNestedTableType()) {
        JMenuItem miRedirect = new JMenuItem(bundle.getString("GOTO_STORAGE_TABLE")); //$NON-NLS-1$
        miRedirect.setMnemonic(KeyEvent.VK_G);
        miRedirect.addActionListener(new RedirectToStorageTable(cp));
        popup.add(miRedirect);
      }
    }

    if (!(node instanceof DataDicProperties || node instanceof AppFolderProperties)) {
      JMenuItem mi = new JMenuItem(bundle.getString("NODE_PROPERTY"));
      mi.setMnemonic(KeyEvent.VK_P);
      mi.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          openPropertyPanel(node);
        }
      });
      popup.add(mi);
    }

    if (popup.getComponentCount() > 0) {
      if (source instanceof MouseEvent)
        popup.show(this, ((MouseEvent) source).getX(), ((MouseEvent) source).getY());
      // A keyboard popup has no pointer location, so it is placed 18 pixels in from the left at
      // row times row height. For example, row 3 with height 20 gives y 60.
      if (source instanceof KeyEvent)
        popup.show(this, 18, row * getRowHeight(row));
    }
  }

  /**
   * Gives the progress message for container nodes, with the schema message filled in with the
   * schema name; any other node gets an empty string.
   */
  private String getLoadingText(final MigrationProperties node) {
    if (node instanceof DatabaseProperties)
      return sbundle.getString("LOADING_DATABASE_RESULTS");
    if (node instanceof DataDicProperties)
      return sbundle.getString("LOADING_DATADIC_RESULTS");
    if (node instanceof AppFolderProperties)
      return sbundle.getString("LOADING_APPLICATION_RESULTS");
    if (node instanceof SchemaProperties)
      return String.format(sbundle.getString("LOADING_USER_RESULTS"),
                           node.getName());
    return "";
  }

  /**
   * Returns at once when both children and their scan results are loaded. When only the child
   * results are missing on a non-table node and a report cache exists for the connection, each
   * child's result is taken from the cache with no query. Otherwise any missing children, the
   * node's own result and the child results are loaded in that order. Data dictionary and
   * application folder nodes load under a progress monitor, and other nodes load on the calling
   * thread. An SQLException is logged and the expansion still goes ahead.
   */
  private void loadData(final MigrationProperties node) {
    if (node.isChildrenLoaded() && node.isChildScanResultLoaded())
      return;
    if (node.isChildrenLoaded() && !node.isChildScanResultLoaded() &&
        !(node instanceof TableProperties)) {
      ScanReportCache cache =
        ScanReportCache.getInstance(ProjectTree.getProjectTree().getConnectedProjectNode().getProject().getConnectionInfo());
      if (cache != null) {
        for (int i = 0; i < node.getChildCount(); i++) {
          MigrationProperties child = node.getChildAt(i);
          child.setScanResult(cache.getScanReport(child));
        }
        return;
      }

    }

    if (node instanceof DataDicProperties || node instanceof AppFolderProperties) {
      ProgressMonitor pm = new ProgressMonitor(null, DialogConstants.PROGRESS_PENDING_INFO,
                                               getLoadingText(node));
      pm.invokeAndWait(new Runnable() {
        public void run() {
          try {
            if (!node.isChildrenLoaded())
              node.loadChildren();
            if (node.getScanResult() == null)
              node.loadScanResult();
            if (!node.isChildScanResultLoaded())
              node.loadChildScanResult();
          } catch (SQLException e) {
            m_logger.logException(Level.SEVERE, e);
          }
        }
      });
    } else
      try {
        if (!node.isChildrenLoaded())
          node.loadChildren();
        if (node.getScanResult() == null)
          node.loadScanResult();
        if (!node.isChildScanResultLoaded())
          node.loadChildScanResult();
      } catch (SQLException e) {
        m_logger.logException(Level.SEVERE, e);
      }
  }

  /**
   * Builds the path by following parents from the node up to the model root, matched by identity,
   * then reversing. For example, a column gives root, then the higher levels down to the table,
   * then the column. The node must descend from the model root.
   */
  private TreePath getTreePath(MigrationProperties node) {
    ArrayList<Object> list = new ArrayList<Object>();
    MigrationProperties current = node;
    while (current != m_scanReportTableModel.getRoot()) {
      list.add(current);
      current = current.getParent();
    }
    list.add(current);
    Collections.reverse(list);
    return new TreePath(list.toArray());
  }

  /**
   * Selects the node's row and scrolls both the tree and the table so the row is visible.
   */
  public void setFocus(final MigrationProperties node) {
    TreePath path = getTreePath(node);
    getTree().scrollPathToVisible(path);
    getTree().setSelectionPath(path);
    scrollToVisible(getTree().getRowForPath(path), 10);
    scrollToVisible(getTree().getRowForPath(path), 0);
  }

  /**
   * A removed node refreshes its parent's subtree, so the removed child disappears. A refreshed
   * database refreshes from the root path, and any other refreshed node triggers a full structure
   * change. The return value is 0 in every case.
   */
  public int handlEvent(DUMAEvent event) {
    if (event.getEventID().equals(EventID.MIGRATION_PROPERTIES_REMOVED)) {
      MigrationProperties node = ((MigrationProperties) event.getSource()).getParent();
      if (node != null) {
        TreePath path = getTreePath(node);
        m_scanReportTableModel.fireTreePathChanged(path);
      }
    }
    if (event.getEventID().equals(EventID.MIGRATION_PROPERTIES_REFRESHED)) {
      if ((MigrationProperties) event.getSource() instanceof DatabaseProperties) {
        TreePath path = new TreePath(new Object[] { m_scanReportTableModel.getRoot() });
        m_scanReportTableModel.fireTreePathChanged(path);
      } else {
        m_scanReportTableModel.fireTreeStructureChanged();
      }
    }

    return 0;
  }

  public void run() {
  }

  /**
   * Focuses the storage table of a nested-table column by searching the tables under the column's
   * schema.
   */
  private class RedirectToStorageTable implements ActionListener {
    private ColumnProperties cp;

    public RedirectToStorageTable(final ColumnProperties node) {
      cp = node;
    }

    public void actionPerformed(ActionEvent arg0) {
      MigrationProperties schemaNode = cp.getParent().getParent();
      for (int i = 0; i < schemaNode.getChildCount(); i++) {
        TableProperties tableNode = (TableProperties) schemaNode.getChildAt(i);
        // Names are compared without regard to case, and only the first match is focused.
        if (tableNode.getDBObject().getName().equalsIgnoreCase(cp.getDBObject().getNestedTableName())) {
          setFocus(tableNode);
          break;
        }
      }
    }
  }

  /**
   * Draws the node's icon, chosen by node and expanded state, with its name, and pads the
   * preferred width by 100 pixels.
   */
  private class NodeCellRenderer extends DefaultTreeCellRenderer {

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
                                                  boolean expanded, boolean leaf, int row,
                                                  boolean hasFocus) {
      JLabel lbl =
        (JLabel) super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf,
                                                    row, hasFocus);
      MigrationProperties dbProperties = (MigrationProperties) value;
      lbl.setIcon(DUMAIcon.getIcon(dbProperties, expanded));
      lbl.setText(dbProperties.getName());
      lbl.setPreferredSize(new Dimension(lbl.getPreferredSize().width + 100,
                                         lbl.getPreferredSize().height));
      return lbl;
    }
  }

  /**
   * Draws value cells right-aligned, clearing any icon left on the reused label first. Null values
   * are blank, and the ready-for-conversion column shows an icon chosen by its Boolean value. Link
   * cells are underlined HTML, colored blue only when the row is not selected, so a selected row
   * keeps its selection foreground color.
   */
  private class ReportTableCellRender extends DefaultTableCellRenderer {
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
      JLabel label =
        (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
                                                     row, column);
      label.setIcon(null);
      label.setHorizontalAlignment(SwingConstants.RIGHT);
      ScanReportColumn col =
        ((ScanReportTableModel) ((JTreeTable) table).getTree().getModel()).getColumn(column);
      if (value == null)
        label.setText(null);
      else if (col.equals(s_readyForConversion)) {
        label.setText(null);
        if (((Boolean) value).booleanValue()) {
          label.setIcon(DUMAIcon.READY_FOR_CONVERSION);
        } else {
          label.setIcon(DUMAIcon.NOT_READY_FOR_CONVERSION);
        }
      } else {
        MigrationProperties node =
          (MigrationProperties) getTree().getPathForRow(row).getLastPathComponent();

        if (isHyperLinkCell(node, col, value)) {
          if (isSelected)
            label.setText(String.format("<html><u>%s</u></html>",
                                        value.toString()));
          else
            label.setText(String.format("<html><u><font color='blue'>%s</font></u></html>",
                                        value.toString()));
        } else {
          label.setText(value.toString());
        }
      }

      return label;
    }
  }

  /**
   * Loads a node's data before the tree expands it, so the expansion finds its children already
   * present.
   */
  private class ScanReportNodeWillExpand implements TreeWillExpandListener {

    public void treeWillExpand(TreeExpansionEvent event) throws ExpandVetoException {
      MigrationProperties node = (MigrationProperties) event.getPath().getLastPathComponent();
      loadData(node);
    }

    public void treeWillCollapse(TreeExpansionEvent event) throws ExpandVetoException {
      // Do nothing
    }
  }

}
