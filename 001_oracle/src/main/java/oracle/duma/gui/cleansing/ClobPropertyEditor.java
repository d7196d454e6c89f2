/*
 * Collects the LOB storage of a CLOB column in a modal dialog. The fields start at built-in
 * defaults and the table's tablespace; load then overwrites them by parsing the storage clause of
 * a given CLOBProperties. OK builds a new CLOBProperties from the fields and closes, while a
 * number that does not parse keeps the dialog open with an error. Callers construct the dialog,
 * call showDialog, which blocks, and then read getClobProperties. If the user cancelled, that
 * still holds the properties given to the constructor.
 */
package oracle.duma.gui.cleansing;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.duma.data.common.CLOBProperties;
import oracle.duma.data.common.TableSpace;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.dialog.DialogConstants;

/**
 * Dialog that sets the LOB storage of a column that is migrated to CLOB. OK keeps the entered
 * properties; Cancel keeps the ones it was opened with.
 */
public class ClobPropertyEditor {
	private static final ResourceBundle s_bundle = ResourceBundle.getBundle(CleansingTranslations.class.getName());

	/** The storage clause that CLOBProperties.toString gives. */
	private static final Pattern CLAUSE = Pattern.compile("STORE AS ([A-Z]+) \\(TABLESPACE \"([^\"]*)\" (DISABLE STORAGE IN ROW )?"
			+ "CHUNK ([0-9]+) PCTVERSION ([0-9]+) (CACHE READS|[A-Z_]+) ([A-Z_]+) STORAGE \\( INITIAL ([0-9]+) NEXT ([0-9]+) PCTINCREASE ([0-9]+)\\)\\)");

	private final JDialog m_dialog;
	/**
	 * Starts as the constructor's argument and is replaced only by a successful OK.
	 */
	private CLOBProperties m_clobProperties;

	private final JTextField m_tablespace = new JTextField(20);
	private final JCheckBox m_secureFile = new JCheckBox(s_bundle.getString("STORE_AS_SECUREFILE"));
	private final JCheckBox m_inRow = new JCheckBox(s_bundle.getString("STORE_IN_ROW"), true);
	/**
	 * The initial and next extents are shown in K; build multiplies them by 1024.
	 */
	private final JTextField m_initial = new JTextField("64", 8); //$NON-NLS-1$
	private final JTextField m_next = new JTextField("1024", 8); //$NON-NLS-1$
	private final JTextField m_pctIncrease = new JTextField("0", 8); //$NON-NLS-1$
	private final JTextField m_chunk = new JTextField("8192", 8); //$NON-NLS-1$
	private final JTextField m_pctVersion = new JTextField("10", 8); //$NON-NLS-1$
	private final JComboBox<CLOBProperties.CacheMode> m_cache = new JComboBox<CLOBProperties.CacheMode>(CLOBProperties.CacheMode.values());
	private final JComboBox<CLOBProperties.LoggingMode> m_logging = new JComboBox<CLOBProperties.LoggingMode>(CLOBProperties.LoggingMode.values());

