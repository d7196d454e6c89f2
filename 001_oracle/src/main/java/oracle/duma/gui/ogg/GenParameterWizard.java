/*
 * Drives a multi-page dialog that collects replication parameters into a shared
 * GenParameterWizardModel and, on finish, generates parameter files into a chosen output
 * directory. runWizard refuses to start unless the project node exists and is connected.
 * initWizard then adds the model's pages in list order, the requested page is selected and a
 * WizardDialog is shown. Each forward move verifies and saves the page being left, and each page
 * entered gets goIntoPage. doFinish checks the output directory and existing files, then
 * finish(GenParameters) runs generation under a progress monitor and finish(Vector) shows a
 * completion dialog with the generated files and any warnings.
 */
package oracle.duma.gui.ogg;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.filechooser.FileSystemView;

import oracle.bali.ewt.wizard.Wizard;
import oracle.bali.ewt.wizard.WizardDialog;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardListener;
import oracle.bali.ewt.wizard.WizardPage;
import oracle.duma.data.replication.GenParameters;
import oracle.duma.data.replication.IGenParamConstants;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.components.ProgressMonitor;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.scan.ScanTranslations;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.gui.util.HyperLinkLabel;
import oracle.duma.gui.util.WrappedLabel;
import oracle.duma.util.DMULogger;
import oracle.duma.util.StringUtil;
import oracle.ide.Ide;
import oracle.ide.help.HelpInfo;
import oracle.ide.help.HelpSystem;
import oracle.javatools.dialogs.MessageDialog;

public class GenParameterWizard extends Wizard
{
  private static final long serialVersionUID = 1L;
  private DMULogger m_logger = DMULogger
      .getLogger(GenParameterWizard.class.getName());
  private static final String WIZARD_TITLE = DialogConstants
      .getString("OGG_WIZARD_TITLE");
  private GenParameterWizardModel m_wizardModel;
  private Image m_wizard_image;
  /**
   * Starts true and changes only through setSuccess, which doCancel calls with false; isFinish
   * reports the negation.
   */
  private boolean m_isSuccess = true;
  /**
   * The page most recently entered through the selection listener, doNext or doPrevious; the
   * listener verifies the page being left only when it equals this field.
   */
  private WizardPage m_currentPage;
  /**
   * Static, so one field is shared by all instances and getGUI returns the dialog built by the
   * latest runWizard call in any instance.
   */
  private static WizardDialog m_dialog;

  private static ResourceBundle s_bundle = ResourceBundle
      .getBundle(ScanTranslations.class.getName());
  /**
   * Written inside the progress runnable and read after invokeAndWait returns; RC_ERROR when
   * generation threw.
   */
  private IGenParamConstants.EnumError result = IGenParamConstants.EnumError.RC_OK;

  /**
   * 
   * Constructor of GenParameterWizard.
   * 
   * @param gModel
   */
  public GenParameterWizard(GenParameterWizardModel gModel)
  {
    super();
    m_wizardModel = gModel;

    setRoadmapVisible(true);
    setDefaultWizardSize(0);

    // Links the model back to this wizard so the model's getWizard returns this instance.
    m_wizardModel.setWizard(this);
    gModel.setWizard(this);
  }

  public GenParameterWizardModel getWizardModel()
  {
    return m_wizardModel;
  }

  public Project getProject()
  {
    return getWizardModel().getProject();
  }

  public DatabaseProperties getDatabaseProperties()
  {
    return getWizardModel().getDatabaseProperties();
  }

  /**
   * 
   * Run wizard from the first page.
   * 
   */
  public void runWizard()
  {
    runWizard(0);
  }

  /**
   * 
   * Run wizard with page index.
   * 
   * @param pageIndex
   */
  public void runWizard(int pageIndex)
  {
    // The null check comes first, so getProject is never reached for a missing node; either
    // failure shows an error and builds no wizard.
    if ((getWizardModel().getProjectNode() == null)
        || (!(getWizardModel().getProject().isConnected())))
    {
      JOptionPane.showMessageDialog(Ide.getMainWindow(),
          s_bundle.getString("NOT_CONNECT_TO_DATABASE"),
          s_bundle.getString("START_WIZARD_ERROR"), JOptionPane.ERROR_MESSAGE);
      return;
    }

    // Pages must be added before one can be selected; pageIndex is a position in the model's page
    // list, so 0 is the welcome page and an index past the end makes List.get throw.
    initWizard();
    // from first page, showing pages according to the pageIndex
    selectPage(getWizardModel().getPages().get(pageIndex));

    m_dialog = new WizardDialog(this, Ide.getMainWindow(), true);
    m_dialog.setTitle(WIZARD_TITLE);

    m_dialog.runDialog();
  }

