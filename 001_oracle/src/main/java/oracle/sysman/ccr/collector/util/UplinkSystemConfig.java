/*
 * Loads the system-wide ccr.properties settings as a lazily created singleton Config and derives
 * the service endpoint address from them. getInstance builds the Config once under a lock on the
 * UplinkSystemConfig Class object. reload and reloadExcludingProps replace it and clear the cached
 * endpoint, so the next getOCMServiceEndPoint call rebuilds the endpoint from the fresh settings.
 * The endpoint is resolved from the ocm.endpoint system property, then the ccr.endpoint setting,
 * then a built-in default, and is cached in a volatile field.
 */
package oracle.sysman.ccr.collector.util;

import HTTPClient.ParseException;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;

import oracle.sysman.ccr.common.Config;
import oracle.sysman.ccr.common.logging.Logger;
import oracle.sysman.ccr.netmgr.EndPointAddr;
import oracle.sysman.ccr.util.UplinkPath;

public class UplinkSystemConfig extends OCMConfig
{
   /**
    * Handed to OCMConfig as the override property name, alongside FILENAME.
    */
   private static final String OVERRIDE_PROPERTY = "CCR_SYSTEM_CONFIG";
   /**
    * The singleton Config, null until the first getInstance call and replaced by each reload.
    */
   private static Config m_instance = null;

   public final static String FILENAME = "ccr.properties";
   public final static String SYSPROP_ENDPOINT_OVERRIDE = "ocm.endpoint";
   public final static String DEFAULT_OCM_SERVICE_ENDPOINT = "https://ccr.oracle.com";
   public final static boolean DEFAULT_OCM_SERVICE_ENDPOINT_IS_REPEATER = false;

   /**
    * Built by getOCMServiceEndPoint and reset to null by reloadExcludingProps; volatile because
    * getOCMServiceEndPoint reads it without holding the lock.
    */
   private static volatile EndPointAddr s_endPointAddr = null;

   private static final Logger s_logger = Logger.getInstance( UplinkSystemConfig.uplinkSystemConfigClass == null ? (UplinkSystemConfig.uplinkSystemConfigClass = UplinkSystemConfig.classForName("oracle.sysman.ccr.collector.util.UplinkSystemConfig")) : UplinkSystemConfig.uplinkSystemConfigClass );

   public final static String LIVELINK_ENDPOINT_PROP         = "ccr.endpoint";
   public final static String LIVELINK_ENDPOINT_ISREPEATER_PROP = "ccr.endpoint.is_repeater";
   public final static String LIVELINK_CERTIFICATE_FILE_PROP = "certificate_file";
   public final static String REGISTRATION_METHOD            = "ccr.registration_mode";
   public final static String REGISTRATION_METHOD_CSI        = "csi";
   public final static String REGISTRATION_METHOD_EMAIL      = "email";
   public final static String REGISTRATION_METHOD_ANON       = "anon";
   public final static String LIVELINK_METALINK_EMAILID_PROP = "ccr.metalink_email.address";
   public final static String LIVELINK_METALINK_PWD_PROP     = "ccr.metalink_email.password";
   public final static String LIVELINK_METALINK_PWDSEED_PROP = "ccr.metalink_email.seed";
   public final static String LIVELINK_METALINK_PWDSEED_PROP_V2 = "ccr.metalink_email.seed.v2";
   public final static String LIVELINK_SUPPORTID_PROP        = "ccr.support_id";
   public final static String LIVELINK_METALINKID_PROP       = "ccr.metalink_id";
   public final static String LIVELINK_COUNTRYCODE_PROP      = "ccr.country_code";

   public final static String CCR_DERIVED                    = "ccr.derived";
   public final static String HOSTNAME_PROP                  = "oracle.sysman.ccr.hostname";
   public final static String PLATFORM_PROP                  = "os.name";
   public final static String LD_SHLIB_PROP                  = "SHLIB_VAR";
   public final static String PROXY_USER                     = "http.proxyUser";
   public final static String PROXY_PASSWORD                 = "http.proxyPassword";
   public final static String PROXY_HOST                     = "http.proxyHost";
   public final static String PROXY_PORT                     = "http.proxyPort";
   public final static String CCR_PROXY_PSWD_SEED            = "ccr.proxypswd.seed";
   public final static String CCR_PROXY_PSWD_SEED_V2         = "ccr.proxypswd.seed.v2";
   public final static String REGISTRATION_CIPHERTEXT        = "ccr.registration_ct";

   /**
    * Double-checked creation: the outer null test skips locking once the Config exists, and the
    * inner test stops two threads that both saw null from each building one. An IOException while
    * loading is rethrown unchecked as an IllegalStateException carrying the loader's message.
    */
   public static Config getInstance()
   {
      if ( m_instance == null )
      {
         // Locks on the UplinkSystemConfig Class object, the same monitor that
         // reloadExcludingProps and getOCMServiceEndPoint lock.
         synchronized ( uplinkSystemConfigClass == null ? (UplinkSystemConfig.uplinkSystemConfigClass = UplinkSystemConfig.classForName("oracle.sysman.ccr.collector.util.UplinkSystemConfig")) : UplinkSystemConfig.uplinkSystemConfigClass )
         {
            if ( m_instance == null )
            {
               try
               {
                  m_instance = new UplinkSystemConfig();
               }
               catch ( IOException e )
               {
                  throw new IllegalStateException( "Unable to load config properties (ccr.properties) " + e.getMessage() );
               }
            }
         }
      }

      return ( m_instance );
   }

   private UplinkSystemConfig()
      throws IOException
   {
      // An empty map, so reload starts from nothing excluded.
      this( new HashMap() );
   }

