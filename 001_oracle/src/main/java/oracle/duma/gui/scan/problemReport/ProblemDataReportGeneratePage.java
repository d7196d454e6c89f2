/*
 * Builds a wizard page that collects three report export settings: a preview data length, a report
 * file name and a folder for the file. All three text fields exist from construction, but initGUI
 * must run before getPageContent, which otherwise returns null. initGUI fills in defaults: a
 * length of 30, a name made from the connected project's name plus a timestamp, and the logger's
 * log file path as the folder. It then lays the fields out in grid rows with a folder browse
 * button. The three getters return the trimmed field text for the wizard to read.
 */
package oracle.duma.gui.scan.problemReport;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.Calendar;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.duma.gui.common.LimitedDocument;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.scan.ScanTranslations;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.gui.util.JTextInputNumberFilter;
import oracle.duma.util.DMULogger;
import oracle.ide.help.HelpInfo;

public class ProblemDataReportGeneratePage extends ProblemDataReportWizardPage {
	
	/**
	 * Supplies every label, title and button caption on this page, so each key used below must
	 * exist in this bundle.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle(ScanTranslations.class.getName());

	// maximum number of characters in one Excel cell
	private static final int m_maxCharsInOneExcelCell = 32767;

	private static final int m_defaultPreviewDataLengthText = 30;

	private JPanel m_panel;

	/**
	 * The filter holds the value between 1 and half the Excel cell limit: 32767 / 2 is integer
	 * division, giving 16383, so Math.floor changes nothing.
	 */
	private JTextField m_dataLength = new JTextField(new JTextInputNumberFilter(Integer.class, 5, Integer
			.valueOf(1), Double.valueOf(Math.floor(m_maxCharsInOneExcelCell / 2))), "", 10);
	private JTextField m_fileName = new JTextField("");
	private JTextField m_fileLocation = new JTextField("");
	private static DMULogger s_logger = DMULogger.getLogger(ProblemDataReportGeneratePage.class.getName());

	/**
	 * Replaced with a new chooser on each browse click, so no directory state carries over between
	 * clicks.
	 */
	JFileChooser fc;

	public ProblemDataReportGeneratePage(ProblemDataReportWizardController controller) {
		super(controller);
	}

	@Override
	public JComponent getPageContent() {
		return m_panel;
	}

