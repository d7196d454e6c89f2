package oracle.ideimpl.index.file;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.net.URL;
import java.util.Collection;
import java.util.Comparator;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.logging.Level;
import java.util.zip.CRC32;

import oracle.ide.index.file.FileChange;
import oracle.ide.index.file.FileTable;
import oracle.ide.index.task.BackgroundTask;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.performance.PerformanceLogger;
import oracle.ide.persistence.NameSpace;
import oracle.ide.persistence.Storage;
import oracle.ide.persistence.Storages;
import oracle.ide.util.ArraySortedSet;
import oracle.ide.util.IntersectedFilters;
import oracle.ide.util.PatternFilter;
import oracle.ide.util.PatternFilters;
import oracle.ide.util.TriStateBoolean;
import oracle.ideimpl.index.IndexLogger;
import oracle.ideimpl.index.IndexThreadFactory;
import oracle.ideimpl.index.task.BackgroundTaskImpl;
import oracle.ideimpl.index.task.SimpleProgressMonitor;
import oracle.ideimpl.index.util.CharArrayPool;
import oracle.ideimpl.index.util.ContentSetRoot;
import oracle.javatools.assembly.AssemblyException;
import oracle.javatools.assembly.AssemblyFactory;
import oracle.javatools.assembly.CharArrayFactory;
import oracle.javatools.assembly.ObjectArrayFactory;
import oracle.javatools.assembly.ObjectFactory;
import oracle.javatools.data.HashStructure;

/**
 * Provides the common functionality needed for the various implementations of
 * <code>FileTable</code>.
 */
public abstract class AbstractFileTable {
  /** The namespace used for storing the <code>FileTables</code> on disk. */
  static final String NAMESPACE_KEY = 
    "$index.FileTable$";

  /** The current file format version */
  protected static final int FILE_STORAGE_FORMAT_VERSION = 4;
  /** The class code for the storage for the file table. */
  public static final byte STORAGE_CODE = -31;
  /** The class code for the directory entries. */
  public static final byte DIR_ENTRY_CODE = -30;
  /** The class code for the file entries. */
  public static final byte FILE_ENTRY_CODE = -29;
  /** The class code for the checksum that protects the file records. */
  public static final byte CHECKSUM_STORAGE_CODE = -28;

  /** A comparator that compares directories by name. */
  protected static final Comparator<FileEntry> DIR_NAME_COMPARATOR = 
    new DirNameComparator();
  /** A comparator that compares files by name. */
  protected static final Comparator<FileEntry> FILE_NAME_COMPARATOR = 
    new FileNameComparator();
  /** A comparator that compares files by id. */
  protected static final Comparator<FileEntry> FILE_ID_COMPARATOR = 
    new FileIdComparator();
  /** A comparator that compares directory entries. */
  protected static final Comparator<DirEntry> DIR_COMPARATOR = 
    new DirEntryComparator();

  /** A shared scheduler used to execute all file table updates */
  public static final ExecutorService FILE_TABLE_UPDATE_SCHEDULER = 
    Executors.newSingleThreadExecutor(new IndexThreadFactory("file-table"));

  /**
   * A set of filters that includes everything except project and workspace
   * files.
   */
  private static final PatternFilters PROJECT_WORKSPACE_FILTERS = 
    PatternFilters.getInstance(HashStructure.newInstance());
  static {
    // The catch-all include is added first, and the two excludes then remove project and workspace
    // files from it.
    PROJECT_WORKSPACE_FILTERS.addInclude("**");
    PROJECT_WORKSPACE_FILTERS.addExclude("**/*.jpr");
    PROJECT_WORKSPACE_FILTERS.addExclude("**/*.jws");
  }

  /** The content set root represented by this object. */
  protected final ContentSetRoot root;
  /** A listener for the root's content set */
  protected final ContentSetRootListener rootListener;
  /**
   * An aggregate of the global filters and the content set root's filters,
   * intersected to provide a single includes/excludes filtering for this
   * content set root.
   */
  private IntersectedFilters intersectedFilters;
  /** The current version of the <code>FileTable</code>. */
  protected long version = 0;

