/*
 * A read-only, monospaced text area in a scroll pane, to which log appends on the event thread.
 * While appending, each line is scanned for file, http, https and jar URLs, and their character
 * ranges are recorded as Href objects. findHrefByOffset looks these up, and clearAll drops them
 * together with the text. The page registers itself with the log manager on its first log call.
 */
package oracle.ide.log;

import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import oracle.ide.layout.ViewId;

/**
 * A log page of plain text messages, the "Messages" tab by default.
 */
public class MessagePage extends LogPage
{
  private final JTextArea _text = new JTextArea();
  private final JScrollPane _scroller = new JScrollPane(_text);
  private final ViewId _id;
  private final Icon _icon;
  /**
   * volatile, so log calls on other threads see that the page was already added.
   */
  private volatile boolean _added;
  /**
   * Copy-on-write, so findHrefByOffset can iterate while the event thread adds links.
   */
  private final java.util.List<Href> _hrefs = new java.util.concurrent.CopyOnWriteArrayList<Href>();
  /**
   * A match runs from the scheme to the first whitespace, quote or angle bracket.
   */
  private static final java.util.regex.Pattern LINK = java.util.regex.Pattern.compile("\\b(?:file|https?|jar):[^\\s\"'<>]+");

  public MessagePage()
  {
    this(new ViewId("MessagePage", "Messages"), null, false);
  }

  /**
   * @param id the type and, as the tab name, the name of the page
   * @param icon the tab's icon, or null
   * @param closeable whether the user may close the page
   */
  public MessagePage(ViewId id, Icon icon, boolean closeable)
  {
    super(id.getName());
    _id = id;
    _icon = icon;
    _text.setEditable(false);
    // Only the font family changes; the default size is kept.
    _text.setFont(new Font(Font.MONOSPACED, Font.PLAIN, _text.getFont().getSize()));
  }

  public String getId()
  {
    return _id.getType() + (_id.getName() != null ? "." + _id.getName() : "");
  }

  public Icon getTabIcon()
  {
    return _icon;
  }

  public Component getGUI()
  {
    return _scroller;
  }

  /**
   * Appends the text on the event thread; a line end is added when it has none. A page that is not
   * yet a page of the log manager becomes one.
   */
  public void log(String text)
  {
    if (!_added)
    {
      _added = true;
      LogManager.getLogManager().addPage(this);
    }
    // Example: "done" becomes "done\n", while "done\n" stays as it is.
    final String line = text.endsWith("\n") ? text : text + "\n";
    SwingUtilities.invokeLater(() -> {
      // The offset is taken on the event thread just before appending, so Href ranges are absolute
      // document offsets even when several log calls are queued.
      int at = _text.getDocument().getLength();
      _text.append(line);
      java.util.regex.Matcher m = LINK.matcher(line);
      while (m.find())
      {
        // Matches that URLFactory cannot turn into a URL get no link.
        java.net.URL url = oracle.ide.net.URLFactory.newURL(m.group());
        if (url != null)
          _hrefs.add(new Href(at + m.start(), at + m.end(), url));
      }
    });
  }

  public void clearAll()
  {
    // Queued on the event thread, so it runs after appends that were queued earlier.
    SwingUtilities.invokeLater(() -> {
      _text.setText("");
      _hrefs.clear();
    });
  }

  /** The link of the logged URL written at that offset of the text, or null. */
  protected Href findHrefByOffset(int offset)
  {
    for (Href h : _hrefs)
      if (h.contains(offset))
        return h;
    return null;
  }

  private void setWrapLines(boolean wrap)
  {
    _text.setLineWrap(wrap);
    _text.setWrapStyleWord(wrap);
  }
}
