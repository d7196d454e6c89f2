package oracle.dbtools.common.util;

import java.io.IOException;

/**
 * Includes methods to allow cross platform validation of filesystem path syntax, typically used for
 * checking a file path provided by user input against rules that hold on different file system platforms.
 */
public abstract class FilePathSyntax {

	/**
	 * Unlimited is not an option
	 */
	private static int MAX_PATH_LENGTH = 1024;
	/**
	 * Characters that are not allowed anywhere in a path (apart from a leading drive designator).
	 */
	private static char[] ILLEGAL_CHARACTERS = {'<', '>', ':','"','|','?','*','#', ';', '%'};
	/**
	 * Range of control characters that are not allowed.
	 */
	private static char CONTROL_CHAR_MAX = 31;
	/**
	 * The range is 0 to 31 inclusive, so tab and newline are rejected, but 127 is not.
	 */
	private static char CONTROL_CHAR_MIN = 0;
	/**
	 * These names are reserved in windows
	 */
	private static String[] RESERVED_NAMES = { "CON", "PRN", "AUX", "CLOCK$", "NUL", "COM0", "COM1", "COM2", "COM3", "COM4", "COM5", "COM6", "COM7",
			"COM8", "COM9", "LPT0", "LPT1", "LPT2", "LPT3", "LPT4", "LPT5", "LPT6", "LPT7", "LPT8", "LPT9" };

	private FilePathSyntax() {
	}

	public static void check(CharSequence name) throws IOException {
		SyntaxError error = validate(name);
		if (isError(error))
			throw new FilePathSyntaxException(name, error);
	}

	public static boolean isValid(CharSequence name, boolean nullOK) {
		// With nullOK, both null and empty pass. Without it, null gives NULL and empty gives
		// EMPTY.
		if (nullOK && (name == null || name.length() == 0))
			return true;
		SyntaxError error = validate(name);
		return !isError(error);
	}

	public static SyntaxError validate(CharSequence name) {
		if (name == null)
			return SyntaxError.NULL;
		// The limit is checked on the raw character count, before any normalization.
		if (name.length() > MAX_PATH_LENGTH)
			return SyntaxError.TOO_LONG;
		// Backslashes are normalized so the later checks only look for '/'. For example, "a\\\\b"
		// yields DOUBLE_SLASH.
		String path = name.toString().replace('\\', '/');
		if (path.trim().isEmpty())
			return SyntaxError.EMPTY;

		char[] chars = path.toCharArray();
		int length = chars.length;

		// A whitespace-only path already returned EMPTY, so indexing chars[0] is within bounds
		// here.
		if (Character.isWhitespace(chars[0]))
			return SyntaxError.LEADING_WHITESPACE;
		if (Character.isWhitespace(chars[length - 1]))
			return SyntaxError.TRAILING_WHITESPACE;

		// The Windows file system also prevents this pattern
		if ('.' == chars[length - 1])
			return SyntaxError.TRAILING_PERIOD;

		// A drive designator is permitted only at the very beginning
		// of the path (e.g. <code>C:/dir/to/path</code>)
		int startChar = 0;
		if (length > 3 && chars[1] == ':' && chars[2] == '/') {
			char drive = Character.toLowerCase(chars[0]);
			if (drive < 'a' || drive > 'z')
				return SyntaxError.ILLEGAL_CHARACTER;
			startChar = 2;
		}
		// A URL-style designator also exists: "/C:/dir/to/path"
		if (length > 4 && chars[0] == '/' && chars[2] == ':' && chars[3] == '/') {
			char drive = Character.toLowerCase(chars[1]);
			if (drive < 'a' || drive > 'z')
				return SyntaxError.ILLEGAL_CHARACTER;
			// For "/C:/", starting at 3 exempts the slash, the letter and the colon.
			startChar = 3;
		}

		for (int x = startChar; x < length; x++) {
			char c = chars[x];
			if (c >= CONTROL_CHAR_MIN && c <= CONTROL_CHAR_MAX)
				return SyntaxError.ILLEGAL_CHARACTER;

			for (char illegal : ILLEGAL_CHARACTERS) {
				if (illegal == c)
					return SyntaxError.ILLEGAL_CHARACTER;
			}

			if (c == '/' && x < length - 1 && ('/' == chars[x + 1]))
				return SyntaxError.DOUBLE_SLASH;
			if (c == '.' && x < length - 1 && ('.' == chars[x + 1]))
				return SyntaxError.DOUBLE_PERIOD;
		}

		// look for reserved names (either with or without the suffix)
		String fileName = path;

		// For "c:/dir/nul.txt" the suffix is cut to give "c:/dir/nul", and then "NUL" matches.
		int period = path.lastIndexOf('.');
		if (period != -1) {
			fileName = path.substring(0, period);
		}
		int slash = fileName.lastIndexOf('/');
		// For "a/CON/", the trailing slash is dropped, so "CON" is still found.
		if (slash == fileName.length() - 1) {
			// trailing slash. skip that but keep looking before it
			fileName = fileName.substring(0, slash);
			slash = fileName.lastIndexOf('/');
		}
		if (slash != -1) {
			fileName = fileName.substring(slash + 1);
		}
		// remember: illegal on windows, and case-insensitive
		fileName = fileName.toUpperCase();

		for (String reserved : RESERVED_NAMES) {
			if (fileName.equals(reserved)) {
				return SyntaxError.RESERVED_NAME;
			}
		}

		return SyntaxError.NONE;
	}

	/**
	 * Determines whether the rules identified an error
	 * 
	 * @param error
	 * @return
	 */
	private static boolean isError(SyntaxError error) {
		return SyntaxError.NONE != error;
	}

	public static enum SyntaxError {
		DOUBLE_PERIOD, DOUBLE_SLASH, EMPTY, ILLEGAL_CHARACTER, LEADING_WHITESPACE, NONE, NULL, RESERVED_NAME, TOO_LONG, TRAILING_PERIOD, TRAILING_WHITESPACE;
	};

}
