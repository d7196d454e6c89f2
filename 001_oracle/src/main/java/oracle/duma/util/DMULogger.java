/*
 * Keeps one root logger and a cache of named child loggers, and every record reaches the root's
 * handlers. Those handlers include a DMUFileHandler created along with the root. Levels live in
 * static fields: the file and panel levels go to the handlers, and the root gets the more verbose
 * of the two, which children inherit through getLevel. A message logged by code becomes text by
 * looking the code up in the bundles in order and filling it with String.format. When that fails,
 * the bare arguments are used instead.
 */
package oracle.duma.util;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * The logger of the migration assistant. Messages are logged by code ("DMU-nnnnn"); the code's
 * text comes from the log message bundles and is filled with the arguments in the
 * java.util.Formatter style. All loggers hand their records to one root logger, which writes them
 * to the log files of the log directory and to the log panel, each with its own level.
 */
public class DMULogger extends Logger
{
	/** The bundles that hold the texts of the message codes. */
	private static final String[] MESSAGE_BUNDLES = {
			"oracle.duma.util.DMULogMessages",
			"oracle.duma.gui.scan.ScanLogMessages",
			"oracle.duma.gui.cleansing.CleansingLogMessages",
			"oracle.duma.gui.cleansing.CleansingENLogMessages",
			"oracle.duma.gui.conversion.ConversionLogMessages",
			"oracle.duma.gui.conversion.ConversionENLogMessages" };

	/**
	 * Each name maps to a single DMULogger, built on first request and parented to the root.
	 */
	private static final Map<String, DMULogger> s_loggers = new HashMap<String, DMULogger>();
	private static DMULogger s_root;
	private static DMUFileHandler s_fileHandler;
	private static Level s_fileLevel = Level.FINE;
	private static Level s_panelLevel = Level.CONFIG;

	protected DMULogger(String name)
	{
		super(name, null);
	}

	/**
	 * @param name the logger name; "" gives the root logger that owns the handlers
	 */
	public static synchronized DMULogger getLogger(String name)
	{
		// The root and its file handler are built on the first call, whatever name is asked for.
		if (s_root == null)
		{
			s_root = new DMULogger("");
			// Not using parent handlers keeps records away from the JDK root logger's console
			// handler.
			s_root.setUseParentHandlers(false);
			s_fileHandler = new DMUFileHandler(
					System.getProperty("ide.user.dir", System.getProperty("user.home")) + File.separator + "log");
			s_root.addHandler(s_fileHandler);
			s_root.applyLevels();
		}
		if (name == null || name.length() == 0)
			return s_root;
		DMULogger logger = s_loggers.get(name);
		if (logger == null)
		{
			logger = new DMULogger(name);
			logger.setParent(s_root);
			s_loggers.put(name, logger);
		}
		return logger;
	}

	/**
	 * @return true when files can be written into the directory
	 */
	public static boolean isWritable(String directory)
	{
		if (directory == null)
			return false;
		File dir = new File(directory);
		return dir.isDirectory() && dir.canWrite();
	}

	/**
	 * Creates the directory when it does not exist yet.
	 *
	 * @return true when the directory can hold the log files
	 */
	public boolean checkLogDir(String directory)
	{
		if (directory == null || directory.trim().length() == 0)
			return false;
		File dir = new File(directory);
		if (!dir.exists())
			dir.mkdirs();
		// Whether mkdirs succeeded is not checked; the writability test decides.
		return isWritable(directory);
	}

	public DMUFileHandler getFileHandler()
	{
		return s_fileHandler;
	}

	public String getLogFilePath()
	{
		return s_fileHandler.getDirectory();
	}

	public void setLogFilePath(String directory)
	{
		s_fileHandler.setDirectory(directory);
	}

	public void setLogFileLevel(Level level)
	{
		s_fileLevel = level;
		// These setters change shared static state, so calling them on any logger affects all
		// loggers.
		s_root.applyLevels();
	}

	public void setLogPanelLevel(Level level)
	{
		s_panelLevel = level;
		s_root.applyLevels();
	}

	/**
	 * The file handler takes the file level and every other handler of the root (the log panel)
	 * the panel level; the root passes on what the more verbose of the two accepts.
	 */
	private void applyLevels()
	{
		for (Handler h : getHandlers())
			h.setLevel(h == s_fileHandler ? s_fileLevel : s_panelLevel);
		// Lower level values are more verbose. With FINE (500) for files and CONFIG (700) for the
		// panel, the root takes FINE and the panel handler drops FINE records.
		setLevel(s_fileLevel.intValue() < s_panelLevel.intValue() ? s_fileLevel : s_panelLevel);
	}

