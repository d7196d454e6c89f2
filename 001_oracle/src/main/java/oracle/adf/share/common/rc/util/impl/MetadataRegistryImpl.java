/*
 * Reads, queries and updates adfm.xml registry documents reached through URLs. Queries parse the
 * document at a URL with builder, pick the root's child entries by registry name and path through
 * entries and paths, and return their path attributes or attribute maps. Updates go through a
 * Context: adfmURL finds the file, getDocumentForWriting loads or creates it, child walks or
 * builds an element path while set changes attributes, and saveDocument writes the file back only
 * when the context is dirty. All reading and writing passes through openStream and
 * getOutputStream, which both route the URL through preprocessURL so that a subclass can redirect
 * it.
 */
package oracle.adf.share.common.rc.util.impl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.adf.share.common.rc.util.MetadataRegistry;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * The registry over adfm.xml files read and written through their URLs. A registry entry is an
 * element named after its registry (e.g. DataBindingRegistry) under the MetadataDirectory root,
 * whose path attribute names a metadata file. A path of null or WILDARD matches every entry.
 */
public class MetadataRegistryImpl extends MetadataRegistry {
  protected static final Logger logger = Logger.getLogger(MetadataRegistry.class.getName());
  private static final Pattern STEP = Pattern.compile("([^\\[/]+)(?:\\[@([^=\\]]+)=['\"]([^'\"]*)['\"]\\])?");
  /**
   * Finds name='value' or name="value" pairs. In path='x' type='y' it finds path/x and type/y; a
   * value cannot itself contain a quote.
   */
  private static final Pattern ATTRIBUTE = Pattern.compile("([\\w:.-]+)\\s*=\\s*['\"]([^'\"]*)['\"]");

  /**
   * Used by adfmURL when an update passes no base.
   */
  private URL baseURL;
  /**
   * Null or 0 means no DTD validation while parsing; any other value turns validation on.
   */
  private Integer validationMode;
  /**
   * Only an explicit FALSE makes the parser drop whitespace between elements, and JAXP applies
   * that only when validating.
   */
  private Boolean preserveWhitespace;

  /**
   * An adfm.xml being updated: its URL, its document, and whether that must be saved.
   */
  protected static class Context {
    public URL url;
    public Document doc;
    /**
     * Set by any change, or by starting a new document; saveDocument clears it after writing.
     */
    public boolean dirty;
  }

  /**
   * Returns the previous base so that a caller can restore it.
   */
  public URL setBaseURL(URL baseURL) {
    URL old = this.baseURL;
    this.baseURL = baseURL;
    return old;
  }

  public void setValidationMode(Integer validationMode) {
    this.validationMode = validationMode;
  }

  public void setPreserveWhitespace(Boolean preserveWhitespace) {
    this.preserveWhitespace = preserveWhitespace;
  }

  public void visitRegistryPaths(ClassLoader loader, String registryName, String path, PathVisitor visitor)
    throws IOException, SAXException, ParserConfigurationException {
    visitRegistryPaths(loader, new String[] { registryName }, new String[] { path }, visitor);
  }

  /**
   * Calls the visitor once for each adfm.xml on the loader's class path that has an entry of one
   * of the registries with the paired path, passing the first such path. A PathVisitor2 that
   * returns false ends the crawl.
   */
  public void visitRegistryPaths(ClassLoader loader, String[] registryNames, String[] paths, PathVisitor visitor)
    throws IOException, SAXException, ParserConfigurationException {
    // A null loader falls back to the thread's context class loader.
    if (loader == null) {
      loader = Thread.currentThread().getContextClassLoader();
    }
    for (Enumeration<URL> e = loader.getResources(ADFMXML_SIG); e.hasMoreElements(); ) {
      URL url = e.nextElement();
      Document doc = getDomDocument(url);
      // Only the first matching path of each file is passed on; files with no match are skipped.
      Iterator<String> found = paths(doc, registryNames, paths, null).iterator();
      if (!found.hasNext()) {
        continue;
      }
      String path = found.next();
      // A PathVisitor2 also receives the parsed document and the loader, and can stop the crawl by
      // returning false. A plain PathVisitor always continues.
      if (visitor instanceof PathVisitor2) {
        if (!((PathVisitor2) visitor).visit(this, doc, url, path, loader)) {
          return;
        }
      } else {
        visitor.visit(this, url, path);
      }
    }
  }

