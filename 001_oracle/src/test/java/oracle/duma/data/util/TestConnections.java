/*
 * Lets tests run the data layer's JDBC code with no database server. open puts a proxy connection
 * into ConnectionUtil's private caches under the info's name. statement builds the statements that
 * proxy hands out: they record their SQL and binds in the static executed list, pick an answer
 * through answer, and wrap it with resultSet. proxy gives every one of these objects identity
 * equality and zero results for primitive returns. executed and the ConnectionUtil singleton are
 * shared by all tests, and each open empties executed and replaces the named entry.
 */
package oracle.duma.data.util;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OracleResultSet;

/**
 * Test helper: the database of the migration layer's tests. The driver stand-in has no server, so a test hands
 * the connection cache, for a ConnectionInfo, a connection of its own in place of the one the data source would
 * open. Its queries answer the rows of the first rule whose key the SQL text contains (case ignored), the text
 * followed by its bound values as {@link #executed} keeps it; any other query fails with ORA-00942. Every statement
 * text run on it is kept in {@link #executed}, followed by the values bound to it when it has any (SQL NULL as NULL,
 * a driver value such as RAW by its text).
 */
public final class TestConnections
{
  /**
   * A plain static list, emptied at the start of every open, so it holds only the statements run
   * since the last open.
   */
  public static final List<String> executed = new ArrayList<String>();

  /** The rows of one query: column names, then one array of values a row. */
  public static Object[][] rows(String[] columns, Object[]... values)
  {
    // Worked: rows({"A"}, {1}, {2}) gives three arrays, the names at index 0 and the rows at 1 and
    // 2, which is the layout resultSet reads.
    Object[][] all = new Object[values.length + 1][];
    all[0] = columns;
    System.arraycopy(values, 0, all, 1, values.length);
    return all;
  }

  /** A single row of one column. */
  public static Object[][] value(String column, Object value)
  {
    return rows(new String[] { column }, new Object[] { value });
  }

