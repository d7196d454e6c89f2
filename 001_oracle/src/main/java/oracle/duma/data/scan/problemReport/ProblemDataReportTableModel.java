/*
 * Builds the tree-table model behind the problem data report: a tree of migration nodes whose rows
 * show per-node scan results in the columns of ScanReportColumn.PROBLEM_DATA_REPORT_COLUMNS. Nodes
 * enter the tree only through insertNodeInto, which drops any node that is not a FolderNode or
 * that the report filter rejects, and then sets its checkbox state and tooltip from whether ROWIDs
 * were collected. Cell values come straight from each node's scan result map, except the
 * UnsupportedConvertibleData column. That column adds a data dictionary convertible amount,
 * reduced by the filter's valid conversion counts, to an ANYDATA/ANYDATASET count that most node
 * kinds read through SQL on the project's connection. Query failures in the counting methods
 * return zero instead of propagating.
 */
package oracle.duma.data.scan.problemReport;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import oracle.duma.data.common.Column;
import oracle.duma.data.common.User;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.common.AggregateTableNode;
import oracle.duma.gui.common.AppFolderNode;
import oracle.duma.gui.common.ColumnNode;
import oracle.duma.gui.common.DataDicNode;
import oracle.duma.gui.common.FolderNode;
import oracle.duma.gui.common.TableNode;
import oracle.duma.gui.common.UserNode;
import oracle.duma.gui.common.properties.AggregateMVProperties;
import oracle.duma.gui.common.properties.AggregateTableProperties;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.DataDicProperties;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.common.properties.SchemaProperties;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.scan.ScanTranslations;
import oracle.duma.gui.scan.report.ScanReportColumn;
import oracle.duma.gui.scan.report.ScanReportFilter;
import oracle.ide.controls.TreeTableModel;

/**
 *  treemodel for the Problem Data Report
 *  
 */
public class ProblemDataReportTableModel extends DefaultTreeModel implements TreeTableModel {
	

	/** The report columns id who filter this model */
	private ScanReportColumn[] m_columns;	
	/**
	 * Cache of profile counts keyed by user name + table name + column name, concatenated with no
	 * separator; it is filled lazily by the column branch of getConvertibleDataAmountInDataDic and
	 * stays in place for the life of the model.
	 */
	private Map<String, Integer> m_columnProfileMap;
	
	/**
	 * Created in the constructor with the WITH_SOME_ISSUE type; it decides which nodes
	 * insertNodeInoImp admits and supplies the valid conversion counts subtracted in
	 * getConvertibleDataAmountInDataDic.
	 */
	private ScanReportFilter m_filter;
	
	 /** Cached reference to the NLS strings */
	  private ResourceBundle s_bundle = ResourceBundle.getBundle(ScanTranslations.class.getName());
	
	/** 
	 * Creates new instance of ProblemDataReportTableModel
	 * 
	 * @param root - the root of the tree.
	 */
	public ProblemDataReportTableModel(TreeNode root) {
		super(root);
		
		// Runs after the field initializers, so s_bundle is ready; only the root is styled here,
		// and every later child is styled when it is inserted. The root itself never passes
		// through the filter.
		this.updateNodeDisplay(root);
		
		//we have set a filter when create ProblemDataReportTableModel object
		m_filter = new ScanReportFilter();
		m_filter.setFilterType(ScanReportFilter.FilterType.WITH_SOME_ISSUE);
		m_columns = ScanReportColumn.PROBLEM_DATA_REPORT_COLUMNS;
	}
	
