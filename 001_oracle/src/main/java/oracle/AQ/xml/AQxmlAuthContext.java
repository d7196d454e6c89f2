/*
 * Maps the HTTP agent held in http_user to the database user it may act as for an enqueue, dequeue
 * or other operation, and caches per queue which database users hold enqueue or dequeue privilege.
 * getDBUser uppercases its input and reads priv_cache, which is keyed "OWNER.QUEUE" and holds
 * AQxmlQueuePriv lists. On a miss, or when the requested current user is not listed, it calls
 * get_db_username_for_agent. That method runs the dbms_aqjms.get_db_username_for_agent PL/SQL call
 * on the parent connection and stores any granted privileges back through updateCache.
 * removeFromCache takes users out of those lists, so later lookups go to the database again.
 */
package oracle.AQ.xml;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

class AQxmlAuthContext
{
  /* operation constants */
  public static final int ENQUEUE = 0;
  /**
   * With ENQUEUE, these are the only operation codes that getDBUser and removeFromCache accept,
   * and the chosen code is passed unchanged as the operation argument of the PL/SQL call.
   */
  public static final int DEQUEUE = 1;
  public static final int OTHER = 2;
  
  /* external http name of the user */
  String http_user;

  /**
   * These are compared with the enq_priv and deq_priv values returned by the database; only
   * ALLOWED puts a user into a list.
   */
  public static int NOT_ALLOWED = 0;
  public static int ALLOWED = 1;

  /* Cache of privilege information */
  Hashtable priv_cache;
  /**
   * Only the accessors below read or write this; getDBUser takes its current user as an argument
   * instead.
   */
  String current_db_user;

  /**
   * A null agent name fails with error 401; the cache starts empty and no database user is set.
   */
  AQxmlAuthContext(String user) throws AQxmlException
  {
    if ( user == null )
    {
      AQxmlError.throwAQEx(401,
                           "http_user cannot be null");
    }
    http_user = user;
    priv_cache = new Hashtable();
    current_db_user = null;
  }

  String getAgentName()
  {
    return http_user;
  }

  String getCurrentDbUser()
  {
    return current_db_user;
  }

  void setCurrentDbUser(String user)
  {
    current_db_user = user;
  }

  /**
   * Returns the uppercased database user for the operation, or null when the database maps none.
   * Example: owner "hr", queue "orders", ENQUEUE, curr_db_user "app" gives the key "HR.ORDERS". If
   * its enqueue list is [APP, BATCH], "APP" comes back from the cache. If the list is [BATCH], the
   * database is asked instead.
   */
  String getDBUser(AQxmlServContext ctx,
                   String owner,
                   String queue,
                   int operation,
                   String curr_db_user)
    throws SQLException, AQxmlException
  {
    AQxmlDebug.trace(4, 
                     "AQxmlAuthContext.getDBUser",
                     "entry");
    // Any code other than the three constants fails with 401 before the cache is touched.
    if ( operation != ENQUEUE &&
         operation !=  DEQUEUE &&
         operation != OTHER )
    {
      AQxmlError.throwAQEx(401, 
                           "operation must be one of ENQUEUE, DEQUEUE, or OTHER");
    }

    // Owner and queue may be null only for OTHER, which looks across every cached queue instead of
    // one key.
    if (ctx == null ||
        (operation != OTHER &&
         (owner == null ||
          queue == null)))
    {
      AQxmlError.throwAQEx(401, 
                           "serv_ctx, owner, queue cannot be null");
    }

    Vector v = null;
    /* UPCASE all arguments */
    
    if (operation != OTHER)
    {
      // Names are stored uppercased by updateCache, so lookups and the contains match below depend
      // on the same case here.
      owner = owner.toUpperCase();
      queue = queue.toUpperCase();
    }

    if (curr_db_user != null )
    {
      curr_db_user = curr_db_user.toUpperCase();
    }

    /* First check if any cached information */
    if ( operation == ENQUEUE )
      v = getPrivEnqUsers(owner, queue);
    else if ( operation == DEQUEUE )
      v = getPrivDeqUsers(owner, queue);
    else if ( operation == OTHER )
      v = getPrivOthUsers();
    
    // A null list means no entry exists or its list for this operation is empty; for OTHER it
    // means no user is cached for any queue.
    if ( v == null )
    {
      /* no info in the cache */
      AQxmlDebug.trace(4, 
                       "AQxmlAuthContext.getDBUser",
                       "exit: no cached info");
      return get_db_username_for_agent(ctx, owner, queue, operation,
                                       curr_db_user);
    }
    else
    {
      /* information in cache */
      AQxmlDebug.trace(5,
                       "AQxmlAuthContext.getDBUser",
                       "cache hit");
      
      /*
       * check if current user specified,
       * if so we need to match
       */
      if ( (curr_db_user == null) || curr_db_user.equals("") )
      {
        /* 
         * take whatever we get, since
         * the operation is possibly allowed
         */
        AQxmlDebug.trace(4, 
                         "AQxmlAuthContext.getDBUser",
                         "exit : no curr db user specified, returning some cached db user");
        // With no current user requested, the earliest cached user is returned. For OTHER this is
        // a user privileged on some queue, not tied to any particular one.
        return (String) v.firstElement();
      }
      else
      {
        // Vector.contains uses String.equals, which is case sensitive, so this only works because
        // curr_db_user was uppercased above.
        if ( v.contains(curr_db_user) )
        {
          AQxmlDebug.trace(4, 
                           "AQxmlAuthContext.getDBUser",
                           "exit : found current db user " +
                           curr_db_user +
                           " in cache");
          return curr_db_user;
        }
        else
        {
          AQxmlDebug.trace(4, 
                           "AQxmlAuthContext.getDBUser",
                           "exit : did not find current db user " +
                           curr_db_user +
                           " in cache");
          // The database may answer with a different user than the one requested, or with null.
          return get_db_username_for_agent(ctx,owner, queue, operation,
                                           curr_db_user);
        }
      }
    }
  }

