/*
 * Holds a performance sensor's level and full name, and decides once, at construction, whether it
 * writes to the "oracle.adf.share.perf" logger and whether the metrics service collects it.
 * Subclasses define reset and call log with their measured values.
 */
package oracle.adf.share.logging.internal.perf;

import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.adf.share.logging.internal.LoggingUtils;

/**
 * Base of the performance sensors. A sensor writes to the performance log when that logger takes
 * its level, and feeds the metrics service when that collects its level.
 */
public abstract class ADFPerfSensor {
  protected static final Logger sLogger = Logger.getLogger("oracle.adf.share.perf");

  protected Level mLevel;
  protected String mFullName;
  protected boolean mEnablePerfLog;
  protected boolean mEnableDms;

  protected ADFPerfSensor() {
  }

  protected ADFPerfSensor(Level level, String fullName) {
    mLevel = level;
    mFullName = fullName;
    // Both flags are fixed here, so later changes to the logger level or the sensor property do
    // not reach an existing sensor.
    mEnablePerfLog = sLogger.isLoggable(level);
    mEnableDms = LoggingUtils.isDMSLoggingEnabled(level);
  }

  public boolean isActive() {
    return mEnablePerfLog || mEnableDms;
  }

  public abstract void reset();

  /**
   * Writes one performance record: sensor name, time, value and optional detail.
   */
  protected void log(long time, String value, String detail) {
    sLogger.log(mLevel, mFullName + " " + time + " " + value + (detail == null ? "" : " " + detail));
  }

  public String toString() {
    return mFullName;
  }
}
