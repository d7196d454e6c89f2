/*
 * Builds the IDE preferences page for logging: the log directory, the size limit of one log file
 * in megabytes, the file count that triggers a warning, and the levels for the log panel and for
 * log files. onEntry copies the stored values from DMULogPreferences into the controls, and the
 * Default button refills the controls only. onExit checks the directory, compares each control
 * with the stored value and, if anything differs, asks for confirmation before writing the changes
 * to the preferences and the running DMULogger. The two numeric fields use DocumentFilterNum,
 * which rebuilds the whole text on every insert so it stays numeric and within range.
 */
package oracle.duma.gui.common.preferences;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import oracle.duma.gui.common.Translations;
import oracle.duma.util.DMULogger;
import oracle.duma.util.SQLLogUtil;
import oracle.ide.Ide;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.javatools.dialogs.MessageDialog;

public final class DMULogPreferencePanel extends DefaultTraversablePanel {

	/**
	 * Reloaded from the context in both onEntry and onExit; setLogDirTo writes through it, so it
	 * must be set before that call.
	 */
	private DMULogPreferences m_prefs;
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private ResourceBundle bundle = ResourceBundle.getBundle(Translations.class.getName());
	/**
	 * Start folder for the browseDir chooser, updated by onEntry, browseDir and setToDefault;
	 * onExit reads the text field, not this.
	 */
	private File exportDir;

	private static final String COLON = ": ";

	/**
	 * These bounds feed both the DocumentFilterNum limits and the range labels beside the fields,
	 * so changing one keeps the two in step.
	 */
	private static final int MAX_WARNING_FILE_NUMBER = 9999;
	private static final int MIN_WARNING_FILE_NUMBER = 0;
	private static final int MAX_FILE_SIZE = 2048;  //M
	private static final int MIN_FILE_SIZE = 1;  //M

	private JLabel logDirLabel = new JLabel(bundle.getString("PREFE_LOGDIR") + COLON);
	private JButton logDirButton = new JButton("...");
	private JButton resetButton = new JButton(bundle.getString("PREFE_DEFAULT"));
	private JTextField logDirField = new JTextField();
	private DMULogger logger = DMULogger.getLogger(DMULogPreferencePanel.class.getName());

	private JTextField logSingleFileSizeField; 
	private JTextField logWarningFileNumField; 

	private JLabel logSFSizeLabel = new JLabel(bundle.getString("PREF_LOG_SINGLE_FILE_SIZE") + COLON);
	private JLabel logFNumLabel = new JLabel(bundle.getString("PREF_WARNING_TOO_MANY_FILES") + COLON);
	private JLabel logFileLevelLabel = new JLabel(bundle.getString("PREF_LOG_FILE_LEVEL") + COLON);
	private JLabel logPanelLevelLabel = new JLabel(bundle.getString("PREF_LOG_PANEL_LEVEL") + COLON);

	@SuppressWarnings("rawtypes")
	private JComboBox logFileLevelList = new JComboBox();
	@SuppressWarnings("rawtypes")
	private JComboBox logPanelLevelList = new JComboBox();


	// --------------------------------------------------
	// constructor
	// --------------------------------------------------
	public DMULogPreferencePanel() {
		super();
		setHelpID("DUMAC555");

		final int margin = 10;
		final int buttonMargin = 6;
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());

		// --------------------------------------------------
		// panel
		// --------------------------------------------------

		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		// Label column: each label spans grid columns 0-1 with a 10 pixel gap above and to the
		// left.
		constraints.insets = new Insets(margin, margin, 0, 0);
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.WEST;


		// Input column starting at grid column 2; this object is reused for every row, so each row
		// resets gridx, gridy and gridwidth before adding.
		GridBagConstraints constraints2 = new GridBagConstraints();
		constraints2.gridx = 2;
		constraints2.gridy = 0;
		constraints2.gridwidth = 2;
		constraints2.gridheight = 1;
		constraints2.fill = GridBagConstraints.NONE;
		constraints2.anchor = GridBagConstraints.WEST;
		constraints2.insets = new Insets(margin, margin, 0, 0);

		// Log Directory
		panel.add(logDirLabel,constraints);
		// With fill NONE a cell gets its component's preferred size, so this fixes the field at
		// 200 pixels wide.
		logDirField.setMinimumSize(new Dimension(200, 18));
		logDirField.setPreferredSize(new Dimension(200, 18));
		panel.add(logDirField, constraints2);
		logDirLabel.setDisplayedMnemonic(KeyEvent.VK_I);
		logDirField.setFocusAccelerator('i');
		constraints2.fill = GridBagConstraints.NONE;
		// The browse button goes in column 4 because the directory field spans columns 2-3.
		constraints2.gridx = 4;
		constraints2.gridy = 0;
		constraints2.gridwidth = 1;
		constraints2.gridheight = 1;
		panel.add(logDirButton, constraints2);