  public List<Map<String, Object>> getSubtreeList(Document doc, URL url, String registryKey, String path,
                                                  String subtree)
    throws ParserConfigurationException, SAXException, IOException {
    // A caller that has already parsed the file passes its document, so the URL is not read again.
    if (doc == null) {
      doc = getDomDocument(url);
    }
    List<Map<String, Object>> res = new ArrayList<Map<String, Object>>();
    for (Element entry : entries(doc, registryKey, path)) {
      // Only direct children of each matching entry are checked, compared by local name.
      for (Node n = entry.getFirstChild(); n != null; n = n.getNextSibling()) {
        if (n instanceof Element && name(n).equals(subtree)) {
          res.add(attributes((Element) n));
        }
      }
    }
    return res;
  }

  public Iterator<String> getAttributeIterator(URL url, String registryName, String path, String attribute)
    throws IOException, SAXException, ParserConfigurationException {
    List<String> res = new ArrayList<String>();
    for (Element entry : entries(getDomDocument(url), registryName, path)) {
      // The hasAttribute check keeps out entries without the attribute, for which getAttribute
      // would return an empty string.
      if (entry.hasAttribute(attribute)) {
        res.add(entry.getAttribute(attribute));
      }
    }
    return res.iterator();
  }

  public Collection<Map<String, Object>> getAttributeMaps(URL url, String registryName, String path)
    throws IOException, SAXException, ParserConfigurationException {
    List<Map<String, Object>> res = new ArrayList<Map<String, Object>>();
    for (Element entry : entries(getDomDocument(url), registryName, path)) {
      res.add(attributes(entry));
    }
    return res;
  }

  /**
   * The path attributes of the entries that also have the given attribute (any entry for null).
   */
  public Iterator<String> getRegistryPaths(URL url, String registryName, String path, String attribute)
    throws IOException, SAXException, ParserConfigurationException {
    return paths(getDomDocument(url), new String[] { registryName }, new String[] { path }, attribute).iterator();
  }

  public Iterator<String> getRegistryPaths(URL url, String[] registryNames, String[] paths)
    throws IOException, SAXException, ParserConfigurationException {
    return paths(getDomDocument(url), registryNames, paths, null).iterator();
  }

  /**
   * Each xpath is a '/'-separated element path under the root, a step optionally with one
   * [@attribute='value'] test; missing elements are added. The attributes go into every element
   * found, and with indices[i] >= 0 the i-th element's text becomes the value at that index. The
   * adfm.xml at base (or under base) is saved when anything changed.
   */
  public boolean updateElementsInMetadataRegistryEx(Collection<String> xpaths, Collection<String> values,
                                                    Map<String, String> attributes, URL base, int[] indices)
    throws IOException, SAXException, ParserConfigurationException, TransformerException {
    // The document is loaded, or made new and marked dirty, before any xpath is walked.
    Context ctx = new Context();
    ctx.url = adfmURL(base);
    getDocumentForWriting(ctx);
    // Copied to a list so that indices can address values by position; null values means no text
    // is set.
    List<String> valueList = values == null ? new ArrayList<String>() : new ArrayList<String>(values);
    // i pairs each xpath with indices[i], in the iteration order of xpaths.
    int i = 0;
    for (String xpath : xpaths) {
      Element e = ctx.doc.getDocumentElement();
      for (String step : xpath.split("/")) {
        // A leading slash gives an empty first step. A step equal to XMLNS_SCHEMA is skipped only
        // while the walk is still at the root, so A/B and XMLNS_SCHEMA/A/B reach the same element.
        if (step.length() == 0 || (e == ctx.doc.getDocumentElement() && step.equals(XMLNS_SCHEMA))) {
          continue;
        }
        // child returns the first matching element or appends a new one, so the walk never fails
        // on a missing element.
        e = child(e, step, ctx);
      }
      if (attributes != null) {
        for (Map.Entry<String, String> a : attributes.entrySet()) {
          // The |= keeps dirty true once any step or attribute has changed.
          ctx.dirty |= set(e, a.getKey(), a.getValue());
        }
      }
      // Text is set only when the index is in range and differs from the current text. For
      // example, indices {1, -1} with values [x, y] puts y into the first element and leaves the
      // second element's text alone.
      if (indices != null && i < indices.length && indices[i] >= 0 && indices[i] < valueList.size()
          && !valueList.get(indices[i]).equals(e.getTextContent())) {
        e.setTextContent(valueList.get(indices[i]));
        ctx.dirty = true;
      }
      i++;
    }
    // Documents with no change are not written.
    boolean changed = ctx.dirty;
    if (changed) {
      saveDocument(ctx);
    }
    return changed;
  }

