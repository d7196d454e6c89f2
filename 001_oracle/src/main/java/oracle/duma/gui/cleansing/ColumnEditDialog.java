/*
 * Builds and runs a modal Swing dialog in which the user changes one or more character columns of
 * a single table, either at once or as a scheduled action. The possible changes are lengthening
 * the columns, migrating them to another data type, switching byte-length columns to character
 * semantics, or, when scheduled, recording that no change is wanted. initGUI lays out the column
 * and dependency tables and the option controls and wires the listeners, and every selection
 * change in the column table goes through showRelatedMigrateDataType, which recomputes the offered
 * target types, measures, input limits and default lengths. Apply runs apply, which checks the
 * entered lengths and asks for confirmation. applyChange then hands the selected rows to one of
 * four workers under a progress monitor. Each worker either records the change through
 * ScheduleColumnModification or executes it through ModifyColumn, and dispatches an event for the
 * columns that succeeded.
 */
package oracle.duma.gui.cleansing;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import oracle.duma.data.cleansing.ModifyColumn;
import oracle.duma.data.cleansing.ScheduleColumnModification;
import oracle.duma.data.cleansing.ScheduledCleanseDescriptor;
import oracle.duma.data.cleansing.TableDependency;
import oracle.duma.data.cleansing.TableDependencyUtil;
import oracle.duma.data.common.CLOBProperties;
import oracle.duma.data.common.Column;
import oracle.duma.data.common.ColumnTypeConstant;
import oracle.duma.data.common.Database;
import oracle.duma.data.common.IDatabase;
import oracle.duma.data.common.Index;
import oracle.duma.data.common.Table;
import oracle.duma.data.recovery.ProcessingState;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.gui.cleansing.cache.TableInfo;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.TableNode;
import oracle.duma.gui.common.components.ProgressMonitor;
import oracle.duma.gui.common.components.TitledSeparator;
import oracle.duma.gui.common.components.button.AccessableButton;
import oracle.duma.gui.common.event.DUMAEvent;
import oracle.duma.gui.common.event.EventDispatcher;
import oracle.duma.gui.common.event.EventID;
import oracle.duma.gui.common.properties.CleanseAction;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.PropertiesCache;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.common.status.ScanStatus;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.gui.util.JTextInputNumberFilter;
import oracle.duma.gui.util.NormalJTable;
import oracle.duma.gui.util.SortableTable;
import oracle.duma.gui.util.WrapLabel;
import oracle.duma.gui.util.WrappedLabel;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogUtil;
import oracle.i18n.text.OraBoot;
import oracle.ide.Ide;
import oracle.sql.ROWID;

/**
 * Controller for the modal column edit dialog: the constructor builds it completely, showDialog
 * shows it and returns m_actionValue once it is disposed, which is 0 after a successful apply and
 * 2 otherwise.
 */
public class ColumnEditDialog {
	private static final ResourceBundle s_bundle = ResourceBundle.getBundle(CleansingTranslations.class.getName());
	private static final String CHAR_SEMANTIC = s_bundle.getString("CHARACTER");
	private static final String BYTE_SEMANTIC = s_bundle.getString("BYTES");
	/**
	 * Bytes come first, so selecting index 0 of a measure combo, as showRelatedMigrateDataType and
	 * the migrate type listener do, chooses byte semantics.
	 */
	private static String[] ALL_SEMANTIC = { BYTE_SEMANTIC, CHAR_SEMANTIC };
	private static final String DATATYPE_CHAR = "CHAR";
	private static final String DATATYPE_VARCHAR = "VARCHAR2";
	private static final String DATATYPE_CLOB = "CLOB";
	private static final String DATATYPE_RAW = "RAW";
	private static final String DATATYPE_LONG = "LONG";
	private static final String DATATYPE_LONGRAW = "LONG RAW";

	/**
	 * Offered as migration targets when no single column is selected; the per-type arrays below
	 * narrow it once a source type is known.
	 */
	private static final String[] ALL_DATA_TYPE = { DATATYPE_VARCHAR, DATATYPE_CLOB, DATATYPE_RAW, DATATYPE_LONGRAW };
	/**
	 * Target lists keyed by source type (CHAR, VARCHAR2, LONG); the EXCLUDE_CLOB variants replace
	 * them on a multibyte database when the project has an assumed charset or the column is in
	 * m_taggedColumns.
	 */
	private static final String[] CHAR_MIGRATE_TYPE = { DATATYPE_VARCHAR, DATATYPE_CLOB, DATATYPE_RAW };
	private static final String[] CHAR_MIGRATE_TYPE_EXCLUDE_CLOB = { DATATYPE_VARCHAR, DATATYPE_RAW };
	private static final String[] VARCHAR2_MIGRATE_TYPE = { DATATYPE_CLOB, DATATYPE_RAW };
	private static final String[] VARCHAR2_MIGRATE_TYPE_EXCLUDE_CLOB = { DATATYPE_RAW };
	private static final String[] LONG_MIGRATE_TYPE = { DATATYPE_CLOB, DATATYPE_LONGRAW };
	private static final String[] LONG_MIGRATE_TYPE_EXCLUDE_CLOB = { DATATYPE_LONGRAW };

	/**
	 * Chooses between recording a scheduled action and changing the column right away; it decides
	 * the dialog title, whether the no-modification option exists, and which backend class each
	 * worker uses.
	 */
	private boolean scheduled = false;
	private JDialog m_dialog;

	/**
	 * Private copy of the constructor's list; CleansingColumnModel copies it in the same order, so
	 * a row index in the table is also an index into this list.
	 */
	private List<ColumnProperties> columns = new ArrayList<ColumnProperties>();
	/**
	 * Kept by reference and read only through size and contains in showRelatedMigrateDataType, so
	 * it must not be null when the database is multibyte.
	 */
	private List<ColumnProperties> m_taggedColumns;
	/**
	 * Mirrors the rows of the dependency table: DependencyTableModel.updataData clears and refills
	 * this outer list along with its own.
	 */
	private List<TableDependency> m_dependencyList = new ArrayList<TableDependency>();

	private JPanel m_gui = new JPanel();

	private JLabel ctlabel = new JLabel(s_bundle.getString("COLUMN_LABEL"));
	private CleansingColumnModel m_columnsModel;
	private NormalJTable m_columnsTable;

	private JLabel detlabel = new JLabel(s_bundle.getString("DEPENDENCY_LABEL"));
	private DependencyTableModel m_dependencyModel;
	private JTable m_depenTable;

	/**
	 * Migrate to character semantics
	 */
	private JRadioButton toCharSemanticRadio = new JRadioButton(s_bundle.getString("MIGRATE_TO_CHARACTER"));

	private JRadioButton lengthenRadio = new JRadioButton(s_bundle.getString("LENGTHEN_TO"));
	/**
	 * Starts out limited to 1..4000 with up to four digits; initGUI and showRelatedMigrateDataType
	 * swap in other filter documents (2000 for CHAR, 32767 with five digits where long VARCHAR2 is
	 * supported).
	 */
	private JTextField lengthen = new JTextField(
			new JTextInputNumberFilter(Integer.class, 4, Integer.valueOf(1), Integer.valueOf(4000)), "", 4);
	private JComboBox lengthenMeasure = new JComboBox(ALL_SEMANTIC);

	private JRadioButton migrateRadio = new JRadioButton(s_bundle.getString("MIGRATE_TO"));
	private JLabel m_lengthlabel = new JLabel(s_bundle.getString("LENGTHEN_LABEL"));
	private JTextField migrate = new JTextField(
			new JTextInputNumberFilter(Integer.class, 4, Integer.valueOf(1), Integer.valueOf(4000)), "", 4);
	private JComboBox migrateType = new JComboBox(ALL_DATA_TYPE);
	private JComboBox migrateMeasure = new JComboBox(ALL_SEMANTIC);
	private JButton m_btnProperty = new JButton(s_bundle.getString("BTN_PROPERTY_LABEL"));

	/**
	 * Added to the layout and to the button group only in scheduled mode, where it is also the
	 * initial choice.
	 */
	private JRadioButton nomodify = new JRadioButton(s_bundle.getString("NO_MODIFICATION"));// scheduled

	private JButton m_applyButton;
	private AccessableButton m_cancelButton;

	/**
	 * Cache for getCharMaxLength: filled on the first call from that column's database character
	 * set and reused for every later column.
	 */
	private Integer m_charMaxLengthValue = null;
	/**
	 * Null until the property editor has run; passed to the CLOB migration calls, which therefore
	 * get null if the user never opened the editor.
	 */
	private CLOBProperties m_clobProperties;

	private BigDecimal m_tableId;
	private Project m_project;

	/**
	 * exceptionMsg gathers per-column database errors joined with an HTML line break and is reset
	 * in apply before each run; errorMsg receives a worker's result from inside the progress
	 * monitor's runnable.
	 */
	private String exceptionMsg, errorMsg;
	/**
	 * Set by the lengthen and migrate workers to whether any column succeeded; apply shows its
	 * success message only while it is true.
	 */
	private boolean m_isCleanseDone = true;
	/**
	 * Returned by showDialog; stays 2 unless apply finishes without an error message, which sets
	 * it to 0.
	 */
	private int m_actionValue = 2;

	private static DMULogger s_logger = LogUtil.getInstance().getLogger(ColumnEditDialog.class.getName());
	/**
	 * Filled by initGUI before the first call to showRelatedMigrateDataType, which uses it to drop
	 * CLOB from the offered targets.
	 */
	private boolean m_isMBdb = false;

	
	/**
	 * Upper bound, compared with a strict less-than, for the summed byte length of an
	 * index-organized table's columns in checkFeasibility4IOT.
	 */
	private static final int IOT_INDEX_MAXIMUM_SIZE = 3206;

	/**
	 * columnList must not be null and tableProp must carry a table and a project; later table
	 * lookups go through PropertiesCache with the stored object id rather than through this
	 * tableProp.
	 */
	public ColumnEditDialog(List<ColumnProperties> columnList, List<TableDependency> dependencyList,
			List<ColumnProperties> m_taggedColumns, boolean isScheduled, TableProperties tableProp) {
		columns.addAll(columnList);
		if (dependencyList != null) {
			m_dependencyList.addAll(dependencyList);
		}
		this.m_taggedColumns = m_taggedColumns;
		setScheduled(isScheduled);
		m_tableId = tableProp.getTable().getObjID();
		m_project = tableProp.getProject();
		initGUI();
	}

	/**
	 * Order matters here: layout first, then listeners, then m_isMBdb, then all rows are selected
	 * and showRelatedMigrateDataType and restoreCleansingAction set the controls, and only after
	 * that are the table's selection, mouse and key listeners added, so the initial selection does
	 * not trigger them.
	 */
	private void initGUI() {
		m_gui.setLayout(new GridBagLayout());
		m_gui.setOpaque(true);
		m_gui.setBackground(GuiUtil.COLOR_LIGHT_BLUE);

		int row = 0;
		int gap = 10;
		int gap_top = 6;
		int gap_leftIndent = 16;
		int sub_gap = 8;
		// This Insets object is changed between add calls; that is harmless because GridBagLayout
		// copies the constraints when a component is added.
		Insets inset = new Insets(gap, gap, 0, 0);
		GridBagConstraints gbc = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, inset, 0, 0);

		++row;
		gbc.gridy = row;
		inset.top = gap_top;
		gbc.insets = inset;
		m_gui.add(ctlabel, gbc);

		m_columnsModel = new CleansingColumnModel(columns);
		m_columnsTable = new NormalJTable(m_columnsModel);

		m_columnsTable.useNormalCellRenderer(true);

		JScrollPane jsp1 = new JScrollPane(m_columnsTable);
		jsp1.getViewport().setOpaque(true);
		jsp1.getViewport().setBackground(Color.white);

