/*
 * Runs the operations described by AQ XML request documents against the database and writes a
 * single XML reply. There are two entry points. The HTTP processMessage works with a servlet
 * request, an HTTP session and optional callbacks. The static stream entry processEmailMessage
 * works with a data source, a user name and reader/stream pairs. Both have AQxmlDriver parse the
 * input into an array of request objects, bind each request to a per-user database session through
 * AQxmlSessionMgr, and pass it to performAQoperations, which dispatches by request type to the
 * enqueue, dequeue, commit/rollback, register, sequence-number, type-info or streams-admin
 * handlers. Each handler returns a response object for the same array slot, and an error becomes a
 * fault document in that slot. serv_ctx is shared by all handlers and supplies the data sources,
 * cached queue and topic handles, and the LDAP context used to resolve destination and agent
 * aliases.
 */
package oracle.AQ.xml;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Locale;
import java.util.Vector;

import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.transaction.xa.XAException;

import oracle.AQ.AQAgent;
import oracle.AQ.AQDequeueOption;
import oracle.AQ.AQDriverManager;
import oracle.AQ.AQEnqueueOption;
import oracle.AQ.AQException;
import oracle.AQ.AQMessage;
import oracle.AQ.AQMessageProperty;
import oracle.AQ.AQObjectPayload;
import oracle.AQ.AQOracleDriver;
import oracle.AQ.AQOracleQueue;
import oracle.AQ.AQOracleSQLException;
import oracle.AQ.AQQueue;
import oracle.AQ.AQSession;
import oracle.AQ.AQSignature;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.util.RepConversion;
import oracle.jms.AQjmsAgent;
import oracle.jms.AQjmsBytesMessage;
import oracle.jms.AQjmsConsumer;
import oracle.jms.AQjmsDestination;
import oracle.jms.AQjmsMapMessage;
import oracle.jms.AQjmsMessage;
import oracle.jms.AQjmsObjectMessage;
import oracle.jms.AQjmsQueueConnectionFactory;
import oracle.jms.AQjmsQueueReceiver;
import oracle.jms.AQjmsQueueSender;
import oracle.jms.AQjmsSession;
import oracle.jms.AQjmsSignature;
import oracle.jms.AQjmsTextMessage;
import oracle.jms.AQjmsTopicConnectionFactory;
import oracle.jms.AQjmsTopicPublisher;
import oracle.jms.AQjmsTopicReceiver;
import oracle.jms.TopicReceiver;
import oracle.sql.STRUCT;
import oracle.xdb.XMLType;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;
import oracle.xml.sql.core.OracleXMLUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ProcessingInstruction;

/**
 * methods to process AQ xml request documents.
 */

class AQxmlProcessor
{
  /**
   * Context shared by every handler: data sources, cached AQ and JMS destination handles, and the
   * LDAP directory context. The HTTP processMessage sets it to null in its finally block, so
   * setServletContext must be called before this processor handles another HTTP request.
   */
  AQxmlServContext serv_ctx = null;
  /**
   * Parser and renderer for request and response documents. The HTTP processMessage creates it on
   * first use when it is still null and keeps it in this field for later calls.
   */
  AQxmlDriver driver = null;

  /**
   * The field is assigned before the null check, so a null context still leaves serv_ctx null when
   * error 401 is thrown and no processor is returned.
   */
  AQxmlProcessor(AQxmlServContext servlet_context) throws AQxmlException
  {
    AQxmlDebug.trace(4, "AQxmlProcessor.AQxmlProcessor", "Constructor Entry");

    serv_ctx = servlet_context;

    if (servlet_context == null)
    {
      AQxmlError.throwAQEx(401, "servlet_context = null");
    }
  }

  AQxmlServContext getServletContext()
  {
    return serv_ctx;
  }

  /**
   * Needed after each HTTP processMessage call, because that method always clears the context on
   * exit.
   */
  void setServletContext(AQxmlServContext ctx)
  {
     serv_ctx = ctx;
  }

  AQxmlDriver getXmlDriver()
  {
    return driver;
  }

  void setXmlDriver(AQxmlDriver d)
  {
     driver = d;
  }

  /*
   * HTTP Mode
   */

  void processMessage(HttpServletRequest  request,   // in
                      HttpServletResponse response,  // in
                      AQxmlCallback       callback,  // in
                      String              styleSheet)// in
       throws IOException, AQxmlException

  {
    // HTTP mode: parses the servlet request body, splits it into request objects, and runs each
    // one under the database session recorded in the caller's HTTP session. Results are stored by
    // index in tb_xml_rsp and then rendered as text/xml, unless a callback has taken over the
    // reply. The finally block detaches the user session whenever the session manager was created,
    // and always clears serv_ctx.
    AQxmlDocument[]     tb_xml_req  = null;          // processed
    Document            client_req  = null;          // req -client
    XMLDocument         responseDoc = null;          // response -server
    HttpSession         http_sess   = null;
    AQxmlSessionContext sess_ctx    = null;
    AQxmlSessionMgr     sess_mgr    = null;

    /*
     * Note: IOExceptions while sending the reply are not turned into XML
     */

    try
    {
      AQxmlDebug.trace(4, "AQxmlProcessor.processMessage", "Entry");

       AQxmlCallbackContext aq_cb_context;

        /*
         * response dom creation
         */

        responseDoc = new XMLDocument();


        // Lazy creation, so a driver supplied earlier through setXmlDriver is used as is.
        if (driver == null)
        {
          driver  = new AQxmlDriver();
        }

        // The request body is parsed once into a DOM. generateAQxmlDocument then turns that DOM
        // into the request array the loop below walks. A null slot marks the end of the requests,
        // even if the array is longer.
        client_req = driver.parseDocument(request, serv_ctx);

        tb_xml_req = driver.generateAQxmlDocument(client_req,
                                                  serv_ctx);

        // Passed to createExceptionResponse for every per-request error. Any value other than 110
        // gives the label "Server Fault", so 100 marks these as server faults.
        int oracle_error_code = 100;

      // getSession(false) never creates a session. The caller must already have created one and
      // stored an AQxmlSessionContext under "AQxmlSessionContext". With no session, error 401 is
      // thrown before sess_mgr exists, so the finally block only clears serv_ctx.
      http_sess = request.getSession(false);

      if (http_sess == null)
      {
        AQxmlDebug.trace(3, "AQxmlProcessor.processMessage", "http_sess=null");
        AQxmlError.throwAQEx(401, "http_sess=null");
      }

      // The session context carries state across HTTP requests of one session: the current
      // database connection, the authentication context, the XA id and any pending push batch.
      sess_ctx = (AQxmlSessionContext)
                       http_sess.getValue("AQxmlSessionContext");

      // Set before getWriter is called further down, which the servlet API requires for the
      // content type and charset to apply to the writer.
      response.setContentType("text/xml");

      /*
       * sess-mgr for enq/deq - manage user sessions
       */

      sess_mgr = new AQxmlSessionMgr();

      /*
       * per document processing errors result in an exception doc
       */

      AQxmlDocument[] tb_xml_rsp = new AQxmlDocument[tb_xml_req.length];

      /*
       * meant for use by end-user's custom processing through callbacks
       */

      aq_cb_context = new AQxmlCallbackContext(client_req, null, styleSheet);

      // The label lets the catch blocks stop the whole batch. The loop stops at the array length
      // or at the first null request, whichever comes first, so later response slots stay null.
      perform_aq_ops:
      for (int i = 0; ((i < tb_xml_req.length) && (tb_xml_req[i] != null)); i++)
      {
        try
        {
          // LDAP aliases in a producer, consumer or register option are replaced by owner and name
          // before any handler reads the destination owner and name. A lookup failure becomes this
          // request's fault entry.
          resolveLdapQAlias( tb_xml_req[i]);

          boolean is_xml_ddl_req = false;

          // DDL requests are flagged so the reuse test below can compare this request with whether
          // the current session holds an XA id.
          if (tb_xml_req[i] instanceof AQxmlDDLRequest)
          {
            is_xml_ddl_req = true;
          }

          // Only AQxmlClientRequest subclasses carry the database name and auto-commit flag used
          // below, so any other document ends this request with error 401.
          if (!(tb_xml_req[i] instanceof AQxmlClientRequest))
          {
            AQxmlDebug.trace(3, "AQxmlProcessor.processMessage", "doc: "
                              + tb_xml_req[i]);

            AQxmlError.throwAQEx(401, "Invalid doc "
                                  + tb_xml_req[i]);
          }

          /*
           * checking if the requested data source is the current one.
           */
           if (serv_ctx.getDataSource() != serv_ctx.getDataSourceByName(
                                           ((AQxmlClientRequest)tb_xml_req[i]).
                                             getDBName())) {

            // The data source named in the request is compared by reference with the current one.
            // When they differ, the user session is detached while serv_ctx still points at the
            // old source, and only then is the named source made the default.
            AQxmlDebug.trace(4, "AQxmlProcessor.processMessage",
                              "switching AQxmlDataSource");

           sess_mgr.detachUserSession (serv_ctx, sess_ctx, this,
                                       null);
            serv_ctx.setDefaultDataSource(((AQxmlClientRequest)
                                            tb_xml_req[i]).getDBName());
          }

          // No connection means this is the first operation in the session, or the session was
          // just detached by a data source switch. The session is then initialised from the
          // request itself.
          if (sess_ctx.getCurrentDBConnection() == null) {
            /*
             *  1st aq-op in session
             */
         sess_mgr.initializeUserSession(serv_ctx, sess_ctx, this,
                                        tb_xml_req[i],is_xml_ddl_req);

          }
          else {
            /*
             * user to be used to auth the aqop
             * dbuser may be same or diff from curr-dbuser
             */

             int userOperationType = -1;
             // getUserOperation fills both slots of opVals and returns an operation type.
             // getDBUser uses these, together with the current user, to choose the database user
             // for this request. The -1 is only the starting value.
             String [] opVals = new String[2];
             userOperationType = sess_mgr.getUserOperation(tb_xml_req[i], opVals);

             AQxmlAuthContext auth_ctx = sess_ctx.getAuthContext();
            String dbuser_of_aqop =
             auth_ctx.getDBUser(serv_ctx, opVals[0], opVals[1], userOperationType, auth_ctx.getCurrentDbUser());

           // The session is reused only when both hold: the DDL flag matches "the session has an
           // XA id", and the chosen database user equals the current one, ignoring case. Example:
           // current user USER_A and chosen user user_a means reuse. Chosen user USER_B, or a DDL
           // request on a session without an XA id, means detach and re-initialise.
           if( (is_xml_ddl_req != (sess_ctx.getSessionXid() != null ) )||
                  (!dbuser_of_aqop.equalsIgnoreCase( auth_ctx.getCurrentDbUser())) )
            {
              AQxmlDebug.trace(4, "AQxmlProcessor.processMessage: cannot reuse",
                               " old user:" + auth_ctx.getCurrentDbUser() + " new user:" + dbuser_of_aqop );

              // new user or xa/nxa switch-close-and-init
           sess_mgr.detachUserSession(serv_ctx, sess_ctx, this,null);
              // Unlike the first-operation call, this overload is given the database user chosen
              // above, so the new session runs as that user.
              sess_mgr.initializeUserSession(serv_ctx,sess_ctx,this,tb_xml_req[i],
                                             dbuser_of_aqop,is_xml_ddl_req);
            }
            else {
              AQxmlDebug.trace(4, "AQxmlProcessor.processMessage: reuse ",
                               dbuser_of_aqop);
            }

          }

          // performAQoperations runs the before callback, the operation, the after callback and
          // any auto-commit. It returns the response stored in this slot.
          tb_xml_rsp[i] = performAQoperations(sess_ctx, tb_xml_req[i],
                                              client_req, responseDoc,
                                              callback, request, response,
                                              styleSheet, aq_cb_context);
        }
        catch (AQxmlException qex)
        {
          // The slot gets a fault document. Only when a request, a callback and a session context
          // are all present does the after callback see the fault and the loop stop. Otherwise the
          // loop goes on with the next request.
          AQxmlDebug.traceEx(4, "AQxmlProcessor.processMessage", qex);

          tb_xml_rsp[i] = createExceptionResponse(qex, oracle_error_code);

          if ((request != null) && (callback != null) && (sess_ctx != null))
          {
            // The after callback gets the live connection and the fault response, so it can act on
            // the failed operation.
            aq_cb_context.setDBConnection(sess_ctx.getCurrentDBConnection());

            aq_cb_context.setServerResponseDoc(tb_xml_rsp[i]);

            invokeAfterAQCallback(callback, request, response, aq_cb_context);

          break perform_aq_ops;
          }
        }
        catch (SQLException qsqlex)
        {
          // A raw SQLException from session handling is wrapped as error 410. throwAQEx only
          // throws, so it is caught at once to get the wrapped exception for the fault. Unlike the
          // branch above, this case always stops the batch.
          AQxmlDebug.traceEx(4, "AQxmlProcessor.processMessage", qsqlex);

          qsqlex.printStackTrace();

          try
          {
            AQxmlError.throwAQEx(410, qsqlex);
          }
          catch (AQxmlException sqlqex)
          {
            tb_xml_rsp[i] = createExceptionResponse(sqlqex, oracle_error_code);
          }

          break perform_aq_ops;
        }
      }    // end of responses

      AQxmlDebug.trace(5, "AQxmlProcessor.processMessage", "after perfAQoper-2");

      /*
       * formulate response and print it to the servlet stream
       */
      if (! aq_cb_context.getOverrideAQResponseFlag())
      {
        /**
         * stylesheet-proc-inst
        */
        setStylesheetInResponse(responseDoc, aq_cb_context,styleSheet);
        // Runs only when no callback set the override flag; with the flag set, nothing is written
        // here and the callback owns the reply. The stylesheet instruction is appended to
        // responseDoc first, then every response slot is rendered into it.
        driver.generateDOMDocument(tb_xml_rsp, responseDoc, serv_ctx);

        // The writer is obtained after the content type was set at the top of the try block.
        PrintWriter pw1 = response.getWriter();

        AQxmlDebug.trace(5, "AQxmlProcessor.processMessage", "print to stream-2");

        responseDoc.print(pw1);
      }
    }
    catch (IOException ioex)
    {
      // I/O errors from parsing or writing propagate to the servlet as they are. The finally block
      // still detaches the session and clears the context.
      AQxmlDebug.traceEx(3, "AQxmlProcessor.processMessage-ex2", ioex);

      throw ioex;
    }

    catch (AQxmlException ex)
    {
      AQxmlDebug.traceEx(3, "AQxmlProcessor.processMessage-genxml-ex", ex);

      throw ex;
    }
    finally
    {
      // sess_mgr is non-null only once the HTTP session lookup has succeeded, so a request that
      // failed earlier has no user session to detach.
      if (sess_mgr != null)
      {
     sess_mgr.detachUserSession(serv_ctx, sess_ctx, this, null);
      }
      setServletContext(null);
    }
  }    // end of processMessage


  /*
   * JDBC Mode
   */
  static void processMessage(AQxmlDataSource serv_ds,             // in
                             String          email_user,          // in
                             StringReader    sr_message_in,       // in
                             OutputStream    os_message_out,      // in
                             String          styleSheet)
       throws IOException, AQxmlException

  {
    // Stream-mode entry point; it delegates unchanged to processEmailMessage.
    processEmailMessage(serv_ds, email_user,  sr_message_in,
                                 os_message_out,styleSheet);
  }