  /**
   * Returns the wizard dialog.
   * 
   * @return the wizard dialog
   */
  public WizardDialog getGUI()
  {
    return m_dialog;
  }

  /**
   * Adds the model's pages to the wizard and registers the listener that
   * verifies and saves a page when the selection moves past it.
   */
  public void initWizard()
  {
    for (Iterator iterator = getWizardModel().getPages().iterator(); iterator
        .hasNext();)
    {
      WizardPage page = (WizardPage) iterator.next();
      addPage(page);
    }
    addWizardListener();
  }

  private void addWizardListener()
  {
    addWizardListener(new WizardListener()
    {
      @Override
      public void wizardCanceled(WizardEvent paramWizardEvent)
      {
      }

      @Override
      public void wizardFinished(WizardEvent paramWizardEvent)
      {
      }

      @Override
      public void wizardApplyState(WizardEvent paramWizardEvent)
      {
      }

      @Override
      public void wizardSelectionChanged(WizardEvent paramWizardEvent)
      {
        // prePage is the page just before the newly selected one; it equals m_currentPage only on
        // a forward step of one page, so going back skips verification because m_currentPage is
        // then the later page.
        WizardPage page = paramWizardEvent.getPage();
        WizardPage prePage = getPreviousPage(page);
        if ((prePage != null) && (m_currentPage == prePage))
        {
          // verifyParameters(true) decides validity; an invalid page is marked invalid and the
          // selection is sent back, so nothing is saved and the new page is never entered.
          boolean isValid = ((AbstractWizardPage) prePage).verifyParameters(true);
          prePage.setValid(isValid);
          if (!isValid)
          {
            doPrevious();
            return;
          }

          ((AbstractWizardPage) prePage).saveParameters();
        }
        // On a move that was not rejected above, the new page is initialised through goIntoPage
        // and recorded as the current page.
        if (page != null)
        {
          ((AbstractWizardPage) page).goIntoPage();
          m_currentPage = page;
        }
      }
    });
  }

  public void selectPage(WizardPage page)
  {
    super.setSelectedPage(page);
  }

  protected Image getWizardImage()
  {
    // Loaded from the classpath on the first call and cached for every later call.
    if (m_wizard_image == null)
    {
      ImageIcon image = new ImageIcon(
          GuiUtil.class.getResource("images/scan_wizard_image.gif"));
      m_wizard_image = image.getImage();
    }
    return m_wizard_image;
  }

  protected void doPrevious()
  {
    WizardPage currentPage = getSelectedPage();

    // doBack runs on the page being left while it is still the selected page, before the selection
    // moves.
    if ((currentPage != null) && ((currentPage instanceof AbstractWizardPage)))
    {
      AbstractWizardPage asp = (AbstractWizardPage) currentPage;
      asp.doBack();
    }

    WizardPage page = getPreviousPage(getSelectedPage());
    if (page != null)
    {
      // Recording the earlier page as current means a following forward step from it passes the
      // listener's verification check.
      selectPage(page, false);
      m_currentPage = page;
    }
  }

