/*
 * Listens to its own vertical scroll bar. When the view reaches either end, it asks the data
 * provider for the next or the previous page and hands that page to the table. m_listen silences
 * the listener for callers, and also while the pane moves the bar itself.
 */
package oracle.duma.gui.conversion.panel;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JScrollBar;

import oracle.duma.gui.cleansing.cache.Direction;
import oracle.duma.gui.common.components.scroll.MarkScrollPane;
import oracle.duma.gui.panel.SQLDetailsPanel;

/**
 * The scroll pane of the SQL statement table of the conversion panel. Scrolling to the bottom of
 * the page shown loads the next page of the data provider, scrolling to the top the one before;
 * the scroll bar marks the failed statements.
 */
public class ConversionSQLScrollPane extends MarkScrollPane implements AdjustmentListener
{
  private final SQLDetailsPanel.DetailsTable m_table;
  private final IDataProvider m_provider;
  private boolean m_listen = true;

  public ConversionSQLScrollPane(SQLDetailsPanel.DetailsTable table, IDataProvider provider)
  {
    super(table);
    m_table = table;
    m_provider = provider;
    getVerticalScrollBar().addAdjustmentListener(this);
  }

  /**
   * Turns the paging on scrolling on or off, e.g. while the caller moves the scroll bar itself.
   */
  public void enableListen(boolean listen)
  {
    m_listen = listen;
  }

  @Override
  public void adjustmentValueChanged(AdjustmentEvent e)
  {
    JScrollBar bar = getVerticalScrollBar();
    // Nothing is paged while the thumb is being dragged, when all rows are already loaded, or when
    // the content fits the view so the bar cannot move.
    if (!m_listen || m_provider == null || e.getValueIsAdjusting() || m_provider.isAllLoaded()
        || bar.getMaximum() <= bar.getVisibleAmount())
      return;
    Direction direction;
    if (bar.getValue() + bar.getVisibleAmount() >= bar.getMaximum())
      direction = Direction.Forward;
    else if (bar.getValue() <= bar.getMinimum())
      direction = Direction.Backward;
    else
      return;
    if (!m_provider.canLoad(direction))
      return;
    SQLDefaultCachePage page = m_provider.getSQLCachePage(direction);
    if (page == null)
      return;
    // The table update and setValue fire adjustment events synchronously; silencing the listener
    // stops those events from paging again, and finally turns listening back on even if the update
    // throws.
    m_listen = false;
    try
    {
      // Example: after a backward load with maximum 1000 and visible amount 200, the value becomes
      // 799, so 799 + 200 stays below 1000 and the bottom test does not fire at once.
      m_table.updateData(page, null, false);
      // leave the new page a little off its edge, so that the next scroll goes on paging
      bar.setValue(direction == Direction.Forward ? bar.getMinimum() + 1 : bar.getMaximum() - bar.getVisibleAmount() - 1);
    }
    finally
    {
      m_listen = true;
    }
  }
}
