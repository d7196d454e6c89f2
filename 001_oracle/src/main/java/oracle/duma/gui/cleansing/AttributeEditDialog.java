/*
 * Runs a modal dialog that lengthens a string column or object-type attribute, either at once or
 * as a scheduled cleansing action, and in scheduled mode can also record that no modification is
 * wanted. The constructor copies the chosen columns and dependency rows, and initGUI then lays out
 * an attributes table, a dependency table, the lengthen controls and the Apply and Cancel buttons.
 * Selecting a single row fills the dependency table and a suggested length. Apply checks the
 * entered length against the current one and runs lengthenColumns or columnWithNoModification. On
 * success it collects dependent columns in other tables, updates the project tree node and
 * dispatches an event. The scheduled flag must be set before initGUI runs, because it decides
 * which controls and which title are built.
 */
package oracle.duma.gui.cleansing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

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

import oracle.duma.data.cleansing.ModifyAttribute;
import oracle.duma.data.cleansing.ScheduleAttributeModification;
import oracle.duma.data.cleansing.ScheduleColumnModification;
import oracle.duma.data.cleansing.ScheduledCleanseDescriptor;
import oracle.duma.data.cleansing.TableDependency;
import oracle.duma.data.cleansing.TableDependencyUtil;
import oracle.duma.data.common.Column;
import oracle.duma.data.common.ColumnTypeConstant;
import oracle.duma.data.common.Table;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.TableNode;
import oracle.duma.gui.common.components.TitledSeparator;
import oracle.duma.gui.common.components.button.AccessableButton;
import oracle.duma.gui.common.event.DUMAEvent;
import oracle.duma.gui.common.event.EventDispatcher;
import oracle.duma.gui.common.event.EventID;
import oracle.duma.gui.common.properties.CleanseAction;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.common.properties.PropertiesCache;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.gui.util.JTextInputNumberFilter;
import oracle.duma.gui.util.NormalJTable;
import oracle.duma.gui.util.SortableTable;
import oracle.i18n.text.OraBoot;
import oracle.ide.Ide;
import oracle.javatools.dialogs.MessageDialog;
import oracle.sql.RAW;

public class AttributeEditDialog
{
    /**
     * Resource bundle for every label in the dialog, including the two unit strings below.
     */
    private static final ResourceBundle s_bundle = ResourceBundle.getBundle(CleansingTranslations.class.getName());
    /**
     * The two semantic labels are the only items of m_lengthenMeasure; apply, lengthenColumns and
     * restoreCleansingAction choose the unit by comparing the selected item to these strings with
     * equals, so the combo items and these constants must stay the same objects' text.
     */
    private static final String CHAR_SEMANTIC = s_bundle.getString("CHARACTER");
    private static final String BYTE_SEMANTIC = s_bundle.getString("BYTES");
    /**
     * Chooses immediate or scheduled behaviour; initGUI reads it to decide the title and whether
     * the no-modification row exists, so it must be set before initGUI.
     */
    private boolean m_scheduled = false;
    private JDialog m_dialog;
    /**
     * The columns being edited; the first entry supplies the project, the database and the saved
     * cleanse action, so several steps assume the list is not empty.
     */
    private List<ColumnProperties> m_columns = new ArrayList<ColumnProperties>();
    /**
     * Dependency rows shown in the lower table; DependencyTableModel.updateData clears and refills
     * this list on every refresh, so it always mirrors the table's current rows.
     */
    private List<TableDependency> m_dependencyList = new ArrayList<TableDependency>();
    private JPanel m_gui = new JPanel();
    private JLabel  m_ctlabel                = new JLabel(s_bundle.getString("ATTRIBUTE_LABEL"));
    private CleansingColumnModel m_columnsModel;
    private NormalJTable m_columnsTable;

    private JLabel  m_detlabel               = new JLabel(s_bundle.getString("DEPENDENCY_LABEL"));
    private JTable m_dependTable;
    private DependencyTableModel m_dependTableModel;

    private JRadioButton m_lengthenRadio = new JRadioButton(s_bundle.getString("LENGTHEN_TO"));
    /**
     * Integer-only length field; initGUI replaces its document with a filter built from 5, 1 and
     * 32767 when the database reports extended max string size.
     */
    private JTextField m_lengthen = new JTextField(new JTextInputNumberFilter(Integer.class, 4, 1, 4000), null, 30);
    /**
     * Bytes is listed first, so it is the unit selected unless restoreCleansingAction picks
     * characters.
     */
    private JComboBox m_lengthenMeasure = new JComboBox(new String[] {BYTE_SEMANTIC, CHAR_SEMANTIC});

    /**
     * Added to the layout and the button group only in scheduled mode, but restoreCleansingAction
     * may still select it in immediate mode when the saved action is None.
     */
    private JRadioButton m_nomodify = new JRadioButton(s_bundle.getString("NO_MODIFICATION"));
    private JButton m_applyButton;
    private AccessableButton m_cancelButton;

    /**
     * Maximum bytes per character of the database character set, computed lazily by
     * getCharMaxLength and then reused for every column of this dialog.
     */
    private Integer m_charMaxLengthValue = null;
    /**
     * Suffix added after the length in the data type column for character-semantic columns.
     */
    private String CHAR = s_bundle.getString("BULK_WIZARD_SELECTION_CHAR_SEMANTICS");
    
