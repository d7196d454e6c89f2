/*
 * Supplies a tree table over a MigrationProperties hierarchy, with the chosen ScanReportColumn
 * array deciding column count, names and order. getChildCount and getChild both count only
 * children that pass m_filter, so every child index the tree sees is a position among filtered
 * children. getValueAt reads each node's scan result map and formats the assumed charset and
 * object type for column nodes. getTablesToScan walks the tree, loading children and scan results
 * as needed, and collects filtered tables while the rescan observer is active.
 */
package oracle.duma.gui.scan.report;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.TreePath;

import oracle.duma.data.common.Column;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.common.properties.SchemaProperties;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.scan.report.ScanReportFilter.FilterType;
import oracle.duma.util.IObservable;
import oracle.ide.controls.AbstractTreeTableModel;
import oracle.ide.controls.TreeTableModel;

/**
 * Tree Table Model for scan report table
 *
 *
 */
public class ScanReportTableModel extends AbstractTreeTableModel
{

  // All Actual Size Columns
  private static final ScanReportColumn[]
    ACTUAL_COLUMNS =
    {   ScanReportColumn.NoChange, 
        ScanReportColumn.RequireConversion, 
        ScanReportColumn.InvalidBinary,
        ScanReportColumn.ExceedColumnLimit,
        ScanReportColumn.ExceedTypeLimit };

  /**
   * Columns that isLinkColumn reports as links: the four problem counts and their scheduled
   * variants, but not NoChange.
   */
  private final ScanReportColumn[] s_linkRenderColumns =
    { 
      ScanReportColumn.RequireConversion,
      ScanReportColumn.InvalidBinary, 
      ScanReportColumn.ExceedColumnLimit,
      ScanReportColumn.ExceedTypeLimit,
      ScanReportColumn.RequireConversionScheduled, 
      ScanReportColumn.ExceedColumnLimitScheduled,
      ScanReportColumn.ExceedTypeLimitScheduled,
      ScanReportColumn.InvalidBinaryScheduled 
    };

  /**
   * Default columns in validation mode, replacing DEFAULT_CHOSEN_COLUMNS; it adds
   * AssumedCharacterSet.
   */
  private final ScanReportColumn[] s_validation_default_columns =
      {   ScanReportColumn.ObjectName,
          ScanReportColumn.NoChange,
          ScanReportColumn.RequireConversion,
          ScanReportColumn.InvalidBinary,
          ScanReportColumn.ExceedColumnLimit,
          ScanReportColumn.ExceedTypeLimit,
          ScanReportColumn.AssumedCharacterSet
      };
  /**
   * getTablesWithFilter collects nothing unless this observer holds an active observer.
   */
  private IObservable rescanObserver;
  /**
   * Position in this array is the table column index; setColumns stores the caller's array without
   * copying it.
   */
  private ScanReportColumn[] m_columns; // columns that are chosen
  private ScanReportFilter m_filter; // filter that used for filtering items
  private boolean vmode=false;
  /**
   * Constructor
   *
   * @param root
   */
  public ScanReportTableModel(MigrationProperties root)
  {
    super(root);
    m_filter = new ScanReportFilter();
    // Must follow super(root), because it reads root, and precede the column choice that depends
    // on vmode.
    setVModeFlag();
    m_columns  = ScanReportColumn.DEFAULT_CHOSEN_COLUMNS;
    if(vmode) m_columns = s_validation_default_columns;
    rescanObserver = new IObservable();
  } 

  public void setFilterType(FilterType type)
  {
    m_filter.setFilterType(type);
  }

  public ScanReportFilter getFilter()
  {
    return m_filter;
  }

  @Override
  public int getColumnCount()
  {
    return m_columns.length;
  }

  @Override
  public String getColumnName(int column)
  {
    return m_columns[column].toString();
  }

  @Override
  public Class<?> getColumnClass(int column)
  {
    // Column 0 is always the tree column, whichever ScanReportColumn sits there; every other
    // column is treated as text.
    switch (column)
    {
    case 0:
      return TreeTableModel.class;
    default:
      return String.class;
    }
  }

