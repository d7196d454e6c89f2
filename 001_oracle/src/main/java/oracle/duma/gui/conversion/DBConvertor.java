/*
 * Runs a database character-set conversion for one project and keeps the GUI in step with it. A
 * cache keyed by project name hands out one convertor per name, and each convertor owns a
 * DBConvertorModel. Once openView runs, the convertor also holds a ConversionPanel. start launches
 * startImpl, usually on a new thread. startImpl prepares the session, lets the model execute,
 * resets table migration status, reopens connections, dispatches a finish or abort event and shows
 * a summary dialog. While the run is in progress, propertyChange receives status and error notices
 * from the model and the step models, and updates the Convert menu item and the panel to match.
 */
package oracle.duma.gui.conversion;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.JOptionPane;

import oracle.duma.data.common.Database;
import oracle.duma.data.conversion.ConversionEvent;
import oracle.duma.data.conversion.IDBConversion;
import oracle.duma.data.util.DiagnosticTraceConfig;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.data.util.Timer;
import oracle.duma.gui.cleansing.TableEditorAddin;
import oracle.duma.gui.cleansing.cache.DataProviderPool;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.ProjectNode;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.event.DUMAEvent;
import oracle.duma.gui.common.event.EventDispatcher;
import oracle.duma.gui.common.event.EventID;
import oracle.duma.gui.common.status.RunStatus;
import oracle.duma.gui.conversion.model.ConvertorStepModel;
import oracle.duma.gui.conversion.model.DBConvertorModel;
import oracle.duma.gui.conversion.panel.ConversionPanel;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.menu.MigrationMenu;
import oracle.duma.gui.menu.ProjectAction;
import oracle.duma.gui.panel.SQLDetailModelListener;
import oracle.duma.gui.panel.StatusPanel;
import oracle.duma.gui.util.WrapLabel;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogMessageType;
import oracle.ide.Ide;

public class DBConvertor implements PropertyChangeListener{
	private Project m_project;
	
	private ConversionPanel m_view;
	
	private DBConvertorModel m_model;
	
	private boolean m_isRecoveryMode = false;
	
	/**
	 * The cache is static and keyed only by project name, so two Project objects with the same
	 * name share one convertor. Entries stay until clearConvertCache empties the whole map.
	 */
	private static Map<String, DBConvertor> m_map = new HashMap<String, DBConvertor>();
	
	private static DMULogger s_logger = DMULogger.getLogger(DBConvertor.class.getName());
		
	/**
	 * Creates the convertor on the first request for a name. Later calls return that instance,
	 * even when a different Project object with the same name is passed.
	 */
	public static DBConvertor getConvertor( Project project) {
		DBConvertor convert = m_map.get(project.getProjectName());
		if( convert == null) {
			convert = new DBConvertor(project);
			m_map.put(project.getProjectName(), convert);
		}
		return convert;
	}
	
	/**
	 * Empties the cache for every project, not just this one, so the next getConvertor call builds
	 * a fresh instance. This instance's model also refreshes its SQLs and clears its cache.
	 */
	public void clearConvertCache()	{
		m_map.clear();
		if (m_model != null)
		{
			m_model.refreshSQLs(false);
			m_model.clearCache();
		}
	}

	private DBConvertor(Project project) {
			this.m_project = project;
			m_model = new DBConvertorModel(this);
	}
	
	public DBConvertorModel getModel()	{
		return m_model;
	}
	
	/**
	 * Get the conversion panel of this convertor.
	 * @return conversion panel, or null if not opened
	 */
	public ConversionPanel getView() {
		return m_view;
	}

	/**
	 * Get the SQL detail model listener of the conversion panel.
	 * @return listener, or null if the panel is not opened
	 */
	public SQLDetailModelListener getSQLDetailModelListener() {
		if (getView() != null)
			return getView().getSQLDetailModelListener();
		else
			return null;
	}


	/**
	 * Open data converter view as editor.
	 */
	public void openView()	{
		// Create the view and open it as an editor.
		m_view = ConversionPanel.getInstance(m_model);
		// The panel is stored before it opens, so status handlers can reach it, and its data is
		// initialized only once the editor is open.
		m_view.openAsEditor();
		m_view.initializeData();;
	}
	
    public String toString()
	{
        return  "DBConvertor: "+m_project.getProjectName();
    }    
    
	public void start() {
		start(true);
	}
	
	/**
	 * When bAsync is true, the run goes on a new thread and this call returns at once; otherwise
	 * the caller blocks until the run and its dialogs end. Both branches pass true to startImpl.
	 */
	public void start(boolean bAsync) {
		if ( bAsync )	{
            Runnable task = new Runnable()
            {
              public void run()
              {
		        startImpl(true);
          	  }
            };

      		new Thread(task).start();
        }
		else
			startImpl(true);
	}

