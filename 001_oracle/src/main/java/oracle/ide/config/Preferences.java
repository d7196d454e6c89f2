package oracle.ide.config;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.ide.Ide;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.ListStructure;
import oracle.javatools.data.PropertyStorage;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The user's preferences: one HashStructure tree that the options of the addins share, kept as
 * XML in preferences.xml under the user's settings directory.
 */
public class Preferences implements PropertyStorage
{
  private static Preferences _instance;

  private final File _file;
  private final HashStructure _hash = HashStructure.newInstance();

  protected Preferences(File file)
  {
    _file = file;
    if (file.isFile())
    {
      try
      {
        read(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement(), _hash);
      }
      catch (Exception e)
      {
        java.util.logging.Logger.getLogger(Preferences.class.getName()).warning("Unreadable preferences " + file + ": " + e);
      }
    }
  }

  public static synchronized Preferences getPreferences()
  {
    if (_instance == null)
      _instance = new Preferences(new File(Ide.getUserSettingsDirectory(), "preferences.xml"));
    return _instance;
  }

  public HashStructure getProperties()
  {
    return _hash;
  }

  public void save() throws IOException
  {
    try
    {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      doc.appendChild(write(doc, "hash", null, _hash));
      _file.getParentFile().mkdirs();
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.INDENT, "yes");
      t.transform(new DOMSource(doc), new StreamResult(_file));
    }
    catch (Exception e)
    {
      throw new IOException("Cannot save " + _file, e);
    }
  }

  private static Element write(Document doc, String tag, String name, Object value)
  {
    Element e = doc.createElement(tag);
    if (name != null)
      e.setAttribute("n", name);
    if (value instanceof HashStructure)
    {
      HashStructure h = (HashStructure) value;
      for (String key : h.keySet())
        e.appendChild(write(doc, tagOf(h.getObject(key)), key, h.getObject(key)));
    }
    else if (value instanceof ListStructure)
    {
      for (Object o : (ListStructure) value)
        e.appendChild(write(doc, tagOf(o), null, o));
    }
    else
      e.setAttribute("v", String.valueOf(value));
    return e;
  }

  private static String tagOf(Object value)
  {
    return value instanceof HashStructure ? "hash" : value instanceof ListStructure ? "list" : "value";
  }

  private static Object read(Element e, Object into)
  {
    Object value = into;
    if (value == null)
      value = "hash".equals(e.getTagName()) ? HashStructure.newInstance()
            : "list".equals(e.getTagName()) ? ListStructure.newInstance() : e.getAttribute("v");
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (!(n instanceof Element))
        continue;
      Element child = (Element) n;
      Object v = read(child, null);
      if (value instanceof HashStructure)
        ((HashStructure) value).putObject(child.getAttribute("n"), v);
      else if (value instanceof ListStructure)
        ((ListStructure) value).add(v);
    }
    return value;
  }
}
