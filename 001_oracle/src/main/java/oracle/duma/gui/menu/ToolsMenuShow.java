package oracle.duma.gui.menu;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import oracle.duma.gui.common.DUMAContext;
import oracle.duma.gui.common.ProjectNode;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.status.ConversionStatus;
import oracle.duma.gui.conversion.DBConvertor;

/**
 * ToolsMenuShow class controls which tools menu items are enabled
 */
public class ToolsMenuShow {

	private JMenu m_toolsMenu;
	private List<JMenuItem> m_menuItems;
	private static ResourceBundle bundle = ResourceBundle.getBundle("oracle.duma.gui.menu.MenuTranslations");
	/**
	 * Keeps its own list of the given items; only the create diagnostic package item among them is
	 * ever changed.
	 */
	public ToolsMenuShow(JMenu toolsMenu,JMenuItem... items) {
		this.m_toolsMenu = toolsMenu;
		this.m_menuItems = new ArrayList<JMenuItem>();
		for(JMenuItem item : items)
		{
			this.m_menuItems.add(item);
		}
		
	}
	
	/**
	 * add popup menu listener for the tools menu
	 */
	public void showMenuItems()
	{
		// Each call registers another listener, so calling this more than once re-evaluates the
		// item once per registration whenever the menu opens.
		PopupmenuItem listener = new PopupmenuItem();
		this.m_toolsMenu.getPopupMenu().addPopupMenuListener(listener);
	}
	
	private class PopupmenuItem implements PopupMenuListener
	{
		public void popupMenuCanceled(PopupMenuEvent e) {
			
		}

		public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
			
		}

		/**
		 * The enabled state is recomputed every time the tools menu opens, so it follows the
		 * current project state.
		 */
		public void popupMenuWillBecomeVisible(PopupMenuEvent e) {	
			setMenuItemVisibled();
		}
		
		
	}
	
	private void setEnable(boolean enable, JMenuItem... items)
	{
		for(JMenuItem item : items)
		{
			item.setEnabled(enable);
		}
	}
	
	/**
	 * controls whether the create diagnostic package menu item is enabled.
	 */
	private void setMenuItemVisibled()
	{	
		// The item is found by its displayed text compared case-insensitively with the bundle
		// label; if none matches nothing changes, and with several matches the last one wins.
		String createDiagName = bundle.getString("PROJECT_NODE_CREATE_DIAGNOSTIC_PACKAGE");
		JMenuItem createDiagItem = null;
		// get specified item
		for(int i =0; i < this.m_menuItems.size(); i++)
		{
			if(this.m_menuItems.get(i).getText().equalsIgnoreCase(createDiagName))
				createDiagItem =  this.m_menuItems.get(i);
		}
		if(createDiagItem == null) return;
		ProjectNode projectNode = ProjectTree.getProjectTree().getConnectedProjectNode();

		// Each missing precondition (project node, selected node in the connected database,
		// connected project, main connection) disables the item and stops.
		if(projectNode == null)
		{// if there is no projectnode.
			setEnable(false, createDiagItem);
			return;
		}

		if(!projectNode.isSelectedNodeBlongToConnectedDBNode())
		{ // if the node doesn't belong to the current database
			setEnable(false, createDiagItem);
			return;
		}

		DatabaseProperties database = projectNode.getDatabaseMigrationProperties();
		if(!database.getProject().isConnected())
		{// if the project is not connected disable the item.
			setEnable(false, createDiagItem);
			return;	
		}

		if(!DUMAContext.getContext().isMainConnectionAvailable())
		{
			// if the main connection is not available
			setEnable(false, createDiagItem);
			return;
		}

		// Baseline once all preconditions hold; the branches below may narrow it.
		setEnable(true, createDiagItem);

		if(projectNode.isVerificationMode())
		{
			// if the project is verification project
			if(database.getProject().isBulkCleansingInProcess()) {
				// In verification mode a running bulk cleansing disables the item even in
				// post-conversion mode.
				setEnable(false, createDiagItem);
			} else if (database.getProject().isPostConversionMode()) {
				setEnable(true, createDiagItem);
			} else {
				setEnable(!database.getProject().isScanning(), createDiagItem);
			}

		}
		else
		{
			// if the project is not verification project
			if(database.getProject().getConversionStatus() == ConversionStatus.ABORTED)
			{
				// An aborted conversion is checked before post-conversion mode, so after an abort
				// only isADCSDone decides.
				if(database.isADCSDone()) {
					setEnable(true, createDiagItem);
				} else {
					setEnable(false, createDiagItem);
				}	
			}
			else if (database.getProject().isPostConversionMode()) {
				setEnable(true, createDiagItem);
			}

			else if(database.getProject().isConverting())
			{// if the project is converting, enable the item depending on the conversion state.
				if(database.isADCSDone()){
					setEnable(true, createDiagItem);
				} else {
					// While converting without ADCS done, the conversion model decides.
					setEnable(DBConvertor.getConvertor(database.getProject()).getModel().enableCreateDiag(), createDiagItem);
				}
			}
			else if(database.getProject().isBulkCleansingInProcess())
			{
				setEnable(false, createDiagItem);
			}
			else
			{
				setEnable(!database.getProject().isScanning(), createDiagItem);
			}
		}

	}
	
}
