/*
 * Builds the database conversion view and drives a conversion run from it. The view is a vertical
 * split: the step list is on top, and below it sit the selected step's description, a table of SQL
 * statements with error navigation, and the execution status. One Convert button moves between
 * Convert, Stop and Continue by changing its action command, and a single listener dispatches on
 * that command. The last panel, its model, its step group and its button are kept in static
 * fields, so getInstance can reuse them and the nested editor classes can reach them. CPNode wraps
 * the panel for the IDE, ConversionPanelEditorAddin registers ConversionPanelEditor for that node
 * type, and the editor reacts to disconnect, abort, repository and scan events.
 */
package oracle.duma.gui.conversion.panel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.Box;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

import oracle.duma.gui.common.DUMAContext;
import oracle.duma.gui.common.Editable;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.ProjectNode;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.cmd.DMUEditorNode;
import oracle.duma.gui.common.cmd.EditorNodeCloseAction;
import oracle.duma.gui.common.components.ProgressMonitor;
import oracle.duma.gui.common.components.label.URLLabel;
import oracle.duma.gui.common.components.scroll.ScrollMarker;
import oracle.duma.gui.common.event.DUMAEvent;
import oracle.duma.gui.common.event.EventDispatcher;
import oracle.duma.gui.common.event.EventHandler;
import oracle.duma.gui.common.event.EventID;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.status.RunStatus;
import oracle.duma.gui.common.status.SQLStatus;
import oracle.duma.gui.conversion.ActionOption;
import oracle.duma.gui.conversion.model.ConvertorStepModel;
import oracle.duma.gui.conversion.model.DBConvertorModel;
import oracle.duma.gui.conversion.panel.step.ConversionStepPanelGroup;
import oracle.duma.gui.conversion.plan.PlansPanel;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.menu.ProjectAction;
import oracle.duma.gui.panel.SQLDetailModel;
import oracle.duma.gui.panel.SQLDetailModelListener;
import oracle.duma.gui.panel.SQLDetailsPanel;
import oracle.duma.gui.scan.wizard.ScanWizardController;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.gui.util.RoundPanel;
import oracle.duma.gui.util.SortableTableModel;
import oracle.duma.gui.util.WrapLabel;
import oracle.duma.gui.util.WrappedLabel;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogMessageType;
import oracle.ide.AddinManager;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controls.JWrappedLabel;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorAddin;
import oracle.ide.editor.EditorManager;
import oracle.ide.editor.OpenEditorOptions;
import oracle.ide.help.HelpInfo;
import oracle.ide.model.ElementAttributes;
import oracle.ide.model.UpdateMessage;
import oracle.ide.util.MenuSpec;
import oracle.javatools.dialogs.MessageDialog;

/**
 * Listens for property changes from the step group, which report selection and SQL status changes.
 * Editable lets the node and the editor pass edit state through to this panel.
 */
public class ConversionPanel implements PropertyChangeListener, Editable
{
  private static ResourceBundle s_bundle = ResourceBundle.getBundle("oracle.duma.gui.conversion.ConversionTranslations");
  private static DMULogger s_logger = DMULogger.getLogger(ConversionPanel.class.getName());
  /**
   * Takes four values in this order: status description, error code, error message and action
   * note. updateSQLStatusLabel formats the same literal text.
   */
  public static final String ERROR_MSG_FORMAT = "<html><font color=red><p>%s</p><p>%s -- %s</p><br><p>%s</p></font></html>";
  /**
   * The Convert button listener compares against the literal strings, so these three values must
   * stay equal to the literals used there and in the button setup.
   */
  private static final String COMMAND_CONVERT = "Convert";
  private static final String COMMAND_STOP = "Stop";
  private static final String COMMAND_CONTINUE = "Continue";
  public static final String EDIT = "edit";
  /**
   * Shared by every panel instance and by the nested editor and node classes. getInstance and
   * refreshPanel replace it, and the editor's event handling and CPNode.isDirty read it.
   */
  private static DBConvertorModel m_model;
  private WrappedLabel m_infoLabel;
  private JPanel m_SQLPanel;
  private JLabel m_titleLabel = new JLabel();
  private JLabel m_statusLabel = new JLabel();
  private JLabel m_sqlLabel = new JLabel(s_bundle.getString("SQL_STATEMENT"));
  private JLabel m_sqlStatusLabel = new JLabel(s_bundle.getString("STATEMENT_EXECUTION_STATUS"));
  private SQLDetailsPanel m_sqlPanel;
  private SQLDetailsPanel.DetailsTable m_currentSqlTable;
  private JLabel m_sqlStatus = new JLabel();
  /**
   * Static and reassigned in each new panel's initGUI, so the shared field always refers to the
   * button of the most recently built panel.
   */
  private static JButton m_convertButton;
  /**
   * Set by stopConversion so that updateButtonState can dispose of a warning dialog that is still
   * open when the run ends.
   */
  private JDialog m_stopDialog;
  /**
   * Holds the most recently created Convert button listener.
   */
  private static ActionListener s_convertListener;
  private JCheckBox m_showError;
  private JButton m_preError;
  private JButton m_nextError;
  private RoundPanel m_messagePanel = new RoundPanel(GuiUtil.COLOR_TITLE_BLUE, 1, 10);
  /**
   * Static so that the arrow-key and Alt-key actions can reach the step group without an outer
   * instance.
   */
  private static ConversionStepPanelGroup m_stepsPanel;
  /**
   * A vertical split, with steps on top and details below.
   */
  private JSplitPane m_splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
  private JPanel m_gui = new JPanel();
  /**
   * The cached panel that getInstance returns; clearCache resets it to null.
   */
  private static ConversionPanel instance;
  /**
   * Editor node for this panel; convertImpl and continueConversion retitle it, and the
   * button-state methods mark it dirty or clean.
   */
  private CPNode node;
  /**
   * Created on the first openAsEditor call and reused afterwards, so every open request passes the
   * same context to the editor manager.
   */
  private Context context = null;
  private boolean m_isEitable = true;

  /**
   * A random integer from 0 to 9. CPNode builds its URL from it.
   */
  private Integer identifiyer = (int)(Math.random() * 10.0D);
  /**
   * Position within the first scroll marker's row list; -1 means no error has been visited yet.
   * FindErrorAction moves it, and every reload of the full SQL page resets it.
   */
  private int m_currentIndex = -1;

  /**
   * Action-map keys for setHotKeyForStepPanel, which writes the same literal strings when it binds
   * them.
   */
  private static final String DOWN = "DOWN";

  private static final String UP = "UP";

  private static final String PRE = "PRE";

  private static final String APP = "APP";

