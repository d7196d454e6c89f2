/*
 * Shows the rows of a CleansingDataGridModel as a Swing table for the table cleansing editor, with
 * grouped column headers built from the model's column-wrapper tree, and turns mouse and keyboard
 * input into context menus, cell and column editing dialogs, and requests for more data. The
 * constructor builds the columns and header, installs the renderers, wires the popup menu items to
 * their handlers, and registers the grid as a mouse, key, component and cache listener. A
 * right-click or the context-menu key picks either the multi-column menu or the single-cell menu
 * from the current selection, and each menu item calls a handler that reads the selected cell
 * through m_model. Keyboard navigation near either end of the loaded rows asks the cleansing
 * editor to load more. After a column change the model headers are refreshed, refreshColumns
 * rebuilds the header, and the data is reloaded.
 */
package oracle.duma.gui.cleansing.view;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import oracle.duma.data.cleansing.AnyDataElement;
import oracle.duma.data.cleansing.TableDependency;
import oracle.duma.data.cleansing.TableDependencyUtil;
import oracle.duma.data.common.Column;
import oracle.duma.data.common.Table;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.gui.cleansing.ADTEditorAddin;
import oracle.duma.gui.cleansing.AttributeEditDialog;
import oracle.duma.gui.cleansing.CleansingTranslations;
import oracle.duma.gui.cleansing.ColumnEditDialog;
import oracle.duma.gui.cleansing.DataChangeManager;
import oracle.duma.gui.cleansing.DataEditor;
import oracle.duma.gui.cleansing.DataUtil;
import oracle.duma.gui.cleansing.TableCellData;
import oracle.duma.gui.cleansing.TableCleansingEditor;
import oracle.duma.gui.cleansing.VARRAYEditorAddin;
import oracle.duma.gui.cleansing.cache.CacheEvent;
import oracle.duma.gui.cleansing.cache.CacheEventListener;
import oracle.duma.gui.cleansing.cache.Direction;
import oracle.duma.gui.cleansing.model.AnyDataWrapper;
import oracle.duma.gui.cleansing.model.CellDataWrapper;
import oracle.duma.gui.cleansing.model.CleansingDataGridModel;
import oracle.duma.gui.cleansing.model.CollectionDataWrapper;
import oracle.duma.gui.cleansing.model.ColumnWrapper;
import oracle.duma.gui.common.Editable;
import oracle.duma.gui.common.components.ProgressMonitor;
import oracle.duma.gui.common.components.table.ColumnGroup;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.SchemaProperties;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.menu.actions.CopyAction;
import oracle.duma.gui.menu.actions.PasteAction;
import oracle.duma.gui.panel.NodePropertyPanel;
import oracle.duma.gui.util.Debugger;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogUtil;
import oracle.ide.Ide;
import oracle.ide.controller.IdeAction;
import oracle.sql.ROWID;

/**
 * The JTable component for cleansing editor
 * 
 * 
 */
public class CleansingDataGrid extends JTable implements MouseListener, Editable, CacheEventListener, ComponentListener {
	/**
	 * Localized labels for the menu items and for the messages shown by the edit methods, loaded
	 * once for the class.
	 */
	private static final ResourceBundle s_bundle = ResourceBundle.getBundle(CleansingTranslations.class.getName());

	/**
	 * Logger for this class
	 */
	private static DMULogger s_logger = LogUtil.getInstance().getLogger(CleansingDataGrid.class.getName());

	/**
	 * Cleansing Editor
	 */
	protected TableCleansingEditor m_cleansingEditor; // NO_UCD

	/**
	 * Table model
	 */
	protected CleansingDataGridModel m_model; // NO_UCD

	/**
	 * Read by mouseClicked and editCell, which do nothing while it is false; only setEditable
	 * changes it.
	 */
	protected boolean m_editable = true; // NO_UCD

	/**
	 * Overwritten with the requested direction on every call to loadData.
	 */
	protected Direction m_lastLoadDirection = Direction.Forward; // NO_UCD

	/**
	 * Set to true by validateScrollBarPolicy when the table header is at least as tall as the
	 * scroll pane; read only through isNeedEditorScroll.
	 */
	protected boolean isNeedEditorScroll = false;

	/**
	 * tableChanged compares each incoming event type with this value and revalidates and repaints
	 * the grid before the default JTable handling runs.
	 */
	public static final int TABLE_MODEL_EVENT_TYPE_NEED_REPAINT = 12;

	/**
	 * PopupMenu for Varray Editor
	 */
	protected JPopupMenu pop_open_varray = new JPopupMenu(); // NO_UCD

	/* Popup menu */
	protected JPopupMenu pop_onlyhelp = new JPopupMenu();

	/**
	 * PopupMenu for normal columns
	 */
	protected JPopupMenu pop_normalColumnMenu = new JPopupMenu(); // NO_UCD

	/**
	 * Cleared and refilled each time popColumnsContextMenu shows it for a selection of attribute
	 * columns.
	 */
	protected JPopupMenu pop_attmenu = new JPopupMenu();// NO_UCD

	/**
	 * Cleared and refilled each time popColumnsContextMenu shows it for a selection that contains
	 * LONG-typed columns.
	 */
	protected JPopupMenu pop_mix = new JPopupMenu();// NO_UCD

	/**
	 * Cleared and refilled on every call to popCellContextMenu, so its items always match the cell
	 * that was clicked.
	 */
	protected JPopupMenu pop_editCell = new JPopupMenu();

	/**
	 * PopupMenu menu for 'Show Data'
	 */
	protected JPopupMenu pop_showCell = new JPopupMenu();

	/**
	 * PopupMenu menu for 'Open storage table'
	 */
	protected JPopupMenu pop_openExtEditor = new JPopupMenu();

	/**
	 * Menu item for 'Help'
	 */
	protected JMenuItem menuitem_help = getHelpMenuItem();// NO_UCD

	/**
	 * Menu item for 'Edit Cell'
	 */
	protected JMenuItem menuitem_editCell = new JMenuItem(s_bundle.getString("EDIT_DATA"));

	/**
	 * Menu item for 'Show Cell'
	 */
	protected JMenuItem menuitem_showCell = new JMenuItem(s_bundle.getString("SHOW_DATA"));

	/**
	 * menu item for 'Edit Column'
	 */
	protected JMenuItem menuitem_editColumn = new JMenuItem(s_bundle.getString("MODIFY_COLUMN"));

	/**
	 * menu item for 'Schedule Edit Column'
	 */
	protected JMenuItem menuitem_scheduleEditcolumn = new JMenuItem(s_bundle.getString("COLUMN_SCHEDULE_MODIFY_MENU"));

	/**
	 * menu item for 'Immediate Edit Attribute'
	 */
	protected JMenuItem menuitem_editAtt = new JMenuItem(s_bundle.getString("ATTRIBUTE_IMMEDIATE_MODIFY_MENU"));

	/**
	 * menu item for 'Schedule Edit Attribute'
	 */
	protected JMenuItem menuitem_scheduleAtt = new JMenuItem(s_bundle.getString("ATTRIBUTE_SCHEDULED_MODIFY_MENU"));

	/**
	 * menu item for 'Open VARRAY Editor'
	 */
	protected JMenuItem menuitem_openvarray = new JMenuItem(s_bundle.getString("OPEN_COLLECTION"));

	/**
	 * initPopupMenus wires this item to openAnyDataEditor.
	 */
	protected JMenuItem menuitem_openanydata = new JMenuItem(s_bundle.getString("OPEN_ANYDATA"));

	/**
	 * menu item for VARRAY help
	 */
	protected JMenuItem menuitem_openvarrayhelp = getHelpMenuItem();

	/**
	 * initPopupMenus wires this item to openANYDATASETEditor.
	 */
	protected JMenuItem menuitem_openanydataset = new JMenuItem(s_bundle.getString("OPEN_ANYDATASET"));

	/**
	 * menu item for 'Open storage table'
	 */
	protected JMenuItem menuitem_openstoragetable = new JMenuItem(s_bundle.getString("OPEN_STORAGE_TABLE"));

	/**
	 * menu item for 'select current column'
	 */
	protected JMenuItem menuitem_selectCurrentColumn = new JMenuItem(s_bundle.getString("SELECT_CURRENT_COLUMN"));

