/*
 * Shows a modal dialog that edits one table cell's value two ways: as styled text on the left and
 * as a table of 16 bytes per row on the right. Both views read one TextDocument, which maps each
 * character to a byte segment. Typed edits go through TextDocumentListener to handleTextUpdate,
 * which writes the trimmed raw bytes into the TableCellData and refreshes the lengths,
 * highlighting and binary selection. Edits made in the binary table arrive as a DATA_VALUE_CHANGED
 * property change, which reloads the text. Caret and table selection mirror each other, and each
 * handler detaches the other's listener while it moves the selection so they do not feed back.
 * Paging stores pending changes in the cache before querying another page, and OK hands recorded
 * changes to the DataChangeCache and disposes the dialog.
 */
package oracle.duma.gui.cleansing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import oracle.duma.data.cleansing.AnyDataClobElement;
import oracle.duma.data.cleansing.ScheduledCleanseDescriptor;
import oracle.duma.data.cleansing.XMLTypeElement;
import oracle.duma.data.common.Column;
import oracle.duma.gui.cleansing.model.AnyDataCLOBWrapper;
import oracle.duma.gui.cleansing.model.DataChangeCache;
import oracle.duma.gui.cleansing.model.TextDocument;
import oracle.duma.gui.common.Translations;
import oracle.duma.gui.common.components.button.AccessableButton;
import oracle.duma.gui.common.components.button.ImageButton;
import oracle.duma.gui.common.preferences.CleansingEditorPreferences;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.gui.util.JTextInputNumberFilter;
import oracle.ide.Ide;
import oracle.ide.config.Preferences;

/**
 * Each instance serves one cell: construct it, then call showDialog, which blocks until save or
 * cancel disposes the dialog.
 */
public class DataEditor
{
	private JPanel m_gui;
	private JLabel m_typeLabel;
	private JLabel m_type;
	private JLabel m_clenLabel;
	/**
	 * The byte, character and post-conversion byte fields are rewritten by updateLength after
	 * every page change or edit; the three limit fields are filled only once, in initValue.
	 */
	private JTextField m_byteLength;
	private JLabel m_clenMaxLabel;
	private JTextField m_maxByteLength;
	private JLabel m_cclenLabel;
	private JTextField m_charLength;
	private JLabel m_cclenMaxLabel;
	private JTextField m_maxCharLength;
	
	private JLabel m_plbLabel;
	private JTextField m_postByteLength;
	private JLabel m_pmbLabel;
	private JTextField m_maxPostByteLength;

	
	private JDialog m_dialog;
	private JCheckBox m_wrapLines;
	private JCheckBox m_nullValue;
	private JWrappableTextPane m_editor;
    private JScrollPane m_scrollPane;
	private BinaryEditorTable m_binaryTable;
    private JScrollPane m_bscroll;
	private JPanel m_editorPanel;
	private JPanel m_binaryEditorPanel;
	private JLabel m_totalPageLabel;
	private JButton m_previous;
	private JButton m_next;
	private JLabel m_pageLabel;
	private JTextField m_page;
	private JButton m_help;
	private JButton m_ok;
	private AccessableButton m_cancel;
	
	/**
	 * The issue buttons move the selection to the next or previous character whose background
	 * differs from the editor's foreground colour, which is how highlighted characters are found.
	 */
	private ImageButton m_preIssue = new ImageButton(GuiUtil.getIcon("left_ena.png"));
	private ImageButton m_nextIssue = new ImageButton(GuiUtil.getIcon("right_ena.png"));
	
	private boolean m_readonly;
	/**
	 * Cleared by a NULL_DATA_VALUE notice from the binary table so the current save() skips
	 * save2Cache and keeps the dialog open; save() sets it back to true at its end.
	 */
	private boolean saveChange = true;
	
	/**
	 * The edited cell owns the current page, its bytes, lengths, limits and change tracking; every
	 * edit from either view is written back into it.
	 */
	private TableCellData m_cellData;
	
	/**
	 * A single shared instance, so it can be removed and re-added around programmatic content or
	 * style changes; its equals and hashCode make removal find this exact listener.
	 */
	TextDocumentListener m_textDocumentListener = new TextDocumentListener();
  /**
   * Wraps the editor's document and keeps, for each character, a Segment holding its byte offset
   * and its byte lengths in the assumed and migration charsets.
   */
  TextDocument textModel;
	
	/**
	 * Initial dialog size; the width also places the split divider at 900 / 2 - 10 = 440 pixels.
	 */
	private static int S_DIALOG_WIDTH = 900;
	private static int S_DIALOG_HEIGHT = 500;
	
	/**
	 * Both listeners are kept in fields so the sync methods can detach and reattach exactly these
	 * objects.
	 */
	private ListSelectionListener m_selectionListener;
	private CaretListener m_caretListener;

	/**
	 * Decided once from the cell's assumed charset; when false, both selection-sync methods return
	 * at once and the binary table is disabled.
	 */
	private boolean isSupportEdit = true;
	
	private static final ResourceBundle s_bundle = ResourceBundle.getBundle(CleansingTranslations.class.getName());
	
	/**
	 * Constructs a new <code>DataEditor<code>.
	 */
	public DataEditor(TableCellData cellItem)
	{
		// A read-only cell hides the length rows and disables text editing and OK.
		m_cellData = cellItem;
		m_readonly = cellItem.isReadonly();
		isSupportEdit = DataUtil.isSupportEditInDataEditor(cellItem.getAssumedCharset());
		// The order matters: initControls creates the components and textModel that the later
		// steps use, and initValue loads the text before initListeners attaches the caret and
		// selection listeners, so the first load does not start any syncing. The text document
		// listener is not attached here; updateTextEditorBackgroundImp attaches it for the first
		// time when showDialog queues it.
		initControls();
		initLayout();
		initValue();
		initListeners();
	}
	
