/*
 * An eager singleton around one CookieManager whose policy asks the internet files options each
 * time a cookie arrives; initialize must be called before the VM's connections use it.
 */
package oracle.ide.webbrowser;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.URI;

import oracle.ide.config.Preferences;

/**
 * Keeps the cookies of the IDE's HTTP connections, as long as the internet files options enable
 * cookies.
 */
public final class InternetFilesManager
{
  private static final InternetFilesManager INSTANCE = new InternetFilesManager();

  /**
   * With a null store, CookieManager uses its default in-memory store, so cookies last only while
   * the VM runs.
   */
  private final CookieManager _cookies = new CookieManager(null, new CookiePolicy()
  {
    public boolean shouldAccept(URI uri, HttpCookie cookie)
    {
      // The preference is read for each cookie, so turning cookies off takes effect at once; while
      // it is on, only cookies from the server that sent them are accepted.
      return InternetFilesOptions.getInstance(Preferences.getPreferences()).getEnableCookies()
             && CookiePolicy.ACCEPT_ORIGINAL_SERVER.shouldAccept(uri, cookie);
    }
  });

  private InternetFilesManager()
  {
  }

  public static InternetFilesManager getInstance()
  {
    return INSTANCE;
  }

  /** Makes this the VM's cookie handler. */
  public void initialize()
  {
    CookieHandler.setDefault(_cookies);
  }

  public void clearAllCookies()
  {
    // Empties the store whether or not initialize was called.
    _cookies.getCookieStore().removeAll();
  }
}
