// Stand-in for the queueing API (oracle.AQ.AQRawPayload): the RAW payload of a message.
package oracle.AQ;

public interface AQRawPayload {
  byte[] getBytes() throws AQException;

  void setStream(byte[] bytes, int length) throws AQException;
}
