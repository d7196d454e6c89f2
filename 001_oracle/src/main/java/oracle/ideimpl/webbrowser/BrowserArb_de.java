/*
 * Gives German text for the same keys as BrowserArb, as a separate ArrayResourceBundle whose only
 * behaviour is returning its contents array. Rather than repeating numbers, every key constant is
 * bound to the BrowserArb constant of the same name, so the key values cannot drift apart. The
 * order of the array, though, still has to be kept in step with them by hand. The class name is
 * the BrowserArb base name plus a _de suffix, the naming ResourceBundle-style lookups use to pair
 * a base bundle with a language variant. The strings keep the placeholders and & markers of the
 * base texts but place them to fit the German wording.
 */
package oracle.ideimpl.webbrowser;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Provides String resources in a language sensitive fashion
 */
public final class BrowserArb_de extends ArrayResourceBundle
{
  /* Implementation of ArrayResourceBundle's required method. */
  protected Object[] getContents()
  {
    // Returns the German array itself; position i must hold the translation of the string at
    // position i in BrowserArb, or a lookup with that key shows the wrong text.
    return contents;
  }

  /* Define the keys. */
  public static final int
    WEBBROWSER_PANEL_NAME = BrowserArb.WEBBROWSER_PANEL_NAME;
  /**
   * These are compile-time constants copied in from BrowserArb, so a renumbering there carries
   * over here on recompiling. The German array does not reorder itself, however, so its entries
   * must be moved by hand to match.
   */
  public static final int
    WEBBROWSER_BROWSER_CMD = BrowserArb.WEBBROWSER_BROWSER_CMD;
  /**
   * The & sits on a different letter than in English, D&urchsuchen... against Bro&wse..., since
   * each translation marks a letter within its own word.
   */
  public static final int
    WEBBROWSER_BROWSE_BUTTON = BrowserArb.WEBBROWSER_BROWSE_BUTTON;
  public static final int
    WEBBROWSER_URLCHOOSER_TITLE = BrowserArb.WEBBROWSER_URLCHOOSER_TITLE;
  public static final int
    WEBBROWSER_MSGBOX_TITLE = BrowserArb.WEBBROWSER_MSGBOX_TITLE;
  public static final int
    WEBBROWSER_CONFIRM_CMDLINE_MSG = BrowserArb.WEBBROWSER_CONFIRM_CMDLINE_MSG;
  /**
   * Key 6 maps to Anmelden; the same word appears again at ORCLA_TITLE, key 19, as a separate
   * entry, so changing one leaves the other as it is.
   */
  public static final int
    AUTHENTICATION_PROMPT_TITLE = BrowserArb.AUTHENTICATION_PROMPT_TITLE;
  public static final int
    AUTHENTICATION_PROMPT_HINT = BrowserArb.AUTHENTICATION_PROMPT_HINT;
  /**
   * The German pattern for this key keeps {0} before {1}, as the English text does, so the same
   * two format arguments keep their roles: {0} inside the quotes and {1} after bei.
   */
  public static final int
    AUTHENTICATION_PROMPT_HINT_WITH_PROMPT = BrowserArb.AUTHENTICATION_PROMPT_HINT_WITH_PROMPT;
  public static final int
    AUTHENTICATION_PROMPT_USER_NAME = BrowserArb.AUTHENTICATION_PROMPT_USER_NAME;
  public static final int
    AUTHENTICATION_PROMPT_PASSWORD = BrowserArb.AUTHENTICATION_PROMPT_PASSWORD;
  public static final int
    PROXY_PANEL_NAME = BrowserArb.PROXY_PANEL_NAME;
  public static final int
    INTERNET_FILES_PANEL_NAME = BrowserArb.INTERNET_FILES_PANEL_NAME;
  public static final int
    CANNOT_POP_DEFAULT_AUTHENTICATOR = BrowserArb.CANNOT_POP_DEFAULT_AUTHENTICATOR;
  public static final int
    ORCLA_DEFAULT_HINT = BrowserArb.ORCLA_DEFAULT_HINT;
  public static final int
    ORCLA_USER = BrowserArb.ORCLA_USER;
  public static final int
    ORCLA_PASS = BrowserArb.ORCLA_PASS;
  public static final int
    ORCLA_SIGN_UP = BrowserArb.ORCLA_SIGN_UP;
  public static final int
    ORCLA_FIND_PW = BrowserArb.ORCLA_FIND_PW;
  public static final int
    ORCLA_TITLE = BrowserArb.ORCLA_TITLE;
  public static final int
    ORCLA_REMEMBER = BrowserArb.ORCLA_REMEMBER;
  public static final int
    HTTP_PING_FAILED_TIMEOUT_SUMMARY = BrowserArb.HTTP_PING_FAILED_TIMEOUT_SUMMARY;
  public static final int
    HTTP_PING_FAILED_TIMEOUT_DESCRIPTION = BrowserArb.HTTP_PING_FAILED_TIMEOUT_DESCRIPTION;
  public static final int
    HTTP_PING_FAILED_UNKNOWN_SUMMARY = BrowserArb.HTTP_PING_FAILED_UNKNOWN_SUMMARY;
  public static final int
    HTTP_PING_FAILED_UNKNOWN_DESCRIPTION = BrowserArb.HTTP_PING_FAILED_UNKNOWN_DESCRIPTION;
  public static final int
    HTTP_PING_FAILED_AUTHBAD_SUMMARY = BrowserArb.HTTP_PING_FAILED_AUTHBAD_SUMMARY;
  public static final int
    HTTP_PING_FAILED_AUTHBAD_DESCRIPTION = BrowserArb.HTTP_PING_FAILED_AUTHBAD_DESCRIPTION;
  public static final int
    HTTP_PING_FAILED_AUTHNEEDED_SUMMARY = BrowserArb.HTTP_PING_FAILED_AUTHNEEDED_SUMMARY;
  public static final int
    HTTP_PING_FAILED_AUTHNEEDED_DESCRIPTION = BrowserArb.HTTP_PING_FAILED_AUTHNEEDED_DESCRIPTION;
  public static final int
    HTTP_PING_FAILED_DOC_SUMMARY = BrowserArb.HTTP_PING_FAILED_DOC_SUMMARY;
  /**
   * The German description for key 30 uses {0} twice, just as the English one does, so the single
   * format argument appears in both places.
   */
  public static final int
    HTTP_PING_FAILED_DOC_DESCRIPTION = BrowserArb.HTTP_PING_FAILED_DOC_DESCRIPTION;
  public static final int
    HTTP_PING_TEST = BrowserArb.HTTP_PING_TEST;
  public static final int
    HTTP_PING_TESTING = BrowserArb.HTTP_PING_TESTING;
  /**
   * The German pattern opens with {0}-Verbindung and ends with {1}, yet the argument order is the
   * same as in English: the first argument still fills {0} and the second fills {1}.
   */
  public static final int
    HTTP_PING_TESTING_URL = BrowserArb.HTTP_PING_TESTING_URL;
  public static final int
    HTTP_PING_SUCCESS = BrowserArb.HTTP_PING_SUCCESS;
  public static final int
    HTTP_PING_FAIL = BrowserArb.HTTP_PING_FAIL;
  public static final int
    HTTP_PING_SUCCESS_TIP = BrowserArb.HTTP_PING_SUCCESS_TIP;
  public static final int
    HTTP_PING_FAIL_TIP = BrowserArb.HTTP_PING_FAIL_TIP;
  public static final int
    HTTP_PING_NO_RESPONSE = BrowserArb.HTTP_PING_NO_RESPONSE;
  public static final int
    HTTP_PING_RESPONSE = BrowserArb.HTTP_PING_RESPONSE;
  public static final int
    HTTP_PING_FAIL_TITLE = BrowserArb.HTTP_PING_FAIL_TITLE;
  public static final int
    HTTP_PING_ERROR_TITLE = BrowserArb.HTTP_PING_ERROR_TITLE;
  public static final int
    TEST_PROXY_AUTH_ERROR_TITLE = BrowserArb.TEST_PROXY_AUTH_ERROR_TITLE;
  public static final int
    TEST_PROXY_AUTH_MESSAGE = BrowserArb.TEST_PROXY_AUTH_MESSAGE;
  public static final int
    CB_ENABLE_INTERNET_COOKIES = BrowserArb.CB_ENABLE_INTERNET_COOKIES;
  /**
   * Last key, 45; the German array must likewise hold 46 entries in key order, and the trailing
   * comma after its last string adds no element.
   */
  public static final int
    CLEAR_COOKIES_LABEL = BrowserArb.CLEAR_COOKIES_LABEL;

