/*
 * Supplies the English text for the application's dialogs, wizards and status messages as a
 * list-based resource bundle. A static table of key/value pairs is handed to the
 * ListResourceBundle machinery through getContents, which the library reads to build its key
 * lookup, and callers then fetch each string by key. Several values are concatenated with the
 * product name from Translations when the class is initialized. Values use two placeholder styles,
 * {n} for MessageFormat and %s or %d for String.format, so each caller must format with the style
 * its entry uses.
 */
package oracle.duma.gui.dialog;

import java.util.ListResourceBundle;

import oracle.duma.gui.common.Translations;

/**
 *  Class for translatable strings of all DMU dialogs.
 *
 */
public class DialogTranslations extends ListResourceBundle
{
  /**
   * Each row is a two-element pair of a String key and its String text, which is the shape
   * ListResourceBundle expects from getContents; a null key or value makes the library throw a
   * NullPointerException when it builds the lookup. Keys are matched exactly and case-sensitively,
   * including the one with a space, "BLOCK SIZE". If a key appeared twice, the later row would
   * replace the earlier one in the lookup. The concatenations with Translations.getProductName()
   * run once, during static initialization of this class, so those values keep whatever name was
   * returned at that moment. Values use either {0}/{1} indexes or %s/%d specifiers, and the caller
   * must pass arguments in matching number and order. For example, "Failed to disconnect from
   * \"{0}\": {1}" needs the connection name first and the error text second, while
   * DELETE_EXPORTED_FILES_FAILED takes the same value twice through its two %s.
   */
  static final Object m_contents[][] =
  {
    // SQL_EXEC_ERROR
    { "SQL_EXCEPTION_MSG", "An error was encountered performing the requested operation:\n\n{0}\nVendor code {1}" },
    { "SQL_EXCEPTION_TITLE", "Error encountered" },
    // EXEC_ERROR
    { "EXCEPTION_MSG", "An error was encountered performing the requested operation:\n\n{0}" },
    { "EXCEPTION_TITLE", "Error encountered" },
    { "LOG_OPEN_ERROR", "Failed to open the DMU log file: "},
    { "SEARCH_NOT_MATCHED", "No match found"},
    { "INFORMATION", "Information" },
    { "WARNING", "Warning" },
    { "LABEL_ERROR", "Error" },
    { "LABEL_LOADING", "Loading..." },
    { "BUTTON_OK", "OK" },
    { "BUTTON_CANCEL", "Cancel" },
    { "BUTTON_CLOSE", "Close" },
    { "BUTTON_HELP", "Help" },
    { "BUTTON_SAVE", "Save" },
    { "BUTTON_APPLY", "Apply" },
    { "BUTTON_CONTINUE", "Continue" },
    { "BUTTON_SUSPEND", "Suspend" },
    { "BUTTON_RESUME", "Resume" },
    { "BUTTON_STOP", "Stop" },
    { "BUTTON_ABORT", "Abort" },
    { "BUTTON_CONVERT", "Convert" },
    { "BUTTON_TEST_CONN", "Test Connection" },
    { "BUTTON_CONN", "Connect" },
    { "BUTTON_REVERT", "Revert" },
    { "BUTTON_ADD", "Add" },
    { "BUTTON_DELETE", "Delete" },
    { "BUTTON_COPY", "Copy" },
    // Buttons for database connection 'commit/rollback'
    { "BUTTON_COMMIT", "Commit" },
    { "BUTTON_ROLLBACK", "Rollback" },

    { "CHECKBOX_SAVE_PASSWORD", "Save Password" },
    { "SERVICE_NAME", "Service Name:" },
    { "LABEL_CON_NAME", "Connection Name:" },
    { "LABEL_USER_NAME", "User Name:" },
    { "LABEL_PASSWORD", "Password:" },
    { "LABEL_ROLE", "Role:" },
    { "LABEL_HOST", "Host Name:" },
    { "LABEL_PORT", "Port:" },

    { "LABEL_STATUS", "Status: " },
    { "LABEL_NAME", "*Name" },
    { "LABEL_ACTION", "Next Action:" },
    { "LABEL_FILE_NAME", "File Name:" },
    { "LABEL_FILE_DIRECTORY", "File Directory:" },
    { "ERROR_FILE_NAME_DIRECTORY_EMPTY", "The file name or the file directory cannot be empty." },

    // Object types for "Scan order by type"
    { "MATERIALIZED_VIEWS", "Materialized Views" },
    { "TABLES", "Tables" },
    // Folders of the navigator tree
    { "DATA_DICTIONARY", "Data Dictionary" },
    { "APPLICATION_SCHEMAS", "Application Schemas" },

    { "PROGRESS_DEFAULT_INFO", "Please wait..."},
    { "PROGRESS_PENDING_INFO", "Processing"},

    { "CON_COPY_TITLE", "Copy Details From:"},
    { "CON_DELETE_TITLE", "Delete Database Connection"},
    { "CON_DELETE_CONFIRM_MSG", "Are you sure you want to delete database connection \"{0}\" ?" },
    { "CON_DELETE_WHEN_CONNECTED", "DMU is connected to the database. Please disconnect before the delete operation." },
    { "CON_EDIT_WHEN_CONNECTED", "DMU is connected to the database. Please disconnect before the modify operation." },
    { "CON_DELETE_EXCEPTION_MSG", "Delete Database Connection Error"},
    { "CON_INFO_RENAME", "Rename Connection"},
    { "CON_INFO_TITLE", "Database connection information" },
    { "CON_NAME_REPEAT_MSG", "Please use another name, The connection name \"{0}\" has been used already."},

    { "CON_MODIFY_TITLE", "Modify Database Connection"},
    { "CON_TEST_TITLE", "Test Database Connection"},
    { "CON_CONNECT_DB", "Connecting to the database..."},
    { "CON_CONNECT_DB_ERROR", "Failed to connect to the database."},
    { "CON_DISCONNECT_DB", "Disconnect from database"},
    { "CON_CREATE_TITLE", "Create Database Connection"},
    { "CON_CONNECT_ERROR_MSG", "Failure-Test failed: {0}"},
    { "CON_DISCONNECT_ERROR_MSG", "Failed to disconnect from \"{0}\": {1}"},
    { "CON_CONNECT_SUCC_MSG", "Success" },
    { "CON_USR_REQUIRED", "User name is required to access the database.\n" },
    { "CON_PWD_REQUIRED", "A password is required to access the database.\n" },
    { "CON_NAME_REQUIRED", "Connection name cannot be null.\n" },
    { "CON_HOST_REQUIRED", "Host name is required to access the database.\n" },
    { "CON_DBPORT_REQUIRED", "The correct port number is required to access the database.\n" },
    { "CON_DBSID_REQUIRED", "SID is required to access the database.\n" },
    { "CON_SERVICE_NAME_REQUIRED", "Service name is required to access the database.\n" },
    { "CON_PARAMETER_CHECK", "Please check input parameters..." },

    //Database character set checking
    { "CHARSET_NOT_ASCIIBASED", "Database character set \"{0}\" is not supported" },

    // PeopleSoft database checking
    { "PS_NOT_SUPPORTED", "<html>This version of the DMU does not support migrating databases for PeopleSoft Application versions <br>older than 9.0 or PeopleTools versions older than 8.48.</html>" },

    { "DB_VERSION_NOT_SUPPORT", "This database is not supported"},
    { "REQU_NEW_DUMACLIENT", "This database requires a newer version of the "+Translations.getProductName()+"."},

    // Database repository installation check
    { "PACKAGE_NOT_INSTALLED", "Package SYS.DBMS_DUMA_INTERNAL not found."},
    { "DBMS_XDB_NOTINSTALLED", "Oracle XDB is not installed in the database."},
    { "DBMS_DMUA_SYS_NOTINSTALLED", "Package SYS.DBMS_DUMA_SYS does not exist. " },
    { "DBMS_DUMA_SYS_INSTALLED_ERROR", "Package SYS.DBMS_DUMA_SYS is invalid. " },
    { "REPOSITORY_INVALID_INFO", "The repository is corrupted. Do you want to re-install it? "},

    // Database lock and leftover session checking
    { "DBMS_IS_LOCKED_INFO",      "The connection attempt failed because another <br>" + Translations.getProductName()+
                                  " instance <br>is already connected to this database." },

    { "USER_THREAD_LOCKED_INFO",  "The connection attempt failed because there are <br>"+Translations.getProductName()+
                                  " sessions left in <br>the database by a previous program instance. You <br>need to kill these sessions first." },

    { "DEAD_SESSION_STATE_INFO",    "<html>The previous session of the "+Translations.getProductName()+" <br>crashed in the state %s.<br><br>"+
                                  Translations.getProductName()+" cannot clean up after the crash <br>because the migration repository is corrupted.</html>" },

    { "REPOSITORY_INSTALL_CRASHED_INFO",  "The previous session of the "+Translations.getProductName()+" <br>" +
                                          "crashed during installation of the migration repository. <br>" +
                                          "Drop and reinstall the repository." },

    { "REPOSITORY_DROPPING_CRASHED_INFO", "The previous session of the "+Translations.getProductName()+" <br>" +
                                          "crashed while uninstalling the migration repository. <br>" +
                                          "Please restart the operation." },

    { "CLEANSING_CRASHED_INFO", "The previous session of the "+Translations.getProductName()+" <br>" +
                                "crashed during a cleansing action on multiple columns. <br>" +
                                "Some of the columns may not have been modified." },

    { "RESUME_CONVERSION_AFTER_RECOVERY", "The previous session of the "+Translations.getProductName()+" <br>" +
                                          "crashed during conversion of the database. You can resume the <br>" +
                                          "conversion or abort the connection." },

    { "ORPHANED_SESSION_EXIST", "One or more orphaned DMU sessions are found. Please terminate <br>" +
                                "any orphaned DMU sessions before connecting to the database." },

    // Installation Dialog.
    { "INSTALL_REPOSITORY_DIALOG_TITLE", "Install Repository"},
    { "INSTALL_REPOSITORY_DIALOG_SET_TABLESPACE", "<html><br>Select the tablespace in which the repository will be installed:<br><br></html>"},
    { "INSTALL_REPOSITORY_SET_TABLESPACE_DESC", "<html><br>The repository will be installed in the SYSTEM schema.<br><br>It is recommended to install the repository in a tablespace with large free space and the autoextend mode turned on.</html>" },
    { "INSTALL_REPOSITORY_SUCCESS_INFO", "Repository has been installed successfully."},
    { "INSTALL_REPOSITORY_WAITING_INFO", "Installing repository..." },
    { "REINSTALL_REPOSITORY_WAITING_INFO", "Re-installing repository..." },
    { "ARCHIVE_REPOSITORY_WAITING_INFO", "Archiving repository..."},

    { "INSTALL_REPOSITORY_FAILED_INFO",  "Failed to install repository."},
    { "INSTALL_REPOSITORY_FAILED_AND_RECOVER",  "An error was encountered while installing the repository:\n%s\nThe repository is not installed."},

    { "INSTALL_REPOSITORY_IS_CANCELLED_INFO",  "The repository installation was canceled.\n\n" + "The repository is not installed."},

    { "CALCULATE_TABLE_EXCEPTION", "Exception raised in table size calculation.\n"},

    { "UPGRADE_REPOSITORY_DIALOG_TITLE", "Upgrade Repository"},
    { "UPGRADE_REPOSITORY_WAITING_INFO", "Upgrading repository..." },
    { "UPGRADE_REPOSITORY_SUCCESS_INFO", "Repository has been upgraded successfully."},
    { "UPGRADE_REPOSITORY_FAILED_INFO",  "Failed to upgrade repository."},
    { "UPGRADE_REPOSITORY_FAILED_AND_RECOVER",  "An error was encountered while upgrading the repository:\n%s\nThe repository is not upgraded."},
    { "UPGRADE_REPOSITORY_IS_CANCELLED_INFO",  "The repository upgrade was canceled.\n\n" + "The repository is not upgraded."},

    // Uninstallation Dialog.
    { "UNINSTALL_REPOSITORY_DIALOG_TITLE", "Uninstall Repository"},
    { "UNINSTALL_REPOSITORY_CONFIRM_INFO",
      "Uninstall repository will delete all migration infomation from the database. <br>" +
      "Are you sure you want to proceed?"},
    { "UNINSTALL_REPOSITORY_SUCCESS_INFO", "Repository has been uninstalled successfully."},
    { "UNINSTALL_REPOSITORY_WAITING_INFO", "Uninstalling repository..." },
    { "UNINSTALL_REPOSITORY_FAILED_INFO",  "Failed to uninstall repository."},
    
    // Refresh Repository Dialog.
    { "REFRESH_REPOSITORY_DIALOG_TITLE", "Refresh Repository"},
    { "REFRESH_REPOSITORY_SUCCESS_INFO", "Repository has been refreshed successfully."},
    { "REFRESH_REPOSITORY_WAITING_INFO", "Refreshing repository..." },
    { "REFRESH_REPOSITORY_FAILED_INFO",  "Failed to refresh repository."},

    { "REFRESH_USER_WAITING_INFO", "Refreshing %s..." },

    // The repository configuration wizard.
    { "TASK_SELECT_PAGE_CHAR_SET", "<html><br>The database character set is %s.<br><br>"},
    { "SELECT_TASK_INFO_LABEL", "<br><br>Select the task you want to perform:<br><br></html>"},
    { "TASK_SELECT_PAGE_NEXT_INFO", "Click \"Next\" to continue with installing the repository in validation mode. "},
    { "INSTALL_REPOS_FOR_MIGRATION_OPTI", "Install the repository in migration mode" },
    { "INSTALL_REPOS_FOR_MIGRATION_WITH_PROFILE", "Install the repository in migration mode by importing from a profile" },
    { "REINSTALL_REPOS_FOR_MIGRATION_OPTI", "Re-install the repository in migration mode" },
    { "REINSTALL_REPOS_FOR_MIGRATION_WITH_PROFILE", "Re-install the repository in migration mode by importing from a profile" },
    { "INSTALL_REPOS_FOR_VALIDATION_OPT", "Install the repository in validation mode" },
    { "REINSTALL_REPOS_FOR_VALIDATION_OPT", "Re-install the repository in validation mode" },
    { "UNINSTALL_REPOS_OPT", "Uninstall the repository" },
    // For task selection page - Label area.
    {"REPOS_NOT_INSTALLED_LABEL", "There is no DMU repository in the database." },
    {"VALID_MIGRATION_REPOS_FOUND_LABEL", "A valid DMU repository in migration mode has been found in the database." },
    {"VALID_VALIDATION_REPOS_FOUND_LABEL", "A valid DMU repository in validation mode has been found in the database." },
    {"OLDER_VERSION_REPOS_FOUND_LABEL", "An older version of the DMU repository has been found in the database." },
    {"CORRUPTED_REPOS_FOUND_LABEL", "An invalid DMU repository has been found in the database." },

    // upgrade mode
    {"UPGRADE_REPOS_FOR_MIGRATION_OPTI", "Upgrade the older version of the repository in migration mode" },
    {"UPGRADE_REPOS_FOR_VALIDATION_OPT", "Upgrade the older version of the repository in validation mode"},

    //For repository parameter page.
    { "PARAMETER_PAGE_INSTALL_MIGRATION_REPOS", "<html><br>The wizard will install the DMU repository in migration mode." },
    { "PARAMETER_PAGE_REINSTALL_MIGRATION_REPOS", "<html><br>The wizard will reinstall the DMU repository in migration mode." },
    { "PARAMETER_PAGE_INSTALL_MIGRATION_PROFILE", "The wizard will install the DMU repository in migration mode by importing from a profile." },
    { "PARAMETER_PAGE_REINSTALL_MIGRATION_PROFILE", "The wizard will re-install the DMU repository in migration mode by importing from a profile." },
    { "PARAMETER_PAGE_INSTALL_VALIDATION_REPOS", "<html><br>The wizard will install the DMU repository in validation mode." },
    { "PARAMETER_PAGE_REINSTALL_VALIDATION_REPOS", "<html><br>The wizard will reinstall the DMU repository in validation mode." },
    { "PARAMETER_PAGE_SELECT_CHAR_SET", "<br><br>Select the target character set for migration:<br><br></html>"},
    { "PARAMETER_PAGE_INFO_LABEL_FOR_UTF8", "<br><br>The target character set for migration is AL32UTF8.</html>"},
    { "PARAMETER_PAGE_ARCHIVE_INFO_FOR_INSTALL", "\nThe wizard will overwrite the existing repository " +
        "with a new one. Please indicate whether the existing repository is to be archived for diagnostic purposes. " +
        "Archived repositories cannot be restored to perform any DMU task. " +
        "The copy will occupy %s in the tablespace %s."},
    { "PARAMETER_PAGE_INFO_FOR_UNINSTALL", "<html><br>The wizard will uninstall the DMU repository " +
        "removing all migration information from the database.<br><br></html>"},
    { "PARAMETER_PAGE_ARCHIVE_INFO_FOR_UNINSTALL", "<html><br>A copy of a previously archived repository " +
        "has been found in the database. Check the check box below to delete this copy.<br><br></html>"},
    { "PARAMETER_PAGE_NO_REPOS_FOR_UNINSTALL", "<html><br>There is no active DMU repository in the database.</html>"},
    { "PARAMETER_PAGE_ARCHIVE_PURPOSE_INFO", "<html><br>Archived repository can be used only for diagnostic "+
        "purpose. It cannot be restored to perform any DMU task.</html>"},
    { "ARCHIVE_LABEL_FOR_INSTALL", "Archive the existing repository"},
    { "ARCHIVE_LABEL_FOR_UNINSTALL", "Delete the archived repository"},

    // Following are the labels for utf8 / al32utf8
    { "MIGRATE_TO_AL32UTF8", "Migration to AL32UTF8" },
    { "VALIDATION_UTF8", "Validation of UTF8 Character Codes" },
    { "RECOMMEND_AL32UTF8", "AL32UTF8 (recommended)" },
    { "COMPATIBLE_UTF8", "UTF8 (for compatibility only)" },
    { "PARAMETER_PAGE_UPGRADE_MIGRATION_REPOS", "<html><br>The wizard will upgrade the DMU repository in migration mode." },
    { "PARAMETER_PAGE_UPGRADE_VALIDATION_REPOS", "<html><br>The wizard will upgrade the DMU repository in validation mode." },
    // Import from a DMU import file
    { "PARAMETER_PAGE_SPECIFY_IMPORT_FILE_PATH", "Specify the DMU import file to be used:" },
    { "PARAMETER_PAGE_LABEL_FILE_PATH", "File Path:" },
    { "PARAMETER_PAGE_IMPORT_ENV_PARAM_DESC", "Some parameters, such as the number of scanning processes, "+
        "the scan buffer size, the degree of parallelism, etc., are dependent on the system environment. "+
        "Please indicate whether the environment-specific parameter settings are to be imported. "+
        "If they are not imported, the DMU will assign default values based on the current system environment. " },
    { "CHECK_BOX_IMPORT_ENV_PARAM", "Import environment-specific parameter settings"},
    { "CHECK_DMU_IMPORT_FILE_CONSISTENCE", "Checking the DMU import file..." },
    { "DMU_IMPORT_FILE_VERSION_INCOMPATIBLE",
      "The DMU import file is incompatible with the current DMU version. "+
      "Please specify the correct file and try again."},
    { "DMU_IMPORT_FILE_CHARSET_INCONSISTENT",
      "The database character set information is inconsistent between the DMU import file "+
      "and the current database. Please specify the correct file and try again."},
    { "DMU_IMPORT_FILE_VALUE_NULL", "The File Path can not be null. Please specify the correct file and try again."},
    { "DMU_IMPORT_FILE_SCHEMA_INCONSISTENT",
      "The database schema information is inconsistent between the DMU import file "+
      "and the current database." },
    { "DMU_IMPORT_FILE_SCHEMA_NOT_EXIST",
      "There are %d schemas from the import file that do not exist in the current database. "+
      "The first 10 are:" },
    { "DMU_IMPORT_FILE_SCHEMA_NOT_EXIST_LESS_TEN",
      "The following schemas from the import file do not exist in the current database:" },
    { "DMU_IMPORT_FILE_USER_ID_UNMATCH",
      "There are %d schemas from the import file that do not have the same IDs "+
      "as schemas in the current database. The first 10 are:" },
    { "DMU_IMPORT_FILE_USER_ID_UNMATCH_LESS_TEN",
      "The following schemas from the import file do not have the same IDs "+
      "as schemas in the current database:" },
    { "PARAMETER_PAGE_DO_CONTINUE_IMPORT", "Do you want to continue the import operation? " },
    { "DMU_IMPORT_FILE_NOT_FOUND", "File Not Found:" },
    { "DMU_IMPORT_FILE_CHECK_FAILED", "Consistency check failed: " },
    //For warning message.
    { "PARAMETER_PAGE_WARNING_MESSAGE", "An older archived copy of the repository already exists in the database. "+
        "<br>If you proceed with installation, the older copy will be overwritten with the new one.<br><br>" },
    // Repository configuration wizard titles and page labels.
    { "REPOSITORY_CONFIG_WIZARD_TITLE", "Repository Configuration Wizard" },
    { "REPOSITORY_TASK_SELECTION_PAGE_TITLE", "Repository Configuration Wizard - Select Task" },
    { "REPOSITORY_TASK_DETAIL_PAGE_TITLE", "Repository Configuration Wizard - Task Details" },
    { "REPOSITORY_TASK_SELECTION_PAGE_LABEL", "Select Task" },
    { "REPOSITORY_UNINSTALL_PAGE_TITLE", "Repository Configuration Wizard - Uninstall Repository" },
    { "REPOSITORY_TABLESPACE_PAGE_TITLE", "Repository Configuration Wizard - Select Tablespace" },
    { "REPOSITORY_TABLESPACE_PAGE_LABEL", "Select Tablespace" },
    { "REPOSITORY_PARAMETER_PAGE_LABEL", "Task Details" },
    
    // for GoldenGate Parameters Generation Wizard
    { "OGG_WIZARD_TITLE", "Generate GoldenGate Parameters Wizard" },
    
    { "OGG_WIZARD_WELCOME_PAGE_TITLE", "Generate GoldenGate Parameters Wizard - Welcome" },
    { "OGG_WIZARD_WELCOME_PAGE_LABEL", "Welcome" },
    
    { "OGG_WIZARD_EXTRACT_PARAMETER_PAGE_TITLE", "Generate GoldenGate Parameters Wizard - Extract Parameters" },
    { "OGG_WIZARD_EXTRACT_PARAMETER_PAGE_LABEL", "Extract Parameters" },
    
    { "OGG_WIZARD_REPLICAT_PARAMETER_PAGE_TITLE", "Generate GoldenGate Parameters Wizard - Replicat Parameters" },
    { "OGG_WIZARD_REPLICAT_PARAMETER_PAGE_LABEL", "Replicat Parameters" },
    
    { "OGG_WIZARD_SCN_PAGE_TITLE", "Generate GoldenGate Parameters Wizard - SCN Parameter" },
    { "OGG_WIZARD_SCN_PAGE_LABEL", "SCN Parameter" },
    
    { "OGG_WIZARD_OUTPUT_PARAMETERS_TITLE", "Generate GoldenGate Parameters Wizard - Output Files" },
    { "OGG_WIZARD_OUTPUT_PARAMETERS_LABEL", "Output Files" },
    
    { "OGG_WELCOME_PAGE_INFO", "Welcome to the GoldenGate parameters generation wizard. %s "+
        " The wizard allows you to generate the parameter files for Oracle GoldenGate, "+
        "which can be used in conjunction with the DMU to set up a near-zero downtime migration procedure to Unicode. %s "+
        " The generated parameter files are needed for the Oracle GoldenGate Extract and Replicat processes "+
        "to perform the data replication correctly from the source database to the target database "+
        "by honoring the scheduled column modifications and assumed character set taggings defined through the DMU interface. "+
        "Therefore, make sure you run this wizard only after you complete the cleansing process." },
    
    { "OGG_SCHEMA_LABEL", "GoldenGate Schema:" },
    
    { "EXTRACT_CONTENT_PAGE_SET_LABEL", "Specify the userid alias and domain of a database user stored in the Oracle GoldenGate credential store for use by the Extract process."},
    { "EXCLUE_GOLDENGATE_SCHEMA_LABEL", "Specify the name of the GoldenGate schema that holds GoldenGate objects. Changes to objects in this schema will not be replicated by Oracle GoldenGate."},
    
    { "OGG_REPLICAT_HOST_NAME", "Host Name:" },
    { "REPLICAT_CONTENT_PAGE_SET_LABEL", "Specify the userid alias and domain of a database user stored in the Oracle GoldenGate credential store for use by the Replicat process." },
    { "OUTPUT_CONTENT_PAGE_FILE_LOCATION_DESC", "Specify the directory for the output parameter files."},
    
    { "USER_ALIAS", "Userid Alias:"},
    { "DOMAIN", "Domain:"},
    
    { "REPLICAT_SAME_USER_AS_EXTRACT", "Same User as Extract"},
    { "REPLICAT_DIFFERENT_USER", "Different User"},
    { "REPLICAT_HOST_DESCRIPTION", "Specify the host where the Replicat process will be running." },
    { "REPLICAT_TARGET_DATABASE_INFO", "Specify the information for the target database." },
    { "REPLICAT_ORACLE_SID", "Oracle SID:" },
    { "REPLICAT_ORACLE_HOME", "Oracle Home:" },
    
    { "OGG_PARAMETERS_OUTPUT_DIRECTORY", "Output Directory:" },
    { "DIRECTORY_BROWSE_BTN", "..." },
    { "DIRECTORY_SELECT_TITLE", "Select a directory" },
    
    { "REPLICAT_SAME_HOST_AS_EXTRACT", "Same Host as Extract" },
    { "REPLICAT_DIFFERENT_HOST", "Different Host" },
    
    { "OGG_GENERATION_PROGRESS", "GoldenGate Parameters Generation Progress" },
    { "OGG_GENERATION_FILES_EXIST", "The files already exist. Do you want to overwrite their contents?" },
    { "OGG_GENERATION_FINISHED_LABEL", "GoldenGate parameter generation finished. " },
    { "OGG_GENERATION_FINISHED_WITH_WARNING", "GoldenGate parameters generation finished with some warnings. " },
    { "OGG_GENERATION_FINISHED_CONTENT", 
        "The configuration files have been generated in the directory \"%s\".%s" },
    { "OGG_REPLACE_SCN_VALUE", "%s Replace the text \"%s SCN value %s\" in the file start_replicat "
        + "with the checkpoint SCN obtained from the RMAN backup.%s%s" },
    { "OGG_CHANGE_SCN_LABEL", "%s For example, change:" },
    { "OGG_CHANGE_SCN_CONTENT", "%s START REPLICAT rep, AFTERCSN %s SCN value %s %s%s to:  "
        + "%s %s START REPLICAT rep, AFTERCSN 123456" },
    { "OGG_DIRECTORY", "Generated GoldenGate Files" },
    { "OGG_GENERATING_PARAMETER_FILES", "Generating GoldenGate parameter files..." },
    { "OGG_GENERATION_COMPLETE", "Generation Complete" },
    { "WARNING_DETAILS", "Warning Details" },
    { "OGG_WARNING_COLUMN_DETAILS", 
        "The following user-defined type columns contain attributes with different character set tagging. "
        + "This is not supported by Oracle GoldenGate. "
        + "The database character set or the assumed database character set if available will be used to replicate these columns." },
    { "OGG_GENERATION_PROGRESS_FAILED", "Failed to generate GoldenGate parameter files:\n%s" },
    // Output directory validation
    { "OGG_OUTPUT_DIRECTORY_REQUIRED", "The \"Output Directory\" field cannot be empty." },
    { "OGG_OUTPUT_DIRECTORY_CREATE_CONFIRM", "The specified output directory does not exist. Do you want to create it?" },
    { "OGG_OUTPUT_DIRECTORY_NOT_WRITABLE", "The specified output directory is not writable." },
    { "OGG_OUTPUT_DIRECTORY_CREATE_FAILED", "Failed to create the output directory." },
    // Required field validation
    { "OGG_USERID_ALIAS_REQUIRED", "The \"Userid Alias\" field cannot be empty." },
    { "OGG_DOMAIN_REQUIRED", "The \"Domain\" field cannot be empty." },
    { "OGG_REMOTE_HOST_NAME_REQUIRED", "The \"Host Name\" field cannot be empty." },
    { "OGG_ORACLE_SID_REQUIRED", "The \"Oracle SID\" field cannot be empty." },
    { "OGG_ORACLE_HOME_REQUIRED", "The \"Oracle Home\" field cannot be empty." },
    { "OGG_GOLDENGATE_SCHEMA_REQUIRED", "The \"GoldenGate Schema\" field cannot be empty." },
    
    { "CLICK_FOR_MORE_DETAILS", "Click here for more details." },
    { "HERE", "here" },
    { "MANAGER_PARAMETERS", "Manager parameters:" },
    { "EXTRACT_PARAMETERS", "Extract parameters:" },
    { "REPLICAT_PARAMETERS", "Replicat parameters:" },
    { "DEFGEN_PARAMETERS", "DEFGEN parameters:" },
    { "DEFGEN_BATCH_FILE", "DEFGEN batch file:" },
    { "DEFGEN_SHELL_SCRIPT", "DEFGEN shell script:" },
    { "OBEY_START_SCRIPTS", "Obey start scripts:" },
    { "OBEY_STOP_SCRIPTS", "Obey stop scripts:" },
    { "MANAGER_PARAMETER_FOR_EXTRACT", "Manager parameters for Extract:" },
    { "OBEY_START_EXT_SCRIPT", "Obey start script for Extract:" },
    { "OBEY_STOP_EXT_SCRIPT", "Obey stop script for Extract:" },
    { "MANAGER_PARAMETER_FOR_REPLICAT", "Manager parameters for Replicat:" },
    { "OBEY_START_REP_SCRIPT", "Obey start script for Replicat:" },
    { "OBEY_STOP_REP_SCRIPT", "Obey stop script for Replicat:" },
    
    { "ALLOCATED", "Allocated:"},
    { "USED", "Used:"},
    { "FREE", "Free:"},
    { "AUTO_EXTEND", "Autoextend Mode:"},
    { "BLOCK SIZE", "Block Size:"},
    
    // for DiagnosticPackageCreationWizardPage
    { "DIAG_PACKAGE_WIZARD_PAGE_TITLE", "Diagnostic Package Creation Wizard" },
    { "DIAG_PACKAGE_WELCOME_PAGE_LABEL", "Welcome" },
    { "DIAG_PACKAGE_CONTENT_PAGE_LABEL", "Package Content" },
    { "DIAG_PACKAGE_FILE_PAGE_LABEL", "Package File" },
    { "DIAG_PACKAGE_WELCOME_PAGE_INFO", "<html>Welcome to the diagnostic package "+
        "creation wizard. <br><br>The wizard allows you to create a jar file for the diagnostic package <br>"+
        "including the project log file and a datapump dump file containing current DMU "+
        "repository tables as well as any archived DMU repository tables." },
    { "PACKAGE_CONTENT_PAGE_SELECT_FILES", "<html>Select the files to be included in the diagnostic package.<br><br></html>"},
    { "PACKAGE_CONTENT_PROJECT_LOG_OPT", "Project Log File"},
    { "PACKAGE_CONTENT_REPOSITORY_OPT", "DMU Repository Tables"},
    { "PACKAGE_CONTENT_ARCHIVED_REP_OPT","Archived DMU Repository Tables"},
    { "PACKAGE_CONTENT_SCAN_EXPORT_OPT", "Full Scan Report"},
    { "PACKAGE_CONTENT_PAGE_SELECT_DB_DIR", "<html>The export dump file containing "+
        "database tables is temporarily created in the database server.<br><br>"+
        "<u>S</u>elect the database directory where the dump file is created</html>"},
    
    { "SELECT_ONE_FILE_OPTION_WARNING", "Please select at least one of the above file options"},
    { "CREATE_ONE_DB_DIRECTORY", "Please create a database directory in which the dump file will be created."},
    
    { "PACKAGE_FILE_PAGE_SELECT_NAME_LOCATION", "<html>Select the name and the location of the output diagnostic package file.<br><br></html>"},
    { "PACKAGE_FILE_PAGE_FILE_NAME_LABEL", "Package File Name:"},
    { "PACKAGE_FILE_PAGE_FILE_LOC_LABEL", "File Location:"},
    
    { "CREATE_DIAGNOSTIC_PACKAGE_WAITING_INFO", "Creating diagnostic package..."},
    { "CREATE_DIAGNOSTIC_PACKAGE_DIALOG_TITLE", "Create Diagnostic Package"},
    { "CREATE_DIAGNOSTIC_PACKAGE_ERROR_TITLE", "Error"},
    { "CREATE_DIAGNOSTIC_PACKAGE_SUCCESS_INFO", "Diagnostic package has been created successfully."},
    { "DIAGNOSTIC_PACKAGE_EXISTS", "The file named %s already exists. Do you want to overwrite its contents?"},
    { "FILE_NAME_EMPTY", "File name cannot be empty."},
    
    { "CREATE_DIAGNOSTIC_PACKAGE_FAILED", "Failed to create the diagnostic package:\n%s"},
    { "CORRECT_FILE_NAME_OR_LOCATION", "\nPlease correct the package file name or file location."},
    { "DIAGNOSTIC_PACKAGE_CREATION_CANCELED", "The diagnostic package creation was canceled."},
    { "GET_FILE_INFO_FAILED", "Failed to get information of file %s: %s"},
    { "PUT_FILE_TO_DIAG_PACKAGE_FAILED", "Failed to add file %s to the diagnostic package: %s"},
    { "EXPORT_REPOSITORY_WAITING_INFO", "Exporting repository..." },
    { "EXPORT_REPOSITORY_FAILED", "An error was encountered while exporting repository tables:\n%s\nDo you want to continue?"},
    { "DELETE_EXPORTED_FILES_FAILED", "Failed to delete %s.dmp and %s.log. <br>Do you want to continue?"},
    
    { "REPOSITORY_NOT_INSTALLED", "No DMU repository was found in the database. "+
        " Install it by selecting the menu command 'Install DMU Repository'."},
    { "REPOSITORY_INSTALL_CRASHES", "Previous attempt to install the DMU repository failed.  "+
        "Select the menu command 'Uninstall DMU Repository' to remove the incomplete installation and then "+
        "select the menu command 'Install DMU Repository' to reinstall the repository."},
    { "REPOSITORY_INCONSISTENT",    "The DMU repository is in an inconsistent state. "+
        " You have to remove the repository by selecting the menu command 'Uninstall DMU Repository', "+
        "and then reinstall it by selecting the menu command 'Install DMU Repository'."},
    { "REPOSITORY_REINSTALL_NOTE",  "Please note that all previous scan and cleansing results will be lost." },
    { "REPOSITORY_INCOMPATIBLE", "An incompatible version of the repository was found in the database. "+
        " Use a "+Translations.getProductName() +" client version compatible with the present repository "+
        "or use the menu commands 'Uninstall DMU Repository' and 'Install DMU Repository' to reinstall "+
        "the repository in the compatible version." },
    { "REPOSITORY_HAS_HIGHER_VERSION", "The DMU repository in the database has version higher than expected."},
    { "REPOSITORY_HAS_LOWER_VERSION" , "The DMU repository in the database has version lower than expected."},
    
    { "CONFIRM_TO_REMOVE_LOWER_REPOSITORY", 
      "The last DMU session finished abnormally. However, the database contains a DMU<br> " +
      "repository that has version lower than expected. "+
      "<br>"+
      "If you connect using this DMU version, the saved processing state will be lost and<br> recovery will be impossible."},
      
    { "CONVERSION_CRASHED_ON_LOWER_REPOSITORY", 
      "The previous DMU session crashed during conversion of the database. However, <br> " +
      "the database contains a DMU repository that has version lower than expected. "+
      "<br> "+
      "Please use the matching version of the DMU client to resume the conversion."},
    
    { "CANNOT_RECOVERY_FOR_CORRUPTED_REPOSITORY",   "DMU cannot recover from crash %s due to corrupted repository."},
    { "AFFECTS_SCAM_CLEASING_RESULTS", "Please note that all previous scan and cleansing results will be lost if the repository is reinstalled."},
    
    { "COLOSE_OPENED_CONNECTION", "Only one connection can be opened. <br>Close connection \"{0}\" ?" },
    { "DO_YOU_CONTINUE", "Do you want to continue?" },
    
    { "SCAN_FINISH_DIALOG_TITLE", "Scan Database" },
    { "SCAN_FINISH_DIALOG_INFO", "The scan is complete, elapsed time: %s. Please see the scan report for details. "},
    { "FULL_DB_SCAN_FINISH_DIALOG_INFO", "The full database scan is complete, elapsed time: %s. Please see the scan report for details. "},
    { "SCAN_MAX_PROCESSES_INFO", "Due to system resource limitations, the number of scanning processes has been reset to %s."},

    { "CONVERT_FINISH_DIALOG_TITLE", "Database Conversion" },
    { "CONVERT_FINISH_DIALOG_INFO", "The database has been successfully migrated to Unicode."+
            "<br>Database conversion elapsed time: %s.<br>Please disconnect DMU and restart the database."},
    { "CONVERT_PSDB_FINISH_INFO", "The database has been successfully migrated to Unicode. "+
            "<br>Database conversion elapsed time: %s. <br><br>Please set NLS_LENGTH_SEMANTICS to CHAR in init.ora "+
            "<br>and restart the database." },
    { "CONVERT_FINISH_DIALOG_INFO_VALIMODE", "The invalid columns have been converted to Unicode. Elapsed time: %s" },
            
    { "CONVERT_MAX_PROCESSES_INFO", "Due to system resource limitations, the number of converting processes has been reset to %s." },

    { "DISCONNECT_IN_SCANNING_WARNING", "The database scan is in progress. Would you like to stop the scan and disconnect from the database?" },
    { "CLOSE_TAB_IN_SCANNING_WARNING", "The scan will be aborted if you close this tab. Do you want to close the tab?" },
    { "ABORT_SCANNING_WARNING", "Are you sure you want to abort the scan?" },
    { "WAIT_ABORT_SCAN", "Waiting for scanning processes to finish current tasks..." },
    
    { "SCANNING", "Scanning..." },
    { "SCANNED", "Scanned." },
    { "FAILED", "Failed." },
    { "NOT_STARTED", "Not Started." },
    { "DATABASE_PARTITLY_SCANNED", "<HTML>The database has been <FONT COLOR =red>partially</FONT> scanned.</HTML>" },
    { "DATABASE_NOT_SCAN", "The database has not been scanned yet." },
    { "SCAN_RESULT_INVALIDATE", "The database scan results are invalidated." },
    { "SCAN_ALL_CHARACTER_DATA", "Scan all character data in the database to check for invalid Unicode data." },
    { "SCAN_ALL_CONV_CHARACTER_DATA", "Scan all character data in the database to check for conversion issues." },
    { "DATABASE_CONVERT_TO_UNICODE", "The database has been converted to Unicode." },
    { "DATABASE_MIGRATION_FAILED", "Database Unicode migration failed." },
    { "DATABASE_MIGRATION_IN_PROGRESS", "The database Unicode migration is in progress." },
    { "DATABASE_MIGRATION_ERROR_SUSPEND", "The database Unicode migration process is suspended by errors." },
    { "DATABASE_MIGRATION_SUSPEND", "The database Unicode migration process is suspended by the user." },
    { "DATABASE_MIGRATION_ABORTED", "The database conversion is aborted." },

    { "SCAN_DATABASE", "Scan the Database" },
    { "MIGRATION_STATUS", "Migration Status" },
    { "VALIDATION_STATUS", "Validation Status" },
    { "MIGRATION_STATUS_PREFIX", "Migration Status - " },
    { "VALIDATION_STATUS_PREFIX", "Validation Status - " },
    { "MIGRATION_REPOSITORY_INSTALLED", "The DMU repository has been installed." },
    { "MIGRATION_REPOSITORY_NOT_INSTALLED", "There is no DMU repository in the database." },
    { "MIGRATION_REPOSITORY_CORRUPTED", "The DMU repository in the database is corrupted." },
    { "UPGRADE_OR_REINSTALL_MIGRATION_REPOSITORY", "Upgrade or re-install the DMU repository." },
    { "UNINSTALL_AND_INSTALL_MIGRATION_REPOSITORY", "Reinstall the DMU repository." },
    { "MIGRATION_REPOSITORY_REQUIRED", "Before the database can be migrated, the DMU repository must be installed in the SYSTEM schema." },
    { "INSTALL_VALIDATION_REPOSITORY", "Install Validation Repository" },
    { "VALIDATION_REPOSITORY_INSTALLED", "Validation repository has been installed." },
    { "VALIDATION_REPOSITORY_REQUIRED", "To validate Unicode data, the Validation Repository must be installed in the SYSTEM schema." },
    { "ADDRESS_MIGRATION_ISSUE", "Proceed with resolving migration issues." },
    { "DO_CONVERSION_RECOVERY", "Performing conversion recovery, please wait..." },
    { "DATABASE_FULL_SCANNED", "The entire database has been scanned." },
    { "LABEL_INFO_AL32UTF8","<html><p>The database character set is AL32UTF8," +
        "</p><p> "+ Translations.getProductName()+"" +
        " will install repository to" +
        "</p><p> enable validation of AL32UTF8 " +
        "character codes in the database.</p></html>" },

    { "LABEL_INFO_UTF8", "<html><p>The database character set is UTF8.</p> "+
                      "<p>Select the operation you would like to perform:</p></html>" },
                      
    { "LABEL_INFO_SELECT_UNICODE_DC", "<html><p>The database character set is %s."+
                      "</p><p>The wizard installs the DMU repository to enable migration of the database to Unicode." +
                      "</p><p>Select the target Unicode database character set:</p></html>" },
    
    { "OPT_FEATURE_NOT_MATCH_MSG", "The database initialization parameter optimizer_features_enable does not match the current database version."},
    { "OPT_FEATURE_NOT_MATCH_DETAIL_MSG", "The database initialization parameter optimizer_features_enable is set to %s which does not match the current database version %s. This may cause DMU internal queries to use suboptimal execution plans and adversely affect the migration performance. Please reset this parameter to match the current database version if possible before proceeding with DMU operations."},
    
    //Failed to init convert thread.
    { "INIT_CONVERT_THREAD_FAILED",   "Failed to initialize the conversion thread." },
    { "MODIFY_ORACLE_SUPPLIED_SCHEMA_WARN", "Modifying Oracle-supplied schema definitions is not allowed. Are you sure you want to continue?"},
    { "BLOCK_SIZE_CHECKING_WARN", "The tablespace for installing the DMU repository must have a block size of 8k or above."},
    
    { "GET_DATABASE_LOCK_ERROR", "The DMU encountered an error while obtaining the database lock:\n\n"},
    { "SCHEDULED_CLEANSING_PSSCHEMA_ERROR_MSG", "Encountered an error while scheduling the migration of PeopleSoft schema "+
        "objects to character length semantics: \n%s"},
    { "CHARACTER_SET_MISMATCH_WARN", "The CDB root character set is %s which is different from the migration target character set %s. You can still use the DMU to perform scanning and cleansing tasks but you will not be able to perform conversion in this environment."},
    { "MODE_INCONSISTENT_FOR_DB", "The character set information of the database is inconsistent with the repository mode. Reinstall the repository and try again."},
    { "CDB_ROOT_APPLICATION_CONTAINER", "This database is a CDB root. Migration of a CDB root is not supported."}, 
    { "CDB_SEED_APPLICATION_CONTAINER", "This database is a CDB seed. Migration of a CDB seed is not supported."}, 
    { "CDB_APPLICATION_CONTAINER", "This database belongs to a CDB application container. You can still use the DMU to perform scanning and cleansing tasks but you will not be able to perform conversion of this database."}, 
    { "TAL32UTF8_RNAL32UTF8_WILLBE", "Conversion of this PDB to the character set AL32UTF8 is not supported, because the character set of the CDB root is not AL32UTF8. Only scanning and cleansing will be possible in this PDB."},
    { "TAL32UTF8_RNAL32UTF8_IS", "Conversion of this PDB to the character set AL32UTF8 is not supported, because the character set of the CDB root is not AL32UTF8. Only scanning and cleansing are possible in this PDB."},
    { "TUTF8_RAL32UTF8_MF_WILLBE", "Conversion of this PDB to the character set UTF8 is not supported, because the character set of the CDB root is AL32UTF8. This CDB does not support such configuration. Only scanning and cleansing will be possible in this PDB."},
    { "TUTF8_RAL32UTF8_MF_IS", "Conversion of this PDB to the character set UTF8 is not supported, because the character set of the CDB root is AL32UTF8. This CDB does not support such configuration. Only scanning and cleansing are possible in this PDB."},
    { "TUTF8_RNUTF8NAL32UTF8_MF_WILLBE", "Conversion of this PDB to the character set UTF8 is not supported, because the character set of the CDB root is not UTF8. Only scanning and cleansing will be possible in this PDB."},
    { "TUTF8_RNUTF8NAL32UTF8_MF_IS", "Conversion of this PDB to the character set UTF8 is not supported, because the character set of the CDB root is not UTF8. Only scanning and cleansing are possible in this PDB."},
    { "TUTF8_RNUTF8NAL32UTF8_MT_WILLBE", "Conversion of this PDB to the character set UTF8 is not supported, because the character set of the CDB root is neither UTF8 nor AL32UTF8. Only scanning and cleansing will be possible in this PDB."},
    { "TUTF8_RNUTF8NAL32UTF8_MT_IS", "Conversion of this PDB to the character set UTF8 is not supported, because the character set of the CDB root is neither UTF8 nor AL32UTF8. Only scanning and cleansing are possible in this PDB."},
    
    { "SHARDED_DB_BLOCK_CONVERSION_MSGBOX", "This database is a shard. Conversion is not supported. Only scanning and cleansing will be possible in this database."},
    { "SHARDED_DB_BLOCK_CONVERSION_MSG", "This database is a shard. Conversion is not supported. Only scanning and cleansing are possible in this database."},
    
    { "PROPERTY_IS_NOT_SET", "Internal Error: The system property %s is not set." },
    { "SET_EVENT_TO_DATABASE_ERROR", "Internal Error: Event setting error." },
  };
  
  /**
   * ResourceBundle calls this to fill the bundle, so each key a caller asks for must appear in the
   * table it returns. A key missing from the table makes getString throw MissingResourceException,
   * unless a parent bundle supplies it. Keeping this class's base name lets
   * ResourceBundle.getBundle find it as the default, with localized subclasses that use locale
   * suffixes on the same name.
   */
  @Override
protected Object[][] getContents()
  {
    // Returns the shared static table itself rather than a copy, so the rows seen by the bundle
    // are exactly those built in the static initializer, including the product-name values.
    return m_contents;
  }

};
