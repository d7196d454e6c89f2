package oracle.AQ.xml;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import oracle.jdbc.pool.OracleOCIConnectionPool;

/**
  * The AQxmlDataSource object is used to maintain a connection cache to a database.  
  * This class offers following public methods to modify the connection cache:
  * <ul>
  * <li><code>getHost()</code> - Gets the host name associated with the datasource
  * <li><code>getPort()</code> - Gets the port associated with the datasource
  * <li><code>getDBDrv()</code> - Gets the driver associated with the datasource
  * <li><code>getSid()</code> - Gets the sid associated with the datasource
  * <li><code>getCacheSize()</code> - Gets the cache size associated with the datasource
  * <li><code>setCacheSize()</code> - Sets the cache size
  * </ul>
  */ 
public class AQxmlDataSource
{
  /**
   * Becomes the pool's connpool_max_limit. The pool starts at 1 connection and grows 1 at a time
   * up to this limit.
   */
  static final int DEFAULT_CACHE_SIZE = 50;
  static final int DEFAULT_CACHE_SCHEME = 1;
  /**
   * The user/password constructor always uses this driver, so buildUrl takes the oci8 branch.
   */
  static final String DATABASE_DRIVER = "oci8";

  String theUrl;
  String theHost;
  String theDBDrv;
  String theSid;
  String thePort;
  OracleOCIConnectionPool ocpool;
  int cache_size;
  int cache_scheme;

  /**
    * @return This method returns the host name associated with this datasource
    */
  public String getHost() { return theHost; }
 /**
    * @return This method returns the port used by this datasource object
    */
  public String getPort() { return thePort; }
 /**
    * @return This method returns the JDBC driver associated with this 
    * datasource object
    */
  public String getDBDrv() { return theDBDrv; }
 /**
    * @return This method returns the database SID associated with this 
    * datasource object
    */
  public String getSid() { return theSid; }
 /**
    * @return This method returns the cache size associated with this 
    * datasource object
    */
  public int getCacheSize() { return cache_size; }
 /**
    * @return This method returns the cache scheme used by this object
    */
  public int getCacheScheme() { return cache_scheme; }
  String getUrl()
  {
      return theUrl;
  }

  void setUrl(String url) 
  { 
    theUrl = url;
  }

  void setHost(String host) 
  { 
    theHost = host;
  }

  void setPort(String port) 
  {
    thePort = port;
  }

  void setSid(String sid) 
  {
    theSid = sid;
  }

  public AQxmlDataSource(String user, String password, 
              String sid, String host, String port)
      throws AQxmlException
    {
      Properties prop = null;

      theHost = host;
      thePort = port;
      theSid = sid;
      // The driver must be set before buildUrl, which branches on it.
      theDBDrv = DATABASE_DRIVER;

      AQxmlDebug.trace(AQxmlDebug.AQ_ORA_TR3,
                       "AQxmlDataSource:constructor", "u/p/s/h/p - entry");

      try{
       // Must run before the pool is created, because the pool is opened with theUrl.
       buildUrl();
       cache_size = DEFAULT_CACHE_SIZE;
       cache_scheme = DEFAULT_CACHE_SCHEME;
       prop = new Properties();
       prop.put("connpool_min_limit", "1");
       prop.put("connpool_increment", "1");
       prop.put("connpool_max_limit", Integer.toString(cache_size));
       // Only the constructor sets this. setCacheSize passes a property set without it to
       // setPoolConfig.
       prop.put("transactions_distributed", "true");
       ocpool = new OracleOCIConnectionPool(user, password, theUrl, prop);
      }
      catch (SQLException sql_ex)
      {
        AQxmlDebug.traceEx(AQxmlDebug.AQ_ORA_TR3, 
                   "AQxmlDataSource:constructor- sql_ex", sql_ex);
        // Any SQLException from building the pool surfaces as error 410.
        AQxmlError.throwAQEx(410, sql_ex);
      }
 
      AQxmlDebug.trace(AQxmlDebug.AQ_ORA_TR3,
                       "AQxmlDataSource:constructor", "exit");
    }


  /**
   * Wraps an existing pool. Host, port, sid and driver stay null, and the cache size stays 0 until
   * setCacheSize is called.
   */
  public AQxmlDataSource(OracleOCIConnectionPool pool_ds)
         throws AQxmlException
    {
      AQxmlDebug.trace(AQxmlDebug.AQ_ORA_TR3,
                       "AQxmlDataSource:constructor", "pool_ds - entry");
      
      try {
      
        if (pool_ds != null)
           ocpool = pool_ds;
        else
            AQxmlError.throwAQEx(419);

        // A pool without a URL is rejected with 419, as a null pool is.
        theUrl = ocpool.getURL();

        if ( theUrl == null)
           AQxmlError.throwAQEx(419);
      }
      catch (SQLException sql_ex)
      {
        AQxmlDebug.traceEx(AQxmlDebug.AQ_ORA_TR3, 
                                         "AQxmlDataSource:constructor- sql_ex", sql_ex);
        AQxmlError.throwAQEx(410, sql_ex);
      }
 
      AQxmlDebug.trace(AQxmlDebug.AQ_ORA_TR3,
                        "AQxmlDataSource:constructor", "exit");
   }