	/**
	 * Constructor
	 * 
	 * @param cleansingEditor
	 * @param model
	 */
	public CleansingDataGrid(TableCleansingEditor cleansingEditor, CleansingDataGridModel model) {
		super(model);

		// turn off auto column creation as we want to create
		// columns based on the hierarchy of column groups
		setAutoCreateColumnsFromModel(false);

		// Multiple-interval selection together with both row and column selection turned on lets
		// the user pick blocks of individual cells rather than only whole rows.
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		// as we want to allow for selection of individual cells
		// turn on column selection allowed here
		setColumnSelectionAllowed(true);

		setRowSelectionAllowed(true);

		// Both fields must be set before refreshColumns, because getModel returns m_model and the
		// column and header building reads the model and the editor.
		m_cleansingEditor = cleansingEditor;
		m_model = model;

		// With automatic column creation off, this call creates the table columns and attaches a
		// header whose column groups mirror the column-wrapper hierarchy.
		refreshColumns();

		// When the table has no default virtual column list, the table object is asked whether it
		// contains virtual columns.
		List<?> tt = getModel().getTableInfo().getTable().getDefaultVirtualColArray();
		if (tt == null || tt.size() == 0) {
			getModel().getTableInfo().getTable().isVirtualColInTable();
		}

		// Renderers start in editable colors; setEditable(false) later installs gray ones.
		setDefaultCellRenderers(true);

		addMouseListener(this);
		this.addKeyListener(new TKeyListener());
		initPopupMenus();
		// Registers with the data provider's cache; processEvent currently ignores every event it
		// receives.
		model.getDataProvider().addCacheEventListener(this);
		// Resize events come back through componentResized, which recalculates the horizontal
		// scroll bar policy.
		this.addComponentListener(this);

	}

	/**
	 * Special TableModel
	 * 
	 * @param model
	 */
	public void setModel(CleansingDataGridModel model) {
		// m_model is assigned before the superclass call so that any code the JTable runs during
		// setModel sees the new model through getModel.
		m_model = model;

		super.setModel(model);

		// A new model can have a different column tree, so the columns and the grouped header are
		// rebuilt.
		refreshColumns();
	}

	/**
	 * @return Special TableModel
	 */
	public CleansingDataGridModel getModel() {
		return m_model;
	}

	/**
	 * Setup a new model
	 * 
	 * @param model
	 */
	public void setModel(TableModel model) {
		// Only CleansingDataGridModel instances are accepted; any other TableModel is silently
		// ignored and the current model stays in place.
		if (model instanceof CleansingDataGridModel) {
			setModel((CleansingDataGridModel) model);
		}
	}

	/**
	 * @return cleansing editor
	 */
	public TableCleansingEditor getCleansingEditor() {
		return m_cleansingEditor;
	}

	public boolean isVerificationMode() {
		return m_model.isVerificationMode();
	}

	/**
	 * @param rowIndex
	 * @throws SQLException
	 */
	public synchronized void fetchDataToRow(int rowIndex) throws SQLException {
		// Notifies listeners that all data changed, so the whole visible table repaints.
		getModel().fireTableDataChanged();
	}

	/**
	 * @param loadDirection
	 * @throws SQLException
	 */
	public synchronized void fetchData(Direction loadDirection) throws SQLException {
		// The selection is captured before loading because loadData can change the rows and clear
		// the JTable selection.
		int[] selectedColumns = this.getSelectedColumns();
		int[] selectedRows = this.getSelectedRows();
		int oldSize = this.getSelectedRowCount();
		int totalRowCount = getModel().getRowCount();
		getModel().loadData(loadDirection, false);
		// Each setColumnSelectionInterval call replaces the column selection, so the last index in
		// the array is the one selected after this loop.
		for (int i : selectedColumns) {
			this.setColumnSelectionInterval(i, i);
		}
		// Rows are reselected only when the old selection did not cover every row; for example,
		// with 50 of 200 rows selected they are reselected, but with all 200 selected they are
		// not.
		if (oldSize != totalRowCount) {
			for (int i : selectedRows) {
				this.setRowSelectionInterval(i, i);
			}
		}
		getModel().fireTableDataChanged();
	}

	/**
	 * Maps each column selected in the column model to its leaf ColumnWrapper; an entry is null
	 * when a selected column's name matches no leaf.
	 */
	public ArrayList<ColumnWrapper> getSelectedColumnProperties() {
		ArrayList<ColumnWrapper> clw = new ArrayList<ColumnWrapper>();
		int[] cols = getColumnModel().getSelectedColumns();
		for (int col : cols) {
			clw.add(this.getColumnInfo(col));
		}
		return clw;
	}

	/**
	 * The count comes from the model, not from the column model, so it reflects the model's
	 * columns even before the table columns are created.
	 */
	public int getColumnCount() {
		return m_model.getColumnCount();
	}

	public ColumnWrapper getColumnInfo(final int col) {
		// Finds the wrapper by the column's display name: every top-level wrapper's leaves are
		// searched in order, the first leaf with an equal name wins, and null is returned when
		// none matches.
		String colName = this.getColumnName(col);
		for (ColumnWrapper cw : getModel().getAllColumnsInfo()) {
			for (ColumnWrapper leafcw : cw.getAllLeafColumnWrappers()) {
				if (colName.equals(leafcw.getName())) {
					return leafcw;
				}
			}
		}
		return null;
	}

	public ColumnProperties getColumnProperties(final int col) {
		return m_model.getColumnProperties(col);
	}

	/**
	 * Command to tell DataGrid that a column has been modified, and need updates
	 */
	public void columnModified() {
		// The header rebuild runs under the AWT tree lock so no layout or paint pass sees a
		// half-built header.
		synchronized (this.getTreeLock()) {
			refreshColumns();
			// Assumes the grid already has a parent, normally the scroll pane's viewport.
			this.getParent().invalidate();
			this.getTableHeader().invalidate();
			this.getTableHeader().repaint();
		}
	}

	/**
	 * If it is able to load more data
	 * 
	 * @param direction
	 * @return
	 */
	public boolean canLoad(final Direction direction) {
		// Delegates to the model, which decides whether more rows exist in the given direction.
		return getModel().canLoad(direction);
	}

	@Override
	public void processEvent(final CacheEvent event) {
	}

	/**
	 * pop-up menu
	 * 
	 * @param e
	 */
	private void popupMenu(final MouseEvent e) {
		// A null event means the keyboard context-menu key was pressed, so the menu is placed at
		// the current selection instead of at a mouse point.
		int row = 0;
		int col = 0;
		if (e == null) {
			row = this.getSelectedRow();
			col = this.getSelectedColumn();
		} else {
			Point point = e.getPoint();
			col = columnAtPoint(point);
			row = rowAtPoint(point);
		}

		// we should not allow context menu to bring in if no row/column has been
		// selected.
		if (isCellSelected(row, col)) {
			if (this.getSelectedRowCount() > 1) {
				this.popColumnsContextMenu(e);

			} else {
				// only the cell under mouse pointer are selected, we should popup menu for class EDIT CELL
				this.popCellContextMenu(e);
			}
		} else {
			//re-select the mouse pointed cells.
			if (row != -1 && col != -1) {
				// Clicking outside the selection first moves the selection to the cell under the
				// pointer, so the cell menu acts on that cell.
				if (!getCellSelectionEnabled()) {
					setCellSelectionEnabled(true);
				}
				setRowSelectionInterval(row, row);
				setColumnSelectionInterval(col, col);
			}
			//pop up edit cell menu.
			popCellContextMenu(e);
		}
	}

	/**
	 * Double click event handler
	 */
	@Override
	public void mouseClicked(final MouseEvent e) {
		// Clicks are ignored on a non-editable grid, although setEditable(false) already removes
		// this listener.
		if (!isEditable()) {
			return;
		}
		Point point = e.getPoint();
		int col = columnAtPoint(point);
		// Columns whose real index in the table info is below 1 ignore clicks, as do ROWID
		// columns.
		if ((getModel().getTableInfo().getRealIndex(getModel().getColumnProperties(col))) < 1) {
			return;
		}
		if (getModel().isROWIDColumn(col)) {
			return;
		}
		int row = rowAtPoint(point);
		if (SwingUtilities.isLeftMouseButton(e)) {
			// A left click refreshes the editor's charset combo and then selects exactly the
			// clicked cell, replacing any earlier multi-cell selection.
			m_cleansingEditor.updateColumnCharsetCombo();
			if (row != -1 && col != -1) {
				if (!getCellSelectionEnabled()) {
					setCellSelectionEnabled(true);
				}
				setRowSelectionInterval(row, row);
				setColumnSelectionInterval(col, col);
			}
			if (e.getClickCount() == 2) {
				// The schema properties are reached three parents above the column properties, and
				// the table properties one parent above them.
				ColumnWrapper cw = this.getColumnInfo(this.getSelectedColumn());
				SchemaProperties sp = (SchemaProperties) cw.getColumnProperties().getParent().getParent().getParent();
				// Data dictionary objects, a project in post-conversion mode and schemas that
				// prohibit data modification open the cell read-only through showCell; otherwise
				// editCell opens it for editing.
				if (sp.getDBObject().isDataDictionary() || ((TableProperties) cw.getColumnProperties().getParent()).getProject().isPostConversionMode()
						|| sp.getDBObject().isDataModificationProhibited()) {
					this.showCell();
				} else {
					this.editCell();
				}
			}
		}
		if (SwingUtilities.isRightMouseButton(e)) {
			// A right click with nothing selected first selects the clicked cell so that popupMenu
			// finds a selected cell.
			if (this.getSelectedColumnCount() == 0 && this.getSelectedRowCount() == 0) {
				this.setColumnSelectionInterval(col, col);
				this.setRowSelectionInterval(row, row);
			}
			popupMenu(e);
		}

	}

