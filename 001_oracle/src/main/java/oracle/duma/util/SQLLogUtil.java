/*
 * Singleton wrapper around the "oracle.duma.sql" logger, so SQL logging can be levelled apart from
 * other logging.
 */
package oracle.duma.util;

import java.util.logging.Level;

/**
 * Logs the statements run against the database, with their timings, at a level of its own that
 * follows the log file level.
 */
public class SQLLogUtil
{
	private static final SQLLogUtil s_instance = new SQLLogUtil();
	/**
	 * Looked up once; because there is only one instance, every call shares this logger.
	 */
	private final DMULogger m_logger = DMULogger.getLogger("oracle.duma.sql");

	private SQLLogUtil()
	{
	}

	public static SQLLogUtil getInstance()
	{
		return s_instance;
	}

	public void setLevel(Level level)
	{
		m_logger.setLevel(level);
	}

	public void logMessage(Level level, String code, Object... args)
	{
		m_logger.logMessage(level, code, args);
	}
}
