/*
 * Typed access to proxy settings held in one hash, plus code that pushes them into the VM's proxy
 * system properties. getProxyOptions caches the instance backed by the preferences, while
 * getInstance and the public constructor give other views, such as an options page's storage or a
 * detached copy for a test. doTask applies the settings for one task only and then restores the
 * VM; listeners hear of changes only when a caller invokes fireChangeEvent.
 */
package oracle.ide.webbrowser;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import oracle.ide.config.Preferences;
import oracle.ideimpl.webbrowser.IdeAuthenticator;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.data.PropertyStorage;

/**
 * The HTTP proxy settings, kept in the preferences. A setting that was never stored defaults to
 * the VM's http.proxyHost/http.proxyPort/http.nonProxyHosts at first use, which the proxy addin
 * sets from the environment.
 */
public class ProxyOptions extends HashStructureAdapter
{
  private static final String DATA_KEY = "oracle.ide.webbrowser.ProxyOptions";
  private static final String USE_PROXY = "useProxy";
  private static final String HOST = "proxyHost";
  private static final String PORT = "proxyPort";
  private static final String EXCEPTIONS = "proxyExceptions";
  private static final String USE_AUTH = "useProxyAuthentication";
  private static final String USER = "proxyUserName";
  private static final String PASSWORD = "proxyPassword";
  /**
   * doTask saves and restores values by their index in this array, so both loops rely on its
   * order.
   */
  private static final String[] VM_KEYS =
    { "http.proxyHost", "http.proxyPort", "http.nonProxyHosts", "https.proxyHost", "https.proxyPort" };

  /**
   * Created on the first call to getProxyOptions and then kept.
   */
  private static ProxyOptions _instance;

  private final EventListenerList _listeners = new EventListenerList();

  /** Options of their own, not stored in the preferences. */
  public ProxyOptions()
  {
    this(HashStructure.newInstance());
  }

  private ProxyOptions(HashStructure hash)
  {
    super(hash);
  }

  /** The IDE's proxy options. */
  public static synchronized ProxyOptions getProxyOptions()
  {
    // The method is static synchronized, so it locks ProxyOptions.class, the same lock that doTask
    // takes.
    if (_instance == null)
      _instance = getInstance(Preferences.getPreferences());
    return _instance;
  }

  /** The proxy options kept in that storage. */
  public static ProxyOptions getInstance(PropertyStorage storage)
  {
    return new ProxyOptions(findOrCreate(storage, DATA_KEY));
  }

  public boolean getUseProxy()
  {
    // The default argument is evaluated on every call, from the VM property as it stands at that
    // moment.
    return _hash.getBoolean(USE_PROXY, System.getProperty("http.proxyHost") != null);
  }

  public void setUseProxy(boolean use)
  {
    _hash.putBoolean(USE_PROXY, use);
  }

  public String getProxyHost()
  {
    return _hash.getString(HOST, System.getProperty("http.proxyHost", ""));
  }

  public void setProxyHost(String host)
  {
    _hash.putString(HOST, host);
  }

  public String getProxyPort()
  {
    // "80" is the fallback when neither the setting nor the VM property exists.
    return _hash.getString(PORT, System.getProperty("http.proxyPort", "80"));
  }

  public void setProxyPort(String port)
  {
    _hash.putString(PORT, port);
  }

  public String getProxyExceptions()
  {
    // With neither source set, this returns null, which applyToCurrentVM checks for.
    return _hash.getString(EXCEPTIONS, System.getProperty("http.nonProxyHosts"));
  }

  public void setProxyExceptions(String exceptions)
  {
    _hash.putString(EXCEPTIONS, exceptions);
  }

  public boolean getUseProxyAuthentication()
  {
    return _hash.getBoolean(USE_AUTH, false);
  }

  public void setUseProxyAuthentication(boolean use)
  {
    _hash.putBoolean(USE_AUTH, use);
  }

  public String getProxyUserName()
  {
    return _hash.getString(USER, "");
  }

  public void setProxyUserName(String user)
  {
    _hash.putString(USER, user);
  }

  public String getProxyPassword()
  {
    return _hash.getString(PASSWORD, "");
  }

  public void setProxyPassword(String password)
  {
    _hash.putString(PASSWORD, password);
  }

  /** Sets the VM's proxy properties to these options; with no proxy in use they are cleared. */
  public void applyToCurrentVM()
  {
    // A blank host counts as no proxy, even when the flag is on.
    if (getUseProxy() && getProxyHost().trim().length() > 0)
    {
      String host = getProxyHost().trim();
      // Example: host " proxy " and port "" give proxyHost "proxy" and proxyPort "80", set alike
      // for http and https.
      String port = getProxyPort().trim().length() > 0 ? getProxyPort().trim() : "80";
      System.setProperty("http.proxyHost", host);
      System.setProperty("http.proxyPort", port);
      System.setProperty("https.proxyHost", host);
      System.setProperty("https.proxyPort", port);
      if (getProxyExceptions() != null && getProxyExceptions().trim().length() > 0)
        System.setProperty("http.nonProxyHosts", getProxyExceptions().trim());
      else
        System.clearProperty("http.nonProxyHosts");
    }
    else
    {
      // All five keys are cleared, the https ones included, so the VM connects directly.
      for (String key : VM_KEYS)
        System.clearProperty(key);
    }
  }

  /**
   * Runs the task with these options applied to the VM, the proxy answered with their credentials,
   * then puts the VM's proxy properties back.
   */
  public void doTask(Runnable task)
  {
    // Holding the class lock keeps two tasks from overwriting each other's VM properties while
    // they run.
    synchronized (ProxyOptions.class)
    {
      // The current values are saved before anything changes; null means the key was absent.
      String[] saved = new String[VM_KEYS.length];
      for (int i = 0; i < VM_KEYS.length; i++)
        saved[i] = System.getProperty(VM_KEYS[i]);
      // Credentials are pushed only when a proxy is in use and authentication is on, and the same
      // local flag decides the pop, so every push is matched by a pop.
      boolean auth = getUseProxy() && getUseProxyAuthentication();
      if (auth)
        AuthenticatorManager.getInstance().pushAuthenticator(new IdeAuthenticator(this));
      try
      {
        applyToCurrentVM();
        task.run();
      }
      finally
      {
        if (auth)
          AuthenticatorManager.getInstance().popAuthenticator();
        // Restoring in finally puts back every key, clearing the ones that were absent, even when
        // the task throws.
        for (int i = 0; i < VM_KEYS.length; i++)
        {
          if (saved[i] == null)
            System.clearProperty(VM_KEYS[i]);
          else
            System.setProperty(VM_KEYS[i], saved[i]);
        }
      }
    }
  }

  /** Makes the other options equal to these. */
  public void copyTo(ProxyOptions other)
  {
    // The other instance's hash takes on this content; its listeners are not told.
    other._hash.replaceWith(_hash);
  }

  public void addChangeListener(ChangeListener l)
  {
    _listeners.add(ChangeListener.class, l);
  }

  /** Tells the listeners that these options may have changed. */
  public void fireChangeEvent()
  {
    ChangeEvent e = new ChangeEvent(this);
    // getListeners returns an array, so a listener added while the event is being delivered waits
    // for the next event.
    for (ChangeListener l : _listeners.getListeners(ChangeListener.class))
      l.stateChanged(e);
  }

  @Override
  public boolean equals(Object o)
  {
    // Equality and the hash follow the stored settings only; listeners play no part.
    return o instanceof ProxyOptions && _hash.equals(((ProxyOptions) o)._hash);
  }

  @Override
  public int hashCode()
  {
    return _hash.hashCode();
  }
}
