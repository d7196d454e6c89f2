/*
 * Builds and shows the right-click menu for a table node in the project tree, using one shared
 * instance created when the class loads. Each call to show stores the node in this popup and in
 * the property listener. It then rebuilds the item list and sets labels and enabled states from
 * the table's flags and the project's state, then places the menu. The item actions read the
 * stored node later, so they act on whichever node the latest show call received; the problem-data
 * report instead reads the tree's current selection. Items are created once in initMenu and are
 * only re-added after that, never recreated.
 */
package oracle.duma.gui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.tree.TreePath;

import oracle.duma.data.common.Table;
import oracle.duma.data.scan.problemReport.ProblemDataReportModel;
import oracle.duma.gui.cleansing.CleansingTranslations;
import oracle.duma.gui.cleansing.TableCleansingEditor;
import oracle.duma.gui.cleansing.TableEditorAddin;
import oracle.duma.gui.common.DBObjectNode;
import oracle.duma.gui.common.DUMAContext;
import oracle.duma.gui.common.Node;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.TableNode;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.common.properties.TablePropertiesInfoPanel;
import oracle.duma.gui.common.status.ConversionStatus;
import oracle.duma.gui.common.status.ScanStatus;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.menu.actions.ColumnBulkCleansingAction;
import oracle.duma.gui.scan.report.ScanReportAddin;
import oracle.duma.gui.scan.wizard.ScanWizardController;
import oracle.ide.Ide;
import oracle.ide.editor.EditorManager;
import oracle.javatools.dialogs.MessageDialog;

/**
 * This class represents the tree view table node right button popup menu.
 */
public class TableNodePopup extends JPopupMenu
{
	/* (non-Javadoc)
	 *
	 * Property listener
	 */
	private class PropertyListener implements ActionListener
	{
		/**
		 * Node used by the next properties action; show sets it through setNode before the menu
		 * can be clicked.
		 */
		private TableNode m_tableNode;

		public void setNode(final TableNode node)
		{
			m_tableNode = node;
		}

		/**
		 * Refreshes the node's table first, then opens as an editor the panel that
		 * TablePropertiesInfoPanel returns for this node.
		 */
		public void actionPerformed(final ActionEvent e)
		{
			m_tableNode.refreshTable();
			final TablePropertiesInfoPanel panel = TablePropertiesInfoPanel.getPanel(m_tableNode);
			panel.openAsEditor();
		}
	}

	//~ Instance Fields --------------------------------------------------------------------------------------------------------------------------------------------------------

	private PropertyListener m_pro = new PropertyListener();

	/**
	 * Node from the latest show call; every item action except the problem-data report reads it.
	 */
	private TableNode        m_node;

	//~ Static Fields ----------------------------------------------------------------------------------------------------------------------------------------------------------

	private static TableNodePopup m_pop = new TableNodePopup();

	//~ Instance Fields --------------------------------------------------------------------------------------------------------------------------------------------------------

	private JMenuItem m_scanItem;
	private JMenuItem m_edit;
	private JMenuItem m_scanreport;
	private JMenuItem m_propertyItem;
	private JMenuItem m_refresh;
	private JMenuItem m_problemDataReport;
	private JMenuItem m_bulk_cleansing;
	
	/**
	 * cleansing_bundle supplies only the error message in editData; bundle supplies every menu
	 * label.
	 */
	private ResourceBundle  cleansing_bundle = ResourceBundle.getBundle(
    CleansingTranslations.class.getName());
	
	private ResourceBundle bundle = ResourceBundle.getBundle(
    "oracle.duma.gui.menu.MenuTranslations");
	//~ Methods ----------------------------------------------------------------------------------------------------------------------------------------------------------------

	/**
	 * Get popup - instance method.
	 *
	 * @return  popup
	 */
	public static TableNodePopup getPopup()
	{
		// Always returns the same instance, so callers share its items and the node stored by the
		// last show.
		return m_pop;
	}

