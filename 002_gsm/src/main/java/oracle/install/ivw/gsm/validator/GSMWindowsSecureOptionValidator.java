/*
 * Validates the GSM Windows secure-option screen by running the inherited
 * WindowsSecureOptionValidator checks, then reads the GSM install settings and secure-option beans
 * from the flow context.
 */
package oracle.install.ivw.gsm.validator;

import java.util.logging.Logger;

import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.validation.ValidationException;
import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.util.StatusMessages;
import oracle.install.ivw.common.bean.WindowsSecureOptionSettings;
import oracle.install.ivw.common.validator.WindowsSecureOptionValidator;
import oracle.install.ivw.gsm.bean.GSMInstallSettings;

/**
 * This class validates user inputs in GSM WindowsSecureOption Screen.
 */
public class GSMWindowsSecureOptionValidator extends WindowsSecureOptionValidator
{
  public static final Logger logger = Logger.getLogger(GSMWindowsSecureOptionValidator.class.getName());

  @Override
  public void validate(FlowContext flowContext) throws ValidationException
  {

    // The inherited checks run first, so any ValidationException they throw leaves this method
    // before either bean is read.
    super.validate(flowContext);

    GSMInstallSettings installSettings = flowContext.getBean(GSMInstallSettings.class);
    WindowsSecureOptionSettings secureBean = flowContext.getBean(WindowsSecureOptionSettings.class);

  }

  /**
   * Returns null instead of a message collection, so this validator reports no status messages of
   * its own.
   */
  @Override
  public StatusMessages<ValidationStatusMessage> getValidationStatusMessages()
  {
    return null;
  }

}
