/*
 * Tells whether the os.name property starts with "Windows", and treats an unset property as
 * another platform.
 */
package oracle.javatools.util;

/**
 * Facts about the platform the program runs on.
 */
public final class PlatformUtils
{
    public static boolean isWindows()
    {
        return System.getProperty("os.name", "").startsWith("Windows");
    }
}
