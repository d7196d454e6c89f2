/*
 * Holds the English texts of the migration screens as a ListResourceBundle, keyed by fixed names
 * that the screens look up. getProductName reads the PRODUCT_NAME entry through ResourceBundle, so
 * a locale-specific bundle of the same base name can replace it. getProductName_EN always returns
 * the English constant. Some texts carry format placeholders for the caller to fill, and a few
 * start or end with a space so they can be joined to a name.
 */
package oracle.duma.gui.common;

import java.util.ListResourceBundle;

/**
 * Common texts of the migration screens.
 */
public class Translations extends ListResourceBundle
{
	/**
	 * Used both by getProductName_EN and as the PRODUCT_NAME entry below, so the two agree for the
	 * English bundle.
	 */
	private static final String PRODUCT_NAME_EN = "Migration Assistant";

	/**
	 * @return the name of the program, as shown in messages and reports
	 */
	public static String getProductName()
	{
		// getBundle picks the bundle for the default locale, falling back to this class; a bundle
		// lacking the key makes getString throw MissingResourceException.
		return java.util.ResourceBundle.getBundle(Translations.class.getName()).getString("PRODUCT_NAME");
	}

	/**
	 * @return the English name of the program, which also names its database sessions
	 */
	public static String getProductName_EN()
	{
		// Skips the bundle lookup, so the result never changes with the locale.
		return PRODUCT_NAME_EN;
	}

