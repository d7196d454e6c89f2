/*
 * Wraps one collection cell's data, together with the table cleansing editor it came from, as a
 * document the IDE can open. Saving is passed on to whatever VARRAYEditor was attached through
 * setEditor. The node's label and URL are both built from the parent name of the column's table,
 * the table name and the column name.
 */
package oracle.duma.gui.cleansing;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;

import oracle.duma.data.cleansing.Element;
import oracle.duma.data.common.Table;
import oracle.duma.gui.cleansing.cache.TableInfo;
import oracle.duma.gui.cleansing.model.CollectionDataWrapper;
import oracle.duma.gui.common.cmd.DMUEditorNode;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.util.DMULogger;

/**
 * Document node behind the editor of one VARRAY or ANYDATASET cell, opened from a table's
 * cleansing editor.
 */
public class VARRAYEditorNode extends DMUEditorNode {
	public static final String VARRAY_URL_ADD = "://VARRAYEditor/"; //$NON-NLS-1$

	private final CollectionDataWrapper m_data;
	private final TableCleansingEditor m_parentEditor;
	private VARRAYEditor m_editor;
	/**
	 * Built on the first getURL call and then kept; it stays null after a failed build, so the
	 * next call tries again.
	 */
	private URL _url;

	public VARRAYEditorNode(CollectionDataWrapper data, TableCleansingEditor parentEditor) {
		m_data = data;
		m_parentEditor = parentEditor;
	}

	public CollectionDataWrapper getData() {
		return m_data;
	}

	public Element getCurrentElement() {
		return m_data.getCurrentElement();
	}

	public TableInfo getTableInfo() {
		return m_parentEditor.getDataGrid().getModel().getTableInfo();
	}

	/** The table's cleansing editor that the cell was opened from. */
	public TableCleansingEditor getParentEditor() {
		return m_parentEditor;
	}

	public void setEditor(VARRAYEditor editor) {
		m_editor = editor;
	}

	@Override
	protected void saveImpl() {
		// Until setEditor is called there is no editor, and saving does nothing.
		if (m_editor != null) {
			m_editor.save();
		}
	}

	@Override
	public String getShortLabel() {
		ColumnProperties cp = m_data.getColumnProperties();
		Table table = ((TableProperties) cp.getParent()).getTable();
		// Parent name HR, table EMP and column PHONES give the label HR.EMP.PHONES, which also
		// becomes the tail of the URL; a column parent that is not a TableProperties fails the
		// cast.
		return table.getParent().getName() + "." + table.getName() + "." + cp.getName(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public URL getURL() {
		if (_url == null) {
			try {
				_url = new URL("jdev.duma" + VARRAY_URL_ADD + getShortLabel()); //$NON-NLS-1$
			} catch (MalformedURLException e) {
				DMULogger.getLogger(getClass().getName()).logException(Level.SEVERE, e);
			}
		}
		return _url;
	}
}
