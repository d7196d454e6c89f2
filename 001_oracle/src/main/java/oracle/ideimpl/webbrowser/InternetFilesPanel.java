/*
 * Options page with a checkbox that enables cookies and a button that clears all cookies. onEntry
 * loads the checkbox from the InternetFilesOptions held in the context's property storage, and
 * onExit writes it back, so the cookie setting changes only when the page is left. The clear
 * button acts at once through InternetFilesManager, without waiting for the page to be left.
 */
package oracle.ideimpl.webbrowser;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;

import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.ide.webbrowser.InternetFilesManager;
import oracle.ide.webbrowser.InternetFilesOptions;
import oracle.javatools.columnlayout.LayoutBuilder;

public class InternetFilesPanel extends DefaultTraversablePanel
  implements ActionListener {
        
  private final JCheckBox _cbEnableInternetCookies = new JCheckBox();
  private JButton _clearAllCookies = new JButton();
  
  public InternetFilesPanel() {
    initUI();
  }
    
  
  protected void initUI() {
    setHelpID("f1_depideoptrun_html");
    LayoutBuilder lb =  new LayoutBuilder();
    // The panel is its own listener; actionPerformed tells the button apart by comparing the event
    // source.
    _clearAllCookies.addActionListener(this);
    ResourceUtils.resButton(_cbEnableInternetCookies, BrowserArb.getString(44));
    ResourceUtils.resButton(_clearAllCookies, BrowserArb.getString(45));

    // The checkbox stretches across the row, while the button keeps its own size, anchored
    // top-left; the vertical filler below pushes both controls to the top.
    lb.add(_cbEnableInternetCookies, LayoutBuilder.CONTROL_INSETS, 1, false, true, GridBagConstraints.WEST,
           GridBagConstraints.HORIZONTAL);
    lb.nl();
    lb.add(_clearAllCookies, LayoutBuilder.CONTROL_INSETS, 1, false, false, GridBagConstraints.NORTHWEST,
           GridBagConstraints.NONE);
    lb.nl();
    lb.addVFiller();
    lb.nl();
    lb.addToPanel(this);
  }

  
  public void onEntry(TraversableContext tc) {
    _tc = tc;
    InternetFilesOptions options = getInternetFilesOptions(tc);
    _cbEnableInternetCookies.setSelected(options.getEnableCookies());

    // The checkbox is enabled on each entry, whatever state it had before.
    _cbEnableInternetCookies.setEnabled(true);
  }

  
  public void onExit(TraversableContext tc) throws TraversalException {
    InternetFilesOptions options = getInternetFilesOptions(tc);

    options.setEnableCookies(_cbEnableInternetCookies.isSelected());
  }

  public void actionPerformed(ActionEvent evt) {
    Object obj = evt.getSource();
    if (obj == _clearAllCookies) {
      InternetFilesManager.getInstance().clearAllCookies();
    }
  }

  /**
   * Entry and exit both resolve the options through the property storage of the context they are
   * given.
   */
  private static InternetFilesOptions getInternetFilesOptions(TraversableContext tc) {
    return InternetFilesOptions.getInstance(tc.getPropertyStorage());
  }

  private TraversableContext _tc;
}
