/*
 * Builds a wizard page that shows migration objects in a check-box tree table so the user can pick
 * tables and columns to cleanse. goToPage asks the model for a node filter and then calls
 * initContent. initContent rebuilds the tree from the model's root properties, lays it out with a
 * tooltip reminder, and preloads folder children under a progress monitor. While nodes are
 * inserted, the tree table model uses the shared filter to hide objects or to show them with a
 * disabled check box. On validation, a post-order walk copies checked tables and columns into the
 * model, and an empty result cancels the wizard event.
 */
package oracle.duma.gui.cleansing.bulk;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import oracle.bali.ewt.event.Cancelable;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardValidateListener;
import oracle.duma.data.common.Column;
import oracle.duma.gui.cleansing.CleansingTranslations;
import oracle.duma.gui.common.AggregateMVNode;
import oracle.duma.gui.common.AppFolderNode;
import oracle.duma.gui.common.ColumnNode;
import oracle.duma.gui.common.DUMAContext;
import oracle.duma.gui.common.DataDicNode;
import oracle.duma.gui.common.ExtBoolean;
import oracle.duma.gui.common.FolderNode;
import oracle.duma.gui.common.Node;
import oracle.duma.gui.common.ProjectNode;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.TableNode;
import oracle.duma.gui.common.UserNode;
import oracle.duma.gui.common.components.ProgressMonitor;
import oracle.duma.gui.common.properties.AppFolderProperties;
import oracle.duma.gui.common.properties.CleanseAction;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.DataDicProperties;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.common.properties.SchemaProperties;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.panel.PanelTranslations;
import oracle.duma.gui.util.DUMAIcon;
import oracle.duma.gui.util.GuiUtil;
import oracle.ide.controls.JTreeTable;
import oracle.ide.controls.TreeTableModel;
import oracle.ide.help.HelpInfo;

class ObjectSelectionPage extends AbstractBulkCleansingWizardPage
{
    /**
     * Rebuilt by generateTreeTable on each initContent call, and registered there as its own
     * tree's will-expand listener.
     */
    private SelectionTreeTable m_treeTable;
    
    /**
     * Root of the selection tree. Its class depends on the kind of MigrationProperties the model
     * returns: a database root, a schema user node or a single table node. The loader and
     * selection walks both start from it.
     */
    private FolderNode m_rootNode;
    
    /**
     * Stateless, so one instance is reused for every preload walk.
     */
    private NodeLoaderFilter m_nodeLoaderFilter = new NodeLoaderFilter();
    
    /**
     * Set in goToPage before initContent runs. SelectionTreeTableModel.insertNodeInto reads it for
     * every FolderNode inserted, so it must be assigned before any node reaches the model.
     */
    private BaseNodeFilter m_nodeFilter;
      
    /**
     * Static, so one label instance is shared by every page object and re-added to the content
     * pane on each initContent.
     */
    private static JLabel toolTipsRemindLabel = new JLabel(m_bundle.getString("BCOS_OBJECT_SELECTION_TOOLTIPS_REMINDER_LABEL")); 
    
    public ObjectSelectionPage(final BulkCleansingModel bulkCleansingModel)
    {
       super(bulkCleansingModel);
       
       // Validation blocks leaving the page until the user's check marks have been turned into the
       // model's table and column lists. It cancels the event when nothing usable was picked.
       this.addWizardValidateListener(new WizardValidateListener()
      {
         public void wizardValidatePage(final WizardEvent e)
         {
        	// validate.
        	new ProgressMonitor(DialogConstants.LABEL_LOADING) {
        		@Override
        	   	public boolean abort()
        	   	{
        			((Cancelable)e).cancel();
        			return super.abort();
        		}
        	}.invokeAndWait( new Runnable()
        	   {
        		   public void run()
    	           {
        			   // Order matters: getSelectionNodes fills the model's table and column
        			   // lists, and buildWrapperList builds the wrapper list from them, so
        			   // swapping the calls would build from stale or empty lists.
        			   getSelectionNodes();
        			   getModel().buildWrapperList();
    	           }
        	   });
        	   
        	   
        	   // An empty wrapper list means no eligible table or column was checked. The user is
        	   // told to select nodes, and the event is cancelled so the page stays put.
        	   if(getModel().getTablesWrapperList().size() == 0)
        	   {
        		   JOptionPane.showMessageDialog(getGUI(),
        				   						 GuiUtil.createMoreMessage(m_bundle.getString("BCOS_SELECT_NODES_TITLE"),null),
        				   						 m_bundle.getString("ERROR"),
        				   						 JOptionPane.ERROR_MESSAGE);
        		  ((Cancelable)e).cancel();
        		   
        	   }
         }
      });
    }
    
