/*
 * Supplies a ListResourceBundle of DMU-30xxx log message patterns for cleansing editor failures,
 * bulk cleansing progress and aborts, and migration profile import results. The patterns use %s
 * and %d placeholders.
 */
package oracle.duma.gui.cleansing;

import java.util.ListResourceBundle;

public class CleansingLogMessages extends ListResourceBundle
{
  /**
   * Key/value rows read by ListResourceBundle. The last row ends with a trailing comma, which Java
   * array initializers allow.
   */
  static final Object[][] m_contents =
  {
    //  cleansing log messages start from DMU-30000
    { "DMU-30000", "" },
    { "DMU-30001", "Failed to load data into the cleansing editor. The exception error message is\n%s" },
    { "DMU-30002", "Failed to apply changes. The exception error message is\n%s" },
    { "DMU-30003", "Failed to update cleansing status. The exception error message is\n%s" },
    { "DMU-30004", "Failed to load data. The error code is %d, the error message is\n%s" },
    //   Bulk cleansing messages
    { "DMU-30035", "Failed to apply cleansing action to %s, SQL statements: %s Error: %s" },
    { "DMU-30036", "About to start %s bulk cleansing." },
    { "DMU-30037", "%s bulk cleansing finished, elapsed  %s, %s of %s columns/attributes were modified."},
    { "DMU-30038", "Table ids loading is finished, elapsed  %s." },
    { "DMU-30039", "%s has been aborted." },
    { "DMU-30040", "Initializing session is finished: sid=%s , serial#=%s." },
    //   Migrate profile import messages
    { "DMU-30060", "Migration profile import operation has been aborted." },
    { "DMU-30061", "Migration profile import operation finished, elapsed  %s, %s of %s settings were imported."},
    { "DMU-30085", "Failed to import column-level migration settings, column name: %s, object id is: %s, internal column number is: %s, SQL statements: %s, error: %s" },
  };

  /* (non-Javadoc)
   * @see java.util.ListResourceBundle#getContents()
   */
  @Override
  protected Object[][] getContents()
  {
    // Called once by ListResourceBundle to build its cached lookup map; the shared array is
    // returned without copying.
    return m_contents;
  }

}
