/*
 * Adds only its type to AQxmlEnqueueRequest, which makes the generator name the root AQXmlPublish;
 * both constructors pass straight through.
 */
package oracle.AQ.xml;

import java.util.Vector;

/**
 * Publish request: the producer option and the messages to enqueue.
 */
public class AQxmlPublishRequest extends AQxmlEnqueueRequest
{
  public AQxmlPublishRequest(AQxmlProducerOption prod_opt, Vector msg_set) throws AQxmlException
  {
    super(prod_opt, msg_set);
  }

  public AQxmlPublishRequest(AQxmlProducerOption prod_opt, AQxmlMessage msg) throws AQxmlException
  {
    super(prod_opt, msg);
  }
}
