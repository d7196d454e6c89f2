/*
 * Collects the fixed text that replication parameter generation works from: the bodies of the
 * defgen scripts, parameter and obey file names, property keys, minimum feature versions, platform
 * separators, the lists of generated file paths, and the error codes generation can report. All
 * values are set when the interface is first initialized. The path arrays are assembled from the
 * name constants, so changing a name constant changes every path built from it.
 */
package oracle.duma.data.replication;

/**
 * Fields of an interface are implicitly public, static and final, so leaving out public on most
 * declarations does not narrow their access.
 */
public interface IGenParamConstants {
    // defgen scripts
    static final String DEFGEN_BATCH_PROG =
        "@ECHO OFF\n" +
        "REM File. defgen.bat\n" +
        "REM Description.\n" +
        "REM    A script file for creating a defgen file.\n" +
        "REM\n" +
        "ECHO .\\defgen.exe paramfile .\\dirprm\\defgen.prm reportfile .\\dirrpt\\defgen.rpt\n" +
        ".\\defgen.exe paramfile .\\dirprm\\defgen.prm reportfile .\\dirrpt\\defgen.rpt\n" +
        "IF ERRORLEVEL 1 GOTO GEN_ERROR\n" +
        "ECHO defgen executed successfully.\n" +
        "GOTO END\n" +
        ":GEN_ERROR\n" +
        "ECHO defgen exited with error, check ggserr.log!\n" +
        ":END\n";
    
    /**
     * Shell counterpart of the batch script above. rc=$? saves defgen's exit status right after it
     * runs, because the following echo would replace $?, and only zero counts as success. The
     * batch version's IF ERRORLEVEL 1 treats any code of 1 or more as failure. Both scripts use
     * paths relative to the working directory, so they must be run from the directory holding
     * dirprm and dirrpt.
     */
    static final String DEFGEN_SCIPT_PROG =
        "# File. defgen.sh\n" +
        "# Description.\n" +
        "#    A script file for creating a defgen file.\n" +
        "#\n" +
        "#!/bin/bash\n" +
        "echo ./defgen paramfile ./dirprm/defgen.prm reportfile ./dirrpt/defgen.rpt\n" +
        "./defgen paramfile ./dirprm/defgen.prm reportfile ./dirrpt/defgen.rpt\n" +
        "rc=$?\n" +
        "if [ $rc -eq 0 ]; then\n" +
        "   echo \"defgen executed successfully.\"\n" +
        "else\n" +
        "   echo \"defgen exited with error, check ggserr.log!\"\n" +
        "fi\n";

    //Parameter file names.
	static final String MGR_PARAM             = "mgr";
	static final String DEFGEN_PARAM          = "defgen";
	static final String EXT_PARAM             = "ext";
    static final String REP_PARAM             = "rep";
	/**
	 * Appended to the four base names above to form parameter file names; for example MGR_PARAM
	 * gives "mgr.prm", which becomes "dirprm/mgr.prm" under OGG_DIRPRM when FILE_SEP is "/".
	 */
	static final String PARAM_EXTENSION       = ".prm";

    //OBEY file names(Assume ogg home dir is the root dir)
    static final String START_EXT_OBEY = "start_extract";
    static final String START_REP_OBEY = "start_replicat";
    static final String STOP_EXT_OBEY = "stop_extract";
    static final String STOP_REP_OBEY = "stop_replicat";
    //Defgen scripts
    static final String DEFGEN_SCRIPT = "defgen.sh";
    static final String DEFGEN_BATCH = "defgen.bat";
    
    //Constant for text
    static final String EXTRACT_TRAIL = "dirdat/dm";
    static final String OGG_DEFSFILE = "dirdef/dmu_source.def";
    static final String EXTRACT_TYPE_CLASSIC = "CLASSIC";
    static final String EXTRACT_TYPE_INTEGRATED = "INTEGRATED";
    static final String EXTRACT_DOMAIN = "EXTRACT_DOMAIN";
    static final String REPLICAT_DOMAIN = "REPLICAT_DOMAIN";
    static final String OGG_HOME_DIR = ".";
    static final String OGG_DIRPRM = "dirprm";
    static final String OGG_EXTRACT = "extract";
    static final String OGG_REPLICAT = "replicat";
    static final String OGG_LOCALHOST = "localhost";
    static final String IANA_UTF8 = "CESU-8";
    static final String ORACLE_UTF8 = "UTF8";
    static final String USE_PASSTHRU = "PASSTHRU";
    static final int    OGG_MANAGER_PORT = 7809;
    // Extract specific info
    static final String PROP_EXTRACT_USERIDALIAS = "extract_credentialstore_useridalias";
    static final String PROP_EXTRACT_DOMAIN = "extract_credentialstore_domain";

    //Replicat specific info
    static final String PROP_REPLICAT_ORACLE_HOME = "replicat_oracle_home";
    static final String PROP_REPLICAT_ORACLE_SID = "replicat_oracle_sid";
    static final String PROP_REPLICAT_USERIDALIAS = "replicat_credentialstore_useridalias";
    static final String PROP_REPLICAT_DOMAIN = "replicat_credentialstore_domain";
    
