/*
 * Keeps shared server state for the AQ XML layer: named data sources with one current default,
 * caches of AQ queues, JMS queues and JMS topics, and a table of envelope converters keyed by XML
 * namespace URI. Each queue or topic lookup checks its cache under the upper-cased key
 * "OWNER.NAME" and asks the caller's session only on a miss, then returns a clone instead of the
 * cached object. The remove methods drop cache entries so the next lookup fetches again. Both main
 * constructors register the IDAP and SOAP converters, and getConverter hands out clones while
 * findConverter returns the registered instance.
 */
package oracle.AQ.xml;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import javax.jms.JMSException;
import javax.naming.directory.DirContext;

import oracle.AQ.AQException;
import oracle.AQ.AQOracleQueue;
import oracle.AQ.AQOracleSession;
import oracle.AQ.AQQueue;
import oracle.AQ.AQSession;
import oracle.jms.AQjmsDestination;
import oracle.jms.AQjmsSession;

class AQxmlServContext
{
  /**
   * Current default data source, set by the constructors and setDefaultDataSource and used by
   * getParentDBConnection.
   */
  AQxmlDataSource dt_src = null;
  Hashtable data_sources = null;  // String,AQxmlDataSource
  /**
   * Cache of AQQueue objects; for example owner "scott" and name "q1" are stored under "SCOTT.Q1",
   * so lookups and removals ignore case.
   */
  Hashtable aq_htable = null;
  Hashtable jmsq_htable = null;
  Hashtable jmst_htable = null;
  /**
   * Maps a namespace URI to its converter; registerConverter only stores a converter whose own
   * getNamespace equals the key.
   */
  Hashtable conv_list = null;
  String schema_loc = null;
  Object schema_obj = null;
  /**
   * Starts at 120 and is changed only through setMaxInactiveTime.
   */
  int max_inactive_time=120;
  DirContext ldapCtx=null;

  /**
   * Delegates to the two-argument constructor, so ds becomes the default and is stored under
   * "default".
   */
  AQxmlServContext(AQxmlDataSource ds) throws AQxmlException
  {
    this(ds, null);
  }

  /**
   * Stores ds under "default" so getDataSourceByName("default") returns it, then registers the two
   * built-in converters.
   */
  AQxmlServContext(AQxmlDataSource ds, String def_ds_name) 
    throws AQxmlException
  {
    AQxmlDebug.trace(4, "AQxmlServContext:constructor-2", "entry");
    dt_src = ds;
    data_sources = new Hashtable(); 
    data_sources.put("default", dt_src); 
    aq_htable = new Hashtable();
    jmsq_htable = new Hashtable();
    jmst_htable = new Hashtable();
    conv_list = new Hashtable();

    // Now create default converters
    AQxmlGenConverter adt_conv = new AQxmlIdapConverter(); 
    // registerConverter compares this URI with the converter's own namespace, so if they differ
    // construction fails with an AQxmlException.
    registerConverter("http://ns.oracle.com/AQ/schemas/envelope", adt_conv);

    AQxmlGenConverter soap_conv = new AQxmlSoapConverter();
    registerConverter("http://schemas.xmlsoap.org/soap/envelope/", soap_conv);
    AQxmlDebug.trace(4, "AQxmlServContext:constructor-2", "exit");
  } 

  /**
   * names[i] labels ds[i]. A repeated name keeps only the later data source, and two empty arrays
   * pass the length check but fail at ds[0].
   */
  AQxmlServContext(AQxmlDataSource[] ds, String names[],String def_ds_name) 
    throws AQxmlException
  {
    AQxmlDebug.trace(4, "AQxmlServContext:constructor-3", "entry");
    if (ds.length != names.length)
       AQxmlError.throwAQEx(401, "need equal "+
                            "number of data sources and names");
    // The first array element becomes the default even when its name is not "default".
    dt_src = ds[0];
    data_sources = new Hashtable(); 
    for (int i = 0; i < ds.length; i++)
    {
      data_sources.put(names[i],  ds[i]);
    }
    aq_htable = new Hashtable();
    jmsq_htable = new Hashtable();
    jmst_htable = new Hashtable();
    conv_list = new Hashtable();

    // Now create default converters
    AQxmlGenConverter adt_conv = new AQxmlIdapConverter(); 
    registerConverter("http://ns.oracle.com/AQ/schemas/envelope", adt_conv);

    AQxmlGenConverter soap_conv = new AQxmlSoapConverter();
    registerConverter("http://schemas.xmlsoap.org/soap/envelope/", soap_conv);
    AQxmlDebug.trace(4, "AQxmlServContext:constructor-3", "exit");
  } 

