/*
 * Turns each log record into one text line. The line holds the time to the millisecond, the level
 * name, the thread id in brackets, the logger name if any and the message. The stack trace follows
 * when a throwable is attached.
 */
package oracle.duma.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * One line per record in the log files: time, level, thread, logger name and the message, then
 * the stack trace of an attached exception.
 */
public class DMULogFormatter extends Formatter
{
	public static final String s_lineSeperator = System.getProperty("line.separator");

	/**
	 * SimpleDateFormat is not thread-safe, which is why format is synchronized.
	 */
	private final SimpleDateFormat m_dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

	@Override
	public synchronized String format(LogRecord record)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(m_dateFormat.format(new Date(record.getMillis()))).append(' ');
		sb.append(record.getLevel().getName()).append(' ');
		sb.append('[').append(record.getThreadID()).append("] ");
		if (record.getLoggerName() != null && record.getLoggerName().length() > 0)
			sb.append(record.getLoggerName()).append(": ");
		// formatMessage from java.util.logging.Formatter localizes the text and fills in {0}-style
		// record parameters when there are any.
		sb.append(formatMessage(record)).append(s_lineSeperator);
		if (record.getThrown() != null)
		{
			StringWriter sw = new StringWriter();
			record.getThrown().printStackTrace(new PrintWriter(sw));
			sb.append(sw).append(s_lineSeperator);
		}
		return sb.toString();
	}
}
