/*
 * Provides one lazily built Config for the agent properties file emd.properties. Its default
 * location and user override location depend on the CCR_CONFIG_HOME system property, which the
 * static block reads at class load. So the paths handed to Config are fixed before any getInstance
 * call. getInstance creates the single instance under a lock on the class object and turns a load
 * failure into an IllegalStateException. Static helpers cache the state and CCR root directories
 * from system properties and hold an agent seed that callers set and read.
 */
package oracle.sysman.ccr.collector.util;

import java.io.IOException;
import java.util.Enumeration;

import oracle.sysman.ccr.common.Config;
import oracle.sysman.ccr.util.FileSpec;
import oracle.sysman.ccr.util.UplinkPath;

public class AgentConfig extends Config
{
    /**
     * Passed to Config as the last constructor argument; how it is used is decided inside Config.
     */
    private final static String OVERRIDE_PROPERTY = "CCR_AGENT_CONFIG";

    /**
     * Starts as the bare agent config path and is prefixed with the state directory in the static
     * block when CCR_CONFIG_HOME is non-blank.
     */
    private static String DEFAULT_PATH = null;

    private static Config m_instance = null;
    private static String m_rootStateDir    = null;
    private static String m_rootConfigDir   = null;
    private static String m_agentSeed       = null;
    /**
     * Stays null unless CCR_CONFIG_HOME is non-blank after trimming; then it is the state
     * directory joined with the config path.
     */
    static String USER_OVERRIDE_PATH = null;

    static Class agentConfigClass;

    final static String FILENAME = "emd.properties";

    public final static String EMDURL_PROP = "EMD_URL";

    static
    {
        DEFAULT_PATH = UplinkPath.AGENT_CONFIG_PATH;

        // getRootStateDir caches the raw property value and only this local copy is trimmed, so a
        // value of blanks leaves both paths at their defaults.
        String stateDir = getRootStateDir();
        if (stateDir != null)
        {
            stateDir = stateDir.trim();

            if (stateDir.length() != 0)
            {
                DEFAULT_PATH = FileSpec.catfile(new String[] {stateDir, UplinkPath.AGENT_CONFIG_PATH});
                USER_OVERRIDE_PATH = FileSpec.catfile(new String[] {stateDir, UplinkPath.CONFIG_PATH});
            }
        }
    }

    public static Config getInstance()
    {
        // The unlocked check avoids locking once the instance exists; the second check inside the
        // lock stops two threads that both saw null from each building one.
        if (m_instance == null)
        {
            Class c;
            if (agentConfigClass == null)
            {
                // The Class object is cached and used as the lock; classForName turns a missing
                // class into NoClassDefFoundError.
                c = classForName("oracle.sysman.ccr.collector.util.AgentConfig");
                agentConfigClass = c;
            }
            else
            {
                c = agentConfigClass;
            }
            synchronized (c)
            {
                if (m_instance == null)
                {
                    try
                    {
                        m_instance = new AgentConfig();
                    }
                    catch (IOException e)
                    {
                        // A load failure surfaces as an unchecked exception naming emd.properties,
                        // and m_instance stays null so a later call tries again.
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

    private AgentConfig()
        throws IOException
    {
        super(FILENAME, DEFAULT_PATH, USER_OVERRIDE_PATH, OVERRIDE_PROPERTY);
    }

    public static String getRootStateDir()
    {
        // A null result is not cached, so while CCR_CONFIG_HOME is unset each call reads the
        // property again; once non-null, later changes to the property are ignored.
        if (m_rootStateDir != null) return m_rootStateDir;

        m_rootStateDir = System.getProperty("CCR_CONFIG_HOME");

        return m_rootStateDir;
    }

    public static String getCCRRootConfigDir()
    {
        if (m_rootConfigDir != null) return m_rootConfigDir;

        m_rootConfigDir = System.getProperty("CCR_HOME");

        // Without CCR_HOME the directory comes from the ORACLE_HOME system property joined with
        // the live link path, and that result is cached too.
        if (m_rootConfigDir == null)
        {
            m_rootConfigDir = FileSpec.catfile(new String[] {
                System.getProperty("ORACLE_HOME"),
                UplinkPath.LIVE_LINK_PATH
            });
        }

        return m_rootConfigDir;
    }

    public static void setAgentSeed(String seed)
    {
        // Plain static holder with no locking; getAgentSeed returns null until this has been
        // called.
        m_agentSeed = seed;
    }

    public static String getAgentSeed()
    {
        return m_agentSeed;
    }

    /**
     * For testing - just prints the instance properties to stdout.
     */
    public static void main(String[] args)
    {
        // Prints each property name with its value as key=value, loading the file first if needed.
        Config p = getInstance();
        for (Enumeration e = p.getProperties().propertyNames(); e.hasMoreElements(); )
        {
            String key = (String) e.nextElement();
            System.out.println(key + "=" + p.getProperty(key));
        }
    }
    /**
     * Turns the checked ClassNotFoundException into an error so the singleton code needs no catch
     * block.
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
