/*
 * Turns a millisecond count into clock-style text, either from a long or from a boxed value that
 * may be null.
 */
package oracle.duma.data.util;

/**
 * Formats elapsed times for logs and screens.
 */
public class Timer {
  /**
   * An elapsed time in milliseconds as hours, minutes, seconds and milliseconds,
   * "HH:MM:SS.mmm"; a negative time keeps its sign.
   */
  public static String formatTime(long millis) {
    String sign = millis < 0 ? "-" : "";
    long t = Math.abs(millis);
    // Hours are not reduced modulo 24 and may run past two digits; 3723456 gives "01:02:03.456"
    // and -1500 gives "-00:00:01.500".
    return String.format("%s%02d:%02d:%02d.%03d", sign, t / 3600000, t / 60000 % 60, t / 1000 % 60,
                         t % 1000);
  }

  /** formatTime of a boxed time; null gives an empty text. */
  public static String getFormatTime(Long millis) {
    return millis == null ? "" : formatTime(millis.longValue());
  }
}
