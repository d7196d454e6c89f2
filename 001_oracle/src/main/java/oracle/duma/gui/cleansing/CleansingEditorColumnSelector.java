/*
 * Builds a modal dialog of check boxes from the grid model's full column list and ticks the ones
 * in its visible list. After OK it passes the ticked columns, in full-list order, to the editor's
 * changeVisibleColumns; Cancel or closing the window changes nothing. The boxes list and the
 * column list are filled in the same loop, so index i of one matches index i of the other.
 */
package oracle.duma.gui.cleansing;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import oracle.duma.gui.cleansing.model.CleansingDataGridModel;
import oracle.duma.gui.cleansing.model.ColumnWrapper;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.ide.Ide;

/**
 * Chooses the columns that the cleansing editor shows: one check box a column (an object column
 * with its attributes counts as one), the shown ones checked; OK shows the checked ones.
 */
public class CleansingEditorColumnSelector
{
  private static final ResourceBundle s_bundle = ResourceBundle.getBundle(CleansingTranslations.class.getName());

  private final TableCleansingEditor m_editor;

  public CleansingEditorColumnSelector(TableCleansingEditor editor)
  {
    m_editor = editor;
  }

  public void showDialog()
  {
    // The model is read on each call, so the boxes reflect the columns visible at that moment.
    CleansingDataGridModel model = m_editor.getDataGrid().getModel();
    List<ColumnWrapper> all = model.getAllColumnsInfo();
    List<ColumnWrapper> visible = model.getVisibleColumnsInfo();
    final List<JCheckBox> boxes = new ArrayList<JCheckBox>();
    JPanel list = new JPanel(new GridLayout(0, 1));
    for (ColumnWrapper column : all)
    {
      // A column is ticked when the visible list contains it, using that list's equality test.
      JCheckBox box = new JCheckBox(column.getName(), visible.contains(column));
      boxes.add(box);
      list.add(box);
    }
    // The title is the tooltip text with a trailing bracketed part, and the spaces before it,
    // removed. A text ending in " (x)" loses that ending; other texts are kept whole.
    final JDialog dialog = new JDialog(Ide.getMainWindow(), s_bundle.getString("COLUMN_CUSTOMIZE_TOOLTIP").replaceAll("\\s*\\(.*\\)$", ""), true);
    // A one-element array lets the OK listener record the choice, since a local captured by the
    // listener cannot be reassigned.
    final boolean[] ok = { false };
    JButton okButton = new JButton(DialogConstants.BUTTON_OK);
    JButton cancelButton = new JButton(DialogConstants.BUTTON_CANCEL);
    okButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        ok[0] = true;
        dialog.dispose();
      }
    });
    cancelButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        dialog.dispose();
      }
    });
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(okButton);
    buttons.add(cancelButton);
    JPanel content = new JPanel(new BorderLayout(5, 5));
    content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    content.add(new JLabel(s_bundle.getString("COLUMN_LABEL")), BorderLayout.NORTH);
    content.add(new JScrollPane(list), BorderLayout.CENTER);
    content.add(buttons, BorderLayout.SOUTH);
    dialog.setContentPane(content);
    dialog.getRootPane().setDefaultButton(okButton);
    dialog.setSize(350, 400);
    dialog.setLocationRelativeTo(Ide.getMainWindow());
    // The dialog is modal, so this call blocks until OK or Cancel disposes it or the window is
    // closed.
    dialog.setVisible(true);
    if (!ok[0])
      return;
    ArrayList<ColumnWrapper> chosen = new ArrayList<ColumnWrapper>();
    for (int i = 0; i < all.size(); i++)
    {
      if (boxes.get(i).isSelected())
        chosen.add(all.get(i));
    }
    // If no box is ticked, the list is empty and is passed on as it is.
    m_editor.changeVisibleColumns(chosen);
  }
}