  AQxmlDataSource getDataSource()
  {
    return dt_src; 
  }

  /**
   * An unknown name raises error 434 and leaves the current default unchanged.
   */
  void setDefaultDataSource(String ds_name) throws AQxmlException
  {
    AQxmlDataSource ds2 = (AQxmlDataSource) data_sources.get(ds_name);
    if (ds2 == null) 
      AQxmlError.throwAQEx(434);
    dt_src = ds2;
  }
     
  /**
   * Returns null for an unknown name, unlike setDefaultDataSource, which raises an error.
   */
  AQxmlDataSource getDataSourceByName(String ds_name)
  {
    return (AQxmlDataSource) data_sources.get(ds_name); 
  } 

  int getMaxInactiveTime()
  {
    return max_inactive_time;
  }

  synchronized void setMaxInactiveTime(int max_inactive_time)
  {
    this.max_inactive_time = max_inactive_time;
  }

  DirContext getLdapContext()
  {
    return ldapCtx; 
  }

  synchronized void setLdapContext(DirContext ldctx)
  {
    ldapCtx = ldctx;
  }

  /**
   * The owner is checked before the session, and both are checked before any cache access. On a
   * miss the queue comes from sess.getQueue, and a failure there becomes error 436. The
   * multiconsumer check is made only for its possible AQException, which also becomes error 436.
   */
  synchronized AQQueue getAQQueue(AQSession sess, String owner, String name,
                                  boolean check_multiconsumer)
    throws AQxmlException
  {
    AQQueue q1 = null;
    AQOracleQueue q_out = null;

    AQxmlDebug.trace(3, "AQxmlServContext.getAQQueue", 
                     "owner: "+owner+"  name: "+name+"   --check_multicons-"+
                       check_multiconsumer);

    if (owner == null || owner.equals("")) 
      AQxmlError.throwAQEx(414);

    if (sess == null)
      AQxmlError.throwAQEx(401, "Session = null");
      
    // "scott"/"Q1" and "SCOTT"/"q1" share one cache entry.
    q1 = (AQQueue) aq_htable.get(owner.toUpperCase() + "." + 
                                 name.toUpperCase());

    if (q1 == null)
    {
      AQxmlDebug.trace(4, "AQxmlServContext.getAQQueue", 
                       "queue not in htable");
      try
      {
        q1 = sess.getQueue(owner, name);
      }
      catch (AQException aq)
      {
        AQxmlDebug.traceEx(3, "AQxmlServContext.getAQQueue-ex1", aq);
        AQxmlError.throwAQEx(436, aq);
      }
      aq_htable.put(owner.toUpperCase() + "." + 
                    name.toUpperCase(), q1);
    }
    else
      AQxmlDebug.trace(4, "AQxmlServContext.getAQQueue", 
                       "queue found in htable");

    try
    {
      if (check_multiconsumer)
        ((AQOracleQueue)q1).isMultiConsumer();
      // The clone receives the caller's session, so the cached queue keeps whatever session it was
      // fetched with.
      q_out = (AQOracleQueue) ((AQOracleQueue)q1).cloneQueue();
      q_out.setAQSession((AQOracleSession) sess);
    }
    catch (AQException aq)
    {
      AQxmlError.throwAQEx(436, aq);
    }
    return (AQQueue) q_out;
  }

