/*
 * Builds the wizard page where the user picks a repository task (migrate, migrate with profile,
 * validate, upgrade or uninstall). initGUI reads the database character set and repository status
 * from the controller's database properties, writes a heading from them, decides which radio
 * buttons are laid out and which operation code is preselected, and pushes that code to the
 * wizard. The field operation_code is shared by initGUI, every button listener and doNext: each
 * listener rewrites it, sends it to the wizard at once and shows or hides the wizard page at index
 * 2. initGUI has to run before getPageContent returns a panel.
 */
package oracle.duma.gui.init;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.sql.SQLException;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.status.RepositoryStatus;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.ide.help.HelpInfo;

public class TaskSelectPage extends RepositoryWizardPage
{
	private JPanel m_panel;
  /**
   * Passed unchanged to the wizard by initGUI and doNext; nothing on this page changes it.
   */
  private int udbcsid = 873;
  // 1 migrate, 2 validate, 3 uninstall, 4 upgrade, 5 upgrade for validation, 6 migrate with profile
  private int operation_code = 1;

	public TaskSelectPage(RepositoryWizardController controller)
	{
		super(controller);
	}

	/**
	 * Returns null until initGUI has built the panel.
	 */
	public JComponent getPageContent()
	{
		return m_panel;
	}

	public void initGUI()
	{
		m_panel = new JPanel();
		m_panel.setLayout(new GridBagLayout());

    // A SQLException while reading the character set or status skips the rest of the build: the
    // panel keeps only what was added so far, an error dialog is shown and the wizard gets no
    // operation code from this page.
    try
    {
      DatabaseProperties dbprops = this.getController().getDatabaseProperties();

      String sucs   = dbprops.getDatabase().getDBCharacterSet();
      String action = DialogConstants.getString("TASK_SELECT_PAGE_CHAR_SET");

      RepositoryStatus rs = dbprops.getProject().getRepositoryStatus();
      // The heading is the character-set sentence plus one status sentence; status is tested
      // before mode, so validation or migration mode only picks the text when the repository is
      // valid.
      if (rs.equals(RepositoryStatus.NOT_INLSTALLED))
        action += DialogConstants.getString("REPOS_NOT_INSTALLED_LABEL");
      else if (rs.equals(RepositoryStatus.VERSION_TOO_OLD) || rs.equals(RepositoryStatus.VERSION_TOO_OLD_NOT_UPGRADE))
        action += DialogConstants.getString("OLDER_VERSION_REPOS_FOUND_LABEL");
      else if (rs.equals(RepositoryStatus.ERROR))
        action += DialogConstants.getString("CORRUPTED_REPOS_FOUND_LABEL");
      else if (dbprops.getProject().isValidationMode())
        action += DialogConstants.getString("VALID_VALIDATION_REPOS_FOUND_LABEL");
      else // migration mode
        action += DialogConstants.getString("VALID_MIGRATION_REPOS_FOUND_LABEL");

      String html = null;
      // Example: no repository and an AL32UTF8 database gets the next-step text after two line
      // breaks instead of the selection prompt, because that case shows no buttons.
      if ( rs.equals(RepositoryStatus.NOT_INLSTALLED) &&
           sucs.equalsIgnoreCase("AL32UTF8"))
      {
        html = action + "<br><br>" + DialogConstants.getString("TASK_SELECT_PAGE_NEXT_INFO");
      }
      else
        html = action + DialogConstants.getString("SELECT_TASK_INFO_LABEL");
      // The combined resource text is passed through String.format with the character set name as
      // its only argument.
      JLabel label = new JLabel(String.format(html, sucs));

      m_panel.add(label, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
        new Insets(6, 10, 0, 10), 0, 0));


      JRadioButton migrateOnly = new JRadioButton(DialogConstants.getString("INSTALL_REPOS_FOR_MIGRATION_OPTI"));
      JRadioButton validateOnly = new JRadioButton(DialogConstants.getString("INSTALL_REPOS_FOR_VALIDATION_OPT"));
      JRadioButton uninstallOnly = new JRadioButton(DialogConstants.getString("UNINSTALL_REPOS_OPT"));
      JRadioButton profileMigrateOnly = new JRadioButton(DialogConstants.getString("INSTALL_REPOS_FOR_MIGRATION_WITH_PROFILE"));
      JRadioButton upgradeMigrateOnly = new JRadioButton(DialogConstants.getString("UPGRADE_REPOS_FOR_MIGRATION_OPTI"));

      migrateOnly.setMnemonic(KeyEvent.VK_M);
      profileMigrateOnly.setMnemonic(KeyEvent.VK_P);
      // The index is into the button text, which Swing rejects with IllegalArgumentException when
      // it is past the text's end, so it is set again whenever the label is swapped for the
      // reinstall text.
      profileMigrateOnly.setDisplayedMnemonicIndex(61);
      validateOnly.setMnemonic(KeyEvent.VK_V);
      uninstallOnly.setMnemonic(KeyEvent.VK_U);
      upgradeMigrateOnly.setMnemonic(KeyEvent.VK_O);

      int optionCount = 6;
      // Layout flags: index 0 migrate, 1 profile migrate, 2 validate, 3 upgrade, 4 uninstall; a
      // false flag keeps that button off the panel.
      boolean[] on = new boolean[optionCount];

      for (int i=0; i<optionCount; i++)
        on[i] = true; // turn them all on from scratch and then adjust below
      
			if (rs.equals(RepositoryStatus.NOT_INLSTALLED))
      {
        uninstallOnly.setEnabled(false);
        on[4] = false;
        on[3] = false; // No upgrade option needed
        // UTF8 is tested before validation mode, so a UTF8 database offers migrate, profile
        // migrate and validate even in validation mode, with migrate preselected.
        if (sucs.equalsIgnoreCase("UTF8"))
        {
          on[0] = true;
          on[1] = true;
          operation_code = 1;
        }
        else if (dbprops.getProject().isValidationMode() || sucs.equalsIgnoreCase("AL32UTF8"))
        {
          // validation only, no option buttons shown
          on[2] = false;

          // With flags 0 to 4 all false no button is laid out, so code 2 stands without any user
          // choice.
          operation_code = 2;
          // no profile for validation only
          on[0] = false;
          on[1] = false;
        }
        else  // must be migrated only don't let user choose something else
        {
          // Any other character set may only migrate, with or without a profile.
          on[2] = false;
          operation_code = 1;
        }
      }
      else // repository exists
      {
        // Existing repository on a character set other than AL32UTF8 or UTF8: validate and upgrade
        // are hidden, leaving migrate, profile migrate and uninstall.
        if (!sucs.equalsIgnoreCase("AL32UTF8") &&
            !sucs.equalsIgnoreCase("UTF8"))
        {
          // migration only, no validation
          migrateOnly.setText(DialogConstants.getString("REINSTALL_REPOS_FOR_MIGRATION_OPTI"));
          profileMigrateOnly.setText(DialogConstants.getString("REINSTALL_REPOS_FOR_MIGRATION_WITH_PROFILE"));
          profileMigrateOnly.setDisplayedMnemonicIndex(64);
          operation_code = 1;
          on[3] = false;
          on[2] = false;
          // Only VERSION_TOO_OLD turns the upgrade button on; VERSION_TOO_OLD_NOT_UPGRADE keeps it
          // hidden although the heading reports an older repository.
          if (rs.equals(RepositoryStatus.VERSION_TOO_OLD))
          {
            on[3] = true;
            operation_code = 4;
          }
        }
        else if (sucs.equalsIgnoreCase("UTF8"))
        {
          // UTF8 with an existing repository offers every reinstall option plus uninstall, and the
          // default follows the project mode.
          migrateOnly.setText(DialogConstants.getString("REINSTALL_REPOS_FOR_MIGRATION_OPTI"));
          profileMigrateOnly.setText(DialogConstants.getString("REINSTALL_REPOS_FOR_MIGRATION_WITH_PROFILE"));
          validateOnly.setText(DialogConstants.getString("REINSTALL_REPOS_FOR_VALIDATION_OPT"));
          profileMigrateOnly.setDisplayedMnemonicIndex(64);
          on[3] = false;
          if (dbprops.getProject().isValidationMode())
          {
            operation_code = 2;
            if (rs.equals(RepositoryStatus.VERSION_TOO_OLD))
            {
             // The upgrade label follows the mode, and the code chosen here (5 or 4) later fixes
             // which code the upgrade listener sends.
             upgradeMigrateOnly.setText(DialogConstants.getString("UPGRADE_REPOS_FOR_VALIDATION_OPT"));
             operation_code = 5;
             on[3] = true;
            }
          }
          else
          {
            operation_code = 1;
            if (rs.equals(RepositoryStatus.VERSION_TOO_OLD))
            {
             upgradeMigrateOnly.setText(DialogConstants.getString("UPGRADE_REPOS_FOR_MIGRATION_OPTI"));
             operation_code = 4;
             on[3] = true;
            }
          }
        }
        else
        {
          // AL32UTF8: validation by default
          migrateOnly.setText(DialogConstants.getString("REINSTALL_REPOS_FOR_MIGRATION_OPTI"));
          profileMigrateOnly.setText(DialogConstants.getString("REINSTALL_REPOS_FOR_MIGRATION_WITH_PROFILE"));
          validateOnly.setText(DialogConstants.getString("REINSTALL_REPOS_FOR_VALIDATION_OPT"));
          profileMigrateOnly.setDisplayedMnemonicIndex(64);

          // AL32UTF8 with an existing repository shows only validate and uninstall, plus upgrade
          // when the repository is too old.
          operation_code = 2;
          // no migrate-only or profile migrate option
          on[3] = false; // upgrade only if the repository is too old
          on[1] = false; // no profile only migrate
          on[0] = false; // no migrate only

          if (rs.equals(RepositoryStatus.VERSION_TOO_OLD))
          {
            if (dbprops.getProject().isValidationMode())
            {
              upgradeMigrateOnly.setText(DialogConstants.getString("UPGRADE_REPOS_FOR_VALIDATION_OPT"));
              operation_code = 5;
              on[3] = true;
            }
            else
            {
              upgradeMigrateOnly.setText(DialogConstants.getString("UPGRADE_REPOS_FOR_MIGRATION_OPTI"));
              operation_code = 4;
              on[3] = true;
            }
          }
        }
      }
      // Selects the button matching the chosen code and sets page 2's visibility to match; the
      // branches above only produce codes 1, 2, 4 or 5.
      switch (operation_code)
      {
        case 2: // validate
          validateOnly.setSelected(true);
          getController().getPages().get(2).setVisible(true);
        break;
        case 1: // migrate
          migrateOnly.setSelected(true);
          getController().getPages().get(2).setVisible(true);
        break;
        case 3: // uninstall
          uninstallOnly.setSelected(true);
          getController().getPages().get(2).setVisible(false);
        case 4: // upgrade
          upgradeMigrateOnly.setSelected(true);
          getController().getPages().get(2).setVisible(false);
        case 5: // upgrade for validation
          upgradeMigrateOnly.setSelected(true);
          getController().getPages().get(2).setVisible(false);
        break;
      }

			// The group makes the selection exclusive across all five buttons, including those
			// never added to the panel.
			ButtonGroup group = new ButtonGroup();
			group.add(migrateOnly);
      group.add(profileMigrateOnly);
			group.add(validateOnly);
			group.add(uninstallOnly);
      group.add(upgradeMigrateOnly);

			// Each listener sends its code to the wizard at once; doNext sends the field again
			// when the page is left.
			migrateOnly.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
          // update operation code
					operation_code = 1;
          getWizard().setOperationCode(operation_code);
					// Enable Migration Profile Selection page
					getController().getPages().get(2).setVisible(true);
				}
			});

      profileMigrateOnly.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Switch to Profile migration
					operation_code = 6;
          getWizard().setOperationCode(operation_code);
					getController().getPages().get(2).setVisible(true);
				}
			});


			validateOnly.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Enable Where to validate selection option
					operation_code = 2;
          getWizard().setOperationCode(operation_code);
					getController().getPages().get(2).setVisible(true);
				}
			});

			uninstallOnly.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Disable Where to uninstall selection option
					operation_code = 3;
          getWizard().setOperationCode(operation_code);
					getController().getPages().get(2).setVisible(false);
				}
			});

      // Captured after preselection, so the upgrade button sends 5 when the page opened on an
      // upgrade for validation and 4 otherwise; for example AL32UTF8, VERSION_TOO_OLD and
      // validation mode give 5.
      final int upgradeCode = (operation_code == 5) ? 5 : 4;
      upgradeMigrateOnly.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
					// Disable Migration Profile Selection page
					operation_code = upgradeCode;
          getWizard().setOperationCode(operation_code);
					getController().getPages().get(2).setVisible(false);
        }
      });
      // An uninstall asked for by the caller is preselected when it is offered.
      if (on[4] && getWizard().getOperationCode() == 3)
      {
        // The wizard's earlier code is read before the setOperationCode at the end of initGUI
        // replaces it with this page's choice.
        operation_code = 3;
        uninstallOnly.setSelected(true);
        getController().getPages().get(2).setVisible(false);
      }
      // Layout based on on[] enabling
      int gridy = 1;
      // Buttons go in the fixed order 0 to 4 and gridy grows only for buttons shown, so there are
      // no empty rows; for example AL32UTF8 with a current repository puts validate on row 1,
      // uninstall on row 2 and the glue on row 3.
      if (on[0])
      {
      	m_panel.add(migrateOnly, new GridBagConstraints(0, gridy, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(8, 26, 0, 10), 0, 0));
        gridy++;
      }
      if (on[1])
      {
      	m_panel.add(profileMigrateOnly, new GridBagConstraints(0, gridy, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(8, 26, 0, 10), 0, 0));
        gridy++;
      }
      if (on[2])
      {
      	m_panel.add(validateOnly, new GridBagConstraints(0, gridy, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(8, 26, 0, 10), 0, 0));
        gridy++;
      }
      if (on[3])
      {
      	m_panel.add(upgradeMigrateOnly, new GridBagConstraints(0, gridy, 1, 1, 0.0, 0.0,
              GridBagConstraints.WEST, GridBagConstraints.NONE,
              new Insets(8, 26, 0, 10), 0, 0));
         gridy++;
      }
      if (on[4])
      {
      	m_panel.add(uninstallOnly, new GridBagConstraints(0, gridy, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(8, 26, 0, 10), 0, 0));
        gridy++;
      }
			// The glue takes all spare space through its 1.0 weights, keeping the rows packed at
			// the top.
			GridBagConstraints gbc = new GridBagConstraints(0, gridy, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 8, 0, 0), 0,
				0);
			gbc.fill = GridBagConstraints.BOTH;
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;
			m_panel.add(Box.createGlue(), gbc);

      // Sends the preselected code so the wizard holds a task even if the user never clicks a
      // button.
      getWizard().setDatabaseCharsetId(udbcsid);
      getWizard().setOperationCode(operation_code);
    }
    catch(SQLException sqle)
    {
      JOptionPane.showMessageDialog(m_panel, sqle.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
    }
		return;
	}

  public void doNext()
  {
    // Repeats the push so the wizard holds the latest choice when the page is left.
    getWizard().setDatabaseCharsetId(udbcsid);
    getWizard().setOperationCode(operation_code);
  }

	public String getTitle()
	{
		return DialogConstants.getString("REPOSITORY_TASK_SELECTION_PAGE_TITLE");
	}

	public String getPageLabel()
	{
		return DialogConstants.getString("REPOSITORY_TASK_SELECTION_PAGE_LABEL");
	}

	public HelpInfo getHelpInfo()
	{
		// Help topic id for this page, used as given.
		return new HelpInfo("DUMAC11130");
	}
}
