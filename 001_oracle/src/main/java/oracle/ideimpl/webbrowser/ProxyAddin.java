/*
 * Sets the JVM's HTTP proxy system properties at startup, from Windows internet options or from
 * the http_proxy and no_proxy environment variables, unless http.proxyHost was already given to
 * the VM. It then stores the IDE's ProxyOptions in the settings and adds a listener that applies
 * later changes to the running VM. A change event is fired at once, so the saved settings are
 * applied right away. The proxy settings page is registered last.
 */
package oracle.ideimpl.webbrowser;

import java.util.logging.Logger;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.ide.Addin;
import oracle.ide.Ide;
import oracle.ide.config.IdeSettings;
import oracle.ide.natives.WindowsInternetOptions;
import oracle.ide.panels.Navigable;
import oracle.ide.webbrowser.ProxyOptions;
import oracle.ide.webbrowser.ProxySettingsPanel;
import oracle.javatools.util.PlatformUtils;

final class ProxyAddin implements Addin {
  private static final Logger LOG =
    Logger.getLogger(ProxyAddin.class.getName());

  private static Navigable NAV;
  
  static Navigable getNavigable() {
    // Created on first use and then shared, so each caller gets the same navigable.
    if (NAV == null) {
      NAV =
          new Navigable(BrowserArb.getString(11), ProxySettingsPanel.class);
    }
    return NAV;
  }
  
  public void initialize() {
    // The platform defaults are written to system properties before the saved options are applied
    // below.
    loadDefaultProxy();

    // Initialize the singleton ProxyOptions.
    // Add a listener so that IDE-modified settings get applied to the
    // current VM.
    ProxyOptions proxyOptions = ProxyOptions.getProxyOptions();

    IdeSettings ideSettings = Ide.getSettings();
    ideSettings.putLegacyData("proxy-options", proxyOptions);
    // With no starting snapshot, the first event always applies the options.
    proxyOptions.addChangeListener(new ProxyChangeListener(null));
        
    // Make sure the IDE settings get applied to the current VM right now.
    proxyOptions.fireChangeEvent();
    
    IdeSettings.registerUI(getNavigable());
  }


  private class ProxyChangeListener implements ChangeListener {
    private ProxyOptions _proxyOptions = null;

    public ProxyChangeListener(ProxyOptions initialProxyOptions) {
      if (initialProxyOptions != null) {
        setProxyOptions(initialProxyOptions);
      }
    }

    public void stateChanged(ChangeEvent e) {
      ProxyOptions modifiedProxyOptions = (ProxyOptions) e.getSource();
      // Options are applied only when they differ from the snapshot of the last applied ones, so
      // events with unchanged values do nothing.
      if (_proxyOptions == null ||
          !_proxyOptions.equals(modifiedProxyOptions)) {
        modifiedProxyOptions.applyToCurrentVM();
        setProxyOptions(modifiedProxyOptions);
      }
    }

    private void setProxyOptions(ProxyOptions newProxyOptions) {
      if (_proxyOptions == null) {
        // The snapshot is a separate instance filled by copyTo, so later edits to the shared
        // options still compare as changes.
        _proxyOptions = new ProxyOptions();
      }

      newProxyOptions.copyTo(_proxyOptions);
    }
  }


  /**
   * Sets the default HTTP proxy if there is one configured.
   */
  private static void loadDefaultProxy() {
    if (proxyOptionsAreSet()) {
      LOG.fine("Skipping HTTP proxy defaults. Proxy options were passed in to the Java VM");
    }
    else if (!PlatformUtils.isWindows()) {
      loadProxyFromEnvVars();
    }
    else {
      loadProxyNative();
    }
  }

  private static boolean proxyOptionsAreSet() {
    // Only http.proxyHost is checked; if it alone is set, all platform defaults are skipped.
    return System.getProperty("http.proxyHost") != null;
  }
  
  private static void loadProxyNative() {
    LOG.fine("Defaulting HTTP proxy from Windows Internet Options");
    try {
      WindowsInternetOptions options = new WindowsInternetOptions();
      setHttpProxy(options.proxyHost(), options.proxyPort(),
                   options.nonProxyHosts());
    } catch (UnsupportedOperationException e) {
      LOG.warning("Unable to default HTTP proxy: " + e.getMessage());
    } catch (IllegalStateException e) {
      LOG.warning("Unable to default HTTP proxy: " + e.getMessage());
    }
  }
  
  private static void loadProxyFromEnvVars() {
    String proxyUrl = getenv("http_proxy");
    if (proxyUrl == null) return;

    LOG.fine("Defaulting HTTP proxy from environment variables");
    
    // Returns null when the URL cannot be parsed; otherwise the host comes first and the port
    // second.
    String[] hostAndPort = Strings.hostAndPort(proxyUrl);
    if (hostAndPort == null) {
      LOG.warning("http_proxy env var is invalid: " + proxyUrl);
      return;
    }
    
    String noProxy = getenv("no_proxy");

    setHttpProxy(hostAndPort[0], hostAndPort[1], noProxy);
  }
  
  static void setHttpProxy(String host, String port, String excludes) {
    // A null host means no proxy is configured, so nothing is set.
    if (host == null) return;
    
    LOG.fine("Default HTTP proxy settings are set to: \n"
             + "  http.proxyHost=" + host + "\n"
             + "  http.proxyPort=" + port + "\n"
             + "  http.nonProxyHosts=" + excludes);
    
    System.setProperty("http.proxyHost", host);
    // A missing port defaults to 80.
    System.setProperty("http.proxyPort", port == null ? "80" : port);
    // If no exclusions are given, any existing http.nonProxyHosts value is kept.
    if (excludes != null) {
      System.setProperty("http.nonProxyHosts", excludes);
    }
  }


  private static String getenv(String envVar) {
    // Check for the environment variable in both lower case as
    // well as upper case representation.
    String value = System.getenv(envVar.toLowerCase());
    if (value == null) {
      value = System.getenv(envVar.toUpperCase());
    }

    return value;
  }
}
