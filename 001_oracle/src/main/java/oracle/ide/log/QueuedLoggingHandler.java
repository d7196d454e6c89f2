/*
 * A java.util.logging Handler that keeps records passing its level and filter in an unbounded
 * queue. Readers remove them with poll, which does not wait, or take, which blocks. It holds no
 * stream, so flush and close have nothing to do.
 */
package oracle.ide.log;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

/**
 * A logging handler that queues the records until the log window takes them.
 */
public class QueuedLoggingHandler extends Handler
{
  private final LinkedBlockingQueue<LogRecord> _queue = new LinkedBlockingQueue<LogRecord>();

  public QueuedLoggingHandler()
  {
    setFormatter(new SimpleFormatter());
  }

  public void publish(LogRecord record)
  {
    if (isLoggable(record))
      _queue.offer(record);
  }

  /** The next record, or null when none is queued. */
  public LogRecord poll()
  {
    return _queue.poll();
  }

  /** The next record, waiting for one. */
  public LogRecord take() throws InterruptedException
  {
    return _queue.take();
  }

  public void flush()
  {
  }

  public void close()
  {
  }
}
