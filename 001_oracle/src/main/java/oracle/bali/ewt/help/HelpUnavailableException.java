/*
 * A checked exception, so callers of HelpUtils.showHelp must catch or declare it.
 */
package oracle.bali.ewt.help;

/**
 * Thrown when a component has no help to show.
 */
public class HelpUnavailableException extends Exception
{
  public HelpUnavailableException(String message)
  {
    super(message);
  }
}
