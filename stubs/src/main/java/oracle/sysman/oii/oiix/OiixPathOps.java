// Stand-in for oracle.sysman.oii.oiix.OiixPathOps of the installer: path forms (standard "/" form, native form, directories).
package oracle.sysman.oii.oiix;

import java.io.File;

public class OiixPathOps {
    /** The path with "/" separators. */
    public static String getStandardForm(String path) {
        return path == null ? null : path.replace('\\', '/');
    }

    /** The path with this platform's separators. */
    public static String getNativeForm(String path) {
        return path == null ? null : path.replace('/', File.separatorChar).replace('\\', File.separatorChar);
    }

    /** The standard form with a trailing "/". */
    public static String directorify(String path) {
        if (path == null)
            return null;
        path = getStandardForm(path);
        return path.endsWith("/") ? path : path + "/";
    }

    /** The native form with a trailing separator. */
    public static String directifyNativeWay(String path) {
        if (path == null)
            return null;
        path = getNativeForm(path);
        return path.endsWith(File.separator) ? path : path + File.separator;
    }

    public static String concatPath(String dir, String name) {
        return directorify(dir) + name;
    }
}
