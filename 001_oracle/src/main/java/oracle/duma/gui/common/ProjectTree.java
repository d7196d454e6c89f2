/*
 * Builds the navigator as a lazily created singleton JTree: a hidden RootNode holds one
 * ProjectNode per connection read by ConnectionXMLOperator. A cell renderer takes text, icon and
 * tooltip from each Node; a will-expand listener makes folder nodes load before they open; a mouse
 * listener selects the node under the cursor, forwards the event to it and builds popup menus
 * whose items call ProjectAction, ConnectionDialog and the properties editor. Other code asks the
 * tree for the connected or current project node, finds nodes by their migration properties, and
 * pushes scan status to loaded nodes.
 */
package oracle.duma.gui.common;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.properties.DatabasePropertiesInfoPanel;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.common.status.ScanStatus;
import oracle.duma.gui.dialog.ConnectionDialog;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.menu.MenuTranslations;
import oracle.duma.gui.menu.ProjectAction;
import oracle.duma.gui.util.GuiUtil;
import oracle.ide.Ide;
import oracle.javatools.dialogs.MessageDialog;

/**
 * The navigator tree: one project node per saved connection, under a hidden
 * root. Nodes load their children when first expanded, and get the mouse
 * events that fall on them. A database node's popup menu connects,
 * disconnects, edits, deletes and shows its properties; the menu of the
 * blank space creates a connection.
 */