    @Override
    public HelpInfo getHelpInfo()
    {
    	return new HelpInfo("DUMAC11139");
    }
    
    @Override
    public void initContent()
    {
       // Clears the previous layout, because goToPage calls this each time the page is entered and
       // would otherwise stack duplicate trees.
       m_contentPane.removeAll();
       
       // The tree must exist before the layout below, which wraps m_treeTable in a scroll pane.
       generateTreeTable();
       setTreeSelection();
       
       m_contentPane.setLayout(new GridBagLayout());

       int row = 0;
       
       
       //add the tree to the panel.
       GridBagConstraints gc = null;
       
       // Row 1 holds the tree, spanning all columns with weights 1.0/1.0 and fill BOTH, so it
       // takes all spare space in both directions.
       gc = new GridBagConstraints(0,++row,GridBagConstraints.REMAINDER,1,1.0,1.0,GridBagConstraints.WEST,GridBagConstraints.BOTH, new Insets(0,10,0,22),0,0);      
       m_contentPane.add(new JScrollPane(m_treeTable),gc);
       
       // Row 2 holds the tooltip reminder label in column 0, widened by an internal horizontal
       // padding of 80 pixels.
       GridBagConstraints gridBagConstraints_tips_label = new GridBagConstraints(0, ++row, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, 
        		   																  new Insets(6, 10, 0, 0), 80, 0);
       GridBagConstraints gridBagConstraints_glue_label = new GridBagConstraints(1, row, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, 
         		   																	new Insets(6, 8, 0, 22), 0, 0);       
       
       m_contentPane.add(toolTipsRemindLabel, gridBagConstraints_tips_label);  
       // gridx goes from 1 to 2, and fill and weightx are overridden, so the glue sits right of
       // the label and absorbs leftover horizontal space on that row.
       gridBagConstraints_glue_label.gridx++;
       gridBagConstraints_glue_label.fill = GridBagConstraints.BOTH;
       gridBagConstraints_glue_label.weightx = 1.0;
       m_contentPane.add(Box.createGlue(), gridBagConstraints_glue_label);
       
       
       // Preloads folder children after layout, under a progress monitor, so the user sees a
       // loading indicator instead of a frozen page.
       new ProgressMonitor(DialogConstants.LABEL_LOADING) {
    	   @Override
    	   	public boolean abort()
    	   	{
    		   
    		   // If loading is aborted the tree may be incomplete, so both Next and Back are
    		   // disabled for this page.
    		   ObjectSelectionPage.this.setCanAdvance(false);
    		   ObjectSelectionPage.this.setCanGoBack(false);
    		   return super.abort();
    	   	}
       }.invokeAndWait(new Runnable()
       {
           public void run()
           {
        	   FolderNode root = m_rootNode;
        	   
        	   NodeLoaderFilter filter = m_nodeLoaderFilter;
        	   
        	   // A null root, such as when the model's root properties match none of the three
        	   // kinds handled in generateTreeTable, leaves nothing to preload.
        	   if(root == null)
        	   {
        		   return ;
        	   }
        	   
        	   // The same NodeLoaderFilter is passed as both the filter and the operator of the
        	   // pre-order walk.
        	   root.preorderTraverse(m_rootNode, filter, filter);
           }
       });
       
     }
    
    private void setTreeSelection()
    {
    	
    }
    
