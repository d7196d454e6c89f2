/*
 * Shows the problem-data report as a tree table whose tree column draws Node objects, and hands
 * mouse, key and expansion events to the Node under the pointer or selection. A mouse press
 * selects the row and is split into a checkbox click or an ordinary click. When no main connection
 * is available, only ProjectNode rows react to presses and expansion loads nothing. When an
 * AggregateTableNode expands, one grouped query fetches per-table counts, which are summed into
 * each child TableNode's migration properties. The model given to the constructor is kept for root
 * lookups, header tooltips and the getter.
 */
package oracle.duma.gui.scan.problemReport;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.table.JTableHeader;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;

import oracle.duma.data.scan.problemReport.ProblemDataReportTableModel;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.common.AggregateTableNode;
import oracle.duma.gui.common.DUMAContext;
import oracle.duma.gui.common.FolderNode;
import oracle.duma.gui.common.Node;
import oracle.duma.gui.common.ProjectNode;
import oracle.duma.gui.common.TableNode;
import oracle.duma.gui.common.UserNode;
import oracle.ide.controls.JTreeTable;

public class ProblemDataReportTable extends JTreeTable implements MouseListener, KeyListener, TreeWillExpandListener {

	private ProblemDataReportTableModel m_problemDataReportTableModel;

	public ProblemDataReportTable(ProblemDataReportTableModel model) {
		super(model);
		m_problemDataReportTableModel = model;
		this.getTree().setCellRenderer(new CellRenderer());
		// Mouse events come from the inner tree, so getPathForLocation below works in the tree's
		// own coordinates.
		this.getTree().addMouseListener(this);
		this.setShowGrid(true);
		this.setRowSelectionAllowed(true);
		this.addKeyListener(this);
		
		// Preferred widths are 250 for the first column and 70 for each of the next four;
		// getColumn fails if the model has fewer than five columns.
		this.getColumnModel().getColumn(0).setPreferredWidth(250);
		this.getColumnModel().getColumn(1).setPreferredWidth(70);
		this.getColumnModel().getColumn(2).setPreferredWidth(70);
		this.getColumnModel().getColumn(3).setPreferredWidth(70);
		this.getColumnModel().getColumn(4).setPreferredWidth(70);

	}

	public void mouseClicked(MouseEvent event) {
	}
	
	public void mouseEntered(MouseEvent event) {
		// A point outside every row gives a null path and so no node, and the event is then not
		// forwarded.
		Node node = this.getNode(this.getTree().getPathForLocation(event.getX(), event.getY()));
		if (node!=null){
			node.mouseEntered(event);
		}
	}

	public void mouseExited(MouseEvent event) {
		Node node = this.getNode(this.getTree().getPathForLocation(event.getX(), event.getY()));
		if (node!=null){
			node.mouseExited(event);
		}
	}

	public void mousePressed(MouseEvent event) {
		TreePath path = this.getTree().getPathForLocation(event.getX(), event.getY());
		Node node = this.getNode(path);
		if (node!=null){
			// Without a main connection, a press on any node other than a ProjectNode is ignored
			// before the selection changes.
			if (DUMAContext.getContext().isMainConnectionAvailable()){
				// do nothing
			}else{
				if (!(node instanceof ProjectNode)){
					return;
				}
			}
			
			this.getTree().setSelectionPath(path);
			Rectangle rect = this.getTree().getPathBounds(path);
			if (node.isCheckAble()){
				// test if it is checkbox
				Rectangle checkBox = new Rectangle(rect.x, rect.y, rect.height+1, rect.height+1);
				if (checkBox.contains(event.getPoint())){
					// Only the left button toggles the box; other buttons on the box do nothing,
					// but updateNodeGui still runs afterwards.
					if (SwingUtilities.isLeftMouseButton(event)){
						node.checkBoxClicked(event);
					}
				}else{
					node.mouseClicked(event);
				}
				// maintain the consistency of parent & child check status & update nodes's gui
				node.updateNodeGui();
			}else{
				node.mouseClicked(event);
			}
		}
	}
	
	public void mouseReleased(MouseEvent event) {
		Node node = this.getNode(this.getTree().getPathForLocation(event.getX(), event.getY()));
		if (node!=null){
			node.mouseReleased(event);
		}
	}
		
