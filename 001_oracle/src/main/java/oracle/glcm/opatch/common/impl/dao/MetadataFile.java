/*
 * Base for the metadata XML files. The constructor parses the file once into a final DOM,
 * subclasses read it through the static helpers, and save writes that DOM to any path.
 */
package oracle.glcm.opatch.common.impl.dao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import oracle.glcm.opatch.common.api.PatchMetadataLoadingException;
import oracle.glcm.opatch.common.api.PatchMetadataWritingException;

/**
 * A patch metadata XML file, read once and written back as read.
 */
public abstract class MetadataFile {

    protected final Document document;

    protected MetadataFile(String file) throws PatchMetadataLoadingException {
        try {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(file));
        } catch (Exception e) {
            // Any failure, from a missing file to malformed XML, becomes a
            // PatchMetadataLoadingException that names the file and carries the cause's message.
            throw new PatchMetadataLoadingException("Cannot read " + file + ": " + e.getMessage());
        }
    }

    public void save(String file) throws PatchMetadataWritingException {
        try {
            // getAbsoluteFile ensures there is a parent even for a bare name such as
            // "inventory.xml", whose getParentFile would be null; mkdirs then creates any missing
            // directories.
            new File(file).getAbsoluteFile().getParentFile().mkdirs();
            // A transformer with no stylesheet copies the DOM as it stands.
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document),
                                                                        new StreamResult(new File(file)));
        } catch (Exception e) {
            throw new PatchMetadataWritingException("Cannot write " + file + ": " + e.getMessage());
        }
    }

    /** The elements of this name under the parent, in document order. */
    protected static List<Element> elements(Element parent, String name) {
        List<Element> list = new ArrayList<Element>();
        // getElementsByTagName matches descendants at every depth, not only direct children.
        NodeList nodes = parent.getElementsByTagName(name);
        for (int i = 0; i < nodes.getLength(); i++) {
            list.add((Element) nodes.item(i));
        }
        return list;
    }

    /** The attribute's value, or null when it is not there. */
    protected static String attribute(Element element, String name) {
        // getAttribute alone cannot tell a missing attribute from an empty one, so hasAttribute
        // decides.
        return element.hasAttribute(name) ? element.getAttribute(name) : null;
    }

    protected static Boolean flag(Element element, String name) {
        String value = attribute(element, name);
        return value == null ? null : Boolean.valueOf(value);
    }
}
