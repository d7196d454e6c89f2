/*
 * Keeps no state of its own: every call reads or changes the AQxmlSessionContext it is given. A
 * request first binds a connection with initializeUserSession, then performs its operation, and
 * finally calls detachUserSession. commitUserSession and rollbackUserSession work on the
 * connection that is already bound, so an HTTP session needs an earlier initialize before either
 * can succeed. Failures come out as AQxmlException: 438 for an unmapped agent, 401 for a missing
 * connection, and 410 for a failed commit or rollback.
 */
package oracle.AQ.xml;

import java.sql.Connection;
import java.sql.SQLException;

import javax.transaction.xa.Xid;

import oracle.jdbc.OracleConnection;

/**
 * Binds the database session of an HTTP session to the user that an AQ operation runs as. The
 * database user is the one the database maps the HTTP agent to for the operation's queue; the
 * connection is opened for that user from the data source's pool and stays bound to the HTTP
 * session, with its open transaction, until a commit or rollback request ends the transaction.
 * Administration (DDL) requests run in a global transaction of their own.
 */
class AQxmlSessionMgr
{
  /**
   * The operation the document performs on which queue: ENQUEUE for send, publish and push,
   * DEQUEUE for receive and register, OTHER for the rest. The owner and name of the queue go
   * into op_vals[0] and op_vals[1]; OTHER leaves them null.
   */
  int getUserOperation(AQxmlDocument req, String[] op_vals)
  {
    // Both slots are cleared first, so a reused array never keeps the queue of an earlier
    // document.
    op_vals[0] = null;
    op_vals[1] = null;
    // Publish and push requests are AQxmlEnqueueRequest subclasses, so they land here as ENQUEUE
    // too.
    if (req instanceof AQxmlEnqueueRequest)
    {
      AQxmlProducerOption opt = ((AQxmlEnqueueRequest) req).getProducerOption();
      op_vals[0] = opt.getDestinationOwner();
      op_vals[1] = opt.getDestinationName();
      return AQxmlAuthContext.ENQUEUE;
    }
    if (req instanceof AQxmlReceiveRequest)
    {
      AQxmlConsumerOption opt = ((AQxmlReceiveRequest) req).getConsumerOption();
      op_vals[0] = opt.getDestinationOwner();
      op_vals[1] = opt.getDestinationName();
      return AQxmlAuthContext.DEQUEUE;
    }
    // A registration for notifications is mapped as a dequeue on its queue.
    if (req instanceof AQxmlRegisterRequest)
    {
      AQxmlRegisterOption opt = ((AQxmlRegisterRequest) req).getRegisterOption();
      op_vals[0] = opt.getDestinationOwner();
      op_vals[1] = opt.getDestinationName();
      return AQxmlAuthContext.DEQUEUE;
    }
    // Commit, rollback, sequence number, type info and DDL requests map to OTHER, with a null
    // owner and name.
    return AQxmlAuthContext.OTHER;
  }

  /**
   * Opens the session for the first operation: the database user is the one the HTTP agent maps
   * to for the operation; an agent that maps to none gets error 438.
   */
  void initializeUserSession(AQxmlServContext serv_ctx, AQxmlSessionContext sess_ctx,
                             AQxmlProcessor proc, AQxmlDocument req, boolean is_ddl)
    throws AQxmlException, SQLException
  {
    // op_vals carries the owner and queue name from getUserOperation into getDBUser.
    String[] op_vals = new String[2];
    int operation = getUserOperation(req, op_vals);
    AQxmlAuthContext auth_ctx = sess_ctx.getAuthContext();
    String db_user = auth_ctx.getDBUser(serv_ctx, op_vals[0], op_vals[1], operation, null);
    // A null mapping means no database user exists, and the agent's name goes into the text of
    // error 438.
    if (db_user == null)
      AQxmlError.throwAQEx(438, auth_ctx.getAgentName());
    initializeUserSession(serv_ctx, sess_ctx, proc, req, db_user, is_ddl);
  }

