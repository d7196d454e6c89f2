// Stand-in for oracle.sysman.oii.oiio.oiiol.OiiolTextLogger of the installer: its text log, over java.util.logging.
package oracle.sysman.oii.oiio.oiiol;

import java.util.logging.Level;
import java.util.logging.Logger;

public class OiiolTextLogger {
    public static final int LOG_INFO = 0;
    public static final int LOG_TRACE = 1;

    private static final Logger s_log = Logger.getLogger("oracle.sysman.oii");

    public static void appendText(String text) {
        appendText(text, LOG_INFO);
    }

    public static void appendText(String text, int level) {
        s_log.log(level == LOG_TRACE ? Level.FINE : Level.INFO, text);
    }

    public static void appendException(Exception e) {
        s_log.log(Level.WARNING, e.getMessage(), e);
    }
}
