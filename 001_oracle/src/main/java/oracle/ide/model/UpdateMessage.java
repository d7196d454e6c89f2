package oracle.ide.model;

/**
 * What changed in a subject.
 */
public class UpdateMessage
{
  public static final int OBJECT_RENAMED = 1;
  public static final int ATTRIBUTE_CHANGED = 2;
  public static final int CHILD_ADDED = 3;
  public static final int CHILD_REMOVED = 4;
  public static final int CHILD_RENAMED = 5;

  private final int _messageId;
  private final Object _source;

  public UpdateMessage(int messageId, Object source)
  {
    _messageId = messageId;
    _source = source;
  }

  public Object getSource()
  {
    return _source;
  }

  public int getMessageID()
  {
    return _messageId;
  }
}
