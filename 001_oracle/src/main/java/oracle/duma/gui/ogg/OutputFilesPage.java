/*
 * A wizard page that collects the output directory and keeps it in the wizard model. initGUI
 * builds the panel once, fills the field with a default path under the ide.user.dir property and
 * writes that path to the model at once. After that, the model is updated only when the browse
 * dialog is approved or when the field loses focus, and the focus path trims the text first.
 * verifyParameters checks the field text, not the model, and rejects only a blank value.
 */
package oracle.duma.gui.ogg;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.duma.gui.common.LimitedDocument;
import oracle.duma.gui.common.components.dialog.URLFileChooser;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.scan.ScanTranslations;
import oracle.ide.Ide;
import oracle.ide.help.HelpInfo;
import oracle.ide.net.URLFactory;

public class OutputFilesPage extends AbstractWizardPage {

	private JPanel m_panel;
	/**
	 * Created with the object, so verifyParameters can read it even if initGUI never ran; the text
	 * is then empty and the check fails.
	 */
	private JTextField m_fileLocation = new JTextField("");

	public OutputFilesPage(GenParameterWizardModel model) {
		super(model);
	}

	@Override
	public JComponent getPageContent() {
		// Null until initGUI has run.
		return m_panel;
	}

	@Override
	public void initGUI() {
		// Repeat calls return early, so the panel is not rebuilt and a directory the user already
		// chose is not reset to the default.
		if (m_panel != null) {
			return;
		}
		m_panel = new JPanel();
		m_panel.setLayout(new GridBagLayout());

		final JLabel descLabel = new JLabel(DialogConstants
				.getString("OUTPUT_CONTENT_PAGE_FILE_LOCATION_DESC"));
		GridBagConstraints gridBagConstraints = new GridBagConstraints(0, 0, 1,
				1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(0, 10, 0, 10), 0, 0);
		gridBagConstraints.insets.top = indent;
		m_panel.add(descLabel, gridBagConstraints);

		// rowY is incremented before its first use, so the file location row lands at gridy 1 of
		// contentPanel.
		int rowY = 0;

		// panel to contain content description
		final JPanel contentPanel = new JPanel();
		contentPanel.setLayout(new GridBagLayout());
		gridBagConstraints = new GridBagConstraints(0, rowY, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(10, 10, 0, 0), 0, 0);
		gridBagConstraints.gridwidth = 6;
		gridBagConstraints.insets.left = 10;
		
		// File location
		rowY++;
		gridBagConstraints.gridy = rowY;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.gridwidth = 1;
		final JLabel fileLocationLabel = new JLabel(DialogConstants.getString(
				"OGG_PARAMETERS_OUTPUT_DIRECTORY"));
		fileLocationLabel.setDisplayedMnemonic(KeyEvent.VK_O);
		fileLocationLabel.setLabelFor(m_fileLocation);
		contentPanel.add(fileLocationLabel, gridBagConstraints);

		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.insets.right = 10;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		final LimitedDocument document = new LimitedDocument(4096);
		// The document is installed before setText, so the default path is held in this document
		// from the start.
		m_fileLocation.setDocument(document);
		// String concatenation turns an unset property into the text "null", so the default then
		// starts with that word.
		m_fileLocation.setText(System.getProperty("ide.user.dir")
				+ File.separator + "ogg" + File.separator);
		// The model gets the default right away, so a user who never touches the field still
		// leaves a directory in the model.
		getWizardModel().setOutputDirectory(m_fileLocation.getText());
		contentPanel.add(m_fileLocation, gridBagConstraints);

		m_fileLocation.setEditable(true);
		m_fileLocation.addFocusListener(new TextFieldFocusListener());

		final JButton browse = new JButton(DialogConstants
				.getString("DIRECTORY_BROWSE_BTN"));

		// Add action listener to the button
		browse.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent actionEvent) {

				if (actionEvent.getSource() == browse) {
					// user clicks on the browse button
					URL currentDirURL = null;
					Ide.getUserSettingsDirectory();
					// The chooser opens at whatever the field currently holds, typed or chosen.
					currentDirURL = URLFactory
							.newDirURL(m_fileLocation.getText());

					URLFileChooser fileChooser = new URLFileChooser();
					fileChooser.clearChooseableURLFilters();
					fileChooser.setSelectedURL(currentDirURL);
					fileChooser.setSelectionScope(JFileChooser.DIRECTORIES_ONLY);
					fileChooser.setShowJarsAsDirs(false);
					fileChooser.setToolTipText(DialogConstants
							.getString("DIRECTORY_SELECT_TITLE"));

					int option = fileChooser.showOpenDialog(
							m_panel,
							DialogConstants.getString("DIRECTORY_SELECT_TITLE"));
					// Only an approved choice updates the field and the model; cancelling leaves
					// both unchanged.
					if (option == JFileChooser.APPROVE_OPTION) {
						m_fileLocation.setText(fileChooser.getSelectedFile()
								.getPath());
						getWizardModel().setOutputDirectory(
								m_fileLocation.getText());
					}
				}
			}
		});
		gridBagConstraints.gridx = 6;
		gridBagConstraints.insets.left = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.fill = GridBagConstraints.EAST;
		contentPanel.add(browse, gridBagConstraints);

		// contentPanel goes in row 3 of m_panel, below the description label in row 0; the glue
		// added next in row 4 has weighty 1.0, so it takes the spare height and keeps the content
		// at the top.
		gridBagConstraints = new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(5, 10, 0, 10), 0, 0);
		m_panel.add(contentPanel, gridBagConstraints);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy++;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		m_panel.add(Box.createGlue(), gridBagConstraints);
	}

	@Override
	public boolean verifyParameters(boolean showError) {
		String errorMsg = null;
		
		// Only blank or whitespace-only text is rejected; whether the directory exists is not
		// checked here.
		if(m_fileLocation.getText().trim().isEmpty()){
			errorMsg = DialogConstants.getString("OGG_OUTPUT_DIRECTORY_REQUIRED");
		}
		// With showError false, no dialog appears and the method simply returns false when
		// errorMsg is set.
		if (errorMsg != null && showError) {
			JOptionPane.showMessageDialog(getGui(), errorMsg, 
					ResourceBundle.getBundle(ScanTranslations.class.getName()).getString("PARAMETERS_INVALID"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return errorMsg == null;
	}

	@Override
	public HelpInfo getHelpInfo() {
		return new HelpInfo("DUMAC11214");
	}

	@Override
	public String getTitle() {
		return DialogConstants.getString("OGG_WIZARD_OUTPUT_PARAMETERS_TITLE");
	}

	@Override
	public String getPageLabel() {
		return DialogConstants.getString("OGG_WIZARD_OUTPUT_PARAMETERS_LABEL");
	}
	
	
	/**
	 * Listen to the focus event of the output directory text field to pass
	 * the trimmed user input to the wizard model.
	 */
	private class TextFieldFocusListener implements FocusListener {
		@Override
		public void focusGained(FocusEvent arg0) {
		}
		
		@Override
		public void focusLost(FocusEvent arg0) {
			final Object src = arg0.getSource();
			final JTextField source = src instanceof JTextField ? (JTextField) src 
					: null;
			if (source == null) return;//do not change wizard parameter when the source is not the text field.
			// Field and model both receive the trimmed text; for example "  /tmp/ogg " becomes
			// "/tmp/ogg" in both.
			m_fileLocation.setText(m_fileLocation.getText().trim());
			getWizardModel().setOutputDirectory(m_fileLocation.getText().trim());
		}
	}
}
