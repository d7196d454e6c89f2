/*
 * Builds a per-directory listing of the files inside a jar root and keeps it in step with the jar.
 * getDirEntries walks the jar's index and records each entry that lies under the root's in-jar
 * prefix and passes the file and directory filters. It also captures the index timestamp, which
 * isModified later compares with the current one. Saving wraps the parent table's data with that
 * timestamp, and the storage factory reads and writes the parent data first and the long second,
 * so both sides must keep that order.
 */
package oracle.ideimpl.index.file;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.net.URL;

import oracle.ide.model.Project;
import oracle.ide.net.JarIndex;
import oracle.ide.net.JarIndexEntry;
import oracle.ide.net.JarUtil;
import oracle.ide.util.ArraySortedSet;
import oracle.ide.util.PatternFilters;
import oracle.javatools.assembly.AssemblyException;
import oracle.javatools.assembly.AssemblyFactory;
import oracle.javatools.assembly.ObjectFactory;

public class JarFileTable extends DifferenceFileTable {
  /**
   * Jar index timestamp from the last scan or load; zero after a failed scan or an unrecognised
   * stored format, so isModified reports a change unless the index timestamp is also zero.
   */
  private long lastModified;

  static JarFileTable newInstance(Project project, URL root, PatternFilters filters) {
    JarFileTable instance = new JarFileTable(project, root, filters);
    // The listener is registered only after construction finishes, so the table is fully built
    // before it can receive root events.
    ActiveRootManager.getInstance().addRootListener
      (instance.root, instance.rootListener);
    return instance;
  }

  protected JarFileTable(Project project, URL root, PatternFilters filters) {
    super(project, root, filters);
  }

  @Override
  public boolean isModified() {
    URL jarFileURL = JarUtil.getJarFileURL(root.getURL());
    return this.lastModified != JarIndex.getInstance(jarFileURL).getTimestamp();
  }

  @Override
  public ArraySortedSet<DirEntry> getDirEntries() {
    final ArraySortedSet<DirEntry> dirs = new ArraySortedSet<DirEntry>(DIR_COMPARATOR);
    try {
      bailIfCancelled();
      final String rootPrefix = JarUtil.getJarEntry(root.getURL());
      // A zero length means the root is the whole jar, so entry names are used unchanged.
      final int rootLen = (rootPrefix != null) ? rootPrefix.length() : 0;
      bailIfCancelled();
      JarIndex jarIndex = JarUtil.getJarIndex(root.getURL());
      lastModified = jarIndex.getTimestamp();
      jarIndex.visit(new JarIndex.Visitor() {
        @Override
        public boolean visit(JarIndexEntry entry) {
          bailIfCancelled();
          String entryName = entry.getName();
          // With rootPrefix "lib/", the entry "lib/a/B.class" becomes "a/B.class", and entries
          // outside the prefix are skipped.
          if (rootLen > 0) {
            if (!entryName.startsWith(rootPrefix)) {
              return true;
            }
            entryName = entryName.substring(rootLen);
          }
          if (entryName.length() == 0) {
            return true;
          }
          if (!filePassesFilters(entryName)) {
            return true;
          }
          int lastSlash = entryName.lastIndexOf('/');
          char[] directory;
          char[] filename;
          // "a/B.class" splits into directory "a/" (trailing slash kept) and filename "B.class"; a
          // top-level entry gets an empty directory.
          if (lastSlash == -1) {
            directory = EMPTY_CHARS;
            filename = entryName.toCharArray();
          } else {
            directory = charPool.add(entryName.substring(0, lastSlash + 1));
            filename = charPool.add(entryName.substring(lastSlash + 1));
          }
          if (filename.length == 0) {
            // Presumably this is an entry for a directory -- skip
            return true;
          }
          if (!dirPassesFilters(new String(directory))) {
            return true;
          }
          // Find extension
          int lastDot = entryName.lastIndexOf('.');
          char[] extension;
          // The dot must come after the last slash, so "x.y/C" has no extension; the extension
          // keeps its dot, as in ".class".
          if ((lastDot >= 0) && (lastDot > lastSlash)) {
            extension = charPool.add(entryName.substring(lastDot));
          } else {
            extension = EMPTY_CHARS;
          }
          // Skip UNIX hidden files per convention
          if (filename[0] == '.') {
            return true;
          }
          // Fetch/create directory entry
          lookupDir.path = directory;
          // The shared lookupDir is reused as a probe key, so finding an existing DirEntry needs
          // no allocation.
          DirEntry dir = (DirEntry) dirs.lookup(lookupDir);
          if (dir == null) {
            dir = new DirEntry(directory);
            dirs.add(dir);
          }
          int size = entry.getSize();
          dir.files.add(new FileEntry(filename, directory, extension, lastModified, size));
          return true;
        }
      });
    } catch (IOException e) {
      // A partial listing is discarded and the timestamp reset, so the next isModified check
      // reports the jar as changed.
      dirs.clear();
      lastModified = 0L;
      // Ignore for now
    }
    return dirs;
  }

  @Override
  protected AssemblyFactory getStorageFactory() {
    return new JarFileTableStorageFactory(super.getStorageFactory());
  }

  @Override
  protected void loadFromStorage(Object object) {
    JarFileTableStorage storage = (JarFileTableStorage) object;
    FileTableStorage parentStorage = (FileTableStorage) storage.parentData;
    // Only a parent format of 4 keeps the stored timestamp; any other format resets it so the
    // table is treated as stale.
    if (parentStorage.format != 4) {
      lastModified = 0L;
    } else {
      lastModified = storage.lastModified;
    }
    super.loadFromStorage(storage.parentData);
  }

  @Override
  protected Object saveToStorage() {
    return new JarFileTableStorage(super.saveToStorage(), lastModified);
  }

  private static final class JarFileTableStorage {
    private Object parentData;
    private long lastModified;

    public JarFileTableStorage(Object parentData, long lastModified) {
      this.parentData = parentData;
      this.lastModified = lastModified;
    }
  }

  private static final class JarFileTableStorageFactory extends ObjectFactory {
    private AssemblyFactory parentFactory;

    public JarFileTableStorageFactory(AssemblyFactory parentFactory) {
      this.parentFactory = parentFactory;
    }

    @Override
    public Object assembleImpl(DataInput input)
    throws IOException, AssemblyException {
      // Parent
      Object parentData = parentFactory.assemble(input);
      // The timestamp follows the parent data in the stream, matching the write order in
      // disassembleImpl.
      long lastModified = input.readLong();
      return new JarFileTableStorage(parentData, lastModified);
    }

    @Override
    public void disassembleImpl(Object object, DataOutput output)
      throws IOException, ClassCastException, AssemblyException {
      JarFileTableStorage storage = (JarFileTableStorage) object;
      parentFactory.disassemble(storage.parentData, output);
      output.writeLong(storage.lastModified);
    }
  }

  private static final char[] EMPTY_CHARS = new char[0];
}
