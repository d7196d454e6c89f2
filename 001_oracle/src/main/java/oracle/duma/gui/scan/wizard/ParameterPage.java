/*
 * Shows the project's scan parameters on a wizard page, checks them and writes them back. initGUI
 * copies the project's process count, buffer size and maximum age into digit-only fields and lays
 * out the rowid choice as three exclusive radio buttons. setAddMaxAgeParameter must be called
 * before initGUI, because the age row is only added there. verifyParameters decides whether the
 * wizard may move forward. saveParameters then copies the values to the project and the rowid
 * choice to the controller, and flags the plan page to rebuild its plans.
 */
package oracle.duma.gui.scan.wizard;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.properties.PropertiesTranslations;
import oracle.duma.gui.scan.ScanTranslations;
import oracle.duma.gui.util.JTextInputNumberFilter;
import oracle.duma.gui.util.WrapLabel;
import oracle.ide.help.HelpInfo;

/**
 * The global scan parameters: number of scan processes, scan buffer size, which rowids to collect
 * and, for a customized scan, the maximum age in hours of collected rowids.
 */
public class ParameterPage extends ScanWizardPage
{
    private static ResourceBundle s_bundle = ResourceBundle.getBundle(ScanTranslations.class.getName());
    private static ResourceBundle s_props = ResourceBundle.getBundle(PropertiesTranslations.class.getName());

    /**
     * Each filter takes digits only, at most 4, 12 and 6 of them here, so the fields hold
     * non-negative numbers that fit the int and long casts in saveParameters (at most 9999 and
     * 999999 for the int ones).
     */
    private final JTextField m_processes = new JTextField(new JTextInputNumberFilter(Integer.class, 4), "", 8);
    private final JTextField m_buffer = new JTextField(new JTextInputNumberFilter(Long.class, 12), "", 12);
    private final JTextField m_maxAge = new JTextField(new JTextInputNumberFilter(Integer.class, 6), "", 8);
    private final JRadioButton m_byProperty = new JRadioButton(s_bundle.getString("COLLECT_ROWID_ACCORDING_TABLE_PROPERTY"), true);
    private final JRadioButton m_forUpdate = new JRadioButton(s_bundle.getString("COLLECT_ROWID_FOR_UPDATE_CONVERTIBLE_METHOD"));
    private final JRadioButton m_none = new JRadioButton(s_bundle.getString("NOT_COLLECT_ROWID"));
    /**
     * Read by initGUI, verifyParameters and saveParameters alike, so it must not change after the
     * page is built.
     */
    private boolean m_addMaxAge = false;

    public ParameterPage(ScanWizardController controller)
    {
        super(controller);
    }

    public void setAddMaxAgeParameter(boolean add)
    {
        m_addMaxAge = add;
    }

    public String getPageLabel()
    {
        return s_bundle.getString("SCAN_WIZARD_PARAMETER_PAGE_LABEL");
    }

    public String getTitle()
    {
        return s_bundle.getString("SCAN_WIZARD_PARAMETER_PAGE_TITLE");
    }

    protected HelpInfo getHelpInfo()
    {
        return new HelpInfo("DUMAC198");
    }

    /**
     * A scan before conversion collects the rowids the update method needs; without open scan the
     * choice is fixed.
     */
    public void setLogCheckBoxStatus(boolean needScanBeforeConversion, boolean needOpenScan)
    {
        (needScanBeforeConversion ? m_forUpdate : m_byProperty).setSelected(true);
        // With open scan off, all three buttons are disabled, so the selection made just above is
        // the one that gets saved.
        m_byProperty.setEnabled(needOpenScan);
        m_forUpdate.setEnabled(needOpenScan);
        m_none.setEnabled(needOpenScan);
    }

