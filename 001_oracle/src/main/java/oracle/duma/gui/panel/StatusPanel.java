/*
 * Shows one editor tab per database project, with the migration steps (repository install, scan,
 * cleanse, convert) stacked as panels that follow application events. openAsEditor creates or
 * reuses a node for the project name and asks the editor manager to open it. The editor then reads
 * the node's properties in open() and builds its components the first time getGUI is called. Two
 * static maps keyed by project name hold the node and the open panel, so static callers can find,
 * reopen or close the tab. Events from any thread are passed to the Swing event thread before
 * components change, and feasibility checks run on a background thread first.
 */
package oracle.duma.gui.panel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

import oracle.duma.data.conversion.FeasibilityTester;
import oracle.duma.gui.common.DUMAContext;
import oracle.duma.gui.common.Editable;
import oracle.duma.gui.common.ExtBoolean;
import oracle.duma.gui.common.components.label.URLLabel;
import oracle.duma.gui.common.components.scroll.VerticalScrollPanel;
import oracle.duma.gui.common.event.DUMAEvent;
import oracle.duma.gui.common.event.EventDispatcher;
import oracle.duma.gui.common.event.EventHandler;
import oracle.duma.gui.common.event.EventID;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.status.ScanStatus;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.panel.status.CleanseStep;
import oracle.duma.gui.panel.status.CleanseStepPanel;
import oracle.duma.gui.panel.status.ConvertStep;
import oracle.duma.gui.panel.status.InstallStep;
import oracle.duma.gui.panel.status.InstallStepPanel;
import oracle.duma.gui.panel.status.MigrationStep;
import oracle.duma.gui.panel.status.ScanStep;
import oracle.duma.gui.panel.status.StepPanel;
import oracle.duma.gui.panel.status.ValidationConvertStep;
import oracle.duma.gui.panel.status.ValidationConvertStepPanel;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.util.LogUtil;
import oracle.ide.AddinManager;
import oracle.ide.Context;
import oracle.ide.controls.JWrappedLabel;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorAddin;
import oracle.ide.editor.EditorManager;
import oracle.ide.editor.OpenEditorOptions;
import oracle.ide.help.HelpInfo;
import oracle.ide.model.ElementAttributes;
import oracle.ide.model.Node;
import oracle.ide.model.UpdateMessage;
import oracle.ide.util.MenuSpec;

// the area to display migration task information
public class StatusPanel extends Editor implements EventHandler, Editable {
	// == Components ==
	private VerticalScrollPanel panel = new VerticalScrollPanel();

	/**
	 * getGUI returns this scroll pane as the editor's component. Its view panel is cleared and
	 * refilled in place, never replaced.
	 */
	private JScrollPane scrollPane = new JScrollPane(panel);

	/**
	 * initGui sets this at its start, so repeated getGUI calls build only once. rebuildGUI clears
	 * it to force a new build.
	 */
	private boolean init = false;

	private DatabaseProperties m_dbProperties;

	private JLabel title;

	/**
	 * Holds open editors by project name. A name maps to null when both open attempts returned
	 * nothing, and hasOpenedPanel treats that as not open.
	 */
	private static HashMap<String, StatusPanel> s_panel_pool = new HashMap<String, StatusPanel>();

	/**
	 * Keeps one node per project name, so reopening a tab reuses the same node. closeEditorImpl
	 * drops the entry.
	 */
	private static HashMap<String, MSNode> s_node_panel = new HashMap<String, MSNode>();

	private InstallStep installStep;

	private ScanStep scanStep;

	private CleanseStep cleanseStep;

	private ConvertStep convertStep;

	private ValidationConvertStep validationConvertStep;

	private StepPanel installPanel;

	private StepPanel scanPanel;

	private CleanseStepPanel cleansePanel;

	private StepPanel convertPanel;

	/**
	 * initGui sets this only at its end, so updateGui does nothing while the step objects are
	 * still null.
	 */
	private boolean isGuiInited = false;

