/*
 * Shows the statements of a migration in a table that has two layouts: one column of statement
 * text when idle, and four columns (status icon, statement, elapsed time, error action) while
 * running. An info label describes the selected or last changed statement. The panel, its
 * DetailsTableModel and its DetailsTable all read and replace one shared statement list, m_sqls.
 * The model keeps a fold-state list, m_expand, whose entries must stay index-aligned with that
 * list. Statements that have the panel or the model as listener report changes that refresh the
 * label, fire row events and keep red scroll-bar markers on failed statements. Pages are swapped
 * in through updateData, and rowClicked fetches the page holding a marker-clicked row from the
 * data provider.
 */
package oracle.duma.gui.panel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import oracle.duma.data.util.Timer;
import oracle.duma.gui.common.ExtBoolean;
import oracle.duma.gui.common.Percent;
import oracle.duma.gui.common.ProjectNode;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.components.ProgressMonitor;
import oracle.duma.gui.common.components.scroll.MarkScrollable;
import oracle.duma.gui.common.components.scroll.ScrollMarker;
import oracle.duma.gui.common.properties.DatabasePropertiesInfoPanel;
import oracle.duma.gui.common.status.SQLStatus;
import oracle.duma.gui.conversion.ActionOption;
import oracle.duma.gui.conversion.ConversionTranslations;
import oracle.duma.gui.conversion.panel.ConversionPanel;
import oracle.duma.gui.conversion.panel.ConversionSQLScrollPane;
import oracle.duma.gui.conversion.panel.IDataProvider;
import oracle.duma.gui.conversion.panel.SQLDefaultCachePage;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.gui.util.SortableTable;
import oracle.duma.gui.util.SortableTableModel;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogUtil;
import oracle.ide.Ide;

/**
 * A table shows the details of SQL statements (SQLDetailModel) During a
 * migration.
 *
 */

public class SQLDetailsPanel implements SQLDetailModelListener, MouseListener {

	/**
	 * Shared statement list: the inner table model reads and reassigns this same field, so after
	 * any updateData call it holds the current page rather than the list passed to the
	 * constructor.
	 */
	private List<SQLDetailModel> m_sqls;
	private JLabel m_infoLabel = new JLabel();
	private ConversionSQLScrollPane m_sqlsTableScrollPane;
	private DetailsTable m_sqlsTable;
	/**
	 * Mirrors the table model's running flag; setRunningMode updates both so they agree.
	 */
	private boolean m_running = false;
	/**
	 * Display strings of the three error actions; the action-column combo boxes hold these
	 * strings, and CellEditor maps ActionOption values onto them.
	 */
	private static final String ACTION_RETRY = ActionOption.RETRY.getString();
	private static final String ACTION_EXPORT_AND_SKIP = ActionOption.EXPORT_AND_SKIP
			.getString();
	private static final String ACTION_SKIP = ActionOption.SKIP.getString();
	private static final Color S_ERROR_COLOR = Color.red;
	/**
	 * Error message layout: first line -- Error Message second line -- ErrorCode -- ErrorDescription third line(s)
	 */
	private static final String ERROR_MSG_FORMAT = "<html><font color=red><p>%s</p>"
			+ "<p>%s -- %s</p><br><p>%s</p></font></html>";

	private ResourceBundle m_bundle = ResourceBundle
			.getBundle(ConversionTranslations.class.getName());
	private DMULogger m_logger = LogUtil.getInstance().getLogger(
			SQLDetailsPanel.class.getName());

	/**
	 * Null when built with the one-argument constructor; the table model's statusChanged treats
	 * null as permission to refresh rows and markers.
	 */
	private IDataProvider m_dataProvider;
	/**
	 * Typed as Object; rowClicked refreshes the status label only when this is a ConversionPanel.
	 */
	private Object m_parentContainer;

	/**
	 * constructor.
	 *
	 * @param sqls List&lt;SQLDetailModel&gt;.
	 */
	public SQLDetailsPanel(List<SQLDetailModel> sqls) {
		this(sqls, null);
	}

	/**
	 * constructor.
	 *
	 * @param sqls         List&lt;SQLDetailModel&gt;.
	 * @param dataProvider IDataProvider.
	 */
	public SQLDetailsPanel(List<SQLDetailModel> sqls, IDataProvider dataProvider) {
		m_sqls = sqls;
		// The panel registers itself only on the initial statements, so statusChanged refreshes
		// the label for these; statements later swapped in by updateData are not registered here.
		for (SQLDetailModel model : m_sqls) {
			model.addModelChangeListener(this);
		}

		m_dataProvider = dataProvider;
		// initGUI constructs the table model, which computes fold states for this list and marks
		// its failed statements.
		initGUI(dataProvider);
	}

	/**
	 * Get the label of this panel.
	 *
	 * @return JLabel.
	 */
	public JLabel getInfoLabel() {
		return m_infoLabel;
	}

	/**
	 * Set running mode of this panel.
	 *
	 * @param running boolean.
	 */
	public void setRunningMode(boolean running) {
		m_running = running;
		// Going through getSQLDetailsTable also recomputes column widths for the new layout.
		getSQLDetailsTable().setRunningMode(m_running);
	}

	/**
	 * Check whether is in running mode.
	 *
	 * @return boolean.
	 */
	public boolean isRunning() {
		return m_running;
	}

	/**
	 * Get the table instance of this panel.
	 *
	 * @return DetailsTable.
	 */
	public DetailsTable getSQLDetailsTable() {
		// Every call recomputes column widths, so callers always get a table sized for the current
		// mode and width.
		m_sqlsTable.updateColumnWidth();
		return m_sqlsTable;
	}

	public void statusChanged(SQLDetailChangeEvent e) {
		if (e == null)
			return;
		SQLDetailModel sql = e.getSource();
		// The label follows whichever statement last changed, not necessarily the selected row.
		updateInfoLabel(sql);
	}

	public void mouseClicked(MouseEvent me) {
		// The selected view row is converted to the model row before indexing m_sqls.
		int row = m_sqlsTable.getSelectedRow();
		if (row >= 0) {
			updateInfoLabel(((SortableTableModel) m_sqlsTable.getModel()).modelIndex(row));
		}
	}

