/*
 * Builds a modal OK/Cancel dialog that asks for a user name and password for a site. The
 * constructor turns protocol, host and port into a site string and picks a hint text. runDialog
 * lays out the hint and two labelled fields and blocks until the dialog closes. Afterwards the
 * caller reads getUserName and getPassword from the same instance, because the fields remain after
 * the dialog is disposed.
 */
package oracle.ideimpl.webbrowser;

import java.awt.GridBagConstraints;
import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;

/**
 * Asks the user for the user name and password that a site or proxy wants.
 */
final class AuthenticationPrompt
{
  private final String _hint;
  private final JTextField _tfUser = new JTextField(20);
  private final JPasswordField _pfPassword = new JPasswordField(20);

  AuthenticationPrompt(String host, int port, String protocol, String prompt)
  {
    String site = (protocol != null ? protocol + "://" : "") + host + (port > 0 ? ":" + port : "");
    // A null or empty prompt selects the shorter hint. Otherwise the prompt is passed as the first
    // format argument and the site as the second.
    _hint = prompt != null && prompt.length() > 0
            ? BrowserArb.format(BrowserArb.AUTHENTICATION_PROMPT_HINT_WITH_PROMPT, prompt, site)
            : BrowserArb.format(BrowserArb.AUTHENTICATION_PROMPT_HINT, site);
  }

  /** Shows the prompt; true when the user chose OK. */
  boolean runDialog(Window parent)
  {
    JPanel panel = new JPanel();
    LayoutBuilder lb = new LayoutBuilder();
    // The hint spans both columns. Each of the next rows puts a label in the first column and its
    // field in the second, which stretches horizontally.
    lb.add(new JLabel(_hint), LayoutBuilder.CONTROL_INSETS, 2, true, false, GridBagConstraints.WEST, GridBagConstraints.NONE);
    lb.nl();
    JLabel user = new JLabel();
    ResourceUtils.resLabel(user, _tfUser, BrowserArb.getString(BrowserArb.AUTHENTICATION_PROMPT_USER_NAME));
    lb.add(user, LayoutBuilder.CONTROL_INSETS, 1, false, false, GridBagConstraints.WEST, GridBagConstraints.NONE);
    lb.add(_tfUser, LayoutBuilder.CONTROL_INSETS, 1, true, false, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
    lb.nl();
    JLabel password = new JLabel();
    ResourceUtils.resLabel(password, _pfPassword, BrowserArb.getString(BrowserArb.AUTHENTICATION_PROMPT_PASSWORD));
    lb.add(password, LayoutBuilder.CONTROL_INSETS, 1, false, false, GridBagConstraints.WEST, GridBagConstraints.NONE);
    lb.add(_pfPassword, LayoutBuilder.CONTROL_INSETS, 1, true, false, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
    lb.addToPanel(panel);
    JEWTDialog dialog = JEWTDialog.createDialog(parent, BrowserArb.getString(BrowserArb.AUTHENTICATION_PROMPT_TITLE),
                                                JEWTDialog.BUTTON_OK | JEWTDialog.BUTTON_CANCEL);
    dialog.setContent(panel);
    // Focus starts in the user name field.
    dialog.setInitialFocus(_tfUser);
    // The dialog is disposed whether runDialog returns or throws, and the typed values stay in the
    // fields for the getters.
    try
    {
      return dialog.runDialog();
    }
    finally
    {
      dialog.dispose();
    }
  }

  String getUserName()
  {
    // Spaces around the user name are trimmed; the password is returned exactly as typed.
    return _tfUser.getText().trim();
  }

  char[] getPassword()
  {
    // JPasswordField returns a new char array on each call, so the caller can clear it after use.
    return _pfPassword.getPassword();
  }
}
