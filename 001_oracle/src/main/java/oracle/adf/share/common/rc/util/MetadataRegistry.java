package oracle.adf.share.common.rc.util;

import java.beans.Beans;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import oracle.adf.share.common.impl.PlatformUtil;
import oracle.adf.share.common.rc.util.impl.MetadataRegistryBigImpl;
import oracle.adf.share.common.rc.util.impl.MetadataRegistryImpl;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/** This is a utility for dealing with adfm.xml files and their data.
  *
  * <p>In short, this is broken into 3 categories:</p>
  * <ol>
  * <li>
  * General services for navigating the metadata including URL manipulation,
  * the setBaseURL operation, searching for documents, and various general purpose query mechanisms.
  * </li>
  * <li>
  * Crawling for paths - visitRegistryPaths scans a collection of ADFM files for a given
  * set of paths and calls a visitor for the documents that contain those paths.
  * Maps and/or iterators can be built from those documents using getAttributeIterator
  * and getAttributeMaps.
  * </li>
  * <li>
  * Editing Contents of Metadata - reading, updating and saving of the resulting DOM Document.
  * </li>
 * </ol>
*/
public abstract class MetadataRegistry {
    /** This is a marker used in the path arrays to denote wildcards.*/
    public static final String WILDARD = "*";

    /** This is the registry key for the DataBindingRegistry.*/
    public static final String CPXREGISTRY = "DataBindingRegistry";

    /** This is the registry key for the DataControlRegistry.*/
    public static final String DCXREGISTRY = "DataControlRegistry";

    /** This is the registry key for the BusinessComponentProjectRegistry.*/
    public static final String JPXREGISTRY = "BusinessComponentProjectRegistry";

    /**
     * This is the registry key for the BusinessComponentServiceRegistry.
     */
    public static final String XCFGREGISTRY = "BusinessComponentServiceRegistry";

    /**
     * Resource path of the adfm.xml registry file under a class path root.
     */
    public static final String ADFMXML_SIG = "META-INF/adfm.xml";
    /**
     * Equals 17, so a string ending with the signature drops it with substring(0, length -
     * ADFMXML_SIG_LEN).
     */
    public static final int ADFMXML_SIG_LEN = ADFMXML_SIG.length();

    /**
     * Namespace URIs match only as exact strings; a changed case or trailing slash names a
     * different namespace.
     */
    public static final String XMLNS_METAINF = "http://xmlns.oracle.com/adfm/metainf";
    /**
     * Holds a plain name, not a URI, unlike XMLNS_METAINF.
     */
    public static final String XMLNS_SCHEMA = "MetadataDirectory";
    /**
     * Attribute name read from registry entries.
     */
    public static final String PATH_ATTR = "path";

    /**
     * The two BC4J namespaces are distinct strings; the second is not matched by a prefix test on
     * the first.
     */
    public static final String BC4JNS = "http://xmlns.oracle.com/bc4j";
    public static final String BC4JCONFIGNS = "http://xmlns.oracle.com/bc4j/configuration";

    /**
     * Signature for the various visit methods.
     * Your visit(...) method will get called once for every document found that matches one of the paths
     * submitted.
     */
    @Deprecated
    public static interface PathVisitor {
        /**
         * This will get called once per document found that has at least one of the paths
         * that were submitted.
         * @param mdr the calling MetadataRegistry
         * @param url the URL of the document found
         * @param path one of the paths from the selected documents
         */
        public void visit(MetadataRegistry mdr, URL url, String path);
    }

    /**
     * Signature for the various visit methods.
     * Your visit(...) method will get called once for every document found that matches one of the paths
     * submitted.
     */
    public static interface PathVisitor2 extends PathVisitor {
        /**
         * This will get called once per document found that has at least one of the paths
         * that were submitted.
         * @param mdr the calling MetadataRegistry
         * @param doc the DOM of the document found
         * @param url the URL of the document found
         * @param path one of the paths from the selected documents
         * @param loader the class loader used to find the document
         */
        public boolean visit(MetadataRegistry mdr, Document doc, URL url, String path,
                             ClassLoader loader);
    }

    /**
     * Set a base URL.
     */
    public abstract URL setBaseURL(URL baseURL);


    /**
     * Boxed parameter, so null can be passed; its meaning is left to the implementation.
     */
    public abstract void setValidationMode(Integer validationMode);

    /**
     * Boxed parameter, so null can be passed; its meaning is left to the implementation.
     */
    public abstract void setPreserveWhitespace(Boolean preserveWhitespace);

    /**
     * Searches the ADFM files for the submitted path in the given registry
     * and calls the visitor for each result.
     * @param loader The class loader to use to find the documents.
     * @param registryName the registry name.
     * @param path the path to look for in the registry.
     * @param visitor
     */
    public abstract void visitRegistryPaths(ClassLoader loader, String registryName,
                                            String path, PathVisitor visitor) throws IOException,
                                                                                        SAXException,
                                                                                        ParserConfigurationException,
                                                                                        MalformedURLException;

    /**
     * Searches the ADFM files for the submitted paths in the given registries
     * and calls the visitor for each result.
     * @param loader The class loader to use to find the documents.
     * @param registryNames
     * @param paths
     * @param visitor
     */
    public abstract void visitRegistryPaths(ClassLoader loader, String[] registryNames,
                                            String[] paths, PathVisitor visitor) throws IOException,
                                                                                        SAXException,
                                                                                        ParserConfigurationException,
                                                                                        MalformedURLException;

