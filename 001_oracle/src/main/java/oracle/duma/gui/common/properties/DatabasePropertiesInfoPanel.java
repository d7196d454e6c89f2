/*
 * Shows and edits a migration project's database properties in four tab panels (general, scan,
 * cleansing, converting), each built on first use by a prepare method and refilled from the
 * Project by its matching update method. The getPanel factory keeps one panel per project name in
 * a static pool, and each panel registers with the event dispatcher so scan, conversion and
 * repository events can lock, unlock, refresh or close it. diaApply saves the tabs in a fixed
 * order, general, then scan, then conversion; each saver returns null when its tab was never
 * built, or else error texts joined by "<br>". The project reached through the DatabaseProperties
 * is the shared state: update methods read it, and save methods write it first and then send the
 * same values to the database. Two nested models support the view, a sorted language list and a
 * read-only tablespace size table with a trailing total row.
 */
package oracle.duma.gui.common.properties;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelListener;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.AbstractTableModel;

import oracle.bali.ewt.shuttle.ListPicker;
import oracle.bali.ewt.shuttle.Shuttle;
import oracle.duma.data.common.IDatabase;
import oracle.duma.data.common.TableSpace;
import oracle.duma.data.conversion.FeasibilityTester;
import oracle.duma.data.conversion.IDBConversion;
import oracle.duma.data.scan.DatabaseScanner;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.common.ErrorMessageTranslations;
import oracle.duma.gui.common.ExtBoolean;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.TextFieldDocumentListener;
import oracle.duma.gui.common.components.ProgressMonitor;
import oracle.duma.gui.common.components.TitledSeparator;
import oracle.duma.gui.common.components.combo.ConvertTestSupportCharsetsCombo;
import oracle.duma.gui.common.event.DUMAEvent;
import oracle.duma.gui.common.event.EventDispatcher;
import oracle.duma.gui.common.event.EventHandler;
import oracle.duma.gui.common.event.EventID;
import oracle.duma.gui.common.status.ConversionStatus;
import oracle.duma.gui.common.status.ScanStatus;
import oracle.duma.gui.conversion.ConversionTranslations;
import oracle.duma.gui.conversion.DBConvertor;
import oracle.duma.gui.conversion.ErrorHandlingOption;
import oracle.duma.gui.conversion.model.step.SQLScriptExporter;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.menu.ProjectAction;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.gui.util.JTextInputNumberFilter;
import oracle.duma.gui.util.NormalJTable;
import oracle.duma.gui.util.WrappedLabel;
import oracle.duma.util.LogUtil;
import oracle.i18n.text.OraBoot;
import oracle.ide.Ide;
import oracle.ide.editor.EditorManager;
import oracle.ide.net.URLFactory;

/**
 * DatabasePropertiesInfoPanel for Database Properties Information Panel...
 * 
 */
public class DatabasePropertiesInfoPanel extends PropertiesInfoPanel implements EventHandler
{
    // indicate last project Scan Status
    private ScanStatus m_scanStatus;

    // bit of the project property that toggles the DEF report
    private static final int FLAG_DEF = 4;

    /**
     * LanguageListModel for Language List in GUI
     */
    private static class LModel
            extends DefaultListModel {

        /**
         * Keeps the list in ascending order as items are added one at a time: the new item is
         * inserted in front of the first existing Comparable item that compares greater than or
         * equal to it. Example: with [Arabic, German], adding French compares Arabic (smaller),
         * then German (greater), so French goes in at index 1, giving [Arabic, French, German]. An
         * equal item goes in front of its twin, so duplicates are kept. Only addElement sorts; the
         * other DefaultListModel insert methods keep the caller's order.
         */
        public void addElement(Object addObj) {
            // A new item that is not Comparable skips the search and is appended at the end.
            if (addObj instanceof Comparable) {
                // Use comparator if it is available To sort alphabet
                for (int i = 0; i < getSize(); i++) {
                    Object listItems = get(i);
                    // Existing items that are not Comparable are stepped over, so they stay where
                    // they are and never stop the search.
                    if (listItems instanceof Comparable) {
                        try {
                            Comparable ca = (Comparable) listItems;
                            if (ca.compareTo(addObj) >= 0) {
                                insertElementAt(addObj, i);
                                return;
                            }
                        } catch (Exception e) {
                            // compareTo may throw, for example a ClassCastException when a String
                            // meets another type; such an item is skipped and the search moves on.
                            continue;
                        }
                    }
                }
            }
            // Reached when the new item is not Comparable or no existing item sorts at or after
            // it, so the largest item so far goes last.
            super.addElement(addObj);
        }
    }

    /**
     * LanguagesList that's model is LModel,And sort alphabet
     */
    public static class LanguagesList
            extends JList {

        /**
         * Holds the same model that was passed to setModel, so getModel can return a
         * DefaultListModel without a cast; it is assigned right after setModel in the constructor.
         */
        DefaultListModel model;

        /**
         * The default list sorts its entries through LModel.
         */
        public LanguagesList() {
            this(true);
        }

        /**
         * The sort flag picks the model: LModel keeps items ordered on addElement, while a plain
         * DefaultListModel keeps insertion order. Multiple-interval selection lets several
         * languages be picked at once, and the list stays transparent until a caller makes it
         * opaque.
         */
        public LanguagesList(boolean sort) {
            DefaultListModel lml = sort ? new LModel() : new DefaultListModel();
            setModel(lml);
            model = lml;
            setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            setOpaque(false);
        }

        /**
         * Chains to the sorting constructor, so the order of the array does not matter: each
         * string is placed by LModel.addElement.
         */
        public LanguagesList(String[] ss) {
            this();
            for (String s : ss) {
                getModel().addElement(s);
            }
        }

        /**
         * Creates a sorted list of all available languages
         * 
         * @return list of available languages
         */
        public static LanguagesList getAvailableLanguagesList() {
            // Available language names come from the OraBoot singleton; the list comes out sorted
            // because the array constructor goes through the sorting default constructor.
            return new LanguagesList(OraBoot.getInstance().availableLanguages());
        }

        /**
         * With sort true the list is built and filled explicitly through the sorting model; with
         * false the call goes to the no-argument factory, whose list also passes through the
         * sorting default constructor.
         */
        public static LanguagesList getAvailableLanguagesList(boolean sort) {
            if (sort) {
                String[] languages = OraBoot.getInstance().availableLanguages();
                LanguagesList list = new LanguagesList(true);
                for (String s : languages) {
                    list.getModel().addElement(s);
                }
                return list;
            }
            return getAvailableLanguagesList();
        }

        /**
         * Copies the model into a new array in display order. Each element is cast to String, so
         * the list must hold only strings or a ClassCastException is thrown. An empty model gives
         * an empty array.
         */
        public String[] getValues() {
            DefaultListModel dlm = getModel();
            String[] sl = new String[dlm.getSize()];
            for (int i = 0; i < dlm.getSize(); i++) {
                sl[i] = (String) dlm.getElementAt(i);
            }
            return sl;
        }

        /**
         * Clears the model and re-adds each string through addElement, so on a sorted list the
         * result is sorted whatever the order of the array; an empty array leaves the list empty.
         */
        public void setValues(String[] sl) {
            getModel().removeAllElements();
            for (String s : sl) {
                getModel().addElement(s);
            }
        }

        /**
         * Returns the stored model typed as DefaultListModel; callers that add through it get
         * LModel's sorting when the list was created sorted.
         */
        public DefaultListModel getModel() {
            return model;
        }
    }

    /**
     * Connection details taken once from the project when the panel is constructed;
     * updateGeneralPanelImpl copies its values into the read-only connection fields.
     */
    private ConnectionInfo m_connInfo;

    /**
     * Created in prepareScanPanel with no text; updateScanPanelImpl sets the text from the bundle
     * on every refresh. Null before the scan tab is built.
     */
    private JLabel m_convertTablesLabel;

    /**
     * Created only in prepareScanPanel outside validation mode, so it stays null in validation
     * mode; updateScanPanelImpl writes it only outside that mode.
     */
    private JTextField m_convertTablesf;

    private JLabel m_convertRowsLabel;

    private JTextField m_convertRowsf;

    // unknown langauge selection check box

    private JCheckBox m_unknownLanguage = new JCheckBox(s_bundle.getString("UNKNOWN"));

    /**
     * Wrapped description label, created in prepareGeneralPanel from slLabelString.
     */
    private WrappedLabel m_slLabel;

    private static String slLabelString = s_bundle.getString("LANGUAGE_IMPORTANCE_DESC");

    private JLabel m_scanningPnLabel = new JLabel(s_bundle.getString("SCANNING_PROCESS_NUM"));

    /**
     * Column width shared by the scan number fields and the read-only status and count fields on
     * the scan tab.
     */
    int columns = 5;

    /**
     * The number filter is passed as the field's Document, which governs what can be typed; the
     * field starts at "1" with a width of columns. saveScanParameters later parses the text as an
     * int.
     */
    private JTextField m_scanningProcessNum = new JTextField(new JTextInputNumberFilter(Integer.class, 5, 1, 10000), "1", columns);

    private JLabel m_scanningBLabel = new JLabel(s_bundle.getString("SCAN_BUFFER_SIZE"));

    /**
     * Same pattern as the process number field, with a Long-typed filter and a starting value of
     * 1024000; updateScanPanelImpl overwrites it with the project's stored buffer size.
     */
    private JTextField m_scanningBufferSize = new JTextField(new JTextInputNumberFilter(Long.class, 10, 1, 9999999999L), "1024000", columns);

    /**
     * Supplies the invalid-number messages that the save methods add to the error text.
     */
    protected static ResourceBundle ERR_MSG = ResourceBundle.getBundle(ErrorMessageTranslations.class.getName());

    /**
     * Supplies the failure messages for saving the assumed charset and the stored languages.
     */
    protected static ResourceBundle p_bundle = ResourceBundle.getBundle(PropertiesTranslations.class.getName());

    /**
     * One panel per project name, shared by all callers; getPanel fills it and close() empties it
     * completely, so the next getPanel call for any project builds a fresh panel.
     */
    private static Map<String, DatabasePropertiesInfoPanel> s_panel_pool = new HashMap<String, DatabasePropertiesInfoPanel>();

    private JTextField m_cname = new JTextField();

    private JTextField m_user = new JTextField();

    /**
     * Read-only, and no update method writes this field, so it always shows its initial text.
     */
    private JTextField m_role = new JTextField("SYSDBA");

    private JTextField m_host = new JTextField();

    private JTextField m_port = new JTextField();

    private JLabel m_rservice = new JLabel(DialogConstants.SERVICE_NAME);

    private JTextField m_service = new JTextField();

    private JLabel generalCharsetLabel = new JLabel(s_bundle.getString("CURRENT_DATABASE_CHARSET"));

    private JTextField charset = new JTextField();

    private JLabel generalAsCharsetLabel = new JLabel(s_bundle.getString("ASSUMED_DATABASE_CHARSET"));

    /**
     * Its model starts empty and is filled once in prepareGeneralPanel, with a blank first entry
     * followed by the sorted charset names.
     */
    private JComboBox m_asummedCharset = new JComboBox();

    private JLabel targetCharsetLabel = new JLabel(s_bundle.getString("TARGET_DATABASE_CHARSET"));

    private JTextField m_targetCharset = new JTextField();

    /**
     * Source side of the language shuttle. It is created in prepareGeneralPanel only outside
     * validation mode and stays null otherwise.
     */
    private LanguagesList m_storedLanguages;

    /**
     * Starts as an unsorted list; prepareGeneralPanel replaces it with a sorted one when it builds
     * the language controls. Its values are what saveGeneralParametersImpl saves as the stored
     * languages.
     */
    private LanguagesList m_selectedLanguages = new LanguagesList(false);

    private Shuttle m_shuttle = new Shuttle();

    /**
     * Picker wrapping m_storedLanguages; updateGeneralPanelImpl removes the already stored
     * languages from its list model.
     */
    private ListPicker m_languageFrom;

    /**
     * Index 0 means yes and index 1 means no; updateScanPanelImpl and saveScanParameters rely on
     * these indexes, not on the text.
     */
    private JComboBox m_reportDEF = new JComboBox(new String[] { YES_STRING, NO_STRING });

    /**
     * Readiness text on the cleansing tab; updateCleansingPanelImpl overwrites it on every
     * refresh.
     */
    private JTextField m_convReady = new JTextField(s_bundle.getString("SCAN_RESULTS_UNKNOWN"), 16);

    /**
     * Shows the reason for the readiness state, with a warning icon while a reason is shown.
     */
    private JLabel m_reasonLabel = new JLabel();

    /**
     * Conversion bundle loaded by name; it supplies the readiness texts and the reasons.
     */
    static ResourceBundle c_bundle = ResourceBundle.getBundle("oracle.duma.gui.conversion.ConversionTranslations");

    private JLabel m_conPDMLLabel = new JLabel(s_bundle.getString("CTAS_PARALLEL_DEGREE"));

    private JLabel m_conNCLabel = new JLabel(s_bundle.getString("CONVERT_PROCESS_NUMBER"));

    private JLabel m_ctasRMLabel = new JLabel(s_bundle.getString("CONSIDER_CTAS_WITH_RM_DISABLE"));

    private JLabel m_ctasPTLabel = new JLabel(s_bundle.getString("ENABLE_RM_FOR_PTABLE"));

    private JLabel m_refreshReadonlyMVLabel = new JLabel(s_bundle.getString("HANDLING_READONLY_MV"));

    private JLabel m_refreshUpdatableMVLabel = new JLabel(s_bundle.getString("HANDLING_UPDATABLE_MV"));

    private JLabel m_skipDomainIndexLabel = new JLabel(s_bundle.getString("HANDLING_DROPPED_DOMAIN_INDEX"));
    
    private JLabel m_exportDomainIndexLabel = new JLabel(s_bundle.getString("DOMAIN_INDEX_DDL_DIRECTORY"));

    /**
     * Parallel degree field; saveConversionParameters parses it as an int.
     */
    private JTextField m_conPDML = new JTextField(new JTextInputNumberFilter(Integer.class, 7, 1, 10000), "1", 7);

    private JTextField m_conProNumber = new JTextField(new JTextInputNumberFilter(Integer.class, 7, 1, 10000), "1", 7);

    /**
     * Combo items are these display strings, and the update and save code compares the selected
     * item against them with equals, so the visible text also serves as the stored value.
     */
    private static final String YES_STRING = bundle.getString("YES");

    private static final String NO_STRING = bundle.getString("NO");

    private static final String YES_RENAME_SEG = s_bundle.getString("CTAS_RENAME_UNAMED_SEGMENTS");

    private static final String REFRESH_MV = s_bundle.getString("REFRESH_MV_AFTER_CONVERSION");

    private static final String RECREATE_DOMAIN_INDEX = s_bundle.getString("RECREATE_DOMAIN_INDEX_AFTER_CONVERSION");

    private static final String GENERATE_SQL_SCRIPT = s_bundle.getString("GENERATE_SQL_SCRIPT");

    private static final String DO_NOTHING = s_bundle.getString("DO_NOTHING");

    /**
     * The error-handling strings come from ErrorHandlingOption, and saveConversionParameters turns
     * the selected string back into an option with parseOption.
     */
    private static final String SUSPEND_AND_ASK = ErrorHandlingOption.SUSPEND_AND_ASK.getString();

    private static final String SKIP_AND_CONTINUE = ErrorHandlingOption.SKIP_AND_CONTINUE.getString();

    private static final String EXPORT_AND_CONTINUE = ErrorHandlingOption.EXPORT_AND_CONTINUE.getString();

    private JComboBox m_ctasRowMovement = new JComboBox(new String[] { YES_STRING, NO_STRING });

    /**
     * NO_STRING is listed first; the selection is matched by string, not by index.
     */
    private JComboBox m_ctasForUDLobSeg = new JComboBox(new String[] { NO_STRING, YES_RENAME_SEG });

    private JComboBox m_ctasPTRowMovement = new JComboBox(new String[] { YES_STRING, NO_STRING });

    /**
     * The selection maps to the project's ExtBoolean: REFRESH_MV to Yes, GENERATE_SQL_SCRIPT to No
     * and DO_NOTHING to NA, both when loading and when saving.
     */
    private JComboBox m_refreshReadonlyMV = new JComboBox(new String[] { REFRESH_MV, GENERATE_SQL_SCRIPT, DO_NOTHING });

    private JComboBox m_refreshUpdatableMV = new JComboBox(new String[] { REFRESH_MV, GENERATE_SQL_SCRIPT, DO_NOTHING });

    /**
     * Enabled only while one of the two refresh combos has a materialized view refresh chosen, as
     * decided by enableGuiStatus.
     */
    private JComboBox m_handlingMV = new JComboBox(new String[] { SUSPEND_AND_ASK, SKIP_AND_CONTINUE, EXPORT_AND_CONTINUE });

    private JComboBox m_handlingDomainIndex = new JComboBox(new String[] { SUSPEND_AND_ASK, SKIP_AND_CONTINUE, EXPORT_AND_CONTINUE });

    private JComboBox m_handlingOtherIndex = new JComboBox(new String[] { SUSPEND_AND_ASK, SKIP_AND_CONTINUE, EXPORT_AND_CONTINUE });

    /**
     * RECREATE_DOMAIN_INDEX maps to Yes, GENERATE_SQL_SCRIPT to No and DO_NOTHING to NA.
     */
    private JComboBox m_skipDomainIndex = new JComboBox(new String[] { RECREATE_DOMAIN_INDEX, GENERATE_SQL_SCRIPT, DO_NOTHING });
    
    /**
     * Directory for generated SQL scripts. It is never editable by typing and is set only by
     * Browse or by updateConvertingPanelImpl.
     */
    private JTextField m_domainIndexLoc = new JTextField(26);
    
    private JButton m_btnBrowse = new JButton(bundle.getString("BUTTON_BROWSE"));

