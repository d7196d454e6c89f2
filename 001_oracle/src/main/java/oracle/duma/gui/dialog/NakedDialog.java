package oracle.duma.gui.dialog;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JDialog;

/**
 * A modeless dialog with no buttons of its own, as progress windows use.
 */
public class NakedDialog extends JDialog
{
  public NakedDialog(Frame owner, String title)
  {
    super(owner, title, false);
    setResizable(false);
  }

  public NakedDialog(Dialog owner, String title)
  {
    super(owner, title, false);
    setResizable(false);
  }
}
