package oracle.AQ.xml;

/**
  Implements an JMS TextMessage that is sent as the payload 
  for an AQxmlDocument. An AQxmlDocument containing this 
  message would correspond to an entire JMS message - that is,
  it contains the message payload, message properties and header
  information

*/
public class AQxmlJmsTextMessage extends AQxmlJmsMessage
{
    String body;
    Object jms_message;
    
    /**
      Constructs a JMS TextMessage with header, properties
      and body

      @param   header  AQxmlMessageHeader object representing the
                        header information for the payload
      @param   props   AQxmlMessagePropertyList object representing
                        properties of this object
      @param   body   String representing the message payload
    */
    public AQxmlJmsTextMessage(AQxmlMessageHeader header, 
                               AQxmlMessagePropertyList props,
                               String body) throws
                                 AQxmlException
    {
        super(header, props);
        this.body = body;
    }
    
    /**
     * Wraps an existing JMS text message. An empty header is made because the no-argument
     * superclass constructor sets none, and body and props stay null.
     */
    AQxmlJmsTextMessage(Object jms_text_message) throws AQxmlException
    {
        if (jms_text_message == null)
            AQxmlError.throwAQEx(401, 
                                 "jms_text_message cannot be null");
        // Create an Empty header
        header = new AQxmlMessageHeader();

        jms_message = jms_text_message;
    }
    
    @Override
    Object getJmsMessage()
    {
        // Returns the message given to the one-argument constructor, or null for messages built
        // from header, properties and body.
        return(jms_message);
    }
    
    /**
      Returns the message payload
    */
    public String getText()
    {
        return(body);
    }

    /**
      Sets the message payload
    */
    public void setText(String body)
    {
        this.body = body;
    }
} // class AQxmlJmsTextMessage