    /**
     * Default script directory: the ide.user.dir system property followed by "/sql".
     */
    private static final String DEFALUT_LOCATION = System.getProperty("ide.user.dir") + "/sql";
    
    /**
     * Appended after each error text; diaApply strips one trailing occurrence and wraps the rest
     * in HTML_FORMAT.
     */
    private static final String BREAK_SEPARATOR = "<br>";
    /**
     * Wrapping the text in html lets a JLabel render the joined errors with line breaks.
     */
    private String HTML_FORMAT = "<html>%s</html>";
    
    /**
     * Initiates new <code>DatabasePropertiesInfoPanel<code>   
     * 
     * @param properties <code>DatabaseProperties<code> used to provide connection info
     */
    private DatabasePropertiesInfoPanel(DatabaseProperties properties)
    {
        // Registration happens in the constructor, so the panel receives dispatcher events from
        // creation until closeEditor unregisters it. m_connInfo is read from the project only at
        // this point.
        super(properties);
        m_connInfo = properties.getProject().getConnectionInfo();
        EventDispatcher.getInstance().registerHandler(this);
    }
    /**
     * Default export directory, computed in prepareConvertingPanel. updateConvertingPanelImpl
     * shows it instead of the project's path when no setting generates scripts. It stays null in
     * validation mode.
     */
    private String m_exportSqlDir;
    
    /**
     * Looks up the pool by project name: a miss creates and stores a new panel, and a hit
     * refreshes the general tab of the cached panel before returning it. Two projects with the
     * same name share one panel.
     */
    public static DatabasePropertiesInfoPanel getPanel(DatabaseProperties generalPro)
    {
        String connName = generalPro.getProject().getProjectName();

        DatabasePropertiesInfoPanel panel = s_panel_pool.get(connName);
        if (panel == null)
        {
            panel = new DatabasePropertiesInfoPanel(generalPro);
            s_panel_pool.put(connName, panel);
        }
        else
        {
            panel.updateGeneralPanel();
        }

        return panel;
    }
    
    /**
     * Maps the selected index of the editor tab pane to a help topic id; any index outside 0 to 3
     * returns null.
     */
    @Override
    public String getHelpID()
    {
        switch (m_editorTabPane.getSelectedIndex())
        {
        case 0:
            return "DUMAC179";
        case 1:
            return "DUMAC190";
        case 2:
            return "DUMAC321";
        case 3:
            return "DUMAC192";
        default:
            return null;
        }
    }

    protected URL getNodeURL()
    {
        try
        {
            return URLFactory.newIdeURL("ide.display",
                                        new URL("http://DatabasePropertiesInfoPanel/" +
                                                getMigrationProperties().getProject()
                                                                        .getProjectName()));
        }
        catch (MalformedURLException e)
        {
            LogUtil.logException(LogUtil.getInstance()
                                        .getLogger(getClass().getName()), e);
            return null;
        }
    }

    /**
     * Editable only when the repository state is ExtBoolean.Yes, no scan is in progress and no
     * conversion is running; No or any other repository state gives false.
     */
    private void initEditableState()
    {
        boolean editable = false;
        if (getMigrationProperties().isRepositoryInstalled() ==
            ExtBoolean.Yes)
        {
            editable =
                    (getProject().getScanStatus() != ScanStatus.IN_PROGRESS) &&
                    (!getMigrationProperties().getProject().isConverting());
        }
        setEditable(editable);
    }

    protected void prepareEditorPanel()
    {
        // Runs before the tab pane is touched below.
        super.prepareEditorPanel();
        // Caches the scan status in m_scanStatus; updateGeneralPanelImpl and enableGuiStatus
        // refresh the same field.
        m_scanStatus =
                getMigrationProperties().getProject().getScanStatus();
        if (getMigrationProperties().isRepositoryInstalled() ==
            ExtBoolean.No)
        {
            // without a repository only the first tab is enabled
            m_editorTabPane.setEnabledAt(1, false);
            m_editorTabPane.setEnabledAt(2, false);
            m_editorTabPane.setEnabledAt(3, false);
        }

        // The editable state is applied after the tabs have been enabled or disabled, and it
        // repeats the repository check itself.
        initEditableState();
    }

    public ImageIcon getIcon()
    {
        return GuiUtil.getDefaultSizeIcon("dbconn.png");
    }