	/**
	 * update the node display, it contains set checkbox, set checkbox can be 
	 * clicked or not, and set tool tip text for node.
	 * 
	 * @param node
	 */
	private void updateNodeDisplay(TreeNode node){
		// Only FolderNodes carry MigrationProperties; any other node is left untouched.
		if(node instanceof FolderNode){
			// For a ColumnNode the parent of these properties must be a TableProperties, because
			// the cast below assumes it.
			MigrationProperties properties = ((FolderNode)node).getMigrationProperties();
			//set some node checkable
			if(node instanceof ColumnNode){				
				((ColumnNode)node).setCheckAble(true);
				//the column can not be selected when its table has no RowID collected.
				if(!((TableProperties)properties.getParent()).hasROWIDCollected()){
					((ColumnNode)node).setCheckBoxEnabled(false);
					((ColumnNode)node).setToolTipText(s_bundle.getString("EXPORT_PROBLEM_DATA_SELECTION_NO_ROWID_TOOLTIP"));
				}				
			}
			//set the node can not be selected when it is not collected RowID.
			if(node instanceof UserNode){
				// A user or table node keeps its checkbox enabled only when its own properties
				// report collected ROWIDs; otherwise the checkbox is disabled and the shared
				// no-ROWID tooltip explains why.
				if(!properties.hasROWIDCollected()){
					((UserNode)node).setCheckBoxEnabled(false);
					((UserNode)node).setToolTipText(s_bundle.getString("EXPORT_PROBLEM_DATA_SELECTION_NO_ROWID_TOOLTIP"));					
				}				
			}
			//set the node can not be selected when it is not collected RowID.
			if(node instanceof TableNode){
				if(!properties.hasROWIDCollected()){
					((TableNode)node).setCheckBoxEnabled(false);
					((TableNode)node).setToolTipText(s_bundle.getString("EXPORT_PROBLEM_DATA_SELECTION_NO_ROWID_TOOLTIP"));					
				}			 
			}
		}
	}
	
	/**
	 * Only the elements meet the filter's requirement can be inserted into this tree
	 */
	@Override
	public void insertNodeInto(MutableTreeNode newChild, MutableTreeNode parent, int index) {
		// Every insertion is routed through the filtering implementation, so callers cannot bypass
		// the filter.
		insertNodeInoImp(newChild,parent,index);
	}
		
