/*
 * Gathers the command-line options of a web-service client generator into public fields that other
 * classes read from one shared object, then checks them and fills in defaults. The constructor
 * sets the defaults and a console logger. setInputArguments then empties and recreates ./tmp,
 * calls parseArgs, checks JAVA_HOME and the WADL tool home, and builds two argument lists: one for
 * the WADL command-line jar and one for com.sun.tools.ws.WsImport. parseArgs reads each option
 * into a field, reading argument files given with -i recursively, and takes any user:password@
 * credentials out of the description URL into an auth file. The inner formatter gives every log
 * line the "OjvmWCU LEVEL:" prefix.
 */
package oracle.aurora.server.tools.ojvmwcu;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * This Class will generate all the input parameters and lets invoked classes
 * seamlessly share input parameters
 */
public class OjvmWCUInputParameters {

    /**
     * Base name for every generated output file (see the paths built at the end of
     * setInputArguments); set by -name, which rejects quotes, backticks and spaces.
     */
    public String nameOfWebService ;

    /**
     * Set to "<canonical working dir>/tmp", deleted and recreated on each setInputArguments call;
     * WsImport's -d target and the place the generated auth file is written.
     */
    public String tmpDirectory;
    public String user;
    public String dbhost;
    /**
     * Defaults to 1521; -dbport replaces it only with a value Integer.parseInt accepts.
     */
    public int dbport ;
    /**
     * With -auto, setInputArguments requires at least one of oraSID and oraServ as well as user.
     */
    public String oraSID;
    public String oraServ;
    public String currentWorkingDir;

    /**
     * Named logger shared through this object; starts with a console handler, and -log swaps that
     * for a file handler.
     */
    public Logger OWCULogger;
    /**
     * Set by -v; only the trust-store warnings in setInputArguments are gated on it here.
     */
    public Boolean OjvmWCUVerbose;
    public String outputDirectory;
    public String inputWSDLLocation;
    public String inputWADLLocation;

    public Boolean requireJAR;

    public String packageName;
    public String jdkHome;
    public String wadlHome;
    /**
     * Path to bin/wadl2java without an extension; the tool counts as found when this path, or it
     * with .sh, .bat or .exe added, exists.
     */
    public String wadl2javaLoc;
    public String wsimportLoc;
    public String jarFileName;
    public String plsqlWrapperName;

    public String grantFile;
    public String revokeFile;

    public String cleanUpFile;

    /**
     * Full java command line for running com.sun.tools.ws.WsImport with this JVM's class path,
     * built at the end of setInputArguments.
     */
    public ArrayList<String> jaxWSInputArgs;
    /**
     * Full java -jar command line for the WADL command-line tool, built at the end of
     * setInputArguments.
     */
    public ArrayList<String> jaxRSInputArgs;
    /**
     * WsImport options passed through without checks: -b, -catalog and -target with their values,
     * plus single-token -B* and -httpproxy* options; they reach jaxWSInputArgs only when a WSDL
     * was given.
     */
    public ArrayList<String> unProcessedjaxWSInputArgs;
    public ArrayList<String> webServiceWrapperContents;
    public ArrayList<String> grantPermissionContents;
    public ArrayList<String> revokePermissionContents;
    public HashMap<String, String> operationHelper;

    /**
     * Set by -auto; requires -user and -orasid or -oraserv, checked after parsing.
     */
    public Boolean fullAuto;
    /**
     * isWADL and isWSDL are each set by their own option, so both may be true after parsing.
     */
    public Boolean isWADL;
    public Boolean isWSDL;
    public int usageType;
    /**
     * True when a description URL carries user:password@ credentials or -Xauthfile is given; it
     * makes setInputArguments add -Xauthfile to the WsImport arguments.
     */
    public Boolean authSpecified;
    /**
     * The -cp values joined with the platform path separator; setInputArguments then puts a
     * non-empty CLASSPATH in front.
     */
    public String additionalClassPath;

    public ArrayList<String> newTypesCreate;

    //This options adds the statements to cleanup server from/or to clean up after running the sql output file
    public ArrayList<String> webServiceCleanup;

    /**
     * Description URL as given, credentials included; written to tmp/tmpAu when no -Xauthfile is
     * supplied.
     */
    private String authURL;
    /**
     * File given with -Xauthfile; when non-empty it is used in place of the generated tmpAu file.
     */
    private String xauthFileLoc ;

