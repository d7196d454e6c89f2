/*
 * Only its type differs from the superclass; the generator writes send_result as the fallback.
 */
package oracle.AQ.xml;

/**
 * Response to a send request: the destination and the ids of the messages enqueued.
 */
public class AQxmlSendResponse extends AQxmlEnqueueResponse
{
  public AQxmlSendResponse(String dest_name) throws AQxmlException
  {
    super(dest_name);
  }
}
