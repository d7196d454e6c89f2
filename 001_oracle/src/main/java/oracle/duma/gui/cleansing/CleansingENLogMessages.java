/*
 * Supplies the English text for the cleansing log messages with keys from DMU-35000 up. They cover
 * cleansing editor loading and filtering, bulk cleansing actions and migration profile import and
 * export. The values are format patterns with %s, %d and %b placeholders in the
 * java.util.Formatter style. As a ListResourceBundle, it hands its key/value table to the base
 * class through getContents.
 */
package oracle.duma.gui.cleansing;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle can instantiate this class by its fully qualified name through the
 * implicit public no-argument constructor.
 */
public class CleansingENLogMessages extends ListResourceBundle
{
  /**
   * Each row is a {key, value} pair. ListResourceBundle loads the rows into a map, so if a key
   * appeared twice, the later row would win. The value for the first key is an empty string.
   */
  static final Object[][] m_contents =
  {
    //  cleansing english log messages start from DMU-35000
    { "DMU-35000", "" },
    { "DMU-35011", "Added %d rows to the cleansing editor" },
    { "DMU-35012", "Filtering data in the table cleansing editor. Destination character set is %s. Using scan log to filter is %b. Filter type is %s. Showing cleansing action impact is %b" },
    { "DMU-35013", "Loading data. Table is %s. Object ID is %s. Filter with scan log is %b. Filter Type is %s. Start row is %d. End row is %d." },
    { "DMU-35014", "The SQL to query table data is %s" },
    { "DMU-35015", "Querying table data finished. Return %d row(s)." },
    { "DMU-35016", "Loading external table data. Table is %s  Object ID is %s. Filter with scan log is %b. Filter Type is %s. Start row is %d. End row is %d." },
    { "DMU-35017", "Loading data for a dynamic filter. Table is %s . Object ID is %s. Filter with scan log is %b. Filter Type is %s." },
    { "DMU-35018", "Loading %d row(s) into the cleansing editor by a filtered data provider." },
    { "DMU-35019", "Loading data for a dynamic filter. Table is %s . Object ID is %s. Filter with scan log is %b. Filter Type is %s. Start row is %d. End row is %d" },
    { "DMU-35020", "Failed to get CLOB properties from table DUM$COLUMNS, table is %s, object ID is %d, column ID is %d." },
    { "DMU-35021", "Failed to update CLOB in Anydata. %s" },
    //   Bulk cleansing messages
    { "DMU-35052", "Altered column %s to character length semantics in bulk cleansing,  object id is: %s, internal column number is: %s. SQL statements: %s" },
    { "DMU-35053", "Altered attribute %s to character length semantics in bulk cleansing, object id is: %s, internal column number is: %s. SQL statements: %s" },
    { "DMU-35054", "Suspended %s bulk cleansing." },
    { "DMU-35055", "Resumed %s bulk cleansing." },
    { "DMU-35056", "Scheduled the migration of %d PeopleSoft special columns to character length semantics, time elapsed %s." },
    { "DMU-35057", "Scheduled the migration of %d PeopleSoft ordinary columns to character length semantics, time elapsed %s." },
    { "DMU-35058", "Queried all the PeopleSoft schema columns, time elapsed %s." },
    { "DMU-35059", "Generated all the column properties, time elapsed %s." },
    { "DMU-35061", "Set \"Allow Conversion of Data with Issues\" to %s on column %s in bulk cleansing." },
    { "DMU-35062", "Performing pattern-based replacement on column %s in bulk cleansing." },
    { "DMU-35063", "Completed pattern-based replacement on column %s in bulk cleansing, elapsed time: %s, SQL: %s" },
    { "DMU-35064", "Keep the previously scheduled action and leave the column %s out from this operation in bulk cleansing." },
    { "DMU-35065", "Scheduled character length semantics migration on column %s in bulk cleansing." },
    { "DMU-35066", "Scheduled character length semantics migration on attribute %s in bulk cleansing." },
    //   Migrate profile import and export messages from 35080
    { "DMU-35080", "Imported database-level migration settings, parameter name : %s, parameter value: %s, SQL statements: %s" },
    { "DMU-35081", "Failed to import database-level migration settings, parameter: %s, value: %s, SQL statements: %s, error: %s" },
    { "DMU-35082", "Imported table-level migration settings, table name: %s, object id is: %s, SQL statements: %s" },
    { "DMU-35083", "Failed to import table-level migration settings, table name: %s, object id is: %s, SQL statements: %s, error: %s" },
    { "DMU-35084", "Imported column-level migration settings, column name: %s, object id is: %s, internal column number is: %s, SQL statements: %s" },
    { "DMU-35085", "Failed to import column-level migration settings, column name: %s, object id is: %s, internal column number is: %s, SQL statements: %s, error: %s" },
    { "DMU-35086", "Imported attribute-level migration settings, attribute name: %s, toid is: %s, SQL statements: %s" },
    { "DMU-35087", "Failed to import attribute-level migration settings, attribute name: %s, toid is: %s, SQL statements: %s, error: %s" },
    { "DMU-35088", "Exporting migration profile elapsed %s." }
  };

  /**
   * ListResourceBundle calls this lazily on the first lookup and caches the pairs in its own map,
   * so later edits to this array are not seen.
   */
  @Override
  protected Object[][] getContents()
  {
    // Returns the shared static array itself, not a copy.
    return m_contents;
  }
}