    /**
     * Set by -keepsrc; sends WsImport's -s source output to outputDirectory instead of tmp.
     */
    public Boolean keepSrc;
    /**
     * When non-empty, set as the trustStoreProperty system property for this JVM and passed with
     * -D to both child command lines.
     */
    public String trustStore;
    public String trustStoreProperty;

    /**
     * Empty strings act as "not given" markers: setInputArguments tests them with equals("") to
     * choose defaults and to spot missing required options.
     */
    public OjvmWCUInputParameters() {
        nameOfWebService = "defaultWebService";
        tmpDirectory = "";
        user = "";
        dbhost = "localhost";
        dbport = 1521;
        oraSID = "";
        oraServ = "";
        currentWorkingDir = "";

        OWCULogger = Logger.getLogger("OjvmWcu");
        OjvmWCUVerbose = false;
        outputDirectory = "";
        inputWSDLLocation = "";
        inputWADLLocation = "";

        requireJAR = false;

        packageName = "";
        jdkHome = "";
        wadlHome = "";
        wadl2javaLoc = "";
        wsimportLoc = "";

        jarFileName = "";
        plsqlWrapperName = "";
        grantFile = "";
        revokeFile = "";
        cleanUpFile = "";

        jaxWSInputArgs = new ArrayList<String>();
        jaxRSInputArgs = new ArrayList<String>();
        unProcessedjaxWSInputArgs = new ArrayList<String>();
        webServiceWrapperContents = new ArrayList<String>();
        grantPermissionContents = new ArrayList<String>();
        revokePermissionContents = new ArrayList<String>();
        operationHelper = new HashMap<String, String>();

        fullAuto = false;
        isWADL = false;
        isWSDL = false;
        usageType = 0;
        authSpecified = false;
        additionalClassPath = "";

        newTypesCreate = new ArrayList<String>();
        webServiceCleanup = new ArrayList<String>();
        authURL = "";
        xauthFileLoc = "";

        keepSrc = false;
        trustStore = "";
        trustStoreProperty = "javax.net.ssl.trustStore";
        // Stops records from also reaching the root logger's handlers, so each message is printed
        // once, through the formatter below.
        OWCULogger.setUseParentHandlers(false);

        // A ConsoleHandler writes to System.err; its default format is replaced by the "OjvmWCU
        // LEVEL: message" form.
        ConsoleHandler handler = new ConsoleHandler();
        handler.setFormatter(new OjvmWcuFormatter());
        OWCULogger.addHandler(handler);
        
    }
     
