// Stand-in for the queueing API (oracle.AQ.AQMessage): a message with its properties and payload.
package oracle.AQ;

public interface AQMessage {
  byte[] getMessageId() throws AQException;

  AQMessageProperty getMessageProperty() throws AQException;

  void setMessageProperty(AQMessageProperty property) throws AQException;

  AQObjectPayload getObjectPayload() throws AQException;

  AQRawPayload getRawPayload() throws AQException;
}
