/*
 * Only its type differs from the superclass; the generator writes it as AQXmlPush with
 * push_options.
 */
package oracle.AQ.xml;

import java.util.Vector;

/**
 * Push request: the producer option and the messages to enqueue.
 */
public class AQxmlPushRequest extends AQxmlEnqueueRequest
{
  public AQxmlPushRequest(AQxmlProducerOption prod_opt, Vector msg_set) throws AQxmlException
  {
    super(prod_opt, msg_set);
  }
}
