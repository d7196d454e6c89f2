/*
 * Keeps one check box tree per project node, builds it lazily and turns its checks into scan
 * plans. Children are loaded through prepareChildren when a node is about to expand or when
 * setCheckedNodes walks a navigator path, and new children take their parent's check state. Clicks
 * go to the node's own checkBoxClicked, and one shared check box draws all three check states.
 * getCheckedPlans walks the checks recursively, loads the children of checked nodes that were
 * never expanded, and fills the caller's id sets on the way.
 */
package oracle.duma.gui.scan.wizard;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import oracle.duma.data.common.Column;
import oracle.duma.gui.common.AppFolderNode;
import oracle.duma.gui.common.ColumnNode;
import oracle.duma.gui.common.DataDicNode;
import oracle.duma.gui.common.FolderNode;
import oracle.duma.gui.common.Node;
import oracle.duma.gui.common.ProjectNode;
import oracle.duma.gui.common.TableNode;
import oracle.duma.gui.common.UserNode;
import oracle.duma.gui.common.properties.AppFolderProperties;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.DataDicProperties;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.scan.plan.TableScanPlan;

/**
 * The check box tree of the objects to scan: the connected database, its data dictionary and
 * application folders, schemas, tables and columns, loaded as they are expanded. One tree is kept
 * for the project, so the checks stay from one wizard to the next until cleanTree.
 */
public class ScanSelectionTree extends JTree
{
    /**
     * Shared by every wizard of the same project node; the two static methods guard it with the
     * class lock.
     */
    private static ScanSelectionTree s_tree;

    private final ProjectNode m_projectNode;
    private final SelectionRootNode m_root;

    public static synchronized ScanSelectionTree getScanSelectionTree(TreePath[] selections, ProjectNode projectNode)
    {
        // A different project node discards the old tree and its checks; identity, not equals,
        // decides.
        if (s_tree == null || s_tree.m_projectNode != projectNode)
            s_tree = new ScanSelectionTree(projectNode);
        // Preset selections apply only while the root is unchecked, so a tree reused with checks
        // from an earlier wizard keeps them.
        if (selections != null && s_tree.m_root.getCheckBoxStatus() == Node.UNCHECKED)
            s_tree.setCheckedNodes(selections);
        return s_tree;
    }

    /**
     * Unchecks every node of the kept tree.
     */
    public static synchronized void cleanTree()
    {
        if (s_tree != null)
            s_tree.m_root.setCheckBoxStatus(Node.UNCHECKED);
    }

