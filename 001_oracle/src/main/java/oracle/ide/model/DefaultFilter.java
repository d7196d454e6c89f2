/*
 * Orders tree nodes with Folder data before all others, then by short label ignoring case.
 * Example: folder "src", file "A.java" and folder "Lib" sort as Lib, src, A.java.
 */
package oracle.ide.model;

import java.util.Comparator;

import oracle.ide.explorer.TNode;

/**
 * The default ordering of the children of a navigator's tree nodes.
 */
public final class DefaultFilter
{
    /** Folders before other elements, each by their labels, ignoring case. */
    public static final Comparator<TNode> folderFirstComparator = new Comparator<TNode>()
    {
        public int compare(TNode a, TNode b)
        {
            boolean fa = a.getData() instanceof Folder, fb = b.getData() instanceof Folder;
            if (fa != fb)
                return fa ? -1 : 1;
            return String.CASE_INSENSITIVE_ORDER.compare(a.getData().getShortLabel(), b.getData().getShortLabel());
        }
    };
}
