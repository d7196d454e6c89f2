/*
 * Shows the right-click menu for a user node in the project tree through one shared instance
 * created when the class loads. Unlike the table popup, items are laid out once in initMenu. Each
 * show call only resets the scan label and the enabled states before placing the menu. Actions
 * read the node stored by the latest show call, except the problem-data report, which reads the
 * tree's current selection. Refresh runs the repository update through a progress monitor, and
 * scan refreshes the repository before opening the scan wizard.
 */
package oracle.duma.gui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.ResourceBundle;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import oracle.duma.data.init.Repository;
import oracle.duma.data.scan.problemReport.ProblemDataReportModel;
import oracle.duma.gui.common.DBObjectNode;
import oracle.duma.gui.common.DUMAContext;
import oracle.duma.gui.common.Node;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.UserNode;
import oracle.duma.gui.common.components.ProgressMonitor;
import oracle.duma.gui.common.event.DUMAEvent;
import oracle.duma.gui.common.event.EventDispatcher;
import oracle.duma.gui.common.event.EventID;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.common.properties.SchemaPropertiesInfoPanel;
import oracle.duma.gui.common.properties.XMLTypeInfo;
import oracle.duma.gui.common.status.ConversionStatus;
import oracle.duma.gui.common.status.ScanStatus;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.menu.actions.ColumnBulkCleansingAction;
import oracle.duma.gui.scan.report.ScanReportAddin;
import oracle.duma.gui.scan.wizard.ScanWizardController;
import oracle.duma.util.LogUtil;
import oracle.ide.Ide;

/**
 * This class represents the tree view user node right button popup menu.
 */
public class UserNodePopup extends JPopupMenu
{
	/**
	 * Action for the property item; it opens a schema properties panel for the node given to
	 * setUserNode, which show updates on each call.
	 */
	private class PropertyItem
	implements ActionListener{
		
		private UserNode m_userNode;
		
		public void setUserNode(UserNode userNode)
		{
			this.m_userNode = userNode;
		}
		
		public void actionPerformed(ActionEvent e) {
			new SchemaPropertiesInfoPanel(m_userNode.getMigrationProperties()).openAsEditor();
		}		
	}
	
	/**
	 * Eager singleton: its constructor runs initMenu, which reads the project of the tree's
	 * connected project node at the moment the class loads.
	 */
	private static UserNodePopup pop = new UserNodePopup();
	private PropertyItem m_propertyMenuItem = new PropertyItem();
	private UserNode m_node;
	
	private JMenuItem m_scanItem;
	private JMenuItem m_scanreport;
	private JMenuItem m_pItem;
	private JMenuItem m_refresh;
	private JMenuItem m_problemDataReport;
	private JMenuItem m_bulk_cleansing;
	
	private ResourceBundle m_bundle;
	
	/**
	 * Get instance of UserNodePopup
	 * @return the popup
	 */
	public static UserNodePopup getUserNodePopup()
	{
		return pop;
	}

	public void show(UserNode node, JTree component, Object e)
	{
		m_node = node;
		m_propertyMenuItem.setUserNode(node);

		// Replaces the NODE_SCAN_OBJECT label set in initMenu, so after the first show the item
		// reads MENU_SCAN_SCHEMA.
		m_scanItem.setText(m_bundle.getString("MENU_SCAN_SCHEMA"));
		
		// Main-connection availability only sets the starting states, and both branches below
		// override most of them. For example, with no main connection in an idle project outside
		// post-conversion mode, scan, refresh and bulk cleansing end up enabled. The property item
		// stays disabled, since only the post-conversion branch changes it.
		boolean isMainConnAvailable = DUMAContext.getContext().isMainConnectionAvailable();
		m_scanItem.setEnabled(isMainConnAvailable);
		m_scanreport.setEnabled(isMainConnAvailable);
		m_bulk_cleansing.setEnabled(isMainConnAvailable);
		m_pItem.setEnabled(isMainConnAvailable);
		if (m_node.getProject().isPostConversionMode()){
			m_scanItem.setEnabled(false);
			m_scanreport.setEnabled(false);
			m_problemDataReport.setEnabled(false);
			m_bulk_cleansing.setEnabled(false);
			// In post-conversion mode the property item is enabled even without the main
			// connection, and refresh is enabled.
			m_pItem.setEnabled(true);
			m_refresh.setEnabled(true);
		} else {
			final Project project = m_node.getProject();
			// Idle test: the project must not be converting, bulk cleansing or scanning, and its
			// conversion status must not be SUSPEND_BY_USER.
			boolean enable = !project.isConverting() && !project.isBulkCleansingInProcess() && !project.isScanning() && project.getConversionStatus() != ConversionStatus.SUSPEND_BY_USER;
			  
    	m_scanItem.setEnabled(enable);
    	m_refresh.setEnabled(enable);
    	m_bulk_cleansing.setEnabled(enable);
    	// Both reports also require a project past the before-scanning stage and a user whose scan
    	// status is not NOT_SCANNED.
    	m_problemDataReport.setEnabled(enable && (!project.isBeforeScanning() && (m_node.getMigrationProperties().getScanStatus() != ScanStatus.NOT_SCANNED)));
    	m_scanreport.setEnabled(enable && (!project.isBeforeScanning() && (m_node.getMigrationProperties().getScanStatus() != ScanStatus.NOT_SCANNED)));
		}

	
			// A mouse trigger opens the menu at the pointer, and a key trigger opens it at the
			// fixed offset (8, 8). Other event objects show nothing.
			if (e instanceof MouseEvent)
			{
				super.show(component, ((MouseEvent) e).getX(), ((MouseEvent) e).getY());
			}

			if (e instanceof KeyEvent)
			{
				super.show(component, 8, 3 + 5);
			}
	}

