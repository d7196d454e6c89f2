/*
 * Polls the database for the scan progress of the sessions that running table conversions use, and
 * passes it to the plans and to registered listeners. Plans are added and removed under the
 * monitor's lock. A Swing timer ticks every three seconds between start and suspend or finish, and
 * each tick runs refresh on a new worker thread. refresh copies the active plans, builds comma
 * lists of their session ids and serials, runs one query, and sets each matching plan's step
 * percent. It then fires a "progress" event from that worker thread, so listeners that touch Swing
 * must move back to the event thread themselves.
 */
package oracle.duma.gui.conversion.plan;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.Timer;

import oracle.duma.data.conversion.DatabaseConversionSQL;
import oracle.duma.gui.common.Project;
import oracle.duma.util.DMULogger;

/**
 * Follows the progress of the table conversions that are running: while the conversion runs, it
 * reads every few seconds how far the database sessions of the active plans have scanned their
 * tables, moves the plans' progress on, and tells its listeners ("progress", the active plans).
 */
public class ConversionMonitor
{
  private static final DMULogger s_logger = DMULogger.getLogger(ConversionMonitor.class.getName());
  /**
   * The delay between ticks, and so the gap between two progress queries, in milliseconds.
   */
  private static final int PERIOD_MILLIS = 3000;

  private final Project m_project;
  /**
   * Guarded by this monitor's lock, because refresh reads it from worker threads while the GUI
   * adds and removes plans.
   */
  private final List<TableConversionPlan> m_activePlans = new ArrayList<TableConversionPlan>();
  private final PropertyChangeSupport m_listeners = new PropertyChangeSupport(this);
  private final Timer m_timer;

  public ConversionMonitor(Project project)
  {
    m_project = project;
    // The timer fires on the event thread, so the database query runs on its own thread to keep
    // the GUI responsive; a tick never waits for the previous one to finish.
    m_timer = new Timer(PERIOD_MILLIS, e -> new Thread(this::refresh, "Conversion Monitor").start());
  }

  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    m_listeners.addPropertyChangeListener(listener);
  }

  public synchronized void addActivePlan(TableConversionPlan plan)
  {
    // Adding a plan that is already tracked does nothing, so a plan is never queried or updated
    // twice in one refresh.
    if (!m_activePlans.contains(plan))
      m_activePlans.add(plan);
  }

  public synchronized void removePlan(TableConversionPlan plan)
  {
    m_activePlans.remove(plan);
  }

  public void start()
  {
    m_timer.start();
  }

  public void suspend()
  {
    // Only stops polling; the active plans stay, so a later start resumes with them.
    m_timer.stop();
  }

  /**
   * Stops polling and forgets every plan, so a later start polls nothing until plans are added
   * again.
   */
  public synchronized void finish()
  {
    m_timer.stop();
    m_activePlans.clear();
  }

  /**
   * Reads the progress of the scans of the active plans' sessions once.
   */
  void refresh()
  {
    List<TableConversionPlan> plans;
    StringBuilder sids = new StringBuilder(), serials = new StringBuilder();
    // The list is copied under the lock and the copy is used outside it, so plans added or removed
    // during the query do not disturb the loops below.
    synchronized (this)
    {
      plans = new ArrayList<TableConversionPlan>(m_activePlans);
    }
    for (TableConversionPlan plan : plans)
    {
      BigDecimal sid = plan.getSessionId(), serial = plan.getSessionSerial();
      // A plan without both a session id and a serial is not running in a session yet, so it is
      // left out of the query.
      if (sid == null || serial == null)
        continue;
      // For two plans with sessions 12/3 and 47/9, this builds sids "12,47" and serials "3,9",
      // with the values at the same positions.
      sids.append(sids.length() == 0 ? "" : ",").append(sid.toPlainString());
      serials.append(serials.length() == 0 ? "" : ",").append(serial.toPlainString());
    }
    // With no running session, no query is made and no event is fired.
    if (sids.length() == 0)
      return;
    try
    {
      // The two lists fill the query's format arguments in this order: session ids first, then
      // serials.
      String sql = String.format(DatabaseConversionSQL.CONVERSION_LONGOP_MONITOR_QUERY, sids, serials);
      for (Map<String, Object> row : m_project.getDatabase().query(sql, null))
      {
        BigDecimal sofar = (BigDecimal) row.get("SOFAR"), total = (BigDecimal) row.get("TOTALWORK");
        // Rows without figures, or with zero total work, are skipped, which also keeps the
        // division below from dividing by zero.
        if (sofar == null || total == null || total.signum() <= 0)
          continue;
        for (TableConversionPlan plan : plans)
          if (plan.getTableName().equals(row.get("TARGET")))
            plan.updateStepPercent(sofar.multiply(BigDecimal.valueOf(100)).divide(total, java.math.RoundingMode.DOWN).intValue());
      }
    }
    catch (SQLException e)
    {
      // On a failed query the failure is logged, and no progress event fires for this tick.
      s_logger.logException(Level.WARNING, e);
      return;
    }
    // The old value is null and the new value is the plan list, so the event always fires. It
    // carries every copied plan, including plans that had no session.
    m_listeners.firePropertyChange(new PropertyChangeEvent(this, "progress", null, plans));
  }
}
