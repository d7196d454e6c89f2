/*
 * Static helpers over the IDE's main window, its properties, focus and HTML text; each reads the
 * IDE's state when called and keeps no state of its own.
 */
package oracle.ide.util;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;

import oracle.ide.Ide;
import oracle.ide.view.View;

/**
 * Helpers of the IDE.
 */
public final class IdeUtil
{
  public static Window getMainWindow()
  {
    return Ide.getMainWindow();
  }

  /** The modal dialog on screen that holds the focus, or null. */
  public static Window findActiveModalWindow()
  {
    // Windows are checked in the order Window.getWindows gives them, and the first modal dialog
    // that is showing and active is returned.
    for (Window w : Window.getWindows())
      if (w instanceof Dialog && ((Dialog) w).isModal() && w.isShowing() && w.isActive())
        return w;
    return null;
  }

  /** The encoding of the IDE's files: the "Ide.encoding" property, else the platform's. */
  public static String getIdeEncoding()
  {
    // The properties object is checked first, so the call also works before the IDE has loaded its
    // properties, using the platform charset then.
    String encoding = Ide.getIdeProperties() != null ? Ide.getProperty("Ide.encoding") : null;
    return encoding != null ? encoding : java.nio.charset.Charset.defaultCharset().name();
  }

  /**
   * Gives the focus back to the component, or, when it is null, to the last active view of the
   * main window.
   */
  public static void tryToRestoreFocus(Component component)
  {
    if (component == null && Ide.getMainWindow() != null)
    {
      // With no component given, the main window's last active view supplies one; if there is no
      // such view or it has no GUI, nothing gets the focus.
      View view = Ide.getMainWindow().getLastActiveView();
      component = view != null ? view.getGUI() : null;
    }
    if (component != null)
      component.requestFocusInWindow();
  }

  /** The text with the HTML references &amp;amp; &amp;lt; &amp;gt; &amp;quot; &amp;apos; &amp;nbsp; and &amp;#n; resolved. */
  public static String decodeHTMLReservedCharacters(String text)
  {
    StringBuilder sb = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      // A reference is read only when a ';' comes within 8 characters and the name between them is
      // not empty, so "&;" and a lone "&" are copied unchanged.
      int semi = c == '&' ? text.indexOf(';', i) : -1;
      String ref = semi > i + 1 && semi - i <= 8 ? text.substring(i + 1, semi) : null;
      // An unknown name such as "&copy;" gives no value, so the '&' is copied as it is and
      // scanning goes on at the next character.
      String value = ref == null ? null : ref.equals("amp") ? "&" : ref.equals("lt") ? "<" : ref.equals("gt") ? ">"
                     : ref.equals("quot") ? "\"" : ref.equals("apos") ? "'" : ref.equals("nbsp") ? " "
                     : ref.matches("#[0-9]+") ? String.valueOf((char) Integer.parseInt(ref.substring(1))) : null;
      if (value != null)
      {
        sb.append(value);
        // Jumping to the ';' lets the loop's increment carry on just after it; for "a&lt;b" the
        // result is "a<b".
        i = semi;
      }
      else
        sb.append(c);
    }
    return sb.toString();
  }
}
