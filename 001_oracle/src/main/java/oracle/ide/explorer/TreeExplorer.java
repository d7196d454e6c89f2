/*
 * Shows a context's element as the root of a Swing tree and keeps the tree in step with model
 * changes as an Observer. setContext puts a new TNode in the DefaultTreeModel, while getContext
 * reads the current selection back into a Context built from the stored one. searchTNode looks
 * only at direct children and findTNode searches depth first; both match elements through same, by
 * identity or by equal URL text. update defers its work to the event thread, finds every loaded
 * node holding the observed object, and reloads each one between saving and restoring expansion
 * and selection.
 */
package oracle.ide.explorer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.ide.model.Locatable;
import oracle.ide.model.Node;
import oracle.ide.model.Observer;
import oracle.ide.model.Project;
import oracle.ide.model.UpdateMessage;
import oracle.ide.model.Workspace;

/**
 * A tree of the context's element and what it holds. The tree follows the changes of the folders
 * it shows.
 */
public class TreeExplorer implements Observer
{
  /**
   * With asksAllowsChildren false, the model asks each node's isLeaf whether it is a leaf.
   */
  private final DefaultTreeModel _model = new DefaultTreeModel(null, false);
  private final JTree _tree = new JTree(_model);
  /**
   * The context last given to setContext; getContext starts every result from a new Context built
   * from it.
   */
  private Context _context;

  public TreeExplorer(Context context)
  {
    setContext(context);
  }

  public JTree getJTree()
  {
    return _tree;
  }

  public TNode getRoot()
  {
    return (TNode) _model.getRoot();
  }

  /**
   * Shows the context's element as the root; a root that shows it already stays, unless the
   * context's "NAVIGATOR.ForceExplorerReroot" is set.
   */
  public void setContext(Context context)
  {
    _context = context;
    Element element = context.getElement();
    TNode root = getRoot();
    // A new root TNode is made only when there is none, when the element differs by identity, or
    // when the flag forces it, so repeated calls with the same element keep the existing nodes.
    if (root == null || root.getData() != element || context.getBoolean("NAVIGATOR.ForceExplorerReroot"))
      _model.setRoot(element != null ? new TNode(element, this) : null);
  }

  /**
   * The context of the selected node: its element, its node when it is one, and the workspace and
   * project above it.
   */
  public Context getContext()
  {
    Context c = new Context(_context);
    TreePath path = _tree.getSelectionPath();
    if (path != null)
    {
      TNode selected = (TNode) path.getLastPathComponent();
      c.setElement(selected.getData());
      // An element that is not a Node sets the node to null rather than leaving the one taken from
      // the stored context.
      c.setNode(selected.getData() instanceof Node ? (Node) selected.getData() : null);
      // The workspace is set only when an ancestor is found, so the stored context's workspace
      // otherwise remains; the project is always set, to null when there is no Project ancestor.
      Object workspace = selected.getAncestor(Workspace.class, true);
      if (workspace != null)
        c.setWorkspace((Workspace) workspace);
      c.setProject((Project) selected.getAncestor(Project.class, true));
    }
    return c;
  }

  /** Shows the children of the node. */
  public void open(TNode node)
  {
    _tree.expandPath(new TreePath(node.getPath()));
  }

  /** The child of the root (the tree's root when null) that shows the element, or null. */
  public TNode searchTNode(Element element, TNode root, Context context)
  {
    TNode from = root != null ? root : getRoot();
    if (from == null)
      return null;
    for (Enumeration e = from.getChildTNodes(); e.hasMoreElements(); )
    {
      TNode child = (TNode) e.nextElement();
      // Only one level is searched; grandchildren are never compared.
      if (same(child.getData(), element))
        return child;
    }
    return null;
  }

  /** The node below the root (the tree's root when null), or the root itself, that shows the element, or null. */
  public TNode findTNode(Element element, TNode root, Context context)
  {
    TNode from = root != null ? root : getRoot();
    if (from == null)
      return null;
    if (same(from.getData(), element))
      return from;
    for (Enumeration e = from.getChildTNodes(); e.hasMoreElements(); )
    {
      // Depth first in child order; the first match wins, so among duplicates the earliest in that
      // order is returned.
      TNode found = findTNode(element, (TNode) e.nextElement(), context);
      if (found != null)
        return found;
    }
    return null;
  }

  public void setSelected(TNode node)
  {
    TreePath path = new TreePath(node.getPath());
    _tree.setSelectionPath(path);
    _tree.scrollPathToVisible(path);
  }

  /** The same element, or elements at the same URL. */
  static boolean same(Element a, Element b)
  {
    if (a == b)
      return true;
    // Example: two distinct elements whose URLs both print the same text are the same; an element
    // whose URL is null matches only itself, and String.valueOf keeps a null URL on b from
    // throwing.
    return a instanceof Locatable && b instanceof Locatable && ((Locatable) a).getURL() != null
           && ((Locatable) a).getURL().toString().equals(String.valueOf(((Locatable) b).getURL()));
  }

  /** Reads the children of the nodes of a folder that changed again, keeping what was expanded. */
  public void update(Object observed, UpdateMessage change)
  {
    // Runs later on the event thread, since Swing models and trees must be changed there and
    // observers may be notified on any thread.
    SwingUtilities.invokeLater(() -> {
      TNode root = getRoot();
      if (root == null)
        return;
      List<TNode> changed = new ArrayList<TNode>();
      collect(root, observed, changed);
      for (TNode n : changed)
      {
        // Expansion and selection are saved first because nodeStructureChanged collapses the
        // node's subtree and can drop selected paths; they are put back once the node is reloaded.
        List expanded = ExplorerContext.storeExpansionState(n, this);
        List selected = ExplorerContext.storeSelectionState(this);
        n.reload();
        _model.nodeStructureChanged(n);
        ExplorerContext.restoreExpansionState(n, this, expanded);
        ExplorerContext.restoreSelectionState(this, selected);
      }
    });
  }

  private static void collect(TNode node, Object data, List<TNode> found)
  {
    // Nothing below a node that is not loaded is walked or reloaded.
    if (!node.isLoaded())
      return;
    // Matching is by identity, and every node holding the object is collected, so each copy shown
    // in the tree is reloaded.
    if (node.getData() == data)
      found.add(node);
    for (Object child : Collections.list(node.children()))
      collect((TNode) child, data, found);
  }
}
