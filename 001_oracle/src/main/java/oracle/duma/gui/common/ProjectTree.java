package oracle.duma.gui.common;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.common.status.ScanStatus;

/**
 * The navigator tree: one project node per saved connection, under a hidden
 * root. Nodes load their children when first expanded, and get the mouse
 * events that fall on them.
 */
public class ProjectTree extends JTree
{
  private static ProjectTree s_tree;

  private final RootNode m_root = new RootNode();

  public static synchronized ProjectTree getProjectTree()
  {
    if (s_tree == null)
      s_tree = new ProjectTree();
    return s_tree;
  }

  private ProjectTree()
  {
    super(new DefaultTreeModel(null));
    getModel().setRoot(m_root);
    m_root.setTree(this);
    setRootVisible(false);
    setShowsRootHandles(true);
    getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    setCellRenderer(new DefaultTreeCellRenderer()
    {
      public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
          boolean expanded, boolean leaf, int row, boolean hasFocus)
      {
        JLabel label = (JLabel) super.getTreeCellRendererComponent(tree, value, sel, expanded,
            leaf, row, hasFocus);
        if (value instanceof Node)
        {
          Node node = (Node) value;
          label.setText(node.getText());
          label.setIcon(node.getIcon(expanded));
          label.setToolTipText(node.getToolTipText());
        }
        return label;
      }
    });
    addTreeWillExpandListener(new TreeWillExpandListener()
    {
      public void treeWillExpand(TreeExpansionEvent e)
      {
        Object node = e.getPath().getLastPathComponent();
        if (node instanceof FolderNode)
          ((FolderNode) node).loadChildren();
      }

      public void treeWillCollapse(TreeExpansionEvent e)
      {
      }
    });
    MouseAdapter mouse = new MouseAdapter()
    {
      private Node nodeAt(MouseEvent e)
      {
        TreePath path = getPathForLocation(e.getX(), e.getY());
        if (path == null || !(path.getLastPathComponent() instanceof Node))
          return null;
        if (e.isPopupTrigger() || e.getID() == MouseEvent.MOUSE_PRESSED)
          setSelectionPath(path);
        return (Node) path.getLastPathComponent();
      }

      public void mouseClicked(MouseEvent e)
      {
        Node node = nodeAt(e);
        if (node != null)
          node.mouseClicked(e);
      }

      public void mousePressed(MouseEvent e)
      {
        Node node = nodeAt(e);
        if (node != null)
          node.mousePressed(e);
      }

      public void mouseReleased(MouseEvent e)
      {
        Node node = nodeAt(e);
        if (node != null)
          node.mouseReleased(e);
      }
    };
    addMouseListener(mouse);
    setToolTipText("");
  }

  public DefaultTreeModel getModel()
  {
    return (DefaultTreeModel) super.getModel();
  }

  /**
   * @return the node at the end of the path, or null
   */
  public Node getNode(TreePath path)
  {
    return path != null && path.getLastPathComponent() instanceof Node
        ? (Node) path.getLastPathComponent() : null;
  }

  public RootNode getRoot()
  {
    return m_root;
  }

  /**
   * Builds the project nodes of the saved connections.
   */
  public void initNodes()
  {
    m_root.removeAllChildren();
    for (ConnectionInfo info : ConnectionXMLOperator.readConnections())
      m_root.add(new ProjectNode(new Project(info)));
    getModel().reload();
  }

  /**
   * @return whether a connection of this name is in the tree
   */
  public boolean checkName(String name)
  {
    for (int i = 0; i < m_root.getChildCount(); i++)
      if (((ProjectNode) m_root.getChildAt(i)).getProject().getProjectName().equals(name))
        return true;
    return false;
  }

  public ProjectNode addProjectNode(ConnectionInfo info)
  {
    ProjectNode node = new ProjectNode(new Project(info));
    getModel().insertNodeInto(node, m_root, m_root.getChildCount());
    return node;
  }

  public void removeProjectNode(ProjectNode node)
  {
    if (node.getParent() == m_root)
      getModel().removeNodeFromParent(node);
  }

  /**
   * @return the node of the connected database, or null
   */
  public ProjectNode getConnectedProjectNode()
  {
    for (int i = 0; i < m_root.getChildCount(); i++)
    {
      ProjectNode node = (ProjectNode) m_root.getChildAt(i);
      if (node.getProject().isConnected())
        return node;
    }
    return null;
  }

  /**
   * @return the project node of the selected node, else the connected one
   */
  public ProjectNode getCurrentProjectNode()
  {
    TreePath path = getSelectionPath();
    if (path != null && path.getPathCount() > 1 && path.getPathComponent(1) instanceof ProjectNode)
      return (ProjectNode) path.getPathComponent(1);
    return getConnectedProjectNode();
  }

  /**
   * @return the database properties of the project's node, or null when it has none
   */
  public DatabaseProperties getDatabaseProperties(Project project)
  {
    for (int i = 0; i < m_root.getChildCount(); i++)
    {
      ProjectNode pn = (ProjectNode) m_root.getChildAt(i);
      if (pn.getProject() == project)
        return pn.getDatabaseMigrationProperties();
    }
    return null;
  }

  /**
   * Finds the node of the properties, loading the nodes on the way to it.
   * 
   * @return the node, or null when the properties are in no project's tree
   */
  public Node findNode(MigrationProperties properties)
  {
    List<MigrationProperties> chain = new ArrayList<MigrationProperties>();
    for (MigrationProperties p = properties; p != null; p = p.getParent())
      chain.add(0, p);
    if (!(chain.get(0) instanceof DatabaseProperties))
      return null;
    Node node = null;
    for (int i = 0; i < m_root.getChildCount() && node == null; i++)
    {
      ProjectNode pn = (ProjectNode) m_root.getChildAt(i);
      if (pn.getDatabaseMigrationProperties() == chain.get(0))
        node = pn;
    }
    for (int level = 1; level < chain.size() && node != null; level++)
    {
      Node next = findChild(node, chain.get(level));
      // A table may hang on its schema directly; its node is in one of the schema's folders.
      for (int i = 0; next == null && i < node.getChildCount(); i++)
        if (node.getChildAt(i) instanceof AggregateTableNode || node.getChildAt(i) instanceof AggregateMVNode)
          next = findChild(node.getChildAt(i), chain.get(level));
      node = next;
    }
    return node;
  }

  private static Node findChild(Node node, MigrationProperties properties)
  {
    if (node instanceof FolderNode)
      ((FolderNode) node).loadChildren(true);
    for (int i = 0; i < node.getChildCount(); i++)
      if (node.getChildAt(i).getMigrationProperties() == properties)
        return node.getChildAt(i);
    return null;
  }

  /**
   * Sets the scan status of the loaded nodes of the connected database.
   * 
   * @param status the new status
   * @param onlyScanned true to leave nodes that are not scanned as they are
   */
  public void updateTree(ScanStatus status, boolean onlyScanned)
  {
    ProjectNode pn = getConnectedProjectNode();
    if (pn == null)
      return;
    updateStatus(pn, status, onlyScanned);
    repaint();
  }

  private void updateStatus(Node node, ScanStatus status, boolean onlyScanned)
  {
    MigrationProperties p = node.getMigrationProperties();
    if (p != null && !(onlyScanned && (p.getScanStatus() == null || p.getScanStatus() == ScanStatus.NOT_SCANNED)))
      p.setScanStatus(status, false);
    for (int i = 0; i < node.getChildCount(); i++)
      updateStatus(node.getChildAt(i), status, onlyScanned);
  }
}