    /**
     * Constructor.
     * @param cols A collection of cleansing columns 
     * @param dependList Related items of the columns
     */
    public AttributeEditDialog(final List<ColumnProperties> cols,
                               final List<TableDependency> dependList,
                               final boolean isScheduled) 
    {
        // The caller's lists are copied into this dialog's own lists; cols must not be null, while
        // a null dependList just leaves the dependency list empty.
        m_columns.addAll(cols);
        if (dependList != null)
            m_dependencyList.addAll(dependList);
        
        // Must precede initGUI, which builds different controls and a different title for
        // scheduled mode.
        setScheduled(isScheduled);
        initGUI();
    }

    /**
     * Builds the whole form on GridBagLayout, one row per block, using tempGridy as the running
     * row index.
     */
    private void initGUI()
    {
        m_gui.setLayout(new GridBagLayout());
        m_gui.setOpaque(true);
        m_gui.setBackground(GuiUtil.COLOR_LIGHT_BLUE);

        // top is the outer margin, interval the vertical gap between rows, and indent the gap
        // before the length field.
        int tempGridy = 0;
        int top = 10;
        int interval = 6;
        int indent = 16;

        Insets labelinsets = new Insets(top, top, 0, 0);
        // One constraints object is reused for every component; each block must reset the
        // gridwidth, fill, weights and insets it needs, because values from the previous block
        // carry over.
        GridBagConstraints labelgbc = new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, labelinsets, 0, 0);
        tempGridy++;

        // Display attributes
        labelgbc.gridy = tempGridy;
        // labelinsets is the same Insets object the constraints hold, so this changes the top gap
        // from 10 to 6 for the label row.
        labelinsets.top = interval;
        labelgbc.insets = labelinsets;
        m_gui.add(m_ctlabel, labelgbc);
        
        m_columnsModel = new CleansingColumnModel(m_columns);
        m_columnsTable = new NormalJTable(m_columnsModel);
        m_columnsTable.useNormalCellRenderer(true);
        JScrollPane attriScroll = new JScrollPane(m_columnsTable);
        attriScroll.getViewport().setOpaque(true);
        attriScroll.getViewport().setBackground(Color.white);
        tempGridy++;
        labelgbc.gridy = tempGridy;
        labelgbc.gridwidth = GridBagConstraints.REMAINDER;
        labelgbc.insets = new Insets(6, top, 0, top);
        labelgbc.fill = GridBagConstraints.BOTH;
        // Both tables get weighty 1, so they split any extra vertical space equally.
        labelgbc.weighty = 1;
        labelgbc.weightx = 1;
        m_gui.add(attriScroll, labelgbc);

        // Display dependent
        tempGridy++;
        labelgbc.gridwidth = 1;
        labelgbc.gridy = tempGridy;
        labelgbc.insets = new Insets(interval, top, 0, 0);
        labelgbc.fill = GridBagConstraints.NONE;
        labelgbc.weighty = 0;
        labelgbc.weightx = 0;
        m_gui.add(m_detlabel, labelgbc);
        
        // A copy is passed because updateData clears m_dependencyList before adding its argument;
        // handing it the same list would empty it first and lose every row.
        m_dependTableModel = new DependencyTableModel(new ArrayList<TableDependency>(m_dependencyList));
        m_dependTable = new SortableTable(m_dependTableModel);
        JScrollPane dependScroll = new JScrollPane(m_dependTable);
        dependScroll.getViewport().setOpaque(true);
        dependScroll.getViewport().setBackground(Color.white);
        tempGridy++;
        labelgbc.gridy = tempGridy;
        labelgbc.gridwidth = GridBagConstraints.REMAINDER;
        labelgbc.insets = new Insets(6, top, 0, top);
        labelgbc.fill = GridBagConstraints.BOTH;
        labelgbc.weighty = 1;
        labelgbc.weightx = 1;
        m_gui.add(dependScroll, labelgbc);

        // Radio buttons
        TitledSeparator tempSep = new TitledSeparator(s_bundle.getString("ATTR_MODIFY_TITLE"));
        tempGridy++;
        labelgbc.gridy = tempGridy;
        labelgbc.gridx = 0;
        labelgbc.weightx = 1.0;
        labelgbc.weighty = 0.0;
        labelgbc.fill = GridBagConstraints.HORIZONTAL;
        labelgbc.gridwidth = GridBagConstraints.REMAINDER;
        labelgbc.insets = new Insets(interval, top, 0, top);
        m_gui.add(tempSep, labelgbc);

        // Lengthen
        tempGridy++;
        labelgbc.gridy = tempGridy;
        labelgbc.gridwidth = 1;
        labelgbc.insets = new Insets(interval, top, 0, 0);
        labelgbc.fill = GridBagConstraints.NONE;
        labelgbc.weighty = 0;
        labelgbc.weightx = 0;
        m_gui.add(m_lengthenRadio, labelgbc);
        // The length field and unit combo share the radio's row, each one grid column further
        // right.
        labelgbc.gridx++;
        labelgbc.insets = new Insets(interval, indent, 0, 0);
        // Widens the text field by 100 pixels of internal padding; reset right after so the combo
        // is not padded.
        labelgbc.ipadx = 100;
        m_gui.add(m_lengthen, labelgbc);
        labelgbc.ipadx = 0;
        labelgbc.gridx++;
        // Changes in place the Insets created for the text field, which the constraints still
        // hold, giving the combo a 5 pixel left gap.
        labelgbc.insets.left = 5;
        m_gui.add(m_lengthenMeasure, labelgbc);
        
        // No Modification
        if (isScheduled()) {
            tempGridy++;
            labelgbc.gridy = tempGridy;
            labelgbc.gridx = 0;
            labelgbc.insets = new Insets(interval, top, 0, 0);
            m_gui.add(m_nomodify, labelgbc);
        }
        
