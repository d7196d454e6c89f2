/*
 * Holds proxy settings labels and messages by position and reads them back through the bundle that
 * the loader returns for this class name.
 */
package oracle.ide.resource;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

/**
 * Array resources for proxy settings panel
 */
public final class ProxySettingsArb extends ArrayResourceBundle
{
  @Override
  protected Object[] getContents()
  {
    return contents;
  }

  /**
   * Reads from the loaded bundle rather than from the array directly.
   */
  public static String getString(int key)
  {
    return resources.getStringImpl(key);
  }

  /**
   * Each constant is the index of its entry.
   */
  public static final int USE_PROXY = 0;
  public static final int PROXY_HOST = 1;
  public static final int PROXY_PORT = 2;
  public static final int PROXY_EXCEPTIONS = 3;
  public static final int PROXY_EXCEPTIONS_HINT = 4;
  public static final int USE_PROXY_AUTH = 5;
  public static final int PROXY_USERNAME = 6;
  public static final int PROXY_PASSWORD = 7;
  public static final int TEST_PROXY_TITLE = 8;
  public static final int SHOW_DETAILS_ACTION = 9;
  /**
   * The warning message is a pattern with {0}, and getString returns it unformatted.
   */
  public static final int PROXY_OPTIONS_WARNING_MSG = 10;
  public static final int PROXY_OPTIONS_WARNING_TITLE = 11;

  private static final Object[] contents = new Object[]
  { "&Use HTTP Proxy Server",
    "Host &Name:",
    "&Port Number:",
    "&Exceptions:",
    "Separate the exceptions with a vertical bar (|). You can use an asterisk (*) as a wildcard.",
    "Proxy Server Requires &Authentication",
    "U&ser Name:",
    "Pass&word:",
    "Test Proxy",
    "Show Details",
    "New Java processes and application servers use the settings from {0}",
    "Proxy Options Warning"
  };

  /**
   * Set after contents, so in Java's textual order of static initialization the array already
   * exists when the loader runs.
   */
  private static final ArrayResourceBundle resources = (ArrayResourceBundle)
    BundleLoader.getBundle(ProxySettingsArb.class.getName(), ProxySettingsArb.class.getClassLoader());
}
