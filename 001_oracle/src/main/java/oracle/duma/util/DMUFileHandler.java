/*
 * A logging handler that writes formatted records into files it creates in one directory. publish
 * opens a file on the first accepted record, and again whenever the current file's byte count has
 * reached the size limit. Each record is flushed at once so that count stays current. Changing the
 * directory or closing only closes the current file, and the next record opens a fresh one.
 * getLogFiles lists the files by name, and checkLogFileNumber uses that list to warn once when
 * there are too many.
 */
package oracle.duma.util;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.ErrorManager;
import java.util.logging.LogRecord;
import java.util.logging.StreamHandler;

import javax.swing.JOptionPane;

/**
 * Writes the log records of a session into files of one log directory. A file is opened on the
 * first record; once it passes the single file size a new file is started. The user is warned
 * when the directory holds more log files than the warning number.
 */
public class DMUFileHandler extends StreamHandler
{
	/** Size of one log file in megabytes, as in the log preferences. */
	private static final int SINGLE_FILE_SIZE = 100;
	/** Number of log files above which the user is warned, as in the log preferences. */
	private static final int WARNING_FILE_NUMBER = 300;
	private static final String FILE_PREFIX = "dmu_";
	private static final String FILE_SUFFIX = ".log";

	private File m_directory;
	private File m_currentFile;
	private CountingStream m_stream;
	/**
	 * Off until setFileNumWarning(true) is called. checkLogFileNumber clears it after warning, so
	 * each enabling yields at most one warning.
	 */
	private boolean m_fileNumWarning = false;

	public DMUFileHandler(String directory)
	{
		m_directory = new File(directory);
		setFormatter(new DMULogFormatter());
	}

	public synchronized String getDirectory()
	{
		return m_directory.getPath();
	}

	/**
	 * Closes the current file; the next record opens a file in the new directory.
	 */
	public synchronized void setDirectory(String directory)
	{
		closeFile();
		m_directory = new File(directory);
	}

	public synchronized void setFileNumWarning(boolean warning)
	{
		m_fileNumWarning = warning;
	}

	/**
	 * Warns the user once when the directory holds more log files than the warning number.
	 */
	public void checkLogFileNumber()
	{
		int count;
		String path;
		// The count and path are read under the lock, while the log call and the dialog come after
		// it. Other threads can therefore keep logging while the dialog is open.
		synchronized (this)
		{
			count = getLogFiles().size();
			if (!m_fileNumWarning || count <= WARNING_FILE_NUMBER)
				return;
			m_fileNumWarning = false;
			path = m_directory.getPath();
		}
		String text = String.format(ResourceBundle.getBundle("oracle.duma.gui.common.Translations")
				.getString("TOO_MANY_LOG_FILES"), count, path);
		DMULogger.getLogger(DMUFileHandler.class.getName()).logMessage(java.util.logging.Level.WARNING, "DMU-09999", text);
		// In a headless environment only the log record is written, since JOptionPane cannot show
		// a dialog there.
		if (!GraphicsEnvironment.isHeadless())
			JOptionPane.showMessageDialog(null, text, null, JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * @return the log files of the directory, oldest first
	 */
	public synchronized List<File> getLogFiles()
	{
		File[] files = m_directory.listFiles(new FilenameFilter()
		{
			public boolean accept(File dir, String name)
			{
				return name.startsWith(FILE_PREFIX) && name.endsWith(FILE_SUFFIX);
			}
		});
		// listFiles returns null when the directory does not exist or cannot be read, which gives
		// an empty list here.
		if (files == null)
			return new ArrayList<File>();
		// Names embed a zero-padded timestamp, so sorting the paths orders the files by creation
		// time. A name with a _1 suffix sorts after its base name, since '.' comes before '_'.
		Arrays.sort(files);
		return new ArrayList<File>(Arrays.asList(files));
	}

	@Override
	public synchronized void publish(LogRecord record)
	{
		// StreamHandler.isLoggable refuses every record while no file is open, so the level and the
		// filter are checked here before the file is opened
		if (record == null || record.getLevel().intValue() < getLevel().intValue()
				|| getLevel() == java.util.logging.Level.OFF
				|| (getFilter() != null && !getFilter().isLoggable(record)))
			return;
		try
		{
			// The limit is 100 * 1024 * 1024 = 104857600 bytes. It is checked before writing, so a
			// file ends with the first record that reaches the limit and can exceed it by that
			// record.
			if (m_stream == null || m_stream.count >= SINGLE_FILE_SIZE * 1024L * 1024L)
				openFile();
		}
		catch (IOException e)
		{
			reportError(null, e, ErrorManager.OPEN_FAILURE);
			return;
		}
		super.publish(record);
		// StreamHandler writes through a buffering writer, so without this flush the counter would
		// lag and rollover would come late.
		flush();
	}

	@Override
	public synchronized void close()
	{
		closeFile();
	}

	private void openFile() throws IOException
	{
		closeFile();
		if (!m_directory.isDirectory() && !m_directory.mkdirs())
			throw new IOException(m_directory.getPath());
		String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(new Date());
		File file = new File(m_directory, FILE_PREFIX + stamp + FILE_SUFFIX);
		// Files opened within the same millisecond get _1, _2 and so on appended to keep names
		// unique.
		for (int i = 1; file.exists(); i++)
			file = new File(m_directory, FILE_PREFIX + stamp + "_" + i + FILE_SUFFIX);
		m_stream = new CountingStream(new FileOutputStream(file));
		m_currentFile = file;
		setOutputStream(m_stream);
	}

	private void closeFile()
	{
		if (m_stream != null)
		{
			// StreamHandler.close flushes, writes the formatter's tail and closes the stream.
			// Clearing m_stream then makes the next publish open a new file.
			super.close();
			m_stream = null;
		}
	}

	/** Counts the bytes written, so the handler knows when to start a new file. */
	private static class CountingStream extends OutputStream
	{
		private final OutputStream m_out;
		/**
		 * Read directly by publish to decide when to start a new file.
		 */
		private long count;

		CountingStream(OutputStream out)
		{
			m_out = out;
		}

		@Override
		public void write(int b) throws IOException
		{
			m_out.write(b);
			count++;
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException
		{
			m_out.write(b, off, len);
			count += len;
		}

		@Override
		public void flush() throws IOException
		{
			m_out.flush();
		}

		@Override
		public void close() throws IOException
		{
			m_out.close();
		}
	}
}
