/*
 * Works on labels with '&' markers: one method removes the markers, and the other gives the key
 * code of the first single '&' marker.
 */
package oracle.bali.share.nls;

import java.awt.event.KeyEvent;

/**
 * Labels whose mnemonic is marked by an '&' before its letter, as in "&File"; "&&" stands for a
 * plain '&'.
 */
public final class StringUtils
{
  /** The label without its marker: "&File" gives "File". */
  public static String stripMnemonic(String label)
  {
    if (label == null)
      return null;
    StringBuilder sb = new StringBuilder(label.length());
    for (int i = 0; i < label.length(); i++)
    {
      char c = label.charAt(i);
      // A trailing '&' has no next character and is kept: "Save&" stays "Save&", while "A&&B"
      // gives "A&B".
      if (c == '&' && i + 1 < label.length())
        c = label.charAt(++i);
      sb.append(c);
    }
    return sb.toString();
  }

  /** The key code of the marked letter, or 0 when the label marks none. */
  public static int getMnemonicKeyCode(String label)
  {
    if (label == null)
      return 0;
    // The i + 1 bound ignores a trailing '&', and i++ skips the second '&' of a pair. So "A&&B"
    // gives 0 and "&&x&Y" gives the code for 'Y'.
    for (int i = 0; i + 1 < label.length(); i++)
    {
      if (label.charAt(i) == '&')
      {
        if (label.charAt(i + 1) != '&')
          return KeyEvent.getExtendedKeyCodeForChar(label.charAt(i + 1));
        i++;
      }
    }
    return 0;
  }
}
