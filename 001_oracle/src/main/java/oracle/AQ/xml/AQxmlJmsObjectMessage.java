package oracle.AQ.xml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
  Implements an JMS ObjectMessage that is sent as the "payload" 
  for an AQxmlDocument. An AQxmlDocument containing this 
  message would correspond to an entire JMS message - that is, 
  it contains the message payload and message properties. If an
  AQxmlDocument is produced as a result of receiving a message,
  it would contain the payload and properties of this JMS 
  ObjectMessage

*/
public class AQxmlJmsObjectMessage extends AQxmlJmsMessage
{
    /**
     * Held by reference: getObject returns the caller's object, not a copy, so later changes to it
     * show in the payload.
     */
    Serializable serial_obj;
    Object jms_message;
    
    /**
      Constructs a JMS ObjectMessage from a serializable object

      @param   header  AQxmlMessageHeader object representing the
                        header information for the payload
      @param   props   AQxmlMessagePropertyList object representing
                        properties of this object
      @param   serial_obj Serializable object that represents the
                        payload
    */
    public AQxmlJmsObjectMessage(AQxmlMessageHeader header, 
                                AQxmlMessagePropertyList props,
                                Serializable serial_obj) throws
                                 AQxmlException
    {
        super(header, props);
        this.serial_obj = serial_obj;
    }
    
    /**
     * Wraps an existing JMS object message with an empty header. serial_obj and props stay null.
     */
    AQxmlJmsObjectMessage(Object jms_object_message) throws AQxmlException
    {
        if (jms_object_message == null)
            AQxmlError.throwAQEx(401, 
                                 "jms_object_message cannot be null");

        // Create an empty header
        header = new AQxmlMessageHeader();

        jms_message = jms_object_message;
    }
    
    @Override
    Object getJmsMessage()
    {
        return(jms_message);
    }
    
    /**
      Returns the serializable object for this message payload
    */
    public Serializable getObject()
    {
        return(serial_obj);
    }
    
    /**
      Sets this object as the message payload
    */
    public void setObject(Serializable serial_obj)
    {
        this.serial_obj = serial_obj;
    }
 
    /**
     * Produces a standard Java serialization stream of serial_obj, including the stream header,
     * which ObjectInputStream can read back. A null argument is written as a null reference. Any
     * object in the graph that is not serializable makes writeObject throw an IOException,
     * reported as 403 with its message.
     */
    static byte[] convertSerializableToByteArray(Serializable serial_obj) 
                  throws AQxmlException
    {
        ByteArrayOutputStream baos = null;
        ObjectOutputStream   oos  = null;

        AQxmlDebug.trace(4, "AQxmlJmsObjectMessage.convertSerializableToByteArray", 
                     "entry");

        try
        {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(serial_obj);

            AQxmlDebug.trace(4, "AQxmlJmsObjectMessage.convertSerializableToByteArray", 
                             "exit");
            return(baos.toByteArray());

        }
        catch (IOException io_ex)
        {
            AQxmlDebug.traceEx(3, "AQjmsObjectMessage.ioexp-1", io_ex);
           
            AQxmlError.throwAQEx(403, 
                                  io_ex.getMessage());
            // Will not reach here
            return(null);
        }
        
    }
    
} // class AQxmlJmsObjectMessage