  static void processEmailMessage(
                      AQxmlDataSource    serv_ds,            // in
                      String             email_user,         // in
                      StringReader       sr_message_in,      // in
                      OutputStream       os_message_out,     // in
                      String             styleSheet          // in
                )
       throws IOException, AQxmlException
  {
     // Builds a new servlet context, processor, authentication context and session context on
     // every call, so no database session carries over between calls. It runs the same per-request
     // loop as HTTP mode but without callbacks. Any per-request error stops the batch.
     AQxmlProcessor      processor    = null;// processor
     AQxmlDriver         aq_xml_driver = null;
     AQxmlDocument[]     tb_xml_req  = null;   // processed
     AQxmlDocument[]     tb_xml_rsp  = null;
     Document            client_req  = null;   // req -client
     XMLDocument         responseDoc = null;
     AQxmlServContext    servlet_context   = null;
     AQxmlSessionContext sess_ctx    = null;
     AQxmlSessionMgr     sess_mgr    = null;

    /*
     * Note: IOExceptions while sending the reply are not turned into XML
     */

    try
    {
      AQxmlDebug.trace(4, "AQxmlProcessor.processEmailMessage", "Entry");

      // All arguments are checked before anything is created. A null argument throws error 401
      // while sess_mgr is still null, so the finally block detaches nothing.
      if (email_user == null)
      {
        AQxmlError.throwAQEx(401, "email_user = null");
      }

      if (serv_ds == null)
      {
        AQxmlError.throwAQEx(401, "data source = null");
      }

      if ((sr_message_in == null) || (os_message_out == null))
      {
        AQxmlError.throwAQEx(401, "request/response = null");
      }

      responseDoc = new XMLDocument();

      // The context wraps only the given data source, so every request in this call runs against
      // it.
      servlet_context = new AQxmlServContext(serv_ds);

      /*
       * Create the processor
       */
      processor = new AQxmlProcessor(servlet_context);

      // The user name passed in is the only identity given to the authentication context.
      // getDBUser later maps it to database users per operation.
      AQxmlAuthContext aq_auth_ctx = new AQxmlAuthContext(email_user);

      // The session context is tied to this call's processor, and the session manager receives the
      // same processor on every call below.
      sess_ctx = new AQxmlSessionContext(aq_auth_ctx, processor);

       aq_xml_driver = new AQxmlDriver();

      client_req = aq_xml_driver.parseDocument(sr_message_in,
                                                   servlet_context);

      tb_xml_req = aq_xml_driver.generateAQxmlDocument(client_req,
                                                   servlet_context);

      // One response slot per request slot. Slots after a stop, or after the first null request,
      // stay null.
      tb_xml_rsp = new AQxmlDocument[tb_xml_req.length];

      // Any value other than 110 labels the fault "Server Fault" in createExceptionResponse.
      int oracle_error_code = 100;

        sess_mgr = new AQxmlSessionMgr();

       boolean is_xml_ddl_req = false;

      perform_aq_ops:
           for (int i = 0; ((i < tb_xml_req.length) && (tb_xml_req[i] != null));
           i++)
      {
          // Recomputed for each request, because the variable is declared outside the loop and
          // would otherwise keep the previous request's value.
          if (tb_xml_req[i] instanceof AQxmlDDLRequest)
          {
            is_xml_ddl_req = true;
          }
          else
            {
              is_xml_ddl_req = false;
            }

        try
        {
          processor.resolveLdapQAlias(tb_xml_req[i]);

          // The same session-reuse rule as HTTP mode: a new session for the first operation, and
          // detach plus re-initialise when the XA state or the database user changes.
          if (sess_ctx.getCurrentDBConnection() == null) {
            sess_mgr.initializeUserSession(servlet_context, sess_ctx, processor,tb_xml_req[i],is_xml_ddl_req);
          }
          else {
            int userOperationType = -1;
            String [] opVals = new String[2];
             userOperationType = sess_mgr.getUserOperation(tb_xml_req[i], opVals);

             AQxmlAuthContext auth_ctx = sess_ctx.getAuthContext();
             String dbuser_of_aqop =
             auth_ctx.getDBUser(servlet_context, opVals[0], opVals[1], userOperationType, auth_ctx.getCurrentDbUser());

           if( (is_xml_ddl_req != (sess_ctx.getSessionXid() != null ) )||
                 (!dbuser_of_aqop.equalsIgnoreCase( auth_ctx.getCurrentDbUser())) ){
              AQxmlDebug.trace(4, "AQxmlProcessor.processMessage: cannot reuse",
                               " old user:" + auth_ctx.getCurrentDbUser() + " new user:" + dbuser_of_aqop );

              // new user or xa/nxa switch-close-and-init
              sess_mgr.detachUserSession(servlet_context, sess_ctx, processor,null);
              sess_mgr.initializeUserSession(servlet_context, sess_ctx, processor,tb_xml_req[i],
                                             dbuser_of_aqop, is_xml_ddl_req);
            }
            else {
              AQxmlDebug.trace(4, "AQxmlProcessor.processMessage: reuse ",
                               dbuser_of_aqop);
            }

          }

          // A null servlet request makes performAQoperations skip both callbacks. Auto-commit
          // still applies.
          tb_xml_rsp[i] = processor.performAQoperations(sess_ctx, tb_xml_req[i],
                                              client_req, responseDoc,
                                              null, null, null, styleSheet,
                                              null);

        }

        catch (AQxmlException qex)
        {
          // Every AQxmlException ends the batch here, because there is no callback condition as in
          // HTTP mode.
          AQxmlDebug.traceEx(4, "AQxmlProcessor.processEmailMessage", qex);

          tb_xml_rsp[i] = createExceptionResponse(qex, oracle_error_code);

          break perform_aq_ops;
        }
        catch (SQLException qsqlex)
        {
          // SQL errors are wrapped as error 410 by throwing and catching at once. The fault fills
          // this slot and the batch stops.
          AQxmlDebug.traceEx(4, "AQxmlProcessor.processMessage", qsqlex);

          qsqlex.printStackTrace();

          try
          {
            AQxmlError.throwAQEx(410, qsqlex);
          }
          catch (AQxmlException sqlqex)
          {
            tb_xml_rsp[i] = createExceptionResponse(sqlqex, oracle_error_code);
          }

          break perform_aq_ops;
        }
      }    // end of responses

      AQxmlDebug.trace(5, "AQxmlProcessor.processMessage", "Response Doc: " +
                        responseDoc);

      if (tb_xml_rsp != null)
      {
        // No callback context is passed, so only the styleSheet argument can add a stylesheet
        // instruction.
        setStylesheetInResponse(responseDoc, null,styleSheet);

        aq_xml_driver.generateDOMDocument(tb_xml_rsp, responseDoc,
                                servlet_context);

        AQxmlDebug.trace(5, "AQxmlProcessor.processEmailMessage", "print to stream");

        // The response is written as bytes to the caller's stream, not to a servlet writer.
        responseDoc.print(os_message_out);
      }
    }
    catch (IOException ioex)
    {
      AQxmlDebug.traceEx(3, "AQxmlProcessor.processMessage-ex2", ioex);

      throw ioex;
    }

    catch (AQxmlException ex)
    {
      AQxmlDebug.traceEx(3, "AQxmlProcessor.processMessage-genxml-ex", ex);

      throw ex;
    }
    finally
    {
      if (sess_mgr != null)
      {
        // The session context is local to this call, so detaching releases its connection. The
        // processor and context simply go out of scope.
        sess_mgr.detachUserSession(servlet_context, sess_ctx, processor, null);
      }
    }
  }


  /**
   * Dispatches one request by type, in a fixed order: the before callback, the handler, the after
   * callback, then auto-commit. Auto-commit comes after the after callback, so the callback sees
   * uncommitted work. A handler exception skips the after callback and the commit here; the HTTP
   * loop then invokes the after callback itself, but only when a callback is set. The auto-commit
   * result is discarded, but its exceptions propagate.
   */
  AQxmlDocument performAQoperations(AQxmlSessionContext sess_ctx, AQxmlDocument  req_tb_xml,
                              Document  client_req, Document responseDoc,
                              AQxmlCallback cb, HttpServletRequest request,
                              HttpServletResponse response, String styleSheet,
                              AQxmlCallbackContext aq_cb_context)
       throws AQxmlException, IOException
  {
    AQxmlDocument rsp_tb_xml = null;

    AQxmlDebug.trace(4, "AQxmlProcessor.performAQoperations", "Entry");

    // Callbacks run only in HTTP mode, where both the servlet request and the callback are
    // non-null. The context gets the current connection so the callback can use it.
    if ((request != null) && (cb != null))
    {
      aq_cb_context.setDBConnection(sess_ctx.getCurrentDBConnection());

      invokeBeforeAQCallback(cb, request, response, aq_cb_context);
    }

    // Push requests also go through enqueueOperation, which routes them to pushMessages.
    if (req_tb_xml instanceof AQxmlSendRequest
        || req_tb_xml instanceof AQxmlPublishRequest
        || req_tb_xml instanceof AQxmlPushRequest)
    {
      rsp_tb_xml = enqueueOperation(sess_ctx,
                                    (AQxmlClientRequest)req_tb_xml);
    }
    else if (req_tb_xml instanceof AQxmlReceiveRequest)
    {
      rsp_tb_xml = dequeueOperation(sess_ctx,
                                    (AQxmlClientRequest)req_tb_xml,
                                    responseDoc);
    }
    else if ((req_tb_xml instanceof AQxmlCommitRequest)
             || (req_tb_xml instanceof AQxmlRollbackRequest))
    {
      rsp_tb_xml = comOrRbOperation(sess_ctx,
                                    (AQxmlClientRequest)req_tb_xml);
    }
    else if (req_tb_xml instanceof AQxmlRegisterRequest)
    {
      rsp_tb_xml = registerOperation(sess_ctx, (AQxmlClientRequest)req_tb_xml);
    }
    else if (req_tb_xml instanceof AQxmlSequenceNumRequest)
    {
      rsp_tb_xml = getSequenceNumOperation(sess_ctx,
                                            (AQxmlClientRequest)req_tb_xml);
    }
    else if (req_tb_xml instanceof AQxmlTypeInfoRequest)
    {
      rsp_tb_xml = getQueueTypeOperation(sess_ctx,
                                          (AQxmlClientRequest)req_tb_xml);
    }
   /////// for streams
    else if (req_tb_xml instanceof StreamsSetupQueueRequest)
    {
      rsp_tb_xml = doSetupQueueOperation(sess_ctx, (StreamsSetupQueueRequest)req_tb_xml);
    }
    else if (req_tb_xml instanceof StreamsAddTableRulesRequest)
    {
      rsp_tb_xml = doAddTableRules(sess_ctx, (StreamsAddTableRulesRequest)req_tb_xml);
    }
    else if (req_tb_xml instanceof StreamsAddTablePropagationRulesRequest)
    {
      rsp_tb_xml = doAddTablePropagationRules(sess_ctx,
                                              ((StreamsAddTablePropagationRulesRequest)req_tb_xml));
    }
    else if (req_tb_xml instanceof StreamsStartCaptureRequest)
    {
      rsp_tb_xml = doStartCapture(sess_ctx, ((StreamsStartCaptureRequest)req_tb_xml));
    }
    else if (req_tb_xml instanceof StreamsStartApplyRequest)
    {
      rsp_tb_xml = doStartApply(sess_ctx, ((StreamsStartApplyRequest)req_tb_xml));
    }
     else
     {
        /*
        * invalid document
        */
      AQxmlDebug.trace(3, "AQxmlProcessor.performaqoperations", "doc: " + req_tb_xml);
      // Any other request type is rejected with error 401, and the callbacks after this point are
      // skipped.
      AQxmlError.throwAQEx(401, "Invalid doc " + req_tb_xml);
     }

    AQxmlDebug.trace(5, "AQxmlProcessor.performAQOperations", "Ret Doc: " +
                      rsp_tb_xml);

    // The after callback gets the handler's response document before any auto-commit runs.
    if ((request != null) && (cb != null))
    {
      aq_cb_context.setServerResponseDoc(rsp_tb_xml);

      invokeAfterAQCallback(cb, request, response, aq_cb_context);
    }

    /*
     * auto-commit
     */

    if (((AQxmlClientRequest)req_tb_xml).getAutoCommit())
    {
      // A commit request already committed, so it is not committed a second time. A rollback
      // request with auto-commit set still gets a commit after its rollback.
      if (!(req_tb_xml instanceof AQxmlCommitRequest))
      {  // prevent recursive call
        // A new, empty commit request is used, so the push-status update in comOrRbOperation also
        // runs for pushed batches under auto-commit.
        comOrRbOperation(sess_ctx, new AQxmlCommitRequest());
      }
    }

    AQxmlDebug.trace(4, "AQxmlProcessor.performaqoperations: ", "exit");

    return rsp_tb_xml;
  }

  ////////Methods for Streams
 
 /**
  * dbms_streams_adm.set_up_queue
  */
  AQxmlDocument doSetupQueueOperation (AQxmlSessionContext sess_ctx,
                                        StreamsSetupQueueRequest ss_reqq)
            throws AQxmlException
  {
    // Runs the streams queue setup procedure with five string binds taken straight from the
    // request fields. The response carries status 0 when the call returns. An SQLException becomes
    // error 410 and propagates.
    Connection          xdb_conn  = sess_ctx.getCurrentDBConnection();
    OracleCallableStatement pstm = null;
    AQxmlStatusResponse   rsp_stat = null;

    AQxmlDebug.trace(4, "AQxmlProcessor.doSetupQueueOperation", "entry");

    try
    {
      // Named notation binds each placeholder to one procedure parameter, so the bind order below
      // must match the order of the placeholders in this text.
      pstm = (OracleCallableStatement) xdb_conn.prepareCall(
                                     "begin dbms_streams_adm."+
                                     "set_up_queue"+
                                     "(queue_table => ?, storage_clause => ?, "+
                                     "queue_name => ?, queue_user=> ?, comment => ?); end; ");

      AQxmlDebug.trace(4, "StreamsSetupQueue", "qt: " + ss_reqq.queue_table);
      AQxmlDebug.trace(4, "StreamsSetupQueue", "sc: " + ss_reqq.storage_clause);
      AQxmlDebug.trace(4, "StreamsSetupQueue", "qn: " + ss_reqq.queue_name);
      AQxmlDebug.trace(4, "StreamsSetupQueue", "qu: " + ss_reqq.queue_user);
      AQxmlDebug.trace(4, "StreamsSetupQueue", "cm: " + ss_reqq.comment);

        pstm.setString(1, ss_reqq.queue_table);
        pstm.setString(2, ss_reqq.storage_clause);
        pstm.setString(3, ss_reqq.queue_name);
        pstm.setString(4, ss_reqq.queue_user);
        pstm.setString(5, ss_reqq.comment);
        // The procedure runs in the user session's transaction. The statement is closed right
        // after, and close errors are ignored because the call has already succeeded.
        pstm.execute();

      try
      {
        pstm.close();
      }
      catch (Exception ex)
      {}

      rsp_stat = new AQxmlStatusResponse(0);    // success
    }
    catch (SQLException qsex)
    {
      AQxmlDebug.trace(4, "AQxmlProcessor.doSetupQueueOperation", "sql-exception");
      AQxmlError.throwAQEx(410, qsex);
    }

    StreamsSetupQueueResponse ssr_Rsp = new StreamsSetupQueueResponse();
    ssr_Rsp.setStatusResponse(rsp_stat);

    return (AQxmlDocument)(ssr_Rsp);
  }  // end of doSetupQueueOperation


  /**
   * dbms_streams_adm.add_table_rules
   */
  AQxmlDocument doAddTableRules(AQxmlSessionContext sess_ctx,
                                 StreamsAddTableRulesRequest ss_reqq)
              throws AQxmlException
  {
    // Adds table rules through the streams admin package. Flags are sent as text, the two
    // generated rule names are read back, and both are returned in the response. An SQLException
    // becomes error 410.
    Connection          xdb_conn  = sess_ctx.getCurrentDBConnection();
    OracleCallableStatement pstm = null;
    StreamsAddTableRulesResponse satr_reply = null;
    String somethin;
    String somethin2;

    AQxmlDebug.trace(4, "AQxmlProcessor.doAddTableRules", "entry");

    try
    {
      // PL/SQL BOOLEAN parameters are not bound directly here. Each flag is bound as text and
      // converted inside the block: upper('true') = 'TRUE' gives TRUE, any other text gives FALSE,
      // and a NULL flag makes the comparison NULL.
      pstm = (OracleCallableStatement) xdb_conn.prepareCall(
                                     "begin dbms_streams_adm."+
                                     "add_table_rules"+
                                     "(table_name => ?, streams_type => ?, streams_name => ?, "+
                                     "queue_name => ?, include_dml => (upper(?) = 'TRUE')"+
                                     ", include_ddl => (upper(?) = 'TRUE')"+
                                     ", include_tagged_lcr => (upper(?) = 'TRUE')"+
                                     ", source_database => ?"+
                                     ", dml_rule_name => ?"+
                                     ", ddl_rule_name => ?"+
                                     ", inclusion_rule => (upper(?) = 'TRUE')"+
                   "); end;");

      AQxmlDebug.trace(4, "AddTableRules", "tn: " +
                       ss_reqq.table_name);

      AQxmlDebug.trace(4, "AddTableRules", "st: " +
                       ss_reqq.streams_type);

      AQxmlDebug.trace(4, "AddTableRules", "sn: " +
                       ss_reqq.streams_name);

      AQxmlDebug.trace(4, "AddTableRules", "qn: " +
                       ss_reqq.queue_name);

      AQxmlDebug.trace(4, "AddTableRules", "idml: " +
                       ss_reqq.include_dml);

      AQxmlDebug.trace(4, "AddTableRules", "iddl: " +
                       ss_reqq.include_ddl);

      AQxmlDebug.trace(4, "AddTableRules", "ilcr: " +
                       ss_reqq.include_tagged_lcr);

      AQxmlDebug.trace(4, "AddTableRules", "dbn: " +
                       ss_reqq.source_db_name);

      AQxmlDebug.trace(4, "AddTableRules", "incl: " +
                       ss_reqq.inclusion_rule);

        pstm.setString(1, ss_reqq.table_name);
        pstm.setString(2, ss_reqq.streams_type);
        pstm.setString(3, ss_reqq.streams_name);
        pstm.setString(4, ss_reqq.queue_name);
        // The flags are turned into strings with toString, so Boolean true becomes "true" and the
        // upper() comparison in the block makes it TRUE.
        pstm.setString(5, ss_reqq.include_dml.toString());
        pstm.setString(6, ss_reqq.include_ddl.toString());
        // Only the tagged-LCR flag may be absent. A null flag is bound as NULL and reaches the
        // procedure as a NULL boolean.
        pstm.setString(7, (ss_reqq.include_tagged_lcr!=null?ss_reqq.include_tagged_lcr.toString():null));

        pstm.setString(8, ss_reqq.source_db_name);

        // dml and ddl rule names are returned (VARCHAR)
        pstm.registerOutParameter(9, Types.VARCHAR);
        pstm.registerOutParameter(10, Types.VARCHAR);
        // Bound after the two OUT registrations, but position 11 matches the inclusion_rule
        // placeholder in the text.
        pstm.setString(11, ss_reqq.inclusion_rule.toString());
        pstm.execute();

          // The OUT values can be read only after execute. They are the DML and DDL rule names
          // created by the procedure.
          somethin = pstm.getString(9);
          somethin2 = pstm.getString(10);

      satr_reply = new StreamsAddTableRulesResponse(somethin, somethin2);

      try
      {
        pstm.close();
      }
      catch (Exception ex)
      {}
    }
    catch (SQLException qsex)
    {
      qsex.printStackTrace();
      AQxmlDebug.trace(4, "StreamsSetupQueue", "sql-exception");
      AQxmlError.throwAQEx(410, qsex);
    }

    if(satr_reply == null){
      satr_reply = new StreamsAddTableRulesResponse();
    }

    return (AQxmlDocument)(satr_reply);
  }  // end of doAddTableRules

/* Additional method for adding streams propagation rules */
AQxmlDocument doAddTablePropagationRules(AQxmlSessionContext sess_ctx,
                                                   StreamsAddTablePropagationRulesRequest ss_reqq)
              throws AQxmlException
  {
    // Same flow as doAddTableRules, but for propagation rules with separate source and destination
    // queue names. The reply reuses the table-rules response type with the two rule names.
    Connection          xdb_conn  = sess_ctx.getCurrentDBConnection();
    OracleCallableStatement pstm = null;
    StreamsAddTableRulesResponse satr_reply = null;
    String somethin;
    String somethin2;

    AQxmlDebug.trace(4, "AQxmlProcessor.doAddTablePropagationRules", "entry");

    try
    {
      pstm = (OracleCallableStatement) xdb_conn.prepareCall(
                                     "begin dbms_streams_adm."+
                                     "add_table_propagation_rules"+
                                     "(table_name => ?, streams_name => ?, "+
                                     "source_queue_name => ?, destination_queue_name => ?, include_dml => (upper(?) = 'TRUE')"+
                                     ", include_ddl => (upper(?) = 'TRUE')"+
                                     ", include_tagged_lcr => (upper(?) = 'TRUE')"+
                                     ", source_database => ?"+
                                     ", dml_rule_name => ?"+
                                     ", ddl_rule_name => ?"+
                                     ", inclusion_rule => (upper(?) = 'TRUE')"+
                   "); end;");

      AQxmlDebug.trace(4, "AddTableRules", "tn: " +
                       ss_reqq.table_name);

      AQxmlDebug.trace(4, "AddTableRules", "sn: " +
                       ss_reqq.streams_name);

      AQxmlDebug.trace(4, "AddTableRules", "srcqn: " +
                       ss_reqq.src_queue_name);

      AQxmlDebug.trace(4, "AddTableRules", "dstqn: " +
                       ss_reqq.dest_queue_name);

      AQxmlDebug.trace(4, "AddTableRules", "idml: " +
                       ss_reqq.include_dml);

      AQxmlDebug.trace(4, "AddTableRules", "iddl: " +
                       ss_reqq.include_ddl);

      AQxmlDebug.trace(4, "AddTableRules", "ilcr: " +
                       ss_reqq.include_tagged_lcr);

      AQxmlDebug.trace(4, "AddTableRules", "dbn: " +
                       ss_reqq.source_db_name);

      AQxmlDebug.trace(4, "AddTableRules", "incl: " +
                       ss_reqq.inclusion_rule);

        pstm.setString(1, ss_reqq.table_name);
        pstm.setString(2, ss_reqq.streams_name);
        // Positions 3 and 4 are the source and destination queue names, matching the order of the
        // placeholders in the call text.
        pstm.setString(3, ss_reqq.src_queue_name);
        pstm.setString(4, ss_reqq.dest_queue_name);
        pstm.setString(5, ss_reqq.include_dml.toString());
        pstm.setString(6, ss_reqq.include_ddl.toString());
        pstm.setString(7, (ss_reqq.include_tagged_lcr!=null?ss_reqq.include_tagged_lcr.toString():null));

        pstm.setString(8, ss_reqq.source_db_name);

        // dml and ddl rule names are returned (VARCHAR)
        pstm.registerOutParameter(9, Types.VARCHAR);
        pstm.registerOutParameter(10, Types.VARCHAR);
        pstm.setString(11, ss_reqq.inclusion_rule.toString());
        pstm.execute();

          somethin = pstm.getString(9);
          somethin2 = pstm.getString(10);

      // The rule names from OUT positions 9 and 10 go into the response in that order.
      satr_reply = new StreamsAddTableRulesResponse(somethin, somethin2);

      try
      {
        pstm.close();
      }
      catch (Exception ex)
      {}
    }
    catch (SQLException qsex)
    {
      qsex.printStackTrace();
      AQxmlDebug.trace(4, "AQxmlProcessor.doAddTablePropgationRules", "sql-exception");
      AQxmlError.throwAQEx(410, qsex);
    }

    if(satr_reply == null){
      satr_reply = new StreamsAddTableRulesResponse();
    }

    return (AQxmlDocument)(satr_reply);
  }  // end of doAddTablePropagationRules


