/*
 * Small non-modal dialog that searches the scan report by name. Pressing Enter in the field or
 * clicking the button runs one listener: it stores the trimmed text as the finder's criteria, then
 * moves the report's selection through ScanReportAction.findNext. Because the finder keeps the
 * criteria, later find next and find previous reuse the same text.
 */
package oracle.duma.gui.scan.report;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;

import oracle.duma.gui.scan.ScanTranslations;
import oracle.duma.util.DMULogger;
import oracle.ide.Ide;

/**
 * Asks for the name to find in the scan report and finds its next occurrence; the finder keeps
 * the text for find next and find previous.
 */
public class ScanReportFindDialog extends JDialog
{
    private static ResourceBundle s_bundle = ResourceBundle.getBundle(ScanTranslations.class.getName());
    private static DMULogger s_logger = DMULogger.getLogger(ScanReportFindDialog.class.getName());
    private final JTextField m_text = new JTextField(24);

    public ScanReportFindDialog(final ScanReportTable table, final ScanReportFinder finder)
    {
        // Non-modal, so the report stays usable while the dialog is open.
        super(Ide.getMainWindow(), s_bundle.getString("FIND_DIALOG_TITLE"), false);
        JButton find = new JButton(s_bundle.getString("FIND_NEXT"));
        ActionListener findListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Empty text gives the finder no matches, so the selection does not move.
                finder.setFindCriteria(m_text.getText().trim());
                try
                {
                    new ScanReportAction().findNext(finder, table);
                }
                catch (SQLException ex)
                {
                    // A failure to load children is only logged, and the selection does not move.
                    s_logger.logException(Level.SEVERE, ex);
                }
            }
        };
        find.addActionListener(findListener);
        m_text.addActionListener(findListener);
        getContentPane().setLayout(new FlowLayout());
        getContentPane().add(m_text);
        getContentPane().add(find);
        getRootPane().setDefaultButton(find);
        pack();
    }

    public void showUI()
    {
        setVisible(true);
        // Focus is requested after the dialog is shown so that typing goes straight into the
        // field.
        m_text.requestFocusInWindow();
    }
}
