/*
 * Gives one lazily built OCMConfig for test.properties, created on the first getInstance call
 * under a lock on the TestConfig class object.
 */
package oracle.sysman.ccr.collector.util;

import java.io.IOException;

import oracle.sysman.ccr.common.Config;

public class TestConfig extends OCMConfig
{
    private final static String FILENAME = "test.properties";

    private static Config m_instance = null;

    static Class testConfigClass;

    /**
     * Here a load failure reaches the caller as the checked IOException; m_instance then stays
     * null, so the next call tries again.
     */
    public static Config getInstance()
        throws IOException
    {
        if (m_instance == null)
        {
            Class c;
            if (testConfigClass == null)
            {
                c = classForName("oracle.sysman.ccr.collector.util.TestConfig");
                testConfigClass = c;
            }
            else
            {
                c = testConfigClass;
            }
            synchronized (c)
            {
                if (m_instance == null)
                {
                    // Only reached by the first thread to take the lock while m_instance is still
                    // null.
                    m_instance = new TestConfig();
                }
            }
        }

        return m_instance;
    }

    private TestConfig()
        throws IOException
    {
        super(FILENAME, null);
    }

    /**
     * Turns a missing class into NoClassDefFoundError so callers need no catch.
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
