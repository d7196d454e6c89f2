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

  public void setUserName(String userName)
  {
    this.userName = userName;
  }

  public String getPassword()
  {
    return password;
  }

  public void setPassword(String password)
  {
    this.password = password;
  }

  public String getPasswordRequired()
  {
    return passwordRequired;
  }

  public void setPasswordRequired(String passwordRequired)
  {
    this.passwordRequired = passwordRequired;
  }

  public boolean isExistingUser()
  {
    return existingUser;
  }

  public void setExistingUser(boolean existingUser)
  {
    this.existingUser = existingUser;
  }

  public boolean isVirtualUser()
  {
    return virtualUser;
  }

  public void setVirtualUser(boolean virtualUser)
  {
    this.virtualUser = virtualUser;
  }

  public boolean isDeclineOption()
  {
    return declineOption;
  }

  public void setDeclineOption(boolean declineOption)
  {
    this.declineOption = declineOption;
  }
}
