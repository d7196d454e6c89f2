// Stand-in for the installer framework's validation failure.
package oracle.install.commons.flow.validation;

public class ValidationException extends Exception
{
  public ValidationException(Object code, Object[] args)
  {
    super(new ValidationStatusMessage(code, args).toString());
  }
}
