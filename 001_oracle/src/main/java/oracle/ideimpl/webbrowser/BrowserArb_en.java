/*
 * Holds an English set of the browser add-in strings as an ArrayResourceBundle that only returns
 * its contents array. Its texts and their order repeat BrowserArb's entry for entry. Its key
 * constants repeat the same numbers, 0 through 45, as plain literals instead of referring to
 * BrowserArb as the German class does. The class name adds an _en suffix to the BrowserArb base
 * name, the naming used for language variants of a bundle. Any key added to BrowserArb therefore
 * needs a literal here with the same value and a string at the same position.
 */
package oracle.ideimpl.webbrowser;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Provides String resources in a language sensitive fashion
 */
public final class BrowserArb_en extends ArrayResourceBundle
{
  /* Implementation of ArrayResourceBundle's required method. */
  protected Object[] getContents()
  {
    // Returns the English array itself, not a copy; the entry at position i answers key i, so
    // WEBBROWSER_PANEL_NAME at 0 reads Web Browser and Proxy.
    return contents;
  }

  /* Define the keys. */
  public static final int
    WEBBROWSER_PANEL_NAME = 0;
  /**
   * These literals are not tied to BrowserArb's constants, so a renumbering there must be copied
   * here by hand. After a mismatch, code using this class's constants and code using BrowserArb's
   * would pick different slots for the same name.
   */
  public static final int
    WEBBROWSER_BROWSER_CMD = 1;
  public static final int
    WEBBROWSER_BROWSE_BUTTON = 2;
  public static final int
    WEBBROWSER_URLCHOOSER_TITLE = 3;
  public static final int
    WEBBROWSER_MSGBOX_TITLE = 4;
  public static final int
    WEBBROWSER_CONFIRM_CMDLINE_MSG = 5;
  public static final int
    AUTHENTICATION_PROMPT_TITLE = 6;
  public static final int
    AUTHENTICATION_PROMPT_HINT = 7;
  public static final int
    AUTHENTICATION_PROMPT_HINT_WITH_PROMPT = 8;
  public static final int
    AUTHENTICATION_PROMPT_USER_NAME = 9;
  public static final int
    AUTHENTICATION_PROMPT_PASSWORD = 10;
  public static final int
    PROXY_PANEL_NAME = 11;
  public static final int
    INTERNET_FILES_PANEL_NAME = 12;
  public static final int
    CANNOT_POP_DEFAULT_AUTHENTICATOR = 13;
  /**
   * The ORCLA_ group, keys 14 through 20, repeats some wording of the AUTHENTICATION_PROMPT_ group
   * as separate entries: key 15 reads &User name: while key 9 reads &User Name:, and each can be
   * edited on its own.
   */
  public static final int
    ORCLA_DEFAULT_HINT = 14;
  public static final int
    ORCLA_USER = 15;
  public static final int
    ORCLA_PASS = 16;
  public static final int
    ORCLA_SIGN_UP = 17;
  public static final int
    ORCLA_FIND_PW = 18;
  public static final int
    ORCLA_TITLE = 19;
  public static final int
    ORCLA_REMEMBER = 20;
  /**
   * The failure texts come in summary and description pairs on keys 21 through 30. Each
   * description takes its target as {0}, and key 30 uses that placeholder twice.
   */
  public static final int
    HTTP_PING_FAILED_TIMEOUT_SUMMARY = 21;
  public static final int
    HTTP_PING_FAILED_TIMEOUT_DESCRIPTION = 22;
  public static final int
    HTTP_PING_FAILED_UNKNOWN_SUMMARY = 23;
  public static final int
    HTTP_PING_FAILED_UNKNOWN_DESCRIPTION = 24;
  public static final int
    HTTP_PING_FAILED_AUTHBAD_SUMMARY = 25;
  public static final int
    HTTP_PING_FAILED_AUTHBAD_DESCRIPTION = 26;
  public static final int
    HTTP_PING_FAILED_AUTHNEEDED_SUMMARY = 27;
  public static final int
    HTTP_PING_FAILED_AUTHNEEDED_DESCRIPTION = 28;
  public static final int
    HTTP_PING_FAILED_DOC_SUMMARY = 29;
  public static final int
    HTTP_PING_FAILED_DOC_DESCRIPTION = 30;
  public static final int
    HTTP_PING_TEST = 31;
  public static final int
    HTTP_PING_TESTING = 32;
  /**
   * Key 33's pattern is Testing {0} connection to {1}..., so it needs the two-argument format
   * call, while the single-placeholder patterns such as key 39 need one argument.
   */
  public static final int
    HTTP_PING_TESTING_URL = 33;
  public static final int
    HTTP_PING_SUCCESS = 34;
  public static final int
    HTTP_PING_FAIL = 35;
  public static final int
    HTTP_PING_SUCCESS_TIP = 36;
  public static final int
    HTTP_PING_FAIL_TIP = 37;
  public static final int
    HTTP_PING_NO_RESPONSE = 38;
  /**
   * Key 39 wraps one value as HTTP Response: {0}, while key 38 is fixed text with no placeholder.
   */
  public static final int
    HTTP_PING_RESPONSE = 39;
  public static final int
    HTTP_PING_FAIL_TITLE = 40;
  public static final int
    HTTP_PING_ERROR_TITLE = 41;
  public static final int
    TEST_PROXY_AUTH_ERROR_TITLE = 42;
  public static final int
    TEST_PROXY_AUTH_MESSAGE = 43;
  public static final int
    CB_ENABLE_INTERNET_COOKIES = 44;
  /**
   * Last key, 45; the array below has 46 entries. The wide spacing before each trailing // label
   * is layout only and has no effect on the strings.
   */
  public static final int
    CLEAR_COOKIES_LABEL = 45;

