/*
 * Holds one ANYDATA cell and the table grid model it came from, as a node whose label, URL and
 * save the IDE uses. VARRAYEditor.open hands itself in through setEditor, and from then on saving
 * the node saves that editor. The label and the URL are built from the column's table, that
 * table's parent and the column name.
 */
package oracle.duma.gui.cleansing;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;

import oracle.duma.data.common.Table;
import oracle.duma.gui.cleansing.model.AnyDataWrapper;
import oracle.duma.gui.cleansing.model.CleansingDataGridModel;
import oracle.duma.gui.common.cmd.DMUEditorNode;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.util.DMULogger;

/**
 * Document node behind the editor of one ANYDATA cell, opened from a table's
 * cleansing editor.
 */
public class ADTEditorNode extends DMUEditorNode {
	public static final String ADT_URL_ADD = "://ADTEditor/"; //$NON-NLS-1$

	private final AnyDataWrapper m_data;
	private final CleansingDataGridModel m_colModel;
	/**
	 * Null until a VARRAYEditor opens on this node; before that, saveImpl does nothing.
	 */
	private VARRAYEditor m_editor;
	private URL _url;

	public ADTEditorNode(AnyDataWrapper data, CleansingDataGridModel colModel) {
		m_data = data;
		m_colModel = colModel;
	}

	public AnyDataWrapper getData() {
		return m_data;
	}

	/** The grid model of the table's cleansing editor that the cell was opened from. */
	public CleansingDataGridModel getColCleansingDataModel() {
		return m_colModel;
	}

	public void setEditor(VARRAYEditor editor) {
		m_editor = editor;
	}

	@Override
	protected void saveImpl() {
		if (m_editor != null) {
			m_editor.save();
		}
	}

	@Override
	public String getShortLabel() {
		ColumnProperties cp = m_data.getColumnProperties();
		Table table = ((TableProperties) cp.getParent()).getTable();
		// A column C of table T whose parent is named S gives "S.T.C".
		return table.getParent().getName() + "." + table.getName() + "." + cp.getName(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public URL getURL() {
		// The URL is built once and cached. If construction throws, the failure is logged, null is
		// returned and the next call tries again.
		if (_url == null) {
			try {
				_url = new URL("jdev.duma" + ADT_URL_ADD + getShortLabel()); //$NON-NLS-1$
			} catch (MalformedURLException e) {
				DMULogger.getLogger(getClass().getName()).logException(Level.SEVERE, e);
			}
		}
		return _url;
	}
}
