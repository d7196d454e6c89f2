/*
 * Normalizes metrics group and sensor names, and decides from the oracle.dms.sensors system
 * property whether a log level is collected. getNounType cuts the last path element from the form
 * that standardizeGroupName produces.
 */
package oracle.adf.share.logging.internal;

import java.util.logging.Level;

/**
 * Names and switches of the performance sensors.
 */
public final class LoggingUtils {
  /**
   * The sensor level that the metrics service collects: none, low, normal (the default), high or
   * all.
   */
  public static final String DMS_SENSORS_PROPERTY = "oracle.dms.sensors";

  /**
   * The last part of the group path, which names the kind of metrics in it.
   */
  public static String getNounType(String groupName) {
    // E.g. "ADF/Model/" becomes "/ADF/Model", giving "Model"; an empty name becomes "/", giving
    // "".
    String g = standardizeGroupName(groupName).toString();
    return g.substring(g.lastIndexOf('/') + 1);
  }

  /**
   * A sensor name is one path element: slashes become underscores.
   */
  public static String standardizeSensorName(String name) {
    return name.trim().replace('/', '_');
  }

  /**
   * A group name as an absolute path without a trailing slash, e.g. "ADF/Model/" gives "/ADF/Model".
   */
  public static StringBuffer standardizeGroupName(String groupName) {
    StringBuffer sb = new StringBuffer(groupName.trim());
    if (sb.length() == 0 || sb.charAt(0) != '/') {
      sb.insert(0, '/');
    }
    while (sb.length() > 1 && sb.charAt(sb.length() - 1) == '/') {
      sb.setLength(sb.length() - 1);
    }
    return sb;
  }

  public static boolean isDMSLoggingEnabled(Level level) {
    // Read on every call and lower-cased, so "HIGH" matches; unknown values fall through to
    // Level.ALL.
    String sensors = System.getProperty(DMS_SENSORS_PROPERTY, "normal").toLowerCase();
    Level threshold = sensors.equals("none") ? Level.OFF
      : sensors.equals("low") ? Level.INFO
      : sensors.equals("normal") ? Level.CONFIG
      : sensors.equals("high") ? Level.FINE : Level.ALL;
    // The OFF test is needed because a Level.OFF argument would otherwise pass its own threshold.
    // With "normal", INFO (800) passes CONFIG (700) but FINE (500) does not.
    return threshold != Level.OFF && level.intValue() >= threshold.intValue();
  }
}
