/*
 * Shows, in two tabs, the columns and the object-type attributes that the bulk cleansing change
 * will alter, with each row's current data type and the type it will get. Entering the page resets
 * the model's loading index, rebuilds the widgets and picks the description text from the action
 * type. Rows arrive lazily: when either table's vertical scroll bar reaches its end, a shared
 * listener takes the model's next wrapper and builds its units under a loading progress monitor.
 * It sorts those units into the two row lists by whether they are ADT attributes or belong to
 * typed tables, then refreshes both table models. The two lists are state shared between the page,
 * the listener and the inner table models, which read them live.
 */
package oracle.duma.gui.cleansing.bulk;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import oracle.duma.data.common.Column;
import oracle.duma.data.common.Table;
import oracle.duma.gui.cleansing.bulk.BulkCleansingModel.ActionType;
import oracle.duma.gui.common.components.ProgressMonitor;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.util.NormalJTable;
import oracle.duma.gui.util.WrappedLabel;
import oracle.ide.help.HelpInfo;

/**
 * Bulk cleansing wizard page that displays the transform details for the selected columns and attributes.
 */
public class CleansingDetailPage extends AbstractBulkCleansingWizardPage
{
    private String                     CHAR             = m_bundle.getString("BULK_WIZARD_SELECTION_CHAR_SEMANTICS");

    /**
     * Rows of the table-columns tab: units whose column is neither an ADT attribute nor in a typed
     * table. ColumnsCleansingModel reads this list directly, so its size is the row count.
     */
    private ArrayList<BulkCleansingUnit>                                       m_columnList     = new ArrayList<BulkCleansingUnit>();

    /**
     * Rows of the type-attributes tab: units routed here by isADTOrTypeTable, read directly by
     * AttributesCleansingModel.
     */
    private ArrayList<BulkCleansingUnit>                                       m_attributeList  = new ArrayList<BulkCleansingUnit>();

    /**
     * Not recreated by initContent, so it keeps its text across rebuilds until goToPage sets new
     * text.
     */
    WrappedLabel                                          descLabel        = new WrappedLabel(null, "", null, new Insets(0, 0, 0, 0), new Insets(0, 0, 0, 0), new Insets(0, 0, 0, 0));

    /**
     * Replaced on every initContent call. The scroll listener reads this field when it fires, so
     * it always refreshes the current table.
     */
    NormalJTable                                       columnsTable     = null;

    NormalJTable                                       attributesTable  = null;

    JTabbedPane                                        tabPane          = new JTabbedPane();

    /**
     * Supplies the attributes tab's column count and names for the current action type. It must be
     * set before the table that uses it is created.
     */
    private BulkCleansingAttributeHeader                                               m_attributeHeader;

    private BulkCleansingColumnHeader                                                m_columnHeader;
    
    public CleansingDetailPage(BulkCleansingModel model)
    {
        super(model);
    }