	public void mouseEntered(MouseEvent me) {

	}

	public void mouseExited(MouseEvent me) {

	}

	public void mousePressed(MouseEvent me) {

	}

	public void mouseReleased(MouseEvent me) {

	}

	/**
	 * initialize the GUI.
	 *
	 * @param dataProvider IDataProvider.
	 */
	private void initGUI(IDataProvider dataProvider) {
		// Building the table creates the DetailsTableModel, which binds to m_sqls and fills
		// m_expand.
		m_sqlsTable = new DetailsTable(m_sqls);

		m_sqlsTableScrollPane = new ConversionSQLScrollPane(m_sqlsTable,
				dataProvider);
		m_sqlsTableScrollPane.setOpaque(true);

		// White viewport so the area below the last row matches the even-row stripe colour.
		m_sqlsTableScrollPane.getViewport().setBackground(Color.white);

		m_infoLabel.setOpaque(true);
		m_infoLabel.setBackground(Color.white);
		m_infoLabel.setVerticalAlignment(SwingConstants.TOP);
		// The panel listens for clicks to refresh the label. The table adds its own listener for
		// folding and the popup menu, so a click reaches both.
		m_sqlsTable.addMouseListener(this);
		// Left and Right arrow keys fold or unfold the selected statement; see SQLKeyAdapter.
		m_sqlsTable.addKeyListener(new SQLKeyAdapter());
	}

	/**
	 * 设置父容器， 例如 父容器为ConversionPanel.
	 *
	 * @param parent Object.
	 */
	public void setParentContainer(Object parent) {
		this.m_parentContainer = parent;
	}

	/**
	 * 父容器， 例如 父容器为ConversionPanel.
	 *
	 * @return Object.
	 */
	public Object getParentContainer() {
		return m_parentContainer;
	}

	/**
	 * Number of SQL statements can be displayed on this panel.
	 *
	 * @return int.
	 */
	public int getVisibleRowCount() {
		// Whole rows that fit in the visible height, never below 15. Example: 300 pixels at row
		// height 16 gives 18, while 160 pixels gives 10, so 15 is returned. updateData uses this
		// to pad short pages.
		return Math.max(
				15,
				(int) m_sqlsTable.getVisibleRect().getHeight()
						/ m_sqlsTable.getRowHeight());
	}

	/**
	 * Get the visible view of the table.
	 *
	 * @return JScrollPane.
	 */
	public ConversionSQLScrollPane getView() {
		return m_sqlsTableScrollPane;
	}

	/**
	 * Get ViewPort of the table.
	 *
	 * @return JViewport.
	 */
	public JViewport getViewport() {
		return m_sqlsTableScrollPane.getViewport();
	}

	/**
	 * Update the info label based on the status of model.
	 *
	 * @param model SQLDetailModel.
	 * @return void.
	 */
	@SuppressWarnings("deprecation")
	public void updateInfoLabel(SQLDetailModel model) {

		if (model == null) {
			// No statement clears the label rather than leaving the previous text.
			m_infoLabel.setText("");
			return;
		}

		// A failed statement gets the red four-part message: status description, error code, error
		// message, then what the chosen action did. RETRY leaves the last part empty.
		if (model.getStatus().equals(SQLStatus.FINISHED_WITH_ERROR)) {
			String actionDesc = "";
			if (model.getActionOption() == ActionOption.SKIP) {
				actionDesc = m_bundle.getString("STATEMENT_SKIPPED");
			} else if (model.getActionOption() == ActionOption.EXPORT_AND_SKIP) {
				actionDesc = m_bundle.getString("STATEMENT_EXPORTED_AND_SKIPPED");
			}

			m_infoLabel.setText(String.format(ERROR_MSG_FORMAT,
					model.getStatusDesc(), model.getErrorCode(),
					model.getErrorMessage(), actionDesc));
		} else {
			m_infoLabel.setText(model.getStatusDesc());
		}
	}

	/**
	 * Update the info label based on the status.
	 *
	 * @param index int.
	 * @return void.
	 */
	private void updateInfoLabel(int index) {
		// Out-of-range indices, including -1 from an empty selection, leave the label unchanged.
		if (index < 0 || index >= m_sqls.size()) {
			return;
		}
		updateInfoLabel(m_sqls.get(index));
	}

	/**
	 * Get the table which shows statements.
	 *
	 * @return DetailsTable.
	 */
	public DetailsTable getDetailsTable() {
		return m_sqlsTable;
	}

	/**
	 * Set support copy.
	 *
	 * @param supportCopy boolean.
	 */
	public void setSupportCopy(boolean supportCopy) {
		// Controls whether the right-click menu offers Copy; the field is read each time the menu
		// is built.
		getDetailsTable().supportCopy = supportCopy;
	}

	/**
	 * Scrolls down so the given row becomes visible when it is below the viewport. Example: extent
	 * 160 at row height 16 gives 10 visible rows; with 50 rows and the view at y=80 (top row 5),
	 * index 20 gives 20-5=15 > 9, so the view moves to y=320.
	 */
	protected void scroll2MatchValue(int nextIndex) {
		if (m_sqlsTable == null)
			return;

		if (nextIndex >= 0) {
			int rowHeight = m_sqlsTable.getRowHeight();
			int visibleRows = getViewport().getExtentSize().height / rowHeight;
			int rowCount = m_sqlsTable.getRowCount();

			// When every row fits in the viewport there is nothing to scroll.
			if (rowCount > visibleRows) {
				int topRow = getViewport().getViewPosition().y / rowHeight;

				// If the rows from the top row to the end already fit in the viewport, any row
				// below the top is visible. Example: 14 rows, top row 5, visible 10 gives 14-1-5=8
				// ≤ 10, so the method returns.
				if (nextIndex > topRow && rowCount - 1 - topRow <= visibleRows)
					return;

				// Scrolling happens only when the row lies past the last visible row; rows above
				// the top row are not scrolled back to.
				if (nextIndex - topRow > visibleRows - 1) {
					getViewport().setViewPosition(
							new Point(0, rowHeight * nextIndex));
				}
			}
		}

	}

