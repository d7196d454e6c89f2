/*
 * Shows and edits the properties of one database column in a tabbed editor with four tabs: general
 * facts, scan results, cleansing readiness and conversion settings. Each tab is built by a prepare
 * method that creates its components once and then calls the tab's update method. The update
 * methods read the current ColumnProperties and, for readiness and conversion settings, the
 * column's row in system.dum$columns, keyed by table object ID and internal column number. Apply
 * writes the lose-data and exclude-from-conversion choices back to that row, commits, recomputes
 * the column's scan status and tells the parent table properties. The panel registers for events
 * in its constructor and unregisters in closeEditorTab; in between it refreshes tabs on scan and
 * conversion events and locks editing while either runs.
 */
package oracle.duma.gui.common.properties;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import oracle.duma.data.common.Column;
import oracle.duma.data.common.Table;
import oracle.duma.data.scan.DatabaseScanner;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.DiagnosticTraceConfig;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.common.ExtBoolean;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.Translations;
import oracle.duma.gui.common.components.TitledSeparator;
import oracle.duma.gui.common.event.DUMAEvent;
import oracle.duma.gui.common.event.EventDispatcher;
import oracle.duma.gui.common.event.EventHandler;
import oracle.duma.gui.common.event.EventID;
import oracle.duma.gui.common.status.ConversionStatus;
import oracle.duma.gui.common.status.ScanStatus;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.gui.util.NormalJTable;
import oracle.duma.gui.util.WrapLabel;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogUtil;
import oracle.ide.editor.EditorManager;
import oracle.ide.net.URLFactory;

/**
 * Keeps each tab's components in fields so the update methods can rewrite them after the prepare
 * methods have laid them out; the tab containers, scan tables and status field are inherited from
 * PropertiesInfoPanel.
 */
@SuppressWarnings("serial")
public class ColumnPropertiesInfoPanel extends PropertiesInfoPanel implements EventHandler {

    /**
     * Project scan status cached by updateConvertingPanelImpl; prepareConvertingPanel reads it to
     * decide whether the combo boxes start enabled, and before the first update it is null, which
     * the check treats as not in progress.
     */
    private ScanStatus m_scanStatus;

    private static DMULogger s_logger = LogUtil.getInstance().getLogger(ColumnPropertiesInfoPanel.class.getName());
    /**
     * Localized yes and no texts, used for the general tab's flags and also as the exclude combo's
     * items, so that combo's selection is compared against these strings rather than a boolean.
     */
    private final static String YES_STRING = ResourceBundle.getBundle(Translations.class.getName()).getString("YES");
    private final static String NO_STRING = ResourceBundle.getBundle(Translations.class.getName()).getString("NO");

    /**
     * Label and read-only field for the assumed character set; both exist from construction, so
     * panelShown can fill the field before the scan tab is prepared.
     */
    private JLabel m_scanningAsLabel = new JLabel(s_bundle.getString("ASSUMED_COLUMN_CHARSET"));
    private JTextField m_asumedCharset = new JTextField();
    /**
     * Max length fields and unit labels are added to the scan tab only for non-XMLType columns;
     * updateMaxLength returns early for XMLType, so they are never filled then.
     */
    private JTextField m_postMaxLength = new JTextField();
    private JTextField m_currMaxLength = new JTextField();
    private JLabel m_postMaxLengthUnit = new JLabel();
    private JLabel m_currMaxLengthUnit = new JLabel();

    /**
     * Created only in prepareGeneralPanel; m_parentTypeLabel and m_parentType exist only for ADT
     * attributes, and updateGeneralPanelImpl touches m_parentType only after the same
     * isADTAttribute check.
     */
    private JLabel m_geCNLabel, m_geColumnName, m_geTILabel, m_parentTypeLabel, m_dataType, m_parentType, m_geCLLabel,
            m_geColumnLength, m_geCNuLabel, m_geColumnIsNull, m_geCPLabel, m_geColumnPKey;

    // -- cleansing --

    private JLabel m_convActionLabel = new JLabel();
    /**
     * Text of the scheduled cleansing action; added to the cleansing tab only outside validation
     * mode and before conversion has completed.
     */
    private JLabel m_convAction = new JLabel();
    /**
     * Warning line under the readiness text; updateColumnReadiness sets a warning icon and text
     * first and removes them only on the paths that explicitly clear it.
     */
    private JLabel m_columnIssue = new JLabel();
    private JLabel m_convReadyLabel = new JLabel();
    /**
     * Readiness verdict, always one of three bundle texts: scan results lost, has exception data,
     * or ready for convert.
     */
    private JLabel m_convReady = new JLabel();

    /**
     * Second bundle from the conversion package, used only for the readiness texts and the column
     * warning; the other labels come from the inherited s_bundle.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle("oracle.duma.gui.conversion.ConversionTranslations");

    // ------ converting --
    private JLabel m_convLose = new JLabel();
    /**
     * Yes/No lose-data choice; stays null for AnyData, AnyDataSet and dictionary-table columns
     * without conversion support, so every use checks it for null.
     */
    private JComboBox m_cleLose;
    private JLabel m_conMLabel;
    /**
     * Exclude-from-conversion choice holding NO_STRING and YES_STRING; created for every column
     * once the converting tab is prepared, even when it is not added to the panel.
     */
    private JComboBox m_exclude;

    /**
     * Registration happens before any tab exists, so handlEvent checks each tab for null before
     * refreshing it.
     */
    public ColumnPropertiesInfoPanel(ColumnProperties properties) {
        super(properties);
        EventDispatcher.getInstance().registerHandler(this);
    }

    /**
     * Called each time the panel is shown; refreshes the charset text and the general tab so they
     * reflect the current properties.
     */
    @Override
    public void panelShown() {
        if (m_asumedCharset != null)
            m_asumedCharset.setText(getMigrationProperties().getAssumedCharSet());

        updateGeneralPanel();
    }

    @Override
    public ColumnProperties getMigrationProperties() {
        return (ColumnProperties) super.getMigrationProperties();
    }

    @Override
    public ImageIcon getIcon() {
        return GuiUtil.getIcon("column_ena.png");
    }

    /**
     * Maps the selected editor tab index, 0 to 3, to a help topic ID; any other index, including
     * -1 when no tab is selected, yields null.
     */
    @Override
    public String getHelpID() {

        switch (this.m_editorTabPane.getSelectedIndex()) {

            case 0:
                return "DUMAC975";

            case 1:
                return "DUMAC864";

            case 2:
                return "DUMAC753";

            case 3:
                return "DUMAC963";

            default:
                return null;
        }

    }

    /**
     * Builds a URL that identifies this column by table object ID and internal column number, such
     * as .../1234/5 for column 5 of object 1234, and wraps it as an IDE display URL; a malformed
     * URL is logged and yields null.
     */
    @Override
    protected URL getNodeURL() {
        try {
            Column dbObject = getMigrationProperties().getDBObject();
            return URLFactory.newIdeURL("ide.display",
                    new URL("http://ColumnPropertiesInfoPanel/" + dbObject.getTable().getObjID() + "/"
                            + dbObject.getInterColumnNum()));
        } catch (MalformedURLException e) {
            LogUtil.logException(s_logger, e);
            return null;
        }
    }