	@Override
	public void mouseEntered(final MouseEvent e) {
	}

	@Override
	public void mouseExited(final MouseEvent e) {
	}

	@Override
	public void mousePressed(final MouseEvent e) {
	}

	@Override
	public void mouseReleased(final MouseEvent e) {
	}

	@Override
	public void tableChanged(final TableModelEvent e) {
		// Custom repaint events are handled here before the superclass processes the event
		// normally.
		if (CleansingDataGrid.TABLE_MODEL_EVENT_TYPE_NEED_REPAINT == e.getType()) {
			this.validate();
			this.repaint();
		}
		super.tableChanged(e);
	}

	/**
	 * Returns an empty rectangle instead of failing when the row or column is beyond the model,
	 * for example when scrolling asks for row 120 while only 100 rows are loaded, and also when
	 * the superclass throws.
	 */
	public Rectangle getCellRect(int row, int column, boolean includeSpacing) {
		try {
			if (row >= this.getModel().getRowCount() || column >= this.getModel().getColumnCount()) {
				return new Rectangle();
			} else {
				return super.getCellRect(row, column, includeSpacing);
			}
		} catch (Exception e) {
	    	return new Rectangle();  // avoid the exception when the total rows less then scroll to 
		}
	}

	public String getToolTipText(MouseEvent e) {
		// Over the row-number column the tooltip is that cell's own value; elsewhere the default
		// renderer tooltip is used.
		if (this.columnAtPoint(e.getPoint()) == 0 && getModel().isShowRowNumber()) {
			return this.getValueAt(this.rowAtPoint(e.getPoint()), 0).toString();
		} else {
			return super.getToolTipText(e);
		}
	}

	public boolean isROWIDColumn(int col) {
		return m_model.isROWIDColumn(col);
	}

	public boolean isAllLoaded() {
		return this.getModel().isAllLoaded();
	}

	/**
	 * Records the direction and loads; the forward flag is not passed on, since the model is
	 * always asked with false.
	 */
	public void loadData(Direction direction, boolean forward) throws SQLException {
		m_lastLoadDirection = direction;
		getModel().loadData(direction, false);
	}

	public void validateColumnWidth() {

		// The row-number column is capped at 40 pixels with a maximum of 45; the cap is applied
		// only when the column is currently wider than 40.
		if (getModel().isShowRowNumber()) {
			final int defaultRownumberWidth = 40;
			if (this.getColumnModel().getColumn(0).getWidth() > defaultRownumberWidth) {
				this.getColumnModel().getColumn(0).setWidth(defaultRownumberWidth);
				this.getColumnModel().getColumn(0).setMinWidth(defaultRownumberWidth);
				this.getColumnModel().getColumn(0).setPreferredWidth(defaultRownumberWidth);
				this.getColumnModel().getColumn(0).setMaxWidth(defaultRownumberWidth + 5);
			}
		}

		// Index 0 is excluded from the 60-pixel default because it is the row-number column when
		// row numbers are shown.
		for (int i = 0; i < this.getColumnCount(); i++) {
			Class<?> classtype = m_model.getColumnClass(i);
			// A ROWID column wider than 145 pixels is narrowed to 145, and the break then ends the
			// loop, so columns after it keep their current preferred widths.
			if (ROWID.class.equals(classtype)) {
				final int defaultRowidWidth = 145;
				if (this.getColumnModel().getColumn(i).getWidth() > defaultRowidWidth) {
					this.getColumnModel().getColumn(i).setWidth(defaultRowidWidth);
					this.getColumnModel().getColumn(i).setMinWidth(defaultRowidWidth);
					this.getColumnModel().getColumn(i).setPreferredWidth(defaultRowidWidth);
					break;
				}
			} else {
				if (i >= 1) {
					this.getColumnModel().getColumn(i).setPreferredWidth(60);
					this.getColumnModel().getColumn(i).setResizable(true);
				}
			}
		}
		validateScrollBarPolicy();
		this.validate();
		this.repaint();
	}

