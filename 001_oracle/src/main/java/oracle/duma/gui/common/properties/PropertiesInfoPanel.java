/*
 * Abstract Swing base for the four-tab properties view (General, Scanning, Readiness, Converting)
 * of one MigrationProperties object. The view opens either as a modal dialog with tabs on top
 * (openAsDialog) or as an IDE editor with tabs on the left (openAsEditor, through PropertiesNode,
 * PropertiesEditor and PropertiesEditorAddin). Only the General panel is built when the tab pane
 * is created. The other panels are built on their first tab selection by TabChangeListener, and
 * subclasses fill them through the abstract update*Impl hooks. Closing the editor sets one reload
 * flag per tab, so each tab is refreshed once when it is next selected. ScanResultsTableModel
 * turns the per-type scan counts queried from ScanResult into the Scanning tab's summary table.
 */
package oracle.duma.gui.common.properties;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

import oracle.bali.ewt.shuttle.Shuttle;
import oracle.duma.data.scan.ScanResult;
import oracle.duma.gui.common.DUMAAddin;
import oracle.duma.gui.common.Editable;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.Releasable;
import oracle.duma.gui.common.Translations;
import oracle.duma.gui.common.components.ProgressMonitor;
import oracle.duma.gui.common.components.button.AccessableButton;
import oracle.duma.gui.common.status.ScanStatus;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.gui.util.NormalJTable;
import oracle.duma.util.LogUtil;
import oracle.ide.AddinManager;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorAddin;
import oracle.ide.editor.EditorManager;
import oracle.ide.editor.OpenEditorOptions;
import oracle.ide.help.HelpInfo;
import oracle.ide.model.ElementAttributes;
import oracle.ide.model.Node;
import oracle.ide.model.UpdateMessage;
import oracle.ide.net.URLFactory;
import oracle.ide.util.MenuSpec;
import oracle.javatools.ui.Colors;
import oracle.javatools.ui.plaf.FlatTabbedPaneUI;

/**
 * Tab content comes from subclasses; this class owns the tab panes, the dialog buttons, the lazy
 * building and the refresh flow. Any PropertyChangeEvent reloads every tab, and a tab change
 * updates the dialog's help id.
 */
