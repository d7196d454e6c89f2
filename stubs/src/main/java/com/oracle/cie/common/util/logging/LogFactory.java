// Stand-in for the configuration tools' log factory: sends named loggers to log files.
package com.oracle.cie.common.util.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LogFactory
{
  private static final LogFactory factory = new LogFactory();

  public static LogFactory getFactory()
  {
    return factory;
  }

  public void addDestination(Logger logger, Destination destination)
  {
    logger.addHandler(destination.getHandler());
  }

  /** Logs the named loggers, at the level, to the file only. */
  public void setupLogging(String file, String level, String[] loggerNames)
  {
    Destination destination = Destination.createFileDestination(file);
    destination.setLevel(level);
    for (String name : loggerNames)
    {
      Logger logger = Logger.getLogger(name);
      logger.setUseParentHandlers(false);
      logger.setLevel(Level.parse(level));
      addDestination(logger, destination);
    }
  }
}
