/*
 * Command-line tool that invokes two targets: a property definition carrying the user/password,
 * then the specification file's ".disable" target. main constructs the tool, parses the command
 * line, runs doit and then maybeExit, in that order; doit reads user, which the -user option sets
 * during parsing.
 */
package oracle.jaccelerator;

public class Admin extends ISVNcompConfiguration {
  public static void main(String[] args) {
    Admin t = new Admin(args);
    t.parseCommandLine();
    t.doit();
    t.maybeExit();
  }

  public Admin(String[] args) {
    super("Admin", args);
  }

  private boolean disablePackage = false;
  public boolean disablePackage() {
    return disablePackage;
  }
  public void disablePackage(boolean b) {
    disablePackage = b;
  }

  String[] targets = new String[] {
    "-Dproject.user.and.password=-user " // the spaces are important
  , ".disable"                      // a target
  };
  protected void doit() {
    // Appending gives "-Dproject.user.and.password=-user " plus the user, e.g. "u/p" gives
    // "...=-user u/p"; a second doit call would append again, since targets is an instance field.
    targets[0] += user;
    // With specification file "spec" this target becomes "spec.disable".
    targets[1] = specificationFile + targets[1];
    invokeTargets(targets);
  }

  protected void parseCommandLine_after() {
    super.parseCommandLine_after();
    connString.init(user);
  }

////////////////////////////////////////////////////////////////////////////////
  public void setUser(String s) {
    user = s;
  }
  public String getUser() {
    return user;
  }

  /**
   * Returns true when the argument at i was consumed by the superclass or as -user or -disable;
   * any other argument, dashed or not, gives false.
   */
  protected boolean parseCommandLineOption() {
    if (super.parseCommandLineOption())
      return true;
    if (getArgv()[i].startsWith("-"))
      if (getArgv()[i].equals("-user")) {
        if (i + 1 < getArgv().length)
          user = getArgv()[++i];
        else {
          error(getArgv()[i] + " requires argument");
          usage();
          exit();
          return false;
        }
      }
      else if (getArgv()[i].equals("-disable")) {
        disablePackage(true);
      }
      else
        return false;
    else
      return false;
    return true;
  }

  protected void usage() {
    super.usage();
    System.err.println("\t-user                 user/password");
    System.err.println("\t-disable              disable package or class");
  }
}
