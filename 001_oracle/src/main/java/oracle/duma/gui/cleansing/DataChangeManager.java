/*
 * Collects the edits made to one column value of one row, identified by a ROWID, as DataChange
 * objects, and writes them to the database when submit is called. merge keeps the list ordered by
 * start offset and replaces an entry that has the same start. submit chooses a TableBinaryData
 * update by column type: CHAR and VARCHAR2 write the first change's data, ANYDATA writes the first
 * change's element, and XMLTYPE hands over the whole list. For CLOB and LONG columns, each change
 * becomes an update element. Before an XMLTYPE submit, setUser, setPassword and setSchemaBase
 * supply the values that are passed along.
 */
package oracle.duma.gui.cleansing;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ResourceBundle;

import oracle.duma.data.cleansing.CLOBUpdateElement;
import oracle.duma.data.cleansing.Element;
import oracle.duma.data.cleansing.LongUpdateElement;
import oracle.duma.data.cleansing.TableBinaryData;
import oracle.duma.data.common.Column;
import oracle.duma.gui.cleansing.model.CleansingModel;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.util.Debugger;
import oracle.sql.ROWID;

/**
 * Manages all changes in one column of a row
 */
public class DataChangeManager 
{
  /**
   * The user, password and schema flag are read only by the XMLTYPE branch of submit.
   */
  private String m_user;
  private String m_password;
  private boolean m_isSchemaBase;
  
  private ColumnProperties m_columnProperties;
  private ROWID m_rowId;
  /**
   * Must stay sorted by start offset for merge to work, so a list given to setChangedItems must
   * already be sorted. On a LinkedList, get(pos) and add(pos) walk the list.
   */
  protected List<DataChange> m_dataChanges = new LinkedList<DataChange>();   //sort by start offset
  private CleansingModel m_model;
  private static final ResourceBundle s_bundle = ResourceBundle.getBundle(CleansingTranslations.class.getName());
  
  
  public DataChangeManager(ColumnProperties columnProperties, ROWID rowId, CleansingModel model)
  {
    m_columnProperties = columnProperties;
    m_rowId = rowId;
    this.m_model = model;
  }
  
  /**
   * Inserts the change sorted by start offset, replacing a change with the same start.
   * For VARCHAR2 (1) and CHAR (96) columns the new change replaces all previous ones.
   * @param dc
   */
  public void merge(DataChange dc)
  {
	  // Types 1 and 96 are VARCHAR2 and CHAR. For them only the latest change is kept, because
	  // submit writes get(0) as the whole value.
	  int dataType = m_columnProperties.getDBObject().getPrimitiveType();
	  if (dataType == 1 || dataType == 96)
	  {
		m_dataChanges.clear();
		m_dataChanges.add(dc);
		return;
	  }
    
    if(m_dataChanges.size() == 0)
    {
      m_dataChanges.add(dc);
      return;
    }
    
    // pos counts the entries whose start is strictly less than dc's start. Example: with starts
    // [0,5,10], a start of 7 gives pos 2 and the change is inserted before 10. A start of 5 gives
    // pos 1 and replaces the existing 5. A start of 12 gives pos 3, which equals the size, so it
    // is appended.
    int pos = 0;
    Iterator<DataChange> iterator = m_dataChanges.iterator();
    // next() is called even when the comparison fails, but pos is only incremented while the start
    // is strictly less.
    while(iterator.hasNext() && iterator.next().getStart() < dc.getStart())
    {
      pos++;
    }
    
    if(pos == m_dataChanges.size())
    {
      m_dataChanges.add(dc);
      return;
    }
    
    DataChange nextItem = m_dataChanges.get(pos);
    if(nextItem.getStart() > dc.getStart())
    {
      m_dataChanges.add(pos, dc);
    }
    else //should be nextItem.start == dc.start, don't have situation that the same data operated by user twice at the same position
    {
      // Equal starts: the older change is removed and the new one takes its slot, so the order is
      // kept.
      m_dataChanges.remove(pos);
      m_dataChanges.add(pos, dc);
    }
  }

