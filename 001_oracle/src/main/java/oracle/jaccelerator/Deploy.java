/*
 * Command-line entry point that checks a jar file argument and deploys it by invoking the make
 * targets <base>.deploy and <base>.install, passing the connection details as macro definitions.
 * main builds the object, parses the arguments, runs doit and then calls maybeExit, in that order.
 * Option parsing defers to the superclass first.
 */
package oracle.jaccelerator;

/**
 * Command line way to invoke definer's rights JAR.
 */
public class Deploy extends ISVNcompConfiguration
{
  /**
   * Parse the command line and deploy the jar.
   * @param argv Definers rights glue options and file name.
   */
  public static void main (String argv[])
  {
    Deploy c = new Deploy(argv);
    c.parseCommandLine();
    c.doit();
    c.maybeExit();
  }

  public Deploy(String[] argv)
  {
    super("Deploy", argv);
  }

  protected boolean parseCommandLineOption()
  {
    if (super.parseCommandLineOption())
    {
      return true;
    }
    if (getArgv()[i].startsWith("-"))
    {
    }
    return false;
  }

  protected void parseCommandLine_after()
  {
    super.parseCommandLine_after();
    // Any specification file whose extension is not jar is sent to errorUsageMaybeExit.
    if (!isFileNameWithExtension(specificationFile, "jar"))
    {
      errorUsageMaybeExit("not one of < file>.jar < file>.zip "
			+ "or < file>.classes: "
			+ specificationFile);
    }
  }

  protected void doit()
  {
    final String baseName = stripFileNameExtension(specificationFile);
    // Optional definitions become empty strings when the thin driver or verbose mode is off; the
    // two targets come last, so app.jar gives app.deploy then app.install.
    invokeTargets(new String[]
    {
      define("SCHEMA", connString.user),
      define("PASSWORD", connString.password),
      (useThinDriver() ? define("connection.driver", "thin") : ""),
      (this.verbose() ? define("JA_VERBOSE", "-verbose") : ""),
      define("loadjava.opt.database.suffix", connString.db_suffix),
      define("target.server", connString.server),
      define("project.user.and.password", "-user "+connString.connectionString),
      baseName + ".deploy", baseName + ".install"});
  }

  protected void usage()
  {
    super.usage();
  }
}
