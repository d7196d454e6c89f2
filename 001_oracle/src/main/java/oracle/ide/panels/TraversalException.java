package oracle.ide.panels;

/**
 * Thrown by a page that can't be left, with the message to show the user.
 */
public class TraversalException extends Exception
{
  public TraversalException(String message)
  {
    super(message);
  }
}
