/*
 * Builds and checks the parameter page of a repository wizard, with different content for each
 * wizard operation code. initGUI lays out the page's controls on a GridBagLayout panel, and
 * getPageContent returns that panel, so initGUI must run before the panel is shown. The controls
 * write the user's choices straight into the shared controller, such as the archive flags, the
 * environment-parameter flag and the import file path, and write a character-set id into the
 * wizard. For operation code 6, a validate listener checks the typed import file inside a progress
 * monitor and then reads the controller's check result to decide whether the page may advance.
 * doNext and isParameterValid then work from the state those steps left behind.
 */
package oracle.duma.gui.init;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.sql.SQLException;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

import oracle.bali.ewt.event.Cancelable;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardValidateListener;
import oracle.duma.data.init.Repository;
import oracle.duma.gui.common.Constants;
import oracle.duma.gui.common.LimitedDocument;
import oracle.duma.gui.common.components.ProgressMonitor;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.status.RepositoryStatus;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.util.StringUtil;
import oracle.duma.util.XMLValidator;
import oracle.ide.Ide;
import oracle.ide.controls.JWrappedLabel;
import oracle.ide.help.HelpInfo;

public class ParameterPage extends RepositoryWizardPage

{
  /**
   * Created by initGUI and null before it runs. For operation code 6 it is replaced partway
   * through initGUI.
   */
  private JPanel m_panel;
  /**
   * Starts at 873, the same value the recommended radio button writes. initGUI may change it, and
   * it is pushed to the wizard at the end of initGUI and again in doNext.
   */
  private int udbcsid = 873;  
  /**
   * Created only in the uninstall branch when an archived repository exists, or in the install
   * branch when a repository is installed. Each click copies its state into the controller.
   */
  private JCheckBox m_archiveBox;
  
  /**
   * Built when the page is constructed, so the validate listener can read it even though it is
   * only added to the panel for operation code 6.
   */
  private JTextField m_filePath = new JTextField(new LimitedDocument(4096), "", 1);
  /**
   * A new chooser is created on each Browse click, starting at the path currently typed in the
   * field.
   */
  JFileChooser m_fc;
  /**
   * Starts selected, but the controller is told its state only when the user clicks it.
   */
  private JCheckBox m_boxEnvParam;
  
