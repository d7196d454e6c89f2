/*
 * Wraps a hash structure kept in a property storage under DATA_KEY and holds a user name and a
 * remembered password string. The user name reads as empty when unset, and the password reads as
 * null.
 */
package oracle.ideimpl.webbrowser;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.data.PropertyStorage;

/**
 * The web account's user name and remembered password in the preferences.
 */
public final class WocPreferences extends HashStructureAdapter
{
  private static final String DATA_KEY = "oracle.ideimpl.webbrowser.WocPreferences";
  private static final String USER = "user";
  private static final String DATA = "data";

  private WocPreferences(HashStructure hash)
  {
    super(hash);
  }

  public static WocPreferences getInstance(PropertyStorage storage)
  {
    return new WocPreferences(findOrCreate(storage, DATA_KEY));
  }

  public String getUser()
  {
    return _hash.getString(USER, "");
  }

  public void setUser(String user)
  {
    _hash.putString(USER, user);
  }

  /** The remembered password, or null when none is. */
  public char[] getOTNData()
  {
    String s = _hash.getString(DATA);
    // Each call returns a new char array built from the stored string.
    return s != null ? s.toCharArray() : null;
  }

  /** Remembers the password; null forgets it. */
  public void setOTNData(String data)
  {
    _hash.putString(DATA, data);
  }
}
