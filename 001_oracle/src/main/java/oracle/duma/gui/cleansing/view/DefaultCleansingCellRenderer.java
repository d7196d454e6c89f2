/*
 * Starts from the standard renderer, then for unselected cells of a CleansingDataGrid resets the
 * colours to the table's and, when the grid has an editor, picks a colour pair from the editor's
 * preferences in a fixed order of precedence. Preferences hold colours as strings, which
 * GuiUtil.getHTMLColor turns into colours.
 */
package oracle.duma.gui.cleansing.view;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import oracle.duma.gui.cleansing.model.CellExceptionType;
import oracle.duma.gui.cleansing.model.CleansingDataGridModel;
import oracle.duma.gui.common.ExtBoolean;
import oracle.duma.gui.common.preferences.CleansingEditorPreferences;
import oracle.duma.gui.util.GuiUtil;

/**
 * Paints a cell of the cleansing grid in the colours of the editor's preferences: edited cells
 * (and, when the impact of scheduled cleansing is shown, cells it fixes) as fixed, invalid binary
 * data as invalid, other conversion issues as issues (in the dictionary's own colours for
 * dictionary tables).
 */
public class DefaultCleansingCellRenderer extends DefaultTableCellRenderer
{
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
																								 int row, int column)
	{
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Selected cells keep the selection colours, and other tables keep the standard look.
		if (isSelected || !(table instanceof CleansingDataGrid))
			return this;
		CleansingDataGrid grid = (CleansingDataGrid) table;
		CleansingDataGridModel model = grid.getModel();
		// The model is asked by model column, which can differ from the view column.
		int col = table.convertColumnIndexToModel(column);
		// The same component paints every cell, so colours set for an earlier cell must be reset
		// here.
		setBackground(table.getBackground());
		// A read-only grid keeps the grey its renderers were given.
		if (grid.isEditable())
			setForeground(table.getForeground());
		if (grid.getCleansingEditor() == null)
			return this;
		CleansingEditorPreferences p = grid.getCleansingEditor().getPreferences();
		CellExceptionType type = model.getCellExceptionType(row, col);
		String bg = null, fg = null;
		// A changed cell comes first, so an edited cell that had an issue shows as fixed.
		if (model.getDataChange(row, col) != null
				|| (model.isShowImpactOfScheduleCleansing() && model.isCellCanBeFixed(row, col) == ExtBoolean.Yes))
		{
			bg = p.getFixedBackground();
			fg = p.getFixedForeground();
		}
		else if (type != null && type.isInvalidBinary())
		{
			bg = p.getInvalidBackground();
			fg = p.getInvalidForeground();
		}
		else if (type != null && !type.isConvertible())
		{
			boolean dictionary = model.isDataDictionaryTable();
			bg = dictionary ? p.getIssueBackgroundForDDTables() : p.getIssueBackground();
			fg = dictionary ? p.getIssueForegroundForDDTables() : p.getIssueForeground();
		}
		// When no case matched, the table colours set above stay.
		if (bg != null)
		{
			setBackground(GuiUtil.getHTMLColor(bg));
			if (grid.isEditable())
				super.setForeground(GuiUtil.getHTMLColor(fg));
		}
		return this;
	}
}