  /** The array of directories that represents the file system information. */
  protected ArraySortedSet<DirEntry> directories = 
    new ArraySortedSet<DirEntry>(50, DIR_COMPARATOR);
  /** The array of files that represents the file system information. */
  protected ArraySortedSet<FileEntry> files = 
    new ArraySortedSet<FileEntry>(100, FILE_ID_COMPARATOR);
  /** A temporary directory entry for lookup. */
  protected DirEntry lookupDir = new DirEntry();
  /** A temporary file entry for lookup. */
  protected FileEntry lookupFile = new FileEntry();

  /**
   * A pool of character arrays used during loading of the <code>FileTable</code>
   * from storage.
   */
  protected CharArrayPool charPool = new CharArrayPool(100);

  /** A factory used to load the file table storage. */
  protected final AssemblyFactory STORAGE_FACTORY = new FileTableStorageFactory();
  /** A factory used to load and save the directory entries. */
  private final AssemblyFactory DIR_ENTRY_FACTORY = new DirEntryFactory();
  /** A factory used to load and save the file entries. */
  private final AssemblyFactory FILE_ENTRY_FACTORY = new FileEntryFactory();
  /** A factory used to load and save character arrays. */
  private final AssemblyFactory CHAR_ARRAY_FACTORY = new PooledCharArrayFactory();
  /** A factory used to load and save an array of directory entries. */
  private final AssemblyFactory DIR_ENTRY_ARRAY_FACTORY = 
    new ObjectArrayFactory(DIR_ENTRY_FACTORY);
  /** A factory used to load and save an array of file entries. */
  private final AssemblyFactory FILE_ENTRY_ARRAY_FACTORY = 
    new ObjectArrayFactory(FILE_ENTRY_FACTORY);

  /** A factory used to load and save checksums for verification. */
  protected final AssemblyFactory CHECKSUM_FACTORY = new ChecksumFactory();

  /** The key to use when saving out the file table records. */
  private String storageKey;
  /** The key to use when saving out the checksum. */
  private String checksumKey;
  /**
   * Indicates that the <code>FileTable</code> contents have been loaded for the
   * first time.
   */
  private boolean loaded;
  /** Used to verify the load of the <code>FileTable</code>. */
  private long checksum;
  /** The next file id value that will be used */
  private int nextFileId = 1;
  /** The task currently updating this file table. */
  private BackgroundTaskImpl<FileTable> runningUpdater;
  /** Used as a synchronization lock for making updates on the updater task */
  private Object updateLock = new Object();
  /** The number of references held on this file table. */
  int refCount;

  /**
   * Creates a file table for a single directory
   * @param project The Project in whose context this FileTable will reside
   * @param rootUrl The root URL for the rooted filesystem into which this FileTable
   * will be registered.
   * @param filters The filters defining the content of the virtual root represented by
   * this FileTable.
   */
  public AbstractFileTable(Project project, URL rootUrl, PatternFilters filters) {
    this.root = new ContentSetRoot(project, rootUrl, filters);
    this.storageKey = getStorageKey(root);
    // The checksum record key is derived from the storage key, so each table stores its checksum
    // beside its own data.
    this.checksumKey = "CRC32-" + storageKey;
    this.rootListener = new ContentSetRootListener() {
        public void filesChanged(Collection<FileChange> changes) {
          // Every reported change goes through invalidateFile, which does nothing here. Subclasses
          // decide what invalidation means.
          for (FileChange change : changes) {
            invalidateFile(change.getURL());
          }
        }        
      };
  }

  protected ContentSetRoot getContentSetRoot() {
    return root;
  }

  public long getVersion() {
    return version;
  }

  /**
   * Gets the file URL for the specified file ID.
   * @param id The file's ID.
   * @return The URL of the file or <code>null</code> if the file doesn't exist.
   */
  public URL getFileURL(int id) {
    FileEntry entry = lookupFileEntry(id);
    return getFileURL(entry);
  }

  /**
   * Updates the <code>FileTable</code> in a background task.
   * 
   * @return true if changes were made to the FileTable.
   */
  public abstract boolean updateFileTable();

  /**
   * Invalidates a file, forcing reload on next update.
   */
  public void invalidateFile(URL file) {
  }

  /**
   * Invalidate an entire context, forcing reload on next update.
   * 
   * @param recursive true to invalidate subdirectories as well.
   */
  public void invalidateDir(URL directory, boolean recursive) {
  }

