/*
 * Request holding the name of the capture process that dbms_capture_adm.start_capture starts.
 */
package oracle.AQ.xml;

/**
 * Starts a capture process (dbms_capture_adm.start_capture).
 */
public class StreamsStartCaptureRequest extends AQxmlDDLRequest
{
  String capture_name;

  public StreamsStartCaptureRequest(String capture_name)
  {
    this.capture_name = capture_name;
  }
}