    /**
     * Initialize content pane and buildup GUI.
     */
    @Override
    public void initContent()
    {
        // Clearing both containers first lets goToPage call this method repeatedly without
        // stacking duplicate labels and tabs.
        m_contentPane.removeAll();
        tabPane.removeAll();

        // Each header is created before its table because the NormalJTable constructor asks the
        // model for its columns, and the model delegates that to the header.
        m_attributeHeader = new BulkCleansingAttributeHeader(m_bulkCleansingModel.getActionType());
        AttributesCleansingModel attributesCleansingModel = new AttributesCleansingModel();
        attributesTable = new NormalJTable(attributesCleansingModel);
        
        m_columnHeader = new BulkCleansingColumnHeader(m_bulkCleansingModel.getActionType());
        ColumnsCleansingModel columnsCleansingModel = new ColumnsCleansingModel();
        columnsTable = new NormalJTable(columnsCleansingModel);

        m_contentPane.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        gridBagConstraints.weightx = 1.0;
        // The label gets a small weight and the tab pane gets 1.0, so almost all extra height,
        // about 0.05 out of 1.05, goes to the tables.
        gridBagConstraints.weighty = 0.05;
        m_contentPane.add(descLabel, gridBagConstraints);

        columnsTable.useNormalCellRenderer(true);
        attributesTable.useNormalCellRenderer(true);

        int realColumnWidth = 200;
        // Assumes each header yields at least one column. getColumn(0) on an empty column model
        // throws.
        columnsTable.getColumnModel().getColumn(0).setPreferredWidth(realColumnWidth);
        columnsTable.getColumnModel().getColumn(0).setWidth(realColumnWidth);
        attributesTable.getColumnModel().getColumn(0).setPreferredWidth(realColumnWidth);
        attributesTable.getColumnModel().getColumn(0).setWidth(realColumnWidth);

        JScrollPane columnsScrollPane = new JScrollPane(columnsTable);
        tabPane.add(m_bundle.getString("BCCD_DETAILS_TABLE_COLUMNS"), columnsScrollPane);

        JScrollPane attributesScrollPane = new JScrollPane(attributesTable);
        tabPane.add(m_bundle.getString("BCCD_DETAILS_TYPE_ATTRIBUTES"), attributesScrollPane);

        // Mnemonic indexes follow the add order above: index 0 is the columns tab (Alt+T) and
        // index 1 is the attributes tab (Alt+Y).
        tabPane.setMnemonicAt(0, KeyEvent.VK_T);
        tabPane.setMnemonicAt(1, KeyEvent.VK_Y);

        gridBagConstraints.gridy++;
        gridBagConstraints.weighty = 1.0;
        m_contentPane.add(tabPane, gridBagConstraints);
        
        // One listener instance serves both scroll bars. Whichever bar hits its end, the load
        // fills both lists.
        ScrollPaneAdjustmentListener adjustListener = new ScrollPaneAdjustmentListener();
        columnsScrollPane.getVerticalScrollBar().addAdjustmentListener(adjustListener);
        attributesScrollPane.getVerticalScrollBar().addAdjustmentListener(adjustListener);                
    }

    /**
     * Go to details page. Refreshes GUI content
     */
    @Override
    public void goToPage()
    {
        // Starts every visit from an empty state, with the wrapper index back at 0 so loading
        // begins again from the first table.
        m_attributeList.clear();
        m_columnList.clear();
        m_bulkCleansingModel.setIndexWrapper(0);
        m_bulkCleansingModel.setIsFinishedLoadingColumns(false);
        
        // Rebuilds the tables with empty lists. Rows are added only later by the scroll listener.
        initContent();
        ActionType actionType = getModel().getActionType();
        // CHAR_SEMANTIC text depends on immediate versus scheduled cleansing, and
        // CONVERSION_WITH_ISSUE text depends on the yes/no flag. Any other action type leaves the
        // label's previous text in place.
        switch(actionType)
        {
            case CHAR_SEMANTIC:
                if (getModel().isImmediateCleansing())
                {
                    descLabel.setText(m_bundle.getString("BCCD_IMMEDIATE_ALTER_COLUMNS"));
                }
                else
                {
                    descLabel.setText(m_bundle.getString("BCCD_SCHEDULE_ALTER_COLUMNS"));
                }
                break;
            case PATTERN_REPLACEMENT:
                descLabel.setText(m_bundle.getString("BCCD_PERFORMS_REPLACE_COLUMNS"));                
                break;
            case CONVERSION_WITH_ISSUE:
                if (getModel().isSetColumnsConvertWithIssuesToYes())
                {
                    descLabel.setText(m_bundle.getString("BCCD_SET_CONVERSION_WITH_ISSUES_TO_YES"));
                }
                else
                {
                    descLabel.setText(m_bundle.getString("BCCD_SET_CONVERSION_WITH_ISSUES_TO_NO"));
                }
        }

        
    }

    /**
     * Rebuilds both lists from every wrapper already built, skipping unbuilt ones. Units are
     * routed the same way as in the scroll listener. It is synchronized on the page instance.
     */
    private synchronized void bulidDisplayColumnsList()
    {
        m_attributeList.clear();
        m_columnList.clear();

        List<BulkCleansingTablesWrapper> tablesWrapperList = getModel().getTablesWrapperList();

        for (BulkCleansingTablesWrapper wrapper : tablesWrapperList)
        {
            if (wrapper.isBuilded())
            {
                List<BulkCleansingUnit> cleansingUnits = wrapper.getTaskUnitList();
                for (BulkCleansingUnit unit : cleansingUnits)
                {
                    if (isADTOrTypeTable(unit))
                    {
                        m_attributeList.add(unit);
                    }
                    else
                    {
                        m_columnList.add(unit);
                    }
                }
            }
        }        
    }