  /**
   * Gets an update task for updating the FileTable. The task's result will be
   * a FileTableSnapshot after the update is complete, which represents the status of the
   * FileTable when the task was created. If an update task is requested while another is
   * executing, the active task is returned. Thus, the result of this method may represent
   * the status of the FileTable after the request was made. Each call to getUpdateTask()
   * must be balanced by a call to release(), wherein the client no longer references the
   * task and its associated FileTable.
   */
  public BackgroundTask<FileTable> getUpdateTask() {
    synchronized(updateLock) {
      // Only one updater is active per table. A caller arriving while it runs shares that task and
      // adds a reference, so every returned task needs a matching release.
      if (runningUpdater == null || runningUpdater.isDone()) {
        SimpleProgressMonitor progress = new SimpleProgressMonitor();
        FileTableUpdater updater = new FileTableUpdater(progress);
        // The scheduler is single threaded, so updates of all file tables run one after another on
        // the same thread.
        Future<FileTable> future = FILE_TABLE_UPDATE_SCHEDULER.submit(updater);
        runningUpdater = new BackgroundTaskImpl(future, progress);
      } else {
        runningUpdater.addReference();
      }
      return runningUpdater;
    }
  }

  public final void update(SimpleProgressMonitor progress) {
    boolean cancelled = false;

    PerformanceLogger.get().startTiming("AbstractFileTable.updateImpl");

    PatternFilters rootFilters = root.getFilters();
    // Filters are recomputed at the start of every update, before updateFileTable consults
    // filePassesFilters or dirPassesFilters. A root without filters uses only the global filters.
    intersectedFilters =
         (rootFilters == null) ?
           GlobalFilters.getFilters() :
           GlobalFilters.getFilters().intersectWith(rootFilters);

    // Open up the file table storage.
    Storage pStorage = Storages.getProjectStorage(root.getProject());
    pStorage.open();
    try {
      NameSpace nameSpace = 
        (NameSpace)pStorage.getNameSpace(
                                         NAMESPACE_KEY, 
                                         1);
      // Without the namespace nothing is loaded, updated or saved, but the update still completes
      // normally.
      if (nameSpace != null) {
        try {
          // Read the file table.
          loadFileTable(nameSpace);
          // Progress moves to 20 after loading, 90 before saving and 100 when done.
          progress.setProgress(20);
          // Update the file table.
          if (updateFileTable()) {
            // If we've written new data, write it to disk.
            progress.setProgress(90);
            // The table is written only when updateFileTable reports changes.
            saveFileTable(nameSpace);
          }
          progress.setProgress(100);
        } finally {
          nameSpace.close();
        }
      }
    } catch (UpdateCancelledException uce) {
      // Timing is stopped here without a message. The cancelled flag keeps the finally block from
      // stopping it a second time, while the storage is still closed.
      cancelled = true;
      IndexLogger.getLogger().finer("File table update cancelled for " + 
                                    URLFileSystem.getPlatformPathName(root.getURL()));
      PerformanceLogger.get().stopTiming("AbstractFileTable.updateImpl", null);
      return;
    } finally {
      pStorage.close();
      
      if (!cancelled) {
        String path = URLFileSystem.getPlatformPathName(root.getURL());
        PerformanceLogger.get().stopTiming("AbstractFileTable.updateImpl", 
                                           "Updated file table for " + path, 500);
      }
    }    
  }
  
  /**
   * Releases the reference on this FileTable. When the last reference is released,
   * the adapter will be closed.
   */
  public void release() {
    // The lock on TABLES guards refCount and the removal in close(), so a table cannot be dropped
    // while another thread is taking a new reference through the manager.
    synchronized (FileTableManagerImpl.TABLES) {
      if (--refCount == 0) {
        close();
      }
    }
  }
  
  /**
   * Closes this file table.
   */
  protected void close() {
    FileTableManagerImpl.TABLES.remove(root);
    IndexLogger.getLogger().
      finer("Closed file table for " + 
            URLFileSystem.getPlatformPathName(root.getURL()));
    ActiveRootManager.getInstance().removeRootListener(root, rootListener);
  }

