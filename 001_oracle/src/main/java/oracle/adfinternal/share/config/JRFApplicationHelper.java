/*
 * Builds the MDS instance application name from the platform's application identifier: the trimmed
 * application name, followed by "#" and the trimmed version when a version is present. It returns
 * null when the name is missing or blank. Each call creates a new support factory to obtain the
 * identifier, and logs every identifier field at FINE level before building the name.
 */
package oracle.adfinternal.share.config;

import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.adf.share.platform.AdfServerPlatformSupport;
import oracle.adf.share.platform.AdfServerPlatformSupportFactory;
import oracle.jrf.ApplicationIdentifier;
import oracle.jrf.PortabilityLayerException;

public class JRFApplicationHelper {
    private static final Logger logger =
        Logger.getLogger(JRFApplicationHelper.class.getName());

    /**
     * Only static members exist, so instances are never created.
     */
    private JRFApplicationHelper() {
    }

    public static String getMDSInstanceAppName() throws PortabilityLayerException {

        AdfServerPlatformSupportFactory factory;
        AdfServerPlatformSupport inst;
        
        factory = new AdfServerPlatformSupportFactory();
        inst = factory.getSupportInstance();
        ApplicationIdentifier id = inst.getApplicationIdentifier();
        
        if (logger.isLoggable(Level.FINE)) {
            logger.fine("ApplicationIdentifier=[" + 
                        "applicationName=" + id.getApplicationName() + 
                        ", deploymentName=" + id.getDeploymentName() + 
                        ", displayName=" + id.getDisplayName() + 
                        ", partitionName=" + id.getPartitionName() + 
                        ", runtimeName=" + id.getRuntimeName()  + 
                        ", version=" + id.getVersion() +
                        "]");
        } 

        // Trimming first means a name made only of spaces, such as "   ", ends up empty and is
        // treated as absent.
        String appName = id.getApplicationName();
        if (appName != null) {
            appName = appName.trim();
        }

        if ((appName != null) && appName.length() > 0) {
            // Add version to mds instance appname
            String version = id.getVersion(); 
            if ((version != null) && (version.length() > 0)) {
                // For example, name " MyApp " with version "1.0" gives "MyApp#1.0".
                return appName + "#" + version.trim();
            } else {
                return appName;
            }
        }
        
        // Reached when the name is null or blank after trimming, regardless of the version.
        return null;
    }
}
