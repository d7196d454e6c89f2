// Stand-in for the installer framework's validator: checks a state's input before the flow moves on.
package oracle.install.commons.flow.validation;

import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.util.StatusMessages;

public interface Validator
{
  void validate(FlowContext flowContext) throws ValidationException;

  StatusMessages<ValidationStatusMessage> getValidationStatusMessages();
}