  /** Connects info's name to a connection answering from rules (SQL part -> rows), for every thread index. */
  public static Connection open(ConnectionInfo info, Map<String, Object[][]> rules) throws Exception
  {
    executed.clear();
    // The copy keeps the rules the caller passed at this moment, in their insertion order, and
    // that order decides which rule wins when several keys match.
    Map<String, Object[][]> answers = new LinkedHashMap<String, Object[][]>(rules);
    Connection conn = (Connection) proxy(new Class<?>[] { OracleConnection.class }, (m, a) -> {
      switch (m.getName()) {
      case "prepareStatement": case "prepareCall": return statement(answers, (String) a[0]);
      case "createStatement": return statement(answers, null);
      // The connection always reports itself open, so code that checks isClosed keeps using it.
      case "isClosed": return false;
      default: return null;
      }
    });
    ConnectionUtil util = ConnectionUtil.getInstance();
    // ConnectionUtil receives its own copy of the info, not the caller's object.
    ConnectionInfo copy = new ConnectionInfo();
    copy.copyFrom(info);
    util.setConnectionInfo(copy);
    // Whatever thread index is asked for, the map gives the same connection.
    HashMap<Integer, Connection> conns = new HashMap<Integer, Connection>()
    {
      public Connection get(Object key) { return conn; }
      // a worker that closes its own connection leaves the test connection to the others
      public int size() { return 1; }
    };
    // Reaches the private fields m_conns and m_sessionEnvs by reflection; renaming either field
    // makes this throw NoSuchFieldException.
    cache(util, "m_conns").put(info.getName(), conns);
    // Each name gets an empty session environment map next to its connection map.
    cache(util, "m_sessionEnvs").put(info.getName(), new HashMap<Integer, Object>());
    return conn;
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> cache(ConnectionUtil util, String field) throws Exception
  {
    java.lang.reflect.Field f = ConnectionUtil.class.getDeclaredField(field);
    f.setAccessible(true);
    return (Map<String, Object>) f.get(util);
  }

  private static Object statement(Map<String, Object[][]> answers, String prepared)
  {
    // The one-element array lets the handler hand the statement proxy itself to the result set's
    // getStatement, since the proxy does not exist yet while the lambda is built.
    Object[] self = new Object[1];
    // A TreeMap keeps the binds in parameter order, so the recorded text lists them as 1, 2, 3 and
    // so on.
    Map<Integer, Object> binds = new java.util.TreeMap<Integer, Object>();
    self[0] = proxy(new Class<?>[] { OracleCallableStatement.class }, (m, a) -> {
      // A String first argument, as in executeQuery(sql), is the text run; otherwise the prepared
      // text applies.
      String sql = a != null && a.length > 0 && a[0] instanceof String ? (String) a[0] : prepared;
      // Worked: "SELECT ? FROM x" with index 1 bound to "A" is recorded and matched as "SELECT ?
      // FROM x [A]".
      String run = binds.isEmpty() ? sql : sql + " " + binds.values();
      // Every setter with an index and a value records the value: setNull as the text "NULL", and
      // a driver Datum through stringValue.
      if (m.getName().startsWith("set") && a != null && a.length >= 2 && a[0] instanceof Integer)
        binds.put((Integer) a[0], m.getName().equals("setNull") ? "NULL"
                                  : a[1] instanceof oracle.sql.Datum ? ((oracle.sql.Datum) a[1]).stringValue() : a[1]);
      switch (m.getName()) {
      case "executeQuery":
        executed.add(run);
        return resultSet(answer(answers, run), self[0]);
      case "execute": case "executeUpdate":
        executed.add(run);
        // execute reports that there is no result set, and executeUpdate reports zero rows.
        return m.getReturnType() == boolean.class ? (Object) false : (Object) 0;
      case "executeBatch": return new int[0];
      default: return null;
      }
    });
    return self[0];
  }

  private static Object[][] answer(Map<String, Object[][]> answers, String sql) throws SQLException
  {
    // Keys are tried in insertion order as case-insensitive substrings of the SQL with its binds,
    // so a key can also match a bound value.
    for (Map.Entry<String, Object[][]> rule : answers.entrySet())
      if (sql.toUpperCase().contains(rule.getKey().toUpperCase()))
        return rule.getValue();
    // SQL state 42000 with vendor code 942.
    throw new SQLException("ORA-00942: table or view does not exist: " + sql, "42000", 942);
  }

  private static Object resultSet(Object[][] rows, Object statement)
  {
    List<String> columns = Arrays.asList((String[]) rows[0]);
    // The cursor starts on the names row; next moves first and then compares. Worked: with two
    // data rows, rows.length is 3, so next returns true, true, then false.
    int[] row = { 0 };
    ResultSetMetaData meta = (ResultSetMetaData) proxy(new Class<?>[] { ResultSetMetaData.class }, (m, a) ->
      m.getName().equals("getColumnCount") ? (Object) columns.size()
        : m.getName().startsWith("getColumn") ? columns.get((Integer) a[0] - 1) : null);
    return proxy(new Class<?>[] { OracleResultSet.class }, (m, a) -> {
      switch (m.getName()) {
      case "next": return ++row[0] < rows.length;
      case "getMetaData": return meta;
      case "getStatement": return statement;
      // close and wasNull return false when their return type is boolean, and null otherwise.
      case "close": case "wasNull": return m.getReturnType() == boolean.class ? (Object) false : null;
      default:
        if (!m.getName().startsWith("get") || a == null)
          return null;
        // A column is read by its 1-based index or by its name's position in the names row.
        Object v = rows[row[0]][a[0] instanceof Integer ? (Integer) a[0] - 1 : columns.indexOf(a[0])];
        if (m.getReturnType() == int.class || m.getReturnType() == long.class)
          return v == null ? 0 : m.getReturnType() == int.class ? (Object) ((Number) v).intValue() : ((Number) v).longValue();
        if (m.getReturnType() == BigDecimal.class && v instanceof Number && !(v instanceof BigDecimal))
          return new BigDecimal(v.toString());
        // String getters receive toString of the value; every other getter receives the value as
        // stored.
        return m.getReturnType() == String.class && v != null ? v.toString() : v;
      }
    });
  }

  private interface Answer
  {
    Object call(Method m, Object[] a) throws Exception;
  }

  /** A proxy whose calls the answer takes; a primitive result the answer leaves null is its zero value. */
  private static Object proxy(Class<?>[] types, Answer answer)
  {
    return Proxy.newProxyInstance(TestConnections.class.getClassLoader(), types, (p, m, a) -> {
      // equals and hashCode go by identity, and toString is "test", so these proxies can sit in
      // hash sets and maps.
      if (m.getDeclaringClass() == Object.class)
        return m.getName().equals("equals") ? p == a[0] : m.getName().equals("hashCode") ? System.identityHashCode(p) : "test";
      Object v = answer.call(m, a);
      if (v == null && m.getReturnType().isPrimitive() && m.getReturnType() != void.class)
        return java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(m.getReturnType(), 1), 0);
      return v;
    });
  }
}
