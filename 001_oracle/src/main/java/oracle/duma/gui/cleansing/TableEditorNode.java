/*
 * Editor node behind one cleansing editor for a table: it holds the table properties, the tree
 * node, a display index and, once set, the editor. The index tells apart several editors on the
 * same table; it appears as a label suffix and takes part in equals and hashCode with the table
 * properties. Dirty state and saving go to the editor's data grid model while an editor is
 * attached. getCloseAction chooses whether closing a node shows a warning, asks about unsaved
 * changes, or closes at once.
 */
package oracle.duma.gui.cleansing;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.ide.extension.Extension;
import javax.ide.extension.ExtensionDependency;
import javax.swing.JOptionPane;

import oracle.duma.data.common.Table;
import oracle.duma.gui.common.TableNode;
import oracle.duma.gui.common.cmd.DMUEditorNode;
import oracle.duma.gui.common.cmd.EditorNodeCloseAction;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.util.DMULogger;
import oracle.ide.ExtensionRegistry;
import oracle.ide.Ide;
import oracle.ide.model.ElementAttributes;

public class TableEditorNode extends DMUEditorNode {
	/**
	 * Placed between the jdev.duma scheme and the schema.table part in getURL.
	 */
	public static final String CLEANSING_URL_ADD = "://CleansingEditor/"; //$NON-NLS-1$
	
	private TableProperties m_properties;
	/**
	 * Zero means no suffix in the short label; TableEditorAddin assigns 1 and up to nodes it
	 * numbers.
	 */
	private int index = 0;
	private URL _url;
	private TableNode m_tableNode;
	/**
	 * Null until setCleansingEditor runs; saveImpl and isDirty check for null.
	 */
	private TableCleansingEditor m_editor;
	/**
	 * Set by TableEditorAddin.clearAllTableCache when the cached table data is discarded.
	 */
	private boolean invalid = false;

	public TableEditorNode(TableNode node) {
		m_tableNode = node;
		m_properties = node.getMigrationProperties();

		ElementAttributes t = getAttributes();
		t.set(ElementAttributes.SAVEABLE);
	}

	public TableCleansingEditor getCleansingEditor() {
		return m_editor;
	}
	
	public void setCleansingEditor(TableCleansingEditor editor) {
		m_editor = editor;
	}
	
	@Override
	protected void saveImpl() {
		if (m_editor != null) {
			m_editor.save();
			// Resynced from the model after saving, so the node stays dirty while the model still
			// reports changes.
			markDirty(m_editor.getDataGrid().getModel().isDirty());
		}
	}

	public TableNode getTableNode() {
		return m_tableNode;
	}

	public TableProperties getTableProperties() {
		return m_properties;
	}

	public Table getTable() {
		return getTableProperties().getDBObject();
	}

	public int getNodeIndex() {
		return index;
	}

	public void setNodeIndex(int index) {
		this.index = index;
	}
	
	@Override
	public String getLongLabel() {
		return getTable().getParent().getName() + "." + getTable().getName(); //$NON-NLS-1$
	}

	/**
	 * Example: schema HR, table EMP, index 2 gives "HR.EMP:2"; index 0 gives "HR.EMP".
	 */
	public String getShortLabel() {
		String ret = getTable().getParent().getName() + "." + getTable().getName(); //$NON-NLS-1$
		
		if (getNodeIndex() != 0) {
			ret = ret + ":" + getNodeIndex(); //$NON-NLS-1$
		}
		return ret;
	}

	@Override
	public String getToolTipText() {
		return getTable().getName();
	}

	@Override
	public URL getURL() {
		if (_url == null) {
			String urlSpec = "jdev.duma" + TableEditorNode.CLEANSING_URL_ADD //$NON-NLS-1$
					+ getTable().getParent().getName() + "." + getTable().getName(); //$NON-NLS-1$
			try {
				_url = new URL(urlSpec);
			} catch (MalformedURLException e) {
				DMULogger.getLogger(getClass().getName()).logException(Level.SEVERE, e);				
			}
		}

		ExtensionRegistry registry = ExtensionRegistry.getExtensionRegistry();
		for (Iterator<Extension> it = ((Collection<Extension>) (Collection) registry.getAllExtensions()).iterator(); it
				.hasNext();) {
			Extension ext = it.next();
			Collection<ExtensionDependency> dependencies = (Collection<ExtensionDependency>) ext.getDependencies();
			String depStr = ""; //$NON-NLS-1$
			for (Iterator<ExtensionDependency> it1 = dependencies.iterator(); it1.hasNext();) {
				ExtensionDependency dep = it1.next();
				depStr += dep.toString() + " "; //$NON-NLS-1$
			}
		}
		return _url;
	}

