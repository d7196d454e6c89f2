/*
 * Decides whether a stored schema version is older than the program's version. Both are split on
 * dots and compared part by part, from left to right, as numbers.
 */
package oracle.dbtools.common.install;

import java.io.File;

import oracle.dbtools.common.app.Version;

/**
 * Whether a schema must be upgraded to serve the program: when its version is older than the
 * program's, compared number by number ({@code 3.0.9} is older than {@code 3.0.10}).
 */
public final class UpgradeVersions {
    public static boolean isUpgradeRequired(File war, String schemaVersion) {
        // True only when the schema is strictly older; an equal or newer schema needs no upgrade.
        return compare(schemaVersion, Version.INSTANCE.getVersion()) < 0;
    }

    /**
     * Missing parts count as 0, so "3.0" equals "3.0.0". For "3.0.9" against "3.0.10", the compare
     * stops at the third part, where 9 < 10, and answers negative. A null argument throws
     * NullPointerException at trim.
     */
    static int compare(String a, String b) {
        String[] x = a.trim().split("[.]");
        String[] y = b.trim().split("[.]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? number(x[i]) : 0;
            long q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }

    private static long number(String part) {
        // Everything from the first non-digit onward is dropped, so "10-beta" reads as 10 and a
        // part starting with a letter, such as "rc1", reads as 0. More digits than a long can hold
        // make parseLong throw NumberFormatException.
        String digits = part.replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