  @Override
  protected void doFinish()
  {
    final GenParameters gp = new GenParameters();
    // 1. check whether output directory exists and writeable.
    String outputDir = getWizardModel().getOutputDirectory();
    // An empty path shows an error and returns before super.doFinish.
    if (outputDir.isEmpty())
    {
      JOptionPane.showMessageDialog(Ide.getMainWindow(),
          DialogConstants.getString("OGG_OUTPUT_DIRECTORY_REQUIRED"),
          ResourceBundle.getBundle(ScanTranslations.class.getName())
              .getString("PARAMETERS_INVALID"), JOptionPane.ERROR_MESSAGE);
      return;
    }

    FileSystemView fs = FileSystemView.getFileSystemView();
    File file = fs.createFileObject(outputDir);
    // An existing directory only has to be writable; a missing one is created after confirmation,
    // and mkdirs also creates any missing parent directories.
    if (file.exists())
    {
      if (!DMULogger.isWritable(outputDir))
      {
        JOptionPane.showMessageDialog(Ide.getMainWindow(),
            DialogConstants.getString("OGG_OUTPUT_DIRECTORY_NOT_WRITABLE"),
            ResourceBundle.getBundle(ScanTranslations.class.getName())
                .getString("PARAMETERS_INVALID"), JOptionPane.ERROR_MESSAGE);
        return;
      }
    }
    else
    {
      int choice = JOptionPane.showConfirmDialog(
          Ide.getMainWindow(),
          new WrappedLabel(
              DialogConstants.getString("OGG_OUTPUT_DIRECTORY_CREATE_CONFIRM")),
          DialogConstants.getString("WARNING"), JOptionPane.YES_NO_OPTION);
      // Anything but Yes, including closing the dialog, stops the finish without creating the
      // directory.
      if (choice != JOptionPane.YES_OPTION)
      {
        return;
      }
      if (!file.mkdirs())
      {
        JOptionPane.showMessageDialog(Ide.getMainWindow(),
            DialogConstants.getString("OGG_OUTPUT_DIRECTORY_CREATE_FAILED"),
            ResourceBundle.getBundle(ScanTranslations.class.getName())
                .getString("PARAMETERS_INVALID"), JOptionPane.ERROR_MESSAGE);
        return;
      }
    }

    // 2. check whether files already exists
    List<String> fileList = gp.getExistingFileList(outputDir,
        getWizardModel().isSameHostAsExtract());
    // Only an explicit Yes proceeds and the files are written over. No or closing the confirm
    // dialog aborts.
    if (fileList.size() != 0)
    {
      int choice = JOptionPane.showConfirmDialog(Ide.getMainWindow(),
          new WrappedLabel(
              DialogConstants.getString("OGG_GENERATION_FILES_EXIST")),
          DialogConstants.getString("WARNING"), JOptionPane.YES_NO_OPTION);
      if (choice != JOptionPane.YES_OPTION)
      {
        return;
      }
    }

    // The base class finish runs only after every check has passed, and file generation follows
    // it.
    super.doFinish();
    finish(gp);
  }

  private void finish(final GenParameters gp)
  {
    final ProgressMonitor pmonitor = new ProgressMonitor(Ide.getMainWindow(),
        DialogConstants.getString("OGG_GENERATION_PROGRESS"),
        DialogConstants.getString("OGG_GENERATING_PARAMETER_FILES"));
    // The monitor offers no way to cancel, so generation is not interrupted from the dialog once
    // started.
    pmonitor.HidCancelButton();
    pmonitor.invokeAndWait(new Runnable()
    {
      @Override
      public void run()
      {
        try
        {
          // The output directory is set on gp before genParamsDMU, which receives the project's
          // connection info and the model's collected properties.
          gp.setOutputDir(getWizardModel().getOutputDirectory());
          result = gp.genParamsDMU(getProject().getConnectionInfo(),
              getWizardModel().getParameterProperties());
        }
        catch (SQLException e)
        {
          // A SQL failure is only reported in a dialog over the progress monitor; the I/O failure
          // case below is also logged at SEVERE.
          result = IGenParamConstants.EnumError.RC_ERROR;
          MessageDialog.error(
              pmonitor.getGUI(),
              String.format(
                  DialogConstants.getString("OGG_GENERATION_PROGRESS_FAILED"),
                  e.getMessage()),
              DialogConstants.getString("LABEL_ERROR"), null);
        }
        catch (IOException e)
        {
          result = IGenParamConstants.EnumError.RC_ERROR;
          m_logger.logException(Level.SEVERE, e);
          MessageDialog.error(
              pmonitor.getGUI(),
              String.format(
                  DialogConstants.getString("OGG_GENERATION_PROGRESS_FAILED"),
                  e.getMessage()),
              DialogConstants.getString("LABEL_ERROR"), null);
        }
      }
    });
    // RC_ERROR means an error dialog was already shown, so no completion dialog follows.
    if (result == IGenParamConstants.EnumError.RC_ERROR)
      return;
    Vector<String> errorList = new Vector<String>(0);
    // Only RC_ATTR_CHARSET fills the warning list from gp; any other non-error code leaves it
    // empty and the completion dialog shows plain success.
    if (result == IGenParamConstants.EnumError.RC_ATTR_CHARSET)
    {
      errorList.addAll(gp.getAttrInfoList());
    }

    finish(errorList);
  }

