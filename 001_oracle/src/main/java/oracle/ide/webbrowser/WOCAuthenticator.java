/*
 * Reads the user name and password saved in the WOC preferences and returns them as a
 * PasswordAuthentication for signing in.
 */
package oracle.ide.webbrowser;

import java.net.PasswordAuthentication;

import oracle.ide.config.Preferences;
import oracle.ideimpl.webbrowser.WocPreferences;

/**
 * Signs in to the maker's web account. Stand-in: the sign-in service is not rebuilt, so logIn never
 * signs anyone in; the remembered credentials are the user's own preferences.
 */
public final class WOCAuthenticator
{
  /** Proof of a sign-in. */
  public static final class AuthenticationToken
  {
  }

  /** The user name and password remembered in the preferences, or null when none is. */
  public PasswordAuthentication getRememberedAuthentication()
  {
    WocPreferences prefs = WocPreferences.getInstance(Preferences.getPreferences());
    char[] password = prefs.getOTNData();
    // A missing or whitespace-only user, or no stored password, means nothing is remembered.
    if (prefs.getUser() == null || prefs.getUser().trim().length() == 0 || password == null)
      return null;
    // The user name is trimmed, so leading and trailing spaces in the preference never reach the
    // credentials.
    return new PasswordAuthentication(prefs.getUser().trim(), password);
  }

  /** Stand-in of the sign-in service: always refuses, returning null. */
  public AuthenticationToken logIn(PasswordAuthentication credentials)
  {
    return null;
  }
}