		// log single file size 
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		logSFSizeLabel.setBackground(new Color(255, 255, 0));
		panel.add(logSFSizeLabel, constraints);


		constraints2.gridx = 2;
		constraints2.gridy = 1;
		constraints2.gridwidth = 1;
		constraints2.gridheight = 1;
		logSingleFileSizeField = new JTextField();
		// Allows at most 4 digits and values from 1 to 2048.
		DocumentFilterNum _filter = new DocumentFilterNum(4, MAX_FILE_SIZE, MIN_FILE_SIZE);
		// The filter only applies to text inserted after the document is replaced, so this must
		// come before any setText, including the one in onEntry.
		logSingleFileSizeField.setDocument(_filter);
		logSingleFileSizeField.setMinimumSize(new Dimension(100, 18));
		logSingleFileSizeField.setPreferredSize(new Dimension(100, 18));
		panel.add(logSingleFileSizeField, constraints2);

		logSFSizeLabel.setDisplayedMnemonic(KeyEvent.VK_S);
		logSingleFileSizeField.setFocusAccelerator('S');

		constraints2.gridx = 3;
		constraints2.gridy = 1;
		constraints2.gridwidth = 1;
		constraints2.gridheight = 1;
		String sizeRangeText = bundle.getString("MEGABYTES") + " (" + MIN_FILE_SIZE + "~" +MAX_FILE_SIZE + ")";
		panel.add(new JLabel(sizeRangeText), constraints2);



		// log warning file number
		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		panel.add(logFNumLabel, constraints);


		constraints2.gridx = 2;
		constraints2.gridy = 2;
		constraints2.gridwidth = 1;
		constraints2.gridheight = 1;
		logWarningFileNumField = new JTextField();
		// Allows at most 4 digits and values from 0 to 9999.
		DocumentFilterNum _filter2 = new DocumentFilterNum(4,MAX_WARNING_FILE_NUMBER, MIN_WARNING_FILE_NUMBER);
		logWarningFileNumField.setDocument(_filter2);
		logWarningFileNumField.setMinimumSize(new Dimension(100, 18));
		logWarningFileNumField.setPreferredSize(new Dimension(100, 18));
		panel.add(logWarningFileNumField, constraints2);

		logFNumLabel.setDisplayedMnemonic(KeyEvent.VK_N);
		logWarningFileNumField.setFocusAccelerator('N');

		constraints2.gridx = 3;
		constraints2.gridy = 2;
		constraints2.gridwidth = 1;
		constraints2.gridheight = 1;
		panel.add(new JLabel("(" + MIN_WARNING_FILE_NUMBER + "~" +MAX_WARNING_FILE_NUMBER  + ")"), constraints2);



		// --------------------------------------------------
		// Panel Log Level
		// --------------------------------------------------
		constraints.gridx = 0;
		constraints.gridy = 3;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		panel.add(logPanelLevelLabel, constraints);
		constraints2.gridx = 2;
		constraints2.gridy = 3;
		constraints2.gridwidth = 1;
		constraints2.gridheight = 1;
		panel.add(logPanelLevelList, constraints2);
		logPanelLevelLabel.setDisplayedMnemonic(KeyEvent.VK_P);
		logPanelLevelLabel.setLabelFor(logPanelLevelList);

		// --------------------------------------------------
		// File Log Level
		// --------------------------------------------------
		constraints.gridx = 0;
		constraints.gridy = 4;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		panel.add(logFileLevelLabel, constraints);
		constraints2.gridx = 2;
		constraints2.gridy = 4;
		constraints2.gridwidth = 1;
		constraints2.gridheight = 1;
		panel.add(logFileLevelList, constraints2);
		logFileLevelLabel.setDisplayedMnemonic(KeyEvent.VK_F);
		logFileLevelLabel.setLabelFor(logFileLevelList);

		// Both lists hold the seven standard levels, most severe first; onEntry and setToDefault
		// select entries with Level objects from Level.parse, which match these entries.
		logPanelLevelList.addItem(Level.SEVERE);
		logPanelLevelList.addItem(Level.WARNING);
		logPanelLevelList.addItem(Level.INFO);
		logPanelLevelList.addItem(Level.CONFIG);
		logPanelLevelList.addItem(Level.FINE);
		logPanelLevelList.addItem(Level.FINER);
		logPanelLevelList.addItem(Level.FINEST);

