/*
 * Shows a table of table scan plans for one project and lets the user edit the plans or view their
 * chunks from that table. Panels are cached, one per project name, through the static factory. The
 * wizard controller and parent dialog are static, so every cached panel shares them. The wizard
 * first calls getWizardGUI, then updateSelectionByWizard, which clears the model, has the
 * project's scanner prepare the plans under a progress monitor, and then adds the plans as rows.
 * Double-click and right-click on the table lead to a single-plan properties dialog, a bulk edit
 * dialog or a chunk dialog. The mouse handler and the bulk dialog call the static controller
 * directly, so a controller must have been passed to getScanPlanPanel before either runs.
 */
package oracle.duma.gui.scan.plan;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import oracle.duma.data.common.Table;
import oracle.duma.data.scan.DatabaseScanner;
import oracle.duma.gui.common.ExtBoolean;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.Translations;
import oracle.duma.gui.common.components.ProgressMonitor;
import oracle.duma.gui.common.components.TitledSeparator;
import oracle.duma.gui.common.components.button.AccessableButton;
import oracle.duma.gui.common.properties.CellLogLevel;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.properties.PropertiesTranslations;
import oracle.duma.gui.common.properties.TablePropertiesInfoPanel;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.panel.PanelTranslations;
import oracle.duma.gui.scan.wizard.ScanWizardController;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.gui.util.SortableTableModel;

public class ScanPlansPanel {
	/**
	 * Cache of panels keyed by project name; nothing in this class removes entries, so a project's
	 * panel and its model live as long as the class.
	 */
	private static HashMap<String, ScanPlansPanel> panels = new HashMap<String, ScanPlansPanel>();
	/**
	 * Shared by all cached panels; the last non-null controller handed to getScanPlanPanel
	 * replaces the previous one.
	 */
	private static ScanWizardController m_ScanWizardController;
		
	private JPanel m_gui = new JPanel();
	private ScanPlansTable m_table;
	private ScanPlansTableModel m_tableModel;

	private DatabaseProperties m_migrationProperties;
	private Project m_project;
	private List<TableScanPlan> m_planList;
	/**
	 * Owner and centering reference for the bulk edit dialog, taken from the most recent
	 * controller's GUI.
	 */
	private static Dialog m_parent;
	
	/**
	 * Remembered so a table model created later in initWizardGUI starts with the same rowid
	 * setting.
	 */
	private boolean m_isRowidEditable = true;

	/**
	 * Passes a null controller, so the stored controller and parent stay as they were and the
	 * panel is only looked up or created.
	 */
	public static synchronized ScanPlansPanel getScanPlanPanel(DatabaseProperties migrationProperties) {
		return getScanPlanPanel(null, migrationProperties);
	}
	
	public static synchronized ScanPlansPanel getScanPlanPanel(
			ScanWizardController scanWizardController,
			DatabaseProperties migrationProperties) {
		String projectName = migrationProperties.getProject().getProjectName();
		
		// Panels are matched by project name, so two property objects for the same-named project
		// share one panel.
		ScanPlansPanel panel = panels.get(projectName);
		if (panel == null) {
			panel = new ScanPlansPanel(migrationProperties);
			panels.put(projectName, panel);
		}
		// A null controller never clears the stored one; only a non-null argument replaces the
		// controller and parent.
		if (scanWizardController != null) {
			m_parent = scanWizardController.getGUI();
			m_ScanWizardController = scanWizardController;
		}
		// Runs on every lookup, so a reused panel follows the current mode: rowid is editable only
		// when the scan does not run before conversion.
		if (m_ScanWizardController != null) {
			panel.setRowidEditable(!m_ScanWizardController.isScanBeforeConversion());
		}
		
		return panel;
	}
	
	/**
	 * Only stores the list and empties the model; the rows come back when updateSelectionByWizard
	 * adds m_planList after preparing it.
	 */
	public void updateTableByTreeSelection(List<TableScanPlan> planList) {
		m_planList = planList;
		this.m_tableModel.removeAllData();
	}
	
	public ScanPlansTableModel getPlansTableModel() {
		return m_tableModel;
	}
	