    /**
     * && binds tighter than ||, so tab 3 is removed for a dictionary table when the diagnostic
     * config disables conversion of dictionary data, or for an external table whose scan did not
     * fail.
     */
    @Override
    protected void prepareEditorPanel() {
        super.prepareEditorPanel();

        TableProperties tableProperties = (TableProperties) getMigrationProperties().getParent();
        if (tableProperties.isDictionaryTable()
                && !DiagnosticTraceConfig.getInstance().getEnableConForDD() || tableProperties.getTable().isExternalTable()
                && tableProperties.getScanStatus() != ScanStatus.FAILED) {
            removeTab(3);
        }
        // Editing is allowed only while no project scan is running and the project is not
        // converting.
        setEditable(tableProperties.getProject().getScanStatus() != ScanStatus.IN_PROGRESS
                && !getMigrationProperties().getProject().isConverting());
    }

    /**
     * Same rule as prepareEditorPanel, except that a dictionary table loses tab 3 when the
     * database shows no convertible or problem data for this column, instead of when the config
     * flag is off.
     */
    @Override
    protected void updateEditorPanel() {
        super.updateEditorPanel();
        TableProperties tableProperties = (TableProperties) getMigrationProperties().getParent();
        if (tableProperties.isDictionaryTable() && !hasConvertibleData() || tableProperties.getTable().isExternalTable()
                && tableProperties.getScanStatus() != ScanStatus.FAILED) {
            removeTab(3);
        }
        setEditable(tableProperties.getProject().getScanStatus() != ScanStatus.IN_PROGRESS
                && !getMigrationProperties().getProject().isConverting());
    }

    /**
     * Counts the column's rows in system.dum$columns whose convertible, too-large, over-limit and
     * invalid counts sum above zero; once SCHEDULED_TYPE# is set the scheduled counts are summed
     * instead. For example convertible 3 and the rest 0 sums to 3, so C_NUM is 1 and the result is
     * true. Only the first result row is read, and a SQL error counts as no convertible data.
     */
    private boolean hasConvertibleData() {
        TableProperties tableProperties = (TableProperties) getMigrationProperties().getParent();
        List args = new ArrayList<Object>(2);
        args.add(tableProperties.getTable().getObjID());
        args.add(getMigrationProperties().getDBObject().getInterColumnNum());
        try {
            Map c_num = (Map) tableProperties.getProject().getDatabase().query(
                    "SELECT count(*) C_NUM FROM system.dum$columns c  WHERE DECODE(C.SCHEDULED_TYPE#, NULL,(c.convertible+C.TOO_LARGE+C.OVER_LIMIT+C.INVALID), (c.scheduled_convertible+C.SCHEDULED_TOO_LARGE+C.SCHEDULED_OVER_LIMIT+C.SCHEDULED_INVALID))>0   AND c.obj# =? and c.intcol#=?",
                    args).get(0);
            // count(*) arrives as a BigDecimal; a missing value is treated as zero, giving false.
            BigDecimal cnum = (BigDecimal) c_num.get("C_NUM");
            return cnum == null ? false : cnum.intValue() > 0;
        } catch (SQLException e) {
            return false;
        }
    }

    /**
     * Builds the scan tab once: a header separator, status and assumed charset rows, max length
     * rows unless the column is XMLType, a results separator and a tabbed pair of result tables.
     * Every call, first or later, ends with a refresh and disables Apply because nothing on this
     * tab is editable.
     */
    @Override
    public void prepareScanPanel() {
        if (scanPanel == null) {
            scanPanel = new JPanel();
            scanPanel.setLayout(new GridBagLayout());
            scanPanel.setBorder(null);
            TitledSeparator titleSeparator = new TitledSeparator(s_bundle.getString("SCAN_INFO"));
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridy = 0;
            gbc.gridx = 0;
            gbc.gridheight = 1;
            // The separator spans the whole row. This constraint is reused for the second
            // separator, with only gridy changed.
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.anchor = GridBagConstraints.CENTER;
            gbc.fill = GridBagConstraints.BOTH;
            // Pads each separator vertically by the height of an empty label.
            gbc.ipady = new JLabel().getPreferredSize().height;
            gbc.insets = new Insets(10, 10, 0, 10);
            scanPanel.add(titleSeparator, gbc);

            // Rows are added conditionally, so the next free grid row is tracked in irow rather
            // than fixed in each constraint; the component that ends a row uses irow++.
            int irow = 1;
            scanStatusLabel = new JLabel(s_bundle.getString("SCAN_STATUS"));
            scanStatus = new JTextField();
            GuiUtil.textFieldReadonly(scanStatus);
            scanPanel.add(scanStatusLabel, new GridBagConstraints(0, irow, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.BOTH, new Insets(6, 10, 0, 0), 0, 0));
            scanPanel.add(scanStatus, new GridBagConstraints(1, irow++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.BOTH, new Insets(6, 8, 0, 0), 40, 0));

            scanPanel.add(m_scanningAsLabel, new GridBagConstraints(0, irow, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.BOTH, new Insets(6, 10, 0, 0), 0, 0));
            GuiUtil.textFieldReadonly(m_asumedCharset);
            scanPanel.add(m_asumedCharset, new GridBagConstraints(1, irow++, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(6, 8, 0, 0), 40, 0));

            // XMLType columns show no before and after max lengths, matching the early return in
            // updateMaxLength.
            if (!getMigrationProperties().getDBObject().isXMLType()) {
                JLabel maxLengthLabel = new JLabel(s_bundle.getString("COLUMN_PREV_MAX_LENGTH"));
                scanPanel.add(maxLengthLabel, new GridBagConstraints(0, irow, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(6, 10, 0, 0), 0, 0));
                GuiUtil.textFieldReadonly(m_currMaxLength);
                scanPanel.add(m_currMaxLength, new GridBagConstraints(1, irow, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.BOTH, new Insets(6, 8, 0, 0), 40, 0));
                scanPanel.add(m_currMaxLengthUnit, new GridBagConstraints(2, irow++, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(6, 2, 0, 10), 0, 0));

                JLabel postMaxLengthLabel = new JLabel(s_bundle.getString("COLUMN_POST_MAX_LENGTH"));
                scanPanel.add(postMaxLengthLabel, new GridBagConstraints(0, irow, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(6, 10, 0, 0), 0, 0));
                GuiUtil.textFieldReadonly(m_postMaxLength);
                scanPanel.add(m_postMaxLength, new GridBagConstraints(1, irow, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(6, 8, 0, 0), 40, 0));
                scanPanel.add(m_postMaxLengthUnit, new GridBagConstraints(2, irow++, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(6, 2, 0, 10), 0, 0));
            }

            TitledSeparator scanResultsTitled = new TitledSeparator(s_bundle.getString("SCAN_RESULTS"));
            // Places the results separator on the row after the last detail row: with max lengths
            // shown irow goes 1, 2, 3, 4, 5, giving row 5; for XMLType it is row 3.
            gbc.gridy = irow++;
            scanPanel.add(scanResultsTitled, gbc);

            // Two models over the same properties; the second is switched to scheduled figures,
            // the effects after cleansing, before its table is built.
            PropertiesInfoPanel.ScanResultsTableModel tableModel = new PropertiesInfoPanel.ScanResultsTableModel(properties);
            PropertiesInfoPanel.ScanResultsTableModel mTableModel =
                new PropertiesInfoPanel.ScanResultsTableModel(properties);
            scanResultsTable = new NormalJTable(tableModel);
            scanResultsTable.useNormalCellRenderer(true);

            mTableModel.setSchedule(true);
            scheduledResultsTable = new NormalJTable(mTableModel);
            scheduledResultsTable.useNormalCellRenderer(true);

            JTabbedPane tabbedPanel = new JTabbedPane();
            JScrollPane scanResultsScrolledTable = new JScrollPane(scanResultsTable);
            scanResultsScrolledTable.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
            scanResultsScrolledTable.getViewport().setBackground(Color.white);
            // A preferred height of 60 keeps the tables short, and the width of 0 leaves the
            // horizontal fill of the grid to size them.
            scanResultsScrolledTable.setPreferredSize(new Dimension(0, 60));
            tabbedPanel.insertTab(s_bundle.getString("CURRENT_DATA"), null, scanResultsScrolledTable, "", 0);
            tabbedPanel.setMnemonicAt(0, KeyEvent.VK_D);

            // In validation mode the cleansing-effects tab is omitted, leaving only the current
            // data tab at index 0.
            if (!getMigrationProperties().getProject().isValidationMode()) {
                JScrollPane scheduledResultsScrolledTable = new JScrollPane(scheduledResultsTable);
                scheduledResultsScrolledTable.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
                scheduledResultsScrolledTable.getViewport().setBackground(Color.white);

                scheduledResultsScrolledTable.setPreferredSize(new Dimension(0, 60));
                tabbedPanel.insertTab(s_bundle.getString("EFFECTS_INCLUDING_CLEANSING"), null,
                        scheduledResultsScrolledTable, "", 1);
                tabbedPanel.setMnemonicAt(1, KeyEvent.VK_I);
            }

            // The result tabs span four columns and take all extra space through weights of 1.0.
            scanPanel.add(tabbedPanel, new GridBagConstraints(0, irow++, 4, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(8, 10, 10, 10), 0, 0));
        }
        updateScanPanel();
        getApplyButton().setEnabled(false);
    }

