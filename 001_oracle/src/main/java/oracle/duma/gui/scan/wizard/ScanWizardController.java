package oracle.duma.gui.scan.wizard;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

import oracle.bali.ewt.wizard.WizardDialog;
import oracle.duma.gui.common.DBObjectNode;
import oracle.duma.gui.common.Node;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.ProjectNode;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.scan.ScanTranslations;
import oracle.duma.gui.scan.plan.TableScanPlan;
import oracle.ide.Ide;

/**
 * ScanWizardController takes care of constructing the ScanWizard
 */
public class ScanWizardController
{
    public static final String DATA_DICTIONARY_TABLES = "Tables in Data Dictionary";
        
    private ScanWizard m_wizard;
    
    private boolean refreshScanPlan = false;
    
    //make sure if the custom scan or scan all is called.
    private boolean m_isCustomized = false;
    
    // by default, just scan. not scan before conversion
    private boolean m_isScanBeforeConversion = false; 

    private ArrayList<ScanWizardPage> m_pages = new ArrayList<ScanWizardPage>();
    
    private ScanPlanPage sppage;
    
    private ProjectNode m_pnode;
    
    //Global wizard dialog window
    private static WizardDialog m_dialog;
    
    /**
     * The most recently created controller, replaced on every successful start.
     * setLogCheckBoxStatus and getController act on this instance.
     */
    private static ScanWizardController m_controller;
    
    //indicate if rowids should be collected or not
    private boolean rowid_to_collect=true;
    
    private TreePath[] m_selections;

    private int m_checkNodeType;
    
    private SelectionPage m_spage;

    private static ResourceBundle s_bundle =
        ResourceBundle.getBundle(ScanTranslations.class.getName());

    
    //**********************************************************
    // public static methods to start scanning wizard
    //**********************************************************
    
    /**
     * run the scan wizard starting from welcome page,<br>
     * project node is checked, this call assumes DB scanner used to determine<br>
     * which method, general or open, will be used to read metadata
     */
    public static void runScanWizard() {
        // Index 0 is the welcome page. The page order comes from the constructor: welcome,
        // parameter, then selection (only if not customized), then scan plan.
        runCustomizedWizard( Node.PROJECT_NODE, null, false, 0, null, null, true, true );
    }
    
    /**
     * run the scan wizard starting from parameter page,<br>
     * passed node is checked, this call assumes DB scanner used to determine<br>
     * which method, general or open, will be used to read metadata
     */
    public static void runScanWizard(DBObjectNode node) {    
        TreePath[] selections = new TreePath[]{ (node).getTreePath()};
        // Index 1 is the parameter page, which is always second in m_pages.
        runCustomizedWizard( node.getNodeType(), selections, false, 1, null, null, true, true );
    }
    
    /**
     * run the scan wizard starting from parameter page,<br>
     * passed treepath is checked, this call assumes DB scanner used to determine<br>
     * which method, general or open, will be used to read metadata
     */
    public static void runScanWizard(DBObjectNode node, TreePath treePath) {    
        TreePath[] selections = new TreePath[] {treePath};
        runCustomizedWizard( node.getNodeType(), selections, false, 1, null, null, true, true );
    }
    
    /**
     * run the scan wizard,<br>
     * if param is migration properties of a mappable object, start scan for it, else start scan for project,<br>
     * this call assumes DB scanner used to determine<br>
     * which method, general or open, will be used to read metadata
     */
    public static void runScanWizard(MigrationProperties param) {
    	// If no node is found, or it is neither a project node nor a DB object node, no wizard is
    	// opened.
    	Node node = ProjectTree.getProjectTree().findNode(param);
    	if(node != null){
    		if(node instanceof ProjectNode){
    			runScanWizard();
    		}else if(node instanceof DBObjectNode){
    			runScanWizard((DBObjectNode)node);
    		}
    	}
    }
    
    /**
     * run the scan wizard starting from parameter page,<br>
     * passed node is checked, this call assumes DB scanner used to determine<br>
     * which method, general or open, will be used to read metadata<br>
     * needScanBeforeConversion indicate if allows conversion after scanning
     */
    public static void runScanWizard(DBObjectNode node, boolean needScanBeforeConverison, boolean allowOpenScan) {
        TreePath[] selections = new TreePath[]{ (node).getTreePath()};
        // Only this entry point passes non-null Booleans, so only it presets the ParameterPage
        // checkboxes. It also disables popup info.
        runCustomizedWizard( node.getNodeType(), selections, false, 1, Boolean.valueOf(needScanBeforeConverison), Boolean.valueOf(allowOpenScan), true, false );
    }
    
