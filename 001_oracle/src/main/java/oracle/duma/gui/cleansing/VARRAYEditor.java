/*
 * Builds, in open, a grid of a cell's elements whose model depends on the node: an ADTEditorNode
 * gets an ADTCleansingGridModel and any other node a CollectionCleansingGridModel. The node is
 * told of this editor, so that saving the node calls save here. A double click runs editCell,
 * which opens a DataEditor whose edits are cached in that model. Save writes them through
 * CleansingModel.saveChanges and Revert drops them. After an ADT save, scanParentEditor rescans
 * the row in the grid the cell came from.
 */
package oracle.duma.gui.cleansing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import oracle.duma.data.cleansing.AnyDataClobElement;
import oracle.duma.data.cleansing.CellData;
import oracle.duma.data.cleansing.Element;
import oracle.duma.gui.cleansing.model.ADTCleansingGridModel;
import oracle.duma.gui.cleansing.model.AnyDataCLOBWrapper;
import oracle.duma.gui.cleansing.model.CellDataWrapper;
import oracle.duma.gui.cleansing.model.CleansingDataGridModel;
import oracle.duma.gui.cleansing.model.CleansingModel;
import oracle.duma.gui.cleansing.model.CollectionCleansingGridModel;
import oracle.duma.gui.cleansing.model.CollectionDataWrapper;
import oracle.duma.gui.cleansing.model.DataChangeCache;
import oracle.duma.gui.common.cmd.DMUEditorNode;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.util.DMULogger;
import oracle.ide.Ide;
import oracle.ide.editor.Editor;
import oracle.sql.ROWID;

/**
 * Editor of the elements of one VARRAY, ANYDATASET or ANYDATA cell: a grid of the elements, where
 * a double click edits one element, and Save / Revert for the changes. Saving rescans the cell in
 * the table's cleansing editor.
 */
public class VARRAYEditor extends Editor {
	private static final ResourceBundle s_bundle = ResourceBundle.getBundle(CleansingTranslations.class.getName());

	private JPanel m_gui;
	private JTable m_table;
	private AbstractTableModel m_model;
	private final JButton m_save = new JButton(DialogConstants.BUTTON_SAVE);
	private final JButton m_cancel = new JButton(DialogConstants.BUTTON_REVERT);

