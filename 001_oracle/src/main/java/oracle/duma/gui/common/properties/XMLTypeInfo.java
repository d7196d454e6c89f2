/*
 * Loads the rows of one dictionary query into three maps and answers lookups from them, one object
 * per connection info key. Each lookup loads the maps once over connection index 0 on its first
 * use, and initXMLTypeInfo reloads them on demand. Every public instance method is synchronized on
 * the object, so a reload and the lookups never interleave. clean drops all instances, so the next
 * getInstance starts an empty object that queries again when first used.
 */
package oracle.duma.gui.common.properties;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.SQLUtil;

/**
 * The XMLType storage of the database's tables, read once from the data
 * dictionary: which tables are XMLType tables (and their storage flags), and
 * for each XMLType column the columns that store it (the column itself, its
 * LOB column and its object column), which all refer to the XMLType column.
 */
public class XMLTypeInfo
{
  /**
   * Each row joins an entry of sys.opqtype$ to its column in sys.col$ by object and internal
   * column number, so NAME is the name of the XMLType column itself; the rows are read by the
   * labels OBJ#, INTCOL#, LOBCOL, OBJCOL, FLAGS and NAME.
   */
  private static final String XMLTYPE_SQL =
      "select q.obj#, q.intcol#, q.lobcol, q.objcol, q.flags, c.name"
      + "  from sys.opqtype$ q, sys.col$ c"
      + " where c.obj# = q.obj# and c.intcol# = q.intcol# and q.type = 1";

  /** The column of an XMLType table that holds its rows. */
  private static final String XMLTYPE_TABLE_COLUMN = "SYS_NC_ROWINFO$";

  private static final Map<ConnectionInfo, XMLTypeInfo> s_instances = new HashMap<ConnectionInfo, XMLTypeInfo>();

  private final ConnectionInfo m_connectionInfo;
  /**
   * Set after a load, or after a failed lazy load; while it is false, the lookups load first.
   */
  private boolean m_loaded;
  /**
   * Table id to the FLAGS of its row-holding column; only XMLType tables are keys.
   */
  private final Map<BigDecimal, BigDecimal> m_tableStoreAs = new HashMap<BigDecimal, BigDecimal>();
  /** table -> storing column -> XMLType column */
  private final Map<BigDecimal, Map<BigDecimal, BigDecimal>> m_refColumns = new HashMap<BigDecimal, Map<BigDecimal, BigDecimal>>();
  /** table -> XMLType column -> its name */
  private final Map<BigDecimal, Map<BigDecimal, String>> m_refNames = new HashMap<BigDecimal, Map<BigDecimal, String>>();

  private XMLTypeInfo(ConnectionInfo connectionInfo)
  {
    m_connectionInfo = connectionInfo;
  }

  public static synchronized XMLTypeInfo getInstance(ConnectionInfo connectionInfo)
  {
    XMLTypeInfo info = s_instances.get(connectionInfo);
    if (info == null)
    {
      info = new XMLTypeInfo(connectionInfo);
      s_instances.put(connectionInfo, info);
    }
    return info;
  }

  /**
   * Forgets what was read, as on disconnect.
   */
  public static synchronized void clean()
  {
    s_instances.clear();
  }