public abstract class PropertiesInfoPanel
  implements PropertyChangeListener, Releasable, Editable, ChangeListener
{
  public static final String PANEL_NAME_SCANNING = "Scanning";
  public static final String PANEL_NAME_CLEANSING = "Readiness";
  public static final String PANEL_NAME_CONVERTING = "Converting";
  public static final String PANEL_NAME_GENERAL = "General";
  /**
   * These indexes match the positions used by insertTab and the index checks in getHelpID and
   * TabChangeListener. In validation mode the dialog has no index 3.
   */
  public static final int TAB_GENERAL = 0;
  public static final int TAB_SCANNING = 1;
  public static final int TAB_CLEANSING = 2;
  public static final int TAB_CONVERTING = 3;
  public static final int TEXTFIELD_WIDTH = 80;
  protected static final Color COLOR_BG = Color.white;
  public static final String URL_PREFIX = "ide.display";
  public static ResourceBundle bundle = ResourceBundle.getBundle(Translations.class.getName());
  /**
   * Supplies the scan labels, progress messages and the table's column and cell strings. It is
   * loaded once, when the class initialises.
   */
  protected static ResourceBundle s_bundle = ResourceBundle.getBundle(PropertiesTranslations.class.getName());
  /**
   * The one model object behind every tab. ScanResultsTableModel keeps the reference it was built
   * with, so a later setMigrationProperties does not reach an existing table.
   */
  protected MigrationProperties properties;
  protected Editor m_editorIns;
  /**
   * Read by updateEditableState on every update*Panel call. Changing it through setEditable has no
   * effect on the components until the next update.
   */
  protected boolean editMode = false;
  protected JLabel scanStatusLabel;
  protected JPanel scanPanel;
  protected JPanel scanResultsPanel;
  protected NormalJTable scanResultsTable;
  protected NormalJTable scheduledResultsTable;
  protected NormalJTable databaseSizeTable;
  protected JPanel scanInfoPanel;
  /**
   * diaOK closes the dialog only while this is true. This class never sets it to false; only
   * setValid changes it.
   */
  private boolean m_isValid = true;
  protected JPanel cleansingPanel;
  protected JPanel convertingPanel;
  protected static final ImageIcon s_nodeIcon = GuiUtil.getIcon("PIchanged.png");
  protected static final ImageIcon s_plusIcon = GuiUtil.getIcon("folded.png");
  protected static final ImageIcon s_unfoldIcon = GuiUtil.getIcon("unfolded.png");
  /**
   * Set by setTreeSelection and read back by getCurrentNodeName. No other member uses it.
   */
  protected String currentPanelName = "";
  /**
   * Dialog tab pane; null until prepareDialog runs. getSelectedTab reads it only when no editor
   * tab pane exists.
   */
  protected JTabbedPane m_tabpane;
  /**
   * Scroll panes for the four tabs, shared by the dialog and the editor. Both prepareDialog and
   * prepareEditorPanel assign them, so they belong to whichever was built last. m_sPane, m_cPane
   * and m_coPane start empty and get their panel on first selection.
   */
  protected JScrollPane m_gPane;
  protected JScrollPane m_sPane;
  protected JScrollPane m_cPane;
  protected JScrollPane m_coPane;
  /**
   * Reload flags, all set to true by PropertiesEditor.close. TabChangeListener.updateDataOvertime
   * reloads the selected tab once and clears its flag.
   */
  private boolean bGenUpdateFlag = false;
  private boolean bScanUpdateFlag = false;
  private boolean bCleanUpdateFlag = false;
  private boolean bConvertUpdateFlag = false;
  /**
   * The dialog's content pane, which stateChanged tags with the help id. It stays null in
   * editor-only use, so stateChanged then does nothing.
   */
  private JPanel m_contentPane;
  protected JPanel generalPanel;
  protected JTextField scanStatus;
  protected JDialog dialog;
  protected JPanel diaPanel;
  protected JPanel diaLeftPanel;
  protected JLabel diaTitleLabel;
  protected JPanel diaRightPanel;
  protected JPanel diaContentPanel;
  /**
   * One set of button instances serves both the dialog and the editor. A Swing component has a
   * single parent, so Apply sits in whichever button panel added it last.
   */
  protected JButton diaOK = new JButton(DialogConstants.BUTTON_OK);
  protected AccessableButton diaCancel = new AccessableButton(DialogConstants.BUTTON_CANCEL);
  protected JButton diaApply = new JButton(DialogConstants.BUTTON_APPLY);
  protected JPanel m_editorPanel;
  protected JTabbedPane m_editorTabPane;

  public PropertiesInfoPanel(MigrationProperties p)
  {
    this.properties = p;
  }

  /**
   * Maps the selected tab index to a help topic id. Readiness and any other index give null, and
   * PropertiesEditor.getHelpInfo then returns no help.
   */
  public String getHelpID() {
    String idName = "";

    int idx = getSelectedTab();
    switch (idx) {
    case 0:
      idName = "DUMAC179"; break;
    case 1:
      idName = "DUMAC190"; break;
    case 2:
      idName = null; break;
    case 3:
      idName = "DUMAC192"; break;
    default:
      idName = null;
    }

    return idName;
  }

  /**
   * Closes the editor opened by openAsEditor. DUMAAddin is handed this object in openAsEditor so
   * that it can call this.
   */
  public void release()
  {
    if (this.m_editorIns != null) {
      this.m_editorIns.close();
    }
  }

  public Editor getEditor() {
    return this.m_editorIns;
  }

  protected void initGUI()
  {
  }

  protected String getCurrentNodeName()
  {
    return this.currentPanelName;
  }

  /**
   * Reloads the tabs in the order scan, readiness, converting, general. An exception in one step
   * skips the steps after it and is only logged.
   */
  public void updateValues()
  {
    try {
      updateScanPanel();
      updateCleansingPanel();
      updateConvertingPanel();
      updateGeneralPanel();
    } catch (Exception e) {
      LogUtil.logException(LogUtil.getInstance().getLogger(getClass().getName()), e);
    }
  }

  public ImageIcon getIcon() {
    return null;
  }

  public void panelShown()
  {
  }

  /**
   * Builds the panel on first use through prepareGeneralPanel, which subclasses may override to
   * lay out content. Every call resets the background to white.
   */
  public JPanel getGeneralPanel() {
    prepareGeneralPanel();
    generalPanel.setBackground(COLOR_BG);
    return this.generalPanel;
  }

  public void prepareGeneralPanel() {
    if (this.generalPanel == null)
      this.generalPanel = new JPanel();
  }

  /**
   * The enabled state is applied before the subclass fills values. Components the subclass creates
   * inside updateGeneralPanelImpl are not covered by that pass.
   */
  public void updateGeneralPanel()
  {
    updateEditableState(this.generalPanel);
    updateGeneralPanelImpl();
  }

  public abstract void updateGeneralPanelImpl();

  public void updateBtnPanelForGeneralTab() {
  }

  /**
   * Builds the scan panel, then refreshes the data type list from ScanResult and stores it on the
   * properties before the subclass fills the panel. A failed query is logged and the panel is
   * still returned. The table model was already created inside prepareScanPanel, using whatever
   * list existed at that moment.
   */
  public JPanel getScanPanel() {
    Project project = null;

    prepareScanPanel();

    try {
      MigrationProperties props = getMigrationProperties();

      ScanResult sr = ScanResult.getInstance(props.getProject().getConnectionInfo());
      List l = sr.queryDataTypeList(props);
      props.setDataTypeList(l);

      updateScanPanelImpl();
    } catch (Exception e) {
      LogUtil.logException(LogUtil.getInstance().getLogger(getClass().getName()), e);
    }

    this.scanPanel.setBackground(COLOR_BG);
    return this.scanPanel;
  }

  /**
   * Built only once. Grid rows are: status label and field (row 0), the subclass's scanInfoPanel
   * spanning both columns (row 1), the results caption (row 2), and the results table (row 3). The
   * post-increment on the field's constraints keeps the label and the field in the same row.
   */
  public void prepareScanPanel() {
    if (this.scanPanel == null)
    {
      this.scanPanel = new JPanel();
      this.scanPanel.setLayout(new GridBagLayout());

      int rowIdx = 0;

      this.scanStatusLabel = new JLabel(s_bundle.getString("SCAN_STATUS"));
      this.scanStatus = new JTextField();
      this.scanPanel.add(this.scanStatusLabel, new GridBagConstraints(0, rowIdx, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(16, 10, 0, 0), 0, 0));

      this.scanPanel.add(this.scanStatus, new GridBagConstraints(1, rowIdx++, 1, 1, 0.5D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(16, 6, 0, 10), 150, 0));

      // The status field only displays ScanStatus text set by updateScanPanel; the user cannot
      // edit it.
      GuiUtil.textFieldReadonly(this.scanStatus);

      this.scanInfoPanel = new JPanel();
      this.scanPanel.add(this.scanInfoPanel, new GridBagConstraints(0, rowIdx++, 2, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

      JLabel label = new JLabel(s_bundle.getString("SCAN_RESULTS"));
      this.scanPanel.add(label, new GridBagConstraints(0, rowIdx++, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(16, 10, 0, 10), 0, 0));

      PropertiesInfoPanel.ScanResultsTableModel model = new PropertiesInfoPanel.ScanResultsTableModel(this.properties);
      this.scanResultsTable = new NormalJTable(model);

      this.scanResultsTable.useNormalCellRenderer(true);

      JScrollPane scrollPane = new JScrollPane(this.scanResultsTable);
      scrollPane.getViewport().setBackground(Color.white);
      // The height fits every row at 20 pixels plus 20 for the header. For example, 3 data types
      // give 5 rows and 5*20+20 = 120 pixels. Width 0 is fine because HORIZONTAL fill stretches
      // the pane.
      scrollPane.setPreferredSize(new Dimension(0, model.getRowCount() * 20 + 20));

      this.scanPanel.add(scrollPane, new GridBagConstraints(0, rowIdx++, 2, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(8, 10, 10, 10), 0, 0));
    }
  }

  /**
   * The editable state is applied first. The subclass fill and the table refresh then run inside a
   * ProgressMonitor whose owner is the dialog if there is one, otherwise the IDE main window.
   */
  public void updateScanPanel()
  {
    updateEditableState(this.scanPanel);

    ProgressMonitor refreshMonitor = new ProgressMonitor(this.dialog == null ? Ide.getMainWindow() : this.dialog, s_bundle.getString("REFRESH_SCAN_INFO"));

    refreshMonitor.waitAndInvoke(new Runnable() {
      public void run() {
        PropertiesInfoPanel.this.updateScanPanelImpl();

        ScanStatus ss = PropertiesInfoPanel.this.getMigrationProperties().getScanStatus();

        // A missing ScanStatus clears the field instead of leaving stale text. Both branches skip
        // the field when the panel has not been built yet.
        if ((ss != null) && (PropertiesInfoPanel.this.scanStatus != null))
          PropertiesInfoPanel.this.scanStatus.setText(ss.toString());
        else if (PropertiesInfoPanel.this.scanStatus != null) {
          PropertiesInfoPanel.this.scanStatus.setText("");
        }

        if (PropertiesInfoPanel.this.scanResultsTable != null) {
          ((AbstractTableModel)PropertiesInfoPanel.this.scanResultsTable.getModel()).fireTableDataChanged();
          PropertiesInfoPanel.this.scanResultsTable.repaint();
        }
        if (PropertiesInfoPanel.this.databaseSizeTable != null) {
          ((AbstractTableModel)PropertiesInfoPanel.this.databaseSizeTable.getModel()).fireTableDataChanged();
          PropertiesInfoPanel.this.databaseSizeTable.repaint();
        }
      }
    });
  }

  public abstract void updateScanPanelImpl();

  public JPanel getCleansingPanel()
  {
    prepareCleansingPanel();
    this.cleansingPanel.setBackground(COLOR_BG);
    return this.cleansingPanel;
  }

  public void prepareCleansingPanel() {
    if (this.cleansingPanel == null)
      this.cleansingPanel = new JPanel();
  }

  /**
   * Same progress-monitor pattern as the scan tab, but only the subclass hook runs inside it.
   */
  public void updateCleansingPanel()
  {
    updateEditableState(this.cleansingPanel);
    ProgressMonitor refreshMonitor = new ProgressMonitor(this.dialog == null ? Ide.getMainWindow() : this.dialog, s_bundle.getString("REFRESH_READINESS_INFO"));

    refreshMonitor.waitAndInvoke(new Runnable() {
      public void run() {
        PropertiesInfoPanel.this.updateCleansingPanelImpl();
      }
    });
  }

  public abstract void updateCleansingPanelImpl();

  public JPanel getConvertingPanel()
  {
    prepareConvertingPanel();
    this.convertingPanel.setBackground(COLOR_BG);
    return this.convertingPanel;
  }

  public void prepareConvertingPanel() {
    if (this.convertingPanel == null)
      this.convertingPanel = new JPanel();
  }

  /**
   * Unlike scanning and readiness, this runs on the caller's thread without a progress monitor,
   * and this class's hook is empty.
   */
  public void updateConvertingPanel()
  {
    updateEditableState(this.convertingPanel);
    updateConvertingPanelImpl();
  }

  public void updateConvertingPanelImpl()
  {
  }

  /**
   * Reacts to any property event, whatever its name or values, by reloading all tabs through
   * updateValues.
   */
  public void propertyChange(PropertyChangeEvent arg0)
  {
    updateValues();
  }

  public MigrationProperties getMigrationProperties() {
    return this.properties;
  }

  public void setMigrationProperties(MigrationProperties properties) {
    this.properties = properties;
  }

  public boolean isEditable()
  {
    return this.editMode;
  }

  public void setEditable(boolean b) {
    this.editMode = b;
  }

  /**
   * pack runs first so components are laid out, then the size is fixed at 710 by 510 and used as
   * the minimum. The dialog is modal, so setVisible blocks until it is disposed.
   */
  public void openAsDialog()
  {
    prepareDialog();
    this.dialog.pack();
    Dimension size = new Dimension(710, 510);
    this.dialog.setPreferredSize(size);
    this.dialog.setMinimumSize(size);
    this.dialog.setSize(size);
    GuiUtil.setLocation(null, this.dialog);
    this.dialog.setVisible(true);
  }

  /**
   * Builds the dialog only once. The button row has a glue column with weight 1 that takes all
   * spare width, which pushes Apply, OK and Cancel to the right edge.
   */
  protected void prepareDialog()
  {
    if (this.dialog == null) {
      this.dialog = new JDialog(Ide.getMainWindow(), true);
      JPanel buttonPanel = new JPanel();
      buttonPanel.setLayout(new GridBagLayout());

      int colIdx = 0;

      buttonPanel.add(Box.createGlue(), new GridBagConstraints(colIdx++, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

      Insets gapInsets = new Insets(6, 8, 10, 0);

      buttonPanel.add(this.diaApply, new GridBagConstraints(colIdx++, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, gapInsets, 0, 0));

      buttonPanel.add(this.diaOK, new GridBagConstraints(colIdx++, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, gapInsets, 0, 0));
      // GridBagLayout copies the constraints, including the insets, when a component is added.
      // Changing the shared Insets here therefore gives only Cancel the 10-pixel right gap.
      gapInsets.right = 10;
      buttonPanel.add(this.diaCancel, new GridBagConstraints(colIdx++, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, gapInsets, 0, 0));

      this.diaOK.setMnemonic('O');
      this.diaOK.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent arg0) {
          PropertiesInfoPanel.this.diaOK();
        }
      });
      this.diaCancel.setMnemonic('C');
      this.diaCancel.setActionCommand("cancel");
      ActionListener actionCancelListener = new ActionListener() {
        public void actionPerformed(ActionEvent actionEvent) {
          PropertiesInfoPanel.this.diaCancel();
        }
      };
      this.diaCancel.addActionListener(actionCancelListener);
      // Escape is bound to the same listener as a click, so both paths go through diaCancel.
      this.diaCancel.setHotKey(KeyEvent.VK_ESCAPE, 0, actionCancelListener);

      this.diaApply.setMnemonic('P');
      this.diaApply.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent arg0) {
          PropertiesInfoPanel.this.diaApply();
        }
      });
      this.diaPanel = new JPanel();
      this.diaPanel.setLayout(new BorderLayout());
      this.dialog.getContentPane().setLayout(new BorderLayout());
      this.m_tabpane = new JTabbedPane();
      this.m_tabpane.setUI(new FlatTabbedPaneUI());
      this.m_gPane = new JScrollPane(getGeneralPanel());
      getGeneralPanel().setOpaque(true);
      getGeneralPanel().setBackground(Color.white);
      this.m_gPane.getViewport().setOpaque(false);
      this.m_tabpane.insertTab("General", null, this.m_gPane, "General", 0);

      this.m_sPane = new JScrollPane();
      this.m_tabpane.insertTab("Scanning", null, this.m_sPane, "Scanning", 1);

      this.m_cPane = new JScrollPane();
      this.m_tabpane.insertTab("Readiness", null, this.m_cPane, "Readiness", 2);

      // In validation mode the Converting tab is never inserted, so this dialog has three tabs and
      // m_coPane stays as it was.
      if (!getMigrationProperties().getProject().isValidationMode()) {
        this.m_coPane = new JScrollPane();

        this.m_tabpane.insertTab("Converting", null, this.m_coPane, "Converting", 3);
      }

      // Two listeners are attached: TabChangeListener builds and reloads panels, and this object's
      // stateChanged updates the help id.
      this.m_tabpane.addChangeListener(new PropertiesInfoPanel.TabChangeListener());

      this.dialog.getContentPane().add(this.m_tabpane, "Center");

      this.dialog.getContentPane().add(buttonPanel, "South");

      this.m_contentPane = ((JPanel)this.dialog.getContentPane());
      this.m_tabpane.addChangeListener(this);
      // Sets the help id for the initially selected General tab; the event argument is not used.
      stateChanged(null);
    }
  }

  public void setTreeSelection(String nodeName) {
    this.currentPanelName = nodeName;
  }

  /**
   * Applies first; the dialog closes only if isValid still holds afterwards, so a subclass that
   * sets it false during apply keeps the dialog open.
   */
  public void diaOK() {
    diaApply();
    if (isValid())
      this.dialog.dispose();
  }

  public void diaCancel()
  {
    this.dialog.dispose();
  }

  /**
   * In the base class, applying only renames Cancel to Close and changes its action command to
   * "close". It saves nothing; subclasses add the saving.
   */
  public void diaApply() {
    this.diaCancel.setText("Close");
    this.diaCancel.setActionCommand("close");
  }

  /**
   * Any exception while computing or storing the help id is swallowed, so a tab change is never
   * interrupted by help lookup.
   */
  public void stateChanged(ChangeEvent evt)
  {
    if (this.m_contentPane != null) {
      try {
        this.m_contentPane.putClientProperty("HelpID", getHelpID());
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   * Builds the editor form of the view once. Tabs are on the left with mnemonics G, S, R and C,
   * each underlining its first letter. All four tabs are always inserted, and only the Apply
   * button is shown, here with mnemonic A.
   */
  protected void prepareEditorPanel()
  {
    if (this.m_editorPanel == null) {
      this.m_editorPanel = new JPanel();
      this.m_editorTabPane = new JTabbedPane(JTabbedPane.LEFT);

      this.m_editorTabPane.setUI(new FlatTabbedPaneUI());

      this.m_gPane = new JScrollPane(getGeneralPanel());
      getGeneralPanel().setOpaque(true);
      getGeneralPanel().setBackground(Color.white);
      this.m_gPane.getViewport().setOpaque(false);
      this.m_editorTabPane.insertTab("General", null, this.m_gPane, "General", 0);
      this.m_editorTabPane.setMnemonicAt(0, KeyEvent.VK_G);
      this.m_editorTabPane.setDisplayedMnemonicIndexAt(0, 0);

      this.m_sPane = new JScrollPane();
      this.m_editorTabPane.insertTab("Scanning", null, this.m_sPane, "Scanning", 1);
      this.m_editorTabPane.setMnemonicAt(1, KeyEvent.VK_S);
      this.m_editorTabPane.setDisplayedMnemonicIndexAt(1, 0);

      this.m_cPane = new JScrollPane();
      this.m_editorTabPane.insertTab("Readiness", null, this.m_cPane, "Readiness", 2);
      this.m_editorTabPane.setMnemonicAt(2, KeyEvent.VK_R);
      this.m_editorTabPane.setDisplayedMnemonicIndexAt(2, 0);

      this.m_coPane = new JScrollPane();
      this.m_editorTabPane.insertTab("Converting", null, this.m_coPane, "Converting", 3);
      this.m_editorTabPane.setMnemonicAt(3, KeyEvent.VK_C);
      this.m_editorTabPane.setDisplayedMnemonicIndexAt(3, 0);

      JPanel bntPanel = new JPanel();
      bntPanel.setLayout(new GridBagLayout());
      bntPanel.setBackground(Colors.TAB_PANE_BACKGROUND);

      int colIdx = 0;

      bntPanel.add(Box.createGlue(), new GridBagConstraints(colIdx++, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

      Insets gapInsets = new Insets(6, 8, 10, 0);
      gapInsets.right = 10;
      bntPanel.add(this.diaApply, new GridBagConstraints(colIdx++, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, gapInsets, 0, 0));

      this.diaApply.setMnemonic('A');
      // After an editor Apply the button is disabled. This class never enables it again.
      this.diaApply.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent arg0) {
          PropertiesInfoPanel.this.diaApply();
          PropertiesInfoPanel.this.diaApply.setEnabled(false);
        }

      });
      this.m_editorPanel.setLayout(new GridBagLayout());

      // The tab pane in row 0 gets weight 1 in both directions. Reusing gbc for row 1 with weights
      // 0 gives all extra space to the tabs, and the earlier copy made by GridBagLayout is
      // unaffected.
      GridBagConstraints gbc = new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);

      this.m_editorPanel.add(this.m_editorTabPane, gbc);
      this.m_editorTabPane.addChangeListener(new PropertiesInfoPanel.TabChangeListener());

      gbc.gridy = 1;
      gbc.weighty = 0.0D;
      gbc.weightx = 0.0D;
      this.m_editorPanel.add(bntPanel, gbc);
    }
  }

  /**
   * Inserts again, at their fixed positions, any tabs found missing by title, for example after
   * removeTab. Each inserted tab gets a new scroll pane. A panel that already exists is attached
   * again only if TabChangeListener finds it null.
   */
  protected void updateEditorPanel()
  {
    if (this.m_editorPanel != null) {
      if (this.m_editorTabPane.indexOfTab("General") == -1) {
        this.m_gPane = new JScrollPane(getGeneralPanel());
        getGeneralPanel().setOpaque(true);
        getGeneralPanel().setBackground(Color.white);
        this.m_gPane.getViewport().setOpaque(false);
        this.m_editorTabPane.insertTab("General", null, this.m_gPane, "General", 0);
      }

      if (this.m_editorTabPane.indexOfTab("Scanning") == -1) {
        this.m_sPane = new JScrollPane();
        this.m_editorTabPane.insertTab("Scanning", null, this.m_sPane, "Scanning", 1);
      }

      if (this.m_editorTabPane.indexOfTab("Readiness") == -1) {
        this.m_cPane = new JScrollPane();
        this.m_editorTabPane.insertTab("Readiness", null, this.m_cPane, "Readiness", 2);
      }

      if (this.m_editorTabPane.indexOfTab("Converting") == -1) {
        this.m_coPane = new JScrollPane();
        this.m_editorTabPane.insertTab("Converting", null, this.m_coPane, "Converting", 3);
      }
    }
  }

  /**
   * Builds a file URL path from the panel's class name and the properties' text, for example
   * "/<class>/<properties>". URLFactory then wraps it under the "ide.display" scheme, so the URL
   * depends on both values. If building fails, the exception is logged and null is wrapped.
   */
  protected URL getNodeURL()
  {
    URL url = null;
    try {
      url = new URL("file", null, "/" + getClass().getName() + "/" + getMigrationProperties().toString());
    }
    catch (MalformedURLException exception) {
      LogUtil.logException(LogUtil.getInstance().getLogger(getClass().getName()), exception);
    }

    return URLFactory.newIdeURL("ide.display", url);
  }

  /**
   * Builds the editor panel on first request; later calls return the same instance.
   */
  public JComponent getEditorGUI()
  {
    if (this.m_editorPanel == null) {
      prepareEditorPanel();
    }

    return this.m_editorPanel;
  }

  /**
   * Applies the same index to both tab panes when both exist.
   */
  public void setSelectedTab(int idx) {
    if (this.m_editorTabPane != null) {
      this.m_editorTabPane.setSelectedIndex(idx);
    }
    if (this.m_tabpane != null)
      this.m_tabpane.setSelectedIndex(idx);
  }

  /**
   * The editor tab pane takes precedence over the dialog's. 0 (General) is returned when neither
   * exists, so getHelpID then yields General's id.
   */
  public int getSelectedTab()
  {
    if (this.m_editorTabPane != null) {
      return this.m_editorTabPane.getSelectedIndex();
    }
    if (this.m_tabpane != null) {
      return this.m_tabpane.getSelectedIndex();
    }

    return 0;
  }

  public JButton getApplyButton()
  {
    return this.diaApply;
  }

  /**
   * Each pane is changed only if it has a tab at idx. The same index is used for both panes, and
   * removing a tab shifts the later tabs down by one.
   */
  protected void removeTab(int idx)
  {
    if ((this.m_editorTabPane != null) && (this.m_editorTabPane.getTabCount() > idx)) {
      this.m_editorTabPane.removeTabAt(idx);
    }
    if ((this.m_tabpane != null) && (this.m_tabpane.getTabCount() > idx)) {
      this.m_tabpane.removeTabAt(idx);
    }
  }

  /**
   * The tab stays in place but cannot be selected and is drawn in gray. An index a pane does not
   * have is ignored for that pane.
   */
  protected void disableTab(int idx) {
    if ((this.m_editorTabPane != null) && (this.m_editorTabPane.getTabCount() > idx)) {
      this.m_editorTabPane.setEnabledAt(idx, false);
      this.m_editorTabPane.setForegroundAt(idx, Color.gray);
    }
    if ((this.m_tabpane != null) && (this.m_tabpane.getTabCount() > idx)) {
      this.m_tabpane.setEnabledAt(idx, false);
      this.m_tabpane.setForegroundAt(idx, Color.gray);
    }
  }

  /**
   * Registers the editor addin only if it is not registered yet, then opens a PropertiesEditor on
   * a node wrapping this panel. Only a successfully opened editor is registered with DUMAAddin for
   * release. General is then selected and the subclass may adjust the buttons for it.
   */
  public void openAsEditor() {
    AddinManager addinManger = AddinManager.getAddinManager();
    if (!addinManger.isRegisteredAddin(PropertiesEditorAddin.class.getName())) {
      addinManger.registerAddin(PropertiesEditorAddin.class.getName());
    }

    Context context = Context.newIdeContext(new PropertiesNode(this));
    OpenEditorOptions options = new OpenEditorOptions(context, PropertiesEditor.class);

    options.setFlags(5, true);
    options.setFlags(1, true);
    this.m_editorIns = EditorManager.getEditorManager().openEditor(options);

    if (this.m_editorIns != null) {
      DUMAAddin theDUMAAddin = DUMAAddin.getInstance();
      if (theDUMAAddin != null) {
        theDUMAAddin.registerRelease(this);
      }
    }
    setSelectedTab(0);
    updateBtnPanelForGeneralTab();
  }

  public abstract void closeEditorTab();

  /**
   * Component to use as owner for windows raised from this view: the dialog when one exists,
   * otherwise the IDE main window.
   */
  public Component getGui()
  {
    if (this.dialog == null) {
      return Ide.getMainWindow();
    }

    return this.dialog;
  }

  /**
   * Enables or disables only buttons, combo boxes, check boxes, shuttles and text fields inside
   * the container. Labels and tables are left as they are.
   */
  private void updateEditableState(Container container) {
    GuiUtil.setEnableComponents(container, new Class[] { JButton.class, JComboBox.class, JCheckBox.class, Shuttle.class, JTextField.class }, this.editMode);
  }

  public boolean isValid()
  {
    return this.m_isValid;
  }

  public void setValid(boolean isValid) {
    this.m_isValid = isValid;
  }

  public void setbGenUpdateFlag(boolean updateFlag)
  {
    this.bGenUpdateFlag = updateFlag;
  }

  public void setbScanUpdateFlag(boolean updateFlag)
  {
    this.bScanUpdateFlag = updateFlag;
  }

  public void setbCleanUpdateFlag(boolean updateFlag) {
    this.bCleanUpdateFlag = updateFlag;
  }

  public void setbConvertUpdateFlag(boolean updateFlag) {
    this.bConvertUpdateFlag = updateFlag;
  }

  /**
   * IDE editor for a PropertiesNode. It takes its GUI, its editability and its help from the
   * node's panel.
   */
  public static class PropertiesEditor extends Editor
    implements Editable
  {
    /**
     * Marks the node closeable after opening it. An IOException from open is ignored and also
     * skips the closeable flag.
     */
    public void open()
    {
      try {
        Node node = getContext().getNode();
        node.open();

        node.getAttributes().set(ElementAttributes.CLOSEABLE);
      } catch (IOException e) {
      }
    }

    public Component getGUI() {
      return ((PropertiesInfoPanel.PropertiesNode)getContext().getNode()).getGUI();
    }

    public void update(Object object, UpdateMessage updateMessage)
    {
    }

    /**
     * The editor is reported as not scrollable; each tab already wraps its content in a scroll
     * pane.
     */
    public Object getEditorAttribute(String key)
    {
      if (key.equals("scrollable")) {
        return Boolean.FALSE;
      }

      return super.getEditorAttribute(key);
    }

    /**
     * Sets every reload flag so each tab refreshes once when next selected, then lets the subclass
     * tear down its editor tab.
     */
    public void close()
    {
      PropertiesInfoPanel panel = ((PropertiesInfoPanel.PropertiesNode)getContext().getNode()).getInfoPanel();
      panel.setbGenUpdateFlag(true);
      panel.setbScanUpdateFlag(true);
      panel.setbCleanUpdateFlag(true);
      panel.setbConvertUpdateFlag(true);

      panel.closeEditorTab();
    }

    /**
     * Passes the shown event through the node to the panel's panelShown hook.
     */
    public void editorShown()
    {
      super.editorShown();

      PropertiesInfoPanel.PropertiesNode node = (PropertiesInfoPanel.PropertiesNode)getContext().getNode();
      node.panelShown();
    }

    public boolean isEditable()
    {
      PropertiesInfoPanel panel = ((PropertiesInfoPanel.PropertiesNode)getContext().getNode()).getInfoPanel();
      return panel.isEditable();
    }

    public void setEditable(boolean editable)
    {
      PropertiesInfoPanel panel = ((PropertiesInfoPanel.PropertiesNode)getContext().getNode()).getInfoPanel();
      panel.setEditable(editable);
    }

    /**
     * Asks the panel for the help id of its selected tab; a null id gives no HelpInfo.
     */
    public HelpInfo getHelpInfo() {
      String helpID = ((PropertiesInfoPanel.PropertiesNode)getContext().getNode()).m_panel.getHelpID();
      if (helpID != null) {
        return new HelpInfo(helpID);
      }

      return null;
    }
  }

  /**
   * IDE node that carries a PropertiesInfoPanel. Its labels, icon, GUI and URL all come from that
   * panel.
   */
  public static class PropertiesNode extends Node {
    private PropertiesInfoPanel m_panel;

    public PropertiesNode(PropertiesInfoPanel panel) {
      this.m_panel = panel;
    }

    /**
     * The base panel's getIcon returns null, so the node falls back to the Node default unless a
     * subclass supplies an icon.
     */
    public Icon getIcon() {
      if (this.m_panel.getIcon() != null) {
        return this.m_panel.getIcon();
      }
      return super.getIcon();
    }

    public String getLongLabel() {
      return getShortLabel();
    }

    /**
     * Label by properties type, checked in this order: database gives the project name; column
     * gives its parent's name, a dot and the column text (for example "EMP.ENAME"); table gives
     * its owning user's name, a dot and the table text; anything else gives its toString.
     */
    public String getShortLabel() {
      if ((this.m_panel.getMigrationProperties() instanceof DatabaseProperties))
        return ((DatabaseProperties)this.m_panel.getMigrationProperties()).getProject().getProjectName();
      if ((this.m_panel.getMigrationProperties() instanceof ColumnProperties))
        return this.m_panel.getMigrationProperties().getParent().getName() + "." + this.m_panel.getMigrationProperties().toString();
      if ((this.m_panel.getMigrationProperties() instanceof TableProperties)) {
        return ((TableProperties)this.m_panel.getMigrationProperties()).getDBObject().getUser().getName() + "." + this.m_panel.getMigrationProperties().toString();
      }
      return this.m_panel.getMigrationProperties().toString();
    }

    public String getToolTipText()
    {
      return getShortLabel();
    }

    public JComponent getGUI() {
      return this.m_panel.getEditorGUI();
    }

    public URL getURL() {
      return this.m_panel.getNodeURL();
    }

    public PropertiesInfoPanel getInfoPanel() {
      return this.m_panel;
    }

    protected void panelShown() {
      this.m_panel.panelShown();
    }
  }

  /**
   * Tells the IDE to use PropertiesEditor for PropertiesNode. The menu spec is empty.
   */
  public static class PropertiesEditorAddin extends EditorAddin
  {
    public Class<?> getEditorClass()
    {
      return PropertiesInfoPanel.PropertiesEditor.class;
    }

    public MenuSpec getMenuSpecification()
    {
      return new MenuSpec("", null);
    }

    /**
     * Registration happens here, and openAsEditor registers this addin the first time it runs.
     */
    public void initialize() {
      super.initialize();
      Class[] nodeTypes = { PropertiesInfoPanel.PropertiesNode.class };
      EditorManager.getEditorManager().register(this, nodeTypes);
    }
  }

  /**
   * Listens on both the dialog and the editor tab panes and works out the selected index from the
   * event source.
   */
  private class TabChangeListener
    implements ChangeListener
  {
    private TabChangeListener()
    {
    }

    /**
     * Reloads only the selected tab, and only if its flag is set. The flag is cleared afterwards
     * so later selections do not reload it again.
     */
    private void updateDataOvertime(int index)
    {
      if ((index == 0) && (PropertiesInfoPanel.this.bGenUpdateFlag)) {
        PropertiesInfoPanel.this.updateGeneralPanel();
        PropertiesInfoPanel.this.bGenUpdateFlag = false;
      } else if ((index == 1) && (PropertiesInfoPanel.this.bScanUpdateFlag)) {
        PropertiesInfoPanel.this.updateScanPanel();
        PropertiesInfoPanel.this.bScanUpdateFlag = false;
      } else if ((index == 2) && (PropertiesInfoPanel.this.bCleanUpdateFlag)) {
        PropertiesInfoPanel.this.updateCleansingPanel();
        PropertiesInfoPanel.this.bCleanUpdateFlag = false;
      } else if ((index == 3) && (PropertiesInfoPanel.this.bConvertUpdateFlag)) {
        PropertiesInfoPanel.this.updateConvertingPanel();
        PropertiesInfoPanel.this.bConvertUpdateFlag = false;
      }
    }

    public void stateChanged(ChangeEvent e)
    {
      // Apply is shown on every tab except Readiness, where it is hidden.
      PropertiesInfoPanel.this.diaApply.setVisible(true);

      boolean isPrepared = false;
      int index = ((JTabbedPane)e.getSource()).getSelectedIndex();
      if (index == 1) {
        // isPrepared is true only when this event builds the panel. A tab built now skips the
        // flag-driven reload. For example, the first visit to Scanning after close builds the
        // panel and leaves bScanUpdateFlag set, and the next visit reloads it and clears the flag.
        isPrepared = PropertiesInfoPanel.this.scanPanel == null;
        if (isPrepared) {
          PropertiesInfoPanel.this.m_sPane.setViewportView(PropertiesInfoPanel.this.getScanPanel());
          PropertiesInfoPanel.this.m_sPane.getViewport().setOpaque(false);
        }
      }
      else if (index == 2) {
        isPrepared = PropertiesInfoPanel.this.cleansingPanel == null;
        if (isPrepared) {
          PropertiesInfoPanel.this.m_cPane.setViewportView(PropertiesInfoPanel.this.getCleansingPanel());
          PropertiesInfoPanel.this.m_cPane.getViewport().setOpaque(false);
        }

        PropertiesInfoPanel.this.diaApply.setVisible(false);
      }
      else if (index == 3) {
        isPrepared = PropertiesInfoPanel.this.convertingPanel == null;
        if (isPrepared) {
          PropertiesInfoPanel.this.m_coPane.setViewportView(PropertiesInfoPanel.this.getConvertingPanel());
          PropertiesInfoPanel.this.m_coPane.getViewport().setOpaque(false);
        }
      }
      else if (index == 0) {
        PropertiesInfoPanel.this.updateBtnPanelForGeneralTab();
      }

      if (!isPrepared)
        updateDataOvertime(index);
    }
  }

  /**
   * Read-only scan summary. There is one row per data type in the properties' type list, followed
   * by "Total" and "Total %" rows. Column 0 holds labels, columns 1-5 hold the five result
   * categories and column 6 holds the row total. useSchedule chooses between the actual and the
   * scheduled count matrices.
   */
  public static class ScanResultsTableModel extends AbstractTableModel
  {
    private boolean useSchedule = false;

    /**
     * Grand totals, computed once in the constructor. They do not follow later calls to
     * updateScanResults.
     */
    private long totalCells = 0L;
    private long totalScheduledCells = 0L;
    /**
     * Scratch values that getValueAt overwrites on every summary-row call; they keep no state
     * between calls.
     */
    private BigDecimal divisor;
    private BigDecimal dividend;
    private List<Integer> types;
    /**
     * Columns 1-5 follow the second index of results: changeless, convertible, too large, over
     * limit, invalid.
     */
    static String[] columnNames = { "", PropertiesInfoPanel.s_bundle.getString("CHANGELESS"), PropertiesInfoPanel.s_bundle.getString("CONVERTIBLE"), PropertiesInfoPanel.s_bundle.getString("TOO_LARGE"), PropertiesInfoPanel.s_bundle.getString("OVER_LIMIT"), PropertiesInfoPanel.s_bundle.getString("INVALID_BINARY"), "Total" };

    static String[] classfi = { "", PropertiesInfoPanel.s_bundle.getString("INVALID_BINARY"), PropertiesInfoPanel.s_bundle.getString("OVER_LIMIT"), PropertiesInfoPanel.s_bundle.getString("TOO_LARGE"), PropertiesInfoPanel.s_bundle.getString("CONVERTIBLE"), PropertiesInfoPanel.s_bundle.getString("CHANGELESS") };

    /**
     * Entries 0-5 are looked up through getRowIndex; getValueAt returns the two total labels as
     * literals.
     */
    static String[] rowNames = { "VARCHAR2", "CHAR", "LONG", "CLOB", "VARRAY", "ANYDATA", "Total", "Total %" };
    static String cells = PropertiesInfoPanel.s_bundle.getString("CELLS");
    MigrationProperties properties;
    /**
     * Indexed by [getRowIndex(type)][category], with six type rows and five categories. Types
     * missing from the query results keep 0.
     */
    long[][] results = new long[6][5];
    long[][] scheduledResults = new long[6][5];

    /**
     * Fills the matrices first, then falls back to querying the type list when the properties have
     * none. A failed fallback query is ignored. The grand totals sum all 30 cells of each matrix.
     */
    public ScanResultsTableModel(MigrationProperties p)
    {
      this.properties = p;
      this.types = this.properties.getDataTypeList();

      updateScanResults();

      if (this.types == null) {
        try {
          List dataTypeList = ScanResult.getInstance(this.properties.getProject().getConnectionInfo()).queryDataTypeList(this.properties);
          this.properties.setDataTypeList(dataTypeList);
          this.types = this.properties.getDataTypeList();
        }
        catch (Exception localException) {
        }
      }
      this.totalCells = 0L;
      this.totalScheduledCells = 0L;
      for (int i = 0; i < this.results.length; i++) {
        for (int j = 0; j < this.results[i].length; j++) {
          this.totalCells += this.results[i][j];
          this.totalScheduledCells += this.scheduledResults[i][j];
        }
      }
    }

    public int getColumnCount()
    {
      return 7;
    }

    /**
     * For example, 3 types give 5 rows: rows 0-2 are the types, row 3 is Total and row 4 is Total
     * %.
     */
    public int getRowCount() {
      return this.types.size() + 2;
    }

    /**
     * Cells are strings with the "cells" suffix. Summary rows for columns 1-5 sum that category
     * over all six matrix rows, not only the listed types. Total % is that sum times 100 over the
     * grand total, rounded half-up to 3 decimals. For example, 250 of 1000 gives "25.000%".
     */
    public Object getValueAt(int row, int col) {
      switch (col) {
      case 0:
        if (row < this.types.size()) {
          return rowNames[getRowIndex(this.types.get(row).intValue())];
        }
        if (row == this.types.size()) {
          return "Total";
        }

        if (row == this.types.size() + 1) {
          return "Total %";
        }
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
        if (row < this.types.size()) {
          if (isScheduled()) {
            return this.scheduledResults[getRowIndex(this.types.get(row).intValue())][(col - 1)] + cells;
          }
          return this.results[getRowIndex(this.types.get(row).intValue())][(col - 1)] + cells;
        }

        long total = 0L;
        if (isScheduled()) {
          for (int i = 0; i < 6; i++) {
            total += this.scheduledResults[i][(col - 1)];
          }
          this.divisor = new BigDecimal(this.totalScheduledCells);
        } else {
          for (int i = 0; i < 6; i++) {
            total += this.results[i][(col - 1)];
          }
          this.divisor = new BigDecimal(this.totalCells);
        }

        if (row == this.types.size()) {
          return total + cells;
        }
        if (row == this.types.size() + 1) {
          // A zero grand total returns an empty cell instead of dividing by zero.
          if (this.divisor.intValue() == 0) {
            return "";
          }
          this.dividend = new BigDecimal(total);
          return "" + this.dividend.multiply(new BigDecimal(100)).divide(this.divisor, 3, RoundingMode.HALF_UP) + "%";
        }

      case 6:
        // For a type row, the sum of its five categories in the chosen matrix.
        if (row < this.types.size()) {
          if (isScheduled()) {
            return totalScheduledCellsGroupByType(row) + cells;
          }
          return totalActualCellsGroupByType(row) + cells;
        }

        if (row == this.types.size()) {
          if (isScheduled()) {
            return "" + this.totalScheduledCells + cells;
          }
          return "" + this.totalCells + cells;
        }

        if (row == this.types.size() + 1) {
          // Column 6's percentage row is fixed at 100%, since it is the grand total over itself.
          return "100%";
        }
        break;
      default:
        break;
      }

      return "";
    }

    /**
     * Sums the five category counts of the actual matrix for the type shown at this table row.
     */
    private long totalActualCellsGroupByType(int row)
    {
      long total = 0L;
      for (int col = 0; col < 5; col++) {
        total += this.results[getRowIndex(this.types.get(row).intValue())][col];
      }
      return total;
    }

    private long totalScheduledCellsGroupByType(int row) {
      long total = 0L;
      for (int col = 0; col < 5; col++) {
        total += this.scheduledResults[getRowIndex(this.types.get(row).intValue())][col];
      }
      return total;
    }

    /**
     * Together with removeTableModelListener, this override registers and removes nothing, so the
     * model keeps no listeners.
     */
    public void addTableModelListener(TableModelListener l)
    {
    }

    public Class<?> getColumnClass(int column)
    {
      return String.class;
    }

    public String getColumnName(int column)
    {
      return columnNames[column];
    }

    /**
     * Maps a type code to its matrix row, for example 112 to 3, which rowNames labels CLOB. Any
     * code not listed also yields 0, the same as code 1. updateScanResults repeats this mapping,
     * so both must change together.
     */
    public int getRowIndex(int type)
    {
      int index = 0;
      switch (type) {
      case 1:
        index = 0;
        break;
      case 96:
        index = 1;
        break;
      case 8:
        index = 2;
        break;
      case 112:
        index = 3;
        break;
      case 123:
        index = 4;
        break;
      case 58:
        index = 5;
      }

      return index;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
      return false;
    }

    public void removeTableModelListener(TableModelListener l)
    {
    }

    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {
    }

    public void setSchedule(boolean useSchedule) {
      this.useSchedule = useSchedule;
    }

    public boolean isScheduled() {
      return this.useSchedule;
    }

    /**
     * Each returned map is one type. Its TYPE picks the matrix row, and ten BigDecimal values fill
     * the actual row and the scheduled row (the SC_ keys). A type seen twice overwrites its row. A
     * missing key or failed query is logged, and rows filled before the failure remain.
     */
    public void updateScanResults() {
      Project project = this.properties.getProject();
      try
      {
        ScanResult sr = ScanResult.getInstance(project.getConnectionInfo());

        List l = sr.queryScanResultByType(this.properties);

        for (int i = 0; i < l.size(); i++) {
          Map result = (Map)l.get(i);

          int row = 0;
          switch (((BigDecimal)result.get("TYPE")).intValue()) {
          case 1:
            row = 0;
            break;
          case 96:
            row = 1;
            break;
          case 8:
            row = 2;
            break;
          case 112:
            row = 3;
            break;
          case 123:
            row = 4;
            break;
          case 58:
            row = 5;
          }

          BigDecimal changeless = (BigDecimal)result.get("CHANGELESS");
          this.results[row][0] = changeless.longValue();

          BigDecimal convertible = (BigDecimal)result.get("CONVERTIBLE");
          this.results[row][1] = convertible.longValue();

          BigDecimal too_large = (BigDecimal)result.get("TOO_LARGE");
          this.results[row][2] = too_large.longValue();

          BigDecimal over_limit = (BigDecimal)result.get("OVER_LIMIT");
          this.results[row][3] = over_limit.longValue();

          BigDecimal invalid = (BigDecimal)result.get("INVALID");
          this.results[row][4] = invalid.longValue();

          BigDecimal schedChangeless = (BigDecimal)result.get("SC_CHANGELESS");
          this.scheduledResults[row][0] = schedChangeless.longValue();

          BigDecimal schedConvertible = (BigDecimal)result.get("SC_CONVERTIBLE");
          this.scheduledResults[row][1] = schedConvertible.longValue();

          BigDecimal scheduled_too_large = (BigDecimal)result.get("SC_TOO_LARGE");
          this.scheduledResults[row][2] = scheduled_too_large.longValue();

          BigDecimal scheduled_over_limit = (BigDecimal)result.get("SC_OVER_LIMIT");
          this.scheduledResults[row][3] = scheduled_over_limit.longValue();

          BigDecimal scheduled_invalid = (BigDecimal)result.get("SC_INVALID");
          this.scheduledResults[row][4] = scheduled_invalid.longValue();
        }
      }
      catch (Exception e) {
        LogUtil.logException(LogUtil.getInstance().getLogger(PropertiesInfoPanel.ScanResultsTableModel.class.getName()), e);
      }
    }
  }
}
