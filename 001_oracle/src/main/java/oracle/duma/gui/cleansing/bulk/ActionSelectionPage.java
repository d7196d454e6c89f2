/*
 * Shows three mutually exclusive radio buttons for the bulk action, rebuilt from the model each
 * time initContent runs. Every click writes the choice straight back to the model through
 * leavePage, so the model and the pattern page's enabled state follow the selection even before
 * the user moves on. The multi-byte check queries the database each time the content is built.
 */
package oracle.duma.gui.cleansing.bulk;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import oracle.duma.data.common.Database;
import oracle.duma.gui.cleansing.bulk.BulkCleansingModel.ActionType;

/**
 * The page that chooses the bulk cleansing action. Pattern replacement is offered only on
 * single-byte databases; choosing it turns the wizard's pattern page on.
 */
public class ActionSelectionPage extends AbstractBulkCleansingWizardPage
{
  private final JRadioButton m_charSemantic = new JRadioButton(m_bundle.getString("BCA_ACTION_TO_CHAR_SEMANTIC"));
  private final JRadioButton m_conversionWithIssues = new JRadioButton(m_bundle.getString("BCA_ACTION_CONVERSION_WITH_ISSUES"));
  private final JRadioButton m_patternReplacement = new JRadioButton(m_bundle.getString("BCA_ACTION_PATTERN_BULK_CLEANSING"));

  public ActionSelectionPage(BulkCleansingModel model)
  {
    super(model);
    // One ButtonGroup keeps at most one action selected, and initContent then always selects one.
    ButtonGroup group = new ButtonGroup();
    group.add(m_charSemantic);
    group.add(m_conversionWithIssues);
    group.add(m_patternReplacement);
    ActionListener listener = new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // Each click commits the choice at once, not only when the page is left.
        leavePage();
      }
    };
    m_charSemantic.addActionListener(listener);
    m_conversionWithIssues.addActionListener(listener);
    m_patternReplacement.addActionListener(listener);
    initContent();
  }

  @Override
  public void initContent()
  {
    // initContent may run again, so the old controls are removed before the layout is rebuilt.
    m_contentPane.removeAll();
    m_contentPane.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weightx = 1;
    gbc.insets = new Insets(5, 5, 5, 5);
    m_contentPane.add(new JLabel(m_bundle.getString("BCA_ACTION_TYPES_LABEL")), gbc);
    gbc.insets = new Insets(2, 20, 2, 5);
    gbc.gridy++;
    m_contentPane.add(m_charSemantic, gbc);
    gbc.gridy++;
    m_contentPane.add(m_conversionWithIssues, gbc);
    gbc.gridy++;
    m_contentPane.add(m_patternReplacement, gbc);
    boolean multiByte = isMultiByteDatabase();
    // On a multi-byte database pattern replacement is disabled and an explanatory label is added
    // below the buttons.
    m_patternReplacement.setEnabled(!multiByte);
    if (multiByte)
    {
      gbc.gridy++;
      m_contentPane.add(new JLabel(m_bundle.getString("BCA_DESC_REPLACEMENT_LABEL")), gbc);
    }
    switch (m_bulkCleansingModel.getActionType())
    {
      case CONVERSION_WITH_ISSUE:
        m_conversionWithIssues.setSelected(true);
        break;
      // A stored pattern replacement falls back to char semantics on a multi-byte database, since
      // that button is disabled there.
      case PATTERN_REPLACEMENT:
        m_patternReplacement.setSelected(!multiByte);
        m_charSemantic.setSelected(multiByte);
        break;
      default:
        m_charSemantic.setSelected(true);
    }
    gbc.gridy++;
    gbc.weighty = 1;
    m_contentPane.add(Box.createGlue(), gbc);
  }

  private boolean isMultiByteDatabase()
  {
    try
    {
      return ((Database) m_bulkCleansingModel.getDBProperties().getDatabase()).isMultiByteDatabase();
    }
    catch (SQLException e)
    {
      // A failed lookup counts as single-byte, which leaves pattern replacement enabled.
      return false;
    }
  }

  /** Stores the chosen action, and lets the pattern page in only for pattern replacement. */
  @Override
  public void leavePage()
  {
    // Checked in this order; with nothing selected the result is CHAR_SEMANTIC.
    ActionType type = m_patternReplacement.isSelected() ? ActionType.PATTERN_REPLACEMENT
        : m_conversionWithIssues.isSelected() ? ActionType.CONVERSION_WITH_ISSUE : ActionType.CHAR_SEMANTIC;
    m_bulkCleansingModel.setActionType(type);
    if (getWizard() != null)
    {
      // Every PatternPage of the wizard is enabled for pattern replacement and disabled for the
      // other two actions; before setWizard there is no wizard, and only the model is updated.
      for (int i = 0; i < getWizard().getPageCount(); i++)
      {
        if (getWizard().getPageAt(i) instanceof PatternPage)
          getWizard().getPageAt(i).setEnabled(type == ActionType.PATTERN_REPLACEMENT);
      }
    }
  }

  @Override
  public String getLabel()
  {
    return m_bundle.getString("BCA_LABEL");
  }

  @Override
  public String getPageTitle()
  {
    return m_bundle.getString("BCA_TITLE");
  }
}
