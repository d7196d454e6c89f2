/*
 * Holds one queue name, rejected with error 401 when it is null; the generator writes it as
 * destination under AQXmlQueueTypeInfo.
 */
package oracle.AQ.xml;

/**
 * Asks for the payload type information of a queue named "OWNER.QUEUE".
 */
public class AQxmlTypeInfoRequest extends AQxmlClientRequest
{
  String queue;

  public AQxmlTypeInfoRequest(String queue) throws AQxmlException
  {
    if (queue == null)
      AQxmlError.throwAQEx(401, "destination: null");
    this.queue = queue;
  }

  public String getQueue()
  {
    return queue;
  }
}
