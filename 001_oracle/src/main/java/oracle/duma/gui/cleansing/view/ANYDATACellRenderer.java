/*
 * Paints an ANYDATA cell with the superclass's cleansing colours and sets the tool tip to the
 * value's full string form, so text cut off in the cell can still be read; a null value clears the
 * tip.
 */
package oracle.duma.gui.cleansing.view;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Paints a cell of an ANYDATA column: its value's description, in full as the tool tip, since the
 * value itself opens in the object editor.
 */
public class ANYDATACellRenderer extends DefaultCleansingCellRenderer
{
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
																								 int row, int column)
	{
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		setToolTipText(value == null ? null : value.toString());
		return this;
	}
}
