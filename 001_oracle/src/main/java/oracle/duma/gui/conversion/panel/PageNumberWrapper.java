/*
 * Serves as the key of a page. Equality and hash use only the step and the two row bounds, so the
 * set of table ids can change without changing the key.
 */
package oracle.duma.gui.conversion.panel;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

/**
 * The row range (1-based, both ends included) of one page of the SQL statements of a conversion
 * step, with the ids of the tables whose statements lie in it. Two wrappers of the same step and
 * range are equal.
 */
public class PageNumberWrapper
{
  private final int m_stepValue;
  private final int m_startRow;
  private final int m_endRow;
  /**
   * Filled by callers through the live set that getTableIdSet returns; it takes no part in
   * equality.
   */
  private final Set<BigDecimal> m_tableIds = new HashSet<BigDecimal>();

  public PageNumberWrapper(int stepValue, int startRow, int endRow)
  {
    m_stepValue = stepValue;
    m_startRow = startRow;
    m_endRow = endRow;
  }

  public int getStartRowNumber()
  {
    return m_startRow;
  }

  public int getEndRowNumber()
  {
    return m_endRow;
  }

  /**
   * @return the ids of the tables on this page, to which callers add
   */
  public Set<BigDecimal> getTableIdSet()
  {
    return m_tableIds;
  }

  public boolean tableExists(BigDecimal tableId)
  {
    return m_tableIds.contains(tableId);
  }

  @Override
  public boolean equals(Object o)
  {
    if (!(o instanceof PageNumberWrapper))
      return false;
    PageNumberWrapper w = (PageNumberWrapper) o;
    return w.m_stepValue == m_stepValue && w.m_startRow == m_startRow && w.m_endRow == m_endRow;
  }

  @Override
  public int hashCode()
  {
    // Consistent with equals; for example step 2 with rows 1 to 100 hashes to (2*31+1)*31+100 =
    // 2053.
    return (m_stepValue * 31 + m_startRow) * 31 + m_endRow;
  }
}
