// Stand-in for the installer's Windows Oracle home user settings.
package oracle.install.ivw.common.bean;

public class WindowsSecureOptionSettings
{
  private String userName;
  private String password;
  private String passwordRequired;
  private boolean existingUser;
  private boolean virtualUser;
  private boolean declineOption;

  public String getUserName()
  {
    return userName;
  }

  public String getPassword()
  {
    return password;
  }

  public String getPasswordRequired()
  {
    return passwordRequired;
  }

  public boolean isExistingUser()
  {
    return existingUser;
  }

  public boolean isVirtualUser()
  {
    return virtualUser;
  }

  public boolean isDeclineOption()
  {
    return declineOption;
  }
}
