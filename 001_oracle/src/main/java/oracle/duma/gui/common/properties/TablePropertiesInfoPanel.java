/*
 * Builds and keeps current a tabbed properties panel for one database table, with general, scan,
 * cleansing and conversion tabs, and reuses one panel per table name through a static pool.
 * Callers get a panel from getPanel with either a TableNode or a TableScanPlan; the pool slot is
 * dropped and rebuilt when the pooled panel was last bound to the other kind of source, and then
 * the chosen source and its TableProperties are attached. Each tab is built lazily by its prepare
 * method and refreshed by the matching update method, which reads TableProperties and the
 * project's scan and conversion state and queries the repository tables. diaApply writes the scan
 * and conversion choices back through the project's scanner and refreshes the linked view, and
 * handlEvent reloads, closes or locks the panel as dispatcher events arrive.
 */
package oracle.duma.gui.common.properties;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.logging.Level;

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
import javax.swing.table.AbstractTableModel;

import oracle.duma.data.common.Column;
import oracle.duma.data.common.Table;
import oracle.duma.data.common.TableSpace;
import oracle.duma.data.conversion.IDBConversion;
import oracle.duma.data.scan.DatabaseScanner;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.data.util.Timer;
import oracle.duma.gui.common.DUMAContext;
import oracle.duma.gui.common.ExtBoolean;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.TableNode;
import oracle.duma.gui.common.Translations;
import oracle.duma.gui.common.components.ProgressMonitor;
import oracle.duma.gui.common.components.TitledSeparator;
import oracle.duma.gui.common.event.DUMAEvent;
import oracle.duma.gui.common.event.EventDispatcher;
import oracle.duma.gui.common.event.EventHandler;
import oracle.duma.gui.common.event.EventID;
import oracle.duma.gui.common.status.ScanStatus;
import oracle.duma.gui.conversion.DBConvertor;
import oracle.duma.gui.conversion.plan.ConversionMethodsCombobox;
import oracle.duma.gui.scan.plan.TableScanPlan;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.gui.util.NormalJTable;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogUtil;
import oracle.ide.Ide;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.net.URLFactory;
import oracle.javatools.dialogs.MessageDialog;

/**
 * The constructor registers each panel as an EventHandler and closeEditorTab unregisters it. The
 * fields m_tabScanPlan and m_tableNode record which source opened the panel; after getPanel
 * exactly one of them is non-null, and several methods pick their data source by testing
 * m_tabScanPlan for null.
 */
public class TablePropertiesInfoPanel extends PropertiesInfoPanel implements EventHandler
{
    /**
     * Per-instance logger used for URL construction failures, SQL failures during saves and the
     * chunk regeneration timing message.
     */
    private DMULogger m_logger = LogUtil.getInstance().getLogger("oracle.duma.gui.common.properties.TablePropertiesInfoPanel");    // Initialize  logger

    /**
     * Localized yes and no texts that ColumnsTableModel shows for the primary key and nullable
     * columns; they are loaded once when the class is initialized.
     */
    private static final String YES_STRING = ResourceBundle.getBundle(Translations.class.getName()).getString("YES");
    private static final String NO_STRING = ResourceBundle.getBundle(Translations.class.getName()).getString("NO");

    /**
     * Holds the project-wide scan status, not the table's own status. prepareEditorPanel,
     * updateEditorPanel and updateScanPanelImpl refresh it, and updateConvertingPanelImpl reads it
     * to decide whether the conversion controls are editable.
     */
    private ScanStatus m_scanStatus;
    private TableScanPlan m_tabScanPlan;
    private TableNode m_tableNode;

    /**
     * Panels keyed by the name returned by getTableName. The public getPanel methods may set a
     * slot to null, which the private getPanel treats the same as a missing entry and fills with a
     * new panel. closeEditorTab removes the entry keyed by the table's full name.
     */
    private static Map<String, TablePropertiesInfoPanel> s_panel_pool = new HashMap<String, TablePropertiesInfoPanel>();

    /**
     * Returns the pooled panel for the plan's table, bound to this plan. If the pooled panel is
     * currently bound to a TableNode, its slot is set to null so the private overload creates a
     * new panel instead of rebinding the node's panel. A panel already bound to a plan is reused
     * and rebound to the new plan.
     */
    public static TablePropertiesInfoPanel getPanel(TableScanPlan tabScanPlan)
    {
        TablePropertiesInfoPanel panel = s_panel_pool.get(tabScanPlan.getTableName());
        if (panel != null && panel.m_tableNode != null) // Means associate with a new tabScanPlan
            s_panel_pool.put(tabScanPlan.getTableName(), null);

        return getPanel(null, tabScanPlan);
    }

    /**
     * Mirror of the scan-plan overload. A pooled panel last bound to a TableScanPlan is dropped
     * from its slot, so a panel bound to a plan is not turned into a node panel; a panel already
     * bound to a node is reused and rebound.
     */
    public static TablePropertiesInfoPanel getPanel(TableNode tableNode)
    {
        TablePropertiesInfoPanel panel = s_panel_pool.get(tableNode.getTableName());
        if (panel != null && panel.m_tabScanPlan != null) // Means associate with a new tableNode
            s_panel_pool.put(tableNode.getTableName(), null);

        return getPanel(tableNode, null);
    }

    /**
     * Takes the table name and TableProperties from the node when one is given, otherwise from the
     * plan. It creates and pools a panel when the slot is empty or null, and then always rebinds
     * both source fields and the properties. Example: getPanel(node) for a name with no entry
     * creates a panel with m_tableNode set to the node and m_tabScanPlan null.
     */
    private static TablePropertiesInfoPanel getPanel(TableNode tableNode, TableScanPlan tabScanPlan)
    {
        String tableName = (tableNode == null) ? tabScanPlan.getTableName() : tableNode
                .getTableName();
        TableProperties props = tableNode == null ? tabScanPlan.getMigrationProperties() :
                tableNode.getMigrationProperties();
        TablePropertiesInfoPanel panel = s_panel_pool.get(tableName);
        if (panel == null)
        {
            panel = new TablePropertiesInfoPanel(props);
            s_panel_pool.put(tableName, panel);
        }

        // Both fields are overwritten, so a reused panel drops its previous source; one field ends
        // up null because the public overloads always pass null for the other source.
        panel.m_tabScanPlan = tabScanPlan;
        panel.m_tableNode = tableNode;
        panel.setMigrationProperties(props);
        return panel;
    }

    /**
     * Private, so panels are created only through getPanel. Registering with the EventDispatcher
     * here means every pooled panel receives events in handlEvent until closeEditorTab unregisters
     * it.
     */
    private TablePropertiesInfoPanel(TableProperties props)
    {
        super(props);
        EventDispatcher.getInstance().registerHandler(this);
    }

    /**
     * Narrows the superclass properties to TableProperties. getPanel only ever passes
     * TableProperties taken from a node or a plan, which the cast depends on.
     */
    public TableProperties getMigrationProperties()
    {
        return (TableProperties)super.getMigrationProperties();
    }

    @Override
    public ImageIcon getIcon()
    {
        return GuiUtil.getIcon("table.png");
    }

    /**
     * Maps the selected tab index to a help topic id. The indexes follow the tab order that
     * refreshPanel uses (general, scan, cleansing, convert), and any other index returns null.
     */
    @Override
    public String getHelpID()
    {
        switch (m_editorTabPane.getSelectedIndex())
        {
        case 0:
            return "DUMAC987";
        case 1:
            return "DUMAC876";
        case 2:
            return "DUMAC654";
        case 3:
            return "DUMAC543";
        default:
            return null;
        }
    }

    /**
     * Builds an IDE display URL whose path ends in the table's object id, so each table's editor
     * gets its own URL. If the URL is malformed, the exception is logged and null is returned.
     */
    @Override
    protected URL getNodeURL()
    {
        try
        {
            return URLFactory.newIdeURL("ide.display", new URL(
                    "http://TablePropertiesInfoPanel/" +
                            getMigrationProperties().getDBObject().getObjID()));
        }
        catch (MalformedURLException e)
        {
            LogUtil.logException(m_logger, e);
            return null;
        }
    }

    /**
     * Runs one query that joins this table's row in system.dum$tables with two column counts. The
     * object id is bound three times, once for each placeholder in order: the c subquery, the c2
     * subquery and the outer where clause. The method returns true when no row came back or the
     * query failed, because a SQLException leaves sqlResults null. The selected values are never
     * inspected; only whether a row exists matters.
     */
    private boolean isExcludeFromConversion()
    {
        Map sqlResults = null;
        Table tableDBObject = getMigrationProperties().getDBObject();
        ArrayList<BigDecimal> params = new ArrayList<BigDecimal>(3);
        params.add(tableDBObject.getObjID());
        params.add(tableDBObject.getObjID());
        params.add(tableDBObject.getObjID());
        // The issue_cell sum adds the current and scheduled convertible, too-large, over-limit and
        // invalid counters, each wrapped in NVL so that a null counter counts as 0.
        String sqlString = "select dt.row_count, " +
                "(dt.row_count-dt.changeless_rows) convertible, " +
                "dt.convert_method, " +
                "c.no_conversion, " +
                "c2.cdt_num, " +
                "       (NVL(dt.changeless, 0)+ NVL(dt.SCHEDULED_CHANGELESS, 0))" +
                " CHANGELESS_CELL, " +
                "       (NVL(dt.convertible, 0) + NVL(dt.too_large, 0) + NVL(dt.over_limit, 0) + NVL(dt.invalid, 0) + NVL(dt.SCHEDULED_INVALID, 0)" +
                "+ NVL(dt.SCHEDULED_OVER_LIMIT, 0)" +
                "       + NVL(dt.SCHEDULED_TOO_LARGE, 0)+NVL(dt.SCHEDULED_CONVERTIBLE, 0))" +
                " issue_cell " +
                "  from system.dum$tables dt, " +
                "       (select count(*) no_conversion from system.dum$columns where scheduled_no_conversion=0 and obj#=?) c, " +
                "      (select count(*) cdt_num from system.dum$columns where scheduled_type# is not null and obj#=?) c2 " +
                " where dt.obj#=?";
        try
        {
            sqlResults = SQLUtil.getInstance().executeReturnHashMap(
                    tableDBObject.getProject().getConnectionInfo(), sqlString, params);
        }
        catch (SQLException sqle)
        {
            //Ignore exception
        }
        return (sqlResults == null || sqlResults.size() == 0);
    }

