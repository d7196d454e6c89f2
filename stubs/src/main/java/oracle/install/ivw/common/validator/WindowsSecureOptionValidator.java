// Stand-in for the installer's Windows Oracle home user check: a user is named unless the built-in account is chosen.
package oracle.install.ivw.common.validator;

import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.validation.ValidationException;
import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.flow.validation.Validator;
import oracle.install.commons.util.StatusMessages;
import oracle.install.ivw.common.bean.WindowsSecureOptionSettings;
import oracle.install.ivw.common.resource.CommonErrorCode;
import oracle.install.library.util.GenericValidation;

public class WindowsSecureOptionValidator implements Validator
{
  public void validate(FlowContext flowContext) throws ValidationException
  {
    WindowsSecureOptionSettings settings = flowContext.getBean(WindowsSecureOptionSettings.class);
    if (!settings.isDeclineOption() && GenericValidation.isEmpty(settings.getUserName()))
      throw new ValidationException(CommonErrorCode.INSTALL_COMMON_LOCATION_EMPTY, new Object[] { "Oracle home user" });
  }

  public StatusMessages<ValidationStatusMessage> getValidationStatusMessages()
  {
    return new StatusMessages<ValidationStatusMessage>();
  }
}
