/*
 * Holds a sequence-number request: a database link, a queue id and a queue named as owner.name,
 * which the constructor splits at the first dot, so APP.ORDERS_Q gives owner APP and name
 * ORDERS_Q.
 */
package oracle.AQ.xml;

public class AQxmlSequenceNumRequest extends AQxmlClientRequest
{
  String my_queue;
  String my_queue_name;
  String my_queue_owner;
  String my_dblink;
  String my_qid;
  String my_auto_commit;

  public AQxmlSequenceNumRequest(String dblink, String queue, String qid)
  {
    my_dblink = dblink;
    my_qid = qid;
    my_queue = queue;
    // queue must be non-null and contain a dot; with none, indexOf returns -1 and substring(0, -1)
    // throws.
    int pos = my_queue.indexOf(".");

    my_queue_owner = my_queue.substring(0, pos);
    my_queue_name  = my_queue.substring(pos+1);
  }
 
  public String getDatabaseLink()
  {
    return my_dblink;
  }

  public String getQid()
  {
    return my_qid;
  }

  public String getDestination()
  {
    return my_queue;
  }

  public String getQueueName()
  {
    return my_queue_name;
  }

  public String getQueueOwner()
  {
    return my_queue_owner;
  }
}