  /**
   * Size must be greater than 0, or error 420. For example, 10 reconfigures the live pool to min
   * 1, increment 1, max 10.
   */
  public void setCacheSize(int cache_size) 
    throws AQxmlException
  { 
    Properties prop = null;


    if (cache_size > 0)
      this.cache_size=cache_size; 
    else
      AQxmlError.throwAQEx(420);

      try{
       prop = new Properties();
       prop.put("connpool_min_limit", "1");
       prop.put("connpool_increment", "1");
       prop.put("connpool_max_limit", Integer.toString(this.cache_size));
       ocpool.setPoolConfig(prop);
      }
      catch (SQLException sql_ex)
      {
        AQxmlDebug.traceEx(AQxmlDebug.AQ_ORA_TR3, 
                 "AQxmlDataSource:setCacheSize- sql_ex", sql_ex);
        AQxmlError.throwAQEx(410, sql_ex);
      }
  }

  void setDBDrv(String dbDrv) 
    throws AQxmlException
  { 
    // Only "oci8" is accepted, in any letter case. A null argument throws NullPointerException.
    if (dbDrv.equalsIgnoreCase("oci8"))
      this.theDBDrv=dbDrv; 
    else 
      AQxmlError.throwAQEx(401,"invalid driver");
  }

  void setCacheScheme(int cache_scheme) 
    throws AQxmlException
  { 
    return ;
  }

  void buildUrl() 
    throws AQxmlException
  {
    String host = theHost;
    String port = thePort;
    String sid =    theSid;

    if (theDBDrv.toLowerCase().compareTo("oci8") == 0 )
    {
      theUrl = new String("jdbc:oracle:oci8:");
      theUrl=theUrl.concat( "@(DESCRIPTION=(ADDRESS=" );
      theUrl =theUrl.concat("(PROTOCOL=tcp)(PORT="+port);
      theUrl= theUrl.concat(")(HOST="+host+"))(CONNECT_DATA=(SID="+sid+")))");
    } 

    else if (theDBDrv.toLowerCase().compareTo("thin") == 0 )
    {
       theUrl = new String("jdbc:oracle:thin:");
       theUrl =theUrl.concat("@"+host+":"+port+":"+sid);
    }

    else
    {
        AQxmlError.throwAQEx(401,"invalid driver");
    }
  }


  /**
   * Synchronized so that concurrent callers take connections from the pool one at a time.
   */
  public synchronized Connection getDBConnectionFromPool(String proxy_user) 
    throws SQLException 
  {

      Connection conn = null;
      Properties prop = null;

      prop = new Properties();
      AQxmlDebug.trace(AQxmlDebug.AQ_ORA_TR4,
                          "AQxmlDataSource.getDBConnectionFromPool",
                             "user: " + proxy_user);

      AQxmlDebug.trace(AQxmlDebug.AQ_ORA_TR4,
                              "AQxmlDataSource.getDBConnectionFromPool",
                                         "url: " + ocpool.getURL());

      // A non-null name opens a proxy session for that user. null gets a plain connection with the
      // pool's own credentials.
      if(proxy_user != null)
      {
        prop.put("proxy_user_name", proxy_user);
        conn = ocpool.getProxyConnection("proxytype_user_name", prop);
      }
      else
      {
        conn = ocpool.getConnection();
      }

      AQxmlDebug.trace(AQxmlDebug.AQ_ORA_TR4,
                              "AQxmlDataSource.getDBConnectionFromPool",
                                        "Active Size: " + ocpool.getActiveSize());
      AQxmlDebug.trace(AQxmlDebug.AQ_ORA_TR4,
                              "AQxmlDataSource.getDBConnectionFromPool",
                                        "Cache Size: " + ocpool.getPoolSize());
      // Auto-commit is off, so the caller must commit or roll back and then close the connection.
      conn.setAutoCommit(false);
      return conn;
  }

  /**
   * Errors from closing the pool are only traced. ocpool is nulled afterwards, so a second call
   * does nothing.
   */
  public synchronized void close()
  {
    AQxmlDebug.trace(AQxmlDebug.AQ_ORA_TR4, "AQxmlDataSource.close", "entry");

    if (ocpool != null)
    {
      try 
      {
        AQxmlDebug.trace(AQxmlDebug.AQ_ORA_TR4,"AQxmlDataSource.close", "closing conn pool");
        ocpool.close();
      }
      catch(Exception ex)
      {
        AQxmlDebug.traceEx(AQxmlDebug.AQ_ORA_TR3,"AQxmlDataSource.close-ex", ex);
      }
      ocpool = null;
    }

    AQxmlDebug.trace(AQxmlDebug.AQ_ORA_TR4, "AQxmlDataSource.close", "exit");
  }


  /**
   * Closes the pool when the object is collected. After an explicit close this does nothing.
   */
  @Override
  public void finalize()
  {
    close();
  }

}
