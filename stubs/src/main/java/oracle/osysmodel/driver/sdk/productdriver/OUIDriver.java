// Stand-in for the system model library of the cluster stack (another program).
package oracle.osysmodel.driver.sdk.productdriver;

/** Version comparison of the installer driver. */
public class OUIDriver {
    /** Compares dotted versions part by part as numbers: -1, 0 or 1; a missing part counts as 0. */
    public static int compareOPatchVersion(String v1, String v2) {
        String[] a = v1.trim().split("\\.");
        String[] b = v2.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? Long.parseLong(a[i]) : 0;
            long y = i < b.length ? Long.parseLong(b[i]) : 0;
            if (x != y)
                return x < y ? -1 : 1;
        }
        return 0;
    }
}
