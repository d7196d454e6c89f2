/*
 * Command-line driver: it parses its options, derives a timestamp and a deployment jar name, then
 * makes a single invokeTargets call built from those settings. main creates the object, parses the
 * arguments, runs doit and then calls maybeExit. Option fields set during parsing are read again
 * by parseCommandLine_after and doit. The -timestampToDate option bypasses all of this:
 * parseCommandLine_primary prints a date and calls exit.
 */
package oracle.jaccelerator;

import java.util.Date;

public class Ncomp extends ISVNcompConfiguration
{
    public static void main(String argv[])
    {
        Ncomp ncomp = new Ncomp(argv);
        ncomp.parseCommandLine();
        ncomp.doit();
        ncomp.maybeExit();
    }

    public Ncomp(String[] argv)
    {
        super("NComp",argv);
    }
    /**
     * Suffix added to the spec file's base name to form the default deployment jar name.
     */
    static String outputJarFileSuffix="_depl";
    private boolean loadClasses=false;
    public boolean loadClasses() { return loadClasses; }
    public void loadClasses(boolean b) { loadClasses=b; }

    private boolean forceCompileForAllClasses=false;
    public boolean forceCompileForAllClasses() { return forceCompileForAllClasses; }
    public void forceCompileForAllClasses(boolean b) { forceCompileForAllClasses=b; }

    private boolean excludeInvalidClasses=false;
    public boolean excludeInvalidClasses() { return excludeInvalidClasses; }
    public void excludeInvalidClasses(boolean b) { excludeInvalidClasses=b; }

    private boolean doNotDeploy=false;
    public boolean doNotDeploy() { return doNotDeploy; }
    public void doNotDeploy(boolean b) { doNotDeploy=b; }

    private boolean lightweightDeployment=false;
    public boolean lightweightDeployment() { return lightweightDeployment; }
    public void lightweightDeployment(boolean b) { lightweightDeployment=b; }

    private boolean updateExistingDeploymentJar=false;
    public boolean updateExistingDeploymentJar() { return updateExistingDeploymentJar; }
    public void updateExistingDeploymentJar(boolean b) { updateExistingDeploymentJar=b; }

    private boolean deployAsResource=false;
    public boolean deployAsResource() { return deployAsResource; }
    public void deployAsResource(boolean b) { deployAsResource = b; }

    private String outputJarFile="";
    public void setOutputJarFile(String f) { outputJarFile=f; }
    public String getOutputJarFile() { return outputJarFile; }

    /**
     * Value of -o; used as the output jar name only when -outputJarFile is still at its default.
     */
    private String o="";
    public void setO(String f) { o=f; }
    public String getO() { return o; }
    /**
     * Hex value from -timestamp; if it is still empty after parsing, it is replaced by the current
     * time, and doit passes it to make as NCOMP_TIMESTAMP.
     */
    private String timestamp="";
    public void setTimestamp(String f) { timestamp=f; }
    public String getTimestamp() { return timestamp; }

    private String timestampToDate="";
    public void setTimestampToDate(String f) { timestampToDate = f; }
    public String getTimestampToDate() { return timestampToDate; }