    private void generateTreeTable()
    {
        final ProjectTree tree = ProjectTree.getProjectTree();
        ProjectNode projectNode = tree.getConnectedProjectNode();
        // The model's root properties decide the kind of tree; m_bulkCleansingModel is used
        // directly for the database case.
        MigrationProperties migProps = getModel().getRootNode();

        if ( migProps instanceof DatabaseProperties )
        {
            // Database roots use the local SelectionTreeRootNode, which loads its children as it
            // is built; the loadChildren(true) call then returns early through its isLoaded check.
            m_rootNode = new SelectionTreeRootNode(m_bulkCleansingModel.getDBProperties());
            m_rootNode.loadChildren(true);
        }
        else if ( migProps instanceof SchemaProperties )
        {
            m_rootNode = new UserNode(projectNode, (SchemaProperties)migProps);
        }
        else if ( migProps instanceof TableProperties )
        {
            m_rootNode             = new TableNode(projectNode, (TableProperties)migProps);
        }

        // Makes the root itself checkable, so checking it can stand for checking everything below
        // it.
        m_rootNode.setCheckAble(true);
        m_rootNode.setCheckBoxEnabled(true);
        
        final SelectionTreeTableModel treeTableModel = new SelectionTreeTableModel(m_rootNode);
        m_treeTable = new SelectionTreeTable(treeTableModel);
        // The root is attached to the new tree before its children are loaded and before it is
        // expanded.
        m_rootNode.setTree(m_treeTable.getTree());
        m_rootNode.loadChildren();
        m_rootNode.expandNode();

       
        // The table listens to its own tree so that expansion is passed to the node's
        // nodeWillExpand, and skipped while the main connection is down.
        m_treeTable.getTree().addTreeWillExpandListener(m_treeTable);
    }
    
    /**
     * Resets the model's column and table lists and refills them from the current check-box
     * states. It walks the tree in post-order with NodeSelectionFilter, which accepts every node.
     */
    public void getSelectionNodes()
    {
    	try
        {
    	   getModel().clearColumnsTablesForCleansing();
           FolderNode root = m_rootNode;
                       
           NodeSelectionFilter filter = new NodeSelectionFilter();
           
           root.postorderTraverse(m_rootNode, filter, filter);
        }
        catch(Exception e)
        {   
        	
        }
    }
    
    
    @Override
    public void goToPage()
    {    	
       // Must run before initContent: the filter fetched next is what SelectionTreeTableModel
       // consults while initContent inserts nodes.
       m_bulkCleansingModel.generateNodeFilter();
       m_nodeFilter = m_bulkCleansingModel.getNodeFilter();

       initContent();
    }
    
    @Override
    public void leavePage()
    {
       
    }

    @Override
    public String getLabel()
    {
       return m_bundle.getString("BCOS_OBJECT_SELECTION_LABEL");
    }
    
    @Override
    public String getPageTitle()
    {
       return m_bundle.getString("BCOS_OBJECT_SELECTION_TITLE");
    }
    
    /**
     * Pre-order helper for initContent that loads folder children ahead of time, so expanding
     * nodes later needs no extra loading.
     */
    private static class NodeLoaderFilter implements Node.NodeOperator, Node.NodeSelectionFilter
    {
		public void operate(Node node)
		{
			loadChildren(node);
		}    
		
		/**
		 * Rejects aggregate materialized-view nodes and table nodes; every other node is accepted.
		 */
		public boolean accept(Node node)
		{
			if ( node instanceof AggregateMVNode )
	        {
	            return false;
	        }
	        // Tables are not loaded by this filter.
	        else if ( node instanceof TableNode )
	        {
	            return false;
	        }
	       
			return true;
		}
		
		private void loadChildren(Node node)
		{
			// Only folder nodes can load children; loadChildren(true) is the same ignore-rules
			// variant that generateTreeTable uses on the root.
			if ( node instanceof FolderNode )
	        {
	            ((FolderNode)node).loadChildren(true);
	        }
		}
    }
    

    /**
     * Runs the same guarded pre-order preload as initContent, returning false for a null root and
     * true after the walk.
     */
    private class NodeLoderCallable implements Callable<Boolean>
    {

		@Override
		public Boolean call() throws Exception
		{
			FolderNode root = m_rootNode;
     	   
     	   NodeLoaderFilter filter = m_nodeLoaderFilter;
     	   
     	   if(root == null)
     	   {
     		   return false;
     	   }
     	   
     	   root.preorderTraverse(m_rootNode, filter, filter);
     	   
     	   return true;
		}
    	
    }
    
    /**
     * Tree root used when the model's root is a whole database. It shows the project name and
     * lists only data-dictionary and application folders, each taken from the database properties'
     * children.
     */
    private class SelectionTreeRootNode extends FolderNode 
    {

       private static final long serialVersionUID = 1L;

       DatabaseProperties m_dbp = null;

