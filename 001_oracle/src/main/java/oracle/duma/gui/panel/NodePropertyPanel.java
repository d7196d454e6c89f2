/*
 * Shows the properties of the node selected in a tree as a two-column, read-only name/value table
 * under a title label, docked as a single shared window. valueChanged receives tree-selection
 * events, remembers the last one and dispatches on the selected object's type. Node handlers fetch
 * the node's properties object and pass it to the matching properties handler, which clears the
 * rows and adds one row per property through addStrings. updatePanel replays the remembered event
 * to refresh the rows, and copy puts the selected cell's text on the system clipboard.
 */
package oracle.duma.gui.panel;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableModel;

import oracle.duma.data.common.Column;
import oracle.duma.data.common.Table;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.gui.common.ColumnNode;
import oracle.duma.gui.common.CopyPasteSupport;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.ProjectNode;
import oracle.duma.gui.common.TableNode;
import oracle.duma.gui.common.Translations;
import oracle.duma.gui.common.UserNode;
import oracle.duma.gui.common.properties.CleanseAction;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.properties.PropertiesTranslations;
import oracle.duma.gui.common.properties.SchemaProperties;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.common.status.ConversionStatus;
import oracle.duma.gui.util.Debugger;
import oracle.ide.docking.DockStation;
import oracle.ide.docking.DockableWindow;
import oracle.ide.docking.DockingParam;
import oracle.ide.help.HelpInfo;

public class NodePropertyPanel extends DockableWindow implements TreeSelectionListener, CopyPasteSupport {

	/**
	 * Lazily created single instance, returned by getInstance and docked by dock.
	 */
	private static NodePropertyPanel m_ins;

	private static ResourceBundle s_bundle = ResourceBundle
			.getBundle("oracle.duma.gui.panel.PanelTranslations");
	private static ResourceBundle p_bundle = ResourceBundle
			.getBundle(PropertiesTranslations.class.getName());
	private JPanel m_panel = new JPanel();
	private JTable m_table;
	private DefaultTableModel m_model;
	private JLabel m_label = new JLabel();

	/**
	 * Given to the table model as its data vector; each inner vector is one row holding a label
	 * and a value.
	 */
	private Vector<Vector<String>> m_data = new Vector<Vector<String>>();
	private Vector<String> m_columnnames = new Vector<String>();
	/**
	 * Last selection event seen by valueChanged, replayed by updatePanel; while it is still null,
	 * updatePanel does nothing.
	 */
	private TreeSelectionEvent m_event = null;

	/**
	 * Creates the panel on the first call and returns the same object afterwards.
	 */
	public static NodePropertyPanel getInstance() {
		if (m_ins == null) {
			m_ins = new NodePropertyPanel();
		}
		return m_ins;
	}

