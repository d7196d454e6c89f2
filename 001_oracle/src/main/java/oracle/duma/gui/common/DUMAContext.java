/*
 * Process-wide singleton that holds the current project, its database properties and the
 * connection-health flags, and reacts to client events passed to handlEvent. A failure event (main
 * connection dead, cache load failure, insufficient privilege) sets mainConnectionAvailable to
 * false, and once it is false later failure events return early, so the user sees one report per
 * connection; each failure also turns open Editable editors read-only. DB_CONNECT clears the cache
 * and restores the flags. Editor changes are deferred to the Swing event thread, and dialogs are
 * skipped when DiagnosticTraceConfig reports test mode.
 */
package oracle.duma.gui.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseListener;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import oracle.duma.data.util.DiagnosticTraceConfig;
import oracle.duma.gui.cleansing.cache.DataProviderPool;
import oracle.duma.gui.common.event.DUMAEvent;
import oracle.duma.gui.common.event.EventHandler;
import oracle.duma.gui.common.event.EventID;
import oracle.duma.gui.common.preferences.DMULogPreferences;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.status.RepositoryStatus;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.doc.startpage.StartPage;
import oracle.duma.gui.panel.StatusPanel;
import oracle.duma.util.DMULogger;
import oracle.duma.util.DMUSessionRegister;
import oracle.duma.util.LogUtil;
import oracle.ide.Ide;
import oracle.ide.config.Preferences;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.javatools.dialogs.MessageDialog;

public class DUMAContext implements EventHandler
{
	/**
	 * Created on first use in the synchronized getContext, so every caller shares one instance.
	 */
	private static DUMAContext m_instance;
	private Project m_currentProject;
	private DatabaseProperties m_dbProperties;
	/**
	 * Starts true; the first failure handler sets it to false, and only dbconnected sets it back
	 * to true.
	 */
	private boolean mainConnectionAvailable = true;
	/**
	 * Set by the first ALL_THREAD_CONNECTIONS_DEAD event; later events of that kind are ignored.
	 */
	private boolean m_isAllThreadConnnectionDead = false;
	/**
	 * Set by DB_WILL_DISCONNECT and cleared by DB_CONNECT; while it is true, cache-failure events
	 * raise no error.
	 */
	private boolean isDisconnecting = false;
	private static ResourceBundle bundle = ResourceBundle.getBundle(Translations.class.getName());
	
	private static DMULogger s_logger = LogUtil.getInstance().getLogger(DUMAContext.class.getName());

	private DUMAContext()
	{
		super();
	}

	public synchronized static DUMAContext getContext()
	{
		if (m_instance == null)
			m_instance = new DUMAContext();
		return m_instance;
	}

	public synchronized static void clean()
	{

	}

	public Project getCurrentProject()
	{
		return m_currentProject;
	}

	public void setCurrentProject(Project curProject)
	{
		m_currentProject = curProject;
	}
	
	public boolean isMainConnectionAvailable() {
		return mainConnectionAvailable;
	}

	public void setMainConnectionAvailable(boolean mainConnectionAvailable) {
		this.mainConnectionAvailable = mainConnectionAvailable;
	}

	public boolean isAllThreadConnnectionDead(){
		return m_isAllThreadConnnectionDead;
	}
	
	public void setAllThreadConnnectionDead(boolean isDead){
		m_isAllThreadConnnectionDead = isDead;
	}
	
	public DatabaseProperties getCurrentDBProperties()
	{
		return m_dbProperties;
	}

	public void setCurrentDBProperties(DatabaseProperties curDBProperties)
	{
		m_dbProperties = curDBProperties;
	}
	
	/**
	 * Returns 0 for every event ID, including ones without a case here.
	 */
	public int handlEvent(DUMAEvent event)
	{
		EventID id = event.getEventID();
		switch (id)
		{
		case DB_CONNECT:
			dbconnected(event);
			break;
		case REPOSITORY_INSTALLED:
			repositoryInstalled(event);
			break;
		case REPOSITORY_UNINSTALLED:
			repositoryUninstalled(event);
			break;
		case MAIN_CONNECTION_DEAD:
			mainConnectionDead(event);
			break;
		case CACHE_CREATION_FAILED:
			cacheFailed(event);
			break;
		case ALL_THREAD_CONNECTIONS_DEAD:
			allThreadConnectionDead(event);
			break;
		case CONVERSION_START:
			// Editors stay editable when no project is set or the project is in validation mode.
			if (m_currentProject != null && !m_currentProject.isValidationMode())
				setAllEditorEditable(false);
			break;
		case MAIN_INSUFFICIENT_PRIVILEGE_ERROR:
			insufficientPrivilege(event);
			break;
        case DB_WILL_DISCONNECT: {
            // The flag is raised first, and the session logout time is written only when the
            // current project's repository is installed.
            isDisconnecting = true;

            // need to update session logout timestamp before disconnecting
            if (null != m_currentProject &&
                RepositoryStatus.INSTALLED == m_currentProject.getRepositoryStatus())
                updateLogoutTime(event);
            break;
        }
		default:
			break;
		}
		return 0;
	}
	
	private void updateLogoutTime(DUMAEvent event){
	    DMUSessionRegister.getInstance().updateLogoutTime();
	}
	
