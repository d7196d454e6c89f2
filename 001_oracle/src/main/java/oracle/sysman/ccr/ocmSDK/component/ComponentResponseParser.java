package oracle.sysman.ccr.ocmSDK.component;

import java.util.Vector;

import oracle.sysman.ccr.common.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This is an utility class related to the processing of the response of
 * a Content Server search request. It will extract out a Component object
 */
public class ComponentResponseParser extends DefaultHandler
{
    /* Real collector of parsed elements/components */
    private Vector m_vecFiles = new Vector();

    static Logger s_log = Logger.getInstance(ComponentResponseParser.class);

    // Constants used while processing the response from the server
    static final String CONTENT_SERVER_FILES_ELEMENT = "ContentServerResponse";
    static final String FILE_ELEMENT = "File";
    static final String FILE_NAME_ATTR = "name";
    static final String FILE_PACKAGE_ATTR = "package";
    static final String FILE_VERSION_ATTR = "version";
    static final String FILE_MANDATORY_ATTR = "mandatory";
    static final String FILE_CHKSUM_ATTR = "checksum";
    private String m_endPoint=null;
    /**
     * Default construction for this class
     */
    public ComponentResponseParser()
    {
        this(null);
    }
    
    /**
     * Construction for this parser with an additional String endPoint
     * @param endPoint Collector Endpoint associated with this response
     */
    public ComponentResponseParser(String endPoint)
    {
        m_endPoint = endPoint;
    }

     /**
    * Receive notification for the start element/node of the document
    * @param uri In namespace aware environments, the namespace of the element.
    * @param localName In namespace aware environments, the local part of the element.
    * @param qName The includes namespace prefix...
    * @param attributes List of attributes - a File element MUST include name, version and package
    */
    public void startElement(String uri, String localName, String qName, Attributes attributes)
        throws org.xml.sax.SAXException
    {
        // Matching uses localName, which SAX may leave empty when the parser is not
        // namespace-aware, and then no File element is collected. Each File element adds one
        // Component in document order. Name, version and package are required, while mandatory and
        // checksum may be absent, and a null checksum is stored as given. A failure aborts
        // parsing, but components collected before it stay in the vector.
        super.startElement(uri, localName, qName, attributes);
        if (localName.equals(FILE_ELEMENT))
        {
            String ver = attributes.getValue(FILE_VERSION_ATTR);
            String mandatoryStr = attributes.getValue(FILE_MANDATORY_ATTR);
            String packageStr = attributes.getValue(FILE_PACKAGE_ATTR);
            String fileStr = attributes.getValue(FILE_NAME_ATTR);
            String chksum = attributes.getValue(FILE_CHKSUM_ATTR);

           // Sanity edit
           if (fileStr == null)
              throw new SAXException("Missing name of package file for upload");
           else
           if (ver == null)
              throw new SAXException("Missing version of package for upload");
           else
           if (packageStr == null)
             throw new SAXException("Missing package bundle type");

            try {
                // The constructor also rejects a blank or "pending" package name and a version
                // without five numeric parts, for example "1.2.3". These are reported as
                // SAXException.
                Component component = new Component(packageStr, ver, mandatoryStr, fileStr);
                component.setChksum(chksum);
                m_vecFiles.add(component);
            }
            catch (InvalidComponentException ice)
            {
               throw new SAXException("Invalid component definition");
            }
        }
    }

     /**
     * Receive notification for the end element/node of the document
     * @param uri In namespace aware environments, the namespace of the element.
     * @param localName In namespace aware environments, the local part of the element.
     * @param qName The includes namespace prefix...
     */
    public void endElement(String uri, String localName, String qName)
        throws SAXException
    {
        super.endElement(uri, localName, qName);
    }

    public Component[] getFilesForDownload()
    {
        // Each call returns a new array in document order. It is empty when no File element was
        // seen.
        Component[] files = new Component[m_vecFiles.size()];

       m_vecFiles.copyInto(files);
       return files;
    }

}