    /**
     * Refreshes the scan tab from the properties: charset, max lengths and the counts loaded by
     * updateScanResults, then disables Apply since this tab has nothing to apply.
     */
    @Override
    public void updateScanPanelImpl() {
        m_asumedCharset.setText(getMigrationProperties().getAssumedCharSet());

        updateMaxLength();
        updateScanResults();
        getApplyButton().setEnabled(false);
    }

    /**
     * Shows the declared length in both fields until the column is scanned, then the scanned
     * maximum lengths before and after conversion, always labelled in bytes.
     */
    private void updateMaxLength() {
        ColumnProperties migrationProperties = getMigrationProperties();
        Column dbobj = migrationProperties.getDBObject();

        if (dbobj.isXMLType()) {
            // no max length is shown for XMLType columns
            return;
        }

        // For example a column declared with length 100 shows 100 in both fields while not
        // scanned.
        String currMaxLength = "" + dbobj.getLength();
        String postMaxLength = currMaxLength;

        if (migrationProperties.getScanStatus() != ScanStatus.NOT_SCANNED) {
            // If the after-conversion value cannot be read both fields keep the declared length;
            // if only the before value fails, the after value is already taken and the before
            // field keeps the declared length.
            try {
                postMaxLength = dbobj.getMaxLengthAfterConv().toString();
                currMaxLength = dbobj.getMaxLengthPrevConv().toString();
            } catch (Exception e) {
                // do nothing
            }
        }

        m_postMaxLength.setText(postMaxLength);
        m_currMaxLength.setText(currMaxLength);
        // Always bytes here, whereas the general tab picks chars or bytes from the column's length
        // semantics.
        String title = s_bundle.getString("BYTES");
        m_currMaxLengthUnit.setText(title);
        m_postMaxLengthUnit.setText(title);
    }

    /**
     * Fetches this column's scan counts through the database scanner and copies them into the
     * column properties. Five counts are read (invalid, over limit, too large, convertible,
     * changeless), each as a current value and an S_ prefixed scheduled value. A missing key
     * becomes 0; any failure is logged, leaving the properties with whatever was set before it.
     */
    public void updateScanResults() {
        ScanStatus stat = getMigrationProperties().getScanStatus();
        // A column that has not been scanned keeps its status text and counts unchanged.
        if (stat == ScanStatus.NOT_SCANNED)
            return;
        super.scanStatus.setText(stat.toString());
        List<String> args = new ArrayList<String>(2);
        // toPlainString avoids exponent notation in the string arguments, so 1000 is never sent as
        // 1E+3.
        args.add(getMigrationProperties().getDBObject().getTable().getObjID().toPlainString());
        args.add(getMigrationProperties().getDBObject().getInterColumnNum().toPlainString());
        DatabaseScanner dbs = getMigrationProperties().getProject().getDatabase().getDBScanner();
        Map<String, BigDecimal> resultsMap;
        try {
            resultsMap = (Map) dbs.getScanResults(4, args);
            BigDecimal bigDec = resultsMap.get("0.INVALID_NUM");
            long invalidBinary = bigDec == null ? 0 : bigDec.longValue();
            getMigrationProperties().setInvalideBinaryCells(invalidBinary);
            bigDec = resultsMap.get("0.S_INVALID_NUM");
            invalidBinary = bigDec == null ? 0 : bigDec.longValue();
            getMigrationProperties().setSCinvalideBinaryCells(invalidBinary);
            bigDec = resultsMap.get("0.OVER_LIMIT_NUM");
            long overLimit = bigDec == null ? 0 : bigDec.longValue();
            getMigrationProperties().setOverLimitCells(overLimit);
            bigDec = resultsMap.get("0.S_OVER_LIMIT_NUM");
            overLimit = bigDec == null ? 0 : bigDec.longValue();
            getMigrationProperties().setSCoverLimitCells(overLimit);
            bigDec = resultsMap.get("0.TOO_LARGE_NUM");
            long tooLarge = bigDec == null ? 0 : bigDec.longValue();
            getMigrationProperties().setTooLargeCells(tooLarge);
            bigDec = resultsMap.get("0.S_TOO_LARGE_NUM");
            tooLarge = bigDec == null ? 0 : bigDec.longValue();
            getMigrationProperties().setSCtooLargeCells(tooLarge);
            bigDec = resultsMap.get("0.CONVERTIBLE_NUM");
            long convCells = bigDec == null ? 0 : bigDec.longValue();
            getMigrationProperties().setConversionCells(convCells);
            bigDec = resultsMap.get("0.S_CONVERTIBLE_NUM");
            convCells = bigDec == null ? 0 : bigDec.longValue();
            getMigrationProperties().setSCconversionCells(convCells);
            bigDec = resultsMap.get("0.CHANGELESS_NUM");
            long noConvCells = bigDec == null ? 0 : bigDec.longValue();
            getMigrationProperties().setNoConversionCells(noConvCells);
            bigDec = resultsMap.get("0.S_CHANGELESS_NUM");
            noConvCells = bigDec == null ? 0 : bigDec.longValue();
            getMigrationProperties().setSCnoConversionCells(noConvCells);

        } catch (Exception e) {
            LogUtil.logException(s_logger, e);
        }
    }