  /* Define the actual strings. */
  private static final Object[] contents =
  {
    "Web Browser and Proxy",                                              // WEBBROWSER_PANEL_NAME
    "&Browser Command Line:",                                             // WEBBROWSER_BROWSER_CMD
    "Bro&wse...",                                                         // WEBBROWSER_BROWSE_BUTTON
    "Select Web Browser Executable",                                      // WEBBROWSER_URLCHOOSER_TITLE
    "Command Line Validation Error",                                      // WEBBROWSER_MSGBOX_TITLE
    "Unable to verify the browser command line contains an executable.  Do you want to use the specified command line anyway?",                      // WEBBROWSER_CONFIRM_CMDLINE_MSG
    "Sign In",                                                            // AUTHENTICATION_PROMPT_TITLE
    "Enter user name and password for {0}",                               // AUTHENTICATION_PROMPT_HINT
    "Enter user name and password for \"{0}\" at {1}",                    // AUTHENTICATION_PROMPT_HINT_WITH_PROMPT
    "&User Name:",                                                        // AUTHENTICATION_PROMPT_USER_NAME
    "&Password:",                                                         // AUTHENTICATION_PROMPT_PASSWORD
    "Proxy",                                                              // PROXY_PANEL_NAME
    "Internet Files",                                                     // INTERNET_FILES_PANEL_NAME
    "Attempting to remove the default Authenticator",                     // CANNOT_POP_DEFAULT_AUTHENTICATOR
    "Enter your Oracle Web Account (OTN) user name and password.",        // ORCLA_DEFAULT_HINT
    "&User name:",                                                        // ORCLA_USER
    "&Password:",                                                         // ORCLA_PASS
    "Sign up",                                                            // ORCLA_SIGN_UP
    "Find password",                                                      // ORCLA_FIND_PW
    "Sign In",                                                            // ORCLA_TITLE
    "&Remember password",                                                 // ORCLA_REMEMBER
    "Connection timed out",                                               // HTTP_PING_FAILED_TIMEOUT_SUMMARY
    "A connection to {0} using the specified proxy configuration failed because the proxy did not respond quickly enough.\n\nYour computer may be unable to connect to the specified proxy or the proxy server may be experiencing problems connecting to an external network.",                                                                       // HTTP_PING_FAILED_TIMEOUT_DESCRIPTION
    "Unable to connect",                                                      // HTTP_PING_FAILED_UNKNOWN_SUMMARY
    "A connection to {0} using the specified proxy configuration failed. An problem occurred while communicating with the server. For more information, click Details.",                                                                                                                                                                          // HTTP_PING_FAILED_UNKNOWN_DESCRIPTION
    "Proxy user name or password is incorrect",                           // HTTP_PING_FAILED_AUTHBAD_SUMMARY
    "A connection to {0} using the specified proxy configuration failed because your user name and password were not accepted by the proxy server.\n\nCheck that you have entered the correct user name and password.",                                                                                                                               // HTTP_PING_FAILED_AUTHBAD_DESCRIPTION
    "A proxy user name and password are required",                        // HTTP_PING_FAILED_AUTHNEEDED_SUMMARY
    "A connection to {0} using the specified proxy configuration failed because the proxy server requires a user name and password.\n\nCheck the Proxy Server Requires Authentication option and enter your proxy server user name and password.",      // HTTP_PING_FAILED_AUTHNEEDED_DESCRIPTION
    "You should remove the *.oracle.com exclusion",                       // HTTP_PING_FAILED_DOC_SUMMARY
    "A connection to {0} using the specified proxy configuration failed because you have a proxy exclusion for *.oracle.com.\n\n{0} is not actually inside the Oracle corporate firewall, and the *.oracle.com proxy exclusion makes it unreachable. You must use a proxy to connect to download.oracle.com.",                                                // HTTP_PING_FAILED_DOC_DESCRIPTION
    "&Test Proxy",                                                        // HTTP_PING_TEST
    "Testing...",                                                         // HTTP_PING_TESTING
    "Testing {0} connection to {1}...",                                   // HTTP_PING_TESTING_URL
    "Successful",                                                         // HTTP_PING_SUCCESS
    "Failed",                                                             // HTTP_PING_FAIL
    "The last test was successful. Click to test again.",                 // HTTP_PING_SUCCESS_TIP
    "The last test was unsuccessful. Click to test again.",               // HTTP_PING_FAIL_TIP
    "No HTTP response received.",                                         // HTTP_PING_NO_RESPONSE
    "HTTP Response: {0}",                                                 // HTTP_PING_RESPONSE
    "Proxy Test Failure Details",                                         // HTTP_PING_FAIL_TITLE
    "Test Proxy",                                                         // HTTP_PING_ERROR_TITLE
    "Authentication Error",                                               // TEST_PROXY_AUTH_ERROR_TITLE
    "You have selected Proxy Authentication but either username and/or password are missing. Verify that both fields have a valid value then retry.",  // TEST_PROXY_AUTH_MESSAGE
    "Enable Internet &Cookies",      // CB_ENABLE_INTERNET_COOKIES
    "Clear &All Cookies",      // CLEAR_COOKIES_LABEL
  };
}
