/*
 * Entry point of the client inside the IDE, created by the IDE's addin manager and reached
 * elsewhere through getInstance. Start-up runs in three stages: initialize registers the explorer
 * manager, the client URL scheme and the preference pages, logs the environment, and adds an IDE
 * listener; addinsLoaded then calls initAddinLoaded, which adds the shutdown hook and the help
 * set; mainWindowOpened calls initWindowOpened, which builds the icon, menus, panels, an F1 help
 * dispatcher for dialogs, and the optional update check. At exit the IDE calls canShutdown, which
 * may veto. shutdown then calls release, which disconnects connected projects and releases every
 * object registered through registerRelease.
 */
package oracle.duma.gui.common;

import java.awt.Container;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import oracle.duma.gui.autoupdate.AutoUpdate;
import oracle.duma.gui.common.event.DUMAEvent;
import oracle.duma.gui.common.event.EventDispatcher;
import oracle.duma.gui.common.event.EventID;
import oracle.duma.gui.common.preferences.AutoUpdatePreferences;
import oracle.duma.gui.common.preferences.CleansingEditorPreferencesPanel;
import oracle.duma.gui.common.preferences.DMULogPreferencePanel;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.doc.startpage.StartPage;
import oracle.duma.gui.menu.MainMenuFilter;
import oracle.duma.gui.menu.ProjectAction;
import oracle.duma.gui.panel.NavigationPanel;
import oracle.duma.gui.panel.NodePropertyPanel;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.gui.util.PropertyNotSetException;
import oracle.duma.gui.util.WrapLabel;
import oracle.duma.util.DMULogFormatter;
import oracle.duma.util.DMULogger;
import oracle.ide.Addin;
import oracle.ide.AddinManager;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.IdeEvent;
import oracle.ide.IdeListener;
import oracle.ide.boot.URLStreamHandlerFactoryQueue;
import oracle.ide.cmd.ExitCommand;
import oracle.ide.cmd.ShutdownHook;
import oracle.ide.config.IdeSettings;
import oracle.ide.config.Preferences;
import oracle.ide.controller.IdeActions;
import oracle.ide.explorer.ExplorerManager;
import oracle.ide.help.AboutBoxFactory;
import oracle.ide.help.HelpSystem;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.Navigable;

/**
 * Entry addin of the whole Duma client.
 * This class is in essence singleton, it is created by IDE addIn manager.
 */
public class DUMAAddin implements Addin, WindowListener, ShutdownHook
{
	/**
	 * Filled lazily by getInstance from the addin manager, not by the constructor.
	 */
	private static DUMAAddin s_instance;
	/**
	 * Objects released at shutdown in registration order; guarded by the synchronized register and
	 * remove methods.
	 */
	private ArrayList<Releasable> m_releaseList = new ArrayList<Releasable>();
	private static ResourceBundle s_bundle = ResourceBundle.getBundle(Translations.class.getName());

	/**
	 * return the only DUMA addin instance.
	 * 
	 * @return the DUMA addin registered with the addin manager
	 */
	public static DUMAAddin getInstance()
	{
		// Looks up the addin registered under this class's name, so it relies on the IDE having
		// created the addin first.
		if (s_instance == null)
			s_instance = (DUMAAddin) AddinManager.getAddinManager().getAddin(DUMAAddin.class.getName());
		return s_instance;
	}

	/**
	 * constructor.
	 */
	public DUMAAddin()
	{
		super();
	}