  /**
   * dbms_capture_adm.start_capture
   */
  AQxmlDocument doStartCapture(AQxmlSessionContext sess_ctx,
                                StreamsStartCaptureRequest ss_reqq)
             throws AQxmlException
  {
    // Starts the capture process named in the request and returns a status-0 response once the
    // call returns. An SQLException becomes error 410.
    Connection          xdb_conn  = sess_ctx.getCurrentDBConnection();
    OracleCallableStatement pstm = null;
    AQxmlStatusResponse   rsp_stat = null;

    AQxmlDebug.trace(4, "AQxmlProcessor.doStartCapture", "entry");

    try
    {
      pstm = (OracleCallableStatement) xdb_conn.prepareCall(
                                     "begin dbms_capture_adm."+
                                     "start_capture(capture_name => ?); end;");

      AQxmlDebug.trace(4, "AQxmlProcessor.doStartCapture", "name: " + ss_reqq.capture_name);

        // The only bind; the name is passed as the request holds it.
        pstm.setString(1, ss_reqq.capture_name);
        pstm.execute();

      try
      {
        pstm.close();
      }
      catch (Exception ex)
      {}

      rsp_stat = new AQxmlStatusResponse(0);    // success
    }
    catch (SQLException qsex)
    {
      AQxmlDebug.trace(4, "AQxmlProcessor.doStartCapture", "sql-exception");
      AQxmlError.throwAQEx(410, qsex);
    }

    StreamsStartCaptureResponse ssr_Rsp = new StreamsStartCaptureResponse();
    ssr_Rsp.setStatusResponse(rsp_stat);

    return (AQxmlDocument)(ssr_Rsp);

  }  // end of doStartCapture


  /**
   * dbms_apply_adm.start_apply
   */
  AQxmlDocument doStartApply(AQxmlSessionContext sess_ctx,
                              StreamsStartApplyRequest ss_reqq)
              throws AQxmlException
  {
    // Starts the apply process named in the request; otherwise the same as doStartCapture.
    Connection          xdb_conn  = sess_ctx.getCurrentDBConnection();
    OracleCallableStatement pstm = null;
    AQxmlStatusResponse   rsp_stat = null;

    AQxmlDebug.trace(4, "AQxmlProcessor.doStartApply", "entry");

    try
    {
      pstm = (OracleCallableStatement) xdb_conn.prepareCall(
                                     "begin dbms_apply_adm."+
                                     "start_apply(apply_name => ?); end;");

      AQxmlDebug.trace(4, "AQxmlProcessor.doStartApply", "name: " + ss_reqq.apply_name);

        // The only bind; the name is passed as the request holds it.
        pstm.setString(1, ss_reqq.apply_name);
        pstm.execute();

      try
      {
        pstm.close();
      }
      catch (Exception ex)
      {}

      rsp_stat = new AQxmlStatusResponse(0);    // success
    }
    catch (SQLException qsex)
    {
      AQxmlDebug.trace(4, "AQxmlProcessor.doStartApply", "sql-exception");
      AQxmlError.throwAQEx(410, qsex);
    }

    StreamsStartApplyResponse ssr_Rsp = new StreamsStartApplyResponse();
    ssr_Rsp.setStatusResponse(rsp_stat);

    return (AQxmlDocument)(ssr_Rsp);

  }  // end of doStartApply

  
  /**
   * Ends the user session's transaction. For a push session, a commit first records the
   * propagation status with updPropStatus, so the status update commits together with the pushed
   * messages; the push state is then cleared. A rollback clears the push state without any status
   * update. The response type follows the request type.
   */
  AQxmlDocument comOrRbOperation(AQxmlSessionContext sess_ctx, AQxmlClientRequest req_tb_xml)
       throws AQxmlException
  {
    AQxmlStatusResponse   rsp_stat;
    AQxmlSessionMgr sess_mgr =null;

    try {

    sess_mgr = new AQxmlSessionMgr();

    // The order matters: updPropStatus runs on the current connection before commitUserSession, so
    // both changes go into one commit.
    if (req_tb_xml instanceof AQxmlCommitRequest)
    {
      /*for push req commit the propagation status is updated*/
  
      if (sess_ctx.isPushRequest())
        updPropStatus(sess_ctx.getCurrentDBConnection(),sess_ctx.getSourceQid(),
                      sess_ctx.getSourceDb(), sess_ctx.getBatchNum());

      sess_mgr.commitUserSession(serv_ctx, sess_ctx, this);
      // Clearing after the commit lets the next push request record a new source queue, link and
      // batch number.
      sess_ctx.clr_push_req();
    }
    else if (req_tb_xml instanceof AQxmlRollbackRequest)
    {
     sess_mgr.rollbackUserSession(serv_ctx, sess_ctx, this);

     // The rolled-back batch is not recorded, so it is not marked as propagated.
     if (sess_ctx.isPushRequest())
      sess_ctx.clr_push_req(); // should not update

    }
    else
    {
      AQxmlError.throwAQEx(401, "Invalid commit or rollback request");
    }

    // Reached only when neither branch threw, so the status is always success here.
    rsp_stat = new AQxmlStatusResponse(0);    // success

    }// end of try block
     catch (AQxmlException q_ex)
     {
       AQxmlDebug.traceEx(3, "AQxmlProcessor.comOrRbOpertion", q_ex);

       // Errors are traced and rethrown unchanged, so the caller turns them into a fault entry.
       throw q_ex;

     }

    AQxmlServerResponse rsp_doc;

    // The invalid case already threw, so a request that is not a commit here must be a rollback.
    if (req_tb_xml instanceof AQxmlCommitRequest)
    {
      rsp_doc = new AQxmlCommitResponse();
    }
    else
    {
      rsp_doc = new AQxmlRollbackResponse();
    }

    rsp_doc.setStatusResponse(rsp_stat);

    return (AQxmlDocument)rsp_doc;
  }    // end of comOrRbOperation

  /**
   * Routes an enqueue-type request. Push requests go straight to pushMessages. JMS send and
   * publish requests go to the JMS sender or publisher. All non-JMS send and publish requests go
   * to enqueueAdtMessages, which handles both object and raw queues.
   */
  AQxmlDocument enqueueOperation(AQxmlSessionContext sess_ctx, AQxmlClientRequest req_tb_xml)
       throws AQxmlException
  {
    AQxmlDocument         rsp_doc        = null;
    AQxmlSendRequest       send_req       = null;
    AQxmlPublishRequest    pub_req        = null;

    AQxmlDebug.trace(4, "AQxmlProcessor.enqueueOperation", "Entry");

    if (req_tb_xml instanceof AQxmlSendRequest)
    {
      send_req = (AQxmlSendRequest)req_tb_xml;
    }
    else if (req_tb_xml instanceof AQxmlPublishRequest)
    {
      pub_req  = (AQxmlPublishRequest)req_tb_xml;
    }
    else if (req_tb_xml instanceof AQxmlPushRequest)
    {
      return pushMessages(sess_ctx, (AQxmlPushRequest)req_tb_xml);
    }
    else
    {
      AQxmlError.throwAQEx(401, "Invalid request " + req_tb_xml);
    }

    // All three accepted request types are AQxmlEnqueueRequest subclasses, as their assignment to
    // enq_req in enqueueAdtMessages shows, so this cast holds.
    if (((AQxmlEnqueueRequest)req_tb_xml).isJmsRequest())
    {
      if (send_req != null)
      {
        rsp_doc = sendJmsMessages(sess_ctx, send_req);
      }
      else
      {
        rsp_doc = publishJmsMessages(sess_ctx, pub_req);
      }
    }
    else
    {
      rsp_doc = enqueueAdtMessages(sess_ctx, req_tb_xml);
    }

    return rsp_doc;
  }

  /**
   * Enqueues a batch propagated from another database. It records the push source in the session,
   * opens a driver-level AQ session only to inspect the destination queue, and picks the path. JMS
   * payloads go to a single-consumer or multi-consumer queue; other payloads go to
   * enqueueAdtMessages.
   */
  AQxmlDocument pushMessages(AQxmlSessionContext sess_ctx, AQxmlPushRequest push_req)
       throws AQxmlException
  {
    AQxmlDocument               ret_doc   = null;
    AQSession      aq_sess  = null;
    AQQueue          aq_queue = null;
    Connection             xdb_conn = null;
    AQxmlProducerOption    prod_opt = null;
    AQxmlDebug.trace(4, "AQxmlProcessor.pushMessages", "Entry");

    if (push_req == null)
    {
      AQxmlError.throwAQEx(401, "push_req = null");
    }

    try
    {
      xdb_conn = sess_ctx.getCurrentDBConnection();

      prod_opt = push_req.getProducerOption();

      // Only the first push in a session records the source queue id, database link and sequence
      // number. Later pushes keep those values until a commit or rollback clears them, and the
      // commit uses them for the propagation status.
      if (!sess_ctx.isPushRequest()) {
        AQxmlDebug.trace(4, "AQxmlProcessor.pushMessages", "Setting push request");
        sess_ctx.set_push_req(prod_opt.getSourceQid(), prod_opt.getDbLink(),
                                prod_opt.getSequenceNumber());
      }

      // A driver-level AQ session on the user's connection. The finally block closes it together
      // with the queue, ignoring close errors.
      aq_sess  = new AQOracleDriver().createAQSession(xdb_conn);

      aq_queue = serv_ctx.getAQQueue(aq_sess,
                                      prod_opt.getDestinationOwner(),
                                      prod_opt.getDestinationName(),
                                      false);

      push_req.getMessageList();

      /*
       * jms push: send to single consumer queues, publish to multi consumer queues
       */

      if (push_req.isJmsRequest())
      {
        // For JMS payloads, a multi-consumer queue needs publish so that subscribers or recipients
        // get the message. A single-consumer queue takes plain sends.
        if (!((AQOracleQueue)aq_queue).isMultiConsumer())
        {
          ret_doc = sendJmsMessages(sess_ctx, (AQxmlEnqueueRequest)push_req);
        }
        else
        {
          ret_doc = publishJmsMessages(sess_ctx, (AQxmlEnqueueRequest)push_req);
        }
      }
      else
      {
        ret_doc = enqueueAdtMessages(sess_ctx, push_req);
      }
    }    // end of try
    catch (AQException aqex)
    {
      AQxmlDebug.traceEx(3, "AQxmlProcessor.pushMessages-aq_ex", aqex);

      // Driver errors become error 436. Errors raised by the send and publish paths are already
      // AQxmlExceptions and pass through.
      AQxmlError.throwAQEx(436, aqex);
    }
    finally
    {
      try
      {
        if (aq_sess != null)
        {
          aq_sess.close();
        }

        if (aq_queue != null)
        {
          aq_queue.close();
        }
      }
      catch (Exception e)
      {}
    }

    return ret_doc;
  }    // end of pushMessages

  /**
   * Sends JMS messages to a single-consumer queue through a transacted JMS session on the user's
   * connection. It builds a send or push response, sets each message's sender and reply-to agents,
   * sends each message as persistent, and records each message id. On a JMS error it closes what
   * it opened, drops the cached queue, and throws error 406.
   */
  AQxmlDocument sendJmsMessages(AQxmlSessionContext       sess_ctx,
                               AQxmlEnqueueRequest        enq_req)
       throws AQxmlException
  {
    AQxmlProducerOption   prod_opt   = null;
    QueueConnection         queue_conn = null;
    QueueSession            queue_sess = null;
    Queue                   queue      = null;
    QueueSender             queue_sndr = null;
    Connection              xdb_conn   = null;
    AQxmlEnqueueResponse  enq_rsp    = null;
    AQxmlJmsMessage        tbx_msg    = null;
    AQjmsMessage           jms_msg    = null;
    String                 msg_id     = null;
    AQxmlMessageHeader    tbx_hdr    = null;

    AQxmlDebug.trace(4, "AQxmlProcessor.sendJmsMessages", "Entry");

    if (enq_req == null)
    {
      AQxmlError.throwAQEx(401, "enq_req = null");
    }

    try
    {
      xdb_conn = sess_ctx.getCurrentDBConnection();

      prod_opt = enq_req.getProducerOption();

      // Visibility value 1 is rejected with error 443 before any JMS object is created.
      if (prod_opt.getVisibility() == 1)
      {
        AQxmlError.throwAQEx(443);
      }

      Vector msg_list = enq_req.getMessageList();

      // enq_rsp is always null at this point, so the response type follows the request type: send
      // gives a send response, push gives a push response, and anything else is error 401.
      if (enq_rsp == null)
      {
        if (enq_req instanceof AQxmlSendRequest)
        {
          enq_rsp = new AQxmlSendResponse(prod_opt.getDestinationName());
        }
        else if (enq_req instanceof AQxmlPushRequest)
        {  // propagaton
          enq_rsp = new AQxmlPushResponse(prod_opt.getDestinationName());
        }
        else
        {
          AQxmlError.throwAQEx(401, "invalid enq req " +
                                enq_req);
        }
      }

      //Create a JMS Queue Connection and Queue Session
      queue_conn = AQjmsQueueConnectionFactory.createQueueConnection(xdb_conn);

      // The session is transacted and runs on the user's connection, so the sends join the user
      // session's transaction and become visible at a later commit. JMS ignores the acknowledge
      // mode for transacted sessions.
      queue_sess = queue_conn.createQueueSession(true, 0);

      // The queue handle comes from the serv_ctx cache. The JMS catch block removes it, so the
      // next request looks it up afresh.
      queue = serv_ctx.getJmsQueue((AQjmsSession)queue_sess,
                                    prod_opt.getDestinationOwner(),
                                    prod_opt.getDestinationName());

      enq_rsp.setDestination(((AQjmsDestination)queue).getCompleteName());

      queue_sndr = queue_sess.createSender(queue);

      // A transformation named in the producer options is applied by the sender to every message
      // in the batch.
      if (prod_opt.getTransformation() != null)
      {
        ((AQjmsQueueSender)queue_sndr).setTransformation(prod_opt.
                                                          getTransformation());
      }

      int msg_count = msg_list.size();

      for (int i = 0; i < msg_count; i++)
      {
        // Every list element must be a JMS message wrapper, and its JMS message must be an
        // AQjmsMessage.
        tbx_msg = (AQxmlJmsMessage)msg_list.elementAt(i);

        jms_msg = (AQjmsMessage)tbx_msg.getJmsMessage();

        tbx_hdr = tbx_msg.getHeader();

        // Agent type 1 produces AQjmsAgent objects. LDAP agent aliases are resolved first, inside
        // convertXmlAgent.
        if (tbx_hdr != null)
        {
          if (tbx_hdr.getSenderId() != null)
          {
            jms_msg.setSenderID((AQjmsAgent)convertXmlAgent(tbx_hdr.getSenderId(),
                                                              1));
          }
        }

        AQxmlMessagePropertyList tbx_property = tbx_msg.getPropertyList();

        if (tbx_property != null) {

        if (tbx_property.getReplyTo() != null)
        {
            jms_msg.setJMSReplyTo((AQjmsAgent)convertXmlAgent(tbx_property.getReplyTo(),
                                                              1));
        }
        }
        /*
         * send(msg,delivery-mode,priority, expiry) overload
         */

        queue_sndr.send(jms_msg, DeliveryMode.PERSISTENT,
                        jms_msg.getJMSPriority(), jms_msg.getJMSExpiration());

        // After send, the provider has assigned the message id. The "ID:" prefix is removed, so
        // "ID:ABC123" is reported as "ABC123".
        msg_id = jms_msg.getJMSMessageID();

        if (msg_id.startsWith("ID:"))
        {    // strip
          msg_id = msg_id.substring(3);
        }

        // Called once per message, in list order.
        enq_rsp.setMessageId(msg_id);
      }

      // Set only after every message was sent. An error part-way through skips this and goes to
      // the JMS catch block.
      enq_rsp.setStatusResponse(new AQxmlStatusResponse(0));

      // success
      queue_sndr.close();

      queue_sess.close();

      queue_conn.close();
    }    // end of try for JMSException
    catch (JMSException qjmsex)
    {
      // Close errors are ignored so that the original JMS error is the one reported, as error 406,
      // after the cached queue is dropped.
      try
      {
        if (queue_sess != null)
        {
          queue_sess.close();
        }

        if (queue_conn != null)
        {
          queue_conn.close();
        }
      }
      catch (Exception ex)
      {}

      serv_ctx.removeJmsQueue(prod_opt.getDestinationOwner(), prod_opt.getDestinationName());

      AQxmlDebug.traceEx(3, "AQxmlProcessor.sendJmsMessages", qjmsex);

      AQxmlError.throwAQEx(406, qjmsex);
    }

    return enq_rsp;
  }    // end of sendJmsMessages

