/*
 * Supplies German labels, a hint, a dialog title and a warning for a proxy settings panel, stored
 * in one array that getContents returns; each of the twelve int constants is the position of its
 * string.
 */
package oracle.ide.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Array resources for proxy settings panel
 */
public final class ProxySettingsArb_de extends ArrayResourceBundle{
  /**
   * Returns the shared static array directly rather than a copy.
   */
  @Override
  protected Object[] getContents() {return contents;}

  /**
   * Keys 0 through 11 line up one-to-one with the array elements below, so reordering either side
   * without the other would attach labels to the wrong fields.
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
  public static final int PROXY_OPTIONS_WARNING_MSG = 10;
  public static final int PROXY_OPTIONS_WARNING_TITLE = 11;

  /**
   * Entry 10 carries a {0} placeholder that the caller fills in; entry 4 only describes the
   * vertical bar separator and the asterisk wildcard as text and does no parsing here.
   */
  private static final Object[] contents = new Object[]
  { /* 0 USE_PROXY */     "HTTP-Proxyserver &verwenden",
    /* 1 PROXY_HOST */    "Host-&Name:",
    /* 2 PROXY_PORT */    "&Portnummer:",
    /* 3 PROXY_EXCEPTIONS */"&Ausnahmen:",
    /* 4 PROXY_EXCEPTIONS_HINT */"Trennen Sie die Einträge zu Ausnahmen durch einen vertikalen Balken (|). Sie können ein Sternchen (*) als Platzhalter verwenden.",
    /* 5 USE_PROXY_AUTH     */"&Authentifizierung für Proxyserver erforderlich",
    /* 6 PROXY_USERNAME */"B&enutzername:",
    /* 7 PROXY_PASSWORD*/"Kenn&wort:",
    /* 8 TEST_PROXY_TITLE */"Proxy testen",
    /* 9 SHOW_DETAILS_ACTION */"Details anzeigen",     
   /* 10 PROXY_OPTIONS_WARNING_MSG */
      "Neue Java-Prozesse und Anwendungsserver verwenden Einstellungen aus {0}",
   /* 11 PROXY_OPTIONS_WARNING_TITLE */"Warnung wegen Proxyoptionen" 
  };
}
