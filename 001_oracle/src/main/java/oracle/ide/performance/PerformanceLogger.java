/*
 * Keeps a map from key to start time. startTiming records System.nanoTime; stopTiming removes that
 * time and logs the elapsed milliseconds; log writes a time measured elsewhere. Both timing
 * methods share the map under the instance's lock.
 */
package oracle.ide.performance;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Times the IDE's steps and writes the times to the "oracle.ide.performance" log at FINE.
 */
public final class PerformanceLogger
{
  /**
   * INSTANCE is created before LOG is assigned during class initialization, so the constructor
   * must not use LOG.
   */
  private static final PerformanceLogger INSTANCE = new PerformanceLogger();
  private static final Logger LOG = Logger.getLogger("oracle.ide.performance");

  private final Map<String, Long> _starts = new HashMap<String, Long>();

  private PerformanceLogger()
  {
  }

  public static PerformanceLogger get()
  {
    return INSTANCE;
  }

  public synchronized void startTiming(String key)
  {
    _starts.put(key, System.nanoTime());
  }

  public synchronized void stopTiming(String key, String message)
  {
    // Because the start is removed, a second stop, or a stop without a start, logs nothing, and
    // starting the same key twice keeps only the later time. Integer division truncates, so
    // 2,999,999 ns logs as 2 ms.
    Long start = _starts.remove(key);
    if (start != null)
      LOG.log(Level.FINE, "{0}: {1} ms", new Object[] { message, (System.nanoTime() - start) / 1000000 });
  }

  /** One timed call: what was called, by whom, and how long it took. */
  public void log(String category, String name, long nanos)
  {
    LOG.log(Level.FINE, "{0} {1}: {2} ms", new Object[] { category, name, nanos / 1000000 });
  }
}
