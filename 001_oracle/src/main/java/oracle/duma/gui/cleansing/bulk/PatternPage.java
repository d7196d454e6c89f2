/*
 * Wizard page that collects byte or character replacement rules for a bulk cleansing run and
 * passes them to the shared BulkCleansingModel. Two radio groups choose between one-to-one entry
 * (ten paired single-entry fields) and many-to-many entry (one source field and one replacement
 * field), and between character and hex input. Any change rebuilds replacePanel through
 * updateReplacementUI with new fields, so text already typed is dropped. On the wizard's validate
 * event, validateInput checks the entries against the project's database character set and cancels
 * the page change if they fail. leavePage then copies the fields into the model as
 * BulkCleansingDataMap pairs.
 */
package oracle.duma.gui.cleansing.bulk;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import oracle.bali.ewt.event.Cancelable;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardValidateListener;
import oracle.duma.gui.cleansing.bulk.BulkCleansingModel.ActionType;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.util.GuiUtil;
import oracle.i18n.text.converter.CharacterConverter;
import oracle.i18n.text.converter.CharacterConverterOGS;
import oracle.i18n.text.converter.CharsetMeta;
import oracle.ide.help.HelpInfo;

class PatternPage extends AbstractBulkCleansingWizardPage
{

	/**
	 * These labels are static, so every instance of the page shares them; m_descInputLabel's text
	 * is switched between the two description strings below whenever the panel is rebuilt.
	 */
	private static JLabel replaceTypeLabel = new JLabel(m_bundle.getString("BCP_REPLACEMENT_SELECT_REPLACEMENT_TYPE"));
	private static JLabel inputTypeLabel = new JLabel(m_bundle.getString("BCP_HOW_TO_ENTER_DATA_REPLACED_REPLACEING"));
	private static JLabel replacementTextBoxLabel = new JLabel(m_bundle.getString("BCP_CHAR_INTERPRETED_DB_CHARSET"));
	private static JLabel replacementSetLabel = new JLabel(m_bundle.getString("BCP_REPLACE_THIS_SET"));
	private static JLabel replacementSubStringLabel = new JLabel(m_bundle.getString("BCP_REPLACE_THIS_SUBSTRING"));
	private static JLabel withSetLabel = new JLabel(m_bundle.getString("BCP_REPLACE_WITH_THIS_SET"));
	private static JLabel withSubStringLabel = new JLabel(m_bundle.getString("BCP_REPLACE_WITH_THIS_SUBSTRING"));
	private static JLabel m_descInputLabel = new JLabel();

	private String descInputSubString = m_bundle.getString("BCP_REPLACE_IF_NOT_SPECIFY_REPLACEMENT_SUBSTRING_SOURCE_REMOVED");
	private String descInputSetString = m_bundle.getString("BCP_REPLACE_IF_NOT_SPECIFY_BYTES_OR_CHAR_SUBSTRING_SOURCE_REMOVED");
	
	/**
	 * The initial selections make one-to-one character entry the default; updateReplacementUI and
	 * leavePage read these buttons directly rather than keeping a separate copy of the choice.
	 */
	private JRadioButton replaceOneToOneButton = new JRadioButton(m_bundle.getString("BCP_REPLACE_PARTICULAR_BYTES_OR_CHARACTERS"),true);
	private JRadioButton replaceManyToManyButton = new JRadioButton(m_bundle.getString("BCP_REPLACE_ALL_OCCURRENCES_WITH_ANOTHER_SUBSTRING"),false);
	private JRadioButton hexModeButton = new JRadioButton(m_bundle.getString("BCP_REPLACE_HEX_BYTE_VALUES"),false);
	private JRadioButton charactersModeButton = new JRadioButton(m_bundle.getString("BCP_REPLACE_ENTER_CHARACTERS"),true);

	/**
	 * Holds whichever entry grid is current; it is emptied and refilled on each
	 * updateReplacementUI call.
	 */
	private JPanel replacePanel = new JPanel(new GridBagLayout());
	/**
	 * Parallel lists: index i of replaceTextList and withTextList form one source/replacement
	 * pair, and validateInput and getInputDataOneToOne walk both lists in step.
	 */
	private ArrayList<JTextField> replaceTextList = new ArrayList<JTextField>(); 
	private ArrayList<JTextField> withTextList = new ArrayList<JTextField>(); 

