/*
 * A SAX1 handler. The parser calls startElement, characters and endElement as it reads an
 * inventory, and the handler builds the list of homes and the minimum version as it goes. The
 * results are read through the getters after the parse. State is never reset, so one instance
 * serves one parse; a second parse would add its homes to those of the first.
 */
package oracle.sysman.oii.oiii;

import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.SAXParseException;

/**
 * Reads a node's inventory.xml into the remote homes it lists. The inventory: MINIMUM_VER (text, in VERSION_INFO) is the oldest installer that may read it;
 * each HOME (NAME, LOC, TYPE, IDX; REMOVED="T" when detached) of its HOME_LIST is a home attached.
 */
public class OiiiRemoteInventoryXMLHandler extends HandlerBase {
  private final Vector m_homes = new Vector();
  private StringBuffer m_text;
  /**
   * Stays at "0" when the inventory has no MINIMUM_VER element.
   */
  private OiiiVersion m_minVer = new OiiiVersion("0");

  public void startElement(String name, AttributeList attrs) {
    if (name.equals("MINIMUM_VER")) {
      m_text = new StringBuffer();
    } else if (name.equals("HOME") && attrs.getValue("LOC") != null && !"T".equals(attrs.getValue("REMOVED"))) {
      OiiiRemoteHome home = new OiiiRemoteHome(attrs.getValue("LOC"));
      home.setName(attrs.getValue("NAME"));
      // A missing or non-numeric IDX gives -1; the same for TYPE gives 0.
      home.setIndex(num(attrs.getValue("IDX"), -1));
      home.setHomeType(num(attrs.getValue("TYPE"), 0));
      m_homes.add(home);
    }
  }

  static int num(String s, int dflt) {
    try {
      return s == null ? dflt : Integer.parseInt(s.trim());
    } catch (NumberFormatException e) {
      return dflt;
    }
  }

  public void characters(char[] ch, int start, int length) {
    // Text is kept only while inside MINIMUM_VER. Parsers may deliver text in pieces, which is why
    // it is appended rather than assigned.
    if (m_text != null)
      m_text.append(ch, start, length);
  }

  public void endElement(String name) {
    if (name.equals("MINIMUM_VER") && m_text != null) {
      m_minVer = new OiiiVersion(m_text.toString());
      m_text = null;
    }
  }

  /**
   * Recoverable parse errors end the parse instead of being passed over.
   */
  public void error(SAXParseException e) throws SAXParseException {
    throw e;
  }

  public OiiiVersion getMinOUIVersion() {
    return m_minVer;
  }

  /**
   * Returns the handler's own Vector, not a copy.
   */
  public Vector getAllHomes() {
    return m_homes;
  }

  public boolean isAttached() {
    return !m_homes.isEmpty();
  }
}
