/*
 * Opens the table cleansing editor for a table or a column from the project tree, and keeps static
 * registries of editor nodes and open editors. Each open path first checks s_nodeList for nodes of
 * the same table: a non-user request reopens a match, and a user request makes a new node one
 * index above the highest match. Unless the project is in post-conversion mode, checkClobColumns
 * may offer a log scan; if accepted, the calling thread blocks in waitScanFinish and the editor
 * opens with the log filter selected. The editor itself opens later on the Swing event thread
 * through invokeLater, while the openEditorImpl variants record the node in s_nodeList at once.
 */
package oracle.duma.gui.cleansing;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.SwingUtilities;

import oracle.duma.data.common.Column;
import oracle.duma.gui.cleansing.cache.DataProviderPool;
import oracle.duma.gui.cleansing.cache.TableInfo;
import oracle.duma.gui.common.ColumnNode;
import oracle.duma.gui.common.Node;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.TableNode;
import oracle.duma.gui.common.preferences.CleansingEditorPreferences;
import oracle.duma.gui.common.properties.CellLogLevel;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.scan.wizard.ScanWizardController;
import oracle.duma.gui.util.Debugger;
import oracle.ide.AddinManager;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.config.Preferences;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorAddin;
import oracle.ide.editor.EditorManager;
import oracle.ide.editor.OpenEditorOptions;
import oracle.ide.util.MenuSpec;
import oracle.javatools.data.StructureChangeEvent;
import oracle.javatools.data.StructureChangeListener;
import oracle.javatools.dialogs.MessageDialog;

public class TableEditorAddin extends EditorAddin {
	/**
	 * Nodes recorded by the open paths; searched by table properties to reuse a node or to find
	 * the next free index, pruned by unReisterEditor and emptied by clearAllTableCache.
	 */
	private static LinkedList<TableEditorNode> s_nodeList;
	/**
	 * Editors added by registerEditor; PreferenceChangeListener walks this set to repaint them.
	 */
	private static HashSet<TableCleansingEditor> s_editorList;
	private static ResourceBundle s_bundle;

	static {
		// The class-name check keeps the addin from being registered twice.
		AddinManager am = AddinManager.getAddinManager();
		if (!am.isRegisteredAddin(TableEditorAddin.class.getName())) {
			am.registerAddin(TableEditorAddin.class.getName());
		}
		CleansingEditorPreferences pref = CleansingEditorPreferences
				.getInstance(Preferences.getPreferences());
		// Any structure change in the cleansing editor preferences repaints every visible
		// registered editor.
		pref.addStructureChangeListener(new PreferenceChangeListener());

		s_nodeList = new LinkedList<TableEditorNode>();
		s_editorList = new HashSet<TableCleansingEditor>();
		s_bundle = ResourceBundle.getBundle(CleansingTranslations.class
				.getName());
	}

	/**
	 * Treats the open as a user request, so a new numbered node is always created for the table.
	 */
	public static void openCleansingEditor(TableProperties tp) {
		openCleansingEditor(tp, true);
	}

