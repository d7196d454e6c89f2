/*
 * Saves and restores the expanded and selected nodes of a tree explorer as lists of TreePath.
 * Restoring does not reuse the saved nodes. It follows the saved path's elements down the current
 * tree and compares them with TreeExplorer.same. The saved lists are passed back unchanged, and
 * null means there is nothing to restore.
 */
package oracle.ide.explorer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * Keeps and brings back which nodes of an explorer's tree were expanded and selected. The kept
 * paths are matched to the nodes that show the same elements.
 */
public final class ExplorerContext
{
  /** The paths of the expanded nodes from the root down, the root's own included. */
  public static List storeExpansionState(TNode root, TreeExplorer explorer)
  {
    // A null root gives an empty list, not null.
    List<TreePath> paths = new ArrayList<TreePath>();
    if (root == null)
      return paths;
    // JTree returns null when the root's path is not expanded, so the null check that follows is
    // needed.
    Enumeration<TreePath> e = explorer.getJTree().getExpandedDescendants(new TreePath(root.getPath()));
    if (e != null)
      paths.addAll(Collections.list(e));
    return paths;
  }

  public static List storeSelectionState(TreeExplorer explorer)
  {
    TreePath[] paths = explorer.getJTree().getSelectionPaths();
    // Copies the selection into a mutable list. An empty selection gives an empty list.
    return paths != null ? new ArrayList<TreePath>(List.of(paths)) : new ArrayList<TreePath>();
  }

  /** Expands the nodes below the root that show the elements of the kept paths; null keeps none. */
  public static void restoreExpansionState(TNode root, TreeExplorer explorer, List state)
  {
    // A null state or a null root leaves the tree as it is.
    if (state == null || root == null)
      return;
    JTree tree = explorer.getJTree();
    for (Object o : state)
    {
      // A saved path whose element no longer appears under the root is skipped. The others are
      // still expanded.
      TreePath p = match(root, (TreePath) o);
      if (p != null)
        tree.expandPath(p);
    }
  }

  /** Selects the nodes that show the elements of the kept paths; null keeps the selection. */
  public static void restoreSelectionState(TreeExplorer explorer, List state)
  {
    if (state == null)
      return;
    List<TreePath> found = new ArrayList<TreePath>();
    for (Object o : state)
    {
      // Matches from the explorer's current root, not from a root given by the caller.
      TreePath p = match(explorer.getRoot(), (TreePath) o);
      if (p != null)
        found.add(p);
    }
    // Replaces the whole selection. If nothing matched, the result is an empty selection.
    explorer.getJTree().setSelectionPaths(found.toArray(new TreePath[0]));
  }

  /**
   * The path to the node below the root that shows the last element of the kept path, found by
   * the elements of the kept path from the one the root shows down; null when one is gone.
   */
  private static TreePath match(TNode root, TreePath kept)
  {
    // Walking the current children calls getChildTNodes, which loads folders that have not been
    // read yet.
    if (root == null)
      return null;
    Object[] steps = kept.getPath();
    int start = -1;
    // Finds the first saved step whose element is the same as the root's. This lets a path saved
    // from higher up in the tree match a root further down.
    for (int i = 0; i < steps.length && start < 0; i++)
      if (TreeExplorer.same(((TNode) steps[i]).getData(), root.getData()))
        start = i;
    // If no step matches the root, the path is not under this root and nothing is matched.
    if (start < 0)
      return null;
    TNode at = root;
    // Example: for a saved path A>B>C and a root showing A, the walk looks for a child showing B,
    // then a child of that showing C. If either is missing, at becomes null and the loop stops.
    for (int i = start + 1; i < steps.length && at != null; i++)
    {
      TNode next = null;
      for (Enumeration e = at.getChildTNodes(); e.hasMoreElements() && next == null; )
      {
        TNode child = (TNode) e.nextElement();
        if (TreeExplorer.same(child.getData(), ((TNode) steps[i]).getData()))
          next = child;
      }
      at = next;
    }
    // When the root matches the last step, at is still the root, so the root's own path is
    // returned.
    return at != null ? new TreePath(at.getPath()) : null;
  }
}
