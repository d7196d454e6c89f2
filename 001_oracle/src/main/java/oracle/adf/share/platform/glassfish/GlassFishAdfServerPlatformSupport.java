/*
 * Answers server-platform questions for GlassFish, mostly from the server's own system properties,
 * which are read with privileges when a security manager is installed. Directory paths are built
 * by joining a property value with a fixed subfolder name. The application name comes from a
 * per-thread override when one is set and non-empty, and otherwise from the JNDI name
 * java:app/AppName. The domain name comes from the HK2 habitat, with a fixed default as fallback.
 * Port configuration and the common components home are not supported and throw.
 */
package oracle.adf.share.platform.glassfish;

import com.sun.enterprise.config.serverbeans.Domain;

import java.io.File;
import java.security.AccessController;

import javax.naming.InitialContext;

import oracle.adf.share.codesharing.audit.annotation.CodeSharingSafe;
import oracle.adf.share.platform.AdfAbstractSupport;
import oracle.adf.share.platform.AdfGenericPlatformSecurityUtil;
import oracle.adf.share.platform.AdfServerPlatformSupport;
import oracle.adfinternal.share.util.GetPropertyAction;
import oracle.jrf.Application;
import oracle.jrf.ApplicationIdentifier;
import oracle.jrf.PortConfig;
import oracle.jrf.PortabilityLayerException;
import oracle.jrf.i18n.JRFMessageBundleHelper;

import org.glassfish.internal.api.Globals;

public class GlassFishAdfServerPlatformSupport extends AdfServerPlatformSupport {
    // GlassFish system properties
    private static final String GF_DOMAIN_ROOT_PATH_VAR    = "com.sun.aas.domainsRoot";
    /**
     * Instance root directory, the base for both the log directory and the server config
     * directory.
     */
    private static final String GF_SERVER_INSTANCE_PATH_VAR= "com.sun.aas.instanceRoot";
    private static final String GF_INSTALL_PATH_VAR        = "com.sun.aas.installRoot";
    /**
     * Instance name, returned as the server name and compared with the default admin name to
     * decide isAdminServer.
     */
    private static final String GF_SERVER_NAME_VAR         = "com.sun.aas.instanceName";
    private static final String GF_HOST_NAME_VAR           = "com.sun.aas.hostName";

    // This is the default admin server name, which can be different to user's name.
    private static final String DEFAULT_ADMIN_SERVER_NAME    = "server";
    // This is the default domain name, which can be different to user's name.
    private static final String DEFAULT_DOMAIN_NAME          = "domain1";

    public GlassFishAdfServerPlatformSupport() {
        super();
    }

    /**
     * GlassFish has no separate concrete platform object here, so callers always get null.
     */
    public Object getConcretePlatformSupport() throws PortabilityLayerException {
        return null;
    }

    public byte[] getCheckSum(String algorithm, byte[] sourceData) throws Exception {
        return AdfGenericPlatformSecurityUtil.getCheckSum(algorithm, sourceData);
    }

    public String getPlatformName()  {
        return AdfAbstractSupport.PLATFORM_TYPE.GLASSFISH_PLATFORM.toString();
    }

    /**
     * Reported as-is from the instance-name system property, with no fallback value.
     */
    public String getServerName() throws PortabilityLayerException {
        String serverName =
            getSystemProperty(GF_SERVER_NAME_VAR);
        return serverName;
    }

    /**
     * The per-thread override wins unless it is null or empty; for example, an override of ""
     * still falls through to the JNDI lookup.
     */
    private String getApplicationName() throws PortabilityLayerException {
        String applicationName = appNameOverride.get();
        if ((applicationName == null) || (applicationName.length() == 0)){
            try {
                InitialContext ic = new InitialContext();
                applicationName = (String) ic.lookup("java:app/AppName");
            } catch (Exception ex) {
                // Any lookup failure, including a ClassCastException when the bound value is not a
                // String, is wrapped so callers see one exception type.
                throw new PortabilityLayerException(ex);
            }
        }
        return applicationName;
    }

    @CodeSharingSafe("MutableStaticField")
    private static final ThreadLocal<String> appNameOverride = new ThreadLocal<String>();
    /**
     * Affects only the calling thread, and the value stays on that thread until it is set again;
     * null or "" brings back the JNDI lookup.
     */
    public static void setApplicationNameOverride(String appName) {
        appNameOverride.set(appName);
    }

