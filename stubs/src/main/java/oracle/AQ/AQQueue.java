// Stand-in for the queueing API (oracle.AQ.AQQueue): a queue as a session sees it.
package oracle.AQ;

public interface AQQueue {
  String getOwner();

  String getName();

  void close();
}
