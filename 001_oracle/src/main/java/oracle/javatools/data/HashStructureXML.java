/*
 * Serializes a HashStructure tree with the JDK DOM and transformer APIs. write recurses from the
 * root, tagging each element by the type of its value. read walks the child elements back into
 * structures and lists. storedCopy builds in memory the same filtered view that write saves.
 */
package oracle.javatools.data;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A HashStructure tree as an XML file: {@code <hash>} elements hold {@code <value n="key" v="text"/>},
 * {@code <hash n="key">} and {@code <list n="key">} children. Placeholders are not stored; other
 * values are stored as their text.
 */
public final class HashStructureXML
{
  public static void write(HashStructure hash, File file) throws IOException
  {
    try
    {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      // The root element is written without an n attribute.
      doc.appendChild(write(doc, "hash", null, hash));
      // Creates any missing parent folders, so a file can be written where no folder exists yet.
      file.getAbsoluteFile().getParentFile().mkdirs();
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.INDENT, "yes");
      t.transform(new DOMSource(doc), new StreamResult(file));
    }
    catch (Exception e)
    {
      // Every failure, in building the document or in writing it, is rethrown as an IOException
      // that keeps the cause.
      throw new IOException("Cannot write " + file, e);
    }
  }

  /** Puts the entries of the file into the structure. */
  public static void read(File file, HashStructure into) throws IOException
  {
    try
    {
      // The root element is read into the given structure, so existing keys are overwritten and
      // keys not in the file remain.
      read(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement(), into);
    }
    catch (Exception e)
    {
      throw new IOException("Cannot read " + file, e);
    }
  }

  /** Puts into the target what the structure stores: its entries but placeholders, values as text. */
  public static void storedCopy(HashStructure hash, HashStructure target)
  {
    for (String key : hash.keySet())
      if (!hash.isPlaceholder(key))
        target.putObject(key, stored(hash.getObject(key)));
  }

  private static Object stored(Object value)
  {
    if (value instanceof HashStructure)
    {
      HashStructure h = HashStructure.newInstance();
      storedCopy((HashStructure) value, h);
      return h;
    }
    if (value instanceof ListStructure)
    {
      ListStructure l = ListStructure.newInstance();
      for (Object o : (ListStructure) value)
        if (!((ListStructure) value).isPlaceholder(o))
          l.add(stored(o));
      return l;
    }
    // String.valueOf turns null into "null" and any other object into its toString.
    return String.valueOf(value);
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
        if (!h.isPlaceholder(key))
          e.appendChild(write(doc, tagOf(h.getObject(key)), key, h.getObject(key)));
    }
    else if (value instanceof ListStructure)
    {
      for (Object o : (ListStructure) value)
        if (!((ListStructure) value).isPlaceholder(o))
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
    // Only the top level reads into a given container. Nested elements make a new one by tag, and
    // any other tag is read as a value from its v attribute.
    if (value == null)
      value = "hash".equals(e.getTagName()) ? HashStructure.newInstance()
            : "list".equals(e.getTagName()) ? ListStructure.newInstance() : e.getAttribute("v");
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (!(n instanceof Element))
        continue;
      Element child = (Element) n;
      // Each child is read completely before it is put, so a nested structure already holds its
      // entries when putObject attaches it.
      Object v = read(child, null);
      if (value instanceof HashStructure)
        ((HashStructure) value).putObject(child.getAttribute("n"), v);
      else if (value instanceof ListStructure)
        ((ListStructure) value).add(v);
    }
    return value;
  }
}