    /**
     * This function sets the input arguments and performs basic input error handling.
     * 
     * @param inpArgs String array of arguments
     * @throws OjvmWCUException 
     */
    public void setInputArguments(String[] inpArgs) throws OjvmWCUException {
        //Set the tmpDirectory
         try {
             // Canonical form resolves "." to a real absolute path, so the tmp directory always
             // sits directly under the working directory.
             currentWorkingDir = new File(".").getCanonicalPath();
            tmpDirectory = currentWorkingDir + "/tmp";
            File tempDir = new File(tmpDirectory);
            // An existing tmp is deleted first so that files from an earlier run are not mixed
            // into this run's output.
            if (tempDir.exists() == true) {
                //Tmp Directory already exists
                //So delete that and all the files and sub directories in it
                cleanupTmpDir();
            }

            // mkdirs returns false when the directory was not created, which also happens if it
            // still exists after the cleanup.
            if (tempDir.mkdirs() == false) {
                //Trouble with Creating the tmp directory
                //Throw Exception
                throw new OjvmWCUException(null, null);
            }
        } catch (Exception e) {
            // Every Exception raised in the block above, whatever its cause, surfaces as this one
            // tmp-directory error with the cause attached.
            throw new OjvmWCUException(1, "Directory Access Issue / Tmp dir already exist", null, e);
        }

        //Parse command line arguments
        parseArgs(inpArgs);

        //Set Any Defaults
        //Set OutputDirectory
        if (outputDirectory.equals("")) {
            // getAbsolutePath keeps the dot, e.g. "/home/u/." when run in /home/u, so output paths
            // look like "/home/u/./defaultWebService.jar", which still resolve.
            outputDirectory = new File(".").getAbsolutePath();
        }

        //Set Package Name
        if (packageName.equals("")) {
            packageName = "ojvm.webservice";
        }

        //Confirm a WSDL or WADL file is specified
        if (inputWSDLLocation.equals("") && inputWADLLocation.equals("")) {
            // At least one description source is required; both may be given.
            throw new OjvmWCUException(1, "Description file is not provided. Use -wsdl / -wadl", null, null);
        }

        // Example: "-auto -user u1 -orasid ORCL" passes, while "-auto -user u1" with no SID or
        // service throws here.
        if (fullAuto == true && (user.equals("") || ((oraServ.equals("") && oraSID.equals(""))))) {
            throw new OjvmWCUException(1, "With -auto option -user and oraserv/orasid are mandatory.", null, null);
        }

        //Check Env Vars
        jdkHome = System.getenv("JAVA_HOME");
        String wadlHomeDefault = "";
        if (jdkHome == null || jdkHome.equalsIgnoreCase("")) {
            // A missing and an empty JAVA_HOME are treated the same.
            throw new OjvmWCUException(1, "Please set JDK to JAVA_HOME environment Variable\n", null, null);
        } else {
            // This local is JAVA_HOME/bin/ with a trailing separator. javac or a wsimport script
            // must be in it, which rejects a plain JRE.
            String wsimportLoc = jdkHome + File.separator + "bin" + File.separator;
            //Confirm JAVA_HOME is a JDK: wsimport itself comes from jaxws-tools on the class path
            if (new File(wsimportLoc + "javac").exists() || new File(wsimportLoc + "wsimport.sh").exists()
                    || //On Windows platforms check for wsimport.bat or wsimport.exe
                    new File(wsimportLoc + "wsimport.bat").exists() || new File(wsimportLoc + "wsimport.exe").exists()) {
            } else {
                throw new OjvmWCUException(1, "Please check if JAVA_HOME points to the JDK location, not to JRE location or any other invalid locations\n", null, null);
            }
        }

        // The WADL tool home is needed only for WADL input: a -t value takes precedence, otherwise
        // WADL_HOME is read from the environment.
        if (isWADL) {
            if (wadlHome.equals("")) {

                wadlHomeDefault = System.getenv("WADL_HOME");
                if (wadlHomeDefault == null || wadlHomeDefault.equalsIgnoreCase("")) {
                    throw new OjvmWCUException(1, "Please set WADL_HOME environment Variable Or use -t Option", null, null);
                } else {
                    // Example: WADL_HOME=/opt/wadl on Unix gives /opt/wadl/bin/wadl2java, which is
                    // accepted if it exists with no extension or with .sh, .bat or .exe.
                    wadl2javaLoc = wadlHomeDefault + File.separator + "bin" + File.separator + "wadl2java";
                    if (new File(wadl2javaLoc).exists() || new File(wadl2javaLoc + ".sh").exists()
                            || //On Windows platforms check for wadl2java.bat or wadl2java.exe
                            new File(wadl2javaLoc + ".bat").exists() || new File(wadl2javaLoc + ".exe").exists()) {
                    } else {
                        throw new OjvmWCUException(1, "Please check if WADL_HOME points to the WADL2JAVA location \nOr else use -t Option ", null, null);
                    }
                }

                // Keeps the resolved home so the wadl-cmdline jar path in jaxRSInputArgs is built
                // under it.
                wadlHome = wadlHomeDefault;
            } else {
                // With -t the same existence probe runs, on top of the check parseArgs already did
                // on the bin directory.
                wadl2javaLoc = wadlHome + File.separator + "bin" + File.separator + "wadl2java";
                if (new File(wadl2javaLoc).exists() || new File(wadl2javaLoc + ".sh").exists()
                        || //On Windows platforms check for wadl2java.bat or wadl2java.exe
                        new File(wadl2javaLoc + ".bat").exists() || new File(wadl2javaLoc + ".exe").exists()) {
                } else {
                    throw new OjvmWCUException(1, "Please check if -t option points to WADL home directory", null, null);
                }
            }

        }

        //Check TrustStore
        if (!trustStore.equals("")) {
            //Trust Store Specified, so add to System properties
            System.setProperty(trustStoreProperty, trustStore);
            // The override warning is printed only in verbose mode; the property is set either
            // way.
            if (OjvmWCUVerbose) {
                OWCULogger.warning("Overriding system property " + trustStoreProperty);
            }
        } else {
            //Not Specified
            if (inputWSDLLocation.contains("https") || inputWADLLocation.contains("https")) {
                // A plain substring test, so "https" anywhere in either location, not only in the
                // scheme, triggers this verbose-only warning.
                if (OjvmWCUVerbose) {
                    OWCULogger.warning("URL is SSL secured. If certificate is not trusted then client generation may fail. \nUse -ts option Or Set " + trustStoreProperty + " Property. Or \n Add certificate in default trustStore");
                }
            }
        }

        //Set up the command line arguments and put them in arrays/lists

        //set JaxRS Input arguments
        jaxRSInputArgs.add("java");

        // System.setProperty above reaches only this JVM, so the child java command gets the trust
        // store again as a -D option.
        if (trustStore != null && !trustStore.equalsIgnoreCase("")) {
            jaxRSInputArgs.add("-D" + trustStoreProperty + "=" + trustStore);
        }

        jaxRSInputArgs.add("-jar");
        // The jar is expected under <wadlHome>/lib with this exact file name.
        jaxRSInputArgs.add(wadlHome + File.separator + "lib" + File.separator + "wadl-cmdline-1.1.6.jar");
        jaxRSInputArgs.add("-o");
        jaxRSInputArgs.add(outputDirectory);
        jaxRSInputArgs.add("-p");
        jaxRSInputArgs.add(packageName);
        jaxRSInputArgs.add("-s");
        // Asks the WADL tool to generate JAX-RS 2.0 style client code.
        String code_style = "jaxrs20";
        jaxRSInputArgs.add(code_style);

        //Set JaxWS Input Arguments
        jaxWSInputArgs.add("java");
        jaxWSInputArgs.add("-classpath");
        // Passes this JVM's class path so the child JVM can load the WsImport class.
        jaxWSInputArgs.add(System.getProperty("java.class.path"));
        if (trustStore != null && !trustStore.equalsIgnoreCase("")) {
            jaxWSInputArgs.add("-D" + trustStoreProperty + "=" + trustStore);
        }
        // The main class comes after all JVM options, because the java launcher hands everything
        // after the class name to the program, not to the JVM.
        jaxWSInputArgs.add("com.sun.tools.ws.WsImport");

        jaxWSInputArgs.add("-d");
        // Compiled classes go to tmp; only sources may be kept, through -keepsrc.
        jaxWSInputArgs.add(tmpDirectory);

        jaxWSInputArgs.add("-s");
        if (keepSrc) {
            jaxWSInputArgs.add(outputDirectory);
        } else {
            jaxWSInputArgs.add(tmpDirectory);
        }

        jaxWSInputArgs.add("-p");
        jaxWSInputArgs.add(packageName);

        // Credentials reach WsImport only through an auth file, never inside the URL, which
        // parseArgs has already stripped.
        if (authSpecified) {
            String auFileLoc;
            if (xauthFileLoc.equals("")) {
                //Generate the file
                ArrayList<String> tmpAu = new ArrayList<String>();
                tmpAu.add(authURL);
                auFileLoc = tmpDirectory + File.separator + "tmpAu";
                // writeToFile writes each list entry on its own line and turns an IOException into
                // an OjvmWCUException.
                OjvmWCUUtils.writeToFile(auFileLoc, tmpAu, this);

            } else {
                auFileLoc = xauthFileLoc;
            }
            jaxWSInputArgs.add("-Xauthfile");
            jaxWSInputArgs.add(auFileLoc);
        }
        // The WSDL location goes after the -d, -s, -p and -Xauthfile options, and the pass-through
        // options come last.
        if (isWSDL) {
            jaxWSInputArgs.add(inputWSDLLocation);
            jaxWSInputArgs.addAll(unProcessedjaxWSInputArgs);
        }

        if (isWADL) {
            jaxRSInputArgs.add(inputWADLLocation);
        }

        

        // Example: name "ws1" and output "/o" give /o/ws1.jar, /o/ws1_wrapper.sql,
        // /o/ws1_grant_permission.sql, /o/ws1_revoke_permission.sql and
        // /o/ws1_cleanup_wrapper.sql.
        jarFileName = outputDirectory + "/" + nameOfWebService + ".jar";
        plsqlWrapperName = outputDirectory + "/" + nameOfWebService + "_wrapper.sql";

        grantFile = outputDirectory + "/" + nameOfWebService + "_grant_permission.sql";
        revokeFile = outputDirectory + "/" + nameOfWebService + "_revoke_permission.sql";

        cleanUpFile = outputDirectory + "/" + nameOfWebService + "_cleanup_wrapper.sql";

        // A non-empty CLASSPATH is put in front, joined with the platform path separator. For
        // example, on Windows CLASSPATH "a.jar" with -cp "b.jar" gives "a.jar;b.jar", and with no
        // -cp it gives "a.jar;".
        String presentClassPath = System.getenv("CLASSPATH");
        if (presentClassPath != null && !presentClassPath.equalsIgnoreCase("")) {
            additionalClassPath = presentClassPath + File.pathSeparatorChar + additionalClassPath;
        }



    }

