/*
 * Work that returns a result of type V and may throw any exception, with a hook to stop it.
 */
package oracle.duma.util;

/**
 * A piece of work that a progress monitor runs off the event dispatch thread. cancel is called
 * when the user aborts the monitor, before the worker thread is interrupted.
 */
public interface IBackgroundTask<V>
{
  V doWork() throws Exception;

  void cancel();
}
