/*
 * Options page that reads the proxy settings into its fields on entry and writes them back on
 * exit. The test button copies the fields into a detached ProxyOptions, so a test never touches
 * the stored settings; it then pings on a worker thread and shows the result back on the event
 * thread. Both check boxes re-run updateEnabled, which keeps the host, port, exception and
 * credential fields usable only when their check boxes allow.
 */
package oracle.ide.webbrowser;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import oracle.ide.Ide;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.resource.ProxySettingsArb;
import oracle.ide.util.ResourceUtils;
import oracle.ideimpl.webbrowser.BrowserArb;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.dialogs.MessageDialog;

/**
 * The proxy options page: the proxy server, its exceptions and credentials, and a button that
 * tests them by pinging the page that the IDE property "ProxyTest.url" names.
 */
public class ProxySettingsPanel extends DefaultTraversablePanel
{
  /**
   * The test page used when the IDE property is unset or the IDE properties are not loaded.
   */
  private static final String TEST_URL = "http://download.vendor.example/";

  private final JCheckBox _cbUseProxy = new JCheckBox();
  private final JTextField _tfHost = new JTextField(20);
  private final JTextField _tfPort = new JTextField(6);
  private final JTextField _tfExceptions = new JTextField(20);
  private final JCheckBox _cbUseAuth = new JCheckBox();
  private final JTextField _tfUser = new JTextField(12);
  private final JPasswordField _pfPassword = new JPasswordField(12);
  private final JButton _btnTest = new JButton();
  private final JLabel _lbTestResult = new JLabel();

  public ProxySettingsPanel()
  {
    setHelpID("f1_idedproxysettings_html");
    LayoutBuilder lb = new LayoutBuilder();
    ResourceUtils.resButton(_cbUseProxy, ProxySettingsArb.getString(ProxySettingsArb.USE_PROXY));
    // Check boxes span both columns of the label and field grid; nl ends the row.
    lb.add(_cbUseProxy, LayoutBuilder.CONTROL_INSETS, 2, true, false, GridBagConstraints.WEST, GridBagConstraints.NONE);
    lb.nl();
    row(lb, ProxySettingsArb.PROXY_HOST, _tfHost);
    row(lb, ProxySettingsArb.PROXY_PORT, _tfPort);
    row(lb, ProxySettingsArb.PROXY_EXCEPTIONS, _tfExceptions);
    // An empty label fills the first column, so the hint sits under the exceptions field.
    lb.add(new JLabel(), LayoutBuilder.CONTROL_INSETS, 1, false, false, GridBagConstraints.WEST, GridBagConstraints.NONE);
    lb.add(new JLabel(ProxySettingsArb.getString(ProxySettingsArb.PROXY_EXCEPTIONS_HINT)), LayoutBuilder.CONTROL_INSETS, 1,
           true, false, GridBagConstraints.WEST, GridBagConstraints.NONE);
    lb.nl();
    ResourceUtils.resButton(_cbUseAuth, ProxySettingsArb.getString(ProxySettingsArb.USE_PROXY_AUTH));
    lb.add(_cbUseAuth, LayoutBuilder.CONTROL_INSETS, 2, true, false, GridBagConstraints.WEST, GridBagConstraints.NONE);
    lb.nl();
    row(lb, ProxySettingsArb.PROXY_USERNAME, _tfUser);
    row(lb, ProxySettingsArb.PROXY_PASSWORD, _pfPassword);
    ResourceUtils.resButton(_btnTest, BrowserArb.getString(BrowserArb.HTTP_PING_TEST));
    // The test button and its result share one row, with extra space above to set them apart from
    // the fields.
    lb.add(_btnTest, new Insets(10, 0, 5, 5), 1, false, false, GridBagConstraints.WEST, GridBagConstraints.NONE);
    lb.add(_lbTestResult, new Insets(10, 0, 5, 5), 1, true, false, GridBagConstraints.WEST, GridBagConstraints.NONE);
    lb.nl();
    lb.addVFiller();
    lb.addToPanel(this);
    // Listeners are added after the layout; the check boxes keep the enabled state of the fields
    // that depend on them in step with their own.
    _btnTest.addActionListener(e -> testProxy());
    _cbUseProxy.addActionListener(e -> updateEnabled());
    _cbUseAuth.addActionListener(e -> updateEnabled());
  }

