/*
 * Immutable holder of the storage choices for a column that is to become a CLOB. Its only output
 * is the storage clause from toString, which ScheduleColumnModification stores as the column's
 * clob_storage_clause.
 */
package oracle.duma.data.common;

/**
 * The LOB storage of a column that is scheduled to become a CLOB: the LOB kind, tablespace,
 * in-row storage, extents, chunk, version percentage, caching and logging. toString gives the
 * storage clause.
 */
public class CLOBProperties {
	public enum StoreAsMode { BASICFILE, SECUREFILE }

	public enum CacheMode { CACHE, NOCACHE, CACHE_READS }

	public enum LoggingMode { LOGGING, NOLOGGING, FILESYSTEM_LIKE_LOGGING }

	private final StoreAsMode m_storeAs;
	private final String m_tablespace;
	private final boolean m_storageInRow;
	private final int m_initExtent;
	private final int m_nextExtent;
	private final int m_pctIncrease;
	private final int m_chunkSize;
	private final int m_pctVersion;
	private final CacheMode m_cache;
	private final LoggingMode m_logging;

	public CLOBProperties(StoreAsMode storeAs, String tablespace, boolean storageInRow, int initExtent,
	                      int nextExtent, int pctIncrease, int chunkSize, int pctVersion, CacheMode cache,
	                      LoggingMode logging) {
		m_storeAs = storeAs;
		m_tablespace = tablespace;
		m_storageInRow = storageInRow;
		m_initExtent = initExtent;
		m_nextExtent = nextExtent;
		m_pctIncrease = pctIncrease;
		m_chunkSize = chunkSize;
		m_pctVersion = pctVersion;
		m_cache = cache;
		m_logging = logging;
	}

	/** The storage clause, e.g. STORE AS BASICFILE (TABLESPACE "USERS" CHUNK 8192 ... ). */
	@Override
	public String toString() {
		// The tablespace is put in double quotes, so it must be given in its exact dictionary
		// case. A true storageInRow adds nothing, and false adds DISABLE STORAGE IN ROW.
		// CACHE_READS is printed as CACHE READS, while the logging mode is printed as its enum
		// name unchanged. A null cache mode throws NullPointerException.
		return "STORE AS " + m_storeAs + " (TABLESPACE \"" + m_tablespace + "\" "
			+ (m_storageInRow ? "" : "DISABLE STORAGE IN ROW ") + "CHUNK " + m_chunkSize + " PCTVERSION "
			+ m_pctVersion + " " + m_cache.name().replace('_', ' ') + " " + m_logging + " STORAGE ( INITIAL " + m_initExtent + " NEXT "
			+ m_nextExtent + " PCTINCREASE " + m_pctIncrease + "))";
	}
}