	private void repositoryUninstalled(DUMAEvent event)
	{
		// Runs on the Swing event thread and closes every open editor except status panels and
		// start page editors.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				List<Editor> openedEditor = EditorManager.getEditorManager().getAllEditors();
				
				List<Editor> closedEditors = new ArrayList<Editor>();
				for (int i = 0; i < openedEditor.size(); i++){
					Editor editor = openedEditor.get(i);
					if (!(editor instanceof StatusPanel) && !(editor instanceof StartPage.StartPageEditor)){
						closedEditors.add(editor);
					}
				}
				EditorManager.getEditorManager().closeEditors(closedEditors);
			}
		});	
	}

	private void allThreadConnectionDead(DUMAEvent event)
	{
		if (isAllThreadConnnectionDead())
			return;
		s_logger.logMessage(Level.FINE, "DMU-05020");
		setAllThreadConnnectionDead(true);
	}

	private void dbconnected(DUMAEvent event)
	{
	    //the cache is rebuilt for each new connection.
		DataProviderPool.clearAll();
		setMainConnectionAvailable(true);
        isDisconnecting = false;        
	}

	private void mainConnectionDead(DUMAEvent event)
    {
		if (!isMainConnectionAvailable())
			return;
    	s_logger.logMessage(Level.FINE, "DMU-05018");
		setMainConnectionAvailable(false);
		// In test mode the flag still changes, but no dialog appears and the editors stay
		// editable.
		if (DiagnosticTraceConfig.isTest())
			return;
		JOptionPane.showMessageDialog(Ide.getMainWindow(), 
				bundle.getString("MAIN_CONNECTION_DEAD"), 
				DialogConstants.getString("LABEL_ERROR"),
				JOptionPane.ERROR_MESSAGE);
		setAllEditorEditable(false);
	}

	private void cacheFailed(DUMAEvent event) 
	{
		// A current project must be set, because the third guard calls isConnected on it.
		if (!isMainConnectionAvailable())
			return;
		if (isDisconnecting)
			return;
		if (!getCurrentProject().isConnected())
			return;
    	s_logger.logMessage(Level.FINE, "DMU-05017");
		setMainConnectionAvailable(false);
		String dis = bundle.getString("CACHE_LOADING_FAILED");
		try{
			// Expects the event source to be an SQLException; for example, error code 942 with
			// message "table missing" appends "\n942 table missing". Any other source makes the
			// cast fail, and the message keeps only the bundle text.
			SQLException exp = (SQLException)event.getSource();
			String errorcode = exp.getErrorCode() + " " ;
			String msg = exp.getMessage();
			dis += "\n" + errorcode + msg;
		}
		catch(Exception fatalErr) 
		{ }
        // A final copy is needed because the anonymous Runnable can capture only final locals.
        final String dis1 = dis;
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
    			if (!isMainConnectionAvailable())
    				return;
    			if (isDisconnecting)
    				return;
    			if (!getCurrentProject().isConnected())
    				return;
        		JOptionPane.showMessageDialog(Ide.getMainWindow(), 
        				dis1, 
        				DialogConstants.getString("LABEL_ERROR"),
        				JOptionPane.ERROR_MESSAGE);
            }});
		// Editors are made read-only whether or not the deferred dialog shows.
		setAllEditorEditable(false);
	}
	
	private void insufficientPrivilege(DUMAEvent event) 
	{
		if (!isMainConnectionAvailable())
			return;
    	s_logger.logMessage(Level.FINE, "DMU-05019");
		setMainConnectionAvailable(false);
		// Unlike the cache-failure dialog, this one is shown on the calling thread.
		MessageDialog.error(Ide.getMainWindow(), 
				bundle.getString("INSUFFICIENT_PRIVILEGE_ERROR"), 
				DialogConstants.getString("LABEL_ERROR"),
				null);
		setAllEditorEditable(false);
	}

	private void setAllEditorEditable(final boolean editable)
	{
		if (DiagnosticTraceConfig.isTest())
			return;
		
		// Editors change on the event thread, and only editors implementing Editable are affected.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				List<Editor> openedEditor = EditorManager.getEditorManager().getAllEditors();
				for (int i = 0; i < openedEditor.size(); i++)
				{
					Object obj = openedEditor.get(i);
					if (obj instanceof Editable)
						((Editable) obj).setEditable(editable);
				}
			}});
	}
	

	private void repositoryInstalled(DUMAEvent event)
	{
        // Registers the session with the log directory currently set in the preferences.
        String logDir = DMULogPreferences.getInstance(Preferences.getPreferences()).getLogDirectory();
        DMUSessionRegister.getInstance().register(logDir);
	}
	
	private void disableMouseEvent(Component comp)
	{
		// Removes each mouse listener whose class name contains "DUMA" in any letter case, then
		// repeats the same on every child when the component is a container.
		MouseListener ml[] = comp.getMouseListeners();
		for (MouseListener m: ml){
			String mName = m.getClass().getName().toUpperCase();
			if (mName.contains("DUMA")){
				comp.removeMouseListener(m);				
			}
		}
		if (comp instanceof Container){
			Component[] cs = ((Container)comp).getComponents();
			
			for (Component c : cs){
				disableMouseEvent(c);
			}
		}
	}
}
