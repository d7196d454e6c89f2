package oracle.ide.model;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import oracle.ide.config.GlobalIgnoreList;
import oracle.ide.net.URLComparator;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLFilter;
import oracle.ide.net.URLPath;
import oracle.ide.util.CollectionUtil;
import oracle.ide.util.IntersectedFilters;
import oracle.ide.util.PatternFilter;
import oracle.ide.util.PatternFilters;
import oracle.ide.util.TriStateBoolean;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.data.ListStructure;
import oracle.javatools.data.PropertyStorage;

/**
 * A set of files and the rules its constituent directories obey. ContentSets
 * can be summed and nested.
 *
 */
public final class ContentSet extends HashStructureAdapter {

    /**
     * The URL path this content set represents.
     */
    public static final String URL_PATH_KEY = "url-path";

    /**
     * The content folder URL of this content set.
     */
    private static final String CONTENT_FOLDER_URL_KEY =
        "content-folder-url";

    /**
     * The content sets this one has been composed with.
     */
    private static final String CONSTITUENT_SETS_KEY = "constituent-sets";

    /**
     * Misc. URLs that this content set always contains.
     */
    private static final String MISC_URLS_KEY = "misc-urls";

    /**
     * Built on first use by getExcludeJprJwsFilters and then shared by every ContentSet; it is
     * never rebuilt.
     */
    private static PatternFilters _excludeJprJwsFilters;

    private final URLPath _urlPath;

    private final PatternFilters _patternFilters;

    // Combines this set's own pattern filters with the .jpr/.jws exclusion
    // filters and the global ignore list. Applied to paths relative to
    // the entries of _urlPath.
    private final IntersectedFilters _intersectedFilters;

    private ListStructure _miscList;

    private URLComparator _urlComparator;

    /**
     * The content sets this one has been composed with.
     */
    private final ArrayList _constituentSets = new ArrayList();

    /**
     * When false, adding or removing nested sets changes only _constituentSets and leaves the
     * constituent-sets list in the hash untouched.
     */
    private final boolean _persistentComposite;
    
    private PatternFilters noAutoExpandFilters;

    /**
     * Create a new ContentSet backed by the specified hash.
     *
     * @param contentSetHash the backing hash
     */
    public ContentSet(HashStructure contentSetHash) {
        // Nested-set changes are written through to the backing hash by default.
        this(contentSetHash, true);
    }

    public ContentSet(HashStructure contentSetHash,
                      boolean persistentComposite) {
        super(contentSetHash);

        // getOrCreate makes the url-path list part of the hash, so entries added through
        // getURLPath() are stored with it.
        _urlPath =
                new URLPath(_hash.getOrCreateListStructure(URL_PATH_KEY));
        _patternFilters = PatternFilters.getInstance(_hash);
        PatternFilters excludeJprJws = getExcludeJprJwsFilters();
        PatternFilters globalIgnores =
            GlobalIgnoreList.getPatternFilters();
        _intersectedFilters =
                new IntersectedFilters(_patternFilters,
                                       excludeJprJws,
                                       globalIgnores);

        // Uses the non-creating lookup, so loading a set without nested sets does not add an empty
        // constituent-sets list to the hash.
        ListStructure unionSetsList =
            _hash.getListStructure(CONSTITUENT_SETS_KEY);

        if (unionSetsList != null) {
            for (Iterator iter = unionSetsList.iterator(); iter.hasNext(); ) {
                Object obj = iter.next();

                // Entries that are not hashes are skipped. Nested sets are built with the
                // one-argument constructor, so they write their own nested sets to their hashes
                // whatever this set's flag is.
                if (obj instanceof HashStructure) {
                    HashStructure hash = (HashStructure) obj;
                    ContentSet contentSet = new ContentSet(hash);
                    _constituentSets.add(contentSet);
                }
            }
        }

        _persistentComposite = persistentComposite;
    }

    /**
     * Lazily built: includes every path, then excludes .jpr and .jws files at any depth, e.g.
     * "a/b/x.jpr".
     */
    public static PatternFilters getExcludeJprJwsFilters() {
        if (_excludeJprJwsFilters == null) {
            _excludeJprJwsFilters =
                PatternFilters.getInstance(HashStructure.newInstance());
            _excludeJprJwsFilters.addInclude("**");
            _excludeJprJwsFilters.addExclude("**/*.jpr");
            _excludeJprJwsFilters.addExclude("**/*.jws");
        }

        return _excludeJprJwsFilters;
    }

