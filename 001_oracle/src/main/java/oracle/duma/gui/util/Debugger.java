/*
 * Makes all debug printing depend on one flag.
 */
package oracle.duma.gui.util;

/**
 * Debug output of the DMU screens: printed to the standard output when the
 * system property <code>duma.debug</code> is true.
 */
public class Debugger
{
    /**
     * Read once when the class loads, so setting the property later has no effect; only the text
     * true, in any letter case, turns it on.
     */
    private static final boolean s_debug = Boolean.getBoolean("duma.debug");

    public static boolean isDebug()
    {
        return s_debug;
    }

    public static void debug(Object message)
    {
        if (s_debug)
            System.out.println(message);
    }
}
