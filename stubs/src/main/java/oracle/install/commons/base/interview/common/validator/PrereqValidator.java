// Stand-in for the installer framework's prerequisite validator: refuses to go on while checks fail.
package oracle.install.commons.base.interview.common.validator;

import oracle.install.commons.base.interview.common.util.PrereqExecutor;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.validation.ValidationException;
import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.flow.validation.Validator;
import oracle.install.commons.util.StatusMessages;

public class PrereqValidator implements Validator
{
  public void validate(FlowContext flowContext) throws ValidationException
  {
    PrereqExecutor executor = flowContext.getBean(PrereqExecutor.class);
    if (executor != null && !executor.getFailures().isEmpty())
      throw new ValidationException("Prerequisite checks failed: {0}", new Object[] { executor.getFailures() });
  }

  public StatusMessages<ValidationStatusMessage> getValidationStatusMessages()
  {
    return new StatusMessages<ValidationStatusMessage>();
  }
}