		++row;
		gbc.gridy = row;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(6, gap, 0, gap);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weighty = 1;
		gbc.weightx = 1;
		m_gui.add(jsp1, gbc);

		// dependency table
		++row;
		gbc.gridwidth = 1;
		gbc.gridy = row;
		gbc.insets = new Insets(gap_top, gap, 0, 0);
		gbc.fill = GridBagConstraints.NONE;
		gbc.weighty = 0;
		gbc.weightx = 0;
		m_gui.add(detlabel, gbc);

		m_dependencyModel = new DependencyTableModel(new ArrayList<TableDependency>(m_dependencyList));
		m_depenTable = new SortableTable(m_dependencyModel);
		JScrollPane jsp3 = new JScrollPane(m_depenTable);
		jsp3.getViewport().setOpaque(true);
		jsp3.getViewport().setBackground(Color.white);

		++row;
		gbc.gridy = row;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(6, gap, 0, gap);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weighty = 1;
		gbc.weightx = 1;
		m_gui.add(jsp3, gbc);

		TitledSeparator tlSep = new TitledSeparator(s_bundle.getString("MODIFICATION"));
		++row;
		gbc.gridy = row;
		gbc.gridx = 0;
		gbc.weightx = 1.0d;
		gbc.weighty = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(gap_top, gap, 0, gap);
		m_gui.add(tlSep, gbc);

		// Scans for the first column that is not byte semantic; reaching the end means every
		// column uses byte semantics, and only then is the option to migrate to character
		// semantics shown.
		int idx = 0;
		for (; idx < columns.size(); idx++) {
			if (!columns.get(idx).getDBObject().isByteSemantic())
				break;
		}
		boolean allByteSemantics = (idx == columns.size());
		if (allByteSemantics) {
			++row;
			gbc.gridy = row;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.insets = new Insets(gap_top, gap, 0, 0);
			gbc.fill = GridBagConstraints.NONE;
			gbc.weighty = 0;
			gbc.weightx = 0;
			m_gui.add(toCharSemanticRadio, gbc);
		}

		++row;
		gbc.gridy = row;
		gbc.gridwidth = 1;
		gbc.insets = new Insets(gap_top, gap, 0, 0);
		gbc.fill = GridBagConstraints.NONE;
		gbc.weighty = 0;
		gbc.weightx = 0;
		m_gui.add(lengthenRadio, gbc);
		++gbc.gridx;
		gbc.insets = new Insets(gap_top, gap_leftIndent, 0, 0);
		gbc.ipadx = 10;
		gbc.fill = GridBagConstraints.BOTH;
		m_gui.add(lengthen, gbc);
		gbc.ipadx = 0;
		gbc.fill = GridBagConstraints.NONE;
		++gbc.gridx;
		gbc.insets.left = 5;
		m_gui.add(lengthenMeasure, gbc);

		// Starts disabled; the else branch further down enables these fields when the
		// character-semantics option is absent and lengthen becomes the default choice.
		lengthen.setEnabled(false);
		lengthen.setEditable(false);
		lengthenMeasure.setEnabled(false);

		++row;
		gbc.gridy = row;
		gbc.gridx = 0;
		gbc.gridwidth = 1;
		gbc.insets = new Insets(gap_top, gap, 0, 0);
		m_gui.add(migrateRadio, gbc);
		++gbc.gridx;

		gbc.insets = new Insets(gap_top, gap_leftIndent, 0, 0);
		gbc.ipadx = 10;
		m_gui.add(migrateType, gbc);
		gbc.insets = new Insets(gap_top - 4, gap_leftIndent, 0, 0);
		++gbc.gridx;
		gbc.ipadx = 10;
		gbc.anchor = GridBagConstraints.EAST;
		m_gui.add(m_lengthlabel, gbc);
		++gbc.gridx;
		gbc.insets.left = sub_gap;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.ipadx = 50;
		gbc.anchor = GridBagConstraints.WEST;
		m_gui.add(migrate, gbc);
		++gbc.gridx;
		gbc.ipadx = 0;
		gbc.insets.left = 5;
		gbc.fill = GridBagConstraints.NONE;
		m_gui.add(migrateMeasure, gbc);
		++gbc.gridx;
		gbc.ipadx = 0;
		gbc.insets.left = 5;
		gbc.fill = GridBagConstraints.NONE;
		m_gui.add(m_btnProperty, gbc);

		m_btnProperty.setEnabled(false);
		if (isScheduled()) {
			++row;
			gbc.gridy = row;
			gbc.gridx = 0;
			gbc.insets = new Insets(gap_top, gap, 0, 0);
			m_gui.add(nomodify, gbc);
		}

		JPanel btnPanel = new JPanel();
		btnPanel.setLayout(new GridBagLayout());
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.BOTH;
		btnPanel.add(Box.createGlue(), gbc);
		m_applyButton = new JButton(s_bundle.getString("APPLY_LABEL"));
		m_cancelButton = new AccessableButton(s_bundle.getString("CANCEL_LABEL"));

		++gbc.gridx;
		gbc.weightx = 0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(gap_top, 8, gap, 0);
		btnPanel.add(m_applyButton, gbc);
		gbc.insets.right = gap;
		++gbc.gridx;
		btnPanel.add(m_cancelButton, gbc);

		++row;
		gbc.gridy = row;
		gbc.gridx = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(0, 0, 0, 0);
		m_gui.add(btnPanel, gbc);

		// The character-semantics radio joins the group only when it was laid out. In scheduled
		// mode nomodify is selected last and so overrides the default chosen here.
		ButtonGroup group = new ButtonGroup();
		if (allByteSemantics) {
			toCharSemanticRadio.setSelected(true);
			group.add(toCharSemanticRadio);
		} else {
			lengthenRadio.setSelected(true);
			lengthenMeasure.setEnabled(true);
			lengthen.setEnabled(true);
			lengthen.setEditable(true);
		}
		group.add(lengthenRadio);
		group.add(migrateRadio);
		if (isScheduled()) {
			group.add(nomodify);
			nomodify.setSelected(true);
		}
		m_dialog = new JDialog(Ide.getMainWindow(), true);
		m_dialog.setContentPane(m_gui);
		if (isScheduled()) {
			m_dialog.setTitle(s_bundle.getString("COLUMN_SCHEDULED_MODIFY_DIALOG_TITLE"));
		} else {
			m_dialog.setTitle(s_bundle.getString("COLUMN_IMMEDIATE_MODIFY_DIALOG_TITLE"));
		}

