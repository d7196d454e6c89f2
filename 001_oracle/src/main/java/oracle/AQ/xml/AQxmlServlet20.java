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
 * AQxmlServlet is an instance of httpServlet running inside a servlet-capable
 * web server.
 * 
 * Upon receiving a POST request, AQxmlServlet determines the agent name from
 * the authenticated remote user (or, for the SMTP agent, from an HTTP header)
 * and hands the request to an AQxmlProcessor kept in the HTTP session.
 */
public class AQxmlServlet20 extends HttpServlet implements Runnable {

	AQxmlServContext serv_ctx = null;

	AQxmlCallback user_cbk = null;

	boolean auth_user = true;

	AQxmlDataSource[] data_src = null;

	String[] data_src_names = null;

	String schema_loc = null;

	String email_server_addr = null;

	String email_server_host = null;

	// default to 2 minutes
	int max_inactive_time = 120;

	// style sheet processing instructions
	String xsl_proc_instr = null;

	// http session context, used to invalidate sessions
	HttpSessionContext hses_ctx = null;

	// thread to invalidate inactive sessions
	Thread hses_thd = null;

	// manual session invalidation
	boolean hses_miv = true;

	// the LDAP context for accessing to ldap directory
	DirContext ldapCtx = null;

	/**
	 * Sets the data source from the init parameters of web.xml, if they name
	 * a database host. The container ends idle sessions itself (session-timeout
	 * of web.xml), so no invalidation thread of our own is started.
	 */
	public void init() throws ServletException {
		setManualInvalidation(false);
		if (getInitParameter("db_host") != null) {
			try {
				setAQDataSource(new AQxmlDataSource(getInitParameter("db_user"),
						getInitParameter("db_password"), getInitParameter("db_sid"),
						getInitParameter("db_host"), getInitParameter("db_port")));
			} catch (AQxmlException e) {
				throw new ServletException(e);
			}
		}
	}