    /**
     * Gets the ContentSet stored under the given key in the given storage,
     * creating the backing hash if it does not exist yet.
     *
     * @param project the storage holding the content set
     * @param contentSetKey a key that identifies the ContentSet
     * @return the ContentSet. It may be empty.
     */
    public static ContentSet getInstance(PropertyStorage project, String contentSetKey) {
        // Returns a new wrapper on each call; only what is stored in the hash is shared between
        // wrappers for the same key.
        return new ContentSet(findOrCreate(project, contentSetKey));
    }

    public String getContentSetName() {
        return _hash.getFullName();
    }

    public URLPath getURLPath() {
        return _urlPath;
    }

    public URL getContentFolderURL() {
        return _hash.getURL(CONTENT_FOLDER_URL_KEY);
    }

    public void setContentFolderURL(URL contentFolderURL) {
        _hash.putURL(CONTENT_FOLDER_URL_KEY, contentFolderURL, true);
    }

    /**
     * Extract the URLPath from every content set and put them together
     * into a new URLPath instance that is returned. The returned path
     * is not backed by persistent state.
     *
     * @return the combined URLPath components
     */
    public URLPath getAllRootDirs() {
        URLPath roots = new URLPath();
        // Depth-first: this set's entries first, then each nested set's entries in order.
        copyContentSetURLPathToURLPath(this, roots);
        return roots;
    }

    private static void copyContentSetURLPathToURLPath(ContentSet cs,
                                                       URLPath path) {
        path.add(cs.getURLPath());

        for (int i = 0, n = cs.countContentSets(); i < n; i++) {
            ContentSet cur = cs.getContentSet(i);
            copyContentSetURLPathToURLPath(cur, path);
        }
    }

    public PatternFilters getPatternFilters() {
        return _patternFilters;
    }

    /**
     * Returns true if and only if the provided URL is a member of this
     * content set.
     */
    public boolean canHaveMember(URL url) {
        // Membership is checked in three stages: this set's roots with its filters, then each
        // nested set, then the misc list.
        URL[] entries = _urlPath.getEntries();
        for (int i = 0, n = entries.length; i < n; i++) {
            URL entry = entries[i];
            // A null relative spec means the URL cannot be expressed under this entry, so the
            // entry is skipped.
            String relPath = URLFileSystem.toRelativeSpec(url, entry, true);

            if (relPath != null) {
                if (_intersectedFilters.isIncluded(relPath)) {
                    return true;
                }
            }
        }

        for (Iterator iter = _constituentSets.iterator(); iter.hasNext(); ) {
            ContentSet contentSet = (ContentSet) iter.next();
            if (contentSet.canHaveMember(url)) {
                return true;
            }
        }

        // Misc URLs match by plain containment and bypass every filter.
        ListStructure miscList = getMiscList();
        if (miscList != null && miscList.contains(url)) {
            return true;
        }

        return false;
    }

    public void addMiscellaneousFile(URL url) {
        // Null is ignored, and a URL already in the list is not added again.
        if (url != null) {
            ListStructure miscList = getOrCreateMiscList();
            if (!miscList.contains(url)) {
                miscList.add(url);
            }
        }
    }

    public boolean removeMiscellaneousFile(URL url) {
        boolean result = false;
        if (url != null) {
            ListStructure miscList = getMiscList();
            if (miscList != null) {
                result = miscList.remove(url);
                // An emptied misc list is removed from the hash rather than stored empty.
                maybeClearMiscList();
            }
        }
        return result;
    }

    /**
     * @exception NullPointerException if the provided ContentSet is null,
     * and its properties are to be persisted
     */
    public void addContentSet(ContentSet contentSet) {
        // The hash list and _constituentSets are kept in the same order; removeContentSet relies
        // on this to remove by the same index in both.
        if (_persistentComposite) {
            ListStructure unionSetsList;
            unionSetsList = _hash.getOrCreateListStructure(CONSTITUENT_SETS_KEY);
            // A null argument fails here, before the in-memory list changes. When not persisting,
            // null is accepted and would fail later when the nested sets are walked.
            unionSetsList.add(contentSet._hash);
        }

        _constituentSets.add(contentSet);
    }

