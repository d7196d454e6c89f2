package oracle.adfinternal.share.mt;

import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * Helper class to check whether the ADF Multi tenancy feature
 * has been enabled.
 */
public final class MultiTenantHelper 
{
  private static final String ORACLE_MT_ENABLED = "oracle.isMTEnabled";
  /**
   * Read once at class load. Changing the system property later has no effect.
   */
  private static final boolean isOracleMTEnabled = initializeIsOracleMTEnabled();

  // No objects of this class should be instantiated
  private MultiTenantHelper() 
  {
    super();
  }

  public static final boolean isOracleMTEnabled() 
  {
    return isOracleMTEnabled;
  }

  /**
   * Initilizes isOracleMTEnabled by determining whether the 
   * ADF Multi tenancy feature has been enabled.
   * To enable, the JVM needs to be started with a jvm flag like:
   * -D"oracle.isMTEnabled"="true"
   * 
   * @return  whether the feature is enabled
   */
  private static boolean initializeIsOracleMTEnabled()
  {
    // Read inside doPrivileged so the lookup runs with this class's permissions when a security
    // manager is active.
    String value = AccessController.doPrivileged(new PrivilegedAction<String>()
      {
        @Override
        public String run()
        {
          return System.getProperty(ORACLE_MT_ENABLED);
        }
      }); 
    // An unset property, or any value other than "true" (case-insensitive), gives false.
    return Boolean.parseBoolean(value);
  }

}
