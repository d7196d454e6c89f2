/*
 * Wizard page that shows one of three small Swing forms, chosen by the action type held in the
 * shared bulk cleansing model, and writes the user's choices back into that model. initContent
 * clears the content pane and builds the character-semantics, conversion-with-issues or
 * pattern-replacement form; it runs from the constructor and again from goToPage, so the form
 * follows the action type current when the page is entered. Choices reach the model through
 * radio-button action listeners as the user clicks, except the commit mode, which leavePage copies
 * into the model when the user moves on. getHelpInfo uses the same action-type switch to pick the
 * help topic.
 */
package oracle.duma.gui.cleansing.bulk;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import oracle.duma.gui.util.WrappedLabel;
import oracle.ide.help.HelpInfo;

/**
 * This page is to input parameters of bulk cleansing actions.
 */
public class ParameterPage extends AbstractBulkCleansingWizardPage
{
  /**
   * Heading over the manual/automatic commit pair; only the pattern-replacement form adds it.
   */
  private JLabel replaceTitle =
    new JLabel(m_bundle.getString("BCCF_PARAMETERS_HOW_TO_COMMIT_LABEL"));


  /**
   * Heading over the immediate/scheduled pair in the character-semantics form.
   */
  private JLabel immeScheLabel =
     new JLabel(m_bundle.getString("BCP_PARAMETERS_CS_TYPE_LABEL"));

 /**
  * Heading over the keep/overwrite pair; updateKeepOrOverwriteButtons shows it only when scheduled
  * cleansing is selected.
  */
 private JLabel keepOROverwriteLabel =
     new JLabel(m_bundle.getString("BCP_PARAMETERS_CS_OVERRIDE_PREVIOUSLY_SCHEDULED_CLEANSING_ACTIONS"));
    private JLabel conversionWithIssueLabel = new JLabel(m_bundle.getString("BCP_ALLOW_CONVERSION_WITH_ISSUES"));
    /** the options of radio button for choosing manual or automatic commit */
    private JRadioButton manualCommmitButton =
       new JRadioButton(m_bundle.getString("BCCF_PARAMETERS_CHOOSE_COMMIT"),
                        true);
    /**
     * Read only in leavePage: when selected, the model gets auto-commit true, otherwise false.
     */
    private JRadioButton autoCommmitButton =
      new JRadioButton(m_bundle.getString("BCCF_PARAMETERS_COMMIT_TABLE"),
                       false);


    private JRadioButton buttonSchedule =
      new JRadioButton(m_bundle.getString("BCP_PARAMETERS_CS_SCHEDULE"),
                       false);

    /**
     * Selected by default, so the keep/overwrite controls start hidden.
     */
    private JRadioButton buttonImmediate =
      new JRadioButton(m_bundle.getString("BCP_PARAMETERS_CS_IMMEDIATE"),
                       true);
    /**
     * Selected by default; the model is only told the keep/overwrite choice when one of the two
     * buttons is clicked.
     */
    private JRadioButton buttonKeep =
       new JRadioButton(m_bundle.getString("BCP_PARAMETERS_CS_KEEP_PREVIOUSLY_SCHEDULED_ACTIONS"),
                        true);

    private JRadioButton buttonOverwrite =
       new JRadioButton(m_bundle.getString("BCP_PARAMETERS_CS_OVERRIDE_PREVIOUSLY_SCHEDULED_ACTIONS"),
                        false);
    /**
     * Yes/No pair for the conversion-with-issues form, with Yes selected by default.
     */
    private JRadioButton convertionWithIssueYes = new JRadioButton(m_bundle.getString("BCP_YES"), true);
    private JRadioButton convertionWithIssueNo = new JRadioButton(m_bundle.getString("BCP_NO"), false);


    /** the description text */
    private WrappedLabel descLabel =
      new WrappedLabel(null, m_bundle.getString("BCCF_PARAMETERS_DETAILS_DESC_LABEL"), null,
                       new Insets(0, 0, 0, 0), new Insets(0, 0, 0, 0), new Insets(0, 0, 0, 0));
   //scope of replacement

      private static JLabel selectScopeOfReplacementLabel = new JLabel(m_bundle.getString("SELECT_SCOPE_OF_REPLACEMENT"));
      /**
       * Selected by default; its listener and APPLY_TO_ALL's both set the same model flag, so
       * either click leaves it consistent.
       */
      private JRadioButton APPLY_TO_PROBLEM_DATA = new JRadioButton(m_bundle.getString("APPLY_TO_PROBLEM_DATA"),true);
      private JRadioButton APPLY_TO_ALL = new JRadioButton(m_bundle.getString("APPLY_TO_ALL"),false);

    /**
     * Constructor.
     */
    public ParameterPage(BulkCleansingModel model)
    {
        // Java runs the field initializers after super returns and before initContent, so every
        // label and button already exists when the form is built.
        super(model);
        initContent();
    }