  /**
   * Constructs the URL for the specified file.  
   * @param entry The entry describing the file.
   * @return The filesystem URL needed to access this file.
   */
  protected URL getFileURL(FileEntry entry) {
    if (entry != null) {
      // The directory and name are joined with no separator added. For example, directory "a/b/"
      // and name "C.java" give "a/b/C.java", which is resolved against the root URL.
      StringBuffer path = new StringBuffer();
      path.append(entry.directory);
      path.append(entry.name);
      return URLFactory.newURL(root.getURL(), path.toString());
    }
    return null;
  }

  /**
   * Gets the URL of the specified directory.
   * @param entry The entry describing the directory.
   * @return The filesystem URL for the directory.
   */
  protected URL getDirURL(DirEntry entry) {
    if (entry != null) {
      return getDirURL(entry.path);
    }
    return null;
  }

  /**
   * Gets the URL of the specified directory.
   * @param path The directory's path.
   * @return The filesystem URL for the directory.
   */
  protected URL getDirURL(char[] path) {
    return URLFactory.newDirURL(root.getURL(), new String(path));
  }

  /**
   * Finds a file entry based on the specified file id.
   * @param id The file's ID.
   * @return The file entry or <code>null</code>
   */
  protected FileEntry lookupFileEntry(int id) {
    // The shared lookupFile is overwritten on every lookup and id probe, so these calls must not
    // overlap.
    lookupFile.id = id;
    return files.lookup(lookupFile);
  }

  /**
   * Gets the factory used for loading and saving the <code>FileTable</code>.
   * @return The <code>AssemblyFactory</code> for this factory.
   */
  protected AssemblyFactory getStorageFactory() {
    return STORAGE_FACTORY;
  }

  /** Clears the <code>FileTable</code>. */
  protected void clear() {
    files.clear();
    directories.clear();
    // A new pool is created so that arrays interned from the discarded table are not reused for
    // the next load.
    charPool = new CharArrayPool(100);
    loaded = false;
    checksum = 0;
    version = 0;
  }

  /**
   * Loads the file table from the <code>FileTableStorage</code> object.
   * Obsolete formats contribute no entries.
   * @param storage The object from which to load the <code>FileTable</code>.
   */
  protected void loadFromStorage(Object storage) {
    FileTableStorage tableStorage = (FileTableStorage)storage;
    // Entries from another format version are dropped. The version and nextFileId below are still
    // taken from the record.
    if (tableStorage.format != FILE_STORAGE_FORMAT_VERSION) {
      IndexLogger.getLogger().finer("Obsolete file table for " + 
                                    URLFileSystem.getPlatformPathName(root.getURL()));
    } else {
      // Each file is added to the id-ordered files set as well as to its directory, so id lookups
      // work without walking directories.
      for (int i = 0; i < tableStorage.entries.length; i++) {
        DirEntry dir = (DirEntry)tableStorage.entries[i];
        directories.add(dir);
        files.addAll(dir.files);
      }
    }
    // The version and the next id are restored so that ids handed out after a reload do not
    // restart at 1.
    this.version     = tableStorage.version;
    this.nextFileId  = tableStorage.nextFileId;
  }
  
  /**
   * Saves the file table to the <code>FileTableStorage</code> object.
   * @return The <code>FileTableStorage</code> object to save to storage.
   */
  protected Object saveToStorage() {
    return
      new FileTableStorage(FILE_STORAGE_FORMAT_VERSION, 
                           directories.toArray(), 
                           version, nextFileId);
  }

