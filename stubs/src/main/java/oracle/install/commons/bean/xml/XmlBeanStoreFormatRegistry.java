// Stand-in for the installer framework's registry of response-file formats, by file extension.
package oracle.install.commons.bean.xml;

import java.util.HashMap;
import java.util.Map;

public class XmlBeanStoreFormatRegistry
{
  private static final XmlBeanStoreFormatRegistry instance = new XmlBeanStoreFormatRegistry();

  private final Map<String, XmlBeanStoreFormat> formats = new HashMap<String, XmlBeanStoreFormat>();
  private XmlBeanStoreFormat defaultFormat;

  public static XmlBeanStoreFormatRegistry getInstance()
  {
    return instance;
  }

  public synchronized void registerFileFormat(String extension, XmlBeanStoreFormat format, boolean isDefault)
  {
    formats.put(extension, format);
    if (isDefault || defaultFormat == null)
      defaultFormat = format;
  }

  /** The format of the file's extension, else the default one. */
  public synchronized XmlBeanStoreFormat getFileFormat(String fileName)
  {
    XmlBeanStoreFormat format = formats.get(fileName.substring(fileName.lastIndexOf('.') + 1));
    return format != null ? format : defaultFormat;
  }
}
