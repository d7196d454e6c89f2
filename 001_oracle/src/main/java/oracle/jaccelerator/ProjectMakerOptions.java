/*
 * Extends the translation configuration with the project maker's own command-line options.
 * parseCommandLineOption lets the superclass try each argument first, then matches the current
 * argument against the options here, storing the following value for options that take one and
 * setting a flag for -closurePrecomputed and -excludeInvalidClasses. ProjectMaker reads these
 * values through getOptions, for example the user string, the object file extension and the
 * library path.
 */
package oracle.jaccelerator;

import oracle.aurora.ncomp.jvmc.TranslationConfiguration;

class ProjectMakerOptions extends TranslationConfiguration {

  public ProjectMakerOptions(String cmd, String [] argv) {
    super(cmd, argv);
  }

  private boolean closurePrecomputed=false;
  public boolean closurePrecomputed() { return closurePrecomputed; }
  public void closurePrecomputed(boolean bool) { closurePrecomputed=bool; }

  /**
   * Read by ProjectMakerModuleSpecificationParser when it expands a package import, so that the
   * server is asked only for classes whose status is not INVALID.
   */
  private boolean excludeInvalidClasses = false;
  public boolean excludeInvalidClasses() {   return excludeInvalidClasses; }
  public void excludeInvalidClasses(boolean bool) { excludeInvalidClasses=bool; }

  
  
  /**
   * Empty by default, in which case ProjectMaker falls back to its built-in user/password string;
   * otherwise ProjectMaker trims this value and splits it at the first slash into schema and
   * password.
   */
  private String user="";
  public void setUser(String user) {
    this.user = user;
  }
  public String getUser() {
    return user;
  }
  
  private String objFileExtension="";
  public void setObjFileExtension(String objFileExtension) {
    this.objFileExtension = objFileExtension;
  }
  public String getObjFileExtension() {
    return objFileExtension;
  }
  
  /**
   * ProjectMaker appends "definers.classes" to this value with no separator, so it must end in a
   * slash to name a file inside the library directory.
   */
  private String libPath="";
  public void setLibPath(String libPath) {
    this.libPath = libPath;
  }
  public String getLibPath() {
    return libPath;
  }
  
  private String buildDirName="";
  public void setBuildDirName(String buildDirName) {
    this.buildDirName = buildDirName; 
  }
  public String getBuildDirName() {
    return buildDirName; 
  } 
  
  private String DLLExtension="";
  public void setDLLExtension(String DLLExtension) {
    this.DLLExtension = DLLExtension;
  }
  public String getDLLExtension() {
    return DLLExtension;
  }
  
  private String stamp="";
  public void setStamp(String stamp) {
    this.stamp=stamp;
  }
  public String getStamp() {
    return stamp; 
  }
  
  private String libPrefix="";
  public void setLibPrefix(String libPrefix) { 
    this.libPrefix = libPrefix; 
  }
  public String getLibPrefix() {
    return libPrefix; 
  } 
  
  private String projectSpec="";
  public void setProjectSpec(String projectSpec) { 
    this.projectSpec = projectSpec; 
  }
  public String getProjectSpec() {
    return projectSpec; 
  }
  
  /**
   * Examines the argument at index i; returning true means it was consumed, and options that take
   * a value advance i past that value with ++i so the caller next sees the argument after it.
   * Returning false leaves the argument unhandled, as happens for anything not starting with a
   * dash.
   */
  protected boolean parseCommandLineOption() {
    if(super.parseCommandLineOption())
      return true;
    if(!getArgv()[i].startsWith("-"))
      return false;
    if (getArgv()[i].equals("-user")) {
      if (i + 1 < getArgv().length) {
        this.user = getArgv()[++i];
        return true;
      } else {
        // A value-taking option in last position has nothing to read, so the error is reported
        // along with the usage text before exiting.
        error(getArgv()[i] + " requires argument");
        usage();
        exit();
      } 
    } else  if (getArgv()[i].equals("-objFileExtension")) {
      if (i + 1 < getArgv().length) {
        this.objFileExtension = getArgv()[++i];
        return true;
      } else {
        error(getArgv()[i] + " requires argument");
        usage();
        exit();
      } 
    } else  if (getArgv()[i].equals("-libPath")) {
      if (i + 1 < getArgv().length) {
        this.libPath = getArgv()[++i];
        // Platform separators are replaced with forward slashes, so on Windows "C:\lib\" becomes
        // "C:/lib/" and later concatenations use one separator style.
        this.libPath = ProjectMaker.fileNameToTargetName(libPath);
        return true;
      } else {
        error(getArgv()[i] + " requires argument");
        usage();
        exit();
      } 
    } else  if (getArgv()[i].equals("-buildDirName")) {
      if (i + 1 < getArgv().length) {
        this.buildDirName = getArgv()[++i];
        this.buildDirName = ProjectMaker.fileNameToTargetName(buildDirName);
        return true;
      } else {
        error(getArgv()[i] + " requires argument");
        usage();
        exit();
      } 
    } else  if (getArgv()[i].equals("-DLLExtension")) {
      if (i + 1 < getArgv().length) {
        this.DLLExtension = getArgv()[++i];
        return true;
      } else {
        error(getArgv()[i] + " requires argument");
        usage();
        exit();
      } 
    } else  if (getArgv()[i].equals("-stamp")) {
      if (i + 1 < getArgv().length) {
        this.stamp = getArgv()[++i];
        return true;
      } else {
        error(getArgv()[i] + " requires argument");
        usage();
        exit();
      } 
    } else  if (getArgv()[i].equals("-libPrefix")) {
      if (i + 1 < getArgv().length) {
        this.libPrefix = getArgv()[++i];
        return true;
      } else {
        error(getArgv()[i] + " requires argument");
        usage();
        exit();
      } 
    } else  if (getArgv()[i].equals("-projectSpec")) {
      if (i + 1 < getArgv().length) {
        this.projectSpec = getArgv()[++i];
        return true;
      } else {
        error(getArgv()[i] + " requires argument");
        usage();
        exit();
      } 
    } else if (getArgv()[i].equals("-closurePrecomputed")) {
      // Flag options take no value, so i is not advanced.
      closurePrecomputed(true);
      return true;
    } else if (getArgv()[i].equals("-excludeInvalidClasses")) {
      excludeInvalidClasses(true);
      return true;
      
    }
    // An unrecognized dash option is left unconsumed.
    return false;
  }
  
  protected void usage() {
    // Lists this class's options after the superclass's own.
    super.usage();
    System.err.println("\t-user                 user");
    System.err.println("\t-objFileExtension     objFileExtension");
    System.err.println("\t-libPath              libPath");
    System.err.println("\t-buildDirName         buildDirName");
    System.err.println("\t-DLLExtension         DLLExtension");
    System.err.println("\t-stamp                stamp");
    System.err.println("\t-libPrefix            libPrefix");
    System.err.println("\t-projectSpec          projectSpec");
    System.err.println("\t-closurePrecomputed   reuse existing transitive closure");
    System.err.println("\t-excludeInvalidClasses when expanding pkg.*, exclude classes which status='INVALID'");
  } 
}
