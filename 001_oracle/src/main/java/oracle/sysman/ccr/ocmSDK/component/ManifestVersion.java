package oracle.sysman.ccr.ocmSDK.component;

import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

/**
 * Manifest format version of exactly "major.minor", compared numerically.
 */
class ManifestVersion
{
    /** Constant signifying version1 is equal to version2 */
    public final static int EQUAL = 0;
    /** Constant signifying version1 is less than version2 */
    public final static int LESS_THAN = -1;
    /** Constant signifying version1 is greater than version2 */
    public final static int GREATER_THAN = 1;

    /** Global static of supported manifest version 1.0 */
    public static ManifestVersion CCR_MANIFEST_VER_1_0 = null;
    /** Global static of supported manifest version 1.1 */
    public static ManifestVersion CCR_MANIFEST_VER_1_1 = null;

    private static RE s_versionPattern = null;

    private int m_nMajorVer=-1;
    private int m_nMinorVer=-1;

    static
    {
        try
        {
            // Anchored, so "1", "1.0.0" or " 1.0" are rejected. The pattern must be built before
            // the two constants, because the constructor matches against it.
            s_versionPattern = new RE("^(\\d+)\\.(\\d+)$");
            CCR_MANIFEST_VER_1_0 = new ManifestVersion("1.0");
            CCR_MANIFEST_VER_1_1 = new ManifestVersion("1.1");
        }
        catch (RESyntaxException re) { }
        catch (InvalidComponentException ice) { }
    }

    /**
     * Create a ManifestVersion object for a provided version string.
     * The version string must be a string of the form "major.minor" otherwise
     * an <code>InvalidComponentException</code> will be thrown.
     *
     * <p>
     * A valid major version is a number "major"
     * that is greater than or equal to zero.
     *
     * <p>
     * A valid minor version is a number "minor" that
     * is greater than or equal to zero.
     *
     * <p>
     * For all valid versions, the version is always "major.minor".
     *
     * @param   version the version string to parse for the new <CODE>Version</CODE>.
     */
    ManifestVersion(String version)
        throws InvalidComponentException
    {
        // Locks the class because the single shared RE keeps match state between match() and
        // getParen().
        synchronized(ManifestVersion.class) {

            if (!s_versionPattern.match(version))
            {
                throw new InvalidComponentException("Oracle Configuration Manager Component package manifest version (" + version + ") is invalid.");
            }

            String majorPart = s_versionPattern.getParen(1);
            String minorPart = s_versionPattern.getParen(2);

            // Digit runs beyond the int range throw NumberFormatException here rather than
            // InvalidComponentException.
            m_nMajorVer = Integer.parseInt(majorPart);
            m_nMinorVer = Integer.parseInt(minorPart);
        }
    }

    /**
     * Compare <code>v</code> with <code>this</code>.
     *
     * <p><STRONG>Comparison rules:</STRONG>
     * <BR>(1) Major value is compared.
     * <BR>(2) Minor value is compared.
     *
     * @param   v version to compare against.
     * @return <code>EQUAL</code>, if the major and minor version are equal,
     *                  or
     *         <code>LESS_THAN</code>, if <code> this version</code> is less than version <code>v</code>,
     *                  or
     *         <code>GREATER_THAN</code>, if <code> this version </code> is greater than version <code>v</code>.
     */
    public int compare(ManifestVersion v)
    {
        // The major part decides, and the minor part only breaks ties. Both are numeric, so "2.0"
        // is greater than "1.9" and "1.2" is less than "1.10".
        int majorCompare = compare(getMajorVersion(), v.getMajorVersion());
        int minorCompare = compare(getMinorVersion(), v.getMinorVersion());

        if (majorCompare == EQUAL && minorCompare == EQUAL)
        {
            return EQUAL;
        }

        return (majorCompare != EQUAL ? majorCompare : minorCompare);
    }

    /**
     * Compares two version values.
     *
     * @param   versionValue1   the first value to compare.
     * @param   versionValue2   the second value to compare.
     * @return <code>LESS_THAN</code>, if versionValue1 is less than versionValue2;
     *         <code>EQUAL</code>, if versionValue1 equals versionValue2; or
     *         <code>GREATER_THAN</code>, if versionValue1 is greater than versionValue2.
     */
    private int compare(int versionValue1, int versionValue2)
    {

        if (versionValue1 < versionValue2)
            return LESS_THAN;
        if (versionValue1 == versionValue2)
            return EQUAL;
        return GREATER_THAN;
    }

    /**
     * Returns the major version value.
     * @return the major version value
     */
    private int getMajorVersion()
    {
        return m_nMajorVer;
    }

    /**
     * Returns the minor version value.
     * @return the minor version value
     */
    private int getMinorVersion()
    {
        return m_nMinorVer;
    }
}