  /**
   * Drops a user from cached privilege lists so the next getDBUser for it goes to the database.
   * Owner and queue may be null only for OTHER.
   */
  void removeFromCache(String user,
                       String owner,
                       String queue,
                       int operation)
    throws AQxmlException
  {
    String queue_name = null;
    
    if ( operation != ENQUEUE &&
         operation != DEQUEUE &&
         operation != OTHER)
    {
      AQxmlError.throwAQEx(401, 
                           "operation must be one of ENQUEUE, DEQUEUE, or OTHER");
    }

    if (user == null ||
        (operation != OTHER &&
         (owner == null ||
          queue == null)))
    {
      AQxmlError.throwAQEx(401, 
                           "all arguments must be non null");
    }

    AQxmlDebug.trace(4, 
                     "AQxmlAuthContext.removeFromCache",
                     "entry");

    // The key is built only for queue operations and uses the same "OWNER.QUEUE" uppercase form as
    // updateCache.
    if (operation != OTHER)
      queue_name=owner.toUpperCase()+"."+queue.toUpperCase();

    // Stored names are uppercase, and removeElement matches with equals.
    user = user.toUpperCase();

    if ( operation == OTHER )
    {
      /* 
       * remove all occurences for user from
       * the enqueue and dequeue lists of every cached queue
       */
      AQxmlDebug.trace(5,
                       "AQxmlAuthContext.removeFromCache",
                       "removing all occurences of " + user);

      Enumeration e;
      AQxmlQueuePriv pr = null;

      // OTHER strips the user from both lists of every cached queue. Entries stay in the table
      // even when both lists become empty, and the lookups then treat them as misses.
      for ( e = priv_cache.elements(); e.hasMoreElements(); )
      {
        pr = (AQxmlQueuePriv) e.nextElement();
        pr.removePrivEnqUser(user);
        pr.removePrivDeqUser(user);
      }
    }
    else
    {
      /* remove for this queue */
      AQxmlQueuePriv pr = (AQxmlQueuePriv) priv_cache.get(queue_name);
      // With no entry for the queue, nothing is cached for it, so there is nothing to remove.
      if ( pr != null )
      {
        if ( operation == ENQUEUE )
        {
          AQxmlDebug.trace(5,
                           "AQxmlAuthContext.removeFromCache",
                           "removing " + user + " from the enq list" +
                           " for queue: " + queue_name);
          pr.removePrivEnqUser(user);
        }
        else if ( operation == DEQUEUE )
        {
          AQxmlDebug.trace(5,
                           "AQxmlAuthContext.removeFromCache",
                           "removing " + user + " from the deq list" +
                           " for queue: " + queue_name);
          pr.removePrivDeqUser(user);
        }
      }
    }

    AQxmlDebug.trace(4, 
                     "AQxmlAuthContext.removeFromCache",
                     "exit");
  }