  @Override
  public Object getValueAt(Object node, int column)
  {
    MigrationProperties nodeData = (MigrationProperties)node;
    
    // Nodes without a scan result show empty cells in every column.
    if(nodeData.getScanResult() == null){
        return null;
    }

    ScanReportColumn reportColumn = m_columns[column];

    // handle assumed charset for columns 
    
    if (reportColumn.equals(ScanReportColumn.AssumedCharacterSet) &&
        (nodeData instanceof ColumnProperties))
    {
      ColumnProperties cp = (ColumnProperties) nodeData;
      String charset = cp.getAssumedCharSet();
      if(charset.equals(cp.getProject().getAssumedCharset()))
      {
        return "";
      }
      else
      {
        return charset;
      }
    }
    else if (nodeData instanceof ColumnProperties 
        && reportColumn.equals(ScanReportColumn.ObjectType)
        && nodeData.getScanResult().get(reportColumn) != null)
    {
        Column column2 = ((ColumnProperties)nodeData).getDBObject();
        String length = column2.getDataType();
        String length_value = "" + column2.getLength(); //$NON-NLS-1$
        if(column2.isCharSemantic())
        {
          length_value += " CHAR"; //$NON-NLS-1$
        }
        // A VARCHAR2 column of length 20 with character semantics gives "VARCHAR2(20 CHAR)"; with
        // byte semantics it gives "VARCHAR2(20)".
        return length + "(" + length_value + ")"; //$NON-NLS-1$ //$NON-NLS-2$
    }
    else
    {
      // All other cells are the raw scan result value, which may be null.
      return nodeData.getScanResult().get(reportColumn);
    }
  }

  @Override
  public int getChildCount(Object node)
  {
    // count only the children that pass the filter
    MigrationProperties nodeData = (MigrationProperties)node;
    int childCount = 0;
    // Children rejected by the filter are skipped, so a node whose children all fail reports zero.
    for (int i = 0; i < nodeData.getChildCount(); i++)
    {
      MigrationProperties childNodeData =
        nodeData.getChildAt(i);
      if (m_filter.filter(childNodeData))
      {
        childCount++;
      }
    }
    return childCount;
  }

  @Override
  public Object getChild(Object node, int index)
  {
    MigrationProperties nodeData = (MigrationProperties)node;
    // find the node data that we need
    int i = 0;
    int newIndex = 0;
    // Maps a filtered index to a raw one: with children A (passes), B (fails), C (passes), index 1
    // skips A, ignores B and breaks at C, returning raw child 2.
    for (i = 0; i < nodeData.getChildCount(); i++)
    {
      MigrationProperties childNodeData = nodeData.getChildAt(i);
      if (m_filter.filter(childNodeData))
      {
        // get the child at the requested position among the filtered children
        if (newIndex == index)
        {
          break;
        }
        else
        {
          newIndex++;
        }
      }
    }
    return nodeData.getChildAt(i);
  }

  @Override
  public boolean isLeaf(Object node)
  {
    // Only column nodes are leaves; tables and schemas stay expandable even with no visible
    // children.
    if (node instanceof ColumnProperties)
    {
      return true;
    }
    return false;
  }

  /**
   * Lists positions in the current columns that hold one of the ACTUAL_COLUMNS; for ObjectName,
   * NoChange, RequireConversion, AssumedCharacterSet it returns [1, 2].
   */
  public ArrayList<Integer> getActualGroupIndex()
  {
    ArrayList<Integer> actualGroupIndex = new ArrayList<Integer>();
    for (int i = 0; i < m_columns.length; i++)
    {
      for (ScanReportColumn groupColumn : ACTUAL_COLUMNS)
      {
        if (m_columns[i] == groupColumn)
        {
          actualGroupIndex.add(i);
        }
      }
    }
    return actualGroupIndex;
  }

  /**
   * Set columns in the model
   * 
   * @param columns
   */
  public void setColumns(ScanReportColumn[] columns)
  {
    m_columns = columns;
  }

  public ScanReportColumn[] getColumns()
  {
    return m_columns;
  }