	/**
	 * @param clobProperties the properties shown first, or null for defaults in the table's
	 *            tablespace
	 */
	public ClobPropertyEditor(JDialog owner, ColumnProperties column, CLOBProperties clobProperties) {
		m_clobProperties = clobProperties;
		m_dialog = new JDialog(owner, s_bundle.getString("CLOB_PROPERTY_DIALOG_TITLE"), true);
		// NOCACHE is the cache default; load may replace it.
		m_cache.setSelectedItem(CLOBProperties.CacheMode.NOCACHE);
		TableSpace space = column.getDBObject().getTable().getTableSpace();
		// Without a table tablespace the field stays empty unless load fills it.
		if (space != null) {
			m_tablespace.setText(space.getName());
		}
		// load runs after the tablespace prefill, so the tablespace in a parsed clause wins.
		if (clobProperties != null) {
			load(clobProperties);
		}

		JPanel storage = new JPanel(new GridBagLayout());
		storage.setBorder(BorderFactory.createTitledBorder(s_bundle.getString("STORAGE")));
		addRow(storage, 0, s_bundle.getString("INITIAL"), m_initial, s_bundle.getString("K"));
		addRow(storage, 1, s_bundle.getString("NEXT"), m_next, s_bundle.getString("K"));
		addRow(storage, 2, s_bundle.getString("PCTINCREASE"), m_pctIncrease, null);

		JPanel other = new JPanel(new GridBagLayout());
		other.setBorder(BorderFactory.createTitledBorder(s_bundle.getString("OTHER")));
		addRow(other, 0, s_bundle.getString("TABLE_SPACE_LABEL"), m_tablespace, null);
		addRow(other, 1, s_bundle.getString("CHUNK"), m_chunk, null);
		addRow(other, 2, s_bundle.getString("PCTVERSION"), m_pctVersion, null);
		addRow(other, 3, s_bundle.getString("CACHE"), m_cache, null);
		addRow(other, 4, s_bundle.getString("LOGGING"), m_logging, null);
		// Check boxes get no label, which leaves grid column 0 of their row empty.
		addRow(other, 5, null, m_secureFile, null);
		addRow(other, 6, null, m_inRow, null);

		JButton ok = new JButton(DialogConstants.BUTTON_OK);
		ok.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					// build throws before the assignment when a number field does not parse, so
					// the earlier properties stay and the dialog remains open.
					m_clobProperties = build();
					m_dialog.dispose();
				} catch (NumberFormatException ex) {
					// The message is the NumberFormatException's own text, which names the
					// rejected input.
					JOptionPane.showMessageDialog(m_dialog, ex.getMessage(), s_bundle.getString("ERROR"), JOptionPane.ERROR_MESSAGE);
				}
			}
		});
		JButton cancel = new JButton(DialogConstants.BUTTON_CANCEL);
		cancel.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Cancel, like closing the window, leaves m_clobProperties as it was.
				m_dialog.dispose();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);

		JPanel content = new JPanel(new BorderLayout());
		content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		content.add(other, BorderLayout.NORTH);
		content.add(storage, BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		m_dialog.setContentPane(content);
		m_dialog.getRootPane().setDefaultButton(ok);
		// pack sizes the dialog to its panels before it is placed over the owner.
		m_dialog.pack();
		m_dialog.setLocationRelativeTo(owner);
	}

	public void showDialog() {
		// The dialog is modal, so this returns only after OK or Cancel has disposed it or the
		// window is closed.
		m_dialog.setVisible(true);
	}

	public CLOBProperties getClobProperties() {
		return m_clobProperties;
	}

	/** Fills the fields from the storage clause of the given properties. */
	private void load(CLOBProperties props) {
		Matcher m = CLAUSE.matcher(props.toString());
		// A clause that does not match leaves every field at its default or prefilled value.
		if (!m.matches()) {
			return;
		}
		// Group 1 is the store mode; any mode name other than SECUREFILE leaves the box unticked.
		m_secureFile.setSelected(CLOBProperties.StoreAsMode.SECUREFILE.name().equals(m.group(1)));
		m_tablespace.setText(m.group(2));
		// Group 3 is present only for "DISABLE STORAGE IN ROW ", so in-row storage is ticked when
		// it is missing.
		m_inRow.setSelected(m.group(3) == null);
		m_chunk.setText(m.group(4));
		m_pctVersion.setText(m.group(5));
		// "CACHE READS" becomes the constant name CACHE_READS; single-word modes pass through
		// unchanged.
		m_cache.setSelectedItem(CLOBProperties.CacheMode.valueOf(m.group(6).replace(' ', '_')));
		m_logging.setSelectedItem(CLOBProperties.LoggingMode.valueOf(m.group(7)));
		// The clause holds bytes and the field holds K: 65536 shows as 64, and 1500 truncates to
		// 1.
		m_initial.setText(String.valueOf(Integer.parseInt(m.group(8)) / 1024));
		m_next.setText(String.valueOf(Integer.parseInt(m.group(9)) / 1024));
		m_pctIncrease.setText(m.group(10));
	}

	/** The extents are entered in K and kept in bytes, as the storage clause takes them. */
	private CLOBProperties build() {
		// Empty or non-numeric text makes Integer.parseInt throw NumberFormatException, which the
		// OK handler catches. An entry of 64 in the initial field becomes 65536 bytes.
		return new CLOBProperties(m_secureFile.isSelected() ? CLOBProperties.StoreAsMode.SECUREFILE : CLOBProperties.StoreAsMode.BASICFILE,
				m_tablespace.getText().trim(), m_inRow.isSelected(), Integer.parseInt(m_initial.getText().trim()) * 1024,
				Integer.parseInt(m_next.getText().trim()) * 1024, Integer.parseInt(m_pctIncrease.getText().trim()),
				Integer.parseInt(m_chunk.getText().trim()), Integer.parseInt(m_pctVersion.getText().trim()),
				(CLOBProperties.CacheMode) m_cache.getSelectedItem(), (CLOBProperties.LoggingMode) m_logging.getSelectedItem());
	}

	private static void addRow(JPanel panel, int row, String label, JComponent field, String unit) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = row;
		c.insets = new Insets(2, 4, 2, 4);
		c.anchor = GridBagConstraints.WEST;
		// Column 0 holds the label, column 1 the field, which takes the spare width, and column 2
		// the unit, if there is one.
		if (label != null) {
			c.gridx = 0;
			panel.add(new JLabel(label), c);
		}
		c.gridx = 1;
		c.weightx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		panel.add(field, c);
		if (unit != null) {
			c.gridx = 2;
			// The unit keeps its natural size, so only the field stretches.
			c.weightx = 0;
			c.fill = GridBagConstraints.NONE;
			panel.add(new JLabel(unit), c);
		}
	}
}