  private static final String SYSTEM = "SYSTEN";

  private static final String ADCS = "ADCS";

  private static final String POST = "POST";

  /**
   * Builds a new panel when none is cached, when the model's project is in validation mode, or
   * when the cached model's project does not equal the new one. Otherwise the cached panel is
   * refreshed with the new model. The short-circuit guarantees m_model is read only after instance
   * is known to exist. Example: a second call for the same non-validation project takes the
   * refreshPanel branch and returns the same object.
   */
  public static ConversionPanel getInstance(DBConvertorModel model)
  {
    Project project = model.getDBConvertor().getProject();
    if ((instance == null) || (project.isValidationMode()) || (!m_model.getDBConvertor().getProject().equals(project))) {
      instance = new ConversionPanel(model);
    } else {
      refreshPanel(model);
    }
    return instance;
  }

  /**
   * After this call the next getInstance builds a fresh panel. The static model, step group and
   * button stay as they were until that happens.
   */
  public static void clearCache() {
    PlansPanel.cleanCache();
    instance = null;
  }

  /**
   * m_model and m_stepsPanel must be set before initGUI, because initGUI wraps the step group and
   * reads the model's project mode for the key bindings. The node is created after the GUI exists,
   * so CPNode.getGUI returns a built panel.
   */
  private ConversionPanel(DBConvertorModel model)
  {
    m_model = model;
    m_stepsPanel = new ConversionStepPanelGroup(model);
    initGUI();

    this.node = new CPNode(this);
    m_convertButton.setEnabled(true);
    m_convertButton.setActionCommand("Convert");
  }

  /**
   * Always reads the group's current selection rather than the event's values. A "Selection
   * Changed" event clears the errors-only checkbox. The table reload passes refresh as false only
   * for an "SQLStatus" event, compared without regard to case.
   */
  public void propertyChange(PropertyChangeEvent evt) {
    ConvertorStepModel convertorStepModel = m_stepsPanel.getCurrentSelectedPanel().getStepModel();
    m_infoLabel.setText(convertorStepModel.getDesc() + "\n");
    m_sqlPanel.updateInfoLabel(null);
    if ((m_showError.isSelected()) && ("Selection Changed".equals(evt.getPropertyName())))
      m_showError.setSelected(false);
    updateSQLPanel(convertorStepModel, !"SQLStatus".equalsIgnoreCase(evt.getPropertyName()));
  }

  /**
   * Setting the status to NOT_START is what lets convertDB accept the next Convert click. The
   * button is also put back to Convert, because a previous run may have left it on Stop or
   * Continue.
   */
  private static void refreshPanel(DBConvertorModel model)
  {
    m_model = model;
    m_model.setStatus(RunStatus.NOT_START);

    m_stepsPanel.refreshStepModel(model);

    m_convertButton.setEnabled(true);
    m_convertButton.setText(DialogConstants.BUTTON_CONVERT);
    m_convertButton.setActionCommand("Convert");
    m_convertButton.setMnemonic(KeyEvent.VK_C);
  }

  /**
   * Registers the editor addin the first time this runs, then asks the editor manager to open a
   * ConversionPanelEditor for this panel's node context.
   */
  public void openAsEditor()
  {
    AddinManager manager = AddinManager.getAddinManager();
    if (!manager.isRegisteredAddin(ConversionPanelEditorAddin.class.getName()))
    {
      manager.registerAddin(ConversionPanelEditorAddin.class.getName());
    }
    if (this.context == null) this.context = Context.newIdeContext(this.node);
    OpenEditorOptions oe = new OpenEditorOptions(this.context, ConversionPanelEditor.class);
    oe.setFlags(5, true);
    oe.setFlags(1, true);
    EditorManager.getEditorManager().openEditor(oe);
  }