	/**
	 * A customized KeyAdapter.
	 *
	 */
	public class SQLKeyAdapter extends KeyAdapter {

		/**
		 * constructor.
		 */
		public SQLKeyAdapter() {
			super();
		}

		/*
		 * (non-Javadoc)
		 *
		 * @see
		 * java.awt.event.KeyAdapter#keyPressed(java.awt.event.KeyEvent)
		 */
		public void keyPressed(KeyEvent e) {
			// Left and Right toggle the fold state of the selected statement cell, the same effect
			// as clicking its fold icon.
			if (e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyCode() == KeyEvent.VK_LEFT) {
				int row = m_sqlsTable.getSelectedRow();
				int col =m_sqlsTable.getSelectedColumn();
				DetailsTableModel model = m_sqlsTable
						.getTableModel();
				// When not running there is one column, and column 0 is then the statement text,
				// because COLUMN_STATUS shares index 0.
				if ((!model.isRunning() && col== DetailsTableModel.COLUMN_STATUS)
						|| col== DetailsTableModel.COLUMN_SQL) {
					// m_expand follows model order, so the sorted view row is converted before
					// toggling and before the cell-update event.
					int mr = ((SortableTableModel) m_sqlsTable.getModel()).modelIndex(row);
					model.toggleExpand(mr);
					model.fireTableCellUpdated(mr,
							col);
				}
			}
		}
	}

	/**
	 * 当显示SQL Error的时候，设置cell editor.
	 *
	 */
	private static class CellEditor extends DefaultCellEditor {

		/**
		 * Holds the combo box so the component returned for editing fills the whole cell.
		 */
		private JPanel panel = new JPanel();

		public CellEditor(JComboBox comboBox) {
			// The editor keeps its own listeners on the combo box.
			super(comboBox);
			panel.removeAll();
			panel.setLayout(new BorderLayout());
			panel.add(editorComponent, BorderLayout.CENTER);
		}

		public Component getTableCellEditorComponent(JTable table,
				Object value, boolean isSelected, int row, int column) {

			// The model holds ActionOption values, but the combo box lists display strings. The
			// current option is therefore translated before editing, and setValueAt parses the
			// chosen string back.
			if (value instanceof ActionOption) {
				if (ActionOption.RETRY.equals((ActionOption) value)) {
					delegate.setValue(ACTION_RETRY);
				} else if (ActionOption.EXPORT_AND_SKIP
						.equals((ActionOption) value)) {
					delegate.setValue(ACTION_EXPORT_AND_SKIP);
				} else if (ActionOption.SKIP.equals((ActionOption) value)) {
					delegate.setValue(ACTION_SKIP);
				}
			}

			return panel;
		}
	}

	/**
	 * Set the visual effect and layout of cells in the table.
	 *
	 */
	public static class STableCellRenderer extends DefaultTableCellRenderer {

		/**
		 * One panel is reused for every status cell; its content is replaced on each call.
		 */
		JPanel statusPanel = null;
		private ImageIcon errorIcon = GuiUtil.getIcon("error_status.png");
		private ImageIcon finishedIcon = GuiUtil.getIcon("checkmark_status.png");
		private ImageIcon unStartIcon = GuiUtil.getIcon("clock_status.png");
		private ImageIcon runningIcon = GuiUtil.getSizedIcon("action_ena.png", 12, 12);

		private JPanel getStatusPanel(JLabel label) {
			if (statusPanel == null) {
				statusPanel = new JPanel();
				statusPanel.setLayout(new GridBagLayout());
			}
			// The label is anchored to the top and stretched horizontally, so the icon stays on
			// the first line of a tall row.
			GridBagConstraints gbc = new GridBagConstraints(0, 0, 1, 1, 1.0,
					0.0, GridBagConstraints.NORTH,
					GridBagConstraints.HORIZONTAL, new Insets(1, 1, 1, 1), 0, 0);
			statusPanel.removeAll();
			statusPanel.add(label, gbc);
			statusPanel.setBackground(label.getBackground());
			return statusPanel;
		}

		/*
		 * (non-Javadoc)
		 * @see javax.swing.table.DefaultTableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
		 */
		@SuppressWarnings("deprecation")
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			// The base renderer returns itself, a JLabel, so label and ad start as the same
			// component.
			JComponent ad = (JComponent) super.getTableCellRendererComponent(table, value, isSelected,
					hasFocus, row, column);

			JLabel label = (JLabel)ad;
			int mr = ((SortableTableModel) table.getModel()).modelIndex(row);
			// This one label paints every cell, so an icon left from a previous status or fold
			// cell must be cleared first.
			label.setIcon(null);

			if (!isSelected) {
				// Stripes follow view rows, so sorting does not break the alternation; selected
				// rows keep the selection background.
				if (row % 2 == 1) {
					ad.setBackground(GuiUtil.COLOR_LIGHT_BLUE);
				} else {
					ad.setBackground(Color.WHITE);
				}
			}

			// Text appears for failed statements and for skipped statements that are not POST_SQL;
			// any other action cell paints blank.
			if (value instanceof ActionOption) {
				SQLDetailModel m = ((DetailsTable) table).getTableModel()
						.getSQL(mr);
				if (SQLStatus.FINISHED_WITH_ERROR == m.getStatus()) {
					label.setText(((ActionOption) value).getString());
				} else if (m.getActionOption() == ActionOption.SKIP
						&& SQLDetailModel.SQLType.POST_SQL != m.getSqlType()) {
					label.setText(((ActionOption) value).getString());
				} else {
					label.setText("");
				}
				ad = label;
			} else if (value instanceof Long) {
				if (column == DetailsTableModel.COLUMN_ELAPSED) {
					label.setText(Timer.getFormatTime((Long) value));
					ad = label;
				}
			} else if (value instanceof Percent) {
				// A fresh progress bar per call shows the percentage on a panel that keeps the
				// row's stripe colour.
				JProgressBar pb = new JProgressBar(0, 100);
				pb.setValue(((Percent) value).getPercent());
				pb.setStringPainted(true);
				JPanel panel = new JPanel();
				panel.setLayout(new BorderLayout(2,2));
				panel.add(pb, BorderLayout.CENTER);
				panel.setBackground(label.getBackground());
				ad = panel;
			} else if (value instanceof SQLStatus) {
				if (table instanceof DetailsTable) {
					// Outside running mode a status value paints as an empty cell.
					if (!((DetailsTable) table).getTableModel().running) {
						label.setText("");
						label.setIcon(null);
						return label;
					}
				}

				label.setText("");

				SQLStatus status = (SQLStatus) value;
				switch (status) {
				case FINISHED:
					label.setIcon(finishedIcon);
					break;
				case FINISHED_WITH_ERROR:
					label.setIcon(errorIcon);
					break;
				case NOT_STARTED:
					label.setIcon(unStartIcon);
					break;
				case RUNNING:
				{
					label.setIcon(runningIcon);
					break;
				}
				}

				// Status icons sit on the reused status panel so they keep the top alignment.
				ad = getStatusPanel(label);
			}


