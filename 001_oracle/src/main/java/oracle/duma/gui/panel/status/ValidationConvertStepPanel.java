/*
 * Displays the validation step of the convert wizard: a status icon, a one-line summary and, when
 * the step reports issues, an expandable bulleted list of warnings, errors and other errors, plus
 * a button that reruns the feasibility test. The constructor reads the step's three message lists
 * once, initGUI builds the fixed layout, and updateGUI refreshes the icon and rebuilds the status
 * sub-panel from those lists. The field expand holds the list state (NA when there is nothing to
 * expand, otherwise Yes or No), and clicks on the summary label toggle it and trigger a rebuild.
 * The two flags isProcess and inProcess stop updateGUI and updateStatusPanel from re-entering
 * themselves.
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
import java.util.Iterator;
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

/**
 * Panel for status validation step in convert wizard
 */
public class ValidationConvertStepPanel  extends StepPanel
{
  /**
   * Icons for the summary label: minusIcon is shown while the item list is expanded, plusIcon
   * while it is collapsed.
   */
  ImageIcon plusIcon = null;
  ImageIcon minusIcon = null;
  /**
   * NA means clicks are ignored (no issues, or no usable repository); Yes shows one row per
   * message; No hides the rows.
   */
  ExtBoolean expand = null;

  JPanel statusPanel = null;
  JButton testButton = null;

  /**
   * Fetched from the step once in the constructor and never reassigned, so each rebuild reads the
   * current contents of these same list objects.
   */
  List<String> errors= null;
  List<String> warnings = null;
  List<String> otherErrors = null;

  /**
   * Maps message text to a help ID; lookups use the raw message string, so a message missing from
   * the map gets a null help ID.
   */
  HashMap<String, String> m_helpid_map = new HashMap<String, String>();

  private static ResourceBundle s_bundle = ResourceBundle.getBundle(
      PanelTranslations.class.getName());

  // Guards updateGUI against being called recursively.
  public boolean isProcess = false;

    // Guards updateStatusPanel against being re-entered while it runs.
	private boolean inProcess = false;

	public ValidationConvertStepPanel(ValidationConvertStep step) {
		setDoubleBuffered(true);

		this.step = step;

                // The map is filled before updateGUI runs, because updateStatusPanel looks up help
                // IDs in it.
                this.createMessageHelpIDMap();

		// The lists must be set before updateGUI, which calls size() on all three.
		this.errors = step.getValidationErrors();
		this.warnings = step.getValidationWarnings();
		this.otherErrors = step.getValidationOtherErrors();

		initGUI();
		updateGUI();

	}