  /**
   * Runs the PL/SQL mapping on a connection from ctx and closes it before returning. Out parameter
   * 6 is the database user, 7 and 8 the enqueue and dequeue privileges. A non-null result is
   * returned uppercased and, for queue operations, cached.
   */
  String  get_db_username_for_agent(AQxmlServContext ctx,
                                    String queue_owner,
                                    String queue_name,
                                    int operation,
                                    String current_user)
    throws SQLException, AQxmlException
  {
    String name = null;
    Connection parent_conn = null;
    CallableStatement st = null;
    int enq_priv = 0;
    int deq_priv = 0;

    AQxmlDebug.trace(4,
                     "AQxmlAuthContext.get_db_username_for_agent",
                     "entry");

    try
    {
      // This connection is closed in the finally block whether the call succeeds or not.
      parent_conn = ctx.getParentDBConnection();
      st = parent_conn.prepareCall(
                                   "begin dbms_aqjms.get_db_username_for_agent" +
                                   "(agent_name => ?, " +
                                   "owner_name => ?, " +
                                   "queue_name => ?, " +
                                   "operation => ?, " +
                                   "curr_db_user => ?, " +
                                   "db_username => ?, " +
                                   "enq_priv => ?, " +
                                   "deq_priv => ?); " +
                                   "end;");
      // Bind order must follow the placeholders above: agent, owner, queue, operation code,
      // current user.
      st.setString(1,http_user);
      st.setString(2, queue_owner);
      st.setString(3, queue_name);
      st.setInt(4, operation);
      st.setString(5, current_user);
      st.registerOutParameter(6, Types.VARCHAR);
      st.registerOutParameter(7, Types.INTEGER);
      st.registerOutParameter(8, Types.INTEGER);
      
      st.execute();
      AQxmlDebug.trace(5,
                       "AQxmlAuthContext.get_db_username_for_agent",
                       "made sql call with parameters: " +
                       "http_user: " + http_user +
                       " owner: " + queue_owner +
                       " queue: " + queue_name +
                       " operation: " + operation + 
                       " currdbuser: " + current_user);

      name = st.getString(6);
      // A SQL NULL out value is turned into a Java null, which means no database user is mapped
      // and nothing is cached.
      if (st.wasNull())
      {
        AQxmlDebug.trace(5,
                         "AQxmlAuthContext.get_db_username_for_agent",
                         "db username returned from sql call was null");
        name = null;
      }

      enq_priv = st.getInt(7);
      deq_priv = st.getInt(8);

      // A failure while closing the statement is ignored once the results have been read.
      try
      {
        st.close();
      }
      catch (Exception mye) {}

    }
    catch(AQxmlException myae)
    {
      // Only AQxmlException is traced and rethrown here; a SQLException passes to the caller after
      // the finally block runs.
      AQxmlDebug.traceEx(5,
                         "AQxmlAuthContext.get_db_username_for_agent",
                         myae);
      throw myae;
    }
    finally
    {
      AQxmlDebug.trace(5,
                       "AQxmlAuthContext.get_db_username_for_agent",
                       "close parent conn");
      // If getParentDBConnection failed, parent_conn is still null, and the exception from close
      // is swallowed by the empty catch.
      try
     {
       parent_conn.close();
       AQxmlDebug.trace(5,
                      "AQxmlAuthContext.get_db_username_for_agent",
                      "closed parent connection");
     }
     catch (Exception mye) {}
    }

    // OTHER has no queue key, so its result is returned but never cached.
    if ( name != null )
    {
      /* name has been returned, so lets cache it */
      if ( operation != OTHER )
      {
        AQxmlDebug.trace(5,
                         "AQxmlAuthContext.get_db_username_for_agent",
                         "information received and cached: " +
                         "Queue Name: " + queue_owner + "." + queue_name +
                         " db username: " + name.toUpperCase() +
                         " enq privilege: " + enq_priv +
                         " deq privilege: " + deq_priv);
        updateCache(queue_owner, queue_name, name.toUpperCase(), enq_priv,
                    deq_priv);
      }
      AQxmlDebug.trace(4, 
                       "AQxmlAuthContext.get_db_username_for_agent",
                       "exit : db username found");
      return name.toUpperCase();
    }
    else 
    {
      AQxmlDebug.trace(4, 
                       "AQxmlAuthContext.get_db_username_for_agent",
                       "exit : no db username found");
      // A null result is not cached, so the same request goes to the database again next time.
      return null;
    }
  }

