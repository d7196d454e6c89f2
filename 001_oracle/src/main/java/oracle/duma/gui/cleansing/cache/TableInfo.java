/*
 * Caches one column layout per table, keyed by its TableProperties and also reachable by table
 * name through a second static map. getTableInfo builds an entry on its first request. The
 * constructor loads the table's child column properties and calls buildColumnHeaderList, which
 * groups ADT attributes into a tree of ColumnWrappers, puts a ROWID wrapper first, flattens the
 * tree into leaves and indexes each leaf by simple and qualified name. The lookup methods then
 * translate column names to leaf positions and back. getTableInfo and the remove methods update
 * both static maps together, so their entries stay paired.
 */
package oracle.duma.gui.cleansing.cache;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import oracle.duma.data.common.Column;
import oracle.duma.data.common.Table;
import oracle.duma.gui.cleansing.model.ColumnWrapper;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.TableProperties;

public class TableInfo {

	
	/**
	 * One instance per TableProperties; lookups depend on the TableProperties equals and hashCode.
	 */
	private static HashMap<TableProperties, TableInfo> s_map = new HashMap<TableProperties, TableInfo>();
	/**
	 * Table name, as returned by getTableName, to the key used in s_map, so a table can be found
	 * or removed by name alone.
	 */
	private static HashMap<String, TableProperties> s_tablePropertiesMap = new HashMap<String, TableProperties>();

    public TableProperties getTableProperties() {
    	return this.tableProperties;
    }

    public String getColumnName(int columnIndex) {
    	return getColumn(columnIndex).getColumnName();
    }

	/**
	 * Returns the leaf position that buildColumnHeaderList recorded for a simple or qualified
	 * column name, or -1 when the name was never indexed.
	 */
	public int getRealIndex(String column_full_name) {
		Integer number = map_column_index.get(column_full_name);
		if (number == null)
			return -1;
		else 
			return number;
	}

	public ColumnProperties getColumn(String column_full_name) {
		int index = getRealIndex(column_full_name);
		return getColumn(index);
	}
	
	/**
	 * A negative index, such as the -1 from an unknown name, yields null rather than an exception,
	 * but a position past the leaf count still fails in the list lookup.
	 */
	public ColumnProperties getColumn(int index) {
		if (index < 0)
			return null;
		else {
			// since each real column = a ColumnWrapper with attribute columnProperties which has a wrapped
			// ColumnProperties reference, thus, this is a convenience to get linked ColumnProperties reference
			return m_allLeaves.get(index).getColumnProperties();
		}
	}
	
	/**
	 * Looks up by the column's name only, so it finds whichever leaf was indexed under that name;
	 * null input or a null name gives -1.
	 */
	public int getRealIndex(ColumnProperties column) {
		if (column == null || column.getColumnName() == null)
			return -1;
		Integer number = map_column_index.get(column.getColumnName());
		if (number == null)
			return -1;
		else 
			return number;
	}

	/**
	 * Empties both caches, so the next getTableInfo call for any table builds a fresh instance and
	 * reloads its children.
	 */
	public static void rebuildAll() {
    	s_map.clear();
    	s_tablePropertiesMap.clear();
    }
    
    public static synchronized void remove(TableProperties tableProperties) {
    	s_map.remove(tableProperties);
    	s_tablePropertiesMap.remove(tableProperties.getTableName());
    }
    
    /**
     * Resolves the name to its TableProperties first, because s_map is keyed by that object, then
     * drops both entries.
     */
    public static synchronized void remove(String fullTableName) {
    	TableProperties tablePorperties = s_tablePropertiesMap.get(fullTableName);
    	s_map.remove(tablePorperties);
    	s_tablePropertiesMap.remove(fullTableName);
    }

    // this set could be changed anytime, need synchronized
    public static synchronized Set<String> getTableNameSet() {
    	// Returns the map's live key view, not a copy, so later getTableInfo or remove calls
    	// change what the caller sees.
    	return s_tablePropertiesMap.keySet();
    }
    
    public static TableProperties getTablePropeties(String tableName) {
    	return s_tablePropertiesMap.get(tableName);
    }
    
    
    public static final String TYPE_ROWID = "ROWID";

