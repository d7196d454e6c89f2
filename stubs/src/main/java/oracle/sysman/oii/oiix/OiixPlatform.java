// Stand-in for oracle.sysman.oii.oiix.OiixPlatform of the installer: the platform ID of this machine.
package oracle.sysman.oii.oiix;

public class OiixPlatform {
    public static final int OTHER = 0, LINUX = 1, WINDOWS = 2, SOLARIS = 3, AIX = 4, HPUX = 5, MACOS = 6;

    public static int getCurrentPlatform() {
        String os = System.getProperty("os.name").toLowerCase();
        if (os.startsWith("linux"))
            return LINUX;
        if (os.startsWith("windows"))
            return WINDOWS;
        if (os.startsWith("sunos") || os.startsWith("solaris"))
            return SOLARIS;
        if (os.startsWith("aix"))
            return AIX;
        if (os.startsWith("hp-ux"))
            return HPUX;
        return os.startsWith("mac") ? MACOS : OTHER;
    }
}