    /**
     * This function checks that the option at the given position is followed by an argument
     * 
     * @param arg String array with arguments
     * @param pos Position of option to be checked right now
     * @param optionName String with option name that will be printed in case the argument is missing
     * @return true if the argument is present, else throws exception
     * @throws OjvmWCUException 
     */
    public Boolean doubleWordOption(String[] arg, int pos, String optionName) throws OjvmWCUException {
        // Needs a next element that does not start with "-"; otherwise it throws, so it never
        // returns false. Example: {"-out"} at pos 0 throws "-out <output Folder> needs argument to
        // be provided.", and a value such as "-5" is rejected the same way.
        if (arg.length > pos + 1 && !arg[pos + 1].startsWith("-")) {
            return true;
        } else {
            throw new OjvmWCUException(1, arg[pos] + " <" + optionName + "> needs argument to be provided.", null, null);
        }
    }
    
    /**
     * This function will check if user is providing input arguments which are 
     * in injection format
     * @param input 
     * @return true if injection possibilities are present
     */
    public Boolean isInjectionPossibilities(String input) {
        // Only double quotes, single quotes, backticks and spaces are checked; e.g. "my ws"
        // returns true, while "a;b" returns false.
        if (input.contains("\"") == true
                || input.contains("\'") == true
                || input.contains("`") == true
                || input.contains(" ") == true) {
            return true;
        }
        return false;
    }

