/*
 * Maps each DMU-45xxx conversion log code to its message text through the ListResourceBundle
 * contract. ResourceBundle calls getContents and builds a key lookup from the returned pairs, then
 * resolves each code to its template. The templates use %s and %d placeholders in
 * java.util.Formatter syntax, so the arguments logged with a code must match them in number, order
 * and type.
 */
package oracle.duma.gui.conversion;

import java.util.ListResourceBundle;

/**
 * Conversion log message resource bundle.
 */

public class ConversionENLogMessages extends ListResourceBundle
{
  /**
   * Each row is a two-element pair of message code and template, with codes from DMU-45001 to
   * DMU-45039. Lookup goes by key, so row order has no meaning, and a duplicate code would leave
   * only one of its texts reachable. A %d slot needs an integral argument while %s takes any
   * object. For example, DMU-45010 expects two integers such as 3 and 5 for thread and connection,
   * then two further values for the step name and elapsed time.
   */
  static final Object[][] m_contents =
  {
    {"DMU-45001",
     "Finished converting \"%s\", elapsed time is %s."},
    {"DMU-45002",
     "Failed to convert \"%s\", elapsed time is %s."},
    {"DMU-45003",
     "Due to system resource limitations, the maximum allowed number of connections for conversion is %d."},
    {"DMU-45004",
     "Database charset is %s, assumed charset is %s, target charset is %s"},
    {"DMU-45005",
     "Updated all migration status to NOT_SCANNED, elapsed time is %s."},
    {"DMU-45006",
     "The number of application tables that will be processed in the conversion phase for scheduled cleansing and data conversion is %d."},
	{"DMU-45007",
	 "Generated %d table conversion plans."},
	{"DMU-45008",
	 "Waiting for 1 minute to retry the deadlocked object."},
	{"DMU-45009",
	 "Didn't update the conversion SQL statement cause the main connection is dead."},
	{"DMU-45010",
	 "Thread %d, connection %d finished converting post-conversion %s, and elapsed time is %s."},
	{"DMU-45011",
	 "Started the conversion monitor."},
	{"DMU-45012",
     "Suspended the conversion monitor."},
	{"DMU-45013",
	 "Finished the conversion monitor."},
	{"DMU-45014",
	 "Customized conversion process number is %d."},
    {"DMU-45015",
	 "SQL updating TIME_START is %s, elapsed time is %s; Conversion SQL is %s, elapsed time is %s; SQL updating TIME_END is %s, elapsed time is %s."},
	{"DMU-45016",
	 "Executed SQL is %s, elapsed time is %s."},
	{"DMU-45017",
	 "About to abort the conversion when disconnecting from the database."},
	{"DMU-45018",
	 "The database conversion is suspended."},
	{"DMU-45019",
	 "The database conversion is resumed."},
	{"DMU-45020",
	 "About to recover from database conversion."},
	{"DMU-45021",
	 "The database conversion is recovered."},
	{"DMU-45022",
	 "Skipped conversion of PL/SQL data dictionary tables."},
	{"DMU-45023",
	 "Skipped conversion of VIEW data dictionary tables."},
	{"DMU-45024",
	 "About to close the conversion panel."},
	{"DMU-45025",
	 "About to kill sessions when aborting the conversion."},
	{"DMU-45026",
	 "All sessions killed when aborting the conversion."},
	{"DMU-45027",
	 "Continue to execute the next SQL statement since the parameter stop-at-exception is set to false."},
	{"DMU-45028",
	 "About to close all connections after the conversion."},
	{"DMU-45029",
	 "About to retrieve the main connection after the conversion."},
	{"DMU-45030",
	 "About to suspend the conversion."},
	{"DMU-45031",
	 "About to resume the conversion."},
	{"DMU-45032",
	 "Received the event of conversion aborted."},
	{"DMU-45033",
	 "Retrieved the main connection after the conversion."},
	{"DMU-45034",
	 "About to kill sessions when interrupting the conversion."},
	{"DMU-45035",
	 "All sessions killed when interrupting the conversion."},
	{"DMU-45036",
	 "About to interrupt the conversion when disconnecting from the database."},
	{"DMU-45037",
	 "Loaded %d SQLs in step \"%s\" at a time."},
	{"DMU-45038",
	 "Created temporary file %s at %s."},
	{"DMU-45039",
	 "Disconnected from the database during conversion."}
  };

  /**
   * Returns the static table itself, so every instance of this bundle reads the same rows.
   */
  protected Object[][] getContents()
  {
    return m_contents;
  }
}
