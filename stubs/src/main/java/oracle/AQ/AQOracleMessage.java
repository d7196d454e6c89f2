// Stand-in for the queueing API (oracle.AQ): a message of the in-memory store; its payload is RAW bytes or an
// object.
package oracle.AQ;

public class AQOracleMessage implements AQMessage, AQObjectPayload, AQRawPayload {
  private Object payload;
  private AQMessageProperty property;
  private byte[] id;

  AQOracleMessage(Object payload, AQMessageProperty property) {
    this.payload = payload;
    this.property = property;
  }

  Object payload() {
    return payload;
  }

  void setMessageId(byte[] id) {
    this.id = id;
  }

  public byte[] getMessageId() {
    return id;
  }

  public AQMessageProperty getMessageProperty() {
    return property;
  }

  public void setMessageProperty(AQMessageProperty property) {
    this.property = property;
  }

  public AQObjectPayload getObjectPayload() {
    return this;
  }

  public AQRawPayload getRawPayload() {
    return this;
  }

  public Object getPayloadData() {
    return payload;
  }

  public void setPayloadData(Object data) {
    payload = data;
  }

  public byte[] getBytes() throws AQException {
    if (payload != null && !(payload instanceof byte[]))
      throw new AQException("Not a RAW payload", 25215);
    return (byte[]) payload;
  }

  public void setStream(byte[] bytes, int length) {
    payload = java.util.Arrays.copyOf(bytes, length);
  }
}
