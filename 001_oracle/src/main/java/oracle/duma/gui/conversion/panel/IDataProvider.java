package oracle.duma.gui.conversion.panel;

import java.io.IOException;
import java.sql.SQLException;

import oracle.duma.gui.cleansing.cache.Direction;

/**
 * Pages the SQL statements of a conversion step for the table that shows them: the table asks
 * for the page holding a row, or the page before or after the current one.
 */
public interface IDataProvider
{
  /**
   * @return the number of statements of the step shown
   */
  int getAllRowCount();

  /**
   * @return true when all statements of the step shown are in one page in memory
   */
  boolean isAllLoaded();

  /**
   * @return true when there is a page to load in that direction
   */
  boolean canLoad(Direction direction);

  /**
   * @return the page holding the row, which becomes the current page
   */
  SQLDefaultCachePage getSQLCachePage(int row) throws SQLException, IOException;

  /**
   * @return the page before or after the current one, which becomes the current page, or null if
   *         it could not be loaded
   */
  SQLDefaultCachePage getSQLCachePage(Direction direction);

  /**
   * @return the page of the step starting at the row if it is held in memory, else null
   */
  SQLDefaultCachePage getCachedSQLPage(int step, int startRow);

  /**
   * @return true when the marks of failed statements are to follow the changes of the statements
   */
  boolean doRefreshMarker();
}