	@Override
	public void open() {
		DMUEditorNode node = getNode();
		if (node instanceof ADTEditorNode) {
			((ADTEditorNode) node).setEditor(this);
			m_model = new ADTCleansingGridModel((ADTEditorNode) node);
		} else {
			((VARRAYEditorNode) node).setEditor(this);
			m_model = new CollectionCleansingGridModel((VARRAYEditorNode) node, this);
		}

		m_table = new JTable(m_model);
		m_table.getTableHeader().setReorderingAllowed(false);
		m_table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					// A click outside the rows gives -1 from rowAtPoint, which editCell ignores.
					editCell(m_table.rowAtPoint(e.getPoint()), m_table.columnAtPoint(e.getPoint()));
				}
			}
		});
		m_save.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				save();
			}
		});
		m_cancel.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				cancel();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.add(m_save);
		buttons.add(m_cancel);
		m_gui = new JPanel(new BorderLayout());
		m_gui.add(buttons, BorderLayout.NORTH);
		m_gui.add(new JScrollPane(m_table), BorderLayout.CENTER);
	}

	@Override
	public Component getGUI() {
		return m_gui;
	}

	public DMUEditorNode getNode() {
		return (DMUEditorNode) getContext().getNode();
	}

	/**
	 * Opens the data editor on one element; the change it makes goes into this editor's model.
	 */
	protected void editCell(int row, int column) {
		// Both indexes must name a real cell; -1 comes from clicks below the last row or past the
		// last column.
		if (row < 0 || column < 0) {
			return;
		}
		try {
			Element element;
			DataChangeManager dcm;
			ColumnProperties cp;
			ROWID rowid;
			CellData data;
			if (m_model instanceof ADTCleansingGridModel) {
				ADTCleansingGridModel model = (ADTCleansingGridModel) m_model;
				element = model.getOriginalData(row, column);
				// Null when the model has no manager for that cell yet; one is created below.
				dcm = model.getDataChangeManager(row, column);
				cp = model.getColumnProperties();
				rowid = model.getROWID();
				data = model.getData().getData();
				// The model is told which cell is being edited before the dialog opens.
				model.setCurrentEditCell(row, column);
			} else {
				CollectionCleansingGridModel model = (CollectionCleansingGridModel) m_model;
				element = model.getOriginalData(row, column);
				dcm = model.getDataChangeManager(row, column);
				cp = model.getColumnProperties();
				rowid = model.getROWID();
				data = model.getData().getData();
				model.setCurrentEditCell(row, column);
			}
			if (dcm == null) {
				// The new manager is bound to the column, the row's ROWID and this model.
				dcm = new DataChangeManager(cp, rowid, (CleansingModel) m_model);
			}

			CellDataWrapper wrapper;
			// A CLOB element inside ANYDATA gets a wrapper of its own. Any other element is shown
			// within a wrapper of the whole cell, pointed at that element.
			if (element instanceof AnyDataClobElement) {
				wrapper = new AnyDataCLOBWrapper((AnyDataClobElement) element, cp, rowid);
			} else {
				CollectionDataWrapper collection = new CollectionDataWrapper(data, cp, rowid);
				collection.setCurrentElement(element);
				wrapper = collection;
			}
			// The model serves as the DataChangeCache, so the dialog's changes stay here until
			// Save or Revert.
			new DataEditor(new TableCellData(dcm, wrapper, (DataChangeCache) m_model)).showDialog();
		} catch (Exception e) {
			// Any failure while preparing or showing the dialog is only logged.
			DMULogger.getLogger(getClass().getName()).logException(Level.SEVERE, e);
		}
	}

	/** Writes the changes; failures are shown and their cells stay changed. */
	public void save() {
		// Every failed change comes back as an exception; an empty list means all changes were
		// written.
		List<Exception> exceptions = ((CleansingModel) m_model).saveChanges();
		// the collection model rescans the table's editor itself
		if (m_model instanceof ADTCleansingGridModel) {
			// The rescan runs even when some changes failed, so the parent row reflects what was
			// actually written.
			scanParentEditor();
		}
		if (!exceptions.isEmpty()) {
			// One message line per failure, in the order they were returned.
			StringBuilder msg = new StringBuilder();
			for (Exception e : exceptions) {
				msg.append(e.getMessage()).append('\n');
			}
			JOptionPane.showMessageDialog(Ide.getMainWindow(), msg.toString(), s_bundle.getString("ERROR"), //$NON-NLS-1$
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/** Drops the changes not yet saved. */
	public void cancel() {
		// Both the cached changes and the model's assumed character set are cleared.
		if (m_model instanceof ADTCleansingGridModel) {
			((ADTCleansingGridModel) m_model).clearDataChanges();
			((ADTCleansingGridModel) m_model).clearAssumedCharset();
		} else {
			((CollectionCleansingGridModel) m_model).clearDataChanges();
			((CollectionCleansingGridModel) m_model).clearAssumedCharset();
		}
	}

	/**
	 * Rescans the edited row in the table's cleansing editor, so its issue marks follow the
	 * saved elements.
	 */
	public void scanParentEditor() {
		DMUEditorNode node = getNode();
		CleansingDataGridModel parentModel;
		ROWID rowid;
		if (node instanceof ADTEditorNode) {
			parentModel = ((ADTEditorNode) node).getColCleansingDataModel();
			rowid = ((ADTEditorNode) node).getData().getRowid();
		} else {
			TableCleansingEditor parent = ((VARRAYEditorNode) node).getParentEditor();
			// A collection editor opened without a parent editor has no grid to rescan.
			if (parent == null) {
				return;
			}
			parentModel = parent.getDataGrid().getModel();
			rowid = ((VARRAYEditorNode) node).getData().getRowid();
		}
		if (parentModel == null) {
			return;
		}
		// Only the edited row is rescanned, identified by its ROWID.
		ArrayList<ROWID> rows = new ArrayList<ROWID>();
		rows.add(rowid);
		parentModel.scanData(rows);
		// The table is refreshed after the scan, so its issue marks are repainted.
		parentModel.fireTableDataChanged();
	}
}