	/**
	 * Builds the path by walking parent links, compared by identity, up to the model root, then
	 * reverses the list so the root comes first; each node on the way must be a FolderNode or the
	 * cast fails.
	 */
	private TreePath getTreePath(FolderNode fNode){
		ArrayList al = new ArrayList();		
		FolderNode nextNode = fNode;
		
		while(nextNode != (FolderNode)m_problemDataReportTableModel.getRoot()){
			al.add(nextNode);
			nextNode = (FolderNode)nextNode.getParent();
		}
		al.add(nextNode);
		Collections.reverse(al);
		return new TreePath(al.toArray());
	}
	
	/**
	 * scroll the node to visible if it is not visable
	 * 
	 * 
	 * @param folderNode - the folder node to perform auto scroll
	 */
	public void setFocus(FolderNode folderNode){
		TreePath treePath = this.getTreePath(folderNode);
		this.getTree().scrollPathToVisible(treePath);
		this.getTree().setSelectionPath(treePath);
		// The row is read after scrollPathToVisible, so it reflects any expansion that call made;
		// getRowForPath returns -1 for a path that is not viewable.
		this.scrollToVisible(this.getTree().getRowForPath(treePath), 10);
		this.scrollToVisible(this.getTree().getRowForPath(treePath), 0);
	}
	
	/**
	 * Gets the node.
	 * 
	 * @param treePath
	 *            the tree path
	 * 
	 * @return the node
	 */
	public Node getNode(TreePath treePath) {
		if (treePath != null) {
			Object object = treePath.getLastPathComponent();
			// Every component of a path in this model must be a Node; any other object makes the
			// cast throw.
			return (Node) object;
		} else {
			return null;
		}
	}

	public void keyTyped(KeyEvent e) {
	}

	public void keyPressed(KeyEvent e) {
		// record key code of key pressed
		int keyCode = e.getKeyCode();
		
		// get current-selected row index
		int rowIndex = this.getSelectedRow();
		// check current-selected row index for space key pressed
		if (keyCode==KeyEvent.VK_SPACE){
			// -1 means no row is selected, so Space does nothing.
			if (rowIndex==-1){
				return;
			}
			TreePath path = this.getTree().getPathForRow(rowIndex);
			Node node = this.getNode(path);
			// Space toggles only a checkbox that exists and is enabled; null is passed because
			// there is no mouse event.
			if (node.isCheckAble()&&node.isCheckBoxEnabled()){
				node.checkBoxClicked(null);
			}
		}
		// right arrow pressed
		if (e.getKeyCode()==KeyEvent.VK_RIGHT){
			// Right arrow expands a collapsed selection and consumes the event so default key
			// handling does not act on it as well; a FolderNode is then reselected and scrolled
			// into view through setFocus.
			if (e.getID()==KeyEvent.KEY_PRESSED){
				TreePath path = this.getTree().getSelectionPath();
				if (this.getTree().isCollapsed(path)){
					this.getTree().expandPath(path);
				}
				e.consume();
				Object last = path.getLastPathComponent();
				if (last!=null&&last instanceof FolderNode){
					setFocus((FolderNode)last);
				}
			}
		}
		// left arrow pressed
		if (e.getKeyCode()==KeyEvent.VK_LEFT){
			// Left arrow works the same way, collapsing an expanded selection instead.
			if (e.getID()==KeyEvent.KEY_PRESSED){
				TreePath path = this.getTree().getSelectionPath();
				if (this.getTree().isExpanded(path)){
					this.getTree().collapsePath(path);
				}
				e.consume();
				Object last = path.getLastPathComponent();
				if (last!=null&&last instanceof FolderNode){
					setFocus((FolderNode)last);
				}
			}
		}
	}

	public void keyReleased(KeyEvent e) {
	}

	/**
	 * Add listener to node expansion.
	 * 
	 * @param event
	 *            the event
	 * 
	 * @throws ExpandVetoException
	 *             the expand veto exception
	 */
	public void treeWillExpand(TreeExpansionEvent event) throws ExpandVetoException {
		// Without a main connection the expansion still goes ahead, but the node is not told about
		// it and no counts are collected.
		if (DUMAContext.getContext().isMainConnectionAvailable()){
			// do nothing
		}else{
			return;
		}
		Node node = this.getNode(event.getPath());
		node.nodeWillExpand(event);
		// Counts are collected after nodeWillExpand and read whatever children the node has at
		// that point.
		collectAnydataORSetFromChildren(node);
	}
	
