/*
 * Schedules the CHAR and VARCHAR2 columns of a PeopleSoft database's schemas for character length
 * semantics with one SQL statement on the project's connection. The action trace is set to the
 * PeopleSoft cleansing state before that statement runs, and set back to idle only after the
 * commit.
 */
package oracle.duma.gui.cleansing.bulk;

import java.sql.SQLException;
import java.util.logging.Level;

import javax.swing.JOptionPane;

import oracle.duma.data.cleansing.DatabaseCleansingSQL;
import oracle.duma.data.common.IDatabase;
import oracle.duma.data.recovery.ProcessingState;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.ProjectNode;
import oracle.duma.gui.common.Translations;
import oracle.duma.util.DMULogger;
import oracle.i18n.text.OraBoot;
import oracle.ide.Ide;

/**
 * The cleansing a PeopleSoft database needs before its conversion: the CHAR and VARCHAR2 columns
 * of its schemas (PS and the owner named in PS.PSDBOWNER) are scheduled to character length
 * semantics in the repository, keeping their lengths in characters, with byte lengths grown by
 * the migration character set's widest character. The action trace holds the PeopleSoft
 * cleansing state while it runs, so an interrupted run is done again at the next connect.
 */
public class PeopleSoftProfile
{
  /**
   * Failures are logged here whether or not they are shown to the user.
   */
  private static final DMULogger s_logger = DMULogger.getLogger(PeopleSoftProfile.class.getName());

  private final ProjectNode m_projectNode;

  public PeopleSoftProfile(ProjectNode projectNode)
  {
    m_projectNode = projectNode;
  }

  /**
   * @param recovery true when an interrupted run is done again while connecting: a failure is
   *          then shown, else only logged
   * @return whether the columns were scheduled
   */
  public boolean scheduledPSSchemaToCharSemantic(boolean recovery)
  {
    Project project = m_projectNode.getProject();
    IDatabase database = project.getDatabase();
    try
    {
      // This is set before any work starts, so a run that stops part way leaves this state in the
      // trace.
      database.getDBRecovery().updateActionTrace(ProcessingState.STATE_PS_CLEANSING);
      // The byte length of the migration character set's widest character; for a set whose widest
      // character takes 3 bytes the multiplier is 3.
      int multiplier = Integer.parseInt(OraBoot.getInstance().getCharsetMaxCharLen(
          OraBoot.getInstance().getCharSetId(project.getMigrationCharsetName())));
      // The first format argument is 1 when the database supports long VARCHAR2 and 0 when it does
      // not. The second is the byte multiplier.
      SQLUtil.getInstance().execute(project.getConnectionInfo(),
          String.format(DatabaseCleansingSQL.SQL_PS_CLEANSING_FOR_ORDINARY_COLUMNS,
                        database.isSupportLongVarchar2() ? 1 : 0, multiplier));
      SQLUtil.getInstance().commit(project.getConnectionInfo());
      // Reached only after the commit succeeded, so the trace goes back to idle only when the
      // columns are really scheduled.
      database.getDBRecovery().updateActionTrace(ProcessingState.STATE_IDLE);
      return true;
    }
    catch (SQLException e)
    {
      // The trace is not reset on this path and keeps the PeopleSoft cleansing state.
      s_logger.logException(Level.SEVERE, e);
      if (recovery)
        JOptionPane.showMessageDialog(Ide.getMainWindow(), e.getMessage(), Translations.getProductName(),
                                      JOptionPane.ERROR_MESSAGE);
      return false;
    }
  }
}