	/**
	 * Reads the rows currently in the model, not m_planList, so it is empty between
	 * updateTableByTreeSelection and the later addRow.
	 */
	public List<TableScanPlan> getPlanList() {
		return this.getPlansTableModel().getData();
	}

	
	/**
	 * The model and table are created here, so initWizardGUI's creation branch is skipped for
	 * panels built by this constructor.
	 */
	private ScanPlansPanel(DatabaseProperties properties) {
		m_migrationProperties = properties;
		m_project = m_migrationProperties.getProject();
		
		m_tableModel = new ScanPlansTableModel();
		m_table = new ScanPlansTable(m_tableModel);
		m_table.addMouseListener(new TMouseListener());
	}

	public void setRowidEditable(boolean isEdit) {
		m_isRowidEditable = isEdit;
		if (m_tableModel != null) {
			m_tableModel.setRowidEditable(isEdit);
		}
	}
	
	public JPanel getGUI() {
		return m_gui;
	}

	private class TMouseListener extends MouseAdapter {

		/**
		 * Java runs instance initializers and field initializers in textual order, so this bundle
		 * must stay above the menu items whose labels read from it.
		 */
		private ResourceBundle p_bundle;
		{
			p_bundle = ResourceBundle.getBundle(
					PanelTranslations.class.getName());
		}

		private JPopupMenu popup = new JPopupMenu();

		JMenuItem editm = new JMenuItem(p_bundle.getString("MENU_EDIT"));

		JMenuItem showChunks = new JMenuItem(p_bundle.getString("MENU_SHOW_CHUNKS"));