  /**
   * Opens the session as db_user. A connection still bound to the session (of another user, or
   * outside a global transaction when one is needed now, or the other way round) is closed first,
   * which rolls back its open work.
   */
  void initializeUserSession(AQxmlServContext serv_ctx, AQxmlSessionContext sess_ctx,
                             AQxmlProcessor proc, AQxmlDocument req, String db_user,
                             boolean is_ddl)
    throws AQxmlException
  {
    AQxmlDebug.trace(4, "AQxmlSessionMgr.initializeUserSession", "user: " + db_user
                     + " ddl: " + is_ddl);
    // Any bound connection is closed before a new one is taken, even one that already belongs to
    // db_user.
    if (sess_ctx.getCurrentDBConnection() != null)
      sess_ctx.closeDBConnection(true);
    // The global transaction id is cleared first, so a non-DDL session never keeps the id of an
    // earlier DDL session.
    sess_ctx.setSessionXid(null);
    Connection conn = sess_ctx.getCurrentDBConnection(db_user, serv_ctx);
    // The auth context records the user the connection now runs as.
    sess_ctx.getAuthContext().setCurrentDbUser(db_user);
    if (is_ddl)
    {
      ((OracleConnection) conn).setUsingXAFlag(true);
      // A DDL session sets the XA flag on its connection and gets a fresh SessionXid built from
      // this context.
      sess_ctx.setSessionXid(new SessionXid(sess_ctx));
    }
  }

  /**
   * Ends the request's use of the session. The session's connection, with the transaction open
   * on it, stays bound to the HTTP session for its next request; a connection opened for this
   * request only is handed in to be closed.
   */
  void detachUserSession(AQxmlServContext serv_ctx, AQxmlSessionContext sess_ctx,
                         AQxmlProcessor proc, Connection request_conn)
  {
    AQxmlDebug.trace(4, "AQxmlSessionMgr.detachUserSession", "entry");
    try
    {
      // Only a connection that was passed in is closed; the session's bound connection stays open
      // together with its transaction.
      if (request_conn != null)
        request_conn.close();
    }
    catch (SQLException e)
    {
      // A failed close is only traced at level 3, so detaching never throws.
      AQxmlDebug.traceEx(3, "AQxmlSessionMgr.detachUserSession", e);
    }
  }

  void commitUserSession(AQxmlServContext serv_ctx, AQxmlSessionContext sess_ctx,
                         AQxmlProcessor proc)
    throws AQxmlException
  {
    endTransaction(sess_ctx, true);
  }

  void rollbackUserSession(AQxmlServContext serv_ctx, AQxmlSessionContext sess_ctx,
                           AQxmlProcessor proc)
    throws AQxmlException
  {
    endTransaction(sess_ctx, false);
  }

  private void endTransaction(AQxmlSessionContext sess_ctx, boolean commit)
    throws AQxmlException
  {
    Connection conn = sess_ctx.getCurrentDBConnection();
    // Without a bound connection, for example before any initializeUserSession, a commit or
    // rollback fails with 401 and never reaches the database.
    if (conn == null)
      AQxmlError.throwAQEx(401, "no database session to " + (commit ? "commit" : "roll back"));
    try
    {
      if (commit)
        conn.commit();
      else
        conn.rollback();
    }
    catch (SQLException e)
    {
      AQxmlDebug.traceEx(3, "AQxmlSessionMgr.endTransaction", e);
      // A SQL failure is traced first and then reported as error 410.
      AQxmlError.throwAQEx(410, e);
    }
  }

  /** The id of the global transaction of an administration session. */
  static class SessionXid implements Xid
  {
    /**
     * The session context's identity hash in hex, stored as bytes; for example, a hash of
     * 305419896 gives "12345678".
     */
    final byte[] gtrid;

    SessionXid(AQxmlSessionContext sess_ctx)
    {
      gtrid = Integer.toHexString(System.identityHashCode(sess_ctx)).getBytes();
    }

    /**
     * Every SessionXid reports the same format id.
     */
    public int getFormatId()
    {
      return 0;
    }

    public byte[] getGlobalTransactionId()
    {
      return gtrid;
    }

    public byte[] getBranchQualifier()
    {
      // A new empty array is returned on each call.
      return new byte[0];
    }
  }
}
