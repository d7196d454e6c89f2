package oracle.ideimpl.index;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;

import net.jcip.annotations.GuardedBy;
import net.jcip.annotations.ThreadSafe;

import oracle.ide.Ide;
import oracle.ide.index.IndexingListener;
import oracle.ide.index.LockFailedException;
import oracle.ide.index.QueryCriteria;
import oracle.ide.index.QueryFailedException;
import oracle.ide.index.file.FileTable;
import oracle.ide.index.file.FileTableManager;
import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;
import oracle.ide.performance.PerformanceLogger;
import oracle.ide.persistence.NameSpace;
import oracle.ide.persistence.Storage;
import oracle.ide.persistence.Storages;
import oracle.ide.util.IntHashMap;
import oracle.ide.util.PatternFilter;
import oracle.ide.util.PatternFilters;
import oracle.ideimpl.index.extension.IndexingExtensionHook;
import oracle.ideimpl.index.extension.IndexingListenerInfo;
import oracle.ideimpl.index.util.ContentSetRoot;
import oracle.javatools.assembly.AssemblyException;
import oracle.javatools.assembly.ObjectFactory;
import oracle.javatools.assembly.VariableLengthIntArrayFactory;
import oracle.javatools.util.ArraySortedSet;
import oracle.javatools.util.Maps;

/**
 * IndexRoot combines a {@link oracle.ide.index.file.FileTable} with the
 * index data from the indexers.
 */
@ThreadSafe
public class IndexRoot implements Runnable {
    /** Prefix for index storage names */
    private static final String STORAGE_PREFIX = "$index.Data$";

    /** Name of index info record */
    private static final String INFO_RECORD_NAME = "$index.info$";

    /** Characters used for encoding hash values:  0..9,abcd,efgh,ijkl,mnop,qrst,uv */
    private static final char[] ENCODING_CHARS =
     {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',
      'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v'
      };

    /** Reusable, empty array of integers */
    private static final int[] EMPTY_INT_ARRAY = new int[0];

    /** Factory to assemble int arrays */
    private static final ObjectFactory INT_ARRAY_FACTORY =
        VariableLengthIntArrayFactory.VARIABLE_LENGTH_INT_ARRAY_FACTORY;

    /** Comparator to sort array of Integers from highest to lowest */
    private static final Comparator<Integer> REVERSE_COMPARATOR = new Comparator<Integer>() {
        // Compares the second argument to the first to get descending order; compareTo avoids the
        // overflow that subtracting two ints could cause.
        public int compare(Integer i1, Integer i2) {
            return i2.compareTo(i1);
        }
    };

    /** Map of index roots for each content set root */
    private static final Map<ContentSetRoot, IndexRoot> INSTANCES =
        new Maps.ManagedCacheMap<ContentSetRoot, IndexRoot>(
            Maps.CacheMap.SOFT, IndexRoot.class.getSimpleName());

    /** Paranoid memory threshold:  2 megabytes */
    private static final int MEMORY_THRESHOLD = 2 * 1024 * 1024;

    /** Scheduler for running updates */
    protected static final ExecutorService UPDATE_SCHEDULER =
        Executors.newSingleThreadExecutor(new IndexThreadFactory("index-update"));

    // list of invalid Indexing Listener classes (so we only log once)
    private static final HashSet<String> invalidListeners = new HashSet<String>(3);

    /** Project for which content set belongs */
    private final Project project;

    /** Root folder */
    private final URL root;

    /** Folder filters for traversing folders and locating files to index */
    private final PatternFilters filters;

    /** Storage key for persisted index data */
    private final String storageKey;

    /** Synchronizing lock for fields */
    private ReentrantLock lock = new ReentrantLock();

    /** Condition used to await finished update */
    private Condition updateFinished = lock.newCondition();

    /** Version of indexed data */
    @GuardedBy("lock")
    private long version = 0;

    /** Timestamp of the last time the index was cleaned */
    @GuardedBy("lock")
    private long lastCleanup = 0;

    /** Storage for project */
    @GuardedBy("lock")
    private Storage storage;

    /** File table for content set root */
    @GuardedBy("lock")
    private FileTable fileTable;

