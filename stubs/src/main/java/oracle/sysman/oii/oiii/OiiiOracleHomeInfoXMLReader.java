// Stand-in for oracle.sysman.oii.oiii.OiiiOracleHomeInfoXMLReader of the installer: reads a home's oraclehomeproperties.xml.
package oracle.sysman.oii.oiii;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Each PROPERTY element (NAME, VAL) of the file becomes a property of the home. */
public class OiiiOracleHomeInfoXMLReader {
  private static final OiiiOracleHomeInfoXMLReader s_reader = new OiiiOracleHomeInfoXMLReader();

  public static OiiiOracleHomeInfoXMLReader getOHInfoXMLReader() {
    return s_reader;
  }

  public void updateHomeProperties(OiiiOracleHomeInfo home, String file) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    NodeList props = f.newDocumentBuilder().parse(new File(file)).getElementsByTagName("PROPERTY");
    for (int i = 0; i < props.getLength(); i++) {
      Element p = (Element) props.item(i);
      home.setProperty(p.getAttribute("NAME"), p.getAttribute("VAL"));
    }
  }
}