    public int countContentSets() {
        return _constituentSets.size();
    }

    public ContentSet getContentSet(int index) {
        return (ContentSet) _constituentSets.get(index);
    }

    public ContentSet setContentSet(int         index,
                                    ContentSet contentSet) {
      if (contentSet == null) throw new IllegalArgumentException();
      if (_persistentComposite) {
        ListStructure unionSetsList;
        unionSetsList = _hash.getListStructure(CONSTITUENT_SETS_KEY);
        if (unionSetsList != null) {
          unionSetsList.set(index, contentSet._hash);
        }
      }
      return (ContentSet)_constituentSets.set(index, contentSet);
    }

		/**
		 * Clears the stored list as well as the in-memory one, but leaves an empty
		 * constituent-sets list in the hash.
		 */
		public void removeAllContentSets() {
    	if (_persistentComposite) {
    		ListStructure unionSetsList;
    		unionSetsList = _hash.getListStructure(CONSTITUENT_SETS_KEY);
    		if (unionSetsList != null) {
    			unionSetsList.clear();
    		}
    	}

    	_constituentSets.clear();
    }

    /**
     * @exception IndexOutOfBoundsException if the index is out of range
     */
    public void removeContentSet(int index) {
        // If the hash has no constituent-sets list, only the in-memory entry is removed.
        if (_persistentComposite) {
            ListStructure unionSetsList;
            unionSetsList = _hash.getListStructure(CONSTITUENT_SETS_KEY);
            if (unionSetsList != null) {
                unionSetsList.remove(index);
            }
        }

        _constituentSets.remove(index);
    }

    /**
     * Returns a List containing flattened ContentSet instances for this
     * ContentSet, one per URLPath entry of this set and of all nested sets.
     * The returned ContentSets are not persistent.
     */
    List flatten() {
        // For example, a set with roots A and B and one nested set with root C yields three sets
        // in the order A, B, C. Misc URLs are not carried over.
        ArrayList flatContentSets = new ArrayList();
        flattenImpl(flatContentSets);
        return flatContentSets;
    }

    private void flattenImpl(ArrayList flatContentSets) {
        URLPath urlPath = getURLPath();
        Iterator iter = urlPath.iterator();
        URL url;

        while (iter.hasNext()) {
            url = (URL)iter.next();
            // The flattened set is backed by a fresh, non-stored hash.
            ContentSet flattened = new ContentSet(HashStructure.newInstance());
            flattened.getURLPath().add(url);

            // Only this set's own pattern filters are copied. The .jpr/.jws and global-ignore
            // filters come back through the new set's constructor.
            this.getPatternFilters().copyTo(flattened.getPatternFilters());

            flatContentSets.add(flattened);
        }

        for (int i = 0, n = countContentSets(); i < n; i++) {
            ContentSet sub = getContentSet(i);
            sub.flattenImpl(flatContentSets);
        }
    }

    /**
     * Returns a sorted List of all directories implied by the constituent
     * URLPaths and their filters.
     *
     * @param relPath the URL path relative to any of the urlPaths
     */
    public List getDirectories(String relPath) {
        return getDirectories0(relPath, null, null);
    }

    /**
     * Returns a sorted List of all directories implied by the constituent
     * URLPaths and their filters and the additionalFilters.
     *
     * @param relPath the URL path relative to any of the urlPaths
     */
    public List getDirectories(String            relPath,
                               IntersectedFilters additionalFilters) {
        return getDirectories0(relPath, additionalFilters,  null);
    }

    /**
     * Returns a sorted List containing those directories that are
     * implied by the URLPaths, PatternFilters, and the given URLFilter.
     *
     * @param relPath the URL path relative to any of the urlPaths
     */
    public List getDirectories(String            relPath,
                               IntersectedFilters additionalFilters,
                               URLFilter          urlFilter) {
        return getDirectories0(relPath, additionalFilters,  urlFilter);
    }

    /**
     * Returns a sorted List of all files implied by the constituent
     * URLPaths and their filters.
     *
     * @param relPath the URL path relative to any of the urlPaths
     */
    public List getFiles(String relPath) {
        return getFiles0(relPath, null, null);
    }