  public boolean updateElementsInMetadataRegistry(Collection<String> xpaths, Map<String, String> attributes, URL base)
    throws IOException, SAXException, ParserConfigurationException, TransformerException {
    return updateElementsInMetadataRegistryEx(xpaths, null, attributes, base, null);
  }

  /**
   * Sets the attributes, written as in XML (name='value' ...), on the registry's entries with the
   * given path.
   */
  public boolean updateRegistryElement(String registryKey, String path, String attributes, Document doc) {
    // Changes only the document in memory; saveDocumentTo must write it out. updated turns true
    // whenever a pair is found for a matching entry, even when that value was already set.
    boolean updated = false;
    for (Element entry : entries(doc, registryKey, path)) {
      Matcher m = ATTRIBUTE.matcher(attributes);
      while (m.find()) {
        set(entry, m.group(1), m.group(2));
        updated = true;
      }
    }
    return updated;
  }

  public Document getDomDocument(URL url) throws ParserConfigurationException, SAXException, IOException {
    InputStream in = openStream(url);
    // The finally block closes the stream even when parsing fails.
    try {
      // Passing the URL as system id lets relative DTD or entity references resolve against the
      // file's location.
      return builder().parse(in, url.toString());
    } finally {
      in.close();
    }
  }

  public void saveDocumentTo(Document doc, URL url) throws TransformerException, IOException {
    Context ctx = new Context();
    ctx.url = url;
    ctx.doc = doc;
    saveDocument(ctx);
  }

  /**
   * The files of a directory given as a file URL; none for anything else.
   */
  public URL[] listFiles(URL url) {
    try {
      // A non-file URL gives null here, as does File.listFiles for a non-directory or a read
      // error, and both become an empty array.
      File[] files = "file".equals(url.getProtocol()) ? new File(url.toURI()).listFiles() : null;
      URL[] res = new URL[files == null ? 0 : files.length];
      for (int i = 0; i < res.length; i++) {
        res[i] = files[i].toURI().toURL();
      }
      return res;
    } catch (URISyntaxException | MalformedURLException e) {
      return new URL[0];
    }
  }

  protected URL preprocessURL(URL url) throws IOException {
    return url;
  }

  protected InputStream openStream(URL url) throws IOException {
    return preprocessURL(url).openStream();
  }

  protected OutputStream getOutputStream(Context ctx) throws IOException {
    URL url = preprocessURL(ctx.url);
    // File URLs are written directly so that missing parent directories can be created first;
    // other protocols depend on the URLConnection accepting output.
    if ("file".equals(url.getProtocol())) {
      try {
        File f = new File(url.toURI());
        f.getParentFile().mkdirs();
        return new FileOutputStream(f);
      } catch (URISyntaxException e) {
        throw new IOException(e.toString());
      }
    }
    URLConnection c = url.openConnection();
    c.setDoOutput(true);
    return c.getOutputStream();
  }

  /**
   * Reads the context's adfm.xml, or starts a new one (then marked dirty) when there is none.
   */
  protected void getDocumentForWriting(Context ctx) throws IOException, SAXException, ParserConfigurationException {
    try {
      ctx.doc = getDomDocument(ctx.url);
    } catch (IOException e) {
      ctx.doc = newDomDocument(ctx.url);
      ctx.dirty = true;
    }
  }

  protected Document newDomDocument(URL url) throws ParserConfigurationException {
    Document doc = builder().newDocument();
    // The new document holds only a root element in the XMLNS_METAINF namespace.
    doc.appendChild(doc.createElementNS(XMLNS_METAINF, XMLNS_SCHEMA));
    return doc;
  }