  /**
   * Publishes JMS messages to a multi-consumer queue through a transacted topic session on the
   * user's connection. It works like sendJmsMessages, except that each message may carry an
   * explicit recipient list that replaces delivery to the subscribers.
   */
  AQxmlDocument publishJmsMessages(AQxmlSessionContext        sess_ctx,
                                  AQxmlEnqueueRequest         enq_req)
       throws AQxmlException
  {
    AQxmlProducerOption      prod_opt   = null;
    TopicConnection            topic_conn = null;
    TopicSession               jms_sess   = null;
    AQxmlEnqueueResponse     enq_rsp   = null;
    Connection                 xdb_conn  = null;
    Topic                      topic;
    AQjmsAgent[]                 rcpt_list = null;

    AQxmlDebug.trace(4, "AQxmlProcessor.publishJmsMessages", "Entry");

    if (enq_req == null)
    {
      AQxmlError.throwAQEx(401, "enq_req = null");
    }

    try
    {
      xdb_conn = sess_ctx.getCurrentDBConnection();

      AQxmlDebug.trace(4, "AQxmlProcessor.publishJmsMessages", "after getCurrentDBConn");

      prod_opt = enq_req.getProducerOption();

      // Visibility value 1 is rejected with error 443, as on the send path.
      if (prod_opt.getVisibility() == 1)
      {
        AQxmlError.throwAQEx(443);
      }

      Vector msg_list = enq_req.getMessageList();

      AQxmlDebug.trace(5, "AQxmlProcessor.publishJmsMessages", "prod_opt = " +
                        prod_opt + "  xml_msg_list" + msg_list);

      AQxmlDebug.trace(5, "AQxmlProcessor.publishJmsMessages",
                        "prod_opt - dest_owner= " +
                        prod_opt.getDestinationOwner() + "\ndest_name= " +
                        prod_opt.getDestinationName());

      // Always null here, so publish requests get a publish response, push requests get a push
      // response, and anything else is error 401.
      if (enq_rsp == null)
      {
        if (enq_req instanceof AQxmlPublishRequest)
        {
          AQxmlDebug.trace(5, "AQxmlProcessor.publishJmsMessages", "enq_req" +   enq_req);

          enq_rsp = new AQxmlPublishResponse(prod_opt.getDestinationName());
        }
        else if (enq_req instanceof AQxmlPushRequest)
        {
          enq_rsp = new AQxmlPushResponse(prod_opt.getDestinationName());
        }
        else
        {
          AQxmlError.throwAQEx(401,
                                "invalid enq req " + enq_req);
        }
      }

      AQxmlDebug.trace(4, "AQxmlProcessor.publishJmsMessages", "before getTopicConnection");

      topic_conn = AQjmsTopicConnectionFactory.createTopicConnection(xdb_conn);

      // A transacted session on the user's connection, so the publishes are committed with the
      // user session.
      jms_sess = topic_conn.createTopicSession(true, 0);

      AQxmlDebug.trace(4, "AQxmlProcessor.publishJmsMessages", "before getTopic");

      // The topic comes from the serv_ctx cache. It is removed in the JMS catch block so the next
      // lookup reloads it.
      topic = serv_ctx.getJmsTopic((AQjmsSession)jms_sess,
                                    prod_opt.getDestinationOwner(),
                                    prod_opt.getDestinationName());

      AQxmlDebug.trace(5, "AQxmlProcessor.publishJmsMessages", "after getTopic: " + topic);

      enq_rsp.setDestination(((AQjmsDestination)(Object)topic).getCompleteName());

      // A transformation, when given, is applied by the publisher to every message.
      TopicPublisher topic_publisher = jms_sess.createPublisher(topic);

      if (prod_opt.getTransformation() != null)
      {
        ((AQjmsTopicPublisher)topic_publisher).setTransformation(prod_opt.
                                                                   getTransformation());
      }

      int msg_count = msg_list.size();

      AQxmlDebug.trace(4, "AQxmlProcessor.publishJmsMessages", "size =" + msg_count);

      for (int i = 0; i < msg_count; i++)
      {
        AQxmlJmsMessage  tbx_msg  = (AQxmlJmsMessage)msg_list.elementAt(i);
        AQjmsMessage     jms_msg  = (AQjmsMessage)tbx_msg.getJmsMessage();
        AQxmlMessageHeader tbx_hdr  = tbx_msg.getHeader();

        AQxmlDebug.trace(4, "AQxmlProcessor.publishJmsMessages", "message no. "
                          + i);

        // Here the header is read without a null check, so every published message must carry a
        // header.
        if (tbx_hdr.getSenderId() != null)
        {
          jms_msg.setSenderID((AQjmsAgent)convertXmlAgent(tbx_hdr.getSenderId(),
                                                            1));
        }

        AQxmlMessagePropertyList tbx_property = tbx_msg.getPropertyList();

        if (tbx_property != null && tbx_property.getReplyTo() != null)
        {
          jms_msg.setJMSReplyTo((AQjmsAgent)convertXmlAgent(tbx_property.getReplyTo(),
                                                            1));
        }

        // Recipients come from the message header and become JMS agents through genJmsRcptList.
        AQxmlAgent[] rcpt_agent_list = tbx_hdr.getRecipientList();

        /*
         * an explicit recipient list overrides the topic subscribers
         */

        if ((rcpt_agent_list != null) && (rcpt_agent_list.length != 0))
        {
          rcpt_list  = genJmsRcptList(rcpt_agent_list);
        }
        else
        {
          // Reset for each message, so a message without recipients does not reuse the previous
          // message's list. A null list means the topic's subscribers receive it.
          rcpt_list  = null;
        }

        /*
         * publish(msg,array,delivery-mode,priority, expiry) overload
         */

        ((AQjmsTopicPublisher)topic_publisher).publish(jms_msg, rcpt_list, DeliveryMode.PERSISTENT,
                                jms_msg.getJMSPriority(),
                                jms_msg.getJMSExpiration());

        // The "ID:" prefix is stripped, as on the send path, before the id is added to the
        // response.
        String msg_id = jms_msg.getJMSMessageID();

        if (msg_id.startsWith("ID:"))
        {
          msg_id = msg_id.substring(3);
        }

        enq_rsp.setMessageId(msg_id);
      }    // end of msg_list

      // Success is set only after the whole list was published.
      enq_rsp.setStatusResponse(new AQxmlStatusResponse(0)); // success

      topic_publisher.close();

      jms_sess.close();

      topic_conn.close();
    }    // end of try for JMSException
    catch (JMSException qjmsex)
    {
      try
      {
        if (jms_sess != null)
        {
          jms_sess.close();
        }

        if (topic_conn != null)
        {
          topic_conn.close();
        }
      }
      catch (Exception ex)
      {}

      // The cached topic handle is dropped before error 406 is thrown, so a changed or dropped
      // topic is looked up again next time.
      serv_ctx.removeJmsTopic(prod_opt.getDestinationOwner(), prod_opt.getDestinationName());

      AQxmlDebug.traceEx(3, "AQxmlProcessor.publishJmsMessages", qjmsex);

      AQxmlError.throwAQEx(406, qjmsex);
    }

    return enq_rsp;
  }    // end of publishJmsMessages


  /*
   * Generate a vector of AQAgent from the xml agents
   */

  Vector convertToAQAgent_v(AQxmlAgent[] jms_agent_array)
       throws AQxmlException
  {
    // Converts each agent to a database AQAgent (type 3), resolving LDAP aliases, in array order.
    // An empty array gives an empty vector.
    Vector aq_agent_v = new Vector();

    for (AQxmlAgent jms_agent : jms_agent_array)
    {
      aq_agent_v.addElement(convertXmlAgent(jms_agent, 3));
    }

    return aq_agent_v;
  }


  //
  // generates a jms recipientlist. - calls conv_agent to generate agent.
  //
  AQjmsAgent[] genJmsRcptList(AQxmlAgent[] jms_agent_array)
       throws AQxmlException
  {
    // Builds the JMS recipient array, one AQjmsAgent (type 1) per XML agent in the same order. An
    // empty input gives null rather than an empty array, so the publisher falls back to the
    // subscribers.
    AQjmsAgent[] rcpt_list = null;
    int size               = 0;

    size = jms_agent_array.length;

    if (size == 0)
    {
      return (AQjmsAgent[])null;
    }

    rcpt_list = new AQjmsAgent[size];

    for (int i = 0; i < size; i++)
    {
      rcpt_list[i] = (AQjmsAgent)convertXmlAgent(jms_agent_array[i],
                                                  1);
    }

    return rcpt_list;
  }

  /**
   * Enqueues messages onto an object-typed or raw queue. It picks the response type and message
   * list by request kind, opens a driver-level AQ session and the cached queue, and builds each
   * message's properties from its header. Raw queues take the message bytes. Otherwise the XML
   * body is printed to text and converted to an XMLType, an ANYDATA or a struct. Each enqueue
   * records the message id. Driver errors become error 436 and SQL errors error 410.
   */
  AQxmlDocument enqueueAdtMessages(AQxmlSessionContext sess_ctx,
                               AQxmlClientRequest      clnt_req)
       throws AQxmlException
  {
    AQxmlEnqueueRequest        enq_req           = null;
    AQxmlProducerOption        prod_opt          = null;

    AQSession       aq_sess     = null;
    AQOracleQueue       aq_queue    = null;

    Connection                 xdb_conn   = null;
    AQxmlEnqueueResponse     enq_rsp    = null;
    Vector                      tbx_msg_v  = null;
    Node                        msg_body_node = null;
    String                     msg_body = null;
    byte[]                     raw_payload = null;
    String                       aq_msg_id = null;
    AQxmlMessage                tbx_msg;
    AQxmlMessageHeader          tbx_hdr;
    AQxmlAgent                  jms_agent;
    AQAgent                     aq_agent  = null;

    OracleXMLUtil        xml_util  = null;
    // One buffer serves the whole batch. It is reset after each body is printed, so bodies do not
    // run together.
    CharArrayWriter           cw        = new CharArrayWriter();

    AQxmlDebug.trace(4, "AQxmlProcessor.enqueueAdtMessages", "Entry");

    AQxmlDebug.trace(5, "AQxmlProcessor.enqueueAdtMessages", "Language : " +
                      Locale.getDefault().getLanguage());

    AQxmlDebug.trace(5, "AQxmlProcessor.enqueueAdtMessages", "Country : " +
                      Locale.getDefault().getCountry());

    AQxmlDebug.trace(5, "AQxmlProcessor.enqueueAdtMessages", "Variant : " +
                      Locale.getDefault().getVariant());

    // Send, publish and push requests differ only in their response type. All three give the
    // producer options and the message list in the same way.
    if (clnt_req instanceof AQxmlSendRequest)
    {
      AQxmlSendRequest send_req = (AQxmlSendRequest)clnt_req;

      enq_req   = send_req;

      prod_opt  = enq_req.getProducerOption();

      enq_rsp = new AQxmlSendResponse(prod_opt.getDestinationName());

      tbx_msg_v = send_req.getMessageList();
    }
    else if (clnt_req instanceof AQxmlPublishRequest)
    {
      AQxmlPublishRequest pub_req = (AQxmlPublishRequest)clnt_req;

      enq_req   = pub_req;

      prod_opt  = enq_req.getProducerOption();

      enq_rsp = new AQxmlPublishResponse(prod_opt.getDestinationName());

      tbx_msg_v = pub_req.getMessageList();
    }
    else if (clnt_req instanceof AQxmlPushRequest)
    {
      AQxmlPushRequest push_req = (AQxmlPushRequest)clnt_req;

      enq_req   = push_req;

      prod_opt  = enq_req.getProducerOption();

      enq_rsp = new AQxmlPushResponse(prod_opt.getDestinationName());

      tbx_msg_v = push_req.getMessageList();
    }
    else
    {
      AQxmlError.throwAQEx(401, "Invalid request " + clnt_req);
    }

    try
    {
      xdb_conn    = sess_ctx.getCurrentDBConnection();
      // The XML utility is cached in the session context. It is created on the first object
      // enqueue in a session and reused for later ones.
      xml_util  = sess_ctx.getXMLUtil();
      if(xml_util == null){

        sess_ctx.setXMLUtil((new OracleXMLUtil(xdb_conn)));
        xml_util = sess_ctx.getXMLUtil();
      }

      aq_sess  = new AQOracleDriver().createAQSession(xdb_conn);
      // Unlike pushMessages, this lookup passes true as the last argument. The handle is closed in
      // the finally block.
      aq_queue = (AQOracleQueue) serv_ctx.getAQQueue(aq_sess,
                                      prod_opt.getDestinationOwner(),
                                      prod_opt.getDestinationName(),
                                      true);

      enq_rsp.setDestination(aq_queue.getCompleteName());

      AQMessageProperty msg_property_aq = new AQMessageProperty();

      // One enqueue option, built from the producer visibility and transformation, is shared by
      // every message in the batch.
      AQEnqueueOption enq_option_aq = new AQEnqueueOption(
                                            prod_opt.getVisibility(), null,
                                            null);

       enq_option_aq.setTransformation(prod_opt.getTransformation());

      int size = tbx_msg_v.size();

      AQxmlDebug.trace(4, "AQxmlProcessor:enqueueAdtMessages", "size:" + size);

      for (int i = 0; i < size; i++)
      {
        AQxmlDebug.trace(4, "AQxmlProcessor:enqueueAdtMessages", "message:"
                          + i);

        // A new driver message for each list element; it is filled below and enqueued once.
        AQMessage msg_aq = aq_queue.createMessage();

        tbx_msg = (AQxmlMessage)tbx_msg_v.elementAt(i);

        tbx_hdr = tbx_msg.getHeader();

        if (tbx_hdr == null) {
          AQxmlDebug.trace(4, "AQxmlProcessor:enqueueAdtMessages", "message hdr null" );
        }

        // A new property object and a reset sender for each message, so a message without a sender
        // or recipients does not inherit the previous message's values.
        msg_property_aq = new AQMessageProperty();
        aq_agent = null;

        // Correlation, delay, exception queue, priority and expiration are copied from the header
        // as they are.
        msg_property_aq.setCorrelation(tbx_hdr.getCorrelationID());

	 jms_agent = tbx_hdr.getSenderId();	
        if (jms_agent != null)
        {
          aq_agent = (AQAgent)convertXmlAgent(jms_agent, 3);
        }

        msg_property_aq.setSender(aq_agent);

        AQxmlAgent[] tbx_rcpt_list = tbx_hdr.getRecipientList();

        // The recipient list is set only when it has entries, and then as database agents (type
        // 3).
        if ((tbx_rcpt_list != null) && (tbx_rcpt_list.length != 0))
        {
          msg_property_aq.setRecipientList(convertToAQAgent_v(tbx_rcpt_list));
        }

	 msg_property_aq.setDelay(tbx_hdr.getDelay());

        msg_property_aq.setExceptionQueue(tbx_hdr.getExceptionQueue());

	 msg_property_aq.setPriority(tbx_hdr.getPriority());

        msg_property_aq.setExpiration(tbx_hdr.getExpiration());

        // The XML signature is copied field by field into an AQjmsSignature before it is attached
        // to the message properties.
        if(tbx_msg.getSignature() != null){

          AQjmsSignature aq_signature = new AQjmsSignature();
          convertxmltojmssig(tbx_msg.getSignature (), aq_signature);
          msg_property_aq.setSignature(aq_signature);
        }

        // Raw queues expect raw message wrappers and take their bytes. All other queues expect
        // object message wrappers whose body node is printed to text.
        if (aq_queue.getPayloadType() == 2)    // raw payload
        {
          raw_payload = ((AQxmlRawMessage)tbx_msg_v.elementAt(i)).getBytes ();
          AQxmlDebug.trace(5, "AQxmlProcessor.enqueueAdtMessages", "Raw Payload: " + raw_payload);
        } 
        else {
          /*
           * get the inner message body
           */
          
          msg_body_node = ((AQxmlAdtMessage)tbx_msg_v.elementAt(i)).getBodyNode ();
          // Print and toString errors are only traced. The body check below then decides whether
          // this message is enqueued.
          try {
             ((XMLNode)msg_body_node).print(cw);
          }
          catch (Exception e) {
             AQxmlDebug.traceEx(3, "AQxmlProcessor.enqueueAdtMessages", e);
          }

          try {
             msg_body = cw.toString ();
          }
          catch (Exception e) {
             AQxmlDebug.traceEx(3, "AQxmlProcessor.enqueueAdtMessages", e);
          }

          // Clears the buffer before the next message is printed.
          cw.reset();

          AQxmlDebug.trace(5, "AQxmlProcessor.enqueueAdtMessages", "Adt Payload: " + msg_body);
        }
 
        if (msg_body != null)
        {
          String adt_pld_type_ts;

          // With a transformation, the body is converted to the transformation's source type,
          // taken from getTransfxmSrc, rather than to the queue's payload type.
          if (prod_opt.getTransformation () != null)
          {
            adt_pld_type_ts = sess_ctx.getTransfxmSrc(prod_opt.getTransformation ());
          }
          else
            {
              adt_pld_type_ts = aq_queue.getObjectPayloadType();
            }

          AQxmlDebug.trace(5, "AQxmlProcessor.enqueueAdtMessages", "adt_pld_type: " +
                           adt_pld_type_ts);

          AQxmlDebug.trace(5, "AQxmlProcessor.enqueueAdtMessages", "msg_body\n" +
                           msg_body);

          AQObjectPayload objpld = msg_aq.getObjectPayload();

         // The type name is compared ignoring case. An XMLType payload is built directly from the
         // body text on the user's connection.
         if(adt_pld_type_ts.equalsIgnoreCase("SYS.XMLType")){

            AQxmlDebug.trace(5, "AQxmlProcessor.enqueueAdtMessages", "before createXML");

           XMLType xmlType_uts = XMLType.createXML(xdb_conn,msg_body);

           AQxmlDebug.trace(5, "AQxmlProcessor.enqueueAdtMessages", "after createXML");

           objpld.setPayloadData(xmlType_uts); 

          }
          else if(adt_pld_type_ts.equalsIgnoreCase("SYS.ANYDATA")){

            // For ANYDATA, the body's root element local name is used as the type name. Example: a
            // body <ORDER_T>…</ORDER_T> is converted with the type name "ORDER_T".
            String adt_node_name = ((XMLElement)msg_body_node).getLocalName ();

            AQxmlDebug.trace(5, "AQxmlProcessor.enqueueAdtMessages",
                              "adt_node_name" + adt_node_name);

            objpld.setPayloadData(xml_util.getStructFromXML(msg_body,adt_node_name));
          }
          else
          {
           // Any other object type is converted with the queue's or transformation's type name,
           // such as "AQUSER.ORDER_T".
           objpld.setPayloadData(xml_util.getStructFromXML(msg_body,
                                                          adt_pld_type_ts));
          }
          
        } // adt-payload-processing ends.
        else if (raw_payload != null)
        {
           // The raw payload is the whole byte array, with its full length passed as the stream
           // length.
           msg_aq.getRawPayload().setStream(raw_payload, raw_payload.length);
        }
        else
        {
           // A message with neither a text body nor raw bytes ends the batch with error 401.
           AQxmlError.throwAQEx(401, "message body cannot be null");
        }

            // The properties are attached after the payload is set, just before the enqueue.
            msg_aq.setMessageProperty(msg_property_aq);

            AQxmlDebug.trace(5, "AQxmlProcessor.enqueueAdtMessages", "before enqueue");

            aq_queue.enqueue(enq_option_aq,msg_aq);

            AQxmlDebug.trace(5, "AQxmlProcessor.enqueueAdtMessage", "after enqueue");

        byte[]      msg_id_bytes = msg_aq.getMessageId();
        // The driver's message id bytes are turned into a string with RepConversion before they go
        // into the response.
        aq_msg_id = RepConversion.bArray2String(msg_id_bytes);

            enq_rsp.setMessageId( aq_msg_id);

            AQxmlDebug.trace(5, "AQxmlProcessor.enqueueAdtMessage", "after set message id");
            // Set after each enqueue. With an empty message list the loop never runs and no status
            // is set.
            enq_rsp.setStatusResponse(new AQxmlStatusResponse(0)); // success

            AQxmlDebug.trace(5, "AQxmlProcessor.enqueueAdtMessage", "after set status");
      }    // end for done.
    }

    catch (AQException aqex)
    {
      AQxmlDebug.traceEx(3, "AQxmlProcessor.enqueueAdtMessage", aqex);
      AQxmlError.throwAQEx(436, aqex);
    }

    catch (SQLException sqe)
    {
      AQxmlDebug.traceEx(3, "AQxmlProcessor.enqueueAdtMessage-sqlex", sqe);

      AQxmlError.throwAQEx(410, sqe);
    }

    finally
    {
      // Closed whether the loop finished or failed. Note the order: the session closes before the
      // queue.
      if (aq_sess != null)
      {
        aq_sess.close();
      }

      if (aq_queue != null)
      {
        aq_queue.close();
      }
    }

    AQxmlDebug.trace(5, "AQxmlProcessor.enqueueAdtMessages", "Exit");

    return enq_rsp;
  }

