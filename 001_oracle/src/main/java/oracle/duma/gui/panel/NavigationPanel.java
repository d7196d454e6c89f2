/*
 * Builds the dockable database-tree explorer. init wraps the shared ProjectTree in a scroll pane
 * with a search panel above it, limits file permissions on the ide.user.dir tree to the owner, and
 * adds type-ahead selection on key presses. Type-ahead runs from keyTyped into selectNodeChild and
 * selectNode, and getPathToRoot builds the TreePath to select. The nested manager holds one static
 * window and one static NavigationPanel, created lazily by createDockableView and getExplorer, and
 * makeSureViewOpened docks or re-shows that window. The window class forwards each copy and paste
 * call to the shared panel.
 */
package oracle.duma.gui.panel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import oracle.duma.gui.common.CopyPasteSupport;
import oracle.duma.gui.common.Node;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.util.Debugger;
import oracle.duma.gui.util.TreeSearchPanel;
import oracle.duma.util.LogUtil;
import oracle.ide.Context;
import oracle.ide.docking.DockStation;
import oracle.ide.docking.Dockable;
import oracle.ide.docking.DockableView;
import oracle.ide.docking.DockingParam;
import oracle.ide.explorer.Explorer;
import oracle.ide.explorer.ExplorerManager;
import oracle.ide.help.HelpInfo;
import oracle.ide.layout.ViewId;
import oracle.ideimpl.explorer.ExplorerManagerImpl;
import oracle.ideimpl.explorer.ExplorerWindowImpl;

public class NavigationPanel extends Explorer implements CopyPasteSupport {
	private JPanel m_gui = new JPanel();
	
	/**
	 * Private, so instances come only through DUMAExplorerManagerImpl, which keeps one shared
	 * panel.
	 */
	private NavigationPanel(){
		init();
	}
	/**
	 * Walks dirpath recursively, depth first. For each subdirectory it first drops read, write and
	 * execute for everyone, then grants them back to the owner alone, leaving owner-only access.
	 * Children are changed before their parent. The result is the owner-write outcome for the last
	 * subdirectory in listing order at this level, and false when there is none.
	 */
	private boolean setSubDirectoryPermission(String dirpath){
		File dir = new File(dirpath);
		boolean sticky = false;
		File[] files = dir.listFiles();
		String[] dirlist = new String[10];
		for(int i = 0; i < files.length; i++){
			if(files[i].isDirectory()){
				setSubDirectoryPermission(files[i].getAbsolutePath());
				// Revoking for all users before granting to the owner matters: in the other order,
				// the ownerOnly=false calls would remove the owner's rights again.
				files[i].setReadable(false, false);
				files[i].setExecutable(false, false);
				files[i].setWritable(false, false);
				files[i].setReadable(true, true);
				files[i].setExecutable(true, true);
				sticky = files[i].setWritable(true, true);
			}
		}
		return sticky;
	}
	
	
	public void init() {
		// Names the event-dispatch thread when init runs on it; on any other thread the name is
		// left alone.
		if(SwingUtilities.isEventDispatchThread())
			Thread.currentThread().setName("MAIN");
		JScrollPane scrollPane0 = new JScrollPane();
		scrollPane0.setBorder(null);

		/*
		 * Create project tree and create the root nodes.
		 */
		ProjectTree.getProjectTree().initNodes();

		// The tree is a single shared instance; the same object is handed to the search panel and
		// gets the key listener below.
		scrollPane0.getViewport().add(ProjectTree.getProjectTree());
		m_gui.setLayout(new BorderLayout());
		m_gui.add(scrollPane0, BorderLayout.CENTER);
		m_gui.setOpaque(false);
		m_gui.setBackground(Color.WHITE);

        // The search panel sits in NORTH, above the tree in CENTER.
        TreeSearchPanel treeSearchPanel = new TreeSearchPanel(ProjectTree.getProjectTree());
        m_gui.add(treeSearchPanel, BorderLayout.NORTH);
       
        int i = 0;
        System.getProperty("ide.user.dir");
        String sprop2 = System.getProperty("ide.user.dir");
        // Restrict the user directory and its subdirectories to the owner
        File file3 = new File(sprop2);
        // Same order as in setSubDirectoryPermission: revoke for everyone, grant to the owner,
        // then recurse into every subdirectory.
        file3.setReadable(false, false);
        file3.setExecutable(false, false);
        file3.setWritable(false, false);
        file3.setReadable(true, true);
        file3.setExecutable(true, true);
        file3.setWritable(true, true);
        setSubDirectoryPermission(sprop2);
		
		ProjectTree.getProjectTree().addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent e) {
			}

			public void keyReleased(KeyEvent e) {
			}

