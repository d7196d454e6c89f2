/*
 * Shows a modal dialog in which the user picks between no custom filter and a custom SQL condition
 * for the table open in a TableCleansingEditor. The condition is typed into a text area, and as
 * that area's DocumentListener the class mirrors each edit into a read-only styled preview of a
 * full SELECT ... FROM ... WHERE statement built from the grid model's leaf columns and the
 * editor's table. A history combo, loaded per table from DataProviderPool, refills the area and
 * the preview when an entry is selected. Callers run showDialog, which blocks until Apply or
 * Cancel disposes the dialog, then read needApply and getWhereClause.
 */
package oracle.duma.gui.cleansing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

import oracle.duma.gui.cleansing.cache.DataProviderPool;
import oracle.duma.gui.cleansing.model.CleansingDataGridModel;
import oracle.duma.gui.cleansing.model.ColumnWrapper;
import oracle.duma.gui.cleansing.view.CleansingDataGrid;
import oracle.duma.gui.common.components.button.AccessableButton;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.util.DMULogger;
import oracle.ide.Ide;

public class WhereClauseEditor implements DocumentListener {

	private TableCleansingEditor  editor;
	private CleansingDataGrid datagrid;
	private CleansingDataGridModel gridmodel;
	
	private static final String WHERE = "WHERE ";
	
	private JPanel m_gui = new JPanel();
	private JDialog dialog;
	
	private JButton apply = new JButton("Apply");
	private AccessableButton cancel = new AccessableButton("Cancel");	

	private JRadioButton radio_nofilter = new JRadioButton ("No Custom Filtering");
	private JRadioButton radio_usewhere = new JRadioButton ("Custom SQL Condition");

	private JTextPane wherePane = new JTextPane();
			
	private DefaultComboBoxModel history_model = new DefaultComboBoxModel();
	private String current = "";
	private JTextArea whereclause = new JTextArea(60, 3);

	private JComboBox hisCombo = new JComboBox (history_model);
	private JButton clearHis = new JButton ("Clear History");
	
	private DMULogger m_logger = DMULogger.getLogger(WhereClauseEditor.class.getName());
	
	/**
	 * Set true only by apply and false by cancel; if the dialog is closed any other way it keeps
	 * its previous value, initially false.
	 */
	private boolean b_apply = false;
	private static final String KEYWORD  = "keyword";
	private static final String REGULAR  = "regular";
	private static final String COMMENTS = "comments";
	
	/**
	 * Created at the end of the preview once the fixed statement text is written; radioClicked
	 * deletes everything from it to the end when filtering is turned off.
	 */
	private javax.swing.text.Position insertPosition;
	/**
	 * Offset of the preview's final newline after WHERE; updateText replaces the text between here
	 * and that newline.
	 */
	private int editStartOffset;
	
	/**
	 * The GUI is built before the document listener is attached, so text set during initGUI does
	 * not reach the preview; the setText below is what writes the editor's current condition into
	 * it through updateText. The mnemonics set here run after initGUI and replace the ones it
	 * assigns.
	 */
	public WhereClauseEditor ( TableCleansingEditor  tce ) {
		editor = tce;
	
		datagrid = editor.getDataGrid();
		gridmodel = datagrid.getModel();
		
		initGUI();
		
		whereclause.getDocument().addDocumentListener(this);
		
		whereclause.setText(editor.getWhereClause());

		apply.setMnemonic(KeyEvent.VK_A);
		cancel.setMnemonic(KeyEvent.VK_C);
		clearHis.setMnemonic(KeyEvent.VK_E);

		radio_nofilter.setMnemonic(KeyEvent.VK_N);
		radio_usewhere.setMnemonic(KeyEvent.VK_Q);

		whereclause.setFocusAccelerator('W');
	}
	