  /**
   * update column data into table 
   */
  public void submit() throws Exception
  {
    // With no changes, nothing is written and no TableBinaryData is created.
    if(m_dataChanges.size() <= 0)
      return;
    
    Column dbObject = m_columnProperties.getDBObject();
    TableBinaryData tbd = new TableBinaryData(m_columnProperties.getProject().getConnectionInfo(), dbObject);
    // 96 = CHAR, 1 = VARCHAR2
    if(dbObject.getPrimitiveType() == 96 || dbObject.getPrimitiveType() == 1)
    {
    	tbd.updateVarcharCol((m_dataChanges.get(0).getNewData()), m_rowId);
    }
    else if("ANYDATA".equals(dbObject.getDataType()))
    {
    	// ANYDATA uses only the first change's element.
    	Element element = m_dataChanges.get(0).getElement();
    	tbd.updateAnydataCol(dbObject.getName(), element, getRowId());
    }
	else if ("XMLTYPE".equals(dbObject.getDataType()))
    {
    	tbd.updateXMLTypeCol(this.m_columnProperties, this.m_dataChanges, this.m_rowId, isSchemaBase(), getUser(), getPassword());
    }
    else if(dbObject.getPrimitiveType() == 112) // CLOB
    {
      CLOBUpdateElement[] elements = new CLOBUpdateElement[m_dataChanges.size()];
      int i = 0;
      for(DataChange dataChange : m_dataChanges)
      {
        // The CLOB element receives a 1-based offset and a length. Example: start 4 and end 7 give
        // offset 5 and length 3. Both are narrowed to int.
        CLOBUpdateElement element = new CLOBUpdateElement((int)(dataChange.getStart() + 1), (int)(dataChange.getEnd() - dataChange.getStart()), dataChange.getNewData());

        elements[i++] = element;
      }
      boolean isXML = dbObject.isADTAttribute();
      // Passes false as the last argument when the column is an ADT attribute.
      tbd.updateClobCol(m_columnProperties.getName(), elements, m_rowId, !isXML);
    }
    else if(dbObject.getPrimitiveType() == 8) // LONG
    {
      List<LongUpdateElement> updates = new ArrayList<LongUpdateElement>();
      for(DataChange dataChange : m_dataChanges)
      {
    	  Debugger.debug("update element: start" + dataChange.getStart() + " modify length: " + (int)(dataChange.getEnd() - dataChange.getStart()));
    	  // Unlike the CLOB branch, the start is passed without +1, followed by 0 and the full
    	  // length of the new data array.
    	  updates.add(new LongUpdateElement((int)(dataChange.getStart()), (int)(dataChange.getEnd() - dataChange.getStart()), dataChange.getNewData(), 0, dataChange.getNewData().length));
      }
      LongUpdateElement[] elements = new LongUpdateElement[updates.size()];
      tbd.updateLongCol(m_columnProperties.getName(), updates.toArray(elements), m_rowId);
    }
  }
  
  public List<DataChange> getChangedItems()
  {
    return m_dataChanges;
  }
  
  public void setChangedItems(List<DataChange> changedItems)
  {
    this.m_dataChanges = changedItems;
  }

  public ColumnProperties getColumnProperties() 
  {
    return m_columnProperties;
  }


  public ROWID getRowId() 
  {
    return m_rowId;
  }
  
  public void setRowId(ROWID rowId) 
  {
    this.m_rowId = rowId;
  }
  
  /**
   * Returns the change whose start and end both match exactly, or null if there is none.
   */
  public DataChange getItem(int start, int end)
  {
    for(DataChange item : m_dataChanges)
    {
      if(start == item.getStart() && end == item.getEnd())
        return item;
    }
    
    return null;
  }
  /**
   * @return the user
   */
  public String getUser() 
  {
    return m_user;
  }

  /**
   * @param user the user to set
   */
  public void setUser(String user) 
  {
    this.m_user = user;
  }

  /**
   * @return the password
   */
  public String getPassword() 
  {
    return m_password;
  }

  /**
   * @param password the password to set
   */
  public void setPassword(String password) 
  {
    this.m_password = password;
  }

  /**
   * @return the isSchemaBase
   */
  public boolean isSchemaBase() 
  {
    return m_isSchemaBase;
  }

  /**
   * @param isSchemaBase the isSchemaBase to set
   */
  public void setSchemaBase(boolean isSchemaBase) 
  {
    this.m_isSchemaBase = isSchemaBase;
  }
  
  @Override
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    // m_rowId must be non-null here, because stringValue is called on it.
    sb.append(m_columnProperties + " " + m_rowId.stringValue());
    sb.append(" [");
    // Stays false until the first item is appended, so a comma goes only between items.
    boolean isFirst = false;
    for(DataChange item : getChangedItems())
    {
      if(isFirst)
        sb.append(",");
      sb.append(item);
      isFirst = true;
    }
    sb.append("]");
    return sb.toString();
  }
  
  /* (non-Javadoc)
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode()
  {
    // The change list is left out, so the hash does not change as merge alters the list.
    return m_columnProperties.hashCode() * 13 + m_rowId.hashCode();
  }
  
  /* (non-Javadoc)
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(Object obj)
  {
    if(obj == null || !(obj instanceof DataChangeManager))
      return false;
    DataChangeManager other = (DataChangeManager) obj;
    // Column properties and ROWID are compared by reference; after that, the changes are compared
    // in order with DataChange.equals.
    if(m_columnProperties == other.m_columnProperties && m_rowId == other.m_rowId)
    {
      if(m_dataChanges.size() != other.m_dataChanges.size())
        return false;
      for(int i = 0; i < m_dataChanges.size(); i++)
      {
        DataChange dc1 = m_dataChanges.get(i);
        DataChange dc2 = other.m_dataChanges.get(i);
        if(!dc1.equals(dc2))
          return false;
      }
    }
    else
      return false;
    return true;
  }

}
