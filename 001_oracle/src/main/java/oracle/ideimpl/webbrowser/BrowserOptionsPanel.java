/*
 * Options page with a browser command row (label, field and Browse button) above the proxy
 * settings panel. onEntry loads the stored command into the field and then lets the proxy panel
 * load its settings. onExit checks and stores the command and then lets the proxy panel store its
 * settings. Browse replaces the whole field with the chosen file's path, which drops any arguments
 * typed there.
 */
package oracle.ideimpl.webbrowser;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.ide.webbrowser.ProxySettingsPanel;
import oracle.javatools.columnlayout.LayoutBuilder;

/**
 * The "Web Browser and Proxy" options page: the browser command line above the proxy settings.
 */
public class BrowserOptionsPanel extends DefaultTraversablePanel
{
  private final JTextField _tfCommand = new JTextField(30);
  private final JButton _btnBrowse = new JButton();
  private final ProxySettingsPanel _proxy = new ProxySettingsPanel();

  public BrowserOptionsPanel()
  {
    setHelpID("f1_idedwebbrowserproxy_html");
    JPanel top = new JPanel();
    LayoutBuilder lb = new LayoutBuilder();
    JLabel label = new JLabel();
    ResourceUtils.resLabel(label, _tfCommand, BrowserArb.getString(BrowserArb.WEBBROWSER_BROWSER_CMD));
    ResourceUtils.resButton(_btnBrowse, BrowserArb.getString(BrowserArb.WEBBROWSER_BROWSE_BUTTON));
    lb.add(label, LayoutBuilder.CONTROL_INSETS, 1, false, false, GridBagConstraints.WEST, GridBagConstraints.NONE);
    lb.add(_tfCommand, LayoutBuilder.CONTROL_INSETS, 1, true, false, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
    lb.add(_btnBrowse, LayoutBuilder.CONTROL_INSETS, 1, false, false, GridBagConstraints.WEST, GridBagConstraints.NONE);
    lb.addToPanel(top);
    // A 10-pixel vertical gap separates the command row in the north from the proxy panel, which
    // fills the rest.
    setLayout(new BorderLayout(0, 10));
    add(top, BorderLayout.NORTH);
    add(_proxy, BorderLayout.CENTER);
    _btnBrowse.addActionListener(e -> browse());
  }

  private void browse()
  {
    JFileChooser chooser = new JFileChooser();
    chooser.setDialogTitle(BrowserArb.getString(BrowserArb.WEBBROWSER_URLCHOOSER_TITLE));
    // Only an approved choice changes the field; cancelling leaves the text as it was.
    if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
      _tfCommand.setText(chooser.getSelectedFile().getPath());
  }

  public void onEntry(TraversableContext tc)
  {
    _tfCommand.setText(BrowserOptions.getInstance(tc.getPropertyStorage()).getBrowserCommandLine());
    _proxy.onEntry(tc);
  }

  /**
   * Stores the command line; when its first word is no executable file, the user confirms it.
   */
  public void onExit(TraversableContext tc) throws TraversalException
  {
    // The text is trimmed before both the check and the store, so a blank field skips the check
    // and is stored as an empty string.
    String cmd = _tfCommand.getText().trim();
    // The executable is the first word as commandLine finds it, so a path with spaces that names
    // an existing file counts as one word; passing "" as the URL leaves that word unchanged. A
    // bare name is checked as a file relative to the working directory, not looked up on the PATH.
    // Any answer other than Yes throws here, so neither the command nor the proxy settings are
    // stored.
    if (cmd.length() > 0 && !new File(BrowserRunner.commandLine(cmd, "").get(0)).canExecute()
        && JOptionPane.showConfirmDialog(this, BrowserArb.getString(BrowserArb.WEBBROWSER_CONFIRM_CMDLINE_MSG),
                                         BrowserArb.getString(BrowserArb.WEBBROWSER_MSGBOX_TITLE),
                                         JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
      throw new TraversalException(BrowserArb.getString(BrowserArb.WEBBROWSER_MSGBOX_TITLE));
    // The command is stored before the proxy panel's onExit runs.
    BrowserOptions.getInstance(tc.getPropertyStorage()).setBrowserCommandLine(cmd);
    _proxy.onExit(tc);
  }
}