       public SelectionTreeRootNode(DatabaseProperties dbProps)
       {
       	this.m_dbp = dbProps;

       	// The root is checkable so checking it can propagate to its folders; it loads its children
       	// at once in the constructor.
       	setCheckAble(true);
       	setCheckBoxEnabled(true);
       	
       	try
           {
              this.loadChildrenImpl();
           }
           catch (SQLException e1)
           {
        	 	           
           }
       }

       @Override
       public Node getRoot()
       {
          return this;
       }

       @Override
       public String getText()
       {
          return m_dbp.getProject().getProjectName();
       }


       @Override
       public MigrationProperties getMigrationProperties()
       {
          return this.m_dbp;
       }

       @Override
       protected void  loadChildrenImpl() throws SQLException
       {
          // Guard that makes the load idempotent: generateTreeTable's loadChildren(true) and later
          // expansions can call this again after the constructor already loaded.
          if ( this.isLoaded() )
             return;

          DatabaseProperties dbProps = m_dbp;
          
          m_dbp.loadChildren();

          ProjectNode projectNode = ProjectTree.getProjectTree().getConnectedProjectNode();

          ExtBoolean isRepoInstalled = dbProps.isRepositoryInstalled();
          boolean isValidRepo = dbProps.getProject().isRepositoryValid();

          // If the repository is already installed in the DB but is invalid
          // dont let any folders to be displayed in the tree.
          if (isRepoInstalled == ExtBoolean.Yes && isValidRepo == false)
          {
             this.setLoaded(true);
             return;
          }

          for (MigrationProperties p : dbProps.getChildren())
          {
             if ( p instanceof DataDicProperties )
             {
            	 final DataDicProperties dicProperties = (DataDicProperties)p;
            	 
            	 // Data-dictionary folders are shown but not selectable: the anonymous subclass is
            	 // a leaf, marks itself loaded without fetching anything, and always shows the
            	 // disabled unchecked icon.
            	 DataDicNode dicNode = new DataDicNode(projectNode, dicProperties){
            		 
            		 private static final long serialVersionUID = 1L;

            		 @Override
            		 public boolean isLeaf()
            		 {
            			 return true;
            		 }

            		 @Override
            		 public void loadChildren(boolean ignoreRules)
            		 {
            			this.setLoaded(true);
            		 }
            		 
            		 @Override
            		 protected void loadChildrenImpl() throws SQLException
            		 {
            			 this.setLoaded(true);
            		 }
            		 
            		 @Override
            		 public ImageIcon getIcon(boolean isExpanded)
            		 {
            			 return DUMAIcon.DISABLED_UNCHECK_FOLDER;
            		 }
            	 };
            	

                dicNode.setCheckAble(false);
                // Data-dictionary nodes are inserted at position 0 and are not checkable.
                this.insert(dicNode,0);
                dicNode.setParent(this);
             }
             else if ( p instanceof AppFolderProperties )
             {
            	 final AppFolderProperties folderProperties = (AppFolderProperties)p;
                AppFolderNode folderNode = new AppFolderNode(projectNode, folderProperties);
                // Application folders are inserted at position 1 and are made checkable with an
                // enabled box, so they can be picked for cleansing.
                this.insert(folderNode, 1);
                folderNode.setCheckAble(true);
                folderNode.setCheckBoxEnabled(true);
                folderNode.setParent(this);
             }
          }
          // Marked loaded even when dbProps has no children, so a repeat call does no work.
          this.setLoaded(true);
       }
       
       
       @Override
       public ImageIcon getIcon(boolean isExpanded) 
       {
           // Status 2 maps to the half-checked icon, 1 to checked and 3 to unchecked; any other
           // status gives no icon.
           switch(getCheckBoxStatus()){
           
               case 2:
                   return GuiUtil.getIcon("half_check_db.png");
               case 1:
                    return GuiUtil.getIcon("check_db.png");
               case 3:
                   return GuiUtil.getIcon("uncheck_db.png");
               default:
                  return null;
           }
    }
    }
    
    
    /**
     * Maps table column indexes 0, 1 and 2 to the tree, data type and scheduled action columns.
     * getColumnCount is the number of constants, which is why the table sets widths for exactly
     * three columns.
     */
    private static enum SelectionTreeTableColumnHeader 
    {

        TreeNode(0), Datatype(1), ScheduledCleansingAction(2);

        int m_value;

        static ResourceBundle m_bundle = ResourceBundle.getBundle(CleansingTranslations.class.getName());
       
        private SelectionTreeTableColumnHeader(int value)
        {
            m_value = value;
        }

