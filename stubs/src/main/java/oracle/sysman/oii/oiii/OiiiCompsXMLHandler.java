// Stand-in for oracle.sysman.oii.oiii.OiiiCompsXMLHandler of the installer: reads a home's comps.xml.
package oracle.sysman.oii.oiii;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.SAXParseException;

/**
 * The component inventory: COMP, PATCH and PATCHSET elements (NAME, VER; TOPLEVEL="T" for a
 * top-level component) and ONEOFF elements (REF_ID) with SUPERSEDED_BY children (REF_ID).
 */
public class OiiiCompsXMLHandler extends HandlerBase {
  private final OiiiInvHomeInfo m_info = new OiiiInvHomeInfo();
  private OiiiInstallOneoffInvEntry m_oneoff;

  public OiiiCompsXMLHandler(int homeIndex, int homeType, int platform) {
  }

  /** Component IDs are not pooled across homes in this stand-in; the setting is accepted. */
  public void setUseCompIdPool(boolean use) {
  }

  public void startElement(String name, AttributeList attrs) {
    int type = name.equals("COMP") ? OiiiCompInstallID.COMPONENT : name.equals("PATCH") ? OiiiCompInstallID.PATCH
      : name.equals("PATCHSET") ? OiiiCompInstallID.PATCHSET : 0;
    if (type != 0) {
      m_info.getCompsVect().add(new OiiiCompInvEntry(
        new OiiiCompInstallID(attrs.getValue("NAME"), attrs.getValue("VER"), type), "T".equals(attrs.getValue("TOPLEVEL"))));
    } else if (name.equals("ONEOFF")) {
      m_oneoff = new OiiiInstallOneoffInvEntry(attrs.getValue("REF_ID"));
      m_info.getOneoffsVect().add(m_oneoff);
    } else if (name.equals("SUPERSEDED_BY") && m_oneoff != null) {
      m_oneoff.getSupersededByOneOffsList().add(attrs.getValue("REF_ID"));
    }
  }

  public void endElement(String name) {
    if (name.equals("ONEOFF"))
      m_oneoff = null;
  }

  public void error(SAXParseException e) throws SAXParseException {
    throw e;
  }

  public OiiiInvHomeInfo getComps() {
    return m_info;
  }
}