    @Deprecated // Return Application instead.
    public ApplicationIdentifier getApplicationIdentifier() throws PortabilityLayerException {
        String appName = getApplicationName();
        // One name serves as both identifiers, and the third part is left null.
        return new ApplicationIdentifier(appName, appName, null);
    }

    public Application getApplication() throws PortabilityLayerException {
        // Resolved once, when getApplication is called, and captured by the anonymous Application,
        // so a later override on this thread does not change an object already returned.
        final String appName = getApplicationName();
        return
            new Application() {
                public String getApplicationId() {
                    return appName;
                }
                public String getApplicationName() {
                    return appName;
                }
                public String getDeploymentName() {
                    return appName;
                }
                public String getPartitionName() {
                    // GlassFish doesn't have partition.
                    return null;
                }
                public String getVersion() {
                    return null;
                }
            };
    }

    /**
     * Always the fixed default, whatever the admin instance is actually named.
     */
    public String getAdminServerName() throws PortabilityLayerException {
        return DEFAULT_ADMIN_SERVER_NAME;
    }

    public String getServerLogPath()  throws PortabilityLayerException {
        String serverDir =
            getSystemProperty(GF_SERVER_INSTANCE_PATH_VAR);
        // Example: an instance root of /gf/domains/domain1 gives /gf/domains/domain1/logs.
        return serverDir + File.separator + "logs";
    }

    public boolean isAdminServer() throws PortabilityLayerException {
        // True only when the instance name equals "server" exactly (case-sensitive).
        return getSystemProperty(GF_SERVER_NAME_VAR).equals(DEFAULT_ADMIN_SERVER_NAME);
    }

    /**
     * Both arguments are ignored; the result is always the current instance's config directory.
     */
    public String getServerConfigDirectory(String domainName, String serverName) throws PortabilityLayerException {
        return getServerConfigDirectory();
    }

    public String getDomainConfigDirectory() throws PortabilityLayerException {
        String domainRootDir =
            getSystemProperty(GF_DOMAIN_ROOT_PATH_VAR);
        String domainName = getDomainName();
        // Example: domains root /gf/domains and domain name domain1 give
        // /gf/domains/domain1/config.
        return domainRootDir + File.separator + domainName + File.separator + "config";
    }

    public String getServerConfigDirectory() throws PortabilityLayerException {
        String serverDir = getSystemProperty(GF_SERVER_INSTANCE_PATH_VAR);
        return serverDir + File.separator + "config";
    }

    public String getDomainName() throws PortabilityLayerException {
        // The Domain config bean is looked up in the default HK2 habitat; a null result falls back
        // to "domain1".
        Domain domain = Globals.getDefaultHabitat().getComponent(Domain.class);
        if (domain != null) {
            return domain.getName();
        }
        else {
            // If the default component cannot be retrieved then return a default name. Could be a test environment
            // where the habitat is not defined.
            return DEFAULT_DOMAIN_NAME;
        }
    }

    public PortConfig getPortConfig() throws PortabilityLayerException {
        // Unsupported on this platform; each unsupported call throws with message key JRF-10027.
        throw new PortabilityLayerException(JRFMessageBundleHelper.msg.getString("JRF-10027"));
    }

    public PortConfig getPortConfig(String serverId) throws PortabilityLayerException {
        throw new PortabilityLayerException(JRFMessageBundleHelper.msg.getString("JRF-10027"));
    }

    public String getCommonComponentsHome() throws PortabilityLayerException {
        throw new PortabilityLayerException(JRFMessageBundleHelper.msg.getString("JRF-10027"));
    }

    public boolean isExalogicOptimizationsEnabled() {
        return false;
    }

    /**
     * With a security manager, doPrivileged checks only this class's permissions for the read
     * rather than those of every caller on the stack.
     */
    private final String getSystemProperty(String propertyName) {
        if (System.getSecurityManager() == null) {
            return new GetPropertyAction(propertyName).run();
        } else {
            return AccessController.doPrivileged(new GetPropertyAction(propertyName));
        }
    }


}