			// Fold handling covers the statement column, which is column 0 when not running and
			// column 1 while running. This block overrides whatever component was chosen above.
			DetailsTableModel detailsModel = ((DetailsTable) table).getTableModel();
			if ((!detailsModel.isRunning()
					&& column == DetailsTableModel.COLUMN_STATUS)
					|| column == DetailsTableModel.COLUMN_SQL) {
				// The size check guards model rows beyond the fold list; NA rows, which are too
				// short to fold, keep the component built above.
				if (detailsModel.m_expand.size() > mr
						&& detailsModel.m_expand.get(mr) == ExtBoolean.No ) {
					// A folded row shows the fold icon with its shortened text. The row height is
					// reset to the label height so a height left from an expanded state does not
					// persist.
					label.setIcon(GuiUtil.getIcon("folded.png"));
					int height = label.getPreferredSize().height;
					if (table.getRowHeight(row) != height) {
						table.setRowHeight(row, height);
					}
					ad = label;
				} else if(detailsModel.m_expand.size() > mr
						&& detailsModel.m_expand.get(mr) == ExtBoolean.Yes){
					// An expanded row shows the unfold icon beside a word-wrapped text area
					// holding the full statement.
					JPanel panel = new JPanel();
					panel.setBackground(label.getBackground());
					JLabel iconLable = new JLabel();
					iconLable.setIcon(GuiUtil.getIcon("unfolded.png"));
	                iconLable.setOpaque(false);
	                iconLable.setBackground(label.getBackground());
					JTextArea area = new JTextArea();
					area.setLineWrap(true);
					area.setWrapStyleWord(true);
					area.setText(label.getText());
					// Fixing the width (column width minus 12 for the fold icon) makes the text
					// area's preferred height the wrapped height, which then becomes this row's
					// height.
					area.setSize(new Dimension(table.getColumnModel().getColumn(column).getWidth() - 12, 18));
					int height = area.getPreferredSize().height;
	                area.setOpaque(false);
	                area.setBorder(null);
	                area.setForeground(isSelected ? Color.WHITE: Color.BLACK);
	                panel.setLayout(new GridBagLayout());
					panel.add(iconLable, new GridBagConstraints(0, 0, 1, 1, 0,
		                    0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
		                    new Insets(0, 0, 0, 0), 0, 0));
					panel.add(area, new GridBagConstraints(1, 0, 1, 1, 1,
		                    1, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
		                    new Insets(0, 0, 0, 0), 0, 0));

					if (table.getRowHeight(row) != height) {
						table.setRowHeight(row, height);
					}
					ad = panel;
				}
			} else {
				// Outside the fold columns, the elapsed column shows formatted time and always
				// uses the label.
				if (column == DetailsTableModel.COLUMN_ELAPSED) {
					if (value instanceof Long) {
						label.setText(Timer.getFormatTime((Long) value));
					}
					ad = label;
				}
			}
			// White text on selected rows, black otherwise, applied to whichever component is
			// returned.
			ad.setForeground(isSelected ? Color.WHITE : Color.BLACK);

