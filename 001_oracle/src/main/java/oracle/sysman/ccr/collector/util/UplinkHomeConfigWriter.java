package oracle.sysman.ccr.collector.util;

import java.util.Properties;

import oracle.sysman.ccr.common.ConfigWriter;
import oracle.sysman.ccr.common.FileReadException;
import oracle.sysman.ccr.common.FileWriteException;
import oracle.sysman.ccr.util.FileSpec;

/* Class extending ConfigWriter used in setting and persisting home configuration properties
 */
public class UplinkHomeConfigWriter extends ConfigWriter
{

    /**
     * Only the properties from CCR_CONFIG_HOME/config/collector.properties plus changes made here.
     * This set, not the merged config, is what persistProperties writes.
     */
    private Properties m_homeUserProps = null;
    private static ConfigWriter m_instance = null;
    static Class uplinkSystemConfigClass;

    private UplinkHomeConfigWriter()
            throws FileReadException
    {
        super(UplinkHomeConfig.getInstance());
        this.m_homeUserProps = loadProperties(
                FileSpec.catfile(new String[] {System.getProperty("CCR_CONFIG_HOME"), "config"}),
                UplinkHomeConfig.FILENAME);
    }

    /**
     * UplinkHomeConfig must be reloaded first so that getInstance hands the fresh instance to the
     * base class. m_homeUserProps is left as is.
     */
    protected void reloadConfigInstance()
    {
        UplinkHomeConfig.reload();
        super.reload(UplinkHomeConfig.getInstance());
    }

    /* Static method returning the UplinkHomeConfigWriter singleton object
     * @return UplinkHomeConfigWriter singleton object for home config properties
     * @throws FileReadException
     */
    public static ConfigWriter getInstance()
            throws FileReadException
    {
        if (m_instance == null)
        {
            Class c;
            if (uplinkSystemConfigClass == null)
            {
                c = classForName("oracle.sysman.ccr.collector.util.UplinkSystemConfig");
                uplinkSystemConfigClass = c;
            }
            else
            {
                c = uplinkSystemConfigClass;
            }
            // Locks the UplinkSystemConfig class object, which Class.forName loads and initialises
            // if needed.
            synchronized (c)
            {
                if (m_instance == null)
                {
                    m_instance = new UplinkHomeConfigWriter();
                }
            }
        }
        return m_instance;
    }


    /* Wrapper method for extending setProperty so that properties being set are automatically added to the
     * home Properties list, which is what is later persisted.
     * @param name Property name
     * @param value Property value
     */
    public void setProperty(String name, String value)
    {
        // The home copy is updated only when the base setProperty returns true.
        if(super.setProperty(name, value, false))
        {
            this.m_homeUserProps.setProperty(name, value);
        }
    }

    /* Wrapper method for extending remove so that properties being removed are also removed from the
     * home Properties list, which is what is later persisted.
     * @param name Property name
     */
    public void removeProperty(String name)
    {
        // Removed from the home copy whatever the base remove does, so the next persist drops it
        // from the file.
        super.remove(name, false);
        this.m_homeUserProps.remove(name);
    }

    /* Method for persisting the home properties into the home configuration file.
     * @throws FileWriteException
     */
    public void persistProperties()
            throws FileWriteException
    {
            // Writes the same file the constructor read; both paths are built from
            // CCR_CONFIG_HOME.
            super.persistProperties(
                FileSpec.catfile(new String[] {System.getProperty("CCR_CONFIG_HOME"), "config"}),
                UplinkHomeConfig.FILENAME, this.m_homeUserProps);
    }
    /* Method generating a String representation of the home properties in this object.
     * @return String String representing Properties object values
     */
    public String toString()
    {
        return "Home properties:\n" + m_homeUserProps.toString();
    }

    /* Method for fetching home config properties, and falling back to the inherited property value.
     * @param name Property name
     * @return String containing property value
     */
    public String propertyValue(String name)
    {
        // A home value wins, even an empty one. Only a missing key falls back to the base lookup.
        String value = m_homeUserProps.getProperty(name);
        if(value == null)
        {
            value = super.propertyValue(name);
        }
        return value;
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
