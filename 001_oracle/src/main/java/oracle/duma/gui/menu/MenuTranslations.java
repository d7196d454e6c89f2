/*
 * English texts for the migration menus and popups, as key and text pairs. ListResourceBundle
 * looks a text up by the key in the first column. The menu actions load this bundle by class name
 * when they are first initialized.
 */
package oracle.duma.gui.menu;

import java.util.ListResourceBundle;

/**
 * Texts of the migration menus and popup menus.
 */
public class MenuTranslations extends ListResourceBundle
{
  /**
   * Every key read by the actions must be present here, such as MENU_CUT and MENU_BULK_CLEANSING.
   * A missing one makes getString throw MissingResourceException while the action class
   * initializes, so its NAME and ID never get set. Entries may appear in any order.
   */
  static final Object[][] m_contents =
  {
    { "DATABASE_CHARSET_NOT_SUPPORT", "The character set of the database is not supported." },
    { "DISCONNECT", "Disconnect" },
    { "DISCONNECT_WITH_INCONSISTENT", "The repository is in an inconsistent state. Disconnect from the database?" },
    { "ERROR", "Error" },
    { "FAILED_RECOVERY_CONVERSION", "Failed to recover the interrupted conversion." },
    { "GOTO_STORAGE_TABLE", "Go to Storage Table" },
    { "MENU_BULK_CLEANSING", "Bulk Cleansing..." },
    { "MENU_COPY", "Copy" },
    { "MENU_CUT", "Cut" },
    { "MENU_MIGRATION", "Migration" },
    { "MENU_PASTE", "Paste" },
    { "MENU_REFRESH", "Refresh" },
    { "MENU_SCAN", "Scan" },
    { "MENU_SCAN_MV", "Scan Materialized View" },
    { "MENU_SCAN_SCHEMA", "Scan Schema" },
    { "MENU_SCAN_TABLE", "Scan Table" },
    { "MENU_VALIDATION", "Validation" },
    { "NODE_PROPERTY", "Properties" },
    { "NODE_SCAN_OBJECT", "Scan" },
    { "NO_DATABASE_SELECTED", "No database is selected." },
    { "OPEN_STATUS_PANEL", "Migration Status" },
    { "PROBLEM_DATA_REPORT", "Problem Data Report..." },
    { "PROJECT_NODE_CONFIG_REPOS", "Configure Migration Repository..." },
    { "PROJECT_NODE_CONVERT", "Convert Database" },
    { "PROJECT_NODE_CREATE_DIAGNOSTIC_PACKAGE", "Create Diagnostic Package..." },
    { "PROJECT_NODE_EXPORT_MIGRATION_PROFILE", "Export Migration Profile..." },
    { "PROJECT_NODE_GENPARAMS", "Generate Replication Parameters..." },
    { "PROJECT_NODE_MIGRATION_PANEL", "Migration Status" },
    { "PROJECT_NODE_PROPERTY", "Properties" },
    { "PROJECT_NODE_REFRESH", "Refresh" },
    { "PROJECT_NODE_SCANREPORT", "Database Scan Report" },
    { "PROJECT_NODE_SCAN_DB", "Scan Database..." },
    { "PROJECT_NODE_SCAN_SELECTED", "Scan Selected Objects..." },
    { "PROJECT_NODE_VALIDATION_PANEL", "Validation Status" },
    { "RESUME", "Resume" },
    { "TABLE_NODE_EDIT", "Edit Data" },
    { "TABLE_NODE_PROPERTY", "Properties" },
    { "TABLE_NODE_SCANREPORT", "Scan Report" },
    { "TABLE_NODE_VIEW", "View Data" },
    { "TOOLTIPS_SCAN_OBJECT", "Scan the selected object" },
    { "USER_NODE_SCANREPORT", "Scan Report" },
    { "VM_PROJECT_NODE_CONVERT", "Validate Conversion" },
  };

  @Override
  protected Object[][] getContents()
  {
    // The table is returned as it is, without a copy.
    return m_contents;
  }
}