	/**
	 * Rebuilds the panel from scratch: reloads the table's history, lays out six rows with one
	 * reused GridBagConstraints, creates the modal dialog on first use and wires the listeners.
	 * Because gc is reused, each row must reset every field an earlier row changed.
	 */
	private void initGUI () {
		history_model.removeAllElements();
		setHistory(DataProviderPool.getWhereClauseHistory(gridmodel.getDataProvider().getTableInfo()));
		

		m_gui.removeAll();
		m_gui.setLayout( new GridBagLayout() ); 
		
		int gap = 6;
		int bigGap = 10;
		int gap2 = bigGap+16;	
		int y = 0;
		
		GridBagConstraints gc = new GridBagConstraints();

		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.NONE;
		gc.gridheight = 1;
		gc.gridwidth = GridBagConstraints.REMAINDER;

        Insets stdInsets = new Insets(bigGap, bigGap, 0, 0);
		gc.insets = stdInsets;

		gc.fill = GridBagConstraints.NONE;
				
		y++;

		gc.gridwidth=1;
		gc.gridx = 0;
		gc.gridy = y;
		m_gui.add(radio_nofilter, gc);
		
		y++;
		gc.gridy = y;
		m_gui.add(radio_usewhere, gc);
		
		ButtonGroup bg =new ButtonGroup ();
		bg.add(radio_nofilter);
		bg.add(radio_usewhere);
		
		y++;
		gc.gridy = y;
		gc.gridx=0;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1.0;
        gc.insets = new Insets(gap, gap2, 0, bigGap);
        // Gives the condition area 40 extra pixels of height; it is reset to 0 before the history
        // row.
        gc.ipady = 40;
        
		
		
		m_gui.add(new JScrollPane (whereclause), gc);
		whereclause.setText(current);
		

		JPanel hisPanel = new JPanel();
		hisPanel.setLayout( new GridBagLayout() ); 
		JLabel label = new JLabel ("History:");		
		
		gc.gridy = 0;
		gc.gridx = 0;
		gc.fill = GridBagConstraints.NONE;
		gc.weighty = 0.0;
		gc.weightx = 0.0;
		gc.gridwidth = 1;
		gc.gridheight =1;
		gc.ipady=0;
		gc.insets=new Insets (gap, gap2, 0, 0);
		hisPanel.add(label,gc);
		
		gc.gridy = 0;
		gc.gridx++;
		gc.weightx = 1.0;
		gc.fill = GridBagConstraints.BOTH;
		gc.gridwidth = 1;
		gc.insets=new Insets (6, bigGap, 0, 0);
		hisPanel.add(hisCombo,gc);
		

	    gc.gridx++;
		gc.weightx = 0.0;
        gc.insets = new Insets(gap, 8, 0, bigGap);
		hisPanel.add(clearHis,gc);
		
		y ++;
		gc.gridy = y;
		gc.gridx = 0;
		gc.fill =  GridBagConstraints.BOTH;
		
		gc.anchor = GridBagConstraints.WEST;
		gc.insets=new Insets (0, 0, 0, 0);
		gc.weightx = 1.0;
		m_gui.add ( hisPanel, gc);
		
		// The combo is selected with the WHERE-prefixed form, which initTextPane strips again when
		// an entry is picked.
		String wc =  editor.getWhereClause();
		if(wc!=null) {
			wc = WHERE + wc;
		}
		
		y++;

		// Runs before the item listener and the text area's document listener exist, so neither
		// the setSelectedItem below nor the setText inside initTextPane triggers a rebuild.
		initTextPane(editor.getWhereClause());	

		hisCombo.setSelectedItem(wc);
		
		wherePane.setEditable(false);
		JScrollPane whereState = new JScrollPane(wherePane);
		gc.gridy = y;
		gc.gridx = 0;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.weightx = 1.0;
		// The only row of m_gui with a nonzero weighty, so the preview takes all extra vertical
		// space of the 600 by 400 dialog.
		gc.weighty = 0.5;
		gc.fill =  GridBagConstraints.BOTH;
		gc.insets=new Insets (gap, gap2, 0, bigGap);
		
		m_gui.add (whereState, gc);

		JPanel btns = new JPanel ();
		btns.setLayout( new GridBagLayout() ); 
		
		gc.gridx = 0;
		gc.gridy = 0;
		gc.gridheight = 1;
		gc.gridwidth = 1;
		gc.insets=new Insets (0,0,0,0);
		
		gc.weightx =1.0;
		gc.weighty = 0.0;
		gc.fill = GridBagConstraints.BOTH;
		// Glue with weightx 1 pushes Apply and Cancel to the right edge.
		btns.add(Box.createGlue(), gc);
		
		
		gc.gridx ++;
		gc.weightx=0.0;
		gc.fill = GridBagConstraints.NONE;
		gc.insets=new Insets (16, 8, 10, 0);
		btns.add(apply, gc);	
		
		gc.gridx ++;
		// Changing the shared Insets here affects only Cancel, because GridBagLayout copied the
		// constraints, insets included, when Apply was added.
		gc.insets.right = 10;
		btns.add(cancel, gc);	
		
		y++;
		gc.gridy = y;
		gc.gridx = 0;
		
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.fill = GridBagConstraints.BOTH;	
		gc.insets=new Insets (0,0,0,0);
		
		m_gui.add(btns, gc);
		
		if ( dialog == null ) {
			dialog = new JDialog (Ide.getMainWindow(), true);
		}

		dialog.getContentPane().setLayout (new BorderLayout());
		dialog.getContentPane().add ( m_gui, BorderLayout.CENTER);
		
		apply.setMnemonic('p');
		apply.addActionListener (
				new ActionListener () {
					public void actionPerformed (ActionEvent ae) {				
						apply ();
					}
				}
		);
		cancel.setMnemonic('C');
		
		ActionListener cancelAction = new ActionListener () {
			public void actionPerformed (ActionEvent ae) {				
				cancel ();
			}
		};
		
		cancel.addActionListener (cancelAction);
		// Escape also runs cancel, leaving b_apply false.
		cancel.setHotKey (KeyEvent.VK_ESCAPE, 0, cancelAction);

		radio_nofilter.addActionListener ( 
			new ActionListener() {
				public void actionPerformed (ActionEvent ae) {				
					radioClicked();
				}
			}
		);
		radio_usewhere.addActionListener ( 
			new ActionListener() {
				public void actionPerformed (ActionEvent ae) {				
					radioClicked();
				}
			}
		);
		
		
		hisCombo.addItemListener ( 
			new ItemListener () {
				public void itemStateChanged (ItemEvent ie) {
					// Runs on both the deselect and the select event; only the select rebuilds the
					// pane, so clearing the history keeps the typed condition.
					hisComboValueChanged (ie);
				}
			}			
		);
	
		clearHis.setMnemonic('l');
		clearHis.addActionListener(
				new ActionListener () {
					public void actionPerformed (ActionEvent ae) {
						clearHis ();
					}
				}

		);
		
		dialog.setTitle ("Custom Filtering Condition");
		// radioClicked is called by hand because setSelected fires no ActionEvent.
		radio_usewhere.setSelected(true);
		radioClicked();
	}
	
	
	protected void hisComboValueChanged (ItemEvent ie) {
		if (ie.getStateChange() != ItemEvent.SELECTED) {
			return;
		}
		initTextPane ((String) hisCombo.getSelectedItem());
	}

