/*
 * Carries a message and an optional title; the one-argument constructor leaves the title null.
 */
package oracle.ide.panels;

/**
 * Thrown by a page that can't be left, with the message to show the user.
 */
public class TraversalException extends Exception
{
  private final String _title;

  public TraversalException(String message)
  {
    this(message, null);
  }

  /** @param title the title of the message box, or null for the page's name */
  public TraversalException(String message, String title)
  {
    super(message);
    _title = title;
  }

  public String getTitle()
  {
    return _title;
  }
}
