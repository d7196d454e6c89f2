/*
 * Builds an in-memory naming context from a connections XML file. getInitialContext copies the
 * environment and opens the file named by Context.PROVIDER_URL through open. read then turns each
 * Reference element into a javax.naming.Reference, stored by name in a concurrent map. The
 * resulting ConnectionsContext is flat: lookups build objects from those references through
 * NamingManager, while bind, rebind, unbind and rename edit the same map unless the environment
 * marks the store read-only. No change is ever written back to the file.
 */
package oracle.adf.share.jndi;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Binding;
import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.Reference;
import javax.naming.StringRefAddr;
import javax.naming.spi.InitialContextFactory;
import javax.naming.spi.NamingManager;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Makes the connections context from a connections.xml: each Reference element (name, className,
 * its Factory's className and its StringRefAddr entries) becomes a bound javax.naming.Reference,
 * and a lookup hands it to its factory. Context.PROVIDER_URL names the file, as a path, URL or
 * class path resource. The context is kept in memory; with the read-only setting, binding is
 * refused.
 */
public class InitialContextFactoryImpl implements InitialContextFactory {
  public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
    // A copy, so later addToEnvironment or removeFromEnvironment calls never change the caller's
    // table.
    Hashtable<Object, Object> env = new Hashtable<Object, Object>(environment);
    String provider = (String) env.get(Context.PROVIDER_URL);
    // Concurrent so that bind can use putIfAbsent and listings can iterate while other threads
    // edit. It rejects null names and objects with a NullPointerException.
    Map<String, Object> bindings = new ConcurrentHashMap<String, Object>();
    // With no PROVIDER_URL the context starts empty.
    if (provider != null) {
      try (InputStream in = open(provider)) {
        // open returns null for a missing class path resource, which leaves the context empty
        // instead of failing.
        if (in != null) {
          read(in, bindings);
        }
      } catch (Exception e) {
        NamingException ne = new NamingException("cannot read " + provider);
        ne.setRootCause(e);
        throw ne;
      }
    }
    // Read-only only when the setting's string form is true, in any case. An absent setting gives
    // the string null and therefore a writable context.
    return new ConnectionsContext(env, bindings,
                                  "true".equalsIgnoreCase(String.valueOf(env.get(AdfJndiHelper.READ_ONLY_FILESYSTEM_BACKING_STORE))));
  }

  private static InputStream open(String provider) throws Exception {
    File f = new File(provider);
    // An existing file path wins over the URL and resource readings.
    if (f.isFile()) {
      return new java.io.FileInputStream(f);
    }
    // A colon after the second character marks a URL: file:/x.xml has its colon at index 4, while
    // C:\x.xml, with its colon at index 1, is not taken as one.
    if (provider.indexOf(':') > 1) {
      return new URL(provider).openStream();
    }
    ClassLoader cl = Thread.currentThread().getContextClassLoader();
    // Falls back to this class's loader when the thread has no context loader.
    return (cl != null ? cl : InitialContextFactoryImpl.class.getClassLoader()).getResourceAsStream(provider);
  }

  private static void read(InputStream in, Map<String, Object> bindings) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    Document doc = f.newDocumentBuilder().parse(in);
    // The * wildcard matches any namespace, and the search covers the whole document in document
    // order.
    NodeList refs = doc.getElementsByTagNameNS("*", "Reference");
    for (int i = 0; i < refs.getLength(); i++) {
      Element r = (Element) refs.item(i);
      NodeList factory = r.getElementsByTagNameNS("*", "Factory");
      // Only the first Factory descendant counts; without one the factory class is null.
      String factoryClass = factory.getLength() > 0 ? ((Element) factory.item(0)).getAttribute("className") : null;
      Reference ref = new Reference(r.getAttribute("className"), factoryClass, null);
      NodeList addrs = r.getElementsByTagNameNS("*", "StringRefAddr");
      for (int j = 0; j < addrs.getLength(); j++) {
        Element a = (Element) addrs.item(j);
        NodeList contents = a.getElementsByTagNameNS("*", "Contents");
        // A StringRefAddr without Contents gets null content.
        ref.add(new StringRefAddr(a.getAttribute("addrType"),
                                  contents.getLength() > 0 ? contents.item(0).getTextContent() : null));
      }
      // A later Reference with the same name replaces an earlier one; a missing name attribute
      // becomes the empty-string key.
      bindings.put(r.getAttribute("name"), ref);
    }
  }

  /**
   * A flat context of the connections by name.
   */
  private static final class ConnectionsContext implements AdfConnectionsJndiContext {
    private final Hashtable<Object, Object> env;
    private final Map<String, Object> bindings;
    private final boolean readOnly;

    ConnectionsContext(Hashtable<Object, Object> env, Map<String, Object> bindings, boolean readOnly) {
      this.env = env;
      this.bindings = bindings;
      this.readOnly = readOnly;
    }

    public Object lookup(String name) throws NamingException {
      // The empty name denotes this context itself.
      if (name.length() == 0) {
        return this;
      }
      Object o = bindings.get(name);
      if (o == null) {
        throw new NameNotFoundException(name);
      }
      try {
        // NamingManager builds the object from the Reference through its factory class, passing
        // this context and the environment.
        return NamingManager.getObjectInstance(o, new CompositeName(name), this, env);
      } catch (NamingException e) {
        // NamingExceptions pass through unchanged; anything else is wrapped with its root cause.
        throw e;
      } catch (Exception e) {
        NamingException ne = new NamingException("cannot make " + name);
        ne.setRootCause(e);
        throw ne;
      }
    }

    public Object lookup(Name name) throws NamingException {
      // Names are flattened to strings, so a composite a/b is one key rather than a path.
      return lookup(name.toString());
    }

    public void bind(String name, Object obj) throws NamingException {
      writable();
      // putIfAbsent makes the check and the insert one atomic step, so two threads cannot both
      // bind the same name.
      if (bindings.putIfAbsent(name, obj) != null) {
        throw new NameAlreadyBoundException(name);
      }
    }

    public void bind(Name name, Object obj) throws NamingException {
      bind(name.toString(), obj);
    }

    public void rebind(String name, Object obj) throws NamingException {
      writable();
      bindings.put(name, obj);
    }

    public void rebind(Name name, Object obj) throws NamingException {
      rebind(name.toString(), obj);
    }

    public void unbind(String name) throws NamingException {
      writable();
      // Removing a name that is not bound does nothing.
      bindings.remove(name);
    }

    public void unbind(Name name) throws NamingException {
      unbind(name.toString());
    }

    public void rename(String oldName, String newName) throws NamingException {
      writable();
      Object o = bindings.get(oldName);
      if (o == null) {
        throw new NameNotFoundException(oldName);
      }
      // Binding the new name first means an existing newName fails before the old entry is
      // removed. Renaming a name to itself therefore fails too.
      bind(newName, o);
      bindings.remove(oldName);
    }

    public void rename(Name oldName, Name newName) throws NamingException {
      rename(oldName.toString(), newName.toString());
    }

    /**
     * The name argument is ignored: the flat context lists every binding, reporting a Reference's
     * target class name rather than the Reference class.
     */
    public NamingEnumeration<NameClassPair> list(String name) throws NamingException {
      java.util.List<NameClassPair> res = new java.util.ArrayList<NameClassPair>();
      for (Map.Entry<String, Object> e : bindings.entrySet()) {
        res.add(new NameClassPair(e.getKey(), className(e.getValue())));
      }
      return new Enumeration<NameClassPair>(res);
    }

    public NamingEnumeration<NameClassPair> list(Name name) throws NamingException {
      return list(name.toString());
    }

    public NamingEnumeration<Binding> listBindings(String name) throws NamingException {
      java.util.List<Binding> res = new java.util.ArrayList<Binding>();
      for (String n : bindings.keySet()) {
        // Each binding is looked up, so its object is built through its factory, and any failure
        // aborts the whole listing.
        res.add(new Binding(n, className(bindings.get(n)), lookup(n)));
      }
      return new Enumeration<Binding>(res);
    }

    public NamingEnumeration<Binding> listBindings(Name name) throws NamingException {
      return listBindings(name.toString());
    }

    public void destroySubcontext(String name) throws NamingException {
      throw new OperationNotSupportedException("no subcontexts");
    }

    public void destroySubcontext(Name name) throws NamingException {
      destroySubcontext(name.toString());
    }

    public Context createSubcontext(String name) throws NamingException {
      throw new OperationNotSupportedException("no subcontexts");
    }

    public Context createSubcontext(Name name) throws NamingException {
      return createSubcontext(name.toString());
    }

    public Object lookupLink(String name) throws NamingException {
      return lookup(name);
    }

    public Object lookupLink(Name name) throws NamingException {
      return lookup(name);
    }

    public NameParser getNameParser(String name) {
      // Every parse yields a new CompositeName, which uses / as its separator.
      return n -> new CompositeName(n);
    }

    public NameParser getNameParser(Name name) {
      return getNameParser(name.toString());
    }

    public Name composeName(Name name, Name prefix) throws NamingException {
      // The prefix is cloned so that the caller's Name is not modified.
      return ((Name) prefix.clone()).addAll(name);
    }

    public String composeName(String name, String prefix) {
      // composeName("a", "ctx") gives ctx/a; an empty prefix returns the name alone.
      return prefix.length() == 0 ? name : prefix + "/" + name;
    }

    public Object addToEnvironment(String propName, Object propVal) {
      // Returns the previous value, or null if there was none.
      return env.put(propName, propVal);
    }

    public Object removeFromEnvironment(String propName) {
      return env.remove(propName);
    }

    public Hashtable<?, ?> getEnvironment() {
      // A clone, so callers cannot change this context's environment.
      return (Hashtable<?, ?>) env.clone();
    }

    public void close() {
    }

    public String getNameInNamespace() {
      return "";
    }

    private void writable() throws OperationNotSupportedException {
      if (readOnly) {
        throw new OperationNotSupportedException("read-only connections context");
      }
    }

    private static String className(Object o) {
      return o instanceof Reference ? ((Reference) o).getClassName() : o.getClass().getName();
    }
  }

  /**
   * Enumerates a list that was fully built before the enumeration was made, so later binding
   * changes are not seen. next and nextElement throw NoSuchElementException past the end.
   */
  private static final class Enumeration<T> implements NamingEnumeration<T> {
    private final java.util.Iterator<T> it;

    Enumeration(java.util.List<T> list) {
      it = list.iterator();
    }

    public T next() {
      return it.next();
    }

    public boolean hasMore() {
      return it.hasNext();
    }

    public boolean hasMoreElements() {
      return it.hasNext();
    }

    public T nextElement() {
      return it.next();
    }

    public void close() {
    }
  }
}