	/**
	 * Each row is a key and its text; ListResourceBundle rejects a null key or value when it loads
	 * them. Texts with %s or %d take String.format style arguments in the order shown:
	 * STATUS_COLUMN_NOT_FOUND with "A", "B", "C" gives "Column A.B.C does not exist.", while
	 * TOO_MANY_LOG_FILES takes a count first and a directory second. DATABASE_CONFIRM_DISCONNECT
	 * begins with a space and LOADING_SCHEMA ends with one, so each reads correctly only when
	 * joined to a name.
	 */
	static final Object[][] m_contents =
	{
		{ "ATTRIBUTE_NAME", "Attribute Name" },
		{ "ATTRIBUTE_SPLIT_PANE_TITLE", "Attributes" },
		{ "BUTTON_BROWSE", "Browse..." },
		{ "BUTTON_HELP", "Help" },
		{ "BYTES", "Bytes" },
		{ "CACHE_LOADING_FAILED", "Failed to load the migration properties of the database." },
		{ "COLUMN_NAME", "Column Name" },
		{ "COLUMN_SPLIT_PANE_TITLE", "Columns" },
		{ "COLUMN_WITH_ISSUE_WARNING", "This column has data with conversion issues." },
		{ "CONFIRM_EXIT", "Confirm Exit" },
		{ "DATABASE", "Database" },
		{ "DATABASE_CONFIRM_DISCONNECT", " is connected. Disconnect from it and exit?" },
		{ "DATABASE_SPLIT_PANE_TITLE", "Database" },
		{ "DONOT_NEED_CONVERSION", "No conversion needed" },
		{ "ELLIPSIS", "..." },
		{ "ERROR", "Error" },
		{ "FILTER_EXCEEDING_COLUMN_LIMIT", "Over Column Limit" },
		{ "FILTER_EXCEEDING_DATA_LIMIT", "Over Type Limit" },
		{ "FILTER_INVALID_BINARY", "Invalid Representation" },
		{ "FILTER_REQUIRING_CONVERSION", "Need Conversion" },
		{ "GIGABYTES", "GB" },
		{ "IMPORT_PANEL_DO_ABORT_WARNING", "Do you want to abort the import of the migration profile?" },
		{ "IMPORT_PANEL_EXECUTION_STATUS", "Execution Status" },
		{ "IMPORT_PANEL_SHOW_ONLY_ERRORS", "Show Only Errors" },
		{ "INSUFFICIENT_PRIVILEGE_ERROR", "The connected user does not have the privileges this operation needs. The editors are read-only until you reconnect as a user with these privileges." },
		{ "KILOBYTES", "KB" },
		{ "LOADING_SCHEMA", "Loading schema " },
		{ "LOG_DIRECTORY_IS_INVALID", "The log directory %s cannot be created or written to." },
		{ "MAIN_CONNECTION_DEAD", "The connection to the database was lost. Disconnect from the database and connect again." },
		{ "MEGABYTES", "MB" },
		{ "NA", "N/A" },
		{ "NO", "No" },
		{ "NOT_READY_FOR_CONVERSION", "Not ready for conversion" },
		{ "PIEP_ALL_OBJECTS_ARE_MODIFIED_SUCCESSFULLY", "All objects were modified successfully." },
		{ "PIEP_SUCCESS_AND_FAIL_COUNT", "%d of %s objects were modified successfully." },
		{ "PREFE_BG_FIXED", "Background of fixed data" },
		{ "PREFE_BG_INVALID", "Background of data that has an invalid binary representation" },
		{ "PREFE_BG_ISSUE", "Background of data with issues" },
		{ "PREFE_BG_ISSUE_DD", "Background of an issue in the data dictionary" },
		{ "PREFE_DEFAULT", "Restore Defaults" },
		{ "PREFE_FG_FIXED", "Foreground of fixed data" },
		{ "PREFE_FG_INVALID", "Foreground of data that has an invalid binary representation" },
		{ "PREFE_FG_ISSUE", "Foreground of data with issues" },
		{ "PREFE_FG_ISSUE_DD", "Foreground of an issue in the data dictionary" },
		{ "PREFE_LOGDIR", "Log Directory" },
		{ "PREF_LOG_FILE_LEVEL", "Log File Level" },
		{ "PREF_LOG_PANEL_LEVEL", "Log Panel Level" },
		{ "PREF_LOG_SINGLE_FILE_SIZE", "Size of One Log File" },
		{ "PREF_PAGE_CLEANSING_EDITOR", "Cleansing Editor" },
		{ "PREF_PAGE_LOG", "Log" },
		{ "PREF_WARNING_TOO_MANY_FILES", "Warn When Log Files Exceed" },
		{ "PRESERVE_LONG_POSITION", "Preserve LONG Column Position" },
		{ "PRODUCT_NAME", PRODUCT_NAME_EN },
		{ "PROFILE_IMPORT_PROGRESS", "Importing the migration profile..." },
		{ "PROFILE_PANEL_PARAMETER", "Parameter" },
		{ "PROFILE_PANEL_STATUS", "Status" },
		{ "PROFILE_PANEL_VALUE", "Value" },
		{ "READINESS_HAS_EXCEPTION_DATA", "Not ready: data with conversion issues" },
		{ "READINESS_SCAN_RESULTS_LOST", "Unknown: the scan results are not available" },
		{ "READY_FOR_CONVERT", "Ready for conversion" },
		{ "RESTART_TO_SAVE_CHANGE", "The changes take effect after a restart. Exit now?" },
		{ "ROWIDS_TO_COLLECT", "Rowids to Collect" },
		{ "SCHEDULED_CLEANSING_ACTIONS", "Scheduled Cleansing Actions" },
		{ "SELECT", "Select" },
		{ "SHOW_MORE_LOG_MESSAGES_IN_PANEL", "The log panel will show more messages, which may slow down the program." },
		{ "SQL_STATEMENT", "SQL statement:" },
		{ "START_PAGE", "Start Page" },
		{ "START_PAGE_TEXT", "Create or select a database connection in the navigator, connect to it, then choose the migration tasks from the Migration menu." },
		{ "STATUS_ABORTED", "Aborted" },
		{ "STATUS_ATTRIBUTE_LENGTH_EXCEED", "The scheduled length of attribute %s.%s.%s is too long for its data type." },
		{ "STATUS_ATTRIBUTE_NOT_FOUND", "Attribute %s.%s.%s does not exist." },
		{ "STATUS_ATTRIBUTE_TYPE_UNMATCH", "The type of attribute %s.%s.%s does not match." },
		{ "STATUS_COLUMN_LENGTH_EXCEED", "The scheduled length of column %s.%s.%s is too long for its data type." },
		{ "STATUS_COLUMN_NOT_FOUND", "Column %s.%s.%s does not exist." },
		{ "STATUS_COLUMN_TYPE_UNMATCH", "The type of column %s.%s.%s does not match." },
		{ "STATUS_FAILED", "Failed" },
		{ "STATUS_IN_PROGRESS", "In Progress" },
		{ "STATUS_PENDING", "Pending" },
		{ "STATUS_SUCCESS", "Succeeded" },
		{ "STATUS_TABLE_NOT_FOUND", "Table %s.%s does not exist." },
		{ "TABLE_CONTAIN_USER_DATA", "The table contains user data." },
		{ "TABLE_NAME", "Table Name" },
		{ "TABLE_SCAN_RESULTS_LOST", "The scan results of the table are not available." },
		{ "TABLE_SPLIT_PANE_TITLE", "Tables" },
		{ "TARGET_TABLESPACE", "Target Tablespace" },
		{ "TERABYTES", "TB" },
		{ "TOO_MANY_LOG_FILES", "There are %d log files in %s. Delete the ones you no longer need." },
		{ "TOTAL", "Total" },
		{ "USER_PREFERRED_CONVERSION_METHOD", "User Preferred Conversion Method" },
		{ "YES", "Yes" },
	};

	/**
	 * Hands the shared table to ListResourceBundle, which copies the rows into its own lookup
	 * table on first use.
	 */
	@Override
	protected Object[][] getContents()
	{
		return m_contents;
	}
}