	private void startImpl(boolean bAsync) {
		Thread.currentThread().setName("V000");
		m_project.setConverting(true);
		s_logger.logMessage(Level.INFO, "DMU-40029", LogMessageType.START);
		s_logger.logMessage(Level.CONFIG, "DMU-45004", m_project.getDatabaseCharset(), m_project.getAssumedCharset(), m_project.getMigrationCharsetName());
		
		TableEditorAddin.clearAllTableCache();
		// If this session setting fails, the run stops before the model executes: the buttons and
		// status are reset to NOT_START, an error dialog appears and the converting flag is
		// cleared.
		String sql = "ALTER SESSION SET EVENTS '14533 TRACE NAME CONTEXT LEVEL 1, FOREVER'";
		try {
			SQLUtil.getInstance().execute(getProject().getConnectionInfo(), sql);
		} catch (SQLException e) {
			m_view.updateButtonState(false);
			m_model.setStatus(RunStatus.NOT_START);
			JOptionPane.showMessageDialog(Ide.getMainWindow(),
					new WrapLabel(DialogConstants.getString("INIT_CONVERT_THREAD_FAILED")),
					DialogConstants.getString("LABEL_ERROR"),
					JOptionPane.ERROR_MESSAGE);
			m_project.setConverting(false);
			return;
		}
		
		// Blocks until the model's run ends. The converting flag and assumed charset are cleared
		// whatever status comes back.
		RunStatus status = m_model.execute(bAsync);
		m_project.setConverting(false);
		m_project.setAssumedCharset(null);
		
		// NOT_START means the model never began, so no event, reconnect or dialog follows.
		if ( status == RunStatus.NOT_START ) {
			m_view.updateButtonState(false);
			return;
		}
		
		EventID id = status == RunStatus.ABORTED ? EventID.CONVERSION_ABORT : EventID.CONVERSION_FINISH;
		
		// Only a finished run outside validation mode records usage, resets every table's
		// migration status and recycles connections. If the main connection cannot be reopened,
		// MAIN_CONNECTION_DEAD is dispatched and the finish event and dialog are skipped.
		if ( !m_project.isValidationMode() && id.equals(EventID.CONVERSION_FINISH)) {
			m_project.getDatabase().recordUsage(Database.DBMS_DUMA_USAGE_CODE.USAGE_MIGRATION_CONVERTED) ;
			updateTableMigrationStatus();
			
			// Reopen the connections after the conversion
			try {
				s_logger.logMessage(Level.FINE, "DMU-45028", LogMessageType.START);
				SQLUtil.getInstance().closeConnections(m_project.getConnectionInfo());
				s_logger.logMessage(Level.FINE, "DMU-45029", LogMessageType.START);
				SQLUtil.getInstance().getConnection(m_project.getConnectionInfo());
			} catch (SQLException e) {
				DUMAEvent newEvent = new DUMAEvent(EventID.MAIN_CONNECTION_DEAD, m_model);
				EventDispatcher.getInstance().dispath(newEvent);
				return;
			}
			s_logger.logMessage(Level.FINE, "DMU-45033", LogMessageType.END);
		}

		m_project.refreshFlags();
		// An aborted run still dispatches CONVERSION_ABORT here but skips the dialog below.
		DUMAEvent newEvent = new DUMAEvent(id, m_model);
		EventDispatcher.getInstance().dispath(newEvent);
		
		DataProviderPool.clearAll();

		String message;
		// The message defaults to the validation-mode text and is replaced by the normal finish
		// text outside validation mode. The PeopleSoft text overrides both when the database
		// reports itself as one; if that check throws, the earlier choice stands.
		if ( status != RunStatus.ABORTED ) {

			// Show information dialog
			message = DialogConstants.getString("CONVERT_FINISH_DIALOG_INFO_VALIMODE"); 
			if ( !m_project.isValidationMode() )	{
				ProjectAction.refreshProjectTree(m_project);
				message = DialogConstants.CONVERT_FINISH_DIALOG_INFO;
			}
			
			try {
				if ( m_project.getDatabase().isPeopleSoftDB() ) {
					message = DialogConstants.getString("CONVERT_PSDB_FINISH_INFO");
				}
			} catch (SQLException e) {
			}
				
			// In validation mode the scan results are cleared after the run, and DMU-40009 is
			// logged instead of DMU-40010.
			if ( m_project.isValidationMode() )	{
				clearScanStatus();	// clear the scan status
			}
			
			s_logger.logMessage(
					Level.INFO, 
					(m_project.isValidationMode()?"DMU-40009":"DMU-40010"), 
					LogMessageType.END, 
					new Object[] {m_model.getFormatElapseTime()});

			// suppress this dialog in test mode
			if ( !DiagnosticTraceConfig.isTest())
			{
				// Test mode also skips the menu text update and the project tree and status panel
				// refresh.
				JOptionPane.showMessageDialog( 
					Ide.getMainWindow(),
					new WrapLabel(String.format(message, m_model.getFormatElapseTime())),
					DialogConstants.CONVERT_FINISH_DIALOG_TITLE,
					JOptionPane.INFORMATION_MESSAGE);
		
				MigrationMenu.getMenu().updateMenuText();
	
				ProjectTree pt = ProjectTree.getProjectTree();
				// refresh project tree
				pt.repaint();
				ProjectNode pn = pt.getConnectedProjectNode();
				if (pn != null) {
					StatusPanel panel = StatusPanel.getPanel(pn.getDatabaseMigrationProperties());
					if (panel != null)
						panel.updateGui();
				}
			}
		}
	}
	