	@Override
	protected void initGUI() {
		// initialise all sub-components here

		this.plusIcon = GuiUtil.getIcon("scanreport_expand.png");
		// The button is created here because updateGUI sets its enabled state and
		// updateStatusPanel may add it to the status panel.
		this.testButton = new JButton(
      s_bundle.getString("MIGRATION_STATUS_PANEL_REFRESH_FEASIBILITY_TEST"));
		this.minusIcon = GuiUtil.getIcon("scanreport_collapse.png");
		this.statusPanel = new JPanel();
		// Starting at NA lets the first rebuild that finds issues switch to Yes, so the list first
		// appears expanded.
		this.expand = ExtBoolean.NA;

		//
		// set up the layout
		this.setLayout(new GridBagLayout());

		// Grid: row 0 is the title and row 1 the description, both spanning two columns; row 2 has
		// the status icon label in column 0 and the status panel in column 1; row 3 has the action
		// title in column 0 and the action widgets in column 1.
		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.BOTH;
		gc.gridheight = 1;
		gc.gridwidth = 2;
		gc.anchor = GridBagConstraints.WEST;

		//--row0-----------------------------------------------------------
		gc.gridy = 0;
		gc.gridx = 0;
		gc.weightx = 1;

		gc.insets = new Insets(GAP,GAP, 0, 0);
		this.add(titleLabel, gc);

		//--row1-----------------------------------------------------------
		gc.insets.top = indent;
		gc.insets.right = indent;
		gc.gridy++;

		this.descLabel = GuiUtil.createMoreMessage(this.step.getDescription(),
                                                 this.step.getHelpID());
		this.add(descLabel, gc);

		//--row2-----------------------------------------------------------
		gc.gridy++;
		gc.insets.top = indent;
		gc.gridwidth = 1;

		// set up the current task sub-panel
		gc.weightx = 0;
		// Extra horizontal padding widens the icon column so the status panel starts at a fixed
		// offset.
		gc.ipadx = 40;
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.anchor = GridBagConstraints.NORTHWEST;
		// The icon label is pushed down 3 pixels and the inset is restored below, so the icon
		// lines up with the first text row of the status panel.
		gc.insets.top += 3;
		gc.weighty= 0;

		this.add(this.statusLabel, gc);

		gc.insets.top -= 3;
		gc.gridx = 1;
		gc.weightx = 1;
		gc.fill = GridBagConstraints.BOTH;

		this.add(this.statusPanel, gc);

		//--row3-----------------------------------------------------------
		gc.gridy++;

		gc.gridx = 0;
		gc.weightx = 0;
		gc.insets.top = indent/2;

		gc.insets.bottom += 6;

		this.add(this.actionTitleLabel, gc);

		//third column
		gc.gridx = 1;
		gc.weightx = 1;
		this.add(this.actionLabel, gc);

		gc.gridx = 1;
		gc.weightx = 1;
		// Giving the last component weighty 1 makes row 3 take any spare vertical space, which
		// keeps the rows above packed at the top.
		gc.weighty = 1;

		this.add(this.actionsListPanel, gc);

		this.setOpaque(false);
		testButton.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
                                testButtonPressed(e);
			}});
		testButton.setMnemonic('R');

		// Clicking the summary label is the only way to collapse or expand the item list.
		this.statusDescLabel.addMouseListener(new ClickListener());

		return;
	}

  public boolean isGuiFinished()
  {
    // Returns false while updateGUI is running, since isProcess is true only during that call.
    return (! isProcess);
  }


	/* Updates overall GUI based on new status. */
	@Override
	public void updateGUI() {
		if (isProcess) {
      return;
    }
    // Set before super.updateGUI so any nested call back into this method returns at once instead
    // of rebuilding twice.
    isProcess = true;

    // In post-conversion mode the button is disabled, though updateStatusPanel may change this
    // when the step allows conversion.
    testButton.setEnabled(!step.dbProperties.getProject().isPostConversionMode());
		super.updateGUI();
		updateStatusPanel();
    isProcess = false;
	}

	/* Updates status icon based on new status. */
	@Override
	protected void updateStatusIcon() {
		super.updateStatusIcon();
		// Errors and other errors take priority; warnings alone never give the error icon. With no
		// errors, post-conversion mode gives the finish icon, and otherwise an unscanned database
		// gives the null icon.
		if (errors.size() > 0 || otherErrors.size() > 0)
		{
			statusLabel.setIcon(ERROR_ICON);
		}
		else
		{
		  if (step.dbProperties.getProject().isPostConversionMode())
		  {
		    statusLabel.setIcon(FINISH_ICON);
		  }
		  else
		  {
  		  if (ScanStatus.NOT_SCANNED.equals(((ValidationConvertStep)step).dbProperties.getScanStatus())) {
          statusLabel.setIcon(NULL_ICON);
        } else {
          statusLabel.setIcon(FINISH_ICON);
        }
		  }
		}
	}

    // Updates the status panel.
	public void updateStatusPanel()
    {
        if (inProcess) {
            return;
        }

        inProcess = true;

        // Every call discards all rows and rebuilds from the lists, so toggling the expand state
        // just calls this method again.
        statusPanel.removeAll();
		statusPanel.setLayout(new GridBagLayout());
		statusPanel.setOpaque(true);
		statusPanel.setBackground(Color.white);

        GridBagConstraints gc = new GridBagConstraints();
		gc.gridwidth = 1;
		gc.gridheight = 1;
		gc.gridx = 0;
		gc.gridy = 0;
		gc.fill = GridBagConstraints.NONE;
		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.weightx = 0;
		gc.insets.top = 2;
        // Row 0 holds the summary label in column 0 and, when the step allows conversion, the
        // refresh button in column 1.
        statusPanel.add(statusDescLabel, gc);

		gc.gridx = 1;
		gc.fill = GridBagConstraints.NONE;
        gc.weightx = 0.0;
        gc.insets.left = 10;
        gc.insets.top = 0;

        boolean repositoryValid = step.dbProperties.getProject()
            .isRepositoryValid();


        if (((ValidationConvertStep)step).isConvertEnable())
        {
          // The button's enabled state follows the summary label, replacing the value updateGUI
          // set.
          testButton.setEnabled(statusDescLabel.isEnabled());
          statusPanel.add(testButton, gc);
        }

        gc.insets.left = 0;
        gc.insets.top = 0;
		gc.fill = GridBagConstraints.BOTH;
        gc.gridy = 2;
		gc.weightx = 1;

	    // Glue in row 2, column 1, with weightx 1, absorbs spare width so the label and button
	    // stay at the left.
	    statusPanel.add(Box.createGlue(), gc);

		// Called here so the icon matches the lists after every rebuild, including one triggered
		// by a click.
		updateStatusIcon();

		// One of three outcomes: a missing or invalid repository blanks the summary, no messages
		// at all shows the no-issue text, and anything else shows the issue text and the list.
		if (ExtBoolean.No.equals(((ValidationConvertStep)step).dbProperties.isRepositoryInstalled())
            || !repositoryValid)
		{
			statusDescLabel.setIcon(null);
			statusDescLabel.setText("");
			// NA makes ClickListener and toggleExpandState ignore clicks while there is nothing to
			// show.
			expand = ExtBoolean.NA;

		}
		else if (errors.size() == 0 && warnings.size() == 0 && otherErrors.size() == 0 )
		{
			statusDescLabel.setIcon(null);
			statusDescLabel.setText(
      s_bundle.getString("MIGRATION_STATUS_PANEL_NO_ISSUE"));
			if (statusDescLabel.isEnabled())
			{
				statusDescLabel.setForeground(Color.BLACK);
			}
			else
			{
				statusDescLabel.setForeground(Color.GRAY);
			}

			expand = ExtBoolean.NA;

		}
		else
		{
			// There are errors or warnings

			statusDescLabel.setIcon(minusIcon);
			statusDescLabel.setText(
          s_bundle.getString("MIGRATION_STATUS_PANEL_ISSUE_FOUND"));

			// Set the status label color
			if (statusDescLabel.isEnabled())
			{
				statusDescLabel.setForeground(Color.BLACK);
			}
			else
			{
				statusDescLabel.setForeground(Color.GRAY);
			}

			// only warnings: no issue blocks the conversion
			if (errors.size() <= 0 && otherErrors.size() <= 0)
			{
				statusDescLabel.setText(s_bundle.getString(
          "MIGRATION_STATUS_PANEL_NO_ISSUE"));
				if (statusDescLabel.isEnabled())
				{
					statusDescLabel.setForeground(Color.BLACK);
				}
				else
				{
					statusDescLabel.setForeground(Color.GRAY);
				}
			}

			// Only the first rebuild with issues forces Yes, so later rebuilds keep the state the
			// user chose.
			if ( ExtBoolean.NA.equals(expand))
			{
				expand = ExtBoolean.Yes;
			}

			if ( ExtBoolean.Yes.equals(expand) )
			{
				// Item rows span both columns. gridy is still 2 here and is incremented before
				// each add, so 1 warning and 2 errors fill rows 3, 4 and 5.
				gc.gridwidth = 2;
				gc.gridx = 0;
				gc.weightx = 1.0;
				gc.insets.top = 2;

				// The panel's current width minus 5 caps each wrapped label; before the panel is
				// first laid out its size is zero.
				Dimension dim = statusPanel.getSize();
				dim.width = dim.width - 5;

				String prefix = "\u2022";


				// Warnings come first with orange bullets, then errors, then other errors, both
				// with red bullets.
				Vector vec = new Vector();

				//
				// display the warning items
				//
				vec.addAll(warnings);
				for (Iterator it = vec.iterator(); it.hasNext();)
				{
					gc.gridy++;
					String val = (String)it.next();
					WrappedLabel summaryTextLbl = new WrappedLabel();
					summaryTextLbl.setMaximumSize(dim);

					summaryTextLbl.setOpaque(false);

					// Line-break tags are stripped only for display; the help ID lookup below uses
					// the original string.
					summaryTextLbl.setText(val.replace("<br>",""));
					summaryTextLbl.setEnabled(statusDescLabel.isEnabled());
                    summaryTextLbl.setHelpID(m_helpid_map.get(val));
                    JPanel panel = new JPanel();
                    panel.setLayout(new BorderLayout());
                    JLabel itemLabel = new JLabel();
                    itemLabel.setAlignmentY(.0f);
                    itemLabel.setText(prefix);
                    itemLabel.setForeground(Color.ORANGE);
                    panel.add(itemLabel, BorderLayout.WEST);
                    panel.add(summaryTextLbl, BorderLayout.CENTER);
                    panel.setOpaque(false);
					gc.insets.left = 16;
					gc.insets.right = 20;
                    panel.setEnabled(statusDescLabel.isEnabled());
					statusPanel.add(panel, gc);
				}

				//
				// display the error items.
				//
				vec = new Vector();
				vec.addAll(errors);
				for (Iterator it = vec.iterator(); it.hasNext();)
				{
					gc.gridy++;
					String val = (String)it.next();
					WrappedLabel summaryTextLbl = new WrappedLabel();
					summaryTextLbl.setMaximumSize(dim);

					summaryTextLbl.setOpaque(false);

					summaryTextLbl.setText(val.replace("<br>",""));
					summaryTextLbl.setEnabled(statusDescLabel.isEnabled());
                    summaryTextLbl.setHelpID(m_helpid_map.get(val));
                    JPanel panel = new JPanel();
                    panel.setLayout(new BorderLayout());
                    JLabel itemLabel = new JLabel();
                    itemLabel.setAlignmentY(.0f);
                    itemLabel.setText(prefix);
                    itemLabel.setForeground(Color.red);
                    panel.add(itemLabel, BorderLayout.WEST);
                    panel.add(summaryTextLbl, BorderLayout.CENTER);
                    panel.setOpaque(false);
					gc.insets.left = 16;
					gc.insets.right = 20;
                    panel.setEnabled(statusDescLabel.isEnabled());
                    statusPanel.add(panel, gc);
				}

                //
                // display the other error items.
                //
                vec = new Vector();
                vec.addAll(otherErrors);

                for (Iterator it = vec.iterator(); it.hasNext();)
                {
                    gc.gridy++;

                    String val = (String)it.next();

                    WrappedLabel summaryTextLbl = new WrappedLabel();
                    summaryTextLbl.setMaximumSize(dim);

                    summaryTextLbl.setOpaque(false);

                    summaryTextLbl.setText(val.replace("<br>",""));
                    summaryTextLbl.setEnabled(statusDescLabel.isEnabled());
                    summaryTextLbl.setHelpID(m_helpid_map.get(val));
                    JPanel panel = new JPanel();
                    panel.setLayout(new BorderLayout());
                    JLabel itemLabel = new JLabel();
                    itemLabel.setAlignmentY(.0f);
                    itemLabel.setText(prefix);
                    itemLabel.setForeground(Color.red);
                    panel.add(itemLabel, BorderLayout.WEST);
                    panel.add(summaryTextLbl, BorderLayout.CENTER);
                    panel.setOpaque(false);
                    gc.insets.left = 16;
                    gc.insets.right = 20;
                    panel.setEnabled(statusDescLabel.isEnabled());
                    statusPanel.add(panel, gc);
                }
			}
			else
			{
				// Collapsed: the plus icon appears and no item rows are added.
				statusDescLabel.setIcon(plusIcon);
			}

			// Rows were added or removed, so the parent is laid out again and repainted to pick up
			// the new size.
			if ( getParent() != null )
			{
				getParent().validate();
				getParent().repaint();
			}

		}	// There are errors or warnings

        inProcess = false;
	}

	/* If some warnings and errors are found, toggles expand state: expanded or collapsed.
	 * Note: expand is only applicable if there are errors or warnings. */
	protected void toggleExpandState()
	{
		// Without issues there is no list to toggle and no rebuild happens.
		if ( expand.equals(ExtBoolean.NA) ) {
      return;
    }

    if ( expand.equals(ExtBoolean.Yes) )
    {
      expand = ExtBoolean.No;
    }
    else
    {
      expand = ExtBoolean.Yes;
    }

    // Rebuilds at once so the rows and the plus or minus icon follow the new state.
    updateStatusPanel();
	}

	private class ClickListener extends MouseAdapter {
		public void mouseClicked(MouseEvent me) {
			// Clicks on a disabled label, or when there is nothing to expand, do nothing.
			if (!statusDescLabel.isEnabled()){
				return;
			}
			if (expand.equals(ExtBoolean.NA))
			{
				return;
			}

			toggleExpandState();

		}
	}

  /* Action listener for "refresh feasibility test".  */
	private void testButtonPressed(ActionEvent event)
	{
		if (! testButton.isEnabled())
		{
			// we do not process any events against a disabled button
      return;
		}

		// implement the test
		this.doFeasibilityCheck();
		// Resetting to NA when errors remain makes updateStatusPanel set it back to Yes, so errors
		// are always shown expanded after a refresh, while a warnings-only result keeps the user's
		// choice.
		if ( errors.size() > 0 || otherErrors.size() > 0 )
		{
		  expand = ExtBoolean.NA;
		}

		// After a refresh the button and summary label are enabled and the labels are recoloured,
		// whatever state they were in before.
		testButton.setEnabled(true);
		statusDescLabel.setEnabled(true);
		statusDescLabel.setForeground(GuiUtil.COLOR_TITLE_BLUE);
		statusLabel.setForeground(GuiUtil.COLOR_TITLE_BLUE);
		// update the UI
		super.updateGUI();

		updateStatusPanel();

		// reclaim focus
		this.requestFocusInWindow();
	}

  /* Runs feasibility tests based on the repository scan data.  */
	private void doFeasibilityCheck()
	{
		// The repository refresh and test run only when the repository is installed and valid;
		// otherwise nothing changes and the lists keep their earlier contents.
		FeasibilityTester tester = FeasibilityTester.getInstance();
		Project project = step.dbProperties.getProject();
		boolean repositoryValid = project.isRepositoryValid();

		// force refresh repository
		if ((ExtBoolean.Yes == step.dbProperties.isRepositoryInstalled()) && repositoryValid)
		{
		  ProjectAction action = new ProjectAction();
		  action.refreshRepository(step.dbProperties, false);

			tester.doValidationFeasibilityTest(project);
		}
	}

       private void createMessageHelpIDMap()
           {
               // Keys are localized texts from ConversionTranslations, so a help ID is found only
               // when a list entry matches one of these texts exactly.
               m_helpid_map.clear();
            ResourceBundle bundle = ResourceBundle.getBundle(
          ConversionTranslations.class.getName());
               m_helpid_map.put(bundle.getString("DATABASE_HAS_CONVERTIBLE_OFFLINE_TABLESPACE"), "DUMAC1156");
               m_helpid_map.put(bundle.getString("DATABASE_HAS_CONVERTIBLE_READONLY_TABLESPACE"), "DUMAC1158");
               m_helpid_map.put(bundle.getString("NOT_ALL_CHARACTER_COLUMN_SCANNED_VM"), "DUMAC1159");
               m_helpid_map.put(bundle.getString("CONVERTIBLE_ANYDATA_OR_ANYDATASET_FOUND_VM"), "DUMAC1166");
               m_helpid_map.put(bundle.getString("DATABASE_CONTAINS_CONVERTIBLE_PARTIPNREFERENCE_TABLE_VM"), "DUMAC1167");
               m_helpid_map.put(bundle.getString("ROW_MOVEMENT_DISABLE_WARN"), "DUMAC1175");
               m_helpid_map.put(bundle.getString("NOT_ALL_CONVERTIBLE_CHARACTER_COLUMN_ADDRESSED"), "DUMAC11160");
                 m_helpid_map.put(bundle.getString("PRIMARY_KEY_BASED_OID_DEFINED"), "DUMAC1168");
           }

  @Override
  public String toString()
  {
      // Identifies the panel by its hash code in hex rather than by its contents.
      return Integer.toHexString(hashCode());
  }
}
