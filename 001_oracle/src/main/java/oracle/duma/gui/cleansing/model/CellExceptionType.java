/*
 * Holds a cell's exception code as a bit set. The is methods test single bits, and the add methods
 * set them with OR, so kinds pile up.
 */
package oracle.duma.gui.cleansing.model;

/**
 * The conversion issue of one cell, with the type codes of the scan's exception log:
 * 1 convertible, 2 exceeding the column limit, 4 exceeding the data type limit, 8 invalid binary;
 * further kinds found on one cell are added to its code. 16 marks a convertible cell of the
 * dictionary's source text whose conversion raises no issue.
 */
public class CellExceptionType
{
	private static final int CONVERTIBLE = 1;
	private static final int EXCEEDING_COLUMN_LIMIT = 2;
	private static final int EXCEEDING_DATA_TYPE_LIMIT = 4;
	private static final int INVALID_BINARY = 8;
	private static final int CONVERTIBLE_WITHOUT_ISSUE_SYS_SOURCE = 16;

	/**
	 * For example, 6 means both limits exceeded, and 9 means convertible with invalid binary.
	 */
	private int m_type;

	public CellExceptionType(int type)
	{
		m_type = type;
	}

	public int intValue()
	{
		return m_type;
	}

	public void setIntValue(int type)
	{
		// Replaces every bit at once, unlike the add methods.
		m_type = type;
	}

	public boolean isConvertible()
	{
		return (m_type & CONVERTIBLE) != 0;
	}

	public boolean isExceedingColumnLimit()
	{
		return (m_type & EXCEEDING_COLUMN_LIMIT) != 0;
	}

	public boolean isExceedingDataTypeLimit()
	{
		return (m_type & EXCEEDING_DATA_TYPE_LIMIT) != 0;
	}

	public boolean isInvalidBinary()
	{
		return (m_type & INVALID_BINARY) != 0;
	}

	public boolean isConvertibleWithoutIssueSYSSource()
	{
		return (m_type & CONVERTIBLE_WITHOUT_ISSUE_SYS_SOURCE) != 0;
	}

	public void addExceedingColumnLimit()
	{
		// OR keeps the bits already set, and adding a kind twice changes nothing.
		m_type |= EXCEEDING_COLUMN_LIMIT;
	}

	public void addExceedingDataTypeLimit()
	{
		m_type |= EXCEEDING_DATA_TYPE_LIMIT;
	}

	public void addInvalidBinaryException()
	{
		m_type |= INVALID_BINARY;
	}

	public void addConvertibleWithoutIssueSYSSource()
	{
		m_type |= CONVERTIBLE_WITHOUT_ISSUE_SYS_SOURCE;
	}
}
