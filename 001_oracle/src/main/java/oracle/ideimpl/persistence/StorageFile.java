/*
 * Keeps named namespaces of string keys and byte records in one .stf file of 1024-byte pages. Page
 * 0 holds a header, page 1 the index of free-page bitset pages, and other pages hold bitsets, tree
 * pages reached through BPageCache and Page, or record data written through DataPage. Callers
 * open() once, which locks the file and either loads the header, free map and namespace list or
 * formats a new file; they then use getNameSpace and the key methods, and finally close(). Each
 * namespace is a group whose id is the page address of its NsPageDesc record, whose clean flag
 * incDirty clears before the group changes and decDirty sets after its pages are flushed, so
 * open() can find groups left unclean and give them an empty root. Namespace records form a doubly
 * linked list from _firstNS, and the base index maps each name to its record address.
 */
package oracle.ideimpl.persistence;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.SyncFailedException;
import java.util.Iterator;

import oracle.ide.util.IntHashMap;

/**
 * Unusable until open() succeeds, because _freeMap, _pc and both maps are only built by
 * initDataStructures.
 */
final class StorageFile {

    // current file format version
    private static final int MAJORVERSION = 0;

    private static final int MINORVERSION = 1;

    // size of pages
    final static int BLKSIZE = 1024;

    // page type tags
    private final static byte PAGE_TYPE_FREEPAGEMAP = 1;

    private final static byte PAGE_TYPE_FREEBITSET = 2;

    final static byte PAGE_TYPE_DATAPAGE = 3;

    /**
     * 26 bytes: 8 magic bytes, major and minor version bytes, then four big-endian ints for block
     * size, free map index page, base index record address and first namespace record.
     */
    private final static int FILEHEADERSIZE = 8 + 1 + 1 + 4 + 4 + 4 + 4;

    /**
     * Compared byte for byte at offset 0 by initDataStructures; any mismatch makes the file be
     * formatted anew.
     */
    private final static byte[] MAGIC = { 0x4b, 0x52, 0x36, 0x34, 0x4d, 0x52, 0x36, 0x35, };

    private String _fname;

    private RandomAccessFile _file;

    /**
     * Page count of the file and the page getFreePage hands out when no freed page exists; at open
     * it is the file length rounded up to whole pages.
     */
    private int _endPage;

    private FreePageMap _freeMap;

    /**
     * Page number of each bitset page by bitset index; 255 slots because page 1 holds (1024-1)/4
     * ints after its tag byte, and 0 means no page yet.
     */
    private int[] _freeMapStorage;

    private BPageCache _pc;

    /**
     * Record address of the base index descriptor, also the group id of the base tree.
     */
    private int _nsBIndex;

    /**
     * Root page of the base tree mapping namespace names to descriptor addresses.
     */
    private int _nsBpindex;

    /**
     * Head of the namespace descriptor list; 0 means empty, and it is persisted in the header.
     */
    private int _firstNS;

    /**
     * Group id to nesting count of open changes, kept by incDirty and decDirty.
     */
    private IntHashMap _openTrans;

    /**
     * Group id to a lazily created monitor used by the key operations.
     */
    private IntHashMap _groupLocks;

    /**
     * Guards each seek with its following read or write, since they share the file pointer, and
     * guards free-map updates.
     */
    private Object _fileLock = new Object();

    /**
     * Set by close() so a later access reports, as its cause, where the file was closed.
     */
    private Exception _closedBy;

    /**
     * Only records the base name; no file is touched until open().
     */
    StorageFile(String fname) {
        _fname = fname;

    }

    /**
     * Returns the current number of pages of the file
     *
     * @return number of pages of the file
     */
    long getmsize() {
        return _endPage;
    }