	private TableProperties tableProperties;
	/**
	 * Maps both simple and qualified leaf names to positions in m_allLeaves; buildColumnHeaderList
	 * fills it.
	 */
	private HashMap<String, Integer> map_column_index = new HashMap<String, Integer>();
    private String[] m_column_names;
    private String[] m_column_types; // field types
    private ArrayList<ColumnProperties> m_columnProperties;
    private Column[] m_columns;
    /**
     * Leaves of m_all_column_wrappers flattened in tree order; positions in this list are the
     * indexes used by getColumn and getRealIndex.
     */
    private ArrayList<ColumnWrapper> m_allLeaves;
    
    
    // each element is a ColumnWrapper
    // the list includes all the columns,  
    private ArrayList<ColumnWrapper> m_all_column_wrappers = new ArrayList<ColumnWrapper>(); 

    public Table getTable() {
    	return getTableProperties().getDBObject();
    }

    public Column[] getColumns() {
		return m_columns;
	}

    public ArrayList<ColumnProperties> getColumnPropertiess() {
        return m_columnProperties;
    }

    /**
     * @return ArrayList of ColumnWrapper
     */
    public ArrayList<ColumnWrapper> getAllLeafColumns() {
        return m_allLeaves;
    }

	public ArrayList<ColumnWrapper> getGroupedColumnWrappers() {
		return m_all_column_wrappers;
	}


    public BigDecimal getTableID() {
    	return this.getTableProperties().getDBObject().getObjID();
    }

	/**
	 * Creates and registers the instance lazily; being synchronized, two callers asking for the
	 * same table share one build.
	 */
	public static synchronized TableInfo getTableInfo(TableProperties tableProperties) {
		TableInfo p = s_map.get(tableProperties);
		if (p == null) {
			p = new TableInfo(tableProperties);
			s_map.put(tableProperties, p);
			s_tablePropertiesMap.put(tableProperties.getTableName(), tableProperties);
		}
		return p;
	}

	private TableInfo() {
	}
	
	/**
	 * loadChildren must run before buildColumnHeaderList, which reads the columns through
	 * getChildCount and getChildAt.
	 */
	private TableInfo(TableProperties tableProperties) {
		this.tableProperties = tableProperties;
		tableProperties.loadChildren();
		buildColumnHeaderList();
	
	}

    @Override
	public int hashCode() {
		// Equality and hash rest only on tableProperties, matching the key under which instances
		// are stored in s_map.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((tableProperties == null) ? 0 : tableProperties.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TableInfo other = (TableInfo) obj;
		if (tableProperties == null) {
			if (other.tableProperties != null)
				return false;
		} else if (!tableProperties.equals(other.tableProperties))
			return false;
		return true;
	}

	public String toString() {
       return tableProperties.getName();
    }

    public static final int INDEX_ROWID = 0;
    
    public static String NAME_ROWID = "ROWID";
	
