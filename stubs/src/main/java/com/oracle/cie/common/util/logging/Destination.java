// Stand-in for the configuration tools' log destination: a log file and its level.
package com.oracle.cie.common.util.logging;

import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.SimpleFormatter;

public class Destination
{
  private final Handler handler;

  private Destination(Handler handler)
  {
    this.handler = handler;
  }

  public static Destination createFileDestination(String file)
  {
    try
    {
      FileHandler handler = new FileHandler(file, true);
      handler.setFormatter(new SimpleFormatter());
      return new Destination(handler);
    }
    catch (IOException e)
    {
      throw new IllegalStateException("Cannot log to " + file, e);
    }
  }

  public void setLevel(String level)
  {
    handler.setLevel(Level.parse(level));
  }

  Handler getHandler()
  {
    return handler;
  }
}