    /** Future for currently running update */
    @GuardedBy("lock")
    private Future runningUpdate;

    /** Progress monitors attached to running update */
    @GuardedBy("lock")
    private List<IndexRootProgressMonitor> monitors =
        new ArrayList<IndexRootProgressMonitor>();

    /** Count of number of threads waiting for update to finish */
    @GuardedBy("lock")
    private int updateCount;

    /** Count of number of locks held */
    @GuardedBy("lock")
    private int lockCount;

    /** Count of number of acquires/release performed
     * Note:  only used for checking for unreferenced objects in cache
     *        during cleanup
     */
    @GuardedBy("INSTANCES")
    private int refCount;

    /** Cached array of files changed since last index
     * Note:  Only valid when lock count is non-zero
     */
    @GuardedBy("lock")
    private int[] changedFiles;

    /** This field is set to true after dispose is called */
    @GuardedBy("lock")
    private boolean disposed;

    /**
     * Helper class for reporting index progress.
     */
    private final class IndexRootProgressMonitor {
        /** Progress monitor owned by parent */
        private IndexProgressMonitor owner;

        /** Start offset for current */
        private int start;

        /**
         * Constructs a new progress monitor for the specified <tt>owner</tt>.
         */
        public IndexRootProgressMonitor(IndexProgressMonitor owner) {
            this.owner = owner;
            // The owner's value is captured at creation so this update's progress adds on top of
            // it; with the owner at 40, setCurrentValue(5) reports 45.
            this.start = owner.getCurrentValue();
        }

        /**
         * Sets the value of the owner's monitor from the value in this progress
         * monitor.
         */
        public void setCurrentValue(int current) {
            owner.setCurrentValue(start + current);
        }
    }

    /**
     * Attempts to get the index root matching the specified
     * <tt>project</tt>, <tt>root</tt>, and <tt>filters</tt>.
     * If the existing root is not found an attempt will be made to create a
     * new one.
     *
     * @param project Project of index root
     * @param root Root URL
     * @param filters Filters for scanning for files
     * @return The matching index root
     * @precondition root != null
     */
    public static IndexRoot getIndexRoot(Project project, URL root, PatternFilters filters) {
        // Lookup, creation and acquire happen under one monitor, so cleanup(), which holds the
        // same monitor, cannot dispose a root between handing it out and counting the reference.
        // Each call adds a reference that the caller must balance with release().
        synchronized (INSTANCES) {
            ContentSetRoot key = new ContentSetRoot(project, root, filters);
            IndexRoot instance = INSTANCES.get(key);
            if (instance == null) {
                instance = new IndexRoot(project, root, filters);
                INSTANCES.put(key, instance);
           }
            instance.acquire();
            return instance;
        }
    }

    /**
     * Runs cleanup on index roots no longer being referenced.
     */
    public static void cleanup() {
        synchronized (INSTANCES) {
            Iterator<IndexRoot> iterator = INSTANCES.values().iterator();
            while (iterator.hasNext()) {
                IndexRoot root = iterator.next();
                // Only roots with no outstanding acquire() are removed and disposed.
                if (root != null && root.refCount == 0) {
                    iterator.remove();
                    root.dispose();
                }
            }
        }
    }

    /** Creates a new IndexRoot instance */
    private IndexRoot(Project project, URL root, PatternFilters filters) {
        this.project = project;
        this.root = root;
        this.filters = filters;
        this.storageKey = getStorageKey(project, root, filters);
    }

    /**
     * Gets the URL of the root associated with this object.
     */
    public URL getRootURL() {
        return root;
    }

