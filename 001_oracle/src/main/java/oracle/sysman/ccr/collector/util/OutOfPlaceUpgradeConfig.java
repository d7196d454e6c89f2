/*
 * Holds one lazily built Config for the out of place upgrade properties, loaded from a file whose
 * path the first caller supplies. getInstance splits that path into a file name and parent
 * directory. It passes them to Config together with the fixed override property name, giving no
 * default directory. Later calls return the first instance and ignore their path argument.
 */
package oracle.sysman.ccr.collector.util;

import java.io.File;
import java.io.IOException;

import oracle.sysman.ccr.common.Config;

public class OutOfPlaceUpgradeConfig extends Config
{
    private static Config m_instance = null;

    static Class uplinkHomeConfigClass;

    private OutOfPlaceUpgradeConfig(String name, String dir)
            throws IOException
    {
        // the override property is fixed for the out of place upgrade information
        super(name, null, dir, "OUT_OF_PLACE_UPGRADE_INFO");
    }

    public static Config getInstance(String path)
    {
        if (m_instance == null)
        {
            Class c;
            if (uplinkHomeConfigClass == null)
            {
                c = classForName("oracle.sysman.ccr.collector.util.UplinkHomeConfig");
                uplinkHomeConfigClass = c;
            }
            else
            {
                c = uplinkHomeConfigClass;
            }
            synchronized (c)
            {
                if (m_instance == null)
                {
                    try
                    {
                        File f = new File (path);
                        // A bare name such as "up.properties" has no parent, so the directory
                        // passed is null.
                        m_instance = new OutOfPlaceUpgradeConfig(f.getName(), f.getParent());
                    }
                    catch (IOException e)
                    {
                        // Load failures become an IllegalStateException naming the requested path;
                        // m_instance stays null so the next call retries.
                        throw new IllegalStateException(
                            "Unable to load config properties (" + path + ") " +
                            e.getMessage()
                        );
                    }
                }
            }
        }

        return m_instance;
    }

  static Class classForName(String className)
  {
      try
      {
          return Class.forName(className);
      }
      catch (ClassNotFoundException nfe)
      {
          // we should always have the class
          throw new NoClassDefFoundError(nfe.getMessage());
      }
  }

}
