// Stand-in for the queueing API (oracle.AQ.AQSession): a queueing session on a database session.
package oracle.AQ;

public interface AQSession {
  AQQueue getQueue(String owner, String name) throws AQException;

  void close();
}
