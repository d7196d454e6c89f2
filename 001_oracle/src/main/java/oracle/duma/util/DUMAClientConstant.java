/*
 * Fixed values shared across the client, plus the conversion of a repository version number into
 * its one-decimal name; nothing here holds state beyond the static constants.
 */
package oracle.duma.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Constants of the client: the repository version it works with, the page size of cached SQL
 * statements and the thresholds that choose a table's conversion method.
 */
public class DUMAClientConstant
{
	/** The repository version this client installs and accepts. */
	public static final double REPOSITORY_VERSION = 7.0;

	/** Number of SQL statements kept in memory per page; the rest stay in the repository. */
	public static final int SQL_PAGE_NUMBER = 1000;

	/** Tables below this used size in bytes are updated in place rather than copied. */
	public static final long SMALL_TABLE_THRESHOLD = 10L * 1024 * 1024;

	/** From this share of convertible data on, every row of an updated table is updated. */
	public static final double UPDATE_ALL_THRESHOLD = 0.5;

	/** From this share of convertible data on, a large table is copied with CREATE TABLE AS SELECT. */
	public static final double LT_UPDATE_CONVERTIBLE_THRESHOLD = 0.2;

	/**
	 * The number of columns of the repository tables for each repository version, as the
	 * repository scripts of that version create them.
	 */
	public static final Map<Double, Integer> ALL_COLUMNS_COUNT = new HashMap<Double, Integer>();

	/**
	 * @return the name of the current version, as shown in reports
	 */
	public static String getDMUVersionName()
	{
		// Formats REPOSITORY_VERSION the same way as any other version, so 7.0 gives "7.0".
		return getDMUVersionName(REPOSITORY_VERSION);
	}

	/**
	 * @return the name of a repository version, as used in the names of the upgrade scripts: 6.5
	 *         gives "6.5", 6.0 gives "6.0"
	 */
	public static String getDMUVersionName(double version)
	{
		// Locale.ROOT keeps the decimal point a dot whatever the default locale is; under a locale
		// that writes decimal commas, "%.1f" would give "7,0" and the names would no longer match
		// the script names. %.1f always prints exactly one decimal, so 6 gives "6.0".
		return String.format(java.util.Locale.ROOT, "%.1f", version);
	}
}
