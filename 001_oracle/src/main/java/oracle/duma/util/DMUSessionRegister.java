/*
 * Writes session rows to the repository of whichever project is current at the moment of the call.
 * Both public methods go through call, which does nothing when no project is open and logs SQL
 * failures as warnings instead of throwing them.
 */
package oracle.duma.util;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import oracle.duma.data.init.RepositorySQL;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.common.DUMAContext;
import oracle.duma.gui.common.Project;

/**
 * Records the client sessions of the current project in the migration repository: the login
 * with the session's log directory, and the logout time.
 */
public class DMUSessionRegister
{
	private static final DMUSessionRegister s_instance = new DMUSessionRegister();
	private static final DMULogger s_logger = DMULogger.getLogger(DMUSessionRegister.class.getName());

	private DMUSessionRegister()
	{
	}

	public static DMUSessionRegister getInstance()
	{
		return s_instance;
	}

	public void register(String logDirectory)
	{
		List<Object> params = new ArrayList<Object>(1);
		// The log directory is the statement's single bind value; updateLogoutTime binds none.
		params.add(logDirectory);
		call(RepositorySQL.DMU_SESSION_REGISTER, params);
	}

	public void updateLogoutTime()
	{
		call(RepositorySQL.DMU_UPDATE_LOGOUT_TIME, new ArrayList<Object>(0));
	}

	private void call(String sql, List<Object> params)
	{
		Project project = DUMAContext.getContext().getCurrentProject();
		// Without an open project there is no connection to use, so the session is simply not
		// recorded.
		if (project == null)
			return;
		try
		{
			SQLUtil.getInstance().execute(project.getConnectionInfo(), sql, params);
		}
		catch (SQLException e)
		{
			// The exception is swallowed after logging, so a failed login or logout record never
			// interrupts the caller.
			s_logger.logException(Level.WARNING, e);
		}
	}
}
