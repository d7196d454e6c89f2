/*
 * Shows and drives one bulk cleansing run: a tab of table-column tasks and a tab of type-attribute
 * tasks, each a table with a status label below it, plus a progress bar, an "only errors" filter
 * and Stop/Continue, Commit and Rollback buttons. Task units are sorted into shared lists by
 * refreshTaskList, and the nested table models read those lists directly, so rows always mirror
 * the panel's state. The model reports progress through TASK_FINISH, TASK_FINISH_WITH_ERROR and
 * ALL_FINISH property events, which count tasks, auto-scroll the tables and at the end build error
 * lists, show a summary, close the connection and shut jobs down through the controller. getPanel
 * must run before refreshTaskList, because the first build clears the lists, and setController
 * must run before shutdownAll.
 */
package oracle.duma.gui.cleansing.bulk;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.data.util.Timer;
import oracle.duma.gui.cleansing.CleansingTranslations;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.Translations;
import oracle.duma.gui.common.components.ProgressMonitor;
import oracle.duma.gui.common.components.scroll.MarkScrollPane;
import oracle.duma.gui.common.components.scroll.MarkScrollable;
import oracle.duma.gui.common.components.scroll.ScrollMarker;
import oracle.duma.gui.common.status.ScanStatus;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.menu.ProjectAction;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.gui.util.WrapLabel;
import oracle.duma.gui.util.WrappedLabel;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogUtil;
import oracle.ide.Ide;

/**
 ** This class is used for showing the process bar and the executation of every datatype cleansing task.
 */

public class BulkCleansingEditorPanel implements PropertyChangeListener {

    /**
     * Source of the run's settings (action type, autocommit, connection, session id and serial)
     * and of the property events this panel listens to.
     */
    BulkCleansingModel m_bulkCleansingModel;
    /**
     * Stays null until the first getPanel call; initGUI uses that null as its build-once guard.
     */
    JPanel             m_bulkCleansingRootPanel;

    ///////////////////////////////////////////////////////////////////
    // A logger for this class.
    //
    protected static final DMULogger m_logger =
        DMULogger.getLogger(BulkCleansingEditorPanel.class.getName());

    /**
     * Static so the static cell renderer can also read the status texts it compares against.
     */
    static final ResourceBundle m_bundle =
        ResourceBundle.getBundle(CleansingTranslations.class.getName());
    /**
     * The stop button's action command switches between these two values, and stopBulkCleansing
     * branches on the current one to choose stop or resume.
     */
    private static final String STOP_COMMAND     = "stop";
    private static final String CONTINUE_COMMAND = "continue";

    /**
     * Toggled by the errors-only checkbox; both table models and both tables' marker lists read it
     * to choose between the full lists and the error lists.
     */
    private boolean onlyDisplayError = false;

    /**
     * Units for plain table columns, in table row order while unfiltered; TASK_FINISH finds a
     * unit's row here with indexOf.
     */
    private ArrayList<BulkCleansingUnit> m_columnList          =
        new ArrayList<BulkCleansingUnit>();
    /**
     * Units that are ADT attributes or columns of typed tables, as sorted by refreshTaskList.
     */
    private ArrayList<BulkCleansingUnit> m_attributeList       =
        new ArrayList<BulkCleansingUnit>();
    /**
     * Failed units, filled only while ALL_FINISH is handled, from units whose status code is
     * positive; until then the errors-only view is empty.
     */
    private ArrayList<BulkCleansingUnit> m_columnErrorList     =
        new ArrayList<BulkCleansingUnit>();
    private ArrayList<BulkCleansingUnit> m_attributeErrorList  =
        new ArrayList<BulkCleansingUnit>();
    /**
     * Set once when ALL_FINISH is handled; it makes later ALL_FINISH events, suspend and
     * manual-commit stop do nothing, and decides whether commit or rollback also closes the
     * connection.
     */
    private boolean                      allFinish             = false;

    /**
     * Each split pane holds its table's scroller on top and the execution status label below.
     */
    JSplitPane   columnsSplitPane        = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
    JSplitPane   attributesSplitPane     = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
    /**
     * Filled by the tables' valueChanged with the selected unit's status or errors and its SQL.
     */
    WrappedLabel columnsCleansingInfoLabel       = new WrappedLabel();
    WrappedLabel attCleansingInfoLabel         = new WrappedLabel();
    JTabbedPane  m_tabPane               = new JTabbedPane();

    /**
     * The stop button also serves as Continue; its text, command and mnemonic are swapped by
     * suspendBulkCleansing and continueBulkCleansing.
     */
    private JButton      stopButton       =
        new JButton(DialogConstants.BUTTON_STOP);
    private JButton      commitButton     =
        new JButton(DialogConstants.BUTTON_COMMIT);
    private JButton      rollbackButton   =
        new JButton(DialogConstants.BUTTON_ROLLBACK);

    /**
     * Created in the constructor, so the table getters work before getPanel builds the layout.
     */
    private ColumnsCleansingTable     m_columnsCleansingTable;
    private AttributesCleansingTable     m_attributesCleansingTable;
    /**
     * Created by initGUI; repaint and the finish handler dereference it, so they need the GUI to
     * have been built.
     */
    private JProgressBar progressBar;
    private JCheckBox    displayErrorRadio;
    /**
     * Counts TASK_FINISH and TASK_FINISH_WITH_ERROR events; the finish summary and log use it as
     * the total number of tasks.
     */
    private Integer              allCount         = new Integer(0);
    /**
     * Supplied through setController; shutdownAll calls through it, and clear sets it back to
     * null.
     */
    private BulkCleansingEditorController        m_controller;
    private Date                       m_endTime;
    /**
     * Set by the caller through setStartTime; ALL_FINISH subtracts it from the end time to log the
     * run's duration.
     */
    private Date                       m_startTime;
    /**
     * Kept so that an ALL_FINISH arriving while the stop question is still open can dispose of
     * that dialog.
     */
    private JDialog                    m_stopDialog;
    /**
     * Counters that throttle auto-scrolling; each is reset to zero once it reaches its period (14
     * for columns, 22 for attributes).
     */
    private int                        m_finishedEventNumberCol =0;
    private int                        m_finishedEventNumberAtt =0;
    /**
     * Lock objects: one guards reads of the finished flag, the other keeps shutdownAll calls from
     * overlapping.
     */
    private Object objectAllFinished = new Object();
	private Object objectShutdownAll = new Object();
    
