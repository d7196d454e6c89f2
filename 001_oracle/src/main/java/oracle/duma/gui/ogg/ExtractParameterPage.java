/*
 * Wizard page that asks for an extract user ID alias, a domain and a GoldenGate schema to exclude,
 * and stores them in the shared wizard model. goIntoPage calls initPage, which runs initGUI and
 * then installs getPageContent as the page content. initGUI builds the panel only once, so
 * re-entering the page keeps the typed values. doNext checks that all three fields are filled in,
 * shows any errors, copies the trimmed text into the model and marks the page valid or invalid.
 */
package oracle.duma.gui.ogg;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.duma.gui.common.LimitedDocument;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.scan.ScanTranslations;
import oracle.duma.gui.util.WrapLabel;
import oracle.duma.util.StringUtil;
import oracle.ide.help.HelpInfo;

public class ExtractParameterPage extends AbstractWizardPage {
	private JPanel m_panel = null;
	private JTextField m_extractUser = new JTextField("");
	private JTextField m_extractDomain = new JTextField("");
	private JTextField m_oggSchema = new JTextField("");

	public ExtractParameterPage(GenParameterWizardModel wizardModel) {
		super(wizardModel);
	}

	/**
	 * 
	 * Return the main panel for this page
	 * 
	 */
	public JComponent getPageContent() {
		// This stays null until initGUI has run; initPage calls initGUI before it reads the
		// content, so the built panel is what gets installed.
		return m_panel;
	}

