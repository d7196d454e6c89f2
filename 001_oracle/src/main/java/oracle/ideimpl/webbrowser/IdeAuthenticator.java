/*
 * Supplies credentials to Java's networking layer whenever a server or proxy asks for them. A
 * proxy challenge first tries the user name and password from the proxy options. Any challenge
 * then tries user info embedded in the requesting URL. If neither gives credentials, a dialog is
 * run on the Swing event thread, and the requesting thread waits for the user's answer. Options
 * passed to the constructor replace the IDE's saved proxy options for the proxy step.
 */
package oracle.ideimpl.webbrowser;

import java.awt.Window;
import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.net.URL;

import javax.swing.SwingUtilities;

import oracle.ide.util.IdeUtil;
import oracle.ide.webbrowser.ProxyOptions;

/**
 * Requests authentication from the user.
 */
public class IdeAuthenticator extends Authenticator {

  private final ProxyOptions _proxyOptions;

  public IdeAuthenticator() {
    this(null);
  }

  /** Answers the proxy with those options; null stands for the IDE's saved ones. */
  public IdeAuthenticator(ProxyOptions proxyOptions) {
    _proxyOptions = proxyOptions;
  }

  @Override
  protected PasswordAuthentication getPasswordAuthentication() {
    // Only proxy challenges look at the proxy options; a site challenge goes straight to the URL
    // and prompt steps.
    if (getRequestorType() == RequestorType.PROXY) {
      PasswordAuthentication proxyAuth = getProxyAuthentication();

      // If proxy authentication is not configured then fall back to
      // site-specific authentication.
      if (proxyAuth != null) {
        return proxyAuth;
      }
    }

    // If the URL contained user info, then use it implicitly
    PasswordAuthentication userInfoAuth = getUserInfoAuthentication();
    
    if (userInfoAuth != null) {
      return userInfoAuth;
    }

    // Else prompt the user for authentication.
    AuthenticationPromptRunner runner = new AuthenticationPromptRunner();
    
    // The dialog must run on the event thread, and invokeAndWait cannot be called from that
    // thread, so this case runs the prompt directly.
    if (SwingUtilities.isEventDispatchThread()) {
      runner.run();
    }
    else {
      try {
        // If this fails, the stack trace is printed and the runner's result stays null, so the
        // request gets no credentials.
        SwingUtilities.invokeAndWait(runner);
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
    
    // Null when the user cancelled the dialog.
    return runner.getPasswordAuthentication();
  }


  private PasswordAuthentication getProxyAuthentication() {
    ProxyOptions proxyOptions = _proxyOptions != null ? _proxyOptions : ProxyOptions.getProxyOptions();
  
    if (proxyOptions.getUseProxyAuthentication()) {
    
      String host1 = getRequestingHost();
      String host2 = proxyOptions.getProxyHost();
    
      int port1 = getRequestingPort();
      // The stored port is text; a non-numeric value makes parseInt throw NumberFormatException.
      int port2 = Integer.parseInt(proxyOptions.getProxyPort());
    
      // Credentials are given only when both host and port match, and the host is compared
      // ignoring case, so "PROXY" on 8080 matches "proxy" on 8080.
      if (host1.equalsIgnoreCase(host2) && port1 == port2) {
        return new PasswordAuthentication(proxyOptions.getProxyUserName(),
                                          proxyOptions.
                                          getProxyPassword().toCharArray());
      }
    }
  
    // If proxy authentication is not configured then
    // fall back to site-specific authentication
    return null;
  }


  protected PasswordAuthentication getUserInfoAuthentication() {
    PasswordAuthentication userInfoAuth = null;
    URL url = getRequestingURL();
    if (url != null) {
      String userInfo = url.getUserInfo();
      if (userInfo != null) {
        // Splits at the first colon, so "u:p:q" gives user "u" and password "p:q"; without a colon
        // the whole text is the user name and the password is empty.
        int i = userInfo.indexOf(':');
        String username = (i == -1) ? userInfo : userInfo.substring(0, i);
        String password = (i == -1) ? "" : userInfo.substring(i+1);
        userInfoAuth = new PasswordAuthentication(username, password.toCharArray());
      }
    }
    return userInfoAuth;
  }
  

  private final class AuthenticationPromptRunner implements Runnable {

    private PasswordAuthentication authentication;

    @Override
    public void run() {
      AuthenticationPrompt prompt =
        new AuthenticationPrompt(getRequestingHost(), getRequestingPort(),
                                 getRequestingProtocol(), getRequestingPrompt());

      // The dialog returns true only when the user confirms; otherwise the authentication stays
      // null.
      if (prompt.runDialog(getParentWindow())) {
        authentication =
            new PasswordAuthentication(prompt.getUserName(), prompt.getPassword());
      }
    }
    
    public PasswordAuthentication getPasswordAuthentication() {
      return authentication;
    }
    
    private Window getParentWindow() {
      // Parents the dialog to an active modal window if there is one, so the prompt appears above
      // it; otherwise it uses the main window.
      Window window = IdeUtil.findActiveModalWindow();
      return window != null ? window : IdeUtil.getMainWindow();
    }
  }
}
