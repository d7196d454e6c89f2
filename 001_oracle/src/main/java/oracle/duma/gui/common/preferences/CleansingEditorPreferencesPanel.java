/*
 * Builds a preferences page with eight color choosers: foreground and background colors for issue
 * cells, issue cells in DD tables, invalid cells and fixed cells, each beside its label in a
 * two-column grid with a restore-defaults button at the bottom. onEntry fetches the preferences
 * object from the context's property storage, keeps it in m_prefs and copies its color strings
 * into the choosers. onExit reads every chooser back, turns each color into a hex string and
 * writes it into the preferences. The restore button resets the remembered preferences to their
 * defaults and reloads the choosers. propertyChange raises needSave when it receives a
 * "selectedColor" event.
 */
package oracle.duma.gui.common.preferences;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.bali.ewt.chooser.color.ColorChoice;
import oracle.duma.gui.common.Translations;
import oracle.duma.gui.util.Debugger;
import oracle.duma.gui.util.GuiUtil;
import oracle.ide.controls.CustomColorChoice;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;

/**
 * Preference panel for the cleansing editor colors.
 */
public class CleansingEditorPreferencesPanel extends DefaultTraversablePanel
implements PropertyChangeListener
{
    /**
     * Holds the preferences from the latest onEntry. Until onEntry has run it is null, and the
     * restore button then only logs a debug message.
     */
    private CleansingEditorPreferences m_prefs;
    /**
     * Cleared on each onEntry and set by propertyChange. onExit writes the colors whether or not
     * it is set.
     */
    private boolean   needSave = false;
    private boolean   cancel   = false;

    public CleansingEditorPreferencesPanel()
    {
        super();
        setHelpID("DUMAC169");

        // Field initializers run before this body, so every chooser already exists here. The four
        // foreground choosers share COLOR_FG as their default, while each background chooser gets
        // its own constant.
        initColorChoice(color_issue_bg);
        color_issue_bg.setDefaultColor(CleansingEditorPreferences.COLOR_ISSUE_BG);
        
        initColorChoice(color_issue_fg);
        color_issue_fg.setDefaultColor(CleansingEditorPreferences.COLOR_FG);

        initColorChoice(color_issue_bg_dd);
        color_issue_bg_dd.setDefaultColor(CleansingEditorPreferences.COLOR_ISSUE_BG_DD);
        
        initColorChoice(color_issue_fg_dd);
        color_issue_fg_dd.setDefaultColor(CleansingEditorPreferences.COLOR_FG);

        initColorChoice(color_invalid_bg);
        color_invalid_bg.setDefaultColor(CleansingEditorPreferences.COLOR_INVALID_BG);
        
        initColorChoice(color_invalid_fg);
        color_invalid_fg.setDefaultColor(CleansingEditorPreferences.COLOR_FG);
        
        initColorChoice(color_fix_bg);
        color_fix_bg.setDefaultColor(CleansingEditorPreferences.COLOR_FIXED_BG);
        
        initColorChoice(color_fix_fg);
        color_fix_fg.setDefaultColor(CleansingEditorPreferences.COLOR_FG);


        // Serves as the top inset of the first chooser row and as the bottom and right inset of
        // the restore button.
        int indent = 10;
        GridBagConstraints c0 = new GridBagConstraints();

        m_gui = new JPanel();
        GridBagLayout panelGBL = new GridBagLayout();
        m_gui.setLayout(panelGBL);

        // c0 places labels in column 0 and c1 places choosers in column 1. Both move down
        // together, one row per label and chooser pair.
        c0.gridy = 0;
        c0.gridx = 0;
        c0.gridwidth = 1;
        c0.gridheight = 1;
        c0.insets = new Insets(10, 10, 0, 0);
        c0.fill = GridBagConstraints.NONE;
        c0.anchor = GridBagConstraints.WEST;

        GridBagConstraints c1 = new GridBagConstraints();
        c1.gridx = 1;
        c1.gridy = 0;
        c1.gridwidth = 1;
        c1.gridheight = 1;
        c1.fill = GridBagConstraints.NONE;
        c1.anchor = GridBagConstraints.WEST;
        c1.insets = new Insets(indent, 8, 0, 10);

        // Colors panel
        m_gui.add(label_color_issue_fg, c0);
        m_gui.add(color_issue_fg, c1);

        // After the first row the top gap drops from 10 to 6, so only the first row keeps the
        // larger margin from the panel edge.
        c0.insets = new Insets(6, 10, 0, 0);
        c1.insets = new Insets(6, 8, 0, 10);
        // Pre-increments c1.gridy and copies it into c0 so the label and its chooser share a row.
        // The pairs take rows 0 through 7, from issue foreground at row 0 to fixed background at
        // row 7.
        c0.gridy = c1.gridy = ++c1.gridy;
        m_gui.add(label_color_issue_bg, c0);
        m_gui.add(color_issue_bg, c1);
        
        c0.gridy = c1.gridy = ++c1.gridy;
        m_gui.add(label_color_issue_fg_dd, c0);
        m_gui.add(color_issue_fg_dd, c1);
        c0.gridy = c1.gridy = ++c1.gridy;
        m_gui.add(label_color_issue_bg_dd, c0);
        m_gui.add(color_issue_bg_dd, c1);
        
        c0.gridy = c1.gridy = ++c1.gridy;
        m_gui.add(label_color_invalid_fg, c0);
        m_gui.add(color_invalid_fg, c1);
        c0.gridy = c1.gridy = ++c1.gridy;
        m_gui.add(label_color_invalid_bg, c0);
        m_gui.add(color_invalid_bg, c1);

        
        c0.gridy = c1.gridy = ++c1.gridy;
        m_gui.add(label_color_fix_fg, c0);
        m_gui.add(color_fix_fg, c1);
        
        c0.gridy = c1.gridy = ++c1.gridy;
        m_gui.add(label_color_fix_bg, c0);
        m_gui.add(color_fix_bg, c1);

        
        // Restore default button
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridBagLayout());

        GridBagConstraints b0 = new GridBagConstraints();

        b0.gridx = 0; 
        b0.gridy = 0;
        b0.insets = new Insets(0, 0, 0, 0);

        // Glue with weightx 1 takes all spare width in the button panel and pushes the button to
        // the right edge.
        b0.weightx = 1.0d; 
        b0.fill    = GridBagConstraints.BOTH;
        buttonPanel.add(Box.createGlue(), b0);

        b0.gridx++; 
        b0.weightx = 0;
        b0.fill    = GridBagConstraints.NONE;
        b0.insets  = new Insets(6, 8, indent, indent);
        buttonPanel.add(loadDefault, b0);
        

        // Row 8 holds glue with weighty 1 that absorbs the vertical slack. This keeps the chooser
        // rows at the top and the button row at the bottom.
        c0.gridy = c1.gridy = ++c1.gridy;
        c0.fill = GridBagConstraints.BOTH;
        c0.weighty = 1.0d;
        m_gui.add(Box.createGlue(), c0);

        // Adding the Restore Default button panel
        c0.gridy = c1.gridy = ++c1.gridy;
        c0.weightx = 1.0d;
        c0.weighty = 0.0d;
        c0.gridwidth = GridBagConstraints.REMAINDER;
        m_gui.add(buttonPanel, c0 );

        setLayout(new BorderLayout());
        add(m_gui, BorderLayout.CENTER);

        // Each chooser and its label get the same mnemonic letter, so the label shows which key
        // focuses that chooser.
        color_issue_fg.setMnemonic('F');
        label_color_issue_fg.setDisplayedMnemonic('F');

        color_issue_bg.setMnemonic('B');
        label_color_issue_bg.setDisplayedMnemonic('B');
        
        color_issue_fg_dd.setMnemonic('C');
        label_color_issue_fg_dd.setDisplayedMnemonic('C');

        color_issue_bg_dd.setMnemonic('U');
        label_color_issue_bg_dd.setDisplayedMnemonic('U');
        // The displayed index picks which occurrence of the letter is underlined in the translated
        // label text. If the bundle text changes, the underline can land on the wrong character,
        // and an index at or past the text length makes JLabel throw IllegalArgumentException.
        label_color_issue_bg_dd.setDisplayedMnemonicIndex(20);
        
        color_invalid_fg.setMnemonic('I');
        label_color_invalid_fg.setDisplayedMnemonic('I');
        label_color_invalid_fg.setDisplayedMnemonicIndex(31);
        
        color_invalid_bg.setMnemonic('R');
        label_color_invalid_bg.setDisplayedMnemonic('R');
        label_color_invalid_bg.setDisplayedMnemonicIndex(46);

        
        color_fix_fg.setMnemonic('M');
        label_color_fix_fg.setDisplayedMnemonic('M');
        color_fix_bg.setMnemonic('A');
        label_color_fix_bg.setDisplayedMnemonic('A');

        
        loadDefault.setMnemonic('D');
        loadDefault.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e){
                restoreDefault();
            } 
        });
    }

    /**
     * Returns the same ID that the constructor passed to setHelpID.
     */
    public String getHelpID()
    {
        return "DUMAC169";
    }

    /**
     * Clears both flags after the choosers are filled, so each visit to the page starts without
     * pending changes.
     */
    public void onEntry(TraversableContext traversableContext)
    {
        CleansingEditorPreferences prefs = getPrefs(traversableContext);
        m_prefs = prefs;
        
        updateGUI(prefs);
        
        needSave = false;
        cancel   = false;
    }

    /**
     * Fetches the preferences again from the context instead of using m_prefs, then overwrites all
     * eight color settings from the choosers' current colors.
     */
    public void onExit(TraversableContext traversableContext)
    {
        CleansingEditorPreferences prefs = getPrefs(traversableContext);
        
        prefs.setFixedBackground(colorToString(color_fix_bg.getSelectedColor()));
        prefs.setFixedForeground(colorToString(color_fix_fg.getSelectedColor()));
        
        prefs.setIssueBackgroundForDDTables(colorToString(color_issue_bg_dd.getSelectedColor()));
        prefs.setIssueForegroundForDDTables(colorToString(color_issue_fg_dd.getSelectedColor()));

        prefs.setIssueBackground(colorToString(color_issue_bg.getSelectedColor()));
        prefs.setIssueForeground(colorToString(color_issue_fg.getSelectedColor()));

        prefs.setInvalidBackground(colorToString(color_invalid_bg.getSelectedColor()));
        prefs.setInvalidForeground(colorToString(color_invalid_fg.getSelectedColor()));
    }

    /**
     * Looks up the preferences instance backed by the property storage of the given context.
     */
    private static CleansingEditorPreferences getPrefs(TraversableContext traversableContext)
    {
        return CleansingEditorPreferences.getInstance(traversableContext.getPropertyStorage());
    }

    /**
     * setToDefault changes the shared preferences object in place, so the defaults are in the
     * preferences right away, before onExit runs. updateGUI then shows them.
     */
    private void restoreDefault()
    {
        if(m_prefs==null)
            Debugger.debug("Preferences is null");
        else
        {
            m_prefs.setToDefault();
            updateGUI(m_prefs);
        }
    }

    /**
     * Each stored string goes through stringToColor. A null stored value therefore throws
     * NullPointerException when toUpperCase is called on it.
     */
    private void updateGUI(CleansingEditorPreferences cPrefs){
        color_fix_bg.setSelectedColor(stringToColor(cPrefs.getFixedBackground()));
        color_fix_fg.setSelectedColor(stringToColor(cPrefs.getFixedForeground()));
       
        color_issue_bg.setSelectedColor(stringToColor(cPrefs.getIssueBackground()));
        color_issue_fg.setSelectedColor(stringToColor(cPrefs.getIssueForeground()));

        color_issue_bg_dd.setSelectedColor(stringToColor(cPrefs.getIssueBackgroundForDDTables()));
        color_issue_fg_dd.setSelectedColor(stringToColor(cPrefs.getIssueForegroundForDDTables( )));

        
        color_invalid_bg.setSelectedColor(stringToColor(cPrefs.getInvalidBackground()));
        color_invalid_fg.setSelectedColor(stringToColor(cPrefs.getInvalidForeground()));
    }
     /**
      * Convert a color to a string
      * @param c - color to be converted
      * @return - hex value of color
      */
    private String colorToString(Color c){
        return GuiUtil.getHTMLColor(c);
    }

    /**
     * create a color from a string
     * @param c - hex value of color
     * @return - the color
     */
    private Color stringToColor(String c){
        // Upper-cases the stored hex string before GuiUtil converts it to a Color.
        return GuiUtil.getHTMLColor(c.toUpperCase());
    }

    private void initColorChoice(ColorChoice cc)
    {
        // Turns on the chooser's default-color option, which the constructor pairs with
        // setDefaultColor.
        cc.setDefaultAllowed(true);
    }

    @Override
    public void propertyChange(PropertyChangeEvent ppce)
    {
        // Ignores every property change except "selectedColor".
        if("selectedColor".equals(ppce.getPropertyName())){
            needSave = true;
        }
    }

    private JPanel            m_gui;
    /**
     * Must be declared before the labels, because field initializers run in textual order and each
     * label reads its text from this bundle.
     */
    private ResourceBundle    bundle = ResourceBundle.getBundle(Translations.class.getName());

    private JLabel            label_color_issue_bg    = new JLabel(bundle.getString("PREFE_BG_ISSUE"));
    private CustomColorChoice color_issue_bg          = new CustomColorChoice();

    private JLabel            label_color_issue_fg    = new JLabel(bundle.getString("PREFE_FG_ISSUE"));
    private CustomColorChoice color_issue_fg          = new CustomColorChoice();
    
    private JLabel            label_color_issue_bg_dd = new JLabel(bundle.getString("PREFE_BG_ISSUE_DD"));
    private CustomColorChoice color_issue_bg_dd       = new CustomColorChoice();

    private JLabel            label_color_issue_fg_dd = new JLabel(bundle.getString("PREFE_FG_ISSUE_DD"));
    private CustomColorChoice color_issue_fg_dd       = new CustomColorChoice();
    
    private JLabel            label_color_invalid_bg  = new JLabel(bundle.getString("PREFE_BG_INVALID"));
    private CustomColorChoice color_invalid_bg        = new CustomColorChoice();

    private JLabel            label_color_invalid_fg  = new JLabel(bundle.getString("PREFE_FG_INVALID"));
    private CustomColorChoice color_invalid_fg        = new CustomColorChoice();

    private JLabel            label_color_fix_bg      = new JLabel(bundle.getString("PREFE_BG_FIXED"));
    private CustomColorChoice color_fix_bg            = new CustomColorChoice();

    private JLabel            label_color_fix_fg      = new JLabel(bundle.getString("PREFE_FG_FIXED"));
    private CustomColorChoice color_fix_fg            = new CustomColorChoice();

    /**
     * The constructor gives this button its mnemonic and wires it to restoreDefault.
     */
    private JButton           loadDefault             = new JButton(bundle.getString("PREFE_DEFAULT"));

}
