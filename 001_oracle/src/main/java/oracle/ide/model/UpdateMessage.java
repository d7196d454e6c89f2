package oracle.ide.model;

/**
 * What changed in a subject.
 */
public class UpdateMessage
{
  private final int _messageId;

  public UpdateMessage(int messageId)
  {
    _messageId = messageId;
  }

  public int getMessageID()
  {
    return _messageId;
  }
}