	public static void openAsEditor(final DatabaseProperties dbproperties) {
		// A disconnected project gets no tab, so getPanel then returns null for it.
		if (!dbproperties.getProject().isConnected())
			return;

		// Registers the addin on first use so the editor manager has an editor class for MSNode.
		final AddinManager addinManager = AddinManager.getAddinManager();
		if (!addinManager.isRegisteredAddin(MAddin.class.getName()))
			addinManager.registerAddin(MAddin.class.getName());

		final String pname = dbproperties.getProject().getProjectName();
		MSNode node = s_node_panel.get(pname);
		if (null == node) {
			node = new MSNode(dbproperties);
			s_node_panel.put(pname, node);
		}

		Context context = Context.newIdeContext(node);
		final OpenEditorOptions options = new OpenEditorOptions(context, StatusPanel.class);
		options.setFlags(5, true);
		options.setFlags(1, true);

		// Opening changes Swing state, so off the event thread the call is queued, and this method
		// returns before the pool entry exists.
		if (SwingUtilities.isEventDispatchThread()) {
			openEditor(options, pname);
		} else {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					openEditor(options, pname);
				}
			});
		}
	}

	private static void openEditor(OpenEditorOptions options, String pname) {
		EditorManager editorManager = EditorManager.getEditorManager();

		// A null result is retried once, and the second result is stored whatever it is.
		Editor editor = editorManager.openEditor(options);
		if (null != editor) {
			s_panel_pool.put(pname, (StatusPanel) editor);
		} else {
			editor = editorManager.openEditor(options);
			s_panel_pool.put(pname, (StatusPanel) editor);
		}
	}

	public static boolean hasOpenedPanel(DatabaseProperties dbp) {
		String pname = dbp.getProject().getProjectName();
		if (null != s_panel_pool.get(pname))
			return true;

		return false;
	}

	/**
	 * If the open has to be queued because the caller is off the event thread, this second lookup
	 * can still return null.
	 */
	public static StatusPanel getPanel(DatabaseProperties dbp) {
		String pname = dbp.getProject().getProjectName();
		StatusPanel panel = s_panel_pool.get(pname);
		if (null == panel) {
			openAsEditor(dbp);
			panel = s_panel_pool.get(pname);
		}

		return panel;
	}

	/**
	 * Reports the editor as not scrollable; scrolling comes from the JScrollPane that getGUI
	 * returns.
	 */
	public Object getEditorAttribute(String s) {
		if (s.equals("scrollable"))
			return Boolean.FALSE;

		return super.getEditorAttribute(s);
	}

	@Override
	public void open() {
		// Takes the properties from the node that openAsEditor built. initGui reads them, so this
		// must run before the first getGUI.
		m_dbProperties = ((MSNode) this.getContext().getNode()).m_dbp;

		EventDispatcher.getInstance().registerHandler(this);

		// An IOException from opening the node is ignored, so the tab still opens but may not be
		// marked closeable.
		try {
			this.getContext().getNode().open();
			this.getContext().getNode().getAttributes().set(ElementAttributes.CLOSEABLE);
		} catch (IOException ioe) {
		}
	}

	public Component getGUI() {
		initGui();
		return scrollPane;
	}

	@Override
	public void update(Object subject, UpdateMessage message) {
	}

	/**
	 * Clearing the flag makes getGUI recreate every step object and panel, and that rebuild ends
	 * with updateGui.
	 */
	public void rebuildGUI() {
		panel.removeAll();
		init = false;
		getGUI();
	}

	public void rebuildGUISafely() {
		if (SwingUtilities.isEventDispatchThread()) {
			rebuildGUI();
		} else {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					rebuildGUI();
				}
			});
		}
	}

	private void initGui() {
		if (init)
			return;
		init = true;

		title = new JLabel();
		title.setText(DialogConstants.getString("MIGRATION_STATUS_PREFIX") + m_dbProperties.getProject().getProjectName());
		title.setFont(GuiUtil.TITLE_FONT);
		title.setForeground(GuiUtil.COLOR_TITLE_BLUE);

		// Steps are numbered in creation order (install 1, scan 2, cleanse 3, convert 4), and each
		// is linked to the one before it through setPreStep.
		int stepIndex = 1;
		installStep = new InstallStep(m_dbProperties);
		installStep.setStepNumber((stepIndex++));
		installPanel = new InstallStepPanel(installStep);

		scanStep = new ScanStep(m_dbProperties);
		scanStep.setPreStep(installStep);
		scanStep.setStepNumber((stepIndex++));
		scanPanel = new StepPanel(scanStep);

		cleanseStep = new CleanseStep(m_dbProperties);
		cleanseStep.setPreStep(scanStep);
		cleanseStep.setStepNumber((stepIndex++));
		cleansePanel = new CleanseStepPanel(cleanseStep);

		convertStep = new ConvertStep(m_dbProperties);
		convertStep.setPreStep(cleanseStep);
		convertStep.setStepNumber((stepIndex++));
		// Validation mode leaves the cleanse row out of the layout, so convertStep is renumbered
		// from 4 to 3. The row is then shown by a validation panel built on a separate step
		// object.
		if (isValidationMode(m_dbProperties)) {
			validationConvertStep = new ValidationConvertStep(m_dbProperties);
			convertStep.setStepNumber(3);
			convertPanel = new ValidationConvertStepPanel(validationConvertStep);
		} else
			convertPanel = new StepPanel(convertStep);

		// Every row sits in column 0 with gridy raised by one per row, and each step panel follows
		// a full-width separator.
		panel.removeAll();
		panel.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		panel.setOpaque(true);
		panel.setBackground(Color.white);

		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(10, 10, 6, 0);
		panel.add(title, gbc);

		gbc.gridy++;
		// From here on, weightx 1 and fill BOTH stretch the separators and step panels across the
		// width. The title row above kept its natural size with a 10-pixel margin.
		gbc.weightx = 1.0f;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets.left = 0;
		gbc.insets.right = 0;
		gbc.insets.top = 0;
		gbc.insets.bottom = 0;

		panel.add(new JSeparator(), gbc);

		gbc.gridy++;
		panel.add(installPanel, gbc);

		gbc.gridy++;
		gbc.weightx = 1.0f;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets.left = 0;
		gbc.insets.right = 0;
		gbc.insets.top = 0;
		gbc.insets.bottom = 0;

		panel.add(new JSeparator(), gbc);

		gbc.gridy++;
		panel.add(scanPanel, gbc);

		if (!isValidationMode(m_dbProperties)) {
			gbc.gridy++;
			gbc.weightx = 1.0f;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.insets.left = 0;
			gbc.insets.right = 0;
			gbc.insets.top = 0;
			gbc.insets.bottom = 0;
			panel.add(new JSeparator(), gbc);

			gbc.gridy++;
			panel.add(cleansePanel, gbc);
		}

		gbc.gridy++;
		gbc.weightx = 1.0f;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets.left = 0;
		gbc.insets.right = 0;
		gbc.insets.top = 0;
		gbc.insets.bottom = 0;
		panel.add(new JSeparator(), gbc);

		gbc.gridy++;
		panel.add(convertPanel, gbc);

		// Glue takes all the extra vertical weight, so the rows stay packed at the top when the
		// view is taller than its content.
		gbc.gridy++;
		gbc.weighty = 1.0f;
		panel.add(Box.createGlue(), gbc);

		scrollPane.getViewport().setOpaque(true);
		scrollPane.getViewport().setBackground(Color.white);

		isGuiInited = true;
		updateGui();
	}

	/**
	 * A disconnected project never counts as being in validation mode here, whatever its
	 * properties say.
	 */
	private static boolean isValidationMode(DatabaseProperties dbp) {
		if (!dbp.getProject().isConnected())
			return false;

		return dbp.isValidationMode();
	}

	/**
	 * Needs an install flag of exactly Yes and a valid repository version; any other install state
	 * counts as invalid.
	 */
	private boolean isRepositoryValid(DatabaseProperties dbp) {
		boolean isgoodVersion = dbp.getProject().isRepositoryValid();
		return ((dbp.isRepositoryInstalled() == ExtBoolean.Yes) && isgoodVersion);
	}

	public void updateGui() {
		if (!isGuiInited) {
			return;
		}

		// Only a valid repository marks the install step done and picks the title prefix by mode.
		// Otherwise the title and install status keep their last values.
		if (isRepositoryValid(m_dbProperties)) {
			installStep.setStatus(MigrationStep.StepStatus.Done);
			installStep.setStatusDes(DialogConstants.getString("MIGRATION_REPOSITORY_INSTALLED"));
			if (isValidationMode(m_dbProperties))
				title.setText(DialogConstants.getString("VALIDATION_STATUS_PREFIX") + m_dbProperties.getProject().getProjectName());
			else
				title.setText(DialogConstants.getString("MIGRATION_STATUS_PREFIX") + m_dbProperties.getProject().getProjectName());
			title.repaint();
		}

		installPanel.updateGUI();
		scanPanel.updateGUI(true);
		// The cleanse panel is refreshed even in validation mode, where it is not part of the
		// layout.
		cleansePanel.updateGUI();
		convertPanel.updateGUI();

		this.getGUI().repaint();
	}

	@Override
	public int handlEvent(DUMAEvent event) {
		// Hidden tabs ignore events, and this method returns 0 in every case.
		if (!isVisible())
			return 0;
		EventID eid = event.getEventID();
		switch (eid) {
		case TABLE_COLUMN_NOMODIFICATION:
		case TABLE_COLUMN_CHANGED_IMMEDIATE:
		case TABLE_COLUMN_CHANGED_SCHEDULED:
		case TABLE_REMOVED_FROM_REPOSITORY:
		case TABLE_DATA_INVALID:
		case CLEANSING_EXCLUDE:
		case CLEANSING_IMMEDIATE:
		case CLEANSING_TYPE_IMMEDIATE:
		case CLEANSING_NOMODIFICATION:
		case CLEANSING_SCHEDULED:
		case CLEANSING_TYPE_SCHEDULED:
		case SCANNING_START:
		case CONVERSION_START:
		case CONVERSION_FINISH:
			updateGuiSafely();
			break;
		// When raised off the event thread, both calls are queued in order, so the update runs
		// against the rebuilt components.
		case REPOSITORY_INSTALLED:
			rebuildGUISafely();
			updateGuiSafely();
			break;
		case REPOSITORY_UNINSTALLED:
		case REPOSITORY_REFHRESHED:
		case MIGRATION_PROPERTIES_REFRESHED:
		case MIGRATION_PROPERTIES_REMOVED:
		// These events change the data the feasibility check reads, so the check is redone in the
		// background before the refresh.
		case SCANNING_FINISH_ALL:
			refreshFeasibilityResult();
			break;
		case SCANNING_ABORTED:
			updateGuiSafelyForAbortScan();
			break;
		case CONVERSION_ABORT:
			// After an aborted conversion the panel refreshes only while the main connection is up
			// and at least one worker connection is alive.
			if (DUMAContext.getContext().isMainConnectionAvailable() && !DUMAContext.getContext().isAllThreadConnnectionDead()) {
				updateGuiSafely();
			}
			break;
		}

		return 0;
	}

	private void refreshFeasibilityResult() {

		// Checks every 200 ms until the cleanse panel reports its GUI finished, so the check sees
		// settled data; an interrupt just continues the wait. The check runs on this thread, and
		// only the refresh moves to the event thread.
		new Thread() {
			@Override
			public void run() {
				while (!cleansePanel.isGuiFinished()) {
					try {
						sleep(200);
					} catch (InterruptedException e) {
					}
				}
				doFeasibilityCheck();
				updateGuiSafely();
			}
		}.start();
	}

	private void updateGuiSafely() {
		if (SwingUtilities.isEventDispatchThread())
			updateGui();
		else {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					updateGui();
				}
			});
		}
	}

	private void updateGuiSafelyForAbortScan() {
		// Marks the scan as failed before refreshing, so the scan step shows the abort.
		m_dbProperties.setScanStatus(ScanStatus.FAILED);
		updateGuiSafely();
	}

	public HelpInfo getHelpInfo() {
		// The help topic follows the same connected-and-validation test that decides the layout.
		if (StatusPanel.isValidationMode(m_dbProperties))
			return new HelpInfo("DUMAC853");

		return new HelpInfo("DUMAC200");
	}

	public void updateMigrationIssues(DatabaseProperties dbp) {
		// The cleanse panel is refreshed only when the given properties have a valid repository;
		// the convert panel is refreshed either way.
		if (isRepositoryValid(dbp)) {
			cleansePanel.updateGUI();
		}
		convertPanel.updateGUI();
	}

	@Override
	public boolean isEditable() {
		return false;
	}

	@Override
	public void setEditable(boolean flag) {
		// Only disabling does anything here; passing true leaves the components as they are.
		// Buttons, labels, plain panels and link labels are never disabled.
		if (!flag) {
			@SuppressWarnings("rawtypes")
			Class[] excludeComponents = { JButton.class, JLabel.class, JPanel.class, URLLabel.class, JWrappedLabel.class };
			GuiUtil.setEnableComponents((Container) getGUI(), excludeComponents, false);
			// keep the convert panel enabled while the main connection is available
			if (DUMAContext.getContext().isMainConnectionAvailable()) {
				GuiUtil.setEnableComponents(convertPanel, excludeComponents, true);
			}
		}
	}

	@Override
	public void close() {

		EventDispatcher.getInstance().unregisterHandler(this);

		// The pool entry is removed before closeEditorImpl runs, so that call usually finds no
		// panel and only drops the node. The next openAsEditor then builds a new node.
		final String pname = m_dbProperties.getProject().getProjectName();

		s_panel_pool.remove(pname);

		if (SwingUtilities.isEventDispatchThread())
			closeEditorImpl(pname);
		else {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					closeEditorImpl(pname);
				}
			});
		}
	}

	public static void closeEditor(DatabaseProperties dbp) {
		if (null == dbp)
			return;
		final String pname = dbp.getProject().getProjectName();

		if (SwingUtilities.isEventDispatchThread()) {
			closeEditorImpl(pname);
		} else {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					closeEditorImpl(pname);
				}
			});
		}
	}

	/**
	 * Returns true only when an open panel was found and passed to the editor manager to close.
	 * The node mapping is dropped in both cases.
	 */
	public static boolean closeEditorImpl(String pname) {
		s_node_panel.remove(pname);
		StatusPanel panel = s_panel_pool.get(pname);

		if (null != panel) {
			EditorManager editorManager = EditorManager.getEditorManager();
			List list = new ArrayList(1);
			list.add(panel);

			editorManager.closeEditors(list);
			return true;
		}

		return false;
	}

	private void doFeasibilityCheck() {
		FeasibilityTester fTester = FeasibilityTester.getInstance();
		// The tester is cleared first, so with an invalid repository it is left empty.
		fTester.clean();
		if (isRepositoryValid(m_dbProperties)) {
			// Mode 3 is passed unless the scan status is NOT_SCANNED, PARTIALLY_SCANNED or
			// IN_PROGRESS; for example, a scan still in progress passes 0.
			int checkSchemaMode = 3;
			if (m_dbProperties.getScanStatus() == ScanStatus.NOT_SCANNED || m_dbProperties.getScanStatus() == ScanStatus.PARTIALLY_SCANNED
					|| m_dbProperties.getScanStatus() == ScanStatus.IN_PROGRESS)
				checkSchemaMode = 0;
			// Unlike isValidationMode, this reads the project's own flag and does not check the
			// connection.
			if (m_dbProperties.getProject().isValidationMode())
				fTester.doValidationFeasibilityTest(m_dbProperties.getProject());
			else
				fTester.doFeasibilityCheck(m_dbProperties.getProject(), checkSchemaMode);
		}
	}

	// ============ Node ============
	public static class MSNode extends Node {
		/**
		 * Holds the properties this tab shows; open() copies them into the editor.
		 */
		DatabaseProperties m_dbp;

		public MSNode(DatabaseProperties dbp) {
			m_dbp = dbp;
		}

		/**
		 * Both validation branches give the same label. The second applies when the project flag
		 * is off but the properties are flagged for validation on a connected project.
		 */
		public String getShortLabel() {

			if (null != m_dbp) {
				if (m_dbp.getProject().isValidationMode()) {
					return DialogConstants.getString("VALIDATION_STATUS");
				} else if (isValidationMode(m_dbp))
					return DialogConstants.getString("VALIDATION_STATUS");
			}

			return DialogConstants.getString("MIGRATION_STATUS");
		}

		/**
		 * Builds the URL from the project name. If the URL is malformed, the error is logged and
		 * null is returned.
		 */
		public URL getURL() {
			try {
				return new URL("jdev.duma://migrationstatuspanel/" + m_dbp.getProject().getProjectName());
			} catch (MalformedURLException mal) {
				LogUtil.logException(LogUtil.getInstance().getLogger(MSNode.class.getName()), mal);
				return null;
			}
		}
	}

	// == Addin ==
	private static class MAddin extends EditorAddin {
		public MAddin() {
		}

		/**
		 * Registers this addin as the editor for MSNode nodes.
		 */
		@SuppressWarnings("unchecked")
		public void initialize() {
			super.initialize();
			Class[] supportedNodeTypes = { MSNode.class };

			EditorManager editorManager = EditorManager.getEditorManager();
			editorManager.register(this, supportedNodeTypes);
		}

		@SuppressWarnings("unchecked")
		public Class getEditorClass() {
			return StatusPanel.class;
		}

		/**
		 * The tab is not duplicable and is not restored at startup, and its menu specification is
		 * empty.
		 */
		public boolean isDuplicable() {
			return false;
		}

		public boolean restoreAtStartup() {
			return false;
		}

		public MenuSpec getMenuSpecification() {
			return new MenuSpec("", null);
		}
	}
}