		logFileLevelList.addItem(Level.SEVERE);
		logFileLevelList.addItem(Level.WARNING);
		logFileLevelList.addItem(Level.INFO);
		logFileLevelList.addItem(Level.CONFIG);
		logFileLevelList.addItem(Level.FINE);
		logFileLevelList.addItem(Level.FINER);
		logFileLevelList.addItem(Level.FINEST);


		// --------------------------------------------------
		// Add the Default button
		// --------------------------------------------------

		JPanel p = new JPanel();
		p.setLayout(new GridBagLayout());
		GridBagConstraints buttonConstraints = new GridBagConstraints();
		buttonConstraints.gridx = 0;
		buttonConstraints.gridy = 0;
		buttonConstraints.insets = new Insets(0, 0, 0, 0);
		// The glue takes all extra width, which pushes the Default button to the right edge.
		buttonConstraints.weightx = 1;
		buttonConstraints.fill = GridBagConstraints.BOTH;
		p.add(Box.createGlue(), buttonConstraints); // Glue to fill the space

		buttonConstraints.gridx++;
		buttonConstraints.weightx = 0;
		buttonConstraints.fill = GridBagConstraints.BOTH;
		buttonConstraints.insets = new Insets(buttonMargin, margin, margin, margin);
		p.add(resetButton, buttonConstraints);

		// Move to a new Row
		constraints.gridy++;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.weighty = 1;
		panel.add(Box.createGlue(), constraints);  // When resized, the empty space is here.

		constraints.gridy++;
		constraints.weightx = 1;
		constraints.weighty = 0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(p, constraints);
		// set layout
		setLayout(new BorderLayout());
		this.add(panel, BorderLayout.CENTER);