    /**
     * Builds the general tab once as a two-column grid of labels and values, with glue that keeps
     * the rows to the left and top, then refreshes it.
     */
    @Override
    public void prepareGeneralPanel() {
        if (generalPanel == null) {
            generalPanel = new JPanel();
            generalPanel.setLayout(new GridBagLayout());
            generalPanel.setBorder(null);

            int irow = 0;
            m_geCNLabel = new JLabel(s_bundle.getString("COLUMN_NAME_LABEL"));
            m_geColumnName = new JLabel();
            generalPanel.add(m_geCNLabel, new GridBagConstraints(0, irow, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0, 0));
            generalPanel.add(m_geColumnName, new GridBagConstraints(1, irow, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 8, 0, 0), 40, 0));
            // Glue in column 2 with weightx 1.0 takes the spare width so the label and value
            // columns stay compact on the left.
            Component glue = Box.createGlue();
            generalPanel.add(glue,
                    new GridBagConstraints(2, irow++, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 80, 0));

            // The parent type row exists only for ADT attributes, which shifts every later row
            // down by one.
            if (getMigrationProperties().getDBObject().isADTAttribute()) {
                m_parentTypeLabel = new JLabel(s_bundle.getString("PARENT_TYPE"));
                m_parentType = new JLabel();
                generalPanel.add(m_parentTypeLabel, new GridBagConstraints(0, irow, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 10, 0, 0), 0, 0));
                generalPanel.add(m_parentType, new GridBagConstraints(1, irow++, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 8, 0, 0), 40, 0));
            }

            m_geTILabel = new JLabel(s_bundle.getString("COLUMN_TYPE"));
            m_dataType = new JLabel();
            generalPanel.add(m_geTILabel, new GridBagConstraints(0, irow, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.HORIZONTAL, new Insets(6, 10, 0, 0), 0, 0));
            generalPanel.add(m_dataType, new GridBagConstraints(1, irow++, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 8, 0, 0), 40, 0));

            m_geCLLabel = new JLabel(s_bundle.getString("COLUMN_LENGTH"));
            m_geColumnLength = new JLabel();
            generalPanel.add(m_geCLLabel, new GridBagConstraints(0, irow, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.HORIZONTAL, new Insets(6, 10, 0, 0), 0, 0));
            generalPanel.add(m_geColumnLength, new GridBagConstraints(1, irow++, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 8, 0, 0), 40, 0));

            m_geCNuLabel = new JLabel(s_bundle.getString("COLUMN_ISNULL_LABEL"));
            m_geColumnIsNull = new JLabel();
            generalPanel.add(m_geCNuLabel, new GridBagConstraints(0, irow, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.HORIZONTAL, new Insets(6, 10, 0, 0), 0, 0));
            generalPanel.add(m_geColumnIsNull, new GridBagConstraints(1, irow++, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 8, 0, 0), 40, 0));
            m_geCPLabel = new JLabel(s_bundle.getString("COLUMN_ISPKEY_LABEL"));
            m_geColumnPKey = new JLabel();
            generalPanel.add(m_geCPLabel, new GridBagConstraints(0, irow, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.HORIZONTAL, new Insets(6, 10, 0, 0), 0, 0));
            generalPanel.add(m_geColumnPKey, new GridBagConstraints(1, irow++, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 8, 0, 0), 40, 0));

            // Bottom glue with weighty 1.0 takes the spare height so the rows stay at the top.
            glue = Box.createGlue();
            generalPanel.add(glue, new GridBagConstraints(1, irow++, 1, 1, 0.6, 1.0, GridBagConstraints.WEST,
                    GridBagConstraints.BOTH, new Insets(5, 5, 0, 0), 0, 0));
        }
        updateGeneralPanel();
    }

    /**
     * Reloads the column's properties before reading them, so the tab shows current type, length,
     * nullability and primary key flag.
     */
    @Override
    public void updateGeneralPanelImpl() {
        Column dbObj = getMigrationProperties().getDBObject();
        dbObj.refreshColumnProperty();
        String type = dbObj.getDataType();
        if (dbObj.isADTAttribute()) {
            // Splits an ADT attribute's type at its last dot, so A.B.VARCHAR2 gives parent A.B and
            // type VARCHAR2; the type must contain a dot, as lastIndexOf returns -1 otherwise and
            // substring(0, -1) throws.
            int index = type.lastIndexOf('.');
            String atype = type.substring(0, index);
            type = type.substring(index + 1);
            m_parentType.setText(atype);
            m_dataType.setText(type);
        } else {
            m_dataType.setText(type);

        }
        m_geColumnName.setText(dbObj.getName());
        // Appends the localized unit matching the column's semantics, giving for example 20
        // followed by the chars text for a character-semantics column.
        m_geColumnLength.setText(dbObj.getLength() + " "
                + s_bundle.getString(dbObj.isCharSemantic() ? "CHARS" : "BYTES"));

        m_geColumnIsNull.setText(dbObj.isNull() ? YES_STRING : NO_STRING);
        m_geColumnPKey.setText(dbObj.isPrimaryKey() ? YES_STRING : NO_STRING);
    }

    /**
     * The general tab is read-only, so Apply is hidden there.
     */
    @Override
    public void updateBtnPanelForGeneralTab() {
        getApplyButton().setVisible(false);
    }

    /**
     * Builds the cleansing tab once: the scheduled action row outside validation mode and before
     * conversion completes, then the readiness row and the warning line, then refreshes it.
     */
    @Override
    public void prepareCleansingPanel() {

        if (cleansingPanel == null) {
            cleansingPanel = new JPanel();
            cleansingPanel.setLayout(new GridBagLayout());
            int irow = 0;
            boolean convCompleted =
                getMigrationProperties().getProject().getConversionStatus().equals(ConversionStatus.COMPLETE);
            if (!getMigrationProperties().getProject().isValidationMode() && !convCompleted) {
                cleansingPanel.add(m_convActionLabel, new GridBagConstraints(0, irow, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(10, 10, 0, 0), 0, 0));
                cleansingPanel.add(m_convAction, new GridBagConstraints(1, irow, 1, 1, 0.6, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 8, 0, 0), 0, 0));
            }
            Component glue = Box.createGlue();
            // The first glue sits in column 2 of row 0 even when the action row is omitted, so the
            // readiness row still starts at row 1.
            cleansingPanel.add(glue,
                    new GridBagConstraints(2, irow++, 1, 1, 0.2, 0.0, GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
            /*
             *    column readiness 
             */
            cleansingPanel.add(m_convReadyLabel, new GridBagConstraints(0, irow, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(6, 10, 0, 0), 0, 0));
            cleansingPanel.add(m_convReady, new GridBagConstraints(1, irow++, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 8, 0, 0), 0, 0));

            // The warning line spans every remaining column so long texts are not clipped to the
            // value column.
            GridBagConstraints gbc1 =
                new GridBagConstraints(0, irow, GridBagConstraints.REMAINDER, 1, 0.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.BOTH, new Insets(6, 8, 0, 0), 0, 0);
            cleansingPanel.add(m_columnIssue, gbc1);
            glue = Box.createGlue();
            cleansingPanel.add(glue,
                    new GridBagConstraints(2, irow++, 1, 2, 1.0, 0.0, GridBagConstraints.WEST,
                            GridBagConstraints.BOTH, new Insets(10, 8, 0, 0), 0, 0));
            glue = Box.createGlue();
            // Bottom glue with weighty 1.0 keeps the rows at the top.
            cleansingPanel.add(glue, new GridBagConstraints(0, irow, 1, 1, 0.0, 1.0, GridBagConstraints.WEST,
                    GridBagConstraints.BOTH, new Insets(5, 5, 0, 0), 0, 0));
        }
        updateCleansingPanel();
    }

    /**
     * Label texts are set here rather than at construction because the label fields are created
     * empty with the object.
     */
    @Override
    public void updateCleansingPanelImpl() {

        m_convActionLabel.setText(GuiUtil.getString(s_bundle.getString("SCHEDULE_CLEANSING_ACTION")));
        // Shows the description of the cleanse action currently held in the column properties.
        CleanseAction cleanseAction = getMigrationProperties().getCleanseAction();
        m_convAction.setText(cleanseAction.getCleansingActionDesc());
        m_convReadyLabel.setText(s_bundle.getString("DATA_CONVERSION_READINESS"));
        updateColumnReadiness();

    }

    /**
     * Decides the readiness text in stages. The scan status alone settles several cases: not
     * scanned, partially scanned, failed and invalidated mean results lost, SCANNED means ready,
     * and EXCEPTION_FOUND without lose-data or exclusion means exceptions. Any other case reads
     * the column's row in system.dum$columns and decides from its counts.
     */
    public void updateColumnReadiness() {
        // Starts as a warning; only the paths that explicitly clear the icon and text remove it.
        m_columnIssue.setIcon(GuiUtil.getIcon("warning_status.png"));
        m_columnIssue.setText(bundle.getString("COLUMN_WITH_ISSUE_WARNING"));

        ScanStatus scanstatus = getMigrationProperties().getScanStatus();
        // These four statuses skip the whole check and end in the results-lost text at the bottom.
        if (scanstatus != ScanStatus.NOT_SCANNED && scanstatus != ScanStatus.PARTIALLY_SCANNED
                && scanstatus != ScanStatus.FAILED && scanstatus != ScanStatus.RESULTS_INVALIDATED) {

            // An exception status counts as not ready unless losing data is allowed or the column
            // is excluded from conversion.
            if (scanstatus == ScanStatus.EXCEPTION_FOUND && !getMigrationProperties().isAllowLosingData()
                    && !getMigrationProperties().isExcludeFromConversion()) {
                m_convReady.setText(bundle.getString("READINESS_HAS_EXCEPTION_DATA"));
                return;
            } else if (scanstatus == ScanStatus.SCANNED) {
                m_columnIssue.setIcon(null);
                m_columnIssue.setText("");
                m_convReady.setText(bundle.getString("READY_FOR_CONVERT"));
                return;
            }

            // Reached for statuses other than SCANNED and the four above, or for EXCEPTION_FOUND
            // with lose-data or exclusion set.
            Table table = getMigrationProperties().getDBObject().getTable();
            ConnectionInfo sysinfo = table.getProject().getConnectionInfo();
            List param = new ArrayList<Object>(2);
            param.add(table.getObjID());
            param.add(getMigrationProperties().getDBObject().getInterColumnNum());

            String sql =
                "SELECT C.SCAN_STATUS, C.CONVERTIBLE, C.SCHEDULED_LOSE_DATA, TOO_LARGE, OVER_LIMIT, INVALID, C.SCHEDULED_TYPE#, C.SCHEDULED_CONVERTIBLE,"
                        + " C.SCHEDULED_TOO_LARGE, C.SCHEDULED_OVER_LIMIT, C.SCHEDULED_INVALID FROM SYSTEM.DUM$COLUMNS C"
                        + " WHERE C.OBJ#=? AND INTCOL#=?";
            Map map = null;
            try {
                // If the row cannot be read the error is logged and the readiness text is left as
                // it was.
                map = SQLUtil.getInstance().executeReturnHashMap(sysinfo, sql, param);
            } catch (Exception e) {
                // the counts cannot be read, so the readiness is left as it is
                LogUtil.logException(s_logger, e);
                return;
            }
            // A stored scan status other than 1 means results lost; a missing value passes on to
            // the next check.
            BigDecimal bigdec = (BigDecimal) map.get("0.SCAN_STATUS");
            if (bigdec != null && bigdec.intValue() != 1) {
                m_convReady.setText(bundle.getString("READINESS_SCAN_RESULTS_LOST"));
                return;
            }
            // A scheduled lose-data flag of 1 makes the column ready and syncs the in-memory flag;
            // any other value clears that flag and the counts decide.
            bigdec = (BigDecimal) map.get("0.SCHEDULED_LOSE_DATA");
            if (bigdec != null && bigdec.intValue() == 1) {
                m_convReady.setText(bundle.getString("READY_FOR_CONVERT"));
                getMigrationProperties().setAllowLosingData(true);
                return;
            }
            getMigrationProperties().setAllowLosingData(false);

            bigdec = null;
            BigDecimal bigdec1 = null;
            BigDecimal bigdec2 = null;
            BigDecimal bigdec3 = null;
            boolean convertible = false;
            // The scheduled counts apply once a cleansing action has been scheduled, that is when
            // SCHEDULED_TYPE# is present.
            Object schedule = map.get("0.SCHEDULED_TYPE#");

            Column column = getMigrationProperties().getDBObject();
            TableProperties dictinfo = (TableProperties) getMigrationProperties().getParent();
            boolean unsupported = false;
            boolean isDictionaryTable = dictinfo.isDictionaryTable();
            boolean supportconv = false;
            // If conversion support cannot be determined, the column is treated as unsupported.
            try {
                supportconv = column.isSupportConv();
            } catch (SQLException e) {
                supportconv = false;
            }

            // scheduled counts apply once a cleansing action has been scheduled
            if (schedule == null) {
                bigdec = (BigDecimal) map.get("0.TOO_LARGE");
                bigdec1 = (BigDecimal) map.get("0.OVER_LIMIT");
                bigdec2 = (BigDecimal) map.get("0.INVALID");
                bigdec3 = (BigDecimal) map.get("0.CONVERTIBLE");
            } else {
                bigdec = (BigDecimal) map.get("0.SCHEDULED_TOO_LARGE");
                bigdec1 = (BigDecimal) map.get("0.SCHEDULED_OVER_LIMIT");
                bigdec2 = (BigDecimal) map.get("0.SCHEDULED_INVALID");
                bigdec3 = (BigDecimal) map.get("0.SCHEDULED_CONVERTIBLE");

            }

            // If any of the four counts is missing the column is treated as ready (the else branch
            // below).
            if (bigdec != null && bigdec1 != null && bigdec2 != null && bigdec3 != null) {
                if (isDictionaryTable) {

                    // For SYS.SOURCE$ an exception status alone means exceptions, regardless of
                    // the counts.
                    if ("SYS.SOURCE$".equalsIgnoreCase(table.getFullName())) {
                        if (getMigrationProperties().getScanStatus() == ScanStatus.EXCEPTION_FOUND) {
                            m_convReady.setText(bundle.getString("READINESS_HAS_EXCEPTION_DATA"));
                            return;
                        }
                    }

                    // Dictionary tables allow no over-limit, too-large or invalid data, and no
                    // convertible data in a column without conversion support unless it is a CLOB;
                    // convertible 12 with the others 0 in such a non-CLOB column means exceptions.
                    if (bigdec1.intValue() > 0 || bigdec.intValue() > 0 || bigdec2.intValue() > 0 ||
                            (!supportconv && bigdec3.intValue() > 0 && !column.isCLOBType())) {
                        m_convReady.setText(bundle.getString("READINESS_HAS_EXCEPTION_DATA"));
                        return;
                    }
                }
                // AnyData and AnyDataSet columns treat any count above zero, even convertible
                // data, as exceptions.
                if (column.isAnyData() || column.isAnyDataSet()) {
                    if (bigdec3.intValue() > 0 || bigdec.intValue() > 0 || bigdec2.intValue() > 0
                            || bigdec1.intValue() > 0) {
                        m_convReady.setText(bundle.getString("READINESS_HAS_EXCEPTION_DATA"));
                        return;
                    }
                }
                // General rule: any too-large, over-limit or invalid data, or an exception status,
                // means exceptions; for example over limit 2 with too large 0 is not ready.
                if (bigdec != null && bigdec.intValue() > 0 || bigdec1 != null && bigdec1.intValue() > 0
                        || bigdec2 != null && bigdec2.intValue() > 0
                        || getMigrationProperties().getScanStatus() == ScanStatus.EXCEPTION_FOUND) {
                    m_convReady.setText(bundle.getString("READINESS_HAS_EXCEPTION_DATA"));
                } else {
                    m_columnIssue.setIcon(null);
                    m_columnIssue.setText("");
                    m_convReady.setText(bundle.getString("READY_FOR_CONVERT"));
                }

            } else {
                m_columnIssue.setIcon(null);
                m_columnIssue.setText("");
                m_convReady.setText(bundle.getString("READY_FOR_CONVERT"));
            }
        } else {
            m_convReady.setText(bundle.getString("READINESS_SCAN_RESULTS_LOST"));
        }
    }

    /**
     * Builds the converting tab once with the lose-data row (where applicable), the exclude row
     * and filler glue, sets the combos' starting enabled state, then refreshes the tab.
     * super.setEditable bypasses this class's override, so the combos keep the state set here and
     * in updateConvertingPanelImpl.
     */
    @Override
    public void prepareConvertingPanel() {

        Column column = getMigrationProperties().getDBObject();
        boolean edtable = false;
        if (convertingPanel == null) {
            convertingPanel = new JPanel();
            convertingPanel.setLayout(new GridBagLayout());
            int irow = 0;

            TableProperties dictinfo = (TableProperties) getMigrationProperties().getParent();
            boolean supportconv = false;
            try {
                supportconv = column.isSupportConv();
            } catch (SQLException e) {
                supportconv = false;
            }
            // Lose-data is offered for columns that are not AnyData or AnyDataSet and, in a
            // dictionary table, only when the column supports conversion.
            if (!column.isAnyData() && !column.isAnyDataSet()
                    && (!dictinfo.isDictionaryTable() || (dictinfo.isDictionaryTable() && supportconv))) {
                m_convLose.setText(s_bundle.getString("OKAY_LOSE_DATA"));
                m_cleLose =
                    new JComboBox<ExtBoolean>(new ExtBoolean[] {
                            ExtBoolean.Yes,
                            ExtBoolean.No});
                m_convLose.setDisplayedMnemonic(KeyEvent.VK_I);
                m_convLose.setLabelFor(m_cleLose);
                m_cleLose.setPreferredSize(new Dimension(65, 21));
                convertingPanel.add(m_convLose, new GridBagConstraints(0, irow, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(10, 10, 0, 0), 0, 0));
                convertingPanel.add(m_cleLose, new GridBagConstraints(1, irow++, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 8, 0, 10), 0, 0));
                // A selection change only enables Apply; the value is written to the database in
                // diaApply.
                m_cleLose.addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent event) {
                        getApplyButton().setEnabled(true);
                    }
                });
            }
            m_conMLabel = new JLabel(s_bundle.getString("EXCLUDE_FROM_CONVERSION"));

            m_exclude = new JComboBox(new String[] {NO_STRING, YES_STRING});
            m_exclude.setPreferredSize(new Dimension(65, 21));
            // Each selection first runs the exclusion warning check, which may revert the choice,
            // then enables Apply.
            m_exclude.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent event) {
                    applyExcludeFromConversion();
                    getApplyButton().setEnabled(true);
                }
            });

            m_conMLabel.setDisplayedMnemonic(KeyEvent.VK_U);
            m_conMLabel.setLabelFor(m_exclude);

            // The exclude row is shown only outside validation mode and for non-CLOB columns; the
            // combo still exists otherwise and is kept in sync by updateConvertingPanelImpl.
            if (!getMigrationProperties().getProject().isValidationMode() && !column.isCLOBType()) {

                convertingPanel.add(m_conMLabel, new GridBagConstraints(0, irow, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(10, 10, 0, 0), 0, 0));
                convertingPanel.add(m_exclude, new GridBagConstraints(1, irow, 2, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 8, 0, 10), 0, 0));
            }
            // Glue in column 2 with weightx 1.0 takes the spare width; the one below with weighty
            // 1.0 keeps the rows at the top.
            convertingPanel.add(Box.createGlue(), new GridBagConstraints(2, irow++, 2, 1, 1.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(6, 8, 0, 10), 80, 0));

            convertingPanel.add(Box.createGlue(), new GridBagConstraints(0, irow, 1, 1, 0.0, 1.0,
                    GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(5, 5, 0, 0), 0, 0));
            // Uses the status cached by the last updateConvertingPanelImpl, or null before the
            // first one, which counts as not in progress.
            edtable =
                (m_scanStatus != ScanStatus.IN_PROGRESS && !getMigrationProperties().getProject().isConverting());
            if (m_cleLose != null)
                m_cleLose.setEnabled(edtable);
            if (m_exclude != null)
                m_exclude.setEnabled(edtable);
        }
        super.setEditable(true);
        updateConvertingPanel();
    }

    /**
     * Warns only when the user switches to Yes, the stored setting is still No, and a cleansing
     * action has already been done for the column. Any dialog result other than 0 puts the combo
     * back to No, which fires the listener again with No and so shows no second dialog.
     */
    private void applyExcludeFromConversion() {
        boolean exclude = YES_STRING.equals(m_exclude.getSelectedItem());

        if (exclude && exclude != getMigrationProperties().isExcludeFromConversion()
                && getMigrationProperties().getScheduledCleanseDescriptor().hasDoneCleansingAction()) {
            int option =
                GuiUtil.showWarningDialog(new WrapLabel(
                        s_bundle.getString("EXCLUDE_SCHEDULED_COLUMN_FROM_CONVERSION_WARNING")),
                        0);
            if (option != 0) {
                m_exclude.setSelectedItem(NO_STRING);
            }
        }
    }

    /**
     * Reads the column's scheduled lose-data and no-conversion flags from system.dum$columns,
     * syncs the in-memory properties to them, and sets the combos' selections and enabled state;
     * if the row cannot be read the error is logged and the tab is left unchanged.
     */
    @Override
    public void updateConvertingPanelImpl() {
        Table table = getMigrationProperties().getDBObject().getTable();
        ConnectionInfo sysinfo = table.getProject().getConnectionInfo();
        boolean editable;
        List param = new ArrayList<Object>(2);
        param.add(table.getObjID());
        param.add(getMigrationProperties().getDBObject().getInterColumnNum());
        String sql =
            "SELECT dc.intcol#, dc.scheduled_no_conversion, dc.SCHEDULED_LOSE_DATA FROM system.dum$columns dc WHERE dc.obj# =? and dc.intcol# =?";
        Map map = null;
        try {
            map = SQLUtil.getInstance().executeReturnHashMap(sysinfo, sql, param);
        } catch (Exception e) {
            // the settings cannot be read, so the panel is left as it is
            LogUtil.logException(s_logger, e);
            return;
        }

        // Only a stored 1 means losing data is allowed; null, 0 or any other value means not
        // allowed.
        BigDecimal bigdec = (BigDecimal) map.get("0.SCHEDULED_LOSE_DATA");
        if (bigdec != null && bigdec.intValue() == 1) {
            getMigrationProperties().setAllowLosingData(true);
        } else {
            getMigrationProperties().setAllowLosingData(false);
        }
        // Cached for prepareConvertingPanel, which uses it for the combos' starting enabled state.
        m_scanStatus = getMigrationProperties().getProject().getScanStatus();
        editable =
            (m_scanStatus != ScanStatus.IN_PROGRESS && !getMigrationProperties().getProject().isConverting());
        if (m_cleLose != null) {
            m_cleLose.setSelectedItem(getMigrationProperties().isAllowLosingData() ? ExtBoolean.Yes : ExtBoolean.No);
            m_cleLose.setEnabled(editable);
        }

        bigdec = (BigDecimal) map.get("0.SCHEDULED_NO_CONVERSION");
        boolean exclude = false;
        if (bigdec != null && bigdec.intValue() == 1) {
            exclude = true;
        }
        // The in-memory flag is written only when it differs from the stored value.
        if (exclude != getMigrationProperties().isExcludeFromConversion()) {
            getMigrationProperties().setExcludeFromConversion(exclude);
        }
        String selstr = exclude ? YES_STRING : NO_STRING;
        if (m_exclude != null) {
            m_exclude.setSelectedItem(selstr);
            m_exclude.setEnabled(editable);
        }

        // Apply is disabled last because setSelectedItem above fires the combo action listeners,
        // which enable it.
        getApplyButton().setEnabled(false);
    }

    /**
     * The non-short-circuit |= makes the exclude update run even when the lose-data update already
     * wrote something; the scan status is recomputed only when at least one write committed.
     */
    @Override
    public void diaApply() {
        super.diaApply();
        boolean updated = updateLoseDataProperty();
        updated |= updateColumnExcludeFromConversion();
        if (updated) {
            updateRelatedScanStatus();
        }
    }

    /**
     * update SCHEDULED_NO_CONVERSION column
     * @return boolean
     */
    private boolean updateColumnExcludeFromConversion() {
        // Before the converting tab exists there is no choice to write.
        if (convertingPanel == null) {
            return false;
        }

        if (m_exclude == null) {
            return false;
        }

        boolean noconv = YES_STRING.equals(m_exclude.getSelectedItem());
        // An unchanged choice writes nothing and returns false.
        if (noconv == getMigrationProperties().isExcludeFromConversion()) {
            return false;
        }
        Column dbobj = getMigrationProperties().getDBObject();
        Project project = dbobj.getTable().getProject();
        ConnectionInfo sysinfo = project.getConnectionInfo();
        List param = new ArrayList<Object>(3);
        // The flag is stored as 1 for Yes and 0 for No.
        param.add(Integer.valueOf(noconv ? 1 : 0));
        param.add(dbobj.getTable().getObjID());
        param.add(dbobj.getInterColumnNum());
        String sql =
            "UPDATE system.dum$columns c SET c.scheduled_no_conversion = ? WHERE c.obj#=? and c.intcol# = ?";
        // The in-memory flag changes only after the commit, so it matches what was stored; for a
        // scanned table the conversion method is then recalculated.
        try {
            SQLUtil.getInstance().executeUpdate(sysinfo, sql, param);
            SQLUtil.getInstance().commit(sysinfo);
            getMigrationProperties().setExcludeFromConversion(noconv);
            // recal conv method
            TableProperties tProperties = (TableProperties) getMigrationProperties().getParent();
            if (tProperties.getScanStatus() != ScanStatus.NOT_SCANNED) {
                project.getDBScanner().calcConvMethod(tProperties, Integer.valueOf(0));
            }
            return true;
        } catch (SQLException e) {
            // A failed write is rolled back, errors from the rollback itself are ignored, and
            // false leaves the in-memory flag unchanged.
            try {
                SQLUtil.getInstance().rollback(sysinfo);
            } catch (SQLException e1) {
            }
            return false;
        }

    }

    /**
     * Writes the lose-data choice to SCHEDULED_LOSE_DATA when it differs from the in-memory flag:
     * Yes stores 1, No stores 0. With neither selected the value stays null and the choice counts
     * as not allowed. Returns true only after a committed write.
     */
    private boolean updateLoseDataProperty() {
        if (convertingPanel == null) {
            return false;
        }
        if (m_cleLose == null) {
            return false;
        }
        boolean allow = false;
        BigDecimal value = null;
        ExtBoolean selection = (ExtBoolean) m_cleLose.getSelectedItem();
        if (ExtBoolean.Yes == selection) {
            allow = true;
            value = BigDecimal.valueOf(1);
        } else if (ExtBoolean.No == selection) {
            allow = false;
            value = BigDecimal.valueOf(0);
        }

        // An unchanged choice writes nothing and returns false.
        if (allow == getMigrationProperties().isAllowLosingData()) {
            return false;
        }

        Table table = getMigrationProperties().getDBObject().getTable();
        ConnectionInfo sysinfo = table.getProject().getConnectionInfo();
        List params = new ArrayList<Object>(3);
        params.add(value);
        params.add(table.getObjID());
        params.add(getMigrationProperties().getDBObject().getInterColumnNum());
        String sql = "UPDATE SYSTEM.DUM$COLUMNS C SET C.SCHEDULED_LOSE_DATA= ? WHERE C.OBJ#=? AND C.INTCOL#=?";

        try {
            SQLUtil.getInstance().executeUpdate(sysinfo, sql, params);
            SQLUtil.getInstance().commit(sysinfo);
            // Success returns before the rollback below; any failure falls through to it and
            // returns false.
            getMigrationProperties().setAllowLosingData(ExtBoolean.Yes == m_cleLose.getSelectedItem());
            return true;
        } catch (Exception e) {

        }
        try {
            SQLUtil.getInstance().rollback(sysinfo);
        } catch (SQLException e) {
        }
        return false;
    }

    /**
     * Recomputes the column's status after an apply. An excluded column counts as SCANNED.
     * Otherwise the old status the scanner reports for the column is used, and when losing data is
     * allowed an EXCEPTION_FOUND status becomes SCANNED. The parent is then told a child changed
     * and the cleansing tab is refreshed.
     */
    private void updateRelatedScanStatus() {
        // Status is left untouched for a column that has never been scanned.
        if (getMigrationProperties().getScanStatus() == ScanStatus.NOT_SCANNED) {
            return;
        }
        if (getMigrationProperties().isExcludeFromConversion()) {
            getMigrationProperties().setScanStatus(ScanStatus.SCANNED);
        } else {
            // Used if the old status cannot be queried, so a failed lookup keeps the column
            // flagged with exceptions unless losing data is allowed.
            ScanStatus oldStatus = ScanStatus.EXCEPTION_FOUND;
            Column dbobj = getMigrationProperties().getDBObject();
            try {
                oldStatus = getMigrationProperties().getProject().getDBScanner()
                        .queryColumnOldScanStatus(dbobj.getTable(), dbobj.getInterColumnNum());
            } catch (SQLException e) {
                // do nothing
            }
            if (getMigrationProperties().isAllowLosingData()) {
                if (oldStatus == ScanStatus.EXCEPTION_FOUND) {
                    getMigrationProperties().setScanStatus(ScanStatus.SCANNED);
                } else {
                    getMigrationProperties().setScanStatus(oldStatus);
                }
            } else {
                getMigrationProperties().setScanStatus(oldStatus);
            }
        }
        MigrationProperties parent = getMigrationProperties().getParent();
        if (parent != null) {
            parent.childStatusUpdate(true);
        }
        updateCleansingPanel();
    }

    /**
     * Extends the base behaviour to the two combo boxes, which may not exist yet, and to the
     * dialog's Apply and OK buttons.
     */
    @Override
    public void setEditable(boolean editable) {
        super.setEditable(editable);
        if (m_cleLose != null)
            m_cleLose.setEnabled(editable);
        if (m_exclude != null)
            m_exclude.setEnabled(editable);
        diaApply.setEnabled(editable);
        diaOK.setEnabled(editable);
    }

    // stop receiving events once the editor tab is closed
    @Override
    public void closeEditorTab() {
        EventDispatcher.getInstance().unregisterHandler(this);
    }

    /**
     * Looks up the cached table properties for this column's table, loading its children if
     * needed, and returns the child whose name matches. Falls back to the given object when the
     * table is not cached or no child matches. This binds the panel to the instance held in the
     * cache.
     */
    private ColumnProperties getColumnProperty(ColumnProperties colProperties) {
        PropertiesCache cache = PropertiesCache.getPropertiesCache(colProperties.getProject());
        TableProperties tProperties =
            cache.getTablePropertiesSafely(colProperties.getDBObject().getTable().getObjID());
        if (tProperties == null) { // no cached table properties
            return colProperties;
        }
        if (!tProperties.isChildrenLoaded()) {
            tProperties.loadChildren();
        }
        for (MigrationProperties migrationProperties : tProperties.getChildren()) {
            // Matching is by name only, and the first match wins.
            if (((ColumnProperties) migrationProperties).getName().equals(colProperties.getName())) {
                return (ColumnProperties) migrationProperties;
            }
        }
        return colProperties;
    }

    /**
     * Handles each event type in its own if, not else-if, and always returns 0. A finished full
     * scan rebinds the properties and refreshes every prepared tab, giving the result tables new
     * models. A finished conversion refreshes the scan, cleansing and converting tabs. Refresh
     * events rebind and close the editor if the column is gone. Scan or conversion start locks
     * editing.
     */
    @Override
    public int handlEvent(DUMAEvent event) {
        EventID eventid = event.getEventID();
        if (eventid.equals(EventID.SCANNING_FINISH_ALL)) {
            setMigrationProperties(getColumnProperty(getMigrationProperties()));
            updateEditorPanel();
            if (null != scanPanel) {
                updateScanResults();
                updateScanPanelImpl();
            }

            // New models are needed because the existing ones were built over the properties
            // object before rebinding.
            if (scanResultsTable != null) {
                scanResultsTable.setModel(new PropertiesInfoPanel.ScanResultsTableModel(properties));
            }

            if (scheduledResultsTable != null) {
                PropertiesInfoPanel.ScanResultsTableModel scanTableModel =
                    new PropertiesInfoPanel.ScanResultsTableModel(properties);
                scanTableModel.setSchedule(true);
                scheduledResultsTable.setModel(scanTableModel);
            }

            if (null != cleansingPanel) {
                updateCleansingPanelImpl();
            }
            if (convertingPanel != null) {
                updateConvertingPanelImpl();
            }
        }
        if (eventid.equals(EventID.CONVERSION_FINISH)) {
            if (null != scanPanel) {
                updateScanPanelImpl();
            }
            if (null != cleansingPanel) {
                updateCleansingPanelImpl();
            }
            if (convertingPanel != null) {
                updateConvertingPanelImpl();
            }
        }

        if (eventid.equals(EventID.REPOSITORY_REFHRESHED) || eventid.equals(EventID.SCHEMA_REFRESHED)
                || eventid.equals(EventID.MIGRATION_PROPERTIES_REFRESHED)) {
            // Rebinds first, then checks sys.col$ for the column; a SQL error is ignored and the
            // editor stays open.
            setMigrationProperties(getColumnProperty(getMigrationProperties()));
            try {
                List parm = new ArrayList<Object>(1);
                Column col = getMigrationProperties().getDBObject();
                parm.add(col.getTable().getObjID());
                parm.add(col.getObjID());
                Integer gnNum =
                    (Integer) SQLUtil.getInstance().executeReturnOneValue(
                            col.getTable().getProject().getConnectionInfo(),
                            " select obj# from sys.col$ where obj#= ? and col# = ? ", parm,
                            4);
                // No row means the column no longer exists; closing is deferred with invokeLater
                // so it runs on the event thread after event handling returns.
                if (gnNum == null) {
                    // object has been deleted
                    SwingUtilities.invokeLater(new Runnable() {

                        public void run() {
                            closeEditor();
                        }

                    });
                }
            } catch (SQLException e) {
                // do nothing
            }
        }
        // Editing stays locked until a later call to setEditable, such as from updateEditorPanel
        // after the scan finishes.
        if (eventid.equals(EventID.SCANNING_START) || eventid.equals(EventID.CONVERSION_START)) {
            setEditable(false);
        }
        return 0;
    }

    /**
     * Closes the IDE editor hosting this panel, if there is one; any error is ignored and the
     * editor stays open.
     */
    private void closeEditor() {
        try {
            EditorManager manager = EditorManager.getEditorManager();
            List editors = new ArrayList<Object>(1);
            if (getEditor() != null) {
                editors.add(getEditor());
                manager.closeEditors(editors);
            }
        } catch (Exception e) {
            // do nothing
        }
    }
}
