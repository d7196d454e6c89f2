package oracle.adfinternal.share.jndi;

/**
 * Lookup contract for client objects keyed by local JNDI name. The name is the only key, so
 * putting the locale and version in it keeps those variants apart in the cache.
 */
public interface ClientObjectCache {

  /**
   * Retrieves a client object for a given JNDI name.
   * The recommendation is to include the locale and version
   * of the resource in the JNDI name
   *
   * @param localJndiName
   * @param resData - possible args: can be used to pass in whatever arguments the 
   * cache needs to find the client object e.g. customization cookies
   */
  public Object getClientObject(String localJndiName, Object resData) throws Exception;

  /**
   * Retrieves an updatable client object for a given JNDI name.
   * The recommendation is to include the locale and version
   * of the resource in the JNDI name
   *
   * @param localJndiName
   * @param resData - possible args: can be used to pass in whatever arguments the 
   * cache needs to find the client object e.g. customization cookies
   */
  public Object getUpdatableClientObject(String localJndiName, Object resData) throws Exception;

  /**
   * Retrieves a client object from the connections cache,
   * if it exists.
   *
   * @param localJndiName
   */
  public Object getCachedClientObject(String localJndiName) throws Exception;

  /**
   * Returns whether caching is configured.
   */
  public boolean isCaching() throws Exception;
}