    /**
     * This function will delete all files in Tmp directory
     */
    public Boolean cleanupTmpDir() throws OjvmWCUException {
        // deleteFolder returns true on every path, so this returns true unless an exception is
        // wrapped.
        Boolean retVal = false;
        try {
            retVal = deleteFolder(new File(tmpDirectory));
        } catch (Exception e) {
           throw new OjvmWCUException(2,"Exception while cleaning up tmp directory",null,null);
        }
        return retVal;

    }

    /**
     * Deletes depth first, children before their directory, because File.delete does not remove a
     * directory that still has entries. It returns true whether or not the deletes succeeded.
     */
    public Boolean deleteFolder(File f) {
        if (f.isDirectory()) {
            File[] files = f.listFiles();
            for (int i = 0; i < files.length; i++) {
               deleteFolder(files[i]);
            }
            f.delete();
        } else {
            // A file gets several tries: deleteOnExit schedules removal at JVM exit, then a delete
            // through a new File object, then one more delete if it still exists.
            System.gc();
            f.deleteOnExit();
            new File(f.getAbsolutePath()).delete();
            if (f.exists()) {
                f.delete();
            }
        }
        return true;
    }
   
    /**
     * This function reads the input file and will tokenize the arguments and return it
     * @param filename
     * @return Array of tokens present in file
     */
    private String[] getArgsFromFile(String filename) throws OjvmWCUException {
        // StringTokenizer with its default delimiters splits on spaces, tabs and line breaks, so a
        // quoted value containing spaces becomes several tokens, and an empty file gives an empty
        // array.
        List<String> lines = null;
        try {
            FileReader fileReader = new FileReader(filename);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            lines = new ArrayList<String>();
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {

                StringTokenizer tokens = new StringTokenizer(line);
                while (tokens.hasMoreTokens()) {
                    String token = tokens.nextToken();
                    lines.add(token);
                }
            }
            bufferedReader.close();
        } catch (FileNotFoundException ex) {
            // A missing file is reported separately from other read errors so the message names
            // the -i option.
            throw new OjvmWCUException(1, "InputFile specified with -i option not found", null, null);

        } catch (IOException ex) {
            throw new OjvmWCUException(1, "Error in reading input file", null, null);
        }
        return lines.toArray(new String[lines.size()]);
    }