        // Button bar: glue with weightx 1 fills the left side and pushes Apply and Cancel to the
        // right edge.
        JPanel south = new JPanel();
        south.setLayout(new GridBagLayout());
        labelgbc.gridx = 0;
        labelgbc.gridy = 0;
        labelgbc.insets = new Insets(0, 0, 0, 0);
        labelgbc.weightx = 1.0;
        labelgbc.fill = GridBagConstraints.BOTH;
        south.add(Box.createGlue(), labelgbc);

        m_applyButton = new JButton(s_bundle.getString("APPLY_LABEL"));
        m_cancelButton = new AccessableButton(s_bundle.getString("CANCEL_LABEL"));
        labelgbc.gridx++;
        labelgbc.weightx = 0;
        labelgbc.fill = GridBagConstraints.NONE;
        labelgbc.insets = new Insets(interval, 8, top, 0);
        south.add(m_applyButton, labelgbc);

        labelgbc.gridx++;
        // Edits the Insets object set for Apply, which the constraints still hold, so only Cancel
        // gets the right margin.
        labelgbc.insets.right = top;
        south.add(m_cancelButton, labelgbc);

        tempGridy++;
        labelgbc.gridy = tempGridy;
        labelgbc.gridx = 0;
        labelgbc.gridwidth = GridBagConstraints.REMAINDER;
        labelgbc.fill = GridBagConstraints.BOTH;
        labelgbc.insets = new Insets(0, 0, 0, 0);
        m_gui.add(south, labelgbc);
        
        // Makes lengthen and no-modify mutually exclusive; in immediate mode the group holds only
        // the lengthen radio, so once selected it stays selected.
        ButtonGroup group = new ButtonGroup();
        group.add(m_lengthenRadio);
        if (isScheduled()) 
            group.add(m_nomodify);

        // Modal dialog owned by the IDE main window, so setVisible in showDialog blocks until
        // cancel disposes it.
        m_dialog =new JDialog(Ide.getMainWindow(), true);
        m_dialog.getContentPane().setLayout(new BorderLayout());
        m_dialog.getContentPane().add(m_gui, BorderLayout.CENTER);
        
        if (isScheduled())
            m_dialog.setTitle(s_bundle.getString("ATTRIBUTE_SCHEDULED_MODIFY_DIALOG_TITLE"));
        else
            m_dialog.setTitle(s_bundle.getString("ATTRIBUTE_IMMEDIATE_MODIFY_DIALOG_TITLE"));
        
        m_gui.putClientProperty("HelpID", "DUMAC183");
        
        // Uses the first column's database; on SQLException the filter set at the field
        // declaration stays in place.
        try {
            if (m_columns.get(0).getProject().getDatabase().isMaxStringSizeExtended())
                m_lengthen.setDocument(new JTextInputNumberFilter(Integer.class, 5, 1, 32767L));
        }
        catch (SQLException e) {
        }
        