    /**
     * Returns a sorted List of all files implied by the constituent
     * URLPaths and their filters and the additionalFilters.
     *
     * @param relPath the URL path relative to any of the urlPaths
     */
    public List getFiles(String            relPath,
                         IntersectedFilters additionalFilters) {
        return getFiles0(relPath, additionalFilters, null);
    }

    /**
     * Returns a sorted List containing those files that are
     * implied by the URLPaths, PatternFilters, and the given URLFilter.
     *
     * @param relPath the URL path relative to any of the urlPaths
     * @param additionalFilters the additional filters checked during the traversal
     * @param urlFilter URLFilter instance
     */
    public List getFiles(String relPath, IntersectedFilters additionalFilters, URLFilter urlFilter) {
        return getFiles0(relPath, additionalFilters, urlFilter);
    }

    public List getFilesAndDirectories(String relPath, IntersectedFilters additionalFilters, URLFilter urlFilter) {
        return getFilesAndDirectories0(relPath, additionalFilters, urlFilter);
    }

    /**
     * Returns a List of all Nodes implied by the constituent
     * URLPaths and their filters.
     *
     * @param relPath the URL path relative to any of the urlPaths
     */
    public List getNodes(String relPath) {
        return getNodes0(relPath, null, null);
    }

    /**
     * Returns a List of all Nodes implied by the constituent
     * URLPaths and their filters and the additionalFilters.
     *
     * @param relPath the URL path relative to any of the urlPaths
     */
    public List getNodes(String             relPath,
                               IntersectedFilters additionalFilters) {
        return getNodes0(relPath, additionalFilters,  null);
    }

    /**
     * Returns a list containing those physical Nodes that are
     * implied by the URLPaths, PatternFilters, and the given URLFilter.
     *
     * @param relPath the URL path relative to any of the urlPaths
     */
    public List getNodes(String             relPath,
                         IntersectedFilters additionalFilters,
                         URLFilter          urlFilter) {
        return getNodes0(relPath, additionalFilters,  urlFilter);
    }

    /**
     * Finds the first URL satisfying the filters stored in this ContentSet
     * and all the subordinate ContentSets. Note that the returned URL may
     * not represent a file that actually exists.
     *
     * @param relPath the path relative to any of the urlPaths
     */
    public URL toQualifiedURL(String relPath) {
        // The first match wins: this set's roots are tried first, then the nested sets in order.
        // The misc list is not consulted.
        if (_intersectedFilters.isIncluded(relPath)) {
            URL url = _urlPath.toQualifiedURL(relPath);
            if (url != null) {
                return url;
            }
        }

        for (Iterator iter = _constituentSets.iterator(); iter.hasNext(); ) {
            ContentSet contentSet = (ContentSet)iter.next();
            URL url = contentSet.toQualifiedURL(relPath);
            if (url != null) {
                return url;
            }
        }

        return null;
    }

    /**
     * Checks this ContentSet and all the subordinate ContentSets to see
     * if the URL may be rendered as a relative path.
     */
    public String toRelativePath(URL url) {
        // The filter is applied after the URL is relativized, so a URL under an excluded path
        // falls through to the nested sets.
        String relPath = _urlPath.toRelativePath(url);
        if (relPath != null && _intersectedFilters.isIncluded(relPath)) {
            return relPath;
        }

        for (Iterator iter = _constituentSets.iterator(); iter.hasNext(); ) {
            ContentSet contentSet = (ContentSet)iter.next();
            String relPath1 = contentSet.toRelativePath(url);
            if (relPath1 != null) {
                return relPath1;
            }
        }

        return null;
    }


    /**
     * Returns an iterator over all the file URLs matching this ContentSet's
     * URLPath and PatternFilters at the given relPath subdirectory.
     *
     * @param relPath the URL path relative to any of the urlPaths. May be null.
     */
    public Iterator urlIterator(String relPath) {
        return urlIterator(relPath, null);
    }

    public Iterator urlIterator(String             relPath,
                                IntersectedFilters additionalFilters) {
        return urlIterator(relPath, additionalFilters, null);
    }