    /**
     * Superclass options are tried first. Then argv[i] is matched against this tool's options, and
     * true means the argument was used. Options that take a value advance the shared index i past
     * that value. An unknown dash option or an argument without a dash returns false.
     */
    protected boolean parseCommandLineOption()
    {
        if (super.parseCommandLineOption())
            return true;
        if (getArgv()[i].startsWith("-"))
        {
            if (getArgv()[i].equals("-outputJarFile"))
            {
                // Checks that a value follows before ++i reads it. Otherwise it reports the error,
                // prints usage and calls exit.
                if (i+1 < getArgv().length)
                {
                    this.outputJarFile=getArgv()[++i];
                    return true;
                }
                else
                {
                    this.error(getArgv()[i] + " requires argument");
                    this.usage();
                    this.exit();
                }
            }
            if (getArgv()[i].equals("-o"))
            {
                if (i+1 < getArgv().length)
                {
                    this.o=getArgv()[++i];
                    return true;
                }
                else
                {
                    this.error(getArgv()[i] + " requires argument");
                    this.usage();
                    this.exit();
                }
            }
            if (getArgv()[i].equals("-update"))
            {
                this.updateExistingDeploymentJar(true);
                return true;
            }
            if (getArgv()[i].equals("-load"))
            {
                this.loadClasses(true);
                return true;
            }
            if (getArgv()[i].equals("-force"))
            {
                this.forceCompileForAllClasses(true);
                return true;
            }
            // -f is an alias for -force.
            if (getArgv()[i].equals("-f"))
            {
                this.forceCompileForAllClasses(true);
                return true;
            }
            if (getArgv()[i].equals("-excludeInvalidClasses"))
            {
                this.excludeInvalidClasses(true);
                return true;
            }
            if (getArgv()[i].equals("-noDeploy"))
            {
                this.doNotDeploy(true);
                return true;
            }
            if (getArgv()[i].equals("-timestamp"))
            {
                if (i+1 < getArgv().length)
                {
                    this.timestamp=getArgv()[++i];
                    return true;
                }
                else
                {
                    this.error(getArgv()[i] + " requires argument");
                    this.usage();
                    this.exit();
                }
            }
            if (getArgv()[i].equals("-lightweightDeployment"))
            {
                this.lightweightDeployment(true);
                return true;
            }
            if (getArgv()[i].equals("-deployAsResource"))
            {
                this.deployAsResource(true);
                return true;
            }
            if (getArgv()[i].equals("-timestampToDate"))
            {
                if (i+1<getArgv().length)
                {
                    this.timestampToDate = getArgv()[++i];
                    return true;
                }
                else
                {
                    this.error(getArgv()[i] + " requires argument");
                    this.usage();
                    this.exit();
                }
            }
        }
        return false;
    }

    protected void parseCommandLine_primary()
    {
        super.parseCommandLine_primary();

        // Example: for "x_18f_y", the first cut leaves "18f_y" and the second leaves "18f", which
        // parses as 0x18f = 399 milliseconds after the epoch. With no underscore the whole string
        // is used, and with one underscore everything after it is used.
        if (!this.timestampToDate.equals(""))
        {
            String s = timestampToDate;
            int l;

            if ((l=s.indexOf("_")) >= 0)
                s=s.substring(l+1);

            if ((l=s.indexOf("_")) >= 0)
                s=s.substring(0,l);

            try
            {
                // the timestamp is the hex part between the first and second '_'
                // of the long string reported in ncomp summaries

                long longdate = Long.parseLong(s,16);
                // Date reads the value as milliseconds since the epoch and prints it in the
                // default time zone.
                System.err.println(new Date(longdate));
            }
            catch (NumberFormatException e)
            {
                    System.err.println("timestamp is not a hex number: "+s);
            }
            // Calls exit after printing either the date or the error, so this option is meant only
            // for conversion.
            this.exit();
        }
    }

    protected void parseCommandLine_after()
    {
        super.parseCommandLine_after();

        // The default is the current time in milliseconds written in hex; for example, 1000 ms
        // would give "3e8".
        if (timestamp.equals(""))
        {
            timestamp = Long.toHexString(System.currentTimeMillis());
        }

        boolean jarFlag = this.isFileNameWithExtension(specificationFile,"jar");
        boolean zipFlag = this.isFileNameWithExtension(specificationFile,"zip");
        boolean classesFlag = this.isFileNameWithExtension(specificationFile,"classes");

        // The spec file must end in .jar, .zip or .classes. -load is refused for .classes because
        // loading takes classes from a jar or zip.
        if (!jarFlag && !zipFlag && !classesFlag)
        {
            this.errorUsageMaybeExit("not one of < file>.jar < file>.zip or "
                                     +"< file>.classes: "+specificationFile);
        }
        if (this.loadClasses() && (classesFlag))
        {
            this.errorUsageMaybeExit("Can't use -load with < file>.classes");
        }

        // Names are resolved in this order: -outputJarFile, then -o, then the spec file's base
        // name plus "_depl". A name given by the user has its extension stripped because doit
        // appends ".jar" and target suffixes itself.
        if (isDefault(outputJarFile))
        {
            outputJarFile=o;
        }

        if (isDefault(outputJarFile))
        {
            outputJarFile = MakeUtilities.baseNameNoSuffix(specificationFile)+outputJarFileSuffix;
            // outputJarFile is never <glue>.jar, only name of deployment jar.
        }
        else
        {
            outputJarFile = this.stripFileNameExtension(outputJarFile);
        }
    }

