package oracle.ide.boot;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps extension ids to the compiled classes directory of their module output.
 * Each registered file holds the extension id on its first line; the classes
 * directory is the "classes" directory next to that file.
 */
public final class IsolatedExtensionsModuleOutputProcessor
{
    private static final Map<String, File> m_extensionIds2moduleOutputDirectory =
        new HashMap<String, File>();
    
    /**
     * The first line is used as the id as read. An empty file gives a null id. Registering the
     * same id again replaces the directory. A read failure prints a stack trace and registers
     * nothing.
     */
    public static void readAndRegisterIsolatedExtension(final File f)
    {
        assert f.exists();
        // The classes directory is not checked for existence.
        final File classesDirectory = new File(f.getParentFile(), "classes/");
        try (BufferedReader bufferedReader =
                    new BufferedReader(new FileReader(f)))
        {
            final String extensionId = bufferedReader.readLine();
            m_extensionIds2moduleOutputDirectory.put(extensionId, classesDirectory);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
    
    public static boolean hasModularBuildDirectory(final String extensionId)
    {
        return m_extensionIds2moduleOutputDirectory.containsKey(extensionId);
    }
    
    public static File getModularBuildDirectory(String extensionId)
    {
        return m_extensionIds2moduleOutputDirectory.get(extensionId);
    }

}
