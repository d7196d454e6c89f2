package oracle.AQ.xml;

import org.w3c.dom.Node;

/**  
 This class represents the message.  The message is the object
 that is sent through <b>AQ/XML</b> and is is sent to the
 <b>AQ/XML</b> servlet as the payload for the <b>AQ/XML</b>
 document.
*/

public abstract class AQxmlMessage {

    // The header for the message. Conceptual
    // level view of the <MessageHeader> element
    AQxmlMessageHeader header;

    // The AQ/XML message payload back
    // from the servlet after a Dequeue
    Node payload_node = null;

    // The message signature element
    AQxmlSignature signature;

    /**  
     Default Constructor for class AQxmlMessage. The user
     is required to set the fields of the object. Initializes
     all the fields to null.
     */
    AQxmlMessage()  {
         // Leaves header null. Subclasses using this constructor assign their own header
         // afterwards.
         signature = null;
    }

    /**  
     Constructor for class AQxmlMessage. The user
     is required to set the fields of the object. Take
     the AQxmlMessageHeader as input.
     
     @param header The <messageHeader> part of the document
     */
    public AQxmlMessage(AQxmlMessageHeader header) 
                        throws AQxmlException {

         // A null header is rejected with 424, so a message built through this constructor starts
         // with a header. setHeader can still set null later.
         if (header != null)
             this.header = header;
         else
             AQxmlError.throwAQEx(424);

         signature = null;
    }

    /** Return the header of this message
     @return AQxmlMessageHeader the <messageHeader>
     for this message
     */
    public AQxmlMessageHeader getHeader() {
        return header;
    }

    /** Sets the header of this message - user constructs a header
     expliclty for this message
     @param h The <messageHeader> for this message
     */
    public void setHeader(AQxmlMessageHeader h) {
        header = h;
    }


    /** Return the signature tag used for conveying the
        message signature between the servlet and client
     @return AQxmlSignature the signature of this message
     */
    public AQxmlSignature getSignature() {
        return signature;
    }

    /** Sets the signature of this message
     @param sign_obj The signature for this message
     */
    public void setSignature(AQxmlSignature sign_obj) {
        signature = sign_obj;
    }



}  // end class AQxmlMessage
