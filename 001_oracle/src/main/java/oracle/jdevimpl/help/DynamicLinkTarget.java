/*
 * Links a help entry to a topic id and looks the id up each time its URL is asked for, so the
 * current set of books decides where it leads.
 */
package oracle.jdevimpl.help;

import java.net.MalformedURLException;
import java.net.URL;

import oracle.help.common.Target;

/**
 * The target of a dynamic help link: a topic id that the help books resolve when it is opened.
 */
final class DynamicLinkTarget implements Target
{
  private final String _topicId;

  DynamicLinkTarget(String topicId)
  {
    _topicId = topicId;
  }

  String getTopicId()
  {
    return _topicId;
  }

  public URL getURL() throws MalformedURLException
  {
    // The lookup is repeated on every call, not cached; an id that no book knows is reported as a
    // MalformedURLException with the id in its message.
    URL url = ((JDevHelpSystemImpl) oracle.ide.help.HelpSystem.getHelpSystem()).findTopicURL(_topicId);
    if (url == null)
      throw new MalformedURLException("no topic " + _topicId);
    return url;
  }
}