  /**
   * Opens a driver-level AQ session and the cached queue, then looks at the payload type. JMS
   * payload types go to the JMS receiver, together with the queue's multi-consumer flag. Object
   * and raw payloads go to dequeueAdtMessages with a new XML utility, which is closed in the
   * finally block together with the session and the queue.
   */
  AQxmlDocument dequeueOperation(AQxmlSessionContext sess_ctx,
                               AQxmlClientRequest clnt_req,
                               Document response)
       throws AQxmlException
  {
    AQxmlReceiveRequest       deq_req     = null;
    AQxmlDocument                rsp_doc;
    AQxmlConsumerOption       cons_opt;
    AQSession       aq_sess  = null;
    AQOracleQueue       aq_queue = null;
    OracleXMLUtil        xml_util  = null;

    AQxmlDebug.trace(4, "AQxmlProcessor.dequeueOperation", "Entry");

    // Only receive requests are accepted; null or any other type is error 401.
    if ((clnt_req == null) || !(clnt_req instanceof AQxmlReceiveRequest))
    {
      AQxmlError.throwAQEx(401, "Invalid request " + clnt_req);
    }

    deq_req = (AQxmlReceiveRequest)clnt_req;

    Connection xdb_conn     = null;

    try
    {
      xdb_conn = sess_ctx.getCurrentDBConnection();

      // A class-level driver setting made before the AQ session is created, so it applies to this
      // and later sessions created through the driver.
      AQDriverManager.setCacheStmtFlag(false);

      aq_sess = new AQOracleDriver().createAQSession(xdb_conn);

      cons_opt = deq_req.getConsumerOption();

      // The handle comes from the serv_ctx cache, with true as the last argument, like the enqueue
      // path.
      aq_queue = (AQOracleQueue)serv_ctx.getAQQueue(aq_sess,
                                                   cons_opt.getDestinationOwner(),
                                                   cons_opt.getDestinationName(),
                                                   true);

      // isJmsDestination decides by payload type name alone. Raw queues always take the non-JMS
      // path.
      if (isJmsDestination(aq_queue))
      {
        rsp_doc = dequeueJmsMessages(sess_ctx, deq_req,
                                      aq_queue.isMultiConsumer());
      }
      else
      {  // adt or raw msgs
        // A fresh utility per dequeue; unlike the enqueue path, it is not cached in the session.
        xml_util = new OracleXMLUtil(xdb_conn);
        rsp_doc = dequeueAdtMessages(deq_req, aq_queue, xml_util,
                                       response);
      }
    }
    catch (AQException aqex)
    {
      // Driver errors while opening the session or queue become error 436.
      AQxmlDebug.traceEx(3, "AQxmlProcessor.dequeueOperation", aqex);
      AQxmlError.throwAQEx(436, aqex);

      rsp_doc = null;
    }
    finally
    {
      // Errors closing the utility are only traced, so the AQ session and queue are still closed.
      try
      {
        AQxmlDebug.trace(5, "AQxmlProcessor.dequeueOperation", "util.close()");

        if (xml_util != null)
        {
          xml_util.close();
        }
      }
      catch (Exception exx)
      {
        AQxmlDebug.traceEx(3, "AQxmlProcessor.dequeueOperation-closeUtil", exx);

        exx.printStackTrace();
      }

      if (aq_sess != null)
      {
        aq_sess.close();
      }

      if (aq_queue != null)
      {
        aq_queue.close();
      }
    }

    return rsp_doc;
  }    // end of dequeueOperation


  /**
   * Dequeue JMS messages from a queue or a topic and build the
   * receive response
   */
  AQxmlDocument dequeueJmsMessages(AQxmlSessionContext sess_ctx,
                               AQxmlClientRequest clnt_req,
                               boolean multiCons)
       throws AQxmlException

