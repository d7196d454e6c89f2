/*
 * Parses XML streams into X3PReader documents and serializes them back to a UTF-8 byte stream with
 * an identity Transformer, set up by a Serialization that says whether to indent and which
 * elements' text is written as CDATA sections. The whole output is buffered in memory before the
 * stream is returned, and parse and transform failures become IOException.
 */
package oracle.dbtools.common.x3p;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Reads XML documents and writes them out in a serialization: indented or not, and with the text
 * of some elements as CDATA sections.
 */
public final class X3PFactory {

    /** How a document is written. */
    public static final class Serialization {
        Serialization(boolean indent, String... cdataElements) {
            this.indent = indent;
            // A set, so element names given twice are joined only once into the output property.
            this.cdataElements = new HashSet<>(Arrays.asList(cdataElements));
        }

        private final boolean indent;
        private final Set<String> cdataElements;
    }

    public static Serialization serialization(boolean indent, String... cdataElements) {
        return new Serialization(indent, cdataElements);
    }

    public static X3PReader newReader(InputStream content) throws IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            // The parser rejects any document with a DOCTYPE declaration; a parser implementation
            // that does not recognize this feature makes setFeature throw
            // ParserConfigurationException, which surfaces as IOException.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            return new X3PReader(factory.newDocumentBuilder().parse(content));
        } catch (ParserConfigurationException | SAXException e) {
            throw new IOException(e);
        }
    }

    public static InputStream newStream(X3PReader reader, Serialization serialization) throws IOException {
        try {
            Document document = reader.document();
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.setOutputProperty(OutputKeys.INDENT, serialization.indent ? "yes" : "no");
            // Names are joined by single spaces, the whitespace-separated list this output
            // property takes; the set's order does not matter.
            transformer.setOutputProperty(OutputKeys.CDATA_SECTION_ELEMENTS, String.join(" ", serialization.cdataElements));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            transformer.transform(new DOMSource(document), new StreamResult(out));
            return new ByteArrayInputStream(out.toByteArray());
        } catch (TransformerException e) {
            throw new IOException(e);
        }
    }
}
