/*
 * Builds an application-modal dialog whose buttons come from a bit mask. Content and detail
 * components can be set in any order, because each setter lays out the center panel again.
 * runDialog packs the dialog and blocks in setVisible until a button or the window close hides it,
 * then reports whether OK was pressed.
 */
package oracle.javatools.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import oracle.bali.share.nls.StringUtils;
import oracle.javatools.resource.DialogsBundle;

/**
 * A modal dialog of a content panel and a details panel that a Details button shows and hides.
 * Its buttons are chosen by a mask: OK, CANCEL, DETAILS (HELP, 4, asks for a help button, which
 * needs a help system).
 */
public class DetailDialog extends JDialog
{
    /**
     * Flags are combined with |; for example, OK | CANCEL | DETAILS is 19.
     */
    public static final int OK = 1;
    public static final int CANCEL = 2;
    public static final int HELP = 4;
    public static final int DETAILS = 16;

    private final JPanel _center = new JPanel(new BorderLayout());
    private final JButton _details = new JButton();
    private Component _content;
    private Component _detailContent;
    private boolean _expanded;
    private boolean _ok;

    private DetailDialog(Window owner, String title, int buttonMask)
    {
        super(owner, title, ModalityType.APPLICATION_MODAL);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        if ((buttonMask & OK) != 0)
            buttons.add(button("OK", () -> { _ok = true; setVisible(false); }));
        if ((buttonMask & CANCEL) != 0)
            buttons.add(button("Cancel", () -> setVisible(false)));
        if ((buttonMask & DETAILS) != 0)
        {
            // Each press toggles the details, relabels the button and repacks if the dialog is
            // showing.
            _details.addActionListener(e -> setExpanded(!_expanded));
            buttons.add(_details);
        }
        getContentPane().add(_center, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Sets the first Details label and hides the detail content. This runs even when the mask
        // has no Details button.
        setExpanded(false);
    }

    public static DetailDialog createDetailDialog(Component parent, String title, int buttonMask)
    {
        // A null parent gives an ownerless dialog. A parent that is not a window uses its window
        // ancestor, which is null when the parent is not in a window.
        Window owner = parent == null ? null
                                 : parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent);
        return new DetailDialog(owner, title, buttonMask);
    }

    public void setContent(Component content)
    {
        _content = content;
        layoutContent();
    }

    public void setDetailContent(Component detailContent)
    {
        _detailContent = detailContent;
        layoutContent();
    }

    /** Shows the dialog until it is closed; true when it was closed with OK. */
    public boolean runDialog()
    {
        // Reset first, so a dialog that is run again, or closed by the window frame, reports
        // false.
        _ok = false;
        pack();
        setLocationRelativeTo(getOwner());
        // The dialog is modal, so this call returns only after the dialog is hidden.
        setVisible(true);
        return _ok;
    }

    private void setExpanded(boolean expanded)
    {
        _expanded = expanded;
        // The label is read from the bundle on every toggle. StringUtils then splits it into the
        // visible text and the mnemonic key.
        String label = ResourceBundle.getBundle(DialogsBundle.class.getName())
                                         .getString(expanded ? "DD_DETAILS_EXPANDED" : "DD_DETAILS_COLLAPSED");
        _details.setText(StringUtils.stripMnemonic(label));
        _details.setMnemonic(StringUtils.getMnemonicKeyCode(label));
        layoutContent();
        // Repacks only while showing. A toggle before runDialog relies on the pack there.
        if (isVisible())
            pack();
    }

    private void layoutContent()
    {
        // The panel is rebuilt from scratch each time. The content goes north at its preferred
        // height, and the detail content goes in the center, where it takes any extra space.
        _center.removeAll();
        if (_content != null)
            _center.add(_content, BorderLayout.NORTH);
        if (_expanded && _detailContent != null)
            _center.add(_detailContent, BorderLayout.CENTER);
        _center.revalidate();
    }

    private static JButton button(String text, Runnable r)
    {
        JButton b = new JButton(text);
        b.addActionListener(e -> r.run());
        return b;
    }
}
