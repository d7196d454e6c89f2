/*
 * Serves HTTP requests as an XML messaging front end over one or more pooled database data
 * sources: GET renders a status page after borrowing and closing one pooled connection, while POST
 * hands the request to an AQxmlProcessor bound to the caller's HTTP session. The shared
 * AQxmlServContext is built once, on the first POST, from the data sources, schema location,
 * inactivity timeout and directory context set so far, so those setters must run before that first
 * POST. Each HTTP session stores an AQxmlSessionContext that pairs an auth context, named after
 * the remote user or a mail relay header, with its processor. Sessions expire either through the
 * container timeout or, when manual invalidation is on, through a background thread that scans the
 * session context.
 */
package oracle.AQ.xml;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;

import javax.naming.directory.DirContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

/**
 * Implements Runnable so that the same instance can be the body of the session invalidation thread
 * started in getAQProcessor.
 */
public class AQxmlServlet extends HttpServlet implements Runnable{
  //xml servlet context
  AQxmlServContext   serv_ctx = null; 
  //user call back handlers  
  AQxmlCallback      user_cbk = null;
  //need user authentication
  boolean auth_user = true;
  //oracle database drivers
  AQxmlDataSource    data_src[]= null;
  /**
   * Parallel to data_src, so the name at index i labels the source at index i; setAQDataSource
   * fills both with one entry named "default".
   */
  String[]	     data_src_names = null;
  //XML schema url
  String schema_loc = null;
  //e-mail server host
  String email_server_addr = null; 
  /**
   * If either this or the address is set, getAgentName runs its mail agent check; the host is
   * compared ignoring case and the address exactly.
   */
  String email_server_host= null;
  //xml stylesheet processing instruction
  String xsl_proc_instr = null;
  //session invalidation support
  int max_inactive_time = 120; // in seconds

  /**
   * Captured from the first new session after manual invalidation is enabled; run() polls it for
   * session ids.
   */
  HttpSessionContext hses_ctx = null;
  Thread     hses_thd = null;
  /**
   * Read only when a new session is created, so enabling it never starts a thread until the next
   * first-time request arrives.
   */
  boolean    hses_miv = false; // do we have our own session invalidation?
  // ldap context
  DirContext ldapCtx = null;