  /**
   * Opens the editor directly on the event dispatch thread; from any other thread the open is
   * posted to that thread.
   */
  public void openEditorSafely() {
    if (SwingUtilities.isEventDispatchThread()) {
      openAsEditor();
    } else
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          ConversionPanel.this.openAsEditor();
        }
      });
  }

  /**
   * Delegates to the current SQL table, so it depends on initGUI having created that table.
   */
  public SQLDetailModelListener getSQLDetailModelListener()
  {
    return this.m_currentSqlTable.getSQLDetailModelListener();
  }

  private void initGUI() {
    initInfoLabel();
    initSQLDetailsPanel();

    int index = 0;
    this.m_titleLabel.setText(s_bundle.getString("CONVERSION_PANEL_TITLE"));
    this.m_titleLabel.setFont(GuiUtil.TITLE_FONT);
    this.m_titleLabel.setForeground(GuiUtil.COLOR_TITLE_BLUE);

    RoundPanel stepsPanel = new RoundPanel(GuiUtil.COLOR_TITLE_BLUE, 1, 10);

    stepsPanel.setBackground(Color.white);
    stepsPanel.setLayout(new GridBagLayout());

    JScrollPane scrollPane = new JScrollPane(m_stepsPanel);
    m_stepsPanel.addSelectionChangeListener(this);
    m_stepsPanel.setSelectedIndex(0);
    scrollPane.getViewport().setOpaque(true);
    scrollPane.getViewport().setBackground(Color.white);

    // The scroll pane takes row 0 and spans every column, and both of its weights are 1, so it
    // fills the rounded steps box.
    stepsPanel.add(scrollPane, new GridBagConstraints(0, index++, GridBagConstraints.REMAINDER, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 10, 6, 10), 0, 0));

    this.m_messagePanel.setLayout(new GridBagLayout());
    this.m_messagePanel.setBackground(Color.white);
    int idx = 0;
    this.m_statusLabel.setText(s_bundle.getString("CONVERSION_PANEL_DES"));
    // Each idx++ stacks the next component one row lower. The rows are: status text, step
    // description, SQL header with error controls, SQL table, status caption and status value.
    this.m_messagePanel.add(this.m_statusLabel, new GridBagConstraints(0, idx++, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 10, 0, 0), 0, 0));

    this.m_messagePanel.add(this.m_infoLabel, new GridBagConstraints(0, idx++, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(8, 10, 0, 10), 0, 0));

    this.m_showError = new JCheckBox(s_bundle.getString("SHOW_ONLY_ERRORS"));
    this.m_showError.setBorder(null);
    this.m_showError.setOpaque(false);
    this.m_showError.setMnemonic(KeyEvent.VK_S);
    this.m_showError.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ConversionPanel.this.showOnlyErrors(ConversionPanel.this.m_showError.isSelected());
      }
    });
    this.m_preError = new JButton(GuiUtil.getIcon("previous_ena.png"));
    this.m_preError.setBorder(null);
    this.m_preError.setOpaque(false);
    this.m_preError.setMnemonic(KeyEvent.VK_J);
    this.m_preError.setActionCommand("preError");
    this.m_preError.setToolTipText(s_bundle.getString("PRE_ERROR_TOOLTIP"));
    this.m_preError.addActionListener(new FindErrorAction());
    this.m_nextError = new JButton(GuiUtil.getIcon("next_ena.png"));
    this.m_nextError.setBorder(null);
    this.m_nextError.setOpaque(false);
    this.m_nextError.setMnemonic(KeyEvent.VK_K);
    this.m_nextError.setActionCommand("nextError");
    this.m_nextError.setToolTipText(s_bundle.getString("NEXT_ERROR_TOOLTIP"));
    this.m_nextError.addActionListener(new FindErrorAction());

    JPanel messagePanel = new JPanel();
    messagePanel.setOpaque(false);
    // Right-aligns the checkbox and the error navigation buttons.
    messagePanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
    messagePanel.add(this.m_showError);
    messagePanel.add(this.m_preError);
    messagePanel.add(this.m_nextError);

    // The error controls stay hidden until updateSQLPanel, showOnlyErrorsImpl or a run-state
    // update finds marked error rows.
    this.m_showError.setVisible(false);
    this.m_preError.setVisible(false);
    this.m_nextError.setVisible(false);

    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    panel.add(this.m_sqlLabel, "West");
    panel.add(Box.createGlue(), "Center");
    panel.add(messagePanel, "East");
    this.m_messagePanel.add(panel, new GridBagConstraints(0, idx++, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(6, 10, 0, 10), 0, 0));

    // The table starts with an empty list; initializeData or updateSQLPanel loads the rows later.
    List sqlDetailModels = new ArrayList();
    this.m_sqlPanel = new SQLDetailsPanel(sqlDetailModels, m_model);
    this.m_sqlPanel.setParentContainer(this);
    this.m_currentSqlTable = this.m_sqlPanel.getDetailsTable();
    this.m_messagePanel.add(this.m_sqlPanel.getView(), new GridBagConstraints(0, idx++, 1, 1, 1.0D, 1.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(8, 10, 0, 10), 0, 0));

    this.m_currentSqlTable.updateColumnWidth();
    // A mouse click on a row refreshes the status box for the newly selected statement.
    this.m_currentSqlTable.addMouseListener(new SSelectionListener());

    this.m_messagePanel.add(this.m_sqlStatusLabel, new GridBagConstraints(0, idx++, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 10, 0, 10), 0, 0));

    // The ipady value of 30 gives the status box extra height for multi-line HTML error text.
    this.m_messagePanel.add(this.m_sqlStatus, new GridBagConstraints(0, idx++, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(8, 10, 10, 10), 0, 30));

    // The status caption and value are shown only while a run is active; setRunningMode toggles
    // them.
    this.m_sqlStatusLabel.setVisible(false);
    this.m_sqlStatus.setVisible(false);
    this.m_sqlStatus.setFont(GuiUtil.TEXT_FONT);
    this.m_sqlStatus.setForeground(GuiUtil.getHTMLColor("#000000"));
    this.m_sqlStatus.setBackground(GuiUtil.getHTMLColor("#f6f6f6"));
    this.m_sqlStatus.setBorder(new LineBorder(GuiUtil.getHTMLColor("#cccccc")));

    this.m_gui.setLayout(new GridBagLayout());

    this.m_splitPane.setOneTouchExpandable(true);
    JPanel panel1 = new JPanel();
    JPanel panel2 = new JPanel();
    panel1.setOpaque(false);
    panel2.setOpaque(false);
    panel1.setLayout(new GridBagLayout());
    panel2.setLayout(new GridBagLayout());
    int idx1 = 0;
    panel1.add(this.m_titleLabel, new GridBagConstraints(0, idx1++, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 10), 0, 0));

    panel1.add(stepsPanel, new GridBagConstraints(0, idx1++, 1, 1, 1.0D, 1.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(6, 10, 3, 10), 0, 0));

    JLabel stepLable = new JLabel(s_bundle.getString("CONVERSION_STEP_DETAILS"));
    stepLable.setFont(GuiUtil.TITLE_FONT);
    stepLable.setForeground(GuiUtil.COLOR_TITLE_BLUE);
    int idx2 = 0;
    panel2.add(stepLable, new GridBagConstraints(0, idx2++, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 10, 0, 10), 0, 0));

    panel2.add(this.m_messagePanel, new GridBagConstraints(0, idx2++, 1, 1, 1.0D, 0.6D, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(6, 10, 10, 10), 0, 0));

    this.m_splitPane.add(panel1, "top");
    this.m_splitPane.add(panel2, "bottom");
    // The divider starts 170 pixels from the top, which leaves the larger share of the height to
    // the details part.
    this.m_splitPane.setDividerLocation(170);
    this.m_splitPane.setBorder(null);
    this.m_splitPane.setOpaque(false);
    this.m_gui.setLayout(new BorderLayout());
    this.m_gui.add(this.m_splitPane, "Center");
    this.m_gui.setBackground(GuiUtil.COLOR_BLUE);
    // Replaces the shared static button, so from this point the static methods act on this panel's
    // button.
    this.m_convertButton = new JButton(DialogConstants.BUTTON_CONVERT);

    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new GridBagLayout());
    buttonPanel.add(Box.createGlue(), new GridBagConstraints(0, idx2, 1, 1, 1.0D, 0.0D, GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(0, 10, 10, 0), 0, 0));

    buttonPanel.add(this.m_convertButton, new GridBagConstraints(1, idx2, 1, 1, 0.0D, 0.0D, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 10, 10, 10), 0, 0));

    buttonPanel.setOpaque(true);
    buttonPanel.setBackground(GuiUtil.COLOR_BLUE);

    this.m_gui.add(buttonPanel, "South");

    if (s_convertListener != null) {
      this.m_convertButton.removeActionListener(s_convertListener);
    }
    // Takes the command from the event first, then from the button model, then from the button
    // text. Each of the three known commands maps to one handler, and any other value does
    // nothing.
    s_convertListener = new ActionListener()
    {
      public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        if (command == null) command = ((JButton)e.getSource()).getModel().getActionCommand();
        if (command == null) command = ((JButton)e.getSource()).getText();
        if (command.equals("Convert")) {
          ConversionPanel.this.convertDB();
        } else if (command.equals("Stop")) {
          ConversionPanel.this.stopConversion();
        } else if (command.equals("Continue")) {
          ConversionPanel.this.continueConversion();
        }
      }
    };
    this.m_convertButton.addActionListener(s_convertListener);

    this.m_convertButton.setMnemonic(KeyEvent.VK_C);

    setHotKeyForStepPanel();
  }

  /**
   * Loads the first step's statements regardless of which step is selected, and needs initGUI to
   * have created the table.
   */
  public void initializeData() {
    this.m_currentSqlTable.updateData(m_stepsPanel.getFirstPanel().getStepModel().getSqls());
  }

  /**
   * The bindings use the focused-window condition, so the shortcuts reach the step group even when
   * focus is elsewhere in the window.
   */
  private void setHotKeyForStepPanel()
  {
    InputMap inputMap = m_stepsPanel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
    ActionMap actionMap = m_stepsPanel.getActionMap();

    // The bindings work while focus is anywhere in the window.
    inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), "DOWN");
    actionMap.put("DOWN", new AbstractAction() {
      public void actionPerformed(ActionEvent e) {
        ConversionPanel.m_stepsPanel.gotoNextStep();
      }
    });
    inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), "UP");
    actionMap.put("UP", new AbstractAction() {
      public void actionPerformed(ActionEvent e) {
        ConversionPanel.m_stepsPanel.gotoPriviousStep();
      }
    });
    // Each KeyAction selects a step by position, so these indexes must
    // follow the step order in the group. In validation mode Alt+O selects position 2, and
    // otherwise position 4.
    inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.ALT_MASK), "PRE");
    actionMap.put("PRE", new KeyAction(0));
    inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.ALT_MASK), "APP");
    actionMap.put("APP", new KeyAction(1));

    // Uses the same validation-mode check as getInstance, so the bindings match the number of
    // steps the group was built with.
    if (m_model.getDBConvertor().getProject().isValidationMode())
    {
      inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.ALT_MASK), "POST");
      actionMap.put("POST", new KeyAction(2));
    }
    else
    {
      inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.ALT_MASK), "SYSTEN");
      actionMap.put("SYSTEN", new KeyAction(2));
      inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.ALT_MASK), "ADCS");
      actionMap.put("ADCS", new KeyAction(3));
      inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.ALT_MASK), "POST");
      actionMap.put("POST", new KeyAction(4));
    }
  }

  private void initInfoLabel() {
    this.m_infoLabel = new WrappedLabel();
    this.m_infoLabel.setFont(GuiUtil.TEXT_FONT);
    this.m_infoLabel.setForeground(GuiUtil.getHTMLColor("#000000"));
    this.m_infoLabel.setBackground(GuiUtil.getHTMLColor("#f6f6f6"));
    this.m_infoLabel.setBorder(new LineBorder(GuiUtil.getHTMLColor("#cccccc")));
  }

  private void initSQLDetailsPanel()
  {
    this.m_SQLPanel = new JPanel();
    this.m_SQLPanel.setLayout(new BorderLayout());
  }

  /**
   * Loads the step's cached SQL page together with the model's error indexes for that step. If no
   * table exists yet, a details panel is built for the page instead. Otherwise the errors-only
   * checkbox is cleared and the error controls are reset from the first marker's row count.
   * Example: with 3 marked rows all three controls appear, Previous is disabled, Next is enabled
   * and the index is -1, so the first Next lands on marked row 0.
   */
  private void updateSQLPanel(ConvertorStepModel stepModel, boolean refresh) {
    SQLDefaultCachePage page = stepModel.getSQLPage(true);
    if (this.m_currentSqlTable == null) {
      this.m_sqlPanel = new SQLDetailsPanel(page.getSQLDetailModelList(), m_model);
      this.m_sqlPanel.setParentContainer(this);

      this.m_currentSqlTable = this.m_sqlPanel.getDetailsTable();
    } else {
      boolean isShowErrorModel = false;
      this.m_showError.setSelected(isShowErrorModel);
      this.m_currentSqlTable.updateData(page, stepModel.getDBConvertModel().getErrorSQLIndex(stepModel.getStepValue()), refresh);
      this.m_currentSqlTable.updateColumnWidth();
      this.m_currentSqlTable.getTableHeader().setVisible(true);
      this.m_currentSqlTable.getTableHeader().repaint();

      // The first scroll marker's rows are treated as the error rows, both here and in
      // FindErrorAction.
      boolean isVisible = this.m_currentSqlTable.getMarkers().get(0).getRows().size() > 0;
      this.m_preError.setVisible(isVisible);
      this.m_preError.setEnabled(false);
      this.m_nextError.setVisible(isVisible);
      this.m_nextError.setEnabled(isVisible);
      this.m_showError.setVisible(isVisible);
      this.m_showError.setEnabled(isVisible);
      this.m_currentIndex = -1;
    }

    this.m_SQLPanel.repaint();
    this.m_currentSqlTable.repaint();
  }

  /**
   * Does nothing when no row is selected. For a statement that finished with an error it fills the
   * red HTML template; the action note stays empty unless the statement's option is SKIP or
   * EXPORT_AND_SKIP. Any other status shows only its description.
   */
  public void updateSQLStatusLabel()
  {
    SQLDetailModel sm = this.m_currentSqlTable.getCurrentSelection();
    if (sm != null) {
      if (sm.getStatus().equals(SQLStatus.FINISHED_WITH_ERROR)) {
        String action = "";
        if (sm.getActionOption() == ActionOption.SKIP)
          action = s_bundle.getString("STATEMENT_SKIPPED");
        else if (sm.getActionOption() == ActionOption.EXPORT_AND_SKIP) {
          action = s_bundle.getString("STATEMENT_EXPORTED_AND_SKIPPED");
        }
        this.m_sqlStatus.setText(String.format("<html><font color=red><p>%s</p><p>%s -- %s</p><br><p>%s</p></font></html>", new Object[] { sm.getStatusDesc(), Integer.valueOf(sm.getErrorCode()), sm.getErrorMessage(), action }));
      }
      else
      {
        this.m_sqlStatus.setText(sm.getStatusDesc());
      }
    }
  }

  /**
   * While only errors are shown, the view's listening is turned off. The reload runs through a
   * progress monitor's invokeAndWait, so this call returns only after the table has been reloaded.
   */
  private void showOnlyErrors(final boolean showErrors)
  {
    this.m_sqlPanel.getView().enableListen(!showErrors);
    ProgressMonitor monitor = new ProgressMonitor(Ide.getMainWindow(), s_bundle.getString("LOADING_DATA"));
    monitor.invokeAndWait(new Runnable() {
      public void run() {
        ConversionPanel.this.showOnlyErrorsImpl(showErrors);
      }
    });
  }

  /**
   * Works on the model's selected step. In errors-only mode any exception while fetching the error
   * statements leaves an empty list, and both navigation buttons are disabled. Turning the mode
   * off reloads the full page and resets the navigation state the same way updateSQLPanel does.
   */
  private void showOnlyErrorsImpl(boolean showErrors) {
    ConvertorStepModel step = m_model.getSelectedStepModel();
    if (showErrors) {
      List l;
      try
      {
        l = m_model.getErrorSQLModels(step.getStepValue());
      }
      catch (Exception e)
      {
        l = new Vector();
      }

      this.m_currentSqlTable.updateData(l, false);
      this.m_preError.setEnabled(false);
      this.m_nextError.setEnabled(false);
    } else {
      SQLDefaultCachePage page = step.getSQLPage(true);
      this.m_currentSqlTable.updateData(page, m_model.getErrorSQLIndex(step.getStepValue()), true);
      boolean isVisible = this.m_currentSqlTable.getMarkers().get(0).getRows().size() > 0;
      this.m_preError.setVisible(isVisible);
      this.m_preError.setEnabled(false);
      this.m_nextError.setVisible(isVisible);
      this.m_nextError.setEnabled(isVisible);
      this.m_showError.setVisible(isVisible);
      this.m_showError.setEnabled(isVisible);
      this.m_currentIndex = -1;
    }
    this.m_SQLPanel.repaint();
    this.m_currentSqlTable.repaint();
  }

  /**
   * Acts only while the model status is NOT_START. It asks about unexpected sessions, refreshes
   * the repository, runs the PDB test for a pluggable database and then the readiness test. Any
   * refusal or failed check returns with the button unchanged. After a final Yes, validation mode
   * converts directly, and otherwise the scan-then-convert path runs.
   */
  private void convertDB() {
    if (m_model.getStatus() == RunStatus.NOT_START) {
      if ((m_model.unexpectedSessionExist()) && 
        (JOptionPane.showConfirmDialog(Ide.getMainWindow(), GuiUtil.createMoreMessage(s_bundle.getString("UNEXPECTED_SESSION"), "DUMAC1173"), DialogConstants.getString("WARNING"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION))
      {
        return;
      }

      ProjectNode node = ProjectTree.getProjectTree().getConnectedProjectNode();
      new ProjectAction().refreshRepository(node.getDatabaseMigrationProperties(), false);
      DatabaseProperties p = node.getDatabaseMigrationProperties();

      if ((node.getProject().getDatabase().isPDB()) && (!DBConvertorModel.doPDBConversionTest(p, true)))
      {
        return;
      }
      if (!m_model.doReadinessTest(p)) return;

      // The ready message is filled with the migration character set name; validation mode
      // replaces it with a fixed text.
      String message = String.format(s_bundle.getString("REDINESS_TEST_READY"), new Object[] { node.getProject().getMigrationCharsetName() });
      if (node.getProject().isValidationMode()) {
        message = s_bundle.getString("REDINESS_TEST_READY_VALIDATION");
      }
      if (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(Ide.getMainWindow(), message, s_bundle.getString("CONVERSION_TITLE"), JOptionPane.YES_NO_OPTION))
      {
        if (node.getProject().isValidationMode())
          convertImpl(true);
        else
          runScanAndConvertImpl();
      }
    }
  }

  /**
   * Retitles the node, shows the status area and switches the button to Stop before the run
   * starts, so a Stop click during the run reaches stopConversion.
   */
  private void convertImpl(boolean forceRun) {
    this.node.setLabelTitle(s_bundle.getString("CONVERSION_PROGRESS"));
    setRunningMode(true);
    this.m_convertButton.setText(DialogConstants.BUTTON_STOP);
    this.m_convertButton.setActionCommand("Stop");
    this.m_convertButton.setMnemonic(KeyEvent.VK_T);

    m_model.getDBConvertor().start(forceRun);
  }

  /**
   * Refreshes the statements, then asks whether a second-phase scan is needed; an SQLException
   * counts as yes. With no scan the run starts at once with forceRun true. Otherwise the scan
   * wizard opens and a new thread waits for it. The conversion then starts with forceRun false,
   * only if the scan succeeded and the main connection is still available.
   */
  private void runScanAndConvertImpl()
  {
    m_model.refreshSQLs(false);
    boolean isNeedScan = true;
    try {
      isNeedScan = m_model.getDBConversion().isNeedSecondPhaseScan();
    } catch (SQLException e1) {
      isNeedScan = true;
    }
    if (!isNeedScan) {
      convertImpl(true);
    } else {
      ScanWizardController.runCustomizedWizard(true, false, true);
      Runnable task = new Runnable()
      {
        public void run() {
          if ((ConversionPanel.this.waitScanFinish()) && (DUMAContext.getContext().isMainConnectionAvailable())) {
            ConversionPanel.this.openEditorSafely();
            ConversionPanel.this.convertImpl(false);
          }
        }
      };
      new Thread(task).start();
    }
  }

  /**
   * Polls every 200 ms until the wizard reports that it has finished, ignoring interrupts, then
   * returns whether the wizard succeeded. It blocks its caller, which is why runScanAndConvertImpl
   * calls it on a separate thread.
   */
  private boolean waitScanFinish()
  {
    ScanWizardController controller = ScanWizardController.getController();
    while (!controller.getWizard().isFinish()) {
      try {
        Thread.sleep(200L);
      } catch (InterruptedException e) {
      }
    }
    return controller.getWizard().isSuccess();
  }

  /**
   * The table may not exist yet, so only the status labels are certain to change.
   */
  public void setRunningMode(boolean mode)
  {
    if (this.m_currentSqlTable != null) {
      this.m_currentSqlTable.setRunningMode(mode);
    }
    this.m_sqlStatusLabel.setVisible(mode);
    this.m_sqlStatus.setVisible(mode);
  }

  /**
   * Moves the button to Continue and disables it when the run was aborted. It then recomputes the
   * error controls from the first marker. Example: 2 error rows with index 0 give all three
   * controls visible, Previous disabled and Next enabled.
   */
  public void suspendWithError()
  {
    this.m_convertButton.setText(DialogConstants.BUTTON_CONTINUE);
    this.m_convertButton.setActionCommand("Continue");
    this.m_convertButton.setEnabled(true);
    this.m_convertButton.setMnemonic(KeyEvent.VK_N);
    if (m_model.getStatus() == RunStatus.ABORTED) {
      this.m_convertButton.setEnabled(false);
    }
    int count = this.m_currentSqlTable.getMarkers().get(0).getRows().size();
    this.m_nextError.setVisible(count > 0);
    this.m_preError.setVisible(count > 0);
    this.m_showError.setVisible(count > 0);
    this.m_preError.setEnabled(this.m_currentIndex > 0);
    this.m_nextError.setEnabled(this.m_currentIndex < count);
    this.m_showError.setEnabled(count > 0);
  }

  /**
   * True means the run has ended: any open stop dialog is disposed, the Convert button is disabled
   * and the error controls are recomputed. False leaves the button enabled. Both cases clear the
   * node's dirty mark.
   */
  public void updateButtonState(boolean updateState) {
    if ((updateState) && (this.m_stopDialog != null)) {
      this.m_stopDialog.dispose();
    }
    this.m_convertButton.setText(DialogConstants.BUTTON_CONVERT);
    this.m_convertButton.setActionCommand("Convert");
    this.m_convertButton.setMnemonic(KeyEvent.VK_C);
    this.m_convertButton.setEnabled(!updateState);

    this.node.markDirty(false);

    if (updateState) {
      int count = this.m_currentSqlTable.getMarkers().get(0).getRows().size();
      this.m_nextError.setVisible(count > 0);
      this.m_preError.setVisible(count > 0);
      this.m_showError.setVisible(count > 0);
      this.m_preError.setEnabled(this.m_currentIndex > 0);
      this.m_nextError.setEnabled(this.m_currentIndex < count);
      this.m_showError.setEnabled(count > 0);
    }
  }

  /**
   * Refreshes the application-table step panel and marks the node dirty while a run is in
   * progress.
   */
  public void setRunningStatus()
  {
    m_stepsPanel.getConvertApplictionTableStepPanel().updateGUI();
    this.node.markDirty(true);
  }

  /**
   * True when the model's running step has the value 400. The result chooses the warning text and
   * the argument passed to abort.
   */
  private static boolean isDuringADCS()
  {
    return m_model.getRunningStep().getStepValue() == 400;
  }

  /**
   * The modal dialog blocks until the user answers. Yes aborts, No suspends, and Cancel or closing
   * the dialog leaves the run going. The answer is matched against the look-and-feel button texts,
   * and the matching call on a known string also handles a null value.
   */
  public void stopConversion()
  {
    boolean isDuringADCS = isDuringADCS();
    String text = null;
    if (isDuringADCS) {
      text = s_bundle.getString("STOP_CONVERSION_DURING_ADCS");
    } else {
      text = s_bundle.getString("STOP_CONVERSION_OUTOF_ADCS");
    }

    String cancel = UIManager.getString("OptionPane.cancelButtonText");
    List options = new ArrayList(3);
    options.add(UIManager.getString("OptionPane.yesButtonText"));
    options.add(UIManager.getString("OptionPane.noButtonText"));
    options.add(UIManager.getString("OptionPane.cancelButtonText"));

    WrapLabel info = new WrapLabel(text);
    // Cancel is the default choice. m_stopDialog is kept so that updateButtonState can dispose of
    // it when the run ends while it is open.
    JOptionPane optionPane = new JOptionPane(info, JOptionPane.WARNING_MESSAGE, JOptionPane.YES_NO_CANCEL_OPTION, null, options.toArray(), cancel);
    this.m_stopDialog = optionPane.createDialog(Ide.getMainWindow(), DialogConstants.getString("WARNING"));
    this.m_stopDialog.setVisible(true);
    String selectedValue = (String)optionPane.getValue();

    if (UIManager.getString("OptionPane.yesButtonText").equals(selectedValue)) {
      abortConversion(isDuringADCS);
    } else if (UIManager.getString("OptionPane.noButtonText").equals(selectedValue))
      suspendConversion();
  }

  /**
   * Suspends through the model and sets the button to Continue so the next click resumes the run.
   */
  public void suspendConversion()
  {
    s_logger.logMessage(Level.FINE, "DMU-45030", LogMessageType.START);
    m_model.suspend();
    this.m_convertButton.setText(DialogConstants.BUTTON_CONTINUE);
    this.m_convertButton.setActionCommand("Continue");
    this.m_convertButton.setMnemonic(KeyEvent.VK_C);
  }

  /**
   * An abort during that step returns the button to Convert and disables it. An abort outside it
   * leaves the button enabled as Continue.
   */
  private void abortConversion(boolean isDuringADCS) {
    s_logger.logMessage(Level.INFO, "DMU-40019", LogMessageType.START);
    m_model.abort(isDuringADCS);
    if (isDuringADCS) {
      this.m_convertButton.setText(DialogConstants.BUTTON_CONVERT);
      this.m_convertButton.setActionCommand("Convert");
      this.m_convertButton.setMnemonic(KeyEvent.VK_C);
    } else {
      this.m_convertButton.setText(DialogConstants.BUTTON_CONTINUE);
      this.m_convertButton.setActionCommand("Continue");
      this.m_convertButton.setMnemonic(KeyEvent.VK_N);
    }
    this.m_convertButton.setEnabled(!isDuringADCS);
  }

  /**
   * Restores the full statement list if errors-only mode was on, hides the checkbox and switches
   * the button to Stop before resuming. In recovery mode it also retitles the node and shows the
   * status area. If resume fails with an SQLException, an error dialog is shown and the button
   * goes back to Continue.
   */
  private void continueConversion() {
    if (this.m_showError.isSelected()) {
      showOnlyErrors(false);
    }
    this.m_showError.setSelected(false);
    this.m_showError.setVisible(false);
    this.m_convertButton.setText(DialogConstants.BUTTON_STOP);
    this.m_convertButton.setActionCommand("Stop");
    this.m_convertButton.setMnemonic(KeyEvent.VK_T);

    if (m_model.getDBConvertor().isRecoveryMode()) {
      this.node.setLabelTitle(s_bundle.getString("CONVERSION_PROGRESS"));
      setRunningMode(true);
    }

    s_logger.logMessage(Level.FINE, "DMU-45031", LogMessageType.START);
    try {
      m_model.resume();
    } catch (SQLException e) {
      JOptionPane.showMessageDialog(Ide.getMainWindow(), s_bundle.getString("FAILED_RESUME_CONVERSION"), DialogConstants.getString("LABEL_ERROR"), JOptionPane.ERROR_MESSAGE);
      this.m_convertButton.setText(DialogConstants.BUTTON_CONTINUE);
      this.m_convertButton.setActionCommand("Continue");
      this.m_convertButton.setMnemonic(KeyEvent.VK_N);
    }
  }

  public ConversionStepPanelGroup getstepsPanelManager() {
    return m_stepsPanel;
  }

  public boolean isEditable() {
    return this.m_isEitable;
  }

  /**
   * Storing false disables the controls only when the main connection is also unavailable; it then
   * disables the button and every component in the view except the listed container and label
   * classes. Storing true only records the flag.
   */
  public void setEditable(boolean isEditable) {
    this.m_isEitable = isEditable;

    if ((!isEditable()) && (!DUMAContext.getContext().isMainConnectionAvailable())) {
      this.m_convertButton.setEnabled(this.m_isEitable);
      Class[] excludes = { JButton.class, JLabel.class, JPanel.class, URLLabel.class, JWrappedLabel.class, RoundPanel.class };

      GuiUtil.setEnableComponents(this.m_gui, excludes, false);
    }
  }

  /**
   * IDE editor for a CPNode context. It also handles application events so it can react to
   * disconnects and repository changes.
   */
  public static class ConversionPanelEditor extends Editor implements EventHandler, Editable
  {
    private CPNode m_node;

    /**
     * Registers for events before opening the node. An IOException from opening is ignored, and
     * the node is marked closeable either way.
     */
    public void open()
    {
      initNode();
      EventDispatcher.getInstance().registerHandler(this);
      try {
        getContext().getNode().open();
        getContext().getNode().getAttributes().set(ElementAttributes.CLOSEABLE);
      }
      catch (IOException localIOException) {
      }
    }

    /**
     * Returns the panel's root view through the node, so the editor and the panel share one
     * component tree.
     */
    public Component getGUI() {
      initNode();
      return this.m_node.getGUI();
    }

    public void update(Object o, UpdateMessage uMessage) {
      initNode();
    }

    public String getTitleLabel() {
      initNode();
      return this.m_node.getShortLabel();
    }

    /**
     * Reports the editor as not scrollable; every other attribute is answered by the Editor base
     * class.
     */
    public Object getEditorAttribute(String name)
    {
      if (name.equals("scrollable")) {
        return Boolean.FALSE;
      }
      return super.getEditorAttribute(name);
    }

    /**
     * Caches the context node cast to CPNode the first time any accessor needs it.
     */
    private void initNode()
    {
      if (this.m_node == null)
        this.m_node = ((CPNode)getContext().getNode());
    }

    private CPNode getNode()
    {
      initNode();
      return this.m_node;
    }

    /**
     * True if any open editor is a conversion panel editor, whatever node it holds.
     */
    private boolean isConversionPanelOpened()
    {
      EditorManager manager = EditorManager.getEditorManager();
      List<?> editorTemp = manager.getAllEditors();
      for (Editor e : (List<Editor>) editorTemp) {
        if ((e instanceof ConversionPanel.ConversionPanelEditor)) {
          return true;
        }
      }

      return false;
    }

    /**
     * Returns ACCEPTED for every event except a disconnect that the user refuses during a run.
     * Abort clears the dirty mark. Repository uninstall drops the convertor and panel caches, so
     * the next getInstance builds fresh. Scan start refreshes the model's statements.
     */
    public int handlEvent(DUMAEvent event) {
      EventID eventID = event.getEventID();

      if (EventID.DB_WILL_DISCONNECT.equals(eventID)) {
        // Only a running conversion in an open editor asks for confirmation. Yes aborts, clears
        // the converting flag, closes the editor and returns ACCEPTED. Any other choice returns
        // REFUSED and keeps the editor open.
        if ((getNode().isDirty()) && (isConversionPanelOpened())) {
          String message = null;
          if (ConversionPanel.isDuringADCS()) {
            message = ConversionPanel.s_bundle.getString("DISCONNECT_DURING_ADCS_WARNING");
          } else {
            message = ConversionPanel.s_bundle.getString("DISCONNECT_IN_CONVERSION_WARNING");
          }
          int choice = JOptionPane.showConfirmDialog(Ide.getMainWindow(), message, DialogConstants.getString("WARNING"), JOptionPane.YES_NO_CANCEL_OPTION);

          if (choice == JOptionPane.YES_OPTION) {
            getNode().markDirty(false);
            // isDuringADCS is read before the abort, so the log message and the abort mode both
            // reflect the step that was running.
            ConversionPanel.s_logger.logMessage(Level.FINE, ConversionPanel.isDuringADCS() ? "DMU-45017" : "DMU-45036", LogMessageType.START);

            ConversionPanel.m_model.abort(ConversionPanel.isDuringADCS());
            ConversionPanel.m_model.getDBConvertor().getProject().setConverting(false);
            closeEditor();
            return EventDispatcher.ACCEPTED;
          }

          return EventDispatcher.REFUSED;
        }

        // When no run is active, the editor closes without asking.
        closeEditor();
      }
      else if (EventID.CONVERSION_ABORT.equals(eventID))
      {
        ConversionPanel.s_logger.logMessage(Level.FINER, "DMU-45032");
        getNode().markDirty(false);
      }
      else if (EventID.REPOSITORY_UNINSTALLED.equals(eventID))
      {
        ConversionPanel.m_model.getDBConvertor().clearConvertCache();
        ConversionPanel.clearCache();
      }
      else if (EventID.SCANNING_START.equals(eventID)) {
        ConversionPanel.m_model.refreshSQLs(false);
      }
      return EventDispatcher.ACCEPTED;
    }

    /**
     * Supplies the help topic for this editor.
     */
    public HelpInfo getHelpInfo() {
      return new HelpInfo("DUMAC1138");
    }

    /**
     * Runs the close on the event dispatch thread, posting it there when the caller is on another
     * thread.
     */
    private void closeEditor() {
      if (SwingUtilities.isEventDispatchThread()) {
        closeEditorImpl();
      } else {
        SwingUtilities.invokeLater(new Runnable()
        {
          public void run() {
            ConversionPanel.ConversionPanelEditor.this.closeEditorImpl();
          }
        });
      }
    }

    /**
     * Closes only this editor. Any exception from the editor manager is swallowed, so a failed
     * close leaves the editor open without notice.
     */
    private void closeEditorImpl() {
      EditorManager manager = EditorManager.getEditorManager();
      List editors = new ArrayList(1);
      editors.add(this);
      try {
        manager.closeEditors(editors);
      }
      catch (Exception localException)
      {
      }
    }

    public boolean isEditable()
    {
      return getNode().isEditable();
    }

    /**
     * Passes the flag through the node to the panel. When the result is not editable and there is
     * no main connection, the user sees a connection error.
     */
    public void setEditable(boolean editable)
    {
      getNode().setEditable(editable);

      if ((!isEditable()) && (!DUMAContext.getContext().isMainConnectionAvailable()))
      {
        MessageDialog.error(Ide.getMainWindow(), ConversionPanel.s_bundle
          .getString("CONVERSION_PANEL_CONNECTION_DEAD"), DialogConstants.getString("LABEL_ERROR"), null);
      }
    }
  }

  /**
   * Tells the IDE to use ConversionPanelEditor for CPNode; the menu specification carries an empty
   * label.
   */
  public static class ConversionPanelEditorAddin extends EditorAddin
  {
    public Class<?> getEditorClass()
    {
      return ConversionPanel.ConversionPanelEditor.class;
    }

    public MenuSpec getMenuSpecification() {
      return new MenuSpec("", null);
    }

    public void initialize() {
      super.initialize();
      // Registers this addin for the CPNode class, so any context built on a CPNode opens a
      // conversion panel editor.
      Class[] classes = { ConversionPanel.CPNode.class };
      EditorManager.getEditorManager().register(this, classes);
    }
  }

  /**
   * Editor node wrapping one panel. It is saveable, its label starts as the conversion details
   * title and is replaced while a run is in progress.
   */
  private static class CPNode extends DMUEditorNode implements Editable
  {
    private ConversionPanel m_panel;
    private String m_label = ConversionPanel.s_bundle.getString("CONVERSION_DETAILS");

    public CPNode(ConversionPanel panel)
    {
      this.m_panel = panel;
      getAttributes().set(ElementAttributes.SAVEABLE);
    }

    /**
     * Builds a URL from the panel's random identifier and falls back to the base node's URL if
     * that text is malformed.
     */
    public URL getURL()
    {
      try {
        return new URL("jdev.duma://conversionpanel/" + this.m_panel.identifiyer);
      }
      catch (MalformedURLException localMalformedURLException)
      {
        return super.getURL();
      }
    }

    public String getLongLabel()
    {
      return getShortLabel();
    }

    public String getShortLabel()
    {
      return this.m_label;
    }

    public String getToolTipText()
    {
      return getShortLabel();
    }

    public String toString()
    {
      return getShortLabel();
    }

    public JPanel getGUI() {
      return this.m_panel.m_gui;
    }

    public void setLabelTitle(String label) {
      this.m_label = label;
    }

    public boolean isEditable()
    {
      return this.m_panel.isEditable();
    }

    public void setEditable(boolean editable)
    {
      this.m_panel.setEditable(editable);
    }

    /**
     * checkSave returns 0 to let the close go ahead, either when no run is active or after the
     * user confirms; confirming aborts the run first. It returns 1 to keep the editor open when
     * the user declines.
     */
    public EditorNodeCloseAction getCloseAction()
    {
      return new EditorNodeCloseAction()
      {
        public int checkSave(DMUEditorNode node)
        {
          if (!ConversionPanel.CPNode.this.isDirty()) {
            return 0;
          }

          int choice = JOptionPane.showConfirmDialog(Ide.getMainWindow(), ConversionPanel.s_bundle.getString("CLOSE_IN_CONVERSION_WARNING"), DialogConstants.getString("WARNING"), JOptionPane.YES_NO_OPTION);

          if (choice == JOptionPane.YES_OPTION) {
            ConversionPanel.s_logger.logMessage(Level.FINE, "DMU-45024", LogMessageType.START);
            ConversionPanel.m_model.abort(ConversionPanel.isDuringADCS());
            return 0;
          }
          return 1;
        }
      };
    }

    /**
     * Dirty whenever the static model's project reports that it is converting, which the close and
     * disconnect checks rely on.
     */
    public boolean isDirty()
    {
      return ConversionPanel.m_model.getDBConvertor().getProject().isConverting();
    }
  }

  /**
   * Updates the status box after every mouse click on the SQL table.
   */
  private class SSelectionListener extends MouseAdapter
  {
    private SSelectionListener()
    {
    }

    public void mouseClicked(MouseEvent e)
    {
      ConversionPanel.this.updateSQLStatusLabel();
    }
  }

  /**
   * Steps through the first marker's rows using m_currentIndex. The "NextError" comparison ignores
   * case, so it matches the button's "nextError" command. Example: with rows [4, 9, 15] and index
   * -1, Next moves to index 0. Model row 4 is converted to its view index and clicked, Previous
   * stays disabled because 0 is not above 0, and Next stays enabled because 0 is below 2.
   */
  private class FindErrorAction
    implements ActionListener
  {
    private FindErrorAction()
    {
    }

    public void actionPerformed(ActionEvent e)
    {
      ScrollMarker marker = ConversionPanel.this.m_currentSqlTable.getMarkers().get(0);
      String cmd = e.getActionCommand();
      if ("preError".equalsIgnoreCase(cmd)) {
        if (ConversionPanel.this.m_currentIndex <= 0) {
          ConversionPanel.this.m_preError.setEnabled(false);
          return;
        }

        ConversionPanel.this.m_currentIndex -= 1;
      } else if ("NextError".equalsIgnoreCase(cmd)) {
        if (ConversionPanel.this.m_currentIndex >= marker.getRows().size() - 1) {
          ConversionPanel.this.m_nextError.setEnabled(false);
          return;
        }

        ConversionPanel.this.m_currentIndex += 1;
      }
      int index;
      // Any index outside the row list ends the action without changing the selection.
      if ((ConversionPanel.this.m_currentIndex >= marker.getRows().size()) || (ConversionPanel.this.m_currentIndex < 0)) return;

      index = marker.getRows().get(ConversionPanel.this.m_currentIndex).intValue();

      // If the marked row is -1, vIndex stays 0 and the first view row is clicked.
      int vIndex = 0;
      if (index != -1) {
        vIndex = ((SortableTableModel)ConversionPanel.this.m_currentSqlTable.getModel()).viewIndex(index);
      }
      // When the sortable model has no view position for the row, the model index is clicked
      // instead.
      if ((index != -1) && (vIndex == -1))
        vIndex = index;
      if (vIndex != -1)
        ConversionPanel.this.m_currentSqlTable.rowClicked(vIndex);
      ConversionPanel.this.updateSQLStatusLabel();
      ConversionPanel.this.m_preError.setEnabled(ConversionPanel.this.m_currentIndex > 0);
      ConversionPanel.this.m_nextError.setEnabled(ConversionPanel.this.m_currentIndex < marker.getRows().size() - 1);
    }
  }

  /**
   * Selects the step at a fixed position in the step group; setHotKeyForStepPanel chooses the
   * positions.
   */
  private class KeyAction extends AbstractAction
  {
    private int value = 0;

    public KeyAction(int value) {
      this.value = value;
    }

    public void actionPerformed(ActionEvent e) {
      ConversionPanel.m_stepsPanel.setSelectedIndex(this.value);
    }
  }
}