public class ProjectTree extends JTree
{
  /**
   * Created on the first getProjectTree call; the method is synchronized so concurrent first calls
   * build one tree.
   */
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
    // The model starts with no root because m_root is assigned only after the JTree constructor
    // returns; the root is set right after.
    super(new DefaultTreeModel(null));
    getModel().setRoot(m_root);
    // Setting the tree on the root lets every attached descendant find it through Node.getTree.
    m_root.setTree(this);
    setRootVisible(false);
    // With the root hidden, this draws expand handles for the top-level project nodes.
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
        // Runs before the path opens, so the loaded children are already in the model when the
        // tree lays them out.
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
        // Events outside any row, or on a non-Node row, yield null and are not forwarded.
        if (path == null || !(path.getLastPathComponent() instanceof Node))
          return null;
        // A press or popup trigger moves the selection to the node under the cursor, so a right
        // click acts on the node it hits.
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
        // Both press and release try the popup, because Swing reports the popup trigger on press
        // on some platforms and on release on others; showPopup ignores non-trigger events.
        showPopup(node, e);
      }

      public void mouseReleased(MouseEvent e)
      {
        Node node = nodeAt(e);
        if (node != null)
          node.mouseReleased(e);
        showPopup(node, e);
      }
    };
    addMouseListener(mouse);
    // A non-null tooltip registers the tree with the tooltip manager, so the per-row tips set by
    // the renderer are shown.
    setToolTipText("");
  }

  public DefaultTreeModel getModel()
  {
    // The cast holds while the model is the DefaultTreeModel installed by the constructor.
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
    // Clearing first keeps a second call from duplicating connections; reload then tells the view
    // the whole tree changed.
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
    // Casts each root child to ProjectNode, relying on the root holding only project nodes; the
    // name comparison is exact and case-sensitive.
    for (int i = 0; i < m_root.getChildCount(); i++)
      if (((ProjectNode) m_root.getChildAt(i)).getProject().getProjectName().equals(name))
        return true;
    return false;
  }

  public ProjectNode addProjectNode(ConnectionInfo info)
  {
    ProjectNode node = new ProjectNode(new Project(info));
    // Inserting through the model fires an event, so the new row appears without a full reload.
    getModel().insertNodeInto(node, m_root, m_root.getChildCount());
    // the hidden root stays collapsed while it has no children
    expandPath(new TreePath(m_root));
    return node;
  }

  public void removeProjectNode(ProjectNode node)
  {
    // A node not directly under the root is left alone.
    if (node.getParent() == m_root)
      getModel().removeNodeFromParent(node);
  }

  /**
   * Shows the popup menu of a database node, or of the blank space when there
   * is no node, on a popup trigger.
   */
  private void showPopup(Node node, MouseEvent e)
  {
    // Popup triggers on non-database nodes show nothing; a trigger on blank space, where nodeAt
    // returned null, gets the create menu.
    if (!e.isPopupTrigger() || node != null && !(node instanceof ProjectNode))
      return;
    JPopupMenu menu = new JPopupMenu();
    if (node == null)
      addItem(menu, DialogConstants.CON_CREATE_TITLE, true, () -> new ConnectionDialog().initialize());
    else
    {
      ProjectNode pn = (ProjectNode) node;
      ConnectionInfo info = pn.getProject().getConnectionInfo();
      boolean connected = pn.getProject().isConnected();
      ResourceBundle bundle = ResourceBundle.getBundle(MenuTranslations.class.getName());
      // Connect, edit and delete are enabled only while disconnected, and disconnect only while
      // connected.
      addItem(menu, DialogConstants.getString("BUTTON_CONN"), !connected, () -> new ProjectAction().connect(pn));
      addItem(menu, bundle.getString("DISCONNECT"), connected, () -> new ProjectAction().disconnect(pn));
      menu.addSeparator();
      addItem(menu, DialogConstants.CON_MODIFY_TITLE, !connected, () -> new ConnectionDialog(info).initialize());
      addItem(menu, DialogConstants.CON_DELETE_TITLE, !connected, () -> {
        // Only after the user confirms is the node removed from the tree and then the saved
        // connection dropped.
        if (MessageDialog.confirm(Ide.getMainWindow(), GuiUtil.getString(DialogConstants.CON_DELETE_CONFIRM_MSG,
            info.getName()), DialogConstants.CON_DELETE_TITLE, null, true))
        {
          removeProjectNode(pn);
          ConnectionXMLOperator.removeConnectionFromXml(info);
        }
      });
      menu.addSeparator();
      // the properties editor needs the repository of a connected database
      addItem(menu, bundle.getString("PROJECT_NODE_PROPERTY"), connected
          && pn.getDatabaseMigrationProperties().isRepositoryInstalled() == ExtBoolean.Yes,
          () -> DatabasePropertiesInfoPanel.getPanel(pn.getDatabaseMigrationProperties()).openAsEditor());
    }
    menu.show(this, e.getX(), e.getY());
  }

  private static void addItem(JPopupMenu menu, String text, boolean enabled, Runnable action)
  {
    JMenuItem item = menu.add(text);
    item.setEnabled(enabled);
    // The action runs on the event thread when the item is chosen.
    item.addActionListener(e -> action.run());
  }

  /**
   * @return the node of the connected database, or null
   */
  public ProjectNode getConnectedProjectNode()
  {
    for (int i = 0; i < m_root.getChildCount(); i++)
    {
      ProjectNode node = (ProjectNode) m_root.getChildAt(i);
      // The first connected project in tree order is returned.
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
    // A selection of only the hidden root, or no selection, falls back to the connected node.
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
      // Projects are matched by identity, not by equals.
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
    // Prepending each ancestor gives the chain from the topmost properties down to the target.
    for (MigrationProperties p = properties; p != null; p = p.getParent())
      chain.add(0, p);
    // A chain whose top is not database properties belongs to no project node.
    if (!(chain.get(0) instanceof DatabaseProperties))
      return null;
    Node node = null;
    for (int i = 0; i < m_root.getChildCount() && node == null; i++)
    {
      ProjectNode pn = (ProjectNode) m_root.getChildAt(i);
      if (pn.getDatabaseMigrationProperties() == chain.get(0))
        node = pn;
    }
    // Each level loads the current node's children and picks the one holding the next properties
    // by identity; a miss at any level ends the loop with null. Example: a chain of database,
    // schema and table properties descends twice from the project node.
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
    // Loads with ignoreRules true because nodes on the way may not be shown yet.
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
    // Only a repaint follows, since the tree's structure is unchanged.
    repaint();
  }

  private void updateStatus(Node node, ScanStatus status, boolean onlyScanned)
  {
    MigrationProperties p = node.getMigrationProperties();
    // With onlyScanned, properties whose status is null or NOT_SCANNED keep it; all others take
    // the new status.
    if (p != null && !(onlyScanned && (p.getScanStatus() == null || p.getScanStatus() == ScanStatus.NOT_SCANNED)))
      p.setScanStatus(status, false);
    // Only children already loaded are visited; unloaded folders have none yet.
    for (int i = 0; i < node.getChildCount(); i++)
      updateStatus(node.getChildAt(i), status, onlyScanned);
  }
}
