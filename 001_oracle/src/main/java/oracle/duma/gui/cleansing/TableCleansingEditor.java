/*
 * Shows one database table's rows in an editable grid inside the IDE, with a toolbar for
 * rescanning, reloading, choosing visible columns, a WHERE filter, a scan-log filter, an
 * issue-type filter, issue navigation and an assumed-charset combo. open() resolves the editor
 * node and its TableInfo, then runs initGUI under a progress monitor. initGUI builds the grid
 * model from a pooled DataProvider and wires every control's listener. Later filter changes fetch
 * another provider through getDataProvider and hand it to the model with setDataProvider. The
 * editor shares state across these handlers: the providers map, whereClause, currentFilter,
 * m_isFetching and the node's dirty flag. Events from the EventDispatcher mark the node dirty,
 * schedule a reload or close the editor, and close() returns every recorded provider to the pool.
 */
package oracle.duma.gui.cleansing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;

import oracle.duma.data.cleansing.ScheduledCleanseDescriptor;
import oracle.duma.data.common.Column;
import oracle.duma.data.common.Table;
import oracle.duma.data.scan.ScanEvent;
import oracle.duma.gui.cleansing.cache.CacheEvent;
import oracle.duma.gui.cleansing.cache.CacheEventListener;
import oracle.duma.gui.cleansing.cache.DataProvider;
import oracle.duma.gui.cleansing.cache.DataProviderPool;
import oracle.duma.gui.cleansing.cache.Direction;
import oracle.duma.gui.cleansing.cache.FilterType;
import oracle.duma.gui.cleansing.cache.TableInfo;
import oracle.duma.gui.cleansing.model.CellExceptionType;
import oracle.duma.gui.cleansing.model.CleansingDataGridModel;
import oracle.duma.gui.cleansing.model.ColumnWrapper;
import oracle.duma.gui.cleansing.view.CleansingDataGrid;
import oracle.duma.gui.cleansing.view.CleansingDataGridScrollPane;
import oracle.duma.gui.common.CopyPasteSupport;
import oracle.duma.gui.common.Editable;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.TableNode;
import oracle.duma.gui.common.components.ProgressMonitor;
import oracle.duma.gui.common.components.button.ImageButton;
import oracle.duma.gui.common.components.button.ToggleImageButton;
import oracle.duma.gui.common.components.combo.ConvertTestSupportCharsetsCombo;
import oracle.duma.gui.common.event.DUMAEvent;
import oracle.duma.gui.common.event.EventDispatcher;
import oracle.duma.gui.common.event.EventHandler;
import oracle.duma.gui.common.event.EventID;
import oracle.duma.gui.common.preferences.CleansingEditorPreferences;
import oracle.duma.gui.common.properties.CellLogLevel;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.common.properties.PropertiesCache;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.common.status.ScanStatus;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.menu.ProjectAction;
import oracle.duma.gui.menu.actions.CopyAction;
import oracle.duma.gui.menu.actions.CutAction;
import oracle.duma.gui.menu.actions.PasteAction;
import oracle.duma.gui.scan.wizard.ScanWizardController;
import oracle.duma.gui.util.Debugger;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.gui.util.WrappedLabel;
import oracle.duma.util.DMULogger;
import oracle.duma.util.IBackgroundTask;
import oracle.duma.util.LogUtil;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.config.Preferences;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controls.Toolbar;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.help.HelpInfo;
import oracle.ide.model.ElementAttributes;
import oracle.ide.model.UpdateMessage;
import oracle.javatools.icons.OracleIcons;
import oracle.sql.ROWID;

public class TableCleansingEditor extends Editor implements TableColumnModelListener, EventHandler, Editable, CopyPasteSupport, MouseListener, CacheEventListener
{
    /**
     * Resource bundle that supplies the labels, tooltips and message texts used throughout the
     * editor; it is loaded once for all instances.
     */
    private static ResourceBundle s_bundle = ResourceBundle.getBundle("oracle.duma.gui.cleansing.CleansingTranslations");
    /**
     * Set in open() from the context node; initGUI, isReadOnly and many other methods dereference
     * it, so they only work after open() has run.
     */
    private TableEditorNode editorNode;
    private JPanel m_gui = new JPanel();
    
    /**
     * updateGUI copies this flag into the GC button's visibility each time it runs.
     */
    private boolean _isShowGCButton = false;
    private JButton m_button_gc = new JButton("GC");
    
    private ImageButton m_columnFilterButton = new ImageButton(GuiUtil.getIcon("filtervisiblecolumn_ena.png"));
    private ImageButton m_whereFilterButton = new ImageButton("tablefilter_ena.png");
    private ToggleImageButton m_usinglogFilter = new ToggleImageButton("logfilter_ena.png");
    private ToggleImageButton m_showCleansingEffect = new ToggleImageButton("cleansingeditor_ena.png");
    private JLabel m_labelShowException = new JLabel(s_bundle.getString("EDITOR_LABEL_FILTER"));
    private ImageButton m_pre = new ImageButton(GuiUtil.getIcon("left_ena.png"));
    private ImageButton m_next = new ImageButton(GuiUtil.getIcon("right_ena.png"));
    /**
     * The text of each combo item is what getFilterType maps to a FilterType; "All" falls through
     * to FilterType.ALL. m_filterOldSelection stores positions in this list, so reordering the
     * items changes which filter gets restored.
     */
    private JComboBox m_showExcep = new JComboBox(new String[] {
            "All", CleansingDataGridModel.FILTER_REQUIRING_CONVERSION,
            CleansingDataGridModel.FILTER_EXCEEDING_COLUMN_LIMIT,
            CleansingDataGridModel.FILTER_EXCEEDING_DATA_LIMIT,
            CleansingDataGridModel.FILTER_INVALID_BINARY });
    
    /**
     * Text of the last filter the FilterListener applied; the listener reloads only when the
     * combo's selection differs from it, so a repeated action on the same item does no work.
     */
    private String currentFilter = "All";
    /**
     * Combo index restored when the user declines the large-table warning in FilterListener.
     */
    private int m_filterOldSelection = 0;
    private CleansingDataGridScrollPane m_scroll;
    private JPanel m_scrollPanel = new JPanel();
    private CleansingDataGrid m_dataTable;
    private CleansingDataGridModel m_tableModel;

    /**
     * User WHERE condition without the WHERE keyword, stored trimmed; callers prefix "WHERE " only
     * when it is longer than one character, so an empty or one-character clause means no
     * filtering.
     */
    private String whereClause = "";

    private ImageButton m_scanColumnButton = new ImageButton("scancolumndata_ena.png");
    private ImageButton m_scanTableButton = new ImageButton("scantabledata_ena.png");
    private ImageButton m_reload = new ImageButton(OracleIcons.getIcon("refresh.png"));
    private ImageButton m_advise = new ImageButton("helptopics_ena.png");
    private JButton m_save = new JButton(DialogConstants.BUTTON_SAVE);
    private JButton m_cancel = new JButton(DialogConstants.BUTTON_REVERT);
    private Toolbar toolbar = new Toolbar();
    private JPanel m_buttonPanel = new JPanel();

    // status label
    private JLabel m_status_label = new JLabel();
    
    // warning label
    private JPanel m_warning_panel = new JPanel();
    private JLabel m_warning_title_label = new JLabel();
    private WrappedLabel m_warning_label = new WrappedLabel();
    
    private JButton m_button_continue_loading = new JButton(s_bundle.getString("EDITOR_CONTINUE_LOADING"));

    private CleansingEditorColumnSelector selector;
    private ConvertTestSupportCharsetsCombo m_asummedCharset;

    /**
     * Switched to VERTICAL_SCROLLBAR_ALWAYS in open() when any leaf column is nested 10 or more
     * levels deep; getEditorAttribute reports it to the IDE.
     */
    private int verticalScrllPolicy = JScrollPane.VERTICAL_SCROLLBAR_NEVER;
    
    /**
     * A single instance is kept so the charset update methods can remove and re-add exactly this
     * listener around their programmatic combo changes, which keeps those changes from being
     * treated as user choices.
     */
    private ComboListener m_comboListener = new ComboListener();
    
    private CleansingEditorPreferences m_pfres;
    
    /**
     * Taken from the project's validation mode; when true, initGUI leaves the
     * show-cleansing-effect toggle off the toolbar and initPopupMenus omits the scheduled
     * attribute item.
     */
    boolean isVerificationMode = false;
    
    /**
     * True between editorShown and editorHidden; handlEvent processes column-change events only
     * while this is true.
     */
    private boolean isActive = false;
    
    /**
     * Providers obtained through getDataProvider or generateDataGrid, keyed by log flag, WHERE
     * text and filter type; close() walks the values to detach listeners and release each one to
     * DataProviderPool.
     */
    private HashMap<ProviderID, DataProvider> providers = new HashMap<ProviderID, DataProvider>();
    
    private JTextField m_gotoline = new JTextField();
    private ImageButton m_buttonToLine = new ImageButton("navigateforward_ena.png");
    
    private boolean editable = true;
    
    /**
     * Guards initGUI so the toolbar and listeners are built only once per editor.
     */
    private boolean inited = false;
        
    /**
     * Set before a load begins and cleared in the load's finally block; loadData returns at once
     * while it is true, so two loads never overlap.
     */
    private boolean m_isFetching = false;
    
    /**
     * Item most recently deselected in the filter combo, recorded by the item listener;
     * clobWarning1 restores it when the user answers No.
     */
    private String prevSelection = null;
    
    /**
     * Computed at the end of initGUI from the database; _updateColumnCharsetCombo uses it to lock
     * the charset combo for character-semantic or scheduled-charset columns.
     */
    private boolean m_isMB = false;
    
    /**
     * Raised by handlEvent when a scan of this table finishes or a report flag resets; editorShown
     * clears it and schedules reloadData.
     */
    private boolean needToReload = false;
    
    private static DMULogger s_logger = LogUtil.getInstance().getLogger(TableCleansingEditor.class.getName());
    
    //menu items
    private JMenuItem menuitem_help = new JMenuItem(DialogConstants.getString("BUTTON_HELP"));
    private JMenuItem menuitem_editCell = new JMenuItem(s_bundle.getString("EDIT_DATA"));
    private JMenuItem menuitem_showCell = new JMenuItem(s_bundle.getString("SHOW_DATA"));
    private JMenuItem menuitem_editColumn = new JMenuItem(s_bundle.getString("MODIFY_COLUMN"));
    private JMenuItem menuitem_scheduleEditcolumn = new JMenuItem(s_bundle.getString("COLUMN_SCHEDULE_MODIFY_MENU"));
    private JMenuItem menuitem_editAtt = new JMenuItem(s_bundle.getString("ATTRIBUTE_IMMEDIATE_MODIFY_MENU"));
    private JMenuItem menuitem_scheduleAtt = new JMenuItem(s_bundle.getString("ATTRIBUTE_SCHEDULED_MODIFY_MENU"));

    //popup menus
    private JPopupMenu pop_onlyhelp = new JPopupMenu();
    private JPopupMenu pop_normalColumnMenu = new JPopupMenu();
    private JPopupMenu pop_attmenu = new JPopupMenu();
    private JPopupMenu pop_mix = new JPopupMenu();
    private JPopupMenu pop_editCell = new JPopupMenu();
    private JPopupMenu pop_showCell = new JPopupMenu();
    private JPopupMenu pop_openExtEditor = new JPopupMenu();

    public ContextMenu getContextMenu()
    {
        return null;
    }

