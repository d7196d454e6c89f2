/*
 * Builds the repository tablespace page. The combo box lists the database's tablespaces and
 * preselects the controller's choice or, failing that, the repository's current tablespace. Each
 * selection writes the name back to the controller and fills the five value labels. initGUI makes
 * a new panel and combo box each time, because the page is built again on every entry.
 */
package oracle.duma.gui.init;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.SQLException;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.duma.data.common.IDatabase;
import oracle.duma.data.common.TableSpace;
import oracle.duma.gui.common.Translations;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.util.GuiUtil;
import oracle.ide.help.HelpInfo;

/**
 * The page where the tablespace of the repository is chosen, with the space it has. The choice is
 * kept in the controller, which the install reads.
 */
public class TableSpaceSelectPage extends RepositoryWizardPage
{
  /**
   * Created anew in each initGUI; getPageContent returns the latest one.
   */
  private JPanel m_panel;
  private JComboBox<TableSpace> m_tableSpaces = new JComboBox<TableSpace>();
  /**
   * Value labels in the order of the keys in initGUI: allocated, used, free, auto-extend and block
   * size.
   */
  private JLabel[] m_values = new JLabel[5];

  public TableSpaceSelectPage(RepositoryWizardController controller)
  {
    super(controller);
  }

  public JComponent getPageContent()
  {
    return m_panel;
  }

  public void initGUI()
  {
    m_panel = new JPanel(new GridBagLayout());
    m_panel.add(new JLabel(DialogConstants.INSTALL_REPOSITORY_DIALOG_SET_TABLESPACE), new GridBagConstraints(0, 0, 2, 1,
        1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 10, 0, 10), 0, 0));
    // A fresh combo box drops the items and listener of the previous build.
    m_tableSpaces = new JComboBox<TableSpace>();
    try
    {
      IDatabase db = getController().getDatabaseProperties().getDatabase();
      // The choice already kept in the controller comes before the repository's tablespace, so
      // going back to the page keeps the user's pick.
      String current = getController().getTableSpace();
      if (current == null && db.isRepositoryInstalled())
        current = db.getRepository().getTableSpaceOfRepository();
      for (TableSpace ts : db.getTableSpace())
      {
        m_tableSpaces.addItem(ts);
        // equalsIgnoreCase is false for a null current, so no item is matched. For example,
        // current "sysaux" selects SYSAUX.
        if (ts.getName().equalsIgnoreCase(current))
          m_tableSpaces.setSelectedItem(ts);
      }
    }
    catch (SQLException e)
    {
      // No tablespace can be listed: the page stays empty and the install refuses to start.
    }
    m_panel.add(m_tableSpaces, new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
        GridBagConstraints.HORIZONTAL, new Insets(0, 26, 6, 10), 0, 0));
    // Rows 2 to 6 hold these pairs, row 7 the description and row 8 the glue that takes the spare
    // height.
    String[] keys = { "ALLOCATED", "USED", "FREE", "AUTO_EXTEND", "BLOCK SIZE" };
    for (int i = 0; i < keys.length; i++)
    {
      m_values[i] = new JLabel();
      m_panel.add(new JLabel(DialogConstants.getString(keys[i])), new GridBagConstraints(0, 2 + i, 1, 1, 0.0, 0.0,
          GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 26, 0, 10), 0, 0));
      m_panel.add(m_values[i], new GridBagConstraints(1, 2 + i, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
          GridBagConstraints.HORIZONTAL, new Insets(4, 0, 0, 10), 0, 0));
    }
    m_panel.add(new JLabel(DialogConstants.getString("INSTALL_REPOSITORY_SET_TABLESPACE_DESC")),
        new GridBagConstraints(0, 7, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(6, 10, 0, 10), 0, 0));
    m_panel.add(Box.createGlue(), new GridBagConstraints(0, 8, 2, 1, 1.0, 1.0, GridBagConstraints.WEST,
        GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    // The listener is added after the list is filled, so filling does not call select before the
    // value labels exist.
    m_tableSpaces.addActionListener(e -> select());
    // Stores and shows the preselected tablespace without waiting for the user to change it.
    select();
  }

  /** Shows the chosen tablespace's space (the database gives it in KB) and keeps its name. */
  private void select()
  {
    TableSpace ts = (TableSpace) m_tableSpaces.getSelectedItem();
    // An empty list gives a null selection, which clears the controller's tablespace and leaves
    // the labels blank.
    getController().setTableSpace(ts == null ? null : ts.getName());
    if (ts == null)
      return;
    // The sizes come in KB and are scaled to bytes, so a total of 2048 becomes 2097152.0 before
    // formatting.
    m_values[0].setText(GuiUtil.getFormatSize(ts.getTotalSize() * 1024.0));
    m_values[1].setText(GuiUtil.getFormatSize(ts.getUsedSize() * 1024.0));
    m_values[2].setText(GuiUtil.getFormatSize(ts.getFreeSize() * 1024.0));
    m_values[3].setText(ResourceBundle.getBundle(Translations.class.getName()).getString(ts.isAutoExtend() ? "YES" : "NO"));
    // The block size is passed as it is, without the KB scaling.
    m_values[4].setText(GuiUtil.getFormatSize(ts.getBlockSize()));
  }

  public String getTitle()
  {
    return DialogConstants.getString("REPOSITORY_TABLESPACE_PAGE_TITLE");
  }

  public String getPageLabel()
  {
    return DialogConstants.getString("REPOSITORY_TABLESPACE_PAGE_LABEL");
  }

  public HelpInfo getHelpInfo()
  {
    return new HelpInfo("DUMAC11134");
  }
}
