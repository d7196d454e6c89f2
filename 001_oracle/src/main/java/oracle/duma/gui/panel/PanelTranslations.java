/*
 * English texts for the panels, as key and text pairs that ListResourceBundle looks up by the
 * first column. MigrationStep loads this bundle once into s_bundle. Every step reads its title,
 * description, status texts and action names through it.
 */
package oracle.duma.gui.panel;

import java.util.ListResourceBundle;

/**
 * Texts of the navigator, the property panel and the status panel.
 */
public class PanelTranslations extends ListResourceBundle
{
  /**
   * The MSP_ keys feed the status steps. InstallStep reads MSP_INSTALL_TITLE, MSP_INSTALL_DESC,
   * MSP_INSTALL_NOT_INSTALLED and MSP_INSTALL_ACTION. ScanStep reads MSP_SCAN_TITLE,
   * MSP_SCAN_DESC, MSP_SCAN_ACTION, MSP_PRESTEP_NOT_FINISH and MSP_CLEANSE_ACTION_VIEWREPORT. A
   * missing key throws MissingResourceException from the step that reads it. Entries need not be
   * sorted, and with duplicate keys the later one wins.
   */
  static final Object[][] m_contents =
  {
    { "CLEANSE_STEP_TITLE", "Cleanse" },
    { "DEFAULT_TABSPACE", "Default Tablespace" },
    { "MENU_EDIT", "Edit" },
    { "MENU_SHOW_CHUNKS", "Show Chunks" },
    { "MIGRATE_ISSUES_FOUND", "Issues were found in the data." },
    { "MIGRATION_STATUS_PANEL_ISSUE_FOUND", "Issues were found that need cleansing before the conversion." },
    { "MIGRATION_STATUS_PANEL_NO_ISSUE", "No issues were found." },
    { "MIGRATION_STATUS_PANEL_REFRESH_FEASIBILITY_TEST", "Refresh" },
    { "MSP_ACTION_TITLE", "Action:" },
    { "MSP_CONVERT_ABORTED", "Resume the conversion from the conversion panel." },
    { "MSP_CONVERT_DESC", "Convert the database to the Unicode character set." },
    { "MSP_CONVERT_FAILED", "See the errors in the conversion panel." },
    { "MSP_CONVERT_READY_FOR_CONVERSION", "Ready for the conversion." },
    { "MSP_CONVERT_TITLE", "Convert" },
    { "MSP_CONVERT_UNINSTALL_REPOS", "Uninstall the DMU repository when it is no longer needed." },
    { "MSP_INSTALL_ACTION", "Install the repository" },
    { "MSP_INSTALL_DESC", "Install the migration repository in the database." },
    { "MSP_INSTALL_NOT_INSTALLED", "The repository is not installed." },
    { "MSP_INSTALL_TITLE", "Install the Repository" },
    { "MSP_NO_ACTION", "None" },
    { "MSP_SCAN_ACTION", "Scan the database" },
    { "MSP_SCAN_DESC", "Scan the character data of the database for conversion issues." },
    { "MSP_SCAN_TITLE", "Scan" },
    { "MSP_VMODE_CONVERT_DESC", "Validate the character data for the database character set." },
    { "MSP_VMODE_CONVERT_TITLE", "Validate" },
    { "MSP_CLEANSE_ACTION_OPEN_DBPTAB", "Open the database properties" },
    { "MSP_CLEANSE_ACTION_PROCESS_CONVERT", "Continue to the conversion" },
    { "MSP_CLEANSE_ACTION_VIEWREPORT", "View the scan report" },
    { "MSP_CLEANSE_ACTION_VIEWWARNING", "View the warnings" },
    { "MSP_PRESTEP_NOT_FINISH", "The previous step is not finished." },
    { "NAVI_PANEL_TITLE", "Navigator" },
    { "PREPARE_TABLE_SCAN_PLAN", "Preparing the scan plans of the tables..." },
    { "PROPERTIES", "Properties" },
    { "PROP_COLUMN_CLEANSING_ACTION", "Cleansing Action" },
    { "PROP_COLUMN_DATA_TYPE", "Data Type" },
    { "PROP_COLUMN_LENGTH", "Length" },
    { "PROP_COLUMN_NAME", "Column Name" },
    { "PROP_COLUMN_NULL", "Nullable" },
    { "PROP_COLUMN_PARENT_TYPE", "Parent Type" },
    { "PROP_COLUMN_PRIMARY_KEY", "Primary Key" },
    { "PROP_COLUMN_TYPE", "Type" },
    { "PROP_HOSTNAME", "Host Name" },
    { "PROP_PORT", "Port" },
    { "PROP_SCHEMA_NAME", "Schema Name" },
    { "PROP_SERVICE_NAME", "Service Name" },
    { "PROP_TABLE_ID", "Table Id" },
    { "PROP_TABLE_NAME", "Table Name" },
    { "PROP_TABLE_SIZE", "Table Size" },
    { "PROP_USERNAME", "User Name" },
    { "PROP_USERROLE", "Role" },
    { "USER_NAME", "User Name" },
  };

  @Override
  protected Object[][] getContents()
  {
    // The table is returned as it is, without a copy.
    return m_contents;
  }
}
