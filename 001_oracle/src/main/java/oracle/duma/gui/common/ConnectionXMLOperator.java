package oracle.duma.gui.common;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.logging.Level;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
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
 * a connection whose save-password setting is on, encrypted (AES/GCM, Base64 of the nonce and the
 * cipher text) with the random key of connections.key beside the file, which is made on first use;
 * a clear password of a file written before is still read.
 */
public class ConnectionXMLOperator
{
  private static final String FILE_NAME = "connections.xml";
  private static final String KEY_FILE_NAME = "connections.key";
  private static final int NONCE = 12;
  private static final SecureRandom RANDOM = new SecureRandom();

  static File getFile()
  {
    return new File(System.getProperty("ide.user.dir", System.getProperty("user.home")), FILE_NAME);
  }

  /**
   * @return the saved connections in the order they were added; none when there is no file
   */
  public static synchronized List<ConnectionInfo> readConnections()
  {
    List<ConnectionInfo> list = new ArrayList<ConnectionInfo>();
    NodeList nodes = load().getDocumentElement().getElementsByTagName("connection");
    for (int i = 0; i < nodes.getLength(); i++)
    {
      Element e = (Element) nodes.item(i);
      ConnectionInfo info = new ConnectionInfo(e.getAttribute("name"), e.getAttribute("host"),
          e.getAttribute("port"), e.getAttribute("service"), e.getAttribute("user"),
          e.hasAttribute("encryptedPassword") ? decrypt(e.getAttribute("encryptedPassword"))
              : e.hasAttribute("password") ? e.getAttribute("password") : null,
          Boolean.parseBoolean(e.getAttribute("sysdba")));
      info.setSavePass(e.hasAttribute("encryptedPassword") || e.hasAttribute("password"));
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
      save(doc);
    }
  }

  private static Element find(Document doc, String name)
  {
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
    if (info.isSavePass() && info.getPassword() != null)
      e.setAttribute("encryptedPassword", encrypt(info.getPassword()));
    return e;
  }

  private static String encrypt(String password)
  {
    try
    {
      byte[] nonce = new byte[NONCE];
      RANDOM.nextBytes(nonce);
      byte[] sealed = cipher(Cipher.ENCRYPT_MODE, nonce).doFinal(password.getBytes(StandardCharsets.UTF_8));
      byte[] out = Arrays.copyOf(nonce, NONCE + sealed.length);
      System.arraycopy(sealed, 0, out, NONCE, sealed.length);
      return Base64.getEncoder().encodeToString(out);
    }
    catch (Exception e)
    {
      throw new IllegalStateException(getFile() + ": " + e.getMessage(), e);
    }
  }

  /**
   * @return the password, or null (asked for again on connect) when it does not open with the key
   */
  private static String decrypt(String data)
  {
    try
    {
      byte[] in = Base64.getDecoder().decode(data);
      return new String(cipher(Cipher.DECRYPT_MODE, Arrays.copyOf(in, NONCE)).doFinal(in, NONCE, in.length - NONCE),
                        StandardCharsets.UTF_8);
    }
    catch (Exception e)
    {
      return null;
    }
  }

  /** The key file lies in the user directory, which the navigator keeps to its owner. */
  private static Cipher cipher(int mode, byte[] nonce) throws Exception
  {
    File keyFile = new File(getFile().getParentFile(), KEY_FILE_NAME);
    if (!keyFile.isFile())
    {
      byte[] key = new byte[16];
      RANDOM.nextBytes(key);
      keyFile.getParentFile().mkdirs();
      Files.write(keyFile.toPath(), key);
    }
    Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
    c.init(mode, new SecretKeySpec(Files.readAllBytes(keyFile.toPath()), "AES"), new GCMParameterSpec(128, nonce));
    return c;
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
      throw new IllegalStateException(getFile() + ": " + e.getMessage(), e);
    }
  }

  private static void save(Document doc)
  {
    try
    {
      File file = getFile();
      file.getParentFile().mkdirs();
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.INDENT, "yes");
      t.transform(new DOMSource(doc), new StreamResult(file));
    }
    catch (Exception e)
    {
      DMULogger.getLogger("").logException(Level.SEVERE, e);
    }
  }
}