		m_btnProperty.setMnemonic('r');
		m_btnProperty.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				modifyProperty();
			}
		});

		// The first CHAR column caps lengthen at 2000 and ends the loop, so its limit wins over
		// later columns. Earlier columns that support long VARCHAR2 raise both fields to 32767.
		// Example: VARCHAR2 with long support followed by CHAR leaves lengthen at 2000 and migrate
		// at 32767.
		for (ColumnProperties prop: columns) {
			Column column = prop.getDBObject();
			if (column.getOriginalType().equals(DATATYPE_CHAR)) {
				lengthen.setDocument(new JTextInputNumberFilter(Integer.class, 4, Integer.valueOf(1), Integer.valueOf(2000)));
				break;
			}
			if (column.isSupportLongVarchar2()) {
				lengthen.setDocument(new JTextInputNumberFilter(Integer.class, 5, Integer.valueOf(1), Long.valueOf(32767)));
				migrate.setDocument(new JTextInputNumberFilter(Integer.class, 5, Integer.valueOf(1), Long.valueOf(32767)));
			}
		}

		// With a single CHAR or VARCHAR2 column the lengthen field starts at its default cleansing
		// length; for character semantics that byte count is divided by the maximum bytes per
		// character, e.g. 400 bytes with 4 bytes per character shows 100.
		if (columns.size() == 1) {
			Column column = columns.get(0).getDBObject();
			String ctype = column.getOriginalType();
			if (ctype.equals(DATATYPE_VARCHAR) || ctype.equals(DATATYPE_CHAR)) {
				long currLen = column.getDefaultLengthForCleansing();
				if (column.isByteSemantic()) {
					lengthen.setText(currLen + "");
					lengthenMeasure.setSelectedItem(BYTE_SEMANTIC);
				} else if (column.isCharSemantic()) {
					lengthen.setText(currLen / getCharMaxLength(column) + "");
					lengthenMeasure.setSelectedItem(CHAR_SEMANTIC);
				}
			}
		}

		// Runs on both select and deselect. With exactly one row selected it rebuilds the measure
		// list (bytes only for a RAW column) and refills the default length; with several rows it
		// keeps both measures and picks bytes. It always finishes by enabling the lengthen
		// controls to match the radio state.
		lengthenRadio.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent event) {
				ListSelectionModel lsm = m_columnsTable.getSelectionModel();
				if (!lsm.isSelectionEmpty()) {
					ColumnProperties colProp = null;
					int minIndex = lsm.getMinSelectionIndex();
					int maxIndex = lsm.getMaxSelectionIndex();
					String[] measures = ALL_SEMANTIC;
					if (minIndex == maxIndex) {
						colProp = m_columnsModel.getRowObject(minIndex);
						String ctype = colProp.getDBObject().getOriginalType();
						if (DATATYPE_RAW.equals(ctype)) {
							measures = new String[] { BYTE_SEMANTIC };
						}
					}
					lengthenMeasure.removeAllItems();
					for (String measure : measures) {
						lengthenMeasure.insertItemAt(measure, lengthenMeasure.getItemCount());
					}
					if (colProp != null) {
						Column column = colProp.getDBObject();
						long currLen = column.getDefaultLengthForCleansing();

						if (column.isByteSemantic()) {
							lengthen.setText(currLen + "");
							lengthenMeasure.setSelectedItem(BYTE_SEMANTIC);

						} else if (column.isCharSemantic()) {
							lengthen.setText(currLen / getCharMaxLength(column) + "");
							lengthenMeasure.setSelectedItem(CHAR_SEMANTIC);
						}
					} else {
						lengthenMeasure.setSelectedItem(BYTE_SEMANTIC);
					}
				}
				boolean enabled = lengthenRadio.isSelected();
				lengthenMeasure.setEnabled(enabled);
				lengthen.setEnabled(enabled);
				lengthen.setEditable(enabled);
			}
		});

		// Called before the migrate radio can be selected, so this disables the type combo, the
		// length field, its measure and the property button.
		setMigrateTypeSelection(false, false);
		// Reacts to a new target type. It first resets the length limit: 32767 with five digits
		// when the first column supports long VARCHAR2, otherwise 2000 for RAW and 4000 for the
		// rest. Then it rebuilds the measures (both only for CHAR or VARCHAR2 targets) and fills a
		// default length for a single selected row. selectedType is null while the combo is empty,
		// and the null check skips the rest.
		migrateType.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent event) {
				String selectedType = (String) migrateType.getSelectedItem();
				if (columns.size() > 0 && columns.get(0).getDBObject().isSupportLongVarchar2()) {
					migrate.setDocument(new JTextInputNumberFilter(Integer.class, 5, Integer.valueOf(1), Long.valueOf(32767)));
				} else if (DATATYPE_RAW.equals(selectedType)) {
					migrate.setDocument(new JTextInputNumberFilter(Integer.class, 4, Integer.valueOf(1), Integer.valueOf(2000)));
				} else {
					migrate.setDocument(new JTextInputNumberFilter(Integer.class, 4, Integer.valueOf(1), Integer.valueOf(4000)));
				}
				if (selectedType != null) {
					String[] measures;
					boolean isClob = DATATYPE_CLOB.equals(selectedType);
					boolean isLongType = isClob || DATATYPE_LONGRAW.equals(selectedType);
					setMigrateTypeSelection(isLongType, isClob);
					measures = new String[] { BYTE_SEMANTIC };
					if (DATATYPE_CHAR.equals(selectedType) || (DATATYPE_VARCHAR.equals(selectedType))) {
						measures = ALL_SEMANTIC;
					}
					migrateMeasure.removeAllItems();
					for (String measure : measures) {
						migrateMeasure.insertItemAt(measure, migrateMeasure.getItemCount());
					}

					ListSelectionModel lsm = m_columnsTable.getSelectionModel();
					if (!lsm.isSelectionEmpty()) {
						int minIndex = lsm.getMinSelectionIndex();
						if (minIndex == lsm.getMaxSelectionIndex()) {
							ColumnProperties colProp = m_columnsModel.getRowObject(minIndex);
							Column column = colProp.getDBObject();
							// The type code passed to getDefaultLengthForCleansing follows the
							// target: 23 for RAW, 96 for CHAR, 1 for VARCHAR2. For CLOB or LONG
							// RAW the field is cleared because no length is used.
							if (DATATYPE_RAW.equals(selectedType)) {
								migrate.setText(column.getDefaultLengthForCleansing(23) + "");
								migrateMeasure.setSelectedItem(BYTE_SEMANTIC);
							} else if (column.isByteSemantic()) {
								if (DATATYPE_CHAR.equals(selectedType)) {
									migrate.setText(column.getDefaultLengthForCleansing(96) + "");
								} else if (DATATYPE_VARCHAR.equals(selectedType)) {
									migrate.setText(column.getDefaultLengthForCleansing(1) + "");
								} else {
									migrate.setText("");
								}
								migrateMeasure.setSelectedItem(BYTE_SEMANTIC);
							} else if (column.isCharSemantic()) {
								// Character-semantic columns show the byte default divided by the
								// maximum bytes per character, the same conversion the lengthen
								// side uses.
								int charMaxLength=getCharMaxLength(column);
								if (DATATYPE_CHAR.equals(selectedType)) {
									migrate.setText(column.getDefaultLengthForCleansing(96) / charMaxLength + "");
								} else if (DATATYPE_VARCHAR.equals(selectedType)) {
									migrate.setText(column.getDefaultLengthForCleansing(1) / charMaxLength + "");
								} else {
									migrate.setText("");
								}
								migrateMeasure.setSelectedItem(CHAR_SEMANTIC);
							}
						}
					} else {
						// With no row selected there is no column to take a measure from, so the
						// first entry, bytes, is chosen.
						migrateMeasure.setSelectedIndex(0);
					}
				}
			}
		});

		// On each toggle of the migrate radio it re-derives the limit for RAW targets and, for a
		// single selected row with a CHAR, VARCHAR2 or RAW target, refills the default length
		// using the same type codes as the type listener. RAW always uses bytes. With several rows
		// the length is cleared. The final call enables or disables the migrate controls.
		migrateRadio.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent event) {
				String selectedType = (String) migrateType.getSelectedItem();
				if (DATATYPE_RAW.equals(selectedType)) {
					if (columns.size() > 0 && columns.get(0).getDBObject().isSupportLongVarchar2()) {
						migrate.setDocument(new JTextInputNumberFilter(Integer.class, 5, Integer.valueOf(1), Long.valueOf(32767)));
					} else {
						migrate.setDocument(new JTextInputNumberFilter(Integer.class, 4, Integer.valueOf(1), Integer.valueOf(2000)));
					}
				}
				ListSelectionModel lsm = m_columnsTable.getSelectionModel();
				if (!lsm.isSelectionEmpty()) {
					if (DATATYPE_CHAR.equals(selectedType) || DATATYPE_VARCHAR.equals(selectedType)
							|| DATATYPE_RAW.equals(selectedType)) {
						int minIndex = lsm.getMinSelectionIndex();
						if (minIndex == lsm.getMaxSelectionIndex()) {
							ColumnProperties colProp = m_columnsModel.getRowObject(minIndex);

							Column column = colProp.getDBObject();
							int bytes = 1;
							if (DATATYPE_CHAR.equals(selectedType)) {
								bytes = 96;
							} else if (DATATYPE_RAW.equals(selectedType)) {
								bytes = 23;
							}
							long currLen = column.getDefaultLengthForCleansing(bytes);
							if (column.isByteSemantic() || DATATYPE_RAW.equals(selectedType)) {
								migrate.setText(currLen + "");
								migrateMeasure.setSelectedItem(BYTE_SEMANTIC);
							} else {
								migrate.setText(currLen / getCharMaxLength(column) + "");
								migrateMeasure.setSelectedItem(CHAR_SEMANTIC);
							}
						} else {
							migrate.setText("");
						}
					}
				}
				boolean isClob = DATATYPE_CLOB.equals(selectedType);
				boolean isLongType = isClob || DATATYPE_LONGRAW.equals(selectedType);
				setMigrateTypeSelection(isLongType, isClob);
			}
		});

		m_applyButton.setMnemonic('p');
		m_applyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				apply();
			}
		});

		m_cancelButton.setMnemonic('C');
		// One listener serves both the button and the Escape hot key, so both close the dialog the
		// same way.
		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				cancel();
			}
		};
		m_cancelButton.addActionListener(listener);
		// Escape cancels.
		m_cancelButton.setHotKey(KeyEvent.VK_ESCAPE, 0, listener);

		// Must run before showRelatedMigrateDataType, which reads m_isMBdb to decide whether CLOB
		// stays among the targets.
		m_isMBdb = isMultibyteDatabase();
		if (this.columns.size() > 0) {
			// Selects every row. With more than one column the selected row count is above 1, so
			// the call below passes -1 and the controls are set up for the whole group.
			m_columnsTable.setRowSelectionInterval(0, columns.size() - 1);
		}
		showRelatedMigrateDataType(m_columnsTable.getSelectedRowCount() == 1 ? m_columnsTable.getSelectedRow() : -1,
				true);
		// Runs after the defaults are in place so that a stored action for a single column
		// overrides them.
		restoreCleansingAction();

		m_columnsTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		m_columnsTable.getSelectionModel().addListSelectionListener(new TSelectionListener());
		m_columnsTable.addMouseListener(new TMouseListener());
		m_columnsTable.addKeyListener(new TKeyListener());

		// Help topic shown when F1 is pressed.
		m_gui.putClientProperty("HelpID", "DUMAC183");
		toCharSemanticRadio.setMnemonic('S');
		lengthenRadio.setMnemonic('L');
		migrateRadio.setMnemonic('M');
		nomodify.setMnemonic('N');
		m_lengthlabel.setDisplayedMnemonic('E');
		migrate.setFocusAccelerator('e');
	}

	/**
	 * Reports a multibyte database through the project; a SQLException leaves the answer false.
	 */
	private boolean isMultibyteDatabase() {
		boolean isMB = false;
		try {
			isMB = getProject().getDatabase().isMultiByteDatabase();
		} catch (SQLException e) {

		}
		return isMB;
	}

	/**
	 * The type combo follows the migrate radio, the property button is enabled only for a CLOB
	 * target, and the length label, field and measure are disabled for CLOB and LONG RAW because
	 * those targets take no length.
	 */
	private void setMigrateTypeSelection(boolean isLongType, boolean isClob){
		migrateType.setEnabled(migrateRadio.isSelected());
		m_btnProperty.setEnabled(isClob && migrateRadio.isSelected());
		boolean enabled = !isLongType && migrateRadio.isSelected();
		// In case of CLOB and LONG RAW, no need to enter a lengthen
		// value.
		m_lengthlabel.setEnabled(enabled);
		migrate.setEditable(enabled);
		migrate.setEnabled(enabled);
		migrateMeasure.setEnabled(enabled);
	}
	/**
	 * Only for a single column, it reads that column's stored CleanseAction and descriptor and
	 * reselects the matching radio. Selecting the type fires the type listener, which writes a
	 * default length, so the stored length is written afterwards and replaces it; for CLOB no
	 * length is restored. Other actions leave the controls unchanged.
	 */
	private void restoreCleansingAction(){
		if (columns.size() <= 1) {
			CleanseAction action = columns.get(0).getCleanseAction();
			ScheduledCleanseDescriptor desc = action.getCleanseDescriptor();
			switch (action) {
			case Extend_Length:
				lengthenRadio.setSelected(true);
				if (desc.isLengthen2CharSemantic()) {
					lengthen.setText(desc.getScheduledCharLength() + "");
					lengthenMeasure.setSelectedItem(CHAR_SEMANTIC);
				} else {
					lengthen.setText(desc.getScheduledByteLength() + "");
					lengthenMeasure.setSelectedItem(BYTE_SEMANTIC);
				}
				break;
			case Change_Data_Type:
				migrateRadio.setSelected(true);
				String ctype = ColumnTypeConstant.getTypeName(desc.getScheduledType().intValue(), "");
				migrateType.setSelectedItem(ctype);
				if (!ctype.equals(DATATYPE_CLOB)) {
					if (desc.isLengthen2CharSemantic()) {
						migrate.setText(desc.getScheduledCharLength() + "");
						migrateMeasure.setSelectedItem(CHAR_SEMANTIC);
					} else {
						migrate.setText(desc.getScheduledByteLength() + "");
						migrateMeasure.setSelectedItem(BYTE_SEMANTIC);
					}
				}
				break;
			default:break;
			}
		}
	}

	/**
	 * Only a scheduled dialog reads a stored storage clause for the column; immediate mode, a
	 * missing clause or a SQLException (which is logged with the table and column ids) all return
	 * null, and otherwise the clause is parsed by getColbPropFromSQL.
	 */
	private CLOBProperties getCOLBPropFromSQL(ColumnProperties colProperty) {
		String config4clob = null;
		CLOBProperties colbProp = null;
		ConnectionInfo connInfo = colProperty.getDatabaseProperties().getConnectionInfo();
		Table table = colProperty.getDBObject().getTable();
		BigDecimal colId = colProperty.getDBObject().getInterColumnNum();
		ScheduleColumnModification schCol = null;
		if (isScheduled()) {
			schCol = new ScheduleColumnModification(connInfo, table.getObjID());
			try {
				config4clob = schCol.getCOLBPropFromSQL(colId);
			} catch (SQLException e) {
				s_logger.logMessage(Level.SEVERE, "DMU-35020", table.getName(),
						Integer.valueOf(table.getObjID().intValue()), Integer.valueOf(colId.intValue()));
			}
		}
		if (config4clob == null) {
			return colbProp;
		} else {
			return getColbPropFromSQL(config4clob);
		}
	}

	/**
	 * Parses a stored LOB storage clause; the whole string must match, otherwise null is returned.
	 * isLob is true exactly when "DISABLE " is absent. The storage mode, cache and logging words
	 * must equal the CLOBProperties enum constant names (CACHE READS: CACHE_READS), since valueOf throws
	 * IllegalArgumentException otherwise. Example: "CHUNK 8192 PCTVERSION 10" within the clause
	 * gives chunk size 8192 and version percentage 10.
	 */
	private CLOBProperties getColbPropFromSQL(String str) {
		CLOBProperties colbProp = null;
		Pattern configPattern = Pattern
				.compile("STORE AS ([A-Z]+) \\(TABLESPACE \\\"?([A-Z]+)\\\"? (DISABLE )?(STORAGE IN ROW )?"
						+ "CHUNK ([0-9]+) PCTVERSION ([0-9]+) (CACHE|NOCACHE|CACHE_READS|CACHE READS) (LOGGING|NOLOGGING|FILESYSTEM_LIKE_LOGGING) "
						+ "(STORAGE)? \\( INITIAL ([0-9]+) NEXT ([0-9]+) PCTINCREASE ([0-9]+)\\)+");

		// Groups 4 and 9 (the optional STORAGE IN ROW and STORAGE words) are matched but not read;
		// groups 10 to 12 carry the extent values.
		Matcher matcher = configPattern.matcher(str);
		if (matcher.matches()) {
			String storageType = matcher.group(1);
			String tablespaceName = matcher.group(2);
			boolean isLob = false;
			if (matcher.group(3) == null) {
				isLob = true;
			}
			int chunkSize = Integer.valueOf(matcher.group(5));
			int pctVersion = Integer.valueOf(matcher.group(6));
			String cache = matcher.group(7).replace(' ', '_');
			String logging = matcher.group(8);
			int initExtent = Integer.valueOf(matcher.group(10));
			int nextExtent = Integer.valueOf(matcher.group(11));
			int pctIncrease = Integer.valueOf(matcher.group(12));
			colbProp = new CLOBProperties(CLOBProperties.StoreAsMode.valueOf(storageType), tablespaceName, isLob,
					initExtent, nextExtent, pctIncrease, chunkSize, pctVersion, CLOBProperties.CacheMode
							.valueOf(cache), CLOBProperties.LoggingMode.valueOf(logging));

		}
		return colbProp;
	}

	/**
	 * Uses the selected row, or row 0 when none is selected. It seeds the editor with any stored
	 * clause, and after the modal editor closes whatever getClobProperties returns becomes
	 * m_clobProperties for the next CLOB migration.
	 */
	private void modifyProperty() {
		int column = 0;
		int sel = m_columnsTable.getSelectedRow();
		column = (sel < 0) ? 0 : sel;

		ColumnProperties colProperty = m_columnsModel.getRowObject(column);
		m_clobProperties = getCOLBPropFromSQL(colProperty);
		ClobPropertyEditor clobEditor = new ClobPropertyEditor(m_dialog, colProperty, m_clobProperties);
		clobEditor.showDialog();
		m_clobProperties = clobEditor.getClobProperties();
	}

	/**
	 * Writes a processing state to the recovery trace through the first row's project; apply calls
	 * it with STATE_CLEANSING before a worker and STATE_IDLE after, and a SQLException is only
	 * logged.
	 */
	private void updateCleansingStatus(ProcessingState state) {
		ColumnProperties colProperty = m_columnsModel.getRowObject(0);
		try {
			colProperty.getProject().getDatabase().getDBRecovery().updateActionTrace(state);
		} catch (SQLException e) {
			s_logger.logMessage(Level.SEVERE, "DMU-30003", e.getMessage() + "\n");
		}
	}

	/**
	 * Records a per-column CLOB migration in the recovery trace. The parameters are the state
	 * value (batch form when more than one rowid was fetched), the number 1, this column's rowid
	 * looked up by internal column number, and the column name. A null column is skipped.
	 */
	private void updateCleansingStatus(ColumnProperties colProperty, Map<BigDecimal, ROWID> colRowids){
		if (colProperty == null) {
			return;
		}
		boolean isBatchMigration = colRowids.size() > 1;
		List params = new ArrayList(6);
		params.add(Integer.valueOf(((isBatchMigration) ? ProcessingState.STATE_CHARS_TO_CLOBS
				: ProcessingState.STATE_CHAR_TO_CLOB).getStateValue()));
		params.add(Integer.valueOf(1));
		params.add(colRowids.get(colProperty.getDBObject().getInterColumnNum()));
		params.add(colProperty.getColumnName());
		try {
			colProperty.getProject().getDatabase().getDBRecovery().updateActionTrace(params);
		} catch (SQLException e) {

		}
	}
	
	/**
	 * Joins the internal column numbers into a comma list, e.g. 3 and 7 give "3,7", binds the
	 * table object id as the one prepared parameter, and returns the recovery rowid map keyed by
	 * column number; an empty or null list yields null.
	 */
	private Map<BigDecimal, ROWID> getColumnRowid(List<ColumnProperties> selectedColumn) {
		if (selectedColumn != null && selectedColumn.size() != 0) {
			StringBuilder primaryIds = new StringBuilder();
			for (ColumnProperties colProperty : selectedColumn) {
				primaryIds.append(colProperty.getDBObject().getInterColumnNum().intValue()).append(",");
			}
			if (primaryIds.length() > 0) {
				primaryIds.deleteCharAt(primaryIds.length() - 1);
			}
			List prepareParams = new ArrayList(1);
			prepareParams.add(selectedColumn.get(0).getDBObject().getTable().getObjID());
			return selectedColumn.get(0).getProject().getDatabase().getDBRecovery().getColumnRowidInfo(primaryIds.toString(),
					prepareParams);
		}
		return null;
	}
	
	/**
	 * Validates first, then confirms, then runs applyChange between two status updates, and
	 * finally reports. Any non-null result is shown as an error and keeps the dialog open.
	 * Otherwise a message is shown, the dialog is disposed, the cached TableInfo is dropped for
	 * immediate changes and the return value becomes 0.
	 */
	private void apply() {
		if (this.columns.size() <= 0) {
			return;
		}
		// With no selection the first row is used, so at least one column is always processed
		// here.
		int[] rows = m_columnsTable.getSelectedRows();
		if ((rows == null) || (rows.length == 0)) {
			rows = new int[1];
			rows[0] = 0;
		}

		List colPropList = new ArrayList(rows.length);
		for (int oneRow : rows) {
			colPropList.add(m_columnsModel.getRowObject(oneRow));
		}

		String result = null;
		String currCType;
		currCType = (String) migrateType.getSelectedItem();
		ColumnProperties currCol = (ColumnProperties) colPropList.get(0);
		// Bytes per character of the migration charset, used below to turn a character-semantic
		// length into bytes before comparing.
		int maxCharLen = getMaxCharLength(currCol);

		// An empty length with migration enabled gives an error here; the loop below only replaces
		// it with the shortening error, so a run with that result never reaches applyChange.
		if ((migrateRadio.isSelected()) && (migrate.isEnabled()) && (migrate.getText().trim().length() <= 0)) {
			result = s_bundle.getString("COLUMN_LENGTH_IS_NULL");
		}

		String type = (String) migrateType.getSelectedItem();
		for (ColumnProperties oneCol : (List<ColumnProperties>) colPropList) {
			int newLen;
			long newLenMaxByte = oneCol.getDBObject().getLength();
			// The entered length must not be below the current one. Non-numeric text counts as 0.
			// Example: a column of length 100 in character semantics, measured in bytes with 4
			// bytes per character, becomes 400, so entering 300 is rejected.
			if (lengthenRadio.isSelected()) {
				String checkNewLen = lengthen.getText().trim();
				try {
					newLen = Integer.valueOf(checkNewLen.trim()).intValue();
				} catch (NumberFormatException e) {
					newLen = 0;
				}
				if ((oneCol.getDBObject().isCharSemantic())
						&& (!CHAR_SEMANTIC.equals(lengthenMeasure.getSelectedItem()))) {
					newLenMaxByte *= maxCharLen;
				}
				if ((newLen < newLenMaxByte)) {
					result = s_bundle.getString("COLUMN_CANNOT_BE_SHORTENED");
					break;
				}
			} else if (migrateRadio.isSelected()) {
				String checkNewLen = migrate.getText().trim();
				try {
					newLen = Integer.valueOf(checkNewLen.trim()).intValue();
				} catch (NumberFormatException e) {
					newLen = 0;
				}
				final boolean isCHARsemantic = oneCol.getDBObject().isCharSemantic();
				// For VARCHAR2 targets the length is scaled only when a character-semantic column
				// is measured in bytes; for RAW targets a character-semantic column is always
				// scaled, since RAW has only bytes.
				if (DATATYPE_VARCHAR.equals(type) && (newLen != 0)) {
					if ((isCHARsemantic) && (!CHAR_SEMANTIC.equals(migrateMeasure.getSelectedItem()))) {
						newLenMaxByte *= maxCharLen;
					}
				} else if (DATATYPE_RAW.equals(type) && (isCHARsemantic)) {
					newLenMaxByte *= maxCharLen;
				}
				// CLOB and LONG RAW targets take no length, so they are exempt from the shortening
				// check.
				if ((newLen < newLenMaxByte) && (!DATATYPE_CLOB.equals(type)) && (!DATATYPE_LONGRAW.equals(type))) {
					result = s_bundle.getString("COLUMN_CANNOT_BE_SHORTENED");
					break;
				}
			}
		}

		TableProperties tableProp = getTableProperties();
		if (result == null) {
			// A non-zero answer from the warning dialog for a flagged schema cancels the apply; a
			// failure of that check shows an error and also stops.
			boolean skip=false;
			try {
				skip = tableProp.getTable().getUser().isPeopleSoftSchema()
						&& 0 != GuiUtil.showWarningDialog(m_dialog, new WrapLabel(
								s_bundle.getString("MODIFY_PSSCHEMA_DEFINITIION_WARNING"), 50),
								0);
			} catch (SQLException e1) {
				JOptionPane.showMessageDialog(m_dialog, s_bundle.getString("FAILED_QUERY_PS_SCHEMA"),
						DialogConstants.getString("LABEL_ERROR"), JOptionPane.ERROR_MESSAGE);
				return;
			}
			if (skip) {
				return;
			}
			// Immediate changes need an explicit Yes, because they alter the table at once.
			if (!isScheduled()) {
				if (JOptionPane.showConfirmDialog(m_dialog,
						new WrapLabel(s_bundle.getString("MODIFICATION_TAKE_EFFECT_IMMEDIATE")),
						DialogConstants.getString("WARNING"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
					return;
				}
			}
			
			// Scheduled RAW migrations are checked column by column; the first column that fails
			// shows its own error and stops the whole apply.
			if (isScheduled() && migrateRadio.isSelected() && DATATYPE_RAW.equals(currCType)) {
				for (ColumnProperties oneCol : (List<ColumnProperties>) colPropList) {
					if (!isValidToRawMigration(oneCol)) {
						return;
					}
				}
			}

			// CLOB migration is left out here because migrateColumns writes its own per-column
			// trace entry through the rowid map.
			if (!(migrateRadio.isSelected() && DATATYPE_CLOB.equals(currCType))) {
				updateCleansingStatus(ProcessingState.STATE_CLEANSING);
			}
			// Reset so that only errors from this run are appended to the message.
			this.exceptionMsg = null;
			result = applyChange(colPropList);
			updateCleansingStatus(ProcessingState.STATE_IDLE);
		}

		if ((result != null) && (result.length() > 0)) {
			String msg = String.format(s_bundle.getString("MODIFICATION_ERROR"), new Object[] { result.toString() });
			if (exceptionMsg != null) {
				msg += "<br>" + exceptionMsg;
			}

			JOptionPane.showMessageDialog(m_dialog, new WrapLabel(msg), s_bundle.getString("ERROR"),
					JOptionPane.ERROR_MESSAGE);
		} else {
			String key;
			if (isScheduled()) {
				if (nomodify.isSelected()) {
					key = "SCHEDULED_MODIFICATION_CANCELED";
				} else {
					key = "MODIFICATION_SCHEDULED";
				}
			} else {
				key = "MODIFICATION_COMPLETED";
			}
			String msg = s_bundle.getString(key);

			// False when no column succeeded or when the user declined the multibyte CLOB warning;
			// the dialog still closes, but without a message.
			if (m_isCleanseDone) {
				JOptionPane.showMessageDialog(m_dialog, new WrapLabel(msg));
			}

			cancel();

			if (!isScheduled()) {
				TableInfo.remove(tableProp);
			}

			m_actionValue = 0;
		}
	}

	/**
	 * For scanned tables it uses the longest value seen before conversion and the row count; if
	 * they can't be read, maxLength falls back to 0. byteLimit is the column's current size in
	 * bytes. Example: VARCHAR2(100) in character semantics with 3 bytes per character gives 300,
	 * so a new length of 250 passes when the scanned maximum is 200 and fails when it is 260.
	 */
	private boolean isValidToRawMigration(ColumnProperties col) {
		String type = col.getDBObject().getDataType();
		ScanStatus scanStatus = getTableProperties().getScanStatus();
		long rowcount = 0;
		long maxLength = 0;
		String columnName = col.getDBObject().getName();
		if (scanStatus == ScanStatus.SCANNED) {
			try {
				maxLength = col.getDBObject().getMaxLengthPrevConv();
				rowcount = col.getDBObject().getTable().getRowCount();
			} catch (Exception e) {
				maxLength = 0;
			}
		}
		long byteLimit = getByteLimit(col);

		// apply stops on an empty length before this point, so the text here holds a number.
		int newLenBytes = Integer.parseInt(migrate.getText().trim());
		if (DATATYPE_CHAR.equals(type)) {
			// CHAR columns pass when the new length reaches byteLimit, or when a scan found no
			// rows or a zero maximum length.
			if (newLenBytes < byteLimit && !(scanStatus == ScanStatus.SCANNED && rowcount == 0)
					&& !(scanStatus == ScanStatus.SCANNED && maxLength == 0)) {
				String msg = String.format(s_bundle.getString("CHAR_TO_RAW_ERROR"), columnName);
				JOptionPane.showMessageDialog(Ide.getMainWindow(), GuiUtil.createMoreMessage(msg, "DUMAC10000"),
						s_bundle.getString("ERROR"), JOptionPane.ERROR_MESSAGE);
				return false;
			}
		} else if (DATATYPE_VARCHAR.equals(type)) {
			// VARCHAR2 columns also pass when a scan shows every value fits, i.e. the new length
			// is at least the scanned maximum, or the scanned table has no rows.
			if (newLenBytes < byteLimit && (scanStatus != ScanStatus.SCANNED || newLenBytes < maxLength)
					&& !(scanStatus == ScanStatus.SCANNED && rowcount == 0)) {
				String msg = String.format(s_bundle.getString("VARCHAR_TO_RAW_ERROR"), columnName);
				JOptionPane.showMessageDialog(Ide.getMainWindow(), GuiUtil.createMoreMessage(msg, "DUMAC10001"),
						s_bundle.getString("ERROR"), JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		return true;
	}

	/**
	 * Takes the connection from the first column's project, then runs the worker for the selected
	 * radio under a progress monitor and waits for it; the worker's message comes back through
	 * errorMsg. For lengthen an empty field is reported before any work starts.
	 */
	private String applyChange(List<ColumnProperties> colPropList) {
		final ConnectionInfo connInfo;
		if ((colPropList != null) && (colPropList.size() > 0)) {
			ColumnProperties property = colPropList.get(0);
			connInfo = property.getProject().getConnectionInfo();
		} else {
			connInfo = null;
		}
		if (lengthenRadio.isSelected()) {
			if (lengthen.getText().trim().length() <= 0) {
				return s_bundle.getString("COLUMN_LENGTH_IS_NULL");
			}

			new ProgressMonitor(Ide.getMainWindow(), s_bundle.getString("EDITOR_SAVE_CHANGES"))
					.invokeAndWait(new Runnable() {
						public void run() {
							errorMsg = lengthenColumns(connInfo, colPropList);
						}
					});
		} else if (migrateRadio.isSelected()) {
			new ProgressMonitor(Ide.getMainWindow(), s_bundle.getString("EDITOR_SAVE_CHANGES"))
					.invokeAndWait(new Runnable() {
						public void run() {
							errorMsg = migrateColumns(connInfo, colPropList);
						}
					});
		} else if (toCharSemanticRadio.isSelected()) {
			new ProgressMonitor(Ide.getMainWindow(), s_bundle.getString("EDITOR_SAVE_CHANGES"))
					.invokeAndWait(new Runnable() {
						public void run() {
							errorMsg = migrateColumn2CharSemantic(connInfo, colPropList);
						}
					});
		} else if (nomodify.isSelected()) {
			new ProgressMonitor(Ide.getMainWindow(), s_bundle.getString("EDITOR_SAVE_CHANGES"))
					.invokeAndWait(new Runnable() {
						public void run() {
							errorMsg = columnWithNoModification(connInfo, colPropList);
						}
					});
		}
		return errorMsg;

	}

	/**
	 * Checks run in order and the first failure shows its own message. A SYS-owned table needs
	 * confirmation. Primary keys, partition keys and clustered tables are refused. Constraints
	 * unsupported for LOBs are dropped after confirmation, and the drop result is returned
	 * straight away, so the trigger check is not reached for such a column.
	 */
	private boolean feasibilityTest4MigrateColumn2Clob(ColumnProperties colProperty) {
		boolean isFeasible = true;
		Table table = colProperty.getDBObject().getTable();
		if ("SYS".equalsIgnoreCase(table.getUser().getName())
				&& JOptionPane.OK_OPTION != JOptionPane.showConfirmDialog(m_dialog, new WrappedLabel(
						s_bundle.getString("DATABASE_MUST_IN_UPGRAGE_MODE")))) {
			return false;
		}

		if (colProperty.getDBObject().isPrimaryKey()) {
			JOptionPane.showMessageDialog(m_dialog, new WrappedLabel(s_bundle
					.getString("PRIMARY_KEY_CANNOT_MIGRATE_TO_CLOB")), DialogConstants.getString("LABEL_ERROR"),
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		if (colProperty.getDBObject().isPartitionKey()) {
			JOptionPane.showMessageDialog(m_dialog, new WrappedLabel(s_bundle
					.getString("PARTITION_KEY_CANNOT_MIGRATE_TO_CLOB")), DialogConstants.getString("LABEL_ERROR"),
					JOptionPane.ERROR_MESSAGE);
			return false;
		}

		if (table.isClusterTable()) {
			JOptionPane.showMessageDialog(m_dialog, new WrappedLabel(s_bundle
					.getString("CLOB_NOT_SUPPORT_IN_CLUSTERED_TABLE")), DialogConstants.getString("LABEL_ERROR"),
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		if (colProperty.getDBObject().isLobUnsupportConstraintOn()) {
			if (JOptionPane
					.showConfirmDialog(m_dialog, new WrappedLabel(s_bundle.getString("CONSTRAINTS_ON_COLUMN_DROP_INFO")))
					!= JOptionPane.OK_OPTION) {
				return false;
			}
			return dropLobUnsupportConstraints(colProperty.getDBObject());
		}

		if (colProperty.getDBObject().isTriggerOn()) {
			JOptionPane.showMessageDialog(m_dialog, new WrappedLabel(s_bundle
					.getString("TRIGGER_ON_COLUMN_CANNOT_MIGRATE_TO_CLOB")), DialogConstants.getString("LABEL_ERROR"),
					JOptionPane.ERROR_MESSAGE);
			return false;
		}

		return isFeasible;
	}

	/**
	 * A SQLException whose SQL state is "INDEX" shows the index-drop message; any other shows the
	 * constraint-drop message, each with the exception text.
	 */
	private boolean dropLobUnsupportConstraints(Column column) {
		try {
			column.dropLobUnsupportConstraints();
			return true;
		} catch (SQLException e) {
			String failedMsg = "DROP_CONSTRAINT_FAILED";
			if ("INDEX".equals(e.getSQLState())) {
				failedMsg = "DROP_INDEX_FAILED";
			}
			JOptionPane.showMessageDialog(m_dialog, new WrapLabel(String.format(s_bundle.getString(failedMsg), e
					.getMessage())), DialogConstants.getString("LABEL_ERROR"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	/**
	 * Semantic is 1 for characters and 0 for bytes. In immediate mode the pre-step SQL (phase 0)
	 * runs once for all columns before the loop, and the post-step SQL (phase 1) runs only if at
	 * least one column succeeded. A pre-step failure returns its message without its last
	 * character and changes nothing.
	 */
	private String lengthenColumns(ConnectionInfo connInfo, List<ColumnProperties> colPropList) {
		int semantic = 0;
		if (ColumnEditDialog.CHAR_SEMANTIC.equals(lengthenMeasure.getSelectedItem())) {
			semantic = 1;
		} else if (ColumnEditDialog.BYTE_SEMANTIC.equals(lengthenMeasure.getSelectedItem())) {
			semantic = 0;
		}

		// applyChange has already returned for an empty field, and the input filter admits only
		// digits, so this parse gets a number.
		int newLength = Integer.parseInt(lengthen.getText().trim());

		StringBuilder result = new StringBuilder();
		ModifyColumn modClob = null;
		ScheduleColumnModification schColLength = null;
		ColumnProperties colProp = colPropList.get(0);
		Column firstColumn = colProp.getDBObject();
		Table tmptab = firstColumn.getTable();
		if (isScheduled()) {
			schColLength = new ScheduleColumnModification(connInfo, tmptab.getObjID());
		} else {
			modClob = new ModifyColumn(connInfo, tmptab.getUser().getName(), tmptab.getName(), tmptab.getObjID());
		}
		List succeedList = new ArrayList();
		List columnList = new ArrayList();
		if (!isScheduled()) {
			for (ColumnProperties p : colPropList) {
				columnList.add(p.getDBObject());
			}
		}
		List preparedSqls = new ArrayList();
		if (modClob != null) {
			try {
				preparedSqls = modClob.generatePrePostStepSQLs(columnList);
				modClob.executePrePostStepSQLs(preparedSqls, 0);
			} catch (SQLException e) {
				result.append(e.getMessage());
			}
		}
		if (result.length() > 0) {
			result.deleteCharAt(result.length() - 1);
			return result.toString();
		}
		for (ColumnProperties colProperty : colPropList) {
			try {
				Column column = colProperty.getDBObject();
				String columnType = column.getDataType();
				if (isScheduled()) {
					// Scheduled changes that would push an index-organized table past its index
					// size limit are skipped with a message rather than recorded.
					if (!checkFeasibility4IOT(column, newLength, (semantic == 1))) {
						result.append(s_bundle.getString("MODIFICATION_MAKE_INDEX_TOO_LARGE"));
						continue;
					}
					schColLength.lengthen(column.getInterColumnNum(), ColumnTypeConstant.getTypeValue(columnType),
							semantic, newLength, column.isSupportLongVarchar2());

				} else {
					// immediate modification
					if (!dropDomainIndex(column)) {
						continue;
					}
					modClob.lengthen(column, column.getName(), columnType, semantic, newLength);
					// Keeps the in-memory column in step with the database after the immediate
					// change succeeds.
					column.setLength(newLength);
				}
				succeedList.add(colProperty);
			} catch (SQLException e) {
				// Failed column names are joined with a trailing comma that is trimmed at the end,
				// e.g. "A,B," becomes "A,B"; the database messages go to exceptionMsg for the
				// detail part of the error.
				result.append(colProperty.getName()).append(",");
				String extMsg = colProperty.getName() + ": " + e.getMessage();
				if (exceptionMsg != null) {
					exceptionMsg += "<br>" + extMsg;
				} else {
					exceptionMsg = extMsg;
				}
			}
		}

		m_isCleanseDone = (succeedList.size() > 0);
		if (succeedList.size() > 0) {
			if (modClob != null) {
				try {
					modClob.executePrePostStepSQLs(preparedSqls, 1);
				} catch (SQLException e) {
					result.append(e.getMessage());
				}
			}
			EventID event;
			if (isScheduled()) {
				event = EventID.CLEANSING_SCHEDULED;
			} else {
				event = EventID.CLEANSING_IMMEDIATE;
			}
			// Only succeeded columns are passed on, so the tree node and event listeners see just
			// the columns that actually changed.
			getTableNode().updateRelatedInformation(succeedList, event);
			DUMAEvent dmuEvent = new DUMAEvent(event, succeedList);
			EventDispatcher.getInstance().dispath(dmuEvent);
		}
		if ((result.length() > 0)) {
			result.deleteCharAt(result.length() - 1);
			return result.toString();
		}
		return null;
	}
	
	/**
	 * The node, properties and project are looked up through the stored table id and project on
	 * each call rather than held in fields.
	 */
	private TableNode getTableNode(){
		return (TableNode)ProjectTree.getProjectTree().findNode(getTableProperties());
	}
	private TableProperties getTableProperties(){
		return PropertiesCache.getPropertiesCache(getProject()).getTableProperties(getTableId());
	}
	private BigDecimal getTableId(){
		return  m_tableId;
	}
	private Project getProject(){
		return m_project;
	}
	
	/**
	 * Only index-organized tables with an IOT index are checked, and only the first such index is
	 * used. The new length in bytes (characters times 3 for a UTF8 migration charset, times 4
	 * otherwise) plus the other columns' lengths plus the non-textual length must stay below the
	 * limit. Example: 500 characters at 4 bytes gives 2000; with 1000 from other columns and 100
	 * non-textual, 3100 passes.
	 */
	private boolean checkFeasibility4IOT(Column column, int newLength, boolean isCharSemantics) throws SQLException {
		Table table = column.getTable();
		if (table.isIOT()) {
			IDatabase db = column.getTable().getProject().getDatabase();
			String charset = db.getMigrationCharset();
			int maxperchar = 4;
			if ("UTF8".equalsIgnoreCase(charset)) {
				maxperchar = 3;
			}
			List<Index> indexes = db.getIndexByTable(column.getTable().getObjID());
			for (Index index : indexes) {
				if (index.isIOT()) {
					long length = isCharSemantics ? newLength * maxperchar : newLength;
					for (Column tCol : column.getTable().getColumns()) {
						if (!tCol.getObjID().equals(column.getObjID())) {
							long collength = tCol.getLength();
							ScheduledCleanseDescriptor desc = tCol.getScheduleCleanseDesc();
							// Another column that already has a scheduled action counts with its
							// scheduled byte length instead of its current length.
							if (desc != null && desc.hasDoneCleansingAction()) {
								collength = desc.getScheduledByteLength().intValue();
							}
							length += collength;
						}
					}
					return (length + column.getTable().getLengthofNonTextualColumn()) < IOT_INDEX_MAXIMUM_SIZE;
				}
			}
		}
		return true;
	}

	/**
	 * Columns without a domain index pass at once. Otherwise the user confirms, with a different
	 * notice when migrating to character semantics, and the index is dropped; declining or a
	 * failed drop returns false so the caller skips the column.
	 */
	private boolean dropDomainIndex(Column column) {
		if (!column.isDomainIndexOn())
			return true;
		String notice;
		if (toCharSemanticRadio.isSelected()) {
			notice = "DOMAIN_INDEX_ON_COLUMN_INFO_FOR_MIGRATION_TO_CHAR_SEMANTICS";
		} else {
			notice = "DOMAIN_INDEX_ON_COLUMN_INFO";
		}
		if (JOptionPane.OK_OPTION != JOptionPane.showConfirmDialog(m_dialog, new WrappedLabel(s_bundle
				.getString(notice)))) {
			return false;
		}
		try {
			column.dropDomainIndex();
			return true;
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(m_dialog, String.format(s_bundle.getString("DROP_INDEX_FAILED"), e
					.getMessage()), DialogConstants.getString("LABEL_ERROR"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	/**
	 * Like lengthenColumns, but it changes the type. For CLOB it first fetches recovery rowids
	 * and, on a multibyte database in immediate mode, asks for confirmation; a No ends the run
	 * with no error and no success message. An empty length leaves newLength at 0, which is what
	 * CLOB and LONG RAW use.
	 */
	private String migrateColumns(ConnectionInfo connInfo, List<ColumnProperties> colPropList) {
		int semantic = 0; // bytes
		boolean errorShown = false;
		int newLength = 0;
		if (ColumnEditDialog.CHAR_SEMANTIC.equals(migrateMeasure.getSelectedItem())) {
			semantic = 1;
		} else if (ColumnEditDialog.BYTE_SEMANTIC.equals(migrateMeasure.getSelectedItem())) {
			semantic = 0;
		}
		String type = (String) migrateType.getSelectedItem();
		Table tmptab = colPropList.get(0).getDBObject().getTable();

		Map<BigDecimal, ROWID> colRowids = null;
		if ((migrateRadio.isSelected()) && (DATATYPE_CLOB.equals(type))) {
			colRowids = getColumnRowid(colPropList);

			try {
				IDatabase oracleDatabase = tmptab.getProject().getDatabase();
				if (oracleDatabase.isMultiByteDatabase() && !isScheduled()
						&& JOptionPane.NO_OPTION == JOptionPane.showConfirmDialog(m_dialog, new WrapLabel(s_bundle
								.getString("CLOB_WILL_EXCLUDED_BY_CLEANSING")), DialogConstants.getString("WARNING"),
								JOptionPane.YES_NO_OPTION)) {
					m_isCleanseDone = false;
					return null;
				}
			} catch (Exception e) {

			}

		}

		if (migrate.getText().trim().length() > 0) {
			newLength = Integer.parseInt(migrate.getText().trim());
		}
		ModifyColumn modClob = null;
		ScheduleColumnModification schColLength = null;
		if (isScheduled()) {
			schColLength = new ScheduleColumnModification(connInfo, tmptab.getObjID());
		} else {
			modClob = new ModifyColumn(connInfo, tmptab.getUser().getName(), tmptab.getName(), tmptab.getObjID());
		}
		List succeedList = new ArrayList();
		StringBuilder result = new StringBuilder();
		List columnList = new ArrayList();
		if (!isScheduled()) {
			for (ColumnProperties p : colPropList) {
				columnList.add(p.getDBObject());
			}
		}
		List preparedSqls = new ArrayList();
		if (modClob != null) {
			try {
				preparedSqls = modClob.generatePrePostStepSQLs(columnList);
				modClob.executePrePostStepSQLs(preparedSqls, 0);

			} catch (SQLException e) {
				result.append(e.getMessage());
			}
		}
		if (result.length() > 0) {
			result.deleteCharAt(result.length() - 1);
			return result.toString();
		}
		for (ColumnProperties colProperty : colPropList) {
			try {
				Column column = colProperty.getDBObject();
				if ((migrateRadio.isSelected()) && (DATATYPE_CLOB.equals(type))) {
					// Each CLOB column must pass the feasibility checks before its recovery trace
					// entry is written; a column that fails is skipped without an error entry.
					if (!feasibilityTest4MigrateColumn2Clob(colProperty)) {
						continue;
					} else {
						// update clean up status for migrate CLOB
						updateCleansingStatus(colProperty, colRowids);
					}
				}

				String sourceType = column.getDataType();
				BigDecimal colid = column.getInterColumnNum();
				if (isScheduled()) {
					if (!checkFeasibility4IOT(column, newLength, (semantic == 1))) {
						result.append(s_bundle.getString("MODIFICATION_MAKE_INDEX_TOO_LARGE"));
						continue;
					}
					int columnType = ColumnTypeConstant.getTypeValue(sourceType);
					int newType = ColumnTypeConstant.getTypeValue(type);
					// CLOB calls pass -1 for both semantic and length and hand over the editor's
					// storage properties; LONG RAW calls take no length at all.
					if (DATATYPE_CLOB.equals(type)) {
						schColLength.migrate(colid, columnType, newType, -1, -1, m_clobProperties, column
								.isSupportLongVarchar2());
					} else if (DATATYPE_LONGRAW.equals(type)) {
						schColLength.migrate(colid, columnType, newType, column.isSupportLongVarchar2());
					} else {
						schColLength.migrate(colid, columnType, newType, semantic, newLength, column
								.isSupportLongVarchar2());
					}
				} else {
					if (DATATYPE_CLOB.equals(type)) {
						modClob.migrate(colProperty.getColumnName(), colid, sourceType, type, -1, -1, column,
								m_clobProperties);
					} else if (DATATYPE_LONGRAW.equals(type)) {
						modClob.migrate(colProperty.getColumnName(), colid, sourceType, type, column);
					} else {
						modClob.migrate(colProperty.getColumnName(), colid, sourceType, type, semantic, newLength,
								column, null);

					}
					// Updates the in-memory type code so later views show the new type.
					column.setPrimitiveType(ColumnTypeConstant.getTypeValue(type));
				}
				succeedList.add(colProperty);
			} catch (SQLException e) {

				result.append(colProperty.getName()).append(",");
				if (exceptionMsg != null) {
					exceptionMsg += "<br>";
					exceptionMsg += e.getMessage();
				} else {
					exceptionMsg = e.getMessage();
				}

				// The error is shown at once together with a rollback note, and migrateRecovery is
				// called on the active backend; errorShown then makes the method return null so
				// apply does not show a second error box.
				if (exceptionMsg != null && exceptionMsg.length() > 0) {
					String msg = String.format(s_bundle.getString("MODIFICATION_ERROR"), exceptionMsg);
					if (exceptionMsg != null) {
						msg += "<br>" + s_bundle.getString("MIGRATE_COLUMN_TO_CLOB_CHANGES_ROLLBACK_MSG");
					}
					JOptionPane.showMessageDialog(m_dialog, new WrapLabel(msg), s_bundle.getString("ERROR"),
							JOptionPane.ERROR_MESSAGE);
					errorShown = true;
				}
				if (isScheduled()) {
					schColLength.migrateRecovery();
				} else {
					modClob.migrateRecovery();
				}
			}
		}

		m_isCleanseDone = (succeedList.size() > 0);
		if (succeedList.size() > 0) {
			if (modClob != null) {
				try {
					modClob.executePrePostStepSQLs(preparedSqls, 1);
				} catch (SQLException e) {
					result.append(e.getMessage());
				}
			}
			EventID event;
			if (isScheduled()) {
				event = EventID.CLEANSING_SCHEDULED;
			} else {
				event = EventID.CLEANSING_IMMEDIATE;
			}
			getTableNode().updateRelatedInformation(succeedList, event);
			DUMAEvent dmuEvent = new DUMAEvent(event, succeedList);
			EventDispatcher.getInstance().dispath(dmuEvent);
		}

		if ((result.length() > 0)) {
			if (errorShown) {
				return null;
			} else {
				result.deleteCharAt(result.length() - 1);
				return result.toString();
			}
		}
		return null;
	}

	/**
	 * For changing to char semantic directly
	 */
	private String migrateColumn2CharSemantic(ConnectionInfo connInfo, List<ColumnProperties> colPropList) {
		ModifyColumn modClob = null;
		ScheduleColumnModification schColLength = null;
		ColumnProperties colProp = colPropList.get(0);
		Column firstColumn = colProp.getDBObject();
		Table tmptab = firstColumn.getTable();

		if (isScheduled()) {
			schColLength = new ScheduleColumnModification(connInfo, tmptab.getObjID());
		} else {
			modClob = new ModifyColumn(connInfo, tmptab.getUser().getName(), tmptab.getName(), tmptab.getObjID());
		}
		StringBuilder result = new StringBuilder();
		List succeedList = new ArrayList();
		List columnList = new ArrayList();
		if (!isScheduled()) {
			for (ColumnProperties p : colPropList) {
				columnList.add(p.getDBObject());
			}
		}
		List preparedSqls = new ArrayList();
		if (modClob != null) {
			try {
				preparedSqls = modClob.generatePrePostStepSQLs(columnList);
				modClob.executePrePostStepSQLs(preparedSqls, 0);
			} catch (SQLException e) {
				result.append(e.getMessage());
			}
		}
		if (result.length() > 0) {
			result.deleteCharAt(result.length() - 1);
			return result.toString();
		}
		for (ColumnProperties colProperty : colPropList) {
			Column column = colProperty.getDBObject();

			// Lengthen by CHAR semantics and keep original length
			int newLength = (int) column.getLength();
			String columnType = column.getDataType();
			try {

				if (isScheduled()) {
					if (!checkFeasibility4IOT(column, newLength, true)) {
						result.append(s_bundle.getString("MODIFICATION_MAKE_INDEX_TOO_LARGE"));
						continue;
					}
					schColLength.lengthen(column.getInterColumnNum(), ColumnTypeConstant.getTypeValue(columnType), 1,
							newLength, column.isSupportLongVarchar2());

				} else {
					if (!dropDomainIndex(column)) {
						continue;
					}
					modClob.lengthen(column, colProperty.getColumnName(), columnType, 1, newLength);
				}
				succeedList.add(colProperty);
			} catch (SQLException e) {
				result.append(colProperty.getName()).append(",");
				String extMsg = colProperty.getName() + ": " + e.getMessage();
				if (exceptionMsg != null) {
					exceptionMsg += "<br>";
					exceptionMsg += extMsg;
				} else {
					exceptionMsg = extMsg;
				}

			}
		}

		if (succeedList.size() > 0) {
			if (modClob != null) {
				try {
					modClob.executePrePostStepSQLs(preparedSqls, 1);
				} catch (SQLException e) {
					result.append(e.getMessage());
				}
			}
			EventID event;
			if (isScheduled()) {
				event = EventID.CLEANSING_SCHEDULED;
			} else {
				event = EventID.CLEANSING_IMMEDIATE;
			}
			getTableNode().updateRelatedInformation(succeedList, event);
			DUMAEvent dmuEvent = new DUMAEvent(event, succeedList);
			EventDispatcher.getInstance().dispath(dmuEvent);
		}
		if ((result.length() > 0)) {
			result.deleteCharAt(result.length() - 1);
			return result.toString();
		}
		return null;
	}

	/**
	 * Has no effect outside scheduled mode and returns an error text instead. In scheduled mode it
	 * records a no-modification action for each column and reports the successful ones with the
	 * NOMODIFICATION event.
	 */
	private String columnWithNoModification(ConnectionInfo connInfo, List<ColumnProperties> colPropList) {
		if (!isScheduled()) {
			return s_bundle.getString("SCHEDULE_ACTION_REQUIRED");
		}
		StringBuilder result = new StringBuilder();
		ColumnProperties colProp = colPropList.get(0);
		Column firstColumn = colProp.getDBObject();
		Table tmptab = firstColumn.getTable();
		BigDecimal objId = tmptab.getObjID();

		ScheduleColumnModification schColLength = new ScheduleColumnModification(connInfo, objId);
		List succeedList = new ArrayList();
		for (ColumnProperties colProperty : colPropList) {
			try {
				Column column = colProperty.getDBObject();

				schColLength.noModification(column.getInterColumnNum());
				succeedList.add(colProperty);
			} catch (SQLException e) {
				result.append(colProperty.getName()).append(",");
				String extMsg = colProperty.getName() + ": " + e.getMessage();
				if (exceptionMsg != null) {
					exceptionMsg += "<br>";
					exceptionMsg += extMsg;
				} else {
					exceptionMsg = extMsg;
				}
			}
		}
		if (succeedList.size() > 0) {
			EventID event = EventID.CLEANSING_NOMODIFICATION;
			getTableNode().updateRelatedInformation(succeedList, event);
			EventDispatcher.getInstance().dispath(new DUMAEvent(event, succeedList));
		}
		if ((result.length() > 0)) {
			result.deleteCharAt(result.length() - 1);
			return result.toString();
		}
		return null;
	}

	private void cancel() {
		// Because the dialog is modal, disposing it returns control to the setVisible call in
		// showDialog.
		m_dialog.dispose();
	}

	// the implemented methods for User to call
	public int showDialog() {
		m_dialog.setSize(640, 510);

		GuiUtil.setLocation(Ide.getMainWindow(), m_dialog);

		m_dialog.setVisible(true);

		return m_actionValue;
	}

	public boolean isScheduled() {
		return scheduled;
	}

	public void setScheduled(boolean scheduled) {
		this.scheduled = scheduled;
	}

	/**
	 * Byte-semantic columns keep their length. Character-semantic lengths are multiplied by the
	 * assumed charset's maximum bytes per character and then capped. Example: length 800 at 3
	 * bytes gives 2400, capped to 2000 for type code 96.
	 */
	private long getByteLimit(ColumnProperties col) {
		long byteLimit = col.getDBObject().getLength();
		if (col.getDBObject().isByteSemantic()) {
		} else {
			byteLimit = byteLimit * getCharsetMaxCharLen(col.getAssumedCharSet());
			byteLimit = checkMaximumSize(col.getDBObject().getPrimitiveType(), byteLimit);
		}
		return byteLimit;
	}

	/**
	 * A charset with no known maximum length counts as 1 byte per character.
	 */
	private int getCharsetMaxCharLen(String charSet) {
		String charSetID = OraBoot.getInstance().getCharSetId(charSet);
		String maxCharsetLen = OraBoot.getInstance().getCharsetMaxCharLen(charSetID);
		int maxLen;
		if (maxCharsetLen == null)
			maxLen = 1;
		else
			maxLen = Integer.parseInt(maxCharsetLen);

		return maxLen;
	}

	/**
	 * Type code 1 is capped at 4000 and 96 at 2000; any other code is returned unchanged. These
	 * are the codes the listeners pass for VARCHAR2 and CHAR.
	 */
	private long checkMaximumSize(int primitiveType, long byteLimit) {
		if (primitiveType == 1) {
			if (byteLimit >= 4000) {
				byteLimit = 4000;
			}
		} else if (primitiveType == 96) {
			if (byteLimit >= 2000) {
				byteLimit = 2000;
			}
		}

		return byteLimit;
	}

	/**
	 * Based on the database character set, not the migration charset used by getMaxCharLength. If
	 * the character set query fails, the default name set above is used. The value is computed
	 * once and cached for every later column.
	 */
	private int getCharMaxLength(Column column) {
		if (this.m_charMaxLengthValue == null) {
			String dbcharset = "AL16UTF16";
			try {
				dbcharset = column.getTable().getUser().getDatabase().getDBCharacterSet();
			} catch (SQLException e) {
			} // ignore
			String setid = OraBoot.getInstance().getCharSetId(dbcharset);
			m_charMaxLengthValue = Integer.parseInt(OraBoot.getInstance().getCharsetMaxCharLen(setid));
		}
		return m_charMaxLengthValue;
	}

	/**
	 * Row -1 means several rows or none. A single row takes its own data type, and when
	 * loadDependcy is set its dependencies are reloaded. The method then picks the migration
	 * targets and measures, decides whether migration is allowed, refills both combos and, for a
	 * single row, writes default lengths.
	 */
	private void showRelatedMigrateDataType(int row, boolean loadDependcy) {
		ColumnProperties colProperty = null;
		String dataType = "all";

		Column column = null;
		if (row > -1) {
			colProperty = m_columnsModel.getRowObject(row);
			column = colProperty.getDBObject();
			dataType = column.getDataType();
			if (loadDependcy) {
				// load selected column's dependency object
				Set<String> fullNameSet = new HashSet<String>();
				// If the query fails depList stays null, and updataData then empties the
				// dependency table instead of keeping another column's rows.
				List<TableDependency> depList = null;
				
				if (column.isADTAttribute()) {
					// Columns that are attributes of an object type are looked up by that type's
					// name, so the dependencies of the whole type are shown.
					fullNameSet.add(column.getADTTypeName()); // attribute is handled as a whole
				} else {
					fullNameSet.add(column.getTable().getFullName());
				}
				ConnectionInfo currConn = colProperty.getProject().getConnectionInfo();
				
				try {
					TableDependencyUtil tdu = new TableDependencyUtil(currConn, fullNameSet);
					// fetch object dependencies
					depList = tdu.queryDependencies();
				} catch (SQLException e) {
				}//ignore
				m_dependencyModel.updataData(depList);
			}
		}

		String[] sematicTypes = ALL_SEMANTIC;
		String[] migrateTypes = ALL_DATA_TYPE;
		// Without a single row, a multibyte database with tagged columns drops CLOB from the full
		// list.
		if (row == -1 && m_isMBdb && m_taggedColumns.size() > 0) {
			migrateTypes = new String[] { DATATYPE_VARCHAR, DATATYPE_RAW, DATATYPE_LONGRAW };
		}

		if (DATATYPE_CHAR.equalsIgnoreCase(dataType)) {
			migrateTypes = CHAR_MIGRATE_TYPE;
			if (m_isMBdb
					&& ((m_project.getAssumedCharset() != null && !m_project.getAssumedCharset().isEmpty()) || m_taggedColumns
							.contains(colProperty))) {
				migrateTypes = CHAR_MIGRATE_TYPE_EXCLUDE_CLOB;
			}
			lengthen.setDocument(new JTextInputNumberFilter(Integer.class, 4, Integer.valueOf(1), Integer.valueOf(2000)));
		} else if (DATATYPE_VARCHAR.equalsIgnoreCase(dataType)) {
			migrateTypes = VARCHAR2_MIGRATE_TYPE;
			if (m_isMBdb
					&& ((m_project.getAssumedCharset() != null && !m_project.getAssumedCharset().isEmpty()) || m_taggedColumns
							.contains(colProperty))) {
				migrateTypes = VARCHAR2_MIGRATE_TYPE_EXCLUDE_CLOB;
			}
			// VARCHAR2 sources are offered only byte measures for migration, and their length
			// limits depend on long VARCHAR2 support.
			if (column.isSupportLongVarchar2()) {
				lengthen.setDocument(new JTextInputNumberFilter(Integer.class, 5, Integer.valueOf(1), Long.valueOf(32767)));
				migrate.setDocument(new JTextInputNumberFilter(Integer.class, 5, Integer.valueOf(1), Long.valueOf(32767)));
			} else {
				lengthen.setDocument(new JTextInputNumberFilter(Integer.class, 4, Integer.valueOf(1), Integer.valueOf(4000)));
				migrate.setDocument(new JTextInputNumberFilter(Integer.class, 4, Integer.valueOf(1), Integer.valueOf(4000)));
			}
			sematicTypes = new String[] { BYTE_SEMANTIC };
		} else if (DATATYPE_LONG.equalsIgnoreCase(dataType)) {
			migrateTypes = LONG_MIGRATE_TYPE;
			if (m_isMBdb
					&& ((m_project.getAssumedCharset() != null && !m_project.getAssumedCharset().isEmpty()) || m_taggedColumns
							.contains(colProperty))) {
				migrateTypes = LONG_MIGRATE_TYPE_EXCLUDE_CLOB;
			}
			sematicTypes = new String[] { BYTE_SEMANTIC };
			// LONG columns can't be lengthened or changed to character semantics, so those
			// controls are disabled here; this method has no branch that enables them again.
			toCharSemanticRadio.setEnabled(false);
			lengthenRadio.setEnabled(false);
			lengthen.setEnabled(false);
			lengthenMeasure.setEnabled(false);
		}
		
		// With several columns the offered targets must suit every source type. Example: VARCHAR2
		// plus LONG gives only CLOB, or nothing on a flagged multibyte database. VARCHAR2 alone on
		// such a database gives only RAW in bytes. An empty target list disables the migrate radio
		// further down.
		boolean multiCleansing = columns.size() > 1;
		if (multiCleansing) {
			boolean hasLong = false;
			boolean hasVarchar = false;
			boolean hasChar = false;
			boolean hasMBdb = false; // multibyte database
			if (m_isMBdb
					&& (m_project.getAssumedCharset() != null && !m_project.getAssumedCharset().isEmpty())) {
				hasMBdb = true;
			}
			for (int i = 0; i < columns.size(); i++) {
				// Stops scanning once all four flags are set, since further columns can't change
				// the result.
				if (hasChar && hasVarchar && hasLong && hasMBdb) {
					break;
				}
				ColumnProperties prop = columns.get(i);
				String curType = prop.getDBObject().getDataType();
				if (!hasMBdb && m_isMBdb && m_taggedColumns.contains(prop)) {
					hasMBdb = true;
				}
				if (DATATYPE_CHAR.equalsIgnoreCase(curType)) {
					hasChar = true;
				} else if (DATATYPE_VARCHAR.equalsIgnoreCase(curType)) {
					hasVarchar = true;
				} else if (DATATYPE_LONG.equalsIgnoreCase(curType)) {
					hasLong = true;
				}
			}
			if (hasVarchar) {
				if (hasLong) {
					if (hasMBdb) {
						migrateTypes = new String[0];
					} else {
						migrateTypes = new String[] { DATATYPE_CLOB };
					}
				} else {
					if (hasMBdb) {
						migrateTypes = new String[] { DATATYPE_RAW };
						sematicTypes = new String[] { BYTE_SEMANTIC };
					} else {
						migrateTypes = VARCHAR2_MIGRATE_TYPE;
					}
				}
			} else if (hasChar) {
				if (hasLong) {
					if (hasMBdb) {
						migrateTypes = new String[0];
					} else {
						migrateTypes = new String[] { DATATYPE_CLOB };
					}
				} else {
					if (hasMBdb) {
						migrateTypes = new String[] { DATATYPE_VARCHAR, DATATYPE_RAW };
					} else {
						migrateTypes = CHAR_MIGRATE_TYPE;
					}
				}
			} else if (hasLong) {
				if (hasMBdb) {
					migrateTypes = new String[] { DATATYPE_LONGRAW };
					sematicTypes = new String[] { BYTE_SEMANTIC };
				} else {
					migrateTypes = LONG_MIGRATE_TYPE;
				}
			}
		}
		boolean isReferenceKey = false;
		boolean inBitmapJoinIdx = false;
		boolean isKeyReference = false;
		try {
			if (row > -1) {
				isReferenceKey = column.isReferenceKey();
				inBitmapJoinIdx = column.isBitmapJoinIndexOn();
				isKeyReference = column.isKeyReferenceOnColumn();
			} else {
				// Any one column that is a reference key, sits in a bitmap join index or is
				// referenced by a foreign key blocks migration for the whole group; the scan stops
				// at the first such finding.
				for (int idx = 0; idx < columns.size(); idx++) {
					column = columns.get(idx).getDBObject();
					isReferenceKey = column.isReferenceKey();
					if (isReferenceKey) {
						break;
					}
					inBitmapJoinIdx = column.isBitmapJoinIndexOn();
					if (inBitmapJoinIdx) {
						break;
					}
					isKeyReference = column.isKeyReferenceOnColumn();
					if (isKeyReference) {
						break;
					}
				}
			}
		} catch (SQLException e) {
			// ignore
		}
		migrateRadio.setEnabled(!isReferenceKey && !inBitmapJoinIdx && !isKeyReference);
		String tooltip = "";
		// When several flags are set the later check wins, so the foreign-key tooltip takes
		// precedence over the others.
		if (isReferenceKey) {
			tooltip = s_bundle.getString("MIGRATE_DISABLED_TOOLTIP");
		}
		if (inBitmapJoinIdx) {
			tooltip = s_bundle.getString("COLUMN_IN_BITMAP_JOIN_INDEX_CANNOT_MIGRATE");
		}
		if (isKeyReference) {
			tooltip = s_bundle.getString("COLUMN_REFERENCED_BY_FOREIGN_KEY_CANNOT_MIGRATE");
		}
		migrateRadio.setToolTipText(tooltip);

		// Refilling the type combo fires the type listener, which resets the length limits and the
		// measure list for the new first entry.
		migrateType.removeAllItems();
		for (String m : migrateTypes) {
			migrateType.insertItemAt(m, migrateType.getItemCount());
		}
		if (migrateTypes.length == 0) {
			migrateRadio.setEnabled(false);
		} else {
			migrateType.setSelectedIndex(0);
		}

		migrateMeasure.removeAllItems();
		for (String measure : sematicTypes) {
			migrateMeasure.insertItemAt(measure, migrateMeasure.getItemCount());
		}
		migrateMeasure.setSelectedIndex(0);

		// For a single row both length fields start at the column's default cleansing length,
		// divided by the bytes per character for character semantics; a character-semantic column
		// can't be migrated to character semantics again.
		if (row > -1) {
			long currLen = column.getDefaultLengthForCleansing();
			if (column.isByteSemantic()) {
				lengthen.setText(currLen + "");
				migrate.setText(currLen + "");
				lengthenMeasure.setSelectedItem(BYTE_SEMANTIC);
				migrateMeasure.setSelectedItem(BYTE_SEMANTIC);
			} else if (column.isCharSemantic()) {
				int maxCharLen=getCharMaxLength(colProperty.getDBObject());
				lengthen.setText(currLen / maxCharLen + "");
				migrate.setText(currLen / maxCharLen + "");
				lengthenMeasure.setSelectedItem(CHAR_SEMANTIC);
				migrateMeasure.setSelectedItem(CHAR_SEMANTIC);
			}
			if (column.isCharSemantic()) {
				toCharSemanticRadio.setEnabled(false);
			}
		}
	}
	/**
	 * Bytes per character of the migration charset, read through the Database instance for the
	 * column's connection; apply uses it for the shortening check.
	 */
	private int getMaxCharLength(ColumnProperties currCol) {
		Database oracleDB = Database.getInstance(currCol.getDatabaseProperties().getConnectionInfo());
		return oracleDB.getCharLengtheOfMigrationCharset();
	}

	/**
	 * Read-only four-column view of a column's dependent objects: owner, name, object type and
	 * dependency type, with translated type texts.
	 */
	private class DependencyTableModel extends AbstractTableModel {
		public static final int OWNER = 0;
		public static final int NAME = 1;
		public static final int TYPE = 2;
		public static final int DEPENDENCY_TYPE = 3;
		public final String OWNER_DESC = s_bundle.getString("OWNER");
		public final String NAME_DESC = s_bundle.getString("NAME");
		public final String TYPE_DESC = s_bundle.getString("TYPE");
		public final String DEPENDENCY_TYPE_DESC = s_bundle.getString("DEPENDENCY_TYPE");

		private List<TableDependency> dependencies = new ArrayList<TableDependency>();

		public DependencyTableModel(List<TableDependency> deps) {
			updataData(deps);
		}

		/**
		 * Replaces the rows; null just clears them. The outer m_dependencyList is updated
		 * alongside and so always matches what is shown.
		 */
		public void updataData(List<TableDependency> deps) {
			clear();
			if (deps != null) {
				dependencies.addAll(deps);
				m_dependencyList.addAll(deps);
			}
			fireTableDataChanged();
		}

		public void clear() {
			dependencies.clear();
			m_dependencyList.clear();
		}

		public int getColumnCount() {
			return 4;
		}

		public int getRowCount() {
			return dependencies.size();
		}

		public Object getValueAt(int row, int column) {
			TableDependency dep = dependencies.get(row);
			switch (column) {
			case OWNER:
				return dep.getOwner();
			case NAME:
				return dep.getName();
			case TYPE:
				return dep.getTypeTranslation();
			case DEPENDENCY_TYPE:
				return dep.getDependencyTypeTranslation();
			default:
				return null;
			}
		}

		public String getColumnName(int column) {
			switch (column) {
			case OWNER:
				return OWNER_DESC;
			case NAME:
				return NAME_DESC;
			case TYPE:
				return TYPE_DESC;
			case DEPENDENCY_TYPE:
				return DEPENDENCY_TYPE_DESC;
			default:
				return "";
			}
		}

		public boolean isCellEditable(int row, int column) {
			return false;
		}
	}

	/**
	 * Read-only two-column view of the columns being edited, built from a copy of the list so that
	 * row indexes match the outer columns list.
	 */
	private class CleansingColumnModel extends AbstractTableModel {
		private String[] columnNames = { s_bundle.getString("COLUMN_NAME"), s_bundle.getString("DATA_TYPE") };
		private List<ColumnProperties> m_columns = new ArrayList<ColumnProperties>();

		public CleansingColumnModel(List<ColumnProperties> columns) {
			m_columns.addAll(columns);
		}

		public int getColumnCount() {
			return 2;
		}

		public int getRowCount() {
			return m_columns.size();
		}

		/**
		 * Returns null for an index out of range, so callers that pass -1 get null instead of an
		 * exception.
		 */
		public ColumnProperties getRowObject(int row) {
			if ((row >= 0) && (row < m_columns.size())) {
				return m_columns.get(row);
			}
			return null;
		}

		public Object getValueAt(int row, int column) {
			ColumnProperties colProp = m_columns.get(row);

			switch (column) {
			case 0:
				return colProp.getColumnName();
			case 1:
				// Character-semantic CHAR and VARCHAR2 columns show their unit, e.g. "VARCHAR2(100
				// CHAR)"; all others show only the length, e.g. "RAW(16)".
				if ((colProp.getDBObject().getDataType().equals("VARCHAR2") || colProp.getDBObject().getDataType()
						.equals("CHAR"))
						&& colProp.getDBObject().isCharSemantic())
					return colProp.getDBObject().getDataType() + "(" + colProp.getDBObject().getLength() + " "
							+ DATATYPE_CHAR + ")";
				return colProp.getDBObject().getDataType() + "(" + colProp.getDBObject().getLength() + ")";
			}
			return new Object();
		}

		public String getColumnName(int column) {
			return this.columnNames[column];
		}

		public boolean isCellEditable(int row, int column) {
			return false;
		}
	}

	private class TMouseListener extends MouseAdapter {
		public void mouseClicked(MouseEvent e) {
			// Only a plain single left click with no modifier keys refreshes the options; it uses
			// the first selected row and does not reload dependencies.
			if ((e.getModifiers() == InputEvent.BUTTON1_MASK) && (e.getClickCount() == 1)
					&& (e.getSource() == m_columnsTable)) {
				int row = m_columnsTable.getSelectedRow();
				showRelatedMigrateDataType(row, false);
			}
		}
	}

	private class TKeyListener extends KeyAdapter {
		public void keyPressed(KeyEvent e) {
			// Arrow keys refresh the options for the selected row without reloading dependencies;
			// the selection listener also runs when the selection actually moves.
			if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
				int row = m_columnsTable.getSelectedRow();
				showRelatedMigrateDataType(row, false);
			}
		}
	}

	private class TSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			// Ignores intermediate events while a selection is being dragged. A single row is
			// refreshed with its dependencies loaded; a range passes -1 so the options fit all
			// columns. An empty selection leaves the controls as they are.
			if (e.getValueIsAdjusting()) {
				return;
			}
			ListSelectionModel lsm = (ListSelectionModel) e.getSource();
			if (!lsm.isSelectionEmpty()) {
				int minIndex = lsm.getMinSelectionIndex();
				int maxIndex = lsm.getMaxSelectionIndex();
				showRelatedMigrateDataType(minIndex == maxIndex ? minIndex : -1, true);
			}
		}
	}

}