	/**
	 * initialize all GUI components.
	 *
	 */
	private void initControls()
	{

		m_gui = new JPanel();

		m_typeLabel = new JLabel(s_bundle.getString("DATA_TYPE_LABEL"));
		m_type = new JLabel();

		m_clenLabel = new JLabel(s_bundle.getString("DATA_BYTES_LENGTH"));
		m_byteLength = new JTextField();
		m_clenMaxLabel = new JLabel(s_bundle.getString("COLUMN_LIMIT_IN_BYTES"));
		m_maxByteLength = new JTextField();

		m_cclenLabel = new JLabel(s_bundle.getString("DATA_CHARACTER_LENGTH"));
		m_charLength = new JTextField();
		m_cclenMaxLabel = new JLabel(s_bundle.getString("COLUMN_LIMIT_IN_CHARACTER"));
		m_maxCharLength = new JTextField();

		m_plbLabel = new JLabel(s_bundle.getString("POST_CONVERSION_BYTE_LENGTH"));
		m_postByteLength = new JTextField();
		m_pmbLabel = new JLabel(s_bundle.getString("POST_CONVERSION_LIMIT_IN_BYTES"));
		m_maxPostByteLength = new JTextField();
		
		// A modal dialog owned by the main window from Ide; being modal is why setVisible in
		// showDialog blocks.
		m_dialog = new JDialog(Ide.getMainWindow(), true);
		m_wrapLines = new JCheckBox(s_bundle.getString("WRAP_LINES"));
		m_wrapLines.setMnemonic('L');
		m_nullValue = new JCheckBox(s_bundle.getString("VALUE_IS_NULL"));
		m_nullValue.setMnemonic('V');
		m_editor = new JWrappableTextPane();
		m_scrollPane = new JScrollPane(m_editor);
    
    // Builds the text model over the editor's document, using the cell's assumed charset and the
    // project's migration charset name (given for two parameters), seeded with the cell's original
    // bytes.
    textModel =  
       new TextDocument(m_editor.getDocument(), m_cellData.getAssumedCharset(),
                        m_cellData.getColumnProperties().getProject().getMigrationCharsetName(),
                        m_cellData.getOriginalData(),
                        m_cellData.getColumnProperties().getProject().getMigrationCharsetName());
		
		
		// The binary table model receives the same textModel, so both views read the same
		// segments.
		m_binaryTable = 
    new BinaryEditorTable(new BinaryEditorTableModel(m_cellData, textModel ));
    
    m_bscroll = new BinaryEditorScrollPanel(m_binaryTable);
		
		m_editorPanel = new JPanel();

		m_totalPageLabel = new JLabel("");
		m_previous = new JButton(s_bundle.getString("PREVIOUS"));
		m_next = new JButton(s_bundle.getString("NEXT"));
		m_pageLabel = new JLabel(s_bundle.getString("PAGE"));
		m_pageLabel.setDisplayedMnemonic('P');
		m_page = new JTextField();
		m_page.setColumns(10);
		m_page.setHorizontalAlignment(JTextField.CENTER);
		// Swaps in a numeric filtering document that takes Integer input; the page field's action
		// listener parses this text.
		m_page.setDocument(new JTextInputNumberFilter(Integer.class, 10));
		m_page.setFocusAccelerator('p');
	
		m_ok = new JButton(DialogConstants.BUTTON_OK);
		m_cancel = new AccessableButton(DialogConstants.BUTTON_CANCEL);
		m_help = new JButton(DialogConstants.BUTTON_HELP);
		
		// This is the same check that set isSupportEdit. When it fails, the model stops rebuilding
		// text from segments, and the editor, the binary table and OK are all disabled.
		if(!DataUtil.isSupportEditInDataEditor(m_cellData.getAssumedCharset()))
		{
		  this.textModel.setCreateTextFromSegments(false);
		  this.m_editor.setEditable(false);
		  this.m_binaryTable.setEnabled(false);
		  this.m_ok.setEnabled(false);
		}
		
		// Read-only mode disables only the text editor and OK; the binary table keeps its enabled
		// state.
		if (m_readonly) {
			m_editor.setEditable(false);
			m_ok.setEnabled(false);
		}
		
		// Paging controls stay visible only for primitive types 112, 8 or 24, or when the cell
		// wrapper is an AnyDataCLOBWrapper; any other cell hides all five of them.
		int dataType = m_cellData.getColumnProperties().getDBObject().getPrimitiveType();
		if((dataType != 112 && dataType != 8 && dataType != 24)&&!(m_cellData.getCellDataWrapper() instanceof AnyDataCLOBWrapper))
		{
		  m_page.setVisible(false);
	    m_pageLabel.setVisible(false);
	    m_previous.setVisible(false);
	    m_next.setVisible(false);
	    m_totalPageLabel.setVisible(false);
		}
	}

