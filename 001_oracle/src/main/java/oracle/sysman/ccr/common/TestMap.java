package oracle.sysman.ccr.common;

import java.util.HashMap;
import java.util.StringTokenizer;

import oracle.sysman.ccr.common.logging.Logger;

/**
 * Holds the test modes switched on for one class. They are read from "ocm.test." followed by the
 * class name, e.g. "ocm.test.a.B" for class a.B.
 */
public class TestMap {
    public static int TEST_UNDEFINED = -1;  //Test not in effect

    public static final String TEST_ROOT = "ocm.test.";
    private final Logger       s_logger            = Logger.getInstance(TestMap.class);

    private HashMap            m_testMap           = null;

    public TestMap(Class masterTestClass, Config primaryConfig) {
        String testResourceName = masterTestClass.getName();

        m_testMap = null;

        String testResourceValue = null;

        // A null config is allowed; in that case no test map is loaded.
        if (primaryConfig == null)
            return;

        testResourceValue = primaryConfig.getProperty(TEST_ROOT + testResourceName);

        // The Config value takes precedence. The JVM system property is read only when the Config
        // has no entry.
        if (testResourceValue == null) {
            testResourceValue = System.getProperty(TEST_ROOT + testResourceName);
        }

        if (testResourceValue != null) {
            // Class Under Test. We have something to do.

            testResourceValue = testResourceValue.trim();
        }

        // A blank or missing value leaves the map null, so isUnderTest always returns false.
        if ((testResourceValue != null) && (testResourceValue.length() > 0)) {
            m_testMap = new HashMap();

            // Prepare a clean test map. All entries are noted as unassigned.

            if (s_logger.isDebugEnabled())
                s_logger.debug("Loading test resources for " + testResourceName);

            // Modes are separated by spaces or commas: " x, y " gives x and y, and a repeated mode
            // collapses into one key.
            StringTokenizer   st = new StringTokenizer(testResourceValue, " ,");

           
            while (st.hasMoreElements()) {
                String key = (String) st.nextElement();

                // Only the presence of the key matters; the value is unused.

                m_testMap.put(key, null);

                if (s_logger.isDebugEnabled())
                    s_logger.debug("Loaded testMode -> " + key);
            }

            if (s_logger.isDebugEnabled())
                s_logger.debug("Loading of test resources for " + testResourceName + " complete.");
        }

        return;

    }

    public boolean isUnderTest(String resourceName) {
        if (m_testMap == null)
            return false;

        // Matching is exact and case sensitive.
        if (m_testMap.containsKey(resourceName))
            return true;

        return false;
    }

}