        m_applyButton.setMnemonic('A');
        m_applyButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(final ActionEvent e)
            {
                apply();
            }
        });

        m_cancelButton.setMnemonic('C');
        ActionListener actionListener = new ActionListener()
        {
            public void actionPerformed(final ActionEvent e)
            {
                cancel();
            }
        };
        m_cancelButton.addActionListener(actionListener);
        m_cancelButton.setHotKey(KeyEvent.VK_ESCAPE, 0, actionListener);

        // Several rows may be selected, but the listener shows details only when exactly one row
        // is selected.
        m_columnsTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_columnsTable.getSelectionModel().addListSelectionListener(new TSelectionListener());
        // Starts with every row selected; with one row the listener immediately fills its
        // dependencies and default length, with several rows it clears the length field.
        if (m_columns.size() > 0)
            m_columnsTable.setRowSelectionInterval(0, m_columns.size() - 1);

        // Runs after the initial selection so a saved cleanse action overrides the default length
        // the listener has just filled in.
        restoreCleansingAction();

        m_lengthenRadio.setMnemonic(KeyEvent.VK_L);
        m_nomodify.setMnemonic(KeyEvent.VK_N);
    }

    /**
     * When migration attribute is selected, update the dependency table value related to the selected column.
     * @param row The selected row
     */
    public void showRelatedParameterValue(final int row)
    {
        // The field is cleared first, so for row -1 it stays empty and the dependency table keeps
        // its previous rows.
        m_lengthen.setText("");
        if (row > -1) {
            // Names handed to the dependency query: the type name for an ADT attribute, or the
            // table's data type and its full name for a typed or nested table; a plain column
            // sends an empty set.
            Set<String> attributesSet = new HashSet<String>();
            List<TableDependency> depList = null;
            ColumnProperties cp = m_columnsModel.getRowObject(row);
            Column column = cp.getDBObject();
            try {
                if (column.isADTAttribute()) {
                    attributesSet.add(column.getADTTypeName());
                }
                else if (column.getTable().isTypedTable() || column.getTable().isNestedTable()) {
                    attributesSet.add(column.getTable().getDataTypeOfTable());
                    String qqn = column.getTable().getQuotedFullName();
                    // Drops only the first and last quote, so a quoted name "A"."B" becomes A"."B
                    // with the inner quotes kept.
                    attributesSet.add(qqn.substring(1, qqn.length() - 1));
                }
                ConnectionInfo ci = column.getTable().getProject().getConnectionInfo();
                // If any lookup throws SQLException, depList stays null and updateData then
                // empties the dependency table.
                depList = new TableDependencyUtil(ci, attributesSet).queryDependencies();
            }
            catch (SQLException e) {
                // do nothing
            }
            m_dependTableModel.updateData(depList);
            // The default length is shown as is for byte semantics and divided by getCharMaxLength
            // for character semantics, e.g. 4000 with 4 bytes per character gives 1000; integer
            // division truncates, and a column of neither semantics leaves the field empty.
            long def = cp.getDBObject().getDefaultLengthForCleansing();

            if (cp.getDBObject().isByteSemantic()) {
                m_lengthen.setText(def + "");

            }
            else if (cp.getDBObject().isCharSemantic()) {
                int cml = getCharMaxLength(cp.getDBObject());
                m_lengthen.setText((def/cml) + "");
            }
            
            m_lengthenRadio.setSelected(true);
        }
    }
    
    /**
     * Returns the cached value after the first call, whatever column is passed later, so all
     * columns are assumed to share one database.
     */
    private int getCharMaxLength(Column column)
    {
        if (m_charMaxLengthValue == null) {
            // Fallback character set name used when the database lookup throws.
            String dbcharset = "AL16UTF16";
            try {
                dbcharset = column.getTable().getUser().getDatabase().getDBCharacterSet();
            }
            catch (SQLException e) {
            }
            // Maps the character set name to its id and the id to its maximum character length,
            // which comes back as a string and is parsed to an int.
            String charsetid = OraBoot.getInstance().getCharSetId(dbcharset);
            m_charMaxLengthValue = Integer.parseInt(OraBoot.getInstance().getCharsetMaxCharLen(charsetid));
        }
        return m_charMaxLengthValue;
    }
    
    /**
     * Restores the saved choice only when exactly one column is edited; with several columns the
     * controls keep the values set by the selection listener.
     */
    private void restoreCleansingAction()
    {
        if (m_columns.size() > 1)
            return;
        
        CleanseAction action = m_columns.get(0).getCleanseAction();
        ScheduledCleanseDescriptor desc = action.getCleanseDescriptor();
        
        switch (action) {
            case Extend_Length: {
                m_lengthenRadio.setSelected(true);
                // A saved character-semantic lengthen shows the scheduled character length with
                // the character unit; otherwise the scheduled byte length with the byte unit.
                if (desc.isLengthen2CharSemantic()) {
                    m_lengthen.setText(desc.getScheduledCharLength() + "");
                    m_lengthenMeasure.setSelectedItem(CHAR_SEMANTIC);
                }
                else {
                    m_lengthen.setText(desc.getScheduledByteLength() + "");
                    m_lengthenMeasure.setSelectedItem(BYTE_SEMANTIC);
                }
                break;
            }
               
            // A saved None action selects the no-modification radio.
            case None:
                m_nomodify.setSelected(true);
                break;

            // Any other saved action leaves the controls as the selection listener set them.
            default:
                break;
        }
    }
    
    /**
     * Collects the columns in other tables that share the edited column's type and carry the same
     * last name segment, so a change to the type can be applied to all of them.
     */
    private List<ColumnProperties> getDependentColumns(ColumnProperties column)
    {
        List<ColumnProperties> cols = new ArrayList<ColumnProperties>();
        Project project = column.getProject();
        Column dbcolumn = column.getDBObject();
        Table table = dbcolumn.getTable();
        
        // Non-typed table
        if (table.isNestedTable() && !dbcolumn.isADTAttribute() && !table.isTypedTable()) {
            cols.add(column);
            return cols;
        }
        else {
            RAW toid = null;
            
            // toid comes from the attribute's own type for an ADT attribute, else from the typed
            // or nested table; a plain relational column leaves it null and the method returns an
            // empty list.
            if (dbcolumn.isADTAttribute())
                toid = dbcolumn.getAttributeTypeId();
            
            else if (table.isTypedTable() || table.isNestedTable())
                toid = table.getTOIDOfTable();
            
            if (toid != null) {
                Set<BigDecimal> dependentColumnTableIds = new HashSet<BigDecimal>();
                
                // Find all typed tables whose TOID or TOID's dependent types are same to the given table
                String qualifiedName = column.getDBObject().getQualifiedName();
                // Strips the outer quotes and keeps the text after the last quoted separator, so
                // "HR"."EMP"."ADDR" ends as ADDR; despite its name fullTableName holds that last
                // segment.
                String fullTableName = qualifiedName.substring(1, qualifiedName.length() - 1);
                int separator = fullTableName.lastIndexOf("\".\"");
                if (separator > 0) {
                    fullTableName = fullTableName.substring(separator + 3, fullTableName.length());
                }
                // column is the attr column of the adt, we need search all tables which has the columns
                // that type or type's subtype same as the column(parent) type.
                try {   
                    Set<RAW> dependentTOIDSoftype = new HashSet<RAW>();            
                    
                    List<RAW> params = new ArrayList<RAW>();
                    dependentTOIDSoftype.add(toid);
                    params.add(toid);
                    // Hierarchical dictionary query: starts at types having an attribute of type
                    // toid and climbs through types containing those types, filtered by a bit test
                    // on the type properties.
                    List<Map<String, Object>> depDocTypes_ALL = SQLUtil.getInstance().executeReturnArrayList(column.getProject().getConnectionInfo(), 
                            "select a.toid from sys.attribute$ a, sys.type$ t   where a.toid = t.toid     and bitand(t.properties, to_number('00040000', '0XXXXXXX')) = 0   start with a.attr_toid = ?   connect by prior a.toid = a.attr_toid", params);
                    for (Map map : depDocTypes_ALL) {
                        // Each TOID value is read as raw bytes and wrapped in RAW; the set removes
                        // types reached by more than one path.
                        dependentTOIDSoftype.add(new RAW((byte [])map.get("TOID")));
                    }
                
                    for (RAW projectToid : dependentTOIDSoftype) {
                        params = new ArrayList<RAW>();
                        params.add(projectToid);
                        // For each collected type, finds every table holding a column of that type
                        // and keeps its object number.
                        List<Map<String, Object>> vals = SQLUtil.getInstance().executeReturnArrayList(column.getProject().getConnectionInfo(), 
                                 "select o.obj#, u.name USER_NAME, o.name TABLE_NAME   from sys.user$ u, sys.obj$ o, sys.tab$ t, sys.coltype$ ct  where u.user# = o.owner# and o.obj# = t.obj# and ct.obj# = t.obj#    and ct.toid = ?", params);
                        
                        for (Map map : vals) {
                            dependentColumnTableIds.add((BigDecimal) map.get("OBJ#"));
                        }
                    }
                }
                catch (SQLException e) {
                    // On a dictionary failure the edited column is returned, together with any
                    // matches from tables collected before the failure.
                    cols.add(column);
                }
                
                // Iterate all tables and find the attributes of the typed tables.
                for (BigDecimal id : dependentColumnTableIds) {
                    // Tables not present in the properties cache are skipped.
                    TableProperties pro = PropertiesCache.getPropertiesCache(project).getTableProperties(id);
                    if (pro == null) {
                        continue;
                    }
                    
                    // Loads the table's columns on demand so getChildren is filled.
                    if (!pro.isChildrenLoaded()) {
                        pro.loadChildren();
                    }
                    RAW colToid = null;
                    for (MigrationProperties child : pro.getChildren()) {
                        if (child instanceof ColumnProperties) {
                            Column col = ((ColumnProperties) child).getDBObject();
                            if (col.isADTAttribute()) {
                                colToid = col.getAttributeTypeId();
                            }
                            else {
                                Table tbl = col.getTable();
                                if (tbl.isTypedTable() || tbl.isNestedTable())
                                    colToid = tbl.getTOIDOfTable();
                            }
                            
                            // A column matches when it resolves to the same toid and its last name
                            // segment equals the edited column's, e.g. ADDR in two tables of the
                            // same type.
                            if (toid != null && toid.equals(colToid)) {
                                // check the table name if is same as column's table
                                String childQualifiedName = ((ColumnProperties) child).getDBObject().getQualifiedName();
                                String tableName = childQualifiedName.substring(1, childQualifiedName.length() - 1);
                                int tablesep = tableName.lastIndexOf("\".\"");
                                if (tablesep > 0) {
                                    tableName = tableName.substring(tablesep + 3, tableName.length());
                                }
                                if(tableName.equals(fullTableName))
                                    cols.add((ColumnProperties)child);
                            }
                        }
                    }
                }
            }
        }
        return cols;
    }
    
    /**
     * When Apply button is selected, modify the related columns value according to the user's selection
     */
    private void apply()
    {
        // Nothing to apply when there are no columns.
        if (m_columns.size() <= 0)
            return;
        
        boolean succeeded = false;
        final int SCHEDULED = 1;
        final int TEST = 0;
        // getSelectedRow gives the lowest selected index, or -1 with no selection, which is mapped
        // to the first row; only that one column and its dependents are changed.
        int row = m_columnsTable.getSelectedRow();
        row = row < 0 ? 0 : row;
        ColumnProperties column = m_columnsModel.getRowObject(row);

        if (!isScheduled()) {
            // Immediate changes need confirmation; YES equals OK_OPTION in Swing, so No or closing
            // the prompt aborts and keeps the dialog open.
            if (JOptionPane.OK_OPTION != JOptionPane.showConfirmDialog(m_dialog, 
                                                                       s_bundle.getString("MODIFICATION_TAKE_EFFECT_IMMEDIATE"), 
                                                                       DialogConstants.getString("WARNING"), 
                                                                       JOptionPane.YES_NO_OPTION)) 
                return;
        }

        if (m_lengthenRadio.isSelected()) {
            // An empty length shows a message and leaves the dialog open for correction.
            if (m_lengthen.getText().trim().length() == 0) {
                MessageDialog.information(m_dialog, 
                                          s_bundle.getString("COLUMN_LENGTH_IS_NULL"),
                                          DialogConstants.getString("LABEL_ERROR"), 
                                          null);
                return;
            }
            // lengthenBy becomes SCHEDULED (1) for the character unit and TEST (0) for bytes;
            // lengthenColumns picks the unit the same way.
            int lengthenBy = 0;
            if (CHAR_SEMANTIC.equals(m_lengthenMeasure.getSelectedItem()))
                lengthenBy = SCHEDULED;
            
            else if (BYTE_SEMANTIC.equals(m_lengthenMeasure.getSelectedItem()))
                lengthenBy = TEST;
            
            int newDataLength = 0;
            // Text that does not parse becomes 0, which the length comparison below rejects for
            // any column with a positive length.
            try {
                newDataLength =  Integer.parseInt(m_lengthen.getText().trim());
            }
            catch (NumberFormatException e) {
                newDataLength = 0;
            }
            
            // Both lengths are compared in bytes: the old one is multiplied by the bytes per
            // character for a character-semantic column, the new one when the character unit is
            // chosen.
            Column dbObject = column.getDBObject();
            long olddl = dbObject.getLength();
            int newdl = newDataLength;
            if (dbObject.isCharSemantic()) {
                olddl = olddl * getCharMaxLength(dbObject);
            }
            
            if (lengthenBy == SCHEDULED) {
                newdl = newdl * getCharMaxLength(dbObject);
            }
            // Example with 4 bytes per character: a 10 CHAR column is 40 bytes, so 40 BYTE is
            // rejected as equal and 12 CHAR (48) is accepted; a 40 byte column accepts 10 CHAR
            // (40) because equal is allowed only when switching a byte column to characters.
            if (olddl > newdl || olddl == newdl && (dbObject.isCharSemantic() || lengthenBy == TEST)) {
                JOptionPane.showMessageDialog(m_dialog, s_bundle.getString("ATTRIBUTE_CANNOT_BE_SHORTENED"));
                return;
            }
            succeeded = lengthenColumns(column);
        }
        else if (m_nomodify.isSelected() && m_columns.get(0).getCleanseAction() != CleanseAction.None) {
            succeeded = columnWithNoModification(column);
        }
        else
            cancel();

        // Only on success: dependent columns are found, the event type is chosen from the mode and
        // radio, the tree node is updated, the event is dispatched and the dialog closes; a
        // failure keeps the dialog open.
        if (succeeded) {
            List<ColumnProperties> dependCols = getDependentColumns(column);
            EventID actionEvent = EventID.CLEANSING_TYPE_IMMEDIATE;
            if (isScheduled()) {
               if (m_nomodify.isSelected()) 
                   actionEvent = EventID.CLEANSING_TYPE_NOMODIFICATION;
               else
                   actionEvent = EventID.CLEANSING_TYPE_SCHEDULED;
            }
            
            getTableNode(column).updateRelatedInformation(dependCols, actionEvent);
            
            EventDispatcher.getInstance().dispath(new DUMAEvent(actionEvent, dependCols));
            cancel();
        }
    }
    
    /**
     * Finds the cached properties of the column's parent table by object id and returns that
     * table's node in the project tree; the parent is assumed to be TableProperties.
     */
    private TableNode getTableNode(ColumnProperties colproperty)
    {
        TableProperties tbp = PropertiesCache.getPropertiesCache(colproperty.getProject()).getTableProperties(((TableProperties) colproperty.getParent()).getTable().getObjID());
        TableNode tn = (TableNode) ProjectTree.getProjectTree().findNode(tbp);
        
        return tn;
    }
    
    /**
     * Lengthens the column either by writing schedule records, committed together, or by altering
     * the type through ModifyAttribute; returns whether it worked.
     */
    private boolean lengthenColumns(final ColumnProperties column)
    {
        final int SCHEDULED = 1;
        final int TEST = 0;
        boolean successed = true;
        // Bytes are the default unit when the selected item matches neither label.
        int lengthenBy = TEST;
        if (CHAR_SEMANTIC.equals(m_lengthenMeasure.getSelectedItem()))
            lengthenBy = SCHEDULED;
        
        else if (BYTE_SEMANTIC.equals(m_lengthenMeasure.getSelectedItem()))
            lengthenBy = TEST;
        
        // Through apply, empty or non-numeric text has already been rejected, so this parse
        // succeeds.
        int newDataLength = Integer.parseInt(m_lengthen.getText().trim());
        
        Column col = column.getDBObject();
        String orgType = col.getOriginalType();
        ConnectionInfo ci = column.getProject().getConnectionInfo();
        
        try {
            Table table = col.getTable();
            if (isScheduled()) {
                RAW rawTOID;
                String curTableName = "";
                // A table column uses the table's toid and, only for a typed table, its name; an
                // ADT attribute uses its attribute type id and always its name.
                if (!col.isADTAttribute()) {
                    rawTOID = table.getTOIDOfTable();
                    if (table.isTypedTable()) {
                        String qualifiedName = col.getQualifiedName();
                        curTableName = qualifiedName.substring(1, qualifiedName.length() - 1);
                    }
                }
                else {
                    rawTOID = col.getAttributeTypeId();
                    String qualifiedName = col.getQualifiedName();
                    curTableName = qualifiedName.substring(1, qualifiedName.length() - 1);
                }

                ScheduleAttributeModification sam = new ScheduleAttributeModification(ci, rawTOID);
                // The original type name is turned into the numeric type code passed to both
                // schedule classes.
                int type = ColumnTypeConstant.getTypeValue(orgType);
                
                // only the table column need the name.
                int separator;
                // Keeps only the last quoted segment of a non-empty name, e.g. HR"."EMP"."ADDR
                // becomes ADDR.
                if (curTableName.length() > 0 && (separator = curTableName.lastIndexOf("\".\"")) > 0) {
                    curTableName = curTableName.substring(separator + 3, curTableName.length());
                }
                // Writes the attribute-level schedule first; on failure everything is rolled back
                // and false returned before any column record is written.
                successed = sam.lengthen(curTableName, type, lengthenBy, newDataLength, table.isSupportLongVarchar2());
                if (!successed) {
                    SQLUtil.getInstance().rollback(ci);
                    return successed;
                }
                // Writes one column-level record per dependent column, keyed by table object id
                // and internal column number; any failure rolls back the attribute record too, and
                // only when all succeed is the work committed.
                List<ColumnProperties> dependCols = getDependentColumns(column);
                for(ColumnProperties cp : dependCols) {
                    ScheduleColumnModification scm = new ScheduleColumnModification(ci, cp.getDBObject().getTable().getObjID());
                    successed = scm.lengthen(cp.getDBObject().getInterColumnNum(), type, lengthenBy, newDataLength, table.isSupportLongVarchar2());
                    if (!successed) {
                        SQLUtil.getInstance().rollback(ci);
                        return successed;
                    }
                }
                
                SQLUtil.getInstance().commit(ci);
            }
            else {
                ModifyAttribute ma;
                int separator;
                if (!col.isADTAttribute()) {
                    // The table's data type is split at dots into owner and type name, e.g.
                    // HR.ADDR_T gives HR and ADDR_T.
                    String typeName = table.getDataTypeOfTable();
                    String[] str = typeName.split("\\.");
                    String schemaName = str[0];
                    String tpName = str[1];
                    ma = new ModifyAttribute(ci, schemaName, tpName);
                    // The table column need attribute name. 
                    if (table.isTypedTable()) {        
                        String qualifiedName = col.getQualifiedName();
                        String tableName = qualifiedName.substring(1, qualifiedName.length() - 1);
                        if ((separator = tableName.lastIndexOf("\".\"")) > 0) {
                            tableName = tableName.substring(separator + 3, tableName.length());
                        }
                        // A typed table lengthens the attribute named by the column's last name
                        // segment and records the new length on the cached column.
                        successed = ma.lengthenAttrbute(tableName, orgType, lengthenBy, newDataLength);
                        col.setLength(newDataLength);
                    }
                    else {
                        // Other tables lengthen the element type itself, with no attribute name.
                        successed = ma.lengthenElementType(orgType, lengthenBy, newDataLength);
                    }
                }
                else {
                    // An ADT attribute alters its owning type, identified by owner and immediate
                    // type name, and updates the cached length.
                    String ownerName = col.getADTTypeOwnerName();
                    String typeName = col.getADTImmediateTypeName();
                    ma = new ModifyAttribute(ci, ownerName, typeName);    
                    String qualifiedName = col.getQualifiedName();
                    String tableName = qualifiedName.substring(1, qualifiedName.length() - 1);
                    if ((separator = tableName.lastIndexOf("\".\"")) > 0) {
                        tableName = tableName.substring(separator + 3, tableName.length());
                    }
                    successed = ma.lengthenAttrbute(tableName, orgType, lengthenBy, newDataLength);
                    column.getDBObject().setLength(newDataLength);
                }
            }
            
        }
        catch (SQLException e) {
            // A database error shows the driver message, rolls back, and returns false so apply
            // keeps the dialog open; a failed rollback gets a second message.
            successed = false;
            JOptionPane.showMessageDialog(m_dialog, s_bundle.getString("FAILED_LENGTHEN_ATTRIBUTE") + e.getMessage());
            
            try {
                SQLUtil.getInstance().rollback(ci);
            }
            catch (SQLException e1) {
                JOptionPane.showMessageDialog(m_dialog, s_bundle.getString("FAILED_ROLLBACK_LENGTHEN_ATTRIBUTE") + e1.getMessage());
            }
        }
        return successed;
    }
    
    /**
     * Records a scheduled no-modification for the column and its dependents in one transaction; in
     * immediate mode nothing is done and false is returned.
     */
    private boolean columnWithNoModification(final ColumnProperties column)
    {
        if (!isScheduled()) {
            return false;
        }
        
        final int SCHEDULED = 1;
        boolean successfully = false;
        ConnectionInfo ci = column.getProject().getConnectionInfo();
        
        try {
            Table table = column.getDBObject().getTable();
            RAW rawTOID;
            String curTableName = "";
            if (!column.getDBObject().isADTAttribute()) {
                rawTOID = table.getTOIDOfTable();
                // A typed table passes the column's own name, while an ADT attribute passes the
                // last segment of its qualified name.
                if (table.isTypedTable()) {
                    curTableName = column.getColumnName();
                }
                
            }
            else {
                rawTOID = column.getDBObject().getAttributeTypeId();
                String qualifiedName = column.getDBObject().getQualifiedName();
                curTableName = qualifiedName.substring(1, qualifiedName.length() - 1);
                int separator;
                if ((separator = curTableName.lastIndexOf("\".\"")) > 0) {
                    curTableName = curTableName.substring(separator + 3, curTableName.length());
                }
            }

            ScheduleAttributeModification sam = new ScheduleAttributeModification(ci, rawTOID);
            // Same order as a scheduled lengthen: attribute record first, then one record per
            // dependent column, rolling back on the first failure and committing only when all
            // succeed.
            successfully = sam.noModification(curTableName);
            if (!successfully) {
                SQLUtil.getInstance().rollback(ci);
                return successfully;
            }
            
            List<ColumnProperties> dependCols = getDependentColumns(column);
            for(ColumnProperties cp : dependCols) {
                ScheduleColumnModification scm = new ScheduleColumnModification(ci, cp.getDBObject().getTable().getObjID());
                successfully = scm.noModification(cp.getDBObject().getInterColumnNum());
                if (!successfully) {
                    SQLUtil.getInstance().rollback(ci);
                    return successfully;
                }
            }
            
            SQLUtil.getInstance().commit(ci);
        }
        catch (SQLException e) {
            // A database error rolls back and returns false without a message; a failing rollback
            // is ignored here.
            successfully = false;
            try {
                SQLUtil.getInstance().rollback(ci);
            }
            catch (SQLException e1) {
                // SQLUtil has logged it
            }
        }
        
        return successfully;
    }

     /**
      * Reacts to the attribute table's selection once it settles.
      */
     private class TSelectionListener implements ListSelectionListener
     {
        public void valueChanged(final ListSelectionEvent e)
        {
            if (e.getValueIsAdjusting())
                return;

            ListSelectionModel model = (ListSelectionModel) e.getSource();

            // An empty selection changes nothing; one row shows its details and several rows pass
            // -1, which only clears the length field.
            if (!model.isSelectionEmpty()) {
                int min = model.getMinSelectionIndex();
                int max = model.getMaxSelectionIndex();
                showRelatedParameterValue(min == max ? min : -1);
            }
        }
    }

    private void cancel()
    {
        // Disposing the modal dialog closes it and lets showDialog's setVisible call return.
        m_dialog.dispose();
    }
    
    public void showDialog()
    {
        // Fixed 600 by 500 size, placed relative to the IDE main window; blocks until the dialog
        // is disposed.
        m_dialog.setSize(600, 500);
        GuiUtil.setLocation(Ide.getMainWindow(), m_dialog);
        m_dialog.setVisible(true);
    }
    

    public boolean isScheduled() {
        return m_scheduled;
    }

    /**
     * Changing the flag after construction does not rebuild the layout, but apply and
     * columnWithNoModification read the new value.
     */
    public void setScheduled(boolean scheduled) {
        m_scheduled = scheduled;
    }

    /**
     * Read-only table of the edited columns with a name and a data type column.
     */
    private class CleansingColumnModel extends AbstractTableModel
    {
        private String[] columnNames = new String[] {s_bundle.getString("ATTRIBUTE_NAME"), s_bundle.getString("DATA_TYPE")};
        /**
         * Its own copy of the rows, separate from the outer m_columns field it shadows.
         */
        private List<ColumnProperties> m_columns = new ArrayList<ColumnProperties>();

        /**
         * Constructor.
         */
        public CleansingColumnModel(final List<ColumnProperties> columns)
        {
            super();
            m_columns.addAll(columns);
        }

        public int getColumnCount()
        {
            return columnNames.length;
        }

        public int getRowCount()
        {
            return m_columns.size();
        }

        /**
         * Returns null for an index outside the rows, e.g. -1.
         */
        public ColumnProperties getRowObject(int row)
        {
            if (row >= 0 && row < m_columns.size())
                return m_columns.get(row);
            
            return null;
        }

        public Object getValueAt(int row, int col)
        {
            ColumnProperties property = m_columns.get(row);
            Table table = property.getDBObject().getTable();
            String temp = property.getDBObject().getDataType();
            // Keeps the type name after the last dot and adds the length, e.g. HR.NAME_T with
            // length 30 and byte semantics shows as NAME_T(30); character semantics put the CHAR
            // label before the closing bracket.
            temp = temp.substring(temp.lastIndexOf('.') + 1);
            temp = temp + "(" + property.getDBObject().getLength();
            temp = temp + (property.getDBObject().isCharSemantic() ? " " + CHAR +")" : ")");

            switch (col) {
                case 0:
                    return property.getName();

                case 1:
                    return temp;

                default:
                    // Any other column index returns a placeholder Object.
                    return new Object();
            }
        }
        
        public String getColumnName(final int column)
        {
            return columnNames[column];
        }

        public boolean isCellEditable(final int row, final int column)
        {
            return false;
        }
    }
    
    /**
     * Read-only table of dependency rows whose column indexes are the four constants below.
     */
    private class DependencyTableModel extends AbstractTableModel
    {
        public static final int OWNER = 0;
        public static final int NAME = 1;
        public static final int TYPE = 2;
        public static final int DEPENDENCY_TYPE = 3;
        
        public final String OWNER_DESC = s_bundle.getString("OWNER");
        public final String NAME_DESC = s_bundle.getString("NAME");
        public final String TYPE_DESC = s_bundle.getString("TYPE");
        public final String DEPENDENCY_TYPE_DESC = s_bundle.getString("DEPENDENCY_TYPE");
        
        private List<TableDependency> m_dependList = new ArrayList<TableDependency>();
        
        /**
         * Constructor.
         */
        public DependencyTableModel(final List<TableDependency> dependList)
        {
            super();
            updateData(dependList);
        }

        /**
         * Replaces this model's rows and the outer m_dependencyList with the same contents; null
         * leaves both empty, and fireTableDataChanged makes the table repaint.
         */
        public void updateData(final List<TableDependency> dependList)
        {
            m_dependList.clear();
            m_dependencyList.clear();
            if (dependList != null) {
                m_dependList.addAll(dependList);
                m_dependencyList.addAll(dependList);
            }
            
            fireTableDataChanged();
        }
        
        public int getColumnCount()
        {
            // Four columns, one per index constant.
            return 4;
        }

        public int getRowCount()
        {
            return m_dependList.size();
        }

        public Object getValueAt(final int row, final int col)
        {
            TableDependency dependency = m_dependList.get(row);
            switch (col) {
                case OWNER:
                    return dependency.getOwner();
                case NAME:
                    return dependency.getName();
                case TYPE:
                    return dependency.getTypeTranslation();
                case DEPENDENCY_TYPE:
                    return dependency.getDependencyType();

                default:
                    // An unknown column index yields null.
                    return null;
            }
        }
        
        public String getColumnName(final int column)
        {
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
                    // An unknown column index yields an empty header.
                    return "";
            }
        }

        public boolean isCellEditable(final int row, final int column)
        {
            return false;
        }
    }
}