	/**
	 * Always builds a fresh node with index 0 and never looks in s_nodeList or adds to it. Filter
	 * type, scheduled-impact flag and the column go to the editor as context properties.
	 */
	public static void openCleansingEditor(
			final ColumnProperties columnProperties, final String filterType,
			final boolean scheduledImpact) {
		final TableProperties tp = (TableProperties) columnProperties
				.getParent();
		tp.loadChildren();
		TableNode tn = (TableNode) ProjectTree.getProjectTree()
				.findNode(tp);

		boolean isUsingLog = false;

		if (!tn.getProject().isPostConversionMode()) {
			int result = 0;
			try {
				// Result -1 returns without opening anything. Result 1 sets the table's log level
				// to All, runs the scan wizard and waits for it. An SQLException leaves result at
				// 0, so the editor opens without the log filter.
				result = checkClobColumns(tn.getMigrationProperties());
			} catch (SQLException e) {
			}

			if (result == -1) {
				return;
			} else if (result == 1) {
				tn.getMigrationProperties().setLogLevel(CellLogLevel.All,
						true);
				ScanWizardController.runScanWizard(tn, false, true);
				waitScanFinish();
				isUsingLog = true;
			}
		}

		final TableEditorNode node;
		node = new TableEditorNode(tn);
		Context cxt = Context.newIdeContext(node);
		cxt.setProperty("FILTER_TYPE", filterType);
		cxt.setProperty("SCHEDULED_IMPACT", scheduledImpact);
		cxt.setProperty("VISIBLE_COLUMN", columnProperties);
		final OpenEditorOptions options = new OpenEditorOptions(cxt,
				TableCleansingEditor.class);
		options.setFlags(5, true);
		options.setFlags(1, true);
		options.setFlags(2, true);
		final EditorManager em = EditorManager.getEditorManager();
		// A final copy is needed because the Runnable can only capture effectively final locals,
		// and isUsingLog is reassigned above.
		final boolean usingLog = isUsingLog;
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				TableCleansingEditor editor = (TableCleansingEditor) em
						.openEditor(options);
				editor.setVisibleColumn(columnProperties);

				// the node only gets its editor once the editor is open
				if (usingLog && node.getCleansingEditor() != null) {
					node.getCleansingEditor().setUsingLogFilterSelected(true);
				}
			}
		});
	}

	/**
	 * Does nothing if the table has no node in the project tree; otherwise opens as a user request
	 * with the given filter settings.
	 */
	public static void openCleansingEditor(TableProperties tp,
			String filterType, boolean scheduledImpact) {
		tp.loadChildren();
		Node node = ProjectTree.getProjectTree().findNode(tp);
		if (node != null) {
			openCleansingEditor((TableNode) node, true, filterType,
					scheduledImpact);
		}
	}

	public static void openCleansingEditor(TableProperties tp, boolean userRequest) {
		tp.loadChildren();
		Node node = ProjectTree.getProjectTree().findNode(tp);
		if (node != null) {
			openCleansingEditor((TableNode) node, userRequest);
		}
	}

	/**
	 * A non-user request reopens the first node already open for this table and returns before any
	 * log check, with the log filter off. A user request takes the highest index among matches, so
	 * the new node gets one more. Example: nodes for this table with indices 0 and 2 give index 3;
	 * no match gives index 1.
	 */
	public static void openCleansingEditor(TableNode tn, boolean userRequest,
			String filterType, boolean scheduledImpact) {
		Debugger.debug("Prepare to open cleansing editor for " + tn);
		int index = 0;

		for (Iterator<TableEditorNode> it = s_nodeList.iterator(); it
				.hasNext();) {
			TableEditorNode node = it.next();
			if (node.getTableProperties().equals(tn.getMigrationProperties())) {
				if (!userRequest) {
					openEditorImpl(node, false, filterType, scheduledImpact);
					return;
				}

				index = Math.max(index, node.getNodeIndex());
			}
		}

		boolean isUsingLog = false;

		if (!tn.getProject().isPostConversionMode()) {
			int result = 0;
			try {
				result = checkClobColumns(tn.getMigrationProperties());
			} catch (SQLException e) {
			}
			if (result == -1) {
				return;
			} else if (result == 1) {
				//Run log scan for current table
				tn.getMigrationProperties().setLogLevel(CellLogLevel.All, true);
				ScanWizardController.runScanWizard(tn, false, true);

				waitScanFinish();
				isUsingLog = true;
			}
		}

		final TableEditorNode node;
		node = new TableEditorNode(tn);
		node.setNodeIndex(index + 1);
		openEditorImpl(node, isUsingLog, filterType, scheduledImpact);
	}
	
	public static void openCleansingEditor(TableNode tn) {
		openCleansingEditor(tn, true);		
	}

	/**
	 * Returns 0 without any dialog if the table has no XMLType or primitive-type 112 or 8 column,
	 * or if the scanner finds no column with too low a log level for the table's object id.
	 * Otherwise it shows a confirm-or-cancel dialog and returns its answer when it is 1, 0 or -1,
	 * and 0 for any other value. Callers run a log scan on 1 and abort on -1.
	 */
	public static int checkClobColumns(TableProperties tp) throws SQLException {
		tp.loadChildren();
		Map<Object, Column> map = new HashMap<Object, Column>();

		for (MigrationProperties mp : tp.getChildren()) {
			ColumnProperties cp = (ColumnProperties) mp;
			Column column = cp.getDBObject();
			// XMLType columns and columns of primitive type 112 or 8
			if (column.isXMLType()
					|| column.getPrimitiveType() == 112
					|| column.getPrimitiveType() == 8) {
				// Keyed by inter-column number, so columns sharing a number count once; only the
				// map's size is used.
				map.put(column.getInterColumnNum(), column);
			}
		}

		if (map.size() <= 0) {
			return 0;
		}

		BigDecimal tabNum = tp.getTable().getObjID();

		if (tp.getProject().getDatabase().getDBScanner()
				.queryInsufficientLogLevelColumns(tabNum).size() <= 0) {
			return 0;
		}

		int answer = MessageDialog.confirmOrCancel(Ide.getMainWindow(),
				s_bundle.getString("INSUFFICIENT_LOG_INFO_FOR_FILTER"),
				DialogConstants.getString("WARNING"), null);

		if (answer == 1) {
			return 1;
		} else if (answer == 0) {
			return 0;
		} else if (answer == -1) {
			return -1;
		}

		return 0;
	}

	/**
	 * Same lookup and log-scan steps as the four-argument variant, but passes no filter type or
	 * scheduled-impact properties.
	 */
	public static void openCleansingEditor(TableNode tn, boolean userRequest) {
		int index = 0;
		for (Iterator<TableEditorNode> it = s_nodeList.iterator(); it
				.hasNext();) {
			TableEditorNode node = it.next();
			if (node.getTableProperties().equals(tn.getMigrationProperties())) {
				if (!userRequest) {
					openEditorImpl(node, false);
					return;
				}

				index = Math.max(index, node.getNodeIndex());
			}
		}

		boolean isUsingLog = false;

		if (!tn.getProject().isPostConversionMode()) {
			int result = 0;
			try {
				result = checkClobColumns(tn.getMigrationProperties());
			} catch (SQLException e) {
			}
			if (result == -1) {
				return;
			} else if (result == 1) {
				tn.getMigrationProperties()
						.setLogLevel(CellLogLevel.All, true);
				ScanWizardController
						.runScanWizard(tn, false, true);

				waitScanFinish();
				isUsingLog = true;
			}
		}

		final TableEditorNode node;
		node = new TableEditorNode(tn);
		node.setNodeIndex(index + 1);
		openEditorImpl(node, isUsingLog);
	}

	/**
	 * If the current editor already shows this table, it only makes all columns visible and
	 * returns; the node is then neither opened nor added to s_nodeList.
	 */
	private static void openEditorImpl(final TableEditorNode node, final boolean isUsingLog) {
		Context cxt = Context.newIdeContext(node);
		OpenEditorOptions options = new OpenEditorOptions(cxt,
				TableCleansingEditor.class);
		options.setFlags(5, true);
		options.setFlags(1, true);
		options.setFlags(2, true);
		final OpenEditorOptions finalOptions = options;

		final EditorManager em = EditorManager.getEditorManager();
		Editor editor = em.getCurrentEditor();
		
		if (editor instanceof TableCleansingEditor) {
			if (((TableCleansingEditor)editor).getNode().getTableProperties().equals(node.getTableProperties())) {
				((TableCleansingEditor)editor).getNode().getCleansingEditor().setVisibleColumnsAll();
				return;
			}
		}
		
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				TableCleansingEditor localEditor = (TableCleansingEditor) em.openEditor(finalOptions);
				localEditor.setVisibleColumnsAll();
				
				if (isUsingLog && node.getCleansingEditor() != null) {
					node.getCleansingEditor().setUsingLogFilterSelected(true);
				}
			}
		});

		// Added on the calling thread before the deferred open runs, so later lookups already see
		// this node.
		s_nodeList.add(node);
	}
	
	/**
	 * Passes the filter settings through the context and always sets the log filter explicitly, to
	 * true or false. After openEditor it needs the node to hold its editor.
	 */
	private static void openEditorImpl(final TableEditorNode node,
			final boolean isUsingLog, String filterType,
			final boolean scheduledImpact) {
		Context cxt = Context.newIdeContext(node);
		cxt.setProperty("FILTER_TYPE", filterType);
		cxt.setProperty("SCHEDULED_IMPACT", scheduledImpact);
		OpenEditorOptions options = new OpenEditorOptions(cxt,
				TableCleansingEditor.class);
		options.setFlags(5, true);
		options.setFlags(1, true);
		options.setFlags(2, true);

		final OpenEditorOptions finalOptions = options;

		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				EditorManager em = EditorManager.getEditorManager();
				em.openEditor(finalOptions);
				node.getCleansingEditor().setUsingLogFilterSelected(isUsingLog);
			}
		});

		s_nodeList.add(node);
	}
	
	/**
	 * Reopens a node already held in s_nodeList, so it does not add it again; only flags 5 and 1
	 * are set here.
	 */
	private static void openEditorImplNoRefresh(final TableEditorNode node,
			final boolean isUsingLog) {
		Context cxt = Context.newIdeContext(node);
		OpenEditorOptions options = new OpenEditorOptions(cxt,
				TableCleansingEditor.class);
		options.setFlags(5);
		options.setFlags(1);

		final OpenEditorOptions finalOptions = options;

		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				EditorManager em = EditorManager.getEditorManager();
				em.openEditor(finalOptions);
				node.getCleansingEditor().setUsingLogFilterSelected(isUsingLog);
			}
		});
	}

	/**
	 * If a node for the column's table is recorded, it reopens that node and sets the visible
	 * column on its editor right away, before the deferred open runs. Otherwise it records a new
	 * node with the next index and passes the column node as the COLUMN_NODE context property.
	 */
	public static void openEditorImpl(ColumnNode node, final boolean isUsingLog) {
		TableNode tn = (TableNode) node.getParent();
		int index = 0;
		for (Iterator<TableEditorNode> it = s_nodeList.iterator(); it
				.hasNext();) {
			TableEditorNode eNode = it.next();
			if (eNode.getTableProperties().equals(tn.getMigrationProperties())) {
				openEditorImplNoRefresh(eNode, false);
				ColumnProperties cp = node.getMigrationProperties();
				eNode.getCleansingEditor().setVisibleColumn(cp);
				return;
			}
			index = Math.max(index, eNode.getNodeIndex());
		}

		final TableEditorNode eNode = new TableEditorNode(tn);
		eNode.setNodeIndex(index + 1);
		s_nodeList.add(eNode);

		Context cxt = Context.newIdeContext(eNode);
		cxt.setProperty("COLUMN_NODE", node);
		OpenEditorOptions options = new OpenEditorOptions(cxt,
				TableCleansingEditor.class);
		options.setFlags(5);
		options.setFlags(1);

		final OpenEditorOptions finalOptions = options;

		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				EditorManager em = EditorManager.getEditorManager();
				em.openEditor(finalOptions);
				eNode.getCleansingEditor().setUsingLogFilterSelected(isUsingLog);
			}
		});
	}

	/**
	 * Polls every 200 ms on the calling thread until the wizard reports finished; an interrupt is
	 * swallowed and polling goes on. Returns the wizard's success flag.
	 */
	private static boolean waitScanFinish() {
		ScanWizardController wizardController = ScanWizardController.getController();
		while (!wizardController.getWizard().isFinish()) {
			try {
				Thread.sleep(200);
			} catch (InterruptedException ex) {
				// intentionally keep it silent
			}
		}
		
		return wizardController.getWizard().isSuccess();
	}
	
	@Override
	public Object getAttribute(Object key) {
		// Reports false for restorable-from-url; every other key goes to the base class.
		if ("restorable-from-url".equals(key)) {
			return false;
		}
		return super.getAttribute(key);
	}

	/**
	 * Node equality covers table properties and index, so only nodes with the same index are
	 * marked; nodes for the same table with indices 1 and 2 are not both changed.
	 */
	public static void markDirtyAllSameNodes(TableEditorNode n, boolean dirty) {
		for (Iterator<TableEditorNode> it = s_nodeList.iterator(); it
				.hasNext();) {
			TableEditorNode node = it.next();
			if (node.equals(n)) {
				node.markDirty(dirty);
			}
		}
	}

	public void removeNodeFromCache(TableEditorNode node) {
		s_nodeList.remove(node);
	}

	/**
	 * Nodes are flagged invalid before the list is cleared, so node objects still held by open
	 * editors report isInvalid afterwards.
	 */
	public static synchronized void clearAllTableCache() {
		for (TableEditorNode node : s_nodeList) {
			node.setInvalid(true);
		}

		// clear all cached table data
		TableInfo.rebuildAll();
		DataProviderPool.clearAll();
		s_nodeList.clear();
	}

	@Override
	public void initialize() {
		super.initialize();
		// Registers this addin for TableEditorNode, so the editor manager pairs that node type
		// with this addin.
		Class[] typeReference = { TableEditorNode.class };
		EditorManager em = EditorManager.getEditorManager();
		em.register(this, typeReference);
	}

	@Override
	public Class getEditorClass() {
		return TableCleansingEditor.class;
	}

	@Override
	public MenuSpec getMenuSpecification() {
		return new MenuSpec("", null);
	}

	public static synchronized void registerEditor(TableCleansingEditor editor) {
		s_editorList.add(editor);
	}

	/**
	 * Also drops the editor's node, so later opens for the table neither reuse it nor count its
	 * index.
	 */
	public static synchronized void unReisterEditor(TableCleansingEditor editor) {
		s_editorList.remove(editor);
		s_nodeList.remove(editor.getNode());
	}

	/**
	 * Installed by the static initializer; repaints only the editors that are visible.
	 */
	public static class PreferenceChangeListener extends StructureChangeListener {
		@Override
		public void structureValuesChanged(StructureChangeEvent evt) {
			for (Iterator<TableCleansingEditor> it = s_editorList.iterator(); it
					.hasNext();) {
				TableCleansingEditor editor = it.next();
				if (editor.isVisible()) {
					editor.repaintDataTable();
				}
			}
		}
	}
}