    protected void initGUI()
    {
        Project project = m_controller.getProject();
        m_processes.setText(String.valueOf(project.getScanProcessNumber()));
        m_buffer.setText(String.valueOf(project.getScanBufferSize()));
        m_maxAge.setText(String.valueOf(project.getMaxAge4ScanResult()));
        // The group makes the three choices exclusive; m_byProperty starts selected because of its
        // constructor.
        ButtonGroup group = new ButtonGroup();
        group.add(m_byProperty);
        group.add(m_forUpdate);
        group.add(m_none);

        m_content.setLayout(new GridBagLayout());
        // Row 0 is the description across both columns; the same constraints are reused below for
        // the radio buttons and the closing text, changing only gridy and, at the end, weighty and
        // anchor.
        GridBagConstraints gc = new GridBagConstraints(0, 0, 2, 1, 1, 0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0);
        m_content.add(new WrapLabel(s_bundle.getString("SCAN_DESCRIPT_INFO")), gc);
        addRow(1, new JLabel(s_props.getString("SCANNING_PROCESS_NUM")), m_processes);
        addRow(2, new JLabel(s_props.getString("SCAN_BUFFER_SIZE")), m_buffer);
        // The rows after the fields shift with the optional age row: without it the buttons take
        // rows 3 to 5 and the explanation row 6, with it rows 4 to 6 and row 7.
        int row = 3;
        if (m_addMaxAge)
            addRow(row++, new JLabel(s_bundle.getString("SCAN_RESULT_MAXAGE_LABEL")), m_maxAge);
        gc.gridwidth = 2;
        for (JRadioButton b : new JRadioButton[] { m_byProperty, m_forUpdate, m_none })
        {
            gc.gridy = row++;
            m_content.add(b, gc);
        }
        gc.gridy = row;
        // Weight 1 on the last row takes all spare height, which keeps the rows above at the top.
        gc.weighty = 1;
        gc.anchor = GridBagConstraints.NORTHWEST;
        m_content.add(new WrapLabel(s_bundle.getString("EXPLANATION_TO_OPTIONS")), gc);
    }

    private void addRow(int row, JLabel label, JTextField field)
    {
        // The label column gets no extra width and the field column gets weightx 1, so spare width
        // goes to the right of the fields, which keep their preferred size since fill is NONE.
        m_content.add(label, new GridBagConstraints(0, row, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
        m_content.add(field, new GridBagConstraints(1, row, 1, 1, 1, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(10, 8, 0, 10), 0, 0));
    }

    /**
     * The numbers must be positive (the age may be 0); the first wrong one is named.
     */
    public boolean verifyParameters(boolean showDialog)
    {
        String error = null;
        // Checks stop at the first bad value, so only one message shows. An empty field parses to
        // -1 and fails like a zero: processes "" gives SCAN_PROCESS_NUMBER_INVALID even when the
        // buffer is empty too. The age is checked only when its row is shown.
        if (parse(m_processes) <= 0)
            error = "SCAN_PROCESS_NUMBER_INVALID";
        else if (parse(m_buffer) <= 0)
            error = "SCAN_BUFFER_SIZE_INVALID";
        else if (m_addMaxAge && parse(m_maxAge) < 0)
            error = "MAXIMUM_AGE_INVALID";
        // With showDialog false the result is returned without any message.
        if (error != null && showDialog)
            JOptionPane.showMessageDialog(m_controller.getGUI(), s_bundle.getString(error),
                    s_bundle.getString("PARAMETERS_INVALID"), JOptionPane.ERROR_MESSAGE);
        return error == null;
    }

    private static long parse(JTextField field)
    {
        try
        {
            // The filter lets through digits only, so a parsable text is never negative and -1 can
            // mark an empty or unparsable one.
            return Long.parseLong(field.getText().trim());
        }
        catch (NumberFormatException e)
        {
            return -1;
        }
    }

    protected void saveParameters()
    {
        // Expects verifyParameters to have passed; otherwise the -1 of an empty field would be
        // stored.
        Project project = m_controller.getProject();
        project.setScanProcessNumber((int) parse(m_processes));
        project.setScanBufferSize(parse(m_buffer));
        if (m_addMaxAge)
            project.setMaxAge4ScanResult((int) parse(m_maxAge));
        project.setLogInfo4UpdateMethod(m_forUpdate.isSelected());
        // Choosing no rowids makes ScanPlanPage set every plan's logging level to None; the
        // refresh flag below makes that page rebuild its plans on its next entry.
        m_controller.setRowidToCollect(!m_none.isSelected());
        m_controller.setRefreshScanPlan(true);
    }
}