			// The typed character, upper-cased, is matched against the upper-cased first character
			// of node labels. The selected node's expanded descendants are searched first, then
			// each following sibling together with that sibling's expanded descendants. Earlier
			// siblings and nodes outside the parent are not searched.
			public void keyTyped(KeyEvent e) {
				char c = e.getKeyChar();
				c = Character.toUpperCase(c);
				// The search starts from the current selection; with no selection nothing happens.
				TreePath selPath = ProjectTree.getProjectTree().getSelectionPath();
				if (selPath == null)
					return;
				TreeNode node = (TreeNode) selPath.getLastPathComponent();
				if (selectNodeChild(c, node))
					return;

				TreeNode pnode = node.getParent();
				if (pnode != null) {

					// Each pass moves node to its next sibling, so i and the sibling index advance
					// together; with node at index 1 of 4 children, indices 2 and 3 are tried.
					for (int i = pnode.getIndex(node) + 1; i < pnode.getChildCount(); i++) {
						node = pnode.getChildAt(pnode.getIndex(node) + 1);
						if (selectNode(c, node) || selectNodeChild(c, node))
							return;
					}
				}
			}
		});
	}

	/**
	 * Depth-first search below node that enters only nodes that have children and are expanded in
	 * the tree. Each child is tested itself before its own subtree, and the first match ends the
	 * search with true.
	 */
	private boolean selectNodeChild(char c, TreeNode node) {
		if (node.getChildCount() > 0 && ProjectTree.getProjectTree().isExpanded(new TreePath(getPathToRoot(node, 0)))) {
			for (int i = 0; i < node.getChildCount(); i++) {
				if (selectNode(c, node.getChildAt(i)) || selectNodeChild(c, node.getChildAt(i)))
					return true;
			}
		}
		return false;
	}

	/**
	 * A Node is matched by the first letter of getText and any other TreeNode by the first letter
	 * of toString; on a match the node is selected and scrolled into view.
	 */
	private boolean selectNode(char c, TreeNode node) {
		char nodeChar = 0;
		if (node instanceof Node)
			nodeChar = Character.toUpperCase(((Node) node).getText().charAt(0));
		else {
			if (node.toString() != null)
				nodeChar = Character.toUpperCase(node.toString().charAt(0));
		}

		if (nodeChar == c) {
			TreePath path = new TreePath(getPathToRoot(node, 0));
			ProjectTree.getProjectTree().setSelectionPath(path);
			ProjectTree.getProjectTree().scrollPathToVisible(path);
			return true;
		}
		return false;
	}

	/**
	 * Builds the root-first path array by recursion: each level increments depth and asks for its
	 * parent, the null above the root allocates an array of the final depth, and each node fills
	 * slot length minus its depth on the way back. For root→a→b, starting from b with depth 0, the
	 * array has length 3 with root at 0, a at 1 and b at 2. A null node with depth 0 gives null.
	 */
	protected TreeNode[] getPathToRoot(TreeNode aNode, int depth) {
		TreeNode[] retNodes;
		/* Check for null, in case someone passed in a null node, or they just
		 * didn't add nodes to their TreeNodes.
		 */
		if (aNode == null) {
			if (depth == 0)
				return null;
			else
				retNodes = new TreeNode[depth];
		} else {
			depth++;
			retNodes = getPathToRoot(aNode.getParent(), depth);
			retNodes[retNodes.length - depth] = aNode;
		}
		return retNodes;
	}

	public JPanel getGUI() {
		return m_gui;
	}

	public String getTabName() {
		return "Databases";
	}

	public String getTitle() {
		return "Databases";
	}

	public HelpInfo getHelpInfo() {
		return new HelpInfo("DUMAC202");
	}

	public boolean isSingleInstance() {
		return true;
	}

	/**
	 * Installs DUMAExplorerManagerImpl as the explorer manager if another one is set, then looks
	 * up the dockable registered under the default view id. If that dockable is the DUMA window,
	 * it is activated when hidden and then focused. Any other dockable there is closed, and a new
	 * DUMA window is created, docked and focused.
	 */
	public static void makeSureViewOpened() {
		if (!(ExplorerManager.getExplorerManager() instanceof DUMAExplorerManagerImpl))
			ExplorerManager.setExplorerManager(new DUMAExplorerManagerImpl());
		DUMAExplorerManagerImpl emi = (DUMAExplorerManagerImpl) ExplorerManager.getExplorerManager();
		DockStation dockStation = DockStation.getDockStation();
		Dockable myDockable = dockStation.findDockable(ExplorerManager.getExplorerManager().getDefaultViewId());
		if (myDockable != null) {
			if (myDockable instanceof DumaExplorerWindowImpl) {
				if (!((DumaExplorerWindowImpl) myDockable).isVisible())
					dockStation.activateDockable(myDockable);
				((DumaExplorerWindowImpl) myDockable).getGUI().requestFocus();
				return;
			} else {
				dockStation.close(myDockable);
				Debugger.debug("Close dock panel: " + myDockable);
			}
		}

		// Returns the static shared window, creating it on the first call.
		DumaExplorerWindowImpl view = (DumaExplorerWindowImpl) emi.createDockableView(Context.newIdeContext(), emi
				.getDefaultViewId());

		DockingParam docking = new DockingParam();
		docking.setPosition(view, 2, 0);
		dockStation.dock(view, docking);
		view.setDockableVisible(true);
		view.getGUI().requestFocus();
	}

	/**
	 * Any exception, including the one raised when the window was never created, is logged rather
	 * than thrown.
	 */
	public static void closeNavigationPanel() {
		try{
			DUMAExplorerManagerImpl.eswindow.close();
		}catch (Exception e) {
			LogUtil.logException(LogUtil.getInstance().getLogger(NavigationPanel.class.getName()), e);
		}
	}

	// CopyPasteSupport
	@Override
	public int copy() {
		// Copies the label text of the selected Node to the system clipboard; other selections
		// copy nothing, and 0 is returned either way.
		Object obj = ProjectTree.getProjectTree().getLastSelectedPathComponent();
		if (obj instanceof Node) {
			Node node = (Node) obj;
			String str = node.getText();
			StringSelection st = new StringSelection(str);
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(st, null);
		}
		return 0;
	}

	/**
	 * Cut and paste are not supported here: both return 1, and their enabled checks return false.
	 */
	@Override
	public int cut() {
		return 1;
	}

	@Override
	public boolean isCopyEnabled() {
		// Copy is offered exactly when the last selected tree component is a Node, which is the
		// case copy can put on the clipboard.
		Object obj = ProjectTree.getProjectTree().getLastSelectedPathComponent();
		if (obj instanceof Node) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isCutEnabled() {
		return false;
	}

	@Override
	public boolean isPasteEnabled() {
		return false;
	}

	@Override
	public int paste() {
		return 1;
	}

	/**
	 * Explorer manager that hands out one window for the whole application, held in eswindow
	 * together with the shared panel in _explorer.
	 */
	public static class DUMAExplorerManagerImpl extends ExplorerManagerImpl {

		@Override
		protected DockableView createDockableView(Context context, ViewId id) {
			
			// After the first window exists, later calls return it whatever context or id they
			// pass.
			if (eswindow == null) {
				synchronized (DUMAExplorerManagerImpl.class) {
					DumaExplorerWindowImpl window = new DumaExplorerWindowImpl(id.getId());
					window.setContext(context);
					if (_explorer == null)
						_explorer = new NavigationPanel();
					window.setExplorer(_explorer);
					eswindow = window;
				}
			}
			return eswindow;
		}

		private static DumaExplorerWindowImpl eswindow;
		private static NavigationPanel _explorer;

		public static NavigationPanel getExplorer() {
			if (_explorer == null)
				_explorer = new NavigationPanel();
			return _explorer;
		}

		/**
		 * Reuses the shared window through createDockableView, then activates it and makes it
		 * visible.
		 */
		public DockableView showLastView(Context context) {
			DockStation dockStation = DockStation.getDockStation();

			DockableView dView = createDockableView(context, getDefaultViewId());

			dockStation.activateDockable(dView);
			dView.setDockableVisible(true);

			return dView;
		}

	}

	/**
	 * Dock window for the shared NavigationPanel. Its title comes from the NAVI_PANEL_TITLE entry
	 * of PanelTranslations, and its copy and paste methods forward to the panel, answering 1 or
	 * false while none is attached.
	 */
	public static class DumaExplorerWindowImpl extends ExplorerWindowImpl implements CopyPasteSupport {
		ResourceBundle s_bundle = ResourceBundle.getBundle(PanelTranslations.class.getName());
		String s_title = s_bundle.getString("NAVI_PANEL_TITLE");
		NavigationPanel _explorer;

		protected DumaExplorerWindowImpl(String id) {
			super(id);
		}

		/**
		 * The argument is not used: the shared panel from DUMAExplorerManagerImpl.getExplorer is
		 * installed and also kept in _explorer for the forwarding methods.
		 */
		protected synchronized void setExplorer(Explorer explorer) {
			super.setExplorer(DUMAExplorerManagerImpl.getExplorer());
			_explorer = DUMAExplorerManagerImpl.getExplorer();
		}

		public String getTabName() {
			return s_title;
		}

		public String getTitleName() {
			return s_title;
		}

		protected boolean isSingleton() {
			return false;
		}

		public Component getGUI() {
			// Attaches the panel on demand; passing null works because setExplorer ignores its
			// argument.
			if (getExplorer() == null)
				setExplorer(null);

			return getExplorer().getGUI();
		}

		@Override
		public int copy() {
			if (_explorer == null)
				return 1;
			return _explorer.copy();
		}

		@Override
		public int cut() {
			if (_explorer == null)
				return 1;
			return _explorer.cut();
		}

		@Override
		public boolean isCopyEnabled() {
			if (_explorer == null)
				return false;
			return _explorer.isCopyEnabled();
		}

		@Override
		public boolean isCutEnabled() {
			if (_explorer == null)
				return false;
			return _explorer.isCutEnabled();
		}

		@Override
		public boolean isPasteEnabled() {
			if (_explorer == null)
				return false;
			return _explorer.isPasteEnabled();
		}

		@Override
		public int paste() {
			if (_explorer == null)
				return 1;
			return _explorer.paste();
		}
	}
}