   private UplinkSystemConfig( HashMap props )
      throws IOException
   {
      // The props map and a flag that is true only when UplinkPath.isGCMode is false are passed to
      // OCMConfig, which does the loading.
      super( FILENAME, OVERRIDE_PROPERTY, props, ( !UplinkPath.isGCMode() ) );
   }

   public static void reload()
   {
      reloadExcludingProps( new HashMap() );
   }
   /**
    * Builds the new instance before touching any state. The endpoint cache is cleared only after
    * construction succeeds, so on an IOException the old Config and endpoint stay in place and an
    * IllegalStateException is thrown.
    */
   public static void reloadExcludingProps( HashMap props )
   {
      synchronized ( uplinkSystemConfigClass == null ? (UplinkSystemConfig.uplinkSystemConfigClass = UplinkSystemConfig.classForName("oracle.sysman.ccr.collector.util.UplinkSystemConfig")) : UplinkSystemConfig.uplinkSystemConfigClass )
      {
         try
         {
            m_instance = new UplinkSystemConfig( props );
            s_endPointAddr = null;
         }
         catch ( IOException e )
         {
            throw new IllegalStateException( "Unable to load config properties (ccr.properties) " + e.getMessage() );
         }
      }
   }

   /**
    * Resolves the endpoint once and caches it. The repeater flag comes from
    * ccr.endpoint.is_repeater through Boolean.valueOf, so any text other than a case-insensitive
    * "true" gives false. The flag is forced to false when the default URL is used. Example: with
    * no system property, no ccr.endpoint and is_repeater=true, the result is the default URL with
    * isRepeater false.
    */
   public static EndPointAddr getOCMServiceEndPoint()
      throws ParseException
   {
      boolean isRepeater = DEFAULT_OCM_SERVICE_ENDPOINT_IS_REPEATER;
      String strEndPoint = null;
      String strIsRepeater = null;

      if ( s_logger.isDebugEnabled() )
         s_logger.debug( "In UplinkSystemConfig." );

      // Reads the volatile field once into a local so the common path returns without locking.
      EndPointAddr endPointAddr = s_endPointAddr;
      if ( endPointAddr == null )
      {
         if ( s_logger.isDebugEnabled() )
            s_logger.debug( "s_endPointAddr is null" );

         synchronized ( uplinkSystemConfigClass == null ? (UplinkSystemConfig.uplinkSystemConfigClass = UplinkSystemConfig.classForName("oracle.sysman.ccr.collector.util.UplinkSystemConfig")) : UplinkSystemConfig.uplinkSystemConfigClass )
         {
            // Checked again under the lock, so concurrent first callers build only one
            // EndPointAddr.
            if ( s_endPointAddr == null )
            {
               if ( s_logger.isDebugEnabled() )
                  s_logger.debug( "s_strEndPoint is null" );

               Config cfg = UplinkSystemConfig.getInstance();
               strIsRepeater = cfg.getProperty( LIVELINK_ENDPOINT_ISREPEATER_PROP );

               if ( strIsRepeater != null )
                  isRepeater = Boolean.valueOf( strIsRepeater ).booleanValue();

               // A system property overrides the file, but the is_repeater value read above still
               // applies to it.
               if ( (strEndPoint = System.getProperty( SYSPROP_ENDPOINT_OVERRIDE )) == null )
               {
                  if ( s_logger.isDebugEnabled() )
                     s_logger.debug( "ocm.endpoint SysProp not defined. Looking for UplinkSystemConfig." );

                  strEndPoint = cfg.getProperty( LIVELINK_ENDPOINT_PROP );
                  if ( strEndPoint == null )
                  {
                     strEndPoint = DEFAULT_OCM_SERVICE_ENDPOINT;
                     isRepeater = false; // if an endpoint is not specified in the UplinkSystemConfig file, we will consider it to be a service
                                         //  and not a repeater by default.
                     if ( s_logger.isDebugEnabled() )
                        s_logger.debug( "Endpoint not specified in the configuration; setting isRepeater to false" );
                  }
               }

               if ( s_logger.isDebugEnabled() )
                  s_logger.debug( "Using UplinkSystemConfig: " + strEndPoint );

               if ( s_logger.isDebugEnabled() )
                  s_logger.debug( "Using UplinkSystemConfig isRepeater: " + strIsRepeater );

               // If this constructor throws ParseException, the field stays null and the next call
               // tries again.
               s_endPointAddr = new EndPointAddr( strEndPoint, isRepeater );
            }
            // Read inside the lock, so a thread that lost the race returns the address another
            // thread built.
            endPointAddr = s_endPointAddr;
         }
      }
      return( endPointAddr );
   }

   /**
    * Prints each property name in the loaded Config with its value, one key=value per line.
    */
   public static void main( String[] argv )
   {
      Config cfg = getInstance();
      Enumeration enu = cfg.getProperties().propertyNames();
      while ( enu.hasMoreElements() )
      {
         String key = (String ) enu.nextElement();
         System.out.println( key + "=" + cfg.getProperty( key ) );
      }
   }

   /**
    * Class object used by the logger and lock expressions, filled by classForName on first use.
    */
   static Class uplinkSystemConfigClass;

   /**
    * Turns a checked ClassNotFoundException into a NoClassDefFoundError so the lookup can sit
    * inside field initialisers and synchronized expressions.
    */
   static Class classForName(String className)
   {
      try
      {
         return Class.forName(className);
      }
      catch (ClassNotFoundException exception)
      {
         throw new NoClassDefFoundError(exception.getMessage());
      }
   }
}
