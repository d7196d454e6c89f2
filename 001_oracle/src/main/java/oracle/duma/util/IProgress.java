package oracle.duma.util;

/**
 * A progress indicator that runs work while it is shown and can be aborted.
 */
public interface IProgress
{
	/**
	 * Stops the progress and hides it.
	 *
	 * @return true when the progress was aborted
	 */
	boolean abort();

	/**
	 * Runs the given work while the progress is shown and returns when it is done.
	 */
	void invokeAndWait(Runnable aRunnable);
}