  /* updates the cache */
  void updateCache(String queue_owner, String queue_name,
                   String name, int enq, int deq)
  {
    // Merges one privilege answer for a queue. An existing entry gets the user added to each list
    // whose value is ALLOWED. Without an entry, one is created only if some value differs from
    // NOT_ALLOWED. Example: enq 1, deq 0 creates an entry listing the user for enqueue only, while
    // enq 0, deq 0 creates nothing.
    String queue_name_key = null;

    AQxmlDebug.trace(4,
                     "AQxmlAuthContext.updateCache",
                     "entry");

    /* Key = queue_owner.queue_name */
    queue_name_key = queue_owner.toUpperCase()+"."+queue_name.toUpperCase();

    AQxmlQueuePriv entry =
      (AQxmlQueuePriv) priv_cache.get(queue_name_key);
    
    if ( entry != null )
    {
      /* already there, so make appropriate changes */
      AQxmlDebug.trace(5,
                       "AQxmlAuthContext.updateCache",
                       "previous cache entry found, updating with " +
                       "Queue Name: " + queue_name_key +
                       " db username: " + name.toUpperCase() +
                       " enq privilege: " + enq +
                       " deq privilege: " + deq);
      
      entry.updatePrivileges(name.toUpperCase(),
                             enq, deq);
    }
    else if (enq != NOT_ALLOWED ||
             deq != NOT_ALLOWED )
    {
      AQxmlDebug.trace(5,
                       "AQxmlAuthContext.updateCache",
                       "new cache entry being made: " +
                       "Queue Name: " + queue_name_key +
                        "db username: " + name.toUpperCase() + 
                       "enq privilege: " + enq +
                       "deq privilege: " + deq);
      AQxmlQueuePriv pr = new AQxmlQueuePriv(name.toUpperCase(),
                                             enq, deq);

      priv_cache.put(queue_name_key, pr);
    }
    AQxmlDebug.trace(4,
                     "AQxmlAuthContext.updateCache",
                     "exit");
  }

  /**
   * Returns the entry's own Vector rather than a copy, so later updates and removals show through
   * it. An empty list counts as a miss.
   */
  Vector getPrivEnqUsers(String queue_owner,
                         String queue_name)
  {
    AQxmlDebug.trace(4,
                     "AQxmlAuthContext.getPrivEnqUsers",
                     "entry");


    String key = queue_owner.toUpperCase()+"."+queue_name.toUpperCase();
    AQxmlQueuePriv pr = (AQxmlQueuePriv) priv_cache.get(key);

    if (pr != null )
    {
      if ( !pr.getEnqUsers().isEmpty() )
        {
          /* cache entry is good */
          AQxmlDebug.trace(4,
                           "AQxmlAuthContext.getPrivEnqUsers",
                           "exit: cache hit");
          return pr.getEnqUsers();
        }
    }
    
    /* no cache entry, or no list of enqueuers */
    AQxmlDebug.trace(4,
                     "AQxmlAuthContext.getPrivEnqUsers",
                     "exit: cache miss");
    return null;
  }

  /**
   * Mirrors getPrivEnqUsers for the dequeue list of the same "OWNER.QUEUE" entry.
   */
  Vector getPrivDeqUsers(String queue_owner,
                         String queue_name)
  {
    AQxmlDebug.trace(4,
                     "AQxmlAuthContext.getPrivDeqUsers",
                     "entry");
    
    String key = queue_owner.toUpperCase()+"."+queue_name.toUpperCase();
    AQxmlQueuePriv pr = (AQxmlQueuePriv) priv_cache.get(key);

    if (pr != null )
    {
      if ( !pr.getDeqUsers().isEmpty() )
        {
          /* cache entry is good */
          AQxmlDebug.trace(4,
                           "AQxmlAuthContext.getPrivDeqUsers",
                           "exit : cache hit");
          return pr.getDeqUsers();
        }
    }
    
    /* no cache entry, or no list of deqUsers */
    AQxmlDebug.trace(4,
                     "AQxmlAuthContext.getPrivDeqUsers",
                     "exit: cache miss");
    return null;
  }