    /**
     * After the superclass builds the tabs, tab index 3 (the conversion tab) is removed in three
     * cases: a scanned table has no repository row; a scan that is not failed or partial shows no
     * known conversion method or no issue data; or the project is in validation mode. Editing is
     * then allowed only when no project scan is in progress and no conversion is running.
     */
    @Override
    protected void prepareEditorPanel()
    {
        super.prepareEditorPanel();
        ScanStatus scanStatus = getMigrationProperties().getScanStatus();
        // Example: status SCANNED with conversion method UNKNOWN fails the first test when a
        // repository row exists, matches the second branch and removes tab 3. PARTIALLY_SCANNED
        // with a repository row keeps the tab, because partial, failed and not-scanned tables are
        // excluded from the second branch.
        if (scanStatus != ScanStatus.NOT_SCANNED && isExcludeFromConversion())
            removeTab(3);
        else if (scanStatus != ScanStatus.NOT_SCANNED && scanStatus != ScanStatus.FAILED  &&
                scanStatus != ScanStatus.PARTIALLY_SCANNED &&
                (getMigrationProperties().getConversionMethod() == null || getMigrationProperties()
                        .getConversionMethod() ==
                        ConversionMethod.UNKNOWN
                || !getMigrationProperties().hasIssueData()))
        {
            removeTab(3);
        }

        // Don't display the convert panel in validation mode
        if (getMigrationProperties().getProject().isValidationMode())
            removeTab(3);
        m_scanStatus = getMigrationProperties().getProject().getScanStatus();
        setEditable(m_scanStatus != ScanStatus.IN_PROGRESS &&
                !getMigrationProperties().getProject().isConverting());
    }

    /**
     * Applies the same tab rules as prepareEditorPanel, but calls queryConversionMethod first. A
     * scanned table whose cached method is null or UNKNOWN therefore picks up the method stored in
     * the repository before the UNKNOWN test reads convMethod.
     */
    @Override
    protected void updateEditorPanel()
    {
        super.updateEditorPanel();
        queryConversionMethod(getMigrationProperties());
        ScanStatus scanStatus = getMigrationProperties().getScanStatus();
        ConversionMethod convMethod = getMigrationProperties().getConversionMethod();
        if (scanStatus != ScanStatus.NOT_SCANNED && isExcludeFromConversion())
            removeTab(3);
        else if (scanStatus != ScanStatus.NOT_SCANNED && scanStatus != ScanStatus.FAILED  &&
                scanStatus != ScanStatus.PARTIALLY_SCANNED &&
                (convMethod == null || convMethod == ConversionMethod.UNKNOWN ||
                        !getMigrationProperties().hasIssueData()))
        {
            removeTab(3);
        }

        // Don't display the convert panel in validation mode
        if (getMigrationProperties().getProject().isValidationMode())
            removeTab(3);

        // Refreshed here too, so that a later updateConvertingPanelImpl call judges editability
        // from the current project scan state.
        m_scanStatus = getMigrationProperties().getProject().getScanStatus();

        // OK to edit only if scanning and conversion are not in progress
        setEditable(m_scanStatus != ScanStatus.IN_PROGRESS &&
                !getMigrationProperties().getProject().isConverting());
    }

    // scan tab related items
    private JLabel m_scanningACLabel = new JLabel(s_bundle.getString("CELL_LEVEL_INFOR"));
    /**
     * Read-only display of the table's available cell log information. updateScanPanelImpl fills
     * it from TableProperties.getAvailableLogInfo and keeps it disabled.
     */
    private JTextField m_scanningCellInfo = new JTextField();

    private JLabel m_convertRowsLabel;
    /**
     * Created only in prepareScanPanel, so it stays null until the scan tab is built;
     * updateScanResults checks for that before writing the row count.
     */
    private JTextField m_convertRows;

    private JLabel m_scanningCILabel = new JLabel(s_bundle.getString("CELL_LEVEL_INFOR_LOG"));
    /**
     * Item order matters here: index 2 is the exception-cells-only level, and prepareScanPanel
     * removes it by position for dictionary tables.
     */
    private JComboBox m_scanningCellLogged =
        new JComboBox(new CellLogLevel[] { CellLogLevel.All, CellLogLevel.None,
                                           CellLogLevel.Only_Exception_Cells });
    private JLabel m_canSplitLabel = new JLabel(s_bundle.getString("SPLIT_OVER_THRESHOD"));
    /**
     * Whether the table may be split when it is over the project split threshold.
     * saveScanParameters compares the selection with isSplitOverHold to detect a change.
     */
    private JComboBox m_canSplitBox = new JComboBox(new ExtBoolean[] { ExtBoolean.Yes, ExtBoolean.No });
    private JLabel m_isSplitedLabel = new JLabel(s_bundle.getString("IS_SPLITED"));
    /**
     * Display only and always disabled. It shows the plan's isDoneSplit value when the plan's
     * table is over the threshold; otherwise it keeps its previous selection, which starts as No,
     * the first item.
     */
    private JComboBox m_isSplitedBox = new JComboBox(new ExtBoolean[] { ExtBoolean.No,
                                                                        ExtBoolean.Yes,
                                                                        ExtBoolean.NA });

    // cleansing tab related items
    private JTextField m_convReady =
        new JTextField(s_bundle.getString("SCAN_RESULTS_UNKNOWN"),
                       16); // All initializes will be 'Unknown'
    /**
     * Carries the warning icon and the reason text set by updateCleansingPanelImpl. Both are
     * cleared when the table is judged ready or judged not to need conversion.
     */
    private JLabel m_reasonLabel = new JLabel();

    // convert tab related items
    static ResourceBundle bundle =
        ResourceBundle.getBundle("oracle.duma.gui.conversion.ConversionTranslations");
    private JLabel m_conMLabel;
    private JLabel m_user_method_label;
    private JTextField m_conMethodText;
    /**
     * User-preferred method chooser. Its item listener stores each deselected item in
     * prevSelection, so that the action listener can revert to it when a new pick is not
     * acceptable.
     */
    private ConversionMethodsCombobox m_usetMethod;
    private JLabel m_conTLabel;
    private JComboBox m_conTablespace;
    private JLabel m_conPreLabel;
    private JComboBox m_conPreserveLong;
    /**
     * The effective conversion method shown in m_conMethodText. updateConvertingPanelImpl sets it
     * from TableProperties, accepted user picks replace it, and saveConversionParameters compares
     * it with the stored method to decide whether to write to the repository.
     */
    private ConversionMethod m_convertMethod = ConversionMethod.UNKNOWN;// the cached conversion method
    /**
     * Overwritten on every deselection and again in updateConvertingPanelImpl. While it is still
     * null, the action listener skips its revert check.
     */
    private ConversionMethod prevSelection = null; // the cached prev selection

    private JLabel geTNLabel;
    private JLabel geTableName;
    private JLabel geTILabel;
    private JLabel geSchemaName;
    private JLabel tabSpace;
    private JLabel tabSize;

    private JLabel geCLabel;
    /**
     * Created only in prepareGeneralPanel. updateGeneralPanelImpl uses it without a null check, so
     * the general tab must be built before it is updated; prepareGeneralPanel does that itself and
     * handlEvent tests generalPanel first.
     */
    private ColumnsTableModel geModel;