  /**
   * Reads the XMLType storage again over the connection of the given index.
   */
  public synchronized void initXMLTypeInfo(int connIndex) throws SQLException
  {
    // The query runs before the maps are cleared, so a failing query throws with the earlier
    // contents and m_loaded left as they were.
    List<Map<String, Object>> rows = SQLUtil.getInstance().executeReturnArrayList(
        m_connectionInfo, connIndex, XMLTYPE_SQL);
    m_tableStoreAs.clear();
    m_refColumns.clear();
    m_refNames.clear();
    for (Map<String, Object> row : rows)
    {
      BigDecimal table = (BigDecimal) row.get("OBJ#");
      BigDecimal column = (BigDecimal) row.get("INTCOL#");
      String name = (String) row.get("NAME");
      // Only the row of the row-holding column marks the whole table as an XMLType table; other
      // XMLType columns add references only.
      if (XMLTYPE_TABLE_COLUMN.equals(name))
        m_tableStoreAs.put(table, (BigDecimal) row.get("FLAGS"));
      Map<BigDecimal, BigDecimal> refs = m_refColumns.get(table);
      if (refs == null)
      {
        refs = new HashMap<BigDecimal, BigDecimal>();
        m_refColumns.put(table, refs);
        m_refNames.put(table, new HashMap<BigDecimal, String>());
      }
      // The XMLType column refers to itself, so getXMLRefColumn also answers for it. Example: a
      // row with OBJ# 100, INTCOL# 3, LOBCOL 4 and OBJCOL 0 leaves refs {3 to 3, 4 to 3}, because
      // the sign test below skips the 0.
      refs.put(column, column);
      for (String storing : new String[] { "LOBCOL", "OBJCOL" })
      {
        BigDecimal c = (BigDecimal) row.get(storing);
        if (c != null && c.signum() > 0)
          refs.put(c, column);
      }
      m_refNames.get(table).put(column, name);
    }
    m_loaded = true;
  }

  private void ensureLoaded()
  {
    // After a failed first load m_loaded is still set to true, so no lookup retries; only an
    // explicit initXMLTypeInfo call reads again.
    if (!m_loaded)
    {
      try
      {
        // Lazy loads always use connection index 0; a caller that needs another index calls
        // initXMLTypeInfo itself first.
        initXMLTypeInfo(0);
      }
      catch (SQLException e)
      {
        // Without the dictionary no table counts as XMLType storage.
        m_loaded = true;
      }
    }
  }

  public synchronized boolean isXMLTypeTable(BigDecimal tableId)
  {
    ensureLoaded();
    return m_tableStoreAs.containsKey(tableId);
  }

  /**
   * @return the storage flags of an XMLType table, or null for another table
   */
  public synchronized BigDecimal getXMLTypeTableStoreAs(BigDecimal tableId)
  {
    ensureLoaded();
    return m_tableStoreAs.get(tableId);
  }

  /**
   * @return the XMLType column that the column stores, or null when the column
   *         is no part of an XMLType column
   */
  public synchronized BigDecimal getXMLRefColumn(BigDecimal tableId, BigDecimal columnId)
  {
    ensureLoaded();
    Map<BigDecimal, BigDecimal> refs = m_refColumns.get(tableId);
    // A null column id gives null without a lookup; in the example above, column 3 or 4 of table
    // 100 gives 3.
    return refs == null || columnId == null ? null : refs.get(columnId);
  }

  /**
   * @return the columns that store the XMLType column of the given name (the
   *         column itself first)
   */
  public synchronized List<BigDecimal> getXMLTypeColumns(BigDecimal tableId, String xmlColumnName)
      throws SQLException
  {
    // Unlike ensureLoaded, a failed load here throws to the caller and leaves m_loaded false, so
    // the next call tries again.
    if (!m_loaded)
      initXMLTypeInfo(0);
    List<BigDecimal> columns = new ArrayList<BigDecimal>();
    Map<BigDecimal, String> names = m_refNames.get(tableId);
    if (names == null)
      return columns;
    for (Map.Entry<BigDecimal, String> e : names.entrySet())
      if (e.getValue().equals(xmlColumnName))
      {
        columns.add(e.getKey());
        // After the XMLType column itself, its storing columns follow in hash-map order, which is
        // unspecified; in the example, the name of column 3 gives [3, 4].
        for (Map.Entry<BigDecimal, BigDecimal> ref : m_refColumns.get(tableId).entrySet())
          if (ref.getValue().equals(e.getKey()) && !ref.getKey().equals(e.getKey()))
            columns.add(ref.getKey());
      }
    return columns;
  }

  /**
   * @return the name of the XMLType column, or null
   */
  public synchronized String getXMLRefName(BigDecimal tableId, BigDecimal refColumnId)
  {
    ensureLoaded();
    Map<BigDecimal, String> names = m_refNames.get(tableId);
    // Only XMLType column ids are keys, so a LOB or object column id gives null unless it is first
    // mapped with getXMLRefColumn.
    return names == null ? null : names.get(refColumnId);
  }
}
