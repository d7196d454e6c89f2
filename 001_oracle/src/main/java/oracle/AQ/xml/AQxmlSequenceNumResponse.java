/*
 * Carries a sequence-number reply: database link, sequence number and source queue id, all kept as
 * strings. The no-argument constructor leaves every field null for a parser to fill through the
 * setters, while the three-argument one checks its inputs first.
 */
package oracle.AQ.xml;

public class AQxmlSequenceNumResponse extends AQxmlServerResponse
{
  String database_link = null;
  String sequence_number = null;
  String source_qid = null;

  public AQxmlSequenceNumResponse()
    throws AQxmlException
  {
     // nothing to do
  }

  public AQxmlSequenceNumResponse(String  qid, String  db_link, String  seq_num)
     throws AQxmlException
  {
     // A null link is reported as error 430 and a null sequence number as 431, before any field is
     // assigned; qid may be null.
     if (db_link == null) 
     {
       AQxmlError.throwAQEx(430);
     }
     if (seq_num == null) 
     {
       AQxmlError.throwAQEx(431);
     }

     database_link = db_link;
     sequence_number = seq_num;
     source_qid = qid;
  }

  public String getDatabaseLink()
  {
    return database_link;
  }

  public String getSequenceNumber()
  {
    return sequence_number;
  }

  public String getSourceQid()
  {
    return source_qid;
  }

  public void setDatabaseLink(String s)
  {
    database_link = s;
  }
 
  public void setSequenceNumber(String s)
  {
    sequence_number = s;
  }

  public void setSourceQid(String s)
  {
    source_qid = s;
  }
}
