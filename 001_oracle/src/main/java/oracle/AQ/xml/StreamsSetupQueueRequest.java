/*
 * Request to set up a streams queue, holding the queue table, storage clause, queue name, queue
 * user and comment for dbms_streams_adm.set_up_queue; the constructor stores each argument
 * unchanged.
 */
package oracle.AQ.xml;

/**
 * Sets up a streams queue (dbms_streams_adm.set_up_queue).
 */
public class StreamsSetupQueueRequest extends AQxmlDDLRequest
{
  String queue_table;
  String storage_clause;
  String queue_name;
  String queue_user;
  String comment;

  public StreamsSetupQueueRequest(String queue_table, String storage_clause, String queue_name,
                                  String queue_user, String comment)
  {
    this.queue_table = queue_table;
    this.storage_clause = storage_clause;
    this.queue_name = queue_name;
    this.queue_user = queue_user;
    this.comment = comment;
  }
}
