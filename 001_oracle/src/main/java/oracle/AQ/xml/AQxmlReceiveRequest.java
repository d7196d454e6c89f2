/*
 * Holds one consumer option, checked in the constructor with error 401 when null, so
 * getConsumerOption never returns null.
 */
package oracle.AQ.xml;

/**
 * Receive request: dequeues the messages the consumer option selects.
 */
public class AQxmlReceiveRequest extends AQxmlClientRequest
{
  AQxmlConsumerOption cons_opt;

  public AQxmlReceiveRequest(AQxmlConsumerOption cons_opt) throws AQxmlException
  {
    if (cons_opt == null)
      AQxmlError.throwAQEx(401, "cons_option: null");
    this.cons_opt = cons_opt;
  }

  public AQxmlConsumerOption getConsumerOption()
  {
    return cons_opt;
  }
}
