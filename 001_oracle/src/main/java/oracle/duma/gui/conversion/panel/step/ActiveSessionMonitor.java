/*
 * Polls the active-session query every two seconds on the calling thread and, while rows come
 * back, refreshes a non-modal dialog with them on the event thread. The Skip button sets, on the
 * event thread, the volatile flag that the polling loop reads. startMonitor blocks in
 * invokeAndWait and sleep, so it must not run on the event thread. The dialog is built on the
 * first non-empty result and disposed of when the wait ends.
 */
package oracle.duma.gui.conversion.panel.step;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import oracle.duma.data.conversion.DatabaseConversionSQL;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.conversion.ConversionTranslations;
import oracle.duma.util.DMULogger;
import oracle.ide.Ide;

/**
 * Waits, before the character set of the database is altered, until the other active sessions of
 * the database have ended, which the statement needs. While any is left, a dialog lists them; the
 * user may skip the waiting.
 */
public class ActiveSessionMonitor
{
  private static final ResourceBundle s_bundle = ResourceBundle.getBundle(ConversionTranslations.class.getName());
  private static final DMULogger s_logger = DMULogger.getLogger(ActiveSessionMonitor.class.getName());
  /**
   * The keys read from each session row; they run parallel to TITLES, the bundle keys of the
   * column headers, so both arrays must keep the same length and order.
   */
  private static final String[] COLUMNS = { "SID", "USERNAME", "OSUSER", "TERMINAL", "PROGRAM", "MODULE" };
  private static final String[] TITLES = { "SESSION_SID", "DB_USER", "OS_USER", "TERMINAL", "PROGRAM", "MODULE" };
  private static final long POLL_MILLIS = 2000;

  private final Project m_project;
  /**
   * Never reset, so once the wait has been skipped, any later startMonitor returns at once.
   */
  private volatile boolean m_skip;
  private JDialog m_dialog;
  private DefaultTableModel m_sessions;

  public ActiveSessionMonitor(Project project)
  {
    m_project = project;
  }

  /**
   * Returns once no other session is active, the user skips the waiting, or the sessions cannot
   * be queried.
   */
  public void startMonitor()
  {
    try
    {
      while (!m_skip)
      {
        final List<Map<String, Object>> rows = m_project.getDatabase().query(DatabaseConversionSQL.QUERY_ACTIVE_JOBS_SQL, null);
        // An empty or null result ends the wait, and a query error, which is logged, ends it too,
        // so the caller goes on instead of waiting forever.
        if (rows == null || rows.isEmpty())
          break;
        // invokeAndWait lets each refresh finish before the loop sleeps and queries again; the
        // dialog is non-modal, so setVisible returns and the call does not block.
        SwingUtilities.invokeAndWait(new Runnable()
        {
          public void run()
          {
            show(rows);
          }
        });
        Thread.sleep(POLL_MILLIS);
      }
    }
    catch (SQLException | InvocationTargetException e)
    {
      s_logger.logException(Level.WARNING, e);
    }
    catch (InterruptedException e)
    {
      // Restores the interrupt flag for the caller; the wait ends as if it had been skipped.
      Thread.currentThread().interrupt();
    }
    finally
    {
      // Disposal is queued on the event thread, where m_dialog is created; m_dialog stays null if
      // no session was ever shown.
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          if (m_dialog != null)
            m_dialog.dispose();
        }
      });
    }
  }

  private void show(List<Map<String, Object>> rows)
  {
    if (m_dialog == null)
    {
      String[] titles = new String[TITLES.length];
      for (int i = 0; i < titles.length; i++)
        titles[i] = s_bundle.getString(TITLES[i]);
      m_sessions = new DefaultTableModel(titles, 0);
      m_dialog = new JDialog(Ide.getMainWindow(), s_bundle.getString("SESSION_WAIT_TITLE"), false);
      // Closing the window does nothing, so the wait stops only when the sessions end or the user
      // confirms Skip.
      m_dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
      JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      JButton skip = new JButton(s_bundle.getString("SKIP_WAITING"));
      skip.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          if (JOptionPane.showConfirmDialog(m_dialog, "<html>" + s_bundle.getString("SKIP_WAITING_WARNING") + "</html>",
              s_bundle.getString("SESSION_WAIT_TITLE"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
            m_skip = true;
        }
      });
      buttons.add(skip);
      m_dialog.getContentPane().add(new JLabel(s_bundle.getString("SESSION_WAIT_LABEL")), BorderLayout.NORTH);
      m_dialog.getContentPane().add(new JScrollPane(new JTable(m_sessions)), BorderLayout.CENTER);
      m_dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
      m_dialog.setSize(600, 300);
      m_dialog.setLocationRelativeTo(Ide.getMainWindow());
    }
    // The rows are replaced on every poll, not merged.
    m_sessions.setRowCount(0);
    for (Map<String, Object> row : rows)
    {
      Object[] values = new Object[COLUMNS.length];
      for (int i = 0; i < values.length; i++)
        values[i] = row.get(COLUMNS[i]);
      m_sessions.addRow(values);
    }
    m_dialog.setVisible(true);
  }
}
