/*
 * Only its type differs from the superclass; the generator writes its result as push_result.
 */
package oracle.AQ.xml;

/**
 * Response to a push request: the destination and the ids of the messages enqueued.
 */
public class AQxmlPushResponse extends AQxmlEnqueueResponse
{
  public AQxmlPushResponse(String dest_name) throws AQxmlException
  {
    super(dest_name);
  }
}