	private UserNodePopup()
	{
		initMenu();
	}

	/** Init menu */
	private void initMenu()
	{
		// Whether bulk cleansing is added is decided here, once, from this project's mode. show
		// never adds or removes items; it only enables or disables them.
		Project project = ProjectTree.getProjectTree().getConnectedProjectNode().getProject();
		
		m_bundle = ResourceBundle.getBundle("oracle.duma.gui.menu.MenuTranslations");
		m_scanItem = new JMenuItem(m_bundle.getString("NODE_SCAN_OBJECT")); //Scan item
		m_scanItem.setToolTipText(m_bundle.getString("TOOLTIPS_SCAN_OBJECT"));
		add(m_scanItem);
		m_scanreport = new JMenuItem(m_bundle.getString("USER_NODE_SCANREPORT"));
		add(m_scanreport);
		
		m_scanreport.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          ScanReportAddin.openReport(m_node.getMigrationProperties());
        }
      });
		m_problemDataReport = new JMenuItem(m_bundle.getString("PROBLEM_DATA_REPORT"));
    m_problemDataReport.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        openProblemDataReport();
      }
    });  

		add(m_problemDataReport);
		add(new JSeparator());
		// Bound to the shared action from ColumnBulkCleansingAction, so its label and command come
		// from that action.
		m_bulk_cleansing = new JMenuItem(ColumnBulkCleansingAction.getAction());
		
		
		if (!project.isPostConversionMode()) {
			add(m_bulk_cleansing);
		}
		add(new JSeparator());
		m_pItem = new JMenuItem(m_bundle.getString("PROJECT_NODE_PROPERTY")); //Property menu item
		m_scanItem.addActionListener(new ActionListener()
			{
				public void actionPerformed(final ActionEvent e)
				{
					scanUser();
				}
			});
		m_pItem.addActionListener(m_propertyMenuItem);
		add(m_pItem);
		m_refresh = new JMenuItem(m_bundle.getString("MENU_REFRESH"));
		add(m_refresh);
		m_refresh.addActionListener(new ActionListener()
			{
				public void actionPerformed(final ActionEvent e)
				{
					refreshUser();
				}
			});
		//Mnemonic
		m_scanItem.setMnemonic(KeyEvent.VK_S);
		m_scanreport.setMnemonic(KeyEvent.VK_A);
		m_problemDataReport.setMnemonic(KeyEvent.VK_O);
		m_bulk_cleansing.setMnemonic(KeyEvent.VK_B);
		m_pItem.setMnemonic(KeyEvent.VK_P);
		m_refresh.setMnemonic(KeyEvent.VK_R);
	}

	/** Refresh user */
	private void refreshUser()
	{
		// The message is filled with the name of the node's database object, and the refresh steps
		// run through the ProgressMonitor built with it.
		String message = String.format(DialogConstants.getString("REFRESH_USER_WAITING_INFO"), m_node.getDBobject().getName());
		ProgressMonitor pm = new ProgressMonitor(Ide.getMainWindow(), message);
		pm.invokeAndWait(new Runnable(){
			public void run()
			{
			try
			{ 
				// Steps run in order: refresh the user in the repository, dispatch
				// SCHEMA_REFRESHED, refresh scan statuses, recalculate table sizes, then
				// reinitialise XML type info. An SQLException at any step is only logged, and the
				// remaining steps are skipped.
				Repository repository = m_node.getProject().getDatabase().getRepository();
				repository.refreshUser(m_node.getMigrationProperties());
				DUMAEvent duma = new DUMAEvent(EventID.SCHEMA_REFRESHED, m_node.getMigrationProperties());
				EventDispatcher.getInstance().dispath(duma);
				new ProjectAction().refreshDBNodeScanStatus();
				repository.calculateTableSize(true);         
				XMLTypeInfo.getInstance(m_node.getProject().getConnectionInfo()).initXMLTypeInfo(0);
			}
			catch (SQLException e)
			{
				LogUtil.logException(LogUtil.getInstance().getLogger(UserNodePopup.class.getName()), e);
			}
			}
		});
	};

	/** Scan user */
	private void scanUser()
	{
		// Follows the same order as the table scan, but does not recalculate table sizes. A
		// cancelled refresh returns before the wizard starts.
		ProjectAction proAc = new ProjectAction();
		TreePath path = m_node.getTreePath();
		proAc.refreshRepository(m_node.getProjectNode().getDatabaseMigrationProperties(), false);
		if(proAc.isCancel()){
			return;
		}
		ScanWizardController.runScanWizard(m_node,path);
	}

    public void openProblemDataReport()
    {
      // Uses the tree's selection, not m_node, and does nothing when the selection is not a
      // DBObjectNode.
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
