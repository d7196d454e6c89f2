/*
 * Pairs each status with its repository code and a bundle key whose translated text toString
 * returns; prior and parseInt work on the codes.
 */
package oracle.duma.gui.common.status;

import java.util.ResourceBundle;

/**
 * The scan status of a database, schema, table or column, with the codes that the repository
 * stores in dum$tables.migration_status. A higher code outranks a lower one, so the max of the
 * codes of a group gives the status of the group; IN_PROGRESS is never stored and outranks all.
 */
public enum ScanStatus
{
	NOT_SCANNED(0, "SCAN_STATUS_NOT_SCANNED"),
	SCANNED(1, "SCAN_STATUS_SCANNED"),
	PARTIALLY_SCANNED(2, "SCAN_STATUS_PARTIALLY_SCANNED"),
	EXCEPTION_FOUND(3, "SCAN_STATUS_ISSUES_FOUND"),
	RESULTS_INVALIDATED(4, "SCAN_STATUS_RESULTS_INVALIDATED"),
	FAILED(5, "SCAN_STATUS_FAILED"),
	IN_PROGRESS(6, "SCAN_STATUS_IN_PROGRESS"),
	// any status, as a filter choice; no code of the repository
	ALL(-1, "SCAN_STATUS_ALL");

	private final int m_value;
	private final String m_key;

	private ScanStatus(int value, String key)
	{
		m_value = value;
		m_key = key;
	}

	/**
	 * @return the code stored in the repository
	 */
	public int getValue()
	{
		return m_value;
	}

	/**
	 * @return true when this status takes the place of the other one, which may be null
	 */
	public boolean prior(ScanStatus other)
	{
		// The comparison is strict, so an equal status never takes the other's place; for example
		// EXCEPTION_FOUND (3) replaces SCANNED (1), and ALL (-1) replaces only null.
		return other == null || m_value > other.m_value;
	}

	/**
	 * @throws IllegalArgumentException for a code that is no scan status
	 */
	public static ScanStatus parseInt(int value)
	{
		// ALL is excluded, so -1 throws, while IN_PROGRESS (6) does parse even though the
		// repository never stores it.
		for (ScanStatus s : values())
			if (s.m_value == value && s != ALL)
				return s;
		throw new IllegalArgumentException("Unknown scan status " + value);
	}

	@Override
	public String toString()
	{
		// The bundle is looked up on each call, with the default locale.
		return ResourceBundle.getBundle("oracle.duma.gui.scan.ScanTranslations").getString(m_key);
	}
}
