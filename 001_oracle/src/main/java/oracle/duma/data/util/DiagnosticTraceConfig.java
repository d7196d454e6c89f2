/*
 * Loads diagnostic switches from a properties file once per instance and answers them through
 * typed getters. getInstance reads the default file on first use. refreshInstanceByConnection
 * replaces the shared instance with one read from the connection's file, so the settings follow
 * the connection refreshed last. An instance never reads its file again.
 */
package oracle.duma.data.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Diagnostic settings of the migration tool, read from the properties file
 * {@code <ide.user.dir>/diagnostic/<connection name>.properties} (or {@code default.properties} there
 * before a connection is opened). Keys: {@code test}, {@code force_conversion},
 * {@code stop_at_exception}, {@code stop_at_sql_generation_error}, {@code skip_alter_character_set},
 * {@code enable_conversion_for_dictionary} (true/false, default false), {@code scan_threshold} (the
 * table split threshold a scan uses instead of the project's; 0 or none: the project's) and
 * {@code trace.<scenario>.<index>} (the level of the server trace event set for a table's work,
 * e.g. {@code trace.SCOTT.EMP=4}; {@code trace.<scenario>} covers every index of the scenario;
 * 0 or none: no trace). A missing file gives every setting off.
 */
public class DiagnosticTraceConfig {
  /**
   * Replaced only through the synchronized static methods; the instance getters read only the
   * properties loaded at construction.
   */
  private static DiagnosticTraceConfig s_instance;
  private static boolean s_isCalledFromNode;

  private final Properties m_props = new Properties();

  private DiagnosticTraceConfig(File file) {
    // A missing path or a directory leaves the properties empty, so every setting reads as off.
    if (file.isFile()) {
      try (InputStream in = new FileInputStream(file)) {
        m_props.load(in);
      } catch (IOException e) {
        // A read error discards whatever was loaded so far, so the file's settings are used whole
        // or not at all.
        m_props.clear();
      }
    }
  }

  private static File configFile(String name) {
    // Without ide.user.dir the diagnostic folder is looked for in the user's home directory.
    String dir = System.getProperty("ide.user.dir", System.getProperty("user.home"));
    return new File(new File(dir, "diagnostic"), name + ".properties");
  }

  public static synchronized DiagnosticTraceConfig getInstance() {
    if (s_instance == null)
      s_instance = new DiagnosticTraceConfig(configFile("default"));
    return s_instance;
  }

  /** Reads the settings of the named connection again; they hold from now on. */
  public static synchronized void refreshInstanceByConnection(String connectionName) {
    // Always replaces the instance, even when the file is missing, so a later connection without a
    // file turns off settings made for an earlier one.
    s_instance = new DiagnosticTraceConfig(configFile(connectionName));
  }

  /** Records that the settings are being read for a connection opened from its tree node. */
  public static void setIsCalledFromNode(boolean isCalledFromNode) {
    s_isCalledFromNode = isCalledFromNode;
  }

  /** In test mode the jobs run without asking through dialogs. */
  public static boolean isTest() {
    // Reads through getInstance, so it follows the most recent refresh.
    return getInstance().flag("test");
  }

  public boolean isForceConversion() { return flag("force_conversion"); }

  public boolean isStopAtException() { return flag("stop_at_exception"); }

  public boolean isStopAtSQLGenerError() { return flag("stop_at_sql_generation_error"); }

  public boolean isSkipAlterCharacterSet() { return flag("skip_alter_character_set"); }

  public boolean getEnableConForDD() { return flag("enable_conversion_for_dictionary"); }

  /** The table split threshold a scan uses instead of the project's; 0 when none is set. */
  public long getScanThreshold() {
    try {
      // Surrounding spaces are trimmed; text that is not a whole number, such as "1e6", gives 0.
      return Long.parseLong(m_props.getProperty("scan_threshold", "0").trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  /** The trace event level for a scenario (a schema) and index (a table); 0 when none is set. */
  public int getTraceLevel(String scenario, String index) {
    // The scenario-and-index key wins over the scenario-wide one: with trace.SCOTT=2 and
    // trace.SCOTT.EMP=4, EMP gives 4 and DEPT gives 2.
    String v = m_props.getProperty("trace." + scenario + "." + index,
                                   m_props.getProperty("trace." + scenario));
    try {
      // A level that is not a number counts as no trace.
      return v == null ? 0 : Integer.parseInt(v.trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  private boolean flag(String key) {
    // Boolean.parseBoolean ignores case, so TRUE and True also switch a flag on; any other text
    // leaves it off.
    return Boolean.parseBoolean(m_props.getProperty(key, "false").trim());
  }
}