	/**
	 * Passing null clears the stored history for this table in DataProviderPool as well as the
	 * combo entries.
	 */
	protected void clearHis () {
		history_model.removeAllElements();
		DataProviderPool.setWhereClauseHistory (gridmodel.getDataProvider().getTableInfo(), null);
	}

	/**
	 * The fixed size replaces the packed size. Since the dialog is modal, setVisible blocks until
	 * apply or cancel disposes it.
	 */
	public void showDialog () {
		if ( dialog == null ) {
			dialog = new JDialog (Ide.getMainWindow(), true);
			
		}
		
		dialog.pack();
		dialog.setSize(600, 400);
	
		GuiUtil.setLocation(null, dialog);
		dialog.setVisible( true );
	}

	protected void cancel () {
		b_apply = false;
		dialog.dispose();
	}

	protected void apply () {
		b_apply = true;
		dialog.dispose();
	}

	public boolean needApply () {
		return b_apply;
	}
	
	/**
	 * Replaces the combo entries in list order; l must not be null.
	 */
	public void setHistory ( List<String> l ) {
		history_model.removeAllElements();
		for ( String s : l ) {
			history_model.addElement(s);
		}
	}
	
	/**
	 * Appends without checking for an equal entry, so a repeated condition appears twice.
	 */
	public void addHistory (String s) {
		history_model.addElement ( s);
	}
	
	/**
	 * Returns only the trimmed condition, never the preview's SELECT text. The area is not cleared
	 * when filtering is turned off, so the radio check is what suppresses it; a WHERE typed by the
	 * user is kept here, unlike in the preview.
	 */
	public String getWhereClause () {
	
		if( radio_nofilter.isSelected() ) {
			return "";
		}
		
		if ("".equals(whereclause.getText().trim())) {
			return "";
		}
		return whereclause.getText().trim();
	}


