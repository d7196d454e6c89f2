/*
 * Shows the status of the cleansing step: a title, a description, a status icon, and a summary
 * line that can expand into bulleted lists of warnings, errors and other errors, plus a button
 * that reruns the feasibility test. The constructor takes the three message lists from the step,
 * builds the help-ID map keyed by translated message text, lays out the fixed grid and then
 * renders it. updateGUI and updateStatusPanel each use their own flag to block reentrant calls,
 * and updateStatusPanel rebuilds statusPanel from scratch each time. The expand field has three
 * states: NA means nothing can expand, Yes shows the lists and No collapses them.
 */
package oracle.duma.gui.panel.status;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.duma.data.conversion.FeasibilityTester;
import oracle.duma.gui.common.ExtBoolean;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.status.ScanStatus;
import oracle.duma.gui.conversion.ConversionTranslations;
import oracle.duma.gui.menu.ProjectAction;
import oracle.duma.gui.panel.PanelTranslations;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.gui.util.WrappedLabel;

public class CleanseStepPanel extends StepPanel {

	/**
	 * Create a CleanseStepPanel for displaying the status of the cleansing
	 * step.
	 * 
	 * @param step
	 *            The CleanseStep object to be represented by this panel.
	 */
	public CleanseStepPanel(CleanseStep step) {
		super();
		setDoubleBuffered(true);
		this.step = step;
		// Must run before updateGUI below, because updateStatusPanel looks up each message's help
		// ID in this map.
		createMessageHelpIDMap();
		// The panel keeps these list references and never reassigns them, so each render reads
		// whatever these list objects hold at that moment.
		this.errors = step.getMigrationErrors();
		this.warnings = step.getMigrationWarnings();
		this.otherErrors = step.getMigrationOtherErrors();
		// initGUI has to come first, since updateGUI uses testButton, statusPanel and expand,
		// which are created there.
		initGUI();
		updateGUI();
	}

