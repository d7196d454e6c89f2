/*
 * Request holding the name of the apply process that dbms_apply_adm.start_apply starts.
 */
package oracle.AQ.xml;

/**
 * Starts an apply process (dbms_apply_adm.start_apply).
 */
public class StreamsStartApplyRequest extends AQxmlDDLRequest
{
  String apply_name;

  public StreamsStartApplyRequest(String apply_name)
  {
    this.apply_name = apply_name;
  }
}
