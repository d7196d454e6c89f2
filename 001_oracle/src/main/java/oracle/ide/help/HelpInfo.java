/*
 * An immutable topic id, which HelpSystem.showHelp(HelpInfo) passes on to goTo.
 */
package oracle.ide.help;

/**
 * The help topic of a page or dialog, by its id.
 */
public class HelpInfo
{
  private final String _topicId;

  public HelpInfo(String topicId)
  {
    _topicId = topicId;
  }

  public String getTopicId()
  {
    return _topicId;
  }
}
