package oracle.ide.model;

import java.beans.PropertyChangeEvent;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.IdeArgs;
import oracle.ide.cmd.RenameMessage;
import oracle.ide.config.GlobalIgnoreList;
import oracle.ide.dialogs.ProgressBar;
import oracle.ide.navigator.NavigatorWindow;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLFileSystemEvent;
import oracle.ide.net.URLFileSystemListener;
import oracle.ide.net.URLFilter;
import oracle.ide.net.URLPath;
import oracle.ide.util.PatternFilters;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.data.ListStructure;
import oracle.javatools.data.PropertyStorage;

/**
 * An object used to add nodes (files and/or folders) to the project
 * and keep track of the content sets the project has.
 *
 * Also has methods to list what content children you've added, given
 * some filter.
 *
 * The content-set keys are kept in the "contentSets" list of the
 * backing hash.
 */
public final class ProjectContent extends HashStructureAdapter {
    // Package Friendly Members -------------------------------------------------

    boolean _includeSubFolders = false;

    // Static Members -----------------------------------------------------------
    
    public static final String CONTENT_SETS_PROPERTY = "contentProvidersPath";

    private static final CopyOnWriteArrayList<ContentSetProvider> _contentSetProviders =
        new CopyOnWriteArrayList<ContentSetProvider>();

    private static final ProjectListener _projectChangeListener = new ProjectListener();

    // List of keys that have ContentSetProvider.displayFoldersAsPackages == true
    private static HashSet _contentSetKeysForDisplayFoldersAsPackages =
      new HashSet();


    // Static Initializer -------------------------------------------------------

    static {
        // The auto-selecting listener is registered once per class load, and only when the IDE
        // runs with a UI.
        if (Ide.isRunning()) {
            IdeArgs ideArgs = Ide.getIdeArgs();
            // Auto selection of added nodes is only needed when there is a UI
            if (ideArgs != null && ideArgs.getCreateUI()) {
                Project.addProjectChangeListener("###", new AutoSelecter());
            }
        }
    }

    // Constructors -------------------------------------------------------------

    // This could be refactored to return the public interface.   
    private ProjectContent(HashStructure hash) {
        super(hash);
    }

    /**
     * Returns the keys of registered providers whose content set is not
     * listed in this project or has not been initialized.
     */
    public List getMissingContentSetKeys() 
    {
        ArrayList missingContentSets = new ArrayList();
        ContentSetProvider providers[] = getContentSetProviders();
        ListStructure metaList = getContentSetList();
        
        for (int i = 0, n = providers.length; i < n; i++) {
            ContentSetProvider provider = providers[i];
            final String key = provider.getKey();         

            if (key != null) {
                // A key also counts as missing when this hash's status for it is anything but 1
                // and this hash has no true ".initialized" flag.
                if (!metaList.contains(key)
                    || ((_hash.keyStatus(key) != 1) && 
                        !_hash.getBoolean(".initialized"))) {
                    missingContentSets.add(key);
                }
            }
        }
        return missingContentSets;
    }

    /**
     * Checks list membership only, so it can report false while getMissingContentSetKeys still
     * returns keys.
     */
    public boolean isMissingContentSetKeys() {
      final ListStructure metaList = getContentSetList();
      
      final ContentSetProvider[] providers = getContentSetProviders();
      for (ContentSetProvider provider : providers) {
        final String key = provider.getKey();
        if (key != null && !metaList.contains(key)) {
          return true;
        }
      }
      return false;
    }

    public static void initializeContentSets(final Project project) {
        initializeContentSets(project, true);        
    }