	/**
	 * validate the scroll bar policy, 1) if too many columns are displayed,
	 * auto resize policy will be set to OFF and horizontal SCROLLBAR show 2) change policy back to SUBSEQUENT_COLUMNS
	 */
	public void validateScrollBarPolicy() {
		// Without a parent or with a zero-width parent, for example before the grid is laid out,
		// there is nothing to measure yet.
		if (this.getParent() == null) {
			return;
		}
		int availableWidth = this.getParent().getSize().width;
		if (availableWidth == 0) {
			return;
		}
		int minWidth = 0;
		// Sums every column's minimum width; for example, ten columns with a 60-pixel minimum need
		// 600 pixels.
		for (int i = 0; i < this.getColumnCount(); i++) {
			minWidth = minWidth + this.getColumnModel().getColumn(i).getMinWidth();
		}
		// Only a grid inside a JScrollPane, whose viewport is the direct parent, has its scroll
		// bar policy changed.
		if (this.getParent().getParent() instanceof JScrollPane) {
			JScrollPane scrollPane = (JScrollPane) this.getParent().getParent();
			// With 500 pixels available and 600 needed, auto-resize is turned off and the
			// horizontal scroll bar is always shown; otherwise columns resize to fit and the
			// scroll bar appears only when needed.
			if (availableWidth < minWidth && availableWidth >= 0) {
				scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
				this.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			} else {
				scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				this.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
				// Switching back to auto-resize can widen the row-number column, so it is capped
				// again at 40 pixels.
				if (getModel().isShowRowNumber()) {
					final int defaultRownumberWidth = 40;
					if (this.getColumnModel().getColumn(0).getWidth() > defaultRownumberWidth) {
						this.getColumnModel().getColumn(0).setWidth(defaultRownumberWidth);
						this.getColumnModel().getColumn(0).setMinWidth(defaultRownumberWidth);
						this.getColumnModel().getColumn(0).setPreferredWidth(defaultRownumberWidth);
						this.getColumnModel().getColumn(0).setMaxWidth(defaultRownumberWidth + 5);
					}
				}
			}
			int headHeight = this.getTableHeader().getHeight();
			// A header at least as tall as the scroll pane leaves no room for rows, so the
			// vertical scroll bar is forced on and the editor is flagged to scroll.
			if (headHeight >= scrollPane.getHeight()) {
				scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
				setNeedEditorScroll(true);
				// The outer editor container is revalidated after the current event so that the
				// new scroll bar policy is included in its layout.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						m_cleansingEditor.getGUI().getParent().getParent().getParent().validate();
						m_cleansingEditor.getGUI().getParent().getParent().getParent().repaint();
					}
				});
			}

		}
	}

	@Override
	protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
		// The default key binding runs first, so the checks below see the selection after the key
		// has moved it.
		boolean returnVal = super.processKeyBinding(ks, e, condition, pressed);
		// Ctrl+End always asks for more data forward.
		if (e.getKeyCode() == KeyEvent.VK_END && e.isControlDown()) {
			loadDataForward();
		}
		// Page Down loads forward when the selection is within 10 rows of the end; with 100 rows,
		// selection at row 95 gives 105, which is above 100, so a load starts.
		if (e.getKeyCode() == KeyEvent.VK_PAGE_DOWN && (this.getSelectedRow() + 10) > this.getRowCount()) {
			loadDataForward();
		}
		// Down loads forward only from the last row and Up loads backward only from the first row.
		if (e.getKeyCode() == KeyEvent.VK_DOWN && ((this.getSelectedRow() + 1) == this.getRowCount())) {
			loadDataForward();
		}
		if (e.getKeyCode() == KeyEvent.VK_UP && this.getSelectedRow() == 0) {
			loadDataBackward();
		}
		// Copy and paste shortcuts are handed to the cleansing editor only on key press, not on
		// release.
		if (pressed && e.getKeyCode() == KeyEvent.VK_C && e.isControlDown()) {
			m_cleansingEditor.copy();
		}
		if (pressed && e.getKeyCode() == KeyEvent.VK_V && e.isControlDown()) {
			m_cleansingEditor.paste();
		}
		return returnVal;
	}

	private void loadDataForward() {
		// The load goes through the editor rather than the model directly, and only when the grid
		// reports that more rows exist in that direction.
		if (this.getCleansingEditor().getDataGrid().canLoad(Direction.Forward)) {
			this.getCleansingEditor().loadData(Direction.Forward, false);
		}
	}

	private void loadDataBackward() {
		if (this.getCleansingEditor().getDataGrid().canLoad(Direction.Backward)) {
			this.getCleansingEditor().loadData(Direction.Backward, false);
		}
	}

	/**
	 * @return true if we have to allow for vertical scroll bar.
	 */
	public boolean isNeedEditorScroll() {
		return isNeedEditorScroll;
	}

	/**
	 * @param isNeedEditorScroll
	 */
	public void setNeedEditorScroll(boolean isNeedEditorScroll) {
		this.isNeedEditorScroll = isNeedEditorScroll;
	}

	protected void popColumnsContextMenu(final MouseEvent e) {
		// Despite their names, row and col hold the x and y pixel coordinates where the popup
		// appears: the centre of the selected cell for keyboard use, or the mouse point.
		int row = 0;
		int col = 0;
		if (e == null) {
			Rectangle rect = this.getCellRect(this.getSelectedRow(), this.getSelectedColumn(), true);
			row = (int) rect.getCenterX();
			col = (int) rect.getCenterY();
		} else {
			row = e.getX();
			col = e.getY();
		}
		boolean canNotContextMenu = false;
		Table table = this.getModel().getTableInfo().getTable();
		// Tables of these kinds get only the help menu, as do projects in post-conversion mode and
		// headers that contain collection placeholder columns.
		canNotContextMenu = getModel().isDataDictionaryTable() || table.isRecycleBin() || table.isFBAInt() || table.isQueueTable() || table.isExternalTable()
				|| table.isOracleSupplied() || table.getUser().isDataModificationProhibited() || table.isMVContainerTable() || table.isEDLTable();
		canNotContextMenu = canNotContextMenu || table.getProject().isPostConversionMode();
		canNotContextMenu = canNotContextMenu || this.getTableHeader().containsCollectionPlaceHolderColumns();
		if (canNotContextMenu) {
			pop_onlyhelp.show(this, row, col);
			return;
		}
		ArrayList<ColumnWrapper> clw = new ArrayList<ColumnWrapper>();
		int[] cols = this.getColumnModel().getSelectedColumns();
		for (int index : cols) {
			clw.add(this.getColumnInfo(index));
		}
		// An empty column selection shows no menu at all.
		if (clw.size() == 0) {
			return;
		}

		int sum_varray = 0;
		int sum_att = 0;
		int sum_normal = 0;
		int sum_lob = 0;
		int sum_long = 0;
		int sum_mv = 0;

		// Each selected column is classified once; any column on a partition or subpartition key,
		// in a cluster table, a virtual attribute, or an object type that cannot be cleansed shows
		// the help-only menu at once.
		DataUtil util = new DataUtil(m_cleansingEditor.getTableProperties().getProject());

		for (Iterator<ColumnWrapper> iterator = clw.iterator(); iterator.hasNext();) {
			ColumnWrapper cw = iterator.next();
			ColumnProperties cp = cw.getColumnProperties();
			String type = cp.getDBObject().getOriginalType();
			if (cp.getDBObject().isMVDefined()) {
				sum_mv++;
			}
			if (util.isPartitionKeyDefinedOnColumn(cp) || util.isSubPartitionKeyDefinedOnColumn(cp) || !util.isADTTypeCanBeCleansed(cp)
					|| cp.getDBObject().isVirtualAttribute() || util.isColumninClusterTable(cp)) {
				pop_onlyhelp.show(this, row, col);
				return;
			}
			// ANYDATA, ANYDATASET and VARRAY count together, CLOB and XMLTYPE count together, and
			// attribute columns of object, typed or nested tables count only when they are
			// VARCHAR2 and pass the same cleansing checks.
			if ("ANYDATA".equals(type) || "ANYDATASET".equals(type) || "VARRAY".equals(type)) {
				sum_varray++;

			} else if ("CLOB".equals(type) || "XMLTYPE".equals(type)) {
				sum_lob++;

			} else if ((cp.getDBObject().isADTAttribute()) || table.isTypedTable() || table.isNestedTable()) {
				if ("VARCHAR2".equals(cp.getDBObject().getOriginalType()) && !util.isColumninClusterTable(cp) && !util.isPartitionKeyDefinedOnColumn(cp)
						&& !util.isSubPartitionKeyDefinedOnColumn(cp) && util.isADTTypeCanBeCleansed(cp) && !cp.getDBObject().isVirtualAttribute()
						&& !table.isQueueTable()) {
					sum_att++;
				}
			} else if ("LONG".endsWith(type)) {
				sum_long++;

			} else {
				sum_normal++;
			}
		}
		// sum_special exceeds every single count only when two or more kinds are present; for
		// example, two normal columns and one CLOB give 3, above 2 and 1, so no menu is shown.
		int sum_special = sum_normal + sum_long + sum_att + sum_lob + sum_varray;
		if (sum_special > sum_normal && sum_special > sum_long && sum_special > sum_att && sum_special > sum_lob && sum_special > sum_varray) {
			// the selected columns span more than one kind of column, so no context menu is shown
			return;
		}
		// All-normal selections get the column menu; the edit item needs a writable table and the
		// schedule item needs non-verification mode and no materialized-view-defined column.
		if (sum_normal == clw.size()) {
			pop_normalColumnMenu.removeAll();
			if (!table.isReadOnly()) {
				pop_normalColumnMenu.add(menuitem_editColumn);
			}
			if (!isVerificationMode() && sum_mv == 0) {
				pop_normalColumnMenu.add(this.menuitem_scheduleEditcolumn);
			}
			pop_normalColumnMenu.add(getHelpMenuItem());
			pop_normalColumnMenu.show(this, row, col);
		} else if ((sum_lob > 0 || sum_varray > 0))
		{
			pop_onlyhelp.show(this, row, col);
		} else if (sum_long > 0) {
			pop_mix.removeAll();
			pop_mix.add(menuitem_editColumn);
			if (!isVerificationMode() && sum_mv == 0) {
				pop_mix.add(menuitem_scheduleEditcolumn);
			}
			// In this menu the help item is a plain item with no action listener, unlike the items
			// made by getHelpMenuItem.
			pop_mix.add(new JMenuItem(DialogConstants.getString("BUTTON_HELP")));
			pop_mix.show(this, row, col);
		} else if (sum_att > 0) {
			pop_attmenu.removeAll();
			pop_attmenu.add(menuitem_editAtt);
			if (!isVerificationMode() && sum_mv == 0) {
				pop_attmenu.add(menuitem_scheduleAtt);
			}
			pop_attmenu.add(getHelpMenuItem());
			pop_attmenu.show(this, row, col);
		} else {
			pop_onlyhelp.show(this, row, col);
		}
	}

	/**
	 * Include showCell (for Data Dictionary) , editCell (for editable tables), editAtt/editAtt/ANYDATA (for attributes)
	 * 
	 * @param e
	 */
	protected void popCellContextMenu(final MouseEvent e) {
		int row = 0;
		int col = 0;
		if (e == null) {
			Rectangle rect = this.getCellRect(this.getSelectedRow(), this.getSelectedColumn(), true);
			// As in popColumnsContextMenu, row and col are pixel coordinates for placing the
			// popup, not table indexes.
			row = (int) rect.getCenterX();
			col = (int) rect.getCenterY();
		} else {
			row = e.getX();
			col = e.getY();
		}

		Table table = this.getModel().getTableInfo().getTable();
		int _selectedColumn = getSelectedColumn();
		// The menu is built for the selected column; nested-table columns show no menu.
		ColumnWrapper _cw = this.getColumnInfo(_selectedColumn);
		ColumnProperties _cp = _cw.getColumnProperties();
		Column column2 = _cw.getColumnProperties().getDBObject();
		if ("NESTED_TABLE".equals(column2.getOriginalType())) {
			return;
		}
		// mv container can't update when not updatable
		boolean notUpdatableMVContainer = table.isMVContainerTable() ? !table.isUpdatableMVContainer() : false;
		// When any of these blocks editing, only the show-cell menu appears; otherwise the
		// edit-cell menu is built below.
		boolean canNotContextMenu = getModel().isDataDictionaryTable() || table.isRecycleBin() || table.isFBAInt() || notUpdatableMVContainer || table.isExternalTable()
				|| (table.getProject().isConverting()) || table.getUser().isDataModificationProhibited();
		DataUtil util = new DataUtil(table.getProject());

		if (!canNotContextMenu) {
			pop_editCell.removeAll();
			// Columns whose assumed charset is shift-sensitive, and read-only tables, get Show
			// Data instead of Edit Data.
			if (!DataUtil.isShiftSensitive(_cp.getAssumedCharSet()) && !table.isReadOnly()) {
				pop_editCell.add(menuitem_editCell);
				menuitem_editCell.setMnemonic('E');
			} else {
				pop_editCell.add(menuitem_showCell);
				menuitem_showCell.setMnemonic('S');
			}
			// VARCHAR2 attributes of object, typed or nested tables that pass every cleansing
			// check also get immediate and, outside verification mode, scheduled attribute
			// modification.
			if ((column2.isADTAttribute()) || table.isTypedTable() || table.isNestedTable()) {
				if ("VARCHAR2".equals(column2.getOriginalType()) && !util.isColumninClusterTable(_cp) && !util.isPartitionKeyDefinedOnColumn(_cp)
						&& !util.isSubPartitionKeyDefinedOnColumn(_cp) && util.isADTTypeCanBeCleansed(_cp) && !_cp.getDBObject().isVirtualAttribute() && !table.isQueueTable()
						&& !table.isOracleSupplied() && !table.isEDLTable()) {
					pop_editCell.add(menuitem_editAtt);
					if (!isVerificationMode() && !column2.isMVDefined()) {
						pop_editCell.add(menuitem_scheduleAtt);
					}
				}
			} else {
				// VARRAY and ANYDATASET cells get a short menu of their own and return before the
				// common items below are added.
				if ("VARRAY".equals(column2.getOriginalType())) {
					pop_editCell.removeAll();
					pop_editCell.add(menuitem_openvarray);
					pop_editCell.add(menuitem_openvarrayhelp);
					menuitem_openvarray.setMnemonic('O');
					menuitem_openvarrayhelp.setMnemonic('H');
					pop_editCell.show(this, row, col);
					return;
				} else if ("ANYDATASET".equals(column2.getOriginalType())) {
					pop_editCell.removeAll();
					pop_editCell.add(menuitem_openanydataset);
					menuitem_openanydataset.setMnemonic('O');
					pop_editCell.show(this, row, col);
					return;
				} else if ("ANYDATA".equals(column2.getOriginalType())) {
					// For ANYDATA the menu depends on the type of the element stored in the
					// clicked row, read from the model's original data.
					CellDataWrapper selectedData = null;
					int tempRow = 0;
					if (null == e) {
						tempRow = this.getSelectedRow();
					} else {
						Point point = e.getPoint();
						tempRow = rowAtPoint(point);
					}

					selectedData = (CellDataWrapper) m_model.getOriginalDataAt(tempRow, _selectedColumn);

					AnyDataElement ade = ((AnyDataWrapper) selectedData).getCurrentElement();
					// An ANYDATA cell without a current element offers only help.
					if (null == ade) {
						pop_onlyhelp.show(this, row, col);
						return;
					}
					int type = ade.getElement().getType();
					// For these two element types, column selection, copy and paste are appended
					// after the edit item already added; the other branches clear the menu first
					// and offer the ANYDATA editor.
					if (96 == type || 1 == type) {
						pop_editCell.add(menuitem_selectCurrentColumn);
						pop_editCell.add(new JSeparator());
						pop_editCell.add(new JMenuItem(CopyAction.getCopyAction()));
						pop_editCell.add(new JMenuItem(PasteAction.getPasteAction()));
						pop_editCell.show(this, row, col);
						return;
					} else if (121 == type) {
						pop_editCell.removeAll();
						pop_editCell.add(menuitem_openanydata);
						menuitem_openanydata.setMnemonic('O');
						pop_editCell.add(menuitem_selectCurrentColumn);
						pop_editCell.add(new JSeparator());
						pop_editCell.add(new JMenuItem(CopyAction.getCopyAction()));
						pop_editCell.add(new JMenuItem(PasteAction.getPasteAction()));
						pop_editCell.show(this, row, col);
						return;
					} else if (123 == type) {
						pop_editCell.removeAll();
						pop_editCell.add(menuitem_openanydata);
						menuitem_openanydata.setMnemonic('O');
						pop_editCell.add(menuitem_selectCurrentColumn);
						pop_editCell.add(new JSeparator());
						pop_editCell.add(new JMenuItem(CopyAction.getCopyAction()));
						pop_editCell.add(new JMenuItem(PasteAction.getPasteAction()));
						pop_editCell.show(this, row, col);
						return;
					} else {
						pop_onlyhelp.show(this, row, col);
						return;
					}
				} else if (!("CLOB".equals(column2.getOriginalType()) || "XMLTYPE".equals(column2.getOriginalType()))) {
					if (!canNotContextMenu) {
						if (!getModel().getTableInfo().getTable().isMVContainerTable() && !util.isColumninClusterTable(_cp)
								&& !util.isPartitionKeyDefinedOnColumn(_cp) && !util.isSubPartitionKeyDefinedOnColumn(_cp) && !_cp.getDBObject().isVirtualAttribute()
								&& !table.isQueueTable() && !table.isReadOnly() && !table.isOracleSupplied() && !table.isEDLTable()) {
							pop_editCell.add(menuitem_editColumn);
						}
						if ((!isVerificationMode()) && !(getModel().getTableInfo().getTable().isMVContainerTable()) && !util.isColumninClusterTable(_cp)
								&& !util.isPartitionKeyDefinedOnColumn(_cp) && !util.isSubPartitionKeyDefinedOnColumn(_cp) && !_cp.getDBObject().isVirtualAttribute()
								&& !table.isQueueTable() && !table.isOracleSupplied() && !table.isEDLTable() && !column2.isMVDefined()) {
							pop_editCell.add(menuitem_scheduleEditcolumn);
						}
					}
				}
			}
			pop_editCell.add(this.menuitem_selectCurrentColumn);
			pop_editCell.add(new JSeparator());
			// Copy and paste are shared IDE actions, so enabling or disabling them here also
			// affects every other place that uses them.
			boolean canEnable = this.getSelectedColumnCount() > 0 && this.getSelectedRowCount() > 0;
			IdeAction copyAction = CopyAction.getCopyAction();
			copyAction.setEnabled(canEnable);
			pop_editCell.add(new JMenuItem(copyAction));
			IdeAction pasteAction = PasteAction.getPasteAction();
			pasteAction.setEnabled(canEnable);
			pop_editCell.add(new JMenuItem(pasteAction));
			pop_editCell.add(new JSeparator());
			pop_editCell.add(getHelpMenuItem());
			// The mnemonic is set on a new help item, not on the one already added to the menu.
			this.getHelpMenuItem().setMnemonic('H');
			pop_editCell.show(this, row, col);
		} else {
			// can not edit, but can show cell
			pop_showCell.show(this, row, col);
		}
	}

	@Override
	public CleansingDataGridHeader getTableHeader() {
		// The cast holds because refreshColumns always installs a CleansingDataGridHeader.
		return (CleansingDataGridHeader) super.getTableHeader();
	}

	/**
	 * Settup column & group from model
	 */
	public void refreshColumns() {
		// Columns are created from the model explicitly, since automatic creation was turned off
		// in the constructor.
		createDefaultColumnsFromModel();
		// Each refresh replaces the header with a new one whose groups are rebuilt from the
		// visible column wrappers.
		setTableHeader(new CleansingDataGridHeader(getColumnModel(), this));
		for (Object columnGroup : generateColumnGroups()) {
			getTableHeader().addColumnGroup((ColumnGroup) columnGroup);
		}
		// to ensure the mouse listener of the dataTableHeader are all setup
		setTableHeader(getTableHeader());
		getTableHeader().setEnableColumnSelection(true);
		// Widths are reset after every rebuild because new TableColumn objects start with default
		// widths.
		validateColumnWidth();
	}

	public void reloadData() {
		try {
			// A reload failure with an SQLException leaves the current data shown and nothing is
			// reported.
			getModel().reloadData();
		} catch (SQLException e) {
		}
	}

	/**
	 * Settup cell renderer
	 */
	protected void setDefaultCellRenderers(boolean editable) {
		Color lightGray = Color.gray;
		// Renderers are chosen by the column class reported by the model: collection placeholders,
		// ANYDATA wrappers, Integer for row numbers, and Object for every other value.
		CollectionDataWrapper.CollectionPlaceHolderCellRenderer collectPHD = new CollectionDataWrapper.CollectionPlaceHolderCellRenderer();
		setDefaultRenderer(CollectionDataWrapper.class, collectPHD);
		ANYDATACellRenderer anydataCellRender = new ANYDATACellRenderer();
		setDefaultRenderer(oracle.duma.gui.cleansing.model.AnyDataWrapper.class, anydataCellRender);
		DefaultCleansingCellRenderer defaultRenderer = new DefaultCleansingCellRenderer();
		setDefaultRenderer(java.lang.Object.class, defaultRenderer);
		RownumberCellRender rownumberRender = new RownumberCellRender();
		setDefaultRenderer(java.lang.Integer.class, rownumberRender);
		// Only the collection, ANYDATA and default renderers turn gray in non-editable mode; the
		// row-number renderer keeps the table's foreground.
		if (!editable) {
			collectPHD.setForeground(lightGray);
			anydataCellRender.setForeground(lightGray);
			defaultRenderer.setForeground(lightGray);
		}
	}

	protected void openANYDATASETEditor() {
		try {
			// Opens only when the header has collection placeholder columns and the first selected
			// column's type is ANYDATASET; the value comes from the model's original data at the
			// selected cell.
			if (this.getTableHeader().containsCollectionPlaceHolderColumns()) {
				ColumnWrapper cw = this.getColumnInfo(this.getColumnModel().getSelectedColumns()[0]);
				Column column = cw.getColumnProperties().getDBObject();
				if (column.getOriginalType().equals("ANYDATASET")) {
					int col = this.getSelectedColumn();
					int row = this.getSelectedRow();
					CollectionDataWrapper ANYDATASET = (CollectionDataWrapper) m_model.getOriginalDataAt(row, col);
					oracle.duma.gui.cleansing.VARRAYEditorAddin.openVARRAYEditor(ANYDATASET, m_cleansingEditor);
				}
			}
		} catch (Exception e) {
			LogUtil.logException(s_logger, e);
		}
	}

	protected void initPopupMenus() {
		ActionListener _listener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				openANYDATASETEditor();
			}
		};
		menuitem_openanydataset.addActionListener(_listener);
		menuitem_openanydata.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				openAnyDataEditor();
			}
		});
		menuitem_openvarray.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				openVARRAYEditor();
			}

		});
		menuitem_openvarrayhelp.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				openVARRAYEditorHelp();
			}
		});
		// The copy action is shared, so the copy item in the show-cell menu follows whatever
		// enabled state popCellContextMenu last set.
		IdeAction copyAction = CopyAction.getCopyAction();
		new JMenuItem(copyAction);
		// Each menu gets its own help item from getHelpMenuItem, because a Swing component can
		// belong to only one menu at a time.
		pop_onlyhelp.add(getHelpMenuItem());
		
		pop_showCell.add(new JMenuItem(copyAction));
		pop_showCell.add(menuitem_showCell);
		menuitem_showCell.setMnemonic('S');
		pop_showCell.add(getHelpMenuItem());

		pop_openExtEditor.add(menuitem_openstoragetable);
		menuitem_openstoragetable.setMnemonic('T');
		pop_openExtEditor.add(getHelpMenuItem());
		
		menuitem_showCell.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				showCell();
			}
		});
		menuitem_editCell.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				editCell();
			}
		});
		// The mnemonics here stay on the shared items, which are reused across the rebuilt menus.
		menuitem_editColumn.setMnemonic('N');
		menuitem_editColumn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				editColumn(false);
			}
		});
		menuitem_scheduleEditcolumn.setMnemonic('S');
		menuitem_scheduleEditcolumn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				editColumn(true);
			}
		});
		menuitem_editAtt.setMnemonic('M');
		menuitem_editAtt.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				editAttribute(false);
			}
		});
		menuitem_scheduleAtt.setMnemonic('S');
		menuitem_scheduleAtt.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				editAttribute(true);
			}
		});
		menuitem_selectCurrentColumn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				selectCurrentColumn();
			}
		});
		menuitem_selectCurrentColumn.setMnemonic('L');
	}

	/**
	 * Used for display varray content
	 */
	protected void openVARRAYEditor() {
		try {
			// Applies the same checks as openANYDATASETEditor but requires a VARRAY column; both
			// open the VARRAY editor on the selected cell's collection.
			if (this.getTableHeader().containsCollectionPlaceHolderColumns()) {
				ColumnWrapper cw = this.getColumnInfo(this.getColumnModel().getSelectedColumns()[0]);
				Column column = cw.getColumnProperties().getDBObject();
				if (column.getOriginalType().equals("VARRAY")) {
					int col = this.getSelectedColumn();
					int row = this.getSelectedRow();
					CollectionDataWrapper varray = (CollectionDataWrapper) m_model.getOriginalDataAt(row, col);
					oracle.duma.gui.cleansing.VARRAYEditorAddin.openVARRAYEditor(varray, m_cleansingEditor);
				}
			}
		} catch (Exception e) {
			LogUtil.logException(s_logger, e);
		}
	}

	protected void openAnyDataEditor() {
		try {
			int col = this.getSelectedColumn();
			int row = this.getSelectedRow();
			// The selected cell's original data must be an AnyDataWrapper; the editor opens only
			// when its column's original type is ANYDATA, and any exception is logged.
			AnyDataWrapper anydata = (AnyDataWrapper) m_model.getOriginalDataAt(row, col);
			ColumnProperties cp = anydata.getColumnProperties();
			if (cp.getDBObject().getOriginalType().equals("ANYDATA")) {
				ADTEditorAddin.openCleansingEditor(anydata, m_model);
			}
		} catch (Exception e) {
			LogUtil.logException(s_logger, e);
		}
	}

	protected void openVARRAYEditorHelp() {
	}

	protected void editCell() {
		if (!isEditable()) {
			return;
		}
		try {
			int selectedColumn = getSelectedColumn();
			int row = getSelectedRow();
			// The selected row's ROWID identifies the row to change; nested-table columns are not
			// editable here.
			final ColumnProperties cp = getColumnProperties(selectedColumn);
			final ROWID rowid = getModel().getRowid(row);
			if ("NESTED_TABLE".equals(cp.getDBObject().getOriginalType())) {
				return;
			}
			// A change manager already held by the model for this row and column is reused, so
			// earlier pending edits are kept; otherwise a new one is made.
			DataChangeManager dataChangeManager = m_model.getDataChangeManager(rowid, cp);
			if (dataChangeManager == null) {
				dataChangeManager = new DataChangeManager(cp, rowid, m_model);
			}

			CellDataWrapper selectedData = (CellDataWrapper) m_model.getOriginalDataAt(row, selectedColumn);

			// The type is taken from the first selected column, which matches the selected column
			// when a single cell is selected.
			Column dbObject = this.getColumnInfo(this.getColumnModel().getSelectedColumns()[0]).getColumnProperties().getDBObject();
			if (dbObject.getOriginalType().equals("VARRAY")) {
				this.openVARRAYEditor();
				return;
			} else if (dbObject.getOriginalType().equals("ANYDATASET")) {
				this.openANYDATASETEditor();
				return;
			} else if (dbObject.getOriginalType().equals("ANYDATA")) {
				AnyDataElement ade = ((AnyDataWrapper) selectedData).getCurrentElement();
				if (null == ade) {
					return;
				}
				// Only these element types continue to the plain data editor; two others open the
				// ANYDATA editor, and any other type does nothing.
				int type = ade.getElement().getType();
				if (96 == type || 1 == type) {
					// plain values are edited in the data editor below
				} else if (121 == type) {
					openAnyDataEditor();
					return;
				} else if (123 == type) {
					openAnyDataEditor();
					return;
				} else {
					return;
				}
			}
			// The data editor works on the original cell data together with its change manager.
			TableCellData tableCellData = new TableCellData(dataChangeManager, selectedData, this.getModel());
			DataEditor dataEditor = new DataEditor(tableCellData);
			dataEditor.showDialog();
		} catch (Exception e) {
			LogUtil.logException(s_logger, e);
		}
	}

	// shows the selected cell in the data editor without editing
	private void showCell() {
		try {
			int selectedColumn = getSelectedColumn();
			int row = getSelectedRow();
			// Uses the same lookup as editCell but has no nested-table or ANYDATA checks; VARRAY
			// columns still open the collection editor.
			final ColumnProperties cp = getColumnProperties(selectedColumn);
			final ROWID rowid = getModel().getRowid(row);
			DataChangeManager dataChangeManager = m_model.getDataChangeManager(rowid, cp);
			if (dataChangeManager == null) {
				dataChangeManager = new DataChangeManager(cp, rowid, m_model);
			}

			CellDataWrapper selectedData = (CellDataWrapper) m_model.getOriginalDataAt(row, selectedColumn);

			Column dbObject = this.getColumnInfo(this.getColumnModel().getSelectedColumns()[0]).getColumnProperties().getDBObject();
			if (dbObject.getOriginalType().equals("VARRAY")) {
				this.openVARRAYEditor();
				return;
			}
			TableCellData tableCellData = new TableCellData(dataChangeManager, selectedData, this.getModel());
			new DataEditor(tableCellData).showDialog();
		} catch (Exception e) {
			LogUtil.logException(s_logger, e);
		}
	}

	protected void editAttribute(final boolean scheduled) {
		/*
		 * prompt user to choose when the table node is dirty (modified)
		 */
		Table table = getCleansingEditor().getNode().getTableProperties().getTable();

		if (getCleansingEditor().getNode().isDirty()) {
			// When the node has unsaved changes the user can save them, discard them or cancel;
			// save and cancel are queued to run after the current event, so they do not run before
			// the checks below.
			int option = JOptionPane.showConfirmDialog(Ide.getMainWindow(), String.format(s_bundle.getString("CLOSE_WITHOUT_SAVE_CHANGE"), table.getName()), DialogConstants
					.getString("WARNING"), JOptionPane.YES_NO_CANCEL_OPTION);
			if (option == JOptionPane.CANCEL_OPTION) {
                return;
            } else if (option == JOptionPane.YES_OPTION) {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						m_cleansingEditor.save();
					}
				});
			} else if (option == JOptionPane.NO_OPTION) {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						m_cleansingEditor.cancel();
					}
				});
			}
		}
		
		/*
		 * Confirm dialog when modifying a column on a schema that prohibits schema modification
		 */
		if (table.getUser().isSchemaModificationProhibited()) {
			int n = JOptionPane.showConfirmDialog(Ide.getMainWindow(), DialogConstants.getString("MODIFY_ORACLE_SUPPLIED_SCHEMA_WARN"), DialogConstants.getString("WARNING"),
					JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
			if (n != JOptionPane.YES_OPTION) {
                return;
            }
		}

		List<ColumnProperties> columns = new ArrayList<ColumnProperties>();
		List<ColumnWrapper> cwList = getSelectedColumnProperties();
		// Collects the object type names of the selected attributes so their dependencies can be
		// queried.
		Set<String> adts = new HashSet<String>();
		for (Iterator<ColumnWrapper> itr = cwList.iterator(); itr.hasNext();) {
			ColumnWrapper cw = itr.next();
			ColumnProperties cp = cw.getColumnProperties();
			Column dbObject = cp.getDBObject();
			DataUtil util = new DataUtil(cp.getProject());
			// Columns of object, typed or nested tables are included only when they are VARCHAR2
			// and pass the cleansing checks; all other selected columns are always included.
			if (cp.getDBObject().isADTAttribute() || dbObject.getTable().isTypedTable() || dbObject.getTable().isNestedTable()) {
				if ("VARCHAR2".equals(dbObject.getOriginalType()) && !util.isColumninClusterTable(cp) && !util.isPartitionKeyDefinedOnColumn(cp)
						&& !util.isSubPartitionKeyDefinedOnColumn(cp) && util.isADTTypeCanBeCleansed(cp) && !cp.getDBObject().isVirtualAttribute()
						&& !dbObject.getTable().isQueueTable()) {
					columns.add(cp);
					if (dbObject.isADTAttribute()) {
						String adtTypeName = dbObject.getADTTypeName();
						adts.add(adtTypeName);
					}
				}
			} else {
				columns.add(cp);
			}
		}
		int selectedMoreTimes = 0;
		List<TableDependency> dependencyColumns = null;
		// With no eligible columns, dependencyColumns stays null and the dialog receives null.
		if (columns.size() > 0) {
			dependencyColumns = getDependencyColumns(adts);
		}
		boolean onEbs;
		// When the check itself fails with an SQLException the extra confirmation is skipped.
		try {
			onEbs = table.getUser().isEBS();
		} catch (SQLException e) {
			onEbs = false;
		}

		// On such a user the dialog opens only if the confirmation returns OK; closing or
		// declining it stops here.
		if (onEbs && JOptionPane.OK_OPTION != JOptionPane.showConfirmDialog(Ide.getMainWindow(), s_bundle.getString("MODIFY_COLUMN_ON_EBS"))) {
            return;
        }

	
		// After the dialog closes the editor GUI and the property panel are refreshed regardless
		// of what the dialog did.
		AttributeEditDialog dialog = new AttributeEditDialog(columns, dependencyColumns, scheduled);
		dialog.showDialog();
		m_cleansingEditor.updateGUI();
		NodePropertyPanel.getInstance().updatePanel();
	}
	
	protected void editColumn(final boolean scheduled) {
		TableProperties tp = getCleansingEditor().getNode().getTableProperties();

		/*
		 * prompt user to choose when the table node is dirty (modified)
		 */
		if (getCleansingEditor().getNode().isDirty()) {
			// Same save, discard or cancel prompt as editAttribute, with save and cancel queued on
			// the event thread.
			int option = JOptionPane.showConfirmDialog(Ide.getMainWindow(), String.format(s_bundle.getString("CLOSE_WITHOUT_SAVE_CHANGE"), tp.getTable().getName()), DialogConstants
					.getString("WARNING"), JOptionPane.YES_NO_CANCEL_OPTION);
            if (option == JOptionPane.CANCEL_OPTION) {
                return;
            }
            if (option == JOptionPane.YES_OPTION) {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        m_cleansingEditor.save();
                    }
                });
            }
            else {
                if ((option == JOptionPane.NO_OPTION)) {
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            m_cleansingEditor.cancel();
                        }
                    });
                }
            }
		}

		/*
		 * Confirm dialog when modifying a column on a schema that prohibits schema modification
		 */
		if (tp.getTable().getUser().isSchemaModificationProhibited()) {
			int n = JOptionPane.showConfirmDialog(Ide.getMainWindow(), DialogConstants.getString("MODIFY_ORACLE_SUPPLIED_SCHEMA_WARN"), DialogConstants.getString("WARNING"),
					JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
			if (n != JOptionPane.YES_OPTION) {
                return;
            }
		}
		List<ColumnProperties> columnMisNames = new ArrayList<ColumnProperties>();
		final List<ColumnWrapper> cwList = getSelectedColumnProperties();
		// Collects each selected column's table full name, plus the object type name of attribute
		// columns, for the dependency query.
		Set<String> tableNames = new HashSet<String>();
		final List<ColumnProperties> columnsInDifCharsetSchema = new ArrayList<ColumnProperties>();
		for (Iterator<ColumnWrapper> itr = cwList.iterator(); itr.hasNext();) {
			ColumnWrapper cw = itr.next();
			ColumnProperties cp = cw.getColumnProperties();
			Column dbObject = cp.getDBObject();
			tableNames.add(dbObject.getTable().getFullName());
			if (dbObject.isADTAttribute()) {
				String adtFullName = dbObject.getADTTypeName();
				tableNames.add(adtFullName);
			}
			columnMisNames.add(cp);
			// Columns whose charset the model reports as tagged are also passed separately to the
			// dialog.
			if (getModel().isTaggedCharset(cp)) {
                columnsInDifCharsetSchema.add(cp);
            }

		}

		List<TableDependency> dependencyColumns = null;
		if (columnMisNames.size() > 0) {
			dependencyColumns = getDependencyColumns(tableNames);
		}
		boolean onEbs;
		try {
			onEbs = tp.getDBObject().getUser().isEBS();
		} catch (SQLException e) {
			onEbs = false;
		}

		if (onEbs && JOptionPane.OK_OPTION != JOptionPane.showConfirmDialog(Ide.getMainWindow(), s_bundle.getString("MODIFY_COLUMN_ON_EBS"))) {
            return;
        }
		
		ColumnEditDialog columnEditDialog = new ColumnEditDialog(columnMisNames, dependencyColumns, columnsInDifCharsetSchema, scheduled, tp);
		// Any result other than 0 from the dialog leaves the grid unchanged.
		if (0 != columnEditDialog.showDialog()) {
			return;
		}

		// The model headers and table structure are refreshed before refreshColumns so that the
		// new header is built from the changed columns.
		m_model.refreshHeaders();
		m_model.fireTableStructureChanged();
		this.refreshColumns();
		int size = m_model.getAllColumnsInfo().size();
		// When only one column wrapper remains the grid is removed and the editor closes after
		// telling the user.
		if (size == 1) {
			m_cleansingEditor.removeDataGrid();
			String info = String.format(s_bundle.getString("CLOSE_EDITOR_SINCE_NO_COLUMN"), tp.getParent().getParent().getName(), tp.getName());
			JOptionPane.showMessageDialog(Ide.getMainWindow(), info);
			m_cleansingEditor.closeEditor();
		} else {
			ProgressMonitor montitor = new ProgressMonitor(Ide.getMainWindow(), DialogConstants.LABEL_LOADING);
			// The reload runs through the progress monitor with a 500 value passed, and the editor
			// repaint and refresh are queued on the event thread afterwards.
			montitor.waitAndInvoke(500, new Runnable() {
				public void run() {
					reloadData();
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							m_cleansingEditor.repaintDataTable();
							m_cleansingEditor.updateGUI();
							m_cleansingEditor.forceRefreshGridHeader();
							NodePropertyPanel.getInstance().updatePanel();
						}
					});
				}
			});
			if (montitor != null) {
                montitor.dispose();
            }
		}
	}

	/**
	 * select current column, use when table because big so that current column can be found
	 */
	protected void selectCurrentColumn() {
		int currentColumn = this.getSelectedColumn();
		// Replaces the column selection with the current column only and selects every loaded row;
		// for example, with 30 rows, rows 0 to 29 are selected.
		ListSelectionModel cSModel = columnModel.getSelectionModel();
		cSModel.clearSelection();
		cSModel.addSelectionInterval(currentColumn, currentColumn);
		int maxRow = this.getRowCount();
		// With no rows, only the column selection changes and the charset combo is not updated.
		if (maxRow > 0) {
			this.setRowSelectionInterval(0, maxRow - 1);
			this.getCleansingEditor().updateColumnCharsetCombo();
		}

	}

	protected List<TableDependency> getDependencyColumns(Set<String> tableNames) {
		// Dependencies are queried through the connection of the project that owns the editor's
		// table node.
		ConnectionInfo info = this.getCleansingEditor().getNode().getTableNode().getDBobject().getProject().getConnectionInfo();

		List<TableDependency> tds = null;
		try {
			tds = new TableDependencyUtil(info, tableNames).queryDependencies();
		} catch (SQLException e1) {
			tds = null;
		}
		return tds;
	}

	/**
	 * One top-level group is built for each visible column wrapper, in the model's order.
	 */
	public ArrayList<ColumnGroup> generateColumnGroups() {
		ArrayList<ColumnGroup> columnGroups = new ArrayList<ColumnGroup>();

		for (ColumnWrapper cw : getModel().getVisibleColumnsInfo()) {
			columnGroups.add(buildColumnGroup(cw, this, null));
		}

		return columnGroups;
	}

	protected ColumnGroup buildColumnGroup(ColumnWrapper cw, JTable table, ColumnGroup columnGroup) {
		// A leaf wrapper is matched to a table column by name; the first match becomes a group
		// holding that column and is linked under the parent group, and null is returned when no
		// column has that name.
		if (cw.isLeaf()) {
			CLWColumnGroup tcg = null;
			String colName = cw.getName();
			for (int colIndex = 0; colIndex < table.getColumnCount(); colIndex++) {
				TableColumn tableColumn = table.getColumnModel().getColumn(colIndex);
				String name = table.getColumnName(colIndex);
				if (colName.equals(name)) {
					tcg = new CLWColumnGroup(name, tableColumn);
					tcg.setColumnWrapper(cw);
					if (columnGroup != null) {
						columnGroup.addColumnGroup(tcg);
						tcg.setParent(columnGroup);
					}
					break;
				}

			}
			return tcg;
		} else {
			// A branch wrapper becomes a named group linked under its parent, and its children are
			// built recursively beneath it, so the header nesting follows the wrapper tree.
			CLWColumnGroup clwColumnGroup = new CLWColumnGroup(cw.getName());
			clwColumnGroup.setColumnWrapper(cw);

			if (columnGroup != null) {
				columnGroup.addColumnGroup(clwColumnGroup);
				clwColumnGroup.setParent(columnGroup);
			}
			for (int i = 0; i < cw.getChildCount(); i++) {
				buildColumnGroup(cw.getChildAt(i), table, clwColumnGroup);
			}
			return clwColumnGroup;
		}

	}

	/*
	 * --------------------------------------------------------------- Get Menu
	 * item
	 * --------------------------------------------------------------------
	 */
	private JMenuItem getHelpMenuItem() {
		// Returns a new item on every call, each opening the same help topic, so every menu gets
		// its own instance.
		JMenuItem menuItem = new JMenuItem(DialogConstants.getString("BUTTON_HELP"));
		menuItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				GuiUtil.openHelp("DUMAC194");
			}
		});
		menuItem.setMnemonic('H');
		return menuItem;
	}

	/* (non-Javadoc)
	 * @see oracle.duma.gui.common.Editable#isEditable()
	 */
	public boolean isEditable() {
		return this.m_editable;
	}

	/**
	 * Sets whether the grid can be edited; a non-editable grid ignores mouse
	 * clicks and shows its cells in gray
	 * 
	 * @param bol
	 *            true if the grid is editable
	 */
	public void setEditable(boolean bol) {
		this.m_editable = bol;
		// Turning editing off removes the mouse listener; setting it back to true does not add the
		// listener again.
		if (!bol) {
			removeMouseListener(this);
		}
		// Renderers are replaced so their colors match the new mode.
		setDefaultCellRenderers(bol);
	}

	/**
	 * KeyListener for TableKeyEvent
	 * 
	 * 
	 */
	public class TKeyListener extends KeyAdapter {
		public TKeyListener() {
			super();
		}

		@Override
		public void keyPressed(KeyEvent e) {
			super.keyPressed(e);
			if (e.getKeyCode() == KeyEvent.VK_CONTEXT_MENU) {
				popupMenu(null);
			}
		}
	}

	@Override
	public void componentHidden(ComponentEvent e) {
	}

	@Override
	public void componentMoved(ComponentEvent e) {
	}

	@Override
	public void componentResized(ComponentEvent e) {
		this.validateScrollBarPolicy();
	}

	@Override
	public void componentShown(ComponentEvent e) {
		Debugger.debug("Grid show");
	}
	/**
	 * MultiColumn Group
	 * 
	 */
	private static class CLWColumnGroup extends ColumnGroup {
		/**
		 * Holds the wrapper used for this group's tooltip; it is null when none was set.
		 */
		ColumnWrapper clw;

		public CLWColumnGroup(String name) {
			super(name);
		}

		public CLWColumnGroup(String name, TableColumn column, ColumnGroup parent) {
			super(name, column, parent);
		}

		public CLWColumnGroup(String name, TableColumn column) {
			super(name, column);
		}

		public void setColumnWrapper(ColumnWrapper clw) {
			this.clw = clw;
		}

		/**
		 * Tool Tips
		 */
		@Override
		public String getToolTipText() {
			// Uses the wrapper's tooltip when a wrapper is set, otherwise the group's default.
			return clw != null ? clw.getToolTipText() : super.getToolTipText();
		}
	}

	private static class RownumberCellRender extends DefaultTableCellRenderer {
		public RownumberCellRender() {
			super();
			this.setHorizontalAlignment(SwingConstants.CENTER);
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			// Odd rows are shaded light blue and even rows use the table background; for example,
			// row 3 gives 3 % 2 = 1, so it is shaded.
			if ((row % 2) == 1) {
				this.setBackground(GuiUtil.COLOR_LIGHT_BLUE);
			} else {
				this.setBackground(table.getBackground());
			}
			// The foreground always follows the table, which is why non-editable mode does not
			// gray the row numbers.
			this.setForeground(table.getForeground());
			return this;
		}
	}

}
