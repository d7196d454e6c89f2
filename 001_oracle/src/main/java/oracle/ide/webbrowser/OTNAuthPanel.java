/*
 * Builds a Swing form for a user name and password, with a hint text, a remember-password checkbox
 * and two hyperlink buttons, and runs it in a modal dialog. Document listeners on both fields fire
 * a "complete" property change after every edit, and runDialog turns those events into enabling or
 * disabling the OK button. runDialog fills the fields from WocPreferences before showing the
 * dialog. Its finally block writes the fields back to the preferences and clears the password
 * field. main is a manual driver that tries remembered credentials first and falls back to the
 * dialog.
 */
package oracle.ide.webbrowser;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.PasswordAuthentication;
import java.net.URL;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.ewt.text.MultiLineLabel;
import oracle.bali.ewt.text.WordWrapper;
import oracle.ide.config.Preferences;
import oracle.ide.net.URLFactory;
import oracle.ide.util.ResourceUtils;
import oracle.ideimpl.webbrowser.BrowserArb;
import oracle.ideimpl.webbrowser.WocPreferences;
import oracle.javatools.dialogs.MessageDialog;

/**
 * Simple panel to get an OTN username and password.
 */
public final class OTNAuthPanel extends JPanel {

  private final GridBagLayout _layout = new GridBagLayout();
  private final MultiLineLabel _hint = new MultiLineLabel();
  private final JLabel _lbUserName = new JLabel();
  private final JTextField _tfUserName = new JTextField();
  private final JLabel _lbPassword = new JLabel();
  private final JPasswordField _pfPassword = new JPasswordField();
  private final JCheckBox _cbRemember = new JCheckBox();
  private final URLHyperlinkButton _hlSignUp = new URLHyperlinkButton();
  private final URLHyperlinkButton _hlLostPassword = new URLHyperlinkButton();
  /**
   * Property name shared by the document listener that fires the event and the listener in
   * runDialog that reacts to it.
   */
  private static final String COMPLETE = "complete";

  /**
   * The two link URLs set here are defaults; setSignUpUrl and setLostPasswordUrl can replace them
   * afterward.
   */
  public OTNAuthPanel() {
    _hint.setTextWrapper(WordWrapper.getTextWrapper());
    _hint.setMinimumRows(1);
    _hint.setPreferredAspectRatio(10.0f);
    _hint.setVerticalShrinking(false);
    _hlSignUp.setURL(URLFactory
                     .newURL("https://profile.vendor.example/jsp/reg/createUser.jsp?act=5&src=1180588&nexturl=http://www.vendor.example/technology/index.html&language=en"));
    _hlLostPassword.setURL(URLFactory
                           .newURL("http://profile.vendor.example/jsp/reg/LostPassword.jsp"));
    resControls();
    layoutControls();
    installListeners();
  }

  /**
   * Sets the localized texts of the controls.
   */
  private void resControls() {
    _hint.setText(BrowserArb.getString(14));
    ResourceUtils.resLabel(_lbUserName, _tfUserName,
                           BrowserArb.getString(15));
    ResourceUtils.resLabel(_lbPassword, _pfPassword,
                           BrowserArb.getString(16));
    ResourceUtils.resButton(_hlSignUp, 
                            BrowserArb.getString(17));
    ResourceUtils.resButton(_hlLostPassword,
                            BrowserArb.getString(18));
    ResourceUtils.resButton(_cbRemember,
                            BrowserArb.getString(20));
  }

  /**
   * Five rows: the hint across three columns, then a label in column 0 with its field across
   * columns 1–2 for user name and password, then the checkbox, then the two links.
   */
  private void layoutControls() {
    setLayout(_layout);
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.gridwidth = 3;
    gbc.weightx = 1.0d;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.insets = new Insets(0, 0, 15, 0);
    add(_hint, gbc);
    // gridx is still 0 here, so the user name label starts the new row at the left.
    ++gbc.gridy;
    gbc.gridwidth = 1;
    gbc.weightx = 0.0d;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(0, 0, 5, 12);
    add(_lbUserName, gbc);
    ++gbc.gridx;
    gbc.gridwidth = 2;
    gbc.weightx = 1.0d;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(0, 0, 5, 0);
    add(_tfUserName, gbc);
    gbc.gridx = 0;
    ++gbc.gridy;
    gbc.gridwidth = 1;
    gbc.weightx = 0.0d;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(0, 0, 5, 12);
    add(_lbPassword, gbc);
    ++gbc.gridx;
    gbc.gridwidth = 2;
    gbc.weightx = 1.0d;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(0, 0, 5, 0);
    add(_pfPassword, gbc);
    // gridx is left at 1 from the password field, so the checkbox sits under the fields rather
    // than under the labels.
    ++gbc.gridy;
    gbc.gridwidth = 2;
    gbc.weightx = 1.0d;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(0, 0, 5, 0);
    add(_cbRemember, gbc);
    // gridx is still 1, so the sign-up link goes in column 1 and the lost-password link in column
    // 2.
    ++gbc.gridy;
    gbc.gridwidth = 1;
    gbc.weightx = 0.0d;
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    // Only this last row has weighty 1.0, so it takes all spare height, and the NORTHWEST anchor
    // keeps the links at the top of that space.
    gbc.weighty = 1.0d;
    gbc.insets = new Insets(0, 0, 0, 5);
    add(_hlSignUp, gbc);
    ++gbc.gridx;
    gbc.weightx = 1.0d;
    gbc.insets = new Insets(0, 0, 0, 0);
    add(_hlLostPassword, gbc);
  }