  {
    // Receives or browses up to the batch size of JMS messages. A single-consumer queue uses a
    // queue receiver. A multi-consumer queue uses a topic receiver for the named subscriber. Each
    // message is wrapped by its JMS type, and the batch stops at the first empty read. The status
    // is -1 with error 25228 when nothing was read, and 0 otherwise.
    AQxmlConsumerOption cons_opt          = null;
    QueueConnection aq_jms_queue_conn = null;
    QueueSession jms_sess             = null;
    TopicConnection aq_jms_topic_conn = null;
    TopicSession top_jms_sess         = null;
    AQjmsDestination jmsq;
    Connection      xdb_conn = null;
    AQxmlReceiveResponse deq_rsp = null;
    AQxmlReceiveRequest deq_req;
    String dq_selector           = null;
    AQxmlJmsMessage tbx_msg      = null;
    AQjmsMessage[] jms_msg        = null;
    int wait_milli                       =0;
    int dq_size= 0 ;

    AQxmlDebug.trace(4, "AQxmlProcessor.dequeueJmsMessages", "Entry");

    deq_req = (AQxmlReceiveRequest)clnt_req;

    try
    {
      xdb_conn = sess_ctx.getCurrentDBConnection();

      cons_opt = deq_req.getConsumerOption();

      // Always null here, so a receive response named after the destination is created on every
      // call.
      if (deq_rsp == null)
      {
        deq_rsp = new AQxmlReceiveResponse(cons_opt.getDestinationName());
      }

      /**
       * selectors
       */
      if (cons_opt.getMessageId() != null)
      {
        // Only one selector is used, in order: message id first, then correlation, then free
        // condition. A request that sets several filters is filtered by the first one present.
        AQxmlDebug.trace(5, "AQxmlProcessor.DequeueJmsMessages", "msgid selector");

        // Message id bytes are turned into a string and prefixed with "ID:", giving a selector
        // such as JMSMessageID= 'ID:ABC123'.
        dq_selector = "JMSMessageID= 'ID:"+AQxmlRawMessage.bArray2String(cons_opt.getMessageId())+"'";
      }
      else if (cons_opt.getCorrelation() != null)
      {
        AQxmlDebug.trace(5, "AQxmlProcessor.DequeueJmsMessages", "corrid selector");

        // The correlation is quoted as given. Example: correlation ORD1 gives
        // JMSCorrelationID='ORD1'.
        dq_selector = "JMSCorrelationID='"+cons_opt.getCorrelation()+"'";
      }
      else if (cons_opt.getCondition() != null)
      {
        AQxmlDebug.trace(5, "AQxmlProcessor.DequeueJmsMessages", "condition selector");

        // A condition is used unchanged as the JMS message selector.
        dq_selector = cons_opt.getCondition();
      }

      AQxmlDebug.trace(5, "AQxmlProcessor.DequeueJmsMessages", "after selectors");

      // An optional transformation, applied by the receiver to every message it returns.
      String dq_transformn = cons_opt.getTransformation();

      // single consumer jms queue
      if (!multiCons)
      {
        aq_jms_queue_conn = AQjmsQueueConnectionFactory.createQueueConnection(xdb_conn);

        // A transacted session on the user's connection, so the removal of received messages is
        // committed with the user session.
        jms_sess = aq_jms_queue_conn.createQueueSession(true, 0);

        // JMS delivers messages to receivers only after the connection is started, so start comes
        // before any receive.
        aq_jms_queue_conn.start();
        jmsq = (AQjmsDestination)serv_ctx.getJmsQueue((AQjmsSession)jms_sess,
                                    cons_opt.getDestinationOwner(),
                                    cons_opt.getDestinationName());

        AQxmlDebug.trace(5, "AQxmlProcessor.dequeueJmsMessages", "Queue: " +
                          jmsq.getQueueName());

        // The response gets the full destination name from the JMS destination, not the name in
        // the request.
        deq_rsp.setDestination(jmsq.getCompleteName());

        QueueReceiver jmsq_dequeue = null;

        // A receiver with a selector delivers only matching messages. Without one, it takes the
        // next message in the navigation order.
        if (dq_selector != null)
        {  // selector
          AQxmlDebug.trace(5, "AQxmlProcessor.dequeueJmsMessages",
                            "Selector Mode: " + dq_selector);

          jmsq_dequeue = jms_sess.createReceiver(jmsq, dq_selector);
        }
        else
        {
          jmsq_dequeue = jms_sess.createReceiver(jmsq);
        }

        ((AQjmsConsumer)jmsq_dequeue).setXmlReceive(true);

        // The navigation mode from the request is passed through unchanged to the AQ receiver.
        int nay_mod = cons_opt.getNavigationMode();

        AQxmlDebug.trace(5, "AQxmlProcessor.DequeueJmsMessages", "Navigation Mode: " + nay_mod);

        ((AQjmsQueueReceiver)jmsq_dequeue).setNavigationMode(nay_mod);

        dq_size = cons_opt.getBatchSize();

        AQxmlDebug.trace(5, "AQxmlProcessor.DequeueJmsMessages", "batch size loop: " +       dq_size);

        // The array is sized to the batch size. Empty reads leave the remaining slots null.
        jms_msg = new AQjmsMessage[dq_size];

        if(dq_transformn != null) {

          ((AQjmsQueueReceiver)jmsq_dequeue).setTransformation(dq_transformn);

        }

        // special, for time-out
        if(cons_opt.getWaitTime() > 0)
          wait_milli = 1000* cons_opt.getWaitTime();

         //batch size bfr xmlrsp
        for (int i = 0; i < dq_size; i++)
        {
          // Wait time is given in seconds and converted above to milliseconds, so 5 becomes 5000.
          // A zero or negative wait leaves 0, which selects the no-wait calls.
          if(cons_opt.getSignature() != null){

            AQjmsSignature aq_signature = new AQjmsSignature();
            convertxmltojmssig(   cons_opt.getSignature(), aq_signature);
          }

         // browse (1) or locked browse (2), otherwise receive
         if(cons_opt.getDequeueMode() == 1 ||
                                     cons_opt.getDequeueMode() == 2) {

           // Mode 1 browses with false as the flag, and mode 2 browses with true. Any other mode
           // removes the message with receive.
           boolean is_first = false;

           if(cons_opt.getDequeueMode() == 2)
           {
             is_first = true;
           }

           if (wait_milli == 0) {

              jms_msg[i] = (AQjmsMessage) ((AQjmsConsumer)jmsq_dequeue).
                          browseNoWait(is_first);
           }
           else {
              jms_msg[i] = (AQjmsMessage) ((AQjmsConsumer)jmsq_dequeue).
                          browse(wait_milli,is_first);
            }

         }
         else {

           if (wait_milli == 0) {

             jms_msg[i] = (AQjmsMessage) jmsq_dequeue.receiveNoWait();
           }
           else {
              jms_msg[i] = (AQjmsMessage) jmsq_dequeue.receive(wait_milli);
            }
         } // end else of jms-dq

           // An empty read ends the batch. Messages already read stay in the response.
           if (jms_msg[i] == null)
        {
          break;
        }

        // Each JMS message type maps to its XML wrapper. Any other type is error 401 and goes out
        // of this method.
        if (jms_msg[i] instanceof AQjmsTextMessage)
        {
          tbx_msg = new AQxmlJmsTextMessage((AQjmsTextMessage)jms_msg[i]);
        }
        else if (jms_msg[i] instanceof AQjmsMapMessage)
        {
          tbx_msg = new AQxmlJmsMapMessage((AQjmsMapMessage)jms_msg[i]);
        }
        else if (jms_msg[i] instanceof AQjmsBytesMessage)
        {
          tbx_msg = new AQxmlJmsBytesMessage((AQjmsBytesMessage)jms_msg[i]);
        }
        else if (jms_msg[i] instanceof AQjmsObjectMessage)
        {
          tbx_msg = new AQxmlJmsObjectMessage((AQjmsObjectMessage)jms_msg[i]);
        }
        else
        {
          AQxmlError.throwAQEx(401, "invalid jms type " +
                                jms_msg[i]);
        }

        // Messages are added to the response in the order they were read.
        deq_rsp.setMessage(tbx_msg);
      }

      // Closed in the order receiver, session, connection, after the whole batch was read.
      jmsq_dequeue.close();
      jms_sess.close();
      aq_jms_queue_conn.close();
    }
    else
    {  // multi consumer jms queue

       // Multi-consumer queues are read through a topic connection on the same user connection.
       aq_jms_topic_conn = AQjmsTopicConnectionFactory.createTopicConnection(
                       xdb_conn);

       aq_jms_topic_conn.start();
       // A transacted topic session, like the queue path, so the receives commit with the user
       // session.
       top_jms_sess = aq_jms_topic_conn.createTopicSession(true, 0);

       jmsq = (AQjmsDestination)(Object)
         serv_ctx.getJmsTopic((AQjmsSession)top_jms_sess,
                               cons_opt.getDestinationOwner(),
                               cons_opt.getDestinationName());

       AQxmlDebug.trace(5, "AQxmlProcessor.dequeueJmsMessages", "Topic: " +
                         jmsq.getTopicName());

       // The full destination name is taken from the topic.
       deq_rsp.setDestination(jmsq.getCompleteName());

       if (dq_selector != null)
       {
         AQxmlDebug.trace(5, "AQxmlProcessor.dequeueJmsMessages",
                           "Selector Mode: " + dq_selector);
       }

        // A subscriber name is required to read from a multi-consumer queue. Without one, error
        // 427 is thrown before any receiver is created.
        String subName = cons_opt.getConsumerName();

        if(subName == null) {
              AQxmlError.throwAQEx(427);
        }
        else {
            AQxmlDebug.trace(5, "AQxmlProcessor.dequeueJmsMessages",
            "cons_name: " + subName );
        }


       // The receiver is bound to the subscriber name, and the selector is applied here; a null
       // selector means no filter.
       AQjmsTopicReceiver jmsq_dequeue = ((AQjmsSession)top_jms_sess).
                                                    createTopicReceiver((Topic)(Object)jmsq,
                                                                       subName,
                                                                    dq_selector);

        ((AQjmsConsumer)jmsq_dequeue).setXmlReceive(true);

        // The navigation mode from the request is passed through unchanged.
        int nay_mod = cons_opt.getNavigationMode();
        AQxmlDebug.trace(5, "AQxmlProcessor.dequeueJmsMessages",
        "Navigation Mode: " + nay_mod );
         jmsq_dequeue.setNavigationMode (nay_mod);

        dq_size = cons_opt.getBatchSize();

        AQxmlDebug.trace(5, "AQxmlProcessor.dequeueJmsMessages", "batch size loop: " +
        dq_size);

        // Sized to the batch; unused slots stay null.
        jms_msg = new AQjmsMessage[dq_size];

        if(dq_transformn != null) {

          jmsq_dequeue.setTransformation(dq_transformn);

        }

        // Converted from seconds to milliseconds without the positive check used on the queue
        // path. Only exactly 0 selects the no-wait calls.
        wait_milli =(1000* cons_opt.getWaitTime());

         //batch size bfr xmlrsp
        for (int i = 0; i < dq_size; i++)
        {
          if(cons_opt.getSignature() != null){

            AQjmsSignature aq_signature = new AQjmsSignature();
            convertxmltojmssig(   cons_opt.getSignature(), aq_signature);
          }

         // browse (1) or locked browse (2), otherwise receive
         if(cons_opt.getDequeueMode() == 1 ||
                                     cons_opt.getDequeueMode() == 2) {

           boolean is_first = false;

           if(cons_opt.getDequeueMode() == 2)
           {
             is_first = true;
           }

           // Same browse and receive choice as the queue path, with the flag true only for mode 2.
           if (wait_milli == 0) {

              jms_msg[i] = (AQjmsMessage) (( AQjmsConsumer)jmsq_dequeue).
                          browseNoWait(is_first);
           }
           else {
              jms_msg[i] = (AQjmsMessage) ((AQjmsConsumer)jmsq_dequeue).
                          browse(wait_milli,is_first);
            }

         }
         else {

           if (wait_milli == 0) {

             jms_msg[i] = (AQjmsMessage) ((TopicReceiver)jmsq_dequeue).receiveNoWait();
           }
           else {
              jms_msg[i] = (AQjmsMessage) ((TopicReceiver)jmsq_dequeue).receive(wait_milli);
            }
         } // end else of jms-dq

           // An empty read ends the batch.
           if (jms_msg[i] == null)
        {
          break;
        }

        // Wrapper selection follows the same type mapping as the queue path.
        if (jms_msg[i] instanceof AQjmsTextMessage)
        {
          tbx_msg = new AQxmlJmsTextMessage((AQjmsTextMessage)jms_msg[i]);
        }
        else if (jms_msg[i] instanceof AQjmsMapMessage)
        {
          tbx_msg = new AQxmlJmsMapMessage((AQjmsMapMessage)jms_msg[i]);
        }
        else if (jms_msg[i] instanceof AQjmsBytesMessage)
        {
          tbx_msg = new AQxmlJmsBytesMessage((AQjmsBytesMessage)jms_msg[i]);
        }
        else if (jms_msg[i] instanceof AQjmsObjectMessage)
        {
          tbx_msg = new AQxmlJmsObjectMessage((AQjmsObjectMessage)jms_msg[i]);
        }
        else
        {
          AQxmlError.throwAQEx(401, "invalid jms type " +
                                jms_msg[i]);
        }

        deq_rsp.setMessage(tbx_msg);
      }

      ((TopicReceiver)jmsq_dequeue).close();
      // Closed in the order receiver, session, connection, after the batch.
      top_jms_sess.close();
      aq_jms_topic_conn.close();
    }

      AQxmlStatusResponse ret_stat = null;
      
      // An empty first slot means nothing was read, so the reply reports -1 with error 25228
      // instead of a fault. Example: batch size 3, two messages and then an empty read gives
      // status 0 with two messages.
      if(jms_msg[0] == null){
       ret_stat = new AQxmlStatusResponse(-1, 25228, "ORA-25228 - timeout or end-of-fetch during message dequeue");
      }
      else {
        ret_stat = new AQxmlStatusResponse(0);
      }

      deq_rsp.setStatusResponse(ret_stat);
    }    // end of try for JMSException
    catch (JMSException qjmsex)
    {
      // Everything opened on either path is closed. Close errors are ignored so the JMS error
      // decides the outcome.
      try
      {
        if (jms_sess != null)
        {
          jms_sess.close();
        }
        if (top_jms_sess != null)
        {
          top_jms_sess.close ();
        }

        if (aq_jms_queue_conn  != null)
        {
          aq_jms_queue_conn.close();
        }

        if (aq_jms_topic_conn  != null)
        {
         aq_jms_topic_conn.close();
        }

      }
      catch (Exception ex)
      {
      }
      // The error is tolerated only when at least one message was already read and the linked SQL
      // error code is 25235. The batch is then reported as a success with the messages received so
      // far.
      boolean throws_flag = true;
      AQxmlDebug.traceEx(3, "AQxmlProcessor.dequeueJmsMessages 2", qjmsex);

      if(jms_msg!= null &&
             jms_msg[0] != null &&
             ((qjmsex.getLinkedException() != null) &&
              (qjmsex.getLinkedException() instanceof SQLException)) &&
              (((SQLException)qjmsex.getLinkedException()).getErrorCode() ==
                        25235)) {

         throws_flag = false;

       }

      if(throws_flag){

        // Any other JMS error drops the cached queue or topic handle, so the next request looks it
        // up again, and then throws error 406.
        if(!multiCons){
          serv_ctx.removeJmsQueue(cons_opt.getDestinationOwner(), cons_opt.getDestinationName());
        }
        else {
          serv_ctx.removeJmsTopic(cons_opt.getDestinationOwner(), cons_opt.getDestinationName());
        }
        AQxmlError.throwAQEx(406, qjmsex);
      }
      else {
         // The tolerated case replaces any earlier status with success.
         deq_rsp.setStatusResponse(new AQxmlStatusResponse(0)); // suceess

      }
    }

    return deq_rsp;
  }


/**
 * Dequeue adt or raw type message
*/
  AQxmlDocument dequeueAdtMessages(AQxmlClientRequest   clnt_req,
                                  AQOracleQueue           aq_queue,
                                  OracleXMLUtil           xml_util,
                                  Document                response)
         throws AQxmlException
  {
    // Dequeues up to the batch size of object or raw messages. It copies the consumer options into
    // a driver dequeue option, dequeues each message with the payload factory that fits its type,
    // turns the payload into XML in the response document, and builds a message header from the
    // message properties. The first dequeue must succeed. Later ones end the batch quietly on
    // errors 25228 or 25235.
    AQxmlConsumerOption       cons_opt;
    AQxmlReceiveResponse      deq_rsp   = null;
    AQxmlReceiveRequest       deq_req;
    AQxmlDebug.trace(4, "AQxmlProcessor.dequeueAdtMessages", "Entry");
    try
    {
      deq_req = (AQxmlReceiveRequest)clnt_req;

        // Always null here, so the response is named after the queue's full name.
        if (deq_rsp == null)
        {
          deq_rsp = new AQxmlReceiveResponse(aq_queue.getCompleteName());
        }

      /**
       * set cons_opt from request doc.
       */
      cons_opt = deq_req.getConsumerOption();

      /**
       * create driver level dequeue option from the xml consumer options
       */

      AQDequeueOption deq_option_aq = new AQDequeueOption();
      // Every consumer option is copied one to one. A null value is passed on as null for the
      // driver to handle.
      deq_option_aq.setConsumerName(cons_opt.getConsumerName());
      deq_option_aq.setDequeueMode(cons_opt.getDequeueMode());
      deq_option_aq.setNavigationMode(cons_opt.getNavigationMode());
      deq_option_aq.setVisibility(cons_opt.getVisibility());
      deq_option_aq.setWaitTime(cons_opt.getWaitTime());
      deq_option_aq.setMessageId(cons_opt.getMessageId());
      deq_option_aq.setCorrelation(cons_opt.getCorrelation());


      // A request signature is copied into an AQjmsSignature and attached to the dequeue option.
      if(cons_opt.getSignature() != null){

        AQjmsSignature aq_signature = new AQjmsSignature();
        convertxmltojmssig(   cons_opt.getSignature(), aq_signature);

        deq_option_aq.setSignature(aq_signature);
      }

     deq_option_aq.setTransformation(cons_opt.getTransformation());

      AQxmlDebug.trace(5, "AQxmlProcessor.dequeueAdtMessages", "Transfx:" + cons_opt.getTransformation());

      // A free condition, when present, filters which message is dequeued.
      String selector = cons_opt.getCondition();

      if (selector != null)
      {
        AQxmlDebug.trace(5, "AQxmlProcessor.dequeueAdtMessages", "Condition: " + selector);

        deq_option_aq.setCondition(selector);
      }

      AQMessage dq_msg_aq;

      int dq_size = cons_opt.getBatchSize();

      AQxmlDebug.trace(5, "AQxmlProcessor.dequeueAdtMessages", "batch size: " +  dq_size);

      // One slot per possible message. Slot 0 decides how errors are treated in the catch block
      // below.
      AQxmlMessage[] tbx_msg_list = new AQxmlMessage[dq_size];

      // Kept across iterations. It stays null for raw queues, which makes the check further down
      // use the body node.
      String pay_typ = null;
      String xml_str_data = null;
      AQxmlAgent senderId        = null;


      for (int i = 0; i < dq_size; i++)
      {

        try
        {
          Node msg_body_node = null;

          // Raw messages become a "raw" element in the AQ access namespace, holding the payload
          // bytes converted to a string by RepConversion.
          if (aq_queue.getPayloadType() == 2) {    // raw payload

            dq_msg_aq = aq_queue.dequeue(deq_option_aq);

            byte[] raw_byte_data =
            dq_msg_aq.getRawPayload().getBytes ();

            msg_body_node =(XMLNode) (((XMLDocument)response).createElementNS("http://ns.oracle.com/AQ/schemas/access", "raw"));

            msg_body_node.appendChild(response.createTextNode(RepConversion.bArray2String(raw_byte_data)));
          }
          else {

              // For object queues the payload type name decides how the payload is dequeued and
              // turned into XML.
              pay_typ = aq_queue.getObjectPayloadType();

              AQxmlDebug.trace(5, "AQxmlProcessor.dequeueAdtMessages-p_data_type", pay_typ);

              // XMLType payloads are dequeued with the XMLType factory and kept as string text.
              // They do not go through a body node.
              if(pay_typ.equalsIgnoreCase("SYS.XMLTYPE")){

                dq_msg_aq = aq_queue.dequeue(deq_option_aq,XMLType.getORADataFactory());
                AQObjectPayload objpld  = dq_msg_aq.getObjectPayload();
                XMLType xmlType = (XMLType)(objpld.getPayloadData());


                AQxmlDebug.trace(5, "AQxmlProcessor.dequeueAdtMessages-xdata", xmlType.toString());

                xml_str_data = xmlType.getStringVal();

                AQxmlDebug.trace(5, "AQxmlProcessor.dequeueAdtMessages-xml_str_data: \n", xml_str_data);

              }
              else {

                // Other object types are dequeued as STRUCT, with the class looked up by name. A
                // missing class becomes error 402.
                Class objTypeFac = Class.forName("oracle.sql.STRUCT");

                dq_msg_aq = aq_queue.dequeue(deq_option_aq,objTypeFac);

                AQObjectPayload objpld  = dq_msg_aq.getObjectPayload();
                STRUCT aq_adt          = (STRUCT)(objpld.getPayloadData()); 

                // Struct payloads are written by the XML utility into an "_AQ_ADT_BODY" element of
                // the response document.
                msg_body_node = (XMLNode)(((XMLDocument)response).createElementNS("http://ns.oracle.com/AQ/schemas/access", "_AQ_ADT_BODY"));

                xml_util.getXMLFromStruct(aq_adt,msg_body_node,null);

            } //adt-type deq ends
          } // end of else for adt-type deq

          AQMessageProperty dq_msgp_aq = null;

          /**
          * Convert to XML Msg Property
          */
          AQxmlMessageHeader tbx_hdr =
          new AQxmlMessageHeader(dq_msg_aq.getMessageId());

          // The header copies the message id and the message properties, so the reply shows the
          // same values the queue holds.
          dq_msgp_aq = dq_msg_aq.getMessageProperty();

          tbx_hdr.setCorrelationID(dq_msgp_aq.getCorrelation());
          tbx_hdr.setEnqueueTime(dq_msgp_aq.getEnqueueTime());
          tbx_hdr.setExpiration(dq_msgp_aq.getExpiration());
          tbx_hdr.setPriority(dq_msgp_aq.getPriority());
          tbx_hdr.setDeliveryCount(dq_msgp_aq.getAttempts());


          // The delivery count is the attempt count. More than one attempt marks the message as
          // redelivered, so 2 gives true and 1 gives false.
          if (dq_msgp_aq.getAttempts() > 1) tbx_hdr.setRedelivered(true);

          AQAgent sender = dq_msgp_aq.getSender();

          // Reset for each message, so a message without a sender does not show the previous
          // message's sender.
          senderId = null;

          if (sender != null)
          {
            senderId = new AQxmlAgent(sender.getName(),
                                    sender.getAddress(), sender.getProtocol());
          }

          tbx_hdr.setSenderId(senderId);
          tbx_hdr.setState(dq_msgp_aq.getState());
          tbx_hdr.setDelay(dq_msgp_aq.getDelay()); 
          tbx_hdr.setExceptionQueue(dq_msgp_aq.getExceptionQueue());

          // XMLType messages carry their text. Raw and struct messages carry the body node built
          // above.
          if(pay_typ != null && pay_typ.equalsIgnoreCase("SYS.XMLTYPE"))
          {
            tbx_msg_list[i] = new AQxmlAdtMessage(tbx_hdr, xml_str_data);
          }
          else
          {
            tbx_msg_list[i] = new AQxmlAdtMessage(tbx_hdr, msg_body_node);
          }

          // A message signature is copied field by field into an XML signature on the message.
          if (dq_msgp_aq.getSignature() != null)
          {
            AQxmlSignature signature = new AQxmlSignature();
            convertaqtoxmlsig(dq_msgp_aq.getSignature(), signature);
            tbx_msg_list[i].setSignature(signature);
          }
        }

        catch (AQException aqex)
        {
          /**
           * after the first message, timeout or end-of-fetch ends the batch
           */

          AQxmlDebug.traceEx(3, "AQxmlProcessor.dequeueAdtMessages 1", aqex);

          // Once the first message was received, errors 25228 and 25235 just end the batch here.
          // Any other error, or any error on the first dequeue, goes to the outer catch.
          if (tbx_msg_list[0] != null)
          {  // non-1st-dq
            if ((aqex.getErrorCode() == 25228)
                 || (aqex.getErrorCode() == 25235))
            {
            tbx_msg_list[i] = null;
          }
          else
          {
              throw aqex;
            }
          }
          else
          {
            throw aqex;
          }
        }

        // A null slot ends the batch. This happens after a tolerated error on a later message.
        if (tbx_msg_list[i] == null)
        {
          break;
        }

        deq_rsp.setMessage(tbx_msg_list[i]);
      }
      // Success is set once the loop ends, whether it read the full batch or stopped early.
      deq_rsp.setStatusResponse(new AQxmlStatusResponse(0)); // success
    }
    catch (AQException aqex)
    {
      // Errors 25228 and 25235 keep the cached queue. Any other driver error drops it before error
      // 436 is thrown. Because of this, an empty queue on the first dequeue gives error 436, not a
      // status of -1 as on the JMS path.
      if ((aqex.getErrorCode() != 25228) && (aqex.getErrorCode() != 25235))
      {
       serv_ctx.removeAQQueue( aq_queue.getOwner(), aq_queue.getName());
      }
      AQxmlDebug.traceEx(3, "AQxmlProcessor.dequeueAdtMessages 1", aqex);

      AQxmlError.throwAQEx(436, aqex);
    }

    catch (ClassNotFoundException cnfex)
    {
      AQxmlDebug.traceEx(3, "AQxmlProcessor.dequeueAdtMessages 2", cnfex);
      AQxmlError.throwAQEx(402, cnfex);
    }

    catch (SQLException sqe)
    {
      AQxmlDebug.traceEx(3, "AQxmlProcessor.dequeueAdtMessages 2", sqe);
      AQxmlError.throwAQEx(410, sqe);
    }

    return deq_rsp;
  }    // end of dequeueAdtMessages

  /**
   * Registers a notification URL for a queue. It builds the subscription name from the queue's
   * full name, plus the consumer for multi-consumer queues, and calls the AQ registration
   * procedure. Any SQL or driver error drops the cached queue and throws. The statement, queue and
   * AQ session are closed in finally.
   */
  AQxmlDocument registerOperation(AQxmlSessionContext sess_ctx,
                                AQxmlClientRequest clnt_req)
       throws AQxmlException
  {
    AQxmlStatusResponse      rsp_stat   = null;
    AQxmlRegisterRequest      req        = null;
    OracleCallableStatement pstm      = null;
    AQxmlRegisterResponse    rsp_doc   = null;
    String name                 = null;
    AQOracleQueue               aq_queue  = null;
    AQSession      aq_sess   = null;
    AQxmlRegisterOption       reg_opt;

    AQxmlDebug.trace(4, "AQxmlProcessor.registerOperation", "Entry");

    // The cast comes before the null check, and a null request casts to null, so the check still
    // applies.
    req = (AQxmlRegisterRequest)clnt_req;

    if (req == null)
    {
      AQxmlError.throwAQEx(401, "register_req = null");
    }

    try
    {
      Connection xdb_conn = sess_ctx.getCurrentDBConnection();

      aq_sess = new AQOracleDriver().createAQSession(xdb_conn);

      reg_opt = req.getRegisterOption();

      // The queue is opened only to learn whether it is multi-consumer, which decides the name
      // format below.
      aq_queue = (AQOracleQueue)serv_ctx.getAQQueue(aq_sess,
                                                  reg_opt.getDestinationOwner(),
                                                  reg_opt.getDestinationName(),
                                                  true);
      pstm = (OracleCallableStatement)xdb_conn.prepareCall(
                                 "begin dbms_aqin.aq$_register_in(name=>?, "+
                                 "namespace=>?, callback=>?, "+
                                 "context=>?); end; ");

      /**
       * for mcq's name is: "schema.queue:subscriber"
       * set up the name
       */

      if (aq_queue.isMultiConsumer())
      {
        if (reg_opt.getConsumerName() != null)
        {
          // Example: destination AQUSER.ORDERS_Q with consumer SUB1 gives the name
          // "AQUSER.ORDERS_Q:SUB1". A multi-consumer queue without a consumer is error 427.
          name = reg_opt.getCompleteDestName() + ":"
                   + reg_opt.getConsumerName();
        }
        else
          {
            AQxmlError.throwAQEx(427);
          }
      }
      /* "schema.queue" for single consumer queues; consumer must be null */
      else if (reg_opt.getConsumerName() == null)
      {
        // A single-consumer queue is registered under the full destination name alone, such as
        // "AQUSER.ORDERS_Q".
        name = reg_opt.getCompleteDestName();
      }
      else
      {
        // Naming a consumer for a single-consumer queue is error 401.
        AQxmlError.throwAQEx(401, "singlecons-q: " +
                              "cons name must be null");
      }

      AQxmlDebug.println("reg_name: " + name);

      pstm.setString(1, name);
      // The namespace is always bound as 1, and the callback is the URL from the register option.
      pstm.setInt(2, 1);
      
      AQxmlDebug.println("url: " +reg_opt.getUrl());
      
      pstm.setString(3, reg_opt.getUrl());

      /**
       * setting context to null (RAW)
       */
      pstm.setNull(4, Types.BINARY);

      // The context is always NULL, bound with type BINARY, so no context data is sent with the
      // registration.
      pstm.execute();

      rsp_stat = new AQxmlStatusResponse(0);    // success
    }
    catch (SQLException sqlex)
    {
      // The cached queue handle is dropped only if it was obtained before the failure.
      if (aq_queue != null)
      {
        serv_ctx.removeAQQueue(aq_queue.getOwner(),aq_queue.getName());
      }

      AQxmlDebug.traceEx(3, "AQxmlProcessor.registerOperation-sql_ex", sqlex);

      AQxmlError.throwAQEx(410, sqlex);
    }
    catch (AQException aqex)
    {
      if (aq_queue != null)
      {
        serv_ctx.removeAQQueue(aq_queue.getOwner(), aq_queue.getName());
      }

      AQxmlDebug.traceEx(3, "AQxmlProcessor.register_operation-aq_ex", aqex);

      AQxmlError.throwAQEx(436, aqex);
    }
    finally
    {
      try
      {
        AQxmlDebug.trace(3, "AQxmlProcessor.regoster_operation-finally", "");

        try
        {
          if (pstm != null)
          {
            pstm.close();
          }
        }
        catch (Exception ex)
        {}

        if (aq_queue != null)
        {
          aq_queue.close();
        }

        if (aq_sess != null)
        {
          aq_sess.close();
        }
      }
      catch (Exception ex)
      {
        AQxmlDebug.trace(3, "AQxmlProcessor.regoster_operation-finally", " ");
      }
    }

    // Reached only without an exception, so the response always carries the success status set
    // above.
    rsp_doc = new AQxmlRegisterResponse();
    rsp_doc.setStatusResponse(rsp_stat);

    return rsp_doc;
  }    // end of registerOperation

