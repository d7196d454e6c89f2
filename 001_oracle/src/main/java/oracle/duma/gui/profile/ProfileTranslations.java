/*
 * Supplies the English text for the profile export wizard, the profile import progress tab and the
 * per-object import status messages. It is a key-to-string table that ResourceBundle.getBundle
 * loads by this class's name. Callers such as ProfileImportEditorNode and the import units look
 * strings up by key, so a key renamed here must be renamed at every getString call, or that call
 * throws MissingResourceException. Values that hold %s are format patterns, and the number of %s
 * in a value sets how many arguments the code that formats it must supply.
 */
package oracle.duma.gui.profile;

import java.util.ListResourceBundle;

/**
 * As a ListResourceBundle it needs only getContents; the library builds its lookup from that array
 * the first time a key is asked for. Locale variants follow the standard naming, a subclass whose
 * name adds a locale suffix such as _fr, and any key a variant omits falls back to this class.
 */
public class ProfileTranslations extends ListResourceBundle {
    /**
     * Each row is a key and value pair, and neither may be null, since the library rejects null
     * entries when it loads the table. Some values end in spaces: ASSUMED_CHARACTER_SET has one
     * and SCHEDULED_CLEANSING_TO has two. ProfileImportUnit copies those into constants, so
     * trimming them changes that text. The TABLE_LOGGING_* values back
     * TableProfileImportUnit.getLoggingDesc. The STATUS_* not-found and mismatch messages take two
     * %s for a table and three for a column or attribute.
     */
    static final Object[][] m_contents
            = {
        {"YES", "Yes"},
        {"NO", "No"},
        {"USER_NAME", "User Name"},
        {"TYPE_NAME", "Type Name"},
        {"ATTRIBUTE_NAME", "Attribute Name"},
        {"TABLE_NAME", "Table Name"},
        {"COLUMN_NAME", "Column Name"},
        {"ASSUMED_CHARACTER_SET", "Assumed Character Set "},
        {"EXCLUDE_FROM_CONVERSION", "Exclude from Conversion "},
        {"ALLOW_CONVERSION_WITH_ISSUES", "Allow Conversion of Data with Issues "},
        {"CLOB_STORAGE_CLAUSE", "Clob Storage Clause"},
        {"SCHEDULED_TABLESPACE", "Scheduled Tablespace"},
        {"SCHEDULED_CLEANSING_ACTIONS", "Scheduled Cleansing Actions"},
        {"SOURCE_CHARACTER_SET", "Source Character Set"},
        {"ASSUMED_DATABASE_CHARACTER_SET", "Assumed Database Character Set"},
        {"TARGET_CHARACTER_SET", "Target Character Set"},
        {"PROPERTY", "Property"},
        {"ENABLE_ROW_MOVE_FOR_PART_TABLE", "Enable Row Movement for Partitioned Tables"},
        {"CTAS_WITH_ROW_MOVE_DISABLED", "Consider CTAS with Row Movement Disabled"},
        {"CTAS_WITH_USER_LOB_SEG", "Consider CTAS with User-named LOB Segments"},
        {"NUMBER_OF_SCAN_PROCESS", "Number of Scanning Processes"},
        {"SCAN_BUFFER_SIZE", "Scan Buffer Size"},
        {"NUMBER_OF_CONVERT_PROCESS", "Number of Converting Processes"},
        {"PARALLELISM_DEGREE", "Degree of Parallelism"},
        {"READ_ONLY_MV_ACTION", "Handling of Read-Only Materialized Views"},
        {"UPDATABLE_MV_ACTION", "Handling of Updatable Materialized Views"},
        {"DOMAIN_INDEX_ACTION", "Handling of Dropped Domain Indexes"},
        {"MV_ERROR_HANDLING", "Error Handling for Refreshing Materialized Views"},
        {"DI_ERROR_HANDLING", "Error Handling for Recreating Domain Indexes"},
        {"OI_ERROR_HANDLING", "Error Handling for Rebuilding Other Indexes"},
        {"ROWIDS_TO_COLLECT", "Rowids to Collect"},
        {"USER_PREFERRED_CONVERSION_METHOD", "User-preferred Conversion Method"},
        {"TARGET_TABLESPACE", "Target Tablespace"},
        {"PRESERVE_LONG_POSITION", "Preserve Long Position"},
        {"TABLE_LOGGING_WITH_ISSUES", "With Issues"},
        {"TABLE_LOGGING_ALL_TO_CONVERT", "All to Convert"},
        {"TABLE_LOGGING_NONE", "None"},

        {"PROFILE_EXPORT_WIZARD_TITLE", "Migration Profile Export Wizard"},
        {"PROFILE_EXPORT_WELCOME_PAGE_TITLE", "Migration Profile Export Wizard - Welcome"},
        {"PROFILE_EXPORT_WELCOME_PAGE_LABEL", "Welcome"},
        {"PROFILE_EXPORT_WELCOME_MESSAGE",
                "<html>"
                + "Welcome to the migration profile export wizard.<br><br>"
                + " The wizard allows you to export the migration profile for this database into a DMU import file. "
                + "With the DMU import file, you can transfer the migration profile settings into a copy of this database, "
                + "for example to the production database from which this database has been cloned or to a new copy of the "
                + "production database created for the next round of migration testing.<br><br>"
                + "The migration profile includes general information about the database, user-specified migration settings "
                + "for the scanning and conversion operations, and any scheduled cleansing actions."
                + "</html>"},
        {"PROFILE_EXPORT_SELECT_NAME_LOCATION", "Specify the name and the directory of the output file:"},
        {"PROFILE_EXPORT_FILE_PAGE_LABEL", "Output File"},
        {"PROFILE_EXPORT_FILE_PAGE_TITLE", "Migration Profile Export Wizard - Output File"},


        {"DMU_IMPORT_FILE_EXISTS",
            "The file named %s already exists. Do you want to overwrite its contents?"},
        {"CREATE_DMU_IMPORT_FILE_FAILED", "Failed to create the DMU import file:\n%s"},
        {"CORRECT_FILE_NAME_OR_LOCATION", "\nPlease correct the file name or file location."},
        {"EXPORTING_LABEL", "Exporting..."},
        {"EXPORT_FAILED", "Export Failed: "},
        {"EXPORT_COMPLETE", "Export Complete"},
        {"OUTOF_MEMORY_EXPORT_PROFILE",
            "More memory is needed to export the migration profile. Please increase the maximum JVM heap size under the \"Preferences\" menu."},
        {"PROFILE_EXPORT_TO", "The migration profile has been exported to: \n\"%s\"\n"},
        {"EXPORTING_SCHEMA_INFO_LABEL", "Exporting database schema information..."},
        {"EXPORTING_TABLE_PROFILE_LABEL",
            "Exporting table-level migration settings..."},
        {"EXPORTING_COLUMN_PROFILE_LABEL",
            "Exporting column-level migration settings..."},
        {"EXPORTING_ATTRIBUTE_PROFILE_LABEL",
            "Exporting attribute-level migration settings..."},
        {"CHAR", "CHAR"},
        {"SCHEDULED_CLEANSING_TO", "Scheduled Cleansing to  "},
        {"PIEP_SUCCESS_AND_FAIL_COUNT", "%s out of %s objects are modified successfully."},
        {"PIEP_ALL_OBJECTS_ARE_MODIFIED_SUCCESSFULLY", "Migration profile has been imported successfully."},
        {"PANEL_CLOSE_WARNING_MESSAGE", "The import operation will be aborted if you close this tab. Do you want to close the tab?"},
        {"IMPORT_PANEL_EXECUTION_STATUS", "Execution Status:"},
        {"IMPORT_PANEL_SHOW_ONLY_ERRORS", "Show Only Errors"},
        {"IMPORT_PANEL_DO_ABORT_WARNING", "Do you want to abort the import operation and remove the repository?"},
        {"PROFILE_IMPORT_PROGRESS", "Profile Import Progress"},
        {"PROFILE_PANEL_PARAMETER", "Parameter"},
        {"PROFILE_PANEL_VALUE", "Value"},
        {"PROFILE_PANEL_STATUS", "Status"},
        {"STATUS_PENDING", "Pending"},
        {"STATUS_IN_PROGRESS", "In Progress"},
        {"STATUS_FAILED", "Failed"},
        {"STATUS_SUCCESS", "Success"},
        {"STATUS_ABORTED", "Aborted"},
        {"STATUS_TABLE_NOT_FOUND", "Table \"%s\".\"%s\" does not exist."},
        {"STATUS_COLUMN_NOT_FOUND", "Column \"%s\".\"%s\".\"%s\" does not exist."},
        {"STATUS_COLUMN_TYPE_UNMATCH", "Column \"%s\".\"%s\".\"%s\" does not match."},
        {"STATUS_ATTRIBUTE_NOT_FOUND", "Attribute \"%s\".\"%s\".\"%s\" does not exist."},
        {"STATUS_ATTRIBUTE_TYPE_UNMATCH", "Attribute \"%s\".\"%s\".\"%s\" does not match."},
        {"STATUS_COLUMN_LENGTH_EXCEED", "Column \"%s\".\"%s\".\"%s\": scheduled length too long for its datatype."},
        {"STATUS_ATTRIBUTE_LENGTH_EXCEED", "Attribute \"%s\".\"%s\".\"%s\": scheduled length too long for its datatype."},
        {"DATABASE_SPLIT_PANE_TITLE", "Database"},
        {"TABLE_SPLIT_PANE_TITLE", "Tables"},
        {"COLUMN_SPLIT_PANE_TITLE", "Columns"},
        {"ATTRIBUTE_SPLIT_PANE_TITLE", "Attributes"},
        {"LOG_IMPORT_ATTRIBUTE_NOT_EXIST", "Attribute does not exist"},
        {"LOG_IMPORT_ATTRIBUTE_TYPE_UNMATCHED", "Attribute type does not match"},
        {"LOG_IMPORT_COLUMN_NOT_EXIST", "Column does not exist"},
        {"LOG_IMPORT_COLUMN_TYPE_UNMATCHED", "Column type does not match"},
        {"LOG_IMPORT_TABLE_NOT_EXIST", "Table does not exist"},
        {"LOG_IMPORT_LENGTH_EXCEED", "Scheduled length too long for its datatype"}

    };

    /**
     * Returns the shared static array itself, not a copy, so a write into it by a caller changes
     * the rows the lookup is built from.
     */
    @Override
    protected Object[][] getContents() {
        // Rows are read in order when the lookup is built; an empty array would leave every key
        // missing.
        return m_contents;
    }
}