	/**
	 * Number of source/replacement pairs in the one-to-one grid.
	 */
	private final static int HEX_TEXT_NUMBER = 10;
	
	/**
	 * These fields are set only once the many-to-many panel has been built, and each rebuild
	 * replaces them with new fields.
	 */
	private JTextField m_replaceTextManyToMany;
	private JTextField m_withTextManyToMany;

	private final static String HEX_SEPARATOR = " ";
	/**
	 * Matches any single character that is not a hex digit, so replaceAll with it strips spaces
	 * and stray characters, e.g. "4A 0b" becomes "4A0b".
	 */
	private final String HEX_PATTERN = "[^a-fA-F0-9]";

	private	GridBagConstraints	replaceCons;
	private	GridBagConstraints	replaceConsM2M;
	

	public PatternPage(BulkCleansingModel model)
	{
		super(model);
		// Validation runs only when the model is in replacement mode. A zero status lets the
		// wizard move on, while each negative status shows its error dialog and cancels the event
		// so the user stays on this page.
		addWizardValidateListener(new WizardValidateListener() 
		{
			public void wizardValidatePage(WizardEvent event)
			{
				// check the character is valid or not based on project's character set
				if (m_bulkCleansingModel.isReplacement())
				{
					int validateStatus = validateInput();
					if (validateStatus == -1) //null
					{	
						JOptionPane.showMessageDialog(
								PatternPage.this.getGUI(),
								GuiUtil.createMoreMessage(m_bundle.getString("BCP_ERROR_MESSAGE_NULL_INPUTS"), null),
								m_bundle.getString("ERROR"), JOptionPane.ERROR_MESSAGE);
						((Cancelable) event).cancel();
					}
					else if (validateStatus == -2)//invalid character
					{
						JOptionPane.showMessageDialog(
								PatternPage.this.getGUI(),
								GuiUtil.createMoreMessage(m_bundle.getString("BCP_ERROR_MESSAGE_INVALID_CODEPOINT_INPUTS"), null),
								m_bundle.getString("ERROR"), JOptionPane.ERROR_MESSAGE);
						((Cancelable) event).cancel();
					}
					else if (validateStatus == -3) //duplicated character
					{
						JOptionPane.showMessageDialog(
								PatternPage.this.getGUI(),
								GuiUtil.createMoreMessage(m_bundle.getString("BCP_ERROR_MESSAGE_DUPLICATED_INPUTS"), null),
								m_bundle.getString("ERROR"), JOptionPane.ERROR_MESSAGE);
						((Cancelable) event).cancel();
					}
				}
			}
		});
	}