  /**
   * Reads the propagation sequence number kept for a source queue id and database link. It returns
   * qid, link and sequence number as strings. An SQLException becomes error 410.
   */
  AQxmlDocument getSequenceNumOperation(AQxmlSessionContext sess_ctx,
                                      AQxmlClientRequest clnt_req)
       throws AQxmlException
  {
    AQxmlStatusResponse      rsp_stat = null;
    AQxmlSequenceNumRequest   req;
    AQxmlSequenceNumResponse rsp_doc;

    AQxmlDebug.trace(4, "AQxmlProcessor.getSequenceNumOperation", "Entry");

    req = (AQxmlSequenceNumRequest)clnt_req;

    if (req == null)
    {
      AQxmlError.throwAQEx(401, "sequence_req = null");
    }

    int seqNo = 0;
    // The queue id is boxed once and bound as INTEGER. It is also echoed back in the response as
    // text.
    Integer qid       = new Integer(req.getQid());

    String db_link      = req.getDatabaseLink();

    try
    {
      Connection xdb_conn = sess_ctx.getCurrentDBConnection();

      AQxmlDebug.trace(4, "AQxmlProcessor.getSequenceNumOperation:", qid.toString());
      AQxmlDebug.trace(4, "AQxmlProcessor.getSequenceNumOperation:", db_link);

      // OUT position 3 returns the stored sequence number.
      OracleCallableStatement pstm = (OracleCallableStatement)
                                     xdb_conn.prepareCall("begin "+
                                                          "sys.dbms_aqjms_internal.aq$_get_prop_stat(? ,? ,? ); end;");

      pstm.setObject(1, new Integer(qid.intValue()),  Types.INTEGER);
      pstm.setString(2, db_link);
      pstm.registerOutParameter(3, Types.INTEGER);
      pstm.execute();

      // Read after execute. It stays 0 only if the procedure returns 0, since errors throw before
      // this point.
      seqNo     = pstm.getInt(3);

      pstm.close();

      rsp_stat = new AQxmlStatusResponse(0);
    }
    catch (SQLException sqlex)
    {
      AQxmlDebug.traceEx(3, "AQxmlProcessor.getSequenceNumOperation-sql_ex", sqlex);

      AQxmlError.throwAQEx(410, sqlex);
    }

    // All three values are returned as strings. Example: qid 42, link DBL1 and sequence 7 give
    // "42", "DBL1", "7".
    rsp_doc = new AQxmlSequenceNumResponse(qid.toString(), db_link, String.valueOf(seqNo));
    rsp_doc.setStatusResponse(rsp_stat);

    return rsp_doc;
  }

  /**
   * Looks up type information for a queue through dbms_aqadm.get_type_info. The "schema.queue"
   * string is split at the first dot, and the current database user fills in a missing schema. The
   * return code from the call is reported, and the three byte and number outputs are returned only
   * when that code is 0.
   */
  AQxmlDocument getQueueTypeOperation(AQxmlSessionContext sess_ctx,
                                      AQxmlClientRequest clnt_req)
       throws AQxmlException
  {
    AQxmlStatusResponse      rsp_stat = null;
    AQxmlTypeInfoRequest   req;
    AQxmlTypeInfoResponse rsp_doc;
    // A one-element array holding the numeric output.
    int[]   v              = new int[1];

    AQxmlDebug.trace(4, "AQxmlProcessor.getSequenceNumOperation", "Entry");

    req = (AQxmlTypeInfoRequest)clnt_req;

    if (req == null)
    {
      AQxmlError.throwAQEx(401, "queue_type  = null");
    }

    int ret                = 0;

    byte[]  dd    = null;
    byte[] t     = null;

    v[0]                   = 0;

    String queue             = req.getQueue();
    int i;

    // split "schema.queue" at the first dot
    for(i= 0; i < queue.length() ; i++)
    {
      if (queue.charAt(i) == '.')
      {
        break;
      }
    }

    // Split at the first dot: "AQUSER.ORDERS_Q" gives schema AQUSER and name ORDERS_Q, "A.B.C"
    // gives schema A and name "B.C", and "ORDERS_Q" gives the current database user and name
    // ORDERS_Q.
    String schema = (i < queue.length()) ? queue.substring(0,i)
                      : sess_ctx.getAuthContext().getCurrentDbUser();
    String     queue_name = (i < queue.length()) ? queue.substring(i + 1) : queue;

    AQxmlDebug.trace(4, "AQxmlProcessor.getSequenceNumOperation",
                     "schema.queue" + schema + '.' +   queue_name);

    try
    {
      Connection xdb_conn = sess_ctx.getCurrentDBConnection();
      // The third argument is the literal true in the call text. The four placeholders after it
      // are OUT parameters.
      OracleCallableStatement pstm = (OracleCallableStatement)
         xdb_conn.prepareCall("begin sys.dbms_aqadm."+
                              "get_type_info"+
                              "(?, ?, true, ? , ? , ?, ? ); end; ");

      pstm.setString(1, schema);
      pstm.setString(2, queue_name);
      pstm.registerOutParameter(3, Types.INTEGER);
      pstm.registerOutParameter(4, Types.BINARY);
      pstm.registerOutParameter(5, Types.NUMERIC);
      pstm.registerOutParameter(6, Types.BINARY);

      pstm.execute();

      // The return code is always read and reported. The other outputs are read only when it is 0.
      ret               = pstm.getInt(3);

      AQxmlDebug.trace(4, "AQxmlProcessor.getSequenceNumOperation", "return code " + ret);

      if(ret == 0){

        t     = pstm.getBytes(4);
        v[0]               = pstm.getInt(5);
        dd    = pstm.getBytes(6);
      }

      pstm.close();

      AQxmlDebug.trace(4, "AQxmlProcessor.getSequenceNumOperation", "toid " + t);

      rsp_stat = new AQxmlStatusResponse(0);
    }
    catch (SQLException sqlex)
    {
      AQxmlDebug.traceEx(3, "AQxmlProcessor.getQueueTypeOperation-sql_ex", sqlex);

      AQxmlError.throwAQEx(410, sqlex);
    }

    // With no output bytes, the response carries null values and "0" for the number. The queue
    // string is echoed in the form the request sent.
    if(t==null){

      rsp_doc = new AQxmlTypeInfoResponse(queue,
                                        String.valueOf(ret),
                                        null,
                                        "0",
                                        null);
    }
    else{

      // The byte outputs are turned into strings with RepConversion. The number is sent as decimal
      // text.
      rsp_doc = new AQxmlTypeInfoResponse(queue,
                                        String.valueOf(ret),
                                        RepConversion.bArray2String(t),
                                        String.valueOf(v[0]),
                                        RepConversion.bArray2String(dd));
    }

    rsp_doc.setStatusResponse(rsp_stat);

    return rsp_doc;
  }

  /**
   * checks whether the queue payload is one of the JMS message types
   */
  boolean isJmsDestination(AQOracleQueue aq_queue)
       throws AQException
  {
    // The JMS path is used when the object payload type matches one of the five JMS message type
    // names, ignoring case. Raw queues never qualify.
    String obj_pld_type_name = null;

    if (aq_queue.getPayloadType() == 2)    //raw-msg
    {
      return false;
    }

    obj_pld_type_name = aq_queue.getObjectPayloadType();

    // Example: a queue of type "sys.aq$_jms_text_message" matches despite the lowercase spelling.
    if (obj_pld_type_name.equalsIgnoreCase("SYS.AQ$_JMS_TEXT_MESSAGE")
        || obj_pld_type_name.equalsIgnoreCase("SYS.AQ$_JMS_BYTES_MESSAGE")
        || obj_pld_type_name.equalsIgnoreCase("SYS.AQ$_JMS_MAP_MESSAGE")
        || obj_pld_type_name.equalsIgnoreCase("SYS.AQ$_JMS_OBJECT_MESSAGE")
        || obj_pld_type_name.equalsIgnoreCase("SYS.AQ$_JMS_STREAM_MESSAGE"))
    {
      return true;
    }

    return false;
  }

  /**
   * common error handler
   * exception -fault document created
   */
  static AQxmlDocument createExceptionResponse(AQxmlException ctrl_ex,
                                                 int client_server_fault)
  {
    // Builds a fault document with status -1, the exception's error code, and the message chain
    // from appendErrorMessage. If building it throws, the error is only traced and null is
    // returned. writeErrorMessagetoStream checks for that null.
    AQxmlDebug.trace(4, "AQxmlProcessor.createExceptionResponse", "Entry");

    AQxmlFault fault     = null;
    String fault_string;
    try
    {
      AQxmlStatusResponse rsp_stat = new AQxmlStatusResponse(-1);

      rsp_stat.setErrorCode(ctrl_ex.getErrorCode());

      rsp_stat.setErrorMessage(appendErrorMessage(ctrl_ex.getMessage(),
                                                ctrl_ex));

      // Only 110 gives "Client Fault". Every other code, including the 100 used by both processing
      // loops, gives "Server Fault".
      if (client_server_fault == 110) {
         fault_string  =  "Client Fault";
      }
      else {
         fault_string  =  "Server Fault";
      }

      fault = new AQxmlFault(client_server_fault, fault_string, rsp_stat);
    }

    catch (Exception mioex)
    {
      AQxmlDebug.traceEx(3, "AQxmlProcessor.createExceptionResponse", mioex);
    }

    return fault;
  }    // end of createExceptionResponse

  /**
   * Follows the chain of next or linked exceptions recursively and concatenates their messages
   * without a separator. Example: "A" followed by an SQLException "B" with no further exception
   * gives "AB". An AQOracleSQLException adds no text, but its own chain is still followed.
   */
  static String appendErrorMessage(String msg, Exception e)
  {
    String next_msg = new String();

    AQxmlDebug.trace(5, "AQxmlProcessor.appendErrorMessage", "Error: " + msg);

    Exception next_ex = null;

    // Each exception family exposes its chain through a different getter. XA and all other
    // exceptions end the chain.
    if (e instanceof AQxmlException)
    {
      next_ex = ((AQxmlException)e).getNextException ();

      AQxmlDebug.trace(5, "AQxmlProcessor.appendErrorMessage", "AQxmlException");
    }
    else if (e instanceof AQException)
    {
      next_ex = ((AQException)e).getNextException();

      AQxmlDebug.trace(5, "AQxmlProcessor.appendErrorMessage", "AQException");
    }
    else if (e instanceof SQLException)
    {
      next_ex = ((SQLException)e).getNextException();
      AQxmlDebug.trace(5, "AQxmlProcessor.appendErrorMessage", "SQLException");
    }
    else if (e instanceof JMSException)
    {
      next_ex = ((JMSException)e).getLinkedException();
      AQxmlDebug.trace(5, "AQxmlProcessor.appendErrorMessage", "JMSException");
    }
    else if (e instanceof XAException)
    {
      next_ex = null;
      AQxmlDebug.trace(5, "AQxmlProcessor.appendErrorMessage", "XAException");
    }
    else
    {
      next_ex = null;
    }

    if (next_ex != null)
    {
      // An AQOracleSQLException contributes no text itself, but the recursion below still walks
      // its next exceptions.
      if (next_ex instanceof AQOracleSQLException)
      {
        next_msg = msg;
      }
      else
      {
        next_msg = msg + next_ex.getMessage();
      }

      next_msg = appendErrorMessage(next_msg, next_ex);
    }
    else
    {
      next_msg = msg;
    }

    AQxmlDebug.trace(5, "AQxmlProcessor.appendErrorMessage", "Final Error Msg: " +
                      next_msg);

    return next_msg;
  }

  /**
   * Writes one error to a writer. An AQxmlException is rendered as a one-entry fault document,
   * with the optional stylesheet instruction. Any other exception, or any failure while rendering,
   * is written as a plain "ERROR !!!" line plus a stack trace. The driver argument is used for
   * rendering, so it must be non-null for the XML path.
   */
  static void writeErrorMessagetoStream(PrintWriter out_in,
                                        Exception e_in, AQxmlServContext ctx, AQxmlDriver driver,
                                        int client_server_fault,
                                        String styleSheet)
  {
    AQxmlDebug.trace(3, "AQxmlProcessor.writeErrorMessagetoStream", "entry");

    try
    {
      if (e_in instanceof AQxmlException)
      {
        AQxmlException ex = (AQxmlException)e_in;

        AQxmlDocument fault =
        createExceptionResponse(ex, client_server_fault);
        XMLDocument responseDoc = new XMLDocument();

          /**
           * stylesheet-proc-inst
          */
        setStylesheetInResponse(responseDoc, null,styleSheet);

        // A null fault means createExceptionResponse failed. Nothing is written in that case.
        if (fault != null)
        {
          AQxmlDocument[] response = new AQxmlDocument[1];
          response[0] = fault;
          driver.generateDOMDocument(response, responseDoc,
                                     ctx);

          AQxmlDebug.trace(5, "AQxmlProcessor.writeErrorMessagetoStream", "print to stream");

          responseDoc.print(out_in);
        }
      }
      else
      {
        out_in.println("ERROR !!!  " + e_in);
        e_in.printStackTrace();
      }
    }

    catch (Exception ee)
    {
      out_in.println("ERROR !!!  " + e_in);
      e_in.printStackTrace();
    }

    AQxmlDebug.trace(3, "AQxmlProcessor.writeErrorMessagetoStream", "exit");
  }

  /**
   * Runs the user's before callback with the connection's using-XA flag set to true, then restores
   * the earlier value. Exceptions and errors from the callback are traced and swallowed, so the AQ
   * operation still runs and the flag is always restored.
   */
  void invokeBeforeAQCallback(
          AQxmlCallback cb, HttpServletRequest request,
          HttpServletResponse response, AQxmlCallbackContext ctx)
  {
    // The connection is the one placed in the callback context by the caller. When it is null, the
    // flag is neither set nor restored.
    Connection db_conn = ctx.getDBConnection();
    boolean is_xa_flag = false;

    AQxmlDebug.trace(5, "AQxmlProcessor.invokeBeforeAQCallback", "entry");

    try
    {

      if (db_conn != null) {

        // The earlier value is saved before the flag is changed, so it can be restored after the
        // callback.
        is_xa_flag  = ((OracleConnection)db_conn).getUsingXAFlag();
        AQxmlDebug.trace(5, "AQxmlProcessor.invokeBeforeAQCallback", "old_state " + is_xa_flag);

        ((OracleConnection)db_conn).setUsingXAFlag(true);
      }
      else {

        AQxmlDebug.trace(5, "AQxmlProcessor.invokeBeforeAQCallback", "db_conn=null");

      }

      // The callback gets the servlet request, the servlet response and the context holding the
      // client document and the stylesheet.
      cb.beforeAQOperation(request, response, ctx);
    }

    catch (Exception e)
    {
      AQxmlDebug.traceEx(1, "AQxmlProcessor.invokeBeforeAQCallback-exception", e);
    }


    catch (Error er)
    {
      AQxmlDebug.traceErr(1, "AQxmlProcessor.invokeBeforeAQCallback-error", er);
    }

    /*
     * restore the previous xa flag
     */

    if (db_conn != null)
    {
      ((OracleConnection)db_conn).setUsingXAFlag(is_xa_flag);
    }
  }    // end of invoke-bef-cb

  /**
   * Same flag handling as the before callback, around afterAQOperation. The response document in
   * the context lets the callback inspect the result or a fault.
   */
  void invokeAfterAQCallback(
          AQxmlCallback cb, HttpServletRequest request,
          HttpServletResponse response, AQxmlCallbackContext ctx)
  {
    Connection db_conn = ctx.getDBConnection();
    boolean is_xa_flag = false;

    AQxmlDebug.trace(5, "AQxmlProcessor.invokeAfterAQCallback", "entry");

    try
    {
        if (db_conn != null) {

        is_xa_flag  = ((OracleConnection)db_conn).getUsingXAFlag();
        AQxmlDebug.trace(5, "AQxmlProcessor.invokeAfterAQCallback", "old_state " + is_xa_flag);
        ((OracleConnection)db_conn).setUsingXAFlag(true);

        }
        else {
AQxmlDebug.trace(5, "AQxmlProcessor.invokeAfterAQCallback", "db_conn=null");
        }

        // Runs after the response document was stored in the context by the caller. Any failure is
        // swallowed.
        cb.afterAQOperation(request, response, ctx);
    }

    catch (Exception e)
    {
      AQxmlDebug.traceEx(1, "AQxmlProcessor.invokeAfterAQCallback-exception",e);
    }

    catch (Error er)
    {
      AQxmlDebug.traceErr(1, "AQxmlProcessor.invokeAfterAQCallback-error", er);
    }

    /*
     * restore the previous xa flag
     */

    if (db_conn != null)
    {
      ((OracleConnection)db_conn).setUsingXAFlag(is_xa_flag);
    }
  }    // end of invoke-aft-cb

