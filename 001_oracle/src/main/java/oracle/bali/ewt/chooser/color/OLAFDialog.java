package oracle.bali.ewt.chooser.color;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import oracle.bali.ewt.border.GrayPane;
import oracle.bali.ewt.button.DialogButtonBar;
import oracle.bali.ewt.help.HelpUnavailableException;
import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.ewt.util.LocaleUtils;
import oracle.bali.share.nls.StringUtils;
import oracle.bali.ewt.util.WindowUtils;

/**
 * Modal, non-resizable dialog with OK, Cancel and Help buttons around a single content component.
 */
class OLAFDialog extends JDialog
{
    /**
     * Identifies the OK button.
     **/
    public static final int BUTTON_OK     = 1;

    /**
     * Identifies the Cancel button.
     **/
    public static final int BUTTON_CANCEL = 2;


    public OLAFDialog()
    {
        // use a null frame.
        super((Frame)null);
        // Modality must be set before runDialog, or setVisible(true) would return at once and the
        // result would be read too early.
        setModal(true);
        setResizable(false);
    }

    public OLAFDialog(Frame owner)
    {
        super(owner);
        setModal(true);
        setResizable(false);
    }

    public OLAFDialog(Frame owner, String title)
    {
        super(owner,title);
        setModal(true);
        setResizable(false);
    }