	private void initTextPane (String where) {
		
		// Turns "WHERE A=1" into " A=1": cutting at WHERE.length()-1 keeps the space, which
		// getWhereClause trims later. A bare "WHERE " is left as is because its length is not
		// greater than the prefix.
		if(where != null && where.length()>WHERE.length() && where.startsWith(WHERE) ) {
			where=where.substring(WHERE.length()-1);
		}
			
		
		whereclause.setText(where);
		
		// Build the column list of the preview SELECT statement
		String pattern = "";
		
		Iterator columns = gridmodel.getAllColumnsInfo().iterator();
		while (columns.hasNext()) {
			Iterator<ColumnWrapper> cols = ((ColumnWrapper) columns.next()).getAllLeafColumnWrappers().iterator();
			while ( cols.hasNext()) {
				ColumnWrapper cw = cols.next();
				pattern = pattern + " T.\"" + cw.getQualifiedName() +"\", ";
			}
		}

		// For leaf columns A and B the pattern is ` T."A",  T."B", ` and this drops the final
		// comma and space.
		String ss = pattern.substring(0, pattern.length()-2);
		
		ss = ss+"\n";
		
		whereclause.setText(where);
		
		// Fixed statement head: SELECT, the column list, FROM "user"."table" T, and WHERE with a
		// newline; each piece gets the style at the same index of type.
		String v[] = {"SELECT ", ss, "FROM " + 
				"\"" + editor.getTable().getUser().getName() + "\"" +
				"." +
				"\"" + editor.getTable().getName() + "\"" + " T" + "\n", WHERE + "\n" };
		
		String	 type[] = {KEYWORD, REGULAR, KEYWORD, KEYWORD };
		wherePane.setText ("");
		StyledDocument doc = this.wherePane.getStyledDocument();
		Style defStyle = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
		Style regular = doc.addStyle(REGULAR, defStyle);
		
		Style keyword = doc.addStyle (KEYWORD,  defStyle);
		StyleConstants.setBold(keyword, true);
		StyleConstants.setForeground(keyword, GuiUtil.COLOR_TITLE_BLUE);
		
		Style comments = doc.addStyle (COMMENTS, defStyle);
		StyleConstants.setItalic(comments, true);
		StyleConstants.setForeground (comments, Color.GRAY);
		
		
		for (int i = 0; i < v.length; i ++) {
			try {
				doc.insertString(doc.getLength(), v[i], doc.getStyle(type[i]));
			} catch (BadLocationException ble) {
				m_logger.logException(Level.SEVERE, ble);
			}
		}
		
		
		
		
		// Points at the final newline just after "WHERE ", so condition text is inserted before it
		// and the statement keeps its last line break.
		editStartOffset = doc.getLength() -1;
		try {
			 insertPosition = doc.createPosition(doc.getLength());
		} catch (BadLocationException ble) { 
			m_logger.logException(Level.SEVERE, ble);
		}
		
	}
	
	/**
	 * Enables the condition widgets only in custom mode. Turning filtering off keeps the text
	 * area's content but removes preview text from insertPosition to the end, which relies on
	 * initTextPane having created insertPosition first.
	 */
	private void radioClicked () {
		boolean b = this.radio_usewhere.isSelected();
		this.wherePane.setEnabled(b);
		hisCombo.setEnabled(b);
		clearHis.setEnabled(b);
		if (b) {
			
			GuiUtil.textFieldEditable(whereclause);
			whereclause.setEditable(true);
			whereclause.setEnabled(true);
		} else {
			GuiUtil.textFieldDisable(whereclause);
			
			whereclause.setEditable(false);
			StyledDocument doc = this.wherePane.getStyledDocument();
			try {
				int offset = insertPosition.getOffset();
				doc.remove(offset, doc.getLength() - offset);
			} catch (BadLocationException ble) {
				m_logger.logException(Level.SEVERE, ble);
			}
			
		}
	}


	/**
	 * Replaces the condition part of the preview with the normalized area text, keeping the final
	 * newline. Example: with fixed text of length 50, editStartOffset is 49; when the area holds
	 * "A=1", 0 characters are removed and "A=1" goes in at 49 (length 53); when it becomes "A=12",
	 * the 3 characters at 49 to 51 are removed and "A=12" is inserted.
	 */
	protected void updateText (DocumentEvent de) {
		
		StyledDocument doc = this.wherePane.getStyledDocument();
		try {
			
			doc.remove(editStartOffset, doc.getLength()- editStartOffset -1);
			doc.insertString(editStartOffset, normalize ( whereclause.getText()), doc.getStyle(REGULAR));
		} catch (Exception be) {
			m_logger.logException(Level.SEVERE, be);
		}
	} 

	


	/**
	 * All three listener methods redraw the whole condition, attribute-only changes included.
	 */
	public void changedUpdate(DocumentEvent arg0) {
		updateText (arg0);
	}

	public void insertUpdate(DocumentEvent arg0) {
		updateText (arg0);
	}

	public void removeUpdate(DocumentEvent arg0) {
		updateText (arg0);
	}

	/**
	 * Drops a leading WHERE in any letter case after trimming, so "where x=1" is shown as " x=1"
	 * after the fixed WHERE keyword.
	 */
	private String normalize ( String str ) {
		String s = str.trim();
		if ( s.toUpperCase().startsWith("WHERE")) {
			s = s.substring("where".length());
		}
		
		return s;
	}

}
