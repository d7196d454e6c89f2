/*
 * Builds a help window for use while a modal dialog is active. show makes a modeless JDialog owned
 * by that dialog, puts a HelpContentPanel in it and loads the page.
 */
package oracle.jdevimpl.help;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.net.URL;

import javax.swing.JDialog;

import oracle.bali.ewt.util.WindowUtils;
import oracle.ide.util.IdeUtil;
import oracle.ide.view.View;

/**
 * A window of help pages over a modal dialog, whose editors the user can't reach meanwhile.
 */
final class HelpWindow extends View
{
  private final HelpContentPanel _content = new HelpContentPanel();

  /** Shows the page in a help window owned by the active modal dialog. */
  static HelpWindow show(URL url)
  {
    HelpWindow w = new HelpWindow();
    Window owner = IdeUtil.findActiveModalWindow();
    // Because the modal dialog owns it, the window is not blocked by that dialog, and because it
    // is modeless it does not block the dialog either.
    JDialog dialog = new JDialog(owner, HelpArb.getString(HelpArb.HELP_EDITOR_TITLE), Dialog.ModalityType.MODELESS);
    // Every call makes a new window, and closing it disposes it.
    dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    dialog.getContentPane().add(w.getGUI());
    w._content.setPage(url);
    dialog.setSize(600, 500);
    WindowUtils.centerWindow(dialog, owner);
    dialog.setVisible(true);
    return w;
  }

  HelpContentPanel getContentPanel()
  {
    return _content;
  }

  public Component getGUI()
  {
    return _content.getGUI();
  }
}