        public static int getIntValue(SelectionTreeTableColumnHeader type)
        {
            return type.m_value;
        }

        /**
         * Linear search over the three constants; any unknown index, such as 5 or -1, falls back
         * to TreeNode, so it gets an empty header and the tree column class.
         */
        public static SelectionTreeTableColumnHeader getColumnEnum(int value)
        {
            SelectionTreeTableColumnHeader[] values = SelectionTreeTableColumnHeader.values();
            for (SelectionTreeTableColumnHeader v : values)
            {
                if (v.m_value == value) { return v; }
            }

            return SelectionTreeTableColumnHeader.TreeNode;
        }

        public static String getColumnName(int value)
        {
            SelectionTreeTableColumnHeader columnHeader = SelectionTreeTableColumnHeader.getColumnEnum(value);
            switch (columnHeader)
            {
                // The tree column has an empty header.
                case TreeNode:
                    return "";
                case Datatype:
                    // The data type header comes from the PanelTranslations bundle, while the
                    // action header uses this enum's CleansingTranslations bundle.
                    return ResourceBundle.getBundle(PanelTranslations.class.getName()).getString("PROP_COLUMN_DATA_TYPE");
                case ScheduledCleansingAction:
                    
                    return m_bundle.getString("BULK_WIZARD_SELECTION_SCHEDULED_CLEANSING_ACTION");
                default:
                    return "";
            }
        }
    }
    
    /**
     * Shows each Node's own text, icon and tooltip instead of the default renderer's, which would
     * use the value's toString and the standard icons.
     */
    private class CellRenderer extends DefaultTreeCellRenderer 
    {

       private static final long serialVersionUID = 1L;

       @Override
       public Component getTreeCellRendererComponent(JTree tree,
                                                     Object value,
                                                     boolean sel,
                                                     boolean expanded,
                                                     boolean leaf,
                                                     int row,
                                                     boolean hasFocus)
       {
          JLabel component = (JLabel)super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

          // Values that are not Node keep the default text and icon from the super call.
          if ( value instanceof Node )
          {
             component.setText(((Node)value).getText());
             component.setIcon(((Node)value).getIcon(expanded));
             component.setToolTipText(((Node)value).getToolTipText());
          }
          return component;
       }
    }

    
    // Collects the selected tables and columns, skipping nodes that are
    // prohibited for bulk cleansing.
    private class NodeSelectionFilter implements Node.NodeSelectionFilter, Node.NodeOperator
    {
    	public boolean accept(Node node)
    	{
    		return true;
    	}
    	
 	    public void operate(Node node)
 	    {
 	    	// Tables only count when both checkable and enabled; prohibited tables get a disabled
 	    	// box in insertNodeInto, so they are never collected.
 	    	if(node instanceof TableNode && node.isCheckAble() && node.isCheckBoxEnabled())
 	    	{
 	    		// checked
 	    		if(node.getCheckBoxStatus() == 1)
 	    		{
 	    			// A checked table that is already loaded is not added as a whole; its column
 	    			// nodes are then picked up one by one below, since a checked owner table
 	    			// admits each of its enabled columns.
 	    			if(((TableNode)node).isLoaded())
 	    				return;
 	    			
 	    			final TableProperties props = ((TableNode)node).getMigrationProperties();
 	    			// A checked table that was never loaded goes into the table list as a whole.
 	    			getModel().getTableList().add(props);
 	    		}
 	    		// half checked
 	    		if(node.getCheckBoxStatus() == 2)
 	    		{
 	    			    return;
 	    		}
 	    	}
 	    	 
 	    	// Column nodes are assumed to have a TableNode parent, because of the cast below.
 	    	if(node instanceof ColumnNode)
 	    	{
 	    		// A column under a prohibited table is skipped even if it is checked itself.
 	    		if(!((TableNode)node.getParent()).isCheckBoxEnabled())
 				{
 					return;
 				}
 	    		
 	    		final ColumnProperties props = ((ColumnNode)node).getMigrationProperties();
 	    		Node ownerTableNode  = (Node)node.getParent();
 				// A column is collected when it is checkable and enabled and either it is checked
 				// or its owner table is checked. Example: table status 1 and column status 3 means
 				// the column is collected.
 				if(node.isCheckAble()&&node.isCheckBoxEnabled()&&(node.getCheckBoxStatus() == 1 || ownerTableNode.getCheckBoxStatus() == 1) )
 				{
 				   getModel().getColumnPropertiesList().add(props);
 				}
 			}	    	
 	    }
    }
    
    
    /**
     * Tree model for the selection table. Insertion is filtered through the page's node filter,
     * and the three columns show the tree, each column's data type and its scheduled cleansing
     * action.
     */
    private class SelectionTreeTableModel extends DefaultTreeModel implements TreeTableModel 
    {