	/**
	 * @return the level in force for this logger, inherited from the root when none is set
	 */
	@Override
	public Level getLevel()
	{
		Logger l = this;
		// Climbs the parents until one has a level of its own. The root sits at the top, so the
		// loop stops there.
		while (l != null && l.getParent() != null && levelOf(l) == null)
			l = l.getParent();
		Level level = levelOf(l);
		// INFO when no logger on the way has a level set.
		return level == null ? Level.INFO : level;
	}

	private static Level levelOf(Logger l)
	{
		// For a DMULogger this reads the level set on it, not the inherited one this class's
		// getLevel returns. That lets the loop tell whether a logger has no level of its own.
		return l instanceof DMULogger ? ((DMULogger) l).ownLevel() : l.getLevel();
	}

	private Level ownLevel()
	{
		return super.getLevel();
	}

	public void logMessage(Level level, String code, Object... args)
	{
		log(level, null, code, args, null);
	}

	public void logMessage(Level level, String code, LogMessageType type, Object... args)
	{
		log(level, type, code, args, null);
	}

	/**
	 * A message given as a code is logged with the code's text.
	 */
	@Override
	public void log(Level level, String msg, Object param)
	{
		// When msg is a known code, param becomes the single format argument. For example, a code
		// whose text is "%s rows", logged with param 5, produces the code followed by ": 5 rows".
		if (msg != null && getMessageText(msg) != null)
			logMessage(level, msg, param);
		else
			super.log(level, msg, param);
	}

	public void logException(Level level, Throwable e)
	{
		if (!isLoggable(level))
			return;
		// The message is the throwable's toString, and the attached throwable supplies the stack
		// trace in the formatter.
		LogRecord record = new LogRecord(level, String.valueOf(e));
		record.setThrown(e);
		record.setLoggerName(getName());
		log(record);
	}

	public void logError(Level level, Throwable e)
	{
		logException(level, e);
	}

	/**
	 * Logs a failed statement with the SQL as bound, the connection index and, when they are known,
	 * the error code and the database session.
	 */
	public void logSQLException(Exception e, String sql, int connIndex, Integer errorCode,
			BigDecimal sessionID, BigDecimal serialNumber)
	{
		if (!isLoggable(Level.SEVERE))
			return;
		// String.valueOf turns a null exception message into the text null.
		StringBuilder sb = new StringBuilder(String.valueOf(e.getMessage()));
		sb.append(DMULogFormatter.s_lineSeperator).append("SQL: ").append(sql);
		sb.append(DMULogFormatter.s_lineSeperator).append("Connection index: ").append(connIndex);
		if (errorCode != null)
			sb.append(", error code: ").append(errorCode);
		// The session id and serial number are joined by a comma.
		if (sessionID != null)
			sb.append(", session: ").append(sessionID).append(',').append(serialNumber);
		LogRecord record = new LogRecord(Level.SEVERE, sb.toString());
		record.setThrown(e);
		record.setLoggerName(getName());
		log(record);
	}

	private void log(Level level, LogMessageType type, String code, Object[] args, Throwable e)
	{
		if (!isLoggable(level))
			return;
		StringBuilder sb = new StringBuilder();
		// The line reads [type] code: text, with the type part only when a type is given.
		if (type != null)
			sb.append('[').append(type).append("] ");
		sb.append(code).append(": ").append(formatMessage(code, args));
		LogRecord record = new LogRecord(level, sb.toString());
		record.setLoggerName(getName());
		record.setThrown(e);
		log(record);
	}

	/**
	 * @return the code's text filled with the arguments; a code without text gives the arguments
	 */
	public static String formatMessage(String code, Object... args)
	{
		String text = getMessageText(code);
		if (text != null)
		{
			try
			{
				// String.format ignores surplus arguments but throws when one is missing.
				return String.format(text, args);
			}
			catch (IllegalFormatException ife)
			{
				// the text and the arguments disagree: keep both
			}
		}
		// In the fallback, text "%s of %s" with the single argument 5 gives "%s of %s 5". A code
		// with no text and arguments a and 3 gives "a 3".
		StringBuilder sb = new StringBuilder(text == null ? "" : text);
		if (args != null)
			for (Object arg : args)
				sb.append(sb.length() > 0 ? " " : "").append(arg);
		return sb.toString();
	}

	/**
	 * @return the text of the message code, or null when no bundle holds it
	 */
	public static String getMessageText(String code)
	{
		for (String name : MESSAGE_BUNDLES)
		{
			try
			{
				// The first bundle in the list that holds the code wins. A bundle that cannot be
				// found at all also throws MissingResourceException and is skipped.
				return ResourceBundle.getBundle(name).getString(code);
			}
			catch (MissingResourceException mre)
			{
				// not in this bundle
			}
		}
		return null;
	}
}
