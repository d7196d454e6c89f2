// Stand-in for the queueing API (oracle.AQ.AQObjectPayload): the object payload of a message.
package oracle.AQ;

public interface AQObjectPayload {
  Object getPayloadData() throws AQException;

  void setPayloadData(Object data) throws AQException;
}