    /**
     * The model must be assigned before the table models are built, because their header fields
     * read its action type while initializing.
     */
    public BulkCleansingEditorPanel(BulkCleansingModel bulkCleansingModel) {
        super();
        m_bulkCleansingModel = bulkCleansingModel;
        this.getModel().addPropertyChangeListener(this);
        m_columnsCleansingTable = new ColumnsCleansingTable(new ColumnsCleansingModel());
        m_attributesCleansingTable = new AttributesCleansingTable(new AttributesCleansingModel());
    }

    
    public AttributesCleansingTable getAttributesCleansingTable() {
        return m_attributesCleansingTable;
    }


    public ColumnsCleansingTable getColumnsCleansingTable() {
        return m_columnsCleansingTable;
    }

    /**
     * Shows the progress bar, restores a split divider that sits near the top (within 20 px for
     * columns, 50 px for attributes) to 75% of the height, and re-applies column widths; it needs
     * initGUI to have run.
     */
    public void repaint() {
        progressBar.setStringPainted(true);
        progressBar.setVisible(true);
        if (columnsSplitPane.getDividerLocation() <= 20) {
            columnsSplitPane.setDividerLocation(.75);
        }
        if (attributesSplitPane.getDividerLocation() <= 50) {
            attributesSplitPane.setDividerLocation(.75);
        }
        m_attributesCleansingTable.setColumnsWidth();
        m_columnsCleansingTable.setColumnsWidth();
    }


    /**
     * Builds an identifier from a fixed scheme and the model's hash code, so each model gets its
     * own; java.net.URL throws MalformedURLException when no handler is registered for the scheme,
     * and null is returned then.
     */
    public URL getURL() {
        String url = "jdev.duma://"+"bulk_cleansing"+m_bulkCleansingModel.hashCode();
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /**
     * Builds the layout on the first call only; later calls return the same panel.
     */
    public JPanel getPanel() {
        this.initGUI();
        return m_bulkCleansingRootPanel;
    }

    private void initGUI() {
        // On the first build both task lists are emptied, so units passed to refreshTaskList
        // before this point are discarded.
        if (m_bulkCleansingRootPanel == null) {
            m_attributeList.clear();
            m_columnList.clear();
            m_bulkCleansingRootPanel = new JPanel();
            m_bulkCleansingRootPanel.setOpaque(true);
            m_bulkCleansingRootPanel.setBackground(Color.white);
            m_bulkCleansingRootPanel.setLayout(new GridBagLayout());
            // Tables
            m_columnsCleansingTable.setMinimumSize(new Dimension(100, 200));
            m_attributesCleansingTable.setMinimumSize(new Dimension(100, 200));           
            // MarkScrollPane draws the markers that the table, as a MarkScrollable, returns from
            // getMarkers.
            MarkScrollPane scroller = new MarkScrollPane(m_columnsCleansingTable);
            scroller.setMinimumSize(new Dimension(100, 250));
            scroller.getViewport().setOpaque(true);
            scroller.getViewport().setBackground(Color.white);
            columnsSplitPane.add(scroller);
            JPanel pane1 = new JPanel();
            pane1.setLayout(new BorderLayout(5, 5));
            pane1.add(new JLabel(m_bundle.getString("BCEP_EXECUTION_STATUS")),
                      BorderLayout.NORTH);
            pane1.add(columnsCleansingInfoLabel, BorderLayout.CENTER);
            columnsSplitPane.add(pane1);
            columnsCleansingInfoLabel.setOpaque(true);
            columnsCleansingInfoLabel.setBackground(Color.white);
            pane1.setPreferredSize(new Dimension(0, 120));
            columnsCleansingInfoLabel.setPreferredSize(new Dimension(0, 100));
            // The columns tab is index 0 and the attributes tab index 1; the mnemonics below and
            // the tab switch in ALL_FINISH depend on that order.
            m_tabPane.add(m_bundle.getString("BULK_WIZARD_DETAIL_TABLE_HEADER_TABLE_COLUMNS"),
                          columnsSplitPane);
            MarkScrollPane attScroller =
                new MarkScrollPane(m_attributesCleansingTable);
            attScroller.getViewport().setOpaque(true);
            attScroller.getViewport().setBackground(Color.white);
            attributesSplitPane.add(attScroller);
            JPanel pane2 = new JPanel();
            pane2.setLayout(new BorderLayout(5, 5));
            pane2.add(new JLabel(m_bundle.getString("BCEP_EXECUTION_STATUS")),
                      BorderLayout.NORTH);
            pane2.add(attCleansingInfoLabel, BorderLayout.CENTER);
            pane2.setPreferredSize(new Dimension(0, 120));
            attributesSplitPane.add(pane2);
            attCleansingInfoLabel.setPreferredSize(new Dimension(0, 150));
            attCleansingInfoLabel.setOpaque(true);
            attCleansingInfoLabel.setBackground(Color.white);
            m_tabPane.add(m_bundle.getString("BCEP_TYPE_ATTRIBUTES"),
                          attributesSplitPane);
            m_tabPane.setMnemonicAt(0, KeyEvent.VK_T);
            m_tabPane.setMnemonicAt(1, KeyEvent.VK_Y);

            // Buttons
            ArrayList<JButton> buttons = new ArrayList<JButton>();
            // The button starts in stop mode, matching STOP_COMMAND in stopBulkCleansing.
            stopButton.setActionCommand(STOP_COMMAND);
            stopButton.setMnemonic(KeyEvent.VK_S);
            buttons.add(stopButton);
            // Commit and Rollback are placed only for pattern replacement and start disabled;
            // suspending or finishing a replacement run without autocommit enables them.
            if (m_bulkCleansingModel.getActionType() == BulkCleansingModel.ActionType.PATTERN_REPLACEMENT) {
                commitButton.setEnabled(false);
                buttons.add(commitButton);

                rollbackButton.setEnabled(false);
                buttons.add(rollbackButton);
            }
            commitButton.setMnemonic(KeyEvent.VK_O);
            rollbackButton.setMnemonic(KeyEvent.VK_R);
            JPanel buttonPanel = new JPanel();
            buttonPanel.removeAll();
            buttonPanel.setLayout(new GridBagLayout());
            // i hands each component the next grid column; the leading glue takes all spare width
            // (weightx 1), which pushes the buttons to the right, while the glue after each button
            // has no weight.
            int i = 0;
            buttonPanel.add(Box.createGlue(),
                            new GridBagConstraints(i++, 0, 1, 1, 1.0, 0, GridBagConstraints.CENTER,
                                                   GridBagConstraints.BOTH,
                                                   new Insets(0, 0, 0, 0), 0,
                                                   0));
            for (JButton button : buttons) {
                buttonPanel.add(button,
                                new GridBagConstraints(i++, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                                                       GridBagConstraints.NONE,
                                                       new Insets(6, 8, 10, 10),
                                                       0, 0));
                buttonPanel.add(Box.createGlue(),
                                new GridBagConstraints(i++, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                                                       GridBagConstraints.BOTH,
                                                       new Insets(6, 8, 10, 10),
                                                       0, 0));
            }
            JLabel mainLabel =
                new JLabel(m_bundle.getString("BULK_CLEANSING_PROGRESS"));
            GuiUtil.biggerFont(mainLabel);
            GuiUtil.boldFont(mainLabel);
            // One constraints object is reused and its gridy raised for each row: title, optional
            // conversion note, progress row, tabs, buttons. GridBagLayout stores a copy on add, so
            // later changes to it, including its insets, don't touch rows already added.
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.anchor = GridBagConstraints.NORTHWEST;
            constraints.gridy = 0;
            constraints.gridx = 0;
            constraints.gridwidth = 1;
            constraints.gridheight = 1;
            constraints.weightx = 1.0;
            constraints.fill = GridBagConstraints.BOTH;
            constraints.insets = new Insets(10, 10, 0, 10);
            m_bulkCleansingRootPanel.add(mainLabel, constraints);
            JLabel conLabel=null;
            // Only conversion-with-issue runs show a line saying whether the affected columns'
            // convert-with-issues setting is set to yes or no.
            if (m_bulkCleansingModel.getActionType() ==
                BulkCleansingModel.ActionType.CONVERSION_WITH_ISSUE) {
                constraints.gridy++;
               
                if (m_bulkCleansingModel.isSetColumnsConvertWithIssuesToYes()){
                    conLabel = new JLabel(m_bundle.getString("BCEP_SET_CONVERT_WITH_ISSUE_YES"));
                }else{
                    conLabel = new JLabel(m_bundle.getString("BCEP_SET_CONVERT_WITH_ISSUE_NO"));
                }
                m_bulkCleansingRootPanel.add(conLabel, constraints);
            }

            // Range 0 to 100; the finish handler sets it to 100.
            progressBar = new JProgressBar(0, 100);
            progressBar.setValue(0);
            progressBar.setStringPainted(true);

            constraints.gridy++;
            constraints.weightx = 0;

            JPanel progressPanel = new JPanel();
            progressPanel.setLayout(new GridBagLayout());
            GridBagConstraints progressConstraints = new GridBagConstraints(0,0,1,1, 1,1,
                                                                            GridBagConstraints.WEST,
                                                                            GridBagConstraints.BOTH,
                                                                            new Insets(0, 1, 0, 0),0,0);
            progressPanel.add(progressBar, progressConstraints);
            displayErrorRadio =
                    new JCheckBox(m_bundle.getString("BCEP_SHOW_ONLY_ERRORS"));
            displayErrorRadio.setMnemonic(KeyEvent.VK_H);
            // The checkbox goes to the next cell with no horizontal weight and 50 px extra width,
            // so the bar gets all remaining width.
            progressConstraints.gridx++;
            progressConstraints.ipadx = 50;
            progressConstraints.insets.left = 3;
            progressConstraints.weightx = 0;
            progressPanel.add(displayErrorRadio, progressConstraints);
            // Stays disabled until ALL_FINISH finds at least one failed unit.
            displayErrorRadio.setEnabled(false);
            displayErrorRadio.setOpaque(true);
            displayErrorRadio.setBackground(Color.white);
           constraints.insets.top = 8;
            m_bulkCleansingRootPanel.add(progressPanel, constraints);

            constraints.gridy++;
            // The tabs row is the only row with vertical weight, so it absorbs extra height.
            constraints.weighty = 1.0;
            constraints.weightx = 1.0;
            constraints.insets.top = 3;
            m_bulkCleansingRootPanel.add(m_tabPane, constraints);

            constraints.gridy++;
            constraints.weighty = 0;
            buttonPanel.setOpaque(false);
            m_bulkCleansingRootPanel.add(buttonPanel, constraints);

            stopButton.addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        stopBulkCleansing();
                    }
                });

