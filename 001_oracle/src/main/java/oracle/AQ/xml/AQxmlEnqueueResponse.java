/*
 * Holds the outcome of an enqueue request for subclasses to fill in. It keeps the destination name
 * and the ids of the enqueued messages, stored in a Vector in the order setMessageId adds them.
 */
package oracle.AQ.xml;

import java.util.Vector;

/**
 * Abstract super class to handle Enqueue reponses - AQxmlEnqueueResponses
 */

abstract class AQxmlEnqueueResponse extends AQxmlServerResponse {

  String  destination;
  Vector  msg_idVector;
    
  AQxmlEnqueueResponse(String dest_name) throws AQxmlException {
    AQxmlDebug.trace(4,
		     "AQxmlSendResponse.AQxmlEnqueueResponse",
		     "Constructor");
    destination = dest_name;
    msg_idVector = new Vector();
  }
  
  void setMessageId(String messageId){
    msg_idVector.addElement(messageId);
  }

  /**
   * Index runs from 0 to getMsgidCount()-1, and getMessageId(0) is the first id added;
   * Vector.elementAt throws ArrayIndexOutOfBoundsException outside that range.
   */
  public String getMessageId(int index){
    return (String)msg_idVector.elementAt(index);
  }

  void setDestination(String destination){
    this.destination = destination;
  }
  
  public String getDestination(){
    return destination;
  }

  public int getMsgidCount(){
    return msg_idVector.size();
  }

}
