/*
 * Hosts a Wizard in a JDialog and ties the dialog's lifetime to the wizard's finish and cancel
 * events. The close box and Escape call the wizard's doCancel, and its cancel event comes back
 * through the registered listener. Every way of closing therefore ends in dismissDialog and then
 * the wizard's doClose.
 */
package oracle.bali.ewt.wizard;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

/**
 * A dialog around a {@link Wizard}: it closes when the wizard is finished or canceled, and its
 * close box and Escape cancel the wizard.
 */
public class WizardDialog extends JDialog
{
  private final Wizard _wizard;

  public WizardDialog(Wizard wizard, Window parent, boolean modal)
  {
    // A modal dialog blocks the application's other windows.
    super(parent, modal ? Dialog.ModalityType.APPLICATION_MODAL : Dialog.ModalityType.MODELESS);
    _wizard = wizard;
    getContentPane().add(wizard, BorderLayout.CENTER);
    wizard.addWizardListener(new WizardListener()
    {
      public void wizardSelectionChanged(WizardEvent event)
      {
      }

      public void wizardApplyState(WizardEvent event)
      {
      }

      public void wizardFinished(WizardEvent event)
      {
        dismissDialog(false);
      }

      public void wizardCanceled(WizardEvent event)
      {
        dismissDialog(true);
      }
    });
    // Keeps the window open on the close box; the window listener below turns the close into a
    // wizard cancel, which then disposes the dialog through the listener.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        _wizard.doCancel();
      }
    });
    // WHEN_IN_FOCUSED_WINDOW makes Escape work whichever component inside the dialog has focus.
    getRootPane().registerKeyboardAction(e -> _wizard.doCancel(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                                         JComponent.WHEN_IN_FOCUSED_WINDOW);
  }

  /** Shows the dialog over its parent; a modal one returns once it has closed. */
  public void runDialog()
  {
    // pack sizes the dialog from the wizard's preferred size, which the wizard's
    // setDefaultWizardSize sets.
    pack();
    setLocationRelativeTo(getOwner());
    setVisible(true);
  }

  /** Closes the dialog, after the wizard was finished or (isCanceled) canceled. */
  protected void dismissDialog(boolean isCanceled)
  {
    // Hiding first lets a modal runDialog return; doClose runs last, after the dialog is disposed.
    setVisible(false);
    dispose();
    _wizard.doClose();
  }
}
