/*
 * Runs a two-page wizard that collects an output file name and folder, then streams the database's
 * migration profile into an indented XML file. runExportWizard builds a new controller, kept in a
 * static field, and opens a WizardDialog. The dialog's Finish handler checks the name, adds ".xml"
 * if needed, confirms any overwrite and creates the file before calling export. export runs
 * exportImp as a ProgressMonitor background task, and exportImp writes the database, schemas,
 * tables, columns and attributes sections under one profile root, in that order. Every write goes
 * through a proxy whose PrettyPrintHandler adds line breaks and indentation; the stream and proxy
 * are instance fields so the task's finally and cancel paths can close them.
 */
package oracle.duma.gui.profile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.swing.JOptionPane;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import oracle.bali.ewt.wizard.WizardDialog;
import oracle.duma.data.profile.AttributeProfile;
import oracle.duma.data.profile.ColumnProfile;
import oracle.duma.data.profile.DatabaseProfile;
import oracle.duma.data.profile.MigrationProfileExportModel;
import oracle.duma.data.profile.TableProfile;
import oracle.duma.data.util.Timer;
import oracle.duma.gui.common.components.ProgressMonitor;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.util.WrappedLabel;
import oracle.duma.util.DMULogger;
import oracle.duma.util.IBackgroundTask;
import oracle.ide.Ide;

import org.xml.sax.SAXException;

/**
 * Controller for "Export Database Profile" wizard dialog.
 */

public class ProfileExportWizardController {

    private ProfileExportWizard m_wizard;

    /**
     * Static, so it always holds the dialog built by the most recent runCustomizedWizard call;
     * getGUI returns it for whichever controller asks.
     */
    private static WizardDialog m_dialog; // the wizard dialog

    /**
     * Order of insertion is the page index used by runCustomizedWizard: 0 is the welcome page and
     * 1 is the output file page.
     */
    private List<ProfileExportWizardPage> m_pages =
        new ArrayList<ProfileExportWizardPage>();

    private DatabaseProperties m_dbProperties; // source database properties

    /**
     * Replaced on each wizard run; the dialog's Finish handler reads it when the button is
     * pressed, so it acts on the latest controller.
     */
    private static ProfileExportWizardController m_controller; // the controller

    private String m_fileName;

    private String m_fileLocation;

    private static ResourceBundle m_bundle =
        ResourceBundle.getBundle(ProfileTranslations.class.getName());

    private ProgressMonitor monitor;

    private MigrationProfileExportModel profileExportModel; // export model

    /**
     * Number of column profiles fetched per batch in addColumnProfile; for example 7000 columns
     * are read in three batches starting at 1, 3001 and 6001.
     */
    private static int OnceColumnNum = 3000;

    /**
     * Both are set by exportImp and closed by the background task's finally block or by its cancel
     * method.
     */
    FileOutputStream outputStream = null;
    XMLStreamWriter xmlStreamWriter;

    private DMULogger m_logger = DMULogger.getLogger(ProfileExportWizardController.class.getName());
    
    /**
     * Run export wizard.
     *
     * @param properties database properties
     */

    public static void runExportWizard(DatabaseProperties properties) {

        // Starts on page 0, the welcome page, in a modal dialog.
        runCustomizedWizard(properties, 0, true);
    }

    /**
     * Run wizard.
     *
     * @param properties database properties
     * @param index      index of first page to show
     * @param modal      whether GUI is modal
     */