  /**
   * Loads the <code>FileTable</code>.
   * @param nameSpace The namespace that contains the "table" records.
   */
  protected void loadFileTable(NameSpace nameSpace) {
    long newChecksum = 0;
    // Load the checksum for the records
    if (nameSpace != null) {
      byte[] data = nameSpace.getRecord(checksumKey);
      if (data != null) {
        try {
          newChecksum = (Long)CHECKSUM_FACTORY.assemble(data);
        } catch (AssemblyException ae) {}
      }      
    }

    // compare checksum with old checksum if old checksum exists
    if (loaded) {
      // if checksums differ - discard old file table and reload
      if (newChecksum != checksum) {
        // clear() resets loaded to false, which makes the block below reload from disk in this
        // same call.
        clear();
        IndexLogger.getLogger().
          finer("Checksum mismatch for " + 
                URLFileSystem.getPlatformPathName(root.getURL()) + 
                " - reloading file table from disk.");
      }
    }
    if (!loaded) {
      checksum = newChecksum;
      if (nameSpace != null) {
        // Load the serialized records.
        byte[] data = nameSpace.getRecord(storageKey);
        if (data != null) {
          boolean success = false;
          // Time this for performance reporting purposes
          PerformanceLogger.get().startTiming("AbstractFileTable.loadFileTable");
          try {
            AssemblyFactory factory = getStorageFactory();
            // This local shadows the root field only inside the try block. The catch and finally
            // blocks below still report the field's URL.
            Object root = factory.assemble(data);
            // Re-create the data.
            loadFromStorage(root);
            success = true;
          } catch (AssemblyException ae) {
            IndexLogger.getLogger().
              log(Level.INFO, 
                  "Unable to load file table for " + 
                  URLFileSystem.getPlatformPathName(root.getURL()), ae);
          } finally {
            if (success) {              
              // Add message with data of how many files and dirs were loaded, etc
              String msg = "Loaded file table for " + 
                           URLFileSystem.getPlatformPathName(root.getURL()) + 
                           ": " + files.size() + " files in " + 
                           directories.size() + " directories";
              PerformanceLogger.get().stopTiming("AbstractFileTable.loadFileTable", 
                                                 msg, 500);

            } else {
              PerformanceLogger.get().stopTiming("AbstractFileTable.loadFileTable", null);
            }
          }
        }
      }
      // This is set even when no record exists or assembly failed. A later call reloads only if
      // the stored checksum then differs from the one kept here.
      loaded = true;
    }
  }
  
  /**
   * Saves the <code>FileTable</code>.
   * @param nameSpace The namespace in which the "table" records will be saved.
   */
  protected void saveFileTable(NameSpace nameSpace) {
    if (nameSpace != null) {
      try {
        AssemblyFactory factory = getStorageFactory();
        // Store the root
        byte[] data = factory.disassemble(saveToStorage());
        // The table record is written before its checksum. The CRC32 covers exactly the bytes just
        // stored, and it becomes the value that loadFileTable compares against on later updates.
        nameSpace.putRecord(storageKey, data);        
        // compute checksum for root
        CRC32 crc32 = new CRC32();
        crc32.update(data);
        checksum = crc32.getValue();
        // Store the checksum
        data = CHECKSUM_FACTORY.disassemble(checksum);
        nameSpace.putRecord(checksumKey, data);
        // Write it all out
        nameSpace.flush();
      } catch (AssemblyException ae) {      
        IndexLogger.getLogger().
          log(Level.INFO, 
              "Unable to save file table for " + 
              URLFileSystem.getPlatformPathName(root.getURL()), ae);
      }
    }
  }

  /**
   * Removes the specified directory entry from the directories array after
   * removing any files that belong to it.
   * @param dir The entry for the directory to remove.
   */
  protected void removeDirEntry(DirEntry dir) {
    // The files are taken out of the id-ordered set as well. Otherwise lookups by id would still
    // find files from the removed directory.
    directories.remove(dir);
    for (FileEntry file : dir.files) {
      files.remove(file);
    }
  }

  /**
   * Gets the next unused file identifier for this <code>FileTable</code>.
   * @return Unique file id.
   */
  protected int getNextFileId() {
    // Ids are probed upward from nextFileId and wrap through the whole int range, including
    // negative values and zero, until the probe comes back to where it started. For example, with
    // nextFileId 5 and ids 5 and 6 taken, this returns 7 and leaves nextFileId at 8.
    int startId = nextFileId;
    do {
      // This relies on files being ordered by FILE_ID_COMPARATOR, so that a probe on the id alone
      // finds an entry.
      lookupFile.id = nextFileId++;
      if (!files.contains(lookupFile)) {
        return lookupFile.id;
      }
    } while (startId != nextFileId);
    IndexLogger.getLogger()
      .warning("Ran out of file ids for " + 
               URLFileSystem.getPlatformPathName(root.getURL()));
    // Zero is returned only after every int value was found in use.
    return 0;
  }

