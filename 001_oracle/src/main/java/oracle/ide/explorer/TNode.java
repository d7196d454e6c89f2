/*
 * A tree node that wraps an element and reads a folder's children lazily. Every child-access
 * method calls load first. When loading, the node attaches its observer to the element, builds one
 * child TNode per child element, and sorts them with the nearest comparator up the tree. reload
 * drops the children so the next access reads them again.
 */
package oracle.ide.explorer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import oracle.ide.model.Element;
import oracle.ide.model.Folder;
import oracle.ide.model.Observer;
import oracle.ide.model.Subject;

/**
 * A node of an explorer's tree, showing an element. The children of a folder are read when first
 * asked for, sorted by the comparator of the node or of the nearest node above it that has one.
 */
public class TNode extends DefaultMutableTreeNode
{
  /**
   * The same element is also stored as the user object through super(data).
   */
  private final Element _data;
  /**
   * Passed on to every child node, so the whole subtree reports changes to the same observer.
   */
  private final Observer _observer;
  /**
   * Null means the node uses the comparator of the nearest ancestor that has one.
   */
  private Comparator<TNode> _comparator;
  /**
   * True once the children have been read. Only load sets it for good, and reload clears it.
   */
  private boolean _loaded;

  /** @param observer hears of the changes of the element when it is a subject, or null */
  public TNode(Element data, Observer observer)
  {
    super(data);
    _data = data;
    _observer = observer;
  }

  public Element getData()
  {
    return _data;
  }

  public void setComparator(Comparator<TNode> comparator)
  {
    _comparator = comparator;
    // Drops the current children, so the next access reads and sorts them with the new comparator.
    reload();
  }

  private Comparator<TNode> getComparator()
  {
    // Every node up the chain is cast to TNode, so a tree mixing other node types would fail here.
    for (TreeNode n = this; n != null; n = n.getParent())
      if (((TNode) n)._comparator != null)
        return ((TNode) n)._comparator;
    return null;
  }

  public Enumeration getChildTNodes()
  {
    load();
    return children();
  }

  /**
   * The element, or the object it stands for, of this node or of the nearest node above it that
   * is of that type; null when there is none.
   */
  public Object getAncestor(Class type, boolean includeSelf)
  {
    // At each level, the element itself is checked first, then the object it wraps.
    for (TreeNode n = includeSelf ? this : getParent(); n != null; n = n.getParent())
    {
      Element e = ((TNode) n).getData();
      if (type.isInstance(e))
        return e;
      if (e != null && type.isInstance(e.getData()))
        return e.getData();
    }
    return null;
  }

  public boolean isLeaf()
  {
    // Only folders can have children. For any other element this is a leaf, and load reads
    // nothing.
    return !(_data instanceof Folder);
  }

  public int getChildCount()
  {
    // Swing asks for the count before the children, so that question is what first triggers the
    // lazy read.
    load();
    return super.getChildCount();
  }

  public TreeNode getChildAt(int index)
  {
    load();
    return super.getChildAt(index);
  }

  /** Whether the children were read. */
  public boolean isLoaded()
  {
    return _loaded;
  }

  /** Drops the children, to be read again when next asked for. */
  public void reload()
  {
    // removeAllChildren counts and fetches children through the overridden methods. Marking the
    // node loaded while it runs stops those calls from reading the children back in.
    _loaded = true;
    super.removeAllChildren();
    _loaded = false;
  }

  private void load()
  {
    // Reads once per reload, and never for elements that are not folders.
    if (_loaded || !(_data instanceof Folder))
      return;
    _loaded = true;
    // Detaching before attaching keeps one registration of the observer, even when the children
    // are read again after reload.
    if (_observer != null && _data instanceof Subject)
    {
      ((Subject) _data).detach(_observer);
      ((Subject) _data).attach(_observer);
    }
    List<TNode> nodes = new ArrayList<TNode>();
    for (Iterator it = ((Folder) _data).getChildren(); it.hasNext(); )
      nodes.add(new TNode((Element) it.next(), _observer));
    // Without a comparator anywhere up the tree, children keep the folder's iteration order.
    if (getComparator() != null)
      nodes.sort(getComparator());
    for (TNode n : nodes)
      add(n);
  }

  public String toString()
  {
    // A node with no element shows an empty label.
    return _data != null ? _data.getShortLabel() : "";
  }
}