            commitButton.addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        commitReplacement();
                    }
                });

            rollbackButton.addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        rollbackReplacement();
                    }
                });

            // After the flag flips, a data-changed event makes both models re-read row counts and
            // values from the other list; repaint then re-applies the widths and dividers.
            displayErrorRadio.addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        onlyDisplayError = displayErrorRadio.isSelected();
                        m_columnsCleansingTable.getModel().fireTableDataChanged();
                        m_attributesCleansingTable.getModel().fireTableDataChanged();
                        repaint();
                    }
                });
            m_columnsCleansingTable.setColumnsWidth();
        }
    }

    /**
     * In stop mode it asks Yes/No/Cancel. Yes stops for good: a replacement without autocommit
     * shuts its jobs down, any other run is paused, and then the database session is killed. No
     * only pauses and turns the button into Continue. Cancel or closing the dialog changes
     * nothing. In continue mode it resumes the run.
     */
    protected void stopBulkCleansing() {
        if (stopButton.getActionCommand().equals(STOP_COMMAND)) {
         String warnMess = m_bundle.getString("BCEP_STOP_SCANNING_WARNING");
            List<String> options = new ArrayList<String>();
            options.add(UIManager.getString("OptionPane.yesButtonText"));
            options.add(UIManager.getString("OptionPane.noButtonText"));
            options.add(UIManager.getString("OptionPane.cancelButtonText"));
            String defaultOption =
                UIManager.getString("OptionPane.cancelButtonText");
            JOptionPane optionPane =
                new JOptionPane(new WrapLabel(warnMess),
                                JOptionPane.WARNING_MESSAGE,
                                JOptionPane.YES_NO_CANCEL_OPTION, null,
                                options.toArray(), defaultOption);
            // Kept in a field so ALL_FINISH can dispose of the question if the run ends while it
            // is open.
            m_stopDialog =
                    optionPane.createDialog(Ide.getMainWindow(), DialogConstants.getString("WARNING"));

            // The dialog from createDialog is modal, so this blocks until an option is chosen or
            // the window is closed.
            m_stopDialog.setVisible(true);
            // Closing the window leaves the value null, which matches neither branch and so acts
            // like Cancel.
            String result = (String)optionPane.getValue();
            if (UIManager.getString("OptionPane.yesButtonText").equals(result)) {
                // in case of replace and not autoCommit, db needs to be either commited or rolled back
                if (m_bulkCleansingModel.isReplacement() && !m_bulkCleansingModel.isAutoCommit())
                    stopReplacementWhenManuallyCommit();
                else
                    suspendBulkCleansing();

                // Runs after the pause or shutdown, so the jobs are already stopped when their
                // database session is killed.
                killBulkCleansingSession(m_bulkCleansingModel.getConnInfo(),
                                        m_bulkCleansingModel.getSessionID(),
                                        m_bulkCleansingModel.getSessionSerial());
              
            } else if (UIManager.getString("OptionPane.noButtonText").equals(result)) {
                suspendBulkCleansing();
            }
        } else if (stopButton.getActionCommand().equals(CONTINUE_COMMAND)) {
            continueBulkCleansing();
        }
    }


    /**
     * Kills the session with the Oracle statement ALTER SYSTEM KILL SESSION 'sid,serial'
     * IMMEDIATE, then closes the connection.
     */
    public void killBulkCleansingSession(ConnectionInfo connInfo,
                                         BigDecimal sessionID,
                                         BigDecimal sessionSerial) {
        try {
            // For sid 123 and serial 4567 the command reads: alter system kill session '123,4567'
            // immediate.
            String cmd =
                String.format("alter system kill session '%s,%s' immediate",
                              sessionID.toString(), sessionSerial.toString());
            SQLUtil.getInstance().execute(connInfo, cmd);
            try{
			    // Any failure to close is swallowed, so it never keeps the session from being
			    // marked as no longer alive.
			    SQLUtil.getInstance().closeConnection(connInfo, 10);		
		    } catch (Exception e){}
        } catch (SQLException e) {
            LogUtil.logException(m_logger, e);
        } finally {
            // In finally so the model records the session as gone whether or not the kill
            // succeeded.
            getModel().setSessionAlive(false);
        }
    }

    /**
     * Pauses the model and turns the stop button into Continue; once the run has finished it does
     * nothing.
     */
    private void suspendBulkCleansing() {

        if (allFinish)
            return;
        getModel().pause();
        stopButton.setText(DialogConstants.BUTTON_CONTINUE);
        stopButton.setActionCommand(CONTINUE_COMMAND);
        stopButton.setMnemonic(KeyEvent.VK_C);
        // A paused replacement without autocommit holds uncommitted changes, so Commit and
        // Rollback are offered while it waits.
        if (m_bulkCleansingModel.isReplacement() &&
            !m_bulkCleansingModel.isAutoCommit()) {
            commitButton.setEnabled(true);
            rollbackButton.setEnabled(true);
        }

    }

    /**
     * Used to stop the cleansing when pattern replacement runs with autocommit turned off.
     * Shuts down the jobs and marks the cleansing job as canceled.
     */
    private void stopReplacementWhenManuallyCommit(){
        if (allFinish)
            return;
        // The model is paused before the jobs are shut down.
        getModel().pause();

        // shutdown the jobs
        shutdownAll();

        // replacement has finished either successfully or otherwise
        getModel().getDBProperties().getProject().setBulkCleansingInProcess(false);

        // Once canceled, propertyChange ignores every later event, so no finish summary or
        // connection close happens from there; the user settles pending work elsewhere.
        m_bulkCleansingModel.setCleansingJobCanceled(true);

        stopButton.setEnabled(false);
        commitButton.setEnabled(false);
        rollbackButton.setEnabled(false);

        m_logger.logMessage(Level.FINE, "DMU-30039", m_bulkCleansingModel.getActionType().toString());

        return;
    }

    /**
     * Resumes the model and restores the stop mode of the button.
     */
    private void continueBulkCleansing() {
        getModel().resume();
        stopButton.setText(DialogConstants.BUTTON_STOP);
        stopButton.setActionCommand(STOP_COMMAND);
        stopButton.setMnemonic(KeyEvent.VK_S);
        if (m_bulkCleansingModel.isReplacement() &&
            !m_bulkCleansingModel.isAutoCommit()) {
            commitButton.setEnabled(false);
            rollbackButton.setEnabled(false);
            m_bulkCleansingModel.setIsCommitReplacement(false);
        }
    }

    public BulkCleansingModel getModel() {
        return m_bulkCleansingModel;
    }

    /**
     * Synchronized on the panel, as refreshTaskList is, so task events and list updates never
     * interleave.
     */
    public synchronized void propertyChange(PropertyChangeEvent evt) {
        // Events after a cancellation are dropped entirely, including the task counting.
        if (m_bulkCleansingModel.isCleansingJobCanceled()){
            return;
        }
        String proName = evt.getPropertyName();
        if ("TASK_FINISH".equals(proName)) {
            synchronized (allCount){
                // Counted before the lookup, so a unit found in neither list still counts toward
                // the total.
                allCount++;
            }
            BulkCleansingUnit bulkcleansingUnit =
                (BulkCleansingUnit)evt.getNewValue();
            // Units are looked up in the column list first; one found in neither list is ignored
            // after counting.
            int index = m_columnList.indexOf(bulkcleansingUnit);
            if (index < 0) {
                final int rowIndex = m_attributeList.indexOf(bulkcleansingUnit);
                if (rowIndex < 0)
                    return;
                // Every 22nd finished attribute scrolls the table: to the finished unit's row when
                // at least 20 rows follow it, else to the row 20 from the end. With 100
                // attributes, a finish at row 30 scrolls to row 30 and one at row 85 to row 80.
                m_finishedEventNumberAtt++;
                if (m_finishedEventNumberAtt % 22 == 0) {
                    m_finishedEventNumberAtt = 0;                   
                    if (rowIndex + 20 < m_attributeList.size()) {
                        // Scrolling is posted with invokeLater so it runs on the Swing event
                        // thread.
                        SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    m_attributesCleansingTable.scrollRectToVisible(m_attributesCleansingTable.getCellRect(rowIndex,
                                                  0, false));
                                }
                            });
                    } else {
                        SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    m_attributesCleansingTable.scrollRectToVisible(m_attributesCleansingTable.getCellRect(m_attributeList.size() -
                                                  20, 0, false));
                                }
                            });
                    }

                }
            } else {
                // Every 14th finished column scrolls the table: 13 rows past the unit when at
                // least 20 rows follow it, else to the row 13 from the end. With 200 columns, a
                // finish at index 50 scrolls to row 63 and one at index 190 to row 187.
                m_finishedEventNumberCol++;
                if (m_finishedEventNumberCol % 14 == 0) {
                   
                    m_finishedEventNumberCol = 0;
                    if (index + 20 < m_columnList.size()) {
                        SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    m_columnsCleansingTable.scrollRectToVisible(m_columnsCleansingTable.getCellRect(index + 13,
                                                  0, false));
                                }
                            });
                    }else{
                        SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    m_columnsCleansingTable.scrollRectToVisible(m_columnsCleansingTable.getCellRect(m_columnList.size() -
                                                  13, 0, false));
                                }
                            });
                        
                    }
                   
                }


            }
        }
        else if ("ALL_FINISH".equals(proName)) {
            
            // ALL_FINISH is handled only once; a repeat returns here.
            if (allFinish)
                return;

            // close the stop dialog, if it's still up.
            if (m_stopDialog != null)
                m_stopDialog.dispose();

            this.allFinish = true;
            m_bulkCleansingModel.setCleansingJobFinished(true);
            stopButton.setEnabled(false);

            // update ui
            m_attributesCleansingTable.getModel().fireTableDataChanged();
            m_columnsCleansingTable.getModel().fireTableDataChanged();
            // refresh scan status now unless a manual commit or rollback is still pending
            if (!m_bulkCleansingModel.isReplacement() || m_bulkCleansingModel.isAutoCommit()) {
                try {
                    new ProgressMonitor(Ide.getMainWindow(),
                                        DialogConstants.PROGRESS_PENDING_INFO).invokeAndWait(false,
                                                                                             new Runnable() {
      
                            public void run() {
                                m_bulkCleansingModel.refreshScanStatus(ScanStatus.RESULTS_INVALIDATED);
                            }
                        });
                } catch (Exception e) {
                    LogUtil.logException(m_logger, Level.INFO, e);
                }
                refreshRepository();
            }
     
            // With no column units the attributes tab (index 1) is shown instead.
            if (m_columnList.size() == 0)
                m_tabPane.setSelectedIndex(1);
            
            // A positive status code marks a unit as failed; the guard on the finished flag keeps
            // these lists from being filled twice.
            for (BulkCleansingUnit job : m_columnList)
                if (job.getStatusCode() > 0)
                    m_columnErrorList.add(job);
            for (BulkCleansingUnit job : m_attributeList)
                if (job.getStatusCode() > 0)
                    m_attributeErrorList.add(job);

            int errorCount = m_columnErrorList.size() + m_attributeErrorList.size();
            // Any failure enables the errors-only checkbox and picks the mixed summary. With
            // allCount 10 and 3 errors the message gets 7 and "10" as its arguments.
            final boolean enable = errorCount > 0;

            String message = null;
            if (enable)
                message = String.format(m_bundle.getString("BCEP_SUCCESS_AND_FAIL_COUNT"),
                                        allCount - errorCount,
                                        allCount.toString());
            else
                message =
                        m_bundle.getString("BCEP_ALL_OBJECTS_ARE_MODIFIED_SUCCESSFULLY");

            final String ms = message;
            // The job may have been canceled while this handler ran, so the final dialog and
            // button changes are skipped then.
            if (!m_bulkCleansingModel.isCleansingJobCanceled()) {
                SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            stopButton.setEnabled(false);
                            displayErrorRadio.setEnabled(enable);
                            progressBar.setValue(100);
                            JOptionPane.showMessageDialog(Ide.getMainWindow(),
                                                          ms);

                            m_columnsCleansingTable.refreshMarkers();
                            m_attributesCleansingTable.refreshMarkers();
                            // Commit and Rollback are enabled for any run without autocommit,
                            // though they are on the panel only for pattern replacement.
                            if (!m_bulkCleansingModel.isAutoCommit()) {
                                commitButton.setEnabled(true);
                                rollbackButton.setEnabled(true);
                            } 
                            
                        }
                    });
            }

            // The duration is end time minus the start time given through setStartTime.
            m_endTime = new Date();
            m_logger.logMessage(Level.FINE,"DMU-30037", 
                                m_bulkCleansingModel.getActionType().toString(),Timer.formatTime(m_endTime.getTime()-m_startTime.getTime()),
                                allCount-errorCount,allCount.toString());


            // False only for a replacement without autocommit: its connection still holds
            // uncommitted changes, so it is left open for commitReplacement or
            // rollbackReplacement, which close it once the run is finished.
            boolean needToCloseSession =
                !(m_bulkCleansingModel.isReplacement() &&
                  !m_bulkCleansingModel.isAutoCommit());


            if (needToCloseSession) {
                try {
            		SQLUtil.getInstance().closeConnection(m_bulkCleansingModel.getConnInfo(),10);
                } catch (SQLException e) {
                    LogUtil.logException(m_logger,e);
                }
                m_bulkCleansingModel.getDBProperties().getProject().setBulkCleansingInProcess(false);
            }
            
            // Needs a controller set through setController.
            shutdownAll();

        } else if ("TASK_FINISH_WITH_ERROR".equals(proName)){
            // Failed tasks are only counted; they take no part in auto-scrolling.
            synchronized (allCount) {
                allCount++;
            }
        }
    }
    
    /**
     * Empties all four lists without touching the controller or the tables; callers refresh the
     * tables themselves.
     */
    public void clearTaskList(){
    	m_attributeList.clear();
        m_columnList.clear();
        m_attributeErrorList.clear();
        m_columnErrorList.clear();      
    }
    
    /**
     * Sorts each unit into a list: ADT attributes and columns of typed tables go to the attribute
     * list, skipping units already there, and all others are appended to the column list with no
     * duplicate check. No table event is fired here.
     */
    public synchronized void refreshTaskList(List<BulkCleansingUnit> list){
    	for (int i = 0; i < list.size(); i++) {
            BulkCleansingUnit column =
                list.get(i);
            if (column.getColumnProperties().getDBObject().isADTAttribute() ||
                column.getColumnProperties().getDBObject().getTable().isTypedTable())
                {
            		// Starts as true, so if the contains check throws, the unit counts as present
            		// and is not added.
            		boolean isContain = true;
            		try{
            			isContain = m_attributeList.contains(column);
            		} catch(Exception e){}
            		if(!isContain){
            			m_attributeList.add(column);
            		}
                }
            else
            {
                m_columnList.add(column);
            }
                
        }    	
    }

    /**
     * Maps the known status constants to bundle texts in order; any other code shows the first
     * recorded error's message, or an empty string when there are no errors.
     */
    private String getStatusDesc(BulkCleansingUnit bulkCleansingUnit) {
        if (bulkCleansingUnit.getStatusCode() == BulkCleansingUnit.NOT_START)
            return m_bundle.getString("BULK_WIZARD_DETAIL_STATUS_PENDING");
        else if (bulkCleansingUnit.getStatusCode() == BulkCleansingUnit.RUNNING)
            return m_bundle.getString("BULK_WIZARD_DETAIL_STATUS_IN_PROCESS");
        else if (bulkCleansingUnit.getStatusCode() == BulkCleansingUnit.OTHER_ERROR)
            return m_bundle.getString("BULK_WIZARD_DETAIL_STATUS_FAILED");
        else if (bulkCleansingUnit.getStatusCode() == BulkCleansingUnit.SUCCESS)
            return m_bundle.getString("BULK_WIZARD_DETAIL_STATUS_SUCCESS");
        else if (bulkCleansingUnit.getStatusCode() == BulkCleansingUnit.ABORT)
            return m_bundle.getString("BULK_WIZARD_DETAIL_STATUS_ABORTED");
        else if (bulkCleansingUnit.getErrorList().size() > 0)
            return bulkCleansingUnit.getErrorList().get(0).getMessage();
        else
            return "";
    }


    /**
     * Table over ColumnsCleansingModel that also serves as a MarkScrollable, giving its scroll
     * pane red markers at failed rows.
     */
    public class ColumnsCleansingTable extends JTable implements MarkScrollable{
    	private static final long serialVersionUID = 1L;

        /**
         * m_markers holds the single red error marker; m_nullmarkers stays empty and is returned
         * while filtering, since the error marker's row indices refer to the full list.
         */
        private ArrayList<ScrollMarker> m_markers = new ArrayList<ScrollMarker>();
        private ScrollMarker m_errormarker = new ScrollMarker(Color.red);
        private ArrayList<ScrollMarker> m_nullmarkers = new ArrayList<ScrollMarker>();
    	
    	public ColumnsCleansingTable(ColumnsCleansingModel cleansingModel) {
    		
    		super(cleansingModel);
            m_markers.add(m_errormarker);
            setDefaultRenderer(Object.class,
                           new BulkCleansingTableCellRenderer());
    	}

        public int getAllRowCount() {
            return getRowCount();
        }

        public List<ScrollMarker> getMarkers() {
            if (onlyDisplayError)
                return m_nullmarkers;
            else
                return m_markers;
        }

        /**
         * The tooltip is the text of the row's last column.
         */
        public String getToolTip(int row) {
            return getValueAt(row, getColumnCount() - 1).toString();
        }

        public void rowClicked(int row) {
            scrollRectToVisible(getCellRect(row,0,true));
        }


        public ColumnsCleansingModel getModel() {
            return (ColumnsCleansingModel)super.getModel();
        }

        /**
         * Needs the header to give at least three columns: column 0 gets a preferred width of 200,
         * while columns 1 and 2 have their current widths set to 100 and 30.
         */
        public void setColumnsWidth() {
            TableColumnModel columnModel = getColumnModel();
            columnModel.getColumn(0).setPreferredWidth(200);
            columnModel.getColumn(1).setWidth(100);
            columnModel.getColumn(2).setWidth(30);

        }

        /**
         * Marks the row index of each failed unit in the full column list; it runs from the finish
         * handler once the run is done.
         */
        public void refreshMarkers() {
            for (int i = 0; i < m_columnList.size(); i++) {
                if (m_columnList.get(i).getStatusCode() > 0)
                {
                    m_errormarker.add(i);
                }
            }
        }

        /**
         * On selection change it shows the selected unit's details: one line per error for a
         * failed unit, else its status text, followed by the SQL statement when it is not blank.
         */
        public void valueChanged(ListSelectionEvent e) {
            super.valueChanged(e);
            try {
                int rowIndex = getSelectedRow();
                // The row index is resolved against whichever list the model shows, so it stays
                // right while filtering.
                BulkCleansingUnit unit =
                    this.getModel().getValueList().get(rowIndex);
                if (unit != null) {
                    String str = "";
                    if (unit.getStatusCode() > 0) {
                        for (Exception exception : unit.getErrorList()) {
                            str += exception.getMessage() + '\n';
                        }
                    } else {
                        str = getStatusDesc(unit);
                    }
                    if (unit.getSQL() != null && !"".equals(unit.getSQL().trim())) {
                        ResourceBundle translations =
                            ResourceBundle.getBundle(Translations.class.getName());
                        str +=
'\n' + translations.getString("SQL_STATEMENT") + '\n' + unit.getSQL();
                    }
                    columnsCleansingInfoLabel.setText(str);
                }
            } catch (Exception ex) {
                columnsCleansingInfoLabel.setText("");
            }
        }
    }
    
    /**
     * Attribute counterpart of ColumnsCleansingTable over the attribute lists; only its first
     * column width is set.
     */
    public class AttributesCleansingTable extends JTable implements MarkScrollable {

        private static final long serialVersionUID = 1L;
        private ArrayList<ScrollMarker> m_markers = new ArrayList<ScrollMarker>();
        private ScrollMarker m_errormarker = new ScrollMarker(Color.red);
        private ArrayList<ScrollMarker> m_nullmarkers = new ArrayList<ScrollMarker>();

    	public AttributesCleansingTable(AttributesCleansingModel cleansingModel) {
    		super(cleansingModel);
            m_markers.add(m_errormarker);
            setDefaultRenderer(Object.class,
                           new BulkCleansingTableCellRenderer());
    	}
    	
    	public void setColumnsWidth(){
            TableColumnModel columnModel = getColumnModel();
            columnModel.getColumn(0).setPreferredWidth(200);
        }
    	
    	public AttributesCleansingModel getModel() {
            return (AttributesCleansingModel)super.getModel();
        }

        /**
         * Marks the row index of each failed unit in the full attribute list.
         */
        public void refreshMarkers() {
            for (int i = 0; i < m_attributeList.size(); i++) {
                if (m_attributeList.get(i).getStatusCode() > 0)
                    m_errormarker.add(i);
            }
        }

        public int getAllRowCount() {
            return getRowCount();
        }

        public List<ScrollMarker> getMarkers() {
            if (onlyDisplayError)
                return m_nullmarkers;
            else
                return m_markers;
        }

        public String getToolTip(int row){
            return getValueAt(row,getColumnCount()-1).toString();
        }

        public void rowClicked(int row) {
            this.scrollRectToVisible(getCellRect(row,0,true));
        }
        /**
         * Builds the same detail text as the columns table and puts it in the attributes status
         * label, cleared on any failure.
         */
        public void valueChanged(ListSelectionEvent e) {
            super.valueChanged(e);
            try {
                int rowIndex = getSelectedRow();
                BulkCleansingUnit unit =
                    this.getModel().getValueList().get(rowIndex);
                if (unit != null) {
                    String str = "";
                    if (unit.getStatusCode() > 0) {
                        for (Exception exception : unit.getErrorList()) {
                            str += exception.getMessage() + '\n';
                        }
                    } else {
                        str = getStatusDesc(unit);
                    }
                    if (unit.getSQL() != null && !"".equals(unit.getSQL().trim())) {
                        ResourceBundle translations =
                            ResourceBundle.getBundle(Translations.class.getName());
                        str +=
'\n' + translations.getString("SQL_STATEMENT") + '\n' + unit.getSQL();
                    }
                    attCleansingInfoLabel.setText(str);
                }
            } catch (Exception ex) {
                attCleansingInfoLabel.setText("");
            }
        }
    }
    


    /**
     * Reads the finished flag that the ALL_FINISH handling sets; commit and rollback use it to
     * decide whether to close the connection.
     */
    public boolean isAllFinished() {
        synchronized (objectAllFinished) {
            return allFinish;
        }      
    }


    public JProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * Unlike clearTaskList it also drops the controller, so a later shutdownAll needs
     * setController first.
     */
    public void clear() { 
    	m_columnList.clear();
        m_attributeList.clear();
        m_columnErrorList.clear();
        m_attributeErrorList.clear(); 
        m_controller = null;
    }
    
    /**
     * Paints a cell white on dark red when its text contains "ORA-" or equals the aborted or
     * failed status text, ignoring case.
     */
    public static class BulkCleansingTableCellRenderer extends DefaultTableCellRenderer {

    	private static final long serialVersionUID = 1L;

        public Component getTableCellRendererComponent(JTable source,
                                                       Object value,
                                                       boolean isSelected,
                                                       boolean hasFocus,
                                                       int row, int column) {
            JLabel label =
                (JLabel)super.getTableCellRendererComponent(source, value,
                                                            isSelected,
                                                            hasFocus, row,
                                                            column);
            // The base renderer sets an empty text for null values, so text is never null here.
            String text = label.getText();
            if (text.indexOf("ORA-") != -1 ||
                text.equalsIgnoreCase(m_bundle.getString("BULK_WIZARD_DETAIL_STATUS_ABORTED"))||
                text.equalsIgnoreCase(m_bundle.getString("BULK_WIZARD_DETAIL_STATUS_FAILED")))
                setText("<html><font bgcolor='#660000' color='white'>" + text +
                        "</font></html>");
            return label;
        }
    }
    
    /**
     * Row data comes straight from the panel's lists, not from the DefaultTableModel's own
     * storage, so the row count changes as the lists or the filter flag change. Columns come from
     * a header built for the action type.
     */
    public class ColumnsCleansingModel extends DefaultTableModel{
    	private static final long serialVersionUID = 1L;

        private BulkCleansingColumnHeader m_columnHeader =
            new BulkCleansingColumnHeader(m_bulkCleansingModel.getActionType());

        private List<BulkCleansingUnit> getValueList(){
            if (onlyDisplayError)
                return m_columnErrorList;
            else
                return m_columnList;
        }

        public int getRowCount() {
            return getValueList().size();
        }

        public int getColumnCount() {
            return m_columnHeader.getColumnCount();
        }
        
        public String getColumnName(int i){
            return m_columnHeader.getColumnName(i);
        }

        public boolean isCellEditable(int i, int j){
            return false;
        }

        /**
         * A cell is chosen by matching the column's name to the header constants, ignoring case;
         * unknown names give an empty string.
         */
        public Object getValueAt(int i, int j) {
            BulkCleansingUnit jobColumn = getValueList().get(i);

            if (getColumnName(j).equalsIgnoreCase(BulkCleansingColumnHeader.TABLE_NAME))
                return jobColumn.getTableName();

            else if (getColumnName(j).equalsIgnoreCase(BulkCleansingColumnHeader.COLUMN_NAME))
                return jobColumn.getColumnName();
            
            else if (getColumnName(j).equalsIgnoreCase(BulkCleansingColumnHeader.DATA_TYPE))
                return jobColumn.getTypeName()+"("+jobColumn.getColumnLength()+(jobColumn.isCharSemantic()?" CHAR":"")+")";
            
            else if (getColumnName(j).equalsIgnoreCase(BulkCleansingColumnHeader.STATUS))
                return getStatusDesc(jobColumn);
            
            else if (getColumnName(j).equalsIgnoreCase(BulkCleansingColumnHeader.ROWS_UPDATED))
                return jobColumn.getRowsUpdated();

            else if (getColumnName(j).equalsIgnoreCase(BulkCleansingColumnHeader.ALTER_TO)){
            	// Ignored units show the keep-previous-setting text; others always show CHAR with
            	// a space before the parenthesis, e.g. "VARCHAR2 (20 CHAR)".
            	if(jobColumn.isIgnored()) {
            		return m_bundle.getString("BULK_WIZARD_KEEP_PREVIOUS_SETTING");
            	} else {
                	return jobColumn.getTypeName()+" ("+jobColumn.getColumnLength()+" "+"CHAR"+")";
            	}
            }            
            return "";

        }
    }
    /**
     * Attribute counterpart of ColumnsCleansingModel, reading the attribute list or the attribute
     * error list.
     */
    public class AttributesCleansingModel extends DefaultTableModel {

    	private static final long serialVersionUID = 1L;

        private BulkCleansingAttributeHeader m_attributeHeader =
            new BulkCleansingAttributeHeader(m_bulkCleansingModel.getActionType());

    	private List<BulkCleansingUnit> getValueList(){
            if (onlyDisplayError)
                return m_attributeErrorList;
            else
                return m_attributeList;
        }

        public int getRowCount(){
            return getValueList().size();
        }

        public int getColumnCount(){
            return m_attributeHeader.getColumnCount();
        }
        
        public String getColumnName(int i){
            return m_attributeHeader.getColumnName(i);
        }

        public boolean isCellEditable(int i, int j){
            return false;
        }
    
        public Object getValueAt(int i, int j) {
            BulkCleansingUnit jobColumn = getValueList().get(i);
            
            if (getColumnName(j).equalsIgnoreCase(BulkCleansingAttributeHeader.ATTRIBUTE_NAME))
                return jobColumn.getAttName();
          
            else if (getColumnName(j).equalsIgnoreCase(BulkCleansingAttributeHeader.DATA_TYPE))
                return jobColumn.getTypeName()+"( "+jobColumn.getColumnLength()+(jobColumn.isCharSemantic()?" CHAR":"")+")";
                      
            else if (getColumnName(j).equalsIgnoreCase(BulkCleansingAttributeHeader.STATUS))
                return getStatusDesc(jobColumn);
            
            else if (getColumnName(j).equalsIgnoreCase(BulkCleansingAttributeHeader.ROWS_UPDATED))
                return jobColumn.getRowsUpdated();
          
            else if (getColumnName(j).equalsIgnoreCase(BulkCleansingAttributeHeader.ALTER_TO)){
            	if(jobColumn.isIgnored()) {
            		return m_bundle.getString("BULK_WIZARD_KEEP_PREVIOUS_SETTING");
            	} else {
                	return jobColumn.getTypeName()+"( "+jobColumn.getColumnLength()+" "+"CHAR"+")";
            	}
            }
        	return "";

        }
        
        /**
         * Writes are dropped; cells are also reported as not editable.
         */
        public void setValueAt(Object text, int i, int j) {
        	
        }
    }
    
    /**
     * Reloads the repository for the run's database properties, then redraws the connected project
     * node in the project tree.
     */
    private void refreshRepository() {
        new ProjectAction().refreshRepository(m_bulkCleansingModel.getDBProperties(),false);
        ProjectTree.getProjectTree().getConnectedProjectNode().updateNodeGui();
    }
    
    public void setStartTime(Date m_startTime) {
        this.m_startTime = m_startTime;
    }

    public void setEndTime(Date m_endTime) {
        this.m_endTime = m_endTime;
    }

    /**
     * Commits the replacement's open work under a progress monitor. On success the
     * commit-replacement flag is set and scan results are invalidated; on failure the error is
     * logged and a rollback is tried, its own failure ignored. The connection is closed only when
     * the run has finished, since a paused run may still continue on it.
     */
    public void commitReplacement() {
        new ProgressMonitor(DialogConstants.PROGRESS_PENDING_INFO).invokeAndWait(new Runnable() {
                public void run() {

                    ConnectionInfo connectionInfo = m_bulkCleansingModel.getConnInfo();

                    try {

                        SQLUtil.getInstance().commit(connectionInfo, 10);
                        m_bulkCleansingModel.setIsCommitReplacement(true);
                        m_bulkCleansingModel.refreshScanStatus(ScanStatus.RESULTS_INVALIDATED);

                    } catch (SQLException e) {
                        LogUtil.logException(m_logger, e);
                        try {
                            SQLUtil.getInstance().rollback(connectionInfo, 10);
                        } catch (SQLException e1) {
                        }
                    }
                    if (isAllFinished())
 	                   try {
 	                	   SQLUtil.getInstance().closeConnection(m_bulkCleansingModel.getConnInfo(),10);
 	                   } catch (SQLException e) {
 	                       LogUtil.logException(m_logger,e);
 	                   }
                 
                }
            });
        // After a finished run, the project is marked as no longer cleansing and the repository is
        // refreshed; a paused run keeps its state so it can resume.
        commitButton.setEnabled(false);
        rollbackButton.setEnabled(false);

        if (isAllFinished()) {
            m_bulkCleansingModel.setIsCommitReplacement(true);
            m_bulkCleansingModel.getDBProperties().getProject().setBulkCleansingInProcess(false);
            refreshRepository();
        }
    }

    /**
     * Rolls the replacement's open work back under a progress monitor, ignoring a rollback
     * failure, closes the connection if the run has finished, and restores the earlier scan
     * status.
     */
    public void rollbackReplacement() {
        new ProgressMonitor(DialogConstants.PROGRESS_PENDING_INFO).invokeAndWait(new Runnable() {
                public void run() {

                    ConnectionInfo connectionInfo = m_bulkCleansingModel.getConnInfo();

                    try {
                        SQLUtil.getInstance().rollback(connectionInfo, 10);
                    } catch (SQLException e1) {
                    }
                    if (isAllFinished())
	                   try {
	                	   SQLUtil.getInstance().closeConnection(m_bulkCleansingModel.getConnInfo(),10);
	                   } catch (SQLException e) {
	                       LogUtil.logException(m_logger,e);
	                   }
                    m_bulkCleansingModel.rollbackScanStatus();

                   
                }
            });
        commitButton.setEnabled(false);
        rollbackButton.setEnabled(false);
        // When finished it marks the project as no longer cleansing and sets the same
        // commit-replacement flag; unlike commit, the repository is not refreshed.
        if (isAllFinished()) {
            m_bulkCleansingModel.setIsCommitReplacement(true);
            m_bulkCleansingModel.getDBProperties().getProject().setBulkCleansingInProcess(false);
        }
    }


    /**
     ** Shuts down the cleansing job and the running task.
     ***/
	public void shutdownAll() {
		// The lock keeps shutdowns from the finish handler and from the stop path from
		// overlapping; the controller's job is shut down before the model's running task.
		synchronized (objectShutdownAll) {
			this.getController().shutdownCleansingJob();
			this.getModel().shutdownRunningTask();
		}
	}


	public BulkCleansingEditorController getController() {
		return m_controller;
	}


	/**
	 * Must be called before any path that reaches shutdownAll.
	 */
	public void setController(BulkCleansingEditorController controller) {
		m_controller = controller;
	}
}