    /**
     * Debug dump to standard output of pages 1 to _endPage-1: reads only each tag byte, skips free
     * pages and data pages, and prints the free map index and bitset contents; any failure is
     * printed, not thrown.
     */
    void dumpFile() {
        try {
            byte[] cbuff = new byte[BLKSIZE];
            for (int cp = 1; cp < _endPage; cp++) {
                readBytesFromOffset(cbuff, 0, 1, cp * BLKSIZE);
                if (!_freeMap.isFree(cp)) {
                    switch (cbuff[0]) {
                    case PAGE_TYPE_FREEPAGEMAP:
                        System.out.print("Page " + cp + " ");
                        System.out.println("Free Pages Map Indexes");
                        // 4 bytes per index slot, 1020 bytes, read just after the tag.
                        readBytesFromOffset(cbuff, 0, 4 * _freeMapStorage.length, 1 + cp * BLKSIZE);
                        int ccp = 0;
                        for (int i = 0; i < _freeMapStorage.length; i++) {
                            System.out.print(StorageFile.intFromArray(cbuff, ccp) + ",");
                            ccp += 4;
                            // ccp grows by 4 per value, so a line break comes after every 20
                            // values.
                            if (ccp % 80 == 0) {
                                System.out.println();
                            }
                        }
                        System.out.println();
                        break;
                    case PAGE_TYPE_FREEBITSET:
                        System.out.print("Page " + cp + " ");
                        System.out.println("Freepage Bitset");
                        readBytesFromOffset(cbuff, 0, BLKSIZE - 1, 1 + cp * BLKSIZE);
                        for (int i = 0; i < BLKSIZE - 1; i++) {
                            int v = (cbuff[i] & 255);
                            // Adding 256 forces three hex digits so substring(1) keeps a
                            // zero-padded pair: 0x0A gives "10a", then "0A".
                            System.out.print(Integer.toHexString(v + 256).substring(1).toUpperCase());
                            if (i % 64 == 63) {
                                System.out.println();
                            }
                        }
                        System.out.println();
                        break;
                    case PAGE_TYPE_DATAPAGE:
                        break;
                    default:
                        System.out.println("UNKNOWN TYPE " + cbuff[0]);
                        break;
                    }
                }
            }

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Opens and initialise the file
     *
     * @return false if the file cannot be obtained for writing
     * @throws IOException if the file could not be opened because of an
     *           internal problem
     */
    boolean open() throws IOException {
        // Returns false without doing anything when already open.
        if (_file == null) {

            // Only the parent directory of the .stf path is created; a name with no directory part
            // skips mkdirs.
            File file = new File(_fname + ".stf");
            file = file.getParentFile();
            if (file != null) {
                file.mkdirs();
            }
            // A failed lock means another holder has the file, so initialisation is skipped and
            // false returned.
            if (!openFile()) {
                return false;
            }
            initDataStructures();
            return true;
        }
        return false;
    }

    private boolean openFile() throws IOException {
        _file = new RandomAccessFile(_fname + ".stf", "rw");
        // tryLock returns null instead of waiting when another program holds an overlapping lock;
        // the lock lasts as long as the channel.
        return (_file.getChannel().tryLock() != null);

    }

    /**
     * Offset is a byte position; callers pass page number times BLKSIZE.
     */
    boolean readBytesFromOffset(byte[] buff, int offset) throws IOException {
        return readBytesFromOffset(buff, 0, buff.length, offset);
    }

    /**
     * Pairs a byte offset with the bytes meant for it.
     */
    static class SingleWrite implements Comparable {
        int _offset;

        byte[] _buff;

        public SingleWrite(int off, byte[] buff) {
            _offset = off;
            _buff = buff;

        }

        @Override
        public int compareTo(Object o) {
            SingleWrite sr = (SingleWrite) o;
            // Orders by descending offset: with offsets 10 and 20, the one at 10 compared to 20
            // returns 10, so 20 sorts first.
            return sr._offset - _offset;
        }
    }

    /**
     * Returns false instead of throwing when the file ends before len bytes; initDataStructures
     * relies on this to treat a too-short file as new. Other IOExceptions propagate.
     */
    boolean readBytesFromOffset(byte[] buff, int pos, int len, int offset) throws IOException {
        try {
            synchronized (_fileLock) {

                seek(offset);
                _file.readFully(buff, pos, len);

            }
            return true;
        } catch (EOFException ex) {
            return false;

        }

    }

    /**
     * Writing past the end extends the file; seek and write share _fileLock so another caller
     * cannot move the pointer between them.
     */
    void writeBytesFromOffset(byte[] buff, int offset) throws IOException {
        synchronized (_fileLock) {

            seek(offset);
            _file.write(buff);

        }

    }

    void writeBytesFromOffset(byte[] buff, int pos, int len, int offset) throws IOException {
        synchronized (_fileLock) {
            seek(offset);
            _file.write(buff, pos, len);
        }

    }

    /**
     * Every read and write passes through here; after close() _file is null and access fails with
     * IllegalStateException whose cause is _closedBy.
     */
    private void seek(int offset) throws IOException {
        if (_file == null) {
            throw new IllegalStateException("Storage file " + _fname + ".stf is closed", _closedBy);
        }
        try {
            _file.seek(offset);
        } catch (IOException e) {
            // A failing seek is retried once on a freshly opened file, which must win the lock
            // again.
            if (!openFile()) {
                throw new IOException("Unable to reopen storage file " + _fname + ".stf");
            }
            _file.seek(offset);
        }

    }

    /**
     * Big-endian decode of four bytes: {0x00,0x00,0x04,0x00} gives 1024.
     */
    static int intFromArray(byte[] buff, int off) {
		return ((buff[off++] & 0xff) << 24) + (((buff[off++] & 0xff) << 16))
				+ (((buff[off++] & 0xff) << 8)) + 
				((buff[off] & 0xff));
	}

    static long longFromArray(byte[] buff, int off) {
        // The low int is masked to unsigned so its sign bit does not subtract from the high half:
        // high 0 and low 0xFFFFFFFF give 4294967295, not -1.
        return (((long) intFromArray(buff, off)) << 32) + (intFromArray(buff, off + 4) & 0xffffffffL);
    }

    /**
     * Big-endian, matching intFromArray; writes buff[off] to buff[off+3].
     */
    static void intToArray(int v, byte[] buff, int off) {
        buff[off++] = ((byte) ((v >>> 24) & 0xFF));
        buff[off++] = ((byte) ((v >>> 16) & 0xFF));
        buff[off++] = ((byte) ((v >>> 8) & 0xFF));
        buff[off++] = ((byte) ((v >>> 0) & 0xFF));
    }

    /**
     * Big-endian, matching longFromArray; writes eight bytes from off.
     */
    static void longToArray(long v, byte[] buff, int off) {
        buff[off++] = ((byte) ((v >>> 56) & 0xFF));
        buff[off++] = ((byte) ((v >>> 48) & 0xFF));
        buff[off++] = ((byte) ((v >>> 40) & 0xFF));
        buff[off++] = ((byte) ((v >>> 32) & 0xFF));
        buff[off++] = ((byte) ((v >>> 24) & 0xFF));
        buff[off++] = ((byte) ((v >>> 16) & 0xFF));
        buff[off++] = ((byte) ((v >>> 8) & 0xFF));
        buff[off++] = ((byte) ((v >>> 0) & 0xFF));

    }

    /**
     * Writes each dirty bitset to its storage page, tag byte first and data from offset 1, then
     * clears its dirty mark. Page 1 is rewritten only when force is set or a bitset page was newly
     * allocated, since only then do the storage addresses change.
     */
    void flushFreePages(boolean force) throws IOException {
        boolean needsIndexFlush = force;
        byte[] tag = new byte[1];
        tag[0] = PAGE_TYPE_FREEBITSET;
        // getDirtyIndex is asked again each pass, so an index left dirty comes back; the loop ends
        // at -1.
        for (int pts = _freeMap.getDirtyIndex(); pts != -1; pts = _freeMap.getDirtyIndex()) {
            int fsindex = _freeMapStorage[pts];
            if (fsindex == 0) {
                // allocate a storage page; the bitset is written on the next pass
                _freeMapStorage[pts] = getFreePage();
                // The new address must reach page 1, or loadFreePages would never find this
                // bitset.
                needsIndexFlush = true;
            } else {
                writeBytesFromOffset(tag, fsindex * BLKSIZE);
                writeBytesFromOffset(_freeMap.getPageDatas(pts), 1 + fsindex * BLKSIZE);
                _freeMap.clearDirty(pts);
            }
        }
        if (needsIndexFlush) {
            tag = new byte[BLKSIZE];
            tag[0] = PAGE_TYPE_FREEPAGEMAP;
            int p = 1;
            // Unused slots stay 0, and the first 0 ends loadFreePages' scan.
            for (int i = 0; i < _freeMapStorage.length; i++) {
                intToArray(_freeMapStorage[i], tag, p);
                p += 4;

            }
            writeBytesFromOffset(tag, BLKSIZE);
        }
    }

    /**
     * loads all free pages
     *
     * @param startpage page of the free page map index
     */

    void loadFreePages(int startpage) throws IOException {
        // Rebuilds _freeMap from disk: reads the index page, then loads the bitset at each nonzero
        // address into slot cp in order. A wrong tag on either kind of page throws IOException,
        // which initDataStructures treats as a bad file.
        _freeMap = new FreePageMap();
        _freeMapStorage = new int[(BLKSIZE - 1) / 4];

        byte[] mbuff = new byte[BLKSIZE];
        byte[] bmap = new byte[BLKSIZE];
        readBytesFromOffset(mbuff, startpage * BLKSIZE);
        if (mbuff[0] != PAGE_TYPE_FREEPAGEMAP) {
            throw new IOException("wrong FreePageMap page tag");
        }
        int pos = 1;
        int cp = 0;
        int fpindex = intFromArray(mbuff, pos);
        pos += 4;
        while (fpindex != 0) {
            _freeMapStorage[cp] = fpindex;
            readBytesFromOffset(bmap, fpindex * BLKSIZE);
            if (bmap[0] != PAGE_TYPE_FREEBITSET) {
                throw new IOException("wrong FreePage BitSet page tag");
            }
            // Tag byte skipped, so each bitset page gives 1023 data bytes.
            _freeMap.setPageDatas(cp, bmap, 1, BLKSIZE - 1);
            cp++;
            fpindex = intFromArray(mbuff, pos);
            pos += 4;
        }
    }

    /**
     * Either loads an existing file or formats a new one; a short header, wrong magic or any
     * IOException while loading leads to formatting, which rewrites the header and page 1 of the
     * existing file.
     */
    void initDataStructures() throws IOException {

        boolean isOK = true;

        try {
            // Created first because checkNameSpaces and createTreeIndex use them.
            _pc = new BPageCache(this);
            _openTrans = new IntHashMap();
            _groupLocks = new IntHashMap();
            byte[] header = new byte[FILEHEADERSIZE];
            if (readBytesFromOffset(header, 0)) {
                int i = 0;
                for (int j = 0; j < MAGIC.length; j++) {
                    if (header[i++] != MAGIC[j]) {
                        isOK = false;
                    }
                }
                if (isOK) {
                    // Versions and block size are stepped over without being checked.
                    i++;
                    i++; // skip major and minor version numbers

                    // skip block size
                    i += 4;

                    // saveHeader always writes 1 here, the page of the free map index.
                    int firstFreePage = intFromArray(header, i);
                    i += 4;
                    _nsBIndex = intFromArray(header, i);
                    i += 4;
                    _firstNS = intFromArray(header, i);
                    i += 4;

                    loadFreePages(firstFreePage);
                    try {
                        // Rounds up to whole pages: 2500 bytes gives (2500+1023)&~1023 = 3072, so
                        // 3 pages. A failure leaves _endPage unchanged.
                        _endPage = (int) (((_file.length() + (BLKSIZE - 1)) & ~(BLKSIZE - 1)) / BLKSIZE);
                    } catch (Exception ex) {
                    }
                    // Must follow loadFreePages and the _endPage update, because repairs scan
                    // pages up to _endPage and release or allocate pages.
                    checkNameSpaces();
                    // Re-reads the base descriptor; if it cannot be read the IOException leads to
                    // formatting.
                    new NsPageDesc(_nsBIndex);
                }

            } else {
                isOK = false;
            }
        } catch (IOException e) {
            isOK = false;
        }
        if (!isOK) {
            // create a new file with an empty root
            _endPage = 2; // page 0:header, page 1:free page map

            // Fresh empty map; page 1 is written with force before createTreeIndex takes any page.
            _freeMap = new FreePageMap();
            _freeMapStorage = new int[(BLKSIZE - 1) / 4];
            _firstNS = 0;
            flushFreePages(true);
            _nsBIndex = createTreeIndex("$$root$$"); // Create the NameSpace base directory
            // Written last, so the header names the base index only once that index exists.
            saveHeader();

        }
    }

    /**
     * One monitor per group id, created on first use and kept until cleanGroup removes it; the
     * lookup runs under _groupLocks so concurrent callers get the same object.
     */
    private Object getGroupLock(int group) {
        synchronized (_groupLocks) {
            Object res = _groupLocks.get(group);
            if (res == null) {
                res = new Object();
                _groupLocks.put(group, res);
            }
            return res;
        }

    }

    /**
     * Frees every data page tagged with this group: drops the group's cached pages and lock, then
     * scans pages 1 to _endPage-1, reading the full page only for data pages, whose group id is
     * the int at bytes 2 to 5. Descriptor records are written with group 0, so a namespace's
     * descriptor survives cleaning. The final flush makes the freed pages durable.
     */
    private void cleanGroup(int group) throws IOException {
        int cp = 1;

        _pc.cleanGroup(group);
        synchronized (_groupLocks) {
            _groupLocks.remove(group);
        }
        byte[] cbuff = new byte[BLKSIZE];
        while (cp < _endPage) {
            readBytesFromOffset(cbuff, 0, 1, cp * BLKSIZE);
            if (!_freeMap.isFree(cp)) {
                switch (cbuff[0]) {
                    case PAGE_TYPE_DATAPAGE: {
                        readBytesFromOffset(cbuff, cp * BLKSIZE);
                        int ntag = intFromArray(cbuff, 2);
                        if (group == ntag) {
                            releasePage(cp);
                        }
                        break;
                    }
                }
            }
            cp++;
        }
        flush();
    }

    /**
     * Descriptor record of a namespace or of the base index, stored through DataPage under group 0
     * at _addr: clean flag, next and prev links (0 means none), root page and name, in that order.
     * The no-argument form is for a record not yet on disk, saved with save(true).
     */
    class NsPageDesc {
        int _addr;

        boolean _clean;

        int _next;

        int _prev;

        int _rootpage;

        String _name;

        NsPageDesc(int addr) throws IOException {
            _addr = addr;
            DataInputStream is = null;
            try {
                is = new DataInputStream(getISFromRec(_addr));
                _clean = is.readBoolean();
                _next = is.readInt();
                _prev = is.readInt();
                _rootpage = is.readInt();
                _name = is.readUTF();
            } finally {
                closeIgnoringException(is);
            }
        }

        NsPageDesc() {
        }

        /**
         * isNew writes a fresh record at _addr instead of updating the existing one; field order
         * must match the reading constructor.
         */
        void save(boolean isNew) throws IOException {

            DataOutputStream os = null;
            try {
                if (isNew) {
                    os = new DataOutputStream(getNewOSFromRec(_addr, 0));
                } else {
                    os = new DataOutputStream(getOSFromRec(_addr, 0));
                }
                os.writeBoolean(_clean);
                os.writeInt(_next);
                os.writeInt(_prev);
                os.writeInt(_rootpage);
                os.writeUTF(_name);
            } finally {
                closeIgnoringException(os);
            }
        }
    }

    /**
     * Returns the clean flag as read. When it is false, the group's pages are released and
     * replaced by one new root page, which is saved into the record, so the namespace keeps its
     * place but loses its keys.
     */
    private boolean checkNameSpace(int nsIndex) throws IOException {
        NsPageDesc pd = new NsPageDesc(nsIndex);
        if (!pd._clean) {
            cleanGroup(nsIndex);
            _pc.startTrans();
            pd._rootpage = _pc.getNewPage(nsIndex);
            _pc.flush(nsIndex);
            _pc.endTrans();
            pd.save(false);
            flush();
        }
        return pd._clean;
    }

    /**
     * If the base index needed repair, its new empty tree is refilled by walking the list from
     * _firstNS and adding each name with its descriptor address, and the base record is then saved
     * clean. Every listed namespace is then checked in list order.
     */
    private void checkNameSpaces() throws IOException {

        NsPageDesc rpd;
        if (!checkNameSpace(_nsBIndex)) {
            // the base index should be rebuilt
            rpd = new NsPageDesc(_nsBIndex);
            _nsBpindex = rpd._rootpage;
            int curNS = _firstNS;
            _pc.startTrans();
            while (curNS != 0) {
                NsPageDesc pd = new NsPageDesc(curNS);
                // Keys each name to its descriptor address, the same mapping getNameSpace creates.
                Page.addEntry(_pc, _nsBIndex, rpd._rootpage, pd._name, pd._addr);
                curNS = pd._next;
            }
            _pc.flush(_nsBIndex);
            _pc.endTrans();
            flush();
            rpd._clean = true;
            rpd.save(false);
            flush();
        } else {
            rpd = new NsPageDesc(_nsBIndex); // may throw an exception
            _nsBpindex = rpd._rootpage;
        }
        // check each namespace
        int curNS = _firstNS;
        while (curNS != 0) {

            NsPageDesc pd = new NsPageDesc(curNS);

            checkNameSpace(curNS);

            curNS = pd._next;
        }
    }

    /**
     * The namespace is marked unclean before its pages are freed, and the base index before its
     * entry is removed and the list relinked, so a half-finished delete is repaired at the next
     * open. The base is marked clean only after the header is saved and the descriptor record
     * deleted.
     */
    synchronized void deleteNameSpace(DefaultNameSpace ns) throws IOException {
        NsPageDesc pd = new NsPageDesc(ns._pindex);
        pd._clean = false;
        pd.save(false);

        cleanGroup(ns._pindex);
        NsPageDesc pdi = new NsPageDesc(_nsBIndex);
        pdi._clean = false;
        pdi.save(false);

        flush();
        _pc.startTrans();
        Page.removeString(_pc, _nsBIndex, _nsBpindex, pd._name);
        _pc.flush(_nsBIndex);
        _pc.endTrans();

        // Unlinks the record from the list; with no predecessor it was the head, so _firstNS moves
        // to its successor and saveHeader persists it.
        if (pd._next != 0) {
            NsPageDesc np = new NsPageDesc(pd._next);
            np._prev = pd._prev;
            np.save(false);
        }
        if (pd._prev != 0) {
            NsPageDesc np = new NsPageDesc(pd._prev);
            np._next = pd._next;
            np.save(false);
        } else {
            _firstNS = pd._next;
        }
        saveHeader();
        deleteBlob(pd._addr);
        pdi._clean = true;
        pdi.save(false);
        flush();
    }

    /**
     * Lists keys of one tree that begin with _prefix; each step asks Page.getNextEntry for the
     * entry after _curkey in its own cache transaction, and the first key failing keyBad ends the
     * walk. hasNext caches the looked-up key in _last for next to consume, and next returns null
     * once the walk has ended.
     */
    class nsIterator implements Iterator<String> {

        private String _prefix;

        private String _curkey;

        private String _last;

        private int _group;

        private int _root;

        private boolean _ignoreCase;

        nsIterator(String start, int group, int root, boolean ignoreCase) {
            this(start, start, group, root, ignoreCase);
        }

        nsIterator(String start, String curk, int group, int root, boolean ignoreCase) {
            _prefix = start;
            _curkey = curk;
            _group = group;
            _root = root;
            _ignoreCase = ignoreCase;
            // With ignoreCase the first key is looked up case-insensitively here; later steps use
            // the case-sensitive getNext from that key.
            if (ignoreCase) {
                _pc.startTrans();
                _last = getNextIgnoreCase(_pc, _group, _root, _curkey);
                _pc.endTrans();
                if (keyBad(_last)) {
                    _last = null;
                }
            }

        }

        /**
         * A lookup failure becomes null, which ends iteration instead of throwing from hasNext or
         * next.
         */
        protected String getNext(BPageCache pc, int group, int pindex, String k) {
            try {
                return Page.getNextEntry(pc, group, pindex, k);
            } catch (IOException ex) {
                return null;
            }
        }

        protected String getNextIgnoreCase(BPageCache pc, int group, int pindex, String k) {
            try {
                return Page.getNextEntryIgnoreCase(pc, group, pindex, k);
            } catch (IOException ex) {
                return null;
            }
        }

        /**
         * With ignoreCase the key's first _prefix.length() characters are compared ignoring case:
         * prefix "ab" accepts "ABc" but rejects the shorter "a". Null is never bad, since it
         * already means the end.
         */
        private boolean keyBad(String key) {
            if (_ignoreCase) {
                if (key != null) {
                    if ((_prefix.length() > key.length()) || _prefix.compareToIgnoreCase(key.substring(0, _prefix.length())) != 0) {
                        return true;
                    }
                }
            } else {
                if (key != null && !key.startsWith(_prefix)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean hasNext() {
            // Null means the walk already ended.
            if (_curkey == null) {
                return false;
            }
            if (_last != null) {
                return true;
            }
            _pc.startTrans();
            _last = getNext(_pc, _group, _root, _curkey);
            _pc.endTrans();
            if (keyBad(_last)) {
                _last = null;
            }
            return _last != null;
        }

        @Override
        public String next() {
            if (_curkey == null) {
                return null;
            }
            // Uses the key fetched by hasNext, so hasNext followed by next costs one lookup.
            if (_last != null) {
                _curkey = _last;
            } else {
                _pc.startTrans();
                _curkey = getNext(_pc, _group, _root, _curkey);
                _pc.endTrans();
            }
            _last = null;
            if (keyBad(_curkey)) {
                _curkey = null;
            }
            return _curkey;
        }

        @Override
        public void remove() {

        }
    }

    /**
     * Same walk but with getPreviousEntry lookups; the start key is the prefix with a fixed suffix
     * appended, while keyBad still tests the bare prefix.
     */
    class nsReverseIterator extends nsIterator {

        nsReverseIterator(String start, int group, int root, boolean ignoreCase) {
            super(start, start + "\u20000", group, root, ignoreCase);

        }

        @Override
        protected String getNext(BPageCache pc, int group, int pindex, String k) {
            try {
                return Page.getPreviousEntry(pc, group, pindex, k);
            } catch (IOException ex) {
                return null;
            }
        }

        @Override
        protected String getNextIgnoreCase(BPageCache pc, int group, int pindex, String k) {
            try {
                return Page.getPreviousEntryIgnoreCase(pc, group, pindex, k);
            } catch (IOException ex) {
                return null;
            }
        }

    }

    /**
     * Lists namespace names in the base tree that start with name.
     */
    Iterator<String> getNameSpaceIterator(String name, boolean ignorecase) {

        return new nsIterator(name, _nsBIndex, _nsBpindex, ignorecase);
    }

    /**
     * Lists keys of a namespace tree; group and root come from that namespace.
     */
    Iterator<String> getKeyIterator(int group, int root, String keyStart, boolean ignorecase) {
        return new nsIterator(keyStart, group, root, ignorecase);

    }

    Iterator<String> getReverseNameSpaceIterator(String name, boolean ignorecase) {

        return new nsReverseIterator(name, _nsBIndex, _nsBpindex, ignorecase);
    }

    Iterator<String> getReverseKeyIterator(int group, int root, String keyStart, boolean ignorecase) {
        return new nsReverseIterator(keyStart, group, root, ignorecase);

    }

    /**
     * Looks the name up in the base tree, where -1 means absent. Creation marks the base index
     * unclean and syncs, adds the root page and base entry, pushes the record at the list head,
     * saves the header, writes the record and marks the base clean, so a crash in between triggers
     * a rebuild at open. The result is built from the record re-read from disk.
     */
    synchronized DefaultNameSpace getNameSpace(String name, int type) throws IOException {
        // 0: default namespace, 1: packed namespace
        if (type != 0 && type != 1) {
            throw new IllegalArgumentException("Invalid NameSpace type");
        }
        _pc.startTrans();
        int ref = Page.getEntry(_pc, _nsBIndex, _nsBpindex, name);
        _pc.endTrans();
        if (ref == -1) {
            // ns not exists, create one
            NsPageDesc pd = new NsPageDesc();
            pd._addr = getFreePage();
            ref = pd._addr;
            pd._name = name;
            pd._clean = true;
            // first, mark the base index as dirty
            NsPageDesc pdi = new NsPageDesc(_nsBIndex);
            pdi._clean = false;
            pdi.save(false);
            flush();

            // second, create the root page and register the namespace
            _pc.startTrans();
            // The record's address is the group id of its tree.
            pd._rootpage = _pc.getNewPage(pd._addr);
            Page.addEntry(_pc, _nsBIndex, _nsBpindex, name, pd._addr);
            _pc.flush(_nsBIndex);
            _pc.endTrans();

            // The old head's prev must point at the new record before it becomes the head.
            if (_firstNS != 0) {
                NsPageDesc oldp = new NsPageDesc(_firstNS);
                oldp._prev = pd._addr;
                oldp.save(false);

            }
            pd._next = _firstNS;
            _firstNS = pd._addr;
            saveHeader();

            pd.save(true);
            pdi._clean = true;
            pdi.save(false);
            flush();
        }
        NsPageDesc p = new NsPageDesc(ref);

        if (type == 1) {
            return new PackedNameSpace(name, p._addr, p._rootpage);
        } else {
            return new DefaultNameSpace(name, p._addr, p._rootpage);
        }
    }

    /**
     * Builds the base index: takes a record page, a root page for its group, and writes a clean
     * record with no links. It also sets _nsBpindex, which the formatting path in
     * initDataStructures relies on.
     */
    private int createTreeIndex(String name) throws IOException {
        int res = getFreePage();
        _pc.startTrans();
        int rootpage = _pc.getNewPage(res);
        DataOutputStream os = null;
        try {
            os = new DataOutputStream(getNewOSFromRec(res, 0));
            os.writeBoolean(true);
            os.writeInt(0);
            os.writeInt(0);
            os.writeInt(rootpage);
            _nsBpindex = rootpage;
            os.writeUTF(name);
        } finally {
            closeIgnoringException(os);
        }
        _pc.flush(res);
        _pc.endTrans();
        flush();
        return res;
    }

    private void closeIgnoringException(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
       } catch (IOException e) {
            // Not much we can do about this
        }
    }
    
    /**
     * Writes the 26-byte header at offset 0 in the layout initDataStructures reads; the free map
     * index page is always given as 1.
     */
    private void saveHeader() throws IOException {
        byte[] header = new byte[FILEHEADERSIZE];
        int i = 0;
        System.arraycopy(MAGIC, 0, header, 0, MAGIC.length);
        i += 8;
        header[i++] = MAJORVERSION;
        header[i++] = MINORVERSION;
        intToArray(BLKSIZE, header, i);
        i += 4;
        intToArray(1, header, i);
        i += 4;
        intToArray(_nsBIndex, header, i);
        i += 4;
        intToArray(_firstNS, header, i);
        writeBytesFromOffset(header, 0);
    }

    /**
     * Writes dirty bitsets without forcing page 1, closes the file, which drops the lock, and
     * records _closedBy. Returns false when already closed or on an IOException, in which case
     * _file stays set.
     */
    boolean close() {
        if (_file != null) {
            try {
                flushFreePages(false);
                _file.close();
                _file = null;
                _closedBy = new RuntimeException("Closed by:"); // use to debug storage file consistency
                return true;
            } catch (IOException ex) {
                return false;
            }
        } else {
            return false;
        }

    }

    byte[] getFullPage(int idx) throws IOException {
        byte[] datas = new byte[BLKSIZE];
        readBytesFromOffset(datas, idx * BLKSIZE);
        return datas;
    }

    /**
     * Prefers a page the free map reports; otherwise returns _endPage and grows it, so with
     * _endPage 5 and nothing free it returns 5 and leaves 6.
     */
    int getFreePage() {

        // reuse a free page or grow the file
        synchronized (_fileLock) {
            int res = _freeMap.getFreePos();
            if (res == -1) {
                res = _endPage++;
            }
            return res;
        }

    }

    /**
     * Only the in-memory bitset changes; it reaches disk at the next flushFreePages.
     */
    void releasePage(int index) {
        synchronized (_fileLock) {
            _freeMap.setFree(index);
        }
    }

    /**
     * group tags the record's data pages so cleanGroup can find them; descriptor records use 0.
     */
    OutputStream getOSFromRec(int addr, int group) throws IOException {
        return DataPage.updatePageGroup(this, group, addr);
    }

    OutputStream getNewOSFromRec(int addr, int group) {
        return DataPage.newPageGroup(this, group, addr);
    }

    InputStream getISFromRec(int addr) throws IOException {
        return DataPage.readPageGroup(this, addr);
    }

    /**
     * Counts nested changes per group. The first call marks the group's descriptor unclean and
     * syncs before returning, so the flag is on disk before any page of the group changes; later
     * calls only raise the count.
     */
    synchronized void incDirty(int group) throws IOException {
        Integer dirtlevel = (Integer) _openTrans.get(group);
        if (dirtlevel == null) {
            NsPageDesc pd = new NsPageDesc(group);
            pd._clean = false;
            pd.save(false);
            flush();
            _openTrans.put(group, 1);
        } else {
            _openTrans.put(group, dirtlevel + 1);
        }

    }

    /**
     * Lowers the count; at the last one the group's cached pages are flushed, the descriptor saved
     * clean and synced, and the entry removed. Two incDirty calls then one decDirty leave count 1
     * and the group unclean. A group with no count is ignored.
     */
    synchronized void decDirty(int group) throws IOException {
        synchronized (getGroupLock(group)) {

            Integer dirtlevel = (Integer) _openTrans.get(group);
            if (dirtlevel != null) {
                if (dirtlevel <= 1) {
                    NsPageDesc pd = new NsPageDesc(group);
                    pd._clean = true;
                    _pc.flush(group);
                    pd.save(false);
                    flush();
                    _openTrans.remove(group);
                } else {
                    _openTrans.put(group, dirtlevel - 1);
                }
            }

        }
    }

    /**
     * A reference of -1 means the key is absent and yields null.
     */
    InputStream getISFromKey(int group, int root, String key) throws IOException {
        synchronized (getGroupLock(group)) {

            int ref;
            _pc.startTrans();
            ref = Page.getEntry(_pc, group, root, key);
            _pc.endTrans();

            if (ref == -1) {
                return null;
            }
            return getISFromRec(ref);
        }
    }

    /**
     * A reference of 0 marks an empty value with no record pages, so only nonzero references are
     * deleted.
     */
    void deleteFromKey(int group, int root, String key) throws IOException {
        synchronized (getGroupLock(group)) {

            int ref;
            _pc.startTrans();
            ref = Page.getEntry(_pc, group, root, key);
            _pc.endTrans();

            if (ref == -1) {
                return;
            }
            _pc.startTrans();
            Page.removeString(_pc, group, root, key);
            _pc.endTrans();

            if (ref != 0) {
                deleteBlob(ref);
            }
            return;
        }
    }

    /**
     * Shared empty array returned for keys stored with reference 0.
     */
    private static byte[] NULL_BYTES = new byte[0];

    /**
     * Three outcomes: null when absent (-1), the empty array for an empty value (0), else all
     * bytes of the record.
     */
    byte[] getISBytesFromKey(int group, int root, String key) throws IOException {
        synchronized (getGroupLock(group)) {
            _pc.startTrans();
            int ref = Page.getEntry(_pc, group, root, key);
            _pc.endTrans();

            if (ref == 0) {
                return NULL_BYTES;
            } else if (ref == -1) {
                return null;
            }

            return DataPage.readFullPageGroup(this, ref);
        }

    }

    /**
     * Returns the key after key in the tree, looked up under the group monitor.
     */
    String getNextKey(int group, int root, String key) throws IOException {
        String res;
        synchronized (getGroupLock(group)) {
            _pc.startTrans();
            res = Page.getNextEntry(_pc, group, root, key);
            _pc.endTrans();
        }
        return res;
    }

    /**
     * Runs Page.checkPage over the whole tree in one transaction, passing mess through.
     */
    void checkTree(String mess, int group, int root) throws IOException {
        _pc.startTrans();
        Page.checkPage(mess, _pc, group, root, null, true);
        _pc.endTrans();

    }

    /**
     * An absent key (-1) gets a new record page and an entry; an empty one (0) gets a new page and
     * its entry updated; otherwise the existing record is reopened for update. The transaction
     * ends before the caller writes.
     */
    OutputStream getOSFromKey(int group, int root, String key) throws IOException {
        OutputStream res;
        synchronized (getGroupLock(group)) {

            int ref;
            _pc.startTrans();
            ref = Page.getEntry(_pc, group, root, key);

            if (ref == -1) {
                ref = getFreePage();
                res = getNewOSFromRec(ref, group);
                Page.addEntry(_pc, group, root, key, ref);

            } else if (ref == 0) {
                ref = getFreePage();
                res = getNewOSFromRec(ref, group);
                Page.updateEntry(_pc, group, root, key, ref);
            } else {
                res = getOSFromRec(ref, group);
            }
            _pc.endTrans();
        }
        return res;
    }

    /**
     * Makes the key hold an empty value with reference 0: adds it when absent, or frees its record
     * and points the entry at 0; a key already at 0 is left alone.
     */
    void updateEmptyKey(int group, int root, String key) throws IOException {
        synchronized (getGroupLock(group)) {

            int ref;
            _pc.startTrans();
            ref = Page.getEntry(_pc, group, root, key);

            if (ref == -1) {
                Page.addEntry(_pc, group, root, key, 0);
            } else if (ref != 0) {
                deleteBlob(ref);
                Page.updateEntry(_pc, group, root, key, 0);
            }
            _pc.endTrans();
        }
    }

    /**
     * True for any present key, including one with an empty value.
     */
    boolean checkKey(int group, int root, String key) throws IOException {
        synchronized (getGroupLock(group)) {

            int ref;
            _pc.startTrans();
            ref = Page.getEntry(_pc, group, root, key);
            _pc.endTrans();

            return ref != -1;
        }
    }

    /**
     * Writes data as a new record starting at a newly taken page and returns that address; a
     * failure on close is ignored.
     */
    int addBlob(byte[] data, int group) throws IOException {
        int res = getFreePage();
        OutputStream blob = DataPage.newPageGroup(this, group, res);
        try {
            blob.write(data);
        } finally {
            closeIgnoringException(blob);
        }
        return res;
    }

    /**
     * Rewrites the record at addr with data; a failure on close is ignored.
     */
    void updateBlob(byte[] data, int addr, int group) throws IOException {
        OutputStream blob = DataPage.updatePageGroup(this, group, addr);
        try {
            blob.write(data);
        } finally {
            closeIgnoringException(blob);
        }
    }

    void deleteBlob(int addr) throws IOException {
        DataPage.deletePageGroup(this, addr);
    }

    /**
     * Writes dirty bitsets, then forces the file to the device; incDirty, decDirty and the
     * namespace methods call it to put the clean flag on disk in order with data changes.
     */
    void flush() throws IOException {
        flushFreePages(false);
        synchronized (_fileLock) {

            try {
                _file.getFD().sync();
            } catch (SyncFailedException e) {
                // a failed sync is ignored
            }

        }
    }

    /**
     * Debug print of every page of a tree; errors are printed, not thrown.
     */
    void printTreePages(int group, int root) {
        synchronized (getGroupLock(group)) {
            try {
                _pc.startTrans();
                Page.printAllPages(_pc, group, root);
                _pc.endTrans();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

}
