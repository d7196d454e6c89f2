package oracle.bali.ewt.help;

import java.awt.Component;

import javax.swing.JComponent;

/**
 * Ties components to the help topics that the help key opens for them.
 */
public final class HelpUtils
{
  public static final String HELP_ID = "HelpID";

  private HelpUtils()
  {
  }

  public static void setHelpID(Component component, String helpId)
  {
    if (component instanceof JComponent)
      ((JComponent) component).putClientProperty(HELP_ID, helpId);
  }
}
