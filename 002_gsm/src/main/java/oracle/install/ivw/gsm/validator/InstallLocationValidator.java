/*
 * Validates the GSM install location screen. It runs the shared base-location checks for the
 * chosen install type, then checks that the Oracle home has enough free disk space. On Windows it
 * also requires the home user to own the Oracle base; when the secure option is declined, the
 * built-in local service account is checked instead. Space shortfalls and InstallException
 * failures are added to the message list returned by the superclass, while a non-owning user
 * raises a ValidationException. getInstallSettings hands the GSM settings bean to the base class.
 */
package oracle.install.ivw.gsm.validator;

import oracle.cluster.winsecurity.Credentials;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.validation.ValidationException;
import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.util.StatusMessages;
import oracle.install.ivw.common.bean.InstallSettings;
import oracle.install.ivw.common.bean.WindowsSecureOptionSettings;
import oracle.install.ivw.common.resource.CommonErrorCode;
import oracle.install.ivw.common.validator.BaseInstallLocationValidator;
import oracle.install.ivw.gsm.bean.GSMInstallSettings;
import oracle.install.library.util.GenericValidation;
import oracle.install.library.util.InstallException;
import oracle.install.library.util.PlatformInfo;
import oracle.install.library.util.StageSizeInfo;
import oracle.install.library.util.WinHelper;

/**
 * The InstallLocationValidator validates the inputs from InstallLocationUI.
 */
public class InstallLocationValidator extends BaseInstallLocationValidator
{

  public void validate(FlowContext flowContext) throws ValidationException
  {

    // Check if each of install locations are valid directories.
    GSMInstallSettings installSettings =
      flowContext.getBean(GSMInstallSettings.class);

    String iType = installSettings.getInstallType().name();
    boolean validateOracleBase = true;
    super.validate(flowContext, iType,validateOracleBase);
    // Errors found below are added to the status messages the superclass returns after its own
    // checks.
    StatusMessages<ValidationStatusMessage> errorMessages = super.getValidationStatusMessages();

    //Oracle home validation
    String oracleHome = installSettings.getOracleHome();
    String oracleBase = installSettings.getOracleBase();

    // If the flowContext has an empty value for OH, then we dnt do any further validation
    if(oracleHome == null || oracleHome.length() == 0)
      return;

    // Everything in this block can raise InstallException, and the catch at the end turns it into
    // a status message.
    try
    {
      long spaceRequired = 0;
      // Passing false asks StageSizeInfo for the size of this install type without the Oracle home
      // offset.
      boolean considerOracleHomeOffset = false;
      spaceRequired =
          StageSizeInfo.getSize(installSettings.getInstallType().toString(), considerOracleHomeOffset);


      // Validate if there is enough free space in the Oracle home location
      if (GenericValidation.validateForFreeSpace(spaceRequired,
                                                 installSettings.getOracleHome()) < 0)
      {
        // A negative result from validateForFreeSpace means the home lacks spaceRequired free
        // space; the message carries the home path and the required size.
        errorMessages.add(new ValidationStatusMessage(CommonErrorCode.INSTALL_COMMON_MIN_FREE_DISK_SPACE_ERR,
                                                            new Object[]
                                                            { installSettings.getOracleHome(),
                                                                spaceRequired }));
      }

      //Check that the home user owns the specified ob on windows
      if(PlatformInfo.getInstance().isWindows())
      {
        WindowsSecureOptionSettings secureBean = flowContext.getBean(WindowsSecureOptionSettings.class);
        String userName = null;
        new WinHelper();
        // If the secure option is declined there is no named home user, so ownership is checked
        // for the built-in LOCALSERVICE account.
        if(!secureBean.isDeclineOption())
        {
          userName = secureBean.getUserName();
        }
        else
        {
          userName = Credentials.BuiltinUser.LOCALSERVICE.toString();
        }

        // A failed ownership check throws at once rather than adding a message, which ends
        // validation.
        if(!WinHelper.userOwnsSpecifiedBase(userName,installSettings.getOracleBase(), false))
          throw new ValidationException(CommonErrorCode.INSTALL_COMMON_HOME_USER_NOT_OWNER_OF_SPECIFIED_OB, new Object[0]);

      }

    }
    catch (InstallException installException)
    {
      // An InstallException from the size lookup or the Windows checks becomes a status message
      // instead of propagating to the caller.
      errorMessages.add(new ValidationStatusMessage(installException));
    }
  }

  @Override
  public InstallSettings getInstallSettings(FlowContext fc)
  {

    // Supplies the GSM settings bean as the InstallSettings that the base class works with.
    return fc.getBean(GSMInstallSettings.class);
  }
}
