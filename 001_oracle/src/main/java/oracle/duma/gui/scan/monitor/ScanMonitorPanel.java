/*
 * Shows the live progress of a database scan as a tree table, drives the scan through start,
 * suspend, resume and abort, and hosts itself in an IDE editor tab. The constructor builds the
 * model and tree table, and initGUI lays them out. openAsEditor registers PMEditorAddin and opens
 * a ProgressEditor on a ProgressNode that wraps this panel. startScan prepares the scanner, starts
 * a ScannerMonitor whose events arrive in propertyChange, and schedules a RefreshTimer that
 * repaints the table. On FINISH_ALL or ABORT_ALL the panel records end times, logs, and exports a
 * report built from the two nested table models; m_isFinish, m_timer and wastedTime are shared by
 * all these paths.
 */
package oracle.duma.gui.scan.monitor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

import oracle.duma.data.recovery.ProcessingState;
import oracle.duma.data.scan.DatabaseScanner;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.cmd.DMUEditorNode;
import oracle.duma.gui.common.cmd.EditorNodeCloseAction;
import oracle.duma.gui.common.components.ProgressMonitor;
import oracle.duma.gui.common.components.button.ImageButton;
import oracle.duma.gui.common.components.scroll.MarkScrollPane;
import oracle.duma.gui.common.event.DUMAEvent;
import oracle.duma.gui.common.event.EventDispatcher;
import oracle.duma.gui.common.event.EventHandler;
import oracle.duma.gui.common.event.EventID;
import oracle.duma.gui.common.status.ScanStatus;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.scan.ScanTranslations;
import oracle.duma.gui.scan.plan.ScannerMonitor;
import oracle.duma.gui.scan.plan.TableScanPlan;
import oracle.duma.gui.util.Debugger;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.gui.util.NormalJTable;
import oracle.duma.gui.util.TreeSearchPanel;
import oracle.duma.gui.util.WrapLabel;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogMessageType;
import oracle.ide.AddinManager;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorAddin;
import oracle.ide.editor.EditorManager;
import oracle.ide.editor.OpenEditorOptions;
import oracle.ide.help.HelpInfo;
import oracle.ide.model.ElementAttributes;
import oracle.ide.model.UpdateMessage;
import oracle.ide.util.MenuSpec;

public class ScanMonitorPanel extends JPanel implements PropertyChangeListener
{

    /**
     * The constructor replaces this list with its argument, and startScan's empty-plan check reads
     * that constructor list.
     */
    private ArrayList<TableScanPlan>       m_plans = new ArrayList<TableScanPlan>();

    private ScanMonitorTableModel          m_model;
    private ScanMonitorTreeTable           m_table;
    private MarkScrollPane                 m_scrollpane;
    private Project                        m_project;
    private JLabel                         m_label             = new JLabel();
    private ImageButton                    m_lock              = new ImageButton(GuiUtil
                                                                       .getIcon("scroll_unlock.png"));
    private TreeSearchPanel                m_searchPanel;
    /**
     * Scroll lock toggled by the lock button; while true, per-table FINISH events never
     * auto-scroll the table.
     */
    private boolean                        lock                = false;
    /**
     * Set once the scan has ended, failed to start or been aborted. It makes stopScanning and
     * suspendScanning return at once, and ProgressNode.isDirty reads it directly.
     */
    private boolean                        m_isFinish          = false;
    /**
     * When false, FINISH_ALL stops after updating status and skips the finish dialog, the final
     * status text and the report export.
     */
    private boolean                        m_isPopupInfo       = true;
    private boolean                        m_isScanBeforeConversion = false;

    private static ResourceBundle          s_bundle            = ResourceBundle
                                                                       .getBundle(ScanTranslations.class
                                                                               .getName());
    private static DMULogger               s_logger            = DMULogger
                                                                       .getLogger(ScanMonitorPanel.class
                                                                               .getName());
    /**
     * One button serves as both Stop and Continue; its action command, not its text, tells
     * stopScanning which mode it is in.
     */
    private JButton                        m_stop              = new JButton(DialogConstants.BUTTON_STOP);
    private static final String            STOP_COMMAND        = "stop";
    private static final String            CONTINUE_COMMAND    = "continue";
    private Date                           m_startTime;
    private Date                           m_finishTime;
    /**
     * Set by suspendScanning and read by continueScanning to measure how long the scan was paused.
     */
    private Date                           m_suspendTime;
    private Date                           m_resumeTime;
    /**
     * Total milliseconds spent suspended, subtracted by getElapsedTime so the finish dialog
     * reports working time only; FINISH_ALL and ABORT_ALL reset it to zero.
     */
    long                                   wastedTime          = 0L;
    /**
     * Used only by getURL to add a random 0..999 term to the node URL.
     */
    private static Random                  s_random            = new Random();
    /**
     * A java.util.TimerTask cannot be scheduled again once scheduled or cancelled, so
     * cancelAbortScanning replaces this task and the Timer with new instances.
     */
    private ScanMonitorPanel.RefreshTimer  timertask           = new ScanMonitorPanel.RefreshTimer();
    /**
     * Refresh period in milliseconds for the RefreshTimer schedule.
     */
    private int                            refresh_interval    = 1000;
    private Timer                          m_timer;
    private ScannerMonitor                 m_monitor;
    private NormalJTable                   scanInfoTable;
    private NormalJTable                   threadTable;
    /**
     * Kept so FINISH_ALL can dispose the stop confirmation if the scan ends while it is open.
     */
    private JDialog m_stopDialog;
    
    /**
     * Counts per-table FINISH events since the last auto-scroll; reset to zero each time the
     * scroll branch in propertyChange is taken.
     */
    private int m_finishedEventNumber = 0;

    public ScanMonitorPanel(Project project, ArrayList<TableScanPlan> plans)
    {
        // The model and table must exist before initGUI, which wraps m_table in the scroll pane
        // and hands its tree to the search panel; the project must be set first because the title
        // reads its name.
        m_plans = plans;
        m_model = new ScanMonitorTableModel(m_plans);
        m_table = new ScanMonitorTreeTable(m_model);
        m_project = project;
        initGUI();
    }