	/**
	 * called by IDE. here we initialize some global component.
	 */
	public void initialize()
	{
		// Sets the property to "True", which Boolean.valueOf reads case-insensitively as true,
		// before any other start-up step.
		System.setProperty("ide.cfu.autoskip","True");
        if(Boolean.valueOf(System.getProperty("ide.cfu.autoskip"))){
        }
		// Replaces the IDE's explorer manager only when it is not already the client's own, so
		// repeated calls here and in initAddinLoaded never stack a second instance.
		if (!(ExplorerManager.getExplorerManager() instanceof NavigationPanel.DUMAExplorerManagerImpl))
			ExplorerManager.setExplorerManager(new NavigationPanel.DUMAExplorerManagerImpl());

		// handle DUMA URL
		URLStreamHandlerFactoryQueue.addHandler(Constants.DUMA_PROTOCOL, new DUMAURLHelper.DUMAURLStreamHandler());
		URLFileSystem.registerHelper(Constants.DUMA_PROTOCOL, new DUMAURLHelper());
		// The option pages under Tools > Preferences.
		IdeSettings.registerUI(new Navigable(s_bundle.getString("PREF_PAGE_CLEANSING_EDITOR"), CleansingEditorPreferencesPanel.class));
		IdeSettings.registerUI(new Navigable(s_bundle.getString("PREF_PAGE_LOG"), DMULogPreferencePanel.class));
		// printEnvToLog declares no exceptions, so PropertyNotSetException is unchecked; when it
		// occurs, the user sees the message and the IDE quits instead of starting without the
		// property.
		try
		{
			printEnvToLog();
		}
		catch(PropertyNotSetException pe)
		{
			JOptionPane.showMessageDialog(Ide.getMainWindow(),
				pe.getMessage(),
				DialogConstants.getString("LABEL_ERROR"),
				JOptionPane.ERROR_MESSAGE);
			Ide.quit();			
		}
		
		// Defers the remaining set-up until the IDE reports that addins are loaded and that the
		// main window is open; window closing needs no work.
		Ide.addIdeListener(new IdeListener()
		{
			public void addinsLoaded(IdeEvent e)
			{
				initAddinLoaded();
			}

			public void mainWindowClosing(IdeEvent e)
			{
			}

			public void mainWindowOpened(IdeEvent e)
			{
				initWindowOpened();
			}
		});
	}
	
	/**
	 * Duplicates are allowed, and a duplicate is released once per registration.
	 */
	public synchronized void registerRelease(Releasable rel)
	{
		m_releaseList.add(rel);
	}

	/**
	 * Matches by reference (==, not equals) and removes only the first match; an object that was
	 * never registered is ignored.
	 */
	public synchronized void removeRelease(Releasable rel)
	{
		for (int i = 0; i < m_releaseList.size(); i++)
		{
			if (m_releaseList.get(i) == rel)
			{
				m_releaseList.remove(i);
				return;
			}
		}
	}

	/**
	 * init when addin loaded. do some global setting.
	 */
	public void initAddinLoaded()
	{
		// Without this hook, ExitCommand would never call canShutdown or shutdown, and release
		// would not run.
		ExitCommand.addShutdownHook(this);
		if (!(ExplorerManager.getExplorerManager() instanceof NavigationPanel.DUMAExplorerManagerImpl))
			ExplorerManager.setExplorerManager(new NavigationPanel.DUMAExplorerManagerImpl());

		// The help path is appended directly to the bin path, so the bin path needs a trailing
		// separator; for example, "/opt/dmu/bin/" gives "/opt/dmu/bin/../doc/dumac_help.jar".
		String duma_install_path = GuiUtil.getDMUBin();
		String helpJarFile = duma_install_path + "../doc/dumac_help.jar";
		if(helpJarFile != null)
		{
			try
			{
				// Points at the help set inside the jar, for example
				// "jar:file:/opt/dmu/bin/../doc/dumac_help.jar!/dumac.hs"; a malformed URL is
				// logged as SEVERE and start-up continues without help.
				URL url = new URL("jar:file:"+helpJarFile+"!/dumac.hs");
				HelpSystem.getHelpSystem().registerHelpSetURL("duma_help", 0, url, null, 0);
			}
			catch(MalformedURLException mue)
			{
				DMULogger.getLogger("").logException(Level.SEVERE, mue);
			}
		}
		// Routes the IDE's file-close action to the named command class, which is looked up by its
		// string name.
		IdeActions.getFileCloseAction().setCommand("oracle.duma.gui.common.cmd.DMUCloseNodeCommand");
	}