    /**
     * run the scan wizard starting from parameter page,<br>
     * passed nodes are checked, this call assumes DB scanner used to determine<br>
     * which method, general or open, will be used to read metadata
     */
    public static void runScanWizard(List<Node> nodes) {
        // With false, the passed nodes are used as selections but are not checked in the selection
        // tree.
        runScanWizard(nodes, Boolean.valueOf(false));
    }
    
    /**
     * run the scan wizard starting from parameter page,<br>
     * passed nodes are checked, this call assumes DB scanner used to determine<br>
     * which method, general or open, will be used to read metadata<br>
     * if needCheckNode is true then it will check the GUI checkbox
     */
    public static void runScanWizard(List<Node> nodes, Boolean needCheckNode) {
        // A null or empty list opens no wizard. needCheckNode is unboxed, so it must not be null.
        if( nodes != null && nodes.size()>0 ) {
            TreePath[] selections = new TreePath[nodes.size()];
            for( int i=0; i< nodes.size(); i++ ) {
                selections[i] = nodes.get(i).getTreePath();
            }
            // The node type is always TABLE_NODE, whatever kinds of nodes were passed.
            runCustomizedWizard( Node.TABLE_NODE, needCheckNode.booleanValue(),selections, false, 1, null, null, true, true );
        }
    }
    
    /**
     * run the scan wizard starting from parameter page,<br>
     * passed nodes and their child nodes from the migration properties<br>
     * are checked
     */
    public static void runScanWizard(DBObjectNode node, Set<ColumnProperties> properties) {
        //first load children nodes if they have not been loaded
        node.loadChildren();
        
        // Only children whose migration properties are in the set are selected. If none match, the
        // wizard still opens, with an empty selection array.
        List<TreePath> pathlist = new ArrayList<TreePath>();
        //then collect the child nodes whose properties are in the set
        for( int i=0; i< node.getChildCount(); i ++ ) {
            DBObjectNode child = (DBObjectNode)node.getChildAt(i);
            if( properties.contains(child.getMigrationProperties()) ) {
                pathlist.add(child.getTreePath());
            }
        }
        TreePath[] selections = pathlist.toArray(new TreePath[0]);
        runCustomizedWizard( Node.COLUMN_NODE, selections, false, 1, null, null, true, true );
    }
    
    /**
     * run the scan wizard starting from welcome page,<br>
     * if customized = true then the customized scan starts and the selection page is skipped,<br>
     * this call assumes DB scanner used to determine<br>
     * which method, general or open, will be used to read metadata
     */
    public static void runCustomizedWizard(boolean customized, boolean custom_assign_method) {
        // Customized scans open with popup info off. A customized controller has no SelectionPage,
        // so index 0 is still the welcome page.
        runCustomizedWizard( Node.PROJECT_NODE, null, customized, 0, null, null, custom_assign_method, false );
    }
    
    /**
     * run the scan wizard starting from welcome page,<br>
     * if customized = true then the customized scan starts and the selection page is skipped,<br>
     * scanBeforeConversion marks the scan as a scan before conversion.
     */
    public static void runCustomizedWizard(boolean customized, boolean custom_assign_method, boolean scanBeforeConversion) {
    	runCustomizedWizard( Node.PROJECT_NODE, null, customized, 0, null, null, custom_assign_method, false, scanBeforeConversion );
    }
    	