  public ParameterPage(RepositoryWizardController controller) {
  super(controller);
  // The listener does nothing unless the wizard's operation code is 6, the only mode that shows
  // the file path field.
  addWizardValidateListener(new WizardValidateListener(){
  public void wizardValidatePage(WizardEvent event) {
  // A final copy of the event so the anonymous classes below can cancel it.
  final WizardEvent e = event;
  if (getWizard().getOperationCode() == 6) {
  ProgressMonitor monitor = new ProgressMonitor(Ide.getMainWindow(), DialogConstants.getString("CHECK_DMU_IMPORT_FILE_CONSISTENCE"))

  {
    // Aborting the progress monitor also cancels the validation event, so the wizard stays on this
    // page.
    public boolean abort() {
      ((Cancelable)e).cancel();
      return super.abort();
    } } ;
  
  // The switch below reads the result that this runnable leaves in the controller, so it relies on
  // this call returning only after the runnable has finished.
  monitor.invokeAndWait(new Runnable() {
    public void run() {
      try {
        // Resets the result so a value from an earlier attempt cannot drive the switch. Result 0
        // falls to the default case, so no message is shown and the event is not cancelled.
        getController().setImportFileCheckResult(0);
  
        
        String originalFilePath = m_filePath.getText().trim();
        int length = originalFilePath.length();
        // An empty or blank path sets result 4, and the switch then shows the empty-value error
        // and cancels the event.
        if (0 == length) {
          getController().setImportFileCheckResult(4);
          
          return;
        } 
        
        // Appends ".xml" unless the path already ends with it, ignoring case. For example,
        // "/tmp/profile" becomes "/tmp/profile.xml" and "a.XML" is kept as it is. The length check
        // keeps substring in range, so a bare "xml" becomes "xml.xml".
        if (length > 3 && originalFilePath.substring(length - 4).equalsIgnoreCase(".xml")) {
          getController().setFilePath(originalFilePath);
        } else {
          getController().setFilePath(originalFilePath + ".xml");
        } 
  
        
        // The schema path is the oracle.home system property, a file separator, and
        // Constants.IMPORT_XSD_PATH.
        String xsd = System.getProperty("oracle.home") + File.separator + Constants.IMPORT_XSD_PATH;
        // The consistency check runs only when XMLValidate returns true for the controller's
        // stored path.
        if (XMLValidator.XMLValidate(getController().getFilePath(), xsd)) {
          getController().checkImportFileConsistence();
        }
      }
      catch (Exception ex) {
        // Any exception lands here. If the controller already holds result 5, the file-not-found
        // message is shown; any other result gets the generic check-failed message. Both append
        // the exception message and cancel the event.
        if (getController().getImportFileCheckResult() == 5) {
          JOptionPane.showMessageDialog(Ide.getMainWindow(), DialogConstants.getString("DMU_IMPORT_FILE_NOT_FOUND") + ex.getMessage(), DialogConstants.getString("LABEL_ERROR"), JOptionPane.ERROR_MESSAGE);

          
          ((Cancelable)e).cancel();
        }
        else {
          JOptionPane.showMessageDialog(Ide.getMainWindow(), DialogConstants.getString("DMU_IMPORT_FILE_CHECK_FAILED") + ex.getMessage(), DialogConstants.getString("LABEL_ERROR"), JOptionPane.ERROR_MESSAGE);


          
          ((Cancelable)e).cancel();
        } 
      } 
    }
  });

  
  // Results 1, 2 and 4 each show their own error and cancel the event, and result 3 asks the user
  // to confirm. Any other value, including 0, lets the page advance unless the catch above already
  // cancelled the event.
  switch (getController().getImportFileCheckResult()) {
    case 1:
      JOptionPane.showMessageDialog(Ide.getMainWindow(), DialogConstants.getString("DMU_IMPORT_FILE_VERSION_INCOMPATIBLE"), DialogConstants.getString("LABEL_ERROR"), JOptionPane.ERROR_MESSAGE);
      ((Cancelable)event).cancel();
      break;
    case 2:
      JOptionPane.showMessageDialog(Ide.getMainWindow(), DialogConstants.getString("DMU_IMPORT_FILE_CHARSET_INCONSISTENT"), DialogConstants.getString("LABEL_ERROR"), JOptionPane.ERROR_MESSAGE);
      ((Cancelable)event).cancel();
      break;
    case 3:
      // Yes advances without revalidating, so this listener does not run again and loop on the
      // same mismatch.
      if (JOptionPane.showConfirmDialog(Ide.getMainWindow(), getController().getUserNotMatchedInfo(), DialogConstants.getString("WARNING"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
        getWizard().doNextWithoutValidate();
      } else {
        
        ((Cancelable)event).cancel();
      } 
      break;
    case 4:
      JOptionPane.showMessageDialog(Ide.getMainWindow(), DialogConstants.getString("DMU_IMPORT_FILE_VALUE_NULL"), DialogConstants.getString("LABEL_ERROR"), JOptionPane.ERROR_MESSAGE);
      ((Cancelable)event).cancel();
      break;
    default:
      break;
  } 
  
  }  }  }
  
  
  );
  }
  
  
  /**
   * Returns null if initGUI has not been called yet.
   */
  public JComponent getPageContent() { return m_panel; }

  
  /**
   * Builds a different layout for each operation code.
   */
  public void initGUI() {
    // A fresh panel on each call, so calling initGUI again replaces the whole page content.
    m_panel = new JPanel();
    m_panel.setLayout(new GridBagLayout());
    try {
      // An SQLException from any database call stops the build at that point: the panel keeps what
      // was added so far, and the character-set id is not written to the wizard at the end of the
      // method.
      DatabaseProperties dp = getController().getDatabaseProperties();
      Repository repos = dp.getDatabase().getRepository();
      String dbCharSet = dp.getDatabase().getDBCharacterSet();
      RepositoryStatus status = dp.getProject().getRepositoryStatus();
      
      if (getWizard().getOperationCode() == 3) {
        JLabel pLabel = new JLabel(DialogConstants.getString("PARAMETER_PAGE_INFO_FOR_UNINSTALL"));
        // When the repository status is NOT_INLSTALLED, the uninstall text is swapped for the
        // no-repository message.
        if (repos.getRepositoryStatus() == RepositoryStatus.NOT_INLSTALLED)
          pLabel.setText(DialogConstants.getString("PARAMETER_PAGE_NO_REPOS_FOR_UNINSTALL")); 
        m_panel.add(pLabel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 10, 0, 10), 0, 0));

        
        if (dp.getProject().archivedRepExists()) {
          JLabel archiveInfoLabel = new JLabel(DialogConstants.getString("PARAMETER_PAGE_ARCHIVE_INFO_FOR_UNINSTALL"));
          
          m_archiveBox = new JCheckBox(DialogConstants.getString("ARCHIVE_LABEL_FOR_UNINSTALL"));
          m_archiveBox.setMnemonic('D');
          // With no repository installed, the box is forced on and disabled, and both controller
          // flags are set to true. Otherwise the box is enabled and shows the default value kept
          // in the controller, so an earlier choice is shown again when the page is rebuilt.
          if (repos.getRepositoryStatus() == RepositoryStatus.NOT_INLSTALLED) {
            m_archiveBox.setSelected(true);
            this.getController().setDeleteArchivedRepSelected(true);
      
            getController().setDeleteArchiveRepDefValue(true);
            m_archiveBox.setEnabled(false);
          }
          else {
            
            m_archiveBox.setEnabled(true);
            
            m_archiveBox.setSelected(getController().getDeleteArchiveRepDefValue());
            this.getController().setDeleteArchivedRepSelected(getController().getDeleteArchiveRepDefValue());
          } 
          
          // Each click copies the box state into both the selected flag and the default value,
          // which keeps the two equal.
          m_archiveBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent arg0) {
                  ParameterPage.this.getController().setDeleteArchivedRepSelected(m_archiveBox.isSelected());
                  ParameterPage.this.getController().setDeleteArchiveRepDefValue(ParameterPage.this.getController().isDeleteArchivedRepSelected());
                }
              } );
          
          // Rows 3 and 4 leave rows 1 and 2 empty. The glue added at row 6 takes up the remaining
          // space.
          m_panel.add(archiveInfoLabel, new GridBagConstraints(0, 3, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 10, 0, 10), 0, 0));

          
          m_panel.add(m_archiveBox, new GridBagConstraints(0, 4, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 10, 0, 10), 0, 0));
        } 
      }
      else {
        
        JRadioButton recommendButton = null;
        if (getWizard().getOperationCode() == 4) {
          JLabel pLabel = new JLabel();
          pLabel.setText(DialogConstants.getString("PARAMETER_PAGE_UPGRADE_MIGRATION_REPOS"));
          m_panel.add(pLabel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 10, 0, 10), 0, 0));

        
        }
        else if (getWizard().getOperationCode() == 5) {
          JLabel pLabel = new JLabel();
          pLabel.setText(DialogConstants.getString("PARAMETER_PAGE_UPGRADE_VALIDATION_REPOS"));
          m_panel.add(pLabel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 10, 0, 10), 0, 0));

        }
        else if (getWizard().getOperationCode() == 1) {
          JLabel installInfoLabel = new JLabel();
          String installInfo = DialogConstants.getString("PARAMETER_PAGE_INSTALL_MIGRATION_REPOS");
          // The database character set is compared with "UTF8" ignoring case. In that case no
          // choice is offered and udbcsid is set to 873.
          if (dbCharSet.equalsIgnoreCase("UTF8")) {

            
            installInfoLabel.setText(installInfo + DialogConstants.getString("PARAMETER_PAGE_INFO_LABEL_FOR_UTF8"));
            m_panel.add(installInfoLabel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 10, 0, 10), 0, 0));
            this.udbcsid = 873;

          
          }
          else {

            
            installInfoLabel.setText(installInfo + DialogConstants.getString("PARAMETER_PAGE_SELECT_CHAR_SET"));
            m_panel.add(installInfoLabel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 10, 0, 10), 0, 0));

            
            // Both buttons are in one ButtonGroup, so only one can be selected at a time. The
            // recommended button starts selected, and each click writes udbcsid and pushes it to
            // the wizard at once.
            recommendButton = new JRadioButton(DialogConstants.getString("RECOMMEND_AL32UTF8"), true);
            JRadioButton compatibleButton = new JRadioButton(DialogConstants.getString("COMPATIBLE_UTF8"));
            recommendButton.setMnemonic('A');
            compatibleButton.setMnemonic('U');
            ButtonGroup group = new ButtonGroup();
            group.add(compatibleButton);
            group.add(recommendButton);
            
            recommendButton.addActionListener(new ActionListener() {
                  public void actionPerformed(ActionEvent arg0) {
                    ParameterPage.this.udbcsid = 873;
                    ParameterPage.this.getWizard().setDatabaseCharsetId(ParameterPage.this.udbcsid);
                  }
                } );
            
            compatibleButton.addActionListener(new ActionListener() {
                  public void actionPerformed(ActionEvent arg0) {
                    ParameterPage.this.udbcsid = 871;
                    ParameterPage.this.getWizard().setDatabaseCharsetId(ParameterPage.this.udbcsid);
                  }
                } );
            
            // The left inset of 26 indents the buttons under the info label.
            m_panel.add(recommendButton, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 26, 0, 10), 0, 0));


            
              m_panel.add(compatibleButton, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 26, 0, 10), 0, 0));
          
          } 
        }
        else if (getWizard().getOperationCode() == 6) {
          JLabel installInfoLabel = new JLabel();
          String installInfo = new String(StringUtil.htmlFormat(DialogConstants.getString("PARAMETER_PAGE_INSTALL_MIGRATION_PROFILE")));
      



          
          // Any repository status other than NOT_INLSTALLED switches the text to the reinstall
          // message.
          if (!status.equals(RepositoryStatus.NOT_INLSTALLED)) {
            installInfo = new String(StringUtil.htmlFormat(DialogConstants.getString("PARAMETER_PAGE_REINSTALL_MIGRATION_PROFILE")));
          }

          
          // Replaces the panel created at the top of the method, so everything for this mode goes
          // on a new panel with its own GridBagLayout, set just below.
          m_panel = new JPanel();
          
          installInfoLabel.setText(installInfo);
          m_panel.setLayout(new GridBagLayout());
          
          JLabel titleLabel = new JLabel(DialogConstants.getString("PARAMETER_PAGE_SPECIFY_IMPORT_FILE_PATH"));
          
          // This mode uses a six-column grid: full-width rows for the text, then column 0 for the
          // path label, columns 1 to 4 for the field and column 5 for Browse.
          m_panel.add(installInfoLabel, new GridBagConstraints(0, 0, 6, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), 0, 0));

          
          m_panel.add(titleLabel, new GridBagConstraints(0, 1, 6, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), 0, 0));

          
          JLabel filePathLabel = new JLabel(DialogConstants.getString("PARAMETER_PAGE_LABEL_FILE_PATH"));
          filePathLabel.setDisplayedMnemonic('F');
          filePathLabel.setLabelFor(m_filePath);
          // A minimum size of 300 by 20 keeps the field from collapsing when the panel is narrow.
          m_filePath.setMinimumSize(new Dimension(300, 20));
          
          this.m_panel.add(filePathLabel, new GridBagConstraints(0, 2, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, 18, new Insets(10, 10, 0, 10), 0, 0));

          
          this.m_panel.add(m_filePath, new GridBagConstraints(1, 2, 4, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, 18, new Insets(10, 10, 0, 10), 0, 0));


          
          final JButton open = new JButton(DialogConstants.getString("DIRECTORY_BROWSE_BTN"));
          open.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                  if (e.getSource() == open) {
                    // The chooser shows hidden files and filters for the "xml" extension. A
                    // cancelled dialog leaves the field unchanged.
                    ParameterPage.this.m_fc = new JFileChooser(ParameterPage.this.m_filePath.getText());
                    ParameterPage.this.m_fc.setFileHidingEnabled(false);
                    FileNameExtensionFilter filter = new FileNameExtensionFilter("XML", new String[] { "xml" });
                    ParameterPage.this.m_fc.setFileFilter(filter);
                    // A cancelled dialog leaves the field unchanged.
                    if (ParameterPage.this.m_fc.showOpenDialog(m_panel) == JFileChooser.APPROVE_OPTION) {
                      ParameterPage.this.m_filePath.setText(ParameterPage.this.m_fc.getSelectedFile().getPath());
                    }
                  } 
                }
              } );
          m_panel.add(open, new GridBagConstraints(5, 2, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), 0, 0));

          
          JLabel envParamLabel = new JLabel(StringUtil.htmlFormat(DialogConstants.getString("PARAMETER_PAGE_IMPORT_ENV_PARAM_DESC")));
          m_panel.add(envParamLabel, new GridBagConstraints(0, 3, 6, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), 0, 0));

      
          m_boxEnvParam = new JCheckBox(DialogConstants.getString("CHECK_BOX_IMPORT_ENV_PARAM"));
          m_boxEnvParam.setSelected(true);
          m_boxEnvParam.setMnemonic('I');
          
          m_boxEnvParam.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent arg0) {
                  ParameterPage.this.getController().setEnvParamSelected(m_boxEnvParam.isSelected());
                }
              } );
          
          m_panel.add(m_boxEnvParam, new GridBagConstraints(0, 4, 6, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(6, 10, 0, 10), 0, 0));
        
        }
        else {

          
          // This branch handles any operation code other than 1, 3, 4, 5 and 6. Here a "UTF8"
          // database gets 871 and any other character set gets 873.
          JLabel installInfoLabel = new JLabel();
          installInfoLabel.setText(DialogConstants.getString("PARAMETER_PAGE_INSTALL_VALIDATION_REPOS"));
          
          if (dbCharSet.equalsIgnoreCase("UTF8")) {
            this.udbcsid = 871;
          } else {
            this.udbcsid = 873;
          } 
          m_panel.add(installInfoLabel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 10, 0, 10), 0, 0));
        } 

        
        // The archive option appears only when a repository is installed and its status is neither
        // VERSION_TOO_OLD nor VERSION_TOO_OLD_NOT_UPGRADE.
        if (dp.getDatabase().isRepositoryInstalled() && !status.equals(RepositoryStatus.VERSION_TOO_OLD) && !status.equals(RepositoryStatus.VERSION_TOO_OLD_NOT_UPGRADE)) {


          
          // The size is cached in the controller. A value of 0 means it has not been computed yet,
          // so it is calculated and stored; a repository whose size really is 0 is recalculated on
          // every build.
          long repositorySize = getController().getRepoisotrySize();
          
          if (repositorySize == 0L) {
            repositorySize = repos.calculateRepositorySize();
            getController().setRepoisotrySize(repositorySize);
          } 
          
          // The format string receives two arguments: the size formatted by GuiUtil and the
          // repository's tablespace.
          JWrappedLabel archiveInfoLabel = new JWrappedLabel(String.format(DialogConstants.getString("PARAMETER_PAGE_ARCHIVE_INFO_FOR_INSTALL"), new Object[] { GuiUtil.getFormatSize(repositorySize), repos.getTableSpaceOfRepository() }));

          
          m_archiveBox = new JCheckBox(DialogConstants.getString("ARCHIVE_LABEL_FOR_INSTALL"));
          m_archiveBox.setMnemonic('R');
          // The box starts from the controller's default value, and the selected flag is synced to
          // it right away, so the flag holds a value even if the user never clicks.
          m_archiveBox.setSelected(getController().getArchiveRepDefValue());
          getController().setArchiveRepSelected(getController().getArchiveRepDefValue());
          
          m_archiveBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent arg0) {
                  ParameterPage.this.getController().setArchiveRepSelected(m_archiveBox.isSelected());
                  ParameterPage.this.getController().setArchiveRepDefValue(ParameterPage.this.getController().isArchiveRepSelected());
                }
              } );
          
          // Operation code 6 puts these controls in rows 5 and 6, spanning all six columns, below
          // its file controls. Other modes use rows 3 and 4 in a single column.
          if (getWizard().getOperationCode() == 6) {

            this.m_panel.add(archiveInfoLabel, new GridBagConstraints(0, 5, 6, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));

          
          }
          else {

            
            this.m_panel.add(archiveInfoLabel, new GridBagConstraints(0, 3, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 10, 0, 10), 0, 0));

          
          }


          
          if (getWizard().getOperationCode() == 6) {
            this.m_panel.add(m_archiveBox, new GridBagConstraints(0, 6, 6, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 10, 0, 10), 0, 0));
          }
          else {

            
            this.m_panel.add(m_archiveBox, new GridBagConstraints(0, 4, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 10, 0, 10), 0, 0));
          } 
        } 
      } 

      
      // The glue sits below all other rows: row 9 for operation code 6 and row 6 otherwise.
      GridBagConstraints cons = null;
      if (getWizard().getOperationCode() == 6) {
        cons = new GridBagConstraints(0, 9, 6, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 8, 0, 0), 0, 0);
        }
      else {
      
      cons = new GridBagConstraints(0, 6, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 8, 0, 0), 0, 0);
      } 
      
      
      // Giving the glue all the spare width and height pushes the real controls to the top of the
      // page.
      cons.fill = GridBagConstraints.BOTH;
      cons.weightx = 1.0D;
      cons.weighty = 1.0D;
      
      this.m_panel.add(Box.createGlue(), cons);
      // For modes without radio buttons, this is where the value chosen above reaches the wizard.
      getWizard().setDatabaseCharsetId(this.udbcsid);
    } catch (SQLException ex) {}
  }


  
  /**
   * Rewrites the character-set id for every mode except 6, so the last radio choice or computed
   * value is what the wizard keeps.
   */
  public void doNext() {
    if (getWizard().getOperationCode() != 6)
      getWizard().setDatabaseCharsetId(this.udbcsid); 
    getWizard().setOperationCode(getWizard().getOperationCode());
  }




  
  /**
   * Operation code 3 gets the uninstall title, and every other code gets the task-detail title.
   */
  public String getTitle() {
    if (getWizard().getOperationCode() == 3) {
      return DialogConstants.getString("REPOSITORY_UNINSTALL_PAGE_TITLE");
    }
    return DialogConstants.getString("REPOSITORY_TASK_DETAIL_PAGE_TITLE");
  }



  
  public String getPageLabel() {
    return DialogConstants.getString("REPOSITORY_PARAMETER_PAGE_LABEL");
  }


  
  /**
   * Returns false only when the operation code is not 3, archiving is selected in the controller,
   * and an archived repository already exists. For example, with code 1, the box ticked and an
   * existing archive, the result is false.
   */
  public boolean isParameterValid() {
    return (getWizard().getOperationCode() == 3 || !getController().isArchiveRepSelected() || !getController().getDatabaseProperties().getProject().archivedRepExists());
  }


  
  /**
   * A fixed help topic id, the same for every operation code.
   */
  public HelpInfo getHelpInfo() {
    return new HelpInfo("DUMAC11132");
  }
}
