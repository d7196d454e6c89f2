/*
 * Modal dialog for choosing the report's columns. It creates one checkbox per ScanReportColumn in
 * declaration order, checked when the table's model shows that column now. OK passes the checked
 * columns, in enum order, to table.customize and disposes the dialog; Cancel only disposes it.
 */
package oracle.duma.gui.scan.report;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.scan.ScanTranslations;
import oracle.ide.Ide;

/**
 * Chooses the columns of the scan report; the object name always stays, the others keep their
 * order.
 */
public class ScanReportCustomizeDialog extends JDialog
{
    private static ResourceBundle s_bundle = ResourceBundle.getBundle(ScanTranslations.class.getName());
    /**
     * Box i stands for ScanReportColumn.values()[i]; getChosenColumns relies on this index match.
     */
    private final List<JCheckBox> m_boxes = new ArrayList<JCheckBox>();

    public ScanReportCustomizeDialog(final ScanReportTable table)
    {
        // Modal, so showUI blocks until OK or Cancel disposes the dialog.
        super(Ide.getMainWindow(), s_bundle.getString("CUSTOMIZE_SCAN_REPORT"), true);
        List<ScanReportColumn> chosen = Arrays.asList(table.getReportModel().getColumns());
        // Two columns with as many rows as needed: 22 constants make 11 rows.
        JPanel boxes = new JPanel(new GridLayout(0, 2));
        for (ScanReportColumn column : ScanReportColumn.values())
        {
            JCheckBox box = new JCheckBox(column.toString(), chosen.contains(column));
            // The name box cannot be toggled, so it keeps the state it started with and the name
            // column stays as it was.
            box.setEnabled(column != ScanReportColumn.ObjectName);
            m_boxes.add(box);
            boxes.add(box);
        }
        JButton ok = new JButton(DialogConstants.BUTTON_OK);
        ok.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The result follows enum order, not the previous order: chosen ObjectName,
                // ExceedTypeLimit, NoChange come back as ObjectName, NoChange, ExceedTypeLimit.
                table.customize(getChosenColumns());
                dispose();
            }
        });
        JButton cancel = new JButton(DialogConstants.BUTTON_CANCEL);
        cancel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                dispose();
            }
        });
        JPanel buttons = new JPanel();
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().add(boxes, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    ScanReportColumn[] getChosenColumns()
    {
        List<ScanReportColumn> columns = new ArrayList<ScanReportColumn>();
        for (int i = 0; i < m_boxes.size(); i++)
            if (m_boxes.get(i).isSelected())
                columns.add(ScanReportColumn.values()[i]);
        // An empty selection yields an empty array.
        return columns.toArray(new ScanReportColumn[0]);
    }

    public void showUI()
    {
        setVisible(true);
    }
}