	/**
	 * release everything. This method will be called when IDE quit.
	 */
	public void release()
	{
		// Connected projects are disconnected first, and the registered objects are released after
		// that.
		ProjectAction action = new ProjectAction();
		Node root = ProjectTree.getProjectTree().getRoot();
		// Each child of the project tree root is treated as a ProjectNode.
		for(int i = 0; i < root.getChildCount(); i++)
		{
			ProjectNode node = (ProjectNode) root.getChildAt(i);
			if(node !=null)
			{
				if (node.getProject().isConnected())
				{
					action.disconnectQuickly(node);
				}	
			}
		}
		// Null entries are skipped.
		for (int i = 0; i < m_releaseList.size(); i++)
		{
			if (m_releaseList.get( i ) != null)
			{
				m_releaseList.get( i ).release();
			}
		}
	}

	/**
	 * do something after main window open.
	 */
	public void initWindowOpened()
	{
		// The upper-cased OS name picks the icon: names containing "MAC", "WINDOWS SERVER" or
		// "WINDOWS 7" get the _40 variant, so "Windows 7" becomes "WINDOWS 7" and matches, while
		// "Linux" keeps the default icon.
		String productPNG = "dumaproduct_ena.png";
		String osname = GuiUtil.getOSName().toUpperCase();
		if (osname.indexOf("MAC") != -1)
		{
			productPNG = "dumaproduct_40_ena.png";
		}
		if (osname.indexOf("WINDOWS SERVER") != -1)
		{
			productPNG = "dumaproduct_40_ena.png";
		}
        if (osname.indexOf("WINDOWS 7") != -1)
        {
            productPNG = "dumaproduct_40_ena.png";//for suport windows7
        }
		Ide.getMainWindow().setIconImage(GuiUtil.getIcon(productPNG).getImage());

		// Builds the menu first, then makes sure the navigator is open, opens the start page,
		// shows the property panel, and attaches that panel to the tree as a selection listener.
		initMenu();
		NavigationPanel.makeSureViewOpened();
		new StartPage().open();
		NodePropertyPanel.getInstance().show();
		// the panel shows the properties of the node selected in the navigator
		ProjectTree.getProjectTree().addTreeSelectionListener(NodePropertyPanel.getInstance());
		
		//replacing the default about box model with DUMA customized one
		AboutBoxFactory.getAboutBoxFactory().setModel(new DUMAVersion());
		
		// The dispatcher sees every key event in the application. It returns true, consuming the
		// event, only when F1 is pressed in an active JDialog whose content pane carries a
		// "HelpID" client property; every other event returns false and is delivered normally.
		final KeyboardFocusManager fsm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        // add the unified help-support for dialogs.
        KeyEventDispatcher keh = new KeyEventDispatcher() {
            public boolean dispatchKeyEvent(KeyEvent aKeEvent) {

                Window activeWindow = fsm.getActiveWindow();
                if(activeWindow instanceof JDialog) {
                    if (KeyEvent.getKeyText(aKeEvent.getKeyCode()).equals("F1"))
                    {
                        Container dialogContentPane = ((JDialog) fsm.getActiveWindow()).getContentPane();
                        if(dialogContentPane instanceof JComponent) {
                            // Dialogs opt in to F1 help by putting a String topic ID under
                            // "HelpID" on their content pane.
                            Object oid = ((JComponent)dialogContentPane).getClientProperty("HelpID");
                            if(null != oid) {
                                GuiUtil.openHelp((String)oid);
                                return true;
                            }
                        }

                    }
                    return false;
                }
                return false;
            }
        };

        fsm.addKeyEventDispatcher(keh);
		
		// Check if it is time to check the updates silently and do it
		checkUpdates();
	}

	private void initMenu()
	{
		new MainMenuFilter().buildMainMenu();
	}

	/**
	 * @see java.awt.event.WindowListener#windowActivated(WindowEvent)
	 */
	public void windowActivated(WindowEvent arg0)
	{
		// Each time the window activates, the DUMAC101 help topic is re-registered on the main
		// content pane and the navigator is reopened if it was closed.
		HelpSystem.getHelpSystem().registerTopic((JComponent)Ide.getMainWindow().getContentPane(), "DUMAC101");
		NavigationPanel.makeSureViewOpened();
	}

