/*
 * Supplies the English display text for the conversion screens, dialogs, tooltips, status labels
 * and warning messages as a Java resource bundle. The single static table maps string keys to
 * message text, and the override hands that table to ListResourceBundle, which builds its key
 * lookup from it when a key is first requested. Callers fetch text by key, for example through
 * ResourceBundle.getBundle with this class's fully qualified name followed by getString.
 * Locale-specific subclasses following the usual ResourceBundle suffix naming can override
 * entries, and keys they omit fall back to this class. Some values contain placeholders or HTML
 * line breaks, so callers format them before display.
 */
package oracle.duma.gui.conversion;

import java.util.ListResourceBundle;

/**
 * Translations for package oracle.duma.gui.conversion
 */
public class ConversionTranslations extends ListResourceBundle {
    /**
     * Each row is a two-element pair: a String key, then its text. Keys are what callers pass to
     * getString, so renaming a key here breaks every lookup that uses the old name, and a lookup
     * for an absent key throws MissingResourceException. Placeholders come in two styles and must
     * match how the caller formats the text. Entries with {0}, such as
     * LANGUAGE_SPECIFIED_NOT_SUPPORTED_BY_CHARSET and OLDEST_SCAN_RESULTS_DATE, suit
     * MessageFormat. Entries with %s, such as ADCS_TITLE, suit String.format: String.format on
     * "Alter Database Character Set to %s" with "X" yields "Alter Database Character Set to X".
     * Many values carry <br> tags and \n breaks for multi-line display.
     */
    static final Object[][] m_contents = {
        {"DETAIL","Details..."},

        // status of progresses. 
        {"STATUS","Status"},
        {"WARNING","Warning"},
        {"ERROR","Error"},
        {"CLOSE_BUTTON_LABEL","Close"},

        // SQL excution panel
        {"STATEMENT_EXECUTION_STATUS","Statement Execution Status:"},

        // view conversion details (conversion plan)
        {"VIEW_TABLE_CONVERSION_TITLE","View Table Conversion Plan Details"},

        // edit conversion plan (drop and disable trigger constraint)
        {"EDIT_TABLE_CONVERSION_TITLE","Edit Table Conversion Plan Details"},

        // view conversion details (conversion progress)
        {"VIEW_CONVERSION_PROGRESS_TITLE","View Table Conversion Progress"},

        //ExportPlanPanel
        {"SERVER_PROCESS_NUM"," Number of Server Side Process: "},
        {"CLIENT_PROCESS_NUM"," Number of Client Side Process: "},
        {"PARALL_EXECUTE_THRESHOLD"," Parallel Execution Threshold (MB): "},

        //conversion progress wrapper
        {"SQL_STATEMENT","SQL"},
        {"ACTION","Action"},
        {"TIME_NOW","Now"},
        {"PRE_ERROR_TOOLTIP",
             "Previous error (Alt+J)"},
        {"NEXT_ERROR_TOOLTIP",
             "Next error (Alt+K)"},


        //skip wait session panel
        {"SESSION_SID","SID"},
        {"DB_USER","DB User"},
        {"OS_USER","OS User"},
        {"TERMINAL","Terminal"},
        {"PROGRAM","Program"},
        {"MODULE","Module"},
        {"SKIP_WAITING","Skip Waiting"},
        {"HELP","Help"},

        //wait for termination dialog
        {"SESSION_WAIT_TITLE","Conversion Suspended"},
        {"SESSION_WAIT_LABEL",
             "Waiting for the following sessions to terminate before continuing:"},
        {"SKIP_WAITING_WARNING",
        "The listed sessions will cause the forthcoming statement <br>" +
        "ALTER DATABASE CHARACTER SET to fail.<br>" +
        "Do you really want to skip waiting for the sessions to terminate?"},
        {"STOP_TITLE",
             "Stopping"},

        //application conversion plan panel
        {"CONVERSION_METHOD_COLUMN_TITLE", "Conversion Method"},
        {"PARALLEL_EXECUTION_COLUMN_TITLE", "Parallel Execution"},
        {"PERCENT_COLUMN_TITLE", "Progress"},
        {"PRESERVE_LONG_COLUMN_TITLE","Preserve LONG position"},
        {"TABLE_NAME_COLUMN_TITLE","Table Name"},
        {"TIME_COLUMN_TITLE","Elapsed Time"},
        {"TABLESPACE_NAME_COLUMN_TITLE","Target Tablespace"},
        {"TABLE_SIZE_COLUMN_TITLE","Size"},
        {"LABEL_NAME", "Name"},

        {"LABEL_DATA_TYPE", "Data Type"},
        {"LABEL_ASSUMED_CHARSET", "Assumed Character Set"},
        {"LABEL_PERCENT", "Percent"},

        //status of statement
        {"SQL_NOT_STARTED", "Not Started"},
        {"SQL_RUNNING", "Running"},
        {"SQL_FINISHED", "Finished"},
        {"SQL_FINISHED_WITHOUT_INFO", "Finished without information"},
        {"SQL_FAILED", "Finished with error"},

        // conversion progress panel
        {"CONVERSION_PROGRESS","Conversion Progress"},
        {"CONVERSION_DETAILS","Conversion Details"},
        {"VIEW_CONVERSION_PLAN","View Table Conversion Plan"},
        {"VIEW_PLANS_TOOLTIP","Click to view conversion plan"},
        {"EDIT_CONVERSION_PLAN","Edit Table Conversion Plan"},
        {"EDIT_PLANS_TOOLTIP","Click to edit conversion plan"},
        {"VIEW_CONVERSION_PROGRESS","View Table Conversion Progress"},
        {"VIEW_PROGRESS_TOOLTIP","Click to view conversion progress"},

        // extern panel
        {"CONVERSION_STEP_DETAILS","Step Details:"},
        {"CHANGE_ERROR_HANDLING","Change Error Handling..."},

        // conversion panel
        {"CONVERSION_TITLE","Ready for Conversion"},
        {"ABORT_CONVERSION","Abort Conversion"},
        {"PRE_CONVERSION_GENERATE_INFO",
         "Generating pre-conversion tasks ..."},
        {"APP_PLAN_GENERATE_INFO",
         "Generating application table conversion plan..."},
        {"SYSTEM_PLAN_GENERATE_INFO",
         "Generating system table conversion plan..."},
        {"DBCS_PLAN_GENERATE_INFO",
         "Generating alter database character set SQL statements..."},
        {"POST_PLAN_GENERATE_INFO",
               "Generating restore database parameters SQL statements..."},

        // redinessTestResult
        {"FEASIBILITY_TEST","Conversion Feasibility Test"},
        {"LANGUAGE_NOT_SPECIFIED","You have not specified which "
              + "languages are stored in the database."},
        {"LANGUAGE_SPECIFIED_NOT_SUPPORTED_BY_CHARSET","The following languages are not supported by the "
              + "database character set:<br> {0} <br>"},
        {"PSEUDO_LANGUAGE_NOT_SUPPORTED","You have specified that you do not know which "
              + "languages are stored in the database."},
        {"OLDEST_SCAN_RESULTS_DATE","The oldest scan result in the database is dated {0}. "
              + "Select [OK] to proceed and generate conversion details based on the current "
              + "scan results. Select [Cancel] to go back to getting data ready for conversion."},
        {"OLAP_FOUND_IN_DATABASE","User-defined OLAP analytic workspaces are present in the database."},
        {"FLASHBACK_DATA_ARCHIVE_USED","Flashback data archives exist in the database."},
        {"DATABASE_CONFIGURED_DATA_GUARD","Database is configured for Data Guard."},
        {"CHARACTER_SEMANTIC_IN_CLUSTER","There are cluster keys in the database that contain "
        + "columns defined with the character length semantics."},
        {"PARTITION_KAY_ON_CHARACTER_SEMANTIC","There are partition keys in the database that "
        + "contain columns defined with the character length semantics."},
        {"DATABASE_HAS_OFFLINE_TABLESPACE","Some of the data that needs scanning "
            + "resides in an offline tablespace."},
        {"DATABASE_HAS_CONVERTIBLE_OFFLINE_TABLESPACE","Some of the data that needs conversion "
            + "resides in an offline tablespace."},
        {"DATABASE_HAS_READONLY_TABLESPACE","There are read-only tablespaces in the database."},
        {"DATABASE_HAS_CONVERTIBLE_READONLY_TABLESPACE","Some of the data that needs conversion "
            + "resides in a read-only tablespace."},
        {"DATABASE_VAULT_IS_ENABLED","Database vault is enabled."},
        {"OPT_FEATURE_NOT_MATCH_MSG","The database initialization parameter optimizer_features_enable does not match the current database version."},


        {"NOT_ALL_CHARACTER_COLUMN_SCANNED_VM","Some columns tagged for conversion have not been scanned."},
        {"NOT_ALL_CHARACTER_COLUMN_SCANNED","Some character columns have not been scanned. Scan those columns before attempting conversion."},
        {"NOT_ALL_EXCEPTIONS_BEEN_CLEANSED","All exceptions must be cleansed."},
        {"EXCEPTION_CLOB_IN_DICT","Some of the CLOB columns in the data dictionary are not convertible without data loss. "},
        {"EXCEPTION_DATA_IN_DICT","Exceptional data found in data dictionary."},
        {"CONVERTIBLE_DATA_IN_DICT",
            "Some data dictionary tables contain character data requiring conversion. Conversion of this data is not supported."},
        {"CONVERTIBLE_DATA_IN_RECYCLE_BIN","Convertible table found in Recycle Bin."},
        {"CONVERTIBLE_DATA_IN_EXTERNAL_TABLE","Convertible data found in External Table."},
        {"CONVERTIBLE_ANYDATA_OR_ANYDATASET_FOUND","Convertible ANYDATA and/or ANYDATASET found."},
        {"CONVERTIBLE_ANYDATA_OR_ANYDATASET_FOUND_VM","ANYDATA or ANYDATASET in columns tagged for conversion."},
        {"CONVERTIBLE_DATA_IN_PARTITION_BY_REFERENCE_TABLE","PARTITION BY REFERENCE is defined on convertible column."},
        {"CONSIDER_CTAS_WHEN_RM_DISABLE","The current setting rules out CTAS conversion method for tables with Row Movement disabled."},
        {"NOT_ALL_CONVERTIBLE_CHARACTER_COLUMN_ADDRESSED","Exceptional data found in columns tagged for conversion."},
        {"PRIMARY_KEY_BASED_OID_DEFINED","Primary key based OID is defined on column tagged for conversion."},


        {"DATABASE_NOT_IN_EXCLUSIVE_MODE",
             "The Real Application Clusters (RAC) mode must be disabled before conversion can start."},
        {"UNEXPECTED_SESSION","Unexpected sessions are present in the database. <br>" +
             "Are you sure you want to continue?"},
        {"OFF_FORCE_LOGGING_MODE_WARN","Turning off the FORCE LOGGING mode of the database and/or <br>" +
             "tablespaces may improve conversion performance, though at the <br>" +
             "expense of the ability to perform media recovery."},
        {"ROW_MOVEMENT_DISABLE_WARN","The conversion of some partitioned tables may fail due to error "
          + "<br>ORA-14402, because the tables do not have the row movement "
          + "<br>option enabled."},
        {"FEASIBILITY_TEST_FAILD_INFO","Conversion feasibility tests failed. Resolve <br>" +
            "the reported issues and then retry."},
        {"FEASIBILITY_TEST_FAILD_VMODE_INFO","Exceptional data found in columns tagged for conversion. Please resolve the data issues before retrying the conversion."},
        {"CDB_FEASIBILITY_TEST_FAILD_INFO","Conversion feasibility tests failed. The migration target character set is different from the CDB root character set."},
        {"VALIDATION_FEASIBILITY_TEST_FAILD_INFO","Validation feasibility tests failed. Resolve <br>" +
            "the reported issues and then retry."},
        // pre conversion
        {"PRE_TITLE","Execute Pre-Conversion Tasks"},
        {"PRE_DES","Disable or drop triggers, constraints, and indexes defined on "
         +"the tables to be converted."},

        //application conversion
        {"CONVERT_TABLES_TITLE","Convert Application Tables"},
        {"CONVERT_TABLES_DES_ENTERPRISE","Convert application "
           + "tables, firstly utilizing parallel execution, then using "
           + "multiple concurrent sessions."},

        {"CTAS_WITH_ROW_MOVEMENT_DISABLED_INFO",
             "Row movement is disabled for this table and the DMU property <br>" +
             "\"Consider CTAS with Row Movement Disabled\" is set to \"No\".<br>" +
             "Do you really want to change the conversion method of this <br>" +
             "table to \"Copy data using CREATE TABLE AS SELECT\"?"},
        {"NESTED_TABLE_CONVERSION_METHOD_CHANGE",
             "The conversion method for nested table can't be changed."},
        {"SPECIAL_TABLE_CONVERSION_METHOD_CHANGE",
             "The conversion method for Oracle special table %s can't be changed."},
        {"NO_CTAS_WITH_SYSTEM_PARTITIONING",
             "The conversion method \"Copy data using CREATE TABLE AS SELECT\" cannot be applied to a system-partitioned table."},
        {"NO_CTAS_WITH_REFERENCE_PARTITIONING",
             "The conversion method \"Copy data using CREATE TABLE AS SELECT\" cannot be applied to a reference-partitioned table."},
        {"CTAS_NOT_ACCEPT_BY_MV_TABLE",
             "The conversion method \"Copy data using CREATE TABLE AS SELECT\" cannot be applied to an Oracle materialized view container table."},
        {"CTAS_NOT_ACCEPT_BY_TABLE_HAS_XMLTYPE",
             "The conversion method \"Copy data using CREATE TABLE AS SELECT\" cannot be applied to tables with XMLType columns."},
        {"CTAS_NOT_ACCEPT_BY_IOT_WITHOUT_OVERFLOW",
              "The conversion method \"Copy data using CREATE TABLE AS SELECT\" cannot be applied to an index-organized table which has not specified OVERFLOW."},
        {"CTAS_NOT_ACCEPT_BY_USER_DEFINED_COLUMN",
                "The conversion method \"Copy data using CREATE TABLE AS SELECT\" cannot be applied to a table which has virtual columns."},
        {"CTAS_NOT_ACCEPT_BY_USER_DEFINED_LOBSEGMENT",
                 "The conversion method \"Copy data using CREATE TABLE AS SELECT\" cannot be applied to a table which has user-defined LOB segments."},
        {"CTAS_NOT_ACCEPT_BY_ENCRYPTED_COLUMN",
                  "The conversion method \"Copy data using CREATE TABLE AS SELECT \" cannot be applied to a table which has encrypted columns."},
        {"CTAS_NOT_ACCEPT_DICTIONARY_TABLE",
                   "The conversion method \"Copy data using CREATE TABLE AS SELECT\" cannot be applied to a data dictionary table."},
        {"CTAS_NOT_ACCEPT_PK_OID_COLUMN",
                    "The conversion method \"Copy data using CREATE TABLE AS SELECT\" cannot be applied to an object type table with a primary key OID."},
        {"CTAS_NOT_ACCEPT_CHAR_SEMANTIC_ADT_COL",
                    "The conversion method \"Copy data using CREATE TABLE AS SELECT\" cannot be applied to a table with an object attribute to be lengthened to target length measured in characters."},
        {"CTAS_NOT_ACCEPT_BY_TABLE_WITH_INTERNAL_TRIGGER",
                    "The conversion method \"Copy data using CREATE TABLE AS SELECT\" cannot be applied to a table with internal triggers."},
        {"CTAS_NOT_ACCEPT_BY_TABLE_WITH_RADM_POLICY",
                    "The conversion method \"Copy data using CREATE TABLE AS SELECT\" cannot be applied to a table with a Data Redaction policy."},
        {"CTAS_NOT_ACCEPT_BY_TABLE_WITH_AUTO_CDR",
                    "The conversion method \"Copy data using CREATE TABLE AS SELECT\" cannot be applied to a table with Auto CDR configured."},
        {"CTAS_NOT_ACCEPT_BY_TOMBSTONE_TABLE",
                    "The conversion method \"Copy data using CREATE TABLE AS SELECT\" cannot be applied to a Auto CDR tombstone table."},
        {"CTAS_NOT_ACCEPT_BY_CDC_TABLES",
                    "The conversion method \"Copy data using CREATE TABLE AS SELECT\" cannot be applied to a source or change table in a Change Data Capture configuration."},
        {"CTAS_NOT_ACCEPT_BY_SOURCE_TABLES_INVOLVED_IN_STREAMS_PROCESS",
                    "The conversion method \"Copy data using CREATE TABLE AS SELECT\" cannot be applied to a table that is involved in a Streams process."},
        {"CTAS_NOT_ACCEPT_BY_TABLE_HAS_STATISTICS_TYPE_ASSOCIATED_WITH_COLUMNS",
                    "The conversion method \"Copy data using CREATE TABLE AS SELECT\" cannot be applied to a table with associated statistics."},
        {"CTAS_NOT_ACCEPT_BY_SECURITY_POLICY",
                    "The conversion method \"Copy data using CREATE TABLE AS SELECT\" cannot be applied to a table with Row-Level Security or Fine-Grained Auditing policies."},
        {"CTAS_NOT_ACCEPT_BY_FBA_TRACKED",
                    "The conversion method \"Copy data using CREATE TABLE AS SELECT\" cannot be applied to a table enabled for flashback archiving."},
        {"UPDATE_ONLY_CONVERTIBLE_NOT_ACCEPTABLE",
                    "The conversion method \"update only convertible rows\" cannot be applied to external tables."},
        {"SCAN_AND_UPDATE_ONLY_CONVERTIBLE_NOT_ACCEPTABLE",
                    "The conversion method \"Scan and Update Only Rows Changing in Conversion\" cannot be applied to tables containing LONG, VARRAY, ANYDATA or ANYDATASET columns."},
        {"CTAS_NOT_ACCEPT_FOR_PDB_SUPPLIED_TABLE",
                     "The conversion method \"Copy data using CREATE TABLE AS SELECT\" cannot be applied to an ORACLE supplied table in a pluggable database."},
        {"CTAS_NOT_ACCEPT_BY_TABLE_HAS_ADT_CHAR_SEMANTICS",
                      "The conversion method \"Copy data using CREATE TABLE AS SELECT\" cannot be applied to tables with ADT columns containing character length semantics attributes."},

        // system table conversion panel
        {"SYSTEM_TITLE","Convert System Tables"},
        {"CSX_DES","Convert the data dictionary tables supported for in-place "
         +"conversion."},

        // alter database CharacterSet panel
        {"ADCS_TITLE","Alter Database Character Set to %s"},
        {"ADCS_DES","Execute ALTER DATABASE CHARACTER SET command."},

        //post panel
        {"POST_TITLE","Execute Post-Conversion Tasks"},
        {"POST_DES","Enable or create triggers, constraints, and indexes that "
         +"were previously disabled or dropped."},
        // from schedule panel
        {"REDINESS_TEST_READY",
            "The database is ready for %s conversion. " +
              "You may monitor the overall progress of " +
              "Unicode conversion in the Conversion Progress dialog box and " +
              "the detailed progress by selecting each conversion step. " +
              "Please make sure you have taken a full backup of the " +
              "database before you start the conversion. \n\nTo start " +
              "converting database, press \"Yes\"."
        },
        // from schedule panel
        {"REDINESS_TEST_READY_VALIDATION",
            "The database is ready for converting invalid columns into Unicode. " +
              "You may monitor the overall progress of the data " +
              "conversion in the Conversion Progress dialog box and " +
              "the detailed progress by selecting each conversion step. " +
              "Please make sure you have taken a full backup of the " +
              "database before you start the conversion. \n\nTo start " +
              "converting invalid columns, press \"Yes\"."
        },

        //disconnect during conversion
       {"DISCONNECT_IN_CONVERSION_WARNING",
             "The database conversion is in progress. "
          +"Would you like to abort the conversion and disconnect from the database?"},
       {"DISCONNECT_DURING_ADCS_WARNING",
             "The database conversion is in progress. "
          +"Aborting the conversion in this step may cause the database to be "
          +"unusable until it is restored from a backup or flashed "
          +"back. Would you like to abort the conversion "
          +"and disconnect from the database?"},
       {"CLOSE_IN_CONVERSION_WARNING",
             "The database conversion will be aborted if you close this tab. "
          +"Are you sure to close the tab?"},

        // DatabaseReadiness
       {"DONOT_NEED_CONVERSION","Does not need conversion"},
       {"READY_FOR_CONVERT","Ready for conversion"},
       {"NOT_READY_FOR_CONVERSION","Not ready for conversion"},
       {"READINESS_SCAN_RESULTS_LOST","Scan results invalidated"},
       {"READINESS_HAS_EXCEPTION_DATA","Has exceptional data"},
       {"SCAN_RESULT_MISSING",
            "Scan results for some or all data in the database are missing."},
       {"USER_DATA_MAY_CONVERT_ERROR",
            "The database contains user data that cannot be successfully "
            +"converted to Unicode."},
       {"EXCEPTIONAL_CLOB_IN_DICTIONARY",
            "The data dictionary has exceptional CLOB data."},
       {"DICTIONARY_DATA_CANNOT_CONVERT",
            "The data dictionary contains data that cannot be successfully "
            +"converted to Unicode."},
       {"CONVERTIBLE_DATA_IN_DICTIONARY",
            "The data dictionary has convertible data."},
       {"CONVERTIBLE_ANYDATA_EXISTED",
            "The database contains convertible ANYDATA/ANYDATASET."},

       {"SCHEMA_SCAN_RESULT_MISSING",
             "Scan results for some or all data in the schema are missing."},
       {"SCHEMA_HAS_INVALID_USER_DATA",
             "The Schema contains user data that cannot be successfully "
             +"converted to Unicode."},
       {"RECYCLE_BIN_NOT_EMPTY","Recycle Bin is not empty."},
       {"DATABASE_CONTAINS_CONVERTIBLE_EXTERNAL_TABLE",
            "The database contains convertible data in External Table."},
       {"DATABASE_CONTAINS_CONVERTIBLE_PARTIPNREFERENCE_TABLE",
            "PARTITION BY REFERENCE is defined on the convertible column."},
       {"DATABASE_CONTAINS_CONVERTIBLE_PARTIPNREFERENCE_TABLE_VM",
            "PARTITION BY REFERENCE is defined on column tagged for conversion."},
       {"DATABASE_HAS_FBDA","The database contains Flashback Data Archives."},
       {"TABLE_SCAN_RESULTS_LOST",
            "Scan results for some or all data in the table are missing."},
       {"TABLE_CONTAIN_USER_DATA",
            "The table contains user data that cannot be successfully "
            +"converted to Unicode."},
       {"COLUMN_WITH_ISSUE_WARNING",
             "Conversion of data with convertibility issues may render "
            +"this data illegible or truncated."},

       {"CONVERSION_PANEL_TITLE","Conversion Steps:"},
       {"CONVERSION_PANEL_DES","Description:"},
       {"CONVERSION_PANEL_RESUME","Resume"},
       {"CONVERSION_PANEL_SQL_STATEMENTS","SQL statements"},
       {"CONVERSION_PANEL_CONNECTION_DEAD",
       "The database connection is closed. Please disconnect the database and retry."},


       {"PLANSPANEL_GEN_SQL","Regenerating conversion SQL statements, please wait..."},
       {"PLANSPANEL_EDIT_PARAMETERS","Edit Conversion Parameters"},
       {"EDIT_CONVERSION_PARAMETERS","Edit Database Conversion Parameters"},
       {"EDIT_CONVERSION_PARAMETERS_TOOLTIP","Click to edit conversion parameters"},
       {"VIEW_CONVERSION_PARAMETERS","View Database Conversion Parameters"},
       {"VIEW_CONVERSION_PARAMETERS_TOOLTIP","Click to view conversion parameters"},

       {"GENERATING_CONVERSION_PLAN_INFO","Generating conversion plan..."},
       {"GENERATING_CONVERSION_SQL_INFO","Generating conversion SQL statements. Please wait..."},
       {"GENERATING_CONVERSION_PLAN_FINISH","Conversion plan generation finished"},
       {"CHANGE_TARGET_TABLESPACE_FAILED","Failed to change the target tablespace for the conversion plan."},
       {"GENERATE_SQL_FAILED","Failed to generate SQL statements for the conversion plan."},
       {"CHANGE_PARALLEL_EXECUTION_FAILED","Failed to change the parallel execution option for the conversion plan."},
       {"GENERATE_SQL_FOR_STEP_FAILED","Failed to generate SQL statements <br>for %s."},

       {"TABLE_CONVERSION_METHOD_CHANGE",
              "The conversion method of the table %s was changed to " +
              "\"Update only convertible rows\" method that requires " +
              "ROWIDs of convertible data. Please scan the table with " +
              "\"All to Convert\" being set for the \"Rowids to Collect\" " +
              "parameter to collect required ROWID information."},
       {"TABLES_CONVERSION_METHOD_CHANGE",
              "The conversion method of the tables %s were changed to " +
              "\"Update only convertible rows\" method that requires " +
              "ROWIDs of convertible data. Please scan the table with " +
              "\"All to Convert\" being set for the \"Rowids to Collect\" " +
              "parameter to collect required ROWID information."},
       {"CONVERSION_CHANGES_WILL_LOST","Changes will lost, Are you sure to continue?"},
       {"FAILED_RESUME_CONVERSION","Failed to resume conversion."},
       {"CONSTRUCT_EXPRESSION_WRONG","Error constructing the conversion SQL statement."},


       {"STOP_CONVERSION_DURING_ADCS",
         "The DMU can stop immediately, aborting the currently executing<br>"+
         "ALTER DATABASE CHARACTER SET statement, or it can let the <br>"+
         "statement run to the end. If the DMU stops immediately, you will<br>"+
         "have to restart the database before the DMU can continue converting<br>"+
         "the database.<br><br>"+
         "Do you want the DMU to stop immediately?"},
       {"STOP_CONVERSION_OUTOF_ADCS",
         "The DMU can stop immediately, aborting any currently executing SQL statements, <br>"+
         "or it can let the currently executing statements run to the end.<br><br>"+
         "Do you want the DMU to stop immediately?"},

       {"FAILED_EXPORT_READONLY_MV",
          "Encountered an error while generating the SQL script for <br>"+
          "refreshing read-only materialized views. The error message: <br><br>"},
       {"FAILED_EXPORT_UPDATABLE_MV",
          "Encountered an error while generating the SQL script for <br>"+
          "refreshing updatable materialized views. The error message: <br><br>"},
       {"FAILED_EXPORT_DOMAIN_INDEX",
          "Encountered an error while generating the SQL script for <br>"+
          "recreating domain indexes. The error message: <br><br>"},
       {"FAILED_EXPORT_SQL",
          "Encountered an error while generating the SQL script for <br>"+
          "failed SQL statements. The error message: <br><br>"},
       {"STATEMENT_SKIPPED", "Statement skipped"},
       {"STATEMENT_EXPORTED_AND_SKIPPED", "Statement exported to script and skipped"},
       {"LOADING_SQL_FAILED", "Failed to load SQL statements for \"%s\"."},
       {"LOADING_DATA","Loading data..."},
       {"SHOW_ONLY_ERRORS","Show Only Errors"},


       {"ACTION_RETRY", "Retry"},
       {"ACTION_SKIP", "Skip"},
       {"ACTION_EXPORT_AND_SKIP", "Export and Skip"},
       {"ERROR_HANDLING_SUSPEND_AND_ASK", "Suspend and ask"},
       {"ERROR_HANDLING_SKIP_AND_CONTINUE", "Skip and continue"},
       {"ERROR_HANDLING_EXPORT_AND_CONTINUE", "Export to script and continue"},
        };

    /**
     * ListResourceBundle calls this to get its key/value pairs and then serves lookups from the
     * map it builds. Subclasses for other locales supply their own tables in the same shape, and
     * keys they leave out resolve through this bundle.
     */
    @Override
    protected Object[][] getContents(){
        // Hands back the shared static array itself rather than a copy, so every call returns the
        // same array object.
        return m_contents;
    }
}
