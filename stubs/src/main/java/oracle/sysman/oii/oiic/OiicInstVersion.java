// Stand-in for oracle.sysman.oii.oiic.OiicInstVersion of the installer: the version of the running installer.
package oracle.sysman.oii.oiic;

import oracle.sysman.oii.oiii.OiiiVersion;

public class OiicInstVersion {
    /** -Doracle.installer.version, 12.2.0.1.0 when not set. */
    public static OiiiVersion getInstallerVersion() {
        return new OiiiVersion(System.getProperty("oracle.installer.version", "12.2.0.1.0"));
    }
}