	/**
	 * Build the column header list
	 */
    public void buildColumnHeaderList() {
    	// Clearing first lets the method run again on the same instance without keeping stale
    	// names or wrappers.
    	map_column_index.clear();
    	m_all_column_wrappers.clear();
    	                
    	m_columnProperties = new ArrayList<ColumnProperties>();
        
        for(int i=0; i<getTableProperties().getChildCount();i++)
        {
        	ColumnProperties column = (ColumnProperties) getTableProperties().getChildAt(i);
        	m_columnProperties.add(column);
        }

        m_columns = new Column[m_columnProperties.size()];
        
        for (int i = 0; i < getColumnPropertiess().size(); i++) {
        	ColumnProperties columnProperties = getColumnPropertiess().get(i);
            Column column = columnProperties.getDBObject();

            String type = column.getOriginalType();
            ColumnWrapper wrapper = new ColumnWrapper(columnProperties);
            m_columns[i] = column;
            // ADT columns and ADT attributes are grouped by their quoted qualified name, and every
            // other column becomes a top-level wrapper.
            if (type.equals("ADT") || columnProperties.getDBObject().isADTAttribute()){
            	String qualifiedName = columnProperties.getDBObject().getQualifiedName();
            	// Strips the outer quotes and splits on the quote-dot-quote separator, so
            	// "ADDR"."CITY" gives the tokens ADDR and CITY.
            	qualifiedName = qualifiedName.substring(1, qualifiedName.length() - 1);
            	String tokens[] = qualifiedName.split("\".\"");

            	if (tokens.length > 1) {
            		// nested attribute: place it under its root wrapper
            		String rootName = tokens[0];
            		ColumnWrapper root = null;
            		// Root group nodes are the wrappers built from a bare name, recognized by
            		// having no ColumnProperties.
            		for (int j = 0; j < m_all_column_wrappers.size(); j++) {
            			ColumnWrapper w = m_all_column_wrappers.get(j);
            			if (w.getColumnProperties() == null) {
            				if (rootName.equals(w.getName())) {
            					root = w;
            					break;
            				}
            			}
            		}

            		if (root == null) {
            			root = new ColumnWrapper(rootName);
            			m_all_column_wrappers.add(root);
            		}

            		ColumnWrapper parent = root;
            		String currentFullName = root.getName();
            		// Walks each remaining token and extends the dotted path, e.g. ADDR.CITY,
            		// reusing any node that find already locates under root; only the last token
            		// gets a wrapper holding the column, while intermediate tokens become named
            		// groups.
            		for ( int j = 1; j <= tokens.length - 1; j ++) {
            			currentFullName = currentFullName + "." + tokens[j];
            			ColumnWrapper node = find(root, currentFullName);
            			if (node == null) {
            				if (j == tokens.length - 1) {
            					node = new ColumnWrapper(columnProperties);
            				} else {
            					node = new ColumnWrapper(tokens[j]);            					
            				}
            				parent.add(node);
            				node.setParent(parent);
            			}
            			parent = node;
            		}

            	} else {
            		// A single-token ADT name has no parent to attach to, so it stays at top
            		// level.
            		m_all_column_wrappers.add(wrapper);
            	}
            } else {
            	m_all_column_wrappers.add(wrapper);
            }
        }

        ColumnWrapper.ROWIDColumn rowidCol = new ColumnWrapper.ROWIDColumn(this.getTableProperties());
        // Inserted at position INDEX_ROWID after grouping, so the ROWID wrapper precedes all table
        // columns in the grouped list.
        m_all_column_wrappers.add(INDEX_ROWID, rowidCol);

        m_allLeaves = new ArrayList<ColumnWrapper>();
        for(ColumnWrapper wrapper : getGroupedColumnWrappers()) { 
        	m_allLeaves.addAll(wrapper.getAllLeafColumnWrappers());
        }

        m_column_names = new String[m_allLeaves.size() + 1];
        m_column_types = new String[m_allLeaves.size() + 1];
        int offset = 0;
        // Each leaf's name and type go into the arrays at the same offset it has in m_allLeaves.
        for (ColumnWrapper aWrapper : m_allLeaves) {
            m_column_names[offset] = aWrapper.getQualifiedName();
            m_column_types[offset] = aWrapper.getOriginalType();
            // each leaf is reachable by its simple name and its qualified name
            map_column_index.put(aWrapper.getName(), offset);
            // When two leaves share a simple name, the later offset replaces the earlier one in
            // the map.
            map_column_index.put(aWrapper.getQualifiedName(), offset);
            offset++;
        }
    }

    /**
     * Searches depth-first under start for a node whose qualified name equals the given one,
     * returning null when none matches.
     */
    final private ColumnWrapper find(ColumnWrapper start, String qualifiedName) {
    	if (qualifiedName.equals(start.getQualifiedName())) {
    		return start;
    	}
    	for(int i = 0; i < start.getChildCount(); i ++) {
    		ColumnWrapper child = start.getChildAt(i);
    		ColumnWrapper n = find(child, qualifiedName);
    		if (n != null) {
    			return n;
    		}
    	}
    	return null;
    }
    
	/**
	 * Position of the ROWID wrapper among the grouped wrappers, fixed by the insertion in
	 * buildColumnHeaderList.
	 */
	public int getROWIDColumnIndexInCache() {
		return INDEX_ROWID;
	}

}