  private void saveDocument(Context ctx) throws TransformerException, IOException {
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.INDENT, "yes");
    OutputStream out = getOutputStream(ctx);
    try {
      t.transform(new DOMSource(ctx.doc), new StreamResult(out));
    } finally {
      out.close();
    }
    // Cleared only after a successful write; a failed transform or stream leaves the context
    // dirty.
    ctx.dirty = false;
  }

  private URL adfmURL(URL base) throws MalformedURLException {
    // A null base uses the one set by setBaseURL.
    if (base == null) {
      base = baseURL;
    }
    // A base that already ends with ADFMXML_SIG is taken as the file itself. Otherwise ADFMXML_SIG
    // is resolved against the base by the usual URL rules, under which a last segment without a
    // trailing slash is replaced.
    return base.toString().endsWith(ADFMXML_SIG) ? base : new URL(base, ADFMXML_SIG);
  }

  private DocumentBuilder builder() throws ParserConfigurationException {
    // A new factory on each parse picks up the current validationMode and preserveWhitespace.
    // Namespace awareness is needed for the local names that name() compares.
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    f.setValidating(validationMode != null && validationMode.intValue() != 0);
    f.setIgnoringElementContentWhitespace(preserveWhitespace != null && !preserveWhitespace.booleanValue());
    return f.newDocumentBuilder();
  }

  private static List<String> paths(Document doc, String[] registryNames, String[] paths, String attribute) {
    List<String> res = new ArrayList<String>();
    // registryNames[i] pairs with paths[i]. A null paths array, or one shorter than the names,
    // gives a null path, which matches every entry.
    for (int i = 0; i < registryNames.length; i++) {
      for (Element entry : entries(doc, registryNames[i], paths == null || i >= paths.length ? null : paths[i])) {
        if (attribute == null || entry.hasAttribute(attribute)) {
          // An entry without a path attribute contributes an empty string.
          res.add(entry.getAttribute(PATH_ATTR));
        }
      }
    }
    return res;
  }

  private static List<Element> entries(Document doc, String registryName, String path) {
    List<Element> res = new ArrayList<Element>();
    // Only direct children of the root are registry entries; nested elements are never matched.
    for (Node n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element && name(n).equals(registryName)
          && (path == null || WILDARD.equals(path) || path.equals(((Element) n).getAttribute(PATH_ATTR)))) {
        res.add((Element) n);
      }
    }
    return res;
  }

  private static Element child(Element parent, String step, Context ctx) {
    Matcher m = STEP.matcher(step.trim());
    if (!m.matches()) {
      throw new IllegalArgumentException("bad path step " + step);
    }
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element && name(n).equals(m.group(1))
          && (m.group(2) == null || m.group(3).equals(((Element) n).getAttribute(m.group(2))))) {
        return (Element) n;
      }
    }
    // A missing element is created in the XMLNS_METAINF namespace and given the step's test
    // attribute, so a later walk finds it. It is appended as the last child.
    Element e = parent.getOwnerDocument().createElementNS(XMLNS_METAINF, m.group(1));
    if (m.group(2) != null) {
      e.setAttribute(m.group(2), m.group(3));
    }
    parent.appendChild(e);
    ctx.dirty = true;
    return e;
  }

  private static boolean set(Element e, String name, String value) {
    // hasAttribute is needed because getAttribute returns an empty string for a missing attribute;
    // setting an empty value on a missing attribute therefore still counts as a change.
    if (value.equals(e.getAttribute(name)) && e.hasAttribute(name)) {
      return false;
    }
    e.setAttribute(name, value);
    return true;
  }

  private static String name(Node n) {
    // Nodes created without namespace support have no local name, so their node name is used
    // instead.
    return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
  }

  private static Map<String, Object> attributes(Element e) {
    Map<String, Object> map = new HashMap<String, Object>();
    NamedNodeMap attrs = e.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++) {
      // Keys are qualified attribute names, so namespace declarations such as xmlns can appear as
      // entries too.
      map.put(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
    }
    return map;
  }
}
