/*
 * Supplies the English texts of the scan log messages as a list resource bundle, mapping each
 * message code to a format pattern. The patterns hold %s and %d placeholders in
 * java.util.Formatter syntax. Whoever formats a message must therefore pass its arguments in the
 * order they appear, with an integral value for each %d. Codes in the 20000 range cover scan
 * progress, suspension, abort, export and memory reports; codes in the 25000 range cover per-table
 * scanning, summarizing and loading the scan report cache.
 */
package oracle.duma.gui.scan;

import java.util.ListResourceBundle;

/**
 * Read by key through the ResourceBundle API. getString on one of these codes returns the raw
 * pattern, not a formatted message.
 */
public class ScanLogMessages extends ListResourceBundle {
  /**
   * Each row is a key/value pair. ListResourceBundle rejects a null key or value with
   * NullPointerException, and a repeated key would collide with the earlier one, so each code must
   * appear only once. Some texts end in a newline, which closes that log entry with a line break;
   * a few end in a trailing space.
   */
  static final Object[][] m_contents =
  {
    {"DMU-20000", "Database charset is %s, assumed charset is %s, target charset is %s."},
    {"DMU-20001", "%d threads are started to scan the tables. "},
    {"DMU-20002", "The full database scan finished. The total size is %s. The scan elapsed %s. \n"},
    {"DMU-20003", "The rescan finished. All scanned tables' total size is %s. The scan elapsed %s. \n"},
    {"DMU-20004", "The scan finished. All scanned tables' total size is %s. The scan elapsed %s. \n"},
    {"DMU-20009", "Calculating the threshold elapsed %s."},
    {"DMU-20010", "Splitting chunks for %d tables elapsed %s."},
    {"DMU-20011", "Initializing the scan report cache starts."},
    {"DMU-20012", "Initializing the scan report cache elapsed %s."},
    {"DMU-20020", "The customized number of scan processes is %d, buffer size is %d bytes."},
    {"DMU-20021", "Thread %d finished scanning, elapsed  %s."},
    {"DMU-20022", "Thread %d scanning failed , elapsed %s."},
    {"DMU-20023", "The database scan is suspended."},
    {"DMU-20024", "The database scan is resumed."},
    {"DMU-20025", "The full database scan is suspended."},
    {"DMU-20026", "The full database scan is resumed."},
    {"DMU-20027", "The database scan is aborted."},
    {"DMU-20028", "The full database scan is aborted."},
    {"DMU-20029", "The conversion methods for the following tables have been changed since they can no longer be used: %s"},
    {"DMU-20030", "Scan report exporting failed with out of memory error."},
    {"DMU-20031", "Errors were found when exporting problem data report on %s."},
    {"DMU-20032", "Errors were found when exporting problem data report on %s, ROWID is %s."},
    {"DMU-20033", "Failed to export problem data report with out of memory error."},
    {"DMU-20034", "The current maximum JVM memory is %s."},
    {"DMU-20035", "The filter of current scan report export is %s."},
    {"DMU-20036", "%s columns have been exported."},    
    {"DMU-20037", "Generating the problem data report finished. The export elapsed %s. \n"},
    { "DMU-25006", "Scanned table %s (object id %s, session %s, buffer %s, character set %s, rowids %s to %s, flag %s), elapsed %s." },
    { "DMU-25013", "Loaded the scan results of table %s, elapsed %s." },
    { "DMU-25014", "Summarizing the scan results." },
    { "DMU-25015", "Summarized the scan results, elapsed %s." },
    { "DMU-25018", "Summarized the table results, elapsed %s." },
    { "DMU-25019", "Summarized the column results, elapsed %s." },
    { "DMU-25020", "Summarized the nested table results, elapsed %s." },
    { "DMU-25021", "Summarized the exceptions, elapsed %s." },
    { "DMU-25022", "Loaded the schemas into the scan report cache, elapsed %s." },
    { "DMU-25023", "Loaded the tables into the scan report cache, elapsed %s." },
    { "DMU-25024", "Loaded the aggregate tables into the scan report cache, elapsed %s." },
    { "DMU-25025", "Loaded the aggregate materialized views into the scan report cache, elapsed %s." },
    { "DMU-25026", "Loaded the database into the scan report cache, elapsed %s." },
    { "DMU-25027", "Loaded the data dictionary into the scan report cache, elapsed %s." },
    { "DMU-25028", "Loaded the application schemas into the scan report cache, elapsed %s." },
    { "DMU-25029", "Updating the scan status of the source table." },
    { "DMU-25030", "Updated the scan status of the source table, elapsed %s." },
  };

// CHECKSTYLE:OFF
  /**
   * Fetches the translatable items.
   * 
   * @return the list of components.
   * @see ListResourceBundle#getContents
   */
  protected Object[][] getContents() {
    // Returns the shared array itself, not a copy; ListResourceBundle reads it to build its key
    // lookup table.
    return m_contents;
  }
  // CHECKSTYLE:ON
}