	public void collectAnydataORSetFromChildren(Node node) {
		// The cast comes before any type check, so every node that expands must be a FolderNode;
		// the connection comes from its project.
		ConnectionInfo ci = ((FolderNode) node).getMigrationProperties().getProject().getConnectionInfo();
		ArrayList<TableNode> al = new ArrayList<TableNode>();
		
		List<Map<String, Object>> countRows;
	    
	    // Only an AggregateTableNode collects counts; other folders return with nothing done.
	    if (node instanceof AggregateTableNode) {

			AggregateTableNode aggregatetableNode = (AggregateTableNode)node;
			
			// The aggregate's parent UserNode supplies the owner id that the query binds.
			UserNode userNode = (UserNode)aggregatetableNode.getParent();
			
			for (int iCount=0; iCount<aggregatetableNode.getChildCount(); iCount++){
				TableNode tableNode = (TableNode) aggregatetableNode.getChildAt(iCount);
				al.add(tableNode);
			}
			
			countRows = this.collectAnydataORSetFromAggregateTable(al, userNode,ci);
			
			// A null result means the query failed, and the children's counts stay unchanged.
			if (countRows != null){
				
				AggregateTableNode aNode = (AggregateTableNode) node;
				for (int i = 0; i < aNode.getChildCount(); i++) {
					
					TableNode tNode = (TableNode) aNode.getChildAt(i);
					
					for (Map<String,Object> row : countRows) {
					
						// Each child is matched to the query rows by object id, so each child is
						// checked against every row.
						if (tNode.getDBobject().getObjID().equals((BigDecimal)row.get("OBJ#"))){
					
							// A missing sum counts as zero; for example, CONVERTIBLE 3 and INVALID
							// 2 with every other column null give a total of 5.
							BigDecimal convtible =row.get("CONVERTIBLE")==null?BigDecimal.ZERO:(BigDecimal)row.get("CONVERTIBLE");
							BigDecimal tooLarge =row.get("TOO_LARGE")==null?BigDecimal.ZERO:(BigDecimal)row.get("TOO_LARGE");
							BigDecimal overLimit =row.get("OVER_LIMIT")==null?BigDecimal.ZERO:(BigDecimal)row.get("OVER_LIMIT");
							BigDecimal invalid =row.get("INVALID")==null?BigDecimal.ZERO:(BigDecimal)row.get("INVALID");
							BigDecimal sConvtible =row.get("SCHEDULED_CONVERTIBLE")==null?BigDecimal.ZERO:(BigDecimal)row.get("SCHEDULED_CONVERTIBLE");
							BigDecimal sTooLarge =row.get("SCHEDULED_TOO_LARGE")==null?BigDecimal.ZERO:(BigDecimal)row.get("SCHEDULED_TOO_LARGE");
							BigDecimal sOverLimit =row.get("SCHEDULED_OVER_LIMIT")==null?BigDecimal.ZERO:(BigDecimal)row.get("SCHEDULED_OVER_LIMIT");
							BigDecimal sInvalid =row.get("SCHEDULED_INVALID")==null?BigDecimal.ZERO:(BigDecimal)row.get("SCHEDULED_INVALID");
							
							BigDecimal total = convtible.add(tooLarge).add(overLimit).add(invalid).add(sConvtible).add(sTooLarge).add(sOverLimit).add(sInvalid);
							tNode.getMigrationProperties().setAnyDataORSetCount(total);
							// Only children with a matching row get a count and are marked as
							// collected; the others keep their previous state.
							tNode.getDBobject().setIsCollected(true);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Runs one grouped query for the user's object id and returns one row per table with eight
	 * summed counts, or null if the query fails.
	 */
	public List<Map<String, Object>> collectAnydataORSetFromAggregateTable(ArrayList<TableNode> al, UserNode userNode,ConnectionInfo ci){
		
		List objIDs = new ArrayList(1);
	    objIDs.add(userNode.getDBobject().getObjID());
	    
	    try {
		    // Keeps only columns of the two object types named in the query's comments whose
		    // counts sum above zero; the scheduled counts are used when a scheduled type is set.
		    // It also leaves out tables listed in sys.snap$ under the same owner and name.
		    return SQLUtil.getInstance().executeReturnArrayList(ci,
		    		"SELECT c.obj#, sum(DC.CONVERTIBLE) AS CONVERTIBLE, sum(DC.TOO_LARGE) AS TOO_LARGE, sum(DC.OVER_LIMIT) AS OVER_LIMIT, sum(DC.INVALID) AS INVALID, sum(DC.SCHEDULED_CONVERTIBLE) AS SCHEDULED_CONVERTIBLE, sum(DC.SCHEDULED_TOO_LARGE) AS SCHEDULED_TOO_LARGE, sum(DC.SCHEDULED_OVER_LIMIT) AS SCHEDULED_OVER_LIMIT, sum(DC.SCHEDULED_INVALID) AS SCHEDULED_INVALID  FROM SYS.COL$ C, SYS.COLTYPE$ CT,sys.obj$ o, sys.user$ u, SYSTEM.DUM$COLUMNS DC WHERE C.OBJ#=o.obj# AND CT.OBJ#=C.OBJ# AND C.OBJ#=DC.OBJ# AND o.owner# = u.user# AND u.user#=? AND C.INTCOL#=CT.INTCOL# AND C.INTCOL#=DC.INTCOL# AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */ OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */) AND DECODE(DC.SCHEDULED_TYPE#, NULL, (DC.CONVERTIBLE+DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID),           (DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0 AND O.OBJ# NOT IN (select distinct(dt.obj#) from system.dum$tables dt, sys.obj$ o, sys.user$ u, sys.snap$ ss where o.obj# = dt.obj# AND o.owner# = u.user# AND ss.sowner = u.name AND ss.tname = o.name) group by c.obj#",
		    		objIDs);
		}
	    catch(SQLException e) {
    		// On an SQL failure the trace is printed and null is returned, which the caller treats
    		// as having no counts.
    		e.printStackTrace();
	    }
	    
	    return null;
	}
	
	/**
	 * remove listener from node collapse.
	 * 
	 * @param event
	 *            the event
	 * 
	 * @throws ExpandVetoException
	 *             the expand veto exception
	 */
	public void treeWillCollapse(TreeExpansionEvent event) throws ExpandVetoException {

	}
	
	/**
	 * Gets the tool tip text.
	 * 
	 * 
	 * 
	 * @see javax.swing.JComponent#getToolTipText(java.awt.event.MouseEvent)
	 */
	public String getToolTipText(MouseEvent event) {
		Node node = this.getNode(this.getTree().getPathForLocation(event.getX(), event.getY()));
		// Returns the node's own tip, or an empty string when the pointer is over no row or the
		// node has no tip.
		if (node!=null&&node.getToolTipText()!=null) {
			return node.getToolTipText();
		}
		return "";
	}
	
	
    /**
     * Returns the header used for this table.
     */
    protected JTableHeader createDefaultTableHeader()
    {
        JTableHeader jtableheader = new JTableHeader(columnModel) {
            public String getToolTipText(MouseEvent mouseevent) {
                int i = -1;
                Point point = mouseevent.getPoint();
                // Turns the view index into a model index, so that after columns are dragged the
                // tooltip still names the column under the pointer.
                int j = columnModel.getColumnIndexAtX(point.x);
                i = columnModel.getColumn(j).getModelIndex();
                return m_problemDataReportTableModel.getColumnName(i);
            }
        };
        return jtableheader;
    }
	
	/**
	 * Takes the text, icon and tooltip from each Node instead of using toString; values that are
	 * not Nodes keep the default rendering.
	 */
	private class CellRenderer extends DefaultTreeCellRenderer{
		private static final long serialVersionUID = 1L;

		public Component getTreeCellRendererComponent(JTree tree,
				Object value, boolean sel, boolean expanded, boolean leaf,
				int row, boolean hasFocus) {
			JLabel render = (JLabel) super.getTreeCellRendererComponent(tree, value, sel,
					expanded, leaf, row, hasFocus);
			
			if (value instanceof Node) {			    
				// Each render of a Node also sets its scan-status-disable flag to true, and the
				// icon depends on whether the row is expanded.
				render.setText(((Node) value).getText());
				((Node)value).setScanStatusDisable(true);
				render.setIcon(((Node) value).getIcon(expanded));
				render.setToolTipText(((Node) value).getToolTipText());
			}			
			return render;
		}
		
	}

	public ProblemDataReportTableModel getProblemDataReportTableModel() {
		return m_problemDataReportTableModel;
	}

}