    /**
     * This is the same startup as the needCheckNode variant, except that it sets
     * scanBeforeConversion. It also never checks the passed selections.
     */
    private static void runCustomizedWizard( int node_type, TreePath[] selections, boolean customized, int selected_page_index, Boolean needScanBeforeConversion, Boolean allowOpenScan, boolean custom_assign_method, boolean popupInfo, boolean scanBeforeConversion ) {
            ProjectNode projectNode = ProjectTree.getProjectTree().getConnectedProjectNode();
            // A project that is not connected gets an error dialog. No controller is created, and
            // m_controller keeps any previous instance.
            if( projectNode != null && projectNode.getProject().isConnected() ) {
                //create controller
                m_controller = new ScanWizardController(projectNode, node_type, selections, customized, popupInfo);
                // Set after construction, since the constructor does not take this flag.
                m_controller.setScanBeforeConversion(scanBeforeConversion);
                
                //select scanBeforeConverison checkbox and open scan by default
                if( needScanBeforeConversion != null && allowOpenScan !=null )
                	ScanWizardController.setLogCheckBoxStatus(needScanBeforeConversion.booleanValue(), allowOpenScan.booleanValue());
                
                //initialize wizard model
                ScanWizard wizard = m_controller.getWizard();
                // Pages and the selection listener must be added before a page can be selected by
                // index.
                wizard.initWizard();
                wizard.selectPage(m_controller.m_pages.get(selected_page_index));
                
                //set scan method
                projectNode.getProject().getDatabase().getDBScanner().setAssignMethod(custom_assign_method);

                //start global wizard's dialog window
                m_dialog = new WizardDialog(wizard, Ide.getMainWindow(), true);
                // Cleared again by doCancel, or by finish when the plan list is empty.
                projectNode.getProject().setBeforeScanning(true);
                m_dialog.setTitle(s_bundle.getString("SCAN_WIZARD_TITLE"));
                m_dialog.runDialog();
            }else{            
                JOptionPane.showMessageDialog(Ide.getMainWindow(), s_bundle.getString("NOT_CONNECT_TO_DATABASE"), s_bundle.getString("START_WIZARD_ERROR"), JOptionPane.ERROR_MESSAGE);
            }
    }
    
    /**
     * Every eight-argument caller gets needCheckNode false. Only runScanWizard(List, Boolean) can
     * pass true.
     */
    private static void runCustomizedWizard( int node_type, TreePath[] selections, boolean customized, int selected_page_index, Boolean needScanBeforeConversion, Boolean allowOpenScan, boolean custom_assign_method, boolean popupInfo ) {
    	//by default, the passed selections are not checked
    	runCustomizedWizard(node_type,false,selections,customized,selected_page_index,needScanBeforeConversion,allowOpenScan,custom_assign_method,popupInfo);
    }
    
    private static void runCustomizedWizard( int node_type, boolean needCheckNode, TreePath[] selections, boolean customized, int selected_page_index, Boolean needScanBeforeConversion, Boolean allowOpenScan, boolean custom_assign_method, boolean popupInfo ) {
        ProjectNode projectNode = ProjectTree.getProjectTree().getConnectedProjectNode();
        if( projectNode != null && projectNode.getProject().isConnected() ) {
            //create controller
            m_controller = new ScanWizardController(projectNode, needCheckNode, node_type, selections, customized, popupInfo);
            
            //select scanBeforeConverison checkbox and open scan by default
            if( needScanBeforeConversion != null && allowOpenScan !=null )
                    ScanWizardController.setLogCheckBoxStatus(needScanBeforeConversion.booleanValue(), allowOpenScan.booleanValue());
            
            //initialize wizard model
            ScanWizard wizard = m_controller.getWizard();
            wizard.initWizard();
            wizard.selectPage(m_controller.m_pages.get(selected_page_index));
            
            //set scan method
            projectNode.getProject().getDatabase().getDBScanner().setAssignMethod(custom_assign_method);

            //start global wizard's dialog window
            m_dialog = new WizardDialog(wizard, Ide.getMainWindow(), true);
            projectNode.getProject().setBeforeScanning(true);
            m_dialog.setTitle(s_bundle.getString("SCAN_WIZARD_TITLE"));
            m_dialog.runDialog();
        }else{            
            JOptionPane.showMessageDialog(Ide.getMainWindow(), s_bundle.getString("NOT_CONNECT_TO_DATABASE"), s_bundle.getString("START_WIZARD_ERROR"), JOptionPane.ERROR_MESSAGE);
        }
}
    
    
    //*************************************************************
    // end public methods to start scanning wizard
    //*************************************************************
    
    
    private ScanWizardController( ProjectNode projectNode, int checkNodeType, TreePath[] selections, boolean customized, boolean isPopupinfo) {
    	this( projectNode, false, checkNodeType, selections, customized, isPopupinfo );
    }
    