	/**
	 * Lays the grid out in rows counted by y: the type row, then three length rows when the cell
	 * is editable, then the split pane, then the button row.
	 */
	private void initLayout()
	{

		m_gui.setLayout(new GridBagLayout());
		int y = 0;
		int topMargin = 6;
		int sideMargin = 10;
		// col is the left inset between neighbouring cells in a row, and textLength is extra
		// internal width (ipadx) given to the value fields.
		int col = 8;
		int textLength = 80;
		
		GridBagConstraints cons = new GridBagConstraints();
		
		cons.gridwidth = 1;
		cons.gridheight = 1;

		cons.gridy = y;
		cons.gridx = 0;
		cons.anchor = GridBagConstraints.WEST;
		cons.fill = GridBagConstraints.NONE;
		cons.insets = new Insets(sideMargin, sideMargin, 0, 0);
		m_gui.add(m_typeLabel, cons);
		
		cons.gridwidth = 7;
		cons.gridx = 1;
		cons.insets = new Insets(sideMargin, col, 0, 0);
		cons.ipadx = textLength;
		m_gui.add(m_type, cons);
		
		// Read-only cells skip the three length rows, although updateLength still writes text into
		// those fields.
		if (!m_readonly) {
			y++;
			cons.gridy = y;
			cons.gridx = 0;
			cons.fill = GridBagConstraints.NONE;
			cons.insets = new Insets(topMargin, sideMargin, 0, 0);
			cons.ipadx = 0;
			cons.gridwidth = 3;
			m_gui.add(m_clenLabel, cons);
			
			cons.gridx = 3;
			cons.gridwidth = 1;
			cons.fill = GridBagConstraints.BOTH;
			cons.insets = new Insets(topMargin, col, 0, 0);
			cons.ipadx = textLength;
			m_gui.add(m_byteLength,cons);
			GuiUtil.textFieldReadonly(m_byteLength);
			
			cons.gridy = y;
			// Column positions in each length row: the label spans columns 0 to 2, the field sits
			// at 3, the limit label starts at 3 + 1 = 4 and spans three columns, and the limit
			// field sits at 4 + 3 = 7.
			cons.gridx = cons.gridx +1;
			cons.gridwidth = 3;
			cons.fill = GridBagConstraints.NONE;
			cons.insets = new Insets(topMargin, col, 0, 0);
			cons.ipadx = 0;
			m_gui.add(m_clenMaxLabel, cons);
			
			cons.gridx = cons.gridx + cons.gridwidth;
			cons.gridwidth = 1;
			cons.fill = GridBagConstraints.BOTH;
			cons.insets = new Insets(topMargin, col, 0, sideMargin);
      cons.ipadx = textLength;
			m_gui.add(m_maxByteLength, cons);

			GuiUtil.textFieldReadonly(m_maxByteLength);

			y++;
			cons.gridy = y;
			cons.gridx = 0;
			cons.gridwidth = 3;
			cons.fill = GridBagConstraints.NONE;
			cons.insets = new Insets(topMargin, sideMargin, 0, 0);
			cons.ipadx = 0;
			m_gui.add(m_cclenLabel, cons);
			
			// Same arithmetic as the byte row: 0 + 3 = 3 for the field, then 3 + 1 = 4 and 4 + 3 =
			// 7, so the three rows line up.
			cons.gridx = cons.gridx + cons.gridwidth;
			cons.gridwidth = 1;
			cons.fill = GridBagConstraints.BOTH;
			cons.insets = new Insets(topMargin, col, 0, 0);
			cons.ipadx = textLength;
			m_gui.add(m_charLength,cons);

			GuiUtil.textFieldReadonly(m_charLength);
			
			cons.gridy = y;
			cons.gridx = cons.gridx + cons.gridwidth;
			cons.gridwidth = 3;
			cons.fill = GridBagConstraints.NONE;
			cons.insets = new Insets(topMargin, col, 0, 0);
			cons.ipadx = 0;
			m_gui.add(m_cclenMaxLabel, cons);

			cons.gridx = cons.gridx + cons.gridwidth;
			cons.gridwidth = 1;
			cons.fill = GridBagConstraints.BOTH;
			cons.insets = new Insets(topMargin, col, 0, sideMargin);
			cons.ipadx = textLength;
			m_gui.add(m_maxCharLength, cons);
			
			GuiUtil.textFieldReadonly(m_maxCharLength);
			
			y++;
			cons.gridy = y;
			cons.gridx = 0;
			cons.gridwidth = 3;
			cons.fill = GridBagConstraints.NONE;
			cons.insets = new Insets(topMargin, sideMargin, 0, 0);
			cons.ipadx = 0;
			m_gui.add(m_plbLabel, cons);
			
			cons.gridx = cons.gridx + cons.gridwidth;
			cons.gridwidth = 1;
			cons.fill = GridBagConstraints.BOTH;
			cons.insets = new Insets(topMargin, col, 0, 0);
			cons.ipadx = textLength;
			m_gui.add(m_postByteLength,cons);
			GuiUtil.textFieldReadonly(m_postByteLength);
			
			cons.gridy = y;
			cons.gridx = cons.gridx +1;
			cons.gridwidth = 3;
			cons.fill = GridBagConstraints.NONE;
			cons.insets = new Insets(topMargin, col, 0, 0);
			cons.ipadx = 0;
			m_gui.add(m_pmbLabel, cons);
			
			cons.gridx = cons.gridx + cons.gridwidth;
			cons.gridwidth = 1;
			cons.fill = GridBagConstraints.BOTH;
			cons.insets = new Insets(topMargin, col, 0, sideMargin);
      cons.ipadx = textLength;
			m_gui.add(m_maxPostByteLength, cons);

			GuiUtil.textFieldReadonly(m_maxPostByteLength);
		}
		
		JPanel hPanel = new JPanel();
		hPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		hPanel.add(m_nullValue);
		hPanel.add(m_wrapLines);
		hPanel.add(m_preIssue);
		hPanel.add(m_nextIssue);

		m_preIssue.setToolTipText(s_bundle.getString("PREVIOUS_ISSUE"));
		m_nextIssue.setToolTipText(s_bundle.getString("NEXT_ISSUE"));
		
		cons.fill = GridBagConstraints.BOTH;
		
		// The left side holds the text editor under the null and wrap checkboxes and the issue
		// buttons; the right side holds the binary table.
		JSplitPane spane = new JSplitPane();
		
		y++;
		cons.gridy = y;
		cons.gridx = 0;
		cons.weightx = 1;
		cons.fill = GridBagConstraints.BOTH;

		// REMAINDER with weightx and weighty of 1 lets the split pane take all spare width and
		// height of the dialog.
		cons.gridwidth = GridBagConstraints.REMAINDER;

		cons.gridy = y;
		cons.weighty = 1;
		cons.insets = new Insets(topMargin, sideMargin, 0, sideMargin);
		m_gui.add(spane, cons);
		
		m_editorPanel.setLayout(new BorderLayout());
		m_editorPanel.add(hPanel, BorderLayout.NORTH);
		m_editorPanel.add(m_scrollPane, BorderLayout.CENTER);
			
		
		
		m_binaryEditorPanel = new JPanel();
		m_binaryEditorPanel.setLayout(new BorderLayout());
		m_binaryEditorPanel.add(m_bscroll, BorderLayout.CENTER);
		
		spane.setLeftComponent(m_editorPanel);
		spane.setRightComponent(m_binaryEditorPanel);
		
		// Places the divider near the middle of the initial 900 pixel width.
		spane.setDividerLocation(S_DIALOG_WIDTH / 2 - sideMargin);
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridBagLayout());
		
		cons.gridx = 0;
		cons.gridy = 0;
		cons.gridheight = 1;
		cons.gridwidth = 1;
		cons.insets = new Insets(16, 0, sideMargin, 0);
		cons.fill = GridBagConstraints.NONE;
		buttonPanel.add(m_help, cons);

		cons.insets = new Insets(0, 0, 0, 0);
		// The glue column takes the horizontal slack, pushing the page controls and the OK and
		// Cancel buttons to the right.
		cons.weightx = 1;
		cons.weighty = 0;
		cons.fill = GridBagConstraints.BOTH;

		cons.gridx++;
		buttonPanel.add(Box.createGlue(),cons);
		
		cons.gridx++;
		cons.weightx = 0;
		cons.fill = GridBagConstraints.NONE;
		cons.insets = new Insets(16, col, sideMargin, 0);
		cons.ipadx = 0;
		buttonPanel.add(m_pageLabel, cons);

		cons.gridx++;
		buttonPanel.add(m_page, cons);
		
		cons.gridx++;
    
		// The total-pages label gets a column only when the cell reports a total of zero or more;
		// otherwise Previous moves into that column.
		if(m_cellData.getTotalPageNumber() >= 0)
		{
		  buttonPanel.add(m_totalPageLabel, cons);
		  cons.gridx++;
		}

		buttonPanel.add(m_previous, cons);
		
		cons.gridx++;
		buttonPanel.add(m_next, cons);
		
		cons.gridx++;
		buttonPanel.add(m_ok, cons);
		
		cons.gridx++;
		// GridBagLayout copies the constraints when a component is added, so changing the shared
		// insets here affects only the Cancel button.
		cons.insets.right = sideMargin;
		buttonPanel.add(m_cancel, cons);

		y++;
		cons.gridy = y;
		cons.gridx = 0;
		cons.gridwidth = GridBagConstraints.REMAINDER;
		cons.fill = GridBagConstraints.BOTH;
		cons.insets = new Insets(0, sideMargin, 0, 0);
		m_gui.add(buttonPanel, cons);
	