       private static final long serialVersionUID = 1L;

       public SelectionTreeTableModel(TreeNode root)
       {
          super(root);
       }

       @Override
       public void insertNodeInto(MutableTreeNode newChild, MutableTreeNode parent, int index)
       {
          insertNodeInoImp (newChild,parent,index);
       }

       private void insertNodeInoImp(MutableTreeNode newChild, MutableTreeNode parent, int index)
       {
          // Only FolderNode children are filtered; any other node type is inserted unconditionally
          // in the else branch.
          if ( newChild instanceof FolderNode )
          {
             final MigrationProperties props = ((FolderNode)newChild).getMigrationProperties();
             // Rejected objects never enter the model, so they are neither shown nor traversed by
             // the selection walk.
             if(m_nodeFilter.isAccepted(props))
             {
            	   super.insertNodeInto(newChild, parent, index);
        	     
            	   // Columns inserted through the model become checkable so they can be picked one
            	   // by one.
            	   if ( newChild instanceof ColumnNode )
            	   {
                  	    ((ColumnNode)newChild).setCheckAble(true);
            	   }            	   
   
            	   Properties prop = new Properties();
            	   // The filter may keep an object visible but unselectable; it then fills the
            	   // Properties with a "ToolTip" entry giving the reason, which becomes the node's
            	   // tooltip and is shown by getToolTipText on hover.
            	   if ( m_nodeFilter.displayButNotForSelections(props, prop) )
            	   {
            		   ((FolderNode)newChild).setCheckBoxEnabled(false);
            		   ((FolderNode)newChild).setProhibited(true);
            		   // Set the tooltip.
            		   ((FolderNode)newChild).setToolTipText(prop.getProperty("ToolTip"));
            	   }
             }
          }
          else
          {
             super.insertNodeInto(newChild, parent, index);
          }
       }

       @Override
       public Class getColumnClass(int column)
       {
          // Only the tree column reports TreeTableModel.class; every other index, known or not,
          // reports String.
          SelectionTreeTableColumnHeader type = SelectionTreeTableColumnHeader.getColumnEnum(column);
          switch (type)
          {

             case TreeNode:
                return TreeTableModel.class;

             default:
                return String.class;
          }
       }

       @Override
       public int getColumnCount()
       {
          return SelectionTreeTableColumnHeader.values().length;
       }

       @Override
       public String getColumnName(int column)
       {
          return SelectionTreeTableColumnHeader.getColumnName(column);
       }

       @Override
       public Object getValueAt(Object node, int column)
       {
    	   // the tree column has no value.
          if ( column == 0 )
          {
             // Column 0 is drawn by the tree renderer, so the model returns an empty string for
             // it.
             return "";
          }
          // Only column nodes have values in the data type and action columns; every other node
          // returns an empty string.
          if ( node instanceof ColumnNode )
          {
             SelectionTreeTableColumnHeader type =  SelectionTreeTableColumnHeader.getColumnEnum(column);
             ColumnNode columnNode = (ColumnNode)node;
             Column c = columnNode.getDBobject();
             switch ( type )
             {
                case Datatype:
                   String dataType = c.getDataType();
                   String dataSemantic = "";
                   // Add the char semantic information.
                   if(c.isCharSemantic())
                   {
                	   dataSemantic = " CHAR";
                   }
                   
                   
                   // Keeps the part after the last dot. Example: "x.TEXT" with length 20 and char
                   // semantics gives " TEXT(20 CHAR)". A type with no dot is kept whole, since
                   // lastIndexOf returns -1 and +1 gives 0.
                   dataType = dataType.substring(dataType.lastIndexOf('.')+1);
                   String value = dataType+"("+c.getLength()+dataSemantic+")";
                   return " "+value;
                case ScheduledCleansingAction:
                   // A column whose action is CleanseAction.None shows an empty cell; otherwise
                   // the action's description is shown with a leading space, as in the data type
                   // column.
                   if ( ((ColumnNode)node).getMigrationProperties().getCleanseAction().equals(CleanseAction.None) )
                   {
                      return "";
                   }
                   return " "+((ColumnNode)node).getMigrationProperties().getCleanseAction().getCleansingActionDesc();

             }
          }
          // for other nodes, nothing to do.
          return "";
       }