    public void updateData(ArrayList<TableScanPlan> list)
    {
        // The model is rebuilt from the new list and the table is told to re-read every row;
        // m_plans still holds the constructor's list.
        m_model.resetModel(list);
        m_table.fireTableDataChanged();
    }
    
    public void initGUI()
    {
        // The bundle text and the project name are joined with no separator added here.
        String title = s_bundle.getString("SCAN_PROGRESS") + m_project.getProjectName();
        m_label.setText(title);
        m_label.setFont(GuiUtil.TITLE_FONT);
        m_label.setForeground(GuiUtil.COLOR_TITLE_BLUE);
        // Row 0 holds the title, glue, search panel and lock button, row 1 the scroll pane, and
        // row 2 the stop button in column 3.
        m_scrollpane = new MarkScrollPane(m_table);
        m_scrollpane.getViewport().setOpaque(true);
        m_scrollpane.getViewport().setBackground(Color.white);
        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.NONE;
        gc.gridx = 0;
        gc.gridy = 0;
        // The same constraints object and its Insets are reused for later components;
        // GridBagLayout copies constraints, insets included, on each add, so editing gc afterwards
        // does not move components already added.
        gc.insets = new Insets(10, 10, 0, 10);
        add(m_label, gc);
        // Glue at column 1 with weightx 1.0 and fill BOTH takes the spare width, pushing the
        // search panel and lock button to the east edge.
        add(Box.createGlue(), new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0,
                0, 0), 0, 0));
        // TreeSearchPanel receives the tree of m_table, so m_table must be built before this line.
        m_searchPanel = new TreeSearchPanel(this, m_table.getTree());
        m_searchPanel.setStyleForeground(Color.LIGHT_GRAY);
        gc.gridx = 2;
        gc.anchor = GridBagConstraints.EAST;
        add(m_searchPanel, gc);

        gc.gridx = 3;
        gc.anchor = GridBagConstraints.EAST;
        add(m_lock, gc);
        gc.gridy = 1;
        gc.gridx = 0;
        // The scroll pane spans every column of row 1.
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.weightx = 1.0;
        gc.weighty = 1.0;
        gc.fill = GridBagConstraints.BOTH;
        // Only the top and bottom insets change here; left and right stay at 10 from row 0.
        gc.insets.top = 6;
        gc.insets.bottom = 0;
        add(m_scrollpane, gc);

        gc.gridy = 2;
        gc.gridx = 3;
        gc.gridwidth = 1;
        gc.weightx = 0;
        gc.weighty = 0;
        gc.fill = GridBagConstraints.NONE;
        gc.anchor = GridBagConstraints.EAST;
        gc.insets.top = 6;
        gc.insets.bottom = 10;
        // Right inset 6 applies only to the stop button panel in row 2.
        gc.insets.right = 6;

        JPanel p = new JPanel();
        p.setOpaque(false);
        p.setLayout(new FlowLayout(FlowLayout.RIGHT));
        p.add(m_stop);
        add(p, gc);

        // Stop mode is the start state; suspendScanning switches the command to CONTINUE and
        // continueScanning switches it back.
        m_stop.setActionCommand(STOP_COMMAND);
        // Mnemonic 't' goes with Stop and 'u' with Continue; both swap methods reset it along with
        // the text.
        m_stop.setMnemonic('t');
        m_stop.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Both Stop and Continue clicks land here; stopScanning branches on the action
                // command.
                stopScanning();
            }
        });

        m_lock.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Only flips the lock flag and icon; the table is not scrolled here.
                toggleLock();
            }
        });

    }

    public void updateUI()
    {
        // JPanel's constructor calls updateUI before this class's fields are assigned, which is
        // why scroll2MatchValue checks m_table for null.
        super.updateUI();
        scroll2MatchValue();
    }

    /**
     * Indicates whether the scanning has finished
     * 
     * @return true if the scanning has finished, false otherwise.
     */
    public boolean isFinish()
    {
        return m_isFinish;
    }

    public boolean isPopupInfo()
    {
        return m_isPopupInfo;
    }

    public void setPopupInfo(boolean flag)
    {
        this.m_isPopupInfo = flag;
    }

    public boolean isScanBeforeConversion()
    {
        return m_isScanBeforeConversion;
    }

    public void setScanBeforeConversion(boolean flag)
    {
        this.m_isScanBeforeConversion = flag;
    }

    
    /**
     * Set the scanning to finish
     * 
     * @param isFinish
     */
    public void setFinish(boolean isFinish)
    {
        this.m_isFinish = isFinish;
    }

    protected void scroll2MatchValue()
    {
        if (m_table == null) // search panel early updateUI
            return;
        // Despite the name, getSelectedRow returns a view row index, and rows are mapped to pixels
        // by a fixed row height.
        int modelRow = m_table.getSelectedRow();
        if (modelRow >= 0)
        {
            JViewport jv = m_scrollpane.getViewport();
            int mod = m_table.getRowHeight();
            // Integer division gives the number of whole rows that fit in the viewport, e.g. a 200
            // pixel extent with 20 pixel rows gives 10.
            int max_count = jv.getExtentSize().height / mod;
            if (m_table.getRowCount() > max_count)
            {
                int firstRow = jv.getViewPosition().y / mod;
                // The view is moved only when the selection is at or above the first visible row,
                // or more than max_count-1 rows below it. Example with 50 rows, row height 20,
                // max_count 10 and view y 100 (firstRow 5): row 3 scrolls to y 60, row 12 stays
                // put, row 20 scrolls to y 400.
                if ((modelRow <= firstRow || m_table.getRowCount() - 1 - firstRow > max_count)
                        && (modelRow <= firstRow || modelRow - firstRow > max_count - 1))
                {
                    jv.setViewPosition(new Point(0, modelRow * mod));
                }
            }
        }
    }

    public void openAsEditor()
    {
    	
        // The addin must be registered before openEditor so the editor manager knows
        // ProgressEditor handles ProgressNode.
        checkAddinRegister();
        // The new context's node wraps this panel; ProgressEditor.getGUI and ProgressNode.getGUI
        // return this same instance.
        Context ctx = oracle.ide.Context.newIdeContext(new ProgressNode(this));

        OpenEditorOptions oeo = new OpenEditorOptions(ctx, ProgressEditor.class);
        oeo.setFlags(5, true);
        oeo.setFlags(1, true);
        EditorManager.getEditorManager().openEditor(oeo);
    }

    /**
     * Create a scan Thread
     */
    public void startScan()
    {
        // Logs the configured process count and buffer size when the scan starts; m_startTime is
        // taken afterwards and later feeds both the elapsed time and the report file name.
        s_logger.logMessage(Level.INFO, "DMU-20020", m_project.getScanProcessNumber(), m_project
                .getScanBufferSize());
        m_startTime = new Date();
        // The previous status is read before it is overwritten with IN_PROGRESS; it selects
        // between clearing old results and first-scan preparation below.
        ScanStatus status =  m_project.getScanStatus();
        m_project.setScanStatus(ScanStatus.IN_PROGRESS);
        m_table.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        final DatabaseScanner scanner = m_project.getDBScanner();
        // Observers from earlier runs are removed before the new monitor is added, so only this
        // run's monitor is notified.
        scanner.deleteObservers();
        scanner.resumeScan();
        Debugger.debug("Prepare scan : " + new Date());
        try
        {
            m_monitor = new ScannerMonitor(m_project);
            // All scan events reach this panel through propertyChange once the monitor is
            // listening.
            m_monitor.addPropertyChangeListener(this);
            scanner.addObserver(m_monitor);
            m_monitor.start();

            // Any status other than NOT_SCANNED means earlier results exist, so they are cleared
            // and the chunks sorted by size before scanning; the progress listener is removed at
            // the end of that task.
            if (status != ScanStatus.NOT_SCANNED)
            {
                final ProgressMonitor progress = new ProgressMonitor(s_bundle
                        .getString("CLEAR_SCAN_RESULT"));
                progress.setIndeterminate(false);
                scanner.addPropertyChangeListener(progress);
                progress.invokeAndWait(new Runnable()
                {
                    public void run()
                    {
                        Thread.currentThread().setName("COSR");
                        scanner.clearOldScanResult(m_project);
                        progress.updateInfo(s_bundle.getString("PREPARE_TO_SCAN"));
                        scanner.sortChunksBySize();
                        scanner.clearPropertyChangeListener();
                        //disable primary keys
                        scanner.disablePrimaryKey();
                    }
                });
            }
            else
            {
                // First-time scans skip result clearing and only prepare the scanner and disable
                // primary keys.
                ProgressMonitor progress = new ProgressMonitor(s_bundle
                        .getString("PREPARE_TO_SCAN"));
                progress.invokeAndWait(new Runnable()
                {
                    public void run()
                    {
                        scanner.prepareBeforeScan(m_project);
                        scanner.disablePrimaryKey();
                    }
                });
            }

            // The recovery trace is set to scanning before the scanner starts and is set back to
            // idle in the FINISH_ALL handler.
            updateScanStatus(ProcessingState.STATE_SCANNING);
            // update the scanning progress report status
            m_timer = new Timer();
            // A zero delay makes the first refresh run at once, then every refresh_interval
            // milliseconds.
            m_timer.scheduleAtFixedRate(timertask, 0, refresh_interval);
            scanner.startScan();
            m_project.setBeforeScanning(false);
            m_project.setScanning(true);
        }
        catch (SQLException e)
        {
            // A failure from the monitor or scanner setup marks the scan failed, restores the
            // cursor, disables Stop and marks the panel finished; the timer is cancelled only if
            // it was already created.
            s_logger.logException(Level.SEVERE, e);
            m_project.setScanStatus(ScanStatus.FAILED);
            m_project.setBeforeScanning(false);
            m_project.setScanning(false);
            m_table.setCursor(Cursor.getDefaultCursor());
            if (m_timer != null)
                m_timer.cancel();
            m_stop.setEnabled(false);
            m_isFinish = true;
        }
        // With no plans the panel is marked finished, so Stop does nothing and the node never
        // reports dirty.
        if (m_plans == null || m_plans.size() <= 0)
            setFinish(true);

    }

    
    public Date getScanStartTime()
    {
        return m_startTime;
    }

    
    public void setScanStartTime(Date startTime)
    {
        this.m_startTime = startTime;
    }

    
    public Date getScanFinishTime()
    {
        return m_finishTime;
    }

    
    public void setScanFinishTime(Date finishTime)
    {
        this.m_finishTime = finishTime;
    }

    
    public ScannerMonitor getScanMonitor()
    {
        return m_monitor;
    }

    /**
     * Update the status in the database restore file that will be used in the recovery process
     * 
     * @param status
     */
    private void updateScanStatus(ProcessingState status)
    {
        // A SQLException is swallowed, so a failed trace update leaves the recovery record
        // unchanged and scanning proceeds.
        try
        {
            m_project.getDatabase().getDBRecovery().updateActionTrace(status);
        }
        catch (SQLException e)
        {
        }
    }

    /**
     * Call back that handle messages from ScannerMonitor
     */
    public synchronized void propertyChange(PropertyChangeEvent evt)
    {
        // Synchronized so events are handled one at a time; each branch is selected by the event's
        // property name, with per-table FINISH events carrying the TableScanPlan as source.
        if (evt.getPropertyName().equals("FINISH"))
        {
            if (evt.getSource() instanceof TableScanPlan)
            {
                m_finishedEventNumber++;
                // While unlocked, every 22nd finished table triggers a scroll; while locked the
                // counter keeps growing and is not reset until the lock is released and a multiple
                // of 22 is reached.
                if(!lock && m_finishedEventNumber%22==0 ){                    
                    m_finishedEventNumber = 0;  

                    final int row = m_model.getNodeIndex(((TableScanPlan) evt.getSource()).getTableName());
                    // Example: a finished table at row 40 with 100 plans passes 43 < 100 and
                    // scrolls row 60 into view on the event thread; rows within three of the end
                    // do not scroll.
                    if(row + 3 < m_model.getScanPlanCount())
                        SwingUtilities.invokeLater(new Runnable()
                        {
                            public void run()
                            {
                                m_table.scrollToVisible(row + 20, 0);
                            }
                        });
                }
                
                // The node status is updated for every finished table, whether or not the table
                // scrolled.
                m_model.getRoot().updateStatus((TableScanPlan) evt.getSource());
            }
        }
        else if (evt.getPropertyName().equals("FINISH_ALL"))
        {
            m_model.getRoot().setScanEndTime(new Date());
            m_model.getRoot().updateStatus();
            m_finishTime = new Date();
            // The dialog time subtracts suspended time; wastedTime is cleared right after so it
            // does not carry into later runs.
            String time = getElapsedTime(m_startTime, m_finishTime);
            wastedTime = 0L;

            String msgInfo = null;
            // The dialog message depends only on whether this is a full database scan, while the
            // log id below picks among three cases.
            if (m_project.isFullDatabaseScan())
            {
                msgInfo = String.format(DialogConstants.FULL_DB_SCAN_FINISH_DIALOG_INFO, time);
            }
            else
            {
                msgInfo = String.format(DialogConstants.SCAN_FINISH_DIALOG_INFO, time);
            }

            if (m_project.isFullDatabaseScan())
            {
                // The logged duration is the raw finish minus start, so unlike the dialog text it
                // still includes any suspended time.
                s_logger.logMessage(Level.INFO, "DMU-20002", LogMessageType.END,
                        new Object[]
                        { m_model.getRoot().getTotalSizeDesc(),
                                oracle.duma.data.util.Timer.formatTime(m_finishTime.getTime() - m_startTime.getTime()) });

            }
            else if (isScanBeforeConversion())
            {
                s_logger.logMessage(Level.INFO, "DMU-20003", LogMessageType.END, 
                        new Object[]
                        { m_model.getRoot().getTotalSizeDesc(),
                                oracle.duma.data.util.Timer.formatTime(m_finishTime.getTime() - m_startTime.getTime()) });                
            }
            else
            {
                s_logger.logMessage(Level.INFO, "DMU-20004", LogMessageType.END,
                        new Object[]
                        { m_model.getRoot().getTotalSizeDesc(),
                                oracle.duma.data.util.Timer.formatTime(m_finishTime.getTime() - m_startTime.getTime()) });

            }

            Iterator<String> iter = m_project.getDBScanner().getTablesWithUnAcceptableMethods()
                    .iterator();
            // Table names are joined with two spaces after each, e.g. tables A and B give "A  B
            // "; the message is logged only when at least one name exists.
            StringBuffer tables = new StringBuffer();
            while (iter.hasNext())
            {
                String tableName = iter.next();
                tables.append(tableName);
                tables.append("  ");
            }
            String str = tables.toString();
            if (str.length() > 0)
            {
                s_logger.logMessage(Level.INFO, "DMU-20029", str);
            }
            // Stop is disabled, the root marked finished, markers cleared, the refresh timer
            // cancelled, and a last repaint fired before m_isFinish is set.
            m_stop.setEnabled(false);
            
            m_model.getRoot().setFinish();
            m_model.clearMarkers();
            m_table.setCursor(Cursor.getDefaultCursor());
            m_timer.cancel();
            m_table.fireTableDataChanged();
            m_isFinish = true;
            
            if (m_stopDialog != null)
            {
                // Disposing the open stop dialog returns control to stopScanning with neither Yes
                // nor No selected, so no suspend follows.
                m_stopDialog.dispose();
            }            
            
            updateScanStatus(ProcessingState.STATE_IDLE);
            // With popups off, the method returns here and the finish dialog, final status text
            // and report export are all skipped.
            if (isPopupInfo() == false) return;
            
            final String msgInfoWrap = msgInfo;
            // The dialog is queued on the event thread, so the final status and export below run
            // without waiting for the user to close it.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    JOptionPane.showMessageDialog(Ide.getMainWindow(), msgInfoWrap, 
                            DialogConstants.SCAN_FINISH_DIALOG_TITLE, JOptionPane.INFORMATION_MESSAGE);
                }
            });
            
            String info;
            // The final status text comes from the root's status, with a generic text for any
            // status other than the two finished ones.
            switch (m_model.getRoot().getStatus())
            {
            case FINISHED:
                info = s_bundle.getString("SCAN_FINISHED_SUCCESSFULLY");
                break;
            case FINISHED_WITH_ERROR:
                info = s_bundle.getString("SCAN_FINISHED_WITH_ERROR");
                break;
            default:
                info = s_bundle.getString("SCAN_FINISHED");
                break;
            }
            m_project.getDBScanner().setFinalScanStatus(info);
            exportScanProgress();
        }
        else if (evt.getPropertyName().equals("CLEAR_ERROR"))
        {
            m_project.setScanStatus(ScanStatus.FAILED);
            // For this event the source is the exception itself, and its message is appended to
            // the failure text.
            Object exception = evt.getSource();
            JOptionPane.showMessageDialog(Ide.getMainWindow(),
                    s_bundle.getString("CLEAR_SCAN_RESULT_FAILED") + "\n\n"
                            + ((Exception) exception).getMessage(),
                    s_bundle.getString("SCAN_DATABASE"), JOptionPane.ERROR_MESSAGE);
            m_stop.setEnabled(false);
            m_model.getRoot().updateStatus();
        }
        else if (evt.getPropertyName().equals("CLEAR_FINISHED"))
        {
            // Stop is re-enabled once old results are cleared.
            m_stop.setEnabled(true);
            m_model.getRoot().updateStatus();
        }
        else if (evt.getPropertyName().equals("COULD_NOT_START"))
        {
            // The scan never ran, so the panel is marked finished and the refresh timer cancelled,
            // without logging or exporting a report.
            m_stop.setEnabled(false);
            m_isFinish = true;
            m_model.getRoot().updateStatus();
            m_timer.cancel();
        }
        else if (evt.getPropertyName().equals("ABORT_ALL"))
        {
            m_isFinish = true;
            // An abort marks the project failed and not scanning, uses a fixed final status string
            // instead of a bundle text, and still exports the report.
            m_project.setScanStatus(ScanStatus.FAILED);
            m_project.setScanning(false);
            m_model.getRoot().updateStatus();
            m_timer.cancel();
            m_finishTime = new Date();
            m_project.getDBScanner().setFinalScanStatus("Scan Aborted");
            wastedTime = 0L;
            exportScanProgress();
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    JOptionPane.showMessageDialog(Ide.getMainWindow(), new WrapLabel(s_bundle.getString("ABORT_SCAN_SUCCESSFULLY")));
                }
            });
            
        }
        
    }

    public void stopScanning()
    {
        // Nothing happens after the scan has ended, whatever the button mode.
        if (m_isFinish)
            return;
        if (m_stop.getActionCommand().equals(STOP_COMMAND))
        {
            String message = s_bundle.getString("STOP_SCANNING_WARNING");
            java.util.List<String> options = new ArrayList<String>();
            // Options are the look-and-feel Yes, No and Cancel labels, and the choice is matched
            // back by string equality against the same labels.
            options.add(UIManager.getString("OptionPane.yesButtonText"));
            options.add(UIManager.getString("OptionPane.noButtonText"));
            options.add(UIManager.getString("OptionPane.cancelButtonText"));
            String defaultOption = UIManager.getString("OptionPane.cancelButtonText");
            
            WrapLabel message_component = new WrapLabel(message);
            int type = JOptionPane.YES_NO_CANCEL_OPTION;
            int messageType = JOptionPane.WARNING_MESSAGE;
       
            JOptionPane pane = new JOptionPane(message_component, type, messageType, null, options.toArray(), defaultOption);

            // createDialog returns a modal dialog, so setVisible blocks until the user answers or
            // the dialog is disposed.
            m_stopDialog = pane.createDialog(Ide.getMainWindow(), DialogConstants.getString("WARNING"));

            m_stopDialog.setVisible(true);

            String selectedValue = (String) pane.getValue();
            
            // Yes suspends and then kills sessions through the database; No only suspends; Cancel
            // or closing the dialog leaves the scan running.
            if (UIManager.getString("OptionPane.yesButtonText").equals(selectedValue))
            {
                suspendScanning();
                m_project.getDatabase().killSessions(1);
            }
            else if (UIManager.getString("OptionPane.noButtonText").equals(selectedValue))
            {
                suspendScanning();
            }

        }
        else if (m_stop.getActionCommand().equals(CONTINUE_COMMAND))
        {
            // Continue mode resumes directly without asking.
            continueScanning();
        }
    }

    private void suspendScanning()
    {
        // A finished scan is not suspended, so the button stays in Stop mode.
        if (m_isFinish)
            return;
        m_stop.setText(DialogConstants.BUTTON_CONTINUE);
        m_stop.setActionCommand(CONTINUE_COMMAND);
        m_stop.setMnemonic('u');
        m_table.setCursor(Cursor.getDefaultCursor());
        // The time is recorded after the scanner is suspended, and continueScanning subtracts it
        // from the resume time.
        m_project.getDBScanner().suspendScan();
        m_suspendTime = new Date();
        // Stop stays enabled in Continue mode so the user can resume.
        m_stop.setEnabled(true);
        if (m_project.isFullDatabaseScan())
        {
            s_logger.logMessage(Level.INFO, "DMU-20025");

        }
        else
        {
            s_logger.logMessage(Level.INFO, "DMU-20023");
        }

    }

    private void continueScanning()
    {
        // Only reachable in Continue mode, which suspendScanning sets, so m_suspendTime is always
        // set here.
        m_stop.setText(DialogConstants.BUTTON_STOP);
        m_stop.setActionCommand(STOP_COMMAND);
        m_stop.setMnemonic('t');
        m_table.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // The monitor is resumed before the scanner so it is running when scanning resumes.
        m_monitor.resume();
        m_project.getDBScanner().resumeScan();
        m_resumeTime = new Date();
        // Example: a pause of 2 minutes 30 seconds adds 150000 ms to wastedTime.
        wastedTime += (m_resumeTime.getTime() - m_suspendTime.getTime());
        if (m_project.isFullDatabaseScan())
        {
            s_logger.logMessage(Level.INFO, "DMU-20026");
        }
        else
        {
            s_logger.logMessage(Level.INFO, "DMU-20024");
        }

    }

    private void prepareAbortdScanning()
    {
        // Pauses the monitor and scanner and stops refreshing while the close confirmation is
        // open; the cancelled timer cannot be reused.
        m_table.setCursor(Cursor.getDefaultCursor());
        m_monitor.abort();
        m_project.getDBScanner().suspendScan();
        m_timer.cancel();
    }

    private void cancelAbortScanning()
    {
        m_table.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_monitor.resume();
        // The scanner is resumed only in Stop mode, so a scan the user had already suspended stays
        // suspended.
        if (m_stop.getActionCommand().equals(STOP_COMMAND))
        {
            m_project.getDBScanner().resumeScan();
        }

        // A new Timer and a new task are required because both the old timer and task were
        // cancelled.
        m_timer = new Timer();
        timertask = new ScanMonitorPanel.RefreshTimer();
        m_timer.scheduleAtFixedRate(timertask, 0, refresh_interval);
    }

    private void abortScanning()
    {
        // The monitor is resumed before the abort so it can go on handling scanner events, then
        // sessions are killed and the panel marked finished.
        m_monitor.resume();
        m_project.getDBScanner().abortScan();
        m_project.getDatabase().killSessions(1);
        setFinish(true);
        DUMAEvent e = new DUMAEvent(EventID.SCANNING_ABORTED, this);
        // SCANNING_ABORTED goes to every registered handler; ProgressEditor's handler returns
        // ACCEPTED for it without closing.
        EventDispatcher.getInstance().dispath(e);
        
        if (m_project.isFullDatabaseScan())
        {
            s_logger.logMessage(Level.WARNING, "DMU-20028", LogMessageType.ABORT);        
        }
        else
        {
             s_logger.logMessage(Level.WARNING, "DMU-20027", LogMessageType.ABORT);            
        }
    }

    private void toggleLock()
    {
        // The icon follows the flag, showing locked when auto-scroll is off.
        lock = !lock;
        if (lock)
            m_lock.setIcon(GuiUtil.getIcon("scroll_locked.png"));

        else
            m_lock.setIcon(GuiUtil.getIcon("scroll_unlock.png"));

    }

    private String getElapsedTime(Date start, Date finish)
    {
        // Example: a 30 minute run with 5 minutes suspended is formatted as 25 minutes.
        return oracle.duma.data.util.Timer.formatTime(finish.getTime() - start.getTime() - wastedTime);
    }

    /**
     * Register PMEditorAddin
     */
    private void checkAddinRegister()
    {       

        // The addin is registered by class name only once; PMEditorAddin.initialize then maps
        // ProgressNode to ProgressEditor.
        AddinManager mgr = AddinManager.getAddinManager();
        if (!mgr.isRegisteredAddin(PMEditorAddin.class.getName()))
        {
            mgr.registerAddin(PMEditorAddin.class.getName());
        }

    }

    private URL getURL()
    {

        // The URL is a fixed scheme prefix, the project name, the first table's name if any, then
        // the child count plus a random 0..999, e.g. project P, table T, 5 children and random 42
        // give prefix + "PT47".
        StringBuffer b = new StringBuffer("jdev.duma://");
        b.append(m_project.getProjectName());
        if (m_model.getChildCount(m_model.getRoot()) >= 1)
        {
            TableScanPlanNode node = (TableScanPlanNode) m_model.getChild(m_model.getRoot(), 0);
            TableScanPlan plan = node.getScanPlan();
            b.append(plan.getTableName());
        }
        b.append(m_model.getChildCount(m_model.getRoot()) + s_random.nextInt(1000));

        URL url = null;
        try
        {
            // If the URL constructor throws, the method returns null.
            url = new URL(b.toString());
        }
        catch (MalformedURLException e)
        {
            // That's OK
        }
        return url;

    }

    public Project getProject()
    {
        return m_project;
    }

    private class RefreshTimer extends TimerTask
    {
        /**
         * Starting at 1 and incrementing before the test, count reaches 3 on every second tick, so
         * status and GUI update every 2000 ms at the default 1000 ms interval.
         */
        int count = 1;

        public void run()
        {
            // Runs on the java.util.Timer thread, not the event thread; every tick fires a full
            // table data change.
            m_table.fireTableDataChanged();
            count++;
            if (count % 3 == 0)
            {
                count = 1;
                m_model.getRoot().updateStatus();
                m_model.getRoot().updateGUI();
            }

        }
    }

    private void exportScanProgress()
    {
        // The two tables are stored in fields because the exporter receives this panel and reads
        // them back through the getters.
        ScanInfoTableModel scanInfoTableModel = new ScanInfoTableModel(m_project, this);
        setScanInfoTable(new NormalJTable(scanInfoTableModel));
        ThreadListTableModel threadListTableModel = new ThreadListTableModel(m_project
                .getDBScanner().getThreadList());
        setThreadTable(new NormalJTable(threadListTableModel));
        ScanProgressExporter exporter = new ScanProgressExporter(m_table, m_project, this);
        String logFileDir = s_logger.getLogFilePath();

        // The report is written to the log file directory, with the file name derived from the
        // scan start time.
        exporter.setExportDir(new File(logFileDir));
        exporter.setFileName(m_startTime);
        exporter.generateReport();
    }

    public NormalJTable getScanInfoTable()
    {
        return scanInfoTable;
    }

    public void setScanInfoTable(NormalJTable scanInfoTable)
    {
        this.scanInfoTable = scanInfoTable;
    }

    public NormalJTable getThreadTable()
    {
        return threadTable;
    }

    public void setThreadTable(NormalJTable threadTable)
    {
        this.threadTable = threadTable;
    }

    private static class ScanInfoTableModel extends AbstractTableModel
    {
        private ScanMonitorPanel    panel;
        private Project             m_project;

        /**
         * Nine fixed rows of name and value; the order of rowNames must match the row cases in
         * getValueAt.
         */
        static String[]             columnNames = new String[]
                                                { s_bundle.getString("NAME"),
                s_bundle.getString("VALUE"), };
        static String[]             rowNames    = new String[]
                                                { s_bundle.getString("CONNECTION_NAME"),
                s_bundle.getString("DATABASE_VERSION"), s_bundle.getString("CURRENT_DB_CSET"),
                s_bundle.getString("ASSUMED_DB_CSET"), s_bundle.getString("TARGET_DB_CSET"),
                s_bundle.getString("SCAN_THREAD_NUMBER"), s_bundle.getString("SCAN_BUFFER_SIZE"),
                s_bundle.getString("SCAN_START_TIME"), s_bundle.getString("SCAN_END_TIME") };

        /**
         * Static caches shared by every instance; the first value read is reused for all later
         * reports, and a failed read leaves null so the next call queries again.
         */
        private static String       s_dbVersion = null;
        private static String       s_dbCharset = null;

        public ScanInfoTableModel(Project project, ScanMonitorPanel panel)
        {
            this.m_project = project;
            this.panel = panel;
        }

        public int getColumnCount()
        {
            return columnNames.length;
        }

        public int getRowCount()
        {
            return rowNames.length;
        }

        public String getColumnName(int column)
        {
            return columnNames[column];
        }

        private String getDBVersion()
        {
            if (s_dbVersion == null)
            {
                try
                {
                    s_dbVersion = m_project.getDatabase().getDBVersion();
                }
                catch (SQLException e)
                {
                    // OK
                }
            }
            return s_dbVersion;
        }

        private String getDBCharacterSet()
        {
            if (s_dbCharset == null)
            {
                try
                {
                    s_dbCharset = m_project.getDatabase().getDBCharacterSet();
                }
                catch (SQLException e)
                {
                    // OK
                }
            }
            return s_dbCharset;
        }

        public Object getValueAt(int row, int column)
        {
            switch (column)
            {
            case 0:
                return rowNames[row];
            case 1:
                switch (row)
                {
                case 0:
                    return m_project.getConnectionInfo().getName();
                case 1:
                    return getDBVersion();
                case 2:
                    return getDBCharacterSet();
                case 3:
                    return m_project.getAssumedCharset();
                case 4:
                    return m_project.getMigrationCharsetName();
                case 5:
                    return m_project.getScanProcessNumber();
                case 6:
                    // The buffer size is shown with the bundle's byte unit appended after two
                    // spaces.
                    return m_project.getScanBufferSize() + "  " + s_bundle.getString("BYTES");
                case 7:
                    return getDateString(panel.getScanStartTime());
                case 8:
                    return getDateString(panel.getScanFinishTime());
                default:
                    return "";
                }
            default:
                return "";
            }
        }

        /**
         * Listener registration is a no-op, so table change events reach no one; the model is a
         * snapshot read once by the exporter.
         */
        public void addTableModelListener(TableModelListener listener)
        {
        }

        public Class<?> getColumnClass(int columnIndex)
        {
            return String.class;
        }

        public boolean isCellEditable(int rowIndex, int columnIndex)
        {
            return false;
        }

        public void removeTableModelListener(TableModelListener listener)
        {
        }

        public void setValueAt(Object value, int row, int column)
        {
        }

        private String getDateString(Date d)
        {

            // A new SimpleDateFormat is built per call, as instances are not thread-safe; the
            // pattern is year-month-day with 24-hour time.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return format.format(d);

        }
    }

    private static class ThreadListTableModel extends AbstractTableModel
    {
        /**
         * One row per scan worker thread, showing its id, start and finish times.
         */
        private List<DatabaseScanner.ScanWorkerThread> threadList;

        static String[]                columnNames = new String[] { s_bundle.getString("THREAD_ID"),
                s_bundle.getString("START_TIME"), s_bundle.getString("END_TIME") };

        public ThreadListTableModel(List<DatabaseScanner.ScanWorkerThread> threadList)
        {
            this.threadList = threadList;
        }

        public int getColumnCount()
        {
            return columnNames.length;
        }

        public int getRowCount()
        {
            return threadList.size();
        }

        public String getColumnName(int column)
        {
            return columnNames[column];
        }

        public Object getValueAt(int row, int column)
        {
            switch (column)
            {
            case 0:
                return threadList.get(row).getThreadId();
            case 1:
                return getDateString(threadList.get(row).getStartTime());
            case 2:
                return getDateString(threadList.get(row).getFinishTime());
            default:
                return "";
            }
        }

        public void addTableModelListener(TableModelListener listener)
        {
        }

        public Class<?> getColumnClass(int columnIndex)
        {
            return String.class;
        }

        public boolean isCellEditable(int rowIndex, int columnIndex)
        {
            return false;
        }

        public void removeTableModelListener(TableModelListener listener)
        {
        }

        public void setValueAt(Object value, int row, int column)
        {
        }

        private String getDateString(Date d)
        {
            // A null time, such as a thread with no finish time, shows as an empty string.
            if (d == null)
                return "";
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return format.format(d);
        }

    }

    private static class ProgressEditor extends Editor implements EventHandler
    {
        public ProgressEditor()
        {
        }

        /**
         * Called after the Editor instance is created but before the Editor is made visible or
         * receives the input focus. open is always the first method an Editor's methods to be
         * invoked. Use this method to perform initialization of the Editor.
         * 
         * @see Editor#open
         */
        public void open()
        {
            // Registering here is what lets handlEvent receive disconnect and close events.
            EventDispatcher.getInstance().registerHandler(this);
            try
            {
                getContext().getNode().open();
                getContext().getNode().getAttributes().set(ElementAttributes.CLOSEABLE);
            }
            catch (IOException ex)
            {
            }
        }

        /**
         * Returns the value of one of the attribute identified by name.
         * 
         * @param name
         * @return the value of the named attribute
         * @see Editor#getEditorAttribute
         */
        public Object getEditorAttribute(String name)
        {
            // Returning false for scrollable means the editor adds no outer scrolling; the panel
            // already holds its own scroll pane.
            if (name.equals("scrollable"))
            {
                return Boolean.FALSE;
            }
            return super.getEditorAttribute(name);
        }

        /**
         * Returns the JComponent instance representing the UI for this context editor. The default
         * TabEditorManager implementation invokes this method each time the editor is to be
         * displayed; editors supported by the default TabEditorManager should handle this
         * requirement appropriately.
         * 
         * @return return the editor's "primary" panel and must be fully configured and displayable
         *         when this method is called
         * @see ContextEditor#getGUI
         */
        public Component getGUI()
        {
            ProgressNode node = (ProgressNode) getContext().getNode();
            // The editor shows the panel held by its context node, and ProgressNode.getGUI sets
            // its background each time.
            return node.getGUI();
        }

        public ScanMonitorPanel getScanMonitorPanel()
        {
            ProgressNode node = (ProgressNode) getContext().getNode();
            return node.getScanMonitorPanel();
        }

        public void update(Object source, UpdateMessage msg)
        {
        }

        @Override
        public void editorHidden()
        {
        }

        @Override
        public void editorShown()
        {
        }

        /**
         * Events other than the two handled here return ACCEPTED without closing the editor.
         */
        @Override
        public int handlEvent(DUMAEvent e)
        {
            // Before a disconnect, a running scan needs confirmation. Yes aborts everything and
            // closes the editor, returning ACCEPTED. No returns REFUSED, the only path that does
            // so.
            if (e.getEventID().equals(EventID.DB_WILL_DISCONNECT))
            {
                if (!getScanMonitorPanel().isFinish())
                {
                    if (JOptionPane.showConfirmDialog(Ide.getMainWindow(),
                            DialogConstants.getString("DISCONNECT_IN_SCANNING_WARNING"), 
                            DialogConstants.getString("WARNING"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
                    {
                        // The abort sequence stops the scanner, cancels the timer, pauses and
                        // aborts through the panel's helpers, then aborts the monitor and
                        // interrupts its event thread before closing.
                        this.getScanMonitorPanel().getProject().getDBScanner().abortScan();
                        this.getScanMonitorPanel().m_timer.cancel();
                        this.getScanMonitorPanel().prepareAbortdScanning();
                        this.getScanMonitorPanel().abortScanning();
                        this.getScanMonitorPanel().getScanMonitor().abort();
                        this.getScanMonitorPanel().getScanMonitor().getEventProcessThread().interrupt();
                        this.closeEditor();
                        return EventDispatcher.ACCEPTED;
                    }
                    return EventDispatcher.REFUSED;
                }
                // A finished scan closes without asking, and the method returns ACCEPTED.
                this.closeEditor();
            }
            else if (e.getEventID().equals(EventID.SCAN_EDITOR_WILL_CLOSE))
            {
                this.closeEditor();
            }
            return EventDispatcher.ACCEPTED;
        }
        
        private void closeEditor()
        {        
            // Closing must run on the event thread; calls from another thread are queued there.
            if(SwingUtilities.isEventDispatchThread())
                closeEditorImpl();
            else
                SwingUtilities.invokeLater(new Runnable(){
                    public void run()
                    {
                        closeEditorImpl();
                    }
                });
        }
        
        private void closeEditorImpl()
        {
            ((ProgressNode) getContext().getNode()).setAcceptCloseTab(true);
            // setAcceptCloseTab(true) on the line above makes ProgressNode.isDirty return false
            // before the editor is closed.
            EditorManager mgr = EditorManager.getEditorManager();
            List<ProgressEditor> editors = new ArrayList<ProgressEditor>(1);
            editors.add(this);
            mgr.closeEditors(editors);
        }

        public HelpInfo getHelpInfo()
        {
            return new HelpInfo("DUMAC198");
        }
    }

    private static class ProgressNode extends DMUEditorNode
    {
        ScanMonitorPanel m_panel;
        private boolean acceptCloseTab = false;

        ProgressNode(ScanMonitorPanel panel)
        {
            super();
            this.m_panel = panel;
            // The node is marked saveable so its isDirty state, true while a scan runs, is
            // reported.
            getAttributes().set(ElementAttributes.SAVEABLE);
        }

        public ScanMonitorPanel getScanMonitorPanel()
        {
            return m_panel;
        }

        /**
         * Returns the JComponent instance representing the UI for this node. The SimpleTabNode
         * implementation invokes this method each time the corresponding editor is to be displayed;
         * editors supported by the default TabEditorManager should handle this requirement
         * appropriately.
         * 
         * @return the panel
         * @see oracle.ide.model.Node#getGUI
         */
        public JPanel getGUI()
        {
            // The panel background is set to the GUI blue on each call.
            m_panel.setOpaque(true);
            m_panel.setBackground(GuiUtil.COLOR_BLUE);
            return m_panel;
        }

        /**
         * Gets a short label for this Node's file object, suitable as the label displayed for this
         * entry in a selection list or a table.
         */
        public String getShortLabel()
        {
            return "Scan Progress";
        }

        /**
         * Gets a longer label for this Node's file object, that is, a label that typically includes
         * a path or qualifying string.
         */
        public String getLongLabel()
        {
            return getShortLabel();
        }

        public URL getURL()
        {
            return m_panel.getURL();
        }

        public void setAcceptCloseTab(boolean acceptCloseTab)
        {
            this.acceptCloseTab = acceptCloseTab;
        }
        
        public EditorNodeCloseAction getCloseAction()
        {
            return new EditorNodeCloseAction(){

                public int checkSave(DMUEditorNode node)
                {
                    // The scan is paused before the question so nothing advances while it is open;
                    // Yes aborts and returns 0, No restores scanning with a new timer and returns
                    // 1.
                    m_panel.prepareAbortdScanning();
                    if(JOptionPane.showConfirmDialog(Ide.getMainWindow(), DialogConstants.getString("CLOSE_TAB_IN_SCANNING_WARNING")
                            , DialogConstants.getString("WARNING"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
                    {
                        m_panel.abortScanning();
                        return 0;
                    }
                    else
                    {
                        m_panel.cancelAbortScanning();
                        return 1;
                    }
                }                
            };
        }
        
        public boolean isDirty()
        {
            // Dirty only while the scan is unfinished and closing has not been accepted through
            // closeEditorImpl.
            return !m_panel.m_isFinish && !acceptCloseTab;
        }

    }

    private static class PMEditorAddin extends EditorAddin
    {
        /**
         * Default Constructor
         */
        public PMEditorAddin()
        {
            super();
        }

        /**
         * Returns the Editor to be displayed.
         * 
         * @return the Editor class created by this tab page generator
         */
        public Class getEditorClass()
        {
            // Every ProgressNode is opened with ProgressEditor.
            return ProgressEditor.class;
        }

        /**
         * Returns an empty MenuSpec instance, indicating that the editor has only base-level menu
         * (commands) items.
         * 
         * @return an empty MenuSpec instance
         * @see EditorAddin#getMenuSpecification
         */
        public MenuSpec getMenuSpecification()
        {
            // An empty MenuSpec adds no menu entries for this editor.
            return new MenuSpec("", null);
        }

        /**
         * Initialize the addin. The first time the addin is instantiated, initialize() is called.
         * Addins should perform any one-time activation tasks here. Subclasses should call
         * super.initialize() first, to ensure that base class functionality is also performed.
         * 
         * @see Addin#initialize
         */
        public void initialize()
        {
            super.initialize();
            // Maps the ProgressNode class to this addin so opening such a node uses
            // ProgressEditor.
            Class[] classes = new Class[] { ProgressNode.class };
            EditorManager.getEditorManager().register(this, classes);
        }
    }
    
}
