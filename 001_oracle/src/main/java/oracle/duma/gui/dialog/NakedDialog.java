/*
 * A modal, fixed-size JDialog with two constructors, so that either a frame or another dialog can
 * own it.
 */
package oracle.duma.gui.dialog;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JDialog;

/**
 * A modal dialog with no buttons of its own, as progress windows use: showing it waits until the
 * work it shows hides it.
 */
public class NakedDialog extends JDialog
{
  public NakedDialog(Frame owner, String title)
  {
    // The true flag makes setVisible block its caller until the dialog is hidden.
    super(owner, title, true);
    setResizable(false);
  }

  public NakedDialog(Dialog owner, String title)
  {
    super(owner, title, true);
    setResizable(false);
  }
}
