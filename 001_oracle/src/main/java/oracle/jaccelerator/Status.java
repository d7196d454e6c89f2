/*
 * Command-line entry point that parses status options and then runs the specification's ".status"
 * target, passing connection details and optional settings as macro definitions. main runs the
 * steps in a fixed order: parse the command line, invoke the target in doit, then call maybeExit.
 */
package oracle.jaccelerator;

public class  Status  extends ISVNcompConfiguration {
public static void main(String[] argv) {
  Status main=new Status(argv);
  main.parseCommandLine();
  main.doit();
  main.maybeExit();
}

public Status(String[] argv) { super("Status",argv); }


  private boolean closurePrecomputed=false;
  public boolean closurePrecomputed() { return closurePrecomputed; }
  public void closurePrecomputed(boolean bool) { closurePrecomputed=bool; }
  
  private boolean excludeInvalidClasses = false;
  public boolean excludeInvalidClasses() { return excludeInvalidClasses; }
  public void excludeInvalidClasses(boolean bool) { excludeInvalidClasses = bool; }
  
  
  
  
  private String output="";
  public void setOutput(String output) {
    this.output = output;
  }
  public String getOutput() {
    return output;
  }
  
  /**
   * Holds the value of -o, which is used only when -output was left at its default.
   */
  private String o="";
  public void setO(String o) {
    this.o = o;
  }
  public String getO() {
    return o;
  }
  
  
  protected boolean parseCommandLineOption() {
    if(super.parseCommandLineOption())
      return true;
    if(!getArgv()[i].startsWith("-"))
      return false;
    if (getArgv()[i].equals("-output")) {
      if (i + 1 < getArgv().length) {
	this.output = getArgv()[++i];
	return true;
      } else {
	error(getArgv()[i] + " requires argument");
	usage();
	exit();
      } 
    } else  if (getArgv()[i].equals("-o")) {
      if (i + 1 < getArgv().length) {
	this.o = getArgv()[++i];
	return true;
      } else {
	error(getArgv()[i] + " requires argument");
	usage();
	exit();
      }
    }
    return false;
  }
  
  /**
   * Runs after all arguments have been parsed, so -o takes effect whichever order the two options
   * appear in, and an explicit -output wins.
   */
  protected void parseCommandLine_after() {
    super.parseCommandLine_after();
    if(isDefault(output))
      output=o;
  }
  
  
  
  protected void doit() {
    // An option that is off contributes an empty string in place of a definition; the last element
    // names the target to run, the specification file name with ".status" appended.
    invokeTargets(
		  new String[] {
                define("SCHEMA",connString.user),
		define("PASSWORD",connString.password),
		useThinDriver()?define("connection.driver", "thin"):"",
		verbose()?define("JA_VERBOSE", "-verbose"):"",
		define("source.server",connString.server),
		define("target.server",connString.server),
		define("loadjava.opt.database.suffix",connString.db_suffix),
		define("project.user.and.password","-user "+connString.connectionString),
                !isDefault(output)?define("status.output.file",output):"",
                specificationFile+".status"
		});
  }

  protected void usage() {
    super.usage();
    System.err.println("\t-output               save to a file");
    System.err.println("\t-o                    same as -output");
  }

}