    private ScanSelectionTree(ProjectNode projectNode)
    {
        m_projectNode = projectNode;
        m_root = new SelectionRootNode(projectNode);
        m_root.setCheckAble(true);
        setModel(new DefaultTreeModel(m_root));
        // The tree is given to the root before its children load, because loading inserts them
        // through this tree's model.
        m_root.setTree(this);
        prepareChildren(m_root);
        // One check box serves every row: unchecked draws it clear, checked draws it ticked, and
        // half checked draws it ticked but greyed.
        final JCheckBox box = new JCheckBox();
        box.setOpaque(false);
        setCellRenderer(new TreeCellRenderer()
        {
            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
                    boolean expanded, boolean leaf, int row, boolean hasFocus)
            {
                Node node = (Node) value;
                box.setText(node.getText());
                box.setSelected(node.getCheckBoxStatus() != Node.UNCHECKED);
                box.setEnabled(node.getCheckBoxStatus() != Node.HALF_CHECKED);
                return box;
            }
        });
        addTreeWillExpandListener(new TreeWillExpandListener()
        {
            public void treeWillExpand(TreeExpansionEvent e)
            {
                // Children are loaded just before a node opens, so parts of the database that are
                // never expanded are never read.
                prepareChildren((Node) e.getPath().getLastPathComponent());
            }

            public void treeWillCollapse(TreeExpansionEvent e)
            {
            }
        });
        addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                // A click anywhere on a row, on the text as well as on the box, goes to the node.
                TreePath path = getPathForLocation(e.getX(), e.getY());
                if (path != null)
                {
                    ((Node) path.getLastPathComponent()).checkBoxClicked(e);
                    repaint();
                }
            }
        });
    }

    /**
     * Loads the children of a node (the folder nodes insert them through this tree's model) and
     * makes them checkable, checked as the node is unless it is half checked.
     */
    private void prepareChildren(Node node)
    {
        if (node instanceof FolderNode && !(node instanceof ColumnNode))
            ((FolderNode) node).loadChildren(true);
        for (int i = 0; i < node.getChildCount(); i++)
        {
            Node child = node.getChildAt(i);
            // Children that are already prepared keep their state, so expanding again or walking a
            // path does not undo the user's checks.
            if (child.isCheckAble())
                continue;
            child.setCheckAble(true);
            child.setScanStatusDisable(true);
            // Under a half checked parent a new child keeps its own status; under a checked or
            // unchecked parent it copies the parent's.
            if (node.getCheckBoxStatus() != Node.HALF_CHECKED)
                child.setCheckBoxStatus(node.getCheckBoxStatus());
        }
        repaint();
    }

    /**
     * Checks the nodes of this tree that stand for the ends of the paths of the navigator tree,
     * matched by their migration properties below the project node.
     */
    public void setCheckedNodes(TreePath[] paths)
    {
        for (TreePath path : paths)
        {
            Node node = m_root;
            Object[] elements = path.getPath();
            int i = 0;
            // Everything up to and including the project node is skipped. Each later element is
            // matched among the current node's children by equal migration properties, after those
            // children are loaded. A path that ends at the project node leaves node at the root,
            // which is then checked.
            while (i < elements.length && !(elements[i] instanceof ProjectNode))
                i++;
            for (i++; node != null && i < elements.length; i++)
            {
                MigrationProperties props = ((Node) elements[i]).getMigrationProperties();
                prepareChildren(node);
                Node match = null;
                for (int j = 0; j < node.getChildCount() && match == null; j++)
                    if (props != null && props.equals(node.getChildAt(j).getMigrationProperties()))
                        match = node.getChildAt(j);
                // No match makes node null, which ends the walk and checks nothing for this path.
                node = match;
            }
            if (node != null)
                node.setCheckBoxStatus(Node.CHECKED);
        }
        repaint();
    }

    public void refreshTree()
    {
        ((DefaultTreeModel) getModel()).nodeChanged(m_root);
        repaint();
    }

    /**
     * Builds the plans of the checked tables: a checked table scans all its columns, a half
     * checked one its checked columns. The object ids of the checked schemas go to userIDs, those
     * of the tables of the other schemas to tableIDs.
     */
    public List<TableScanPlan> getCheckedPlans(Set<BigDecimal> userIDs, Set<BigDecimal> tableIDs)
    {
        List<TableScanPlan> plans = new ArrayList<TableScanPlan>();
        // Example: schema A is checked with unexpanded tables T1 and T2, and schema B is half
        // checked with T3 checked and T4 half checked with only column c checked. This gives plans
        // T1, T2 and T3 with all columns and T4 with [c], userIDs {A} and tableIDs {T3, T4}.
        collect(m_root, false, false, plans, userIDs, tableIDs);
        return plans;
    }

    private void collect(Node node, boolean all, boolean inUser, List<TableScanPlan> plans, Set<BigDecimal> userIDs,
            Set<BigDecimal> tableIDs)
    {
        // all is true below a checked node, and such a node counts as checked whatever its own
        // status, since children loaded only during this walk were never prepared.
        int status = all ? Node.CHECKED : node.getCheckBoxStatus();
        if (status == Node.UNCHECKED)
            return;
        if (node instanceof TableNode)
        {
            TableNode table = (TableNode) node;
            List<Column> columns = new ArrayList<Column>();
            // A half checked table adds only its checked columns and gets a plan only if at least
            // one is checked; a checked table passes true and an empty list.
            if (status == Node.HALF_CHECKED)
                for (int i = 0; i < node.getChildCount(); i++)
                    if (node.getChildAt(i).getCheckBoxStatus() == Node.CHECKED)
                        columns.add(((ColumnProperties) node.getChildAt(i).getMigrationProperties()).getDBObject());
            if (status == Node.CHECKED || !columns.isEmpty())
                plans.add(new TableScanPlan(table.getMigrationProperties(), status == Node.CHECKED, columns));
            // The id is added whenever the table is reached outside a checked schema, whether or
            // not it got a plan.
            if (!inUser)
                tableIDs.add(table.getDBobject().getObjID());
            return;
        }
        // A checked schema's id stands for all its tables, so the tables below it go into neither
        // set.
        if (node instanceof UserNode && status == Node.CHECKED)
        {
            userIDs.add(((UserNode) node).getDBobject().getObjID());
            inUser = true;
        }
        // Only a checked node needs its children loaded, so that tables never expanded are still
        // reached; every non-table node is taken to be a FolderNode here.
        if (status == Node.CHECKED)
            ((FolderNode) node).loadChildren(true);
        for (int i = 0; i < node.getChildCount(); i++)
            collect(node.getChildAt(i), status == Node.CHECKED, inUser, plans, userIDs, tableIDs);
    }

    /**
     * The root: the project's database, with its data dictionary and application folders.
     */
    private static class SelectionRootNode extends FolderNode
    {
        private final ProjectNode m_projectNode;

        SelectionRootNode(ProjectNode projectNode)
        {
            m_projectNode = projectNode;
        }

        public String getText()
        {
            return m_projectNode.getProject().getProjectName();
        }

        public MigrationProperties getMigrationProperties()
        {
            return m_projectNode.getDatabaseMigrationProperties();
        }

        protected void loadChildrenImpl() throws SQLException
        {
            // The database properties load their children first; kinds other than data dictionary
            // and application folder get no node.
            m_projectNode.getDatabaseMigrationProperties().loadChildren();
            for (MigrationProperties p : m_projectNode.getDatabaseMigrationProperties().getChildren())
            {
                if (p instanceof DataDicProperties)
                    addChildNode(new DataDicNode(m_projectNode, (DataDicProperties) p));
                else if (p instanceof AppFolderProperties)
                    addChildNode(new AppFolderNode(m_projectNode, (AppFolderProperties) p));
            }
            setLoaded(true);
        }
    }
}
