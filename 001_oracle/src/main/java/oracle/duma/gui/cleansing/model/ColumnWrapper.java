/*
 * Builds the grid header as a tree. Leaves carry a column's properties, inner nodes only a name
 * for an object type column. Names, types and tool tips come from the properties when present, and
 * qualified names are built by walking up the parents. The ROWID column is made from a synthetic
 * Column whose name and type come from TableInfo.
 */
package oracle.duma.gui.cleansing.model;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import oracle.duma.data.common.Column;
import oracle.duma.gui.cleansing.cache.TableInfo;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.TableProperties;

/**
 * A column of the cleansing grid's header: a real column (its properties set), or a group node
 * that only has a name and holds the attributes of an object type column below it.
 */
public class ColumnWrapper extends DefaultMutableTreeNode
{
	/**
	 * Null for a group node. getName, getOriginalType and the leaf walk depend on which of the two
	 * fields is set.
	 */
	private final ColumnProperties m_columnProperties;
	private final String m_name;

	public ColumnWrapper(ColumnProperties columnProperties)
	{
		m_columnProperties = columnProperties;
		m_name = null;
	}

	public ColumnWrapper(String name)
	{
		m_columnProperties = null;
		m_name = name;
	}

	public ColumnProperties getColumnProperties()
	{
		return m_columnProperties;
	}

	public String getName()
	{
		// For a real column the name comes from its properties, and the name given to the
		// constructor is not used.
		return m_columnProperties != null ? m_columnProperties.getColumnName() : m_name;
	}

	/** The names from the top group down to this node, joined by dots. */
	public String getQualifiedName()
	{
		String name = getName();
		if (getParent() instanceof ColumnWrapper)
		{
			// Only the part after the last dot of the node's own name is kept, then prefixed by
			// the parent's qualified name. For example, "ADDR.CITY" under a group named "ADDR"
			// gives "ADDR.CITY". A parent that is not a ColumnWrapper ends the walk.
			String simple = name.substring(name.lastIndexOf('.') + 1);
			return ((ColumnWrapper) getParent()).getQualifiedName() + "." + simple;
		}
		return name;
	}

	public String getOriginalType()
	{
		// A group node always reports "ADT".
		return m_columnProperties != null ? m_columnProperties.getDBObject().getOriginalType() : "ADT";
	}

	/** The column's name and type, as its header's tool tip. */
	public String getToolTipText()
	{
		return getQualifiedName() + " (" + getOriginalType() + ")";
	}

	@Override
	public ColumnWrapper getChildAt(int index)
	{
		// The cast requires every child to be a ColumnWrapper.
		return (ColumnWrapper) super.getChildAt(index);
	}

	/** The real columns under this node, in order; a real column is its own only leaf. */
	public List<ColumnWrapper> getAllLeafColumnWrappers()
	{
		List<ColumnWrapper> leaves = new ArrayList<ColumnWrapper>();
		// A node without children is a leaf and lists itself. A group lists its children's leaves
		// in order, depth first.
		if (getChildCount() == 0)
		{
			leaves.add(this);
		}
		for (int i = 0; i < getChildCount(); i++)
		{
			leaves.addAll(getChildAt(i).getAllLeafColumnWrappers());
		}
		return leaves;
	}

	@Override
	public String toString()
	{
		return getQualifiedName();
	}

	/** The row address column the grid shows first. */
	public static class ROWIDColumn extends ColumnWrapper
	{
		public ROWIDColumn(TableProperties tableProperties)
		{
			super(new ROWIDColumnProperties(tableProperties));
		}

		@Override
		public String getOriginalType()
		{
			// Reports TableInfo.TYPE_ROWID instead of reading the type from the column.
			return TableInfo.TYPE_ROWID;
		}
	}

	/** The properties of the ROWID pseudo column of a table. */
	public static class ROWIDColumnProperties extends ColumnProperties
	{
		public ROWIDColumnProperties(TableProperties tableProperties)
		{
			super(tableProperties.getProject(), rowidColumn(tableProperties));
			// The table properties are set as the parent, so this column sits under the table like
			// a real column.
			setParent(tableProperties);
		}

		private static Column rowidColumn(TableProperties tableProperties)
		{
			// The column is built in memory, named and typed from TableInfo's ROWID constants, and
			// tied to the table's object.
			Column column = new Column();
			column.setName(TableInfo.NAME_ROWID);
			column.setQualifiedName(TableInfo.NAME_ROWID);
			column.setDataType(TableInfo.TYPE_ROWID);
			column.setTable(tableProperties.getDBObject());
			return column;
		}
	}
}