	/**
	 * insert the new child under the parent if it meets the enqueued filter's requirements.
	 * 
	 * @param newChild -- kid
	 * @param parent -- parent
	 * @param index -- the index
	 */
	private void insertNodeInoImp(MutableTreeNode newChild, MutableTreeNode parent, int index){
		// A non-FolderNode child, or one the filter rejects, is silently discarded: nothing is
		// inserted and no tree event fires.
		if(newChild instanceof FolderNode){
			MigrationProperties kidproperties = ((FolderNode)newChild).getMigrationProperties();
			// Styling happens after super.insertNodeInto, so the node is already attached when its
			// checkbox and tooltip are set.
			if(this.m_filter.filter(kidproperties)){
				super.insertNodeInto(newChild, parent, index);
				updateNodeDisplay(newChild);
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see oracle.ide.controls.TreeTableModel#getColumnCount()
	 */
	@Override
	public int getColumnCount() {
		return m_columns.length;
	}

	/* (non-Javadoc)
	 * @see oracle.ide.controls.TreeTableModel#getColumnName(int)
	 */
	@Override
	public String getColumnName(int column) {
		// The header text is the column constant's toString(); an index outside m_columns throws
		// ArrayIndexOutOfBoundsException.
		return m_columns[column].toString();
	}

	/* (non-Javadoc)
	 * @see oracle.ide.controls.TreeTableModel#getColumnClass(int)
	 */
	@Override
	public Class<?> getColumnClass(int column) {
		// Column 0 reports the TreeTableModel class, which marks it as the tree column; all other
		// columns are shown as strings.
		switch (column) {
        case 0:
            return oracle.ide.controls.TreeTableModel.class;
        default:
            return String.class;
		}
	}	

	/* (non-Javadoc)
	 * @see oracle.ide.controls.TreeTableModel#getValueAt(java.lang.Object, int)
	 */
	@Override
	public Object getValueAt(Object node, int column) {
		// Every node handed in must be a FolderNode; other node types fail this cast.
		MigrationProperties properties = ((FolderNode)node).getMigrationProperties();
	    if (column == 0)
	    {
	      // The tree column returns a placeholder, because the tree renderer draws that cell
	      // itself.
	      return 0;
	    }
	    
	    // Never retrieve the data if the node is not scanned yet.
	    if (properties.getScanResult() == null)
	      return null;

	    // The column index maps to a report column through m_columns, so the index space is the
	    // same one getColumnCount reports.
	    ScanReportColumn specColumn = m_columns[column];
	    BigDecimal zero = BigDecimal.ZERO;	   

	    // This column is derived rather than stored. For example, a dictionary convertible amount
	    // of 5 plus an ANYDATA count of 2 displays 7. Computing it can run several SQL queries on
	    // each call.
	    if (specColumn.equals(ScanReportColumn.UnsupportedConvertibleData)) {
	      BigDecimal convDataAmountInDataDic = this.getConvertibleDataAmountInDataDic(properties);
	      BigDecimal anyDataCount = getAnyDatacount(node);
	      return convDataAmountInDataDic.add(anyDataCount);
	    }
	    
	    // Any other column is a direct lookup, so a column missing from the scan result shows as
	    // null.
	    return properties.getScanResult().get(specColumn);
	}
	
	/* (non-Javadoc)
	 * @see oracle.ide.controls.TreeTableModel#isCellEditable(java.lang.Object, int)
	 */
	@Override
	public boolean isCellEditable(Object node, int column) {
	    // Only the tree column is editable, which lets the tree cell receive clicks (expand,
	    // checkbox); setValueAt ignores any edit.
	    return (getColumnClass(column) == oracle.ide.controls.TreeTableModel.class) ? true : false;
	}

	/* (non-Javadoc)
	 * @see oracle.ide.controls.TreeTableModel#setValueAt(java.lang.Object, java.lang.Object, int)
	 */
	@Override
	public void setValueAt(Object value, Object node, int column) {
	    // does nothing at the current implementation
	}

	
	/* (non-Javadoc)
	 * @see javax.swing.tree.DefaultTreeModel#isLeaf(java.lang.Object)
	 */
	@Override
	public boolean isLeaf(Object node){

		//It should be a leaf when it is a column node.
		if(node instanceof ColumnNode){
			// Only column nodes are leaves, so table, user and folder nodes always show as
			// expandable even when they have no children.
			return true;
		}
		else{
			return false;
		}
	}
	
	/**
	 * check the column if it is one of the default chosen columns.
	 * 
	 * @param colName -- column
	 * @return boolean
	 */
	public boolean isLinkColumn(ScanReportColumn colName) {
		ScanReportColumn[] columns;
		int length;
      
		// Linear scan over DEFAULT_CHOSEN_COLUMNS using equals; returns true on the first match
		// and false when nothing matches.
		columns = ScanReportColumn.DEFAULT_CHOSEN_COLUMNS;
		length  = columns.length;	

		for (int i=0; i < length; i++)
		  if (colName.equals(columns[i]))
		    return true;
		return false;
	}
	

	 /**
	   * the ANYDATA/ANYDATASET count in a column.
	   */
	  public BigDecimal getAnydataCountFromColumn(Column col, ConnectionInfo conInfo)
	  {
	    // The two binds fill the query's two placeholders in order: the owning table's object id,
	    // then the internal column number.
	    List<BigDecimal>  binds = new ArrayList<BigDecimal>(2);
	    binds.add(col.getTable().getObjID());
	    binds.add(col.getInterColumnNum());
	    BigDecimal anydataCount = new BigDecimal(0);
	    // Columns that are neither ANYDATA nor ANYDATASET return zero without touching the
	    // database.
	    if (!col.isAnyData() && !col.isAnyDataSet()) {
	      return BigDecimal.ZERO;
	    }
	    try {
	      // Rows pass the DECODE filter when the active counter set is positive: the SCHEDULED_
	      // counters when SCHEDULED_TYPE# is set, the plain counters when it is null. The select
	      // then adds both sets. For example, a row with null SCHEDULED_TYPE#, CONVERTIBLE 3 and
	      // SCHEDULED_CONVERTIBLE 2 passes and yields 5. The nvl makes an empty result 0.
	      String query = "select nvl(sum(sum(DC.CONVERTIBLE)+sum(DC.TOO_LARGE)+sum(DC.OVER_LIMIT)+sum(DC.INVALID)), 0) "
	        + "+ nvl(sum(sum(DC.SCHEDULED_CONVERTIBLE)+sum(DC.SCHEDULED_TOO_LARGE)+sum(DC.SCHEDULED_OVER_LIMIT)+sum(DC.SCHEDULED_INVALID)), 0) "
	        + " from SYSTEM.DUM$COLUMNS DC "
	        + "where DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), "
	        + "          (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0 "
	        + "and DC.OBJ# = ? and DC.INTCOL# = ? " + "group by dc.obj#";
	      // A null result or an SQLException leaves anydataCount at 0, so callers always get a
	      // number.
	      Object countObj = SQLUtil.getInstance().executeReturnOneValue(conInfo, query, binds, Types.DECIMAL);
	      if (countObj != null) {
	        anydataCount = (BigDecimal) countObj;
	      }
	    } catch (SQLException e) {
	      //just to make sure the return is valid value if error happens while
	      // query.
	    }
	    return anydataCount;

	  }

	  /**
	   * the ANYDATA/ANYDATASET count in a user.
	   */
	  public BigDecimal getAnydataCountFromUser(User user, ConnectionInfo conInfo)
	  {
	    List<BigDecimal>  binds = new ArrayList<BigDecimal>(1);
	    // The user's object id is bound as the owner number, so the sum covers every qualifying
	    // column of every object that user owns.
	    binds.add(user.getObjID());
	    BigDecimal anydataCount = new BigDecimal(0);
	    try {
	      // Joins the dump column counters to the dictionary's column and column-type rows and
	      // keeps only the type/TOID pairs labelled ANYDATA and ANYDATASET. Sums are taken per
	      // object, then across objects.
	      String query = "select nvl(sum(sum(DC.CONVERTIBLE)+sum(DC.TOO_LARGE)+sum(DC.OVER_LIMIT)+sum(DC.INVALID)), 0) "
	        + "+ nvl(sum(sum(DC.SCHEDULED_CONVERTIBLE)+sum(DC.SCHEDULED_TOO_LARGE)+sum(DC.SCHEDULED_OVER_LIMIT)+sum(DC.SCHEDULED_INVALID)), 0)  "
	        + "from SYSTEM.DUM$COLUMNS DC, "
	        + "SYS.USER$ U, "
	        + "SYS.OBJ$ O, "
	        + "SYS.COL$ C, "
	        + "SYS.COLTYPE$ CT "
	        + "where U.USER# = O.OWNER# "
	        + "and o.obj#=dc.obj# "
	        + "and c.obj#=o.obj# "
	        + "and ct.obj#=o.obj# "
	        + "and C.INTCOL#=DC.INTCOL# "
	        + "and C.INTCOL#=CT.INTCOL# " + "and DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), "
	        + "          (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0 "
	        + "and ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */ OR "
	        + "(C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */) " + "and o.owner#=? " + "group by o.obj#";
	      Object countObj = SQLUtil.getInstance().executeReturnOneValue(conInfo, query, binds, Types.DECIMAL);
	      if (countObj != null) {
	        anydataCount = (BigDecimal) countObj;
	      }
	    } catch (SQLException e) {
	      //just to make sure the return is valid value if error happens while
	      // query.
	    }
	    return anydataCount;
	  }
	  
	  /**
	   * the ANYDATA/ANYDATASET count in the aggregate tables of a user,
	   * excluding materialized view tables.
	   */
	  public BigDecimal getAnydataCountFromAggregateTableOfUser(User user, ConnectionInfo conInfo){
		    List<BigDecimal>  binds = new ArrayList<BigDecimal>(1);
		    // Same single bind as the per-user count: the user's object id.
		    binds.add(user.getObjID());
		    BigDecimal anydataCount = new BigDecimal(0);
		    try {
		      // Differs from the per-user query by the NOT IN subquery. It drops any object in
		      // dum$tables whose owner name and object name match an owner/table pair in
		      // sys.snap$, leaving only the user's non-materialized-view tables.
		      String query = "SELECT nvl(sum(sum(DC.CONVERTIBLE)+sum(DC.TOO_LARGE)+sum(DC.OVER_LIMIT)+sum(DC.INVALID)), 0) "
				        + "+ nvl(sum(sum(DC.SCHEDULED_CONVERTIBLE)+sum(DC.SCHEDULED_TOO_LARGE)+sum(DC.SCHEDULED_OVER_LIMIT)+sum(DC.SCHEDULED_INVALID)), 0) "
				        + " FROM SYS.COL$ C, "
				        + "SYS.COLTYPE$ CT,"
				        + "sys.obj$ o, "
				        + "sys.user$ u, "
				        + "SYSTEM.DUM$COLUMNS DC  "
				        + "WHERE C.OBJ#=o.obj# "
				        + " AND CT.OBJ#=C.OBJ# "
				        + " AND C.OBJ#=DC.OBJ# "
				        + " AND o.owner# = u.user# "
				        + " AND u.user#=? "
				        + " AND C.INTCOL#=CT.INTCOL# "
				        + " AND C.INTCOL#=DC.INTCOL# "
				        + " AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */ "
				        + " OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */)  "
				        + "AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID),  "
				        + "          (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0 "
				        + " AND O.OBJ# NOT IN   " 
				        + "(select distinct(dt.obj#) from system.dum$tables dt, sys.obj$ o, sys.user$ u, sys.snap$ ss where o.obj# = dt.obj# "
				        + " AND o.owner# = u.user# " 
				        + " AND ss.sowner = u.name " 
				        + " AND ss.tname = o.name) " 
				        + " group by o.obj#";
		      Object countObj = SQLUtil.getInstance().executeReturnOneValue(conInfo, query, binds, Types.DECIMAL);
		      if (countObj != null) {
		        anydataCount = (BigDecimal) countObj;
		      }
		    } catch (SQLException e) {
		      //just to make sure the return is valid value if error happens while
		      // query.
		    }
		    return anydataCount;
	  }

	  /**
	   * the ANYDATA/ANYDATASET count in a data dictionary .
	   */
	  public BigDecimal getAnydataCountFromDataDic(ConnectionInfo conInfo)
	  {
	    // Restricted to tables flagged dictionary = 1 in dum$tables; there are no binds, so the
	    // bind-less executeReturnOneValue overload is used.
	    String query = "SELECT nvl(sum(sum(DC.CONVERTIBLE)+sum(DC.TOO_LARGE)+sum(DC.OVER_LIMIT)+sum(DC.INVALID)), 0) "
    				+ "+ nvl(sum(sum(DC.SCHEDULED_CONVERTIBLE)+sum(DC.SCHEDULED_TOO_LARGE)+sum(DC.SCHEDULED_OVER_LIMIT)+sum(DC.SCHEDULED_INVALID)), 0) "
    				+ " FROM SYS.COL$ C, SYS.COLTYPE$ CT, system.dum$tables dt, SYSTEM.DUM$COLUMNS DC "
    				+ "WHERE dt.dictionary = 1 "
    				+ "and C.OBJ#=DC.OBJ# "
    				+ "and C.OBJ#=ct.obj# "
    				+ "and dt.OBJ#=c.obj# "
    				+ "and C.INTCOL#=CT.INTCOL# "
    				+ "and C.INTCOL#=DC.INTCOL# "
    				+ "and ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */ "
    				+ "or (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */)"
    				+ " and DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), "
	        + "          (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0 "
	                + "group by dt.obj#";
	    
  	  	BigDecimal anydataCount = new BigDecimal(0);
	    try {
	      // As in the other counters, a null value or SQLException yields 0.
	      Object countObj = SQLUtil.getInstance().executeReturnOneValue(conInfo, query,  Types.DECIMAL);
	      if (countObj != null) {
	        anydataCount = (BigDecimal) countObj;
	      }
	    } catch (SQLException e) {
	      //just to make sure the return is valid value if error happens while
	      // query.
	    }
	    return anydataCount;

	  }

	  /**
	   * the ANYDATA/ANYDATASET count in the application schemas.
	   */
	  public BigDecimal getAnydataCountFromAppSchema(ConnectionInfo conInfo)
	  {
		  // Mirror of the dictionary query with dictionary = 0, so the two results together cover
		  // all tables recorded in dum$tables.
		  String query= "SELECT nvl(sum(sum(DC.CONVERTIBLE)+sum(DC.TOO_LARGE)+sum(DC.OVER_LIMIT)+sum(DC.INVALID)), 0) "
		    				+ "+ nvl(sum(sum(DC.SCHEDULED_CONVERTIBLE)+sum(DC.SCHEDULED_TOO_LARGE)+sum(DC.SCHEDULED_OVER_LIMIT)+sum(DC.SCHEDULED_INVALID)), 0) "
		    				+ " FROM SYS.COL$ C, SYS.COLTYPE$ CT, system.dum$tables dt, SYSTEM.DUM$COLUMNS DC "
		    		        + "WHERE dt.dictionary = 0 "
		    		        + "and C.OBJ#=DC.OBJ# "
		    				+ "and C.OBJ#=ct.obj# "
		    				+ "and dt.OBJ#=c.obj# "
		    				+ "and C.INTCOL#=CT.INTCOL# "
		    				+ "and C.INTCOL#=DC.INTCOL# "
		    				+ "and ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */ "
		    				+ "or (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */)"
		    				+ " and DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID), "
		    		        + "          (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0 "
		    	        	+ "group by dt.obj#";
		
	      BigDecimal anydataCount = new BigDecimal(0);
		    try {
		      Object countObj = SQLUtil.getInstance().executeReturnOneValue(conInfo, query,  Types.DECIMAL);
		      if (countObj != null) {
		        anydataCount = (BigDecimal) countObj;
		      }
		    } catch (SQLException e) {
		      //just to make sure the return is valid value if error happens while
		      // query.
		    }
	    return anydataCount;

	  }
	  
	  
	/**
	 * Get the ANYDATA/ANYDATASET count under a node.
	 * 
	 * @param node
	 * @return BigDecimal anydata count
	 */
	public BigDecimal getAnyDatacount(Object node) {
		// The connection is resolved before dispatch, so every node passed in needs properties
		// with a project. The first matching branch below wins.
		MigrationProperties properties = ((FolderNode) node).getMigrationProperties();
		ConnectionInfo conInfo = properties.getProject().getConnectionInfo();

		// Only columns are counted per call; table nodes reuse a count already held on their
		// properties and run no query.
		if (node instanceof ColumnNode) {
			// single column
			Column col = (Column)((ColumnNode) node).getDBobject();
			return getAnydataCountFromColumn(col, conInfo);
		}
		if(node instanceof TableNode){
			return ((TableNode)node).getMigrationProperties().getAnyDataORSetCount();
		}
		// An aggregate table node must sit directly under a UserNode; the count is taken for that
		// user, with materialized-view tables excluded.
		if(node instanceof AggregateTableNode){
			UserNode userNode = (UserNode) ((AggregateTableNode) node).getParent();
	        User user = (User)userNode.getDBobject();
			return getAnydataCountFromAggregateTableOfUser(user, conInfo);
		}
		if (node instanceof UserNode) {
			//single user node
			User user = (User)((UserNode) node).getDBobject();
			return getAnydataCountFromUser(user, conInfo);
		}
		if (node instanceof DataDicNode) {
			//data dic node
			return getAnydataCountFromDataDic(conInfo);
		}
		if(node instanceof AppFolderNode){
			return getAnydataCountFromAppSchema(conInfo);
		}
		// A node with no parent is treated as the top node and gets dictionary plus application
		// totals. For example, 4 + 6 gives 10. Any other unmatched node contributes zero.
		if(((FolderNode)node).getParent()==null){
			//migration node
			BigDecimal dictCount = getAnydataCountFromDataDic(conInfo);
			BigDecimal appCount = getAnydataCountFromAppSchema(conInfo);
			return dictCount.add(appCount);
		}
		else return BigDecimal.ZERO;

	}
	
	/**
	 * Answers from the node's own data: a column asks its parent table, a table its own flag, and
	 * a user node its User object. Every other node kind reports false.
	 */
	public boolean isInDataDictionary(Object node)
	{
	    if(node instanceof ColumnNode) //ColumnProperties
	    {
	      // A column's parent properties must be TableProperties for this cast to hold.
	      Object columnParent = ((ColumnNode) node).getMigrationProperties().getParent();
	      TableProperties tableForColumn = (TableProperties) columnParent;

	      return tableForColumn.isDictionaryTable();
	    } else if(node instanceof TableNode) //TableProperties
	    {
	      return ((TableNode) node).getMigrationProperties().isDictionaryTable();
	    } else if(node instanceof UserNode) //SchemaProperties
	    {
	      oracle.duma.data.common.User user = (oracle.duma.data.common.User)((UserNode)node).getDBobject();
	      return user.isDataDictionary();
	    }

	    return false;
	}
	
	/**
	 * Get the convertible data amount in the data dictionary. The amount comes from RequireConversionScheduled,
	 * reduced by the valid conversion data found by the filter.
	 * 
	 * @param properties
	 * @return the convertible data amount
	 */
	public BigDecimal getConvertibleDataAmountInDataDic(MigrationProperties properties){
		// Zero is the fallback for every path that cannot or need not compute an amount.
		BigDecimal retVal = BigDecimal.ZERO;
		Map<ScanReportColumn, Object> result = properties.getScanResult();		
		// When no scan result is cached, one load is attempted. If it fails or still leaves no
		// result, zero is returned.
		if (result == null)
		{
			try 
			{
				properties.loadScanResult();
				// retry it again
				// for most cases, would run to here after going through
				// loadScanResult()
				result = properties.getScanResult();
				if (result == null) return retVal;
			}
			catch (SQLException e)
			{
				return retVal;
			}
		}

		// Set when the node is the database node, is a DataDicProperties, or has one among its
		// ancestors; when it stays false the method returns zero.
		boolean ddtable_children = false;

		MigrationProperties p = properties;

		// Walks up from the node itself, so it requires a DatabaseProperties at the top of every
		// chain; getParent is followed until one is reached.
		while (!(p instanceof DatabaseProperties))
		{
			if (p instanceof DataDicProperties)
			{
				ddtable_children = true;
			}
			p = p.getParent();
		}
		
		// The database node gets the flag too, because its amount is assembled from its data
		// dictionary children.
		if (properties instanceof DatabaseProperties ){
			ddtable_children = true;
		}
		
		//Get count from dum$tables
		Object countObj = result.get(ScanReportColumn.RequireConversionScheduled);
		if (countObj == null) return retVal;		
		long count = ((BigDecimal)countObj).longValue();
		if (ddtable_children)
		{
			long profcount = 0;
			
			// For the database node, each data dictionary child contributes its own
			// RequireConversionScheduled minus the filter's valid conversion counts of its
			// schemas. For example, 10 - (3 + 2) adds 5. Children with a negative remainder add
			// nothing.
			if (properties instanceof DatabaseProperties){
				List<MigrationProperties> kids = properties.getChildren();
				for (Iterator<MigrationProperties> it = kids.iterator(); it.hasNext();)
				{
					MigrationProperties kid = it.next();
					if (kid instanceof DataDicProperties){
						// Assumes each data dictionary child already has a loaded scan result
						// holding RequireConversionScheduled.
						long kidcount = ((BigDecimal)kid.getScanResult().get(ScanReportColumn.RequireConversionScheduled)).longValue();
						for (MigrationProperties grandkid : kid.getChildren()){
							profcount += this.m_filter.getValidConvData4Schema(grandkid);
						}
						// profcount is declared outside the child loop, so it keeps accumulating
						// across data dictionary children.
						if (kidcount - profcount> 0){
							retVal = retVal.add(new BigDecimal(kidcount - profcount));
						}
					}
				}
				return retVal;
			}
			else if ((properties instanceof DataDicProperties) || (properties instanceof SchemaProperties)){
				// A dictionary node subtracts the valid counts of all its schema children; a
				// schema subtracts only its own.
				if (properties instanceof DataDicProperties){
					List<MigrationProperties> kids = properties.getChildren();
					for (Iterator<MigrationProperties> it = kids.iterator(); it.hasNext();)
					{
						MigrationProperties kid = it.next();
						profcount += this.m_filter.getValidConvData4Schema(kid);					
					}
				}
				else{
					profcount = this.m_filter.getValidConvData4Schema(properties);
				}
				
				// The remainder is clamped at zero. For example, count 8 minus profcount 3 gives
				// 5.
				if ((count - profcount) > 0){
					retVal =  retVal.add(new BigDecimal(count - profcount));
				}
				// The SYS schema and the dictionary node also add the source$ exception count from
				// isExistConvType. In the earlier example, 5 plus 2 exceptions shows 7.
				if (((properties instanceof SchemaProperties) && "SYS".equalsIgnoreCase(properties.getName()))||(properties instanceof DataDicProperties)){
					retVal = retVal.add(this.isExistConvType(properties));
				}
				return retVal;				
			}
			else if (properties instanceof TableProperties){
				// Tables are matched by object id against the filter's per-dictionary-table map; a
				// table absent from the map subtracts nothing.
				BigDecimal tbid = ((TableProperties)properties).getDBObject().getObjID();
				Map<BigDecimal, Long> ddtabMap = this.m_filter.getValidConvData4DDTables();
				Long tmpcount = ddtabMap.get(tbid);
				long profileCount = tmpcount == null ? 0l: tmpcount.longValue();
				long remaining = count - profileCount;
				if (remaining > 0){
					retVal = retVal.add(new BigDecimal(remaining));
				}
				// Only SYS.SOURCE$, matched case-insensitively, adds the source$ exception count
				// on top of its remainder.
				if ("SYS.SOURCE$".equalsIgnoreCase(((TableProperties)properties).getDBObject().getFullName())){
					return retVal.add(this.isExistConvType(properties));
				}
				else return retVal;
			}
			else if ((properties instanceof AggregateTableProperties) || (properties instanceof AggregateMVProperties)){
				//convert the count to schema count
				SchemaProperties p1 = (SchemaProperties) properties.getParent();
				// Aggregate nodes have no count of their own to subtract, so the parent schema's
				// valid conversion count is used; the parent must be SchemaProperties.
				profcount += this.m_filter.getValidConvData4Schema(p1);
				if (count - profcount > 0){
					retVal =  retVal.add(new BigDecimal(count - profcount));
				}
				return retVal;
			}
			else if(properties instanceof ColumnProperties){
				// A missing ObjectType entry defaults to 0.
				int objectType = 0;
				objectType = result.get(ScanReportColumn.ObjectType)==null?0:((BigDecimal)result.get(ScanReportColumn.ObjectType)).intValue();
				int profcount1 = 0;
				Column col = ((ColumnProperties)properties).getDBObject();
				String parentName = col.getTable().getName();
				String userName = col.getTable().getUser().getName();
				String colName = col.getName();
				// Must match the key format used by the filter's column profile map: user, table
				// and column names joined directly.
				String key = userName + parentName + colName;
				// For a SOURCE$ column, a positive exception count is returned on its own and
				// replaces the column's count.
				if(ddtable_children&&"SYS.SOURCE$".equalsIgnoreCase(col.getTable().getFullName())){
					//meaning col is in source$
					if(this.isExistConvType(properties).compareTo(BigDecimal.ZERO)>0){
						return retVal.add(this.isExistConvType(properties));
					}					
				}
				// The profile map is fetched once and cached. If the fetch throws, the field stays
				// null, this column counts as unprofiled, and the next call tries again.
				if(this.m_columnProfileMap==null){
					try{
						this.m_columnProfileMap = this.m_filter.getColumnProfileMap();
						profcount1 = this.m_columnProfileMap.get(key)==null?0:this.m_columnProfileMap.get(key);
					}catch(SQLException e){}
				}else{
					profcount1 = this.m_columnProfileMap.get(key)==null ? 0 : this.m_columnProfileMap.get(key);
				}
				
				// object type 112 is not counted
				if(profcount1 == 0 && count>0 && objectType != 112){
					// A column contributes its whole count or nothing; a count of 0 or any profile
					// entry yields zero.
					return retVal.add(new BigDecimal(count));
				}
				return retVal;
			}
			
		}
		return retVal;
	
	}
	
	
	/**
	 * Valid conversion exceptions in source$
	 * 
	 * @param properties
	 * @return
	 */
	public BigDecimal isExistConvType(MigrationProperties properties)
	  { 
		// Counts SYS.SOURCE$ rows of objects with type# 13 whose rowid appears among the exception
		// rows recorded for SYS.SOURCE$. The DECODE turns stored row ids that begin with '*' into
		// null, so those never match.
		try {
			String query="select count(*)   from sys.source$ s, sys.obj$ o  where s.obj# = o.obj# "
						 + "   and o.type# = 13 /* TYPE */ " 
					     + "   and s.rowid in (select decode(substr(cast(e.row_id as varchar2(4000)),1,1),'*',null,e.row_id) " 
				         + "                     from system.dum$exceptions e " 
						 + "                    where e.obj# = (select o.obj# from sys.obj$ o, sys.user$ u " 
	                     + "                                    where o.owner# = u.user# " 
	                     + "                                       and o.name = 'SOURCE$' " 
	                     + "                                       and u.name ='SYS'))";
			 // The properties argument is used only to reach the project's connection, so the
			 // result is the same for every node.
			 Object result = SQLUtil.getInstance().executeReturnOneValue(properties.getProject().getConnectionInfo(),query, Types.DECIMAL);
			 // A null, zero or negative result, or an SQLException, yields BigDecimal.ZERO;
			 // otherwise the queried count is returned as is.
			 if(result==null) return BigDecimal.ZERO;
			 else return ((BigDecimal)result).intValue()>0? (BigDecimal)result:BigDecimal.ZERO;
		} catch (SQLException e) {
		}
	        	
	        return BigDecimal.ZERO;
	    }
	
	 

}