       @Override
       public boolean isCellEditable(Object node, int column)
       {
          // Only the tree column counts as editable, so editing is offered there and never in the
          // data type or action columns.
          return (getColumnClass(column) == TreeTableModel.class) ? true : false;
       }

       @Override
       public void setValueAt(Object value, Object node, int column)
       {
          
       }
    }
    
    /**
     * JTreeTable that is its own mouse, key and tree-will-expand listener. Check-box clicks,
     * tooltips and expansion are forwarded to the Node under the pointer or the selection.
     */
    private class SelectionTreeTable extends JTreeTable implements MouseListener, KeyListener, TreeWillExpandListener
    {
       private static final long serialVersionUID = 1L;

       private TreeTableModel m_treeTableModel;

       public SelectionTreeTable(TreeTableModel treeTableModel)
       {
          super(treeTableModel);

          m_treeTableModel = treeTableModel;
          // Installs the Node-aware renderer on the embedded tree so node texts, icons and
          // tooltips appear in the tree column.
          this.getTree().setCellRenderer(new CellRenderer());

          this.getTree().addMouseListener(this);
          this.setShowGrid(true);
          this.setRowSelectionAllowed(true);
          this.addKeyListener(this);
          // The widths need exactly three columns, which matches
          // SelectionTreeTableModel.getColumnCount.
          this.getColumnModel().getColumn(0).setPreferredWidth(200);
          this.getColumnModel().getColumn(1).setPreferredWidth(90);
          this.getColumnModel().getColumn(2).setPreferredWidth(90);

       }
       @Override
       public String getToolTipText(MouseEvent me)
       {
          // Hit-tests the embedded tree at the mouse point; a point off any node gives a null path
          // and so an empty tooltip.
          TreePath tp = this.getTree().getPathForLocation(me.getX(), me.getY());
          Node n = getNode(tp);
          if ( n != null && n.getToolTipText() != null )

             return n.getToolTipText();

          return "";
       }

       @Override
       public void treeWillExpand(TreeExpansionEvent event) throws ExpandVetoException
       {
          // With no main connection, expansion goes ahead without the node's nodeWillExpand hook,
          // so nothing is loaded from the database.
          if ( !DUMAContext.getContext().isMainConnectionAvailable() )
          {
             return;
          }

          // The node's hook may throw ExpandVetoException to stop the expansion.
          getNode(event.getPath()).nodeWillExpand(event);
       }

       @Override
       public void treeWillCollapse(TreeExpansionEvent event) throws ExpandVetoException
       {
          
       }

       public Node getNode(TreePath tp)
       {
          if ( tp != null )
          {
             // Every path component in this tree is expected to be a Node; a null path gives null.
             return (Node)tp.getLastPathComponent();
          }
          return null;
       }

       
       @Override
       public void mouseClicked(MouseEvent me)
       {
          
          
       }

       @Override
       public void mouseEntered(MouseEvent me)
       {
          Node n = getNode(this.getTree().getPathForLocation(me.getX(), me.getY()));

          if ( n != null )
          {
             n.mouseEntered(me);
          }
       }

       @Override
       public void mouseExited(MouseEvent me)
       {
          Node n = getNode(this.getTree().getPathForLocation(me.getX(), me.getY()));

          if ( n != null )
          {
             n.mouseExited(me);
          }
       }

