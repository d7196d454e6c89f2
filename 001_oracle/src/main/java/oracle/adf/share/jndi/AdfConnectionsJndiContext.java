package oracle.adf.share.jndi;

import javax.naming.Context;

/**
 * A naming context of the application's connections.
 */
public interface AdfConnectionsJndiContext extends Context {
}
