// Stand-in for the installer framework's property-file response format: raw XML, checked by a schema, turned to name=value lines and back by two XSL.
package oracle.install.commons.bean.xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PropertyFileFormat extends XmlBeanStoreFormat
{
  private final String namespaceURI;
  private final URL raw2ext;
  private final URL ext2raw;
  private final URL xsd;

  public PropertyFileFormat(String namespaceURI, URL raw2ext, URL ext2raw, URL xsd)
  {
    this.namespaceURI = namespaceURI;
    this.raw2ext = raw2ext;
    this.ext2raw = ext2raw;
    this.xsd = xsd;
  }

  @Override
  public void save(Map<String, String> values, File file) throws IOException
  {
    try
    {
      Document raw = newDocument();
      Element root = raw.createElementNS(namespaceURI, "responseFile");
      raw.appendChild(root);
      for (Map.Entry<String, String> e : values.entrySet())
      {
        Element entry = raw.createElementNS(namespaceURI, "entry");
        entry.setAttributeNS(null, "key", e.getKey());
        entry.setTextContent(e.getValue());
        root.appendChild(entry);
      }
      validate(new DOMSource(raw));
      file.getAbsoluteFile().getParentFile().mkdirs();
      transformer(raw2ext).transform(new DOMSource(raw), new StreamResult(file));
    }
    catch (IOException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IOException("Cannot save response file " + file + ": " + e.getMessage(), e);
    }
  }

  @Override
  public Map<String, String> load(File file) throws IOException
  {
    Properties properties = new Properties();
    try (InputStream in = new FileInputStream(file))
    {
      properties.load(in);
    }
    try
    {
      Document ext = newDocument();
      Element root = ext.createElement("properties");
      ext.appendChild(root);
      for (String key : properties.stringPropertyNames())
      {
        Element entry = ext.createElement("entry");
        entry.setAttribute("key", key);
        entry.setTextContent(properties.getProperty(key));
        root.appendChild(entry);
      }
      DOMResult raw = new DOMResult();
      transformer(ext2raw).transform(new DOMSource(ext), raw);
      validate(new DOMSource(raw.getNode()));
      Map<String, String> values = new LinkedHashMap<String, String>();
      NodeList entries = ((Document)raw.getNode()).getElementsByTagNameNS(namespaceURI, "entry");
      for (int i = 0; i < entries.getLength(); i++)
      {
        Element entry = (Element)entries.item(i);
        values.put(entry.getAttribute("key"), entry.getTextContent());
      }
      return values;
    }
    catch (Exception e)
    {
      throw new IOException("Cannot read response file " + file + ": " + e.getMessage(), e);
    }
  }

  private static Document newDocument() throws Exception
  {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    return factory.newDocumentBuilder().newDocument();
  }

  private static javax.xml.transform.Transformer transformer(URL xsl) throws Exception
  {
    return TransformerFactory.newInstance().newTransformer(new StreamSource(xsl.toString()));
  }

  private void validate(Source raw) throws Exception
  {
    SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(xsd).newValidator().validate(raw);
  }
}