    /**
     * Returns an iterator over all file URLs matching this ContentSet's
     * URLPath, PatternFilters and the given URLFilter at the given relPath
     * subdirectory.
     */
    public Iterator urlIterator(String             relPath,
                                IntersectedFilters additionalFilters,
                                URLFilter          urlFilter) {

        ContentLevel contentLevel = ContentLevel.newInstance(this, additionalFilters);

        ContentLevel initialLevel;
        if (relPath != null && !"".equals(relPath)) {
            ContentLevel curLevel = contentLevel;
            String relPathItem;
            for (StringTokenizer st = new StringTokenizer(relPath, "/");
                st.hasMoreTokens(); ) {

                // Each segment is looked up with a trailing slash, e.g. "src/com" walks "src/" and
                // then "com/".
                relPathItem = st.nextToken() + '/';
                if ("".equals(relPathItem)) {
                    continue;
                }
                curLevel = curLevel.getContentLevel(relPathItem);
                // If a segment does not exist, initialLevel becomes null and the iterator yields
                // only the misc files.
                if (curLevel == null) {
                    break;
                }
            }
            initialLevel = curLevel;
        }
        else {
            initialLevel = contentLevel;
        }

        return new URLIterator(initialLevel, urlFilter);
    }

    /**
     * Walks the level tree depth-first. A level's files come before those of its subdirectories,
     * and the whole first subtree comes before the next one. Misc files come last, once, and are
     * neither passed through the URLFilter nor checked against files already returned.
     */
    public class URLIterator implements Iterator {
        private final URLFilter _urlFilter;
        private final LinkedList _levelQueue = new LinkedList();
        private Iterator _filesIter;
        private boolean _miscFilesChecked;

        public URLIterator(ContentLevel initialLevel, URLFilter urlFilter) {
            if (initialLevel != null) {
                _levelQueue.add(initialLevel);
            }
            _urlFilter = urlFilter;
        }

        public boolean hasNext() {
            ensurePrepared();
            return _filesIter.hasNext();
        }

        public Object next() {
            ensurePrepared();
            return _filesIter.next();
        }

        public void remove() {
            new UnsupportedOperationException().printStackTrace();
        }

        private void ensurePrepared() {
            // Work is done only when the current file iterator is exhausted. Levels are consumed
            // until one yields at least one file.
            if (_filesIter == null || !_filesIter.hasNext()) {
                for (; _levelQueue.size() > 0; ) {
                    ContentLevel curLevel =
                        (ContentLevel)_levelQueue.removeFirst();
                    List subdirs = curLevel.getDirectories();

                    Iterator subdirIter = subdirs.iterator();
                    ArrayList subdirLevels = new ArrayList();
                    while (subdirIter.hasNext()) {
                        String subdir = subdirIter.next().toString();
                        ContentLevel subdirLevel = curLevel.getContentLevel(subdir);
                        if (subdirLevel != null) {
                            subdirLevels.add(subdirLevel);
                        }
                    }
                    // Subdirectory levels are inserted at the front of the queue, which keeps the
                    // walk depth-first.
                    _levelQueue.addAll(0, subdirLevels);

                    // getLevelFiles must return a modifiable collection, because entries rejected
                    // by the URLFilter are removed from it in place.
                    Collection files = getLevelFiles(curLevel);
                    if (_urlFilter != null) {
                        Iterator filesIter = files.iterator();
                        while (filesIter.hasNext()) {
                            URL fileURL = (URL)filesIter.next();
                            if (!_urlFilter.accept(fileURL)) {
                                filesIter.remove();
                            }
                        }
                    }
                    _filesIter = files.iterator();
                    if (_filesIter.hasNext()) {
                        return;
                    }
                }

                // The misc list is offered only once. After that the iterator stays on an empty
                // list.
                if (!_miscFilesChecked) {
                    _miscFilesChecked = true;
                    ListStructure miscFiles = getMiscList();
                    if (miscFiles != null) {
                        // Iterates the stored misc list directly, not a copy.
                        _filesIter = miscFiles.iterator();
                        return;
                    }
                }

                _filesIter = Collections.EMPTY_LIST.iterator();
            }
        }

        /**
         * Override this method to add filtering rules.
         */
        protected Collection<URL> getLevelFiles(ContentLevel curLevel) {
            // Returns a copy, so filtering does not change the level's own list.
            return new ArrayList<URL>(curLevel.getFiles());
        }
    }

