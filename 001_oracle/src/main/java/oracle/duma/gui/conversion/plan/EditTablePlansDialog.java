/*
 * A dialog that edits the conversion method, target tablespace, parallel flag and LONG position of
 * several table conversion plans at once. The fields start from the first plan's values. On OK,
 * apply compares each field with that first plan and sends only the differing values through
 * PlansTableModel.changePlan for every plan. The model sets each value and records it as a pending
 * change. Cancel closes the dialog without touching any plan.
 */
package oracle.duma.gui.conversion.plan;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.EnumSet;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.duma.gui.common.ExtBoolean;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.properties.ConversionMethod;
import oracle.duma.gui.conversion.ConversionTranslations;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.ide.Ide;

/**
 * Edits the conversion method, target tablespace, parallel execution and LONG position of one or
 * more table conversion plans. It shows the values of the first plan; on OK each value the user
 * changed is set on every plan that accepts it, and kept in the plans table model until applied.
 */
public class EditTablePlansDialog extends JDialog
{
  private static final ResourceBundle s_bundle = ResourceBundle.getBundle(ConversionTranslations.class.getName());

  private final List<TableConversionPlan> m_plans;
  private final PlansTableModel m_model;
  private final ConversionMethodsCombobox m_method;
  private final JTextField m_tablespace = new JTextField(20);
  private final JCheckBox m_parallel = new JCheckBox();
  private final JCheckBox m_keepLong = new JCheckBox();

  @SuppressWarnings("unchecked")
  public EditTablePlansDialog(Project project, List<?> plans, PlansTableModel model)
  {
    super(Ide.getMainWindow(), s_bundle.getString("EDIT_TABLE_CONVERSION_TITLE"));
    // The list must hold only TableConversionPlan objects and must not be empty, because the first
    // plan is read right away.
    m_plans = (List<TableConversionPlan>) plans;
    m_model = model;
    TableConversionPlan first = m_plans.get(0);
    // CHANGE_DATA_TYPE is never offered here, so it cannot be set on plans through this dialog.
    m_method = new ConversionMethodsCombobox(EnumSet.of(ConversionMethod.CHANGE_DATA_TYPE));
    m_method.setSelectedItem(first.getConversionMethod());
    // A non-editable combo box ignores an item it does not list and keeps its first item selected.
    // Clearing the selection here stops that first item from looking like the user's choice, and
    // apply reads the cleared selection as "keep the method".
    if (m_method.getSelectedItem() != first.getConversionMethod())
      m_method.setSelectedIndex(-1);
    m_tablespace.setText(first.getTargetTablespaceName());
    // A null parallel flag shows as unchecked.
    m_parallel.setSelected(Boolean.TRUE.equals(first.isUseParallelHint()));
    // Only Yes shows as checked; every other LONG position value shows as unchecked.
    m_keepLong.setSelected(first.getKeepLongPosition() == ExtBoolean.Yes);

    JPanel fields = new JPanel(new GridBagLayout());
    addRow(fields, 0, "CONVERSION_METHOD_COLUMN_TITLE", m_method);
    addRow(fields, 1, "TABLESPACE_NAME_COLUMN_TITLE", m_tablespace);
    addRow(fields, 2, "PARALLEL_EXECUTION_COLUMN_TITLE", m_parallel);
    addRow(fields, 3, "PRESERVE_LONG_COLUMN_TITLE", m_keepLong);

    JButton ok = new JButton(DialogConstants.BUTTON_OK);
    // The values are applied before the dialog is disposed, so the table model has its pending
    // changes when the dialog closes.
    ok.addActionListener(e -> {
      apply();
      dispose();
    });
    JButton cancel = new JButton(DialogConstants.BUTTON_CANCEL);
    cancel.addActionListener(e -> dispose());
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(ok);
    buttons.add(cancel);
    getContentPane().add(fields, BorderLayout.CENTER);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    // Pressing Enter in the dialog applies the values the same way the OK button does.
    getRootPane().setDefaultButton(ok);
    pack();
  }

  /**
   * Adds a translated label in column 0 at its natural width and the field in column 1. The field
   * takes all extra width and stays linked to the label for accessibility.
   */
  private static void addRow(JPanel panel, int row, String key, JComponent field)
  {
    JLabel label = new JLabel(s_bundle.getString(key));
    label.setLabelFor(field);
    panel.add(label, new GridBagConstraints(0, row, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(6, 10, 0, 10), 0, 0));
    panel.add(field, new GridBagConstraints(1, row, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
        new Insets(6, 0, 0, 10), 0, 0));
  }

  public void open()
  {
    // The constructor sets no modality, so this returns as soon as the dialog is shown.
    setVisible(true);
  }

  /**
   * Sets the values the user changed from the first plan's on each plan.
   */
  private void apply()
  {
    // Every "changed" test is made against the first plan, not each plan. If the first plan runs
    // in parallel and a second does not, leaving the box checked sets nothing on the second plan.
    TableConversionPlan first = m_plans.get(0);
    ConversionMethod method = (ConversionMethod) m_method.getSelectedItem();
    String tablespace = m_tablespace.getText().trim();
    ExtBoolean keepLong = m_keepLong.isSelected() ? ExtBoolean.Yes : ExtBoolean.No;
    // A cleared selection counts as unchanged.
    boolean methodChanged = method != null && method != first.getConversionMethod();
    // A blank tablespace field keeps each plan's own tablespace, so a tablespace cannot be cleared
    // here.
    boolean tablespaceChanged = !tablespace.isEmpty() && !tablespace.equals(first.getTargetTablespaceName());
    boolean parallelChanged = m_parallel.isSelected() != Boolean.TRUE.equals(first.isUseParallelHint());
    // If the first plan's value is neither Yes nor No and the box stays unchecked, No is not
    // forced onto the plans.
    boolean keepLongChanged = keepLong != first.getKeepLongPosition()
        && (m_keepLong.isSelected() || first.getKeepLongPosition() == ExtBoolean.Yes);
    for (TableConversionPlan plan : m_plans)
    {
      // A new method is set only on plans whose table property accepts it; the other plans keep
      // their method silently.
      if (methodChanged && plan.getTableProperty().isConversionMethodAcceptable(method))
        m_model.changePlan(plan, "conversionMethod", plan.getConversionMethod(), method);
      if (tablespaceChanged)
        m_model.changePlan(plan, "tablespaceName", plan.getTargetTablespaceName(), tablespace);
      if (parallelChanged)
        m_model.changePlan(plan, "enableParallel", plan.isUseParallelHint(), m_parallel.isSelected());
      if (keepLongChanged)
        m_model.changePlan(plan, "keepLongPosition", plan.getKeepLongPosition(), keepLong);
    }
  }
}