    /**
     * Returns a list of Map objects for the elements found in the given subtree.
     *
     * @param doc the document to search.
     * @param url the URL of the document
     * @param registryKey the registry key
     * @param path the path to match against
     * @param subtree the desired subtree
     * @return the list of maps
     * @throws ParserConfigurationException
     * @throws SAXException
     * @throws IOException
     */
    public abstract List<Map<String, Object>> getSubtreeList(Document doc, URL url, String registryKey,
                                                   String path, String subtree) throws ParserConfigurationException,
                                                                             SAXException,
                                                                             IOException;

    /**
     * An iterator of attribute values at the path given
     * @param url the URL of the document
     * @param registryName The name of the registry we are working on.
     * @param path A string designating the path in the document
     * @param attribute
     * @return the iterator
     * @throws ParserConfigurationException
     * @throws SAXException
     * @throws IOException
     */
    public abstract Iterator<String> getAttributeIterator(URL url, String registryName,
                                                  String path,
                                                  String attribute) throws IOException,
                                                                           SAXException,
                                                                           ParserConfigurationException;

    /**
     * This returns a collection of Maps,
     * each map holding the attributes of one of the elements
     * at the given path in the document at the given URL.
     * @param url
     * @param registryName
     * @param path
     * @return the collection
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     */
    public abstract Collection<Map<String, Object>> getAttributeMaps(URL url, String registryName,
                                                      String path) throws IOException,
                                                                          SAXException,
                                                                          ParserConfigurationException;

    /**
     * Iterator of the paths for elements with the given attribute at the given path
     * of the adfm.xml file for the given URL.
     * @param url
     * @param registryName The name of the registry we are working on.
     * @param path
     * @param attribute
     * @return the iterator
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     */
    public abstract Iterator<String> getRegistryPaths(URL url, String registryName, String path,
                                                      String attribute) throws IOException,
                                                                               SAXException,
                                                                               ParserConfigurationException;

    /**
     * Iterator of the paths for elements at the given paths
     * of the adfm.xml file for the given URL.
     * @param url
     * @param registryNames
     * @param paths
     * @return the iterator
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     */
    public abstract Iterator<String> getRegistryPaths(URL url, String[] registryNames, String[] paths) throws IOException,
                                                                                                              SAXException,
                                                                                                              ParserConfigurationException;

    /**
    * Finds all the xpaths specified, adding or updating the attributes into each and
    * uses the values at the given indices to set the text value of each node.
    * @param xpaths
    * @param values
    * @param attributes
    * @param base
    * @param indices
    * @return true if something was found and updated else false.
    */
    public abstract boolean updateElementsInMetadataRegistryEx(Collection<String> xpaths,
                                                               Collection<String> values,
                                                               Map<String, String> attributes,
                                                               URL base, int[] indices) throws IOException,
                                                                                               SAXException,
                                                                                               ParserConfigurationException,
                                                                                               TransformerConfigurationException,
                                                                                               TransformerException;


    /**
     * Finds all the xpaths specified and adds or updates the attributes into each
     * @param xpaths
     * @param attributes
     * @param base
     * @return true if something was found and updated else false.
     */
    public abstract boolean updateElementsInMetadataRegistry(Collection<String> xpaths,
                                                             Map<String, String> attributes, URL base) throws IOException,
                                                                                                               SAXException,
                                                                                                               ParserConfigurationException,
                                                                                                               TransformerConfigurationException,
                                                                                                               TransformerException;

    /**
     * Finds the respective element using the given path string in the submitted DOM
     * and updates it with the given attribute(s).
     * @param registryKey
     * @param path
     * @param attributes
     * @param doc
     * @return true if something was found and updated else false.
     */
    public abstract boolean updateRegistryElement(String registryKey, String path,
                                                  String attributes, Document doc);


    /**
     * Obtains a DOM Document for the given URL.
     * @param baseURL
     * @return the document
     * @throws ParserConfigurationException
     * @throws SAXException
     * @throws IOException
     */
    public abstract Document getDomDocument(URL baseURL) throws ParserConfigurationException,
                                                                SAXException, IOException;

    /**
     * Saves a DOM document to the given URL. This only works for URLs that can be saved to.
     * @param doc
     * @param url
     * @throws TransformerConfigurationException
     * @throws TransformerException
     * @throws IOException
     */
    public abstract void saveDocumentTo(Document doc, URL url) throws TransformerConfigurationException,
                                                                      TransformerException,
                                                                      IOException;

    public abstract URL[] listFiles(URL url);
    
    /**
     * Returns MetadataRegistryBigImpl when the platform uses the URL file system. Otherwise, or if
     * that check throws, it returns MetadataRegistryImpl. Each call creates a new instance.
     */
    public static MetadataRegistry newInstance() {
        try {
            PlatformUtil pu = new PlatformUtil();
            if ( pu.useURLFileSystem() ) {
                    return new MetadataRegistryBigImpl();
            }
        } catch (Exception e) {
            // The exception is logged only at design time; at run time the fallback is silent.
            if ( Beans.isDesignTime() ) {
                Logger logger = Logger.getLogger(MetadataRegistry.class.getName());
                if (logger.isLoggable(Level.WARNING)) {
                    logger.log(Level.WARNING, "", e);
                }
            }
        }
        return new MetadataRegistryImpl();
    }

  private static final ClassLoader getThreadContextClassLoader() {
    // With a security manager the read runs privileged, so the permission check stops at this
    // class.
    if (System.getSecurityManager() == null) {
      return Thread.currentThread().getContextClassLoader();
    } else {
      return AccessController.doPrivileged(new PrivilegedAction<ClassLoader>() {
                                             public ClassLoader run() {
                                               return Thread.currentThread().getContextClassLoader();
                                             }
                                           });
    }
  }
}
