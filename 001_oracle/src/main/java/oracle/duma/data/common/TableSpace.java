/*
 * Plain record of one tablespace, either filled in full through the long constructor or created
 * empty and named later. Sizes are only read back, and the used space is derived from them.
 */
package oracle.duma.data.common;

import java.math.BigDecimal;

/**
 * A tablespace of the database: its block size, its size and free space in KB, and how its
 * extents and segment space are managed.
 */
public class TableSpace {
	/**
	 * With the no-argument constructor, sizes stay 0 and both management types stay -1.
	 */
	private String m_name;
	private long m_blockSize;
	private long m_totalSize;
	private long m_freeSize;
	private boolean m_isAutoExtend;
	/** -1: unknown, 0: dictionary managed, 1: locally managed */
	private int m_extentMngType = -1;
	/** -1: unknown, 0: manual, 1: auto */
	private int m_segmentMngType = -1;
	private long m_maxExtents;
	private BigDecimal m_flags;

	/** A tablespace known by its name only. */
	public TableSpace() {
	}

	public TableSpace(String name, long blockSize, long totalSize, long freeSize, boolean isAutoExtend,
	                  int extentMngType, int segmentMngType, long maxExtents) {
		m_name = name;
		m_blockSize = blockSize;
		m_totalSize = totalSize;
		m_freeSize = freeSize;
		m_isAutoExtend = isAutoExtend;
		m_extentMngType = extentMngType;
		m_segmentMngType = segmentMngType;
		m_maxExtents = maxExtents;
	}

	public String getName() { return m_name; }

	public void setName(String name) { m_name = name; }

	/**
	 * Stored as a long but returned as an int by a cast.
	 */
	public int getBlockSize() { return (int) m_blockSize; }

	public long getTotalSize() { return m_totalSize; }

	/**
	 * getUsedSize subtracts this from the total: 1000 KB total and 250 free gives 750.
	 */
	public long getFreeSize() { return m_freeSize; }

	/** The KB in use: the total size less the free space. */
	public long getUsedSize() { return m_totalSize - m_freeSize; }

	public boolean isAutoExtend() { return m_isAutoExtend; }

	public int getExtentMngType() { return m_extentMngType; }

	/** The flags of the tablespace in the dictionary (sys.ts$.flags); may be null. */
	public void setFlags(BigDecimal flags) { m_flags = flags; }

	/**
	 * Returns only the name, which is null for a tablespace that was never named.
	 */
	@Override
	public String toString() { return m_name; }
}
