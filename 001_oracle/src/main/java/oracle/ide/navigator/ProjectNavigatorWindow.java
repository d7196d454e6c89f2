/*
 * Shows one workspace at a time as a tree and keeps a per-workspace memory of which nodes were
 * expanded and selected. On an application-removed event it stores that state under the workspace
 * URL; on an application-added event it restores it once. NavigatorInit objects, built from
 * factories at construction, take part in controller dispatch, toolbar setup, layout load and
 * save, and context preferences. Each call into an init prints and skips any Throwable except
 * ThreadDeath. openContext works out which project, workspace or set of workspaces to search, may
 * ask the user to confirm a wider search or a working-set change, then searchInEntireApp finds and
 * selects the node.
 */
package oracle.ide.navigator;

import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

import oracle.bali.share.nls.StringUtils;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controls.Toolbar;
import oracle.ide.editor.EditorManager;
import oracle.ide.explorer.ExplorerContext;
import oracle.ide.explorer.TNode;
import oracle.ide.explorer.TreeExplorer;
import oracle.ide.help.HelpInfo;
import oracle.ide.layout.ViewId;
import oracle.ide.model.ContentFilterCustomizer;
import oracle.ide.model.ContentSet;
import oracle.ide.model.DefaultFilter;
import oracle.ide.model.Dependable;
import oracle.ide.model.DependencyConfiguration;
import oracle.ide.model.Element;
import oracle.ide.model.Folder;
import oracle.ide.model.Locatable;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectContent;
import oracle.ide.model.UpdateMessage;
import oracle.ide.model.WorkingSet;
import oracle.ide.model.WorkingSets;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLPath;
import oracle.ide.resource.IdeArb;
import oracle.ide.util.PatternFilters;
import oracle.ide.util.PropertyAccess;
import oracle.ideimpl.navigator.NavigatorArb;
import oracle.ideri.navigator.DefaultNavigatorManager;
import oracle.ideri.navigator.DefaultNavigatorWindow;
import oracle.javatools.data.ListStructure;
import oracle.javatools.dialogs.MessageDialog;

/**
 * The suppressed unchecked warnings come from the raw List, ArrayList, HashMap and Iterator uses
 * throughout the class.
 */
