// Stand-in for oracle.sysman.oii.oiix.OiixInstallUtil of the installer: facts of the platform it runs on.
package oracle.sysman.oii.oiix;

public class OiixInstallUtil {
    public static boolean isWindows() {
        return System.getProperty("os.name").startsWith("Windows");
    }
}