	@Override
	public void initGUI() {

		m_panel = new JPanel();
		m_panel.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), 0, 0);

		// Needs a project to be connected when the page is built, because the project name goes
		// into the default file name.
		final String projectName = ProjectTree.getProjectTree().getConnectedProjectNode().getProject()
				.getProjectName();
		final Calendar calendar = Calendar.getInstance();
		String possibleFileName = null;

		// Gives a name of the form ProblemDataReport_<project>_<yyyyMMddHHmmss>.xls, so a second
		// export in a later second gets a different name.
		possibleFileName = "ProblemDataReport_" + projectName + "_"
				+ GuiUtil.getFormatTime(calendar.getTime(), "yyyyMMddHHmmss") + ".xls";

		m_dataLength.setMinimumSize(new Dimension(50, 20));
		m_dataLength.setPreferredSize(new Dimension(100, 20));
		// The documents are set before the setText calls below, because setDocument replaces the
		// field's content and would drop any text already set.
		m_fileName.setDocument(new LimitedDocument(244));
		m_fileName.setMinimumSize(new Dimension(300, 20));

		m_fileLocation.setDocument(new LimitedDocument(4096));
		m_fileLocation.setMinimumSize(new Dimension(300, 20));

		m_dataLength.setText(Integer.toString(m_defaultPreviewDataLengthText));
		m_fileName.setText(possibleFileName);
		// The folder field starts with the logger's log file path, which the browse dialog below
		// then uses as its first selection.
		m_fileLocation.setText(s_logger.getLogFilePath());

		// keyboard focus accelerators for the text fields
		m_dataLength.setFocusAccelerator('P');
		// Each accelerator letter matches the mnemonic on the field's label, so the label's
		// mnemonic key moves focus into its field.
		m_fileName.setFocusAccelerator('R');
		m_fileLocation.setFocusAccelerator('L');

		// the first label - specify parameter
		gbc.gridwidth = 6;
		// Row 0 holds the instruction label across six columns. Each row below advances gbc.gridy
		// and then resets the other constraints it changes.
		m_panel.add(new JLabel(bundle.getString("PROBLEM_DATA_REPORT_SPECIFY_PARAMETER")), gbc);

		// create customized panel for the following labels display
		final int panelHeight = 20;
		final JPanel panel = new JPanel();
		panel.setBorder(null);
		panel.setOpaque(false);
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));

		panel.add(m_dataLength);
		JLabel byteLabel = new JLabel(bundle.getString("BYTES"));
		panel.add(byteLabel);

		panel.add(Box.createGlue());

		// restore the default length when the field is left empty
		m_dataLength.addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent event) {
				// Only a fully empty field is reset. Whitespace-only text stays as it is, and
				// getPreviewDataLength trims it to an empty string.
				Object source = event.getSource();
				if (source instanceof JTextField) {
					final JTextField tf = (JTextField) source;
					String text = tf.getText();
					if (text != null && text.length() == 0) {
						tf.setText(Integer.toString(m_defaultPreviewDataLengthText));
					}

				}
			}

			@Override
			public void focusGained(FocusEvent e) {

			}

		});

		JLabel label = new JLabel(bundle.getString("PREVIEW_DATA_LENGTH"));
		gbc.gridy++;
		gbc.weightx = 0;
		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.WEST;
		gbc.insets.top = 18;
		label.setDisplayedMnemonic('P');
		m_panel.add(label, gbc);

		gbc.insets.left = 10;
		gbc.gridx = 1;
		gbc.gridwidth = 4;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets.top = 10;
		m_panel.add(panel, gbc);

		// Column 6 is kept for glue in this row and for the browse button in the folder row, so
		// the input panels line up in columns 1 to 4.
		gbc.gridx = 6;
		gbc.insets.left = 0;
		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.NORTHWEST;
		m_panel.add(Box.createGlue(), gbc);

		// the third line - file name
		JLabel label_FileName = new JLabel(bundle.getString("REPORT_FILE_NAME"));
		gbc.gridy++;
		gbc.weightx = 0;
		gbc.gridx = 0;
		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.WEST;
		gbc.insets.left = 10;
		gbc.insets.top = 18;
		label_FileName.setDisplayedMnemonic('R');
		m_panel.add(label_FileName, gbc);
		gbc.insets.left = 10;
		gbc.gridx = 1;
		gbc.gridwidth = 4;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.WEST;
		gbc.insets.top = 10;

		final JPanel panel_rn = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel_rn.setBorder(null);
		panel_rn.setOpaque(true);

		m_fileName.setPreferredSize(new Dimension(240, panelHeight));
		panel_rn.add(m_fileName);
		m_panel.add(panel_rn, gbc);

		// the fourth line - File Location
		JLabel label_FileLocation = new JLabel(bundle.getString("REPORT_FILE_LOCATION"));
		gbc.gridy++;
		gbc.weightx = 0;
		gbc.gridx = 0;
		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.WEST;
		gbc.insets.left = 10;
		gbc.insets.top = 18;

		// mnemonic 的设置会默认有这个 相关联的 位置凸显显示  例如 文件  Ctrl + F 凸显 
		label_FileLocation.setDisplayedMnemonic('L');
		// Underlines the character at index 12 of the translated label text, so the underline only
		// falls on 'L' if the translation has that letter at index 12.
		label_FileLocation.setDisplayedMnemonicIndex(12);

		m_panel.add(label_FileLocation, gbc);

		gbc.insets.left = 10;
		gbc.gridx = 1;
		gbc.gridwidth = 4;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.WEST;
		gbc.insets.top = 10;

		final JPanel panel_FileLocation = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel_FileLocation.setBorder(null);
		panel_FileLocation.setOpaque(true);

		m_fileLocation.setPreferredSize(new Dimension(240, panelHeight));
		panel_FileLocation.add(m_fileLocation);
		m_panel.add(panel_FileLocation, gbc);

		JButton open = new JButton(bundle.getString("DIR_BROWSER"));
		open.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Acts only on events from the browse button itself.
				if (e.getSource() == open) {
					fc = new JFileChooser();
					fc.setFileHidingEnabled(false);
					fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
					// Opens the chooser at the current folder text, which may be a typed path or
					// the default log path.
					fc.setSelectedFile(new File(m_fileLocation.getText()));
					int returnVal = fc.showOpenDialog(m_panel);
					// If the dialog is cancelled or closed, the folder field keeps its text.
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						String item = fc.getSelectedFile().getPath();
						m_fileLocation.setText(item);
					}
				}
			}
		});

		gbc.gridx = 6;
		gbc.insets.left = 0;
		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.NORTHWEST;
		gbc.insets.top = 15;
		m_panel.add(open, gbc);

		gbc.gridx = 0;
		gbc.gridy++;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		// The last row takes all spare vertical space, which keeps the rows above at the top of
		// the page.
		gbc.weighty = 1;
		gbc.fill = GridBagConstraints.BOTH;
		m_panel.add(Box.createGlue(), gbc);

	}

	@Override
	public String getTitle() {
		return bundle.getString("EXPORT_PROBLEM_DATA_FILE_PAGE_TITLE");
	}

	@Override
	public String getPageLabel() {
		return bundle.getString("EXPORT_PROBLEM_DATA_FILE_PAGE_LABEL");
	}

	/**
	 * Returns the name as typed, trimmed. No extension is added or checked here, so the default
	 * ".xls" ending stays only if the user keeps it.
	 */
	public String getPackageFileName() {
		return m_fileName.getText().trim();
	}

	public String getFileLocation() {
		return m_fileLocation.getText().trim();
	}

	/**
	 * Returns text, not a number, so the caller must parse it and handle an empty string.
	 */
	public String getPreviewDataLength() {
		return m_dataLength.getText().trim();
	}

	@Override
	public HelpInfo getHelpInfo() {
		// Ties the page to its entry in the IDE help system.
		return new HelpInfo("DUMAC11193");
	}
}
