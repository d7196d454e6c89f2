// Stand-in for the installer framework's validation message: an error code's text with its arguments.
package oracle.install.commons.flow.validation;

import java.text.MessageFormat;

public class ValidationStatusMessage
{
  private final String message;

  /** The code's toString is the message pattern. */
  public ValidationStatusMessage(Object code, Object[] args)
  {
    message = MessageFormat.format(String.valueOf(code), args);
  }

  public ValidationStatusMessage(Exception e)
  {
    message = e.getMessage();
  }

  @Override
  public String toString()
  {
    return message;
  }
}
