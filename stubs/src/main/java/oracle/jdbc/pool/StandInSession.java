// Stand-in for a session of the database server, handed out by the OCI connection pool stand-in:
// no database server is here, so the session runs no SQL, but it holds a transaction that the
// stand-in queue store (oracle.AQ, oracle.jms) enlists its work in.
package oracle.jdbc.pool;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInSession implements InvocationHandler {
  private static final Pattern HOST = Pattern.compile("\\(HOST=([^)]+)\\)|@(?://)?([^:/()]+)[:/]",
      Pattern.CASE_INSENSITIVE);

  private final String url;
  private final String user;
  private final List<Consumer<Boolean>> work = new ArrayList<>();
  private boolean closed;
  private boolean autoCommit = true;
  private boolean usingXA;

  private StandInSession(String url, String user) {
    this.url = url;
    this.user = user;
  }

  /** A session for the URL's host, which must be this machine: the stand-in database runs here. */
  static Connection open(String url, Properties props) throws SQLException {
    Matcher m = HOST.matcher(url == null ? "" : url);
    String host = m.find() ? (m.group(1) != null ? m.group(1) : m.group(2)) : null;
    if (host == null || !isLocal(host.trim()))
      throw new SQLException("No database server listens at " + url, "08001", 12541);
    String user = props.getProperty("proxy_user_name", props.getProperty("user"));
    return (Connection) Proxy.newProxyInstance(StandInSession.class.getClassLoader(),
        new Class<?>[] {oracle.jdbc.driver.OracleConnection.class},
        new StandInSession(url, user == null ? null : user.toUpperCase()));
  }

  private static boolean isLocal(String host) {
    try {
      InetAddress a = InetAddress.getByName(host);
      return a.isLoopbackAddress() || a.isAnyLocalAddress() || NetworkInterface.getByInetAddress(a) != null;
    } catch (Exception e) {
      return false;
    }
  }

  /** Adds work to the session's transaction: it is told true at commit, false at rollback or close. */
  public static void enlist(Connection conn, Consumer<Boolean> end) throws SQLException {
    if (conn == null || !Proxy.isProxyClass(conn.getClass())
        || !(Proxy.getInvocationHandler(conn) instanceof StandInSession))
      throw new SQLException("Not a session of the stand-in database: " + conn);
    StandInSession s = (StandInSession) Proxy.getInvocationHandler(conn);
    synchronized (s) {
      s.check();
      s.work.add(end);
    }
  }

  private void check() throws SQLException {
    if (closed)
      throw new SQLException("Closed connection", "08003", 17008);
  }

  private synchronized void end(boolean commit) {
    List<Consumer<Boolean>> done = new ArrayList<>(work);
    work.clear();
    for (Consumer<Boolean> w : done)
      w.accept(commit);
  }

  public synchronized Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
    switch (method.getName()) {
      case "close":
        if (!closed)
          end(false);
        closed = true;
        return null;
      case "isClosed":
        return closed;
      case "hashCode":
        return System.identityHashCode(proxy);
      case "equals":
        return proxy == args[0];
      case "toString":
        return "StandInSession[" + user + "@" + url + "]";
      case "unwrap":
        return ((Class<?>) args[0]).cast(proxy);
      case "isWrapperFor":
        return ((Class<?>) args[0]).isInstance(proxy);
      default:
    }
    check();
    switch (method.getName()) {
      case "commit":
        end(true);
        return null;
      case "rollback":
        end(false);
        return null;
      case "getAutoCommit":
        return autoCommit;
      case "setAutoCommit":
        autoCommit = (Boolean) args[0];
        return null;
      case "getUsingXAFlag":
        return usingXA;
      case "setUsingXAFlag":
        usingXA = (Boolean) args[0];
        return null;
      case "getURL":
        return url;
      case "getUserName":
        return user;
      case "getOCIHandles":
        throw new SQLException("No OCI handles: the stand-in database runs in this process");
      case "prepareCall":
      case "prepareStatement":
        return statement((String) args[0]);
      case "getWarnings":
      case "clearWarnings":
        return null;
      default:
        throw new SQLException("Not supported by the stand-in database: " + method.getName(),
            "0A000", 17023);
    }
  }

  /** A statement that answers the queue store's own procedures and runs nothing else. */
  private Object statement(String sql) {
    Map<Integer, Object> values = new HashMap<>();
    boolean[] wasNull = new boolean[1];
    InvocationHandler h = (proxy, method, args) -> {
      String name = method.getName();
      if (name.equals("close") || name.startsWith("set") || name.equals("registerOutParameter")) {
        if (name.startsWith("set") && args != null && args.length >= 2 && args[0] instanceof Integer)
          values.put((Integer) args[0], args[1]);
        return null;
      }
      if (name.equals("execute") || name.startsWith("execute")) {
        run(sql, values);
        return name.equals("execute") ? Boolean.FALSE : null;
      }
      if (name.equals("wasNull"))
        return wasNull[0];
      if ((name.equals("getString") || name.equals("getInt")) && args[0] instanceof Integer) {
        Object v = values.get(args[0]);
        wasNull[0] = v == null;
        return name.equals("getInt") ? (v == null ? 0 : Integer.parseInt(v.toString()))
            : (v == null ? null : v.toString());
      }
      if (name.equals("toString"))
        return "StandInStatement[" + sql + "]";
      if (name.equals("hashCode"))
        return System.identityHashCode(proxy);
      if (name.equals("equals"))
        return proxy == args[0];
      throw new SQLException("Not supported by the stand-in database: " + name, "0A000", 17023);
    };
    return Proxy.newProxyInstance(StandInSession.class.getClassLoader(),
        new Class<?>[] {oracle.jdbc.OracleCallableStatement.class}, h);
  }

  /**
   * The one server procedure the stand-in answers: the queue store has a single database user,
   * the session's, who may enqueue and dequeue on every queue, and every agent maps to it.
   */
  private void run(String sql, Map<Integer, Object> values) throws SQLException {
    check();
    if (sql.toLowerCase().contains("dbms_aqjms.get_db_username_for_agent")) {
      values.put(6, user);
      values.put(7, 1);
      values.put(8, 1);
      return;
    }
    throw new SQLException("ORA-06550: the stand-in database runs no SQL or PL/SQL: " + sql.trim(),
        "65000", 6550);
  }
}