    /**
     * This function will set arguments with equivalent switches in this class.
     * Input Comand line arguments are parsed and switches are set
     *
     * @param inpArgs String array specifying all command line arguments. Command line arguments are arguments specified
     * in command line directly or when given through -i option
     * @throws OjvmWCUException if any argument is wrong or unknown
     */
    public void parseArgs(String[] inpArgs) throws OjvmWCUException {
        //OJVMWebServicesClientUtility -wsdl <wsdl File location> -dbhost <DB Host> -out <Output Directory>

        for (int i = 0; i < inpArgs.length; i++) {

            // One pass over the tokens: options that take a value advance i past it, a later
            // scalar option overrides an earlier one, and -cp accumulates. -i parses the file's
            // tokens into the same fields, in place, and nested -i files are followed too.
            if (inpArgs[i].equals("-i")) {

                //Input File Specified, Read the file and set arguments accordingly
                if (doubleWordOption(inpArgs, i, "Arguments file")) {
                    i++;
                    String[] argsFromFile = getArgsFromFile(inpArgs[i]);

                    // Recursion shares this object's fields, so options from the file and from the
                    // command line merge in the order they appear.
                    parseArgs(argsFromFile);
                }
            } else if (inpArgs[i].equals("-v")) {

                OjvmWCUVerbose = true;

            } else if (inpArgs[i].equals("-auto")) {
                fullAuto = true;
            } else if (inpArgs[i].equals("-jar")) {
                requireJAR = true;
            } else if (inpArgs[i].equals("-keepsrc")) {
                keepSrc = true;
            } else if (inpArgs[i].equals("-out")) {
                //Specify the output folder
                if (doubleWordOption(inpArgs, i, "output Folder")) {
                    // An existing directory is used as is; otherwise mkdir is tried, which creates
                    // only the last path element, so the parent must exist.
                    File thisF = new File(inpArgs[i + 1]);
                    if ((thisF.exists() == true) && (thisF.isDirectory())) {
                        //Folder exists and is Directory
                        outputDirectory = inpArgs[i + 1];
                        i++;
                    } else {
                        //Folder does not exist, so create the folder
                        try {
                            thisF.mkdir();
                            outputDirectory = inpArgs[i + 1];
                            i++;
                        } catch (Exception e) {
                            throw new OjvmWCUException(2,"Creation of Output Directory failed with Exception" + e,null,null);
                        }

                    }

                }

            } else if (inpArgs[i].equals("-wadl")) {
                //WADL Information specified
                isWADL = true;
                // Surrounding double quotes are removed from the location before the credential
                // check.
                if (doubleWordOption(inpArgs, i, "WADL file")) {
                    inputWADLLocation = inpArgs[i + 1];
                    inputWADLLocation = inputWADLLocation.replace("\"","");
                    i++;
                }
                String interStr = inputWADLLocation.trim();


                if (interStr.matches("(h|H)(t|T)(t|T)(p|P)(s|S)?://[a-zA-Z0-9]*:[a-zA-Z0-9]*@.*")) {
                    authURL = inputWADLLocation;
                    authSpecified = true;

                    int indOfAt = interStr.indexOf("@");
                    int indOfCl = interStr.indexOf("://");

                    // authURL keeps the untrimmed value, while the rebuilt location comes from the
                    // trimmed string.
                    inputWADLLocation = interStr.substring(0, indOfCl + 3) + interStr.substring(indOfAt + 1);

                }
            } else if (inpArgs[i].equals("-wsdl")) {

                // Same handling as -wadl: quotes removed, then user:password@ credentials moved
                // into authURL and stripped from the URL.
                isWSDL = true;
                //Form Jax WS Inp Args
                if (doubleWordOption(inpArgs, i, "WSDL file")) {
                    inputWSDLLocation = inpArgs[i + 1];
                    inputWSDLLocation = inputWSDLLocation.replace("\"","");
                    i++;
                }

                String interStr = inputWSDLLocation.trim();

                if (interStr.matches("(h|H)(t|T)(t|T)(p|P)(s|S)?://[a-zA-Z0-9]*:[a-zA-Z0-9]*@.*")) {
                    authURL = inputWSDLLocation;
                    authSpecified = true;

                    int indOfAt = interStr.indexOf("@");
                    int indOfCl = interStr.indexOf("://");

                    inputWSDLLocation = interStr.substring(0, indOfCl + 3) + interStr.substring(indOfAt + 1);

                }

            } else if (inpArgs[i].equals("-Xauthfile")) {
                //It is directy set to WSImport
                if (doubleWordOption(inpArgs, i, "XAuthFile")) {
                    // A given auth file also sets authSpecified and is used instead of generating
                    // tmpAu.
                    xauthFileLoc = inpArgs[i + 1];
                    authSpecified = true;
                    i++;
                }
            } else if (inpArgs[i].equals("-name")) {
                if (doubleWordOption(inpArgs, i, "WS Name")) {
                    nameOfWebService = inpArgs[i + 1];
                    // The name becomes part of the output file names, so it is checked for quotes,
                    // backticks and spaces.
                    if (isInjectionPossibilities(nameOfWebService)) {
                        throw new OjvmWCUException(1, "Web Service Name contains invalid characters", null, null);

                    }
                    i++;
                }
            } else if (inpArgs[i].equals("-p")) {
                if (doubleWordOption(inpArgs, i, "Package Name")) {
                    packageName = inpArgs[i + 1];
                    if (isInjectionPossibilities(packageName)) {
                        throw new OjvmWCUException(1, "Package Name contains invalid characters", null, null);

                    }

                    i++;
                }
            } else if (inpArgs[i].equals("-user")) {
                if (doubleWordOption(inpArgs, i, "User")) {
                    user = inpArgs[i + 1];
                    if (isInjectionPossibilities(user)) {
                        throw new OjvmWCUException(1, "User Name contains invalid characters", null, null);

                    }
                    // A value like "u1/pw" is refused, so a password can never be passed inline
                    // with -user.
                    if (user.contains("/")) {
                        throw new OjvmWCUException(1, "User/Pass type of credentials are not supported.\nPlease enter password whenever prompted.", null, null);

                    }

                    i++;
                }
            } else if (inpArgs[i].equals("-ts")) {
                if (doubleWordOption(inpArgs, i, "trustStore")) {
                    trustStore = inpArgs[i + 1];
                    i++;
                }
            } else if (inpArgs[i].equals("-dbhost")) {
                if (doubleWordOption(inpArgs, i, "DbHost")) {
                    dbhost = inpArgs[i + 1];
                    i++;
                }
            } else if (inpArgs[i].equals("-dbport")) {
                if (doubleWordOption(inpArgs, i, "DbPort")) {
                    try{
                    // i moves past the value only after parsing succeeds; a non-numeric value
                    // throws with the NumberFormatException attached.
                    dbport = Integer.parseInt(inpArgs[i + 1]);
                    i++;
                    }catch(NumberFormatException ne)
                    {
                        throw new OjvmWCUException(2,"port should be an integer",this,ne);
                    }
                }
            } else if (inpArgs[i].equals("-orasid")) {
                if (doubleWordOption(inpArgs, i, "OracleSID")) {
                    oraSID = inpArgs[i + 1];
                    i++;
                }
            } else if (inpArgs[i].equals("-oraserv")) {
                if (doubleWordOption(inpArgs, i, "Oracle Service")) {
                    oraServ = inpArgs[i + 1];
                    i++;
                }
            } else if (inpArgs[i].equals("-cp")) {
                if (doubleWordOption(inpArgs, i, "ClassPath")) {
                    // Example on Unix: "-cp a.jar -cp b.jar" gives "a.jar:b.jar"; the first value
                    // is stored without a leading separator.
                    if (additionalClassPath.equals("")) {
                        additionalClassPath = inpArgs[i + 1];
                    } else {
                        additionalClassPath = additionalClassPath + java.io.File.pathSeparatorChar+ inpArgs[i + 1];
                    }
                    i++;
                }
            } else if (inpArgs[i].equals("-t")) {
                //Relevant only for WADL.
                if (doubleWordOption(inpArgs, i, "WSDL Tool Home")) {
                    // Also needed by setInputArguments, which skips WADL_HOME when this is
                    // non-empty.
                    wadlHome = inpArgs[i + 1];
                    i++;
                }
                //Validate it is wadl home
                if (wadlHome.endsWith("\"")) {
                    // Removes one trailing double quote if present; a leading quote is left in
                    // place.
                    wadlHome = wadlHome.substring(0, wadlHome.length() - 1);
                }
                //Check its bin directory for the wadl2java tool
                try {
                    File wadlDir = new File(wadlHome);
                    if (!wadlDir.exists() || !wadlDir.isDirectory()) {
                        throw new OjvmWCUException(1, "WADL Home not found", null, null);
                    }
                    // Accepts any entry in bin whose name starts with "wadl2java";
                    // setInputArguments probes again for the exact names later.
                    File wadltool = new File(wadlHome + "/bin/");
                    if (!wadltool.exists() || !wadltool.isDirectory()) {
                        throw new OjvmWCUException(1, "Cannot find wadl2java executable !!!", null, null);
                    }
                    File[] dirCont = wadltool.listFiles();
                    Boolean foundwadltool = false;
                    for (int j = 0; j < dirCont.length; j++) {
                        if (dirCont[j].getName().startsWith("wadl2java")) {
                            foundwadltool = true;
                            break;
                        }
                    }
                    if (foundwadltool == false) {
                        throw new OjvmWCUException(1, "Cannot find wadl2java executable !!!", null, null);
                    }

                } catch (OjvmWCUException oe) {
                    // Passed on unchanged so its own message is kept rather than rewrapped by the
                    // generic catch below.
                    throw oe;
                }catch (Exception e) {
                    throw new OjvmWCUException(2,"Issue with WADL_HOME " + e.getMessage(),null,null);
                }
            } else if (inpArgs[i].equals("-log")) {
                //Set the File Handler 
                if (doubleWordOption(inpArgs, i, "Log File")) {
                    try {
                        // ".log" is always added to the name, e.g. "-log run1" gives run1.log,
                        // resolved against the working directory.
                        File logFile = new File(inpArgs[i + 1] + ".log");
                        FileHandler handler = new FileHandler(logFile.getAbsolutePath());
                        handler.setFormatter(new OjvmWcuFormatter());
                        OWCULogger.addHandler(handler);
                        // Logged after the file handler is added but before the console handlers
                        // are removed, so this line goes to both.
                        OWCULogger.info("Please find log at " + logFile.getAbsolutePath());
                        // Removes every ConsoleHandler, so from here on output goes only to the
                        // log file.
                        Handler[] handlers = OWCULogger.getHandlers();
                        for (int index = 0; index < handlers.length; index++) {
                            if (handlers[index] instanceof ConsoleHandler) {
                                OWCULogger.removeHandler(handlers[index]);
                            }
                        }
                    } catch (Exception e) {
                        throw new OjvmWCUException(2," Exception with Log file " + e,this,e);
                    }
                    
                    i++;
                }
            } else if (inpArgs[i].equals("-b") || inpArgs[i].equals("-catalog") || inpArgs[i].equals("-target")) {
                // These pass-through options always take the next token as their value, without
                // the dash check doubleWordOption applies.
                unProcessedjaxWSInputArgs.add(inpArgs[i]);
                unProcessedjaxWSInputArgs.add(inpArgs[i + 1]);
                i++;
            } else if (inpArgs[i].startsWith("-B") || inpArgs[i].startsWith("-httpproxy")) {
                //This option is not validated
                unProcessedjaxWSInputArgs.add(inpArgs[i]);
            } else {
                // Any other token, including a stray value, stops parsing; the token itself is the
                // exception message.
                throw new OjvmWCUException(1, inpArgs[i], this, null);
            }
        }
    }

    /**
     * Formats log records as "OjvmWCU LEVEL: message"
     */
    public final class OjvmWcuFormatter extends Formatter {

        /**
         * Produces one line per record, e.g. "OjvmWCU WARNING: message"; formatMessage fills in
         * record parameters, and the level name is localized.
         */
        @Override
        public String format(LogRecord record) {
            StringBuilder sb = new StringBuilder();
            sb.append("OjvmWCU ").append(record.getLevel().getLocalizedName()).append(": ").append(formatMessage(record)).append("\n");
            return sb.toString();
        }
    }
}