		public TMouseListener() {
			editm.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					edit();
				}
			});

			showChunks.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					showChunks();
				}
			});
		}
		
		/**
		 * A double-click opens the editor unless the model is running, the scan runs before
		 * conversion, or the clicked cell is in the logging-level column; a right-click builds a
		 * context menu.
		 */
		public void mouseClicked(MouseEvent e) {
			if (e.getClickCount() == 2 
					&& m_tableModel.isRunningMode() == false) {
				if (m_ScanWizardController.isScanBeforeConversion())
					return;
				// column 3 holds the logging level
				if (m_table.getSelectedColumn() == 3)
					return;
				edit();
			} else if (SwingUtilities.isRightMouseButton( e )) {
				// The popup is emptied before each right-click so items are never added twice;
				// when the early returns below fire, no menu is shown.
				popup.removeAll();
				if (m_ScanWizardController.isScanBeforeConversion())
					return;
				if (m_table.getSelectedRowCount() <= 0)
					return;
				
				popup.add(editm);
				// In running mode Edit is still listed but disabled.
				editm.setEnabled(! m_tableModel.isRunningMode());
				
				if (m_table.getSelectedRowCount() == 1) {
					int selectedRow = m_table.getSelectedRow();
					if (selectedRow != -1) {
						// The view row is converted to a model row because sorting can reorder the
						// view.
						int modelRow = ((SortableTableModel) m_table.getModel())
								.modelIndex(selectedRow);
						TableScanPlan plan = m_tableModel.getRow(modelRow);
						// The chunk entry is offered only for a plan split into more than one
						// part, for example a split degree of 4, and only when exactly one row is
						// selected.
						boolean isChunk = plan.getSplitDegree() > 1;
						if (isChunk)		popup.add(showChunks);
					}
				}
				popup.show(m_table, e.getX(), e.getY());
			}
		}
		
	}

	
	private void edit() {
		// With several rows selected, each view row is mapped to its model row and the plans go to
		// the bulk edit dialog; with one row, the per-table properties panel is used.
		if (m_table.getSelectedRowCount() > 1) {
			List<TableScanPlan> tables = new ArrayList<TableScanPlan>();
			int[] rows = m_table.getSelectedRows();
			for (int selectedRow: rows) {
				int modelRow = ((SortableTableModel) m_table.getModel())
						.modelIndex(selectedRow);
				tables.add(m_tableModel.getRow(modelRow));
			}
			new EditTableScanPlansDialog(tables).open();
		} else {
			int selectedRow = m_table.getSelectedRow();
			if (selectedRow != -1) {
				int modelRow = ((SortableTableModel) m_table.getModel())
						.modelIndex(selectedRow);
				TableScanPlan plan = m_tableModel.getRow(modelRow);
				
				TablePropertiesInfoPanel dlg = TablePropertiesInfoPanel.getPanel(plan);
				// Opens the properties panel on its "Scanning" node.
				dlg.setTreeSelection("Scanning");
				dlg.openAsDialog(1);
				// After the panel call returns, a changed log level is written into column 3 of
				// the model so the table shows the new value.
				CellLogLevel cellLevel = dlg.getMigrationProperties() .getLogLevel();
				if (! cellLevel.equals(plan.getLoggingLevel()))
					m_tableModel.setValueAt(cellLevel, selectedRow, 3);
			}
		}
	}

	private void showChunks() {
		int selectedRow = m_table.getSelectedRow();
		if (selectedRow != -1) {
			int modelRow = ((SortableTableModel) m_table.getModel())
					.modelIndex(selectedRow);
			TableScanPlan plan = m_tableModel.getRow(modelRow);
			
			ScanChunksDialog dialog = new ScanChunksDialog(plan);
			// The chunk dialog gets the running mode so it can match the table's state.
			dialog.setRunningMode(m_tableModel.isRunningMode());
			dialog.openDialog();
		}
	}

	/**
	 * Modal dialog owned by the shared parent that applies one logging level and one split setting
	 * to every selected plan.
	 */
	private class EditTableScanPlansDialog extends JDialog {
		
		/**
		 * Both bundles are set in initializers that precede the label and button fields, which
		 * read them during construction.
		 */
		private ResourceBundle s_common_bundle;
		{
			s_common_bundle = ResourceBundle.getBundle(
					Translations.class.getName());
		}

		private ResourceBundle s_bundle;
	    {
	    	s_bundle = ResourceBundle.getBundle(
	    			PropertiesTranslations.class.getName());
	    }

	    private List<TableScanPlan> tables;
	    
	    private JLabel m_title = new JLabel();
	    private JTextPane m_tablesLabel = new JTextPane();
	    
	    protected JPanel scanPanel;
	    
	    /**
	     * The first label-and-combo pair is display only; initContentPanel disables that combo.
	     */
	    private JLabel m_scanningACLabel = new JLabel(
	    		s_bundle.getString("CELL_LEVEL_INFOR"));
	    private JComboBox m_scanningCellInfo = new JComboBox(new CellLogLevel[]{
	    		CellLogLevel.All, 
	    		CellLogLevel.None, 
	    		CellLogLevel.Only_Exception_Cells}); 
	    
	    private JLabel m_scanningCILabel = new JLabel(
	    		s_bundle.getString("CELL_LEVEL_INFOR_LOG"));
	    /**
	     * A JComboBox selects its first item, so the log level applied defaults to None unless the
	     * user changes it.
	     */
	    private JComboBox m_scanningCellLogged = new JComboBox(new CellLogLevel[]{
	    		CellLogLevel.None, 
	    		CellLogLevel.All, 
	    		CellLogLevel.Only_Exception_Cells});

	    private JLabel m_canSplitLabel = new JLabel(
	    		s_bundle.getString("SPLIT_OVER_THRESHOD"));
	    /**
	     * Defaults to Yes, the first item; ok() compares the chosen value with each plan's current
	     * split setting.
	     */
	    private JComboBox m_canSplitBox = new JComboBox(new ExtBoolean[]{
	    		ExtBoolean.Yes,
	    		ExtBoolean.No});
	    
	    private JLabel m_isSplitedLabel = new JLabel(
	    		s_bundle.getString("IS_SPLITED"));
	    /**
	     * Shown disabled; ok() sets it to a plan's split result but never reads it.
	     */
	    private JComboBox m_isSplitedBox = new JComboBox(new ExtBoolean[]{
	    		ExtBoolean.No,
	    		ExtBoolean.Yes,
	    		ExtBoolean.NA});
	    
	    private JButton m_help = new JButton(
	    		s_common_bundle.getString("BUTTON_HELP"));
	    private JButton m_okButton = new JButton(DialogConstants.BUTTON_OK);
	    private AccessableButton m_cancelButton = new AccessableButton(DialogConstants.BUTTON_CANCEL);
	    
	    public EditTableScanPlansDialog(List<TableScanPlan> tables) {
	    	super(m_parent, true);
	    	
	    	this.tables = tables;
	    	
	    	init();	    	
	    }
	    
	    /**
	     * Stacks three sections vertically: the header with the multi-table text, the parameter
	     * panel and the button row. initContentPanel must run before scanPanel is added to
	     * allPanel below.
	     */
	    private void init() {
	    	setTitle(s_bundle.getString("EDIT_TABLE_SCAN_PARAMETER"));
	    	setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	    	
	    	JPanel panelUp = new JPanel();
	        panelUp.setLayout(new GridBagLayout());

	        m_title.setForeground(GuiUtil.COLOR_TITLE_BLUE);
	        m_title.setText(s_bundle.getString("TABLES"));
	        GuiUtil.boldFont(m_title) ;
	    	
	        panelUp.add(m_title, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
	                GridBagConstraints.CENTER, GridBagConstraints.NONE,
	                new Insets(10, 10, 0, 0), 0, 0));
	    	
	    	m_tablesLabel.setText(s_bundle.getString("MULTI_SELECTED_TABLES"));
	    	GuiUtil.textFieldReadonly(m_tablesLabel);
	    	
	    	panelUp.add(new JScrollPane(m_tablesLabel), 
	    			new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
	                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
	                new Insets(10, 8, 0, 10), 0, 10));

	    	initContentPanel();
	    	
	    	m_help.setMnemonic('H');
	    	m_okButton.setMnemonic('O');
	    	m_cancelButton.setMnemonic('C');
	    	
	    	JPanel panelDown = new JPanel();
	    	panelDown.setLayout(new GridBagLayout());
	    	panelDown.add(m_help, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
	                GridBagConstraints.WEST, GridBagConstraints.BOTH,
	                new Insets(10, 16, 10, 10), 0, 0));
	        panelDown.add(Box.createGlue(), new GridBagConstraints(1, 0, 1, 1, 1.0,
	                    0.0, GridBagConstraints.WEST,
	                    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),
	                    0, 0));
	        panelDown.add(m_okButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
	                GridBagConstraints.WEST, GridBagConstraints.BOTH,
	                new Insets(10, 16, 10, 0), 0, 0));
	        panelDown.add(m_cancelButton, new GridBagConstraints(3, 0, 1, 1, 0.0,
	                    0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
	                    new Insets(10, 8, 10, 10), 0, 0));

	      //set up listener for ok button
	        m_okButton.addActionListener(new ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	                ok();
	            }
	        });
	      //set up listener for cancel button
	        ActionListener cancelL = new ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	                cancel();
	            }
	        };
	        m_cancelButton.addActionListener(cancelL);
	        // Escape triggers the same cancel action as the button.
	        m_cancelButton.setHotKey('\033', 0, cancelL);

	        JPanel allPanel = new JPanel();
	        allPanel.setLayout(new GridBagLayout());
			
	        // The header gets 0.2 of the extra height and the parameter panel 0.8, so the
	        // parameters grow most when the dialog is resized.
	        allPanel.add(panelUp, new GridBagConstraints(0, 0, 1, 1, 1, 0.2f,
	                GridBagConstraints.WEST, GridBagConstraints.BOTH,
	                new Insets(0, 0, 0, 0), 0, 10));
	        allPanel.add(scanPanel, new GridBagConstraints(0, 1, 1, 1, 1, 0.8f,
	                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
	                new Insets(10, 16, 0, 10), 0, 60));
	        allPanel.add(panelDown, new GridBagConstraints(0, 2, 1, 1, 1, 0,
	                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
	                new Insets(0, 0, 0, 0), 0, 20));

	        getContentPane().setLayout(new BorderLayout());
	        getContentPane().add(allPanel, "Center");
	        
	    }

		private void initContentPanel() {
			scanPanel = new JPanel();
	    	scanPanel.setLayout(new GridBagLayout());

	        scanPanel.setBorder(BorderFactory.createTitledBorder(""));

	        // Each label and combo pair goes on its own grid row: index is incremented and copied
	        // into both labelGBC and compGBC before each pair is added.
	        int index = 0;
	        GridBagConstraints titleGBC = new GridBagConstraints();
	        titleGBC.gridy = 0;
	        titleGBC.gridx = 0;
	        titleGBC.gridheight = 1;
	        titleGBC.gridwidth = GridBagConstraints.REMAINDER;
	        titleGBC.anchor = GridBagConstraints.CENTER;
	        titleGBC.fill = GridBagConstraints.BOTH;
	        // The title row is padded vertically by the preferred height of an empty label.
	        titleGBC.ipady = (new JLabel()).getPreferredSize().height;
	        titleGBC.insets = new Insets(10, 10, 0, 10);

	        GridBagConstraints labelGBC = new GridBagConstraints();
	        labelGBC.gridwidth = 1;
	        labelGBC.gridheight = 1;
	        labelGBC.gridx = 0;
	        labelGBC.gridy = index;
	        labelGBC.anchor = GridBagConstraints.WEST;
	        labelGBC.fill = GridBagConstraints.NONE;
	        labelGBC.insets = new Insets(6, 10, 0, 0);

	        GridBagConstraints compGBC = new GridBagConstraints();
	        compGBC.gridwidth = 1;
	        compGBC.gridheight = 1;
	        compGBC.gridx = 1;
	        compGBC.gridy = index;
	        compGBC.fill = GridBagConstraints.BOTH;
	        compGBC.anchor = GridBagConstraints.WEST;
	        compGBC.insets = new Insets(6, 8, 0, 0);

	        TitledSeparator title = new TitledSeparator(
						s_bundle.getString("SCAN_PARAMETER"));

	        scanPanel.add(title, titleGBC);
	        index++ ;
	        compGBC.gridy = index;
	        labelGBC.gridy = index;
	        
	        scanPanel.add(m_scanningACLabel, labelGBC);
	        scanPanel.add(m_scanningCellInfo, compGBC);
	        m_scanningCellInfo.setEnabled(false);
	        index++ ;
	        compGBC.gridy = index;
	        labelGBC.gridy = index;
	        scanPanel.add(m_scanningCILabel, labelGBC);
	        scanPanel.add(m_scanningCellLogged, compGBC);
	        
	        // When every selected plan is a dictionary table, index 2 of the None, All,
	        // Only_Exception_Cells list is removed, leaving None and All.
	        if (isAllDictionaryTables()) {
	        	m_scanningCellLogged.removeItemAt(2);
	        }
	        
	        // When the scan runs before conversion, the logged level is forced to All and locked.
	        if(m_ScanWizardController.isScanBeforeConversion())
	        {
	        	m_scanningCellLogged.setSelectedItem(CellLogLevel.All);
	        	m_scanningCellLogged.setEnabled(false);
	        }
	        index++;
	        compGBC.gridy = index;
	        labelGBC.gridy = index;
	        scanPanel.add(m_canSplitLabel, labelGBC);
	        scanPanel.add(m_canSplitBox, compGBC);

	        index++;
	        compGBC.gridy = index;
	        labelGBC.gridy = index;
	        scanPanel.add(m_isSplitedLabel, labelGBC);
	        scanPanel.add(m_isSplitedBox, compGBC);
	        m_isSplitedLabel.setEnabled(false);
	        m_isSplitedBox.setEnabled(false);
		}
	    
		/**
		 * Yes applies the values and closes; No closes without applying anything; Cancel or
		 * closing the confirmation leaves the edit dialog open.
		 */
		private void ok() {
			int status = JOptionPane.showConfirmDialog(
					this, 
					s_bundle.getString("MODIFY_PARAMETERS_FOR_MULTI_TABLES"), 
					DialogConstants.getString("WARNING"),
					JOptionPane.YES_NO_CANCEL_OPTION);
			if (status == JOptionPane.YES_OPTION) {
				CellLogLevel logLevel = (CellLogLevel) m_scanningCellLogged.getSelectedItem();
				ExtBoolean splitBool = (ExtBoolean) m_canSplitBox.getSelectedItem();
				
				for (TableScanPlan plan: tables) {
					Table table = plan.getTable();
					// The log level goes only to plans that are neither external nor dictionary
					// tables and that scan all columns; other plans keep their level.
					if (! table.isExternalTable() 
							&& plan.scanAllColumns()
	    					&& ! table.isDictionaryTable()) {
						plan.setLoggingLevel(logLevel);
					}
					// Split settings and chunking are touched only when the chosen value differs
					// from the plan's current one.
					if(! splitBool.equals(plan.getMigrationProperties().isSplitOverHold() ))
					{
						plan.getMigrationProperties().setSplitOverHold(splitBool);
						if (plan != null) {
							Project project = m_migrationProperties.getProject();
							long threshhold = project.getTableSplitThreshhold();
							Long tableSize = plan.getTableSize();
							// Chunks are generated only when the size is known, larger than the
							// threshold and more than one scan process is set: threshold 1000,
							// size 5000, 4 processes calls generateChunk(plan, 1000, 4, false),
							// while a size of exactly 1000 is not split.
							if ((tableSize!= null)&&(tableSize > threshhold) && (project.getScanProcessNumber() > 1)) {
								project.getDatabase().getDBScanner().generateChunk(
										plan, threshhold, project.getScanProcessNumber(), false);
									// Notifies the plan's listeners, including a table model
									// registered in updateSelectionByWizard, so the row refreshes.
									plan.firePropertyChanged();
									m_isSplitedBox.setSelectedItem(plan.isDoneSplit());									
							}
						}											
					}
				}
				dispose();
			} else if (status == JOptionPane.NO_OPTION) {
				dispose();
			}
		}
		
		private void cancel() {
			dispose();
		}
		
		public void open() {
			// Fixed at 400 by 300 and centered on the shared parent before it is shown.
			setMinimumSize(new Dimension(400, 300));
			setMaximumSize(new Dimension(400, 300));			
			setSize(400, 300);
			setLocationRelativeTo(m_parent);
			setVisible(true);
		}
		
		/**
		 * Returns true for an empty list, since no plan fails the check.
		 */
		private boolean isAllDictionaryTables() {
			for (TableScanPlan plan: tables) {
				if ( !plan.getTable().isDictionaryTable()) {
					return false;
				}
			}
			return true;
		}
	}
    
	// Run by Wizard starting
	public JPanel getWizardGUI()
	{
		// The wizard panel is built on the first call; later calls return the same panel.
		initWizardGUI();	
		return m_wgui;
	}
	// Run by Wizard ending
	
	private JPanel m_wgui;
	
	// Run by Wizard starting
	public void updateSelectionByWizard(List<TableScanPlan> planList, 
			Set<BigDecimal> selectedUserIDs, 
			Set<BigDecimal> selectedTableIDs, boolean selectedUsers) {
		// Clears the table before preparation, so the old rows disappear while the scanner works.
		this.updateTableByTreeSelection(planList);
		
		ProgressMonitor monitor = new ProgressMonitor(m_table, 
				ResourceBundle.getBundle(PanelTranslations.class.getName()).getString("PREPARE_TABLE_SCAN_PLAN"));
		monitor.setIndeterminate(false);
		
		final List<TableScanPlan> list = planList;
		final Set<BigDecimal> usrSet = selectedUserIDs;
		final Set<BigDecimal> tableSet = selectedTableIDs;
		final boolean exclude = selectedUsers;
		// The preparation runs through the monitor's invokeAndWait; the table leaves running mode
		// only after that call returns.
		monitor.invokeAndWait(new Runnable() {
			public void run() {
				Thread.currentThread().setName("TABS");
				DatabaseScanner scanner = m_project.getDatabase().getDBScanner(); 

				// Registered so scanner progress reaches the monitor; it is removed again before
				// the rows are added.
				scanner.addObserver(monitor);
				
				// This only ever sets the scanner flag to true; it is never reset to false here.
				if (ScanPlansPanel.m_ScanWizardController.isScanBeforeConversion()) {
					scanner.setScanBeforeConversion(true);
				}
				
				scanner.prepareTableScanPlan(m_project, list,  usrSet, tableSet, exclude);
				
				// m_planList is the same list passed in as planList, so when it is null nothing is
				// listened to or added.
				if (m_planList == null) return;
				for (TableScanPlan plan: m_planList) {
					// The model listens to each plan, so later changes to a plan, such as those
					// made by the bulk dialog, update its row.
					plan.addPropertyChangeListener(m_tableModel);
				}
				
				scanner.deleteObserver(monitor);
				
				m_tableModel.addRow(m_planList);		
				
			}
		});
		
		m_table.setRunningMode(false);
	}
	
	private void initWizardGUI()
	{
		// Runs once per panel; the model and table normally exist already, and this branch creates
		// them with the remembered rowid setting only when they are missing.
		if(m_wgui == null)
		{
			m_wgui = new JPanel();
			m_wgui.setLayout(new GridBagLayout());
			if (m_tableModel == null) {
				m_tableModel = new ScanPlansTableModel();
				m_tableModel.setRowidEditable(m_isRowidEditable);
				m_table = new ScanPlansTable(m_tableModel);
				m_table.addMouseListener(new TMouseListener());
			} 
			
			
			GridBagConstraints gbc2 = new GridBagConstraints(
	                     0, 0
	                     , 1, 1
	                     , 1, 1
	                     , GridBagConstraints.WEST, GridBagConstraints.BOTH
	                     , new Insets(10, 10, 0, 0), 0, 0);
			
			// The table is wrapped in a scroll pane that fills the cell, with weights of 1 in both
			// directions.
			m_wgui.add(new JScrollPane(m_table), gbc2);		
		}
	}
	//	Run by Wizard ending
}
