/*
 * A single static slot holds the runner: callers get null until an implementation is set, and each
 * set replaces the one before.
 */
package oracle.ide.webbrowser;

import java.net.URL;

/**
 * Opens pages in the user's web browser; the browser addin registers the implementation.
 */
public abstract class BrowserRunner
{
  /**
   * A plain static field with no synchronization, read and written only through the two accessors.
   */
  private static BrowserRunner _runner;

  public static BrowserRunner getBrowserRunner()
  {
    return _runner;
  }

  public static void setBrowserRunner(BrowserRunner runner)
  {
    _runner = runner;
  }

  /**
   * Opens the page.
   * @param url the page
   * @param browserCommandLine the browser to run, or null for the one of the options
   * @param title a title for messages about the run, or null
   */
  public abstract void runBrowserOnURL(URL url, String browserCommandLine, String title);
}
