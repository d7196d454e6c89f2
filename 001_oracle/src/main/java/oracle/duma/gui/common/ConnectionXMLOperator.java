/*
 * Every public method loads the file fresh (or a new empty connections root when there is no
 * file), changes the tree and writes the whole tree back. The methods are synchronized on the
 * class, so in this VM one load, change and save finishes before the next starts. Reading and
 * writing agree on the attribute names, and the presence of a password attribute both carries the
 * password and marks saving as on.
 */
package oracle.duma.gui.common;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.util.DMULogger;

/**
 * Keeps the saved database connections in the XML file connections.xml of the user directory
 * (ide.user.dir), one connection element each, found by its name. The password is kept only for
 * a connection whose save-password setting is on.
 */
public class ConnectionXMLOperator
{
  private static final String FILE_NAME = "connections.xml";

  static File getFile()
  {
    // The directory comes from ide.user.dir and falls back to the user's home when that property
    // is unset.
    return new File(System.getProperty("ide.user.dir", System.getProperty("user.home")), FILE_NAME);
  }

  /**
   * @return the saved connections in the order they were added; none when there is no file
   */
  public static synchronized List<ConnectionInfo> readConnections()
  {
    List<ConnectionInfo> list = new ArrayList<ConnectionInfo>();
    // getElementsByTagName returns elements in document order, and writers only append or replace
    // in place, so the list keeps the order connections were added.
    NodeList nodes = load().getDocumentElement().getElementsByTagName("connection");
    for (int i = 0; i < nodes.getLength(); i++)
    {
      Element e = (Element) nodes.item(i);
      ConnectionInfo info = new ConnectionInfo(e.getAttribute("name"), e.getAttribute("host"),
          e.getAttribute("port"), e.getAttribute("service"), e.getAttribute("user"),
          e.hasAttribute("password") ? e.getAttribute("password") : null,
          Boolean.parseBoolean(e.getAttribute("sysdba")));
      // Save-password follows the attribute's presence, which toElement writes only when saving
      // was on.
      info.setSavePass(e.hasAttribute("password"));
      list.add(info);
    }
    return list;
  }

  public static synchronized void addConnection2Xml(ConnectionInfo info)
  {
    Document doc = load();
    doc.getDocumentElement().appendChild(toElement(doc, info));
    save(doc);
  }

  /**
   * Replaces the connection saved under oldName with the given settings.
   */
  public static synchronized void modifyConnectionInfo(ConnectionInfo info, String oldName)
  {
    Document doc = load();
    // Looked up under the old name, so a renamed connection replaces its entry in place; when no
    // entry has that name the settings are appended as a new one.
    Element old = find(doc, oldName);
    if (old != null)
      doc.getDocumentElement().replaceChild(toElement(doc, info), old);
    else
      doc.getDocumentElement().appendChild(toElement(doc, info));
    save(doc);
  }

  public static synchronized void removeConnectionFromXml(ConnectionInfo info)
  {
    Document doc = load();
    Element old = find(doc, info.getName());
    if (old != null)
    {
      doc.getDocumentElement().removeChild(old);
      // When no entry has the name, the file is not written.
      save(doc);
    }
  }

  private static Element find(Document doc, String name)
  {
    // The first element with the name wins; a later one with the same name is never found.
    NodeList nodes = doc.getDocumentElement().getElementsByTagName("connection");
    for (int i = 0; i < nodes.getLength(); i++)
      if (((Element) nodes.item(i)).getAttribute("name").equals(name))
        return (Element) nodes.item(i);
    return null;
  }

  private static Element toElement(Document doc, ConnectionInfo info)
  {
    Element e = doc.createElement("connection");
    e.setAttribute("name", info.getName());
    e.setAttribute("host", info.getHostName());
    e.setAttribute("port", info.getDBPort());
    e.setAttribute("service", info.getDBServiceName());
    e.setAttribute("user", info.getUser());
    e.setAttribute("sysdba", String.valueOf(info.getIsDBAUser()));
    // Turning saving off and modifying the connection writes an element without the password.
    if (info.isSavePass() && info.getPassword() != null)
      e.setAttribute("password", info.getPassword());
    return e;
  }

  private static Document load()
  {
    try
    {
      File file = getFile();
      if (file.isFile())
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      doc.appendChild(doc.createElement("connections"));
      return doc;
    }
    catch (Exception e)
    {
      // Parse and setup errors are rethrown naming the file.
      throw new IllegalStateException(getFile() + ": " + e.getMessage(), e);
    }
  }

  private static void save(Document doc)
  {
    try
    {
      File file = getFile();
      // Creates the directory on the first save.
      file.getParentFile().mkdirs();
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.INDENT, "yes");
      t.transform(new DOMSource(doc), new StreamResult(file));
    }
    catch (Exception e)
    {
      // Write errors are logged and not thrown, so the caller is not told of them.
      DMULogger.getLogger("").logException(Level.SEVERE, e);
    }
  }
}