    /**
     * Builds the whole run as one argument array for invokeTargets. Options that are switched off
     * add an empty string rather than being left out.
     */
    protected void doit()
    {
        // The first group of definitions and targets is followed by "-f Makefile", and then by a
        // second group. That second group repeats PASSWORD, the database suffix, the server, the
        // driver, verbose and the DLL path, and adds target.server, but leaves out SCHEMA,
        // NCOMP_TIMESTAMP and the user string. Targets come in this order: the optional
        // spec.loadjava, misc.clean, spec.force or spec.increment, do-all, then
        // name.jar.createDeploymentJar or updateDeploymentJar, then .deploy and .install unless
        // -noDeploy is set. For the resource list, lightweight deployment is checked first and
        // defines an empty list. Otherwise deployAsResource builds the list from DLL_LIST, and
        // with neither nothing is defined.
        this.invokeTargets
            (new String[] {
                 this.define("SCHEMA",connString.user),
                 this.define("PASSWORD",connString.password),
                 this.define("NCOMP_TIMESTAMP",timestamp),
                 this.define("loadjava.opt.database.suffix",connString.db_suffix),
                 this.define("source.server",connString.server),
                 this.useThinDriver() ? this.define("connection.driver","thin") : "",
                 this.verbose() ? this.define("JA_VERBOSE","-verbose") : "",
                 ((deployAsResource()||lightweightDeployment()) ?
                  this.define("dll.local.path","lib/") : ""),
                 this.define("project.user.and.password","-user "+connString.connectionString),
		 (this.loadClasses() ? specificationFile+".loadjava" : ""),
                 "misc.clean",
                 specificationFile+(forceCompileForAllClasses()?".force":".increment"),
                 "-f","Makefile",
                 define("PASSWORD",connString.password),
                 this.define("loadjava.opt.database.suffix",connString.db_suffix),
                 this.define("source.server",connString.server),
                 this.useThinDriver() ? this.define("connection.driver","thin") : "",
                 this.verbose() ? this.define("JA_VERBOSE","-verbose") : "",
                 ((deployAsResource()||lightweightDeployment()) ?
                  this.define("dll.local.path","lib/") : ""),
		 this.define("target.server",connString.server),
                 (lightweightDeployment() ?
                  this.define("deployment.jar.dll.resource.list","") :
                  deployAsResource() ?
                  this.define("deployment.jar.dll.resource.list",
                              "$(DLL_LIST:f:^\"lib/\")") :
                  "") ,
                 "do-all",
                 // create or update the deployment jar
                 outputJarFile+".jar."+(updateExistingDeploymentJar()?
                                        "updateDeploymentJar":
                                        "createDeploymentJar"),
                 (doNotDeploy() ? "" : outputJarFile+".deploy"),
                 (doNotDeploy() ? "" : outputJarFile+".install")
             });
    }
    protected void usage()
    {
        // Prints this tool's options after the superclass's usage text.
        super.usage();
        System.err.println("\t-outputJarFile        name of deployment Jar");
        System.err.println("\t-o                    same as -outputJarFile");
        System.err.println("\t-update               incrementally update the existing deployment jar file");
        System.err.println("\t-load                 load/resolve classes from < file>.jar or < file>.zip before ncomping. ");
        System.err.println("\t-force                non-incremental ncomp: ncomp everything in spec_file");
        System.err.println("\t-f                    same as -force");
        System.err.println("\t-excludeInvalidClasses when expanding pkg.*, exclude classes which status='INVALID'");
        System.err.println("\t-noDeploy             do not deploy the deployment jar");
        System.err.println("\t-timestamp            a hex value to overwrite automatically-generated timestamp");
        System.err.println("\t-lightweightDeployment do not physically deploy the DLLs, just enable them");
        System.err.println("\t-timestampToDate      convert an ncomp DLL timestamp to date, print out and exit");
    }
}
