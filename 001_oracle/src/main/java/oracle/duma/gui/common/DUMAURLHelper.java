/*
 * Supplies the stream handler for jdev.duma URLs. Opening such a URL gives a connection whose
 * connect does nothing and whose input stream is always empty, so nodes can be named by URL with
 * nothing to read behind them.
 */
package oracle.duma.gui.common;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

import oracle.ide.net.URLFileSystemHelper;

/**
 * URLFileSystem's helper for the jdev.duma URLs that name the client's editor nodes (status panel,
 * start page, cleansing editors, ...). These nodes live in memory: the URL only identifies the
 * node, and reading it gives no content.
 */
public class DUMAURLHelper extends URLFileSystemHelper
{
  /**
   * Lets the VM make jdev.duma URLs; their connection reads as empty.
   */
  public static class DUMAURLStreamHandler extends URLStreamHandler
  {
    protected URLConnection openConnection(URL url)
    {
      return new URLConnection(url)
      {
        public void connect()
        {
        }

        public InputStream getInputStream()
        {
          // A new empty stream each time, so every read ends at once.
          return new ByteArrayInputStream(new byte[0]);
        }
      };
    }
  }
}