  /**
   * Builds a new Vector with every enqueue and dequeue user of every cached queue. A user listed
   * in several places appears once per listing, and the order follows Hashtable enumeration.
   */
  Vector getPrivOthUsers()
  {
    AQxmlDebug.trace(4,
                     "AQxmlAuthContext.getPrivOthUsers",
                     "entry");

    Vector users = new Vector();
    
    Enumeration priv_list = priv_cache.elements();
    for ( ; priv_list.hasMoreElements();)
    {
      AQxmlQueuePriv pr = (AQxmlQueuePriv) priv_list.nextElement();
      Enumeration enq_users = pr.getEnqUsers().elements();
      Enumeration deq_users = pr.getDeqUsers().elements();
      for (; enq_users.hasMoreElements();)
        users.addElement((String) enq_users.nextElement());
      for (; deq_users.hasMoreElements();)
        users.addElement((String) deq_users.nextElement());
    }

    if (users.isEmpty())
    {
      /* no users in the cache */
      AQxmlDebug.trace(4,
                       "AQxmlAuthContext.getPrivOthUsers",
                       "exit : no db users found in cache");
      return null;
    }
    else
    {
      /* we have some privileged users */
      AQxmlDebug.trace(4,
                       "AQxmlAuthContext.getPrivOthUsers",
                       "exit : db users found");
      return users;
    }
  }

  /**
   * Privilege lists for one queue. Each list holds uppercase database users in the order they were
   * first granted, with no repeats.
   */
  class AQxmlQueuePriv
  {
    public Vector enq_db_usernames;
    public Vector deq_db_usernames;
    
    AQxmlQueuePriv()
    {
      enq_db_usernames = new Vector();
      deq_db_usernames = new Vector();
    }

    AQxmlQueuePriv(String user, int enq, int deq)
    {
      this();
      updatePrivileges(user, enq, deq);
    }
    
    /* adds a user to the list if not already present */
    void addPrivEnqUser(String dbusername)
    {
      AQxmlDebug.trace(4,
                       "AQxmlAuthContext.AQxmlQueuePriv.addPrivEnqUser",
                       "entry");

      // The contains check keeps a user from being listed twice, however often the same grant
      // arrives.
      if (!enq_db_usernames.contains(dbusername) )
      {
        AQxmlDebug.trace(5,
                         "AQxmlAuthContext.AQxmlQueuePriv.addPrivEnqUser",
                         "adding to enq list");

        /* adding sequentially to the end of the list */
        enq_db_usernames.addElement(dbusername);
      }
      AQxmlDebug.trace(4,
                       "AQxmlAuthContext.AQxmlQueuePriv.addPrivEnqUser",
                       "exit");
    }

    void removePrivEnqUser(String dbusername)
    {
      AQxmlDebug.trace(4,
                       "AQxmlAuthContext.AQxmlQueuePriv.removePrivEnqUser",
                       "entry");

      /* we do not check for existence, as the Vector returns false */
      enq_db_usernames.removeElement(dbusername);

      AQxmlDebug.trace(4,
                       "AQxmlAuthContext.AQxmlQueuePriv.removePrivEnqUser",
                       "exit");
    }

    void addPrivDeqUser(String dbusername)
    {
      AQxmlDebug.trace(4,
                       "AQxmlAuthContext.AQxmlQueuePriv.addPrivDeqUser",
                       "entry");

      // Same duplicate guard as the enqueue list.
      if (!deq_db_usernames.contains(dbusername) )
      {
        /* adding sequentially to the end of the list */
        deq_db_usernames.addElement(dbusername);
      }

      AQxmlDebug.trace(4,
                       "AQxmlAuthContext.AQxmlQueuePriv.addPrivDeqUser",
                       "exit");
    }

    void removePrivDeqUser(String dbusername)
    {
      AQxmlDebug.trace(4,
                       "AQxmlAuthContext.AQxmlQueuePriv.removePrivDeqUser",
                       "entry");

      /* we do not check for existence, as the Vector returns false */
      deq_db_usernames.removeElement(dbusername);

      AQxmlDebug.trace(4,
                       "AQxmlAuthContext.AQxmlQueuePriv.removePrivDeqUser",
                       "exit");
    }
    
    Vector getEnqUsers()
    {
      return enq_db_usernames;
    }

    Vector getDeqUsers()
    {
      return deq_db_usernames;
    }

    /**
     * Only adds users. A NOT_ALLOWED answer never removes an existing name, so within this class
     * only removeFromCache takes users out of the lists.
     */
    void updatePrivileges(String dbusername, int enq, int deq)
    {
      AQxmlDebug.trace(4,
                       "AQxmlAuthContext.AQxmlQueuePriv.updatePrivileges",
                       "entry");

      /* only add if privilege has been granted ... */
      if ( enq == ALLOWED )
        addPrivEnqUser(dbusername);
      if ( deq == ALLOWED )
        addPrivDeqUser(dbusername);

      AQxmlDebug.trace(4,
                       "AQxmlAuthContext.AQxmlQueuePriv.updatePrivileges",
                       "exit");
    }
  }  

}