		m_dialog.getContentPane().setLayout(new BorderLayout());
		m_dialog.getContentPane().add(m_gui, BorderLayout.CENTER);
	}

	private void initValue() {
    
		
		// Text shown in place of any length or limit that the cell reports as negative, meaning it
		// is not available.
		String na = ResourceBundle.getBundle(Translations.class.getName()).getString("NA");
		m_wrapLines.setSelected(true);
		m_editor.setLineWrap(true);
    
    // The first page's bytes are loaded into the editor while no listeners are attached yet.
    textModel.replaceContents(m_cellData.getData()); 
    
		        
		if (!m_readonly) {
			if (m_cellData.getByteLength() < 0) {
				m_byteLength.setText(na);
			} else {
				m_byteLength.setText(m_cellData.getByteLength() + "");
			}
			if (m_cellData.getCharLength() < 0) {
				m_charLength.setText(na);
			} else {
				m_charLength.setText(m_cellData.getCharLength() + "");
			}

			if( m_cellData.getPostByteLength() < 0) {
				m_postByteLength.setText(na);
			} else {
				m_postByteLength.setText(m_cellData.getPostByteLength() + "");
			}
			
			if(m_cellData.getByteLimit() < 0) {
				m_maxByteLength.setText(na);
			} else {	
				m_maxByteLength.setText(m_cellData.getByteLimit() + "");
				
			}	
			Column column = m_cellData.getColumnProperties().getDBObject();
			int dataType = column.getPrimitiveType();
			
			// Since && binds tighter than ||, the character limit is shown for types 96 or 1 only
			// when the column uses character semantics, and always for types 112 and 58; every
			// other case shows the not-available text.
			if(((dataType == 96 )|| (dataType == 1)) && column.isCharSemantic() || dataType == 112 || dataType ==58) {
				if(m_cellData.getCharLimit() < 0) {
					m_maxCharLength.setText(na);
				} else {	
					m_maxCharLength.setText(m_cellData.getCharLimit() + "");
				}
			} else {
				m_maxCharLength.setText(na);
			}
			if(m_cellData.getPostByteLimit() < 0) {
				m_maxPostByteLength.setText(na);
			} else {	
				m_maxPostByteLength.setText(m_cellData.getPostByteLimit() + "");
				
			}
		}
		
		String typeName = m_cellData.getDataType();
		m_type.setText(typeName);
		// Very long type names (130 characters or more) may not fit the label, so the full name is
		// also put in a tooltip.
		if(typeName.length()>=130)
		{
		  m_type.setToolTipText(typeName);
		}
		
		// Both null and zero-length data count as a null value; the checkbox is then disabled, so
		// it only reports this and cannot be toggled.
		if (m_cellData.getData() == null || m_cellData.getData().length == 0) {
			m_nullValue.setSelected(true);
		} else {
			m_nullValue.setSelected(false);
		}
		m_nullValue.setEnabled(false);		
		m_editor.setCaretPosition(0);

		m_page.setText("" + m_cellData.getPageNo());
		// Cells of types 1, 96 or 123, or with type name ANYDATASET, fit on one page, so all
		// paging controls are disabled.
		if (m_cellData.getCellDataType() == 1 || 
		    m_cellData.getCellDataType() == 96 || 
		    m_cellData.getCellDataType() == 123 ||
		    m_cellData.getCellDataTypeName() == "ANYDATASET" ) {
			m_page.setEnabled(false);
			m_next.setEnabled(false);
			m_previous.setEnabled(false);
		} else if(m_cellData.getCellDataType() == 112 || m_cellData.getCellDataType() == 8) {
			m_previous.setEnabled(false);
			if(m_cellData.getData().length < TableCellData.DEFAULT_PAGE_SIZE)
			{
				m_next.setEnabled(false);
			}
			
			m_totalPageLabel.setText(String.format(s_bundle.getString("EDITOR_TOTAL"),m_cellData.getTotalPageNumber()));
		}else if("ANYDATA".equals(m_cellData.getDataType())){
		  
		  // An ANYDATA value wrapped as a CLOB pages only when its element length exceeds one
		  // page; only then are Next and the page field made active.
		  if(m_cellData.getCellDataWrapper() instanceof AnyDataCLOBWrapper){
        m_previous.setEnabled(false);
        AnyDataClobElement element = (AnyDataClobElement) m_cellData.getElement();
        try {
          if (element.getLength() > TableCellData.DEFAULT_PAGE_SIZE) {
            m_next.setEnabled(true);
            m_page.setEditable(true);
          } else {
            m_next.setEnabled(false);
            m_page.setEditable(false);
          }

          m_totalPageLabel.setText(String.format(s_bundle.getString("EDITOR_TOTAL"),m_cellData.getTotalPageNumber()));
          
        } catch (SQLException e) {
          
        }
        
      }else {
        m_page.setEnabled(false);
        m_next.setEnabled(false);
        m_previous.setEnabled(false); 
      }
      
      
    }else if ("XMLTYPE".equals(m_cellData.getDataType())){
        m_previous.setEnabled(false);
        XMLTypeElement element = (XMLTypeElement) m_cellData.getElement();
        if(element.getXmlLength() < TableCellData.DEFAULT_PAGE_SIZE){
          m_next.setEnabled(false);
        }
        m_totalPageLabel.setText(String.format(s_bundle.getString("EDITOR_TOTAL"),(element.getXmlLength() + TableCellData.DEFAULT_PAGE_SIZE-1) / TableCellData.DEFAULT_PAGE_SIZE ));
    }

		// Starts with the first character selected; showDialog later collapses this to an empty
		// selection.
		m_editor.setCaretPosition(0);
		m_editor.setSelectionStart(0);
		m_editor.setSelectionEnd(1);

	}
	
	
	
	private void initListeners() {


		
		m_previous.setMnemonic('R');
		m_previous.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		       
		      try {
		        goToPrevious();
		      } catch (SQLException e1) {
		      }
		    }
		});
		
		m_next.setMnemonic('N');
		m_next.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		       
		        try {
		          goToNext();
		        } catch (SQLException e1) {
	          }
		    }
		});
		
		
		// Pressing Enter in the page field jumps to the typed page; goToPage ignores values below
		// 1.
		m_page.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		      int pageNo =  Integer.parseInt(m_page.getText());
          try {
            goToPage(pageNo);
          } catch (SQLException e1) {
          }
		    }
		});
		
		m_ok.setMnemonic('O');
		m_ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
		       save();
		    }
		});
		
		m_cancel.setMnemonic('C');
		final ActionListener acl = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
		       cancel();
		    }
		};
		m_cancel.addActionListener(acl);
		// Also binds Escape to the same cancel action.
		m_cancel.setHotKey(KeyEvent.VK_ESCAPE, 0, acl);
		
		m_help.setMnemonic('H');
		m_help.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				GuiUtil.openHelp("DUMAC167");
		    }
		});
		
		m_wrapLines.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				m_editor.setLineWrap(m_wrapLines.isSelected());
		    }
		});
		
		// Moving the caret in the text drives the table selection, and changing the table
		// selection drives the caret; each handler detaches the other listener while it runs.
		m_caretListener = new CaretListener()
					{
						public void caretUpdate(CaretEvent e)
						{
							updateBinaryTableSelection();
						}
					};
		m_editor.addCaretListener(m_caretListener);		
			
		m_selectionListener = new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				updateEditorCaretPosition();
			}
		};
		
		// Registered on both the row and the column selection model, so a change in either
		// direction moves the caret.
		m_binaryTable.getSelectionModel().addListSelectionListener(m_selectionListener);
        m_binaryTable.getColumnModel().getSelectionModel().addListSelectionListener(m_selectionListener);
        // A byte edited in the table is reported through this property, and the listener reloads
        // the text from the cell data.
        m_binaryTable.addPropertyChangeListener("DATA_VALUE_CHANGED", new BinaryTableValueChangeListener());
        
		m_preIssue.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					goPreviousIssue();
				} catch (Exception ex) {
					// TODO: handle exception
				}
		    }
		});
		ActionListener nextIssueListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			  try {
          goNextIssue();
        } catch (Exception ex) {
          // TODO: handle exception
        }
		    }
		};
		m_nextIssue.addActionListener(nextIssueListener);
		// Ctrl+Right jumps to the next issue from anywhere in the dialog; the previous-issue
		// button has no key binding.
		m_nextIssue.registerKeyboardAction(nextIssueListener,
					KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, InputEvent.CTRL_DOWN_MASK),JComponent.WHEN_IN_FOCUSED_WINDOW);
			
		
	}


	private void goToPrevious() throws SQLException
	{
	   // Commits any open byte edit first, so it reaches the cell data before the page is saved.
	   if(m_binaryTable.getCellEditor() != null)
        {
          m_binaryTable.getCellEditor().stopCellEditing();
        }
	    // Stores this page's changes in the cache before the query loads another page into the
	    // cell.
	    if(m_cellData.hasDataChanges())
	    {
	      m_cellData.saveToCache();
	    }
	    
		m_cellData.queryPreviousPage();
		// The paging methods replace the contents without detaching the text document listener,
		// unlike the binary-table reload path.
		textModel.replaceContents(m_cellData.getData());
		m_editor.setCaretPosition(0);
		m_page.setText("" + m_cellData.getPageNo());
		m_binaryTable.repaint();
		// Having moved back one page, a next page must exist, so Next is always enabled here.
		m_next.setEnabled(true);
		if(m_cellData.getPageNo() == 1) {
			m_previous.setEnabled(false);
		} else {
			m_previous.setEnabled(true);
		}
		updateLength(m_cellData.getByteLength(), m_cellData.getCharLength(), m_cellData.getPostByteLength());
		// Highlighting is queued rather than applied at once; see updateTextEditorBackground.
		updateTextEditorBackground();
	}

	private void goToNext() throws SQLException
	{
		
	    if(m_binaryTable.getCellEditor() != null)
	    {
	      m_binaryTable.getCellEditor().stopCellEditing();
	    }
	    if(m_cellData.hasDataChanges())
	    {
	      m_cellData.saveToCache();
	    }

	    m_cellData.queryNextPage();
      m_page.setText("" + m_cellData.getPageNo());
      textModel.replaceContents(m_cellData.getData());
		
	    m_editor.setCaretPosition(0);
	    m_binaryTable.repaint();
	    
	    
	    // Next stays enabled only when the page just loaded is full and the total page count
	    // exceeds the current page: with 3 pages, page 2 enables it and page 3 disables it.
	    if(m_cellData.getOriginalData().length >= TableCellData.DEFAULT_PAGE_SIZE && m_cellData.getTotalPageNumber() > m_cellData.getPageNo())
	    {
	        m_next.setEnabled(true);
	    } 
	    else
	    {
	        m_next.setEnabled(false);
	    }
	    m_previous.setEnabled(true);
	    updateLength(m_cellData.getByteLength(), m_cellData.getCharLength(), m_cellData.getPostByteLength());
	    updateTextEditorBackground();
	}
	
	/**
	 * Jumps to any page from 1 upward, saving the current page first, like the Previous and Next
	 * paths.
	 */
	public void goToPage(int pageNo) throws SQLException
	{
	    // Pages are numbered from 1; zero or negative input is ignored and nothing is saved.
	    if (pageNo < 1) {
	        return;
	    }
	    if(m_binaryTable.getCellEditor() != null)
	    {
	      m_binaryTable.getCellEditor().stopCellEditing();
	    }
	    if(m_cellData.hasDataChanges())
	    {
	      m_cellData.saveToCache();
	    }

	    m_cellData.query(pageNo);
	    textModel.replaceContents(m_cellData.getData());
	   
	    m_editor.setCaretPosition(0);
	    m_binaryTable.repaint();
	    
	    if (pageNo == 1) {
	        m_previous.setEnabled(false);
	    } else {
	        m_previous.setEnabled(true);
	    }
	    if (m_cellData.getOriginalData().length >= TableCellData.DEFAULT_PAGE_SIZE && m_cellData.getTotalPageNumber() > m_cellData.getPageNo()) {
	        m_next.setEnabled(true);
	    } else {
	        m_next.setEnabled(false);
	    }
	   updateLength(m_cellData.getByteLength(), m_cellData.getCharLength(), m_cellData.getPostByteLength());
       updateTextEditorBackground();
      
	}
	public void save()
	{
	  // Registering before the open cell edit is stopped lets a NULL_DATA_VALUE notice fired
	  // during this call clear saveChange before it is checked.
	  m_binaryTable.addPropertyChangeListener("NULL_DATA_VALUE", new BinaryTableValueChangeListener());
	    
		if(m_binaryTable.getCellEditor() != null)
		{
			m_binaryTable.getCellEditor().stopCellEditing();
		}
		// Empty data is rejected when the column's isNull() is false; the error dialog is shown
		// and the editor stays open.
		if((m_cellData.getData()==null || m_cellData.getData().length == 0)&&!m_cellData.getColumnProperties().getDBObject().isNull())
		{
			JOptionPane.showMessageDialog(Ide.getMainWindow(), s_bundle.getString("CELL_DATA_IS_NULL"), s_bundle.getString("DATA_ERROR"), JOptionPane.ERROR_MESSAGE);
			return;

		}
		if(saveChange)
		{
			save2Cache();
		}
		// Reset so that a later OK saves normally after a null notice blocked this one.
		saveChange = true;
		
	    

	}

	
	/**
	 * Saves the current page, then hands the change manager to the DataChangeCache only when it
	 * has changed items. The dialog is disposed in every case, which ends the modal wait in
	 * showDialog.
	 */
	public void save2Cache()
    {
      m_cellData.saveToCache();
      DataChangeManager changeManager = m_cellData.getDataChangeManager();
      DataChangeCache model = m_cellData.getModel();
      if (changeManager.getChangedItems().size() > 0)
      {
        
          model.addDataChange(changeManager);
      }
      m_dialog.dispose();
    }
	
	/**
	 * Only closes the dialog; pages already saved to the cell's cache during paging are not
	 * touched here.
	 */
	protected void cancel(){
      
		m_dialog.dispose();
		
	}

	
	
	
	/**
	 * The first argument fills the byte length field, the second the character length field and
	 * the third the post-conversion byte field; a negative value shows the not-available text.
	 */
	protected void updateLength(int cclen, int clen, int plen) { 
      String na = ResourceBundle.getBundle(Translations.class.getName()).getString("NA");
      if (cclen < 0) {
          m_byteLength.setText(na);
      } else {
          m_byteLength.setText(cclen+"");
      }

      if (clen < 0) {
          m_charLength.setText(na);
      } else {
          m_charLength.setText(clen+"");
      }
      if (plen < 0) {
          m_postByteLength.setText(na);
      } else {
          m_postByteLength.setText(plen+"");
      }
      
  }
	/**
	 * Scans forward from the character after the selection start, wrapping around, for at most max
	 * steps, and selects the first character whose background differs from the editor foreground.
	 * With max = 10 and a start of 8 it checks 9, wraps to 1, and checks 1 through 7, stopping
	 * before 8.
	 */
	private void goNextIssue() {
		if (textModel == null) return;
		int caretP =  m_editor.getSelectionStart();
		if (caretP == -1 ) {
			caretP=0;
		}
		int start = caretP +1;
		
    int max = m_editor.getText().length();
    // Text of zero or one character has nothing to step to.
    if (max <=1) return;
		// A selection at or past the end starts the scan at index 1.
		if (caretP >= max) {
			start =1;
		}
		// Characters whose background equals the foreground colour count as normal; any other
		// background marks an issue.
		Color invalidBg = m_editor.getForeground();
		
		for (int i =start, j=0; i != caretP && j < max; i++, j++) {
			if (i >= max) {
				i=1;
			}
			DefaultStyledDocument document = (DefaultStyledDocument) m_editor.getDocument();
			Element e = document.getCharacterElement(i);
			AttributeSet as = e.getAttributes();
			if (invalidBg.equals(document.getBackground(as))) {
				continue;
			}
			m_editor.setSelectionStart(i);
			m_editor.setSelectionEnd(i+1);
			m_editor.requestFocus();
			break;
		}
		
	}
	/**
	 * Same search as goNextIssue but backwards: it starts just before the selection, treats a
	 * selection start of -1 as the end, and wraps from 0 to max.
	 */
	private void goPreviousIssue() {
		if (textModel == null) return;
		int caretP =  m_editor.getSelectionStart();
		int previous = caretP-1;
		
    int max = m_editor.getText().length();
    if (max <=1) return;
		if (caretP == -1 ) {
			caretP=max;
		}
		// A selection at or past the end makes the scan start near the front of the text.
		if (caretP >= max) {
			previous =1;
		}
		if (previous <=0) {
			previous=max;
		}
		Color invalidBg = m_editor.getForeground();
		
		for (int i =previous, j=0; i != caretP && j < max; i--, j++) {
			if (i <=0) {
				i=max;
			}
			DefaultStyledDocument document = (DefaultStyledDocument) m_editor.getDocument();
			Element e = document.getCharacterElement(i);
			AttributeSet as = e.getAttributes();
			if (invalidBg.equals(document.getBackground(as))) {
				continue;
			}
			// Index max is the end position, just past the last character, so a match found there
			// selects the last character instead.
			if (i == max) {
				i--;
			}
			m_editor.setSelectionStart(i);
			m_editor.setSelectionEnd(i+1);
			m_editor.requestFocus();
			break;
		}
		
	}
