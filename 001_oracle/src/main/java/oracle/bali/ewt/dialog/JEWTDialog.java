/*
 * Builds an application-modal dialog: the content sits in an inner holder wrapped in a GrayPane,
 * with a DialogButtonBar below holding OK, Cancel and Help as the button mask asks. OK, Cancel,
 * Escape and the close box all end in dismiss, which records whether the dialog was cancelled and
 * hides it. runDialog packs and centers the dialog, blocks until dismiss hides it, and then
 * reports OK from that flag. setContent must therefore come before runDialog so that pack sizes
 * the content.
 */
package oracle.bali.ewt.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.border.GrayPane;
import oracle.bali.ewt.button.DialogButtonBar;
import oracle.bali.ewt.help.HelpUnavailableException;
import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.ewt.util.WindowUtils;
import oracle.bali.share.nls.StringUtils;

/**
 * A modal dialog around a content component, with the buttons that its button mask asks for.
 */
public class JEWTDialog extends JDialog
{
  public static final int BUTTON_OK = 1;
  public static final int BUTTON_CANCEL = 2;
  public static final int BUTTON_HELP = 4;

  /**
   * Always created, so setOKButtonEnabled acts on it even when the mask leaves OK out of the bar.
   */
  private final JButton _ok = new JButton();
  private final GrayPaneHolder _content = new GrayPaneHolder();
  private Component _initialFocus;
  private boolean _cancelled;

  protected JEWTDialog(Window owner, String title, int buttonMask)
  {
    super(owner, title, Dialog.ModalityType.APPLICATION_MODAL);
    ResourceBundle res = ResourceBundle.getBundle("oracle.bali.ewt.resource.JEWTBundle");
    DialogButtonBar buttons = new DialogButtonBar();
    // Masks are bit flags. E.g. BUTTON_OK | BUTTON_CANCEL is 3 and gives OK and Cancel, which the
    // bar orders itself regardless of the order they are added here.
    if ((buttonMask & BUTTON_OK) != 0)
    {
      resButton(_ok, res.getString("OK"), () -> dismiss(false));
      buttons.add(_ok, DialogButtonBar.CONSTRAINT_YES);
      // As the root pane's default button, OK is pressed by Enter.
      getRootPane().setDefaultButton(_ok);
    }
    if ((buttonMask & BUTTON_CANCEL) != 0)
      buttons.add(resButton(new JButton(), res.getString("CANCEL"), () -> dismiss(true)), DialogButtonBar.CONSTRAINT_CANCEL);
    if ((buttonMask & BUTTON_HELP) != 0)
      buttons.add(resButton(new JButton(), res.getString("HELP"), this::showHelp), DialogButtonBar.CONSTRAINT_HELP);
    JComponent base = (JComponent) getContentPane();
    base.setLayout(new BorderLayout(0, 6));
    base.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
    base.add(new GrayPane(_content), BorderLayout.CENTER);
    base.add(buttons, BorderLayout.SOUTH);
    getRootPane().registerKeyboardAction(e -> dismiss(true), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                                         JComponent.WHEN_IN_FOCUSED_WINDOW);
    // Closing is routed through the listener below, so the close box counts as a cancel instead of
    // just hiding the window.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        dismiss(true);
      }

      public void windowOpened(WindowEvent e)
      {
        // Focus is requested only once the window is open, when a focus request in the window can
        // succeed.
        if (_initialFocus != null)
          _initialFocus.requestFocusInWindow();
      }
    });
  }

  /** A dialog over the window of the parent component, which may be null. */
  public static JEWTDialog createDialog(Component parent, String title, int buttonMask)
  {
    // A parent that is itself a window owns the dialog directly; otherwise its window ancestor
    // does, which is null for a component not in a window.
    Window owner = parent == null ? null : parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent);
    return new JEWTDialog(owner, title, buttonMask);
  }

  public void setContent(Component content)
  {
    _content.removeAll();
    if (content != null)
      _content.add(content, BorderLayout.CENTER);
  }

  public Component getContent()
  {
    return _content.getComponentCount() == 0 ? null : _content.getComponent(0);
  }

  public void setInitialFocus(Component c)
  {
    _initialFocus = c;
  }

  public void setOKButtonEnabled(boolean enabled)
  {
    _ok.setEnabled(enabled);
  }

  /** Shows the dialog until it is dismissed; true when it was closed with OK. */
  public boolean runDialog()
  {
    pack();
    WindowUtils.centerWindow(this, getOwner());
    // Set before showing so that every way out except OK reads as cancelled.
    _cancelled = true;
    // The dialog is modal, so this call returns only after dismiss hides it.
    setVisible(true);
    return !_cancelled;
  }

  private void dismiss(boolean cancel)
  {
    _cancelled = cancel;
    setVisible(false);
  }

  private void showHelp()
  {
    try
    {
      // With no content set, the holder itself is given to the help system.
      HelpUtils.showHelp(getContent() != null ? getContent() : _content);
    }
    catch (HelpUnavailableException e)
    {
      // no help for this content: the Help button does nothing
    }
  }

  private static JButton resButton(JButton b, String text, Runnable action)
  {
    b.setText(StringUtils.stripMnemonic(text));
    b.setMnemonic(StringUtils.getMnemonicKeyCode(text));
    b.addActionListener(e -> action.run());
    return b;
  }

  private static final class GrayPaneHolder extends javax.swing.JPanel
  {
    GrayPaneHolder()
    {
      super(new BorderLayout());
      setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
    }
  }
}
