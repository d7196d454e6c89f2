/*
 * Writes timestamped messages and stack traces to standard error when their level is at or below
 * the threshold.
 */
package oracle.scheduler.agent;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Logging of the scheduler agent. A message has a level of the job logging levels (32 basic, 64
 * runs, 128 errors with their stack traces, 256 full); it is written to the standard error when
 * its level is at most the agent's level (-Dscheduler.agent.log_level, 32 when not set).
 */
final class Utilities {
   /**
    * Read once when the class is initialized, so setting the property later has no effect.
    */
   private static final long s_level = Long.getLong("scheduler.agent.log_level", JobRequest.jobLogOff).longValue();

   static void log(String message, int level) {
      // A new SimpleDateFormat is made on each call, so no formatter is shared between threads.
      if (level <= s_level)
         System.err.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + message);
   }

   static void printStackTrace(Throwable t, int level) {
      if (level <= s_level)
         t.printStackTrace();
   }
}
