/*
 * Lazily creates one shared preferences object. Its tree is loaded from preferences.xml in the
 * user settings directory and is written back only when save is called.
 */
package oracle.ide.config;

import java.io.File;
import java.io.IOException;

import oracle.ide.Ide;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureXML;
import oracle.javatools.data.PropertyStorage;

/**
 * The user's preferences: one HashStructure tree that the options of the addins share, kept as
 * XML in preferences.xml under the user's settings directory.
 */
public class Preferences implements PropertyStorage
{
  private static Preferences _instance;

  private final File _file;
  private final HashStructure _hash = HashStructure.newInstance();

  protected Preferences(File file)
  {
    _file = file;
    // A missing file leaves the tree empty, and a read error is only logged, so construction never
    // throws an IOException.
    if (file.isFile())
    {
      try
      {
        HashStructureXML.read(file, _hash);
      }
      catch (IOException e)
      {
        java.util.logging.Logger.getLogger(Preferences.class.getName()).warning("Unreadable preferences " + file + ": " + e);
      }
    }
  }

  public static synchronized Preferences getPreferences()
  {
    // The file location is fixed on the first call; a later change of the settings directory is
    // not seen.
    if (_instance == null)
      _instance = new Preferences(new File(Ide.getUserSettingsDirectory(), "preferences.xml"));
    return _instance;
  }

  public HashStructure getProperties()
  {
    return _hash;
  }

  public void save() throws IOException
  {
    HashStructureXML.write(_hash, _file);
  }
}
