package oracle.ide.webbrowser;

import java.net.Authenticator;
import java.util.EmptyStackException;
import java.util.Stack;

import oracle.ideimpl.webbrowser.BrowserArb;
import oracle.ideimpl.webbrowser.IdeAuthenticator;

/**
 * Singleton class for the HTTP Authentication functions.
 * The {@link #initialize()} method installs the base Authenticator.
 */
public class AuthenticatorManager {

  /**
   * Created lazily by getInstance under the class lock; there is no other way to obtain one.
   */
  private static AuthenticatorManager _instance;

  /**
   * The stack where all our authenticators are stored
   */
  private Stack<Authenticator> _authenticators = new Stack<Authenticator>();

  /**
   * The default authenticator we installed
   */
  private Authenticator _defaultAuthenticator;

  /**
   * Singleton Constructor
   */
  private AuthenticatorManager() {
  }

  /**
   * Returns the single instance of the AuthenticatorManager.
   * 
   * @return a reference to the single instance of the AuthenticatorManager.
   */
  public static synchronized AuthenticatorManager getInstance() {
    // The method is synchronized, so two threads calling it first at the same time still share one
    // instance.
    if (_instance == null)
      _instance = new AuthenticatorManager();
    return _instance;
  }

  /**
   * Installs an Authenticator to provide default HTTP Authentication
   * services.
   */
  public void initialize() {
    // Each call makes a new base Authenticator and pushes it. This bottom entry is the one
    // popAuthenticator never removes.
    _defaultAuthenticator = new IdeAuthenticator();

    // Make sure there is always a base Authenticator on the stack.
    pushAuthenticator(_defaultAuthenticator);
  }

  /**
   * Install an Authenticator. This should be done to provide Authentication services
   * until you are done and you should call popAuthenticator(). For example:
   *
   * <PRE>
   *   AuthenticatorManager.getInstance().pushAuthenticator(new Authenticator(...));
   *   try {
   *     ... your code ...
   *   } finally {
   *     AuthenticatorManager.getInstance().popAuthenticator();
   *   }
   * </PRE>
   *
   * @param authenticator The authenticator installed.
   * @see #popAuthenticator()
   */
  public synchronized void pushAuthenticator(Authenticator authenticator) {
    // Push/Set current Authenticator to the authenticator passed in
    _authenticators.push(authenticator);
    // The JVM-wide default always follows the stack top. Any Authenticator set directly through
    // Authenticator.setDefault is replaced on the next push or pop.
    Authenticator.setDefault(_authenticators.peek());
  }

  /**
   * Removes whatever Authenticator was push onto the stack last as that Authenticator
   * is no longer needed.
   *
   * @return the removed Authenticator.
   * @throws java.lang.IllegalStateException if only the base Authenticator is left
   * on the stack, as it is never removed.
   */
  public synchronized Authenticator popAuthenticator() throws IllegalStateException {
    Authenticator oldAuthenticator = null;
    // At least two entries are needed so the base survives. With one entry, or none before
    // initialize, this throws.
    if (_authenticators.size() > 1) {
      oldAuthenticator = _authenticators.pop();

      // Set default Authenticator back to the previous authenticator in the stack
      Authenticator.setDefault(_authenticators.peek());
    } else
      throw new IllegalStateException(BrowserArb.getString(13));

    return oldAuthenticator;
  }

  /**
   * Get the current Authenticator on the top of the stack.
   *
   * @return the Authenticator on top of the stack.
   */
  public synchronized Authenticator getCurrentAuthenticator() throws EmptyStackException {
    // Before initialize the stack is empty, and peek throws EmptyStackException.
    return _authenticators.peek();
  }

  /**
   * Get the default Authenticator installed by {@link #initialize()}.
   *
   * @return The default authenticator.
   */
  public Authenticator getDefaultAuthenticator() {
    // Null until initialize has run.
    return _defaultAuthenticator;
  }

}