    /**
     * Builds the page content for the current action type.
     */
    @Override
    public void initContent()
    {
        // Clears the pane first because goToPage rebuilds it; otherwise a form for an earlier
        // action type, and its glue, would stay on screen.
        m_contentPane.removeAll();
        m_contentPane.setLayout(new GridBagLayout());

        // Action types with no case here leave the pane empty, though it still has the new
        // GridBagLayout.
        switch(m_bulkCleansingModel.getActionType()){
        case CHAR_SEMANTIC:
            initCharSemanticUI();
            break;
        case CONVERSION_WITH_ISSUE:
            initConversionWithIssuesUI();
            break;
        case PATTERN_REPLACEMENT:
            initReplacementUI();
            break;
        }
    }


    /**
     * Builds the immediate-versus-scheduled choice and, for scheduled runs, the choice to keep or
     * override previously scheduled actions.
     */
    private void initCharSemanticUI(){

        ButtonGroup bg = new ButtonGroup();
        bg.add(buttonImmediate);
        bg.add(buttonSchedule);

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        // With gridx fixed at 0 and gridy left RELATIVE, each add goes into a new row directly
        // below the previous one, so the order of the add calls is the order on screen.
        gbc.gridx = 0;
        gbc.weightx = 1;
        gbc.weighty = 0;
        gbc.insets = new Insets(5, 0, 0, 0);
        m_contentPane.add(immeScheLabel, gbc);
        m_contentPane.add(buttonImmediate, gbc);

        // In validation mode only immediate cleansing can be chosen, because the Schedule button
        // is disabled.
        if( m_bulkCleansingModel.getDBProperties().getProject().isValidationMode())
        {
            buttonSchedule.setEnabled(false);
        }

        m_contentPane.add(buttonSchedule, gbc);


        //add keep/overwrite radio buttons
        ButtonGroup kOrOBg = new ButtonGroup();

        kOrOBg.add(buttonKeep);
        kOrOBg.add(buttonOverwrite);
        // Runs once before any click, so the model's immediate flag and the keep/overwrite
        // visibility match the default selection; with Immediate selected, the model gets true and
        // the three keep/overwrite controls are hidden.
        updateKeepOrOverwriteButtons();


        // Both timing buttons call the same update, so the hidden or shown state follows whichever
        // one is now selected.
        buttonImmediate.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent arg0)
            {

               updateKeepOrOverwriteButtons();
            }

        });

        buttonSchedule.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent arg0)
            {
               updateKeepOrOverwriteButtons();
            }
        });

        buttonKeep.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent arg0)
            {
                getModel().setKeepPreviousScheduledAction(true);
            }
        });


        buttonOverwrite.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent arg0)
            {
                getModel().setKeepPreviousScheduledAction(false);
            }
        });

        gbc.insets = new Insets(10, 0, 0, 0);
        m_contentPane.add(keepOROverwriteLabel, gbc);

        gbc.insets = new Insets(5, 0, 0, 0);
        m_contentPane.add(buttonKeep, gbc);
        m_contentPane.add(buttonOverwrite, gbc);

        // The glue is the only component with non-zero weighty, so it takes all extra height and
        // holds the rows at the top.
        gbc.weighty = 0.7;

        m_contentPane.add(Box.createGlue(), gbc);

        buttonImmediate.setMnemonic(KeyEvent.VK_I);
        buttonSchedule.setMnemonic(KeyEvent.VK_S);
        buttonKeep.setMnemonic(KeyEvent.VK_K);
        buttonOverwrite.setMnemonic(KeyEvent.VK_O);


    }



    /**
     * Builds a Yes/No question on allowing conversion when issues exist and passes each click to
     * the model.
     */
    private void initConversionWithIssuesUI() {

        ButtonGroup group = new ButtonGroup();
        group.add(convertionWithIssueYes);
        group.add(convertionWithIssueNo);

        convertionWithIssueYes.setMnemonic(KeyEvent.VK_Y);
        convertionWithIssueNo.setMnemonic(KeyEvent.VK_O);

        GridBagConstraints gbc = new GridBagConstraints();

        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0;
        // RELATIVE stacks each added component below the previous one in column 0.
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.weightx = 100;
        gbc.weighty = 0;
        gbc.ipadx = 0;
        gbc.ipady = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.insets = new Insets(5, 0, 0, 0);

        m_contentPane.add(conversionWithIssueLabel, gbc);
        gbc.weighty = 0;
        m_contentPane.add(convertionWithIssueYes, gbc);
        m_contentPane.add(convertionWithIssueNo, gbc);

        convertionWithIssueYes.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent arg0) {
                // Clicking Yes passes true, clicking No passes false.
                getModel().setColumnsConvertWithIssuesToYes(true);
            }
        });

        convertionWithIssueNo.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent arg0) {
                getModel().setColumnsConvertWithIssuesToYes(false);
            }
        });

        gbc.weighty = 0;

        // The glue row gets all extra vertical space, keeping the label and buttons together at
        // the top.
        gbc.weighty = 100;
        m_contentPane.add(Box.createGlue(),gbc);
    }

    /**
     * Builds the content for pattern replacement actions.
     */
    public void initReplacementUI()
    {
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0;
        // Rows here are given as explicit gridy values rather than RELATIVE.
        gbc.gridy = 0;
        gbc.weightx = 100;
        gbc.weighty = 0;
        gbc.ipadx = 0;
        gbc.ipady = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.insets = new Insets(0, 0, 0, 0);

        ButtonGroup group = new ButtonGroup();
        group.add(manualCommmitButton);
        group.add(autoCommmitButton);
        manualCommmitButton.setMnemonic(KeyEvent.VK_L);
        autoCommmitButton.setMnemonic(KeyEvent.VK_C);


        //scope of replacement
        ButtonGroup group1 = new ButtonGroup();
        group1.add(APPLY_TO_PROBLEM_DATA);
        group1.add(APPLY_TO_ALL);
        APPLY_TO_PROBLEM_DATA.setMnemonic(KeyEvent.VK_A);
        APPLY_TO_ALL.setMnemonic(KeyEvent.VK_R);


        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(5, 0, 0, 0);
        m_contentPane.add(selectScopeOfReplacementLabel, gbc);
        gbc.gridy = 1;
        gbc.insets = new Insets(5, 0, 0, 0);
        m_contentPane.add(APPLY_TO_PROBLEM_DATA, gbc);
        gbc.gridy = 2;
        gbc.insets = new Insets(5, 0, 0, 0);
        m_contentPane.add(APPLY_TO_ALL, gbc);
        
        gbc.gridy = 3;
        gbc.insets = new Insets(10, 0, 0, 0);
        m_contentPane.add(replaceTitle, gbc);

        gbc.gridy = 4;        
        gbc.insets = new Insets(5, 0, 0, 0);
        m_contentPane.add(manualCommmitButton, gbc);
        gbc.gridy = 5;
        m_contentPane.add(autoCommmitButton, gbc);

        gbc.gridy = 6;
        gbc.insets = new Insets(10, 0, 0, 0);
        m_contentPane.add(descLabel, gbc);

        // Glue in the last row takes all spare height, because every earlier row has weighty 0.
        gbc.weighty = 100;
        gbc.gridy = 7;
        m_contentPane.add(Box.createGlue(), gbc);

        APPLY_TO_PROBLEM_DATA.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent arg0) {
                // Selecting "problem data" sets the flag to true, since the button is selected
                // when its listener runs.
                m_bulkCleansingModel.setApplyOnlyToProblemData(APPLY_TO_PROBLEM_DATA.isSelected());
            }
        });

        APPLY_TO_ALL.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent arg0) {
                // Negated: selecting "apply to all" makes isSelected true, so the model gets
                // false, meaning the replacement is not limited to problem data.
                m_bulkCleansingModel.setApplyOnlyToProblemData(!APPLY_TO_ALL.isSelected());
            }
        });
    }


    /**
     * update the keep/overwrite buttons visibility
     */
    private void updateKeepOrOverwriteButtons(){
        // Writes the selection into the model and reads it back, so visibility follows the model's
        // stored value.
        getModel().setImmediateCleansing(buttonImmediate.isSelected());
       boolean ig = getModel().isImmediateCleansing();
        // When immediate cleansing is selected, the three keep/overwrite controls are hidden; when
        // scheduled, they are shown.
        keepOROverwriteLabel.setVisible(!ig);
        buttonKeep.setVisible(!ig);
        buttonOverwrite.setVisible(!ig);
    }
    /**
     * Gets the label for this page.
     *
     * @return  page label.
     */
    @Override
    public String getLabel()
    {
        return m_bundle.getString("BCCF_PARAMETERS_PB_LABEL");
    }


    /*
     * Gets the page title for this page.
     * @see oracle.duma.gui.cleansing.bulk.AbstractBulkCleansingWizardPage#getPageTitle()
     */
    @Override
    public String getPageTitle()
    {
        return m_bundle.getString("BCCF_PARAMETERS_PB_TITLE");
    }

    /*
     * @see oracle.duma.gui.cleansing.bulk.AbstractBulkCleansingWizardPage#goToPage()
     */
    @Override
    public void goToPage()
    {
        // Rebuilds the form on every entry so a changed action type in the model is reflected.
        initContent();
    }
    /*
     * @see oracle.duma.gui.cleansing.bulk.AbstractBulkCleansingWizardPage#getHelpInfo()
     */
    @Override
    public HelpInfo getHelpInfo()
    {
        // Pattern replacement and any other action type fall through to the default help topic.
        switch(m_bulkCleansingModel.getActionType()){
        case CHAR_SEMANTIC:
            return new HelpInfo("DUMAC11180");
        case CONVERSION_WITH_ISSUE:
            return new HelpInfo("DUMAC11141");
        default:
            return new HelpInfo("DUMAC11165");
        }
    }


    @Override
    public void leavePage()
    {
       // Runs for every action type and takes the button's current state; for example, leaving
       // with Commit table selected sets auto-commit to true.
       getModel().setAutoCommit(autoCommmitButton.isSelected());
    }

}
