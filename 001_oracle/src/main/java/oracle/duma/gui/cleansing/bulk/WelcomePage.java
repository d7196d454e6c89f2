/*
 * Builds the wizard's opening page: a title label, then one label per feature text read from the
 * bundle, stacked in one column.
 */
package oracle.duma.gui.cleansing.bulk;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JLabel;


/**
 * The first page of the bulk cleansing wizard: what the wizard can do.
 */
public class WelcomePage extends AbstractBulkCleansingWizardPage
{
  public WelcomePage(BulkCleansingModel model)
  {
    super(model);
    initContent();
  }

  @Override
  public void initContent()
  {
    // Clearing first lets initContent run again and rebuild the page without adding the labels
    // twice.
    m_contentPane.removeAll();
    m_contentPane.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weightx = 1;
    // The bottom inset of 10 leaves a larger gap under the title than the 2 used between feature
    // lines.
    gbc.insets = new Insets(5, 5, 10, 5);
    m_contentPane.add(new JLabel(m_bundle.getString("BCW_WELCOME_PAGE_TITLE")), gbc);
    String[] keys = { "BCW_WELCOME_SUPPORT_FUNCTIONS", "BCW_WELCOME_CHAR_SEMANTIC", "BCW_WELCOME_CONVERSION_WITH_ISSUES",
                      "BCW_WELCOME_PATTERN_BULK_CLEANSING" };
    gbc.insets = new Insets(2, 5, 2, 5);
    for (String key : keys)
    {
      // The one GridBagConstraints is reused, so each label goes on the row below the last one.
      gbc.gridy++;
      m_contentPane.add(new JLabel(m_bundle.getString(key)), gbc);
    }
    gbc.gridy++;
    // The glue in the last row takes all spare height, which keeps the labels at the top of the
    // page.
    gbc.weighty = 1;
    m_contentPane.add(Box.createGlue(), gbc);
  }

  @Override
  public String getLabel()
  {
    return m_bundle.getString("BCW_WELCOME_LABEL");
  }

  @Override
  public String getPageTitle()
  {
    return m_bundle.getString("BCW_WELCOME_TITLE");
  }
}
