/*
 * Builds the welcome page text from the project's character set settings and shows it at the top
 * of the page. The project's mode decides which message is used and which values fill it in.
 */
package oracle.duma.gui.scan.wizard;

import java.awt.BorderLayout;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;

import oracle.duma.gui.common.Project;
import oracle.duma.gui.scan.ScanTranslations;
import oracle.duma.gui.util.WrapLabel;
import oracle.ide.help.HelpInfo;

/**
 * The first page: what the scan looks for, from which character set to which.
 */
public class ScanWelcomePage extends ScanWizardPage
{
    private static ResourceBundle s_bundle = ResourceBundle.getBundle(ScanTranslations.class.getName());

    public ScanWelcomePage(ScanWizardController controller)
    {
        super(controller);
    }

    public String getPageLabel()
    {
        return s_bundle.getString("SCAN_WIZARD_WELCOME_PAGE_LABEL");
    }

    public String getTitle()
    {
        return s_bundle.getString("SCAN_WIZARD_WELCOME_PAGE_TITLE");
    }

    protected HelpInfo getHelpInfo()
    {
        return new HelpInfo("DUMAC198");
    }

    /**
     * A validation project checks the data against its own character set; a project with an
     * assumed character set converts from that one.
     */
    protected void initGUI()
    {
        Project project = m_controller.getProject();
        String text;
        // Validation mode wins over an assumed character set. An assumed set equal to the database
        // set counts as none, so the plain message names the database set as the source. Both
        // conversion messages name the migration character set as the target.
        if (project.isValidationMode())
            text = MessageFormat.format(s_bundle.getString("WELCOME_MESSAGE_VALIDATION"), project.getDatabaseCharset());
        else if (project.getAssumedCharset() != null && !project.getAssumedCharset().equals(project.getDatabaseCharset()))
            text = MessageFormat.format(s_bundle.getString("WELCOME_MESSAGE_ASSUMED_DB"), project.getAssumedCharset(),
                    project.getMigrationCharsetName());
        else
            text = MessageFormat.format(s_bundle.getString("WELCOME_MESSAGE"), project.getDatabaseCharset(),
                    project.getMigrationCharsetName());
        // The text sits at the north, so it keeps its own height and the rest of the page stays
        // empty.
        m_content.setLayout(new BorderLayout());
        m_content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        m_content.add(new WrapLabel(text), BorderLayout.NORTH);
    }
}