    static void initializeContentSets(final Project project, final boolean persistent) {
        // All provider set-ups run as one batch of changes on the project.
        project.applyBatchChanges(new Runnable() {
            public void run() {
                final ContentSetProvider providers[] = getContentSetProviders();
                final HashStructure shared = project.getSharedPropertiesOnly();
                final ListStructure metaList = getInstance(project).getContentSetList();
                final URL projectDir = URLFileSystem.getParent(project.getURL());
                final Context context = new Context();
                context.setProject(project);

                for (int i = 0, n = providers.length; i < n; i++) {
                    final ContentSetProvider provider = providers[i];
                    final String key = provider.getKey();

                    if (key != null) {
                        // Only the shared properties are inspected and written.
                        final int keyStatus = shared.keyStatus(key);
                        boolean contentSetNeedsInitialization = false;
                        
                        HashStructure contentSetHash = null;
              
                        // Status 0 gets a fresh hash. Status 2 is redone, on a copy, only when its
                        // ".initialized" flag is false. Any other status leaves the stored set
                        // untouched.
                        if (keyStatus == 0) {
                          // this content set never existed in this storage, so we need
                          // to initialize it
                          contentSetNeedsInitialization = true;
                          contentSetHash = HashStructure.newInstance();
                        }
                        else if (keyStatus == 2) {
                          HashStructure existing = shared.getHashStructure(key);
                          if (existing.getBoolean(".initialized") == false) {
                            // uninitialized ContentSet found. Initialize it.
                              contentSetHash = HashStructure.newInstance();
                              existing.copyTo(contentSetHash);
                          }
                        } 
                        
                        if (contentSetHash != null) {
                          ContentSet contentSet = new ContentSet(contentSetHash);
                          provider.initContentSet(contentSet, projectDir, context);
                          contentSetHash.putBoolean(".initialized", true);

                          // Non-persistent initialization stores the set as a placeholder instead.
                          if (persistent) {                                                    
                            shared.putHashStructure(key, contentSetHash);
                          }
                          else {
                            shared.putPlaceholderHashStructure(key, contentSetHash);
                          }
                        }

                        // The first key into an empty list goes in with add. Every later key not
                        // yet listed goes in as a placeholder, and keys already listed are left
                        // alone.
                        if (metaList.size() == 0) {
                            metaList.add(key);
                        } else if (!metaList.contains(key)) {
                            metaList.addPlaceholder(key);
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns a new instance.
     */
    public static ProjectContent getInstance(PropertyStorage project) {
        if (project != null) {
            // Each call wraps the storage's properties in a new instance. A null storage gives an
            // instance backed by a fresh hash attached to no project.
            return new ProjectContent(project.getProperties());
        } 
        return new ProjectContent(HashStructure.newInstance());
    }

    /**
     * Returns a new instance backed by the given hash.
     */
    public static ProjectContent getInstance(HashStructure hash) {
        return new ProjectContent(hash);
    }
    
    /** 
     * Registers a ContentSetProvider. Keys must be unique. Null keys are not
     * allowed. The same key is assumed to be referencing the same
     * ContentSetProvider, which replaces the earlier one. The short label
     * MUST be non-null for registration to occur.
     */
    public final static void registerContentSetProvider(ContentSetProvider provider) {
        if (provider != null) {
            final String key = provider.getKey();
            if (key == null) {
                // A null key or a null short label is only reported with a printed stack trace.
                // Nothing is thrown and the provider is not registered.
                new IllegalArgumentException("Null ContentSet key not allowed.")
                    .printStackTrace();
            } else if (provider.getShortLabel() != null) {
                // The copy-on-write iterator walks a snapshot, so removing from the list inside
                // the loop is allowed. The iterator's own remove() is not supported.
                for (Iterator iter = _contentSetProviders.iterator(); 
                    iter.hasNext();) {
                    
                    final ContentSetProvider csp = (ContentSetProvider)iter.next();
                    if (key.equals(csp.getKey())) {
                        System.err.println("**** Warning: Replacing " + 
                            "ContentSetProvider '" + key + "'");
                        _contentSetProviders.remove(csp);
                        _contentSetKeysForDisplayFoldersAsPackages.remove(key);
                    }
                }
                // If this same instance was registered before, the loop above removed it by key,
                // so it is added again here.
                boolean added =  _contentSetProviders.addIfAbsent(provider); 
                if (added && provider.displayFoldersAsPackages())
                    _contentSetKeysForDisplayFoldersAsPackages.add(key);

                Project.addProjectChangeListener(key, _projectChangeListener);
            } else {
                new IllegalArgumentException("Null ContentSet short label not allowed")
                    .printStackTrace();
            }
        }
    }

    public final static void unregisterContentSetProvider(ContentSetProvider provider)
    {
      if (provider != null) {
        _contentSetProviders.remove(provider);

        Project.removeProjectChangeListener(provider.getKey(), _projectChangeListener);
      }
    }

    public final static ContentSetProvider[] getContentSetProviders() {
        // Returns a snapshot, so later registrations do not change an array already handed out.
        return (ContentSetProvider[])_contentSetProviders.toArray(
            new ContentSetProvider[_contentSetProviders.size()]);
    }
    // Methods ------------------------------------------------------------------

    /**
     * Gets the ContentSet represented by the given key.
     * 
     * @param contentSetKey The key associated with the ContentSet. 
     */
    public ContentSet getContentSet(String contentSetKey) {
        // When no hash exists under the key, an empty one is created and stored, so looking up an
        // unknown key adds it to the backing hash. Never returns null.
        return new ContentSet(_hash.getOrCreateHashStructure(contentSetKey));
    }

    /**
     * Gets the list of content-set keys, or IDs.
     */
    public final ListStructure getContentSetList() {
        // Also creates the list on first use.
        return _hash.getOrCreateListStructure("contentSets");
    }

    /** 
     * Creates a ContentSet that represents the union of all the
     * ContentSets in the ProjectContent.
     *
     * Created every time you call this.
     */
    public final ContentSet getAllContents() {
        // Create a contentSet
        ContentSet all = new ContentSet(HashStructure.newInstance(), false);
        
        // Fill it from all ContentSets
        ListStructure contentSetList = getContentSetList();
        // The list's iterator lock is held for the whole walk. Null entries are skipped, and other
        // entries are used through toString.
        synchronized(contentSetList.iteratorLock()) {
            for (Iterator iter = contentSetList.iterator(); iter.hasNext();) {
                Object keyObj = iter.next();
                
                if (keyObj != null) {
                    String key = keyObj.toString();
                    all.addContentSet(getContentSet(key));                
                }
            }
        }
        return all;
    }
    
    /**
     * Create a URLPath to contain the source entries of
     * this project.
     * @return URLPath
     */ 
    public final URLPath getJavaRootDirs() {
        URLPath sourcePath = new URLPath();
        
        final ContentSetProvider[] providers = getContentSetProviders();
        if (providers != null) {
            for (int i=0, n=providers.length; i < n; i++) {
                final ContentSetProvider provider = providers[i];
                if (provider.canContainJavaSources()) {
                    ContentSet cs = getContentSet(provider.getKey());
                    sourcePath.add(cs.getAllRootDirs());
                }
            }
        }
        return sourcePath;
    }
    

    /**
     * Returns an iterator of the nodes in this
     * <code>ProjectContent</code>. This iterator is not guaranteed to
     * return nodes in any particular order. Returns a new iterator
     * each time you call it.
     */
    public Iterator getNodeIterator() {
        return getAllContents().nodeIterator("");
    }

    /**
     * Does the same thing as getNodeIterator but only returns nodes of the
     * given class.
     */
    public final Iterator findChildren(Class childType) {
        return new ChildTypeIterator(getNodeIterator(), childType);
    }

    /**
     * Does the same thing as the other findChildren() method, 
     * except allows you to filter on multiple accepted Classes.
     */
    public final Iterator findChildren(Class[] types) {
        // An empty array yields an empty iterator, and a single type uses the single-type
        // iterator.
        switch (types.length) {
        case 0:
            return Collections.EMPTY_LIST.iterator();
        case 1:
            return findChildren(types[0]);
        default:
            return new MultiChildTypeIterator(getNodeIterator(), types);
        }
    }

    /**
     * Does the same thing as findChildren(Class) but only over the given
     * content set.
     */
    public final Iterator findChildren(Class childType, String contentSetKey) {
        ContentSet cs = getContentSet(contentSetKey);
        return cs != null ? 
            new ChildTypeIterator(cs.nodeIterator(null), childType) :
            Collections.EMPTY_LIST.iterator();
    }

    
    /**
     * Add a node to the given ContentSet.
     * @param node
     * @param contentSetKey
     * @return false if the node could not be added to the given ContentSet
     */
    public boolean add(Node node, String contentSetKey) {
        return add(new Node[] {node}, contentSetKey);
    }

    private static final String RESOURCE_SCS = "oracle.ide.model.ResourcePaths/resourcesContentSet";

    public boolean add(Node[] nodes, String contentSetKey) {
        // An empty array adds nothing and reports success.
        if (nodes.length == 0) {
            return true;  // assume it works
        }

        boolean status = true;

        // If we get given a provider key that's not in our view of the
        // Project, just start putting stuff into the resources CS
        if (lookupProvider(contentSetKey) == null) {
            // An unregistered key sends every node to the resources set and makes the result
            // false, even if the nodes are added there.
            contentSetKey = RESOURCE_SCS;
            status = false;
        }

        // the ContentSets to check
        ContentSet cs = getContentSet(contentSetKey);
        ContentSet allContents = getAllContents();

        // for each URL, see if it's in any content set.  If not, add what we're
        // given to the passed-in contentSetKey, or if that fails, to the
        // resources content set.
        for (int i = 0; i < nodes.length; i++) {
            final URL url = nodes[i].getURL();

            // if we already have it, we don't need to do anything
            boolean included = true;

            // For the resources set, membership in any content set counts. A URL the project
            // already holds elsewhere is therefore not added again as a resource.
            if (contentSetKey.equals(RESOURCE_SCS)) {
                included = allContents.canHaveMember(url);
            }
            else {
                included = cs.canHaveMember(url);
            }

            if (!included) {
                // if we don't have it already, then try to add it into the
                // ContentSet we were given
                if (!addImpl(nodes[i], contentSetKey)) {
                    // A node the target set refuses falls back to the resources set, and the
                    // overall result becomes false. The remaining nodes are still processed.
                    status = false;

                    // we weren't successful; only add as a resource if that
                    // wasn't already our target ContentSet
                    if (!contentSetKey.equals(RESOURCE_SCS)) {
                        addImpl(nodes[i], RESOURCE_SCS);
                    }
                }
            }
        }

        return status;
    }

    private boolean addImpl(Node node, String contentSetKey) {
        // adjust may swap in the parent folder's node and may set _includeSubFolders. That flag is
        // never reset here, so it stays true for later adds through this instance.
        node = adjust(node);
        final URL url = node.getURL();

        ContentSetHelper helper = lookupHelper(contentSetKey);
        boolean status = false;
      
        if (helper.canAddContent(url, this)) {
            ProgressBar progressBar;

            // A progress bar is only created on the event dispatch thread. Elsewhere the helper
            // gets null.
            if (SwingUtilities.isEventDispatchThread()) {
                progressBar = new ProgressBar(Ide.getMainWindow(),
                                              "Add Content", null, true);
            } else {
                progressBar = null;
            }

            helper.addContent(url, this, _includeSubFolders, progressBar);

            status = true;
        }

        return status;
    }

    private Node adjust(Node node) {
        final URLFilter filter = GlobalIgnoreList.getURLFilter();
        final URL url = node.getURL();
      
        if (URLFileSystem.isDirectory(url)) {
            URL[] children = URLFileSystem.list(url, filter);
          
            if (children == null || children.length == 0) {
                // An empty directory is added together with its subfolders
                _includeSubFolders = true;
            }
        }
        else if (URLFileSystem.isDirectoryPath(url)) {
            // save the search through the children anyway - this is a directory
            // path
            _includeSubFolders = true;
        }
        else {
            // Get children of parent of node, compare with filter
            final URL container = URLFileSystem.getParent(url);
            final URL[] children = URLFileSystem.list(container, filter);

            // A file whose folder lists at most one entry after the ignore filter is replaced by
            // that folder, which is then added with its subfolders. Example: adding /p/a/X.java
            // when /p/a holds only X.java adds /p/a instead.
            if (children == null || children.length == 0 || children.length == 1) {
                // If there is at most one child, we'll add the container instead
                try {
                    Node containerNode = NodeFactory.findOrCreate(container);

                    // If the folder node cannot be found or created, the file itself is added
                    // unchanged.
                    if (containerNode == null) {
                        return node;
                    }
                
                    _includeSubFolders = true;

                    return containerNode;
                } 
                catch (IllegalAccessException e1) {
                    return node;
                } catch (InstantiationException e1) {
                    return node;
                }       
            }
        }
        return node;
    }
  
    private ContentSetHelper lookupHelper(String key) {
        // Callers must pass a registered key. For an unknown key, lookupProvider returns null and
        // this line throws NullPointerException. add() only passes keys it has already looked up,
        // or RESOURCE_SCS.
        ContentSetProvider provider = lookupProvider(key);       
        return provider.getContentSetHelper();
    }

    private ContentSetProvider lookupProvider(String key) {
        ContentSetProvider[] providers = getContentSetProviders();
        
        for (int i = 0; i < providers.length; i++) {
            // Registered providers never have a null key, because registration rejects one. A null
            // argument simply finds nothing.
            if (providers[i].getKey().equals(key)) {
                return providers[i];
            }
        }
        return null;
    }
    
    /**
     * True only for keys of providers registered with displayFoldersAsPackages true.
     */
    static boolean isDisplayFoldersAsPackages(final String contentSetKey) {
      return _contentSetKeysForDisplayFoldersAsPackages.contains(contentSetKey);
    }
    
    // Inner Classes ------------------------------------------------------------

    private static class ProjectListener extends ProjectChangeListener {

      @Override
      public void projectOpened(final Project project) {
        VFSListener vfsListener = new VFSListener(project);

        // This must be stored before refreshVFSWatches runs, because that method reads it back
        // from the transient properties and does nothing when it is absent.
        setVFSListener(project, vfsListener);
             
        // Set up watches for all parent URLs in the ContentSets. Set up
        // listeners so we only have to create new ones if the paths change
        // or the project is closed.
        refreshVFSWatches(project);
            
        Node.addNodeListenerForTypeHierarchy(Node.class, vfsListener);
            
        // The default project gets its content sets initialized when it opens, and is saved right
        // away if that made it dirty. A failed save is printed.
        if (project.isDefault()) { 
          initializeContentSets(project);
          if (project.isDirty()) {
            try {
              project.save();
            } catch (IOException e) {
              e.printStackTrace();
            }
          }
        }

        // Root dirs are canonicalized only where the local file system ignores case. Any failure
        // is printed and does not stop the project from opening.
        if (!URLFileSystem.isLocalFileSystemCaseSensitive()) {
          try {
            ContentSet allContents = getInstance(project).getAllContents();
            canonicalizeContentSetRootDirs(allContents);
          }
          catch (Exception x) {
            x.printStackTrace();
          }
        }
      }

      /**
       * Canonicalizes the root dirs of the given ContentSet and of all
       * ContentSets nested in it, on case-insensitive file systems.
       */
      private void canonicalizeContentSetRootDirs(ContentSet cs) {
        if (cs != null) {
          URLPath urlPath = cs.getURLPath();
          if (urlPath != null) {
            URL[] entries = urlPath.getEntries();
            if (entries != null) {
              boolean dirty = false;
              
              for (int i=0, n=entries.length; i < n; i++) {
                URL entry = entries[i];
                if (entry != null) {
                  URL canonicalized = URLFileSystem.canonicalize(entry);
                  if (!entry.equals(canonicalized)) {
                    dirty = true;
                    entries[i] = canonicalized;
                  }
                }
              }
              
              // only write the entries back if something changed
              if (dirty) {
                urlPath.setEntries(entries);
              }
            }
          }
        
          // Nested content sets are canonicalized recursively.
          for (int i = 0, n = cs.countContentSets(); i < n; i++) {
            ContentSet cur = cs.getContentSet(i);
            canonicalizeContentSetRootDirs(cur);
          }
        }
      }

      @Override
      public void projectPropertiesChanged(final ProjectChangeEvent e) {
        final Project project = e.getProject();

        // Watches are brought in line with the new root dirs before listeners hear of the change.
        refreshVFSWatches(project);
            
        // Fire an event with the current content root dirs.
        URLPath contentProvidersPath = getInstance(project).getAllContents().getAllRootDirs();
        // The old value is not tracked and is always null. The new value is the current union of
        // content root dirs.
        PropertyChangeEvent pce = new PropertyChangeEvent(
          project, CONTENT_SETS_PROPERTY, null/*old value*/, contentProvidersPath);
        PropertyChangeEvent pces[] = new PropertyChangeEvent[] { pce };
            
        UpdateMessage.firePropertiesChanged(project, pces, ProjectContent.class); 
             
      }

      @Override
      public void projectClosed(final Project project) {
        
        // listeners are removed on a separate thread, not in the thread
        // this method is called in.
        final VFSListener vfsListener = getVFSListener(project);  // can be null
        if (vfsListener != null) {
          // Disabling first makes every callback that arrives before the asynchronous removal
          // return at once.
          vfsListener.setEnabled(false);
          Runnable r = new Runnable() {
              public void run() {
                  Collection urls = URLFileSystem.getURLsForListener(vfsListener);
                  for (Iterator iter = urls.iterator(); iter.hasNext();) {
                      URLFileSystem.removeURLFileSystemListener((URL) iter.next(), 
                          vfsListener);
                  }
                  
                  Node.removeNodeListenerForTypeHierarchy(Node.class, vfsListener); 
              }
          };
          // Removal is queued rather than done here. The listener lookups and removals run on the
          // executor's thread.
          VFS_REMOVAL_SCHEDULER.submit(r);
        }       
      }

      private static VFSListener getVFSListener(Project project) {
        return (VFSListener)project.getTransientProperties().get("VFSListener");
      }

      private static void setVFSListener(Project project, VFSListener vfsListener) {
        project.getTransientProperties().put("VFSListener", vfsListener);
      }

        
      // Helper methods
        private void refreshVFSWatches(Project project) {
            VFSListener vfsListener = getVFSListener(project);
            
            if (vfsListener != null) {
                // Adds watches for new top-level dirs, then drops watches on dirs that are no
                // longer top-level.
                Collection urls = URLFileSystem.getURLsForListener(vfsListener);
            
                // add new listeners
                Collection<URL> contentDirs = getTopLevelRootDirs(project);
                for (URL url : contentDirs) {
                    if (!urls.contains(url)) {
                        URLFileSystem.addURLFileSystemListener(url, vfsListener);
                    }
                }

                // remove listeners
                for (Iterator urlIter = urls.iterator(); urlIter.hasNext();) {
                    URL url = (URL) urlIter.next();
                
                    if (!contentDirs.contains(url)) {
                        URLFileSystem.removeURLFileSystemListener(url, vfsListener);
                    }
                }
            }
        }
    
        /*
         * Gets "top level" contentSet root dirs. Used to optimize the number of 
         * listeners set up on URLFileSystem to listen for changes like File Added.
         */
        private Collection<URL> getTopLevelRootDirs(Project project) {
            ArrayList<URL> urls = new ArrayList<URL>();
            URLPath contentDirs = 
                getInstance(project).getAllContents().getAllRootDirs();

// Keeps only the outermost root dirs, so one listener covers each tree. Example: for roots /p/src,
// /p/src/gen and /p, the list is [/p/src] after the first root. /p/src/gen is skipped because
// /p/src covers it. /p then removes /p/src and is added, which ends with [/p].
outer:
            for (Iterator rootIter = contentDirs.iterator(); rootIter.hasNext();) {
                URL current = (URL) rootIter.next();

                for (Iterator<URL> urlIter = urls.iterator(); urlIter.hasNext();) {
                    URL url = urlIter.next();
                    if (URLFileSystem.isBaseURLFor(url, current)) {
                        // don't add 'current' URL, it's already present
                        continue outer;
                    }
                    else if (URLFileSystem.isBaseURLFor(current, url)) {
                        // remove child URL, we don't want it in the urls list
                        // and we want to add current
                        urlIter.remove();
                    }
                }
                // now we're sure we aren't already monitoring this url.
                urls.add(current);
            }
            return urls;
        }   
    } // end ProjectListener

    
    /**
     * Listener used to expand and select added nodes.
     */
    private static class AutoSelecter extends ProjectChangeListener implements Observer {      

        public void projectLoaded(Project project) {
            project.attach(this);
        }
        
        public void projectUnloaded(Project project) {
            project.detach(this);
        }        

        public void update(Object observed, UpdateMessage change) {            
            // Select a node that's been added to the project. If its 
            // ContentSet doesn't auto expand it, selection will NOT happen.
            if (change.getMessageID() == UpdateMessage.CHILD_ADDED) {
                List addObjects = change.getAddObjects();
                if (addObjects != null && addObjects.size() > 0) {
                    // Walks from the last added object backwards and acts on the first Node found.
                    // The break after it means at most one node is opened per message, unless an
                    // exception sends the loop on to an earlier node.
                    for (int i = addObjects.size(); i > 0; ) {
                        Object addObject = addObjects.get(--i);
                        if (addObject instanceof Node) {
                            Node node = (Node) addObject;
                            Context context = Context.newIdeContext();
                            context.setProject((Project)observed);
                            context.setNode(node);
                            // Marks the context as coming from auto-selection.
                            context.setBoolean("oracle.ide.model.ProjectContent.AutoSelecter", true);
    
                            // check the content set for auto expand and
                            // naf filters
                            try {
                                ContentSet cs = getOwningContentSet(context);
                                // Opens the node when no content set claims it, or when the owning
                                // set auto-expands its URL.
                                if (cs == null || cs.isAutoExpand(context.getNode().getURL())) {
                                    NavigatorWindow.openContextInLastActiveNavigator(context);
                                } 
                                break;
                            }
                            catch(Exception e) {
                                e.printStackTrace();
                            }
                         }
                    }
                }
            }
        }
        
        /** 
         * Returns the first ContentSet that can contain the context's node,
         * with its no-auto-expand filters applied, or null.
         */
        private ContentSet getOwningContentSet(Context context) { 
            ContentSetProvider[] refs = ProjectContent.getContentSetProviders();
            // Providers are tried in registration order, and the first set that can hold the URL
            // wins. Its no-auto-expand filters are applied before it is returned.
            for (int j = 0; j < refs.length; j++ ) {

                final String key = refs[j].getKey();
                final ContentSet cs = ContentSet.getInstance(context.getProject(), key);

                if (cs.canHaveMember(context.getNode().getURL())) {
                    PatternFilters noAutoExpFilters = 
                        createPatternFilters(refs[j].getNoAutoExpandFilters());
                    if (noAutoExpFilters != null) {
                        cs.setNoAutoexpandFilters(noAutoExpFilters);
                    }                    
                    return cs;
                }
            }
            return null;
        }        
   } // end AutoSelecter class
    
    
        
    private static PatternFilters createPatternFilters(String[][] noaexf) {
        // Row 0 holds include patterns and row 1 exclude patterns; any further rows are ignored. A
        // null or empty array gives null, which leaves the set's filters as they are.
        if (noaexf != null && noaexf.length != 0) {
            final PatternFilters filters = PatternFilters.getInstance(
                HashStructure.newInstance());
            
            if (noaexf.length >= 1) {
                for (String includeToken : noaexf[0]) {
                    filters.addInclude(includeToken);
                }            
            }
            
            if (noaexf.length >= 2) {
                for (String excludeToken : noaexf[1]) {
                    filters.addExclude(excludeToken);
                }
            }
            return filters;
        }

        return null;
    }

    private final static class VFSListener extends NodeListener
                                                           implements URLFileSystemListener {

        private final Project _project;
        private boolean _enabled = true;
        
        
        private VFSListener(Project project) {  
            _project = project;
        }

        private void setEnabled(boolean enabled) {
            _enabled = enabled;
        }
        
        /**
         * From NodeListener interface. Fires a removed event on the project
         * if the deleted node belongs to its content.
         */
        @Override
        public void nodeDeleted(NodeEvent e) {
            // Once projectClosed has disabled this listener, every callback returns immediately.
            if (!_enabled) return;
            
            final ContentSet contents = getInstance(_project).getAllContents();
            
            final URL removedURL = e.getNodeURL();
            // Only deletions inside the project's content are reported.
            if (contents.canHaveMember(removedURL)) {                
                startAssertTracking(null, removedURL);
                try {
                    final Node removedNode = e.getNode();          
                    fireRemovedEvent(removedURL, removedNode);
                }
                finally {
                    stopAssertTracking(null, removedURL);
                }
            }
        }

        /**
         * From NodeListener interface. Fires renamed, removed or added events
         * depending on whether the old and new URLs belong to the project's
         * content.
         */
        @Override
        public void nodeRenamed(NodeEvent e, URL oldURL, URL newURL) {
            if (!_enabled) return;
            
            ContentSet contents = getInstance(_project).getAllContents();

            boolean hasOldURL = contents.canHaveMember(oldURL);
            boolean hasNewURL = contents.canHaveMember(newURL);

            // If both URLs are inside the content, rename events are fired. If only the old URL is
            // inside, the node leaves the project as a removal. If only the new URL is inside, the
            // node enters as an addition.
            if (hasOldURL || hasNewURL) {
                startAssertTracking(newURL, oldURL);
                try {
                    if (hasOldURL && hasNewURL) { 
                        Node oldNode = e.getNode();
                        Node newNode = NodeFactory.findOrCreateOrFail(newURL);

                        fireRenamedEvents(oldURL, oldNode, newNode);                        
                    }
                    else if (hasOldURL) {
                        Node oldNode = e.getNode();
                        fireRemovedEvent(oldURL, oldNode);
                    }
                    else {
                        Node newNode = NodeFactory.find(newURL);
                        fireAddedEvent(newNode);
                    }
                }
                finally {
                    stopAssertTracking(newURL, oldURL);
                }
            }
        }

        /**
         * From interface URLFileSystemListener. Listens out for files added
         * under the project's urlpaths so it can update the Project.
         */
        public void notifyEvent(URLFileSystemEvent event) {
            if (!_enabled) return;
            
            int eventType = event.getEventType();
            switch (eventType) {

            // Only event type 1 is handled, and its URL is taken as an added file. Every other
            // type is ignored.
            case 1:
                ContentSet contents = getInstance(_project).getAllContents();
                final URL addedURL = event.getURL();

                if (contents.canHaveMember(addedURL)) {
                    startAssertTracking(addedURL, null);
                    try { 
                      // A failure while creating the node is printed, and tracking is stopped in
                      // any case.
                      Node node = NodeFactory.findOrCreate(addedURL);
                      fireAddedEvent(node);
                    }
                    catch (Exception e) {
                      e.printStackTrace();
                    }
                    finally {
                      stopAssertTracking(addedURL, null);
                    }
                }
                break;

            default:
                break;
            }
        }

        // Assert code to ensure added/removed code is working properly.
        private final ArrayList _addInProgress = new ArrayList();
        private final ArrayList _removeInProgress = new ArrayList();
        
        /**
         * Reports, without throwing, an add and a remove that overlap for the same URL. The
         * in-progress lists are guarded by this listener's monitor.
         */
        private void startAssertTracking(URL addedURL, URL removedURL) {
            synchronized (this) {
                if (addedURL != null && _removeInProgress.contains(addedURL)) {
                    new RuntimeException("Assertion failure: FILE_ADDED event received " +
                        "while processing FILE_REMOVED for " + addedURL).printStackTrace();
                }                        
                if (removedURL != null && _addInProgress.contains(removedURL)) {
                    new RuntimeException("Assertion failure: FILE_REMOVED event received " +
                        "while processing FILE_ADDED for " + removedURL).printStackTrace();
                }
                        
                if (addedURL != null) {
                    _addInProgress.add(addedURL);
                }
                if (removedURL != null) {
                    _removeInProgress.add(removedURL);
                }
            }
        }

        private void stopAssertTracking(final URL addedURL, final URL removedURL) {            
            synchronized (this) {
                if (addedURL != null) {
                    // ArrayList.remove drops one occurrence, so nested tracking of the same URL
                    // unwinds one level at a time.
                    _addInProgress.remove(addedURL);
                }
                if (removedURL != null) {
                    _removeInProgress.remove(removedURL);
                }
            }
        }

        private void fireAddedEvent(final Node addedNode) {
          UpdateMessage.fireChildAdded(_project, addedNode); 
        }

        private void fireRemovedEvent(final URL removedURL, final Node removedNode) {
            // Reports any update on the removed node that doesn't come from
            // this listener while the removal is being fired.
            Observer assertionObserver = new Observer() {
                public void update(Object object, UpdateMessage message) {
                  if (message.getOrigin() != VFSListener.this) {
                      new RuntimeException("Assertion failure: " +
                          "Observer update received on a node that has already " +
                          "been deleted from disk for " + removedURL)
                          .printStackTrace();
                  }
                }
            };
            try {
                // While the removal is fired, any update on the node whose origin is not this
                // listener is reported. The observer is detached in the finally block even when
                // notification throws.
                removedNode.attach(assertionObserver);

                UpdateMessage updateMessage = new UpdateMessage(
                    UpdateMessage.CHILD_REMOVED, this);
                updateMessage.getRemoveObjects().add(removedNode);

                _project.notifyObservers(_project, updateMessage);
            } finally {
                removedNode.detach(assertionObserver);
            }
        }
      
        private void fireRenamedEvents(final URL oldURL, final Node oldNode, final Node newNode) {
            UpdateMessage event;
            
            // Notify the observers of the old node, then those of the project.
            {
                // Observers of the old node get OBJECT_RENAMED first, then project observers get
                // CHILD_RENAMED. When newNode is null, neither message lists added or removed
                // objects.
                event = new UpdateMessage(UpdateMessage.OBJECT_RENAMED, oldNode);
                RenameMessage.setRenamedNode(event, oldNode);
                
                if (newNode != null) {
                    event.getAddObjects().add(newNode);
                    event.getRemoveObjects().add(oldNode);
                }
                event.getModifyObjects().add(oldURL);
                oldNode.notifyObservers(oldNode, event);
            }
            {
                event = new UpdateMessage(UpdateMessage.CHILD_RENAMED, _project);
                RenameMessage.setRenamedNode(event, oldNode);

                if (newNode != null) {
                    event.getAddObjects().add(newNode);
                    event.getRemoveObjects().add(oldNode);
                }
                event.getModifyObjects().add(oldURL);
                // Only the project message also lists the project itself among the modified
                // objects.
                event.getModifyObjects().add(_project);
                _project.notifyObservers(_project, event);
            }
        }
    }
    
    static final class ChildTypeIterator implements Iterator {
        
        private Iterator _iter;
        private Object _next;
        private Class _type;

        ChildTypeIterator(Iterator iter, Class childType) {
            _iter = iter;
            _type = childType;
        }

        public boolean hasNext() {
            // Prefetches the next matching element into _next. Repeated hasNext calls do not
            // advance, and a null source iterator yields nothing.
            while ((_next == null) && (_iter != null) && _iter.hasNext()) {
                final Object elem = _iter.next();
                
                if (_type.isAssignableFrom(elem.getClass())) {
                    _next = elem;
                }
            }

            return _next != null;
        }

        public Object next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            Object result = _next;
            _next = null;

            return result;
        }

        public void remove() {
            throw new UnsupportedOperationException("remove");
        }
    }    

    static final class MultiChildTypeIterator implements Iterator {

        private Iterator _iter;
        private Object _next;
        private final Class[] _types;
        private final int _len;

        MultiChildTypeIterator(Iterator iter, Class[] childTypes) {
            _iter = iter;
            _types = childTypes;
            _len = _types.length;
        }

        public boolean hasNext() {
            while ((_next == null) && (_iter != null) && _iter.hasNext()) {
                final Object elem = _iter.next();
                final Class c = elem.getClass();
                // An element is kept when any of the types is assignable from its class.
                for (int i = 0; i < _len; i++) {
                    if (_types[i].isAssignableFrom(c)) {
                        _next = elem;
                        break;
                    }
                }
            }

            return _next != null;
        }
        
        public Object next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            Object result = _next;
            _next = null;
            
            return result;
        }
        
        public void remove() {
            throw new UnsupportedOperationException("remove");
        }
    }

 
    /**
     * Single-thread executor for removing VFS listeners. A ThreadPoolExecutor
     * lets us control the idle timeout of its thread.
     */
    private final static ExecutorService VFS_REMOVAL_SCHEDULER = 
        new VFSRemovalExecutor();
    
    private static class VFSRemovalExecutor extends ThreadPoolExecutor {
        public VFSRemovalExecutor() {
            // No core threads, at most one worker, a one-second keep-alive and an unbounded queue.
            // Removals therefore run one at a time, in the order they were submitted.
            super(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue(), 
                new VFSRemovalThreadFactory());
        }
        /**
         * Raising the core size to 1 around the hand-off makes the pool start a worker for the
         * task. Dropping it back to 0 leaves that worker above the core size, so it ends after one
         * idle second instead of waiting between project closes. The lock keeps two callers from
         * interleaving the size changes. submit() also ends up here, since it passes its task to
         * execute().
         */
        public void execute(Runnable command) {
            synchronized (this) {
                setCorePoolSize(1);
                super.execute(command);
                setCorePoolSize(0);
            }
        }
    }

    private static class VFSRemovalThreadFactory implements ThreadFactory {
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "VFS Listener Removal");
            // One step below the normal priority of 5. As a daemon, the thread never keeps the JVM
            // alive.
            t.setPriority(4);
            t.setDaemon(true);
            return t;
        }        
    }
}
