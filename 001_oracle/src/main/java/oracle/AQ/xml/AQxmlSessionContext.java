/*
 * Holds the state kept for one HTTP session of AQ XML request handling: the authorization context,
 * the processor, the database connection bound to the session, a distributed transaction id, OCI
 * handles with the JNI context built from them, and a per-queue cache of transformation types. The
 * connection is taken from the cached field first, otherwise from the service context's data
 * source pool for the given user; getConn can instead replace it with a connection built from raw
 * OCI handles. Handles read from the bound connection can be handed to the native aqxmlinit, whose
 * result becomes the JNI context. closeDBConnection closes the XML utility before the connection
 * it was built on. set_push_req and clr_push_req set and reset the four push fields together
 * around a pushed request.
 */
package oracle.AQ.xml;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;
import javax.transaction.xa.Xid;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.internal.OracleConnection;
import oracle.xml.sql.core.OracleXMLUtil;

/**
 * As an HttpSessionBindingListener it is told by the servlet container when it is added to or
 * removed from a session; both callbacks here only trace the attribute name.
 */
public class 
AQxmlSessionContext implements HttpSessionBindingListener
{


  AQxmlAuthContext auth_ctx; // authorization context
  AQxmlProcessor aq_proc;    // aq processor for this session

  Connection db_conn;          // database connection which is bound
                             // to this particular session
  Xid xid;                   // distributed transaction context
  /**
   * Shared by getCurrentOCIHandles and printCurrentOCIHandles, which each replace it with a new
   * array ordered env, error, service context at indexes 0, 1, 2.
   */
  long []ocihndls;           // holds the current OCI handles
  long jniCtx;               // JNI context handle for this session,
                             // returned by aqxmlinit()
  Hashtable trans_list;      // cache of transformation types per queue
  boolean push_req; // set while handling a pushed request
  int src_qid;      // qid of the src, used in function push
  int batch_num;    // batch number of the jms msg that is pushed
  String src_database; //db where the msg is pushed from
  OracleXMLUtil xutil; // XML utility bound to the current db connection

  // JNI SPECIFIC INTERFACES
  public synchronized native long aqxmlinit(long ocihandles[], int dblevel);

  //
  // class constructor
  //
  public
  AQxmlSessionContext(AQxmlAuthContext amp_ctx,
                      AQxmlProcessor  aq_proc) throws AQxmlException
  {

    // A new context has no connection, no transaction id, no XML utility, an empty transformation
    // cache and no pending push request.
    this.auth_ctx = amp_ctx;
    this.aq_proc  = aq_proc;
    xid      = null;
    xutil    = null;
    db_conn  = null;
    trans_list = new Hashtable();
    push_req   = false;
    batch_num  = 0;
    src_database = null;
    src_qid    = 0;
  }


  /*********************************************************************************/
  //
  // all the basic set/get methods here
  //
  void
  setJNICtx(long jnictx)
  {
    jniCtx =jnictx;
  }

  long
  getJNICtx()
  {
    return jniCtx;
  }

  void
  setXMLUtil(OracleXMLUtil xutil)
  {
    this.xutil = xutil;
  }

  OracleXMLUtil
  getXMLUtil()
  {
    return xutil;
  }

  synchronized void
  initJniCtx(long ocihandles[]) throws AQxmlException
  {
    AQxmlDebug.trace(3, "AQxmlSessionContext.initJniCtx()", "entry");
    // The native layer receives the handles and the current trace level; the handle it returns
    // replaces jniCtx, which getJNICtx then reports.
    jniCtx = aqxmlinit(ocihandles, AQxmlDebug.getTraceLevel());
    AQxmlDebug.trace(3, "AQxmlSessionContext.initJniCtx()", "exit");
  }

  // throws if the OCI handles of the current connection cannot be read
  synchronized long []
  getCurrentOCIHandles(AQxmlServContext serv_ctx) throws AQxmlException
  {
    AQxmlDebug.trace(3, "AQxmlSessionContext.getCurrentOCIHandles()",
                     "entry: db_conn" + db_conn);

    Properties props = new Properties();
    
    try
    {
      // Any failure here, including a null db_conn or one that is not an OracleConnection, is
      // traced and passed to throwAQEx with code 401.
      props = ((OracleConnection) db_conn).getOCIHandles(); 
    } catch (Exception e) {
      AQxmlDebug.traceEx(3, "AQxmlSessionContext.getCurrentOCIHandles()", e);
      AQxmlError.throwAQEx(401, "Properties Not Found", e);
    }

    // The driver reports each handle as a decimal string, so each is parsed to a long into a fresh
    // array.
    ocihndls = new long[3];

    ocihndls[0] = Long.parseLong(props.getProperty("OCIEnvHandle"));
    ocihndls[1] = Long.parseLong(props.getProperty("OCIErrHandle"));
    ocihndls[2] = Long.parseLong(props.getProperty("OCISvcCtxHandle"));

    AQxmlDebug.trace(3, "AQxmlSessionContext.getCurrentOCIHandles()", "exit");
    return ocihndls;
  }

  synchronized AQxmlProcessor
  getProcessor()
  {
    return aq_proc;
  }

  synchronized AQxmlAuthContext
  getAuthContext()
  {
    return auth_ctx;
  }

  void
  setAuthContext(AQxmlAuthContext auth_ctx)
  {
    this.auth_ctx = auth_ctx;
  }

  Xid
  getSessionXid()
  {
    return xid;
  }

  synchronized void
  setSessionXid(Xid xid)
  {
    this.xid = xid;
  }

  /*********************************************************************************/
  //
  // all the basic session lifecycle methods here
  //
  // forgets the cached DB connection without closing it
  synchronized void
  initDBConnection()
  {
    AQxmlDebug.trace(4, "AQxmlSessionContext.initDBConnection", "entry");
    // Only drops the reference; the connection itself is left open.
    db_conn = null;
  }
  
  synchronized void
  resetSessionContext()
  {
    AQxmlDebug.trace(4, "AQxmlSessionContext.resetSessionContext", "entry");
    // Has the same effect as initDBConnection: the cached connection is forgotten, not closed.
    db_conn = null;
  }
  
  synchronized void
  closeDBConnection(boolean clean_connection)
  {
    AQxmlDebug.trace(4, "AQxmlSessionContext.closeDBConnection", "entry");
    // xutil is initialized with the db_conn
    // and hence gets closed before db_conn is closed
    try
    {
       // The XML utility is built on db_conn, so it is closed first; its reference is cleared even
       // when close fails.
       if (xutil != null)
       {
          xutil.close();
          xutil = null;
       }
    }  catch (Exception ut_ex) {
      AQxmlDebug.traceEx(3,
                         "AQxmlSessionContext.closeDBConnection=ut_ex",
                         ut_ex);
      xutil = null;
    }

    // if there is a current DB connection
    // make sure we close it
    try
    {
       // Errors from closing are ignored. With clean_connection false db_conn keeps pointing at
       // the closed connection, and getCurrentDBConnection(user, servctx) will return it instead
       // of taking a new one from the pool.
       if (getCurrentDBConnection() != null)
       {
          AQxmlDebug.trace(5, "AQxmlSessionContext.closeDBConnection: ",
                         "close current db connection");
          getCurrentDBConnection().close();
       }
    }  catch (Exception s_ex) {     
    }
    if (clean_connection)
      db_conn = null;
  }

  /*********************************************************************************/
  //
  // all the generic connection get/set methods here
  //
  
  synchronized Connection
  getCurrentDBConnection() throws AQxmlException
  {
    return db_conn;
  }
  
  synchronized Connection
  getCurrentDBConnection(String user, AQxmlServContext servctx) throws AQxmlException
  {
    AQxmlDebug.trace(4, "AQxmlSessionContext.getCurrentDBConnection",
                     "entry: serv_ctx: "+servctx+" user: "+user);
    
    // A missing user is reported with code 401 before any connection is looked up.
    if (user == null)
      AQxmlError.throwAQEx(401, "user=null");

    // without a service context only the cached connection can be returned
    if (servctx == null)
    {
        AQxmlDebug.trace(4, "AQxmlSessionContext.getCurrentDBConnection",
                         "serv_ctx= null");
         return db_conn;
    }

    // we already have a session based connection
    if (this.db_conn != null)
    {
        // The cached connection is returned whatever user is passed now.
        AQxmlDebug.trace(4, "AQxmlSessionContext.getCurrentDBConnection",
                         "db_conn != null");
       return this.db_conn;
    }

    // no user based connection available
    // get one from the pool
    try
    {
        AQxmlDebug.trace(4, "AQxmlSessionContext.getCurrentDBConnection",
                         "db_conn = null - opening new connection");

       AQxmlDataSource dt_src = servctx.getDataSource();
       if (dt_src == null)
          AQxmlError.throwAQEx(401, "Invalid dt_src");
       // The pooled connection is cached in db_conn, so later calls reuse it until
       // closeDBConnection(true), initDBConnection or resetSessionContext clears it; a
       // SQLException is reported with code 410.
       db_conn = dt_src.getDBConnectionFromPool(user);
    } catch (SQLException s_ex)
    {
       AQxmlError.throwAQEx(410, s_ex);
    }
    return db_conn;    
  }


  // Function that creates a new connection initialized with
  // the given OCI handles and stores it in the session context.
  Connection
  getConn(Connection conn, long envhp, long errhp, long svchp)
    throws AQxmlException
  {
      // Handles travel as decimal strings, e.g. envhp 140 becomes "140"; autocommit is turned off
      // both through the property and by setAutoCommit below.
      Properties connProp = new Properties();
      connProp.put("OCIEnvHandle",String.valueOf(envhp));
      connProp.put("OCISvcCtxHandle",String.valueOf(svchp));
      connProp.put("OCIErrHandle",String.valueOf(errhp));
      connProp.put("autoCommit","false");
      
      try
      {
       // The URL comes from the given connection, which is cast to OracleConnection; the new
       // connection replaces db_conn and is also returned.
       db_conn=DriverManager.getConnection
            (((OracleConnection)conn).getURL(),connProp);
       db_conn.setAutoCommit(false);
      }
      catch (SQLException e)
      {
          AQxmlDebug.traceEx(3,
    	      "AQxmlSessionContext.setCurrentDBConnection-sqlex",
    	      e);
          AQxmlError.throwAQEx(410, e);
      }
      return db_conn;
   }
    

  Connection
  setCurrentDBConnection(Connection conn) throws AQxmlException
  {
    AQxmlDebug.trace(4, "AQxmlSessionContext.setCurrentDBConnection",
                     "entry");
    // Replaces the reference without closing the connection held before.
    this.db_conn = conn;
    AQxmlDebug.trace(4, "AQxmlSessionContext.setCurrentDBConnection",
                     "exit");

    return this.db_conn;
  }
  
  synchronized Connection
  getParentDBConnection(AQxmlServContext servctx) throws AQxmlException
  {
     // This local shadows the field, so the pooled connection is only returned and never cached in
     // the session; the pool is asked with a null user.
     Connection db_conn=null;
    AQxmlDebug.trace(4, "AQxmlSessionContext.getParentDBConnection",
                     "entry");
   
    try
    {
       AQxmlDataSource dt_src = servctx.getDataSource();
       if (dt_src == null)
          AQxmlError.throwAQEx(401, "Invalid dt_src");
       db_conn = dt_src.getDBConnectionFromPool(null);
    } catch (SQLException s_ex)
    {
       AQxmlError.throwAQEx(410, s_ex);
    }
    return db_conn;    
  }


  /*********************************************************************************/
  //
  // all the session binding/unbinding handlers here
  //
  public synchronized void 
      valueBound(HttpSessionBindingEvent se)
   {
     AQxmlDebug.trace(5, "AQxmlSessionContext:valueBound: ", se.getName());

   }

  public synchronized void 
  valueUnbound(HttpSessionBindingEvent se)
  {
    Boolean[] bs=new Boolean[1];

    AQxmlDebug.trace(5, "AQxmlSessionContext:valueUnBound: ", se.getName());


  }

  //Print the Current OCI Handles
  long []
  printCurrentOCIHandles(String error,
                         Connection conn)
  {
    // Below trace level 5 it returns null at once and leaves ocihndls untouched.
    if (AQxmlDebug.getTraceLevel() < 5) return null;

    AQxmlDebug.trace(5, "AQxmlSessionContext.printCurrentOCIHandles()",
                     "entry:"+error);

    Properties props = new Properties();
    
    try
    {
      // A failure is only traced; props stays empty and all three handles are then reported as 0.
      props = ((OracleConnection) conn).getOCIHandles();
    } catch (Exception e) {
      AQxmlDebug.traceEx(3, "AQxmlSessionContext.printCurrentOCIHandles()",
                         e);
    }

    // Replaces the same ocihndls array that getCurrentOCIHandles fills.
    ocihndls = new long[3];

    // if a handle is missing it is set to ZERO;
    // this function is used for debug output only
    if (props.getProperty("OCIEnvHandle") != null)
        ocihndls[0] = Long.parseLong(props.getProperty("OCIEnvHandle"));
    else
        ocihndls[0] = 0;
    
    if (props.getProperty("OCIErrHandle") != null)
        ocihndls[1] = Long.parseLong(props.getProperty("OCIErrHandle"));
    else
        ocihndls[1] = 0;
    
    if (props.getProperty("OCISvcCtxHandle") != null)
        ocihndls[2] = Long.parseLong(props.getProperty("OCISvcCtxHandle"));
    else
        ocihndls[2] = 0;
    
    AQxmlDebug.trace(5, "AQxmlSessionContext.printCurrentOCIHandles()",
                     "\nocihdls[0] : "+ocihndls[0]+
                     "\nocihdls[1] : "+ocihndls[1]+
                     "\nocihdls[2] : "+ocihndls[2]);

    return ocihndls;
  }

  synchronized String
  getTransfxmSrc(String qname)
  {
    int str_len = -1;
    OracleCallableStatement ostmt =null;
    String trans_name = null;
    String trans_owner= null;
    String trans_status= null;
    String schema = null;
    String name = null;
 
    // The search starts at index 1, so a dot in the first position is not taken as the separator;
    // "SCOTT.Q1" gives dot_ind 5, schema "SCOTT" and name "Q1".
    int dot_ind = qname.indexOf(".", 1);
    AQxmlDebug.trace(3, "AQxmlSessionContext.getTransfxmSrc",
                     "enter:"+qname);
    try
    {
      if (dot_ind == -1)
      { 
         // An unqualified name such as "Q1" gets the connection's user name as its schema.
         schema = ((OracleConnection)db_conn).getUserName();
         name   = qname;
      }
      else
      {
         schema = qname.substring(0, dot_ind);
         name = qname.substring(dot_ind+1);
      }

      AQxmlDebug.trace(3, "AQxmlSessionContext.getTransfxmSrc",
                       "schema"+schema+" name: "+name);
      // look in the cached value
      trans_name = (String)trans_list.get(schema+"."+name);
      if (trans_name != null)
      {
        AQxmlDebug.trace(3, "AQxmlSessionContext.getTransfxmSrc",
                        "src_type cached:"+trans_name);
        return trans_name;
      }

      // On a cache miss the database procedure fills out parameter 3 with the type name and 4 with
      // its owner; the owner is read but neither returned nor cached.
      ostmt = (OracleCallableStatement)
              db_conn.prepareCall(
                       "begin dbms_aqjms.aq$_get_trans_type(?, ?, ? ,?); end;");

      ostmt.setString(1, schema);
      ostmt.setString(2, name);
      ostmt.registerOutParameter(3, Types.VARCHAR);
      ostmt.registerOutParameter(4, Types.VARCHAR);
      ostmt.execute();

      trans_name = ostmt.getString(3);
      trans_owner= ostmt.getString(4);
      AQxmlDebug.trace(3, "AQxmlSessionContext.getTransfxmSrc", "dest_type:"+trans_name);
    } catch(SQLException sqe) {
      // A SQLException is only traced; trans_name stays null and null is returned.
      AQxmlDebug.traceEx(3,
                         "AQxmlSessionContext.getTransfxmSrc: ex1",
                         sqe);
    } 
    // Close errors are ignored, which also covers ostmt still being null when the failure came
    // before prepareCall; a cache hit returned earlier and never reaches this line.
    try { ostmt.close(); } catch (Exception e) {}

    // Only non-null results are cached, so a queue with no transformation type is queried again on
    // every call.
    if (trans_name != null)
       trans_list.put(schema+"."+name, trans_name);     

    return trans_name;
 }

 boolean
 isPushRequest()
 {
   return push_req;
 }

 void
 set_push_req(int qid, String src_db, int batch_num)
 {
    // Marks the session as handling a pushed message; clr_push_req puts all four fields back to
    // their constructor values.
    this.push_req     = true;
    this.src_qid      = qid;
    this.src_database = src_db;
    this.batch_num    = batch_num;
 }

 void
 clr_push_req()
 {
    this.push_req     = false;
    this.src_qid      = 0;
    this.src_database = null;
    this.batch_num    = 0;
 }

 int
 getSourceQid()
 {
   return src_qid;
 }

 String
 getSourceDb()
 {
   return src_database;
 }

 int
 getBatchNum()
 {
   return batch_num;
 }

}