    /**
     * Acquires a lock on this index root.  Causes the file table
     * to be rebuilt if it is stale.
     */
    public void lock() throws InterruptedException, LockFailedException {
        lock.lockInterruptibly();
        try {
            // Storage is opened on every lock() and closed on every unlock(), so opens and closes
            // stay paired with the lock count.
            storage = Storages.getProjectStorage(project);
            storage.open();
            boolean success = false;
            try {
                // Only the outermost lock rebuilds the file table; nested locks reuse it. The new
                // table is obtained before the old one is released.
                if (lockCount == 0) {
                    FileTable oldFileTable = fileTable;
                    FileTableManager fileTableManager = FileTableManager.getFileTableManager();
                    long start = System.nanoTime();
                    fileTable = fileTableManager.getFileTable(project, root, filters);
                    IndexerStatistics.addFileTableTime(System.nanoTime() - start);
                    if (oldFileTable != null) {
                        oldFileTable.release();
                    }
                    // Listeners may change files; when any listener was notified, the table is
                    // fetched again so those changes are seen.
                    if (invokeIndexingListeners(project, fileTable)) {
                        // build a new file table if file changes were detected
                        oldFileTable = fileTable;
                        fileTable = fileTableManager.getFileTable(project, root, filters);
                        oldFileTable.release();
                    }
                    // Null forces getChangedFileCount() to reload the info record and recompute
                    // against the new table.
                    changedFiles = null;
                }

                lockCount++;
                success = true;
            } finally {
                // On failure the storage opened above is closed again, since unlock() is not
                // called for a failed lock().
                if (! success) {
                    storage.close();
                }
            }
        } catch (ExecutionException ee) {
            throw new LockFailedException(ee.getCause());
        } catch (RejectedExecutionException ree) {
            // Rethrown unchanged so the generic Exception handler below does not wrap them.
            throw ree;
        } catch (InterruptedException ie) {
            throw ie;
        } catch (Exception e) {
            throw new LockFailedException(e);
        } finally {
            lock.unlock();
        }

    }

