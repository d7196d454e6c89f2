/*
 * Extends the inherited command-line parsing with three string options, -allClasses, -fragileSet
 * and -configuration, each of which takes the next argument as its value. parseCommandLineOption
 * is handed the argument at the shared index i. It lets the superclass try that argument first,
 * then matches the three flags and stores the following argument in the matching field. usage
 * prints the inherited help and then adds these three options on stderr. Any option that is not
 * given keeps the empty string.
 */
package oracle.jaccelerator;

/**
 * command line options for <strong>InstallerMaker</strong>
 */
class InstallerMakerOptions extends ProjectMakerOptions {

  ///////////////////////////////////////////////////////////////
  //
  // constructors
  //

  /**
   * constructor
   */
  public InstallerMakerOptions( String sourceCodeState, String[] argv) {
    super(sourceCodeState, argv);
  }


  ///////////////////////////////////////////////////////////////
  //
  // properties
  //

  ///////////////////////////////////////////////////////////////
  //
  // allClasses
  //
  private String allClasses = "";

  /**
   * @param allClasses the  allClasses property
   */
  public void setAllClasses( String allClasses) {
    this.allClasses = allClasses;
  }

  /**
   * @return the  allClasses property
   */
  public String getAllClasses() {
    return this.allClasses;
  }

  ///////////////////////////////////////////////////////////////
  //
  // fragileSet
  //
  private String fragileSet = "";

  /**
   * @param fragileSet the  fragileSet property
   */
  public void setFragileSet( String fragileSet) {
    this.fragileSet = fragileSet;
  }

  /**
   * @return the  fragileSet property
   */
  public String getFragileSet() {
    return this.fragileSet;
  }

  ///////////////////////////////////////////////////////////////
  //
  // configuration
  //
  private String configuration = "";

  /**
   * @param configuration the  configuration property
   */
  public void setConfiguration( String configuration) {
    this.configuration = configuration;
  }

  /**
   * @return the  configuration property
   */
  public String getConfiguration() {
    return this.configuration;
  }


  ///////////////////////////////////////////////////////////////
  //
  // command line parsing
  //

  protected boolean parseCommandLineOption() {
    // The superclass gets the first chance at each argument, so a flag it accepts is never
    // examined here.
    if ( super.parseCommandLineOption()) {
      return true;
    }
    else if ( getArgv()[ i].startsWith( "-")) {
      if ( getArgv()[ i].equals( "-allClasses")) {
        // A flag given as the last argument has no value: with argv length 3 and i = 2, the test 3
        // < 3 fails and the error path runs.
        if ( i + 1 < getArgv().length) {
          // Pre-increment reads the value and leaves i on it, so the value is not matched as a
          // flag at this index.
          allClasses = getArgv()[ ++i];
          return true;
        }
        error( getArgv()[ i] + " requires argument");
        usage();
        exit();
      }
      else if ( getArgv()[ i].equals( "-fragileSet")) {
        if ( i + 1 < getArgv().length) {
          fragileSet = getArgv()[ ++i];
          return true;
        }
        error( getArgv()[ i] + " requires argument");
        usage();
        exit();
      }
      else if ( getArgv()[ i].equals( "-configuration")) {
        if ( i + 1 < getArgv().length) {
          configuration = getArgv()[ ++i];
          return true;
        }
        error( getArgv()[ i] + " requires argument");
        usage();
        exit();
      }
    }
    // Plain arguments and unrecognised dash options both return false, so the caller decides what
    // to do with them.
    return false;
  }

  protected void usage() {
    // The inherited help prints first, so these options appear after the base ones.
    super.usage();
    System.err.println( "\t-allClasses           allClasses");
    System.err.println( "\t-fragileSet           fragileSet");
    System.err.println( "\t-configuration        configuration");
  }
}
