/*
 * A modal dialog that shows a list of warning strings under a header with the standard warning
 * icon. The constructor only stores the list and title; showErrorDetails builds the components,
 * sizes the window to 540 by 280, places it with GuiUtil against the parent and then shows it.
 * Because the dialog is modal, the call to showErrorDetails blocks until the OK button disposes
 * the dialog.
 */
package oracle.duma.gui.ogg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.UIManager;

import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.util.StringUtil;

public class OGGErrorDetailsDialog extends JDialog {
	
	/**
	 * Rows of the list; handed to the JList as given when the GUI is built.
	 */
	private Vector<String> m_errorList = null;

	public OGGErrorDetailsDialog(JDialog parent, Vector<String> errorList){
		// The final argument true makes the dialog modal, so setVisible in showErrorDetails does
		// not return until dispose runs.
		super(parent, DialogConstants.getString("WARNING_DETAILS"),true);
		m_errorList = errorList;
	}
	
	private void initGUI() {
		this.getContentPane().setLayout(new BorderLayout(10,10));
		final JPanel rootPanel = new JPanel();
		rootPanel.setLayout(new GridBagLayout());
		
		final JLabel headerLabel = new JLabel(
				StringUtil.htmlFormat(DialogConstants.getString("OGG_WARNING_COLUMN_DETAILS")));
		headerLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
		GuiUtil.biggerFont(headerLabel);
		// Header sits in row 0 with horizontal weight only, so it never takes extra height.
		GridBagConstraints gridBagConstraints = new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 20, 10, 20), 0 , 0);
		rootPanel.add(headerLabel, gridBagConstraints);
		
        JList errorDetailsList = new JList(m_errorList);
        errorDetailsList.setCellRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(final JList list, 
                final Object value, final int index,
                final boolean isSelected, final boolean cellHasFocus) {
            	final Component comp;
                comp = super.getListCellRendererComponent(list, value,  index, isSelected, cellHasFocus);
                // Every cell, selected or not, is painted with the panel's background, so the list
                // blends into the dialog and no selection highlight shows.
                comp.setBackground((rootPanel).getBackground());
                return comp;
            }
         });
        errorDetailsList.setOpaque(false);
        errorDetailsList.setBackground(Color.white);
        errorDetailsList.setMinimumSize(new Dimension(100,100));
        gridBagConstraints.gridy ++;
        // The header has weighty 0, so this row gets the extra height when the dialog is taller
        // than needed.
        gridBagConstraints.weighty = 4.0;
        gridBagConstraints.insets.bottom = 10;
        gridBagConstraints.insets.left = 30;
        rootPanel.add(errorDetailsList, gridBagConstraints);
        
        final JButton okBtn = new JButton(DialogConstants.BUTTON_OK);
        okBtn.setMnemonic(KeyEvent.VK_O);
        okBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				dispose();
			}
		});
        
        JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        btnPanel.add(okBtn);
        // The same constraints object is reused, so the button row keeps weighty 4.0 and the left
        // inset of 30 set for the list row.
        gridBagConstraints.gridy ++;
        gridBagConstraints.insets.bottom = 10;
        rootPanel.add(btnPanel, gridBagConstraints);
          
        this.getContentPane().add(rootPanel,BorderLayout.CENTER);
	}
	
	public void showErrorDetails(){
        // Components are built here, not in the constructor, so they exist only once the dialog is
        // about to be shown.
        initGUI();
        setSize( 540, 280 );
        GuiUtil.setLocation( getParent(), this );
        this.setVisible(true);
	}
}
