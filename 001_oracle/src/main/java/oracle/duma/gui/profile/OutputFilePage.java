/*
 * Builds the export wizard page where the user picks the output file name and target directory.
 * initGUI must run before getPageContent, which otherwise returns null; it lays out the fields on
 * a grid bag panel with a default name and a directory taken from the ide.user.dir system
 * property. A browse button opens a directory-only chooser and copies the chosen path into the
 * location field. ProfileExportWizard reads the trimmed values through this page, which it expects
 * to be the wizard's last page.
 */
package oracle.duma.gui.profile;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.duma.gui.common.LimitedDocument;
import oracle.duma.gui.common.components.dialog.URLFileChooser;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.ide.Ide;
import oracle.ide.help.HelpInfo;
import oracle.ide.net.URLFactory;

public class OutputFilePage extends ProfileExportWizardPage
{

    private JPanel m_panel;
    private JTextField m_fileName = new JTextField(new LimitedDocument(255), "", 1); //$NON-NLS-1$
    private JTextField m_fileLocation = new JTextField(new LimitedDocument(4096), "", 1); //$NON-NLS-1$

    /**
     * Loaded once per class; getString throws MissingResourceException if a key is missing from
     * the bundle.
     */
    private static ResourceBundle m_bundle = ResourceBundle.getBundle(ProfileTranslations.class.getName());

    public OutputFilePage(ProfileExportWizardController theController)
    {
        super(theController);
    }

    /**
     * Override this method to return your component to display in the wizard.
     * @return A JComponent to display as the contents of this page.
     */
    public JComponent getPageContent()
    {
        return this.m_panel;
    }

    /**
     * Setup the wizard page UI.
     */
    public void initGUI()
    {


        m_panel = new JPanel();
        m_panel.setLayout(new GridBagLayout());

        JLabel desc = new JLabel(m_bundle.getString("PROFILE_EXPORT_SELECT_NAME_LOCATION"));
        // Row 0 holds the description across six columns.
        GridBagConstraints gbc = new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), 0, 0);

        gbc.gridwidth = 6;
        m_panel.add(desc, gbc);



        JLabel nameLabel = new JLabel(DialogConstants.getString("LABEL_FILE_NAME"));
        nameLabel.setDisplayedMnemonic('N');
        // setLabelFor makes the label's mnemonic move focus to the name field; the location label
        // does the same for its field.
        nameLabel.setLabelFor(this.m_fileName);

        JLabel locationLabel = new JLabel(DialogConstants.getString("LABEL_FILE_DIRECTORY"));
        locationLabel.setDisplayedMnemonic('D');
        locationLabel.setLabelFor(this.m_fileLocation);

        m_fileName.setMinimumSize(new Dimension(300, 20));
        m_fileLocation.setMinimumSize(new Dimension(300, 20));

        m_fileName.setText("DMUMigrationProfile.xml");
        // If the property is unset, getProperty returns null and the location field starts empty.
        String dirUser = System.getProperty("ide.user.dir");
        m_fileLocation.setText(dirUser);

        // Row 1: the label sits in column 0 with no extra width, and the field spans columns 1 to
        // 4 and takes all spare width.
        gbc.gridy++;

        gbc.weightx = 0.0;
        gbc.gridwidth = 1;
        gbc.fill = 18;

        m_panel.add(nameLabel, gbc);

        // This right inset stays on the shared constraints for every later add; GridBagLayout
        // copies the constraints on add, so components already placed are unaffected.
        gbc.insets.right = 10;
        gbc.gridx = 1;
        gbc.gridwidth = 4;
        gbc.weightx = 1.0D;
        gbc.fill = GridBagConstraints.BOTH;
        m_panel.add(this.m_fileName, gbc);


        gbc.insets.right = 10;
        // Row 2 repeats the row 1 pattern for the directory label and field.
        gbc.gridy++;

        gbc.gridx = 0;
        gbc.weightx = 0.0D;
        gbc.gridwidth = 1;
        gbc.fill = 18;

        m_panel.add(locationLabel, gbc);

        gbc.gridx = 1;
        gbc.gridwidth = 4;
        gbc.weightx = 1.0D;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.BOTH;
        m_panel.add(this.m_fileLocation, gbc);

        final JButton browseButton = new JButton(DialogConstants.getString("DIRECTORY_BROWSE_BTN"));
        browseButton.addActionListener(new ActionListener()
        {


            public void actionPerformed(ActionEvent evt)
            {
                if(evt.getSource() == browseButton)
                {


                    Ide.getUserSettingsDirectory();
                    // The chooser opens at whatever the field holds, including a hand-typed path.
                    URL chosenDir = URLFactory.newDirURL(m_fileLocation.getText());
                    URLFileChooser fileDialog = new URLFileChooser();

                    fileDialog.clearChooseableURLFilters();
                    fileDialog.setSelectedURL(chosenDir);
                    // Only directories can be picked, so an approved result is a directory path.
                    fileDialog.setSelectionScope(JFileChooser.DIRECTORIES_ONLY);
                    fileDialog.setShowJarsAsDirs(false);
                    fileDialog.setToolTipText(DialogConstants.getString("DIRECTORY_SELECT_TITLE"));

                    int result = fileDialog.showOpenDialog(m_panel, DialogConstants.getString("DIRECTORY_SELECT_TITLE"));
                    // Cancelling or closing the chooser leaves the field unchanged.
                    if(result == JFileChooser.APPROVE_OPTION)
                    {
                        m_fileLocation.setText(fileDialog.getSelectedFile().getPath());
                    }
                }
            }
        });
        // The button goes in column 6, leaving column 5 empty after the field; the zero left inset
        // also carries over to the glue row below.
        gbc.gridx = 6;
        gbc.insets.left = 0;
        gbc.gridwidth = 1;
        gbc.fill = 18;
        m_panel.add(browseButton, gbc);

        gbc.gridx = 0;
        gbc.gridy += 1;
        // The glue spans the rest of the row. With weighty 1 it takes all spare height and keeps
        // the rows at the top.
        gbc.gridwidth = GridBagConstraints.REMAINDER;

        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        m_panel.add(Box.createGlue(), gbc);
    }


    public String getPageLabel()
    {
        return m_bundle.getString("PROFILE_EXPORT_FILE_PAGE_LABEL");
    }

    public String getExportFileName()
    {
        // Trimmed, so leading or trailing spaces typed around the name are not returned; a blank
        // field yields an empty string.
        return m_fileName.getText().trim();
    }

    public String getFileLocation()
    {
        // Trimmed like the file name; this is the text typed or chosen through the browse dialog.
        return m_fileLocation.getText().trim();
    }

    public HelpInfo getHelpInfo()
    {
        return new HelpInfo("DUMAC11222");
    }

    public String getTitle()
    {
        return m_bundle.getString("PROFILE_EXPORT_FILE_PAGE_TITLE");
    }
}
