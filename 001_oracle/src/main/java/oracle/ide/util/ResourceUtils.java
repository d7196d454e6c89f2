/*
 * Strips the '&' marker from a resource text and sets the marked key as the control's mnemonic, so
 * a single string gives both.
 */
package oracle.ide.util;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

import oracle.bali.share.nls.StringUtils;

/**
 * Sets texts whose '&' marks the mnemonic on controls.
 */
public final class ResourceUtils
{
  public static void resButton(AbstractButton button, String text)
  {
    button.setText(StringUtils.stripMnemonic(text));
    button.setMnemonic(StringUtils.getMnemonicKeyCode(text));
  }

  /** Sets the label's text, and has its mnemonic move the focus to the component. */
  public static void resLabel(JLabel label, Component component, String text)
  {
    label.setText(StringUtils.stripMnemonic(text));
    label.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(text));
    // Linking the label to its component is what lets the mnemonic move the focus there.
    label.setLabelFor(component);
  }
}