	private void clearScanStatus() {
		// clear the scan status
		m_project.getDBScanner().clearAllScanResults(m_project);
	}
	
	private void updateTableMigrationStatus()
	{
		long startTime = System.currentTimeMillis();
		List<Object> input = new ArrayList<Object>(1);
		// The only bound value is 0 and the statement has no WHERE clause, so every row of
		// system.dum$tables receives it.
		input.add(Integer.valueOf(0));
		String sql = "update system.dum$tables set migration_status =?";
		try
		{
			SQLUtil.getInstance().execute(getProject().getConnectionInfo(), sql, input);
			SQLUtil.getInstance().commit(getProject().getConnectionInfo());
		}
		catch (SQLException ex)
		{
			// A failed update is rolled back and its error dropped; the DMU-45005 timing line is
			// logged either way.
			try {
				SQLUtil.getInstance().rollback(getProject().getConnectionInfo());
			} catch (SQLException e) {
				// ignore
			}
		}
		s_logger.logMessage(Level.FINE, "DMU-45005", LogMessageType.END, new Object[] {Timer.formatTime(System.currentTimeMillis() - startTime)});
	}
	
	public Project getProject()	{
		return m_project;
	}
	
	public IDBConversion getDBConversion()	{
		return m_project.getDatabase().getDBConversionUtil();
	}
	
	public boolean isRecoveryMode() {
		return m_isRecoveryMode;
	}

	public void setRecoveryMode(boolean b) {
		m_isRecoveryMode = b;
	}

	/**
	 * Three kinds of notice arrive here: a ConversionEvent of type ERROR, which suspends both the
	 * panel and the model; a status change from the whole-run model; or a status change from a
	 * single step model.
	 */
	public void propertyChange(PropertyChangeEvent ev) {
		Object nv = ev.getNewValue();
		if ( nv instanceof ConversionEvent ) {
			ConversionEvent cev = (ConversionEvent)nv;
			if ( cev.getEventType() == ConversionEvent.EventType.ERROR ) {
				m_view.suspendWithError();
				m_model.setStatus(RunStatus.SUSPEND_WITH_ERROR);
			}
		} else if ( ev.getPropertyName().equals("status") ) {
			if ( ev.getSource() instanceof DBConvertorModel )	{
				// The Convert menu item is disabled while the run is running or suspended, and is
				// enabled again only when it is aborted or finished.
				if ( m_model.getStatus() == RunStatus.RUNNING )	{
					MigrationMenu.MIGRATION_CONVERT.setEnabled(false);
					if	( m_view != null )
						m_view.setRunningStatus();
				} else if ( m_model.getStatus() == RunStatus.SUSPEND ) {
					MigrationMenu.MIGRATION_CONVERT.setEnabled(false);
				} else if ( m_model.getStatus() == RunStatus.SUSPEND_WITH_ERROR ) {
					MigrationMenu.MIGRATION_CONVERT.setEnabled(false);
					if	( m_view != null )
						m_view.suspendWithError();
				} else if ( m_model.getStatus() == RunStatus.ABORTED ) {
					MigrationMenu.MIGRATION_CONVERT.setEnabled(true);
				} else if ( m_model.getStatus() == RunStatus.FINISHED ) {
					MigrationMenu.MIGRATION_CONVERT.setEnabled(true);
					if	( m_view != null )
						m_view.updateButtonState(true);
				}
			} else if ( ev.getSource() instanceof ConvertorStepModel )	{
				ConvertorStepModel stepModel = (ConvertorStepModel)ev.getSource();
				// When a step suspends with an error, the whole-run model is set to the same
				// status, so the overall state matches the failing step.
				if ( stepModel.getStatus() == RunStatus.SUSPEND_WITH_ERROR ) {
					MigrationMenu.MIGRATION_CONVERT.setEnabled(false);
					if	( m_view != null )
						m_view.suspendWithError();
					m_model.setStatus(RunStatus.SUSPEND_WITH_ERROR);
				} else if	( stepModel.getStatus() == RunStatus.RUNNING )	{
					MigrationMenu.MIGRATION_CONVERT.setEnabled(false);
				}
			}
		}
	}

}
