package oracle.ideimpl.webbrowser;

import oracle.ide.Addin;
import oracle.ide.Ide;
import oracle.ide.config.ClientSetting;
import oracle.ide.config.IdeSettings;
import oracle.ide.config.Preferences;
import oracle.ide.panels.Navigable;
import oracle.ide.webbrowser.AuthenticatorManager;

public class BrowserAddin implements Addin
{
  /**
   * Registers the browser runner, the options panel and the authenticator.
   */
  public void initialize()
  {
    // Register this implementation with the public browser runner API.
    oracle.ide.webbrowser.BrowserRunner.setBrowserRunner(new BrowserRunner());

    // Load the browser options from the preferences.
    Preferences prefs = Preferences.getPreferences();
    BrowserOptions browserOptions = BrowserOptions.getInstance(prefs);

    // Publish the options as legacy data
    IdeSettings ideSettings = Ide.getSettings();
    ideSettings.putLegacyData("WebBrowserOptions", browserOptions);
    
    // remove any previously registered proxy panel
    Navigable oldNav = ProxyAddin.getNavigable();
    // The combined "Web Browser and Proxy" panel registered below takes the place of the proxy
    // panel, so any proxy panel already registered is taken out first.
    if(oldNav != null)
      ClientSetting.deregisterUI(oldNav);

    // Register new properties dialogs
    Navigable navigable = getNavigable();
    ClientSetting.registerUI(navigable);

    AuthenticatorManager.getInstance().initialize();
  }
  
  // lazily creates the navigable for the options panel
  static Navigable getNavigable()
  {
    // Created once and then cached, so every caller, registerUI included, gets the same Navigable
    // instance.
    if (NAV == null)
    {
      NAV = new Navigable(BrowserArb.getString(
                            BrowserArb.WEBBROWSER_PANEL_NAME),
                          BrowserOptionsPanel.class);
    }
    return NAV;
  }
  
  private static Navigable NAV;
}