    @Override
    public String getLabel()
    {
        return m_bundle.getString("BCCD_DETAILS_LABEL");
    }

    @Override
    public String getPageTitle()
    {
        return m_bundle.getString("BCCD_DETAILS_TITLE");
    }

    @Override
    public HelpInfo getHelpInfo()
    {
        // Help topic is picked by action type. PATTERN_REPLACEMENT and any other type fall through
        // to the last topic.
        if (getModel().getActionType() == ActionType.CHAR_SEMANTIC)
        {
            return new HelpInfo("DUMAC11144");
        }
        else if (getModel().getActionType() == ActionType.CONVERSION_WITH_ISSUE)
        {
            return new HelpInfo("DUMAC11174");
        }
        else
        {
            return new HelpInfo("DUMAC11177");
        }
    }

    /**
     * Leave details page and clear the displayed lists.
     */
    @Override
    public void leavePage()
    {
        // After this both table models report zero rows.
        cleansList();        
    }

    /**
     * True for an ADT attribute or a column of a typed table. Such units go to the attributes tab
     * and all others go to the columns tab.
     */
    private boolean isADTOrTypeTable(BulkCleansingUnit unit)
    {
        Table table = unit.getColumnProperties().getDBObject().getTable();
        if (unit.getColumnProperties().getDBObject().isADTAttribute() || table.isTypedTable())
        {
            return true;
        }
        else
        {
            return false;
        }        
    }

    private void cleansList()
    {
        m_attributeList.clear();
        m_columnList.clear();
    }

// -- private class --------------------------------------------------

    /**
     * Table model for char semantic columns table model
     */
    private class ColumnsCleansingModel extends DefaultTableModel
    {

        private static final long serialVersionUID = 1L;

        ColumnsCleansingModel()
        {
            super();
        }

        /**
         * Reads the live list size, so new rows show only after the list grows and
         * fireTableDataChanged is called.
         */
        @Override
        public int getRowCount()
        {
            return m_columnList.size();
        }

        @Override
        public int getColumnCount()
        {
            // Column count and names come entirely from the header, so changing the header changes
            // this table's layout.
            return m_columnHeader.getColumnCountDetailPage();
        }

        @Override
        public String getColumnName(int columnIndex)
        {
            return m_columnHeader.getColumnNameDetailPage(columnIndex);
        }

        public boolean isCellEditable(int rowIndex, int columnIndex)
        {
            return false;
        }

        /**
         * Edits are ignored, and every cell is computed from its unit on each read.
         */
        @Override
        public void setValueAt(Object value, int row, int col)
        {
        }

        /**
         * Cells are chosen by matching the header name case-insensitively, not by index. Example:
         * data type "A.VARCHAR2" gives "VARCHAR2". A name with no dot has lastIndexOf -1, so the
         * whole string is kept.
         */
        public Object getValueAt(int row, int col)
        {
            BulkCleansingUnit unit = m_columnList.get(row);
            Column column = unit.getColumnProperties().getDBObject();
            Table table = column.getTable();
            String typeName = column.getDataType();
            String type = typeName.substring(typeName.lastIndexOf('.') + 1);
            long columnLength = unit.getColumnLength();

            if (getColumnName(col).equalsIgnoreCase(BulkCleansingColumnHeader.TABLE_NAME))
            {
                return table.getFullName();
            }
            
            if (getColumnName(col).equalsIgnoreCase(BulkCleansingColumnHeader.COLUMN_NAME))
            {
                return unit.getColumnProperties().getName();
            }

            if (getColumnName(col).equalsIgnoreCase(BulkCleansingColumnHeader.DATA_TYPE))
            {
                // Current type, e.g. length 100 without char semantics gives "VARCHAR2(100)", and
                // with it "VARCHAR2(100 CHAR)".
                return type + "(" + columnLength + (unit.isCharSemantic() ? " CHAR" : "") + ")";
            }
            
            if (getColumnName(col).equalsIgnoreCase(BulkCleansingColumnHeader.ALTER_TO))
            {
                // Ignored units show the bundle's keep-previous-setting text instead of a target
                // type.
                if (unit.isIgnored()) {
                    return m_bundle.getString("BULK_WIZARD_KEEP_PREVIOUS_SETTING");
                } else {
                    // The target always uses CHAR semantics with the same length, formatted with a
                    // space before the parenthesis, e.g. "VARCHAR2 (100 CHAR)".
                    return type + " (" + columnLength + " " + "CHAR" + ")";
                }
            }
            
            // Any header name not matched above yields an empty cell.
            return "";
        }

    }