	/**
	 * This method will be called whenever an HTTP GET request is received,
	 * which simulates a user accessing the servlet via a URL on his web
	 * browser.
	 * 
	 * Upon receiving a GET request, this method generates an HTML page showing
	 * the servlet is running. It also connects to the database to verify that
	 * the connection is valid.
	 * 
	 * @param request
	 *            the servlet request object
	 * @param response
	 *            the servlet response object
	 * @exception ServletException
	 * @exception IOException
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		final String methodname = "AQxmlServlet.doGet";
		AQxmlDataSource dbdrv = null;

		String title = "Sample AQ Servlet";
		Connection db_conn = null;

		// set to the content-type of the message
		response.setContentType("text/html");
		AQxmlDebug.trace(4, methodname, "entry");

		// return a HTML page showing this servlet is running
		PrintWriter out = response.getWriter();
		String req_uri = request.getRequestURI();
		AQxmlDebug.trace(4, methodname, "req_uri " + req_uri);
		out.println("<HTML><HEAD><TITLE>");
		out.println(title);
		out.println("</TITLE></HEAD><BODY bgcolor=\"#FFFFFF\">");
		out.println("<H1>" + title + "</H1>");

		// display today's date
		Date today = new Date();
		// hh is the 12-hour clock and there is no AM/PM field, so 15:00 prints as 03.
		String pattern = "MM/dd/yyyy hh:mm:ss";
		SimpleDateFormat formatter = new SimpleDateFormat(pattern);
		String dstr = formatter.format(today);

		// verify database connection
		try {
			dbdrv = getAQDataSource();
			AQxmlDebug.trace(4, methodname, "sid: " + dbdrv.getSid() + " host: " + dbdrv.getHost()
					+ " port: " + dbdrv.getPort() + " cachesize: " + dbdrv.getCacheSize());
			if (dbdrv == null) {
				AQxmlDebug.trace(4, methodname, "dbdrv=null");
			} else {
				AQxmlDebug.trace(4, methodname, "dbdrv valid");
			}

			db_conn = dbdrv.getDBConnectionFromPool(null);
			if (db_conn == null) {
				AQxmlDebug.trace(4, methodname, "db_conn=null");
			} else {
				AQxmlDebug.trace(4, methodname, "db_conn valid");
			}
			// The connection is closed at once; the page only shows that one could be obtained
			// from the pool.
			db_conn.close();
			out.println("<H2> AQxmlServlet is working!  " + dstr + "<br>");
		} catch (Exception e) {
			out.println("AQxmlServlet.doGet - Exception: " + e);
			e.printStackTrace();
		}
		// end verifying database connection

		out.println("</BODY></HTML>");
		// make sure the stream is closed after
		out.close();
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		AQxmlProcessor aq_proc = null;
		String content_type = null;

		// PrintWriter to report any errors
		PrintWriter err_out = response.getWriter();

		try {

			// first get the content type of the document
			String title = "AQ Servlet - POST";
			content_type = request.getContentType();
			AQxmlDebug.println("content-type: " + content_type);
			response.setContentType("text/plain");

			AQxmlDebug.println("AQxmlServlet: before AQxmlProcessor");
			AQxmlProcessor m_aq_proc;
			try {
				// Any exception here is swallowed, including one from a data source array that is
				// not yet set. The request then goes on to getAQProcessor, which reports its own
				// error.
				if (getAQDataSource() == null) {
					AQxmlDebug.println("AQxmlServlet: before getAQProcessor:dbdrv=null");
					Thread.sleep(3000);
				}
			} catch (Exception ignore) {
			}

			m_aq_proc = getAQProcessor(request);

			aq_proc = m_aq_proc;
			AQxmlDebug.println("AQxmlServlet: before processMessage");
			aq_proc.processMessage(request, response, user_cbk, xsl_proc_instr);
		} catch (Exception ex) {
			AQxmlDebug.traceEx(3, "AQxmlServlet.doPost-ex", ex);
			// aq_proc is still null when getAQProcessor threw, so no xml driver is passed in that
			// case.
			AQxmlProcessor.writeErrorMessagetoStream(err_out, ex, serv_ctx,
					(aq_proc != null) ? aq_proc.getXmlDriver() : null, 100, xsl_proc_instr);
		} finally {
			// free the xml driver because it may be invalid at the
			// next request
			if (aq_proc != null) {
				if (aq_proc.getXmlDriver() != null) {
					aq_proc.setXmlDriver(null);
				}
			}
			// close the PrintWriter
			err_out.close();

			// flush the debug stream
			AQxmlDebug.getLogStream().flush();
		} /* End finally */
	}

	/**
	 * Returns the AQ processor for the request.
	 * 
	 * The servlet context is created on first use. The AQ processor is stored
	 * in an AQxmlSessionContext kept in the HttpSession. If there is no
	 * HttpSession, or it holds no session context, a new AQ processor and
	 * session context are created and stored; otherwise the stored processor
	 * is reused and its authentication context is updated if the agent name
	 * changed.
	 * 
	 * @param req
	 *            the servlet request object
	 * @exception AQxmlException
	 */

	synchronized AQxmlProcessor getAQProcessor(HttpServletRequest req) throws AQxmlException {
		AQxmlAuthContext auth_info;
		AQxmlSessionContext ses_info;
		AQxmlProcessor m_aq_proc;
		String agent_name;
		HttpSession http_sess;

		AQxmlDebug.trace(3, "AQxmlServlet.getAQProcessor", "entry");

		// create the servlet-context if we haven't done it
		if (serv_ctx == null) {
			AQxmlDebug.println("AQxmlServlet: getting db driver");

			AQxmlDataSource[] data_src = getAQDataSources();

			String[] data_src_names = getAQDataSourceNames();

			if (data_src == null) {
				AQxmlDebug.println("AQxmlServlet: db driver=null - 1");
				AQxmlError.throwAQEx(434);
			}

			// The local variable shadows the field, and this assignment keeps the two identical.
			this.data_src = data_src;

			serv_ctx = new AQxmlServContext(this.data_src, data_src_names, null);
			serv_ctx.findConverter("http://ns.oracle.com/AQ/schemas/envelope").setSchemaLocation(schema_loc);
			// The value is copied only when the context is created. A later
			// setSessionMaxInactiveTime changes the thread's interval but not serv_ctx.
			serv_ctx.setMaxInactiveTime(max_inactive_time);
			if (ldapCtx != null) {
				serv_ctx.setLdapContext(ldapCtx);
			}
		}
		// end creating servlet context

		// check if the http session is valid
		http_sess = req.getSession(false);

		if (http_sess == null) {
			AQxmlDebug.trace(4, "AQxmlServlet.getAQProcessor", "http_sess=null");

			agent_name = getAgentName(req);

			// now we have defined an AQ session
			auth_info = new AQxmlAuthContext(agent_name);

			// create aq processor
			m_aq_proc = new AQxmlProcessor(serv_ctx);

			// create session context
			ses_info = new AQxmlSessionContext(auth_info, m_aq_proc);

			http_sess = req.getSession(true);

			if (http_sess == null) {
				AQxmlDebug.trace(3, "AQxmlServlet.getAQProcessor", "ERROR: http_sess=null");
				AQxmlError.throwAQEx(401, "http_sess=null");
			}

			// start a session invalidation thread if manual invalidation
			// is allowed
			if ((hses_ctx == null) && (hses_thd == null) && (hses_miv == true)) {
				hses_ctx = http_sess.getSessionContext();
				hses_thd = new Thread(this);
				hses_thd.start();
				AQxmlDebug.trace(4, "AQxmlServlet.getAQProcessor", "started session invalidation thread");
			}

			// The key must match the one read back with getValue in the else branch.
			http_sess.putValue("AQxmlSessionContext", ses_info);
		}
		// http session isn't null
		else {
			AQxmlDebug.trace(4, "AQxmlServlet.getAQProcessor", "http_sess-not null");
			// now get the session context that contains information about
			// the session
			ses_info = (AQxmlSessionContext) http_sess.getValue("AQxmlSessionContext");

			// the session doesn't exist
			if (ses_info == null) {
				AQxmlDebug.trace(4, "AQxmlServlet.getAQProcessor", "sess_ctx = null");

				agent_name = getAgentName(req);

				// now we have defined an AQ session
				auth_info = new AQxmlAuthContext(agent_name);

				// create aq processor
				m_aq_proc = new AQxmlProcessor(serv_ctx);

				// create session context
				ses_info = new AQxmlSessionContext(auth_info, m_aq_proc);

				// store it in the existing http session
				http_sess.putValue("AQxmlSessionContext", ses_info);
			}
			// everything is perfect
			else {
				AQxmlDebug.trace(4, "AQxmlServlet.getAQProcessor", "sess_ctx != null");
				// get the saved processor
				m_aq_proc = ses_info.getProcessor();

				// agent name can change for smtp agent
				agent_name = getAgentName(req);
				// The agent name is re-read on every request because the SMTP agent may forward a
				// different user each time. The comparison ignores case, so a name that differs
				// only in case keeps the old auth context.
				if (agent_name.equalsIgnoreCase((ses_info.getAuthContext()).getAgentName()) == false) {
					ses_info.setAuthContext(new AQxmlAuthContext(agent_name));
				}
				// Reattach the current servlet context to a processor that was restored from the
				// session.
				m_aq_proc.setServletContext(serv_ctx);
			}
		}

		return m_aq_proc;
	}

	/**
	 * Index 0 is the default source. setAQDataSource or setAQDataSources must have been called
	 * with a non-empty array first.
	 */
	public synchronized AQxmlDataSource getAQDataSource() throws AQxmlException {
		return this.data_src[0];
	}

	public synchronized String getAQDataSourceName() throws AQxmlException {
		return this.data_src_names[0];
	}

	/**
	 * Gets the data sources of this servlet instance.
	 */
	public synchronized AQxmlDataSource[] getAQDataSources() throws AQxmlException {
		return this.data_src;
	}

	public synchronized String[] getAQDataSourceNames() throws AQxmlException {
		return this.data_src_names;
	}

	public final synchronized void setAQDataSource(AQxmlDataSource m_dbdrv) throws AQxmlException {
		if (m_dbdrv == null) {
			AQxmlError.throwAQEx(434);
		}

		// A single source is wrapped in a one-element array named "default", so that the index-0
		// getters return it.
		data_src = new AQxmlDataSource[1];
		data_src[0] = m_dbdrv;
		data_src_names = new String[1];
		data_src_names[0] = "default";
	}

	public final synchronized void setAQDataSources(AQxmlDataSource[] dataSrcs, String[] dataSrcNames)
			throws AQxmlException {
		if (dataSrcs == null) {
			AQxmlError.throwAQEx(434);
		}
		// Only the sources array is checked. The names array is stored as given and may be null or
		// of a different length.
		data_src = dataSrcs;
		data_src_names = dataSrcNames;
	}

	/**
	 * Get the user callback
	 * 
	 * @return the user callback
	 */
	public final AQxmlCallback getUserCallback() {
		return user_cbk;
	}

	/**
	 * Set the user callback.
	 * 
	 * @param cbk_cls
	 *            the callback
	 */
	public final void setUserCallback(AQxmlCallback cbk_cls) {
		user_cbk = cbk_cls;
	}

	/**
	 * set the AQXML schema document location
	 * 
	 * @param schema
	 *            schema document location
	 */
	public synchronized void setAQSchemaLocation(String schema) throws AQxmlException {
		AQxmlDebug.trace(4, "AQxmlServlet.setAQxmlSchemaLocation", "schema " + schema);
		if (schema == null) {
			AQxmlError.throwAQEx(435);
		}
		schema_loc = schema;
	}

	/**
	 * Sets max inactive time for the session. When session inactive time longer
	 * than this time, the servlet will invalidate the session and release its
	 * resources.
	 * 
	 * @param t
	 *            the max inactive period
	 */
	protected synchronized void setSessionMaxInactiveTime(int t) {
		// The limit is never below 30 s: 10 becomes 30, 30 stays 30, 45 stays 45.
		if (t > 30) {
			max_inactive_time = t;
		} else {
			max_inactive_time = 30;
		}
	}

	/**
	 * Sets the email server address. This will be used by AQxmlServlet to check
	 * if the agent is a SMTP agent when it retrieves agent name.
	 */
	public synchronized void setEmailServerAddr(String eaddr) {
		email_server_addr = eaddr;
	}

	/**
	 * Gets the email server address
	 */
	public String getEmailServerAddr() {
		return email_server_addr;
	}

	/**
	 * Sets the email server host. This will be used by AQxmlServlet to check if
	 * the agent is a SMTP agent.
	 */
	private synchronized void setEmailServerHost(String ehost) {
		email_server_host = ehost;
	}

	/**
	 * Gets the email server host.
	 */
	public String getEmailServerHost() {
		return email_server_host;
	}

	/**
	 * Sets the JNDI LDAP context.
	 */
	public final synchronized void setLdapContext(DirContext ctx) {
		ldapCtx = ctx;
	}

	/**
	 * Get agent name. The agent name is the user name from HTTP basic
	 * authentication; for the SMTP agent coming from the email server it is
	 * taken from an HTTP header instead.
	 */
	synchronized String getAgentName(HttpServletRequest request) throws AQxmlException {
		String agent_name = null;
		String remh_user = null;
		String rem_user = null;
		String rem_host = null;
		String smtp_user = null;
		final String methodname = "AQxmlServlet.getAgentName";

		AQxmlDebug.trace(4, methodname, "entry");

		rem_host = request.getRemoteHost();
		remh_user = request.getRemoteAddr(); // ip address
		rem_user = request.getRemoteUser(); // user via basic authentication

		AQxmlDebug.trace(5, methodname, "remote host: " + rem_host + "remote addr: " + remh_user);
		AQxmlDebug.trace(5, methodname, "remote auth user: " + rem_user);

		// if we are running email agent, the user would be oracle_smtp_agent
		// and it wants to forward another user name in HTTP header
		if ((email_server_addr != null) || (email_server_host != null)) {
			AQxmlDebug.trace(5, methodname, "email host: " + email_server_host + "\nemail addr: " + email_server_addr);
			// The forwarded header is honoured only when the request comes from the configured
			// email host or address and the basic-auth user is the SMTP agent's name, in any case.
			// Configuring just one of host or address is enough. If the header is absent, the
			// agent's own user name is kept.
			if (((rem_host.equalsIgnoreCase(email_server_host)) || (remh_user.equals(email_server_addr)))
					&& ("oracle_smtp_agent".equalsIgnoreCase(rem_user))) {
				smtp_user = request.getHeader("ORACLE_AQ_SMTP_USER");
				AQxmlDebug.trace(5, methodname, "smtp_user: " + smtp_user);
				if (smtp_user != null) {
					rem_user = smtp_user;
				}
			}
		}
		agent_name = rem_user;

		// With authentication required (the default), a missing user is an error. Otherwise every
		// unauthenticated client shares the same fixed agent name.
		if (agent_name == null) {
			if (auth_user) {
				AQxmlError.throwAQEx(433);
			} else {
				agent_name = "aq_default";
				AQxmlDebug.trace(4, "AQxmlServlet.getAQProcessor", "user not authenticated: " + agent_name);
			}
		}

		return agent_name;
	}

	/**
	 * Set whether manual session invalidation will be used. When manual
	 * invalidation is used, session invalidation thread will be created.
	 * Otherwise, session invalidation thread won't be created, and we assume
	 * HttpSession will be invalidated automatically.
	 */
	protected synchronized void setManualInvalidation(boolean bval) {
		hses_miv = bval;
		// Turning invalidation off drops both the thread and the context. Turning it on again lets
		// the next new HTTP session start a fresh thread.
		if (bval == false) {
			if (hses_thd != null) {
				if (hses_thd.isAlive()) {
					hses_thd.stop();
				}
				hses_thd = null;
			}
			if (hses_ctx != null) {
				hses_ctx = null;
			}
		}
	}

	/**
	 * Sets style sheet for a document.
	 */
	public synchronized void setStyleSheet(String type, String href) throws AQxmlException {
		String proc_instr;
		if (type == null) {
			AQxmlError.throwAQEx(441, "type");
		}
		if (href == null) {
			AQxmlError.throwAQEx(441, "href");
		}
		AQxmlDebug.trace(5, "AQxmlServlet.setStyleSheet", "type: " + type + " href: " + href);
		// For example, type text/xsl and href /s.xsl give: type="text/xsl" href="/s.xsl". Values
		// are inserted as given.
		proc_instr = "type=\"" + type + "\" href=\"" + href + "\"";
		this.xsl_proc_instr = proc_instr;
		AQxmlDebug.trace(5, "AQxmlServlet.setStyleSheet", "proc_instr: " + proc_instr);
	}

	public void setStyleSheetProcessingInstr(String proc_instr) throws AQxmlException {
		if (proc_instr == null) {
			AQxmlError.throwAQEx(441, "Processing_instruction");
		}
		xsl_proc_instr = proc_instr;
		AQxmlDebug.trace(5, "AQxmlServlet.setStyleSheetProcessingInstr", "proc_instr: " + xsl_proc_instr);
	}

	/**
	 * Sets whether user authentication is needed.
	 */
	final protected void setUserAuthentication(boolean flag) {
		this.auth_user = flag;
	}

	/**
	 * Clean up all resources: close the data sources and stop the session
	 * invalidation thread.
	 */
	public void destroy() {
		AQxmlDebug.trace(4, "AQxmlServlet.destroy", "entry");
		if (data_src != null) {
			AQxmlDebug.trace(4, "AQxmlServlet.destroy", "before data_src.close");
			// Each array element is closed in order and must be non-null.
			for (int i = 0; i < data_src.length; i++) {
				data_src[i].close();
			}
		}

		if ((hses_thd != null) && (hses_thd.isAlive())) {
			hses_thd.stop();
		}
		AQxmlDebug.trace(4, "AQxmlServlet.destroy", "exit");
	}

	/**
	 * The implementation of session invalidation thread
	 */
	public void run()

	{
		HttpSession sess;
		String ses_id = null;
		Enumeration ses_ids;

		AQxmlDebug.trace(4, "AQxmlServlet.sessionInvalidationThread", "run");
		// The loop has no exit of its own. It ends only when setManualInvalidation(false) or
		// destroy stops the thread. Catching Exception here lets the ThreadDeath error from stop()
		// through.
		while (true) {
			if (hses_ctx != null) {

				try {
					// enumerate all ids
					ses_ids = hses_ctx.getIds();

					AQxmlDebug.trace(5, "AQxmlServlet.sessionInvalidationThread", "get session ids" + ses_ids);
					while (ses_ids.hasMoreElements()) {
						ses_id = (String) ses_ids.nextElement();

						AQxmlDebug.trace(5, "AQxmlServlet.sessionInvalidationThread", "session id" + ses_id);
						sess = hses_ctx.getSession(ses_id);
						// A session is invalidated once its last access is older than now minus
						// max_inactive_time seconds. With the default of 120, a session last used
						// 150 s ago is invalidated and one used 100 s ago is kept.
						if ((new Date(sess.getLastAccessedTime()))
								.before(new Date(System.currentTimeMillis() - (max_inactive_time * 1000)))) {
							AQxmlDebug.trace(5, "AQxmlServlet.invalidateSession", "id: " + ses_id);
							sess.invalidate();
						}
					}

					// check session status every max_inactive_time seconds
					try {
						AQxmlDebug.trace(5, "AQxmlServlet.invalidateSession", "inactive time " + max_inactive_time);
						// The check interval equals the inactivity limit, so a session can outlive
						// the limit by up to one more interval. With 120, invalidation happens
						// between 120 and about 240 s after the last access.
						Thread.sleep(max_inactive_time * 1000);
					} catch (Exception ignore) {
					}
					AQxmlDebug.trace(5, "AQxmlServlet.invalidateSession", "wake up");
				} catch (Exception ex) {
					AQxmlDebug.traceEx(5, "AQxmlServlet.invalidation-ex", ex);
				}
			} // end if
			else {
				AQxmlDebug.trace(5, "AQxmlServlet.sessionInvalidationThread", "session context is null");
			}
		} /* end while */
	}
}