  public ScanReportColumn getColumn(int index)
  {
    return m_columns[index];
  }
  /**
   * Fire a tree path change event
   * 
   * @param path
   */
  public void fireTreePathChanged(TreePath path)
  {
    // Null child indices and children signal that the whole subtree under the path changed.
    fireTreeStructureChanged(this, path.getPath(), null, null);
  }

  public void fireTreeStructureChanged()
  {
    // Same notification from the root, so the whole tree is refreshed.
    fireTreeStructureChanged(this,
                                       new Object[] { root }, null, null);
  }

  /**
   * Determine if a column is a link column
   * 
   * @param column
   * @return true if the column is rendered as a link
   */
  public boolean isLinkColumn(ScanReportColumn column)
  {
    for (ScanReportColumn linkColumn : s_linkRenderColumns)
    {
      if (column.equals(linkColumn))
        return true;
    }

    return false;
  }

  /**
   * Determine if column index is a link column
   * 
   * @param index
   * @return true if the column at the index is rendered as a link
   */
  public boolean isLinkColumn(int index)
  {
    // Out-of-range indexes return false instead of throwing.
    if (index < 0 || index >= m_columns.length)
    {
      return false;
    }
    return isLinkColumn(m_columns[index]);
  }
  
  public boolean isValidationMode(){
      return vmode;
  }
  private void setVModeFlag(){
      // vmode is set once here from the root's project and otherwise stays false.
      if(((MigrationProperties)root).getProject().isValidationMode())
      {
          vmode=true;
      }
  }
  
  //returns tables which should be scanned
  public List<MigrationProperties> getTablesToScan() 
  {
    List<MigrationProperties> ret = new ArrayList<MigrationProperties>();
    getTablesWithFilter(ret, (MigrationProperties)root);
    return ret;
  }
  
  public IObservable getRescanObserver()
  {
    return rescanObserver;
  }
  
  //tree traversal to collect the tables which should be scanned.
  private void getTablesWithFilter(List<MigrationProperties> list, MigrationProperties p)
  {
    // Each call catches its own SQLException, so a failed load stops only that node's remaining
    // work; tables already collected stay in the list.
    try
    {
      // Checked at every recursion step, so an inactive observer stops the walk part way and
      // leaves a partial list.
      if(rescanObserver.getIObserver()==null || !rescanObserver.getIObserver().isActive()){
        return;
      }
      if(p instanceof TableProperties && m_filter.filter(p))
      {
        list.add(p);
      }
    
      // For a schema that passes the filter, children and their scan results are loaded if needed,
      // and each passing child's own children are then recursed into, which adds the ones that are
      // tables.
      if(p instanceof SchemaProperties && m_filter.filter(p)){
    	if(!p.isChildrenLoaded()){
          p.loadChildren();
        }
        if(!p.isChildScanResultLoaded()){
          p.loadChildScanResult();
        }
        for(int i=0;i<p.getChildCount(); i++)
        {
          MigrationProperties child = p.getChildAt(i);
          if(m_filter.filter(child)){
            if(!child.isChildrenLoaded()){
              child.loadChildren();
            }
            if(!child.isChildScanResultLoaded()){
              child.loadChildScanResult();
            }
            for(int j=0;j<child.getChildCount();j++){
              getTablesWithFilter(list,child.getChildAt(j));
            }          
          }
        }
      }
      //schemas sit two levels below the database node
      if(p instanceof DatabaseProperties)
      {
        // Database children are not filtered; each is loaded, and only its SchemaProperties
        // children are recursed into.
        for(int i=0;i<p.getChildCount(); i++)
        {
          MigrationProperties child = p.getChildAt(i);
          if(!child.isChildrenLoaded()){
            child.loadChildren();
          }
          if(!child.isChildScanResultLoaded()){
            child.loadChildScanResult();
          }
          for(int j=0; j<child.getChildCount(); j++){
            if(child.getChildAt(j) instanceof SchemaProperties)
            {
              getTablesWithFilter(list, child.getChildAt(j));
            }
          }
          
        }
      }
    }
    catch (SQLException e) {}
  }
}
