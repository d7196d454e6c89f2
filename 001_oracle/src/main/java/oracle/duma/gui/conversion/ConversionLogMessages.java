/*
 * Maps each DMU-400xx conversion log code to its message text as a ListResourceBundle, and
 * ResourceBundle turns the pairs from getContents into a key-to-text lookup. The texts report
 * thread start-up, SQL generation and storage, file and stream errors, waits on blocking sessions,
 * abort and interrupt points, and the start of each post-conversion phase. Their placeholders
 * follow java.util.Formatter syntax, so the arguments supplied with a code must match the %s and
 * %d slots in number, order and type.
 */
package oracle.duma.gui.conversion;

import java.util.ListResourceBundle;

/**
 * Conversion log message resource bundle.
 */

public class ConversionLogMessages extends ListResourceBundle
{
  /**
   * Keys are not in numeric order; for example, DMU-40043 sits between DMU-40033 and DMU-40034.
   * This does no harm because lookup is by key, but a repeated code would leave only one text
   * reachable, and a null key or value makes the bundle lookup fail. DMU-40001/40002 and
   * DMU-40037/40038 are singular and plural wordings of one message, so the right code depends on
   * the thread count, for example 1 thread versus 4 threads. DMU-40004 takes four strings followed
   * by two integers for SID and serial#.
   */
  static final Object[][] m_contents =
  {
	{"DMU-40001",
     "%d thread has been started to convert application tables..."},
    {"DMU-40002",
     "%d threads have been started to convert application tables..."},
	{"DMU-40003",
     "Due to system resource limitations, the number of conversion processes has been reset to %d."},
	{"DMU-40004",
	 "Active session, user is %s; machine is %s;  program is %s; module is %s; SID is %d; serial# is %d."},
	{"DMU-40005",
	 "%s elapsed %s."},
	{"DMU-40006",
	 "Generated SQL statements for %s, elapsed time is %s."},
	{"DMU-40007",
	 "Stored SQL statements for %s, elapsed time is %s."},
	{"DMU-40008",
	 "Failed to generate COMMENTS for tables with CTAS conversion methods."},
	{"DMU-40009",
     "Converting invalid columns elapsed %s."},
	{"DMU-40010",
     "Database conversion elapsed %s."},
	{"DMU-40011",
     "Encountered an error while creating a SQL file: %s"},
	{"DMU-40012",
     "Encountered an error while writing the content in the file: %s"},
	{"DMU-40013",
     "Encountered an error while closing the file writer: %s"},
	{"DMU-40014",
     "Encountered an error while loading SQL from a BLOB: %s"},
	{"DMU-40015",
     "Encountered an error while closing the binary stream: %s"},
	{"DMU-40016",
     "Encountered an error while executing statement: %s"},
	{"DMU-40017",
     "Waiting for %d blocking sessions to shut down before altering the database character set..."},
	{"DMU-40018",
     "All blocking sessions for altering the database character set have been shut down, elapsed time is %s."},
	{"DMU-40019",
	 "About to abort the conversion."},
	{"DMU-40020",
	 "About to interrupt the conversion at %s, since the main connection is not available."},
	{"DMU-40021",
	 "About to interrupt the conversion at %s, since all connections are dead."},
	{"DMU-40022",
	 "Failed to generate SQL statements, the conversion is not started."},
	{"DMU-40023",
	 "The database conversion is aborted."},
	{"DMU-40024",
	 "The conversion is internally interrupted at %s."},
	{"DMU-40025",
	 "The database conversion is internally interrupted."},
	{"DMU-40026",
	 "About to abort the conversion at %s."},
	{"DMU-40027",
	 "The conversion is not started, since the main connection is not available."},
	{"DMU-40028",
	 "About to interrupt the conversion at %s."},
	{"DMU-40029",
	 "About to start the database conversion."},
	{"DMU-40030",
	 "Starting to restore character semantics attributes in post-conversion. Number of threads used: %d"},
	{"DMU-40031",
	 "Starting to rebuild indexes in post-conversion. Number of threads used: %d"},
	{"DMU-40032",
	 "Starting to recreate foreign keys in post-conversion. Number of threads used: %d"},
	{"DMU-40033",
	 "Starting to rebuild objects in post-conversion. Number of threads used: %d"},
    {"DMU-40043",
     "Starting to rebuild triggers in post-conversion. Number of threads used: %d"},
	{"DMU-40034",
	 "Starting to do final processing in post-conversion. Number of threads used: %d"},
	{"DMU-40036",
	 "Starting to flush shared pool in post-conversion. Number of threads used: %d"},
	{"DMU-40037",
     "%d thread has been started to convert system tables..."},
    {"DMU-40038","%d threads have been started to convert system tables..."},
	{"DMU-40039",
     "Encountered an error while loading SQL statements: %s"},
	{"DMU-40040",
	 "Starting to convert tables having ADT and nested table columns with character length semantics in post-conversion. Number of threads used: %d"},
	{"DMU-40041",
     "About to generate SQL statements for %s."},
	{"DMU-40042",
	 "Encountered an error while closing the input stream reader: %s"}
  };

  /**
   * Returns the static table itself rather than building a new array on each call.
   */
  protected Object[][] getContents()
  {
    return m_contents;
  }
}
