/*
 * Each constant carries a bundle key, and toString returns its translated text from the conversion
 * bundle.
 */
package oracle.duma.gui.common.status;

import java.math.BigDecimal;
import java.util.ResourceBundle;

/**
 * The state of one generated conversion statement. The repository keeps it in
 * dum$sqltext.sqlcode: null while the statement has no result, 0 once it finished and the error
 * code (at least 1) when it failed.
 */
public enum SQLStatus
{
	NOT_STARTED("SQL_NOT_STARTED"),
	RUNNING("SQL_RUNNING"),
	FINISHED("SQL_FINISHED"),
	FINISHED_WITHOUT_INFO("SQL_FINISHED_WITHOUT_INFO"),
	FINISHED_WITH_ERROR("SQL_FAILED");

	private final String m_key;

	private SQLStatus(String key)
	{
		m_key = key;
	}

	/**
	 * @return RUNNING for no code, FINISHED for 0 and FINISHED_WITH_ERROR for an error code
	 */
	public static SQLStatus parseSQLCode(BigDecimal code)
	{
		// parseSQLCode never yields NOT_STARTED or FINISHED_WITHOUT_INFO, and any nonzero code,
		// even a negative one, counts as an error; for example 0 gives FINISHED and 5 gives
		// FINISHED_WITH_ERROR.
		if (code == null)
			return RUNNING;
		return code.signum() == 0 ? FINISHED : FINISHED_WITH_ERROR;
	}

	public static String getSQLStatusDesc(SQLStatus status)
	{
		// A null status shows as an empty string.
		return status == null ? "" : status.toString();
	}

	@Override
	public String toString()
	{
		return ResourceBundle.getBundle("oracle.duma.gui.conversion.ConversionTranslations").getString(m_key);
	}
}
