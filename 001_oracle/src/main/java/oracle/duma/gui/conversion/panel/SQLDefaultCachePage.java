/*
 * Holds the statement models of one page together with its row bounds. Setting the list makes each
 * model point back to this page, and one call spreads a listener over all the models held. Pages
 * sort by step, then by start row, so step 1 starting at row 101 comes before step 2 starting at
 * row 1.
 */
package oracle.duma.gui.conversion.panel;

import java.util.ArrayList;
import java.util.List;

import oracle.duma.gui.panel.SQLDetailModel;
import oracle.duma.gui.panel.SQLDetailModelListener;

/**
 * One page of the SQL statements of a conversion step, held in memory: the statements of the rows
 * from the start row to the end row (1-based, both included). Pages order by step, then start row.
 */
public class SQLDefaultCachePage implements Comparable<SQLDefaultCachePage>
{
  private final int m_stepValue;
  /**
   * An empty page runs from row 1 to row 0, so end - start + 1 gives zero rows; clear restores
   * this state.
   */
  private int m_startRow = 1;
  private int m_endRow = 0;
  private List<SQLDetailModel> m_sqls = new ArrayList<SQLDetailModel>();

  public SQLDefaultCachePage(int stepValue)
  {
    m_stepValue = stepValue;
  }

  public int getStepValue()
  {
    return m_stepValue;
  }

  public int getStartRowNumber()
  {
    return m_startRow;
  }

  public void setStartRowNumber(int startRow)
  {
    m_startRow = startRow;
  }

  public int getEndRowNumber()
  {
    return m_endRow;
  }

  public void setEndRowNumber(int endRow)
  {
    m_endRow = endRow;
  }

  /**
   * Makes the page cover its statements from row 1, as the first page of a step does.
   */
  public void initPageNumber()
  {
    m_startRow = 1;
    // For example, 50 statements give rows 1 to 50.
    m_endRow = m_sqls.size();
  }

  public PageNumberWrapper getPageNumberWrapper()
  {
    return new PageNumberWrapper(m_stepValue, m_startRow, m_endRow);
  }

  public List<SQLDetailModel> getSQLDetailModelList()
  {
    return m_sqls;
  }

  /**
   * Each statement of the page becomes the page's; a null list empties the page.
   */
  public void setSQLDetailModelList(List<SQLDetailModel> sqls)
  {
    // The given list is held, not copied, so clear also empties the caller's list.
    m_sqls = sqls == null ? new ArrayList<SQLDetailModel>() : sqls;
    for (SQLDetailModel sql : m_sqls)
      sql.setContainerPage(this);
  }

  /**
   * The listener hears of the changes of each statement now on the page.
   */
  public void addSQLDetailModelListener(SQLDetailModelListener listener)
  {
    for (SQLDetailModel sql : m_sqls)
    {
      // Removing first means a repeated call leaves one registration per statement, not two;
      // statements added to the page later do not get the listener.
      sql.removeModelChangeListener(listener);
      sql.addModelChangeListener(listener);
    }
  }

  public void clear()
  {
    m_sqls.clear();
    m_startRow = 1;
    m_endRow = 0;
  }

  @Override
  public int compareTo(SQLDefaultCachePage o)
  {
    return m_stepValue != o.m_stepValue ? Integer.compare(m_stepValue, o.m_stepValue) : Integer.compare(m_startRow, o.m_startRow);
  }
}
