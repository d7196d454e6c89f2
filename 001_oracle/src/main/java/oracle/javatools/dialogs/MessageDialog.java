package oracle.javatools.dialogs;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Message boxes of the given type over a parent component.
 */
public final class MessageDialog
{
  private MessageDialog()
  {
  }

  public static void error(Component parent, String message, String title, String helpTopicId)
  {
    show(parent, message, title, JOptionPane.ERROR_MESSAGE);
  }

  public static void information(Component parent, String message, String title, String helpTopicId)
  {
    show(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
  }

  private static void show(Component parent, String message, String title, int type)
  {
    JOptionPane.showMessageDialog(parent, message, title, type);
  }
}