  //Sets the data source from the init parameters of web.xml, if they name a database host
  public void init() throws ServletException
  {
    // Without db_host no data source is set here, and one must be supplied through setAQDataSource
    // or setAQDataSources before the first POST, or getAQProcessor fails with error 434.
    if (getInitParameter("db_host") != null)
    {
      try {
        setAQDataSource(new AQxmlDataSource(getInitParameter("db_user"),
          getInitParameter("db_password"), getInitParameter("db_sid"),
          getInitParameter("db_host"), getInitParameter("db_port")));
      } catch (AQxmlException e) {
        // Wrapping the error makes a failed data source construction abort servlet initialization.
        throw new ServletException(e);
      }
    }
  }
  //Processes HTML Get request
  protected void doGet(HttpServletRequest request, HttpServletResponse response)
    	throws ServletException, IOException
  {
    String      title = "Sample AQ Servlet";
    Connection  db_conn = null;
    AQxmlDataSource dbdrv = null;
    PrintWriter out;
    //set the response header
    response.setContentType("text/html");
    AQxmlDebug.trace(4, "AQxmlServlet.doGet", "entry");

    // Get our outbound print writer
    out = response.getWriter();
    String http_uri = request.getRequestURI();
    AQxmlDebug.trace(4, "AQxmlServlet.doGet", "req_uri "+ http_uri);
    out.println("<HTML><HEAD><TITLE>");
    out.println(title);
    out.println("</TITLE></HEAD><BODY bgcolor=\"#FFFFFF\">");
    out.println("<H1>" + title + "</H1>");
    // Display a paragraph showing the current date and time
    SimpleDateFormat smpl_dt_format = 
      new SimpleDateFormat("MM/dd/yyyy hh:mm:ss");
    // hh is the 12-hour field and the pattern has no AM/PM marker, so 14:05 prints as 02:05.
    String smpl_dt_str = smpl_dt_format.format(new java.util.Date());
    try{
      // get the db driver 
      dbdrv = getAQDataSource();
      AQxmlDebug.trace(4, "AQxmlServlet.doGet", "sid: " + dbdrv.getSid() +
	" host: "+ dbdrv.getHost() +
	" port: " + dbdrv.getPort() + " cachesize: " + dbdrv.getCacheSize());
      if(dbdrv == null)
	AQxmlDebug.trace(4, "AQxmlServlet.doGet", "dbdrv=null");
      else
      	AQxmlDebug.trace(4, "AQxmlServlet.doGet", "dbdrv valid");
	      
      //connect to db before closing it to verify the db driver
      db_conn = dbdrv.getDBConnectionFromPool(null);
      if(db_conn == null)
	AQxmlDebug.trace(4, "AQxmlServlet.doGet", "db_conn=null");
      else
      	AQxmlDebug.trace(4, "AQxmlServlet.doGet", "db_conn valid");
      // The borrowed connection is closed at once, because the page only checks that the pool can
      // hand one out.
      db_conn.close();

      // Reached only when the lookup, borrow and close all succeed; any failure instead writes the
      // exception text into the page, and the body is still closed below.
      out.println("<H2> AQxmlServlet is working!  " + smpl_dt_str + "<br>");
    }catch(Exception ae) {
	out.println("AQxmlServlet.doGet - Exception: "+ae);
	ae.printStackTrace();
    }
    out.println("</BODY></HTML>");
    out.close();
  }
  //Process post request.
  protected void doPost(HttpServletRequest request, HttpServletResponse response) 
    throws ServletException, IOException {

     AQxmlProcessor proc= null;
     // The writer is taken before the try so that the error path and the finally block can both
     // write to it and close it.
     PrintWriter writer = response.getWriter();
    
     
    try {
      String title = "AQ Servlet - POST";

      String cont_type = request.getContentType();
      AQxmlDebug.println("content-type: " + cont_type);

      //AQ writes in text/plain format
      response.setContentType("text/plain");
      //get a dataSource from the servlet
      AQxmlDebug.println("AQxmlServlet: before AQxmlProcessor");
      try {
           // If no source is configured yet, this pauses three seconds and then carries on
           // regardless; any exception from the lookup or the sleep is swallowed, and
           // getAQProcessor makes the real check.
           if(getAQDataSource() == null) {
              AQxmlDebug.println("AQxmlServlet: before getAQProcessor:"+"dbdrv=null");
              Thread.sleep(3000);
           }
      }
      catch (Exception e) {
      }
      //create processor object to process xml message.
      proc= getAQProcessor(request);
      AQxmlDebug.println("AQxmlServlet: before processMessage");
      // The processor writes the reply itself; the callback and stylesheet instruction are read
      // from fields on each request, so setter calls affect the requests that follow.
      proc.processMessage(request,response,user_cbk,xsl_proc_instr);

    } catch (Exception e) {
         
     // proc is still null when getAQProcessor failed, and then no XML driver is passed to the
     // error writer.
     AQxmlDebug.traceEx(3, "AQxmlServlet.doPost-ex", e);
     //process error messages and send it back thru servlet stream
      AQxmlProcessor.writeErrorMessagetoStream(writer,e,serv_ctx,
           (proc == null) ? null : proc.getXmlDriver(),100,xsl_proc_instr);
   } finally {
     // Remove the driver from the context
     if (proc != null && proc.getXmlDriver() != null)   
             proc.setXmlDriver(null);
     // Runs on success and failure alike, so the response is always closed and the debug log
     // flushed, after the driver has been detached from the processor that stays cached in the
     // session.
     writer.close();
     AQxmlDebug.getLogStream().flush();
    }
  }
/*
 * create a new AQxmlProcessor
 */
  synchronized AQxmlProcessor getAQProcessor(HttpServletRequest request) 
     throws AQxmlException
  {
     AQxmlAuthContext auth_ctx=null;
     AQxmlProcessor proc =null;
     HttpSession session=null;
	String ds_names[] = null;

     AQxmlDebug.trace(3, "AQxmlServlet.getAQProcessor", "entry");
     // Built only once; the context keeps the data source array, names, schema location and
     // timeout it receives here, and later setter calls don't reach it.
     if(serv_ctx == null) { 
	AQxmlDebug.println("AQxmlServlet: getting db driver");
	AQxmlDataSource[] db = getAQDataSources();
	ds_names = getAQDataSourceNames();
	if(db == null) {
	  AQxmlDebug.println("AQxmlServlet: db driver=null - 1");
	  // Leaves serv_ctx null when no data source exists, so the next request tries to build the
	  // context again.
	  AQxmlError.throwAQEx(434);
	}
	data_src = db;
	serv_ctx = new AQxmlServContext(data_src, ds_names, null);
	// The converter registered for the envelope namespace receives the schema location, which is
	// still null if setAQSchemaLocation was never called.
	serv_ctx.findConverter("http://ns.oracle.com/AQ/schemas/envelope").setSchemaLocation(schema_loc);
        serv_ctx.setMaxInactiveTime(max_inactive_time);
        if(ldapCtx != null)
	  serv_ctx.setLdapContext(ldapCtx);
     }
     
     //check for a http session.
     session =  request.getSession(false); // don't start new sess
     // getSession(false) tells a first request, which gets a new session, processor and auth
     // context, apart from a returning one.
     if(session == null) {
       AQxmlDebug.trace(4, "AQxmlServlet.getAQProcessor", "http_sess=null");
       // set a http session
       String agent_name = getAgentName(request);
       auth_ctx = new AQxmlAuthContext(agent_name);
       proc = new AQxmlProcessor(serv_ctx);
       AQxmlSessionContext sess_ctx = new AQxmlSessionContext(auth_ctx, proc);
       session =  request.getSession(true); // start new sess
       if(session == null){
         AQxmlDebug.trace(3, "AQxmlServlet.getAQProcessor", "ERROR: http_sess=null");
         AQxmlError.throwAQEx(401, "http_sess=null");
       }
       //choose how sessions time out
       if((hses_ctx == null) && (hses_thd == null) && hses_miv){
         // if user set manual invalidation: 
         // use our own thread
         hses_ctx = session.getSessionContext();
           // Only the first new session after manual invalidation is enabled starts the thread;
           // after that hses_ctx and hses_thd are set, so later sessions take the else branch and
           // also get the container timeout.
           hses_thd = new Thread(this);
	   hses_thd.start();
           AQxmlDebug.trace(4, "AQxmlServlet.getAQProcessor", 
	     "started session invalidation thread");
       } else { // use the built in session invalidation method
         AQxmlDebug.trace(4, "AQxmlServlet.getAQProcessor", 
           "use the built in session invalidation method");
         session.setMaxInactiveInterval(max_inactive_time);
       }
       // Stored under a fixed key so that returning requests find it in the branch below.
       session.putValue("AQxmlSessionContext", sess_ctx);
     }else {
       AQxmlDebug.trace(4, "AQxmlServlet.getAQProcessor", "http_sess-not null");
       // http session is not null
       AQxmlSessionContext sess_ctx = 
         (AQxmlSessionContext )session.getValue("AQxmlSessionContext");
       // The session exists but lacks the stored context, so a fresh processor and auth context
       // are attached to it.
       if(sess_ctx == null) {
         AQxmlDebug.trace(4, "AQxmlServlet.getAQProcessor", "sess_ctx = null");
         // set a http session
         String agent_name = getAgentName(request);
         auth_ctx = new AQxmlAuthContext(agent_name);
         proc = new AQxmlProcessor(serv_ctx);
       	 session.putValue("AQxmlSessionContext", new 
	   AQxmlSessionContext(auth_ctx, proc));
       } else { //sess_ctx is not null
         AQxmlDebug.trace(4, "AQxmlServlet.getAQProcessor", "sess_ctx != null");
         proc = sess_ctx.getProcessor();
         //check if the agent name change
         String agent_name = getAgentName(request);
         // The agent is derived again on every request, so a changed remote user on the same
         // session replaces the auth context while keeping the processor; the comparison ignores
         // case, so AGENT1 followed by agent1 keeps the old context.
         if(!agent_name.equalsIgnoreCase(sess_ctx.getAuthContext().getAgentName()))
           sess_ctx.setAuthContext(new AQxmlAuthContext(agent_name));
         //set the servlet context to processor
         proc.setServletContext(serv_ctx);
       }
     }
     return proc;
  }
  /*
   * get oracle database driver
   */
  public synchronized AQxmlDataSource getAQDataSource() throws AQxmlException{
	// Requires a data source to have been set; index 0 is the first or only source.
	return data_src[0];
  }
  public synchronized String getAQDataSourceName() throws AQxmlException{
	return data_src_names[0];
  }
  /*
   * get oracle database driver
   */
  public synchronized AQxmlDataSource[] getAQDataSources() throws AQxmlException{
        return data_src;
  }
  public synchronized String[] getAQDataSourceNames() throws AQxmlException{
        return data_src_names;
  }
  /*
   * set oracle database driver
   */