    /**
     * Page order sets the indices used by the launchers: 0 welcome, 1 parameter. The scan plan
     * page is always last.
     */
    private ScanWizardController( ProjectNode projectNode, boolean needCheckNode, int checkNodeType, TreePath[] selections, boolean customized, boolean isPopupinfo) {
        m_pnode = projectNode;
        m_wizard = new ScanWizard(this,isPopupinfo);
        m_selections = selections;
        m_checkNodeType = checkNodeType;
        setCustomized(customized);
        
        // Clears the shared selection tree before new checks are applied, so checks from an
        // earlier run do not carry over.
        ScanSelectionTree.cleanTree();
        
        //if selections are passed in, check their nodes
        if( selections != null && needCheckNode ) {
            ScanSelectionTree selectionTree = this.getSelectionTree();
            selectionTree.setCheckedNodes(selections);
        }
        
        //initialize all sub pages
        ScanWelcomePage wp = new ScanWelcomePage(this);
        wp.initPage();
        this.addPage(wp);
        
        //add parameter page, with the max age parameter for a customized scan
        ParameterPage pp = new ParameterPage(this);
        // The max age parameter is added only for customized scans, before initPage builds the
        // page.
        pp.setAddMaxAgeParameter(customized);
        pp.initPage();
        this.addPage(pp);
        
        //if not customized, then add by default
        if( !customized ) {
            SelectionPage sp = new SelectionPage(this);
            m_spage = sp;
            sp.setLabel(m_spage.getPageLabel());
            this.addPage(sp);
        }
        
        sppage = new ScanPlanPage(this);
        sppage.initPage();
        this.addPage(sppage);
    }
    
    public ScanWizard getWizard() {
        return m_wizard;
    }
    
    public WizardDialog getGUI() {
        return m_dialog;
    }
    
    
    public ProjectNode getProjectNode() {
        return m_pnode;
    }
    
    /**
     * Returns a copy of the plan page's list, or null if the plan page or its panel is missing.
     * Callers treat null differently from an empty list.
     */
    public ArrayList<TableScanPlan> getPlanList() {
        if( sppage != null && sppage.getScanPlanPanel() != null )
            return new ArrayList<TableScanPlan>(sppage.getScanPlanPanel().getPlanList());
        return null;
    }

    public boolean isCustomized() {
        return m_isCustomized;
    }

    public void setCustomized(boolean isCustomized) {
        m_isCustomized = isCustomized;
    }

	public boolean isScanBeforeConversion() {
		return m_isScanBeforeConversion;
	}

	public void setScanBeforeConversion(boolean isScanBeforeConversion) {
		m_isScanBeforeConversion = isScanBeforeConversion;
	}

	public static ScanWizardController getController() {
        return m_controller;
    }
	
	public ScanSelectionTree getSelectionTree(){
		return getSelectionTree(getSelections());
	}
	
	/**
	 * When the project is not connected, shows an error dialog and returns null. Callers that use
	 * the tree directly must handle that.
	 */
	public ScanSelectionTree getSelectionTree(TreePath[] selections) {
        if( m_pnode != null && m_pnode.getProject().isConnected() ) {
            return ScanSelectionTree.getScanSelectionTree(selections, m_pnode);
        }
        else{
            JOptionPane.showMessageDialog(Ide.getMainWindow(), s_bundle.getString("NOT_CONNECT_TO_DATABASE"), s_bundle.getString("START_WIZARD_ERROR"), JOptionPane.ERROR_MESSAGE);
        }
        return null;
    }
	
	public oracle.duma.gui.common.Project getProject() {
		return getProjectNode().getProject();
	}

	public boolean isRowidToCollect() {
		return rowid_to_collect;
	}

	public void setRowidToCollect(boolean rowidToCollect) {
		rowid_to_collect = rowidToCollect;
	}

	public boolean isRefreshScanPlan() {
		return refreshScanPlan;
	}

	public void setRefreshScanPlan(boolean refreshScanPlan) {
		this.refreshScanPlan = refreshScanPlan;
	}
	
    public List<ScanWizardPage> getPages() {
        return this.m_pages;
    }
    
    public void addPage(ScanWizardPage page) {
        m_pages.add(page);
    }
    
    /**
     * Acts on the most recently created controller, not the instance it is called for, and sets
     * every ParameterPage in it.
     */
    public static void setLogCheckBoxStatus(boolean needScanBeforeConversion, boolean needOpenScan) {
        List<ScanWizardPage> pages = m_controller.m_pages;
        for( ScanWizardPage page : pages ) {
        	if( page instanceof ParameterPage ) {
        		((ParameterPage)page).setLogCheckBoxStatus(needScanBeforeConversion, needOpenScan);
        	}
        }
    }

	public TreePath[] getSelections() {
		return m_selections;
	}

	public int getCheckedNodeType() {
		return m_checkNodeType;
	}

	public SelectionPage getSpage() {
		return m_spage;
	}
}