  private void installListeners() {
    DocumentListener dl = new DocumentListener() {
        public void insertUpdate(DocumentEvent de) {
          update();
        }
        
        public void removeUpdate(DocumentEvent de) {
          update();
        }
        
        public void changedUpdate(DocumentEvent de) {
          update();
        }
        
        // The old value is always the opposite of the new one. Component.firePropertyChange skips
        // a boolean event when both values are equal, so this forces one event per edit even when
        // the completeness does not change.
        private void update() {
          boolean complete = isComplete();
          firePropertyChange(COMPLETE, !complete, complete);
        }
    };
    _tfUserName.getDocument().addDocumentListener(dl);
    _pfPassword.getDocument().addDocumentListener(dl);
  }
    
  /**
   * The user name is trimmed, so a name made only of spaces does not count. The password is not
   * trimmed, so any single character makes it non-empty.
   */
  private boolean isComplete() {
    return (_tfUserName.getText().trim().length() > 0 &&
            _pfPassword.getPassword().length > 0);
  }

  /**
   * Sets where to send the user if they lost their sign-in password.
   * @param lostPasswordUrl A non-null Lost Password URL.
   */
  public void setLostPasswordUrl(URL lostPasswordUrl) {
    if (lostPasswordUrl == null)
      throw new NullPointerException("lostPasswordUrl is null");
    _hlLostPassword.setURL(lostPasswordUrl);
  }

  /**
   * Sets where to send the user if they do not have an account and need one.
   * @param signUpUrl A non-null Sign Up URL.
   */
  public void setSignUpUrl(URL signUpUrl) {
    if (signUpUrl == null)
      throw new NullPointerException("signUpUrl is null");
    _hlSignUp.setURL(signUpUrl);
  }

  /**
   * Sets the hint text shown above the fields.
   * @param hintText Non-null hint text.
   */
  public void setHintText(String hintText) {
    if (hintText == null)
      throw new NullPointerException("hintText is null");
    _hint.setText(hintText);
  }

  /**
   * Shows this panel in a dialog.
   * @param parent The dialog parent, possibly null.
   * @param title The non-null dialog title.
   * @return null for cancel, and an PasswordAuthentication with the user name and password
   * on success.
   */
  public PasswordAuthentication runDialog(Component parent, String title) {
    if (title == null)
      throw new NullPointerException("title is null");
    final JEWTDialog jd = JEWTDialog.createDialog(parent, title, 7);
    jd.setContent(this);
    // Loading must come before the focus choice: a remembered user name sends focus straight to
    // the password field.
    loadFieldsFromPreferences();
    if (_tfUserName.getText().length() > 0)
        jd.setInitialFocus(_pfPassword);
    else
        jd.setInitialFocus(_tfUserName);
    // Set explicitly because the text set during loading fired its events before the listener
    // below was registered.
    jd.setOKButtonEnabled(isComplete());
    PropertyChangeListener pcl = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent pce) {
          jd.setOKButtonEnabled(isComplete());
        }
    };
    try {
      // Registered inside the try so the finally block always removes it. Repeated runDialog calls
      // therefore never pile up listeners on the panel.
      addPropertyChangeListener(COMPLETE, pcl);
      if (!jd.runDialog())
          return null;
      // The name is trimmed to match the isComplete test; the password is passed as the char array
      // from getPassword.
      return new PasswordAuthentication(_tfUserName.getText().trim(),
                                        _pfPassword.getPassword());
    } finally {
      // Runs on cancel as well as OK, so the fields and the remember choice are saved either way.
      // The password field is then emptied, so a later run shows only what the preferences hold.
      saveFieldsToPreferences();
      _pfPassword.setText("");
      _pfPassword.setCaretPosition(0);
      removePropertyChangeListener(COMPLETE, pcl);
    }
  }

  private void loadFieldsFromPreferences() {
        WocPreferences prefs = WocPreferences.getInstance(Preferences.getPreferences());
        _tfUserName.setText(prefs.getUser());
        // A null result means no password was remembered, which also leaves the checkbox unticked.
        char [] chars = prefs.getOTNData();
        _pfPassword.setText(chars == null ? "" : new String(chars));
        _cbRemember.setSelected(chars != null);
  }
  
  /**
   * With the box unticked, null is stored, which loadFieldsFromPreferences later reads as nothing
   * remembered. The user name is stored in every case.
   */
  private void saveFieldsToPreferences() {
        WocPreferences prefs = WocPreferences.getInstance(Preferences.getPreferences());
        if (_cbRemember.isSelected()) 
            prefs.setOTNData(new String(_pfPassword.getPassword()));
        else
            prefs.setOTNData(null);
        prefs.setUser(_tfUserName.getText());
        try {
            Preferences.getPreferences().save();
        } catch (IOException e) {
            // A failed save is only printed, so runDialog still returns its result.
            e.printStackTrace();
        }
  }
  
  /**
   * Tries logIn with the remembered credentials, if there are any. When that gives no token, it
   * shows the dialog once and tries again. Cancel, failure and success each end with
   * System.exit(0).
   */
  public static void main(String[] args) throws Exception {
    WOCAuthenticator woc = new WOCAuthenticator();
    PasswordAuthentication pw = woc.getRememberedAuthentication();
    WOCAuthenticator.AuthenticationToken token = null;
    if (pw != null) {
        token = woc.logIn(pw);
    }
    if (token == null) {
      OTNAuthPanel authPanel = new OTNAuthPanel();
      pw = authPanel.runDialog(null, "Test");
      if (pw == null) {
          MessageDialog.error(null, "Auth Canceled!", "Canceled", null);
          System.exit(0);
      }
      token = woc.logIn(pw);
    }
    if (token == null) {
      MessageDialog.error(null, "Auth Failed!", "Failed", null);
      System.exit(0);
    }
    MessageDialog.information(null, "Auth Success!", "Success", null);
    System.exit(0);
  }
}