	/**
	 * Show.
	 *
	 * @param  node       node
	 * @param  component  the invoking component
	 * @param  e          the event
	 */
	public void show(final TableNode node, final JComponent component, final Object e)
	{
		m_pro.setNode(node);
		m_node = node;

		// isMV chooses the scan label key MENU_SCAN_MV instead of MENU_SCAN_TABLE, and also feeds
		// the bulk-cleansing and edit/view decisions below.
		final Table table = m_node.getMigrationProperties().getDBObject();
		boolean isMV        = table.isMVContainerTable();

		//set the menu constraint
		if (isMV)
		{
			m_scanItem.setText(bundle.getString("MENU_SCAN_MV"));
		}
		else
		{
			m_scanItem.setText(bundle.getString("MENU_SCAN_TABLE"));
		}

		// The list is cleared and refilled on every show because bulk cleansing appears only for
		// some tables. Re-adding the same item objects keeps their listeners and mnemonics.
		removeAll();
		add(m_scanItem);
		add(m_scanreport);
		add(m_problemDataReport);
		add(new JSeparator());
		add(m_edit);

		final Project project = m_node.getProject();
		if(!project.isPostConversionMode()){			
			// Bulk cleansing is added only outside post-conversion mode and only when
			// isMVContainerTable and isRecycleBin are both false.
			if(!(isMV || table.isRecycleBin())){
				add(m_bulk_cleansing);
			}

		}
		add(new JSeparator());
		add(m_propertyItem);
		add(m_refresh);

		// Stays false for any non-MV table, so among MV tables only a container that is not
		// updatable forces the view label.
		boolean nonUpdatableMV = false;
		
		if (isMV)
		{
			nonUpdatableMV = !table.isUpdatableMVContainer();
		}

		// Any single failing condition switches the label to view. For example, an external table
		// in a normal project fails the isExternalTable check and gets TABLE_NODE_VIEW. Only the
		// text changes here; enabled states are set below.
		if (!m_node.getMigrationProperties().isDictionaryTable() && !m_node.getProject().isPostConversionMode()
			&& !table.isRecycleBin() && !table.isFBAInt() && !nonUpdatableMV && !table.isExternalTable()
			&& !table.getUser().isDataModificationProhibited())
		{
			m_edit.setText(bundle.getString("TABLE_NODE_EDIT"));
		}
		else
		{
			m_edit.setText(bundle.getString("TABLE_NODE_VIEW"));
		}

		// In post-conversion mode edit and refresh are enabled and the scan and report items are
		// disabled.
		if (m_node.getProject().isPostConversionMode())
		{
			m_edit.setEnabled(true);
			m_refresh.setEnabled(true);
			m_scanItem.setEnabled(false);
			m_scanreport.setEnabled(false);
			m_problemDataReport.setEnabled(false);
		}
		else
		{
			// One flag gates the actions: the project must not be converting, scanning or bulk
			// cleansing, and its conversion status must not be SUSPEND_BY_USER. Neither branch
			// touches the property item.
			boolean enable = (!m_node.getProject().isConverting() && !m_node.getProject().isScanning() && !m_node.getProject().isBulkCleansingInProcess() && (m_node.getProject()
						  .getConversionStatus() != ConversionStatus.SUSPEND_BY_USER));

			m_scanItem.setEnabled(enable);
			m_edit.setEnabled(enable);
			m_refresh.setEnabled(enable);
			m_bulk_cleansing.setEnabled(enable);
			// Both reports also need a project past the before-scanning stage and a node whose
			// scan status is not NOT_SCANNED. An idle project with an unscanned table therefore
			// enables scan but leaves both reports disabled.
			m_problemDataReport.setEnabled(enable && (!project.isBeforeScanning()
				&& (m_node.getMigrationProperties().getScanStatus() != ScanStatus.NOT_SCANNED)));
			m_scanreport.setEnabled(enable && (!project.isBeforeScanning()
					&& (m_node.getMigrationProperties().getScanStatus() != ScanStatus.NOT_SCANNED)));
		}

		// A mouse trigger opens the menu at the pointer. A key trigger has no pointer, so the menu
		// opens at the fixed offset (10, 10) in the component. Any other event object leaves the
		// menu hidden.
		if (e instanceof MouseEvent)
		{
			show(component, ((MouseEvent) e).getX(), ((MouseEvent) e).getY());
		}

		if (e instanceof KeyEvent)
		{
			show(component, 10, 5 + 5);
		}
	}

	/** Private constructor */
	private TableNodePopup()
	{
		// Runs once, from the static field initializer, after instance initializers such as the
		// bundles have run.
		initMenu();
	}