    /**
     * Builds the general tab once, stacking rows into a GridBagLayout with the counter i, and then
     * fills it through updateGeneralPanel. In validation mode the method returns after the current
     * charset row, so the assumed charset, target charset and language controls are never created
     * and the Apply setup at the end is skipped. Calls after the first skip the building and go
     * straight to the Apply setup at the end.
     */
    public void prepareGeneralPanel()
    {
        if (generalPanel == null)
        {

            generalPanel = new JPanel();
            generalPanel.setOpaque(false);
            generalPanel.setLayout(new GridBagLayout());
            int i = 0;

            JLabel conn = new JLabel(DialogConstants.LABEL_CON_NAME);
            JLabel user = new JLabel(DialogConstants.LABEL_USER_NAME);
            JLabel role = new JLabel(DialogConstants.LABEL_ROLE);
            JLabel host = new JLabel(DialogConstants.LABEL_HOST);
            JLabel port = new JLabel(DialogConstants.LABEL_PORT);

            // LayoutConstraint common for giving addition space when resizing
            GridBagConstraints hTitleConstraint = new GridBagConstraints();
            hTitleConstraint.gridy = 0;
            hTitleConstraint.gridx = 0;
            hTitleConstraint.gridheight = 1;
            hTitleConstraint.gridwidth = GridBagConstraints.REMAINDER;
            hTitleConstraint.anchor = GridBagConstraints.CENTER;
            hTitleConstraint.fill = GridBagConstraints.BOTH;
            // Title rows get vertical padding equal to the preferred height of an empty label.
            Dimension d = new JLabel().getPreferredSize();
            hTitleConstraint.ipady =
                    (int) d.getHeight();
            hTitleConstraint.insets = new Insets(10, 10, 0, 10);

            // LayoutConstraint common for Label Using
            GridBagConstraints labelContraints = new GridBagConstraints();
            // Label constraints put the label in column 0, left aligned and unstretched.
            // GridBagLayout copies the constraints on each add, so the same object is reused for
            // the next row just by changing gridy.
            labelContraints.gridwidth = 1;
            labelContraints.gridheight = 1;
            labelContraints.gridx = 0;
            labelContraints.gridy = i;
            labelContraints.anchor = GridBagConstraints.WEST;
            labelContraints.fill = GridBagConstraints.NONE;
            labelContraints.weighty = 0;
            labelContraints.weightx = 0;
            labelContraints.insets = new Insets(6, 10, 0, 0);
            // LayoutConstraint common for TestField Using
            GridBagConstraints textFieldContraints = new GridBagConstraints();
            textFieldContraints.gridwidth = 1;
            textFieldContraints.gridheight = 1;
            textFieldContraints.gridx = 1;
            textFieldContraints.gridy = i;
            textFieldContraints.fill = GridBagConstraints.BOTH;
            textFieldContraints.anchor = GridBagConstraints.WEST;
            // Text fields sit in column 1 and are widened by 80 pixels of internal padding.
            textFieldContraints.ipadx = 80;

            textFieldContraints.weighty = 0;
            textFieldContraints.weightx = 0;
            textFieldContraints.insets = new Insets(6, 8, 0, 0);

            // LayoutConstraint common for Port Label Using
            GridBagConstraints pLabelContraints =
                    (GridBagConstraints) labelContraints.clone();
            // Clone for the second label column, used by role and port. The clone also copies the
            // insets, so later changes to one object do not leak into the other.
            pLabelContraints.gridx = 2;

            // LayoutConstraint common for Port Text Field Using
            GridBagConstraints portTextFieldContraints =
                    (GridBagConstraints) textFieldContraints.clone();
            // Second value column at x 3, with less padding and a right margin of 10 at the panel
            // edge.
            portTextFieldContraints.gridx = 3;
            portTextFieldContraints.ipadx = 15;
            portTextFieldContraints.insets = new Insets(6, 8, 0, 10);

            // separator add
            TitledSeparator connLine =
                    new TitledSeparator(s_bundle.getString("CONNECTION_SETTINGS"));

            // Row 0 holds the connection settings title across all columns.
            generalPanel.add(connLine, hTitleConstraint);

            // connName
            i++;
            // Connection name row; every connection field is made read-only because these values
            // come from the connection info and are not saved here.
            textFieldContraints.gridy = i;
            labelContraints.gridy = i;
            generalPanel.add(conn, labelContraints);
            generalPanel.add(m_cname, textFieldContraints);
            GuiUtil.textFieldReadonly(m_cname);

            // user and role
            i++;
            portTextFieldContraints.gridy = i;
            pLabelContraints.gridy = i;
            textFieldContraints.gridy = i;
            labelContraints.gridy = i;
            generalPanel.add(user, labelContraints);
            generalPanel.add(m_user, textFieldContraints);
            GuiUtil.textFieldReadonly(m_user);

            // Role label and field share row 2 with the user, in columns 2 and 3.
            generalPanel.add(role, pLabelContraints);
            generalPanel.add(m_role, portTextFieldContraints);
            GuiUtil.textFieldReadonly(m_role);

            // host and port
            i++;
            portTextFieldContraints.gridy = i;
            pLabelContraints.gridy = i;
            textFieldContraints.gridy = i;
            labelContraints.gridy = i;
            generalPanel.add(host, labelContraints);
            generalPanel.add(m_host, textFieldContraints);
            GuiUtil.textFieldReadonly(m_host);

            generalPanel.add(port, pLabelContraints);
            generalPanel.add(m_port, portTextFieldContraints);
            GuiUtil.textFieldReadonly(m_port);

            // service
            i++;

            textFieldContraints.gridy = i;
            labelContraints.gridy = i;
            generalPanel.add(m_rservice, labelContraints);
            generalPanel.add(m_service, textFieldContraints);
            GuiUtil.textFieldReadonly(m_service);

            // glue separator
            // add some glue to fill the extra space
            i++;

            GridBagConstraints glueConstraints =
                    (GridBagConstraints) portTextFieldContraints.clone();
            // Glue one column to the right of the port field with weightx 1, so extra width goes
            // there instead of stretching the fields.
            glueConstraints.gridx++;
            glueConstraints.weightx = 1;
            generalPanel.add(Box.createGlue(), glueConstraints);

            // separator 2 add
            TitledSeparator dbCharsetline =
                    new TitledSeparator(s_bundle.getString("DATABASE_CHARSET"));
            hTitleConstraint.gridy = i;
            generalPanel.add(dbCharsetline, hTitleConstraint);

            //Database & run-time charset
            i++;
            textFieldContraints.gridy = i;
            labelContraints.gridy = i;
            // Charset fields get less padding than the connection fields.
            textFieldContraints.ipadx = 40;
            generalPanel.add(generalCharsetLabel, labelContraints);
            generalPanel.add(charset, textFieldContraints);
            GuiUtil.textFieldReadonly(charset);
            
            i++;
            // Validation mode stops here: vertical glue on the next row takes the remaining
            // height, the fields are filled, and the method returns before the assumed charset,
            // target charset, language controls and Apply setup. updateGeneralPanelImpl returns at
            // the same point, so it never touches the controls that were not created.
            if (getProject().isValidationMode())
            {
                generalPanel.add(Box.createGlue(),
                                 new GridBagConstraints(0, ++i, 1, 1, 0, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(5,
                                                                                                                                         10,
                                                                                                                                         0,
                                                                                                                                         0),
                                                        0, 0));
                updateGeneralPanel();
                 return;
            }

            textFieldContraints.gridy = i;
            labelContraints.gridy = i;

            //Assumed charset
            generalAsCharsetLabel.setDisplayedMnemonic(KeyEvent.VK_D);
            generalAsCharsetLabel.setLabelFor(m_asummedCharset);
            generalAsCharsetLabel.setDisplayedMnemonicIndex(8);
            generalPanel.add(generalAsCharsetLabel, labelContraints);
            generalPanel.add(m_asummedCharset, textFieldContraints);
            // after text filed of charset
            DefaultComboBoxModel model =
                (DefaultComboBoxModel) m_asummedCharset.getModel();
            // Fills the combo only the first time: the blank entry at index 0 means no assumed
            // charset, and saveGeneralParametersImpl sends that blank as charset id 0.
            if (model.getSize() == 0)
            {
                model =
                        new DefaultComboBoxModel(ConvertTestSupportCharsetsCombo.getSortedAsciiCharacterSet());
                m_asummedCharset.setModel(model);
                m_asummedCharset.insertItemAt("", 0);
            }
            // This selection fires the combo's action listeners, but on the first build the Apply
            // listener is only added at the end of this method.
            model.setSelectedItem(getProject().getAssumedCharset());

            // Target charset field
            i++;
            textFieldContraints.gridy = i;
            labelContraints.gridy = i;
            generalPanel.add(targetCharsetLabel, labelContraints);
            generalPanel.add(m_targetCharset, textFieldContraints);

            // readonly text field
            GuiUtil.textFieldReadonly(m_targetCharset);

            // glue separator
            // add some glue to fill the extra space
            generalPanel.add(Box.createGlue(),
                             new GridBagConstraints(0, ++i, 2, 1, 0, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0,
                                                                                                                                     0,
                                                                                                                                     0), 0,
                                                    0));

            // language shuttle
            m_storedLanguages = LanguagesList.getAvailableLanguagesList();
            // Replaces the unsorted list from the field initializer with a sorted one, so
            // languages moved through the shuttle stay in order.
            m_selectedLanguages = new LanguagesList();
            m_languageFrom = new ListPicker(m_storedLanguages);
            // Both pickers also sort their own items.
            m_languageFrom.setItemsSorted(true);
            m_shuttle.setFromPicker(m_languageFrom);
            ListPicker languageTo = new ListPicker(m_selectedLanguages);
            languageTo.setItemsSorted(true);
            m_shuttle.setToPicker(languageTo);
            m_shuttle.setButtonDisplayMode(1);
            m_shuttle.setMode(0);
            m_shuttle.setBackground(generalPanel.getBackground());
            m_storedLanguages.setOpaque(true);
            m_storedLanguages.setBackground(Color.white);
            m_selectedLanguages.setOpaque(true);
            m_selectedLanguages.setBackground(Color.white);
            m_shuttle.setOpaque(true);
            m_shuttle.setBackground(Color.white);
     
            // separator 3 add
            TitledSeparator dbLanguageLine =
                    new TitledSeparator(s_bundle.getString("DATABASE_LANGUAGE"));
            hTitleConstraint.gridy = i;
            i++;
            m_slLabel = new WrappedLabel(slLabelString);
            m_slLabel.setBackground(Color.white);
            m_slLabel.setOpaque(true);

            // Stored Language label
            textFieldContraints.gridy = i;
            labelContraints.gridy = i;
            JLabel l = new JLabel(s_bundle.getString("STORED_LANGUAGE"));

            m_unknownLanguage.setOpaque(false);
            // The Unknown check box toggles the language lists through unknownLanguageChecked.
            m_unknownLanguage.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        unknownLanguageChecked(e);
                    }
                });

            // add glue & shuttle
            i++;
            textFieldContraints.gridy = i;
            textFieldContraints.gridx = 0;
            textFieldContraints.gridwidth = GridBagConstraints.REMAINDER;
            textFieldContraints.weighty = 1;
            textFieldContraints.insets = new Insets(6, 10, 10, 10);

            m_shuttle.setOpaque(false);

            // Initialize all the items in the General tab
            updateGeneralPanel();

        }

        // Apply starts disabled; the listener below enables it once a different assumed charset is
        // picked.
        diaApply.setEnabled(false);
        // Any selection change, including one made by updateGeneralPanelImpl, enables Apply, which
        // is why that method disables Apply again as its last step.
        m_asummedCharset.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    getApplyButton().setEnabled(true);
                }
            });

    }

    /**
     * Refreshes the general tab from the connection info and the project: the connection fields
     * and current database charset, then, outside validation mode, the assumed and target
     * charsets, the language lists and the enabled state. The enable flag is computed before the
     * null check but applied only at the end; it is true when no scan is in progress and no
     * conversion runs.
     */
    public void updateGeneralPanelImpl()
    {
        boolean enable = false;
        m_scanStatus =
                getMigrationProperties().getProject().getScanStatus();
        if ((m_scanStatus != ScanStatus.IN_PROGRESS) &&
            (!getMigrationProperties().getProject().isConverting()))
        {
            enable = true;
        }

        if (generalPanel == null)
        {
            return;
        }
        // connName
        m_cname.setText(m_connInfo.getName());
        // user
        m_user.setText(m_connInfo.getUser());
        // host
        m_host.setText(m_connInfo.getHostName());
        // port
        m_port.setText(m_connInfo.getDBPort());
        // service
        m_service.setText(m_connInfo.getDBServiceName());

        // update current database charset
        Project project = getProject();
        try
        {
            // Reads the current charset from the database and copies it into the project; on
            // SQLException the field and the project keep their previous values.
            charset.setText(project.getDatabase()
                                                  .getDBCharacterSet());
            project.setDatabaseCharset(charset.getText());
        }
        catch (SQLException e)
        {
        }

        // Validation mode stops here because the later controls were never created.
        if (getProject().isValidationMode())
        {
           return;
        }
        
        // update assumed database charset
        DefaultComboBoxModel cm =
            (DefaultComboBoxModel) m_asummedCharset.getModel();
        // Selecting through the model fires the combo's listeners, which enable Apply; the last
        // line of this method turns Apply off again.
        cm.setSelectedItem(project.getAssumedCharset());

        // update target database charset
        m_targetCharset.setText(project.getMigrationCharsetName());

        // update available language list with removing selected languages
        DefaultListModel model = (DefaultListModel) m_languageFrom.getList()
                                                                  .getModel();
        // Each stored language removes the first case-insensitive match from the available list,
        // so a language never appears on both sides. Example: a stored "ENGLISH" removes "English"
        // from the available list, and a stored value with no match removes nothing.
        LinkedList<String> selectedLangList = project.getStoredLanguage();
        for (String selectedLang : selectedLangList)
        {
            for (int i = 0; i < model.getSize(); i++)
            {
                if (selectedLang.equalsIgnoreCase((String) model.getElementAt(i)))
                {
                    // The break stops after one removal per stored language.
                    model.removeElementAt(i);
                    break;
                }
            }
        }

        // show the selected languages if we ever connected..
        updateStoredLanguagesPanel();

        // The assumed charset can only be changed while the project is idle.
        m_asummedCharset.setEnabled(enable);
        // Filling the controls above fired change listeners; disabling Apply here keeps it off
        // until the user edits something.
        getApplyButton().setEnabled(false);
    }

    public void updateBtnPanelForGeneralTab()
    {
    }

    /**
     * Mirrors the project's stored languages into the check box and the selected list. An empty
     * list returns at once and leaves both as they were. When the first entry is "Unknown", the
     * box is checked, the available list and shuttle are disabled and the selected list is
     * emptied; otherwise every entry is copied into the selected list. Example:
     * ["FRENCH","GERMAN"] clears the box and shows both, while ["Unknown"] checks the box and
     * shows nothing.
     */
    private void updateStoredLanguagesPanel()
    {
        LinkedList<String> langList =
            getProject().getStoredLanguage();

        if (langList.size() <= 0)
        {
            return;
        }

        // Only the first entry is checked, and "Unknown" is matched case-sensitively, in the form
        // saveGeneralParametersImpl writes.
        if ("Unknown".equals(langList.getFirst()))
        {
            m_unknownLanguage.setSelected(true);
            // disable language list
            m_storedLanguages.setEnabled(false);
            m_shuttle.setEnabled(false);
        }
        else
        {
            m_unknownLanguage.setSelected(false);
            m_storedLanguages.setEnabled(true);
            m_shuttle.setEnabled(true);
        }

        m_selectedLanguages.setValues(m_unknownLanguage.isSelected() ? new String[0]
                                      : langList.toArray(new String[langList.size()]));
    }

    /**
     * Unknown and an explicit language choice exclude each other in the UI: checking the box
     * disables both lists and the shuttle, and unchecking enables them again. The lists keep their
     * contents, and saveGeneralParametersImpl ignores them while the box is checked.
     */
    private void unknownLanguageChecked(ActionEvent e)
    {
        boolean unknown = m_unknownLanguage.isSelected();
        m_storedLanguages.setEnabled(!unknown);
        m_shuttle.setEnabled(!unknown);
        m_selectedLanguages.setEnabled(!unknown);
    }

    /**
     * Gets the database properties for this panel
     * 
     * @return <code>DatabaseProperties<code> to display info for this panel
     */
    public DatabaseProperties getMigrationProperties()
    {
        // The panel is only created from DatabaseProperties, through getPanel, so this cast of the
        // inherited properties holds.
        return (DatabaseProperties) properties;
    }

    protected void initGUI()
    {
        super.initGUI();

    }

    /**
     * Prepares the scan tab panel
     */
    public void prepareScanPanel()
    {

        // Builds the scan tab once: scan parameters, a status section, current and scheduled scan
        // result tables, tablespace sizes and an Estimate button. Validation mode adds the DEF
        // report row and drops the convertible counts and the scheduled results tab. Every call
        // then adds Apply listeners to the two number fields, refreshes the tab and disables
        // Apply.
        if (scanPanel == null)
        {
            int i = 0;
            // LayoutConstraint common for giving addition space when resizing
            GridBagConstraints hTitleConstraint = new GridBagConstraints();
            hTitleConstraint.gridy = 0;
            hTitleConstraint.gridx = 0;
            hTitleConstraint.gridheight = 1;
            hTitleConstraint.gridwidth = GridBagConstraints.REMAINDER;
            hTitleConstraint.anchor = GridBagConstraints.CENTER;
            hTitleConstraint.fill = GridBagConstraints.BOTH;
            Dimension d = new JLabel().getPreferredSize();
            hTitleConstraint.ipady =
                    (int) d.getHeight();
            hTitleConstraint.insets = new Insets(10, 10, 0, 10);

            // LayoutConstraint common for Label Using
            GridBagConstraints labelContraints = new GridBagConstraints();
            labelContraints.gridwidth = 1;
            labelContraints.gridheight = 1;
            labelContraints.gridx = 0;
            labelContraints.gridy = i;
            labelContraints.anchor = GridBagConstraints.WEST;
            labelContraints.fill = GridBagConstraints.NONE;
            labelContraints.insets = new Insets(6, 10, 0, 0);

            // LayoutConstraint common for TextField
            GridBagConstraints textFieldContraints = new GridBagConstraints();
            textFieldContraints.gridwidth = 1;
            textFieldContraints.gridheight = 1;
            textFieldContraints.gridx = 1;
            textFieldContraints.gridy = i;
            textFieldContraints.fill = GridBagConstraints.BOTH;
            textFieldContraints.anchor = GridBagConstraints.WEST;
            textFieldContraints.ipadx = 80;
            textFieldContraints.insets = new Insets(6, 8, 0, 0);

            scanPanel = new JPanel();
            scanPanel.setLayout(new GridBagLayout());

            // add label and separator to take on top
            TitledSeparator lexPaSeparator =
                    new TitledSeparator(s_bundle.getString("SCAN_PARAMETER"));
            scanPanel.add(lexPaSeparator, hTitleConstraint);

            i++;
            textFieldContraints.gridy = i;
            labelContraints.gridy = i;
            // Both count labels are created empty; updateScanPanelImpl sets their text from the
            // bundle on each refresh.
            m_convertTablesLabel = new JLabel();
            m_convertRowsLabel = new JLabel();
            // The field's focus accelerator lets the P key combination reach it directly, because
            // this label is not linked to the field with setLabelFor.
            m_scanningPnLabel.setDisplayedMnemonic(KeyEvent.VK_P);
            m_scanningProcessNum.setFocusAccelerator('P');
            scanPanel.add(m_scanningPnLabel, labelContraints);
            scanPanel.add(m_scanningProcessNum, textFieldContraints);

            i++;
            textFieldContraints.gridy = i;
            labelContraints.gridy = i;
            m_scanningBLabel.setDisplayedMnemonic(KeyEvent.VK_B);
            m_scanningBufferSize.setFocusAccelerator('B');
            scanPanel.add(m_scanningBLabel, labelContraints);

            scanPanel.add(m_scanningBufferSize, textFieldContraints);

            // Cloned from the buffer size row. GridBagConstraints.clone copies the insets too, so
            // narrowing the left inset to 2 for the bytes label leaves the text field constraints
            // unchanged.
            GridBagConstraints gridContraints =
                    (GridBagConstraints) textFieldContraints.clone();
            gridContraints.gridx = gridContraints.gridx + 1;
            gridContraints.fill = GridBagConstraints.NONE;

            gridContraints.insets.left = 2;
            JLabel tipLab = new JLabel(s_bundle.getString("BYTES"));
            scanPanel.add(tipLab, gridContraints);

            i++;

            // Validation mode adds the DEF report row. The label uses row i, and the combo reuses
            // the cloned constraints moved down one row and back to column 1, which is the same
            // row because the buffer size sat on row i minus 1.
            if (getMigrationProperties().getProject()
                                        .isValidationMode())
            {
                //REPORT DEF field
                m_reportDEF.setOpaque(false);

                labelContraints.gridy = i;
                JLabel reportDefLab = new JLabel();
                reportDefLab.setText(s_bundle.getString("SCAN_REPORT_DEF"));
                scanPanel.add(reportDefLab, labelContraints);

                gridContraints.gridy += 1;
                gridContraints.gridx -= 1;

                gridContraints.insets.left =
                        textFieldContraints.insets.left;
                gridContraints.fill = GridBagConstraints.NONE;
                gridContraints.gridwidth = 1;
                gridContraints.weightx = 0;
                gridContraints.ipadx = 0;
                scanPanel.add(m_reportDEF, gridContraints);
                i++;
            }

            // Horizontal glue after the last control: in validation mode it sits right of the DEF
            // combo at column 2, otherwise right of the bytes label at column 3, and it takes all
            // spare width.
            gridContraints.gridx += 1;
            gridContraints.fill = GridBagConstraints.BOTH;
            gridContraints.weightx = 1;
            gridContraints.gridwidth = GridBagConstraints.REMAINDER;
            scanPanel.add(Box.createGlue(), gridContraints);

            i++;
            TitledSeparator statusSeparator =
                    new TitledSeparator(s_bundle.getString("STATUS"));
            hTitleConstraint.gridy = i;
            scanPanel.add(statusSeparator, hTitleConstraint);


            i++;
            textFieldContraints.gridy = i;
            labelContraints.gridy = i;
            scanStatusLabel = new JLabel(s_bundle.getString("SCAN_STATUS"));
            scanStatus = new JTextField(columns);
            scanPanel.add(scanStatusLabel, labelContraints);
            scanPanel.add(scanStatus, textFieldContraints);
            GuiUtil.textFieldReadonly(scanStatus);
            i++;

            // Outside validation mode two read-only count rows are added; in validation mode
            // m_convertTablesf and m_convertRowsf stay null.
            if (!getProject().isValidationMode())
            {
                // convert table number
                textFieldContraints.gridy = i;
                labelContraints.gridy = i;
                scanPanel.add(m_convertTablesLabel, labelContraints);
                m_convertTablesf = new JTextField(columns);
                scanPanel.add(m_convertTablesf, textFieldContraints);
                GuiUtil.textFieldReadonly(m_convertTablesf);

                i++;
                textFieldContraints.gridy = i;
                labelContraints.gridy = i;
                scanPanel.add(m_convertRowsLabel, labelContraints);
                m_convertRowsf = new JTextField(columns);
                scanPanel.add(m_convertRowsf, textFieldContraints);
                GuiUtil.textFieldReadonly(m_convertRowsf);
                i++;
            }
            // add scan result label and separator to take on top

            TitledSeparator scanResultSeparator =
                    new TitledSeparator(s_bundle.getString("SCAN_RESULTS"));
            hTitleConstraint.gridy = i;
            scanPanel.add(scanResultSeparator, hTitleConstraint);

            i++;
            // Two models over the same properties: the first shows current scan data, and the
            // second is switched to scheduled mode for the effects including cleansing. Both
            // tables are created in every mode, but the scheduled table is only shown outside
            // validation mode.
            ScanResultsTableModel scanResultSrcModel =
                new ScanResultsTableModel(this.properties);
            ScanResultsTableModel scanResultDstModel =
                new ScanResultsTableModel(this.properties);
            scanResultsTable = new NormalJTable(scanResultSrcModel);
            scanResultsTable.useNormalCellRenderer(true);

            scanResultDstModel.setSchedule(true);
            scheduledResultsTable = new NormalJTable(scanResultDstModel);
            scheduledResultsTable.useNormalCellRenderer(true);

            JTabbedPane tabbedPane = new JTabbedPane();
            JScrollPane scanResultsScrollPane,
                        scheduledResultsScrollPane;
            scanResultsScrollPane = new JScrollPane(scanResultsTable);
            scanResultsScrollPane.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
            scanResultsScrollPane.getViewport()
                                 .setBackground(Color.white);
            // A width of 0 leaves the width to the layout; only the height of 150 is a preference.
            scanResultsScrollPane.setPreferredSize(new Dimension(0, 150));
            tabbedPane.insertTab(s_bundle.getString("CURRENT_DATA"),
                                 null,
                                 scanResultsScrollPane,
                                 "",
                                 0);
            tabbedPane.setMnemonicAt(0, KeyEvent.VK_D);
            if (!getProject().isValidationMode())
            {
                scheduledResultsScrollPane =
                        new JScrollPane(scheduledResultsTable);
                scheduledResultsScrollPane.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
                scheduledResultsScrollPane.getViewport()
                                          .setBackground(Color.white);
                scheduledResultsScrollPane.setPreferredSize(new Dimension(0,
                                                                          150));
                tabbedPane.insertTab(s_bundle.getString("EFFECTS_INCLUDING_CLEANSING"),
                                     null,
                                     scheduledResultsScrollPane,
                                     "",
                                     1);
                tabbedPane.setMnemonicAt(1, KeyEvent.VK_I);
            }

            hTitleConstraint.gridy = i;
            // These inset changes stay on hTitleConstraint, so they also apply to the tablespace
            // separator and scroll pane added below.
            hTitleConstraint.insets.bottom = 10;
            hTitleConstraint.insets.right = 10;

            scanPanel.add(tabbedPane, hTitleConstraint);

            scanPanel.add(Box.createGlue(),
                          new GridBagConstraints(0, ++i, 1, 1, 0, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0,
                                                                                                                                  0), 0, 0));

            // Tablespace info
            i++;
            TitledSeparator databaseSizeSeparator =
                    new TitledSeparator(s_bundle.getString("DATABASE_SIZE_TABLE"));
            hTitleConstraint.gridy = i;
            scanPanel.add(databaseSizeSeparator, hTitleConstraint);

            i++;

            // The model loads tablespaces and expansions in its constructor; the Estimate button
            // and REPOSITORY_REFHRESHED reload it in place later.
            DatabaseSizeTableModel databaseSizeTableModel =
                new DatabaseSizeTableModel((DatabaseProperties) this.properties);
            databaseSizeTable = new NormalJTable(databaseSizeTableModel);
            databaseSizeTable.useNormalCellRenderer(true);

            JScrollPane databaseScrollPane = new JScrollPane(databaseSizeTable);
            databaseScrollPane.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
            databaseScrollPane.getViewport()
                              .setBackground(Color.white);
            databaseScrollPane.setPreferredSize(new Dimension(0, 120));

            hTitleConstraint.gridy = i;
            hTitleConstraint.insets.bottom = 10;
            hTitleConstraint.insets.right = 10;

            scanPanel.add(databaseScrollPane, hTitleConstraint);
            
            // Estimate button
            i++;
            // The button row is right aligned and unstretched, and the button is fixed at 200 by
            // 20 pixels.
            hTitleConstraint.gridy = i;
            hTitleConstraint.anchor = GridBagConstraints.EAST;
            hTitleConstraint.fill = GridBagConstraints.NONE;
            hTitleConstraint.insets = new Insets(10,0,10,10);
            
            JButton estimate =
                new JButton(s_bundle.getString("ESTIMATE_TABLESPACE_EXTENSION"));
            estimate.setMnemonic(KeyEvent.VK_E);
            estimate.setPreferredSize(new Dimension(200,20));
            scanPanel.add(estimate, hTitleConstraint);
            
           
            
            scanPanel.add(Box.createGlue(),
                          new GridBagConstraints(0, ++i, 2, 1, 0, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0,
                                                                                                                                  0), 0, 0));

            // Runs the tablespace extension calculation under a progress monitor and then reloads
            // the table model in place. fireTableStructureChanged is used rather than a data
            // change event because the column count moves from 5 to 7 once any expansion value
            // exists.
            estimate.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        final ProjectAction action = new ProjectAction();
                        ProgressMonitor monitor = new ProgressMonitor(s_bundle.getString("CALCULATING_TABLESPACE_EXTENSIONS"));
                        // The reload comes after invokeAndWait so that it reads the values the
                        // calculation stored.
                        monitor.invokeAndWait(new Runnable()
                            {
                                public void run()
                                {
                                    action.calculateExtensionSize();
                                }
                            }
                        );
                        
                        ((DatabaseSizeTableModel)databaseSizeTable.getModel()).updateTableSpace((DatabaseProperties) properties);
                        ((DatabaseSizeTableModel)databaseSizeTable.getModel()).fireTableStructureChanged();
                    }
            });
        }

        // Typing in either number field enables Apply through these listeners.
        m_scanningProcessNum.getDocument()
                            .addDocumentListener(new TextFieldDocumentListener(getApplyButton()));
        m_scanningBufferSize.getDocument()
                            .addDocumentListener(new TextFieldDocumentListener(getApplyButton()));

        // The refresh writes the fields, which fires the document listeners just added; Apply is
        // disabled afterwards so that it reflects only user edits.
        updateScanPanel();
        getApplyButton().setEnabled(false);
    }

    /**
     * Refreshes the scan tab from the project. It enables the tab's buttons, shows the status,
     * reloads the result counts when a scan has run, and fills the two parameter fields, the
     * convertible counts outside validation mode and the DEF choice in validation mode. It returns
     * at once when the tab was never built.
     */
    public void updateScanPanelImpl()
    {
        if (scanPanel == null)
        {
            return;
        }

        // enable the buttons of the scan panel
        if (scanPanel != null)
        {
            // Turns the tab's buttons back on, whatever setEditable left them as.
            GuiUtil.setEnableComponents(scanPanel, new Class[] {
                                        JButton.class }, true);
        }

        ScanStatus status =
                getMigrationProperties().getProject().getScanStatus();

        // status
        scanStatus.setText(status.toString());

        // Retrieve results once a scan has been run
        if (status != ScanStatus.NOT_SCANNED)
        {
            // Runs before the counts are read below, because it stores the freshly queried table
            // and row totals through the setters whose getters are read there.
            updateScanResults();
        }

        Project project = getProject();
        // scanning process number
        int scanningPNU = project.getScanProcessNumber();
        m_scanningProcessNum.setText(scanningPNU + "");
        m_scanningBufferSize.setText(project.getScanBufferSize() +
                                     "");

        // tables need to be converted
        long convertTablesNumber =
                getMigrationProperties().getConvertTablesNumber();
        m_convertTablesLabel.setText(GuiUtil.getString(s_bundle.getString("CONVERTED_TABLE_NUM_AND_RATIO")));

        // rows need to be converted
        long convertRowsNumber =
                getMigrationProperties().getConvertRowsNumber();
        m_convertRowsLabel.setText(GuiUtil.getString(s_bundle.getString("ROWS_TO_CONVERT")));

        if (!getProject().isValidationMode())
        {
            // With no scan the count fields are blanked; otherwise the stored totals are shown,
            // for example 12 tables and 3400 rows as "12" and "3400".
            if (status == ScanStatus.NOT_SCANNED)
            {
                m_convertTablesf.setText(null);
                m_convertRowsf.setText(null);
            }
            else if ((m_convertTablesf != null) &&
                     (m_convertRowsf != null))
            {
                m_convertTablesf.setText(convertTablesNumber + "");
                m_convertRowsf.setText(convertRowsNumber + "");
            }
        }
        
        // DEF report
        if (project.isValidationMode())
        {
            // True selects index 0 (yes) and false selects index 1 (no).
            m_reportDEF.setSelectedIndex(project.isReportDEF() ?
                                         0 : 1);
        }

        // The setText calls above fired the document listeners, so Apply is turned off again.
        getApplyButton().setEnabled(false);
    }

    /**
     * Loads the scan statistics from the database into the migration properties
     */
    private void updateScanResults()
    {
        // Pulls scan statistics through the project's scanner and copies them into the properties.
        // Each value is read from the result map under "0." plus a column name, and a missing
        // entry counts as 0. Any exception silently stops the remaining steps: values set before
        // the failure stay, and the later ones keep their old values.
        DatabaseScanner scanner =
            getProject().getDatabase()
                                                          .getDBScanner();

        Map res;
        // tables need to be converted
        try
        {
            // The table and row totals come from two separate statistics queries, both keyed
            // T_NUM, and are narrowed to int.
            res = scanner.queryStaticsResult(0, 2, null);
            BigDecimal tabNum = (BigDecimal) res.get("0." + "T_NUM");
            int tablenum = (tabNum == null ? 0 : tabNum.intValue());
            getMigrationProperties().setConvertTablesNumber(tablenum);

            // rows need to be converted
            res = scanner.queryStaticsResult(0, 3, null);
            tabNum = (BigDecimal) res.get("0." + "T_NUM");
            int rowNum = (tabNum == null ? 0 : tabNum.intValue());
            getMigrationProperties().setConvertRowsNumber(rowNum);

            // One scan results query supplies all the cell counts; each category comes as a pair,
            // the plain column and the S_ column, stored through separate setters.
            res = scanner.getScanResults(0);

            // Invalid Binary Cells
            BigDecimal invalideBinaryCellsBI =
                (BigDecimal) res.get("0." + "INVALID_NUM");
            // Example: an INVALID_NUM of 7 stores 7, and no INVALID_NUM entry stores 0.
            long invalideBinaryCells =
                (invalideBinaryCellsBI == null ? 0
                                               : invalideBinaryCellsBI.longValue());
            getMigrationProperties().setInvalideBinaryCells(invalideBinaryCells);

            BigDecimal SCinvalideBinaryCellsBI =
                (BigDecimal) res.get("0." + "S_INVALID_NUM");
            long SCinvalideBinaryCells =
                (SCinvalideBinaryCellsBI == null ? 0
                                                 : SCinvalideBinaryCellsBI.longValue());
            getMigrationProperties().setSCinvalideBinaryCells(SCinvalideBinaryCells);

            // Over-Limit Cells
            BigDecimal overLimitBI = (BigDecimal) res.get("0." + "OVER_LIMIT_NUM");
            long overLimit = (overLimitBI == null ? 0 : overLimitBI.longValue());
            getMigrationProperties().setOverLimitCells(overLimit);

            BigDecimal SCoverLimitBI =
                (BigDecimal) res.get("0." + "S_OVER_LIMIT_NUM");
            long SCoverLimit = (SCoverLimitBI == null ? 0 : SCoverLimitBI.longValue());
            getMigrationProperties().setSCoverLimitCells(SCoverLimit);

            // Too-Large Cells
            BigDecimal tooLargeBI = (BigDecimal) res.get("0." + "TOO_LARGE_NUM");
            long tooLarge = (tooLargeBI == null ? 0 : tooLargeBI.longValue());
            getMigrationProperties().setTooLargeCells(tooLarge);


            BigDecimal SCtooLargeBI = (BigDecimal) res.get("0." + "S_TOO_LARGE_NUM");

            long SCtooLarge = (SCtooLargeBI == null ? 0 : SCtooLargeBI.longValue());
            getMigrationProperties().setSCtooLargeCells(SCtooLarge);

            // Re-encoding cells
            BigDecimal convertibleBI =
                (BigDecimal) res.get("0." + "CONVERTIBLE_NUM");
            long convertibleCells =
                (convertibleBI == null ? 0 : convertibleBI.longValue());
            getMigrationProperties().setConversionCells(convertibleCells);

            BigDecimal SCconvertibleBI =
                (BigDecimal) res.get("0." + "S_CONVERTIBLE_NUM");
            long SCconvertibleCells =
                (SCconvertibleBI == null ? 0 : SCconvertibleBI.longValue());
            getMigrationProperties().setSCconversionCells(SCconvertibleCells);

            // No-Conversion Cells
            BigDecimal noConvBI = (BigDecimal) res.get("0." + "CHANGELESS_NUM");
            long noConvCells = (noConvBI == null ? 0 : noConvBI.longValue());
            getMigrationProperties().setNoConversionCells(noConvCells);

            BigDecimal SCnoConvBI =
                (BigDecimal) res.get("0." + "S_CHANGELESS_NUM");
            long SCnoConvCells =
                (SCnoConvBI == null ? 0 : SCnoConvBI.longValue());
            getMigrationProperties().setSCnoConversionCells(SCnoConvCells);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Shorthand for the project behind the properties, used by nearly every method.
     */
    private Project getProject()
    {
        return getMigrationProperties().getProject();
    }

    /**
     * Prepares the cleansing tab panel
     */
    public void prepareCleansingPanel()
    {

        // Builds the cleansing tab once as three rows: the readiness label and field, a reason
        // label spanning the width, and vertical glue. The tab is refreshed on every call.
        if (cleansingPanel == null)
        {
            cleansingPanel = new JPanel();
            cleansingPanel.setLayout(new GridBagLayout());

            int i = 0;
            JLabel readyForConvertLab =
                new JLabel(s_bundle.getString("DATA_CONVERSION_READINESS"));

            cleansingPanel.add(readyForConvertLab,
                               new GridBagConstraints(0, i, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(16, 10,
                                                                                                                                    0, 0), 0,
                                                      0));
            // The i++ inside the constraint moves the following rows down after the readiness
            // field is placed; weightx 0.5 and 80 pixels of padding widen the field.
            cleansingPanel.add(m_convReady,
                               new GridBagConstraints(1, i++, 1, 1, 0.5, 0,
                                                      GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(16, 8, 0, 10),
                                                      80, 0));
            GuiUtil.textFieldReadonly(m_convReady);

            // The reason label spans all columns, so long reason texts are not clipped by the
            // column widths.
            cleansingPanel.add(m_reasonLabel,
                               new GridBagConstraints(0, i, GridBagConstraints.REMAINDER, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(6, 8, 0, 0), 0, 0));

            cleansingPanel.add(Box.createGlue(),
                               new GridBagConstraints(0, ++i, 2, 1, 0, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0,
                                                                                                                                       0), 0,
                                                      0));
        }

        updateCleansingPanel();
    }

    /**
     * Decides whether the data is ready for conversion by running checks in a fixed order; the
     * first check that fires sets its reason and returns with "not ready" showing. Without an
     * installed repository it stops after setting the "not ready" text and leaves the reason label
     * unchanged. Each query is a COUNT, and a result above 0 triggers its reason. An SQLException
     * silently ends the checks, with whatever text and icon were set so far.
     */
    public void updateCleansingPanelImpl()
    {
        if (cleansingPanel == null)
        {
            return;
        }
        // Starts pessimistic, so any early return leaves "not ready".
        m_convReady.setText(c_bundle.getString("NOT_READY_FOR_CONVERSION"));
        if (getMigrationProperties().isRepositoryInstalled() != ExtBoolean.Yes)
            return;
        // The warning icon is set up front and removed only at the end, when every check has
        // passed.
        m_reasonLabel.setIcon(GuiUtil.getIcon("warning_status.png"));
        ScanStatus status = getMigrationProperties().getScanStatus();
        // Missing, partial, failed or invalidated scans all report missing scan results.
        if ((status == ScanStatus.NOT_SCANNED) ||
            (status == ScanStatus.PARTIALLY_SCANNED) ||
            (status == ScanStatus.FAILED) ||
            (status == ScanStatus.RESULTS_INVALIDATED))
        {
            m_reasonLabel.setText(c_bundle.getString("SCAN_RESULT_MISSING"));
            return;
        }
        // Exceptions found by the scan block conversion right away.
        if (status == ScanStatus.EXCEPTION_FOUND)
        {
            m_reasonLabel.setText(c_bundle.getString("USER_DATA_MAY_CONVERT_ERROR"));
            return;
        }
        try
        {
            IDatabase database = getMigrationProperties().getProject()
                                                          .getDatabase();
            IDBConversion dbConversion = database.getDBConversionUtil();

            // A column still scheduled for conversion whose scan status has a different value
            // counts as missing scan results.
            String sql =
                "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS C " +
                "WHERE C.SCHEDULED_NO_CONVERSION =0 AND C.SCAN_STATUS != 1";
            if (dbConversion.queryExceptionData(sql) > 0)
            {
                m_reasonLabel.setText(c_bundle.getString("SCAN_RESULT_MISSING"));
                return;
            }
            // For non-dictionary tables, counts columns with exceptional cells that are scheduled
            // neither for no conversion nor for data loss. DECODE takes the scanned counts when
            // there is no scheduled type and the scheduled counts otherwise; for example,
            // SCHEDULED_TYPE# null with TOO_LARGE 0, OVER_LIMIT 2 and INVALID 0 sums to 2, so the
            // column counts. Tables with convert method 1 are left out, as in most later checks.
            sql =
                    "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS C, SYSTEM.DUM$TABLES DT " +
                    " WHERE C.SCHEDULED_NO_CONVERSION!=1 AND C.SCHEDULED_LOSE_DATA!=1" +
                    "    AND DECODE(C.SCHEDULED_TYPE#, NULL,(C.TOO_LARGE+C.OVER_LIMIT+C.INVALID), " +
                    "(C.SCHEDULED_TOO_LARGE+C.SCHEDULED_OVER_LIMIT+C.SCHEDULED_INVALID))>0" +
                    "    AND C.OBJ# = DT.OBJ#" +
                    "    AND DT.DICTIONARY=0" +
                    "    AND DT.CONVERT_METHOD != 1";
            if (dbConversion.queryExceptionData(sql) > 0)
            {
                m_reasonLabel.setText(c_bundle.getString("USER_DATA_MAY_CONVERT_ERROR"));
                return;
            }

            // Applies only to databases that are not multibyte: dictionary CLOB columns with
            // exceptional cells that are not scheduled to lose data.
            if (!database.isMultiByteDatabase())
            {
                // exceptional CLOB data in the dictionary
                sql =
                        "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS DC, SYSTEM.DUM$TABLES DT, SYS.COL$ C " +
                        "WHERE DT.DICTIONARY=1" +
                        "  AND DT.OBJ#=DC.OBJ#" +
                        "  AND DC.OBJ#=C.OBJ#" +
                        "  AND DC.INTCOL#=C.INTCOL#" +
                        "  AND C.TYPE#=112" + // CLOB
                        "  AND C.CHARSETFORM=1" +
                        "  AND (DC.TOO_LARGE>0 OR DC.OVER_LIMIT>0 OR DC.INVALID>0) " +
                        "  AND DT.CONVERT_METHOD != 1" +
                        "  AND DC.SCHEDULED_LOSE_DATA = 0";
                if (dbConversion.queryExceptionData(sql) > 0)
                {
                    m_reasonLabel.setText(c_bundle.getString("EXCEPTIONAL_CLOB_IN_DICTIONARY"));
                    return;
                }
            }

            // Dictionary columns with exceptional cells that are scheduled neither for no
            // conversion nor for data loss block conversion.
            sql =
                    "SELECT COUNT(*) FROM SYSTEM.DUM$TABLES DT, SYSTEM.DUM$COLUMNS DC, " +
                    " SYS.USER$ U, SYS.OBJ$ O, SYS.COL$ C " +
                    " WHERE DT.DICTIONARY=1" +
                    "    AND U.USER#=O.OWNER#" +
                    "    AND O.OBJ#=C.OBJ#" +
                    "    AND DT.OBJ#=O.OBJ#" +
                    "    AND DC.OBJ#=DT.OBJ#" +
                    "    AND DC.INTCOL#=C.INTCOL#" +
                    "    AND (DC.TOO_LARGE>0 OR DC.OVER_LIMIT>0 OR DC.INVALID>0)" +
                    "    AND DT.CONVERT_METHOD != 1" +
                    "   AND DC.SCHEDULED_NO_CONVERSION = 0" +
                    "   AND DC.SCHEDULED_LOSE_DATA = 0";
            if (dbConversion.queryExceptionData(sql) > 0)
            {
                m_reasonLabel.setText(c_bundle.getString("DICTIONARY_DATA_CANNOT_CONVERT"));
                return;
            }

            // Counts dictionary columns other than CLOBs that hold convertible or exceptional
            // cells. The outer joins to the column profiles let columns without a profile row
            // through with FLAGS null, and a profile whose lowest flag bit is set removes its
            // column from the count.
            sql =
                    "SELECT COUNT(*) " +
                    "  FROM SYSTEM.DUM$TABLES DT, SYSTEM.DUM$COLUMNS DC, SYSTEM.DUM$COLUMN_PROFILES DCP," +
                    "        (SELECT O.OBJ#, C.INTCOL#, C.TYPE# CTYPE#, U.NAME UNAME, O.NAME ONAME, C.NAME CNAME" +
                    "           FROM SYS.USER$ U, SYS.OBJ$ O, SYS.COL$ C" +
                    "          WHERE C.OBJ# = O.OBJ# AND O.OWNER# = U.USER#) S" +
                    "  WHERE DT.DICTIONARY=1" +
                    "    AND DC.scheduled_no_conversion = 0" +
                    "    AND S.UNAME=DCP.SCHEMA_NAME(+)" +
                    "    AND S.ONAME=DCP.TABLE_NAME(+)" +
                    "    AND S.CNAME=DCP.COLUMN_NAME(+)" +
                    "    AND (DCP.FLAGS IS NULL OR BITAND(DCP.FLAGS,1)=0)" +
                    "    AND DT.OBJ#=S.OBJ#" +
                    "    AND DC.OBJ#=DT.OBJ#" +
                    "    AND DC.INTCOL#=S.INTCOL#" +
                    "    AND S.CTYPE#!=112" + // not CLOB
                    "    AND (DC.CONVERTIBLE>0 OR DC.TOO_LARGE>0 OR DC.OVER_LIMIT>0 OR DC.INVALID>0)" +
                    "    AND DT.CONVERT_METHOD != 1 ";
            if (dbConversion.queryExceptionData(sql) > 0)
            {
                m_reasonLabel.setText(c_bundle.getString("CONVERTIBLE_DATA_IN_DICTIONARY"));
                return;
            }

            // Objects in the recycle bin, found by the flag noted inline, that still hold
            // convertible or exceptional cells.
            sql =
                    "SELECT COUNT(*) FROM SYSTEM.DUM$TABLES DT, SYS.OBJ$ O " +
                    " WHERE O.OBJ# = DT.OBJ#" +
                    "    AND BITAND(O.FLAGS, TO_NUMBER('80','XX')) != 0" + // RecycleBin
                    "    AND DT.CONVERTIBLE + DT.TOO_LARGE + DT.OVER_LIMIT + DT.INVALID > 0" +
                    "    AND DT.CONVERT_METHOD != 1";
            if (dbConversion.queryExceptionData(sql) > 0)
            {
                m_reasonLabel.setText(c_bundle.getString("RECYCLE_BIN_NOT_EMPTY"));
                return;
            }

            // Columns of the two object types named in the inline notes that hold convertible or
            // exceptional data and are scheduled for conversion.
            sql =
                    "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT, SYSTEM.DUM$TABLES DT " +
                    "WHERE C.OBJ#=DC.OBJ# AND C.INTCOL#=DC.INTCOL# " +
                    "AND C.OBJ#=CT.OBJ# " +
                    " AND C.INTCOL#=CT.INTCOL# " +
                    " AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */" +
                    "    OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */)" +
                    "  AND DC.SCHEDULED_NO_CONVERSION = 0" +
                    "  AND (DC.CONVERTIBLE>0 OR DC.TOO_LARGE>0 OR DC.OVER_LIMIT>0 OR DC.INVALID>0) " +
                    "  AND DC.OBJ# = DT.OBJ# " +
                    "  AND DT.CONVERT_METHOD != 1";
            if (dbConversion.queryExceptionData(sql) > 0)
            {
                m_reasonLabel.setText(c_bundle.getString("CONVERTIBLE_ANYDATA_EXISTED"));
                return;
            }

            // Partitioning key columns of tables with partition type 5 that hold data to convert;
            // the reason text names this case.
            sql =
                    "SELECT COUNT(*) " +
                    "  FROM SYS.PARTOBJ$ PO, SYS.PARTCOL$ PC, SYSTEM.DUM$COLUMNS DC " +
                    " WHERE PO.PARTTYPE = 5" +
                    "    AND PO.OBJ# = PC.OBJ#" +
                    "    AND PC.OBJ# = DC.OBJ#" +
                    "    AND PC.INTCOL# = DC.INTCOL#" +
                    "    AND DC.CONVERTIBLE + DC.TOO_LARGE + DC.OVER_LIMIT + DC.INVALID > 0";
            if (dbConversion.queryExceptionData(sql) > 0)
            {
                m_reasonLabel.setText(c_bundle.getString("DATABASE_CONTAINS_CONVERTIBLE_PARTIPNREFERENCE_TABLE"));
                return;
            }

            // FBDA History Table
            // Check this ONLY when sys_fba_fa exists
            Integer ret = null;
            // The SYS_FBA_FA table is counted only when it exists, so the count cannot fail on a
            // missing table; otherwise ret stays null and the check passes.
            if (database.isTableExist("SYS", "SYS_FBA_FA"))
            {
                sql =
                        "SELECT COUNT(*) FROM sys.sys_fba_fa"; //$NON-NLS-1$
                ret =
                        (Integer) SQLUtil.getInstance().executeReturnOneValue(database.getConnectionInfo(),
                                                                              sql,
                                                                              java.sql.Types.INTEGER);
            }
            // A null ret counts as no rows.
            if ((ret != null) && ret > 0)
            {
                m_reasonLabel.setText(c_bundle.getString("DATABASE_HAS_FBDA"));
                return;
            }

            // Readiness is granted here, before the last check, so the external table check below
            // only adds a warning reason and does not make the data not ready.
            m_convReady.setText(c_bundle.getString("READY_FOR_CONVERT"));

            // Tables with the given table property bit set that hold data to convert; a match
            // leaves "ready" in place and shows the reason.
            sql =
                    "SELECT COUNT(*) FROM SYSTEM.DUM$TABLES DT, SYS.TAB$ T " +
                    " WHERE T.OBJ# = DT.OBJ#" +
                    "    AND BITAND(T.PROPERTY, TO_NUMBER('80000000','XXXXXXXX')) != 0" +
                    "    AND DT.CONVERTIBLE + DT.TOO_LARGE + DT.OVER_LIMIT + DT.INVALID > 0 ";
            if (dbConversion.queryExceptionData(sql) > 0)
            {
                m_reasonLabel.setText(c_bundle.getString("DATABASE_CONTAINS_CONVERTIBLE_EXTERNAL_TABLE"));
                return;
            }

            // Every check passed, so the reason label is cleared of icon and text.
            m_reasonLabel.setIcon(null);
            m_reasonLabel.setText("");
        }
        catch (SQLException e)
        {
        }
    }

    /**
     * Prepares the conversion tab panel
     */
    public void prepareConvertingPanel()
    {
        // Builds the converting tab once. The general conversion settings come first: parallel
        // degree, process count, row movement for partitioned tables and, outside validation mode,
        // the two CTAS options. Outside validation mode the post-conversion settings and the
        // script directory picker follow. Each combo and field gets a listener that enables Apply,
        // and the post-conversion combos also call enableGuiStatus. Every call refreshes the tab
        // and disables Apply.
        if (convertingPanel == null)
        {
            convertingPanel = new JPanel();
            convertingPanel.setLayout(new GridBagLayout());
            // Rows start at 1 because row 0 holds the title separator.
            int i = 1;
            // LayoutConstraint common for Label Using
            GridBagConstraints labelContraints = new GridBagConstraints();
            labelContraints.gridwidth = 1;
            labelContraints.gridheight = 1;
            labelContraints.gridx = 0;
            labelContraints.gridy = i;
            labelContraints.anchor = GridBagConstraints.WEST;
            labelContraints.fill = GridBagConstraints.NONE;
            labelContraints.weighty = 0;
            labelContraints.weightx = 0;
            labelContraints.insets = new Insets(6, 10, 0, 0);

            // LayoutConstraint common for TextField
            GridBagConstraints textFieldContraints = new GridBagConstraints();
            textFieldContraints.gridwidth = 1;
            textFieldContraints.gridheight = 1;
            textFieldContraints.gridx = 1;
            textFieldContraints.gridy = i;
            textFieldContraints.fill = GridBagConstraints.NONE;
            textFieldContraints.anchor = GridBagConstraints.WEST;
            textFieldContraints.weighty = 0;
            textFieldContraints.weightx = 0;
            textFieldContraints.insets = new Insets(6, 8, 0, 0);

            // LayoutConstraint common for giving addition space when resizing
            GridBagConstraints hTitleConstraint = new GridBagConstraints();
            hTitleConstraint.gridy = 0;
            hTitleConstraint.gridx = 0;
            hTitleConstraint.gridheight = 1;
            hTitleConstraint.gridwidth = GridBagConstraints.REMAINDER;
            hTitleConstraint.anchor = GridBagConstraints.CENTER;
            hTitleConstraint.fill = GridBagConstraints.BOTH;
            Dimension d = new JLabel().getPreferredSize();
            hTitleConstraint.ipady =
                    (int) d.getHeight();
            hTitleConstraint.insets = new Insets(10, 10, 0, 10);

            // add label and separator to take out common properties
            TitledSeparator outLine =
                    new TitledSeparator(s_bundle.getString("GENERAL_CONVERSION_INFORMATION"));
            convertingPanel.add(outLine, hTitleConstraint);

            m_conPDMLLabel.setDisplayedMnemonic(KeyEvent.VK_D);
            m_conPDML.setFocusAccelerator('D');
            convertingPanel.add(m_conPDMLLabel, labelContraints);
            convertingPanel.add(m_conPDML, textFieldContraints);

            i++;
            textFieldContraints.gridy = i;
            labelContraints.gridy = i;
            m_conNCLabel.setDisplayedMnemonic(KeyEvent.VK_N);
            m_conProNumber.setFocusAccelerator('N');
            convertingPanel.add(m_conNCLabel, labelContraints);
            convertingPanel.add(m_conProNumber, textFieldContraints);

            i++;
            textFieldContraints.gridy = i;
            labelContraints.gridy = i;
            // Combos get 36 pixels of internal width padding, which carries over to the rows that
            // follow.
            textFieldContraints.ipadx = 36;
            m_ctasPTLabel.setDisplayedMnemonic(KeyEvent.VK_P);
            m_ctasPTLabel.setLabelFor(m_ctasPTRowMovement);
            convertingPanel.add(m_ctasPTLabel, labelContraints);
            convertingPanel.add(m_ctasPTRowMovement, textFieldContraints);

            // The CTAS row movement and unnamed segment options exist only outside validation
            // mode; in that mode the combos are never shown and hold the values set by
            // updateConvertingPanelImpl.
            if (!getProject().isValidationMode())
            {
                i++;
                textFieldContraints.gridy = i;
                labelContraints.gridy = i;
                textFieldContraints.ipadx = 36;
                m_ctasRMLabel.setDisplayedMnemonic(KeyEvent.VK_O);
                m_ctasRMLabel.setLabelFor(m_ctasRowMovement);
                convertingPanel.add(m_ctasRMLabel, labelContraints);
                convertingPanel.add(m_ctasRowMovement, textFieldContraints);

                i++;
                textFieldContraints.gridy = i;
                labelContraints.gridy = i;
                JLabel m_ctasLabel =
                    new JLabel(s_bundle.getString("CONSIDER_CTAS_WITH_UNAMED_SEG"));
                m_ctasLabel.setDisplayedMnemonic(KeyEvent.VK_U);
                m_ctasLabel.setLabelFor(m_ctasForUDLobSeg);
                convertingPanel.add(m_ctasLabel, labelContraints);
                convertingPanel.add(m_ctasForUDLobSeg, textFieldContraints);

            }

            // The post-conversion title always appears, but its controls follow only outside
            // validation mode.
            hTitleConstraint.gridy = ++i;
            TitledSeparator pcsLine =
                    new TitledSeparator(s_bundle.getString("POST_CONVERSION_SETTING"));
            convertingPanel.add(pcsLine, hTitleConstraint);
            i++;

            if (!getProject().isValidationMode())
            {
                textFieldContraints.gridy = i;
                labelContraints.gridy = i;
                m_refreshReadonlyMVLabel.setDisplayedMnemonic(KeyEvent.VK_Y);
                m_refreshReadonlyMVLabel.setLabelFor(m_refreshReadonlyMV);
                convertingPanel.add(m_refreshReadonlyMVLabel, labelContraints);
                convertingPanel.add(m_refreshReadonlyMV, textFieldContraints);
                // Each post-conversion combo reruns enableGuiStatus so that dependent controls
                // follow the choice; a second listener added further down enables Apply.
                m_refreshReadonlyMV.addActionListener(new ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            enableGuiStatus();
                        }
                    });

                i++;
                textFieldContraints.gridy = i;
                labelContraints.gridy = i;
                m_refreshUpdatableMVLabel.setDisplayedMnemonic(KeyEvent.VK_W);
                m_refreshUpdatableMVLabel.setLabelFor(m_refreshUpdatableMV);
                convertingPanel.add(m_refreshUpdatableMVLabel, labelContraints);
                convertingPanel.add(m_refreshUpdatableMV, textFieldContraints);
                m_refreshUpdatableMV.addActionListener(new ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            enableGuiStatus();
                        }
                    });

                // Error handling for MV refresh
                JLabel m_mvErrorLabel =
                    new JLabel(s_bundle.getString("ERROR_HANDLING_FOR_MV"));
                m_mvErrorLabel.setDisplayedMnemonic(KeyEvent.VK_Z);
                m_mvErrorLabel.setLabelFor(m_handlingMV);

                textFieldContraints.gridy = ++i;
                labelContraints.gridy = i;
                convertingPanel.add(m_mvErrorLabel, labelContraints);
                // The error handling combos copy the preferred size of the updatable MV combo so
                // the column lines up.
                m_handlingMV.setPreferredSize(m_refreshUpdatableMV.getPreferredSize());
                convertingPanel.add(m_handlingMV, textFieldContraints);

                m_handlingMV.addActionListener(new ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            enableGuiStatus();
                        }
                    });

                textFieldContraints.gridy = ++i;
                labelContraints.gridy = i;
                m_skipDomainIndexLabel.setDisplayedMnemonic(KeyEvent.VK_X);
                m_skipDomainIndexLabel.setLabelFor(m_skipDomainIndex);
                convertingPanel.add(m_skipDomainIndexLabel, labelContraints);
                m_skipDomainIndex.setPreferredSize(m_refreshUpdatableMV.getPreferredSize());
                convertingPanel.add(m_skipDomainIndex, textFieldContraints);

                m_skipDomainIndex.addActionListener(new ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            enableGuiStatus();
                        }
                    });

                // Error handling for Domain index
                JLabel m_indexErrorLabel =
                    new JLabel(s_bundle.getString("ERROR_HANDLING_FOR_DOMAIN_INDEX"));
                m_indexErrorLabel.setDisplayedMnemonic(KeyEvent.VK_L);
                m_indexErrorLabel.setLabelFor(m_handlingDomainIndex);

                textFieldContraints.gridy = ++i;
                labelContraints.gridy = i;
                convertingPanel.add(m_indexErrorLabel, labelContraints);
                m_handlingDomainIndex.setPreferredSize(m_refreshUpdatableMV.getPreferredSize());
                convertingPanel.add(m_handlingDomainIndex,
                                    textFieldContraints);

                m_handlingDomainIndex.addActionListener(new ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            enableGuiStatus();
                        }
                    });

                JLabel m_otherErrorLabel =
                    new JLabel(s_bundle.getString("ERROR_HANDLING_FOR_OTHER_INDEX"));
                m_otherErrorLabel.setDisplayedMnemonic(KeyEvent.VK_I);
                m_otherErrorLabel.setLabelFor(m_handlingOtherIndex);

                textFieldContraints.gridy = ++i;
                labelContraints.gridy = i;
                convertingPanel.add(m_otherErrorLabel, labelContraints);
                m_handlingOtherIndex.setPreferredSize(m_refreshUpdatableMV.getPreferredSize());
                convertingPanel.add(m_handlingOtherIndex,
                                    textFieldContraints);
                m_handlingOtherIndex.addActionListener(new ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            enableGuiStatus();
                        }

                    });

                // Export Location
                textFieldContraints.gridy = ++i;
                labelContraints.gridy = i;
                m_exportDomainIndexLabel.setDisplayedMnemonic(KeyEvent.VK_Q);
                m_exportDomainIndexLabel.setLabelFor(m_domainIndexLoc);

                convertingPanel.add(m_exportDomainIndexLabel, labelContraints);
                
                // init data 
                m_exportSqlDir =
                    FileSystemView.getFileSystemView().createFileObject(DEFALUT_LOCATION).toString();
                m_domainIndexLoc.setText(m_exportSqlDir);   
                m_domainIndexLoc.setMinimumSize(new Dimension(120, 28));
                // Never editable by typing; the Browse dialog is the only way to change it.
                m_domainIndexLoc.setEditable(false);
                m_domainIndexLoc.setEnabled(false);
                m_btnBrowse.setEnabled(false);
                
                //add listener
                 m_btnBrowse.setMnemonic(KeyEvent.VK_B);
                 m_btnBrowse.addActionListener(new ActionListener(){
                     public void actionPerformed(ActionEvent e) 
                     {
                         // Opens at the current directory text, shows hidden entries and allows
                         // only directories. An approved choice replaces the text, which fires the
                         // document listener and enables Apply.
                         JFileChooser fileChooser =
                             new JFileChooser(m_domainIndexLoc.getText().trim());
                         fileChooser.setFileHidingEnabled(false);
                         fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                         
                         if(fileChooser.showOpenDialog(Ide.getMainWindow()) == JFileChooser.APPROVE_OPTION)
                         {
                             m_domainIndexLoc.setText(fileChooser.getSelectedFile().getPath());
                         }
                     }
                 });
                 
              
                 // Small transparent panel that holds the path field and the Browse button side by
                 // side in the value column.
                 JPanel panelBrowse = new JPanel();
                 panelBrowse.setLayout(new GridBagLayout());
                 
                 GridBagConstraints constraints =
                     new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                            GridBagConstraints.NONE,
                                            new Insets(2,2,2,0),
                                            0, 0);
                 panelBrowse.add(m_domainIndexLoc, constraints);
                 constraints.gridx=1;panelBrowse.add(m_btnBrowse,constraints);
                 
                 panelBrowse.setBackground(Color.white);
                 panelBrowse.setBorder(null);
                 panelBrowse.setOpaque(false);
                 
                 // The i++ moves to the next row for the glue below.
                 convertingPanel.add(panelBrowse,
                                     new GridBagConstraints(1, i++, 1, 1, 0.0, 0.0,
                                                            GridBagConstraints.WEST,
                                            GridBagConstraints.NONE, new Insets(6, 8, 0, 0), 0,
                                            0));
            }

            // Glue in column 3 with weightx 1 takes spare width; the next glue, with weighty 1,
            // takes spare height.
            convertingPanel.add(Box.createGlue(),
                                new GridBagConstraints(3, i++, 1, 1, 1, 0,
                                                       GridBagConstraints.WEST,
                                                       GridBagConstraints.BOTH, new Insets(6,
                                                                                           6,
                                                                                           0,
                                                                                           10),
                                                       0, 0));

            // add glue to take extra space
            convertingPanel.add(Box.createGlue(),
                                new GridBagConstraints(0, i, 1, 1, 0, 1,
                                                       GridBagConstraints.WEST,
                                                       GridBagConstraints.BOTH, new Insets(5, 10,
                                                                                           0, 0),
                                                       0, 0));

            // conversion panel
            m_conPDML.getDocument()
                     .addDocumentListener(new TextFieldDocumentListener(getApplyButton()));
            // Edits to these fields, typed or set by Browse, enable Apply.
            m_conProNumber.getDocument()
                          .addDocumentListener(new TextFieldDocumentListener(getApplyButton()));
            m_domainIndexLoc.getDocument()
                            .addDocumentListener(new TextFieldDocumentListener(getApplyButton()));


            // Changing any combo enables Apply. These listeners do not check whether the selection
            // differs from the project; saveConversionParameters compares the values itself.
            m_ctasPTRowMovement.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        getApplyButton().setEnabled(true);
                    }
                });
            m_ctasRowMovement.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        getApplyButton().setEnabled(true);
                    }
                });

            m_ctasForUDLobSeg.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        getApplyButton().setEnabled(true);
                    }
                });

            m_refreshReadonlyMV.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        getApplyButton().setEnabled(true);
                    }
                });
            m_refreshUpdatableMV.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        getApplyButton().setEnabled(true);
                    }
                });
            m_handlingMV.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        getApplyButton().setEnabled(true);
                    }
                });
            m_skipDomainIndex.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        getApplyButton().setEnabled(true);
                    }
                });
            m_handlingDomainIndex.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        getApplyButton().setEnabled(true);
                    }
                });
            m_handlingOtherIndex.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        getApplyButton().setEnabled(true);
                    }
                });
            m_domainIndexLoc.getDocument()
                            .addDocumentListener(new TextFieldDocumentListener(getApplyButton()));
        }

        // The refresh selects items and sets text, which fires the listeners above, so Apply is
        // disabled afterwards.
        updateConvertingPanel();
        getApplyButton().setEnabled(false);
    }

    /**
     * Loads the converting tab from the project and decides which directory to show. The disable
     * flag records whether nothing writes a script: every MV and domain index choice must be
     * something other than generate script, and every error option must be SKIP_AND_CONTINUE. When
     * that holds the default directory is shown; otherwise the project's saved path is shown.
     */
    public void updateConvertingPanelImpl()
    {
        if (convertingPanel == null)
        {
            return;
        }
        m_conPDML.setText(getProject().getPDMLNumber() +
                          "");
        m_conProNumber.setText(getProject().getConvertProcessNumber() +
                               "");
        // The boolean options map to YES_STRING or NO_STRING; the unnamed segment option maps to
        // the rename text or to NO_STRING.
        boolean considerCtas = getProject().considerCTASAtRMDisable().booleanValue();
        String rm = considerCtas ? YES_STRING : NO_STRING;
        m_ctasRowMovement.setSelectedItem(rm);
        
        String ctas4Lob = getProject().considerCTASWithUNamedSeg() ? YES_RENAME_SEG : NO_STRING;
        m_ctasForUDLobSeg.setSelectedItem(ctas4Lob);

        Boolean ptRm = getProject().isRMEnable4PartitionTable();
        String rm2 = ptRm.booleanValue() ? YES_STRING : NO_STRING;
        m_ctasPTRowMovement.setSelectedItem(rm2);

        // Post Conversion setting----------
        ExtBoolean refreshReadonlyMV =
            getProject().isRefreshReadonlyMVAfterConversion();
        // ExtBoolean Yes shows refresh, No shows generate script, and any other value shows do
        // nothing.
        String mvHandling =
            ExtBoolean.Yes.equals(refreshReadonlyMV) ? REFRESH_MV :
            (ExtBoolean.No.equals(refreshReadonlyMV) ? GENERATE_SQL_SCRIPT :
             DO_NOTHING);
        m_refreshReadonlyMV.setSelectedItem(mvHandling);

        // disable starts true unless the read-only MV setting is No, the value that stands for
        // generating a script.
        boolean disable =
            !ExtBoolean.No.equals(refreshReadonlyMV);
        ExtBoolean refreshUpdatableMV =
            getProject().isRefreshUpdatableMVAfterConversion();
        disable =
                disable &&
                !ExtBoolean.No.equals(refreshUpdatableMV);
        mvHandling =
                ExtBoolean.Yes.equals(refreshUpdatableMV) ? REFRESH_MV :
                (ExtBoolean.No.equals(refreshUpdatableMV) ? GENERATE_SQL_SCRIPT
                                                          : DO_NOTHING);
        m_refreshUpdatableMV.setSelectedItem(mvHandling);
        
        ErrorHandlingOption mvOption = getProject().getErrorHandlingForMV();
        // Example: refresh for both MV kinds, recreate domain index and SKIP_AND_CONTINUE for all
        // three error options keep disable true, so the default directory is shown; a single
        // SUSPEND_AND_ASK makes it false and the project's saved path is shown.
        disable =
                disable &&
                ErrorHandlingOption.SKIP_AND_CONTINUE.equals(mvOption);
        m_handlingMV.setSelectedItem(mvOption.getString());

        ExtBoolean recreateDomainIndex =
            getProject().getRecreateDomainIndex();
        disable =
                disable &&
                !ExtBoolean.No.equals(recreateDomainIndex);
        String indexHandling =
            recreateDomainIndex.equals(ExtBoolean.Yes) ? RECREATE_DOMAIN_INDEX :
            (recreateDomainIndex.equals(ExtBoolean.No) ? GENERATE_SQL_SCRIPT :
             DO_NOTHING);
        m_skipDomainIndex.setSelectedItem(indexHandling);
        
        //domain index
        ErrorHandlingOption domainIndexOption =
            getProject().getErrorHandlingForDomainIndex();
        disable =
                disable &&
                ErrorHandlingOption.SKIP_AND_CONTINUE.equals(domainIndexOption);
        m_handlingDomainIndex.setSelectedItem(domainIndexOption.getString());
        
        //other index
        ErrorHandlingOption otherIndexOption =
            getProject().getErrorHandlingForOtherIndex();
        disable =
                disable &&
                ErrorHandlingOption.SKIP_AND_CONTINUE.equals(otherIndexOption);
        m_handlingOtherIndex.setSelectedItem(otherIndexOption.getString());
        
        // use the default directory when no script is generated
        String exportPath =
                disable ?
                m_exportSqlDir : getProject().getExportSQLScriptPath();
        // Setting the text fires the document listeners, so Apply is disabled right after.
        m_domainIndexLoc.setText(exportPath);
        getApplyButton().setEnabled(false);
    }

    /**
     * enable gui
     */
    private void enableGuiStatus()
    {
        // Sets the enabled state of the controls that depend on other choices. isMjop is true only
        // when no scan is in progress and no conversion runs, and isConverting is true for any
        // conversion status other than ABORTED and COMPLETE; every dependent control needs both.
        // setEditable calls this after its bulk enabling, so these rules override it.
        m_scanStatus =
            getMigrationProperties().getProject().getScanStatus();
        boolean isMjop = true;
        if ((m_scanStatus != ScanStatus.IN_PROGRESS) &&
            (!getMigrationProperties().getProject().isConverting()))
        {
            isMjop = true;
        }
        else
        {
            isMjop = false;
        }
        
        boolean isConverting =
            !ConversionStatus.ABORTED.equals(getProject().getConversionStatus()) &&
            !ConversionStatus.COMPLETE.equals(getProject().getConversionStatus());
        
        // MV error handling applies only when at least one MV kind is set to refresh.
        m_handlingMV.setEnabled(isConverting &&
                                (REFRESH_MV.equals(m_refreshReadonlyMV.getSelectedItem()) ||
                                 REFRESH_MV.equals(m_refreshUpdatableMV.getSelectedItem())) &&
                                isMjop);
        
        // Domain index error handling applies only when domain indexes are recreated.
        m_handlingDomainIndex.setEnabled(isConverting &&
                                         RECREATE_DOMAIN_INDEX.equals(m_skipDomainIndex.getSelectedItem()) &&
                                         isMjop);
        m_handlingOtherIndex.setEnabled(isConverting &&
                                        isMjop);
        
        //check gen sql confirm
        boolean hasGenSql = true;
        if (!GENERATE_SQL_SCRIPT.equals(m_skipDomainIndex.getSelectedItem()) &&
            !GENERATE_SQL_SCRIPT.equals(m_refreshReadonlyMV.getSelectedItem()) &&
            !GENERATE_SQL_SCRIPT.equals(m_refreshUpdatableMV.getSelectedItem()))
        {
            if ((!m_handlingOtherIndex.isEnabled() ||
                 SKIP_AND_CONTINUE.equals(m_handlingOtherIndex.getSelectedItem())) &&
                (!m_handlingMV.isEnabled() ||
                 SKIP_AND_CONTINUE.equals(m_handlingMV.getSelectedItem())) && 
                (!m_handlingDomainIndex.isEnabled() ||
                 SKIP_AND_CONTINUE.equals(m_handlingDomainIndex.getSelectedItem())))
            {
                hasGenSql = false;
            }
        }
        
        // The directory field and Browse follow hasGenSql; the field stays non-editable, so a path
        // only comes from Browse.
        m_domainIndexLoc.setEnabled(isConverting &&
                                    hasGenSql && isMjop);
        m_domainIndexLoc.setEditable(false);
        m_btnBrowse.setEnabled(isConverting &&
                               hasGenSql && isMjop);
    }

    /**
     * True only for non-empty text that parses as a long; "12" passes, while "" and "1.5" fail.
     */
    private boolean isDataValid(String data)
    {
        if ((data != null) && (data.length() > 0))
        {
            try
            {
                Long.parseLong(data);
                return true;
            }
            catch (java.lang.NumberFormatException ne)
            {
                return false;
            }
        }
        return false;
    }

    // every language is currently treated as supported by the charset
    private boolean isLanguageSupportedByCharset(String language, String charset)
    {
  
        return true;
    }

    /**
     * Decides whether an assumed charset change needs the progress monitor. It returns false when
     * the choice equals the project's charset (null counts as ""), when nothing has been scanned,
     * or when the user declines; in the last case the combo is reset to the project's charset, so
     * the following save sees no change. It returns true only after the user confirms.
     */
    private boolean confirmAssumeCharsetChange()
    {
        String newAssumedCharset =
            m_asummedCharset.getSelectedItem() == null ? "" : m_asummedCharset.getSelectedItem().toString();
        String oldAssumedCharset =
            getProject().getAssumedCharset() == null ? "" :
            getProject().getAssumedCharset();

        if (newAssumedCharset.equals(oldAssumedCharset))
        {
            return false;
        }
        else
        {
            // No confirmation is asked without scan results, matching saveGeneralParametersImpl,
            // which invalidates scan results only when some exist.
            if ((getProject().getScanStatus() == ScanStatus.NOT_SCANNED))
            {
                return false;
            }

            int confirm =
                JOptionPane.showConfirmDialog(Ide.getMainWindow(),
                                              s_bundle.getString("CHANGE_ASSUMED_CHARSET_CONFIRM"));
            // 0 is JOptionPane.YES_OPTION; No, Cancel and closing the dialog all revert the
            // selection.
            if (0 != confirm)
            {
                m_asummedCharset.setSelectedItem(getProject().getAssumedCharset());
                return false;
            }

            return true;
        }

    }

    /**
     * Returns null when the general tab was never built, and diaApply skips a null result. A
     * confirmed charset change runs the save under a progress monitor; because a Runnable cannot
     * return a value, the result is passed out through the final StringBuilder. Otherwise the save
     * runs directly.
     */
    private String saveGeneralParameters()
    {
        if (generalPanel == null)
        {
            return null;
        }
        if (confirmAssumeCharsetChange())
        {
            final StringBuilder sb = new StringBuilder();
            ProgressMonitor monitor = new ProgressMonitor(Ide.getMainWindow(), s_bundle.getString("CHANGE_ASSUMED_CHARSET_PROGRESS_INFO"));
            monitor.invokeAndWait(new Runnable()
                {
                    public void run()
                    {
                        sb.append(saveGeneralParametersImpl());
                    } 
                });
            
            return sb.toString();
        }
        else 
        {
           // Also reached after a declined charset change; the combo has been reverted, so only
           // the languages can change.
           return  saveGeneralParametersImpl(); 
        }
    }

    /**
     * Saves the assumed charset and the stored languages and returns the error texts, each
     * followed by "<br>". A changed charset is written to the database, and when scan results
     * exist they are invalidated and the project tree is updated to show it. Languages are
     * compared as comma-joined text and written only when they differ.
     */
    private String saveGeneralParametersImpl()
    {
        StringBuilder errors =
            new StringBuilder();

        // update Assumed Charset
        Project project = getProject();
        String newAssumedCharset =
            m_asummedCharset.getSelectedItem() == null ? "" : m_asummedCharset.getSelectedItem().toString();
        String oldAssumedCharset =
            project.getAssumedCharset() == null ? "" : project.getAssumedCharset();
        if (!newAssumedCharset.equals(oldAssumedCharset))
        {
            // A blank selection means no assumed charset and is sent as id 0; otherwise the id
            // string from OraBoot is parsed as an int.
            int charsetId = 0;
            if (!newAssumedCharset.equals(""))
            {
                charsetId =
                        Integer.parseInt(OraBoot.getInstance().getCharSetId(newAssumedCharset));
            }

            try
            {
                boolean result;
                result =
                        project.getDatabase()
                               .updateDBAssumedCharSet(charsetId);
                // The project keeps its old charset unless the database update reports success;
                // scan results are invalidated in either case once the update returns.
                if (result)
                {
                    project.setAssumedCharset(newAssumedCharset);
                }

                if (getProject().getScanStatus() != ScanStatus.NOT_SCANNED)
                {
                    project.getDatabase()
                                                  .getDBScanner().invalidateScanResult();
                    ProjectTree.getProjectTree().updateTree(ScanStatus.RESULTS_INVALIDATED,
                                                            true);
                }
            }
            catch (SQLException e)
            {
                // A failure adds one error line and leaves the project's charset unchanged.
                errors.append(p_bundle.getString("FAILED_UPDATE_ASSUME_CHARSET"));
                errors.append(BREAK_SEPARATOR);
            }
        }

        // update selected languages
        StringBuilder newLanguagesPS =
            new StringBuilder();
        LinkedList<String> newLanguagesFS = new LinkedList<String>();
        // A checked Unknown box saves the single value "Unknown", whatever the selected list
        // holds.
        if (m_unknownLanguage.isSelected())
        {
            newLanguagesPS.append("Unknown");
            newLanguagesFS.add("Unknown");
        }
        else
        {
            StringBuilder unsupportedLanguagePS =
                new StringBuilder();
            for (String langauge : m_selectedLanguages.getValues())
            {
                if (!isLanguageSupportedByCharset(langauge,
                                                  newAssumedCharset))
                {
                    unsupportedLanguagePS.append(langauge).append(", ");
                }
            }
            if (unsupportedLanguagePS.length() > 0)
            {
                unsupportedLanguagePS.deleteCharAt(unsupportedLanguagePS.length() -
                                                   2);
                errors.append(MessageFormat.format(ResourceBundle.getBundle(ConversionTranslations.class.getName())
                                                                 .getString("LANGUAGE_SPECIFIED_NOT_SUPPORTED_BY_CHARSET"),
                                                   unsupportedLanguagePS.toString()));
                errors.append(BREAK_SEPARATOR);
                return errors.toString();
            }
            
            // Joined with commas in list order, with the trailing comma removed:
            // ["FRENCH","GERMAN"] becomes "FRENCH,GERMAN".
            for (String langauge : m_selectedLanguages.getValues())
            {
                newLanguagesPS.append(langauge).append(",");
                newLanguagesFS.add(langauge);
            }
            if (newLanguagesPS.length() > 0)
            {
                newLanguagesPS.deleteCharAt(newLanguagesPS.length() - 1);
            }
        }

        StringBuilder oldSelectedLanguages =
            new StringBuilder();
        // The old value is joined the same way, so an unchanged selection gives equal strings and
        // nothing is written.
        for (String language : project.getStoredLanguage())
        {
            oldSelectedLanguages.append(language).append(",");
        }
        if (oldSelectedLanguages.length() > 0)
        {
            oldSelectedLanguages.deleteCharAt(oldSelectedLanguages.length() -
                                              1);
        }

        if (oldSelectedLanguages.toString()
                                .equals(newLanguagesPS.toString()))
        {
            return errors.toString();
        }

        // The project is updated before the database; when the database write fails, the project
        // keeps the new list and an error line is returned.
        project.getStoredLanguage().clear();
        project.setStoredLanguage(newLanguagesFS);

        try
        {
            project.getDatabase()
                                          .updateDBSelectedLanguages(newLanguagesPS.toString());
        }
        catch (SQLException e)
        {
            errors.append(p_bundle.getString("FAILED_UPDATE_SELECTED_LANGUAGES"));
            errors.append(BREAK_SEPARATOR);
        }
        return errors.toString();
    }

    /**
     * Saves the scan parameters and, in validation mode, the DEF report flag, returning the error
     * text, or null when the tab was never built. Each number is applied only when it differs from
     * the project, and the database is written once at the end if anything changed. An empty field
     * adds an error, while non-empty text that fails isDataValid is skipped without a message.
     */
    private String saveScanParameters()
    {
        if (scanPanel == null)
        {
            return null;
        }

        boolean updateDb = false;
        Project project = getProject();
        StringBuilder err = new StringBuilder();
        
        try
        {
            // Loads the project's property value from the database the first time, so the DEF bit
            // can be flipped from a known base; a failure adds the exception message.
            if (null == project.getProperty())
            {
                BigDecimal property =
                    (BigDecimal) project.getDatabase()
                                                            .getDatabaseInfo()
                                                            .get(0 + "." +
                                                                 "PROPERTY");
                project.setProperty(property);
            }
        }
        catch (SQLException e)
        {
            err.append(e.getMessage());
        }
        
        // scanning process number
        if (m_scanningProcessNum.getText()
                                .trim()
                                .length() > 0)
        {
            if (isDataValid(m_scanningProcessNum.getText().trim()))
            {
                int value =
                    Integer.parseInt(m_scanningProcessNum.getText().trim());
                if (project.getScanProcessNumber() != value)
                {
                    project.setScanProcessNumber(value);
                    updateDb = true;
                }
            }
        }
        else
        {
            err.append(ERR_MSG.getString("SCAN_PROCESS_NUMBER_INVALID")).append(BREAK_SEPARATOR);
        }
        
        if (m_scanningBufferSize.getText()
                                .trim()
                                .length() > 0)
        {
            if (isDataValid(m_scanningBufferSize.getText().trim()))
            {
                long value =
                    Long.parseLong(m_scanningBufferSize.getText().trim());
                if (project.getScanBufferSize() != value)
                {
                    project.setScanBufferSize(value);
                    updateDb = true;
                }
            }
        }
        else
        {
            err.append(ERR_MSG.getString("SCAN_BUFFER_SIZE_INVALID")).append(BREAK_SEPARATOR);
        }

        if (getProject().isValidationMode())
        {
            boolean ifDef = m_reportDEF.getSelectedIndex() == 0;
            if (getProject().isReportDEF() != ifDef)
            {
                //update scan property
                int refCnt =
                    getProject().getProperty().intValue();
                // XOR flips only the DEF bit. Example: property 1 becomes 5, and 5 becomes 1 on
                // the next toggle.
                refCnt ^= FLAG_DEF;
                BigDecimal property =
                    new BigDecimal(Integer.valueOf(refCnt));
                project.setProperty(property);
                try
                {
                    // This call already writes the current process number and buffer size together
                    // with the new property, so the general write at the end is cancelled.
                    project.getDatabase()
                                                  .updateScanProperty(property,
                                                                      project.getScanProcessNumber(),
                                                                      project.getScanBufferSize());
                    updateDb = false;
                    
                    // mark all scan results invlalidated
                    if (getProject().getScanStatus() != ScanStatus.NOT_SCANNED)
                    {
                        // Changing the DEF flag invalidates existing scan results, and the project
                        // tree is told to show that.
                        project.getDBScanner().invalidateScanResult();
                        ProjectTree.getProjectTree().updateTree(ScanStatus.RESULTS_INVALIDATED,
                                                                true);
                    }
                    // The project flag is changed and DEF_REPORT_FLAG_RESET is dispatched only
                    // after the database write succeeds.
                    boolean ifDEF = m_reportDEF.getSelectedIndex() == 0;
                    getProject().setReportDEF(ifDEF);

                    DUMAEvent event =
                        new DUMAEvent(EventID.DEF_REPORT_FLAG_RESET, this);
                    EventDispatcher.getInstance().dispath(event);
                }
                catch (SQLException e)
                {
                    err.append(e.getMessage());
                }
            }
            // Resyncs the combo with the project's flag, which reverts the choice when the write
            // failed.
            m_reportDEF.setSelectedIndex(getProject().isReportDEF() ?
                                         0 : 1);
        }
        if (updateDb)
        {
            try
            {
                project.getDatabase()
                                              .updateScanProperty(project.getProperty(),
                                                                  project.getScanProcessNumber(),
                                                                  project.getScanBufferSize());
            }
            catch (SQLException e)
            {
                err.append(e.getMessage());
            }
        }
        return err.toString();
    }

    /**
     * Saves the conversion settings, returning the error text, or null when the tab was never
     * built. Parallel degree and process count are applied when valid and changed. The three CTAS
     * and row movement choices are packed into a new property mask; a change to them can
     * recalculate conversion methods and reruns the feasibility check. Validation mode writes only
     * these values, otherwise the post-conversion choices and script directory are saved as well,
     * and the database is written once at the end when anything changed.
     */
    private String saveConversionParameters()
    {
        if (convertingPanel == null)
        {
            return null;
        }
        StringBuilder err = new StringBuilder();
        boolean updateDb = false;
        Project project = getProject();
        // pdml
        if (isDataValid(m_conPDML.getText().trim()))
        {
            int pdmlOld, pdmlNew;
            pdmlOld = project.getPDMLNumber();
            pdmlNew = Integer.parseInt(m_conPDML.getText().trim());
            if (pdmlNew != pdmlOld)
            {
                project.setPDMLNumber(pdmlNew);
                // A new parallel degree regenerates the conversion SQL.
                DBConvertor.getConvertor(project).getModel().refreshSQLs(false);
                updateDb = true;
            }
        }
        else
        {
            err.append(ERR_MSG.getString("SCAN_PDML_NUMBER_INVALID")).append(BREAK_SEPARATOR);
        }

        // convert process number
        if (isDataValid(m_conProNumber.getText().trim()))
        {
            int convProNumNew;
            int convProNumOld = project.getConvertProcessNumber();
            convProNumNew =
                    Integer.parseInt(m_conProNumber.getText().trim());
            if (convProNumNew != convProNumOld)
            {
                project.setConvertProcessNumber(convProNumNew);
                updateDb = true;
            }
        }
        else
        {
            err.append(ERR_MSG.getString("CONVERT_PROCESS_NUM_INVALID")).append(BREAK_SEPARATOR);
        }

        // Mask bits: 1 for CTAS when row movement is disabled, 2 for row movement on partitioned
        // tables, 8 for CTAS with renamed unnamed segments. Example: yes, yes and rename give 1 +
        // 2 + 8 = 11, and no, yes and no give 2.
        int methodMask = 0;
        Boolean convCTASAtRMDisable = false;
        // // CTAS method and PT_RM
        String ctasRM = (String) m_ctasRowMovement.getSelectedItem();
        convCTASAtRMDisable = YES_STRING.equalsIgnoreCase(ctasRM);

        if (convCTASAtRMDisable)
        {
            methodMask += 1;
        }

        String ptRM = (String) m_ctasPTRowMovement.getSelectedItem();
        Boolean ptValue = YES_STRING.equalsIgnoreCase(ptRM);
        if (ptValue)
        {
            methodMask += 2;
        }

        // CTAS for UD LOB and UD SEG
        String ctas4LobUdSeg =
            (String) m_ctasForUDLobSeg.getSelectedItem();
        Boolean ctas4Lob = YES_RENAME_SEG.equalsIgnoreCase(ctas4LobUdSeg);
        if (ctas4Lob)
        {
            methodMask += 8;
        }

        // The old property is kept so that a failed database write can restore it.
        BigDecimal property = project.getProperty();
        BigDecimal propertyNew = new BigDecimal(methodMask);
        // Runs only when one of the three choices differs from the project's current values.
        if (!convCTASAtRMDisable.equals(project.considerCTASAtRMDisable()) ||
            !ptValue.equals(project.isRMEnable4PartitionTable()) ||
            !ctas4Lob.equals(project.considerCTASWithUNamedSeg()))
        {
            try
            {
                // Only the two CTAS choices change table conversion methods, so a change to
                // partition row movement alone skips the recalculation. An SQLException from it is
                // dropped and the save continues.
                if (!convCTASAtRMDisable.equals(project.considerCTASAtRMDisable()) ||
                    !ctas4Lob.equals(project.considerCTASWithUNamedSeg()))
                {
 
                    // re-calculate conversion method for the affected tables
                    updateConversionMethod(convCTASAtRMDisable.booleanValue(),
                                           ctas4Lob.booleanValue());
                }
            }
            catch (SQLException e)
            {
            }

            // The project's property is replaced by the mask alone, and setReportDEF is then
            // called with the project's own current DEF value.
            project.setProperty(propertyNew);
            project.setReportDEF(project.isReportDEF());
            updateDb = true;

            // The feasibility check scope is 3 after a full scan and 0 when the scan is missing,
            // partial or still running.
            int scopeMask = 3;
            if (project.getScanStatus() == ScanStatus.NOT_SCANNED ||
                project.getScanStatus() == ScanStatus.PARTIALLY_SCANNED ||
                project.getScanStatus() == ScanStatus.IN_PROGRESS)
            {         
                scopeMask = 0;
            }
            
            FeasibilityTester.getInstance().doFeasibilityCheck(project, scopeMask);
        }

        // Validation mode has no post-conversion controls, so only the property, process count and
        // parallel degree are written before returning.
        if (getProject().isValidationMode())
        {
            if (updateDb)
            {
                DBConvertor.getConvertor(project).getModel().refreshSQLs(500,
                                                                           false);
                try
                {
                    project.getDatabase()
                                                  .updateConversionProperty(propertyNew,
                                                                            project.getConvertProcessNumber(),
                                                                            project.getPDMLNumber());

                }
                catch (SQLException e)
                {
                    // A failed write restores the previous property in the project.
                    project.setProperty(property);
                }
            }

            return err.toString();
        }

        String refreshMVRO =
            (String) m_refreshReadonlyMV.getSelectedItem();
        // Combo text maps to ExtBoolean: refresh to Yes, do nothing to NA, and anything else, in
        // practice generate script, to No.
        ExtBoolean refreshRO =
            REFRESH_MV.equalsIgnoreCase(refreshMVRO) ? ExtBoolean.Yes :
            (DO_NOTHING.equals(refreshMVRO) ? ExtBoolean.NA : ExtBoolean.No);

        String refreshMVUP =
            (String) m_refreshUpdatableMV.getSelectedItem();
        ExtBoolean refreshUP =
            REFRESH_MV.equalsIgnoreCase(refreshMVUP) ? ExtBoolean.Yes :
            (DO_NOTHING.equals(refreshMVUP) ? ExtBoolean.NA : ExtBoolean.No);

        // A disabled error combo passes null to parseOption instead of the text it shows.
        String mvHandling =
            m_handlingMV.isEnabled() == true ?
            m_handlingMV.getSelectedItem().toString() : null;
        ErrorHandlingOption mvOption =
            ErrorHandlingOption.parseOption(mvHandling);

        String recreateIndex =
            (String) m_skipDomainIndex.getSelectedItem();
        ExtBoolean recreateOption =
            RECREATE_DOMAIN_INDEX.equals(recreateIndex) ? ExtBoolean.Yes :
            (GENERATE_SQL_SCRIPT.equals(recreateIndex) ? ExtBoolean.No :
             ExtBoolean.NA);

        String indexHandling =
            m_handlingDomainIndex.isEnabled() == true ?
            m_handlingDomainIndex.getSelectedItem().toString() : null;
        ErrorHandlingOption indexOption =
            ErrorHandlingOption.parseOption(indexHandling);
        
        String otherIndexHandling =
            m_handlingOtherIndex.isEnabled() == true ?
            m_handlingOtherIndex.getSelectedItem().toString() : null;
        ErrorHandlingOption otherIndexOption =
            ErrorHandlingOption.parseOption(otherIndexHandling);

        // Any difference from the project's stored choices marks the database for update.
        if (!refreshUP.equals(project.isRefreshUpdatableMVAfterConversion()) ||
            !refreshRO.equals(project.isRefreshReadonlyMVAfterConversion()) ||
            !recreateOption.equals(project.getRecreateDomainIndex()) ||
            !project.getErrorHandlingForMV().equals(mvOption) ||
            !project.getErrorHandlingForDomainIndex().equals(indexOption) ||
            !project.getErrorHandlingForOtherIndex().equals(otherIndexOption))
        {
            updateDb = true;
        }

        // When the directory field is enabled, a blank path adds DIRECTORY_REQUIRED and skips
        // storing the post-conversion choices in the project. A new path shows a notice and marks
        // the database for update; the path and the script exporter's file path are reset even
        // when the path is unchanged.
        if (m_domainIndexLoc.isEnabled())
        {
            String exportPath = m_domainIndexLoc.getText().trim();
            if (exportPath.length() == 0)
            {
                err.append(s_bundle.getString("DIRECTORY_REQUIRED"));
            }
            else
            {
                if (!exportPath.equals(project.getExportSQLScriptPath()))
                {                 
                    JOptionPane.showMessageDialog(Ide.getMainWindow(),
                                                  s_bundle.getString("CHANGE_EFFECT_NEXT_FILE"),
                                                  s_bundle.getString("INFO"),
                                                  JOptionPane.INFORMATION_MESSAGE);
                    updateDb |= true;
                }
                project.setExportSQLScriptPath(exportPath);
                SQLScriptExporter.getInstance(project,
                                              DBConvertor.getConvertor(project).getModel().getDBName()).resetExportFilePath(project);

                project.setRefreshReadonlyMVAfterConversion(refreshRO);
                project.setRefreshUpdatableMVAfterConversion(refreshUP);
                project.setRecreateDomainIndex(recreateOption);
                project.setErrorHandlingForMV(mvOption);
                project.setErrorHandlingForDomainIndex(indexOption);
                project.setErrorHandlingForOtherIndex(otherIndexOption);
            }
        }
        else
        {
            // When no script directory is needed, the choices are stored without touching the
            // path.
            project.setRefreshReadonlyMVAfterConversion(refreshRO);
            project.setRefreshUpdatableMVAfterConversion(refreshUP);
            project.setRecreateDomainIndex(recreateOption);
            project.setErrorHandlingForMV(mvOption);
            project.setErrorHandlingForDomainIndex(indexOption);
            project.setErrorHandlingForOtherIndex(otherIndexOption);          
        }

        // The enum choices are written as ordinals, so the stored numbers follow the declaration
        // order of ExtBoolean and ErrorHandlingOption; reordering those enums changes what is
        // saved.
        if (updateDb)
        {
            DBConvertor.getConvertor(project).getModel().refreshSQLs(500,
                                                                       false);
            try
            {
                getProject().getDatabase()
                                              .updateConversionProperty(propertyNew,
                                                                        project.getConvertProcessNumber(),
                                                                        project.getPDMLNumber(),
                                                                        refreshRO.ordinal(),
                                                                        refreshUP.ordinal(),
                                                                        recreateOption.ordinal(),
                                                                        mvOption.ordinal(),
                                                                        indexOption.ordinal(),
                                                                        otherIndexOption.ordinal(),
                                                                        getProject().getExportSQLScriptPath());
            }
            catch (SQLException e)
            {
                // Only the property is restored on failure; the other project values set above
                // stay.
                project.setProperty(property);
            }
        }
        return err.toString();
    }

    /**
     * Recalculates conversion methods under a progress monitor owned by the dialog, or by the IDE
     * main window when there is no dialog. Nothing happens before any scan has run. The Runnable
     * cannot throw the checked SQLException, so it stores the exception in exList, and the first
     * one is rethrown after invokeAndWait returns.
     */
    private void updateConversionMethod(final boolean enableCTAS4RM,
                                        final boolean enableCTAS4UDSeg) throws SQLException
    {
        if (getProject().getScanStatus() == ScanStatus.NOT_SCANNED)
        {        
            return;
        }
        
        final List exList = new ArrayList();
        Window mainWnd = (dialog == null? Ide.getMainWindow() : dialog);
        ProgressMonitor monitor = new ProgressMonitor(mainWnd,
            s_bundle.getString("REASSIGN_METHOD_PROGRESS_INFO"));
        monitor.invokeAndWait(new Runnable()
        {
            public void run()
            {
                try
                {                    
                    updateConversionMethodImpl(enableCTAS4RM, enableCTAS4UDSeg);
                }
                catch (SQLException e)
                {
                    exList.add(e);
                }
            } 
        });
        
        if (exList.size() > 0)
        {
            SQLException ge = (SQLException)exList.get(0);
            throw ge;
        }
    }
    
    /**
     * Re-evaluates the conversion method of every non-dictionary table whose current method is in
     * the listed set, using the scanned row and cell counts, and writes a method back only where
     * it changed. Query rows are matched to cached TableProperties by object id, so the BigDecimal
     * ids must be equal, scale included, for the lookup to find the row. It finishes by
     * regenerating the conversion SQL.
     */
    private void updateConversionMethodImpl(boolean enableCTAS4RM,
                                            boolean enableCTAS4UDSeg) throws SQLException
    {
        IDatabase database = getProject().getDatabase();
        // convertible is the rows that change, row_count minus changeless_rows; issue_cell adds
        // the scanned convertible and exceptional cells to their scheduled counterparts, with NVL
        // treating a missing scheduled count as 0. Example: convertible 10, too_large 2, other
        // scanned counts 0 and SCHEDULED_CONVERTIBLE 3 give 15.
        String sql =
            "SELECT dt.obj#, o.owner#, dt.TARGET_TABLESPACE, dt.used_size, row_count, (row_count-changeless_rows) convertible, dt.convert_method," +
            "        (dt.changeless+ NVL(dt.SCHEDULED_CHANGELESS, 0)) CHANGELESS_CELL," +
            "        (dt.convertible + dt.too_large + dt.over_limit + dt.invalid + NVL(dt.SCHEDULED_INVALID, 0)+ NVL(dt.SCHEDULED_OVER_LIMIT, 0)" + 
            "       + NVL(dt.SCHEDULED_TOO_LARGE, 0)+NVL(dt.SCHEDULED_CONVERTIBLE, 0)) issue_cell" +
            "   FROM system.dum$tables dt, sys.obj$ o" +
            "  WHERE o.obj# = dt.obj#" +
            "    AND dt.convert_method in (3, 5, 6, 7)" +
            "   AND dt.dictionary = 0";
        List results = null;
        try
        {
            // A failed query leaves results null, and the method returns without changing anything
            // or regenerating SQL.
            results = database.query(sql, null);
        }
        catch (SQLException e)
        {
        }
        
        if (results == null)
        {
            return;
        }
        
        // Each query row is stored under its object id and read below under upper-case column
        // names.
        Set objidSet = new HashSet();
        Map currentMap = new HashMap();
        Iterator itor = results.iterator();
        
        // init TableProperties
        while (itor.hasNext())
        {
            Map res = (Map) itor.next();
            BigDecimal objid = (BigDecimal) res.get("OBJ#");
            objidSet.add(objid);
            currentMap.put(objid, res);
        }

        itor =
                PropertiesCache.getPropertiesCache(getProject())
                               .getTableProperties(objidSet)
                               .iterator();
        while (itor.hasNext())
        {
            TableProperties table = (TableProperties) itor.next();
            // do conversion method set
            BigDecimal objid = table.getTable().getObjID();
            Map res = (Map) currentMap.get(objid);
            BigDecimal rowCount = (BigDecimal) res.get("ROW_COUNT");
            BigDecimal convertible = (BigDecimal) res.get("CONVERTIBLE");
            BigDecimal methodValue =
                (BigDecimal) res.get("CONVERT_METHOD");
            BigDecimal changeless_cell =
                (BigDecimal) res.get("CHANGELESS_CELL");
            BigDecimal issues_cell_count =
                (BigDecimal) res.get("ISSUE_CELL");
            // The new method is stored on the cached table first and written to the database only
            // if it differs.
            ConversionMethod convMethod =
                table.calculateConversionMethod(Integer.valueOf(0), rowCount, convertible,
                                                1,
                                                0,
                                                changeless_cell,
                                                issues_cell_count, enableCTAS4RM,
                                                enableCTAS4UDSeg);
            table.setConvertMethod(convMethod);
            // A write happens when a method appears or disappears (exactly one side is null) or
            // when equalMethod reports a different value.
            if ((convMethod == null && methodValue != null) ||
                (convMethod != null && !convMethod.equalMethod(methodValue)))
            {
               getProject().getDatabase()
                            .getDBScanner()
                            .updateConversionMethod(objid, convMethod);
            }
        }
        
        // Refreshed once after all tables, because the conversion SQL depends on the methods.
        DBConvertor.getConvertor(getProject()).getModel().refreshSQLs(false);
    }

    /**
     * Saves all tabs after the superclass apply step, in the order general, scan, conversion,
     * skipping each null result from a tab that was never built. All error texts are joined, one
     * trailing "<br>" is removed, and the rest is shown in a single HTML error dialog owned by the
     * dialog or the IDE main window. The panel is marked valid only when there were no errors.
     */
    public void diaApply()
    {
        super.diaApply();

        StringBuilder errorMsg = new StringBuilder();
        
        // Running general first means an assumed charset change invalidates the scan results
        // before the scan settings are written.
        String error = saveGeneralParameters();
        if (error != null)
        {
            errorMsg.append(error);
        }

        error = saveScanParameters();
        if (error != null)
        {            
            errorMsg.append(error);
        }      

        error = saveConversionParameters();
        if (error != null)
        {
           errorMsg.append(error);
        }

        if (errorMsg.length() > 0)
        {
            // delete last
            if (errorMsg.toString().endsWith(BREAK_SEPARATOR))
            {
                // Example: "A<br>B<br>" becomes "A<br>B" and is shown as <html>A<br>B</html>.
                errorMsg.delete(errorMsg.length() - BREAK_SEPARATOR.length(),errorMsg.length());
            }
            JOptionPane.showMessageDialog(dialog == null? Ide.getMainWindow() : dialog,
                                          new JLabel(String.format(HTML_FORMAT, errorMsg.toString())),
                                          s_bundle.getString("ERROR"),
                                          JOptionPane.ERROR_MESSAGE);
        }

        setValid(errorMsg.length() <= 0);
    }

    /**
     * set editable for this panel
     */
    public void setEditable(boolean editable)
    {
        // Does nothing until an editor panel or dialog exists. Otherwise every button, combo,
        // check box, shuttle and text field inside them gets the editable flag, the converting
        // panel itself is kept enabled, the target charset field stays disabled, enableGuiStatus
        // narrows the dependent controls again, and Apply and OK are disabled because nothing has
        // been edited yet.
        if ((m_editorPanel == null) && (dialog == null))
            return;
        super.setEditable(editable);

        Class[] classes =
        {
            JButton.class, JComboBox.class, JCheckBox.class, Shuttle.class,
            JTextField.class
        };

        if (m_editorPanel != null)
        {
            GuiUtil.setEnableComponents(m_editorPanel, classes, editable);
            if (convertingPanel != null)
                convertingPanel.setEnabled(true);
        }

        if (dialog != null)
        {
            GuiUtil.setEnableComponents(dialog, classes, editable);
        }
        // JTextField readonly
        m_targetCharset.setEnabled(false);

        // Must come after the bulk enabling, which would otherwise leave the dependent controls on
        // even when their conditions fail.
        enableGuiStatus();
        
        diaApply.setEnabled(false);
        diaOK.setEnabled(false);
    }


    /**
     * Opens through the superclass first so the tabs exist before one is selected.
     */
    public void openAsEditor(int tabIndex)
    {
        super.openAsEditor();
        setSelectedTab(tabIndex);
    }

    public void closeEditorTab()
    {
    }

    /**
     * Reacts to dispatcher events. Disconnect and repository removal close the panel, repository
     * install reloads project info and enables tabs 1 to 3, a scan or conversion start locks the
     * panel, and a finish unlocks it and refreshes the tabs that were built. A repository refresh
     * reloads the tablespace data; other ids do nothing.
     */
    public int handlEvent(DUMAEvent e)
    {
        int res = 0;
        EventID id = e.getEventID();
        if (id.equals(EventID.DB_DISCONNECT))
        {
            // The DB_DISCONNECT event returns ACCEPTED and every other event returns 0.
            res = EventDispatcher.ACCEPTED;
            close();
        }
        else if (id.equals(EventID.REPOSITORY_INSTALLED))
        {
            getMigrationProperties().initProjectInfo();
            m_editorTabPane.setEnabledAt(1, true);
            m_editorTabPane.setEnabledAt(2, true);
            m_editorTabPane.setEnabledAt(3, true);
            setEditable(true);
        }
        else if (id.equals(EventID.REPOSITORY_UNINSTALLED))
        {
            // close clears the pool and closes the editor, and then every control is disabled.
            close();
            setEditable(false);
        }
        else if (id.equals(EventID.CONVERSION_FINISH))
        {
            setEditable(true);
            if (null != generalPanel)
            {
                updateGeneralPanelImpl();
            }

            if (null != scanPanel)
            {
                updateScanPanelImpl();
            }
            if (null != cleansingPanel)
            {
                updateCleansingPanelImpl();
            }
            if (null != convertingPanel)
            {
                updateConvertingPanelImpl();
            }

            enableGuiStatus();
        }
        else if (id.equals(EventID.SCANNING_FINISH_ALL))
        {
            // After a scan the result tables get fresh models, each loading its data in its
            // constructor, and the scheduled model is switched to scheduled mode again. The scan
            // tab's own fields are not refilled here.
            setEditable(true);

            if (null != generalPanel)
            {
                updateGeneralPanelImpl();
            }

            // refresh tables
            if (this.scanResultsTable != null)
            {
                ScanResultsTableModel scanResultSrcModel =
                    new ScanResultsTableModel(this.properties);
                this.scanResultsTable.setModel(scanResultSrcModel);
            }

            if (this.databaseSizeTable != null)
            {
                DatabaseSizeTableModel databaseSizeTableModel =
                    new DatabaseSizeTableModel((DatabaseProperties) this.properties);
                this.databaseSizeTable.setModel(databaseSizeTableModel);
            }

            if (this.scheduledResultsTable != null)
            {
                ScanResultsTableModel scanResultDstModel =
                    new ScanResultsTableModel(this.properties);
                scanResultDstModel.setSchedule(true);
                this.scheduledResultsTable.setModel(scanResultDstModel);
            }

            if (null != cleansingPanel)
            {
                updateCleansingPanelImpl();
            }
            if (null != convertingPanel)
            {
                updateConvertingPanelImpl();
            }
        }
        else if (id.equals(EventID.REPOSITORY_REFHRESHED))
        {
            // Only the tablespace data is reloaded, into the existing model.
            if (null != scanPanel)
            {
                //update table spac info
                ((DatabaseSizeTableModel) this.databaseSizeTable.getModel()).updateTableSpace((DatabaseProperties) this.properties);
            }
        }
        else if (id.equals(EventID.CONVERSION_START) ||
                 id.equals(EventID.SCANNING_START))
        {
            // Locked while a scan or conversion runs.
            setEditable(false);
        }

        return res;
    }

    /**
     * Empties the whole pool, dropping every project's cached panel, then closes the editor on the
     * Swing event thread: directly if already on it, otherwise queued with invokeLater.
     */
    private void close()
    {
        s_panel_pool.clear();
        
        if (SwingUtilities.isEventDispatchThread())
        {
            closeEditor();
        }
        else
        {
            SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        closeEditor();
                    }
                });
        }
    }

    /**
     * close the editor of this panel and stop listening for events
     */
    private void closeEditor()
    {
        // Closes this panel's editor through the editor manager when one is open, then unregisters
        // from the dispatcher so no more events arrive.
        try
        {
            EditorManager mgr = EditorManager.getEditorManager();
            List arr = new ArrayList(1);
            if (this.getEditor() != null)
            {
                arr.add(this.getEditor());
                mgr.closeEditors(arr);
            }

            EventDispatcher evtds = EventDispatcher.getInstance();
            evtds.unregisterHandler(this);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Read-only table of tablespace sizes with one row per tablespace plus a final total row.
     * Used, free and total sizes are divided by 1024 and shown with the MB suffix; the expansion
     * columns multiply block counts by block size and divide by 1024 twice. The data is loaded in
     * the constructor and replaced by updateTableSpace, after which the caller must fire a change
     * event itself.
     */
    public static class DatabaseSizeTableModel
            extends AbstractTableModel {

        /**
         * Seven headers matching columns 0 to 6 of getValueAt; getColumnCount shows only the first
         * five unless expansion data exists.
         */
        static String[] columnNames =
        {
            s_bundle.getString("TABLESPACE_NAME"),
            s_bundle.getString("TABLESPACE_USED"),
            s_bundle.getString("TABLESPACE_FREE"),
            s_bundle.getString("TABLESPACE_TOTAL"),
            s_bundle.getString("TABLESPACE_AUTOEXTEND"),
            s_bundle.getString("TABLESPACE_MIN_EXPANSION"),
            s_bundle.getString("TABLESPACE_MAX_EXPANSION")
        };

        static String total = bundle.getString("TOTAL");

        static String MB = " " + bundle.getString("MEGABYTES");

        static String YES = bundle.getString("YES");

        static String NO = bundle.getString("NO");
        
        /**
         * Used both for the single division of the tablespace sizes and for the double division in
         * getTableSpaceSizeDesc.
         */
        static double divisor = 1024.0;
        
        /**
         * Each DatabaseSizeTableModel holds its own data. Constructing a model or calling
         * updateTableSpace replaces what the table built on that model shows.
         */
        private Map<String, BigDecimal> m_extensions = new HashMap<String, BigDecimal>();
        
        /**
         * Starts empty, so a failed load still gives a table with just the total row.
         */
        private TableSpace[] m_tablespaces = new TableSpace[0];

        private DatabaseProperties dbProperoties;

        /**
         * Loads tablespaces and expansions; any exception is logged and leaves whatever had been
         * assigned before it.
         */
        public DatabaseSizeTableModel(DatabaseProperties generalPro)
        {
            try
            {
                dbProperoties = generalPro;
                m_tablespaces =
                        generalPro.getDatabase()
                                  .getTableSpace();
                m_extensions = generalPro.getDatabase().getTableSpaceExpansion();

                Iterator<BigDecimal> itor = m_extensions.values().iterator();
                while (itor.hasNext())
                {
                    if (null != itor.next())
                    {
                        break;
                    }
                }

            }
            catch (Exception e)
            {
                LogUtil.logException(LogUtil.getInstance()
                                            .getLogger(getClass().getName()), e);
            }

        }

        /**
         * Seven columns as soon as any single expansion value is non-null.
         */
        public int getColumnCount()
        {
            // all expansions are null, so the expansion columns are hidden
            for (Object obj : m_extensions.values())
            {
               if (null != obj)
               {
                   return 7;
               }
            }
            
            return 5;
        }

        /**
         * One extra row for the total.
         */
        public int getRowCount()
        {
            return m_tablespaces.length + 1;
        }

        public String getColumnName(int col)
        {
            return columnNames[col];
        }

        /**
         * Rows past the tablespaces are named by the total text.
         */
        public String getRowName(int row)
        {
            if (row < m_tablespaces.length)
                return m_tablespaces[row].getName();
            else
                return total;
        }

        /**
         * Every cell is preformatted text.
         */
        public Class<?> getColumnClass(int c)
        {
            return String.class;
        }

        /**
         * Tablespace rows format that tablespace's values, and the total row sums the same values.
         * Example: used sizes 1536 and 512 show as "1.5 MB" and "0.5 MB", with a total of "2 MB".
         * Formatting uses the default locale with at most two fraction digits, so 1000 shows as
         * "0.98 MB".
         */
        public Object getValueAt(int row, int col)
        {
            switch (col)
            {
                case 0:
                    if (row < m_tablespaces.length)
                    {
                        return getRowName(row);
                    }
                    else if (row == m_tablespaces.length)
                    {
                        return total;
                    }
              
                case 1:
                    if (row < m_tablespaces.length)
                    {
                        NumberFormat nf = NumberFormat.getInstance();
                        nf.setMaximumFractionDigits(2);
                        nf.setMinimumFractionDigits(0);
                        return nf.format(m_tablespaces[row].getUsedSize() / divisor) + MB;
                    }
                    else
                    {
                        double usedSizeTatal = 0;
                        if (row == m_tablespaces.length)
                        {
                            for (int i = 0; i < m_tablespaces.length; i++)
                            {
                                usedSizeTatal +=
                                        (m_tablespaces[i].getUsedSize() / divisor);
                            }
                        }
                        NumberFormat nf = NumberFormat.getInstance();
                        nf.setMaximumFractionDigits(2);
                        nf.setMinimumFractionDigits(0);
                        return "" + nf.format(usedSizeTatal) + MB;
                    }
                case 2:
                    if (row < m_tablespaces.length)
                    {
                        NumberFormat nf = NumberFormat.getInstance();
                        nf.setMaximumFractionDigits(2);
                        nf.setMinimumFractionDigits(0);
                        return nf.format(m_tablespaces[row].getFreeSize() / divisor) + MB;
                    }
                    else
                    {
                        double freeSizeTatal = 0;
                        if (row == m_tablespaces.length)
                        {
                            for (int i = 0; i < m_tablespaces.length; i++)
                            {
                                freeSizeTatal += (m_tablespaces[i].getFreeSize() / divisor);
                            }
                        }
                        NumberFormat nf = NumberFormat.getInstance();
                        nf.setMaximumFractionDigits(2);
                        nf.setMinimumFractionDigits(0);
                        return "" + nf.format(freeSizeTatal) + MB;
                    }
                case 3:
                    if (row < m_tablespaces.length)
                    {
                        NumberFormat nf = NumberFormat.getInstance();
                        nf.setMaximumFractionDigits(2);
                        nf.setMinimumFractionDigits(0);
                        return nf.format(m_tablespaces[row].getTotalSize() / divisor) + MB;
                    }
                    else
                    {
                        double totalSizeTatal = 0;
                        if (row == m_tablespaces.length)
                        {
                            for (int i = 0; i < m_tablespaces.length; i++)
                            {
                                totalSizeTatal +=
                                        (m_tablespaces[i].getTotalSize() / divisor);
                            }
                        }
                        NumberFormat nf = NumberFormat.getInstance();
                        nf.setMaximumFractionDigits(2);
                        nf.setMinimumFractionDigits(0);
                        return "" + nf.format(totalSizeTatal) + MB;
                    }
                case 4:
                {
                    // Auto-extend shows Yes or No for each tablespace and is blank on the total
                    // row.
                    if (row < m_tablespaces.length)
                     {
                         if (m_tablespaces[row].isAutoExtend())
                         {
                             return YES;
                         }
                         else
                         {
                             return NO;
                         }
                     }
                     else
                     {
                         return "";
                     }
                }
                case 5:
                {
                    // Before any scan the expansion columns are blank.
                    if (dbProperoties.getScanStatus() == ScanStatus.NOT_SCANNED)
                    {
                        return "";
                    }
                    
                    if (row < m_tablespaces.length)
                    {
                        // The row value is the expansion block count stored under the tablespace
                        // name plus "min", times the block size, in bytes. Example: 256 blocks of
                        // 8192 bytes give 2,097,152 bytes, shown as "2 MB". A missing entry shows
                        // blank.
                        BigDecimal extension =
                            (null != m_extensions) ? m_extensions.get(m_tablespaces[row].getName() +
                                                                      "min") : null;
                        if (null != extension)
                        {
                            int blockSize = m_tablespaces[row].getBlockSize();
                            BigDecimal result =
                                extension.multiply(new BigDecimal(blockSize));
                            return getTableSpaceSizeDesc(result.doubleValue());
                        }
                        else
                        {
                            return "";
                        }
                    }
                    else
                    {
                        // The total treats missing entries as 0 blocks and sums bytes before
                        // converting them.
                        BigDecimal extensionTotal = new BigDecimal(0);
                        if (row == m_tablespaces.length)
                        {
                            for (int i = 0; i < m_tablespaces.length; i++)
                            {
                                BigDecimal extension =
                                    m_extensions.get(m_tablespaces[i].getName() +
                                                     "min");
                                BigDecimal blockSize =
                                    new BigDecimal(m_tablespaces[i].getBlockSize());
                                if (extension == null)
                                {
                                    extension = new BigDecimal(0);
                                }
                                extensionTotal =
                                        extensionTotal.add(extension.multiply(blockSize));
                            }

                        }
                        return getTableSpaceSizeDesc(extensionTotal.doubleValue());
                    }
                }
                // Same as the minimum column, read under the tablespace name plus "max".
                case 6:
                        {
                            if (dbProperoties.getScanStatus() == ScanStatus.NOT_SCANNED)
                            {
                                return "";
                            }
                            
                            if (row < m_tablespaces.length)
                            {
                                BigDecimal extension =
                                    (null != m_extensions) ? m_extensions.get(m_tablespaces[row].getName() +
                                                                              "max") : null;
                                if (null != extension)
                                {
                                    int blockSize = m_tablespaces[row].getBlockSize();
                                    BigDecimal result =
                                        extension.multiply(new BigDecimal(blockSize));
                                    return getTableSpaceSizeDesc(result.doubleValue());
                                }
                                else
                                {
                                    return "";
                                }
                            }
                            else
                            {
                                BigDecimal extensionTotal = new BigDecimal(0);
                                if (row == m_tablespaces.length)
                                {
                                    for (int i = 0; i < m_tablespaces.length; i++)
                                    {
                                        BigDecimal extension =
                                            m_extensions.get(m_tablespaces[i].getName() +
                                                             "max");
                                        BigDecimal blockSize =
                                            new BigDecimal(m_tablespaces[i].getBlockSize());
                                        if (extension == null)
                                        {
                                            extension = new BigDecimal(0);
                                        }
                                        extensionTotal =
                                                extensionTotal.add(extension.multiply(blockSize));
                                    }

                                }
                                return getTableSpaceSizeDesc(extensionTotal.doubleValue());
                            }
                    }
                default:
                    return "";
            }

        }

        /**
         * Cells are never editable, and setValueAt ignores writes.
         */
        public boolean isCellEditable(int row, int col)
        {
            return false;
        }

        public void setValueAt(Object value, int row, int col)
        {
        }

        public void addTableModelListener(TableModelListener l)
        {
            super.addTableModelListener(l);
        }

        public void removeTableModelListener(TableModelListener l)
        {
        }
        
        /**
         * Reloads tablespaces and then expansions; an SQLException keeps the fields already
         * replaced before it. Callers fire the table event, as the Estimate action does.
         */
        public void updateTableSpace(DatabaseProperties generalPro)
        {
            try
            {
                m_tablespaces = generalPro.getDatabase().getTableSpace();
                m_extensions =
                        generalPro.getDatabase().getTableSpaceExpansion();
            }
            catch(SQLException e)
            {
                
            }
        }
        
        /**
         * Turns a byte count into megabyte text: 3,145,728 becomes "3 MB" and 1,572,864 becomes
         * "1.5 MB".
         */
        private String getTableSpaceSizeDesc(double dValue)
        {
            NumberFormat nf = NumberFormat.getInstance();
            nf.setMaximumFractionDigits(2);
            nf.setMinimumFractionDigits(0);
            String result = null;
            result = nf.format(dValue / divisor / divisor);
            
            return result + MB;
        }
  
    } 
}