		// Placeholder selection only; onEntry replaces it with the stored levels.
		logPanelLevelList.setSelectedItem(Level.INFO);
		logFileLevelList.setSelectedItem(Level.INFO);
		// --------------------------------------------------
		// Listener Events for controls
		// --------------------------------------------------
		logDirButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				browseDir();
			}
		});

		logSingleFileSizeField.addFocusListener(new FocusListener() {

			public void focusGained(FocusEvent e) { }

			// An emptied field is refilled with the default of 100 when it loses focus; an empty
			// text would make Integer.parseInt in onExit throw.
			public void focusLost(FocusEvent e) {

				Object o = e.getSource();
				if ((o instanceof JTextField)) {

					JTextField f = (JTextField)o;
					String text = f.getText();
					if ((text != null) && (text.length() == 0)) {
						f.setText(Integer.toString(DMULogPreferences.LOG_SINGLE_FILE_SIZE));
					}
				}
			}
		});


		logWarningFileNumField.addFocusListener(new FocusListener() {

			public void focusGained(FocusEvent e) { }

			public void focusLost(FocusEvent e) {

				Object o = e.getSource();
				if ((o instanceof JTextField)) {

					JTextField f = (JTextField)o;
					String text = f.getText();
					if ((text != null) && (text.length() == 0)) {
						// Same refill for the file count field, using the default of 300.
						f.setText(Integer.toString(DMULogPreferences.LOG_WARNING_FILE_NUMBER));
					}
				}
			}
		});	

		resetButton.setMnemonic('D');
		resetButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setToDefault();
			}
		});

	}


	// --------------------------------------------------
	// Method for DefaultTraversablePanel
	// --------------------------------------------------
	public void onEntry(TraversableContext context) {

		m_prefs = getPrefs(context);
		// The stored path string is turned into a File so the field and the chooser start from the
		// same location.
		exportDir = FileSystemView.getFileSystemView().createFileObject(m_prefs.getLogDirectory());
		logDirField.setText(exportDir.toString());

		logSingleFileSizeField.setText(Integer.toString(m_prefs.getLogSFileSize()));
		logWarningFileNumField.setText(Integer.toString(m_prefs.getWarningLogFileNumber()));

		// Levels are stored as names, and Level.parse turns a name such as "CONFIG" back into the
		// matching constant; a name it doesn't recognize makes it throw IllegalArgumentException.
		logPanelLevelList.setSelectedItem(Level.parse(m_prefs.getLogPanelLevel()));
		logFileLevelList.setSelectedItem(Level.parse(m_prefs.getLogFileLevel()));

	}

	// --------------------------------------------------
	public void onExit(TraversableContext context) throws TraversalException {

		// Directory changes are detected by comparing with the stored path ignoring case, so
		// "C:\Log" and "c:\log" count as unchanged.
		String logDir = logDirField.getText();
		m_prefs = getPrefs(context);
		String logDir2 = m_prefs.getLogDirectory();

		// check dir valid or not, if not valid, restore the old one.
		if (!logDir.equalsIgnoreCase(logDir2)) {

			boolean logDirValid = false;
			// If the new directory fails the logger's check, the field is reset to the stored path
			// and the exception ends onExit before any setting is written.
			if (logger.checkLogDir(logDir)) {          
				logDirValid = true; 
			} else {
				// not valid 
				setLogDirTo(logDir2);
				String messageFormat = bundle.getString("LOG_DIRECTORY_IS_INVALID");

				String message = String.format(messageFormat, logDir);
				throw new TraversalException(message, bundle.getString("ERROR")) ;
			}
		}


		// These parse the current field text and throw NumberFormatException if a field is empty.
		int iFZ = Integer.parseInt(logSingleFileSizeField.getText());
		int iWarningFN = Integer.parseInt(logWarningFileNumField.getText());

		final String displayPL_old = m_prefs.getLogPanelLevel();
		final Level displayPL_selected = (Level) logPanelLevelList.getSelectedItem();

		final String fileLL_old = m_prefs.getLogFileLevel();
		final Level fileLL_selected = (Level) logFileLevelList.getSelectedItem();

		// Levels below INFO have smaller intValue (CONFIG is 700, INFO is 800), so choosing CONFIG
		// through FINEST warns every time the page is left, whether or not the level changed.
		if (displayPL_selected.intValue() < Level.INFO.intValue()) {

			String sHowMore = bundle.getString("SHOW_MORE_LOG_MESSAGES_IN_PANEL");
			JOptionPane.showMessageDialog(null, sHowMore, null, JOptionPane.WARNING_MESSAGE);

		}

		// check exists any change
		int confirmReturnValue = -1;
		// Levels are compared by name, ignoring case, against the stored strings.
		if ((!logDir.equalsIgnoreCase(logDir2)) || 
				(iFZ != m_prefs.getLogSFileSize()) || 
				(iWarningFN != m_prefs.getWarningLogFileNumber()) ||
				(!displayPL_old.equalsIgnoreCase(displayPL_selected.getName())) ||
				(!fileLL_old.equalsIgnoreCase(fileLL_selected.getName()))) {

			// has change, so will restart IDE.
			confirmReturnValue = 
					MessageDialog.confirmOrCancel(Ide.getMainWindow(), 
							bundle.getString("RESTART_TO_SAVE_CHANGE"),
							bundle.getString("CONFIRM_EXIT"),
							null);

			// Any result other than YES or NO, such as cancel or closing the dialog, returns
			// before anything is written, so all edits on the page are dropped.
			if ((confirmReturnValue != JOptionPane.YES_OPTION) &&
					(confirmReturnValue != JOptionPane.NO_OPTION)) {
				// if cancel or close, return directly.
				return;
			}

		}		


		// Set setting and logger settings		
		if (!logDir.equalsIgnoreCase(logDir2)) {
			m_prefs.setLogDirectory(logDir);
			logger.setLogFilePath(logDir);         
		}

		if (iFZ != m_prefs.getLogSFileSize()) {
			m_prefs.setLogSFileSize(iFZ);		         
		}

		if (iWarningFN != m_prefs.getWarningLogFileNumber()) {
			m_prefs.setWarningLogFileNumber(iWarningFN);		         
		}

		if (!displayPL_old.equalsIgnoreCase(displayPL_selected.getName())) {
			m_prefs.setLogPanelLevel(displayPL_selected);
			logger.setLogPanelLevel(displayPL_selected);
		}

		if (!fileLL_old.equalsIgnoreCase(fileLL_selected.getName())) {
			m_prefs.setLogFileLevel(fileLL_selected);
			logger.setLogFileLevel(fileLL_selected);
			// The file level is also pushed to the SQL log utility so both follow the same
			// setting.
			SQLLogUtil.getInstance().setLevel(fileLL_selected);          
		}	     


		// These changes need a restart
		if (confirmReturnValue == 1) {
			Ide.quit();
		}

	}


	// --------------------------------------------------
	// private methods
	// --------------------------------------------------
	private DMULogPreferences getPrefs(TraversableContext context) {
		// Each call wraps the context's property storage in a new DMULogPreferences, so values
		// written through one wrapper can be read through the next.
		return DMULogPreferences.getInstance(context.getPropertyStorage()); 
	}

	private void browseDir() {

		// Opens in exportDir and offers only folders; the field and exportDir change only when the
		// user approves a selection.
		JFileChooser chooser = new JFileChooser(exportDir);
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		chooser.setDialogType(JFileChooser.SAVE_DIALOG);
		int returnVal = chooser.showDialog(Ide.getMainWindow(), bundle.getString("SELECT"));
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			exportDir = chooser.getSelectedFile();
			logDirField.setText(exportDir.toString());
		}
	}	

	/**
	 * Fills the controls with the defaults (CONFIG for the panel, FINE for files) but stores
	 * nothing; onExit saves them like any other edit.
	 */
	private void setToDefault() {
		exportDir = FileSystemView.getFileSystemView().createFileObject(DMULogPreferences.LOG_DIRECTORY);
		logDirField.setText(exportDir.toString());

		logSingleFileSizeField.setText(Integer.toString(DMULogPreferences.LOG_SINGLE_FILE_SIZE));
		logWarningFileNumField.setText(Integer.toString(DMULogPreferences.LOG_WARNING_FILE_NUMBER));

		logPanelLevelList.setSelectedItem(Level.parse(DMULogPreferences.LOG_PANEL_LEVEL.getName()));
		logFileLevelList.setSelectedItem(Level.parse(DMULogPreferences.LOG_FILE_LEVEL.getName()));
	}

	/**
	 * Returns the result of File.mkdirs, which is false both on failure and when the directory
	 * already exists.
	 */
	public boolean createLogDirectory(String DirectoryPath){
		File file = FileSystemView.getFileSystemView().createFileObject(DirectoryPath);
		if(file.mkdirs()){
			return true;
		}
		return false;
	}

	/**
	 * Writes the path into the field and the stored preferences together, so both agree after a
	 * failed check in onExit.
	 */
	private void setLogDirTo(String sDir) {
		logDirField.setText(sDir);
		m_prefs.setLogDirectory(sDir);
	}

	// --------------------------------------------------
	private class DocumentFilterNum extends PlainDocument {

		private static final long serialVersionUID = 1L;

		/**
		 * Limits that insertString enforces on the whole resulting text, not just on the inserted
		 * piece.
		 */
		private int maxLength;
		private int maxValue;
		private int minValue;

		public DocumentFilterNum(int maxLength, int maxValu, int minValue) {
			super();			
			this.maxLength = maxLength;
			this.maxValue = maxValu;
			this.minValue = minValue;
		}

		/**
		 * Builds the would-be text from the old text and the insert, then replaces the whole
		 * content: typing "9" after "204" in the size field gives "2049", which is above 2048, so
		 * it beeps and "204" is put back.
		 */
		public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {

			//It rejects the entered items if it is not a numeric.
			String pattern = "[0-9]+";
			// Input with any non-digit character is rejected as a whole, so pasting "12a" inserts
			// nothing.
			if (!str.matches(pattern)) {
				Toolkit.getDefaultToolkit().beep();                
				return;
			}

			// The length not over max value
			String oldText = getText(0, getLength());
			// The check counts only the existing text, so a paste into 3 digits can make 5 or
			// more; those values exceed 9999 and fail the range check below.
			if (oldText.length() >= maxLength) {
				Toolkit.getDefaultToolkit().beep();
				return;
			}

			String sub1 = oldText.substring(0, offset);
			String sub2 = oldText.substring(offset, oldText.length());			
			// Leading zeros are stripped: "0" followed by "5" becomes "5", and text of only zeros
			// becomes "0".
			String newText = (sub1 + str + sub2).replaceFirst("^0*", "");
			if (newText.length() == 0) {
				newText = "0";

			}

			remove(0, getLength());
			if (newText.length() > 0) {
				int fileNum = Integer.parseInt(newText);
				// Out-of-range results keep the old text; typing "0" into the empty size field
				// gives 0, which is below 1, so the field stays empty.
				if (fileNum > maxValue || fileNum < minValue) {
					Toolkit.getDefaultToolkit().beep();
					//bad value, not insert, use old value!
					newText = oldText;
				} 		

			}
			// The document was cleared above, so the accepted text is inserted at offset 0 as the
			// whole content.
			super.insertString(0, newText, attr);
		}
	}

}