    private static void runCustomizedWizard(DatabaseProperties properties, int index,
                                            boolean modal) {

        // A fresh controller, with freshly initialized pages, is built for every run.
        m_controller = new ProfileExportWizardController(properties);

        ProfileExportWizard wizard = m_controller.getWizard();

        wizard.initWizard();
        // index must lie within m_pages, which holds two pages, or get throws
        // IndexOutOfBoundsException.
        wizard.selectPage(m_controller.m_pages.get(index));
        m_controller.m_pages.get(index).initPage(); // force initialization

        m_dialog = new WizardDialog(wizard, Ide.getMainWindow(), modal) {
                // validate file name, and directory when click 'Finish' button.
                @Override
                protected void dismissDialog(boolean isCanceled) {
                    // Cancel closes the dialog without any checks.
                    if (isCanceled) {
                        // Click 'Cancel'
                        super.dismissDialog(isCanceled);
                    } else {
                        // Click 'Finish'
                        String fileName =
                            m_controller.getWizard().getFileName();
                        String fileLocation =
                            m_controller.getWizard().getFileLocation();

                        // A null or blank name or folder shows an error and returns without
                        // dismissing, so the wizard stays open for correction.
                        if (fileName == null || fileName.trim().equals("")
                            || fileLocation == null || fileLocation.trim().equals(""))
                        {
                            JOptionPane.showMessageDialog(Ide.getMainWindow(),
                                                          DialogConstants.getString("ERROR_FILE_NAME_DIRECTORY_EMPTY"),
                                                          DialogConstants.getString("LABEL_ERROR"),
                                                          JOptionPane.ERROR_MESSAGE);
                            return;
                        } else if (!fileName.toLowerCase().endsWith(".xml")) {
                            // The check lowercases first, so "Data.XML" is kept as is while
                            // "profile" becomes "profile.xml".
                            fileName += ".xml";
                        }
                        
                        try {
                            // Joins folder and name with the platform separator, the same path
                            // exportImp later rebuilds from the stored values.
                            File file = new File(fileLocation, fileName);
                            // Yes deletes the old file; No, or closing the prompt, returns and
                            // leaves the wizard open.
                            if (file.exists()) {
                                // file already exists, so ask for overwriting
                                int confirmOverWriting =
                                    JOptionPane.showConfirmDialog(Ide.getMainWindow(),
                                                                  new WrappedLabel(String.format(m_bundle.getString("DMU_IMPORT_FILE_EXISTS"),
                                                                                                 fileLocation +
                                                                                                 File.separator +
                                                                                                 fileName)),
                                                                  DialogConstants.getString("WARNING"),
                                                                  JOptionPane.YES_NO_OPTION,
                                                                  JOptionPane.WARNING_MESSAGE);

                                switch (confirmOverWriting) {
                                    case JOptionPane.YES_OPTION: // YES, overwrite existing file
                                        // The result of delete is not checked; if the file still
                                        // exists, createNewFile below returns false and the wizard
                                        // stays open.
                                        file.delete();
                                        break;
                                    case JOptionPane.NO_OPTION: // No, don't overwrite
                                    default: return;
                                }
                            }

                            // Only a newly created file leads on; when createNewFile returns
                            // false, nothing is shown and the dialog stays open.
                            if (file.createNewFile()) {
                                // Write permission is limited to the owner.
                                file.setWritable(true, true);
    
                                // The wizard is closed before the file values are stored and the
                                // export begins.
                                super.dismissDialog(isCanceled);

                                // store file name and location in the controller
                                m_controller.setFileName(fileName);
                                m_controller.setFileLocation(fileLocation);

                                // Runs in this same call; exportImp reads the file name and folder
                                // set just above.
                                m_controller.export();
                            }
                        } catch (IOException e) {
                            // An IOException from createNewFile, such as a missing folder, is
                            // reported with its message and the wizard stays open.
                            JOptionPane.showMessageDialog(Ide.getMainWindow(),
                                                          String.format(m_bundle.getString("CREATE_DMU_IMPORT_FILE_FAILED") +
                                                                        m_bundle.getString("CORRECT_FILE_NAME_OR_LOCATION"),
                                                                        e.getMessage()),
                                                          DialogConstants.getString("LABEL_ERROR"), JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }
                }
            };

        // set dialog's title
        m_dialog.setTitle(ProfileExportWizard.WIZARD_TITLE);
        m_dialog.runDialog();
    }

    /**
     * Initializes a new ProfileExportWizardController object.
     *
     * @param properties database properties
     */

    private ProfileExportWizardController(DatabaseProperties properties) {
        // store database properties
        m_dbProperties = properties;

        // create wizard
        m_wizard = new ProfileExportWizard(this);

        // create welcome page
        WelcomePage welcomePage = new WelcomePage(this);
        // Pages are built in the constructor so their GUI exists before the wizard shows; the add
        // order fixes the page indices.
        welcomePage.initPage(); // initialize GUI early
        addPage(welcomePage);

        OutputFilePage outputPage = new OutputFilePage(this);
        outputPage.initPage();
        addPage(outputPage);
    }

    /**
     * Gets the wizard object.
     *
     * @return wizard
     */

    public ProfileExportWizard getWizard() {
        return m_wizard;
    }

    /**
     * Gets the database properties.
     *
     * @return database properties
     */

    public DatabaseProperties getDatabaseProperties() {
        return m_dbProperties;
    }

    /**
     * Gets the pages.
     *
     * @return list of pages
     */

    public List<ProfileExportWizardPage> getPages() {
        return m_pages;
    }

    /**
     * Adds a page.
     *
     * @param page page to add
     */

    public void addPage(ProfileExportWizardPage page) {
        m_pages.add(page);
    }

    /**
     * The four file accessors below are filled by the Finish handler and read by exportImp to
     * build the output path.
     */
    public void setFileName(String fileName) {
        m_fileName = fileName;
    }

    public String getFileName() {
        return m_fileName;
    }

    public void setFileLocation(String fileLocation) {
        m_fileLocation = fileLocation;
    }

    public String getFileLocation() {
        return m_fileLocation;
    }
    
    /**
     * Returns the static dialog, which belongs to the last wizard run rather than to this
     * instance.
     */
    public WizardDialog getGUI() {
        return m_dialog;
    }

    /**
     * Export
     */
    public void export() {
        // Stored in the monitor field so updateInfo can show the label of each section as it is
        // written.
        ProgressMonitor dialog =
            new ProgressMonitor(Ide.getMainWindow(),
                                m_bundle.getString("EXPORTING_LABEL"));
        monitor = dialog;
                                
        // The measured time covers the whole background task, since invokeAndWait returns only
        // after it ends, and is logged at FINER.
        final long startTime = System.currentTimeMillis();
        
        // doWork reports any error in a message dialog and swallows it, so it always returns null
        // and export never throws.
        monitor.invokeAndWait(false, new IBackgroundTask<Object>() {
                                public Object doWork() {
                                    try {
                                        exportImp();
                                    } catch (OutOfMemoryError oom) {
                                        // OutOfMemoryError is not an Exception, so it needs its
                                        // own catch to get a message instead of escaping the task.
                                        JOptionPane.showMessageDialog(Ide.getMainWindow(), 
                                                                      m_bundle.getString("OUTOF_MEMORY_EXPORT_PROFILE"),
                                                                      DialogConstants.getString("LABEL_ERROR"),
                                                                      JOptionPane.ERROR_MESSAGE);
                                    } catch (Exception e) {
                                        JOptionPane.showMessageDialog(Ide.getMainWindow(), 
                                                                      m_bundle.getString("EXPORT_FAILED") + e.getMessage(),
                                                                      DialogConstants.getString("LABEL_ERROR"),
                                                                      JOptionPane.ERROR_MESSAGE);
                                    } finally {
                                        // The writer is closed before the stream; StAX writers do
                                        // not close their underlying stream, so the stream is
                                        // closed separately. Close failures are ignored.
                                        if (xmlStreamWriter != null) {
                                            try {
                                                xmlStreamWriter.close();
                                            } catch (Exception e) {
                                            }
                                        }
                                        if (outputStream != null) {
                                            try {
                                                outputStream.close();
                                            } catch (IOException e) {
                                            }
                                        }
                                    }
                                    
                                    return null;
                                }
                                
                                // Flushes and closes the proxy writer, then closes the stream, so
                                // the running export cannot write further.
                                public void cancel() {
                                    try {
                                        // close XMLStream
                                        xmlStreamWriter.flush();
                                        xmlStreamWriter.close();
                                    } catch (XMLStreamException e) {
                                    }

                                    if (outputStream != null) {
                                        try {
                                            outputStream.close();
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            });

        // Elapsed milliseconds, formatted by Timer.formatTime for the log entry.
        long time = System.currentTimeMillis() - startTime;
        m_logger.logMessage(Level.FINER, "DMU-35088", Timer.formatTime(time));
    }

    /**
     * Do export. Write profile data into file in special format
     */
    public void exportImp() throws Exception {

        // Every section below reads its data from this model, built on the source database's
        // connection.
        profileExportModel =
                new MigrationProfileExportModel(m_dbProperties.getConnectionInfo());
        // Opening the FileOutputStream truncates the empty file the Finish handler just created.
        File outputXML = new File(m_fileLocation + File.separator + m_fileName);
        outputStream = new FileOutputStream(outputXML);
        XMLOutputFactory factory = XMLOutputFactory.newInstance();
        XMLStreamWriter writer =
            factory.createXMLStreamWriter(outputStream, "UTF-8");
        // Wrapping the real writer in a dynamic proxy sends every call made on xmlStreamWriter
        // through PrettyPrintHandler.invoke, which writes whitespace before forwarding it.
        PrettyPrintHandler handler = new PrettyPrintHandler(writer);
        xmlStreamWriter =
                (XMLStreamWriter)Proxy.newProxyInstance(XMLStreamWriter.class.getClassLoader(),
                                                        new Class[] { XMLStreamWriter.class }, handler);

        xmlStreamWriter.writeStartDocument();

        // start profile tag
        xmlStreamWriter.writeStartElement("profile");
        // The format version is a fixed value.
        xmlStreamWriter.writeAttribute("ver", "7.0");
        // Counts only table, column and attribute profiles, not schemas or the database entry; for
        // example 10 tables, 200 columns and 5 attributes give num="215".
        int num =
            profileExportModel.getTableProfileNum() + profileExportModel.getColumnProfileNum() +
            profileExportModel.getAttributeProfileNum();
        xmlStreamWriter.writeAttribute("num", num + "");

        // The call order fixes the order of sections in the file; each section method writes its
        // own start and end tags.
        addDatabaseProfile();
        addSchemaInfo();
        addTableProfile();
        addColumnProfile();
        addAttributeProfile();


        // Closing the root, ending the document and flushing writer then stream pushes all output
        // to disk before closing.
        xmlStreamWriter.writeEndElement(); // </profile>
        xmlStreamWriter.writeEndDocument();
        xmlStreamWriter.flush();
        outputStream.flush();

        // dispose monitor
        monitor.dispose();
        
        xmlStreamWriter.close();
        outputStream.close();
        
        // The message shows the absolute path of the written file.
        JOptionPane.showMessageDialog(Ide.getMainWindow(), 
                                      String.format(m_bundle.getString("PROFILE_EXPORT_TO"),
                                                    outputXML.getAbsolutePath()),
                                      m_bundle.getString("EXPORT_COMPLETE"),
                                      JOptionPane.INFORMATION_MESSAGE);

    }

    /**
     * Add database_profile info into profile_.xml
     */
    private void addDatabaseProfile() throws SQLException, SAXException,
                                             XMLStreamException {
        Object tmpObj = null;
        // Values are keyed by DatabaseProfile constants.
        Map databaseProfileMap = profileExportModel.getAllDatabaseProfile();
        xmlStreamWriter.writeStartElement("database");
        // The source character set goes in as an attribute on database, so its value must be a
        // String for the cast.
        xmlStreamWriter.writeAttribute(DatabaseProfile.SourceCharSet.toXmlString(),
                                       (String)databaseProfileMap.get(DatabaseProfile.SourceCharSet));

        // Every profile in ALL_PROFILES gets a child element, even when its value is missing.
        for (DatabaseProfile item : DatabaseProfile.ALL_PROFILES) {
            tmpObj = databaseProfileMap.get(item);
            xmlStreamWriter.writeStartElement(item.toXmlString());
            // A null value leaves an empty element, unlike the table and column sections, which
            // omit missing values.
            if (tmpObj != null) {
                xmlStreamWriter.writeCharacters(tmpObj.toString());
            }
            xmlStreamWriter.writeEndElement();
        }

        xmlStreamWriter.writeEndElement();
        xmlStreamWriter.flush();
    }

    /**
     * Add Schema info into profile_.xml
     */
    private void addSchemaInfo() throws SQLException, SAXException,
                                        XMLStreamException {
        Object tmpObj = null;

        updateInfo(m_bundle.getString("EXPORTING_SCHEMA_INFO_LABEL"));

        // Each entry is a map keyed by the names "USER#", "NAME" and "TYPE#".
        List schemaList = profileExportModel.getAllSchemaInfo();
        int num = schemaList.size();
        Map schemaMap = null;
        xmlStreamWriter.writeStartElement("schemas");
        xmlStreamWriter.writeAttribute("num", Integer.toString(num));

        for (int i = 0; i < num; i++) {
            schemaMap = (Map)schemaList.get(i);

            xmlStreamWriter.writeStartElement("schema");
            tmpObj = schemaMap.get("USER#"); // user id
            // Each of the three keys must have a value; a missing one throws NullPointerException,
            // which doWork reports as a failed export.
            xmlStreamWriter.writeAttribute("user", tmpObj.toString());
            tmpObj = schemaMap.get("NAME"); // schema name
            xmlStreamWriter.writeAttribute("name", tmpObj.toString());
            tmpObj = schemaMap.get("TYPE#"); // schema type
            xmlStreamWriter.writeAttribute("type", tmpObj.toString());
            xmlStreamWriter.writeEndElement();
        }
        xmlStreamWriter.writeEndElement();
        xmlStreamWriter.flush();
    }

    /**
     * Add table profile into profile.xml
     */
    private void addTableProfile() throws SAXException, SQLException,
                                          XMLStreamException {
        Object tmpObj = null;

        updateInfo(m_bundle.getString("EXPORTING_TABLE_PROFILE_LABEL"));

        List tableList = profileExportModel.getAllTableProfile();
        int num = tableList.size();
        Map tableMap = null;
        xmlStreamWriter.writeStartElement("tables");
        xmlStreamWriter.writeAttribute("num", Integer.toString(num));

        for (int i = 0; i < num; i++) {
            tableMap = (Map)tableList.get(i);
            xmlStreamWriter.writeStartElement("table");
            // UserName and TableName are required for every table; they become attributes of table
            // rather than child elements.
            xmlStreamWriter.writeAttribute(TableProfile.UserName.toXmlString(),
                                           tableMap.get(TableProfile.UserName).toString());
            xmlStreamWriter.writeAttribute(TableProfile.TableName.toXmlString(),
                                           tableMap.get(TableProfile.TableName).toString());

            // Order matters: ALL_PROFILES is walked in sequence and the loop may stop at
            // UserPreferredMethod, dropping every later profile.
            for (TableProfile item : TableProfile.ALL_PROFILES) {
                tmpObj = tableMap.get(item);
                if (tmpObj != null) {
                    xmlStreamWriter.writeStartElement(item.toXmlString());
                    xmlStreamWriter.writeCharacters(tmpObj.toString());
                    xmlStreamWriter.writeEndElement();
                    // stop after USERPREFERREDMETHOD unless its value is 3
                    if (item == TableProfile.UserPreferredMethod) {
                        // The value must be a BigDecimal; for example 2 is written and the loop
                        // stops, while 3 goes on to write the remaining profiles.
                        if (((BigDecimal)tmpObj).intValue() != 3) {
                            break;
                        }
                    }
                } else {
                    // a null REQUIREDLOGGING is written as 0
                    if (item == TableProfile.RequiredLogging) {
                        xmlStreamWriter.writeStartElement(item.toXmlString());
                        xmlStreamWriter.writeCharacters(new String("0"));
                        xmlStreamWriter.writeEndElement();
                    } else if (item == TableProfile.UserPreferredMethod) {
                        // USERPREFERREDMETHOD not set, skip the remaining profiles
                        break;
                    }
                }
            }
            xmlStreamWriter.writeEndElement();
        }
        xmlStreamWriter.writeEndElement(); // </tables>
    }

    /**
     * Add column profile into profile_.xml
     */
    private void addColumnProfile() throws SQLException, SAXException,
                                           IOException, XMLStreamException {
        Object tmpObj = null;

        updateInfo(m_bundle.getString("EXPORTING_COLUMN_PROFILE_LABEL"));

        // The column count comes from the model, not from a fetched list, and batches are indexed
        // from 1.
        int num = profileExportModel.getColumnProfileNum();
        int i = 0;
        xmlStreamWriter.writeStartElement("columns");
        xmlStreamWriter.writeAttribute("num", Integer.toString(num));
        // i takes the values 1, 1 + OnceColumnNum, 1 + 2 * OnceColumnNum and so on while i does
        // not exceed num; with num 0 no batch runs and an empty columns element is written.
        for (i = 1; i <= num; i += OnceColumnNum) {
            // The second argument is one past the last index wanted: full batches end at i +
            // OnceColumnNum, the last ends at num + 1. For num 7000 the calls are (1, 3001),
            // (3001, 6001) and (6001, 7001).
            List columnList =
                profileExportModel.getColumnProfile(i, (i + OnceColumnNum - 1 <=
                                                        num ? (i + OnceColumnNum) : (num +
                                                                                     1)));
            // The loop runs over what the model actually returned, not the requested batch size.
            int listsize = columnList.size();

            Map columnMap = null;

            for (int j = 0; j < listsize; j++) {
                columnMap = (Map)columnList.get(j);

                xmlStreamWriter.writeStartElement("column");
                xmlStreamWriter.writeAttribute(ColumnProfile.UserName.toXmlString(),
                                               columnMap.get(ColumnProfile.UserName).toString());
                xmlStreamWriter.writeAttribute(ColumnProfile.TableName.toXmlString(),
                                               columnMap.get(ColumnProfile.TableName).toString());
                xmlStreamWriter.writeAttribute(ColumnProfile.ColumnName.toXmlString(),
                                               columnMap.get(ColumnProfile.ColumnName).toString());

                // Hash is written for every column and must be non-null.
                xmlStreamWriter.writeStartElement(ColumnProfile.Hash.toXmlString());
                xmlStreamWriter.writeCharacters(columnMap.get(ColumnProfile.Hash).toString());
                xmlStreamWriter.writeEndElement();

                // null and zero values are not written
                for (ColumnProfile item : ColumnProfile.DEFAULT_ZERO_PROFILES) {
                    tmpObj = columnMap.get(item);
                    if (tmpObj != null &&
                        ((BigDecimal)tmpObj).intValue() != 0) { 
                        xmlStreamWriter.writeStartElement(item.toXmlString());
                        xmlStreamWriter.writeCharacters(tmpObj.toString());
                        xmlStreamWriter.writeEndElement();
                    }
                }

                // null values are not written
                for (ColumnProfile item : ColumnProfile.DEFAULT_NULL_PROFILES) {
                    tmpObj = columnMap.get(item);
                    if (tmpObj != null) {
                        xmlStreamWriter.writeStartElement(item.toXmlString());
                        xmlStreamWriter.writeCharacters(tmpObj.toString());
                        xmlStreamWriter.writeEndElement();
                    }
                }
                xmlStreamWriter.writeEndElement();
            }
            // Each batch is cleared and flushed to disk before the next is fetched, so neither the
            // maps nor the written XML build up in memory.
            columnList.clear();
            xmlStreamWriter.flush();
            outputStream.flush();
        }
        xmlStreamWriter.writeEndElement();

    }

    /**
     * Add Attribute profile into profile_.xml
     */
    private void addAttributeProfile() throws SQLException, SAXException,
                                              XMLStreamException {
        Object tmpObj = null;

        updateInfo(m_bundle.getString("EXPORTING_ATTRIBUTE_PROFILE_LABEL"));

        // Attributes are fetched in one call, without the batching used for columns.
        List attributeList = profileExportModel.getAttributeProfile();
        int num = attributeList.size();
        Map attributeMap = null;

        xmlStreamWriter.writeStartElement("attributes");
        xmlStreamWriter.writeAttribute("num", Integer.toString(num));

        for (int i = 0; i < num; i++) {
            attributeMap = (Map)attributeList.get(i);

            xmlStreamWriter.writeStartElement("attribute");
            xmlStreamWriter.writeAttribute(AttributeProfile.UserName.toXmlString(),
                                           attributeMap.get(AttributeProfile.UserName).toString());
            xmlStreamWriter.writeAttribute(AttributeProfile.TypeName.toXmlString(),
                                           attributeMap.get(AttributeProfile.TypeName).toString());
            xmlStreamWriter.writeAttribute(AttributeProfile.AttributeName.toXmlString(),
                                           attributeMap.get(AttributeProfile.AttributeName).toString());

            for (AttributeProfile item : AttributeProfile.ALL_PROFILES) {
                tmpObj = attributeMap.get(item);
                if (tmpObj != null) {
                    xmlStreamWriter.writeStartElement(item.toXmlString());
                    xmlStreamWriter.writeCharacters(tmpObj.toString());
                    xmlStreamWriter.writeEndElement();
                }
            }
            xmlStreamWriter.writeEndElement();
        }
        xmlStreamWriter.writeEndElement();
        xmlStreamWriter.flush();
    }

    /**
     * Only works while the monitor field is set and active; the field is null until export first
     * runs.
     */
    private void updateInfo(String info) {
        if ((monitor != null) && monitor.isActive()) {
            monitor.updateInfo(info);
        }
    }

    /**
     * Implement 'Pretty Print' for the wrapped XMLStreamWriter.
     */
    public class PrettyPrintHandler implements InvocationHandler {
        /**
         * The real StAX writer; all output, including the added whitespace, goes to it directly,
         * bypassing the proxy.
         */
        private final XMLStreamWriter target;
        /**
         * Number of currently open elements, which is also the indent in spaces for the next tag.
         */
        private int depth = 0;
        /**
         * Keyed by depth, it records whether the element open at that depth has had a child
         * element, which decides whether its end tag gets its own line.
         */
        private final Map<Integer, Boolean> hasChildElement = new HashMap<Integer, Boolean>();
        private final static String INDENT_CHAR = " ";
        private final static String LINEFEED_CHAR = "\n";

        public PrettyPrintHandler(XMLStreamWriter target) {
            this.target = target;
        }

        /**
         * Called for every method on the proxy; layout whitespace is written to the target first,
         * then the call itself is forwarded. Methods other than the three checked pass straight
         * through.
         */
        @Override
        public Object invoke(Object proxy, Method method,
                             Object[] args) throws Throwable {
            String methodName = method.getName();
            if ("writeStartElement".equals(methodName)) {
                // A new element marks its parent as having children and starts with no children
                // itself. Each start tag begins a new line indented by depth, e.g. profile at 0
                // spaces, database at 1, its children at 2.
                if (depth > 0)
                    hasChildElement.put(depth - 1, true);
                hasChildElement.put(depth, false);
                // This also puts a line break between the XML declaration and the profile root.
                target.writeCharacters(LINEFEED_CHAR);
                target.writeCharacters(repeat(depth, INDENT_CHAR));
                depth++;
            } else if ("writeEndElement".equals(methodName)) {
                // depth now matches the value used at this element's start, so the flag lookup
                // finds the entry set there.
                depth--;
                // Elements with children close on their own indented line; leaf elements such as
                // hash stay on one line as start tag, text and end tag.
                if (hasChildElement.get(depth)) {
                    target.writeCharacters(LINEFEED_CHAR);
                    target.writeCharacters(repeat(depth, INDENT_CHAR));
                }
            } else if ("writeEmptyElement".equals(methodName)) {
                // An empty element marks its parent and gets its own line, but depth is unchanged
                // because no end tag follows.
                if (depth > 0) {
                    hasChildElement.put(depth - 1, true);
                }
                target.writeCharacters(LINEFEED_CHAR);
                target.writeCharacters(repeat(depth, INDENT_CHAR));
            }
            // The caller's original call runs on the real writer after any whitespace.
            method.invoke(target, args);
            return null;
        }

        /**
         * Builds number copies of indent; zero or a negative number gives an empty string.
         */
        private String repeat(int number, String indent) {
            StringBuffer sb = new StringBuffer("");
            while (number-- > 0)
                sb.append(indent);
            return sb.toString();
        }
    }
}
