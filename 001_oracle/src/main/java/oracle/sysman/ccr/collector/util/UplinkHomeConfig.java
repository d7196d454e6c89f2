/*
 * Provides one lazily built OCMConfig for collector.properties and caches whether the collector
 * runs disconnected. getInstance builds the instance once, while reload always replaces it and
 * clears the cached flag so the next query reads the new file. isDisconnected and setConnected
 * both call initializeDisconnectedState first, which derives the flag from ccr.disconnected.
 * setConnected then changes only the in-memory flag. Each lazy step locks on the UplinkHomeConfig
 * class object, loaded through classForName and kept in uplinkHomeConfigClass.
 */
package oracle.sysman.ccr.collector.util;

import java.io.IOException;
import java.util.Enumeration;

import oracle.sysman.ccr.common.Config;

/**
 * Class for accessing Collector home-scoped configuration properties
 */
public class UplinkHomeConfig extends OCMConfig
{
    /**
     * Passed to OCMConfig alongside the file name; its handling lives in OCMConfig.
     */
    public final static String OVERRIDE_PROPERTY = "CCR_CONFIG";
    public final static String FILENAME = "collector.properties";

    private static Config   m_instance              = null;
    /**
     * Null means not yet derived; reload resets it to null and initializeDisconnectedState fills
     * it in from the current instance.
     */
    private static Boolean  OCM_DISCONNECTED_STATE  = null;

    public final static String   ORACLE_HOME_PROP         = "ORACLE_HOME";
    public final static String   ORACLE_CONFIG_HOME_PROP  = "ORACLE_CONFIG_HOME";
    public final static String   CCR_CONFIG_HOME_PROP     = "CCR_CONFIG_HOME";

    public final static String   FULL_PATH_PROP           = "FULL_PATH";
    public final static String   PERLBIN_PROP             = "perlBin";
    public final static String   SCRIPTSDIR_PROP          = "scriptsDir";
    public final static String   GENTEMPLATE_PROP         = "generateTemplate";
    public final static String   AUTOUPDATE_ENABLED       = "ccr.autoupdate";
    public final static String   DEV_FAIL_ON_1ST_ERROR    = "ccr.fail_on_error";
    public final static String   CONNECTION_TIMEOUT_PROP  = "ccr.netmgr.timeout.connect";
    public final static String   READ_TIMEOUT_PROP        = "ccr.netmgr.timeout.read";
    public final static String   REGISTER_TIMEOUT_PROP    = "ccr.netmgr.timeout.register";
    public final static String   PROCESS_TIMEOUT_PROP     = "ccr.process.timeout";
    public final static String   AGREEMENT_SIGNER_PROP     = "ccr.agreement_signer";
    public final static String   COLLECTOR_LOG_FILE       = "log4j.appender.Rolling.File";
    /**
     * Read by initializeDisconnectedState with a default of "false" when the key is absent.
     */
    public final static String   LIVELINK_DISCONNECTED_PROP = "ccr.disconnected";
    public final static String   DOWNLOAD_DESTINATION      = "ccr.download_dest";
    public final static String   OCHECK_MAXTARGETEVALTIMEOUT = "ocheck.maxtargetevaltimeout";
    public final static String   OCHECK_DISABLED = "diagcheck.disable";

    static Class uplinkHomeConfigClass;

    public static Config getInstance()
    {
        if (m_instance == null)
        {
            Class c;
            if (uplinkHomeConfigClass == null)
            {
                c = classForName("oracle.sysman.ccr.collector.util.UplinkHomeConfig");
                uplinkHomeConfigClass = c;
            }
            else
            {
                c = uplinkHomeConfigClass;
            }
            synchronized (c)
            {
                // Rechecked under the lock so two threads that both saw null build only one
                // instance.
                if (m_instance == null)
                {
                    try
                    {
                        m_instance = new UplinkHomeConfig();
                    }
                    catch (IOException e)
                    {
                        // An unreadable file becomes an unchecked exception naming
                        // collector.properties; m_instance stays null so a later call retries.
                        throw new IllegalStateException(
                            "Unable to load config properties (" + FILENAME + ") " +
                            e.getMessage()
                        );
                    }
                }
            }
        }

        return m_instance;
    }

    private UplinkHomeConfig()
        throws IOException
    {
        super(FILENAME, OVERRIDE_PROPERTY);
    }

    /**
     * Reload the collector.properties file.
     */
    public static void reload()
    {
        // Resolves the lock object the same way as getInstance, so reload and lazy creation
        // serialize on one monitor.
        Class c;
        if (uplinkHomeConfigClass == null)
        {
            c = classForName("oracle.sysman.ccr.collector.util.UplinkHomeConfig");
            uplinkHomeConfigClass = c;
        }
        else
        {
            c = uplinkHomeConfigClass;
        }
        synchronized (c)
        {
                try
                {
                    // Replaces the instance even when one exists; if loading throws, the old
                    // instance and cached flag stay as they were, since the flag is cleared only
                    // after a successful load.
                    m_instance = new UplinkHomeConfig();
                    // Clearing the flag makes the next isDisconnected read ccr.disconnected from
                    // the reloaded file instead of returning the old cached answer.
                    OCM_DISCONNECTED_STATE = null; // reset cached disconnected state
                }
                catch (IOException e)
                {
                    throw new IllegalStateException(
                        "Unable to load config properties (" + FILENAME + ") " +
                        e.getMessage()
                    );
                }
        }
    }

    /**
     * For testing.
     */
    public static void main(String[] args)
    {
        // Prints every property as key=value, loading the file first if needed.
        Config p = getInstance();
        for (Enumeration e = p.getProperties().propertyNames(); e.hasMoreElements(); )
        {
            String key = (String) e.nextElement();
            System.out.println(key + "=" + p.getProperty(key));
        }
    }

    public static boolean isDisconnected()
    {
        initializeDisconnectedState();
        // Example: ccr.disconnected=TRUE yields true; a missing key or the value "yes" yields
        // false.
        return OCM_DISCONNECTED_STATE.booleanValue();
    }

    public static void setConnected()
    {
        initializeDisconnectedState();
        // Only a true flag is replaced; the property file is untouched, so a later reload brings
        // back whatever the file says.
        if (OCM_DISCONNECTED_STATE.booleanValue()) OCM_DISCONNECTED_STATE = new Boolean(false);
    }

    private static void initializeDisconnectedState()
    {
        if (OCM_DISCONNECTED_STATE == null)
        {
            Class c;
            if (uplinkHomeConfigClass == null)
            {
                c = classForName("oracle.sysman.ccr.collector.util.UplinkHomeConfig");
                uplinkHomeConfigClass = c;
            }
            else
            {
                c = uplinkHomeConfigClass;
            }
            synchronized (c)
            {
                if (OCM_DISCONNECTED_STATE == null)
                {
                    // getInstance locks the same Class object while this lock is held, which works
                    // because Java monitors are reentrant; the comparison ignores case.
                    if (getInstance().getProperty(LIVELINK_DISCONNECTED_PROP, "false").equalsIgnoreCase("true"))
                    {
                        OCM_DISCONNECTED_STATE = new Boolean(true);
                    }
                    else
                    {
                        OCM_DISCONNECTED_STATE = new Boolean(false);
                    }
                }
            }
        }
    }


  /**
   * Turns a missing class into NoClassDefFoundError so the lazy-init code needs no catch block.
   */
  static Class classForName(String className)

   {
       try
       {
           return Class.forName(className);
       }
       catch (ClassNotFoundException nfe)
       {
           // we should always have the class
           throw new NoClassDefFoundError(nfe.getMessage());
       }
   }

}
