// Stand-in for the installer's common error codes; each code's text is its message pattern.
package oracle.install.ivw.common.resource;

public enum CommonErrorCode
{
  INSTALL_COMMON_MIN_FREE_DISK_SPACE_ERR("The location {0} has not enough free space; {1} MB are needed."),
  INSTALL_COMMON_HOME_USER_NOT_OWNER_OF_SPECIFIED_OB("The Oracle home user does not own the Oracle base."),
  INSTALL_COMMON_LOCATION_EMPTY("Specify the {0}."),
  INSTALL_COMMON_LOCATION_NOT_ABSOLUTE("The {0} {1} is not an absolute path."),
  INSTALL_COMMON_LOCATION_NOT_DIRECTORY("The {0} {1} is a file."),
  INSTALL_COMMON_HOME_NOT_EMPTY("The Oracle home {0} is not empty.");

  private final String message;

  CommonErrorCode(String message)
  {
    this.message = message;
  }

  @Override
  public String toString()
  {
    return message;
  }
}