  public final synchronized void setAQDataSource(AQxmlDataSource db) 
		throws AQxmlException{
     // A null source raises error 434 before the arrays are replaced, so the previous
     // configuration stays in place.
     if(db == null)
        AQxmlError.throwAQEx(434);
     
     data_src = new AQxmlDataSource[1];
     data_src[0]=db;
     data_src_names = new String[1];
     data_src_names[0] = "default";
  }
  public final synchronized void setAQDataSources(AQxmlDataSource[] db, String[] names) 
		throws AQxmlException{
     if(db == null)
        AQxmlError.throwAQEx(434);
     
     // Both arrays are stored by reference, so entry i of names labels db[i].
     data_src = db;
     data_src_names = names;
  }

  /*
   * get the user callback object
   */
  public final AQxmlCallback getUserCallback(){
    return user_cbk;
  }
  /*
   * set the user callback object
   */
  public final void setUserCallback(AQxmlCallback obj){
    user_cbk = obj;
  }
  /*
   * set xml schema location
   */
  public synchronized void setAQSchemaLocation(String loc) 
		throws AQxmlException{
    AQxmlDebug.trace(4, "AQxmlServlet.setAQxmlSchemaLocation", "schema " + loc);
    // A null location raises error 435 and keeps the previous value.
    if(loc == null)
      AQxmlError.throwAQEx(435);
    else
      schema_loc = loc;
  }
  /*
   * set the max inactive interval for the the http session
   */
  protected synchronized void setSessionMaxInactiveTime(int time){
     //can't set less that 30 sec
if ( time > 30 ) {
         // Only values above 30 are kept: 31 stays 31, while 30, 10, 0 or a negative value all
         // become 30 seconds.
         max_inactive_time = time;
      } else {
	max_inactive_time = 30;
      }
  }
  
