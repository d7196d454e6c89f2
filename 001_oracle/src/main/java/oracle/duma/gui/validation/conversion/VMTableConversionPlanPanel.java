/*
 * Shows a modal dialog that lists table conversion plans as a tree table (each table with its
 * columns) above a table of SQL statements for the selected table, and follows the progress of a
 * conversion. Instances come only from getPanel, which keeps one per project in a static cache
 * and, on later calls, rebinds the existing instance to a new ConvertApplicationTableModel and
 * plan list. Property-change events from that model drive a lazily created ConversionMonitor,
 * update each plan's run status and refresh the tree table, while status events show, enable or
 * hide the Continue button. Selecting a table row loads that table's SQL statements on first use
 * and pushes them into the statement table. The run_mode flag decides whether the percent column
 * and the statement status rows are shown.
 */
package oracle.duma.gui.validation.conversion;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import oracle.duma.data.common.Column;
import oracle.duma.data.conversion.ConversionEvent;
import oracle.duma.gui.common.Percent;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.components.PercentRenderer;
import oracle.duma.gui.common.components.ProgressMonitor;
import oracle.duma.gui.common.components.treetable.AbstractTreeTableNode;
import oracle.duma.gui.common.components.treetable.DefaultTreeTable;
import oracle.duma.gui.common.components.treetable.DefaultTreeTableModel;
import oracle.duma.gui.common.components.treetable.TreeTableNode;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.status.RunStatus;
import oracle.duma.gui.common.status.SQLStatus;
import oracle.duma.gui.conversion.ActionOption;
import oracle.duma.gui.conversion.model.DBConvertorModel;
import oracle.duma.gui.conversion.model.step.ConvertApplicationTableModel;
import oracle.duma.gui.conversion.panel.PageNumberWrapper;
import oracle.duma.gui.conversion.panel.SQLDefaultCachePage;
import oracle.duma.gui.conversion.plan.ConversionMonitor;
import oracle.duma.gui.conversion.plan.PlansPanel;
import oracle.duma.gui.conversion.plan.TableConversionPlan;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.panel.SQLDetailModel;
import oracle.duma.gui.panel.SQLDetailsPanel;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.gui.util.RoundPanel;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogMessageType;
import oracle.ide.Ide;

/**
 * Registered as a property-change listener on the current conversion model; the constructor is
 * private, so the cache in getPanel is the only way to obtain an instance.
 */
public class VMTableConversionPlanPanel implements PropertyChangeListener {
	private static ResourceBundle s_bundle = ResourceBundle
			.getBundle("oracle.duma.gui.conversion.ConversionTranslations");

	protected Project m_project;
	protected ConvertApplicationTableModel m_convertModel;
	/**
	 * Plans shown in the tree; an empty list when the caller passes noPlans, otherwise the model's
	 * own plan list.
	 */
	protected List<TableConversionPlan> m_plans;
	/**
	 * Each cached panel keeps its own copy of these fields; getPanel and updatePanel point them
	 * at the model that was asked for last for that panel.
	 */
	private VRootNode rootnode;

	/**
	 * The run_mode indicate if plan panel is on recovery mode(or running
	 * mode) or on view mode
	 */
	protected boolean run_mode = false;
	/**
	 * Created on the first non-null event in propertyChange; refreshUI is only reached from
	 * propertyChange after that point, so it never sees this field as null.
	 */
	protected ConversionMonitor m_monitor;
	/**
	 * Column indices shared by the table model and the node classes; in view mode getColumnCount
	 * stops at COLUMN_ASSUMED_CHARSET, which hides COLUMN_PERCENT.
	 */
	protected static final int COLUMN_NODE = 0;
	protected static final int COLUMN_DATA_TYPE = 1;
	protected static final int COLUMN_ASSUMED_CHARSET = 2;
	protected static final int COLUMN_PERCENT = 3;
	private DefaultTreeTable m_plansTable;
	protected VMTableModel m_plansTableModel;
	private SQLDetailsPanel.DetailsTable m_sqlDetailTable;
	/**
	 * Visible only while the step model is suspended, as set by setRunningMode and refreshUI.
	 */
	private JButton m_continue;
	private JLabel m_sqlStatusLabel = new JLabel(
			s_bundle.getString("STATEMENT_EXECUTION_STATUS"));

