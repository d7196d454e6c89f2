package oracle.duma.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;

import oracle.sql.BLOB;

public class StringUtil {
	private static DMULogger s_logger = DMULogger
			.getLogger(StringUtil.class.getName());

	public static final String INDEX_STRING = "INDEX";
	public static final String TOKEN_INDEX_MARK = "X$Q";
	public static final String HTML_FORMAT = "<html>%s</html>";

	/**
	 * Compare the string values separated by delimiter. Each separated value
	 * is parsed and compared as an integer; the shorter value is padded with
	 * zeros.
	 * 
	 * @param a
	 * @param b
	 * @param delimiter
	 * @return
	 */
	public static int compare(String a, String b, String delimiter) {
		if (a == null && b == null) {
			return 0;
		}
		if (a == null) {
			return -1;
		}
		if (b == null) {
			return 1;
		}
		if (a == b || a.equals(b)) {
			return 0;
		}

		// The delimiter is a regular expression, so "." must be passed as "\\." to split on dots.
		// Trailing empty parts are dropped, so "1.2." splits like "1.2".
		String[] ag = a.split(delimiter);
		String[] bg = b.split(delimiter);
		int gap = ag.length - bg.length;
		// The shorter array gets "0" parts, so "1.2" and "1.2.0" compare equal and "1.2" is less
		// than "1.2.1".
		if (gap < 0) {
			ag = appendZeroToTrail(ag, gap * -1);
		}
		if (gap > 0) {
			bg = appendZeroToTrail(bg, gap);
		}

		for (int i = 0; i < ag.length; i++) {
			// Each part must parse as an int, or NumberFormatException is thrown.
			if (Integer.parseInt(ag[i]) > Integer.parseInt(bg[i])) {
				return 1;
			}
			if (Integer.parseInt(ag[i]) < Integer.parseInt(bg[i])) {
				return -1;
			}
		}
		return 0;
	}

	/**
	 * Append zeros to string array trail count
	 * 
	 * @param g
	 * @param count
	 * @return
	 */
	public static String[] appendZeroToTrail(String[] g, int count) {
		// A null array or a count of zero or less comes back unchanged.
		if (g == null || count <= 0) {
			return g;
		}
		ArrayList<String> list = new ArrayList<String>();
		for (String s : g) {
			list.add(s);
		}
		for (int i = 0; i < count; i++) {
			list.add("0");
		}

		return list.toArray(new String[list.size()]);
	}

	/**
	 * Read BLOB string.
	 * 
	 * @param blob
	 *            - The input BLOB.
	 * @return The BLOB data decoded as UTF-8.
	 * @throws SQLException
	 * @throws IOException
	 */
	public static String readBlobToString(BLOB blob) throws SQLException,
			IOException {
		InputStream is = null;
		InputStreamReader isr = null;
		StringBuilder sb = new StringBuilder();
		try {
			is = blob.getBinaryStream();
			isr = new InputStreamReader(is, "UTF-8");
			char[] buff = new char[4096];
			int rcnt;
			// Reads until end of stream, which returns -1, so the whole BLOB is decoded.
			while ((rcnt = isr.read(buff)) > 0)
				sb.append(buff, 0, rcnt);
		} catch (IOException e) {
			// The failure is logged and then rethrown. A SQLException from getBinaryStream
			// propagates without logging.
			s_logger.logMessage(Level.SEVERE, "DMU-40014", e);
			throw e;
		} finally {
			if (isr != null)
				try {
					isr.close();
				} catch (IOException e) {
					s_logger.logMessage(Level.WARNING, "DMU-40042", e);
				}
			if (is != null)
				try {
					is.close();
				} catch (IOException e) {
					s_logger.logMessage(Level.WARNING, "DMU-40015", e);
				}
		}
		return sb.toString();
	}

	/**
	 * Get index full name from create index statement.
	 * 
	 * @param sql
	 * @return
	 */
	public static String getIndexFullNameFromSQL(String sql) {
		// Words are split on single spaces only. The result is the word after the first "INDEX" in
		// any case: "CREATE UNIQUE INDEX S.IX ON T(C)" gives "S.IX". It is "" when "INDEX" is
		// missing or is the last word.
		String[] words = sql.split(" ");
		String indexFullName = "";
		for (int i = 0; i < words.length - 1; i++) {
			if (words[i].equalsIgnoreCase(INDEX_STRING)) {
				indexFullName = words[i + 1];
				break;
			}
		}
		return indexFullName;
	}

	/**
	 * The oracle db maybe create token index for the table, this function will
	 * filter the token index. A token index name has the mark "X$Q" starting
	 * at its second character, after the schema name is stripped.
	 * 
	 * @param index
	 *            name contains schema name
	 * @return true means it is token index
	 */
	public static boolean filterTokenIndex(String indexName) {
		if (indexName == null) {
			return false;
		} else {
			// With no "." the whole name is checked. The mark must begin at offset 1: "S.AX$QB"
			// matches, "S.X$QB" does not.
			if (indexName.substring(indexName.lastIndexOf(".") + 1)
					.startsWith(TOKEN_INDEX_MARK, 1)) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Wrap a string in HTML tags.
	 * 
	 * @param string
	 * @return
	 */
	public static String htmlFormat(String string) {
		return String.format(HTML_FORMAT, string);
	}

	/**
	 * Format a string with the given arguments and wrap it in HTML tags.
	 * 
	 * @param string
	 * @return
	 */
	public static String htmlFormat(String string, Object... args) {
		return htmlFormat(String.format(string, args));
	}

	/**
	 * Convert a string to HTML string, replacing line breaks with "<br>" so
	 * that it displays on multiple lines.
	 * 
	 * @param string
	 * @return
	 */
	public static String makeHTMLMultiLines(String string) {
		return htmlFormat(string.replace("\n", "<br>"));
	}

	/**
	 * Escape a string by replacing single quotation that would cause SQL syntax
	 * error.
	 * 
	 * @param string
	 *            text
	 * @return escaped string
	 */
	public static String EscapeSingleQuotation(String string) {
		// Doubles each quote, the SQL literal form: "it's" becomes "it''s".
		return string.replace("'", "''");
	}
}