  private static void row(LayoutBuilder lb, int key, JTextField field)
  {
    JLabel label = new JLabel();
    // The label's mnemonic moves the focus to its field.
    ResourceUtils.resLabel(label, field, ProxySettingsArb.getString(key));
    lb.add(label, LayoutBuilder.CONTROL_INSETS, 1, false, false, GridBagConstraints.WEST, GridBagConstraints.NONE);
    // Fields stretch horizontally, while labels keep their natural width.
    lb.add(field, LayoutBuilder.CONTROL_INSETS, 1, true, false, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
    lb.nl();
  }

  public void onEntry(TraversableContext tc)
  {
    // Reads from the page's own storage, so the fields show what the dialog holds rather than the
    // IDE's live options.
    ProxyOptions options = ProxyOptions.getInstance(tc.getPropertyStorage());
    _cbUseProxy.setSelected(options.getUseProxy());
    _tfHost.setText(options.getProxyHost());
    _tfPort.setText(options.getProxyPort());
    _tfExceptions.setText(options.getProxyExceptions());
    _cbUseAuth.setSelected(options.getUseProxyAuthentication());
    _tfUser.setText(options.getProxyUserName());
    _pfPassword.setText(options.getProxyPassword());
    // Called last, so the enabled states match the check boxes just loaded.
    updateEnabled();
  }

  /** Stores the fields, and has the IDE's options tell their listeners, which apply them. */
  public void onExit(TraversableContext tc) throws TraversalException
  {
    // Stores into the dialog's storage, then notifies through the shared IDE instance.
    storeTo(ProxyOptions.getInstance(tc.getPropertyStorage()));
    ProxyOptions.getProxyOptions().fireChangeEvent();
  }

  private void storeTo(ProxyOptions options)
  {
    options.setUseProxy(_cbUseProxy.isSelected());
    // Text fields are trimmed before they are stored; the password is kept exactly, spaces
    // included.
    options.setProxyHost(_tfHost.getText().trim());
    options.setProxyPort(_tfPort.getText().trim());
    options.setProxyExceptions(_tfExceptions.getText().trim());
    options.setUseProxyAuthentication(_cbUseAuth.isSelected());
    options.setProxyUserName(_tfUser.getText().trim());
    options.setProxyPassword(new String(_pfPassword.getPassword()));
  }

  private void updateEnabled()
  {
    boolean proxy = _cbUseProxy.isSelected();
    _tfHost.setEnabled(proxy);
    _tfPort.setEnabled(proxy);
    _tfExceptions.setEnabled(proxy);
    _cbUseAuth.setEnabled(proxy);
    // The credential fields need both check boxes; clearing the proxy box disables them even while
    // authentication stays ticked.
    _tfUser.setEnabled(proxy && _cbUseAuth.isSelected());
    _pfPassword.setEnabled(proxy && _cbUseAuth.isSelected());
  }

  /** Pings the test page with the settings on the page, off the event thread. */
  private void testProxy()
  {
    // Built from the page's current fields, not the saved settings, so edits can be tried without
    // being applied.
    final ProxyOptions options = new ProxyOptions();
    storeTo(options);
    // With authentication on, an empty user name or password stops the test before any connection
    // is made.
    if (options.getUseProxy() && options.getUseProxyAuthentication()
        && (options.getProxyUserName().length() == 0 || options.getProxyPassword().length() == 0))
    {
      MessageDialog.error(this, BrowserArb.getString(BrowserArb.TEST_PROXY_AUTH_MESSAGE),
                          BrowserArb.getString(BrowserArb.TEST_PROXY_AUTH_ERROR_TITLE), null);
      return;
    }
    final URL url;
    try
    {
      // The URL comes from the IDE property "ProxyTest.url" when the properties are loaded, else
      // from the fallback; a malformed value is reported and the test ends.
      url = new URL(Ide.getIdeProperties() != null ? Ide.getIdeProperties().getProperty("ProxyTest.url", TEST_URL) : TEST_URL);
    }
    catch (MalformedURLException e)
    {
      MessageDialog.error(this, e.getMessage(), BrowserArb.getString(BrowserArb.HTTP_PING_ERROR_TITLE), null);
      return;
    }
    // The button stays disabled until showResult runs, so this page runs only one test at a time.
    _btnTest.setEnabled(false);
    _lbTestResult.setText(BrowserArb.format(BrowserArb.HTTP_PING_TESTING_URL, url.getProtocol().toUpperCase(), url.getHost()));
    // The ping runs off the event thread, so a slow or unreachable proxy does not freeze the
    // dialog.
    new Thread("Test Proxy")
    {
      public void run()
      {
        HttpPing.PingFailedException failure = null;
        try
        {
          new HttpPing(options, url).ping();
        }
        catch (HttpPing.PingFailedException e)
        {
          // A caught failure is kept for the result; null stands for success.
          failure = e;
        }
        final HttpPing.PingFailedException f = failure;
        // Swing components must be updated on the event thread, so the result is handed back with
        // invokeLater.
        SwingUtilities.invokeLater(() -> showResult(f));
      }
    }.start();
  }

  private void showResult(HttpPing.PingFailedException failure)
  {
    _btnTest.setEnabled(true);
    // Both the result label and the button's tooltip show the outcome.
    _lbTestResult.setText(BrowserArb.getString(failure == null ? BrowserArb.HTTP_PING_SUCCESS : BrowserArb.HTTP_PING_FAIL));
    _btnTest.setToolTipText(BrowserArb.getString(failure == null ? BrowserArb.HTTP_PING_SUCCESS_TIP : BrowserArb.HTTP_PING_FAIL_TIP));
    if (failure != null)
    {
      // A negative response code is reported as no response; otherwise the code and message are
      // joined, so code 407 reads as "407 " followed by its message.
      String response = failure.getHttpResponseCode() < 0 ? BrowserArb.getString(BrowserArb.HTTP_PING_NO_RESPONSE)
        : BrowserArb.format(BrowserArb.HTTP_PING_RESPONSE, failure.getHttpResponseCode() + " " + failure.getHttpResponseMessage());
      // The dialog shows the failure message, its details and the response text, separated by
      // blank lines.
      MessageDialog.error(this, failure.getMessage() + "\n\n" + failure.getDetails() + "\n\n" + response,
                          BrowserArb.getString(BrowserArb.HTTP_PING_FAIL_TITLE), null);
    }
  }
}