	private JLabel m_sqlStatus = new JLabel();
	private RoundPanel m_messagePanel = new RoundPanel(GuiUtil.COLOR_TITLE_BLUE, 1, 10);
	/**
	 * Modal dialog owned by the IDE main window, built once per instance and reused by every
	 * openAsDialog call.
	 */
	protected JDialog m_dialog = new JDialog(Ide.getMainWindow(), true);
	//cache the panel by project
	private static HashMap<Project, VMTableConversionPlanPanel> cache = new HashMap<Project, VMTableConversionPlanPanel>();
	private static String[] cnames;
	static {
		// Sized to all four columns and filled by the column constants, so index and header text
		// stay matched even when only three columns are exposed.
		cnames = new String[4];

		cnames[COLUMN_NODE] = s_bundle.getString("LABEL_NAME");
		cnames[COLUMN_DATA_TYPE] = s_bundle.getString("LABEL_DATA_TYPE");
		cnames[COLUMN_ASSUMED_CHARSET] = s_bundle
				.getString("LABEL_ASSUMED_CHARSET");
		cnames[COLUMN_PERCENT] = s_bundle.getString("LABEL_PERCENT");
	}

	/**
	 * The first call for a project builds the panel; later calls keep the widgets and dialog but
	 * switch the model and plans through updatePanel. With noPlans true the tree shows only its
	 * root.
	 */
	public static VMTableConversionPlanPanel getPanel(Project project,
			ConvertApplicationTableModel model, boolean noPlans) {
		VMTableConversionPlanPanel panel = cache.get(project);
		if (panel == null) {
			panel = new VMTableConversionPlanPanel(project, model, noPlans);
			cache.put(project, panel);
		} else {//update this instance
			updatePanel(panel, project, model, noPlans);
		}
		return panel;
	}

	/**
	 * Switch the panel between running mode and view mode.
	 */
	public void setRunningMode(boolean run_mode) {
		// run_mode must be set before the structure-change event, because the table rebuilds its
		// columns from getColumnCount, which reads this flag.
		this.run_mode = run_mode;
		m_sqlDetailTable.setRunningMode(run_mode);
		((AbstractTableModel) m_plansTable.getModel())
				.fireTableStructureChanged();
		m_sqlStatusLabel.setVisible(run_mode);
		m_sqlStatus.setVisible(run_mode);
		// Continue visibility follows the step model's status, not the mode, so a suspended
		// conversion shows the button in either mode.
		m_continue.setVisible(getConversionStepModel().getStatus() == RunStatus.SUSPEND
				|| getConversionStepModel().getStatus() == RunStatus.SUSPEND_WITH_ERROR);
	}

	private VMTableConversionPlanPanel(Project project,
			ConvertApplicationTableModel model, boolean noPlans) {
		m_project = project;
		m_convertModel = model;
		if (noPlans) {
			m_plans = new ArrayList<TableConversionPlan>(0);
		} else {
			m_plans = m_convertModel.getTableConversionPlans();
		}
		
		// Registration lets status and conversion events from the model reach propertyChange.
		m_convertModel.addPropretyChangeListener(this);

		// initGUI reads m_plans and, through getDBModel, m_convertModel, so both must be assigned
		// before it runs.
		initGUI();
	}
	
	/**
	 * Update the needed information for an instance
	 */
	private static void updatePanel(VMTableConversionPlanPanel panel,
			Project project, ConvertApplicationTableModel model,
			boolean noPlans) {
		// The listener is removed from the old model first so the panel stops receiving events
		// from a model it no longer shows; it is added to the new model only after the tree has
		// been rebuilt.
		panel.m_convertModel.removePropertyChangeListener(panel);
		panel.m_convertModel = model;
		if (noPlans) {
			panel.m_plans = new ArrayList<TableConversionPlan>(0);
		} else {
			panel.m_plans = panel.m_convertModel.getTableConversionPlans();
		}
		// The root's children are rebuilt from the new list, then the structure event tells the
		// tree table to reread every node.
		panel.rootnode.updatePlans(panel.m_plans);
		panel.m_plansTableModel.fireTreeStructureChange();
		panel.m_convertModel.addPropretyChangeListener(panel);
	}