			return ad;
		}
	}


	/**
	 * A table Model which including filter and model sorting.
	 *
	 */
	public class DetailsTableModel extends AbstractTableModel implements
			SQLDetailModelListener {

		ResourceBundle s_bundle = ResourceBundle
				.getBundle(ConversionTranslations.class.getName());
		/**
		 * Fold state per row, index-aligned with m_sqls: NA for statements shorter than
		 * EXPAND_LENGH characters, No when folded, Yes when expanded.
		 */
		List<ExtBoolean> m_expand;
		ArrayList<ScrollMarker> m_markers = new ArrayList<ScrollMarker>();

		/**
		 * Single red marker whose rows are statement indices (getSqlIndex) of failed statements;
		 * the scroll pane reads it through getMarkers.
		 */
		ScrollMarker marker = new ScrollMarker(S_ERROR_COLOR);

		/**
		 * Switches between the one-column and four-column layouts; change it through
		 * DetailsTable.setRunningMode so the structure event fires.
		 */
		boolean running = false;

		static final int COLUMN_STATUS = 0;
		static final int COLUMN_SQL = 1;
		static final int COLUMN_ELAPSED = 2;
		static final int COLUMN_RETRY = 3;

		/**
		 * Statements of at least this many characters get a fold state and are shortened when
		 * folded.
		 */
		static final int EXPAND_LENGH = 80;

		public DetailsTableModel(List<SQLDetailModel> sqls) {

			m_markers.add(marker);

			// With paged false the padding branch is skipped, so getVisibleRowCount, which reads
			// the table field not yet assigned, is not reached. ifMark true with null rows makes
			// refreshMarker scan for failed statements.
			updateData(sqls, true, null, true, false);
		}

		public List<ScrollMarker> getMarkers() {
			return m_markers;
		}

		public boolean isRunning() {
			return running;
		}

		@SuppressWarnings("unchecked")
		public Class getColumnClass(int columnIndex) {
			// In the one-column layout every column is text.
			if (!running) {
				return String.class;
			}

			switch (columnIndex) {
			case COLUMN_STATUS:
				return SQLStatus.class;
			case COLUMN_SQL:
				return String.class;
			case COLUMN_ELAPSED:
				return Long.class;
			case COLUMN_RETRY:
				return ActionOption.class;
			default:
				return super.getColumnClass(columnIndex);
			}

		}

		public void addSQL(SQLDetailModel sql) {
			if (sql == null)
				return;

			// Appends to the shared list and adds a matching fold entry so m_expand stays aligned,
			// then fires a full data change.
			sql.addModelChangeListener(this);
			m_sqls.add(sql);
			if(sql.getSql().length() >= EXPAND_LENGH){
				m_expand.add(ExtBoolean.No);
			} else {
				m_expand.add(ExtBoolean.NA);
			}
			this.fireTableDataChanged();
		}

		/**
		 * 更新Table中的数据.
		 *
		 * @param page SQLDefaultCachePage的实例.
		 * @param markedRows Set&lt;Integer&gt;类型.
		 * @param ifMark 是否更新标记.
		 * @return void.
		 */
		public void updateData(SQLDefaultCachePage page, Set<Integer> markedRows, boolean ifMark) {
			// Only pages after the first (start row above 1) are padded with empty rows.
			updateData(page.getSQLDetailModelList(), true, markedRows, ifMark,
					page.getStartRowNumber() > 1);
		}

		@SuppressWarnings("unused")
		private void updateData(List<SQLDetailModel> sqls, boolean hasMark,
				Set<Integer> markedRows, boolean ifMark, boolean paged) {

			// Reassigns the panel's shared list, so the panel, table and key and mouse handlers
			// all see the new rows.
			m_sqls = sqls;
			// Fold states are rebuilt from scratch, so every row of a new page starts folded or
			// NA.
			m_expand = new Vector<ExtBoolean>();
			for (int i = 0; i < m_sqls.size(); i++) {
				if (m_sqls.get(i).getSql().length() >= EXPAND_LENGH) {
					m_expand.add(ExtBoolean.No);
				} else {
					m_expand.add(ExtBoolean.NA);
				}

			}
			// Short later pages are padded to fill the viewport. Example: 7 statements with 15
			// visible rows adds 8 empty models with NA fold states. The padding is added to the
			// list passed in.
			if (paged && m_sqls.size() < getVisibleRowCount()) {
				int missing = getVisibleRowCount() - m_sqls.size();
				for (int i = 0; i < missing; i++) {
					m_sqls.add(SQLDetailModel.createEmptySQLModel());
					m_expand.add(ExtBoolean.NA);
				}
			}

			// hasMark false clears the markers; hasMark true with ifMark false leaves them
			// unchanged.
			if (!hasMark) {
				marker.getRows().clear();
			} else if (ifMark) {
				refreshMarker(markedRows);
			}
			fireTableDataChanged();
		}

		public SQLDetailModel getSQL(int row) {
			// Out-of-range rows give null; the renderer and popup menu call this with converted
			// model rows.
			if (row < 0 || row >= this.getRowCount()) {
				return null;
			}
			return m_sqls.get(row);
		}

		public String getColumnName(int column) {
			if (!running) {
				// The single idle column is titled like the statement column.
				return s_bundle.getString("SQL_STATEMENT");
			} else {
				switch (column) {
				case COLUMN_STATUS:
					// A blank title keeps the narrow status column's header empty.
					return " ";
				case COLUMN_SQL:
					return s_bundle.getString("SQL_STATEMENT");
				case COLUMN_ELAPSED:
					return s_bundle.getString("TIME_COLUMN_TITLE");
				case COLUMN_RETRY:
					return s_bundle.getString("ACTION");
				default:
					return "";
				}
			}
		}

		/* (non-Javadoc)
		 * @see javax.swing.table.AbstractTableModel#setValueAt(java.lang.Object, int, int)
		 */
		@SuppressWarnings("deprecation")
		public void setValueAt(Object value, int row, int col) {
			// Only the action column accepts edits. The chosen display string is parsed back to an
			// ActionOption on the statement itself.
			if (col == COLUMN_RETRY) {
				m_sqls.get(row).setActionOption(
						ActionOption.parseOption((String) value), true);
				fireTableCellUpdated(row, col);
			}
		}

		public void toggleExpand(int row){
			ExtBoolean ret = m_expand.get(row);
			// NA rows are left unchanged, so short statements never fold.
			switch (ret) {
				case Yes: {
					m_expand.set(row, ExtBoolean.No);
					break;
				}
				case No: {
					m_expand.set(row, ExtBoolean.Yes);
					break;
				}
			}
		}

		public int getColumnCount() {

			// Column count follows the running flag; setRunningMode fires a structure change when
			// the flag flips.
			if (running) {
				return 4;
			} else {
				return 1;
			}
		}

		public int getRowCount() {
			return m_sqls.size();
		}

		/* (non-Javadoc)
		 * @see javax.swing.table.AbstractTableModel#isCellEditable(int, int)
		 */
		public boolean isCellEditable(int row, int col) {
			// Guards against a null list and out-of-range rows from stale view indices.
			if (m_sqls == null || m_sqls.size() <= row || row < 0) {
				return false;
			}

			if (col == COLUMN_RETRY) {
				SQLDetailModel model = m_sqls.get(row);
				// The action is editable only for statements that finished with an error.
				return SQLStatus.FINISHED_WITH_ERROR.equals(model.getStatus());
			}

			return false;
		}

		public Object getValueAt(int row, int col) {
			if (m_sqls == null || m_sqls.size() <= row || row < 0) {
				return null;
			}

			SQLDetailModel sm = m_sqls.get(row);

			// Idle mode returns statement text for any column: full text when expanded or too
			// short to fold, otherwise shortened.
			if (!running) {
				if(m_expand.size() > row
						&& (m_expand.get(row) == ExtBoolean.Yes || m_expand.get(row) == ExtBoolean.NA)){
					return sm.getSql();
				} else {
					return getSQL(sm.getSql());
				}
			} else {
				// placeholder rows show nothing.
				if (sm.isEmptySQLModel()) {
					return "";
				}

				switch (col) {
				case COLUMN_STATUS: {
					return sm.getStatus();
				}
				case COLUMN_SQL: {
					if(m_expand.size() > row
							&& (m_expand.get(row) == ExtBoolean.Yes || m_expand.get(row) == ExtBoolean.NA)){
						return sm.getSql();
					} else {
						return getSQL(sm.getSql());
					}
				}
				case COLUMN_ELAPSED: {
					return sm.getElapsedTime();
				}
				case COLUMN_RETRY: {
					return sm.getActionOption();
				}
				default:
					return "";
				}

			}
		}

		/**
		 * Abbreviates SQL longer than EXPAND_LENGH characters.
		 *
		 * @param sql
		 * @return
		 */

		public String getSQL(String sql) {
			// Shortens statements longer than EXPAND_LENGH. Example: a 100-character statement
			// becomes its first 80 characters plus "...", 83 in all. An 80-character statement is
			// returned unchanged even though its fold state is No.
			if(sql.length()>EXPAND_LENGH){
				return sql.substring(0, EXPAND_LENGH).concat("...");
			}else{
				return sql;
			}
		}

		/* (non-Javadoc)
		 * @see oracle.duma.gui.panel.SQLDetailModelListener#statusChanged(oracle.duma.gui.panel.SQLDetailChangeEvent)
		 */
		public void statusChanged(SQLDetailChangeEvent e) {

			// When a provider is set and refuses marker refresh, the whole event is ignored,
			// including the row update.
			if (m_dataProvider != null && !m_dataProvider.doRefreshMarker()) {
				return;
			}
			SQLDetailModel model = e.getSource();
			// indexOf locates the statement in the current page; statements on other pages give -1
			// and fire no row event.
			int newIdx = m_sqls.indexOf(model);
			if (newIdx != -1) {
				if (e.getType() == SQLDetailChangeEvent.SQLDetailChangeEventType.UPDATE) {
					fireTableRowsUpdated(newIdx, newIdx);
				} else if (e.getType() == SQLDetailChangeEvent.SQLDetailChangeEventType.DELETE) {
					fireTableRowsDeleted(newIdx, newIdx);
				}
			}

			// Markers use the statement's overall index, not its position in the page, so they
			// stay correct across pages.
			int currentRow = model.getSqlIndex();

			// Adding or removing a marker repaints the scroll pane so its marker strip updates; an
			// unchanged marker causes no repaint.
			if (model.getStatus().equals(SQLStatus.FINISHED_WITH_ERROR)) {
				if (!marker.rows.contains(currentRow)) {
					marker.add(currentRow);
					fireTableDataChanged();
					m_sqlsTableScrollPane.repaint();
				}
			} else {
				int i = marker.rows.indexOf(currentRow);
				if (i != -1) {
					marker.rows.remove(i);
					fireTableDataChanged();
					m_sqlsTableScrollPane.repaint();
				}
			}
		}

		public void release() {
			// Detaches only from the statements currently in the list; statements from earlier
			// pages are not touched.
			Iterator<SQLDetailModel> itor = m_sqls.iterator();
			while (itor.hasNext()) {
				SQLDetailModel m = itor.next();
				m.removeModelChangeListener(this);
			}
		}

		public void refreshMarker(Set<Integer> markedRows) {
			// Given rows are marked as-is with duplicates skipped. Only a null set triggers a scan
			// of the current list for failed statements.
			marker.getRows().clear();
			if (markedRows != null) {
				for (int r : markedRows) {
					if (!marker.rows.contains(r))
						marker.add(r);
				}
				return;
			}
			Iterator<SQLDetailModel> itor = m_sqls.iterator();
			while (itor.hasNext()) {
				SQLDetailModel m = itor.next();
				if (m.getStatus().equals(SQLStatus.FINISHED_WITH_ERROR)) {
					int r = m.getSqlIndex();
					if (!marker.rows.contains(r))
						marker.add(m.getSqlIndex());
				}
			}
		}

	}

	/**
	 * 显示SQL的控件，采用了重写方式类扩展
	 *
	 * SQLDetailModel.
	 *
	 */
	public class DetailsTable extends SortableTable implements MouseListener,
			ComponentListener, MarkScrollable {

		/**
		 * Read when the right-click menu is built; set through the panel's setSupportCopy.
		 */
		boolean supportCopy = true;

		/**
		 * Last page loaded by rowClicked; written inside the progress task and read after it
		 * returns.
		 */
		private SQLDefaultCachePage m_cachePage = null;

		public DetailsTable(List<SQLDetailModel> sqls) {
			// The model is an inner class of the panel, so it binds to the panel's m_sqls.
			super(new DetailsTableModel(sqls));
			this.addMouseListener(this);
			this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			STableCellRenderer renderer = new STableCellRenderer();
			// JTable looks up renderers along the value's class hierarchy, so status, action and
			// percent values reach this renderer through Object. Long is registered separately
			// because JTable's built-in Number renderer would otherwise handle Long columns.
			this.setDefaultRenderer(Object.class, renderer);
			this.setDefaultRenderer(Long.class, renderer);

			this.addComponentListener(this);

			JTableHeader sqlHeader = getTableHeader();
			Dimension sqlDimension = sqlHeader.getPreferredSize();
			// A header of 6 pixels or less is raised to the header font's line height plus 2.
			if (sqlDimension.height <= 6) {
				sqlDimension.height = sqlHeader.getFontMetrics(
						sqlHeader.getFont()).getHeight() + 2;
				sqlHeader.setPreferredSize(sqlDimension);
			}

			setSortableColumn();
		}

		private void setSortableColumn() {
			// Only the status and elapsed-time columns are sortable.
			List<Integer> list = new ArrayList<Integer>(2);
			list.add(DetailsTableModel.COLUMN_STATUS);
			list.add(DetailsTableModel.COLUMN_ELAPSED);
			enableColumnSortable(list);
		}

		public SQLDetailModelListener getSQLDetailModelListener() {
			return getTableModel();
		}

		@Override
		public DetailsTableModel getTableModel() {
			return (DetailsTableModel) super.getTableModel();
		}

		/* (non-Javadoc)
		 * @see javax.swing.JTable#isCellEditable(int, int)
		 */
		@SuppressWarnings("unchecked")
		public boolean isCellEditable(int row, int column) {
			// The view row is converted so editability is decided for the statement actually
			// shown.
			int mr = ((SortableTableModel) getModel()).modelIndex(row);
			boolean rtn = getTableModel().isCellEditable(mr, column);
			if (rtn && column == DetailsTableModel.COLUMN_RETRY) {

				JComboBox jb = null;

				// For an editable action cell a new editor is installed on each query, so the
				// combo box choices match this statement's kind.
				SQLDetailModel sql = m_sqls.get(mr);

				// MV refresh and index statements also offer export-and-skip.
				if (sql.isMVRefreshSQL() || sql.isDomainIndex()
						|| sql.isNonDomainIndex()) {
					String retry = ACTION_RETRY;
					String export_and_skip = ACTION_EXPORT_AND_SKIP;
					String skip = ACTION_SKIP;
					jb = new JComboBox(new String[]{retry, export_and_skip,
							skip});
				}
				else {
					String retry = ACTION_RETRY;
					String skip = ACTION_SKIP;
					jb = new JComboBox(new String[]{retry, skip});
				}
				this.getColumnModel().getColumn(column).setCellEditor(new CellEditor(jb));
			}
			return rtn;
		}

		public SQLDetailModel getCurrentSelection() {
			int row = ((SortableTableModel) getModel()).modelIndex(this.getSelectedRow());
			return this.getTableModel().getSQL(row);
		}

		public void setRunningMode(boolean newMode) {

			// The structure event makes JTable rebuild its columns from the new count, so sortable
			// columns are set again afterwards.
			if (this.getTableModel().running != newMode) {
				this.getTableModel().running = newMode;

				this.getTableModel().fireTableStructureChanged();

				setSortableColumn();

			}
			// Widths are recomputed even when the mode is unchanged.
			updateColumnWidth();
		}

		public boolean isRunning() {
			return this.getTableModel().running;
		}

		public void release() {
			this.getTableModel().release();
		}

		public void processKeyEvent(KeyEvent e) {
			// Down on an editable action cell opens its combo box instead of moving the selection;
			// other cells and keys keep normal table handling.
			if (e.getKeyCode() == KeyEvent.VK_DOWN
					&& e.getID() == KeyEvent.KEY_PRESSED) {
				int row = getSelectedRow();
				int col = getSelectedColumn();
				if (col != DetailsTableModel.COLUMN_RETRY) {
					super.processKeyEvent(e);
					return;
				}
				if (!m_sqlsTable.isCellEditable(row, col)) {
					super.processKeyEvent(e);
				} else {
					// Editing starts first so the editor component exists. The same key event is
					// then passed to the combo box, and focus moves into it.
					m_sqlsTable.editCellAt(row, col);
					DefaultCellEditor editor = (DefaultCellEditor) m_sqlsTable
							.getCellEditor(row, col);
					Component component = editor.getComponent();
					KeyboardFocusManager.getCurrentKeyboardFocusManager()
							.redispatchEvent(component, e);
					component.requestFocusInWindow();
				}
			} else {
				super.processKeyEvent(e);
			}
		}

		/**
		 * 更新Table的Model的数据，用于刷新SQL列表.
		 *
		 * @param p 用于显示数据的实例.
		 * @param rows row.
		 * @param mark mark.
		 * @return void.
		 */
		public void updateData(SQLDefaultCachePage p, Set<Integer> rows,
				boolean mark) {
			getTableModel().updateData(p, rows, mark);
		}

		public void updateData(List<SQLDetailModel> sqls) {
			// Markers are left unchanged (hasMark true, ifMark false) and no padding is added.
			getTableModel().updateData(sqls, true, null, false, false);
		}

		public void updateData(List<SQLDetailModel> sqls, boolean ifRemember) {
			// ifRemember false clears the markers; true rescans the new list for failed
			// statements.
			getTableModel().updateData(sqls, ifRemember, null, ifRemember, false);
		}

		public void tableChanged(TableModelEvent e) {
			super.tableChanged(e);
			// Action-column updates repaint the whole table so the action text and editor state
			// redraw.
			if (e.getColumn() == DetailsTableModel.COLUMN_RETRY) {
				this.repaint();
			}
		}

		/**
		 * Copy SQL to clipboard.
		 *
		 * @param sql sql.
		 */
		private void copySQL(String sql) {
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(sql), null);
		}

		public void updateColumnWidth() {
			try {
				// Before the table has a width, 960 is assumed. The statement column gets the
				// width minus 270: 690 when unsized, 930 at width 1200.
				int totalw = this.getWidth() <= 0 ? 960 : this.getWidth();
				totalw -= 270;

				// When idle the statement text is column 0; while running it is column 1.
				TableColumn statementColumn = this.getColumnModel().getColumn(
						DetailsTableModel.COLUMN_STATUS);
				if (this.getTableModel().isRunning()) {
					statementColumn = this.getColumnModel().getColumn(
							DetailsTableModel.COLUMN_SQL);
				}

				if (statementColumn != null) {
					statementColumn.setPreferredWidth(totalw);
				}

				if (this.getTableModel().isRunning()) {
					TableColumn statusColumn = this.getColumnModel()
							.getColumn(DetailsTableModel.COLUMN_STATUS);
					// Status icon column fixed at 20 pixels; the time and action columns get
					// minimums of 150 and 120.
					int w = 20;
					statusColumn.setPreferredWidth(w);
					statusColumn.setMinWidth(w);
					statusColumn.setMaxWidth(w);

					w = 150;
					TableColumn timeColumn = this.getColumnModel().getColumn(DetailsTableModel.COLUMN_ELAPSED);
					timeColumn.setPreferredWidth(w);
					timeColumn.setMinWidth(w);

					TableColumn actionColumn = this.getColumnModel().getColumn(DetailsTableModel.COLUMN_RETRY);
					w = 120;
					actionColumn.setPreferredWidth(w);
					actionColumn.setMinWidth(w);

					// 动态改变JTable的行高
					int rowHeight = this.getRowHeight();
					JComboBox tempBox = new JComboBox();
					tempBox.setFont(this.getFont());
					// Rows must fit a combo box in the current font plus 6 pixels. Example: a
					// 20-pixel combo box with row height 16 raises the row height to 26; it is
					// never lowered here.
					if (tempBox.getPreferredSize().height + 6 > rowHeight) {
						this.setRowHeight(tempBox.getPreferredSize().height + 6);
					}
				}
			} catch (Exception e) {
				LogUtil.logException(m_logger, e);
			}
		}

		/**
		 * 打开DatabasePropertiesPanel，方便Export Option选项进行属性配置.
		 *
     * @return void
		 */
		private void openDatabasePropertiesPanel() {
			ProjectTree projectTree = ProjectTree.getProjectTree();
			ProjectNode node = projectTree.getConnectedProjectNode();
			// Without a connected project node nothing opens.
			if (node != null) {
				DatabasePropertiesInfoPanel panel = DatabasePropertiesInfoPanel
						.getPanel(node.getDatabaseMigrationProperties());
				panel.setTreeSelection("Converting");
				panel.openAsEditor(3);
			}
		}

		/*
		 * (non-Javadoc)
		 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
		 */
		public void mouseClicked(final MouseEvent e) {
			int col = columnAtPoint(e.getPoint());
			int row = rowAtPoint(e.getPoint());
			int mr = ((SortableTableModel) getModel()).modelIndex(row);
			if ((!getTableModel().isRunning() && col == DetailsTableModel.COLUMN_STATUS)
					|| col == DetailsTableModel.COLUMN_SQL) {

				// Only a 12×12 square at the cell's top-left corner, where the fold icon is drawn,
				// toggles folding.
				Rectangle rect = getCellRect(row, col, false);
				rect.width = 12;
				rect.height = 12;
				if(rect.contains(e.getPoint())){
					getTableModel().toggleExpand(mr);
					getTableModel().fireTableCellUpdated(mr, col);
				}
			}
			// Right-click on the statement column opens a menu. Index-type and MV refresh
			// statements also get an entry for changing error handling.
			if (((!getTableModel().isRunning() && col == DetailsTableModel.COLUMN_STATUS) || col == DetailsTableModel.COLUMN_SQL)
					&& SwingUtilities.isRightMouseButton(e)) {
				JPopupMenu menu = new JPopupMenu();
				// Captured as final so the Copy action copies the statement clicked, even if the
				// selection changes later.
				final SQLDetailModel sqlModel = getTableModel().getSQL(mr);
				if (sqlModel.isMVRefreshSQL() || sqlModel.isDomainIndex()
						|| sqlModel.isNonDomainIndex()) {
					JMenuItem change = new JMenuItem(
							m_bundle.getString("CHANGE_ERROR_HANDLING"));

					change.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							openDatabasePropertiesPanel();
						}
					});

					menu.add(change);
				}
				JMenuItem copy = new JMenuItem(DialogConstants.getString("BUTTON_COPY"));
				copy.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						copySQL(sqlModel.getSql());
					}
				});
				// The menu is shown even when Copy is disabled and no other entry was added.
				if (supportCopy) {
					menu.add(copy);
				}
				menu.show(this, e.getX(), e.getY());
			}

		}

		public void mouseEntered(MouseEvent e) {
			// do nothing.
		}

		public void mouseExited(MouseEvent e) {
			// do nothing.
		}

		public void mousePressed(MouseEvent e) {
			// do nothing.
		}

		public void mouseReleased(MouseEvent e) {
			// do nothing.
		}

		public void componentHidden(ComponentEvent e) {
			// do nothing.
		}

		public void componentMoved(ComponentEvent e) {
			// do nothing.
		}

		public void componentResized(ComponentEvent e) {
		}

		public void componentShown(ComponentEvent e) {
			// do nothing.
		}


		/* (non-Javadoc)
		 * @see oracle.duma.gui.common.components.scroll.MarkScrollable#getAllRowCount()
		 */
		@Override
		public int getAllRowCount() {
			// Total rows across all pages, used by the marker scroll bar to place markers.
			return m_dataProvider.getAllRowCount();
		}

		/* (non-Javadoc)
		 * @see oracle.duma.gui.common.components.scroll.MarkScrollable#getMarkers()
		 */
		@Override
		public List<ScrollMarker> getMarkers() {
			return getTableModel().getMarkers();
		}

		/* (non-Javadoc)
		 * @see oracle.duma.gui.common.components.scroll.MarkScrollable#getToolTip(int)
		 */
		@Override
		public String getToolTip(int line) {
			return "";
		}

		/* (non-Javadoc)
		 * @see oracle.duma.gui.common.components.scroll.MarkScrollable#rowClicked(int)
		 */
		@Override
		public void rowClicked(final int row) {

			// Scroll listening is off while the page loads and the scroll bar moves. It is turned
			// on again on every path below.
			getView().enableListen(false);

			ProgressMonitor pm = new ProgressMonitor(Ide.getMainWindow(),
					m_bundle.getString("LOADING_DATA"));
			// Loads the page holding the row synchronously under a progress dialog. On failure a
			// log entry is written and no page is shown.
			pm.invokeAndWait(new Runnable() {
				@Override
				public void run() {
					try {
						m_cachePage = m_dataProvider.getSQLCachePage(row);
					} catch (Exception e) {
						m_cachePage = null;
						m_logger.logMessage(Level.SEVERE, "DMU-40039", e
								.getMessage());
					}

				}
			});
			if (m_cachePage == null) {
				getView().enableListen(true);
				return;
			}
			SQLDetailsPanel.this.getView().getVerticalScrollBar().setValue(100);
			updateData(m_cachePage, null, false);

			// if row is in the page, selected it.
			int pageRow = row - m_cachePage.getStartRowNumber();
			// pageRow converts the overall row to a row in the loaded page. Example: row 250 with
			// start row 201 gives 49; rows outside the page only restore listening.
			if ((pageRow >= 0) && (pageRow < getRowCount())) {
				// Scrolling to the row above keeps one line of context over the selected row.
				scrollRectToVisible(getCellRect(Math.max(0, pageRow - 1), 0, true));
				setRowSelectionInterval(pageRow, pageRow);
				if (getParentContainer() instanceof ConversionPanel) {
					((ConversionPanel) getParentContainer())
					.updateSQLStatusLabel();
				}
				// The label is refreshed from the page position.
				updateInfoLabel(pageRow);
				getView().enableListen(true);
			} else {
				getView().enableListen(true);
			}
		}

	}

}
