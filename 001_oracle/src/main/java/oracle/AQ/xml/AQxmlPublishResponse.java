/*
 * Differs from its superclass only in type, which makes the generator write publish_result.
 */
package oracle.AQ.xml;

/**
 * Response to a publish request: the destination and the ids of the messages enqueued.
 */
public class AQxmlPublishResponse extends AQxmlEnqueueResponse
{
  public AQxmlPublishResponse(String dest_name) throws AQxmlException
  {
    super(dest_name);
  }
}