    /**
     * Releases a lock on this index root.
     */
    public void unlock() {
        lock.lock();
        try {
            // Must follow a successful lock(); lockCount is not checked here.
            storage.close();

            lockCount--;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Gets the file table held by this index root.
     */
    public FileTable getFileTable() {
        lock.lock();
        try {
            return fileTable;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Performs a query in the index.
     *
     * @param criteria Query criteria
     * @param results ResultCollector to store results into
     */
    public void query(QueryCriteria criteria,
                        ResultCollector results) throws
                                                InterruptedException,
                                                QueryFailedException {
        QueryCriteria copy = new QueryCriteria();
        // Works on a copy because entries are removed while iterating.
        copy.putAll(criteria);

        // perform 'and' search...
        Set<Map.Entry<Object, Object>> entries = copy.entrySet();
        Iterator<Map.Entry<Object, Object>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
            Map.Entry<Object, Object> entry = iterator.next();
            // Removed before startResultSet so copy.isEmpty() is true only for the last key's
            // result set.
            iterator.remove();
            Object value = entry.getValue();
            results.startResultSet(copy.isEmpty());
            if (value instanceof String) {
                String str = (String) value;
                // A string value may hold alternatives separated by '|', and each is looked up
                // into the same result set; "a|b" looks up "a" and "b".
                String[] values = str.split("\\|");
                for (String current : values) {
                    lookup(entry.getKey(), current, results);
                }
            } else {
                lookup(entry.getKey(), entry.getValue(), results);
            }
            results.endResultSet();
        }
    }

    /**
     * Returns the total number of files that have changed since the last
     * index time.
     */
    public int getChangedFileCount() throws InterruptedException {
        lock.lockInterruptibly();
        try {
            // Requires lock() to be held, because fileTable and storage are set there and
            // changedFiles is reset to null there. The result is cached until the next outermost
            // lock(). A missing info record means version 0, so files are compared against version
            // 0.
            if (changedFiles == null) {
                IndexInfo info = loadIndexInfo();
                if (info != null) {
                    this.version = info.version;
                    this.lastCleanup = info.lastCleanup;
                } else {
                    this.version = 0;
                    this.lastCleanup = 0;
                }

                changedFiles = fileTable.getFilesChangedSince(version);
            }

            return changedFiles.length;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Acquires a reference to this root.
     */
    public void acquire() {
        synchronized (INSTANCES) {
            // refCount is guarded by INSTANCES, not by lock, and only cleanup() reads it.
            refCount++;
        }
    }

    /**
     * Releases a reference to this root.
     */
    public void release() {
        synchronized (INSTANCES) {
            refCount--;
        }
    }

    /**
     * Disposes of this content set root.
     */
    protected void finalize() {
        dispose();
    }

    /**
     * Disposes of this index root.
     */
    private void dispose() {
        lock.lock();
        try {
            // The flag makes sure the file table is released only once, even when both cleanup()
            // and finalize() call this.
            if (! disposed) {
                if (fileTable != null) {
                    fileTable.release();
                }

                disposed = true;
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Updates this index root.
     * If an update is already running on this index root, this call will
     * return when that is finished.
     *
     * @param progress A progress monitor to use to track the progress
     *                  of this update
     */
    public void update(IndexProgressMonitor progress) throws InterruptedException {
        lock.lockInterruptibly();
        try {
            // The caller must hold lock(), because fileTable is null before the first lock().
            // Equal versions mean the index already matches the table, and nothing is submitted.
            long fileTableVersion = fileTable.getVersion();
            if (fileTableVersion != version) {
                // if there is a progress monitor then wrap it in our own
                // monitor that currently just adjusts the start
                IndexRootProgressMonitor rootProgress = null;
                if (progress != null) {
                    rootProgress = new IndexRootProgressMonitor(progress);
                    monitors.add(rootProgress);
                }

                // Counts waiters so the running task is cancelled only when the last waiter gives
                // up.
                updateCount++;

                // Only one update is scheduled at a time; later callers wait on the one already
                // running.
                if (runningUpdate == null) {
                    runningUpdate = UPDATE_SCHEDULER.submit(this);
                }

                boolean cancelled = false;
                Future task = runningUpdate;
                try {
                    // run() sets runningUpdate to null and signals in its finally block; looping
                    // on the captured Future guards against spurious wakeups.
                    while (task == runningUpdate) {
                        updateFinished.await();
                    }
                } catch (InterruptedException e) {
                    cancelled = true;

                    // clear out monitor
                    if (rootProgress != null) {
                        monitors.remove(rootProgress);
                    }

                    // if last thread to wait and was cancelled
                    if ((--updateCount) == 0) {
                        if (runningUpdate != null) {
                            runningUpdate.cancel(true);
                            runningUpdate = null;
                        }
                    }
                    throw e;
                } finally {
                    // The interrupted path has already decremented the count.
                    if (! cancelled) {
                        updateCount--;
                    }
                }
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Synchronized on the instance monitor, which is separate from lock, so two runs of the same
     * root cannot overlap even if it is submitted twice.
     */
    public synchronized void run() {
        PerformanceLogger.get().startTiming("IndexRoot.run");
        int[] ids = null;
        try {
            // lock() keeps storage open and the file table fixed for the whole run; unlock() in
            // the finally block balances it.
            lock();
            try {
                lock.lockInterruptibly();
                FileTable localFileTable;
                try {
                    if (getChangedFileCount() == 0) {
                        return;
                    }

                    // Copied because the finally block below replaces changedFiles with an empty
                    // array.
                    ids = new int[changedFiles.length];
                    System.arraycopy(changedFiles, 0, ids, 0, changedFiles.length);

                    // store off local reference to file table so that the indexers
                    // have a consistent instance to work with
                    localFileTable = fileTable;
                } finally {
                    lock.unlock();
                }
                int current = 0;

                IntHashMap<ArraySortedSet<FileData>> data = new IntHashMap<ArraySortedSet<FileData>>();

                // update index once for every 2 megabytes of information processed
                while (current < ids.length) {
                    // Each call indexes files until the collector reaches MEMORY_THRESHOLD and
                    // returns the next offset. saveIndex removes each merged entry from data, so
                    // every batch starts from a drained map.
                    current = updateImpl(localFileTable, ids, current, data);

                    // if finished processing all of the files since the last update
                    if (current == ids.length) {
                        lock.lockInterruptibly();
                        try {
                            long newVersion = fileTable.getVersion();
                            // The new version goes into the info record only after all files are
                            // processed, and it is read from the current table under lock.
                            saveIndex(newVersion, lastCleanup, data);
                            this.version = newVersion;
                        } finally {
                            lock.unlock();
                        }
                    }

                    // else just dump current data to persisted store
                    else {
                        // -1 writes the hash records but leaves the info record untouched. If the
                        // run stops before finishing, the stored version stays old and those files
                        // are indexed again next time.
                        saveIndex(-1, -1, data);
                    }
                }
            } finally {
                unlock();
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag on the update thread.
            Thread.currentThread().interrupt();
        } catch (Throwable t) {
            IndexLogger.getLogger().log(Level.SEVERE,
                                        "Exception while building index for " + URLFileSystem.getPlatformPathName(root),
                                        t);
        } finally {
            lock.lock();
            try {
                runningUpdate = null;
                monitors.clear();
                // An empty array rather than null, so getChangedFileCount() reports 0 until the
                // next outermost lock() resets it.
                changedFiles = new int[0];
                // Wakes every thread in update() waiting on this run, whether it finished, failed
                // or was cancelled.
                updateFinished.signalAll();
            } finally {
                lock.unlock();
            }
            if (ids != null) {
                PerformanceLogger.get().stopTiming("IndexRoot.run", "Indexed " + ids.length + " files");
            } else {
                PerformanceLogger.get().stopTiming("IndexRoot.run", null);
            }
        }
    }
        

    /**
     * Loads all of the index info from persisted store.
     *
     * @return IndexInfo from persisted store
     */
    private IndexInfo loadIndexInfo() {
        IndexInfo info = null;

        NameSpace namespace = getNameSpace();
        if (namespace != null) {
            byte[] data = namespace.getRecord(INFO_RECORD_NAME);
            if (data != null) {
                try {
                    // A corrupt info record deletes the namespace and returns null, which gives
                    // version 0 and a full reindex.
                    info = (IndexInfo) IndexInfo.INDEX_INFO_FACTORY.assemble(data);
                } catch (AssemblyException e) {
                    namespace.close();
                    storage.deleteNameSpace(storageKey);
                    IndexLogger.getLogger().log(Level.FINE, "Invalid index for " + URLFileSystem.getPlatformPathName(root),e);
                }
            }
        }

        return info;
    }

    /**
     * Saves the index data to the persisted store.
     * 
     * @param version File table version if info record is to be saved
     * @param lastCleanup Last clean timestamp if info record is to be saved
     * @param dataMap Map of hashes to data locations
     */
    private void saveIndex(long version, long lastCleanup, IntHashMap<ArraySortedSet<FileData>> dataMap) {
        NameSpace namespace = getNameSpace();

        if (namespace != null) {
            long start = System.nanoTime();
            
            try {
                // -1 marks an intermediate save in which only hash records are written.
                if (version != -1) {
                    // store off new index info
                    IndexInfo info = new IndexInfo(version, lastCleanup);
                    byte[] data = IndexInfo.INDEX_INFO_FACTORY.disassemble(info);
                    namespace.putRecord(INFO_RECORD_NAME, data);
                }

                // process each hash, from largest to smallest so we can remove entries
                // when we are done with them and cut down on the maximum memory needed
                Set<Integer> hashSet = dataMap.keySet();
                int numHashes = hashSet.size();
                Integer [] hashesToProcess = (Integer []) hashSet.toArray(new Integer[numHashes]);
                // Processed in descending order, and each entry is removed from dataMap once
                // merged so its memory can be freed during the loop.
                Arrays.sort(hashesToProcess, REVERSE_COMPARATOR);
                for(int i=0;i<numHashes;i++) {
                    int hash = hashesToProcess[i]; 
                    // encode the hash so that it is printable
                    String hashStr = encode(hash);

                    // find existing entry if it is there
                    byte[] data = namespace.getRecord(hashStr);

                    // With no existing record, the new data is merged into an empty array.
                    int[] oldData = EMPTY_INT_ARRAY;

                    if (data != null) {
                        // assemble into int map for encoding
                        oldData = (int []) INT_ARRAY_FACTORY.assemble(data);
                    }

                    // merge old data with new data
                    int[] newData = mergeData(oldData, dataMap.remove(hash));

                    // disassemble int map into assembled data
                    data = INT_ARRAY_FACTORY.disassemble(newData);

                    // store off updated data
                    namespace.putRecord(hashStr, data);

                }                 
                namespace.flush();
            } catch (ArrayIndexOutOfBoundsException e) {
                // data is most likely bad
                namespace.close();
                // An out-of-range index while merging means a record did not match the expected
                // layout. The whole namespace is dropped, including the info record, so the next
                // run rebuilds it from version 0.
                storage.deleteNameSpace(storageKey);
                IndexLogger.getLogger().log(Level.INFO, "Corrupted index deleted for " + URLFileSystem.getPlatformPathName(root));
            } catch (AssemblyException e) {
                namespace.close();
                storage.deleteNameSpace(storageKey);
                IndexLogger.getLogger().log(Level.INFO, "Unable to save index for "  + URLFileSystem.getPlatformPathName(root), e);
            } finally {
                IndexerStatistics.addSaveTime(System.nanoTime() - start);
            }
        }
    }

    /**
     * Encodes a hash value into a string using the encoding characters.
     *
     * @param hash Hash to be encoded
     * @return Encoded hash value
     */
    private static final String encode(int hash) {
        // Seven base-32 digits cover all 32 bits: six full 5-bit digits plus a first digit holding
        // only the top 2 bits. The unsigned shift keeps negative hashes from sign-extending.
        // Example: 33 encodes as "0000011".
        char[] chars = new char[7];
        for (int i = 6; i >= 0; i--) {
            chars[i] = ENCODING_CHARS[hash & 0x1F];
            hash >>>= 5;
        }
        return new String(chars);
    }

    /**
     * Merges a new FileData set into an existing data set.
     * 
     * @param oldData Existing data
     * @param newData New data to be added
     */
    private int[] mergeData(int[] oldData, ArraySortedSet<FileData> newData) {
        // remove any invalid ids from the old data so that the space
        // can be re-used
        int i = 0;
        // Record layout, shared with lookup(): for each file an id, a location count, then that
        // many pairs of offset and length. The first id, offset and length are absolute and each
        // later one is the difference from the previous. Example: id 5 with locations (10,3) and
        // (25,4), then id 7 with none, is stored as 5,2,10,3,15,1,2,0. The first loop compacts the
        // old data in place, with i as the write position and j as the read position.
        int lastId = -1;
        int lastValidId = -1;
        int j = 0;
        while (j < oldData.length) {
            int delta = oldData[j++];
            lastId = (lastId == -1)?delta:(lastId + delta);
            if (fileTable.isValid(lastId)) {
                // if no id was removed then advance i
                if (i == (j - 1)) {
                    lastValidId = lastId;
                    // Skips the count slot plus two slots per location.
                    j += (oldData[j] * 2) + 1;
                    i = j;
                } else {
                    // Once an entry has been dropped, the next kept id is re-encoded against the
                    // last kept id, because the base it was stored against is gone. Example:
                    // dropping id 5 above rewrites id 7's delta 2 as the absolute 7.
                    oldData[i++] = (lastValidId == -1)?lastId:(lastId - lastValidId);
                    lastValidId = lastId;
                    int numLocations = oldData[j++];
                    oldData[i++] = numLocations;
                    for (int k = 0; k < numLocations; k++) {
                        oldData[i++] = oldData[j++];
                        oldData[i++] = oldData[j++];
                    }
                }
            } else {
                // Ids the file table no longer accepts are dropped along with all their locations.
                j += (oldData[j] * 2) + 1;
            }
        }

        // try to minimize expansion of existing data
        int size = i + (newData.size() * 2);
        for (FileData fileData : newData) {
            size += (fileData.locations.size() * 2);
        }

        // check if we can use the existing array or need a new one
        int[] merged = null;
        // The old array is reused only when the sizes match exactly; otherwise the kept prefix is
        // copied into a new array.
        if (size == oldData.length) {
            merged = oldData;
        } else {
            merged = new int[size];
            if (i != 0) {
                System.arraycopy(oldData, 0, merged, 0, i);
            }
        }

        // add new file data entries - maintaining id order to optimize compression
        for (FileData fileData : newData) {
            ArraySortedSet locations = fileData.locations;
            // New entries continue the delta chain from the last kept old id.
            merged[i++] = (lastValidId != -1)?(fileData.id - lastValidId):fileData.id;
            // The count slot is reserved here and filled in after the loop, because zero-length
            // locations are left out.
            int sizeIndex = i++;
            int numLocations = locations.size();
            int lastOffset = -1;
            int lastLength = -1;
            for (Iterator iterator = locations.iterator(); iterator.hasNext(); ) {
                DataLocation location = (DataLocation) iterator.next();

                // skip entry if dataLength is 0
                if (location.length == 0) {
                    // A zero-length location is not stored, and the count is lowered to match.
                    numLocations--;
                    continue;
                }

                int offset = (lastOffset != -1)?(location.offset - lastOffset):location.offset;
                merged[i++] = offset;
                int length = (lastLength != -1)?(location.length - lastLength):location.length;
                merged[i++] =  length;
                lastOffset = location.offset;
                lastLength = location.length;
            }
            merged[sizeIndex] = numLocations;
            lastValidId = fileData.id;
        }

        return merged;
    }

    /**
     * Updates the specified file table.
     *
     * @param localFileTable Local file table used for consistency
     * @param ids Array of ids to be processed
     * @param start Offset of first file id to be processed
     * @param data Map of hashes to data locations
     * @return Offset of the first file id not yet processed
     */
    private int updateImpl(FileTable localFileTable,
                           int[] ids,
                           int start,
                           IntHashMap<ArraySortedSet<FileData>> data) throws InterruptedException {
        IndexingContextImpl context = new IndexingContextImpl(project);
        context.startIndexing();
        try {
            DataCollectorImpl collector = new DataCollectorImpl(data);
            int i;
            // The memory check runs before each file, so a batch can exceed the threshold by the
            // data of its last file.
            for (i = start; (i < ids.length) && (collector.getCount() < MEMORY_THRESHOLD); i++) {
                int id = ids[i];
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
                
                // get the url from the filetable
                URL url = localFileTable.getFileURL(id);
                // A file id with no URL is logged and skipped but still counts as processed.
                if (url == null) {
                    IndexLogger.getLogger().warning("Invalid file id " + id + " in " + URLFileSystem.getPlatformPathName(root));
                    continue;
                }
                collector.setId(id);
                long timestamp = localFileTable.getTimestamp(id);
                context.index(url, timestamp, collector);

                lock.lock();
                try {
                    for (IndexRootProgressMonitor progress : monitors) {
                        // Progress is reported as the position in ids, added to each monitor's
                        // start value.
                        progress.setCurrentValue(i);
                    }
                } finally {
                    lock.unlock();
                }
            }
            return i;
        } finally {
            // endIndexing runs even when indexing is interrupted or fails.
            context.endIndexing();
        }
    }

    /**
     * Generates the storage key for the specified <tt>project</tt>,
     * <tt>root</tt>, and <tt>filters</tt>.
     */
    private static String getStorageKey(Project project, URL root, PatternFilters filters) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(STORAGE_PREFIX);

        // generate the path was a relative path if possible
        URL projectDir = URLFileSystem.getParent(project.getURL());
        // A path relative to the project folder is used when one can be formed; otherwise the full
        // URL is used.
        String relativePath = URLFileSystem.toRelativeSpec(root, projectDir, false);
        if (relativePath != null) {
            buffer.append(relativePath);
        } else {
            buffer.append(root.toString());
        }

        // append the filters unless the only filter is the default "**"
        if (filters != null) {
            PatternFilter[] filterArray = filters.getFilters();
            // A single "**" filter yields the same key as no filters at all.
            if ((filterArray != null) &&
                ( (filterArray.length != 1) || (! "**".equals(filterArray[0].getPattern())) )) {
                for (PatternFilter filter: filterArray) {
                    buffer.append(filter.toStr());
                }
            }
        }
        return buffer.toString();
    }


    /**
     * Performs a lookup in the index.
     *
     * @param key Key being searched for
     * @param value Value to be looked up
     * @param results ResultCollector to store results into
     */
    private void lookup(Object key,
                        Object value,
                        ResultCollector results) throws InterruptedException,
                                                        QueryFailedException {
        NameSpace namespace = getNameSpace();
        if (namespace != null) {
            // calculate the hash code from the key and value
            // if the key is for xml.all, then only use the hash
            // code for the key not the value
            int hash;
            // For "xml.all" only the key is hashed, so the lookup ignores the value and reads the
            // single record for that key.
            if ("xml.all".equals(key)) {
                hash = key.hashCode();
            } else {
                hash = key.hashCode() ^ value.hashCode();
            }

            // get the record matching the hash that was calculated
            // fyi:  a hash to a record is 1 to 1
            byte[] data = namespace.getRecord(encode(hash));

            // Decoding mirrors the layout written by mergeData().
            if (data != null) {
                // assemble into int map for decoding
                try {
                    int lastId = -1;
                    int[] ints = (int[]) INT_ARRAY_FACTORY.assemble(data);
                    int i = 0;
                    while (i < ints.length) {
                        int id = ints[i];
                        if (lastId != -1) {
                            id += lastId;
                        }
                        int count = ints[i+1];

                        // add key/value/id/stringOffset/stringLength to result
                        // set
                        int lastOffset = -1;
                        int lastLength = -1;
                        for (int j = 0; j < count; j++) {
                            int offset = ints[(j*2) + i + 2];
                            if (lastOffset != -1) {
                                offset += lastOffset;
                            }
                            int length = ints[(j*2) + i + 3];
                            if (lastLength != -1) {
                                length += lastLength;
                            }
                            // The key is cast to String, so query keys must be strings.
                            results.add((String) key, id, null, offset, length);
                            lastOffset = offset;
                            lastLength = length;
                        }

                        // if count was 0, then add an entry with them being zero
                        // as a way to flag the fact that it is there but that there
                        // are no keys
                        if (count == 0) {
                            // A file stored with no locations is still reported, with offset and
                            // length 0.
                            results.add((String) key, id, null, 0, 0);
                        }

                        i += (count*2) + 2;
                        lastId = id;
                    }
                } catch (AssemblyException ae) {
                    namespace.close();
                    // An unreadable record drops the whole namespace and fails the query.
                    storage.deleteNameSpace(storageKey);
                    throw new QueryFailedException(ae);
                }
            }
        }
    }

    /**
     * Gets the NameSpace to be used for the index for this content set root.
     *
     * @return NameSpace to use for index
     */
    private NameSpace getNameSpace() {
        // storage is set by lock(), so this requires a prior lock().
        return storage.getNameSpace(storageKey, 1);
    }

    private boolean invokeIndexingListeners(Project project, FileTable table) throws IOException, InterruptedException {
        Collection<IndexingListener> listeners = new ArrayList<IndexingListener>();
        // Listener classes are loaded and instantiated again on every outermost lock.
        for (IndexingListenerInfo info : IndexingExtensionHook.getIndexingInfo().getIndexingListeners()) {
            String classname = info.getIndexingListenerClass();
            try {
                Class<? extends IndexingListener> clazz = (Class<? extends IndexingListener>) Class.forName(classname);
                listeners.add(clazz.newInstance());
            } catch (Throwable t) {
                // Each failing class name is logged only once per process.
                if (!invalidListeners.contains(classname)) {
                    invalidListeners.add(classname);
                    IndexLogger.getLogger().log(Level.SEVERE,
                                                "Unable to create IndexingListener: " + classname,
                                                t);
                }
            }
        }

        if (!listeners.isEmpty()) {
            // Version 0 selects every file in the table, not just recent changes.
            int[] ids = table.getFilesChangedSince(0);
            if ((ids != null) && (ids.length > 0)) {
                Collection<URL> urls = new ArrayList<URL>(ids.length);
                for (int id : ids) {
                    URL url = table.getFileURL(id);
                    if (url != null) {
                        urls.add(url);
                    }
                }

                if (!urls.isEmpty()) {
                    for (IndexingListener listener : listeners) {
                        try {
                            // A listener that throws is logged and does not stop the others.
                            listener.indexUpdate(Ide.getActiveWorkspace(), project, urls);
                        } catch (Exception e) {
                            IndexLogger.getLogger().severe("Exception occurred in indexing listener " +
                                                            listener.getClass().getName());
                        }
                    }

                    // Returns true whenever listeners were called with at least one URL, even if
                    // they all threw, which makes lock() fetch the table again.
                    return true;
                }
            }
        }

        return false;
    }
}
