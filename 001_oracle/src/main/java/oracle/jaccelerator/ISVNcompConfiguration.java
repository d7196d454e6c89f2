package oracle.jaccelerator;

import oracle.aurora.ncomp.javadoc.Configuration;

/**
 * This is the command-line configuration for jaccelerator. It reads the user, project directory,
 * driver and verbosity options, then requires one spec file and a user.
 */
public class ISVNcompConfiguration extends Configuration {

    public ISVNcompConfiguration(String program, String[] args) {
	super(program, args);
    }

    /**
     * Default is that options whose value is empty string are not
     * taken into account.
     */
    protected boolean isDefault(String value) {
	// An empty string marks an unset option, since every string option starts as "". The value
	// must not be null.
	return value.equals("");
    }

    /**
     * Error reporting.
     */
    protected void error(String msg) {
	System.err.println(getProgram() + ": " + msg);
    }

    protected void maybeExit() {
	// Green threads are ended only while terminateThreads is true; -doNotTerminateThreads clears
	// it.
	if (terminateThreads)
	    TerminateGreenThreads.doit();
    }

    /**
     * Error reporting, and system termination. 
     */
    protected void errorUsageMaybeExit(String msg) {
	error(msg);
	usage();
	exit();
    }

    // -------- jaccelerator options ------------------

    private boolean useThinDriver = false;
    public boolean useThinDriver() { return useThinDriver; }
    public void useThinDriver(boolean b) { useThinDriver = b; }

    private boolean verbose = false;
    public boolean verbose() { return verbose; }
    public void verbose(boolean b) { verbose = b; }

    private boolean terminateThreads = true;
    public boolean terminateThreads() { return terminateThreads; }
    public void terminateThreads(boolean b) { terminateThreads = b; }

    // place holder for userName/password for Oracle DB access
    ConnectionString connString = new ConnectionString();

    protected String user = "";
    public void setUser(String u) { user = u;}
    public String getUser() { return user; }

    private String u = "";
    public void setU(String u) { this.u = u;}
    public String getU() { return u; }

    private String projectDir = "";
    public void setProjectDir(String u) { projectDir = u;}
    public String getProjectDir() { return projectDir; }

    private String d = "";
    public void setD(String u) { this.d = u;}
    public String getD() { return d; }

    /**
     * Option parsing.
     * Returns true only for valid options.
     * Further checks are done in parseCommandLine_after().
     */
    protected boolean parseCommandLineOption() {    
	// Anything not starting with '-' and any unknown flag returns false, leaving it to the caller.
	// Options that take a value advance i past that value.
	if (getArgv()[i].startsWith("-")) {
	    if (getArgv()[i].equals("-user")) {
		// A value option that is the last argument reports the error, prints usage and exits.
		if (i + 1 < getArgv().length) {
		    user = getArgv()[++i];
		    return true;
		}
		error(getArgv()[i] + " requires argument");
		usage();
		exit();
	    } else if (getArgv()[i].equals("-u")) {
		if (i + 1 < getArgv().length) {
		    u = getArgv()[++i];
		    return true;
		}
		error(getArgv()[i] + " requires argument");
		usage();
		exit();
	    } else if (getArgv()[i].equals("-projectDir")) {
		if (i + 1 < getArgv().length) {
		    projectDir = getArgv()[++i];
		    return true;
		}
		error(getArgv()[i] + " requires argument");
		usage();
		exit();
	    } else if (getArgv()[i].equals("-d")) {
		if (i + 1 < getArgv().length) {
		    d = getArgv()[++i];
		    return true;
		}
		error(getArgv()[i] + " requires argument");
		usage();
		exit();
	    } else if (getArgv()[i].equals("-thin")) {
		// -thin and -oci8 set the same flag, so whichever comes last on the command line wins.
		useThinDriver(true);
		return true;
	    } else if (getArgv()[i].equals("-oci8")) {
		useThinDriver(false);
		return true;
	    } else if (getArgv()[i].equals("-verbose")) {
		verbose(true);
		return true;
	    } else if (getArgv()[i].equals("-doNotTerminateThreads")) {
		terminateThreads(false);
		return true;
	    }
	}
	return false;
    }

    /// the module specification file
    String specificationFile; 

    protected void parseCommandLine_after() {
	// verifications
	if (getPackages().size() == 0 && getClasses().size() == 0)
	    errorUsageMaybeExit("No packages or classes specified.");
 	// Together these checks require exactly one package entry, which is the spec file, and no
 	// class names.
 	if (getClasses().size() > 0)
 	    errorUsageMaybeExit("Class names not supported yet.");
 	if (getPackages().size() > 1)
 	    errorUsageMaybeExit("Multiple spec files not supported.");

 	// get basic info
	specificationFile = (String) getPackages().elementAt(0);
	getClassPath();

	// -d is used when -projectDir is not given.
	if (isDefault(projectDir)) projectDir=d;

	// -u is used when -user is not given; the connection string
	// is built from the user/password value.
	if (isDefault(user)) user=u;
	if (isDefault(user)) 
	    errorUsageMaybeExit("you must specify -user or -u");
	// The connection string is initialised from the combined user/password value.
	connString.init(user);
    }
    
    String define(String name, String value) {
	// For example, define("X", "1") gives "-DX=1".
	return "-D" + name + "=" + value;
    }

    static String concatTargets(String[] targets) {
	StringBuffer ret = new StringBuffer();
	for ( int i=0; i<targets.length; i++) {
	    // Targets are joined with single spaces: {"a", "b"} gives "a b", and an empty array gives
	    // "".
	    if (i>0) ret.append(' ');
	    ret.append(targets[i]);
	}
	return ret.toString();
    }

    /**
     *  Shows the Make invocation with user and password filtered out,
     *  then runs Make on the given targets.
     */
    void invokeTargets(String[] targets) {
	String s = "java oracle.jaccelerator.Make " + concatTargets(targets);
	// User and password are listed as given, upper-cased and lower-cased, so none of these
	// spellings appears in the shown invocation.
	Make.filterList = new String[] {
	    connString.user, connString.password,
	    connString.user.toUpperCase(), connString.password.toUpperCase(),
	    connString.user.toLowerCase(), connString.password.toLowerCase()
	};
	Make.showFiltered("-- invocation: " + s);

	// Make is run in the same JVM through its main method.
	Make.main(targets);
    }

    /** strip the filename extension of the string supplied. */
    static String stripFileNameExtension(String s) {
	int i = s.lastIndexOf('.');
	// Requiring i > 0 keeps a leading dot: ".profile" stays whole, while "a.b.c" becomes "a.b".
	if (i > 0) 
	    return s.substring(0,i);
	else {
	    return s;
	}
    }
    /** 
     * Check whether a string is a filename (i.e. has a period in it) 
     * that ends with ".ext". 
     */
    static boolean isFileNameWithExtension(String s, String ext) {
	// ("x.jar", ".jar") is true, but (".jar", ".jar") is false because its only dot is at index 0.
	return s.endsWith(ext) && s.lastIndexOf('.') > 0;
    }

    /**
     * Print out complete usage message
     */
    protected void usage() {
	System.err.println("Use: " + getProgram() + " [flags] < file>.{jar|zip|classes}");
	System.err.println("\t-user                 user/password");
	System.err.println("\t-u                    same as -user");
	System.err.println("\t-projectDir           directory where ncomping happens");
	System.err.println("\t-d                    same as -projectDir");
	System.err.println("\t-thin                 use thin driver");
	System.err.println("\t-oci8                 use oci8 driver, default");
	System.err.println("\t-verbose              print verbose output to the screen");
    }
}