    /**
     * Builds the scan tab once, in a two-column GridBagLayout. Each row increments componentIndex
     * and sets gridy on the shared alignRight constraints (label, column 0) and fillAll
     * constraints (field, column 1), while separators span the whole row through gbc. Later calls
     * skip the build and only refresh through updateScanPanel. Apply is disabled at the end
     * because the selections made during the refresh fire the combo listeners, which enable it.
     */
    public void prepareScanPanel()
    {
        if (scanPanel == null)
        {
            scanPanel = new JPanel();
            scanPanel.setLayout(new GridBagLayout());
            scanPanel.setBorder(null); // don't use redundant border
            int componentIndex = 0;
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridy = 0;
            gbc.gridx = 0;
            gbc.gridheight = 1;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.anchor = GridBagConstraints.CENTER;
            gbc.fill = GridBagConstraints.BOTH;
            // Pads each separator row by the height of one label, giving the section headings
            // extra vertical space.
            gbc.ipady = new JLabel().getPreferredSize().height;
            gbc.insets = new Insets(10, 10, 0, 10);

            // Anchors WEST with no fill. This object and fillAll are reused for every row, so
            // gridy must be set on both before each add; GridBagLayout copies the constraints when
            // a component is added, so earlier rows keep their own values.
            GridBagConstraints alignRight = new GridBagConstraints();
            alignRight.gridwidth = 1;
            alignRight.gridheight = 1;
            alignRight.gridx = 0;
            alignRight.gridy = componentIndex;
            alignRight.anchor = GridBagConstraints.WEST;
            alignRight.fill = GridBagConstraints.NONE;
            alignRight.insets = new Insets(6, 10, 0, 0);

            GridBagConstraints fillAll = new GridBagConstraints();
            fillAll.gridwidth = 1;
            fillAll.gridheight = 1;
            fillAll.gridx = 1;
            fillAll.gridy = componentIndex;
            fillAll.fill = GridBagConstraints.BOTH;
            fillAll.anchor = GridBagConstraints.WEST;
            fillAll.insets = new Insets(6, 8, 0, 0);
            TitledSeparator sep = new TitledSeparator(s_bundle.getString("SCAN_PARAMETER"));
            scanPanel.add(sep, gbc);

            // add scan panel =parameter section
            ++componentIndex;
            fillAll.gridy = componentIndex;
            alignRight.gridy = componentIndex;
            scanPanel.add(m_scanningACLabel, alignRight);
            scanPanel.add(m_scanningCellInfo, fillAll);
            m_scanningCellInfo.setEnabled(false);

            // the log level combox
            ++componentIndex;
            fillAll.gridy = componentIndex;
            alignRight.gridy = componentIndex;
            m_scanningCILabel.setDisplayedMnemonic('L');
            m_scanningCILabel.setLabelFor(m_scanningCellLogged);
            scanPanel.add(m_scanningCILabel, alignRight);
            scanPanel.add(m_scanningCellLogged, fillAll);
            // dictionary tables don't offer the exception-cells-only log level
            if (getMigrationProperties().getTable().isDictionaryTable())
                m_scanningCellLogged.removeItemAt(2);

            // the split table
            ++componentIndex;
            fillAll.gridy = componentIndex;
            alignRight.gridy = componentIndex;
            m_canSplitLabel.setDisplayedMnemonic('I');
            m_canSplitLabel.setLabelFor(m_canSplitBox);
            scanPanel.add(m_canSplitLabel, alignRight);
            scanPanel.add(m_canSplitBox, fillAll);

            // Is splited
            ++componentIndex;
            fillAll.gridy = componentIndex;
            alignRight.gridy = componentIndex;
            scanPanel.add(m_isSplitedLabel, alignRight);
            scanPanel.add(m_isSplitedBox, fillAll);
            // The split state is display only; it changes only through setSelectedItem in
            // updateScanPanelImpl and after regenerateChunks in saveScanParameters.
            m_isSplitedLabel.setEnabled(false);
            m_isSplitedBox.setEnabled(false);

            // add scan panel = scan status section
            sep = new TitledSeparator(s_bundle.getString("SCAN_STATUS"));

            ++componentIndex;
            gbc.gridy = componentIndex;
            scanPanel.add(sep, gbc);

            ++componentIndex;
            fillAll.gridy = componentIndex;
            alignRight.gridy = componentIndex;
            // scanStatus here is the superclass text field, not a ScanStatus value;
            // updateScanPanelImpl writes the table's status text into it.
            scanStatusLabel = new JLabel(s_bundle.getString("SCAN_STATUS"));
            scanStatus = new JTextField();
            scanPanel.add(scanStatusLabel, alignRight);
            fillAll.fill = GridBagConstraints.BOTH;
            scanPanel.add(scanStatus, fillAll);
            GuiUtil.textFieldReadonly(scanStatus);

            ++componentIndex;
            fillAll.gridy = componentIndex;
            alignRight.gridy = componentIndex;
            m_convertRowsLabel = new JLabel();
            m_convertRowsLabel.setText(s_bundle.getString("ROWS_TO_CONVERT"));
            scanPanel.add(m_convertRowsLabel, alignRight);
            // Starts at 0. updateScanResults replaces it with the convert rows count, and
            // updateScanPanelImpl blanks it for a table that was never scanned.
            m_convertRows = new JTextField("0"); //NOI18N
            GuiUtil.textFieldReadonly(m_convertRows);
            scanPanel.add(m_convertRows, fillAll);

            sep = new TitledSeparator(s_bundle.getString("SCAN_RESULTS"));
            ++componentIndex;

            gbc.gridy = componentIndex;
            scanPanel.add(sep, gbc);
            // Both models read the same properties. The first shows the current scan results and
            // the second, after setSchedule(true), the results including scheduled cleansing.
            // handlEvent rebuilds both models the same way after a scan or conversion finishes.
            ScanResultsTableModel resultsModel = new ScanResultsTableModel(properties);
            ScanResultsTableModel scheduledResultsModel = new ScanResultsTableModel(properties);

            scanResultsTable = new NormalJTable(resultsModel);
            scanResultsTable.useNormalCellRenderer(true);
            scheduledResultsModel.setSchedule(true);
            scheduledResultsTable = new NormalJTable(scheduledResultsModel);
            scheduledResultsTable.useNormalCellRenderer(true);

            JTabbedPane dataPane = new JTabbedPane();
            JScrollPane scanResultScrollPane = new JScrollPane(scanResultsTable);

            scanResultScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
            scanResultScrollPane.getViewport().setBackground(Color.white);
            scanResultScrollPane.setPreferredSize(new Dimension(0, 90));

            dataPane.insertTab(s_bundle.getString("CURRENT_DATA"),
                               null, scanResultScrollPane, "", 0);
            dataPane.setMnemonicAt(0, KeyEvent.VK_D);

            // In validation mode only the current-data tab is added, so the scheduled results
            // table is created but is not placed in this pane.
            if (!getMigrationProperties().getProject().isValidationMode())
            {
                JScrollPane scheduledResultScrollPane = new JScrollPane(scheduledResultsTable);
                scheduledResultScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
                scheduledResultScrollPane.getViewport().setBackground(Color.white);
                scheduledResultScrollPane.setPreferredSize(new Dimension(0, 90));

                dataPane.insertTab(s_bundle.getString("EFFECTS_INCLUDING_CLEANSING"),
                                   null, scheduledResultScrollPane, "", 1);
                dataPane.setMnemonicAt(1, KeyEvent.VK_I);
            }

            ++componentIndex;
            // The results pane spans three columns with weight 1.0 in both directions, a NORTHWEST
            // anchor and HORIZONTAL fill. It therefore stretches in width, keeps its 90-pixel
            // preferred height and sits at the top of any spare space.
            scanPanel.add(dataPane, new GridBagConstraints(0, componentIndex, 3, 1, 1.0, 1.0,
                                                           GridBagConstraints.NORTHWEST,
                                                           GridBagConstraints.HORIZONTAL,
                                                           new Insets(8, 10, 10, 10), 0, 0));


            // Any selection change in the log level or split combo enables Apply, including
            // changes made by code; prepareScanPanel and updateScanPanelImpl disable it again
            // afterwards.
            m_scanningCellLogged.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent event)
                    {
                        getApplyButton().setEnabled(true);
                    }
                });


            m_canSplitBox.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent event)
                    {
                        getApplyButton().setEnabled(true);
                    }
                });

        }
        updateScanPanel();
        getApplyButton().setEnabled(false);
    }

    /**
     * Refreshes the scan tab from TableProperties and the project. Editing is allowed only when no
     * project scan is running and no conversion is in progress, and external tables never have the
     * log level and split combos enabled here. Scan results and status text are loaded only after
     * the project has been scanned, and the row count is blanked for a table that was never
     * scanned. The method ends by disabling Apply, because its setSelectedItem calls fire the
     * combo listeners.
     */
    @Override
    public void updateScanPanelImpl()
    {
        boolean isExternal = getMigrationProperties().getTable().isExternalTable();
        boolean bEditable = false;
        m_scanStatus = getMigrationProperties().getProject().getScanStatus();
        if (m_scanStatus != ScanStatus.IN_PROGRESS &&
                !getMigrationProperties().getProject().isConverting())
            bEditable = true;

        // external tables: log level and split combos stay disabled
        m_scanningCellLogged.setEnabled(!isExternal && bEditable);
        m_canSplitBox.setEnabled(!isExternal && bEditable);

        TableProperties props = getMigrationProperties();
        Project prj = props.getProject();
        if (prj.getScanStatus() != ScanStatus.NOT_SCANNED)
        {
            updateScanResults();
            this.scanStatus.setText(props.getScanStatus().toString());
        }

        // if the table has not been scanned before, clear the count
        if (getMigrationProperties().getScanStatus() == ScanStatus.NOT_SCANNED)
            m_convertRows.setText(null);

        // The cached log level is preferred. When it is null, the scanner is asked for the table's
        // level; a SQLException leaves the combo's current selection unchanged, and the value read
        // is not stored back into TableProperties.
        CellLogLevel scanLogLevel = props.getLogLevel();
        if (scanLogLevel != null)
            m_scanningCellLogged.setSelectedItem(scanLogLevel);
        else
        {
            try
            {
                scanLogLevel = prj.getDatabase().getDBScanner().getScanLogLevel(props.getDBObject());
                m_scanningCellLogged.setSelectedItem(scanLogLevel);
            }
            catch (SQLException sqlE)
            {
            }
        }
        // the log level can't be changed for special dictionary tables or while not editable
        if (props.getDBObject().isSpecialDictinaryTable() || !bEditable)
            m_scanningCellLogged.setEnabled(false);

        props.refreshAvailabelLogInfo();
        m_scanningCellInfo.setText(props.getAvailableLogInfo().toString());
        m_scanningCellInfo.setEnabled(false);

        m_canSplitBox.setSelectedItem(getMigrationProperties().isSplitOverHold());
        // Example: with a threshold of 100 and a plan table size of 250, the split box shows the
        // plan's isDoneSplit value. With a size of 80, or when the panel came from a TableNode,
        // the box keeps its previous selection and its label is also disabled when there is no
        // plan.
        m_isSplitedLabel.setEnabled(m_tabScanPlan != null);
        if (m_tabScanPlan != null &&
                prj.getTableSplitThreshhold() < m_tabScanPlan.getTableSize())
        {
            m_isSplitedBox.setSelectedItem(m_tabScanPlan.isDoneSplit());
        }
        m_isSplitedBox.setEnabled(false);

        getApplyButton().setEnabled(false);
    }

    public void openAsDialog()
    {
        // Opens the dialog with tab 0 selected.
        openAsDialog(0);

    }
    /**
     * Builds the dialog through prepareDialog and selects the requested tab before packing.
     * Preferred, minimum and actual size are then all set to 660 by 480 after pack, so the
     * content-based size from pack is replaced. GuiUtil.setLocation positions the dialog against
     * the IDE main window before it is shown.
     */
    public void openAsDialog(int tabToFocus)
    {
        prepareDialog();
        setSelectedTab(tabToFocus);
        dialog.pack();
        dialog.setPreferredSize(new Dimension(660, 480)); // directly set the size of the dialog
        dialog.setMinimumSize(new Dimension(660, 480));
        dialog.setSize(660, 480);
        GuiUtil.setLocation(Ide.getMainWindow(), dialog);
        dialog.setVisible(true);
    }

    // update the results table data
    public void updateScanResults()
    {
        // Recomputes the results held in TableProperties first, then copies the convert rows count
        // into the field. The null check lets this run before the scan tab has been built.
        getMigrationProperties().updateScanResults();
        if (null != m_convertRows)
            m_convertRows.setText(String.valueOf(getMigrationProperties().getConvertRowsNumber()));
    }

    /**
     * Builds the cleansing tab once. Row 0 holds the readiness label and read-only field, row 1
     * the reason label spanning all columns, and row 2 glue with weighty 1.0 that pushes both rows
     * to the top. Every call ends in updateCleansingPanel.
     */
    public void prepareCleansingPanel()
    {

        if (cleansingPanel == null)
        {
            cleansingPanel = new JPanel();
            cleansingPanel.setLayout(new GridBagLayout());
            int componentIndex = 0;
            JLabel label = new JLabel(s_bundle.getString("DATA_CONVERSION_READINESS"));
            cleansingPanel.add(label,
                               new GridBagConstraints(0, componentIndex, 1, 1, 0.0, 0.0,
                                                      GridBagConstraints.WEST,
                                                      GridBagConstraints.BOTH,
                                                      new Insets(16, 10, 0, 0), 0, 0));
            cleansingPanel.add(m_convReady,
                               new GridBagConstraints(1, componentIndex++, 1, 1, 0.5,
                                                      0.0, GridBagConstraints.WEST,
                                                      GridBagConstraints.NONE,
                                                      new Insets(16, 8, 0, 10), 80,
                                                      0));
            GuiUtil.textFieldReadonly(m_convReady);
            cleansingPanel.add(m_reasonLabel,
                               new GridBagConstraints(0, componentIndex, GridBagConstraints.REMAINDER, 1, 0.0, 0.0,
                                                      GridBagConstraints.WEST,
                                                      GridBagConstraints.BOTH,
                                                      new Insets(6, 8, 0, 0), 0, 0));
            cleansingPanel.add(Box.createGlue(),
                               new GridBagConstraints(0, ++componentIndex, 2, 1, 0.0, 1.0,
                                                      GridBagConstraints.WEST,
                                                      GridBagConstraints.BOTH, new Insets(0, 0, 0,
                                                                                          0),
                                                      0, 0));
        }

        updateCleansingPanel();
    }

    // Identify the reason that the table is not ready for conversion
    public void updateCleansingPanelImpl()
    {
        // Starts from the not-ready text and the warning icon; only the branches that find nothing
        // wrong clear the icon and the reason. Each check returns as soon as it finds a reason, so
        // the first failing condition decides the text shown.
        m_convReady.setText(bundle.getString("NOT_READY_FOR_CONVERSION"));
        m_reasonLabel.setIcon(GuiUtil.getIcon("warning_status.png"));

        // Checks run in this order: lost or invalidated scan results, exceptions found, a clean
        // full scan, and then, for any other status, a series of repository counts.
        ScanStatus scanStatus = getMigrationProperties().getScanStatus();

        // 'not scanned', 'not fully scanned' and 'failed' items both will result in potential
        // failures for the whole table
        if (scanStatus == ScanStatus.NOT_SCANNED ||
                scanStatus == ScanStatus.PARTIALLY_SCANNED ||
                scanStatus == ScanStatus.FAILED ||
                scanStatus == ScanStatus.RESULTS_INVALIDATED)
        {
            m_reasonLabel.setText(bundle.getString("TABLE_SCAN_RESULTS_LOST"));
            return;
        }

        // exception found
        if (scanStatus == ScanStatus.EXCEPTION_FOUND)
        {
            m_reasonLabel.setText(bundle.getString("TABLE_CONTAIN_USER_DATA"));
            return;
        }

        // Completed scan stage with no exceptions found
        if (scanStatus == ScanStatus.SCANNED)
        {

            // For a clean scan, readiness depends only on the cached conversion method: a known
            // method means ready to convert, and null or UNKNOWN means no conversion is needed.
            ConversionMethod convMethod = getMigrationProperties().getConversionMethod();
            if (convMethod != null && convMethod != ConversionMethod.UNKNOWN)
            {
                m_convReady.setText(bundle.getString("READY_FOR_CONVERT"));
            }
            else
            {
                m_convReady.setText(bundle.getString("DONOT_NEED_CONVERSION"));
            }
            m_reasonLabel.setIcon(null);
            m_reasonLabel.setText("");
        } else
        {
            // This is not a completely scanned table
            // Check for potential risk columns
            Table refTable = getMigrationProperties().getDBObject();
            IDBConversion dbConvDAO = refTable.getProject().getDatabase().getDBConversionUtil();

            //Check if any column was not scanned successfully
            String sqlStr =
                String.format("SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS C WHERE C.SCAN_STATUS != 1 AND OBJ#= %d",
                              refTable.getObjID().intValue());

            try
            {

                if (dbConvDAO.queryExceptionData(sqlStr) > 0)
                {
                    m_reasonLabel.setText(bundle.getString("TABLE_SCAN_RESULTS_LOST"));
                    return;
                }
                //Check if a column has possible issue and is scanned + not converted
                sqlStr =
                        String.format("SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS C WHERE C.SCHEDULED_LOSE_DATA!=1 AND C.SCHEDULED_NO_CONVERSION=0 " +
                                      "AND DECODE(C.SCHEDULED_TYPE#, NULL," +
                                      "(C.TOO_LARGE+C.OVER_LIMIT+C.INVALID), (C.SCHEDULED_TOO_LARGE+C.SCHEDULED_OVER_LIMIT+C.SCHEDULED_INVALID))>0 AND OBJ#= %d",
                                      refTable.getObjID().intValue());

                if (dbConvDAO.queryExceptionData(sqlStr) > 0)
                {
                    m_reasonLabel.setText(bundle.getString("TABLE_CONTAIN_USER_DATA"));
                    return;
                }

                // Special check for system dictionary tables
                if (refTable.isDictionaryTable())
                {

                    // Outer-joins the dictionary column list of this object with the column
                    // profiles, keeping columns whose profile is missing or has its lowest flag
                    // bit clear. It then counts those with convertible or issue data that are
                    // neither excluded nor losing data while the table's convert method is not 1.
                    // The same object id fills both %d placeholders.
                    sqlStr =
                            String.format("SELECT COUNT(*) FROM SYSTEM.DUM$TABLES DT, SYSTEM.DUM$COLUMNS DC, SYSTEM.DUM$COLUMN_PROFILES DCP, " +
                                          "    (SELECT O.OBJ#, C.INTCOL#, C.TYPE# CTYPE#, U.NAME UNAME, O.NAME ONAME, C.NAME CNAME " +
                                          " FROM SYS.USER$ U, SYS.OBJ$ O, SYS.COL$ C " +
                                          "    WHERE U.USER# = O.OWNER# AND C.OBJ# = O.OBJ# AND O.TYPE# = 2 AND O.OBJ# = %d)S " +
                                          " WHERE S.UNAME = DCP.SCHEMA_NAME(+)" +
                                          "    AND S.ONAME = DCP.TABLE_NAME(+)" +
                                          "    AND S.CNAME = DCP.COLUMN_NAME(+)" +
                                          "    AND (DCP.FLAGS IS NULL OR BITAND(DCP.FLAGS,1) = 0)" +
                                          "    AND DT.OBJ# = S.OBJ# " +
                                          "    AND DC.OBJ#= DT.OBJ# " +
                                          "    AND DC.INTCOL#= S.INTCOL# " +
                                          "    AND S.CTYPE# != 112" +
                                          "    AND (DC.SCHEDULED_NO_CONVERSION != 1 AND DC.SCHEDULED_LOSE_DATA != 1) " +
                                          "    AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID) ,       " +
                                          "        (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0 " +
                                          "    AND S.OBJ# = %d " +
                                          "    AND DT.CONVERT_METHOD != 1 ",
                                          refTable.getObjID().intValue(),
                                          refTable.getObjID().intValue());

                    if (dbConvDAO.queryExceptionData(sqlStr) > 0)
                    {
                        m_reasonLabel.setText(bundle.getString("TABLE_CONTAIN_USER_DATA"));
                        return;
                    }
                }

                // SYS.SOURCE$ with exceptions found
                if ("SYS.SOURCE$".equalsIgnoreCase(refTable.getFullName())
                    && getMigrationProperties().getScanStatus() == ScanStatus.EXCEPTION_FOUND)
                {
                    m_reasonLabel.setText(bundle.getString("TABLE_CONTAIN_USER_DATA"));
                    return;
                }
                //Special anydata, anydataset
                sqlStr =
                        String.format("SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT WHERE C.OBJ#=DC.OBJ# AND " +
                                      "C.INTCOL#=DC.INTCOL# AND C.OBJ#=CT.OBJ#  AND C.INTCOL#=CT.INTCOL# " +
                                      " AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */ " +
                                      "   OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */)" +
                                      " AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID),  " +
                                      "           (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0 " +
                                      " AND (DC.SCHEDULED_NO_CONVERSION != 1 AND DC.SCHEDULED_LOSE_DATA != 1) AND DC.OBJ# = %d",
                                      refTable.getObjID().intValue());

                if (dbConvDAO.queryExceptionData(sqlStr) > 0)
                {
                    m_reasonLabel.setText(bundle.getString("TABLE_CONTAIN_USER_DATA"));
                    return;
                }

                // When no blocking columns were found, readiness again follows the conversion
                // method: the no-conversion-needed text for a SCANNED table without a known
                // method, and the ready text otherwise.
                ConversionMethod convMethod = getMigrationProperties().getConversionMethod();
                if (getMigrationProperties().getScanStatus() == ScanStatus.SCANNED &&
                        (convMethod == null || convMethod == ConversionMethod.UNKNOWN))
                {
                    m_convReady.setText(bundle.getString("DONOT_NEED_CONVERSION"));
                }
                else
                    m_convReady.setText(bundle.getString("READY_FOR_CONVERT"));

            }
            // ignore failures
            catch (Exception sqlExp)
            {
            }

            // Also reached after any exception in the queries above. In that case the not-ready
            // text set at the start stays in the field, while the icon and the reason are cleared.
            m_reasonLabel.setIcon(null);
            m_reasonLabel.setText("");
        }


    }

    /**
     * Builds the conversion tab once. The method chooser excludes CHANGE_DATA_TYPE unless it is
     * already the table's method, excludes UPDATE_ONLY_CONVERTIBLE for IOT tables, and excludes
     * CTAS when the table does not accept it. The rows are the effective method as read-only text,
     * the user-preferred method, the target tablespace and the preserve-long choice, with glue
     * taking spare space. Apply is disabled after updateConvertingPanel because its selections
     * fire the listeners.
     */
    public void prepareConvertingPanel()
    {
        if (convertingPanel == null)
        {
            convertingPanel = new JPanel();
            convertingPanel.setLayout(new GridBagLayout());
            int componentIndex = 0;
            m_conMLabel = new JLabel(s_bundle.getString("CONVERSION_METHOD"));
            m_user_method_label = new JLabel(s_bundle.getString("USER_PREFERRED_CONVERSION_METHOD"));
            Set<ConversionMethod> excludeSet = new HashSet<ConversionMethod>(5);

            if (!ConversionMethod.CHANGE_DATA_TYPE.equals(getMigrationProperties().getConversionMethod()))
                excludeSet.add(ConversionMethod.CHANGE_DATA_TYPE);
            if (getMigrationProperties().getTable().isIOT())
                excludeSet.add(ConversionMethod.UPDATE_ONLY_CONVERTIBLE);
            if (!getMigrationProperties().getTable().isCTASAcceptable())
                excludeSet.add(ConversionMethod.CTAS);
            m_conMLabel.setLabelFor(m_conMethodText);
            m_conMethodText = new JTextField(m_convertMethod.getTextName());
            m_usetMethod = new ConversionMethodsCombobox(excludeSet);

            m_user_method_label.setDisplayedMnemonic('U');
            m_user_method_label.setLabelFor(m_usetMethod);
            // remember the item that gets deselected
            m_usetMethod.addItemListener(new ItemListener()
            {
                public void itemStateChanged(ItemEvent evt)
                {
                    if (evt.getStateChange() == ItemEvent.DESELECTED)
                    {
                        prevSelection = (ConversionMethod)evt.getItem();
                    }
                }
            });
            m_usetMethod.addActionListener(new ActionListener()
                {

                    // Enables Apply, then reverts to prevSelection if the pick differs from it and
                    // TableProperties rejects the pick. Otherwise a known method that passes the
                    // acceptance check with false as its second argument becomes m_convertMethod
                    // and is shown as text. An UNKNOWN pick never replaces the effective method.
                    public void actionPerformed(ActionEvent event)
                    {
                        getApplyButton().setEnabled(true);
                        ConversionMethod selectedItem =
                            (ConversionMethod)m_usetMethod.getSelectedItem();
                        //Revert to the previous selection if the new one isn't acceptable

                        if (prevSelection != null &&
                                !selectedItem.equals(prevSelection) &&
                                !getMigrationProperties().isConversionMethodAcceptable(selectedItem))
                        {
                            m_usetMethod.setSelectedItem(prevSelection);
                            return;
                        }

                        m_usetMethod.setSelectedItem(selectedItem);

                        if (selectedItem != ConversionMethod.UNKNOWN &&
                                getMigrationProperties().isConversionMethodAcceptable(selectedItem, false))
                        {
                            m_conMethodText.setText(selectedItem.getTextName());
                            m_convertMethod = selectedItem;
                        }
                        // When no effective method is set, the scanner's calcConvMethod supplies a
                        // default, or UNKNOWN if it returns null, and that default also drives the
                        // copy-method check below. Any failure leaves m_convertMethod null.
                        if (m_convertMethod == null)
                        {
                            try
                            {
                                // Set default conversion method
                                m_convertMethod =
                                        getMigrationProperties().getProject().getDBScanner().calcConvMethod(getMigrationProperties(),
                                                                                                            null);
                                if (m_convertMethod == null)
                                    m_convertMethod = ConversionMethod.UNKNOWN;
                                m_conMethodText.setText(m_convertMethod.getTextName());
                                selectedItem = m_convertMethod;
                            }
                            // ignore failures
                            catch (Exception sqlExp)
                            {
                            }
                        }

                        // selectedItem is either the user's pick or the computed default; for a
                        // non-copy method the tablespace and preserve-long controls are disabled.
                        m_conTablespace.setEnabled(selectedItem.isCopyMethod());
                        m_conPreserveLong.setEnabled(selectedItem.isCopyMethod());
                    }
                });

            // Label for the conversion method
            convertingPanel.add(m_conMLabel,
                                new GridBagConstraints(0, componentIndex, 1, 1, 0.0, 0.0,
                                                       GridBagConstraints.WEST,
                                                       GridBagConstraints.NONE, new Insets(10,
                                                                                           10, 0,
                                                                                           0),
                                                       0, 0));
            // converstion the method used to convert the data
            convertingPanel.add(m_conMethodText,
                                new GridBagConstraints(1, componentIndex, 1, 1, 0.0, 0.0,
                                                       GridBagConstraints.WEST,
                                                       GridBagConstraints.BOTH,
                                                       new Insets(10, 8, 0, 10), 0, 0));

            ++componentIndex;
            convertingPanel.add(m_user_method_label,
                                new GridBagConstraints(0, componentIndex, 1, 1, 0.0, 0.0,
                                                       GridBagConstraints.WEST,
                                                       GridBagConstraints.NONE, new Insets(10,
                                                                                           10, 0,
                                                                                           0),
                                                       0, 0));
            convertingPanel.add(m_usetMethod,
                                new GridBagConstraints(1, componentIndex, 1, 1, 0.0, 0.0,
                                                       GridBagConstraints.WEST,
                                                       GridBagConstraints.BOTH,
                                                       new Insets(10, 8, 0, 10), 0, 0));
            convertingPanel.add(Box.createGlue(),
                                new GridBagConstraints(2, componentIndex++, 1, 1, 1.0, 0.0,
                                                       GridBagConstraints.WEST,
                                                       GridBagConstraints.BOTH,
                                                       new Insets(0, 0, 0, 0),
                                                       0, 0));
            m_conTLabel = new JLabel(s_bundle.getString("TARGET_TABLESPACE"));
            // The tablespace list is loaded once, when the tab is built. If the query fails, the
            // list is empty, so the combo has no selection and saveConversionParameters skips the
            // tablespace.
            m_conTablespace = new JComboBox(getAvailableTablespace().toArray());

            convertingPanel.add(m_conTLabel,
                                new GridBagConstraints(0, componentIndex, 1, 1, 0.0, 0.0,
                                                       GridBagConstraints.WEST,
                                                       GridBagConstraints.NONE, new Insets(6,
                                                                                           10, 0,
                                                                                           0),
                                                       0, 0));
            convertingPanel.add(m_conTablespace,
                                new GridBagConstraints(1, componentIndex++, 1, 1, 0.0, 0.0,
                                                       GridBagConstraints.WEST,
                                                       GridBagConstraints.NONE, new Insets(6,
                                                                                           8, 0,
                                                                                           10),
                                                       0, 0));
            m_conTLabel.setDisplayedMnemonic('T');
            m_conTLabel.setLabelFor(m_conTablespace);
            m_conTablespace.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent event)
                    {
                        getApplyButton().setEnabled(true);
                    }
                });


            m_conPreLabel = new JLabel(s_bundle.getString("PRESERVER_LONG_POSITIION"));
            // Holds only Yes and No at first. updateConvertingPanelImpl inserts NA as a third item
            // when the table reports NA, and its item count test keeps NA from being added twice.
            m_conPreserveLong =
                    new JComboBox(new ExtBoolean[] { ExtBoolean.Yes,
                                                     ExtBoolean.No });
            convertingPanel.add(m_conPreLabel,
                                new GridBagConstraints(0, componentIndex, 1, 1, 0.0, 0.0,
                                                       GridBagConstraints.WEST,
                                                       GridBagConstraints.NONE,
                                                       new Insets(6, 10, 0, 0), 0, 0));
            convertingPanel.add(m_conPreserveLong,
                                new GridBagConstraints(1, componentIndex, 1, 1, 0.0, 0.0,
                                                       GridBagConstraints.WEST,
                                                       GridBagConstraints.NONE,
                                                       new Insets(6, 8, 0, 10), 0, 0));
            m_conPreLabel.setDisplayedMnemonic('P');
            m_conPreLabel.setLabelFor(m_conPreserveLong);
            // The glue in column 2 takes spare width, and the glue row after it takes spare
            // height, which keeps the controls at the top left.
            convertingPanel.add(Box.createGlue(),
                                new GridBagConstraints(2, componentIndex++, 2, 1, 1.0, 0.0,
                                                       GridBagConstraints.WEST,
                                                       GridBagConstraints.BOTH,
                                                       new Insets(6, 8, 0, 10), 80, 0));

            convertingPanel.add(Box.createGlue(),
                                new GridBagConstraints(0, componentIndex++, 1, 1, 0, 1.0,
                                                       GridBagConstraints.WEST,
                                                       GridBagConstraints.BOTH,
                                                       new Insets(5, 5, 0, 0), 0, 0));

            // Changing the preserve long setting enables the apply button
            m_conPreserveLong.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent event)
                    {
                        getApplyButton().setEnabled(true);
                    }
                });
        }

        updateConvertingPanel();
        getApplyButton().setEnabled(false);
    } // end of prepareConvertingPanel


    // query the conversion method from the repository (synchronously)
    private ConversionMethod queryConversionMethod(TableProperties tabProp)
    {
        // Starts from the cached method and asks the scanner only for a scanned table whose method
        // is null or UNKNOWN. Example: a NOT_SCANNED table returns its cached value untouched,
        // while a SCANNED table with UNKNOWN cached triggers getConvMethod with its object id.
        ConversionMethod method = tabProp.getConversionMethod();

        // only for scanned tables without a known method
        if (tabProp.getScanStatus() != ScanStatus.NOT_SCANNED  &&
                (method == null || method == ConversionMethod.UNKNOWN))
        {
            try
            {
                method =
                        tabProp.getProject().getDatabase().getDBScanner().getConvMethod(tabProp.getDBObject().getObjID());
            }
            catch (SQLException t)
            { // ignore the exceptions
            }
            // setConvertMethod runs even after a SQLException, and in that case it stores the
            // unchanged cached value.
            tabProp.setConvertMethod(method);
        }

        return method;
    }

    // ----------for conversion tab ----------------------//
    public void updateConvertingPanelImpl()
    {
        // Editability uses m_scanStatus from the last editor or scan refresh together with the
        // project's converting flag. MV container tables that are not updatable show UNKNOWN as
        // the effective method; other tables show the cached method. prevSelection is captured
        // before the user method is reselected, so the action listener compares against the choice
        // shown before this refresh.
        TableProperties tabProp = getMigrationProperties();
        boolean bEditable = false;

        if (m_scanStatus != ScanStatus.IN_PROGRESS &&
                !getMigrationProperties().getProject().isConverting())
            bEditable = true;

        if (tabProp.getDBObject().isMVContainerTable() &&
                !tabProp.getDBObject().isUpdatableMVContainer())
        {
            m_conMethodText.setText(ConversionMethod.UNKNOWN.getTextName());
            m_convertMethod = ConversionMethod.UNKNOWN;
        }
        else
        {
            m_conMethodText.setText(tabProp.getConversionMethod().getTextName());
            m_convertMethod = tabProp.getConversionMethod();
        }

        m_conMethodText.setEnabled(false);
        m_usetMethod.setEnabled(tabProp.isConversionMethodChangeable() &&
                bEditable);
        //save current selection
        prevSelection = (ConversionMethod)m_usetMethod.getSelectedItem();

        ConversionMethod userConvertMethod;
        // When no user method is saved, the chooser shows UNKNOWN, but the CTAS test below falls
        // back to the cached conversion method instead.
        if (tabProp.getUserConvertMethod() != null)
            m_usetMethod.setSelectedItem(tabProp.getUserConvertMethod());
        else // without a user convert method, the default value is unknown.
        {
            m_usetMethod.setSelectedItem(ConversionMethod.UNKNOWN);
        }
        userConvertMethod =
                (tabProp.getUserConvertMethod() != null) ? tabProp.getUserConvertMethod() :
                tabProp.getConversionMethod();

        // select the target tablespace
        m_conTablespace.setSelectedItem(tabProp.getTargetTablespace());
        // NA is inserted at index 2 only while the combo still has its two original items, so
        // repeated refreshes add it once. The disabled state set here is overwritten by the CTAS
        // rule at the end of this method.
        if (tabProp.getPreserveLong().equals(ExtBoolean.NA) &&
                m_conPreserveLong.getItemCount() == 2)
        {
            m_conPreserveLong.insertItemAt(ExtBoolean.NA, 2);
            m_conPreserveLong.setEnabled(false);
            m_conPreserveLong.setEditable(false);
        }
        m_conPreserveLong.setSelectedItem(tabProp.getPreserveLong());

        // Allow only CTAS to change the target tablespace and preserve long data type

        m_conTablespace.setEnabled(userConvertMethod == ConversionMethod.CTAS && bEditable);
        // Example: a user method of CTAS with editing allowed enables both controls; any other
        // method, or a running scan or conversion, disables them.
        m_conPreserveLong.setEnabled(userConvertMethod == ConversionMethod.CTAS &&
                bEditable);

        getApplyButton().setEnabled(false);
    } // end of updateConvertingPanelImpl

    /**
     * Find out if the data in this table maps to a table of XMLTYPE
     * @return true if the table is a table of XMLTYPE
     */
    private boolean isXMLTypeTable()
    {
        // Takes the project and table from the scan plan when one is bound, and from the table
        // node otherwise. XMLTypeInfo is looked up for the connection and queried by object id.
        Project prj =
            (m_tabScanPlan == null) ? m_tableNode.getProject() : m_tabScanPlan.getTable().getProject();
        Table dbTable =
            (m_tabScanPlan == null) ? m_tableNode.getDBobject() : m_tabScanPlan.getTable();
        XMLTypeInfo xdb = XMLTypeInfo.getInstance(prj.getConnectionInfo());
        return xdb.isXMLTypeTable(dbTable.getObjID());
    }

    /**
     * Builds the general tab once: rows for table name, schema, tablespace and used size, then a
     * full-width heading and the column list. The tablespace text is fixed at build time and shows
     * the localized NA when the table has none; name and schema are filled by updateGeneralPanel.
     */
    public void prepareGeneralPanel()
    {
        if (generalPanel == null)
        {
            generalPanel = new JPanel();
            generalPanel.setLayout(new GridBagLayout());
            int componentIndex = 0;
            // General Tab
            geTNLabel = new JLabel(s_bundle.getString("TABLE_NAME"));
            geTableName = new JLabel();
            generalPanel.add(geTNLabel,
                             new GridBagConstraints(0, componentIndex, 1, 1, 0.0, 0.0,
                                                    GridBagConstraints.WEST,
                                                    GridBagConstraints.NONE,
                                                    new Insets(16, 10, 0, 0), 0, 0));
            generalPanel.add(geTableName,
                             new GridBagConstraints(1, componentIndex++, 1, 1, 0.0, 0.0,
                                                    GridBagConstraints.WEST,
                                                    GridBagConstraints.BOTH,
                                                    new Insets(16, 8, 0, 0), 80, 0));
            geTILabel = new JLabel(s_bundle.getString("SCHEMA_NAME"));
            geSchemaName = new JLabel();
            generalPanel.add(geTILabel,
                             new GridBagConstraints(0, componentIndex, 1, 1, 0.0, 0.0,
                                                    GridBagConstraints.WEST,
                                                    GridBagConstraints.NONE,
                                                    new Insets(6, 10, 0, 0), 0, 0));
            generalPanel.add(geSchemaName,
                             new GridBagConstraints(1, componentIndex++, 1, 1, 0.0, 0.0,
                                                    GridBagConstraints.WEST,
                                                    GridBagConstraints.BOTH,
                                                    new Insets(6, 8, 0, 0), 80, 0));

            JLabel tableSpaceLabel = new JLabel(s_bundle.getString("TABLE_SPACE"));
            generalPanel.add(tableSpaceLabel,
                             new GridBagConstraints(0, componentIndex, 1, 1, 0.0, 0.0,
                                                    GridBagConstraints.WEST,
                                                    GridBagConstraints.NONE,
                                                    new Insets(6, 10, 0, 0), 0, 0));
            TableSpace tabTableSpace = getMigrationProperties().getTable().getTableSpace();
            String NA =
                ResourceBundle.getBundle(Translations.class.getName()).getString("NA");
            String tabSpaceStr =
                (tabTableSpace != null) ? tabTableSpace.getName() : NA;
            tabSpace = new JLabel(tabSpaceStr);
            generalPanel.add(tabSpace,
                             new GridBagConstraints(1, componentIndex++, 1, 1, 0.0, 0.0,
                                                    GridBagConstraints.WEST,
                                                    GridBagConstraints.BOTH,
                                                    new Insets(6, 8, 0, 0), 80, 0));

            JLabel tableSize = new JLabel(s_bundle.getString("TABLE_SIZE"));
            generalPanel.add(tableSize,
                             new GridBagConstraints(0, componentIndex, 1, 1, 0.0, 0.0,
                                                    GridBagConstraints.WEST,
                                                    GridBagConstraints.NONE,
                                                    new Insets(6, 10, 0, 0), 0, 0));
            String sizeStr = getMigrationProperties().getTable().getUsedSizeDesc();
            // Appends B to the size description at build time; updateGeneralPanelImpl later
            // rewrites this text using its own handling of NA and the unit.
            tabSize = new JLabel(sizeStr + "B");
            generalPanel.add(tabSize,
                             new GridBagConstraints(1, componentIndex++, 1, 1, 0.0, 0.0,
                                                    GridBagConstraints.WEST,
                                                    GridBagConstraints.BOTH,
                                                    new Insets(6, 8, 0, 0), 80, 0));

            geCLabel = new JLabel(s_bundle.getString("TABLE_COLUMNS_DESC"));
            GridBagConstraints col0 = new GridBagConstraints();
            col0.gridx = 0;
            col0.gridy = componentIndex++;
            col0.gridheight = 1;
            col0.gridwidth = GridBagConstraints.REMAINDER;
            col0.anchor = GridBagConstraints.CENTER;
            col0.fill = GridBagConstraints.BOTH;
            col0.ipady = new JLabel().getPreferredSize().height;
            col0.insets = new Insets(10, 10, 0, 10);

            generalPanel.add(geCLabel, col0);

            TableProperties properties = getMigrationProperties();
            // loadChildren runs before the model is built so that the column properties exist. The
            // model reads rows from this list but takes its row count from getChildCount.
            properties.loadChildren();
            geModel = new ColumnsTableModel(properties.getChildren());
            NormalJTable geTable = new NormalJTable(geModel);
            geTable.useNormalCellRenderer(true);
            JScrollPane scrollPane = new JScrollPane();
            // The columns of XMLTYPE tables are not listed
            if (isXMLTypeTable())
            {
                String tableName =
                    (m_tabScanPlan == null) ? m_tableNode.getTableName() : m_tabScanPlan.getTableName();
                geCLabel.setText(String.format("%s is a table of XMLTYPE.",
                                               tableName));
                scrollPane.setBorder(null);
            }
            else
                scrollPane.getViewport().add(geTable);
            scrollPane.getViewport().setBackground(Color.white);
            // The preferred height is 20 pixels per column plus 20, so 5 columns give 120 pixels;
            // with HORIZONTAL fill the pane keeps that height.
            scrollPane.setPreferredSize(new Dimension(0, geModel.getRowCount() * 20 + 20));
            generalPanel.add(scrollPane,
                             new GridBagConstraints(0, componentIndex++, 4, 1, 1.0, 1.0,
                                                    GridBagConstraints.NORTHWEST,
                                                    GridBagConstraints.HORIZONTAL,
                                                    new Insets(6, 10, 10, 10), 0, 0));

        }
        updateGeneralPanel();
    }

    public void updateGeneralPanelImpl()
    {

        // Reloads the column properties and pushes them into the model, refreshes column details
        // in post-conversion mode, and rewrites name, schema and size. Finally it re-reads the
        // conversion method from the repository when the cache lacks one. It relies on
        // prepareGeneralPanel having created geModel, tabSize and the name labels.
        Table tableDBObject = getMigrationProperties().getDBObject();

        TableProperties properties = getMigrationProperties();

        properties.loadChildren(); // to reload them if the children have changed
        geModel.updateData(properties.getChildren());
        geModel.fireTableDataChanged();

        // In post-conversion mode, each child column's Column object refreshes its column
        // properties before the labels are rewritten.
        if (properties.getProject().isPostConversionMode())
        {
            for (int i = 0; i < properties.getChildCount(); i++)
            {
                ((ColumnProperties)properties.getChildAt(i)).getDBObject().refreshColumnProperty();
            }
        }

        geSchemaName.setText(tableDBObject.getUser().getName());
        geTableName.setText(tableDBObject.getName());
        String sizeStr = getMigrationProperties().getTable().getUsedSizeDesc();
        ResourceBundle bundle =
            ResourceBundle.getBundle(Translations.class.getName());
        // A size equal to the localized NA text, ignoring case and surrounding spaces, is shown as
        // is, without a B suffix.
        if (bundle.getString("NA").equalsIgnoreCase(sizeStr.trim()))
            tabSize.setText(sizeStr); // NA, directly set it
        else
        {
            //Add 'B' character after the size unit(KB,GB...)
            String[] temp = sizeStr.split(" ");
            // Example: a size of "12 K" splits into "12" and "K" and displays as "12 KB", while
            // "512" has one part and displays as "512 B".
            tabSize.setText(temp[0] + " " + (temp.length == 1 ? "" : temp[1]) + "B");
        }

        queryConversionMethod(getMigrationProperties());

    }

    // -------the following method will save the values to the repository if necessary ---//

    // * save scan tab: cell log level and split setting
    private void saveScanParameters()
    {
        // insert scan Parameters
        if (scanPanel == null)
            return;
        // Does nothing if the scan tab was never built. A changed log level is stored in
        // TableProperties and written through the scanner. A changed split choice is stored first;
        // for a bound plan over the split threshold in a project with more than one scan process,
        // the user must confirm, after which the chunks are regenerated, and cancelling restores
        // the old choice.
        Project prj = getMigrationProperties().getProject();
        CellLogLevel logLevel = (CellLogLevel)m_scanningCellLogged.getSelectedItem();
        if (!logLevel.equals(getMigrationProperties().getLogLevel()))
        {
            getMigrationProperties().setLogLevel(logLevel);
            BigDecimal objID = getMigrationProperties().getDBObject().getObjID();
            prj.getDBScanner().updateRequiredLogging(objID, logLevel);
        }

        ExtBoolean bOBC = getMigrationProperties().isSplitOverHold();
        ExtBoolean seletcted = (ExtBoolean)m_canSplitBox.getSelectedItem();
        // Example: threshold 100, plan size 250 and 4 scan processes ask for confirmation. With 1
        // scan process, or with size 80, the new choice is kept without regenerating chunks.
        if (!seletcted.equals(bOBC))
        {
            getMigrationProperties().setSplitOverHold(seletcted);
            Long tableSizeValue = null;
            if (null != m_tabScanPlan)
            {
                long tSpiltValue = prj.getTableSplitThreshhold();
                tableSizeValue = m_tabScanPlan.getTableSize();
                if (null != tableSizeValue &&
                        tableSizeValue > tSpiltValue && prj.getScanProcessNumber() > 1)
                {
                    if (MessageDialog.confirmOrCancel(dialog, s_bundle.getString("SCAN_SPLIT_DEGREE_CHANGE_INFO"), s_bundle.getString("WARNING")) == 1)
                    { //Means select okay button


                        // Regeneration may change whether the plan is split, so the display box is
                        // reloaded from isDoneSplit right after it.
                        this.regenerateChunks(); // regenerate the chunks and fire the data has changed for the table
                        m_isSplitedBox.setSelectedItem(m_tabScanPlan.isDoneSplit());
                    }
                    else
                        getMigrationProperties().setSplitOverHold(bOBC);
                }
            }
        }
    } // end of save scan tab results

    /**
     * Writes the conversion tab back; tablespace and preserve-long go only to TableProperties at
     * first. When both the effective and user methods are non-null, a user choice of UNKNOWN is
     * written at once for the table and its nested tables. If the effective method also differs
     * from the stored one, the scanner receives method, computed log level, user method,
     * tablespace and preserve-long flag for the table and each nested table, and the caches are
     * updated. The conversion SQLs are refreshed in either case.
     */
    private void saveConversionParameters()
    {
        if (convertingPanel == null)
            return;

        // Save the target tablespace
        String targetTablespace = null;
        if (m_conTablespace.getSelectedItem() != null)
        {
            targetTablespace = (String)m_conTablespace.getSelectedItem();
            if (!targetTablespace.equals(getMigrationProperties().getTargetTablespace()))
            {
                getMigrationProperties().setTargetTablespace(targetTablespace);
            }
        }

        //Save preserve long
        ExtBoolean bpreserveLong = (ExtBoolean)m_conPreserveLong.getSelectedItem();


        if (bpreserveLong != getMigrationProperties().getPreserveLong())
        {
            getMigrationProperties().setPreserveLong(bpreserveLong);
        }

        ConversionMethod userConvMethod =
            (ConversionMethod)m_usetMethod.getSelectedItem();
        // Save the user converstion method:
        // if the user converstion method is changed, update the DB and cache
        if (m_convertMethod != null && userConvMethod != null)
        {
            Project prj = getMigrationProperties().getProject();
            // Choosing UNKNOWN is written to the repository right away; the block below runs only
            // if the effective method also differs from the stored one.
            if (userConvMethod == ConversionMethod.UNKNOWN)
            {
                Table table = getMigrationProperties().getTable();
                DatabaseScanner dbScanner = table.getProject().getDBScanner();
                try
                {
                    dbScanner.updateUserConversionMethod(table.getObjID(), userConvMethod);
                    getMigrationProperties().setUserConvertMethod(userConvMethod);

                    if (table.hasNestedTableColumn())
                    {
                        // update the user convert method for associate nested tables
                        PropertiesCache cache =
                            PropertiesCache.getPropertiesCache(prj);
                        TableProperties nestedTabProp;
                        for (BigDecimal objID : table.getNestedTables())
                        {
                            dbScanner.updateUserConversionMethod(objID, userConvMethod);
                            nestedTabProp = cache.getTableProperties(objID);
                            nestedTabProp.setUserConvertMethod(userConvMethod);
                        }
                    }
                }
                // log failures
                catch (SQLException sqlExp)
                {
                    LogUtil.logException(m_logger, sqlExp);
                }
            }
            // Example: stored method UNKNOWN with effective method CTAS triggers the full update;
            // equal methods skip it, and only the SQLs are refreshed.
            if (!m_convertMethod.equals(getMigrationProperties().getConversionMethod()))
            {
                Table table = getMigrationProperties().getTable();
                // Preserve-long is sent as 1 for Yes and 0 otherwise. For a non-copy method, the
                // tablespace is cleared to null and the flag is forced to 0 before the update.
                Integer preserveLongPosition = (bpreserveLong.equals(ExtBoolean.Yes)) ? 1 : 0;
                if (!m_convertMethod.isCopyMethod())
                {
                    targetTablespace = null;
                    preserveLongPosition = new Integer(0);
                }

                // The log level is derived from the new effective method and stored with it, so
                // changing the method can also change the scan log level; the scan tab is
                // refreshed afterwards to show it.
                CellLogLevel logLevel = getMigrationProperties().computeCellLogLevel(m_convertMethod);
                try
                {
                    prj.getDBScanner().updateUserConversionMethod(table.getObjID(), m_convertMethod, logLevel,
                        userConvMethod, targetTablespace,
                        preserveLongPosition);
                    getMigrationProperties().setUserConvertMethod(userConvMethod);
                    getMigrationProperties().setConvertMethod(m_convertMethod, true);
                    getMigrationProperties().setLogLevel(logLevel);

                    if (table.hasNestedTableColumn())
                    {
                        // update the logging level and convert method for associate nested tables
                        PropertiesCache cache =
                            PropertiesCache.getPropertiesCache(prj);
                        // Each nested table receives the same method, log level, user method,
                        // tablespace and flag, and its cached TableProperties is updated to match.
                        // A SQLException stops the loop and is logged, and the updates already
                        // made stay in place.
                        for (BigDecimal objID : table.getNestedTables())
                        {
                            prj.getDBScanner().updateUserConversionMethod(objID, m_convertMethod, logLevel,
                                userConvMethod, targetTablespace,
                                preserveLongPosition);
                            cache.getTableProperties(objID).setUserConvertMethod(userConvMethod);
                            cache.getTableProperties(objID).setConvertMethod(m_convertMethod, true);
                            cache.getTableProperties(objID).setLogLevel(logLevel);
                        }
                    }
                }
                // log failures
                catch (SQLException sqlExp)
                {
                    LogUtil.logException(m_logger, sqlExp);
                }

                if (scanPanel != null)
                    updateScanPanelImpl();
            }
            // refresh the conversion SQLs
            DBConvertor dbConv = DBConvertor.getConvertor(prj);
            dbConv.getModel().refreshSQLs(false);
        }

    } // end of save convert tab results

    @Override
    public void diaApply()
    {
        // Saves the superclass state, then the scan choices, then the conversion choices. It then
        // refreshes the other view of the same table: open editors when this panel came from a
        // scan plan, and the pooled plan panel when it came from a table node.
        super.diaApply();
        saveScanParameters();
        saveConversionParameters();
        if (null != m_tabScanPlan)
            refreshEditorPanel();
        if (null != m_tableNode)
            refreshScanPanel();
    }
    /**
     * Walks every open IDE editor and refreshes those that are properties editors whose tab label
     * equals this plan's table name, reaching their panel through the node in the editor's
     * context.
     */
    private void refreshEditorPanel()
    {
        String tableFullName = m_tabScanPlan.getTableName();
        EditorManager editM = EditorManager.getEditorManager();
        List infoEditors = editM.getAllEditors();
        Editor infoEditor;
        for (int i = 0; i < infoEditors.size(); i++)
        {
            infoEditor = (Editor)infoEditors.get(i);
            if (infoEditor instanceof PropertiesInfoPanel.PropertiesEditor)
            {
                if (infoEditor.getTabLabel().equals(tableFullName))
                {
                    PropertiesInfoPanel.PropertiesNode node =
                        (PropertiesInfoPanel.PropertiesNode)infoEditor.getContext().getNode();
                    PropertiesInfoPanel propPanel = node.getInfoPanel();
                    refreshPanel(propPanel);
                }
            }
        }
    }
    /**
     * Looks up the pooled panel for this node's table name and refreshes it only when it is bound
     * to a scan plan; a missing entry or a node-bound panel is left alone.
     */
    private void refreshScanPanel()
    {
        TablePropertiesInfoPanel theScanPanel =
            s_panel_pool.get(m_tableNode.getTableName());
        if (!(null == theScanPanel || null == theScanPanel.m_tabScanPlan))
            refreshPanel(theScanPanel);
    }

    /**
     * Sets the update flag for all four tabs and then refreshes only the currently selected tab;
     * any other index refreshes nothing here.
     */
    private void refreshPanel(PropertiesInfoPanel propPanel)
    {
        propPanel.setbGenUpdateFlag(true);
        propPanel.setbScanUpdateFlag(true);
        propPanel.setbCleanUpdateFlag(true);
        propPanel.setbConvertUpdateFlag(true);

        switch (propPanel.getSelectedTab())
        {
        case 0:
            propPanel.updateGeneralPanel();
            break;
        case 1:
            propPanel.updateScanPanel();
            break;
        case 2:
            propPanel.updateCleansingPanel();
            break;
        case 3:
            propPanel.updateConvertingPanel();
            break;
        default:
            break;
        }
    }

    /**
     * Returns at once when no plan is bound. Otherwise the chunk regeneration, which uses the
     * project's split threshold and scan process count, is handed to
     * ProgressMonitor.invokeAndWait. The elapsed milliseconds since bTime are then logged at FINE,
     * and the plan fires a property change.
     */
    protected void regenerateChunks()
    {
        if (m_tabScanPlan == null)
            return;

        long bTime = System.currentTimeMillis();
        final ProgressMonitor monitor =
            new ProgressMonitor(Ide.getMainWindow(), s_bundle.getString("SCAN_REGENERATE_CHUNK_INFO"));
        final Runnable doRegenerate = new Runnable()
        {
            public void run()
            {
                Project prj = getMigrationProperties().getProject();
                long tSpiltValue = prj.getTableSplitThreshhold();

                prj.getDatabase().getDBScanner().generateChunk(m_tabScanPlan, tSpiltValue,
                                      prj.getScanProcessNumber(), false); // boolean bUpdateTable = false
            }
        };
        monitor.invokeAndWait(doRegenerate);

        String tableFullName = m_tabScanPlan.getTableName();
        m_logger.logMessage(Level.FINE, "DMU-25013",
                            tableFullName, Timer.formatTime(System.currentTimeMillis() -
                                                            bTime));

        m_tabScanPlan.firePropertyChanged();

    } // end of regenerate chunk

    /**
     * Returns the tablespace names in the order the database returns them. A SQLException is
     * swallowed and yields an empty list, not null.
     */
    private ArrayList<String> getAvailableTablespace()
    {
        TableSpace[] allTablespaces = null;
        try
        {
            allTablespaces =
                    getMigrationProperties().getProject().getDatabase().getTableSpace();
        }
        catch (SQLException ex)
        {
        }
        ArrayList<String> keys = new ArrayList<String>(allTablespaces == null ? 0 : allTablespaces.length);
        if (allTablespaces != null)
        {
            for (TableSpace tablespace : allTablespaces)
            {
                keys.add(tablespace.getName());
            }
        }

        return keys;
    }

    /**
     * Applies the editable flag to the scan combos, then forces the split combo off below the
     * split threshold or when the main connection is unavailable. The threshold test uses the plan
     * size when a plan is bound and the table's used size otherwise, and a null used size also
     * disables the combo. Apply and OK are disabled at the end whatever the flag is.
     */
    public void setEditable(boolean bEditable)
    {
        super.setEditable(bEditable);
        m_scanningCellLogged.setEnabled(bEditable);

        m_canSplitBox.setEnabled(bEditable);
        Project prj = getMigrationProperties().getProject();

        // Example: with threshold 100, a size of 100 keeps the combo enabled and a size of 99
        // disables it, the same boundary for plan size and used size.
        if (null != m_tabScanPlan)
        {
            // disable the combox if it has not to created chunks
            if (prj.getTableSplitThreshhold() > m_tabScanPlan.getTableSize())
                m_canSplitBox.setEnabled(false);
        }
        else // disable the combox for tables below the split threshold
        {
            Long usedSize =
                getMigrationProperties().getTable().getUsedSize();
            if (null == usedSize ||
                    usedSize < prj.getTableSplitThreshhold())
                m_canSplitBox.setEnabled(false);
        }

        if (!DUMAContext.getContext().isMainConnectionAvailable()) // if it is off line then
                                                                   // disabled it to let user see the
                                                                   // value without be able to change
                                                                   // the value
            m_canSplitBox.setEnabled(false);

        diaApply.setEnabled(false);
        diaOK.setEnabled(false);

    }

    /**
     * Stops event delivery to this panel and removes the pool entry stored under the table's full
     * name.
     */
    public void closeEditorTab()
    {
        EventDispatcher.getInstance().unregisterHandler(this);
        String key = getMigrationProperties().getTable().getFullName();
        s_panel_pool.remove(key);
    }

    /**
     * Five-column read-only model of the table's columns: name, data type, length with a char or
     * byte unit, and primary key and nullable as localized yes or no. Rows come from m_content,
     * but the row count comes from the panel's current properties, so updateData must be kept in
     * step with them, as updateGeneralPanelImpl does.
     */
    private class ColumnsTableModel extends AbstractTableModel
    {

        static final int COLUMN_NAME = 0;
        static final int COLUMN_DATA_TYPE = 1;
        static final int COLUMN_LENGTH = 2;
        static final int COLUMN_ISPKEY = 3;
        static final int COLUMN_ISNULL = 4;

        final String s_bytes = s_bundle.getString("BYTES");
        final String s_chars = s_bundle.getString("CHARS");

        List<MigrationProperties> m_content = null;

        public ColumnsTableModel(List<MigrationProperties> content)
        {
            m_content = content;
        }

        public int getColumnCount()
        {
            return 5;
        }

        public int getRowCount()
        {
            return getMigrationProperties().getChildCount();
        }

        public void updateData(List<MigrationProperties> content)
        {
            m_content = content;
        }

        /**
         * Example: a column of length 20 with char semantics renders as 20 followed by the
         * localized chars word. An unknown column index returns an empty string.
         */
        public Object getValueAt(int row, int col)
        {
            Object result = "";
            ColumnProperties prop = (ColumnProperties)m_content.get(row);
            Column column = prop.getDBObject();

            switch (col)
            {

            case COLUMN_ISPKEY:
                result =
                        column.isPrimaryKey() ? YES_STRING : NO_STRING;
                break;

            case COLUMN_LENGTH:
                result =
                        (column.getLength() + " " + (column.isCharSemantic() ? s_chars : s_bytes));
                break;

            case COLUMN_DATA_TYPE:
                result = column.getDataType();
                break;
            case COLUMN_ISNULL:
                result = (column.isNull() ? YES_STRING : NO_STRING);
                break;

            case COLUMN_NAME:
                result = column.getName();
                break;
            }
            return result;
        }

        /**
         * Headers come from the resource bundle, keyed by the same index constants; any other
         * index returns an empty string.
         */
        public String getColumnName(int col)
        {
            String result = "";
            switch (col)
            {
            case COLUMN_NAME:
                result = s_bundle.getString("COLUMN_NAME_TITLE");
                break;
            case COLUMN_DATA_TYPE:
                result = s_bundle.getString("COLUMN_DATA_TYPE_TITLE");
                break;
            case COLUMN_LENGTH:
                result = s_bundle.getString("COLUMN_LENGTH_TITLE");
                break;
            case COLUMN_ISPKEY:
                result = s_bundle.getString("COLUMN_ISPKEY_TITLE");
                break;
            case COLUMN_ISNULL:
                result = s_bundle.getString("COLUMN_ISNULL_TITLE");
            }
            return result;
        }
    }// end of inner class


    /**
     * True only for immediate or scheduled column change events whose first column belongs to this
     * table, compared by object id. The event source is cast to a list of ColumnProperties, and
     * its first element is read.
     */
    private boolean isTablePropertyChanged(DUMAEvent event)
    {
        EventID id = event.getEventID();
        if (EventID.TABLE_COLUMN_CHANGED_IMMEDIATE.equals(id) ||
                EventID.TABLE_COLUMN_CHANGED_SCHEDULED.equals(id))
        {
            List source = (List)event.getSource();
            return getMigrationProperties().getDBObject().getObjID().equals(((ColumnProperties)source.get(0)).getDBObject().getTable().getObjID());
        }
        else
            return false;

    }

    /**
     * Handles events in two stages. Repository or schema refreshes, and column changes for this
     * table, first check sys.obj$ for the table's object id: if the object is gone the editor is
     * closed, otherwise fresh TableProperties are taken from the cache. Scan-finished,
     * column-change and conversion-finished events then refresh every tab that has been built.
     * Scan or conversion start locks editing. The method always returns 0.
     */
    public int handlEvent(DUMAEvent event)
    {
        EventID id = event.getEventID();
        if (id.equals(EventID.REPOSITORY_REFHRESHED) || id.equals(EventID.SCHEMA_REFRESHED) ||
                isTablePropertyChanged(event))
        {
            try
            {
                ArrayList<BigDecimal> params =
                    new ArrayList<BigDecimal>(1);

                Table dbTable = this.getMigrationProperties().getDBObject();
                params.add(dbTable.getObjID());
                if (false ==
                        SQLUtil.getInstance().executeReturnTrueIfNonZero(dbTable.getProject().getConnectionInfo(),
                                                                         "select obj# from sys.obj$ where obj# = ?",
                                                                         params))

                {
                    // closeEditor is queued to the Swing event thread instead of being run inside
                    // the handler.
                    SwingUtilities.invokeLater(new Runnable()
                        {
                            public void run()
                            {
                                closeEditor();
                            }
                        });
                }
                else
                    this.setMigrationProperties(PropertiesCache.getPropertiesCache(dbTable.getProject()).getTablePropertiesSafely(dbTable.getObjID()));
            }
            catch (SQLException e)
            {
            }
        }

        if (id.equals(EventID.SCANNING_FINISH_ALL) || isTablePropertyChanged(event) ||
                id.equals(EventID.CONVERSION_FINISH))
        {
            //Refresh the all default tabs after scanning finish
            updateEditorPanel();
            if (null != generalPanel)
                updateGeneralPanel();
            if (null != scanPanel)
                updateScanPanelImpl();
            // New result models are built from properties so the tables reflect the refreshed
            // data; the scheduled model gets setSchedule(true), as in prepareScanPanel.
            if (null != scanResultsTable)
                scanResultsTable.setModel(new ScanResultsTableModel(properties));
            if (null != scheduledResultsTable)
            {
                ScanResultsTableModel model =
                    new ScanResultsTableModel(properties);
                model.setSchedule(true);
                scheduledResultsTable.setModel(model);
            }

            if (null != cleansingPanel)
                updateCleansingPanelImpl();
            if (null != convertingPanel)
                updateConvertingPanel();
        }
        else if (id.equals(EventID.SCANNING_START) || id.equals(EventID.CONVERSION_START))
            setEditable(false); // disable the editing panel;


        return 0;
    }


    private void closeEditor()
    {
        // Closes this panel's IDE editor when one exists, ignoring any failure, and then always
        // unregisters and unpools the panel through closeEditorTab.
        try
        {
            EditorManager manager = EditorManager.getEditorManager();
            List<Editor> editorList = new ArrayList<Editor>(1);
            if (getEditor() != null)
            {

                editorList.add(getEditor());
                manager.closeEditors(editorList);
            }

        }
        catch (Exception ex)
        {
        }
        closeEditorTab();
    }

    public void updateBtnPanelForGeneralTab()
    {
        // Hides the Apply button; nothing in this class shows it again.
        this.diaApply.setVisible(false);
    }

}
