package oracle.adf.share.jndi;

import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.adf.share.logging.ADFLogger;

/**
* Helper and constants class for ADF JNDI framework.
 */
public final class AdfJndiHelper
{
  private final static ADFLogger logger = ADFLogger.createADFLogger(
    AdfJndiHelper.class.getName());

  /**
   * createReadOnlyFileSystemContext sets this environment key to the string "true".
   */
  public static final String
    READ_ONLY_FILESYSTEM_BACKING_STORE = "oracle.adf.share.jndi.FileSystemBackingStore.readonly";
  //
  // When this environment is specified with a true value, the context is not
  // "stateful", i.e. any changes to the environment while the context is acive
  // aren't snapshot in to the backing document. The caller can poke values into
  // the environment, but the changes are not persisted into the backing
  // document.
  //
  public static final String
    READ_ONLY_BACKING_STORE = "oracle.adf.share.jndi.DocumentBackingStore.isReadOnly";
  //
  // When this environment is specifed as true, the user specified to the 
  // environment will be used. If the user doesn't exist in the backing store, 
  // a new one will be created
  //
  public static final String
    CREATE_SESSION_BACKING_STORE = "oracle.adf.share.jndi.DocumentBackingStore.doCreateSession";
  //
  // Similarly, when it this environment is specifed as true, the specified
  // applicationid will be used.
  //
  public static final String
    APPLICATION_ID_BACKING_STORE = "oracle.adf.share.jndi.DocumentBackingStore.useApplicationId";
  //
  // The singleton DOMBackingStore instance is used for all connections.xml
  // access. One way for the application to know when a connections.xml has
  // been mutated is by sneaking in a listener in the environment. The listener
  // is registered with the specified value.
  //
  public static final String
    LISTENER_DOM_BACKING_STORE = "oracle.adf.share.jndi.DOMBackingStore.listener";

  //
  // Environment key holding the name of the ADF Context property for a
  // named context.
  //
  public static final String
    NAMED_CONTEXT_ENV = "named.adf.context";

  private final static String resourceBundle = 
    "oracle.adf.share.jndi.resources.BaseMessages";
  /**
   * The bundle is loaded during class initialization. If it is missing, that initialization fails
   * and the class cannot be used at all.
   */
  private final static ResourceBundle resBundle = ResourceBundle.getBundle(resourceBundle);

  /**
   * Constant for Connections Mini Console to determine if we need to
   * do connection initialization when going thru environment
   */
  public static final String
    CONN_INIT_REQUIRED = "AdfJndiHelper_IsConnectionInitRequired";

  /**
   * Constant for Connections Mini Console to determine if we are within
   * Thread going over RuntimeMBeans
   */
  public static final String
  CONN_MBEAN_EXECUTING = "AdfJndiHelper_ConnectionRuntimeMBeansExecuting";

  /**
   * Constant for the reference list of runtime connection imported into Connections Mini Console
   */
  public static final String
    REFERENCES = "References";

  // Common constants
  public static final String DOCUMENT_STORE = "oracle.adf.share.jndi.documentstore";

  // ADF Specific
  public static final String INITIAL_CTX_FACTORY = "oracle.adf.share.jndi.InitialContextFactoryImpl";
  public static final String EVALUATE_STRING_ELS = "oracle.adf.share.jndi.EvaluateELs";

 /**
   * Constant for Name of ClientObjectFactory, specified for objects referred
   * to by external client (non ADF process).
   */
  public static final String CLIENT_OBJECT_FACTORY = "oracle.adf.share.jndi.ClientObjectFactory";

  /**
   * Constant for JNDI Object key used for prepare and subsequent lookup.
   */
  public static final String CLIENT_OBJECT_KEY = "oracle.adf.share.jndi.ClientObjectKey";

  /**
   * Constant for Name of ClientObjectFactory, specified for Connection objects referred
   * to external client (non ADF process).
   */
  public static final String CONNECTION_CLIENT_OBJECT_FACTORY = "oracle.adfinternal.share.jndi.ConnectionClientObjectFactory";

  private static ADFLogger getLogger() {
    return logger;
  }
  /**
   * Helper when you want a context that does not fall back to a previous context
   * @param connectionsFile The base connections.xml
   */
  public final static Context createReadOnlyFileSystemContext(String connectionsFile)
  {
    // A null name leaves NAMED_CONTEXT_ENV out of the environment.
    return createReadOnlyFileSystemContext(connectionsFile, null);
  }


  /**
   * Helper when you want a context that does not fall back to a previous context
   * @param connectionsFile The base connections.xml
   * @param namedContext name of the ADF Context property. This mirrors the name 
   * of context by which these connection are known in externalized_content.
   */
  public final static Context createReadOnlyFileSystemContext(String connectionsFile,
                                                              String namedContext)
  {
    Context ctx = null;
    Hashtable mContextEnv = new Hashtable(3);
    mContextEnv.put(Context.INITIAL_CONTEXT_FACTORY, INITIAL_CTX_FACTORY);
    // Hashtable rejects null values, so a null connectionsFile throws NullPointerException here
    // rather than reaching the context factory.
    mContextEnv.put(Context.PROVIDER_URL, connectionsFile);
    mContextEnv.put(READ_ONLY_FILESYSTEM_BACKING_STORE, "true");
    // Only added when present, because Hashtable.put throws on a null value.
    if (namedContext != null)
      mContextEnv.put(NAMED_CONTEXT_ENV, namedContext);
    
    try
    {
      // A NamingException is logged as severe and swallowed, so this method returns null on
      // failure and callers must check for it.
      ctx = new InitialContext(mContextEnv);
    }
    catch (NamingException e)
    {
      getLogger().severe(resBundle.getString("CONTEXT_NOT_CREATED"),
                                                        e);
    }

    return ctx;
  }

  /**
   * Unlike the read-only helper, this one logs and rethrows NamingException, so it never returns
   * null.
   */
  public final static Context createDefaultNonCachedConnectionsContext()
    throws NamingException
  {
    Context ctx = null;
    Hashtable mContextEnv = new Hashtable(5);

    // Common
    mContextEnv.put(Context.INITIAL_CONTEXT_FACTORY, INITIAL_CTX_FACTORY);
    // Fixed relative location of connections.xml. Documents are served through the MDSBackingStore
    // named as DOCUMENT_STORE below.
    mContextEnv.put(Context.PROVIDER_URL, "META-INF/connections.xml");
    // MDS doc backing
    mContextEnv.put(DOCUMENT_STORE, "oracle.adf.share.jndi.MDSBackingStore");

    try
    {
      ctx = new InitialContext(mContextEnv);
    }
    catch (NamingException e)
    {
      getLogger().severe(resBundle.getString("CONTEXT_NOT_CREATED"),
                                                        e);
      throw e;
    }

    return ctx;
  }

}
