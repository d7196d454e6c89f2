package oracle.sysman.ccr.ocmSDK.component;

import java.util.StringTokenizer;

import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

/**
 * The <code>ComponentVersion</code> object is used to specify the version
 * of a component.
 */
public class ComponentVersion
{
    private int m_nMajorVersion;
    private int m_nMinorVersion;
    private int m_nRelease;
    private int m_nPatchSetRelease;
    private int m_nBuildNumber;

    /**
     * There are five numeric groups in the order major, minor, release, patch set, build. This
     * pattern has no ^ or $ anchors, unlike the manifest pattern, so the groups come from the
     * first matching run within the input.
     */
    private static String VERSION_PATTERN = "(\\d+)\\.(\\d+)\\.(\\d+)\\.(\\d+)\\.(\\d+)";
    private static RE s_versionPattern;

    /**
     * The pattern is compiled once for the class. If it fails to compile, class loading fails.
     */
    static
    {
        try {
            s_versionPattern = new RE(VERSION_PATTERN);
        }
        catch (RESyntaxException ex)
        {
            String error = "Invalid Pattern " + VERSION_PATTERN;
            throw new RuntimeException(error);
        }
    }

    /**
     * These are group indices into VERSION_PATTERN and must follow its parenthesis order.
     */
    private static final int MAJOR_VERSION=1;
    private static final int MINOR_VERSION=2;
    private static final int RELEASE=3;
    private static final int PATCHSET=4;
    private static final int BUILD=5;
    
    /**
     * Create a version object with the specified version values.
     * @param nMajorVersion  Major version number
     * @param nMinorVersion  Minor version number
     * @param nRelease  Release number
     * @param nPatchSetRelease  Patch set release number
     * @param nBuildNumber  Build number
     */
    public ComponentVersion(int nMajorVersion, int nMinorVersion, 
                            int nRelease,
                            int nPatchSetRelease, 
                            int nBuildNumber)
    {
        init(nMajorVersion, nMinorVersion, nRelease, nPatchSetRelease, nBuildNumber);
    }

    /**
     * Create a ComponentVersion object from the complete version number
     * @param aMajorVersion aMajorVersion major component of version
     * @param aMinorVersion aMinorVersion minor component of version
     * @param aRelease major release number
     * @param aPatchSetRelease release specification - used by Oracle Patch Sets
     * @param aBuildNumber development build number for this component version
     * @exception InvalidComponentVersionException if the provided values are not valid.
     */
    public ComponentVersion(String aMajorVersion, String aMinorVersion,
                            String aRelease, String aPatchSetRelease,
                            String aBuildNumber)
        throws InvalidComponentVersionException
    {
        int majorVersion, minorVersion, release, patchSetRelease, buildNumber;
        
        try
        {
            // Digit runs outside the int range, for example "99999999999", fail here and are
            // reported as an invalid version.
            majorVersion = Integer.valueOf(aMajorVersion).intValue();
            minorVersion = Integer.valueOf(aMinorVersion).intValue();
            release = Integer.valueOf(aRelease).intValue();
            patchSetRelease = Integer.valueOf(aPatchSetRelease).intValue();
            buildNumber = Integer.valueOf(aBuildNumber).intValue();
        }
        catch (NumberFormatException e)
        {
            throw new InvalidComponentVersionException("Invalid version specification - ");
        }

        init(majorVersion, minorVersion, release, patchSetRelease, buildNumber);
    }

    /**
     * Return the version as a string (in the form ##.##.##.##.###).
     * @return the version as a string
     */
    public String toString()
    {
        // No padding is applied, and leading zeros in the input are lost: "01.2.3.4.5" prints as
        // "1.2.3.4.5".
        StringBuffer buf = new StringBuffer();

        buf.append(Integer.toString(m_nMajorVersion)).append(".");
        buf.append(Integer.toString(m_nMinorVersion)).append(".");
        buf.append(Integer.toString(m_nRelease)).append(".");
        buf.append(Integer.toString(m_nPatchSetRelease)).append(".");
        buf.append(Integer.toString(m_nBuildNumber));

        return buf.toString();
    }

    /**
     * Synchronized because the single shared RE holds the result of match() until getParen() reads
     * it. Without the lock, a concurrent call could overwrite the groups between those steps.
     */
    public synchronized static ComponentVersion valueOf(String version)
        throws InvalidComponentVersionException
    {
        if (!s_versionPattern.match(version))
            throw new InvalidComponentVersionException("Version was: " + version);

        /* The individual matching tokens of the version */
        String majorVerPart = s_versionPattern.getParen(MAJOR_VERSION);
        String minorVerPart = s_versionPattern.getParen(MINOR_VERSION);
        String releasePart = s_versionPattern.getParen(RELEASE);
        String patchSetVerPart = s_versionPattern.getParen(PATCHSET);
        String buildVerPart = s_versionPattern.getParen(BUILD);

        return new ComponentVersion(majorVerPart, minorVerPart, releasePart, patchSetVerPart, buildVerPart);
    }

    private void init(int nMajorVersion, int nMinorVersion,
                      int nRelease,
                      int nPatchSetRelease,
                      int nBuildNumber)
    {
        m_nMajorVersion = nMajorVersion;
        m_nMinorVersion = nMinorVersion;
        m_nRelease = nRelease;
        m_nPatchSetRelease= nPatchSetRelease;
        m_nBuildNumber = nBuildNumber;
    }

    /**
     * Compare <code>version1</code> with <code>version2</code>.
     * Rules are as follows:
     * 1. -1 if either value is null
     * 2. missing trailing tokens count as 0
     * 3. 9.9.9 < 10.0.0.0
     * @param version1 canonical version (can be null)
     * @param version2 canonical version (can be null)
     * @return 0 if both are equal, -1 if version1 less then version2
     * +1 if version1 greater then version2
     */
    public static int compare(String version1, String version2)
        throws InvalidComponentVersionException
    {
        //Edit and rules outlined in description
        if ((version1 == null) || (version2== null))
         return -1;

        StringTokenizer v1Tokens = new StringTokenizer(version1, ".");
        StringTokenizer v2Tokens = new StringTokenizer(version2, ".");

        int nTok1 = 0;
        int nTok2 = 0;

        while(v1Tokens.hasMoreTokens() || v2Tokens.hasMoreTokens())
        {
            try
            {
                if (v1Tokens.hasMoreTokens())
                    nTok1 = Integer.parseInt(v1Tokens.nextToken());
                else nTok1 = 0;

                if (v2Tokens.hasMoreTokens())
                    nTok2 = Integer.parseInt(v2Tokens.nextToken());
                else nTok2 = 0;
            }
            catch (NumberFormatException e)
            {
                throw new InvalidComponentVersionException("Invalid Version: " + e.getMessage());
            }

            // The first differing token decides the result, and later tokens are never read.
            if (nTok1 != nTok2)
            {
                if (nTok1 > nTok2)
                    return 1;
                else
                    return -1;  // only case left is version1 < version2
            }
        }

        return 0;
    }
}
