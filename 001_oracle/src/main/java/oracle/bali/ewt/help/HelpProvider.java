/*
 * The help system implements this and is installed through HelpUtils.setDefaultHelpProvider.
 */
package oracle.bali.ewt.help;

import java.awt.Component;

/**
 * Shows the help of a component; the help system of the program provides it.
 */
public interface HelpProvider
{
  void showHelp(Component component) throws HelpUnavailableException;
}