	/**
	 * @see java.awt.event.WindowListener#windowClosed(WindowEvent)
	 */
	public void windowClosed(WindowEvent arg0)
	{
	}

	/**
	 * @see java.awt.event.WindowListener#windowClosing(WindowEvent)
	 */
	public void windowClosing(WindowEvent arg0)
	{
	}

	/**
	 * @see java.awt.event.WindowListener#windowDeactivated(WindowEvent)
	 */
	public void windowDeactivated(WindowEvent arg0)
	{
	}

	/**
	 * @see java.awt.event.WindowListener#windowDeiconified(WindowEvent)
	 */
	public void windowDeiconified(WindowEvent arg0)
	{
	}

	/**
	 * @see java.awt.event.WindowListener#windowIconified(WindowEvent)
	 */
	public void windowIconified(WindowEvent arg0)
	{
	}

	/**
	 * @see java.awt.event.WindowListener#windowOpened(WindowEvent)
	 */
	public void windowOpened(WindowEvent arg0)
	{
	}
	
	/**
	 * Returns true at once when no project is connected, and also when the main connection is
	 * already lost, without asking. Otherwise a "No" answer vetoes shutdown; a "Yes" sends
	 * DB_WILL_DISCONNECT, and shutdown proceeds only if askOperationImmediately approves it.
	 */
	public boolean canShutdown()
	{
		ProjectNode ele = ProjectTree.getProjectTree().getConnectedProjectNode();
		if (ele == null)
			return true;
		if (DUMAContext.getContext().isMainConnectionAvailable())
		{
			int ans = JOptionPane.showConfirmDialog(Ide.getMainWindow(), 
					new WrapLabel(s_bundle.getString("DATABASE") + " " + ele.getProject().getProjectName() + s_bundle.getString("DATABASE_CONFIRM_DISCONNECT")),"", JOptionPane.YES_NO_OPTION);
			if (ans != JOptionPane.YES_OPTION)
				return false;
			DUMAEvent ev = new DUMAEvent(EventID.DB_WILL_DISCONNECT,this,4);
			if(!EventDispatcher.getInstance().askOperationImmediately(ev))
			{
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Called after canShutdown has allowed the exit.
	 */
	public void shutdown()
	{
		release();
	}
	
	
	/**
	 * Writes one block at CONFIG level under the id DMU-09999: a "********" line, the product name
	 * and version, one line per system property such as "os.name  :  Linux", and a closing
	 * "********" line.
	 */
	private void printEnvToLog()
	{
		StringBuffer sb = new StringBuffer();
        sb.append("********");
		sb.append(DMULogFormatter.s_lineSeperator);
		DUMAVersion version = new DUMAVersion();
		sb.append(version.getProductName() + ": " + version.getProductVersion() + DMULogFormatter.s_lineSeperator);
		Properties properties = System.getProperties();
		Enumeration<Object> sysProperties = properties.keys();
		ArrayList<String> stringList = new ArrayList<String>();
		while (sysProperties.hasMoreElements())
			stringList.add((String) sysProperties.nextElement());
		// Sorting by key makes the list alphabetical, so logs from different runs can be compared
		// line by line.
		Collections.sort(stringList);
		
		for (String str : stringList)
		{
			sb.append(str + "  :  " + properties.getProperty(str) + DMULogFormatter.s_lineSeperator);
		}

		sb.append(DMULogFormatter.s_lineSeperator);
        sb.append("********");
		DMULogger.getLogger("").log(Level.CONFIG, "DMU-09999", sb);		
	}

	private void checkUpdates(){

		// Proxy settings are synced before the check runs, and the check runs on its own thread,
		// so opening the main window does not wait for it.
		AutoUpdatePreferences myPrefs = AutoUpdatePreferences.getInstance(Preferences.getPreferences());
		myPrefs.syncProxySettings();
		
		if(myPrefs.getAutoCheck()){
			new Thread(){
				public void run() {
					AutoUpdate.checkForUpdates(Context.newIdeContext());
				};
				
			}.start();
			
		}
		
	}
}
