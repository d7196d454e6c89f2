/*
 * A borderless, unfilled blue button with a hand cursor that, when clicked, passes the URL given
 * to setURL to the browser runner; the tooltip shows that URL.
 */
package oracle.ide.webbrowser;

import java.awt.Color;
import java.awt.Cursor;
import java.net.URL;

import javax.swing.JButton;

/**
 * A link that opens its page in the web browser.
 */
public class URLHyperlinkButton extends JButton
{
  private URL _url;

  public URLHyperlinkButton()
  {
    setBorderPainted(false);
    setContentAreaFilled(false);
    setForeground(Color.BLUE);
    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    addActionListener(e -> {
      // A click does nothing until a URL is set, or when there is no browser runner.
      if (_url != null && BrowserRunner.getBrowserRunner() != null)
        BrowserRunner.getBrowserRunner().runBrowserOnURL(_url, null, null);
    });
  }

  public void setURL(URL url)
  {
    _url = url;
    setToolTipText(url != null ? url.toString() : null);
  }

  public URL getURL()
  {
    return _url;
  }
}
