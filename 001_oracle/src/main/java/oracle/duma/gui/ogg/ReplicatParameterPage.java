/*
 * Builds and checks the wizard page that collects replicat settings: whether the replicat reuses
 * the extract's user alias and domain or has its own, whether it runs on the extract's host or on
 * a named host, and the target database SID and home. initGUI builds the Swing panel once, and
 * radio-button listeners enable or disable the matching text fields. doNext runs
 * verifyParameters(true), copies the choices into the shared GenParameterWizardModel only when the
 * check passes, and then calls setValid with the outcome. getPageContent returns null until
 * initGUI has run.
 */
package oracle.duma.gui.ogg;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import oracle.duma.gui.common.LimitedDocument;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.scan.ScanTranslations;
import oracle.duma.gui.util.WrapLabel;
import oracle.duma.util.StringUtil;
import oracle.ide.help.HelpInfo;

public class ReplicatParameterPage extends AbstractWizardPage
{
  private JPanel m_panel;
  private JLabel m_userLabel = new JLabel();
  private JLabel m_domainLabel = new JLabel();
  /**
   * Both radio buttons stay null until initGUI runs, and verifyParameters and doNext read them, so
   * initGUI must come first.
   */
  private JRadioButton m_sameUserAsExtractBtn = null;
  private JRadioButton m_differentUserBtn = null;
  /**
   * The text fields are created here, but initGUI replaces each field's document with a
   * LimitedDocument and sets its size.
   */
  private JTextField m_replicatUser = new JTextField("");
  private JTextField m_domain = new JTextField("");
  private JRadioButton m_sameHostAsExtract = null;
  private JRadioButton m_differentHost = null;
  private JLabel m_hostNameLabel = new JLabel(DialogConstants.getString("OGG_REPLICAT_HOST_NAME"));
  private JTextField m_hostName = new JTextField("");
  private JTextField m_replicatOraHome = new JTextField("");
  private JTextField m_replicatOraSid = new JTextField("");

  public ReplicatParameterPage(GenParameterWizardModel wizardModel) {
    super(wizardModel);
  }

  public JComponent getPageContent()
  {
    return m_panel;
  }