    /**
     * @param relPath May be null
     */
    public Iterator nodeIterator(String relPath) {
        return nodeIterator(relPath, null);
    }

    public Iterator nodeIterator(String             relPath,
                                 IntersectedFilters additionalFilters) {
        return nodeIterator(relPath, additionalFilters, null);
    }

    public Iterator nodeIterator(String             relPath,
                                 IntersectedFilters additionalFilters,
                                 URLFilter          urlFilter) {

        Iterator urlIter = urlIterator(relPath,
                                       additionalFilters, urlFilter);

        class Itr implements Iterator {
            public boolean hasNext() {
                return urlIter.hasNext();
            }

            public Object next() {
                URL url = (URL)urlIter.next();
                try {
                    // A URL that fails to resolve yields null, and iteration continues, so callers
                    // may receive null elements.
                    return NodeFactory.findOrCreate(url);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            public void remove() {
                new UnsupportedOperationException().printStackTrace();
            }
        }

        return new Itr();
    }

    /**
     * Returns true when no filters have been set. Returns false when the URL, relative to any of
     * this set's own roots, is included by the no-auto-expand filters. Nested sets are not
     * checked.
     */
    boolean isAutoExpand(URL url) {
        if (noAutoExpandFilters == null) {
            return true;
        }
        
        List<URL> entries = _urlPath.asList();
        for (URL entry : entries) {
            String relPath = URLFileSystem.toRelativeSpec(url, entry, true);
            if (relPath != null )
                if (noAutoExpandFilters.isIncluded(relPath)) {
                    return false;
            }
        }

        return true;
    }

    private ListStructure getOrCreateMiscList() {
        if (_miscList == null) {
            _miscList = _hash.getOrCreateListStructure(MISC_URLS_KEY);
        }
        return _miscList;
    }
    private ListStructure getMiscList() {
        if (_miscList == null) {
            _miscList = _hash.getListStructure(MISC_URLS_KEY);
        }
        return _miscList;
    }
    private void maybeClearMiscList() {
        // Only the cached list is checked; if the list has not been fetched yet, nothing is
        // removed.
        if (_miscList != null && _miscList.size() <= 0) {
            _hash.remove(MISC_URLS_KEY);
            // The removed list is detached from the hash; look it up again next time.
            _miscList = null;
        }
    }

    private URLComparator getURLComparator() {
        if (_urlComparator == null) {
            _urlComparator = new URLComparator();
        }
        return _urlComparator;
    }

    /**
     * With no additional filters, the set's own filters are returned as they are; otherwise both
     * sets of filters are wrapped together.
     */
    private IntersectedFilters combineWithFilters(IntersectedFilters additionalFilters) {
        return additionalFilters != null? 
            new IntersectedFilters(_intersectedFilters, additionalFilters):
            _intersectedFilters;
    }

    private List getDirectories0(String relPath,
                                 IntersectedFilters additionalFilters,
                                 URLFilter urlFilter) {
        List list = getDirectoriesImpl(relPath, additionalFilters, urlFilter);
        // Directories are sorted with a null comparator; files use the URLComparator. Duplicates
        // arising from nested sets are removed only here.
        CollectionUtil.sortListAndEliminateDuplicates(list, null);
        return list;
    }

    private List getDirectoriesImpl(String             relPath,
                                    IntersectedFilters additionalFilters,
                                    URLFilter          urlFilter) {

        IntersectedFilters allFilters = combineWithFilters(additionalFilters);
        // A definite false for relPath skips this set's roots but still consults the nested sets,
        // each with its own filters.
        TriStateBoolean tsb = allFilters.inferFromFilters(relPath);

        // Collects the results of this set and the nested sets.
        // Duplicates are removed by the caller, not during recursion.
        List list;
        if (tsb.isTrue() || tsb.isTriState()) {
            list = _urlPath.getDirectories(relPath, urlFilter);

            for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                String dir = iter.next().toString();
                TriStateBoolean inference = allFilters.inferFromFilters(dir);

                // Only a definite exclusion drops a directory; a tri-state result keeps it because
                // deeper paths may still match.
                if (inference.isFalse()) {
                    iter.remove();
                }
            }
        } else {
            list = new ArrayList();
        }

        for (Iterator iter = _constituentSets.iterator(); iter.hasNext(); ) {
            ContentSet contentSet = (ContentSet)iter.next();
            list.addAll(contentSet.getDirectoriesImpl(relPath,
                                                      additionalFilters,
                                                      urlFilter));
        }

        return list;
    }

    private List getFiles0(String             relPath,
                           IntersectedFilters additionalFilters,
                           URLFilter          urlFilter) {
        List list = getFilesImpl(relPath, additionalFilters, urlFilter);
        CollectionUtil.sortListAndEliminateDuplicates(list, getURLComparator());
        return list;
    }

    private List getFilesImpl(String             relPath,
                              IntersectedFilters additionalFilters,
                              URLFilter          urlFilter) {
        IntersectedFilters allFilters = combineWithFilters(additionalFilters);
        TriStateBoolean tsb = allFilters.inferFromFilters(relPath);

        List list;
        if (tsb.isTrue() || tsb.isTriState()) {
            list = _urlPath.getFiles(relPath, urlFilter);

            for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                URL url = (URL)iter.next();
                String relFile = _urlPath.toRelativePath(url);
                if (!allFilters.isIncluded(relFile)) {
                    iter.remove();
                }
            }
        }
        else {
            list = new ArrayList();
        }

        for (Iterator iter = _constituentSets.iterator(); iter.hasNext(); ) {
            ContentSet contentSet = (ContentSet)iter.next();
            list.addAll(contentSet.getFilesImpl(relPath, additionalFilters, urlFilter));
        }

        return list;
    }