  //
  // convert from AQxmlSignature to AQjmsSignature
  void convertxmltojmssig (AQxmlSignature     xml_sign,
                           AQjmsSignature         aqsign)
       throws AQxmlException {

   // Copies six signature fields one by one. A setter failing with SQLException becomes error 410,
   // and the fields set before it are kept.
   try{

      aqsign.setSignature(xml_sign.getSignature());
      aqsign.setCanalgo(xml_sign.getCanalgo());
      aqsign.setDigalgo(xml_sign.getDigalgo());
      aqsign.setSigalgo(xml_sign.getSigalgo());
      aqsign.setCertificate(xml_sign.getCertificate());
      aqsign.setDigval(xml_sign.getDigval());

    }

    catch (SQLException sql_ex){

        AQxmlDebug.traceEx(3, "AQxmlProcessor.convertxmltojmssig-sql_ex", sql_ex);
        AQxmlError.throwAQEx(410, sql_ex);

    }

    return;
  }

  //
  // convert from AQSignature to AQxmlSignature
  void convertaqtoxmlsig (AQSignature     aq_sign,  AQxmlSignature            xmlsign)
       throws AQxmlException {

   // The reverse copy, from a driver signature into an XML signature, with the same error 410 on
   // SQLException.
   try{

      xmlsign.setSignature(aq_sign.getSignature());
      xmlsign.setCanalgo(aq_sign.getCanalgo());
      xmlsign.setDigalgo(aq_sign.getDigalgo());
      xmlsign.setSigalgo(aq_sign.getSigalgo());
      xmlsign.setCertificate(aq_sign.getCertificate());
      xmlsign.setDigval( aq_sign.getDigval());

    }
    catch (SQLException sql_ex){
        AQxmlDebug.traceEx(3, "AQxmlProcessor.convertxmltojmssig-sql_ex", sql_ex);
        AQxmlError.throwAQEx(410, sql_ex);

    }

    return;
  }

  //
  // Convert from AQxmlAgent to an xml (2), JMS (1) or database (3) agent
  //
  Object convertXmlAgent(AQxmlAgent aq_xml_agent,  int client_jms) throws AQxmlException {

    // Converts an XML agent into the form asked for by the second argument. An unresolved alias is
    // first looked up in LDAP, and the result is written back into the agent object. Name, address
    // and protocol are parsed from a "name:address:protocol" common name. A null agent is error
    // 401, a failed lookup error 438, and a naming error 447.
    AQxmlDebug.trace(4, "AQxmlProcessor.convertXmlAgent", "entry");
    //
    // resolve ldap agent alias first.
    if (aq_xml_agent == null)
    	AQxmlError.throwAQEx(401,"Internal Error: agent to be converted is null");


    // Resolution marks the agent as resolved, so a second conversion of the same object skips
    // LDAP.
    if (aq_xml_agent.aliasUnresolved())
    {

      String agent_alias             = aq_xml_agent.getAlias ();
      DirContext alias_lookup_ctx = serv_ctx==null? null : serv_ctx.getLdapContext();

      AQxmlDebug.trace(4, "AQxmlProcessor.convertXmlAgent", "resolve agent alias");

      // An alias needs both the alias text and an LDAP context. A null serv_ctx counts as no
      // context.
      if ( (agent_alias == null) || (alias_lookup_ctx == null) )
        AQxmlError.throwAQEx(438);

      try
      {
        SearchControls search_ctls  = new SearchControls();
        NamingEnumeration search_enm = null;
        Attributes entry_attrs = null;
        String obj_cn = null;
        String obj_lookup_nm = null;
        String obj_type_str = null;
        int agent_name_begin,agent_name_end;

        // Object scope reads only the entry named "cn=<alias>" itself, not its children.
        search_ctls.setSearchScope(SearchControls.OBJECT_SCOPE);

        search_enm = alias_lookup_ctx.search("cn="+agent_alias, "(objectclass=*)",
                                             search_ctls);

        if (search_enm == null)
        {
          AQxmlDebug.trace(3, "AQxmlConverter.lookupAgentAlias", "cannot find the alias in LDAP");
          AQxmlError.throwAQEx(438);
        }

                          // get the distinguished name
          entry_attrs = ((SearchResult)search_enm.next()).getAttributes();
          // The orclDBAQObjType attribute decides whether the entry is another alias or the target
          // object.
          obj_type_str = (String)entry_attrs.get("orclDBAQObjType").get();

        // Alias entries are followed through their orclDBAQPointerAttr attribute. Each hop opens a
        // new directory context with the original environment, until an entry of another type is
        // reached.
        while(obj_type_str.toLowerCase().equals("alias")) {

        	obj_lookup_nm = (String)entry_attrs.get("orclDBAQPointerAttr").get();

          search_enm = (new InitialDirContext(alias_lookup_ctx.getEnvironment())).search(obj_lookup_nm, "(objectclass=*)",
                                             search_ctls);

          if (search_enm == null)
          {
            AQxmlDebug.trace(3, "AQxmlConverter.lookupAgentAlias", "failed to search object " +
                              obj_lookup_nm);
            AQxmlError.throwAQEx(438);
          }

          entry_attrs = ((SearchResult)search_enm.next()).getAttributes();
          obj_type_str = (String)entry_attrs.get("orclDBAQObjType").get();

        }

        /*
        // the cn of an agent or subscriber is name:address:protocol
        */
        if( obj_type_str.toLowerCase().equals("agent") ||
            obj_type_str.toLowerCase().equals("aq_subscriber") )
        {

        	// Agent and AQ subscriber entries keep "name:address:protocol" directly in their
        	// common name.
        	obj_cn = (String)entry_attrs.get("cn").get();

        }

        /* jms subscriber cn carries a prefix before the first dot */

        if( obj_type_str.toLowerCase().equals("jms_subscriber") )
        {

        	String jms_cn = (String)entry_attrs.get("cn").get();

          // JMS subscriber names drop everything up to the first dot. Example: "Q1.APP:HOST:0"
          // becomes "APP:HOST:0". A name without a dot leaves obj_cn null.
          agent_name_begin = jms_cn.indexOf('.');

          if(agent_name_begin != -1) {

            obj_cn = jms_cn.substring(agent_name_begin+1);

          }

        }

                 AQxmlDebug.trace(4, "AQxmlProcessor.convertXmlAgent", "agent cn is" +
                                   obj_cn);

        // The positions of the first two colons split the name, and the rest is the protocol.
        agent_name_begin = obj_cn.indexOf(':');
        agent_name_end = ((agent_name_begin==-1)? -1: obj_cn.indexOf(':', agent_name_begin+1));
        // Rejected with error 438 when the name part is empty, the address is empty, or nothing
        // follows the second colon. Example: "APP:HOST:0" passes, while ":HOST:0", "APP::0" and
        // "APP:HOST:" fail.
        if(agent_name_begin <= 0 || agent_name_end-agent_name_begin<=1 || agent_name_end >= obj_cn.length()-1)
        	AQxmlError.throwAQEx(438);
        aq_xml_agent.setName(obj_cn.substring(0, agent_name_begin));
        aq_xml_agent.setAddress(obj_cn.substring(agent_name_begin+1, agent_name_end));
        // Example: "APP:AQUSER.Q1@DB:0" gives name APP, address "AQUSER.Q1@DB" and protocol 0.
        aq_xml_agent.setProtocol(Integer.valueOf(obj_cn.substring(agent_name_end + 1, obj_cn.length())));
        aq_xml_agent.setAliasUnresolved (false);
      } // try block
      catch (NamingException ne)
      {
        AQxmlDebug.traceEx(3, "AQxmlProcessor.convertXmlAgent", ne);
        AQxmlError.throwAQEx(447, ne);
    }
    }

    try {

    // Type 2 returns the XML agent itself, with any alias now resolved.
    if(client_jms == 2){
      return (Object)aq_xml_agent;
    }
    else if(client_jms == 1){
      // Type 1 builds an AQjmsAgent. Its constructor may throw SQLException, which becomes error
      // 410.
      Object jmsagent = (Object)(new AQjmsAgent(aq_xml_agent.getName(),
                                               aq_xml_agent.getAddress(),
                                               aq_xml_agent.getProtocol()));
      return jmsagent;
    }
    else if(client_jms == 3){

      // Type 3 builds a database AQAgent with the same three values.
      Object dbagent = (Object)(new AQAgent(aq_xml_agent.getName(),
                                               aq_xml_agent.getAddress(),
                                               aq_xml_agent.getProtocol()));
      return dbagent;

    }
    else{
      AQxmlError.throwAQEx(401, "Internal Error: Invalid agent type " + client_jms);
    }
    }
    catch (SQLException sql_ex){
      AQxmlDebug.traceEx(3, "AQxmlProcessor.convertXmlAgent-sql_ex", sql_ex);
      AQxmlError.throwAQEx(410, sql_ex);
    }

    return null;
  }

  /**
   * Resolves a destination alias to {owner, name} using the same LDAP lookup scheme as agent
   * aliases. The final entry must be of type "queue" and carry both owner and name attributes. A
   * missing context or alias is error 437, a naming error is 447, and any other end point is error
   * 401.
   */
  String[] resolveDestination(String dest_alias) throws AQxmlException{

    String dest_own = null;
    String dest_name = null;

    AQxmlDebug.trace(4, "AQxmlProcessor.resolveDestination", "entry");

    try
    {

      DirContext alias_lookup_ctx = serv_ctx==null? null : serv_ctx.getLdapContext();
      SearchControls search_ctls  = new SearchControls();
      NamingEnumeration search_enm = null;
      Attributes entry_attrs = null;
      String obj_type_str, obj_lookup_nm;

      search_ctls.setSearchScope(SearchControls.OBJECT_SCOPE);
      if(alias_lookup_ctx == null || dest_alias == null)
        AQxmlError.throwAQEx(437);
      // Object-scope search of "cn=<alias>" in the server's LDAP context.
      search_enm = alias_lookup_ctx.search("cn="+dest_alias, "(objectclass=*)",
                                           search_ctls);

      if (search_enm == null)
      {
      AQxmlDebug.trace(3, "AQxmlProcessor.resolveDestination", "cannot find the alias in LDAP");
      AQxmlError.throwAQEx(437);
      }

      // get the distinguished name
      entry_attrs = ((SearchResult)search_enm.next()).getAttributes();
      obj_type_str = (String)entry_attrs.get("orclDBAQObjType").get();

      // Alias entries are followed by their orclDBAQPointerAttr, with a new directory context for
      // each hop, until an entry of another type is reached.
      while(obj_type_str.toLowerCase().equals("alias")) {

      obj_lookup_nm = (String)entry_attrs.get("orclDBAQPointerAttr").get();

      search_enm = (new InitialDirContext(alias_lookup_ctx.getEnvironment())).search(obj_lookup_nm, "(objectclass=*)",
                                         search_ctls);

      if (search_enm == null)
      {
        AQxmlDebug.trace(3, "AQxmlProcessor.resolveDestination", "failed to search object " +
                          obj_lookup_nm);
        AQxmlError.throwAQEx(437);
      }

      entry_attrs = ((SearchResult)search_enm.next()).getAttributes();
      obj_type_str = (String)entry_attrs.get("orclDBAQObjType").get();

      }

      // Only a "queue" entry gives an owner and a name. Any other type leaves both null and leads
      // to error 401 below.
      if( obj_type_str.toLowerCase().equals("queue") )
      {

        dest_own   = (String)entry_attrs.get("orclDBAQObjOwner").get();
        dest_name   = (String)entry_attrs.get("orclDBAQObjName").get();
      }

    }
    catch (NamingException ne)
    {
      AQxmlDebug.traceEx(3, "AQxmlProcessor.resolveDestination", ne);
      AQxmlError.throwAQEx(447, ne);
    }

    AQxmlDebug.trace(4, "AQxmlProcessor.resolveDestination", "dest owner:" + dest_own +
                                                          " dest name:" + dest_name );

    // The result is always a two-element array: index 0 is the owner and index 1 is the name.
    if ((dest_own != null) && (dest_name != null))
    {
      String[] dest_info = new String[2];
      dest_info[0] = dest_own;
      dest_info[1] = dest_name;
      return dest_info;
    }
    else 
    {
      AQxmlError.throwAQEx(401,"destination lookup");
    }

    return null;
  }

  /**
   * Changes the producer, consumer or register option of a request in place. When its destination
   * is an unresolved alias, the alias is replaced by the LDAP owner and name and the option is
   * marked as resolved. Other request types pass through unchanged.
   */
  void resolveLdapQAlias(AQxmlDocument doc) throws AQxmlException{

    AQxmlProducerOption prod_opt;
    AQxmlConsumerOption cons_opt;
    AQxmlRegisterOption reg_opt;

    AQxmlDebug.trace(4, "AQxmlProcessor.resolveLdapQAlias", "entry");

    if (doc instanceof AQxmlSendRequest
        || doc instanceof AQxmlPublishRequest
        || doc instanceof AQxmlPushRequest) {

        prod_opt = ((AQxmlEnqueueRequest)doc).getProducerOption ();
        // Only options that still hold an alias trigger a lookup. An explicit owner and name are
        // left as they are.
        if (prod_opt.aliasUnresolved ()) {
            String[] dest_info  = resolveDestination (prod_opt.getDestinationAlias ());
            prod_opt.setDestinationOwner (dest_info[0]);
            prod_opt.setDestinationName (dest_info[1]);
            // Marked resolved, so reprocessing the same request does no second LDAP lookup.
            prod_opt.setAliasUnresolved(false);
        }
    }
    else if (doc instanceof AQxmlReceiveRequest) {

        cons_opt = ((AQxmlReceiveRequest)doc).getConsumerOption ();
        if (cons_opt.aliasUnresolved ()) {
            String[] dest_info  = resolveDestination (cons_opt.getDestinationAlias ());
            cons_opt.setDestinationOwner (dest_info[0]);
            cons_opt.setDestinationName (dest_info[1]);
            cons_opt.setAliasUnresolved(false);
        }
    }
    else if (doc instanceof AQxmlRegisterRequest) {

        reg_opt = ((AQxmlRegisterRequest)doc).getRegisterOption ();
        if (reg_opt.aliasUnresolved ()) {
            String[] dest_info  = resolveDestination (reg_opt.getDestinationAlias ());
            reg_opt.setDestinationOwner (dest_info[0]);
            reg_opt.setDestinationName (dest_info[1]);
            reg_opt.setAliasUnresolved(false);
        }
    }
    AQxmlDebug.trace(4, "AQxmlProcessor.resolveLdapQAlias", "exit");
  }



  /**
   * Appends an xml-stylesheet processing instruction to the document. Any failure is only traced,
   * since the instruction is optional.
   */
  static void setStylesheetInResponse (Document doc, AQxmlCallbackContext ctx, String styleSheet) {

    String sup_stylesheet = null;

    try {

      // A callback context always wins. If its instruction is null, the styleSheet argument is
      // ignored and no instruction is added.
      if(ctx != null) {

        sup_stylesheet = ctx.getStyleSheetProcessingInstr ();

      }
      else if(styleSheet != null) {

        sup_stylesheet = styleSheet;
      }

       if(sup_stylesheet != null) {

           ProcessingInstruction styleSheetInstr =
         doc.createProcessingInstruction ("xml-stylesheet", sup_stylesheet);

          // Appended before the response documents are rendered into the same DOM by the callers.
          doc.appendChild (styleSheetInstr);
       }
    }

    catch (Exception e)
    {
      /**
      * no error as this is optional
      */
      AQxmlDebug.traceEx(1, "AQxmlProcessor.setStylesheetInResponse-exception: ", e);
    }


    return;
  }

  //
  // update the propagation status for a pushed batch
  void updPropStatus(Connection conn,int src_qid,String src_nm,int batch_num)
       throws AQxmlException
  {

     // Records the propagation status of a pushed batch through the AQ JMS internal procedure. A
     // batch number of 0 skips the call entirely. An SQLException becomes error 410, and the
     // statement is closed in finally.
     OracleCallableStatement pstm = null;

     AQxmlDebug.trace(3, "AQxmlProcessor.updPropStatus", "Enter");
     AQxmlDebug.trace(5, "AQxmlProcessor.updPropStatus", "src_Qid: " +
                       src_qid + "  src_Dbnm"+src_nm+"batch_num: " + batch_num);

    try {

      // Batch number 0 means no batch was recorded, so nothing is updated. The commit still goes
      // ahead.
      if (batch_num != 0) {

        pstm = (OracleCallableStatement)
          conn.prepareCall ("begin dbms_aqjms_internal.aq$_update_prop_stat"+
                            "(qid=>?, db_link=>?, sequence_number=>?, status_code=>?); end; ");

        // The source queue id, database link and batch number come from the push state saved in
        // the session by pushMessages.
        pstm.setObject(1,new Integer(src_qid), Types.INTEGER);
        pstm.setString(2,src_nm);
        pstm.setObject(3, new Integer(batch_num), Types.INTEGER);
        // The status code is always bound as 2.
        pstm.setObject(4, new Integer (2), Types.INTEGER);
        pstm.execute();
        AQxmlDebug.trace(3, "AQxmlProcessor.updPropStatus", "Exit");

      }

    }
    catch (SQLException sql_ex){

        AQxmlDebug.traceEx(3, "AQxmlProcessor.pushMessages-sql_ex", sql_ex);
        AQxmlError.throwAQEx(410,sql_ex);

    }
    finally {
      // Close errors are ignored, so they never hide the status update or its SQL error.
      try
      {
        if (pstm != null)
        {
          pstm.close();
        }
      }
      catch (Exception ex)
      {}
    }

  }    // end of updPropStatus

}    // AQxmlProcessor