	@Override
	protected void initGUI() {
		this.plusIcon = GuiUtil.getIcon("scanreport_expand.png");
		this.testButton = new JButton(s_bundle.getString("MIGRATION_STATUS_PANEL_REFRESH_FEASIBILITY_TEST"));
		this.minusIcon = GuiUtil.getIcon("scanreport_collapse.png");
		this.statusPanel = new JPanel();
		// Starting at NA lets the first render that finds issues switch it to Yes, so the issue
		// lists open automatically.
		this.expand = ExtBoolean.NA;
		this.setLayout(new GridBagLayout());
		GridBagConstraints cnst = new GridBagConstraints();

		cnst.fill = GridBagConstraints.BOTH;
		cnst.gridheight = 1;
		cnst.gridwidth = 2;
		cnst.anchor = GridBagConstraints.WEST;
		cnst.gridy = 0;
		cnst.gridx = 0;
		cnst.weightx = 1;
		cnst.insets = new Insets(GAP, GAP, 0, 0);

		this.add(titleLabel, cnst);
		// GridBagLayout copies the constraints on each add, so changing the shared insets here
		// only affects components added later.
		cnst.insets.top = indent;
		cnst.insets.right = indent;

		// Desc label
		cnst.gridy++;
		this.descLabel = GuiUtil.createMoreMessage(
				step.getDescription(), step.getHelpID());
		this.add(descLabel, cnst);

		cnst.gridy++;
		cnst.insets.top = indent;

		cnst.gridwidth = 1;
		cnst.weightx = 0;
		// Widens the first column, which holds the status label and the action title.
		cnst.ipadx = 40;
		cnst.fill = GridBagConstraints.HORIZONTAL;

		cnst.anchor = GridBagConstraints.NORTHWEST;
		// The status label is shifted down 3 pixels, and the offset is undone right after so the
		// status panel beside it keeps the normal inset.
		cnst.insets.top += 3;
		cnst.weighty = 0;
		this.add(statusLabel, cnst);
		cnst.insets.top -= 3;

		cnst.gridx = 1;
		cnst.weightx = 1.0;
		cnst.fill = GridBagConstraints.BOTH;

		this.add(statusPanel, cnst);

		cnst.gridy++;
		cnst.gridx = 0;
		cnst.weightx = 0.0;
		cnst.insets.top = indent / 2;
		cnst.insets.bottom += 6;

		this.add(actionTitleLabel, cnst);

		cnst.gridx = 1;
		cnst.weightx = 1.0;
		this.add(actionLabel, cnst);

		cnst.gridx = 1;
		cnst.weightx = 1.0;
		cnst.weighty = 1.0;
		this.add(actionsListPanel, cnst);

		this.setOpaque(false);

		this.testButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				testButtonPressed(e);
			}
		});
		this.testButton.setMnemonic('R');

		this.statusDescLabel.addMouseListener(new ClickListener());

	}// initGUI()

	private class ClickListener extends MouseAdapter {
		@Override
		public void mouseClicked(MouseEvent e) {
			// A disabled summary label ignores clicks, and NA means there is no issue list to
			// toggle.
			if (! statusDescLabel.isEnabled()) {
				return;
			}
			if (CleanseStepPanel.this.expand.equals(ExtBoolean.NA)) {
				return;
			}
			toggleExpandState();
		}
	}

	public boolean isGuiFinished() {
		// Returns false only while updateGUI is running.
		return !isProcess;
	}

	@Override
	public void updateGUI() {
		// A nested call made during super.updateGUI returns here at once.
		if (isProcess) {
			return;
		}

		isProcess = true;

		// When the repository is installed and valid, updateStatusPanel just below resets this
		// from the summary label's enabled state.
		this.testButton.setEnabled(!step.dbProperties.getProject()
				.isPostConversionMode());
		super.updateGUI();
		updateStatusPanel();

		isProcess = false;

	}

	@Override
	protected void updateStatusIcon() {
		super.updateStatusIcon();

		// The checks run in order: any error or other error gives the error icon, then
		// post-conversion mode gives finish, then an unscanned database gives no icon. Warnings
		// alone never select the error icon.
		if (errors.size() > 0 || otherErrors.size() > 0) {
			// Error icon.
			statusLabel.setIcon(ERROR_ICON);
		} else if (step.dbProperties.getProject().isPostConversionMode()) {
			statusLabel.setIcon(FINISH_ICON);
		} else if (ScanStatus.NOT_SCANNED.equals(step.dbProperties.getScanStatus())) {
			// null image.
			statusLabel.setIcon(NULL_ICON);
		} else {
			statusLabel.setIcon(FINISH_ICON);
		}
	}

	/**
	 * Update all element in status panel according the step object data.
	 */
	public void updateStatusPanel() {
		// This guard is separate from isProcess because toggleExpandState and testButtonPressed
		// call this method directly, not through updateGUI.
		if (this.inProcess) {
			return;
		}
		this.inProcess = true;

		// Clear
		this.statusPanel.removeAll();
		this.statusPanel.setLayout(new GridBagLayout());
		this.statusPanel.setOpaque(true);
		this.statusPanel.setBackground(Color.white);

		GridBagConstraints cnst = new GridBagConstraints();
		cnst.gridwidth = 1;
		cnst.gridheight = 1;
		cnst.gridx = 0;
		cnst.gridy = 0;
		cnst.fill = GridBagConstraints.NONE;
		cnst.anchor = GridBagConstraints.NORTHWEST;

		cnst.weightx = 0.0;
		cnst.insets.top = 2;
		// Status description label
		this.statusPanel.add(statusDescLabel, cnst);
		cnst.gridx++;

		// Test Button
		cnst.fill = GridBagConstraints.NONE;
		cnst.weightx = 0.0;
		cnst.insets.left = 10;
		cnst.insets.top = 0;

		boolean valid = step.dbProperties.getProject().isRepositoryValid();
		// The test button is only added when the repository is installed (Yes) and the project's
		// repository is valid.
		if (ExtBoolean.Yes.equals(
				step.dbProperties.isRepositoryInstalled())
				&& valid) {
			this.testButton.setEnabled(this.statusDescLabel.isEnabled());
			this.statusPanel.add(this.testButton, cnst);
		}

		cnst.insets.left = 0;
		cnst.insets.top = 0;
		cnst.fill = GridBagConstraints.BOTH;
		// The glue goes in row 2, and each message loop increments gridy before adding, so the
		// first message row is 3.
		cnst.gridy = 2;
		cnst.weightx = 1.0;
		this.statusPanel.add(Box.createGlue(), cnst);

		updateStatusIcon();

		// An installed state other than Yes or No, with a valid repository, falls through to the
		// issue checks below.
		if (ExtBoolean.No.equals(
				step.dbProperties.isRepositoryInstalled())
				|| !valid) {
			this.statusDescLabel.setIcon(null);
			this.statusDescLabel.setText("");
			this.expand = ExtBoolean.NA;
		} else if (this.errors.size() == 0 && this.warnings.size() == 0
				&& this.otherErrors.size() == 0) {
			// No issue.
			this.statusDescLabel.setIcon(null);
			this.statusDescLabel.setText(s_bundle
					.getString("MIGRATION_STATUS_PANEL_NO_ISSUE"));

			if (this.statusDescLabel.isEnabled()) {
				this.statusDescLabel.setForeground(Color.BLACK);
			} else {
				this.statusDescLabel.setForeground(Color.GRAY);
			}

			this.expand = ExtBoolean.NA;
		} else {
			// Issue found.
			this.statusDescLabel.setIcon(minusIcon);
			this.statusDescLabel.setText(s_bundle
					.getString("MIGRATION_STATUS_PANEL_ISSUE_FOUND"));
			if (this.statusDescLabel.isEnabled()) {
				this.statusDescLabel.setForeground(Color.BLACK);
			} else {
				this.statusDescLabel.setForeground(Color.GRAY);
			}

			// When there are only warnings, the text still reads no issue but the lists still
			// expand. For example, 0 errors, 2 warnings and 0 other errors give the no-issue text,
			// the minus icon and two orange bullets.
			if (errors.size() <= 0 && this.otherErrors.size() <= 0) {
				// No issue.
				this.statusDescLabel.setText(s_bundle
						.getString("MIGRATION_STATUS_PANEL_NO_ISSUE"));

				if (this.statusDescLabel.isEnabled()) {
					this.statusDescLabel.setForeground(Color.BLACK);
				} else {
					this.statusDescLabel.setForeground(Color.GRAY);
				}
			}

			// Only the first render with issues expands the lists; later renders keep the state
			// the user toggled.
			if (ExtBoolean.NA.equals(this.expand)) {
				this.expand = ExtBoolean.Yes;
			}
			if (ExtBoolean.Yes.equals(this.expand)) {
				// Expand
				cnst.gridwidth = 2;
				cnst.gridx = 0;
				cnst.weightx = 1;
				cnst.insets.top = 2;

				// Each message label may be at most 5 pixels narrower than the panel's current
				// size.
				Dimension maxSize = statusPanel.getSize();
				maxSize.width -= 5;
				String bullet = "\u2022";
				// Warnings
				Vector<String> warningsTmp = new Vector<String>();
				// Copying into a Vector makes the loop walk a snapshot of the list rather than the
				// step's list itself.
				warningsTmp.addAll(this.warnings);
				for (String warning : warningsTmp) {
					cnst.gridy++;
					WrappedLabel wl = new WrappedLabel();
					wl.setMaximumSize(maxSize);
					wl.setOpaque(false);
					// Removes the "<br>" tags from the message before it goes into the wrapping
					// label.
					wl.setText(warning.replace("<br>", ""));
					wl.setEnabled(this.statusDescLabel.isEnabled());
					// The message text itself is the lookup key, so a message not in the map, or
					// one mapped to null, gets a null help ID.
					wl.setHelpID(m_helpid_map.get(warning));
					JPanel subPanel = new JPanel();
					subPanel.setLayout(new BorderLayout());
					JLabel bulletLabel = new JLabel();
					bulletLabel.setAlignmentY(0.0f);
					bulletLabel.setText(bullet);
					// Warning bullets are orange, while the two error loops below use red bullets.
					bulletLabel.setForeground(Color.ORANGE);
					subPanel.add(bulletLabel, BorderLayout.WEST);
					subPanel.add(wl, BorderLayout.CENTER);
					subPanel.setOpaque(false);
					// Indents each message row 16 pixels from the left edge of the status panel.
					cnst.insets.left = 16;
					cnst.insets.right = 20;
					subPanel.setEnabled(this.statusDescLabel.isEnabled());
					this.statusPanel.add(subPanel, cnst);
				}

				Vector<String> errorsTmp = new Vector<String>();
				errorsTmp.addAll(this.errors);
				// Errors come after all warnings, and other errors after them, each taking the
				// next grid row.
				for (String error : errorsTmp) {
					cnst.gridy++;
					WrappedLabel wl = new WrappedLabel();
					wl.setMaximumSize(maxSize);
					wl.setOpaque(false);
					wl.setText(error.replace("<br>", ""));
					wl.setEnabled(this.statusDescLabel.isEnabled());
					wl.setHelpID(m_helpid_map.get(error));
					JPanel subPanel = new JPanel();
					subPanel.setLayout(new BorderLayout());
					JLabel bulletLabel = new JLabel();
					bulletLabel.setAlignmentY(0.0f);
					bulletLabel.setText(bullet);
					bulletLabel.setForeground(Color.red);
					subPanel.add(bulletLabel, BorderLayout.WEST);
					subPanel.add(wl, BorderLayout.CENTER);
					subPanel.setOpaque(false);
					cnst.insets.left = 16;
					cnst.insets.right = 20;
					subPanel.setEnabled(this.statusDescLabel.isEnabled());
					this.statusPanel.add(subPanel, cnst);
				}

				// Other Errors
				Vector<String> otherErrorsTmp = new Vector<String>();
				otherErrorsTmp.addAll(this.otherErrors);
				for (String msg : otherErrorsTmp) {
					cnst.gridy++;
					WrappedLabel wl = new WrappedLabel();
					wl.setMaximumSize(maxSize);
					wl.setOpaque(false);
					wl.setText(msg.replace("<br>", ""));
					wl.setEnabled(this.statusDescLabel.isEnabled());
					wl.setHelpID(m_helpid_map.get(msg));
					JPanel subPanel = new JPanel();
					subPanel.setLayout(new BorderLayout());
					JLabel bulletLabel = new JLabel();
					bulletLabel.setAlignmentY(0.0f);
					bulletLabel.setText(bullet);
					bulletLabel.setForeground(Color.red);
					subPanel.add(bulletLabel, BorderLayout.WEST);
					subPanel.add(wl, BorderLayout.CENTER);
					subPanel.setOpaque(false);
					cnst.insets.left = 16;
					cnst.insets.right = 20;
					subPanel.setEnabled(this.statusDescLabel.isEnabled());
					this.statusPanel.add(subPanel, cnst);

				}
			} else {
				// Collapse.
				this.statusDescLabel.setIcon(plusIcon);
			}
			// The parent is laid out again and repainted because the rows and their sizes may have
			// changed.
			if (this.getParent() != null) {
				getParent().validate();
				getParent().repaint();
			}
		}

		this.inProcess = false;
	}// updateStatusPanel()

	/**
	 * Flips Yes and No and renders again; NA is ignored so a panel with no issues never shows an
	 * empty list.
	 */
	protected void toggleExpandState() {
		if (this.expand.equals(ExtBoolean.NA)) {
			return;
		}

		if (this.expand.equals(ExtBoolean.Yes)) {
			this.expand = ExtBoolean.No;
		} else {
			this.expand = ExtBoolean.Yes;
		}

		updateStatusPanel();
	}

	private void testButtonPressed(ActionEvent e) {
		// Mirrors the button's enabled state, so pressing a disabled button does nothing.
		if (!this.testButton.isEnabled()) {
			return;
		}

		this.doFeasibilityCheck();

		// Resetting to NA makes updateStatusPanel below treat this render as the first one with
		// issues and expand the lists.
		if (this.errors.size() > 0 || this.otherErrors.size() > 0) {
			this.expand = ExtBoolean.NA;
		}

		this.testButton.setEnabled(true);
		this.statusDescLabel.setEnabled(true);
		// The summary and status labels are enabled and colored blue after a test run.
		this.statusDescLabel.setForeground(GuiUtil.COLOR_TITLE_BLUE);
		this.statusLabel.setForeground(GuiUtil.COLOR_TITLE_BLUE);
		// Calls the superclass directly, not this.updateGUI, so the isProcess guard and the
		// post-conversion button rule are skipped here.
		super.updateGUI();
		this.updateStatusPanel();
		// Puts the keyboard focus back on the panel after the button is pressed.
		requestFocusInWindow();
	}// testButtonPressed()

	/**
	 * Running the all the feasibility check.
	 */
	private void doFeasibilityCheck() {
		FeasibilityTester tester = FeasibilityTester.getInstance();
		Project project = step.dbProperties.getProject();

		boolean valid = project.isRepositoryValid();
		// Runs nothing unless the repository is installed (Yes) and the project's repository is
		// valid, which is the same rule that decides whether the button is shown.
		if (ExtBoolean.Yes == step.dbProperties.isRepositoryInstalled() && valid) {
			// The repository is refreshed before the tester runs, so the check reads current data.
			new ProjectAction().refreshRepository(step.dbProperties, false);
			// Level 3 is used unless the scan is not started, partial or still running, in which
			// case it is 0. Any other scan status keeps 3.
			int level = 3;
			if (step.dbProperties.getScanStatus() == ScanStatus.NOT_SCANNED
					|| step.dbProperties.getScanStatus() == ScanStatus.PARTIALLY_SCANNED
					|| step.dbProperties.getScanStatus() == ScanStatus.IN_PROGRESS) {
				level = 0;
			}

			// Running all the feasibility test again.
			tester.doFeasibilityCheck(project, level);
		}
	}

	private void createMessageHelpIDMap() {
		// The map is cleared first so that a rebuild starts empty.
		m_helpid_map.clear();

		// The keys are translated texts, so a message in updateStatusPanel only finds its help ID
		// when its text matches one of these strings exactly.
		ResourceBundle r = ResourceBundle
				.getBundle(ConversionTranslations.class.getName());
		// An entry mapped to null gives the same get result as a missing one: no help ID.
		m_helpid_map.put(r.getString("DATABASE_HAS_OFFLINE_TABLESPACE"), null);
		m_helpid_map.put(
				r.getString("DATABASE_HAS_CONVERTIBLE_OFFLINE_TABLESPACE"),
				"DUMAC1156");
		m_helpid_map.put(r.getString("OLAP_FOUND_IN_DATABASE"), "DUMAC1150");
		m_helpid_map.put(r.getString("FLASHBACK_DATA_ARCHIVE_USED"),
				"DUMAC1151");
		m_helpid_map.put(r.getString("CHARACTER_SEMANTIC_IN_CLUSTER"),
				"DUMAC1153");
		m_helpid_map.put(r.getString("PARTITION_KAY_ON_CHARACTER_SEMANTIC"),
				"DUMAC1154");
		m_helpid_map.put(r.getString("DATABASE_HAS_READONLY_TABLESPACE"),
				"DUMAC1157");
		m_helpid_map.put(
				r.getString("DATABASE_HAS_CONVERTIBLE_READONLY_TABLESPACE"),
				"DUMAC1158");
		m_helpid_map.put(r.getString("DATABASE_VAULT_IS_ENABLED"), null);
		m_helpid_map.put(r.getString("NOT_ALL_CHARACTER_COLUMN_SCANNED"),
				"DUMAC1159");
		m_helpid_map.put(r.getString("NOT_ALL_EXCEPTIONS_BEEN_CLEANSED"),
				"DUMAC1160");
		m_helpid_map.put(r.getString("EXCEPTION_CLOB_IN_DICT"), "DUMAC1161");
		m_helpid_map.put(r.getString("EXCEPTION_DATA_IN_DICT"), "DUMAC1162");
		m_helpid_map.put(r.getString("CONVERTIBLE_DATA_IN_DICT"), "DUMAC1163");
		m_helpid_map.put(r.getString("CONVERTIBLE_DATA_IN_RECYCLE_BIN"),
				"DUMAC1164");
		m_helpid_map.put(r.getString("CONVERTIBLE_DATA_IN_EXTERNAL_TABLE"),
				"DUMAC1165");
		m_helpid_map.put(r.getString("CONVERTIBLE_ANYDATA_OR_ANYDATASET_FOUND"),
				"DUMAC1166");
		m_helpid_map.put(
				r.getString("CONVERTIBLE_DATA_IN_PARTITION_BY_REFERENCE_TABLE"),
				"DUMAC1167");
		m_helpid_map
		.put(r.getString("CONSIDER_CTAS_WHEN_RM_DISABLE"), "DUMAC1169");
		m_helpid_map.put(r.getString("DATABASE_NOT_IN_EXCLUSIVE_MODE"),
				"DUMAC1172");
		m_helpid_map.put(r.getString("UNEXPECTED_SESSION"), "DUMAC1173");
		m_helpid_map
		.put(r.getString("OFF_FORCE_LOGGING_MODE_WARN"), "DUMAC1174");
		m_helpid_map
		.put(r.getString("ROW_MOVEMENT_DISABLE_WARN"), "DUMAC1175");
		m_helpid_map.put(r.getString("OPT_FEATURE_NOT_MATCH_MSG"), "DUMAC11136");
		m_helpid_map.put(r.getString("PRIMARY_KEY_BASED_OID_DEFINED"), "DUMAC1168");
	}

	public String toString() {
		// Returns the identity-style hash code in hexadecimal instead of the default class-name
		// form.
		return Integer.toHexString(hashCode());
	}

	/**
	 * One bundle is shared by all instances for the panel's button and status texts.
	 */
	private static ResourceBundle s_bundle = ResourceBundle
			.getBundle(PanelTranslations.class.getName());

	/**
	 * The plus icon. It should only be initialized once.
	 */
	ImageIcon plusIcon = null;

	/**
	 * The minus icon.It should only be initialized once.
	 */
	ImageIcon minusIcon = null;

	/**
	 * NA when there is nothing to expand, Yes when the issue lists are shown, No when they are
	 * collapsed.
	 */
	ExtBoolean expand = null;

	/**
	 * The panel used to holding the issues found list.
	 */
	JPanel statusPanel = null;

	/**
	 * The button used to refresh the feasibility test result.
	 */
	JButton testButton = null;

	/**
	 * Error messages from the step, shown with red bullets; any entry here selects the error icon.
	 */
	List<String> errors = null;

	/**
	 * Warning messages from the step, shown with orange bullets; on their own they never select
	 * the error icon.
	 */
	List<String> warnings = null;

	/**
	 * Messages that count as errors but come from a separate list on the step.
	 */
	List<String> otherErrors = null;

	/**
	 * Maps translated message text to a help ID; it is filled by createMessageHelpIDMap.
	 */
	HashMap<String, String> m_helpid_map = new HashMap<String, String>();

	/**
	 * Indicate whether the updateGUI method is running; guards against
	 * reentrant calls.
	 */
	public boolean isProcess = false;

	/**
	 * Indicate whether the updateStatusPanel method is running.
	 */
	private boolean inProcess = false;

}