	// Check if the textbox for many to many is blank, if the input is hex then check the number of hex in textbox is even or not.
	// if the input is char convert textbox to oracle string to check if it's valid or not.
	// Check if the textboxes for one to one are blank.
	// If the input is one to one, once a pair of textboxes is blank in both source and replacement, every following source textbox must be blank too.
	// And if the index in source is blank, the index in replace should be blank.
	// Check if the replace text is duplicated. if yes return error.
	private int validateInput()
	{
		// Builds a converter for the connected project's database character set, passing -1 when
		// no charset id is found. Return codes: 0 valid, -1 blank or incomplete input, -2 text the
		// converter rejects, -3 a repeated one-to-one source.
		String dbCharset = ProjectTree.getProjectTree().getConnectedProjectNode().getProject().getDatabaseCharset();
        String ccsid = CharsetMeta.getInstance().getCharSetId(dbCharset);                                                                    
        CharacterConverter charset = CharacterConverterOGS.getInstance(
                        ccsid!= null? Integer.parseInt(ccsid):-1);
		// Many-to-many: the source must be non-empty, but the replacement may be empty.
		if (!getModel().isOneToOneReplaceMode())
		{
			String replString = getTextFieldInput(m_replaceTextManyToMany);
			if (replString.isEmpty())
			{
				return -1;
			}
			if (m_bulkCleansingModel.isInputModeHex())
			{
				// In hex mode each byte needs two digits, so an odd digit count fails; e.g. "4A3"
				// has three digits and returns -1. Hex input gets no charset check here.
				if ((replString.replaceAll(HEX_PATTERN, "")).length() % 2 != 0)
					return -1;
			}
			else
			{
				if (replString.isEmpty())
				{
					return -1;
				}
				String withString = getTextFieldInput(m_withTextManyToMany);
				try
				{
					// The conversion is only a test and its result is discarded; a SQLException
					// marks text that cannot be represented in the database charset.
					charset.toOracleString(replString);
					charset.toOracleString(withString);
				}
				catch (SQLException e)
				{
					// invalid ucs4 codepoint from text box
					return -2;
				}
			}
		}
		else
		{
			// count tallies fully blank pairs. flag becomes 1 at the first fully blank pair, after
			// which any filled source fails. Example: pairs (a,b), (blank,blank), (c,d) set flag
			// on the second pair and return -1 on the third.
			int count = 0;
			int flag =0;
			String remove;
			String insert;
			Iterator<JTextField> rt = replaceTextList.iterator();
			Iterator<JTextField> it = withTextList.iterator();
			while (rt.hasNext() && it.hasNext())
			{
				JTextField textF = rt.next();
				remove = getFormattedTextInput(textF);
				insert = getFormattedTextInput(it.next());
				//remove should not be null if insert is not
				if (!insert.isEmpty() && remove.isEmpty())
				{
					return -1;
				}
				// if replace string are not at the beginning
				if (flag == 0 &&  insert.isEmpty() && remove.isEmpty())
				{
					flag = 1;
				}
				if (!remove.isEmpty() && flag == 1)
				{
					return -1;
				}

				if (remove.isEmpty() && insert.isEmpty())
				{	
					count++;
				}

				// Each pair is converted only in character mode; in hex mode DocumentFilterHex
				// already limits the fields to hex digits.
				if(!m_bulkCleansingModel.isInputModeHex())
				{
					try
					{
						charset.toOracleString(remove);
						charset.toOracleString(insert);
					}
					catch (SQLException e)
					{
						// invalid ucs4 codepoint from text box
						return -2;
					}
				}
			}
			// If every pair is blank there is nothing to replace, and this is also reported as -1.
			if(count == replaceTextList.size())
				return -1;
		}
		// The duplicate check runs after the pair checks, so blank or ordering errors are reported
		// first. Blank sources are skipped, and a second identical source, e.g. "41" twice,
		// returns -3.
		if(m_bulkCleansingModel.isOneToOneReplaceMode())
		{
			Set<String> set = new HashSet<String>();
			int count = 0;
			String remove = null;
			
			Iterator<JTextField> rt = replaceTextList.iterator();
			while(rt.hasNext())
			{
				JTextField textF = rt.next();
				remove = getFormattedTextInput(textF);
				if(remove == "")
					continue;
				if(set.add(remove) == false)
				{
					return -3;
				}
			}
		}

		return 0;
	}

	/**
	 * Returns the raw text, spaces included, or an empty string for a null or empty field; unlike
	 * getTextFieldInput it never strips characters.
	 */
	public String getFormattedTextInput(JTextField textF)
	{
		String text = textF.getText();
		if (text != null && !text.isEmpty())
		{
			return text;
		}
		return "";
	}

	/**
	 * In hex mode, returns the text with non-hex characters (including separator spaces) removed;
	 * in character mode, returns the raw text; returns an empty string when the field is empty.
	 * E.g. "4A 0B" in hex mode gives "4A0B".
	 */
	public String getTextFieldInput(JTextField textF)
	{
		String repl = null;
		String text = textF.getText();
		if (text != null && !text.isEmpty())
		{
			if (m_bulkCleansingModel.isInputModeHex())
			{
				// remove character that is not 0-F
				repl = text.replaceAll(HEX_PATTERN, "");

			}
			else
			{
				repl = text;
			}
			return repl;
		}
		else
		{
			// return an empty string when there's no text in the replace UI text editor
			return "";
		}
	}


	/**
	 * Chooses the help topic from the model's action type; any type other than the two tested
	 * falls back to the last topic.
	 */
	public HelpInfo getHelpInfo() {		
		if (getModel().getActionType() == ActionType.CHAR_SEMANTIC) {
			return new HelpInfo("DUMAC11180");   
		}
		else if (getModel().getActionType() == ActionType.CONVERSION_WITH_ISSUE) {
			return new HelpInfo("DUMAC11141");  
		}        		
		else {
			return new HelpInfo("DUMAC11171");	        		
		} 
	}

