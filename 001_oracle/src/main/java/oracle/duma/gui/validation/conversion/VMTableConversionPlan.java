/*
 * Extends a table conversion plan with a list of columns for validation mode, kept free of
 * duplicates.
 */
package oracle.duma.gui.validation.conversion;

import java.util.ArrayList;
import java.util.List;

import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.conversion.plan.TableConversionPlan;

/**
 * The conversion plan of a table in validation mode, with the columns whose assumed character set
 * differs from the database character set.
 */
public class VMTableConversionPlan extends TableConversionPlan
{
	private final List<ColumnProperties> m_columns = new ArrayList<ColumnProperties>();

	public VMTableConversionPlan(TableProperties tableProperties)
	{
		super(tableProperties);
	}

	public void addColumn(ColumnProperties column)
	{
		// Duplicates are found with equals, in a linear scan.
		if (!m_columns.contains(column))
			m_columns.add(column);
	}

	public List<ColumnProperties> getAllColumns()
	{
		// The stored list itself is returned, so changes made by callers show in the plan.
		return m_columns;
	}
}
