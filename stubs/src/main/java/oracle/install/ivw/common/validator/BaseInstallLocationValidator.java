// Stand-in for the installer's install location checks: the home and base are absolute, not files, and the home is empty.
package oracle.install.ivw.common.validator;

import java.io.File;

import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.validation.ValidationException;
import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.flow.validation.Validator;
import oracle.install.commons.util.StatusMessages;
import oracle.install.ivw.common.bean.InstallSettings;
import oracle.install.ivw.common.resource.CommonErrorCode;
import oracle.install.library.util.GenericValidation;

public abstract class BaseInstallLocationValidator implements Validator
{
  private StatusMessages<ValidationStatusMessage> messages = new StatusMessages<ValidationStatusMessage>();

  public abstract InstallSettings getInstallSettings(FlowContext flowContext);

  /** Collects what is wrong with the locations; getValidationStatusMessages returns it. */
  public void validate(FlowContext flowContext, String installType, boolean validateOracleBase) throws ValidationException
  {
    messages = new StatusMessages<ValidationStatusMessage>();
    InstallSettings settings = getInstallSettings(flowContext);
    String home = settings.getOracleHome();
    if (check(home, "Oracle home"))
    {
      String[] content = new File(home).list();
      if (content != null && content.length > 0)
        messages.add(new ValidationStatusMessage(CommonErrorCode.INSTALL_COMMON_HOME_NOT_EMPTY, new Object[] { home }));
    }
    if (validateOracleBase)
      check(settings.getOracleBase(), "Oracle base");
  }

  private boolean check(String location, String what)
  {
    CommonErrorCode code = null;
    if (GenericValidation.isEmpty(location))
      code = CommonErrorCode.INSTALL_COMMON_LOCATION_EMPTY;
    else if (!new File(location).isAbsolute())
      code = CommonErrorCode.INSTALL_COMMON_LOCATION_NOT_ABSOLUTE;
    else if (new File(location).isFile())
      code = CommonErrorCode.INSTALL_COMMON_LOCATION_NOT_DIRECTORY;
    if (code != null)
      messages.add(new ValidationStatusMessage(code, new Object[] { what, location }));
    return code == null;
  }

  public StatusMessages<ValidationStatusMessage> getValidationStatusMessages()
  {
    return messages;
  }
}