  private void finish(final Vector<String> errorList)
  {
    // Create dialog info
    JPanel infoPanel = new JPanel();
    infoPanel.setLayout(new GridBagLayout());

    // A single column of rows: gridy 0 holds the headline and directory, 1 the file-list link, 2
    // the SCN instructions and 3 a spacer; weighty 0.5 on each row shares spare height evenly.
    GridBagConstraints gbc = new GridBagConstraints(0, 0, 1, 1, 1.0, 0.5, // weightx,weighty
        GridBagConstraints.NORTHWEST, // anchor
        GridBagConstraints.NONE, // fill
        new Insets(0, 0, 10, 0), // insets
        0, 0); // ipadx, ipady
    // BOTH replaces the NONE given in the constructor so each row stretches to fill its cell.
    gbc.fill = GridBagConstraints.BOTH;

    JPanel topInfoPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 10));
    topInfoPanel.setBorder(null);
    topInfoPanel.setOpaque(true);

    JLabel topLabel = null;
    // A non-empty warning list picks the warning headline; the same test later adds the details
    // link and picks the warning icon.
    if (errorList != null && errorList.size() > 0)
    {
      topLabel = new JLabel(
          DialogConstants.getString("OGG_GENERATION_FINISHED_WITH_WARNING"));
    }
    else
    {
      topLabel = new JLabel(
          DialogConstants.getString("OGG_GENERATION_FINISHED_LABEL"));
    }
    GuiUtil.biggerFont(topLabel);
    GuiUtil.boldFont(topLabel);

    topInfoPanel.add(topLabel);

    if (errorList != null && errorList.size() > 0)
    {
      HyperLinkLabel hpLink = new HyperLinkLabel();
      hpLink.setContent(
          DialogConstants.getString("CLICK_FOR_MORE_DETAILS"),
          DialogConstants.getString("HERE"));
      GuiUtil.biggerFont(hpLink);
      GuiUtil.boldFont(hpLink);
      hpLink.addActionListener(new ActionListener()
      {
        @Override
        public void actionPerformed(ActionEvent e)
        {
          // m_detailsDialog is read at click time, by which point it holds the completion dialog
          // created below, so the details window is parented to it.
          new OGGErrorDetailsDialog(m_detailsDialog, errorList)
              .showErrorDetails();
        }
      });
      topInfoPanel.add(hpLink);
    }

    // The finished-content text is formatted with the output directory, then a line break followed
    // by a ten-space indent.
    JLabel contentLabel = new JLabel(
        StringUtil.htmlFormat(
            DialogConstants.getString("OGG_GENERATION_FINISHED_CONTENT"),
            getWizardModel().getOutputDirectory(), BR + MUL_SPACE));
    GuiUtil.biggerFont(contentLabel);
    GuiUtil.boldFont(contentLabel);
    JPanel topPanel = new JPanel(new BorderLayout(0, 2));
    topPanel.add(topInfoPanel, BorderLayout.PAGE_START);
    topPanel.add(contentLabel, BorderLayout.PAGE_END);

    infoPanel.add(topPanel, gbc);
    HyperLinkLabel hpLink = new HyperLinkLabel();
    hpLink.setContent(DialogConstants.getString("CLICK_FOR_MORE_DETAILS"),
        DialogConstants.getString("HERE"));
    gbc.gridy += 1;
    infoPanel.add(hpLink, gbc);
    // The file-list panel and its option pane are built once; each click creates a fresh resizable
    // dialog from the same pane.
    final JPanel parasPanel = initGeneratedParameterFilesPanel(getWizardModel().isSameHostAsExtract());
    final JOptionPane parasOptionPanel = new JOptionPane(parasPanel,
        JOptionPane.INFORMATION_MESSAGE);
    hpLink.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        JDialog dialog = parasOptionPanel.createDialog(Ide.getMainWindow(),
            DialogConstants.getString("OGG_DIRECTORY"));
        dialog.setResizable(true);
        dialog.setVisible(true);
      }
    });

    JPanel middlePanel = new JPanel(new BorderLayout());
    JLabel middleLabel = new JLabel(StringUtil.htmlFormat(
        DialogConstants.getString("OGG_REPLACE_SCN_VALUE"), BR, LT, GT, BR,
        MUL_SPACE));
    GuiUtil.biggerFont(middleLabel);
    GuiUtil.boldFont(middleLabel);
    middlePanel.add(middleLabel, BorderLayout.PAGE_START);

    // A non-editable, word-wrapped text area with the panel's background reads like a label but
    // wraps long text; its format argument is two plain spaces.
    JTextArea atext = new JTextArea(
        String.format(DialogConstants.getString("OGG_CHANGE_SCN_LABEL"), "  "));
    atext.setBorder(null);
    atext.setEditable(false);
    atext.setLineWrap(true);
    atext.setBackground(middlePanel.getBackground());
    atext.setWrapStyleWord(true);
    JLabel middleBottomLabel = new JLabel(StringUtil.htmlFormat(
        DialogConstants.getString("OGG_CHANGE_SCN_CONTENT"), MUL_SPACE, LT, GT,
        BR, SPACE + SPACE, BR, MUL_SPACE));
    middlePanel.add(atext, BorderLayout.CENTER);
    middlePanel.add(middleBottomLabel, BorderLayout.PAGE_END);

    gbc.gridy += 1;
    infoPanel.add(middlePanel, gbc);

    JPanel bottomPanel = new JPanel(new BorderLayout(0, 5));
    // The bottom row holds only ten non-breaking spaces as padding.
    bottomPanel.add(new JLabel(StringUtil.htmlFormat(MUL_SPACE)),
        BorderLayout.CENTER);

    gbc.gridy += 1;
    infoPanel.add(bottomPanel, gbc);

    // Warning icon when warnings exist, information icon otherwise.
    JOptionPane op = new JOptionPane(infoPanel,
        (errorList != null && errorList.size() > 0) ? JOptionPane.WARNING_MESSAGE
            : JOptionPane.INFORMATION_MESSAGE);
    m_detailsDialog = op.createDialog(Ide.getMainWindow(),
        DialogConstants.getString("OGG_GENERATION_COMPLETE"));
    m_detailsDialog.setResizable(true); // Resize
    m_detailsDialog.setVisible(true);
  }

  /**
   * Labels for the same-host listing; each pairs by index with LOCAL_FILES, so both arrays must
   * keep the same length and order.
   */
  private static final String[] LOCAL_FILE_LABEL = {
      DialogConstants.getString("MANAGER_PARAMETERS"),
      DialogConstants.getString("EXTRACT_PARAMETERS"),
      DialogConstants.getString("REPLICAT_PARAMETERS"),
      DialogConstants.getString("DEFGEN_PARAMETERS"),
      DialogConstants.getString("DEFGEN_BATCH_FILE"),
      DialogConstants.getString("DEFGEN_SHELL_SCRIPT"),
      DialogConstants.getString("OBEY_START_SCRIPTS"),
      DialogConstants.getString("OBEY_STOP_SCRIPTS") };
  private static final String COMMA_SEP = ", ";
  /**
   * Built from indices 0 to 9 of OGG_LOCAL_FILES, so that array needs at least ten entries or
   * class initialisation fails; entries 6 and 7, and 8 and 9, are joined with COMMA_SEP so eight
   * rows match eight labels, e.g. the start-scripts row shows OGG_LOCAL_FILES[6], then ", ", then
   * OGG_LOCAL_FILES[7].
   */
  private static final String[] LOCAL_FILES = {
      IGenParamConstants.OGG_LOCAL_FILES[0], IGenParamConstants.OGG_LOCAL_FILES[1],
      IGenParamConstants.OGG_LOCAL_FILES[2], IGenParamConstants.OGG_LOCAL_FILES[3],
      IGenParamConstants.OGG_LOCAL_FILES[4], IGenParamConstants.OGG_LOCAL_FILES[5],
      IGenParamConstants.OGG_LOCAL_FILES[6] + COMMA_SEP + IGenParamConstants.OGG_LOCAL_FILES[7],
      IGenParamConstants.OGG_LOCAL_FILES[8] + COMMA_SEP + IGenParamConstants.OGG_LOCAL_FILES[9],
  };
  /**
   * Labels for the separate-host listing, paired by index with OGG_REMOTE_FILES, which therefore
   * needs at least eleven entries.
   */
  private static final String[] REMOTE_FILE_LABEL = {
      DialogConstants.getString("MANAGER_PARAMETER_FOR_EXTRACT"),
      DialogConstants.getString("EXTRACT_PARAMETERS"),
      DialogConstants.getString("DEFGEN_PARAMETERS"),
      DialogConstants.getString("DEFGEN_BATCH_FILE"),
      DialogConstants.getString("DEFGEN_SHELL_SCRIPT"),
      DialogConstants.getString("OBEY_START_EXT_SCRIPT"),
      DialogConstants.getString("OBEY_STOP_EXT_SCRIPT"),
      DialogConstants.getString("MANAGER_PARAMETER_FOR_REPLICAT"),
      DialogConstants.getString("REPLICAT_PARAMETERS"),
      DialogConstants.getString("OBEY_START_REP_SCRIPT"),
      DialogConstants.getString("OBEY_STOP_REP_SCRIPT") };

  private JPanel initGeneratedParameterFilesPanel(
      boolean isReplicatSameHostAsExtract)
  {
    JPanel infoPanel = new JPanel();
    infoPanel.setLayout(new GridBagLayout());
    infoPanel.setOpaque(true);
    infoPanel.setBorder(null);

    int row = 0;
    // Both constraint objects are reused for every row; only gridy changes, with labels in column
    // 0 and file names in column 1.
    GridBagConstraints gbcLabel = new GridBagConstraints(0, row, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
        0, 10, 0, 0), 0, 0);
    // The file column fills the rest of the row, and weightx 1.0 gives it the spare width.
    GridBagConstraints gbcFile = new GridBagConstraints(1, row, GridBagConstraints.REMAINDER, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
        0, 8, 0, 10), 0, 0);

    String[] labels = LOCAL_FILE_LABEL;
    String[] files = LOCAL_FILES;
    // The host setting picks the label and file arrays; the loop runs over labels, so the chosen
    // file array must be at least as long.
    if (!isReplicatSameHostAsExtract)
    {
      labels = REMOTE_FILE_LABEL;
      files = IGenParamConstants.OGG_REMOTE_FILES;
    }
    for (int i = 0; i < labels.length; i++)
    {
      infoPanel.add(new JLabel(labels[i]), gbcLabel);
      infoPanel.add(new JLabel(files[i]), gbcFile);
      row++;
      gbcLabel.gridy = row;
      gbcFile.gridy = row;
    }

    return infoPanel;
  }

  public boolean isSuccess()
  {
    return m_isSuccess;
  }

  public void setSuccess(boolean value)
  {
    this.m_isSuccess = value;
  }

  public boolean isFinish()
  {
    // True only when isSuccess is false, which doCancel causes.
    if (!isSuccess())
    {
      return true;
    }
    return false;
  }

  protected void doHelp()
  {
    WizardPage currentPage = getSelectedPage();
    // Help is shown only for an AbstractWizardPage that supplies HelpInfo; otherwise the call does
    // nothing.
    if ((currentPage != null) && (currentPage instanceof AbstractWizardPage))
    {
      AbstractWizardPage asp = (AbstractWizardPage) currentPage;
      HelpInfo helpInfo = asp.getHelpInfo();
      if (helpInfo != null)
      {
        HelpSystem.getHelpSystem().showHelp(helpInfo);
      }
    }
  }

  protected void doNext()
  {
    // validateSelectedPage gates the whole step; the page's own doNext then runs and may mark the
    // page invalid, which keeps the selection on it.
    if (validateSelectedPage())
    {
      WizardPage currentPage = getSelectedPage();
      if ((currentPage != null) && ((currentPage instanceof AbstractWizardPage)))
      {
        AbstractWizardPage asp = (AbstractWizardPage) currentPage;
        asp.doNext();
      }

      if (!currentPage.isValid())
      {
        return;
      }

      // The next page is selected, entered through goIntoPage and recorded as current here, as
      // well as in the selection listener.
      WizardPage page = getNextPage(getSelectedPage());
      if (page != null)
      {
        selectPage(page, false);
        ((AbstractWizardPage) page).goIntoPage();
        m_currentPage = page;
      }
    }
  }

  /**
   * HTML fragments passed as arguments to StringUtil.htmlFormat; MUL_SPACE is ten non-breaking
   * spaces used as indentation.
   */
  protected static final String BR = "<br>";
  private static final String LT = "&lt;";
  private static final String GT = "&gt;";
  protected static final String SPACE = "&nbsp;";
  private static final String MUL_SPACE = SPACE + SPACE + SPACE + SPACE + SPACE
      + SPACE + SPACE + SPACE + SPACE + SPACE;
  /**
   * Completion dialog from the latest finish; the warning details link uses it as its parent.
   */
  private JDialog m_detailsDialog;

  public void doCancel()
  {
    // The project's before-scanning flag is cleared before the base class cancels, and the run is
    // then marked unsuccessful so isFinish returns true.
    getProject().setBeforeScanning(false);
    super.doCancel();
    setSuccess(false);
  }
}