	/**
	 * 
	 * initialize GUI for page
	 * 
	 */
	public void initGUI() {
		// run only once
		if (m_panel != null)
			return;

		// The outer grid holds five rows: a label in row 0, the alias and domain panel in row 1, a
		// second label in row 2, the schema panel in row 3 and filler glue in row 4.
		m_panel = new JPanel();
		m_panel.setLayout(new GridBagLayout());

		
		JLabel label1 = new JLabel(StringUtil.htmlFormat(DialogConstants.getString("EXTRACT_CONTENT_PAGE_SET_LABEL")));
		GridBagConstraints gbc1 = new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
		GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), indent, 0);
		m_panel.add(label1, gbc1);

		// add extract user and domain to the panel

		JPanel setPanel = new JPanel();
		setPanel.setLayout(new BorderLayout());

		JPanel extractPanel = new JPanel();
		extractPanel.setLayout(new GridBagLayout());
		int y = 0;
		GridBagConstraints gbc = new GridBagConstraints(0, y, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0);
		// The field sits in column 1, spans the remaining columns and has weightx 1.0, so any
		// extra width goes to the field column.
		GridBagConstraints gbc2 = new GridBagConstraints(1, y, GridBagConstraints.REMAINDER, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(10, 8, 5, 10), 0, 0);
		// The field keeps its natural height but gets a fixed width of 240; the same Dimension
		// object is reused for the domain field.
		Dimension d = m_extractUser.getPreferredSize();
		d.width = 240;
		m_extractUser.setPreferredSize(d);
		gbc.insets.right = 10;
		JLabel lblUser = new JLabel(DialogConstants.getString("USER_ALIAS"));
		lblUser.setLabelFor(m_extractUser);
		lblUser.setDisplayedMnemonic(KeyEvent.VK_U);
		extractPanel.add(lblUser, gbc);
		gbc2.insets.left = 30;
		m_extractUser.setDocument(new LimitedDocument(70));
		extractPanel.add(m_extractUser, gbc2);
		
		// Both constraint objects are changed in place and then reused, because GridBagLayout
		// copies the constraints on each add.
		y++;
		gbc.gridy = y;
		gbc.insets.top = 6;
		gbc2.gridy = y;
		gbc2.insets.top = 6;
		
		gbc.insets.right = 10;
		JLabel lblDomain = new JLabel(DialogConstants.getString("DOMAIN"));
		lblDomain.setLabelFor(m_extractDomain);
		lblDomain.setDisplayedMnemonic(KeyEvent.VK_D);
		extractPanel.add(lblDomain, gbc);
		m_extractDomain.setPreferredSize(d);
		gbc2.insets.left = 30;
		m_extractDomain.setDocument(new LimitedDocument(128));
		extractPanel.add(m_extractDomain, gbc2);
		
		setPanel.add(extractPanel, BorderLayout.CENTER);
		// This moves gbc1 from row 0 to row 1; with indent at 20 the insets become top 10, left 20
		// and bottom 4.
		gbc1.gridy++;
		gbc1.insets.bottom = indent / 5;
		gbc1.insets.left = indent;
		gbc1.insets.top = indent / 2;
		m_panel.add(setPanel, gbc1);

		JLabel label2 = new JLabel(StringUtil.htmlFormat(DialogConstants.getString("EXCLUE_GOLDENGATE_SCHEMA_LABEL")));
		GridBagConstraints gbc3 = new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
		GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), indent, 0);
		m_panel.add(label2, gbc3);
		
		// extract exclude gg
		
		
		
		JPanel setPanel2 = new JPanel();
		setPanel2.setLayout(new GridBagLayout());
		y = 0;
		 gbc = new GridBagConstraints(0, y, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0);
		gbc2 = new GridBagConstraints(1, y, GridBagConstraints.REMAINDER, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(10, 8, 5, 10), 0, 0);
		d = m_extractUser.getPreferredSize();
		d.width = 240;
		m_oggSchema.setPreferredSize(d);
		gbc.insets.left = 1;
		
		JLabel lblgg = new JLabel(DialogConstants.getString("OGG_SCHEMA_LABEL"));
		lblgg.setLabelFor(m_oggSchema);
		lblgg.setDisplayedMnemonic(KeyEvent.VK_G);
		setPanel2.add(lblgg, gbc);
		m_oggSchema.setDocument(new LimitedDocument(128));
	
		setPanel2.add(m_oggSchema, gbc2);
		// Row 3 uses the same indented insets as row 1, so both field panels line up.
		gbc3.gridy++;
		gbc3.insets.bottom = indent / 5;
		gbc3.insets.left = indent;
		gbc3.insets.top = indent / 2;
		m_panel.add(setPanel2, gbc3);
		
		// The glue in row 4 has weighty 1.0, so it takes up all the spare height and keeps the
		// rows above pinned to the top.
		gbc3.gridy++;
		gbc3.gridwidth = GridBagConstraints.REMAINDER;
		gbc3.weighty = 1.0;
		m_panel.add(Box.createGlue(), gbc3);

	}

	public void doNext() {
		boolean valid = false;

		// The model is updated only when validation passes; otherwise setValid(false) leaves the
		// page invalid and the model unchanged.
		if (this.verifyParameters(true)) {
			valid = true;
			getWizardModel().setExtractUseridAlias(m_extractUser.getText().trim());
			getWizardModel().setExtractDomain(m_extractDomain.getText().trim());
			getWizardModel().setOggSchema(m_oggSchema.getText().trim());
		}

		setValid(valid);

	}

	/**
	 * 
	 * When going into the page execute this will be called
	 * 
	 */
	protected void goIntoPage() {
		initPage();
	}

	public boolean isParameterValid() {
		return true;
	}

	public boolean verifyParameters(boolean showErrors) {
		// Each missing field adds one message, with "<br>" placed only between messages; for
		// example, a blank alias and a blank schema give "alias message<br>schema message".
		StringBuilder errorMessage = new StringBuilder();
		if (m_extractUser.getText().trim().isEmpty()) {
			errorMessage.append(DialogConstants.getString("OGG_USERID_ALIAS_REQUIRED"));
		}
		if (m_extractDomain.getText().trim().isEmpty()) {
			if (errorMessage.length() > 0) {
				errorMessage.append("<br>");
			}
			errorMessage.append(DialogConstants.getString("OGG_DOMAIN_REQUIRED"));
		}
		if (m_oggSchema.getText().trim().isEmpty()) {
			if (errorMessage.length() > 0) {
				errorMessage.append("<br>");
			}
			errorMessage.append(DialogConstants.getString("OGG_GOLDENGATE_SCHEMA_REQUIRED"));

		}

		// With showErrors false, no dialog appears and the result comes from the final check
		// below.
		if (errorMessage.length() > 0 && showErrors) {
			JOptionPane.showMessageDialog(getGui(), new WrapLabel(errorMessage.toString()), ResourceBundle
			.getBundle(ScanTranslations.class.getName()).getString("PARAMETERS_INVALID"),
			JOptionPane.ERROR_MESSAGE);
			
			return false;
		}
		// This is true only when all three fields contain text after trimming.
		return errorMessage.length() <= 0;

	
	}

	/**
	 * 
	 * The help for the extract parameter page
	 * 
	 */
	public HelpInfo getHelpInfo() {
		return new HelpInfo("DUMAC11212");
	}

	/**
	 * 
	 * Get the title for this page
	 * 
	 */
	public String getTitle() {
		return DialogConstants.getString("OGG_WIZARD_EXTRACT_PARAMETER_PAGE_TITLE");
		 }

	/**
	 * 
	 * Get the label for this page
	 * 
	 */
	public String getPageLabel() {
		return DialogConstants.getString("OGG_WIZARD_EXTRACT_PARAMETER_PAGE_LABEL");
	}

}
