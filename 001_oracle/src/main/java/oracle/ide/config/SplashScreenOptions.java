/*
 * Stores the splash step count as a string IDE property for the next start.
 */
package oracle.ide.config;

import oracle.ide.Ide;

/**
 * Remembers how many steps the splash screen showed, so the next start can show its progress.
 */
public final class SplashScreenOptions
{
  public static void setSplashScreenCounter(int steps)
  {
    Ide.setProperty("SplashScreen.counter", Integer.toString(steps));
  }
}