	public boolean isInvalid() {
		return invalid;
	}

	@Override
	public boolean isDirty() {
		// Read-only tables and post-conversion projects never count as dirty. With an editor
		// attached, the model decides, and any exception counts as clean.
		if (m_properties.isReadOnly()) {
			return false;
		}

		if (m_properties.getProject().isPostConversionMode()) {
			return false;
		}
		
		if (m_editor != null) {
			try {
				return m_editor.getDataGrid().getModel().isDirty();
			} catch (Exception e) {
				return false;
			}
		} else {
			return super.isDirty();
		}
	}

	public void setInvalid(boolean invalid) {
		this.invalid = invalid;
	}

	/**
	 * Combines index and table properties, matching the fields compared in equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + index;
		result = prime
				* result
				+ ((m_properties == null) ? 0 : m_properties.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TableEditorNode other = (TableEditorNode) obj;
		if (index != other.index)
			return false;
		if (m_properties == null) {
			if (other.m_properties != null)
				return false;
		} else if (!m_properties.equals(other.m_properties))
			return false;
		return true;
	}

	/**
	 * Same comparison as equals, but typed to TableEditorNode.
	 */
	protected final boolean equalsImpl(TableEditorNode obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TableEditorNode other = obj;
		if (index != other.index)
			return false;
		if (m_properties == null)
		{
			if (other.m_properties != null)
				return false;
		} else
		if (!m_properties.equals(other.m_properties))
			return false;
		return true;
	}
	
	
	/**
	 * Returns null in post-conversion mode. Otherwise it reads m_editor without a null check, so
	 * an editor must be attached.
	 */
	public EditorNodeCloseAction getCloseAction() {
		if (m_properties.getProject().isPostConversionMode()) {
			return null;
		}
		
		// A read-only editor on a table without mark-assumed-charset support only shows a warning,
		// then returns 0 so the close goes ahead.
		if (m_editor.isReadOnly() && !getTableProperties().isSupportMarkAssumedCharsetTable()) {
			return new EditorNodeCloseAction() {
				@Override
				public int checkSave(DMUEditorNode node) {
					ResourceBundle bundle = ResourceBundle.getBundle(CleansingTranslations.class.getName());
					JOptionPane.showMessageDialog(
							Ide.getMainWindow(), GuiUtil.createMoreMessage(bundle
									.getString("CLOSE_TABLE_WITHOUTSAVE_WARNING"), "DUMAC349"), DialogConstants.getString("WARNING"), JOptionPane.WARNING_MESSAGE); //$NON-NLS-1$
					return 0;
				}
			};
		} else {
			return new EditorNodeCloseAction() {
				@Override
				public int checkSave(DMUEditorNode node) {
					Table t = m_editor.getTable();
					// Read-only MV container tables are closed without a save prompt even when
					// dirty.
					boolean mvReadOnly =  t.isMVContainerTable() && !t.isUpdatableMVContainer();
					
					if (node.isDirty() && (mvReadOnly == false)) {
						ResourceBundle bundle = ResourceBundle.getBundle(CleansingTranslations.class.getName());
						int result = JOptionPane.showConfirmDialog(
								Ide.getMainWindow(), 
								String.format(bundle.getString("CLOSE_WITHOUT_SAVE_CHANGE"), getTable().getName()),  //$NON-NLS-1$
								DialogConstants.getString("WARNING"), //$NON-NLS-1$
								JOptionPane.YES_NO_CANCEL_OPTION);
						
						// No closes and discards. Yes saves and then closes; a failed save keeps
						// the editor open. Cancel or closing the dialog returns 1 and keeps the editor open.
						if (result == JOptionPane.NO_OPTION) {
							return 0;
						} else if (result == JOptionPane.YES_OPTION) {
							try {
								// A successful save falls through to return 0, so the editor
								// closes after saving.
								node.save();
							} catch (IOException e) {
								DMULogger.getLogger(getClass().getName()).logException(Level.SEVERE, e);
								return 1;
							}
						} else {
							return 1;
						}
					}
					return 0;
				}
			};			
		}
	}
}