       @Override
       public void mousePressed(MouseEvent me)
       {
          TreePath tp = this.getTree().getPathForLocation(me.getX(), me.getY());
          Node n = getNode(tp);

          if ( n != null )
          {
             // With no main connection only a ProjectNode reacts to clicks; other nodes are
             // ignored and the selection is left unchanged.
             if ( !DUMAContext.getContext().isMainConnectionAvailable() && !(n instanceof ProjectNode) )
             {
                return;
             }

             this.getTree().setSelectionPath(tp);
             Rectangle bounds = this.getTree().getPathBounds(tp);

             if ( n.isCheckAble() )
             {
                // The check box is taken as a square at the row's left edge, with sides one pixel
                // larger than the row height. Example: bounds (40,16,120,18) give a box covering x
                // 40 to 58 and y 16 to 34.
                Rectangle box = new Rectangle(bounds.x, bounds.y, bounds.height+1,bounds.height+1);

                if ( box.contains(me.getPoint()) )
                {
                   // Only the left button toggles the box; other buttons inside the box do
                   // nothing, and a press outside the box is a normal click on the node.
                   if ( SwingUtilities.isLeftMouseButton(me) )
                   {
                      n.checkBoxClicked(me);
                   }
                }
                else
                {
                   n.mouseClicked(me);
                }
                // Refreshes the node's display after any press on a checkable node, whether it
                // toggled or not.
                n.updateNodeGui();

             }
             else
             {
                n.mouseClicked(me);
             }
          }
       }

       @Override
       public void mouseReleased(MouseEvent me)
       {
          Node n = getNode(this.getTree().getPathForLocation(me.getX(), me.getY()));

          if ( n != null )
          {
             n.mouseReleased(me);
          }
       }

       @Override
       public void keyTyped(KeyEvent ke)
       {
    	   
       }

       @Override
       public void keyPressed(KeyEvent ke)
       {
          int key = ke.getKeyCode();
          int index = this.getSelectedRow();

          // Space toggles the check box of the selected row, but only for checkable, enabled
          // nodes, so prohibited objects cannot be checked from the keyboard; -1 means no row is
          // selected.
          if ( key == KeyEvent.VK_SPACE )
          {
             if ( index == -1 )
             {
                return;
             }
             TreePath tp = this.getTree().getPathForRow(index);
             Node n = this.getNode(tp);

             if ( n.isCheckAble() && n.isCheckBoxEnabled() )
             {
                // No MouseEvent exists for a key press, so null is passed to checkBoxClicked.
                n.checkBoxClicked(null);
             }
          }

          // the right arrow key expands the selected node.
          if ( ke.getKeyCode() == KeyEvent.VK_RIGHT && ke.getID() == KeyEvent.KEY_PRESSED )
          {
             // Expands only a collapsed selection, then reselects the folder and scrolls to it
             // through setFocus.
             TreePath tp = this.getTree().getSelectionPath();

             if ( this.getTree().isCollapsed(tp) )
             {
                this.getTree().expandPath(tp);
             }
             // this consumption avoids scrolling the nodes horizontally.
             ke.consume();
             Object o = tp == null ? null : tp.getLastPathComponent();

             if ( o != null && o instanceof FolderNode )
             {
                setFocus((FolderNode)o);
             }
          }

          // the left arrow key collapses the selected node.
          if ( ke.getKeyCode() == KeyEvent.VK_LEFT && ke.getID() == KeyEvent.KEY_PRESSED )
          {
             // Mirror of the right-arrow branch: collapses only an expanded selection and then
             // refocuses the folder.
             TreePath tp = this.getTree().getSelectionPath();

             if ( this.getTree().isExpanded(tp) )
             {
                this.getTree().collapsePath(tp);
             }
             // this consumption avoids scrolling the nodes horizontally.
             ke.consume();
             Object o = tp == null ? null : tp.getLastPathComponent();

             if ( o != null && o instanceof FolderNode )
             {
                setFocus((FolderNode)o);
             }
          }
       }

       @Override
       public void keyReleased(KeyEvent ke)
       {

       }

       /**
        * Builds the path by walking parents up to the model root and reversing the result. The
        * node must lie under that root, and each node below the root must be a FolderNode, because
        * of the cast.
        */
       private TreePath getTreePath(FolderNode node)
       {
          FolderNode current = node;
          ArrayList<Node> l = new ArrayList<Node>();
          while (current != m_treeTableModel.getRoot())
          {
             l.add(current);
             current = (FolderNode)current.getParent();
          }
          l.add(current);
          Collections.reverse(l);
          return new TreePath(l.toArray());
       }

       public void setFocus(FolderNode node)
       {
          // Scrolls the tree to the path, selects it and then scrolls the table to the node's row,
          // so tree and table stay in step after a keyboard expand or collapse.
          TreePath tp = getTreePath(node);
          this.getTree().scrollPathToVisible(tp);
          this.getTree().setSelectionPath(tp);
          int row = this.getTree().getRowForPath(tp);
          scrollToVisible(row, 10);
          scrollToVisible(row, 0);
       }
    }
    
    
}