  /**
   * Determines if the explicit file path matches the file path rules
   * specified by the application.
   * 
   * @param filePath Path of the file to check.
   * @return Whether the file is to be included in the index.
   */
  protected boolean filePassesFilters(String filePath) {
    return intersectedFilters.isIncluded(filePath);    
  }

  /**
   * Determines if the explicit directory path matches the file path rules
   * specified by the application.
   * 
   * @param dirPath Path of directory
   * @return Whether the directory is to be included in the index.
   */
  protected boolean dirPassesFilters(String dirPath) {    
    TriStateBoolean tsb = intersectedFilters.inferFromFilters(dirPath);    
    // An undecided result counts as a pass, so a directory is still walked when files below it may
    // match an include.
    return tsb.isTrue() || tsb.isTriState();
  }

  /**
   * Throws an <code>UpdateCancelledException</code> if the current thread has
   * been interrupted, so that an update can stop early.
   */
  protected void bailIfCancelled() {
    // Thread.interrupted() clears the interrupt flag, so a cancellation is reported only once.
    if (Thread.interrupted()) {
      throw new UpdateCancelledException();
    }
  }

  /**
   * Gets the storage key associated with this <code>FileTable</code>.
   * @param root The root to store.
   * @return The storage key used when saving this table.
   */
  private static String getStorageKey(ContentSetRoot root) {
    StringBuffer key = new StringBuffer();
    // The key is relative to the project file's parent directory when possible, so records stay
    // valid if that tree moves together. Otherwise the root's string form is used.
    URL base = URLFileSystem.getParent(root.getProject().getURL());
    String relativePath = URLFileSystem.toRelativeSpec(root.getURL(),
                                                       base,
                                                       false);
    if (relativePath != null) {
      key.append(relativePath);
    } else {
      key.append(root.toString());
    }

    PatternFilters filters = root.getFilters();
    if (filters != null) {
      PatternFilter[] patterns = filters.getFilters();
      if (patterns != null) {
        // Filter texts are appended so that two roots on the same URL with different filters keep
        // separate records.
        for (PatternFilter filter : patterns) {
          key.append(filter.toStr());
        }
      }
    }

    return key.toString();
  }

  /** A class used for saving the file table information to disk. */
  protected static class FileTableStorage {
    /**
     * This is the storage format number that loadFromStorage compares with
     * FILE_STORAGE_FORMAT_VERSION.
     */
    public int format;
    /** The set of directories. */
    public Object[] entries;
    /** The version of this root. */
    public long version;
    /** The next file id to be used when adding. */
    public int nextFileId;

    public FileTableStorage(int format, Object[] entries, long version, int nextFileId) {
      this.format = format;
      this.entries = entries;
      this.version = version;
      this.nextFileId = nextFileId;
    }
  }

  /** The factory used to assemble and disassemble the file table. */
  protected class FileTableStorageFactory extends ObjectFactory {
    public byte getObjectCode() {
      return STORAGE_CODE;
    }
    
    public Object assembleImpl(DataInput in) throws IOException,
      AssemblyException {
      // The field order here must match disassembleImpl exactly: entries, format, version,
      // nextFileId. Because format is read only after all entries are assembled, an obsolete
      // record is fully parsed before loadFromStorage rejects it.
      Object[] entries = (Object[])DIR_ENTRY_ARRAY_FACTORY.assemble(in);
      int format   = in.readInt();
      long version = in.readLong();
      int nextId   = in.readInt();
      return new FileTableStorage(format, entries, version, nextId);
    }

    public void disassembleImpl(Object object,
                                DataOutput   out) throws IOException, ClassCastException,
                                                         AssemblyException {
      FileTableStorage root = (FileTableStorage) object;
      DIR_ENTRY_ARRAY_FACTORY.disassemble(root.entries, out);
      out.writeInt(root.format);
      out.writeLong(root.version);
      out.writeInt(root.nextFileId);
    }
  }

  /**
   * The factory used to assemble and disassemble a directory entry
   */
  private final class DirEntryFactory extends ObjectFactory {
    public byte getObjectCode() {
      return DIR_ENTRY_CODE;
    }

