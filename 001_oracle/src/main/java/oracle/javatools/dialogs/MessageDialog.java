package oracle.javatools.dialogs;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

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

  public static void critical(Component parent, String message, String title, String helpTopicId)
  {
    show(parent, message, title, JOptionPane.ERROR_MESSAGE);
  }

  /**
   * Asks a yes/no question; the default button is Yes when defaultYes is set, else No.
   *
   * @return whether the user chose Yes
   */
  public static boolean confirm(Component parent, String message, String title, String helpTopicId,
                                boolean defaultYes)
  {
    Object[] options = { UIManager.getString("OptionPane.yesButtonText"), UIManager.getString("OptionPane.noButtonText") };
    return JOptionPane.showOptionDialog(parent, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                                        null, options, options[defaultYes ? 0 : 1]) == 0;
  }

  private static void show(Component parent, String message, String title, int type)
  {
    JOptionPane.showMessageDialog(parent, message, title, type);
  }
}