	/** Initialize menu. */
	private void initMenu()
	{
		m_edit = new JMenuItem(bundle.getString("TABLE_NODE_EDIT")); //Edit menu item
		m_edit.addActionListener(new ActionListener()
			{
				public void actionPerformed(final ActionEvent e)
				{
					editData();
				}
			});
		m_scanItem = new JMenuItem(bundle.getString("NODE_SCAN_OBJECT")); //Scan item
		m_scanItem.addActionListener(new ActionListener()
			{
				public void actionPerformed(final ActionEvent e)
				{
					scanTable();
				}
			});
		m_scanreport = new JMenuItem(bundle.getString("TABLE_NODE_SCANREPORT"));
		m_scanreport.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            ScanReportAddin.openReport(m_node.getMigrationProperties());
          }
        });
		m_refresh = new JMenuItem(bundle.getString("MENU_REFRESH")); //Refresh menu item
		m_refresh.addActionListener(new ActionListener()
			{
				public void actionPerformed(final ActionEvent e)
				{
					m_node.refreshTable();
				}
			});
		m_propertyItem = new JMenuItem(bundle.getString("TABLE_NODE_PROPERTY")); //Property menu item
		m_propertyItem.addActionListener(m_pro);
		m_problemDataReport = new JMenuItem(bundle.getString("PROBLEM_DATA_REPORT"));
		m_problemDataReport.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            openProblemDataReport();
          }
        });
		// Bound to the shared action from ColumnBulkCleansingAction, so its label and command come
		// from that action rather than from the bundle.
		m_bulk_cleansing = new JMenuItem(ColumnBulkCleansingAction.getAction());
		
		//Mnemonic
		m_scanItem.setMnemonic(KeyEvent.VK_S);
		m_scanreport.setMnemonic(KeyEvent.VK_A);
		m_problemDataReport.setMnemonic(KeyEvent.VK_O);
		m_bulk_cleansing.setMnemonic(KeyEvent.VK_B);
		m_propertyItem.setMnemonic(KeyEvent.VK_P);
		m_refresh.setMnemonic(KeyEvent.VK_R);
		m_edit.setMnemonic(KeyEvent.VK_E);
	}

	/** Open the cleansing editor */
	protected void editData()
	{
		// A true result from refreshTable is handled as the table being unavailable: open
		// cleansing editors for it are closed and an error is shown instead of opening a new
		// editor.
		boolean needClosed = m_node.refreshTable();
		if(needClosed){
			List<?> editors = EditorManager.getEditorManager().getAllEditors();
			for(int i = 0; i < editors.size(); i++){
				Object obj = editors.get(i);
				if(obj instanceof TableCleansingEditor){
					TableCleansingEditor editor = (TableCleansingEditor)obj;
					// Editors are matched to the node by the table's object ID.
					java.math.BigDecimal oid = editor.getTableProperties().getDBObject().getObjID();
					if(oid.equals(m_node.getMigrationProperties().getDBObject().getObjID())){
						editor.closeEditor();
					}
				}
			}
			
			String message = cleansing_bundle.getString("CLOSE_EDITOR_SINCE_NO_TABLE");
			TableProperties tbProperties = m_node.getMigrationProperties();
			String pString = tbProperties.getParent().getParent().getName();
			String tName = tbProperties.getName();
			// The message template takes two format arguments: the name of the table properties'
			// grandparent, then the table name.
			message = String.format(message, pString,tName);
			MessageDialog.error(Ide.getMainWindow(), message, DialogConstants.getString("LABEL_ERROR"), null);
		}
		else{
			TableEditorAddin.openCleansingEditor(m_node);
		}
	}

	/** Scan table */
	private void scanTable()
	{
		// The tree path is read before the repository refresh. If the user cancels the refresh,
		// table sizes are not recalculated and the scan wizard does not start.
		ProjectAction proAc = new ProjectAction();
		TreePath path = m_node.getTreePath();
		
		proAc.refreshRepository(m_node.getProjectNode().getDatabaseMigrationProperties(), false);
		if(proAc.isCancel()){
			return;
		}
		// Table sizes are recalculated after the refresh and before the wizard runs.
		m_node.getProject().getDatabase().getRepository().calculateTableSize(true);
		ScanWizardController.runScanWizard(m_node,path);
	}

    public void openProblemDataReport()
    {
      // Uses the tree's selection, not m_node, and does nothing when the selection is not a
      // DBObjectNode. The model pairs the context's current database properties with the selected
      // node's properties.
      ProjectTree tree = ProjectTree.getProjectTree();
      Node node = tree.getNode(tree.getSelectionPath());
      if (node instanceof DBObjectNode)
      {
        MigrationProperties properties = 
          ((DBObjectNode)node).getMigrationProperties();
        ProblemDataReportModel reportModel = new ProblemDataReportModel(
          DUMAContext.getContext().getCurrentDBProperties(), 
          properties);
        new ProjectAction().openProblemDataReport(reportModel);
      }
    }
}
