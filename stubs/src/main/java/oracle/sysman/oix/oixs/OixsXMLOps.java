// Stand-in for oracle.sysman.oix.oixs.OixsXMLOps of the installer: its SAX parser, over the JDK's.
package oracle.sysman.oix.oixs;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Parser;
import org.xml.sax.helpers.XMLReaderAdapter;

public class OixsXMLOps {
    /** A SAX1 parser (over the JDK's SAX2 reader) that fetches no external entities. */
    public static Parser createSAXParser() {
        try {
            SAXParserFactory f = SAXParserFactory.newInstance();
            f.setFeature("http://xml.org/sax/features/external-general-entities", false);
            f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            return new XMLReaderAdapter(f.newSAXParser().getXMLReader());
        } catch (Exception e) {
            throw new IllegalStateException("no SAX parser: " + e.getMessage(), e);
        }
    }
}
