package oracle.AQ.xml;

/**
  Implements the "JMS BytesMessage" payload that is sent as the payload
  for an AQ/XML document. The AQ/XML document contains the payload and
  properties of this message.
   
*/
public class AQxmlJmsBytesMessage extends AQxmlJmsMessage
{
    /**
     * Held by reference: getBytes returns this same array, so a caller changing it changes the
     * payload.
     */
    byte[] bytes_data;

    Object jms_message;

    /**
      Constructs an AQxmlJmsBytesMessage message with header,
      properties and payload.

      @param header The AQxml message header object
      @param props  The message properties
      @param bytes_data the bytes data for the message payload

      @exception  oracle.AQ.xml.AQxmlException  

    */
    public AQxmlJmsBytesMessage(AQxmlMessageHeader header, 
                                AQxmlMessagePropertyList props,
                                byte[] bytes_data) throws AQxmlException
    {
        super(header, props);  

        this.bytes_data = bytes_data;
    }

    /**
     * Wraps an existing JMS bytes message. props and bytes_data stay null, and an empty header is
     * made here because the no-argument superclass constructor sets none.
     */
    AQxmlJmsBytesMessage(Object jms_bytes_message) throws AQxmlException
    {
        if (jms_bytes_message == null)
            AQxmlError.throwAQEx(401, 
                                 "jms_bytes_message cannot be null");

        // Create an empty header
        header = new AQxmlMessageHeader();

        jms_message = jms_bytes_message;
    }

    @Override
    Object getJmsMessage()
    {
        return(jms_message);
    }

    /**
      Returns payload in bytes
    */
    public byte[] getBytes()
    {
        return(bytes_data);
    }

    /**
      Sets the payload as bytes to the JMS BytesMessage
    */
    public void setBytes(byte[] bytes_data)
    {
        this.bytes_data = bytes_data;
    }

} // class AQxmlJmsBytesMessage
