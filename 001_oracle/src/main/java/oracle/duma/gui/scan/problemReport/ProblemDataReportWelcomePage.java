/*
 * Builds the first page of the problem-data export wizard, which is a wrapped label of text
 * followed by a fixed note about ROWID collection. The text depends on whether the project is in
 * validation mode and on its character sets. Message templates come from the scan resource bundle
 * and are loaded once into static fields, while the database properties come from the wizard
 * controller.
 */
package oracle.duma.gui.scan.problemReport;

import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.swing.JComponent;

import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.scan.ScanTranslations;
import oracle.duma.gui.util.WrappedLabel;
import oracle.duma.util.DMULogger;
import oracle.ide.help.HelpInfo;

public class ProblemDataReportWelcomePage extends ProblemDataReportWizardPage
{
    private static ResourceBundle s_bundle = ResourceBundle.getBundle(ScanTranslations.class.getName());

    private DMULogger m_logger = DMULogger.getLogger(ProblemDataReportWelcomePage.class.getName());

    private static final String s_welcomeMsg = s_bundle
            .getString("EXPORT_PROBLEM_DATA_WELCOME_MESSAGE");

    private static final String s_welcomeMsgAssumedDB = s_bundle
            .getString("EXPORT_PROBLEM_DATA_WELCOME_MESSAGE_ASSUMED_DB");

    private static final String s_welcomeMsgValidation = s_bundle
            .getString("EXPORT_PROBLEM_DATA_WELCOME_MESSAGE_VALIDATION");
    
    private static final String s_collectROWID_Note = s_bundle
    		.getString("EXPORT_PROBLEM_DATA_WELCOME_COLLECT_ROWID_NOTE");

    public ProblemDataReportWelcomePage(ProblemDataReportWizardController wizardController)
    {
        super(wizardController);
    }

    public JComponent getPageContent()
    {
        String assumedCharset;
        String s_welcomeMsg;
        WrappedLabel lblWelcomMessage = null;
        try {
        	String reportMessage = null;
            /*
            Check if the scanning was performed in 'valildateOnly' mode
            otherwise use the 'assumed' character set contained in the
            migration properties.
            */
            DatabaseProperties dbpro = getProblemDataReportWizardController().getProblemDataReportModel().getDbpro();
            String dbCharset = dbpro.getDatabase().getDBCharacterSet();
            // In validation mode the message is filled with the database character set only.
            if(dbpro.getProject().isValidationMode())
                reportMessage = MessageFormat.format(s_welcomeMsgValidation, dbCharset);
            else
            {
                assumedCharset = dbpro.getProject().getAssumedCharset();
                // Otherwise the assumed-database message is filled with the assumed charset and
                // the migration charset name.
                s_welcomeMsg = s_welcomeMsgAssumedDB;
                // A null or empty assumed charset falls back to the plain welcome message and the
                // database charset; for example, an empty assumed charset with database charset X
                // gives the plain text filled with X and the migration charset name.
                if(assumedCharset == null || assumedCharset.equals(""))
                {
                    assumedCharset = dbpro.getDatabase().getDBCharacterSet();
                    // The class-qualified name reaches the static message, because the local
                    // variable of the same name hides it.
                    s_welcomeMsg = ProblemDataReportWelcomePage.s_welcomeMsg;
                }
                reportMessage = MessageFormat.format(s_welcomeMsg, assumedCharset, dbpro.getProject().getMigrationCharsetName());
            }

            // Append the note about ROWID collection.
            reportMessage += s_collectROWID_Note;
            
            lblWelcomMessage = new WrappedLabel(reportMessage);
        } catch (Exception e) {
            // Any failure is logged at SEVERE, and the page content is then null.
            m_logger.logException(Level.SEVERE,e);
        }
        
        return lblWelcomMessage;
    }

    public String getTitle()
    {
        return s_bundle.getString("EXPORT_PROBLEM_DATA_WELCOME_PAGE_TITLE");
    }

    public String getPageLabel()
    {
        return s_bundle.getString("EXPORT_PROBLEM_DATA_WELCOME_PAGE_LABEL");
    }

    /**
     * @return Returns the help ID.
     */
    protected HelpInfo getHelpInfo()
    {
        return new HelpInfo("DUMAC11191");
    }
}