    // OGG remote host and schema
    static final String PROP_OGG_RMTHOST = "ogg_rmthost";
    static final String PROP_OGG_SCHEMA = "ogg_schema";

    // defgen
    static final String OGG_AFTERCSN = "<SCN value>";
    static final String OGG_OUTPUT_DIRECTORY = "ogg_output_directory";
    
    public static final int NUM_LINES = 10;
    
    // Minimum database versions for feature support
   public static final int VERSION_INTEGRATED_EXTRACT = 11204;
   public static final int VERSION_CDB_PDB = 12101;
   public static final int VERSION_SCHEMA_TRANDATA = 11203;

    // Some for system
    static final String NEW_LINE = System.getProperty("line.separator");
    static final String FILE_SEP = System.getProperty("file.separator");
    static final String USER_DIR = System.getProperty("ide.user.dir");

    //Default directories and files.
    static final String []  OGG_LOCAL_FILES = 
    {
            OGG_DIRPRM + FILE_SEP + MGR_PARAM + PARAM_EXTENSION, 
            OGG_DIRPRM + FILE_SEP + EXT_PARAM + PARAM_EXTENSION,
            OGG_DIRPRM + FILE_SEP + REP_PARAM + PARAM_EXTENSION,
            OGG_DIRPRM + FILE_SEP + DEFGEN_PARAM + PARAM_EXTENSION,
            DEFGEN_BATCH,
            DEFGEN_SCRIPT,
            START_EXT_OBEY,
            START_REP_OBEY,
            STOP_EXT_OBEY,
            STOP_REP_OBEY
    };

    /**
     * Holds eleven paths. The extract tree has seven: manager, extract and defgen parameters, both
     * defgen scripts, and the start and stop obey files. The replicat tree has four: manager and
     * replicat parameters plus its obey files, with no defgen files. Unlike the ten entries of
     * OGG_LOCAL_FILES, each path here starts with its side's directory, for example
     * "extract/dirprm/ext.prm" when FILE_SEP is "/".
     */
    static final String [] OGG_REMOTE_FILES =
    {
            OGG_EXTRACT + FILE_SEP + OGG_DIRPRM + FILE_SEP + MGR_PARAM + PARAM_EXTENSION, 
            OGG_EXTRACT + FILE_SEP + OGG_DIRPRM + FILE_SEP + EXT_PARAM + PARAM_EXTENSION,
            OGG_EXTRACT + FILE_SEP + OGG_DIRPRM + FILE_SEP + DEFGEN_PARAM + PARAM_EXTENSION,
            OGG_EXTRACT + FILE_SEP + DEFGEN_BATCH,
            OGG_EXTRACT + FILE_SEP + DEFGEN_SCRIPT,
            OGG_EXTRACT + FILE_SEP + START_EXT_OBEY,
            OGG_EXTRACT + FILE_SEP + STOP_EXT_OBEY,
            OGG_REPLICAT + FILE_SEP + OGG_DIRPRM + FILE_SEP + MGR_PARAM + PARAM_EXTENSION, 
            OGG_REPLICAT + FILE_SEP + OGG_DIRPRM + FILE_SEP + REP_PARAM + PARAM_EXTENSION,
            OGG_REPLICAT + FILE_SEP + START_REP_OBEY,
            OGG_REPLICAT + FILE_SEP + STOP_REP_OBEY
    };

    /**
     * Ordinals follow declaration order, so RC_OK is 0 and inserting a constant shifts every later
     * ordinal. That matters to any code that stores or compares ordinal() or relies on
     * RC_LAST_ERROR staying last.
     */
    static enum  EnumError {
        RC_OK,                  /* Success */
        RC_ERROR,               /* Unknown error */
        RC_EXT_USERIDALIAS,     /* Invalid extract userid alias */
        RC_EXT_DOMAIN,          /* Invalid extract credential domain */
        RC_REP_ORA_HOME,        /* Invalid replicat ORACLE_HOME */
        RC_REP_ORA_SID,         /* Invalid replicat ORACLE_SID */
        RC_REP_USERIDALIAS,     /* Invalid replicat userid alias */
        RC_REP_DOMAIN,          /* Invalid replicat credential domain */
        RC_OGG_RMTHOST,
        RC_OGG_SCHEMA,
        RC_GEN_MGR,             /* Generate manager param file failed */
        RC_GEN_EXT,             /* Generate extract param file failed */
        RC_GEN_REP,             /* Generate replicat param file failed */
        RC_GEN_DEF,             /* Generate defgen param file failed */
        RC_GEN_OBEY,            /* Generate obey files failed */
        RC_GEN_OBEY_EXT,        /* Generate obey file failed for extract */
        RC_GEN_OBEY_REP,        /* Generate obey file failed for replicat */
        RC_GEN_SCRIPTS,         /* Generate script files failed */
        RC_REMOVE_FILE,         /* Remove file failed */
        RC_ATTR_CHARSET,
        RC_LAST_ERROR           /* Last error */
    }
}
