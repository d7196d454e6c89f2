/*
 * Builds path names with java.io.File's separator character, so the same call works on every
 * platform.
 */
package oracle.sysman.ccr.util;

import java.io.File;

/** File name helpers of the collector. */
public class FileSpec {
    /** Joins the parts with the platform's separator; null or empty parts are skipped. */
    public static String catfile(String[] parts) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < parts.length; i++) {
            // Null and empty parts are skipped, so optional parts can be passed without producing
            // doubled separators.
            if (parts[i] == null || parts[i].length() == 0)
                continue;
            // A separator is added only when the text so far does not already end in one. For
            // example, {"/opt", "", "ccr"} gives "/opt/ccr" on Unix, and {"a/", "b"} gives "a/b".
            if (sb.length() > 0 && sb.charAt(sb.length() - 1) != File.separatorChar)
                sb.append(File.separatorChar);
            sb.append(parts[i]);
        }
        return sb.toString();
    }
}