  public synchronized void setEmailServerAddr(String addr) {
     email_server_addr = addr;
  }

  public String getEmailServerAddr() {
      return email_server_addr;
  }

  private synchronized void setEmailServerHost(String host) {
     // Private, so the host can be set only from within this class; getAgentName reads it.
     email_server_host = host;
  }

  public String getEmailServerHost() {
      return email_server_host;
  }

  public final synchronized void setLdapContext(DirContext dirCtx) {
    ldapCtx = dirCtx;
  }

  /*
   * get the agent name
   */
  synchronized String getAgentName(HttpServletRequest request) 
    throws AQxmlException {
    String remhost = null;
    String remuser = null;
    String remaddr = null;
    String smtpuser = null;
    AQxmlDebug.trace(4, "AQxmlServlet.getAgentName", "entry");
    //get host machine name
    remhost = request.getRemoteHost();
    //get host  network address
    remaddr = request.getRemoteAddr();
    //get authenticated user
    remuser = request.getRemoteUser();
    
    AQxmlDebug.trace(5, "AQxmlServlet.getAgentName", "remote host: "+ remhost + 
      "remote addr: " + remaddr);
    AQxmlDebug.trace(5, "AQxmlServlet.getAgentName", "remote auth user: " +
       remuser);
    //check for email agent
    if(email_server_addr != null || email_server_host!= null) {
      AQxmlDebug.trace(5, "AQxmlServlet.getAgentName", "email host: "+ 
        email_server_host + "\nemail addr: " + email_server_addr);
      // The header override applies only when the request comes from the configured mail host or
      // address and the authenticated user is oracle_smtp_agent, ignoring case; the header value
      // then becomes the agent name if it is present.
      if((remhost.equalsIgnoreCase(email_server_host) || 
          remaddr.equals(email_server_addr)) &&
          "oracle_smtp_agent".equalsIgnoreCase(remuser)) {
	smtpuser = request.getHeader("ORACLE_AQ_SMTP_USER"); 
	AQxmlDebug.trace(5, "AQxmlServlet.getAgentName", "smtp_user: " + smtpuser); 
	if(smtpuser != null)
	  remuser = smtpuser;
      }
    }

    // With authentication on, a missing user fails with error 433; with it off, the fixed name
    // aq_default is used.
    if(remuser == null) {
       if(auth_user)
       AQxmlError.throwAQEx(433);
      else {
         remuser = new String("aq_default"); 
	 AQxmlDebug.trace(4, "AQxmlServlet.getAQProcessor", 
	   "user not authenticated: " + remuser);
      }
    }
    return remuser;
  }
  /*
   *  enable manual shutdown
   */
  protected synchronized void setManualInvalidation(boolean miv){
    // Turning it off stops any running invalidation thread and drops the captured context, so a
    // later enable can start a new thread at the next newly created session.
    hses_miv = miv;
    if(hses_miv == false) {
      if (hses_thd != null){
        if (hses_thd.isAlive())
          hses_thd.stop();
        hses_thd=null;
      }
      if(hses_ctx != null) 
	hses_ctx = null;
    }
  }
  /*
   * set up style sheet
   */
  public synchronized void setStyleSheet(String type, String href) 
    throws AQxmlException
  {
    String proc_instr = null;
    if(type==null)
      AQxmlError.throwAQEx(441, "type");
    if(href==null)
      AQxmlError.throwAQEx(441, "href");
    AQxmlDebug.trace(5, "AQxmlServlet.setStyleSheet", "type: "+ type + 
      " href: " + href);

    // For example, type text/xsl with href a.xsl gives type="text/xsl" href="a.xsl".
    proc_instr = "type=\"" + type + "\" href=\"" + href + "\"";
    xsl_proc_instr = proc_instr;
    AQxmlDebug.trace(5, "AQxmlServlet.setStyleSheet", 
      "proc_instr: " + proc_instr);
  }

