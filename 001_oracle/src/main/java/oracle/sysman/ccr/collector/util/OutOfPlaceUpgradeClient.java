package oracle.sysman.ccr.collector.util;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.sysman.ccr.common.Config;
import oracle.sysman.ccr.util.FileSpec;
import oracle.sysman.ccr.util.UplinkPath;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * <p>This is the client code for the out of place upgrade. It stores the
 * out of place upgrade information in an xml file. This class also contains
 * a set of static methods that other java apps can call to access the out of
 * place upgrade information.
 * </p>
 */
public class OutOfPlaceUpgradeClient
{
    private Config config = null;

    private static String XML_CONFIG_FILE_NAME = "out_of_place_upgrade_properties.xml";
    private static String XML_CONFIG_FILE = null;

    public static String OLD_ORACLE_HOME_ATTR = "OLD_ORACLE_HOME";
    public static String OLD_ORACLE_CONFIG_HOME_ATTR = "OLD_ORACLE_CONFIG_HOME";
    public static String OLD_HOST_ATTR = "OLD_HOST";
    public static String UPGRADE_INFO = "UPGRADE_INFO";
    public static String UPGRADE_INSTANCE = "UPGRADE_INSTANCE";

    public static String OLD_ORACLE_HOME_PROP = "ccr.old_oracle_home";
    public static String OLD_ORACLE_CONFIG_HOME_PROP = "ccr.old_oracle_config_home";
    public static String OLD_HOST_PROP = "ccr.old_host";

    /**
     * Filled only by a successful parseXml. They are null before that, and empty when the
     * attribute is missing or empty.
     */
    private static String OLD_ORACLE_HOME = null;
    private static String OLD_ORACLE_CONFIG_HOME = null;
    private static String OLD_HOST = null;

    /**
     * XML_CONFIG_FILE stays null unless CCR_CONFIG_HOME is set and non-blank. Calling
     * getRootStateDir also initialises AgentConfig.
     */
    static
    {
        String stateDir = AgentConfig.getRootStateDir();

        if (stateDir != null)
        {
            stateDir = stateDir.trim();

            if (stateDir.length() != 0)
            {
                XML_CONFIG_FILE = FileSpec.catfile(new String[] {stateDir, UplinkPath.CONFIG_PATH, XML_CONFIG_FILE_NAME});
            }
        }
    }

    /**
     * <p>Constructor. Once this java code is finished, everything up to this
     * point must be stored on the disk in an xml file.
     * @throws ParserConfigurationException
     * @throws TransformerConfigurationException
     * @throws IOException
     * @throws TransformerException
     * </p>
     */
    public OutOfPlaceUpgradeClient(String upgradeInfo)
            throws ParserConfigurationException, TransformerConfigurationException, IOException, TransformerException
    {
        // load the out of place upgrade properties
        this.config = OutOfPlaceUpgradeConfig.getInstance(upgradeInfo);

        // write the out of place upgrade information
        writeXml();
    }

    /**
     * <p>The main method which instantiates a OutOfPlaceUpgradeClient and
     * makes sure out of place upgrade information was passed on to the java
     * code in the first place.
     * </p>
     */
    public static void main(String []args)
    {
        // Each checked failure prints only its message and exits with 11; runtime exceptions
        // propagate.
        try
        {
            // Without this property there is nothing to record. Exit code 11 is also used for
            // every caught failure below.
            String upgradeInfoProperty = System.getProperty("OUT_OF_PLACE_UPGRADE_INFO");

            if (upgradeInfoProperty == null)
            {
                System.out.println("Out of place upgrade property was not passed to java code.");

                System.exit(ERR_UNEXPECTED_FAILURE);
            }

            new OutOfPlaceUpgradeClient(upgradeInfoProperty);
        }
        catch (ParserConfigurationException e)
        {
            System.out.println(e.getMessage());

            System.exit(ERR_UNEXPECTED_FAILURE);
        }
        catch (TransformerConfigurationException e)
        {
            System.out.println(e.getMessage());

            System.exit(ERR_UNEXPECTED_FAILURE);
        }
        catch (IOException e)
        {
            System.out.println(e.getMessage());

            System.exit(ERR_UNEXPECTED_FAILURE);
        }
        catch (TransformerException e)
        {
            System.out.println(e.getMessage());

            System.exit(ERR_UNEXPECTED_FAILURE);
        }
    }

