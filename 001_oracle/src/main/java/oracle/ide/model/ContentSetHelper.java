package oracle.ide.model;

/**
 * Adds content to the content set of one key of the projects.
 */
public class ContentSetHelper
{
  private final String _contentSetKey;

  public ContentSetHelper(String contentSetKey)
  {
    _contentSetKey = contentSetKey;
  }

  public String getContentSetKey()
  {
    return _contentSetKey;
  }
}
