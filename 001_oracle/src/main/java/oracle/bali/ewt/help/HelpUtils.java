/*
 * Stores help topic ids as the "HelpID" client property of Swing components, and passes help
 * requests on to one process-wide provider.
 */
package oracle.bali.ewt.help;

import java.awt.Component;

import javax.swing.JComponent;

/**
 * Ties components to the help topics that the help key opens for them.
 */
public final class HelpUtils
{
  public static final String HELP_ID = "HelpID";

  /**
   * Volatile so that a provider installed on one thread is seen by the threads that ask for help.
   */
  private static volatile HelpProvider _defaultProvider;

  public static void setHelpID(Component component, String helpId)
  {
    if (component instanceof JComponent)
      ((JComponent) component).putClientProperty(HELP_ID, helpId);
  }

  /** The help topic id of the component or of the nearest container above it that has one. */
  public static String getHelpID(Component component)
  {
    // Walks up the parent chain; e.g. a button without an id inside a panel with id "x" gets "x".
    for (Component c = component; c != null; c = c.getParent())
    {
      Object id = c instanceof JComponent ? ((JComponent) c).getClientProperty(HELP_ID) : null;
      if (id != null)
        return id.toString();
    }
    return null;
  }

  /** The help system that shows the help of components. */
  public static void setDefaultHelpProvider(HelpProvider provider)
  {
    _defaultProvider = provider;
  }

  /** Hands the component to the help provider; throws when there is none. */
  public static void showHelp(Component component) throws HelpUnavailableException
  {
    // Read once into a local so the null test and the call see the same provider.
    HelpProvider provider = _defaultProvider;
    if (provider == null)
      throw new HelpUnavailableException("No help system for " + component);
    provider.showHelp(component);
  }
}
