package oracle.AQ.xml;

import org.w3c.dom.Node;

/**
  * This abstract class encapsulates all the JMS related information
  * that is sent as the payload for an <b>AQ/XML</b> document.  This
  * class is implemented by <b>AQxmlJmsTextMessage</b>,
  * <b>AQxmlJmsBytesMessage</b>, <b>AQxmlJmsObjectMessage</b> etc.
  * The <b>AQ/XML</b> document contains the JMS payload and the 
  * message properties
  */
public abstract class AQxmlJmsMessage extends AQxmlMessage {

    // Properties of the JMS message
    AQxmlMessagePropertyList props;

    /**
     * The payload node is set and read by package code through setJmsPayloadNode and
     * getJmsPayloadNode.
     */
    Node jms_payload_node;

    String  payload_type;

    /**
      Constructs an empty JMS message.
    */
    AQxmlJmsMessage() 
    {
    }

    /**
      Constructs a message with header and properties.

      @param  header AQxmlMessageHeader instance representing the
                      header information for this message
      @param  props  AQxmlMessagePropertyList represeting the
                        properties of this message
    */
    AQxmlJmsMessage(AQxmlMessageHeader header, 
                    AQxmlMessagePropertyList props)
                    throws AQxmlException
    {
        // Passes the header to AQxmlMessage, which raises 424 when it is null. The no-argument
        // constructor skips that check.
        super(header);
        this.props = props;
    }
    
    /**
      Returns the message properties. Returns NULL if
      no properties were set
    */
    public AQxmlMessagePropertyList getPropertyList()
    {
        return props;
    }

    /**
      Sets the message properties.
    */
    public void setPropertyList(AQxmlMessagePropertyList props)
    {
        this.props = props;
    }

    /**
      Returns the underlying JMS message that was wrapped by this
      class.
    */
    Object getJmsMessage()
    {
        // The base class returns null. The wrapping subclasses override this to return the JMS
        // message they were built from; built from header and properties, they return null too.
        return(null);
    }

    void setPayloadTypeTag(String payload_type)
    {
        this.payload_type = payload_type;
    }

    void setJmsPayloadNode(Node jms_payload_node)
    {
        this.jms_payload_node = jms_payload_node;
    }

    Node getJmsPayloadNode()
    {
        return(jms_payload_node);
    }
    
} // abstract class AQxmlJmsMessage
