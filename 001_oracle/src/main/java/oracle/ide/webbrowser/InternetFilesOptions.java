/*
 * A thin typed view over the hash stored under DATA_KEY in a property storage; each getInstance
 * call builds a new adapter.
 */
package oracle.ide.webbrowser;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.data.PropertyStorage;

/**
 * The options of the files the IDE gets from the internet: whether it keeps cookies.
 */
public final class InternetFilesOptions extends HashStructureAdapter
{
  private static final String DATA_KEY = "oracle.ide.webbrowser.InternetFilesOptions";
  private static final String ENABLE_COOKIES = "enableCookies";

  private InternetFilesOptions(HashStructure hash)
  {
    super(hash);
  }

  public static InternetFilesOptions getInstance(PropertyStorage storage)
  {
    return new InternetFilesOptions(findOrCreate(storage, DATA_KEY));
  }

  public boolean getEnableCookies()
  {
    // Cookies count as enabled when true is the default passed for a setting that was never
    // stored.
    return _hash.getBoolean(ENABLE_COOKIES, true);
  }

  public void setEnableCookies(boolean enable)
  {
    _hash.putBoolean(ENABLE_COOKIES, enable);
  }
}