    /**
     * Builds the whole editor UI. The order matters: popups are set up first, the scan-log toggle
     * is set before generateDataGrid reads it to choose the first provider, and the grid exists
     * before any listener refers to m_dataTable. The method ends by applying context properties,
     * refreshing state and choosing the initial assumed charset.
     */
    private void initGUI()
    {
        // Later calls return at once, so listeners are never registered twice.
        if (this.inited == true) return;
        this.inited = true;
    	this.m_gui.setOpaque(true);
        this.m_gui.setBackground(GuiUtil.COLOR_LIGHT_BLUE);
        this.initPopupMenus();

    	// The toggle starts selected only when the table has been scanned and some cell log is
    	// available.
    	this.m_usinglogFilter.setSelected(isScanLogAvailable());
    			
        // Creates m_tableModel and m_dataTable; everything below that touches the grid depends on
        // this running first.
        generateDataGrid();

        Project project = editorNode.getTableProperties().getDatabaseProperties().getProject();
        
        isVerificationMode = project.isValidationMode();
        
        toolbar.setFloatable(false);
        toolbar.setRollover(true);
        
        toolbar.setOpaque(true);
        toolbar.setBackground(new Color(207,229,247));
        
        
        toolbar.add(m_scanTableButton);
        toolbar.add(m_scanColumnButton);
        toolbar.add(m_reload);
        m_reload.setToolTipText(s_bundle.getString("REFRESH_DATA"));
        
        toolbar.addSeparator();
        toolbar.add(m_columnFilterButton);
        if(!isVerificationMode)
        {
        	toolbar.add(m_showCleansingEffect);
        }
        
        // The SCHEDULED_IMPACT context property presets the impact toggle; when it is absent the
        // impact is shown by default.
        Boolean scheduledImpact = (Boolean) this.getContext().getProperty("SCHEDULED_IMPACT");
        if(null == scheduledImpact)
        {
        	m_showCleansingEffect.setSelected(true);
        }else
        {
        	m_showCleansingEffect.setSelected(scheduledImpact);
        }
        
        toolbar.addSeparator();
        
        toolbar.add(this.m_usinglogFilter);
        toolbar.add(this.m_whereFilterButton);
        toolbar.add(m_labelShowException);
        toolbar.add(this.m_showExcep);
        // Fixed preferred and maximum sizes keep the combo from stretching across the toolbar.
        this.m_showExcep.setPreferredSize(new Dimension(120, 23));
        this.m_showExcep.setMaximumSize(new Dimension(120, 23));
        this.m_showExcep.setOpaque(false);
        toolbar.addSeparator();
        toolbar.add(this.m_pre);
        toolbar.add(this.m_next);

        
        toolbar.addSeparator();
            
        JLabel label = new JLabel(s_bundle.getString("CHARACTER_SET"));

        label.setDisplayedMnemonic('S');
            
        // The combo is told whether the database supports special character sets, which it passes
        // on to the list it offers.
        m_asummedCharset = new ConvertTestSupportCharsetsCombo(project.getDatabase().isSupportSpecialCharSet());
        label.setLabelFor(m_asummedCharset);
        toolbar.add(label);
        toolbar.add(m_asummedCharset);
        this.m_asummedCharset.setPreferredSize(new Dimension(120, 23));
        this.m_asummedCharset.setMaximumSize(new Dimension(160, 23));
        this.m_asummedCharset.setOpaque(false);

        toolbar.addSeparator();
        
        // The trailing glue takes the remaining toolbar width.
        toolbar.add(Box.createGlue()); 

        m_columnFilterButton.setToolTipText(s_bundle.getString("COLUMN_CUSTOMIZE_TOOLTIP"));
        m_scanColumnButton.setToolTipText(s_bundle.getString("RESCAN_COLUMN_TOOLTIP"));
        m_scanTableButton.setToolTipText(s_bundle.getString("RESCAN_TABLE_TOOLTIP"));
        m_whereFilterButton.setToolTipText(s_bundle.getString("FILTER_CUSTOMIZE_TOOLTIP"));
        m_usinglogFilter.setToolTipText(s_bundle.getString("ROWID_FILTER_TOOLTIP"));
        m_advise.setToolTipText(s_bundle.getString("CLEANSING_ADVISE_TOOLTIP"));
        
        // The tooltip describes the next click: while the impact is shown it offers to hide it,
        // and otherwise to show it.
        if(m_showCleansingEffect.isSelected())
        {
             m_showCleansingEffect.setToolTipText(s_bundle.getString("HIDE_SCHEDULED_CLEANSING_IMPACT_TOOLTIP"));
        } else 
        {
             m_showCleansingEffect.setToolTipText(s_bundle.getString("SCHEDULED_CLEANSING_IMPACT_TOOLTIP"));
        }
        m_pre.setToolTipText(s_bundle.getString("PREVIOUS_ISSUE_CELL_TOOLTIP"));
        m_next.setToolTipText(s_bundle.getString("NEXT_ISSUE_CELL_TOOLTIP"));



        m_usinglogFilter.setDisabledIcon(GuiUtil.getIcon("logfilter_dis.png"));
        m_showCleansingEffect.setDisabledIcon(GuiUtil.getIcon("cleansingeditor_dis.png"));
        
        
        
        // Save and revert are the only buttons passed in; setButtonPanel places them after the
        // status, warning, continue-loading and GC cells.
        ArrayList<JButton> buttons = new ArrayList<JButton>();
        buttons.add(m_save);
        buttons.add(m_cancel);
        
        this.setButtonPanel(buttons);
                        
        this.m_gui.setLayout(new BorderLayout());
        
        this.m_gui.add(toolbar, BorderLayout.NORTH);
        
        this.m_gui.add(m_scrollPanel, BorderLayout.CENTER);
        
       
        
        this.m_gui.add(m_buttonPanel, BorderLayout.SOUTH);
        
        Table dbObject = editorNode.getTableProperties().getDBObject();
        
        // Only an MV container table that is not updatable gives false; an ordinary table, or an
        // updatable MV container, gives true.
        boolean updatableMVContainer = !(dbObject.isMVContainerTable() && !dbObject.isUpdatableMVContainer()); 
        
        // Save and revert are hidden for a non-updatable MV container, or for a read-only table
        // that cannot be marked with an assumed charset; updateGUI applies the same read-only
        // test.
        if (!updatableMVContainer || (isReadOnly() && !editorNode.getTableProperties().isSupportMarkAssumedCharsetTable()))
        {
            m_save.setVisible(false);
            m_cancel.setVisible(false);
        }
        
        
        this.m_button_gc.setMnemonic('G');
        // The GC button turns pooled-provider garbage collection on and then runs a collection at
        // once.
        this.m_button_gc.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                DataProviderPool.turnGC(true);
                DataProviderPool.performGC();
            }
        });

        // implement scan table button listener
        ActionListener scanTableListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                rescanTable();
            }
        };
        m_scanTableButton.addActionListener(scanTableListener);
        // setHotKey binds Ctrl+T to the same listener as the button, so the keyboard and mouse
        // paths behave the same.
        m_scanTableButton.setHotKey(KeyEvent.VK_T, InputEvent.CTRL_DOWN_MASK, scanTableListener);
        
        
        ActionListener scanColumnListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                    rescanColumn();
            }
        };
        m_scanColumnButton.addActionListener(scanColumnListener);
        m_scanColumnButton.setHotKey(KeyEvent.VK_M, InputEvent.CTRL_DOWN_MASK, scanColumnListener);
        
        //--------------------------------------------------------------------------------
        
        ActionListener reloadListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                reloadData();
            }
        };
        m_reload.addActionListener(reloadListener);
        m_reload.setHotKey(KeyEvent.VK_R, InputEvent.CTRL_DOWN_MASK, reloadListener);
        
        
        
        //--------------------------------------------------------------------------------
        
        ActionListener columnFilterListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                setShowColumns();
            }
        };
        m_columnFilterButton.addActionListener(columnFilterListener);
        m_columnFilterButton.setHotKey(KeyEvent.VK_O, InputEvent.CTRL_DOWN_MASK, columnFilterListener);
        
        //--------------------------------------------------------------------------------
        
        ActionListener whereFilterListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                setWhereClause();
            }
        };
        m_whereFilterButton.addActionListener(whereFilterListener);
        m_whereFilterButton.setHotKey(KeyEvent.VK_I, InputEvent.CTRL_DOWN_MASK, whereFilterListener);
        
        //--------------------------------------------------------------------------------
        
        ActionListener logFilterListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                m_usinglogFilter.setToolTipText(s_bundle.getString("ROWID_FILTER_TOOLTIP"));
                useScanLog();
            }
        };
        m_usinglogFilter.addActionListener(logFilterListener);
        // The log toggle binds its shortcut through registerKeyboardAction in the focused window
        // rather than setHotKey.
        m_usinglogFilter.registerKeyboardAction(logFilterListener, KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_DOWN_MASK),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
                
        //--------------------------------------------------------------------------------
        
        ActionListener cleansingEffectListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The tooltip is chosen from the selection state the click has just produced, and
                // then the model is updated to match.
                if(m_showCleansingEffect.isSelected())
                {
                     m_showCleansingEffect.setToolTipText(s_bundle.getString("HIDE_SCHEDULED_CLEANSING_IMPACT_TOOLTIP"));
                } else 
                {
                     m_showCleansingEffect.setToolTipText(s_bundle.getString("SCHEDULED_CLEANSING_IMPACT_TOOLTIP"));
                }
                toggleShowCleansingEffect();
            }
        };
        m_showCleansingEffect.addActionListener(cleansingEffectListener);
        m_showCleansingEffect.registerKeyboardAction(logFilterListener, KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_DOWN_MASK),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
                
        
        //--------------------------------------------------------------------------------
        
        m_showExcep.addActionListener(new FilterListener());
        
        
        // Swing fires this listener for the deselected item and then for the selected one; the
        // deselected item is recorded first so that clobWarning1 can put it back.
        m_showExcep.addItemListener(new ItemListener()
        {
           public void itemStateChanged(ItemEvent event)
           {
               if (event.getStateChange() == ItemEvent.DESELECTED) {
            	   prevSelection = (String) event.getItem();
               }
               // With the log filter on, processInsufficientLogLevel is called on a switch to
               // Requiring Conversion, or when All is left for one of the other three filters; its
               // check reports a shortage only when the selected item is Requiring Conversion.
               if (m_usinglogFilter.isSelected())
               {
                   if ((event.getStateChange() == ItemEvent.SELECTED && event.getItem().equals(CleansingDataGridModel.FILTER_REQUIRING_CONVERSION))
                       || (event.getStateChange() == ItemEvent.DESELECTED && event.getItem().equals("All") && 
                        (m_showExcep.getSelectedItem().equals(CleansingDataGridModel.FILTER_INVALID_BINARY) || m_showExcep.getSelectedItem().equals(CleansingDataGridModel.FILTER_EXCEEDING_DATA_LIMIT) || 
                         m_showExcep.getSelectedItem().equals(CleansingDataGridModel.FILTER_EXCEEDING_COLUMN_LIMIT))))
                   {
                       processInsufficientLogLevel();
                   }
               }
               else if (event.getStateChange() == ItemEvent.SELECTED && event.getItem().equals(CleansingDataGridModel.FILTER_REQUIRING_CONVERSION)
                       && getTableProperties().getLogLevel() != CellLogLevel.All)
               {
                   m_usinglogFilter.setEnabled(false);
               }
               else if (getTableProperties().getLogLevel() != CellLogLevel.None)
               {
                   m_usinglogFilter.setEnabled(true);
               }
           }
        });
        
        //--------------------------------------------------------------------------------
        
        m_save.setMnemonic('a');
        m_save.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                save();
            }
        });
        m_cancel.setMnemonic('v');

        m_cancel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cancel();
            }
        });
        
        //--------------------------------------------------------------------------------
        
        ActionListener preListener = new ActionListener()
         {
            // Nothing selected counts as cell (0,0); cycle is true, so the current cell is skipped
            // and the search wraps once past the start of the grid.
            public void actionPerformed(ActionEvent e)
            {
                int row = m_dataTable.getSelectedRow();
                if (row == -1)
                    row = 0;
                int col = m_dataTable.getSelectedColumn();
                if (col == -1)
                    col = 0;
                goPreException(row, col, true);
            }
         };

        m_pre.addActionListener(preListener);     
        m_pre.setHotKey(KeyEvent.VK_LEFT, InputEvent.CTRL_DOWN_MASK, preListener);
        
        //--------------------------------------------------------------------------------
        
        ActionListener nextListener = new ActionListener()
        {
          // Mirror of the previous-issue handler: it starts from the selected cell, or (0,0), and
          // searches forward with wrapping.
          public void actionPerformed(ActionEvent e)
          {
              int row = m_dataTable.getSelectedRow();
              if (row == -1)
                  row = 0;
              int col = m_dataTable.getSelectedColumn();
              if (col == -1)
                  col = 0;
              goNextException(row, col, true);
          }
        };
        
        m_next.addActionListener(nextListener);
        m_next.setHotKey(KeyEvent.VK_RIGHT, InputEvent.CTRL_DOWN_MASK, nextListener);
        
        //--------------------------------------------------------------------------------

        m_buttonToLine.addActionListener(new ActionListener()
	            {
	                public void actionPerformed(ActionEvent e)
	                {
	                	// The goto button loads rows through the number typed into m_gotoline.
	                	gotoLine();
	                }
	        
	            });
        

        m_button_continue_loading.setMnemonic('o');
        m_button_continue_loading.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // Continue-loading acts only in dynamic filter mode and appends the next
                    // forward batch to the rows already shown.
                    if (isUsingDynamicFilter())
                    {
                        loadData(Direction.Forward, true);
                    }
                }
            });

        m_dataTable.addMouseListener(new MouseHandler());
        
        // The FILTER_TYPE context property preselects the filter combo; the filter listeners are
        // already attached, so this selection loads the matching data.
        String filter = (String) getContext().getProperty("FILTER_TYPE");
        
        if (filter != null)
        {
             this.m_showExcep.setSelectedItem(filter);
        }
        
        // Pushes the impact toggle's current state into the model, whether it came from the
        // context or from the default.
        toggleShowCleansingEffect();

        updateGUI();
        
        Project pro = m_dataTable.getModel().getTableInfo().getTableProperties().getProject();
        String dbCharset = PropertiesCache.getPropertiesCache(pro).getDatabaseCharset();
        String assumedCharset = pro.getAssumedCharset();
        // The combo shows the project's assumed charset, falling back to the database charset when
        // that is null or empty or the project is in post-conversion mode.
        if (pro.isPostConversionMode() || null == assumedCharset || "".equals(assumedCharset)) assumedCharset = dbCharset;
        
        // In post-conversion mode both rescan buttons are disabled.
        if (pro.isPostConversionMode()){
        	m_scanTableButton.setEnabled(false);
            m_scanColumnButton.setEnabled(false);
        }
        
        m_asummedCharset.setSelectedItem(assumedCharset); 
        // The combo starts disabled; _updateColumnCharsetCombo enables it only when whole columns
        // are selected.
        m_asummedCharset.setEnabled(false);

        // Computed last, so any charset combo update triggered earlier in initGUI sees false here.
        m_isMB = isMultibyteDatabase();

    }
    
    /**
     * Runs reloadDataImp inside a modal progress monitor. The monitor is aborted in the task's
     * finally block and again afterwards, so it closes whether the reload returns or throws.
     */
    protected void reloadData()
    {
    	//reload data from remote database
		ProgressMonitor monitor = new ProgressMonitor(Ide.getMainWindow(), s_bundle.getString("LOADING_DATA"));
		monitor.invokeAndWait(new Runnable()
        {
                public void run()
                {
                	try
                	{
                		reloadDataImp();
                	}
                	finally
                	{
                		monitor.abort();
                	}
                }
        });
		
		monitor.abort();
	}
    
    /**
     * Disables the reload button while the grid refetches, so repeated presses cannot start
     * overlapping reloads, and puts back the IDE status bar text that was showing before.
     */
    protected void reloadDataImp()
    {
    	m_reload.setEnabled(false);
 	   	String str = Ide.getStatusBar().getText();
 	   	GuiUtil.setStatusBarText(s_bundle.getString("LOADING_DATA"));
 	   	m_dataTable.reloadData();
 	   	GuiUtil.setStatusBarText(str);
		m_reload.setEnabled(true);
	}
	
    /**
     * Parses the goto field as a row number and asks the grid to fetch rows through that index;
     * text such as "abc" or any failure while fetching is swallowed, and the view stays as it was.
     */
    protected void gotoLine() {
		try {
			Integer index = Integer.valueOf(m_gotoline
					.getText());
			getDataGrid().fetchDataToRow(index);
		} catch (Exception e) {
			
			return;
		}
	}
	
	// goto next exception
    protected void goNextException(int row, int col, boolean cycle) 
     {
        // A negative index means no usable position, so the search does nothing.
        if(row == -1 || col == -1)
        {
            return;
        }

        CellExceptionType cellExceptionType;
        for (int j = row; j < m_dataTable.getRowCount(); j++)
        {
            // Only the starting row begins at col; every later row begins at column 0.
            for (int i = (j == row) ? col : 0; i < m_dataTable.getColumnCount(); i++ )
            {
                cellExceptionType = m_dataTable.getModel().getCellExceptionType(j, i);
                if (cellExceptionType != null && !cellExceptionType.isConvertible())
                {
                    // When cycling, the starting cell itself is passed over, so repeated presses
                    // move on instead of staying on the same issue.
                    if (row != j || col != i || !cycle)
                    {
                        m_dataTable.setRowSelectionInterval(j, j);
                        m_dataTable.setColumnSelectionInterval(i, i);
                        m_dataTable.scrollRectToVisible(m_dataTable.getCellRect(j, i, true));
                        return;
                    }
                }
                // dictionary tables
                else if(cellExceptionType != null)
                {
                	boolean isRepositoryTable = getTable().isDictionaryTable();
                	ColumnProperties columnProperties = m_tableModel.getColumnProperties(i);
                    if(isRepositoryTable && columnProperties != null && columnProperties.getScanStatus().equals(ScanStatus.EXCEPTION_FOUND)
                    		&& !cellExceptionType.isConvertibleWithoutIssueSYSSource())
                    {
                        if (row != j || col != i || !cycle)
                        {
                            m_dataTable.setRowSelectionInterval(j, j);
                            m_dataTable.setColumnSelectionInterval(i, i);
                            m_dataTable.scrollRectToVisible(m_dataTable.getCellRect(j, i, true));
                            return;
                        }
                    }
                }
            }
        }
        // The wrap pass runs with cycle false, which accepts (0,0) itself and stops the recursion
        // after one restart.
        if (!cycle)
            return;
        
        goNextException(0, 0, false);
     }

    /**
     * Backward counterpart of goNextException: it scans from (row, col) towards (0,0), starting
     * earlier rows at the last column, and on a miss wraps once to the bottom-right cell with
     * cycle false.
     */
    protected void goPreException(int row, int col, boolean cycle)
     {

         if (row == -1 || col == -1)
         {
             return;
         }

        CellExceptionType cellExceptionType;
        for (int j = row; j >= 0; j--)
        {
            // Only the starting row begins at col; every earlier row begins at its last column.
            for (int i = (j == row) ? col : m_dataTable.getColumnCount() - 1; i >= 0; i-- )
            {
                cellExceptionType = m_dataTable.getModel().getCellExceptionType(j, i);
                if (cellExceptionType != null && !cellExceptionType.isConvertible())
                {
                    if (row != j || col != i || !cycle)
                    {
                        m_dataTable.setRowSelectionInterval(j, j);
                        m_dataTable.setColumnSelectionInterval(i, i);
                        m_dataTable.scrollRectToVisible(m_dataTable.getCellRect(j, i, true));
                        return;
                    }
                }
                // dictionary tables
                else if(cellExceptionType != null)
                {
                	boolean isRepositoryTable = getTable().isDictionaryTable();
                	ColumnProperties columnProperties = m_tableModel.getColumnProperties(i);
                    if(isRepositoryTable && columnProperties != null && columnProperties.getScanStatus().equals(ScanStatus.EXCEPTION_FOUND)
                    		&& !cellExceptionType.isConvertibleWithoutIssueSYSSource())
                    {
                        if (row != j || col != i || !cycle)
                        {
                            m_dataTable.setRowSelectionInterval(j, j);
                            m_dataTable.setColumnSelectionInterval(i, i);
                            m_dataTable.scrollRectToVisible(m_dataTable.getCellRect(j, i, true));
                            return;
                        }
                    }
                }
            }
        }
        if (!cycle)
            return;
        
        // Example: with issues only at (8,3) and the search starting at (2,1), the backward pass
        // finds nothing, and this wrap from the last cell reaches (8,3).
        goPreException(m_dataTable.getRowCount() - 1, m_dataTable.getColumnCount() - 1, false);
     }

    /**
     * Brings toolbar and button state in line with the grid model. When generateDataGrid failed
     * with an out-of-memory error the grid is null, and only the toolbar's JButtons are disabled.
     */
    public void updateGUI()
    {
        if (this.m_dataTable == null)
        {
            Class[] componentTypes =
            {
                JButton.class
            };
            GuiUtil.setEnableComponents(toolbar, componentTypes, false);
            return;
        }
        
        m_dataTable.repaint();
        
        // A read-only table cannot have edits, so the impact toggle is disabled and any dirty mark
        // on the node is cleared.
        if (isReadOnly() && !editorNode.getTableProperties().isSupportMarkAssumedCharsetTable())
        {
            this.m_showCleansingEffect.setEnabled(false);
            getNode().markDirty(false);
        }
        else
        {    
            //check the real dirty status
            boolean dirty = this.m_dataTable.getModel().isDirty();
            
            // Save and revert are enabled if either the node or the model reports changes; both
            // are read before the node flag is synchronised below.
            this.m_save.setEnabled(this.getNode().isDirty() || dirty);
            this.m_cancel.setEnabled(this.getNode().isDirty() || dirty);
            
            // The model's dirty state is taken as the true one, and the node is updated only when
            // the two differ.
            if (this.getNode().isDirty() != dirty)
            {
                this.getNode().markDirty(dirty);
            } 
        }

        this.m_button_gc.setVisible(_isShowGCButton);
        
        // Outside dynamic filter mode there is nothing more to fetch, so the continue button is
        // hidden and the status label shows just the loaded and total counts.
        if (!isUsingDynamicFilter()) {
            m_button_continue_loading.setVisible(false);
        }
        
        if (!isUsingDynamicFilter()) {
            updateStatusLabel(null);
        }

        updateActions();
        updateWarningLabel();
    }

    /**
     * Reapplies the context properties after the editor is reused: VISIBLE_COLUMN narrows the grid
     * to that column, or else all columns are shown; FILTER_TYPE selects a filter;
     * SCHEDULED_IMPACT sets and applies the impact toggle.
     */
    public void refreshGUI()
    {
        Context context = this.getContext();
        ColumnProperties column = (ColumnProperties) context.getProperty("VISIBLE_COLUMN");
        
        if (column != null)
        {
            setVisibleColumn(column);
        }
        else
        {
            setVisibleColumnsAll();
        }
        
        String filter = (String) context.getProperty("FILTER_TYPE");
        
        if (filter != null)
        {
            Debugger.debug(filter);
            this.m_showExcep.setSelectedItem(filter);
        }
        
        Boolean scheduledImpact = (Boolean) context.getProperty("SCHEDULED_IMPACT");
        if (scheduledImpact != null)
        {
            Debugger.debug(scheduledImpact);
            this.m_showCleansingEffect.setSelected(scheduledImpact.booleanValue());
            this.toggleShowCleansingEffect();
        }
    }
    
    public void updateWarningLabel()
    {
    	//if has lob column, should judge if use the log as filter and set a warning message.
    	TableProperties tp = editorNode.getTableProperties();
    	// The warning is needed only when at least one column is stored in a LOB; otherwise all
    	// three warning texts are cleared.
    	boolean hasLOB = false;
    	for (int i = 0; i < tp.getChildCount(); i ++) {
    		if (DataUtil.isStoredInLOB((ColumnProperties)tp.getChildAt(i))) {
    			hasLOB = true;
    			break;
    		}
    	}
    	if (!hasLOB) {
    		m_warning_title_label.setText("");
    		m_warning_label.setText("");
    		m_warning_label.setToolTipText("");
    	} else {
            	    		
    		// The text is chosen later on the event thread, so it reflects the log availability
    		// and toggle state at that moment.
    		SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    // With a usable scan log in use, the warning says the highlighting follows the
                    // latest scan; otherwise it says the highlighting is based only on the scan.
                    if(isScanLogAvailable() && m_usinglogFilter.isSelected())
                	{
                		String warning = "<html><font color=red>" + DialogConstants.getString("WARNING") + ":</font></html>";
                		String warningMsg = s_bundle.getString("HIGHLIGHT_BASED_ON_LATEST_SCAN");
                		
                		m_warning_title_label.setText(warning);
                		m_warning_label.setText(warningMsg);
                		m_warning_label.setToolTipText(warningMsg);
                	}
                	else
                	{
                		String warning = "<html><font color=red>" + DialogConstants.getString("WARNING") + "</font></html>";
                		String warningMsg = s_bundle.getString("HIGHLIGHT_ONLY_BASED_ON_SCAN");
                		m_warning_title_label.setText(warning);
                		m_warning_label.setText(warningMsg);
                		m_warning_label.setToolTipText(warningMsg);
                		
                	}

                }
    		});
    		
    	}
    }
    
    public boolean isDataDictionaryTable()
    {
    	return m_dataTable.getModel().isDataDictionaryTable();
    }

    /**
     * Reverts unsaved edits in the model while keeping the user's selection. A single-cell
     * selection is remembered by row and column; a selection of whole columns is restored as full
     * columns over all rows.
     */
    public void cancel()
    { 
        // keep previously selected columns
        boolean singleCellSelection = false;
        int prevRow = 0;
        int [] prevSelectedCols;
        TableColumnModel prevColumnModel = m_dataTable.getColumnModel();
        // Single-cell mode covers no selected column, or exactly one column and one row in a grid
        // with more than one row. Example: cell (4,2) in a 50-row grid is single-cell, while three
        // columns selected over all rows are not.
        if (prevColumnModel.getSelectedColumnCount() == 0 || (prevColumnModel.getSelectedColumnCount() == 1 && m_dataTable.getSelectedRowCount() == 1 && m_dataTable.getRowCount() != 1))
        {
            prevSelectedCols = new int[1];
            if (m_dataTable.getSelectedColumnCount() != 0)
            {
                prevSelectedCols[0] = m_dataTable.getSelectedColumns()[0];
                prevRow = m_dataTable.getSelectedRows()[0];
            }
            singleCellSelection = true;
        }
        else
            prevSelectedCols = m_dataTable.getSelectedColumns();


        // Firing a full data change after the revert resets the table's selection, which is why
        // the selection is captured first and restored afterwards.
        m_tableModel.revert();
        
        m_tableModel.fireTableDataChanged();
        if (prevSelectedCols.length > 0)
        {
            if (!singleCellSelection)
            {
                m_dataTable.setColumnSelectionInterval(prevSelectedCols[0], prevSelectedCols[prevSelectedCols.length - 1]);
                m_dataTable.setRowSelectionInterval(0, m_dataTable.getRowCount() - 1);
            }
            else
            {
                // The saved row is restored only if it is above 0 and still inside the reverted
                // row count.
                if (prevRow > 0 && prevRow < m_tableModel.getRowCount())
                {
                    m_dataTable.setRowSelectionInterval(prevRow, prevRow);
                    m_dataTable.setColumnSelectionInterval(prevSelectedCols[0], prevSelectedCols[0]);
                }
            }
        }
        
        // The restored selection decides the combo contents, and the combo is then disabled again.
        updateColumnCharsetCombo();

        updateGUI();
        m_asummedCharset.setEnabled(false);

    }

    /**
     * Saves the model's changes under a progress monitor. Each exception the model returns is
     * logged, and any exception at all brings up one error dialog. The data-changed event and
     * updateGUI afterwards recompute the dirty state and the buttons.
     */
    public void save()
    {
        new ProgressMonitor(Ide.getMainWindow(), s_bundle.getString("EDITOR_SAVE_CHANGES")).invokeAndWait(new Runnable() {
            public void run()
            {
            	List exceptionList = m_tableModel.saveChanges();
                for (Iterator iter = exceptionList.iterator(); iter.hasNext();) {
                    Exception element = (Exception) iter.next();
                    s_logger.logException(Level.SEVERE, element);
                }

                if (exceptionList.size() >= 1)
                {
				    s_logger.logMessage(Level.SEVERE, "DMU-09999", s_bundle.getString("EDITOR_SAVE_ERROR"));
                    JOptionPane.showMessageDialog(Ide.getMainWindow(), s_bundle.getString("EDITOR_SAVE_ERROR"), DialogConstants.getString("LABEL_ERROR"),
                                JOptionPane.ERROR_MESSAGE);
                }
            }
        });
        m_tableModel.fireTableDataChanged();
        updateGUI();
    }

    /**
     * Reapplies the issue-type filter. With the log filter on, a provider for the current log,
     * WHERE and filter settings is loaded under a progress monitor; with it off, the already
     * loaded rows are filtered inside the model.
     */
    private void showExceptional()
    {
        if (m_usinglogFilter.isSelected())
        {
            
            // A WHERE clause is added only when the stored condition is longer than one character.
            String wClause = this.whereClause.length() > 1 ? " WHERE " + this.whereClause : "";
            final DataProvider provider = getDataProvider(m_usinglogFilter.isSelected(), wClause, getFilterType());


            ProgressMonitor monitor = new ProgressMonitor(Ide.getMainWindow(), s_bundle.getString("LOADING_DATA"));
            monitor.invokeAndWait(new Runnable()
                {
                    public void run()
                    {
                        try
                        {
                            // A load error shows the database message in a dialog; the finally
                            // block still closes the monitor.
                            m_tableModel.setDataProvider(provider, m_showExcep.getSelectedItem().toString(), m_usinglogFilter.isSelected());
                            
                        }
                        catch (SQLException e)
                        {
                            JOptionPane.showMessageDialog(Ide.getMainWindow(), s_bundle.getString("LOADING_ERROR") + e.getMessage(), 
                                    DialogConstants.getString("LABEL_ERROR"), JOptionPane.ERROR_MESSAGE);
                            
                            return;
                        }
                        finally
                        {
                            monitor.abort();
                        }
                    }
                });
            
        }else
        {
            CleansingDataGridModel model = m_dataTable.getModel();
            // The model is told the log filter is off before it filters its current rows by
            // exception type.
            model.setUseScanLog(m_usinglogFilter.isSelected()); 
            model.filterDataByException((String) m_showExcep.getSelectedItem());
        }
    }
    
    /**
     * Switches to server-side filtering by issue type. The editor stops listening to the current
     * provider, obtains one without the scan log, and listens to it for fetched-row counts and
     * memory errors. The load runs as a cancellable background task while m_isFetching is held
     * true.
     */
    private void applyDynamicFiltering()
    {
        m_tableModel.getDataProvider().removeCacheEventListener(this);
        
        final Date start = new Date();  
       
        DataProvider dataProvider = getDataProvider(false,  whereClause.length() > 1? "WHERE " + whereClause : "", getFilterType());
        dataProvider.addCacheEventListener(this);
        final DataProvider provider = dataProvider;      

        m_isFetching = true;

        ProgressMonitor monitor = new ProgressMonitor(Ide.getMainWindow(), DialogConstants.getString("LABEL_LOADING"));
        
        monitor.invokeAndWait(false, new IBackgroundTask<Object>()
            {
                // Cancelling stops the provider's load; the continue button is shown only if more
                // rows can still be fetched forward.
                public void cancel()
                {
                    
                    provider.cancelLoading();
                    if (getDataGrid().canLoad(Direction.Forward))
                    {
                        m_button_continue_loading.setVisible(true);
                        m_button_continue_loading.setEnabled(true);
                    }
                    else
                    {
                        m_button_continue_loading.setVisible(false);
                        m_button_continue_loading.setEnabled(false);
                    }
                }
                
                public Object doWork() throws Exception
                {
                    
                    try
                    {
                        // The model gets the filter text last accepted by FilterListener.
                        m_tableModel.setDataProvider(provider, currentFilter, false);
                    }
                    catch (SQLException e)
                    {
                        return null;
                    }
                    catch (Exception e1)
                    {
                        Debugger.debug(e1);
                    }
                    finally
                    {
                        Debugger.debug("Finish loading, elapsed time: " + GuiUtil.getElapsedTime(start, new Date()));
                        
                        monitor.abort();
                        
                        // The continue button is offered only if the grid can still load forward
                        // after this batch; the fetch flag is cleared last.
                        if (getDataGrid().canLoad(Direction.Forward))
                        {
                            m_button_continue_loading.setVisible(true);
                            m_button_continue_loading.setEnabled(true);
                        }
                        else
                        {
                            m_button_continue_loading.setVisible(false);
                            m_button_continue_loading.setEnabled(false);
                        }
                        
                        m_isFetching = false;
                    }
                    return null;
                }
            });
        
        
        // Closes the monitor if the task ended without aborting it.
        if(!monitor.isAbort())
        {
            monitor.abort();
        }
        
       
    }
    
    /**
     * Receives cache events from the provider in dynamic filter mode. DynamicFilterQueryRows
     * carries the fetched-row count as a Long in arg1 and updates the status label, and any
     * failure reading it is ignored. OutOfMemoryError shows an error dialog.
     */
    public void processEvent(CacheEvent e)
    {
        
        CacheEvent.Type eventType = e.getEventType();
        
        switch (eventType) {
        case DynamicFilterQueryRows:
            try {
                Long rowsFetched = (Long) e.getArg1();
                updateStatusLabel(String.format(s_bundle.getString("EDITOR_FETCH_ROWS"), rowsFetched));
            } catch (Exception exp) {
                
            }
            break;
        case OutOfMemoryError:
            String msg = s_bundle.getString("OUT_MEMORY_LOADING_TABLE_DATA");
            JOptionPane.showMessageDialog(Ide.getMainWindow(), msg, null, JOptionPane.ERROR_MESSAGE);
            break;
        default:
            break;
        }
    }

    

    /**
     * Tells the model whether to show scheduled cleansing results, then fires a full data change
     * and rechecks column widths so the grid redraws with them.
     */
    protected void toggleShowCleansingEffect()
    {

        m_tableModel.showImpactOfScheduleCleansing(m_showCleansingEffect.isSelected());
        
        repaintDataTable();
    }
    
    /**
     * Reloads the grid after the log toggle changes, using a provider chosen for the new toggle
     * state, the current WHERE clause and the issue filter. Whether the load succeeds or fails,
     * the warning label is refreshed afterwards.
     */
    protected void useScanLog()
    {
        String wClause = this.whereClause.length() > 1 ? "WHERE " + this.whereClause : "";
        final DataProvider provider = getDataProvider(m_usinglogFilter.isSelected(), wClause, getFilterType());        
        
        ProgressMonitor monitor = new ProgressMonitor(Ide.getMainWindow(), s_bundle.getString("LOADING_DATA"));
        monitor.invokeAndWait(new Runnable()
            {
                public void run()
                {
                    try
                    {
                        m_tableModel.setDataProvider(provider, m_showExcep.getSelectedItem().toString(), m_usinglogFilter.isSelected());
                    }
                    catch (SQLException e)
                    {
                        JOptionPane.showMessageDialog(Ide.getMainWindow(), s_bundle.getString("LOADING_ERROR") + e.getMessage(), 
                                DialogConstants.getString("LABEL_ERROR"), JOptionPane.ERROR_MESSAGE);
                        
                        return;
                    }
                    finally
                    {
                        monitor.abort();
                        updateWarningLabel();
                    }
                }
            });
    }

    /**
     * Opens the WHERE clause dialog and applies its clause only when the user confirmed it.
     */
    protected void setWhereClause()
    {
        WhereClauseEditor we = new WhereClauseEditor(this);
        we.showDialog();
        if (we.needApply() == false)
            return;

        String newClause = we.getWhereClause();
        setWhereClause(newClause);
    }

    public String getWhereClause()
    {
        return whereClause;
    }

    /**
     * Stores the trimmed condition and loads a matching provider on the calling thread, with no
     * progress monitor. The new clause is kept even when the load fails, so later filter changes
     * build on it. Example: " a = 1 " is stored as "a = 1" and sent as "WHERE a = 1".
     */
    public void setWhereClause(String clause)
    {
        this.whereClause = clause.trim();
        
        String wClause = this.whereClause.length() > 1 ? "WHERE " + this.whereClause : "";
       
        DataProvider dataProvider = getDataProvider(m_usinglogFilter.isSelected(), wClause, getFilterType());

        try
        {
            m_tableModel.setDataProvider(dataProvider, m_showExcep.getSelectedItem().toString(), m_usinglogFilter.isSelected());
        }
        catch (SQLException e)
        {
            JOptionPane.showMessageDialog(Ide.getMainWindow(), s_bundle.getString("LOADING_ERROR") + e.getMessage(), 
                    DialogConstants.getString("LABEL_ERROR"), JOptionPane.ERROR_MESSAGE);
            
            return;
        }
    }



    /**
     * Shows the column chooser, created on first use and reused after that. The editor then
     * registers with the grid's current column model and refreshes the charset combo and the
     * column widths.
     */
    protected void setShowColumns()
    {
        if (selector == null)
            selector = new CleansingEditorColumnSelector(this);
        
        selector.showDialog();
        m_dataTable.getColumnModel().addColumnModelListener(this);
        _updateColumnCharsetCombo();
        m_dataTable.validateColumnWidth();
    }

    /**
     * Starts the scan wizard for the selected grid columns. They are matched by name against the
     * table node's column children, which are loaded first if needed, so the wizard gets the
     * tree's ColumnProperties objects rather than the grid's.
     */
    protected void rescanColumn()
    {
        List<ColumnWrapper> wrappers = m_dataTable.getSelectedColumnProperties();
        Set<String> columnNames = new HashSet<String>();
        Set<ColumnProperties> selectedProperties = new HashSet<ColumnProperties>(wrappers.size());
        for (ColumnWrapper wrapper : wrappers)
        {
            columnNames.add(wrapper.getColumnProperties().getName());
        }

        TableNode tableNode = (TableNode)ProjectTree.getProjectTree().findNode(getTableProperties());
        
        // The node's column children load lazily; without this the name match below would find no
        // columns.
        if (!tableNode.getMigrationProperties().isChildrenLoaded())
        {
            tableNode.getMigrationProperties().loadChildren();
        }
        
        for (MigrationProperties p : tableNode.getMigrationProperties().getChildren())
        {
            if (columnNames.contains(((ColumnProperties)p).getName()))
            {
                selectedProperties.add((ColumnProperties)p);
            }
        }

        ScanWizardController.runScanWizard(tableNode, selectedProperties);
        
    }

    /**
     * Refreshes the repository metadata for the table's database and then runs the scan wizard on
     * this table's tree path.
     */
    protected void rescanTable()
    {
        ProjectAction pa = new ProjectAction();
        pa.refreshRepository(editorNode.getTableProperties().getDatabaseProperties(), false);
        TableNode tableNode = (TableNode)ProjectTree.getProjectTree().findNode(getTableProperties());
        ScanWizardController.runScanWizard(tableNode, tableNode.getTreePath());
    }
    
    public boolean isNeedToReload()
    {
    	return needToReload;
    }
    
    public void setNeedToReload(boolean needToReload)
    {
    	this.needToReload = needToReload;
    }

    /**
     * The help topic differs for read-only and editable tables.
     */
    public HelpInfo getHelpInfo()
    {
        if (isReadOnly())
            return new HelpInfo("DUMAC1219");
        else
            return new HelpInfo("DUMAC194");
    }

    /**
     * Shows the given columns by giving the model a new visible-column set and rebuilding the
     * scroll pane around the grid. The old scroll pane is removed first, the header and panel are
     * revalidated, and the new pane is added.
     */
    public void changeVisibleColumns(ArrayList<ColumnWrapper> columns)
    {
        if (m_dataTable instanceof CleansingDataGrid)
        {
            this.m_scrollPanel.removeAll();
                    
            CleansingDataGridModel model = m_dataTable.getModel();
            
            model.setVisibleColumnsInfo(columns);
            
            m_dataTable.setModel(model);
            
            
            m_scroll = new CleansingDataGridScrollPane(m_dataTable, this);
            m_scroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
            
            m_dataTable.validateColumnWidth();
            
            m_dataTable.refreshColumns();

            m_dataTable.getTableHeader().validate();
            m_dataTable.getTableHeader().repaint();
            
            m_scrollPanel.validate();
            m_scrollPanel.repaint();
            
            this.m_scrollPanel.add(m_scroll, BorderLayout.CENTER);   
              
        }
    }

    /**
     * Copying starts at index 1, so the first entry of getAllColumnsInfo is never passed to
     * changeVisibleColumns.
     */
    public void setVisibleColumnsAll()
    {
        List columnsInfo = this.m_tableModel.getAllColumnsInfo();
        ArrayList<ColumnWrapper> columnsInfoN = new ArrayList<ColumnWrapper>();
        for (int i = 1; i < columnsInfo.size(); i ++) {
            columnsInfoN.add((ColumnWrapper)columnsInfo.get(i));
        }
        changeVisibleColumns(columnsInfoN);
    }
    
    /**
     * Narrows the grid to the single wrapper whose properties equal the column, looking at
     * top-level entries first and searching inside non-leaf ones; if nothing matches, the visible
     * columns stay unchanged.
     */
    public void setVisibleColumn(ColumnProperties column)
    {
        List columnsInfo = this.m_tableModel.getAllColumnsInfo();
        
        for (int i = 0; i < columnsInfo.size(); i ++)
        {
            if (column.equals(((ColumnWrapper)columnsInfo.get(i)).getColumnProperties()))
            {   
                ArrayList<ColumnWrapper> list = new ArrayList<ColumnWrapper>();   
                list.add(((ColumnWrapper)columnsInfo.get(i)));
                changeVisibleColumns(list);
                return;
            }
            else
            {
                if (!((ColumnWrapper)(columnsInfo.get(i))).isLeaf())
                {
                    ColumnWrapper cw = compareWithNotLeafColumn(column, (ColumnWrapper)(columnsInfo.get(i)));
                    if (null != cw)
                    {   
                        ArrayList<ColumnWrapper> list = new ArrayList<ColumnWrapper>();    
                        list.add(cw);
                        changeVisibleColumns(list);
                        return;
                    }
                }
                
            }
        }
    }
    
    /**
     * Depth-first search through a non-leaf wrapper's children for the child whose column
     * properties equal the given ones; returns null when the search finds none.
     */
    private ColumnWrapper compareWithNotLeafColumn(ColumnProperties columnProperties, ColumnWrapper cw)
    {
        for (int i = 0; i < cw.getChildCount(); i ++)
        {
            if (columnProperties.equals(cw.getChildAt(i).getColumnProperties()))
            {
                return cw.getChildAt(i);
            }
            else
            {
                if(!cw.getChildAt(i).isLeaf())
                {
                    return compareWithNotLeafColumn(columnProperties, cw.getChildAt(i));
                }
            }
        }
        return null;
        
    }
    
    public CleansingDataGrid getDataGrid()
    {
        return this.m_dataTable;
    }

    public TableProperties getTableProperties()
    {
        return this.getNode().getTableProperties();
    }

    public Table getTable()
    {
        return this.getTableProperties().getDBObject();
    }

    /**
     * Editing is refused when the project is in post-conversion mode or converting, or when the
     * table itself is read-only.
     */
    public boolean isReadOnly()
    {
        Project project = editorNode.getTableProperties().getProject();
        boolean readOnly = (project.isPostConversionMode() || project.isConverting() || editorNode.getTableProperties().isReadOnly());
        return readOnly;
    }

    public TableEditorNode getNode()
    {
        return (TableEditorNode) this.getContext().getNode();
    }

    /**
     * Marks every open node for the same table with the same dirty state, not just this editor's
     * node.
     */
    public void setDirty(boolean dirty)
    {
        TableEditorAddin.markDirtyAllSameNodes(getNode(), dirty);
    }

    /**
     * Fires a full data change so every cell redraws, then rechecks column widths; it does nothing
     * before the grid and model exist.
     */
    public void repaintDataTable()
    {
        if (m_dataTable != null && m_dataTable.getModel() != null)
        {
            if (m_dataTable.getModel() instanceof AbstractTableModel)
            {
                ((AbstractTableModel) m_dataTable.getModel()).fireTableDataChanged();
            }
    
            m_dataTable.validateColumnWidth();
        }
    }

    /**
     * Removing and re-adding the scroll pane makes the panel lay it out again, and the scrollbar
     * policy and column widths are then rechecked.
     */
    public void forceRefreshGridHeader()
    {
        this.m_scrollPanel.remove(m_scroll);
        m_scrollPanel.add(m_scroll, BorderLayout.CENTER);
        m_dataTable.validateScrollBarPolicy();
        m_dataTable.validateColumnWidth();
    }

    /**
     * Applies the flag to every toolbar component, then overrides two of them: the log toggle
     * follows log availability, and the impact toggle stays disabled on read-only tables.
     */
    public void enableToolbar(boolean enable)
    {
        for (int i = 0; i < toolbar.getComponentCount(); i++)
        {
            toolbar.getComponent(i).setEnabled(enable);
        }

        // still disable using log button if has no logs
        m_usinglogFilter.setEnabled(isScanLogAvailable());
        if (isReadOnly())
        {
            this.m_showCleansingEffect.setEnabled(false);
        }

    }

    /**
     * Prepares and shows the editor. It binds the node, clears cached column charsets, makes sure
     * TableInfo belongs to this node's properties, picks the vertical scroll policy from column
     * depth, and builds the UI under a progress monitor. Registration with the addin and the event
     * dispatcher is deferred to the event thread.
     */
    public void open()
    {           
        editorNode = (TableEditorNode) getContext().getNode();
        editorNode.setCleansingEditor(this);
        
        List<MigrationProperties> migrationProperties = editorNode.getTableProperties().getChildren();
        
        for (MigrationProperties p : migrationProperties)
        {
            // Cached assumed charsets are cleared, so each column works them out again for this
            // editor.
            if (p instanceof ColumnProperties)
                ((ColumnProperties)p).clearCachedAssumedCharset();
        }
    
        TableInfo ti = TableInfo.getTableInfo(editorNode.getTableProperties());
        
        // TableInfo is cached per table; when the cached entry holds a different properties
        // object, it is dropped and rebuilt for this one.
        if (ti.getTableProperties() != editorNode.getTableProperties())
        {
            TableInfo.remove(editorNode.getTableProperties());
            ti = TableInfo.getTableInfo(editorNode.getTableProperties());
        }
        
        List<ColumnWrapper> acols = ti.getAllLeafColumns();
        
        // Example: leaf depths 1, 3 and 12 give max 12, which switches the vertical scrollbar to
        // always shown.
        int max = 1;     
        for (ColumnWrapper column : acols)
        {
            int d = column.getDepth();
            if (d > max)
                max = d;
        }

        if (max >= 10)
            this.verticalScrllPolicy = JScrollPane.VERTICAL_SCROLLBAR_ALWAYS; 
        
        ProgressMonitor monitor = new ProgressMonitor(Ide.getMainWindow(), s_bundle.getString("LOADING_DATA"));
        monitor.invokeAndWait(new Runnable() {

            public void run() {
                try
                {
                    Debugger.debug("Cleansing editor is opening...");
                    // An IOException from opening the node is ignored, and the UI is built anyway.
                    try
                    {
                        TableCleansingEditor.this.editorNode.open();
                        TableCleansingEditor.this.editorNode.getAttributes().set(ElementAttributes.CLOSEABLE);
                    }
                    catch (IOException e)
                    {
                        //Do nothing, let it go
                    }
                    
                    TableCleansingEditor.this.initGUI();
                }
                finally
                {
                    monitor.abort();
                }
            }
            
        });

        // After the current event completes, the editor joins the addin registry and the event
        // dispatcher, and the scroll pane is re-added so the scrollbar policy is checked against
        // the final layout.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                TableEditorAddin.registerEditor(TableCleansingEditor.this);
                EventDispatcher.getInstance().registerHandler(TableCleansingEditor.this);
                TableCleansingEditor.this.m_scrollPanel.remove(m_scroll);
                TableCleansingEditor.this.m_scrollPanel.add(m_scroll, BorderLayout.CENTER);
                TableCleansingEditor.this.m_dataTable.validateScrollBarPolicy();
            }
        });
        
        m_gui.addMouseListener(this);
    }

    /**
     * Unregisters the editor, detaches the grid and model from every recorded provider and returns
     * each one to the pool, clears cached column charsets and then closes through the superclass.
     * The dispatcher handler is removed on a separate new thread.
     */
    public void close()
    {
        TableEditorAddin.unReisterEditor(this);
        new Thread() {

            @Override
            public void run()
            {
                EventDispatcher.getInstance().unregisterHandler(TableCleansingEditor.this);
            }
            
        }.start();
        for (DataProvider provider : providers.values())
        {
            provider.removeCacheEventListener((CacheEventListener) this.m_dataTable);
            provider.removeCacheEventListener((CacheEventListener) this.m_tableModel);
            DataProviderPool.releaseDataProvider(provider);
        }
        
        List<MigrationProperties> migrationProperties = editorNode.getTableProperties().getChildren();
        
        for (MigrationProperties p : migrationProperties)
        {
            if (p instanceof ColumnProperties)
                ((ColumnProperties)p).clearCachedAssumedCharset();
        }
        
        super.close();
    }

    /**
     * Runs each time the editor becomes visible. An invalid node forces a refetch, a dirty node
     * makes the grid recheck its columns and clears the mark, and a pending reload is scheduled
     * after the current event.
     */
    public void editorShown()
    {
        //force refresh if current table node invalid
        if (this.getNode().isInvalid())
        {
            m_dataTable.reloadData();
            this.getNode().setInvalid(false);
        }
        
        if (this.getNode().isDirty())
        {
            this.getDataGrid().columnModified();
            this.getNode().markDirty(false);
        }
        
        this.repaintDataTable();
        super.editorShown();
        isActive = true;
        updateActions();
        
        // Log availability can change while the editor is hidden, for example after a scan, so the
        // toggle is rechecked here.
        m_usinglogFilter.setEnabled(isScanLogAvailable());

        m_dataTable.validateScrollBarPolicy();
        
        if(this.isNeedToReload())
        {
        	this.setNeedToReload(false);
        	SwingUtilities.invokeLater(new Runnable()
        	{
          		public void run()
          		{
          			reloadData();
          		}
        	});
        }
    }

    public void editorHidden()
    {
        super.editorHidden();
        isActive = false;
    }

    /**
     * Answers IDE queries about scrolling: "scrollable" is true when the vertical policy is
     * ALWAYS; the horizontal policy is answered here only when the grid needs editor scrolling;
     * any attribute ending in "vertical_scrollbar_policy" gets the field; everything else goes to
     * the superclass.
     */
    public Object getEditorAttribute(String attribute)
    {
        if (attribute.equals("scrollable"))
        {
            return (JScrollPane.VERTICAL_SCROLLBAR_ALWAYS == this.verticalScrllPolicy);
        }

        if (attribute.equals("horizontal_scrollbar_policy"))
        {
            if(m_dataTable.isNeedEditorScroll())
            {
                return 31;
            }
        }
        else
        {
            if (attribute.endsWith("vertical_scrollbar_policy"))
            {
                return this.verticalScrllPolicy;
            }
        }
        return super.getEditorAttribute(attribute);
    }

    /**
     * Preferences are looked up on first use and cached for the editor's lifetime.
     */
    public CleansingEditorPreferences getPreferences()
    {
        if (this.m_pfres == null)
            this.m_pfres = CleansingEditorPreferences.getInstance(Preferences.getPreferences());
        
        return this.m_pfres;
    }

    public Component getGUI()
    {
        return this.m_gui;
    }

    public void update(Object arg0, UpdateMessage arg1)
    {

    }

    /**
     * Reacts to application events and returns ACCEPTED, except when the user cancels closing a
     * dirty editor before a disconnect. A finished scan of this table only sets the reload flag,
     * which editorShown acts on; cleansing events mark the node dirty; column changes refresh the
     * grid; removal, conversion end and disconnect close the editor.
     */
    public int handlEvent(DUMAEvent event)
    {
        EventID eventID = event.getEventID();

        if (eventID == EventID.SCAN_PLAN_FINISH)
        {
            if (event.getSource() instanceof ScanEvent)
            {
                try
                {
                    ScanEvent se = (ScanEvent)event.getSource();
                    MigrationProperties mp = se.getTableScanPlanChunk().getScanPlan().getMigrationProperties();
                    
                    // Only a scan plan for this editor's table requests a reload; any failure
                    // while reading the event is ignored.
                    if (mp != null && mp instanceof TableProperties && this.m_tableModel.getTableInfo().getTableProperties().equals(mp))
                    {
                        this.setNeedToReload(true);
                    }
                }
                catch (Exception e)
                {
                    // Ignore this issue
                }
            }
        }
        else if(eventID == EventID.DEF_REPORT_FLAG_RESET)
        {
            this.setNeedToReload(true);
        }
        else if (eventID == EventID.CLEANSING_IMMEDIATE || eventID == EventID.CLEANSING_TYPE_IMMEDIATE
                || eventID == EventID.CLEANSING_SCHEDULED || eventID == EventID.CLEANSING_TYPE_SCHEDULED
                || eventID == EventID.CLEANSING_EXCLUDE || eventID == EventID.CLEANSING_NOMODIFICATION || eventID == EventID.CLEANSING_TYPE_NOMODIFICATION)
        {
            // The event source is taken to be a list whose first element is a ColumnProperties;
            // only that column's table is compared with this editor's.
            Column col = ((ColumnProperties)((List)event.getSource()).get(0)).getDBObject();
            if (this.getNode().getTable().equals(col.getTable()))
            {
                this.getNode().markDirty(true);
            }
        }
        else if (eventID == EventID.TABLE_COLUMN_CHANGED_IMMEDIATE || eventID == EventID.TABLE_COLUMN_CHANGED_SCHEDULED || eventID == EventID.TABLE_COLUMN_NOMODIFICATION)
        {
        	// Column-change events are handled only while the editor is shown and its node is
        	// dirty.
        	if (isActive) {
	            if (this.getNode().isDirty())
	            {
	                List selectedColumns = (List)event.getSource();
	                Table table = ((ColumnProperties)selectedColumns.get(0)).getDBObject().getTable();
	
	                // Tables are compared by identity, so only the same Table instance counts.
	                if (this.getNode().getTableNode().getDBobject() == table)
	                {
	                    if (eventID != EventID.TABLE_COLUMN_NOMODIFICATION) {
	                        this.getDataGrid().columnModified();
	                    }
	                    
	                    this.getNode().markDirty(false);
	                    // An immediate column change also rescans the model's data and reapplies
	                    // the current issue filter, so highlighted cells reflect the new
	                    // definition.
	                    if (eventID == EventID.TABLE_COLUMN_CHANGED_IMMEDIATE)   {
	                        reScanExceptionData(selectedColumns, true);
	                        m_dataTable.getModel().filterDataByException(m_dataTable.getModel().getFilterType(), true);
	                    }
	                }
	            }
        	}
        }
        else if (eventID == EventID.TABLE_REMOVED_FROM_REPOSITORY)
        {
            if (this.getNode().isDirty())
            {
                this.getNode().markDirty(false);
            }
            this.closeEditor();
        }
        else if (eventID == EventID.CONVERSION_FINISH || eventID == EventID.CONVERSION_ABORT)
        {
            this.getNode().markDirty(false);
            this.closeEditor();
        }
        else if (eventID == EventID.DB_WILL_DISCONNECT)
        {
            if (this.getNode().isDirty())
            {
                // Yes saves and then closes, and No discards and closes. Anything else, including
                // Cancel, keeps the editor open and returns REFUSED instead of ACCEPTED.
                int confirm = JOptionPane.showConfirmDialog(Ide.getMainWindow(), String.format(s_bundle.getString("CLOSE_WITHOUT_SAVE_CHANGE"),
                        this.getTable().getName()), DialogConstants.getString("WARNING"), JOptionPane.YES_NO_CANCEL_OPTION);

                // A save error shows its dialog from save(), but the dirty mark is still cleared
                // and the editor closed.
                if (confirm == JOptionPane.YES_OPTION)
                {
                    this.save();
                    this.getNode().markDirty(false);
                    this.getNode().setNeedConfirm(false);
                    this.closeEditor();
                    return EventDispatcher.ACCEPTED;
                }
                else if (confirm == JOptionPane.NO_OPTION)
                {
                    this.getNode().setNeedConfirm(false);
                    this.getNode().markDirty(false);
                    this.closeEditor();
                    return EventDispatcher.ACCEPTED;
                }
                else
                {
                    this.getNode().setNeedConfirm(true);
                    return EventDispatcher.REFUSED;
                }
            }
            else
            {
                this.closeEditor();
            }
        }
        return EventDispatcher.ACCEPTED;
    }

    public void mouseClicked(MouseEvent e)
    {
        // Clicks on the editor panel itself are only written to the debug log.
        Debugger.debug("Table cleansing editor is clicked");
    }

    public void mouseEntered(MouseEvent e)
    {

    }

    public void mouseExited(MouseEvent e)
    {

    }

    public void mousePressed(MouseEvent e)
    {

    }

    public void mouseReleased(MouseEvent e)
    {

    }

    /**
     * Hides the grid and detaches it from its parent container.
     */
    public void removeDataGrid()
    {
        this.m_dataTable.setVisible(false);
        this.m_dataTable.getParent().remove(this.m_dataTable);
    }

    /**
     * Closing goes through the IDE's editor manager on the event thread; calls from other threads
     * are queued onto it.
     */
    public void closeEditor()
    {
        if (SwingUtilities.isEventDispatchThread())
        {
            closeEditorImpl();
        }
        else
        {
            SwingUtilities.invokeLater(new Runnable(){
                public void run()
                {
                    closeEditorImpl();
                }
            });
        }
    }
    
    private void closeEditorImpl()
    {

        EditorManager em = EditorManager.getEditorManager();
        List<Editor> list = new ArrayList<Editor>();
        list.add(this);
        
        em.closeEditors(list);
    }


    /**
     * Rescans the whole model and fires a full data change, so exception highlighting is
     * recomputed for every visible cell.
     */
    private void reScanExceptionData(final List<ColumnProperties> properties, final boolean rescan)
    {
        m_tableModel.scanData();
        m_tableModel.fireTableDataChanged();
    }

    /**
     * Builds a new grid and scroll pane; generateDataGrid reuses the existing model, so the data
     * already loaded is kept.
     */
    public void reloadTable()
    {

        generateDataGrid();
    }

    /**
     * Only false has an effect: buttons, combos and toggles anywhere in the editor are disabled,
     * the grid stops accepting edits and the scroll pane stops listening. Passing true changes
     * nothing.
     */
    public void setEditable(boolean editable)
    {
        if (!editable)
        {
            Class[] cms =
            {
                JButton.class, JComboBox.class, ToggleImageButton.class
            };
            GuiUtil.setEnableComponents(m_gui, cms, false);
            this.m_dataTable.setEditable(editable);
            if (m_scroll instanceof CleansingDataGridScrollPane)
            {
                m_scroll.enableListen(editable);
            }
        }
    }
    
    public boolean isEditable()
    {
        return editable;
    }

    /**
     * True only for exactly one selected row and exactly one selected column.
     */
    private boolean isTableCellSelected()
    {
        return this.m_dataTable.getSelectedColumnCount() == 1 && this.m_dataTable.getSelectedRowCount() == 1;
    }
    
    /**
     * Returns 0 after copying the cell's toString text to the system clipboard, or 1 when the
     * selection is not a single cell.
     */
    public int copy()
    {
        if(isTableCellSelected()) 
        {
            String content = m_dataTable.getValueAt(m_dataTable.getSelectedRow(), m_dataTable.getSelectedColumn()).toString();

            StringSelection stringSelection = new StringSelection(content);
            Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
            clipboard.setContents(stringSelection, null);

            return 0;
        }

        return 1;
    }

    /**
     * Returns 0 after the model has cut the cell and its text is on the clipboard, then refreshes
     * the actions and the GUI so the new dirty state shows; returns 1 when cutting is not allowed.
     */
    public int cut()
    {
        if(isCutEnabled())
        {
            int col = m_dataTable.getSelectedColumn();
            int row = m_dataTable.getSelectedRow();
            String content  = m_dataTable.getModel().cut(row, col);
            StringSelection stringSelection = new StringSelection(content);
            Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
            clipboard.setContents(stringSelection, null);
            this.updateActions();
            this.updateGUI();
            return 0;
        }

        return 1;
    }

    public boolean isCopyEnabled()
    {
        return isTableCellSelected();
    }

    /**
     * Allowed only on an editable table, for a single selected cell whose column type is exactly
     * CHAR, VARCHAR or VARCHAR2. Example: a VARCHAR2 cell gives true, while NUMBER or NCHAR gives
     * false.
     */
    public boolean isCutEnabled()
    {
        if(isReadOnly())
        {
            return false;
        }

        // enable cut only for 'char' data type columns
        if(isCopyEnabled())
        {
            ColumnProperties cp = m_dataTable.getModel().getColumnProperties(m_dataTable.getSelectedColumn());
            if(cp != null && cp.getDBObject() != null)
            {
                String type = cp.getDBObject().getDataType();
                if("CHAR".equals(type) || "VARCHAR".equals(type) || "VARCHAR2".equals(type))
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Pasting follows the same rule as cutting.
     */
    public boolean isPasteEnabled()
    {
        return isCutEnabled();
    }

    /**
     * Pastes clipboard text into the selected cell through the model and returns 0. It returns 1
     * when pasting is not allowed, when the clipboard holds no string, or when reading it fails
     * with an unsupported flavor or an I/O error.
     */
    public int paste()
    {
        if(isCutEnabled())
        {
            Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
            
            Transferable t = clipboard.getContents(DataFlavor.stringFlavor);
            int col = m_dataTable.getSelectedColumn();
            int row = m_dataTable.getSelectedRow();

            try
            {
                Object object = t.getTransferData(DataFlavor.stringFlavor);
                
                if(object instanceof String)
                {
                    m_dataTable.getModel().paste(row, col, object.toString());
                    this.updateGUI();
                }
                else
                {
                    return 1;
                }
                
            }
            catch (UnsupportedFlavorException e)
            {
                return 1;
            }
            catch (IOException e)
            {
                return 1;
            }

            return 0;
            
        }

        return 1;
    }
    
    /**
     * Rebuilds the bottom panel as one GridBag row: the status label, the warning panel, which has
     * weightx 1 and so takes the extra width, the continue-loading and GC buttons, then each given
     * button followed by a glue cell.
     */
    protected void setButtonPanel(ArrayList<JButton> buttons)
    {  
        m_buttonPanel.removeAll();
        
        m_buttonPanel.setLayout(new GridBagLayout());
        
        int index = 0;
        
        m_buttonPanel.add(m_status_label, new GridBagConstraints(index ++, 0, 1, 1, 0, 0, 
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 10, 10, 0), 2, 0));
        
        
        m_warning_panel.setOpaque(false);
        m_warning_panel.setLayout(new BorderLayout());
        m_warning_panel.add(m_warning_title_label, BorderLayout.WEST);
        m_warning_panel.add(m_warning_label, BorderLayout.CENTER);
        

        m_warning_label.setOpaque(false);
        
        m_buttonPanel.add(m_warning_panel, new GridBagConstraints(index ++, 0, 1, 1, 1.0, 0, 
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 10, 10, 0), 5, 0));
        
        
        m_buttonPanel.add(m_button_continue_loading, new GridBagConstraints(index ++, 0, 1, 1, 0, 0, 
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 10, 10, 0), 0, 0));
        
        m_buttonPanel.add(m_button_gc, new GridBagConstraints(index ++, 0, 1, 1, 0, 0, 
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 10, 10, 0), 0, 0));

        
        for (JButton button : buttons)
        {
         
             m_buttonPanel.add(button, new GridBagConstraints(index ++, 0, 1, 1, 0, 0, 
                    GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 8, 10, 10), 0, 0));
             
             m_buttonPanel.add(Box.createGlue(), new GridBagConstraints(index ++, 0, 1, 1, 0, 0, 
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(6, 8, 10, 10), 0, 0));
        }

        m_buttonPanel.setOpaque(true);      
        m_buttonPanel.setBackground(Color.white);
    }

    /**
     * Hash and equality depend only on editorNode, so two editors on the same node are equal.
     */
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((editorNode == null) ? 0 : editorNode.hashCode());
        return result;
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final TableCleansingEditor other = (TableCleansingEditor) obj;
        if (editorNode == null)
        {
            if (other.editorNode != null)
                return false;
        }
        else if (!editorNode.equals(other.editorNode))
            return false;
        return true;
    }
    
    /**
     * Any change to the grid model runs updateGUI, which keeps save, revert and the status label
     * in line with the data.
     */
    private class GridModelChangeListener implements TableModelListener
    {
        
        public void tableChanged(TableModelEvent e)
        {
            updateGUI();
        }

    }
    
    /**
     * Key for the providers map. The WHERE text is upper-cased, so "where a=1" and "WHERE A=1"
     * give the same key.
     */
    private static class ProviderID              
    {
        String whereClause = "";
        
        FilterType filterType = FilterType.ALL;
        
        boolean useScanLog = false;
                
        public ProviderID(boolean useLog, String where, FilterType filterType)
        {
            this.useScanLog = useLog;
            this.whereClause = where.toUpperCase();
            this.filterType = filterType;
        }

        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((filterType == null) ? 0 : filterType.hashCode());
            // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
            result = prime * result + (useScanLog ? 1231 : 1237);
            result = prime * result + ((whereClause == null) ? 0 : whereClause.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            final ProviderID other = (ProviderID) obj;
            if (filterType == null)
            {
                if (other.filterType != null)
                    return false;
            }
            else if (!filterType.equals(other.filterType))
                return false;
            if (useScanLog != other.useScanLog)
                return false;
            if (whereClause == null)
            {
                if (other.whereClause != null)
                    return false;
            }
            else if (!whereClause.equals(other.whereClause))
                return false;
            return true;
        }
        
        
    }
    
    /**
     * A click on the grid activates the editor; clicks other than right clicks also refresh the
     * copy, cut and paste actions for the new selection.
     */
    private class MouseHandler extends MouseAdapter
    {

        @Override
        public void mouseClicked(MouseEvent e)
        {
            activate();
            
            if(!SwingUtilities.isRightMouseButton(e)){
                updateActions();
            }
        }
        
     
    }
    
    /**
     * The scan log counts as available only if the table has been scanned and, after its log
     * information is refreshed, reports a level other than None.
     */
    public boolean isScanLogAvailable()
    {
        TableProperties table = getNode().getTableProperties();
        ScanStatus status = table.getScanStatus();
        
        if (ScanStatus.NOT_SCANNED.equals(status))
        {
            return false;
        }
        else
        {
            this.refreshLogLevelInfo();
            CellLogLevel logLevel = table.getAvailableLogInfo();
            if (CellLogLevel.None.equals(logLevel))
            {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Builds the popup menus and recomputes isVerificationMode from the project; initGUI calls
     * this before it sets that field itself.
     */
    private void initPopupMenus(){
        
        pop_onlyhelp.add(new JMenuItem(DialogConstants.getString("BUTTON_HELP")));
        pop_normalColumnMenu.add(menuitem_editColumn);
        pop_normalColumnMenu.add(menuitem_scheduleEditcolumn);
        pop_normalColumnMenu.add(new JMenuItem(DialogConstants.getString("BUTTON_HELP")));
        
        pop_attmenu.add(menuitem_editAtt);
        //if is verification mode, do not show schedule attribute modification menu.
        isVerificationMode = editorNode.getTableProperties().getDatabaseProperties().getProject().isValidationMode();
        if (!isVerificationMode)
        {
        	pop_attmenu.add(menuitem_scheduleAtt);
        }
        pop_attmenu.add(new JMenuItem(DialogConstants.getString("BUTTON_HELP")));
         
        pop_mix.add(new JMenuItem(s_bundle.getString("COLUMN_SCHEDULE_MODIFY_MENU")));
        pop_mix.add(new JMenuItem(DialogConstants.getString("BUTTON_HELP")));
        
        pop_editCell.add(menuitem_editCell);
        pop_editCell.add(new JMenuItem(DialogConstants.getString("BUTTON_HELP")));
        
        pop_showCell.add(menuitem_showCell);
        pop_showCell.add(new JMenuItem(DialogConstants.getString("BUTTON_HELP")));
        
        pop_openExtEditor.add(new JMenuItem(s_bundle.getString("OPEN_STORAGE_TABLE")));
        pop_openExtEditor.add(new JMenuItem(DialogConstants.getString("BUTTON_HELP")));
    }

    /**
     * Keeps the charset combo in step with columns being added to the grid.
     */
    public void columnAdded(TableColumnModelEvent e)
    {
        updateColumnCharsetCombo();
    }

    public void columnMarginChanged(ChangeEvent e)
    {
    }
    
    public void columnMoved(TableColumnModelEvent e)
    {
    }

    public void columnRemoved(TableColumnModelEvent e)
    {
    }
    
    /**
     * Each change in the column selection updates the charset combo for the new selection.
     */
    public void columnSelectionChanged(ListSelectionEvent e)
    {
        updateColumnCharsetCombo();
    }
    
    /**
     * Always returns the pool's provider for this table, WHERE text and log flag, with the filter
     * type taken from the combo. The provider is recorded in the map under its key, replacing any
     * earlier entry, so close() can release it.
     */
    protected DataProvider getDataProvider(final boolean useScanLog, final String where, final FilterType filter)
    {
        ProviderID id = new ProviderID(useScanLog, where, filter);
        
        DataProvider dataProvider = providers.get(id);
        
        dataProvider = DataProviderPool.getDataProvider(TableInfo.getTableInfo(editorNode.getTableProperties()), where, useScanLog, getFilterType());         
        
        providers.put(id, dataProvider);
        
        return dataProvider;
    }
    
    /**
     * Fetches more rows in the given direction. In dynamic filter mode the provider loads on a
     * cancellable background task; otherwise the grid loads later on the event thread under a
     * monitor. Both paths return at once while a fetch is running or when the grid cannot load
     * further that way.
     */
    public void loadData(final Direction direction, final boolean append) {
        if (isUsingDynamicFilter()) {
            if (m_isFetching || !getDataGrid().canLoad(direction)) {
                return;
            }
            m_isFetching = true;

            final DataProvider provider = getDataGrid().getModel().getDataProvider();

            final Date date = new Date();

            ProgressMonitor monitor = new ProgressMonitor(Ide.getMainWindow(), DialogConstants.getString("LABEL_LOADING"));
            monitor.invokeAndWait(false, new IBackgroundTask<Object>() {
                public void cancel() {

                    provider.cancelLoading();
                    // The continue button stays up only if it was already visible and more rows
                    // can be fetched forward.
                    if (getDataGrid().canLoad(Direction.Forward) && m_button_continue_loading.isVisible()) {
                        m_button_continue_loading.setVisible(true);
                        m_button_continue_loading.setEnabled(true);
                    }
                    else {
                        m_button_continue_loading.setVisible(false);
                        m_button_continue_loading.setEnabled(false);
                    }
                    monitor.dispose();
                }

                public Object doWork() throws Exception {
                    try {
                        // Failures end the task silently; the finally block still clears the fetch
                        // flag, closes the monitor and revalidates the scrollbar.
                        provider.loadData(direction, true);
                        
                        
                    }
                    catch (SQLException e) {
                        return null;
                    }
                    catch (Exception e) {
                        return null;
                    }
                    finally {
                        m_isFetching = false;
                        monitor.abort();
                        monitor.dispose();
                        
                        if (getDataGrid().canLoad(Direction.Forward) && m_button_continue_loading.isVisible()) {
                            m_button_continue_loading.setVisible(true);
                            m_button_continue_loading.setEnabled(true);
                        }
                        else {
                            m_button_continue_loading.setVisible(false);
                            m_button_continue_loading.setEnabled(false);
                        }
                        m_scroll.getVerticalScrollBar().validate();
                    }

                    return null;
                }
            });

            if (!monitor.isAbort()) {
                monitor.abort();
            }
        }
        else {
            // The busy and can-load checks run when the queued task starts, so requests queued one
            // after another do not stack up.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    if (m_isFetching || !getDataGrid().canLoad(direction)) {
                        return;
                    }
                    m_isFetching = true;

                    ProgressMonitor monitor = new ProgressMonitor(Ide.getMainWindow(), s_bundle.getString("LOADING_DATA"));
                    monitor.invokeAndWait(new Runnable() {
                        public void run() {
                            try {
                                getDataGrid().loadData(direction, append);
                                m_scroll.getVerticalScrollBar().validate();
                            }
                            catch (SQLException e) {
                                // A database error is logged and the rows loaded so far remain;
                                // the fetch flag is still cleared in the finally block.
                                s_logger.logException(Level.SEVERE, e);
                                return;
                            }
                            finally {
                                m_isFetching = false;
                                monitor.dispose();
                            }
                        }
                    });
                }
            });
        }
    }
    
    /**
     * Creates the grid and its scroll pane. The model is created only the first time, from a
     * pooled provider chosen by the current log toggle, WHERE clause and filter. An empty model
     * gets a first forward load. On an out-of-memory error the grid is set to null and an error
     * dialog is shown.
     */
    protected void generateDataGrid()
    {
        
        try
        {
            // generate table grid
            if (m_tableModel == null)
            {
                final TableInfo info = TableInfo.getTableInfo(editorNode.getTableProperties());
                
                Debugger.debug("Loading table properties...");
                
                info.getTableProperties().loadChildren();
    
                Debugger.debug("Get data provider for table: " + info);
                
                boolean useScanLog = this.m_usinglogFilter.isSelected();
                DataProvider dataProvider = DataProviderPool.getDataProvider(info, this.whereClause, useScanLog, getFilterType());
                // The key uses the raw stored clause; at startup that is empty, so it matches
                // later keys built with an empty clause.
                providers.put(new ProviderID(useScanLog, this.whereClause, getFilterType()), dataProvider);
                
                Debugger.debug("Generating data grid model from data provider...");
                m_tableModel = new CleansingDataGridModel(dataProvider, this.getContext(), useScanLog);
                

            }
    
            m_dataTable = new CleansingDataGrid(this, m_tableModel);
                

            
            m_dataTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            
            // A model that already holds rows is not loaded again, so a rebuilt grid keeps them.
            if (m_tableModel.getRowCount() == 0)
            {
                try
                {
                    m_tableModel.loadData(Direction.Forward, false);
                }
                catch (SQLException e)
                {
                    // A failed first load is logged with the database error code and message, and
                    // the grid stays empty.
                    s_logger.logMessage(Level.SEVERE, "DMU-30004", e.getErrorCode(), e.getMessage());
                }
            }
            
            this.m_dataTable.getColumnModel().addColumnModelListener(this);
            
            if (this.m_dataTable instanceof CleansingDataGrid)
            {
                m_scroll = new CleansingDataGridScrollPane(this.m_dataTable, this);
            }
            else
            {
                m_scroll = new CleansingDataGridScrollPane(this.m_dataTable);
            }
            
            m_scroll.getViewport().setOpaque(true);
            m_scroll.getViewport().setBackground(Color.white);
            m_scroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
            m_scroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
            
            m_scrollPanel.setLayout(new BorderLayout());
            m_scrollPanel.add(m_scroll, BorderLayout.CENTER);
            
            // The grid listens for viewport resizes so it can adjust to the visible area.
            m_scroll.getViewport().addComponentListener(m_dataTable);
            m_dataTable.getModel().addTableModelListener(new GridModelChangeListener());
        }
        catch ( OutOfMemoryError e )
        {
            m_dataTable = null;
            
            String msg = s_bundle.getString("OUT_MEMORY_LOADING_TABLE_DATA");
            JOptionPane.showMessageDialog(Ide.getMainWindow(), msg, null, JOptionPane.ERROR_MESSAGE);
        }
    }
   
    
    /**
     * Applies a new issue filter when the combo's choice differs from currentFilter. With the log
     * filter off: a table whose columns are all LOBs only remembers the index; a specific filter
     * switches to dynamic filtering, asking first on large tables; All reloads an unfiltered
     * provider. With the log filter on, showExceptional does the work.
     */
    private class FilterListener implements ActionListener
    {

        public void actionPerformed(ActionEvent e)
        {
            if(!currentFilter.equals(m_showExcep.getSelectedItem()))
            {
                currentFilter = m_showExcep.getSelectedItem().toString();
                Debugger.debug("filter type: " + currentFilter);
                
                if (!m_usinglogFilter.isSelected())
                {
                    // When every column is a LOB, the selected index is recorded and no data is
                    // reloaded.
                    if (m_dataTable.getModel().isAllColumnsLOBType())
                    {
                        m_filterOldSelection = m_showExcep.getSelectedIndex();
                        return;
                    }

                    if (!(currentFilter.equals("All")))
                    {
                        if (needWarnWhenApplyDynamicFiltering())
                        {
                            int cho;
                            cho = JOptionPane.showConfirmDialog(Ide.getMainWindow(), 
                                    GuiUtil.createMoreMessage(s_bundle.getString("EDITOR_NOT_SUPPORT_DYNAMIC_FILTER"), "DUMAC347"), 
                                    DialogConstants.getString("WARNING"), JOptionPane.YES_NO_OPTION);
                            if (cho == JOptionPane.YES_OPTION)
                            {
                                applyDynamicFiltering();
                            }
                            else
                            {
                                // Restoring the index fires this listener again; currentFilter
                                // already holds the rejected item, so the listener sees a
                                // different item and reapplies the old filter.
                                m_showExcep.setSelectedIndex(m_filterOldSelection);
                                
                            }
                        }
                        else
                            applyDynamicFiltering();   
                    }
                    else
                    {
                        // The All case reloads unfiltered rows without the scan log and with the
                        // current WHERE clause; a load error is ignored.
                        String wClause = whereClause.length() > 1 ? "WHERE " + whereClause : "";
                        
                        DataProvider dataProvider = getDataProvider(false, wClause, getFilterType());
                        try
                        {
                            m_tableModel.setDataProvider(dataProvider, currentFilter, false);
                        }
                        catch (SQLException e1)
                        {
                            //Do nothing, just let it go
                        }
                    }
                }
                else
                {
                    showExceptional();
                }
                m_filterOldSelection = m_showExcep.getSelectedIndex(); 
            }
        }
        
       
    }
    
    /**
     * Dynamic filtering means the model is not using the scan log and a specific issue type is
     * chosen.
     */
    private boolean isUsingDynamicFilter()
    {
        return !m_dataTable.getModel().isUseScanLog() && !getFilterType().equals(FilterType.ALL);
    }
    
    /**
     * Maps the combo text to a FilterType; "All" and any unmatched text give FilterType.ALL.
     */
    protected FilterType getFilterType()
    {      
        String type = this.m_showExcep.getSelectedItem().toString();
        FilterType fType = FilterType.ALL;
        if(CleansingDataGridModel.FILTER_EXCEEDING_COLUMN_LIMIT.equals(type))
            fType =  FilterType.EXCEEDING_COLUMN_LIMIT;
        else if(CleansingDataGridModel.FILTER_EXCEEDING_DATA_LIMIT.equals(type))
            fType = FilterType.EXCEEDING_DATA_LIMIT;
        else if(CleansingDataGridModel.FILTER_INVALID_BINARY.equals(type))
            fType = FilterType.INVALID_BINARY;
        else if(CleansingDataGridModel.FILTER_REQUIRING_CONVERSION.equals(type))
            fType = FilterType.REQUIRING_CONVERSION;

        return fType;
    }
    
    
    public void setUsingLogFilterSelected(boolean selected)
    {
        this.m_usinglogFilter.setSelected(selected);
    }
    
    /**
     * Applies the chosen charset only when the selection covers every row, that is whole columns.
     * Each selected column is updated by name, the GUI is refreshed and the column selection is
     * restored over all rows. Unless the table is read-only, the node's dirty mark is then
     * cleared.
     */
    private class ComboListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            if (m_dataTable.getSelectedRowCount() == m_dataTable.getRowCount())
            {
                int [] selections = new int [0];
                
                int cnt = m_dataTable.getColumnModel().getSelectedColumnCount();
                // The columns are remembered unless the selection is a single cell in a grid with
                // more than one row, or no column is selected.
                if ((cnt != 1 || m_dataTable.getSelectedRowCount() != 1 || m_dataTable.getRowCount() == 1) && cnt != 0)
                {
                    selections = m_dataTable.getSelectedColumns();
                }
                
                String selectedCharset = (String) m_asummedCharset.getSelectedItem();
                
                // A blank entry, which stands for mixed charsets, leaves the columns unchanged.
                if (selectedCharset != null && !"".equals(selectedCharset))
                {
                    for (int selectedColumn : m_dataTable.getSelectedColumns()) 
                    {
                        m_dataTable.getModel().setColumnAssumedCharset(m_dataTable.getModel().getColumnName(selectedColumn), selectedCharset);
                    }
                    updateGUI();
                }
                
                m_dataTable.setColumnSelectionInterval(selections[0],selections[selections.length - 1]);
                
                if (m_dataTable.getRowCount() > 0)
                    m_dataTable.setRowSelectionInterval(0,m_dataTable.getRowCount() - 1);
                
                m_asummedCharset.setToolTipText(selectedCharset);
            }
            
            if (!isReadOnly())
                getNode().markDirty(false);
        }
    }
    
    /**
     * A single selected ROWID column has no charset, so the combo is blanked and the column
     * selection cleared. Clearing the selection fires columnSelectionChanged, which re-enters this
     * method with nothing selected and so changes nothing. With one or more other columns
     * selected, the full update runs; with none, nothing happens.
     */
    public void updateColumnCharsetCombo() {
        TableColumnModel tcm = m_dataTable.getColumnModel();
        int colCount = tcm.getSelectedColumnCount();
        if (colCount == 1 && ROWID.class.equals(m_dataTable.getModel().getColumnClass(tcm.getSelectedColumns()[0]))) {
            m_asummedCharset.setEditable(false);
            m_asummedCharset.setSelectedItem("");
            m_asummedCharset.removeActionListener(m_comboListener);
            
            tcm.getSelectionModel().clearSelection();
            m_asummedCharset.addActionListener(m_comboListener);
        } else if (colCount >= 1) {
            _updateColumnCharsetCombo();
        }
    }


    
    /**
     * Fills and enables the charset combo for the current selection. The combo listener is
     * detached first and re-attached on every return path, so programmatic changes do not apply
     * charsets. Four cases are handled: no column selected, character-semantic columns on the
     * checked older multibyte setup, a partial row selection, and whole columns.
     */
    private void _updateColumnCharsetCombo()
    {
        m_asummedCharset.removeActionListener(m_comboListener);
        CleansingDataGridModel grid = m_dataTable.getModel();
        Project pro = grid.getTableInfo().getTableProperties().getProject();
        
        String dbCharset = PropertiesCache.getPropertiesCache(pro).getDatabaseCharset();
        String assumedCharset = pro.getAssumedCharset();

        boolean containCharSemantic = false;

        TableColumnModel tcm = m_dataTable.getColumnModel();
        
        // With no columns selected the combo shows the project's assumed charset, or the database
        // charset when none is set, and is disabled.
        if (tcm.getSelectedColumnCount() == 0)
        {
            m_asummedCharset.setEditable(false);
            // A blank first entry is added if missing by rebuilding the item list with "" in
            // front.
            if (!"".equals(m_asummedCharset.getItemAt(0)))
            {
                Vector items = new Vector();
                items.add("");
                for (int i = 0; i < m_asummedCharset.getItemCount(); i = i + 1)
                {
                    items.add(m_asummedCharset.getItemAt(i));
                }
                m_asummedCharset.removeAllItems();
                Iterator it = items.iterator();
                while (it.hasNext())
                {
                    m_asummedCharset.addItem((String)it.next());
                }
            }
            
            m_asummedCharset.setSelectedItem("");

            if (null != assumedCharset && !"".equals(assumedCharset))
                dbCharset = assumedCharset;

            m_asummedCharset.setSelectedItem(dbCharset);
            m_asummedCharset.setEnabled(false);
            m_asummedCharset.addActionListener(m_comboListener);

            return;
        }

        int serverVerison;
        
        try
        {
            serverVerison = pro.getDatabase().getServerVersion();
        }
        catch (SQLException e1)
        {
            // When the version cannot be read it is treated as 0, which falls into the check
            // below.
            serverVerison = 0;
        }
        
        if (serverVerison < 3 && m_isMB)
        {
            for (int i = 0; i < m_dataTable.getSelectedColumnCount(); i ++)
            {
                ColumnProperties column = grid.getColumnProperties(m_dataTable.getSelectedColumns()[i]);
                // Columns without properties, and columns in validation-mode projects, are not
                // considered.
                if (column == null || column.getProject().isValidationMode())
                    continue;
                
                if (column.getDBObject().isCharSemantic())
                {
                    containCharSemantic = true;
                    break;
                }   
            }
            
            if (containCharSemantic)
            {
                m_asummedCharset.setSelectedItem(assumedCharset);
                m_asummedCharset.setEnabled(false);    
                m_asummedCharset.addActionListener(m_comboListener);
                return;
            }
        }

        // only a selection of whole columns can change the assumed charset
        if (m_dataTable.getSelectedRowCount() != m_dataTable.getRowCount())
        {
            m_asummedCharset.setEnabled(false);
            m_asummedCharset.addActionListener(m_comboListener);
            String str = grid.getColumnAssumedCharset(grid.getColumnName(m_dataTable.getSelectedColumn()));
            m_asummedCharset.setSelectedItem(str);
            return;
        }
        
        m_asummedCharset.setEnabled(true);
              
        int columns[] = tcm.getSelectedColumns();
        String selectedCharset = "";
        
        boolean allColumnsTheSame = true;
        
        boolean isHasCharColumn = false;
        boolean isHasNormalColumn = false;
        boolean isScheduledCharSet = false;
        // Records whether CHAR and other column types are present, whether any column has a
        // completed cleansing action of scheduled type 112, and whether all columns share one
        // assumed charset.
        for (int column : columns)
        {
            ColumnProperties columnProperty = grid.getColumnProperties(column);
            // 96 is the Oracle type code of CHAR
            if (columnProperty.getDBObject().getPrimitiveType() == 96)
            {
                isHasCharColumn = true;
            }else
            {
                isHasNormalColumn = true;
            }
            
            ScheduledCleanseDescriptor descriptor = columnProperty.getScheduledCleanseDescriptor();
            if (descriptor != null)
            {
                if (descriptor.hasDoneCleansingAction())
                {
                    Integer schType = descriptor.getScheduledType();
                    if (schType != null && schType.intValue() == 112)
                    {
                        isScheduledCharSet = true;
                    }
                }
            }
            
            String assumed = grid.getColumnAssumedCharset(grid.getColumnName(column));
            
            // Example: charsets A, A, B leave selectedCharset as A but set allColumnsTheSame to
            // false; an empty charset on a later column also counts as different.
            if ("".equals(selectedCharset) || selectedCharset.equals(assumed))
            {
                selectedCharset = assumed;
            }
            else
            {
                allColumnsTheSame = false;
            }

        }
        // showType is 1 for CHAR only, 2 for other types only and 3 for a mix; the combo limits
        // its list from this value.
        int showType = 0;
        if(isHasCharColumn) showType += 1;
        if(isHasNormalColumn) showType += 2;
        m_asummedCharset.showOnlyAsciiCharset(showType);
        // On a multibyte database the combo is locked if any selected column has the scheduled
        // charset action.
        m_asummedCharset.setEnabled(!m_isMB || !isScheduledCharSet);
        
        // Uniform columns drop the blank placeholder and show their shared charset; mixed columns
        // show the blank first entry, added if missing.
        if (allColumnsTheSame)
        {
            if (m_asummedCharset.getItemAt(0).equals(""))
                m_asummedCharset.removeItemAt(0);
            
            m_asummedCharset.setSelectedItem(selectedCharset);
        }
        else
        {
            if (!m_asummedCharset.getItemAt(0).equals(""))
            {
                Vector items = new Vector();
                items.add("");
                for (int i = 0 ; i < m_asummedCharset.getItemCount(); i = i+1)
                    items.add(m_asummedCharset.getItemAt(i));
                m_asummedCharset.removeAllItems();
                Iterator it = items.iterator();
                while (it.hasNext())
                    m_asummedCharset.addItem((String)it.next());
            }
            
                
            m_asummedCharset.setSelectedIndex(0);
        }
         
        m_asummedCharset.addActionListener(m_comboListener);
    }
    
    /**
     * A database error while asking is treated as a single-byte database.
     */
    private boolean isMultibyteDatabase()
    {
        boolean b_multibyte = false;
        
        try
        {
            b_multibyte = editorNode.getTableProperties().getProject().getDatabase().isMultiByteDatabase();
        }
        catch (SQLException e)
        {
            //Do nothing, let it go
        }
        
        return b_multibyte;
    }
    
    // decide whether to warn before dynamic filtering of a large table
    private boolean needWarnWhenApplyDynamicFiltering()
    {
        // With a known row count, an empty table or one under 10000 rows needs no warning.
        // Otherwise the warning is given when the issue rate reaches 500/rows, that is 10 times
        // 50/rows. The rate is issue cells per cell, or converting rows per row for Requiring
        // Conversion. Example: 100000 rows with 1000 converting rows gives 0.01 against 0.005, so
        // it warns.
        final int rowThresholdValue = 10000;
        final int percentThresholdValue = 50;
    
        
        boolean result = true;
        
        TableProperties tableProperty = editorNode.getTableProperties();
        
        long rows = tableProperty.getDBObject().getRowCount();
        
        if (rows == 0)
            return false;
        
        if (rows != -1)
        {
            if (rows < rowThresholdValue)
                return false;
            
            // The cell-based rates divide by rows times the model's column count.
            int columns = m_tableModel.getTableInfo().getColumnPropertiess().size();
            
            float per = percentThresholdValue / (float) rows;
            
            // refresh scan results before computing the rates
            tableProperty.updateScanResults();
            
            long hasConvertRows;
            long hasIllegalCharactor;
            long hasTooLargeValues;
            long hasExeedDataLimit;
            
            
            float rate = 0f;
            
            hasConvertRows = tableProperty.getConvertRowsNumber();
            hasIllegalCharactor = tableProperty.getInvalideBinaryCells();
            hasTooLargeValues = tableProperty.getTooLargeCells();
            hasExeedDataLimit = tableProperty.getOverLimitCells();
            
            FilterType filter = getFilterType();
            
            switch (filter)
            {
                case EXCEEDING_COLUMN_LIMIT:
                    rate = (float)  hasTooLargeValues / (float)(rows * columns);
                    break;
                    
                case EXCEEDING_DATA_LIMIT:
                    rate = (float) hasExeedDataLimit / (float)(rows * columns);
                    break;
                    
                case INVALID_BINARY:
                    rate = (float) hasIllegalCharactor / (float)(rows * columns);
                    break;
                    
                case REQUIRING_CONVERSION:
                    rate = (float) hasConvertRows / (float) rows;
                    break;
                default:
                    break;
            }
            
            if (rate < per * 10)
                result = false;
        }
        else
        {
            // With an unknown row count (-1), the unfiltered provider decides: nothing loaded, or
            // more than 10000 rows reached, warns; all rows loaded within 10000 does not; any
            // other state warns, as does a missing provider.
            DataProvider provider = DataProviderPool.getDataProvider(m_dataTable.getModel().getTableInfo(), "", false, FilterType.ALL);
            
            if (provider != null)
            {
                long startRow = provider.getStartRownumber().longValue();
                
                if (startRow == 0)
                    return true;
                
                if (startRow + provider.size() > rowThresholdValue)
                    result = true;
                else if (startRow + provider.size() <= rowThresholdValue && provider.isAllLoaded())
                    result = false;
                else
                    result = true;
            }
        }
        
        return result;
    }
    
    /**
     * Explains that the scan log cannot supply the chosen filter. Yes turns the log filter off and
     * disables it; No puts back the previously selected filter; closing the dialog does neither.
     */
    private void clobWarning1()
    {
        String message = s_bundle.getString("COLUMN_WITHOUT_SUFFICIENT_LOGINFO");
        
        int ch = JOptionPane.showConfirmDialog(Ide.getMainWindow(), GuiUtil.createLongMessage(message, new Dimension(450, 85), "DUMAC348"), DialogConstants.getString("WARNING"), 
                        JOptionPane.YES_NO_OPTION);
                   
        if (ch == JOptionPane.YES_OPTION)
        {
            this.m_usinglogFilter.setSelected(false);
            this.m_usinglogFilter.setEnabled(false);
        }
        else if (ch == JOptionPane.NO_OPTION)
        {
           this.m_showExcep.setSelectedItem(this.prevSelection);  
        }
    }
    
    /**
     * The log is insufficient only when Requiring Conversion is selected and the table's available
     * log level is not All.
     */
    private boolean hasInsufficientLogLevel () throws SQLException
    {
        if (m_showExcep.getSelectedItem().equals(CleansingDataGridModel.FILTER_REQUIRING_CONVERSION))
        {
            if (this.getTableProperties().getAvailableLogInfo() == CellLogLevel.All)
            {
                return false;
            } else 
            {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * A database error while checking the log level is ignored, and no warning is shown.
     */
    private void processInsufficientLogLevel ()
    {
        try
        {
            if (hasInsufficientLogLevel()) 
            {
                clobWarning1();
            }
        }
        catch (SQLException e)
        {
            // Do nothing
        }
        
    }   
    
    /**
     * Builds the status text as loaded rows, then the optional message, then the total rows when
     * known, separated by single spaces.
     */
    private void updateStatusLabel(String msg)
    {
        String rows = getTotalRowsString();
        m_status_label.setText(getLoadedRowsString() + (msg == null ? ""  : " " + msg) + (rows == null ?  "" : " " + rows));
    }
    
    private String getLoadedRowsString()
    {
        return String.format(s_bundle.getString("EDITOR_ROWS_LOADED"), this.getDataGrid().getModel().getRowCount());
    }
    
    /**
     * Returns null when the table's row count is unknown (-1). Otherwise it reports the larger of
     * that count and the rows loaded; for example, a count of 500 with 600 rows loaded reports
     * 600.
     */
    private String getTotalRowsString()
    {
        String ret = null;
        
        TableProperties tb = editorNode.getTableProperties();
        
        if (tb.getDBObject().getRowCount() != -1)
        {
            if (tb.getDBObject().getRowCount() < this.getDataGrid().getModel().getRowCount())
            {
                ret = String.format(s_bundle.getString("EDITOR_TOTAL_ROWS"), this.getDataGrid().getModel().getRowCount());
            }
            else
            {
                ret = String.format(s_bundle.getString("EDITOR_TOTAL_ROWS"), tb.getDBObject().getRowCount());
            }
        }
        
        return ret;
    }
    
    /**
     * Refreshes the table's available log information so the log level read next is current.
     */
    private void refreshLogLevelInfo() 
    {
    	this.getNode().getTableProperties().refreshAvailabelLogInfo();
    }   
    
    /**
     * Enables the IDE's global copy, paste and cut actions according to the current selection and
     * table state.
     */
    private void updateActions()
    {
        CopyAction.getCopyAction().setEnabled(isCopyEnabled());
        PasteAction.getPasteAction().setEnabled(isPasteEnabled());
        CutAction.getCutAction().setEnabled(isCutEnabled());
    }
}