  public void initGUI()
  {
    // This guard makes later calls reuse the same panel, so listeners and components are not added
    // a second time.
    if (m_panel != null)
      return;

    m_panel = new JPanel();
    m_panel.setLayout(new GridBagLayout());

    JLabel label = new JLabel(StringUtil.htmlFormat(DialogConstants.getString("REPLICAT_CONTENT_PAGE_SET_LABEL")));
    // Rows of m_panel: 0 intro text, 1 user choice, 2 host choice, 3 target database, 4 glue.
    GridBagConstraints pane = new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), indent, 0);

    m_panel.add(label, pane);

    // Row index inside userInfoPanel: row 0 holds the user alias and row 1 holds the domain.
    int userPanelRow = 0;

    GridBagConstraints userInfoConstraint = new GridBagConstraints(0, userPanelRow, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 5, 0), 0, 0);
    GridBagConstraints userTextConstraint = new GridBagConstraints(1, userPanelRow, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 8, 5, 10), 0, 0);

    JPanel userPanel = new JPanel();
    userPanel.setLayout(new BorderLayout());

    m_sameUserAsExtractBtn = new JRadioButton(DialogConstants.getString("REPLICAT_SAME_USER_AS_EXTRACT"));
    m_sameUserAsExtractBtn.setMnemonic('S');
    // Each listener reads only its own button. ButtonGroup has already deselected the other
    // button, so both listeners leave the four user widgets in the same state: disabled for the
    // same user, enabled for a different user.
    m_sameUserAsExtractBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ReplicatParameterPage.this.m_replicatUser.setEnabled(!ReplicatParameterPage.this.m_sameUserAsExtractBtn.isSelected());
        ReplicatParameterPage.this.m_domain.setEnabled(!ReplicatParameterPage.this.m_sameUserAsExtractBtn.isSelected());
        ReplicatParameterPage.this.m_domainLabel.setEnabled(!ReplicatParameterPage.this.m_sameUserAsExtractBtn.isSelected());
        ReplicatParameterPage.this.m_userLabel.setEnabled(!ReplicatParameterPage.this.m_sameUserAsExtractBtn.isSelected());
      }
    });
    m_differentUserBtn = new JRadioButton(DialogConstants.getString("REPLICAT_DIFFERENT_USER"));
    m_differentUserBtn.setMnemonic('D');
    m_differentUserBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ReplicatParameterPage.this.m_replicatUser.setEnabled(ReplicatParameterPage.this.m_differentUserBtn.isSelected());
        ReplicatParameterPage.this.m_domain.setEnabled(ReplicatParameterPage.this.m_differentUserBtn.isSelected());
        ReplicatParameterPage.this.m_domainLabel.setEnabled(ReplicatParameterPage.this.m_differentUserBtn.isSelected());
        ReplicatParameterPage.this.m_userLabel.setEnabled(ReplicatParameterPage.this.m_differentUserBtn.isSelected());
      }
    });
    ButtonGroup group = new ButtonGroup();
    group.add(m_sameUserAsExtractBtn);
    group.add(m_differentUserBtn);

    JPanel radioPanel = new JPanel();
    radioPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    radioPanel.add(m_sameUserAsExtractBtn);
    radioPanel.add(new JLabel(" "));
    radioPanel.add(m_differentUserBtn);

    // setSelected does not fire an ActionEvent, so the listeners above do not run here. The
    // initial disabled state of the user fields and labels is therefore set explicitly further
    // down.
    m_sameUserAsExtractBtn.setSelected(true);
    // "First" is the string value of BorderLayout.PAGE_START, so the radio row sits above the
    // alias and domain grid.
    userPanel.add(radioPanel, "First");

    JPanel userInfoPanel = new JPanel();
    userInfoPanel.setLayout(new GridBagLayout());

    // One 260 x 22 size is shared by the alias, domain and host fields. Setting the minimum as
    // well as the preferred size keeps GridBagLayout from shrinking them.
    Dimension refSize = new Dimension(260, 22);
    m_replicatUser.setPreferredSize(refSize);
    m_replicatUser.setMinimumSize(refSize);
    m_userLabel.setText(DialogConstants.getString("USER_ALIAS"));
    m_userLabel.setLabelFor(m_replicatUser);
    m_userLabel.setDisplayedMnemonic('U');
    userInfoPanel.add(m_userLabel, userInfoConstraint);
    // GridBagLayout copies the constraints when a component is added. Changing these objects
    // afterwards only affects components added later, which is why they are reused row by row.
    userTextConstraint.insets.left = 12;
    userTextConstraint.fill = GridBagConstraints.NONE;

    LimitedDocument doc = new LimitedDocument(70);
    m_replicatUser.setDocument(doc);
    userInfoPanel.add(m_replicatUser, userTextConstraint);
    m_replicatUser.setEnabled(false);
    // Move both constraints to row 1. The top inset drops from 10 to 6, so the domain row sits
    // closer to the alias row.
    userPanelRow++;
    userInfoConstraint.gridy = userPanelRow;
    userInfoConstraint.insets.top = 6;
    userInfoConstraint.insets.bottom = 6;
    userTextConstraint.gridy = userPanelRow;
    userTextConstraint.insets.top = 6;

    m_domain.setPreferredSize(refSize);
    m_domainLabel.setText(DialogConstants.getString("DOMAIN"));
    m_domainLabel.setLabelFor(m_domain);
    m_domainLabel.setDisplayedMnemonic('O');
    userInfoPanel.add(m_domainLabel, userInfoConstraint);
    m_domain.setMinimumSize(refSize);
    LimitedDocument domainDoc = new LimitedDocument(128);
    m_domain.setDocument(domainDoc);
    userInfoPanel.add(m_domain, userTextConstraint);
    m_domain.setEnabled(false);
    m_domainLabel.setEnabled(false);
    m_userLabel.setEnabled(false);

    userPanel.add(userInfoPanel, "Center");

    // The pane constraints are reused for the next row of m_panel. Top inset 0 is used because
    // userInfoPanel's own first row already carries a top inset of 10.
    pane.gridy += 1;
    pane.insets.top = 0;

    m_panel.add(userPanel, pane);

    m_sameHostAsExtract = new JRadioButton(DialogConstants.getString("REPLICAT_SAME_HOST_AS_EXTRACT"));
    m_sameHostAsExtract.setMnemonic('E');
    m_sameHostAsExtract.setDisplayedMnemonicIndex(13);
    m_sameHostAsExtract.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ReplicatParameterPage.this.m_hostNameLabel.setEnabled(!ReplicatParameterPage.this.m_sameHostAsExtract.isSelected());
        ReplicatParameterPage.this.m_hostName.setEnabled(!ReplicatParameterPage.this.m_sameHostAsExtract.isSelected());
      }
    });
    m_differentHost = new JRadioButton(DialogConstants.getString("REPLICAT_DIFFERENT_HOST"));
    m_differentHost.setMnemonic('I');
    m_differentHost.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ReplicatParameterPage.this.m_hostNameLabel.setEnabled(ReplicatParameterPage.this.m_differentHost.isSelected());
        ReplicatParameterPage.this.m_hostName.setEnabled(ReplicatParameterPage.this.m_differentHost.isSelected());
      }
    });
    ButtonGroup hostBtnGroup = new ButtonGroup();
    hostBtnGroup.add(m_sameHostAsExtract);
    hostBtnGroup.add(m_differentHost);

    JPanel hostBtnPanel = new JPanel();
    hostBtnPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 12, 0));
    hostBtnPanel.add(m_sameHostAsExtract);
    hostBtnPanel.add(new JLabel(" "));
    hostBtnPanel.add(m_differentHost);

    // As with the user buttons, selecting here fires no listener, so the host field and its label
    // are disabled by explicit calls below.
    m_sameHostAsExtract.setSelected(true);

    JPanel hostPanel = new JPanel();
    hostPanel.setLayout(new GridBagLayout());

    JLabel hostSetLabel = new JLabel(DialogConstants.getString("REPLICAT_HOST_DESCRIPTION"));

    GridBagConstraints hostConstrain = new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 0, 0), 0, 0);

    m_hostName.setPreferredSize(refSize);
    m_hostName.setMinimumSize(refSize);
    m_hostName.setEnabled(false);
    LimitedDocument hostDoc = new LimitedDocument(255);
    m_hostName.setDocument(hostDoc);
    // The label column gets weightx 0 and the field weightx 1.0, so any extra width goes to the
    // host name field.
    hostConstrain.weightx = 0.0D;
    hostConstrain.gridwidth = 1;
    hostConstrain.fill = 18;
    m_hostNameLabel.setLabelFor(m_hostName);
    m_hostNameLabel.setDisplayedMnemonic('A');
    hostPanel.add(m_hostNameLabel, hostConstrain);
    m_hostNameLabel.setEnabled(false);
    hostConstrain.insets.left = 20;
    hostConstrain.insets.right = 10;
    hostConstrain.gridx = 1;
    hostConstrain.gridwidth = 4;
    hostConstrain.weightx = 1.0D;
    hostPanel.add(m_hostName, hostConstrain);

    JPanel hostSubPanel = new JPanel();
    hostSubPanel.setLayout(new BorderLayout(4, 5));
    // The host section is stacked vertically: the description on top, the radio buttons in the
    // middle, and the label and field row at the bottom.
    hostSubPanel.add(hostSetLabel, "First");
    hostSubPanel.add(hostBtnPanel, "Center");
    hostSubPanel.add(hostPanel, "Last");

    pane.gridy += 1;
    pane.insets.top = 10;

    m_panel.add(hostSubPanel, pane);

    JPanel oraPanel = new JPanel();
    oraPanel.setLayout(new BorderLayout());

    JLabel oraInfoLabel = new JLabel(DialogConstants.getString("REPLICAT_TARGET_DATABASE_INFO"));
    GridBagConstraints oraInfoConstraint = new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 0, 0), 0, 0);

    oraPanel.add(oraInfoLabel, "First");

    JPanel oraSettingPanel = new JPanel();
    oraSettingPanel.setLayout(new GridBagLayout());

    int oraPanelRow = 0;

    GridBagConstraints oraLabelConstraint = new GridBagConstraints(0, oraPanelRow, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 5, 0), 0, 0);

    GridBagConstraints oraTextConstraint = new GridBagConstraints(1, oraPanelRow, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 8, 5, 10), 0, 0);

    // The height comes from the host field's preferred size, which was set to refSize above, and
    // the width is forced to 260. This gives the SID and home fields the same 260 x 22 size as the
    // other fields.
    Dimension oraRefSize = m_hostName.getPreferredSize();
    oraRefSize.width = 260;
    m_replicatOraSid.setPreferredSize(oraRefSize);
    m_replicatOraSid.setMinimumSize(oraRefSize);
    LimitedDocument oraSidDoc = new LimitedDocument(12);
    m_replicatOraSid.setDocument(oraSidDoc);

    JLabel oraSidLabel = new JLabel(DialogConstants.getString("REPLICAT_ORACLE_SID"));
    oraSidLabel.setLabelFor(m_replicatOraSid);
    oraSidLabel.setDisplayedMnemonic('R');
    oraSettingPanel.add(oraSidLabel, oraLabelConstraint);
    oraSettingPanel.add(m_replicatOraSid, oraTextConstraint);
    // Same row step as in the user grid: row 1 holds the Oracle home, with tighter top and bottom
    // insets.
    oraPanelRow++;
    oraLabelConstraint.gridy = oraPanelRow;
    oraLabelConstraint.insets.top = 6;
    oraLabelConstraint.insets.bottom = 6;
    oraTextConstraint.gridy = oraPanelRow;
    oraTextConstraint.insets.top = 6;

    JLabel oraHomeLabel = new JLabel(DialogConstants.getString("REPLICAT_ORACLE_HOME"));
    oraHomeLabel.setLabelFor(m_replicatOraHome);
    oraHomeLabel.setDisplayedMnemonic('M');
    oraSettingPanel.add(oraHomeLabel, oraLabelConstraint);
    m_replicatOraHome.setPreferredSize(oraRefSize);
    m_replicatOraHome.setMinimumSize(oraRefSize);
    LimitedDocument oraHomeDoc = new LimitedDocument(128);
    m_replicatOraHome.setDocument(oraHomeDoc);
    oraSettingPanel.add(m_replicatOraHome, oraTextConstraint);

    oraPanel.add(oraSettingPanel, "Center");

    // pane.insets.top is still 10 from the host row, so the database section gets the same gap
    // above it.
    pane.gridy += 1;

    m_panel.add(oraPanel, pane);

    pane.gridy += 1;
    // Glue in the last row takes all extra height (weighty 1.0), so the sections stay at the top
    // of the page.
    pane.gridwidth = GridBagConstraints.REMAINDER;
    pane.weighty = 1.0D;
    m_panel.add(Box.createGlue(), pane);
  }

  public void doNext()
  {
    // Starts as false, so a failed check reaches setValid(false) without storing anything in the
    // model.
    boolean validated = false;
    if (verifyParameters(true)) {
      validated = true;

      // With the same user selected, the alias and domain are copied from the extract values
      // already in the model, and any text typed in the disabled fields is ignored. Otherwise the
      // trimmed field text is stored.
      if (m_sameUserAsExtractBtn.isSelected()) {
        getWizardModel().setReplicatUseridAlias(getWizardModel().getExtractUseridAlias());
        getWizardModel().setReplicatDomain(getWizardModel().getExtractDomain());
      }
      else if (m_differentUserBtn.isSelected()) {
        getWizardModel().setReplicatUseridAlias(m_replicatUser.getText().trim());
        getWizardModel().setReplicatDomain(m_domain.getText().trim());
      }
      getWizardModel().setSameHostAsExtract(m_sameUserAsExtractBtn.isSelected());

      getWizardModel().setSameHostAsExtract(m_sameHostAsExtract.isSelected());

      // The same host choice stores the literal "localhost". Otherwise the host text is stored as
      // typed: validation trims it only to test for emptiness, so " db1 " keeps its spaces.
      if (m_sameHostAsExtract.isSelected()) {
        getWizardModel().setHostName("localhost");
      } else {
        getWizardModel().setHostName(m_hostName.getText());
      }
      // The SID and home are also stored untrimmed, but the check has already rejected values that
      // are blank after trimming.
      getWizardModel().setOracleSID(m_replicatOraSid.getText());
      getWizardModel().setOracleHome(m_replicatOraHome.getText());
    }

    // Runs on both outcomes, so the page's valid flag always reflects the most recent doNext.
    setValid(validated);
  }

  protected void goIntoPage()
  {
    // Entering the page delegates to the inherited initPage.
    initPage();
  }

  public boolean verifyParameters(boolean reportIssues)
  {
    // Collects one message per problem, joined by "<br>". For example, a different user with an
    // empty alias and an empty domain, plus an empty SID, yields three messages separated by two
    // "<br>".
    StringBuilder message = new StringBuilder();

    // The alias and domain are required only for a different user, and the host name only for a
    // different host. The SID and home checks below run in every case.
    if (m_differentUserBtn.isSelected()) {
      if (m_replicatUser.getText().trim().isEmpty()) {
        message.append(DialogConstants.getString("OGG_USERID_ALIAS_REQUIRED"));
      }
      if (m_domain.getText().trim().isEmpty()) {
        if (message.length() > 0) {
          message.append("<br>");
        }
        message.append(DialogConstants.getString("OGG_DOMAIN_REQUIRED"));
      }
    }

    if (m_differentHost.isSelected()) {
      if (m_hostName.getText().trim().isEmpty()) {
        if (message.length() > 0) {
          message.append("<br>");
        }
        message.append(DialogConstants.getString("OGG_REMOTE_HOST_NAME_REQUIRED"));
      }

    }

    if (m_replicatOraSid.getText().trim().isEmpty()) {
      if (message.length() > 0) {
        message.append("<br>");
      }
      message.append(DialogConstants.getString("OGG_ORACLE_SID_REQUIRED"));
    }

    if (m_replicatOraHome.getText().trim().isEmpty()) {
      if (message.length() > 0) {
        message.append("<br>");
      }
      message.append(DialogConstants.getString("OGG_ORACLE_HOME_REQUIRED"));
    }

    // With reportIssues false, no dialog is shown and the failure is returned by the final
    // statement instead.
    if ((message.length() > 0) && (reportIssues)) {
      // The title comes from the scan resource bundle, not from DialogConstants.
      JOptionPane.showMessageDialog(getGui(), 
        new WrapLabel(message.toString()), 
        ResourceBundle.getBundle(ScanTranslations.class.getName()).getString("PARAMETERS_INVALID"), 
        JOptionPane.ERROR_MESSAGE);

      return false;
    }

    // Returns true exactly when no check added a message.
    return message.length() > 0 ? false : true;
  }

  public HelpInfo getHelpInfo() {
    return new HelpInfo("DUMAC11213");
  }

  public String getTitle() {
    return DialogConstants.getString("OGG_WIZARD_REPLICAT_PARAMETER_PAGE_TITLE");
  }

  public String getPageLabel() {
    return DialogConstants.getString("OGG_WIZARD_REPLICAT_PARAMETER_PAGE_LABEL");
  }
}
