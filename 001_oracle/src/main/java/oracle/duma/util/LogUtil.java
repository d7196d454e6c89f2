/*
 * Singleton facade over DMULogger. It hands out named loggers and finds the session's log file
 * path and log files through one shared logger and that logger's file handler.
 */
package oracle.duma.util;

import java.io.File;
import java.util.List;
import java.util.logging.Level;

/**
 * Entry point to the loggers and the log files of the session.
 */
public class LogUtil
{
	private static final LogUtil s_instance = new LogUtil();

	private LogUtil()
	{
	}

	public static LogUtil getInstance()
	{
		return s_instance;
	}

	public DMULogger getLogger(String name)
	{
		return DMULogger.getLogger(name);
	}

	public String getLogFilePath()
	{
		return DMULogger.getLogger("").getLogFilePath();
	}

	/**
	 * @return the log files in the log directory
	 */
	public List<File> getLogFiles()
	{
		return DMULogger.getLogger("").getFileHandler().getLogFiles();
	}

	/**
	 * @return the size in bytes of all the log files
	 */
	public long getLogFileSize()
	{
		// Sums File.length over every listed file. A file that has disappeared adds 0, and an
		// empty list gives 0.
		long size = 0;
		for (File f : getLogFiles())
			size += f.length();
		return size;
	}

	public static void logException(DMULogger logger, Throwable e)
	{
		// Without an explicit level, the exception is logged as SEVERE.
		logException(logger, Level.SEVERE, e);
	}

	public static void logException(DMULogger logger, Level level, Throwable e)
	{
		logger.logException(level, e);
	}
}
