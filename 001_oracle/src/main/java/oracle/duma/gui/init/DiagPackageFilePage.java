/*
 * A wizard page with two text fields for the package file's name and directory, and a Browse
 * button that opens a directory-only chooser to fill the directory field. The fields start with a
 * fixed file name and the IDE user directory. Their lengths are capped by LimitedDocument. The
 * getters return the trimmed text that the rest of the wizard reads.
 */
package oracle.duma.gui.init;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;

import oracle.duma.gui.common.LimitedDocument;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.ide.help.HelpInfo;

/**
 * The page where the name and the local directory of the package file are given. The getters
 * return the text trimmed; the controller checks it on finish.
 */
public class DiagPackageFilePage extends DiagPackageWizardPage
{
  /**
   * The name is capped at 255 characters. One column gives a minimal preferred width, so the grid
   * layout decides the field's width.
   */
  private JTextField m_fileName = new JTextField(new LimitedDocument(255), "DMUDiagnosticPackage.jar", 1);
  /**
   * The location is capped at 4096 characters and starts from the ide.user.dir system property, or
   * empty when that property is unset.
   */
  private JTextField m_fileLocation = new JTextField(new LimitedDocument(4096), System.getProperty("ide.user.dir", ""), 1);

  public DiagPackageFilePage(DiagPackageWizardController controller)
  {
    super(controller);
  }

  protected void initGUI()
  {
    // Emptying the panel first lets initGUI run again without duplicating the components.
    m_content.removeAll();
    m_content.setLayout(new GridBagLayout());
    m_content.add(new JLabel(DialogConstants.getString("PACKAGE_FILE_PAGE_SELECT_NAME_LOCATION")),
        new GridBagConstraints(0, 0, 3, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(6, 10, 0, 10), 0, 0));
    JLabel nameLabel = new JLabel(DialogConstants.getString("PACKAGE_FILE_PAGE_FILE_NAME_LABEL"));
    nameLabel.setDisplayedMnemonic('N');
    nameLabel.setLabelFor(m_fileName);
    JLabel locationLabel = new JLabel(DialogConstants.getString("PACKAGE_FILE_PAGE_FILE_LOC_LABEL"));
    locationLabel.setDisplayedMnemonic('L');
    locationLabel.setLabelFor(m_fileLocation);
    JButton browse = new JButton(DialogConstants.getString("DIRECTORY_BROWSE_BTN"));
    browse.addActionListener(e -> {
      // The chooser opens at the trimmed location typed so far.
      JFileChooser chooser = new JFileChooser(getFileLocation());
      chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      chooser.setDialogTitle(DialogConstants.getString("DIRECTORY_SELECT_TITLE"));
      // Only an approved choice replaces the text; cancelling leaves the field as it was.
      if (chooser.showOpenDialog(m_content) == JFileChooser.APPROVE_OPTION)
        m_fileLocation.setText(chooser.getSelectedFile().getPath());
    });
    Insets insets = new Insets(6, 10, 0, 10);
    m_content.add(nameLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
        GridBagConstraints.NONE, insets, 0, 0));
    m_content.add(m_fileName, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
        GridBagConstraints.HORIZONTAL, insets, 0, 0));
    m_content.add(locationLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
        GridBagConstraints.NONE, insets, 0, 0));
    m_content.add(m_fileLocation, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
        GridBagConstraints.HORIZONTAL, insets, 0, 0));
    // The Browse button sits in a third column on the location row; the title and the glue span
    // all three columns.
    m_content.add(browse, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
        GridBagConstraints.NONE, new Insets(6, 0, 0, 10), 0, 0));
    // The glue takes all extra height, which keeps the rows at the top of the page.
    m_content.add(Box.createGlue(), new GridBagConstraints(0, 3, 3, 1, 1.0, 1.0, GridBagConstraints.WEST,
        GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
  }

  public String getPackageFileName()
  {
    // Trimmed, so spaces around the name never reach the file name; an all-blank field gives an
    // empty string.
    return m_fileName.getText().trim();
  }

  public String getFileLocation()
  {
    return m_fileLocation.getText().trim();
  }

  public String getPageLabel()
  {
    return DialogConstants.getString("DIAG_PACKAGE_FILE_PAGE_LABEL");
  }

  protected HelpInfo getHelpInfo()
  {
    return new HelpInfo("DUMAC11128");
  }
}
