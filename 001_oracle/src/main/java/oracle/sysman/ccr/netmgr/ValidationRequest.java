/*
 * Builds the XML credential document that is sent for validation: a user name and a password in
 * CDATA sections under an ML_CRD element with the given version. toString exposes that document,
 * and close empties and drops the buffer, after which the instance cannot be used.
 */
package oracle.sysman.ccr.netmgr;

import oracle.sysman.ccr.common.MessageBundle;
import oracle.sysman.ccr.common.logging.Logger;

public class ValidationRequest extends DiagnosticRequest
{
  private static Logger s_logger = Logger.getInstance(ValidationRequest.class);
  private static MessageBundle s_msgBundle =
      MessageBundle.getInstance("oracle.sysman.ccr.diagnostic.common.Uploader");

  private StringBuffer m_xmlRequestBuffer = null;
  private static final String DEFAULT_VERSION = "1.0";

  public ValidationRequest()
  {
    m_xmlRequestBuffer = new StringBuffer(1024);
  }

  /**
   * Each call replaces the previous document. szPwd must not be null, while a null strUser is
   * written as the text "null" by escapeCdata.
   */
  public void createValidationXML(String version, String strUser, char[] szPwd)
  {
    String strPwd = new String(szPwd);
    m_xmlRequestBuffer.delete(0, m_xmlRequestBuffer.length());
    m_xmlRequestBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" standalone=\"yes\"?>"
                              + "<ML_CRD" + " VERSION=\""
                              + version +"\">");
    m_xmlRequestBuffer.append("<METALINK_USER>");
    m_xmlRequestBuffer.append("<![CDATA[" + escapeCdata(strUser) + "]]>");
    m_xmlRequestBuffer.append("</METALINK_USER>");
    m_xmlRequestBuffer.append("<METALINK_PSWD>");
    m_xmlRequestBuffer.append("<![CDATA[" + escapeCdata(strPwd) + "]]>");
    m_xmlRequestBuffer.append("</METALINK_PSWD>");
    m_xmlRequestBuffer.append("</ML_CRD>");
  }

  // A literal "]]>" would end the CDATA section early, so it is split across two sections
  private static String escapeCdata(String text)
  {
    // For example, "a]]>b" becomes "a]]]]><![CDATA[>b", which a parser reads back as "a]]>b".
    return String.valueOf(text).replace("]]>", "]]]]><![CDATA[>");
  }

  public String toString()
  {
    return m_xmlRequestBuffer.toString();
  }

  /**
   * After close, toString and createValidationXML throw NullPointerException because the buffer
   * reference is null.
   */
  public void close(){
    m_xmlRequestBuffer.delete(0, m_xmlRequestBuffer.length());
    m_xmlRequestBuffer = null;
  }

  /**
   * Resolves a class by name and turns ClassNotFoundException into NoClassDefFoundError.
   */
  static Class class$(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