	private void initGUI() {
		// Only entries that are VMTableConversionPlan become table nodes; other plan types are
		// left out of the tree.
		rootnode = new VRootNode(m_plans);
		m_plansTableModel = new VMTableModel(rootnode);
		m_plansTable = new DefaultTreeTable(m_plansTableModel);
		m_plansTable.getTree().setRootVisible(true);
		m_plansTable.setDefaultRenderer(Percent.class, new PercentRenderer());
		m_plansTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_plansTable.setRowSelectionAllowed(true);
		m_plansTable.setColumnSelectionAllowed(false);
		m_plansTable.getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent e) {
						selectionChanged(e);
					}
				});
		/* statement table */
		int i = 0;
		m_messagePanel.setLayout(new GridBagLayout());
		m_messagePanel.setBackground(Color.white);
		// Starts with an empty statement list; selectionChanged fills it when a table row is
		// selected.
		SQLDetailsPanel sqlDetailsPanel = new SQLDetailsPanel(new ArrayList(0),
				getDBModel());
		m_sqlDetailTable = sqlDetailsPanel.getDetailsTable();
		// Row 0 is the root and row 1 the first table node; selecting row 1 fires
		// selectionChanged, which uses m_sqlDetailTable, so this must come after that field is
		// set.
		if (m_plansTable.getRowCount() > 2) {
			m_plansTable.setRowSelectionInterval(1, 1);
		}
		// Clicking a statement refreshes the status text below the table for the newly selected
		// statement.
		m_sqlDetailTable.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				updateSQLStatusLabel();
			}
		});
		m_messagePanel.add(sqlDetailsPanel.getView(), new GridBagConstraints(0,
				i++, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.BOTH, new Insets(8, 10, 0, 10), 0, 0));
		m_sqlDetailTable.updateColumnWidth();
		m_messagePanel
				.add(m_sqlStatusLabel, new GridBagConstraints(0, i++, 1, 1,
						0.0, 0.0, GridBagConstraints.WEST,
						GridBagConstraints.NONE, new Insets(6, 10, 0, 10), 0,
						0));
		// The extra 30 pixels of internal height leave room for the multi-paragraph HTML that
		// updateSQLStatusLabel writes for failed statements.
		m_messagePanel.add(m_sqlStatus, new GridBagConstraints(0, i++, 1, 1,
				0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(8, 10, 10, 10), 0, 30));
		// Both status widgets stay hidden until setRunningMode(true) shows them.
		m_sqlStatusLabel.setVisible(false);
		m_sqlStatus.setVisible(false);
		m_sqlStatus.setFont(GuiUtil.TEXT_FONT);
		m_sqlStatus.setForeground(GuiUtil.getHTMLColor("#000000"));
		m_sqlStatus.setBackground(GuiUtil.getHTMLColor("#f6f6f6"));
		m_sqlStatus.setBorder(new LineBorder(GuiUtil.getHTMLColor("#cccccc")));
		
		JPanel sqlDetailPanel = new JPanel();
		sqlDetailPanel.setOpaque(false);
		sqlDetailPanel.setLayout(new GridBagLayout());
		JLabel inLabel = new JLabel(s_bundle.getString("SQL_STATEMENT"));
		inLabel.setFont(GuiUtil.TITLE_FONT);
		inLabel.setForeground(GuiUtil.COLOR_TITLE_BLUE);
		sqlDetailPanel.add(inLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3,
						10, 0, 10), 0, 0));
		sqlDetailPanel.add(m_messagePanel, new GridBagConstraints(0, 1, 1, 1,
				1.0, 0.6, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(6, 10, 10, 10), 0, 0));
		
		JPanel plansPanel = new JPanel();
		plansPanel.setOpaque(false);
		plansPanel.setLayout(new GridBagLayout());
		plansPanel.add(new JScrollPane(m_plansTable), new GridBagConstraints(0,
				0, 1, 1, 1.0, 0.6, GridBagConstraints.WEST,
				GridBagConstraints.BOTH, new Insets(6, 10, 10, 10), 0, 0));
		
		// Plans go on top and the statement area below, with the divider starting 150 pixels down.
		JSplitPane jSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		jSplitPane.setOneTouchExpandable(true);
		jSplitPane.setDividerLocation(150);
		jSplitPane.setBorder(null);
		jSplitPane.setOpaque(false);
		jSplitPane.add(plansPanel, "top");
		jSplitPane.add(sqlDetailPanel, "bottom");

		m_continue = new JButton(DialogConstants.BUTTON_CONTINUE);
		m_continue.setMnemonic('T');
		m_continue.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				continueConversion();
			}
		});

		JButton closeButton = new JButton(s_bundle
				.getString("CLOSE_BUTTON_LABEL"));
		closeButton.setMnemonic('C');
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Closing only disposes the dialog; the instance stays in the cache, so a later
				// openAsDialog shows the same dialog again.
				m_dialog.dispose();
			}
		});

		JPanel buttonPane = new JPanel();
		buttonPane.setOpaque(true);
		buttonPane.setBackground(GuiUtil.COLOR_BLUE);
		buttonPane.setLayout(new GridBagLayout());
		buttonPane.add(Box.createGlue(), new GridBagConstraints(0, 0, 1, 1,
				1.0, 0.0, GridBagConstraints.EAST,
				GridBagConstraints.BOTH, new Insets(0, 10, 10, 0), 0, 0));
		buttonPane.add(m_continue, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(
						0, 10, 10, 10), 0, 0));
		buttonPane.add(closeButton, new GridBagConstraints(2, 0, 1, 1, 0.0,
				0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(0, 10, 10, 10), 0, 0));
		m_continue.setVisible(false);

		JPanel content = new JPanel();
		content.setLayout(new BorderLayout());
		content.add(jSplitPane, BorderLayout.CENTER);
		content.setBackground(GuiUtil.COLOR_BLUE);
		content.add(buttonPane, BorderLayout.PAGE_END);

		m_dialog.setSize(680, 400);
		m_dialog.setTitle(s_bundle.getString("CONVERSION_PROGRESS"));
		m_dialog.getContentPane().setLayout(new BorderLayout());
		m_dialog.getContentPane().add(content, BorderLayout.CENTER);
		GuiUtil.setLocation(Ide.getMainWindow(), m_dialog);
	}

	private DBConvertorModel getDBModel() {
		return m_convertModel.getDBConvertModel();
	}

	private ConvertApplicationTableModel getConversionStepModel() {
		return m_convertModel;
	}

	/**
	 * For a statement that finished with error, builds red HTML with the status text, error code
	 * and message, plus the action taken: skip or export-and-skip, while any other option leaves
	 * the last paragraph empty. Other statuses show the plain status text; with no selection the
	 * label keeps its previous text.
	 */
	private void updateSQLStatusLabel() {
		SQLDetailModel selection = m_sqlDetailTable.getCurrentSelection();
		if (selection != null) {
			if (selection.getStatus().equals(SQLStatus.FINISHED_WITH_ERROR)) {
				String op = "";
				if (selection.getActionOption() == ActionOption.SKIP) {
					op = s_bundle.getString("STATEMENT_SKIPPED");
				} else if (selection.getActionOption() == ActionOption.EXPORT_AND_SKIP) {
					op = s_bundle.getString("STATEMENT_EXPORTED_AND_SKIPPED");
				}
				m_sqlStatus
						.setText(String
								.format(
										"<html><font color=red><p>%s</p><p>%s -- %s</p><br><p>%s</p></font></html>",
										selection.getStatusDesc(), selection
												.getErrorCode(), selection
												.getErrorMessage(), op));
			} else {
				m_sqlStatus.setText(selection.getStatusDesc());
			}
		}
	}

	/**
	 * Invoked when user want to continue conversion
	 */
	private void continueConversion() {
		// The button is disabled before resuming so a second click cannot resume again; refreshUI
		// enables it on the next suspend event, and after a failed resume it stays disabled.
		m_continue.setEnabled(false);
		// In recovery mode the panel switches to running mode first, so the percent column and
		// status rows are shown while the conversion continues.
		if (getDBModel().isRecoveryMode()) {
			setRunningMode(true);
		}
		try {
			getDBModel().resume();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(Ide.getMainWindow(), s_bundle
					.getString("FAILED_RESUME_CONVERSION"), DialogConstants
					.getString("LABEL_ERROR"),
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Only table nodes carry a plan, so selecting the root or a column row changes nothing. A
	 * table's statements are fetched once and stored on its plan; later selections reuse that
	 * list.
	 */
	private void selectionChanged(ListSelectionEvent e) {

		Object obj = m_plansTable.nodeForRow(m_plansTable.getSelectedRow());
		TableConversionPlan plan = null;
		if (obj instanceof VMTableConversionPlanPanel.VTableNode) {
			plan = ((VMTableConversionPlanPanel.VTableNode) obj).m_plan;
		}
		if (plan == null) {
			return;
		}
		final TableConversionPlan selection = plan;
		BigDecimal tableId = selection.getTable().getObjID();
		List sqlDetails = plan.getSQLDetailList();
		// The page is looked up with 200 and the table's object id; when it returns null, nothing
		// is fetched and the plan's current list, or an empty one, is shown.
		PageNumberWrapper page = getDBModel().getPageNumber(200, tableId);

		if ((sqlDetails == null || sqlDetails.size() == 0) && page != null) {
			final int startNumber = page.getStartRowNumber();
			new ProgressMonitor(Ide.getMainWindow(), s_bundle
					.getString("LOADING_DATA")).invokeAndWait(new Runnable() {
				public void run() {
					try {
						// The fetched page can hold statements for several tables, so only models
						// whose object id equals this table's id are kept. If the page holds
						// statements for tables 10 and 11 and table 10 is selected, only the
						// table-10 models are stored on the plan.
						SQLDefaultCachePage cachePage = getDBModel()
								.preFetchData(m_convertModel, startNumber);
						// Rechecked inside the task so a list already stored on the plan is not
						// replaced.
						if (selection.getSQLDetailList() == null
								|| selection.getSQLDetailList().size() <= 0) {
							List details = new ArrayList();
							for (Iterator i = cachePage.getSQLDetailModelList()
									.iterator(); i.hasNext();) {
								SQLDetailModel model = (SQLDetailModel) i.next();
								if (tableId.equals(model.getObjectId())) {
									details.add(model);
								}
							}
							selection.setSQLDetailList(details);
						}
					} catch (Exception e) {
						DMULogger.getLogger(PlansPanel.class.getName()).logMessage(
								Level.SEVERE, "DMU-40039",
								LogMessageType.ABORT, new Object[] { e.getMessage() });
						JOptionPane.showMessageDialog(m_dialog, String
								.format(s_bundle.getString("LOADING_SQL_FAILED"),
										getConversionStepModel().getStepName()),
								DialogConstants.getString("LABEL_ERROR"),
								JOptionPane.ERROR_MESSAGE);
					}
				}
			});
			sqlDetails = selection.getSQLDetailList();
		}
		if (sqlDetails == null) {
			sqlDetails = new ArrayList(0);
		}
		Iterator i = sqlDetails.iterator();
		for (; i.hasNext();) {
			SQLDetailModel model = (SQLDetailModel) i.next();
			// Each statement model gets the statement table's model as a change listener, so later
			// updates to a statement reach the displayed table.
			model.addModelChangeListener(m_sqlDetailTable.getTableModel());
		}
		m_sqlDetailTable.updateData(sqlDetails);
	}

	/**
	 * Show the conversion as a dialog
	 */
	public void openAsDialog() {
		// A conversion that has not started opens in view mode with the plan title; any other
		// status opens in running mode with the progress title.
		if (this.getDBModel().getStatus() == RunStatus.NOT_START) {
			setRunningMode(false);
			m_dialog.setTitle(s_bundle.getString("VIEW_TABLE_CONVERSION_TITLE"));
		} else {
			setRunningMode(true);
			m_dialog.setTitle(s_bundle.getString("VIEW_CONVERSION_PROGRESS_TITLE"));
		}
		// The dialog is modal, so setVisible returns only after it is closed.
		m_dialog.setVisible(true);
		GuiUtil.setLocation(Ide.getMainWindow(), m_dialog);
	}

	/**
	 * Invoked when property change events are posted from the application
	 * conversion model
	 */
	public void propertyChange(PropertyChangeEvent event) {

		if (event == null) {
			return;
		}

		// The monitor is built for this panel's project on the first event and kept for all later
		// ones.
		if (m_monitor == null) 
		{

    		m_monitor = new ConversionMonitor(m_project);
		}

		// Status changes, excluding relatedSqlChange events, go to refreshUI with the new
		// RunStatus.
		if (!"relatedSqlChange".equals(event
						.getPropertyName())) {
			if ("status".equals(event.getPropertyName())) {
				refreshUI((RunStatus) event.getNewValue());
			}
		}

		// Conversion events arrive as the event's new value; any other value type is ignored
		// below.
		Object oldValue = event.getNewValue();
		if (oldValue instanceof ConversionEvent) {
			ConversionEvent convertEvent = (ConversionEvent) oldValue;
			TableConversionPlan plan = convertEvent.getTableConversionPlan();
			if (m_plans == null) {
				return;
			}
			
			// Events for plans not listed in this panel are ignored.
			if (m_plans.indexOf(plan) != -1) {
				//If the plan was already finished with error,the m_monitor
				// had already removed it from active plan list.
				if (plan.getRunStatus() != RunStatus.FINISHED_WITH_ERROR) {

					// START adds the plan to the monitor's active plans; ERROR and FINISH set the
					// plan's final status and remove it from the monitor.
					switch (convertEvent.getEventType()) {
					case START:
						m_monitor.addActivePlan(plan);
						break;
					case ERROR:
						plan.setRunStatus(RunStatus.FINISHED_WITH_ERROR);
						m_monitor.removePlan(plan);
						break;
					case FINISH:
						plan.setRunStatus(RunStatus.FINISHED);
						m_monitor.removePlan(plan);
						break;
					default:
						break;
					}
				}
				// All rows from 0 to the current row count are marked changed so percents and
				// charset cells are redrawn.
				m_sqlDetailTable.updateColumnWidth();
				m_sqlDetailTable.repaint();
				TableModelEvent modelEvent = new TableModelEvent(m_plansTable.getModel(),
						0, m_plansTable.getRowCount());
				m_plansTable.tableChanged(modelEvent);
			}
		}

	}

	/**
	 * RUNNING starts the monitor and disables Continue, FINISHED finishes it and hides Continue,
	 * and either suspend status suspends it and shows an enabled Continue. Any other status leaves
	 * the monitor and button unchanged.
	 */
	private void refreshUI(RunStatus status) {

		if (RunStatus.RUNNING == status) {
			m_monitor.start();
			m_continue.setEnabled(false);
		} else if (RunStatus.FINISHED == status) {
			m_monitor.finish();
			m_continue.setEnabled(false);
			m_continue.setVisible(false);
		} else if (RunStatus.SUSPEND_WITH_ERROR == status
				|| RunStatus.SUSPEND == status) {
			m_monitor.suspend();
			m_continue.setEnabled(true);
			m_continue.setVisible(true);
		}
	}

	private class VMTableModel extends DefaultTreeTableModel {
		public VMTableModel(TreeTableNode node) {
			super(node, cnames);
		}

		/**
		 * Running mode exposes four columns, including percent; view mode exposes three.
		 */
		public int getColumnCount() {
			if (run_mode) {
				return COLUMN_PERCENT + 1;
			} else {
				return COLUMN_ASSUMED_CHARSET + 1;
			}
		}

		/**
		 * Reporting Percent for the percent column makes the table use the PercentRenderer
		 * registered in initGUI.
		 */
		public Class getColumnClass(int columnIndex) {
			if (columnIndex == COLUMN_PERCENT) {
				return Percent.class;
			}
			return super.getColumnClass(columnIndex);
		}

		/**
		 * The event carries only the root as its path, with no child indices, so listeners treat
		 * the whole tree below the root as changed.
		 */
		public void fireTreeStructureChange() {

			fireTreeStructureChanged(this, new Object[] { this.getRoot() },
					new int[0], new Object[0]);
		}

	}

	/**
	 * Root of the tree, showing " -- " as its name and blank cells; its children are one node per
	 * displayable plan.
	 */
	protected class VRootNode extends AbstractTreeTableNode {
		public VRootNode(List<TableConversionPlan> plans) {
			super(" -- ", null);
			Iterator ite = plans.iterator();
			while (ite.hasNext()) {
				TableConversionPlan plan = (TableConversionPlan) ite.next();

				if (plan instanceof VMTableConversionPlan) {
					this.add(new VTableNode((VMTableConversionPlan) plan));
				}
			}
		}

		public Object getValueAt(int column) {
			return "";
		}
		
		/**
		 * Clears all children first; a null list leaves the root with no children.
		 */
		public void updatePlans(List<TableConversionPlan> plans) {
			this.removeAllChildren();
			if (plans == null) {
				return;
			}
			Iterator ite = plans.iterator();
			while (ite.hasNext()) {
				TableConversionPlan plan = (TableConversionPlan) ite.next();

				if (plan instanceof VMTableConversionPlan) {
					this.add(new VTableNode((VMTableConversionPlan) plan));
				}
			}
		}
	}

	protected class VTableNode extends AbstractTreeTableNode {
		private VMTableConversionPlan m_plan;

		/**
		 * Table properties load their children before the columns are read, and each column index
		 * gets one VColumnNode.
		 */
		public VTableNode(VMTableConversionPlan plan) {
			super(plan.getTableName(), GuiUtil.getIcon("table.png"));

			m_plan = plan;
			m_plan.getTableProperty().loadChildren();
			for (int ii = 0; ii < plan.getAllColumns().size(); ++ii) {
				VColumnNode node = new VColumnNode(plan, ii);
				this.add(node);
			}
		}

		/**
		 * In view mode the name column shows the table name and the type and charset columns stay
		 * blank. In running mode the first switch is skipped, so only the percent column returns a
		 * value and every other column returns an empty string.
		 */
		public Object getValueAt(int column) {
			if (!run_mode) {
				switch (column) {
				case COLUMN_NODE:
					return getUserObject();

				case COLUMN_DATA_TYPE:
				case COLUMN_ASSUMED_CHARSET:
					return "";
				default:
					break;
				}
			}
			switch (column) {
			case COLUMN_PERCENT:
				return m_plan.getPercent();
			}
			return "";
		}
	}

	protected class VColumnNode extends AbstractTreeTableNode {
		private ColumnProperties m_columnP;
		private VMTableConversionPlan m_plan;

		public VColumnNode(VMTableConversionPlan plan, int index) {
			super(plan.getAllColumns().get(index)
					.getColumnName(), GuiUtil.getIcon("column_ena.png"));
			m_plan = plan;
			m_columnP = plan.getAllColumns().get(index);
		}

		/**
		 * The data type joins getDataType with the column length; character-semantic VARCHAR2 or
		 * CHAR columns add CHAR, so a type of VARCHAR2 with length 20 reads VARCHAR2(20 CHAR),
		 * while other columns read as in VARCHAR2(20).
		 */
		public Object getValueAt(int column) {
			Column column_bean = m_columnP.getDBObject();

			switch (column) {

			case COLUMN_NODE:
				return getUserObject();
			case COLUMN_DATA_TYPE:
				if (column_bean.isCharSemantic()
						&& (column_bean.getOriginalType().equals("VARCHAR2")
								|| column_bean.getOriginalType().equals("CHAR"))) {
					return m_columnP.getDBObject().getDataType()
							+ "(" + column_bean.getLength() + " "
							+ "CHAR" + ")";
				}

				return m_columnP.getDBObject().getDataType() + "("
						+ column_bean.getLength() + ")";
			case COLUMN_ASSUMED_CHARSET: {
				// Once the plan has finished, with or without error, the assumed charset cell is
				// left blank.
				if (m_plan.getRunStatus() == RunStatus.FINISHED_WITH_ERROR
						|| m_plan.getRunStatus() == RunStatus.FINISHED) {
					return "";
				}
				return m_columnP.getAssumedCharSet();
			}
			default:
				return "";
			}//switch

		}
	}
}