    public Object assembleImpl(DataInput in) throws IOException, 
                                                    AssemblyException {
      // The read order must mirror disassembleImpl: files, path, version.
      Object[] files = (Object[])FILE_ENTRY_ARRAY_FACTORY.assemble(in);
      char[] path = (char[])CHAR_ARRAY_FACTORY.assemble(in);
      long version = in.readLong();
      DirEntry dir = new DirEntry(path, version, files);
      return dir;
    }

    public void disassembleImpl(Object object,
                                DataOutput out) throws IOException, ClassCastException,
                                                       AssemblyException {
      DirEntry dir = (DirEntry) object;
      FILE_ENTRY_ARRAY_FACTORY.disassemble(dir.files.toArray(), out);
      // PooledCharArrayFactory only changes how arrays are assembled, so writing with the plain
      // factory produces bytes the pooled reader accepts.
      CharArrayFactory.CHAR_ARRAY_FACTORY.disassemble(dir.path, out);
      out.writeLong(dir.version);
    }
  }

  /**
   * The factory used to assemble and disassemble a file entry.
   */
  private final class FileEntryFactory extends ObjectFactory {
    public byte getObjectCode() {
      return FILE_ENTRY_CODE;
    }

    public Object assembleImpl(DataInput in) throws IOException, 
                                                    AssemblyException {
      // The read order must mirror disassembleImpl: name, directory, extension, lastModified,
      // length, id, version.
      char[] name = (char[])CHAR_ARRAY_FACTORY.assemble(in);
      char[] directory  = (char[])CHAR_ARRAY_FACTORY.assemble(in);
      char[] extension  = (char[])CHAR_ARRAY_FACTORY.assemble(in);
      long lastModified = in.readLong();
      long length       = in.readLong();
      int  id           = in.readInt();
      long version      = in.readLong();
      FileEntry file = 
        new FileEntry(name, 
                      directory,
                      extension, 
                      lastModified, 
                      length, 
                      id,
                      version);
      return file;
    }
    
    public void disassembleImpl(Object object,
                                DataOutput out) throws IOException, ClassCastException,
                                                       AssemblyException {
      FileEntry file = (FileEntry) object;
      CHAR_ARRAY_FACTORY.disassemble(file.name, out);
      CHAR_ARRAY_FACTORY.disassemble(file.directory, out);
      CHAR_ARRAY_FACTORY.disassemble(file.extension, out);
      out.writeLong(file.lastModified);
      out.writeLong(file.length);
      out.writeInt(file.id);
      out.writeLong(file.version);
    }
  }

  /**
   * Factory used for reading in character arrays.  Includes a fairly primitive
   * interning strategy.
   */
  private final class PooledCharArrayFactory extends CharArrayFactory {
    public Object assembleImpl(DataInput in) throws IOException, 
                                                    AssemblyException {
      char[] array = (char[])super.assembleImpl(in);
      // The array returned by the pool replaces the one just read, so equal names and paths can
      // share one instance. Callers must not modify these arrays.
      array = charPool.add(array);
      return array;
    }
  }

  /**
   * The factory used to assemble and disassemble a checksum.
   */
  protected static class ChecksumFactory extends ObjectFactory {
    public byte getObjectCode() {
      return CHECKSUM_STORAGE_CODE;
    }

    public Object assembleImpl(DataInput in) throws IOException, 
                                                    AssemblyException {
      // The checksum is stored as a single long, and callers unbox it as a Long.
      return in.readLong();
    }

    public void disassembleImpl(Object object,
                                DataOutput out) throws IOException, ClassCastException,
                                                       AssemblyException {
      long checksum = (Long)object;
      out.writeLong(checksum);
    }
  }

  /**
   * FileTableUpdater runs an update on the shared scheduler and returns a
   * FileTableSnapshot of the updated table.
   */
  private class FileTableUpdater implements Callable<FileTable> {
    private SimpleProgressMonitor progress;
    public FileTableUpdater(SimpleProgressMonitor progress) {
      this.progress = progress;
    }
    public FileTable call() {    
      update(progress);
      // The snapshot is taken after update returns, including when the update was cancelled.
      return new FileTableSnapshot(AbstractFileTable.this);
    }
  }
  
  /**
   * Thrown to abort an update when the updating thread has been interrupted.
   */
  private static class UpdateCancelledException extends RuntimeException {}
}