@SuppressWarnings("unchecked")
public final class ProjectNavigatorWindow extends DefaultNavigatorWindow
    implements ContentFilterCustomizer, ApplicationChangeListener {
    /**
     * Construct a ProjectNavigatorWindow for the given
     * ApplicationWrapper.
     */
    ProjectNavigatorWindow(ApplicationWrapper wrapper, Context ctx,
                           ViewId viewId, List initFactories) {
        // Java requires the super call first, so the static initContext puts the wrapper into the
        // context inside the argument expression, before the superclass sees it.
        super(initContext(ctx, wrapper), viewId.getId());
        // The factories receive this window while it is still being built: _applicationWrapper and
        // _tabName are assigned only after this line, so an init that reads them during
        // construction sees null.
        _inits = newNavigatorInits(initFactories, this, ctx);
        _applicationWrapper = wrapper;        
        _tabName = Res.getString(11);
    }

    /**
     * Construct a ProjectNavigatorWindow without the ApplicationWrapper.
     */
    ProjectNavigatorWindow(Context ctx, ViewId viewId, List initFactories, 
            String tabName) {
        // Here _applicationWrapper stays null, and applicationChanged uses it on both handled
        // state changes, so that event path depends on the wrapper constructor.
        super(ctx, viewId.getId());
        _inits = newNavigatorInits(initFactories, this, ctx);
        _applicationWrapper = null;
        _tabName = tabName;        
    }    
    
    @Override
    public String getTabName() {
        // Returns the name fixed at construction: a resource string for the wrapper constructor,
        // the caller's string for the other.
        return _tabName;
    }

    public String getTitle() {
        return "";
    }

    @Override
    protected boolean isSaveExpansionState() {
        // Opts into the inherited saving of tree expansion state.
        return true;
    }

    /**
     * Makes the children of the given node sort with folders first.
     */
    private void initComparator(TNode tnode) {
        // A null root is ignored, so callers may pass whatever getRoot returned.
        if (tnode != null) {
            tnode.setComparator(DefaultFilter.folderFirstComparator);
        }
    }

    /**
     * Sets the application wrapper as the element of the given context.
     */
    private static Context initContext(Context ctx, 
                                       ApplicationWrapper applicationWrapper) {
        // The caller's context is changed in place and the same object is returned, not a copy.
        ctx.setElement(applicationWrapper);
        return ctx;
    }

    /**
     * Builds one NavigatorInit per factory, in factory order. A factory that throws is printed and
     * skipped, so the result can be shorter than the input. For example, with three factories
     * where the second throws, the list holds the inits of the first and third. ThreadDeath is
     * rethrown so a thread stop is not swallowed.
     */
    private static ArrayList newNavigatorInits(List initFactories,
                                               ProjectNavigatorWindow navWin,
                                               Context ctx) {
        final ArrayList inits;
        // A null factory list yields an empty list, so the loops over _inits elsewhere need no
        // null check.
        if (initFactories != null) {
            inits = new ArrayList(initFactories.size());
            Iterator iter = initFactories.iterator();
            while (iter.hasNext()) {
                NavigatorInitFactory initFactory =
                    (NavigatorInitFactory)iter.next();
                try {
                    NavigatorInit init =
                        initFactory.newNavigatorInit(navWin, ctx);
                    inits.add(init);
                } catch (ThreadDeath td) {
                    throw td;
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            // Drops the spare capacity left when some factories failed.
            inits.trimToSize();
        }  else {
            inits = new ArrayList(0);
        }
        return inits;
    }

	/**
	 * Fixed after construction; every delegating method walks it in this order.
	 */
	private final List _inits;
	private String _tabName;
	/**
	 * One wrapper is reused for every workspace; only the application held inside it is swapped.
	 */
	private final ApplicationWrapper _applicationWrapper;

    /*
     * Handles an ApplicationChangeEvent: when an application is removed the
     * expansion and selection state of its tree is saved, and when an
     * application is added that state is restored.
     */
    public void applicationChanged(ApplicationChangeEvent event) {
        TreeExplorer treeExplorer = getTreeExplorer();

        // The flag is read once, when the class loads, from the ide.navigator.show.root system
        // property.
        if (FORCE_ROOT_VISIBLE)
            this.setRootVisible(true);

        Workspace workspace = (Workspace)event.getApplication();
        int stateChange = event.getStateChange();
        // 1: application removed, 2: application added
        if (stateChange == 1) {
            // A removal with no workspace saves nothing, but the wrapper is still emptied below.
            if (workspace != null) {
                URL workspaceURL = workspace.getURL();
                TNode root = treeExplorer.getRoot();
                List expansionState =
                    ExplorerContext.storeExpansionState(root, treeExplorer);
                // Keyed by URL, so reopening a workspace from the same URL gets its state back. A
                // second removal of the same URL before it is added again overwrites the first.
                _expansionStates.put(workspaceURL, expansionState);

                List selectionState =
                    ExplorerContext.storeSelectionState(treeExplorer);
                _selectionStates.put(workspaceURL, selectionState);
            }

            // Don't actually close the ApplicationWrapper because we
            // reuse it with the next workspace add
            _applicationWrapper.setApplication(null);
            _currentWorkspace = null;
        } else if (stateChange == 2) {
            _currentWorkspace = workspace;

            // The wrapper must hold the new workspace before the structure-changed event, so the
            // rebuilt tree shows that workspace's content.
            _applicationWrapper.setApplication(_currentWorkspace);

            UpdateMessage.fireStructureChanged(_applicationWrapper);

            // result unused; called for its side effects
            treeExplorer.getContext();

            fireTitleChangeListener();

            if (workspace != null) {
                URL workspaceURL = workspace.getURL();
                // remove it from the map because we don't want to restore
                // the TNode expansion state, in a Workspace's root, more than
                // once
                List expansionState =
                    (List)_expansionStates.remove(workspaceURL);

                // A fresh context with the reroot flag makes the explorer rebuild from the
                // wrapper. The root is read only after setContext because it may be replaced.
                Context newApplicationWrapperContext = Context.newIdeContext(_applicationWrapper);
                newApplicationWrapperContext.setBoolean("NAVIGATOR.ForceExplorerReroot", true);
                treeExplorer.setContext(newApplicationWrapperContext);
                TNode root = treeExplorer.getRoot();
                // The comparator is set before restoring expansion, so the restored children are
                // already in folder-first order.
                initComparator(root);
                // expansionState is null when nothing was saved for this URL.
                ExplorerContext.restoreExpansionState(root, treeExplorer,
                                                      expansionState);

                List selectionState =
                    (List)_selectionStates.remove(workspaceURL);
                if (selectionState == null) {
                    // nothing saved: select the first child of the root
                    Enumeration tns = root.getChildTNodes();
                    // If the root has no children, selectionState stays null and is passed on as
                    // is.
                    if (tns.hasMoreElements()) {
                        TNode firstChild = (TNode)tns.nextElement();
                        TreePath path = new TreePath(firstChild.getPath());
                        selectionState = Collections.singletonList(path);
                    }

                }
                ExplorerContext.restoreSelectionState(treeExplorer,
                                                      selectionState);
            }
        }
    }

    /**
     * Returns the context of the superclass with the current workspace set
     * and the preferences of the navigator inits copied into it.
     */
    public final Context getContext(EventObject event) {
        // The workspace is null between a removal and the next addition. Init preferences are
        // copied again on every call, so the context reflects their current values.
        Context context = super.getContext(event);
        context.setWorkspace(_currentWorkspace);
        copyPreferencesTo(context);
        return context;
    }

    /**
     * Built lazily on the first getController call and then reused.
     */
    private Controller _controller;

    /**
     * Chains the controllers of the navigator inits ahead of the inherited
     * controller.
     */
    public final Controller getController() {
        if (_controller == null) {
            ArrayList controllers = new ArrayList();
            Iterator iter = _inits.iterator();
            while (iter.hasNext()) {
                NavigatorInit init = (NavigatorInit)iter.next();
                try {
                    // Inits that return no controller are left out of the chain.
                    Controller controller = init.getController();
                    if (controller != null)
                        controllers.add(controller);
                } catch (ThreadDeath td) {
                    throw td;
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            try {
                // The inherited controller goes last, so inits get the first chance. Inits A and B
                // plus the inherited S give the chain order A, B, S.
                Controller superController = super.getController();
                if ( superController != null)
                    controllers.add(superController);
            } catch (ThreadDeath td) {
                throw td;
            } catch (Throwable t) {
                t.printStackTrace();
            }

            // The chain keeps this list as given; nothing else holds a reference to it.
            _controller = new ChainedController(controllers);
        }

        return _controller;
    }


    /**
     * Dispatches to a list of controllers in order and stops at the first one that claims the
     * action.
     */
    private static class ChainedController implements Controller {
        ChainedController(ArrayList controllers) {
            _controllers = controllers;
        }

        public boolean handleEvent(IdeAction action, Context context) {
            Iterator iter = _controllers.iterator();
            while (iter.hasNext()) {
                Controller controller = (Controller)iter.next();
                try {
                    // A controller that throws is printed and skipped, and the next controller is
                    // tried.
                    if (controller.handleEvent(action, context))
                        return true;
                } catch (ThreadDeath td) {
                    throw td;
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            return false;
        }

        public boolean update(IdeAction action, Context context) {
            Iterator iter = _controllers.iterator();
            while (iter.hasNext()) {
                Controller controller = (Controller)iter.next();
                try {
                    // Records the class name of the claiming controller on the action under
                    // "controller-handling-update". If B is the first to return true, the property
                    // holds B's class name and C is never asked.
                    if ( controller.update(action, context)) {
                        action.putValue("controller-handling-update",
                                        controller.getClass().getName());
                        return true;
                    }
                } catch (ThreadDeath td) {
                    throw td;
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            // Reached when the list is empty or no controller claimed the action.
            return false;
        }

        private final ArrayList _controllers;
    }

    /**
     * A right-click on empty space targets the workspace itself: both element and node are set to
     * the context's workspace, which is null while no workspace is loaded.
     */
    protected void showPopupInBlankSpace(ContextMenu contextMenu, MouseEvent e)
    {
      Context ctx = getContext(e);
      Workspace application = ctx.getWorkspace();
      ctx.setElement(application);
      ctx.setNode(application);
      contextMenu.show(ctx);
    }


    /**
     * Each init writes its preferences into the context in _inits order.
     */
    public final void copyPreferencesTo(Context context) {
        Iterator iter = _inits.iterator();
        while (iter.hasNext()) {
            NavigatorInit init = (NavigatorInit)iter.next();
            try {
                init.copyPreferencesTo(context);
            } catch (ThreadDeath td) {
                throw td;
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * The toolbar-missing test must run before the super call, because the super call may create
     * the toolbar. The inits then decorate it only on the call that turns the toolbar on while
     * none exists.
     */
    public final void setToolbarVisible(boolean visible) {
        // only allow the toolbar to be initialized once
        boolean toolbarJustCreated = visible && getToolbar() == null;
        // in case these methods want to call getToolbar()
        super.setToolbarVisible(visible);
        if (toolbarJustCreated) {
            Toolbar toolbar = getToolbar();
            if ( toolbar != null) {
                Iterator iter = _inits.iterator();
                while (iter.hasNext()) {
                    NavigatorInit init = (NavigatorInit)iter.next();
                    try {
                        init.initToolbar(toolbar);
                    } catch (ThreadDeath td) {
                        throw td;
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The superclass reads its layout first; then every init reads its own preferences from the
     * same PropertyAccess.
     */
    public final void loadLayout(PropertyAccess layout) {
        super.loadLayout(layout);
        Iterator iter = _inits.iterator();
        while (iter.hasNext()) {
            NavigatorInit init = (NavigatorInit)iter.next();
            try {
                init.loadPreferences(layout);
            } catch (ThreadDeath td) {
                throw td;
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Mirrors loadLayout: the superclass saves first, then each init saves its preferences into
     * the same layout.
     */
    public final void saveLayout(PropertyAccess layout) {
        super.saveLayout(layout);
        Iterator iter = _inits.iterator();
        while (iter.hasNext()) {
            NavigatorInit init = (NavigatorInit)iter.next();
            try {
                init.savePreferences(layout);
            } catch (ThreadDeath td) {
                throw td;
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Key of the optional dialog that confirms searching the application.
     */
    private final static String CONFIRM_SEARCH_APPLICATION_KEY =
        DefaultNavigatorManager.class.getName() + "confirmSearch";

    /**
     * Key of the optional dialog that confirms adding to a working set. Like the search key, it is
     * built from DefaultNavigatorManager's class name, not from this class.
     */
    private final static String CONFIRM_ADD_TO_WORKING_SET_KEY = 
        DefaultNavigatorManager.class.getName() + "confirmAddToWorkingSet";
    
    /**
     * Non-final but only read in this class; true only when the JVM was started with that system
     * property set to true.
     */
    private static boolean FORCE_ROOT_VISIBLE =
        Boolean.getBoolean("ide.navigator.show.root");
    /**
     * Both maps are keyed by workspace URL. Entries are removed when restored, so each saved state
     * is used at most once.
     */
    private final HashMap _expansionStates = new HashMap();
    private final HashMap _selectionStates = new HashMap();

    /**
     * Null while no application is shown; set only by applicationChanged.
     */
    private Workspace _currentWorkspace;
    public HelpInfo getHelpInfo() {
        return new HelpInfo("f1_ideprojectspanel_html");
    }

    /**
     * How far the search for the node extends through the tree.
     */
    private static enum SearchScope {
        SEARCH_CURRENT_PROJECT,
        SEARCH_CURRENT_WORKSPACE,
        SEARCH_ALL_WORKSPACES
    };

    /**
     * Delegates with activateDockable set to true.
     */
    public boolean openContext(Context context) {
        return openContext(context, true);
    }

    public boolean openContext(Context context, boolean activateDockable) {
        // Returns false at once when there is no context or the context has no workspace.
        if ((context != null) && (context.getWorkspace() != null)) {
            TreeExplorer explorer = this.getTreeExplorer();
            if (explorer != null) {
                // the returned context is not used
                explorer.getContext();
    
                if (context.getBoolean("requestFocus")) {
                    // give the tree focus before the selection is made
                    JTree jtree = explorer.getJTree();
                    if (jtree != null) {
                    	jtree.requestFocus();
                    }
                }
    
                // A null node falls back to the folder found in the context.
                Element nodeElem = context.getNode();
                if (nodeElem == null) {
                    // the node to search for may be a folder of the
                    // project content
                    nodeElem = NavigatorManager.getFolderFromContext(context);
                }
    
                // searchNode is the container expected to hold the node. All workspaces are used
                // for a Workspace, and the context workspace for a Project; in both cases
                // searchProject is cleared. Otherwise the context project is used, which may
                // itself be null.
                Project searchProject = context.getProject();
                Object searchNode;
    
                if (nodeElem instanceof Workspace) {
                    // search for the node in all workspaces
                    searchProject = null;
                    searchNode = Ide.getWorkspaces();
                } else if (nodeElem instanceof Project) {
                    // single workspace
                    searchProject = null;
                    searchNode = context.getWorkspace();
                } else {
                    searchNode = searchProject;
                }
    
                SearchScope searchScope;
    
                // Reached when the context had no project, or when the workspace list was null.
                if (searchNode == null) {
                    // find the project of the node in the current workspace
                    searchProject = findParentProjectInWorkspace(context.getWorkspace(), nodeElem);
                    if (searchProject == null) {
                        // no project found, search the whole application
                        searchScope = SearchScope.SEARCH_ALL_WORKSPACES;
                    }
                    else {
                        searchNode = searchProject;
                        searchScope = SearchScope.SEARCH_CURRENT_PROJECT;
                    }
                }
                else if (!((Folder)searchNode).containsChild(nodeElem) &&
                         context.getWorkspace().size() > 1) {
                    // don't prompt if auto-selecting
                    if (context.getBoolean("oracle.ide.model.ProjectContent.AutoSelecter")) {
                        return false;
                    }

                    // the search node doesn't contain the node, confirm
                    // searching the workspace
                    String title = NavigatorArb.getString(5);
                    // The message names the node, the container searched and the workspace.
                    String message =
                        NavigatorArb.format(6, nodeElem.getShortLabel(),
                                            ((Folder)searchNode).getShortLabel(),
                                            context.getWorkspace().getShortLabel());
                    // A declined confirmation ends the open with false. Once the user has opted
                    // out of the dialog, it no longer blocks the search.
                    if
                        (!MessageDialog.optionalConfirm(CONFIRM_SEARCH_APPLICATION_KEY,
                                                        Ide.getMainWindow(),
                                                        message,
                                                        title,
                                                        null)) {
                        return false;
                    }

                    // The whole workspace is searched, so find the parent
                    // project of the node: first among the dependencies of
                    // the project, then among all projects of the workspace.
                    searchScope = SearchScope.SEARCH_CURRENT_WORKSPACE;

                    // Dependencies of the context project are tried first. If project P depends on
                    // Q and Q contains the node, Q becomes the search project without scanning the
                    // whole workspace.
                    DependencyConfiguration dc = DependencyConfiguration.getInstance(searchProject);
                    List dependencyList = dc.getAllDependenciesList();

                    Project dependencyProject = findParentProjectFromDependablesList(dependencyList, nodeElem);
                    if (dependencyProject != null) {
                        searchProject = dependencyProject;
                    }

                    // Only when no dependency holds the node are all projects of the workspace
                    // scanned.
                    if (!searchProject.containsChild(nodeElem)) {
                        Project workspaceProject = findParentProjectInWorkspace(context.getWorkspace(), nodeElem);
                        if (workspaceProject != null) {
                            searchProject = workspaceProject;
                        }

                        // With the refresh prompt flag set and no owning project found, the user
                        // is told and the open stops here.
                        if (context.getBoolean("REFRESH_CMD_ID.promptUserWhenNotFound")
                                && workspaceProject == null) {
                            displayNodeNotFound(nodeElem.getShortLabel(), context.getWorkspace().getShortLabel());
                            return false;
                        }
                    }
                }
                else {
                    // the nodeElem must be a member of the searchNode
                    searchScope = SearchScope.SEARCH_CURRENT_PROJECT;
                }
    
                TNode rootNode = null;
    
                // A null searchProject means the node was not narrowed to a project, so the search
                // starts from searchNode instead.
                if (searchProject != null) {
                    Workspace searchWorkspace = context.getWorkspace();
    
                    TNode workspaceNode = explorer.getRoot();
                    TNode projectNode = null;
    
                    // search the active workspace
                    if (searchScope != SearchScope.SEARCH_ALL_WORKSPACES) {
                        if ((searchWorkspace != null) &&
                            (workspaceNode != null)) {
                            // set the current active workspace to the search workspace in
                            // case they are not currently the same
                            if (workspaceNode.getData().getData() != searchWorkspace) {

                                final NavigatorManager navManager = getManager();
                                final NavigatorWindow navWin = navManager.getNavigatorWindow() ;
                                if (navWin instanceof ApplicationNavigatorWindow) {
                                    ((ApplicationNavigatorWindow)navWin).selectApplication(searchWorkspace);
                                }
                            }
    
                            explorer.open(workspaceNode);
                        }
    
                        if (searchProject != null) {
                            // The project node is looked up under the workspace node and expanded,
                            // so the found node can be shown.
                            projectNode =
                                    explorer.searchTNode(searchProject, workspaceNode, context);
                            if (projectNode != null)
                                explorer.open(projectNode);
                        }
    
                        // If the project node is not found, the search falls back to the whole
                        // workspace node.
                        if (projectNode == null) {
                            projectNode = workspaceNode;
                        }
                    }
    
                    // Picks where findTNode starts. A Workspace starts at the workspace node. A
                    // Project starts at its own node only when it is the search project, otherwise
                    // at the workspace node. Any other element starts at the project node, which
                    // is left null under SEARCH_ALL_WORKSPACES.
                    if (nodeElem instanceof Workspace) {
                        rootNode = workspaceNode;
                    } else if (nodeElem instanceof Project) {
                    	rootNode = (nodeElem == searchProject) ? projectNode : workspaceNode;
                    } else {
                        if (projectNode != null) {
                            rootNode = projectNode;
                        }
                    }
                } else { // no project, search from the search node
                    // The search starts with no parent node, so the explorer chooses where to
                    // begin.
                    rootNode = explorer.searchTNode((Element)searchNode, null, context);
                }
                
                // With working set support, the node may first have to be
                // added to the active working set of its project.
                if (hasWorkingSetSupport(this)) {
                    // element holds the project whose working set may need to take in nodeElem.
                    Project element = null;
                    if (rootNode == null) {
                        // Without a start node, the project is looked up across the workspaces
                        // shown under the explorer root.
                        element = findContainingProject(nodeElem, explorer);
                    } else {
                        Object datum = rootNode.getData().getData();
                        if (datum instanceof Workspace) {
                            element = findContainingProject(nodeElem, (Workspace) datum);
                        } else
                            element = searchProject.containsChild(nodeElem) ? searchProject : null;
                    }
                    // Stops the open when the user declines adding the node to the working set.
                    if (element != null && !shouldAddToWorkingSet(nodeElem, element, this)) {
                        return false;
                    }
                }
                return searchInEntireApp(nodeElem, rootNode, context);
            } else 
                return false;
        }
        
        return false;
    }

    /**
     * Searches the tree displayed by this navigator window for the node of
     * the model element <code>nodeElem</code> and selects it. If it is not
     * found, optionally displays an information message.
     * @param nodeElem The node to find
     * @param rootNode Where to begin the search
     * @return <code>true</code> if the search found a match
     */
    private boolean searchInEntireApp(Element nodeElem, TNode rootNode, Context context) {
        // Looks for the node below rootNode. A null rootNode is passed on to findTNode as is.
        TNode tnode = this.getTreeExplorer().findTNode(nodeElem, rootNode, context);

        if (tnode != null) {
            final Workspace actualWorkspace = (Workspace)tnode.getAncestor(Workspace.class, true);
            final Project actualProject = (Project)tnode.getAncestor(Project.class, true);

            // When the found node sits in another project or workspace than the context names,
            // open editors are moved onto a copied context for that project and workspace.
            if (actualProject != context.getProject()
                || actualWorkspace != context.getWorkspace()) {
                final Context editContext = new Context(context);

                editContext.setProject(actualProject);
                // With no workspace ancestor, the copy keeps the workspace from the original
                // context.
                if (actualWorkspace != null) {
                    editContext.setWorkspace(actualWorkspace);
                }

                EditorManager.getEditorManager().replaceEditors(context, editContext);
            }
        } else {
            if (context.getBoolean("REFRESH_CMD_ID.promptUserWhenNotFound")) {
                // The message names the workspace when there is no start node or it has no data,
                // and otherwise the start node's label.
                if (rootNode == null || rootNode.getData() == null) {
                    displayNodeNotFound(nodeElem.getShortLabel(), context.getWorkspace().getShortLabel());
                } else {
                    displayNodeNotFound(nodeElem.getShortLabel(), rootNode.getData().getShortLabel());
                }
            }
            return false;
        }
        // Selection happens only when a node was found; every miss has already returned false.
        this.getTreeExplorer().setSelected(tnode);
        return true;
    }

    /**
     * Formats the message from a resource template and strips the mnemonic marker from the title
     * before showing an information dialog.
     */
    private void displayNodeNotFound(String target, String searchSpaceName) {
        String message = NavigatorArb.format(7, target, searchSpaceName);
        String title = StringUtils.stripMnemonic(IdeArb.getString(352));
        MessageDialog.information(Ide.getMainWindow(), message, title, null);
    }

    /**
     * Returns the first project, in the workspace's order, that contains the element. Returns null
     * for a null workspace or when none contains it.
     */
    private Project findParentProjectInWorkspace(Workspace workspace, Element targetElement) {
        Project parentProject = null;
        if (workspace != null) {
            Iterator projectsIterator = workspace.projects().iterator();
            while (parentProject == null && projectsIterator.hasNext()) {
                Project p = (Project)projectsIterator.next();
                if (p.containsChild(targetElement)) {
                    parentProject = p;
                }
            }
        }
        return parentProject;
    }

    /**
     * Only dependables whose source is a Project are checked, and the first one that contains the
     * element wins. A null list gives null.
     */
    private Project findParentProjectFromDependablesList(List<Dependable> dependables, Element targetElement) {
        Project parentProject = null;
        if (dependables != null) {
            Iterator dependablesIterator = dependables.iterator();
            while (parentProject == null && dependablesIterator.hasNext()) {
                Dependable dependable = (Dependable)dependablesIterator.next();
                Element source = dependable.getSource();
                if (source instanceof Project) {
                    Project p = (Project)source;
                    if (p.containsChild(targetElement)) {
                        parentProject = p;
                    }
                }
            }
        }
        return parentProject;
    }

    /**
     * Returns false only when the user declines the confirmation. Every other path, including no
     * working-set support or no editable set, returns true. An accepted confirmation adds include
     * patterns for the element's excluded paths to the active working set first.
     */
    private static boolean shouldAddToWorkingSet(Element element, Project project, NavigatorWindow navigator) {

        // Working Sets support is optional, so check that first
        if (hasWorkingSetSupport(navigator)) {

            // check if we have a valid working set to work with?
            WorkingSet activeWorkingSet = getEditableWorkingSet();
            if (activeWorkingSet != null) {

                // If we are not filtering patterns, then it's always okay to add.
                PatternFilters workingSetFilters = activeWorkingSet.getPatternFilters(project);
                // Without pattern filters in this project, nothing is excluded, so there is
                // nothing to add.
                if (workingSetFilters == null) {
                    return true;
                }
                
                // What is the path of the element relative to the content(s)?
                URL url = ((Locatable) element).getURL();
                ProjectContent projectContent = ProjectContent.getInstance(project);
                ListStructure contentSetList = projectContent.getContentSetList();
                List<String> relPaths = new ArrayList<String>();
                boolean foundPotentialContentsetOwner = false;
                // Ask each content to see what it thinks:
                for (int i = 0; i < contentSetList.size(); i++) {
                    String contentSetKey = contentSetList.get(i).toString();
                    // the resources content set is checked afterwards
                    if (!"oracle.ide.model.ResourcePaths/resourcesContentSet".equals(contentSetKey)) {

                        ContentSet contentSet = projectContent.getContentSet(contentSetKey);
                        if (contentSet.canHaveMember(url)) {
                            // It's "conceivably" this contentset's element, so find what the relative path
                            // is to the content's root.
                            foundPotentialContentsetOwner = true;

                            URLPath srcPath = contentSet.getAllRootDirs();
                            URL[] allURLs = srcPath.getEntries();
                            for (URL nextURL : allURLs) {
                                // relPath is null when the URL is outside that root. With root
                                // /p/src and URL /p/src/a/B.java it is a/B.java, and it is
                                // collected only if the filters do not include it.
                                String relPath = new URLPath(nextURL).toRelativePath(url);
                                if ((relPath != null) && !workingSetFilters.isIncluded(relPath)) {
                                    // don't add yet, lest some other content of the model
                                    // thinks this element really belongs
                                    relPaths.add(relPath);
                                }
                            }
                        }
                    }
                }

                // none of the contents wanted to claim ownership, let's see if resources content might want to:
                if ((!foundPotentialContentsetOwner) || (relPaths.size() > 0)) {
                    ContentSet resourcesContentSet =
                        projectContent.getContentSet("oracle.ide.model.ResourcePaths/resourcesContentSet");
                    URLPath srcPath = resourcesContentSet.getAllRootDirs();
                    URL[] allURLs = srcPath.getEntries();
                    for (URL nextURL : allURLs) {
                        String relPath = new URLPath(nextURL).toRelativePath(url);
                        if ((relPath != null) && !workingSetFilters.isIncluded(relPath)) {
                            // don't add yet, lest some other content of the model
                            // thinks this element really belongs
                            relPaths.add(relPath);
                        }
                    }
                }

                // An empty list means the element is already included or lies under no root, so no
                // prompt is shown.
                if (relPaths.size() > 0) {
                    // simply ask, it's an optional dialog.
                    String message = NavigatorArb.format(9, element.getShortLabel(), project.getShortLabel());
                    String title = NavigatorArb.getString(8);

                    // Optional dialog with a help topic. A decline leaves the filters unchanged.
                    if (!MessageDialog.optionalConfirm(CONFIRM_ADD_TO_WORKING_SET_KEY, Ide.getMainWindow(), message,
                                                       title, "f1_idedaddtoworkingset_html")) {
                        return false;
                    }
                    // User was okay with adding to activeWorkingSet, so add the
                    // patterns collected for this file.
                    for (String path : relPaths) {
                        // Each excluded relative path becomes an include pattern. Duplicate paths
                        // from overlapping roots are all added.
                        workingSetFilters.addInclude(path);
                    }

                    // Publish a StructureChanged event so that the working set support can
                    // update its filtering.
                    UpdateMessage.fireStructureChanged(project);
                }
            }
        }
        return true;
    }

    @SuppressWarnings(value = { "getActiveWorkspace" })
    private static WorkingSet getEditableWorkingSet() {
        // Returns null when there is no active workspace, no current working set, or the current
        // set is the all-files set, which is never edited here.
        Workspace activeWorkspace = Ide.getActiveWorkspace();
        if (activeWorkspace != null) {
            WorkingSet activeWorkingSet = WorkingSets.getInstance(activeWorkspace).getCurrentWorkingSet();
            if (activeWorkingSet != null &&
                !WorkingSets.ALL_FILES_WORKING_SET_LABEL.equals(activeWorkingSet.getName())) {
                return activeWorkingSet;
            }
        }
        return null;
    }

    /**
     * Scans only the direct children of the explorer root whose data is a Workspace, and returns
     * the first project found in them.
     */
    private static Project findContainingProject(Element element, TreeExplorer explorer) {
        // look at the data of the nodes below the root for workspaces
        for (Enumeration enumeration = explorer.getRoot().getChildTNodes(); enumeration.hasMoreElements();) {
            TNode tnode = (TNode) enumeration.nextElement();
            Object data = tnode.getData();
            if (data instanceof Workspace) {
                final Workspace workspace = (Workspace) data;
                final Project project = findContainingProject(element, workspace);
                if (project != null) {
                    return project;
                }
            }
        }
        return null;
    }

    /**
     * Only direct Project children of the workspace are checked, in iteration order.
     */
    private static Project findContainingProject(Element element, Workspace workspace) {
        for (Iterator iterator = workspace.getChildren(); iterator.hasNext();) {
            Element e = (Element) iterator.next();
            if (e instanceof Project) {
                Project project = (Project) e;
                
                if (project.containsChild(element)) {
                    return project;
                }
            }
        }
        return null;
    }

    /**
     * The flag is read from the window's context on every call, so its current value is used.
     */
    private static boolean hasWorkingSetSupport(NavigatorWindow navigator) {
        final Context context = navigator.getContext();
        return context.getBoolean("enable-working-sets");
    }
}
