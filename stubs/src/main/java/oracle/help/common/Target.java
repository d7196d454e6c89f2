// Stand-in for the help library's topic target (the help library is not available): where a topic's page is.
package oracle.help.common;

import java.net.MalformedURLException;
import java.net.URL;

public interface Target
{
  URL getURL() throws MalformedURLException;
}