    /**
     * <p>Write the out of place upgrade information to disk. This is a
     * single upgrade instance element inside an outer root.
     * </p>
     */
    private void writeXml()
            throws ParserConfigurationException, TransformerConfigurationException, IOException, TransformerException
    {
        // Each may be null when the property is absent. Below they become empty strings, so
        // parseXml later reads "" rather than null.
        String host             = this.config.getProperty(OLD_HOST_PROP);
        String oracleHome       = this.config.getProperty(OLD_ORACLE_HOME_PROP);
        String oracleConfigHome = this.config.getProperty(OLD_ORACLE_CONFIG_HOME_PROP);

        // translate to empty strings
        host = (host == null ? "" : host);
        oracleHome = (oracleHome == null ? "" : oracleHome);
        oracleConfigHome = (oracleConfigHome == null ? "" : oracleConfigHome);

        // if everything is empty there is no reason to continue in this method
        if ((host.equals("") && oracleHome.equals("") && oracleConfigHome.equals("")))
            return;

        // Reached only when at least one value is non-empty. When all three are empty nothing is
        // written, and any existing file is left as it was.
        DocumentBuilderFactory  documentBuilderFactory      = null;
        DocumentBuilder         documentBuilder             = null;
        Document                doc                         = null;
        TransformerFactory      transformerFactory          = null;
        Transformer             transformer                 = null;
        StreamResult            xmlResult                   = null;

        // specify the out of place upgrade information in xml
        documentBuilderFactory = DocumentBuilderFactory.newInstance();
        documentBuilder = documentBuilderFactory.newDocumentBuilder();
        doc = documentBuilder.newDocument();

        // Layout written is UPGRADE_INFO holding one UPGRADE_INSTANCE with the three OLD_*
        // attributes. parseXml reads it back by these same names.
        Element rootBlock = doc.createElement(UPGRADE_INFO);
        Element upgradeInstanceBlock = doc.createElement(UPGRADE_INSTANCE);

        // set the properties
        upgradeInstanceBlock.setAttribute(OLD_HOST_ATTR, host);
        upgradeInstanceBlock.setAttribute(OLD_ORACLE_HOME_ATTR, oracleHome);
        upgradeInstanceBlock.setAttribute(OLD_ORACLE_CONFIG_HOME_ATTR, oracleConfigHome);

        // make sure the properties get added to the doc
        rootBlock.appendChild(upgradeInstanceBlock);
        doc.appendChild(rootBlock);

        // get a transformer
        transformerFactory = TransformerFactory.newInstance();
        transformer = transformerFactory.newTransformer();

        // set the output properties
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        // No XML declaration is written; the parser reads the file without one.
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");

        // get a file and if it does not exist create the file and the directories
        File file = new File(XML_CONFIG_FILE);
        // XML_CONFIG_FILE must be non-null here, so CCR_CONFIG_HOME has to be set and non-blank.
        File parentDirectories = file.getParentFile();

        if (!parentDirectories.exists())
            parentDirectories.mkdirs();

        if (!file.exists())
            file.createNewFile();

        // write out the xml
        xmlResult = new StreamResult(file);
        // Replaces the whole file, so only one upgrade instance is ever stored.
        transformer.transform(new DOMSource(doc), xmlResult);
    }

    /**
     * <p>This method will parse an already written out of place upgrade
     * xml document and retrieve all of the out of place upgrade information
     * </p>
     */
    public static boolean parseXml()
            throws ParserConfigurationException, SAXException, IOException
    {
        // Returns false, leaving the OLD_* fields unchanged, when no file path is configured or
        // the file does not exist. Returns true once the attributes are read.
        if ( (XML_CONFIG_FILE == null) || XML_CONFIG_FILE.equals("") )
        {
            return false;
        }

        DocumentBuilderFactory  documentBuilderFactory      = null;
        DocumentBuilder         documentBuilder             = null;
        Document                doc                         = null;
        File                    file                        = null;
        Element                 element                     = null;
        NodeList                nodeList                    = null;

        file = new File(XML_CONFIG_FILE);

        if (!file.exists())
        {
            return false;
        }

        // parse the xml document
        documentBuilderFactory = DocumentBuilderFactory.newInstance();
        // the written document has no DTD, so do not resolve any
        try
        {
            // Refuses any DOCTYPE. A parser without this feature throws
            // ParserConfigurationException, and then entity references are at least left
            // unexpanded.
            documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        }
        catch (ParserConfigurationException e)
        {
            documentBuilderFactory.setExpandEntityReferences(false);
        }
        documentBuilder = documentBuilderFactory.newDocumentBuilder();
        doc = documentBuilder.parse(file);

        // retrieve all of the properties
        nodeList = doc.getElementsByTagName(UPGRADE_INSTANCE);
        // Only the first UPGRADE_INSTANCE is read. The file must contain at least one, as writeXml
        // produces.
        element = (Element) nodeList.item(0);

        // getAttribute returns "" for an absent attribute, never null.
        OLD_ORACLE_HOME = element.getAttribute(OLD_ORACLE_HOME_ATTR);
        OLD_ORACLE_CONFIG_HOME = element.getAttribute(OLD_ORACLE_CONFIG_HOME_ATTR);
        OLD_HOST = element.getAttribute(OLD_HOST_ATTR);

        return true;
    }

    /**
     * <p>Get the old Oracle Home</p>
     *
     * @return old Oracle Home
     */
    public static String getOldOracleHome() { return OLD_ORACLE_HOME; }

    /**
     * <p>Get the old Oracle Config Home</p>
     *
     * @return old Oracle Config Home
     */
    public static String getOldOracleConfigHome() { return OLD_ORACLE_CONFIG_HOME; }

    /**
     * <p>Get the old Host name</p>
     *
     * @return old Host name
     */
    public static String getOldHost() { return OLD_HOST; }

    public static final String TARGETS_OLD_NAME = "OLD_NAME";
    public static final String TARGETS_OLD_UNIQUE_ID = "OLD_UNIQUE_ID";

    public static final String TARGETS_OLD_ORACLE_CONFIG_HOME = "OLD_ORACLE_CONFIG_HOME";
    public static final String TARGETS_OLD_ORACLE_HOME = "OLD_ORACLE_HOME";
    public static final String TARGETS_OLD_HOST = "OLD_HOST";

    public static final String OUT_OF_PLACE_UPGRADE_INFO = "OUT_OF_PLACE_UPGRADE_INFO";

    /**
     * Process exit status for every failure in main.
     */
    private static final int ERR_UNEXPECTED_FAILURE = 11;
}
