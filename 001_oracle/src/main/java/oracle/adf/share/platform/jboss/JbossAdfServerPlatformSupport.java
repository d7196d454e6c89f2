/*
 * Adapts ADF server-platform support to JBoss by holding a ServerPlatformSupport delegate. The
 * delegate is either passed in or created by reflection from a fixed class name, then cached.
 * JBoss JDBC wrapper connections are unwrapped reflectively, and the input connection is returned
 * whenever unwrapping does not apply or fails.
 */
package oracle.adf.share.platform.jboss;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.adf.share.common.ClassUtils;
import oracle.adf.share.platform.AdfServerPlatformSupport;
import oracle.jrf.PortabilityLayerException;
import oracle.jrf.ServerPlatformSupport;
import oracle.jrf.i18n.JRFMessageBundleHelper;

public class JbossAdfServerPlatformSupport extends AdfServerPlatformSupport {
    private static final Logger logger = Logger.getLogger(JbossAdfServerPlatformSupport.class.getName());
    /**
     * Delegate, null until injected or first loaded, then reused by getConcretePlatformSupport.
     */
    protected ServerPlatformSupport svrcomp = null;

    public JbossAdfServerPlatformSupport() throws PortabilityLayerException {
        // Loads the delegate eagerly, so a missing implementation class fails the constructor
        // itself.
        getConcretePlatformSupport();
    }

    public Object getConcretePlatformSupport() throws PortabilityLayerException {
        // Only the first call, or a call made after a null was injected, creates the delegate;
        // later calls return the cached one.
        if (svrcomp == null) {
            try {
                svrcomp =
                        (ServerPlatformSupport) Class.forName("oracle.jrf.jboss.JBossJrfInternalPlatform").newInstance();
            } catch (Exception ex) {
                // Any reflective failure is rethrown as a PortabilityLayerException under key
                // JRF-10025, carrying the cause's message.
                throw new PortabilityLayerException(JRFMessageBundleHelper.msg.getString("JRF-10025",
                                                                                         new String[] { ex.getMessage() }),
                                                    ex);
            }
        }

        return svrcomp;
    }

    public JbossAdfServerPlatformSupport(ServerPlatformSupport svr) {
        // No loading happens here; a null argument leaves creation to the first
        // getConcretePlatformSupport call.
        svrcomp = svr;
    }

    /**
     * @see oracle.jrf.ServerPlatformSupport#getNativeDBConnection(java.sql.Connection, Class targetUnwrapClass)
     */
    public Connection getNativeDBConnection(Connection datasourceJdbcConnection, Class targetUnwrapClass) {
        // Unwrap the JBoss connection wrapper (or the given class) to get the underlying connection
        Class jBossConnectionWrapperClass = null;
        try {
            ClassLoader cl = ClassUtils.getClassLoader(JbossAdfServerPlatformSupport.class);
            String WrappedConnection_ClassName = "org.jboss.resource.adapter.jdbc.WrappedConnection";
            // If this class cannot be loaded, the catch below returns the input connection
            // unchanged.
            jBossConnectionWrapperClass = cl.loadClass(WrappedConnection_ClassName);
            if (targetUnwrapClass != null)
                jBossConnectionWrapperClass = targetUnwrapClass;
            // Connections that are not instances of the wrapper type are returned as given.
            if (!jBossConnectionWrapperClass.isAssignableFrom(datasourceJdbcConnection.getClass()))
                return datasourceJdbcConnection; 
            Method getUnderlyingConnection =
                jBossConnectionWrapperClass.getMethod("getUnderlyingConnection", (Class[])null);
            return (Connection)getUnderlyingConnection.invoke(datasourceJdbcConnection);
        } catch (Exception l_ex) {
            // Any failure, including a null connection throwing at getClass, is logged at INFO and
            // the input is returned.
            logger.log(Level.INFO, "Encountered exception", l_ex);
        }
        return datasourceJdbcConnection;

    }

}
