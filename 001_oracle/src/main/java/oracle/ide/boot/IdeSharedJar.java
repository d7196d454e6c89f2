package oracle.ide.boot;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.logging.Level;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import oracle.classloader.PolicyClassLoader;
import oracle.classloader.RecoverableByteBuffer;
import oracle.classloader.SharedCodeSource;
import oracle.classloader.SharedCodeSourceURL;
import oracle.classloader.util.ClassLoadLogger;

/**
 * Backs a shared code source with one jar file. Instances created while keep-open slots remain
 * hold their jar open until doClose. Later instances open the jar on demand, count handles in
 * refCount, and share a bounded LRU cache.
 */
final class IdeSharedJar extends SharedCodeSource
  {
  private static final int KEEP_OPEN_JARS;
  private static final int LRU_CACHE_SIZE;
  private static final int LRU_CACHE_PERCENT = 20;
  private static final boolean LEAKED_JAR_HANDLE_WARNING;

  // LRU cache for closeable shared jars
  private static final Map<IdeSharedJar,IdeSharedJar> lruCache;
  static
    {
    int maxHandles = 500;
    String property = System.getProperty("ide.max.jar.handles");
    if (property != null)
      {
      try
        {
        maxHandles = Integer.parseInt(property);
        }
      catch (NumberFormatException nfe) {}
      }

    // The default of 500 handles gives an LRU cache of 20 * 500 / 100 = 100 and 400 kept-open
    // jars. Integer division rounds the cache share down: 7 handles give 1 and 6. An unparsable
    // property keeps 500.
    LRU_CACHE_SIZE = LRU_CACHE_PERCENT * maxHandles / 100;
    KEEP_OPEN_JARS = maxHandles - LRU_CACHE_SIZE;

    LEAKED_JAR_HANDLE_WARNING = Boolean.getBoolean("ide.leaked.jar.handle.warning");

    // A small (20%) share of the handles goes to an LRU cache of closeable jars;
    // the rest of the jars are kept open permanently.

    lruCache = new LinkedHashMap<IdeSharedJar,IdeSharedJar> (LRU_CACHE_SIZE, .75f, true)
      {
      // The map is in access order, so the eldest entry is the least recently used. Its jar is
      // closed only when no handle holds it. Otherwise it stays open, and releaseJar closes it on
      // the last release because it is no longer cached.
      protected boolean removeEldestEntry (Map.Entry<IdeSharedJar,IdeSharedJar> eldest)
        {
        if (size() > IdeSharedJar.LRU_CACHE_SIZE)
          {
          if (eldest.getValue().refCount <= 0) // TBD all locking/threading/sync
            eldest.getValue().closeJar();
          return true;
          }
        else
          return false;
        }
      };
    }

  // Number of jars we have kept open
  private static final AtomicInteger keepOpenCounter;
  static
    {
    keepOpenCounter = new AtomicInteger(KEEP_OPEN_JARS);
    }

  /**
   * Each instance takes one slot at construction. Once the counter goes negative, new instances
   * use the LRU cache. This is volatile because doGetManifest may switch it to true later.
   */
  private volatile boolean keepOpen = (keepOpenCounter.decrementAndGet() >= 0);

  private JarFile jar;

  // Manifest
  private Manifest manifest;

  // Number of open handles
  private int refCount;

  // The file
  private final File file;

  // A sorted list of directories as hashcodes used as a quick filter
  private final int[] hashes;

  IdeSharedJar(File f, URL loc)
    {
    super(loc, f.lastModified(), f.length());
    file = f;
    hashes = new JarDirs(f).getHashes();
    }

  /**
   * Policy 0 always substitutes. Any other policy first requires equal file lengths, equal or
   * both-absent manifests, and equal entry counts. Policy 3 then compares every entry, policy 4
   * refuses, and other values accept. An IOException gives false.
   */
  @Override
  public boolean canSubstituteFor(int eq, File file, PolicyClassLoader loader)
    {
    if (eq == 0)
      return true;

    boolean rv = false;
    if (file.isFile() && (this.file.length() == file.length()))
      {
      JarFile thisJar = null;
      JarFile otherJar = null;
      try
        {
        thisJar  = acquireJar();
        otherJar = new JarFile(file);

        // check manifest and sizes
        Manifest thisMf  = getManifest();
        Manifest otherMf = otherJar.getManifest();
        if (((thisMf == null && otherMf == null) || (thisMf != null && thisMf.equals(otherMf))) &&
            (thisJar.size() == otherJar.size()))
          {
          // Policy 3 compares all entries, policy 4 never substitutes
          if (eq == 3)
            {
            rv = entriesEqual (thisJar, otherJar);
            }
          else
            {
            rv = (eq == 4) ? false : true;
            }
          }
        }
      catch (IOException e)
        {
        }
      finally
        {
        // releaseJar ignores null, so this is harmless when acquireJar threw.
        releaseJar (thisJar);
        try
          {
          if (otherJar != null)
            otherJar.close();
          }
        catch (IOException ee) {}
        }
      }
    return rv;
    }

  /**
   * Entries are compared pairwise in enumeration order, so the same entries in a different order
   * compare unequal. The caller has already matched entry counts. Any exception yields false.
   */
  private static boolean entriesEqual (ZipFile zf1, ZipFile zf2)
    {
    // compares contents of zip (or jar files)
    // returns true if the zip files have the same entries
    // with the same names, sizes and crc's.
    boolean rv = true;
    try
      {
      Enumeration ze1 = zf1.entries();
      Enumeration ze2 = zf2.entries();
      while (ze1.hasMoreElements())
        {
        ZipEntry e1 = (ZipEntry)ze1.nextElement();
        ZipEntry e2 = (ZipEntry)ze2.nextElement();

        if (!e1.getName().equals(e2.getName()))
          {
          rv = false;
          break;
          }

        if (e1.getSize() != e2.getSize())
          {
          rv = false;
          break; // sizes don't match
          }

        if (e1.getCrc() != e2.getCrc())
          {
          rv = false;
          break; // crc's don't match
          }
        }
      }
    catch (Throwable e)
      {
      // returns false if any exception is encountered
      rv = false;
      }
    return rv;
    }

  protected void doOpen() throws IOException
    {
    if (!file.exists())
      throw new FileNotFoundException(file + " does not exist.");

    // Only kept-open jars are opened here. Others are opened lazily by acquireJar.
    if (keepOpen)
      jar = new JarFile(file);
    }

  protected void doClose() throws IOException
    {
    manifest = null;
    // The jar field is touched by acquire, release and eviction under this same lock.
    synchronized (lruCache)
      {
      closeJar();
      lruCache.remove (this);
      }
    }

  protected Manifest doGetManifest() throws IOException
    {
    if (manifest == null)
      {
      JarFile jar = null;
      try
        {
        jar = acquireJar();
        manifest = jar.getManifest();

        // If the manifest has entries, open the first entry.  When the JDK hands back a
        // verifier stream for it, the jar is kept open permanently and taken out of the
        // LRU cache.

        if ((manifest != null) && !(manifest.getEntries().isEmpty()))
          {
          InputStream verifierJunk = null;
          try
            {
            JarEntry firstEntry = (JarEntry)jar.entries().nextElement();
            verifierJunk = jar.getInputStream(firstEntry);
  
            // If this is a verifier stream, then we keep the jar open.
            // Use the name to avoid static references to JDK classes
            if (!keepOpen && verifierJunk.getClass().getName().endsWith("VerifierStream"))
              {
              // Switching to kept-open consumes one more slot and leaves the cache, so eviction
              // can no longer close the jar. The handle taken above is then never released,
              // because releaseJar skips kept-open jars.
              keepOpen = true;
              keepOpenCounter.decrementAndGet();
              synchronized (lruCache)
                {
                lruCache.remove (this);
                }
              }
            }
          catch (Throwable t)
            {
            // A failure here is only logged; the manifest already read is still returned.
            ClassLoadLogger.log (Level.CONFIG, "Jar verifier pre-load: " + t);
            }
          finally
            {
            if (verifierJunk != null)
              try { verifierJunk.close(); } catch (IOException e) { }
            }
          }
        }
      finally
        {
        releaseJar(jar);
        }
      }
    return manifest;
    }

  protected long doGetSize() throws IOException
    {
    return file.length();
    }

  protected long doGetLastModifiedTime() throws IOException
    {
    return file.lastModified();
    }

  protected long doGetLastModifiedTime (String rpath) throws IOException
    {
    JarFile jar = null;
    try
      {
      jar = acquireJar();
      JarEntry je = jar.getJarEntry(rpath);
      // A missing entry reports time 0.
      return (je == null) ? 0l : je.getTime();
      }
    finally
      {
      releaseJar(jar);
      }
    }

  protected long doGetLength (String rpath)
    {
    JarFile jar = null;
    try
      {
      jar = acquireJar();
      JarEntry je = jar.getJarEntry(rpath);
      // Both a missing entry and an I/O failure report -1.
      return (je != null) ? je.getSize() : -1;
      }
    catch (IOException e)
      {
      return -1;
      }
    finally
      {
      releaseJar(jar);
      }
    }

  protected void doUpdateDigest (MessageDigest md) throws IOException
    {
    FileInputStream in = null;
    try
      {
      int read;
      byte[] b = new byte[4096];
      in = new FileInputStream(file);
      // For a non-empty buffer, read returns -1 only at end of file, which ends the loop.
      while ((read = in.read(b)) > 0)
        md.update(b, 0, read);
      }
    finally
      {
      if (in != null)
        in.close();
      }
    }

  protected boolean doContainsResource (String name) throws IOException
    {
    if (isPotentiallySelected(name))
      {
      JarFile jar = null;
      try
        {
        jar = acquireJar();
        return (jar.getJarEntry(name) != null);
        }
      finally
        {
        releaseJar(jar);
        }
      }
    return false;
    }

  protected File doGetFile(String rpath)
    {
    // Only the whole jar maps to a File; entries inside it do not.
    return (rpath == null) ? file : null;
    }

  protected URL doGetResource (String resource)
    {
    if (isPotentiallySelected(resource))
      {
      try
        {
        JarFile jar = null;
        try
          {
          jar = acquireJar();
          JarEntry je = jar.getJarEntry(resource);
          if (je == null)
            return null;

          return SharedCodeSourceURL.create(getLocation(), resource);
          }
        finally
          {
          releaseJar(jar);
          }
        }
      catch (IOException e)
        {
        }
      }
    return null;
    }

  protected RecoverableByteBuffer doGetResourceBytes(int id, String name, RecoverableByteBuffer buf) throws IOException
    {
    if (isPotentiallySelected(name))
      {
      JarFile jar = null;
      try
        {
        jar = acquireJar();
        JarEntry je = jar.getJarEntry(name);
        if (je == null)
          return null;
  
        int size = (int)je.getSize();
        if (buf == null)
          buf = new RecoverableByteBuffer(size);
  
        InputStream js = null;
        try
          {
          js = jar.getInputStream(je);
          buf.read(this, id, js, size);
          buf.setCertificates(je.getCertificates());
          }
        finally
          {
          if (js != null)
            js.close();
          }
        return buf;
        }
      finally
        {
        releaseJar(jar);
        }
      }
    return null;
    }

  protected InputStream doGetStream (final String name) throws IOException
    {
    if (isPotentiallySelected(name))
      {
      InputStream rv = null;
      JarFile jar = null;
      try
        {
        final JarFile localJar;
        jar = localJar = acquireJar();  // Acquire the jar here, outside of the local class cuz this method could throw
        JarEntry je = jar.getJarEntry(name);
        if (je != null)
          {
          // The returned stream owns one handle on the jar. The released flag makes close and
          // finalize release it at most once. If the property is set, a stream that was never
          // closed prints the stack trace from where it was created.
          rv = new FilterInputStream(jar.getInputStream(je))
            {
            private final RuntimeException allocated = LEAKED_JAR_HANDLE_WARNING ? new RuntimeException() : null;
            private final AtomicBoolean released = new AtomicBoolean(); // Defend against two closes from multiple threads

            public void close() throws IOException
              {
              if (!released.getAndSet(true))
                releaseJar(localJar);
              super.close();
              }

            protected void finalize()
              {
              // Release the jar if the stream was never closed
              if (!released.get())
                {
                if (LEAKED_JAR_HANDLE_WARNING)
                  {
                  System.out.println("WARNING: Jar file handle leaked for " + localJar.getName());
                  allocated.printStackTrace();
                  }
                releaseJar(localJar);
                }
              }
            };
          }
        }
      finally
        {
        if (rv == null) // No entry or failure: the stream won't release the jar
          releaseJar(jar);
        }

      if (rv != null)
        return rv;
      }
    throw new FileNotFoundException(name);
    }

  protected boolean addPaths (ArrayList list, boolean includeDirectoryPaths)
    {
    try
      {
      JarFile jar = null;
      try
        {
        jar = acquireJar();
        Enumeration<JarEntry> e = jar.entries();
        while (e.hasMoreElements())
          {
          JarEntry je = e.nextElement();
          String path = je.getName();
          if (includeDirectoryPaths)
            list.add(path);
          else if (!je.isDirectory())
            list.add(path);
          }
        }
      finally
        {
        releaseJar(jar);
        }
      }
    catch (IOException e) {}
    // This always returns true. After an IOException the list keeps whatever paths were added
    // before the failure.
    return true;
    }

  protected void doAddMetaInfPaths (List list)
    {
    try
      {
      JarFile jar = null;
      try
        {
        jar = acquireJar();
        Enumeration<JarEntry> e = jar.entries();
        while (e.hasMoreElements())
          {
          JarEntry je = e.nextElement();
          String name = je.getName();
          // Jar entry paths always separate with '/'
          if (!je.isDirectory() && name.startsWith("META-INF/"))
            list.add(name);
          }
        }
      finally
        {
        releaseJar(jar);
        }
      }
    catch (IOException e) {}
    }

  // Quick filter against the directory hashes of the jar.
  private boolean isPotentiallySelected(final String rn)
    {
    if (hashes == null || rn == null) // Don't filter unless we have a hash list AND a string to check against.
      return true;

    final int last = rn.lastIndexOf('/');
    // "oracle/ide/Foo.class" hashes "oracle/ide". A name with no slash, or a slash only at index
    // 0, hashes the whole name. This must mirror JarDirs.recordDir.
    int hash = last > 0? rn.substring(0, last).hashCode() : rn.hashCode();
    // "META-INF/MANIFEST.MF" is hashed in full, matching the full-name hash that recordDir stores
    // for root META-INF files.
    if (hash == JarDirs.META_INF_HASHCODE && last == 8) // 8 to match META-INF only in the root
      hash = rn.hashCode(); // For META-INF files, do a full match since it filters out most
    // JarDirs returns the hashes sorted, which binarySearch requires. A hash collision only lets a
    // lookup through to the real jar check.
    return Arrays.binarySearch(hashes, hash) >= 0;
    }

  // Use internally to acquire the jar
  private JarFile acquireJar() throws IOException
    {
    // Every acquireJar must be paired with releaseJar, even on failure paths. Kept-open jars are
    // returned without counting.
    if (!keepOpen)
      {
      synchronized (lruCache)
        {
        if (jar == null)
          jar = new JarFile(file);
        refCount++;

        // Add to cache if there is not another object.  We don't overwrite because we don't
        // want to conflict if there is another SharedJar with the same File (unlikely).
        IdeSharedJar cached = lruCache.get (this);
        // The put can evict and close the least recently used other jar, still under this lock.
        if (cached == null)
          lruCache.put (this, this);
        }
      }
    return jar;
    }

  // Use internally to release the jar
  private void releaseJar (JarFile ajar)
    {
    if (!keepOpen && ajar != null)
      {
      synchronized (lruCache)
        {
        // The jar closes only on the last release of a jar already evicted; cached jars stay open
        // for reuse.
        if (--refCount <= 0 && !lruCache.containsKey(this))
          closeJar();
        }
      }
    }

  /**
   * All callers hold the lruCache lock.
   */
  private final void closeJar()
    {
    if (jar != null)
      {
      try { jar.close(); } catch (IOException e) { }
      jar = null;
      }
    }
  }