	/**
	 * goToPage calls this each time the page is shown, so the whole content pane is cleared and
	 * rebuilt.
	 */
	public void initContent()
	{
		m_contentPane.removeAll();
		m_contentPane.setLayout(new GridBagLayout());

		initPatternReplacementUI();
	}
	private void initPatternReplacementUI()
	{
		// Two separate groups make each pair of choices mutually exclusive: replace type in one
		// group, input type in the other.
		ButtonGroup bg = new ButtonGroup();
		ButtonGroup ig = new ButtonGroup();

		bg.add(replaceOneToOneButton);
		bg.add(replaceManyToManyButton);
		ig.add(charactersModeButton);
		ig.add(hexModeButton);
		GridBagConstraints gbc = new GridBagConstraints();

		// Set common gbc properties
		gbc.anchor = GridBagConstraints.NORTHWEST;
		// Every row uses column 0 and stretches horizontally; gridy is incremented before each
		// add, so each component gets its own row.
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(5, 0, 0, 0);
		gbc.weightx = 100;

		// Add the replace type label to the main panel 
		m_contentPane.add(replaceTypeLabel, gbc);

		// Add One-2-One button to the main panel
		gbc.gridy++;
		m_contentPane.add(replaceOneToOneButton, gbc);
		replaceOneToOneButton.setMnemonic(KeyEvent.VK_P);

		// Add Many-2-Many button to the main panel
		gbc.gridy++;
		m_contentPane.add(replaceManyToManyButton, gbc);
		replaceManyToManyButton.setMnemonic(KeyEvent.VK_A);

		// Add the input type label to the main panel
		gbc.gridy++;
		m_contentPane.add(inputTypeLabel, gbc);

		// Add Characters button to the main panel. 
		// This is the default input type for the replace.
		gbc.gridy++;
		m_contentPane.add(charactersModeButton, gbc);
		charactersModeButton.setMnemonic(KeyEvent.VK_E);
		// Add Hex button to the main panel
		gbc.gridy++;
		m_contentPane.add(hexModeButton, gbc);
		hexModeButton.setMnemonic(KeyEvent.VK_T);

		gbc.gridy++;
		m_contentPane.add(replacementTextBoxLabel, gbc);

		// updateReplacementUI fills replacePanel before the panel is added, and also stores the
		// current one-to-one choice in the model.
		gbc.gridy++;
		// sensitive to the changes of replace type button
		updateReplacementUI();
		m_contentPane.add(replacePanel, gbc);

		replaceOneToOneButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e)
			{
				updateReplacementUI();
			}
		});

		replaceManyToManyButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e)
			{
				updateReplacementUI();
			}
		});

		// Both input-mode buttons store the hex flag in the model before the rebuild, because the
		// panel builders choose DocumentFilterHex or DocumentFilterChar from the button state.
		hexModeButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e)
			{
				m_bulkCleansingModel.setInputModeHex(hexModeButton.isSelected());
				updateReplacementUI();
			}
		});

		charactersModeButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e)
			{
				m_bulkCleansingModel.setInputModeHex(hexModeButton.isSelected());
				updateReplacementUI();
			}
		});

		gbc.gridy++;
		gbc.insets = new Insets(0, 0, 0, 0);
		m_contentPane.add(m_descInputLabel, gbc);
		
		// Glue in a final row that takes all the vertical weight pushes the content to the top.
		gbc.weighty = 100;
		gbc.gridy++;
		m_contentPane.add(Box.createGlue(), gbc);
	}

	public void goToPage()
	{
		initContent();
	}

	/**
	 * Only pattern-replacement runs take the entered pairs. The hex flag is stored again so the
	 * model matches the buttons even if no input-mode button was clicked.
	 */
	public void leavePage()
	{
		if (m_bulkCleansingModel.getActionType() == ActionType.PATTERN_REPLACEMENT)
		{

			m_bulkCleansingModel.setInputModeHex(hexModeButton.isSelected());
			if (m_bulkCleansingModel.isOneToOneReplaceMode())
			{
				getInputDataOneToOne();
			}
			else
			{
				getInputDataManyToMany();
			}
		}
	}

	/**
	 * Stores a single pair built from the two many-to-many fields after getTextFieldInput has
	 * cleaned them, so hex input reaches the model without spaces.
	 */
	private void getInputDataManyToMany()
	{
		ArrayList<BulkCleansingDataMap> inputList = new ArrayList<BulkCleansingDataMap>();
		String lhs = getTextFieldInput(m_replaceTextManyToMany);		
		String rhs = getTextFieldInput(m_withTextManyToMany);
		inputList.add(new BulkCleansingDataMap(lhs, rhs));
		m_bulkCleansingModel.setReplaceWithList(inputList);
	}

	/**
	 * Stores one pair for each row whose source is non-empty; an empty replacement is kept as an
	 * empty string. The rows are read in step, so the ten rows yield at most ten pairs.
	 */
	private void getInputDataOneToOne()
	{
		ArrayList<BulkCleansingDataMap> inputList = new ArrayList<BulkCleansingDataMap>();

		String remove;
		String insert;

		Iterator<JTextField> rt = replaceTextList.iterator();
		Iterator<JTextField> it = withTextList.iterator();
		while (rt.hasNext() && it.hasNext())
		{
			JTextField textF = rt.next();
			remove = getFormattedTextInput(textF);
			insert = getFormattedTextInput(it.next());

			//there is something in remove
			if (!remove.isEmpty())
			{
				inputList.add(new BulkCleansingDataMap(remove, insert));
			}
		}

		m_bulkCleansingModel.setReplaceWithList(inputList);	
	}

	public String getLabel()
	{
		return m_bundle.getString("BCP_LABEL");
	}

	public String getPageTitle()
	{
		return m_bundle.getString("BCP_TITLE");
	}

	/**
	 * If the 'Many-to-Many' button is selected the second panel would be {@linkplain #getManyToManyPanel()},
	 * otherwise it's the default value {@linkplain #getOneToOnePanel()}
	 */
	private void updateReplacementUI()
	{
		// The model's one-to-one flag is taken from the button here, and validateInput and
		// leavePage later read that flag.
		getModel().setOneToOneReplacementMode(replaceOneToOneButton.isSelected());
		replacePanel.removeAll();
		if (replaceOneToOneButton.isSelected())
		{
			getOneToOnePanel();
		}
		else
		{
			getManyToManyPanel();
		}
		replacePanel.validate();
		replacePanel.repaint();
	}

	/**
	 * Recreates all twenty fields, so typed values are lost. Hex fields take two digits (one byte)
	 * and get the padding focus listener; character fields take one character.
	 */
	private JPanel getOneToOnePanel()
	{
		
		replacePanel.removeAll();
		replaceTextList.clear();
		withTextList.clear();
		TextFieldHexFocusListener textFLis = new TextFieldHexFocusListener(); 
		PlainDocument replaceDoc = null;
		JTextField replaceText = null;
		PlainDocument withDoc = null;
		JTextField withText = null;
		for (int lis = 0; lis < HEX_TEXT_NUMBER; lis++)
		{
			if (hexModeButton.isSelected())
			{
				replaceDoc = new DocumentFilterHex(2);
				replaceText = new JTextField(2);
				replaceText.addFocusListener(textFLis);
				replaceText.setDocument(replaceDoc);
				replaceTextList.add(replaceText);

				withDoc  = new DocumentFilterHex(2);
				withText = new JTextField(2);
				withText.addFocusListener(textFLis);
				withText.setDocument(withDoc);
				withTextList.add(withText);
			}
			else
			{
				replaceDoc = new DocumentFilterChar(1);
				replaceText = new JTextField(1);
				replaceText.setDocument(replaceDoc);
				replaceTextList.add(replaceText);
				
				withDoc  = new DocumentFilterChar(1);
				withText = new JTextField(1);
				withText.setDocument(withDoc);
				withTextList.add(withText);
			}
		}

		replacementSetLabel.setDisplayedMnemonic(KeyEvent.VK_R);
		// The mnemonic moves focus to the first field of each row.
		replacementSetLabel.setLabelFor(replaceTextList.get(0));
		replaceCons = new GridBagConstraints();
		replaceCons.insets = new Insets(0, 0, 0, 0);
		replaceCons.anchor = GridBagConstraints.WEST;
		replaceCons.fill = GridBagConstraints.BOTH;
		// Row 0 holds the source label in column 0, the ten source fields in columns 1 to 10, and
		// then glue with weight 50 that takes spare width; row 1 repeats this for the replacement
		// fields.
		replaceCons.gridy = 0;
		replaceCons.weightx = 10;
		replaceCons.gridx = 0;
		replaceCons.weighty = 1;
		replacementSetLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		replacePanel.add(replacementSetLabel, replaceCons);

		int loopStart = 0;

		for (int i = loopStart; i < replaceTextList.size(); i++)
		{
			replaceCons.gridx++;
			replacePanel.add(replaceTextList.get(i), replaceCons);
		}
		withSetLabel.setDisplayedMnemonic(KeyEvent.VK_I);
		withSetLabel.setLabelFor(withTextList.get(0));
		replaceCons.weightx = 50;
		replaceCons.gridx++;
		replacePanel.add(Box.createGlue(), replaceCons);
		replaceCons.weightx = 0;
		replaceCons.weighty = 1;
		replaceCons.gridy = 1;
		replaceCons.gridx = 0;
		withSetLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		replacePanel.add(withSetLabel, replaceCons);
		for (int i = 0; i < withTextList.size(); i++)
		{
			replaceCons.gridx++;
			replacePanel.add(withTextList.get(i), replaceCons);
		}
		replaceCons.gridy = 1;
		replaceCons.gridx = 0;
		replaceCons.gridy= 2;
		replaceCons.gridwidth = 15;
		replaceCons.insets = new Insets(5, 0, 0, 0);
		m_descInputLabel.setText(descInputSetString);

		return replacePanel;
	}

	/**
	 * Builds new fields on every call: hex documents allow 20 digits (ten bytes), and character
	 * documents allow ten characters.
	 */
	private JPanel getManyToManyPanel()
	{
		PlainDocument replaceDoc = null;
		PlainDocument withDoc = null;
		
		if (hexModeButton.isSelected())
		{
			replaceDoc = new DocumentFilterHex(20);
			withDoc = new DocumentFilterHex(20);
		}
		else{
			replaceDoc = new DocumentFilterChar(10);
			withDoc = new DocumentFilterChar(10);
		}
		m_replaceTextManyToMany = new JTextField(20);
		m_replaceTextManyToMany.setDocument(replaceDoc);		
		m_withTextManyToMany = new JTextField(20);
		m_withTextManyToMany.setDocument(withDoc);
		replacePanel.removeAll();
		replaceConsM2M = new GridBagConstraints();
		replaceConsM2M.insets = new Insets(0, 0, 5, 0);
		replaceConsM2M.anchor = GridBagConstraints.EAST;
		replaceConsM2M.fill = GridBagConstraints.BOTH;
		// add a tricky method to make alignment of Many to Many replace panel left justified
		JLabel prePlaceText = new JLabel("                      ");
		JLabel prePlaceTextWith = new JLabel("                      ");				
		replaceConsM2M.gridx = 0;
		replaceConsM2M.gridy = 0;
		replaceConsM2M.weightx = 1;
		replaceConsM2M.gridwidth = 1;
		replacementSubStringLabel.setDisplayedMnemonic(KeyEvent.VK_R);
		replacementSubStringLabel.setLabelFor(m_replaceTextManyToMany);
		replacementSubStringLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		replacePanel.add(replacementSubStringLabel, replaceConsM2M);
		replaceConsM2M.gridx = 1;
		replaceConsM2M.gridy = 0;
		replaceConsM2M.weightx = 1;
		replaceConsM2M.gridwidth = 1;
		replacePanel.add(m_replaceTextManyToMany, replaceConsM2M);
		replaceConsM2M.gridx = 2;
		replaceConsM2M.gridy = 0;
		replaceConsM2M.weightx = 4;
		replacePanel.add(prePlaceText, replaceConsM2M);
		replaceConsM2M.gridx = 0;
		replaceConsM2M.gridy = 1;
		replaceConsM2M.weightx = 1;
		replaceConsM2M.gridwidth = 1;
		withSubStringLabel.setDisplayedMnemonic(KeyEvent.VK_I);
		withSubStringLabel.setLabelFor(m_withTextManyToMany);
		withSubStringLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		replacePanel.add(withSubStringLabel, replaceConsM2M);
		replaceConsM2M.gridx = 1;
		replaceConsM2M.gridy = 1;
		replaceConsM2M.weightx = 1;
		replaceConsM2M.gridwidth =1;
		replacePanel.add(m_withTextManyToMany, replaceConsM2M);
		replaceConsM2M.gridx = 2;
		replaceConsM2M.gridy = 1;
		replaceConsM2M.weightx = 4;
		replacePanel.add(prePlaceTextWith, replaceConsM2M);
		
		m_descInputLabel.setText(descInputSubString);
		
		// The padding listener is attached only in hex mode.
		if (hexModeButton.isSelected())
		{
			TextFieldHexFocusListener textFLis = new TextFieldHexFocusListener(); 
			m_replaceTextManyToMany.addFocusListener(textFLis);
			m_withTextManyToMany.addFocusListener(textFLis);
		}

		return replacePanel;
	}

	private class TextFieldHexFocusListener implements FocusListener
	{

		@Override
		public void focusGained(FocusEvent e)
		{

		}

		@Override
		public void focusLost(FocusEvent e)
		{
			//get the text box, format it (add "0" if the number of hex digits is odd)
			Object text = e.getSource();
			JTextField tf =  (text instanceof JTextField) ? (JTextField)text : null;
			if (tf == null)
				return;
			String str = getTextFieldInput(tf);

			//enter is blank
			if (str.isEmpty())
				return;

			// Uppercases the text and strips non-hex characters before the parity test; when the
			// digit count is odd, the field text is replaced with the padded form, e.g. "ABC"
			// becomes "AB0C".
			str = (str.toUpperCase().replaceAll(HEX_PATTERN, ""));

			if ((str.length() % 2) != 0)
			{
				tf.setText( FormatHexString(str));
			}
		}
	}

	/**
	 * Inserts a 0 before the last digit, so a lone trailing digit becomes a full byte: "ABC" gives
	 * "AB0C" and "7" gives "07". Null or empty input gives an empty string.
	 */
	private String FormatHexString(String str)
	{
		String value = null;
		if(str == null || str.isEmpty())
				return "";
		value = (new StringBuffer(str).insert(str.length()-1,"0")).toString();
		return value;
	}

	/**
	 * Document that accepts only hex digits, caps the digit count at maxLength, and keeps the text
	 * as uppercase pairs separated by single spaces.
	 */
	private class DocumentFilterHex extends PlainDocument {
                private static final long serialVersionUID = 1L;

		private int maxLength;

		public DocumentFilterHex(int maxLength)
		{
			this.maxLength = maxLength;
		}

		@Override
		public void insertString(int offset, String str, AttributeSet a) throws BadLocationException
		{
			// if input is not hex value, never be added.
			if (!str.matches("[0-9a-fA-F]+"))
			{
				Toolkit.getDefaultToolkit().beep();
				return ;
			}

			String currentText = getText(0, getLength());
			// The limit counts the digits already present, ignoring separators, and blocks any
			// insert once the field holds maxLength digits.
			if ((currentText.replaceAll(HEX_SEPARATOR, "")).length() >= maxLength)
			{
				Toolkit.getDefaultToolkit().beep();
				return ;
			}

			// The offset refers to the spaced text, so the text is split at the offset first and
			// the spaces are removed from each half afterward.
			String before = currentText.substring(0, offset);
			String after = currentText.substring(offset, currentText.length());

			before = before.replaceAll(HEX_SEPARATOR, "");
			after = after.replaceAll(HEX_SEPARATOR, "");
			String result = before + str + after;

			// Each hex-bytes will be separated by a space
			result = result.replaceAll("..(?!$)", "$0 ");

			// The whole content is replaced with the reformatted string, so after every insert the
			// stored text is in the spaced uppercase form.
			remove(0,getLength());
			super.insertString(0, result.toUpperCase(), a);

			return ;
		}
	}

	/**
	 * Document that limits character entry to maxLength characters without restricting which
	 * characters are allowed.
	 */
	private class DocumentFilterChar extends PlainDocument
	{
		private static final long serialVersionUID = 1L;
		private int maxLength;

		public DocumentFilterChar(int maxLength)
		{
			this.maxLength = maxLength;
		}

		public void insertString(int offset, String str, AttributeSet a) throws BadLocationException
		{
			String currentText = getText(0, getLength());
			// Blocks any insert once the field is full, without a beep.
			if (currentText.length() >= maxLength)
			{
				return;
			}
			super.insertString(offset, str, a);
		}

		public void replace(int offset,
				int length,
				String str,
				AttributeSet a)
		throws BadLocationException
		{
			// A replacement string longer than the limit is dropped entirely rather than cut to
			// fit.
			if (str.length() > maxLength)
			{
				return;
			}
	        super.replace(offset, length, str, a);
		}
	}
}