  public void setStyleSheetProcessingInstr(String proc_instr) 
    throws AQxmlException 
  {
    if(proc_instr==null)
      AQxmlError.throwAQEx(441, "Processing_instruction");
    // Unlike setStyleSheet, this stores the whole instruction text as given.
    xsl_proc_instr = proc_instr;
    AQxmlDebug.trace(5, "AQxmlServlet.setStyleSheetProcessingInstr", 
      "proc_instr: " + proc_instr);
  }

  /*
   * don't authenticate the user
   */
  protected final void setUserAuthentication(boolean flag){
    // When false, getAgentName falls back to aq_default instead of failing on requests that carry
    // no authenticated user.
    auth_user = flag;
  }
  /*
   * servlet destroy method
   */
  public void destroy()
  {
    AQxmlDebug.trace(4, "AQxmlServlet.destroy", "entry");
    if(data_src != null) {
      AQxmlDebug.trace(4, "AQxmlServlet.destroy", "before data_src.close");
      // Every configured source is closed first; the invalidation thread is then stopped if it is
      // still running.
      for(int i=0; i<data_src.length; i++) {
        data_src[i].close();
      }
    }
    if (hses_thd != null && hses_thd.isAlive())
       hses_thd.stop();
    AQxmlDebug.trace(4, "AQxmlServlet.destroy", "exit");
  }
  /*
   * session invalidation thread
   */
  public void run() {
    AQxmlDebug.trace(4, "AQxmlServlet.sessionInvalidationThread", "run");
    // The loop has no exit of its own and ends only when the thread is stopped.
    while(true) {

      if(hses_ctx != null) {

      try {
      // go thru active sessions and check for time out
	Enumeration sess_list = hses_ctx.getIds();
	AQxmlDebug.trace(5, "AQxmlServlet.sessionInvalidationThread",
	  "get session ids"+ sess_list);
	while(sess_list.hasMoreElements()) {
	  String sess_id = (String)sess_list.nextElement();
	  AQxmlDebug.trace(5, "AQxmlServlet.sessionInvalidationThread",
	    "session id"+ sess_id);
	  HttpSession hses =hses_ctx.getSession(sess_id);
	  Date last_access = new Date(hses.getLastAccessedTime());
          // The cutoff is the current time minus the timeout: with 120 seconds, a session last
          // used 121 seconds ago falls before it and is invalidated, while one used 100 seconds
          // ago is kept.
          Date now = new Date(System.currentTimeMillis() - max_inactive_time*1000);
          if(last_access.before(now)) {
        // time has come to destroy this session
            AQxmlDebug.trace(5, "AQxmlServlet.invalidateSession", "id: "+ sess_id);
	    hses.invalidate();
           }
	  }
        try {
          AQxmlDebug.trace(5, "AQxmlServlet.invalidateSession", "inactive time " +
	      max_inactive_time);
          // Scans are a full timeout apart, so with 120 seconds a session can live about 240
          // seconds before it is removed.
          Thread.sleep(max_inactive_time*1000);
        } catch (Exception ie) {
        }
      AQxmlDebug.trace(5, "AQxmlServlet.invalidateSession", "wake up");
      // wake up get session ids..and iterate thru and check for last access
      } catch (java.lang.Exception ae){
      	// Because the sleep sits inside the same try, a scan that fails is logged and the next
      	// scan starts without pausing.
      	AQxmlDebug.traceEx(5, "AQxmlServlet.invalidation-ex", ae);
      }
      }else{
      	AQxmlDebug.trace(5, "AQxmlServlet.sessionInvalidationThread",
	  "session context is null");
      }
    }
  }
}