private void updateTextEditorBackground()
  {
    // Each call queues the highlighting on the event thread, after the current event (a document
    // notice may not change the document), so callers return before the highlighting is applied.
    SwingUtilities.invokeLater(new Runnable(){
      public void run()
      {
        updateTextEditorBackgroundImp();
      }
    });
  }
  
	/**
	 * Clears and reapplies the overflow and invalid-character highlighting for the current page.
	 */
	private void updateTextEditorBackgroundImp()
	{
			
	    // Changing character attributes fires changedUpdate, which would run handleTextUpdate as
	    // if the text had been edited, so the text listener is detached while styles change. It is
	    // added back at the end, and this is also where it is first attached.
	    textModel.removeDocumentListener(m_textDocumentListener);
	    ColumnProperties cp = m_cellData.getColumnProperties();
	        
		// For primitive types 1 and 96 the cell computes where its contents overflow the limits
		// after conversion; a positive character position means an overflow exists.
		if (cp.getDBObject().getPrimitiveType() == 1 || 
				cp.getDBObject().getPrimitiveType() == 96) {
	      m_cellData.calculatePostConvOverLimit();
	      
            if(m_cellData.getPostConvOverLimitByChar() > 0) {
                DefaultStyledDocument document = (DefaultStyledDocument) m_editor.getDocument();
                SimpleAttributeSet as = new SimpleAttributeSet();
                StyleConstants.setBackground(as, GuiUtil.getHTMLColor(CleansingEditorPreferences.getInstance(Preferences.getPreferences()).getIssueBackground()));
                // Clears all existing attributes before marking, so old highlights from an earlier
                // state do not remain.
                document.setCharacterAttributes(0, document.getLength(), new SimpleAttributeSet() , true);

                ColumnProperties columnProperties = m_cellData.getColumnProperties();
                // With character semantics the overflow point is found by walking segments instead
                // of using the character position directly.
                if (columnProperties.getDBObject().isCharSemantic()) {
                    long maxCharLen = DataUtil.getDataTypeLimitLength(columnProperties);
                    long charSemantic = columnProperties.getDBObject().getLength();
                    // When no scheduled byte length exists, Integer.MAX_VALUE makes the byte-limit
                    // test never fire.
                    int maxByteLen = Integer.MAX_VALUE;
                    ScheduledCleanseDescriptor desc = cp.getScheduledCleanseDescriptor();
                    if (desc != null) {
                        Integer byteLen = desc.getScheduledByteLength();
                        if (byteLen != null) {
                            maxByteLen = byteLen.intValue();
                        }
                    }
                    
                    if (m_cellData.getPostConvOverLimitByByte() > 0) {
                        int byteOffset = 0;
                        int byteAccumulate = 0;
                        boolean overLimit = false;
                        int byteIndex = 0;
                        Iterator itr = textModel.getContents();
                        // find the first character that no longer fits into the column limits
                        while (itr.hasNext()) {
                            TextDocument.Segment seg = (TextDocument.Segment) itr.next();
                            // byteOffset counts segments, not bytes. Example: with a column length
                            // of 3 and one byte per segment, the fourth segment makes byteOffset 4
                            // > 3, so highlighting starts at character 3.
                            byteOffset++;
                            byteAccumulate += seg.getByteLengthAfterMigration();
                            if (byteAccumulate >= maxCharLen || byteOffset > charSemantic || byteAccumulate > maxByteLen){
                                overLimit = true;
                                byteIndex = seg.getByteOffset();
                                break;
                            } 
                        }
                        if (overLimit) {
                            document.setCharacterAttributes(byteOffset-1,document.getLength(), as , true);
                            // Passes the first overflowing segment's byte offset to the binary
                            // model so the table can mark the same point.
                            m_binaryTable.getModel().setOverLimitOffsetIfCharSemantic(byteIndex);
                        }  
                    }
                } else {
                    // Without character semantics, the cell's own post-conversion character
                    // position is where highlighting starts.
                    if(m_cellData.getPostConvOverLimitByChar() > 0) {
                        document.setCharacterAttributes(m_cellData.getPostConvOverLimitByChar(),document.getLength(), as , true);
                    }
                }
               
                m_editor.repaint();
                m_binaryTable.repaintTable();
              } else {
                DefaultStyledDocument document = (DefaultStyledDocument) m_editor.getDocument();
                document.setCharacterAttributes(0, document.getLength(), new SimpleAttributeSet() , true);
              }
				
		} else if (cp.getDBObject().getPrimitiveType() == 58 && 
				cp.getDBObject().getDataType().equals("ANYDATASET")) {
			
			// ANYDATASET highlighting applies only to elements of type 1 and uses the fixed
			// COLOR_ISSUE_BG rather than the preference colour.
			if (m_cellData.getElement().getType() == 1)
			{ 

			    m_cellData.calculatePostConvOverLimit();
				
			    int issPos = m_cellData.getPostConvOverLimitByChar();
			    // any overflow is marked from character 4000 onwards
				if (issPos > 0) {
				    issPos = 4000;
				}
			    DefaultStyledDocument document = (DefaultStyledDocument) m_editor.getDocument();
		        SimpleAttributeSet as = new SimpleAttributeSet();
		        StyleConstants.setBackground(as, CleansingEditorPreferences.COLOR_ISSUE_BG);
		        document.setCharacterAttributes(0, document.getLength(), new SimpleAttributeSet() , true);
		        if (issPos > 0) {
		           document.setCharacterAttributes(issPos, document.getLength(), as , true);
		        }			
			}
		} 
	    // Runs after the overflow styling; since markInvalidChar replaces attributes, invalid
	    // characters show the invalid colour even inside an overflow range.
	    markInvalidImp();
	    
	    textModel.addDocumentListener(m_textDocumentListener);
	    
		
	}
	
	/**
	 * Maps the text selection onto the binary table: the row is the end segment's byte offset /
	 * 16, and the columns run from the start offset % 16 + 1 to the end offset % 16 plus its byte
	 * length. For one character at byte offset 18 that is 2 bytes long, this selects row 1,
	 * columns 3 to 4.
	 */
	private synchronized void updateBinaryTableSelection() 
	{  
	  //If can't edit the data from the BinaryTable, just return
	  if(!isSupportEdit)
	  return;

	  // Detached so the table selection made here does not move the caret back through
	  // updateEditorCaretPosition.
	  m_binaryTable.getSelectionModel().removeListSelectionListener(m_selectionListener);
      m_binaryTable.getColumnModel().getSelectionModel().removeListSelectionListener(m_selectionListener);
      m_binaryTable.clearSelection();
	    int startCharPos = m_editor.getSelectionStart();
	    int endCharPos = m_editor.getSelectionEnd() - 1;
	    
	    TextDocument.Segment startSegment = textModel.getSegmentByCharOffset(startCharPos);
	    TextDocument.Segment endSegment = textModel.getSegmentByCharOffset(endCharPos);
	    
	    // Only a non-empty selection with segments at both ends is mirrored; otherwise the table
	    // is just left cleared. Only the end segment's row is selected.
	    if (startSegment != null && endSegment != null && endCharPos + 1 > startCharPos) {
	        int rowIdx = endSegment.getByteOffset() / 16;
	        int bLength = endSegment.getByteLength();
	        int startColIdx = startSegment.getByteOffset() % 16;
	        int endColIdx = endSegment.getByteOffset() % 16;
	        
	        m_binaryTable.setColumnSelectionInterval(startColIdx+1, endColIdx+bLength);
            m_binaryTable.setRowSelectionInterval(rowIdx, rowIdx);
	        
            // Scrolls to the start cell, using the width of column 1 for every cell.
            int cellWidth = m_binaryTable.getColumnModel().getColumn(1).getWidth();
            m_binaryTable.scrollRectToVisible(new Rectangle(cellWidth*startColIdx, m_binaryTable.getRowHeight()*rowIdx, 
                                                            cellWidth, m_binaryTable.getRowHeight()));
	        
	        m_binaryTable.validate();
	        m_binaryTable.repaint();
	    }
	    
		m_binaryTable.getSelectionModel().addListSelectionListener(m_selectionListener);
		m_binaryTable.getColumnModel().getSelectionModel().addListSelectionListener(m_selectionListener);
	 			
	}
	
	/**
	 * Turns the selected table cell into a byte offset, row * 16 + column (row 1, column 3 gives
	 * 19), and selects the character whose segment holds that offset.
	 */
	private synchronized void updateEditorCaretPosition() 
	{
	   if(!isSupportEdit)
	   return;

	   // Detached so moving the caret here does not start updateBinaryTableSelection again.
	   m_editor.removeCaretListener(m_caretListener);
   
	   int rowIdx = m_binaryTable.getSelectedRow();
       int columnIdx = m_binaryTable.getSelectedColumn();
       
	   if (rowIdx == -1 || columnIdx == -1) {
	           
	   } else {
	       int binaryOffset = rowIdx * 16 + columnIdx;
	       // Offset 0 (row 0, column 0) and offsets past the data length leave the caret where it
	       // is.
	       if (binaryOffset > m_cellData.getData().length || binaryOffset == 0) {
	           
	       } else {
	           TextDocument.Segment seg = textModel.getSegmentByByteOffset(binaryOffset);
	           if (seg != null) {
	               try {
	                   int charOffset = seg.getPosition().getOffset();
	                   m_editor.setCaretPosition(charOffset);
	                   m_editor.setSelectionStart(charOffset);
	                   m_editor.setSelectionEnd(charOffset+1);
	                   m_editor.validate();
	                   m_editor.repaint();
	               } catch (Exception ex) {
	                       }
	           }
	       }
	   }
	   m_editor.addCaretListener(m_caretListener);
	}
	
	/**
	 * Runs for every document change while the listener is attached. It rebuilds the bytes from
	 * the text, trims them with DataUtil.trimBytes and stores them in the cell, then refreshes the
	 * table, the lengths (bytes = trimmed length, chars = text length), the highlighting and the
	 * selection mirror.
	 */
	private synchronized void handleTextUpdate() {
      
      byte[] blobData = DataUtil.trimBytes(
          textModel.getRawBytes());
      	    
	    m_cellData.update(blobData);
	    
	    
	    m_binaryTable.getModel().fireTableDataChanged();
	        
	    
	    updateLength(blobData.length, textModel.getText().length(), m_cellData.getPostByteLength());
	    updateTextEditorBackground();
	    m_binaryTable.repaintTable();
	    updateBinaryTableSelection();
      
	}
	
	/**
	 * Sets the title to the table's full name and the column name, centres the dialog on the main
	 * window and resets both selections before showing it.
	 */
	public void showDialog(){
      
			m_dialog.setSize(S_DIALOG_WIDTH, S_DIALOG_HEIGHT);
			ColumnProperties cp = m_cellData.getColumnProperties();
			String title = cp.getDBObject().getTable().getFullName() + "." + cp.getColumnName();
			m_dialog.setTitle(title);
		    GuiUtil.setLocation(Ide.getMainWindow(), m_dialog);
		    // The caret listener is attached by now: an empty text selection mirrors nothing, and
		    // table cell (0,0) gives offset 0, which updateEditorCaretPosition ignores.
		    m_editor.setCaretPosition(0);
		    m_editor.setSelectionStart(0);
		    m_editor.setSelectionEnd(0);
		    m_binaryTable.setRowSelectionInterval(0,0);
		    m_binaryTable.setColumnSelectionInterval(0,0);
            
            SwingUtilities.invokeLater(new Runnable(){
              public void run()
              {
                m_editor.requestFocusInWindow();
                updateTextEditorBackgroundImp();
              }
            });
            
            // setVisible blocks here because the dialog is modal and only returns after save() or
            // cancel() disposes it. That is why the highlighting is queued first; the dialog's
            // event loop runs it before any key typed there. It also attaches the document
            // listener, so typed edits reach the cell data only after it has run.
            m_dialog.setVisible(true);
    }
    /**
     * Gives the invalid background colour to each segment that DataUtil.isReplacement flags, one
     * character at that segment's character offset.
     */
    private void markInvalidImp(){
        DefaultStyledDocument document = (DefaultStyledDocument) m_editor.getDocument();
        SimpleAttributeSet as = new SimpleAttributeSet();
        StyleConstants.setBackground(as, GuiUtil.getHTMLColor(CleansingEditorPreferences.getInstance(Preferences.getPreferences()).getInvalidBackground()));
        
        Iterator itr = textModel.getContents();
        TextDocument.Segment seg = null;
         
        while (itr.hasNext()) {
            seg = (TextDocument.Segment) itr.next();
            if (DataUtil.isReplacement(seg.getStringValue())) 
                markInvalidChar(document, seg.getPosition().getOffset(),as) ;
        }
      
	}
    /**
     * Replaces every existing attribute on the single character at index.
     */
    private void markInvalidChar(DefaultStyledDocument document, int index, SimpleAttributeSet as) {
        document.setCharacterAttributes(index,1, as , true);
    }

    private class RepaintListener implements PropertyChangeListener
	{

		public void propertyChange(PropertyChangeEvent evt)
		{
			updateTextEditorBackground();
			updateEditorCaretPosition();

		}
		
	}
	
	/**
	 * Handles both binary-table notices: a byte edit reloads the text, and a null-value notice
	 * blocks the current save.
	 */
	private class BinaryTableValueChangeListener implements PropertyChangeListener
	{
		public void propertyChange(PropertyChangeEvent evt)
		{
		  String property = evt.getPropertyName();
		  if(property.equals("DATA_VALUE_CHANGED"))
		  {
			// Detached during the reload so the inserted text is not sent back to the cell through
			// handleTextUpdate.
			textModel.removeDocumentListener(m_textDocumentListener);
		    textModel.replaceContents(m_cellData.getData());
		      
		   
		    try {
		        // The notice's new value is a Point with x as the row and y as the column; the
		        // edited cell is selected again, and a missing or bad value is ignored.
		        Point point = (Point) evt.getNewValue();
		        int row = (int)point.getX();
		        int col = (int)point.getY();
		        m_binaryTable.setColumnSelectionInterval(col, col);
                m_binaryTable.setRowSelectionInterval(row, row);
		    } catch (Exception ex) {
		        //do nothing
		        }
		    
		    // Lengths are taken from the reloaded text model rather than from the cell.
		    int binaryLen = textModel.getRawBytes().length;
		    int charLen = textModel.getText().length();
		    int postByteLen = m_cellData.getPostByteLength();
		    
		    updateLength(binaryLen, charLen, postByteLen);
	      
		    updateTextEditorBackground();
		    updateEditorCaretPosition();
		    // Reattached here, but the queued highlighting will detach and reattach it again when
		    // it runs.
		    textModel.addDocumentListener(m_textDocumentListener);
		    
		  }
		  if(property.equals("NULL_DATA_VALUE"))
		  {
		    saveChange = false;
		  }
		   
		}

	}
	
	/**
	 * Every kind of document change, including attribute-only changes, goes to handleTextUpdate,
	 * which is why style updates detach this listener first.
	 */
	private class TextDocumentListener implements DocumentListener
	{

		/**
		 * A per-instance object, so two listeners are equal only when they share both the outer
		 * editor and this same object.
		 */
		private Object identifier = new Object();
		
		public void changedUpdate(DocumentEvent e)
		{
			handleTextUpdate();
		}

		public void insertUpdate(DocumentEvent e)
		{
			handleTextUpdate();
		}

		public void removeUpdate(DocumentEvent e)
		{
			handleTextUpdate();
		}

		private DataEditor getOuterType()
        { 
            			return DataEditor.this;
		}

        /**
         * Combines the outer editor's hash and the identifier's hash with the usual multiply-by-31
         * scheme, matching equals.
         */
        public int hashCode() 
        {
            final int PRIME = 31;
            int result = 1;
            result = PRIME * result + getOuterType().hashCode() ;
            result = PRIME * result + ((identifier == null) ? 0 : identifier.hashCode());
            return result;
        }

        public boolean equals(Object obj) 
        {
            if (this == obj) return true;
            if (obj == null) return false;
            
            if (!(obj instanceof TextDocumentListener)) return  false;
            
            final TextDocumentListener other = (TextDocumentListener) obj;
            
            if(getOuterType()!=other.getOuterType())
                return false;
            
            if (identifier == null) {
                if (other.identifier != null) return false;
                } else if (!identifier.equals(other.identifier)) return false;
                return true;
            }   	
	}
}
