// Stand-in for oracle.sysman.oii.oiix.OiixUtil of the installer: null, empty and equality checks.
package oracle.sysman.oii.oiix;

import java.util.Collection;
import java.util.Map;

public class OiixUtil {
    public static boolean isNull(Object o) {
        return o == null;
    }

    public static boolean isEmpty(Object[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isEmpty(Collection c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map m) {
        return m == null || m.isEmpty();
    }

    /** Null, empty, or (when trim is set) only white space. */
    public static boolean isNullOrBlank(String s, boolean trim) {
        return s == null || (trim ? s.trim() : s).length() == 0;
    }

    public static boolean equals(String a, String b, boolean ignoreCase) {
        if (a == null || b == null)
            return a == b;
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }
}