	/**
	 * Creates the node properties panel.
	 */
	private NodePropertyPanel() {
		/*
		 * Create and layout other components.
		 */
		m_columnnames.add("");
		// Both column headers are empty strings, so the table shows only label/value pairs.
		m_columnnames.add("");
		// No cell is editable, whatever its row or column.
		m_model = new DefaultTableModel(m_data, m_columnnames) {
			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		m_table = new JTable(m_model);

		m_panel.setLayout(new BorderLayout());
		m_panel.add(m_label, BorderLayout.NORTH);
		m_panel.add(m_table, BorderLayout.CENTER);

		m_table.setShowHorizontalLines(true);
		m_table.setShowVerticalLines(false);
		m_table.setCellSelectionEnabled(false);
		m_table.setColumnSelectionAllowed(false);

		m_table.getColumnModel().getColumn(0).setPreferredWidth(15);
	}

	public void clear() {
		m_label.setText("");
		clearTableData();
	}

	@Override
	public void show() {
		dock(3, 0);
	}

	/**
	 * The position and index arguments are not read; the shared instance is docked at position 3,
	 * index 0, then activated and made visible.
	 */
	private void dock(int position, int index) {
		getInstance();
		DockingParam docking = new DockingParam();
		docking.setPosition(m_ins, 3, 0);
		DockStation dockStation = DockStation.getDockStation();
		dockStation.dock(m_ins, docking);

		dockStation.activateDockable(m_ins);
		dockStation.setDockableVisible(m_ins, true);
	}

	@Override
	public JPanel getGUI() {
		return m_panel;
	}

	public String getTabName() {
		return "Properties";
	}

	public String getTitle() {
		return "Properties";
	}

	public boolean isSingleInstance() {
		return true;
	}

	@Override
	public HelpInfo getHelpInfo() {
		return new HelpInfo("DUMAC101");
	}

	/**
	 * Rebuilds the rows from the remembered selection. Any exception from the handlers is dropped,
	 * leaving whatever rows were added before it.
	 */
	public void updatePanel() {
		if (m_event != null) {
			try {
				valueChanged(m_event);
				m_model.fireTableDataChanged();
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void valueChanged(TreeSelectionEvent e) {
		// A selection cleared to nothing is ignored, so the table keeps showing the previous node.
		if (e.getNewLeadSelectionPath() == null
				|| e.getNewLeadSelectionPath().getLastPathComponent() == null)
			return;
		m_event = e;
		Object obj = e.getNewLeadSelectionPath().getLastPathComponent();
		// The first matching type wins; a selection of any other type still replaces m_event but
		// leaves the table unchanged.
		if (obj instanceof ProjectNode) {
			projectNodeSelected((ProjectNode) obj);
		} else if (obj instanceof UserNode) {
			userNodeSelected((UserNode) obj);
		} else if (obj instanceof TableNode) {
			tableNodeSelected((TableNode) obj);
		} else if (obj instanceof ColumnNode) {
			columnNodeSelected((ColumnNode) obj);
		} else if (obj instanceof DatabaseProperties) {
			databasePropertiesSelected((DatabaseProperties) obj);
		} else if (obj instanceof SchemaProperties) {
			schemaPropertiesSelected((SchemaProperties) obj);
		} else if (obj instanceof TableProperties) {
			tablePropertiesSelected((TableProperties) obj);
		} else if (obj instanceof ColumnProperties) {
			columnPropertiesSelected((ColumnProperties) obj);
		}
	}

	@Override
	public int copy() {
		Clipboard clip = Toolkit.getDefaultToolkit().getSystemClipboard();

		// Returns 1 without touching the clipboard when no row or column is selected (index -1) or
		// an index is out of range. Otherwise it copies the cell's toString and returns 0.
		int column = m_table.getSelectedColumn();
		int row = m_table.getSelectedRow();
		if (column < 0 || column >= m_table.getColumnCount())
			return 1;
		if (row < 0 || row >= m_table.getRowCount())
			return 1;

		StringSelection st = new StringSelection(m_table.getValueAt(row,
				column).toString());
		clip.setContents(st, null);
		return 0;
	}

	@Override
	public int cut() {
		return 1;
	}

	@Override
	public boolean isCopyEnabled() {
		// Same range checks as copy, so the copy action is offered exactly when copy would
		// succeed.
		int column = m_table.getSelectedColumn();
		int row = m_table.getSelectedRow();
		if (column < 0 || column >= m_table.getColumnCount())
			return false;
		if (row < 0 || row >= m_table.getRowCount())
			return false;
		return true;
	}

	@Override
	public boolean isCutEnabled() {
		return false;
	}

	@Override
	public boolean isPasteEnabled() {
		return false;
	}

	@Override
	public int paste() {
		return 1;
	}

	@Override
	public String toString() {
		return "Node Properties Panel";
	}

	/**
	 * Project nodes show their database properties, so both kinds of selection give the same rows.
	 */
	protected void projectNodeSelected(ProjectNode firstNode) {
		DatabaseProperties dbp = firstNode.getDatabaseMigrationProperties();
		databasePropertiesSelected(dbp);
	}

	/**
	 * The title is the project name. The role row appears only for DBA connections, so the table
	 * has five rows for those and four otherwise.
	 */
	protected void databasePropertiesSelected(DatabaseProperties obj) {
		Project project = obj.getProject();
		ConnectionInfo info = project.getConnectionInfo();
		m_label.setText(project.getProjectName());
		clearTableData();
		addStrings(s_bundle.getString("PROP_HOSTNAME"), info.getHostName());
		addStrings(s_bundle.getString("PROP_PORT"), info.getDBPort());
		addStrings(s_bundle.getString("PROP_USERNAME"), info.getUser());
		if (info.getIsDBAUser())
			addStrings(s_bundle.getString("PROP_USERROLE"), "SYSDBA");
		addStrings(s_bundle.getString("PROP_SERVICE_NAME"), info.getDBServiceName());
		m_table.validate();
	}

	protected void userNodeSelected(UserNode firstNode) {
		SchemaProperties dbp = firstNode.getMigrationProperties();
		schemaPropertiesSelected(dbp);
	}

	/**
	 * A schema without a default tablespace shows an empty value; the object id row appears only
	 * in debug mode.
	 */
	protected void schemaPropertiesSelected(SchemaProperties obj) {
		m_label.setText(obj.getDBObject().getName());
		clearTableData();
		addStrings(s_bundle.getString("USER_NAME"), obj.getDBObject().getName());
		addStrings(s_bundle.getString("DEFAULT_TABSPACE"), obj.getDBObject()
				.getDefaultTableSpace() == null ? "" : obj.getDBObject()
				.getDefaultTableSpace().getName());
		if(Debugger.isDebug())
		addStrings("Object Id", obj.getDBObject().getObjID().intValue()+"");

		m_table.validate();
	}

	protected void tableNodeSelected(TableNode firstNode) {
		TableProperties tableProperties = firstNode.getMigrationProperties();
		tablePropertiesSelected(tableProperties);
	}

	/**
	 * The tablespace falls back to the translated NA text when missing. The size row appends B to
	 * the size description unless that description, trimmed, equals NA ignoring case, in which
	 * case it is shown unchanged.
	 */
	protected void tablePropertiesSelected(TableProperties obj) {
		Table tab = obj.getDBObject();
		m_label.setText(tab.getName());
		clearTableData();
		addStrings(s_bundle.getString("PROP_TABLE_ID"), tab.getObjID().toString());
		addStrings(s_bundle.getString("PROP_TABLE_NAME"), tab.getName());
		addStrings(s_bundle.getString("PROP_SCHEMA_NAME"), tab.getUser().getName());
		
		String NA = ResourceBundle.getBundle(Translations.class.getName())
				.getString("NA");
		String tableName = (tab.getTableSpace() != null ? tab
				.getTableSpace().getName() : NA);

		addStrings(s_bundle.getString("DEFAULT_TABSPACE"), tableName);
		String byteString = (NA.equalsIgnoreCase(tab.getUsedSizeDesc().trim())) ? ""
				: "B";
		addStrings(s_bundle.getString("PROP_TABLE_SIZE"), tab.getUsedSizeDesc()
				+ byteString);
		if(Debugger.isDebug())
		addStrings("Object Id", tab.getObjID().intValue()+"");
		m_table.validate();
	}

	protected void columnNodeSelected(ColumnNode firstNode) {
		ColumnProperties columnProperties = firstNode.getMigrationProperties();
		columnPropertiesSelected(columnProperties);
	}

	protected void columnPropertiesSelected(ColumnProperties obj) {
		Column col = obj.getDBObject();
		m_label.setText(col.getName());
		clearTableData();
		addStrings(s_bundle.getString("PROP_COLUMN_NAME"), col.getName());
		// ADT attributes carry a data type of the form parent.attribute, split at the last dot:
		// PERSON_T.ADDR.CITY gives parent type PERSON_T.ADDR and data type CITY.
		if (col.isADTAttribute()) {
			String type = col.getDataType();
			int index = type.lastIndexOf('.');
			String parent_type = type.substring(0, index);
			String attr_type = type.substring(index + 1);
			addStrings(s_bundle.getString("PROP_COLUMN_PARENT_TYPE"), parent_type);
			addStrings(s_bundle.getString("PROP_COLUMN_DATA_TYPE"), attr_type);
		} else
			addStrings(s_bundle.getString("PROP_COLUMN_TYPE"), col.getDataType());

		// Refreshed before the length, nullability and primary-key rows read these values.
		col.refreshColumnProperty();
		col.refreshColumnConstraint();

		// The unit comes from character semantics: CHARS when true, BYTES otherwise, so a length
		// of 20 shows as 20 followed by the translated unit.
		addStrings(
				s_bundle.getString("PROP_COLUMN_LENGTH"),
				col.getLength()
						+ " "
						+ p_bundle.getString(col.isCharSemantic() ? "CHARS"
								: "BYTES"));
		addStrings(s_bundle.getString("PROP_COLUMN_NULL"), col.isNull() ? "Yes"
				: "No");
		addStrings(s_bundle.getString("PROP_COLUMN_PRIMARY_KEY"),
				col.isPrimaryKey() ? "Yes" : "No");

		if(Debugger.isDebug())
		addStrings("Object Id", col.getObjID().intValue()+"");
		m_table.validate();
		// The cleansing row is added after validate, and only while the project's conversion
		// status is not COMPLETE and an action other than None is set.
		CleanseAction cleaningAction = obj.getCleanseAction();
		ConversionStatus status = obj.getProject().getConversionStatus();
		if (!status.equals(ConversionStatus.COMPLETE)) {
			if (cleaningAction != null
					&& !CleanseAction.None.equals(cleaningAction)) {

				addStrings(s_bundle.getString("PROP_COLUMN_CLEANSING_ACTION"),
						cleaningAction.getCleansingActionDesc());
			}
		}
	}

	/**
	 * Empties the row vector the model was built on, then fires data-changed so the table drops
	 * the old rows before new ones are added.
	 */
	private void clearTableData() {
		m_data.clear();
		m_model.fireTableDataChanged();
	}

	/**
	 * Appends one label/value row through the model, which notifies the table.
	 */
	private void addStrings(String s1, String s2) {
		Vector<String> v = new Vector<String>();
		v.add(s1);
		v.add(s2);
		m_model.addRow(v);
	}

	/**
	 * The title comes from the PROPERTIES translation, unlike getTitle and getTabName, which
	 * return fixed text.
	 */
	public String getTitleName() {
		return s_bundle.getString("PROPERTIES");
	}

}
