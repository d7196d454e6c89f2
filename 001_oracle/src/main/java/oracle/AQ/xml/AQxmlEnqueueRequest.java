/*
 * Holds a producer option and the messages of one enqueue request. Each of the three constructors
 * turns a single message, an array or a Vector into one Vector. Each also rejects a null option or
 * null messages with error 401. It marks the request as JMS when the single message, or the first
 * element of the list, is an AQxmlJmsMessage. getJMSMessageList then pulls the underlying JMS
 * objects out of that list.
 */
package oracle.AQ.xml;

import java.util.Vector;

/**
  * Base class for AQ/XML enqueue requests. Holds the
  * <code>AQxmlProducerOption</code> and the list of messages to enqueue.
  * <ul>
  * <li>getProducerOption() - Gets the producer option of the request
  * </ul>
  */
public abstract class AQxmlEnqueueRequest extends AQxmlClientRequest
{
  AQxmlProducerOption prod_opt;
  Vector xml_msg_set;
  /**
   * Decided by the first message alone, so a mixed list is classified by whatever comes first.
   */
  boolean jms_type = false;

  /**
   * multirequest constructor.
   */
  AQxmlEnqueueRequest(AQxmlProducerOption prod_opt, Vector msg_set)
      throws AQxmlException
  {
    if (prod_opt == null)
      AQxmlError.throwAQEx(401, "prod_option: null");
    else
      this.prod_opt = prod_opt; 

    if (msg_set == null)
      AQxmlError.throwAQEx(401, "message_list: null");
    else
    { 
      if ((msg_set.firstElement()) instanceof  AQxmlJmsMessage)
        jms_type = true;

      // The caller's Vector is kept as is and is not copied.
      xml_msg_set =  msg_set;
    }   
  }

  /**
   * multirequest constructor.
   * @see AQxmlMessage
   */
  AQxmlEnqueueRequest(AQxmlProducerOption prod_opt, AQxmlMessage[] msg_set)
      throws AQxmlException
  {
       
    if (prod_opt == null)
      AQxmlError.throwAQEx(401, "prod_option: null");
    else
      this.prod_opt = prod_opt; 

    if (msg_set == null)
      AQxmlError.throwAQEx(401, "message_list: null");
    else
      xml_msg_set = array2Vector(msg_set);

    if ((xml_msg_set.firstElement()) instanceof  AQxmlJmsMessage)
      jms_type = true;
  }

  /**
   * Enqueue simple request constructor.
   */
  AQxmlEnqueueRequest(AQxmlProducerOption prod_opt, AQxmlMessage msg)
      throws AQxmlException
  {
    if (prod_opt == null)
      AQxmlError.throwAQEx(401, "prod_option: null");
    else
      this.prod_opt = prod_opt; 

    if (msg == null)
      AQxmlError.throwAQEx(401, "message: null");

    if (msg instanceof AQxmlJmsMessage)
      jms_type = true;
 
    xml_msg_set = new Vector();
    xml_msg_set.addElement((Object)msg);
  }

  /**
   * Returns an array aligned with the message list, where non-JMS entries stay null. It returns
   * null when the first entry is not JMS. For example, [jms, xml] gives [jmsObject, null], while
   * [xml, jms] gives null.
   */
  Object[] getJMSMessageList()
  {
    int size = 0;
    Object jms_messages[]=null;
       
    size = xml_msg_set.size();
    jms_messages = new Object[size];

    for (int i=0; i<size; i++)
      if (xml_msg_set.elementAt(i) instanceof AQxmlJmsMessage)
          jms_messages[i] = ((AQxmlJmsMessage)(xml_msg_set.elementAt(i))).getJmsMessage();
    
    if (jms_messages[0] != null)
      return jms_messages;

    return null;
  }

  /**
   * Keeps array order, and null elements are kept as well.
   */
  Vector array2Vector(AQxmlMessage array[])
  {
     Vector vec = new Vector();
     for (AQxmlMessage value : array)
       vec.addElement(value);
     return vec;
  }

  boolean isJmsRequest() { return jms_type; }
      
  Vector getMessageList()  { return xml_msg_set; }

  public AQxmlProducerOption getProducerOption(){ return prod_opt; }

}