  /**
   * Works like getAQQueue but uses the JMS queue cache and checks the session before the owner. A
   * JMSException from either the fetch or the clone becomes error 406, and the clone gets no
   * session.
   */
  synchronized javax.jms.Queue getJmsQueue(AQjmsSession sess,String owner,
                                         String name) throws AQxmlException
  {
    javax.jms.Queue q1=null;
    AQjmsDestination q_out = null;

    AQxmlDebug.trace(3, "AQxmlServContext.getJmsQueue", 
                     "owner: "+owner+"  name: "+name);

    if (sess == null)
      AQxmlError.throwAQEx(401, "Session = null");
      
    if (owner == null || owner.equals("")) 
      AQxmlError.throwAQEx(414);

    q1 = (javax.jms.Queue) jmsq_htable.get(owner.toUpperCase() + "." + 
                                 name.toUpperCase());
    try
    {

      if (q1 == null)
      {
        AQxmlDebug.trace(4, "AQxmlServContext.getJmsQueue", 
                         "queue not in htable");
        q1 = sess.getQueue(owner, name);
        jmsq_htable.put(owner.toUpperCase() + "." + 
                        name.toUpperCase(), q1);
      }
      else
        AQxmlDebug.trace(4, "AQxmlServContext.getJmsQueue", 
                         "queue found in htable");

      q_out = (AQjmsDestination) ((AQjmsDestination)q1).cloneDestination();
    }
    catch (JMSException aq)
    {
      AQxmlDebug.traceEx(3, "AQxmlServContext.getJmsQueue-ex1", aq);
      AQxmlError.throwAQEx(406,aq);
    } 
    return q_out;
  }

  /**
   * Uses its own cache, so a topic and a queue with the same "OWNER.NAME" key never replace each
   * other.
   */
  synchronized javax.jms.Topic getJmsTopic(AQjmsSession sess,String owner,
                                         String name) throws AQxmlException
  {
    javax.jms.Topic t1=null;
    AQjmsDestination t_out = null;

    AQxmlDebug.trace(3, "AQxmlServContext.getJmsTopic",
                    "owner: "+owner+"  name: "+name);

    if (sess == null)
      AQxmlError.throwAQEx(401, "Session = null");
      
    if (owner == null || owner.equals(""))
      AQxmlError.throwAQEx(414);

    t1 = (javax.jms.Topic) jmst_htable.get(owner.toUpperCase() + "." +
                                 name.toUpperCase());
    try
    {

      if (t1 == null)
      {
        AQxmlDebug.trace(4, "AQxmlServContext.getJmsTopic",
                         "topic not in htable");
        t1 = sess.getTopic(owner, name);
        jmst_htable.put(owner.toUpperCase() + "." +
                        name.toUpperCase(), t1);
      }
      else
        AQxmlDebug.trace(4, "AQxmlServContext.getJmsTopic",
                         "topic found in htable");

      t_out = (AQjmsDestination) ((AQjmsDestination)t1).cloneDestination();
    }
    catch (JMSException aq)
    {
      AQxmlDebug.traceEx(3, "AQxmlServContext.getJmsTopic-ex1", aq);
      AQxmlError.throwAQEx(406,aq);
    }
    return t_out;
  }

  /**
   * Removes the cached queue so the next getAQQueue call for this owner and name fetches it again
   * from a session. The key is built the same way as in getAQQueue.
   */
  synchronized void removeAQQueue(String owner,String name)
  {
    AQxmlDebug.trace(3, "AQxmlServContext.removeAQQueue",
                      "owner: "+owner+"  name: "+name);
    if (owner == null || owner.equals(""))
      AQxmlDebug.trace(1, "AQxmlServContext.removeAQQueue",
                       "Owner= null");
    aq_htable.remove(owner.toUpperCase() + "." +
                     name.toUpperCase());
  }

  /**
   * Drops the JMS queue cache entry, so getJmsQueue fetches it again on the next call.
   */
  synchronized void removeJmsQueue(String owner,String name)
  {
    AQxmlDebug.trace(3, "AQxmlServContext.removeJmsQueue",
                      "owner: "+owner+"  name: "+name);
    if (owner == null || owner.equals(""))
      AQxmlDebug.trace(1, "AQxmlServContext.removeJmsQueue",
                       "Owner= null");
    jmsq_htable.remove(owner.toUpperCase() + "." +
                     name.toUpperCase());
  }

  /**
   * Drops the JMS topic cache entry, so getJmsTopic fetches it again on the next call.
   */
  synchronized void removeJmsTopic(String owner,String name)
  {
    AQxmlDebug.trace(3, "AQxmlServContext.removeJmsTopic",
                      "owner: "+owner+"  name: "+name);
    if (owner == null || owner.equals(""))
      AQxmlDebug.trace(1, "AQxmlServContext.removeJmsTopic",
                       "Owner = null");
    jmst_htable.remove(owner.toUpperCase() + "." +
                     name.toUpperCase());
  }

