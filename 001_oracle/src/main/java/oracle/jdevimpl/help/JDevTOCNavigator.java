/*
 * Builds a tree of the given books: one node per book, labelled with getTitle, with a child for
 * each Topic that holds the Topic itself. The root is hidden and all rows are expanded. A double
 * click or Enter hands the selected topic to HelpCenterWindow to open.
 */
package oracle.jdevimpl.help;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import oracle.help.common.Topic;
import oracle.help.library.Book;

/**
 * The table of contents: the help books, each with its topics; opening a topic shows its page.
 */
final class JDevTOCNavigator extends JPanel
{
  private final DefaultMutableTreeNode _root = new DefaultMutableTreeNode(HelpArb.getString(HelpArb.TOC_TAB_TITLE));
  private final JTree _tree = new JTree(_root);

  JDevTOCNavigator(List<Book> books)
  {
    super(new BorderLayout());
    for (Book b : books)
    {
      DefaultMutableTreeNode book = new DefaultMutableTreeNode(b.getTitle());
      for (Topic t : b.getTopics())
        book.add(new DefaultMutableTreeNode(t));
      _root.add(book);
    }
    _tree.setRootVisible(false);
    _tree.setShowsRootHandles(true);
    // getRowCount is read on every pass, so rows revealed by an expansion are expanded in turn.
    for (int i = 0; i < _tree.getRowCount(); i++)
      _tree.expandRow(i);
    HelpCenterWindow.openOnDoubleClickOrEnter(_tree, () -> {
      TreePath path = _tree.getSelectionPath();
      // Book nodes hold a title rather than a Topic, so a selected book, or no selection, gives
      // null.
      Object o = path != null ? ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject() : null;
      return o instanceof Topic ? (Topic) o : null;
    });
    add(new JScrollPane(_tree), BorderLayout.CENTER);
  }

  /** Selects the book of that title, or the first book when it is null or not found. */
  void setTOCSelection(String bookTitle)
  {
    DefaultMutableTreeNode chosen = _root.getChildCount() > 0 ? (DefaultMutableTreeNode) _root.getChildAt(0) : null;
    // There is no break, so with duplicate titles the last one wins; a null or unknown title
    // leaves the first book chosen, and with no books nothing is selected.
    for (int i = 0; i < _root.getChildCount(); i++)
      if (((DefaultMutableTreeNode) _root.getChildAt(i)).getUserObject().equals(bookTitle))
        chosen = (DefaultMutableTreeNode) _root.getChildAt(i);
    if (chosen != null)
      _tree.setSelectionPath(new TreePath(chosen.getPath()));
  }
}
