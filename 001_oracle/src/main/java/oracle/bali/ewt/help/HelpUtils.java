package oracle.bali.ewt.help;

import java.awt.Component;
import java.util.function.Consumer;

import javax.swing.JComponent;

/**
 * Ties components to the help topics that the help key opens for them.
 */
public final class HelpUtils
{
  public static final String HELP_ID = "HelpID";

  private static volatile Consumer<String> _helpShower;

  private HelpUtils()
  {
  }

  public static void setHelpID(Component component, String helpId)
  {
    if (component instanceof JComponent)
      ((JComponent) component).putClientProperty(HELP_ID, helpId);
  }

  /** The help system that shows a topic by its id. */
  public static void setHelpShower(Consumer<String> shower)
  {
    _helpShower = shower;
  }

  /** Shows the topic of the component or of the nearest container above it that has one. */
  public static void showHelp(Component component) throws HelpUnavailableException
  {
    for (Component c = component; c != null; c = c.getParent())
    {
      Object id = c instanceof JComponent ? ((JComponent) c).getClientProperty(HELP_ID) : null;
      if (id != null)
      {
        Consumer<String> shower = _helpShower;
        if (shower == null)
          throw new HelpUnavailableException("No help system for topic " + id);
        shower.accept(id.toString());
        return;
      }
    }
    throw new HelpUnavailableException("No help topic for " + component);
  }
}
