/*
 * Holds a byte range of one cell, its old and new bytes, and optionally the value-tree element it
 * targets. Start and end can be moved after creation; the byte arrays cannot be replaced. Equality
 * and hashing use only the range and the new bytes.
 */
package oracle.duma.gui.cleansing;

import java.util.Arrays;

import oracle.duma.data.cleansing.Element;

/**
 * One edit of a cell: the bytes from start to end of the cell's value, as they were and as they
 * are to be written. The cell's change manager keeps these sorted by start and submits them.
 */
public class DataChange
{
  private final TableCellData m_cellData;
  private long m_start;
  private long m_end;
  private final byte[] m_oldData;
  private final byte[] m_newData;
  private Element m_element;

  public DataChange(TableCellData cellData, long start, long end, byte[] oldData, byte[] newData)
  {
    m_cellData = cellData;
    m_start = start;
    m_end = end;
    m_oldData = oldData;
    m_newData = newData;
  }

  public TableCellData getCellData()
  {
    return m_cellData;
  }

  public long getStart()
  {
    return m_start;
  }

  public void setStart(long start)
  {
    m_start = start;
  }

  public long getEnd()
  {
    return m_end;
  }

  public void setEnd(long end)
  {
    m_end = end;
  }

  public byte[] getOldData()
  {
    return m_oldData;
  }

  public byte[] getNewData()
  {
    return m_newData;
  }

  /** The value-tree element the change is written into (ANYDATA, ADT attributes). */
  public Element getElement()
  {
    return m_element;
  }

  public void setElement(Element element)
  {
    m_element = element;
  }

  @Override
  public boolean equals(Object obj)
  {
    // The cell, the old bytes and the element are not compared, so two changes writing the same
    // bytes over the same range are equal.
    if (!(obj instanceof DataChange))
      return false;
    DataChange other = (DataChange) obj;
    return m_start == other.m_start && m_end == other.m_end && Arrays.equals(m_newData, other.m_newData);
  }

  @Override
  public int hashCode()
  {
    // Start 2 and end 5 give (2 * 31 + 5) * 31 = 2077, plus the array hash; equal changes always
    // hash alike.
    return (int) (m_start * 31 + m_end) * 31 + Arrays.hashCode(m_newData);
  }

  @Override
  public String toString()
  {
    // Only the range is printed, for example "(2,5)".
    return "(" + m_start + "," + m_end + ")";
  }
}