    private List getFilesAndDirectories0(String relPath,
                                         IntersectedFilters additionalFilters,
                                         URLFilter urlFilter) {
        List list = getFilesAndDirectoriesImpl(relPath, additionalFilters, urlFilter);
        CollectionUtil.sortListAndEliminateDuplicates(list, getURLComparator());
        return list;
    }

    private List getFilesAndDirectoriesImpl(String relPath,
                                            IntersectedFilters additionalFilters,
                                            URLFilter urlFilter) {
        // Unlike the files and directories variants, entries are listed without first checking
        // relPath and are then filtered one by one.
        List list = _urlPath.getFilesAndDirectories(relPath, false, urlFilter);

        IntersectedFilters allFilters = combineWithFilters(additionalFilters);

        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            URL url = (URL)iter.next();
            String relFile = _urlPath.toRelativePath(url);
            // directory check
            if (relFile != null && relFile.endsWith("/")) {
                TriStateBoolean tsb = allFilters.inferFromFilters(relFile);
                if (tsb.isFalse())
                    iter.remove();
            } else
                if (!allFilters.isIncluded(relFile))
                    iter.remove();
        }

        Iterator iter1 = _constituentSets.iterator();
        while (iter1.hasNext()) {
            ContentSet contentSet = (ContentSet)iter1.next();
            list.addAll(contentSet.getFilesAndDirectoriesImpl(relPath, additionalFilters, urlFilter));
        }

        return list;
    }

    private List getNodes0(String relPath,
                           IntersectedFilters additionalFilters,
                           URLFilter urlFilter) {
        // Goes through getFiles, so the nodes are sorted and duplicate-free. URLs that fail to
        // resolve are skipped, where nodeIterator yields null for them.
        List list = getFiles(relPath, additionalFilters, urlFilter);
        Iterator iter = list.iterator();
        Node node;

        ArrayList nodes = new ArrayList(list.size());
        while (iter.hasNext()) {
            try {
                node = NodeFactory.findOrCreate((URL)iter.next());
                nodes.add(node);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        return nodes;
    }

    /**
     * Copies each filter into a new, unstored hash, so later changes to the argument have no
     * effect here. A null argument leaves the current filters in place.
     */
    void setNoAutoexpandFilters(PatternFilters noAexFilters) {
        if (noAexFilters != null){
            noAutoExpandFilters =
                PatternFilters.getInstance(HashStructure.newInstance());
            for (PatternFilter f : noAexFilters.getFilters()){
                if (f.isInclude()){
                    noAutoExpandFilters.addInclude(f.getPattern());
                }else{
                    noAutoExpandFilters.addExclude(f.getPattern());
                }
            }
        }
    }
}