    /**
     * Attribute table model for Bulk wizard cleansing columns table in details page
     */
    private class AttributesCleansingModel extends DefaultTableModel
    {

        private static final long serialVersionUID = 1L;

        AttributesCleansingModel()
        {
            super();
        }

        @Override
        public int getRowCount()
        {
            return m_attributeList.size();
        }

        @Override
        public int getColumnCount()
        {
            // Column count and names come from the attribute header built for the current action
            // type.
            return m_attributeHeader.getColumnCountDetailPage();
        }

        @Override
        public String getColumnName(int columnIndex)
        {
            return m_attributeHeader.getColumnNameDetailPage(columnIndex);
        }

        public boolean isCellEditable(int rowIndex, int columnIndex)
        {
            return false;
        }

        /**
         * No setValueAt override here, but isCellEditable returning false keeps the cells
         * read-only.
         */
        public Object getValueAt(int row, int col)
        {
            BulkCleansingUnit unit = m_attributeList.get(row);
            if (getColumnName(col).equalsIgnoreCase(BulkCleansingAttributeHeader.ATTRIBUTE_NAME))
            {
                return unit.getAttName();
            }
            if (getColumnName(col).equalsIgnoreCase(BulkCleansingAttributeHeader.DATA_TYPE))
            {
                // Uses the unit's type name as is, without stripping any prefix before a dot.
                return unit.getTypeName() + "(" + unit.getColumnLength() +  (unit.isCharSemantic() ? " CHAR" : "") + ")";
            }
            // Matches against the column header's ALTER_TO name. Unlike the columns model, ignored
            // units still show a target, e.g. "VARCHAR2( 100 CHAR)".
            if (getColumnName(col).equalsIgnoreCase(BulkCleansingColumnHeader.ALTER_TO))
            {
                return unit.getTypeName() + "( " + unit.getColumnLength() + " " + "CHAR" + ")";
            }
            return "";
        }

    }

    /**
     * Loads the next table's units when a scroll bar reaches its end.
     */
    private class ScrollPaneAdjustmentListener implements AdjustmentListener
    {
        /**
         * Synchronized on the single shared listener, so events from both scroll bars run one at a
         * time.
         */
        public synchronized void adjustmentValueChanged(AdjustmentEvent event)
        {
            JScrollBar scoll = (JScrollBar) event.getSource();
            int value = scoll.getValue();
            int extendSize = scoll.getVisibleAmount();
            final ProgressMonitor pmdialog = new ProgressMonitor(DialogConstants.LABEL_LOADING);
            // End test, e.g. maximum 500 and visible 120: value 380 is at the end. Stepping back
            // to 379 raises a new adjustment event where 379 + 120 = 499 fails the test, so that
            // event returns early.
            if (value + extendSize == scoll.getMaximum())
            {
                scoll.setValue(value - 1);
            } else
            {
                return;
            }

            // Defers the load until the current scroll event has finished, then runs it through
            // the progress monitor.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    pmdialog.invokeAndWait(new Runnable()
                    {
                        public synchronized void run()
                        {
                            // A null wrapper ends the load with no change to either list.
                            BulkCleansingTablesWrapper wrapper = m_bulkCleansingModel.getWrapper();
                            
                            if (wrapper == null) {
                                return;
                            }
                            
                            try
                            {
                                // If the build throws SQLException, execution continues and reads
                                // whatever unit list the wrapper already holds.
                                wrapper.buildUnitList();
                            } catch (SQLException ex)
                            {
                            }
                            
                            // Units are appended, so rows from earlier tables stay. Both models
                            // are then fired because one wrapper can feed both tabs.
                            List<BulkCleansingUnit> cleansingUnits = wrapper.getTaskUnitList();
                            for (BulkCleansingUnit unit : cleansingUnits)
                            {
                                if (isADTOrTypeTable(unit))
                                {
                                    m_attributeList.add(unit);
                                }
                                else
                                {
                                    m_columnList.add(unit);
                                }
                            }
                            ((ColumnsCleansingModel) columnsTable.getModel()).fireTableDataChanged();
                            ((AttributesCleansingModel)attributesTable.getModel()).fireTableDataChanged();
                        }
                    });
                }
            });
        }
    }
}