  /**
   * Registering under a namespace that already has a converter replaces the earlier one.
   */
  synchronized void registerConverter(String ns,AQxmlGenConverter conv)
    throws AQxmlException
  {
    AQxmlDebug.trace(3, "AQxmlServContext.registerConverter", 
                     "entry-namespace: "+ns);

    if (ns == null)
      AQxmlError.throwAQEx(401, "namespace = null"); 

    if (ns.equals(conv.getNamespace())) 
      conv_list.put(ns, conv);
    else
      AQxmlError.throwAQEx(401, 
                           "converter does not match namespace"); 

    AQxmlDebug.trace(3, "AQxmlServContext.registerConverter", "exit");
  }

  /**
   * Returns the registered instance itself, or null when nothing is registered for ns.
   */
  synchronized AQxmlGenConverter findConverter(String ns)
    throws AQxmlException
  {
    AQxmlGenConverter conv = null;
    AQxmlDebug.trace(3, "AQxmlServContext.findConverter", 
                     "entry-namespace: "+ns);
    if (ns == null)
      AQxmlError.throwAQEx(401, "namespace = null"); 
    conv = (AQxmlGenConverter) conv_list.get(ns);
    AQxmlDebug.trace(3, "AQxmlServContext.findConverter", "exit");
    return conv;
  }

  /**
   * Unlike findConverter, this returns a clone, so callers cannot change the registered converter.
   * An unregistered namespace leaves conv null, and the next call then throws
   * NullPointerException.
   */
  synchronized AQxmlGenConverter getConverter(String ns)
    throws AQxmlException
  {
    AQxmlGenConverter conv = null;
    AQxmlGenConverter conv_out = null;

    AQxmlDebug.trace(3, "AQxmlServContext.getConverter", 
                     "entry-namespace: "+ns);
    if (ns == null)
      AQxmlError.throwAQEx(401, "namespace = null"); 

    conv = (AQxmlGenConverter) conv_list.get(ns);

    // The return value is not used; the schema object is requested before cloning.
    conv.getSchemaObject();
    conv_out = conv.cloneConverter();
    AQxmlDebug.trace(3, "AQxmlServContext.getConverter", "exit");
    return conv_out;
  }

  /**
   * Takes a pooled connection from the current default data source. A SQLException becomes error
   * 410, and a null default raises error 401.
   */
  Connection getParentDBConnection() throws AQxmlException
  {
    java.sql.Connection cn = null;

    AQxmlDebug.trace(4, "AQxmlServContext.getParentDBConnection", 
                     "entry");
    try 
    {
      if (dt_src== null) 
        AQxmlError.throwAQEx(401, "Invalid dt_src");

      cn = dt_src.getDBConnectionFromPool(null);
    }
    catch(SQLException blsq)
    {
      AQxmlError.throwAQEx(410, blsq);
    }
    return cn;
  }

  /* URL creator; falls back to a file URL for plain paths */
  static URL createURL(String var_URL) throws MalformedURLException
  {
    URL uout = null;
    try
    {
      uout = new URL(var_URL);
    }
    catch (MalformedURLException u1)
    {
      // Now check if it a file
      File fl1 = new File(var_URL);
      try
      {
        String pathName = fl1.getAbsolutePath();
        String separator = System.getProperty("file.separator");
        // Separator rewriting and the leading slash are applied only for a one-character
        // separator.
        if (separator.length()==1)
        {
          char sep = separator.charAt(0);
          if (sep != '/')
          {
            pathName = pathName.replace(sep, '/');
          }
          if (pathName.charAt(0) != '/')
          {
            pathName = '/'+pathName;
          }
        }
        String filepath = "file://"+pathName ; 
        uout = new URL(filepath);
      }
      catch(MalformedURLException mu)
      {
        AQxmlDebug.traceEx(5, "AQxmlServContext.createURL", mu);
        // Rethrows the exception from the file-URL attempt, not the one from the first parse.
        throw mu;
      }
    }

    return uout;
  }

}
