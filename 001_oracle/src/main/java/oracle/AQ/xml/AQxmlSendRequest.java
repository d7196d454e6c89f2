/*
 * Only its type differs from AQxmlEnqueueRequest; the generator falls back to AQXmlSend for it,
 * and both constructors pass through.
 */
package oracle.AQ.xml;

import java.util.Vector;

/**
 * Send request: the producer option and the messages to enqueue.
 */
public class AQxmlSendRequest extends AQxmlEnqueueRequest
{
  public AQxmlSendRequest(AQxmlProducerOption prod_opt, Vector msg_set) throws AQxmlException
  {
    super(prod_opt, msg_set);
  }

  public AQxmlSendRequest(AQxmlProducerOption prod_opt, AQxmlMessage msg) throws AQxmlException
  {
    super(prod_opt, msg);
  }
}