  /* Define the actual strings. */
  private static final Object[] contents = 
  {
    "Webbrowser und Proxy", // WEBBROWSER_PANEL_NAME
    "&Browserbefehlszeile:", // WEBBROWSER_BROWSER_CMD
    "D&urchsuchen...", // WEBBROWSER_BROWSE_BUTTON
    "Ausf\u00fchrbare Webbrowser-Datei w\u00e4hlen", // WEBBROWSER_URLCHOOSER_TITLE
    "Fehler bei Validierung der Befehlszeile", // WEBBROWSER_MSGBOX_TITLE
    "Es konnte nicht \u00fcberpr\u00fcft werden, ob die Browser-Befehlszeile eine ausf\u00fchrbare Datei enth\u00e4lt. M\u00f6chten Sie die angegebene Befehlszeile dennoch verwenden?", // WEBBROWSER_CONFIRM_CMDLINE_MSG
    "Anmelden", // AUTHENTICATION_PROMPT_TITLE
    "Geben Sie Benutzername und Kennwort f\u00fcr {0} ein", // AUTHENTICATION_PROMPT_HINT
    "Geben Sie Benutzername und Kennwort f\u00fcr \"{0}\" bei {1} ein", // AUTHENTICATION_PROMPT_HINT_WITH_PROMPT
    "&Benutzername:", // AUTHENTICATION_PROMPT_USER_NAME
    "&Kennwort:", // AUTHENTICATION_PROMPT_PASSWORD
    "Proxy", // PROXY_PANEL_NAME
    "Internetdateien", // INTERNET_FILES_PANEL_NAME
    "Es wurde versucht, den Standard-Authentikator zu entfernen", // CANNOT_POP_DEFAULT_AUTHENTICATOR
    "Geben Sie Benutzername und Kennwort f\u00fcr Ihren Oracle Web Account (OTN) ein.", // ORCLA_DEFAULT_HINT
    "&Benutzername:", // ORCLA_USER
    "&Kennwort:", // ORCLA_PASS
    "Registrieren", // ORCLA_SIGN_UP
    "Kennwort suchen", // ORCLA_FIND_PW
    "Anmelden", // ORCLA_TITLE
    "&Kennwort-Erinnerung", // ORCLA_REMEMBER
    "Verbindung wegen Timeout abgebrochen", // HTTP_PING_FAILED_TIMEOUT_SUMMARY
    "Es konnte keine Verbindung zu {0} hergestellt werden, da der in der Konfiguration angegebene Proxy nicht schnell genug geantwortet hat.\n\nM\u00f6glicherweise kann der Computer keine Verbindung zu dem angegebenen Proxy herstellen, oder auf dem Proxyserver treten Probleme beim Herstellen von Verbindungen zu externen Netzwerken auf.", // HTTP_PING_FAILED_TIMEOUT_DESCRIPTION
    "Es kann keine Verbindung hergestellt werden", // HTTP_PING_FAILED_UNKNOWN_SUMMARY
    "Es konnte keine Verbindung zu {0} hergestellt werden. Bei der Kommunikation mit dem in der Konfiguration angegebenen Proxyserver ist ein Fehler aufgetreten. Um weitere Informationen zu erhalten, klicken Sie auf Details.", // HTTP_PING_FAILED_UNKNOWN_DESCRIPTION
    "Falscher Proxybenutzername oder falsches Kennwort", // HTTP_PING_FAILED_AUTHBAD_SUMMARY
    "Mit der aktuellen Proxykonfiguration konnte keine Verbindung zu {0} hergestellt werden, da der Benutzername oder das Kennwort vom Proxyserver nicht akzeptiert wurden.\n\nVergewissern Sie sich, dass Sie den richtigen Benutzernamen und das richtige Kennwort eingegeben haben.", // HTTP_PING_FAILED_AUTHBAD_DESCRIPTION
    "Es m\u00fcssen ein Proxybenutzername und ein Kennwort angegeben werden", // HTTP_PING_FAILED_AUTHNEEDED_SUMMARY
    "Mit der aktuellen Proxykonfiguration konnte keine Verbindung zu {0} hergestellt werden, da der Benutzername oder das Kennwort vom Proxyserver nicht akzeptiert wurde.\n\nAktivieren Sie die Option \"Authentifizierung f\u00fcr Proxyserver erforderlich\", und geben Sie den Benutzernamen und das Kennwort f\u00fcr den Proxyserver ein.", // HTTP_PING_FAILED_AUTHNEEDED_DESCRIPTION
    "Sie sollten die Exklusion *.oracle.com entfernen", // HTTP_PING_FAILED_DOC_SUMMARY
    "Es konnte keine Verbindung zu {0} hergestellt werden, da die angegebene Proxykonfiguration eine Exklusion f\u00fcr *.oracle.com enth\u00e4lt.\n\n{0} ist nicht durch die Oracle-Unternehmensfirewall gesch\u00fctzt, und durch die Proxyexklusion *.oracle.com wird die Domain unerreichbar. Sie m\u00fcssen einen Proxy f\u00fcr die Verbindung zu download.oracle.com verwenden.", // HTTP_PING_FAILED_DOC_DESCRIPTION
    "&Proxy testen", // HTTP_PING_TEST
    "Testen...", // HTTP_PING_TESTING
    "{0}-Verbindung zu {1} wird getestet...", // HTTP_PING_TESTING_URL
    "Erfolgreich", // HTTP_PING_SUCCESS
    "Nicht erfolgreich", // HTTP_PING_FAIL
    "Der letzte Test war erfolgreich. Klicken Sie, um erneut einen Test durchzuf\u00fchren.", // HTTP_PING_SUCCESS_TIP
    "Der letzte Test war nicht erfolgreich. Klicken Sie, um erneut einen Test durchzuf\u00fchren.", // HTTP_PING_FAIL_TIP
    "Keine HTTP-Antwort erhalten.", // HTTP_PING_NO_RESPONSE
    "HTTP-Antwort: {0}", // HTTP_PING_RESPONSE
    "Details zum nicht erfolgreichen Proxytest", // HTTP_PING_FAIL_TITLE
    "Proxy testen", // HTTP_PING_ERROR_TITLE
    "Authentifizierungsfehler", // TEST_PROXY_AUTH_ERROR_TITLE
    "Sie haben Proxyauthentifizierung ausgew\u00e4hlt, aber es fehlt entweder der Benutzername und/oder das Kennwort. Pr\u00fcfen Sie, ob beide Felder einen g\u00fcltigen Wert enthalten, und f\u00fchren Sie dann den Vorgang erneut aus.", // TEST_PROXY_AUTH_MESSAGE
    "Internet&cookies aktivieren", // CB_ENABLE_INTERNET_COOKIES
    "&Alle Cookies l\u00f6schen", // CLEAR_COOKIES_LABEL
  };

}