    private void _registerKeyboardActions()
    {
        JComponent root = getRootPane();

        // Hitting the ESC key invokes the CANCEL action.
        root.registerKeyboardAction(_listener, "CANCEL",
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        // Hitting the F1 key invokes the HELP action.
        root.registerKeyboardAction(_listener, "HELP",
                KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        // Hitting the HELP key invokes the HELP action.
        root.registerKeyboardAction(_listener, "HELP",
                KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0),
                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }


    /**
     * Called from the JDialog constructor before this class's field initializers run. The fields
     * set here must stay declared without initializers, or those initializers would overwrite them
     * after super() returns.
     */
    protected void dialogInit()
    {
        super.dialogInit();
        setResizable(false);

        // get a resource bundle for the appropriate locales.
        ResourceBundle resources =
                ResourceBundle.getBundle(_RESOURCE, LocaleUtils.getDefaultableLocale(this));

        // create a UIListener for the buttons.
        _listener = new UIListener();

        _contentContainer = new JPanel(new BorderLayout());
        _contentContainer.setBorder(_sBorder);

        // the content container gets an inner GrayPane.
        GrayPane pane = new GrayPane(_contentContainer);

        // create the OK button.
        String name = resources.getString(_KEY_OK);
        // The resource string carries the mnemonic. The label shows it stripped, and the key code
        // is taken from the unstripped name.
        JButton ok = new JButton(StringUtils.stripMnemonic(name));
        ok.setDefaultCapable(true);
        ok.setMnemonic(StringUtils.getMnemonicKeyCode(name));
        ok.setActionCommand(_KEY_OK);
        ok.addActionListener(_listener);
        // Enter triggers OK through the root pane default button.
        getRootPane().setDefaultButton(ok);

        // create the Cancel button.
        name = resources.getString(_KEY_CANCEL);
        AbstractButton cancel = new JButton(StringUtils.stripMnemonic(name));
        cancel.setMnemonic(StringUtils.getMnemonicKeyCode(name));
        cancel.setActionCommand(_KEY_CANCEL);
        cancel.addActionListener(_listener);

        // create the Help button.
        name = resources.getString(_KEY_HELP);
        AbstractButton help = new JButton(StringUtils.stripMnemonic(name));
        help.setMnemonic(StringUtils.getMnemonicKeyCode(name));
        help.setActionCommand(_KEY_HELP);
        help.addActionListener(_listener);

        // create a panel to hold the buttons.
        Container buttons = new DialogButtonBar();
        buttons.add(ok, DialogButtonBar.CONSTRAINT_YES);
        buttons.add(cancel, DialogButtonBar.CONSTRAINT_CANCEL);
        buttons.add(help, DialogButtonBar.CONSTRAINT_HELP);

        // add buttons and content to the dialog.
        JComponent base = (JComponent)getContentPane();
        // The vertical gap separates the content from the button bar by the same 6 pixels used for
        // the outer border.
        base.setLayout(new BorderLayout(0, _BORDER_INSET));
        base.setBorder(_sBorder);
        base.add(BorderLayout.CENTER, pane);
        base.add(BorderLayout.SOUTH, buttons);

        // fix up the background color so we match everything else.
        Color c = UIManager.getColor("EWTDialog.background");
        // With no UI default for this key, the look-and-feel background is kept.
        if (c != null)
        {
            setBackground(c);
            getContentPane().setBackground(c);
        }

        // make sure that the window closing event is routed to this dialog.
        enableEvents(java.awt.AWTEvent.WINDOW_EVENT_MASK);
        _registerKeyboardActions();
    }


    void dismissDialog(boolean cancel)
    {
        // remember whether the dialog was cancelled.
        _cancelled = cancel;
        // Guards against hiding twice, for example when a window close has already hidden the
        // dialog.
        if (isVisible())
        {
            // hide the dialog.
            setVisible(false);
        }
    }


    void fireHelpEvent()
    {
        // pop up help on the content pane.
        try
        {
            Component comp = getContent();
            if (comp == null)
            {
                // no comp?  use the whole dialog as the comp.
                comp = this;
            }
            // When help is unavailable the exception is swallowed, so Help and F1 silently do
            // nothing.
            HelpUtils.showHelp(comp);
        }
        catch (HelpUnavailableException ex)
        {
            // ignore
        }
    }


    /**
     * Returns the component that this dialog should center itself over.  If this is <code>null</code>, then this dialog will center itself
     * over the parent.
     **/
    public Component getCenterOver()
    {
        return _centerOver;
    }


    /**
     * Returns the content pane for this dialog, or <code>null</code> if none has been set.
     **/
    public Component getContent()
    {
        // An empty container means no content. fireHelpEvent then falls back to the dialog itself.
        return (_contentContainer.getComponentCount() == 0 ? null : _contentContainer.getComponent(0));
    }


    /**
     * Returns <code>true</code> if the dialog was dismissed by cancelling.
     **/
    public boolean isCancelled()
    {
        return _cancelled;
    }


    /**
     * Handles <code>WindowClosing</code> events on this dialog by dismissing it as cancelled.
     **/
    protected void processWindowEvent(WindowEvent evt)
    {
        // send the window event down into the chain.
        super.processWindowEvent(evt);

        if (evt.getID() == WindowEvent.WINDOW_CLOSING)
        {
            // super.processWindowEvent has already applied the default close operation, so the
            // dialog may be hidden by now. Closing the window counts as cancel.
            dismissDialog(true);
        }
    }


    /**
     * Runs the dialog. This method will not return until the dialog has been dismissed.
     *
     * @return <code>true</code> if the dialog was dismissed using the OK button, or <code>false</code> if canceled
     **/
    public boolean runDialog()
    {
        // get the dialog ready to go.
        pack();

        // center the dialog.
        Component parent = getCenterOver();
        if (parent == null)
        {
            // Falls back to the owner, which may be a frame Swing supplies when null was passed.
            parent = getParent();
        }
        WindowUtils.centerWindow(this, parent);

        // Reset before showing so a value left by an earlier run cannot leak into this one. Only
        // the OK path leaves it false.
        _cancelled = false;

        // Blocks until the dialog is hidden because the constructors made it modal. Every
        // dismissal sets _cancelled before hiding.
        setVisible(true);

        // the modal dialog is gone once setVisible returns, so it's safe to return this flag here.
        return !_cancelled;
    }


    /**
     * Pops up the dialog over the specified component.
     * Specifying <code>null</code> will cause the dialog to be centered over its parent.
     **/
    public void setCenterOver(Component comp)
    {
        _centerOver = comp;
    }


    /**
     * Adds a content pane to this dialog. The content pane will be centered on the dialog.
     * The provided pane may be non-<code>null</code>, or may be <code>null</code> to remove the current content pane.
     **/
    public void setContent(Component c)
    {
        // Keeps at most one child so getContent can read index 0. Passing null leaves the dialog
        // with no content.
        _contentContainer.removeAll();
        if (c != null)
        {
            _contentContainer.add(BorderLayout.CENTER, c);
        }
    }


    //-----------------------------------------------
    // INNER CLASSES
    //-----------------------------------------------

    // internal class to deal with button events
    private class UIListener implements ActionListener
    {
        UIListener()
        {
        }

        public void actionPerformed(ActionEvent e)
        {
            String actionType = e.getActionCommand();
            // Commands other than these three are ignored.
            if (_KEY_OK.equals(actionType))
            {
                //user hit 'Ok'.
                dismissDialog(false);
            }
            else if (_KEY_CANCEL.equals(actionType))
            {
                //user hit 'Cancel', or hit ESC. dismiss the dialog.
                dismissDialog(true);
            }
            else if (_KEY_HELP.equals(actionType))
            {
                //user hit 'Help' - get help on the content.
                fireHelpEvent();
            }
        }
    }

    static private final int _BORDER_INSET = 6;


    private static final Border _sBorder = new EmptyBorder(_BORDER_INSET, _BORDER_INSET, _BORDER_INSET, _BORDER_INSET);

    // resource bundle for all strings.
    private static final String _RESOURCE = "oracle.bali.ewt.resource.JEWTBundle";
    /**
     * These keys serve as resource keys, button action commands and keyboard action commands. The
     * "CANCEL" and "HELP" strings registered for ESC, F1 and Help must stay equal to them, or
     * UIListener ignores those keys.
     */
    private static final String _KEY_OK = "OK";
    private static final String _KEY_CANCEL = "CANCEL";
    private static final String _KEY_HELP = "HELP";

    // content
    private JPanel _contentContainer;

    // cancel state
    private boolean _cancelled;

    //listeners
    private ActionListener _listener;

    // centering for new dialog.
    private Component _centerOver;

}
